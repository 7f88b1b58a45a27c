/*
 * Defines the base for route strategies: subclasses supply three tile tests, each over an x, y, z
 * position and a CollisionMap. The public size, baseX, baseY and plane fields hold per-instance
 * values that any code can set directly. Shared statics and a range check over font kind ids sit
 * alongside.
 */
package unnamed;

public abstract class RouteStrategy {

    static final int maxRows = 72;

    static final int maxCols = 64;

    static ClanChannelImpl cachedSource;

    public int size;

    public int baseX;

    public int baseY;

    public int plane;

    static int[] tileFlags;

    public static ArchiveLoader sharedBuffer;

    static OnDemand getSharedTable(int guard) {
        try {
            return WorkerPool.pendingBatch;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gq.hz(" + ')');
        }
    }

    protected abstract boolean canMoveTo(int x, int y, int z, CollisionMap holder, int guard);

    protected abstract boolean isWalkable(int x, int y, int z, CollisionMap holder);

    protected abstract boolean isBlocked(int x, int y, int z, CollisionMap holder);

    protected RouteStrategy() {
        /* empty */
    }


    /**
     * Returns true only for a frameNo between the scaled ids of KIND_TWELVE and KIND_SEVENTEEN,
     * both ends included. A frameNo below the lower bound returns false before guard is checked;
     * at or above it, a guard equal to -1081204219 throws.
     */
    public static boolean isInBounds(int frameNo, int guard) {
        try {
            if (frameNo >= FontKind.KIND_TWELVE.id * 1449768971) {
                if (guard == -1081204219) {
                    throw new IllegalStateException();
                }
                if (frameNo <= 1449768971 * FontKind.KIND_SEVENTEEN.id) {
                    if (guard == -1081204219) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gq.aq(" + ')');
        }
    }
}
