/*
 * Adapts UiActionListener callbacks to static helpers elsewhere in the client, and most methods
 * are one-line forwards that add a fixed int or byte argument. The longer methods do three jobs.
 * They build menu entries for an Actor from its button type, its action slots and sub-options, and
 * the client's target mode. They dispatch and then clear the pending menu click held in
 * JsonContent.bodyCache. They also encode the five tile-action packets onto client.connection.
 * State is shared through static fields such as client.targetModeActive, LayerIds.renderTarget and
 * JsonContent.bodyCache, and methods that take a guard and use try/catch rethrow any
 * RuntimeException through ErrorWrapper with a tag string that differs per method.
 */
package unnamed;

/**
 * Holds no instance fields, so every instance behaves the same; all state it reads or writes lives
 * in static fields of other classes or in the static cacheStore below.
 */
public class UiActionHandler implements UiActionListener {
    @Override
    public void resetSession() {
        // resetSession, resetInput, resetCounters and sendPing all make this same call to
        // MapLocation.clearPendingAction and differ only in the int argument.
        MapLocation.clearPendingAction(-392673274);
    }

    @Override
    public void flushQueue(int guard) {
        try {
            // flushQueue, clearQueue and stopTimers all call WorldListIcon.resetNetState,
            // differing only in the int argument.
            WorldListIcon.resetNetState(-1579680153);
        } catch (RuntimeException e) {
            // Rethrows through ErrorWrapper.wrapException with a tag string that no other method
            // in this class uses, so a wrapped error can be traced back to this method.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("de.aq(").append(')').toString());
        }
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        // fillRect, drawBox, drawTimed and drawFrame all pass the same four rectangle values
        // straight to MenuBitHelper.addSceneMenuEntries.
        MenuBitHelper.addSceneMenuEntries(x, y, width, height, 1369932556);
    }

    /**
     * Appends menu entries for one actor: at most one entry chosen by buttonType, then, when
     * hasActions is set, either the single target-mode entry or the per-slot option entries. It
     * makes the same calls with the same opcodes as processMenuEntry and processOptionEntry,
     * adding guard checks and error wrapping.
     */
    @Override
    public void handleChatEntry(Actor actor, int guard) {
        try {
            // buttonType is always read as buttonType * 281099917; the six tests compare that one
            // product with 1 to 6, so at most one button branch runs. Button 1 adds the tooltip
            // with opcode 24.
            if (actor.buttonType * 281099917 == 1) {
                // Each guard check throws IllegalStateException or returns when guard is not
                // -2109717734; entries added before that point stay added, so a wrong guard can
                // leave a partly built menu.
                if (guard != -2109717734)
                    throw new IllegalStateException();
                SpotAnimationDefinition.addMenuEntry(actor.tooltip, "", 24, 0, 0, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 113);
            }
            if (2 == 281099917 * actor.buttonType) {
                if (guard != -2109717734)
                    throw new IllegalStateException();
                // Button 2 adds an entry only outside target mode and only when
                // renderTarget.getNameOf returns a non-null name; the second text is
                // actor.displayName prefixed with the tag from ModelBounds.colorTag(65280, ...).
                if (!client.targetModeActive) {
                    if (guard != -2109717734)
                        return;
                    String s = LayerIds.renderTarget.getNameOf(actor, (byte) -65);
                    if (null != s)
                        SpotAnimationDefinition.addMenuEntry(s, (new StringBuilder()).append(ModelBounds.colorTag(65280, 31046968)).append(actor.displayName).toString(), 25, 0, -1, actor.widgetId * -1433340435, actor.childIndex * 1760477243, (byte) 101);
                }
            }
            if (281099917 * actor.buttonType == 3) {
                if (guard != -2109717734)
                    return;
                // Button 3 uses the fixed StringConstants.buttonThreeText rather than the actor's
                // tooltip; buttons 3 to 6 go through GameStateProvider.formatText with opcodes 26,
                // 28, 29 and 30.
                GameStateProvider.formatText(StringConstants.buttonThreeText, "", 26, 0, 0, actor.widgetId * -1433340435, 742195347);
            }
            if (actor.buttonType * 281099917 == 4) {
                if (guard != -2109717734)
                    throw new IllegalStateException();
                GameStateProvider.formatText(actor.tooltip, "", 28, 0, 0, -1433340435 * actor.widgetId, -696664430);
            }
            if (5 == actor.buttonType * 281099917) {
                if (guard != -2109717734)
                    return;
                GameStateProvider.formatText(actor.tooltip, "", 29, 0, 0, -1433340435 * actor.widgetId, -1536817217);
            }
            if (actor.buttonType * 281099917 == 6) {
                if (guard != -2109717734)
                    throw new IllegalStateException();
                // Button 6 adds its entry only while renderTarget.isReady is true, and passes -1
                // where buttons 3 to 5 pass 0.
                if (LayerIds.renderTarget.isReady((byte) -35)) {
                    if (guard != -2109717734)
                        return;
                    GameStateProvider.formatText(actor.tooltip, "", 30, 0, -1, actor.widgetId * -1433340435, -1685110096);
                }
            }
            // Tested separately from buttonType, so one actor can get both a button entry and its
            // action entries.
            if (actor.hasActions) {
                if (guard != -2109717734)
                    throw new IllegalStateException();
                // In target mode the slot options below are skipped entirely; the only entry
                // possible is the opcode 58 one, and only when both flag tests pass.
                if (client.targetModeActive) {
                    if (guard != -2109717734)
                        return;
                    // Both must hold: hasFlag on the actor's computeSlot value with byte 32, and
                    // bit 0x20 set in GameSettings.instanceCount * 1624328429.
                    if (CharacterSet.hasFlag(Helper.computeSlot(LayerIds.renderTarget, actor, -1415160792), (byte) 32)) {
                        if (guard != -2109717734)
                            throw new IllegalStateException();
                        if ((GameSettings.instanceCount * 1624328429 & 0x20) == 32) {
                            if (guard != -2109717734)
                                return;
                            // The second text joins targetName, a space, separatorText, a space
                            // and actionTarget; with "A", "S" and "B" it becomes "A S B". The
                            // actor's itemId rides along as an argument.
                            SpotAnimationDefinition.addMenuEntry(client.targetVerb, (new StringBuilder()).append(client.targetName).append(" ").append(Checker.separatorText).append(" ").append(actor.actionTarget).toString(), 58, 0, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 64);
                        }
                    }
                } else {
                    // Slots are walked from 31 down to 0, so entries for higher slots are added
                    // before lower ones; renderTarget.getOption returning null means the slot has
                    // no option and adds nothing.
                    for (int slot = 31; slot >= 0; slot--) {
                        if (guard != -2109717734)
                            throw new IllegalStateException();
                        // For the slot equal to targetOptionIndex, the name entry with opcode 25
                        // is added first, before that same slot's own option entry below.
                        if (actor.targetOptionIndex * -952195941 == slot) {
                            if (guard != -2109717734)
                                throw new IllegalStateException();
                            String s = LayerIds.renderTarget.getNameOf(actor, (byte) -114);
                            if (s != null) {
                                if (guard != -2109717734)
                                    throw new IllegalStateException();
                                SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, 25, 0, actor.itemId * 1717905675, actor.widgetId * -1433340435, 1760477243 * actor.childIndex, (byte) 18);
                            }
                        }
                        String s = LayerIds.renderTarget.getOption(actor, slot, 462490479);
                        if (null != s) {
                            if (guard != -2109717734)
                                throw new IllegalStateException();
                            int menuIndex;
                            int opcode;
                            // Slots strictly above targetOptionIndex go through addMenuEntry with
                            // opcode 1007; the target slot and those below go through
                            // submitRequest with opcode 57 and the actor's cursor. With
                            // targetOptionIndex 3, slot 5 gets 1007 while slots 3 and 0 get 57.
                            // The slot is passed one-based, so slot 0 is sent as 1.
                            if (slot > -952195941 * actor.targetOptionIndex) {
                                if (guard != -2109717734)
                                    throw new IllegalStateException();
                                opcode = 1007;
                                menuIndex = SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, opcode, slot + 1, actor.itemId * 1717905675, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 26);
                            } else {
                                opcode = 57;
                                menuIndex = FormattedException.submitRequest(s, actor.actionTarget, opcode, slot + 1, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, actor.cursor, 0, -1151427448);
                            }
                            // Sub-options need a non-null subActions whose length covers this slot
                            // and a non-null array at the slot; a shorter subActions array simply
                            // leaves higher slots without sub-options.
                            if (null != actor.subActions && slot < actor.subActions.length) {
                                if (guard != -2109717734)
                                    throw new IllegalStateException();
                                if (actor.subActions[slot] != null) {
                                    if (guard != -2109717734)
                                        throw new IllegalStateException();
                                    String[] options = actor.subActions[slot];
                                    // Sub-options are visited last to first. Each non-null,
                                    // non-empty string becomes a child of the entry at menuIndex
                                    // and keeps the parent's opcode.
                                    for (int optionIndex = options.length - 1; optionIndex >= 0; optionIndex--) {
                                        if (guard != -2109717734)
                                            return;
                                        // sub-option index in the high half, action slot in the low half
                                        int packedArg = 1 + optionIndex << 16 | 1 + slot;
                                        if (options[optionIndex] != null) {
                                            if (guard != -2109717734)
                                                return;
                                            if (!options[optionIndex].isEmpty()) {
                                                if (guard != -2109717734)
                                                    throw new IllegalStateException();
                                                InterfaceHandler.addChatMessage(menuIndex, options[optionIndex], "", opcode, packedArg, actor.itemId * 1717905675, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, 0, -2134838978);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    int flagValue;
                    // Bit 0 of the actor's computeSlot value decides whether one more entry,
                    // flaggedActionText with opcode 30, is added after all slot options; flagValue
                    // and flagSet only carry that 0 or 1.
                    if (0 != (Helper.computeSlot(LayerIds.renderTarget, actor, -666590444) & 1)) {
                        if (guard != -2109717734)
                            throw new IllegalStateException();
                        flagValue = 1;
                    } else
                        flagValue = 0;
                    int flagSet = flagValue;
                    if (flagSet != 0) {
                        if (guard != -2109717734)
                            return;
                        GameStateProvider.formatText(StringConstants.flaggedActionText, "", 30, 0, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, -633734279);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the helpers above, including one thrown after some entries
            // were added, is rethrown wrapped with this method's own tag.
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.ae(").append(')').toString());
        }
    }

    @Override
    public void showText(int x, int y, int width, int height, String text, int guard) {
        try {
            // showText, showSimpleText and showStatusText all forward the rectangle and text
            // unchanged to ContentType.sendInteraction.
            ContentType.sendInteraction(x, y, width, height, text, -896635321);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.az(").append(')').toString());
        }
    }

    @Override
    public void showTitledText(int x, int y, int width, int height, String title, String text, int guard) {
        try {
            // showTitledText, showInfoText and showDialogText all forward to
            // SequenceDefinition.showText with the title and text in the same order.
            SequenceDefinition.showText(x, y, width, height, title, text, (byte) 122);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.aj(").append(')').toString());
        }
    }

    @Override
    public void clearRegion(int x, int y) {
        // clearRegion, resetBounds and clearBounds all hand the coordinate pair to
        // Actor.processCoordinates.
        Actor.processCoordinates(x, y, -1237482313);
    }

    @Override
    public void closeInterface(int guard) {
        try {
            // closeInterface and closeMenus both call MenuState.closeAll, differing only in the
            // byte argument.
            MenuState.closeAll((byte) -62);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.aa(").append(')').toString());
        }
    }

    @Override
    public void flushPendingAction(int x, int y, int guard) {
        try {
            // Reads the shared pending click; the fields of PendingMenuClick are each multiplied
            // by a fixed constant before being passed on, together with the x and y given here.
            PendingMenuClick pending = JsonContent.bodyCache;
            if (pending != null) {
                // With a pending click and a guard of 1305966984 or more, the method returns
                // before the clear below, so bodyCache and the menu state are left as they were.
                if (guard >= 1305966984)
                    return;
                HeapPriorityQueue.dispatchMenuClick(pending.height * -887347519, -2023171931 * pending.priority, 1478788395 * pending.offset, -563513873 * pending.count, 1921966391 * pending.width, pending.depth * -2005316729, pending.title, pending.label, x, y, -1948098697);
            }
            // Clearing after the dispatch means a stored click is dispatched at most once; the
            // clear and resetMenuState(-1) also run when nothing was pending.
            JsonContent.bodyCache = null;
            client.resetMenuState(-1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.ai(").append(')').toString());
        }
    }

    @Override
    public void showSimpleText(int x, int y, int width, int height, String text) {
        ContentType.sendInteraction(x, y, width, height, text, -1282266510);
    }

    @Override
    public void sendLargeBuffer(Entry entry) {
        // sendLargeBuffer, sendSmallBuffer, sendBufferWithFlag, sendHeartbeat and notifyEntryAlt
        // all call BufferLimits.apply with 5000000 and 0 and differ only in the last byte.
        BufferLimits.apply(entry, 5000000, 0, (byte) 31);
    }

    @Override
    public void updateEntry(Actor actor, short guard) {
        try {
            // updateEntry, activateEntry and removeEntryNow all pass the actor to
            // ChatBuffer.handleMenuAction, differing only in the int argument.
            ChatBuffer.handleMenuAction(actor, 179569234);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.ab(").append(')').toString());
        }
    }

    @Override
    public void applyEntry(Actor actor, int guard) {
        try {
            // applyEntry, notifyEntry, refreshEntry, deactivateEntry and removeEntry all make this
            // identical call to TypeFourNode.processTarget with byte 2.
            TypeFourNode.processTarget(actor, (byte) 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.am(").append(')').toString());
        }
    }

    @Override
    public void sendSmallBuffer(Entry entry) {
        BufferLimits.apply(entry, 5000000, 0, (byte) 49);
    }

    @Override
    public void resetBounds(int x, int y, byte guard) {
        try {
            Actor.processCoordinates(x, y, 1468677959);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.ax(").append(')').toString());
        }
    }

    @Override
    public void clearQueue() {
        WorldListIcon.resetNetState(-2072144215);
    }

    @Override
    public void stopTimers() {
        WorldListIcon.resetNetState(-1852825996);
    }

    @Override
    public void drawBox(int x, int y, int width, int height) {
        MenuBitHelper.addSceneMenuEntries(x, y, width, height, 1603531284);
    }

    @Override
    public void sendBufferWithFlag(Entry entry, byte guard) {
        try {
            BufferLimits.apply(entry, 5000000, 0, (byte) 15);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.af(").append(')').toString());
        }
    }

    @Override
    public void resetInput() {
        MapLocation.clearPendingAction(755616508);
    }

    /**
     * Writes one id and one value at the same index of two parallel arrays. The index must be
     * valid for both, and if slotValues is shorter than slotIds, slotIds is already updated when
     * the second store throws ArrayIndexOutOfBoundsException.
     */
    public static void setSlot(SlotTable table, int index, int id, short value) {
        table.slotIds[index] = id;
        table.slotValues[index] = value;
    }

    @Override
    public void processMenuEntry(Actor actor) {
        // Builds the same entries as handleChatEntry with the same multipliers and opcodes, but
        // has no guard checks and no try/catch, so helper exceptions reach the caller unwrapped.
        if (actor.buttonType * 281099917 == 1)
            SpotAnimationDefinition.addMenuEntry(actor.tooltip, "", 24, 0, 0, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 18);
        if (2 == 281099917 * actor.buttonType && !client.targetModeActive) {
            String s = LayerIds.renderTarget.getNameOf(actor, (byte) -5);
            if (null != s)
                SpotAnimationDefinition.addMenuEntry(s, (new StringBuilder()).append(ModelBounds.colorTag(65280, 31046968)).append(actor.displayName).toString(), 25, 0, -1, actor.widgetId * -1433340435, actor.childIndex * 1760477243, (byte) 36);
        }
        if (281099917 * actor.buttonType == 3)
            GameStateProvider.formatText(StringConstants.buttonThreeText, "", 26, 0, 0, actor.widgetId * -1433340435, -2108149306);
        if (actor.buttonType * 281099917 == 4)
            GameStateProvider.formatText(actor.tooltip, "", 28, 0, 0, -1433340435 * actor.widgetId, 1100767645);
        if (5 == actor.buttonType * 281099917)
            GameStateProvider.formatText(actor.tooltip, "", 29, 0, 0, -1433340435 * actor.widgetId, 92196803);
        if (actor.buttonType * 281099917 == 6 && LayerIds.renderTarget.isReady((byte) -39))
            GameStateProvider.formatText(actor.tooltip, "", 30, 0, -1, actor.widgetId * -1433340435, -870174598);
        if (actor.hasActions)
            if (client.targetModeActive) {
                if (CharacterSet.hasFlag(Helper.computeSlot(LayerIds.renderTarget, actor, -1017845692), (byte) 32) && (GameSettings.instanceCount * 1624328429 & 0x20) == 32) 
                    SpotAnimationDefinition.addMenuEntry(client.targetVerb, (new StringBuilder()).append(client.targetName).append(" ").append(Checker.separatorText).append(" ").append(actor.actionTarget).toString(), 58, 0, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 98);
            } else {
                // Same slot walk as in handleChatEntry: highest slot first, the target slot's name
                // entry before its option, opcode 1007 above targetOptionIndex and 57 at or below
                // it.
                for (int slot = 31; slot >= 0; slot--) {
                    if (actor.targetOptionIndex * -952195941 == slot) {
                        String s = LayerIds.renderTarget.getNameOf(actor, (byte) -96);
                        if (s != null) 
                            SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, 25, 0, actor.itemId * 1717905675, actor.widgetId * -1433340435, 1760477243 * actor.childIndex, (byte) 103);
                    }
                    String s = LayerIds.renderTarget.getOption(actor, slot, 800550030);
                    if (null != s) {
                        int opcode;
                        int menuIndex;
                        if (slot > -952195941 * actor.targetOptionIndex) {
                            opcode = 1007;
                            menuIndex = SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, opcode, slot + 1, actor.itemId * 1717905675, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 15);
                        } else {
                            opcode = 57;
                            menuIndex = FormattedException.submitRequest(s, actor.actionTarget, opcode, slot + 1, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, actor.cursor, 0, -1151427448);
                        }
                        if (null != actor.subActions && slot < actor.subActions.length && actor.subActions[slot] != null) {
                            String[] options = actor.subActions[slot];
                            for (int optionIndex = options.length - 1; optionIndex >= 0; optionIndex--) {
                                // Packs (optionIndex + 1) into the high 16 bits and (slot + 1)
                                // into the low 16 bits; optionIndex 1 on slot 0 gives (2 << 16) |
                                // 1 = 131073.
                                int packedArg = 1 + optionIndex << 16 | 1 + slot;
                                if (options[optionIndex] != null && !options[optionIndex].isEmpty())
                                    InterfaceHandler.addChatMessage(menuIndex, options[optionIndex], "", opcode, packedArg, actor.itemId * 1717905675, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, 0, -2134838978);
                            }
                        }
                    }
                }
                if (0 != (Helper.computeSlot(LayerIds.renderTarget, actor, -512375058) & 1))
                    GameStateProvider.formatText(StringConstants.flaggedActionText, "", 30, 0, actor.itemId * 1717905675, actor.widgetId * -1433340435, -1112381507);
            }
    }

    @Override
    public void processOptionEntry(Actor actor) {
        // Makes the same calls in the same order as processMenuEntry; only the trailing byte and
        // int arguments given to the helpers differ.
        if (actor.buttonType * 281099917 == 1)
            SpotAnimationDefinition.addMenuEntry(actor.tooltip, "", 24, 0, 0, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 47);
        if (2 == 281099917 * actor.buttonType && !client.targetModeActive) {
            String s = LayerIds.renderTarget.getNameOf(actor, (byte) 36);
            if (null != s)
                SpotAnimationDefinition.addMenuEntry(s, (new StringBuilder()).append(ModelBounds.colorTag(65280, 31046968)).append(actor.displayName).toString(), 25, 0, -1, actor.widgetId * -1433340435, actor.childIndex * 1760477243, (byte) 96);
        }
        if (281099917 * actor.buttonType == 3)
            GameStateProvider.formatText(StringConstants.buttonThreeText, "", 26, 0, 0, actor.widgetId * -1433340435, -280261019);
        if (actor.buttonType * 281099917 == 4)
            GameStateProvider.formatText(actor.tooltip, "", 28, 0, 0, -1433340435 * actor.widgetId, -1277101739);
        if (5 == actor.buttonType * 281099917)
            GameStateProvider.formatText(actor.tooltip, "", 29, 0, 0, -1433340435 * actor.widgetId, -2134146196);
        if (actor.buttonType * 281099917 == 6 && LayerIds.renderTarget.isReady((byte) -75))
            GameStateProvider.formatText(actor.tooltip, "", 30, 0, -1, actor.widgetId * -1433340435, -1592847386);
        if (actor.hasActions)
            if (client.targetModeActive) {
                if (CharacterSet.hasFlag(Helper.computeSlot(LayerIds.renderTarget, actor, -1488153017), (byte) 32) && (GameSettings.instanceCount * 1624328429 & 0x20) == 32) 
                    SpotAnimationDefinition.addMenuEntry(client.targetVerb, (new StringBuilder()).append(client.targetName).append(" ").append(Checker.separatorText).append(" ").append(actor.actionTarget).toString(), 58, 0, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 26);
            } else {
                for (int slot = 31; slot >= 0; slot--) {
                    if (actor.targetOptionIndex * -952195941 == slot) {
                        String s = LayerIds.renderTarget.getNameOf(actor, (byte) -79);
                        if (s != null) 
                            SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, 25, 0, actor.itemId * 1717905675, actor.widgetId * -1433340435, 1760477243 * actor.childIndex, (byte) 4);
                    }
                    String s = LayerIds.renderTarget.getOption(actor, slot, -1576835148);
                    if (null != s) {
                        int opcode;
                        int menuIndex;
                        if (slot > -952195941 * actor.targetOptionIndex) {
                            opcode = 1007;
                            menuIndex = SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, opcode, slot + 1, actor.itemId * 1717905675, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 7);
                        } else {
                            opcode = 57;
                            menuIndex = FormattedException.submitRequest(s, actor.actionTarget, opcode, slot + 1, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, actor.cursor, 0, -1151427448);
                        }
                        if (null != actor.subActions && slot < actor.subActions.length && actor.subActions[slot] != null) {
                            String[] options = actor.subActions[slot];
                            for (int optionIndex = options.length - 1; optionIndex >= 0; optionIndex--) {
                                int packedArg = 1 + optionIndex << 16 | 1 + slot;
                                if (options[optionIndex] != null && !options[optionIndex].isEmpty())
                                    InterfaceHandler.addChatMessage(menuIndex, options[optionIndex], "", opcode, packedArg, actor.itemId * 1717905675, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, 0, -2134838978);
                            }
                        }
                    }
                }
                if (0 != (Helper.computeSlot(LayerIds.renderTarget, actor, -1537564052) & 1))
                    GameStateProvider.formatText(StringConstants.flaggedActionText, "", 30, 0, actor.itemId * 1717905675, actor.widgetId * -1433340435, 522536775);
            }
    }

    @Override
    public void processLargeEntry(Actor actor) {
        // Follows the same branch layout as processMenuEntry, but many multipliers, opcodes and
        // constants here are different values, so trace this method on its own rather than
        // inferring its results from the others.
        if (actor.buttonType * 281099917 == 1)
            SpotAnimationDefinition.addMenuEntry(actor.tooltip, "", 24, 0, 0, 1041236947 * actor.widgetId, 1760477243 * actor.childIndex, (byte) 93);
        if (2 == 281099917 * actor.buttonType && !client.targetModeActive) {
            String s = LayerIds.renderTarget.getNameOf(actor, (byte) -36);
            if (null != s)
                SpotAnimationDefinition.addMenuEntry(s, (new StringBuilder()).append(ModelBounds.colorTag(-1573659891, 31046968)).append(actor.displayName).toString(), 25, 0, -1, actor.widgetId * -2057101587, actor.childIndex * 1760477243, (byte) 11);
        }
        if (842805059 * actor.buttonType == 3)
            GameStateProvider.formatText(StringConstants.buttonThreeText, "", 26, 0, 0, actor.widgetId * -59948997, -2079959372);
        if (actor.buttonType * 1963799768 == 4)
            GameStateProvider.formatText(actor.tooltip, "", 28, 0, 0, -1726129549 * actor.widgetId, 1234397191);
        if (5 == actor.buttonType * 281099917)
            GameStateProvider.formatText(actor.tooltip, "", 29, 0, 0, -1433340435 * actor.widgetId, 593442620);
        if (actor.buttonType * 1031132329 == 6 && LayerIds.renderTarget.isReady((byte) -37))
            GameStateProvider.formatText(actor.tooltip, "", 30, 0, -1, actor.widgetId * -1433340435, 1309031008);
        if (actor.hasActions)
            if (client.targetModeActive) {
                if (CharacterSet.hasFlag(Helper.computeSlot(LayerIds.renderTarget, actor, -1497033737), (byte) 32) && (GameSettings.instanceCount * 1624328429 & 0x20) == -1050138122) 
                    SpotAnimationDefinition.addMenuEntry(client.targetVerb, (new StringBuilder()).append(client.targetName).append(" ").append(Checker.separatorText).append(" ").append(actor.actionTarget).toString(), 58, 0, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, -825918720 * actor.childIndex, (byte) 61);
            } else {
                // Walks slots 31 down to 0 like the other menu builders, testing targetOptionIndex
                // through its own multiplier here.
                for (int slot = 31; slot >= 0; slot--) {
                    if (actor.targetOptionIndex * 1751207521 == slot) {
                        String s = LayerIds.renderTarget.getNameOf(actor, (byte) 89);
                        if (s != null) 
                            SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, 25, 0, actor.itemId * 251015508, actor.widgetId * -1368139889, 1760477243 * actor.childIndex, (byte) 34);
                    }
                    String s = LayerIds.renderTarget.getOption(actor, slot, 1710466729);
                    if (null != s) {
                        int opcode;
                        int menuIndex;
                        if (slot > -952195941 * actor.targetOptionIndex) {
                            opcode = 86586630;
                            menuIndex = SpotAnimationDefinition.addMenuEntry(s, actor.actionTarget, opcode, slot + 1, actor.itemId * 1717905675, -1433340435 * actor.widgetId, -1003879990 * actor.childIndex, (byte) 54);
                        } else {
                            opcode = -265310249;
                            menuIndex = FormattedException.submitRequest(s, actor.actionTarget, opcode, slot + 1, 1717905675 * actor.itemId, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, actor.cursor, 0, -1151427448);
                        }
                        if (null != actor.subActions && slot < actor.subActions.length && actor.subActions[slot] != null) {
                            String[] options = actor.subActions[slot];
                            for (int optionIndex = options.length - 1; optionIndex >= 0; optionIndex--) {
                                // Same packing of one-based sub-option index and slot into the
                                // high and low halves of an int.
                                int packedArg = 1 + optionIndex << 16 | 1 + slot;
                                if (options[optionIndex] != null && !options[optionIndex].isEmpty())
                                    InterfaceHandler.addChatMessage(menuIndex, options[optionIndex], "", opcode, packedArg, actor.itemId * -988014554, -1433340435 * actor.widgetId, 1760477243 * actor.childIndex, 0, -2134838978);
                            }
                        }
                    }
                }
                if (0 != (Helper.computeSlot(LayerIds.renderTarget, actor, -2108158210) & 1))
                    GameStateProvider.formatText(StringConstants.flaggedActionText, "", 30, 0, actor.itemId * 1808211634, actor.widgetId * 1672162560, -518521848);
            }
    }

    @Override
    public void drawTimed(int x, int y, int width, int height, int guard) {
        try {
            MenuBitHelper.addSceneMenuEntries(x, y, width, height, 2141154050);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.ah(").append(')').toString());
        }
    }

    @Override
    public void showStatusText(int x, int y, int width, int height, String text) {
        ContentType.sendInteraction(x, y, width, height, text, -1793261112);
    }

    @Override
    public void showInfoText(int x, int y, int width, int height, String title, String text) {
        SequenceDefinition.showText(x, y, width, height, title, text, (byte) 49);
    }

    @Override
    public void showDialogText(int x, int y, int width, int height, String title, String text) {
        SequenceDefinition.showText(x, y, width, height, title, text, (byte) 40);
    }

    @Override
    public void drawFrame(int x, int y, int width, int height) {
        MenuBitHelper.addSceneMenuEntries(x, y, width, height, 1381623156);
    }

    @Override
    public void flushPacketData(Entry entry, byte guard) {
        try {
            // flushPacketData, sendRequest, sendAck, sendUpdate and sendStatus all pass the entry
            // to AssetLoader.applyBufferLimits, differing only in the int argument.
            AssetLoader.applyBufferLimits(entry, -2116959027);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.ad(").append(')').toString());
        }
    }

    @Override
    public void notifyEntry(Actor actor) {
        TypeFourNode.processTarget(actor, (byte) 2);
    }

    @Override
    public void closeMenus() {
        MenuState.closeAll((byte) -31);
    }

    @Override
    public void dispatchPending(int x, int y) {
        // Dispatches a stored click with the coordinates given here and then clears bodyCache
        // whether or not one was pending, so a second call does nothing; the menu state is not
        // reset here.
        PendingMenuClick pending = JsonContent.bodyCache;
        if (pending != null)
            HeapPriorityQueue.dispatchMenuClick(pending.height * -887347519, -2109985550 * pending.priority, 1478788395 * pending.offset, -1047346244 * pending.count, 1921966391 * pending.width, pending.depth * -2005316729, pending.title, pending.label, x, y, -1948098697);
        JsonContent.bodyCache = null;
    }

    @Override
    public void dispatchNotice(int x, int y) {
        PendingMenuClick pending = JsonContent.bodyCache;
        // Dispatches and clears the pending click like flushPendingAction, without the guard check
        // and without calling client.resetMenuState.
        if (pending != null)
            HeapPriorityQueue.dispatchMenuClick(pending.height * -887347519, -2023171931 * pending.priority, 1478788395 * pending.offset, -563513873 * pending.count, 1921966391 * pending.width, pending.depth * -2005316729, pending.title, pending.label, x, y, -1948098697);
        JsonContent.bodyCache = null;
    }

    @Override
    public void sendRequest(Entry entry) {
        AssetLoader.applyBufferLimits(entry, -2116137888);
    }

    @Override
    public void sendAck(Entry entry) {
        AssetLoader.applyBufferLimits(entry, -2141948436);
    }

    @Override
    public void sendUpdate(Entry entry) {
        AssetLoader.applyBufferLimits(entry, -2072389924);
    }

    @Override
    public void resetCounters() {
        MapLocation.clearPendingAction(-69994004);
    }

    @Override
    public void sendPing(int guard) {
        try {
            MapLocation.clearPendingAction(1094152652);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.ap(").append(')').toString());
        }
    }

    static final int LAYOUT_MODE = 2;

    static final int LAYOUT_MARGIN = 7;

    // Opcodes 18 to 22 record the click and send a packet with the tile position and the masked id.
    static void sendActionPacket(int localX, int localY, int opcode, int identifier, int mouseX, int mouseY, int baseX, int baseY, byte guard) {
        try {
            // The five opcode tests are separate ifs on one value, so at most one branch runs; any
            // other opcode records nothing, sends nothing and returns normally. Opcode 18 writes
            // world X, world Y, the masked id and the key flag, in that order.
            if (18 == opcode) {
                // When guard is 0, this branch throws before recording the click; opcodes 20 and
                // 22 do the same, and opcode 21 returns instead.
                if (guard == 0)
                    throw new IllegalStateException();
                client.lastClickX = -1455505917 * mouseX;
                client.lastClickY = mouseY * 215935915;
                client.clickMarkerState = 53463218;
                client.clickMarkerCycle = 0;
                client.lastActionParam0 = localX * 535929121;
                client.lastActionParam1 = localY * -1588445337;
                // Keeps only the low 16 bits so the id fits a short field; identifier 0x12345
                // becomes 0x2345, and the higher bits are dropped.
                int itemId = identifier & 0xffff;
                MessageData message = MessageFactory.createBuffer(MessageType.tileActionFirst, client.connection.cipher, (byte) -16);
                // World coordinates are base plus local; with baseX 3200 and localX 22 the value
                // written is 3222.
                Buffer.writeShortAlt(message.buffer, baseX + localX, 1590506506);
                message.buffer.writeShortLe(baseY + localY, (byte) 37);
                message.buffer.writeShortLe(itemId, (byte) -5);
                BitPacketBuffer packetBuffer = message.buffer;
                int keyHeld;
                // keyHeld is 1 while keyboard.isKeyDown reports key 82 down and 0 otherwise, and
                // is sent as its own byte field.
                if (client.keyboard.isKeyDown(82, -2123816514)) {
                    if (guard == 0)
                        throw new IllegalStateException();
                    keyHeld = 1;
                } else
                    keyHeld = 0;
                packetBuffer.writeByteAdd(keyHeld, -1394964051);
                // The message is queued only after every field is written; the order and the
                // encoding of each field must match what the receiver of that message type
                // expects.
                client.connection.enqueue(message, (byte) -102);
            }
            // Opcode 19 has no guard check and writes the masked id, the key flag, world Y, then
            // world X.
            if (19 == opcode) {
                client.lastClickX = mouseX * -1455505917;
                client.lastClickY = 215935915 * mouseY;
                client.clickMarkerState = 53463218;
                client.clickMarkerCycle = 0;
                client.lastActionParam0 = 535929121 * localX;
                client.lastActionParam1 = -1588445337 * localY;
                int itemId = identifier & 0xffff;
                MessageData message = MessageFactory.createBuffer(MessageType.tileActionSecond, client.connection.cipher, (byte) 36);
                message.buffer.writeShortAdd(itemId, 944311261);
                BitPacketBuffer packetBuffer = message.buffer;
                int keyHeld;
                if (client.keyboard.isKeyDown(82, -2123816514)) {
                    if (guard == 0)
                        throw new IllegalStateException();
                    keyHeld = 1;
                } else
                    keyHeld = 0;
                packetBuffer.writeByteAdd(keyHeld, -156860659);
                Buffer.writeShortAlt(message.buffer, baseY + localY, 1830181136);
                message.buffer.writeShortAdd(localX + baseX, 1876759829);
                client.connection.enqueue(message, (byte) -21);
            }
            // Opcode 20 writes the key flag, world Y, the masked id, then world X.
            if (20 == opcode) {
                if (guard == 0)
                    throw new IllegalStateException();
                client.lastClickX = -1455505917 * mouseX;
                client.lastClickY = 215935915 * mouseY;
                client.clickMarkerState = 53463218;
                client.clickMarkerCycle = 0;
                client.lastActionParam0 = localX * 535929121;
                client.lastActionParam1 = -1588445337 * localY;
                int itemId = identifier & 0xffff;
                MessageData message = MessageFactory.createBuffer(MessageType.tileActionThird, client.connection.cipher, (byte) -16);
                BitPacketBuffer packetBuffer = message.buffer;
                int keyHeld;
                if (client.keyboard.isKeyDown(82, -2123816514)) {
                    // With guard 0 and the key held, this returns after the click has been
                    // recorded but before the message is queued, so nothing is sent for it.
                    if (guard == 0)
                        return;
                    keyHeld = 1;
                } else
                    keyHeld = 0;
                Buffer.writeByteChecked(packetBuffer, keyHeld, 178719006);
                message.buffer.writeShortLe(baseY + localY, (byte) -29);
                message.buffer.writeShortLe(itemId, (byte) 93);
                Buffer.writeShortAlt(message.buffer, baseX + localX, 1454551472);
                client.connection.enqueue(message, (byte) -88);
            }
            // Opcode 21 writes the key flag, world Y, world X, then the masked id.
            if (opcode == 21) {
                if (guard == 0)
                    return;
                client.lastClickX = mouseX * -1455505917;
                client.lastClickY = mouseY * 215935915;
                client.clickMarkerState = 53463218;
                client.clickMarkerCycle = 0;
                client.lastActionParam0 = 535929121 * localX;
                client.lastActionParam1 = -1588445337 * localY;
                int itemId = identifier & 0xffff;
                MessageData message = MessageFactory.createBuffer(MessageType.tileActionFourth, client.connection.cipher, (byte) -43);
                BitPacketBuffer packetBuffer = message.buffer;
                int keyHeld;
                if (client.keyboard.isKeyDown(82, -2123816514)) {
                    if (guard == 0)
                        throw new IllegalStateException();
                    keyHeld = 1;
                } else
                    keyHeld = 0;
                packetBuffer.writeByteNeg(keyHeld, (byte) -31);
                message.buffer.writeShortAdd(baseY + localY, 861527960);
                message.buffer.writeShortLeAdd(localX + baseX, (byte) -76);
                message.buffer.writeShortLeAdd(itemId, (byte) -41);
                client.connection.enqueue(message, (byte) -114);
            }
            // Opcode 22 writes the masked id, world X, the key flag, then world Y, testing the key
            // inline instead of through keyHeld.
            if (opcode == 22) {
                if (guard == 0)
                    throw new IllegalStateException();
                client.lastClickX = -1455505917 * mouseX;
                client.lastClickY = 215935915 * mouseY;
                client.clickMarkerState = 53463218;
                client.clickMarkerCycle = 0;
                client.lastActionParam0 = localX * 535929121;
                client.lastActionParam1 = -1588445337 * localY;
                int itemId = identifier & 0xffff;
                MessageData message = MessageFactory.createBuffer(MessageType.tileActionFifth, client.connection.cipher, (byte) 8);
                message.buffer.writeShortAdd(itemId, 1803876238);
                message.buffer.writeShortAdd(localX + baseX, -1024974178);
                Buffer.writeByteComplement(message.buffer, client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, 1347087016);
                message.buffer.writeShortLeAdd(localY + baseY, (byte) 64);
                client.connection.enqueue(message, (byte) -69);
            }
        } catch (RuntimeException e) {
            // Wraps any RuntimeException from packet building or queueing with this method's tag;
            // client fields set earlier in the branch stay set.
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.es(").append(')').toString());
        }
    }

    @Override
    public void sendStatus(Entry entry) {
        AssetLoader.applyBufferLimits(entry, -2084761085);
    }

    @Override
    public void sendHeartbeat(Entry entry) {
        BufferLimits.apply(entry, 5000000, 0, (byte) -13);
    }

    static ClanChannelImpl cacheStore;

    @Override
    public void activateEntry(Actor actor) {
        ChatBuffer.handleMenuAction(actor, 82763268);
    }

    @Override
    public void swapEntries(Actor actor, Actor other) {
        // swapEntries, copyEntries, linkEntries and unlinkEntries all pass the actor pair
        // unchanged to SampleBuffer.handleActorPair, differing only in the short argument.
        SampleBuffer.handleActorPair(actor, other, (short) 864);
    }

    @Override
    public void refreshEntry(Actor actor) {
        TypeFourNode.processTarget(actor, (byte) 2);
    }

    @Override
    public void copyEntries(Actor actor, Actor other, short guard) {
        // These reads sit outside the try block. The pair handled is the one passed in, not the
        // render target's selection.
        EntityState state = LayerIds.renderTarget.selection;
        Actor source = actor;
        Actor pending = other;
        Actor first = source;
        UiActionHandler self = this;
        int marker = -22231;
        try {
            SampleBuffer.handleActorPair(first, pending, (short) -3302);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, (new StringBuilder()).append("de.as(").append(')').toString());
        }
    }

    @Override
    public void deactivateEntry(Actor actor) {
        TypeFourNode.processTarget(actor, (byte) 2);
    }

    @Override
    public void removeEntry(Actor actor) {
        TypeFourNode.processTarget(actor, (byte) 2);
    }

    @Override
    public void linkEntries(Actor actor, Actor other) {
        SampleBuffer.handleActorPair(actor, other, (short) 17815);
    }

    @Override
    public void unlinkEntries(Actor actor, Actor other) {
        SampleBuffer.handleActorPair(actor, other, (short) -3216);
    }

    @Override
    public void removeEntryNow(Actor actor) {
        ChatBuffer.handleMenuAction(actor, -1148969720);
    }

    @Override
    public void clearBounds(int x, int y) {
        Actor.processCoordinates(x, y, 903269391);
    }

    /**
     * Package-private, so code outside package unnamed cannot construct this class through this
     * constructor.
     */
    UiActionHandler() {
    }

    @Override
    public void notifyEntryAlt(Entry entry) {
        BufferLimits.apply(entry, 5000000, 0, (byte) 20);
    }
}
