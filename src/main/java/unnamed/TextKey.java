package unnamed;

/**
 * The key a TextTarget's text is set under; DEFAULT is its main text.
 */
public class TextKey {

	static final TextKey DEFAULT = new TextKey();
}
