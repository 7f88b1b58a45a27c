package unnamed;

/**
 * One update of a health bar: the cycle it starts at, how long its change takes, and the bar's
 * level and data after it. HealthBar keeps at most four of them, ordered by start.
 *
 * The health-bar drawing reads the same update as a TileBox (level = start cycle, tileZ = length,
 * tileY = the new level, tileX = the data, i.e. the level the bar slides from; same encoding
 * constants as TileBox's constructor and WorldRenderer's reads), so this is a TileBox. HealthBar
 * reads start and length under their own names, which are kept here with the same values.
 */
public class NodeCell extends TileBox {

	int start;
	int length;

	NodeCell(int start, int length, int level, int data) {
		super(start, data, level, length);
		this.start = start * -916010647;
		this.length = length * 1307682843;
	}

	/**
	 * Replaces all four values of an existing entry.
	 */
	static void update(NodeCell cell, int start, int length, int level, int data, short guard) {
		cell.start = start * -916010647;
		cell.length = length * 1307682843;
		((TileBox) cell).level = start * -916010647;
		cell.tileZ = length * 1307682843;
		cell.tileY = level * -1473544679;
		cell.tileX = data * 1207394475;
	}
}
