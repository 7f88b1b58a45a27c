package unnamed;

/**
 * The camera's height (fine Y).
 */
public class CameraY {

	static int value;
}
