/*
 * Wraps a pending download so its bytes are decoded into a Sprite at most once. The class also
 * holds a script-opcode handler and a sprite batch loader. A LazyResource keeps its UrlResource
 * until that resource reports done. The first getter call after that decodes the data through
 * OverlayLoader.decodeImage, caches the Sprite and drops the source. executeScriptOp serves a
 * range of interpreter opcodes: it takes arguments from Interpreter.intStack and
 * Interpreter.objectStack, writes results back to them, and selects the shared objects
 * (PlayerState.sharedBuffer, RouteStrategy.cachedSource) that later opcodes read, so opcodes that
 * select must run before opcodes that read.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class LazyResource {
    static final int BUFFER_SIZE = 1024;
    /**
     * Cached result. Once it is non-null, every getter returns it directly and the source is never
     * examined again.
     */
    Sprite decoded;
    static final int DEFAULT_LIMIT = 96;
    public static final int PADDING = 16;
    /**
     * Pending download. It becomes null once the download completes, whether or not data came
     * back. The URL constructor also leaves it null on a malformed URL. After either case, decoded
     * can no longer change.
     */
    UrlResource source;

    /**
     * Returns null while the source is still pending, so callers must call again to pick up the
     * result. The first call after isDone reports true decodes the data and caches it.
     */
    Sprite getDecoded() {
        if (null == decoded && null != source && source.isDone((byte) 1)) {
            // The data is fetched twice, once for the null test and once for decoding. Null data
            // means the load produced nothing, and because source is cleared below, every later
            // call keeps returning null.
            if (source.getData((byte) -53) != null)
                decoded = OverlayLoader.decodeImage(source.getData((byte) -114),
                        -939749982);
            // Cleared even when no data came back, so a finished resource is examined only once.
            source = null;
        }
        return decoded;
    }

    /**
     * Takes a resource that has already been requested. A null source makes every getter return
     * null.
     */
    LazyResource(UrlResource source) {
        this.source = source;
    }

    /**
     * Uses the same decode-once logic as getDecoded. While nothing is cached, it throws
     * IllegalStateException unless guard is below -958551551, and this check runs before the
     * source is examined. Example: guard 0 with decoded null throws at once, while guard 0 with
     * decoded already set simply returns the cached sprite.
     */
    Sprite resolveDecoded(int guard) {
        try {
            if (null == decoded) {
                if (guard >= -958551551)
                    throw new IllegalStateException();
                if (null != source && source.isDone((byte) 1)) {
                    if (guard >= -958551551)
                        throw new IllegalStateException();
                    if (source.getData((byte) -41) != null) {
                        if (guard >= -958551551)
                            throw new IllegalStateException();
                        decoded = OverlayLoader.decodeImage(
                                source.getData((byte) -22), -368103192);
                    }
                    source = null;
                }
            }
            return decoded;
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure, including the guard's IllegalStateException, is rethrown as
            // whatever ErrorWrapper.wrapException builds from it and this fixed method tag.
            throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("jy.aq(").append(')').toString());
        }
    }

    /**
     * Static form of getDecoded. lazy must not be null, because its fields are read directly. It
     * updates the same cache that the instance getters read, so a decode here is seen by them.
     */
    public static Sprite decodeFrom(LazyResource lazy) {
        if (null == lazy.decoded && null != lazy.source && lazy.source.isDone((byte) 1)) {
            if (lazy.source.getData((byte) -111) != null)
                lazy.decoded = OverlayLoader.decodeImage(
                        lazy.source.getData((byte) -49), -717104838);
            // Cleared whether or not decoding happened, which matches the instance getters.
            lazy.source = null;
        }
        return lazy.decoded;
    }

    /**
     * Requests the URL through hint at construction time. A malformed URL leaves source null, so
     * this instance never yields a sprite. A null hint with a valid URL throws
     * NullPointerException out of the constructor, because only MalformedURLException is caught.
     */
    LazyResource(String s, ImageLoader hint) {
        try {
            source = hint.request(new URL(s), -1586139465);
        } catch (MalformedURLException e) {
            source = null;
        }
    }

    // Returns 1 when the opcode was handled here, 2 otherwise.
    static int executeScriptOp(int opcode, ClientScript script, boolean privileged, int guard) {
        // Most branches first throw IllegalStateException unless guard exceeds 2088707954, but
        // 3804, 3813 and 3855 skip that check. A branch then moves Counter.counter or
        // Interpreter.objectStackSize by a fixed step and reads or writes the stack slot that the
        // scaled counter selects.
        try {
            if (opcode == 3800) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // On success, the flag 1 is written and this buffer becomes the one later opcodes
                // read. On null, only 0 is written, and PlayerState.sharedBuffer keeps whatever
                // value it had before.
                if (TypeTenNode.cachedBuffer != null) {
                    if (guard <= 2088707954)
                        throw new IllegalStateException();
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
                    PlayerState.sharedBuffer = TypeTenNode.cachedBuffer;
                } else {
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
                }
                return 1;
            } else if (opcode == 3801) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();

                // The index comes from the int stack. An out-of-range value raises
                // ArrayIndexOutOfBoundsException, which the catch at the end wraps.
                int componentId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                if (null != client.sharedBuffers[componentId]) {
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
                    PlayerState.sharedBuffer = client.sharedBuffers[componentId];
                } else {
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
                }

                return 1;
            } else if (3802 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Most opcodes from 3802 to 3822 dereference PlayerState.sharedBuffer with no null
                // check. So 3800 or 3801 must have succeeded first; otherwise the
                // NullPointerException reaches the catch at the end.
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = PlayerState.sharedBuffer.name;
                return 1;
            } else if (opcode == 3803) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // The int stack holds only ints, so booleans are written as 1 or 0; 3822 uses the
                // same mapping.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.enabled ? 1 : 0;
                return 1;
            } else if (opcode == 3804) {
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.tint;
                return 1;
            } else if (opcode == 3805) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.mode;
                return 1;
            } else if (3806 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.shape;
                return 1;
            } else if (3807 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.weight;
                return 1;
            } else if (opcode == 3809) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // The stored count is multiplied by a constant before it is written. 3812, 3815
                // and 3816 do the same with their own fields.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.memberCount * -1364894441;
                return 1;
            } else if (3810 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // 3810 and 3811 read a member index and write the name or the rank at that index.
                // Only the array's own bounds check applies.
                int extendedIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = PlayerState.sharedBuffer.memberNames[extendedIndex];
                return 1;
            } else if (opcode == 3811) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                int extendedIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.memberRanks[extendedIndex];
                return 1;
            } else if (3812 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -458029653 * PlayerState.sharedBuffer.bannedCount;
                return 1;
            } else if (3813 == opcode) {
                // Uses the same index pattern for banned names. It has no guard check, so any
                // guard value reaches this branch.
                int extendedIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] =
                        PlayerState.sharedBuffer.bannedNames[extendedIndex];
                return 1;
            } else if (3814 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // The counter moves by a larger step, and three consecutive slots are read from
                // that base as parentId, childIndex and rootId. The single result from
                // ClanSettings.getMemberExtraInfo is then written back.
                Counter.counter -= -1092497329;
                int parentId = Interpreter.intStack[1086968845 * Counter.counter];
                int childIndex = Interpreter.intStack[1 + Counter.counter * 1086968845];
                int rootId = Interpreter.intStack[1086968845 * Counter.counter + 2];
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ClanSettings.getMemberExtraInfo(PlayerState.sharedBuffer, parentId, childIndex, rootId, -1353223268);
                return 1;
            } else if (3815 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 2023337935 * PlayerState.sharedBuffer.ownerSlot;
                return 1;
            } else if (3816 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -2137721855 * PlayerState.sharedBuffer.replacementOwnerSlot;
                return 1;
            } else if (opcode == 3817) {
                // 3817 reads a name from the object stack and writes the member slot that
                // findMember returns for it.
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.findMember(
                        (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], (byte) 57);
                return 1;
            } else if (opcode == 3818) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Replaces the top int in place. The value there is used as an index into the
                // sorted member slot array and is overwritten with that entry, and the counter
                // stays where it was. 3861 does the same against RouteStrategy.cachedSource.
                Interpreter.intStack[Counter.counter * 1086968845 - 1] = ClanSettings.getSortedMemberSlots(PlayerState.sharedBuffer, (byte) 22)[Interpreter.intStack[Counter.counter * 1086968845 - 1]];
                return 1;
            } else if (opcode == 3819) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Reads two arguments: widgetId from the base slot, and the slot above it as the
                // first argument to Priority.queueItemLoad. Nothing is written back.
                Counter.counter -= 2134979978;
                int widgetId = Interpreter.intStack[Counter.counter * 1086968845];
                Priority.queueItemLoad(Interpreter.intStack[Counter.counter * 1086968845 + 1], widgetId, -2048083577);
                return 1;
            } else if (opcode == 3820) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                int scrollerId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.memberJoinDays[scrollerId];
                return 1;
            } else if (3821 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Counter.counter -= -1092497329;
                int scrollerId = Interpreter.intStack[1086968845 * Counter.counter];
                // Only the exact value 1 counts as true; 0, 2 or any other value gives false.
                boolean vertical = Interpreter.intStack[1 + 1086968845 * Counter.counter] == 1;
                boolean snapBack = vertical;
                // The arguments are already consumed and the waypoint already sent when this
                // branch returns 1.
                RouteSearchBuffer.sendWaypoint(Interpreter.intStack[1086968845 * Counter.counter + 2], scrollerId, snapBack, -976906322);
                // this opcode reports itself as handled
                return 1;
            } else if (3822 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Writes the muted flag of the member at the given index as 1 or 0.
                int dragId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlayerState.sharedBuffer.memberMuted[dragId] ? 1 : 0;
                return 1;
            } else if (3850 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Same success flag rule as 3800, but for RouteStrategy.cachedSource;
                // unlike 3851 it leaves BaseSerializer.selectedIndex unchanged.
                if (UiActionHandler.cacheStore != null) {
                    if (guard <= 2088707954)
                        throw new IllegalStateException();
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
                    RouteStrategy.cachedSource = UiActionHandler.cacheStore;
                } else {
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
                }
                return 1;
            } else if (opcode == 3851) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Besides choosing the source, a successful lookup stores the index, multiplied by
                // a constant, in BaseSerializer.selectedIndex, which 3859 reads later. A null slot
                // writes 0 and leaves both values unchanged. An out-of-range index throws into the
                // catch at the end.
                int archiveId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                if (client.clanChannels[archiveId] != null) {
                    if (guard <= 2088707954)
                        throw new IllegalStateException();
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
                    RouteStrategy.cachedSource = client.clanChannels[archiveId];
                    BaseSerializer.selectedIndex = archiveId * 1011956689;
                } else {
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
                }
                return 1;
            } else if (opcode == 3852) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Opcodes 3852 to 3861 read RouteStrategy.cachedSource with no null check,
                // so a source must have been chosen by 3850 or 3851 first.
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = RouteStrategy.cachedSource.name;
                return 1;
            } else if (3853 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RouteStrategy.cachedSource.kickRank;
                return 1;
            } else if (3854 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RouteStrategy.cachedSource.talkRank;
                return 1;
            } else if (3855 == opcode) {
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RouteStrategy.cachedSource.getMemberCountChecked((byte) 22);
                return 1;
            } else if (opcode == 3856) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                int paramIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                // Opcodes 3856 to 3858 fetch the member at the given list position and cast it to
                // ClanMember. 3856 writes the member's name after passing it through
                // NameBuffer.getRawName.
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = NameBuffer.getRawName(((ClanMember) (RouteStrategy.cachedSource.members.get(paramIndex))).name, -813345865);
                return 1;
            } else if (3857 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                int paramIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ((ClanMember) (RouteStrategy.cachedSource.members.get(paramIndex))).rank;
                return 1;
            } else if (3858 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                int paramIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                // The world value is multiplied by a constant before it is written, like the
                // scaled counts of the 38xx buffer opcodes above.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ((ClanMember) (RouteStrategy.cachedSource.members.get(paramIndex))).world * -508967761;
                return 1;
            } else if (3859 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                int fileId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                // Passes the index stored by the last successful 3851, together with fileId, to
                // ArchiveManager.kickMember. It does not read RouteStrategy.cachedSource, so after
                // 3850 it still uses the earlier 3851 index. Nothing is written to the stacks.
                ArchiveManager.kickMember(BaseSerializer.selectedIndex * 2054618417, fileId, -1295880230);
                return 1;
            } else if (opcode == 3860) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Reads a name from the object stack and writes the position that indexOfMember
                // reports for it.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RouteStrategy.cachedSource.indexOfMember(
                        (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], (byte) 37);
                return 1;
            } else if (3861 == opcode) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                Interpreter.intStack[Counter.counter * 1086968845 - 1] = RouteStrategy.cachedSource.getSortedIndices((byte) 8)[Interpreter.intStack[1086968845 * Counter.counter - 1]];
                return 1;
            } else if (opcode == 3890) {
                if (guard <= 2088707954)
                    throw new IllegalStateException();
                // Writes 1 when ModeHolder.mapAtlas is set and 0 otherwise. Unlike 3800 and 3850,
                // it changes no shared state.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ModeHolder.mapAtlas != null ? 1 : 0;
                return 1;
            } else {
                // Unhandled opcodes leave both stacks and their counters untouched, so another
                // handler can take the opcode with its arguments still in place.
                return 2;
            }
        } catch (RuntimeException runtimeexception) {
            // Failures from any branch are wrapped the same way, including null shared sources,
            // bad indices and the guard's IllegalStateException.
            throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("jy.bc(").append(')').toString());
        }
    }

    /**
     * Returns null while SocketConnection.loadChunk reports false for spriteType and spriteIndex.
     * Otherwise it returns the array that TextureManager.buildTextures builds, so callers must
     * retry on null.
     */
    public static Sprite[] loadAll(ArchiveLoader loader, int spriteType,
                                          int spriteIndex, byte guard) {
        try {
            if (!SocketConnection.loadChunk(loader, spriteType, spriteIndex, -2038120996))
                return null;
            // Called only after a successful load. The fixed argument 128 is passed through
            // unchanged.
            return TextureManager.buildTextures((short) 128);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("jy.ah(").append(')').toString());
        }
    }
}
