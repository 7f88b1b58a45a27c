package unnamed;

/**
 * The light map of the scene being built: one shade for each tile corner (105 x 105).
 */
public class TileShading {

	static int[][] lookupTables;
}
