package unnamed;

/**
 * One update of a clan channel (a ClanChannelDelta's node): read from a Buffer in one of three
 * forms, then applied to a ClanChannelImpl. Also holds the channel index last chosen by script op
 * 3851 for kicks.
 */
public abstract class BaseSerializer extends BaseCodec {

    /**
     * Index into client.clanChannels chosen by op 3851; read as selectedIndex * 2054618417,
     * written * 1011956689.
     */
    static int selectedIndex;

    BaseSerializer() {
    }

    abstract void read(final Buffer buffer, final int guard);

    abstract void apply(final ClanChannelImpl channel, final int guard);

    abstract void readFull(final Buffer buffer);

    abstract void copyToFull(final ClanChannelImpl channel);

    abstract void readCompact(final Buffer buffer);

    abstract void copyToCompact(final ClanChannelImpl channel);
}
