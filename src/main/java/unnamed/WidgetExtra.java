package unnamed;

/**
 * Numeric settings of a widget that takes a number (a slider-like input): the lowest and highest
 * value and the step, set by script ops 1133, 1134 and 1136.
 */
public class WidgetExtra {
	int minValue;

	int maxValue;

	int stepValue;

	/**
	 * Adds the view's NPCs of one draw priority to the scene: BASE the NPCs drawn first (definition
	 * opcode 99), TOP those of default priority, SIDE those drawn last (opcode 111). The players
	 * are added between the BASE and TOP passes.
	 */
	static void drawLayer(WorldViewImpl view, LayerType layer, int guard) {
		NpcDrawPriority priority = layer == LayerType.BASE ? NpcDrawPriority.INSTANCE : layer == LayerType.TOP ? NpcDrawPriority.DEFAULT_INSTANCE : NpcDrawPriority.ALT_INSTANCE;
		ClientHelper.updateLocations(view, priority, 0);
	}
}
