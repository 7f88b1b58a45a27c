package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/**
 * Walk and interact: the logged-in cycle builds the menu rows for what the scene picked under the
 * mouse (a tile with an NPC), and a left click runs the top row, which sends its packet.
 */
public class SceneMenuTest {

	private static final int[] KEYS = {5, 6, 7, 8};
	private final ArchiveLoader sequences = MinimapSound.archive;

	@After
	public void clear() {
		MinimapSound.archive = sequences;
		WorldViewManager.clearWorldViews(client.worldViews, (byte) 0);
		client.packetWriter.setSocket(null);
		client.menu.clear((short) 0);
		client.menuOpen = false;
		RenderHelper.aborted = false;
	}

	/** A press of the button at (x, 0), taken by the next logged-in cycle. */
	private static void press(int button, int x) {
		MouseHandler.pressX = x * 1846599933;
		MouseHandler.pressButton = button * -1449376657;
		LoggedInInput.takePress();
		LoggedInInput.cycle();
	}

	@Test
	public void walkAndInteractNpcRowsAndTheTopRowsPacket() throws IOException {
		MinimapSound.archive = TestArchive.holding(12); // the NPC's sequences (none), which the cycle's movement looks up
		WorldViewImpl view = client.worldViews.create(0, 104, 104, 4, DisplayMode.ENABLED, 0);
		NpcDefinition guard = new NpcDefinition();
		guard.decode(new Buffer(new byte[] {2, 'G', 'u', 'a', 'r', 'd', 0, 30, 'T', 'a', 'l', 'k', 0, 95, 0, 0, 0}), -1919502732);
		NpcActor npc = new NpcActor(5);
		npc.config = guard;
		view.npcs.put(npc, 5);
		// What the scene step picked under the mouse: the NPC in slot 5.
		RenderHelper.aborted = true;
		RenderHelper.entryCount = 0;
		RenderHelper.entryKeys[0] = WorldMapArea.packKey(0, 0, 0, 1, true, 5, 0, 0);

		LoggedInInput.buildRows();
		MenuEntryStore menu = client.menu;
		int count = menu.count * -1121321945;
		String[] shown = new String[count];
		int[] opcodes = new int[count];
		for (int line = 0; line < count; line++) {
			shown[line] = LoggedInInput.text(count - 1 - line);
			opcodes[line] = menu.opcodes[count - 1 - line];
		}
		assertArrayEquals(new String[] {"Talk <col=ffff00>Guard", "Walk here", "Examine <col=ffff00>Guard", "Cancel"}, shown);
		assertArrayEquals(new int[] {9, 23, 1003, 1006}, opcodes);

		InetAddress local = InetAddress.getLoopbackAddress();
		try (ServerSocket server = new ServerSocket(0, 1, local);
				Socket clientSide = new Socket(local, server.getLocalPort());
				Socket serverSide = server.accept()) {
			serverSide.setSoTimeout(5000);
			client.packetWriter.clearQueue();
			client.packetWriter.setSocket(new SocketConnection(clientSide, 5000, 5000));
			client.packetWriter.cipher = new IsaacRandom(KEYS.clone());
			press(1, 0);
			client.packetWriter.flushQueue();
			byte[] got = new byte[5];
			new DataInputStream(serverSide.getInputStream()).readFully(got);
			assertEquals("the NPC's first option (ACTION_9)", 9, got[0] - new IsaacRandom(KEYS.clone()).takeResultChecked(-802592939) & 0xff);
			assertArrayEquals(new byte[] {0, 5, 0, 0}, new byte[] {got[1], got[2], got[3], got[4]});

			// A right click opens the menu; a press beside its rows closes it and runs none.
			press(2, 0);
			assertTrue(client.menuOpen);
			press(1, LoggedInInput.menuX - 3);
			assertFalse(client.menuOpen);
			assertEquals(0, client.packetWriter.queuedBytes);
		}
	}

	/** The pick ray under a transform (a model under the mouse) takes its matrix from the pool's top. */
	@Test
	public void pickRayTakesThePooledMatrixOnTop() {
		int size = Matrix4x4.poolSize;
		Matrix4x4 slot0 = Matrix4x4.pool[0];
		Matrix4x4 slot1 = Matrix4x4.pool[1];
		try {
			Matrix4x4.poolSize = 0;
			Matrix4x4 bottom = new Matrix4x4();
			Matrix4x4 top = new Matrix4x4();
			top.m0 = 0.0F;
			Matrix4x4.release(bottom, -1826306066);
			Matrix4x4.release(top, -1826306066);
			RenderHelper.transformAndDraw(new Matrix4x4(), 0, 0, 512);
			assertEquals("taken and given back", 2, Matrix4x4.poolSize * 1216187657);
			assertSame(top, Matrix4x4.pool[1]);
			assertEquals("the copy of the identity transform", 1.0F, top.m0, 0.0F);
		} finally {
			Matrix4x4.poolSize = size;
			Matrix4x4.pool[0] = slot0;
			Matrix4x4.pool[1] = slot1;
		}
	}
}
