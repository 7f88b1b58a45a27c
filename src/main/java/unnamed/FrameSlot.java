package unnamed;

/**
 * One bone's slot in a skeletal layer set (PacketType2): the transform the animation gave the
 * bone (addedTiles), the same combined with every ancestor's (removedTiles, rebuilt while dirty)
 * and the frame transform combined with it (pending, rebuilt while visible).
 */
public class FrameSlot {
	Vector3 addedTiles = new Vector3();
	Vector3 removedTiles = new Vector3();
	Vector3 pending = new Vector3();
	boolean dirty = true;
	boolean visible = true;
}
