package unnamed;

/**
 * A sub-interface mounted on a widget (an interface parent): the mounted interface's group id
 * and the mount type, kept in the widget manager's pending-nodes table under the parent widget's
 * id (the node key). interfaceId is read as interfaceId * 1446542667 and type as
 * type * 1698172959. Also holds the title screen's logo sprite.
 */
public class LinkedNode extends BaseCodec {
	/**
	 * The logo drawn at the top of the login screen (the mode-specific logo when one applies).
	 */
	static PixelSprite cachedContainer;

	int interfaceId;

	int type;

	LinkedNode() {
	}
}
