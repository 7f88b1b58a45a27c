package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.stub.GameData;
import unnamed.stub.UpdateServerStandIn;

/** Enter the world: a region's map files, fetched by the client's map loader, build a scene with its locs. */
public class RegionSceneTest {

	@Test
	public void enterTheWorldRegionFilesBuildASceneWithTheLoc() throws Exception {
		try (UpdateServerStandIn server = new UpdateServerStandIn(0, Files.createTempDirectory("world").toFile(), GameData.generate()).start()) {
			OnDemand od = new OnDemand();
			WorkerPool.pendingBatch = od;
			CacheStore.dataFile = null;
			Checksum.sectorStore = null;
			ResourceGroup maps = MapElementDef.createIcon(6, false, true, true, false, (short) 0);
			ResourceGroup models = MapElementDef.createIcon(7, false, true, true, false, (short) 0);
			ResourceGroup config = MapElementDef.createIcon(16, false, true, true, false, (short) 0);
			od.setConnection(AbstractConnection.openSocket(new Socket(InetAddress.getLoopbackAddress(), server.port()), 40000, 5000), false);
			client.bindWorldArchives(config, maps, models, null, null);

			// The home region (50, 50) from the view's base 3160, 3160: its tile (30, 36) is the scene's (70, 76).
			WorldViewImpl view = new WorldViewManager().create(0, 104, 104, 0, DisplayMode.ENABLED, 0);
			view.baseX = 3160 * 1211814163;
			view.baseY = 3160 * 313331557;
			MapData list = new MapData();
			list.zones = new int[] {50 << 8 | 50};
			MapLoader loader = new MapLoader(null, 0, view, 0);
			loader.regions = list;
			long end = System.currentTimeMillis() + 10000;
			while (!(maps.isStateReady() && models.isStateReady() && config.isStateReady() && loader.fetchMapFiles()) && System.currentTimeMillis() < end) {
				od.processIo();
				Thread.sleep(5);
			}
			loader.run();
			client.applyLoad(loader);
			od.closeConnection(433216530);

			assertTrue("the region's tiles are painted", view.pathFinder.existing(0, 70, 76).painted);
			MultiTileObject tree = view.pathFinder.findMultiTileObject(0, 70, 76);
			assertNotNull("the tree stands on its tile", tree);
			assertNotNull("with its model", tree.renderable);
		}
	}

	@Test
	public void aWallIsDrawnOnTheMinimapAsTheEdgeOfItsTile() {
		WorldViewImpl view = new WorldViewManager().create(0, 104, 104, 0, DisplayMode.ENABLED, 0);
		int x = 60;
		int y = 40;
		int id = 4242; // a loc without a map scene sprite, so its wall is drawn as lines
		Cache.put(CacheGroup.groupA, new CacheGroup(), id);
		// A straight wall (shape 0) turned west (orientation 0).
		view.pathFinder.addWall(0, x, y, 0, new GroundItem(), null, 1, 0, WorldMapArea.packKey(0, x, y, 0, true, id, 0, 0), 0);
		Minimap.hitsplatDefinitions = new Sprite(512, 512);

		ModeHolder.renderTileDecorations(0, x, y, 0xeeeeee, 0xeeeeee);

		// The tile's top-left pixel in the 512 x 512 image: a 48-pixel margin, 4 pixels a tile, y
		// flipped; the west edge runs down its 4 rows.
		int corner = (103 - y) * 4 * 512 + 48 * 512 + 48 + 4 * x;
		for (int row = 0; row < 4; row++) {
			assertEquals(0xeeeeee, Minimap.hitsplatDefinitions.pixels[corner + row * 512]);
		}
	}
}
