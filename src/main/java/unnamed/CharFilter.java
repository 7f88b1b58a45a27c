package unnamed;

/**
 * The character filter of text-input mode 2: letters, digits and space (CharacterSet.valid).
 */
public class CharFilter {

	static boolean accepts(char c, int guard) {
		return ScriptFrame.isValidChar(c, guard);
	}
}
