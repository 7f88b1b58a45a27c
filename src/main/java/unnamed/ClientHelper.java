/*
 * Static client helpers built around shared client state (frameTick, cycle, worlds, nearbyPlayers,
 * connection). One pass walks a world view's NPCs and adds those of a given draw priority to the
 * view's pathFinder, at most once per centred tile per frame tick. Another finds a nearby player
 * by display name and queues one of four player-action messages on the client connection, and
 * reports a chat message when no player matches. The remaining methods hook a wheel listener,
 * cancel an editor's pending task, allocate an array and forward chat text to
 * MidiPlaybackStream.addMessage. Runtime failures are rethrown through ErrorWrapper.wrapException
 * with a short tag.
 */
package unnamed;

import java.awt.Component;

public class ClientHelper {

    public static final int DEFAULT_LEVEL = 67;
    public int currentPlane;
    public int planeCount;
    static final String CACHE_INDEX_FILE_NAME = "main_file_cache.idx";
    public static final int MAX_RETRIES = 5;
    public int selectedIndex;
    static final int MAX_SLOTS = 22;

    /**
     * With a non-null accumulator, registers it as the component's mouse wheel listener so wheel
     * events reach it.
     */
    public static void addMouseWheelHandler(MouseWheelAccumulator accumulator, Component component) {
        if (accumulator == null) {
            accumulator.unbindWheel(component);
        } else {
            component.addMouseWheelListener(accumulator);
        }
    }

    /**
     * Walks every id in context.npcIds. Each NPC that is active, has the given renderPriority,
     * passes hasConfigs and lies on a tile inside the view is added to context.pathFinder. A guard
     * equal to -1277009352 throws IllegalStateException on the first iteration; any other value
     * lets every guard check pass.
     */
    static final void updateLocations(WorldViewImpl context, NpcDrawPriority source, int guard) {
        try {
            for (int i = 0; i < context.npcIds.size(769598618); ++i) {
                if (-1277009352 == guard) {
                    throw new IllegalStateException();
                }

                NpcActor polygon = (NpcActor)context.npcs.get(context.npcIds.getAt(i, (byte) -36));
                if (null != polygon && -1277009352 != guard && polygon.isActive(856090175) && polygon.config.renderPriority == source && polygon.config.hasConfigs((byte) -96) && -1277009352 != guard) {
                    int plane = context.plane * -634207825;
                    int tileX = PlaneTile.toTile(polygon.x * 222126483, -1539817287);
                    int tileY = PlaneTile.toTile(polygon.y * 1232115851, -478372210);
                    if (-1277009352 != guard && context.isInBounds(tileX, tileY, -1759010445)) {
                        // a single-tile polygon centred on its tile is added at most once per frame cycle
                        if (1 == polygon.size * 807998031 && (polygon.x * 222126483 & 127) == 64 && -1277009352 != guard && 64 == (polygon.y * 1232115851 & 127)) {
                            if (-1277009352 != guard && context.tileCycles[tileX][tileY] == -1905392289 * client.frameTick) {
                                continue;
                            }

                            // The tile is stamped before addEntity runs. A second single-tile NPC
                            // centred on the same tile in the same frameTick then hits the
                            // continue above and is not added.
                            context.tileCycles[tileX][tileY] = client.frameTick * -1905392289;
                        }

                        boolean notHidden;
                        // The key's flag marks an NPC the mouse does not pick (RenderHelper.isFlagSetChecked): one not interactible.
                        if (!polygon.config.interactible) {
                            if (guard == -1277009352) {
                                throw new IllegalStateException();
                            }

                            notHidden = true;
                        } else {
                            notHidden = false;
                        }

                        boolean visible = notHidden;
                        // The key is built from the visibility flag, the NPC's index and the
                        // view's id, and is passed to addEntity together with the NPC.
                        long key = WorldMapArea.packKey(0, 0, 0, 1, visible, -799710965 * polygon.index, -982008075 * context.id, -364735893);
                        // Records the client cycle on which the NPC was last handed to the scene.
                        polygon.lastRenderCycle = 603616277 * client.cycle;
                        int cost = ChatSenderType.minimalCost(context, polygon.x * 222126483, polygon.y * 1232115851, plane, polygon.getHeightOffset(2108082934), (byte) 2);
                        int offset = 60 + polygon.size * 172266432 - 64;
                        // drawPriority is stored on the NPC before the call, so addEntity receives
                        // the same value the NPC now holds.
                        polygon.drawPriority = MapElementType.hasClickableTarget(polygon, -10926037);
                        context.pathFinder.addEntity(plane, polygon.x * 222126483, polygon.y * 1232115851, cost, offset, polygon, polygon.orientation * -1701584523, key, polygon.drawPriority);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jo.cd(" + ')');
        }
    }

    /**
     * Returns a new MapElementType array of the given length with every slot null; a negative
     * length throws NegativeArraySizeException.
     */
    public static MapElementType[] newInstructionArray(ClientScript cursor, int length) {
        if (null == cursor) {
            cursor.getInstructions();
        }

        return new MapElementType[length];
    }

    /**
     * Finds the first nearby player, other than the local one, whose display name equals name
     * under ChannelNode.defaultFormat. For action 1, 4, 6 or 7 it queues that action's message
     * addressed by the player's index; any other action still counts as found and sends nothing. A
     * guard at or below -281061247 makes the method throw or return early.
     */
    static void sendFriendAction(int action, String name, int guard) {
        try {
            int count = 603907057 * client.nearbyPlayers.count;
            int[] indices = client.nearbyPlayers.ids;
            boolean found = false;
            NameBuffer target = new NameBuffer(name, ChannelNode.defaultFormat);
            WorldViewImpl world = client.worlds.get(919109735 * client.selectedIndex, 2133402780);
            // Without a selected world no player can be matched, so a message naming the player
            // and the null world is reported and no packet is built.
            if (null == world) {
                if (guard <= -281061247) {
                    throw new IllegalStateException();
                }

                reportError(4, "", MathUtil.notFoundPrefix + name + ", current world null.", -1716468993);
                return;
            }

            for (int i = 0; i < count; ++i) {
                if (guard <= -281061247) {
                    return;
                }

                // ids holds indexes into world.players, and only its first count entries are read;
                // an index with no player is skipped.
                PlayerActor state = (PlayerActor) world.players.get(indices[i]);
                if (state != null) {
                    if (guard <= -281061247) {
                        throw new IllegalStateException();
                    }

                    if (609536135 * client.localPlayerIndex != state.index * -799710965 && null != state.displayName && state.displayName.equals(target)) {
                        if (guard <= -281061247) {
                            return;
                        }

                        if (action == 1) {
                            if (guard <= -281061247) {
                                return;
                            }

                            // Each action type has its own field order. Action 1 writes the byte
                            // and then putShort, action 4 writes putShortLE and then putFlag,
                            // action 6 writes putShort and then the byte, and action 7 writes
                            // putFlag and then putShortLE. Each branch must stay matched to its
                            // message type.
                            MessageData message = MessageFactory.createBuffer(MessageType.PLAYER_ACTION_1, client.connection.cipher, (byte) 92);
                            message.buffer.putByte(0, (byte) -100);
                            message.buffer.putShort(indices[i], 1676237860);
                            client.connection.queue(message, (byte) -43);
                        } else if (action == 4) {
                            if (guard <= -281061247) {
                                throw new IllegalStateException();
                            }

                            MessageData message = MessageFactory.createBuffer(MessageType.PLAYER_ACTION_4, client.connection.cipher, (byte) -6);
                            message.buffer.putShortLE(indices[i], (byte) -47);
                            Buffer.putFlag(message.buffer, 0, -1097550708);
                            client.connection.queue(message, (byte) -44);
                        } else if (6 == action) {
                            if (guard <= -281061247) {
                                return;
                            }

                            MessageData message = MessageFactory.createBuffer(MessageType.PLAYER_ACTION_6, client.connection.cipher, (byte) -84);
                            message.buffer.putShort(indices[i], -579930187);
                            message.buffer.putByte(0, (byte) -30);
                            client.connection.queue(message, (byte) -31);
                        } else if (action == 7) {
                            if (guard <= -281061247) {
                                return;
                            }

                            MessageData message = MessageFactory.createBuffer(MessageType.PLAYER_ACTION_7, client.connection.cipher, (byte) 12);
                            Buffer.putFlag(message.buffer, 0, -1356049680);
                            message.buffer.putShortLE(indices[i], (byte) 15);
                            client.connection.queue(message, (byte) -57);
                        }

                        // The loop stops at the first name match, so a name shared by several
                        // nearby players sends at most one message.
                        found = true;
                        break;
                    }
                }
            }

            // When nothing matched, a type 4 message made of the not-found prefix and the name is
            // reported.
            if (!found) {
                if (-281061247 >= guard) {
                    throw new IllegalStateException();
                }

                reportError(4, "", MathUtil.notFoundPrefix + name, -1658491375);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jo.ea(" + ')');
        }
    }

    /**
     * Cancels the editor's pending task if there is one; the field itself is left pointing at the
     * task.
     */
    public static void clearPendingTask(TextEditor editor) {
        if (null != editor.pendingTask) {
            editor.pendingTask.cancel(1682166584);
        }

    }

    ClientHelper() {
    }

    /**
     * Forwards text with its type and sender to MidiPlaybackStream.addMessage, passing null as the
     * fourth argument. Runtime failures are rethrown tagged jo.ah().
     */
    static void reportError(int type, String sender, String text, int key) {
        try {
            MidiPlaybackStream.addMessage(type, sender, text, null, -1745073544);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jo.ah(" + ')');
        }
    }
}
