package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Interface definitions: a group's widgets loaded through the widget cache, in both file formats. */
public class WidgetLoadTest {

	private static final int GROUP = 5;

	private static void string(DataOutputStream out, String s) throws IOException {
		out.write(s.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}

	/** Header both formats share: type, content type, x, y, width, height. */
	private static void header(DataOutputStream out, int type) throws IOException {
		out.writeByte(type);
		out.writeShort(0);
		out.writeShort(10);
		out.writeShort(20);
		out.writeShort(100);
		out.writeShort(50);
	}

	/** Widget 0, extended format: a layer without parent, server flags 2 (op 1 allowed), op "Open". */
	private static byte[] layer() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(-1);
		header(out, 0);
		out.write(new byte[] {0, 0, 0, 0}); // alignment and size modes
		out.writeShort(65535); // no parent
		out.writeByte(0); // not hidden
		out.writeShort(0); // scroll width
		out.writeShort(0); // scroll height
		out.writeByte(0);
		out.writeInt(2); // server flags
		string(out, "Box");
		out.writeByte(1);
		string(out, "Open");
		out.writeByte(0); // no listeners
		return bytes.toByteArray();
	}

	/** Widget 1, plain format: text inside widget 0, tooltip button, no conditions. */
	private static byte[] text() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		header(out, 4);
		out.writeByte(1); // button type 1: tooltip
		out.writeByte(0); // alpha
		out.writeShort(0); // parent: widget 0
		out.writeByte(0); // conditions
		out.writeByte(0); // condition scripts
		out.writeByte(1); // centred
		out.writeShort(65535); // no font
		out.writeByte(0);
		string(out, "Hello");
		string(out, "Bye");
		out.write(new byte[16]); // four colours
		string(out, "Ok");
		return bytes.toByteArray();
	}

	/** Overlay of widget 0: its hash key, then one int param. */
	private static byte[] overlay() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0x1234);
		out.writeByte(1);
		out.writeByte(0);
		out.writeByte(0); // key 7 in 3 bytes (Buffer.readSmall)
		out.writeShort(7);
		out.writeInt(99);
		return bytes.toByteArray();
	}

	@Test
	public void groupLoadsBothFormatsAndLinksChildren() throws IOException {
		Helper widgets = new Helper(TestArchive.holding(GROUP, layer(), text()), null, null, null,
				TestArchive.holding(GROUP, overlay()));
		Actor label = widgets.getEntry(GROUP << 16 | 1, (byte) 103);
		Actor box = widgets.getEntry(GROUP << 16, (byte) 103);

		assertEquals(4, label.type * 2140737509);
		assertEquals("Hello", label.text);
		assertEquals("Ok", label.tooltip);
		assertEquals(GROUP << 16, label.parentIndex * -308871311);
		assertEquals(1, box.maxChild * 37671519);

		assertEquals("Open", widgets.getOption(box, 0, 0));
		assertNull(widgets.getOption(box, 1, 0)); // flag bit for op 2 not set

		assertEquals(Integer.valueOf(GROUP), widgets.groupByKey.get(0x1234));
		assertEquals(99, box.params.get(7));
	}
}
