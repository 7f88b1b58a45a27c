package unnamed;

/**
 * A cursor over a linked chain of messages; it has changed once the cursor is no longer at the
 * chain's head (see InterfaceHandler.hasChanged).
 */
public class MessageList {

	final NodeLinkedList chain = new NodeLinkedList();

	BaseCodec cursor;
}
