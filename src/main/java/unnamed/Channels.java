/*
 * Keeps the static state for switching music requests: activeEntities holds requests already
 * playing, selectedEntities the newly chosen ones, pendingQueue the requests that pass the
 * validity check, and operations the task list that buildOps or beginSelection rebuilds from
 * scratch on each call. bindContext must run before buildOps so that buildOps can hand its three
 * loaders to LoadSongsTask. dispatchSelected later sends the selection to MapZone.flushChannels,
 * together with the origin and extents that buildOps or beginSelection stored. Releasing the
 * active requests notifies every PixelSink in listeners. A few unrelated helpers also live here: a
 * key sort wrapper, a smoothed noise sample, a two-bit field read and a tile flag test.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Channels {

	/**
	 * Like originX, originY and extentY, this field is stored as the argument times a fixed
	 * constant, and each reader multiplies it by its own fixed factor before use. Any new writer
	 * must therefore use the same constant as the existing ones.
	 */
	public static int extentX;

	/**
	 * Null until bindContext or rebindContext assigns the caller's list; the reference itself is
	 * stored.
	 */
	public static ArrayList cachedItems;

	/**
	 * Filled by collectValid and collectValidAlt, which never clear it; buildOps clears it before
	 * collecting.
	 */
	public static LinkedList pendingQueue;

	/**
	 * Requests already playing. buildOps prunes it, releaseActive clears it, and
	 * OfferQuantityComparator.updateSelection treats its first element as the primary channel.
	 */
	public static ArrayList activeEntities;

	static ArchiveLoader context;

	static final int defaultLimit = 50;

	public static ArrayList operations;

	public static int originX;

	/**
	 * Cleared by beginSelection and clearSelection; when append is false, collectValid empties it
	 * and refills it.
	 */
	public static ArrayList selectedEntities;

	/**
	 * addListener keeps this list free of duplicates through an equals check; releaseActive calls
	 * plot on each entry.
	 */
	public static final List listeners;

	static final int capacity;

	public static int originY;

	public static final int deltaLimit = 45;

	static final int flagMask = 101;

	public static int extentY;

	static {
		cachedItems = null;
		pendingQueue = new LinkedList();
		activeEntities = new ArrayList(3);
		selectedEntities = new ArrayList(3);
		operations = new ArrayList();
		originX = 0;
		originY = 0;
		extentX = 0;
		extentY = 0;
		listeners = new ArrayList();
		capacity = 70;
	}

	/**
	 * Delegates to AddRequestTask.sortByKeyDescending over the full index range 0 to keys.length -
	 * 1. Any RuntimeException is rethrown through ErrorWrapper with a tag for this method.
	 */
	public static void sortByKeys(float[] keys, int[] values, int flag) {
		try {
			AddRequestTask.sortByKeyDescending(keys, values, 0, keys.length - 1, 2021167353);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("li.af(" + ')'));
		}
	}

	/**
	 * buildOps reads these three loaders back when it creates the LoadSongsTask, so bind before
	 * building. The method always returns true.
	 */
	public static boolean bindContext(ArchiveLoader primary, ArchiveLoader fallback, ArchiveLoader secondary, ArrayList pending) {
		context = primary;
		DownloadHolder.source = fallback;
		DbRowLoader.timeState = secondary;
		cachedItems = pending;
		return true;
	}

	/**
	 * Performs the same four assignments as bindContext and likewise always returns true.
	 */
	public static boolean rebindContext(ArchiveLoader primary, ArchiveLoader fallback, ArchiveLoader secondary, ArrayList pending) {
		context = primary;
		DownloadHolder.source = fallback;
		DbRowLoader.timeState = secondary;
		cachedItems = pending;
		return true;
	}

	/**
	 * For each non-null active request, this stops playback, releases all voices, sets the volume
	 * to zero and resets outputId. It then reports the request's scaled archiveId and endTick to
	 * every listener, so 2 active requests and 3 listeners give 6 plot calls. Null entries are
	 * skipped here and dropped by the final clear.
	 */
	public static void releaseActive() {
		Iterator iterator = activeEntities.iterator();
		while (iterator.hasNext()) {
			MusicRequest entity = (MusicRequest) iterator.next();
			if (null != entity) {
				entity.streamInfo.stopPlayback(-1419109649);
				entity.streamInfo.releaseAllVoices(-288102741);
				entity.streamInfo.setVolume(0, -739260184);
				entity.streamInfo.outputId = 0;
				int plotX = -1590447159 * entity.archiveId;
				int plotY = 1760165625 * entity.endTick;
				Iterator iterator2 = listeners.iterator();
				while (iterator2.hasNext()) {
					PixelSink loadingcallback = (PixelSink) iterator2.next();
					loadingcallback.plot(plotX, plotY, (byte) 47);
				}
			}
		}
		// Clearing after the loop, rather than removing entries inside it, avoids a
		// ConcurrentModificationException from the iterator.
		activeEntities.clear();
	}

	/**
	 * A request is kept only if both its scaled archiveId and its scaled endTick differ from -1.
	 * With append false, selectedEntities is emptied and refilled with the kept requests; with
	 * append true it is left untouched. pendingQueue receives the kept requests in both cases and
	 * is never cleared here.
	 */
	static void collectValid(ArrayList entities, boolean append) {
		if (!append) {
			selectedEntities.clear();
		}
		Iterator iterator = entities.iterator();
		while (iterator.hasNext()) {
			MusicRequest entity = (MusicRequest) iterator.next();
			if (-1590447159 * entity.archiveId != -1 && -1 != 1760165625 * entity.endTick) {
				if (!append) {
					selectedEntities.add(entity);
				}
				pendingQueue.add(entity);
			}
		}
	}

	/**
	 * List.remove drops only the first equal entry and does nothing if the listener is absent.
	 */
	public static void removeListener(PixelSink listener) {
		listeners.remove(listener);
	}

	/**
	 * Identical to removeListener.
	 */
	public static void removeListenerAlt(PixelSink listener) {
		listeners.remove(listener);
	}

	/**
	 * An empty entities list returns before any state changes. Otherwise pendingQueue and
	 * operations are cleared first, so a call that finds nothing to play still leaves operations
	 * empty.
	 */
	public static void buildOps(ArrayList entities, int x, int y, int width, int height, boolean append) {
		if (entities.isEmpty()) {
			return;
		}
		pendingQueue.clear();
		operations.clear();
		// When appending, the scene links are reset and activeEntities is kept as it is. When
		// replacing, each active request goes through one step of the two-step aging below.
		if (append) {
			WorldMapLoc.resetSceneLinks(-387971783);
		} else {
			// A request seen for the first time is only marked initialized and kept. On the next
			// replacing call it is stopped, silenced and removed, so it survives one later call
			// with append false.
			for (int d = 0; d < activeEntities.size(); d++) {
				MusicRequest entity = (MusicRequest) activeEntities.get(d);
				if (null == entity) {
					activeEntities.remove(d);
					// Stepping d back after a remove makes the loop revisit the element that
					// shifted into slot d; without this step, the element after each removed one
					// would be skipped.
					d--;
				} else if (entity.initialized) {
					// outputId is lowered by one step only while its scaled value is positive.
					if (1809827637 * entity.streamInfo.outputId > 0) {
						entity.streamInfo.outputId -= -1466461411;
					}
					entity.streamInfo.stopPlayback(-1419109649);
					entity.streamInfo.releaseAllVoices(-288102741);
					entity.streamInfo.setVolume(0, 350359537);
					activeEntities.remove(d);
					d--;
				} else {
					entity.initialized = true;
				}
			}
		}

		// If collecting leaves pendingQueue empty, the method returns after the pruning above,
		// with no geometry stored and no operations queued.
		Sorter.collectVisible(entities, append, 2050408716);
		if (pendingQueue.isEmpty()) {
			return;
		}
		// Uses the same storage scheme as beginSelection; the code below and dispatchSelected read
		// these values back.
		originX = 435900175 * x;
		originY = 886194409 * y;
		extentX = width * 337988831;
		extentY = height * -1225812613;

		// The order is fixed: AddRequestTask, LoadSongsTask, then either one ConcurrentTask holding the
		// text column and the channel action, or a standalone Action followed by the text
		// ConcurrentTask.
		operations.add(new AddRequestTask(null));
		operations.add(new LoadSongsTask(null, context, DownloadHolder.source, DbRowLoader.timeState));
		ArrayList subops = new ArrayList();
		// subops holds a single PlaySongTask over a FadeInTask whose last argument is derived from
		// extentY.
		subops.add(new PlaySongTask(new FadeInTask(null, 0, true, 387908019 * extentY)));
		// When requests are still playing, the new play group and the fade-out of the old requests
		// run side by side in one ConcurrentTask, each behind its own DelayTask, driven by extentX
		// and originX respectively.
		if (!activeEntities.isEmpty()) {
			ArrayList groups = new ArrayList();
			groups.add(new DelayTask(new ConcurrentTask(null, subops), extentX * -356946145));
			// channels is a fresh list holding the same request references, so later changes to
			// activeEntities do not alter what StopSongsTask receives.
			ArrayList channels = new ArrayList();
			for (Iterator iterator = activeEntities.iterator(); iterator.hasNext();) {
				MusicRequest entity = (MusicRequest) iterator.next();
				channels.add(entity);
			}
			groups.add(new DelayTask(new FadeOutTask(new StopSongsTask(null, channels), 0, false, 1458476889 * originY), -1689534481 * originX));
			operations.add(new ConcurrentTask(null, groups));
		} else {
			// With nothing to stop, the delay stands alone before the play group instead of
			// wrapping it.
			operations.add(new DelayTask(null, -356946145 * extentX));
			operations.add(new ConcurrentTask(null, subops));
		}
	}
	/**
	 * Same steps as buildOps; only the constants passed to resetSceneLinks, collectVisible and
	 * setVolume differ.
	 */
	public static void buildOpsAlt(ArrayList entities, int x, int y, int width, int height, boolean append) {
		if (entities.isEmpty()) {
			return;
		}
		pendingQueue.clear();
		operations.clear();
		if (append) {
			WorldMapLoc.resetSceneLinks(-149010689);
		} else {
			for (int d = 0; d < activeEntities.size(); d++) {
				MusicRequest entity = (MusicRequest) activeEntities.get(d);
				if (null == entity) {
					activeEntities.remove(d);
					d--;
				} else if (entity.initialized) {
					if (1809827637 * entity.streamInfo.outputId > 0) {
						entity.streamInfo.outputId -= -1466461411;
					}
					entity.streamInfo.stopPlayback(-1419109649);
					entity.streamInfo.releaseAllVoices(-288102741);
					entity.streamInfo.setVolume(0, -1393896557);
					activeEntities.remove(d);
					d--;
				} else {
					entity.initialized = true;
				}
			}
		}

		Sorter.collectVisible(entities, append, 1892779292);
		if (pendingQueue.isEmpty()) {
			return;
		}
		originX = 435900175 * x;
		originY = 886194409 * y;
		extentX = width * 337988831;
		extentY = height * -1225812613;

		operations.add(new AddRequestTask(null));
		operations.add(new LoadSongsTask(null, context, DownloadHolder.source, DbRowLoader.timeState));
		ArrayList subops = new ArrayList();
		subops.add(new PlaySongTask(new FadeInTask(null, 0, true, 387908019 * extentY)));
		if (!activeEntities.isEmpty()) {
			ArrayList groups = new ArrayList();
			groups.add(new DelayTask(new ConcurrentTask(null, subops), extentX * -356946145));
			ArrayList channels = new ArrayList();
			for (Iterator iterator = activeEntities.iterator(); iterator.hasNext();) {
				MusicRequest entity = (MusicRequest) iterator.next();
				channels.add(entity);
			}
			groups.add(new DelayTask(new FadeOutTask(new StopSongsTask(null, channels), 0, false, 1458476889 * originY), -1689534481 * originX));
			operations.add(new ConcurrentTask(null, groups));
		} else {
			operations.add(new DelayTask(null, -356946145 * extentX));
			operations.add(new ConcurrentTask(null, subops));
		}
	}

	/**
	 * Stores the origin, zeroes both extents and clears the selection and the operations. Only
	 * when something is playing and at least one coordinate is non-zero does it queue three
	 * operations in order: a delay, a fade-out, then a stop of a snapshot of activeEntities. For
	 * example, beginSelection(0, 0) with requests playing queues nothing and resets the scene
	 * links instead.
	 */
	public static void beginSelection(int x, int y) {
		originX = 435900175 * x;
		originY = 886194409 * y;
		extentX = 0;
		extentY = 0;
		selectedEntities.clear();
		operations.clear();

		if (!activeEntities.isEmpty() && (x != 0 || y != 0)) {
			operations.add(new DelayTask(null, -1689534481 * originX));
			operations.add(new FadeOutTask(null, 0, false, 1458476889 * originY));
			ArrayList channels = new ArrayList();
			for (Iterator iterator = activeEntities.iterator(); iterator.hasNext();) {
				MusicRequest entity = (MusicRequest) iterator.next();
				channels.add(entity);
			}
				operations.add(new StopSongsTask(null, channels));
			
		} else {
			WorldMapLoc.resetSceneLinks(1821311067);
		}
	}
	/**
	 * Same steps as beginSelection, with a different resetSceneLinks constant.
	 */
	public static void beginSelectionAlt(int x, int y) {
		originX = 435900175 * x;
		originY = 886194409 * y;
		extentX = 0;
		extentY = 0;
		selectedEntities.clear();
		operations.clear();

		if (!activeEntities.isEmpty() && (x != 0 || y != 0)) {
			operations.add(new DelayTask(null, -1689534481 * originX));
			operations.add(new FadeOutTask(null, 0, false, 1458476889 * originY));
			ArrayList channels = new ArrayList();
			for (Iterator iterator = activeEntities.iterator(); iterator.hasNext();) {
				MusicRequest entity = (MusicRequest) iterator.next();
				channels.add(entity);
			}
				operations.add(new StopSongsTask(null, channels));
			
		} else {
			WorldMapLoc.resetSceneLinks(1350946715);
		}
	}
	/**
	 * Same steps as beginSelection, with a different resetSceneLinks constant.
	 */
	public static void beginSelectionAlt2(int x, int y) {
		originX = 435900175 * x;
		originY = 886194409 * y;
		extentX = 0;
		extentY = 0;
		selectedEntities.clear();
		operations.clear();

		if (!activeEntities.isEmpty() && (x != 0 || y != 0)) {
			operations.add(new DelayTask(null, -1689534481 * originX));
			operations.add(new FadeOutTask(null, 0, false, 1458476889 * originY));
			ArrayList channels = new ArrayList();
			for (Iterator iterator = activeEntities.iterator(); iterator.hasNext();) {
				MusicRequest entity = (MusicRequest) iterator.next();
				channels.add(entity);
			}
				operations.add(new StopSongsTask(null, channels));
			
		} else {
			WorldMapLoc.resetSceneLinks(1558632775);
		}
	}

	/**
	 * True while at least one request is selected.
	 */
	public static boolean hasSelection() {
		return !selectedEntities.isEmpty();
	}

	/**
	 * Same filtering and queueing as collectValid.
	 */
	static void collectValidAlt(ArrayList entities, boolean append) {
		if (!append) {
			selectedEntities.clear();
		}

		for (Iterator iterator = entities.iterator(); iterator.hasNext();) {
			MusicRequest entity = (MusicRequest) iterator.next();
			if (-1590447159 * entity.archiveId != -1 && -1 != 1760165625 * entity.endTick) {
				if (!append) {
					selectedEntities.add(entity);
				}
				pendingQueue.add(entity);
			}
		}
	}

	/**
	 * contains uses equals, so adding an equal listener twice keeps a single entry.
	 */
	public static void addListener(PixelSink listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Leaves pendingQueue, operations and activeEntities untouched.
	 */
	public static void clearSelection() {
		selectedEntities.clear();
	}

	public static void clearSelectionAlt() {
		selectedEntities.clear();
	}

	/**
	 * Does nothing when the selection is empty. Each selected request has its muted, paused,
	 * active and initialized flags cleared, takes the given owner and a scaled stepCount, and
	 * starts at volume 0.0. The whole batch then goes to MapZone.flushChannels with the stored
	 * origin and extents. selectedEntities itself is not cleared, so a second call dispatches the
	 * same requests again.
	 */
	public static void dispatchSelected(ArchiveLoader owner, int stepCount) {
		if (selectedEntities.isEmpty()) {
			return;
		}
		ArrayList channels = new ArrayList();
		MusicRequest entity;
		// The add sits in the loop's update clause, so each request joins channels only after its
		// fields are reset.
		for (Iterator iterator = selectedEntities.iterator(); iterator.hasNext(); channels.add(entity)) {
			entity = (MusicRequest) iterator.next();
			entity.muted = false;
			entity.paused = false;
			entity.active = false;
			entity.initialized = false;
			entity.owner = owner;
			entity.stepCount = -1589165929 * stepCount;
			entity.volume = 0.0F;
		}
			MapZone.flushChannels(channels, originX * -1689534481, 1458476889 * originY, -356946145 * extentX, extentY * 387908019, false,  (short) -14947);
		
	}

	public static boolean hasSelectionAlt() {
		return !selectedEntities.isEmpty();
	}

	/**
	 * Same steps as dispatchSelected, with a different final argument to flushChannels.
	 */
	public static void dispatchSelectedAlt(ArchiveLoader owner, int stepCount) {
		if (selectedEntities.isEmpty()) {
			return;
		}
		ArrayList channels = new ArrayList();
		MusicRequest entity;
		for (Iterator iterator = selectedEntities.iterator(); iterator.hasNext(); channels.add(entity)) {
			entity = (MusicRequest) iterator.next();
			entity.muted = false;
			entity.paused = false;
			entity.active = false;
			entity.initialized = false;
			entity.owner = owner;
			entity.stepCount = -1589165929 * stepCount;
			entity.volume = 0.0F;
		}
			MapZone.flushChannels(channels, originX * -1689534481, 1458476889 * originY, -356946145 * extentX, extentY * 387908019, false,  (short) -20567);
		
	}
	/**
	 * Same steps as dispatchSelected, with a different final argument to flushChannels.
	 */
	public static void dispatchSelectedAlt2(ArchiveLoader owner, int stepCount) {
		if (selectedEntities.isEmpty()) {
			return;
		}
		ArrayList channels = new ArrayList();
		MusicRequest entity;
		for (Iterator iterator = selectedEntities.iterator(); iterator.hasNext(); channels.add(entity)) {
			entity = (MusicRequest) iterator.next();
			entity.muted = false;
			entity.paused = false;
			entity.active = false;
			entity.initialized = false;
			entity.owner = owner;
			entity.stepCount = -1589165929 * stepCount;
			entity.volume = 0.0F;
		}
			MapZone.flushChannels(channels, originX * -1689534481, 1458476889 * originY, -356946145 * extentX, extentY * 387908019, false,  (short) -22564);
		
	}

	public static boolean hasSelectionAltAgain() {
		return !selectedEntities.isEmpty();
	}

	public static void addListenerAltAgain(PixelSink listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Every instantiation throws Error; all members of the class are static.
	 */
	Channels() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Same steps as releaseActive.
	 */
	public static void releaseActiveEntities() {
		for (Iterator iterator = activeEntities.iterator(); iterator.hasNext();) {
			MusicRequest entity = (MusicRequest) iterator.next();
			if (null == entity) {
				continue;
			}
			entity.streamInfo.stopPlayback(-1419109649);
			entity.streamInfo.releaseAllVoices(-288102741);
			entity.streamInfo.setVolume(0, -138021352);
			entity.streamInfo.outputId = 0;
			int plotX = -1590447159 * entity.archiveId;
			int plotY = 1760165625 * entity.endTick;
			for (Iterator iterator2 = listeners.iterator(); iterator2.hasNext();) {
				PixelSink loadingcallback = (PixelSink) iterator2.next();
				loadingcallback.plot(plotX, plotY, (byte) 20);
			}
		}
		activeEntities.clear();
	}

	/**
	 * Builds a new three-element array on each call, so a caller may change its copy without
	 * affecting other callers.
	 */
	static StateType[] stateTypes(byte i) {
		try {
			return new StateType[] { StateType.NONE, StateType.PRIMARY, StateType.TERTIARY };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("li.aq(" + ')'));
		}
	}

	/**
	 * Computes a 3x3 weighted blur of HashUtil.hash values around (x, y): the four corners share
	 * weight 1/16, the four edge neighbours 1/8 and the centre 1/4, which sum to 1. Each group is
	 * summed before its integer division, so truncation happens three times. If every hash returns
	 * 100, the result is 400/16 + 400/8 + 100/4 = 25 + 50 + 25 = 100.
	 */
	static final int sampleWeighted(int x, int y, int seed) {
		try {
			int i2 = HashUtil.hash(x - 1, y - 1, (byte) 1) + HashUtil.hash(x + 1, y - 1, (byte) 1) + HashUtil.hash(x - 1, y + 1, (byte) 1) + HashUtil.hash(x + 1, y + 1, (byte) 1);
			int j2 = HashUtil.hash(x - 1, y, (byte) 1) + HashUtil.hash(x + 1, y, (byte) 1) + HashUtil.hash(x, y - 1, (byte) 1) + HashUtil.hash(x, y + 1, (byte) 1);
			int i3 = HashUtil.hash(x, y, (byte) 1);
			return i2 / 16 + j2 / 8 + i3 / 4;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("li.at(" + ')'));
		}
	}

	/** The smoothed noise value of the cell (x, y): the same as sampleWeighted. */
	static final int valueAt(int x, int y, int seed) {
		return sampleWeighted(x, y, seed);
	}

	/**
	 * Extracts bits 1 and 2 of mask as a value from 0 to 3. For example, mask 6 (binary 110) gives
	 * 3 and mask 5 (binary 101) gives 2.
	 */
	public static int getBitField(int mask, byte i) {
		try {
			return (mask >> 1) & 3;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("li.az(" + ')'));
		}
	}

	/**
	 * True only when level is below 3 and the bit with value 2 is set in
	 * actor.flags[1][tileX][tileY]. Because && short-circuits, the grid is read only when level is
	 * below 3; any out-of-range index then throws, and the exception is rethrown wrapped.
	 */
	static boolean hasWallFlag(WorldViewImpl actor, int level, int tileX, int tileY, int i) {
		try {
			return level < 3 && 2 == (actor.flags[1][tileX][tileY] & 2) ? true : false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("li.cg(" + ')'));
		}
	}

	/**
	 * The state types in the order NONE, PRIMARY, TERTIARY (stateTypes).
	 */
	static StateType[] getTypes(byte i) {
		return stateTypes(i);
	}
}
