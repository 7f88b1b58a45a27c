package unnamed;

/**
 * The client's current language (English until the launch settings choose another); chat
 * packets and string comparisons use it.
 */
public class LanguageHolder {
	static Language language = Language.EN;
}
