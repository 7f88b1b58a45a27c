package unnamed;

/**
 * Holds the script op range 8000-8099 (EntryManager.dispatchByRange).
 */
public class OpDispatchB {

	/**
	 * No op of this range is known here: nothing in the client calls or describes one. Returns 2,
	 * the answer of every range handler for an opcode it does not own, on which the interpreter
	 * (ScriptExecutor) stops the script, as for any unknown op.
	 */
	static int executeObjectOp(int opcode, Cursor cursor, boolean isClient, int guard) {
		return 2;
	}

	OpDispatchB() {
		throw new Error();
	}
}
