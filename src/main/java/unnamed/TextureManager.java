/*
 * Keeps a table of AnimatedTexture entries decoded from archive group 0 and hands out their pixel
 * arrays on demand. Pixels are loaded through the loader field, and use is tracked in a
 * LinkedDeque with the most recently used texture first. A counter holds the number of loads left
 * before each new load evicts the deque's last texture. refresh, reset, clearAll, clearCache and
 * clearTextures all clear every texture's pixels and rebuild the deque and counter from size.
 * Brightness changes go through refresh, so pixels reload with the new value. flushTextures
 * scrolls each moving texture handed out since the previous flush, and the percent methods report
 * how many texture files the loader has ready.
 */
package unnamed;

import net.runelite.api.TextureProvider;

public class TextureManager implements TextureSource, TextureProvider
{
	static final int MAX_TEXTURES = 13;

	/**
	 * Most recently used textures sit at the front; the back entry is the one evicted.
	 */
	LinkedDeque cache;
	/**
	 * The cache budget, stored scaled; refresh and the clear methods rebuild counter from it.
	 */
	int size;
	/**
	 * The number of loads left before eviction starts, stored scaled. Each load that does not
	 * evict lowers it by one step of the setCounter scale.
	 */
	int counter;

	double brightness;
	static int instanceCount;
	ArchiveLoader loader;

	int defaultColor;
	AnimatedTexture[] textures;
	static final int SIZE_LIMIT = 17;
	public static final int MAX_SIZE = 1024;
	static short[] shortTable;
	static final int TIMEOUT = SIZE_LIMIT * 2 + 1;

	{
		cache = new LinkedDeque();
		counter = 0;
		brightness = 1.0D;
		// Stored already scaled; loadPixels1 receives it multiplied by another constant.
		defaultColor = -26417536;
	}

	@Override
	public void setBrightness(double value)
	{
		setBrightnessStatic(this, value);
	}

	public void setCounter(int value)
	{
		counter = value * -1746163563;
	}

	@Override
	public boolean isReady(int textureIndex, int check)
	{
		try {
			// Returns the texture's opaque flag. A null slot or an out-of-range index throws, and
			// the exception is wrapped.
			return this.textures[textureIndex].opaque;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.aj(" + ')');
		}
	}

	@Override
	public double getBrightness()
	{
		return brightness;
	}

	public static void clearTextures(TextureManager mgr)
	{
		if (mgr == null)
		{
			((TextureProvider) mgr).getTextures();
		}

		for (int i = 0; i < mgr.textures.length; ++i)
		{
			if (mgr.textures[i] != null)
			{
				mgr.textures[i].clearPixels();
			}
		}

		mgr.cache = new LinkedDeque();
		mgr.counter = mgr.size * 685306311;
	}

	public int getLoadedPercent(int check)
	{
		try {
			// An empty table counts as fully loaded (100), but a table whose slots are all null or
			// have fileId -1 reports 0 below.
			if (this.textures.length == 0) {
				// Every guard here throws when check is -1133953351 or higher, so only smaller
				// values reach the calculation.
				if (check >= -1133953351) {
					throw new IllegalStateException();
				} else {
					return 100;
				}
			} else {
				int total = 0;
				int ready = 0;
				AnimatedTexture[] list = this.textures;

				for (int index = 0; index < list.length; ++index) {
					if (check >= -1133953351) {
						throw new IllegalStateException();
					}

					AnimatedTexture texture = list[index];
					if (texture != null && texture.fileId != -1) {
						++total;
						if (ArchiveLoader.isFileReady(this.loader, texture.fileId, 197027683)) {
							if (check >= -1133953351) {
								throw new IllegalStateException();
							}

							++ready;
						}
					}
				}

				if (total == 0)
				{
					if (check >= -1133953351) {
						throw new IllegalStateException();
					}

					return 0;
				}
				// Integer division rounds down: 3 ready files out of 8 counted gives 300 / 8 = 37.
				return ready * 100 / total;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.aq(" + ')');
		}
	}

	public static void clearCache(TextureManager mgr)
	{
		if (mgr == null)
		{
			mgr.clearAll();
		}

		for (int i = 0; i < mgr.textures.length; ++i)
		{
			if (mgr.textures[i] != null)
			{
				mgr.textures[i].clearPixels();
			}
		}

		mgr.cache = new LinkedDeque();
		mgr.counter = mgr.size * 685306311;
	}

	@Override
	public int getDefaultColor(int textureIndex)
	{
		return getTextureColor(textureIndex, (byte) 103);
	}

	@Override
	public int[] loadTexturePixels(int id, byte flag)
	{
		try {
			AnimatedTexture texture = textures[id];

			if (texture != null) {
				// Only flag 118, which load passes, gets past these guards.
				if (flag != 118) {
					throw new IllegalStateException();
				}

				// If the pixels are still present, the texture is pushed to the deque front again
				// and marked loaded, without spending budget.
				if (null != texture.pixels) {
					if (flag != 118) {
						throw new IllegalStateException();
					}
					cache.addFirst(texture);
					texture.loaded = true;
					return texture.pixels;
				}

				// loadPixels1 builds the pixels from the loader using the current brightness; if
				// it returns false, the method returns null.
				if (texture.loadPixels1(brightness, defaultColor * -1647068411, loader)) {
					if (flag != 118) {
						throw new IllegalStateException();
					}
					// evict the least recently used texture once the budget is spent
					if (0 == counter * 36561597) {
						((AnimatedTexture) cache.removeLast()).clearPixels();
					} else {
						// Subtracting the setCounter scale once lowers the remaining budget by
						// one, so budget 2 becomes 1; at 0, the next load evicts instead.
						counter -= -1746163563;
					}

					// Marked loaded so that flushTextures scrolls this texture on the next flush
					// if it moves.
					cache.addFirst(texture);
					texture.loaded = true;
					return texture.pixels;
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.ae(" + ')');
		}
	}

	@Override
	public int getTextureColor(int id, byte flag) {
		try {
			if (null != textures[id]) {
				// Flag 1 throws; getDefaultColor passes 103.
				if (flag == 1) {
					throw new IllegalStateException();
				}
				return textures[id].averageColor;
			}
			return 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.az(" + ')');
		}
	}

	static int stubTexture(int id, ClientScript cursor, boolean active, int size)
	{
		try {
			return 2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ee.bq(" + ')');
		}
	}

	public void flushPending(int target)
	{
		for (int id = 0; id < textures.length; ++id)
		{
			AnimatedTexture texture = textures[id];
			// Only textures with nonzero speed that were handed out since the last pass scroll.
			// Clearing loaded stops a texture from scrolling again until it is requested again.
			if (texture != null && 0 != texture.speed && texture.loaded)
			{
				texture.scrollPixels(target);
				texture.loaded = false;
			}
		}
	}

	static OverlayType[] getOverlayTypes(int types)
	{
		try {
			// Eight directions, clockwise from north.
			return new OverlayType[]{OverlayType.NORTH, OverlayType.NORTH_EAST, OverlayType.EAST, OverlayType.SOUTH_EAST, OverlayType.SOUTH, OverlayType.SOUTH_WEST, OverlayType.WEST, OverlayType.NORTH_WEST};
		} catch (RuntimeException li) {
			throw ErrorWrapper.wrap(li, "ee.aq(" + ')');
		}
	}

	public void setBrightnessValue(double value)
	{
		brightness = value;
		// The refresh clears every texture's pixels, so later loads rebuild them with the new
		// brightness.
		refresh(-44745160);
	}

	public int getPercentLoaded()
	{
		if (this.textures.length == 0)
		{
			return 100;
		}
		int loaded = 0;
		int total = 0;
		AnimatedTexture[] list = this.textures;

		for (int i = 0; i < list.length; ++i)
		{
			AnimatedTexture texture = list[i];
			if (texture != null && texture.fileId != -1)
			{
				// Here loaded counts candidate textures and total counts ready ones, the reverse
				// of the other percent methods, so the result is the same.
				++loaded;
				if (ArchiveLoader.isFileReady(this.loader, texture.fileId, -806296417))
				{
					++total;
				}
			}
		}

		if (loaded == 0)
		{
			return 0;
		}
		return total * 100 / loaded;
	}

	public void setSize(int value)
	{
		size = value * 955814595;
	}

	@Override
	public int[] getPixelsA(int id)
	{
		AnimatedTexture texture = textures[id];
		if (texture != null)
		{
			if (null != texture.pixels)
			{
				cache.addFirst(texture);
				texture.loaded = true;
				return texture.pixels;
			}

			if (texture.loadPixels1(brightness, defaultColor * -1647068411, loader))
			{
				if (0 == counter * 36561597)
				{
					((AnimatedTexture) cache.removeLast()).clearPixels();
				}
				else
				{
					counter -= -1746163563;
				}

				cache.addFirst(texture);
				texture.loaded = true;
				return texture.pixels;
			}
		}

		return null;
	}

	@Override
	public int[] getPixelsB(int id)
	{
		AnimatedTexture texture = textures[id];
		if (texture != null)
		{
			if (null != texture.pixels)
			{
				cache.addFirst(texture);
				texture.loaded = true;
				return texture.pixels;
			}

			if (texture.loadPixels1(brightness, defaultColor * -1647068411, loader))
			{
				if (0 == counter * 36561597)
				{
					((AnimatedTexture) cache.removeLast()).clearPixels();
				}
				else
				{
					counter -= -1746163563;
				}

				cache.addFirst(texture);
				texture.loaded = true;
				return texture.pixels;
			}
		}

		return null;
	}

	@Override
	public int[] load(int textureIndex)
	{
		return loadTexturePixels(textureIndex, (byte) 118);
	}

	@Override
	public int getTextureAlpha(int textureIndex)
	{
		return null != textures[textureIndex] ? textures[textureIndex].averageColor : 0;
	}

	@Override
	public AnimatedTexture[] getTextures()
	{
		return textures;
	}

	@Override
	public int getTextureFlags(int textureIndex)
	{
		return null != textures[textureIndex] ? textures[textureIndex].averageColor : 0;
	}

	@Override
	public boolean isAnimated(int textureIndex)
	{
		return textures[textureIndex].opaque;
	}

	public void init(ArchiveLoader textureArchive, ArchiveLoader spriteArchive, int textureLimit, double brightnessValue, int colorValue) {
		// Called last by the constructor, so size and counter end at 128 units whatever maxItems
		// was.
		this.setSize(128);
		this.setCounter(128);
	}

	@Override
	public boolean isOpaque(int textureIndex)
	{
		return textures[textureIndex].opaque;
	}

	@Override
	public boolean isTransparent(int textureIndex)
	{
		return textures[textureIndex].opaque;
	}

	public TextureManager(final ArchiveLoader loader, final ArchiveLoader stub, final int maxItems, final double brightness, final int defaultColor)
	{
		// The second archive becomes loader, which is used for readiness checks and pixel loads;
		// the textures below are decoded from the first archive.
		this.loader = stub;
		this.size = maxItems * 955814595;
		this.counter = this.size * 685306311;
		this.brightness = brightness;
		this.defaultColor = defaultColor * -805512755;
		int[] indices = ArchiveLoader.getFileIds(loader, 0, (byte) -10);
		if (indices != null)
		{
			int textureCount = indices.length;
			// The table is sized by the group size, not the file count, and each texture is stored
			// at its own file id, so ids without a file leave null slots. For example, ids 0, 2
			// and 5 in a group of 6 leave slots 1, 3 and 4 null.
			this.textures = new AnimatedTexture[ArchiveLoader.getGroupSize(loader, 0, (byte) 23)];
			for (int index = 0; index < textureCount; ++index)
			{
				Buffer stream = new Buffer(ArchiveLoader.getFileData(loader, 0, indices[index], 409847397));
				this.textures[indices[index]] = new AnimatedTexture(stream);
			}
		}
		else
		{
			// When there are no file ids, the table is empty and the percent methods report 100.
			this.textures = new AnimatedTexture[0];
		}
		this.init(loader, stub, maxItems, brightness, defaultColor);
	}

	public void drawOverheads(final int delta)
	{
		ClientHolder.activeClient.getCallbacks().drawAboveOverheads();
	}

	public static WidgetFillMode[] getBlendTypes(int check)
	{
		try {
			return new WidgetFillMode[]{WidgetFillMode.UNBOUND, WidgetFillMode.PARTIAL, WidgetFillMode.FULL};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.aq(" + ')');
		}
	}

	/**
	 * The same as flushTextures (FireEffect.flushRenderer calls it so).
	 */
	void flush(int delta, int check) {
		this.flushTextures(delta, check);
	}

	public void flushTextures(int delta, int check)
	{
		try {
			for (int index = 0; index < this.textures.length; ++index) {
				if (check == -386123643) {
					throw new IllegalStateException();
				}

				AnimatedTexture texture = this.textures[index];
				if (texture != null && 0 != texture.speed && texture.loaded) {
					if (check == -386123643)
					{
						throw new IllegalStateException();
					}
					texture.scrollPixels(delta);
					texture.loaded = false;
				}
			}

			// Runs after the scroll loop on every call, even when no texture moved.
			this.drawOverheads(delta);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.aa(" + ')');
		}
	}

	public void refresh(int check)
	{
		try {
			// The guards throw only for check -2052343714 or lower; setBrightnessValue and
			// setBrightnessStatic pass larger values.
			for (int index = 0; index < this.textures.length; ++index) {
				if (this.textures[index] != null) {
					if (check <= -2052343714)
					{
						throw new IllegalStateException();
					}
					this.textures[index].clearPixels();
				}
			}

			// A fresh deque drops every reference to the cleared textures, and counter returns to
			// the full budget taken from size.
			this.cache = new LinkedDeque();
			this.counter = this.size * 685306311;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.ap(" + ')');
		}
	}

	static long computeSlope(int deltaY, int step, int minY, int maxY, int result)
	{
		try {
			// The bounds of the clamp, plus and minus 2^30.
			long slope = 1073741824L;
			long range = -1073741824L;
			if (minY != deltaY) {
				// The long cast comes before the shift by 15, so the scaled difference cannot
				// overflow int. For example, maxY - step = 3 and minY - deltaY = 2 give 98304 / 2
				// = 49152.
				return Math.min(slope, Math.max(range, ((long) (maxY - step) << 15) / (minY - deltaY)));
			} else {
				// Equal y values give no slope, so the comparison alone decides: the lower bound
				// when step exceeds maxY, the upper bound otherwise.
				return step > maxY ? range : slope;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ee.ap(" + ')');
		}
	}

	static Sprite[] buildTextures(short check)
	{
		try {
			Sprite[] sprites = new Sprite[1116237715 * ModelLoader.groupCount];

			for (int index = 0; index < ModelLoader.groupCount * 1116237715; ++index)
			{
				// Any check value other than 128 throws.
				if (check != 128)
				{
					throw new IllegalStateException();
				}

				sprites[index] = new Sprite();

				sprites[index].width = ModelLoader.baseVersion * -1339996551;

				sprites[index].height = FrameHeader.canvasHeight * 970182197;
				sprites[index].offsetX = ModelLoader.frameIds[index];
				sprites[index].offsetY = ChatRegistry.sortedIds[index];
				sprites[index].subWidth = FrameSizes.widths[index];
				sprites[index].subHeight = ModelLoader.frameHeights[index];
				int pixelCount = sprites[index].subWidth * sprites[index].subHeight;
				byte[] paletteIndices = MessageFactory.packedBytes[index];
				sprites[index].pixels = new int[pixelCount];

				for (int pixel = 0; pixel < pixelCount; ++pixel)
				{
					if (check != 128)
					{
						throw new IllegalStateException();
					}

					// The & 255 turns the signed byte into a palette index from 0 to 255.
					sprites[index].pixels[pixel] = PaletteHolder.palette[paletteIndices[pixel] & 255];
				}
			}

			// The source arrays are released only after every sprite has copied its data, because
			// the loop above reads them until the end.
			ModelLoader.frameIds = null;
			ChatRegistry.sortedIds = null;
			FrameSizes.widths = null;
			ModelLoader.frameHeights = null;
			PaletteHolder.palette = null;
			MessageFactory.packedBytes = null;
			return sprites;
		} catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "ee.af(" + ')');
		}
	}

	public void reset()
	{
		for (int i = 0; i < this.textures.length; ++i)
		{
			if (this.textures[i] != null)
			{
				this.textures[i].clearPixels();
			}
		}

		this.cache = new LinkedDeque();
		this.counter = this.size * 685306311;
	}

	public void clearAll()
	{
		for (int i = 0; i < this.textures.length; ++i)
		{
			if (this.textures[i] != null)
			{
				this.textures[i].clearPixels();
			}
		}

		this.cache = new LinkedDeque();
		this.counter = this.size * 685306311;
	}

	public int getPercentComplete()
	{
		if (this.textures.length == 0)
		{
			return 100;
		}
		int total = 0;
		int loaded = 0;
		AnimatedTexture[] texts = this.textures;

		for (int i = 0; i < texts.length; ++i)
		{
			AnimatedTexture texture = texts[i];
			if (texture != null && texture.fileId != -1)
			{
				++total;
				if (ArchiveLoader.isFileReady(this.loader, texture.fileId, 723398134))
				{
					++loaded;
				}
			}
		}

		if (total == 0)
		{
			return 0;
		}
		return loaded * 100 / total;
	}

	public void applyBrightness(double value)
	{
		setBrightnessStatic(this, value);
	}

	public static void setBrightnessStatic(TextureManager mgr, double brightness)
	{
		if (mgr == null)
		{
			mgr.applyBrightness(brightness);
			return;
		}
		try {
			// Brightness is set before the refresh, so the cleared textures reload with the new
			// value.
			mgr.brightness = brightness;
			mgr.refresh(1733359982);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ee.ah(" + ')');
		}
	}
}
