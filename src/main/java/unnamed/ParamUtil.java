/*
 * Static helpers, most of which read int or string entries from a NodeHashTable of params by key.
 * They fall back to a caller-supplied default when the table is null or the key is absent.
 * decodeParams builds or extends such a table from a buffer. The constructor throws, so the class
 * is never instantiated.
 */
package unnamed;

public class ParamUtil {

	static final int TYPE_STRING = 1;

	static final int TYPE_LONG = 2;

	public static final int MAX_ENTRIES = 100;

	public static final int TYPE_LONG_ALT = 2;

	/**
	 * The node found is cast to IntNode, so a key holding a non-IntNode entry throws
	 * ClassCastException instead of returning the default.
	 */
	static int getInt(NodeHashTable params, int key, int defaultValue) {
		if (params == null) {
			return defaultValue;
		} else {
			IntNode node = (IntNode) params.findNode(key);
			return node == null ? defaultValue : node.value;
		}
	}

	/**
	 * Reads an entry count, and sizes a new table with MathUtil.tableSizeFor only when none is
	 * passed in. It then decodes count entries, each preceded by its own type value. A passed-in
	 * table gets the new entries added to it, and a count of 0 returns that table unchanged.
	 */
	static final NodeHashTable decodeParams(Buffer buffer, NodeHashTable params) {
		int count = Buffer.readOpcode(buffer, 1458974663);
		if (null == params) {
			int size = MathUtil.tableSizeFor(count, (byte) -31);
			params = new NodeHashTable(size);
		}
		for (int i = 0; i < count; ++i) {
			int type = Buffer.readOpcode(buffer, 1458974663);
			params.decode(buffer, type, 0);
		}
		return params;
	}

	static int getIntAlt(NodeHashTable params, int key, int defaultValue) {
		if (params == null) {
			return defaultValue;
		} else {
			IntNode node = (IntNode) params.findNode(key);
			return node == null ? defaultValue : node.value;
		}
	}

	/**
	 * Returns the index, among the first skip elements, of the largest value strictly below
	 * values[skip], or -1 if there is none. Example: {3, 7, 5, 9} with skip 3 compares against 9
	 * and returns 1 for the 7. Ties keep the earlier index, and Integer.MIN_VALUE is never chosen.
	 */
	public static int indexOfMaxBelow(VorbisFloor sorter, int[] values, int skip) {
		if (sorter == null) {
			sorter.sort(values, skip);
		}
		int lesser = values[skip];
		int index = -1;
		int lastMax = Integer.MIN_VALUE;
		for (int i = 0; i < skip; ++i) {
			int value = values[i];
			if (value < lesser && value > lastMax) {
				index = i;
				lastMax = value;
			}
		}
		return index;
	}

	/**
	 * The same lookup as getInt, but the payload is cast to String. getStringOrDefault,
	 * getStringAlt, readString and fetchString do exactly the same.
	 */
	static String getStringValue(NodeHashTable params, int key, String defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			ObjectWrapper node = (ObjectWrapper) params.findNode(key);
			return node == null ? defaultValue : (String) node.payload;
		}
	}

	static String getStringOrDefault(NodeHashTable params, int key, String defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			ObjectWrapper node = (ObjectWrapper) params.findNode(key);
			return node == null ? defaultValue : (String) node.payload;
		}
	}

	static String getStringAlt(NodeHashTable params, int key, String defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			ObjectWrapper node = (ObjectWrapper) params.findNode(key);
			return node == null ? defaultValue : (String) node.payload;
		}
	}

	static void fillRegion(int x, int y, int plane, int sizeX, int sizeY, byte dummy) {
		try {
			 PixelBuffer.updateTileEntry(Sorter.activeBuffer, x, y, plane, sizeX, sizeY, (byte) -73);
		} catch (RuntimeException e) {
			 throw ErrorWrapper.wrapException(e, "ne.da(" + ')');
		}
	}

	static String readString(NodeHashTable params, int key, String defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			ObjectWrapper node = (ObjectWrapper) params.findNode(key);
			return node == null ? defaultValue : (String) node.payload;
		}
	}

	public static boolean isEnabled(TextEditor editor) {
		return editor.editable;
	}

	/**
	 * Copies the pending pair into primary and secondary once and clears the flag, so a second
	 * call does nothing until pending is set again.
	 */
	public static void commitPending(SceneGraph s) {
		if (s.pending) {
			s.pending = false;
			s.primary = s.pendingPrimary;
			s.secondary = s.pendingSecondary;
		}
	}

	static String fetchString(NodeHashTable params, int key, String defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			ObjectWrapper node = (ObjectWrapper) params.findNode(key);
			return node == null ? defaultValue : (String) node.payload;
		}
	}

	ParamUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * True when pointerMode, read through its multiplier, is 2 or more. In that case a dummy of
	 * -105001851 throws instead of returning.
	 */
	public static boolean isMember(int dummy) {
		try {
			boolean member;
			if (client.pointerMode * -1901417513 >= 2) {
				if (dummy == -105001851) {
					throw new IllegalStateException();
				}
				member = true;
			} else {
				member = false;
			}

			return member;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ne.hi(" + ')');
		}
	}
}
