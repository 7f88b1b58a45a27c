/*
 * Keeps up to 100 chat lines in a newest-first array and exposes them through the ChatLineBuffer
 * interface. The five insert methods share one routine: take the object in slot 99, shift every
 * counted line up one slot, recycle and refill that object or build a new one, store it at index
 * 0, then raise the count until it reaches 100. The count is kept in size in scaled form: setSize
 * multiplies by -16964747 and every reader multiplies by -1547807523, so size should change only
 * through these paths. removeMessageNode compacts the array and writes the shorter count back
 * through setSize.
 */
package unnamed;

import net.runelite.api.ChatLineBuffer;
import net.runelite.api.MessageNode;

public class ChatBuffer implements ChatLineBuffer {

    /**
     * Scaled line count; inserts subtract 16964747 to add one line, and getLength, getSize and the
     * lookups decode it by multiplying by -1547807523.
     */
    int size;

    static final int LINE_LIMIT = 106;

    /**
     * Index 0 holds the newest line; slots at or past the decoded count are stale or null and are
     * never returned by the lookups.
     */
    ChatLine[] lines = new ChatLine[100];

    /**
     * Callers pass a plain count, as removeMessageNode does with length - 1, and it is stored in
     * the scaled form the readers decode.
     */
    public void setSize(int value) {
        size = value * -16964747;
    }

    /**
     * Same insert routine as addMessage, but when noiseCheck is 2 and at least one line is counted
     * the shift loop throws IllegalStateException, and any RuntimeException is rewrapped through
     * ErrorWrapper.
     */
    ChatLine insertMessage(int type, String name, String text, String extra, byte noiseCheck) {
        try {
            // Taken before the shift: when the buffer is full the shift overwrites slot 99, and
            // its object is reused for the new line instead of being lost.
            ChatLine line = lines[99];

            // The loop runs from the count down to 1 so each line moves before its slot is
            // overwritten; with 3 lines it copies 3←2, 2←1, 1←0. With 100 lines the index 100 step
            // is skipped because the array has no slot 100.
            for (int index = -1547807523 * size; index > 0; index--) {
                if (noiseCheck == 2) {
                    throw new IllegalStateException();
                }

                if (100 == index) {
                    if (noiseCheck == 2) {
                        throw new IllegalStateException();
                    }
                } else {
                    lines[index] = lines[index - 1];
                }
            }

            // A null slot 99 gets a new ChatLine. Otherwise the old object is reset, passed to
            // DualNode.recycle and refilled. The constructor and setFields take extra before text,
            // the reverse of this method's parameter order.
            if (line == null) {
                line = new ChatLine(type, name, extra, text);
            } else {
                line.reset();
                DualNode.recycle(line);
                line.setFields(type, name, extra, text, -1488599878);
            }

            lines[0] = line;
            // Once 100 lines are counted the count stays there, and each later insert replaces the
            // oldest line.
            if (size * -1547807523 < 100) {
                size -= 16964747;
            }

            return line;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bw.aq(" + ')');
        }
    }

    /**
     * Same shift, recycle and insert steps as insertMessage, without the noiseCheck throws or the
     * ErrorWrapper rewrap.
     */
    ChatLine addMessage(int type, String name, String text, String extra) {
        ChatLine line = lines[99];

        for (int index = -1547807523 * size; index > 0; index--) {
            if (100 != index) {
                lines[index] = lines[index - 1];
            }
        }

        if (line == null) {
            line = new ChatLine(type, name, extra, text);
        } else {
            line.reset();
            DualNode.recycle(line);
            line.setFields(type, name, extra, text, -1887903120);
        }

        lines[0] = line;
        if (size * -1547807523 < 100) {
            size -= 16964747;
        }

        return line;
    }

    /**
     * Same steps as addMessage; only the last constant passed to setFields differs.
     */
    ChatLine pushMessage(int type, String name, String text, String extra) {
        ChatLine line = lines[99];

        for (int index = -1547807523 * size; index > 0; index--) {
            if (100 != index) {
                lines[index] = lines[index - 1];
            }
        }

        if (line == null) {
            line = new ChatLine(type, name, extra, text);
        } else {
            line.reset();
            DualNode.recycle(line);
            line.setFields(type, name, extra, text, -1930383141);
        }

        lines[0] = line;
        if (size * -1547807523 < 100) {
            size -= 16964747;
        }

        return line;
    }

    /**
     * Finds node by identity among the first getLength entries and closes the gap. A node that is
     * not found leaves the array and the count unchanged.
     */
    @Override
    public void removeMessageNode(MessageNode node) {
        MessageNode[] lines = getLines();
        int length = getLength();
        int index = -1;

        for (int i = 0; i < length; i++) {
            if (lines[i] == node) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return;
        }

        assert length - 1 >= index;

        // Shift the following lines down over the removed one
        System.arraycopy(lines, index + 1, lines, index, length - 1 - index);
        // Clears the last counted slot, which after the copy holds a duplicate. Removing index 1
        // of 4 copies slots 2..3 down to 1..2 and nulls slot 3.
        lines[length - 1] = null;
        setSize(length - 1);
        // The node must be a DualNode, or the cast throws ClassCastException after the array has
        // already been compacted.
        DualNode removed = (DualNode) node;
        removed.clearFields();
        removed.notifyRemoved();
    }

    /**
     * Same steps as addMessage; only the setFields constant differs.
     */
    ChatLine prependMessage(int type, String name, String text, String extra) {
        ChatLine line = lines[99];

        for (int index = -1547807523 * size; index > 0; index--) {
            if (100 != index) {
                lines[index] = lines[index - 1];
            }
        }

        if (line == null) {
            line = new ChatLine(type, name, extra, text);
        } else {
            line.reset();
            DualNode.recycle(line);
            line.setFields(type, name, extra, text, -2067424983);
        }

        lines[0] = line;
        if (size * -1547807523 < 100) {
            size -= 16964747;
        }

        return line;
    }

    ChatBuffer() {
    }

    /**
     * Checks the index against the decoded count rather than the array length, so stale slots past
     * the count give null.
     */
    ChatLine getLine(int index) {
        if (index >= 0 && index < size * -1547807523) {
            return lines[index];
        } else {
            return null;
        }
    }

    /**
     * Does nothing unless the actor is non-null and has a controller. The controller is reset and
     * stepped by its own duration, then getAnimation picks the action: 0 runs the script from
     * getTargetId, and 1 sends an ACTION packet if the resolved widget passes Checker.check and
     * the actor has a path. A noiseCheck of 1573719755 throws or returns early in these branches.
     */
    static void handleMenuAction(Actor actor, int noiseCheck) {
        try {
            if (null != actor) {
                if (noiseCheck == 1573719755) {
                    throw new IllegalStateException();
                }

                if (Actor.getController(actor, (byte) 1) != null) {
                    Actor.getController(actor, (byte) 1).reset(-248792021).step(1, Actor.getController(actor, (byte) 1).getDuration(671933689), (byte) 19);
                    switch (actor.getAnimation(-1958232228)) {
                        case 0:
                            ScriptRunner.run(actor.getTargetId((byte) 30), 465024219);
                            break;
                        case 1:
                            if (Checker.check(Helper.resolveWidget(LayerIds.renderTarget, actor, -2055889219), (byte) 120)) {
                                int[] path = actor.getPath(1630361009);
                                if (null != path) {
                                    if (noiseCheck == 1573719755) {
                                        return;
                                    }

                                    // Packet order: opcode from level, short sequence, int
                                    // path[0], byte path[1], short path[2], then a byte slot
                                    // value. path needs at least three entries.
                                    MessageData message = MessageFactory.create(MessageType.ACTION, client.packetWriter.cipher, (byte) -28);
                                    Buffer.writeOpcode(message.buffer, 1717905675 * actor.level, 254152620);
                                    message.buffer.writeShort(-1433340435 * actor.sequence, -1070043136);
                                    Buffer.writeInt(message.buffer, path[0], -334541117);
                                    message.buffer.writeByte(path[1], 369176363);
                                    message.buffer.writeShort(path[2], -428966599);
                                    message.buffer.writeByte(Actor.getSlotValue(actor, -534658856), 369176363);
                                    client.packetWriter.send(message, (byte) -90);
                                }
                            }
                    }
                } else if (noiseCheck == 1573719755) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bw.fb(" + ')');
        }
    }

    @Override
    public int getLength() {
        return size * -1547807523;
    }

    /**
     * Static lookup that reads lines directly and uses the same bounds rule as getLine.
     */
    public static ChatLine getLineOf(ChatBuffer buffer, int index) {
        if (buffer == null) {
            return buffer.getLine(index);
        } else if (index >= 0 && index < buffer.size * -1547807523) {
            return buffer.lines[index];
        } else {
            return null;
        }
    }

    ChatLine addChatLine(int type, String name, String text, String extra) {
        ChatLine line = lines[99];
        for (int index = -1547807523 * size; index > 0; index--) {
            if (100 != index) {
                lines[index] = lines[index - 1];
            }
        }
        if (line == null) {
            line = new ChatLine(type, name, extra, text);
        } else {
            line.reset();
            DualNode.recycle(line);
            line.setFields(type, name, extra, text, -1939259157);
        }
        lines[0] = line;
        if (size * -1547807523 < 100) {
            size -= 16964747;
        }
        return line;
    }

    @Override
    public MessageNode[] getLines() {
        return lines;
    }

    /**
     * Returns the decoded line count, the same value as getSize and getLength, not the 100-slot
     * array length.
     */
    int getCapacity() {
        return size * -1547807523;
    }

    int getSize() {
        return size * -1547807523;
    }

    /**
     * Same bounds-checked lookup as getLine. noiseCheck 5 throws IllegalStateException for any
     * non-negative index, and the exception is rewrapped through ErrorWrapper.
     */
    ChatLine findLine(int index, byte noiseCheck) {
        try {
            if (index >= 0) {
                if (noiseCheck == 5) {
                    throw new IllegalStateException();
                }

                if (index < size * -1547807523) {
                    return lines[index];
                }

                if (noiseCheck == 5) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bw.ah(" + ')');
        }
    }

    /**
     * Returns the decoded count of buffer and rewraps any RuntimeException.
     */
    public static int sizeOf(ChatBuffer buffer, int noiseCheck) {
        if (buffer == null) {
            return buffer.readSize(noiseCheck);
        } else {
            try {
                return buffer.size * -1547807523;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "bw.ae(" + ')');
            }
        }
    }

    /**
     * Casts both keys to ExchangeOfferEntry and delegates to ItemComparator.compareWithPin, so
     * keys of any other type raise ClassCastException.
     */
    public static int compareKeys(ItemComparator comparator, Object left, Object right) {
        if (comparator == null) {
            comparator.equals(left);
        }

        return ItemComparator.compareWithPin(comparator, (ExchangeOfferEntry) left, (ExchangeOfferEntry) right, 620327087);
    }

    /**
     * Static copy of findLine that reads buffer's fields, with the same noiseCheck 5 behaviour.
     */
    public static ChatLine getLineFrom(ChatBuffer buffer, int index, byte noiseCheck) {
        if (buffer == null) {
            buffer.findLine(index, noiseCheck);
        }

        try {
            if (index >= 0) {
                if (noiseCheck == 5) {
                    throw new IllegalStateException();
                }

                if (index < buffer.size * -1547807523) {
                    return buffer.lines[index];
                }

                if (noiseCheck == 5) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bw.ah(" + ')');
        }
    }

    int readSize(int noiseCheck) {
        try {
            return size * -1547807523;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bw.ae(" + ')');
        }
    }
}
