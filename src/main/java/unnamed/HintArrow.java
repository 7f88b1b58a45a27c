package unnamed;

/**
 * The client's hint arrow: what it points at (type 1 an NPC, 2 a tile, 3 a player, 4 a world
 * entity; 0 none), the target's index for the entity types, and for a tile its absolute tile
 * coordinates and the fine offset inside the tile. The minimap blinks it while it is active.
 */
public class HintArrow {

	/** 0 none, 1 NPC, 2 tile, 3 player, 4 world entity. */
	int type;
	/** The index of the NPC, player or world entity pointed at. */
	int targetId = -1;
	/** Absolute tile coordinates, for type 2. */
	int tileX;
	int tileY;
	/** Fine offset (0..127) inside the tile, for type 2. */
	int offsetX = 64;
	int offsetY = 64;
	/** Height of the arrow above the ground. */
	int height;

	int getType(int guard) {
		return this.type;
	}

	int getTileX(int guard) {
		return this.tileX;
	}

	int getTileY(int guard) {
		return this.tileY;
	}

	int getOffsetX(byte guard) {
		return this.offsetX;
	}

	int getOffsetY(int guard) {
		return this.offsetY;
	}

	int getTargetId(int guard) {
		return this.targetId;
	}

	boolean isActive(byte guard) {
		return this.type != 0;
	}

	/** Points the arrow at an entity (types 1, 3, 4). */
	void setTarget(int type, int targetId) {
		this.type = type;
		this.targetId = targetId;
	}

	/** Points the arrow at a tile with a fine offset inside it (type 2). */
	void setTile(int tileX, int tileY, int offsetX, int offsetY, int height) {
		this.type = 2;
		this.tileX = tileX;
		this.tileY = tileY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.height = height;
	}

	void clear() {
		this.type = 0;
		this.targetId = -1;
	}
}
