package unnamed;

/**
 * Clan channel update 2: a member leaves. Reads the member's list slot (an unsigned short); applying
 * posts the leave event and removes the member.
 */
public class ClanMemberLeaveUpdate extends BaseSerializer {

    /**
     * The bit reader that every sound decoder shares (the same object as SoundEffect.sharedBuffer,
     * read here under the name ClientResetter uses); resetClient lets go of the bytes it read.
     */
    static final BitReader sharedBuffer = SoundEffect.sharedBuffer;

    int slot;

    final ClanChannelDelta owner;

    ClanMemberLeaveUpdate(final ClanChannelDelta owner) {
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

    /**
     * Rebuilds the ground-item pile of a tile of the view that the packets being handled act on
     * (Sorter.activeBuffer), after its item list changed. The guard is not read.
     */
    static void sendMapEvent(int plane, int x, int y, int guard) {
        WorldListIcon.blendTile(Sorter.activeBuffer, plane, x, y, 1808967519);
    }

    /**
     * The ::clientdrop command: while logged in (game state 30), drops the game connection the
     * way a lost connection does, so the client goes to its connection-lost state (40). The guard
     * is not read.
     */
    static void updateClientState(int guard) {
        if (client.gameState * -883551797 == 30) {
            client.packetWriter.closeSocket(571563593);
            StaticMapIcon.setGameState(40, 1832622454);
        }
    }
}
