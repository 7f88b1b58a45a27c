/*
 * Holds 28 shared easing-curve constants and maps a time fraction through the chosen curve. Each
 * constant stores a type, which the ease methods switch on to pick a formula. It also stores an
 * id, which the static block uses to place the constant in BY_ID, the array that fromId and
 * fromIndex read. The ease methods first turn elapsed and duration into a clamped progress, so
 * only the open interval (0, 1) ever reaches a formula. The class also carries two helpers that
 * work on a buffer and on a menu entry store rather than on easings.
 */
package unnamed;

public class Easing implements KeyedConstant {

    /**
     * The only constant visible outside the package by name; the others are reached through
     * fromId, fromIndex or the package-private array builders.
     */
    public static final Easing LINEAR = new Easing(0, 0);

    static final Easing SINE_IN = new Easing(1, 1);

    static final Easing SINE_OUT = new Easing(2, 2);

    static final Easing SINE_IN_OUT = new Easing(3, 3);

    static final Easing QUAD_IN = new Easing(4, 4);

    static final Easing QUAD_OUT = new Easing(5, 5);

    static final Easing QUAD_IN_OUT = new Easing(6, 6);

    static final Easing CUBIC_IN = new Easing(7, 7);

    static final Easing CUBIC_OUT = new Easing(8, 8);

    static final Easing CUBIC_IN_OUT = new Easing(9, 9);

    static final Easing QUART_IN = new Easing(10, 10);

    static final Easing QUART_OUT = new Easing(11, 11);

    static final Easing QUART_IN_OUT = new Easing(12, 12);

    static final Easing QUINT_IN = new Easing(13, 13);

    static final Easing QUINT_OUT = new Easing(14, 14);

    static final Easing QUINT_IN_OUT = new Easing(15, 15);

    static final Easing EXPO_IN = new Easing(16, 16);

    static final Easing EXPO_OUT = new Easing(17, 17);

    static final Easing EXPO_IN_OUT = new Easing(18, 18);

    static final Easing CIRC_IN = new Easing(19, 19);

    static final Easing CIRC_OUT = new Easing(20, 20);

    static final Easing CIRC_IN_OUT = new Easing(21, 21);

    static final Easing BACK_IN = new Easing(22, 22);

    static final Easing BACK_OUT = new Easing(23, 23);

    static final Easing BACK_IN_OUT = new Easing(24, 24);

    static final Easing ELASTIC_IN = new Easing(25, 25);

    static final Easing ELASTIC_OUT = new Easing(26, 26);

    static final Easing ELASTIC_IN_OUT = new Easing(27, 27);

    /**
     * Lookup table filled once in the static block; its length equals the number of constants
     * returned by values(), which is 28.
     */
    static final Easing[] BY_ID;

    static {
        // This block must stay below every constant declaration: static initializers run in text
        // order, so moved higher, values() would hold nulls and easing.id would throw a
        // NullPointerException.
        Easing[] easings = Easing.values();
        BY_ID = new Easing[easings.length];

        // index every easing by its id
        for (Easing easing : easings) {
            // The slot is the stored id times this constant. It must land in [0, 28) or class
            // initialization fails with ArrayIndexOutOfBoundsException, and two easings mapping to
            // one slot would leave the later one in it.
            BY_ID[258735663 * easing.id] = easing;
        }
    }

    /**
     * Holds the constructor's id argument multiplied by a constant; every reader multiplies it by
     * another constant before use.
     */
    final int id;

    /**
     * Holds the constructor's type argument multiplied by a constant; the ease methods multiply it
     * again to get the switch key.
     */
    final int type;

    /**
     * Every constant above passes the same number as type and id, so its curve selector and its
     * lookup key come from one value.
     */
    Easing(int type, int id) {
        this.type = type * -529337013;
        this.id = 17041615 * id;
    }

    /**
     * Indexes BY_ID directly with no range check: an id outside [0, 28) throws
     * ArrayIndexOutOfBoundsException, and a slot the static block never wrote yields null.
     */
    public static Easing fromId(int id) {
        return BY_ID[id];
    }

    // Maps elapsed / duration, clamped to [0, 1], through the easing's curve.
    public static double ease(long elapsed, long duration, Easing easing) {
        // Progress is computed in float, so a very large elapsed or duration loses precision
        // before the double widening below.
        float progress;
        if (duration > 0) {
            // Elapsed is divided by duration and then clamped, so a negative elapsed gives 0 and
            // an overrun gives 1; for example 250 of 1000 gives 0.25.
            progress = Math.max(0, Math.min((float) elapsed / duration, 1f));
        } else {
            // A zero or negative duration counts as finished, which also avoids dividing by zero.
            progress = 1f;
        }

        double p = (double) progress;

        // The endpoints are returned exactly, so every curve starts at 0 and ends at 1 even where
        // its formula would not. For example, the expo-in formula gives 2^-10 at p = 0, and the
        // early return makes the start exactly 0.
        if (p <= 0.0 || p >= 1.0) {
            return p <= 0.0 ? 0.0 : 1.0;
        }

        // The stored type is multiplied by a constant to give the case key; a key outside 1..27
        // falls to the default branch and returns p unchanged.
        switch (easing.type * -335614877) {
            // sine
            case 0x01:
                return 1 - Math.cos((p * Math.PI) / 2);

            case 0x02:
                return Math.sin((p * Math.PI) / 2);

            case 0x03:
                return -(Math.cos(Math.PI * p) - 1) / 2;

            // quad
            case 0x04:
                return p * p;

            case 0x05:
                return 1 - (1 - p) * (1 - p);

            case 0x06:
                // The in-out forms join two halves at p = 0.5; for p = 0.75 this gives 1 - (0.5)^2
                // / 2 = 0.875.
                return p < 0.5 ? 2 * p * p : 1 - Math.pow(-2 * p + 2, 2) / 2;

            // cubic
            case 0x07:
                return p * p * p;

            case 0x08:
                return 1 - Math.pow(1 - p, 3);

            case 0x09:
                return p < 0.5 ? 4 * p * p * p : 1 - Math.pow(-2 * p + 2, 3) / 2;

            // quart
            case 0x0a:
                return p * p * p * p;

            case 0x0b:
                return 1 - Math.pow(1 - p, 4);

            case 0x0c:
                return p < 0.5 ? 8 * p * p * p * p : 1 - Math.pow(-2 * p + 2, 4) / 2;

            // quint
            case 0x0d:
                return p * p * p * p * p;

            case 0x0e:
                return 1 - Math.pow(1 - p, 5);

            case 0x0f:
                return p < 0.5 ? 16 * p * p * p * p * p : 1 - Math.pow(-2 * p + 2, 5) / 2;

            // expo
            case 0x10:
                return Math.pow(2, 10 * p - 10);

            case 0x11:
                return 1 - Math.pow(2, -10 * p);

            case 0x12:
                // Each half is a scaled expo curve, and both meet at 0.5 when p = 0.5.
                return p < 0.5 ? Math.pow(2, 20 * p - 10) / 2 : (2 - Math.pow(2, -20 * p + 10)) / 2;

            // Circ
            case 0x13:
                // Both square roots stay real because p is strictly between 0 and 1 here.
                return 1 - Math.sqrt(1 - Math.pow(p, 2));

            case 0x14:
                return Math.sqrt(1 - Math.pow(p - 1, 2));

            case 0x15:
                return p < 0.5 ? (1 - Math.sqrt(1 - Math.pow(2 * p, 2))) / 2 : (Math.sqrt(1 - Math.pow(-2 * p + 2, 2)) + 1) / 2;

            // Back
            case 0x16:
                // The back curves leave [0, 1]: at p = 0.5 this gives 2.70158 * 0.125 - 1.70158 *
                // 0.25 ≈ -0.0877, so callers must accept values below 0.
                final double c1 = 1.70158;
                final double c3 = c1 + 1;

                return c3 * p * p * p - c1 * p * p;

            case 0x17:
                // The same 1.70158 overshoot constant as the in form, mirrored so the curve passes
                // above 1 before settling.
                final double elastic_c1 = 1.70158;
                final double elastic_c3 = elastic_c1 + 1;

                return 1 + elastic_c3 * Math.pow(p - 1, 3) + elastic_c1 * Math.pow(p - 1, 2);

            case 0x18:
                double b1 = 1.70158;
                // The in-out form scales the overshoot by 1.525 before splitting at p = 0.5.
                final double b2 = b1 * 1.525;

                return p < 0.5 ? (Math.pow(2 * p, 2) * ((b2 + 1) * 2 * p - b2)) / 2
                               : (Math.pow(2 * p - 2, 2) * ((b2 + 1) * (p * 2 - 2) + b2) + 2) / 2;

            // Elastic
            case 0x19:
                final double d1 = (2 * Math.PI) / 3;

                // Elastic results also leave [0, 1]; the amplitude grows as 2^(10p - 10) toward
                // the end.
                return -Math.pow(2, 10 * p - 10) * Math.sin(((p * 10) - 10.75) * d1);

            case 0x1a:
                final double d2 = (2 * Math.PI) / 3;

                // At p = 0.1 this gives 0.5 * sin(0.25 * 2π/3) + 1 = 0.5 * 0.5 + 1 = 1.25, already
                // above the end value.
                return Math.pow(2, -10 * p) * Math.sin((10 * p - 0.75) * d2) + 1;

            case 0x1b:
                final double d3 = (2 * Math.PI) / 4.5;

                // The sine term is computed once and shared by both halves; only the exponential
                // factor and the sign differ by branch.
                double sin = Math.sin(((20 * p) - 11.125) * d3);

                return p < 0.5 ? -(Math.pow(2, 20 * p - 10) * sin) / 2
                               : (Math.pow(2, -20 * p + 10) * sin) / 2 + 1;

            default:
                // Linear fallback for any key with no case, including whatever key the LINEAR
                // constant produces.
                return p;
        }
    }

    /**
     * Reads BY_ID exactly as fromId does, with the same range rules and the same null result for
     * an unwritten slot.
     */
    public static Easing fromIndex(int index) {
        return BY_ID[index];
    }

    /**
     * Builds a fresh array on each call, so callers may change it without touching the constants;
     * its order, with LINEAR first and then in, out and in-out triples, decides the static block's
     * pass order.
     */
    static Easing[] values() {
        return new Easing[]{
            Easing.LINEAR,
            Easing.SINE_IN, Easing.SINE_OUT, Easing.SINE_IN_OUT,
            Easing.QUAD_IN, Easing.QUAD_OUT, Easing.QUAD_IN_OUT,
            Easing.CUBIC_IN, Easing.CUBIC_OUT, Easing.CUBIC_IN_OUT,
            Easing.QUART_IN, Easing.QUART_OUT, Easing.QUART_IN_OUT,
            Easing.QUINT_IN, Easing.QUINT_OUT, Easing.QUINT_IN_OUT,
            Easing.EXPO_IN, Easing.EXPO_OUT, Easing.EXPO_IN_OUT,
            Easing.CIRC_IN, Easing.CIRC_OUT, Easing.CIRC_IN_OUT,
            Easing.BACK_IN, Easing.BACK_OUT, Easing.BACK_IN_OUT,
            Easing.ELASTIC_IN, Easing.ELASTIC_OUT, Easing.ELASTIC_IN_OUT
        };
    }

    /**
     * Runs the same clamping and the same curve table as ease, case for case, so a curve changed
     * in one of the three methods must be changed in all of them to keep their results equal.
     */
    public static double easeOther(long elapsed, long duration, Easing easing) {
        float progress;
        if (duration > 0) {
            progress = Math.max(0, Math.min((float) elapsed / duration, 1f));
        } else {
            progress = 1f;
        }

        double p = (double) progress;

        if (p <= 0.0 || p >= 1.0) {
            return p <= 0.0 ? 0.0 : 1.0;
        }

        switch (easing.type * -335614877) {
            // sine
            case 0x01:
                return 1 - Math.cos((p * Math.PI) / 2);

            case 0x02:
                return Math.sin((p * Math.PI) / 2);

            case 0x03:
                return -(Math.cos(Math.PI * p) - 1) / 2;

            // quad
            case 0x04:
                return p * p;

            case 0x05:
                return 1 - (1 - p) * (1 - p);

            case 0x06:
                return p < 0.5 ? 2 * p * p : 1 - Math.pow(-2 * p + 2, 2) / 2;

            // cubic
            case 0x07:
                return p * p * p;

            case 0x08:
                return 1 - Math.pow(1 - p, 3);

            case 0x09:
                return p < 0.5 ? 4 * p * p * p : 1 - Math.pow(-2 * p + 2, 3) / 2;

            // quart
            case 0x0a:
                return p * p * p * p;

            case 0x0b:
                return 1 - Math.pow(1 - p, 4);

            case 0x0c:
                return p < 0.5 ? 8 * p * p * p * p : 1 - Math.pow(-2 * p + 2, 4) / 2;

            // quint
            case 0x0d:
                return p * p * p * p * p;

            case 0x0e:
                return 1 - Math.pow(1 - p, 5);

            case 0x0f:
                return p < 0.5 ? 16 * p * p * p * p * p : 1 - Math.pow(-2 * p + 2, 5) / 2;

            // expo
            case 0x10:
                return Math.pow(2, 10 * p - 10);

            case 0x11:
                return 1 - Math.pow(2, -10 * p);

            case 0x12:
                return p < 0.5 ? Math.pow(2, 20 * p - 10) / 2 : (2 - Math.pow(2, -20 * p + 10)) / 2;

            // Circ
            case 0x13:
                return 1 - Math.sqrt(1 - Math.pow(p, 2));

            case 0x14:
                return Math.sqrt(1 - Math.pow(p - 1, 2));

            case 0x15:
                return p < 0.5 ? (1 - Math.sqrt(1 - Math.pow(2 * p, 2))) / 2 : (Math.sqrt(1 - Math.pow(-2 * p + 2, 2)) + 1) / 2;

            // Back
            case 0x16:
                final double c1 = 1.70158;
                final double c3 = c1 + 1;

                return c3 * p * p * p - c1 * p * p;

            case 0x17:
                final double elastic_c1 = 1.70158;
                final double elastic_c3 = elastic_c1 + 1;

                return 1 + elastic_c3 * Math.pow(p - 1, 3) + elastic_c1 * Math.pow(p - 1, 2);

            case 0x18:
                double b1 = 1.70158;
                final double b2 = b1 * 1.525;

                return p < 0.5 ? (Math.pow(2 * p, 2) * ((b2 + 1) * 2 * p - b2)) / 2
                               : (Math.pow(2 * p - 2, 2) * ((b2 + 1) * (p * 2 - 2) + b2) + 2) / 2;

            // Elastic
            case 0x19:
                final double d1 = (2 * Math.PI) / 3;

                return -Math.pow(2, 10 * p - 10) * Math.sin(((p * 10) - 10.75) * d1);

            case 0x1a:
                final double d2 = (2 * Math.PI) / 3;

                return Math.pow(2, -10 * p) * Math.sin((10 * p - 0.75) * d2) + 1;

            case 0x1b:
                final double d3 = (2 * Math.PI) / 4.5;

                double sin = Math.sin(((20 * p) - 11.125) * d3);

                return p < 0.5 ? -(Math.pow(2, 20 * p - 10) * sin) / 2
                               : (Math.pow(2, -20 * p + 10) * sin) / 2 + 1;

            default:
                return p;
        }
    }

    /**
     * A third copy of ease's clamping and curve table, line for line; its result matches ease for
     * every input.
     */
    public static double easeVariant(long elapsed, long duration, Easing easing) {
        float progress;
        if (duration > 0) {
            progress = Math.max(0, Math.min((float) elapsed / duration, 1f));
        } else {
            progress = 1f;
        }

        double p = (double) progress;

        if (p <= 0.0 || p >= 1.0) {
            return p <= 0.0 ? 0.0 : 1.0;
        }

        switch (easing.type * -335614877) {
            // sine
            case 0x01:
                return 1 - Math.cos((p * Math.PI) / 2);

            case 0x02:
                return Math.sin((p * Math.PI) / 2);

            case 0x03:
                return -(Math.cos(Math.PI * p) - 1) / 2;

            // quad
            case 0x04:
                return p * p;

            case 0x05:
                return 1 - (1 - p) * (1 - p);

            case 0x06:
                return p < 0.5 ? 2 * p * p : 1 - Math.pow(-2 * p + 2, 2) / 2;

            // cubic
            case 0x07:
                return p * p * p;

            case 0x08:
                return 1 - Math.pow(1 - p, 3);

            case 0x09:
                return p < 0.5 ? 4 * p * p * p : 1 - Math.pow(-2 * p + 2, 3) / 2;

            // quart
            case 0x0a:
                return p * p * p * p;

            case 0x0b:
                return 1 - Math.pow(1 - p, 4);

            case 0x0c:
                return p < 0.5 ? 8 * p * p * p * p : 1 - Math.pow(-2 * p + 2, 4) / 2;

            // quint
            case 0x0d:
                return p * p * p * p * p;

            case 0x0e:
                return 1 - Math.pow(1 - p, 5);

            case 0x0f:
                return p < 0.5 ? 16 * p * p * p * p * p : 1 - Math.pow(-2 * p + 2, 5) / 2;

            // expo
            case 0x10:
                return Math.pow(2, 10 * p - 10);

            case 0x11:
                return 1 - Math.pow(2, -10 * p);

            case 0x12:
                return p < 0.5 ? Math.pow(2, 20 * p - 10) / 2 : (2 - Math.pow(2, -20 * p + 10)) / 2;

            // Circ
            case 0x13:
                return 1 - Math.sqrt(1 - Math.pow(p, 2));

            case 0x14:
                return Math.sqrt(1 - Math.pow(p - 1, 2));

            case 0x15:
                return p < 0.5 ? (1 - Math.sqrt(1 - Math.pow(2 * p, 2))) / 2 : (Math.sqrt(1 - Math.pow(-2 * p + 2, 2)) + 1) / 2;

            // Back
            case 0x16:
                final double c1 = 1.70158;
                final double c3 = c1 + 1;

                return c3 * p * p * p - c1 * p * p;

            case 0x17:
                final double elastic_c1 = 1.70158;
                final double elastic_c3 = elastic_c1 + 1;

                return 1 + elastic_c3 * Math.pow(p - 1, 3) + elastic_c1 * Math.pow(p - 1, 2);

            case 0x18:
                double b1 = 1.70158;
                final double b2 = b1 * 1.525;

                return p < 0.5 ? (Math.pow(2 * p, 2) * ((b2 + 1) * 2 * p - b2)) / 2
                               : (Math.pow(2 * p - 2, 2) * ((b2 + 1) * (p * 2 - 2) + b2) + 2) / 2;

            // Elastic
            case 0x19:
                final double d1 = (2 * Math.PI) / 3;

                return -Math.pow(2, 10 * p - 10) * Math.sin(((p * 10) - 10.75) * d1);

            case 0x1a:
                final double d2 = (2 * Math.PI) / 3;

                return Math.pow(2, -10 * p) * Math.sin((10 * p - 0.75) * d2) + 1;

            case 0x1b:
                final double d3 = (2 * Math.PI) / 4.5;

                double sin = Math.sin(((20 * p) - 11.125) * d3);

                return p < 0.5 ? -(Math.pow(2, 20 * p - 10) * sin) / 2
                               : (Math.pow(2, -20 * p + 10) * sin) / 2 + 1;

            default:
                return p;
        }
    }

    public static int popInt(Buffer buffer) {
        // The compound assignment first moves buffer.position back by the constant, then its new
        // value is scaled and reduced by one to give the read index. Subtraction binds tighter
        // than the mask, so the element is subtracted from the constant before the bitwise and.
        return -1524333285 - buffer.data[((buffer.position -= 1585261940) * -1758200916) - 1] & 0x887da1bd;
    }

    public static void render(MenuEntryStore store, int index) {
        if (store == null) {
            store.refresh(index);
        }

        // A negative index dispatches nothing.
        if (index < 0) {
            return;
        }

        // The same slot is read from each of the store's per-entry arrays, so index must be below
        // all their lengths. The last pressed mouse coordinates are scaled by constants before
        // being passed along with the entry's fields.
        HeapPriorityQueue.dispatchMenuClick(store.param0s[index], store.param1s[index], store.opcodes[index], store.identifiers[index], store.itemIds[index], store.worldViewIds[index], store.options[index], store.targets[index], MouseHandler.lastPressedX * -1927899105, 1299232211 * MouseHandler.lastPressedY, -1948098697);
    }

    /**
     * Returns the same 28 constants in the same order as values(), again as a new array on each
     * call.
     */
    static Easing[] valuesCopy() {
        return new Easing[]{
            Easing.LINEAR,
            Easing.SINE_IN, Easing.SINE_OUT, Easing.SINE_IN_OUT,
            Easing.QUAD_IN, Easing.QUAD_OUT, Easing.QUAD_IN_OUT,
            Easing.CUBIC_IN, Easing.CUBIC_OUT, Easing.CUBIC_IN_OUT,
            Easing.QUART_IN, Easing.QUART_OUT, Easing.QUART_IN_OUT,
            Easing.QUINT_IN, Easing.QUINT_OUT, Easing.QUINT_IN_OUT,
            Easing.EXPO_IN, Easing.EXPO_OUT, Easing.EXPO_IN_OUT,
            Easing.CIRC_IN, Easing.CIRC_OUT, Easing.CIRC_IN_OUT,
            Easing.BACK_IN, Easing.BACK_OUT, Easing.BACK_IN_OUT,
            Easing.ELASTIC_IN, Easing.ELASTIC_OUT, Easing.ELASTIC_IN_OUT
        };
    }

    @Override
    public int getValue(int i) {
        try {
            // Ignores its argument and returns the stored id scaled by the same constant the
            // static block uses for BY_ID slots. Any RuntimeException is rethrown wrapped with a
            // short tag string.
            return id * 258735663;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yp.ah(" + ')');
        }
    }

    @Override
    public int getCount() {
        // Returns the same value as getValue, so both interface methods report the constant's
        // lookup key.
        return id * 258735663;
    }
}
