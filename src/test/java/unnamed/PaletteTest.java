package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The 16-bit HSL colour of models and map tiles (6 bits hue, 3 saturation, 7 lightness) to RGB
 * table, with the brightness setting as gamma. Expected values from a standard
 * HSL to RGB conversion of the same bucket centres.
 */
public class PaletteTest {

	private static int hsl(int hue, int saturation, int lightness) {
		return hue << 10 | saturation << 7 | lightness;
	}

	@Test
	public void hslEntriesMatchStandardConversion() {
		int[] p = Rasterizer.colorPalette;
		int[] before = p.clone();
		double gamma = Rasterizer.gamma;
		try {
			Rasterizer.rebuildPalette(1.0);
			assertEquals(1, p[0]); // black is stored as 1: 0 means transparent
			assertEquals(0xf81308, p[hsl(0, 7, 64)]);
			assertEquals(0x08f80b, p[hsl(21, 7, 64)]);
			assertEquals(0xa1a2ee, p[hsl(42, 5, 100)]);
			assertEquals(0x565521, p[hsl(10, 3, 30)]);
		} finally { // the palette as the other tests found it
			System.arraycopy(before, 0, p, 0, p.length);
			Rasterizer.gamma = gamma;
		}
	}
}
