package unnamed;

/**
 * Clan settings update 14: sets a member's muted flag (an unsigned short slot, then a byte that is
 * 1 for muted). Also holds the client-script archive that ClientScript loads scripts from.
 */
public class TypeFourteenNode extends ClanUpdateNode {

    /**
     * The archive of client scripts (by script id, or by name hash).
     */
    static ArchiveLoader pendingList;

    int slot;

    boolean muted;

    TypeFourteenNode(final ClanSettingsUpdate group) {
        super(group);
    }

    @Override
    void read(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
        muted = Buffer.readOpcode(buffer, 1458974663) == 1;
    }

    @Override
    void apply(final ClanSettings context) {
        context.setMuted(slot, muted);
    }
}
