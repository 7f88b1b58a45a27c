/*
 * Holds one sound that is either already decoded or still a stream that is decoded on first use.
 * The state slot pairs a lock with the stream and the decoded RawSound. Decoding runs readSamples
 * once, caches the result and drops the stream, so later calls return the cached model. Blocking
 * getters take the lock around that step, while tryGetModel returns null if another thread holds
 * it. A null state marks an empty loader, and then the getters return null. The file also has
 * scene and ground-item helpers that change what stands on one tile.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public class LazySound extends BaseCodec {

	static final int MAX_SLOTS = 21;

	/**
	 * Null marks an empty loader; otherwise it carries the lock and the stream/model pair that the
	 * resolve methods read and update.
	 */
	CacheSlot state;

	static ArchiveLoader sharedContext;

	static int instanceCount;

	static final int BUFFER_SIZE = 68;

	static ThreadPoolExecutor workerPool;

	/**
	 * Returns true only when the loader is empty. On an empty loader, a check other than 64
	 * throws, and the catch rewraps that IllegalStateException with its tag string, as happens
	 * with every failure here.
	 */
	public boolean isUnsetChecked(byte check) {
		try {
			if (this.state == null) {
				if (check != 64) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.aq(" + ')');
		}
	}

	/**
	 * A null stream leaves state null, so the loader counts as empty and every getter returns
	 * null.
	 */
	LazySound(VorbisStream stream) {
		if (stream != null) {
			this.state = new CacheSlot(stream, null);
		}
	}

	/**
	 * Non-blocking read: returns null when the loader is empty or another thread holds the slot
	 * lock, else the resolved model. check must be below -2066293664 or the call throws.
	 */
	public RawSound tryGetModel(int check) {
		try {
			if (this.state != null) {
				if (check >= -2066293664) {
					throw new IllegalStateException();
				}

				if (this.state.lock.tryLock()) {
					if (check >= -2066293664) {
						throw new IllegalStateException();
					}

					RawSound model;
					try {
						// resolveModelFor runs inside the try so that the finally unlock releases
						// the lock even if decoding throws.
						model = resolveModelFor(this, (short)6627);
					} finally {
						this.state.lock.unlock();
					}

					return model;
				}
			}

			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.ah(" + ')');
		}
	}

	/**
	 * Decodes the held sound now, under the slot lock (the background drain task calls this for
	 * each queued loader): the same as lockedModelFrom.
	 */
	void execute(int guard) {
		// The returned model is discarded; only the decode-and-cache side effect counts. A guard
		// of -142694058 throws.
		lockedModelFrom(this, guard);
	}

	/** Drops the held sound and its source; the loader then behaves as empty. */
	void reset() {
		this.state = null;
	}

	/**
	 * isUnset, isAbsent, isReleased and isDisposed all run the same test: whether state was
	 * cleared or never set.
	 */
	public boolean isUnset() {
		return this.state == null;
	}

	public boolean isAbsent() {
		return this.state == null;
	}

	/**
	 * resolveModel, resolveCached and resolveLoaded decode on the first call like resolveModelFor,
	 * but they take no lock and need a non-null state; on an empty loader they throw
	 * NullPointerException.
	 */
	RawSound resolveModel() {
		if (null == this.state.model) {
			this.state.model = this.state.sprite.readSamples(null);
			// Once the stream is dropped the model can no longer be rebuilt from it; the non-null
			// model is what stops a second decode.
			this.state.sprite = null;
		}

		return this.state.model;
	}

	public LazySound() {
		this.state = null;
	}

	public boolean isReleased() {
		return this.state == null;
	}

	RawSound resolveCached() {
		if (null == this.state.model) {
			this.state.model = this.state.sprite.readSamples(null);
			this.state.sprite = null;
		}

		return this.state.model;
	}

	/**
	 * getCurrentModel, getModel and getModelLocked are the same blocking read: wait for the slot
	 * lock, decode if needed, unlock in finally, and return the model, or null when the loader is
	 * empty.
	 */
	public RawSound getCurrentModel() {
		if (null != this.state) {
			this.state.lock.lock();

			RawSound model;
			try {
				model = resolveModelFor(this, (short) 6627);
			} finally {
				this.state.lock.unlock();
			}

			return model;
		} else {
			return null;
		}
	}

	public boolean isDisposed() {
		return this.state == null;
	}

	/**
	 * Static blocking form of lockAndGetModel, with the same rule that a check of -142694058
	 * throws.
	 */
	public static RawSound lockedModelFrom(LazySound loader, int check) {
		if (loader == null) {
			return loader.lockAndGetModel(check);
		}

		try {
			if (loader.state != null) {
				if (check == -142694058) {
					throw new IllegalStateException();
				}

				// lock() waits, unlike the tryLock in tryGetModel, so a non-empty loader yields
				// its model here unless decoding fails.
				loader.state.lock.lock();

				RawSound model;
				try {
					model = resolveModelFor(loader, (short)6627);
				} finally {
					loader.state.lock.unlock();
				}

				return model;
			} else {
				return null;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.ae(" + ')');
		}
	}

	/**
	 * A null model (a sample not loaded yet) leaves state null, as a null stream does, so the
	 * patch's frame counts as not ready and is asked for again.
	 */
	public LazySound(RawSound model) {
		if (model != null) {
			this.state = new CacheSlot(null, model);
		}
	}

	RawSound resolveLoaded() {
		if (null == this.state.model) {
			this.state.model = this.state.sprite.readSamples(null);
			this.state.sprite = null;
		}

		return this.state.model;
	}

	public RawSound getModel() {
		if (null != this.state) {
			this.state.lock.lock();

			RawSound model;
			try {
				model = resolveModelFor(this, (short)6627);
			} finally {
				this.state.lock.unlock();
			}

			return model;
		} else {
			return null;
		}
	}

	/**
	 * Re-renders the record already on one tile. beforeLocationChange runs first. The layer then
	 * picks which record to look up (object, wall decoration, multi-tile object or floor
	 * decoration), and that record's renderable is replaced by a new LocRenderable that wraps the
	 * old one as its last argument. afterLocationChange runs before each normal return. Returns
	 * true when a record was found, false otherwise.
	 */
	static boolean addLocation(int plane, int x, int y, int type, int orientation, int layer, int animation, int check) {
		SceneGraph.beforeLocationChange(plane, x, y, type, orientation, layer, animation);

		try {
			SceneGraph pathFinder = Sorter.activeBuffer.pathFinder;
			ObjectInfo objectInfo;
			if (layer == OpcodeGroup.OPTION_ZERO.value * 1863287387) {
				if (check >= -1754487460) {
					throw new IllegalStateException();
				}

				objectInfo = pathFinder.findObjectInfo(plane, x, y);
				if (null != objectInfo) {
					if (check >= -1754487460) {
						throw new IllegalStateException();
					}

					// The object id is extracted from the record's scaled tag; each record kind
					// uses its own scale constant.
					int objectId = RenderHelper.extractHash(7604966832301726969L * objectInfo.tag);
					// KIND_TWO gets two type-2 renderables: orientation+4 in the main slot and
					// (orientation+1)&3 in the secondary slot. For orientation 3 these are 7 and
					// 0.
					if (type == 1449768971 * FontKind.KIND_TWO.id) {
						objectInfo.renderable = new LocRenderable(Sorter.activeBuffer, objectId, 2, 4 + orientation, plane, x, y, animation, false, objectInfo.renderable);
						objectInfo.secondaryRenderable = new LocRenderable(Sorter.activeBuffer, objectId, 2, orientation + 1 & 3, plane, x, y, animation, false, objectInfo.secondaryRenderable);
					} else {
						objectInfo.renderable = new LocRenderable(Sorter.activeBuffer, objectId, type, orientation, plane, x, y, animation, false, objectInfo.renderable);
					}

					SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
					return true;
				}
			} else if (layer == 1863287387 * OpcodeGroup.OPTION_ONE.value) {
				if (check >= -1754487460) {
					throw new IllegalStateException();
				}

				WallDecoration archiveIds = SceneGraph.findArchiveIds(pathFinder, plane, x, y);
				if (null != archiveIds) {
					if (check >= -1754487460) {
						throw new IllegalStateException();
					}

					int objectId = RenderHelper.extractHash(archiveIds.tag * -7462052195964888183L);
					// Wall decoration types all build type 4. KIND_FOUR and KIND_FIVE keep the
					// orientation, and KIND_SIX adds 4. KIND_SEVEN uses ((orientation+2)&3)+4, so
					// orientation 3 gives 5. KIND_EIGHT fills both slots with those last two
					// forms. Any other type adds no renderable yet still returns true.
					if (1449768971 * FontKind.KIND_FOUR.id != type) {
						if (check >= -1754487460) {
							throw new IllegalStateException();
						}

						if (type != 1449768971 * FontKind.KIND_FIVE.id) {
							if (1449768971 * FontKind.KIND_SIX.id == type) {
								if (check >= -1754487460) {
									throw new IllegalStateException();
								}

								archiveIds.renderable = new LocRenderable(Sorter.activeBuffer, objectId, 4, orientation + 4, plane, x, y, animation, false, archiveIds.renderable);
								SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
								return true;
							}

							if (1449768971 * FontKind.KIND_SEVEN.id == type) {
								archiveIds.renderable = new LocRenderable(Sorter.activeBuffer, objectId, 4, (orientation + 2 & 3) + 4, plane, x, y, animation, false, archiveIds.renderable);
								SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
								return true;
							}

							if (FontKind.KIND_EIGHT.id * 1449768971 == type) {
								if (check >= -1754487460) {
									throw new IllegalStateException();
								}

								archiveIds.renderable = new LocRenderable(Sorter.activeBuffer, objectId, 4, 4 + orientation, plane, x, y, animation, false, archiveIds.renderable);
								archiveIds.secondaryRenderable = new LocRenderable(Sorter.activeBuffer, objectId, 4, (orientation + 2 & 3) + 4, plane, x, y, animation, false, archiveIds.secondaryRenderable);
							}

							SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
							return true;
						}

						if (check >= -1754487460) {
							throw new IllegalStateException();
						}
					}

					archiveIds.renderable = new LocRenderable(Sorter.activeBuffer, objectId, 4, orientation, plane, x, y, animation, false, archiveIds.renderable);
					SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
					return true;
				}
			} else {
				MultiTileObject multiTileObject;
				if (layer == OpcodeGroup.OPTION_TWO.value * 1863287387) {
					multiTileObject = pathFinder.findMultiTileObject(plane, x, y);
					if (1449768971 * FontKind.KIND_ELEVEN.id == type) {
						if (check >= -1754487460) {
							throw new IllegalStateException();
						}

						// KIND_ELEVEN is rewritten to KIND_TEN before use, so each later
						// afterLocationChange call here also receives KIND_TEN.
						type = FontKind.KIND_TEN.id * 1449768971;
					}

					if (null != multiTileObject) {
						if (check >= -1754487460) {
							throw new IllegalStateException();
						}

						multiTileObject.renderable = new LocRenderable(Sorter.activeBuffer, RenderHelper.extractHash(multiTileObject.tag * -1025946513300246787L), type, orientation, plane, x, y, animation, false, multiTileObject.renderable);
						SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
						return true;
					}
				} else if (layer == OpcodeGroup.OPTION_THREE.value * 1863287387) {
					if (check >= -1754487460) {
						throw new IllegalStateException();
					}

					FloorDecoration dataWriter = pathFinder.findDataWriter(plane, x, y);
					if (dataWriter != null) {
						if (check >= -1754487460) {
							throw new IllegalStateException();
						}

						// Floor decorations always use renderable type 22, whatever type was
						// passed.
						dataWriter.renderable = new LocRenderable(Sorter.activeBuffer, RenderHelper.extractHash(-105676657920894535L * dataWriter.hash), 22, orientation, plane, x, y, animation, false, dataWriter.renderable);
						SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
						return true;
					}
				}
			}

			// Reached when the layer matched none of the four groups or no record exists on the
			// tile.
			SceneGraph.afterLocationChange(plane, x, y, type, orientation, layer, animation);
			return false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.dg(" + ')');
		}
	}

	/**
	 * Removes the first ground item on the tile whose id and quantity both match, clears the
	 * tile's deque if it is then empty, and calls blendTile. A check other than -1089839914
	 * returns before any change. A null deque does nothing, not even blendTile.
	 */
	static void removeLocation(WorldViewImpl context, int plane, int x, int y, int itemId, int quantity, int check) {
		try {
			LinkedDeque queue = context.groundItems[plane][x][y];
			if (null != queue) {
				if (check != -1089839914) {
					return;
				}

				for(GroundItem node = (GroundItem)queue.peekFirstCursor(); null != node; node = (GroundItem)queue.takeNext()) {
					if (check != -1089839914) {
						throw new IllegalStateException();
					}

					if (node.id * 1617418903 == itemId && node.quantity * 1044051867 == quantity) {
						if (check != -1089839914) {
							return;
						}

						node.remove();
						// The break stops after one removal, so a second item with the same id and
						// quantity stays.
						break;
					}
				}

				if (queue.peekFirstCursor() == null) {
					if (check != -1089839914) {
						return;
					}

					// Storing null instead of an empty deque lets later readers see the tile as
					// empty through the same null test used at the top.
					context.groundItems[plane][x][y] = null;
				}

				// blendTile runs whether or not a match was removed, as long as the tile had a
				// deque.
				WorldListIcon.blendTile(context, plane, x, y, 1808967519);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.dv(" + ')');
		}
	}

	/**
	 * Instance form of resolveModelFor: it decodes on the first call without locking, and check
	 * must be 6627 only when a decode is needed.
	 */
	RawSound resolveModelWith(short check) {
		try {
			if (null == this.state.model) {
				if (check != 6627) {
					throw new IllegalStateException();
				}

				this.state.model = this.state.sprite.readSamples(null);
				this.state.sprite = null;
			}

			return this.state.model;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.az(" + ')');
		}
	}

	/**
	 * Decodes and caches without locking; the blocking getters wrap it in state.lock. A check
	 * other than 6627 throws only while the model is still undecoded.
	 */
	public static RawSound resolveModelFor(LazySound loader, short check) {
		if (loader == null) {
			loader.resolveModelWith(check);
		}

		try {
			if (null == loader.state.model) {
				if (check != 6627) {
					throw new IllegalStateException();
				}

				loader.state.model = loader.state.sprite.readSamples(null);
				loader.state.sprite = null;
			}

			return loader.state.model;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.az(" + ')');
		}
	}

	/**
	 * Blocking read under the slot lock: returns null when the loader is empty and throws for a
	 * check of -142694058.
	 */
	public RawSound lockAndGetModel(int check) {
		try {
			if (this.state != null) {
				if (check == -142694058) {
					throw new IllegalStateException();
				}

				this.state.lock.lock();

				RawSound model;
				try {
					model = resolveModelFor(this, (short)6627);
				} finally {
					this.state.lock.unlock();
				}

				return model;
			} else {
				return null;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "al.ae(" + ')');
		}
	}

	public RawSound getModelLocked() {
		if (null != this.state) {
			this.state.lock.lock();

			RawSound model;
			try {
				model = resolveModelFor(this, (short)6627);
			} finally {
				this.state.lock.unlock();
			}

			return model;
		} else {
			return null;
		}
	}

	
}
