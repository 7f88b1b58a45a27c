package unnamed;

/**
 * Loads the songs that have a stream (Channels.activeEntities): each song's track from its own
 * archive, then the instruments (patches) and their samples (through the song's sample cache)
 * into the song's stream. Done when
 * every song is loaded; it is run again each cycle until then.
 */
public class LoadSongsTask extends MusicTask {
	/** The instrument (patch) archive. */
	final ArchiveLoader patches;
	/** The sample archives. */
	final ArchiveLoader samples;
	final ArchiveLoader vorbisSamples;

	public LoadSongsTask(MusicTask parent, ArchiveLoader patches, ArchiveLoader samples, ArchiveLoader vorbisSamples) {
		super(parent);
		this.name = "LoadSongTask";
		this.patches = patches;
		this.samples = samples;
		this.vorbisSamples = vorbisSamples;
	}

	@Override
	public boolean step(int guard) {
		boolean done = true;
		for (int i = 0; i < Channels.activeEntities.size(); ++i) {
			MusicRequest song = (MusicRequest) Channels.activeEntities.get(i);
			if (song == null || song.streamInfo == null) {
				continue;
			}

			if (song.sound == null) {
				song.sound = MusicTrack.loadSound(song.owner, song.archiveId * -1590447159, 0);
				if (song.sound == null) {
					done = false;
					continue;
				}
			}

			if (song.sequence == null) {
				song.sequence = new SampleLoader(this.samples, this.vorbisSamples);
			}

			if (!song.streamInfo.loadSequenceSounds(song.sound, this.patches, song.sequence, (byte) 123)) {
				done = false;
			}
		}

		return done;
	}
}
