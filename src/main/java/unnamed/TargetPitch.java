package unnamed;

/**
 * The pitch the free camera turns towards.
 */
public class TargetPitch {

	static int value;
}
