package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A menu click (HeapPriorityQueue.dispatchMenuClick) finds its row among those the menu-row insert
 * appended and posts it to the host; the host here consumes it, so no packet is sent.
 */
public class MenuClickTest {

	private final Callbacks saved = client.callbacks;
	private final RecordingCallbacks host = new RecordingCallbacks() {
		@Override
		public synchronized void post(Object event) {
			super.post(event);
			if (event instanceof MenuOptionClicked) {
				((MenuOptionClicked) event).consume();
			}
		}
	};

	@Before
	public void menu() {
		client.menu.clear((short) 0);
		Arrays.fill(client.menu.entries, null);
		client.nrEnabled = false;
		JsonContent.bodyCache = null;
		client.callbacks = host;
		FormattedException.submitRequest("Chop down", "Tree", 3, 1276, 3, 4, -1, false, -1, -1151427448);
		FormattedException.submitRequest("Examine", "Tree", 1002, 1276, 3, 4, -1, false, -1, -1151427448);
	}

	@After
	public void restore() {
		client.callbacks = saved;
		client.menu.clear((short) 0);
	}

	@Test
	public void clickReachesItsRow() {
		HeapPriorityQueue.dispatchMenuClick(3, 4, 1002, 1276, -1, -1, "Examine", "Tree", 10, 20, -1948098697);
		assertEquals(1, host.getEvents().size());
		assertTrue(host.getEvents().get(0) instanceof MenuOptionClicked);
		assertNull(client.menu.entries[0]);
		assertEquals("Examine", client.menu.entries[1].getOption());
		assertEquals(1276, client.menu.entries[1].getIdentifier());
	}

	/** Same row but another identifier: no row, no event (and no world view, so nothing is sent). */
	@Test
	public void clickMatchingNoRowPostsNothing() {
		HeapPriorityQueue.dispatchMenuClick(3, 4, 1002, 1277, -1, -1, "Examine", "Tree", -1, -1, -1948098697);
		assertEquals(0, host.getEvents().size());
		assertNull(client.menu.entries[1]);
	}
}
