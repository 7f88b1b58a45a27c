package unnamed;

/**
 * Display state of a widget's text input field: the text and placeholder, the selection (start
 * and end), the scroll offsets, the line mode, whether the field has focus and whether it is
 * ready to be drawn.
 */
public class InputFieldState {
	String text = "";

	String placeholder = "";

	int start;

	int end;

	int scrollX;

	int scrollY;

	int lineMode;

	boolean focused;

	boolean ready;

	static boolean isReady(InputFieldState field, int guard) {
		return field.ready;
	}

	static String getText(InputFieldState field, int guard) {
		return field.text;
	}

	static int getStart(InputFieldState field, int guard) {
		return field.start;
	}

	int getEnd(int guard) {
		return this.end;
	}

	int getScrollX(int guard) {
		return this.scrollX;
	}

	int getScrollY(byte guard) {
		return this.scrollY;
	}

	int getLineMode(int guard) {
		return this.lineMode;
	}

	boolean isFocused(int guard) {
		return this.focused;
	}

	void setFocused(boolean focused, int guard) {
		this.focused = focused;
	}

	String getPlaceholder(int guard) {
		return this.placeholder;
	}
}
