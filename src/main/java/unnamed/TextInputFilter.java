package unnamed;

import java.util.HashMap;

/**
 * Input filter of a text-input widget: for each key code and each character, whether it is acted
 * on (flag bit 1: the key is dispatched, the character inserted) and whether the event is
 * swallowed (flag bit 2). Keys and characters without their own entry are acted on and
 * swallowed (flags 3).
 */
public class TextInputFilter {
	final HashMap keyFlags = new HashMap();

	final HashMap charFlags = new HashMap();

	/**
	 * The flags of key code key.
	 */
	int getValue(int key, int guard) {
		Integer flags = (Integer) this.keyFlags.get(key);
		return flags == null ? 3 : flags;
	}

	/**
	 * The flags of character c.
	 */
	static int getCharValue(TextInputFilter filter, char c, byte guard) {
		Integer flags = (Integer) filter.charFlags.get((int) c);
		return flags == null ? 3 : flags;
	}

	boolean acceptsKey(int key, byte guard) {
		return (this.getValue(key, 0) & 1) != 0;
	}

	boolean consumesKey(int key, byte guard) {
		return (this.getValue(key, 0) & 2) != 0;
	}

	static boolean acceptsChar(TextInputFilter filter, char c, int guard) {
		return (getCharValue(filter, c, (byte) 0) & 1) != 0;
	}

	boolean consumesChar(char c, byte guard) {
		return (getCharValue(this, c, (byte) 0) & 2) != 0;
	}
}
