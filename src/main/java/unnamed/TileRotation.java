/*
 * Rotates local coordinates inside an 8-by-8 block (0..7) by a quarter-turn count, of which only
 * the low two bits are used. Point versions map a single tile. Area versions also take sizeX and
 * sizeZ, swapped when bit 0 of flags is set, and subtract size - 1 on mirrored axes so the result
 * is the object's new lowest corner. sendSystemMessage forwards text as a type 30 message.
 */
package unnamed;

public class TileRotation {

    static int[][][] regionPlanes;
    static final int ROTATION_SHIFT = 2;

    /**
     * Example: rot 2, localX 2 and sizeX 3 give 7 - 2 - 2 = 3, so tiles 2..4 map to 3..5. rot 5 is
     * treated as 1 and returns localZ.
     */
    public static int rotateOffsetX(int localX, int localZ, int rot, int sizeX, int sizeZ, int flags) {
        if (1 == (flags & 1)) {
            int temp = sizeX;
            sizeX = sizeZ;
            sizeZ = temp;
        }

        int normalized = rot & 3;
        return 0 == normalized ? localX : (normalized == 1 ? localZ : (2 == normalized ? 7 - localX - (sizeX - 1) : 7 - localZ - (sizeZ - 1)));
    }

    /**
     * Returns the rotated z: rot 1 gives 7 - localX and rot 3 gives localX, so rot 1 with localX 0
     * gives 7.
     */
    public static int rotateCoordY(int localX, int localZ, int rot) {
        int normalized = rot & 3;
        return 0 == normalized ? localZ : (normalized == 1 ? 7 - localX : (2 == normalized ? 7 - localZ : localX));
    }

    public static String getLabel(WorldMapArea region) {
        return region.name;
    }

    /**
     * Returns the rotated x; rot 2 with localX 7 gives 0.
     */
    public static int rotateCoordX(int localX, int localZ, int rot) {
        int normalized = rot & 3;
        return 0 == normalized ? localX : (normalized == 1 ? localZ : (2 == normalized ? 7 - localX : 7 - localZ));
    }

    /**
     * Always throws Error, so the class is used only through its static members.
     */
    TileRotation() throws Throwable {
        throw new Error();
    }

    /**
     * Uses the same formula as rotateCoordX and gives the same results.
     */
    public static int rotateInverse(int localX, int localZ, int rot) {
        int normalized = rot & 3;
        return 0 == normalized ? localX : (normalized == 1 ? localZ : (2 == normalized ? 7 - localX : 7 - localZ));
    }

    /**
     * Uses the same formula as rotateCoordY.
     */
    public static int rotateCoordRight(int localX, int localZ, int rot) {
        int normalized = rot & 3;
        return 0 == normalized ? localZ : (normalized == 1 ? 7 - localX : (2 == normalized ? 7 - localZ : localX));
    }

    /**
     * Uses the same formula as rotateCoordY.
     */
    public static int rotateCoordLeft(int localX, int localZ, int rot) {
        int normalized = rot & 3;
        return 0 == normalized ? localZ : (normalized == 1 ? 7 - localX : (2 == normalized ? 7 - localZ : localX));
    }

    public static int rotateAreaX(int localX, int localZ, int rot, int sizeX, int sizeZ, int flags) {
        if (1 == (flags & 1)) {
            int temp = sizeX;
            sizeX = sizeZ;
            sizeZ = temp;
        }

        int normalized = rot & 3;
        return 0 == normalized ? localX : (normalized == 1 ? localZ : (2 == normalized ? 7 - localX - (sizeX - 1) : 7 - localZ - (sizeZ - 1)));
    }

    /**
     * Returns the rotated z for a sized object, after any swap: rot 1 with localX 2 and sizeX 3
     * gives 7 - 2 - 2 = 3.
     */
    public static int rotateAreaY(int localX, int localZ, int rot, int sizeX, int sizeZ, int flags) {
        if (1 == (flags & 1)) {
            int temp = sizeX;
            sizeX = sizeZ;
            sizeZ = temp;
        }

        int normalized = rot & 3;
        return 0 == normalized ? localZ : (normalized == 1 ? 7 - localX - (sizeX - 1) : (2 == normalized ? 7 - localZ - (sizeZ - 1) : localX));
    }

    /**
     * Forwards text to ClientHelper.reportError as type 30 with an empty sender, rethrowing
     * runtime failures tagged jr.aq().
     */
    static final void sendSystemMessage(String text, int flag) {
        try {
            ClientHelper.reportError(30, "", text, -1283952210);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jr.aq(" + ')');
        }
    }
}
