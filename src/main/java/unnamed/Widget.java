package unnamed;

/**
 * A layout target that AssetLoader fills: its size (in fine units, 128 to a tile), its offsets,
 * and the four insets of a flagged inset record (LayoutDecoder). Nothing in the tree says which
 * edge each inset is; they are kept in the order they are read.
 */
public class Widget {
	int width;
	int height;
	int offsetX;
	int offsetY;
	int insetA;
	int insetB;
	int insetC;
	int insetD;

	void setDimensions(int width, int height, byte guard) {
		this.width = width;
		this.height = height;
	}

	void setOffsetX(int offsetX, int guard) {
		this.offsetX = offsetX;
	}

	void setOffsetY(int offsetY, int guard) {
		this.offsetY = offsetY;
	}

	void setInsets(int a, int b, int c, int d, int guard) {
		this.insetA = a;
		this.insetB = b;
		this.insetC = c;
		this.insetD = d;
	}
}
