package unnamed;

/**
 * One slot of a keyed variable store (BaseCache): the slot's descriptor, which gives the value
 * type its keys are read as on the wire (Integer, Long, String or a PacketHandler class), and the
 * value it holds, if any. Also holds the underlay ids of the map area being loaded
 * ([plane][x][y], null while no map is loaded).
 */
public class ValueSlot {

	/**
	 * Underlay id of each tile of the loaded map area, [plane][x][y].
	 */
	static short[][][] underlayIds;

	/**
	 * What a slot holds: the type of its value.
	 */
	static class Descriptor {
		final Class valueType;

		Descriptor(Class valueType) {
			this.valueType = valueType;
		}
	}

	final Descriptor descriptor;

	Object value;

	ValueSlot(Descriptor descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * Whether the slot holds a value.
	 */
	boolean hasValue(short guard) {
		return this.value != null;
	}

	Object getValue(int guard) {
		return this.value;
	}
}
