package unnamed;

/**
 * Speed at which the camera turns toward its target pitch and yaw, per 1000 of the difference.
 * Encoded: read as speed * 88306629.
 */
public class OffsetZ {
	static int speed;
}
