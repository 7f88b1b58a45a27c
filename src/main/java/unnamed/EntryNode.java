package unnamed;

/**
 * An entry of an EntrySelection's source, holding one value.
 */
public class EntryNode {

	Object value;
}
