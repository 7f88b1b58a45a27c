package unnamed;

/**
 * The height of the camera's focal point above the ground.
 */
public class Scroll {

	static int focusHeight;
}
