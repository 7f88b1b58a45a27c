package unnamed;

/**
 * Clan settings update 14: sets a member's muted flag (an unsigned short slot, then a byte that is
 * 1 for muted). Also holds the client-script archive that Cursor loads scripts from.
 */
public class TypeFourteenNode extends BaseNode {

    /**
     * The archive of client scripts (by script id, or by name hash).
     */
    static ArchiveLoader pendingList;

    int slot;

    boolean muted;

    final ObjectGroup group;

    TypeFourteenNode(final ObjectGroup group) {
        this.group = group;
    }

    private void read(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
        muted = Buffer.readOpcode(buffer, 1458974663) == 1;
    }

    @Override
    void readCompact(final Buffer buffer) {
        read(buffer);
    }

    @Override
    void readVersioned(final Buffer buffer, final int guard) {
        read(buffer);
    }

    @Override
    void readFull(final Buffer buffer) {
        read(buffer);
    }

    @Override
    void writeFull(final RenderContext context) {
        context.setMuted(slot, muted);
    }

    @Override
    void writeTo(final RenderContext context) {
        context.setMuted(slot, muted);
    }

    @Override
    void writeCompact(final RenderContext context, final int guard) {
        context.setMuted(slot, muted);
    }
}
