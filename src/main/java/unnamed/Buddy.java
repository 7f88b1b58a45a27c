/*
 * Represents one entry of a chat player list: a named player whose world and status are stored as
 * the argument times one constant and are read back through another. The three world setters write
 * world and status together. Every world getter decodes with the same constant, so a positive
 * decoded world marks the player as on a world. The static refreshChatPanel picks a counter state
 * from a renderer count and the active client's connection, may clear login text fields, then
 * updates session and busy state.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class Buddy extends NamedEntity implements ChatPlayer {

    static final int DEFAULT_LIMIT = 100;
    public int status;
    public int rank;

    static final int SORT_INDEX = 14;
    /**
     * Kept in encoded form; raw reads must multiply by 762235433, as every world getter does.
     */
    public int world = -2112385561;
    /**
     * The entry's flags that PendingMenuClick.getFlagsOf reads (written from that caller; nothing in
     * the tree sets them).
     */
    int flags;

    static final int DEFAULT_TYPE = 24;


    /**
     * setWorldStatus, setWorld and resetWorld store the same encoded pair; setWorld differs only
     * in wrapping runtime errors.
     */
    void setWorldStatus(int baseWorld, int offset) {
        this.world = 2112385561 * baseWorld;
        this.status = -1531624211 * offset;
    }

    void setWorld(int baseWorld, int offset, byte marker) {
        try {
            this.world = 2112385561 * baseWorld;
            this.status = offset * -1531624211;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rg.bc(").append(')').toString());
        }
    }

    @Override
    public int getWorld() {
        return this.world * 762235433;
    }

    void resetWorld(int baseWorld, int offset) {
        this.world = 2112385561 * baseWorld;
        this.status = offset * -1531624211;
    }

    public int getRank2() {
        return rank * 1585161325;
    }

    /**
     * Returns true for a positive decoded world, but when the world is positive a marker at or
     * below 1429691150 throws IllegalStateException, which the catch rewraps.
     */
    public boolean hasWorld(int marker) {
        try {
            boolean result;
            if (762235433 * this.world > 0) {
                if (marker <= 1429691150) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rg.bi(").append(')').toString());
        }
    }

    public int getWorldChecked(int marker) {
        try {
            return this.world * 762235433;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rg.bn(").append(')').toString());
        }
    }

    /**
     * Linear scan of CharacterSet.allowedChars that returns on the first match; an empty set gives
     * false, and with marker -259947447 any non-empty scan throws on its first step.
     */
    static boolean containsChar(char c, int marker) {
        try {
            for (int index = 0; index < CharacterSet.allowedChars.length(); ++index) {
                if (marker == -259947447) {
                    throw new IllegalStateException();
                }

                if (c == CharacterSet.allowedChars.charAt(index)) {
                    if (marker == -259947447) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rg.au(").append(')').toString());
        }
    }

    public int getWorldId() {
        return this.world * 762235433;
    }

    public static boolean hasWorldStatic(Buddy reader) {
        if (reader == null) {
            reader.isOnWorld();
        }
        // Applies the same test as isOnWorld to the given entry.
        return 762235433 * reader.world > 0;
    }

    public int getWorldNumber() {
        return world * 762235433;
    }

    public int getWorldIndex() {
        return world * 762235433;
    }

    public int getWorldValue() {
        return 762235433 * world;
    }

    Buddy() {
    }

    /**
     * Chooses the counter state. It is 12 while the renderer count is below the required count.
     * Once the count reaches it, the state is 10 if the client is connected, connecting or
     * pending, and 0 otherwise. A marker of 0 returns before any update once the limit is reached.
     */
    static void refreshChatPanel(boolean clearFields, byte marker) {
        try {
            int state = 0;
            boolean limitReached;
            // For example, a count of 5 against a decoded required count of 5 sets limitReached,
            // while a count of 4 gives state 12.
            if (ChatLine.renderer.getCount(1680201086) >= client.requiredCount * -654838721) {
                if (marker == 0) {
                    return;
                }

                limitReached = true;
            } else {
                limitReached = false;
            }

            if (!limitReached) {
                state = 12;
            } else if (!ClientHolder.activeClient.isConnected(-812673935) && !ClientHolder.activeClient.isConnecting(-1543892212)) {
                if (marker == 0) {
                    return;
                }

                if (ClientHolder.activeClient.isPending((byte) 24)) {
                    if (marker == 0) {
                        return;
                    }

                    state = 10;
                }
            } else {
                state = 10;
            }

            CounterSet.setCounter(state, 1983406895);
            // Clearing empties the input and extra text and the session key, zeroes the instance
            // count and calls clearLogin; with marker 0 it throws before anything is cleared.
            if (clearFields) {
                if (marker == 0) {
                    throw new IllegalStateException();
                }

                FilterTables.inputText = "";
                client.clearLogin(-1);
                FilterTables.extraText = "";
                SoundEmitter.instanceCount = 0;
                PacketDispatcher.sessionKey = "";
            }

            // Session and busy updates run on every path that gets past the early returns, whether
            // or not fields were cleared.
            TypeTenNode.updateSession((byte) 127);
            ChatLine.updateBusy((byte) 40);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rg.at(").append(')').toString());
        }
    }

    /**
     * A decoded world of zero or below counts as offline.
     */
    public boolean isOnWorld() {
        return 762235433 * this.world > 0;
    }

    /** The entry's name, as getNameSafe; the list comparators order by it. */
    public NameBuffer getDisplayName(int check) {
        return this.getNameSafe(check);
    }

    /**
     * Returns the same NameBuffer as getDisplayName.
     */
    public NameBuffer scoreOf(int check) {
        return this.getNameSafe(check);
    }

    public int getWorld(int marker) {
        return this.world * 762235433;
    }
}
