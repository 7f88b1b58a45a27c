/*
 * Holds the working state for a grid route search: a flag grid and a distance grid, both width by
 * height, two parallel queue arrays, a start cell and a capacity. The clearing methods set every
 * flag to 0 and every distance to a fixed large value. The setters record a start cell. The array
 * getters return the live arrays themselves, so any change a caller makes lands in this buffer.
 * The origin and capacity fields hold their inputs multiplied by int constants, and each getter
 * multiplies by a second constant before returning. Static helpers alongside send a clan waypoint
 * message, reset player movement and caches, and flush pending render nodes.
 */
package unnamed;

import java.util.Iterator;

public class RouteSearchBuffer {
    static final int DEFAULT_CAPACITY = 10;

    /** The trade chat filter last chosen (null until one is set; script op 5005 reads it). */
    static StateType tradeFilter;

    /**
     * flags and distances have the same width-by-height shape, so flags.length is the width and
     * flags[0].length the height; every sweep here takes both loop bounds from flags alone.
     */
    final int[][] flags;
    final int[][] distances;
    /**
     * queueX and queueY are parallel, so index k of each forms one queued cell, and both get the
     * length computed in the constructor.
     */
    final int[] queueX;
    final int[] queueY;
    /**
     * Holds the start x multiplied by 1820592315 with int wraparound, not the coordinate as
     * passed; only the setters write it, and the getters multiply by 46726259 before returning.
     */
    int originX;
    int originY;
    /**
     * Stored as (queue length - 1) times -1805337347; the getters return it multiplied by
     * -1058652075.
     */
    final int capacity;

    RouteSearchBuffer(int width, int height) {
        flags = new int[width][height];
        distances = new int[width][height];
        // The quarter-area estimate uses int arithmetic: a 128 by 128 grid passes 4096 to
        // computeCapacity, whose result sizes both queues, and width*height wraps for products
        // above Integer.MAX_VALUE.
        int initialCapacity = MathUtil.computeCapacity(width * height / 4, (byte) -61);
        queueX = new int[initialCapacity];
        queueY = new int[initialCapacity];
        capacity = (initialCapacity - 1) * -1805337347;
    }

    /**
     * Resets every cell to flag 0 and distance 99999999; clearGrid and clearDistancesDefault write
     * the same two values.
     */
    void clearDistances() {
        for (int x = 0; x < flags.length; x++) {
            for (int y = 0; y < flags[x].length; y++) {
                flags[x][y] = 0;
                distances[x][y] = 99999999;
            }
        }
    }

    int[][] getFlags(byte flag) {
        try {
            return flags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.aa(" + ')');
        }
    }

    int[][] getDistances(int x) {
        try {
            return distances;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.ai(" + ')');
        }
    }

    int[] getQueueXChecked(int flag) {
        try {
            return queueX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.ad(" + ')');
        }
    }

    /**
     * Returns the height, the length of the first column array; with width 0 there is no flags[0],
     * and the ArrayIndexOutOfBoundsException is rethrown wrapped.
     */
    int getColumnCount(int x) {
        try {
            return flags[0].length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.ap(" + ')');
        }
    }

    int getCapacityChecked(int capacity) {
        try {
            return this.capacity * -1058652075;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.ab(" + ')');
        }
    }

    int getOriginY(int originY) {
        try {
            return 644741899 * this.originY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.az(" + ')');
        }
    }

    void clearGrid(int x) {
        try {
            for (int i = 0; i < flags.length; i++) {
                for (int j = 0; j < flags[i].length; j++) {
                    // The check sits inside the inner loop, so passing -1829916406 throws before
                    // the first cell is written, while a grid with no cells never throws.
                    if (x == -1829916406) {
                        throw new IllegalStateException();
                    }
                    flags[i][j] = 0;
                    distances[i][j] = 99999999;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.aq(" + ')');
        }
    }

    void setOriginChecked(int originX, int originY, int x) {
        try {
            this.originX = 1820592315 * originX;
            this.originY = originY * -26969949;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.ah(" + ')');
        }
    }

    int[] getQueueYChecked(int queueY) {
        try {
            return this.queueY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.af(" + ')');
        }
    }

    int getOriginXChecked(int originX) {
        try {
            return this.originX * 46726259;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.ae(" + ')');
        }
    }

    int[] getQueueX() {
        return queueX;
    }

    int getCapacity() {
        return capacity * -1058652075;
    }

    void setOrigin(int originX, int originY) {
        this.originX = originX * 1820592315;
        this.originY = originY * -26969949;
    }

    /**
     * Same sweep as clearDistances, but the distance written is 1496427555, not 99999999; pick the
     * reset whose distance value the reader of distances expects.
     */
    void resetDistances() {
        for (int x = 0; x < flags.length; x++) {
            for (int y = 0; y < flags[x].length; y++) {
                flags[x][y] = 0;
                distances[x][y] = 1496427555;
            }
        }
    }

    int getRowCount() {
        return flags.length;
    }

    static State activeSet;

    int[][] getFlagsRaw() {
        return flags;
    }

    int getRows() {
        return flags.length;
    }

    /**
     * Sends a WAYPOINT message for member j of clan channel i. It returns without sending when the
     * channel slot is null, when j is negative, or when j is at or past the member count. An i
     * outside clanChannels fails on the lookup and is rethrown wrapped. Except for a negative j,
     * which returns before any check, a guard of -634207825 or more raises IllegalStateException.
     */
    static final void sendWaypoint(int i, int j, boolean bool, int guard) {
        try {
            if (null == client.clanChannels[i]) {
                if (guard >= -634207825) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (j < 0) {
                return;
            }
            if (guard >= -634207825) {
                throw new IllegalStateException();
            }
            if (j >= client.clanChannels[i].getMemberCountChecked((byte) -99)) {
                if (guard >= -634207825) {
                    throw new IllegalStateException();
                }
                return;
            }
            ClanMember clanMate = (ClanMember) client.clanChannels[i].members.get(j);
            MessageData out = MessageFactory.createBuffer(MessageType.WAYPOINT, client.connection.cipher, (byte) 78);

            // payload length: the name plus four fixed bytes
            int size = 4 + StateTracker.textLength(NameBuffer.getRawName(clanMate.name, -1425862943), 1275769841);
            Buffer buf = out.buffer;
            // The size byte is written first, ahead of the fields it counts.
            Buffer.writeByteChecked(buf, size, -967426260);


            Buffer buf1 = out.buffer;
            Buffer.writeByteChecked(buf1, i, -1452866093);

            out.buffer.writeShortBeChecked(j, (byte) 90);
            out.buffer.writeBoolean(bool, 2040879120);
            out.buffer.writeStringChecked2(NameBuffer.getRawName(clanMate.name, 1001370), -695264386);

            client.connection.send(out, (byte) -63);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.hq(" + ')');
        }
    }

    int[] getQueueY() {
        return queueY;
    }

    public static boolean isRouteComplete(NpcDefinition definition) {
        // True only when both paramKeys and paramValues are non-null; a null definition throws
        // NullPointerException, and that is not wrapped here.
        return null != definition.paramKeys && null != definition.paramValues;
    }

    void setOriginAlt(int originX, int originY) {
        this.originX = originX * 1820592315;
        this.originY = originY * -26969949;
    }

    /**
     * Walks each world view and, for each id in client.playerSlots up to its count, resets the
     * movement state of the player stored under that id; ids with no player in that view are
     * skipped. Only after every view is done does it clear the archives and then flush the active
     * cache. flag must equal -1415556670 or the first iteration throws; with no world views, no
     * check runs.
     */
    static final void clearInterfaceState(int flag) {
        try {
            Iterator playerIt = client.worldViews.iterator();

            while(playerIt.hasNext()) {
                if (flag != -1415556670) {
                    throw new IllegalStateException();
                }

                WorldViewImpl context = (WorldViewImpl) playerIt.next();

                // The bound is the stored count multiplied by 603907057, evaluated again on each
                // pass.
                for (int i = 0; i < 603907057 * client.playerSlots.count; i++) {
                    if (flag != -1415556670) {
                        throw new IllegalStateException();
                    }
                    PlayerActor state = (PlayerActor) context.players.get(client.playerSlots.ids[i]);
                    if (null != state) {
                        if (flag != -1415556670) {
                            throw new IllegalStateException();
                        }
                        state.resetMoveState(-2146454010);
                    }
                }
            }

            ArchiveManager.clearAll(1312735787);
            // When activeCache is null, only the archive clear takes place.
            if (null != Cache.activeCache) {
                Cache.activeCache.flush(1902725239);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.gi(" + ')');
        }

    }

    int[][] getDistancesRaw() {
        return distances;
    }

    void clearDistancesDefault() {
        for (int i = 0; i < flags.length; i++) {
            for (int j = 0; j < flags[i].length; j++) {
                flags[i][j] = 0;
                distances[i][j] = 99999999;
            }
        }
    }

    /**
     * Sends a FLUSH_PENDING message first. It then raises Interpreter.flushing while it moves
     * qualifying pending render nodes into NoteEnvelope.store, resets the render target, and
     * lowers the flag. pad must be 0 whenever there is at least one pending node.
     */
    static final void flushPendingUpdates(final byte pad) {
        try {
            MessageData packet = MessageFactory.createBuffer(MessageType.FLUSH_PENDING, client.connection.cipher, (byte) -105);
            client.connection.send(packet, (byte) -73);
            Interpreter.flushing = true;

            for (LinkedNode entry = (LinkedNode) LayerIds.renderTarget.pendingNodes.first(); null != entry; entry = (LinkedNode) LayerIds.renderTarget.pendingNodes.next()) {
                if (pad != 0) {
                    throw new IllegalStateException();
                }
                // Only nodes whose scaled type is 0 or 3 reach the insert; any other type hits
                // continue. For example, a type reading 3 passes both tests and is stored, while a
                // type reading 1 is skipped.
                if (entry.type * 1698172959 != 0) {
                    if (pad != 0) {
                        throw new IllegalStateException();
                    }
                    if (1698172959 * entry.type != 3) {
                        continue;
                    }
                    if (pad != 0) {
                        throw new IllegalStateException();
                    }
                }
                NoteEnvelope.store.insert(entry, true, LayerIds.renderTarget, -1937075172);
            }

            // resetAll runs only after the walk over the target's pendingNodes has finished.
            LayerIds.renderTarget.resetAll(-987498822);
            Interpreter.flushing = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.gd(" + ')');
        }
    }

    int getOriginX() {
        return originX * 46726259;
    }

    int getOriginXAlt() {
        return originX * 46726259;
    }

    int getOriginXCopy() {
        return 46726259 * originX;
    }

    int getCapacityRaw() {
        return capacity * -1058652075;
    }

    int getOriginYRaw() {
        return 644741899 * originY;
    }

    int getColumns(byte flag) {
        try {
            return flags.length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gp.aj(" + ')');
        }
    }


    int getFirstRowLength() {
        return flags[0].length;
    }

    int[][] getDistancesAlt() {
        return distances;
    }

    int[] getQueueXRaw() {
        return queueX;
    }

    void setOriginCopy(int originX, int originY) {
        this.originX = originX * 1820592315;
        this.originY = originY * -26969949;
    }

    int getRowCountRaw() {
        return flags.length;
    }

    int getCapacityAlt() {
        return capacity * -1058652075;
    }
}
