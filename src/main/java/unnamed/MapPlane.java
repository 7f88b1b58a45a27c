package unnamed;

/**
 * The base tile of the zone that the current zone update packets refer to: baseX and baseY, both
 * read as field * D (baseX * -1755460139, baseY * 920582997), to which each packet adds its local
 * 0..7 offsets.
 */
public class MapPlane {

	static int baseX;
	static int baseY;
}
