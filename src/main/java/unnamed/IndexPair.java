package unnamed;

/**
 * A pair of values, first and second: a caret position (x, y) or a text range given by the text
 * layout. The values are boxed Integers in every use.
 */
public class IndexPair {

	public final Object first;

	public final Object second;

	public IndexPair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
