/*
 * Describes a music or jingle request for RuneLite's MidiRequest: the owning archive loader,
 * archiveId, endTick, stepCount, the loop flag and playback state. Both constructors set defaults
 * and then call setFieldsChecked. That method sets jingle from the loader's group id and stores
 * the fields, multiplying each by a constant; getArchiveId multiplies the stored archiveId by
 * another constant. The name-based constructor first resolves the group and file with findGroup
 * and findFile. applyPosition is a separate static helper that moves an actor toward its target or
 * a given point.
 */
package unnamed;

import net.runelite.api.MidiRequest;

public class MusicRequest implements MidiRequest {

	public MidiPlaybackStream streamInfo;

	public ArchiveLoader owner;

	public int endTick;

	public int stepCount;

	public float volume;

	public boolean looping;

	public boolean paused;

	public boolean jingle;

	public int archiveId = 1961437575;

	public boolean active;

	boolean initialized;

	public boolean muted;

	public SampleLoader sequence;

	public MusicTrack sound;

	@Override
	public boolean isJingle() {
		return jingle;
	}

	public static void applyPosition(Actor el, int lx, int ly, Helper region, EntryManager land, int garbage) {
		try {
			Actor target;
			// A targetIndex of -1 means no target. Otherwise region.getChild looks the target up
			// by index and type.
			if (el.targetIndex * -308871311 == -1) {
				if (garbage <= -226822642) {
					throw new IllegalStateException();
				}
				target = null;
			} else {
				target = region.getChild(el.targetIndex * -308871311, el.targetType * 1946674331, 831651561);
			}
			int tx;
			int ty;
			// A target missing from region falls back to lx and ly. When garbage is at or below
			// -226822642, the method instead returns without updating.
			if (target == null) {
				if (garbage <= -226822642) {
					return;
				}
				tx = lx;
				ty = ly;
			} else {
				tx = target.x * 1338785445;
				ty = 431093449 * target.y;
			}

			// updateEntity runs before updateAnimationFrame, and both receive the same
			// coordinates.
			EntityUpdater.updateEntity(el, tx, ty, false, region, land, -433988997);
			ItemComparator.updateAnimationFrame(el, tx, ty, -2125884260);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ls.ap(").append(')').toString());
		}
	}

	public MusicRequest(ArchiveLoader cache, int archiveId, int endTick, int stepCount, boolean loop) {
		// volume, active and initialized keep these defaults; setFieldsChecked overwrites the
		// other fields.
		this.endTick = 1005821111;
		this.stepCount = 0;
		this.volume = 0.0F;
		this.looping = false;
		this.active = false;
		this.initialized = false;
		setFieldsChecked(cache, archiveId, endTick, stepCount, loop, -1736929177);
	}

	public void setJingleFlag(ArchiveLoader cache, int archiveId, int endTick, int stepCount, boolean loop) {
		// jingle is true only when the loader's group id is 11. A loader that is not a
		// ResourceGroup throws ClassCastException.
		jingle = ((ResourceGroup) cache).getGroupId() == 11;
	}

	void initFields(ArchiveLoader cache, int archiveId, int endTick, int stepCount, boolean loop) {
		owner = cache;
		this.archiveId = archiveId * -1859888151;
		this.endTick = endTick * 1392188046;
		this.stepCount = stepCount * -1589165929;
		this.looping = loop;
	}

	public static void setFieldsStatic(MusicRequest entry, ArchiveLoader cache, int archiveId, int endTick, int stepCount, boolean loop) {
		if (entry == null) {
			// throws NullPointerException for a null entry
			entry.initMidi(cache, archiveId, archiveId, archiveId, loop);
			return;
		}
		entry.owner = cache;
		entry.archiveId = 1599452705 * archiveId;
		entry.endTick = -1867129683 * endTick;
		entry.stepCount = stepCount * -1589165929;
		entry.looping = loop;
	}

	void initMidi(ArchiveLoader cache, int archiveId, int endTick, int stepCount, boolean loop) {
		owner = cache;
		this.archiveId = 303249223 * archiveId;
		this.endTick = -1005821111 * endTick;
		this.stepCount = stepCount * -1589165929;
		this.looping = loop;
	}

	void initRange(ArchiveLoader cache, int archiveId, int endTick, int stepCount, boolean loop) {
		owner = cache;
		this.archiveId = -1761775350 * archiveId;
		this.endTick = -1376462233 * endTick;
		this.stepCount = stepCount * -1589165929;
		this.looping = loop;
	}

	@Override
	public int getArchiveId() {
		return archiveId * -1590447159;
	}

	public MusicRequest(ArchiveLoader cache, String groupName, String fileName, int stepCount, boolean loop) {
		this.endTick = 1005821111;
		this.stepCount = 0;
		this.volume = 0.0F;
		this.looping = false;
		this.active = false;
		this.initialized = false;
		this.archiveId = cache.findGroup(groupName, 1479170524) * -1961437575;
		// The file lookup uses archiveId times -1590447159, which is the same value getArchiveId
		// returns.
		this.endTick = cache.findFile(-1590447159 * this.archiveId, fileName, -867912915) * -1005821111;
		// Passes the values just stored back in, each times a constant, so setFieldsChecked
		// rewrites them and also sets jingle.
		setFieldsChecked(cache, -1590447159 * this.archiveId, this.endTick * 1760165625, stepCount, loop, -1803295380);
	}

	void setFieldsChecked(ArchiveLoader cache, int archiveId, int endTick, int stepCount, boolean loop, int garbage) {
		// This call sits outside the try, so a ClassCastException from it is not wrapped.
		setJingleFlag(cache, archiveId, endTick, stepCount, loop);
		try {
			this.owner = cache;
			this.archiveId = -1961437575 * archiveId;
			this.endTick = -1005821111 * endTick;
			this.stepCount = stepCount * -1589165929;
			this.looping = loop;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ls.aq(").append(')').toString());
		}
	}
}
