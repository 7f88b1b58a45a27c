package unnamed;

/**
 * A menu op of an entity definition that is shown only while a variable lies in a range: the
 * variable is the var-bit key (read key * 324546391; 65535 means none), else the player variable
 * slot (slot * -1310825679); the range is min * 129927127 .. max * -1179415313, inclusive.
 */
public class ConditionalOp extends NamedHolder {
	int key;
	int slot;
	int min;
	int max;

	ConditionalOp(EntityOpTable owner, String label, int key, int slot, int min, int max) {
		super(owner, label);
		this.key = key * 141438055;
		this.slot = slot * 548279761;
		this.min = min * 2084985831;
		this.max = max * -59956721;
	}

	/**
	 * The struct definition with this id.
	 */
	static StructDefinition lookup(int id, int guard) {
		return StructDefinition.load(id);
	}

	/**
	 * Whether the op with this index is enabled in an interface component's event mask.
	 */
	static boolean isOptionSet(int mask, int index, int guard) {
		return (mask >> index & 1) != 0;
	}

	/**
	 * Same as isOptionSet.
	 */
	static boolean check(int mask, int index, int guard) {
		return isOptionSet(mask, index, guard);
	}
}
