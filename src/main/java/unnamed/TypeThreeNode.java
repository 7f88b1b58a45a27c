package unnamed;

/**
 * Clan settings update 3: adds a banned name, with its name hash unless the hash is marked
 * absent (a leading 255 byte), as update 1 adds a member.
 */
public class TypeThreeNode extends ClanUpdateNode {

    long hash = -1L;

    String name;

    TypeThreeNode(final ClanSettingsUpdate group) {
        super(group);
    }

    @Override
    void read(final Buffer buffer) {
        if (Buffer.readOpcode(buffer, 1458974663) != 255) {
            buffer.position -= 1044177923;
            hash = buffer.readLong(-1881946655);
        }
        name = buffer.readNullableStringAlt(-1912798867);
    }

    @Override
    void apply(final ClanSettings context) {
        context.addBanned(hash, name);
    }
}
