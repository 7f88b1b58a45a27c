/*
 * Clan or friends-chat member that keeps two cached three-state flags, each held as a JsonUtil
 * instance: INSTANCE_1 means not yet worked out, INSTANCE_2 means the name was found, INSTANCE_3
 * means it was not. rank2 follows whether the name is a key in the friends store of
 * InterfaceHandler.defaultFont, and savedRank follows the ignores store. Each query method
 * recomputes its flag only while it is INSTANCE_1. The reset methods set it back to INSTANCE_1 so
 * that the next query looks it up again. The class also holds static helpers for the keep-alive
 * timer, world-entity update packets, a size formula and typed value lookup.
 */
package unnamed;

import java.io.IOException;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.clan.ClanChannelMember;

public class ClanMember extends Buddy implements FriendsChatMember, ClanChannelMember {

    static final int VALUE_FOUR = 4;
    /**
     * Cached ignores-list result; it starts out unresolved (INSTANCE_1).
     */
    JsonUtil savedRank = JsonUtil.INSTANCE_1;
    /**
     * Cached friends-list result; it starts out unresolved (INSTANCE_1).
     */
    JsonUtil rank2 = JsonUtil.INSTANCE_1;

    static final int VALUE_ONE = 1;

    /**
     * Sets rank2 to INSTANCE_2 when the member's name is in the friends store, otherwise to
     * INSTANCE_3. The in-class callers pass dummy values other than -848040323, so the guard on
     * the found branch does not fire for them.
     */
    public static void updateRank(ClanMember member, int dummy) {
        if (member == null) {
            member.clearRankChecked(dummy);
        } else {
            try {
                JsonUtil state;
                if (NameableStore.containsKeyOf(InterfaceHandler.defaultFont.friends, member.name, (short) -10006)) {
                    if (dummy == -848040323) {
                        throw new IllegalStateException();
                    }
                    state = JsonUtil.INSTANCE_2;
                } else {
                    state = JsonUtil.INSTANCE_3;
                }
                member.rank2 = state;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "ql.ai(" + ')');
            }
        }
    }

    public static void refreshSavedRank(ClanMember member) {
        // Same lookup as refreshRank but without the dummy guard or the exception wrapping.
        member.savedRank = NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, member.name, (short) -12812) ? JsonUtil.INSTANCE_2 : JsonUtil.INSTANCE_3;
    }


    /**
     * Resolves rank2 on first use, then reports whether the name was found in friends. Any dummy
     * other than the constant throws, whether the flag was unresolved or found.
     */
    public final boolean isRankActive(int dummy) {
        try {
            if (JsonUtil.INSTANCE_1 == this.rank2) {
                if (dummy != 180553709) {
                    throw new IllegalStateException();
                }

                updateRank(this, -1794908323);
            }

            if (JsonUtil.INSTANCE_2 == this.rank2) {
                if (dummy != 180553709) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.aj(" + ')');
        }
    }

    /**
     * Reads savedRank in the same lazy way. The guard throws unless dummy is above 2070823177, and
     * it fires both when the flag is resolved here and when it is found.
     */
    public final boolean isSavedRankHolder(int dummy) {
        try {
            if (JsonUtil.INSTANCE_1 == this.savedRank) {
                if (dummy <= 2070823177) {
                    throw new IllegalStateException();
                }

                refreshRank((byte) 38);
            }

            if (this.savedRank == JsonUtil.INSTANCE_2) {
                if (dummy <= 2070823177) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.ah(" + ')');
        }
    }

    public final boolean isSavedRankActive() {
        if (JsonUtil.INSTANCE_1 == this.savedRank) {
            this.refreshRank((byte) -53);
        }
        return this.savedRank == JsonUtil.INSTANCE_2;
    }


    /**
     * Marks savedRank unresolved, so the next saved-rank query searches the ignores store again.
     */
    public static void clearSavedRank(ClanMember member) {
        if (member == null) {
            member.clearSavedRankAlt();
        }
        member.savedRank = JsonUtil.INSTANCE_1;
    }

    /**
     * Recomputes rank2 at once from the friends store, without waiting for the flag to become
     * unresolved.
     */
    void updateRankFromFlags() {
        rank2 = NameableStore.containsKeyOf(InterfaceHandler.defaultFont.friends, name, (short) -16228) ? JsonUtil.INSTANCE_2 : JsonUtil.INSTANCE_3;
    }

    /**
     * Sets savedRank from the ignores store. It throws only when dummy is 2 and the name is
     * present, and the in-class callers pass 38 or -53.
     */
    void refreshRank(byte dummy) {
        try {
            JsonUtil state;
            if (NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, this.name, (short) -30159)) {
                if (dummy == 2) {
                    throw new IllegalStateException();
                }
                state = JsonUtil.INSTANCE_2;
            } else {
                state = JsonUtil.INSTANCE_3;
            }
            this.savedRank = state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.ae(" + ')');
        }
    }

    /**
     * Same answer as isRankHolder and isRankHolder2: true only when the name is found in friends.
     * The result is resolved and cached on the first call.
     */
    public static boolean isRankOwner(ClanMember member) {
        if (JsonUtil.INSTANCE_1 == member.rank2) {
            updateRank(member, 153310816);
        }
        return JsonUtil.INSTANCE_2 == member.rank2;
    }


    void setRankNone() {
        this.rank2 = JsonUtil.INSTANCE_1;
    }

    void refreshRankAlt() {
        this.rank2 = NameableStore.containsKeyOf(InterfaceHandler.defaultFont.friends, name, (short) -14191) ? JsonUtil.INSTANCE_2 : JsonUtil.INSTANCE_3;
    }

    public static boolean isRankHolder(ClanMember member) {
        if (JsonUtil.INSTANCE_1 == member.rank2) {
            updateRank(member, -56542443);
        }
        return JsonUtil.INSTANCE_2 == member.rank2;
    }

    void setRankNone2() {
        this.rank2 = JsonUtil.INSTANCE_1;
    }

    void setRankNone3() {
        this.rank2 = JsonUtil.INSTANCE_1;
    }

    /**
     * Looks the id up directly in the manager's table and returns whatever that lookup yields.
     */
    public static WorldViewImpl findPlayer(WorldViewManager manager, int id) {
        return manager.table.get(id);
    }

    /**
     * Counts down a scaled counter held in packetWriter.writeOffset. While its scaled value is
     * below 50 and alive is false, the method returns without sending. Otherwise it zeroes the
     * counter and, when no earlier write failed and a socket exists, queues a KEEP_ALIVE packet
     * and flushes the queue.
     */
    static final void processTimeout(boolean alive, int dummy) {
        try {
            WorldMapLoc.doNothing(1591481779);
            client.packetWriter.writeOffset -= 1131991125;
            if (client.packetWriter.writeOffset * -1545448701 < 50) {
                if (dummy >= 1185229020) {
                    throw new IllegalStateException();
                }
                if (!alive) {
                    if (dummy >= 1185229020) {
                        throw new IllegalStateException();
                    }
                    return;
                }
            }

            client.packetWriter.writeOffset = 0;
            if (!client.writeFailed && client.packetWriter.getSocket(1710684033) != null) {
                if (dummy >= 1185229020) {
                    // A dummy at or above the threshold ends the call after the counter reset but
                    // before anything is queued.
                    return;
                }
                MessageData packet = MessageFactory.createBuffer(MessageType.KEEP_ALIVE, client.packetWriter.cipher, (byte) -7);
                client.packetWriter.addPacket(packet, (byte)-92);

                try {
                    PacketWriter.flushQueueStatic(client.packetWriter, -1611148800);
                } catch (IOException e) {
                    // A failed flush sets writeFailed, which blocks every later keep-alive attempt
                    // until something clears the flag.
                    client.writeFailed = true;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.db(" + ')');
        }
    }

    void setRankNone4() {
        this.rank2 = JsonUtil.INSTANCE_1;
    }

    public final boolean isRankHolder2() {
        if (JsonUtil.INSTANCE_1 == this.rank2) {
            updateRank(this, -885364931);
        }
        return JsonUtil.INSTANCE_2 == this.rank2;
    }

    @Override
    public FriendsChatRank getRank() {
        return FriendsChatRank.valueOf(getRank2());
    }

    /**
     * The member's role byte in a clan channel (read before the rank).
     */
    byte role;

    /**
     * The member's name (its normalized form orders the channel's member index).
     */
    NameBuffer getNameCodec() {
        return this.name;
    }

    ClanMember() {
    }

    void clearSavedRankAlt() {
        this.savedRank = JsonUtil.INSTANCE_3;
    }

    void resetSavedRank() {
        this.savedRank = JsonUtil.INSTANCE_1;
    }

    /**
     * Brings player.worldEntityIds in line with an update packet. The packet holds a count of ids
     * to keep, then one update per kept id, then new entities until the packet length is used up.
     * After the last new entity, client.finishWorldUpdate is called. Callers must pass a dummy
     * below -260107062, or the guards throw or end the call early.
     */
    static void readFriendsList(WorldViewImpl player, BitPacketBuffer buffer, int dummy) {
        try {
            int limit = Buffer.readOpcode(buffer, 1458974663);
            // Ids at or past limit are dropped. Each of their NPCs in client.entityIndex is
            // removed, then the view is removed from client.worldViews and the WorldEntity node is
            // removed.
            if (limit < player.worldEntityIds.size(769598618)) {
                for (int index = limit; index < player.worldEntityIds.size(769598618); index++) {
                    if (dummy >= -260107062) {
                        throw new IllegalStateException();
                    }
                    int childId = player.worldEntityIds.get(index, (byte) 111);
                    WorldViewImpl child = client.worldViews.find(childId, 2126548105);
                    if (child == null) {
                        if (dummy >= -260107062) {
                            throw new IllegalStateException();
                        }
                    } else {
                        for (int slot = 0; slot < client.entityIndex.count * 603907057; slot++) {
                            int entityId = client.entityIndex.ids[slot];
                            client.entityIndex.remove((NpcActor) child.npcs.get(entityId), 656414729);
                        }
                        WorldViewManager.removeEntity(client.worldViews, childId, (byte) -24);
                    }
                    WorldEntity target = (WorldEntity) player.worldEntities.get(childId);
                    if (target != null) {
                        if (dummy >= -260107062) {
                            throw new IllegalStateException();
                        }
                        target.remove();
                    }
                }
            }

            // The packet may not keep more ids than the list holds.
            if (limit > player.worldEntityIds.size(769598618)) {
                if (dummy >= -260107062) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException("");
            }
            player.worldEntityIds.clear((short) 4243);
            NodeContext context = new NodeContext();
            for (int index = 0; index < limit; index++) {
                if (dummy >= -260107062) {
                    throw new IllegalStateException();
                }
                int childId = player.worldEntityIds.get(index, (byte) -2);
                WorldEntity target = (WorldEntity) player.worldEntities.get(childId);
                int updateType = Buffer.readOpcode(buffer, 1458974663);
                // Update type 0 removes the entity in the same way as the dropped ids, and its id
                // is not pushed back, so it leaves the list.
                if (0 == updateType) {
                    WorldViewImpl child = client.worldViews.find(childId, 2087417748);
                    if (null == child) {
                        if (dummy >= -260107062) {
                            throw new IllegalStateException();
                        }
                    } else {
                        for (int slot = 0; slot < client.entityIndex.count * 603907057; slot++) {
                            if (dummy >= -260107062) {
                                client.finishWorldUpdate(player, buffer);
                                return;
                            }
                            int entityId = client.entityIndex.ids[slot];
                            client.entityIndex.remove((NpcActor) child.npcs.get(entityId), 1330530802);
                        }
                        WorldViewManager.removeEntity(client.worldViews, childId, (byte) 24);
                    }
                    if (null != target) {
                        if (dummy >= -260107062) {
                            throw new IllegalStateException();
                        }
                        target.remove();
                    }
                } else {
                    // Any type other than 0 keeps the id. Types other than 1 also decode a new
                    // context, starting from a copy of the target's current one. Type 2 attaches
                    // the target to the player with that context, and any other such type updates
                    // it in place.
                    IntStack.pushInto(player.worldEntityIds, childId, 1817885315);
                    if (1 != updateType) {
                        if (dummy >= -260107062) {
                            throw new IllegalStateException();
                        }
                        context.copyFrom(WorldEntity.contextOf(target, 2016904020), (byte) 75);
                        ContextDecoder.decode(buffer, context, 1036425221);
                        if (updateType == 2) {
                            if (dummy >= -260107062) {
                                throw new IllegalStateException();
                            }
                            target.attach(player, context, -763232700);
                        } else {
                            target.update(context, (byte) -55);
                        }
                    }
                    // Every kept entity then reads one more byte, which is passed on as its slot
                    // update.
                    ItemSlotUpdater.applySlotUpdate(target, buffer, Buffer.readOpcode(buffer, 1458974663), -1112541996);
                }
            }

            // New entities repeat until no bytes of the current server packet remain.
            while (buffer.bytesRemaining(-2064826411 * client.packetWriter.serverPacketLength, -791888765) > 0) {
                if (dummy >= -260107062) {
                    throw new IllegalStateException();
                }
                int childId = buffer.readShortEncoded(431102802);
                // For revisions below 237 the id read from the packet is one lower, so it is
                // raised by 1.
                if (VersionInfo.revision * -522197821 < 237) {
                    if (dummy >= -260107062) {
                        throw new IllegalStateException();
                    }
                    childId++;
                }
                int typeId = buffer.readIntEncoded(-765836447);
                int levelIndex = buffer.readByteEncoded(-1274704442);
                int dimensions = buffer.readByteEncoded(-1645050561);
                int slotValue = buffer.readByteEncoded(-450015043);
                IntStack.pushInto(player.worldEntityIds, childId, 1064090013);
                // The dimensions byte holds two 4-bit sizes in tiles, each scaled by 8. For
                // example, 0x32 gives 3 * 8 = 24 and 2 * 8 = 16.
                WorldViewImpl child = GameOption.requestDataStream(childId, (dimensions >> 4 & 15) * 8, (dimensions & 15) * 8, (byte) -103);
                WorldEntity target = new WorldEntity(childId, child);
                player.worldEntities.put(target, childId);
                target.id = -1180466019 * childId;
                target.parentId = -1945744895 * player.id;
                target.setType(WorldEntityDefinition.load(typeId), 1399829774);
                OnlineNameComparator.applyTransform(buffer, target.context, 0, 0, -2094774648);
                target.attach(player, target.context, 858809236);
                // The level byte selects among ZERO, LOW and HIGH by key through
                // HintArrowState.findByKey.
                target.setLevel((Level) HintArrowState.findByKey(new Level[]{Level.ZERO, Level.LOW, Level.HIGH}, levelIndex, -775334890), 812154256);
                ItemSlotUpdater.applySlotUpdate(target, buffer, slotValue, 1558517480);
            }

            client.finishWorldUpdate(player, buffer);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.aq(" + ')');
        }
    }

    /**
     * Same check as isSavedRankActive: the flag is resolved from the ignores store if needed, then
     * tested for INSTANCE_2.
     */
    public final boolean isSavedRankOwner() {
        if (JsonUtil.INSTANCE_1 == this.savedRank) {
            this.refreshRank((byte) 38);
        }
        return this.savedRank == JsonUtil.INSTANCE_2;
    }


    /**
     * Clears rank2 back to unresolved; dummy is not used.
     */
    void reset(byte dummy) {
        try {
            rank2 = JsonUtil.INSTANCE_1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.az(" + ')');
        }
    }

    /**
     * Clears savedRank back to unresolved; dummy is not used.
     */
    void refresh(int dummy) {
        try {
            savedRank = JsonUtil.INSTANCE_1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.aq(" + ')');
        }
    }

    /**
     * Sets savedRank, not rank2, to INSTANCE_3. This records the name as absent from ignores
     * without a lookup.
     */
    void clearRankChecked(int dummy) {
        try {
            savedRank = JsonUtil.INSTANCE_3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.aq(" + ')');
        }
    }

    /**
     * Computes 2 raised to (7 + level / 256), then truncates. Level 0 gives 128, level 256 gives
     * 256, and level 128 gives 2^7.5, about 181.02, so 181.
     */
    static int computeSizeFromLevel(int level, short dummy) {
        try {
            return (int) Math.pow(2.0D, (double) (7.0F + (float) level / 256.0F));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.bt(" + ')');
        }
    }

    /**
     * An ordinal of -1 yields null without any lookup. Any other value selects a ValueType by key
     * and pops a value of that type.
     */
    static Object decodeLinkedObject(int typeOrdinal, int dummy) {
        try {
            return typeOrdinal == -1 ? null : NpcDefinition.popValueOfType2((ValueType) HintArrowState.findByKey(ValueType.typeArray((byte) -25), typeOrdinal, -142406722), (byte) 25);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ql.cf(" + ')');
        }
    }
}
