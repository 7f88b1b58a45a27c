package unnamed;

/**
 * The type of RegionDecoder.tileModel, the shaped model of a scene tile; no member of it is used.
 */
public class TileModel {
}
