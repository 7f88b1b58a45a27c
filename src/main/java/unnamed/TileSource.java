package unnamed;

/**
 * The type of ShapeTable.tileSource; no member of it is used.
 */
public class TileSource {
}
