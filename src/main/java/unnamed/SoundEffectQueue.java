/*
 * Keeps a bounded list of pending sound effects in 50 reusable slots and, on its main path, posts
 * a client callback event for each one it accepts. enqueueSound is that path: it records the
 * current count in playedCount and stores the entry only when there is room and the SoundOptions
 * value for its kind (positive range or range 0) is nonzero. It then calls postSoundEvent, which
 * compares counts so an event goes out only if an entry was really added. The count lives in size
 * multiplied by a constant, so every read multiplies it back and every add or remove steps it by a
 * second constant. Several store methods post no event, and thin wrappers add gates such as a
 * positive offsetX.
 */
package unnamed;

import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.api.events.SoundEffectPlayed;

/**
 * Fixed-size queue of at most 50 sound entries. The QueuedSoundEffect objects are created once and
 * reused, so adding an entry overwrites the fields of a slot.
 */
public class SoundEffectQueue {
	/**
	 * Real count captured by updatePlayedCount just before an enqueue; postSoundEvent posts only
	 * when the count is now exactly one higher.
	 */
	public int playedCount;
	static final int SOUND_THRESHOLD = 30;
	// stored multiplied by a key; the real count is size * -513014783
	int size;
	/**
	 * The checks below compare against the literal 50 rather than this field; both match the 50
	 * slots the constructor creates.
	 */
	final int capacity = 50;
	final SoundOptions soundOptions;
	final QueuedSoundEffect[] entries;

	public static int sizeOf(SoundEffectQueue queue) {
		return queue.size * -513014783;
	}

	/**
	 * index is ignored; dropping the count leaves slot contents in place to be overwritten by
	 * later adds.
	 */
	public void clearAll(int index) {
		try {
			size = 0;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException leaves as the exception ErrorWrapper.wrapException returns,
			// tagged with a label string; the other wrapped methods do the same.
			throw ErrorWrapper.wrapException(runtimeexception, "tn.aj(" + ')');
		}
	}

	/**
	 * Only the real count is used; the sound arguments are ignored. It runs first in enqueueSound
	 * so postSoundEvent can tell whether that call stored an entry.
	 */
	public void updatePlayedCount(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset, boolean visible) {
		playedCount = size * -513014783;
	}

	/**
	 * sceneX lands in enqueueSound's offsetX (the slot play fills with volume) and sceneY in
	 * depthOffset (the delay slot), with range 0, so the entry is taken only while isAreaEnabled
	 * is nonzero.
	 */
	public void enqueueIfAudible(int soundId, int sceneX, int sceneY, int range) {
		try {
			if (soundOptions.isAreaEnabled(-2091884833) != 0) {
				// A range equal to this constant returns without queuing; otherwise range is not
				// passed on.
				if (range == -738935096) {
					return;
				}
				// A zero sceneX, which would become offsetX, queues nothing.
				if (sceneX != 0) {
					if (range == -738935096) {
						return;
					}
					enqueueSound(0, soundId, 0, 0, 0, 0, sceneX, sceneY, false, (byte)76);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.aq(" + ')');
		}
	}

	public void enqueueWithRange(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset, int extra) {
		try {
			// offsetX must be positive; play feeds its volume here, so a zero or negative volume
			// is dropped before enqueueSound.
			if (soundOptions.isSoundEnabled((byte)-62) != 0 && offsetX > 0) {
				enqueueSound(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, false, (byte)99);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.ah(" + ')');
		}
	}

	/**
	 * flags is only compared against 16; every caller in this class passes a value from 47 to 122,
	 * so the IllegalStateException guards pass.
	 */
	public void enqueueSound(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset, boolean visible, byte flags) {
		updatePlayedCount(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, visible);
		try {
			// Full queue: nothing is stored, and because the count is unchanged postSoundEvent
			// posts nothing.
			if (-513014783 * size >= 50) {
				postSoundEvent(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, visible);
			} else {
				// A positive range needs isSoundEnabled nonzero and then falls through to the
				// store in the else branch below; a negative range skips both option checks and is
				// stored.
				if (range > 0) {
					if (flags <= 16) {
						throw new IllegalStateException();
					}
					if (soundOptions.isSoundEnabled((byte)-51) == 0) {
						postSoundEvent(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, visible);
						return;
					}
					if (flags <= 16) {
						postSoundEvent(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, visible);
						return;
					}
				}
				// Range 0 is a sound without a position and needs isAreaEnabled nonzero.
				if (0 == range) {
					if (flags <= 16) {
						throw new IllegalStateException();
					}
					if (soundOptions.isAreaEnabled(-2119529523) == 0) {
						if (flags <= 16) {
							throw new IllegalStateException();
						}
						postSoundEvent(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, visible);
						return;
					} else {
						// Each field is stored multiplied by its own constant, like size, so
						// readers must undo that.
						entries[size * -513014783].width = 2088907795 * width;
						entries[-513014783 * size].style = null;
						// Position and range are packed before scaling: sceneX 3, sceneY 5, range
						// 2 give 196608 + 1280 + 2 = 197890. A range or sceneY above 255 spills
						// into the next field.
						entries[size * -513014783].height = -227630257 * (range + ((sceneY << 8) + (sceneX << 16)));
						entries[size * -513014783].depth = -873445805 * depth;
						entries[-513014783 * size].offsetX = offsetX * -1646268593;
						entries[size * -513014783].depthOffset = 370076419 * depthOffset;
						entries[size * -513014783].offsetY = 1884808915 * offsetY;
						entries[size * -513014783].visible = visible;
						// Adds one to the real count, since size holds the count times 1050934273,
						// as postSoundEvent's decrement shows.
						size += 1050934273;
					}
				} else {
					entries[size * -513014783].width = 2088907795 * width;
					entries[-513014783 * size].style = null;
					entries[size * -513014783].height = -227630257 * (range + ((sceneY << 8) + (sceneX << 16)));
					entries[size * -513014783].depth = -873445805 * depth;
					entries[-513014783 * size].offsetX = offsetX * -1646268593;
					entries[size * -513014783].depthOffset = 370076419 * depthOffset;
					entries[size * -513014783].offsetY = 1884808915 * offsetY;
					entries[size * -513014783].visible = visible;
					size += 1050934273;
				}
				// Reached after either store; postSoundEvent then sees the count one above
				// playedCount and posts.
				postSoundEvent(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, visible);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.ae(" + ')');
		}
	}

	/**
	 * The count drops before the loop. flags must be below -1837516317 or the first loop step
	 * throws; removeFrom passes -2057868559, which is.
	 */
	public void removeAt(int index, int flags) {
		try {
			size -= 1050934273;
			// Count 4 and index 1: the count becomes 3, then slots 2 and 3 are copied into 1 and
			// 2; slot 3 keeps its old values outside the count.
			for (int i = index; i < -513014783 * size; i++) {
				if (flags >= -1837516317) {
					throw new IllegalStateException();
				}
				// Copies values rather than moving objects, so each slot keeps its own QueuedSoundEffect.
				entries[i].copySettings(entries[i + 1], 1368574172);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.az(" + ')');
		}
	}

	/**
	 * Queues a sound effect without a position (script op 3200): the sound as depth, the loops as
	 * offsetY and the delay as depthOffset, with range 0, through enqueueSound, which also posts
	 * the SoundEffectPlayed event. Written from that caller.
	 */
	public void add(int soundId, int loops, int delay, int guard) {
		enqueueSound(0, soundId, 0, 0, 0, loops, 0, delay, false, (byte) 64);
	}

	/**
	 * Queues an area sound (the zone packet's sound at a tile, PacketDispatcher): the world id as
	 * width, the sound as depth, the tile as sceneX and sceneY, the radius as range, the loops as
	 * offsetY and the delay as depthOffset, as add stores them, and the volume as offsetX, which
	 * enqueueWithRange only lets in while it is positive. Written from that caller.
	 */
	public void play(int world, int soundId, int x, int y, int radius, int loops, int delay, int volume, int guard) {
		enqueueWithRange(world, soundId, x, y, radius, loops, volume, delay, guard);
	}

	public void removeFrom(int index) {
		removeAt(index, -2057868559);
	}

	/**
	 * No check against the count: indexes from the count up to 49 return stale slots, and 50 or
	 * more throw ArrayIndexOutOfBoundsException.
	 */
	public QueuedSoundEffect getEntry(int index) {
		return entries[index];
	}

	/**
	 * Stores the same fields as enqueueSound but posts no event, and silently drops the sound when
	 * full or when the matching option is zero.
	 */
	public static void enqueueStatic(SoundEffectQueue queue, int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset, boolean visible) {
		if (queue == null) {
			queue.queueSoundAt(width, width, width, width, width, width, width, width);
		} else if (-513014783 * queue.size >= 50) {
		} else if (range > 0 && queue.soundOptions.isSoundEnabled((byte)-35) == 0 || 0 == range && queue.soundOptions.isAreaEnabled(-2116432440) == 0) {
		} else {
			queue.entries[queue.size * -513014783].width = 2088907795 * width;
			queue.entries[-513014783 * queue.size].style = null;
			queue.entries[queue.size * -513014783].height = -227630257 * (range + ((sceneY << 8) + (sceneX << 16)));
			queue.entries[queue.size * -513014783].depth = -873445805 * depth;
			queue.entries[-513014783 * queue.size].offsetX = offsetX * -1646268593;
			queue.entries[queue.size * -513014783].depthOffset = 370076419 * depthOffset;
			queue.entries[queue.size * -513014783].offsetY = 1884808915 * offsetY;
			queue.entries[queue.size * -513014783].visible = visible;
			queue.size += 1050934273;
		}
	}

	public int size(byte flags) {
		try {
			return size * -513014783;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.ap(" + ')');
		}
	}

	/**
	 * Same path as enqueueIfAudible without the range check: sceneX becomes offsetX and sceneY
	 * depthOffset.
	 */
	public void enqueueSimple(int soundId, int sceneX, int sceneY) {
		if (soundOptions.isAreaEnabled(-2063612851) != 0 && sceneX != 0) {
			enqueueSound(0, soundId, 0, 0, 0, 0, sceneX, sceneY, false, (byte)122);
		}
	}

	public QueuedSoundEffect entryAt(int index) {
		return entries[index];
	}

	/**
	 * Same gate as enqueueWithRange without exception wrapping; queueSoundAt is identical.
	 */
	public void queueSound(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset) {
		if (soundOptions.isSoundEnabled((byte)-108) != 0 && offsetX > 0) {
			enqueueSound(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, false, (byte)87);
		}
	}

	public void queueSoundAt(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset) {
		if (soundOptions.isSoundEnabled((byte)-81) != 0 && offsetX > 0) {
			enqueueSound(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, false, (byte)47);
		}
	}

	/**
	 * All 50 slots are filled here and never replaced, so adds only overwrite fields and indexes
	 * below 50 never give null.
	 */
	public SoundEffectQueue(SoundOptions soundOptions) {
		size = 0;
		entries = new QueuedSoundEffect[50];
		this.soundOptions = soundOptions;
		for (int i = 0; i < 50; i++) {
			entries[i] = new QueuedSoundEffect();
		}
	}

	public int count() {
		return size * -513014783;
	}

	/**
	 * Same fields and drop rules as enqueueStatic, on this instance; appendSound is identical.
	 */
	public void addEntry(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset, boolean visible) {
		if (-513014783 * size >= 50) {
		} else if (range > 0 && soundOptions.isSoundEnabled((byte)-21) == 0 || 0 == range && soundOptions.isAreaEnabled(-2030067348) == 0) {
		} else {
			entries[size * -513014783].width = 2088907795 * width;
			entries[-513014783 * size].style = null;
			entries[size * -513014783].height = -227630257 * (range + ((sceneY << 8) + (sceneX << 16)));
			entries[size * -513014783].depth = -873445805 * depth;
			entries[-513014783 * size].offsetX = offsetX * -1646268593;
			entries[size * -513014783].depthOffset = 370076419 * depthOffset;
			entries[size * -513014783].offsetY = 1884808915 * offsetY;
			entries[size * -513014783].visible = visible;
			size += 1050934273;
		}
	}

	/**
	 * Unlike removeAt, there is no flags guard or exception wrapping; removeRange is the same. An
	 * index at or past the new count still lowers the count, dropping the last entry, and on an
	 * empty queue the count becomes -1.
	 */
	public void removeEntry(int index) {
		size -= 1050934273;
		for (int i = index; i < -513014783 * size; i++) {
			entries[i].copySettings(entries[i + 1], 2023970833);
		}
	}

	public static int countOf(SoundEffectQueue queue) {
		return queue.size * -513014783;
	}

	public void reset() {
		size = 0;
	}

	public static boolean isFull(SoundEffectQueue queue) {
		return queue.size * -513014783 >= 50;
	}

	// Posts a sound event for a newly queued entry; a consumed event removes that entry again
	public void postSoundEvent(int width, int soundId, int sceneX, int sceneY, int range, int offsetY, int offsetX, int delay, boolean visible) {
		// Equal only when the caller's add raised the count by exactly one since
		// updatePlayedCount; a full queue, a zero option or an earlier return leaves it unchanged
		// and nothing is posted.
		if (playedCount + 1 == size * -513014783) {
			boolean consumed;
			// All three zero selects the plain SoundEffectPlayed, as add produces; any position or
			// range gives AreaSoundEffectPlayed carrying scene coordinates and range.
			if (sceneX == 0 && sceneY == 0 && range == 0) {
				SoundEffectPlayed played = new SoundEffectPlayed(ActorBase.source);
				played.setSoundId(soundId);
				played.setDelay(delay);
				ClientHolder.activeClient.getCallbacks().post(played);
				consumed = played.isConsumed();
			} else {
				AreaSoundEffectPlayed played = new AreaSoundEffectPlayed(ActorBase.source);
				played.setSoundId(soundId);
				played.setSceneX(sceneX);
				played.setSceneY(sceneY);
				played.setRange(range);
				played.setDelay(delay);
				ClientHolder.activeClient.getCallbacks().post(played);
				consumed = played.isConsumed();
			}
			if (consumed) {
				// Lowers the real count by one, dropping the entry just stored at the end; its
				// slot values stay until overwritten.
				size = (size * -513014783 - 1) * 1050934273;
			}
		}
	}

	public void enqueueWithFlag(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset, boolean visible) {
		enqueueSound(width, depth, sceneX, sceneY, range, offsetY, offsetX, depthOffset, visible, (byte)76);
	}

	/**
	 * When full, flags of 0 or below make it throw, wrapped by ErrorWrapper, instead of returning
	 * true; when not full it returns false for any flags.
	 */
	public static boolean isFullChecked(SoundEffectQueue queue, byte flags) {
		if (queue == null) {
			queue.isFullFlagged(flags);
		}
		try {
			boolean full;
			if (queue.size * -513014783 >= 50) {
				if (flags <= 0) {
					throw new IllegalStateException();
				}
				full = true;
			} else {
				full = false;
			}
			return full;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.aa(" + ')');
		}
	}

	public QueuedSoundEffect getEntryChecked(int index, byte flags) {
		try {
			return entries[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.ai(" + ')');
		}
	}

	public void removeRange(int index) {
		size -= 1050934273;
		for (int i = index; i < -513014783 * size; i++) {
			entries[i].copySettings(entries[i + 1], 717799921);
		}
	}

	public void clearQueue() {
		size = 0;
	}

	public void emptyQueue() {
		size = 0;
	}

	/**
	 * Same path and gates as enqueueSimple.
	 */
	public void enqueueDelayed(int soundId, int sceneX, int sceneY) {
		if (soundOptions.isAreaEnabled(-2072217900) != 0 && sceneX != 0) {
			enqueueSound(0, soundId, 0, 0, 0, 0, sceneX, sceneY, false, (byte)56);
		}
	}

	public void flush() {
		size = 0;
	}

	public QueuedSoundEffect getEntryAt(int index) {
		return entries[index];
	}

	public QueuedSoundEffect fetchEntry(int index) {
		return entries[index];
	}

	public void appendSound(int width, int depth, int sceneX, int sceneY, int range, int offsetY, int offsetX, int depthOffset, boolean visible) {
		if (-513014783 * size >= 50) {
		} else if (range > 0 && soundOptions.isSoundEnabled((byte)-59) == 0 || 0 == range && soundOptions.isAreaEnabled(-2111522482) == 0) {
		} else {
			entries[size * -513014783].width = 2088907795 * width;
			entries[-513014783 * size].style = null;
			entries[size * -513014783].height = -227630257 * (range + ((sceneY << 8) + (sceneX << 16)));
			entries[size * -513014783].depth = -873445805 * depth;
			entries[-513014783 * size].offsetX = offsetX * -1646268593;
			entries[size * -513014783].depthOffset = 370076419 * depthOffset;
			entries[size * -513014783].offsetY = 1884808915 * offsetY;
			entries[size * -513014783].visible = visible;
			size += 1050934273;
		}
	}

	/**
	 * Instance form of isFullChecked with the same flags rule.
	 */
	public boolean isFullFlagged(byte flags) {
		try {
			boolean full;
			if (size * -513014783 >= 50) {
				if (flags <= 0) {
					throw new IllegalStateException();
				}
				full = true;
			} else {
				full = false;
			}
			return full;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tn.aa(" + ')');
		}
	}
}
