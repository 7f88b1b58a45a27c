package unnamed;

/**
 * Clan channel update 5: a member moves to another world. Reads the member's list slot (an
 * unsigned short) and the world (a short); applying sets the member's world. Also holds two
 * archives that the start-up code opens.
 */
public class ClanMemberWorldUpdate extends BaseSerializer {

    /**
     * Archive handed to the widget manager (Helper) at start-up.
     */
    static ArchiveLoader current;

    /**
     * Archive whose id is reported in the login block.
     */
    static ArchiveLoader store;

    int slot;

    int world;

    final ClanChannelDelta owner;

    ClanMemberWorldUpdate(final ClanChannelDelta owner) {
        this.owner = owner;
    }

    private void readWorld(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
        world = buffer.readShort(431102802);
    }

    @Override
    void read(final Buffer buffer, final int guard) {
        readWorld(buffer);
    }

    @Override
    void readFull(final Buffer buffer) {
        readWorld(buffer);
    }

    @Override
    void readCompact(final Buffer buffer) {
        readWorld(buffer);
    }

    @Override
    void apply(final ClanChannelImpl channel, final int guard) {
        ((ClanMember) channel.members.get(slot)).world = world * 2112385561;
    }

    @Override
    void copyToFull(final ClanChannelImpl channel) {
        ((ClanMember) channel.members.get(slot)).world = world * 2112385561;
    }

    @Override
    void copyToCompact(final ClanChannelImpl channel) {
        ((ClanMember) channel.members.get(slot)).world = world * 2112385561;
    }
}
