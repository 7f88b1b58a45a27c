/*
 * Holds a challenge made of a group, an id and a label, read from a Buffer or given directly, and
 * turns it into a key string. The key joins the hexadecimal group, the hexadecimal id and the
 * label with no separator. keyOf, toKeyString and toKey build it the same way.
 */
package unnamed;

public class ProofOfWorkChallenge {

	final int group;
	final int id;
	final String label;

	/**
	 * Java evaluates these arguments left to right, so the first readOpcode result becomes group,
	 * the second becomes id, and the string read last becomes label.
	 */
	ProofOfWorkChallenge(Buffer buffer) {
		this(Buffer.readOpcode(buffer, 1458974663),
			Buffer.readOpcode(buffer, 1458974663),
			Buffer.readStringStatic(buffer, 1839463827));
	}

	public static String keyOf(ProofOfWorkChallenge key) {
		if (key == null) {
			key.getId();
		}

		// For group 10, id 255 and label "a", this yields "a" + "ff" + "a" = "affa".
		return Integer.toHexString(key.group) +
			Integer.toHexString(key.id) + key.label;
	}

	int getId() {
		return this.id;
	}

	String toKey() {
		return Integer.toHexString(this.group) +
			Integer.toHexString(this.id) + this.label;
	}

	int getIdValue() {
		return this.id;
	}

	int getIdNumber() {
		return this.id;
	}

	int getIdCode() {
		return this.id;
	}

	ProofOfWorkChallenge(int group, int id, String label) {
		this.group = group;
		this.id = id;
		this.label = label;
	}

	public static String toKeyString(ProofOfWorkChallenge key) {
		if (key == null) {
			key.describe();
		}

		return Integer.toHexString(key.group) +
			Integer.toHexString(key.id) + key.label;
	}

	public static boolean isReady(Helper helper) {
		return helper.selection.isSet(1188273517);
	}

	String describe() {
		return Integer.toHexString(this.group)
			+ Integer.toHexString(this.group) + label;
	}
}
