package unnamed;

/**
 * An element held by BaseNode.entryElement (nothing reads it).
 */
public class EntryElement {
}
