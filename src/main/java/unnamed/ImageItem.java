package unnamed;

/**
 * An image of a JSON-defined message: the image resource loaded from its "src" URL and its
 * "placement" values.
 */
public class ImageItem {
	final MessageData2 owner;

	UrlResource tileModel;

	float[] lightValues;

	ImageItem(MessageData2 owner) {
		this.owner = owner;
	}
}
