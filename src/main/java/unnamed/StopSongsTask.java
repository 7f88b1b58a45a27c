package unnamed;

import java.util.ArrayList;

/**
 * Stops the given songs (after its parent task, usually their fade-out): each one's stream is
 * stopped, its voices released and its volume set to 0, and the song leaves the active list.
 */
public class StopSongsTask extends MusicTask {
	final ArrayList songs;

	public StopSongsTask(MusicTask parent, ArrayList songs) {
		super(parent);
		this.name = "StopSongsTask";
		this.songs = songs;
	}

	@Override
	public boolean step(int guard) {
		for (int i = 0; i < this.songs.size(); ++i) {
			MusicRequest song = (MusicRequest) this.songs.get(i);
			if (song == null) {
				continue;
			}

			if (song.streamInfo != null) {
				song.streamInfo.stopPlayback(-1419109649);
				song.streamInfo.releaseAllVoices(-288102741);
				song.streamInfo.setVolume(0, 350359537);
			}

			Channels.activeEntities.remove(song);
		}

		return true;
	}
}
