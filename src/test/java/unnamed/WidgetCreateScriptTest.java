package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/** A script from the script archive, run by the client's interpreter, creates a widget and sets it (ops 100, 1000, 1112). */
public class WidgetCreateScriptTest {

	private static final int GROUP = 3;
	private static final int SCRIPT = 9;

	/** A compiled script: header, (opcode, operand) pairs, the trailer (count, locals, args; revision 237) and the switch footer. */
	private static byte[] script(int intLocals, int intArgs, Object... code) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		for (int i = 0; i < code.length; i += 2) {
			int op = (Integer) code[i];
			if (op < 128) {
				out.writeByte(op);
			} else {
				out.writeShort(0x8000 | op);
			}
			if (op == 3) {
				out.write(((String) code[i + 1]).getBytes("ISO-8859-1"));
				out.writeByte(0);
			} else if (op > 99 || op == 21) {
				out.writeByte((Integer) code[i + 1]);
			} else {
				out.writeShort((Integer) code[i + 1]);
			}
		}
		out.writeInt(code.length / 2);
		out.writeShort(intLocals);
		out.writeInt(0); // object and long locals
		out.writeShort(intArgs);
		out.writeInt(0); // object and long arguments
		out.writeByte(0); // no switch tables
		out.writeShort(1); // footer length
		return bytes.toByteArray();
	}

	@After
	public void clear() {
		ClientHolder.activeClient = null;
		LayerIds.renderTarget = null;
		TypeFourteenNode.pendingList = null;
		ClanMemberRankUpdate.activeWidget = null;
	}

	@Test
	public void interfaceScriptCreatesAndSetsAChild() throws Exception {
		// A layer (type 0, 100 by 50) without parent, conditions or scroll.
		byte[] layer = {0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 50, 0, 0, -1, -1, 0, 0, 0, 0, 0};
		Helper widgets = new Helper(TestArchive.holding(GROUP, layer), null, null, null, null);
		LayerIds.renderTarget = widgets;
		ClientHolder.activeClient = InterfaceDrawTest.headlessClient();
		TypeFourteenNode.pendingList = TestArchive.holding(SCRIPT, script(1, 1,
				33, 0, 0, 4, 0, 0, 100, 1, // create a text (type 4) as child 0 of the layer in local 0
				0, 10, 0, 20, 0, 0, 0, 0, 1000, 1, // at (10, 20)
				3, "Made", 1112, 1, // its text
				21, 0));
		Actor layerWidget = widgets.getEntry(GROUP << 16, (byte) 0);
		AssetLoader.applyBufferLimits(ScriptEventBuilderImpl.create(layerWidget, 0).withArgs(new Object[] {SCRIPT, GROUP << 16}, 0).build(0), 0);

		Actor child = layerWidget.children[0];
		assertEquals(4, child.type * 2140737509);
		assertEquals("Made", child.text);
		assertEquals(10, child.rawX * -25497319);
		assertEquals(GROUP << 16, child.parentIndex * -308871311);
	}
}
