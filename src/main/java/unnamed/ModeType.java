package unnamed;

/**
 * The two answers of GameSettings.applyPreferredMode, as the cached yes/no states
 * (TextureDefaults) hold them: PRIMARY when the holder's name is on the list, SECONDARY when not.
 */
public final class ModeType {

	static final JsonUtil PRIMARY = TextureDefaults.YES;

	static final JsonUtil SECONDARY = TextureDefaults.NO;

	ModeType() throws Throwable {
		throw new Error();
	}
}
