/*
 * Static helpers for scene and music state. rebuildLists stores a new origin in Channels, clears
 * the pending selections and operations, and then either queues a delay, a fade-out and a stop of
 * the currently active songs, or calls WorldMapLoc.resetSceneLinks. findNode looks up a key in a
 * bucketed NodeHashTable, leaving the table's cursor on the following node, and packKey combines
 * two sub-keys into one int.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class SceneUtils {

	public static final int MIN = -3;

	static final int ELEVEN_CONST = 11;

	static final int TWENTY_THREE = 23;

	/**
	 * Always throws, so the class cannot be instantiated.
	 */
	SceneUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * The origin is stored before anything else, because the queued tasks read it back from
	 * Channels. Extents, selections and operations are cleared on every call.
	 */
	public static void rebuildLists(int newOriginX, int newOriginY, int padding) {
		try {
			Channels.originX = newOriginX * 435900175;
			Channels.originY = newOriginY * 886194409;
			Channels.extentX = 0;
			Channels.extentY = 0;
			Channels.selectedEntities.clear();
			Channels.operations.clear();
			if (!Channels.activeEntities.isEmpty()) {
				// With songs active and both new origins zero, no tasks are queued and the scene
				// links are reset directly.
				if (newOriginX == 0) {
					if (padding <= 772899996) {
						return;
					}
					if (newOriginY == 0) {
						WorldMapLoc.resetSceneLinks(1668286318);
						return;
					}
					if (padding <= 772899996) {
						throw new IllegalStateException();
					}
				}
				// Queued in this order: a delay built from the new X origin, a fade-out built from
				// the new Y origin, and then the stop.
				Channels.operations.add(new DelayTask(null, Channels.originX * -1689534481));
				Channels.operations.add(new FadeOutTask(null, 0, false, Channels.originY * 1458476889));
				// Snapshot of the active entities, so later changes to the live collection do not
				// alter the queued StopSongsTask.
				ArrayList<MusicRequest> copy = new ArrayList<>();

				Iterator<MusicRequest> iterator = Channels.activeEntities.iterator();
				while (iterator.hasNext()) {
					if (padding <= 772899996) {
						return;
					}
					copy.add(iterator.next());
				}

				Channels.operations.add(new StopSongsTask(null, copy));
				return;
			}
			// Reached only when no songs are active.
			WorldMapLoc.resetSceneLinks(1668286318);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pp.aj(").append(')').toString());
		}
	}

	public static BaseCodec findNode(NodeHashTable table, long key) {
		// The mask picks the bucket correctly only when bucketCount is a power of two. For
		// example, key 37 with 16 buckets gives 37 & 15 = 5.
		BaseCodec head = table.buckets[(int) (key & (long) (table.bucketCount - 1))];
		table.cursor = head.next;

		while (table.cursor != head) {
			if (table.cursor.key == key) {
				BaseCodec found = table.cursor;
				// After a hit, the cursor is left on the next node; after a miss, it is set to
				// null.
				table.cursor = table.cursor.next;
				return found;
			}

			table.cursor = table.cursor.next;
		}

		table.cursor = null;
		return null;
	}

	public static int packKey(int subKeyA, int subKeyB) {
		// Shifts subKeyA left by 8 and adds subKeyB, so (3, 5) gives 3 * 256 + 5 = 773. A subKeyB
		// above 255 spills into subKeyA's bits.
		return subKeyB + (subKeyA << 8);
	}

	public static int packKeyAlt(int subKeyA, int subKeyB) {
		return subKeyB + (subKeyA << 8);
	}

	/**
	 * Forwards to MapData.checkLink with the flag set to true. Any failure is rethrown through
	 * ErrorReporter.wrap.
	 */
	static void runWith(CountSource source, ValueType type, int padding) {
		try {
			MapData.checkLink(source, type, true, -1113369271);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pp.ac(").append(')').toString());
		}
	}

}
