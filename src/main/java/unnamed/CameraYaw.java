package unnamed;

/**
 * The camera pitch, despite the name: the up-down angle, kept between 128 and 383.
 */
public class CameraYaw {

	static int value;
}
