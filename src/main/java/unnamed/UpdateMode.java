/*
 * Defines three keyed constants that keep their code and index in scaled form, and parses the
 * bit-packed update packet that maintains a world view's list of NpcActor entries.
 * readEntityUpdates reads one BitPacketBuffer in fixed stages. First, existing entries are kept,
 * moved or dropped. Then new entries are added, the buffer is byte-aligned, and each entry queued
 * in client.listIds has its mask blocks read in a fixed order. Entries marked for removal collect
 * in client.pendingIds and are cleared at the end unless a later stage revived them. The parser
 * shares client.pendingCount, client.listCount and the NpcActor key counters, and it checks the
 * buffer position against client.packetWriter.serverPacketLength before calling client.finish.
 */
package unnamed;

/**
 * Each instance carries a code and an index that the constructor sets once; ONE, TWO and ZERO are
 * the only instances this class creates.
 */
public class UpdateMode implements KeyedConstant {

    /**
     * Holds the constructor's code argument multiplied by a fixed factor, not the raw argument, so
     * code that reads it directly sees the scaled value.
     */
    public final int code;

    /**
     * ONE, ZERO and TWO are created during class initialization in their textual order, and each
     * passes the same number as both code and index.
     */
    static final UpdateMode ONE = new UpdateMode(1, 1);

    static int counter;

    static final UpdateMode ZERO = new UpdateMode(0, 0);
    /**
     * Stored scaled like code; getCount and getValue multiply it by another fixed factor when it
     * is read, so both accessors return the same product.
     */
    final int index;

    static final int LIMIT = 51;

    /**
     * Sets the shared WorldInfo.cursor to 0 before IntStack.takeEntry runs, so the entry is taken
     * with the cursor at its start.
     */
    static WorldInfo load(int id) {
        try {
            WorldInfo.cursor = 0;
            return IntStack.takeEntry((byte) -28);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrapException with a tag
            // naming this method, so callers receive the wrapped form and not the raw exception.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("pv.aa(").append(')').toString());
        }
    }

    public static final UpdateMode TWO = new UpdateMode(2, 2);

    static final int FLAG_COUNT = 3;

    /**
     * Returns the stored index times a fixed factor; getValue computes the same product, so the
     * two accessors cannot disagree.
     */
    @Override
    public int getCount() {
        return index * -1062104369;
    }

    /**
     * Builds a new array on each call in the order ONE, TWO, ZERO, which differs from the order
     * the fields are declared; a caller may change the returned array without affecting other
     * callers.
     */
    public static UpdateMode[] values() {
        return new UpdateMode[]{ONE, TWO, ZERO};
    }

    @Override
    public int getValue(int id) {
        try {
            return index * -1062104369;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("pv.ah(").append(')').toString());
        }
    }

    /**
     * Returns the same three constants in the same order as values(), in a new array on each call.
     */
    public static UpdateMode[] copyValues() {
        return new UpdateMode[]{ONE, TWO, ZERO};
    }

    /**
     * Same contents and order as values(); each call allocates its own array.
     */
    public static UpdateMode[] cloneValues() {
        return new UpdateMode[]{ONE, TWO, ZERO};
    }

    /**
     * Same contents and order as values(); each call allocates its own array.
     */
    public static UpdateMode[] allValues() {
        return new UpdateMode[]{ONE, TWO, ZERO};
    }

    /**
     * Same contents and order as values(); each call allocates its own array.
     */
    public static UpdateMode[] constants() {
        return new UpdateMode[]{ONE, TWO, ZERO};
    }

    /**
     * Both arguments are multiplied by fixed factors before they are stored, so code and index
     * hold scaled values rather than the arguments themselves.
     */
    UpdateMode(int code, int index) {
        this.code = code * -1062758737;
        this.index = index * 237777967;
    }

    // Reads removals, moves, newly added entries and the per-entry update masks from the bit buffer.
    static final void readEntityUpdates(WorldViewImpl context, boolean flag, BitPacketBuffer buffer, int guard) {
        // prepare runs before the try block, so an exception it throws reaches the caller
        // unwrapped, while everything after it is wrapped with this method's tag.
        client.prepare(context, flag, buffer);
        try {
            // Both queues start empty for this packet: pendingIds gathers entries to remove, and
            // listIds gathers entries whose mask blocks are read after byte alignment.
            client.pendingCount = 0;
            client.listCount = 0;
            // Marks the bit position that the readBits calls below start from; every bit read up
            // to the alignment step depends on it.
            buffer.markBitOffset(1914814782);
            // The first 8 bits say how many of the currently listed entries the packet describes;
            // listed entries past that count are removed. Example: with 10 listed and a count of
            // 7, the entries at positions 7, 8 and 9 go to pendingIds.
            int count = buffer.readBits(8, (short) 3916);
            if (count < context.npcIds.getTop(769598618)) {
                if (guard >= 1086968845) {
                    throw new IllegalStateException();
                }
                for (int idx = count; idx < context.npcIds.getTop(769598618); idx++) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    int id = context.npcIds.getAt(idx, (byte) -93);
                    // Each trailing id is written into pendingIds at a slot taken from the updated
                    // pendingCount, so the cleanup loop at the end visits it; pendingFlag marks
                    // the actor for removal unless a later stage clears the flag.
                    client.pendingIds[(client.pendingCount -= 1845660407) * 1532930361 - 1] = id;
                    ((NpcActor) context.npcs.lookup(id)).pendingFlag = true;
                }
            }
            // The packet may not describe more entries than are listed; a larger count aborts the
            // whole update, and the exception is wrapped by the catch below.
            if (count > context.npcIds.getTop(769598618)) {
                if (guard >= 1086968845) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException("");
            }
            // From here the list is rebuilt: each of the first count ids is read by position with
            // getAt and pushed back with pushInto only if the entry stays, so entries given mode 3
            // are not pushed back.
            context.npcIds.resetShort((short) 1700);
            for (int idx = 0; idx < count; idx++) {
                if (guard >= 1086968845) {
                    throw new IllegalStateException();
                }
                int id = context.npcIds.getAt(idx, (byte) -2);
                NpcActor polygon = (NpcActor) context.npcs.lookup(id);
                // A 0 bit means no change for this entry: its id is pushed back and nothing more
                // is read for it.
                if (0 == buffer.readBits(1, (short) 3916)) {
                    IntStack.pushInto(context.npcIds, id, -1564521230);
                } else {
                    // After a 1 bit, a 2-bit mode follows. Mode 0 keeps the entry and queues its
                    // masks. Mode 1 passes one 3-bit value to setMode, mode 2 passes one or two
                    // such values, and mode 3 removes the entry.
                    int mode = buffer.readBits(2, (short) 3916);
                    if (mode == 0) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        IntStack.pushInto(context.npcIds, id, 515773320);
                        // A mode-0 entry is always queued in listIds, so mode 0 requests a mask
                        // block without any step data.
                        client.listIds[(client.listCount += 1739582633) * -1598982247 - 1] = id;
                    } else if (mode == 1) {
                        IntStack.pushInto(context.npcIds, id, 47588575);
                        // One 3-bit value goes to setMode with MoveSpeed.COMPAT; the next bit
                        // decides whether the entry's mask block is read later.
                        polygon.setMode(buffer.readBits(3, (short) 3916), MoveSpeed.COMPAT, (byte) 20);
                        if (buffer.readBits(1, (short) 3916) == 1) {
                            client.listIds[(client.listCount += 1739582633) * -1598982247 - 1] = id;
                        }
                    } else if (2 == mode) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        IntStack.pushInto(context.npcIds, id, -1860783756);
                        // A 1 bit here means two 3-bit values, each passed to setMode with
                        // MoveSpeed.LEGACY in the order read; a 0 bit means a single value passed
                        // with MoveSpeed.MODERN.
                        if (buffer.readBits(1, (short) 3916) == 1) {
                            polygon.setMode(buffer.readBits(3, (short) 3916), MoveSpeed.LEGACY, (byte) 20);
                            polygon.setMode(buffer.readBits(3, (short) 3916), MoveSpeed.LEGACY, (byte) 20);
                        } else {
                            polygon.setMode(buffer.readBits(3, (short) 3916), MoveSpeed.MODERN, (byte) 20);
                        }
                        // As in mode 1, one more bit decides whether the entry is queued in
                        // listIds for the mask stage.
                        if (1 == buffer.readBits(1, (short) 3916)) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            client.listIds[(client.listCount += 1739582633) * -1598982247 - 1] = id;
                        }
                    } else if (3 == mode) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        // Mode 3 records the id in pendingIds without pushing it back, so the
                        // entry leaves the rebuilt list; pendingFlag lets the final loop clear the
                        // actor.
                        client.pendingIds[(client.pendingCount -= 1845660407) * 1532930361 - 1] = id;
                        polygon.pendingFlag = true;
                    }
                }
            }
            // Reads new entries until the end-of-list id appears or too few bits remain in the
            // packet.
            while (true) {
                int bits = 16;
                int mask = 1 << bits;
                // The loop ends when fewer than bits + 12 = 28 bits remain before the packet end
                // given by serverPacketLength.
                if (buffer.getBitsLeft(client.packetWriter.serverPacketLength * -2064826411, -1336986911) < bits + 12) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    break;
                }
                // Each new entry begins with a 16-bit id; the value mask - 1 = 65535 marks the end
                // of the list and is handled by the else branch.
                int mode = buffer.readBits(bits, (short) 3916);
                if (mode != mask - 1) {
                    int created = 0;
                    // An id already present in context.npcs reuses its actor, so an entry removed
                    // above and added back here keeps its object; only an unknown id gets a new
                    // NpcActor stored under that id.
                    NpcActor polygon = (NpcActor) context.npcs.lookup(mode);
                    if (null == polygon) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        polygon = new NpcActor(mode);
                        context.npcs.put(polygon, mode);
                        // created stays 1 only for a fresh actor; it decides below whether the
                        // facing fields are set and whether the position snaps.
                        created = 1;
                    }
                    IntStack.pushInto(context.npcIds, mode, 128849312);
                    // Pushing the id and clearing pendingFlag together means an entry sent to
                    // pendingIds earlier in this packet survives the final cleanup.
                    polygon.pendingFlag = false;
                    polygon.floor = context.id * -1703700167;
                    // A set bit queues the new entry in listIds, so its mask block is read after
                    // alignment like those of existing entries.
                    if (buffer.readBits(1, (short) 3916) == 1) {
                        client.listIds[(client.listCount += 1739582633) * -1598982247 - 1] = mode;
                    }
                    // The 3-bit read indexes client.colorTable, so only its first 8 entries can be
                    // chosen; the value is used only when the actor is new.
                    int startValue = client.colorTable[buffer.readBits(3, (short) 3916)];
                    if (created != 0) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        // The chained assignment gives orientation, facing and queuedFace their
                        // start values from the same table value, each through its own factor.
                        polygon.facing = (polygon.orientation = startValue * -863820067) * -519928507;
                        polygon.queuedFace = -1002783513 * polygon.facing;
                    }
                    int dy;
                    // flag selects 8-bit deltas (range -128 to 127) or 6-bit deltas (range -32 to
                    // 31); dy is read before dx, so swapping these reads would swap the axes.
                    if (flag) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        dy = buffer.readBits(8, (short) 3916);
                        // Turns the unsigned 8-bit read into a signed value: 200 becomes 200 - 256
                        // = -56, while 127 stays 127.
                        if (dy > 127) {
                            dy -= 256;
                        }
                    } else {
                        dy = buffer.readBits(6, (short) 3916);
                        // Same conversion for 6 bits: 40 becomes 40 - 64 = -24, while 31 stays 31.
                        if (dy > 31) {
                            if (guard >= 1086968845) {
                                client.finish(context, flag, buffer);
                                return;
                            }
                            dy -= 64;
                        }
                    }
                    int dx;
                    if (flag) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        dx = buffer.readBits(8, (short) 3916);
                        // Same 8-bit sign conversion as for dy: 255 becomes -1.
                        if (dx > 127) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            dx -= 256;
                        }
                    } else {
                        dx = buffer.readBits(6, (short) 3916);
                        // Same 6-bit sign conversion as for dy: 63 becomes -1.
                        if (dx > 31) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            dx -= 64;
                        }
                    }
                    boolean hasExtra = false;
                    // A set bit means 32 more bits follow; they are read and discarded so that the
                    // later fields start at the right bit.
                    if (buffer.readBits(1, (short) 3916) == 1) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        hasExtra = true;
                    }
                    boolean readExtra = hasExtra;
                    if (readExtra) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        buffer.readBits(32, (short) 3916);
                    }
                    // spanBit comes before the 14-bit definition id because the packet carries
                    // them in this order; 14 bits allow definition ids from 0 to 16383.
                    int spanBit = buffer.readBits(1, (short) 3916);
                    // The definition is passed to setDefinition and also stored in config, and
                    // copyConfig then runs on the actor; later mask blocks take their color and
                    // texture counts from config, so config must be set here.
                    NpcDefinition definition = AudioOutputProvider.loadNodeDefinition(buffer.readBits(14, (short) 3916), (byte) 48);
                    polygon.setDefinition(definition);
                    polygon.config = definition;
                    FlagSource.copyConfig(polygon, -1669006166);
                    // When the actor's turnSpeed reads as zero after the definition is applied,
                    // startB is reset to 0.
                    if (0 == 571563593 * polygon.turnSpeed) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        polygon.startB = 0;
                    }
                    boolean snap;
                    // The position snaps when spanBit is 1 or the actor is new; only an existing
                    // actor with spanBit 0 gets snap false.
                    if (1 != spanBit) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        if (created == 0) {
                            snap = false;
                        } else {
                            if (guard >= 1086968845) {
                                client.finish(context, flag, buffer);
                                return;
                            }
                            snap = true;
                        }
                    } else {
                        snap = true;
                    }
                    boolean snapSpan = snap;
                    // The target is an offset from the local player's first path point: with
                    // pathX[0] = 3200 and dx = -24, the x passed to setSpan is 3176.
                    polygon.setSpan(ActorManager.localPlayer.pathX[0] + dx, ActorManager.localPlayer.pathY[0] + dy, snapSpan, (byte) -53);
                } else {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    break;
                }
            }
            // Moves the read position to the next whole byte, because every mask block below is
            // read with byte-level methods and would be misaligned otherwise.
            buffer.alignToByteChecked(712226996);
            // Entries are handled in the order they were queued in listIds, which must match the
            // order of their mask blocks in the packet.
            for (int idx = 0; idx < -1598982247 * client.listCount; idx++) {
                if (guard >= 1086968845) {
                    throw new IllegalStateException();
                }
                int entryId = client.listIds[idx];
                NpcActor polygon = (NpcActor) context.npcs.lookup(entryId);
                // The first mask byte can chain up to three more. Bit 0x4 asks for a second byte
                // in bits 8-15, 0x4000 then asks for a third in bits 16-23, and 0x80000 asks for a
                // fourth in bits 24-31. Example: bytes 0x04 then 0x40 give mask 0x4004, so a third
                // byte is read.
                int mask = Buffer.readOpcode(buffer, 1458974663);
                if ((mask & 0x4) != 0) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    mask += Buffer.readOpcode(buffer, 1458974663) << 8;
                }
                if (0 != (mask & 0x4000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    mask += Buffer.readOpcode(buffer, 1458974663) << 16;
                }
                if (0 != (mask & 0x80000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    mask += Buffer.readOpcode(buffer, 1458974663) << 24;
                }
                // Blocks are read in the fixed order of these if statements, not in bit order;
                // moving or removing a block changes which bytes every later block and every later
                // entry reads.
                if (0 != (mask & 0x800000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Each of effectCount entries is four smart shorts passed to addEffect
                    // together with the current game cycle; a count of 0 reads nothing more.
                    int effectCount = Buffer.readNegatedUbyteStatic(buffer, -2138151233);
                    if (effectCount > 0) {
                        for (int n = 0; n < effectCount; n++) {
                            int effectId = buffer.readSmartShort(-317240501);
                            int effectArg = buffer.readSmartShort(-35563121);
                            int effectDelay = buffer.readSmartShort(1782430910);
                            int effectParam = buffer.readSmartShort(-2005770996);
                            polygon.addEffect(effectId, effectArg, client.gameCycle * -41736171, effectDelay, effectParam, (byte) 89);
                        }
                    }
                }
                if (0 != (mask & 0x2000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Reads a string from the buffer and hands it to setText.
                    polygon.setText(Buffer.readStringStatic(buffer, 1991678747), (short) -29226);
                }
                if (0 != (mask & 0x80)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Each entry's first smart short picks its layout. 32767 is followed by the
                    // real id, its arg and two discarded values. 32766 gives id -1 with no arg.
                    // Any other value is the id itself and is followed by its arg. Every entry
                    // then ends with a delay and calls addEffect with 4 as its fifth argument.
                    int effectCount = Buffer.readNegatedUbyteStatic(buffer, -1953041114);
                    if (effectCount > 0) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        for (int n = 0; n < effectCount; n++) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int effectId = buffer.readSmartShort(961822191);
                            int effectArg = -1;
                            if (effectId == 32767) {
                                effectId = buffer.readSmartShort(-298246716);
                                effectArg = buffer.readSmartShort(-495024398);
                                buffer.readSmartShort(1867182485);
                                buffer.readSmartShort(-1387955741);
                            } else if (effectId != 32766) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                effectArg = buffer.readSmartShort(96443496);
                            } else {
                                effectId = -1;
                            }
                            int effectDelay = buffer.readSmartShort(-1386373583);
                            polygon.addEffect(effectId, effectArg, -41736171 * client.gameCycle, effectDelay, 4, (byte) 120);
                        }
                    }
                    // A second list follows in the same block. A subArg of 32767 removes subId
                    // through removeEffect. Otherwise a value and a max byte follow, and a current
                    // byte is read only when subArg > 0; else current equals max. Example: subArg
                    // 0 with max 20 gives current 20 without another read.
                    int subCount = Buffer.readOpcode(buffer, 1458974663);
                    if (subCount > 0) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        for (int n = 0; n < subCount; n++) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int subId = buffer.readSmartShort(-504691705);
                            int subArg = buffer.readSmartShort(-1520959250);
                            if (subArg != 32767) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                int subValue = buffer.readSmartShort(-1414770458);
                                int subMax = Buffer.readOpcode(buffer, 1458974663);
                                int subCurrent = subArg > 0 ? buffer.readUbyteOffset2(-826592359) : subMax;
                                polygon.addSub(subId, -41736171 * client.gameCycle, subArg, subValue, subMax, subCurrent, -726103497);
                            } else {
                                polygon.removeEffect(subId, (byte) 36);
                            }
                        }
                    }
                }
                if (0 != (mask & 0x8000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Reads one int with readIntAltOrder and stores it in levelOverride in scaled
                    // form.
                    polygon.levelOverride = buffer.readIntAltOrder(1203835435) * 1128655151;
                }
                if ((mask & 0x100000) != 0) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Each pair is a key byte, a signed short and an int split in two. With packed
                    // 0x00030005 the high half is 3 and the low half is 5; since >> keeps the
                    // sign, a negative packed value gives a negative high half.
                    int pairCount = Buffer.readOpcode(buffer, 1458974663);
                    for (int n = 0; n < pairCount; n++) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        int pairKey = Buffer.readOpcode(buffer, 1458974663);
                        int pairValue = buffer.readUshortOffsetSigned((byte) -73);
                        int packed = buffer.readIntBe(-1157503258);
                        int high = packed >> 16;
                        int low = packed & 0xffff;
                        polygon.addPair(pairKey, pairValue, high, low, (byte) -44);
                    }
                }
                if (0 != (mask & 0x40000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // A slot mask of 0 clears all slots; otherwise bit n selects slot n. Example:
                    // 0x05 reads slots 0 and 2 and leaves slots 1 and 3 to 7 at -1 in both arrays
                    // passed to setArrays.
                    int slotMask = Buffer.readOpcode(buffer, 1458974663);
                    if (slotMask == 0) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        polygon.clearAll(-11167934);
                    } else {
                        int[] slotIds = new int[8];
                        short[] slotValues = new short[8];
                        for (int slot = 0; slot < 8; slot++) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            if ((slotMask & 1 << slot) != 0) {
                                slotIds[slot] = buffer.readSmartIntNullable(1067098418);
                                slotValues[slot] = (short) buffer.readSmartShortSigned(-1573620387);
                            } else {
                                slotIds[slot] = -1;
                                slotValues[slot] = -1;
                            }
                        }
                        polygon.setArrays(slotIds, slotValues, (short) -3109);
                    }
                }
                if (0 != (mask & 0x400)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Bit 0x1 clears through clearFlags and reads nothing else. Otherwise bits
                    // 0x2, 0x4, 0x8 and 0x10 each add one optional part, and a part whose bit is
                    // clear stays null or false in the override.
                    int animFlags = Buffer.readNegatedUbyteStatic(buffer, -1991686176);
                    if (1 == (animFlags & 0x1)) {
                        polygon.clearFlags(2103634538);
                    } else {
                        int[] ids = null;
                        if (2 == (animFlags & 0x2)) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int idCount = buffer.readSmallUnsigned(805049);
                            ids = new int[idCount];
                            for (int n = 0; n < idCount; n++) {
                                if (guard >= 1086968845) {
                                    client.finish(context, flag, buffer);
                                    return;
                                }
                                int raw = buffer.readUshortLeAlt(-2135124140);
                                int value;
                                // 65535 stands for -1, so real ids in this list range from 0 to
                                // 65534.
                                if (raw == 65535) {
                                    if (guard >= 1086968845) {
                                        throw new IllegalStateException();
                                    }
                                    value = -1;
                                } else {
                                    value = raw;
                                }
                                int entry = value;
                                ids[n] = entry;
                            }
                        }
                        short[] colors = null;
                        if ((animFlags & 0x4) == 4) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            // The color count is not in the packet but comes from the current
                            // config's colorToReplaceWith length, or 0 when that is null. The 0x10
                            // block that replaces the definition is read later in this loop, so
                            // the count uses the definition in effect before it.
                            int colorCount = 0;
                            if (null != polygon.config.colorToReplaceWith) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                colorCount = (polygon.config.colorToReplaceWith).length;
                            }
                            colors = new short[colorCount];
                            for (int n = 0; n < colorCount; n++) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                colors[n] = (short) buffer.readUshortOffsetSigned((byte) -73);
                            }
                        }
                        short[] textures = null;
                        if ((animFlags & 0x8) == 8) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            // Like the colors, the texture count comes from config, and when
                            // textureToReplaceWith is null no texture values are read.
                            int textureCount = 0;
                            if (polygon.config.textureToReplaceWith != null) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                textureCount = (polygon.config.textureToReplaceWith).length;
                            }
                            textures = new short[textureCount];
                            for (int n = 0; n < textureCount; n++) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                textures[n] = (short) buffer.readUshortLeAlt(-2115146032);
                            }
                        }
                        boolean replace = false;
                        if ((animFlags & 0x10) != 0) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            boolean flagSet;
                            // replace is true only when the byte equals 1; any other value leaves
                            // it false.
                            if (buffer.readSmallUnsigned(676206161) == 1) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                flagSet = true;
                            } else {
                                flagSet = false;
                            }
                            replace = flagSet;
                        }
                        // Each request takes a new key from NpcActor.nextId, while the 0x1000 and
                        // 0x20000 blocks draw from the separate nextIdB counter.
                        long key = (NpcActor.nextId += 2022821883) * -1877417165 - 1;
                        // setAnimation receives one NpcModelOverride that holds the key and
                        // whichever parts were present.
                        polygon.setAnimation(new NpcModelOverride(key, ids, colors, textures, replace), (byte) 47);
                    }
                }
                if (0 != (mask & 0x100)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // The four offsets use four different byte read forms in this order; changing
                    // any form or the order misreads the movement data.
                    polygon.moveStartX = (buffer.readSignedByteOffset2(1685762257) * 1074811917);
                    polygon.moveStartY = (buffer.readSignedByteOffset2(1977768833) * 2046250635);
                    polygon.moveEndX = (buffer.readSignedByteComplement(1434193555) * 1312735787);
                    polygon.moveEndY = (buffer.readNegatedByte(1701630942) * -1452583809);
                    int delayStart = buffer.readUshortOffsetSigned((byte) -3);
                    int delayEnd = buffer.readUshortLe(431102802);
                    int heading = buffer.readShortOffsetUnsigned(-2134401589);
                    // Start and end cycles are offsets from the current game cycle: a delayStart
                    // of 30 at cycle 1000 gives a start cycle of 1030.
                    polygon.moveStartCycle = (delayStart + -41736171 * client.gameCycle) * -755388681;
                    polygon.moveEndCycle = (delayEnd + -41736171 * client.gameCycle) * 1488070493;
                    polygon.moveDirection = heading * -79769593;
                    // tick and startTick restart at 0 so the new movement begins from its first
                    // tick.
                    polygon.tick = 0;
                    polygon.startTick = 0;
                    // The first path point is added to each offset in the same scaled form, so the
                    // stored start and end become absolute positions: pathX[0] = 50 and a start
                    // offset of -2 give 48.
                    polygon.moveStartX += 1074811917 * polygon.pathX[0];
                    polygon.moveStartY += polygon.pathY[0] * 2046250635;
                    polygon.moveEndX += 1312735787 * polygon.pathX[0];
                    polygon.moveEndY += -1452583809 * polygon.pathY[0];
                }
                if ((mask & 0x800) != 0) {
                    int step = buffer.readUbyteOffset2(519476584);
                    // A single unsigned byte is passed to setStep.
                    polygon.setStep(step, 724282388);
                }
                if ((mask & 0x200000) != 0) {
                    // Each of the 15 bits from 0x1 to 0x4000 replaces one sequence with a 16-bit
                    // read, and a clear bit takes the value from config instead. Reads follow bit
                    // order, so 0x5 reads the turn-left and walk values and takes the rest from
                    // the definition.
                    int overrideFlags = buffer.readIntBeAlt(172738877);
                    int durationA;
                    if (0 != (overrideFlags & 0x1)) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        durationA = buffer.readUshortLeAlt(-2111541525);
                    } else {
                        // When the bit is clear, the definition's value is converted between the
                        // factors the two fields are stored with.
                        durationA = polygon.config.turnLeftSequence * -1964444749;
                    }
                    polygon.turnLeftSequence = durationA * 4227863;
                    int durationB;
                    if (0 != (overrideFlags & 0x2)) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        durationB = buffer.readUshortLe(431102802);
                    } else {
                        durationB = 230293623 * polygon.config.turnRightSequence;
                    }
                    polygon.turnRightSequence = durationB * -252446261;
                    int durationC;
                    if (0 != (overrideFlags & 0x4)) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        durationC = buffer.readUshortLeAlt(-2084988088);
                    } else {
                        durationC = polygon.config.walkSequence * 45409267;
                    }
                    polygon.walkSequence = durationC * 2102159401;
                    // Bit 0x8 chooses between a read and the definition's walkBackSequence, in the
                    // same way as the blocks above.
                    int speedA = 0 != (overrideFlags & 0x8) ? buffer.readUshortLeAlt(-2141210348) : polygon.config.walkBackSequence * 1239477021;
                    polygon.walkBackSequence = speedA * 1703988809;
                    int priority;
                    if ((overrideFlags & 0x10) != 0) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        priority = buffer.readUshortLeAlt(-2136779052);
                    } else {
                        priority = 157725601 * polygon.config.walkLeftSequence;
                    }
                    polygon.walkLeftSequence = priority * 1528975321;
                    int speedB = 0 != (overrideFlags & 0x20) ? buffer.readUshortOffsetSigned((byte) 41) : polygon.config.walkRightSequence * -1739291957;
                    polygon.walkRightSequence = speedB * 1322914863;
                    int speedC;
                    if ((overrideFlags & 0x40) != 0) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        speedC = buffer.readUshortLe(431102802);
                    } else {
                        speedC = polygon.config.runSequence * -1948313099;
                    }
                    polygon.runSequence = speedC * -394869829;
                    int speedD;
                    if ((overrideFlags & 0x80) != 0) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        speedD = buffer.readUshortLe(431102802);
                    } else {
                        speedD = polygon.config.runBackSequence * 1534909619;
                    }
                    polygon.runBackSequence = speedD * 2071430633;
                    int speedE;
                    if (0 != (overrideFlags & 0x100)) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        speedE = buffer.readShortOffsetUnsigned(-2140952290);
                    } else {
                        speedE = -1820101153 * polygon.config.runLeftSequence;
                    }
                    polygon.runLeftSequence = speedE * -2117800521;
                    int speedF;
                    if ((overrideFlags & 0x200) != 0) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        speedF = buffer.readUshortOffsetSigned((byte) 30);
                    } else {
                        speedF = 231823787 * polygon.config.runRightSequence;
                    }
                    polygon.runRightSequence = speedF * -888938361;
                    int speedG;
                    if (0 != (overrideFlags & 0x400)) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        speedG = buffer.readUshortLe(431102802);
                    } else {
                        speedG = -108918505 * polygon.config.crawlSequence;
                    }
                    polygon.crawlSequence = speedG * 608600569;
                    int speedH;
                    if ((overrideFlags & 0x800) != 0) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        speedH = buffer.readUshortLeAlt(-2105752881);
                    } else {
                        speedH = polygon.config.crawlBackSequence * 89223847;
                    }
                    polygon.crawlBackSequence = speedH * 1885298899;
                    int speedI;
                    if ((overrideFlags & 0x1000) != 0) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        speedI = buffer.readUshortOffsetSigned((byte) -70);
                    } else {
                        speedI = 1743932647 * polygon.config.crawlLeftSequence;
                    }
                    polygon.crawlLeftSequence = speedI * -768879567;
                    int speedJ;
                    if ((overrideFlags & 0x2000) != 0) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        speedJ = buffer.readUshortOffsetSigned((byte) 21);
                    } else {
                        speedJ = polygon.config.crawlRightSequence * 1946924371;
                    }
                    polygon.crawlRightSequence = speedJ * -1056670299;
                    int speedK;
                    if (0 != (overrideFlags & 0x4000)) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        speedK = buffer.readUshortLe(431102802);
                    } else {
                        speedK = polygon.config.standSequence * 29191145;
                    }
                    // Bit 0x4000 fills idleSequence, with the definition's standSequence as its
                    // default.
                    polygon.idleSequence = speedK * -501134565;
                }
                if ((mask & 0x1000) != 0) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    int flags4 = buffer.readSmallUnsigned(2052290500);
                    // Same layout as the 0x400 block, but the entries are stored through
                    // NpcActor.setEntry and resetEntry and keyed from nextIdB. The color and
                    // texture read forms also differ.
                    if (1 == (flags4 & 0x1)) {
                        NpcActor.resetEntry(polygon, (byte) 96);
                    } else {
                        int[] ids = null;
                        if ((flags4 & 0x2) == 2) {
                            // The id count here is read with readSmallUnsigned, and each id with
                            // readUshortLeAlt, where 65535 again stands for -1.
                            int idCount = buffer.readSmallUnsigned(-694401892);
                            ids = new int[idCount];
                            for (int n = 0; n < idCount; n++) {
                                if (guard >= 1086968845) {
                                    client.finish(context, flag, buffer);
                                    return;
                                }
                                int raw = buffer.readUshortLeAlt(-2119755292);
                                int value;
                                if (raw == 65535) {
                                    if (guard >= 1086968845) {
                                        throw new IllegalStateException();
                                    }
                                    value = -1;
                                } else {
                                    value = raw;
                                }
                                int entry = value;
                                ids[n] = entry;
                            }
                        }
                        short[] colors = null;
                        if ((flags4 & 0x4) == 4) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int colorCount = 0;
                            if (polygon.config.colorToReplaceWith != null) {
                                colorCount = (polygon.config.colorToReplaceWith).length;
                            }
                            colors = new short[colorCount];
                            for (int n = 0; n < colorCount; n++) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                // Colors in this block use readShortOffsetUnsigned, unlike the
                                // 0x400 block, so the two blocks cannot share one reader.
                                colors[n] = (short) buffer.readShortOffsetUnsigned(-2144611451);
                            }
                        }
                        short[] textures = null;
                        if (8 == (flags4 & 0x8)) {
                            if (guard >= 1086968845) {
                                client.finish(context, flag, buffer);
                                return;
                            }
                            int textureCount = 0;
                            if (polygon.config.textureToReplaceWith != null) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                textureCount = (polygon.config.textureToReplaceWith).length;
                            }
                            textures = new short[textureCount];
                            for (int n = 0; n < textureCount; n++) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                textures[n] = (short) buffer.readUshortLe(431102802);
                            }
                        }
                        boolean replace = false;
                        if ((flags4 & 0x10) != 0) {
                            if (guard >= 1086968845) {
                                client.finish(context, flag, buffer);
                                return;
                            }
                            boolean flagSet;
                            if (buffer.readUbyteOffset2(1389308117) == 1) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                flagSet = true;
                            } else {
                                flagSet = false;
                            }
                            replace = flagSet;
                        }
                        // The key comes from NpcActor.nextIdB, which advances on each call, and
                        // setEntry stores the override instead of setAnimation.
                        NpcActor.setEntry(polygon, new NpcModelOverride((NpcActor.nextIdB -= 853547413) * -538143165 - 1, ids, colors, textures, replace), (byte) 1);
                    }
                }
                // The do-while(false) lets break leave the 0x40 handling early without skipping
                // the mask blocks after it.
                do {
                    if (0 != (mask & 0x40)) {
                        int sequenceId = buffer.readShortOffsetUnsigned(-2144731694);
                        // 65535 stands for no sequence and becomes -1.
                        if (sequenceId == 65535) {
                            sequenceId = -1;
                        }
                        int sequenceDelay = Buffer.readNegatedUbyteStatic(buffer, -1990726798);
                        SequenceDefinition statusBlock = polygon.protocol.getSequence((byte) -106);
                        // When the same sequence is already running, restartMode 1 resets the
                        // state and sets a new delay, restartMode 2 only resets the frame time,
                        // and any other mode leaves it running unchanged.
                        if (sequenceId == ActorBase.currentCursor(polygon, (short) 27769) && -1 != sequenceId) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int restartMode = statusBlock.restartMode * -2037546215;
                            if (restartMode == 1) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                polygon.protocol.reset(-816847388);
                                polygon.sequenceDelay = sequenceDelay * 342156199;
                            }
                            if (2 == restartMode) {
                                SequenceState.resetFrameTime(polygon.protocol, (byte) 91);
                            }
                        } else {
                            // A sequence id of -1 is applied without the priority check, so a
                            // request for no sequence is never blocked by the running one.
                            if (-1 != sequenceId) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                if (polygon.protocol.hasSequence(67640307)) {
                                    // a lower-priority sequence does not replace the running one
                                    if (ScriptRunner.lookup(sequenceId, -68207368).priorityRange * -4073031 < statusBlock.priorityRange * -4073031) {
                                        break;
                                    }
                                    if (guard >= 1086968845) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                            // Applying a sequence resets the state, stores the delay and copies
                            // the current tick into startTick, in this order.
                            polygon.protocol.applySequence(sequenceId, 205906255);
                            polygon.protocol.reset(789977960);
                            polygon.sequenceDelay = sequenceDelay * 342156199;
                            polygon.startTick = -1784741129 * polygon.tick;
                        }
                    }
                } while (false);
                if ((mask & 0x2) != 0) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // The values are read and discarded so the following blocks start at the right
                    // byte.
                    buffer.readUshortOffsetSigned((byte) 12);
                    buffer.readIntSwapped(-1271178968);
                }
                if (0 != (mask & 0x1)) {
                    // targetIndex is built from an unsigned short for the low 16 bits and a byte
                    // for bits 16-23, and commitKey runs after each write.
                    polygon.targetIndex = buffer.readShortOffsetUnsigned(-2141039046) * 1139701043;
                    polygon.commitKey(-1);
                    polygon.targetIndex += (Buffer.readNegatedUbyteStatic(buffer, -1877384227) << 16) * 1139701043;
                    polygon.commitKey(-1);
                    // 16777215 is 0xFFFFFF, the value formed when both parts are at their maximum
                    // (65535 plus 255 shifted by 16); in that case targetIndex is replaced with
                    // the constant stored below.
                    if (polygon.targetIndex * -893219333 == 16777215) {
                        polygon.targetIndex = -1139701043;
                        polygon.commitKey(-1);
                    }
                }
                if ((mask & 0x10000) != 0) {
                    if (guard >= 1086968845) {
                        client.finish(context, flag, buffer);
                        return;
                    }
                    // queuedFace takes a little-endian unsigned short; faceOnMove is true only
                    // when the next byte equals 1.
                    polygon.queuedFace = (buffer.readUshortLe(431102802) * 1211876567);
                    boolean bool = false;
                    if (buffer.readSmallUnsigned(1826879891) == 1) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        bool = true;
                    }
                    polygon.faceOnMove = bool;
                }
                if ((mask & 0x20) != 0) {
                    if (guard >= 1086968845) {
                        client.finish(context, flag, buffer);
                        return;
                    }
                    // The string is stored in nameA, then clearName runs and resetKey is set.
                    polygon.nameA = Buffer.readStringStatic(buffer, 694179289);
                    polygon.clearName(-1);
                    polygon.resetKey = -1713198356;
                }
                if ((mask & 0x1000000) != 0) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Same layout as the list in the 0x80 block, but max is read with
                    // readUbyteOffset2 and current with readNegatedUbyteStatic.
                    int subCount = Buffer.readOpcode(buffer, 1458974663);
                    if (subCount > 0) {
                        if (guard >= 1086968845) {
                            client.finish(context, flag, buffer);
                            return;
                        }
                        for (int n = 0; n < subCount; n++) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int subId = buffer.readSmartShort(1969146407);
                            int subArg = buffer.readSmartShort(-1986245642);
                            if (32767 != subArg) {
                                int subValue = buffer.readSmartShort(1256445737);
                                int subMax = buffer.readUbyteOffset2(1321441501);
                                int current;
                                if (subArg > 0) {
                                    if (guard >= 1086968845) {
                                        throw new IllegalStateException();
                                    }
                                    current = Buffer.readNegatedUbyteStatic(buffer, -2006307238);
                                } else {
                                    current = subMax;
                                }
                                int subCurrent = current;
                                polygon.addSub(subId, client.gameCycle * -41736171, subArg, subValue, subMax, subCurrent, 998776537);
                            } else {
                                polygon.removeEffect(subId, (byte) 36);
                            }
                        }
                    }
                }
                if (0 != (mask & 0x20000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Same structure as the 0x1000 block, but each id is a full 32-bit int from
                    // readIntAltOrder, so no 65535 check applies.
                    int animFlags = Buffer.readOpcode(buffer, 1458974663);
                    if ((animFlags & 0x1) == 1) {
                        if (guard >= 1086968845) {
                            throw new IllegalStateException();
                        }
                        NpcActor.resetEntry(polygon, (byte) 97);
                    } else {
                        int[] ids = null;
                        if ((animFlags & 0x2) == 2) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int idCount = buffer.readSmallUnsigned(-369186119);
                            ids = new int[idCount];
                            for (int n = 0; n < idCount; n++) {
                                ids[n] = buffer.readIntAltOrder(-388233887);
                            }
                        }
                        short[] colors = null;
                        if (4 == (animFlags & 0x4)) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int colorCount = 0;
                            if (null != polygon.config.colorToReplaceWith) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                colorCount = (polygon.config.colorToReplaceWith).length;
                            }
                            colors = new short[colorCount];
                            for (int n = 0; n < colorCount; n++) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                colors[n] = (short) buffer.readShortOffsetUnsigned(-2137207001);
                            }
                        }
                        short[] textures = null;
                        if (8 == (animFlags & 0x8)) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            int textureCount = 0;
                            if (polygon.config.textureToReplaceWith != null) {
                                textureCount = (polygon.config.textureToReplaceWith).length;
                            }
                            textures = new short[textureCount];
                            for (int n = 0; n < textureCount; n++) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                textures[n] = (short) buffer.readShortOffsetUnsigned(-2144927765);
                            }
                        }
                        boolean replace = false;
                        if (0 != (animFlags & 0x10)) {
                            if (guard >= 1086968845) {
                                client.finish(context, flag, buffer);
                                return;
                            }
                            boolean flagSet;
                            if (Buffer.readOpcode(buffer, 1458974663) == 1) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                flagSet = true;
                            } else {
                                flagSet = false;
                            }
                            replace = flagSet;
                        }
                        // The key again comes from nextIdB, so the 0x1000 and 0x20000 blocks draw
                        // keys from the same counter.
                        long key = (NpcActor.nextIdB -= 853547413) * -538143165 - 1;
                        NpcActor.setEntry(polygon, new NpcModelOverride(key, ids, colors, textures, replace), (byte) 1);
                    }
                }
                if ((mask & 0x10) != 0) {
                    // The definition is replaced in the middle of the entry: blocks read after
                    // this one, such as 0x400000, see the new config for their color and texture
                    // counts, while earlier blocks saw the old one.
                    NpcDefinition definition = AudioOutputProvider.loadNodeDefinition(buffer.readUshortOffsetSigned((byte) 45), (byte) 102);
                    polygon.setDefinition(definition);
                    polygon.config = definition;
                    FlagSource.copyConfig(polygon, -1669006166);
                }
                if ((mask & 0x200) != 0) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // The color start and end are game-cycle offsets read as two differently
                    // ordered shorts, and the four tint bytes use four read forms before setTint
                    // receives them.
                    polygon.colorStart = (client.gameCycle * -41736171 + buffer.readUshortLe(431102802)) * -175154285;
                    polygon.colorEnd = (client.gameCycle * -41736171 + buffer.readUshortLeAlt(-2137443699)) * 377428063;
                    byte tintA = buffer.readByte(-1893288534);
                    byte tintB = buffer.readSignedByteOffset2(1897316626);
                    byte tintC = buffer.readSignedByteComplement(228151541);
                    byte tintD = (byte) buffer.readSmallUnsigned(97376648);
                    polygon.tint.setTint(tintA, tintB, tintC, tintD);
                }
                if (0 != (mask & 0x8)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Three values are read and discarded to keep the byte position right for the
                    // next block.
                    buffer.readShortOffsetUnsigned(-2144842611);
                    buffer.readUshortLe(431102802);
                    buffer.readUbyteOffset2(1811842398);
                }
                if (0 != (mask & 0x400000)) {
                    if (guard >= 1086968845) {
                        throw new IllegalStateException();
                    }
                    // Same structure as the 0x400 block: bit 0x1 clears through clearFlags, ids
                    // are 4-byte ints after a one-byte count, and the key comes from nextId.
                    int animFlags = buffer.readUbyteOffset2(557891817);
                    if ((animFlags & 0x1) == 1) {
                        polygon.clearFlags(1685252499);
                    } else {
                        int[] ids = null;
                        if (2 == (animFlags & 0x2)) {
                            if (guard >= 1086968845) {
                                client.finish(context, flag, buffer);
                                return;
                            }
                            int idCount = buffer.readUbyteOffset2(303412530);
                            ids = new int[idCount];
                            for (int n = 0; n < idCount; n++) {
                                if (guard >= 1086968845) {
                                    client.finish(context, flag, buffer);
                                    return;
                                }
                                ids[n] = buffer.readIntBe(-1381115453);
                            }
                        }
                        short[] colors = null;
                        if ((animFlags & 0x4) == 4) {
                            if (guard >= 1086968845) {
                                client.finish(context, flag, buffer);
                                return;
                            }
                            int colorCount = 0;
                            if (null != polygon.config.colorToReplaceWith) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                colorCount = (polygon.config.colorToReplaceWith).length;
                            }
                            colors = new short[colorCount];
                            for (int n = 0; n < colorCount; n++) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                colors[n] = (short) buffer.readUshortLe(431102802);
                            }
                        }
                        short[] textures = null;
                        if (8 == (animFlags & 0x8)) {
                            int textureCount = 0;
                            if (null != polygon.config.textureToReplaceWith) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                textureCount = (polygon.config.textureToReplaceWith).length;
                            }
                            textures = new short[textureCount];
                            for (int n = 0; n < textureCount; n++) {
                                textures[n] = (short) buffer.readShortOffsetUnsigned(-2141358762);
                            }
                        }
                        boolean replace = false;
                        if (0 != (animFlags & 0x10)) {
                            if (guard >= 1086968845) {
                                throw new IllegalStateException();
                            }
                            boolean flagSet;
                            if (buffer.readSmallUnsigned(800252378) == 1) {
                                if (guard >= 1086968845) {
                                    throw new IllegalStateException();
                                }
                                flagSet = true;
                            } else {
                                flagSet = false;
                            }
                            replace = flagSet;
                        }
                        long key = (NpcActor.nextId += 2022821883) * -1877417165 - 1;
                        polygon.setAnimation(new NpcModelOverride(key, ids, colors, textures, replace), (byte) -100);
                    }
                }
            }
            // Only actors whose pendingFlag is still set are cleared; an id added back in the
            // new-entry loop had its flag cleared and is skipped.
            for (int idx = 0; idx < 1532930361 * client.pendingCount; idx++) {
                if (guard >= 1086968845) {
                    throw new IllegalStateException();
                }
                int entryId = client.pendingIds[idx];
                NpcActor polygon = (NpcActor) context.npcs.lookup(entryId);
                if (polygon.pendingFlag) {
                    if (guard >= 1086968845) {
                        client.finish(context, flag, buffer);
                        return;
                    }
                    // Clearing runs in three steps: setDefinition receives null, config is set to
                    // null, and reset runs on the actor.
                    polygon.setDefinition((NpcDefinition) null);
                    polygon.config = null;
                    polygon.reset();
                }
            }
            // Every byte of the packet must be used: when the position differs from
            // serverPacketLength, the exception message joins both values with Checker.DELIMITER.
            if (buffer.position * -288102741 != -2064826411 * client.packetWriter.serverPacketLength) {
                if (guard >= 1086968845) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException(new StringBuilder().append(buffer.position * -288102741).append(Checker.DELIMITER).append(-2064826411 * client.packetWriter.serverPacketLength).toString());
            }
            // finish runs on success here and on each early return above, so prepare and finish
            // stay paired.
            client.finish(context, flag, buffer);
        } catch (RuntimeException e) {
            // Any RuntimeException from the parsing, including the count and length checks, is
            // rethrown wrapped with this method's tag.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("pv.ey(").append(')').toString());
        }
    }
}
