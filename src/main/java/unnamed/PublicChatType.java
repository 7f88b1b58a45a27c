package unnamed;

/**
 * The public-chat type whose messages carry one more byte after the text: the icon id
 * (ChatPacketBuilder.build, as iconMode) or the target (StringPacker.buildEncodedBuffer, as
 * current). Nothing in the tree says which type that is, so it stands at -1, a type no message
 * has, until it is known: no message carries the extra byte before then.
 */
public class PublicChatType {

	static PublicChatType iconMode = new PublicChatType(-1);

	static PublicChatType current = iconMode;

	final int id;

	PublicChatType(int id) {
		this.id = id;
	}

	int getId(int guard) {
		return this.id;
	}

	int getValue(int guard) {
		return this.id;
	}
}
