/*
 * Converts hue, saturation and lightness, each a double, into a packed 0xRRGGBB int using three
 * copies of the same arithmetic. It also has small helpers: a bordered text box drawn over the
 * screen, a lookup into ShapeTable.shapes, and a lightness scale on packed HSL that forwards to
 * MapLoader. No instance state is kept, and the constructor always throws.
 */
package unnamed;

public class ColorMath {

	static final int TEXT_LINE_HEIGHT = 26;

	static int sharedValue;

	static final int FIELD_78 = 78;

	/**
	 * Standard HSL to RGB: q and p bound the channel range, and each channel's hue is shifted by a
	 * third of a turn and wrapped into 0..1. It is then mapped piecewise: rising from p, flat at
	 * q, falling, and flat at p. For example, hue 0, sat 0.5, light 0.5 gives q 0.75 and p 0.25.
	 * Red falls in the flat q part (192), green rises from p (64), and blue lands in the p part
	 * (64), so the result is 0xC04040.
	 */
	public static final int hslToRgb(double hue, double sat, double light) {
		double r = light;
		double g = light;
		double b = light;
		// A saturation of exactly zero skips the mapping, so all three channels equal the
		// lightness, giving a grey.
		if (sat != 0.0D) {
			double q;
			if (light < 0.5D) {
				q = light * (1.0D + sat);
			} else {
				q = light + sat - light * sat;
			}
			double p = 2.0D * light - q;
			double tr = hue + 0.3333333333333333D;
			if (tr > 1.0D) {
				tr--;
			}
			double tg = hue;
			double tb = hue - 0.3333333333333333D;
			if (tb < 0.0D) {
				tb++;
			}
			if (tr * 6.0D < 1.0D) {
				r = p + (q - p) * 6.0D * tr;
			} else if (2.0D * tr < 1.0D) {
				r = q;
			} else if (3.0D * tr < 2.0D) {
				r = p + (q - p) * (0.6666666666666666D - tr) * 6.0D;
			} else {
				r = p;
			}
			if (tg * 6.0D < 1.0D) {
				g = p + 6.0D * (q - p) * tg;
			} else if (2.0D * tg < 1.0D) {
				g = q;
			} else if (tg * 3.0D < 2.0D) {
				g = p + (0.6666666666666666D - tg) * (q - p) * 6.0D;
			} else {
				g = p;
			}
			if (tb * 6.0D < 1.0D) {
				b = p + (q - p) * 6.0D * tb;
			} else if (2.0D * tb < 1.0D) {
				b = q;
			} else if (3.0D * tb < 2.0D) {
				b = p + (0.6666666666666666D - tb) * (q - p) * 6.0D;
			} else {
				b = p;
			}
		}
		// Each channel is scaled by 256 and truncated toward zero, then shifted into place and
		// summed: red from bit 16, green from bit 8, blue from bit 0.
		return ((int) (g * 256.0D) << 8) + ((int) (r * 256.0D) << 16)
				+ (int) (b * 256.0D);
	}

	/**
	 * Same computation and packing as hslToRgb, with the channels held in named locals before
	 * packing.
	 */
	public static final int hueSatLightToRgb(double h, double s, double l) {
		double r = l;
		double g = l;
		double b = l;
		if (s != 0.0D) {
			double q;
			if (l < 0.5D) {
				q = l * (s + 1.0D);
			} else {
				q = l + s - s * l;
			}

			double p = 2.0D * l - q;
			double tr = h + 0.3333333333333333D;
			if (tr > 1.0D) {
				--tr;
			}

			double tg = h;
			double tb = h - 0.3333333333333333D;
			if (tb < 0.0D) {
				++tb;
			}

			if (tr * 6.0D < 1.0D) {
				r = p + (q - p) * 6.0D * tr;
			} else if (2.0D * tr < 1.0D) {
				r = q;
			} else if (3.0D * tr < 2.0D) {
				r = p + (q - p) * (0.6666666666666666D - tr) * 6.0D;
			} else {
				r = p;
			}

			if (tg * 6.0D < 1.0D) {
				g = p + 6.0D * (q - p) * tg;
			} else if (2.0D * tg < 1.0D) {
				g = q;
			} else if (3.0D * tg < 2.0D) {
				g = p + (0.6666666666666666D - tg) * (q - p) * 6.0D;
			} else {
				g = p;
			}

			if (tb * 6.0D < 1.0D) {
				b = p + (q - p) * 6.0D * tb;
			} else if (2.0D * tb < 1.0D) {
				b = q;
			} else if (3.0D * tb < 2.0D) {
				b = p + (0.6666666666666666D - tb) * (q - p) * 6.0D;
			} else {
				b = p;
			}
		}

		int green = (int) (g * 256.0D);
		int red = (int) (r * 256.0D);
		int blue = (int) (b * 256.0D);
		int rgb = (green << 8) + (red << 16) + blue;
		return rgb;
	}

	ColorMath() throws Throwable {
		throw new Error();
	}

	/**
	 * Same computation and packing as hslToRgb.
	 */
	public static final int hslToRgbValue(double hue, double sat, double light) {
		double r = light;
		double gee = light;
		double b = light;
		if (sat != 0.0D) {
			double q;
			if (light < 0.5D)
				q = light * (1.0D + sat);
			else
				q = light + sat - light * sat;
			double p = 2.0D * light - q;
			double tr = hue + 0.3333333333333333D;
			if (tr > 1.0D)
				tr--;
			double tg = hue;
			double tb = hue - 0.3333333333333333D;
			if (tb < 0.0D)
				tb++;
			if (tr * 6.0D < 1.0D)
				r = p + (q - p) * 6.0D * tr;
			else if (2.0D * tr < 1.0D)
				r = q;
			else if (3.0D * tr < 2.0D)
				r = p + (q - p) * (0.6666666666666666D - tr) * 6.0D;
			else
				r = p;
			if (tg * 6.0D < 1.0D)
				gee = p + 6.0D * (q - p) * tg;
			else if (2.0D * tg < 1.0D)
				gee = q;
			else if (3.0D * tg < 2.0D)
				gee = p + (0.6666666666666666D - tg) * (q - p) * 6.0D;
			else
				gee = p;
			if (tb * 6.0D < 1.0D)
				b = p + (q - p) * 6.0D * tb;
			else if (2.0D * tb < 1.0D)
				b = q;
			else if (3.0D * tb < 2.0D)
				b = p + (0.6666666666666666D - tb) * (q - p) * 6.0D;
			else
				b = p;
		}
		return ((int) (gee * 256.0D) << 8) + ((int) (r * 256.0D) << 16)
				+ (int) (b * 256.0D);
	}

	/**
	 * Runs only when client.overlayEnabled is set. Draws s at (10, 10) inside a black box with a
	 * white border and 4 pixels of padding. The box width is the text width measured with a limit
	 * of 250, and its height is 13 per line counted with that limit. For two lines the box starts
	 * at (6, 6) and is textWidth + 8 by 34. With highlight set, InputModifiers.lookupTable is
	 * drawn at the origin afterwards.
	 */
	static final void drawStringBox(String s, boolean highlight, int variant) {
		try {
			if (client.overlayEnabled) {
				int padding = 4;
				int boxX = padding + 6;
				int boxY = padding + 6;
				int textWidth = AbstractFont.measureWidth(ActorHitsplat.hitsplatSprites, s, 250);
				int lineHeight = 13 * ActorHitsplat.hitsplatSprites.lineCount(s, 250);
				Rasterizer.fillRectangle(boxX - padding, boxY - padding, textWidth + padding + padding, lineHeight + padding + padding, 0);
				Rasterizer.drawRectangle(boxX - padding, boxY - padding, textWidth + padding + padding, lineHeight + padding + padding, 0xffffff);
				ActorHitsplat.hitsplatSprites.drawLines(s, boxX, boxY, textWidth, lineHeight, 0xffffff, -1, 1, 1, 0);

				if (highlight) {
					InputModifiers.lookupTable.drawAt(0, 0, (byte) 17);
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper with a short tag naming this
			// method.
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hq.cc(").append(')').toString());
		}
	}

	/**
	 * Returns ShapeTable.shapes[index] as is; an index out of range raises
	 * ArrayIndexOutOfBoundsException, which the catch rewraps.
	 */
	public static ValueType getEntry(int index, byte padding) {
		try {
			return ShapeTable.shapes[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hq.ah(").append(')').toString());
		}
	}

	/**
	 * Scales the lightness (low seven bits) of a packed HSL colour by light / 128, clamped to
	 * 2..126; hue and saturation stay (MapLoader.scaleTextureIdB).
	 */
	static int adjustLightness(int hsl, int light, byte guard) {
		return MapLoader.scaleTextureIdB(hsl, light);
	}
}
