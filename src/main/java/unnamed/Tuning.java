package unnamed;

/**
 * The camera's move-to easing rate: the per-mille of the remaining distance covered each step.
 */
public class Tuning {

	static int easeRate;
}
