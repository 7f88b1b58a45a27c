package unnamed;

/**
 * The arrays that a loc placed while a map loads is written into (SequenceState.addLoc): the view's
 * scene and tile heights, and the shadow strengths (TileBox.heights) and occlusion flags
 * (TileRotation.regionPlanes) that the map loader builds and releases around the load.
 */
final class SceneRegion {
	final SceneGraph scene;
	final int[][][] tileHeights;
	final byte[][][] shadows;
	final int[][][] tileFlags;

	SceneRegion(SceneGraph scene, int[][][] tileHeights, byte[][][] shadows, int[][][] tileFlags) {
		this.scene = scene;
		this.tileHeights = tileHeights;
		this.shadows = shadows;
		this.tileFlags = tileFlags;
	}

	/**
	 * The region of view: its own scene and heights, with the shadow and occlusion arrays of the
	 * load in progress.
	 */
	static SceneRegion of(WorldViewImpl view) {
		return new SceneRegion(view.pathFinder, view.heights, TileBox.heights, TileRotation.regionPlanes);
	}
}
