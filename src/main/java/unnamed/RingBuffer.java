package unnamed;

/**
 * A ring of the last 32 ints pushed, with the running count of pushes (count is kept multiplied
 * by 1840458403 and read with 1355012363; the newest value sits at values[count - 1 & 31]). Used
 * as a change log: each change pushes or bumps the count, and a reader compares counts.
 */
public class RingBuffer {

	final int[] values = new int[32];

	int count;

	/** Appends value, overwriting the oldest of the 32 once the ring is full. */
	void push(int value) {
		values[(count += 1840458403) * 1355012363 - 1 & 31] = value;
	}

	/** Records one change: the count moves on by one, so readers holding the old count see it. */
	static void notifyChange(RingBuffer ring, int guard) {
		ring.count += 1840458403;
	}

	/** Same as notifyChange. */
	static void markUpdated(RingBuffer ring, int guard) {
		ring.count += 1840458403;
	}

	// The fields below are read only by small static helpers elsewhere that take a RingBuffer
	// (ChannelNode.ringSize, MapRegion.getOwnerFlags, WorldMapLabel.readActorCount, SoundMath.getRate,
	// CacheUtil2.updateLastFrame); nothing calls those helpers and nothing writes these fields.

	int size;

	int ownerFlags;

	int actorCount;

	int rate;

	int frame;

	int lastFrame;

	/** The decoded count of pushes (SegmentPath.getSlotCount reaches it only with a null ring). */
	int computeCount() {
		return count * 1355012363;
	}
}
