/*
 * Carries five settings fields, an enabled flag and four bytes. The three read forms take them
 * from a Buffer in one fixed order, and the three write forms copy them onto a ClanSettings
 * unchanged. Two statics sit alongside. sortRange is a quicksort over an int key array that moves
 * a long array in step. processTarget queues an Actor whose text editor accepts editing, or
 * flushes the render queue when there is no Actor.
 */
package unnamed;

public class TypeFourNode extends BaseNode {

    boolean enabledFlag;

    byte tintByte;

    byte modeByte;

    byte shapeByte;

    byte weightByte;

    static final int SIZE_FLAGS = 47;

    static final int VERSION_ONE = 1;

    static final int SIZE_SMALL = 19;

    static ArchiveNode archiveNode;

    /**
     * A title-screen flame effect whose buffers the reset to the login screen drops
     * (MapElementEvent.resetToLoginScreen calls release when it is set). Nothing assigns it yet.
     */
    static FireEffect cachedInfo;

    @Override
    void readFull(final Buffer buffer) {
        // The flag is true only when the leading opcode value equals 1; any other value, 0
        // included, reads as false. Four bytes follow: tint, mode, shape, weight.
        enabledFlag = Buffer.readOpcode(buffer, 1458974663) == VERSION_ONE;
        tintByte = buffer.readByte(-1963762879);
        modeByte = buffer.readByte(-1553289682);
        shapeByte = buffer.readByte(-1703359893);
        weightByte = buffer.readByte(-1708488334);
    }

    @Override
    void readCompact(final Buffer buffer) {
        enabledFlag = Buffer.readOpcode(buffer, 1458974663) == VERSION_ONE;
        tintByte = buffer.readByte(-1657106101);
        modeByte = buffer.readByte(-1432126775);
        shapeByte = buffer.readByte(-1588315093);
        weightByte = buffer.readByte(-1459753532);
    }

    @Override
    void writeCompact(final ClanSettings context, final int guard) {
        try {
            context.enabled = enabledFlag;
            context.tint = tintByte;
            context.mode = modeByte;
            context.shape = shapeByte;
            context.weight = weightByte;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "hd.ah(" + ')');
        }
    }

    @Override
    void readVersioned(final Buffer buffer, final int guard) {
        try {
            boolean enabled;
            if (Buffer.readOpcode(buffer, 1458974663) == VERSION_ONE) {
                // Only with the flag set, a guard other than 1145179549 throws before any field is
                // assigned, leaving all five as they were; the catch wraps it with this method's
                // tag.
                if (guard != 1145179549) {
                    throw new IllegalStateException();
                }
                enabled = true;
            } else {
                enabled = false;
            }
            enabledFlag = enabled;
            tintByte = buffer.readByte(-1897074746);
            modeByte = buffer.readByte(-2060678547);
            shapeByte = buffer.readByte(-1633347934);
            weightByte = buffer.readByte(-1391724682);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "hd.aq(" + ')');
        }
    }

    @Override
    void writeTo(final ClanSettings renderContext) {
        renderContext.enabled = enabledFlag;
        renderContext.tint = tintByte;
        renderContext.mode = modeByte;
        renderContext.shape = shapeByte;
        renderContext.weight = weightByte;
    }

    @Override
    void writeFull(final ClanSettings context) {
        context.enabled = enabledFlag;
        context.tint = tintByte;
        context.mode = modeByte;
        context.shape = shapeByte;
        context.weight = weightByte;
    }

    public static void sortRange(final int[] keys, final long[] values, final int leftIndex, final int rightIndex, final int guard) {
        try {
            // Sorts keys[leftIndex..rightIndex] with both ends included, moving values[i] with
            // keys[i] at every swap so each pair stays together. A range of one element or none
            // ends the recursion.
            if (leftIndex < rightIndex && guard > -1401147866) {
                // The middle key is the pivot. It is parked at rightIndex during the pass and
                // placed at storeIndex afterwards.
                int middle = (rightIndex + leftIndex) / 2;
                int storeIndex = leftIndex;
                int pivot = keys[middle];
                keys[middle] = keys[rightIndex];
                keys[rightIndex] = pivot;
                long pivotValue = values[middle];
                values[middle] = values[rightIndex];
                values[rightIndex] = pivotValue;
                // With tieMask 1, a key equal to the pivot goes left only at odd indices, which
                // spreads runs of equal keys over both sides. For a pivot of Integer.MAX_VALUE,
                // adding 1 would wrap to Integer.MIN_VALUE, so tieMask is 0 there.
                int tieMask = pivot == Integer.MAX_VALUE ? 0 : 1;

                for (int index = leftIndex; index < rightIndex; ++index) {
                    if (guard <= -1401147866) {
                        throw new IllegalStateException();
                    }

                    if (keys[index] < pivot + (tieMask & index)) {
                        if (guard <= -1401147866) {
                            return;
                        }

                        int swapKey = keys[index];
                        keys[index] = keys[storeIndex];
                        keys[storeIndex] = swapKey;
                        long swapValue = values[index];
                        values[index] = values[storeIndex];
                        values[storeIndex++] = swapValue;
                    }
                }

                // Example: keys {3, 1, 2} over 0..2 take pivot 1 and become {3, 2, 1}. No key is
                // below 1 plus the tie bit, so storeIndex stays 0, and the pivot lands there,
                // giving {1, 2, 3}.
                keys[rightIndex] = keys[storeIndex];
                keys[storeIndex] = pivot;
                values[rightIndex] = values[storeIndex];
                values[storeIndex] = pivotValue;
                sortRange(keys, values, leftIndex, storeIndex - 1, 910764711);
                sortRange(keys, values, storeIndex + 1, rightIndex, 345932655);
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hd.aa(" + ')');
        }
    }

    static void processTarget(final Actor target, final byte mode) {
        try {
            if (target == null) {
                // Both branches need mode 2; any other mode throws, and the catch wraps it with
                // this method's tag.
                if (mode != 2) {
                    throw new IllegalStateException();
                }
                client.renderQueue.flushPending((byte) -86);
            } else {
                TextEditor editor = Actor.getTextEditor(target, 2085297261);
                if (editor != null) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    // Only an editor in its editable state gets the Actor queued and its selecting
                    // flag set; an Actor without an editor changes nothing.
                    if (editor.isEditableState(1513782798)) {
                        client.renderQueue.queueTarget(target, (byte) 29);
                        editor.setSelectingFlag2(true, -2004240140);
                    }
                }
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable) e, "hd.ft(" + ')');
        }
    }

    TypeFourNode(final ClanSettingsUpdate owner) {
        super();
    }
}
