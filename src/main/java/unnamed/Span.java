package unnamed;

/**
 * A pair of values, start and end: a text range or a point (x, y) in the text editor. The values
 * are boxed Integers in every use.
 */
public class Span {

	public final Object start;

	public final Object end;

	public Span(Object start, Object end) {
		this.start = start;
		this.end = end;
	}
}
