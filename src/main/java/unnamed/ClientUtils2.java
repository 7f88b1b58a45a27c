/*
 * Advances a background map load by one step per call. With no loader, it builds one from the
 * client's scene, context and settings and starts it. While the loader runs, later calls do
 * nothing. Once it finishes, the call clears the loader and hands the result to the client. The
 * class also reads a result's index, passes two renderer values to a shared cache, stores two
 * archive sources in static fields and tests a circle against a rectangle. Its constructor always
 * throws, so only its static members are used.
 */
package unnamed;

public class ClientUtils2 {
	public static final int TAB_COUNT = 6;
	public static final int TAB_NONE = 0;
	public static final int TAB_FIRST = 5;
	static final byte FLAG_NONE = 0;
	static final int MAX_ENTRIES = 25;
	public static final int TAB_LIMIT = 8;

	/**
	 * Checks run only when client.assertionsDisabled is false. They require reloadRequested to be
	 * set on entry, and no pending task when a loader is installed or removed.
	 */
	static final void updateLoadingScreen(int guard) {
		if(!client.assertionsDisabled && !client.reloadRequested) {
			throw new AssertionError();
		} else {
			if(client.mapLoader == null) {
				MapLoader loader = new MapLoader(client.activeScene, client.loadContext, Globals.scriptHandler, client.loadOptions);
				loader.width = loader.config.baseX * 1129685275;
				loader.height = loader.config.baseY * -1011578259;
				loader.frameCount = AbstractIndex.loadedRegionX * -2036945797;
				loader.instances = Language.instanceCount * 558722519;
				loader.offsetX = Sorter.activeBuffer.plane * -634207825;

				if(!client.assertionsDisabled && client.pendingTask != null) {
					throw new AssertionError();
				}

				client.mapLoader = loader;
				loader.start();
			} else if(client.mapLoader.isFinished()) {
				MapLoader finished = client.mapLoader;
				if(!client.assertionsDisabled && client.pendingTask != null) {
					throw new AssertionError();
				}

				// The loader field is cleared before finishLoad and applyLoad run, so the next
				// call finds it null and builds a fresh loader.
				client.mapLoader = null;
				client.loadPending = false;
				Globals.scriptHandler.plane = finished.offsetX * 198391119;
				client.finishLoad(finished);
				client.applyLoad(finished);
				if(!client.assertionsDisabled && ClientHolder.activeClient.getState() != 25) {
					throw new AssertionError();
				}

				if(!client.assertionsDisabled && client.reloadRequested) {
					throw new AssertionError();
				}

				// A scene swapped in during the load makes this result stale, so reloadRequested
				// is set again and a later call loads for the new scene.
				if(client.activeScene != finished.scene && client.activeScene != null) {
					client.logger.info("Reloading due to draw callbacks change while loading!");
					client.reloadRequested = true;
				}
			}

		}
	}

	public static int getIndex(ErrorResult result) {
		return result.index * -2043357471;
	}

	ClientUtils2() throws Throwable {
		throw new Error();
	}

	static final void sendPendingPacket(int guard) {
		try {
			CurrentWorldComparator.sharedCache.dispatch(GameSettings.getMusicVolumeStatic2(ChatLine.renderer, 2146689594), GameSettings.getOpacityPercent(ChatLine.renderer, -2082373410), 1858758187);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lv.go(" + ')');
		}
	}

	public static void setSpriteSources(ArchiveLoader primarySource, ArchiveLoader modelLoader, int guard) {
		try {
			ClanMemberChange.primarySource = primarySource;
			NpcDefinition.modelLoader = modelLoader;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lv.ah(" + ')');
		}
	}

	// Clamps the point into the rectangle and compares the squared distance with the limit
	static boolean circleOverlapsRect(int radiusSquared, int x, int y, int minX, int minY, int maxX, int maxY, int guard) {
		try {
			// For example, radiusSquared 25, point (10, 3) and a rectangle from 0..6 by 0..6 give
			// nearest point (6, 3) and offsets 4 and 0; since 16 <= 25, it overlaps.
			int nearestX = Math.max(minX, Math.min(x, maxX));
			int nearestY = Math.max(minY, Math.min(y, maxY));
			// The parameters maxY and x are reused to hold the horizontal and vertical offsets.
			maxY = x - nearestX;
			x = y - nearestY;
			boolean overlaps;
			if(x * x + maxY * maxY <= radiusSquared) {
				if(guard <= -420700769) {
					throw new IllegalStateException();
				}

				overlaps = true;
			} else {
				overlaps = false;
			}

			return overlaps;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lv.az(" + ')');
		}
	}
}
