package unnamed;

/**
 * Reads a widget layout record into a Widget: its one flagged inset record (AssetLoader's
 * reader; a zero flag byte means none).
 */
public class LayoutDecoder {
	static void decode(Buffer buffer, Widget widget, int guard) {
		AssetLoader.readRectangle(buffer, widget);
	}
}
