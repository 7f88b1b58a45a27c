/*
 * Links Comparator objects into a singly linked chain through the delegate field. The setDelegate
 * family walks the chain to the first ChainedComparator whose delegate is null and attaches the
 * new comparator there. The compare helpers pass a pair of NamedEntity values to that next link,
 * or return 0 when the chain ends. Unrelated static helpers rotate and sum the arrays held by a
 * CountSource, allocate per-plane tile arrays, and build and queue a widget-action packet. Several
 * methods catch any RuntimeException and rethrow it through ErrorWrapper.wrapException with a
 * fixed tag.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChainedComparator implements Comparator {

	static final int FLAG_A = 57;
	static final int FLAG_B = 72;

    /**
     * Compares through the private superEquals, which is Object.equals, so the result is true only
     * when other is this same comparator instance.
     */
    public static boolean safeEquals(ChainedComparator comparator, Object other) {
        if (comparator == null) {
            comparator.equals(other);  // intentional NPE
        }
        return comparator.superEquals(other);
    }

    /**
     * Next comparator in the chain; null marks the end of the chain, and the compare helpers then
     * treat every pair as equal.
     */
    Comparator delegate;

    /**
     * Writes the packet fields in a fixed order: dragType as a short, widgetId as an int, a
     * modifiers byte, then delta as a checked byte. It then hands the packet to the client's
     * packet writer for sending.
     */
    public static void sendWidgetPacket(int widgetId, int dragType, int delta, boolean reverse, int clientRef) {
        try {
            MessageData packet = MessageFactory.createBuffer(MessageType.WIDGET_ACTION, client.packetWriter.cipher, (byte) 86);

            packet.buffer.writeShortEncoded(dragType, (byte) -17);
            packet.buffer.writeIntEncoded(widgetId, -1644874411);
            BitPacketBuffer buffer = packet.buffer;
            int modifiers;
            // When reverse is set, clientRef must equal the expected constant or the call fails
            // before anything is queued. The modifiers byte then carries a scaled form of
            // client.keyModifiers; otherwise it is 0.
            if (reverse) {
                if (clientRef != 1283977919) {
                    throw new IllegalStateException();
                }
                modifiers = client.keyModifiers * 1553573475;
            } else {
                modifiers = 0;
            }
            buffer.writeByteEncoded(modifiers, -526363926);
            Buffer.writeByteChecked(packet.buffer, delta, -2002643679);
            client.packetWriter.addPacket(packet, (byte)-34);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qk.he(" + ')');
        }
    }

    /**
     * Returns 0 when no delegate is set, so the end of the chain reports the pair as equal;
     * otherwise the delegate's own result is returned unchanged.
     */
    protected final int compareWithDelegate(NamedEntity payload, NamedEntity payload1) {
        if (null == delegate) {
            return 0;
        }
        return delegate.compare(payload, payload1);
    }

    /**
     * Same forwarding as compareWithDelegate, but with no delegate it returns 0 only if dummy
     * matches its constant and otherwise throws, which the catch block wraps.
     */
    protected final int compareWithDelegateChecked(NamedEntity payload, NamedEntity payload1, int dummy) {
        try {
            if (null == delegate) {
                if (dummy != 1588800245) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return delegate.compare(payload, payload1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qk.af(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qk.equals(" + ')');
        }
    }

    /**
     * Replaces the shared tile arrays with fresh zeroed ones, 4 planes of 104 by 104 cells, and
     * sets MapLoader.lowestPlane to a fixed value. Any data held in the old arrays is dropped.
     */
    static void initCaches(byte dummy) {
        try {
            MapLoader.tileOverlayIds = new short[4][104][104];
            ValueSlot.underlayIds = new short[4][104][104];
            TimeUtil.tileData = new byte[4][104][104];
            // Heights and region planes get one more row and column (105 by 105) than the per-tile
            // arrays.
            TileBox.heights = new byte[4][105][105];
            MapLoader.lowestPlane = 1559551181;
            TileRotation.regionPlanes = new int[4][105][105];
            TileShading.lookupTables = new int[105][105];
            RouteStrategy.tileFlags = new int[104];
            ValueType.scratch = new int[104];
            HashUtil.lookupTable = new int[104];
            ChunkCache.counts = new int[104];
            MapLoader.columnCounts = new int[104];
            MapLoader.tileRotations = new byte[4][104][104];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qk.aq(" + ')');
        }
    }

    protected ChainedComparator() {
    }

    // Rotates the array by reversing it whole, then reversing both parts around the shift point.
    public static void rotateArray(CountSource source, int rotationDelta, int dummy) {
        try {
            MenuBitHelper.submitRequest(source, (byte) -85);
            int size = source.getSize(1000423239);
            if (size <= 1) {
                if (dummy == -471597516) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Java's % keeps the sign of the dividend, so negative deltas are shifted into range
            // below. With size 5, a delta of 7 gives shift 2, and a delta of -3 gives -3, which
            // becomes 2.
            int shift = rotationDelta % size;
            // A shift of 0, including any multiple of size, leaves the array as it is.
            if (0 == shift) {
                if (dummy == -471597516) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (shift < 0) {
                if (dummy == -471597516) {
                    throw new IllegalStateException();
                }
                shift += size;
            }
            if (source.type == ValueType.INTEGER) {
                if (dummy == -471597516) {
                    throw new IllegalStateException();
                }
                int[] intArray = source.getIntArray((byte) 6);
                // With shift 2, [a b c d e] reverses to [e d c b a], the first two become [d e c b
                // a], and the rest give [d e a b c]. That is a rotation right by shift.
                for (int left = 0, right = size - 1; left < right; left++, right--) {
                    int tmp = intArray[left];
                    intArray[left] = intArray[right];
                    intArray[right] = tmp;
                }
                for (int left = 0, right = shift - 1; left < right; left++, right--) {
                    if (dummy == -471597516) {
                        throw new IllegalStateException();
                    }
                    int tmp = intArray[left];
                    intArray[left] = intArray[right];
                    intArray[right] = tmp;
                }
                for (int left = shift, right = size - 1; left < right; left++, right--) {
                    if (dummy == -471597516) {
                        throw new IllegalStateException();
                    }
                    int tmp = intArray[left];
                    intArray[left] = intArray[right];
                    intArray[right] = tmp;
                }
            } else if (source.type == ValueType.LONG) {
                if (dummy == -471597516) {
                    throw new IllegalStateException();
                }
                long[] longArray = source.getLongArray(-92393987);
                for (int left = 0, right = size - 1; left < right; left++, right--) {
                    long tmp = longArray[left];
                    longArray[left] = longArray[right];
                    longArray[right] = tmp;
                }
                for (int left = 0, right = shift - 1; left < right; left++, right--) {
                    if (dummy == -471597516) {
                        throw new IllegalStateException();
                    }
                    long tmp = longArray[left];
                    longArray[left] = longArray[right];
                    longArray[right] = tmp;
                }
                for (int left = shift, right = size - 1; left < right; left++, right--) {
                    if (dummy == -471597516) {
                        throw new IllegalStateException();
                    }
                    long tmp = longArray[left];
                    longArray[left] = longArray[right];
                    longArray[right] = tmp;
                }
            } else {
                // Arrays of any other element type go through ArrayOps.reverseArray, with the same
                // three ranges as the int and long loops.
                Object[] objectArray = CountSource.getObjectArray(source, -294708691);
                ArrayOps.reverseArray(objectArray, 0, size - 1);
                ArrayOps.reverseArray(objectArray, 0, shift - 1);
                ArrayOps.reverseArray(objectArray, shift, size - 1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qk.af(" + ')');
        }
    }

    /**
     * Forces the source to the INTEGER kind before reading its int array, then adds up the first
     * getSize elements.
     */
    public static long sumIntArray(CountSource source, int dummy) {
        try {
            ArrayOps.applyKind(source, ValueType.INTEGER);
            int[] intArray = source.getIntArray((byte) 6);
            int size = source.getSize(257585404);
            long total = 0L;

            for (int index = 0; index < size; ++index) {
                if (dummy != 553045492) {
                    throw new IllegalStateException();
                }

                // The sum is kept in a long so that large totals don't wrap: two elements of
                // Integer.MAX_VALUE add up to 4294967294. An empty source returns 0, and the dummy
                // check only runs when there is at least one element.
                total += (long) intArray[index];
            }

            return total;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qk.aw(" + ')');
        }
    }

    /**
     * Attaches the comparator at the end of the chain by recursing through each ChainedComparator
     * delegate. If the current last delegate is a plain Comparator, the comparator is not
     * attached.
     */
    final void setDelegate(Comparator comparator) {
        if (null == delegate) {
            delegate = comparator;
        } else if (delegate instanceof ChainedComparator) {
            ((ChainedComparator) delegate).setDelegateChecked(comparator, -1259905052);

        }

    }



    /**
     * The product is computed in long and narrowed to int, so slotValue keeps only its low 32
     * bits.
     */
    public static void setRecordValue(NpcActor record, int value) {
        if (record == null) {
            record.reset();  // intentional NPE
        }
        record.slotValue = (int) ((long) value * 2046412369L);
    }

    public boolean identityEquals(Object other) {
        return super.equals(other);
    }

    /**
     * Walks the chain in the same way as setDelegate. The recursive call passes a value other than
     * 621487246, so deeper links never take the throwing branch; only a top-level dummy of
     * 621487246 throws.
     */
    final void setDelegateChecked(Comparator comparator, int dummy) {
        try {
            if (null == delegate) {
                if (dummy != 621487246) {
                    delegate = comparator;
                } else {
                    throw new IllegalStateException();
                }
            } else if (delegate instanceof ChainedComparator) {
                if (dummy == 621487246) {
                    throw new IllegalStateException();
                }

                ((ChainedComparator) delegate).setDelegateChecked(comparator, 1704355082);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qk.ad(" + ')');
        }
    }

    /**
     * Same as setDelegate; its dummy value differs from the one that makes setDelegateChecked
     * throw.
     */
    final void chainDelegate(Comparator comparator) {
        if (null == delegate) {
            delegate = comparator;
        } else if (delegate instanceof ChainedComparator) {
            ((ChainedComparator) delegate).setDelegateChecked(comparator, 1584290414);
        }

    }

    /**
     * Identical in effect to chainDelegate and setDelegate.
     */
    final void chainDelegateAlt(Comparator comparator) {
        if (null == delegate) {
            delegate = comparator;
        } else if (delegate instanceof ChainedComparator) {
            ((ChainedComparator) delegate).setDelegateChecked(comparator, -185171591);
        }

    }

    /**
     * Same result as compareWithDelegate: 0 with no delegate, otherwise the delegate's comparison.
     */
    protected final int compareWithDelegateFallback(NamedEntity payload, NamedEntity payload1) {
        if (null == delegate) {
            return 0;
        }
        return delegate.compare(payload, payload1);
    }

    private boolean superEquals(Object other) {
        return super.equals(other);
    }

    /** Hands the pair to the next comparator in the chain, as compareWithDelegateChecked. */
    protected final int compareNext(NamedEntity payload, NamedEntity payload1, int dummy) {
        return compareWithDelegateChecked(payload, payload1, dummy);
    }

    /**
     * Forwards unchanged, so dummy must meet the same rule as in compareWithDelegateChecked.
     */
    protected final int compareFallback(NamedEntity payload, NamedEntity payload1, int dummy) {
        return compareWithDelegateChecked(payload, payload1, dummy);
    }
}
