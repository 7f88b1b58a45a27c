package unnamed;

/**
 * One laid-out character of an editable text layout: the character, its x offset within its line
 * and its line's y. offset is read as offset * -394478839 and line as line * -1272144511.
 */
public class Glyph {
	char ch;

	int offset;

	int line;
}
