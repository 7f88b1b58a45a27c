/*
 * Parses a frame map: a count, one group id per entry, and a variable-length list of ints per
 * entry, followed by an optional bone tree when bytes remain. Its groupIds are what
 * AnimationFrames consults while decoding a frame. Several accessors return the same stored bone
 * tree or count, and some wrap failures with an identifying tag. decodeFrom is separate: it turns
 * image bytes into a DecodeResult.
 */
package unnamed;

public class Skeleton extends BaseCodec {
	public static final int TYPE_BASIC = 1;

	public static final int TYPE_TEXTURED = 2;

	public static final int TYPE_ALL = 7;

	int count;

	static final int BASE_VALUE = 118;

	int[][] groupValues;

	BoneTree extraData;

	static final int SPEED_LIMIT = 60;

	int[] groupIds;

	public BoneTree currentExtraData() {
		return this.extraData;
	}

	/** The skeleton (bone tree) that goes with this frame map; null for a plain frame map. */
	public BoneTree getExtraDataAt(final int check) {
		return this.extraData;
	}

	/**
	 * Same result as currentExtraData; any RuntimeException is rethrown wrapped with a tag.
	 */
	public BoneTree getExtraData(final int check) {
		try {
			return this.extraData;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ev.ah(" + ')');
		}
	}

	public int getCountChecked(final int check) {
		try {
			return this.count * 1846541053;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ev.aq(" + ')');
		}
	}

	public int getCount() {
		return this.count * 1846541053;
	}

	public Skeleton(final int id, final byte[] data) {
		final Buffer buffer = new Buffer(data);
		// count is stored scaled by a multiplier and read back with its inverse
		final int storedCount = Buffer.readInt(buffer, 1458974663);
		// A count above the data length cannot fit, because each entry needs at least one int, so
		// it is rejected before arrays are allocated.
		if (storedCount < 0 || storedCount > data.length) {
			throw new RuntimeException();
		}
		this.count = storedCount * 1722905173;
		this.groupIds = new int[this.count * 1846541053];
		this.groupValues = new int[this.count * 1846541053][];

		for (int i = 0; i < this.count * 1846541053; ++i) {
			this.groupIds[i] = Buffer.readInt(buffer, 1458974663);
		}

		// The running total is a long so that summing many lengths cannot overflow. Each length is
		// checked against the data size before its array is allocated.
		long totalValues = 0L;
		for (int i = 0; i < this.count * 1846541053; ++i) {
			final int length = Buffer.readInt(buffer, 1458974663);
			totalValues += length;
			if (length < 0 || totalValues > data.length) {
				throw new RuntimeException();
			}
			this.groupValues[i] = new int[length];
		}

		// Values are read only after all lengths are known, so the layout is every id, then every
		// length, then every value list in entry order.
		for (int i = 0; i < this.count * 1846541053; ++i) {
			for (int j = 0; j < this.groupValues[i].length; ++j) {
				this.groupValues[i][j] = Buffer.readInt(buffer, 1458974663);
			}
		}

		// optional trailing block
		if (buffer.position * -288102741 < buffer.data.length) {
			// The trailing block is optional; a size byte of 0 leaves extraData null.
			final int size = buffer.readUByte(431102802);
			if (size > 0) {
				this.extraData = new BoneTree(buffer, size);
			}
		}
	}

	/**
	 * When data is null or does not decode to an image, the check value picks between throwing
	 * IllegalStateException and returning an empty DecodeResult. Otherwise the result wraps the
	 * decoded pixels.
	 */
	static DecodeResult decodeFrom(final byte[] data, final int check) {
		try {
			if (data == null) {
				if (check == -450582743) {
					throw new IllegalStateException();
				} else {
					return new DecodeResult();
				}
			} else {
				final Sprite canvas = OverlayLoader.decodeImage(data, -1364976248);
				if (canvas == null) {
					if (check == -450582743) {
						throw new IllegalStateException();
					} else {
						return new DecodeResult();
					}
				} else {
					return new DecodeResult(canvas.pixels);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ev.aq(" + ')');
		}
	}
}
