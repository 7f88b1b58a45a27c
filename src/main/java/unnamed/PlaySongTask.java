package unnamed;

/**
 * Starts the songs that the chain has loaded (the new ones in Channels.activeEntities, which the
 * sweep of the next song change has not marked yet) at volume 0, for the fade-in that follows it.
 * Also holds clearList, which empties a node list.
 */
public class PlaySongTask extends MusicTask {
	public PlaySongTask(MusicTask task) {
		super(task);
		this.name = "PlaySongTask";
	}

	@Override
	public boolean step(int guard) {
		for (int i = 0; i < Channels.activeEntities.size(); ++i) {
			MusicRequest song = (MusicRequest) Channels.activeEntities.get(i);
			if (song == null || song.initialized || song.streamInfo == null || song.sound == null || MidiPlaybackStream.isPlayingStatic(song.streamInfo, -1765897082)) {
				continue;
			}

			song.streamInfo.setVolume(0, 0);
			song.streamInfo.startSequence(song.sound, song.looping, 0);
			// The patches' frames that are still to be decoded are decoded off the game loop.
			MidiPlaybackStream.restartPlaybackTask(song.streamInfo);
			client.logger.info("music: song {} started ({} tracks)", song.archiveId * -1590447159, song.streamInfo.midiSequence.trackCount());
		}

		return true;
	}

	/**
	 * Unlinks every node of the list.
	 */
	static void clearList(NodeLinkedList list) {
		for (;;) {
			BaseCodec node = list.head.next;
			if (node == list.head) {
				return;
			}

			node.unlink();
		}
	}
}
