/*
 * Pairs a VorbisStream with a RawSound and gives each pair its own ReentrantLock, made when the
 * slot is built.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class CacheSlot {
	static PooledRect pool;
	RawSound model;
	ReentrantLock lock;
	static final int maxEntries = 150;
	public static final int flushInterval = 12;
	static final int lockTimeout = 6;
	VorbisStream sprite;

	CacheSlot(VorbisStream sprite, RawSound model) {
		this.sprite = sprite;
		this.model = model;
		this.lock = new ReentrantLock();
	}
}
