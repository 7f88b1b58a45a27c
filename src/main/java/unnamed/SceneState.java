package unnamed;

/**
 * The step that follows the scene pass: the entries the pass hit under the mouse
 * (RenderHelper.entryKeys, entryPriorities) are put in order for the menu, best priority first,
 * with repeated keys dropped.
 */
public class SceneState {

	static void apply(byte guard) {
		RenderHelper.sortAndRemoveDuplicates();
	}
}
