package unnamed;

/**
 * Text of the login screen's link under the login box (it switches between the two link texts).
 */
public class LinkText {
	static String label = StringConstants.linkText;
}
