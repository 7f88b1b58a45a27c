package unnamed;

/**
 * A grid over a rectangular region, as the static helpers that test, sample and step it use it
 * (MapData.checkRegion, IntStack.checkRegion, SoundEnvelope.rangeDelta, OfferQuantityComparator.stepCells,
 * ChannelNode.initEntity):
 * - regionData: one value per cell of the region, [x][y]; bounds limit which cells count;
 * - cells: per phase and layer (index, 31 layers in a ring) a flag per cell, with a border of one
 *   cell on each side, so isActive takes coordinates shifted by one and the others do not;
 * - currentId, firstIndex, secondIndex and fraction: the id being shown and the two layers it
 *   blends between (-1 and -1.0 when it shows one only).
 */
public class RegionGrid {

	static final int LAYERS = 31;

	int[][] regionData;
	int minX;
	int minY;
	int maxX;
	int maxY;

	final boolean[][][][] cells;
	int phase;
	int index;

	int currentId = -1;
	int firstIndex = -1;
	int secondIndex = -1;
	float fraction = -1.0F;

	RegionGrid(int width, int height, int phases) {
		this.regionData = new int[width][height];
		this.maxX = width - 1;
		this.maxY = height - 1;
		this.cells = new boolean[phases + 1][LAYERS][width + 2][height + 2];
	}

	void setCurrentId(int id) {
		this.currentId = id;
	}

	/**
	 * Limits the cells that sample reads to minX..maxX and minY..maxY.
	 */
	void setBounds(int minX, int minY, int maxX, int maxY) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	/**
	 * The value of cell (x, y) above level z, with x and y clamped to the bounds.
	 */
	int sample(int x, int y, int z) {
		int cx = Math.max(this.minX, Math.min(this.maxX, x));
		int cy = Math.max(this.minY, Math.min(this.maxY, y));
		return this.regionData[cx][cy] - z;
	}

	/**
	 * Whether every cell of data in the width x height rectangle at (x, y) is set (flag) or clear
	 * (!flag); cells outside data count as clear.
	 */
	boolean testRegion(int[][] data, int x, int y, int width, int height, boolean flag) {
		for (int cx = x; cx < x + width; ++cx) {
			for (int cy = y; cy < y + height; ++cy) {
				boolean set = cx >= 0 && cy >= 0 && cx < data.length && cy < data[cx].length && data[cx][cy] != 0;
				if (set != flag) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * IntStack.checkRegion's name for testRegion, with the rectangle given by its corners.
	 */
	boolean checkArea(int[][] data, int x1, int y1, int x2, int y2, boolean flag) {
		return testRegion(data, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1, flag);
	}

	boolean isOccupied(int phase, int index, int x, int y) {
		return this.cells[phase][index][x + 1][y + 1];
	}

	/** Whether the cell at the border-shifted coordinates is set. */
	boolean isActive(int phase, int index, int x, int y) {
		return this.cells[phase][index][x][y];
	}

	void markCell(int phase, int index, int x, int y, boolean set) {
		this.cells[phase][index][x + 1][y + 1] = set;
	}

	/** Sets a free cell; true when it was set. */
	boolean fillFrom(int phase, int index, int x, int y) {
		this.markCell(phase, index, x, y, true);
		return true;
	}

	/** Leaves the cell set when it has a set neighbour, and says whether it does. */
	boolean commit(int phase, int index, int x, int y, boolean hasNeighbors) {
		this.markCell(phase, index, x, y, hasNeighbors);
		return hasNeighbors;
	}

	/** Clears the cell in the current phase and layer. */
	void clearCell(int x, int y) {
		this.markCell(this.phase, this.index, x, y, false);
	}
}
