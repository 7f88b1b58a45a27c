package unnamed;

/**
 * The size of an image and its offset within the canvas it was cut from
 * (LinkedNodeIterator.describeBounds prints them).
 */
public class ImageBounds {
	int width;
	int height;
	int offsetX;
	int offsetY;

	/** Throws IllegalStateException when the size is negative. */
	void validate() {
		if (this.width < 0 || this.height < 0) {
			throw new IllegalStateException();
		}
	}
}
