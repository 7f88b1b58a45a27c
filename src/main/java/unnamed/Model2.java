package unnamed;

/**
 * The footprint of a world entity: a rectangle (width x height fine units, starting at x, y from
 * the entity's position), with its four corners and its centre precomputed for each of 16
 * orientation sectors (128 of the 2048 angle units each). stamp tells footprints apart.
 */
public class Model2 {

	static int nextStamp;

	int stamp;
	int width;
	int height;
	int x;
	int y;
	final int[][] cornerX = new int[16][4];
	final int[][] cornerY = new int[16][4];
	final int[] offsetX = new int[16];
	final int[] offsetY = new int[16];

	Model2(int width, int height, int x, int y) {
		this.stamp = ++nextStamp;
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

	static int getCornerX(Model2 model, int sector, int corner, int guard) {
		return model.cornerX[sector][corner];
	}

	int getCornerY(int sector, int corner, int guard) {
		return this.cornerY[sector][corner];
	}

	static int getOffsetX(Model2 model, int sector, int guard) {
		return model.offsetX[sector];
	}

	static int getOffsetY(Model2 model, int sector, int guard) {
		return model.offsetY[sector];
	}
}
