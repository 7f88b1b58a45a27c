/*
 * Decodes sound resources fetched through an ArchiveLoader into 16-bit PCM held in a RawSound. A
 * shared setup file (group 0, file 0) is parsed once into static state: two block sizes, per-size
 * transform tables, the `floors` codebooks, the `residues` floor decoders, residue decoders,
 * mappings and modes. Each stream's own file gives its sample rate, length, loop points and a list
 * of size-prefixed packets. Reading decodes the packets in order: floor and residue data are
 * written into a spectrum, an in-place inverse MDCT and window turn it into a block, and the block
 * is overlap-added with the previous packet's saved tail before scaling to shorts. Setup must be
 * parsed before any packet is decoded, because decoding reads the static tables directly; the
 * per-stream decode state lives in instance fields across calls.
 */
package unnamed;

/**
 * Each instance owns one sound's packets plus the decode progress that lets reading pause and
 * resume; all instances share the static setup tables, so parsing a new setup changes decoding for
 * every stream.
 */
public class VorbisStream extends BaseCodec {

	/**
	 * Holds the previous packet's whole windowed block; the part from previousBlockSize/2 onward
	 * is added into the next packet's output. readSamples allocates it at longBlockSize, and each
	 * decode swaps it with windowBuffer.
	 */
	float[] overlapBuffer;
	/**
	 * Count of samples, starting at the previous block's midpoint, still owed to the next output;
	 * each decode sets it to rightEnd minus half the block, e.g. 1600 - 1024 = 576 for a 2048
	 * block whose next neighbour is short.
	 */
	int overlapLength;
	/**
	 * Scratch block of longBlockSize floats that the current packet is decoded and windowed into;
	 * each decode allocates a fresh one before use.
	 */
	float[] windowBuffer;
	/**
	 * Set when the last packet's floor data was not ready; the next decode then adds none of the
	 * saved overlap into its output.
	 */
	boolean previousShortWindow;

	/**
	 * Raw packet bytes in stream order, filled by the header readers; decoding indexes it with
	 * packetIndex.
	 */
	byte[][] packets;
	/**
	 * Next packet to decode; it survives between readSamples calls, so a call that stops on an
	 * empty budget resumes here.
	 */
	int packetIndex;

	int sampleRate;
	int loopStart;
	/**
	 * Size of the last decoded block; zero means nothing has been decoded yet, so the next decode
	 * only primes overlapBuffer and returns null.
	 */
	int previousBlockSize;
	/**
	 * End of the loop region; a negative stored value is complemented when read and also sets
	 * looping.
	 */
	int loopEnd;
	boolean looping;
	/**
	 * Output shorts sized totalSamples; non-null only while a read is under way, so null marks
	 * that the next read must reset the decode state.
	 */
	short[] pcmBuffer;
	/**
	 * Index in pcmBuffer where the next decoded sample goes.
	 */
	int pcmPosition;
	/**
	 * Length of the finished PCM; writes past it are cut off, so trailing decoded samples are
	 * dropped.
	 */
	int totalSamples;

	/**
	 * Single reader shared by every setup parse; each parse reattaches it to the new data.
	 */
	static BitReader setupReader = new BitReader();
	/**
	 * Stays true after the first successful parse, so the ensureSetup methods fetch and parse the
	 * setup file at most once.
	 */
	static boolean setupLoaded = false;

	/**
	 * Both sizes come from 4-bit exponents in the setup, e.g. a field of 8 gives 1 << 8 = 256; the
	 * transform code assumes each is at least 8 so the eighth-size loops run.
	 */
	static int shortBlockSize;
	static int longBlockSize;
	/**
	 * Despite the name, holds interleaved pairs (cos, -sin) of angle 4iπ/n for the short size,
	 * used by the butterfly stages.
	 */
	static float[] shortTwiddleCos;
	/**
	 * Holds interleaved pairs (cos, sin) of angle (2i+1)π/(2n) for the short size, used in the
	 * final rotation step.
	 */
	static float[] shortTwiddleSin;
	/**
	 * Holds interleaved pairs (cos, -sin) of angle (4i+2)π/n for the short size, used in the step
	 * that recombines the upper half.
	 */
	static float[] shortSlopeTable;
	static float[] longTwiddleCos;
	static float[] longTwiddleSin;
	static float[] longSlopeTable;
	/**
	 * Maps each index below shortBlockSize/8 to its bit-reversed value for the swap step.
	 */
	static int[] shortBitReverse;
	static int[] longBitReverse;
	/**
	 * One flag per mode; true selects longBlockSize and makes the packet carry two window-shape
	 * bits.
	 */
	static boolean[] modeIsLong;
	/**
	 * Indexed by modeMappings; each mapping picks the floor and residue decoders for a packet.
	 */
	static VorbisMapping[] mappings;
	/**
	 * Despite its name and element type, read from the setup after `floors`; VorbisFloor.decode is
	 * called on one of its entries for each packet.
	 */
	static VorbisFloor[] residues;
	/**
	 * Holds the VorbisCodebook entries parsed first from the setup; it is passed to every floor
	 * and residue decode call.
	 */
	static VorbisCodebook[] floors;
	/**
	 * Indexed by VorbisMapping.bandWidths; each channel's entry decodes its data into
	 * windowBuffer.
	 */
	static ResidueDecoder[] residueDecoders;
	/**
	 * Mapping index for each mode, read as 8 bits; its length also fixes how many bits a packet's
	 * mode number takes.
	 */
	static int[] modeMappings;

	/**
	 * Returns the holder's regionId multiplied by a fixed int constant.
	 */
	public static int getRegionId(ClientHolder holder) {
		if (holder == null) {
			return holder.getBaseTileYDirect();
		}
		// The product is in 32-bit int arithmetic, so it wraps rather than widening.
		return holder.regionId * -1742443043;
	}

	/**
	 * Returns a ready stream only when both the shared setup and this file are available; a null
	 * result means the caller must try again later.
	 */
	static VorbisStream loadStream(ArchiveLoader loader, int group, int file) {
		// While the setup file is missing, the requested file is still asked for through
		// requestFile, so both can arrive before a later attempt.
		if (!ensureSetupLoaded(loader)) {
			ArchiveLoader.requestFile(loader, group, file, (byte) -58);
			return null;
		}
		// A null file means the archive has not supplied it yet; no stream is built and the caller
		// retries.
		byte[] data = ArchiveLoader.getFile(loader, group, file, 409847397);
		if (data == null) {
			return null;
		}
		return new VorbisStream(data);
	}

	// Unpacks a Vorbis codebook float: 21-bit mantissa, sign bit, 10-bit biased exponent.
	static float unpackFloat(int packed) {
		// Trace: with no sign bit, mantissa 1 and exponent field 788, the value is 1 × 2^(788-788)
		// = 1.0; an exponent field of 789 doubles it to 2.0, and the sign bit only negates the
		// mantissa.
		int mantissa = packed & 2097151;
		int sign = packed & -2147483648;
		int exponent = (packed & 2145386496) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		// The power is taken in double and narrowed to float only at the end, so large or small
		// exponents keep precision until the cast.
		float value = (float) ((double) mantissa * Math.pow(2.0D, exponent - 788));
		return value;
	}

	// Reads the shared setup header and builds the IMDCT tables for both block sizes.
	static void readSetup(byte[] data) {
		// Reads fields strictly in the order shown; each count field is stored minus one, so every
		// table has at least one entry.
		BitReader reader = setupReader;
		BitReader.attachBuffer(reader, data, 0, 2069886091);
		// Short size first, then long; both are powers of two, e.g. fields 8 and 11 give 256 and
		// 2048.
		shortBlockSize = 1 << reader.readUnsignedLongInt(4, -1542664273);
		longBlockSize = 1 << reader.readUnsignedLongInt(4, -1542664273);
		// Pass 0 builds the tables for the short size and pass 1 for the long size, with identical
		// formulas scaled by n.
		for (int pass = 0; pass < 2; pass++) {
			int size = pass != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			// n/2 floats as n/4 pairs; e.g. n = 8 gives angles 0 and π/2, so the table is roughly
			// [1, -0, 0, -1].
			float[] twiddle = new float[half];
			for (int i = 0; i < quarter; i++) {
				twiddle[2 * i] = (float) Math.cos(4 * i * 3.141592653589793D / size);
				twiddle[2 * i + 1] = -(float) Math.sin(4 * i * 3.141592653589793D / size);
			}
			// n/2 floats as n/4 pairs of cos and sin of odd multiples of π/(2n); the final
			// rotation step reads them in pairs.
			float[] rotation = new float[half];
			for (int i = 0; i < quarter; i++) {
				rotation[2 * i] = (float) Math.cos((2 * i + 1) * 3.141592653589793D / (2 * size));
				rotation[2 * i + 1] = (float) Math.sin((2 * i + 1) * 3.141592653589793D / (2 * size));
			}
			// n/4 floats as n/8 pairs; e.g. n = 8 gives one pair, cos(π/4) and -sin(π/4).
			float[] slope = new float[quarter];
			for (int i = 0; i < eighth; i++) {
				slope[2 * i] = (float) Math.cos((4 * i + 2) * 3.141592653589793D / size);
				slope[2 * i + 1] = -(float) Math.sin((4 * i + 2) * 3.141592653589793D / size);
			}
			// Reverses the low `bits` bits of each index, where bits is MathUtil.floorLog2(eighth
			// - 1); with bits = 3, index 1 (001) becomes 4 (100) and index 3 (011) becomes 6
			// (110).
			int[] bitReverse = new int[eighth];
			int bits = MathUtil.floorLog2(eighth - 1, (byte) 106);
			for (int i = 0; i < eighth; i++) {
				int value = i;
				int reversed = 0;
				for (int bit = bits; bit > 0; bit--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				bitReverse[i] = reversed;
			}
			// The tables go into the static fields only after they are fully built, so the short
			// and long sets are never mixed.
			if (pass != 0) {
				longTwiddleCos = twiddle;
				longTwiddleSin = rotation;
				longSlopeTable = slope;
				longBitReverse = bitReverse;
			} else {
				shortTwiddleCos = twiddle;
				shortTwiddleSin = rotation;
				shortSlopeTable = slope;
				shortBitReverse = bitReverse;
			}
		}
		// The codebooks must be read first, since later decode calls receive this array.
		int floorCount = reader.readUnsignedLongInt(8, -1542664273) + 1;
		floors = new VorbisCodebook[floorCount];
		for (int i = 0; i < floorCount; i++) {
			floors[i] = new VorbisCodebook(setupReader);
		}
		// These 16-bit values are read only to advance the reader to the next section; their count
		// is stored minus one.
		int skipCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		for (int i = 0; i < skipCount; i++) {
			reader.readUnsignedLongInt(16, -1542664273);
		}
		// Each constructor reads its own fields from the shared reader, so the sections must be
		// parsed in exactly this order.
		int residueCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		residues = new VorbisFloor[residueCount];
		for (int i = 0; i < residueCount; i++) {
			residues[i] = new VorbisFloor(setupReader);
		}
		int decoderCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		residueDecoders = new ResidueDecoder[decoderCount];
		for (int i = 0; i < decoderCount; i++) {
			residueDecoders[i] = new ResidueDecoder(setupReader);
		}
		int mappingCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		mappings = new VorbisMapping[mappingCount];
		for (int i = 0; i < mappingCount; i++) {
			mappings[i] = new VorbisMapping(setupReader);
		}
		// Every mode reads 1 flag bit, two 16-bit values that are discarded, then an 8-bit mapping
		// index.
		int modeCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		modeIsLong = new boolean[modeCount];
		modeMappings = new int[modeCount];
		for (int i = 0; i < modeCount; i++) {
			// This flag selects the block size and whether a packet carries window-shape bits.
			modeIsLong[i] = reader.readBit(1611652353) != 0;
			reader.readUnsignedLongInt(16, -1542664273);
			reader.readUnsignedLongInt(16, -1542664273);
			modeMappings[i] = reader.readUnsignedLongInt(8, -1542664273);
		}
	}

	/**
	 * Decodes packets into pcmBuffer until all are done or the optional budget in remaining[0]
	 * runs out. A null return means either the budget is spent or nothing is left to do; the
	 * decode state is kept, so a later call with a fresh budget continues. A null remaining array
	 * means no budget, so the whole sound is decoded in one call.
	 */
	RawSound readSamples(int[] remaining) {
		if (remaining != null && remaining[0] <= 0) {
			return null;
		} else {
			// A null pcmBuffer marks a fresh start: the overlap history and position reset so the
			// first packet only primes the overlap.
			if (this.pcmBuffer == null) {
				this.previousBlockSize = 0;
				this.overlapBuffer = new float[longBlockSize];
				this.pcmBuffer = new short[this.totalSamples];
				this.pcmPosition = 0;
				this.packetIndex = 0;
			}
			// The budget is checked before each packet, so one packet may overshoot it and leave
			// remaining[0] negative.
			while (this.packetIndex < this.packets.length) {
				if (remaining != null && remaining[0] <= 0) {
					return null;
				}
				// Returns null for the first packet of a run, since it has no previous block to
				// overlap with; such packets add no samples.
				float[] samples = decodePacketOf(this, this.packetIndex);
				if (samples != null) {
					int position = this.pcmPosition;
					int length = samples.length;
					// Trims the copy so pcmBuffer is never overrun, e.g. totalSamples 1000,
					// position 900 and 256 new samples write only 100.
					if (length > this.totalSamples - position) {
						length = this.totalSamples - position;
					}
					for (int i = 0; i < length; ++i) {
						// Scales to 16-bit range and bounds it before the cast: 0.5f becomes
						// 16384, 1.0f becomes 32768 and is bounded to 32767, and -1.0f stays
						// -32768.
						this.pcmBuffer[position++] = (short) MathUtil.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), (byte) 3);
					}
					// Charges the budget only for samples actually written, not for those trimmed
					// off.
					if (remaining != null) {
						remaining[0] -= position - this.pcmPosition;
					}
					this.pcmPosition = position;
				}
				this.packetIndex++;
			}
			// Releasing both buffers makes the next call start over from the first packet.
			this.overlapBuffer = null;
			short[] pcm = this.pcmBuffer;
			this.pcmBuffer = null;
			return new RawSound(this.sampleRate, pcm, this.loopStart, this.loopEnd, this.looping, false);
		}
	}

	/**
	 * Parses the setup file once and reports whether it is available; false means the archive has
	 * not delivered group 0, file 0 yet.
	 */
	static boolean ensureSetup(ArchiveLoader loader) {
		if (!setupLoaded) {
			byte[] data = ArchiveLoader.getFile(loader, 0, 0, 409847397);
			if (data == null) {
				return false;
			}
			readSetup(data);
			setupLoaded = true;
		}
		return true;
	}

	/**
	 * Decodes one packet into windowBuffer and returns the finished samples for the span between
	 * the previous block's centre and this block's centre, or null for the first packet of a run.
	 * The per-packet state (overlapBuffer, previousBlockSize, overlapLength, previousShortWindow)
	 * is updated on every call, so packets must be decoded strictly in order.
	 */
	float[] decodePacket(int packet) {
		BitReader reader = new BitReader();
		BitReader.attachBuffer(reader, packets[packet], 0, 1948536530);
		// Fresh zeroed block each time; the residue decoders write into it, so stale data from an
		// earlier packet never leaks in.
		windowBuffer = new float[longBlockSize];
		// packet type bit
		reader.readBit(1469921105);
		// The field width is MathUtil.floorLog2 of the highest mode index, so it grows with the
		// number of modes in the setup.
		int mode = reader.readUnsignedLongInt(MathUtil.floorLog2(modeMappings.length - 1, (byte) 78), -1542664273);
		boolean longWindow = modeIsLong[mode];
		int blockSize = longWindow ? longBlockSize : shortBlockSize;
		int previousFlag = 0;
		int nextFlag = 0;
		// Only long blocks carry the two window-shape bits; a short block always uses full-width
		// slopes on both sides.
		if (longWindow) {
			previousFlag = reader.readBit(-1331561477) != 0 ? 1 : 0;
			nextFlag = reader.readBit(-519034939) != 0 ? 1 : 0;
		}
		int halfBlock = blockSize >> 1;
		int leftStart;
		int leftHalf;
		int leftEnd;
		// A long block next to a short one narrows its left slope to the short size, centred on
		// the quarter point; e.g. with sizes 256 and 2048 the slope spans 448 to 576 with leftHalf
		// 128, otherwise 0 to 1024 with leftHalf 1024.
		if (longWindow && previousFlag == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftHalf = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfBlock;
			leftHalf = blockSize >> 1;
		}
		int rightEnd;
		int rightStart;
		int rightHalf;
		// Mirrors the left case on the right: with sizes 256 and 2048 and a short neighbour the
		// slope spans 1472 to 1600, otherwise 1024 to 2048.
		if (longWindow && nextFlag == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightHalf = shortBlockSize >> 1;
		} else {
			rightStart = halfBlock;
			rightEnd = blockSize;
			rightHalf = blockSize >> 1;
		}
		// groupCount is used as an index into bandStarts to choose which `residues` entry decodes
		// this packet's floor data.
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int submap = mapping.groupCount;
		int floorIndex = mapping.bandStarts[submap];
		PlayerState floorData = VorbisFloor.decode(residues[floorIndex], reader, floors);
		// When the floor is not ready, each residue decoder is told so through this flag.
		boolean noResidue = !floorData.isReady(1281804374);
		for (int i = 0; i < mapping.channelCount; i++) {
			// Each channel in the mapping decodes into the lower half of windowBuffer, the n/2
			// spectral values the transform consumes.
			residueDecoders[mapping.bandWidths[i]].decode(windowBuffer, blockSize >> 1, noResidue, reader, floors);
		}
		// Only when the floor is ready is it applied to the spectrum through resampleGuarded over
		// the first n/2 values.
		if (floorData.isReady(1281804374)) {
			int submapCheck = mapping.groupCount;
			int floorCheck = mapping.bandStarts[submapCheck];
			floorData.resampleGuarded(windowBuffer, blockSize >> 1, -216202117);
		}
		// Without floor data the transform is skipped and the upper half is zeroed; the output
		// step then adds only the saved overlap.
		if (!floorData.isReady(1281804374)) {
			for (int i = blockSize >> 1; i < blockSize; i++) {
				windowBuffer[i] = 0.0F;
			}
		} else {
			int half = blockSize >> 1;
			int quarter = blockSize >> 2;
			int eighth = blockSize >> 3;
			float[] buffer = windowBuffer;
			// Halves the spectrum, then mirrors it negated into the upper half, e.g. for n = 8
			// entry 4 becomes -entry 3 and entry 7 becomes -entry 0.
			for (int i = 0; i < half; i++) {
				buffer[i] *= 0.5F;
			}
			for (int i = half; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] twiddle = longWindow ? longTwiddleCos : shortTwiddleCos;
			float[] rotation = longWindow ? longTwiddleSin : shortTwiddleSin;
			float[] slope = longWindow ? longSlopeTable : shortSlopeTable;
			int[] bitReverse = longWindow ? longBitReverse : shortBitReverse;
			// First butterfly pass: differences of entries taken from both ends are rotated by the
			// twiddle pairs and stored at the top end.
			for (int i = 0; i < quarter; i++) {
				float a = buffer[4 * i] - buffer[blockSize - 4 * i - 1];
				float b = buffer[4 * i + 2] - buffer[blockSize - 4 * i - 3];
				float cos = twiddle[2 * i];
				float sin = twiddle[2 * i + 1];
				buffer[blockSize - 4 * i - 1] = a * cos - b * sin;
				buffer[blockSize - 4 * i - 3] = a * sin + b * cos;
			}
			// Pairs the upper and lower halves in groups of four: sums stay in the upper half and
			// rotated differences go back to the lower half, with twiddles read from the table's
			// far end.
			for (int i = 0; i < eighth; i++) {
				float a = buffer[half + 3 + 4 * i];
				float b = buffer[half + 1 + 4 * i];
				float c = buffer[4 * i + 3];
				float d = buffer[4 * i + 1];
				buffer[half + 3 + 4 * i] = a + c;
				buffer[half + 1 + 4 * i] = b + d;
				float cos = twiddle[half - 4 - 4 * i];
				float sin = twiddle[half - 3 - 4 * i];
				buffer[4 * i + 3] = (a - c) * cos - (b - d) * sin;
				buffer[4 * i + 1] = (b - d) * cos + (a - c) * sin;
			}
			// Runs floorLog2(blockSize - 1) - 3 butterfly stages; stage s uses spans of n >>
			// (s+2), 2 << s groups, n >> (s+4) butterflies per group and a twiddle stride of 8 <<
			// s, e.g. n = 256 at stage 0 gives span 64, 2 groups, 16 butterflies and stride 8.
			int log2 = MathUtil.floorLog2(blockSize - 1, (byte) 8);
			for (int stage = 0; stage < log2 - 3; stage++) {
				int span = blockSize >> stage + 2;
				int step = 8 << stage;
				for (int group = 0; group < 2 << stage; group++) {
					// Each group pairs a block ending at `upper` with the block just below it
					// ending at `lower`; sums go to the upper block and rotated differences to the
					// lower.
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					for (int k = 0; k < blockSize >> stage + 4; k++) {
						int offset = 4 * k;
						float a = buffer[upper - 1 - offset];
						float b = buffer[upper - 3 - offset];
						float c = buffer[lower - 1 - offset];
						float d = buffer[lower - 3 - offset];
						buffer[upper - 1 - offset] = a + c;
						buffer[upper - 3 - offset] = b + d;
						float cos = twiddle[k * step];
						float sin = twiddle[k * step + 1];
						buffer[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						buffer[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			// Each pair is swapped only when i < j, so it is exchanged once; entries 0 and
			// eighth-1 are left in place. Only odd slots of each group of eight move.
			for (int i = 1; i < eighth - 1; i++) {
				int j = bitReverse[i];
				if (i < j) {
					int from = 8 * i;
					int to = 8 * j;
					float tmp = buffer[from + 1];
					buffer[from + 1] = buffer[to + 1];
					buffer[to + 1] = tmp;
					tmp = buffer[from + 3];
					buffer[from + 3] = buffer[to + 3];
					buffer[to + 3] = tmp;
					tmp = buffer[from + 5];
					buffer[from + 5] = buffer[to + 5];
					buffer[to + 5] = tmp;
					tmp = buffer[from + 7];
					buffer[from + 7] = buffer[to + 7];
					buffer[to + 7] = tmp;
				}
			}
			// Packs the odd entries into the lower half; ascending order is required, since read
			// index 2i+1 is always ahead of every slot already written.
			for (int i = 0; i < half; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			// Spreads the packed lower half into the upper half in reversed pairs; reads stay
			// below n/2 and writes stay at or above n/2, so nothing is overwritten before it is
			// read.
			for (int i = 0; i < eighth; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - quarter - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - quarter - 2 - 2 * i] = buffer[4 * i + 3];
			}
			// Recombines mirrored pairs from the front and back of the upper half with the slope
			// table, writing both results back in place and halving them.
			for (int i = 0; i < eighth; i++) {
				float cos = slope[2 * i];
				float sin = slope[2 * i + 1];
				float a = buffer[half + 2 * i];
				float b = buffer[half + 2 * i + 1];
				float c = buffer[blockSize - 2 - 2 * i];
				float d = buffer[blockSize - 1 - 2 * i];
				float e = sin * (a - c) + cos * (b + d);
				buffer[half + 2 * i] = (a + c + e) * 0.5F;
				buffer[blockSize - 2 - 2 * i] = (a + c - e) * 0.5F;
				float g = sin * (b + d) - cos * (a - c);
				buffer[half + 2 * i + 1] = (b - d + g) * 0.5F;
				buffer[blockSize - 1 - 2 * i] = (-b + d + g) * 0.5F;
			}
			// Rotates upper-half pairs into the lower half, filling it from both ends at once:
			// index i from the front and index half-1-i from the back.
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[2 * i + half] * rotation[2 * i] + buffer[2 * i + 1 + half] * rotation[2 * i + 1];
				buffer[half - 1 - i] = buffer[2 * i + half] * rotation[2 * i + 1] - buffer[2 * i + 1 + half] * rotation[2 * i];
			}
			// The negated first quarter is copied out to the last quarter before the next loop
			// overwrites the first quarter, so this order must not change.
			for (int i = 0; i < quarter; i++) {
				buffer[blockSize - quarter + i] = -buffer[i];
			}
			// These three copies unfold the result into the full block by the sign-and-mirror
			// symmetry of the transform output; each reads slots the previous loops have already
			// settled.
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[quarter + i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[quarter + i] = -buffer[quarter - i - 1];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[half + i] = buffer[blockSize - i - 1];
			}
			// Left slope: s = sin((k+0.5)/leftHalf·π/2) and weight sin(π/2·s²), rising from near 0
			// to near 1; at the middle s² = 0.5, so the weight is sin(π/4) ≈ 0.707. Entries below
			// leftStart are left as they are but are never added to output.
			for (int i = leftStart; i < leftEnd; i++) {
				float s = (float) Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * 3.141592653589793D);
				windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
			// Right slope uses the phase shifted by π/2, so s² becomes 1 minus the left value at
			// the same offset; the two weights squared then sum to 1 where neighbouring blocks
			// overlap.
			for (int i = rightStart; i < rightEnd; i++) {
				float s = (float) Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
		}
		// Output covers from the previous block's centre to this block's centre: (prev + cur) >> 2
		// samples, e.g. (2048 + 256) >> 2 = 576; addition binds tighter than the shift.
		float[] output = null;
		if (previousBlockSize > 0) {
			output = new float[previousBlockSize + blockSize >> 2];
			// Adds the previous block's tail from its midpoint; e.g. a long block with a short
			// next neighbour holds indices 1024 to 1599 and lands in output 0 to 575.
			if (!previousShortWindow) {
				for (int i = 0; i < overlapLength; i++) {
					int index = (previousBlockSize >> 1) + i;
					output[i] += this.overlapBuffer[index];
				}
			}
			if (floorData.isReady(1281804374)) {
				// Adds this block's first half from leftStart so its slope lines up with the
				// previous tail; e.g. a short block after that long one writes indices 0 to 127 to
				// output 448 to 575, the same span where the long block's slope started at 1472.
				for (int i = leftStart; i < blockSize >> 1; i++) {
					output[output.length - (blockSize >> 1) + i] += windowBuffer[i];
				}
			}
		}
		// The just-decoded block becomes the saved overlap; the old overlap array goes back to
		// windowBuffer, and the next decode replaces it with a fresh array.
		float[] previous = this.overlapBuffer;
		this.overlapBuffer = windowBuffer;
		windowBuffer = previous;
		previousBlockSize = blockSize;
		// Marks how much of this block lies past its centre, up to the end of its right slope, so
		// the next packet adds exactly that much.
		overlapLength = rightEnd - (blockSize >> 1);
		previousShortWindow = !floorData.isReady(1281804374);
		// Null only when no earlier packet existed; readSamples skips such results.
		return output;
	}

	/**
	 * Gives the same result as unpackFloat for every input, e.g. sign clear, mantissa 3 and
	 * exponent field 789 give 3 × 2 = 6.0.
	 */
	static float unpackFloatAlt(int packed) {
		int mantissa = packed & 2097151;
		int sign = packed & -2147483648;
		int exponent = (packed & 2145386496) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		float value = (float) ((double) mantissa * Math.pow(2.0D, exponent - 788));
		return value;
	}

	/**
	 * Runs the same parse and table build as readSetup and overwrites all the same static fields,
	 * so whichever parse runs last sets the tables used by every stream.
	 */
	static void readSetupAlt(byte[] data) {
		BitReader reader = setupReader;
		BitReader.attachBuffer(reader, data, 0, 1660539837);
		shortBlockSize = 1 << reader.readUnsignedLongInt(4, -1542664273);
		longBlockSize = 1 << reader.readUnsignedLongInt(4, -1542664273);
		for (int pass = 0; pass < 2; pass++) {
			int size = pass != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twiddle = new float[half];
			for (int i = 0; i < quarter; i++) {
				twiddle[2 * i] = (float) Math.cos(4 * i * 3.141592653589793D / size);
				twiddle[2 * i + 1] = -(float) Math.sin(4 * i * 3.141592653589793D / size);
			}
			float[] rotation = new float[half];
			for (int i = 0; i < quarter; i++) {
				rotation[2 * i] = (float) Math.cos((2 * i + 1) * 3.141592653589793D / (2 * size));
				rotation[2 * i + 1] = (float) Math.sin((2 * i + 1) * 3.141592653589793D / (2 * size));
			}
			float[] slope = new float[quarter];
			for (int i = 0; i < eighth; i++) {
				slope[2 * i] = (float) Math.cos((4 * i + 2) * 3.141592653589793D / size);
				slope[2 * i + 1] = -(float) Math.sin((4 * i + 2) * 3.141592653589793D / size);
			}
			int[] bitReverse = new int[eighth];
			int bits = MathUtil.floorLog2(eighth - 1, (byte) 11);
			for (int i = 0; i < eighth; i++) {
				int value = i;
				int reversed = 0;
				for (int bit = bits; bit > 0; bit--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				bitReverse[i] = reversed;
			}
			if (pass != 0) {
				longTwiddleCos = twiddle;
				longTwiddleSin = rotation;
				longSlopeTable = slope;
				longBitReverse = bitReverse;
			} else {
				shortTwiddleCos = twiddle;
				shortTwiddleSin = rotation;
				shortSlopeTable = slope;
				shortBitReverse = bitReverse;
			}
		}
		int floorCount = reader.readUnsignedLongInt(8, -1542664273) + 1;
		floors = new VorbisCodebook[floorCount];
		for (int i = 0; i < floorCount; i++) {
			floors[i] = new VorbisCodebook(setupReader);
		}
		int skipCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		for (int i = 0; i < skipCount; i++) {
			reader.readUnsignedLongInt(16, -1542664273);
		}
		int residueCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		residues = new VorbisFloor[residueCount];
		for (int i = 0; i < residueCount; i++) {
			residues[i] = new VorbisFloor(setupReader);
		}
		int decoderCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		residueDecoders = new ResidueDecoder[decoderCount];
		for (int i = 0; i < decoderCount; i++) {
			residueDecoders[i] = new ResidueDecoder(setupReader);
		}
		int mappingCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		mappings = new VorbisMapping[mappingCount];
		for (int i = 0; i < mappingCount; i++) {
			mappings[i] = new VorbisMapping(setupReader);
		}
		int modeCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		modeIsLong = new boolean[modeCount];
		modeMappings = new int[modeCount];
		for (int i = 0; i < modeCount; i++) {
			modeIsLong[i] = reader.readBit(743444359) != 0;
			reader.readUnsignedLongInt(16, -1542664273);
			reader.readUnsignedLongInt(16, -1542664273);
			modeMappings[i] = reader.readUnsignedLongInt(8, -1542664273);
		}
	}

	/**
	 * Same parse and table build as readSetup; calling it replaces every static setup table in
	 * use.
	 */
	static void readSetupTertiary(byte[] data) {
		BitReader reader = setupReader;
		BitReader.attachBuffer(reader, data, 0, 1631197796);
		shortBlockSize = 1 << reader.readUnsignedLongInt(4, -1542664273);
		longBlockSize = 1 << reader.readUnsignedLongInt(4, -1542664273);
		for (int pass = 0; pass < 2; pass++) {
			int size = pass != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twiddle = new float[half];
			for (int i = 0; i < quarter; i++) {
				twiddle[2 * i] = (float) Math.cos(4 * i * 3.141592653589793D / size);
				twiddle[2 * i + 1] = -(float) Math.sin(4 * i * 3.141592653589793D / size);
			}
			float[] rotation = new float[half];
			for (int i = 0; i < quarter; i++) {
				rotation[2 * i] = (float) Math.cos((2 * i + 1) * 3.141592653589793D / (2 * size));
				rotation[2 * i + 1] = (float) Math.sin((2 * i + 1) * 3.141592653589793D / (2 * size));
			}
			float[] slope = new float[quarter];
			for (int i = 0; i < eighth; i++) {
				slope[2 * i] = (float) Math.cos((4 * i + 2) * 3.141592653589793D / size);
				slope[2 * i + 1] = -(float) Math.sin((4 * i + 2) * 3.141592653589793D / size);
			}
			int[] bitReverse = new int[eighth];
			int bits = MathUtil.floorLog2(eighth - 1, (byte) 7);
			for (int i = 0; i < eighth; i++) {
				int value = i;
				int reversed = 0;
				for (int bit = bits; bit > 0; bit--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				bitReverse[i] = reversed;
			}
			if (pass != 0) {
				longTwiddleCos = twiddle;
				longTwiddleSin = rotation;
				longSlopeTable = slope;
				longBitReverse = bitReverse;
			} else {
				shortTwiddleCos = twiddle;
				shortTwiddleSin = rotation;
				shortSlopeTable = slope;
				shortBitReverse = bitReverse;
			}
		}
		int floorCount = reader.readUnsignedLongInt(8, -1542664273) + 1;
		floors = new VorbisCodebook[floorCount];
		for (int i = 0; i < floorCount; i++) {
			floors[i] = new VorbisCodebook(setupReader);
		}
		int skipCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		for (int i = 0; i < skipCount; i++) {
			reader.readUnsignedLongInt(16, -1542664273);
		}
		int residueCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		residues = new VorbisFloor[residueCount];
		for (int i = 0; i < residueCount; i++) {
			residues[i] = new VorbisFloor(setupReader);
		}
		int decoderCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		residueDecoders = new ResidueDecoder[decoderCount];
		for (int i = 0; i < decoderCount; i++) {
			residueDecoders[i] = new ResidueDecoder(setupReader);
		}
		int mappingCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		mappings = new VorbisMapping[mappingCount];
		for (int i = 0; i < mappingCount; i++) {
			mappings[i] = new VorbisMapping(setupReader);
		}
		int modeCount = reader.readUnsignedLongInt(6, -1542664273) + 1;
		modeIsLong = new boolean[modeCount];
		modeMappings = new int[modeCount];
		for (int i = 0; i < modeCount; i++) {
			modeIsLong[i] = reader.readBit(1807665433) != 0;
			reader.readUnsignedLongInt(16, -1542664273);
			reader.readUnsignedLongInt(16, -1542664273);
			modeMappings[i] = reader.readUnsignedLongInt(8, -1542664273);
		}
	}

	/**
	 * Same decode loop and budget rules as readSamples: a null result with remaining[0] spent
	 * leaves packetIndex and pcmPosition ready to resume.
	 */
	RawSound readSamplesClamped(int[] remaining) {
		if (remaining != null && remaining[0] <= 0) {
			return null;
		} else {
			if (this.pcmBuffer == null) {
				this.previousBlockSize = 0;
				this.overlapBuffer = new float[longBlockSize];
				this.pcmBuffer = new short[this.totalSamples];
				this.pcmPosition = 0;
				this.packetIndex = 0;
			}
			while (this.packetIndex < this.packets.length) {
				if (remaining != null && remaining[0] <= 0) {
					return null;
				}
				float[] samples = decodePacketOf(this, this.packetIndex);
				if (samples != null) {
					int position = this.pcmPosition;
					int length = samples.length;
					if (length > this.totalSamples - position) {
						length = this.totalSamples - position;
					}
					for (int i = 0; i < length; ++i) {
						this.pcmBuffer[position++] = (short) MathUtil.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), (byte) -49);
					}
					if (remaining != null) {
						remaining[0] -= position - this.pcmPosition;
					}
					this.pcmPosition = position;
				}
				this.packetIndex++;
			}
			this.overlapBuffer = null;
			short[] pcm = this.pcmBuffer;
			this.pcmBuffer = null;
			return new RawSound(this.sampleRate, pcm, this.loopStart, this.loopEnd, this.looping, false);
		}
	}

	/**
	 * Parses the stream header at once, so a new instance holds its packets and loop data but has
	 * not decoded anything yet.
	 */
	VorbisStream(byte[] data) {
		this.readHeaderAlt(data);
	}

	/**
	 * Reads the header fields into the given stream in the same order as readHeader: sample rate,
	 * length, loop start, loop end, packet count, then the packets.
	 */
	public static void populateHeader(VorbisStream stream, byte[] data) {
		if (stream == null) {
			stream.readHeaderLegacy(data);
		}
		Buffer buffer = new Buffer(data);
		stream.sampleRate = buffer.readUbyte(-434756044);
		stream.totalSamples = buffer.readUbyte(-1857914825);
		stream.loopStart = buffer.readUbyte(-969740034);
		stream.loopEnd = buffer.readUbyte(-1395343230);
		// A negative stored end marks a looping sound; its bitwise complement is the real end,
		// e.g. -101 becomes 100.
		if (stream.loopEnd < 0) {
			stream.loopEnd = ~stream.loopEnd;
			stream.looping = true;
		}
		int packetCount = buffer.readUbyte(-1655077203);
		stream.packets = new byte[packetCount][];
		// Each packet size is a run of bytes summed until one is below 255: 255, 255, 10 gives
		// 520, and a size of exactly 255 is written as 255 then 0.
		for (int i = 0; i < packetCount; ++i) {
			int size = 0;
			int part;
			do {
				part = Buffer.readUbyteStatic(buffer, 1458974663);
				size += part;
			} while (part >= 255);
			byte[] packet = new byte[size];
			Buffer.readBytesStatic(buffer, packet, 0, size, 222444006);
			stream.packets[i] = packet;
		}
	}

	/**
	 * Same flow as loadStream: a null result means either the setup or this file is not yet
	 * available, and the file has been requested in the first case.
	 */
	static VorbisStream loadStreamSecondary(ArchiveLoader loader, int group, int file) {
		if (!ensureSetupLoaded(loader)) {
			ArchiveLoader.requestFile(loader, group, file, (byte) -104);
			return null;
		}
		byte[] data = ArchiveLoader.getFile(loader, group, file, 409847397);
		if (data == null) {
			return null;
		}
		return new VorbisStream(data);
	}

	/**
	 * Same flow as loadStream; a non-null result holds a parsed header ready for reading samples.
	 */
	static VorbisStream loadStreamTertiary(ArchiveLoader loader, int group, int file) {
		if (!ensureSetupLoaded(loader)) {
			ArchiveLoader.requestFile(loader, group, file, (byte) -79);
			return null;
		}
		byte[] data = ArchiveLoader.getFile(loader, group, file, 409847397);
		if (data == null) {
			return null;
		}
		return new VorbisStream(data);
	}

	/**
	 * Same decode loop as readSamples; trimming at totalSamples and the per-sample scaling and
	 * bounding match it.
	 */
	RawSound readSamplesShort(int[] remaining) {
		if (remaining != null && remaining[0] <= 0) {
			return null;
		} else {
			if (this.pcmBuffer == null) {
				this.previousBlockSize = 0;
				this.overlapBuffer = new float[longBlockSize];
				this.pcmBuffer = new short[this.totalSamples];
				this.pcmPosition = 0;
				this.packetIndex = 0;
			}
			while (this.packetIndex < this.packets.length) {
				if (remaining != null && remaining[0] <= 0) {
					return null;
				}
				float[] samples = decodePacketOf(this, this.packetIndex);
				if (samples != null) {
					int position = this.pcmPosition;
					int length = samples.length;
					if (length > this.totalSamples - position) {
						length = this.totalSamples - position;
					}
					for (int i = 0; i < length; ++i) {
						this.pcmBuffer[position++] = (short) MathUtil.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), (byte) -5);
					}
					if (remaining != null) {
						remaining[0] -= position - this.pcmPosition;
					}
					this.pcmPosition = position;
				}
				this.packetIndex++;
			}
			this.overlapBuffer = null;
			short[] pcm = this.pcmBuffer;
			this.pcmBuffer = null;
			return new RawSound(this.sampleRate, pcm, this.loopStart, this.loopEnd, this.looping, false);
		}
	}

	/**
	 * Reads the header into this instance, replacing packets; it does not reset packetIndex or
	 * pcmBuffer, so calling it during a read would mix old progress with new packets.
	 */
	void readHeader(byte[] data) {
		Buffer buffer = new Buffer(data);
		sampleRate = buffer.readUbyte(-1434083280);
		totalSamples = buffer.readUbyte(-793455220);
		loopStart = buffer.readUbyte(-1240563204);
		loopEnd = buffer.readUbyte(-1458332092);
		if (loopEnd < 0) {
			loopEnd = ~loopEnd;
			looping = true;
		}
		int packetCount = buffer.readUbyte(-1608924322);
		packets = new byte[packetCount][];
		// Sizes use the same 255-continued byte runs as populateHeader, and each packet's bytes
		// follow its size directly.
		for (int i = 0; i < packetCount; ++i) {
			int size = 0;
			int part;
			do {
				part = Buffer.readUbyteStatic(buffer, 1458974663);
				size += part;
			} while (part >= 255);
			byte[] packet = new byte[size];
			Buffer.readBytesStatic(buffer, packet, 0, size, 1716009545);
			packets[i] = packet;
		}
	}

	/**
	 * Decodes one packet with the same steps and state updates as decodePacket; packets must still
	 * be decoded in order because overlapBuffer and previousBlockSize carry over.
	 */
	float[] decodePacketAlt(int packet) {
		BitReader reader = new BitReader();
		BitReader.attachBuffer(reader, packets[packet], 0, 1568329640);
		windowBuffer = new float[longBlockSize];
		// packet type bit
		reader.readBit(1237177967);
		int mode = reader.readUnsignedLongInt(MathUtil.floorLog2(modeMappings.length - 1, (byte) 18), -1542664273);
		boolean longWindow = modeIsLong[mode];
		int blockSize = longWindow ? longBlockSize : shortBlockSize;
		int previousFlag = 0;
		int nextFlag = 0;
		if (longWindow) {
			previousFlag = reader.readBit(-613013318) != 0 ? 1 : 0;
			nextFlag = reader.readBit(-422752922) != 0 ? 1 : 0;
		}
		int halfBlock = blockSize >> 1;
		int leftEnd;
		int leftStart;
		int leftHalf;
		// Same left-slope choice as decodePacket: a long block without the previous flag narrows
		// its left slope to the short size.
		if (longWindow && previousFlag == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftHalf = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfBlock;
			leftHalf = blockSize >> 1;
		}
		int rightEnd;
		int rightStart;
		int rightHalf;
		if (longWindow && nextFlag == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightHalf = shortBlockSize >> 1;
		} else {
			rightStart = halfBlock;
			rightEnd = blockSize;
			rightHalf = blockSize >> 1;
		}
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int submap = mapping.groupCount;
		int floorIndex = mapping.bandStarts[submap];
		PlayerState floorData = VorbisFloor.decode(residues[floorIndex], reader, floors);
		boolean noResidue = !floorData.isReady(1281804374);
		for (int i = 0; i < mapping.channelCount; i++) {
			residueDecoders[mapping.bandWidths[i]].decode(windowBuffer, blockSize >> 1, noResidue, reader, floors);
		}
		// Floor application happens only for a ready floor; otherwise the upper half is zeroed
		// below and only the saved overlap reaches output.
		if (floorData.isReady(1281804374)) {
			int submapCheck = mapping.groupCount;
			int floorCheck = mapping.bandStarts[submapCheck];
			floorData.resampleGuarded(windowBuffer, blockSize >> 1, 757622334);
		}
		if (!floorData.isReady(1281804374)) {
			for (int i = blockSize >> 1; i < blockSize; i++) {
				windowBuffer[i] = 0.0F;
			}
		} else {
			int half = blockSize >> 1;
			int quarter = blockSize >> 2;
			int eighth = blockSize >> 3;
			float[] buffer = windowBuffer;
			for (int i = 0; i < half; i++) {
				buffer[i] *= 0.5F;
			}
			for (int i = half; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] twiddle = longWindow ? longTwiddleCos : shortTwiddleCos;
			float[] rotation = longWindow ? longTwiddleSin : shortTwiddleSin;
			float[] slope = longWindow ? longSlopeTable : shortSlopeTable;
			int[] bitReverse = longWindow ? longBitReverse : shortBitReverse;
			for (int i = 0; i < quarter; i++) {
				float a = buffer[4 * i] - buffer[blockSize - 4 * i - 1];
				float b = buffer[4 * i + 2] - buffer[blockSize - 4 * i - 3];
				float cos = twiddle[2 * i];
				float sin = twiddle[2 * i + 1];
				buffer[blockSize - 4 * i - 1] = a * cos - b * sin;
				buffer[blockSize - 4 * i - 3] = a * sin + b * cos;
			}
			for (int i = 0; i < eighth; i++) {
				float a = buffer[half + 3 + 4 * i];
				float b = buffer[half + 1 + 4 * i];
				float c = buffer[4 * i + 3];
				float d = buffer[4 * i + 1];
				buffer[half + 3 + 4 * i] = a + c;
				buffer[half + 1 + 4 * i] = b + d;
				float cos = twiddle[half - 4 - 4 * i];
				float sin = twiddle[half - 3 - 4 * i];
				buffer[4 * i + 3] = (a - c) * cos - (b - d) * sin;
				buffer[4 * i + 1] = (b - d) * cos + (a - c) * sin;
			}
			int log2 = MathUtil.floorLog2(blockSize - 1, (byte) 31);
			// Same stage loop as decodePacket; the twiddle stride doubles each stage while the
			// spans halve.
			for (int stage = 0; stage < log2 - 3; stage++) {
				int span = blockSize >> stage + 2;
				int step = 8 << stage;
				for (int group = 0; group < 2 << stage; group++) {
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					for (int k = 0; k < blockSize >> stage + 4; k++) {
						int offset = 4 * k;
						float a = buffer[upper - 1 - offset];
						float b = buffer[upper - 3 - offset];
						float c = buffer[lower - 1 - offset];
						float d = buffer[lower - 3 - offset];
						buffer[upper - 1 - offset] = a + c;
						buffer[upper - 3 - offset] = b + d;
						float cos = twiddle[k * step];
						float sin = twiddle[k * step + 1];
						buffer[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						buffer[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			for (int i = 1; i < eighth - 1; i++) {
				int j = bitReverse[i];
				if (i < j) {
					int from = 8 * i;
					int to = 8 * j;
					float tmp = buffer[from + 1];
					buffer[from + 1] = buffer[to + 1];
					buffer[to + 1] = tmp;
					tmp = buffer[from + 3];
					buffer[from + 3] = buffer[to + 3];
					buffer[to + 3] = tmp;
					tmp = buffer[from + 5];
					buffer[from + 5] = buffer[to + 5];
					buffer[to + 5] = tmp;
					tmp = buffer[from + 7];
					buffer[from + 7] = buffer[to + 7];
					buffer[to + 7] = tmp;
				}
			}
			for (int i = 0; i < half; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			for (int i = 0; i < eighth; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - quarter - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - quarter - 2 - 2 * i] = buffer[4 * i + 3];
			}
			for (int i = 0; i < eighth; i++) {
				float cos = slope[2 * i];
				float sin = slope[2 * i + 1];
				float a = buffer[half + 2 * i];
				float b = buffer[half + 2 * i + 1];
				float c = buffer[blockSize - 2 - 2 * i];
				float d = buffer[blockSize - 1 - 2 * i];
				float e = sin * (a - c) + cos * (b + d);
				buffer[half + 2 * i] = (a + c + e) * 0.5F;
				buffer[blockSize - 2 - 2 * i] = (a + c - e) * 0.5F;
				float g = sin * (b + d) - cos * (a - c);
				buffer[half + 2 * i + 1] = (b - d + g) * 0.5F;
				buffer[blockSize - 1 - 2 * i] = (-b + d + g) * 0.5F;
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[2 * i + half] * rotation[2 * i] + buffer[2 * i + 1 + half] * rotation[2 * i + 1];
				buffer[half - 1 - i] = buffer[2 * i + half] * rotation[2 * i + 1] - buffer[2 * i + 1 + half] * rotation[2 * i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[blockSize - quarter + i] = -buffer[i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[quarter + i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[quarter + i] = -buffer[quarter - i - 1];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[half + i] = buffer[blockSize - i - 1];
			}
			for (int i = leftStart; i < leftEnd; i++) {
				float s = (float) Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * 3.141592653589793D);
				windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
			for (int i = rightStart; i < rightEnd; i++) {
				float s = (float) Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
		}
		// Output length and overlap-add follow decodePacket; e.g. two long blocks with both flags
		// set give 1024 samples, all 1024 tail samples plus this block's first 1024.
		float[] output = null;
		if (previousBlockSize > 0) {
			output = new float[previousBlockSize + blockSize >> 2];
			if (!previousShortWindow) {
				for (int i = 0; i < overlapLength; i++) {
					int index = (previousBlockSize >> 1) + i;
					output[i] += this.overlapBuffer[index];
				}
			}
			if (floorData.isReady(1281804374)) {
				for (int i = leftStart; i < blockSize >> 1; i++) {
					output[output.length - (blockSize >> 1) + i] += windowBuffer[i];
				}
			}
		}
		float[] previous = this.overlapBuffer;
		this.overlapBuffer = windowBuffer;
		windowBuffer = previous;
		previousBlockSize = blockSize;
		overlapLength = rightEnd - (blockSize >> 1);
		previousShortWindow = !floorData.isReady(1281804374);
		return output;
	}

	/**
	 * Works like decodePacket on the given stream's fields, and is the decoder every readSamples
	 * variant calls. Besides the returned samples, it leaves the stream's overlapBuffer,
	 * previousBlockSize, overlapLength and previousShortWindow set for the next packet.
	 */
	public static float[] decodePacketOf(VorbisStream stream, int packet) {
		if (stream == null) {
			return stream.decodePacketRaw(packet);
		}
		BitReader reader = new BitReader();
		BitReader.attachBuffer(reader, stream.packets[packet], 0, 1531318560);
		// Written through the stream argument, so the residue decoders and the transform below
		// fill this stream's own scratch block.
		stream.windowBuffer = new float[longBlockSize];
		// packet type bit
		reader.readBit(-809829737);
		int mode = reader.readUnsignedLongInt(MathUtil.floorLog2(modeMappings.length - 1, (byte) 86), -1542664273);
		boolean longWindow = modeIsLong[mode];
		int blockSize = longWindow ? longBlockSize : shortBlockSize;
		int previousFlag = 0;
		int nextFlag = 0;
		if (longWindow) {
			previousFlag = reader.readBit(904779893) != 0 ? 1 : 0;
			nextFlag = reader.readBit(-1081894558) != 0 ? 1 : 0;
		}
		int halfBlock = blockSize >> 1;
		int leftStart;
		int leftEnd;
		int leftHalf;
		if (longWindow && previousFlag == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftHalf = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfBlock;
			leftHalf = blockSize >> 1;
		}
		int rightStart;
		int rightEnd;
		int rightHalf;
		// Example for sizes 256 and 2048: a long block with nextFlag 0 has rightStart 1472,
		// rightEnd 1600 and rightHalf 128, so overlapLength becomes 576.
		if (longWindow && nextFlag == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightHalf = shortBlockSize >> 1;
		} else {
			rightStart = halfBlock;
			rightEnd = blockSize;
			rightHalf = blockSize >> 1;
		}
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int submap = mapping.groupCount;
		int floorIndex = mapping.bandStarts[submap];
		PlayerState floorData = VorbisFloor.decode(residues[floorIndex], reader, floors);
		boolean noResidue = !floorData.isReady(1281804374);
		for (int i = 0; i < mapping.channelCount; i++) {
			residueDecoders[mapping.bandWidths[i]].decode(stream.windowBuffer, blockSize >> 1, noResidue, reader, floors);
		}
		if (floorData.isReady(1281804374)) {
			int submapCheck = mapping.groupCount;
			int floorCheck = mapping.bandStarts[submapCheck];
			floorData.resampleGuarded(stream.windowBuffer, blockSize >> 1, 2103114689);
		}
		// Floor not ready: the transform and window are skipped; the block stays saved so later
		// state updates still happen.
		if (!floorData.isReady(1281804374)) {
			for (int i = blockSize >> 1; i < blockSize; i++) {
				stream.windowBuffer[i] = 0.0F;
			}
		} else {
			int half = blockSize >> 1;
			int quarter = blockSize >> 2;
			int eighth = blockSize >> 3;
			float[] buffer = stream.windowBuffer;
			for (int i = 0; i < half; i++) {
				buffer[i] *= 0.5F;
			}
			for (int i = half; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] twiddle = longWindow ? longTwiddleCos : shortTwiddleCos;
			float[] rotation = longWindow ? longTwiddleSin : shortTwiddleSin;
			float[] slope = longWindow ? longSlopeTable : shortSlopeTable;
			int[] bitReverse = longWindow ? longBitReverse : shortBitReverse;
			for (int i = 0; i < quarter; i++) {
				float a = buffer[4 * i] - buffer[blockSize - 4 * i - 1];
				float b = buffer[4 * i + 2] - buffer[blockSize - 4 * i - 3];
				float cos = twiddle[2 * i];
				float sin = twiddle[2 * i + 1];
				buffer[blockSize - 4 * i - 1] = a * cos - b * sin;
				buffer[blockSize - 4 * i - 3] = a * sin + b * cos;
			}
			for (int i = 0; i < eighth; i++) {
				float a = buffer[half + 3 + 4 * i];
				float b = buffer[half + 1 + 4 * i];
				float c = buffer[4 * i + 3];
				float d = buffer[4 * i + 1];
				buffer[half + 3 + 4 * i] = a + c;
				buffer[half + 1 + 4 * i] = b + d;
				float cos = twiddle[half - 4 - 4 * i];
				float sin = twiddle[half - 3 - 4 * i];
				buffer[4 * i + 3] = (a - c) * cos - (b - d) * sin;
				buffer[4 * i + 1] = (b - d) * cos + (a - c) * sin;
			}
			int log2 = MathUtil.floorLog2(blockSize - 1, (byte) 3);
			for (int stage = 0; stage < log2 - 3; stage++) {
				int span = blockSize >> stage + 2;
				int step = 8 << stage;
				for (int group = 0; group < 2 << stage; group++) {
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					for (int k = 0; k < blockSize >> stage + 4; k++) {
						int offset = 4 * k;
						float a = buffer[upper - 1 - offset];
						float b = buffer[upper - 3 - offset];
						float c = buffer[lower - 1 - offset];
						float d = buffer[lower - 3 - offset];
						buffer[upper - 1 - offset] = a + c;
						buffer[upper - 3 - offset] = b + d;
						float cos = twiddle[k * step];
						float sin = twiddle[k * step + 1];
						buffer[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						buffer[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			// Swaps the odd slots of each group of eight with the bit-reversed group; checking i <
			// j keeps each pair from being swapped back.
			for (int i = 1; i < eighth - 1; i++) {
				int j = bitReverse[i];
				if (i < j) {
					int from = 8 * i;
					int to = 8 * j;
					float tmp = buffer[from + 1];
					buffer[from + 1] = buffer[to + 1];
					buffer[to + 1] = tmp;
					tmp = buffer[from + 3];
					buffer[from + 3] = buffer[to + 3];
					buffer[to + 3] = tmp;
					tmp = buffer[from + 5];
					buffer[from + 5] = buffer[to + 5];
					buffer[to + 5] = tmp;
					tmp = buffer[from + 7];
					buffer[from + 7] = buffer[to + 7];
					buffer[to + 7] = tmp;
				}
			}
			for (int i = 0; i < half; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			for (int i = 0; i < eighth; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - quarter - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - quarter - 2 - 2 * i] = buffer[4 * i + 3];
			}
			for (int i = 0; i < eighth; i++) {
				float cos = slope[2 * i];
				float sin = slope[2 * i + 1];
				float a = buffer[half + 2 * i];
				float b = buffer[half + 2 * i + 1];
				float c = buffer[blockSize - 2 - 2 * i];
				float d = buffer[blockSize - 1 - 2 * i];
				float e = sin * (a - c) + cos * (b + d);
				buffer[half + 2 * i] = (a + c + e) * 0.5F;
				buffer[blockSize - 2 - 2 * i] = (a + c - e) * 0.5F;
				float g = sin * (b + d) - cos * (a - c);
				buffer[half + 2 * i + 1] = (b - d + g) * 0.5F;
				buffer[blockSize - 1 - 2 * i] = (-b + d + g) * 0.5F;
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[2 * i + half] * rotation[2 * i] + buffer[2 * i + 1 + half] * rotation[2 * i + 1];
				buffer[half - 1 - i] = buffer[2 * i + half] * rotation[2 * i + 1] - buffer[2 * i + 1 + half] * rotation[2 * i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[blockSize - quarter + i] = -buffer[i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[quarter + i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[quarter + i] = -buffer[quarter - i - 1];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[half + i] = buffer[blockSize - i - 1];
			}
			for (int i = leftStart; i < leftEnd; i++) {
				float s = (float) Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * 3.141592653589793D);
				stream.windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
			for (int i = rightStart; i < rightEnd; i++) {
				float s = (float) Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				stream.windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
		}
		float[] output = null;
		if (stream.previousBlockSize > 0) {
			// Example of a long block after a short one: (256 + 2048) >> 2 = 576, the short tail
			// of 128 fills output 0 to 127, and this block's indices 448 to 1023 fill output 0 to
			// 575.
			output = new float[stream.previousBlockSize + blockSize >> 2];
			if (!stream.previousShortWindow) {
				for (int i = 0; i < stream.overlapLength; i++) {
					int index = (stream.previousBlockSize >> 1) + i;
					output[i] += stream.overlapBuffer[index];
				}
			}
			if (floorData.isReady(1281804374)) {
				for (int i = leftStart; i < blockSize >> 1; i++) {
					output[output.length - (blockSize >> 1) + i] += stream.windowBuffer[i];
				}
			}
		}
		// Swapping rather than copying keeps this block for the next call without allocating; the
		// stream's windowBuffer is replaced at the next call's start.
		float[] previous = stream.overlapBuffer;
		stream.overlapBuffer = stream.windowBuffer;
		stream.windowBuffer = previous;
		stream.previousBlockSize = blockSize;
		stream.overlapLength = rightEnd - (blockSize >> 1);
		stream.previousShortWindow = !floorData.isReady(1281804374);
		return output;
	}

	/**
	 * Same once-only check as ensureSetupLoaded: it fetches group 0, file 0 and parses it with
	 * readSetup only while setupLoaded is false.
	 */
	static boolean ensureSetupAlt(ArchiveLoader loader) {
		if (!setupLoaded) {
			byte[] data = ArchiveLoader.getFile(loader, 0, 0, 409847397);
			if (data == null) {
				return false;
			}
			readSetup(data);
			setupLoaded = true;
		}
		return true;
	}

	/**
	 * Same decode steps as decodePacketOf on the given stream; its result and the stream state it
	 * leaves behind match that method's.
	 */
	public static float[] decodePacketAt(VorbisStream stream, int packet) {
		if (stream == null) {
			return stream.decodePacketRaw(packet);
		}
		BitReader reader = new BitReader();
		BitReader.attachBuffer(reader, stream.packets[packet], 0, 2017097002);
		stream.windowBuffer = new float[longBlockSize];
		// packet type bit
		reader.readBit(-1330130588);
		int mode = reader.readUnsignedLongInt(MathUtil.floorLog2(modeMappings.length - 1, (byte) 88), -1542664273);
		boolean longWindow = modeIsLong[mode];
		int blockSize = longWindow ? longBlockSize : shortBlockSize;
		int previousFlag = 0;
		int nextFlag = 0;
		if (longWindow) {
			previousFlag = reader.readBit(-1361436245) != 0 ? 1 : 0;
			nextFlag = reader.readBit(1681643976) != 0 ? 1 : 0;
		}
		int halfBlock = blockSize >> 1;
		int leftStart;
		int leftHalf;
		int leftEnd;
		if (longWindow && previousFlag == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftHalf = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfBlock;
			leftHalf = blockSize >> 1;
		}
		int rightStart;
		int rightHalf;
		int rightEnd;
		if (longWindow && nextFlag == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightHalf = shortBlockSize >> 1;
		} else {
			rightStart = halfBlock;
			rightEnd = blockSize;
			rightHalf = blockSize >> 1;
		}
		// The mode read above selects the mapping; groupCount then indexes bandStarts to pick the
		// floor decoder for this packet.
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int submap = mapping.groupCount;
		int floorIndex = mapping.bandStarts[submap];
		PlayerState floorData = VorbisFloor.decode(residues[floorIndex], reader, floors);
		boolean noResidue = !floorData.isReady(1281804374);
		for (int i = 0; i < mapping.channelCount; i++) {
			residueDecoders[mapping.bandWidths[i]].decode(stream.windowBuffer, blockSize >> 1, noResidue, reader, floors);
		}
		if (floorData.isReady(1281804374)) {
			int submapCheck = mapping.groupCount;
			int floorCheck = mapping.bandStarts[submapCheck];
			floorData.resampleGuarded(stream.windowBuffer, blockSize >> 1, 1404556926);
		}
		if (!floorData.isReady(1281804374)) {
			for (int i = blockSize >> 1; i < blockSize; i++) {
				stream.windowBuffer[i] = 0.0F;
			}
		} else {
			int half = blockSize >> 1;
			int quarter = blockSize >> 2;
			int eighth = blockSize >> 3;
			float[] buffer = stream.windowBuffer;
			for (int i = 0; i < half; i++) {
				buffer[i] *= 0.5F;
			}
			for (int i = half; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] twiddle = longWindow ? longTwiddleCos : shortTwiddleCos;
			float[] rotation = longWindow ? longTwiddleSin : shortTwiddleSin;
			float[] slope = longWindow ? longSlopeTable : shortSlopeTable;
			int[] bitReverse = longWindow ? longBitReverse : shortBitReverse;
			for (int i = 0; i < quarter; i++) {
				float a = buffer[4 * i] - buffer[blockSize - 4 * i - 1];
				float b = buffer[4 * i + 2] - buffer[blockSize - 4 * i - 3];
				float cos = twiddle[2 * i];
				float sin = twiddle[2 * i + 1];
				buffer[blockSize - 4 * i - 1] = a * cos - b * sin;
				buffer[blockSize - 4 * i - 3] = a * sin + b * cos;
			}
			for (int i = 0; i < eighth; i++) {
				float a = buffer[half + 3 + 4 * i];
				float b = buffer[half + 1 + 4 * i];
				float c = buffer[4 * i + 3];
				float d = buffer[4 * i + 1];
				buffer[half + 3 + 4 * i] = a + c;
				buffer[half + 1 + 4 * i] = b + d;
				float cos = twiddle[half - 4 - 4 * i];
				float sin = twiddle[half - 3 - 4 * i];
				buffer[4 * i + 3] = (a - c) * cos - (b - d) * sin;
				buffer[4 * i + 1] = (b - d) * cos + (a - c) * sin;
			}
			int log2 = MathUtil.floorLog2(blockSize - 1, (byte) 91);
			for (int stage = 0; stage < log2 - 3; stage++) {
				int span = blockSize >> stage + 2;
				int step = 8 << stage;
				for (int group = 0; group < 2 << stage; group++) {
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					for (int k = 0; k < blockSize >> stage + 4; k++) {
						int offset = 4 * k;
						float a = buffer[upper - 1 - offset];
						float b = buffer[upper - 3 - offset];
						float c = buffer[lower - 1 - offset];
						float d = buffer[lower - 3 - offset];
						buffer[upper - 1 - offset] = a + c;
						buffer[upper - 3 - offset] = b + d;
						float cos = twiddle[k * step];
						float sin = twiddle[k * step + 1];
						buffer[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						buffer[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			for (int i = 1; i < eighth - 1; i++) {
				int j = bitReverse[i];
				if (i < j) {
					int from = 8 * i;
					int to = 8 * j;
					float tmp = buffer[from + 1];
					buffer[from + 1] = buffer[to + 1];
					buffer[to + 1] = tmp;
					tmp = buffer[from + 3];
					buffer[from + 3] = buffer[to + 3];
					buffer[to + 3] = tmp;
					tmp = buffer[from + 5];
					buffer[from + 5] = buffer[to + 5];
					buffer[to + 5] = tmp;
					tmp = buffer[from + 7];
					buffer[from + 7] = buffer[to + 7];
					buffer[to + 7] = tmp;
				}
			}
			for (int i = 0; i < half; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			for (int i = 0; i < eighth; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - quarter - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - quarter - 2 - 2 * i] = buffer[4 * i + 3];
			}
			for (int i = 0; i < eighth; i++) {
				float cos = slope[2 * i];
				float sin = slope[2 * i + 1];
				float a = buffer[half + 2 * i];
				float b = buffer[half + 2 * i + 1];
				float c = buffer[blockSize - 2 - 2 * i];
				float d = buffer[blockSize - 1 - 2 * i];
				float e = sin * (a - c) + cos * (b + d);
				buffer[half + 2 * i] = (a + c + e) * 0.5F;
				buffer[blockSize - 2 - 2 * i] = (a + c - e) * 0.5F;
				float g = sin * (b + d) - cos * (a - c);
				buffer[half + 2 * i + 1] = (b - d + g) * 0.5F;
				buffer[blockSize - 1 - 2 * i] = (-b + d + g) * 0.5F;
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[2 * i + half] * rotation[2 * i] + buffer[2 * i + 1 + half] * rotation[2 * i + 1];
				buffer[half - 1 - i] = buffer[2 * i + half] * rotation[2 * i + 1] - buffer[2 * i + 1 + half] * rotation[2 * i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[blockSize - quarter + i] = -buffer[i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[quarter + i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[quarter + i] = -buffer[quarter - i - 1];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[half + i] = buffer[blockSize - i - 1];
			}
			for (int i = leftStart; i < leftEnd; i++) {
				float s = (float) Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * 3.141592653589793D);
				stream.windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
			for (int i = rightStart; i < rightEnd; i++) {
				float s = (float) Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				stream.windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
		}
		// Null while previousBlockSize is zero, i.e. for the first packet after a reset; later
		// packets get the span between the two block centres.
		float[] output = null;
		if (stream.previousBlockSize > 0) {
			output = new float[stream.previousBlockSize + blockSize >> 2];
			if (!stream.previousShortWindow) {
				for (int i = 0; i < stream.overlapLength; i++) {
					int index = (stream.previousBlockSize >> 1) + i;
					output[i] += stream.overlapBuffer[index];
				}
			}
			if (floorData.isReady(1281804374)) {
				for (int i = leftStart; i < blockSize >> 1; i++) {
					output[output.length - (blockSize >> 1) + i] += stream.windowBuffer[i];
				}
			}
		}
		float[] previous = stream.overlapBuffer;
		stream.overlapBuffer = stream.windowBuffer;
		stream.windowBuffer = previous;
		stream.previousBlockSize = blockSize;
		stream.overlapLength = rightEnd - (blockSize >> 1);
		stream.previousShortWindow = !floorData.isReady(1281804374);
		return output;
	}

	/**
	 * Same budgeted loop as readSamples; on completion it returns a RawSound with sample rate and
	 * loop points, and frees the buffers so the next call restarts.
	 */
	RawSound readSamplesFull(int[] remaining) {
		if (remaining != null && remaining[0] <= 0) {
			return null;
		} else {
			if (this.pcmBuffer == null) {
				this.previousBlockSize = 0;
				this.overlapBuffer = new float[longBlockSize];
				this.pcmBuffer = new short[this.totalSamples];
				this.pcmPosition = 0;
				this.packetIndex = 0;
			}
			while (this.packetIndex < this.packets.length) {
				if (remaining != null && remaining[0] <= 0) {
					return null;
				}
				float[] samples = decodePacketOf(this, this.packetIndex);
				if (samples != null) {
					int position = this.pcmPosition;
					int length = samples.length;
					if (length > this.totalSamples - position) {
						length = this.totalSamples - position;
					}
					for (int i = 0; i < length; ++i) {
						this.pcmBuffer[position++] = (short) MathUtil.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), (byte) 35);
					}
					if (remaining != null) {
						remaining[0] -= position - this.pcmPosition;
					}
					this.pcmPosition = position;
				}
				this.packetIndex++;
			}
			this.overlapBuffer = null;
			short[] pcm = this.pcmBuffer;
			this.pcmBuffer = null;
			return new RawSound(this.sampleRate, pcm, this.loopStart, this.loopEnd, this.looping, false);
		}
	}

	/**
	 * Same budgeted loop as readSamples, decoding through decodePacketOf and scaling each float by
	 * 32768 before bounding.
	 */
	RawSound readSamplesLoud(int[] remaining) {
		if (remaining != null && remaining[0] <= 0) {
			return null;
		} else {
			if (this.pcmBuffer == null) {
				this.previousBlockSize = 0;
				this.overlapBuffer = new float[longBlockSize];
				this.pcmBuffer = new short[this.totalSamples];
				this.pcmPosition = 0;
				this.packetIndex = 0;
			}
			while (this.packetIndex < this.packets.length) {
				if (remaining != null && remaining[0] <= 0) {
					return null;
				}
				float[] samples = decodePacketOf(this, this.packetIndex);
				if (samples != null) {
					int position = this.pcmPosition;
					int length = samples.length;
					if (length > this.totalSamples - position) {
						length = this.totalSamples - position;
					}
					for (int i = 0; i < length; ++i) {
						this.pcmBuffer[position++] = (short) MathUtil.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), (byte) 25);
					}
					if (remaining != null) {
						remaining[0] -= position - this.pcmPosition;
					}
					this.pcmPosition = position;
				}
				this.packetIndex++;
			}
			this.overlapBuffer = null;
			short[] pcm = this.pcmBuffer;
			this.pcmBuffer = null;
			return new RawSound(this.sampleRate, pcm, this.loopStart, this.loopEnd, this.looping, false);
		}
	}

	/**
	 * Header reader the constructor uses; it fills sample rate, length, loop points and packets in
	 * that fixed order.
	 */
	void readHeaderAlt(byte[] data) {
		Buffer buffer = new Buffer(data);
		sampleRate = buffer.readUbyte(-2002624473);
		totalSamples = buffer.readUbyte(-1574390270);
		loopStart = buffer.readUbyte(-825248855);
		loopEnd = buffer.readUbyte(-568380898);
		if (loopEnd < 0) {
			loopEnd = ~loopEnd;
			looping = true;
		}
		// Packet count comes before the size-prefixed packets, and each packet's bytes are copied
		// into their own array.
		int packetCount = buffer.readUbyte(-1192995737);
		packets = new byte[packetCount][];
		for (int i = 0; i < packetCount; ++i) {
			int size = 0;
			int part;
			do {
				part = Buffer.readUbyteStatic(buffer, 1458974663);
				size += part;
			} while (part >= 255);
			byte[] packet = new byte[size];
			Buffer.readBytesStatic(buffer, packet, 0, size, 1346690106);
			packets[i] = packet;
		}
	}

	/**
	 * Used by the loaders; a false result leaves setupLoaded clear so the next call tries the
	 * archive again.
	 */
	static boolean ensureSetupLoaded(ArchiveLoader loader) {
		if (!setupLoaded) {
			byte[] data = ArchiveLoader.getFile(loader, 0, 0, 409847397);
			if (data == null) {
				return false;
			}
			readSetup(data);
			setupLoaded = true;
		}
		return true;
	}

	/**
	 * Reads the same fields as readHeader in the same order but through other Buffer reads, so it
	 * expects a different byte layout for the five leading fields; packet sizes use the same
	 * 255-continued byte runs.
	 */
	void readHeaderLegacy(byte[] data) {
		Buffer buffer = new Buffer(data);
		sampleRate = buffer.readSmartShortSigned(-434756044);
		totalSamples = buffer.readUbyteComplement(-1857914825);
		loopStart = buffer.readIntSwapped(-969740034);
		loopEnd = buffer.readShortOffsetUnsigned(-1395343230);
		if (loopEnd < 0) {
			loopEnd = ~loopEnd;
			looping = true;
		}
		int packetCount = buffer.readShortSigned(-1655077203);
		packets = new byte[packetCount][];
		for (int i = 0; i < packetCount; ++i) {
			int size = 0;
			int part;
			do {
				part = Buffer.readUbyteStatic(buffer, 1458974663);
				size += part;
			} while (part >= 255);
			byte[] packet = new byte[size];
			Buffer.readBytesStatic(buffer, packet, 0, size, 222444006);
			packets[i] = packet;
		}
	}

	/**
	 * Decodes one packet like decodePacket on this instance; the first bit is read through
	 * readBitChecked instead of readBit, and the later steps and state updates match.
	 */
	float[] decodePacketRaw(int packet) {
		BitReader reader = new BitReader();
		BitReader.attachBuffer(reader, packets[packet], 0, 2017097002);
		windowBuffer = new float[longBlockSize];
		reader.readBitChecked(-1330130588);
		int mode = reader.readUnsignedLongInt(MathUtil.floorLog2(modeMappings.length - 1, (byte) 88), -1542664273);
		boolean longWindow = modeIsLong[mode];
		int blockSize = longWindow ? longBlockSize : shortBlockSize;
		int previousFlag = 0;
		int nextFlag = 0;
		if (longWindow) {
			previousFlag = reader.readBit(-1361436245) != 0 ? 1 : 0;
			nextFlag = reader.readBit(1681643976) != 0 ? 1 : 0;
		}
		int halfBlock = blockSize >> 1;
		int leftStart;
		int leftHalf;
		int leftEnd;
		if (longWindow && previousFlag == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftHalf = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfBlock;
			leftHalf = blockSize >> 1;
		}
		int rightStart;
		int rightHalf;
		int rightEnd;
		if (longWindow && nextFlag == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightHalf = shortBlockSize >> 1;
		} else {
			rightStart = halfBlock;
			rightEnd = blockSize;
			rightHalf = blockSize >> 1;
		}
		// Mapping and floor selection match decodePacket: modeMappings picks the mapping, and
		// bandStarts indexed by groupCount picks the `residues` entry.
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int submap = mapping.groupCount;
		int floorIndex = mapping.bandStarts[submap];
		PlayerState floorData = VorbisFloor.decode(residues[floorIndex], reader, floors);
		boolean noResidue = !floorData.isReady(1281804374);
		for (int i = 0; i < mapping.channelCount; i++) {
			residueDecoders[mapping.bandWidths[i]].decode(windowBuffer, blockSize >> 1, noResidue, reader, floors);
		}
		if (floorData.isReady(1281804374)) {
			int submapCheck = mapping.groupCount;
			int floorCheck = mapping.bandStarts[submapCheck];
			floorData.resampleGuarded(windowBuffer, blockSize >> 1, 1404556926);
		}
		if (!floorData.isReady(1281804374)) {
			for (int i = blockSize >> 1; i < blockSize; i++) {
				windowBuffer[i] = 0.0F;
			}
		} else {
			int half = blockSize >> 1;
			int quarter = blockSize >> 2;
			int eighth = blockSize >> 3;
			float[] buffer = windowBuffer;
			for (int i = 0; i < half; i++) {
				buffer[i] *= 0.5F;
			}
			for (int i = half; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] twiddle = longWindow ? longTwiddleCos : shortTwiddleCos;
			float[] rotation = longWindow ? longTwiddleSin : shortTwiddleSin;
			float[] slope = longWindow ? longSlopeTable : shortSlopeTable;
			int[] bitReverse = longWindow ? longBitReverse : shortBitReverse;
			for (int i = 0; i < quarter; i++) {
				float a = buffer[4 * i] - buffer[blockSize - 4 * i - 1];
				float b = buffer[4 * i + 2] - buffer[blockSize - 4 * i - 3];
				float cos = twiddle[2 * i];
				float sin = twiddle[2 * i + 1];
				buffer[blockSize - 4 * i - 1] = a * cos - b * sin;
				buffer[blockSize - 4 * i - 3] = a * sin + b * cos;
			}
			for (int i = 0; i < eighth; i++) {
				float a = buffer[half + 3 + 4 * i];
				float b = buffer[half + 1 + 4 * i];
				float c = buffer[4 * i + 3];
				float d = buffer[4 * i + 1];
				buffer[half + 3 + 4 * i] = a + c;
				buffer[half + 1 + 4 * i] = b + d;
				float cos = twiddle[half - 4 - 4 * i];
				float sin = twiddle[half - 3 - 4 * i];
				buffer[4 * i + 3] = (a - c) * cos - (b - d) * sin;
				buffer[4 * i + 1] = (b - d) * cos + (a - c) * sin;
			}
			int log2 = MathUtil.floorLog2(blockSize - 1, (byte) 91);
			for (int stage = 0; stage < log2 - 3; stage++) {
				int span = blockSize >> stage + 2;
				int step = 8 << stage;
				for (int group = 0; group < 2 << stage; group++) {
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					for (int k = 0; k < blockSize >> stage + 4; k++) {
						int offset = 4 * k;
						float a = buffer[upper - 1 - offset];
						float b = buffer[upper - 3 - offset];
						float c = buffer[lower - 1 - offset];
						float d = buffer[lower - 3 - offset];
						buffer[upper - 1 - offset] = a + c;
						buffer[upper - 3 - offset] = b + d;
						float cos = twiddle[k * step];
						float sin = twiddle[k * step + 1];
						buffer[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						buffer[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			for (int i = 1; i < eighth - 1; i++) {
				int j = bitReverse[i];
				if (i < j) {
					int from = 8 * i;
					int to = 8 * j;
					float tmp = buffer[from + 1];
					buffer[from + 1] = buffer[to + 1];
					buffer[to + 1] = tmp;
					tmp = buffer[from + 3];
					buffer[from + 3] = buffer[to + 3];
					buffer[to + 3] = tmp;
					tmp = buffer[from + 5];
					buffer[from + 5] = buffer[to + 5];
					buffer[to + 5] = tmp;
					tmp = buffer[from + 7];
					buffer[from + 7] = buffer[to + 7];
					buffer[to + 7] = tmp;
				}
			}
			for (int i = 0; i < half; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			for (int i = 0; i < eighth; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - quarter - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - quarter - 2 - 2 * i] = buffer[4 * i + 3];
			}
			for (int i = 0; i < eighth; i++) {
				float cos = slope[2 * i];
				float sin = slope[2 * i + 1];
				float a = buffer[half + 2 * i];
				float b = buffer[half + 2 * i + 1];
				float c = buffer[blockSize - 2 - 2 * i];
				float d = buffer[blockSize - 1 - 2 * i];
				float e = sin * (a - c) + cos * (b + d);
				buffer[half + 2 * i] = (a + c + e) * 0.5F;
				buffer[blockSize - 2 - 2 * i] = (a + c - e) * 0.5F;
				float g = sin * (b + d) - cos * (a - c);
				buffer[half + 2 * i + 1] = (b - d + g) * 0.5F;
				buffer[blockSize - 1 - 2 * i] = (-b + d + g) * 0.5F;
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[2 * i + half] * rotation[2 * i] + buffer[2 * i + 1 + half] * rotation[2 * i + 1];
				buffer[half - 1 - i] = buffer[2 * i + half] * rotation[2 * i + 1] - buffer[2 * i + 1 + half] * rotation[2 * i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[blockSize - quarter + i] = -buffer[i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[i] = buffer[quarter + i];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[quarter + i] = -buffer[quarter - i - 1];
			}
			for (int i = 0; i < quarter; i++) {
				buffer[half + i] = buffer[blockSize - i - 1];
			}
			for (int i = leftStart; i < leftEnd; i++) {
				float s = (float) Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * 3.141592653589793D);
				windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
			for (int i = rightStart; i < rightEnd; i++) {
				float s = (float) Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				windowBuffer[i] *= (float) Math.sin(1.5707963267948966D * s * s);
			}
		}
		float[] output = null;
		// Overlap-add matches decodePacket: the saved tail goes to the front of output and this
		// block's left part to the end, meeting where the slopes overlap.
		if (previousBlockSize > 0) {
			output = new float[previousBlockSize + blockSize >> 2];
			if (!previousShortWindow) {
				for (int i = 0; i < overlapLength; i++) {
					int index = (previousBlockSize >> 1) + i;
					output[i] += this.overlapBuffer[index];
				}
			}
			if (floorData.isReady(1281804374)) {
				for (int i = leftStart; i < blockSize >> 1; i++) {
					output[output.length - (blockSize >> 1) + i] += windowBuffer[i];
				}
			}
		}
		// State is handed on as in decodePacket, so the next packet overlaps with this block.
		float[] previous = this.overlapBuffer;
		this.overlapBuffer = windowBuffer;
		windowBuffer = previous;
		previousBlockSize = blockSize;
		overlapLength = rightEnd - (blockSize >> 1);
		previousShortWindow = !floorData.isReady(1281804374);
		return output;
	}
}
