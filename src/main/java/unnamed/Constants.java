/*
 * Static helpers that split packed ints into bit fields and read a row-major table of decoded
 * values from a buffer; masks are kept encoded and decoded at each use.
 */
package unnamed;

public class Constants
{

    static final int BLOCK_BITS = 4;
    // Masks are stored multiplied by a key and multiplied back on use.
    static final int MASK_LOW = (int) (Math.pow(2, BLOCK_BITS) - 1) * 1675720833;
    static final int CHUNK_BITS = 8;
    static final int MASK_HIGH = (int) (Math.pow(2, CHUNK_BITS) - 1) * -267788383;

    public static int decodeSlot(int value) {
        // Multiplication binds before &, so the value keeps only the bits under the decoded low
        // mask; one is then subtracted, so a value with those bits all zero gives -1.
        return (value & MASK_LOW * 1001834369) - 1;
    }

    public static int extractHigh(int value) {
        // Addition binds before the shift, so this shifts right by BLOCK_BITS + CHUNK_BITS = 12
        // with zero fill: 0x12345 gives 0x12.
        return value >>> BLOCK_BITS + CHUNK_BITS;
    }

    public static int extractMid(int value) {
        return value >>> BLOCK_BITS + CHUNK_BITS;
    }

    public static int extractTop(int value) {
        return value >>> BLOCK_BITS + CHUNK_BITS;
    }

    public static int readOnFlag(Actor actor) {
        return FlagUtil.readFlags(actor.buffer, -115038981);
    }

    Constants() throws Throwable {
        throw new Error();
    }

    public static int extractField(int value) {
        // The shift binds before &, so the value first drops its low four bits and is then masked
        // with the decoded high mask.
        return value >>> 4 & MASK_HIGH * -852769695;
    }

    public static int extractOtherField(int value) {
        return value >>> 4 & MASK_HIGH * -852769695;
    }

    static Object[] readObjectArray(Buffer buffer, int[] types) {
        int rows = buffer.readSmartShort(-25029461);
        Object[] values = new Object[rows * types.length];

        // Cells fill row by row: with two types and three rows there are six cells, and row 1,
        // column 0 lands at index 2; a row count of zero gives an empty array.
        for (int row = 0; row < rows; ++row) {
            for (int column = 0; column < types.length; ++column) {
                values[column + row * types.length] = ColorMath.getEntry(types[column], (byte) -90).decode(buffer, 1338448092);
            }
        }

        return values;
    }
}
