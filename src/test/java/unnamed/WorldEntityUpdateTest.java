package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import unnamed.stub.StandInWorld;

/**
 * The world-entity update: the dispatcher's reader adds a world entity with
 * its own world view and its type's definition, moves and turns it, and removes it with its view.
 */
public class WorldEntityUpdateTest {

	@Test
	public void entityAddedMovedAndRemovedWithItsWorldView() {
		WorldViewImpl top = WorldListIcon.createScene(client.worldViews, 104, 104, 4);
		Sorter.activeBuffer = top;
		ChatLine.renderer = new GameSettings();
		// Type 7: opcode 12, its name.
		WorldEntityDefinition.loadStores(TestArchive.holding(WorldEntityDefinition.GROUP, new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
				new byte[] {12, 'R', 'a', 'f', 't', 0, 0}), null);

		dispatch(StandInWorld.worldEntityUpdate(-1, 9, 7, 6400, 5120, 0));
		WorldViewImpl view = client.worldViews.find(9, 0);
		WorldEntity entity = client.worldViews.getTarget(9, 0);
		assertNotNull(view);
		assertEquals(8, view.width * 465364039);
		assertEquals("Raft", entity.getName());
		assertEquals(6464, entity.getFineX(0));
		assertEquals(5184, entity.getFineY(0));

		dispatch(StandInWorld.worldEntityUpdate(3, -1, 0, 256, 0, 512));
		assertEquals(6720, entity.getFineX(0));
		assertEquals(512, entity.getOrientation(0));
		assertEquals(1, top.worldEntityIds.size(0));

		dispatch(StandInWorld.worldEntityUpdate(0, -1, 0, 0, 0, 0));
		assertNull(client.worldViews.find(9, 0));
		assertNull(client.worldViews.getTarget(9, 0));
		assertEquals(0, top.worldEntityIds.size(0));
	}

	/** Hands the payload to the dispatcher as the logged-in cycle does after reading its length. */
	private static void dispatch(byte[] payload) {
		BitPacketBuffer in = new BitPacketBuffer(5000);
		System.arraycopy(payload, 0, in.data, 0, payload.length);
		client.packetWriter.serverPacketLength = payload.length * -616038019;
		ServerPackets.dispatch(ServerPackets.WORLD_ENTITY_UPDATE, in, payload.length);
	}
}
