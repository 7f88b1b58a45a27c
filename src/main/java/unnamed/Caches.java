package unnamed;

/**
 * Holds the minimap hand-back (minimap): after a minimap build has drawn into the minimap image,
 * invalidate makes the main pixel buffer (InputModifiers.lookupTable) the rasterizer's target
 * again, as the other minimap build (BoneTree) does with clearAll.
 */
public final class Caches {

	static final Caches minimap = new Caches();

	/** Makes the main pixel buffer the rasterizer's target again (PixelBuffer.clearAll), when there is one (not headless). */
	void invalidate(int guard) {
		if (InputModifiers.lookupTable != null) {
			InputModifiers.lookupTable.clearAll(guard);
		}
	}
}
