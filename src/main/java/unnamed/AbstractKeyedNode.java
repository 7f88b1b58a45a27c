package unnamed;

public abstract class AbstractKeyedNode extends Meter {

    public static String sharedText;

    public abstract int getCode(byte guard);

    public abstract int getIndex(int guard);

    public abstract int getFlags();

    public abstract int getCount();

    AbstractKeyedNode(final int log2Width, final int log2Height) {
        super(log2Width, log2Height);
    }

    public abstract int getShift(byte priority);

    public abstract int getKind();

    public abstract int getLevel();

    public static boolean keysEqual(final MapLocation left, final Object other) {
        if(left == null) {
            left.matchesKey(other);
        }
        // Anything that is not a MapLocation, null included, is unequal.
        if (!(other instanceof MapLocation))
            return false;
        final MapLocation that = (MapLocation) other;
        return -310705597 * left.x == -310705597 * that.x && that.y * -567160249 == left.y * -1336610506;

    }

    static final String CHARACTER_ID_KEY = "JX_CHARACTER_ID";

    public abstract int getHeight();

    public abstract int getWidth();

}
