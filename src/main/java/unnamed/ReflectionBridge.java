package unnamed;

/**
 * The reflection checks that the server asked for and that wait to be answered, in arrival order
 * (ReflectionCheck entries); emptied on a reset.
 */
public class ReflectionBridge {

	static NodeLinkedList registry = new NodeLinkedList();
}
