package unnamed;

import net.runelite.api.Menu;

/**
 * A right-click menu (or sub-menu): parallel arrays of its rows (op text, target text, opcode,
 * identifier, the two action params, item id, world view id, left-click flag, row data and
 * sub-menu) and the row count, read as count * -1121321945 and written * -1295273065. Each row
 * is also seen through a MenuEntryImpl kept in entries.
 */
public class MenuEntryStore implements Menu {

	/**
	 * Most rows a menu holds.
	 */
	static final int CAPACITY = 500;

	final boolean subMenu;

	int count;

	String[] options = new String[CAPACITY];

	String[] targets = new String[CAPACITY];

	int[] opcodes = new int[CAPACITY];

	int[] identifiers = new int[CAPACITY];

	int[] param0s = new int[CAPACITY];

	int[] param1s = new int[CAPACITY];

	int[] itemIds = new int[CAPACITY];

	int[] worldViewIds = new int[CAPACITY];

	boolean[] forceLeftClick = new boolean[CAPACITY];

	Object[] entryData = new Object[CAPACITY];

	MenuEntryStore[] subMenus = new MenuEntryStore[CAPACITY];

	/**
	 * The sub-menu array again, under the name the sub-option insert (InterfaceHandler.addChatMessage)
	 * uses: the same array object as subMenus.
	 */
	final MenuEntryStore[] stores = subMenus;

	MenuEntryImpl[] entries = new MenuEntryImpl[CAPACITY];

	MenuEntryStore(boolean subMenu) {
		this.subMenu = subMenu;
	}

	/**
	 * Drops the row views and sub-menus of the rows past the current count, so a view is never
	 * left pointing at a row that is no longer in the menu.
	 */
	void refresh(int guard) {
		for (int row = Math.max(0, this.count * -1121321945); row < CAPACITY; row++) {
			this.entries[row] = null;
			this.subMenus[row] = null;
		}
	}

	/**
	 * Appends a row, as enqueue does, under the name the sub-option insert
	 * (InterfaceHandler.addChatMessage) calls; returns its index or -1 when full.
	 */
	int addEntry(String option, String target, int opcode, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldViewId, byte guard) {
		return enqueue(option, target, opcode, identifier, param0, param1, itemId, forceLeftClick, worldViewId, guard);
	}

	/**
	 * Appends a row (op text, target text, opcode, identifier, the two action params, item id,
	 * left-click flag, world view id) after the last one and returns its index, or -1 when the
	 * menu already holds CAPACITY rows. The row data and sub-menu start empty.
	 */
	int enqueue(String option, String target, int opcode, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldViewId, byte guard) {
		int row = this.count * -1121321945;
		if (row >= CAPACITY) {
			return -1;
		}

		this.options[row] = option;
		this.targets[row] = target;
		this.opcodes[row] = opcode;
		this.identifiers[row] = identifier;
		this.param0s[row] = param0;
		this.param1s[row] = param1;
		this.itemIds[row] = itemId;
		this.forceLeftClick[row] = forceLeftClick;
		this.worldViewIds[row] = worldViewId;
		this.entryData[row] = null;
		this.subMenus[row] = null;
		this.count = (row + 1) * -1295273065;
		return row;
	}

	/**
	 * Empties the menu.
	 */
	void clear(short guard) {
		this.count = 0;
		this.refresh(guard);
	}
}
