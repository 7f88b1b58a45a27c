/*
 * Holds polynomial coefficients with a stored degree, plus static helpers for Horner evaluation, a
 * flag test against a world's type mask, and a rectangle hash.
 */
package unnamed;

public class Polynomial {

    public static final int FLAG_BITS = 8;
    public static final int MAX_LEVEL = 90;

    int count;
    /** The degree (the same value as count), under the name ErrorWrapper reads: degree * 763808443. */
    int degree;
    static final int LENGTH_BITS = 34;
    float[] coefficients;
    static final int OFFSET_BITS = 24;

    public static boolean hasFlag(WorldInfo worldInfo) {
        if (worldInfo == null) {
            worldInfo.isBountyWorld();
        }
        return (BitFlag.flags.getValue(-1746273552) & worldInfo.typeMask * -2029810937) != 0;
    }

    Polynomial(float[] coefficients, int count) {
        this.coefficients = coefficients;
        // count is stored scaled by 221047411, and both fields receive the same scaled value.
        this.count = 221047411 * count;
        this.degree = 221047411 * count;
    }

    public static int hashKey(PooledRect element) {
        return -1695187805 * element.width + -1214192755 * element.x;
    }

    /**
     * Horner's method with coefficients[count] as the highest term, so the array needs count + 1
     * entries. {1, 2, 3} with count 2 and value 2 gives 3, then 8, then 17.
     */
    static float evaluatePolynomial(float[] coefficients, int count, float value) {
        float result = coefficients[count];
        for (int i = count - 1; i >= 0; i--) {
            result = value * result + coefficients[i];
        }
        return result;
    }
}
