package unnamed;

/**
 * The camera's fine X position.
 */
public class CameraX {

	static int value;
}
