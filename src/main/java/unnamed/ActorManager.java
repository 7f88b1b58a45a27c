/*
 * Keeps a group of player actors that stand on one shared tile, and pushes each change of tile,
 * appearance, pose, options, chat or movement to the actors in the group. createActor and
 * spawnActor build an actor from the stored state (appearance buffer, pose, rate, move type,
 * plane, options and tile), and addActor then puts it in the list and raises a PlayerSpawned
 * event. Most other methods loop over the list and write the same values into each actor. The chat
 * methods also pass one line to ClientHelper.reportError. Numeric fields are written and read only
 * through the fixed multipliers used here, so every writer and reader of a field must keep the
 * same pair. Many methods repeat the same body under different names, so a change to one should be
 * made to all of its copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * Implements Locatable by reporting the stored tile. The group counts as idle when its slot reads
 * back as -1.
 */
public class ActorManager implements Locatable {

    /**
     * Members of the group, in insertion order. Every broadcast loop walks this list by index and
     * calls size() again on each pass, so adding or removing members from inside such a loop would
     * skip or repeat actors. The initial capacity is 1.
     */
    final ArrayList<PlayerActor> actors = new ArrayList<>(1);
    /**
     * The group's world tile. Per-actor local coordinates come from subtracting a world view's
     * base from this tile's x and y. The plane is copied to the actors by the route and layout
     * methods.
     */
    PlaneTile position;
    /**
     * Menu options given to new actors. The constructor fills all three entries with empty
     * strings, so no entry starts out null.
     */
    String[] options;
    /**
     * Written as a value times 997235399 and read back times -42596617. isIdle and its copies
     * compare the read value with -1.
     */
    int slot = 0;

    /**
     * The field initializer equals (-1) × -1361017131, which is what the constructor would store
     * for index -1. The constructor always overwrites it. The chat methods read it back times
     * -145849731 and compare it with client.localPlayerIndex.
     */
    int localIndex = 1361017131;
    /**
     * Source of each new actor's currentPose. initState and the reset methods set it back to 0.
     */
    int offset = 0;
    /**
     * The default 1584568561 is what setDelay(-1) stores, since -1 × -1584568561 = 1584568561.
     * initState and the reset methods restore this default.
     */
    int delay = 1584568561;
    /**
     * The default 538011665 is what setRate(-1) stores, since -1 × -538011665 = 538011665. New
     * actors take their targetIndex from this field.
     */
    int rate = 538011665;
    /**
     * Copied into renderModes[0] of each actor that createActor or spawnActor builds. It is reset
     * to MoveSpeed.COMPAT.
     */
    MoveSpeed moveType;
    /**
     * Cleared to 0 by resetWith and its copies. initState clears flags instead and leaves this
     * field alone.
     */
    byte state;
    /**
     * The player sync's skip marks for this index: bit 0 when the player was skipped (had no
     * update) in the last sync, bit 1 when skipped in this one; shifted down after each sync.
     */
    byte flags;
    /**
     * Appearance buffer. setTarget and its copies apply it to every current actor, and createActor
     * and spawnActor apply it to each new one. When it is null, applyAppearance is skipped.
     */
    Buffer target;
    static final int typeCode = 2;
    static final int maxActors = 146;
    /**
     * Static, so one value is shared by all managers. onActorSpawn sets it when the spawned
     * actor's id matches the local player index. despawnActor, clearLocalPlayer and reset clear
     * it.
     */
    public static PlayerActor localPlayer;

    /**
     * Starts with slot 0, an empty actor list, a fresh PlaneTile and three empty option strings.
     * localIndex is stored through its multiplier.
     */
    ActorManager(int index) {
        this.slot = 0;
        this.position = new PlaneTile();
        this.options = new String[3];
        // Example: index -1 stores 1361017131, the same value as the field initializer.
        this.localIndex = index * -1361017131;

        for (int i = 0; i < 3; ++i) {
            this.options[i] = "";
        }

    }

    /**
     * Changes only the stored tile's plane. Actors already in the list keep their own plane until
     * a route or layout method copies it over.
     */
    void setPlane(int plane) {
        this.position.plane = plane * 1754311667;
    }

    /**
     * Clears the static localPlayer first, then drops the appearance buffer and the list. No
     * PlayerDespawned events are posted for the dropped actors, unlike removeActor. Any
     * RuntimeException is rethrown through ErrorReporter.wrap with a short tag, as in the other
     * try blocks here.
     */
    void reset(int guard) {
        this.clearLocalPlayer();
        try {
            target = null;
            this.actors.clear();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.aq(").append(')').toString());
        }
    }

    /**
     * Returns the record to defaults for a new slot value: offset 0, delay and rate at their
     * defaults, flags cleared, COMPAT movement and no appearance buffer. It differs from resetWith
     * in clearing flags rather than state. The actor list and tile are left untouched.
     */
    void initState(int slotValue, short guard) {
        try {
            this.slot = slotValue * 997235399;
            this.offset = 0;
            this.delay = 1584568561;
            this.rate = 538011665;
            this.flags = 0;
            this.moveType = MoveSpeed.COMPAT;
            this.target = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ah(").append(')').toString());
        }
    }

    /**
     * Passes value to updateValue on each actor in list order. An empty list does nothing.
     */
    public static void applyToActors(ActorManager manager, int value) {
        int i = 0;

        for (; i < manager.actors.size(); ++i) {
            ((ActorBase) manager.actors.get(i)).updateValue(value, (byte) 44);
        }

    }

    /**
     * Clears the static field, so the local player reference is lost for every manager, not just
     * this one.
     */
    public void clearLocalPlayer() {
        localPlayer = null;
    }

    /**
     * The spawn hook runs before the add. It may record the static localPlayer and queues a
     * deferred PlayerSpawned, so at that moment the actor is not yet in the list.
     */
    void addActor(PlayerActor actor, int guard) {
        this.onActorSpawn(actor);
        try {
            this.actors.add(actor);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ae(").append(')').toString());
        }
    }

    /**
     * Posts PlayerDespawned and clears localPlayer if it was this actor, then removes the first
     * equal entry from the list. If the actor is not in the list, the event is still posted.
     */
    void removeActor(PlayerActor actor, int guard) {
        this.despawnActor(actor);
        try {
            this.actors.remove(actor);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.az(").append(')').toString());
        }
    }

    /**
     * Same write as setPlane, called with the manager as an argument.
     */
    public static void setPlaneOf(ActorManager manager, int plane) {
        manager.position.plane = plane * 1754311667;
    }

    /**
     * Empties the list but keeps the appearance buffer and localPlayer, and posts no despawn
     * events.
     */
    void clearActors(byte guard) {
        try {
            this.actors.clear();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.aj(").append(')').toString());
        }
    }

    /**
     * Builds a PlayerActor from the stored state but does not add it to the list; addActor does
     * that. Unlike spawnActor, it calls commitKey right after setting targetIndex.
     */
    PlayerActor createActor(int id, WorldViewImpl pathing, int guard) {
        try {
            PlayerActor actor = new PlayerActor(id);
            // The guard is checked only when an appearance buffer is set. Any guard other than
            // 688195417 then throws IllegalStateException.
            if (this.target != null) {
                if (guard != 688195417) {
                    throw new IllegalStateException();
                }

                PlayerActor.applyAppearance(actor, this.target, 1411721492);
            }

            // The pose comes from offset and the targetIndex from rate, each converted between the
            // manager's and the actor's multipliers.
            actor.currentPose = 2082287183 * this.offset;
            actor.targetIndex = -381381891 * this.rate;
            // Runs after targetIndex is assigned, the same order setCycle uses.
            actor.commitKey(-1);
            actor.renderModes[0] = this.moveType;
            actor.plane = 1546139203 * this.position.plane;
            actor.floor = pathing.id * -1703700167;
            // Assigns the array itself, not a copy, so the new actor shares it with the manager
            // until setOptions gives each actor its own copy.
            actor.options = this.options;
            // Converts the world tile into the world view's local coordinates. Example: tile x
            // 3200 with baseX 3136 gives local x 64, and y is handled the same way.
            actor.setDestination(1850559261 * this.position.x - 1129685275 * pathing.baseX, -1595184503 * this.position.y - pathing.baseY * -1011578259, 1813235937);
            return actor;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ap(").append(')').toString());
        }
    }

    /**
     * Reports whether the slot reads as -1. On that path the guard must be 4 or the method throws
     * IllegalStateException. When the slot is not -1, it returns false whatever the guard.
     */
    @Override
    public boolean isIdle(byte guard) {
        try {
            boolean idle;
            if (-42596617 * this.slot == -1) {
                if (guard != 4) {
                    throw new IllegalStateException();
                }

                idle = true;
            } else {
                idle = false;
            }

            return idle;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.aa(").append(')').toString());
        }
    }

    /**
     * Replaces the slot with the tile's own slot from PlaneTile.getSlot, stored through the slot
     * multiplier.
     */
    void refreshSlot(byte guard) {
        try {
            this.slot = this.position.getSlot(-1592440775) * 997235399;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ai(").append(')').toString());
        }
    }

    public static void notifyDamage(ActorManager manager, int value, int first, int second, int third, int fourth) {
        if (manager == null) {
            manager.resetTo(value);
            return;
        }

        // Adds the hit to each actor, stamped with the current client.gameCycle read through its
        // multiplier. The four extra values pass through unchanged.
        for (int i = 0; i < manager.actors.size(); ++i) {
            ((ActorBase) manager.actors.get(i)).addDamage(value, -41736171 * client.gameCycle, first, second, third, fourth, 534168400);
        }
    }

    /**
     * Hands the current slot and the x, y pair to PlaneTile.applyMove, then stores -997235399.
     * That is -1 × 997235399, the same value initState(-1) stores.
     */
    void flushMove(int x, int y, byte guard) {
        try {
            // The old slot is read before the assignment below, so the two statements must stay in
            // this order.
            PlaneTile.applyMove(this.position, this.slot * -42596617, x, y, (byte) 50);
            this.slot = -997235399;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ad(").append(')').toString());
        }
    }

    /**
     * Reads x back through its multiplier. getSceneX, getWorldX and getRawX return the same value.
     */
    @Override
    public int getX(byte guard) {
        try {
            return this.position.x * 1850559261;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.af(").append(')').toString());
        }
    }

    /**
     * Reads y back through its multiplier. getSceneY and getSceneYAlt return the same value.
     */
    @Override
    public int getY(byte guard) {
        try {
            return this.position.y * -1595184503;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ab(").append(')').toString());
        }
    }

    /**
     * Whether the player stands at a settled position (the name script op 3308 uses for isIdle:
     * the same test, with the same guard 4).
     */
    boolean isValid(byte guard) {
        return this.isIdle(guard);
    }

    /**
     * The plane the player is on (the name script op 3308 uses for getPlane).
     */
    int getZ(byte guard) {
        return this.getPlane(guard);
    }

    /**
     * Reads the plane back through -37165765, the counterpart of the 1754311667 used by setPlane
     * and its copies.
     */
    @Override
    public int getPlane(byte guard) {
        try {
            return -37165765 * this.position.plane;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.am(").append(')').toString());
        }
    }

    /**
     * Writes the colour range and the four override values into every actor. The manager keeps no
     * copy, so actors added later do not get them.
     */
    void setDisplay(int colorStart, int colorEnd, byte first, byte second, byte third, byte fourth) {
        int i = 0;

        for (; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            actor.colorStart = -175154285 * colorStart;
            actor.colorEnd = colorEnd * 377428063;
            actor.colorOverride.set(first, second, third, fourth);
        }

    }

    /**
     * Stores the stand pose and gives it to every actor. Actors whose animation reads as 0 also
     * get it as their current pose and have resetPose run. Actors with an animation keep their
     * current pose.
     */
    void setDelay(int value) {
        this.delay = value * -1584568561;

        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            actor.standPose = -1050212935 * this.delay;
            if (actor.animation * 1389085133 == 0) {
                actor.currentPose = 828650591 * this.delay;
                ActorBase.resetPose(actor, 663653074);
            }
        }

    }

    /**
     * A guard of 3 returns before the first actor is updated. Any other guard passes each actor
     * with x and y to PackedBits.updateSlot.
     */
    void updateActors(int x, int y, byte guard) {
        try {
            int i = 0;

            for (; i < this.actors.size(); ++i) {
                if (guard == 3) {
                    return;
                }

                PackedBits.updateSlot(this.actors.get(i), x, y, -547989436);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.au(").append(')').toString());
        }
    }

    /**
     * Unlike setRate, this also calls commitKey on each actor right after its target changes.
     */
    void setCycle(int value, int guard) {
        try {
            // The rate is kept on the manager so that actors created later start with the same
            // target.
            this.rate = value * -538011665;

            for (int i = 0; i < this.actors.size(); ++i) {
                ((ActorBase) this.actors.get(i)).targetIndex = 1139701043 * value;
                ((ActorBase) this.actors.get(i)).commitKey(-1);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.al(").append(')').toString());
        }
    }

    /**
     * Shows text over each actor and may log it as chat type 2 under the last actor's name. Any
     * guard other than 1086968845 throws IllegalStateException on every path: with a prefix, with
     * actors, and with an empty list. An empty text throws StringIndexOutOfBoundsException from
     * charAt(0).
     */
    void sendChatMessage(String text, int guard) {
        try {
            // a leading '~' is stripped and always puts the text into the chat log
            boolean hasPrefix = text.charAt(0) == 126;
            if (hasPrefix) {
                if (guard != 1086968845) {
                    throw new IllegalStateException();
                }
                text = text.substring(1);
            }

            NameBuffer lastName = null;
            int i = 0;

            PlayerActor actor;
            // Each pass clears the chat flag, colour and effect, sets the display timer and text,
            // and runs textChanged. lastName ends as the last actor's name, which may be null even
            // when earlier actors had names.
            while (true) {
                if (i < this.actors.size()) {
                    if (guard != 1086968845) {
                        throw new IllegalStateException();
                    }
                    actor = this.actors.get(i);
                    actor.chatFlag = false;
                    actor.chatColor = 0;
                    actor.chatEffect = 0;
                    actor.chatCycles = 1725169762;
                    actor.overheadText = text;
                    actor.textChanged(-1);
                    lastName = actor.displayName;
                    ++i;

                    continue;
                }

                // No actors, or a last actor with no name, ends here without logging, even when
                // the text had the '~' prefix.
                if (null == lastName) {
                    if (guard != 1086968845) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                break;
            }

            if (!hasPrefix && guard != 1086968845) {
                throw new IllegalStateException();
            }

            // Logs when the text had the prefix, or when this group's index matches the local
            // player index. The stripped text is the one logged.
            if (hasPrefix || this.localIndex * -145849731 == client.localPlayerIndex * 609536135) {
                ClientHelper.reportError(2, NameBuffer.getRawName(lastName, 208142564), text, -1868783885);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ay(").append(')').toString());
        }
    }

    /**
     * Resets the same fields as initState but clears state instead of flags. resetTo, resetState,
     * resetStatic and resetOf have the same body.
     */
    void resetWith(int value) {
        this.slot = value * 997235399;
        this.offset = 0;
        this.delay = 1584568561;
        this.rate = 538011665;
        this.state = 0;
        this.moveType = MoveSpeed.COMPAT;
        this.target = null;
    }

    /**
     * Same write as setPlane.
     */
    public static void setPlaneRaw(ActorManager manager, int plane) {
        manager.position.plane = plane * 1754311667;
    }

    void notifyEffect(int value, int first, int second, int third, int fourth, short guard) {
        try {
            // The long multiply and cast to int give the same low 32 bits as the plain int product
            // used in notifyDamage, so the stamp matches that method's.
            for (int i = 0; i < this.actors.size(); i++) {
                ((ActorBase) this.actors.get(i)).addDamage(value, (int) ((long) -41736171 * (long) client.gameCycle), first, second, third, fourth, -206742127);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ak(").append(')').toString());
        }
    }

    public static void resetStatic(ActorManager manager, int value) {
        if (manager == null) {
            manager.isEmptyState();
        }

        // Same defaults as resetWith, applied to the given manager.
        manager.slot = value * 997235399;
        manager.offset = 0;
        manager.delay = 1584568561;
        manager.rate = 538011665;
        manager.state = 0;
        manager.moveType = MoveSpeed.COMPAT;
        manager.target = null;
    }

    /**
     * Same steps as sendChatMessage without the guard checks and without calling textChanged on
     * each actor.
     */
    public static void sendChatStatic(ActorManager manager, String text) {
        if (manager == null) {
            manager.clearLocalPlayer();
        }

        boolean hasPrefix = text.charAt(0) == 126;
        if (hasPrefix) {
            text = text.substring(1);
        }

        NameBuffer lastName = null;
        int i = 0;

        PlayerActor actor;
        while (true) {
            if (i < manager.actors.size()) {
                actor = manager.actors.get(i);
                actor.chatFlag = false;
                actor.chatColor = 0;
                actor.chatEffect = 0;
                actor.chatCycles = 1725169762;
                actor.overheadText = text;
                lastName = actor.displayName;
                ++i;

                continue;
            }

            if (null == lastName) {
                return;
            }
            break;
        }

        if (hasPrefix || manager.localIndex * -145849731 == client.localPlayerIndex * 609536135) {
            ClientHelper.reportError(2, NameBuffer.getRawName(lastName, -1252713654), text, -239458010);
        }

    }

    /**
     * With any actors present, a guard of 1849599031 or lower throws IllegalStateException before
     * the first update. With an empty list, the guard is never checked.
     */
    void sendSound(int value, int guard) {
        try {
            int i = 0;

            for (; i < this.actors.size(); ++i) {
                if (guard <= 1849599031) {
                    throw new IllegalStateException();
                }

                ((ActorBase) this.actors.get(i)).updateValue(value, (byte) 75);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ar(").append(')').toString());
        }
    }

    /**
     * Sets public chat on each eligible actor and logs one line under the last eligible actor's
     * name. effects holds colour in its upper bits and effect in its low byte.
     */
    public static void sendPublicChat(ActorManager manager, int effects, ChatSenderType kind, boolean chatFlag, String text, byte[] colorIndices) {
        if (manager == null) {
            manager.setRate(effects);
            return;
        }

        // sent and senderName record whether any actor took the message and the name of the last
        // one that did.
        boolean sent = false;
        String senderName = null;

        for (int i = 0; i < manager.actors.size(); ++i) {
            PlayerActor actor = manager.actors.get(i);
            // Actors without a name or a composition are skipped entirely and keep their old chat.
            if (null != actor.displayName && null != actor.composition) {
                boolean ignored = false;
                if (kind.filtered && InterfaceHandler.defaultFont.contains(actor.displayName, 1892616201)) {
                    ignored = true;
                }

                // Text is shown only when the actor is not ignored, client.landmarkState reads as
                // 0 and the actor is not hidden.
                if (!ignored && 0 == client.landmarkState * -10675951 && !actor.hidden) {
                    sent = true;
                    senderName = NameBuffer.getRawName(actor.displayName, -353619521);
                    actor.overheadText = text.trim();
                    // Example: effects 0x0203 gives colour 2 from effects >> 8 and effect 3 from
                    // effects & 255, before each is stored through its multiplier.
                    actor.chatColor = (effects >> 8) * 2101179253;
                    actor.chatEffect = (effects & 255) * -112939905;
                    actor.chatCycles = 1725169762;
                    PlayerActor clientRef = actor;
                    int[] colors;
                    // at most 8 palette indices; any index out of range drops the whole list
                    if (null != colorIndices && 0 != colorIndices.length && colorIndices.length <= 8) {
                        colors = new int[colorIndices.length];
                        int j = 0;

                        while (true) {
                            if (j < colorIndices.length) {
                                // Example: indices {1, 4} become {PALETTE[1], PALETTE[4]}. Indices
                                // {1, -2} stop at the -2 and leave colors null.
                                if (colorIndices[j] >= 0 && colorIndices[j] < StringPacker.PALETTE.length) {
                                    colors[j] = StringPacker.PALETTE[colorIndices[j]];
                                    ++j;
                                    continue;
                                }

                                colors = null;
                                break;
                            }
                            break;
                        }
                    } else {
                        colors = null;
                    }

                    clientRef.chatColors = colors;
                    actor.chatFlag = chatFlag;
                    // Example: with filter "hi" and text "Hello", the lowercased "hello" does not
                    // contain "hi", so a filtered sender other than the local player is marked
                    // chatFiltered. The text is lowercased but the filter string is used as
                    // stored.
                    actor.chatFiltered = 609536135 * client.localPlayerIndex != actor.index * -799710965 && kind.filtered && !client.chatFilter.isEmpty() && text.toLowerCase().indexOf(client.chatFilter) == -1;
                }
            }
        }

        // Nothing is logged when no actor took the message.
        if (!sent || senderName == null) {
            return;
        }

        int chatType;
        // Special senders log as type 91 when chatFlag is set and 1 otherwise. Other senders log
        // as 90 or 2.
        if (kind.special) {
            chatType = chatFlag ? 91 : 1;
        } else {
            chatType = chatFlag ? 90 : 2;
        }

        // A sender kind with an icon (iconId not reading -1) has the prefix from
        // TypeFifteenNode.prefixOf put before the name. The logged text is untrimmed, while the
        // overhead copy is trimmed.
        if (kind.iconId * 588144185 != -1) {
            ClientHelper.reportError(chatType, new StringBuilder().append(TypeFifteenNode.prefixOf(kind.iconId * 588144185, -1422939112)).append(senderName).toString(), text, 300511580);
        } else {
            ClientHelper.reportError(chatType, senderName, text, 499207454);
        }
    }

    /**
     * Instance form of sendPublicChat that also calls textChanged after setting each actor's text.
     * With code 0 it returns without changing anything. With any other code, none of the inner
     * checks throw or return.
     */
    void sendChatWithText(int effects, ChatSenderType kind, boolean chatFlag, String text, byte[] colorIndices, byte code) {
        try {
            boolean sent = false;
            String senderName = null;

            for (int i = 0; i < this.actors.size(); ++i) {
                // Returning here on the first pass means code 0 leaves every actor untouched and
                // logs nothing.
                if (code == 0) {
                    return;
                }

                PlayerActor actor = this.actors.get(i);
                if (null != actor.displayName) {
                    if (code == 0) {
                        throw new IllegalStateException();
                    }

                    if (null != actor.composition) {
                        if (code == 0) {
                            throw new IllegalStateException();
                        }

                        boolean ignored = false;
                        if (kind.filtered) {
                            if (code == 0) {
                                throw new IllegalStateException();
                            }

                            if (InterfaceHandler.defaultFont.contains(actor.displayName, 838159272)) {
                                ignored = true;
                            }
                        }

                        if (!ignored) {
                            if (code == 0) {
                                throw new IllegalStateException();
                            }

                            if (0 == client.landmarkState * -10675951) {
                                if (code == 0) {
                                    throw new IllegalStateException();
                                }

                                if (!actor.hidden) {
                                    if (code == 0) {
                                        throw new IllegalStateException();
                                    }

                                    sent = true;
                                    senderName = NameBuffer.getRawName(actor.displayName, -422631850);
                                    // Text is trimmed before it goes over the head, and
                                    // textChanged runs right after, before the colour and timer
                                    // fields are set.
                                    actor.overheadText = text.trim();
                                    actor.textChanged(-1);
                                    actor.chatColor = (effects >> 8) * 2101179253;
                                    actor.chatEffect = (effects & 255) * -112939905;
                                    actor.chatCycles = 1725169762;
                                    PlayerActor clientRef = actor;
                                    int[] colors;
                                    if (null != colorIndices) {
                                        if (code == 0) {
                                            return;
                                        }

                                        if (0 != colorIndices.length) {
                                            if (code == 0) {
                                                return;
                                            }

                                            if (colorIndices.length <= 8) {
                                                colors = new int[colorIndices.length];
                                                int j = 0;

                                                while (true) {
                                                    if (j < colorIndices.length) {
                                                        if (code == 0) {
                                                            throw new IllegalStateException();
                                                        }

                                                        if (colorIndices[j] >= 0) {
                                                            if (code == 0) {
                                                                throw new IllegalStateException();
                                                            }

                                                            if (colorIndices[j] < StringPacker.PALETTE.length) {
                                                                colors[j] = StringPacker.PALETTE[colorIndices[j]];
                                                                ++j;
                                                                continue;
                                                            }

                                                            if (code == 0) {
                                                                throw new IllegalStateException();
                                                            }
                                                        }

                                                        colors = null;
                                                        break;
                                                    }
                                                    break;
                                                }
                                            } else {
                                                colors = null;
                                            }
                                        } else {
                                            colors = null;
                                        }
                                    } else {
                                        colors = null;
                                    }

                                    clientRef.chatColors = colors;
                                    actor.chatFlag = chatFlag;
                                    boolean condValue;
                                    if (609536135 * client.localPlayerIndex != actor.index * -799710965) {
                                        if (code == 0) {
                                            throw new IllegalStateException();
                                        }

                                        if (kind.filtered) {
                                            if (code == 0) {
                                                throw new IllegalStateException();
                                            }

                                            if (!client.chatFilter.isEmpty()) {
                                                if (code == 0) {
                                                    throw new IllegalStateException();
                                                }

                                                if (text.toLowerCase().indexOf(client.chatFilter) == -1) {
                                                    if (code == 0) {
                                                        throw new IllegalStateException();
                                                    }

                                                    condValue = true;
                                                    actor.chatFiltered = condValue;
                                                    // Skips the false assignment below, so the filtered
                                                    // flag stays true for this actor before the loop
                                                    // moves on.
                                                    continue;
                                                }
                                            }
                                        }
                                    }

                                    condValue = false;
                                    actor.chatFiltered = condValue;
                                }
                            }
                        }
                    }
                }
            }

            if (sent) {
                if (code == 0) {
                    return;
                }

                if (senderName != null) {
                    int chatType;
                    if (kind.special) {
                        if (code == 0) {
                            throw new IllegalStateException();
                        }

                        int tempInt;
                        if (chatFlag) {
                            if (code == 0) {
                                throw new IllegalStateException();
                            }

                            tempInt = 91;
                        } else {
                            tempInt = 1;
                        }

                        chatType = tempInt;
                    } else {
                        int tempInt;
                        if (chatFlag) {
                            if (code == 0) {
                                return;
                            }

                            tempInt = 90;
                        } else {
                            tempInt = 2;
                        }

                        chatType = tempInt;
                    }

                    if (kind.iconId * 588144185 != -1) {
                        if (code == 0) {
                            return;
                        }

                        ClientHelper.reportError(chatType, new StringBuilder().append(TypeFifteenNode.prefixOf(kind.iconId * 588144185, -310670972)).append(senderName).toString(), text, -67991176);
                    } else {
                        ClientHelper.reportError(chatType, senderName, text, 689912239);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.av(").append(')').toString());
        }
    }

    /**
     * Sets up a timed forced move for each actor. Start and end are offsets from the group's tile
     * in each actor's own world view, with start and end cycles and a facing direction.
     */
    void layoutActors(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, -229888837);
            // Local origin of the group's tile. Example: tile (3200, 3200) with base (3136, 3136)
            // gives (64, 64), so startX 2 puts moveStartX at 66.
            int x = 1850559261 * this.position.x - pathing.baseX * 1129685275;
            int y = -1595184503 * this.position.y - -1011578259 * pathing.baseY;
            actor.moveStartX = (startX + x) * 1074811917;
            actor.moveStartY = (startY + y) * 2046250635;
            actor.moveEndX = (endX + x) * 1312735787;
            actor.moveEndY = (endY + y) * -1452583809;
            actor.moveStartCycle = -755388681 * startCycle;
            actor.moveEndCycle = endCycle * 1488070493;
            actor.moveDirection = -79769593 * direction;
            // moveStep starts at 0 for a fresh movement.
            actor.moveStep = 0;
            // Reads the end point back from the fields just written, so the actor's destination is
            // the move's end tile.
            actor.setDestination(103410819 * actor.moveEndX, actor.moveEndY * 1888512895, -440771491);
            actor.plane = this.position.plane * 1546139203;
        }

    }

    /**
     * Copies the array once for the manager and again for each actor, so later changes to the
     * caller's array or to one actor's copy do not reach the others. A null array throws and is
     * wrapped.
     */
    void setOptions(String[] newOptions, int guard) {
        try {
            this.options = Arrays.copyOf(newOptions, newOptions.length);

            for (int i = 0; i < this.actors.size(); ++i) {
                this.actors.get(i).options = Arrays.copyOf(newOptions, newOptions.length);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.an(").append(')').toString());
        }
    }

    /**
     * Passes the four values to setFrames on each actor. sendTextAll, sendSpriteAll and
     * sendTextBatch do the same.
     */
    void updateFrames(int first, int second, int third, int fourth, int guard) {
        try {
            for (int i = 0; i < this.actors.size(); ++i) {
                ((ActorBase) this.actors.get(i)).setFrames(first, second, third, fourth, (byte) -87);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.bl(").append(')').toString());
        }
    }

    /**
     * Drops the appearance buffer and every actor without posting despawn events or touching
     * localPlayer. clearTarget, resetTarget, dropActors and dropAll have the same body.
     */
    void clearAll() {
        this.target = null;
        this.actors.clear();
    }

    void clearTarget() {
        this.target = null;
        this.actors.clear();
    }

    void resetTarget() {
        this.target = null;
        this.actors.clear();
    }

    /**
     * Sets the channel's program. Only when it changes are all of that channel's pending voice
     * entries set to null, so repeating the current program leaves them in place.
     */
    public static void setSlotValue(MidiPlaybackStream stream, int channel, int program) {
        if (stream.programs[channel] != program) {
            stream.programs[channel] = program;

            for (int i = 0; i < stream.pendingVoices[channel].length; ++i) {
                stream.pendingVoices[channel][i] = null;
            }
        }

    }

    public static void notifyMove(ActorManager manager, int x, int y) {
        if (manager == null) {
            manager.dropAtAlt(x, x);
            return;
        }

        // Same move as flushMove, applied to the given manager.
        PlaneTile.applyMove(manager.position, manager.slot * -42596617, x, y, (byte) 50);
        manager.slot = -997235399;
    }

    void dropActors() {
        this.target = null;
        this.actors.clear();
    }

    void dropAll() {
        this.target = null;
        this.actors.clear();
    }

    /**
     * Same body as resetWith.
     */
    void resetState(int value) {
        this.slot = value * 997235399;
        this.offset = 0;
        this.delay = 1584568561;
        this.rate = 538011665;
        this.state = 0;
        this.moveType = MoveSpeed.COMPAT;
        this.target = null;
    }

    /**
     * Same body as setDisplay.
     */
    void setDisplayParams(int colorStart, int colorEnd, byte first, byte second, byte third, byte fourth) {
        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            actor.colorStart = -175154285 * colorStart;
            actor.colorEnd = colorEnd * 377428063;
            actor.colorOverride.set(first, second, third, fourth);
        }

    }

    /**
     * Adds the actor with no spawn event and no localPlayer check, unlike addActor.
     */
    void attach(PlayerActor actor) {
        this.actors.add(actor);
    }

    /**
     * Removes the actor with no despawn event and leaves localPlayer as it was, unlike
     * removeActor.
     */
    void detach(PlayerActor actor) {
        this.actors.remove(actor);
    }

    /**
     * Empties only the list. clearActorList, clearList and emptyActors have the same body.
     */
    void emptyList() {
        this.actors.clear();
    }

    void clearActorList() {
        this.actors.clear();
    }

    public static void resetOf(ActorManager manager, int value) {
        if (manager == null) {
            manager.isNone();
        }

        // Same defaults as resetWith, applied to the given manager.
        manager.slot = value * 997235399;
        manager.offset = 0;
        manager.delay = 1584568561;
        manager.rate = 538011665;
        manager.state = 0;
        manager.moveType = MoveSpeed.COMPAT;
        manager.target = null;
    }

    /**
     * The event is posted at once, while the spawn event is deferred. The static localPlayer is
     * cleared only when it is this exact instance.
     */
    public void despawnActor(PlayerActor actor) {
        ClientHolder.activeClient.getCallbacks().post(new PlayerDespawned(actor));
        if (localPlayer == actor) {
            localPlayer = null;
        }

    }

    void clearList() {
        this.actors.clear();
    }

    /**
     * Same body as resetWith.
     */
    void resetTo(int value) {
        this.slot = value * 997235399;
        this.offset = 0;
        this.delay = 1584568561;
        this.rate = 538011665;
        this.state = 0;
        this.moveType = MoveSpeed.COMPAT;
        this.target = null;
    }

    /**
     * Same construction as createActor, but without the guard check and without calling commitKey
     * after setting targetIndex.
     */
    PlayerActor spawnActor(int id, WorldViewImpl pathing) {
        PlayerActor actor = new PlayerActor(id);
        if (this.target != null) {
            PlayerActor.applyAppearance(actor, this.target, 1593465302);
        }

        actor.currentPose = 2082287183 * this.offset;
        actor.targetIndex = -381381891 * this.rate;
        actor.renderModes[0] = this.moveType;
        actor.plane = 1546139203 * this.position.plane;
        actor.floor = pathing.id * -1703700167;
        actor.options = this.options;
        actor.setDestination(1850559261 * this.position.x - 1129685275 * pathing.baseX, -1595184503 * this.position.y - pathing.baseY * -1011578259, -334994592);
        return actor;
    }

    /**
     * Same body as spawnActor.
     */
    PlayerActor spawnActorAlt(int id, WorldViewImpl pathing) {
        PlayerActor actor = new PlayerActor(id);
        if (this.target != null) {
            PlayerActor.applyAppearance(actor, this.target, 1592641340);
        }

        actor.currentPose = 2082287183 * this.offset;
        actor.targetIndex = -381381891 * this.rate;
        actor.renderModes[0] = this.moveType;
        actor.plane = 1546139203 * this.position.plane;
        actor.floor = pathing.id * -1703700167;
        actor.options = this.options;
        actor.setDestination(1850559261 * this.position.x - 1129685275 * pathing.baseX, -1595184503 * this.position.y - pathing.baseY * -1011578259, 1786839552);
        return actor;
    }

    public static void updateRoutes(ActorManager manager, MoveSpeed mode) {
        if (manager == null) {
            manager.isEmptyState();
        }

        // Same per-actor routing as updateRoute, for the given manager.
        for (int i = 0; i < manager.actors.size(); ++i) {
            MoveSpeed actorMode = mode;
            PlayerActor actor = manager.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, -772597079);
            int x = manager.position.x * 1850559261 - pathing.baseX * 1129685275;
            int y = -1595184503 * manager.position.y - pathing.baseY * -1011578259;
            // actors near the edge of the local area are placed directly
            if (0 == -982008075 * pathing.id && (-145849731 * manager.localIndex == 1474383825 * client.focusIndex && ActorBase.storeMode == StoreMode.NONE_MODE && (222126483 * actor.x < 1536 || actor.y * 1232115851 < 1536 || 222126483 * actor.x >= 11776 || actor.y * 1232115851 >= 11776))) {
                actorMode = MoveSpeed.NONE;
            }

            actor.plane = manager.position.plane * 1546139203;
            if (MoveSpeed.NONE == actorMode) {
                actor.setDestination(x, y, 549757480);
            } else {
                actor.walkToTileSimple(pathing, x, y, actorMode, 611821554);
            }
        }

    }

    /**
     * Same test as isIdle without the guard. isEmpty, isNone and isFree have the same body.
     */
    @Override
    public boolean isEmptyState() {
        return -42596617 * this.slot == -1;
    }

    @Override
    public boolean isEmpty() {
        return -42596617 * this.slot == -1;
    }

    /**
     * Sends each actor to the group's tile in its own world view's local coordinates, walking in
     * the given mode or jumping when the mode ends up NONE.
     */
    void updateRoute(MoveSpeed mode) {
        for (int i = 0; i < this.actors.size(); ++i) {
            MoveSpeed actorMode = mode;
            PlayerActor actor = this.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, -1878543292);
            int x = this.position.x * 1850559261 - pathing.baseX * 1129685275;
            int y = -1595184503 * this.position.y - pathing.baseY * -1011578259;
            // Example: in world view 0, for the focused group with store mode NONE_MODE, an actor
            // at x 1000 is below 1536, so it jumps. At (5000, 5000) it stays inside [1536, 11776)
            // on both axes and walks.
            if (0 == -982008075 * pathing.id && -145849731 * this.localIndex == 1474383825 * client.focusIndex && ActorBase.storeMode == StoreMode.NONE_MODE && (222126483 * actor.x < 1536 || actor.y * 1232115851 < 1536 || 222126483 * actor.x >= 11776 || actor.y * 1232115851 >= 11776)) {
                actorMode = MoveSpeed.NONE;
            }

            // The plane is set before walking or jumping, so both use the group's current plane.
            actor.plane = this.position.plane * 1546139203;
            if (MoveSpeed.NONE == actorMode) {
                actor.setDestination(x, y, 1051880855);
            } else {
                actor.walkToTileSimple(pathing, x, y, actorMode, -533804940);
            }
        }

    }

    @Override
    public boolean isNone() {
        return -42596617 * this.slot == -1;
    }

    /**
     * Same body as flushMove without the guard.
     */
    void notifyPosition(int x, int y) {
        PlaneTile.applyMove(this.position, this.slot * -42596617, x, y, (byte) 50);
        this.slot = -997235399;
    }

    /**
     * Same routing as updateRoute, for the given manager.
     */
    public static void updateRoutesAlt(ActorManager manager, MoveSpeed mode) {
        if (manager == null) {
            manager.getSceneY();
        }

        for (int i = 0; i < manager.actors.size(); ++i) {
            MoveSpeed actorMode = mode;
            PlayerActor actor = manager.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, 39857212);
            int x = manager.position.x * 1850559261 - pathing.baseX * 1129685275;
            int y = -1595184503 * manager.position.y - pathing.baseY * -1011578259;
            if (0 == -982008075 * pathing.id && (-145849731 * manager.localIndex == 1474383825 * client.focusIndex && ActorBase.storeMode == StoreMode.NONE_MODE) && (222126483 * actor.x < 1536 || actor.y * 1232115851 < 1536 || 222126483 * actor.x >= 11776 || actor.y * 1232115851 >= 11776)) {
                actorMode = MoveSpeed.NONE;
            }

            actor.plane = manager.position.plane * 1546139203;
            if (MoveSpeed.NONE == actorMode) {
                actor.setDestination(x, y, -4810416);
            } else {
                actor.walkToTileSimple(pathing, x, y, actorMode, -902487831);
            }
        }

    }

    public static void setTarget(ActorManager manager, Buffer buffer) {
        if (manager == null) {
            manager.getPlaneValue();
        }

        // The buffer is stored before the loop, so actors created later by createActor or
        // spawnActor get the same appearance.
        manager.target = buffer;

        for (int i = 0; i < manager.actors.size(); ++i) {
            PlayerActor.applyAppearance(manager.actors.get(i), manager.target, 1162015664);
        }

    }

    @Override
    public boolean isFree() {
        return -42596617 * this.slot == -1;
    }

    /**
     * Same as getX without the guard.
     */
    @Override
    public int getSceneX() {
        return this.position.x * 1850559261;
    }

    @Override
    public int getWorldX() {
        return this.position.x * 1850559261;
    }

    @Override
    public int getRawX() {
        return this.position.x * 1850559261;
    }

    @Override
    public int getSceneY() {
        return -1595184503 * this.position.y;
    }

    /**
     * Same body as flushMove.
     */
    void notifyFlow(int x, int y) {
        PlaneTile.applyMove(this.position, this.slot * -42596617, x, y, (byte) 50);
        this.slot = -997235399;
    }

    /**
     * Same as getPlane without the guard.
     */
    @Override
    public int getPlaneValue() {
        return this.position.plane * -37165765;
    }

    /**
     * With any actors present, a guard other than 819160204 throws before the first effect. Each
     * effect is stamped with the current game cycle.
     */
    void sendSprite(int first, int second, int third, int fourth, int guard) {
        try {
            for (int i = 0; i < this.actors.size(); ++i) {
                if (guard != 819160204) {
                    throw new IllegalStateException();
                }

                ((ActorBase) this.actors.get(i)).addEffect(first, second, client.gameCycle * -41736171, third, fourth, (byte) 64);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.at(").append(')').toString());
        }
    }

    /**
     * Same body as setPlane.
     */
    void setPlaneIndex(int plane) {
        this.position.plane = plane * 1754311667;
    }

    public static void setBroadcast(ActorManager manager, int value, int guard) {
        if (manager == null) {
            manager.dropAt(value, value);
        }

        try {
            // Same body as setDelay, except that a guard of -1818046081 throws before the first
            // actor is changed.
            manager.delay = value * -1584568561;

            for (int i = 0; i < manager.actors.size(); ++i) {
                if (guard == -1818046081) {
                    throw new IllegalStateException();
                }

                PlayerActor actor = manager.actors.get(i);
                actor.standPose = -1050212935 * manager.delay;
                if (actor.animation * 1389085133 == 0) {
                    if (guard == -1818046081) {
                        throw new IllegalStateException();
                    }

                    actor.currentPose = 828650591 * manager.delay;
                    ActorBase.resetPose(actor, -309621419);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ao(").append(')').toString());
        }
    }

    /**
     * Same body as layoutActors.
     */
    void applyFrame(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, -1552347458);
            int x = 1850559261 * this.position.x - pathing.baseX * 1129685275;
            int y = -1595184503 * this.position.y - pathing.baseY * -1011578259;
            actor.moveStartX = (startX + x) * 1074811917;
            actor.moveStartY = (startY + y) * 2046250635;
            actor.moveEndX = (endX + x) * 1312735787;
            actor.moveEndY = (endY + y) * -1452583809;
            actor.moveStartCycle = -755388681 * startCycle;
            actor.moveEndCycle = endCycle * 1488070493;
            actor.moveDirection = -79769593 * direction;
            actor.moveStep = 0;
            actor.setDestination(103410819 * actor.moveEndX, actor.moveEndY * 1888512895, -440771491);
            actor.plane = this.position.plane * 1546139203;
        }

    }

    /**
     * Same body as setPlane.
     */
    void setPlaneValue(int plane) {
        this.position.plane = plane * 1754311667;
    }

    /**
     * Same body as layoutActors, except that with actors present a guard of 4096 or lower throws
     * before the first actor is changed.
     */
    void applyLayout(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, short guard) {
        try {
            int i = 0;

            for (; i < this.actors.size(); ++i) {
                if (guard <= 4096) {
                    throw new IllegalStateException();
                }

                PlayerActor actor = this.actors.get(i);
                WorldViewImpl pathing = ActorBase.getWorldView(actor, -2110093386);
                int x = 1850559261 * this.position.x - pathing.baseX * 1129685275;
                int y = -1595184503 * this.position.y - -1011578259 * pathing.baseY;
                actor.moveStartX = (startX + x) * 1074811917;
                actor.moveStartY = (startY + y) * 2046250635;
                actor.moveEndX = (endX + x) * 1312735787;
                actor.moveEndY = (endY + y) * -1452583809;
                actor.moveStartCycle = -755388681 * startCycle;
                actor.moveEndCycle = endCycle * 1488070493;
                actor.moveDirection = -79769593 * direction;
                actor.moveStep = 0;
                actor.setDestination(103410819 * actor.moveEndX, actor.moveEndY * 1888512895, -440771491);
                actor.plane = this.position.plane * 1546139203;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ag(").append(')').toString());
        }
    }

    /**
     * Caches the sprite in MapTile.tileCache under a key packed as high << 16 | mid << 8 | low,
     * with a size of four per pixel. Example: high 1, mid 2, low 3 gives key 0x010203, and 64
     * pixels give size 256. Values above 255 in mid or low overlap the next field.
     */
    static void sendBuffer(Sprite sprite, int mid, int low, int high, int extra) {
        try {
            Cache.putInto(MapTile.tileCache, sprite, high << 16 | mid << 8 | low, sprite.pixels.length * 4);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ah(").append(')').toString());
        }
    }

    /**
     * Same body as updateRoute.
     */
    void updateRouteAll(MoveSpeed mode) {
        for (int i = 0; i < this.actors.size(); ++i) {
            MoveSpeed actorMode = mode;
            PlayerActor actor = this.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, -341587279);
            int x = this.position.x * 1850559261 - pathing.baseX * 1129685275;
            int y = -1595184503 * this.position.y - pathing.baseY * -1011578259;
            if (0 == -982008075 * pathing.id && -145849731 * this.localIndex == 1474383825 * client.focusIndex && (ActorBase.storeMode == StoreMode.NONE_MODE && (222126483 * actor.x < 1536 || actor.y * 1232115851 < 1536 || 222126483 * actor.x >= 11776 || actor.y * 1232115851 >= 11776))) {
                actorMode = MoveSpeed.NONE;
            }

            actor.plane = this.position.plane * 1546139203;
            if (MoveSpeed.NONE == actorMode) {
                actor.setDestination(x, y, 1433263329);
            } else {
                actor.walkToTileSimple(pathing, x, y, actorMode, -809153014);
            }
        }

    }

    /**
     * Same routing as updateRoute, except that with actors present a guard of -1483844486 or
     * higher throws before the first actor moves.
     */
    void updateRouteGated(MoveSpeed mode, int guard) {
        try {
            for (int i = 0; i < this.actors.size(); ++i) {
                if (guard >= -1483844486) {
                    throw new IllegalStateException();
                }

                MoveSpeed actorMode = mode;
                PlayerActor actor = this.actors.get(i);
                WorldViewImpl pathing = ActorBase.getWorldView(actor, -1032621278);
                int x = this.position.x * 1850559261 - pathing.baseX * 1129685275;
                int y = -1595184503 * this.position.y - pathing.baseY * -1011578259;
                if (0 == -982008075 * pathing.id && -145849731 * this.localIndex == 1474383825 * client.focusIndex && ActorBase.storeMode == StoreMode.NONE_MODE && (222126483 * actor.x < 1536 || actor.y * 1232115851 < 1536 || 222126483 * actor.x >= 11776 || actor.y * 1232115851 >= 11776)) {
                    if (guard >= -1483844486) {
                        return;
                    }

                    actorMode = MoveSpeed.NONE;
                }

                actor.plane = this.position.plane * 1546139203;
                if (MoveSpeed.NONE == actorMode) {
                    actor.setDestination(x, y, 1558575929);
                } else {
                    actor.walkToTileSimple(pathing, x, y, actorMode, 1241418084);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ax(").append(')').toString());
        }
    }

    /**
     * Same body as setDelay.
     */
    void setDelayAlt(int value) {
        this.delay = value * -1584568561;

        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            actor.standPose = -1050212935 * this.delay;
            if (actor.animation * 1389085133 == 0) {
                actor.currentPose = 828650591 * this.delay;
                ActorBase.resetPose(actor, -823641169);
            }
        }

    }

    /**
     * Same body as setTarget, on this manager.
     */
    void setTargetAll(Buffer buffer) {
        this.target = buffer;

        int i = 0;
        for (; i < this.actors.size(); ++i) {
            PlayerActor.applyAppearance(this.actors.get(i), this.target, 2142310223);
        }

    }

    /**
     * The local player is recorded before the event is queued, so listeners that run later find
     * localPlayer already set. postDeferred delays delivery, unlike the immediate post in
     * despawnActor.
     */
    public void onActorSpawn(PlayerActor actor) {
        PlayerSpawned event = new PlayerSpawned(actor);
        if (actor.getId() == client.localPlayerIndex * 609536135) {
            localPlayer = actor;
        }

        ClientHolder.activeClient.getCallbacks().postDeferred(event);
    }

    /**
     * Same body as setTarget.
     */
    void setTargetList(Buffer buffer) {
        this.target = buffer;

        int i = 0;
        for (; i < this.actors.size(); ++i) {
            PlayerActor.applyAppearance(this.actors.get(i), this.target, 1430889919);
        }

    }

    void sendTextAll(int first, int second, int third, int fourth) {
        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).setFrames(first, second, third, fourth, (byte) -5);
        }

    }

    /**
     * Updates the rate only. Unlike setCycle, it does not call commitKey.
     */
    void setRate(int value) {
        this.rate = value * -538011665;

        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).targetIndex = 1139701043 * value;
        }

    }

    /**
     * Same body as setRate.
     */
    void setRateAlt(int value) {
        this.rate = value * -538011665;

        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).targetIndex = 1139701043 * value;
        }

    }

    /**
     * Same steps as sendChatStatic on this manager.
     */
    void sendChat(String text) {
        boolean hasPrefix = text.charAt(0) == 126;
        if (hasPrefix) {
            text = text.substring(1);
        }

        NameBuffer lastName = null;
        int i = 0;

        PlayerActor actor;
        while (true) {
            if (i < this.actors.size()) {
                actor = this.actors.get(i);
                actor.chatFlag = false;
                actor.chatColor = 0;
                actor.chatEffect = 0;
                actor.chatCycles = 1725169762;
                actor.overheadText = text;
                lastName = actor.displayName;
                ++i;

                continue;
            }

            if (null == lastName) {
                return;
            }
            break;
        }

        if (hasPrefix || this.localIndex * -145849731 == client.localPlayerIndex * 609536135) {
            ClientHelper.reportError(2, NameBuffer.getRawName(lastName, -1475432813), text, 955756392);
        }

    }

    /**
     * Adds an effect stamped with the current game cycle to each actor. sendBurst does the same.
     */
    void sendSoundAll(int first, int second, int third, int fourth) {
        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).addEffect(first, second, client.gameCycle * -41736171, third, fourth, (byte) 92);
        }

    }

    void sendBurst(int first, int second, int third, int fourth) {
        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).addEffect(first, second, client.gameCycle * -41736171, third, fourth, (byte) 38);
        }

    }

    /**
     * Same body as setRate.
     */
    void setRateRaw(int value) {
        this.rate = value * -538011665;

        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).targetIndex = 1139701043 * value;
        }

    }

    /**
     * Same result as setTarget, written as a while loop that returns once the index reaches the
     * list size.
     */
    void setTargetBatch(Buffer buffer) {
        this.target = buffer;

        int i = 0;
        while (true) {
            if (i >= this.actors.size()) {
                return;
            }

            PlayerActor.applyAppearance(this.actors.get(i), this.target, 1976008716);

            ++i;
        }
    }

    /**
     * Same body as setDelay.
     */
    void setDelayAll(int value) {
        this.delay = value * -1584568561;

        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            actor.standPose = -1050212935 * this.delay;
            if (actor.animation * 1389085133 == 0) {
                actor.currentPose = 828650591 * this.delay;
                ActorBase.resetPose(actor, 628789043);
            }
        }

    }

    /**
     * Same body as setDelay.
     */
    void setDelayBatch(int value) {
        this.delay = value * -1584568561;

        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            actor.standPose = -1050212935 * this.delay;
            if (actor.animation * 1389085133 == 0) {
                actor.currentPose = 828650591 * this.delay;
                ActorBase.resetPose(actor, 1100477039);
            }
        }

    }

    /**
     * Same body as sendChat.
     */
    void sendOverhead(String text) {
        boolean hasPrefix = text.charAt(0) == 126;
        if (hasPrefix) {
            text = text.substring(1);
        }

        NameBuffer lastName = null;
        int i = 0;

        PlayerActor actor;
        while (true) {
            if (i < this.actors.size()) {
                actor = this.actors.get(i);
                actor.chatFlag = false;
                actor.chatColor = 0;
                actor.chatEffect = 0;
                actor.chatCycles = 1725169762;
                actor.overheadText = text;
                lastName = actor.displayName;
                ++i;

                continue;
            }

            if (null == lastName) {
                return;
            }
            break;
        }

        if (hasPrefix || this.localIndex * -145849731 == client.localPlayerIndex * 609536135) {
            ClientHelper.reportError(2, NameBuffer.getRawName(lastName, -73642548), text, -1571744164);
        }

    }

    public static void sendEffectAll(ActorManager manager, int value, int first, int second, int third, int fourth) {
        if (manager == null) {
            manager.isEmpty();
        }

        // Same hit as notifyDamage, for the given manager.
        for (int i = 0; i < manager.actors.size(); ++i) {
            ((ActorBase) manager.actors.get(i)).addDamage(value, -41736171 * client.gameCycle, first, second, third, fourth, -1684776278);
        }

    }

    /**
     * Same body as setTarget, with failures wrapped.
     */
    void setTargetRaw(Buffer buffer, int guard) {
        try {
            this.target = buffer;

            for (int i = 0; i < this.actors.size(); ++i) {
                PlayerActor.applyAppearance(this.actors.get(i), this.target, 1442270804);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.aw(").append(')').toString());
        }
    }

    /**
     * Same body as layoutActors.
     */
    void setFrameAll(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, -881756256);
            int x = 1850559261 * this.position.x - pathing.baseX * 1129685275;
            int y = -1595184503 * this.position.y - -1011578259 * pathing.baseY;
            actor.moveStartX = (startX + x) * 1074811917;
            actor.moveStartY = (startY + y) * 2046250635;
            actor.moveEndX = (endX + x) * 1312735787;
            actor.moveEndY = (endY + y) * -1452583809;
            actor.moveStartCycle = -755388681 * startCycle;
            actor.moveEndCycle = endCycle * 1488070493;
            actor.moveDirection = -79769593 * direction;
            actor.moveStep = 0;
            actor.setDestination(103410819 * actor.moveEndX, actor.moveEndY * 1888512895, -440771491);
            actor.plane = this.position.plane * 1546139203;
        }

    }

    /**
     * Same body as setDisplay, with failures wrapped.
     */
    void setVisual(int colorStart, int colorEnd, byte first, byte second, byte third, byte fourth, byte guard) {
        try {
            for (int i = 0; i < this.actors.size(); ++i) {
                PlayerActor actor = this.actors.get(i);
                actor.colorStart = -175154285 * colorStart;
                actor.colorEnd = colorEnd * 377428063;
                actor.colorOverride.set(first, second, third, fourth);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ac(").append(')').toString());
        }
    }

    /**
     * Same as updateActors without the guard, so every actor is always updated.
     */
    void updateAll(int x, int y) {
        int i = 0;

        for (; i < this.actors.size(); ++i) {
            PackedBits.updateSlot(this.actors.get(i), x, y, -547989436);
        }

    }

    /**
     * Same body as layoutActors.
     */
    void setBoxAll(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            WorldViewImpl pathing = ActorBase.getWorldView(actor, -397594824);
            int x = 1850559261 * this.position.x - pathing.baseX * 1129685275;
            int y = -1595184503 * this.position.y - -1011578259 * pathing.baseY;
            actor.moveStartX = (startX + x) * 1074811917;
            actor.moveStartY = (startY + y) * 2046250635;
            actor.moveEndX = (endX + x) * 1312735787;
            actor.moveEndY = (endY + y) * -1452583809;
            actor.moveStartCycle = -755388681 * startCycle;
            actor.moveEndCycle = endCycle * 1488070493;
            actor.moveDirection = -79769593 * direction;
            actor.moveStep = 0;
            actor.setDestination(103410819 * actor.moveEndX, actor.moveEndY * 1888512895, -440771491);
            actor.plane = this.position.plane * 1546139203;
        }

    }

    void emptyActors() {
        this.actors.clear();
    }

    /**
     * Same body as setDisplay.
     */
    void setDisplayAll(int colorStart, int colorEnd, byte first, byte second, byte third, byte fourth) {
        for (int i = 0; i < this.actors.size(); ++i) {
            PlayerActor actor = this.actors.get(i);
            actor.colorStart = -175154285 * colorStart;
            actor.colorEnd = colorEnd * 377428063;
            actor.colorOverride.set(first, second, third, fourth);
        }

    }

    /**
     * Same as getY without the guard.
     */
    @Override
    public int getSceneYAlt() {
        return -1595184503 * this.position.y;
    }

    void sendSpriteAll(int first, int second, int third, int fourth) {
        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).setFrames(first, second, third, fourth, (byte) -30);
        }

    }

    public static void setOptionsStatic(ActorManager manager, String[] newOptions) {
        if (manager == null) {
            manager.setOptionsAll(newOptions);
        }

        // Same copies as setOptions, for the given manager.
        manager.options = Arrays.copyOf(newOptions, newOptions.length);

        for (int i = 0; i < manager.actors.size(); ++i) {
            manager.actors.get(i).options = Arrays.copyOf(newOptions, newOptions.length);
        }

    }

    void sendTextBatch(int first, int second, int third, int fourth) {
        for (int i = 0; i < this.actors.size(); ++i) {
            ((ActorBase) this.actors.get(i)).setFrames(first, second, third, fourth, (byte) -34);
        }

    }

    /**
     * Same body as flushMove.
     */
    void attachAt(int x, int y) {
        PlaneTile.applyMove(this.position, this.slot * -42596617, x, y, (byte) 50);
        this.slot = -997235399;
    }

    public static void setPlaneAll(ActorManager manager, int plane, int guard) {
        if (manager == null) {
            manager.attachPos(plane, plane);
            return;
        }

        try {
            // Same write as setPlane, for the given manager, with failures wrapped.
            manager.position.plane = plane * 1754311667;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.as(").append(')').toString());
        }
    }

    /**
     * Returns the shared SceneTileObject.sRenderer instance as is.
     */
    static IntegrityValues getDefaultType(byte guard) {
        try {
            return SceneTileObject.sRenderer;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ae(").append(')').toString());
        }
    }

    /**
     * Same body as sendSound, with the same guard rule.
     */
    void dropAt(int value, int guard) {
        try {
            int i = 0;

            for (; i < this.actors.size(); ++i) {
                if (guard <= 1849599031) {
                    throw new IllegalStateException();
                }

                ((ActorBase) this.actors.get(i)).updateValue(value, (byte) 75);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ar(").append(')').toString());
        }
    }

    /**
     * Same body as flushMove.
     */
    void attachPos(int x, int y) {
        PlaneTile.applyMove(this.position, this.slot * -42596617, x, y, (byte) 50);
        this.slot = -997235399;
    }

    /**
     * Same body as sendSound, with the same guard rule.
     */
    void dropAtAlt(int value, int guard) {
        try {
            int i = 0;

            for (; i < this.actors.size(); ++i) {
                if (guard <= 1849599031) {
                    throw new IllegalStateException();
                }

                ((ActorBase) this.actors.get(i)).updateValue(value, (byte) 75);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ce.ar(").append(')').toString());
        }
    }

    /**
     * Same copies as setOptions without failure wrapping.
     */
    void setOptionsAll(String[] newOptions) {
        this.options = Arrays.copyOf(newOptions, newOptions.length);

        for (int i = 0; i < this.actors.size(); ++i) {
            this.actors.get(i).options = Arrays.copyOf(newOptions, newOptions.length);
        }

    }

    /**
     * Applies a pending move (PlayerSyncManager.applyPendingMoves): the record's actors go to its
     * tile in the move's type (updateRoute: a walk, run or crawl step, or a jump for NONE).
     */
    void applyMovementType(MoveSpeed mode, int guard) {
        // The guard is not checked or passed on; only the mode reaches updateRoute.
        this.updateRoute(mode);
    }
}
