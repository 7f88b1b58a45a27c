package unnamed;

/**
 * A loc in the scene graph that may cover several tiles (an interactive object): the tile range
 * minX..maxX, minY..maxY it spans, its tag (the packed loc key) and the renderable drawn for it.
 */
public class MultiTileObject {

	int minX;
	int maxX;
	int minY;
	int maxY;
	long tag;
	ScriptRunner renderable;
}
