package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account session that the launcher hands in as launch values, which
 * ScriptFrame.loadCredentials stores: the access token (SpanTable.statusText), the session id
 * (RandomResponseTask.sessionName) and the character id (CharacterHolder.characterId). When it
 * holds any of them the login screen logs in with it (BitUtil.handleLoginState, panel 10);
 * otherwise it asks for a name and password (panel 2).
 */
public class Session {

	/**
	 * The session of this client; the launch values it reads may all be absent.
	 */
	static Session current = new Session();

	/**
	 * The session whose character the display shows (AudioMixer.refreshDisplay): the same
	 * instance as current.
	 */
	static final Session active = current;

	/** The character id's number (intValue), -1 without one. */
	int getId(int guard) {
		return this.intValue((byte) 0);
	}

	Session() {
	}

	/** The stream that MessageType2.sendTo writes messages to (written from that caller). */
	MessageStream outbound = new MessageStream();

	/**
	 * The session counter that TypeTwelveNode.clearSlot sets back (stored as -1044177923 for -1;
	 * written from that caller).
	 */
	ValueHolder slot = new ValueHolder();

	/** Creates the outbound stream and the counter where they are missing. */
	void ensureOpen() {
		if (this.outbound == null) {
			this.outbound = new MessageStream();
		}
		if (this.slot == null) {
			this.slot = new ValueHolder();
		}
	}

	/**
	 * Called when the logged-in state (30) is left (StaticMapIcon.setGameState). The session holds
	 * no state of its own: the launch values it reads stay for the next login. The guard is the
	 * caller's.
	 */
	void reset(byte guard) {
	}

	static boolean isSet(String value) {
		return value != null && !value.isEmpty();
	}

	/**
	 * Whether an access token was handed in.
	 */
	boolean isBusy(int guard) {
		return isSet(SpanTable.statusText);
	}

	/**
	 * Whether a session id was handed in.
	 */
	boolean isReadyFlag(int guard) {
		return isSet(RandomResponseTask.sessionName);
	}

	/**
	 * Whether a character id was handed in.
	 */
	boolean isWaiting(byte guard) {
		return isSet(CharacterHolder.characterId);
	}

	/**
	 * The same as intValue, under the name TextFormatter.nullCheckedZero calls it by.
	 */
	int getIntValue() {
		return intValue((byte) 0);
	}

	/**
	 * The number in the character id (its run of digits: "char-42" gives 42), or -1 without one.
	 */
	int intValue(byte guard) {
		if (!isSet(CharacterHolder.characterId)) {
			return -1;
		}
		Matcher matcher = Pattern.compile("^\\D*(\\d+)\\D*$").matcher(CharacterHolder.characterId);
		if (!matcher.matches()) {
			return -1;
		}
		try {
			return Integer.parseInt(matcher.group(1));
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
