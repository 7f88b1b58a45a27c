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
	static void drawLayer(PathingContext view, LayerType layer, int guard) {
		MathUtil2 priority = layer == LayerType.BASE ? MathUtil2.INSTANCE : layer == LayerType.TOP ? MathUtil2.DEFAULT_INSTANCE : MathUtil2.ALT_INSTANCE;
		ClientHelper.updateLocations(view, priority, 0);
	}
}
