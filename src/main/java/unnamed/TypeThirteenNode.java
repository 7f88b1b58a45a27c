package unnamed;

/**
 * Clan settings update 13: sets an int setting (an int key, then the int value). Also holds the
 * item name search of script op 4210.
 */
public class TypeThirteenNode extends ClanUpdateNode {

    /**
     * Most items one search keeps.
     */
    static final int MAX_RESULTS = 250;

    int key;

    int value;

    TypeThirteenNode(final ClanSettingsUpdate group) {
        super(group);
    }

    @Override
    void read(final Buffer buffer) {
        key = buffer.readInt(431102802);
        value = buffer.readInt(431102802);
    }

    @Override
    void apply(final ClanSettings context) {
        context.putInt(key, value);
    }

    /**
     * Finds the items whose name contains the text (or equals it when exact), ignoring case: their
     * ids go to TextureManager.shortTable, their count to SoundEngine.soundVolume (read *
     * -78426631), and op 4211's walk restarts at the first.
     */
    static void setLabel(final String text, final boolean exact, final int guard) {
        final String query = text.toLowerCase();
        final short[] found = new short[MAX_RESULTS];
        int count = 0;
        final int items = ArchiveLoader.fileCount(DefinitionLoader.archive, DefinitionLoader.GROUP, (byte) 0);
        for (int id = 0; id < items && count < MAX_RESULTS; id++) {
            final ItemDefinition definition = DefinitionLoader.getDefinition(id, -761896440);
            if (definition.itemName == null) {
                continue;
            }
            final String name = definition.itemName.toLowerCase();
            if (exact ? name.equals(query) : name.indexOf(query) != -1) {
                found[count++] = (short) id;
            }
        }
        TextureManager.shortTable = found;
        SoundEngine.soundVolume = count * -915020727;
        DefinitionLoader.tableIndex = 0;
    }
}
