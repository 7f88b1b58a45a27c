package unnamed;

/**
 * Type ids that open a block of world map square data: MAP for the squares read by ClientHolder
 * (the ActionUtil.ONE kind), DEFAULT_TYPE for those read by MapLocation (the ActionUtil.ZERO kind).
 * Also holds two helpers of the map loader: a low-bit mask and the rotated x of an object in its
 * 8x8 chunk.
 */
public class ConfigTypes {

    static final ConfigTypes MAP = new ConfigTypes(1);
    static final ConfigTypes DEFAULT_TYPE = new ConfigTypes(0);

    /**
     * The type id, read as id * -1515733187.
     */
    final int id;

    ConfigTypes(int id) {
        this.id = id * 1325895701;
    }

    /**
     * A mask of the low bits bits: 15 gives 0x7fff.
     */
    static long bitMask(int bits, byte guard) {
        return (1L << bits) - 1L;
    }

    /**
     * The x inside its chunk of an object of sizeX by sizeY tiles at (x, y) once the chunk is
     * turned by rotation (TileRotation.rotateOffsetX).
     */
    static int rotateObjectX(int x, int y, int rotation, int sizeX, int sizeY, int orientation, int guard) {
        return TileRotation.rotateOffsetX(x, y, rotation, sizeX, sizeY, orientation);
    }
}
