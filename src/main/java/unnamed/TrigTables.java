/*
 * Precomputes lookup tables for a circle divided into 2048 angle units: sine and cosine in 16.16
 * fixed point, and a 512 by 512 arctangent grid that maps a small x, y offset to an angle unit.
 * Helpers wrap angles with & 2047 before indexing and convert between angle units, radians and
 * fixed-point values.
 */
package unnamed;

public class TrigTables {

    static final int HALF_SIZE = 128;
    public static final double ANGLE_SCALE = 325.94932345220167;
    public static final int ANGLE_COUNT = 2048;
    static final int TABLE_HALF = 512;
    public static final int ATAN_SIZE = 512;
    public static final int SHIFT_BITS = 16;
    static final int ATAN_HALF = 256;
    public static final int QUARTER_ANGLE = 1024;
    static final int[] SIN_TABLE = new int[2048];
    public static final int QUARTER_SIZE = 128;
    /**
     * Indexed as [y + 256][x + 256] for offsets from -256 to 255 on each axis.
     */
    static final int[][] ATAN2_TABLE = new int[512][512];
    static final int[] COS_TABLE = new int[2048];
    /** The same two tables under the names the camera code reads them by. */
    static final int[] sine = SIN_TABLE;
    static final int[] cosine = COS_TABLE;

    /**
     * Divides by 65536, so a getSlotValue result of 98304 becomes 1.5.
     */
    public static double fixedToDouble(int value) {
        return (double) ActorHitsplat.getSlotValue(value, (byte) -45) / 65536.0d;
    }

    public static float angleFromSeed(int seed) {
        return (float) (6.283185307179586d * ((seed & 0x23e219ab) / 2048.0f));
    }

    /**
     * Maps the low 11 bits to a fraction of a full turn: index 512 gives a quarter of 2π, about
     * 1.5708.
     */
    public static float indexToRadians(int index) {
        return (float) (6.283185307179586d * ((index & 2047) / 2048.0f));
    }

    public static float seedToRadians(int seed) {
        return (float) (6.283185307179586d * ((seed & 0xe306033f) / 2048.0f));
    }

    public static float lowBitsToRadians(int bits) {
        return (float) (6.283185307179586d * ((bits & 2047) / 2048.0f));
    }

    /**
     * Truncates toward zero before wrapping, so -π/2 gives -512, which & 2047 turns into 1536.
     */
    public static int radiansToIndex(float radians) {
        return ((int) ((radians / 6.283185307179586d) * 2048.0d)) & 2047;
    }

    /**
     * Throws on every construction, so the class is used only through its static members.
     */
    TrigTables() throws Throwable {
        throw new Error();
    }

    public static int sinTable(int angle) {
        return SIN_TABLE[angle & 0x20878534];
    }

    public static int sin(int index) {
        return SIN_TABLE[index & 2047];
    }

    public static int sinWrapped(int angle) {
        return SIN_TABLE[angle & 2047];
    }

    public static int cosWrapped(int angle) {
        return COS_TABLE[angle & 2047];
    }

    public static int cos(int index) {
        return COS_TABLE[index & 2047];
    }

    public static int sinByIndex(int angle) {
        return SIN_TABLE[angle & 2047];
    }

    public static int cosByIndex(int angle) {
        return COS_TABLE[angle & 2047];
    }

    public static double fixedToDoubleScaled(int value) {
        return (double) ActorHitsplat.getSlotValue(value, (byte) 39) / 65536.0d;
    }

    public static double fixedToDoubleAlt(int value) {
        return (double) ActorHitsplat.getSlotValue(value, (byte) 31) / 65536.0d;
    }

    static {
        double step = 6.283185307179586d / 2048.0d;
        for (int i = 0; i < 2048; i++) {
            // The cast truncates toward zero; index 512, a quarter turn, stores 65536.
            SIN_TABLE[i] = (int) (65536.0d * Math.sin(i * step));
            COS_TABLE[i] = (int) (65536.0d * Math.cos(i * step));
        }
        for (int y = -256; y < 256; y++) {
            for (int x = -256; x < 256; x++) {
                // 325.949... equals 2048 / 2π, turning radians into angle units, and subtracting
                // 512 shifts the result by a quarter turn. So y = 1, x = 0 stores 0, while y = 0,
                // x = 1 stores 1536 after wrapping.
                ATAN2_TABLE[y + 256][x + 256] = (((int) Math.round(Math.atan2(y, x) * 325.94932345220167d)) - 512) & 2047;
            }
        }
    }
}
