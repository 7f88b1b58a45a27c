/*
 * Holds the friends list (an EntryCache) and the ignore list (an IgnoreList), both built from one
 * LabelHolder, and turns name-based requests into system messages or outgoing packets. Most
 * request methods wrap the string in a NameBuffer and stop on null or on a name whose hasValue is
 * false. They then run capacity, own-name and membership checks in a fixed order, and otherwise
 * write a length byte and the name into a MessageData queued on client.outgoing. The methods share
 * listState: the clear methods set it to 0, reading page entries from a Buffer into friends sets
 * it to other values, and isModeOn and the isListStateActive methods test it. The class also
 * purges timed-out pending login notices, pushes typed values onto interpreter stacks and steps
 * sequence counters.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class FriendSystem {
    /**
     * The constructor hands this LabelHolder to both lists, and each NameBuffer built in this
     * class is created with it.
     */
    final LabelHolder context;

    static final int MODE_OFF = 1;
    static final int MODE_ON = 2;
    public final IgnoreList ignores;
    public final EntryCache friends;
    public static final int MAX_ENTRIES = 72;
    /**
     * Kept in a scaled form. The clear methods store 0, markLoaded and the reset methods store one
     * constant, and the page-loading methods store others. Readers multiply it by -657371671 and
     * compare the product with 2.
     */
    int listState = 0;
    static int pendingCount;
    static final int MODE_NONE = 0;

    /**
     * Queues a PREFIXED_FRIEND packet: a size byte, the name, then the prefix byte. The size byte
     * is textLength(name) plus one. That is one more than in the name-only packets below, matching
     * the single byte written after the name.
     */
    static final void sendFriendPrefixedAdd(String name, int prefix) {
        MessageData message = MessageFactory.createBuffer(MessageType.PREFIXED_FRIEND, client.outgoing.cipher, (byte)74);
        Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841) + 1, -471716802);
        message.buffer.writeStringChecked2(name, -294301883);
        Buffer.writeByteChecked(message.buffer, prefix, -203018422);
        client.outgoing.addPacket(message, (byte)-60);
    }

    /**
     * Returns false only when the friends list is not loaded and either holds fewer than 200
     * entries or the scaled client.friendsState equals 1; otherwise it returns true. For example,
     * an unloaded list of 150 gives false, and an unloaded list of 200 gives true unless that
     * state test holds. isFriendListFull, canAddFriend and isFriendListBusy use the same test.
     */
    public static boolean hasFriendSlotFree(FriendSystem console) {
        if (!console.friends.isLoaded((short)6301) && (console.friends.getSize(-612845627) < 200 || 1 == -162349947 * client.friendsState)) {
            return false;
        }
        return true;
    }

    /**
     * A null name gives false. The local player's own name gives true before any lookup. Otherwise
     * the answer is friends.containsPage, with checkWorld passed through. isNameBlockedOrSelf,
     * isIgnoreNameBlocked and isNameBlockedInternal follow the same three steps.
     */
    final boolean isFriendOrSelf(NameBuffer name, boolean checkWorld) {
        if (null == name) {
            return false;
        }
        if (name.equals(ClientHolder.activeClient.getLocalName(-1475551860))) {
            return true;
        }
        if (friends.containsPage(name, checkWorld, 1125344612)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the same listState constant as resetListState and resetListStateAlt; any
     * RuntimeException is re-thrown wrapped by ErrorWrapper with a tag.
     */
    final void markLoaded(int x) {
        try {
            listState = 1545099865;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.aa(" + ')');
        }
    }

    /**
     * Walks friends.pendingLogins from the front and unlinks each request whose login time is more
     * than five seconds old, posting a type 5 notice first. The check compares the stored time,
     * multiplied by its constant, with the current seconds minus 5. At 1,000,010 s, a request
     * stamped 1,000,004 s is below 1,000,005 and is removed, while one stamped 1,000,006 s stays.
     */
    final void purgeExpiredEntries(int x) {
        try {
            for (LoginRequest request = (LoginRequest)friends.pendingLogins.pollFirst(); null != request; request = (LoginRequest)NodeDeque.pollChecked(friends.pendingLogins)) {
                if (-1663134589 * request.loginTime < ActorBase.currentMillis((short)-4886) / 1000L - 5L) {
                    // A positive world posts the player with CONNECTED_SUFFIX and world 0 posts
                    // DISCONNECTED_SUFFIX. A negative world posts nothing but is still unlinked
                    // below.
                    if (request.world > 0) {
                        // An x at or below -1973554883 raises IllegalStateException here, which
                        // the catch wraps like any other failure.
                        if (x <= -1973554883) {
                            throw new IllegalStateException();
                        }
                        ClientHelper.reportError(5, "", new StringBuilder().append(request.player).append(StringConstants.CONNECTED_SUFFIX).toString(), 208188978);
                    }
                    if (0 == request.world) {
                        ClientHelper.reportError(5, "", new StringBuilder().append(request.player).append(StringConstants.DISCONNECTED_SUFFIX).toString(), -1058097744);
                    }
                    // Only expired requests are unlinked; newer ones stay in the deque.
                    ListNode.unlinkNode(request);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ad(" + ')');
        }
    }

    /**
     * Instance form of hasFriendSlotFree: false only when friends is unloaded and either under 200
     * entries or the scaled friendsState equals 1.
     */
    final boolean isFriendListFull() {
        if (!friends.isLoaded((short)-5459) && (friends.getSize(-2123182732) < 200 || 1 == -162349947 * client.friendsState)) {
            return false;
        }
        return true;
    }

    /**
     * removeFriendCallback reaches the friends list through this getter.
     */
    public EntryCache getFriends() {
        return friends;
    }

    /**
     * Same expiry pass as purgeExpiredEntries, but with no x guard and no wrapper, so a
     * RuntimeException from the deque or the notice reaches the caller unchanged.
     */
    final void purgeExpiredEntriesNoCheck() {
        for (LoginRequest request = (LoginRequest)friends.pendingLogins.pollFirst(); null != request; request = (LoginRequest)NodeDeque.pollChecked(friends.pendingLogins)) {
            if (-1663134589 * request.loginTime < ActorBase.currentMillis((short) -31704) / 1000L - 5L) {
                if (request.world > 0) {
                    ClientHelper.reportError(5, "", new StringBuilder().append(request.player).append(StringConstants.CONNECTED_SUFFIX).toString(), 1241281231);
                }
                if (0 == request.world) {
                    ClientHelper.reportError(5, "", new StringBuilder().append(request.player).append(StringConstants.DISCONNECTED_SUFFIX).toString(), -1757454589);
                }
                ListNode.unlinkNode(request);
            }
        }
    }

    /**
     * True when the ignore list is loaded, or when it holds 100 or more entries and the scaled
     * client.friendsState is not 1; false otherwise. The cap here is 100, where the friends checks
     * use 200. An x of 1732584193 or more throws on the paths that reach the size test with 100 or
     * more entries.
     */
    final boolean isIgnoreListFull(int x) {
        try {
            if (!ignores.isLoaded((short)3727)) {
                if (ignores.getSize(981563981) >= 100) {
                    if (x >= 1732584193) {
                        throw new IllegalStateException();
                    }
                    if (client.friendsState * -162349947 != 1) {
                        if (x >= 1732584193) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.au(" + ')');
        }
    }

    /**
     * Posts the RemovedFriend event for the name, then removes the name from friends through
     * NameableStore.removeSafe. Only when that returns true does it refresh client.chatPanel and
     * queue a FRIEND_ADD packet of one length byte plus the name. An x of 268435456 or more throws
     * on a null name or after a successful removal.
     */
    final void addFriendInternal(String name, int x) {
        // The event is posted before the null and hasValue checks and before the removal, so
        // findByName runs while the entry is still in friends.
        removeFriendCallback(name);
        try {
            if (name == null) {
                if (x >= 268435456) {
                    throw new IllegalStateException();
                }
                return;
            }
            NameBuffer nameBuf = new NameBuffer(name, context);
            if (!nameBuf.hasValue((byte)-114)) {
                return;
            }
            if (NameableStore.removeSafe(friends, nameBuf, (byte)58)) {
                if (x >= 268435456) {
                    throw new IllegalStateException();
                }
                RingBuffer.notifyChange(client.chatPanel, 1812822114);
                MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_ADD, client.outgoing.cipher, (byte)64);
                Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -29336797);
                message.buffer.writeStringChecked2(name, -707011056);
                client.outgoing.addPacket(message, (byte)-122);
            }
            // Runs for every name that passes hasValue, whether or not removeSafe returned true.
            RouteSearchBuffer.clearInterfaceState(-1415556670);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.al(" + ')');
        }
    }

    /**
     * Looks the name up in friends and returns true only when a FriendRecord exists and its
     * hasWorld returns true; a missing entry gives false. An x of 1508868244 or more throws once
     * an entry is found.
     */
    final boolean isFriendBlocked(NameBuffer name, int x) {
        try {
            FriendRecord friend = (FriendRecord)friends.getEntry(name, -190483989);
            if (friend != null) {
                if (x >= 1508868244) {
                    throw new IllegalStateException();
                }
                if (friend.hasWorld(1588678736)) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.at(" + ')');
        }
    }

    /**
     * Passes source and x to EntryCache.readPageEntriesStatic to fill friends, then stores the
     * -1204767566 listState and clears interface state. loadFriendDataInternal does the same on an
     * instance.
     */
    public static void loadFriendData(FriendSystem instance, Buffer source, int x, byte flag) {
        if (instance == null) {
            instance.loadFriendDataInternal(source, x, flag);
        }
        try {
            EntryCache.readPageEntriesStatic(instance.friends, source, x, 1694022814);
            instance.listState = -1204767566;
            RouteSearchBuffer.clearInterfaceState(-1415556670);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ai(" + ')');
        }
    }

    /**
     * Posts the message as a type 30 report with an empty second argument.
     */
    static final void sendFriendMessage(String message) {
        ClientHelper.reportError(30, "", message, 399824352);
    }

    static final void sendFriendListHeader() {
        TileRotation.sendSystemMessage(StringConstants.FRIEND_LIST_HEADER, 1340675562);
    }

    /**
     * Same loaded-or-size shape as isFriendListFull, but with a different size bound and a
     * different friendsState factor. isFriendListLimitedFinal repeats it over friendsStateAlt.
     */
    final boolean isFriendListLimited() {
        if (!friends.isLoaded((short)-20710) && (friends.getSize(-1015760463) < -55802036 || 1 == 1494474564 * client.friendsState)) {
            return false;
        }
        return true;
    }

    /**
     * Posts the name between PREFIX_OPEN and PREFIX_CLOSE as a system message. sendFriendWarning
     * and sendFriendPrefixedAddNotice build the same text.
     */
    static final void sendFriendNotice(String name) {
        TileRotation.sendSystemMessage(new StringBuilder().append(StringConstants.PREFIX_OPEN).append(name).append(StringConstants.PREFIX_CLOSE).toString(), -171367728);
    }

    static final void sendFriendWarning(String name) {
        TileRotation.sendSystemMessage(new StringBuilder().append(StringConstants.PREFIX_OPEN).append(name).append(StringConstants.PREFIX_CLOSE).toString(), -1092932743);
    }

    /**
     * Checks run in order and the first match ends the call. A null name, or one whose hasValue is
     * false, returns silently; isFriendListBusy leads to RequestHeaders.initRegistry; the local
     * player's own name calls BitReader.initialize. A name already in friends posts
     * BLOCKED_SUFFIX, a name in ignores goes to RankComparator.sendPrefixed, and anything else
     * queues a FRIEND_REQUEST packet. An x at or below -1096497758 throws in most of those
     * branches.
     */
    public static void addFriendWithChecks(FriendSystem instance, String name, int x) {
        if (instance == null) {
            instance.addFriendInternalAlt(name, x);
        }
        try {
            if (name == null) {
                if (x <= -1096497758) {
                    throw new IllegalStateException();
                }
                return;
            }
            NameBuffer nameBuf = new NameBuffer(name, instance.context);
            if (!nameBuf.hasValue((byte)-15)) {
                return;
            }
            if (instance.isFriendListBusy(-2088349733)) {
                if (x <= -1096497758) {
                    throw new IllegalStateException();
                }
                RequestHeaders.initRegistry(1602279157);
                return;
            }
            NameBuffer localName = ClientHolder.activeClient.getLocalName(-1475551860);
            if (null != localName && localName.equals(nameBuf)) {
                // With such an x the own-name branch returns without calling BitReader.initialize,
                // while the other guarded branches throw.
                if (x <= -1096497758) {
                    return;
                }
                BitReader.initialize(1265178086);
                return;
            }
            // The own name was handled just above, so here this reduces to friends.containsPage
            // with checkWorld false.
            if (isNameBlockedOrSelf(instance, nameBuf, false, (byte)8)) {
                if (x <= -1096497758) {
                    throw new IllegalStateException();
                }
                TileRotation.sendSystemMessage(new StringBuilder().append(name).append(StringConstants.BLOCKED_SUFFIX).toString(), -1950160398);
                return;
            }
            // isFriendStored looks in ignores, not friends.
            if (instance.isFriendStored(nameBuf, 508279508)) {
                if (x <= -1096497758) {
                    throw new IllegalStateException();
                }
                RankComparator.sendPrefixed(name, (byte)41);
                return;
            }
            // Packet body: one byte from textLength(name), then the name via writeStringChecked2.
            MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_REQUEST, client.outgoing.cipher, (byte)-48);
            Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -206692286);
            message.buffer.writeStringChecked2(name, 412002196);
            client.outgoing.addPacket(message, (byte)-103);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.as(" + ')');
        }
    }

    /**
     * Posts the same LIST_FULL text as sendIgnoreErrorFull.
     */
    static final void sendFriendErrorFull() {
        TileRotation.sendSystemMessage(StringConstants.LIST_FULL, -1403343054);
    }

    /**
     * Finds s in friends, casts the hit to the RuneLite Friend type and posts a RemovedFriend
     * event through the client callbacks. No event is posted when nothing matches.
     */
    public void removeFriendCallback(String s) {
        Friend friend = (Friend)getFriends().findByName(s);
        if (friend != null) {
            ClientHolder.activeClient.getCallbacks().post((new RemovedFriend(friend)));
        }
    }

    static final void sendIgnoreErrorFull() {
        TileRotation.sendSystemMessage(StringConstants.LIST_FULL, 1660429957);
    }

    /**
     * Static form of isFriendOrSelf. A flag other than 8 throws IllegalStateException on a null
     * name, on the own name or on a friends hit; a miss returns false whatever the flag. Every
     * caller in this class passes 8.
     */
    public static boolean isNameBlockedOrSelf(FriendSystem instance, NameBuffer name, boolean checkWorld, byte flag) {
        if (instance == null) {
            instance.isNameBlockedInternal(name, checkWorld, flag);
        }
        try {
            if (null == name) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (name.equals(ClientHolder.activeClient.getLocalName(-1475551860))) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (instance.friends.containsPage(name, checkWorld, 560007167)) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ab(" + ')');
        }
    }

    /**
     * Same packet layout as sendFriendPrefixedAdd, with x as the trailing byte.
     */
    static final void sendFriendPrefixedRemove(String name, int x) {
        MessageData message = MessageFactory.createBuffer(MessageType.PREFIXED_FRIEND, client.outgoing.cipher, (byte)48);
        Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841) + 1, -1197424955);
        message.buffer.writeStringChecked2(name, 1455876740);
        Buffer.writeByteChecked(message.buffer, x, -2052283550);
        client.outgoing.addPacket(message, (byte) -53);
    }

    /**
     * Unguarded twin of isIgnoreListFull: false only when ignores is unloaded and either under 100
     * entries or the scaled friendsState equals 1.
     */
    final boolean isIgnoreListLimited() {
        if (!ignores.isLoaded((short)6297) && (ignores.getSize(1477022696) < 100 || client.friendsState * -162349947 == 1)) {
            return false;
        }
        return true;
    }

    /**
     * Passes flag 8, so the guard in isNameBlockedOrSelf never throws from here.
     */
    public boolean isNameBlocked(NameBuffer name, boolean checkWorld) {
        return isNameBlockedOrSelf(this, name, checkWorld, (byte)8);
    }

    /**
     * True when listState times -657371671 equals 2; isListStateActive2 and isModeOn make the same
     * test.
     */
    public static boolean isListStateActive(FriendSystem instance) {
        return instance.listState * -657371671 == 2;
    }

    /**
     * For a non-null instance this is the friends capacity test of isFriendListFull.
     */
    public static boolean canAddFriend(FriendSystem instance) {
        if (instance == null) {
            return instance.isFriendListLimitedFinal();
        }
        if (!instance.friends.isLoaded((short)19562) && (instance.friends.getSize(567609001) < 200 || 1 == -162349947 * client.friendsState)) {
            return false;
        }
        return true;
    }

    /**
     * Same check order and outcomes as addFriendWithChecks, without the x guard or the exception
     * wrapper.
     */
    public static void addFriendByName(FriendSystem instance, String name) {
        if (instance == null) {
            instance.isFriendListLimitedAlt();
        }
        if (name == null) {
            return;
        }
        NameBuffer nameBuf = new NameBuffer(name, instance.context);
        if (!nameBuf.hasValue((byte)-44)) {
            return;
        }
        if (instance.isFriendListBusy(1766589703)) {
            RequestHeaders.initRegistry(1886031896);
            return;
        }
        NameBuffer localName = ClientHolder.activeClient.getLocalName(-1475551860);
        if (null != localName && localName.equals(nameBuf)) {
            BitReader.initialize(1265178086);
            return;
        }
        if (isNameBlockedOrSelf(instance, nameBuf, false, (byte)8)) {
            TileRotation.sendSystemMessage(new StringBuilder().append(name).append(StringConstants.BLOCKED_SUFFIX).toString(), 1953116049);
            return;
        }
        if (instance.isFriendStored(nameBuf, -435693158)) {
            RankComparator.sendPrefixed(name, (byte)86);
            return;
        }
        MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_REQUEST, client.outgoing.cipher, (byte)-51);
        Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -156968932);
        message.buffer.writeStringChecked2(name, 397170312);
        client.outgoing.addPacket(message, (byte)-71);
    }

    /**
     * Third copy of the PREFIXED_FRIEND layout: a size byte of textLength plus one, the name, then
     * x.
     */
    static final void sendFriendPrefixedUpdate(String name, int x) {
        MessageData message = MessageFactory.createBuffer(MessageType.PREFIXED_FRIEND, client.outgoing.cipher, (byte) -10);
        Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841) + 1, -1868855477);
        message.buffer.writeStringChecked2(name, -1918356083);
        Buffer.writeByteChecked(message.buffer, x, -231066850);
        client.outgoing.addPacket(message, (byte) -15);
    }

    boolean isListStateActive2() {
        return listState * -657371671 == 2;
    }

    /**
     * Stores the same value that markLoaded stores.
     */
    final void resetListState() {
        listState = 1545099865;
    }

    final void resetListStateAlt() {
        listState = 1545099865;
    }

    /**
     * Returns the listState test. When the test passes, an x at or below 1010671614 throws instead
     * of returning true.
     */
    boolean isModeOn(int x) {
        try {
            boolean result;
            if (listState * -657371671 == 2) {
                if (x <= 1010671614) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ap(" + ')');
        }
    }

    /**
     * Reads page entries from source into friends, stores the -1204767566 listState and clears
     * interface state, with no exception wrapper.
     */
    final void writeFriendData(Buffer source, int x) {
        EntryCache.readPageEntriesStatic(friends, source, x, 1794819280);
        listState = -1204767566;
        RouteSearchBuffer.clearInterfaceState(-1415556670);
    }

    /**
     * For a non-null instance this matches addFriendNoChecks. It removes the name from friends
     * and, on success, refreshes the chat panel and queues FRIEND_ADD; interface state is cleared
     * for any name that passes hasValue. No RemovedFriend event is posted.
     */
    public static void addFriendChecked(FriendSystem instance, String name) {
        if (instance == null) {
            instance.addFriendNoChecks(name);
        } else {
            if (name == null) {
                return;
            }
            NameBuffer nameBuf = new NameBuffer(name, instance.context);
            if (!nameBuf.hasValue((byte)65)) {
                return;
            }
            if (NameableStore.removeSafe(instance.friends, nameBuf, (byte)121)) {
                RingBuffer.notifyChange(client.chatPanel, -156119632);
                MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_ADD, client.outgoing.cipher, (byte)-55);
                Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -1052179643);
                message.buffer.writeStringChecked2(name, -432984257);
                client.outgoing.addPacket(message, (byte)-91);
            }
            RouteSearchBuffer.clearInterfaceState(-1415556670);
        }
    }

    /**
     * Same expiry loop over friends.pendingLogins as purgeExpiredEntriesNoCheck, except that the
     * stored login time is multiplied by 1337652045 before the five-second comparison.
     */
    final void purgeExpiredIgnores() {
        for (LoginRequest request = (LoginRequest)friends.pendingLogins.pollFirst(); null != request; request = (LoginRequest)NodeDeque.pollChecked(friends.pendingLogins)) {
            if (1337652045 * request.loginTime < ActorBase.currentMillis((short) -6038) / 1000L - 5L) {
                if (request.world > 0) {
                    ClientHelper.reportError(5, "", new StringBuilder().append(request.player).append(StringConstants.CONNECTED_SUFFIX).toString(), -44326060);
                }
                if (0 == request.world) {
                    ClientHelper.reportError(5, "", new StringBuilder().append(request.player).append(StringConstants.DISCONNECTED_SUFFIX).toString(), 1286007289);
                }
                ListNode.unlinkNode(request);
            }
        }
    }

    /**
     * listState returns to 0 before both lists are cleared; resetAllLists and
     * resetFriendAndIgnoreLists do the same.
     */
    final void clearFriendsAndIgnores() {
        listState = 0;
        friends.clear(2065694259);
        ignores.clear(1194250644);
    }

    final void resetAllLists() {
        listState = 0;
        friends.clear(1113029615);
        ignores.clear(649092303);
    }

    /**
     * The first match wins. A null name or one with no value returns; a full ignore list posts
     * IGNORE_LIST_FULL; the own name posts CANNOT_ADD_SELF. A name already in ignores
     * (isFriendStored) posts ALREADY_FRIEND_SUFFIX, a name in friends (isNameBlockedOrSelf) posts
     * the ALREADY_IGNORED text, and anything else queues an IGNORE_ADD packet of a length byte and
     * the name.
     */
    public static void addIgnoreByName(FriendSystem ignore, String name) {
        if (ignore == null) {
            ignore.clearFriendsAndIgnores();
        }
        if (name == null) {
            return;
        }
        NameBuffer nameBuf = new NameBuffer(name, ignore.context);
        if (!nameBuf.hasValue((byte) -15)) {
            return;
        }
        if (ignore.isIgnoreListFull(-446185883)) {
            TileRotation.sendSystemMessage(StringConstants.IGNORE_LIST_FULL, 1128521927);
            return;
        }
        NameBuffer localName = ClientHolder.activeClient.getLocalName(-1475551860);
        if (null != localName && localName.equals(nameBuf)) {
            TileRotation.sendSystemMessage(StringConstants.CANNOT_ADD_SELF, 1709032435);
        } else if (ignore.isFriendStored(nameBuf, -358804959)) {
            TileRotation.sendSystemMessage(new StringBuilder().append(name).append(StringConstants.ALREADY_FRIEND_SUFFIX).toString(), -890086388);
        } else if (isNameBlockedOrSelf(ignore, nameBuf, false, (byte)8)) {
            TileRotation.sendSystemMessage(new StringBuilder().append(StringConstants.ALREADY_IGNORED_PREFIX).append(name).append(StringConstants.ALREADY_IGNORED_SUFFIX).toString(), -1278424631);
        } else {
            MessageData message = MessageFactory.createBuffer(MessageType.IGNORE_ADD, client.outgoing.cipher, (byte)-46);
            Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -436937876);
            message.buffer.writeStringChecked2(name, -326153167);
            client.outgoing.addPacket(message, (byte)-57);
        }
    }

    public IgnoreList getIgnores() {
        return ignores;
    }

    /**
     * Finds s1 in ignores, casts it to the RuneLite Ignore type and posts it inside a
     * RemovedFriend event. b plays no part, and nothing is posted when the name is absent.
     */
    public void removeIgnoreCallback(String s1, boolean b) {
        Ignore ignore = (Ignore)getIgnores().findByName(s1);
        if (ignore != null) {
            ClientHolder.activeClient.getCallbacks().post((new RemovedFriend(ignore)));
        }
    }

    /**
     * Same answer as isFriendListFull: true when friends is loaded, or when it has 200 or more
     * entries while the scaled friendsState is not 1. An x of 2144353592 or more throws whenever
     * friends is unloaded.
     */
    final boolean isFriendListBusy(int x) {
        try {
            if (!friends.isLoaded((short)22700)) {
                if (x >= 2144353592) {
                    throw new IllegalStateException();
                }
                if (friends.getSize(1495205975) >= 200) {
                    if (x >= 2144353592) {
                        throw new IllegalStateException();
                    }
                    if (1 != -162349947 * client.friendsState) {
                        if (x >= 2144353592) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ax(" + ')');
        }
    }

    /**
     * Checks ignore-list membership: null gives false, otherwise NameableStore.containsKeyOf over
     * ignores. Same as isFriendStored without its guard.
     */
    final boolean isFriendNameSet(NameBuffer name) {
        if (name == null) {
            return false;
        }
        if (NameableStore.containsKeyOf(ignores, name, (short) -9797)) {
            return true;
        }
        return false;
    }

    /**
     * Removes the name from friends. A true result from removeSafe refreshes client.chatPanel and
     * queues FRIEND_ADD with a length byte and the name. Interface state is cleared for every name
     * that passes hasValue, including names that were not found.
     */
    final void addFriendNoChecks(String name) {
        if (name == null) {
            return;
        }
        NameBuffer nameBuf = new NameBuffer(name, context);
        if (!nameBuf.hasValue((byte)-86)) {
            return;
        }
        if (NameableStore.removeSafe(friends, nameBuf, (byte)45)) {
            RingBuffer.notifyChange(client.chatPanel, 472568094);
            MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_ADD, client.outgoing.cipher, (byte)-25);
            Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -311005259);
            message.buffer.writeStringChecked2(name, 527404623);
            client.outgoing.addPacket(message, (byte)-72);
        }
        RouteSearchBuffer.clearInterfaceState(-1415556670);
    }

    /**
     * Checks the own name and friends.containsPage, not ignores; same steps as isFriendOrSelf.
     */
    final boolean isIgnoreNameBlocked(NameBuffer name, boolean checkWorld) {
        if (null == name) {
            return false;
        }
        if (name.equals(ClientHolder.activeClient.getLocalName(-1475551860))) {
            return true;
        }
        if (friends.containsPage(name, checkWorld, 1434731230)) {
            return true;
        }
        return false;
    }

    /**
     * Static form of isFriendNameSet: null gives false, otherwise ignore-list membership decides.
     */
    public static boolean isIgnoreStored(FriendSystem instance, NameBuffer name) {
        if (instance == null) {
            instance.resetListStateAlt();
        }
        if (name == null) {
            return false;
        }
        if (NameableStore.containsKeyOf(instance.ignores, name, (short) -957)) {
            return true;
        }
        return false;
    }

    /**
     * Posts the ignore-removal event first, then removes the name from ignores. A successful
     * removal refreshes client.chatPanel and, when checkWorld is true and x is -163646564, queues
     * FRIEND_DELETE with a length byte and the name. PacketWriter.flushLoginState runs at the end
     * unless the early return below is taken.
     */
    public static void removeFriendByName(FriendSystem instance, String name, boolean checkWorld, int x) {
        if (instance == null) {
            instance.removeFriendInternal(name, checkWorld, x);
        }
        instance.removeIgnoreCallback(name, checkWorld);
        try {
            if (null == name) {
                return;
            }
            NameBuffer nameBuf = new NameBuffer(name, instance.context);
            if (!nameBuf.hasValue((byte)-14)) {
                return;
            }
            if (NameableStore.removeSafe(instance.ignores, nameBuf, (byte)121)) {
                RingBuffer.notifyChange(client.chatPanel, -2042582183);
                if (checkWorld) {
                    // checkWorld true with any other x returns here, skipping both the packet and
                    // flushLoginState.
                    if (x != -163646564) {
                        return;
                    }
                    MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_DELETE, client.outgoing.cipher, (byte)4);
                    Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -2004330865);
                    message.buffer.writeStringChecked2(name, -186933738);
                    client.outgoing.addPacket(message, (byte)-66);
                }
            }
            PacketWriter.flushLoginState((byte)0);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ay(" + ')');
        }
    }

    /**
     * Instance form of addIgnoreByName, with the same order of checks and messages. A flag of 0
     * throws on the branches it guards, including as soon as the local name is non-null, before
     * the names are compared. The friends-membership branch and the packet path are unguarded.
     */
    final void addIgnoreChecked(String name, byte flag) {
        try {
            if (name == null) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            NameBuffer nameBuf = new NameBuffer(name, context);
            if (!nameBuf.hasValue((byte) 16)) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            // -1311254595 stays below isIgnoreListFull's throwing bound.
            if (isIgnoreListFull(-1311254595)) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }
                TileRotation.sendSystemMessage(StringConstants.IGNORE_LIST_FULL, -80088922);
                return;
            }
            NameBuffer localName = ClientHolder.activeClient.getLocalName(-1475551860);
            if (null != localName) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }
                if (localName.equals(nameBuf)) {
                    if (flag == 0) {
                        throw new IllegalStateException();
                    }
                    TileRotation.sendSystemMessage(StringConstants.CANNOT_ADD_SELF, -1860421895);
                    return;
                }
            }
            if (isFriendStored(nameBuf, -1008014382)) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }
                TileRotation.sendSystemMessage(new StringBuilder().append(name).append(StringConstants.ALREADY_FRIEND_SUFFIX).toString(), 1810458936);
                return;
            }
            if (isNameBlockedOrSelf(this, nameBuf, false, (byte)8)) {
                TileRotation.sendSystemMessage(new StringBuilder().append(StringConstants.ALREADY_IGNORED_PREFIX).append(name).append(StringConstants.ALREADY_IGNORED_SUFFIX).toString(), -120593126);
                return;
            }
            MessageData message = MessageFactory.createBuffer(MessageType.IGNORE_ADD, client.outgoing.cipher, (byte) 62);
            Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -1389264562);
            message.buffer.writeStringChecked2(name, -1437595629);
            client.outgoing.addPacket(message, (byte) -90);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.aw(" + ')');
        }
    }

    /**
     * Looks the name up in ignores through NameableStore.containsKeyOf; null gives false. An x
     * equal to 1799837526 throws on a null name or a hit, while a miss returns false.
     */
    final boolean isFriendStored(NameBuffer nameBuf, int x) {
        try {
            if (nameBuf == null) {
                if (x == 1799837526) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (NameableStore.containsKeyOf(ignores, nameBuf, (short) -11255)) {
                if (x == 1799837526) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.am(" + ')');
        }
    }

    final void resetFriendAndIgnoreLists(int x) {
        try {
            listState = 0;
            friends.clear(1880811801);
            ignores.clear(2000210642);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.af(" + ')');
        }
    }

    /**
     * Ignore-list capacity test, identical to isIgnoreListLimited.
     */
    final boolean isFriendListLimitedAlt() {
        if (!ignores.isLoaded((short) -23741) && (ignores.getSize(1329163694) < 100 || client.friendsState * -162349947 == 1)) {
            return false;
        }
        return true;
    }

    /**
     * Friends capacity test like isFriendListFull, but with a different factor on friendsState.
     */
    final boolean isIgnoreListLimitedAlt() {
        if (!friends.isLoaded((short)-13018) && (friends.getSize(-1720561653) < 200 || 1 == -1941631694 * client.friendsState)) {
            return false;
        }
        return true;
    }

    /**
     * 1995549870 is not the value isFriendStored rejects, so this never throws from the guard.
     */
    public boolean isFriendStoredAlt(NameBuffer nameBuf) {
        return isFriendStored(nameBuf, 1995549870);
    }

    static final void sendFriendPrefixedAddNotice(String name) {
        TileRotation.sendSystemMessage(new StringBuilder().append(StringConstants.PREFIX_OPEN).append(name).append(StringConstants.PREFIX_CLOSE).toString(), 864327591);
    }

    /**
     * Acts on friends, not ignores. The body matches addFriendNoChecks and queues FRIEND_ADD after
     * a successful removal.
     */
    final void addIgnoreNoChecks(String name) {
        if (name == null) {
            return;
        }
        NameBuffer nameBuf = new NameBuffer(name, context);
        if (!nameBuf.hasValue((byte)59)) {
            return;
        }
        if (NameableStore.removeSafe(friends, nameBuf, (byte)84)) {
            RingBuffer.notifyChange(client.chatPanel, -1013060166);
            MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_ADD, client.outgoing.cipher, (byte) 0);
            Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -669369729);
            message.buffer.writeStringChecked2(name, 1020181512);
            client.outgoing.addPacket(message, (byte) -91);
        }
        RouteSearchBuffer.clearInterfaceState(-1415556670);
    }

    /**
     * Both lists are built from the same LabelHolder that the NameBuffers use.
     */
    FriendSystem(LabelHolder _context) {
        context = _context;
        friends = new EntryCache(_context);
        ignores = new IgnoreList(_context);
    }

    // Pushes the value onto the interpreter stack that matches the variable type
    static void pushValueOfType2(ValueType type, Object value, int marker) {
        try {
            // A null type returns quietly when marker is -1612804245 and otherwise throws with a
            // message.
            if (null == type) {
                if (marker == -1612804245) {
                    return;
                }
                throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
            }
            // The case is chosen by type.id times -470758583: 0 pushes a Long, 1 any Object, 2 an
            // Integer. A value of another type fails its cast with ClassCastException, which the
            // catch wraps.
            switch (-470758583 * type.id) {
                case 0:
                    // The compound assignment updates the stored counter before indexing, and the
                    // slot is its scaled value minus one. The object stack uses -= with its own
                    // constant.
                    Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = (Long)value;
                    break;
                case 1:
                    Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = value;
                    break;
                case 2:
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (Integer)value;
                    break;
                default:
                    throw new IllegalStateException("pushValueOfType() failure - unsupported type");
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.cr(" + ')');
        }
    }

    /**
     * Fills friends from source like loadFriendData, but stores 1505217369 in listState and has no
     * null check or wrapper.
     */
    public static void writeFriendsToBuffer(FriendSystem instance, Buffer source, int x) {
        EntryCache.readPageEntriesStatic(instance.friends, source, x, 1556994574);
        instance.listState = 1505217369;
        RouteSearchBuffer.clearInterfaceState(-1415556670);
    }

    // Steps the counter forward; result flags: 4 = advanced, 1 = passed the limit, 2 = stopped
    static int countFriendEntries(SequenceState calc, int count, SequenceStepListener callback, int marker) {
        try {
            // Bits only accumulate and are never cleared. Once bit 2 is set, the loop keeps
            // counting but skips every onWrap call.
            int updated = 0;
            SequenceDefinition status = calc.getSequence((byte)-18);
            // If the scaled frameStep is positive, a positive count is cut to the range
            // 1..frameStep. With frameStep 4 and count 10, (10-1)/4 is 2, so 8 is removed and 2
            // steps remain. A count of 0 or less is left alone and the loop below does not run.
            if (1177223175 * status.frameStep > 0) {
                if (marker <= 90997017) {
                    throw new IllegalStateException();
                }
                if (count > 0) {
                    if (marker <= 90997017) {
                        throw new IllegalStateException();
                    }
                    count -= 1177223175 * status.frameStep * ((count - 1) / (1177223175 * status.frameStep));
                }
            }
            // counter and shifter start from the stored group value and cycle time, and
            // setGroupTimeAlt writes them back together.
            int counter = calc.getGroupValue(-753938152);
            int shifter = calc.getCycleTime();
            while (count > 0) {
                if (marker <= 90997017) {
                    throw new IllegalStateException();
                }
                count--;
                counter++;
                updated |= 4;
                if ((updated & 2) == 0) {
                    if (marker <= 90997017) {
                        throw new IllegalStateException();
                    }
                    if (callback != null) {
                        if (marker <= 90997017) {
                            throw new IllegalStateException();
                        }
                        callback.onWrap(status, counter, (short)31245);
                    }
                }
                // limit is recomputed on every step from computeLength.
                int limit = status.computeLength(1428936629);
                // On reaching limit, shifter advances, bit 1 is set and counter drops back by
                // frameStep. For example, with limit 10 and frameStep 4, a counter of 10 becomes
                // 6.
                if (counter >= limit) {
                    if (marker <= 90997017) {
                        throw new IllegalStateException();
                    }
                    shifter++;
                    updated |= 1;
                    counter -= 1177223175 * status.frameStep;
                    // Bit 2 is set once shifter reaches the scaled secondaryModelId.
                    if (shifter >= 1600628491 * status.secondaryModelId) {
                        if (marker <= 90997017) {
                            throw new IllegalStateException();
                        }
                        updated |= 2;
                    }
                    // A counter still outside 0..limit-1 after the step back is reset to 0 and
                    // stops the run. With frameStep 12 and limit 10, counter 10 becomes -2, which
                    // turns into 0 with bit 2 set.
                    if (counter >= 0) {
                        if (marker <= 90997017) {
                            throw new IllegalStateException();
                        }
                        if (counter >= limit) {
                            updated |= 2;
                            counter = 0;
                        }
                    } else {
                        updated |= 2;
                        counter = 0;
                    }
                    // The second onWrap reports the wrapped counter only when no stop bit was set.
                    if ((updated & 2) == 0) {
                        if (marker <= 90997017) {
                            throw new IllegalStateException();
                        }
                        if (null != callback) {
                            callback.onWrap(status, counter, (short)6602);
                        }
                    }
                }
            }
            // Counter and shifter are saved even when the loop did not run.
            calc.setGroupTimeAlt(counter, shifter);
            return updated;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ae(" + ')');
        }
    }

    /**
     * Instance form of loadFriendData, storing the same listState value.
     */
    final void loadFriendDataInternal(Buffer source, int x, byte flag) {
        try {
            EntryCache.readPageEntriesStatic(friends, source, x, 1694022814);
            listState = -1204767566;
            RouteSearchBuffer.clearInterfaceState(-1415556670);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ai(" + ')');
        }
    }

    /**
     * Instance form of isNameBlockedOrSelf, with the same flag rule.
     */
    final boolean isNameBlockedInternal(NameBuffer name, boolean checkWorld, byte flag) {
        try {
            if (null == name) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (name.equals(ClientHolder.activeClient.getLocalName(-1475551860))) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (friends.containsPage(name, checkWorld, 560007167)) {
                if (flag != 8) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ab(" + ')');
        }
    }

    /**
     * Mirrors removeFriendByName, but queues FRIEND_DELETE_ALT and ends with
     * PacketWriter.clearPendingMessages. The same early return skips that call when checkWorld is
     * true and x is not -163646564.
     */
    public final void removeFriendInternal(String name, boolean checkWorld, int x) {
        removeIgnoreCallback(name, checkWorld);
        try {
            if (null == name) {
                return;
            }
            NameBuffer nameBuf = new NameBuffer(name, context);
            if (!nameBuf.hasValue((byte)-14)) {
                return;
            }
            if (NameableStore.removeSafe(ignores, nameBuf, (byte)121)) {
                RingBuffer.notifyChange(client.chatPanel, -2042582183);
                if (checkWorld) {
                    if (x != -163646564) {
                        return;
                    }
                    MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_DELETE_ALT, client.outgoing.cipher, (byte)4);
                    Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -2004330865);
                    message.buffer.writeStringChecked2(name, -186933738);
                    client.outgoing.addPacket(message, (byte)-66);
                }
            }
            PacketWriter.clearPendingMessages((byte)0);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.ay(" + ')');
        }
    }

    /**
     * Same steps as addFriendInternal, but a successful removal queues a FRIEND_REMOVE packet and
     * writes the name with writeStringChecked rather than writeStringChecked2.
     */
    final void addFriendInternalAlt(String name, int x) {
        removeFriendCallback(name);
        try {
            if (name == null) {
                if (x >= 268435456) {
                    throw new IllegalStateException();
                }
                return;
            }
            NameBuffer nameBuf = new NameBuffer(name, context);
            if (!nameBuf.hasValue((byte) -114)) {
                return;
            }
            if (NameableStore.removeSafe(friends, nameBuf, (byte)58)) {
                if (x >= 268435456) {
                    throw new IllegalStateException();
                }
                RingBuffer.notifyChange(client.chatPanel, 1812822114);
                MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_REMOVE, client.outgoing.cipher, (byte)64);
                Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -29336797);
                message.buffer.writeStringChecked(name, -707011056);
                client.outgoing.addPacket(message, (byte) -122);
            }
            RouteSearchBuffer.clearInterfaceState(-1415556670);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "bn.al(" + ')');
        }
    }

    /**
     * Same checks and outcomes as addFriendByName, written as one if-else chain after the busy
     * test.
     */
    public static void addFriendFromInput(FriendSystem instance, String name) {
        if (instance == null) {
            instance.isListStateActive2();
        }
        if (name == null) {
            return;
        }
        NameBuffer nameBuf = new NameBuffer(name, instance.context);
        if (!nameBuf.hasValue((byte)21)) {
            return;
        }
        if (instance.isFriendListBusy(260299097)) {
            RequestHeaders.initRegistry(-409492857);
            return;
        }
        NameBuffer localName = ClientHolder.activeClient.getLocalName(-1475551860);
        if (null != localName && localName.equals(nameBuf)) {
            BitReader.initialize(1265178086);
        } else if (isNameBlockedOrSelf(instance, nameBuf, false, (byte)8)) {
            TileRotation.sendSystemMessage(new StringBuilder().append(name).append(StringConstants.BLOCKED_SUFFIX).toString(), 1707774054);
        } else if (instance.isFriendStored(nameBuf, 100639268)) {
            RankComparator.sendPrefixed(name, (byte)104);
        } else {
            MessageData message = MessageFactory.createBuffer(MessageType.FRIEND_REQUEST, client.outgoing.cipher, (byte) -71);
            Buffer.writeByteChecked(message.buffer, StateTracker.textLength(name, 1275769841), -1820023706);
            message.buffer.writeStringChecked2(name, 1509637571);
            client.outgoing.addPacket(message, (byte)3);
        }
    }

    /**
     * Same as isFriendListLimited, but reads client.friendsStateAlt.
     */
    final boolean isFriendListLimitedFinal() {
        if (!friends.isLoaded((short)-20710) && (friends.getSize(-1015760463) < -55802036 || 1 == 1494474564 * client.friendsStateAlt)) {
            return false;
        }
        return true;
    }

    /** Whether the name is on the ignore list, as isFriendStored; chat filtering calls it so. */
    final boolean contains(NameBuffer nameBuf, int x) {
        return isFriendStored(nameBuf, x);
    }

    /**
     * Second alias of isFriendStored. x goes straight through, so 1799837526 throws on null or
     * found names.
     */
    final boolean containsName(NameBuffer nameBuf, int x) {
        return isFriendStored(nameBuf, x);
    }
}
