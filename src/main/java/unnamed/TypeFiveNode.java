package unnamed;

/**
 * Clan settings update 5: removes the member at a slot (an unsigned short).
 */
public class TypeFiveNode extends ClanUpdateNode {

    int slot;

    TypeFiveNode(final ClanSettingsUpdate group) {
        super(group);
    }

    @Override
    void read(final Buffer buffer) {
        slot = buffer.readUnsignedShort(-1646442439);
    }

    @Override
    void apply(final ClanSettings context) {
        context.removeMember(slot);
    }
}
