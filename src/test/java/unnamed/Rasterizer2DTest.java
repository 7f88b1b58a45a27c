package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The 2D rasterizer (Rasterizer2D): rectangles, lines and alpha blends into its pixel array, cut to
 * the clip rectangle. Driven through TriangleRasterizer's entry points where they exist.
 */
public class Rasterizer2DTest {

	private static final int W = 8;
	private static final int H = 6;
	private int[] pixels;
	private final int[] before = Rasterizer2D.canvasPixels;
	private final int beforeWidth = Rasterizer2D.canvasWidth;
	private final int beforeHeight = Rasterizer2D.canvasHeight;

	@Before
	public void target() {
		pixels = new int[W * H];
		Rasterizer2D.renderSpans(pixels, W, H, null);
	}

	@After
	public void restore() {
		Rasterizer2D.renderSpans(before, beforeWidth, beforeHeight, null);
	}

	private int at(int x, int y) {
		return pixels[x + y * W];
	}

	@Test
	public void fillRectStaysInsideClip() {
		Rasterizer2D.setClip(2, 1, 6, 5);
		TriangleRasterizer.fillRect(0, 0, W, H, 7);
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				boolean inside = x >= 2 && x < 6 && y >= 1 && y < 5;
				assertEquals("(" + x + "," + y + ")", inside ? 7 : 0, at(x, y));
			}
		}
	}

	/** Clip bounds past the target are cut to it; lines are cut at both ends or dropped. */
	@Test
	public void linesAreCutToClip() {
		Rasterizer2D.setClip(-5, -5, 100, 100);
		TriangleRasterizer.drawHLine(-3, 2, 20, 5); // runs off both sides of the target
		for (int x = 0; x < W; x++) {
			assertEquals(5, at(x, 2));
		}
		java.util.Arrays.fill(pixels, 0);
		Rasterizer2D.setClip(1, 1, 4, 4);
		TriangleRasterizer.drawVLine(5, 0, H, 9); // column outside the clip: nothing
		TriangleRasterizer.drawVLine(2, 0, H, 9);
		for (int y = 0; y < H; y++) {
			assertEquals(0, at(5, y));
			assertEquals(y >= 1 && y < 4 ? 9 : 0, at(2, y));
		}
	}

	/** A sloped line sets one pixel per column of its long axis, both ends included. */
	@Test
	public void slopedLineOnePixelPerColumn() {
		TriangleRasterizer.drawLine(6, 3, 0, 0, 1);
		int count = 0;
		for (int x = 0; x <= 6; x++) {
			int inColumn = 0;
			for (int y = 0; y < H; y++) {
				inColumn += at(x, y);
			}
			assertEquals("column " + x, 1, inColumn);
			count += inColumn;
		}
		assertEquals(7, count);
		assertEquals(1, at(0, 0));
		assertEquals(1, at(6, 3));
	}

	/** Alpha is the colour's weight out of 256; an outline blends its corners only once. */
	@Test
	public void alphaBlendsEachPixelOnce() {
		java.util.Arrays.fill(pixels, 0xffffff);
		TriangleRasterizer.fillRectB(0, 0, 2, 1, 0xff8000, 128);
		assertEquals(0xffbf7f, at(0, 0));
		assertEquals(0xffbf7f, at(1, 0));
		assertEquals(0xffffff, at(2, 0));
		java.util.Arrays.fill(pixels, 0xffffff);
		TriangleRasterizer.drawRectOutline(1, 1, 4, 4, 0x000000, 64);
		for (int y = 1; y <= 4; y++) {
			for (int x = 1; x <= 4; x++) {
				boolean border = x == 1 || x == 4 || y == 1 || y == 4;
				assertEquals("(" + x + "," + y + ")", border ? 0xbfbfbf : 0xffffff, at(x, y));
			}
		}
	}
}
