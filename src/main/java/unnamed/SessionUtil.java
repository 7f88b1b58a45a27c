package unnamed;

/**
 * Static helpers on a Session: getName gives the character id that the launcher handed in
 * (CharacterHolder.characterId), or null without one.
 */
public final class SessionUtil {

	SessionUtil() throws Throwable {
		throw new Error();
	}

	static String getName(Session session, int guard) {
		return Session.isSet(CharacterHolder.characterId) ? CharacterHolder.characterId : null;
	}
}
