/*
 * Marker Iterable with no members, implemented by AbstractNode.
 */
package unnamed;

public interface ElementList extends Iterable {

	
}
