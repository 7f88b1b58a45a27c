/*
 * Holds a fixed table that maps an index to a ValueType, built once in the static initializer from
 * three non-null types and a null entry. getShape returns the entry at the given index, which may
 * be null. The table starts with integer entries mixed with a few string and long entries, and its
 * tail is almost entirely null. Two helpers map 0 and 1 to 0 and every other int to -1. The class
 * cannot be instantiated.
 */
package unnamed;

public class ShapeTable {

	/**
	 * Null entry, so lookups at these positions return null and callers must handle a null
	 * ValueType.
	 */
	static final ValueType emptyShape = null;

	/**
	 * The most common entry, bound to ValueType.INTEGER in the static block.
	 */
	static final ValueType defaultShape;

	/**
	 * Bound to ValueType.STRING; it appears at exactly one position in the table.
	 */
	static final ValueType cornerShape;

	/**
	 * Bound to ValueType.LONG; it appears at several scattered positions.
	 */
	static final ValueType wallShape;

	static final ValueType[] shapes;

	static final int gridSize = 22;

	public static TileSource tileSource;

	/**
	 * No bounds check: an index outside the table throws ArrayIndexOutOfBoundsException, and a
	 * null result means that slot holds no type.
	 */
	public static ValueType getShape(int index) {
		return shapes[index];
	}

	/**
	 * Returns 0 for 0 or 1 and -1 for anything else; for example 1 gives 0 and 2 gives -1, so the
	 * result does not carry the input bit.
	 */
	public static int toBinary(int value) {
		return value != 0 && value != 1 ? -1 : 0;
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ShapeTable() throws Throwable {
		throw new Error();
	}

	/**
	 * Same mapping as toBinary: 0 and 1 give 0, and any other value, including negatives, gives
	 * -1.
	 */
	public static int clampBit(int value) {
		return value != 0 && value != 1 ? -1 : 0;
	}

	static {
		// The three types must be assigned before the array literal reads them; Java's
		// definite-assignment rules reject the reverse order.
		defaultShape = ValueType.INTEGER;
		cornerShape = ValueType.STRING;
		wallShape = ValueType.LONG;
		// Position in this array is the index that getShape takes, and repeated entries share the
		// same references.
		shapes = new ValueType[] {
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			cornerShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			wallShape,
			emptyShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			wallShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			wallShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			wallShape,
			defaultShape,
			defaultShape,
			defaultShape,
			defaultShape,
			wallShape,
			wallShape,
			defaultShape,
			defaultShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			defaultShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape,
			emptyShape
		};
	}
}
