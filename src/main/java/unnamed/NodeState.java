package unnamed;

/**
 * The state of a node: a flag and the handle attached to it (see BitReader.applyState).
 */
public class NodeState {

	boolean flagged;

	NodeHandle handle;

	void attach(NodeHandle handle) {
		this.handle = handle;
	}
}
