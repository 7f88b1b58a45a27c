package unnamed;

import net.runelite.api.Ignore;

/**
 * An entry of the ignore list (ZoneLoader): the name, the previous name and the entry's place in
 * the order the server sent the list, stored as order * -1757993823 (read back with -211304607).
 */
public class Region2 extends NamedEntity implements Ignore {
	int sortOrder;

	Region2() {
	}
}
