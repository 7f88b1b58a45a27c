package unnamed;

/**
 * A widget op queued by a script, to be run later: the op number, the widget id, the child index
 * and the item id. It is a CounterSet, the form in which ScriptExecutor takes the queued ops
 * (Interpreter.pendingDialogs) and sends them once the script has run: the op is its count D, the
 * widget id A, the child index B and the item id C.
 */
public class QueuedWidgetOp extends CounterSet {

	QueuedWidgetOp(int op, int x, int y, int z) {
		super(op, x, y, z);
	}

	/**
	 * Stores the 24 bytes at offset of buffer in the data file's head (CounterSet.writeToArchive):
	 * AbstractNode.copyInputBuffer's name for it.
	 */
	static void readFrom(Buffer buffer, int offset, byte guard) {
		writeToArchive(buffer, offset, guard);
	}

	/**
	 * The point the free camera (camera mode 1) is steered from: the local player's position
	 * as a pooled vector (CounterSet.acquireBuffer). The caller releases it.
	 */
	static Vector3f position(int flag) {
		return CounterSet.acquireBuffer(flag);
	}
}
