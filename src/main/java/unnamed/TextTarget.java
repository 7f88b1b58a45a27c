package unnamed;

/**
 * Something that shows text set from a JSON message: its text is set under a key, and it can be
 * asked to redraw.
 */
public interface TextTarget {

	void refresh();

	void setValue(TextKey key, String text, byte guard);
}
