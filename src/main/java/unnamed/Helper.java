package unnamed;

public class Helper extends GroupCache {

    final TargetTracker stateFlags;
    public int rootInterface;
    public ItemContainerMap nodeTable = new ItemContainerMap(512);
    /** The widget that shows the 3D view (content type 1337), found when the interface is laid out. */
    public Actor view;
    public ItemContainerMap pendingNodes;
    Actor current;
    public int nodeCount;
    final EntityState selection;
    public static final int MAX_DEPTH = 2;
    public boolean dirty;
    public int timeout;

    /**
     * The widget groupId's child childId, or the widget itself for -1 (MapLocation's name for
     * getChild).
     */
    public Actor lookup(int groupId, int childId, int check) {
        return this.getChild(groupId, childId, check);
    }

    /**
     * Removes every nodeTable node whose key bits equal hi; nodes with other keys stay.
     */
    public static void removeMatching(Helper lookup, int hi, int code) {
        // calling through a null receiver only raises the NullPointerException
        if (lookup == null) lookup.removeMatchingAgain(hi, hi);
        try {
            for (WidgetFlagSpan node = (WidgetFlagSpan) lookup.nodeTable.startIteration(); node != null; node = (WidgetFlagSpan) lookup.nodeTable.advance()) {
                if (code == 180_553_709) throw new IllegalStateException();
                // bits 16..31 of the hash hold the key
                if (hi == (node.key >> 16 & 65535)) node.remove();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.an(" + ')');
        }
    }

    public void clearCurrent(int check) {
        try {
            current = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bo(" + ')');
        }
    }

    public String getNameOf(Actor actor, byte check) {
        try {
            // A zero field hides the name, whatever the actor carries.
            if (BitReader.extractField(computeSlot(this, actor, -549_515_256), 1_787_880_628) == 0) {
                if (check == 25) throw new IllegalStateException();
                return null;
            }
            if (actor.name != null) {
                if (check == 25) throw new IllegalStateException();
                // Blank or whitespace-only names count as no name and give null. A name that
                // passes is returned untrimmed.
                if (!actor.name.trim().isEmpty()) {
                    return actor.name;
                }
                if (check == 25) throw new IllegalStateException();
            }
            return null;
        } catch (RuntimeException e) {
            // Any runtime failure, including a null actor, is rethrown by ErrorWrapper with a
            // short tag string.
            throw ErrorWrapper.wrapException(e, "uu.ag(" + ')');
        }
    }

    /**
     * Whether the widget is hidden (the renderer skips it and its subtree): the flag its file and
     * script ops 1003/2003 set.
     */
    public boolean isFlagged(Actor actor, int check) {
        try {
            return actor.hidden;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ao(" + ')');
        }
    }

    /**
     * Returns the child or actor.fallback; the result is null when both are.
     */
    Actor resolveNext(Actor actor) {
        Actor result = this.getChild(actor, (short) 5_776);
        if (null == result) {
            result = actor.fallback;
        }
        return result;
    }

    /**
     * Slot value for an actor: the slot of the matching table entry, or the scaled actor flags
     * when no entry matches. A null actor raises NullPointerException, which is rethrown wrapped.
     */
    public static int computeSlot(Helper lookup, Actor actor, int check) {
        if (lookup == null) lookup.computeSlotAgain(actor, check);
        int guard = -1_196_478_065;
        int indexNumber;
        try {
            WidgetFlagSpan entry = null;

            // Entries with the same scaled key are chained through nextEntry. The first whose
            // range holds the actor index wins, so where ranges overlap, chain order decides.
            for (WidgetFlagSpan itr = (WidgetFlagSpan) lookup.nodeTable.findNodeByKey(-1_433_340_435 * actor.key); itr != null; itr = itr.nextEntry) {
                if (guard >= -367_182_029) throw new IllegalStateException();
                // Both bounds are inclusive. The products wrap on int overflow, so the range test
                // compares the scaled values, never the raw start, end and index.
                if (actor.index * 1_717_905_675 >= itr.start * -5_089_317) {
                    if (guard >= -367_182_029) throw new IllegalStateException();
                    if (actor.index * 1_717_905_675 <= itr.end * 2_008_996_379) {
                        if (guard >= -367_182_029) throw new IllegalStateException();
                        entry = itr;
                        break;
                    }
                }
            }

            indexNumber = entry != null ? entry.getValue((byte) 4) : actor.flags * 49_392_011;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ac(" + ')');
        }
        // The flag is applied after the lookup. So bit 21 (2_097_152) is set on both the entry
        // result and the flags fallback whenever client.allowAllOptions is on.
        if (client.allowAllOptions) {
            indexNumber |= 2_097_152;
        }

        return indexNumber;
    }

    /**
     * The widget's server flags, as computeSlot (the same (Helper, Actor, int) call; the link
     * action of ChatBuffer.handleMenuAction tests them with Checker.check).
     */
    public static int resolveWidget(Helper lookup, Actor actor, int check) {
        return computeSlot(lookup, actor, check);
    }

    public boolean refreshTargetStateAlt(Actor actor) {
        return actor.active;
    }

    /**
     * Resets rootInterface and current, replaces pendingNodes with a new empty table of size 8, and clears
     * the selection. nodeTable, view, nodeCount, timeout, dirty and stateFlags keep their
     * values.
     */
    public void reset() {
        rootInterface = -899261971;
        pendingNodes = new ItemContainerMap(8);
        current = null;
        selection.clearLinksChecked(-2_095_551_377);
        selection.resetChecked((byte) 0);
    }

    public Actor getChild(Actor actor, short s) {
        try {
            // Depth 0 means there is no link to follow. Otherwise exactly depth hops are taken, so
            // depth 2 follows two parentId links. Any hop that finds nothing makes the whole
            // result null.
            int depth = NoteEnvelope.extractLayer(computeSlot(this, actor, -669_085_791), (byte) -61);
            if (0 == depth) {
                return null;
            } else {
                for (int step = 0; step < depth; ++step) {
                    if (s == 1_000) throw new IllegalStateException();
                    // Each hop replaces actor, so the next hop reads the parentId of the actor
                    // just found.
                    actor = this.getEntry(-308_871_311 * actor.parentId, (byte) -6);
                    if (null == actor) {
                        if (s == 1_000) throw new IllegalStateException();
                        return null;
                    }
                }

                return actor;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.be(" + ')');
        }
    }

    Actor getChildOrNext(Actor actor, byte b) {
        try {
            Actor result = this.getChild(actor, (short) 678);
            if (null == result) {
                if (b <= 97) throw new IllegalStateException();
                result = actor.fallback;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ba(" + ')');
        }
    }

    public EntityState getSelection(byte b) {
        try {
            return selection;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bh(" + ')');
        }
    }

    public Actor getFirstSelected(int check) {
        try {
            return selection.getSource(-2_037_571_515);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bg(" + ')');
        }
    }

    public int getSlotIndex(Actor actor) {
        return computeSlot(this, actor, -1_196_478_065);
    }

    /**
     * Refuses while the selection already has a source, or when the actor is null or has neither a
     * child nor a fallback. Returns true only after the selection is initialized.
     */
    public boolean tryAddAt(Actor actor, int mouseX, int mouseY, byte b) {
        try {
            if (selection.hasSource(1_767_976_367)) {
                if (b == 2) throw new IllegalStateException();
                return false;
            }

            if (null != actor) {
                if (b == 2) throw new IllegalStateException();
                if (this.getChildOrNext(actor, (byte) 113) != null) {
                    // The target is computed a second time rather than reused. Nothing in between
                    // changes the table, so both calls give the same actor.
                    EntityState.linkOf(selection, actor, this.getChildOrNext(actor, (byte) 109), mouseX, mouseY, 1_794_549_835);
                    return true;
                }
                if (b == 2) throw new IllegalStateException();
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bf(" + ')');
        }
    }

    /**
     * nodeTable is created at size 512 and pendingNodes at size 8. rootInterface and timeout start at the
     * fixed values below.
     */
    public Helper(ArchiveLoader first, ArchiveLoader second, ArchiveLoader third, ArchiveLoader fourth, ArchiveLoader fifth) {
        super(first, second, third, fourth, fifth);
        this.rootInterface = -899261971;
        this.pendingNodes = new ItemContainerMap(8);
        this.view = null;
        this.nodeCount = 0;
        this.timeout = 320327545;
        this.current = null;
        this.selection = new EntityState();
        this.stateFlags = new TargetTracker();
        this.dirty = false;
    }

    /**
     * Same steps as reset, with failures rethrown wrapped.
     */
    public void resetAll(int check) {
        try {
            this.rootInterface = -899261971;
            this.pendingNodes = new ItemContainerMap(8);
            this.current = null;
            this.selection.clearLinksChecked(-2_093_563_434);
            this.selection.resetChecked((byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.at(" + ')');
        }
    }

    public static int lookupValue(Helper lookup, Actor actor) {

        WidgetFlagSpan entry = null;

        for (WidgetFlagSpan itr = (WidgetFlagSpan) lookup.nodeTable.findNodeByKey(actor.key * 532_568_237); itr != null; itr = itr.nextEntry) {
            if (actor.index * 1_717_905_675 >= -799_510_724 * itr.start && actor.index * 1_717_905_675 <= itr.end * 2_008_996_379) {
                entry = itr;
                break;
            }
        }

        // Same range search as computeRawValue, but with its own key and start multipliers and
        // another mask on the fallback, so its results need not match computeRawValue.
        return null != entry ? entry.getValue((byte) 106) : 1_917_392_862 * actor.flags >> 1 & 0xdf43e059;
    }

    public static boolean hasSelection(Helper lookup) {
        return lookup.selection.hasSource(-1_553_671_185);
    }

    public static boolean isCurrentNull(Helper lookup) {
        return lookup.current == null;
    }

    public static boolean isReachable(Helper lookup, Actor actor, byte check) {
        if (lookup == null) return lookup.isReachableAgain(actor, check);
        try {
            // Interactive actors are reachable at once. For the others the check must be 29, or
            // IllegalStateException is thrown and rethrown wrapped. They then pass with a non-zero
            // slot or raw value, or by being the selection target.
            if (!actor.isInteractive(1_056_253_981)) {
                if (check != 29) throw new IllegalStateException();

                // && short-circuits, so computeRawValue runs only when the slot value is zero.
                if (computeSlot(lookup, actor, -1_817_919_877) == 0 && computeRawValue(lookup, actor, 936_678_005) == 0) {
                    if (actor != lookup.selection.getTarget(688_108_411)) {
                        return false;
                    }

                    if (check != 29) {
                        throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ar(" + ')');
        }
    }

    /**
     * Same steps as reset.
     */
    public void clearAll() {
        rootInterface = -899261971;
        pendingNodes = new ItemContainerMap(8);
        current = null;
        selection.clearLinksChecked(-2_116_470_100);
        selection.resetChecked((byte) 0);
    }

    public String getOption(Actor actor, int optionIndex, int check) {
        try {
            // An option is offered when its bit is set in the raw value or when the actor has a
            // handler; either one alone is enough.
            if (!ConditionalOp.isOptionSet(computeRawValue(this, actor, 936_678_005), optionIndex, 512_788_216)) {
                if (check == -1_483_450_127) throw new IllegalStateException();
                if (null == actor.handler) {
                    if (check == -1_483_450_127) throw new IllegalStateException();
                    return null;
                }
            }

            if (null != actor.options) {
                if (check == -1_483_450_127) throw new IllegalStateException();
                // A negative optionIndex passes this test and fails on the array access below. The
                // exception is rethrown wrapped.
                if (actor.options.length > optionIndex) {
                    if (check == -1_483_450_127) throw new IllegalStateException();
                    if (null != actor.options[optionIndex]) {
                        if (check == -1_483_450_127) throw new IllegalStateException();
                        if (!actor.options[optionIndex].trim().isEmpty()) {
                            return actor.options[optionIndex];
                        }

                        if (check == -1_483_450_127) throw new IllegalStateException();
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.av(" + ')');
        }
    }

    public TargetTracker getFlags() {
        return stateFlags;
    }

    /**
     * Builds and sends one tileClick message. The fields are written in a fixed order and the
     * message layout depends on it. The destination is stored only after send returns, so a
     * failure leaves it unchanged.
     */
    static void sendUpdate(int x, int y, int actionType, int actionParam, int check) {
        try {
            PlayerActor state = ArraySortInt.getState(-1_698_729_027);
            MessageData clientMsg = MessageFactory.createBuffer(MessageType.tileClick, client.connection.cipher, (byte) -55);
            Buffer.writeByteChecked(clientMsg.buffer, 18, -500_198_566);
            // 0 when key 82 is up, 1 when only 82 is held, 2 when 82 and 81 are both held.
            int keyState = 0;
            if (client.keyboard.isKeyDown(82, -2_123_816_514)) {
                // When check is -764_593_376, the method returns here with nothing sent and no
                // destination stored.
                if (check == -764_593_376) return;
                if (client.keyboard.isKeyDown(81, -2_123_816_514)) {
                    if (check == -764_593_376) return;
                    keyState = 2;
                } else {
                    keyState = 1;
                }
            }

            Buffer.writeByteChecked(clientMsg.buffer, keyState, -1_092_697_424);
            // Coordinates go out as absolute values: the scaled region base plus the given offset.
            Buffer.writeIntValue(clientMsg.buffer, x + 1_129_685_275 * Globals.scriptHandler.baseX, 1_121_517_403);
            clientMsg.buffer.writeCoordinate(-1_011_578_259 * Globals.scriptHandler.baseY + y, -225_264_176);
            Buffer.writeByteChecked(clientMsg.buffer, actionType, -813_808_997);
            Buffer.writeByteChecked(clientMsg.buffer, actionParam, -991_033_532);
            clientMsg.buffer.writeValue(1_878_030_181 * client.heading, (byte) 81);
            Buffer.writeByteChecked(clientMsg.buffer, 57, -1_153_296_924);
            Buffer.writeByteChecked(clientMsg.buffer, 0, -1_157_962_685);
            Buffer.writeByteChecked(clientMsg.buffer, 0, -1_942_473_396);
            Buffer.writeByteChecked(clientMsg.buffer, 89, -374_964_356);
            int primary;
            // With no client state, both ids go out as 0.
            if (state == null) {
                if (check == -764_593_376) return;
                primary = 0;
            } else {
                primary = 222_126_483 * state.x;
            }
            clientMsg.buffer.writeValue(primary, (byte) -2);
            int secondary;
            if (state == null) {
                if (check == -764_593_376) return;
                secondary = 0;
            } else {
                secondary = state.y * 1_232_115_851;
            }
            clientMsg.buffer.writeValue(secondary, (byte) 26);
            Buffer.writeByteChecked(clientMsg.buffer, 63, -1_405_860_325);
            client.connection.send(clientMsg, (byte) -42);
            client.lastActionParam0 = 535_929_121 * x;
            client.lastActionParam1 = y * -1_588_445_337;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bk(" + ')');
        }
    }

    public boolean isEnabled(Actor actor) {
        return actor.active;
    }

    public boolean hasSelectionFlag(int check) {
        try {
            return selection.hasSource(1_008_232_593);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bs(" + ')');
        }
    }

    public static boolean isIdle(Helper lookup) {
        return lookup.current == null;
    }

    /**
     * Returns the getChild result or, when that is null, actor.fallback, which may itself be null.
     */
    public static Actor getNextOrSelf(Helper lookup, Actor actor) {
        if (lookup == null) return lookup.getNextAlongThird(actor);
        Actor result = lookup.getChild(actor, (short) -2_110);
        if (null == result) {
            result = actor.fallback;
        }

        return result;
    }

    public String getOptionText(Actor actor, int optionIndex) {
        // Same rules as getOption but without the wrapping, so a negative optionIndex escapes as
        // ArrayIndexOutOfBoundsException.
        if (!ConditionalOp.isOptionSet(computeRawValue(this, actor, 936_678_005), optionIndex, 142_696_770) && null == actor.handler) {
            return null;
        } else if (null != actor.options && actor.options.length > optionIndex && null != actor.options[optionIndex]) {
            return !actor.options[optionIndex].trim().isEmpty() ? actor.options[optionIndex] : null;
        } else {
            return null;
        }
    }

    public void removeByKey(int hi) {
        for (WidgetFlagSpan node = (WidgetFlagSpan) this.nodeTable.startIteration(); node != null; node = (WidgetFlagSpan) this.nodeTable.advance()) {
            if (hi == (node.key >> 16 & 65535)) {
                node.remove();
            }
        }
    }

    public int getSlotValue(Actor actor) {
        WidgetFlagSpan entry = null;

        for (WidgetFlagSpan itr = (WidgetFlagSpan) this.nodeTable.findNodeByKey(-1_433_340_435 * actor.key); itr != null; itr = itr.nextEntry) {
            if (actor.index * 1_717_905_675 >= itr.start * -5_089_317 && actor.index * 1_717_905_675 <= itr.end * 2_008_996_379) {
                entry = itr;
                break;
            }
        }

        return entry != null ? entry.getValue((byte) -78) : actor.flags * 49_392_011;
    }

    public boolean hasNoCurrent() {
        return current == null;
    }

    public void clearCurrentAgain() {
        current = null;
    }

    public EntityState getSelectionAgain() {
        return selection;
    }

    public void setCurrent(Actor actor, int check) {
        try {
            this.current = actor;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bu(" + ')');
        }
    }

    /**
     * Same walk as getChild, following parentId with its own multiplier.
     */
    public static Actor getNextAlong(Helper lookup, Actor actor) {
        if (lookup == null) return lookup.getNextAlongAgain(actor);
        int depth = NoteEnvelope.extractLayer(computeSlot(lookup, actor, -1_562_850_250), (byte) -86);
        if (0 == depth) {
            return null;
        } else {
            for (int step = 0; step < depth; ++step) {
                actor = lookup.getEntry(-503_501_575 * actor.parentId, (byte) -49);
                if (null == actor) {
                    return null;
                }
            }
            return actor;
        }

    }

    public EntityState getSelectionThird() {
        return selection;
    }

    public Actor getFirstSelectedAgain() {
        return selection.getSource(-2_037_571_515);
    }

    public Actor getFirstSelectedThird() {
        return selection.getSource(-2_037_571_515);
    }

    public static boolean isInteractable(Helper lookup, Actor actor) {
        if (lookup == null) lookup.getSlotValue(actor);
        // The tests run in order and stop at the first true one, so the table lookups run only for
        // actors that are not interactive.
        return actor.isInteractive(-1_237_999_027) || computeSlot(lookup, actor, -2_087_732_890) != 0 || (computeRawValue(lookup, actor, 936_678_005) != 0 || actor == lookup.selection.getTarget(688_108_411));
    }

    public Actor getFirstEntry() {
        return selection.getSource(-2_037_571_515);
    }

    public static TargetTracker getFlagsStatic(Helper lookup, byte check) {
        if (lookup == null) return lookup.getFlagsAgain(check);
        try {
            return lookup.stateFlags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ak(" + ')');
        }
    }

    public boolean hasSelected() {
        return selection.hasSource(1_126_196_205);
    }

    public boolean isIdleAgain() {
        return current == null;
    }

    public EntityState getSelectionFourth() {
        return selection;
    }

    public boolean isIdleFlag(byte b) {
        try {
            return current == null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bk(" + ')');
        }
    }

    public void setCurrentAgain(Actor actor) {
        current = actor;
    }

    public static boolean isCurrent(Helper lookup, Actor actor, int check) {
        if (lookup == null) return lookup.isCurrentAgain(actor, check);
        try {
            boolean matches;
            // Identity comparison, so an equal but distinct actor does not match. A match with any
            // other check value throws.
            if (actor == lookup.current) {
                if (check != -1_063_068_292) throw new IllegalStateException();
                matches = true;
            } else {
                matches = false;
            }
            return matches;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bp(" + ')');
        }
    }

    public boolean isActiveAgain(Actor actor) {
        return actor.active;
    }

    public TargetTracker getFlagsAgain(byte check) {
        try {
            return stateFlags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ak(" + ')');
        }
    }

    public boolean isReachableAgain(Actor actor, byte check) {
        try {
            if (!actor.isInteractive(1_056_253_981)) {
                if (check != 29) throw new IllegalStateException();

                if (computeSlot(this, actor, -1_817_919_877) == 0 && computeRawValue(this, actor, 936_678_005) == 0) {
                    // Unlike isReachable, this compares against the selection source, not the
                    // target.
                    if (actor != selection.getSource(688_108_411)) {
                        return false;
                    }

                    if (check != 29) {
                        throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ar(" + ')');
        }
    }

    /**
     * Same walk, but each hop follows linkId.
     */
    public Actor getNextAlongAgain(Actor actor) {
        int depth = NoteEnvelope.extractLayer(computeSlot(this, actor, -1_562_850_250), (byte) -86);
        if (0 == depth) {
            return null;
        } else {
            for (int step = 0; step < depth; ++step) {
                actor = this.getEntry(-503_501_575 * actor.linkId, (byte) -49);
                if (null == actor) {
                    return null;
                }
            }

            return actor;
        }
    }

    /**
     * Raw value for an actor, found by the same key and range search as computeSlot. Only the
     * entry method and the fallback differ.
     */
    public static int computeRawValue(Helper lookup, Actor actor, int check) {
        if (lookup == null) lookup.computeValue(actor, check);
        try {
            WidgetFlagSpan entry = null;

            for (WidgetFlagSpan itr = (WidgetFlagSpan) lookup.nodeTable.findNodeByKey(actor.key * -1_433_340_435); itr != null; itr = itr.nextEntry) {
                if (check != 936_678_005) {
                    throw new IllegalStateException();
                }

                if (actor.index * 1_717_905_675 >= -5_089_317 * itr.start && actor.index * 1_717_905_675 <= itr.end * 2_008_996_379) {
                    if (check != 936_678_005) throw new IllegalStateException();
                    entry = itr;
                    break;
                }
            }

            if (null != entry) {
                if (check != 936_678_005) throw new IllegalStateException();
                return entry.getValue((byte) -20);
            }
            // The multiply runs before the shift and the mask, so this fallback is always 0..1023.
            // A product of 2050 shifts to 1025 and masks to 1. Values from an entry are returned
            // unmasked.
            return 49_392_011 * actor.flags >> 1 & 1_023;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bl(" + ')');
        }
    }

    /**
     * Like removeMatching, but over pendingNodes.
     */
    public void removeMatchingAgain(int hi, int code) {
        try {
            for (WidgetFlagSpan node = (WidgetFlagSpan) this.pendingNodes.startIteration(); node != null; node = (WidgetFlagSpan) this.pendingNodes.advance()) {
                if (code == 180_553_709) throw new IllegalStateException();
                if (hi == (node.key >> 16 & 65535)) node.remove();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.an(" + ')');
        }
    }

    /**
     * Same search as computeSlot, but over pendingNodes, using the actor's hashKeyLegacy, altKey
     * and legacyFlags. Bit 21 here follows client.allowAllOptionsLegacy.
     */
    public int computeSlotAgain(Actor actor, int check) {
        Actor lhs = actor;
        Helper lookup = this;
        int guard = -1_196_478_065;
        int indexNumber;
        try {
            WidgetFlagSpan entry = null;

            for (WidgetFlagSpan itr = (WidgetFlagSpan) lookup.pendingNodes.findNodeByKey(-1_433_340_435 * lhs.hashKeyLegacy); itr != null; itr = itr.nextEntry) {
                if (guard >= -367_182_029) throw new IllegalStateException();
                if (lhs.altKey * 1_717_905_675 >= itr.start * -5_089_317) {
                    if (guard >= -367_182_029) throw new IllegalStateException();
                    if (lhs.altKey * 1_717_905_675 <= itr.end * 2_008_996_379) {
                        if (guard >= -367_182_029) throw new IllegalStateException();
                        entry = itr;
                        break;
                    }
                }
            }

            indexNumber = entry != null ? entry.getValue((byte) 4) : lhs.legacyFlags * 49_392_011;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.ac(" + ')');
        }
        if (client.allowAllOptionsLegacy) {
            indexNumber |= 2_097_152;
        }

        return indexNumber;
    }

    /**
     * Like computeRawValue, but keyed by altKey through findNodeByLong and ranged by altIndex. The
     * altFlags fallback is also limited to 0..1023.
     */
    public int computeValue(Actor actor, int check) {
        try {
            WidgetFlagSpan entry = null;

            for (WidgetFlagSpan itr = (WidgetFlagSpan) this.nodeTable.findNodeByLong(actor.altKey * -1_433_340_435); itr != null; itr = itr.nextEntry) {
                if (check != 936_678_005) {
                    throw new IllegalStateException();
                }

                if (actor.altIndex * 1_717_905_675 >= -5_089_317 * itr.start && actor.altIndex * 1_717_905_675 <= itr.end * 2_008_996_379) {
                    if (check != 936_678_005) throw new IllegalStateException();
                    entry = itr;
                    break;
                }
            }

            if (null != entry) {
                if (check != 936_678_005) throw new IllegalStateException();
                return entry.getValue((byte) -20);
            }
            return 49_392_011 * actor.altFlags >> 1 & 1_023;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bl(" + ')');
        }
    }

    public boolean isCurrentAgain(Actor actor, int check) {
        try {
            boolean matches;
            if (actor == current) {
                if (check != -1_063_068_292) throw new IllegalStateException();
                matches = true;
            } else {
                matches = false;
            }
            return matches;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uu.bp(" + ')');
        }
    }

    public boolean isDisabled(Actor actor) {
        return actor.disabled;
    }

    /**
     * Same walk, but each hop follows the actor's flags field.
     */
    Actor getNextAlongThird(Actor actor) {
        int depth = NoteEnvelope.extractLayer(computeSlot(this, actor, -1_562_850_250), (byte) -86);
        if (0 == depth) {
            return null;
        } else {
            for (int step = 0; step < depth; ++step) {
                actor = this.getEntry(-503_501_575 * actor.flags, (byte) -49);
                if (null == actor) {
                    return null;
                }
            }
            return actor;
        }

    }

    /**
     * True while no widget is waiting for the server (no current widget), so a continue option
     * may be offered; same test as isIdleFlag.
     */
    public boolean isReady(byte b) {
        return this.isIdleFlag(b);
    }

    /**
     * Closes the interface group groupId (the root interface when the client resets): its decoded
     * widgets are let go (evictGroup), so the group is decoded afresh when it is opened again.
     * The guard is not read.
     */
    public void closeLayer(int groupId, int guard) {
        this.evictGroup(groupId, 0);
    }
}
