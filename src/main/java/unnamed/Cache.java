package unnamed;

/**
 * Weighted LRU cache. available equals capacity minus the weights held, and lruList runs from
 * oldest to newest. An entry idle past the expiry threshold becomes a soft reference that the
 * garbage collector may clear. Its weight stays reserved until the entry is dropped.
 */
public final class Cache {

	/**
	 * The friends chat channel the player is in, or null when in none (read by the friends-chat
	 * script ops).
	 */
	static FriendsChatList current;

	/** The same friends chat, as the friend-flag reset reads it; set with current by ChannelNode.setFriendsChat. */
	static FriendsChatList activeCache;

	int capacity;

	int available;

	NodeHashTable hashTable;

	NodeRing lruList = new NodeRing();

	EventSink evictionListener;

	/**
	 * Four references kept with a cache by its owner; StateTracker.clearRefs drops them all
	 * together. Nothing in the tree sets them yet.
	 */
	Object primaryRef;
	Object secondaryRef;
	Object tertiaryRef;
	Object extraRef;

	public void clear() {
		CollectionUtil.clearRing(this.lruList);
		hashTable.clearNodes();
		this.available = this.capacity;
	}

	/** The same as clear(): drops every entry. The guard is the caller's. */
	public void clear(int guard) {
		this.clear();
	}

	public void clearAll() {
		CollectionUtil.clearRing(this.lruList);
		hashTable.clearNodes();
		this.available = this.capacity;
	}

	public void reset() {
		CollectionUtil.clearRing(this.lruList);
		this.hashTable.clearNodes();
		this.available = this.capacity;
	}

	/**
	 * Uses the capacity as the bucket limit too.
	 */
	public Cache(int slots) {
		this(slots, slots);
	}

	public void put(Object value, long key) {
		putInto(this, value, key, 1);
	}

	/**
	 * Removing the key first returns any old weight, so a replaced entry is not counted twice.
	 * Eviction then takes the oldest entries until available is no longer negative. The listener
	 * gets each evicted value, which may be null for a cleared soft entry.
	 */
	public void putSized(Object value, long key, int size) {
		if (size > this.capacity) {
			throw new IllegalStateException();
		} else {
			this.removeKey(key);
			this.available -= size;

			while (this.available < 0) {
				FixedValueHolder evicted = (FixedValueHolder) NodeRing.pollFirstStatic(this.lruList);
				if (evicted == null) {
					// The ring is empty yet available is still negative, so the weights no longer
					// balance.
					throw new RuntimeException("");
				}

				if (!evicted.hasData()) {
				}

				this.removeNode(evicted);
				if (this.evictionListener != null) {
					this.evictionListener.onAdd(evicted.getData());
				}
			}

			FixedValueHolder newNode = new StrongCacheNode(value, size);
			this.hashTable.insertNode(newNode, key);
			this.lruList.appendLink(newNode);
			newNode.idleTicks = 0L;
		}
	}

	public void putValue(Object value, long key) {
		putInto(this, value, key, 1);
	}


	public void putWeighted(Object value, long key, int weight) {
		if (weight > this.capacity) {
			throw new IllegalStateException();
		} else {
			evictKey(key);
			this.available -= weight;

			while (this.available < 0) {
				FixedValueHolder evicted = (FixedValueHolder) NodeRing.pollFirstStatic(this.lruList);
				if (evicted == null) {
					throw new RuntimeException("");
				}

				if (!evicted.isReady()) {
				}

				this.discardNode(evicted);
				if (this.evictionListener != null) {
					this.evictionListener.onAdd(evicted.getData());
				}
			}

			FixedValueHolder newNode = new StrongCacheNode(value, weight);
			this.hashTable.replaceNode(newNode, key);
			this.lruList.addTail(newNode);
			newNode.idleTicks = 0L;
		}
	}


	public static void putInto(Cache cache, Object value, long key, int weight) {
		if (cache == null) {
			cache.putWeighted(value, key, weight);
		} else if (weight > cache.capacity) {
			throw new IllegalStateException();
		} else {
			// Any old entry for this key goes first, so its weight is freed before eviction
			// starts.
			cache.removeKey(key);
			cache.available -= weight;

			// evict least recently used entries until the new entry fits
			while (cache.available < 0) {
				FixedValueHolder evicted = (FixedValueHolder) NodeRing.pollFirstStatic(cache.lruList);
				if (evicted == null) {
					throw new RuntimeException("");
				}

				if (!evicted.hasData()) {
				}

				cache.removeNode(evicted);
				if (cache.evictionListener != null) {
					cache.evictionListener.onAdd(evicted.getData());
				}
			}

			FixedValueHolder newNode = new StrongCacheNode(value, weight);
			cache.hashTable.insertNode(newNode, key);
			cache.lruList.appendLink(newNode);
			newNode.idleTicks = 0L;
		}
	}

	/**
	 * Null is ignored. The node leaves both the ring and the table, and its weight returns to
	 * available.
	 */
	void removeNode(FixedValueHolder node) {
		if (node != null) {
			node.remove();
			DualNode.unlink(node);
			this.available += node.value;
		}
	}

	void discardNode(FixedValueHolder node) {
		if(node != null) {
			node.remove();
			DualNode.unlink(node);
			this.available += node.value;
		}
	}

	void removeKey(long key) {
		FixedValueHolder node = (FixedValueHolder) this.hashTable.findNode(key);
		this.removeNode(node);
	}

	void removeByKey(long key) {
		this.removeNode((FixedValueHolder)this.hashTable.findNode(key));
	}

	void evictKey(long key) {
		this.removeNode((FixedValueHolder) this.hashTable.findNode(key));
	}

	void unlinkNode(FixedValueHolder node) {
		if(node != null) {
			node.remove();
			DualNode.unlink(node);
			this.available += node.value;
		}
	}

		/**
		 * Each call ages strong entries by one tick. Once past the threshold, an entry is replaced
		 * by a soft node under the same key. Soft nodes whose value was cleared are dropped and
		 * their weight restored.
		 */
		public void expireEntries(int expirationTime) {
			FixedValueHolder node = (FixedValueHolder) IndexComparator.wrapReference(this.lruList);

			while (node != null) {
				if (node.hasData()) {
					if (node.getData() == null) {
						node.remove();
						DualNode.unlink(node);
						this.available += node.value;
					}
				} else if ((node.idleTicks += 1L) > expirationTime) {
					// demote an idle entry to a soft reference
					SoftCacheNode softCacheNode = new SoftCacheNode(node.getData(), node.value);
					this.hashTable.insertNode(softCacheNode, node.key);
					// Linking before the old node keeps the entry's place in LRU order.
					NodeRing.linkBefore(softCacheNode, node);
					node.remove();
					DualNode.unlink(node);
				}

				node = (FixedValueHolder) this.lruList.nextCursor();
			}

	}

			public void putObject(Object value, long key) {
				putInto(this, value, key, 1);
	 }

	public void putNode(Object value, long key) {
		putInto(this, value, key, 1);
	}

	/**
	 * A missing key does nothing.
	 */
	public static void removeStatic(Cache cache, long key) {
		FixedValueHolder node = (FixedValueHolder) cache.hashTable.findNode(key);
		if (node == null) {
			return;
		}

		node.remove();
		DualNode.unlink(node);
		cache.available = (int) ((long) cache.available + node.value);
	}

	/**
	 * A hit moves the entry to the newest end and resets its idle count. A soft entry is turned
	 * back into a strong one. A cleared soft entry is removed and null is returned.
	 */
	public Object getValue(long key) {
		FixedValueHolder node = (FixedValueHolder) this.hashTable.findNode(key);
		if (node == null) {
			return null;
		} else {
			Object data = node.getData();
			if (data == null) {
				node.remove();
				DualNode.unlink(node);
				this.available = (int) ((long) this.available + node.value);
				return null;
			} else {
				if (node.hasData()) {
					FixedValueHolder replacement = new StrongCacheNode(data, node.value);
					this.hashTable.insertNode(replacement, node.key);
					this.lruList.appendLink(replacement);
					replacement.idleTicks = 0L;
					node.remove();
					DualNode.unlink(node);
				} else {
					this.lruList.appendLink(node);
					node.idleTicks = 0L;
				}

				return data;
			}
		}
	}

	public Object get(long key) {
		FixedValueHolder node = (FixedValueHolder) this.hashTable.findNode(key);
		if (node == null) {
			return null;
		} else {
			Object data = node.getData();
			if (data == null) {
				node.remove();
				DualNode.unlink(node);
				this.available = (int) ((long) this.available + node.value);
				return null;
			} else {
				if (node.hasData()) {
					FixedValueHolder replacement = new StrongCacheNode(data, node.value);
					this.hashTable.insertNode(replacement, node.key);
					this.lruList.appendLink(replacement);
					replacement.idleTicks = 0L;
					node.remove();
					DualNode.unlink(node);
				} else {
					this.lruList.appendLink(node);
					node.idleTicks = 0L;
				}

				return data;
			}
		}
	}

	public void evictExpired(int threshold) {
		FixedValueHolder node = (FixedValueHolder) IndexComparator.wrapReference(this.lruList);

		while (node != null) {
			if (node.hasData()) {
				if (node.getData() == null) {
					node.remove();
					DualNode.unlink(node);
					this.available = this.available + node.value;
				}
			} else if ((node.idleTicks += 1L) > (long) threshold) {
				FixedValueHolder softNode = new SoftCacheNode(node.getData(), node.value);
				this.hashTable.insertNode(softNode, node.key);
				NodeRing.linkBefore(softNode, node);
				node.remove();
				DualNode.unlink(node);
			}

			node = (FixedValueHolder) this.lruList.nextCursor();
		}

	}

	public void expireAll(int expirationTime) {
		FixedValueHolder node = (FixedValueHolder) IndexComparator.wrapReference(this.lruList);

		while (node != null) {
			if (node.hasData()) {
				if (node.getData() == null) {
					node.remove();
					DualNode.unlink(node);
					this.available += node.value;
				}
			} else if ((node.idleTicks += 1L) > expirationTime) {
				SoftCacheNode softCacheNode = new SoftCacheNode(node.getData(), node.value);
				this.hashTable.insertNode(softCacheNode, node.key);
				NodeRing.linkBefore(softCacheNode, node);
				node.remove();
				DualNode.unlink(node);
			}

			node = (FixedValueHolder) this.lruList.nextCursor();
		}
	}



	/**
	 * Doubles the bucket count while twice the count is below capacity and the count is below
	 * divisor. For example, (100, 64) gives 64, (100, 16) gives 16 and (1, x) gives 1.
	 */
	public Cache(int capacity, int divisor) {
		this.capacity = capacity;
		this.available = capacity;

		// bucket count: largest power of two below capacity, limited by divisor
		int bucketCount;
		for (bucketCount = 1; bucketCount + bucketCount < capacity && bucketCount < divisor; bucketCount += bucketCount) {
			;
		}

		this.hashTable = new NodeHashTable(bucketCount);
	}

	/**
	 * Static form of put: stores value under key with weight 1, evicting the oldest entries when
	 * the cache is full.
	 */
	public static void put(Cache cache, Object value, long key) {
		putInto(cache, value, key, 1);
	}

	/** Same as put(cache, value, key). */
	public static void store(Cache cache, Object value, long key) {
		putInto(cache, value, key, 1);
	}

	/** Same as put(cache, value, key). */
	public static void putEntry(Cache cache, Object value, long key) {
		putInto(cache, value, key, 1);
	}

	/** The value under key, or null (same as get). */
	public Object fetch(long key) {
		return get(key);
	}

	/** The value under key, or null (same as get). */
	public Object find(long key) {
		return get(key);
	}

	/** The value under key, or null (same as get). */
	public Object lookup(long key) {
		return get(key);
	}

	/** The value under key, or null (same as get). */
	public Object peek(long key) {
		return get(key);
	}

	/**
	 * Drops the soft entries whose value has been collected, giving their weight back; live
	 * entries stay (evictExpired with no idle limit).
	 */
	public void prune() {
		evictExpired(Integer.MAX_VALUE);
	}

	/** Drops every entry (same as clear). */
	public void pruneAll() {
		clear();
	}

	/** Drops every entry (same as clear). */
	public void flush() {
		clear();
	}

	/** Drops every entry (same as clear). */
	public void flushPending() {
		clear();
	}

	/**
	 * The scene step's first update of a frame: every animated loc of the scene (LocRenderable,
	 * as the wall, wall decoration, floor decoration or a loc of a tile) is stepped on to the
	 * cycle, so the scene pass draws each at its current frame.
	 */
	static void updateScene(SceneGraph scene, int cycle) {
		if (scene == null) {
			return;
		}
		for (SceneGraph.Tile[][] plane : scene.tiles) {
			for (SceneGraph.Tile[] row : plane) {
				for (SceneGraph.Tile tile : row) {
					if (tile == null) {
						continue;
					}
					if (tile.wall != null) {
						advanceLoc(tile.wall.renderable, cycle);
						advanceLoc(tile.wall.secondaryRenderable, cycle);
					}
					if (tile.decoration != null) {
						advanceLoc(tile.decoration.renderable, cycle);
						advanceLoc(tile.decoration.secondaryRenderable, cycle);
					}
					if (tile.floor != null) {
						advanceLoc(tile.floor.getRenderable(), cycle);
					}
					for (MultiTileObject loc : tile.locs) {
						advanceLoc(loc.renderable, cycle);
					}
				}
			}
		}
	}

	static void advanceLoc(ScriptRunner renderable, int cycle) {
		if (renderable instanceof LocRenderable) {
			((LocRenderable) renderable).advance(cycle);
		}
	}
}
