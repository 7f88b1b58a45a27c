package unnamed;

/**
 * A widget op queued by a script, to be run later: the op number, the widget id, the child index
 * and the item id. It is a CounterSet, the form in which ScriptExecutor takes the queued ops
 * (Interpreter.pendingDialogs) and sends them once the script has run: the op is its count D, the
 * widget id A, the child index B and the item id C.
 */
public class Mouse extends CounterSet {

	Mouse(int op, int x, int y, int z) {
		super(op, x, y, z);
	}
}
