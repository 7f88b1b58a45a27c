/*
 * Defines a fixed set of message-type instances, each built from a small integer code, plus three
 * static helpers. One writes a Message to a Session's outbound stream, one sets a TextureManager's
 * brightness and then refreshes it, and one pulls a bit field out of an int.
 */
package unnamed;

public class MessageType2 {

	/**
	 * Codes are not declared in numeric order; each constant is its own instance, and no equals is
	 * defined, so types compare by reference or by code.
	 */
	public static final MessageType2	TYPE_7					= new MessageType2(7);
	public static final MessageType2	TYPE_0					= new MessageType2(0);
	public final int					code;
	public static final MessageType2	TYPE_2					= new MessageType2(2);
	public static final MessageType2	TYPE_3					= new MessageType2(3);
	public static final MessageType2	TYPE_4					= new MessageType2(4);
	public static final MessageType2	TYPE_5					= new MessageType2(5);
	public static final MessageType2	TYPE_18					= new MessageType2(18);
	public static final MessageType2	TYPE_13					= new MessageType2(13);
	public static final MessageType2	TYPE_12					= new MessageType2(12);
	public static final MessageType2	TYPE_9					= new MessageType2(9);
	public static final MessageType2	TYPE_22					= new MessageType2(22);
	public static final MessageType2	TYPE_11					= new MessageType2(11);
	public static final MessageType2	TYPE_6					= new MessageType2(6);
	/**
	 * This constant, TYPE_24 and TYPE_25 are package-private; the rest are public.
	 */
	static final MessageType2			TYPE_255				= new MessageType2(255);
	public static final MessageType2	TYPE_14					= new MessageType2(14);
	public static final MessageType2	TYPE_1					= new MessageType2(1);
	public static final MessageType2	TYPE_17					= new MessageType2(17);
	public static final MessageType2	TYPE_10					= new MessageType2(10);
	public static final MessageType2	TYPE_19					= new MessageType2(19);
	public static final MessageType2	TYPE_20					= new MessageType2(20);
	public static final MessageType2	TYPE_21					= new MessageType2(21);
	public static final MessageType2	TYPE_8					= new MessageType2(8);
	public static final MessageType2	TYPE_23					= new MessageType2(23);
	static final MessageType2			TYPE_24					= new MessageType2(24);
	static final MessageType2			TYPE_25					= new MessageType2(25);
	public static final MessageType2	TYPE_15					= new MessageType2(15);
	static WorldViewImpl						transport				= null;
	static final String					PLAY_PATH				= "public/v1/games/YOUR_GAME_ID/play";

	public static void sendTo(Session session, Message message) {
		if (session == null) {
			session.ensureOpen();
		}
		session.outbound.write(message);
	}

	/**
	 * The field is written before refresh runs, so refresh can read the new value.
	 */
	public static void applyBrightness(TextureManager texturemanager, double d) {
		if (texturemanager == null) {
			texturemanager.setBrightness(d);
			return;
		}
		texturemanager.brightness = d;
		texturemanager.refresh(1228370036);
	}

	/**
	 * Returns bits 3 to 13 of i, a value from 0 to 2047; for example, 0x4008 >> 3 is 0x801, and
	 * masking with 0x7ff leaves 1.
	 */
	public static int extractBits(int i, int dummy) {
		try {
			return i >> 3 & 0x7ff;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ug.ae(" + ')');
		}
	}

	/** The code, stored encoded (read as op * 1248972653). */
	final int op;

	/**
	 * Both fields get the same scaled code, so TYPE_0 stores 0 in each.
	 */
	MessageType2(int i) {
		op = -756968859 * i;
		// The same code under its first name (declared final, so it must be set here too).
		code = -756968859 * i;
	}
}
