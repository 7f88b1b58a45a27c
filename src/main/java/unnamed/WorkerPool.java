package unnamed;

import java.awt.event.WindowEvent;

public class WorkerPool implements Runnable {

	static OnDemand pendingBatch;

	public static final LinkedDeque queue = new LinkedDeque();
	static final Object lock = new Object();
	static final int waitTimeout = 600;
	static final int reservedCount = 14;
	static int pendingCount = 0;

	static Thread worker;

	/**
	 * Worker thread: drains the task queue, writing or reading each queued item.
	 */
	@Override
	public void run() {
		try {
			try {
				while (true) {
					WorkItem item;
					synchronized (queue) {
						// Peek rather than take, so a write stays visible to the request methods
						// until it has actually been written.
						item = (WorkItem) queue.peekFirstCursor();
					}
					if (item != null) {
						// Execute the item’s action
						if (0 == item.index * 929887347) {
							//write
							item.tz.writeRecord((int) item.blockId, item.data, item.data.length, 384941679);
							synchronized (queue) {
								// Removed only after writeRecord returns; removing earlier would
								// let a request read stale data from the store.
								item.remove();
							}
						} else if (1 == item.index * 929887347) {
							//read
							item.data = item.tz.readChain((int) item.blockId, 1991366871);
							synchronized (queue) {
								// Finished reads move to completedQueue for pickup.
								LinkedDeque.linkFirstStatic(completedQueue, item);
							}
						}

						// Stop and notify waiters once the pending count runs out
						synchronized (lock) {
							// Once the count check passes, reset to zero so the next enqueue sees
							// no worker and starts a fresh one.
							if (pendingCount * 812075201 <= 1) {
								pendingCount = 0;
								// Wakes callers blocked in waitAndClear or waitAndReset.
								lock.notifyAll();
								break;
							} else {
								pendingCount = -1254162344;
							}
						}
					} else {
						// No work available → sleep briefly to avoid tight loop
						StringBehaviour.emitTicks(100L);
						synchronized (lock) {
							if (812075201 * pendingCount <= 1) {
								pendingCount = 0;
								lock.notifyAll();
								break;
							} else {
								// Each idle poll moves the count toward the exit condition, so the
								// worker stops after a run of empty polls unless enqueue re-arms
								// it.
								pendingCount -= -1512487103;
							}
						}
					}
				}
			} catch (Exception exc) {
				// Any exception ends the loop; it is reported, and the count is reset and waiters
				// are woken before the thread exits.
				ErrorReporter.report(null, exc, (short) 25606);
				synchronized (lock) {
					pendingCount = 0;
					lock.notifyAll();
				}
			}
		} catch (RuntimeException exc) {
			// Runtime exceptions are wrapped with the method tag before propagating.
			throw ErrorWrapper.wrap(exc, new StringBuilder().append("ut.run(").append(')').toString());
		}
	}


	static void requestChunk(int id, SectorStore tz, ResourceGroup handler) {
		byte[] data = null;
		synchronized (queue) {
			// Look for a queued write to the same block and store, so a read returns bytes that
			// have not reached the store yet. The queue lock is held because the worker removes
			// items concurrently.
			for (WorkItem item = (WorkItem) queue.peekFirstCursor(); item != null; item = (WorkItem) queue.takeNext()) {
				if (item.blockId == id && item.tz == tz && 929887347 * item.index == 0) {
					data = item.data;
					break;
				}
			}
		}
		if (data != null) {
			handler.onGroupDataFull(tz, id, data, true, (byte) 54);
			return;
		}
		// No queued write matched, so read from the store outside the queue lock, leaving enqueue
		// and the worker unblocked during I/O.
		byte[] fetched = tz.readChain(id, 946143853);
		handler.onGroupDataFull(tz, id, fetched, true, (byte) 54);
	}

	public static void runWorkerLoop(WorkerPool hub) {
		if (hub == null) {
			hub.run();
			return;
		}
		try {
			while (true) {
				WorkItem item;
				synchronized (queue) {
					item = (WorkItem) queue.peekFirstCursor();
				}
				if (item != null) {
					// Execute the item’s action
					if (0 == 929887347 * item.index) {
						//write
						item.tz.writeRecord((int) item.blockId, item.data, item.data.length, 1341133051);
						synchronized (queue) {
							item.remove();
						}
					} else if (1 == item.index * 929887347) {
						//read
						item.data = item.tz.readChain((int) item.blockId, -1040393158);
						synchronized (queue) {
							LinkedDeque.linkFirstStatic(completedQueue, item);
						}
					}

					// Stop and notify waiters once the pending count runs out
					synchronized (lock) {
						if (pendingCount * 812075201 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						} else {
							pendingCount = -1254162344;
						}
					}
				} else {
					// No work available → sleep briefly to avoid tight loop
					StringBehaviour.emitTicks(100L);
					synchronized (lock) {
						if (812075201 * pendingCount <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						} else {
							pendingCount -= -1512487103;
						}
					}
				}
			}
		} catch (Exception exc) {
			ErrorReporter.report(null, exc, (short) 22184);
		}
	}

	public static int verifyPeerChain(javax.net.ssl.SSLSession session) {
		try {
			if (session == null) {
				session.getPeerCertificateChain();
			}
			return 0;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static int hasItems(Actor queue) {
		if (null == queue) {
			queue.getId();
		}

		return null != queue.hu && !queue.hu.isEmpty() ? 1 : 0;
	}

	// === Queues ===
	public static LinkedDeque completedQueue = new LinkedDeque();

	/**
	 * Hands each finished disk read (queued by ResourceGroup's disk scan) to the archive that asked
	 * for it. The worker thread only parks them in completedQueue; the client's cycle calls this.
	 */
	static void deliverCompleted() {
		while (true) {
			WorkItem item;
			synchronized (queue) {
				item = (WorkItem) completedQueue.takeHead();
			}
			if (item == null) {
				return;
			}
			item.group.onGroupData(item.tz, (int) item.blockId, item.data, false);
		}
	}

	// === Resources ===
	static ResourceGroup loader;

	// === Constructors ===
	WorkerPool() {
	}

	// === Methods ===
	static void enqueue(int id, byte[] data, SectorStore owner) {
		WorkItem item = new WorkItem();
		item.index = 0;
		item.blockId = id;
		item.data = data;
		item.tz = owner;

		synchronized (queue) {
			LinkedDeque.linkFirstStatic(queue, item);
		}

		// Start worker if needed, then update the pending count
		synchronized (lock) {
			// A zero count means no worker is running. Checking under lock keeps two enqueuers
			// from starting two workers.
			if (pendingCount * 812075201 == 0) {
				worker = new Thread(new WorkerPool());
				// Daemon, so a pending worker does not keep the JVM alive.
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}
			// Re-arms the count on every enqueue, extending the running worker's idle window.
			pendingCount = -1254162344;
		}
	}

	public static boolean isInRange(SpriteMask grid, int value, int index) {
		if (grid == null) {
			grid.contains(value, value);
		}

		// An out-of-range index yields false instead of an array exception.
		if (index >= 0 && index < grid.lineOffsets.length) {
			int start = grid.lineOffsets[index];
			// Both ends are inclusive: start 10 with span 5 accepts 10 through 15.
			return value >= start && value <= start + grid.lineWidths[index];
		} else {
			return false;
		}
	}

	static void requestBlock(int id, SectorStore tz, ResourceGroup handler) {
		byte[] data = null;
		synchronized (queue) {
			for (WorkItem item = (WorkItem) queue.peekFirstCursor(); item != null; item = (WorkItem) queue.takeNext()) {
				if (item.blockId == id && item.tz == tz && 929887347 * item.index == 0) {
					data = item.data;
					break;
				}
			}
		}
		if (data != null) {
			handler.onGroupDataFull(tz, id, data, true, (byte) 24);
			return;
		}
		byte[] fetched = tz.readChain(id, 1098720645);
		handler.onGroupDataFull(tz, id, fetched, true, (byte) 32);
	}

	public static void waitAndClear() {
		synchronized (lock) {
			// Block until the worker signals its exit, then drop everything still queued or
			// completed.
			if (812075201 * pendingCount != 0) {
				pendingCount = -1512487103;

				try {
					lock.wait();
				} catch (InterruptedException exc) {
				}
			}
		}

		synchronized (queue) {
			queue.unlinkAll();
			completedQueue.unlinkAll();
		}
	}

	static void requestData(int id, SectorStore tz, ResourceGroup handler) {
		byte[] data = null;
		synchronized (queue) {
			for (WorkItem item = (WorkItem) queue.peekFirstCursor(); item != null; item = (WorkItem) queue.takeNext()) {
				if (item.blockId == id && item.tz == tz && 929887347 * item.index == 0) {
					data = item.data;
					break;
				}
			}
		}
		if (data != null) {
			handler.onGroupDataFull(tz, id, data, true, (byte) 56);
			return;
		}
		byte[] fetched = tz.readChain(id, 702877020);
		handler.onGroupDataFull(tz, id, fetched, true, (byte) -27);
	}

	public static void waitAndReset() {
		synchronized (lock) {
			if (812075201 * pendingCount != 0) {
				pendingCount = -1512487103;

				try {
					lock.wait();
				} catch (InterruptedException exc) {
				}
			}
		}

		synchronized (queue) {
			queue.unlinkAll();
			completedQueue.unlinkAll();
		}
	}

	public void processQueue() {
		try {
			while (true) {
				WorkItem item;
				synchronized (queue) {
					item = (WorkItem) queue.peekFirstCursor();
				}
				if (item != null) {
					// Execute the item’s action
					if (0 == item.index * -680175211) {
						//write
						item.tz.writeRecord((int) item.blockId, item.data, item.data.length, 1732933599);
						synchronized (queue) {
							item.remove();
						}
					} else if (1 == item.index * 929887347) {
						//read
						item.data = item.tz.readChain((int) item.blockId, -1166365504);
						synchronized (queue) {
							LinkedDeque.linkFirstStatic(completedQueue, item);
						}
					}

					// Stop and notify waiters once the pending count runs out
					synchronized (lock) {
						if (pendingCount * 812075201 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							break;
						} else {
							pendingCount = -1254162344;
						}
					}
				} else {
					// No work available → sleep briefly to avoid tight loop
					StringBehaviour.emitTicks(100L);
					synchronized (lock) {
						if (812075201 * pendingCount <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							break;
						} else {
							pendingCount -= -1512487103;
						}
					}
				}
			}
		} catch (Exception exc) {
			ErrorReporter.report(null, exc, (short) 7318);
		}
	}

	public static void handleWindowEvent(GameShell timer, WindowEvent event) {
		if (timer == null) {
			timer.handleEvent();
		}
	}

	static void requestSegment(int id, SectorStore tz, ResourceGroup handler) {
		byte[] data = null;
		synchronized (queue) {
			for (WorkItem item = (WorkItem) queue.peekFirstCursor(); item != null; item = (WorkItem) queue.takeNext()) {
				if (item.blockId == id && item.tz == tz && 929887347 * item.index == 0) {
					data = item.data;
					break;
				}
			}
		}
		if (data != null) {
			handler.onGroupDataFull(tz, id, data, true, (byte) -7);
			return;
		}
		byte[] fetched = tz.readChain(id, 1868042424);
		handler.onGroupDataFull(tz, id, fetched, true, (byte) -113);
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable propagates unchanged. The
		// return type lets callers write "throw rethrow(t)".
		throw (T) thrown;
	}
}
