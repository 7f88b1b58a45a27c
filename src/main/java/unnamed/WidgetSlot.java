package unnamed;

/**
 * The camera's fine Z position (cameraZ). Instances are the key-binding slots of an interface
 * widget (see Actor.getSlot).
 */
public class WidgetSlot {

	static int cameraZ;
}
