package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the song-list start of script ops 3201 and 3221 (SlotKind.executeOpcode): the listed
 * music tracks are queued as one set, the same way SortedRecordList.spawnEntity queues a single
 * jingle and the ::playsong command a named song.
 */
public class SongListStarter {

	/**
	 * Starts the songs whose ids are listed (Integer, -1 skipped) from the music archive at the
	 * current music volume, handing the four values popped after the ids on to MapZone.flushChannels. Nothing is
	 * queued while the music volume is 0 or when no id is left.
	 */
	static void sortRange(ArrayList ids, int first, int second, int third, int fourth, int guard) {
		int volume = MaskCache.readLevel(-160529520);
		if (volume == 0) {
			return;
		}

		ArrayList channels = new ArrayList();
		for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
			int id = ((Integer) iterator.next()).intValue();
			if (id != -1) {
				channels.add(new MusicRequest(MapElementType.textureSource, id, 0, volume, false));
			}
		}

		if (!channels.isEmpty()) {
			MapZone.flushChannels(channels, first, second, third, fourth, false, (short) 267);
		}
	}

	SongListStarter() {
		throw new Error();
	}
}
