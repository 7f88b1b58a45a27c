package unnamed;

/**
 * What the widget renderer asks of the running client: a toggle setting, the CS1 value of a
 * widget's condition, whether and how far the minimap is rotated, the frame rate and the
 * low-memory mode.
 */
public interface GameStateSource {

	int getToggleState(int guard);

	/**
	 * The value of condition script slot of a CS1 widget.
	 */
	int getWidgetValue(Actor widget, int slot, byte guard);

	boolean useRotation(int guard);

	int getRotation(int guard);

	int getFps(int guard);

	boolean isLowMemory(int guard);
}
