/*
 * Starts building a SecureRandom on a background single-thread executor as soon as an instance
 * exists, and hands it out later. If waiting for it fails, RandomResponseTask.createRandomSource()
 * supplies one instead. The getters all block on the same Future, so the first call may wait while
 * later calls return at once. The shutdown methods stop the executor and null the field, while the
 * Future stays readable. The static helpers do separate work: proportional scaling, starting a
 * session from a packet buffer, refreshing a focused player and growing item container slots.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RandomSeeder {

	Future pending;

	public static final int MAX_SLOTS = 35;

	static final int TIMEOUT_MS = 2000;

	static final int SEED_KEY = 1076101438;

	static final int RETRY_COUNT = 20;

	/**
	 * Initialised before the constructor body runs, which the constructor needs when it submits
	 * the task.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();

	public static final int POOL_SIZE = 3;

	static final int BUFFER_SIZE = 16384;

	static final int ALIGNMENT = 8;

	/**
	 * Afterwards the field is null, so calling this, closeExecutor or disposeExecutor a second
	 * time throws NullPointerException. A task already submitted still finishes.
	 */
	void stopExecutor() {
		this.executor.shutdown();
		this.executor = null;
	}

	static int scaleProportion(int value, int part, int total, int check) {
		try {
			if (part >= total) {
				if (check == -938635338) {
					throw new IllegalStateException();
				}
				return value;
			}
			// Example: value 200 with part 3 and total 4 gives 150. The fraction is computed in
			// float and truncated toward zero, and part >= total returns value unchanged.
			return (int)(value * ((float)part / total));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.af(" + ')');
		}
	}

	boolean isComplete(int token) {
		try {
			// Returns without blocking, and is also true when the task ended with an exception.
			return this.pending.isDone();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.ah(" + ')');
		}
	}

	public static SecureRandom obtainRandom(RandomSeeder seeder, byte mode) {
		if (seeder == null) {
			seeder.getRandomSafely(mode);
		}
		try {
			try {
				return (SecureRandom) seeder.pending.get();
			}
			catch (Exception e) {
				// Any failure of get, whether interruption, a task exception or the cast, yields a
				// newly created source, so callers still receive a generator.
				return RandomResponseTask.createRandomSource();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.ae(" + ')');
		}
	}

	public static SecureRandom getRandom(RandomSeeder seeder) {
		try {
			return (SecureRandom) seeder.pending.get();
		}
		catch (Exception e) {
			return RandomResponseTask.createRandomSource();
		}
	}

	void closeExecutor(int token) {
		try {
			this.executor.shutdown();
			this.executor = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.aq(" + ')');
		}
	}

	void disposeExecutor() {
		this.executor.shutdown();
		this.executor = null;
	}

	RandomSeeder() {
		this.pending = this.executor.submit(new RandomResponseTask());
	}

	SecureRandom getSecureRandom() {
		try {
			return (SecureRandom) this.pending.get();
		}
		catch (Exception e) {
			return RandomResponseTask.createRandomSource();
		}
	}

	SecureRandom awaitRandom() {
		try {
			return (SecureRandom) this.pending.get();
		}
		catch (Exception e) {
			return RandomResponseTask.createRandomSource();
		}
	}

	boolean isDone() {
		return this.pending.isDone();
	}

	static void startSession(WorldViewImpl pathing, BitPacketBuffer buffer, int mode, int check) {
		client.prepareSession(pathing, buffer, mode);
		try {
			WorldViewImpl player = Sorter.activeBuffer;
			// Both base coordinates are read before any region data, so this order of reads from
			// the buffer must be kept.
			player.baseX = buffer.readUnsignedShort(431102802) * 1211814163;
			player.baseY = buffer.readUnsignedShort(431102802) * 313331557;
			int sx = player.width * 465364039 / 8;
			int sy = -74768297 * player.height / 8;
			// Mode 1 decodes regions with decodeExtended, and every other mode uses
			// decodeStandard.
			if (1 == mode) {
				if (check != -972663295) {
					throw new IllegalStateException();
				}
				client.regionLoader.decodeExtended(buffer, sx, sy, 601658034);
			} else {
				client.regionLoader.decodeStandard(buffer, sx, sy, (byte) 68);
			}
			// Both tables get one slot per entry counted by MapData.sizeOf, taken after decoding
			// so the count covers the regions just read.
			ReflectionCheck.primaryBuffers = new byte[MapData.sizeOf(client.regionLoader, -224076626)][];
			ScriptRunner.secondaryBuffers = new byte[MapData.sizeOf(client.regionLoader, 551770467)][];
			client.playerSync.updatePlayerVisibility(player, -792262708);
			StaticMapIcon.setGameState(25, 1832622454);
			client.mapLoadPending = true;
			MessageType2.transport = player;
			Language.startLoginTransition(player, (byte) 33);
			client.finishSession(pathing, buffer, mode);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.ez(" + ')');
		}
	}

	static void applyPendingSlot(WorldViewImpl pathing, int check) {
		try {
			if (client.focusId * -1234451827 >= 0) {
				if (check >= -129236487) {
					throw new IllegalStateException();
				}
				// The refresh runs only when the focused id is non-negative and names a player
				// present in this view.
				if (pathing.players.lookup(client.focusId * -1234451827) != null) {
					if (check >= -129236487) {
						throw new IllegalStateException();
					}
					UpdateProcessor.refreshEntity(pathing, client.focusId * -1234451827, false, -224142588);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.cx(" + ')');
		}
	}

	static void storeEntry(int key, int index, int first, int second, byte mode) {
		try {
			ItemContainerStore store = (ItemContainerStore) ItemContainerStore.containers.lookup(key);
			if (null == store) {
				store = new ItemContainerStore();
				ItemContainerStore.containers.put(store, key);
			}
			// Example: with 2 slots and index 4, the arrays grow to 5. Slots 0 and 1 are copied,
			// slots 2 and 3 get id -1 and quantity 0, and slot 4 receives first and second.
			if (store.itemIds.length <= index) {
				if (mode != 9) {
					// When growth is needed and mode is not 9, nothing is stored.
					return;
				}
				int[] newIds = new int[index + 1];
				int[] newQuantities = new int[index + 1];
				for (int i = 0; i < store.itemIds.length; i++) {
					if (mode != 9) {
						throw new IllegalStateException();
					}
					newIds[i] = store.itemIds[i];
					newQuantities[i] = store.itemQuantities[i];
				}
				for (int l = store.itemIds.length; l < index; l++) {
					if (mode != 9) {
						throw new IllegalStateException();
					}
					newIds[l] = -1;
					newQuantities[l] = 0;
				}
				store.itemIds = newIds;
				store.itemQuantities = newQuantities;
			}
			store.itemIds[index] = first;
			store.itemQuantities[index] = second;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.az(" + ')');
		}
	}

	SecureRandom getRandomSafely(byte mode) {
		try {
			try {
				return (SecureRandom) this.pending.get();
			}
			catch (Exception e) {
				return RandomResponseTask.createRandomSource();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bt.ae(" + ')');
		}
	}
}
