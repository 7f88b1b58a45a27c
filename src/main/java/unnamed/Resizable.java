package unnamed;

/**
 * Something with a size that can be resized (see Rasterizer.applySize); size is kept multiplied by
 * 149820731.
 */
public class Resizable {

	int size;

	void resize(int width, int height) {
		this.size = 149820731 * width;
	}
}
