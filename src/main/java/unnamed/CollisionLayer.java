/*
 * Per-layer tile matrices and flags; SkeletalPose.addToLayer fills addedTiles and sets dirty and
 * visible.
 */
package unnamed;

class CollisionLayer {

	public Matrix4x4 addedTiles = new Matrix4x4();

	public Matrix4x4 removedTiles = new Matrix4x4();

	public boolean dirty;

	public boolean visible;

	public Matrix4x4 pending = new Matrix4x4();
}
