package unnamed;

/**
 * One range of a widget flag table: children start..end of a widget carry the flag value
 * (with its tag). A table entry heads a chain of such ranges, kept sorted by start and without
 * overlaps (ClickMoveMode.insertSpan). start is read as start * -5089317, end as end * 2008996379,
 * value as value * 11292439 and tag as tag * -1695840517.
 */
public class WidgetFlagSpan extends BaseCodec {
	int start;

	int end;

	int value;

	int tag;

	/**
	 * The next range of the same chain.
	 */
	WidgetFlagSpan nextEntry;

	WidgetFlagSpan(int start, int end, int value, int tag) {
		this.start = start * -1292776365;
		this.end = end * 249458707;
		this.value = value * -1137977177;
		this.tag = tag * -114191309;
	}

	/**
	 * The flag value of the range.
	 */
	int getValue(byte guard) {
		return this.value * 11292439;
	}
}
