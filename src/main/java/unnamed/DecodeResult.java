/*
 * Holds a 64-by-64 grid of int flags in one flat array, indexed as x + y * 64, built either
 * all-zero or from the pixel array of an image decoded from bytes. A static decoder also fills one
 * KitDefinition field per opcode from a Buffer, and clearCaches empties
 * ItemColorLookup.RECORD_CACHE.
 */
package unnamed;

public final class DecodeResult {
	/**
	 * Reads the payload for a single opcode. Opcodes 2 and 5 read a count and then that many model
	 * ids, in two different value formats. Opcodes 40 and 41 read that many key/value pairs. Any
	 * opcode not listed leaves the definition unchanged.
	 */
	public static void decodeDefinition(KitDefinition definition, Buffer buffer, int opcode) {
		if (definition == null) {
			definition.decodeOpcode(buffer, opcode);
		}

		if (opcode == 1) {
			definition.hashSeed = Buffer.readOpcode(buffer, 1458974663) * 1575787301;
		} else if (opcode == 2) {
			int count = Buffer.readOpcode(buffer, 1458974663);
			definition.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				definition.modelIds[index] = buffer.readUshortLe(431102802);
			}
		} else if (opcode == 3) {
			definition.unlit = true;
		} else if (opcode != 5) {
			int count;
			if (opcode == 40) {
				count = Buffer.readOpcode(buffer, 1458974663);
				definition.overlayKeys = new short[count];
				definition.overlayValues = new short[count];

				for (int index = 0; index < count; ++index) {
					// The cast keeps the low 16 bits, so a value above 32767 reads back as a
					// negative short.
					definition.overlayKeys[index] = (short) buffer.readUshortLe(431102802);
					definition.overlayValues[index] = (short) buffer.readUshortLe(431102802);
				}
			} else if (opcode == 41) {
				count = Buffer.readOpcode(buffer, 1458974663);
				definition.tintKeys = new short[count];
				definition.tintValues = new short[count];

				for (int index = 0; index < count; ++index) {
					definition.tintKeys[index] = (short) buffer.readUshortLe(431102802);
					definition.tintValues[index] = (short) buffer.readUshortLe(431102802);
				}
			} else if (opcode >= 60 && opcode <= 69) {
				// The slot is the opcode minus 60, so opcode 63 writes equipmentIds[3]. The array
				// must already hold at least ten entries.
				definition.equipmentIds[opcode - 60] = buffer.readUshortLe(431102802);
			} else if (opcode >= 70 && opcode <= 79) {
				definition.equipmentIds[opcode - 70] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 44);
			}
		} else {
			int count = Buffer.readOpcode(buffer, 1458974663);
			definition.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				definition.modelIds[index] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 116);
			}
		}

	}

	/**
	 * Laid out row-major with 64 entries per row. It has 4096 entries when default-built;
	 * otherwise its length is that of the supplied pixel array.
	 */
	final int[] flags;

	public static void clearCaches(int dummy) {
		try {
			ItemColorLookup.RECORD_CACHE.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hi.aq(" + ')');
		}
	}

	static ResourceGroup cacheStore;

	final int getFlagAt(int x, int y, byte dummy) {
		try {
			// No bounds check is made on x, so (64, 0) reads the same cell as (0, 1). Example: (3,
			// 2) reads index 131.
			return this.flags[x + y * 64];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hi.ah(" + ')');
		}
	}

	final static int AREA_SIZE = 4096;
	final static int LEVEL_COUNT = 27;

	DecodeResult() {
		this.flags = new int[4096];
	}

	/**
	 * Keeps the given array itself, so writes to the source pixels show through here.
	 */
	DecodeResult(int[] flags) {
		this.flags = flags;
	}

	final int getFlag(int x, int y) {
		return this.flags[x + y * 64];
	}

	final int getFlagAlt(int x, int y) {
		return this.flags[x + y * 64];
	}

	static DecodeResult decodeRegion(byte[] data) {
		if (data == null) {
			return new DecodeResult();
		} else {
			// Null data and an undecodable image both give an all-zero grid. The three
			// decodeRegion variants differ only in the second argument passed to decodeImage.
			Sprite image = OverlayLoader.decodeImage(data, -1832683428);
			if (image == null) {
				return new DecodeResult();
			} else {
				int[] pixels = image.pixels;
				return new DecodeResult(pixels);
			}
		}
	}

	static DecodeResult decodeRegionLegacy(byte[] data) {
		if (data == null) {
			return new DecodeResult();
		} else {
			Sprite image = OverlayLoader.decodeImage(data, -977781368);
			if (image == null) {
				return new DecodeResult();
			} else {
				int[] pixels = image.pixels;
				return new DecodeResult(pixels);
			}
		}
	}

	static DecodeResult decodeRegionCompact(byte[] data) {
		if (data == null) {
			return new DecodeResult();
		} else {
			Sprite image = OverlayLoader.decodeImage(data, -885995734);
			if (image == null) {
				return new DecodeResult();
			} else {
				int[] pixels = image.pixels;
				return new DecodeResult(pixels);
			}
		}
	}

	final static int MAX_LEVEL = 100;
}
