/*
 * Defines three fixed channel-mode constants, each holding a value and a code that are stored
 * multiplied by a key; getCount and getValue multiply the code back to report it.
 */
package unnamed;

public class ChannelMode implements KeyedConstant {

	public static final ChannelMode NONE = new ChannelMode(0, 0);
	static final ChannelMode SINGLE;
	static final int SENTINEL_CODE = 115;
	static final ChannelMode DOUBLE;
	public final int value;
	final int code;

	public static int[] getArrayRow(MapData data, int index) {
		return data.entries[index];
	}

	@Override
	public int getCount() {
		return this.code * -1935127651;
	}

	ChannelMode(int value, int code) {
		this.value = value * -1469072227;
		this.code = code * -1686138187;
	}

	@Override
	public int getValue(int check) {
		try {
			return this.code * -1935127651;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xm.ah(" + ')');
		}
	}

	public static ChannelMode[] values() {
		// Returns a new array on each call, ordered SINGLE, NONE, DOUBLE rather than by value.
		return new ChannelMode[] { SINGLE, NONE, DOUBLE };
	}

	static {
		SINGLE = new ChannelMode(1, 1);
		DOUBLE = new ChannelMode(2, 2);
	}
}
