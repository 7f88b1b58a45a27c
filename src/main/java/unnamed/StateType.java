/*
 * Three fixed state types, each with an encoded value, looked up by decoded value in the array
 * that Channels.getTypes returns.
 */
package unnamed;

public class StateType {

	public static final StateType PRIMARY;
	static final StateType TERTIARY;
	static final StateType NONE;
	public final int value;
	/**
	 * The same encoded value under the name the trade-filter code reads (RouteSearchBuffer.tradeFilter.id);
	 * both are final and set together, so they never differ.
	 */
	final int id;

	StateType(int value) {
		this.value = value * 1902551553;
		this.id = this.value;
	}

	/**
	 * A linear scan that compares each type's decoded value and returns the first match, or null
	 * when nothing matches or the array is empty; findByCode does the same.
	 */
	public static StateType findByValue(int value) {
		StateType[] types = Channels.getTypes((byte) 60);
		StateType[] candidates = types;

		for (int index = 0; index < candidates.length; ++index) {
			StateType type = candidates[index];
			if (value == -2061672959 * type.value) {
				return type;
			}
		}

		return null;
	}

	static StateType[] valuesAll() {
		// Returns a new array on each call, ordered NONE, PRIMARY, TERTIARY; valuesCopy and
		// valuesList return the same order.
		return new StateType[] { NONE, PRIMARY, TERTIARY };
	}

	public static boolean hasHandle(NameBuffer codec) {
		// For a non-null codec, true exactly when normalizedName is set.
		return codec == null ? codec.hasName() : null != codec.normalizedName;
	}

	public static StateType findByCode(int code) {
		StateType[] types = Channels.getTypes((byte) 41);
		StateType[] candidates = types;

		for (int index = 0; index < candidates.length; ++index) {
			StateType type = candidates[index];
			if (code == -2061672959 * type.value) {
				return type;
			}
		}

		return null;
	}

	static {
		NONE = new StateType(0);
		PRIMARY = new StateType(1);
		TERTIARY = new StateType(2);
	}

	static StateType[] valuesCopy() {
		return new StateType[] { NONE, PRIMARY, TERTIARY };
	}

	static StateType[] valuesList() {
		return new StateType[] { NONE, PRIMARY, TERTIARY };
	}
}
