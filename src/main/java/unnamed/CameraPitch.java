package unnamed;

/**
 * The camera yaw, despite the name: the turn around the vertical axis, 0 to 2047.
 */
public class CameraPitch {

	static int value;
}
