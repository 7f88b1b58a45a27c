package unnamed;

/**
 * Sets the key repeat timing of one of a widget's eleven key slots (script ops 1352 and 1353):
 * the delay before the key repeats and the repeat interval. The slot arrays are the ones
 * PackedBits.setFileBuffers creates with the slot's keys; a widget with no key slots yet does
 * not store the timing.
 */
public class WidgetKeyTiming {
	static void setTiming(Actor widget, int slot, int delay, int interval, int guard) {
		if (widget.bufferInts == null) {
			return;
		}
		widget.bufferInts[slot] = delay;
		widget.extraInts[slot] = interval;
	}
}
