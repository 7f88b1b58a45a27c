package unnamed;

/**
 * Script lookup keys: scripts are looked up by (trigger << 8) + id, then by (-3 - group << 8) + id,
 * and last by the catch-all key of hashOf. Also the type of the shared buffer ModelCache.scripts.
 */
public class ItemBuffer {

	/**
	 * The catch-all key of id: (-2 << 8) + id, next to the group keys (-3 - group << 8) + id.
	 */
	static int hashOf(int id, byte guard) {
		return id + (-2 << 8);
	}
}
