package unnamed;

/**
 * The X the free camera moves towards.
 */
public class TargetX {

	static int value;
}
