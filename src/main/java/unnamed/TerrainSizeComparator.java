/*
 * Orders TerrainSize entries ascending by computeSize, giving the difference of the two sizes as
 * the result. compare casts its raw arguments and passes them to compareValues, as do
 * compareForward and compareReverse. compareSizes and compareKeys do the same subtraction without
 * the exception wrapping.
 */
package unnamed;

import java.util.Comparator;

public class TerrainSizeComparator implements Comparator {

    int compareValues(final TerrainSize first, final TerrainSize second, final byte guard) {
        try {
            // For sizes 5 and 9 the result is -4, so the first entry sorts before the second;
            // equal sizes give 0.
            return first.computeSize((byte) 4) - second.computeSize((byte) 11);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "gx.aq(" + ')');
        }
    }

    public static boolean staticEquals(final TerrainSizeComparator comparator, final Object o) {
        if (comparator == null) {
            comparator.compare(o, o);
        }

        // This is Object identity equality, because TerrainSizeComparator only extends Object.
        return comparator.baseEquals(o);
    }

    public boolean baseEquals(final Object o) {
        return super.equals(o);
    }

    @Override
    public boolean equals(final Object o) {
        try {
            // Object identity, so only the same instance is equal.
            return super.equals(o);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "gx.equals(" + ')');
        }
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        try {
            // An argument that is not a TerrainSize fails the cast, and that ClassCastException is
            // wrapped with the compare tag.
            return this.compareValues((TerrainSize)o1, (TerrainSize)o2, (byte)-66);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "gx.compare(" + ')');
        }
    }

    /** The size order of two entries (EntityNameComparator's name for compareKeys). */
    int compareSizes(final TerrainSize first, final TerrainSize second) {
        return this.compareKeys(first, second);
    }

    int compareKeys(final TerrainSize first, final TerrainSize second) {
        return first.computeSize((byte) 74) - second.computeSize((byte) -88);
    }

    public int compareForward(final Object first, final Object second) {
        return this.compareValues((TerrainSize)first, (TerrainSize)second, (byte) 15);
    }

    public int compareReverse(final Object first, final Object second) {
        // Gives the same ascending order as compareForward; compareValues does not read the byte
        // argument.
        return this.compareValues((TerrainSize)first, (TerrainSize)second, (byte) -32);
    }

    TerrainSizeComparator() {
    }

    static final int ZERO_LEVEL = 0;
    static final int LEVEL_LIMIT = 5;
    static final int MAX_LEVEL = 149;
}
