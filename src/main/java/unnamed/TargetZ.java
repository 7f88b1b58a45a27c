package unnamed;

/**
 * The Z the free camera moves towards.
 */
public class TargetZ {

	static int value;
}
