package unnamed;

/**
 * Per-layer tile sets plus flags marking the layer as changed and visible.
 */
class CollisionLayer {

	public Vector3 addedTiles = new Vector3();

	public Vector3 removedTiles = new Vector3();

	public boolean dirty;

	public boolean visible;

	public Vector3 pending = new Vector3();
}
