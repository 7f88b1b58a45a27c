package unnamed;

/**
 * The base tile Y of the zone that the current zone update packets refer to (partner of\n * MapRegion.baseX).
 */
public class MapPlane {

	static int baseY;
}
