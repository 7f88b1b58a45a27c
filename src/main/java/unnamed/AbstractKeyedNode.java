/*
 * Abstract Meter subtype that declares accessors for x and y positions (given, current and next)
 * and for plain, indexed, offset and end values, leaving each to subclasses; the constructor only
 * forwards the log2 width and height to Meter.
 */
package unnamed;

public abstract class AbstractKeyedNode extends Meter {

    public static String sharedText;

    public abstract int getX(byte guard);

    public abstract int getValueAt(int guard);

    public abstract int getCurrentX();

    public abstract int getNextX();

    AbstractKeyedNode(final int log2Width, final int log2Height) {
        super(log2Width, log2Height);
    }

    public abstract int getY(byte priority);

    public abstract int getCurrentY();

    public abstract int getValue();

    /**
     * Returns false unless other is a MapLocation, then true only when both the baseY terms and
     * the baseX terms of the two locations match.
     */
    public static boolean keysEqual(final MapLocation left, final Object other) {
        if(left == null) {
            left.matchesKey(other);
        }
        if (!(other instanceof MapLocation))
            return false;
        final MapLocation that = (MapLocation) other;
        return -310705597 * left.baseY == -310705597 * that.baseY && that.baseX * -567160249 == left.baseX * -567160249;

    }

    static final String CHARACTER_ID_KEY = "JX_CHARACTER_ID";

    public abstract int getOffsetValue();

    public abstract int getEndValue();

}
