package unnamed;

import java.util.HashMap;

/**
 * A bounded list of int pairs (value and extra, e.g. the world tiles of the players the world map
 * marks), with its count read as count * 409104697 and stepped by 851127561; and a map of objects
 * by id.
 */
public class ScriptRegistry {

	final int[] values;

	final int[] extras;

	int count;

	HashMap scripts = new HashMap();

	ScriptRegistry(int capacity) {
		this.values = new int[capacity];
		this.extras = new int[capacity];
	}

	/**
	 * Empties the list.
	 */
	static void clearMarkers(ScriptRegistry registry, int guard) {
		registry.count = 0;
	}

	/**
	 * Appends a pair; when the list is full it is dropped (as ModelRenderType.appendValue).
	 */
	void addMarker(int value, int extra, int guard) {
		ModelRenderType.appendValue(this, value, extra);
	}

	/**
	 * Puts a new, empty canvas into the map under id (written from MainBuffer.getOrCreateScript,
	 * which calls it when the id is absent and then reads the entry back as a Sprite).
	 */
	void create(int id, byte guard) {
		this.scripts.put(id, new java.awt.Canvas());
	}
}
