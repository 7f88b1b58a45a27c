package unnamed;

import net.runelite.api.IterableHashTable;

/**
 * A definition that carries a params table (key to int, long or string value).
 */
public interface ParamsHolder {
	IterableHashTable getParams();

	void setParams(NodeHashTable params);
}
