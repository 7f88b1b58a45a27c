package unnamed;

/**
 * A widget op queued by a script, to be run later: the op number, the widget id, the child index
 * and the item id.
 */
public class Mouse {
	final int op;

	final int x;

	final int y;

	final int z;

	Mouse(int op, int x, int y, int z) {
		this.op = op;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
