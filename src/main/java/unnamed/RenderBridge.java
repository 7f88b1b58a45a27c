package unnamed;

/**
 * The world map as the scene renderer's map callbacks reach it (RenderBridge.get): the client's
 * one world map (TimeZones.defaultSource, which is GroupLoadCounter.tokenCache), drawn by its
 * updateViewSync and drawRectFast.
 */
public class RenderBridge {

	static WorldMap get(int guard) {
		return TimeZones.defaultSource(guard);
	}
}
