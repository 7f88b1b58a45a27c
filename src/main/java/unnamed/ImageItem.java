package unnamed;

/**
 * An image of a JSON-defined message: the image resource loaded from its "src" URL and its
 * "placement" values.
 */
public class ImageItem {
	final JsonMessage owner;

	UrlResource tileModel;

	float[] lightValues;

	ImageItem(JsonMessage owner) {
		this.owner = owner;
	}
}
