package unnamed;

/**
 * A clan settings update (types 3, 5, 13, 14 and 15) that every read form reads the same way and
 * every write form applies the same way to the ClanSettings: a subclass gives its one read and
 * its one change, and keeps the ClanSettingsUpdate that made it.
 */
public abstract class ClanUpdateNode extends BaseNode {

    final ClanSettingsUpdate group;

    ClanUpdateNode(final ClanSettingsUpdate group) {
        this.group = group;
    }

    /**
     * Reads the update's fields.
     */
    abstract void read(final Buffer buffer);

    /**
     * Makes the update's change to the settings.
     */
    abstract void apply(final ClanSettings context);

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
    void writeFull(final ClanSettings context) {
        apply(context);
    }

    @Override
    void writeTo(final ClanSettings context) {
        apply(context);
    }

    @Override
    void writeCompact(final ClanSettings context, final int guard) {
        apply(context);
    }
}
