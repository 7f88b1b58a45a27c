package unnamed;

/**
 * A skeletal layer set: one FrameSlot per bone, holding the transform that the animation sets on
 * that bone. EMPTY is the shared set used where no animation applies (every slot the identity).
 * Also spelled RecordType.
 */
public class PacketType2 {
	/** Bone slots; bone indices are unsigned bytes, so 256 slots hold any skeleton. */
	static final int CAPACITY = 256;

	static final PacketType2 EMPTY = new PacketType2();
	static final PacketType2 DEFAULT = EMPTY;

	final FrameSlot[] layers = new FrameSlot[CAPACITY];

	PacketType2() {
		for (int i = 0; i < CAPACITY; i++) {
			layers[i] = new FrameSlot();
		}
	}

	/**
	 * Sets the bone's transform. Every slot's combined transforms are marked for rebuilding,
	 * since any bone may descend from this one.
	 */
	void addToLayer(Vector3 transform, int bone) {
		layers[bone].addedTiles.copyFrom(transform, 0);
		for (FrameSlot slot : layers) {
			slot.dirty = true;
			slot.visible = true;
		}
	}
}
