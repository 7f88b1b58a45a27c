package unnamed;

/**
 * The camera's fine Z position (cameraZ). Instances are the key-binding slots of an interface
 * widget (see Actor.getSlot).
 */
public class WidgetSlot {

	static int cameraZ;

	/**
	 * The widget's bindings: the value a script gave to a key code (op 1148) and to a typed
	 * character (op 1149).
	 */
	final java.util.HashMap<Integer, Integer> keyEntries = new java.util.HashMap<>();
	final java.util.HashMap<Character, Integer> charEntries = new java.util.HashMap<>();

	void setEntry(int keyCode, int value, int guard) {
		this.keyEntries.put(keyCode, value);
	}

	void setCharEntry(char c, int value, int guard) {
		this.charEntries.put(c, value);
	}

	/**
	 * Sorts keys[low..high] and moves values along with them (QuickSort.sortStringsWithLongs).
	 */
	static void sortRange(String[] keys, long[] values, int low, int high, int guard) {
		QuickSort.sortStringsWithLongs(keys, values, low, high);
	}

	/**
	 * The username the login screen shows: the one typed, or as many asterisks when the settings
	 * hide it.
	 */
	static String currentUsername(int guard) {
		String name = FilterTables.username;
		if (client.settings != null && client.settings.isUsernameHidden((byte) 0)) {
			StringBuilder masked = new StringBuilder();
			for (int i = 0; i < name.length(); ++i) {
				masked.append('*');
			}

			return masked.toString();
		}

		return name;
	}
}
