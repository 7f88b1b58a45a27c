/*
 * Decodes one animation frame from a byte array, using the group ids of a Skeleton to decide which
 * entries get default values and which extra entries to insert. The constructor reads a count and
 * one flag value per entry from a header cursor, and reads up to three shorts per flagged entry
 * from a second cursor that starts after the flag block. Results first collect in static scratch
 * arrays that all instances share, then are copied into per-instance arrays of exactly the emitted
 * size.
 */
package unnamed;

public class AnimationFrames {
	boolean hasRareType;

	/**
	 * Shared scratch space for the constructor, so one frame can emit at most 500 entries before
	 * indexing goes out of bounds.
	 */
	static int[] bitOneValues;

	static int[] bitTwoValues;

	static int[] bitFourValues;

	Skeleton typeTable;

	int[] thirdValues;

	int[] sourceIndices;

	int[] firstValues;

	int[] secondValues;

	static int[] indexScratch;

	int size;

	static {
		bitOneValues = new int[500];
		bitTwoValues = new int[500];
		bitFourValues = new int[500];
		indexScratch = new int[500];
	}

	public static void addToPool(final PooledBuffer buffer) {
		if (buffer == null) {
			buffer.recycle();
		}

		synchronized(PooledBuffer.POOL) {
			if (2073628927 * PooledBuffer.poolSize < -248673169 * PooledBuffer.POOL_CAPACITY) {
				PooledBuffer.POOL[(PooledBuffer.poolSize += 4583167) * 1021420283 - 1] = buffer;
			}

		}
	}

	public static int getOrdinal(final KeyedEntry entry) {
		return -856280829 * entry.ordinal;
	}

	/**
	 * Entries with zero flags are dropped. For example, with groupIds [0,2,3] and flags [0,1,2],
	 * entry 1 first inserts entry 0 with zeros, and entry 2 gets 128 for its two unflagged values,
	 * giving sourceIndices [0,1,2].
	 */
	AnimationFrames(byte[] data, final Skeleton table) {
		this.size = -1;
		this.hasRareType = false;
		this.typeTable = null;
		this.typeTable = table;
		Buffer header = new Buffer(data);
		Buffer body = new Buffer(data);
		header.position = 2088355846;
		int count = Buffer.readInt(header, 1458974663);
		int lastIndex = -1;
		int n = 0;
		// the value section starts right after the per-entry flags
		body.position = (header.position * -288102741 + count) * 1044177923;

		for (int i = 0; i < count; ++i) {
			int flags = Buffer.readInt(header, 1458974663);
			if (flags > 0) {
				int k;
				// insert the nearest preceding type-0 entry not yet emitted
				if (this.typeTable.groupIds[i] != 0) {
					// The search stops at lastIndex, so a type-0 entry that was already emitted,
					// or that lies before the last emitted entry, is never inserted twice.
					for (k = i - 1; k > lastIndex; --k) {
						if (this.typeTable.groupIds[k] == 0) {
							indexScratch[n] = k;
							bitOneValues[n] = 0;
							bitTwoValues[n] = 0;
							bitFourValues[n] = 0;
							++n;
							break;
						}
					}
				}

				indexScratch[n] = i;
				// Group type 3 defaults unflagged values to 128; every other type defaults them to
				// 0.
				k = 0;
				if (this.typeTable.groupIds[i] == 3) {
					k = 128;
				}

				// Each flag bit says whether that value is stored as a short in the body, so the
				// body cursor only advances for bits that are set.
				if ((flags & 1) != 0) {
					bitOneValues[n] = body.readShort(-1752684689);
				} else {
					bitOneValues[n] = k;
				}

				if ((flags & 2) != 0) {
					bitTwoValues[n] = body.readShort(-2131522371);
				} else {
					bitTwoValues[n] = k;
				}

				if ((flags & 4) != 0) {
					bitFourValues[n] = body.readShort(-1301757104);
				} else {
					bitFourValues[n] = k;
				}

				lastIndex = i;
				++n;
				if (this.typeTable.groupIds[i] == 5) {
					this.hasRareType = true;
				}
			}
		}

		// The body must end exactly at the end of the data; leftover or missing bytes reject the
		// whole frame.
		if (body.position * -288102741 != data.length) {
			throw new RuntimeException();
		} else {
			this.size = n;
			this.sourceIndices = new int[n];
			this.firstValues = new int[n];
			this.secondValues = new int[n];
			this.thirdValues = new int[n];

			for (int i = 0; i < n; ++i) {
				this.sourceIndices[i] = indexScratch[i];
				this.firstValues[i] = bitOneValues[i];
				this.secondValues[i] = bitTwoValues[i];
				this.thirdValues[i] = bitFourValues[i];
			}

			header.position = body.position * 1;
		}
	}
}
