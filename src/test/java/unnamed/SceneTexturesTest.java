package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.stub.GameData;

/** Scene textures: a textured overlay tile is drawn with its texture's texels (the stand-in's pond texture). */
public class SceneTexturesTest {

	private static final int W = 256;
	private static final int H = 256;

	@Test
	public void texturedTileIsDrawnWithItsTexels() {
		GameData data = GameData.generate();
		TextureManager textures = new TextureManager(TestArchive.of(data, 8), TestArchive.of(data, 5), 20, 1.0, 128);
		int[] pixels = new int[W * H];
		int[] before = Rasterizer2D.canvasPixels;
		int beforeWidth = Rasterizer2D.canvasWidth;
		int beforeHeight = Rasterizer2D.canvasHeight;
		TextureSource beforeTextures = Rasterizer.renderState.texture;
		try {
			Rasterizer2D.renderSpans(pixels, W, H, null);
			Rasterizer.setDefaultViewport();
			Rasterizer.setClip(textures);
			// Tile (1, 1) under a camera straight above its middle, one world unit a pixel (north up).
			SceneGraph scene = new SceneGraph(4, 4);
			scene.originX = 192;
			scene.originY = -Rasterizer.getZoom();
			scene.originZ = 192;
			scene.pitch = 512;
			SceneGraph.addTile(scene, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
			scene.drawPaint(scene.existing(0, 1, 1), 128, 128);

			// Texel (u, v) of the 128 x 128 texture lies at (centre - 64 + u, centre + 64 - v), shaded
			// by the full light (lightness 127: 254 / 256); points inside the stripes of both colours.
			int[] texels = textures.load(0);
			for (int[] at : new int[][] {{4, 4}, {40, 60}, {100, 20}, {60, 90}}) {
				int texel = texels[at[1] * 128 + at[0]];
				int shaded = ((texel & 0xff00ff) * 254 & ~0xff00ff) + ((texel & 0xff00) * 254 & 0xff0000) >> 8;
				assertEquals("texel " + at[0] + "," + at[1], Integer.toHexString(shaded), Integer.toHexString(pixels[(H / 2 + 64 - at[1]) * W + W / 2 - 64 + at[0]]));
			}
		} finally {
			Rasterizer.setClip(beforeTextures);
			Rasterizer2D.renderSpans(before, beforeWidth, beforeHeight, null);
			Rasterizer.setDefaultViewport();
		}
	}
}
