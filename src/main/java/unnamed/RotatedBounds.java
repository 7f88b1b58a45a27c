package unnamed;

/**
 * The footprint of a world entity: a rectangle (width x height fine units, starting at x, y from
 * the entity's position), with its four corners and its centre precomputed for each of 16
 * orientation sectors (128 of the 2048 angle units each). stamp is the squared radius of the
 * circle around the centre that holds all four corners: PooledBuffer copies it, and the collision
 * tests (ClientUtils2.circleOverlapsRect, via getStampAt) use it as a quick reject.
 */
public class RotatedBounds {

	int stamp;
	int width;
	int height;
	int x;
	int y;
	final int[][] cornerX = new int[16][4];
	final int[][] cornerY = new int[16][4];
	final int[] offsetX = new int[16];
	final int[] offsetY = new int[16];

	/**
	 * The per-sector table read as table[sector & 15] (ItemComparator.lookupNibble): the centre's
	 * X offset of each of the 16 sectors, the same array as offsetX. Written from that caller.
	 */
	final int[] table = this.offsetX;

	RotatedBounds(int width, int height, int x, int y) {
		// Rotation keeps distances, so every sector's corners lie within (w/2)^2 + (h/2)^2 of its
		// centre; rounded up so that no corner falls outside. Stored times -734080715: PooledBuffer
		// copies it as 1526736485 * stamp, which it reads back with 1945821273.
		this.stamp = (width * width + height * height + 3) / 4 * -734080715;
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
		int[] xs = {x, x + width, x + width, x};
		int[] ys = {y, y, y + height, y + height};
		for (int sector = 0; sector < 16; ++sector) {
			double angle = sector * Math.PI / 8.0;
			double sin = Math.sin(angle);
			double cos = Math.cos(angle);
			for (int corner = 0; corner < 4; ++corner) {
				this.cornerX[sector][corner] = (int) Math.round(xs[corner] * cos + ys[corner] * sin);
				this.cornerY[sector][corner] = (int) Math.round(ys[corner] * cos - xs[corner] * sin);
			}

			double centreX = x + width / 2.0;
			double centreY = y + height / 2.0;
			this.offsetX[sector] = (int) Math.round(centreX * cos + centreY * sin);
			this.offsetY[sector] = (int) Math.round(centreY * cos - centreX * sin);
		}
	}

	static int getCornerX(RotatedBounds model, int sector, int corner, int guard) {
		return model.cornerX[sector][corner];
	}

	int getCornerY(int sector, int corner, int guard) {
		return this.cornerY[sector][corner];
	}

	static int getOffsetX(RotatedBounds model, int sector, int guard) {
		return model.offsetX[sector];
	}

	static int getOffsetY(RotatedBounds model, int sector, int guard) {
		return model.offsetY[sector];
	}

	/**
	 * The table entry of a sector, taken modulo 16. Written from ItemComparator.lookupNibble.
	 */
	int lookup(int sector) {
		return this.table[sector & 15];
	}
}
