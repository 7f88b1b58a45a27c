/*
 * Decodes world-entity sync packets into a world view and also runs several entity and script
 * helpers. applyPlayerSync and applyNpcSync read a kept count and drop the entities past it,
 * releasing the players of their nested world views. They then update or remove each kept entity
 * according to a per-entity mode, and spawn new entities until the packet's bits run out.
 * applyInteraction and applyTargetUpdate apply a name and an animation chosen by flag bits. The
 * remaining methods reverse a typed array in place, answer component-property opcodes through
 * Interpreter.intStack, and queue a player for drawing through the view's pathFinder.
 */
package unnamed;

public class UpdateProcessor {
    static PixelSprite[] cachedEntries;

    public static final int MASK_SIZE = 82;
    
    static final int MASK_DIRECTION = 3;
    static final int MASK_ANIMATION = 40;
    static final int MASK_ENTITY = 75;
    static final int MASK_APPEARANCE = 2;

    static void applyPlayerSync(WorldViewImpl playerCtx, BitPacketBuffer buffer) {
        // This count is how many of the previously listed entity ids stay, and it may not exceed
        // the current list size.
        int count = Buffer.readCount(buffer, 1458974663);

        // Entities past the kept count lose their nested context: each listed player is released,
        // then the context is removed from client.worldViews.
        if (count < playerCtx.worldEntityIds.size(769598618)) {
            for (int i = count; i < playerCtx.worldEntityIds.size(769598618); ++i) {
                int npcIndex = playerCtx.worldEntityIds.get(i, (byte) 62);
                WorldViewImpl other = client.worldViews.find(npcIndex, 2049670699);

                if (other != null) {
                    for (int j = 0; j < 603907057 * client.playerList.count; ++j) {
                        int playerIndex = client.playerList.ids[j];
                        client.playerList.release((PlayerActor) other.players.get(playerIndex), 425919562);
                    }

                    WorldViewManager.removeEntity(client.worldViews, npcIndex, (byte) 2);
                }

                // The entity object in this view is removed whether or not a nested view was found
                // for it.
                WorldEntity target1 = (WorldEntity) playerCtx.worldEntities.get(npcIndex);

                if (target1 != null) {
                    target1.remove();
                }
            }
        }

        // Only ids already in the list can be kept, so a larger count fails here, before the list
        // is cleared.
        if (count > playerCtx.worldEntityIds.size(769598618)) {
            throw new RuntimeException("");
        }

        // After this clear, the only ids put back are those passed to IndexLists.add below: kept
        // entities with a non-zero mode and newly spawned ones.
        playerCtx.worldEntityIds.clear((short) 4282);

        // One NodeContext is reused for every kept entity whose mode is 2 or higher.
        NodeContext nodeContext = new NodeContext();

        for (int i = 0; i < count; ++i) {
            int npcIndex = playerCtx.worldEntityIds.get(i, (byte) -2);
            WorldEntity target1 = (WorldEntity) playerCtx.worldEntities.get(npcIndex);
            // Mode 0 removes the entity and releases its nested view's players. Mode 1 keeps it
            // without a path, mode 2 attaches it with the decoded context, and any other value
            // updates it in place. Every non-zero mode then reads a count and applies slot
            // updates.
            int mode = Buffer.readCount(buffer, 1458974663);

            if (0 == mode) {
                WorldViewImpl other = client.worldViews.find(npcIndex, 1931274831);

                if (null != other) {
                    for (int j = 0; j < client.playerList.count * 603907057; ++j) {
                        int playerIndex = client.playerList.ids[j];
                        client.playerList.release((PlayerActor) other.players.get(playerIndex), -1153605897);
                    }

                    WorldViewManager.removeEntity(client.worldViews, npcIndex, (byte) -29);
                }

                if (null != target1) {
                    target1.remove();
                }
            } else {
                IndexLists.add(playerCtx.worldEntityIds, npcIndex, -317882766);

                if (1 != mode) {
                    // Copying the entity's own context in first sets the shared nodeContext to
                    // this entity's state before PathDecoder.decode reads into it, so nothing is
                    // carried over from the previous entity.
                    nodeContext.copyFrom(WorldEntity.contextOf(target1, 664029433), (byte) 67);
                    PathDecoder.decode(buffer, nodeContext, 568027711);

                    if (mode == 2) {
                        target1.attach(playerCtx, nodeContext, 190649532);
                    } else {
                        target1.update(nodeContext, (byte) -2);
                    }
                }

                ItemSlotUpdater.applySlotUpdate(target1, buffer, Buffer.readCount(buffer, 1458974663), -1921393633);
            }
        }

        // The remaining bits are measured against the server packet length, so the loop runs until
        // the packet is used up, with each pass reading one new entity.
        while (buffer.remainingBits(-2064826411 * client.packetWriter.serverPacketLength, -1661002987) > 0) {
            int index = buffer.readIndex(431102802);

            // When the revision read through VersionInfo is below 237, the index is raised by one;
            // for example, a read value of 4 becomes 5.
            if (VersionInfo.revision * -522197821 < 237) {
                ++index;
            }

            int node = buffer.readNodeId(67961613);
            int type = buffer.readUnsignedByte(493209666);
            // One byte carries two values in its nibbles: the high and the low four bits are each
            // multiplied by 8, so 0x23 gives 16 and 24 for requestDataStream.
            int packed = buffer.readUnsignedByte(1601517776);
            int spawnFlags = buffer.readUnsignedByte(1654344011);

            // The new id is added to the list before the entity is built, so the list keeps spawn
            // order.
            IndexLists.add(playerCtx.worldEntityIds, index, 172265188);

            WorldViewImpl player = GameOption.requestDataStream(index, 8 * (packed >> 4 & 15), 8 * (packed & 15), (byte) -45);
            WorldEntity target1 = new WorldEntity(index, player);

            // The entity is keyed by its index in worldEntities, and its id and parentId come from
            // the index and this view's id.
            playerCtx.worldEntities.put(target1, index);
            target1.id = index * -1180466019;
            target1.parentId = playerCtx.id * -1945744895;

            target1.setType(WorldEntityDefinition.load(node), 639181027);
            // The transform is read into the entity's own context, which is then attached; this is
            // the same step mode 2 takes for kept entities using the shared context.
            OnlineNameComparator.applyTransform(buffer, target1.context, 0, 0, -2053232053);
            target1.attach(playerCtx, target1.context, 475721846);

            // The type byte selects one of Level.ZERO, LOW or HIGH through
            // HintArrowState.findByKey.
            target1.setLevel((Level) HintArrowState.findByKey(new Level[]{Level.ZERO, Level.LOW, Level.HIGH}, type, 833491164), 812154256);
            // Unlike kept entities, new spawns take their slot-update flags from the spawnFlags
            // byte read above rather than from a separate count.
            ItemSlotUpdater.applySlotUpdate(target1, buffer, spawnFlags, 628890356);
        }
    }

    /**
     * This has the same structure and the same revision test on the new index as applyPlayerSync.
     */
    static void applyNpcSync(WorldViewImpl playerCtx, BitPacketBuffer buffer) {
        int count = Buffer.readCount(buffer, 1458974663);

        if (count < playerCtx.worldEntityIds.size(769598618)) {
            for (int i = count; i < playerCtx.worldEntityIds.size(769598618); ++i) {
                int npcIndex = playerCtx.worldEntityIds.get(i, (byte) -97);
                WorldViewImpl other = client.worldViews.find(npcIndex, 2060842383);

                if (other != null) {
                    for (int j = 0; j < client.playerList.count * 603907057; ++j) {
                        int playerIndex = client.playerList.ids[j];
                        client.playerList.release((PlayerActor) other.players.get(playerIndex), 2043636411);
                    }

                    WorldViewManager.removeEntity(client.worldViews, npcIndex, (byte) -10);
                }

                WorldEntity target1 = (WorldEntity) playerCtx.worldEntities.get(npcIndex);

                if (target1 != null) {
                    target1.remove();
                }
            }
        }

        // As in applyPlayerSync, this check runs only after any trailing entities have been
        // removed.
        if (count > playerCtx.worldEntityIds.size(769598618)) {
            throw new RuntimeException("");
        }

        playerCtx.worldEntityIds.clear((short) 6912);

        NodeContext nodeContext = new NodeContext();

        for (int i = 0; i < count; ++i) {
            int npcIndex = playerCtx.worldEntityIds.get(i, (byte) -12);
            WorldEntity target1 = (WorldEntity) playerCtx.worldEntities.get(npcIndex);
            int mode = Buffer.readCount(buffer, 1458974663);

            if (0 == mode) {
                WorldViewImpl other = client.worldViews.find(npcIndex, 1962949037);

                if (null != other) {
                    for (int j = 0; j < client.playerList.count * 603907057; ++j) {
                        int playerIndex = client.playerList.ids[j];
                        client.playerList.release((PlayerActor) other.players.get(playerIndex), -1332015627);
                    }

                    WorldViewManager.removeEntity(client.worldViews, npcIndex, (byte) -1);
                }

                if (null != target1) {
                    target1.remove();
                }
            } else {
                IndexLists.add(playerCtx.worldEntityIds, npcIndex, 1823643782);

                if (1 != mode) {
                    nodeContext.copyFrom(WorldEntity.contextOf(target1, 504741182), (byte) 92);
                    PathDecoder.decode(buffer, nodeContext, 1691883633);

                    if (mode == 2) {
                        target1.attach(playerCtx, nodeContext, 1016049218);
                    } else {
                        target1.update(nodeContext, (byte) -41);
                    }
                }

                ItemSlotUpdater.applySlotUpdate(target1, buffer, Buffer.readCount(buffer, 1458974663), -1085688187);
            }
        }

        // Spawning continues until no bits of the server packet remain.
        while (buffer.remainingBits(-2064826411 * client.packetWriter.serverPacketLength, 1104661582) > 0) {
            int index = buffer.readIndex(431102802);

            if (VersionInfo.revision * -522197821 < 237) {
                ++index;
            }

            int node = buffer.readNodeId(-1313456187);
            int type = buffer.readUnsignedByte(-40732817);
            int packed = buffer.readUnsignedByte(25374289);
            int spawnFlags = buffer.readUnsignedByte(-1470382573);

            IndexLists.add(playerCtx.worldEntityIds, index, -732429404);

            WorldViewImpl player = GameOption.requestDataStream(index, 8 * (packed >> 4 & 15), 8 * (packed & 15), (byte) -33);
            WorldEntity target1 = new WorldEntity(index, player);

            playerCtx.worldEntities.put(target1, index);
            target1.id = index * -1180466019;
            target1.parentId = playerCtx.id * -1945744895;

            target1.setType(WorldEntityDefinition.load(node), 734229250);
            OnlineNameComparator.applyTransform(buffer, target1.context, 0, 0, -2116613346);
            target1.attach(playerCtx, target1.context, -1656989182);

            target1.setLevel((Level) HintArrowState.findByKey(new Level[]{Level.ZERO, Level.LOW, Level.HIGH}, type, 2121949548), 812154256);
            ItemSlotUpdater.applySlotUpdate(target1, buffer, spawnFlags, -946396099);
        }
    }

    /**
     * The bit with value 2 in flags reads and sets a name. The bit with value 1 reads a two-byte
     * sequence id and a one-byte delay and applies them to target.sequence.
     */
    static void applyInteraction(WorldEntity target, BitPacketBuffer buffer, int flags) {
        if (0 != (flags & 2)) {
            String name = Buffer.readString(buffer, -2112111408);
            WorldEntity.setName(target, name, (byte) 1);
        }

        if (0 != (flags & 1)) {
            int type = buffer.readUnsignedShort(-2145859946);
            int value = buffer.readUnsignedByte(-1245577950);
            int id = type;

            // This compares against the same sentinel as applyTargetUpdate, which uses 65535
            // to clear the animation.
            if (65535 == id) {
                target.sequence.applySequence(-1, -1523668749);
                target.sequence.resetAll();
                target.animationDelay = value * -90298645;
            } else {
                // When a sequence is already playing, an incoming id equal to the current one is
                // treated as a restart, and a different id needs a priorityRange at least as high
                // as the current one's.
                SequenceDefinition entry = target.sequence.getSequence((byte) -72);

                if (entry != null) {
                    if (id == SequenceState.getSequenceId(target.sequence, (byte) 25)) {
                        // A restartMode of 1 resets the sequence and takes the new delay, 2 only
                        // resets the frame time, and any other value leaves it running. In all
                        // three cases the same id is not applied again.
                        int subtype = entry.restartMode * -2037546215;

                        if (subtype == 1) {
                            target.sequence.resetAll();
                            target.animationDelay = value * -90298645;
                        }

                        if (2 == subtype) {
                            SequenceState.resetFrameTime(target.sequence, (byte) 2);
                        }

                        return;
                    }

                    // A lower-priority request is dropped, leaving the current sequence and delay
                    // unchanged.
                    if (SequenceDefinition.loadStatusBlock(id).priorityRange * -4073031 < entry.priorityRange * -4073031) {
                        return;
                    }
                }

                // Reached when no sequence is playing or the new one has equal or higher priority,
                // so it replaces the current one and the delay is taken.
                target.sequence.applySequence(id, 222876807);
                target.sequence.resetAll();
                target.animationDelay = value * -90298645;
            }
        }
    }

    /**
     * Decodes flags exactly as applyInteraction does, in the same order, with the same restart and
     * priority rules.
     */
    static void applyTargetUpdate(WorldEntity target, BitPacketBuffer buffer, int flags) {
        if (0 != (flags & 2)) {
            String name = Buffer.readString(buffer, -2065547159);
            WorldEntity.setName(target, name, (byte) 1);
        }

        if (0 != (flags & 1)) {
            int type = buffer.readUnsignedShort(-2125153404);
            int value = buffer.readUnsignedByte(1140935689);
            int id = type;

            // 65535 is the all-ones unsigned short; it applies -1 and still stores the delay that
            // was read.
            if (65535 == id) {
                target.sequence.applySequence(-1, -1936046629);
                target.sequence.resetAll();
                target.animationDelay = value * -90298645;
            } else {
                SequenceDefinition entry = target.sequence.getSequence((byte) -102);

                if (entry != null) {
                    if (id == SequenceState.getSequenceId(target.sequence, (byte) 25)) {
                        int subtype = -2037546215 * entry.restartMode;

                        if (subtype == 1) {
                            target.sequence.resetAll();
                            target.animationDelay = value * -90298645;
                        }

                        if (2 == subtype) {
                            SequenceState.resetFrameTime(target.sequence, (byte) -51);
                        }

                        return;
                    }

                    if (SequenceDefinition.loadStatusBlock(id).priorityRange * -4073031 < entry.priorityRange * -4073031) {
                        return;
                    }
                }

                target.sequence.applySequence(id, -1227108096);
                target.sequence.resetAll();
                target.animationDelay = value * -90298645;
            }
        }
    }

    UpdateProcessor() throws Throwable {
        throw new Error();
    }

    /**
     * Calls MenuBitHelper.submitRequest on source, then reverses its first count entries in place,
     * picking int, long or object storage by source.type. A count of 0 or 1 returns at once. For
     * int or long data, check must not be -1192471343, or an IllegalStateException is thrown and
     * wrapped as cu.ad().
     */
    public static void reverseArray(CountSource source, int check) {
        try {
            MenuBitHelper.submitRequest(source, (byte) 92);
            int count = source.size(-234047272);
            if (count <= 1) {
                if (check == -1192471343) {
                    return;
                }

                return;
            }

            if (source.type == ValueType.INTEGER) {
                if (check == -1192471343) {
                    throw new IllegalStateException();
                }

                int[] ints = source.intValues((byte) 6);
                // The two indexes move toward each other until they meet. With count 4 this swaps
                // 0 with 3 and 1 with 2; with count 5 the middle element 2 stays where it is.
                int j = count - 1;

                for (int i = 0; i < j; ++i) {
                    int tmp = ints[i];

                    ints[i] = ints[j];
                    ints[j] = tmp;
                    --j;
                }
            } else if (source.type == ValueType.LONG) {
                if (check == -1192471343) {
                    throw new IllegalStateException();
                }

                long[] longs = source.longValues(-938596253);
                int j = count - 1;

                for (int i = 0; i < j; ++i) {
                    if (check == -1192471343) {
                        throw new IllegalStateException();
                    }

                    long tmp = longs[i];

                    longs[i] = longs[j];
                    longs[j] = tmp;
                    --j;
                }
            } else {
                // Object data is handed to ArrayReverser.reverse with the bounds 0 and count - 1.
                ArrayReverser.reverse(CountSource.objectValues(source, -50137351), 0, count - 1, -947751699);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ad(" + ')');
        }
    }

    /**
     * Reads a component id from Interpreter.intStack through Counter.counter and resolves it to an
     * actor via LayerIds.renderTarget. Opcodes 2500 to 2506 store one property value back on the
     * stack and return 1; any other opcode returns 2. For 2501 to 2506, check must not be
     * -883551797.
     */
    static int runIntOperation(int opcode, ClientScript cursor, boolean flag, int check) {
        try {
            // The stack read happens before the opcode test, so an unhandled opcode still consumes
            // one entry.
            Actor actor = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) -9);
            if (opcode == 2500) {
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.x * -631802605;
                return 1;
            } else if (opcode == 2501) {
                if (check == -883551797) {
                    throw new IllegalStateException();
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -2090935453 * actor.y;
                return 1;
            } else if (opcode == 2502) {
                if (check == -883551797) {
                    throw new IllegalStateException();
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.width * 1338785445;
                return 1;
            } else if (opcode == 2503) {
                if (check == -883551797) {
                    throw new IllegalStateException();
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 431093449 * actor.height;
                return 1;
            } else if (opcode == 2504) {
                if (check == -883551797) {
                    throw new IllegalStateException();
                }

                // hidden is stored as 1 for true and 0 for false.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.hidden ? 1 : 0;
                return 1;
            } else if (2505 == opcode) {
                if (check == -883551797) {
                    throw new IllegalStateException();
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.layer * -308871311;
                return 1;
            } else if (2506 == opcode) {
                if (check == -883551797) {
                    throw new IllegalStateException();
                }

                // Opcode 2506 stores the layer. When the layer is -1, it stores the key of the
                // first pending node whose interfaceId equals actor.packedId read and shifted
                // right by 16, for example 0x00A30005 gives 163. If no node matches, -1 stays.
                int value = actor.layer * -308871311;

                if (-1 == value) {
                    // No layer set: search the registry for the node of this component's group
                    Helper registry = LayerIds.renderTarget;
                    LinkedNode node = (LinkedNode) registry.pendingNodes.first();

                    while (true) {
                        if (null == node) {
                            break;
                        }

                        if (check == -883551797) {
                            throw new IllegalStateException();
                        }

                        if (node.interfaceId * 1446542667 == actor.packedId * -1433340435 >> 16) {
                            if (check == -883551797) {
                                throw new IllegalStateException();
                            }

                            // The node key is a long and is narrowed to int for the stack.
                            value = (int) node.key;
                            break;
                        }

                        node = (LinkedNode) registry.pendingNodes.next();
                    }
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = value;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.be(" + ')');
        }
    }

    /**
     * Queues a visible, non-hidden player at index for drawing in this view. It uses
     * pathFinder.addTimed while a timed overlay model is active and pathFinder.add otherwise. With
     * a check other than -224142588, the method throws or returns early at several points.
     */
    static void refreshEntity(WorldViewImpl playerCtx, int index, boolean forced, int check) {
        try {
            PlayerActor entity = (PlayerActor) playerCtx.players.get(index);

            if (entity != null) {
                if (check != -224142588) {
                    throw new IllegalStateException();
                }

                if (entity.isVisible(-703743016)) {
                    if (check != -224142588) {
                        throw new IllegalStateException();
                    }

                    if (!entity.hidden) {
                        if (check != -224142588) {
                            throw new IllegalStateException();
                        }


                        int plane = entity.plane * -994512471;

                        // ignoreOverlay starts false on each call and becomes true only in the
                        // crowded, forced, idle case below.
                        entity.ignoreOverlay = false;

                        // The forced check only runs when many players are present
                        checkLoad:
                        {
                            overLimit:
                            {
                                // With lowDetail on, more than 50 players lead to the forced
                                // check; otherwise it takes more than 200. So 80 players reach it
                                // only when lowDetail is on.
                                if (client.lowDetail) {
                                    if (client.playerList.count * 603907057 > 50) {
                                        break overLimit;
                                    }

                                    if (check != -224142588) {
                                        throw new IllegalStateException();
                                    }
                                }

                                if (603907057 * client.playerList.count <= 200) {
                                    break checkLoad;
                                }

                                if (check != -224142588) {
                                    throw new IllegalStateException();
                                }
                            }

                            if (forced) {
                                if (check != -224142588) {
                                    throw new IllegalStateException();
                                }

                                // An entity whose move state equals its idle sequence is marked to
                                // ignore its overlay.
                                if (entity.getMoveState(-712729749) == 1104680723 * entity.idleSequence) {
                                    if (check != -224142588) {
                                        return;
                                    }

                                    entity.ignoreOverlay = true;
                                }
                            }
                        }

                        // Fine coordinates shifted right by 7 give tile indices; for example, x
                        // 6464 gives tile 50.
                        int tileX = entity.x * 222126483 >> 7;
                        int tileY = 1232115851 * entity.y >> 7;

                        if (playerCtx.isInBounds(tileX, tileY, 328608478)) {
                            // The tag packs the entity index and this view's id with
                            // WorldMapArea.packKey and goes with the entity to either add call.
                            long tag = WorldMapArea.packKey(0, 0, 0, 0, false, -799710965 * entity.index, -982008075 * playerCtx.id, -979865556);

                            if (entity.overlayModel != null) {
                                if (check != -224142588) {
                                    throw new IllegalStateException();
                                }

                                // The timed path applies only while gameCycle is at or after
                                // overlayStartCycle and before overlayEndCycle; outside that
                                // window the plain add below is used.
                                if (-41736171 * client.gameCycle >= 1664409323 * entity.overlayStartCycle && client.gameCycle * -41736171 < entity.overlayEndCycle * -865678425) {
                                    if (check != -224142588) {
                                        return;
                                    }

                                    entity.ignoreOverlay = false;
                                    entity.overlayOffsetHeight = ChatSenderType.minimalCost(playerCtx, 222126483 * entity.x, entity.y * 1232115851, plane, entity.getFootprint(2131049614), (byte) 2) * -1304728867;
                                    entity.lastRenderCycle = client.cycle * 603616277;
                                    playerCtx.pathFinder.addTimed(plane, 222126483 * entity.x, entity.y * 1232115851, entity.overlayOffsetHeight * 1913634165, 60, entity, -1701584523 * entity.orientation, tag, -1695751063 * entity.minX, -1022525217 * entity.minY, entity.maxX * 1501171201, -1493300803 * entity.maxY);
                                    return;
                                }
                            }

                            // An entity exactly at a tile center, with both low 7 bits equal to 64
                            // (as x 6464 is), is added at most once per frameTick per tile,
                            // tracked in tileCycles. Off-center entities skip this check.
                            if ((222126483 * entity.x & 127) == 64) {
                                if (check != -224142588) {
                                    throw new IllegalStateException();
                                }

                                if ((1232115851 * entity.y & 127) == 64) {
                                    if (check != -224142588) {
                                        throw new IllegalStateException();
                                    }

                                    if (playerCtx.tileCycles[tileX][tileY] == -1905392289 * client.frameTick) {
                                        if (check != -224142588) {
                                            throw new IllegalStateException();
                                        }

                                        return;
                                    }

                                    playerCtx.tileCycles[tileX][tileY] = -1905392289 * client.frameTick;
                                }
                            }

                            // The draw height comes from ChatSenderType.minimalCost over the
                            // entity's footprint and plane, recomputed on every call.
                            entity.overlayOffsetHeight = ChatSenderType.minimalCost(playerCtx, 222126483 * entity.x, entity.y * 1232115851, plane, entity.getFootprint(2121004594), (byte) 2) * -1304728867;
                            entity.lastRenderCycle = 603616277 * client.cycle;
                            playerCtx.pathFinder.add(plane, entity.x * 222126483, 1232115851 * entity.y, 1913634165 * entity.overlayOffsetHeight, 60, entity, entity.orientation * -1701584523, tag, entity.dynamic);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.cm(" + ')');
        }
    }
}
