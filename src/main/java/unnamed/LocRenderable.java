package unnamed;

/**
 * An animated loc: a renderable that rebuilds the loc's model for the current frame of its
 * animation each time it is drawn. It replaces the static model in the scene graph; previous is
 * the renderable it stood in for on the same slot.
 */
public class LocRenderable extends ScriptRunner {

	WorldViewImpl view;
	/**
	 * The scene graph the loc was added to, when it was placed through a map region.
	 */
	SceneGraph scene;
	int id;
	int type;
	int orientation;
	int plane;
	int x;
	int y;
	SequenceDefinition sequence;
	int frame;
	int frameCycle;
	ScriptRunner previous;

	LocRenderable(WorldViewImpl view, int id, int type, int orientation, int plane, int x, int y, int animation, boolean randomStart, ScriptRunner previous) {
		this.view = view;
		this.id = id;
		this.type = type;
		this.orientation = orientation;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.previous = previous;
		if (animation != -1) {
			this.sequence = ScriptRunner.loadSequence(animation, 0);
			this.frame = 0;
			this.frameCycle = client.gameCycle * -41736171 - 1;
		}
	}

	/**
	 * The loc's model at the current animation frame, set on the tile heights of its world view
	 * (the four corners of its footprint, averaged for the height).
	 */
	@Override
	protected Drawable getModel() {
		CacheGroup def = Checker.getDefinition(this.id, (byte) 0);
		if (def == null) {
			return null;
		}

		int width;
		int length;
		if (this.orientation != 1 && this.orientation != 3) {
			width = def.sizeX * 1401211833;
			length = def.sizeY * 2120153051;
		} else {
			width = def.sizeY * 2120153051;
			length = def.sizeX * 1401211833;
		}

		int[][] heights = this.view.heights[this.plane];
		int maxX = heights.length - 1;
		int maxY = heights[0].length - 1;
		int x0 = Math.min(this.x + (width >> 1), maxX);
		int x1 = Math.min(this.x + (width + 1 >> 1), maxX);
		int y0 = Math.min(this.y + (length >> 1), maxY);
		int y1 = Math.min(this.y + (length + 1 >> 1), maxY);
		int height = heights[x0][y0] + heights[x1][y0] + heights[x0][y1] + heights[x1][y1] >> 2;
		int centerX = (this.x << 7) + (width << 6);
		int centerY = (this.y << 7) + (length << 6);
		return def.buildModel(this.type, this.orientation, heights, centerX, height, centerY, this.sequence, this.frame, 0);
	}

	/**
	 * The id of the item selected for use, sent by the menu actions that use it on a target; read
	 * selectedWidget * -1900653235.
	 */
	static int selectedWidget;

	/**
	 * Puts this class's statics back to their start: no item selected for use (selectedWidget 0).
	 * Written from ClientResetter.resetClient (on logout). The guard is not read.
	 */
	static void resetAll(byte guard) {
		selectedWidget = 0;
	}

	/**
	 * Steps the animation on to the cycle: each frame lasts its duration in cycles (one cycle for
	 * a skeletal sequence). Past the last frame the sequence goes back by its frame step; when
	 * that leaves the frames, the animation ends and the loc keeps its still model.
	 */
	void advance(int cycle) {
		if (this.sequence == null) {
			return;
		}
		int length = this.sequence.getDuration();
		int elapsed = cycle - this.frameCycle;
		while (elapsed > this.frameLength()) {
			elapsed -= this.frameLength();
			++this.frame;
			if (this.frame >= length) {
				this.frame -= this.sequence.frameStep * 1177223175;
				if (this.frame < 0 || this.frame >= length) {
					this.sequence = null;
					this.frame = 0;
					break;
				}
			}
		}
		this.frameCycle = cycle - elapsed;
	}

	/** The cycles the current frame lasts, at least one. */
	int frameLength() {
		if (this.sequence.isMayaAnim() || this.sequence.frameDurations == null || this.frame >= this.sequence.frameDurations.length) {
			return 1;
		}
		return Math.max(1, this.sequence.frameDurations[this.frame]);
	}
}
