package unnamed;

/**
 * Listener of a widget's text editor: told when the caret moves (seek) and when the text is
 * reset or flushed, so that the widget's scripts can run.
 */
public interface Handler {
	void seek(int position);

	void reset();

	void flush();
}
