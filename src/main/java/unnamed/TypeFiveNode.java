package unnamed;

/**
 * Clan settings update 5: removes the member at a slot (an unsigned short).
 */
public class TypeFiveNode extends BaseNode {

    int slot;

    final ObjectGroup group;

    TypeFiveNode(final ObjectGroup group) {
        this.group = group;
    }

    @Override
    void readCompact(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
    }

    @Override
    void readVersioned(final Buffer buffer, final int guard) {
        slot = buffer.readUnsignedShort(-1646442439);
    }

    @Override
    void readFull(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
    }

    @Override
    void writeFull(final RenderContext context) {
        context.removeMember(slot);
    }

    @Override
    void writeTo(final RenderContext context) {
        context.removeMember(slot);
    }

    @Override
    void writeCompact(final RenderContext context, final int guard) {
        context.removeMember(slot);
    }
}
