package unnamed;

/**
 * Holds the script op range 1000-1099 (and 2000-2099, which EntryManager.dispatchByRange sends
 * here too, as it sends 1100-1199 and 2100-2199 both to ScriptCommands.executeCommand).
 */
public class Filter {

	/**
	 * No op of this range is known here: nothing in the client calls or describes one. Returns 2,
	 * the answer of every range handler for an opcode it does not own, on which the interpreter
	 * (ScriptExecutor) stops the script, as for any unknown op.
	 */
	static int executeFilterOp(int opcode, Cursor cursor, boolean isClient, byte guard) {
		return 2;
	}

	Filter() {
		throw new Error();
	}
}
