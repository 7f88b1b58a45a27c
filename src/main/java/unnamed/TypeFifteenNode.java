package unnamed;

/**
 * Clan settings update 15: sets a member's join day (an unsigned short slot, then the day as an
 * int counted from ClanSettings.JOIN_DAY_EPOCH). Also makes the icon tag put before a chat name.
 */
public class TypeFifteenNode extends ClanUpdateNode {

    int slot;

    int day;

    TypeFifteenNode(final ClanSettingsUpdate group) {
        super(group);
    }

    @Override
    void read(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
        day = buffer.readInt(431102802);
    }

    @Override
    void apply(final ClanSettings context) {
        context.setJoinDay(slot, day);
    }

    /**
     * The image tag of icon n: "<img=n>" (six characters and the digits).
     */
    static String tagFor(final int icon, final int guard) {
        return "<img=" + icon + ">";
    }

    static String prefixOf(final int icon, final int guard) {
        return tagFor(icon, guard);
    }
}
