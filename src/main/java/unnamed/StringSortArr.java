package unnamed;

/**
 * Holds the friends-chat join of script op 3619 (OpcodeGroup.executeScriptCommand): the packet
 * that op 3620 sends empty (SameWorldNameComparator.sendHandshake, a lone 0 length byte), here carrying
 * the name of the chat to join.
 */
public class StringSortArr {

	/**
	 * Sends the chat name: its length byte, then the string.
	 */
	static final void sortNames(String name, byte guard) {
		MessageData packet = MessageFactory.createBuffer(MessageType.HANDSHAKE, client.connection.cipher, (byte) -19);
		Buffer.writeByteChecked(packet.buffer, StateTracker.textLength(name, 1275769841), -900913463);
		packet.buffer.writeString(name, -1998732022);
		client.connection.sendPacket(packet, (byte) -36);
	}

	StringSortArr() {
		throw new Error();
	}
}
