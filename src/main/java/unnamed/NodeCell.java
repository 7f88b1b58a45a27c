package unnamed;

/**
 * One update of a health bar: the cycle it starts at, how long its change takes, and the bar's
 * level and data after it. NodeList keeps at most four of them, ordered by start.
 */
public class NodeCell extends BaseCodec {

	int start;
	int length;
	int level;
	int data;

	NodeCell(int start, int length, int level, int data) {
		this.start = start * -916010647;
		this.length = length * 1307682843;
		this.level = level;
		this.data = data;
	}

	/**
	 * Replaces all four values of an existing entry.
	 */
	static void update(NodeCell cell, int start, int length, int level, int data, short guard) {
		cell.start = start * -916010647;
		cell.length = length * 1307682843;
		cell.level = level;
		cell.data = data;
	}
}
