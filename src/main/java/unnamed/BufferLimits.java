package unnamed;

/**
 * Runs a script event: loads the script named by the event's first argument (its id) and runs
 * it with the given op limit and warning limit. An unknown script id runs nothing.
 */
public class BufferLimits {
	static void apply(Entry event, int opLimit, int warnLimit, byte guard) {
		int id = (Integer) event.args[0];
		ClientScript script = ClientScript.loadScriptCached(id);
		if (script != null) {
			ScriptExecutor.execute(event, script, opLimit, warnLimit, guard);
		}
	}
}
