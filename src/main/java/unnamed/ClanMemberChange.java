package unnamed;

/**
 * Clan channel update 3: a member changes. Reads the member's list slot (an unsigned short), then
 * the member as update 1 does (an optional name hash, the name, rank and role); applying replaces
 * that member's name, rank and role. Also holds two archives set at start-up.
 */
public class ClanMemberChange extends BaseSerializer {

    /**
     * The config archive whose group 8 the cached definitions are read from.
     */
    static ArchiveLoader archive;

    static ArchiveLoader primarySource;

    int slot;

    String name;

    /**
     * Member rank as read, stored * 1803890015 like ClanMemberAddUpdate.rank.
     */
    int rank;

    byte role;

    final ClanChannelDelta owner;

    ClanMemberChange(final ClanChannelDelta owner) {
        this.owner = owner;
    }

    private void readMember(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
        if (Buffer.readOpcode(buffer, 1458974663) != 255) {
            buffer.position -= 1044177923;
            buffer.readLong(-1881946655);
        }
        name = buffer.readNullableStringAlt(597578493);
        rank = buffer.readUshortLe(431102802) * 1803890015;
        role = buffer.readByte(-1761998723);
    }

    @Override
    void read(final Buffer buffer, final int guard) {
        readMember(buffer);
    }

    @Override
    void readFull(final Buffer buffer) {
        readMember(buffer);
    }

    @Override
    void readCompact(final Buffer buffer) {
        readMember(buffer);
    }

    private void update(final ClanChannelImpl channel) {
        ClanMember member = (ClanMember) channel.members.get(slot);
        member.name = new NameBuffer(name);
        member.rank = rank * 1587237137;
        member.role = role;
        channel.sortedMemberIndices = null;
    }

    @Override
    void apply(final ClanChannelImpl channel, final int guard) {
        update(channel);
    }

    @Override
    void copyToFull(final ClanChannelImpl channel) {
        update(channel);
    }

    @Override
    void copyToCompact(final ClanChannelImpl channel) {
        update(channel);
    }
}
