package unnamed;

/**
 * World map area section of type 0: one map square of planeSpan planes, starting at plane, drawn
 * at another square. Type 1 (MapZone) does the same for one 8x8 chunk and type 2
 * (ChunkRangeSection) for a run of chunks; the reads follow theirs: plane and plane count as
 * bytes, then the source square x and y and the target square x and y as shorts. The
 * queries are SquareSection's, with each square's low and high end the same.
 */
public class SingleSquareSection extends SquareSection {

    /**
     * Reads the zone: plane, plane count, then the squares in stream order.
     */
    @Override
    public void writeState(Buffer buffer, int guard) {
        this.plane = Buffer.readUnsignedByte(buffer, 1458974663);
        this.planeSpan = Buffer.readUnsignedByte(buffer, 1458974663);
        this.sourceMinX = this.sourceMaxX = buffer.readUnsignedShort(431102802);
        this.sourceMinY = this.sourceMaxY = buffer.readUnsignedShort(431102802);
        this.targetMinX = this.targetMaxX = buffer.readUnsignedShort(431102802);
        this.targetMinY = this.targetMaxY = buffer.readUnsignedShort(431102802);
    }
}
