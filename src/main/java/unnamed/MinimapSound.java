package unnamed;

/**
 * Holds the config archive that the sequence (animation) definitions, config group 12, are read
 * from.
 */
public class MinimapSound {
	static ArchiveLoader archive;

	/**
	 * Sends the compass sector (0..15) that a minimap click in compass mode picked, in the same
	 * message as the menu action 60.
	 */
	static void sendDirection(int direction, int guard) {
		MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_60, client.packetWriter.cipher, (byte) -11);
		Buffer.writeByteAlt(message.buffer, direction, 1872839917);
		client.packetWriter.send(message, (byte) -56);
	}
}
