package unnamed;

/**
 * One ground item on a tile: its item id and quantity, kept in the tile's item queue of its world
 * view. The top items of a pile are drawn as one scene entry that shares a surface normal.
 */
public class GroundItem extends ScriptRunner {

	/**
	 * Set when the client resets, so that the ground item piles are rebuilt.
	 */
	static boolean needsUpdate;

	int id;
	int quantity;
	ItemDefinition definition;
	/**
	 * The surface normal the pile's models are lit with.
	 */
	Vector3f normal;

	ItemDefinition findItem(int guard) {
		return this.definition;
	}

	void setItem(ItemDefinition definition, int guard) {
		this.definition = definition;
	}

	void setNormal(Vector3f normal, byte guard) {
		this.normal = normal;
	}

	/**
	 * Clears the item's definition and normal (written from MainBuffer.setNodeData, which then
	 * stores a new normal).
	 */
	void reset() {
		this.definition = null;
		this.normal = null;
	}

	/**
	 * Hook run just before the quantity of the item changes to quantity (the caller stores it and
	 * then rebuilds the pile of the tile), so nothing is kept here.
	 */
	void onQuantityChanged(int quantity) {
	}

	/**
	 * The quantity hook under the name ActorHitsplat.addHitsplatToTile calls it by, before it
	 * stores the quantity.
	 */
	void setId(int quantity) {
		this.onQuantityChanged(quantity);
	}

	/**
	 * What ActorHitsplat.addHitsplatToTile keeps of an item it puts on a tile besides id and
	 * quantity: its seventh argument (setSize), the cycles at which its two delays end (offsetX,
	 * read offsetX * -2136482789; offsetY, read offsetY * -1411382403), its flags (read flags *
	 * 1058121109) and whether it can be interacted with. Nothing in the client reads them.
	 */
	int size;
	int offsetX;
	int offsetY;
	int flags;
	boolean interactive;

	void setSize(int size, int guard) {
		this.size = size;
	}

	static void unlink(GroundItem node, int guard) {
		node.unlink();
	}

	/**
	 * The item's options that are offered, one bit each (bit n for option n); all until an
	 * update sets them.
	 */
	int enabledOps = -1;

	/**
	 * Sets which of the item's options are offered (the zone update for a ground item).
	 */
	void applyValue(int ops, int guard) {
		this.enabledOps = ops;
	}

	static boolean isOptionEnabled(GroundItem node, int option, int guard) {
		return (node.enabledOps >> option & 1) != 0;
	}
}
