/*
 * Describes a map icon of fixed size whose every shape getter returns the single WorldMapLabel it
 * was built with. Its pixel origin is copied at construction from the sprite of its layer's
 * record. Three static helpers sit alongside it. loadDefinition fetches a ClientScript through a
 * cache keyed by id << 16, falling back to an archive. removeLocAt drops one matching ground item
 * from a tile queue and raises a map event, and setGameState runs the side effects of moving the
 * client to a new game state before storing it.
 */
package unnamed;

public class StaticMapIcon extends MapIconBase {
    static final int SHIFT_BITS = 8;
    /**
     * Horizontal sprite offset, or 0 when the layer's record has no sprite; getWidth and the
     * X-side span getters return it.
     */
    final int originX;
    static final int DEFAULT_PRIORITY = 41;
    /**
     * Holds the constructor's size; getPlane, getRotation, getSize and getLayer all return it.
     */
    final int width;
    @Override
    WorldMapLabel getBoundsA() {
        return model;
    }
    final WorldMapLabel model;
    final int originY;
    static int pendingRecords;
    @Override
    WorldMapLabel getFootprint() {
        return model;
    }
    @Override
    WorldMapLabel getAreaShape(int index) {
        try {
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hh.ae(" + ')');
        }
    }
    StaticMapIcon(PlaneTile min, PlaneTile max, int size, WorldMapLabel model) {
        super(min, max);
        // width must be set before the getLayer call below, because getLayer reads it to choose
        // the record.
        width = -79487707 * size;
        this.model = model;
        Sprite sprite = TimeUtil.getRecord(getLayer(-1059418021), -972663295).getIcon(false, 1907703187);
        // Both final origins are assigned on each branch; a missing sprite anchors the icon at
        // 0,0.
        if (sprite != null) {
            originX = sprite.offsetX * -266769001;
            originY = sprite.offsetY * -2028666997;
        } else {
            originX = 0;
            originY = 0;
        }
    }
    @Override
    public int getPlane() {
        return width * -366365011;
    }
    @Override
    int getHeight(byte b) {
        try {
            return originY * 528822307;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hh.aj(" + ')');
        }
    }
    public static final int MAX_CACHE_BYTES = 4194304;
    @Override
    public int getRotation() {
        return width * -366365011;
    }
    @Override
    public int getSize() {
        return width * -366365011;
    }
    @Override
    public int getLayer(int index) {
        try {
            return width * -366365011;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hh.ah(" + ')');
        }
    }
    static ClientScript loadDefinition(int id, int variant, int mode) {
        try {
            // The key is id shifted left 16 bits, so only the low 16 bits of id survive; ids 5 and
            // 65541 both give 327680.
            ClientScript cached = (ClientScript) ClientScript.definitionCache.get(id << 16);
            if (cached != null) {
                // The throws in this method fire only for mode at or below -982008075; any larger
                // mode just returns the value.
                if (mode <= -982008075) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            String key = String.valueOf(id);
            // The group is found by the decimal text of id, and -1 means there is no such group,
            // giving null.
            int archiveId = TypeFourteenNode.pendingList.getGroupId(key, 1479170524);
            if (-1 == archiveId) {
                if (mode <= -982008075) {
                    throw new IllegalStateException();
                }
                return null;
            }
            byte[] data = TypeFourteenNode.pendingList.getFile(archiveId, -893020845);
            if (data != null) {
                if (mode <= -982008075) {
                    throw new IllegalStateException();
                }
                // A file of one byte or less counts as empty and yields null without touching the
                // cache.
                if (data.length <= 1) {
                    if (mode <= -982008075) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                ClientScript loaded = SceneRenderer.loadScript(data, (byte) -20);
                // Only a parsed script is cached, under the lookup key; a failed parse leaves the
                // cache as it was, so the next call tries the archive again.
                if (loaded != null) {
                    if (mode <= -982008075) {
                        throw new IllegalStateException();
                    }
                    Cache.put(ClientScript.definitionCache, loaded, id << 16);
                    return loaded;
                }
            }
            // Also reached when the archive returns no data for the group.
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hh.ae(" + ')');
        }
    }
    @Override
    WorldMapLabel getBoundsB() {
        return model;
    }
    @Override
    WorldMapLabel getShape() {
        return model;
    }
    @Override
    int getSpanX() {
        return originX * -1614290393;
    }
    @Override
    int getOffset() {
        return originX * -1614290393;
    }
    @Override
    int getSpanZ() {
        return originX * -1614290393;
    }
    @Override
    int getDepth() {
        return originX * -1614290393;
    }
    @Override
    int getSpanY() {
        return originY * 528822307;
    }
    static void removeLocAt(WorldViewImpl context, int plane, int x, int y, int id, int flags, byte mode) {
        try {
            // A tile with no queue does nothing and raises no map event.
            LinkedDeque queue = context.groundItems[plane][x][y];
            if (queue != null) {
                // mode 3 returns before any item is removed or any event is sent.
                if (mode == 3) {
                    return;
                }
                // Walks from peekFirstCursor through takeNext and unlinks only the first item
                // whose id matches and whose quantity equals flags; later duplicates stay.
                for (GroundItem node = (GroundItem) queue.peekFirstCursor(); null != node; node = (GroundItem) queue.takeNext()) {
                    if (1617418903 * node.id == id) {
                        if (mode == 3) {
                            return;
                        }
                        if (node.quantity * 1044051867 == flags) {
                            if (mode == 3) {
                                return;
                            }
                            GroundItem.unlink(node, 1920283103);
                            break;
                        }
                    }
                }
                // Sent whenever the queue exists, whether or not an item matched.
                ClanMemberLeaveUpdate.sendMapEvent(plane, x, y, -915284815);
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hh.dh(" + ')');
        }
    }
    @Override
    int getWidth(byte b) {
        try {
            return originX * -1614290393;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hh.az(" + ')');
        }
    }
    static void setGameState(int state, int token) {
        try {
            // Asking for the current state changes nothing when the token is right.
            if (state == client.gameState * -883551797) {
                if (token != 1832622454) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Leaving state 30 resets the active session before anything else.
            if (30 == -883551797 * client.gameState) {
                if (token != 1832622454) {
                    throw new IllegalStateException();
                }
                client.activeSession.reset((byte) -57);
            }
            // Leaving state 0 finishes startup; here a wrong token returns instead of throwing.
            if (-883551797 * client.gameState == 0) {
                if (token != 1832622454) return;
                ClientHolder.activeClient.finishStartup(1463847276);
            }
            // States 20, 40, 45 and 50 reset the login progress
            resetState: {
                if (20 != state) {
                    if (token != 1832622454) {
                        throw new IllegalStateException();
                    }
                    if (state != 40) {
                        if (token != 1832622454) {
                            throw new IllegalStateException();
                        }
                        if (45 != state) {
                            if (token != 1832622454) {
                                throw new IllegalStateException();
                            }
                            if (50 != state) {
                                break resetState;
                            }
                            if (token != 1832622454) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }
                // Timers and counters go to zero and the tracker takes the new state; only 40, 45
                // and 50 go on to call handleLoginState.
                TypeNineNode.setCurrent(Projector.defaultSlot, 1177640866);
                client.stateTimer = 0;
                client.stateCounter = 0;
                client.stateTracker.setState(state, (byte) -70);
                if (20 != state) {
                    if (token != 1832622454) {
                        throw new IllegalStateException();
                    }
                    BitUtil.handleLoginState(false, -2076093418);
                }
            }
            // Any target other than 20 and 40 closes and clears the pending GameOption event.
            if (20 != state) {
                if (token != 1832622454) {
                    throw new IllegalStateException();
                }
                if (state != 40) {
                    if (token != 1832622454) {
                        throw new IllegalStateException();
                    }
                    if (GameOption.lastEvent != null) {
                        if (token != 1832622454) {
                            throw new IllegalStateException();
                        }
                        GameOption.lastEvent.close(1254576455);
                        GameOption.lastEvent = null;
                    }
                }
            }
            // Leaving state 25 zeroes the loading stage, ticks and count and resets the limit and
            // target.
            if (-883551797 * client.gameState == 25) {
                if (token != 1832622454) {
                    throw new IllegalStateException();
                }
                client.loadingStage = 0;
                client.loadingTicks = 0;
                client.loadingLimit = 789924907;
                client.loadingCount = 0;
                client.loadingTarget = -874936681;
            }
            if (state != 5) {
                if (token != 1832622454) {
                    throw new IllegalStateException();
                }
                if (10 != state) {
                    // Target 20 picks title option 4 when coming from state 11 and 0 otherwise.
                    if (20 == state) {
                        if (token != 1832622454) {
                            throw new IllegalStateException();
                        }
                        int option;
                        if (-883551797 * client.gameState == 11) {
                            if (token != 1832622454) {
                                throw new IllegalStateException();
                            }
                            option = 4;
                        } else {
                            option = 0;
                        }
                        int optionValue = option;
                        FixedWidthSource.loadTitleScreen(ByteEncoder.cachedSlot, SplineMath.sharedState, ChatPacketBuilder.collisionMap, false, optionValue, -1251634365);
                        client.gameState = -1066431517 * state;
                        client.onStateChanged(-1);
                        return;
                    }
                    if (state == 11) {
                        if (token != 1832622454) {
                            throw new IllegalStateException();
                        }
                        FixedWidthSource.loadTitleScreen(ByteEncoder.cachedSlot, SplineMath.sharedState, ChatPacketBuilder.collisionMap, false, 4, -992407674);
                        client.gameState = -1066431517 * state;
                        client.onStateChanged(-1);
                        return;
                    }
                    if (state == 50) {
                        if (token != 1832622454) {
                            throw new IllegalStateException();
                        }
                        // Target 50 sets the status text before showing title option 7.
                        ComponentDefinition.setNames("", "Updating date of birth...", "", -108994214);
                        FixedWidthSource.loadTitleScreen(ByteEncoder.cachedSlot, SplineMath.sharedState, ChatPacketBuilder.collisionMap, false, 7, -1258036587);
                        client.gameState = -1066431517 * state;
                        client.onStateChanged(-1);
                        return;
                    }
                    // Any other target except 0, while debugEnabled is set, drops a set of static
                    // caches, rebuilds lists, sends a handshake and reloads resources, then clears
                    // the flag so this runs once until it is set again.
                    if (state != 0) {
                        if (token != 1832622454) {
                            throw new IllegalStateException();
                        }
                        if (TitleScreenState.debugEnabled) {
                            GameSettings.sharedConfig = null;
                            TimeZones.cachedState = null;
                            WorldMapArea.mapSquares = null;
                            ModelCache.buffer = null;
                            SocketConnection.cache = null;
                            LinkedNode.cachedContainer = null;
                            ModeHolder.overlaySprites = null;
                            CalendarHelper.cachedArchive = null;
                            SlotTable.sourceCache = null;
                            StringBehaviour.slots = null;
                            EntryManager.sharedSlots = null;
                            TimeUtil.widgetCache = null;
                            AudioMixer.sharedSlots = null;
                            ResourceHolder.archive = null;
                            Language.localeCache.clear(-1011100304);
                            SceneUtils.rebuildLists(0, 100, 1266710416);
                            OnDemand.sendHandshake(RouteStrategy.getSharedTable(-958551551), true, 303807924);
                            TitleScreenState.debugEnabled = false;
                            client.reloadResources(-1);
                        }
                    }
                    // Each branch ends by storing the new state and calling onStateChanged.
                    client.gameState = -1066431517 * state;
                    client.onStateChanged(-1);
                    return;
                }
            }
            int option;
            // Only targets 5 and 10 reach here: a renderer count at least the required count gives
            // option 1 and title value 0, otherwise 12; with 3 of 5 the test fails, option is 0
            // and altValue becomes 12.
            if (ChatLine.renderer.getCount(1537588553) >= -654838721 * client.requiredCount) {
                if (token != 1832622454) {
                    throw new IllegalStateException();
                }
                option = 1;
            } else {
                option = 0;
            }
            int optionValue = option;
            int altOption;
            if (optionValue != 0) {
                if (token != 1832622454) {
                    throw new IllegalStateException();
                }
                altOption = 0;
            } else {
                altOption = 12;
            }
            int altValue = altOption;
            // This is the only path that passes true to loadTitleScreen.
            FixedWidthSource.loadTitleScreen(ByteEncoder.cachedSlot, SplineMath.sharedState, ChatPacketBuilder.collisionMap, true, altValue, -1217071546);
            client.gameState = -1066431517 * state;
            client.onStateChanged(-1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hh.ad(" + ')');
        }
    }
}
