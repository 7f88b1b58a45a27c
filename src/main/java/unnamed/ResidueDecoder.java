package unnamed;

/**
 * A Vorbis residue (types 0, 1 and 2) as set up in the stream header: the range it covers, its
 * partition size, the classification book and the books of each class for the eight passes.
 * decode adds one channel's residue vector into the spectrum.
 */
public class ResidueDecoder {
	final int type;
	final int begin;
	final int end;
	final int partitionSize;
	final int classifications;
	final int classBook;
	/** books[class][pass], -1 where the class has no book in that pass. */
	final int[][] books;

	/**
	 * Reads the residue's setup (its 16-bit type first) from the header.
	 */
	ResidueDecoder(BitReader reader) {
		this.type = reader.readBits(16, -1542664273);
		this.begin = reader.readBits(24, -1542664273);
		this.end = reader.readBits(24, -1542664273);
		this.partitionSize = reader.readBits(24, -1542664273) + 1;
		this.classifications = reader.readBits(6, -1542664273) + 1;
		this.classBook = reader.readBits(8, -1542664273);
		int[] cascades = new int[this.classifications];
		for (int i = 0; i < this.classifications; ++i) {
			int low = reader.readBits(3, -1542664273);
			int high = reader.readBitChecked(0) != 0 ? reader.readBits(5, -1542664273) : 0;
			cascades[i] = high << 3 | low;
		}

		this.books = new int[this.classifications][8];
		for (int i = 0; i < this.classifications; ++i) {
			for (int pass = 0; pass < 8; ++pass) {
				this.books[i][pass] = (cascades[i] & 1 << pass) != 0 ? reader.readBits(8, -1542664273) : -1;
			}
		}
	}

	/**
	 * Sets samples[0 .. length-1] to this packet's residue; all zero when skip is set (the
	 * channel's floor is unused).
	 */
	void decode(float[] samples, int length, boolean skip, BitReader reader, VorbisCodebook[] codebooks) {
		for (int i = 0; i < length; ++i) {
			samples[i] = 0.0F;
		}

		if (skip) {
			return;
		}

		int begin = this.begin < length ? this.begin : length;
		int end = this.end < length ? this.end : length;
		int partitions = (end - begin) / this.partitionSize;
		if (partitions <= 0) {
			return;
		}

		VorbisCodebook classCodebook = codebooks[this.classBook];
		int perCodeword = classCodebook.dimensions;
		int[] classes = new int[partitions + perCodeword];
		for (int pass = 0; pass < 8; ++pass) {
			int partition = 0;
			while (partition < partitions) {
				if (pass == 0) {
					int word = VorbisCodebook.decodeEntry(classCodebook, reader);
					for (int i = perCodeword - 1; i >= 0; --i) {
						classes[partition + i] = word % this.classifications;
						word /= this.classifications;
					}
				}

				for (int i = 0; i < perCodeword && partition < partitions; ++i) {
					int book = this.books[classes[partition]][pass];
					if (book >= 0) {
						this.decodePartition(samples, begin + partition * this.partitionSize, codebooks[book], reader);
					}

					++partition;
				}
			}
		}
	}

	private void decodePartition(float[] samples, int offset, VorbisCodebook codebook, BitReader reader) {
		int dimensions = codebook.dimensions;
		if (this.type == 0) {
			int step = this.partitionSize / dimensions;
			for (int j = 0; j < step; ++j) {
				float[] vector = codebook.readVector(reader);
				for (int k = 0; k < dimensions; ++k) {
					samples[offset + j + k * step] += vector[k];
				}
			}
		} else {
			int i = 0;
			while (i < this.partitionSize) {
				float[] vector = codebook.readVector(reader);
				for (int k = 0; k < dimensions && i < this.partitionSize; ++k) {
					samples[offset + i++] += vector[k];
				}
			}
		}
	}
}
