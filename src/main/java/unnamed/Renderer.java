package unnamed;

/**
 * Adds world entities (Target) to a world view's scene for the frame.
 */
public class Renderer {

	/**
	 * The base row of each kind, which SpanTable.packIndex scales by 128 and adds the index to.
	 * Written from that caller; nothing in the tree fills it.
	 */
	static int[] rowBase;

	/**
	 * Adds the entity to the view's scene, the way UpdateProcessor.refreshEntity adds the entity
	 * held under the entity's id; forced is refreshEntity's forced flag.
	 */
	static void applyTarget(PathingContext view, Target target, boolean forced, byte guard) {
		if (target != null) {
			UpdateProcessor.refreshEntity(view, target.id * -955833931, forced, -224142588);
		}
	}

	/**
	 * The same as applyTarget (the world entity passes by level call it so).
	 */
	static void applySource(PathingContext view, Target target, boolean forced, byte guard) {
		applyTarget(view, target, forced, guard);
	}
}
