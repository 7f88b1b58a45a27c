/*
 * Decodes a packed indexed-colour image container into static per-frame buffers, then turns them
 * into sprite or font objects. parseModelData reads a trailer at the end of the byte array: the
 * frame count, the canvas size, per-frame offsets and sizes, and a palette. It then reads each
 * frame's index bytes from the front. The results live in fields here and in ChatRegistry,
 * FrameSizes, FrameHeader, PaletteHolder and MessageFactory. Each builder reads those shared
 * fields and then nulls them, so a load must come right before one build, and two loads must not
 * overlap. Loaders take group and file ids, or first look names up with hasEntry, getGroupId and
 * getFileId, and return null when an entry or its bytes are missing.
 */
package unnamed;

public class ModelLoader {
	/**
	 * Frame count from the trailer, kept in the form parseModelData writes it; every reader passes
	 * it through a constant multiplier before using it as an array size or loop bound.
	 */
	static int groupCount;
	/**
	 * Full canvas width from the trailer, copied into each built sprite's width or originalWidth
	 * through a constant multiplier.
	 */
	static int baseVersion;
	static BuildEnvironment sharedPalette;
	/**
	 * Per-frame heights, parallel to FrameSizes.widths; height times width gives each frame's
	 * pixel count.
	 */
	static int[] frameHeights;
	/**
	 * Per-frame horizontal offsets inside the canvas, copied to offsetX; ChatRegistry.sortedIds
	 * holds the matching offsetY values.
	 */
	static int[] frameIds;

	/**
	 * Resolves the group and file by name, then builds palette-indexed sprites through
	 * loadModelSet; gives null when hasEntry fails or the load fails.
	 */
	public static PixelSprite[] loadModelsByName(ArchiveLoader loader, String groupName, String fileName) {
		if (!loader.hasEntry(groupName, fileName, 65536)) {
			return null;
		} else {
			int groupId = loader.getGroupId(groupName, 1479170524);
			int fileId = loader.getFileId(groupId, fileName, 757767821);
			return loadModelSet(loader, groupId, fileId);
		}
	}

	/**
	 * Turns every decoded frame into a Sprite of full-colour pixels by looking up each byte in the
	 * shared palette. It needs the static buffers filled by a prior parse, or the array reads
	 * throw NullPointerException. Afterwards the buffers are null, so it cannot be called twice
	 * for one parse.
	 */
	static Sprite[] decodeFrameArray() {
		Sprite[] canvases = new Sprite[-1501986073 * groupCount];

		for(int i = 0; i < groupCount * 1116237715; ++i) {
			// Each Sprite records the canvas size and the frame's placement, then gets a fresh int
			// array, so its pixels do not share storage with the index bytes.
			Sprite canvas = canvases[i] = new Sprite();
			canvas.width = 366550752 * baseVersion;
			canvas.height = 1211395442 * FrameHeader.canvasHeight;
			canvas.offsetX = frameIds[i];
			canvas.offsetY = ChatRegistry.sortedIds[i];
			canvas.subWidth = FrameSizes.widths[i];
			canvas.subHeight = frameHeights[i];
			int pixelCount = canvas.subHeight * canvas.subWidth;
			byte[] indices = MessageFactory.packedBytes[i];
			canvas.pixels = new int[pixelCount];

			for(int p = 0; p < pixelCount; ++p) {
				// Masking with 255 turns the signed byte into 0..255, so a stored -1 selects
				// palette[255] instead of a negative index; an index at or past the palette length
				// still throws.
				int colorIndex = indices[p] & 255;
				canvas.pixels[p] = PaletteHolder.palette[colorIndex];
			}
		}

		// Clearing every shared buffer releases the decoded data, and any later build without a
		// fresh parse fails with NullPointerException.
		frameIds = null;
		ChatRegistry.sortedIds = null;
		FrameSizes.widths = null;
		frameHeights = null;
		PaletteHolder.palette = null;
		MessageFactory.packedBytes = (byte[][]) null;
		return canvases;
	}

	/**
	 * Unlike the Sprite builders, these sprites keep the palette and index bytes by reference and
	 * do not expand them to colours. Every sprite from one load shares the same palette array.
	 */
	public static PixelSprite[] loadModelSetWide(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, -41349822)) {
			return null;
		} else {
			PixelSprite[] sprites = new PixelSprite[1116237715 * groupCount];

			for(int i = 0; i < groupCount * 1116237715; ++i) {
				PixelSprite sprite = sprites[i] = new PixelSprite();
				sprite.originalWidth = -1339996551 * baseVersion;
				sprite.originalHeight = FrameHeader.canvasHeight * 970182197;
				sprite.offsetX = frameIds[i];
				sprite.offsetY = ChatRegistry.sortedIds[i];
				sprite.width = FrameSizes.widths[i];
				sprite.height = frameHeights[i];
				sprite.palette = PaletteHolder.palette;
				// Each sprite takes its frame's index array by reference; nulling packedBytes
				// below drops only the outer array, not these rows.
				sprite.pixels = MessageFactory.packedBytes[i];
			}

			frameIds = null;
			ChatRegistry.sortedIds = null;
			FrameSizes.widths = null;
			frameHeights = null;
			PaletteHolder.palette = null;
			MessageFactory.packedBytes = (byte[][]) null;
			return sprites;
		}
	}

	/**
	 * Throwing from the only constructor stops instances from being made; every member is static.
	 */
	ModelLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * Builds sprites the same way as loadModelSet: one PixelSprite per frame sharing the parsed
	 * palette and index arrays, or null if loadChunk reports failure.
	 */
	public static PixelSprite[] loadModelSetIndexed(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, -1258400848)) {
			return null;
		} else {
			PixelSprite[] sprites = new PixelSprite[1116237715 * groupCount];

			for(int i = 0; i < groupCount * 1116237715; ++i) {
				PixelSprite sprite = sprites[i] = new PixelSprite();
				sprite.originalWidth = -1339996551 * baseVersion;
				sprite.originalHeight = FrameHeader.canvasHeight * 970182197;
				sprite.offsetX = frameIds[i];
				sprite.offsetY = ChatRegistry.sortedIds[i];
				sprite.width = FrameSizes.widths[i];
				sprite.height = frameHeights[i];
				sprite.palette = PaletteHolder.palette;
				sprite.pixels = MessageFactory.packedBytes[i];
			}

			frameIds = null;
			ChatRegistry.sortedIds = null;
			FrameSizes.widths = null;
			frameHeights = null;
			PaletteHolder.palette = null;
			MessageFactory.packedBytes = (byte[][]) null;
			return sprites;
		}
	}

	/**
	 * Returns null when loadAnimFile fails; otherwise building is left to
	 * CharacterSet.createSprite.
	 */
	public static PixelSprite loadSingleModel(ArchiveLoader loader, int id) {
		if (!AnimLoadThreadFactory.loadAnimFile(loader, id, 1684604520)) {
			return null;
		} else {
			return CharacterSet.createSprite((byte) -114);
		}
	}

	/**
	 * After a successful loadChunk, building the colour-expanded frames is handed to
	 * TextureManager.buildTextures.
	 */
	public static Sprite[] loadFrameSet(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, 986993698)) {
			return null;
		} else {
			return TextureManager.buildTextures((short) 128);
		}
	}

	public static PixelSprite loadSingleModelAlt(ArchiveLoader loader, int id) {
		if (!AnimLoadThreadFactory.loadAnimFile(loader, id, 1966665101)) {
			return null;
		} else {
			return CharacterSet.createSprite((byte) -28);
		}
	}

	/**
	 * Builds one full-colour Sprite from frame 0 only; other parsed frames are discarded when the
	 * buffers are cleared, and a load with no frames makes the index 0 reads throw.
	 */
	public static Sprite loadFrame(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, -770165833)) {
			return null;
		} else {
			Sprite canvas = new Sprite();
			canvas.width = -1339996551 * baseVersion;
			canvas.height = 970182197 * FrameHeader.canvasHeight;
			canvas.offsetX = frameIds[0];
			canvas.offsetY = ChatRegistry.sortedIds[0];
			canvas.subWidth = FrameSizes.widths[0];
			canvas.subHeight = frameHeights[0];
			int pixelCount = canvas.subHeight * canvas.subWidth;
			byte[] indices = MessageFactory.packedBytes[0];
			canvas.pixels = new int[pixelCount];

			for(int p = 0; p < pixelCount; ++p) {
				canvas.pixels[p] = PaletteHolder.palette[indices[p] & 255];
			}

			frameIds = null;
			ChatRegistry.sortedIds = null;
			FrameSizes.widths = null;
			frameHeights = null;
			PaletteHolder.palette = null;
			MessageFactory.packedBytes = (byte[][]) null;
			return canvas;
		}
	}

	/**
	 * Combines two archives: the first fills the shared image buffers through loadChunk, and the
	 * second supplies the extra bytes that Font receives along with those buffers.
	 */
	public static Font loadTexture(ArchiveLoader spriteLoader, ArchiveLoader fontLoader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(spriteLoader, groupId, fileId, 242080135)) {
			return null;
		} else {
			byte[] data = ArchiveLoader.readGroup(fontLoader, groupId, fileId, 409847397);
			Font result;
			// When the second archive has no bytes, null is returned without clearing the shared
			// buffers, so they stay filled until a later build or parse replaces them.
			if (data == null) {
				result = null;
			} else {
				// Font gets references to the arrays; nulling the fields afterwards does not
				// affect the arrays Font holds.
				Font font = new Font(data, frameIds, ChatRegistry.sortedIds, FrameSizes.widths, frameHeights, PaletteHolder.palette, MessageFactory.packedBytes);
				frameIds = null;
				ChatRegistry.sortedIds = null;
				FrameSizes.widths = null;
				frameHeights = null;
				PaletteHolder.palette = null;
				MessageFactory.packedBytes = (byte[][]) null;
				result = font;
			}

			return result;
		}
	}

	/**
	 * Same sequence as loadTexture: load the image buffers, fetch the font bytes, build, then
	 * clear.
	 */
	public static Font loadTextureAlt(ArchiveLoader spriteLoader, ArchiveLoader fontLoader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(spriteLoader, groupId, fileId, 830391847)) {
			return null;
		} else {
			byte[] data = ArchiveLoader.readGroup(fontLoader, groupId, fileId, 409847397);
			Font result;
			if (data == null) {
				result = null;
			} else {
				Font font = new Font(data, frameIds, ChatRegistry.sortedIds, FrameSizes.widths, frameHeights, PaletteHolder.palette, MessageFactory.packedBytes);
				frameIds = null;
				ChatRegistry.sortedIds = null;
				FrameSizes.widths = null;
				frameHeights = null;
				PaletteHolder.palette = null;
				MessageFactory.packedBytes = (byte[][]) null;
				result = font;
			}

			return result;
		}
	}

	/**
	 * Same sequence again; only the token passed to loadChunk differs.
	 */
	public static Font loadTextureSecond(ArchiveLoader spriteLoader, ArchiveLoader fontLoader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(spriteLoader, groupId, fileId, 176527306)) {
			return null;
		} else {
			byte[] data = ArchiveLoader.readGroup(fontLoader, groupId, fileId, 409847397);
			Font result;
			if (data == null) {
				result = null;
			} else {
				Font font = new Font(data, frameIds, ChatRegistry.sortedIds, FrameSizes.widths, frameHeights, PaletteHolder.palette, MessageFactory.packedBytes);
				frameIds = null;
				ChatRegistry.sortedIds = null;
				FrameSizes.widths = null;
				frameHeights = null;
				PaletteHolder.palette = null;
				MessageFactory.packedBytes = (byte[][]) null;
				result = font;
			}

			return result;
		}
	}

	/**
	 * Reads the file bytes and parses them into the shared buffers; returns false only when
	 * readGroup gives null, and then leaves the buffers as they were.
	 */
	static boolean prepareArchive(ArchiveLoader loader, int groupId, int fileId) {
		byte[] data = ArchiveLoader.readGroup(loader, groupId, fileId, 409847397);
		if (null == data) {
			return false;
		} else {
			parseModelData(data);
			return true;
		}
	}

	/**
	 * Name-based route to loadModelSet; it differs from loadModelsByName only in the token passed
	 * to getFileId.
	 */
	public static PixelSprite[] loadModelsByNameAlt(ArchiveLoader loader, String groupName, String fileName) {
		if (!loader.hasEntry(groupName, fileName, 65536)) {
			return null;
		} else {
			int groupId = loader.getGroupId(groupName, 1479170524);
			int fileId = loader.getFileId(groupId, fileName, -622604322);
			return loadModelSet(loader, groupId, fileId);
		}
	}

	/**
	 * A missing name or a failed loadChunk gives null; otherwise CharacterSet.createSprite
	 * supplies the result.
	 */
	public static PixelSprite loadSingleModelByName(ArchiveLoader loader, String groupName, String fileName) {
		if (!loader.hasEntry(groupName, fileName, 65536)) {
			return null;
		} else {
			int groupId = loader.getGroupId(groupName, 1479170524);
			int fileId = loader.getFileId(groupId, fileName, -1168558641);
			if (!SocketConnection.loadChunk(loader, groupId, fileId, 755667322)) {
				return null;
			} else {
				return CharacterSet.createSprite((byte) -92);
			}
		}
	}

	public static PixelSprite loadSingleModelByNameAlt(ArchiveLoader loader, String groupName, String fileName) {
		if (!loader.hasEntry(groupName, fileName, 65536)) {
			return null;
		} else {
			int groupId = loader.getGroupId(groupName, 1479170524);
			int fileId = loader.getFileId(groupId, fileName, 1144583376);
			if (!SocketConnection.loadChunk(loader, groupId, fileId, 941841663)) {
				return null;
			} else {
				return CharacterSet.createSprite((byte) -102);
			}
		}
	}

	/**
	 * Builds one PixelSprite per frame like loadModelSet, but uses its own constant multipliers
	 * for the array size, originalWidth and originalHeight.
	 */
	public static PixelSprite[] loadModelSetAlt(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, -28072439)) {
			return null;
		} else {
			PixelSprite[] sprites = new PixelSprite[-1792635724 * groupCount];

			for(int i = 0; i < groupCount * 1116237715; ++i) {
				PixelSprite sprite = sprites[i] = new PixelSprite();
				sprite.originalWidth = 1511054496 * baseVersion;
				sprite.originalHeight = FrameHeader.canvasHeight * -20201110;
				sprite.offsetX = frameIds[i];
				sprite.offsetY = ChatRegistry.sortedIds[i];
				sprite.width = FrameSizes.widths[i];
				sprite.height = frameHeights[i];
				sprite.palette = PaletteHolder.palette;
				sprite.pixels = MessageFactory.packedBytes[i];
			}

			frameIds = null;
			ChatRegistry.sortedIds = null;
			FrameSizes.widths = null;
			frameHeights = null;
			PaletteHolder.palette = null;
			MessageFactory.packedBytes = (byte[][]) null;
			return sprites;
		}
	}

	/**
	 * Looks up the names, then returns loadFrameSet's colour-expanded frames, or null if the names
	 * are missing.
	 */
	public static Sprite[] loadFramesByName(ArchiveLoader loader, String groupName, String fileName) {
		if (!loader.hasEntry(groupName, fileName, 65536)) {
			return null;
		} else {
			int groupId = loader.getGroupId(groupName, 1479170524);
			int fileId = loader.getFileId(groupId, fileName, 333605472);
			return loadFrameSet(loader, groupId, fileId);
		}
	}

	public static Sprite[] loadFramesByNameAlt(ArchiveLoader loader, String groupName, String fileName) {
		if (!loader.hasEntry(groupName, fileName, 65536)) {
			return null;
		} else {
			int groupId = loader.getGroupId(groupName, 1479170524);
			int fileId = loader.getFileId(groupId, fileName, -1890774557);
			return loadFrameSet(loader, groupId, fileId);
		}
	}

	/**
	 * Expands each frame into full-colour pixels as decodeFrameArray does, with its own
	 * multipliers for the array size and canvas height; it needs a prior parse and clears the
	 * buffers at the end.
	 */
	static Sprite[] decodeFrameArrayAlt() {
		Sprite[] canvases = new Sprite[-1400264328 * groupCount];

		for(int i = 0; i < groupCount * 1116237715; ++i) {
			Sprite canvas = canvases[i] = new Sprite();
			canvas.width = -1339996551 * baseVersion;
			canvas.height = 823276726 * FrameHeader.canvasHeight;
			canvas.offsetX = frameIds[i];
			canvas.offsetY = ChatRegistry.sortedIds[i];
			canvas.subWidth = FrameSizes.widths[i];
			canvas.subHeight = frameHeights[i];
			// A 4 by 3 frame gives 12 pixels, so 12 index bytes are looked up and the int array
			// has 12 entries.
			int pixelCount = canvas.subWidth * canvas.subHeight;
			byte[] indices = MessageFactory.packedBytes[i];
			canvas.pixels = new int[pixelCount];

			for(int p = 0; p < pixelCount; ++p) {
				int colorIndex = indices[p] & 255;
				canvas.pixels[p] = PaletteHolder.palette[colorIndex];
			}
		}

		frameIds = null;
		ChatRegistry.sortedIds = null;
		FrameSizes.widths = null;
		frameHeights = null;
		PaletteHolder.palette = null;
		MessageFactory.packedBytes = (byte[][]) null;
		return canvases;
	}

	/**
	 * Another single-sprite loader: null if loadAnimFile fails, otherwise the
	 * CharacterSet.createSprite result.
	 */
	public static PixelSprite loadSingleModelThird(ArchiveLoader loader, int id) {
		if (!AnimLoadThreadFactory.loadAnimFile(loader, id, 687885800)) {
			return null;
		} else {
			return CharacterSet.createSprite((byte) -79);
		}
	}

	public static PixelSprite loadSingleModelFourth(ArchiveLoader loader, int id) {
		if (!AnimLoadThreadFactory.loadAnimFile(loader, id, 641502474)) {
			return null;
		} else {
			return CharacterSet.createSprite((byte) -106);
		}
	}

	/**
	 * Wraps frame 0 of the last parse as a PixelSprite that shares the palette and index array; it
	 * needs at least one frame and clears the buffers, so it can run once per parse.
	 */
	static PixelSprite buildSingleModel() {
		PixelSprite sprite = new PixelSprite();
		sprite.originalWidth = baseVersion * -1339996551;
		sprite.originalHeight = 970182197 * FrameHeader.canvasHeight;
		sprite.offsetX = frameIds[0];
		sprite.offsetY = ChatRegistry.sortedIds[0];
		sprite.width = FrameSizes.widths[0];
		sprite.height = frameHeights[0];
		sprite.palette = PaletteHolder.palette;
		sprite.pixels = MessageFactory.packedBytes[0];
		frameIds = null;
		ChatRegistry.sortedIds = null;
		FrameSizes.widths = null;
		frameHeights = null;
		PaletteHolder.palette = null;
		MessageFactory.packedBytes = (byte[][]) null;
		return sprite;
	}

	public static Sprite[] loadFrameSetAlt(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, -15990960)) {
			return null;
		} else {
			return TextureManager.buildTextures((short) 128);
		}
	}

	// The header sits at the end of the data, followed backwards by the palette; pixel rows start at offset 0.
	static void parseModelData(byte[] data) {
		Buffer buffer = new Buffer(data);
		// Reading starts two bytes before the end, where the frame count is read.
		buffer.position = (data.length - 2) * 1044177923;
		groupCount = buffer.readVarInt(431102802) * 243074715;
		// All five per-frame tables are sized from the same count, so index i refers to the same
		// frame in each.
		frameIds = new int[groupCount * 1116237715];
		ChatRegistry.sortedIds = new int[1116237715 * groupCount];
		FrameSizes.widths = new int[1116237715 * groupCount];
		frameHeights = new int[groupCount * 1116237715];
		MessageFactory.packedBytes = new byte[1116237715 * groupCount][];
		// Jumps back to the header block, whose distance from the end is a fixed 7 plus a
		// per-frame amount; the header yields canvas width, canvas height, palette size and then
		// the four tables.
		buffer.position = 1044177923 * (data.length - 7 - groupCount * 339967128);
		baseVersion = buffer.readVarInt(431102802) * 543048649;
		FrameHeader.canvasHeight = buffer.readVarInt(431102802) * 1442812957;
		// The stored byte is one less than the palette size, so sizes run from 1 to 256; a stored
		// 15 gives 16 entries, palette[0] through palette[15].
		int colorCount = (Buffer.readUnsignedByte(buffer,  1458974663) & 255) + 1;

		int i;
		// The four tables are stored one after another, not interleaved per frame: all x offsets,
		// then all y offsets, then all widths, then all heights.
		for(i = 0; i < groupCount * 1116237715; ++i) {
			frameIds[i] = buffer.readVarInt(431102802);
		}

		for(i = 0; i < groupCount * 1116237715; ++i) {
			ChatRegistry.sortedIds[i] = buffer.readVarInt(431102802);
		}

		for(i = 0; i < groupCount * 1116237715; ++i) {
			FrameSizes.widths[i] = buffer.readVarInt(431102802);
		}

		for(i = 0; i < 1116237715 * groupCount; ++i) {
			frameHeights[i] = buffer.readVarInt(431102802);
		}

		// The palette sits before the header at three bytes per entry from index 1 onward; entry 0
		// is not stored, hence colorCount - 1.
		buffer.position = 1044177923 * (data.length - 7 - 339967128 * groupCount - 3 * (colorCount - 1));
		PaletteHolder.palette = new int[colorCount];

		// Starting at 1 leaves palette[0] at Java's default of 0.
		for(i = 1; i < colorCount; ++i) {
			PaletteHolder.palette[i] = Buffer.readUnsignedShort(buffer,  1743189665);
			// A stored 0 becomes 1, so after this loop 0 appears only at index 0, and a colour of
			// 0 in an expanded sprite always comes from index 0.
			if (0 == PaletteHolder.palette[i]) {
				PaletteHolder.palette[i] = 1;
			}
		}

		// Pixel blocks begin at the start of the array, whatever position the header reads
		// reached.
		buffer.position = 0;

		// Frames are read in table order; each block is a flag byte followed by width times height
		// index bytes.
		for(i = 0; i < 1116237715 * groupCount; ++i) {
			int width = FrameSizes.widths[i];
			int height = frameHeights[i];
			int pixelCount = width * height;
			// A zero width or height gives an empty array, but the flag byte is still consumed.
			byte[] pixels = new byte[pixelCount];
			MessageFactory.packedBytes[i] = pixels;
			int flags = Buffer.readUnsignedByte(buffer,  1458974663);
			// bit 0: pixels stored column by column; bit 1: a further block of the same size follows and is skipped
			boolean columnMajor = (1 & flags) == 1;
			boolean skipExtra = (2 & flags) == 2;
			int x;
			int y;
			// Row-major data matches the storage layout, so bytes are copied straight through in
			// order.
			if (!columnMajor) {
				for(x = 0; x < pixelCount; ++x) {
					pixels[x] = buffer.readByte(-1603815376);
				}
			} else {
				// Column-major data is transposed while reading: in a 3 by 2 frame, the bytes land
				// at indices 0, 3, 1, 4, 2, 5.
				for(x = 0; x < width; ++x) {
					for(y = 0; y < height; ++y) {
						pixels[y * width + x] = buffer.readByte(-1871294184);
					}
				}
			}

			// The skipped bytes are not kept; skipping them keeps the next frame's flag byte
			// aligned.
			if (skipExtra) {
				buffer.position += 1044177923 * pixelCount;
			}
		}

	}

	/**
	 * Does the same colour expansion as decodeFrameArray, with its own constant multipliers for
	 * the array size, loop bound and canvas dimensions, and clears the shared buffers when done.
	 */
	static Sprite[] decodeFramesWide() {
		Sprite[] canvases = new Sprite[150316607 * groupCount];

		for(int i = 0; i < groupCount * 1096704796; ++i) {
			Sprite canvas = canvases[i] = new Sprite();
			canvas.width = -479038629 * baseVersion;
			canvas.height = 970182197 * FrameHeader.canvasHeight;
			canvas.offsetX = frameIds[i];
			canvas.offsetY = ChatRegistry.sortedIds[i];
			canvas.subWidth = FrameSizes.widths[i];
			canvas.subHeight = frameHeights[i];
			int pixelCount = canvas.subWidth * canvas.subHeight;
			byte[] indices = MessageFactory.packedBytes[i];
			canvas.pixels = new int[pixelCount];

			for(int p = 0; p < pixelCount; ++p) {
				int colorIndex = indices[p] & 255;
				canvas.pixels[p] = PaletteHolder.palette[colorIndex];
			}
		}

		frameIds = null;
		ChatRegistry.sortedIds = null;
		FrameSizes.widths = null;
		frameHeights = null;
		PaletteHolder.palette = null;
		MessageFactory.packedBytes = (byte[][]) null;
		return canvases;
	}

	/**
	 * Another colour-expanding builder with its own multipliers; it also consumes and clears the
	 * shared buffers.
	 */
	static Sprite[] decodeFramesWideAlt() {
		Sprite[] canvases = new Sprite[426499530 * groupCount];

		for(int i = 0; i < groupCount * -1098178052; ++i) {
			Sprite canvas = canvases[i] = new Sprite();
			canvas.width = 666917426 * baseVersion;
			canvas.height = -1212633960 * FrameHeader.canvasHeight;
			canvas.offsetX = frameIds[i];
			canvas.offsetY = ChatRegistry.sortedIds[i];
			canvas.subWidth = FrameSizes.widths[i];
			canvas.subHeight = frameHeights[i];
			int pixelCount = canvas.subWidth * canvas.subHeight;
			byte[] indices = MessageFactory.packedBytes[i];
			canvas.pixels = new int[pixelCount];

			for(int p = 0; p < pixelCount; ++p) {
				int colorIndex = indices[p] & 255;
				canvas.pixels[p] = PaletteHolder.palette[colorIndex];
			}
		}

		frameIds = null;
		ChatRegistry.sortedIds = null;
		FrameSizes.widths = null;
		frameHeights = null;
		PaletteHolder.palette = null;
		MessageFactory.packedBytes = (byte[][]) null;
		return canvases;
	}

	/**
	 * Same steps as loadFrame: one full-colour Sprite from frame 0, or null if loadChunk fails.
	 */
	public static Sprite loadFrameAlt(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, -2044475305)) {
			return null;
		} else {
			Sprite canvas = new Sprite();
			canvas.width = -1339996551 * baseVersion;
			canvas.height = 970182197 * FrameHeader.canvasHeight;
			canvas.offsetX = frameIds[0];
			canvas.offsetY = ChatRegistry.sortedIds[0];
			canvas.subWidth = FrameSizes.widths[0];
			canvas.subHeight = frameHeights[0];
			int pixelCount = canvas.subHeight * canvas.subWidth;
			byte[] indices = MessageFactory.packedBytes[0];
			canvas.pixels = new int[pixelCount];

			for(int p = 0; p < pixelCount; ++p) {
				canvas.pixels[p] = PaletteHolder.palette[indices[p] & 255];
			}

			frameIds = null;
			ChatRegistry.sortedIds = null;
			FrameSizes.widths = null;
			frameHeights = null;
			PaletteHolder.palette = null;
			MessageFactory.packedBytes = (byte[][]) null;
			return canvas;
		}
	}

	/**
	 * Same as prepareArchive: read with readGroup, parse on success, false when no bytes come
	 * back.
	 */
	static boolean prepareArchiveFromGroup(ArchiveLoader loader, int groupId, int fileId) {
		byte[] data = ArchiveLoader.readGroup(loader, groupId, fileId, 409847397);
		if (null == data) {
			return false;
		} else {
			parseModelData(data);
			return true;
		}
	}

	static boolean prepareArchiveFromGroupAlt(ArchiveLoader loader, int groupId, int fileId) {
		byte[] data = ArchiveLoader.readGroup(loader, groupId, fileId, 409847397);
		if (null == data) {
			return false;
		} else {
			parseModelData(data);
			return true;
		}
	}

	/**
	 * Fetches bytes by a single id through getFileBytes rather than by group and file, then parses
	 * them; returns false when no bytes come back.
	 */
	static boolean prepareArchiveFromIndex(ArchiveLoader loader, int id) {
		byte[] data = loader.getFileBytes(id, -609870233);
		if (data == null) {
			return false;
		} else {
			parseModelData(data);
			return true;
		}
	}

	static boolean prepareArchiveFromIndexAlt(ArchiveLoader loader, int id) {
		byte[] data = loader.getFileBytes(id, -1445711729);
		if (data == null) {
			return false;
		} else {
			parseModelData(data);
			return true;
		}
	}

	/**
	 * Follows the same order of reads as parseModelData (count, header, four tables, palette, then
	 * pixel blocks from offset 0), but with its own constants for positions, table sizes, loop
	 * bounds and the palette-size mask.
	 */
	static void parseModelDataAlt(byte[] data) {
		Buffer buffer = new Buffer(data);
		buffer.position = (data.length - 2) * 1673216555;
		groupCount = buffer.readVarInt(431102802) * 484477547;
		frameIds = new int[groupCount * 666281795];
		ChatRegistry.sortedIds = new int[1116237715 * groupCount];
		FrameSizes.widths = new int[928821460 * groupCount];
		frameHeights = new int[groupCount * 2102321050];
		MessageFactory.packedBytes = new byte[1116237715 * groupCount][];
		buffer.position = 1664909096 * (data.length - 7 - groupCount * 339967128);
		baseVersion = buffer.readVarInt(431102802) * 587863956;
		FrameHeader.canvasHeight = buffer.readVarInt(431102802) * 1442812957;
		int colorCount = (Buffer.readUnsignedByte(buffer,  1458974663) & 0xb5be3757) + 1;

		int i;
		for(i = 0; i < groupCount * 1116237715; ++i) {
			frameIds[i] = buffer.readVarInt(431102802);
		}

		for(i = 0; i < groupCount * 687477354; ++i) {
			ChatRegistry.sortedIds[i] = buffer.readVarInt(431102802);
		}

		for(i = 0; i < groupCount * -1277232670; ++i) {
			FrameSizes.widths[i] = buffer.readVarInt(431102802);
		}

		for(i = 0; i < 1116237715 * groupCount; ++i) {
			frameHeights[i] = buffer.readVarInt(431102802);
		}

		buffer.position = -45145911 * (data.length - 7 - 1738134594 * groupCount - 3 * (colorCount - 1));
		PaletteHolder.palette = new int[colorCount];

		// As in parseModelData, entry 0 stays 0 and stored zeros become 1.
		for(i = 1; i < colorCount; ++i) {
			PaletteHolder.palette[i] = Buffer.readUnsignedShort(buffer,  2013798031);
			if (0 == PaletteHolder.palette[i]) {
				PaletteHolder.palette[i] = 1;
			}
		}

		buffer.position = 0;

		for(i = 0; i < 135350333 * groupCount; ++i) {
			int width = FrameSizes.widths[i];
			int height = frameHeights[i];
			int pixelCount = width * height;
			byte[] pixels = new byte[pixelCount];
			MessageFactory.packedBytes[i] = pixels;
			int flags = Buffer.readUnsignedByte(buffer,  1458974663);
			boolean columnMajor = (1 & flags) == 1;
			boolean skipExtra = (2 & flags) == 2;
			int x;
			int y;
			if (!columnMajor) {
				for(x = 0; x < pixelCount; ++x) {
					pixels[x] = buffer.readByte(-1380003384);
				}
			} else {
				// Column-major frames are transposed into row-major order here too.
				for(x = 0; x < width; ++x) {
					for(y = 0; y < height; ++y) {
						pixels[y * width + x] = buffer.readByte(-1679479139);
					}
				}
			}

			if (skipExtra) {
				buffer.position += 1027449440 * pixelCount;
			}
		}

	}

	/**
	 * The PixelSprite builder that the name-based loaders delegate to: one sprite per frame, each
	 * keeping its index bytes uncopied and sharing one palette.
	 */
	public static PixelSprite[] loadModelSet(ArchiveLoader loader, int groupId, int fileId) {
		if (!SocketConnection.loadChunk(loader, groupId, fileId, 688119147)) {
			return null;
		} else {
			PixelSprite[] sprites = new PixelSprite[1116237715 * groupCount];

			for(int i = 0; i < groupCount * 1116237715; ++i) {
				PixelSprite sprite = sprites[i] = new PixelSprite();
				// Every sprite gets the canvas size in originalWidth and originalHeight, and its
				// frame's placement and size in offsetX, offsetY, width and height.
				sprite.originalWidth = -1339996551 * baseVersion;
				sprite.originalHeight = FrameHeader.canvasHeight * 970182197;
				sprite.offsetX = frameIds[i];
				sprite.offsetY = ChatRegistry.sortedIds[i];
				sprite.width = FrameSizes.widths[i];
				sprite.height = frameHeights[i];
				sprite.palette = PaletteHolder.palette;
				sprite.pixels = MessageFactory.packedBytes[i];
			}

			// Once the fields are cleared, the arrays stay reachable only through the returned
			// sprites.
			frameIds = null;
			ChatRegistry.sortedIds = null;
			FrameSizes.widths = null;
			frameHeights = null;
			PaletteHolder.palette = null;
			MessageFactory.packedBytes = (byte[][]) null;
			return sprites;
		}
	}
}
