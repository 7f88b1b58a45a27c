package unnamed;

/**
 * The yaw the free camera turns towards.
 */
public class TargetYaw {

	static int value;
}
