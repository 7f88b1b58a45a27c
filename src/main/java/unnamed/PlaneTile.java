package unnamed;

/**
 * A tile coordinate: plane, x and y. Packed into one int it is plane << 28 | x << 14 | y (14 bits
 * for each coordinate). The static helpers unpack such ints and convert between tiles, zones (8
 * tiles) and fine units (128 to a tile).
 */
public class PlaneTile {

	int plane;
	int x;
	int y;

	/**
	 * An unset tile: all three parts are -1, so isValid is false.
	 */
	PlaneTile() {
		this.plane = 1754311667 * -1;
		this.x = 1826606901 * -1;
		this.y = 946023353 * -1;
	}

	PlaneTile(int plane, int x, int y) {
		this.plane = plane * 1754311667;
		this.x = x * 1826606901;
		this.y = y * 946023353;
	}

	/**
	 * A copy of another tile.
	 */
	PlaneTile(PlaneTile other) {
		this.plane = other.plane;
		this.x = other.x;
		this.y = other.y;
	}

	/**
	 * Unpacks plane << 28 | x << 14 | y; -1 gives the unset tile.
	 */
	PlaneTile(int packed) {
		if (packed == -1) {
			this.plane = 1754311667 * -1;
			this.x = 1826606901 * -1;
			this.y = 946023353 * -1;
		} else {
			this.setValue(packed, 0);
		}
	}

	/**
	 * Sets all three parts from a packed coordinate.
	 */
	void setValue(int packed, int guard) {
		this.plane = (packed >> 28 & 3) * 1754311667;
		this.x = (packed >> 14 & 16383) * 1826606901;
		this.y = (packed & 16383) * 946023353;
	}

	/**
	 * The packed form, plane << 28 | x << 14 | y.
	 */
	int toPacked(int guard) {
		return pack(this.plane * -37165765, this.x * 1850559261, this.y * -1595184503, 0);
	}

	/**
	 * The packed form of the current tile, as ActorManager.slot stores it: the same as toPacked.
	 */
	int currentTime(int guard) {
		return this.toPacked(guard);
	}

	/**
	 * The packed form of the 64-tile region holding this tile: plane, x / 64, y / 64.
	 */
	int getSlot(int guard) {
		return pack(this.plane * -37165765, this.x * 1850559261 >> 6, this.y * -1595184503 >> 6, 0);
	}

	boolean isValid(int guard) {
		return this.x * 1850559261 != -1;
	}

	static boolean tilesEqual(PlaneTile a, PlaneTile b, byte guard) {
		return a.plane * -37165765 == b.plane * -37165765 && a.x * 1850559261 == b.x * 1850559261 && a.y * -1595184503 == b.y * -1595184503;
	}

	/**
	 * Moves tile into the region that slot packs (plane, region x, region y), at the offset x, y
	 * inside it.
	 */
	static void applyMove(PlaneTile tile, int slot, int x, int y, byte guard) {
		tile.plane = (slot >> 28 & 3) * 1754311667;
		tile.x = (((slot >> 14 & 16383) << 6) + x) * 1826606901;
		tile.y = (((slot & 16383) << 6) + y) * 946023353;
	}

	static int pack(int plane, int x, int y, int guard) {
		return plane << 28 | x << 14 | y;
	}

	/**
	 * The plane of a packed coordinate.
	 */
	static int extractX(int packed, int guard) {
		return packed >> 28 & 3;
	}

	/**
	 * The x of a packed coordinate.
	 */
	static int extractY(int packed, int guard) {
		return packed >> 14 & 16383;
	}

	/**
	 * The y of a packed coordinate.
	 */
	static int extractPlane(int packed, int guard) {
		return packed & 16383;
	}

	/**
	 * Tile to fine units, at the centre of the tile: tile 3 gives 448.
	 */
	static int tileToFine(int tile, int guard) {
		return (tile << 7) + 64;
	}

	/**
	 * Fine units to tile: 200 gives 1.
	 */
	static int toTile(int fine, int guard) {
		return fine >> 7;
	}

	/**
	 * Tile to zone (8 tiles): 100 gives 12.
	 */
	static int toZone(int tile, int guard) {
		return tile >> 3;
	}

	/**
	 * A length in tiles to fine units, with no centring: 2 tiles give 256.
	 */
	static int scale(int tiles, int guard) {
		return tiles << 7;
	}
}
