package unnamed;

/**
 * Operations over every registered archive (client.resourceGroups).
 */
public class ArchiveManager {

	/** Drops the unpacked files of every registered archive; their packed data stays. */
	static void clearAll(int guard) {
		for (ResourceGroup group : client.resourceGroups) {
			if (group != null && group.blobs != null) {
				group.release((byte) 0);
			}
		}
	}

	/**
	 * Asks the server to kick a member of a clan channel (script op 3859): channel is the index into
	 * client.clanChannels that op 3851 chose last, member an index into that channel's member
	 * list. A missing channel or an index outside the list sends nothing. The packet has the shape
	 * of the other clan member packets (Priority.queueItemLoad, RouteSearchBuffer.sendWaypoint): a length
	 * byte, the channel byte, the member index short and the member's name. Its type is TYPE_93,
	 * a variable-length type that nothing else in the tree sends (108 is HANDSHAKE's); nothing
	 * in the tree names the kick type.
	 */
	static void kickMember(int channel, int member, int guard) {
		ClanChannelImpl source = client.clanChannels[channel];
		if (source == null || member < 0 || member >= source.getMemberCountChecked((byte) 0)) {
			return;
		}
		ClanMember entry = (ClanMember) source.members.get(member);
		String name = NameBuffer.getRawName(entry.name, -556177588);
		MessageData msg = MessageFactory.create(MessageType.TYPE_93, client.serverConnection.cipher, (byte) 83);
		Buffer.writeByte(msg.buffer, 3 + StateTracker.textLength(name, 1275769841), -1457199627);
		Buffer.writeByte(msg.buffer, channel, -1390582041);
		msg.buffer.writeShort(member, (byte) -17);
		msg.buffer.writeString(name, -1041163290);
		client.serverConnection.queue(msg, (byte) 2);
	}
}
