package unnamed;

/**
 * World map area section of type 3: a rectangle of map squares of planeSpan planes, starting at
 * plane, drawn at another rectangle of the same size. The reads follow those of the other types
 * (ChunkRangeSection reads each axis as its low then high end): plane and plane count as bytes,
 * then as shorts the source square x from and to, y from and to, and the same for the target. The
 * queries are SquareSection's.
 */
public class MultiSquareSection extends SquareSection {

    /**
     * Called by the reset to the login screen (MapElementEvent.resetToLoginScreen) with
     * PolygonRenderer.current, after the stores are rebuilt and before game state 0. The shared
     * PolygonRenderer instances hold no state and no file of the tree says what is loaded for
     * them, so there is nothing to do here; the guard is the caller's and is not checked.
     */
    static void load(PolygonRenderer selected, int guard) {
    }

    /**
     * Reads the zone: plane, plane count, then the squares in stream order.
     */
    @Override
    public void writeState(Buffer buffer, int guard) {
        this.plane = Buffer.readUnsignedByte(buffer, 1458974663);
        this.planeSpan = Buffer.readUnsignedByte(buffer, 1458974663);
        this.sourceMinX = buffer.readUnsignedShort(431102802);
        this.sourceMaxX = buffer.readUnsignedShort(431102802);
        this.sourceMinY = buffer.readUnsignedShort(431102802);
        this.sourceMaxY = buffer.readUnsignedShort(431102802);
        this.targetMinX = buffer.readUnsignedShort(431102802);
        this.targetMaxX = buffer.readUnsignedShort(431102802);
        this.targetMinY = buffer.readUnsignedShort(431102802);
        this.targetMaxY = buffer.readUnsignedShort(431102802);
    }
}
