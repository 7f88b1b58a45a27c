/*
 * Provides an entry whose name, label and title are all the fixed label it was built with and
 * whose weight, level, rank and kind are all 1. It also carries static helpers: a sleep that
 * splits multiples of ten milliseconds into two calls, and a quaternion product written back into
 * its first argument.
 */
package unnamed;

public class StringBehaviour extends BaseEntry {

    public static final int DEFAULT_CAPACITY = 32;
    static final int DEFAULT_PRIORITY = 14;
    static final int MAX_CAPACITY = 16384;
    static Sprite[] slots;
    String label;
    /**
     * Kept here as well as being passed to the BaseEntry constructor.
     */
    final JsonMessage owner;

    StringBehaviour(JsonMessage owner, String parent, String label) {
        super(owner, parent);
        this.owner = owner;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getName(byte guard) {
        try {

            return this.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ky.af(" + ')');
        }
    }

    @Override
    public int getWeight() {
        return 1;
    }

    @Override
    public int getLevel(int guard) {
        try {

            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ky.aq(" + ')');
        }
    }

    @Override
    public int getRank() {
        return 1;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public String getTitle() {
        return this.label;
    }

    /**
     * Non-positive durations return at once. A multiple of ten is split into two calls, so 20
     * becomes a sleep of 19 and then 1; any other positive value, such as 23, is slept in one
     * call.
     */
    public static final void emitTicks(long ticksToWait) {
        try {
            if(ticksToWait <= 0L) {
                return;
            }

            if(ticksToWait % 10L == 0L) {
                ItemContainerStore.sleepQuietly(ticksToWait - 1L);
                ItemContainerStore.sleepQuietly(1L);
                return;
            }

            ItemContainerStore.sleepQuietly(ticksToWait);
        }catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ky.aq(" + ')');
        }
    }

    /** Sleeps for the given milliseconds, as emitTicks does. */
    public static final void sleep(long millis) {
        emitTicks(millis);
    }

    /**
     * Replaces target with the Hamilton product b times target, with b on the left. All four
     * components are computed into locals before setComponents, so each formula reads target's old
     * values rather than partly updated ones.
     */
    public static void multiplyQuaternions(Quaternion target, Quaternion b) {
        if(target == null) {
            target.dotAlt(target);
        }

        float result_x = (b.w * target.x) + (b.x * target.w) + (b.y * target.z) - (b.z * target.y);
        float result_y = (target.x * b.z) + ((target.w * b.y) + ((b.w * target.y) - (b.x * target.z)));
        float result_z = (b.z * target.w) + ((target.z * b.w) + (b.x * target.y) - (target.x * b.y));
        float result_w = (b.w * target.w) - (b.x * target.x) - (b.y * target.y) - (b.z * target.z);

        target.setComponents(result_x, result_y, result_z, result_w, 132298693);
    }
}
