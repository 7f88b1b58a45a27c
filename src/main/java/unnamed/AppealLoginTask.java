package unnamed;

/**
 * Clan channel update 2: a member leaves. Reads the member's list slot (an unsigned short); applying
 * posts the leave event and removes the member.
 */
public class AppealLoginTask extends BaseSerializer {

    int slot;

    final DisplayNameHolder owner;

    AppealLoginTask(final DisplayNameHolder owner) {
        this.owner = owner;
    }

    @Override
    void read(final Buffer buffer, final int guard) {
        slot = buffer.readUnsignedShort(-1646442439);
    }

    @Override
    void readFull(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
    }

    @Override
    void readCompact(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
    }

    @Override
    void apply(final ClanChannelImpl channel, final int guard) {
        channel.notifyMemberLeft(slot);
        channel.removeMember(slot);
    }

    @Override
    void copyToFull(final ClanChannelImpl channel) {
        channel.notifyMemberLeft(slot);
        channel.removeMember(slot);
    }

    @Override
    void copyToCompact(final ClanChannelImpl channel) {
        channel.notifyMemberLeft(slot);
        channel.removeMember(slot);
    }
}
