/*
 * Integer and fixed-point 2D geometry: tests whether a point projects within a segment, near-zero
 * float checks, angles in 2048 units per turn, segment crossing tests with 15 fractional bits,
 * rounded division and a clamped fixed-point slope. Every method is static and the constructor
 * throws, so the class holds no state; several methods repeat another's exact computation under a
 * second name.
 */
package unnamed;

public class GeometryUtil {
    static final int FIXED_SHIFT = 15;
    static final float EPSILON = 9.765625E-4F;
    public static final int LAYER_COUNT = 3;
    /**
     * True when the VectorMath.dot value of the segment direction with the point's offset from
     * (x1, y1) lies between 0 and the squared segment length dx*dx + dy*dy, both ends inclusive.
     */
    static boolean isPointOnSegment(int px, int py, int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        int projection = VectorMath.dot(dx, dy, px - x1, py - y1, (byte) 56);
        return 0 <= projection && projection <= dx * dx + dy * dy;
    }
    /**
     * Strict on both sides: exactly EPSILON or -EPSILON gives false.
     */
    static boolean isNearZeroFloat(float value) {
        return value < 9.765625E-4F && value > -9.765625E-4F;
    }
    /**
     * Same test as isNearZeroFloat.
     */
    static boolean isNearZeroCheck(float value) {
        return value < 9.765625E-4F && value > -9.765625E-4F;
    }
    /**
     * Same computation as isPointOnSegment.
     */
    static boolean isPointNearSegment(int px, int py, int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        int projection = VectorMath.dot(dx, dy, px - x1, py - y1, (byte) 56);
        return 0 <= projection && projection <= dx * dx + dy * dy;
    }
    /**
     * Radians times 2048/(2*pi), truncated toward zero; the & 2047 wraps negatives, e.g. atan2(1,
     * 0) gives 512 and atan2(-1, 0) gives -512, masked to 1536.
     */
    public static int atan2Unmasked(int y, int x) {
        return (int)(Math.atan2(y, x) * 325.94932345220167) & 2047;
    }
    // Angle scaled to 2048 units per full turn.
    public static int atan2Angle(int y, int x) {
        return (int)(Math.atan2(y, x) * 325.94932345220167) & 2047;
    }
    /**
     * The second ShapeType.isWithinRadius check, on the third and fourth points, runs only when
     * the first holds; the result is true only when both hold.
     */
    public static boolean segmentsIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        return !ShapeType.isWithinRadius(x1, y1, x2, y2, x3, y3, (short) 25571)?false:ShapeType.isWithinRadius(x1, y1, x3, y3, x4, y4, (short) 12556);
    }
    /**
     * Same scaling and wrap, but the first parameter, named x, is passed as atan2's y argument.
     */
    public static int atan2AngleUnit(int x, int y) {
        return (int)(Math.atan2(x, y) * 325.94932345220167) & 2047;
    }
    /**
     * Same computation as isPointOnSegment.
     */
    static boolean isPointBetweenEnds(int px, int py, int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        int projection = VectorMath.dot(dx, dy, px - x1, py - y1, (byte) 56);
        return 0 <= projection && projection <= dx * dx + dy * dy;
    }
    /**
     * Equal slopes, parallel or collinear, return false. Intercepts are y shifted by FIXED_SHIFT
     * minus x times slope, and crossX solves slopeA*x + interceptA = slopeB*x + interceptB with
     * truncating division. E.g. slopeA 32768, slopeB -32768, (x1, y1) = (0, 0), (x3, y3) = (0,
     * 10): interceptA 0, interceptB 327680, crossX 5.
     */
    public static boolean doSegmentsCross(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        long slopeA = StringTable.slope(x1, y1, x2, y2, 1804108668);
        long slopeB = StringTable.slope(x3, y3, x4, y4, 1699498532);
        if(slopeA == slopeB) {
            return false;
        } else {
            long interceptA = ((long)y1 << 15) - (long)x1 * slopeA;
            long interceptB = ((long)y3 << 15) - slopeB * (long)x3;
            int crossX = -((int)((interceptA - interceptB) / (slopeA - slopeB)));
            if(Math.min(x1, x2) <= crossX && Math.max(x1, x2) >= crossX && Math.min(x3, x4) <= crossX && Math.max(x3, x4) >= crossX) {
                long crossY;
                // crossY comes from the line with the smaller slope magnitude, so the truncation
                // in crossX shifts it least, and >> 15 drops the fraction; in the example both
                // magnitudes are 32768, so the second line gives (327680 - 163840) >> 15 = 5.
                if(Math.abs(slopeA) < Math.abs(slopeB)) {
                    crossY = slopeA * (long)crossX + interceptA >> 15;
                } else {
                    crossY = interceptB + slopeB * (long)crossX >> 15;
                }

                // The crossing counts only if it lies within both segments' x and y ranges, ends
                // included.
                return Math.min(y1, y2) <= crossY && Math.max(y1, y2) >= crossY && Math.min(y3, y4) <= crossY && Math.max(y3, y4) >= crossY;
            } else {
                return false;
            }
        }
    }
    GeometryUtil() throws Throwable {
        throw new Error();
    }
    /**
     * Returns ax*bx + ay*by; the parameters come in the order ax, by, bx, ay.
     */
    static int dotProduct(int ax, int by, int bx, int ay) {
        return bx * ax + by * ay;
    }
    // Slope with FIXED_SHIFT fractional bits, clamped to +/-2^30.
    static long clampedSlope(int x1, int y1, int x2, int y2) {
        long maxSlope = 1073741824L;
        long minSlope = -1073741824L;
        // A vertical segment gets minSlope when y1 > y2 and maxSlope otherwise, including a single
        // point; e.g. (0, 0) to (2, 1) gives (1 << 15) / 2 = 16384.
        return x2 != x1?Math.min(maxSlope, Math.max(minSlope, ((long)(y2 - y1) << 15) / (long)(x2 - x1))):(y1 > y2?minSlope:maxSlope);
    }
    /**
     * Same algorithm as doSegmentsCross; only the trailing arguments to StringTable.slope differ.
     */
    public static boolean doSegmentsCrossStrict(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        long slopeA = StringTable.slope(x1, y1, x2, y2, 1883118945);
        long slopeB = StringTable.slope(x3, y3, x4, y4, 1785964404);
        if(slopeA == slopeB) {
            return false;
        } else {
            long interceptA = ((long)y1 << 15) - (long)x1 * slopeA;
            long interceptB = ((long)y3 << 15) - slopeB * (long)x3;
            int crossX = -((int)((interceptA - interceptB) / (slopeA - slopeB)));
            if(Math.min(x1, x2) <= crossX && Math.max(x1, x2) >= crossX && Math.min(x3, x4) <= crossX && Math.max(x3, x4) >= crossX) {
                long crossY;
                if(Math.abs(slopeA) < Math.abs(slopeB)) {
                    crossY = slopeA * (long)crossX + interceptA >> 15;
                } else {
                    crossY = interceptB + slopeB * (long)crossX >> 15;
                }

                return Math.min(y1, y2) <= crossY && Math.max(y1, y2) >= crossY && Math.min(y3, y4) <= crossY && Math.max(y3, y4) >= crossY;
            } else {
                return false;
            }
        }
    }
    /**
     * Same algorithm as doSegmentsCross; only the trailing arguments to StringTable.slope differ.
     */
    public static boolean doSegmentsCrossChecked(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        long slopeA = StringTable.slope(x1, y1, x2, y2, 2098870504);
        long slopeB = StringTable.slope(x3, y3, x4, y4, 2089117992);
        if(slopeA == slopeB) {
            return false;
        } else {
            long interceptA = ((long)y1 << 15) - (long)x1 * slopeA;
            long interceptB = ((long)y3 << 15) - slopeB * (long)x3;
            int crossX = -((int)((interceptA - interceptB) / (slopeA - slopeB)));
            if(Math.min(x1, x2) <= crossX && Math.max(x1, x2) >= crossX && Math.min(x3, x4) <= crossX && Math.max(x3, x4) >= crossX) {
                long crossY;
                if(Math.abs(slopeA) < Math.abs(slopeB)) {
                    crossY = slopeA * (long)crossX + interceptA >> 15;
                } else {
                    crossY = interceptB + slopeB * (long)crossX >> 15;
                }

                return Math.min(y1, y2) <= crossY && Math.max(y1, y2) >= crossY && Math.min(y3, y4) <= crossY && Math.max(y3, y4) >= crossY;
            } else {
                return false;
            }
        }
    }
    /**
     * Rounds half away from zero for a positive divisor: (5, 2) gives 3, (-5, 2) gives -3, (6, 4)
     * gives 2; a zero divisor throws ArithmeticException.
     */
    public static int roundDivide(int value, int divisor) {
        return value >= 0?(value + divisor / 2) / divisor:-((divisor / 2 + -value) / divisor);
    }
    /**
     * Same two-step check as segmentsIntersect with different trailing short arguments.
     */
    public static boolean segmentsIntersectCheck(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        return !ShapeType.isWithinRadius(x1, y1, x2, y2, x3, y3, (short) 28117)?false:ShapeType.isWithinRadius(x1, y1, x3, y3, x4, y4, (short) 12886);
    }
    /**
     * Same formula as roundDivide.
     */
    public static int roundDivideSigned(int value, int divisor) {
        return value >= 0?(value + divisor / 2) / divisor:-((divisor / 2 + -value) / divisor);
    }
    /**
     * Same formula as roundDivide.
     */
    public static int roundDivideAbs(int value, int divisor) {
        return value >= 0?(value + divisor / 2) / divisor:-((divisor / 2 + -value) / divisor);
    }
}
