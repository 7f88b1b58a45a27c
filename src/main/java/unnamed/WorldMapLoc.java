/*
 * Pairs a three-coordinate holder with static script and stream helpers. handleStringCommand
 * serves opcodes 2800 to 2802: it pops an actor id from Interpreter.intStack, resolves the actor
 * through the render target, and writes an int or string result back. The read methods decode a
 * length-prefixed string from a Buffer. resetSceneLinks silences every active music request and
 * passes each one's archive id and end tick to every listener.
 */
package unnamed;

import java.util.Iterator;

public class WorldMapLoc {

    public static final int maxCommandId = 9;

    static final int defaultCommandId = 11;

    final int originX;

    final int originY;

    final int originZ;

    /**
     * The argument order is y, x, z, not x, y, z, and each value is kept multiplied by its own
     * constant.
     */
    WorldMapLoc(int originY, int originX, int originZ) {
        this.originY = originY * 1689626857;
        this.originX = originX * -287117239;
        this.originZ = -847886809 * originZ;
    }

    static final void doNothing(int unused) {
        // Do nothing
    }

    /**
     * Returns 1 for opcodes 2800, 2801 and 2802 and 2 for any other. The actor id is popped before
     * the opcode is compared, so even a call that returns 2 has consumed one int. Every handled
     * opcode throws IllegalStateException when guard is 0 or less.
     */
    static int handleStringCommand(int opcode, ClientScript cursor, boolean flag, byte guard) {
        try {
            Actor actor = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) -2);
            if (2800 == opcode) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                } else {
                    // The counter is moved up first and the write goes to the slot just below it,
                    // leaving the computed field on the int stack.
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = BitReader.extractField(Helper.computeSlot(LayerIds.renderTarget, actor, -1331664777), 1363589117);
                    return 1;
                }
            } else if (2801 == opcode) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                } else {
                    int optionIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                    // Scripts number options from 1, so an argument of 3 selects stringOptions[2].
                    --optionIndex;
                    if (actor.stringOptions != null) {
                        if (guard <= 0) {
                            throw new IllegalStateException();
                        }

                        if (optionIndex < actor.stringOptions.length) {
                            if (guard <= 0) {
                                throw new IllegalStateException();
                            }

                            if (null != actor.stringOptions[optionIndex]) {
                                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = actor.stringOptions[optionIndex];
                                return 1;
                            }

                            if (guard <= 0) {
                                throw new IllegalStateException();
                            }
                        }
                    }

                    // A missing option array, an index past its end, or a null entry all produce
                    // an empty string.
                    Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
                    return 1;
                }
            } else if (2802 == opcode) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                } else {

                    if (null == actor.label) {
                        if (guard <= 0) {
                            throw new IllegalStateException();
                        }
                        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
                    } else {
                        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = actor.label;
                    }

                    return 1;
                }
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gr.bg(" + ')');
        }
    }
    /** Reads a Huffman-compressed string of at most maxLength bytes: the same as readStringBuffer. */
    static String readCompressed(Buffer buffer, int maxLength, int guard) {
        return readStringBuffer(buffer, maxLength, guard);
    }

    /** Reads a Huffman-compressed string of at most maxLength bytes: the same as readStringBuffer. */
    static String readString(Buffer buffer, int maxLength, int guard) {
        return readStringBuffer(buffer, maxLength, guard);
    }


    static String readStringBuffer(Buffer buffer, int maxLength, int guard) {
        try {
            try {
                // The length prefix is clamped to maxLength: a prefix of 300 with maxLength 80
                // decodes 80 bytes, provided guard is below -146571119.
                int length = buffer.readSmartShort(328266967);
                if (length > maxLength) {
                    if (guard >= -146571119) {
                        throw new IllegalStateException();
                    }

                    length = maxLength;
                }

                byte[] chars = new byte[length];
                // The position advances by the codec's returned count, scaled, not by length.
                buffer.position += PacketStringCodec.codec.decodeInto(buffer.data, buffer.position * -288102741, chars, 0, length, (byte) -101) * 1044177923;
                return Buffer.decodeString(chars, 0, length, 494584227);
            } catch (Exception e) {
                return "Cabbage";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gr.ae(" + ')');
        }
    }

    /**
     * For each non-null MusicRequest in Channels.activeEntities, stops playback, releases its
     * voices, and sets volume and offset to 0. It then passes that request's archive id and end
     * tick to every PixelSink in Channels.listeners. A guard above -1125700205 is required once
     * either loop runs.
     */
    public static void resetSceneLinks(int guard) {
        try {
            Iterator entryIt = Channels.activeEntities.iterator();

            while (entryIt.hasNext()) {
                if (guard <= -1125700205) {
                    throw new IllegalStateException();
                }

                MusicRequest entry = (MusicRequest) entryIt.next();
                if (null == entry) {
                    continue;

                }

                entry.streamInfo.stopPlayback(-1419109649);
                entry.streamInfo.releaseAllVoices(-288102741);
                entry.streamInfo.setVolume(0, -749887613);
                entry.streamInfo.offset = 0;
                // Both values are read once per entry and shared by all of that entry's listener
                // calls.
                int archiveId = entry.archiveId * -1590447159;
                int endTick = 1760165625 * entry.endTick;
                Iterator listenerIt = Channels.listeners.iterator();

                while (listenerIt.hasNext()) {
                    if (guard <= -1125700205) {
                        throw new IllegalStateException();
                    }

                    PixelSink sink = (PixelSink) listenerIt.next();
                    sink.plot(archiveId, endTick, (byte) 41);
                }
            }

            // The collection is cleared only after iteration ends, so it does not change while its
            // iterator is in use.
            Channels.activeEntities.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gr.ab(" + ')');
        }
    }
}
