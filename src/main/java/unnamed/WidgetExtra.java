package unnamed;

/**
 * Numeric settings of a widget that takes a number (a slider-like input): the lowest and highest
 * value and the step, set by script ops 1133, 1134 and 1136.
 */
public class WidgetExtra {
	int minValue;

	int maxValue;

	int stepValue;
}
