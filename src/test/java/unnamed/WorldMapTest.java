package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;
import unnamed.stub.GameData;

/** The world map: the generator's world map data decodes into its area and map square. */
public class WorldMapTest {
	static final int W = 200, H = 150;


	@Test
	public void worldMapDataDecodesIntoItsRegions() {
		GameData data = GameData.generate();
		assertTrue(client.loadMapElements(TestArchive.of(data, 16), TestArchive.of(data, 5)));
		WorldMap map = new WorldMap(TestArchive.of(data, 17), TestArchive.of(data, 18), TestArchive.of(data, 19), new HashMap());
		GroupLoadCounter.tokenCache = map;
		map.refresh(0);
		WorldMap.placeAt(map, 0, 3232, 3232, true, 0);
		map.refresh(0);
		assertNotNull(map.currentArea);
		assertEquals("main", map.currentArea.getNameValue());
		assertTrue(map.renderer.loaded);
		int[] pixels = new int[W * H];
		Rasterizer2D.renderSpans(pixels, W, H, null);
		map.updateViewSync(0, 0, W, H, 0, 0);
		// The square's shading image: grass, and the road across it.
		assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> (p & 0xffffff) == 0x2f7f2f));
		assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> (p & 0xffffff) == 0x808080));
		// The marker of the area's data is the square's one icon, drawn with its sprite.
		assertEquals(1, map.renderer.tiles[0][0].icons.size());
		assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> (p & 0xffffff) == 0xffff00));
	}
}
