package unnamed;

/**
 * Holds the sub-option insert of the right-click menu under the name the loc and ground-item
 * sub-option lister (MenuActions.showMenuOptions) calls: the row goes into the sub-menu of the
 * parent row, as InterfaceHandler.addChatMessage does it.
 */
public class MenuRenderer {

	/**
	 * Adds one sub-option (option text, target text, opcode, identifier, the two action params,
	 * item id and world view id) under the menu row at parentRow.
	 */
	static final void drawOption(int parentRow, String option, String target, int opcode, int identifier, int param0, int param1, int itemId, int worldViewId, int guard) {
		InterfaceHandler.addChatMessage(parentRow, option, target, opcode, identifier, param0, param1, itemId, worldViewId, guard);
	}

	MenuRenderer() {
		throw new Error();
	}
}
