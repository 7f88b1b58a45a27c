/*
 * Holds eighteen shared field-less PolygonRenderer instances and static helpers for drawing and
 * picking. drawLabelList lays out and draws the frame's overhead labels from the parallel arrays
 * in WorldRenderer, writing each moved top back so later labels are placed against it.
 * intersectBox and segmentBoxDistance test a segment against a ModelBounds box by the slab method,
 * with project and the eleven-argument render forwarding to intersectBox; pollFirstNode reads the
 * node before a LinkedDeque's sentinel.
 */
package unnamed;

public class PolygonRenderer {
	static final PolygonRenderer SLOT_1;
	static final PolygonRenderer SLOT_2;
	static final int HEIGHT_LIMIT = 140;
	static final PolygonRenderer SLOT_3;
	static final PolygonRenderer SLOT_4;
	static final PolygonRenderer SLOT_5;
	static final PolygonRenderer SLOT_6;
	static final PolygonRenderer SLOT_7;
	static final PolygonRenderer SLOT_8;
	static final PolygonRenderer SLOT_9;
	static final PolygonRenderer SLOT_10;
	static final PolygonRenderer SLOT_11;
	static final PolygonRenderer SLOT_12;
	static final int BASE_HEIGHT = 100;
	static final PolygonRenderer SLOT_13;
	static final PolygonRenderer SLOT_14;
	static final PolygonRenderer SLOT_15;
	static final PolygonRenderer SLOT_16;
	static byte[][] byteTables;
	static final PolygonRenderer SLOT_17 = new PolygonRenderer();
	static final PolygonRenderer SLOT_18 = new PolygonRenderer();
	static final long UINT_MASK = 4294967295L;
	public static final int CODE = 49;

	/**
	 * The shared instance in use (one of the SLOT instances), which the reset to the login screen
	 * hands to MultiSquareSection.load. Nothing chooses one yet, so it stays null.
	 */
	static PolygonRenderer current;

	static {
		SLOT_2 = new PolygonRenderer();
		SLOT_7 = new PolygonRenderer();
		SLOT_4 = new PolygonRenderer();
		SLOT_5 = new PolygonRenderer();
		SLOT_6 = new PolygonRenderer();
		SLOT_10 = new PolygonRenderer();
		SLOT_8 = new PolygonRenderer();
		SLOT_9 = new PolygonRenderer();
		SLOT_1 = new PolygonRenderer();
		SLOT_11 = new PolygonRenderer();
		SLOT_12 = new PolygonRenderer();
		SLOT_13 = new PolygonRenderer();
		SLOT_3 = new PolygonRenderer();
		SLOT_14 = new PolygonRenderer();
		SLOT_15 = new PolygonRenderer();
		SLOT_16 = new PolygonRenderer();
	}

	/** Draws this frame's overhead labels inside the view (see drawLabelList). */
	static void render(int x, int y, int width, int height, int cycle, int guard) {
		drawLabelList(x, y, width, height, cycle, guard);
	}

	/**
	 * The pick depth of a model box under the mouse: where the picking segment (from its near end
	 * sx, sy, sz to its far end ex, ey, ez, as LineDrawer.drawLine stores it) first enters the
	 * box placed at x, y, z, measured along the segment from its near end. Nearer models give
	 * smaller depths; a segment that misses the box gives Integer.MAX_VALUE.
	 */
	static int intersectBox(int x, int y, int z, int sx, int sy, int sz, int ex, int ey, int ez, ModelBounds box, short guard) {
		// The box centre is x, y, z plus the bounds' offsets; it extends by the half sizes on each
		// axis.
		int[] centre = {x + box.offsetX * -420437415, y + box.offsetY * 1344033675, z + box.offsetZ * -429889747};
		int[] half = {box.halfSizeX * 1801848923, box.halfSizeY * 146684107, box.halfSizeZ * -260344523};
		int[] start = {sx, sy, sz};
		int[] end = {ex, ey, ez};
		double enter = 0.0D;
		double leave = 1.0D;
		// Each axis narrows [enter, leave], the segment fractions inside the box, starting from 0
		// to 1. An axis the segment runs parallel to misses only if the start lies outside that
		// slab.
		for (int axis = 0; axis < 3; axis++) {
			double low = centre[axis] - half[axis];
			double high = centre[axis] + half[axis];
			double delta = end[axis] - start[axis];
			if (delta == 0.0D) {
				if (start[axis] < low || start[axis] > high) {
					return Integer.MAX_VALUE;
				}
				continue;
			}
			double t0 = (low - start[axis]) / delta;
			double t1 = (high - start[axis]) / delta;
			enter = Math.max(enter, Math.min(t0, t1));
			leave = Math.min(leave, Math.max(t0, t1));
			if (enter > leave) {
				return Integer.MAX_VALUE;
			}
		}
		// Scaling the entry fraction by the segment length gives a distance. Example: box from -10
		// to 10 on one axis, segment from -20 to 20, other axes flat and inside: t0 = 0.25, t1 =
		// 0.75, length 40, result 10. A segment starting inside gives 0.
		double length = Math.sqrt((double) (ex - sx) * (ex - sx) + (double) (ey - sy) * (ey - sy) + (double) (ez - sz) * (ez - sz));
		return (int) (enter * length);
	}

	static int project(int x, int y, int z, int sx, int sy, int sz, int ex, int ey, int ez, ModelBounds box, short guard) {
		// Same result as intersectBox, as for the render overload below.
		return intersectBox(x, y, z, sx, sy, sz, ex, ey, ez, box, guard);
	}

	static int render(int x, int y, int z, int sx, int sy, int sz, int ex, int ey, int ez, ModelBounds box, short guard) {
		return intersectBox(x, y, z, sx, sy, sz, ex, ey, ez, box, guard);
	}

	// Pushes overlapping labels upwards, then draws each one with its colour and effect style.
	static void drawLabelList(int x, int y, int width, int height, int cycle, int guard) {
		try {
			int clientState = client.labelMode * -471600053;
			Font font = Projectile.font;
			for (int index = 0; index < -1226965053 * WorldRenderer.labelCount; ++index) {
				if (guard != 382344007) throw new IllegalStateException();
				int lx = WorldRenderer.labelX[index];
				int ly = WorldRenderer.labelTop[index];
				int lw = WorldRenderer.labelWidth[index];
				int lh = WorldRenderer.labelHeight[index];
				// Each overlap puts the label's baseline at the top of the earlier label it hits;
				// that can cause a new overlap, so the scan repeats until a pass moves nothing. It
				// ends because ly only decreases.
				int again = 1;
				while (again != 0) {
					if (guard != 382344007) return;
					again = 0;
					for (int j = 0; j < index; ++j) {
						if (guard != 382344007) throw new IllegalStateException();
						// Labels span x ± width horizontally and top - height to top vertically,
						// with a 2-pixel margin above and below.
						if (2 + ly > WorldRenderer.labelTop[j] - WorldRenderer.labelHeight[j]) {
							if (guard != 382344007) throw new IllegalStateException();
							if (ly - lh < WorldRenderer.labelTop[j] + 2 && lx - lw < WorldRenderer.labelWidth[j] + WorldRenderer.labelX[j]) {
								if (guard != 382344007) throw new IllegalStateException();
								if (lw + lx > WorldRenderer.labelX[j] - WorldRenderer.labelWidth[j]) {
									if (guard != 382344007) throw new IllegalStateException();
									if (WorldRenderer.labelTop[j] - WorldRenderer.labelHeight[j] < ly) {
										if (guard != 382344007) throw new IllegalStateException();
										ly = WorldRenderer.labelTop[j] - WorldRenderer.labelHeight[j];
										again = 1;
									}
								}
							}
						}
					}
				}
				WorldRenderer.projectedX = 562303579 * WorldRenderer.labelX[index];
				// projectedX and currentY are shared WorldRenderer fields holding this label's
				// scaled position for the draw calls below.
				WorldRenderer.labelTop[index] = ly;
				WorldRenderer.currentY = ly * 1422814193;
				String text = WorldRenderer.labelTexts[index];
				// labelMode 0 draws colours and effects; any other mode draws every label plainly
				// in one fixed colour.
				if (clientState == 0) {
					if (guard != 382344007) throw new IllegalStateException();
					int color = 16776960;
					// Types below 6 take a palette colour; types 6 to 8 switch between two fixed
					// colours every 10 cycles, the first while cycle % 20 < 10.
					if (WorldRenderer.labelType[index] < 6) {
						if (guard != 382344007) throw new IllegalStateException();
						color = WorldRenderer.COLOR_PALETTE[WorldRenderer.labelType[index]];
					}
					if (6 == WorldRenderer.labelType[index]) {
						if (guard != 382344007) return;
						int shade;
						if (cycle % 20 < 10) {
							if (guard != 382344007) throw new IllegalStateException();
							shade = 16711680;
						} else {
							shade = 16776960;
						}
						color = shade;
					}
					if (WorldRenderer.labelType[index] == 7) {
						if (guard != 382344007) throw new IllegalStateException();
						int shade;
						if (cycle % 20 < 10) {
							if (guard != 382344007) return;
							shade = 255;
						} else {
							shade = 65535;
						}
						color = shade;
					}
					if (8 == WorldRenderer.labelType[index]) {
						if (guard != 382344007) return;
						int shade;
						if (cycle % 20 < 10) {
							if (guard != 382344007) throw new IllegalStateException();
							shade = 45056;
						} else {
							shade = 8454016;
						}
						color = shade;
					}
					if (WorldRenderer.labelType[index] == 9) {
						if (guard != 382344007) throw new IllegalStateException();
						// Types 9 to 11 fade through three 50-step phases of elapsed = 150 -
						// labelTimer. Type 9 with timer 120: elapsed 30, colour 16711680 + 30 *
						// 1280 = 16750080. At elapsed 150 or more the default colour stays.
						int shade = 150 - WorldRenderer.labelTimer[index];
						if (shade < 50) {
							if (guard != 382344007) throw new IllegalStateException();
							color = 16711680 + shade * 1280;
						} else if (shade < 100) {
							if (guard != 382344007) throw new IllegalStateException();
							color = 16776960 - 327680 * (shade - 50);
						} else if (shade < 150) {
							if (guard != 382344007) throw new IllegalStateException();
							color = 65280 + 5 * (shade - 100);
						}
					}
					if (10 == WorldRenderer.labelType[index]) {
						if (guard != 382344007) throw new IllegalStateException();
						int shade = 150 - WorldRenderer.labelTimer[index];
						if (shade < 50) {
							if (guard != 382344007) throw new IllegalStateException();
							color = 16711680 + 5 * shade;
						} else if (shade < 100) {
							if (guard != 382344007) throw new IllegalStateException();
							color = 16711935 - 327680 * (shade - 50);
						} else if (shade < 150) {
							if (guard != 382344007) return;
							color = 255 + 327680 * (shade - 100) - 5 * (shade - 100);
						}
					}
					if (11 == WorldRenderer.labelType[index]) {
						int shade = 150 - WorldRenderer.labelTimer[index];
						if (shade < 50) {
							if (guard != 382344007) return;
							color = 16777215 - shade * 327685;
						} else if (shade < 100) {
							if (guard != 382344007) return;
							color = 65280 + (shade - 50) * 327685;
						} else if (shade < 150) {
							if (guard != 382344007) throw new IllegalStateException();
							color = 16777215 - 327680 * (shade - 100);
						}
					}
					if (12 == WorldRenderer.labelType[index]) {
						if (guard != 382344007) throw new IllegalStateException();
						// Built once while the slot is null, then reused. Entry k indexes
						// HslTables.colorTable with (int)(64 * k / length) << 10 | 960; a
						// 4-character text at k = 2 gives 33728.
						if (null == WorldRenderer.labelGlyphAlphas[index]) {
							if (guard != 382344007) throw new IllegalStateException();
							int length = text.length();
							WorldRenderer.labelGlyphAlphas[index] = new int[length];
							for (int k = 0; k < length; ++k) {
								if (guard != 382344007) throw new IllegalStateException();
								WorldRenderer.labelGlyphAlphas[index][k] = HslTables.colorTable[(int) (64.0f * ((float) k / (float) length)) << 10 | 896 | 64];
							}
						}
					}
					if (WorldRenderer.labelStyle[index] == 0) {
						if (guard != 382344007) throw new IllegalStateException();
						font.drawGlyphs(text, 251055571 * WorldRenderer.projectedX + x, WorldRenderer.currentY * -1463737071 + y, color, 0, WorldRenderer.labelGlyphAlphas[index]);
					}
					if (WorldRenderer.labelStyle[index] == 1) {
						if (guard != 382344007) return;
						font.drawGlyphsTimed(text, x + 251055571 * WorldRenderer.projectedX, y + -1463737071 * WorldRenderer.currentY, color, 0, cycle, WorldRenderer.labelGlyphAlphas[index]);
					}
					if (WorldRenderer.labelStyle[index] == 2) {
						font.drawGlyphsWave(text, x + 251055571 * WorldRenderer.projectedX, -1463737071 * WorldRenderer.currentY + y, color, 0, cycle, WorldRenderer.labelGlyphAlphas[index]);
					}
					if (WorldRenderer.labelStyle[index] == 3) {
						if (guard != 382344007) return;
						font.drawGlyphsScroll(text, x + 251055571 * WorldRenderer.projectedX, WorldRenderer.currentY * -1463737071 + y, color, 0, cycle, 150 - WorldRenderer.labelTimer[index], WorldRenderer.labelGlyphAlphas[index]);
					}
					if (WorldRenderer.labelStyle[index] == 4) {
						if (guard != 382344007) throw new IllegalStateException();
						// Style 4 slides the text left through a 100-pixel window centred on the
						// label, the offset growing to the text width plus 100 over 150 ticks.
						// Width 60, elapsed 75: 75 * 160 / 150 = 80, so the text starts 30 left of
						// the label. The clip then returns to the whole view.
						int shade = (150 - WorldRenderer.labelTimer[index]) * (font.measureWidth(text) + 100) / 150;
						Rasterizer.setClipRect(x + WorldRenderer.projectedX * 251055571 - 50, y, x + 251055571 * WorldRenderer.projectedX + 50, y + height);
						AbstractFont.drawStyledText(font, text, 50 + (x + WorldRenderer.projectedX * 251055571) - shade, -1463737071 * WorldRenderer.currentY + y, color, 0, WorldRenderer.labelGlyphAlphas[index]);
						Rasterizer.restoreClipRect(x, y, x + width, height + y);
					}
					if (5 == WorldRenderer.labelStyle[index]) {
						if (guard != 382344007) throw new IllegalStateException();
						// Style 5 shifts the text inside a band from the ascent above the baseline
						// to 5 below: elapsed 10 gives -15, 140 gives +15, 25 to 125 gives 0.
						int shade = 150 - WorldRenderer.labelTimer[index];
						int offset = 0;
						if (shade < 25) {
							offset = shade - 25;
						} else if (shade > 125) {
							if (guard != 382344007) throw new IllegalStateException();
							offset = shade - 125;
						}
						Rasterizer.setClipRect(x, y + -1463737071 * WorldRenderer.currentY - font.ascent - 1, x + width, WorldRenderer.currentY * -1463737071 + y + 5);
						font.drawGlyphs(text, 251055571 * WorldRenderer.projectedX + x, -1463737071 * WorldRenderer.currentY + y + offset, color, 0, WorldRenderer.labelGlyphAlphas[index]);
						Rasterizer.restoreClipRect(x, y, x + width, y + height);
					}
				} else {
					font.drawGlyphsDefault(text, x + 251055571 * WorldRenderer.projectedX, y + WorldRenderer.currentY * -1463737071, 16776960, 0);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cj.ap(" + ')');
		}
	}

	PolygonRenderer() {
	}

	public static BaseCodec pollFirstNode(LinkedDeque list) {
		// An empty list's sentinel points at itself, giving null and a cleared cursor. A found
		// node stays linked; the cursor moves to the node before it.
		BaseCodec node = list.sentinel.previous;
		if (node == list.sentinel) {
			list.cursor = null;
			return null;
		}
		list.cursor = node.previous;
		return node;
	}

	// Slab test of the segment against the offset box; returns the length of the entry point vector, or -1 on a miss.
	static int segmentBoxDistance(int baseX, int baseY, int baseZ, int x0, int y0, int z0, int x1, int y1, int z1, ModelBounds box, short guard) {
		try {
			int minX = baseX + box.minX(-419997947);
			int maxX = baseX + box.maxX(-1284456430);
			int minY = baseY + box.minY((byte) 121);
			int maxY = baseY + box.maxY(902363514);
			int minZ = baseZ + box.minZ((byte) 70);
			int maxZ = baseZ + box.maxZ((byte) 107);
			float dx = x1 - x0;
			float dy = y1 - y0;
			float dz = z1 - z0;
			float tNear = 0.0f;
			float tFar = 1.0f;
			float epsilon = 1.0E-9f;
			// dx is an int difference, so this holds only when dx is 0; the segment then misses if
			// x0 lies outside the slab.
			if (Math.abs(dx) < 1.0E-9f) {
				if (guard >= 480) throw new IllegalStateException();
				if (x0 < minX) return -1;
				if (guard >= 480) throw new IllegalStateException();
				if (x0 > maxX) {
					if (guard >= 480) throw new IllegalStateException();
					return -1;
				}
			} else {
				float inv = 1.0f / dx;
				float t0 = inv * (minX - x0);
				float t1 = inv * (maxX - x0);
				if (t0 > t1) {
					if (guard >= 480) throw new IllegalStateException();
					float tmp = t0;
					t0 = t1;
					t1 = tmp;
				}
				tNear = Math.max(tNear, t0);
				tFar = Math.min(tFar, t1);
				if (tNear > tFar) {
					if (guard >= 480) throw new IllegalStateException();
					return -1;
				}
			}
			if (Math.abs(dy) < 1.0E-9f) {
				if (guard >= 480) throw new IllegalStateException();
				if (y0 < minY) return -1;
				if (y0 > maxY) {
					if (guard >= 480) throw new IllegalStateException();
					return -1;
				}
			} else {
				float inv = 1.0f / dy;
				float t0 = inv * (minY - y0);
				float t1 = inv * (maxY - y0);
				if (t0 > t1) {
					float tmp = t0;
					t0 = t1;
					t1 = tmp;
				}
				tNear = Math.max(tNear, t0);
				tFar = Math.min(tFar, t1);
				if (tNear > tFar) return -1;
			}
			if (Math.abs(dz) < 1.0E-9f) {
				if (guard >= 480) throw new IllegalStateException();
				if (z0 < minZ) return -1;
				if (guard >= 480) throw new IllegalStateException();
				if (z0 > maxZ) {
					if (guard >= 480) throw new IllegalStateException();
					return -1;
				}
			} else {
				float inv = 1.0f / dz;
				float t0 = (minZ - z0) * inv;
				float t1 = inv * (maxZ - z0);
				if (t0 > t1) {
					float tmp = t0;
					t0 = t1;
					t1 = tmp;
				}
				tNear = Math.max(tNear, t0);
				// tFar is not narrowed here; the result needs only tNear.
				if (tNear > Math.min(tFar, t1)) return -1;
			}
			// The length is measured from the origin, not from x0, y0, z0; they agree for a
			// segment starting at 0, 0, 0. Example: x from 0 to 100, box 40 to 60 in x, y and z
			// flat and inside: tNear 0.4, result 40. Misses give -1, not Integer.MAX_VALUE.
			float px = x0 + dx * tNear;
			float py = dy * tNear + y0;
			float pz = z0 + tNear * dz;
			return (int) Math.sqrt(pz * pz + (px * px + py * py));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cj.au(" + ')');
		}
	}
}
