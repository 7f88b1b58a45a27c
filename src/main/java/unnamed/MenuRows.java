package unnamed;

/**
 * The rows of a right-click menu (MenuEntryStore) under the names that SceneTileObject.copyPlayerState
 * reads them by, when it copies the last row into the pending click (a PendingMenuClick): each array is the
 * store's own array, so the copy sees the rows the menu holds. heights are the rows' first action
 * params, priorities the second, offsets the opcodes, counts the identifiers, widths the item ids,
 * depths the world view ids, titles the op texts, labels the target texts and visibility the
 * left-click flags, as HeapPriorityQueue.dispatchMenuClick matches a pending click against a row.
 */
public class MenuRows {

	final int[] heights;
	final int[] priorities;
	final int[] offsets;
	final int[] counts;
	final int[] widths;
	final int[] depths;
	final String[] titles;
	final String[] labels;
	final boolean[] visibility;

	/** The rows of menu (whose arrays are never replaced). */
	MenuRows(MenuEntryStore menu) {
		this.heights = menu.param0s;
		this.priorities = menu.param1s;
		this.offsets = menu.opcodes;
		this.counts = menu.identifiers;
		this.widths = menu.itemIds;
		this.depths = menu.worldViewIds;
		this.titles = menu.options;
		this.labels = menu.targets;
		this.visibility = menu.forceLeftClick;
	}
}
