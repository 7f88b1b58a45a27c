package unnamed;

/**
 * A Vorbis floor (type 1) as set up in the stream header: its partitions, their classes and
 * books, the amplitude multiplier and the x positions of its points (entries). decode reads one
 * packet's floor into a PlayerState, which draws the curve with findLower, findUpper, predict and
 * renderLine.
 */
public class VorbisFloor {
	/** The range of the y values for each multiplier (1..4). */
	static final int[] ranges = {256, 128, 86, 64};
	/** Linear gain for each floor value 0..255 (0.5 dB steps up to 1.0). */
	static final float[] gains = new float[256];

	static {
		for (int i = 0; i < 256; ++i) {
			gains[i] = (float) Math.exp(0.0629605 * (i - 255));
		}
	}

	/** The x positions of the points; the first two are 0 and the end of the range. */
	int[] entries;
	int multiplier;
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterBooks;
	int[][] subclassBooks;

	/**
	 * Reads the floor's setup (its 16-bit type first) from the header.
	 */
	VorbisFloor(BitReader reader) {
		reader.readBits(16, -1542664273);
		int partitions = reader.readBits(5, -1542664273);
		this.partitionClasses = new int[partitions];
		int maxClass = -1;
		for (int i = 0; i < partitions; ++i) {
			int partitionClass = reader.readBits(4, -1542664273);
			this.partitionClasses[i] = partitionClass;
			if (partitionClass > maxClass) {
				maxClass = partitionClass;
			}
		}

		this.classDimensions = new int[maxClass + 1];
		this.classSubclasses = new int[maxClass + 1];
		this.classMasterBooks = new int[maxClass + 1];
		this.subclassBooks = new int[maxClass + 1][];
		for (int i = 0; i <= maxClass; ++i) {
			this.classDimensions[i] = reader.readBits(3, -1542664273) + 1;
			int subclasses = reader.readBits(2, -1542664273);
			this.classSubclasses[i] = subclasses;
			if (subclasses != 0) {
				this.classMasterBooks[i] = reader.readBits(8, -1542664273);
			}

			int[] books = new int[1 << subclasses];
			for (int j = 0; j < books.length; ++j) {
				books[j] = reader.readBits(8, -1542664273) - 1;
			}

			this.subclassBooks[i] = books;
		}

		this.multiplier = reader.readBits(2, -1542664273) + 1;
		int rangeBits = reader.readBits(4, -1542664273);
		int count = 2;
		for (int i = 0; i < partitions; ++i) {
			count += this.classDimensions[this.partitionClasses[i]];
		}

		this.entries = new int[count];
		this.entries[0] = 0;
		this.entries[1] = 1 << rangeBits;
		int index = 2;
		for (int i = 0; i < partitions; ++i) {
			int dimensions = this.classDimensions[this.partitionClasses[i]];
			for (int j = 0; j < dimensions; ++j) {
				this.entries[index++] = reader.readBits(rangeBits, -1542664273);
			}
		}
	}

	/**
	 * Reads the floor of one audio packet. The result is not ready (the channel is silent) when
	 * the packet marks the floor unused.
	 */
	static PlayerState decode(VorbisFloor floor, BitReader reader, VorbisCodebook[] codebooks) {
		int count = floor.entries.length;
		int[] values = new int[count];
		boolean used = reader.readBitChecked(0) != 0;
		if (used) {
			int range = ranges[floor.multiplier - 1];
			int bits = GroupCache.floorLog2(range - 1, (byte) 1);
			values[0] = reader.readBits(bits, -1542664273);
			values[1] = reader.readBits(bits, -1542664273);
			int offset = 2;
			for (int i = 0; i < floor.partitionClasses.length; ++i) {
				int partitionClass = floor.partitionClasses[i];
				int dimensions = floor.classDimensions[partitionClass];
				int subclassBits = floor.classSubclasses[partitionClass];
				int subclassMask = (1 << subclassBits) - 1;
				int classValue = 0;
				if (subclassBits > 0) {
					classValue = VorbisCodebook.decodeEntry(codebooks[floor.classMasterBooks[partitionClass]], reader);
				}

				for (int j = 0; j < dimensions; ++j) {
					int book = floor.subclassBooks[partitionClass][classValue & subclassMask];
					classValue >>>= subclassBits;
					values[offset + j] = book >= 0 ? VorbisCodebook.decodeEntry(codebooks[book], reader) : 0;
				}

				offset += dimensions;
			}
		}

		return new PlayerState(floor, used, floor.entries.clone(), values, new boolean[count]);
	}

	/**
	 * The index of the point before i whose x is the largest one below keys[i].
	 */
	int findLower(int[] keys, int i) {
		int x = keys[i];
		int best = -1;
		int bestX = Integer.MIN_VALUE;
		for (int j = 0; j < i; ++j) {
			if (keys[j] < x && keys[j] > bestX) {
				best = j;
				bestX = keys[j];
			}
		}

		return best;
	}

	/**
	 * The index of the point before i whose x is the smallest one above keys[i].
	 */
	static int findUpper(VorbisFloor floor, int[] keys, int i) {
		int x = keys[i];
		int best = -1;
		int bestX = Integer.MAX_VALUE;
		for (int j = 0; j < i; ++j) {
			if (keys[j] > x && keys[j] < bestX) {
				best = j;
				bestX = keys[j];
			}
		}

		return best;
	}

	/**
	 * The y at x on the straight line from (x0, y0) to (x1, y1), rounded towards y0.
	 */
	int predict(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = dy < 0 ? -dy : dy;
		int offset = ady * (x - x0) / adx;
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Scales samples[x0 .. x1-1] (below count) by the gains along the line from (x0, y0) to
	 * (x1, y1).
	 */
	void renderLine(int x0, int y0, int x1, int y1, float[] samples, int count) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = dy < 0 ? -dy : dy;
		int base = dy / adx;
		int step = dy < 0 ? base - 1 : base + 1;
		ady -= (base < 0 ? -base : base) * adx;
		int y = y0;
		int error = 0;
		int end = x1 < count ? x1 : count;
		if (x0 < end) {
			samples[x0] *= gains[y];
		}

		for (int x = x0 + 1; x < end; ++x) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += step;
			} else {
				y += base;
			}

			samples[x] *= gains[y];
		}
	}

	/**
	 * The called form of findLower: the index of the point before i whose x is the largest one
	 * below keys[i].
	 */
	int sort(int[] keys, int i) {
		return findLower(keys, i);
	}
}
