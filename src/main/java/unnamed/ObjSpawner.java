package unnamed;

/**
 * Applies the zone packet that puts a ground item on a tile of the active world view.
 */
final class ObjSpawner {

	ObjSpawner() throws Throwable {
		throw new Error();
	}

	/**
	 * Adds item itemId (quantity of it) to the tile's item list, creating the list for a tile that
	 * has none, and rebuilds the tile's pile. visibility, ownerId, ownership, spawnCycle and
	 * lifetime say who may see and take the item and for how long; nothing in the client reads
	 * them, so they are not kept. The guard is not read.
	 */
	static void spawn(int plane, int x, int y, int itemId, int quantity, int visibility, int ownerId, int ownership, int spawnCycle, int lifetime, int guard) {
		WorldViewImpl view = Sorter.activeBuffer;
		GroundItem item = new GroundItem();
		item.id = itemId * -1758116569;
		item.quantity = quantity * -409102701;
		if (view.groundItems[plane][x][y] == null) {
			view.groundItems[plane][x][y] = new LinkedDeque();
		}

		LinkedDeque.append(view.groundItems[plane][x][y], item);
		WorldListIcon.blendTile(view, plane, x, y, 1808967519);
	}
}
