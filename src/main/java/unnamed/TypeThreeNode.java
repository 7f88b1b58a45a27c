package unnamed;

/**
 * Clan settings update 3: adds a banned name, with its name hash unless the hash is marked
 * absent (a leading 255 byte), as update 1 adds a member.
 */
public class TypeThreeNode extends BaseNode {

    long hash = -1L;

    String name;

    final ObjectGroup group;

    TypeThreeNode(final ObjectGroup group) {
        this.group = group;
    }

    private void read(final Buffer buffer) {
        if (Buffer.readOpcode(buffer, 1458974663) != 255) {
            buffer.position -= 1044177923;
            hash = buffer.readLong(-1881946655);
        }
        name = buffer.readNullableStringAlt(-1912798867);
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
        context.addBanned(hash, name);
    }

    @Override
    void writeTo(final RenderContext context) {
        context.addBanned(hash, name);
    }

    @Override
    void writeCompact(final RenderContext context, final int guard) {
        context.addBanned(hash, name);
    }
}
