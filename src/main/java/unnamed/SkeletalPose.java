package unnamed;

import java.util.Arrays;

public class SkeletalPose {

	public Matrix4x4 tilesA;

	public float scaleX;

	public int count;

	public float scaleY;

	public byte[] bytes;

	public float scaleZ;

	public Matrix4x4 tilesC;

	public CollisionLayer[] layers;

	public int capacityIndex;

	public Matrix4x4 tilesB;

	public static final SkeletalPose EMPTY = new SkeletalPose(true);

	/** The shared buffer used where no skeletal animation applies (every layer the identity). */
	public static final SkeletalPose DEFAULT = EMPTY;
	public int size;

	public Drawable writer;

	/**
	 * Grows the layer array only to fit the requested index, creating the layer on first use.
	 */
	public void addToLayer(Matrix4x4 tiles, int layer) {
		if (layer >= this.layers.length)
			this.layers = Arrays.copyOf(this.layers, layer + 1);
		CollisionLayer collisionLayer = this.layers[layer];
		if (collisionLayer == null)
			collisionLayer = this.layers[layer] = new CollisionLayer();
		// Marking dirty tells consumers the layer has changed since they last processed it.
		collisionLayer.addedTiles.copyFrom(tiles);
		collisionLayer.visible = true;
		collisionLayer.dirty = true;
	}

	/**
	 * The layer at the index, created (and grown into) on first use like addToLayer does. A new
	 * layer holds the identity and is marked dirty and visible, so its combined transforms are
	 * built on first read.
	 */
	public CollisionLayer layerAt(int layer) {
		if (layer >= this.layers.length)
			this.layers = Arrays.copyOf(this.layers, layer + 1);
		CollisionLayer collisionLayer = this.layers[layer];
		if (collisionLayer == null) {
			collisionLayer = this.layers[layer] = new CollisionLayer();
			collisionLayer.visible = true;
			collisionLayer.dirty = true;
		}
		return collisionLayer;
	}

	public SkeletalPose() {
		// Starts with room for 128 layers; addToLayer enlarges it for higher indices.
		this.layers = new CollisionLayer[128];
		this.writer = new Drawable();
		this.bytes = new byte[1];
		this.tilesA = new Matrix4x4();
		this.tilesB = new Matrix4x4();
		this.tilesC = new Matrix4x4();
	}

	// Shares the static defaults of Drawable instead of allocating new ones.
	public SkeletalPose(boolean shared) {
		this.layers = new CollisionLayer[128];
		this.writer = Drawable.scratchModel;
		this.bytes = Drawable.scratchBytes;
		this.tilesA = Drawable.matrixA;
		this.tilesB = Drawable.matrixB;
		this.tilesC = Drawable.matrixC;
	}
}
