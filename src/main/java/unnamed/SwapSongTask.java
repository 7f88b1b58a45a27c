/*
 * Swaps the first two entries of Channels.activeEntities when both exist, are non-null and have
 * playing streams; otherwise the list is left alone. update, step and tick run the same test and
 * each returns true. step adds guard checks that throw IllegalStateException when unused equals
 * 16747520. A static helper also marks a SceneGraph dirty.
 */
package unnamed;

public class SwapSongTask extends MusicTask {

	@Override
	public boolean update() {
		// If either of the first two requests is not playing, no swap happens, so a stopped song
		// keeps its slot.
		if (Channels.activeEntities.size() > 1 && Channels.activeEntities.get(0) != null
				&& MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(0)).streamInfo, -1765897082)
				&& Channels.activeEntities.get(1) != null
				&& MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(1)).streamInfo, -1765897082)) {
			// Swap
			MusicRequest first = (MusicRequest) Channels.activeEntities.get(0);
			// The first entry is held in a local before slot 0 is overwritten, so nothing is lost:
			// [A, B, C] becomes [B, A, C].
			Channels.activeEntities.set(0, Channels.activeEntities.get(1));
			Channels.activeEntities.set(1, first);
		}

		return true;
	}

	@Override
	public boolean step(int unused) {
		try {
			if (Channels.activeEntities.size() > 1) {
				if (16747520 == unused) {
					throw new IllegalStateException();
				}

				if (Channels.activeEntities.get(0) != null) {
					if (unused == 16747520) {
						throw new IllegalStateException();
					}

					if (MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(0)).streamInfo,
							-1765897082) && Channels.activeEntities.get(1) != null) {
						if (unused == 16747520) {
							throw new IllegalStateException();
						}

						if (MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(1)).streamInfo,
								-1765897082)) {
							if (unused == 16747520) {
								throw new IllegalStateException();
							}

							MusicRequest first = (MusicRequest) Channels.activeEntities.get(0);
							Channels.activeEntities.set(0, Channels.activeEntities.get(1));
							Channels.activeEntities.set(1, first);
						}
					}
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vw.aq(" + ')');
		}
	}

	public static void setDirty(SceneGraph finder) {
		if (finder == null) {
			finder.getBaseX();
		}
		finder.dirty = true;
	}

	public SwapSongTask(MusicTask parent) {
		super(parent);
		name = "SwapSongTask";
	}

	@Override
	public boolean tick() {
		// Same test as update, written as an early return.
		if (Channels.activeEntities.size() <= 1 || Channels.activeEntities.get(0) == null
				|| !MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(0)).streamInfo, -1765897082)
				|| Channels.activeEntities.get(1) == null
				|| !MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(1)).streamInfo, -1765897082))
			return true;
		else {
			MusicRequest first = (MusicRequest) Channels.activeEntities.get(0);
			Channels.activeEntities.set(0, Channels.activeEntities.get(1));
			Channels.activeEntities.set(1, first);
			return true;
		}
	}

}
