package unnamed;

public class Viewport
{
	static final int FLAG_ONE = 1;
	static final int MAX_SIZE = 512;
	static final float DEFAULT_ZOOM = 75.0F;
	static final float MAX_ZOOM = 15000.0F;
	public static final float LIMIT_X = 14925.0F;
	public static final float SCALE_A = 1.0100503F;
	public static final float SCALE_B = 150.75377F;

	int maxX;
	public TextureSource texture;
	static final int FLAG_ZERO = 0;
	static final int FLAG_TWO = 2;
	int flags;
	int lastIndex;
	boolean dirty;
	public boolean visible;
	int offset;
	public int scale;
	int[] buffer;
	int halfWidth;
	int halfHeight;
	static final int NONE = -1;
	int height;
	static final int CAPACITY = 128;

	int negHalfWidth;
	int negHalfHeight;
	int maxY;
	ModelColorOverride cache = new ModelColorOverride();
	static final int STATE_A = 2;
	static final int STATE_ZERO = 0;
	int lastA;
	int width;

	public void setVisible(boolean value)
	{
		visible = value;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public int getHalfHeightValue()
	{
		return halfHeight;
	}

	void recalcBounds()
	{
		// Integer division rounds down, so maxX holds the larger half when a dimension is odd:
		// width 5 gives halfWidth 2 and maxX 3.
		halfWidth = width / 2;
		halfHeight = height / 2;
		// The bounds run from -half to size - half, so they always span exactly width by height.
		negHalfWidth = -halfWidth;
		maxX = width - halfWidth;
		negHalfHeight = -halfHeight;
		maxY = height - halfHeight;
	}

	void setBoundsFromCorners(int x, int originX, int y, int originY)
	{
		// The half extents come from a corner minus an origin, not from the size; maxX and maxY
		// still subtract them from the stored width and height.
		halfWidth = x - originX;
		halfHeight = y - originY;
		negHalfWidth = -halfWidth;
		maxX = width - halfWidth;
		negHalfHeight = -halfHeight;
		maxY = height - halfHeight;
	}

	public int getMaxX()
	{
		return maxX;
	}

	public void setScale(int value)
	{
		scale = value;
	}

	Viewport()
	{
		// The cache buffer holds CAPACITY * 8 = 1024 ints, and scale starts at MAX_SIZE, which is
		// 512.
		flags = STATE_A;
		cache = new ModelColorOverride();
		dirty = false;
		visible = true;
		offset = 0;
		scale = MAX_SIZE;
		buffer = new int[CAPACITY * 8];
		lastA = -1;
		lastIndex = -1;
	}

	public static boolean isEnabled(EntityState state)
	{
		return state.dirty;
	}

	public int getScale()
	{
		return scale;
	}

	void setBounds(int x, int originX, int y, int originY)
	{
		halfWidth = x - originX;
		halfHeight = y - originY;
		negHalfWidth = -halfWidth;
		maxX = width - halfWidth;
		negHalfHeight = -halfHeight;
		maxY = height - halfHeight;
	}

	public static void resetBounds(Viewport bounds)
	{
		if (bounds == null)
		{
			bounds.resetSize();
			return;
		}
		// This is the same computation as recalcBounds, applied to the given instance.
		bounds.halfWidth = bounds.width / 2;
		bounds.halfHeight = bounds.height / 2;
		bounds.negHalfWidth = -bounds.halfWidth;
		bounds.maxX = bounds.width - bounds.halfWidth;
		bounds.negHalfHeight = -bounds.halfHeight;
		bounds.maxY = bounds.height - bounds.halfHeight;
	}

	public int getHalfWidth()
	{
		return halfWidth;
	}

	public int getNegHalfWidth()
	{
		return negHalfWidth;
	}

	public static ActionSender getActionSender(Actor item)
	{
		return item.actionSender;
	}

	public int getMaxY()
	{
		return maxY;
	}

	public int getNegHalfHeight()
	{
		return negHalfHeight;
	}

	void resetSize()
	{
		halfHeight = lastA / 2;
		lastA = width / 2;
		lastIndex = -height;
		halfWidth = offset - maxX;
		height = -lastIndex;
		maxY = width - lastA;
	}

	/** Per-face state that the model code sets before handing a face to the triangle rasterizer. */
	/** Opacity of the face: 0 opaque, up to 255 fully transparent. */
	int alpha;
	/** Whether the face reaches outside the viewport, so its spans must be clipped. */
	boolean clipped;
	/** Whether triangle spans are clipped to the viewport at all (Rasterizer.setClipping). */
	boolean clipEnabled = true;

	/** Render mode: 1 draws only models with per-face transparency. */
	int mode;
	/** Pass of a two-pass draw: 0 opaque faces, 1 transparent faces. */
	int renderPass;
	/** Whether models drawn now are lit and blended into the scene (off for item icons). */
	boolean enabled = true;
	/** Face-priority range filters of the current draw; -1 for none. */
	int firstPassFilter = -1;
	int secondPassFilter = -1;
	int sortKeyA = -1;
	int sortKeyB = -1;
	/** Index of the next span in the span buffer. */
	int spanIndex;
}
