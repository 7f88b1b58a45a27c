package unnamed;

/**
 * Short form of the menu insert: adds a menu option with no third argument (-1) and no shift
 * priority, returning what the full insert returns.
 */
public class GameStateProvider {
	static int formatText(String action, String target, int opcode, int identifier, int param0, int param1, int guard) {
		return FormattedException.submitRequest(action, target, opcode, identifier, param0, param1, -1, false, -1, -1151427448);
	}
}
