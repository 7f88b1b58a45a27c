/*
 * Wraps an IntKeyMap to answer integer lookups by key, and also holds static setup code.
 * configureBuckets installs shared bucket arrays in SplineMath, KeyConfig and Tier and maintains
 * the sorted list in IntParser. computeLevel walks a fixed table of step sizes until a cap is
 * reached.
 */
package unnamed;

import java.util.Collections;

public class Context implements SoundEffectFilter {

    static long[] timestamps;
    static final int SHIFT = 7;
    /**
     * Set once in the constructor; every lookup method reads it through getIntOrDefault.
     */
    public final IntKeyMap delegate;
    /** The same map as delegate, under the name Tier2.lookupWidth reads. */
    public final IntKeyMap table;
    /**
     * A regular expression that matches one literal dot, for splitting dotted strings.
     */
    static final String DOT_PATTERN = "\\.";
    static String label;

    /**
     * The short argument is unused. This passes a different default constant to getIntOrDefault
     * than getValue and getCount do.
     */
    public int lookup(int key, short n) {
        try {
            return delegate.getIntOrDefault(key, 1470884573);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "th.aq(" + ')');
        }
    }

    public int lookup(int key) {
        return this.lookup(key, (short) 0);
    }

    /**
     * Both fields refer to the same map, so a change made through either one is seen through the
     * other.
     */
    Context(HashIntMap delegate) {
        this.delegate = delegate;
        this.table = delegate;
    }

    public int getValue(int key) {
        return delegate.getIntOrDefault(key, -504310674);
    }

    public Context(BaseCache maxEntries) {
        this(new HashIntMap(maxEntries));
    }

    /**
     * With either array null, the shared arrays are set to null and the list is reset to 100,
     * 5000, 10000 and 30000. The exception is a non-null bucketKeys with bootFlag 132229629, which
     * returns with nothing changed.
     */
    public static void configureBuckets(int[] bucketKeys, int[] bucketCapacities, int bootFlag) {
        try {
            if (null == bucketKeys || null == bucketCapacities) {
                if (null != bucketKeys && bootFlag == 132229629) {
                    return;
                }
                SplineMath.scratchInts = null;
                KeyConfig.keyBuffer = null;
                Tier.tileFlags = null;
                IntParser.sortedValues.clear();
                IntParser.sortedValues.add(Integer.valueOf(100));
                IntParser.sortedValues.add(Integer.valueOf(5000));
                IntParser.sortedValues.add(Integer.valueOf(10000));
                IntParser.sortedValues.add(Integer.valueOf(30000));
            } else {
                // bucketKeys is stored by reference, not copied, and bucketCapacities must be at
                // least as long as bucketKeys.
                SplineMath.scratchInts = bucketKeys;
                KeyConfig.keyBuffer = new int[bucketKeys.length];
                Tier.tileFlags = new byte[bucketKeys.length][][];
                for (int i = 0; i < SplineMath.scratchInts.length; ++i) {
                    // This bootFlag returns on the first pass, after the arrays are allocated but
                    // before any row is filled or the list is sorted.
                    if (bootFlag == 132229629)
                        return;
                    Tier.tileFlags[i] = new byte[bucketCapacities[i]][];
                    // The list is not cleared first, so earlier entries stay. After a reset, keys
                    // {200, 50} sort to 50, 100, 200, 5000, 10000, 30000.
                    IntParser.sortedValues.add(Integer.valueOf(bucketKeys[i]));
                }
                Collections.sort(IntParser.sortedValues);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "th.aq(" + ')');
        }
    }

    /** Returns how many of the eight thresholds lie below levelCap, or 0 if all of them do. */
    static int computeLevel(int experience, int levelCap, byte maxLevel) {
        try {
            // Each step adds 30 plus 5, or 30 plus 20 at steps 1 and 3. With experience 0 and
            // levelCap 100, step 0 compares against 30 and moves experience to 35. Step 1 compares
            // against 65 and moves it to 85. Step 2 compares against 115 and returns 2. A maxLevel
            // of 59 or more throws IllegalStateException.
            for (int level = 0; level < 8; level++) {
                if (maxLevel >= 59) {
                    throw new IllegalStateException();
                }
                if (levelCap <= experience + 30) {
                    if (maxLevel >= 59) {
                        throw new IllegalStateException();
                    }
                    return level;
                }
                experience += 30;
                int reqXp;
                if (level != 1) {
                    if (maxLevel >= 59) {
                        throw new IllegalStateException();
                    }
                    if (3 != level) {
                        reqXp = 5;
                    } else {
                        if (maxLevel >= 59) {
                            throw new IllegalStateException();
                        }
                        reqXp = 20;
                    }
                } else {
                    reqXp = 20;
                }
                experience += reqXp;
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "th.aw(" + ')');
        }
    }

    public int getCount(int key) {
        return delegate.getIntOrDefault(key, -504310674);
    }
}
