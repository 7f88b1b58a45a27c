/*
 * Holds an event record made of an index and two PlaneTile values, plus static client routines.
 * One routine tears down and rebuilds caches, network and game shell, ending at game state 0. A
 * lighter one clears scene and caches, ending at game state 10. A decoder fills a font's glyph
 * widths, height and pair table from raw bytes. The reset routines act only on static state of
 * other classes, so reordering their calls changes what each later step sees.
 */
package unnamed;

import java.io.IOException;

public class MapElementEvent {

	public PlaneTile nameSecond;

	public PlaneTile nameFirst;

	static final int FLAG_13 = 13;

	public int index;

	public static final int FLAG_61 = 61;

	/**
	 * Tears down in order: flushes a dirty shared cache, resets caches and client, stops the
	 * shared registry, and shuts down MapLocation.sharedCache, ignoring any error. It then clears
	 * views, routes and pending items. Finally it builds new fetchers, cache directory,
	 * SectorStore and request queue, and restarts the game shell. A mode of -1634300560 cuts this
	 * short: with the shared cache or registry present it calls client.completeReset and returns,
	 * and with cachedInfo or clientState present it throws IllegalStateException.
	 */
	static void resetToLoginScreen(int mode) {
		try {
			if (ClanSettingsUpdate.sharedCache != null) {
				if (mode == -1634300560) {
					client.completeReset();
					return;
				}
				if (SharedCache.isDirtyOf(ClanSettingsUpdate.sharedCache, 947630304)) {
					ClanSettingsUpdate.sharedCache.writeValues(-2105227355);
				}
			}
	
			ProgramNoteSet.resetCache(-2138440420);
			ClientResetter.resetClient(1528519331);
	
			if (MapElementType.sharedRegistry != null) {
				if (mode == -1634300560) {
					client.completeReset();
					return;
				}
				MapElementType.sharedRegistry.running = false;
			}
			MapElementType.sharedRegistry = null;
			client.stateHolder.reset(571563593);
	
			if (null != MapLocation.sharedCache) {
				try {
					MapLocation.sharedCache.shutdown(1067489989);
				} catch (Exception e) {
					/* ignore */
				}
			}
	
			MapLocation.sharedCache = null;
			CacheCleaner.clearAll(1845356885);
			EntryManager.clearSharedState((short) 5950);
			WorldViewManager.clearWorldViews(
					client.worldViews, (byte) -125);
	
			client.rootView.clear();
			GroupLoadCounter.tokenCache = null;
			SceneUtils.rebuildLists(0, 0, 2057020545);
			ActorHitsplat.clearPending((byte) 13);
			client.regionLoaded = false;
			FlagSource.flushEntries(1313195447);
	
			if (TypeFourNode.cachedInfo != null) {
				if (mode == -1634300560) {
					throw new IllegalStateException();
				}
				TypeFourNode.cachedInfo.release(659532297);
			}
	
			WorkerPool.pendingBatch.closeConnection(433216530);
			TokenKind.reset(-300139149);
	
			if (RenderHelper.clientState != null) {
				if (mode == -1634300560) {
					throw new IllegalStateException();
				}
				ImageLoader.shutdownFetcher(RenderHelper.clientState, -1847184836);
			}
	
			PacketWriter.flushGameState(513981751);
			CacheStore.dataFile = null;
			CacheStore.masterIndex = null;
			AsyncRequestQueue.cachedEntries = null;
			RouteFinder.clearRouteCache(1126116708);
			Checksum.sectorStore = null;
			client.pendingItems.clear();
			client.pendingCount = 0;
	
			WorkerPool.pendingBatch = new OnDemand();
			RenderHelper.clientState = new HttpFetcher(ClientHolder.activeClient.fetchTarget, 237);
			// An IOException from the cache directory setup becomes a RuntimeException, which the
			// outer catch then rewraps.
			try {
				Language.initCacheDirectory("oldschool", Context.label, ModelLoader.sharedPalette.storeIndex, 0,
						25, -433944330);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
	
			// The store is built from whatever CacheStore.dataFile and masterIndex hold after
			// initCacheDirectory, so that call must come first.
			Checksum.sectorStore = new SectorStore(255,
				CacheStore.dataFile, CacheStore.masterIndex, 750000);
			MapLocation.sharedCache = new AsyncRequestQueue();
			LayerIds.renderTarget = new Helper(TimeZones.settings, MidiPlaybackStream.timer,
					SplineMath.sharedState, ClanMemberWorldUpdate.current, ResourceSource.current);
	
			GameShell.start(ClientHolder.activeClient, (short) 13675);
			MultiSquareSection.load(PolygonRenderer.current, 1373994294);
			StaticMapIcon.setGameState(0, 1832622454);
	
			client.completeReset();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hr.aa(").append(')').toString());
		}
	}

	/**
	 * The index is stored through a fixed multiplier; the tiles are kept as given.
	 */
	public MapElementEvent(int index, PlaneTile first, PlaneTile second) {
		this.index = index * -1179303711;
		this.nameFirst = first;
		this.nameSecond = second;
	}

	/**
	 * A 257-byte array gives 256 glyph widths, with the height in its last byte. Otherwise data
	 * holds 256 widths, 256 sizes and 256 values, then two delta-coded tables per glyph of
	 * sizes[i] bytes each. The array must then be 768 bytes plus twice the sum of sizes.
	 */
	public static void initDecoderTables(AbstractFont target, byte[] data) {

		if (target == null) {
			target.initTables(data);
		}

		target.glyphWidths = new int[256];
		if (data.length == 257) {
			for (int i = 0; i < target.glyphWidths.length; i++) {
				target.glyphWidths[i] = data[i] & 0xff;
			}

			target.height = data[256] & 0xff;
		} else {
			int pos = 0;
			for (int i = 0; i < 256; i++) {
				target.glyphWidths[i] = data[pos++] & 0xff;
			}
			int[] sizes = new int[256];
			int[] values = new int[256];
			for (int i = 0; i < 256; i++) {
				sizes[i] = data[pos++] & 0xff;
			}
			for (int i = 0; i < 256; i++) {
				values[i] = data[pos++] & 0xff;
			}
			byte[][] leftTable = new byte[256][];
			for (int i = 0; i < 256; i++) {
				leftTable[i] = new byte[sizes[i]];
				// Each byte is a step from the previous value, summed with byte wraparound: steps
				// 3, 2, -1 give 3, 5, 4.
				byte acc = 0;
				for (int j = 0; j < leftTable[i].length; j++) {
					acc += data[pos++];
					leftTable[i][j] = acc;
				}
			}
			byte[][] rightTable = new byte[256][];
			for (int i = 0; i < 256; i++) {
				rightTable[i] = new byte[sizes[i]];
				byte acc = 0;
				for (int j = 0; j < rightTable[i].length; j++) {
					acc += data[pos++];
					rightTable[i][j] = acc;
				}
			}
			// One entry per ordered glyph pair at (i << 8) + j; pairs where either code is 32 or
			// 160 stay 0.
			target.pairTable = new byte[65536];
			for (int i = 0; i < 256; i++) {
				if (i != 32 && i != 160) {
					for (int j = 0; j < 256; j++) {
						if (j != 32 && j != 160) {
							int pairValue = AbstractFont.computePair(leftTable, rightTable, values, target.glyphWidths, sizes, i, j);
							target.pairTable[(i << 8) + j] = (byte) pairValue;
						}
					}
				}
			}
			target.height = values[32] + sizes[32];
		}
	}

	/**
	 * A lighter reset than resetToLoginScreen. It drops scene state, views and the data and entity
	 * caches, then asks the JVM for a collection once those references are cleared. Finally it
	 * sets game state 10, rebuilds client state, and resets the state from
	 * ClanMemberRankUpdate.getEmptyState before passing it to ClientCache.of.
	 */
	static final void clearCaches(short code) {
		try {
			client.stateHolder.reset(571563593);
			CacheCleaner.clearAll(856400701);
			WorldViewManager.clearWorldViews(
					client.worldViews, (byte) -80);
	
			client.rootView.clear();
			client.dataCache.clear(-880091015);
			client.entityCache.clear((byte) -47);
			System.gc();
			SceneUtils.rebuildLists(0, 0, 1883996178);
			ActorHitsplat.clearPending((byte) 22);
			client.regionLoaded = false;
			FlagSource.flushEntries(1348962685);
			StaticMapIcon.setGameState(10, 1832622454);
			client.stageCounter = 0;
			client.rebuildState();
			ClanMemberRankUpdate.getEmptyState(-1779301033).reset(-2010979457);
			ClientCache.of(ClanMemberRankUpdate.getEmptyState(-1779301033), -857621215);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hr.ar(").append(')').toString());
		}
	}

}
