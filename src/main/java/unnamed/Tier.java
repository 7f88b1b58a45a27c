/*
 * Defines seven fixed tiers, each pairing an index from 0 to 6 with a size from 1 to 4, alongside
 * a shared three-dimensional tileFlags array.
 */
package unnamed;

public class Tier {

    static final Tier TIER_3 = new Tier(3, 2);
    static final Tier TIER_2 = new Tier(2, 2);
    static final Tier TIER_0 = new Tier(0, 1);
    public static final Tier TIER_6 = new Tier(6, 4);
    static final Tier TIER_4 = new Tier(4, 3);
    static final Tier TIER_1 = new Tier(1, 1);
    static byte[][][] tileFlags;
    static final Tier TIER_5 = new Tier(5, 3);

    final int index;
    public final int size;

    /**
     * Index and size are stored multiplied by constants, not as given.
     */
    Tier(int index, int size) {
        this.index = index * -456122665;
        this.size = size * -1843288197;
    }

}
