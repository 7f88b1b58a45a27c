/*
 * Holds one animated texture: the constructor reads its archive file id, sub-file id, wrapping
 * flag, scroll direction and speed from a buffer, and a loadPixels call later fills a square RGB
 * pixel array by turning a palette-indexed sprite into gamma-corrected colours, scaling between 64
 * and 128 pixels wide where needed, then calls summarize to set its mean colour and opacity. Once
 * pixels exist, scrollPixels shifts them by frames times speed, building the moved image in a
 * static scratch array shared by every instance and swapping it in. The getters and setters serve
 * the Texture interface, and two static helpers test animation conditions and grid bounds.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.api.Texture;

public class AnimatedTexture extends BaseCodec implements Texture {

	/**
	 * Texture-coordinate offset set through setV and returned by getV; nothing else in this class
	 * reads it.
	 */
	public float offsetV;
	/**
	 * Returned by isLoaded.
	 */
	boolean loaded = false;
	public float offsetU;
	/**
	 * Packed 0xRRGGBB colours, row by row, after a load; null after construction and after
	 * clearPixels or releasePixels, and a value of 0 counts as transparent in summarize.
	 */
	int[] pixels;
	/**
	 * Static, so one array serves every instance; scrollPixels writes the moved image here and
	 * then trades it for the texture's current array.
	 */
	static int[] scratchPixels;
	/**
	 * True only when the byte read for it was exactly 1.
	 */
	boolean wrapping;
	int subFileId;
	int fileId;
	/**
	 * 1 to 4 makes scrollPixels move the image; any other value leaves it still.
	 */
	int direction;
	static final int DIRECTION_RIGHT = 2;
	static final int DIRECTION_LEFT = 1;
	static final int DIRECTION_UP = 3;
	static final int DIRECTION_DOWN = 4;
	/**
	 * Steps moved per frame in scrollPixels.
	 */
	int speed;

	/** The mean colour of the loaded pixels as packed HSL (as the scene's colours), drawn for the texture where it is not mapped. */
	int averageColor;
	/** Whether no loaded pixel is transparent (0), so faces with it need no alpha test. */
	boolean opaque;

	/** Sets averageColor and opaque from the pixels just loaded. */
	void summarize() {
		long red = 0L;
		long green = 0L;
		long blue = 0L;
		int count = 0;
		boolean noTransparent = true;
		// Pixels equal to 0 are left out of the mean; for example 0xFF0000, 0x0000FF and 0 give
		// count 2 and a mean of 127, 0, 127, so 0x7F007F, with opaque false.
		for (int pixel : this.pixels) {
			if (pixel == 0) {
				noTransparent = false;
				continue;
			}
			red += pixel >> 16 & 255;
			green += pixel >> 8 & 255;
			blue += pixel & 255;
			++count;
		}
		this.opaque = noTransparent;
		OverlayDefinition hsl = new OverlayDefinition();
		// With no counted pixel the colour falls back to 0, so the division by count is never
		// reached.
		OverlayDefinition.setHslFromRgb(hsl, count == 0 ? 0 : (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count));
		this.averageColor = ClientUtils.packChunkIndex(hsl.hue * 840091485 & 255, hsl.saturation * -679550919, hsl.lightness * 1902115549, 1363427141);
	}

	AnimatedTexture(Buffer buffer) {
		// The five fields are read in this fixed order, which must match the layout the buffer was
		// written in.
		this.fileId = buffer.readUshortLe(431102802);
		this.subFileId = buffer.readUshortLe(431102802);
		this.wrapping = Buffer.readOpcode(buffer, 1458974663) == 1;
		this.direction = Buffer.readOpcode(buffer, 1458974663);
		this.speed = Buffer.readOpcode(buffer, 1458974663);
		// No pixels exist until one of the loadPixels methods succeeds.
		this.pixels = null;
	}

	/**
	 * Returns the index of the first conditional op for currentFrame whose value falls between its
	 * min and max, inclusive; returns -1 when flags is null, currentFrame is past the list, the
	 * frame has no list, or no op matches.
	 */
	public static int findKeyFrame(EntityOpTable animation, int currentFrame, int[] flags) {
		if(animation == null) {
			animation.isReady();
		}

		if(flags != null && currentFrame < animation.conditionalOps.size()) {
			ArrayList condition = (ArrayList)animation.conditionalOps.get(currentFrame);
			if(condition != null) {
				for(int j = 0; j < condition.size(); ++j) {
					ConditionalOp cond = (ConditionalOp)condition.get(j);
					int value;
					// When the key works out to 65535 the value is read straight from flags at the
					// op's slot rather than resolved through the animation.
					if(65535 != cond.key * 324546391) {
						value = animation.resolveValue(cond.key * 324546391, flags, -848105537);
					} else {
						value = flags[-1310825679 * cond.slot];
					}

					if(value >= 129927127 * cond.min && value <= cond.max * -1179415313) {
						return j;
					}
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	@Override
	public void setU(float u) {
		this.offsetU = u;
	}

	@Override
	public void setV(float v) {
		this.offsetV = v;
	}

	@Override
	public float getV() {
		return this.offsetV;
	}

	@Override
	public float getU() {
		return this.offsetU;
	}

	@Override
	public int getAnimationSpeed() {
		return this.speed;
	}

	/**
	 * After this scrollPixels does nothing until pixels are loaded again.
	 */
	void clearPixels() {
		this.pixels = null;
	}

	void releasePixels() {
		this.pixels = null;
	}

	boolean loadPixels1(double brightness, int size, ArchiveLoader loader) {
		// Returns false and leaves pixels unchanged when the loader has no entry for fileId.
		if(ArchiveLoader.findEntry(loader, this.fileId, (byte) 17) == null) {
			return false;
		} else {
			this.pixels = new int[size * size];
			PixelSprite sprite;
			(sprite = ModelLoader.loadSingleModel(loader, this.fileId)).padToOriginal();
			int[] palette = sprite.palette;

			for(int i = 0; i < palette.length; ++i) {
				// Rewrites the sprite's own palette in place, so each index below maps to a
				// brightness-adjusted colour.
				palette[i] = Rasterizer.gammaCorrect(palette[i], brightness);
			}

			byte[] indices = sprite.pixels;
			int index;
			if(sprite.width == size) {
				for(index = 0; index < size * size; ++index) {
					// The & 255 turns the signed byte into a palette index from 0 to 255.
					this.pixels[index] = palette[indices[index] & 255];
				}
			} else if(sprite.width == 64 && size == 128) {
				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
					}
				}
			} else {
				// Any other pair of widths is rejected with a RuntimeException.
				if(sprite.width != 128 || size != 64) {
					throw new RuntimeException();
				}

				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						// Halves a 128-wide sprite by taking every second pixel of every second
						// row; for x = 5, y = 3 the index is 10 + (6 << 7) = 778, source pixel
						// (10, 6).
						this.pixels[index++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
					}
				}
			}

			this.summarize();
			return true;
		}
	}

	/**
	 * Performs the same conversion as loadPixels1 and differs only in the byte passed to
	 * findEntry.
	 */
	boolean loadPixels2(double brightness, int size, ArchiveLoader loader) {
		if(ArchiveLoader.findEntry(loader, this.fileId, (byte) 74) == null) {
			return false;
		} else {
			this.pixels = new int[size * size];
			PixelSprite sprite;
			(sprite = ModelLoader.loadSingleModel(loader, this.fileId)).padToOriginal();
			int[] palette = sprite.palette;

			for(int i = 0; i < palette.length; ++i) {
				palette[i] = Rasterizer.gammaCorrect(palette[i], brightness);
			}

			byte[] indices = sprite.pixels;
			int index;
			if(sprite.width == size) {
				for(index = 0; index < size * size; ++index) {
					this.pixels[index] = palette[indices[index] & 255];
				}
			} else if(sprite.width == 64 && size == 128) {
				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
					}
				}
			} else {
				if(sprite.width != 128 || size != 64) {
					throw new RuntimeException();
				}

				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
					}
				}
			}

			this.summarize();
			return true;
		}
	}

	/**
	 * Performs the same conversion as loadPixels1 and differs only in the byte passed to
	 * findEntry.
	 */
	boolean loadPixels3(double brightness, int size, ArchiveLoader loader) {
		if(ArchiveLoader.findEntry(loader, this.fileId, (byte) 111) == null) {
			return false;
		} else {
			this.pixels = new int[size * size];
			PixelSprite sprite;
			(sprite = ModelLoader.loadSingleModel(loader, this.fileId)).padToOriginal();
			int[] palette = sprite.palette;

			for(int i = 0; i < palette.length; ++i) {
				palette[i] = Rasterizer.gammaCorrect(palette[i], brightness);
			}

			byte[] indices = sprite.pixels;
			int index;
			if(sprite.width == size) {
				for(index = 0; index < size * size; ++index) {
					this.pixels[index] = palette[indices[index] & 255];
				}
			} else if(sprite.width == 64 && size == 128) {
				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
					}
				}
			} else {
				if(sprite.width != 128 || size != 64) {
					throw new RuntimeException();
				}

				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
					}
				}
			}

			this.summarize();
			return true;
		}
	}

	/**
	 * Performs the same conversion as loadPixels1 and differs only in the byte passed to
	 * findEntry.
	 */
	boolean loadPixels4(double brightness, int size, ArchiveLoader loader) {
		if(ArchiveLoader.findEntry(loader, this.fileId, (byte) 59) == null) {
			return false;
		} else {
			this.pixels = new int[size * size];
			PixelSprite sprite;
			(sprite = ModelLoader.loadSingleModel(loader, this.fileId)).padToOriginal();
			int[] palette = sprite.palette;

			for(int i = 0; i < palette.length; ++i) {
				palette[i] = Rasterizer.gammaCorrect(palette[i], brightness);
			}

			byte[] indices = sprite.pixels;
			int index;
			if(sprite.width == size) {
				for(index = 0; index < size * size; ++index) {
					this.pixels[index] = palette[indices[index] & 255];
				}
			} else if(sprite.width == 64 && size == 128) {
				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
					}
				}
			} else {
				if(sprite.width != 128 || size != 64) {
					throw new RuntimeException();
				}

				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
					}
				}
			}

			this.summarize();
			return true;
		}
	}

	/**
	 * Performs the same conversion as loadPixels1 and differs only in the byte passed to
	 * findEntry.
	 */
	boolean loadPixels5(double brightness, int size, ArchiveLoader loader) {
		if(ArchiveLoader.findEntry(loader, this.fileId, (byte) 82) == null) {
			return false;
		} else {
			this.pixels = new int[size * size];
			PixelSprite sprite;
			(sprite = ModelLoader.loadSingleModel(loader, this.fileId)).padToOriginal();
			int[] palette = sprite.palette;

			for(int i = 0; i < palette.length; ++i) {
				palette[i] = Rasterizer.gammaCorrect(palette[i], brightness);
			}

			byte[] indices = sprite.pixels;
			int index;
			if(sprite.width == size) {
				for(index = 0; index < size * size; ++index) {
					this.pixels[index] = palette[indices[index] & 255];
				}
			} else if(sprite.width == 64 && size == 128) {
				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
					}
				}
			} else {
				if(sprite.width != 128 || size != 64) {
					throw new RuntimeException();
				}

				index = 0;

				for(int y = 0; y < size; ++y) {
					for(int x = 0; x < size; ++x) {
						this.pixels[index++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
					}
				}
			}

			this.summarize();
			return true;
		}
	}

	void scrollPixels(int frames) {
		if(this.pixels != null && this.direction >= 1 && this.direction <= 4) {
			if(scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int width;
			// Width is inferred from the array length: 4096 means 64 wide, any other length is
			// treated as 128 wide.
			if(this.pixels.length == 4096) {
				width = 64;
			} else {
				width = 128;
			}

			int length = this.pixels.length;
			int offset;
			int mask;
			int i;
			if(this.direction == 1 || this.direction == 2) {
				// Directions 1 and 2 move whole rows, so the offset is a multiple of width; with
				// width 64, frames 1 and speed 2 it is 128, two rows.
				offset = width * frames * this.speed;
				// Masking with length - 1 wraps both ends when length is a power of two: with
				// length 4096 and offset 128, i = 4000 reads 4128 & 4095 = 32, and with offset
				// -128, i = 0 reads 3968.
				mask = length - 1;
				if(this.direction == 1) {
					offset = -offset;
				}

				for(i = 0; i < length; ++i) {
					scratchPixels[i] = this.pixels[i + offset & mask];
				}
			}

			if(this.direction == 3 || this.direction == 4) {
				offset = frames * this.speed;
				// Directions 3 and 4 shift inside each row and wrap within it; with width 64 and
				// offset 3, j = 62 reads (65 & 63) = 1 of the same row.
				mask = width - 1;
				if(this.direction == 3) {
					offset = -offset;
				}

				for(i = 0; i < length; i += width) {
					for(int j = 0; j < width; ++j) {
						scratchPixels[i + j] = this.pixels[i + (j + offset & mask)];
					}
				}
			}

			// swap buffers so the scrolled image becomes current
			int[] previous = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = previous;
		}
	}

	/**
	 * Performs the same scroll as scrollPixels, sharing the same static scratch array.
	 */
	void scrollPixelsAlt(int frames) {
		if(this.pixels != null && this.direction >= 1 && this.direction <= 4) {
			if(scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int width;
			if(this.pixels.length == 4096) {
				width = 64;
			} else {
				width = 128;
			}

			int length = this.pixels.length;
			int offset;
			int mask;
			int i;
			if(this.direction == 1 || this.direction == 2) {
				offset = width * frames * this.speed;
				mask = length - 1;
				if(this.direction == 1) {
					offset = -offset;
				}

				for(i = 0; i < length; ++i) {
					scratchPixels[i] = this.pixels[i + offset & mask];
				}
			}

			if(this.direction == 3 || this.direction == 4) {
				offset = frames * this.speed;
				mask = width - 1;
				if(this.direction == 3) {
					offset = -offset;
				}

				for(i = 0; i < length; i += width) {
					for(int j = 0; j < width; ++j) {
						scratchPixels[i + j] = this.pixels[i + (j + offset & mask)];
					}
				}
			}

			// Swapping rather than copying reuses both arrays, so the texture's former array
			// becomes the next scratch buffer.
			int[] previous = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = previous;
		}
	}

	@Override
	public int getAnimationDirection() {
		return this.direction;
	}

	@Override
	public int[] getPixels() {
		return this.pixels;
	}

	@Override
	public boolean isLoaded() {
		return this.loaded;
	}

	/**
	 * True only when x is from 0 up to but not including the context's width value, and y likewise
	 * against its height value.
	 */
	public static boolean isInBounds(WorldViewImpl context, int x, int y) {
		if(context == null) {
			context.isTopLevel(0);
		}

		return x >= 0 && y >= 0 && x < context.width * 1622515091 && y < context.height * 1504896611;
	}

}
