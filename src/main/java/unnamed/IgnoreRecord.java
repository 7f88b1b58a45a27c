package unnamed;

import net.runelite.api.Ignore;

/**
 * An entry of the ignore list (IgnoreList): the name, the previous name and the entry's place in
 * the order the server sent the list, stored as order * -1757993823 (read back with -211304607).
 */
public class IgnoreRecord extends NamedEntity implements Ignore {
	int sortOrder;

	IgnoreRecord() {
	}

	/**
	 * The table id of a packed DB column id (its bits above the low 12, as Constants.extractTop).
	 */
	static int regionOf(int packed, int guard) {
		return Constants.extractTop(packed);
	}

	/**
	 * The table id of a packed DB column id; same as regionOf.
	 */
	static int forId(int packed, int guard) {
		return regionOf(packed, guard);
	}
}
