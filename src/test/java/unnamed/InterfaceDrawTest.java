package unnamed;

import static org.junit.Assert.assertEquals;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** The logged-in frame's interfaces: client.drawInterfaces draws the root interface into the frame buffer. */
public class InterfaceDrawTest {

	private static final int GROUP = 7;
	private static final int W = 20;
	private static final int H = 10;

	/** Widget 0, plain format: a filled rectangle (type 3) without parent, conditions or button, colour 0xff00. */
	private static byte[] filledBox() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}); // type, content type, x, y, width, height
		out.writeShort(0); // button type, alpha
		out.writeShort(65535); // no parent
		out.writeShort(0); // no conditions, no condition scripts
		out.writeByte(1); // filled
		out.writeInt(0xff00);
		out.write(new byte[12]); // active, hover and active hover colours
		return bytes.toByteArray();
	}

	@Test
	public void rootInterfaceFillsItsBox() throws Exception {
		int[] pixels = new int[W * H];
		int[] before = Rasterizer2D.canvasPixels;
		int beforeWidth = Rasterizer2D.canvasWidth;
		int beforeHeight = Rasterizer2D.canvasHeight;
		Rasterizer2D.renderSpans(pixels, W, H, null);
		Helper widgets = new Helper(TestArchive.holding(GROUP, filledBox()), null, null, null, TestArchive.holding(GROUP));
		Actor box = widgets.getEntry(GROUP << 16, (byte) 103);
		// The laid-out box (x 4, y 2, 5 by 3), as the layout pass leaves it.
		box.xPos = 4 * 1667144987;
		box.yPos = 2 * -330727861;
		box.width = 5 * -1376159443;
		box.height = 3 * 370017145;
		widgets.rootInterface = GROUP * 899261971;
		LayerIds.renderTarget = widgets;
		client game = headlessClient();
		ClientHolder.activeClient = game;
		try {
			game.drawInterfaces(W, H);
		} finally { // as before this test: no client, no widget manager, the same draw target
			ClientHolder.activeClient = null;
			LayerIds.renderTarget = null;
			Rasterizer2D.renderSpans(before, beforeWidth, beforeHeight, null);
		}
		assertEquals(0xff00, pixels[4 + 2 * W]);
		assertEquals(0xff00, pixels[8 + 4 * W]);
		assertEquals(0, pixels[9 + 4 * W]);
	}

	/**
	 * A sprite widget's mask over a trimmed sprite (its 2 x 2 opaque pixels stored at 1, 1 inside a
	 * 4 x 4 frame): the rows and columns are the frame's, the pixels read with the stored width.
	 */
	@Test
	public void maskOfATrimmedSprite() {
		int id = 9001;
		Sprite sprite = new Sprite(new int[] {1, 1, 1, 1}, 2, 2);
		sprite.width = 4;
		sprite.height = 4;
		sprite.offsetX = 1;
		sprite.offsetY = 1;
		Cache.put(client.spriteCache, sprite, id);
		try {
			Actor widget = new Actor();
			widget.spriteId = id * -1098088475;
			SpriteMask mask = widget.getMask(new Helper(TestArchive.holding(GROUP), null, null, null, TestArchive.holding(GROUP)), false);
			assertEquals(-1, mask.lineWidths[0]);
			assertEquals(1, mask.lineOffsets[1]);
			assertEquals(1, mask.lineWidths[1]);
			assertEquals(1, mask.lineOffsets[2]);
			assertEquals(-1, mask.lineWidths[3]);
		} finally {
			client.spriteCache.clear();
		}
	}

	/** The client's constructor is an Applet's, which needs a display: the instance is made without it. */
	static client headlessClient() throws Exception {
		java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		return (client) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(client.class);
	}
}
