/*
 * Downloads files over one stream connection: callers queue requests keyed by group id and file
 * id, and a tick method sends them as 4-byte messages and parses the replies as their bytes
 * arrive. Each request waits in urgentMap or in pendingQueue and pendingMap, moves to primaryStore
 * or secondaryStore once sent, and is matched to its reply by key; installing a new connection
 * moves sent requests back to the waiting side. A reply is an 8-byte header followed by data in
 * 512-byte blocks, later blocks led by a -1 marker byte, and every byte is XORed with xorKey when
 * that key is nonzero. Finished files are checked with CRC32 and handed to the group's storeFile,
 * except the reply for group 255, file 255, which is kept as a table that registered groups read
 * their entries from. Header, block and buffer state carry over between ticks; addRequest and the
 * removeRequest methods lock the instance, but the tick and connection methods do not.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public class OnDemand {
	/**
	 * Changed on each CRC mismatch and set back to 0 whenever a file passes its CRC check.
	 */
	public int crcFailures;
	/**
	 * The request whose reply is being read; null while the next 8-byte reply header is awaited.
	 */
	OnDemandRequest currentRequest;
	static final int STATE_SIZE = 2;
	static final int BLOCK_SIZE = 512;
	/**
	 * True when currentRequest was found in primaryStore (an urgent request) and false when it
	 * came from secondaryStore; completion uses it to pick which in-flight count to lower.
	 */
	boolean fromPrimary;
	/**
	 * Changed each time an I/O error drops the connection, and set back to 0 together with
	 * crcFailures when a file verifies.
	 */
	public int ioFailures;
	AbstractConnection connection;
	/**
	 * Time charged while no bytes arrive; every read resets it to 0, and once it passes 30000 the
	 * tick methods treat the connection as dead.
	 */
	int idleCycles;
	static final int STATE_NONE = 0;
	/**
	 * Urgent requests not yet sent, by key; the send loop takes them first and caps them at 200 in
	 * flight.
	 */
	ItemContainerMap urgentMap;
	/**
	 * Non-urgent requests not yet sent, by key; pendingQueue holds the same nodes in the order
	 * they are sent.
	 */
	ItemContainerMap pendingMap;
	/**
	 * urgentQueued, primaryQueued, pendingQueued and secondaryQueued track urgentMap,
	 * primaryStore, pendingQueue and secondaryStore; they are only read and changed through fixed
	 * multiplier constants, so new code must use the same constants as the code around it.
	 */
	int urgentQueued;
	int primaryQueued;
	NodeQueue pendingQueue;
	/**
	 * With lowestIndex, keeps every non-optional group index below every optional non-eager one:
	 * this holds the largest non-optional index registered so far.
	 */
	int highestIndex;
	int pendingQueued;
	/**
	 * Non-urgent requests already sent and waiting for their reply; a reply key is looked up here
	 * after primaryStore.
	 */
	ItemContainerMap secondaryStore;
	int secondaryQueued;
	/**
	 * Smallest index registered for an optional, non-eager group; a non-optional group must use an
	 * index below it.
	 */
	int lowestIndex;
	/**
	 * Urgent requests already sent and waiting for their reply; a reply key is looked up here
	 * first.
	 */
	ItemContainerMap primaryStore;
	/**
	 * Collects the 8-byte reply header, or the single block marker byte, across calls until enough
	 * bytes are in.
	 */
	Buffer headerBuffer;
	/**
	 * The reply being assembled for currentRequest; null between replies.
	 */
	Buffer dataBuffer;
	/**
	 * Tick clock used to measure the time since the previous tick; stored and read through
	 * multiplier constants.
	 */
	long lastTickTime;
	CRC32 crc;
	/**
	 * The reply for group 255, file 255, kept so group entries can be decoded from it; null until
	 * it arrives.
	 */
	Buffer completeBuffer;
	/**
	 * Groups registered before the table reply arrived, by index 0 to 255, decoded once it does.
	 */
	ResourceGroup[] entities;
	static final int STATE_ONE = 1;
	/**
	 * Bytes already used in the current 512-byte block; 0 means the next byte to read is a block
	 * marker.
	 */
	int blockFill;
	/**
	 * Mask XORed into every byte read; 0 turns masking off, and a CRC failure replaces it with a
	 * new nonzero value.
	 */
	byte xorKey;

	/**
	 * One tick: sends waiting requests, then does up to 100 reads of whatever the connection has;
	 * it returns false only when there is no connection or the connection was just dropped by an
	 * I/O error or CRC mismatch.
	 */
	public boolean processIo() {
		long now = ActorBase.currentTime((short) -9519);
		int elapsed = (int) (now - lastTickTime * -8042353610417806745L);
		lastTickTime = now * -8476571302349334185L;
		// Caps the time charged per tick at 200, so one long pause between calls cannot push
		// idleCycles past the 30000 limit on its own.
		if (elapsed > 200) {
			elapsed = 200;
		}
		idleCycles += elapsed * 5950751;
		// When all four counts are zero there is nothing queued or in flight, so the tick succeeds
		// even without a connection.
		if (0 == 307447113 * secondaryQueued && 0 == -614332961 * primaryQueued && pendingQueued * 1986518895 == 0 && urgentQueued * 48321251 == 0) {
			return true;
		}
		if (null == connection) {
			return false;
		}
		try {
			// The throw lands in the catch below, which closes the connection; requests in flight
			// stay in their stores until a new connection re-queues them.
			if (-1229164833 * idleCycles > 30000) {
				throw new IOException();
			}
			// Sends urgent requests as opcode 1 followed by the 3-byte key, while fewer than 200
			// are in flight; each moves to primaryStore so its reply can be matched by key.
			while (-614332961 * primaryQueued < 200 && urgentQueued * 48321251 > 0) {
				OnDemandRequest node = (OnDemandRequest) urgentMap.takeFirst();
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 1, -640637100);
				header.putMedium((int) node.key, (byte) 61);
				connection.write(header.data, 0, 4, (byte) 125);
				primaryStore.put(node, node.key);
				urgentQueued -= 546603723;
				primaryQueued -= 1876691425;
			}
			// Non-urgent requests go out the same way with opcode 0, taken in pendingQueue order
			// and held in secondaryStore, again up to 200 in flight.
			while (secondaryQueued * 307447113 < 200 && pendingQueued * 1986518895 > 0) {
				OnDemandRequest node = (OnDemandRequest) pendingQueue.poll();
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 0, -1386004178);
				header.putMedium((int) node.key, (byte) 17);
				connection.write(header.data, 0, 4, (byte) 91);
				DualNode.unlink(node);
				secondaryStore.put(node, node.key);
				pendingQueued -= -1460641905;
				secondaryQueued += 1965079801;
			}
			// Each pass reads no more than the bytes available; returning as soon as none are left
			// keeps the partial state in headerBuffer, dataBuffer and blockFill for the next call.
			for (int attempt = 0; attempt < 100; attempt++) {
				int available = connection.available((byte) -12);
				if (available < 0) {
					throw new IOException();
				}
				if (0 == available) {
					return true;
				}
				idleCycles = 0;
				// want is 8 when a new reply header is due, 1 when a full block has ended and its
				// successor's marker byte is due, and 0 when data bytes are due.
				int want = 0;
				if (currentRequest == null) {
					want = 8;
				} else if (801729023 * blockFill == 0) {
					want = 1;
				}
				if (want > 0) {
					// Reads only the bytes still missing; for example, with 3 of 8 header bytes
					// held and 20 available, chunk is 5.
					int chunk = want - -288102741 * headerBuffer.position;
					if (chunk > available) {
						chunk = available;
					}
					connection.read(headerBuffer.data, headerBuffer.position * -288102741, chunk, 1997010840);
					// undo the XOR mask on the incoming bytes
					if (0 != xorKey) {
						for (int j = 0; j < chunk; j++) {
							headerBuffer.data[headerBuffer.position * -288102741 + j] ^= xorKey;
						}
					}
					headerBuffer.position += 1044177923 * chunk;
					// Header still incomplete: keep the bytes read so far and wait for more on a
					// later call.
					if (-288102741 * headerBuffer.position < want) {
						return true;
					}
					if (currentRequest == null) {
						headerBuffer.position = 0;
						int groupId = Buffer.readUShort(headerBuffer, 1458974663);
						int fileId = headerBuffer.readUnsignedShort(431102802);
						int headerFlag = Buffer.readUShort(headerBuffer, 1458974663);
						int blockLen = headerBuffer.readUByte(-629478262);
						// group id in the high bits, file id in the low 16 bits
						long key = (groupId << 16) + fileId;
						// Urgent requests are matched before non-urgent ones, so a key present in
						// both stores is served as urgent.
						OnDemandRequest entity = (OnDemandRequest) primaryStore.get(key);
						fromPrimary = true;
						if (entity == null) {
							entity = (OnDemandRequest) secondaryStore.get(key);
							fromPrimary = false;
						}
						// A reply whose key was never sent cannot be placed, so it drops the
						// connection through the catch below.
						if (entity == null) {
							throw new IOException();
						}
						// The buffer holds a prefix of headerSize bytes (5 when headerFlag is 0,
						// otherwise 9) that starts with headerFlag and continues with what
						// setOffset writes for blockLen, then the data, then style extra bytes;
						// for example blockLen 1000, flag 0 and style 2 give 1007 bytes.
						int headerSize = 0 == headerFlag ? 5 : 9;
						currentRequest = entity;
						dataBuffer = new Buffer(blockLen + headerSize + currentRequest.style);
						Buffer.putOpcode(dataBuffer, headerFlag, 131775373);
						dataBuffer.setOffset(blockLen, 369176363);
						// A nonzero blockFill here makes the next pass read data instead of asking
						// for a marker byte, because the header has already used part of the first
						// block.
						blockFill = 1117040632;
						headerBuffer.position = 0;
					} else if (0 == 801729023 * blockFill) {
						// A block that follows a full one must start with the byte -1; any other
						// byte abandons the current reply, and its request stays in the store.
						if (-1 == headerBuffer.data[0]) {
							blockFill = -934111745;
							headerBuffer.position = 0;
						} else {
							currentRequest = null;
						}
					}
				} else {
					// limit leaves out the style tail, so those bytes are never read and stay
					// outside the CRC; step fills the rest of the block, e.g. blockFill 500, 40
					// bytes short of limit and 100 available gives 12.
					int limit = dataBuffer.data.length - currentRequest.style;
					int step = 512 - blockFill * 801729023;
					if (step > limit - dataBuffer.position * -288102741) {
						step = limit - -288102741 * dataBuffer.position;
					}
					if (step > available) {
						step = available;
					}
					connection.read(dataBuffer.data, dataBuffer.position * -288102741, step, 1937050258);
					if (0 != xorKey) {
						for (int j = 0; j < step; j++) {
							dataBuffer.data[j + -288102741 * dataBuffer.position] ^= xorKey;
						}
					}
					dataBuffer.position += step * 1044177923;
					blockFill += step * -934111745;
					// Buffer filled up to limit: the reply is complete.
					if (dataBuffer.position * -288102741 == limit) {
						// key of group 255, file 255
						if (16711935L == currentRequest.key) {
							// The table reply skips the CRC check; it is kept in completeBuffer
							// and each group registered while it was awaited is decoded from it
							// now.
							completeBuffer = dataBuffer;
							for (int j = 0; j < 256; j++) {
								ResourceGroup group = entities[j];
								if (group != null) {
									decodeEntity(group, j, -1935535398);
								}
							}
						} else {
							// CRC32 covers the prefix and data up to limit, compared as an int
							// with the CRC stored in the request when it was queued.
							crc.reset();
							crc.update(dataBuffer.data, 0, limit);
							if ((int) crc.getValue() != currentRequest.angle * -284640925) {
								// On a mismatch the connection is dropped and a new mask is
								// picked: 1 to 255 before the byte cast, so never 0, and the next
								// connection setter sends it to the server.
								try {
									connection.close(-81949410);
								} catch (Exception exception) {
								}
								crcFailures -= 720971821;
								connection = null;
								xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
								return false;
							}
							// A verified file resets both failure counters.
							crcFailures = 0;
							ioFailures = 0;
							// Passes the file id from the low 16 bits of the key, the received
							// bytes, whether the low byte of the group id is 255, and fromPrimary.
							currentRequest.sprite.storeFile((int) (0xffffL & currentRequest.key), dataBuffer.data, (0xff0000L & currentRequest.key) == 16711680L, fromPrimary, 2140242621);
						}
						// The in-flight count that is lowered depends on which store the request
						// was found in.
						currentRequest.complete();
						if (fromPrimary) {
							primaryQueued -= -1876691425;
						} else {
							secondaryQueued -= 1965079801;
						}
						// Clearing these makes the next bytes be parsed as a new 8-byte header.
						blockFill = 0;
						currentRequest = null;
						dataBuffer = null;
					} else if (512 != 801729023 * blockFill) {
						return true;
					} else {
						// A full 512-byte block ends here; blockFill 0 makes the next pass read
						// the marker byte.
						blockFill = 0;
					}
				}
			}
			return true;
		} catch (IOException ioexception) {
			try {
				connection.close(-1999457073);
			} catch (Exception exception) {
			}
			ioFailures += 2093735613;
			connection = null;
			return false;
		}
	}

	/**
	 * Delegates to addRequest, which applies the queueing rules under this instance's lock.
	 */
	public void queueRequest(ResourceGroup group, int groupId, int fileId, int crc, byte style, boolean urgent) {
		addRequest(group, groupId, fileId, crc, style, urgent, (short) 30240);
	}

	public static int getProgress(OnDemand od, int groupId, int fileId) {
		if (od == null) {
			return od.getBlockProgress(groupId, groupId);
		}
		// Progress is only known for the reply being received; integer division of the bytes read
		// by limit is 0 until the buffer is full, so this gives 1 while the key is in transfer and
		// 0 otherwise.
		if (od.currentRequest != null && od.currentRequest.key == fileId + (groupId << 16)) {
			return 1 + -288102741 * od.dataBuffer.position / (od.dataBuffer.data.length - od.currentRequest.style);
		}
		return 0;
	}

	/**
	 * Runs the tick of processIo with the same sending, parsing, CRC and failure handling, except
	 * that a tag of 646897779 throws IllegalStateException at the first guard reached; that and
	 * any other runtime exception are wrapped by ErrorWrapper with a label, while IOException
	 * still closes the connection and returns false.
	 */
	public boolean drain(int tag) {
		try {
			long now = ActorBase.currentTime((short) -28217);
			int elapsed = (int) (now - lastTickTime * -8042353610417806745L);
			lastTickTime = now * -8476571302349334185L;
			if (elapsed > 200) {
				if (tag == 646897779) {
					throw new IllegalStateException();
				}
				elapsed = 200;
			}
			idleCycles += elapsed * 5950751;
			// The nested tests are the all-counts-zero check of processIo split so a tag guard
			// sits at each level.
			if (0 == 307447113 * secondaryQueued) {
				if (tag == 646897779) {
					throw new IllegalStateException();
				}
				if (0 == -614332961 * primaryQueued) {
					if (tag == 646897779) {
						throw new IllegalStateException();
					}
					if (pendingQueued * 1986518895 == 0 && urgentQueued * 48321251 == 0) {
						if (tag == 646897779) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			if (null == connection) {
				return false;
			}
			try {
				if (-1229164833 * idleCycles > 30000) {
					if (tag == 646897779) {
						throw new IllegalStateException();
					}
					throw new IOException();
				}
				while (-614332961 * primaryQueued < 200 && urgentQueued * 48321251 > 0) {
					if (tag == 646897779) {
						throw new IllegalStateException();
					}
					OnDemandRequest node = (OnDemandRequest) urgentMap.takeFirst();
					Buffer header = new Buffer(4);
					Buffer.putOpcode(header, 1, -1519670156);
					header.putInt((int) node.key, (byte) -17);
					connection.write(header.data, 0, 4, (byte) 21);
					primaryStore.put(node, node.key);
					urgentQueued -= 546603723;
					primaryQueued -= 1876691425;
				}
				while (secondaryQueued * 307447113 < 200 && pendingQueued * 1986518895 > 0) {
					if (tag == 646897779) {
						throw new IllegalStateException();
					}
					OnDemandRequest node = (OnDemandRequest) pendingQueue.poll();
					Buffer header = new Buffer(4);
					Buffer.putOpcode(header, 0, -1973597326);
					header.putInt((int) node.key, (byte) 7);
					connection.write(header.data, 0, 4, (byte) 76);
					DualNode.unlink(node);
					secondaryStore.put(node, node.key);
					pendingQueued -= -1460641905;
					secondaryQueued += 1965079801;
				}
				// Same bounded read loop as processIo: at most 100 reads per call, leaving early
				// when no bytes are available.
				for (int attempt = 0; attempt < 100; attempt++) {
					int available = connection.available((byte) -102);
					if (available < 0) {
						if (tag == 646897779) {
							throw new IllegalStateException();
						}
						throw new IOException();
					}
					if (0 == available) {
						return true;
					}
					idleCycles = 0;
					int want = 0;
					if (currentRequest == null) {
						want = 8;
					} else if (801729023 * blockFill == 0) {
						if (tag == 646897779) {
							throw new IllegalStateException();
						}
						want = 1;
					}
					if (want > 0) {
						if (tag == 646897779) {
							throw new IllegalStateException();
						}
						int chunk = want - -288102741 * headerBuffer.position;
						if (chunk > available) {
							chunk = available;
						}
						connection.read(headerBuffer.data, headerBuffer.position * -288102741, chunk, 2022347018);
						if (0 != xorKey) {
							for (int j = 0; j < chunk; j++) {
								if (tag == 646897779) {
									throw new IllegalStateException();
								}
								headerBuffer.data[headerBuffer.position * -288102741 + j] ^= xorKey;
							}
						}
						headerBuffer.position += 1044177923 * chunk;
						if (-288102741 * headerBuffer.position < want) {
							if (tag == 646897779) {
								throw new IllegalStateException();
							}
							return true;
						}
						if (currentRequest == null) {
							headerBuffer.position = 0;
							int groupId = Buffer.readUShort(headerBuffer, 1458974663);
							int fileId = headerBuffer.readUnsignedShort(431102802);
							int headerFlag = Buffer.readUShort(headerBuffer, 1458974663);
							int blockLen = headerBuffer.readUByte(-385343207);
							long key = (groupId << 16) + fileId;
							OnDemandRequest entity = (OnDemandRequest) primaryStore.get(key);
							fromPrimary = true;
							if (entity == null) {
								entity = (OnDemandRequest) secondaryStore.get(key);
								fromPrimary = false;
							}
							if (entity == null) {
								if (tag == 646897779) {
									throw new IllegalStateException();
								}
								throw new IOException();
							}
							int headerSize;
							if (0 == headerFlag) {
								if (tag == 646897779) {
									throw new IllegalStateException();
								}
								headerSize = 5;
							} else {
								headerSize = 9;
							}
							int size = headerSize;
							currentRequest = entity;
							dataBuffer = new Buffer(blockLen + size + currentRequest.style);
							Buffer.putOpcode(dataBuffer, headerFlag, -1224911219);
							dataBuffer.setOffset(blockLen, 369176363);
							blockFill = 1117040632;
							headerBuffer.position = 0;
						} else if (0 == 801729023 * blockFill) {
							if (tag == 646897779) {
								throw new IllegalStateException();
							}
							if (-1 == headerBuffer.data[0]) {
								if (tag == 646897779) {
									throw new IllegalStateException();
								}
								blockFill = -934111745;
								headerBuffer.position = 0;
							} else {
								currentRequest = null;
							}
						}
					} else {
						int limit = dataBuffer.data.length - currentRequest.style;
						int step = 512 - blockFill * 801729023;
						if (step > limit - dataBuffer.position * -288102741) {
							if (tag == 646897779) {
								throw new IllegalStateException();
							}
							step = limit - -288102741 * dataBuffer.position;
						}
						if (step > available) {
							step = available;
						}
						connection.read(dataBuffer.data, dataBuffer.position * -288102741, step, 2016413510);
						if (0 != xorKey) {
							if (tag == 646897779) {
								throw new IllegalStateException();
							}
							for (int j = 0; j < step; j++) {
								if (tag == 646897779) {
									throw new IllegalStateException();
								}
								dataBuffer.data[j + -288102741 * dataBuffer.position] ^= xorKey;
							}
						}
						dataBuffer.position += step * 1044177923;
						blockFill += step * -934111745;
						if (dataBuffer.position * -288102741 == limit) {
							if (tag == 646897779) {
								throw new IllegalStateException();
							}
							if (16711935L == currentRequest.key) {
								if (tag == 646897779) {
									throw new IllegalStateException();
								}
								completeBuffer = dataBuffer;
								for (int j = 0; j < 256; j++) {
									if (tag == 646897779) {
										throw new IllegalStateException();
									}
									ResourceGroup group = entities[j];
									if (group != null) {
										if (tag == 646897779) {
											throw new IllegalStateException();
										}
										decodeEntity(group, j, -1935535398);
									}
								}
							} else {
								crc.reset();
								crc.update(dataBuffer.data, 0, limit);
								if ((int) crc.getValue() != currentRequest.angle * -284640925) {
									if (tag == 646897779) {
										throw new IllegalStateException();
									}
									try {
										connection.close(1249357724);
									} catch (Exception exception) {
									}
									crcFailures -= 720971821;
									connection = null;
									xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
									return false;
								}
								crcFailures = 0;
								ioFailures = 0;
								currentRequest.sprite.storeFile((int) (0xffffL & currentRequest.key), dataBuffer.data, (0xff0000L & currentRequest.key) == 16711680L, fromPrimary, -99372094);
							}
							currentRequest.complete();
							if (fromPrimary) {
								if (tag == 646897779) {
									throw new IllegalStateException();
								}
								primaryQueued -= -1876691425;
							} else {
								secondaryQueued -= 1965079801;
							}
							blockFill = 0;
							currentRequest = null;
							dataBuffer = null;
						} else if (512 != 801729023 * blockFill) {
							return true;
						} else {
							if (tag == 646897779) {
								throw new IllegalStateException();
							}
							blockFill = 0;
						}
					}
				}
				// Reached after 100 reads with data still arriving; the rest is read on the next
				// call.
				return true;
			} catch (IOException ioexception) {
				try {
					connection.close(-1146149087);
				} catch (Exception exception) {
				}
				ioFailures += 2093735613;
				connection = null;
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			// Runtime failures, including the tag guards, are rethrown wrapped with a label naming
			// this method.
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.aq(").append(')').toString());
		}
	}

	/**
	 * Sums the urgent side (sent plus waiting) and/or the non-urgent side (waiting plus sent);
	 * e.g. 3 urgent sent, 2 urgent waiting and includePending false gives 5. With includeUrgent
	 * set, a salt of 215 or more throws, wrapped by ErrorWrapper.
	 */
	public int countPending(boolean includeUrgent, boolean includePending, short salt) {
		try {
			int count = 0;
			if (includeUrgent) {
				if (salt >= 215) {
					throw new IllegalStateException();
				}
				count += -614332961 * primaryQueued + 48321251 * urgentQueued;
			}
			if (includePending) {
				count += pendingQueued * 1986518895 + 307447113 * secondaryQueued;
			}
			return count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ad(").append(')').toString());
		}
	}

	/**
	 * Installs a new connection and restarts the transfer on it; any old connection is closed
	 * first, ignoring errors from the close.
	 */
	public static void setConnectionFor(OnDemand od, AbstractConnection connection, boolean flag) {
		if (od == null) {
			od.setConnectionSimple(connection, flag);
			return;
		}
		if (od.connection != null) {
			try {
				od.connection.close(-567100616);
			} catch (Exception exception) {
			}
			od.connection = null;
		}
		od.connection = connection;
		// The handshake goes out before parse state is reset; if its write fails, sendHandshake
		// clears the connection again.
		sendHandshake(od, flag, 303807924);
		// Any partly read reply from the old connection is discarded, so its request is sent again
		// below.
		od.headerBuffer.position = 0;
		od.currentRequest = null;
		od.dataBuffer = null;
		od.blockFill = 0;
		// Every sent urgent request goes back to urgentMap, where the send loop finds it again;
		// each move raises the waiting count and lowers the in-flight count.
		while (true) {
			OnDemandRequest node = (OnDemandRequest) od.primaryStore.takeFirst();
			if (null == node) {
				break;
			}
			od.urgentMap.put(node, node.key);
			od.urgentQueued += 546603723;
			od.primaryQueued -= -1876691425;
		}
		// Every sent non-urgent request is unlinked and put back into pendingMap by key, with the
		// counts adjusted to match.
		while (true) {
			OnDemandRequest node = (OnDemandRequest) od.secondaryStore.takeFirst();
			if (null == node) {
				break;
			}
			od.pendingQueue.unlink(node);
			od.pendingMap.put(node, node.key);
			od.pendingQueued -= 1460641905;
			od.secondaryQueued -= 1965079801;
		}
		// With a nonzero mask, sends opcode 4, the mask byte and two zero bytes, so incoming bytes
		// match the XOR applied when reading; a failed write drops the new connection and counts
		// an I/O failure.
		if (0 != od.xorKey) {
			try {
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 4, -1523272137);
				Buffer.putOpcode(header, od.xorKey, -156446525);
				header.putShort(0, (byte) -28);
				od.connection.write(header.data, 0, 4, (byte) 37);
			} catch (IOException ioexception) {
				try {
					od.connection.close(1453912047);
				} catch (Exception exception) {
				}
				od.ioFailures += 2093735613;
				od.connection = null;
			}
		}
		// Restarting idle time and the tick clock keeps the time before this connection from
		// counting toward the 30000 idle limit.
		od.idleCycles = 0;
		od.lastTickTime = ActorBase.currentTime((short) -10605) * -8476571302349334185L;
	}

	/**
	 * Registers a group at an index in the table reply and loads its entry. Non-optional indexes
	 * must stay below lowestIndex and optional non-eager ones above highestIndex, so the first
	 * always sit below the second; e.g. a non-optional group at 4 makes a later optional non-eager
	 * group at 3 throw. A tag of -905181130 throws on most guarded paths but returns quietly when
	 * a non-optional index is too high.
	 */
	void registerEntity(ResourceGroup group, int index, int tag) {
		try {
			if (group.optional) {
				if (tag == -905181130) {
					throw new IllegalStateException();
				}
				if (!group.eager) {
					if (tag == -905181130) {
						throw new IllegalStateException();
					}
					if (index <= -1995869525 * highestIndex) {
						if (tag == -905181130) {
							throw new IllegalStateException();
						}
						throw new RuntimeException("");
					}
					if (index < -268878113 * lowestIndex) {
						if (tag == -905181130) {
							throw new IllegalStateException();
						}
						lowestIndex = 187825439 * index;
					}
				}
			} else {
				if (index >= -268878113 * lowestIndex) {
					if (tag == -905181130) {
						return;
					}
					throw new RuntimeException("");
				}
				if (index > -1995869525 * highestIndex) {
					if (tag == -905181130) {
						throw new IllegalStateException();
					}
					highestIndex = 1231747075 * index;
				}
			}
			// If the table is already held the entry is decoded at once and the group is not
			// stored in entities.
			if (null != completeBuffer) {
				if (tag == -905181130) {
					throw new IllegalStateException();
				}
				decodeEntity(group, index, -1935535398);
				return;
			}
			// Requests the table urgently; addRequest ignores a key already waiting or sent, so
			// many registrations before it arrives still send one request.
			addRequest(null, MessageType2.TYPE_255.op * 1248972653, 255, 0, (byte) 0, true, (short) 10848);
			// Indexes outside 0 to 255 throw here, which the catch wraps.
			entities[index] = group;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.az(").append(')').toString());
		}
	}

	/**
	 * Reads a group's 8-byte table entry, whose two unsigned bytes sit at offset 5 + 8 * index
	 * (index 2 reads bytes 21 and 22). An entry past the table end reads as two zeros. Zeros reset
	 * an optional group and throw for any other; other values go to ResourceGroup.setCoordinates.
	 * A tag other than -1935535398 returns early when the entry is in range.
	 */
	void decodeEntity(ResourceGroup group, int index, int tag) {
		try {
			int offset = index * 8 + 5;
			int sizeA = 0;
			int sizeB = 0;
			// The test keeps the whole 8-byte entry inside the buffer before reading.
			if (offset <= completeBuffer.data.length - 8) {
				if (tag != -1935535398) {
					return;
				}
				completeBuffer.position = offset * 1044177923;
				sizeA = completeBuffer.readUByte(-642636925);
				sizeB = completeBuffer.readUByte(-1299407201);
			}
			if (0 == sizeA) {
				if (tag != -1935535398) {
					throw new IllegalStateException();
				}
				if (sizeB == 0) {
					if (tag != -1935535398) {
						throw new IllegalStateException();
					}
					if (group.optional) {
						group.resetAll((byte) 25);
						return;
					}
					throw new RuntimeException("");
				}
			}
			ResourceGroup.setCoordinates(group, sizeA, sizeB, (byte) -49);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.aj(").append(')').toString());
		}
	}

	/**
	 * Static form of decodeEntity without the tag checks: same entry offset, same handling of zero
	 * values and out-of-range entries.
	 */
	public static void decodeEntityFor(OnDemand od, ResourceGroup group, int index) {
		if (od == null) {
			od.closeConnection(index);
			return;
		}
		int offset = index * 8 + 5;
		int sizeA = 0;
		int sizeB = 0;
		if (offset <= od.completeBuffer.data.length - 8) {
			od.completeBuffer.position = offset * 1044177923;
			sizeA = od.completeBuffer.readUByte(-1185396749);
			sizeB = od.completeBuffer.readUByte(-1987151368);
		}
		if (0 == sizeA && sizeB == 0) {
			if (group.optional) {
				group.resetAll((byte) 74);
			} else {
				throw new RuntimeException("");
			}
		} else {
			ResourceGroup.setCoordinates(group, sizeA, sizeB, (byte) -26);
		}
	}

	/**
	 * Writes a 4-byte status message: opcode 2 when flag is true, 3 otherwise, then three zero
	 * bytes. Without a connection nothing is sent. A tag other than 303807924 throws on the
	 * null-connection and true-flag paths. A failed write closes the connection, counts an I/O
	 * failure and clears the connection.
	 */
	public static void sendHandshake(OnDemand od, boolean flag, int tag) {
		if (od == null) {
			od.sendHandshakeMsg(flag, tag);
			return;
		}
		try {
			if (null == od.connection) {
				if (tag != 303807924) {
					throw new IllegalStateException();
				}
				return;
			}
			try {
				Buffer header = new Buffer(4);
				int code;
				if (flag) {
					if (tag != 303807924) {
						throw new IllegalStateException();
					}
					code = 2;
				} else {
					code = 3;
				}
				Buffer.putOpcode(header, code, -1234502082);
				header.putMedium(0, (byte) -15);
				od.connection.write(header.data, 0, 4, (byte) 28);
			} catch (IOException ioexception) {
				try {
					od.connection.close(103821325);
				} catch (Exception exception) {
				}
				od.ioFailures += 2093735613;
				od.connection = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ah(").append(')').toString());
		}
	}

	/**
	 * Queues a request for one file of a group (as queueRequest).
	 */
	void request(ResourceGroup group, int groupId, int fileId, int crc, byte style, boolean urgent) {
		queueRequest(group, groupId, fileId, crc, style, urgent);
	}

	/**
	 * Adds or upgrades a request under this instance's lock. Keys already waiting urgently or
	 * already sent urgently are left alone; a key waiting non-urgently moves to urgentMap when
	 * urgent is set; a non-urgent request for a key already sent non-urgently is dropped; anything
	 * else creates a new request holding the group, CRC and style.
	 */
	void addRequest(ResourceGroup group, int groupId, int fileId, int crc, byte style, boolean urgent, short salt) {
		synchronized (this) {
			boolean fromFlag = urgent;
			byte styleValue = style;
			int crcValue = crc;
			int fileValue = fileId;
			int groupValue = groupId;
			ResourceGroup groupRef = group;
			OnDemand od = this;
			// priority is fixed at 30240, above 2047, so none of the guards below throw and the
			// promotion depends on urgent alone.
			int priority = 30240;
			try {
				// The group id sits above bit 16 and the file id below; e.g. group 2, file 7 gives
				// 131072 + 7 = 131079.
				long key = (groupValue << 16) + fileValue;
				if (null == (OnDemandRequest) od.urgentMap.get(key)) {
					if (null != (OnDemandRequest) od.primaryStore.get(key)) {
						if (priority <= 2047) {
							throw new IllegalStateException();
						}
					} else {
						OnDemandRequest existing = (OnDemandRequest) od.pendingMap.get(key);
						if (existing != null) {
							if (priority > 2047 && fromFlag) {
								if (priority <= 2047) {
									throw new IllegalStateException();
								}
								DualNode.unlink(existing);
								od.urgentMap.put(existing, key);
								od.pendingQueued -= -1460641905;
								od.urgentQueued += 546603723;
							}
						} else {
							if (!fromFlag) {
								if (priority <= 2047) {
									throw new IllegalStateException();
								}
								if ((OnDemandRequest) od.secondaryStore.get(key) != null) {
									return;
								}
							}
							// An urgent request for a key already sent non-urgently reaches here
							// and is queued again; its reply will be matched to primaryStore
							// first.
							OnDemandRequest created = new OnDemandRequest();
							created.sprite = groupRef;
							// The CRC is kept in angle, which completion compares with the CRC32
							// of the received bytes.
							created.angle = crcValue * 1548652619;
							created.style = styleValue;
							if (fromFlag) {
								if (priority <= 2047) {
									throw new IllegalStateException();
								}
								od.urgentMap.put(created, key);
								od.urgentQueued += 546603723;
							} else {
								// Non-urgent requests sit both in pendingQueue, which sets the
								// send order, and pendingMap, which finds them by key.
								NodeQueue.push(od.pendingQueue, created);
								od.pendingMap.put(created, key);
								od.pendingQueued -= 1460641905;
							}
						}
					}
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ap(").append(')').toString());
			}
		}
	}

	/**
	 * Same result as getProgress: 1 while the key is the reply being received, otherwise 0. A tag
	 * of 1051708949 or less throws, wrapped, whenever a reply is being received.
	 */
	int getProgressAt(int groupId, int fileId, int tag) {
		try {
			long key = fileId + (groupId << 16);
			if (currentRequest != null) {
				if (tag <= 1051708949) {
					throw new IllegalStateException();
				}
				if (currentRequest.key == key) {
					return 1 + -288102741 * dataBuffer.position / (dataBuffer.data.length - currentRequest.style);
				}
				if (tag <= 1051708949) {
					throw new IllegalStateException();
				}
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ai(").append(')').toString());
		}
	}

	/**
	 * Same sums as countPending without the salt check: urgent sent plus waiting and/or non-urgent
	 * waiting plus sent.
	 */
	public int countQueuedWork(boolean includeUrgent, boolean includeSecondary) {
		int count = 0;
		if (includeUrgent) {
			count += -614332961 * primaryQueued + 48321251 * urgentQueued;
		}
		if (includeSecondary) {
			count += pendingQueued * 1986518895 + 307447113 * secondaryQueued;
		}
		return count;
	}

	/**
	 * Drops the connection, ignoring close errors; waiting and sent requests are kept, so a later
	 * connection setter re-queues them. A tag of 423692425 or less throws, wrapped, when a
	 * connection exists.
	 */
	public void closeConnection(int tag) {
		try {
			if (null != connection) {
				if (tag <= 423692425) {
					throw new IllegalStateException();
				}
				try {
					connection.close(-589480874);
				} catch (Exception exception) {
				}
				connection = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.af(").append(')').toString());
		}
	}

	/**
	 * Another tick with the steps of processIo: send waiting requests, read headers, marker bytes
	 * and data blocks, check the CRC and complete requests; its counter reads and updates use
	 * their own multiplier constants.
	 */
	public boolean processQueue() {
		long now = ActorBase.currentTime((short) -29695);
		int elapsed = (int) (now - lastTickTime * -8042353610417806745L);
		lastTickTime = now * -8476571302349334185L;
		if (elapsed > 200) {
			elapsed = 200;
		}
		idleCycles += elapsed * 661493183;
		if (0 == 307447113 * secondaryQueued && 0 == -614332961 * primaryQueued && pendingQueued * 1986518895 == 0 && urgentQueued * -1570499896 == 0) {
			return true;
		}
		if (null == connection) {
			return false;
		}
		try {
			if (-1229164833 * idleCycles > 30000) {
				throw new IOException();
			}
			while (-614332961 * primaryQueued < 200 && urgentQueued * 1587777340 > 0) {
				OnDemandRequest node = (OnDemandRequest) urgentMap.takeFirst();
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 1, -70450021);
				header.putInt((int) node.key, (byte) 9);
				connection.write(header.data, 0, 4, (byte) 116);
				primaryStore.put(node, node.key);
				urgentQueued -= -840419900;
				primaryQueued -= 1876691425;
			}
			while (secondaryQueued * -2082251421 < 200 && pendingQueued * 1986518895 > 0) {
				OnDemandRequest node = (OnDemandRequest) pendingQueue.poll();
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 0, -1194896704);
				header.putInt((int) node.key, (byte) -105);
				connection.write(header.data, 0, 4, (byte) 32);
				DualNode.unlink(node);
				secondaryStore.put(node, node.key);
				pendingQueued -= -1460641905;
				secondaryQueued -= 1104767739;
			}
			for (int attempt = 0; attempt < 100; attempt++) {
				int available = connection.available((byte) -97);
				if (available < 0) {
					throw new IOException();
				}
				if (0 == available) {
					return true;
				}
				idleCycles = 0;
				int want = 0;
				if (currentRequest == null) {
					want = 8;
				} else if (801729023 * blockFill == 0) {
					want = 1;
				}
				if (want > 0) {
					int chunk = want - -288102741 * headerBuffer.position;
					if (chunk > available) {
						chunk = available;
					}
					connection.read(headerBuffer.data, headerBuffer.position * -288102741, chunk, 2003366318);
					if (0 != xorKey) {
						for (int j = 0; j < chunk; j++) {
							headerBuffer.data[headerBuffer.position * -288102741 + j] ^= xorKey;
						}
					}
					headerBuffer.position += -1164206203 * chunk;
					if (-288102741 * headerBuffer.position < want) {
						return true;
					}
					if (currentRequest == null) {
						headerBuffer.position = 0;
						int groupId = Buffer.readUShort(headerBuffer, 1458974663);
						int fileId = headerBuffer.readUnsignedShort(431102802);
						int headerFlag = Buffer.readUShort(headerBuffer, 1458974663);
						int blockLen = headerBuffer.readUByte(-1585079382);
						long key = (groupId << 16) + fileId;
						OnDemandRequest entity = (OnDemandRequest) primaryStore.get(key);
						fromPrimary = true;
						if (entity == null) {
							entity = (OnDemandRequest) secondaryStore.get(key);
							fromPrimary = false;
						}
						if (entity == null) {
							throw new IOException();
						}
						int headerSize = 0 == headerFlag ? 5 : 9;
						currentRequest = entity;
						dataBuffer = new Buffer(blockLen + headerSize + currentRequest.style);
						Buffer.putOpcode(dataBuffer, headerFlag, -521931408);
						dataBuffer.setOffset(blockLen, 369176363);
						blockFill = 1117040632;
						headerBuffer.position = 0;
					} else if (0 == -1724267742 * blockFill) {
						if (-1 == headerBuffer.data[0]) {
							blockFill = 1269243333;
							headerBuffer.position = 0;
						} else {
							currentRequest = null;
						}
					}
				} else {
					int limit = dataBuffer.data.length - currentRequest.style;
					int step = 1901001500 - blockFill * 1135133804;
					if (step > limit - dataBuffer.position * -288102741) {
						step = limit - -288102741 * dataBuffer.position;
					}
					if (step > available) {
						step = available;
					}
					connection.read(dataBuffer.data, dataBuffer.position * -288102741, step, 1963407955);
					if (0 != xorKey) {
						for (int j = 0; j < step; j++) {
							dataBuffer.data[j + -288102741 * dataBuffer.position] ^= xorKey;
						}
					}
					dataBuffer.position += step * 1044177923;
					blockFill += step * -934111745;
					if (dataBuffer.position * -288102741 == limit) {
						if (16711935L == currentRequest.key) {
							completeBuffer = dataBuffer;
							for (int j = 0; j < 256; j++) {
								ResourceGroup group = entities[j];
								if (group != null) {
									decodeEntity(group, j, -1935535398);
								}
							}
						} else {
							crc.reset();
							crc.update(dataBuffer.data, 0, limit);
							if ((int) crc.getValue() != currentRequest.angle * -284640925) {
								try {
									connection.close(432790989);
								} catch (Exception exception) {
								}
								crcFailures -= 720971821;
								connection = null;
								xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
								return false;
							}
							crcFailures = 0;
							ioFailures = 0;
							currentRequest.sprite.storeFile((int) (0xffffL & currentRequest.key), dataBuffer.data, (0xff0000L & currentRequest.key) == 16711680L, fromPrimary, -246508400);
						}
						currentRequest.complete();
						if (fromPrimary) {
							primaryQueued -= -1876691425;
						} else {
							secondaryQueued -= 1965079801;
						}
						blockFill = 0;
						currentRequest = null;
						dataBuffer = null;
					} else if (512 != 801729023 * blockFill) {
						return true;
					} else {
						blockFill = 0;
					}
				}
			}
			return true;
		} catch (IOException ioexception) {
			try {
				connection.close(997456669);
			} catch (Exception exception) {
			}
			ioFailures += 1542424169;
			connection = null;
			return false;
		}
	}

	/**
	 * Under the instance lock, unlinks a request still waiting in the non-urgent queue; urgent or
	 * sent requests are untouched and pendingQueued is not changed. priority is fixed at 28, so
	 * its guard never throws.
	 */
	public static void removeRequestFor(OnDemand od, int groupId, int fileId, byte style) {
		if (od == null) {
			od.removeRequest(groupId, groupId, style);
		}
		synchronized (od) {
			int fileValue = fileId;
			int groupValue = groupId;
			OnDemand local = od;
			int priority = 28;
			try {
				OnDemandRequest existing = (OnDemandRequest) local.pendingMap.get(fileValue + (groupValue << 16));
				if (null == existing) {
					if (priority <= 1) {
						throw new IllegalStateException();
					}
				} else {
					local.pendingQueue.unlink(existing);
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.aa(").append(')').toString());
			}
		}
	}

	/**
	 * A further tick with the steps of processIo, sending, reading and completing requests,
	 * written with its own multiplier constants and loop bound.
	 */
	public boolean processRequests() {
		long now = ActorBase.currentTime((short) -5654);
		int elapsed = (int) (now - lastTickTime * -8042353610417806745L);
		lastTickTime = now * -8476571302349334185L;
		if (elapsed > 200) {
			elapsed = 200;
		}
		idleCycles += elapsed * -1931835575;
		if (0 == 886309116 * secondaryQueued && 0 == -614332961 * primaryQueued && pendingQueued * 1986518895 == 0 && urgentQueued * -1368056588 == 0) {
			return true;
		}
		if (null == connection) {
			return false;
		}
		try {
			if (-1229164833 * idleCycles > 30000) {
				throw new IOException();
			}
			while (1947912191 * primaryQueued < 646287074 && urgentQueued * 48321251 > 0) {
				OnDemandRequest node = (OnDemandRequest) urgentMap.takeFirst();
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 1, -1784559904);
				header.putInt((int) node.key, (byte) 42);
				connection.write(header.data, 0, 4, (byte) 51);
				primaryStore.put(node, node.key);
				urgentQueued -= 735271608;
				primaryQueued -= 1876691425;
			}
			while (secondaryQueued * 307447113 < -1796167805 && pendingQueued * 569741355 > 0) {
				OnDemandRequest node = (OnDemandRequest) pendingQueue.poll();
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 0, 3361644);
				header.putInt((int) node.key, (byte) -36);
				connection.write(header.data, 0, 4, (byte) 41);
				DualNode.unlink(node);
				secondaryStore.put(node, node.key);
				pendingQueued -= -1460641905;
				secondaryQueued -= 1824063936;
			}
			for (int attempt = 0; attempt < 1529450068; attempt++) {
				int available = connection.available((byte) -66);
				if (available < 0) {
					throw new IOException();
				}
				if (0 == available) {
					return true;
				}
				idleCycles = 0;
				int want = 0;
				if (currentRequest == null) {
					want = 8;
				} else if (801729023 * blockFill == 0) {
					want = 1;
				}
				if (want > 0) {
					int chunk = want - -288102741 * headerBuffer.position;
					if (chunk > available) {
						chunk = available;
					}
					connection.read(headerBuffer.data, headerBuffer.position * -288102741, chunk, 1951546650);
					if (0 != xorKey) {
						for (int j = 0; j < chunk; j++) {
							headerBuffer.data[headerBuffer.position * -288102741 + j] ^= xorKey;
						}
					}
					headerBuffer.position += 1044177923 * chunk;
					if (-288102741 * headerBuffer.position < want) {
						return true;
					}
					if (currentRequest == null) {
						headerBuffer.position = 0;
						int groupId = Buffer.readUShort(headerBuffer, 1458974663);
						int fileId = headerBuffer.readUnsignedShort(431102802);
						int headerFlag = Buffer.readUShort(headerBuffer, 1458974663);
						int blockLen = headerBuffer.readUByte(-1319636065);
						long key = (groupId << 16) + fileId;
						OnDemandRequest entity = (OnDemandRequest) primaryStore.get(key);
						fromPrimary = true;
						if (entity == null) {
							entity = (OnDemandRequest) secondaryStore.get(key);
							fromPrimary = false;
						}
						if (entity == null) {
							throw new IOException();
						}
						int headerSize = 0 == headerFlag ? 5 : 9;
						currentRequest = entity;
						dataBuffer = new Buffer(blockLen + headerSize + currentRequest.style);
						Buffer.putOpcode(dataBuffer, headerFlag, -1518585689);
						dataBuffer.setOffset(blockLen, 369176363);
						blockFill = 399134472;
						headerBuffer.position = 0;
					} else if (0 == -1411552210 * blockFill) {
						if (-1 == headerBuffer.data[0]) {
							blockFill = -1475947496;
							headerBuffer.position = 0;
						} else {
							currentRequest = null;
						}
					}
				} else {
					int limit = dataBuffer.data.length - currentRequest.style;
					int step = 1399503712 - blockFill * 801729023;
					if (step > limit - dataBuffer.position * -288102741) {
						step = limit - -288102741 * dataBuffer.position;
					}
					if (step > available) {
						step = available;
					}
					connection.read(dataBuffer.data, dataBuffer.position * -288102741, step, 2068202897);
					if (0 != xorKey) {
						for (int j = 0; j < step; j++) {
							dataBuffer.data[j + -288102741 * dataBuffer.position] ^= xorKey;
						}
					}
					dataBuffer.position += step * 1044177923;
					blockFill += step * -38921711;
					if (dataBuffer.position * -288102741 == limit) {
						if (16711935L == currentRequest.key) {
							completeBuffer = dataBuffer;
							for (int j = 0; j < 256; j++) {
								ResourceGroup group = entities[j];
								if (group != null) {
									decodeEntity(group, j, -1935535398);
								}
							}
						} else {
							crc.reset();
							crc.update(dataBuffer.data, 0, limit);
							if ((int) crc.getValue() != currentRequest.angle * -284640925) {
								try {
									connection.close(-1211124151);
								} catch (Exception exception) {
								}
								crcFailures -= 720971821;
								connection = null;
								xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
								return false;
							}
							crcFailures = 0;
							ioFailures = 0;
							currentRequest.sprite.storeFile((int) (0xffffL & currentRequest.key), dataBuffer.data, (0xff0000L & currentRequest.key) == 16711680L, fromPrimary, 304186787);
						}
						currentRequest.complete();
						if (fromPrimary) {
							primaryQueued -= 1756016520;
						} else {
							secondaryQueued -= 1965079801;
						}
						blockFill = 0;
						currentRequest = null;
						dataBuffer = null;
					} else if (1141648763 != 89725474 * blockFill) {
						return true;
					} else {
						blockFill = 0;
					}
				}
			}
			return true;
		} catch (IOException ioexception) {
			try {
				connection.close(153011573);
			} catch (Exception exception) {
			}
			ioFailures += 2093735613;
			connection = null;
			return false;
		}
	}

	/**
	 * Applies addRequest's queueing rules without taking the lock: sent or urgent keys are
	 * skipped, a waiting non-urgent one is promoted when urgent, and a non-urgent duplicate of a
	 * sent request is dropped.
	 */
	void queueEntity(ResourceGroup group, int groupId, int fileId, int crc, byte style, boolean urgent) {
		long key = (groupId << 16) + fileId;
		if (null != (OnDemandRequest) urgentMap.get(key)) {
			return;
		}
		if (null != (OnDemandRequest) primaryStore.get(key)) {
			return;
		}
		OnDemandRequest existing = (OnDemandRequest) pendingMap.get(key);
		if (existing != null) {
			if (urgent) {
				DualNode.unlink(existing);
				urgentMap.put(existing, key);
				pendingQueued -= -1460641905;
				urgentQueued += 546603723;
			}
			return;
		}
		if (!urgent && (OnDemandRequest) secondaryStore.get(key) != null) {
			return;
		}
		OnDemandRequest created = new OnDemandRequest();
		created.sprite = group;
		created.angle = crc * 1548652619;
		created.style = style;
		if (urgent) {
			urgentMap.put(created, key);
			urgentQueued += 546603723;
		} else {
			NodeQueue.push(pendingQueue, created);
			pendingMap.put(created, key);
			pendingQueued -= 1460641905;
		}
	}

	/**
	 * Static form of registerEntity's index checks and table handling, with no tag guards; the
	 * bound values are read through their own multiplier constants.
	 */
	public static void requestEntity(OnDemand od, ResourceGroup group, int index) {
		if (od == null) {
			od.closeQuietly();
		}
		if (group.optional) {
			if (!group.eager) {
				if (index <= -1995869525 * od.highestIndex) {
					throw new RuntimeException("");
				}
				if (index < -420251938 * od.lowestIndex) {
					od.lowestIndex = 187825439 * index;
				}
			}
		} else {
			if (index >= 876514935 * od.lowestIndex) {
				throw new RuntimeException("");
			}
			if (index > -1792913798 * od.highestIndex) {
				od.highestIndex = 1231747075 * index;
			}
		}
		if (null != od.completeBuffer) {
			od.decodeEntity(group, index, -1935535398);
		} else {
			od.addRequest(null, MessageType2.TYPE_255.op * 1248972653, 255, 0, (byte) 0, true, (short) 24049);
			od.entities[index] = group;
		}
	}

	/**
	 * Instance form of setConnectionFor: closes the old connection, sends the handshake, discards
	 * any partial reply, re-queues every sent request and sends the mask when one is set.
	 */
	public void setConnection(AbstractConnection connection, boolean flag) {
		if (this.connection != null) {
			try {
				this.connection.close(1960810562);
			} catch (Exception exception) {
			}
			this.connection = null;
		}
		this.connection = connection;
		sendHandshake(this, flag, 303807924);
		headerBuffer.position = 0;
		currentRequest = null;
		dataBuffer = null;
		blockFill = 0;
		while (true) {
			OnDemandRequest node = (OnDemandRequest) primaryStore.takeFirst();
			if (null == node) {
				break;
			}
			urgentMap.put(node, node.key);
			urgentQueued += 546603723;
			primaryQueued -= -1876691425;
		}
		while (true) {
			OnDemandRequest node = (OnDemandRequest) secondaryStore.takeFirst();
			if (null == node) {
				break;
			}
			pendingQueue.unlink(node);
			pendingMap.put(node, node.key);
			pendingQueued -= 1460641905;
			secondaryQueued -= 1965079801;
		}
		if (0 != xorKey) {
			try {
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 4, -521554453);
				Buffer.putOpcode(header, xorKey, -469919434);
				header.putShort(0, (byte) -3);
				this.connection.write(header.data, 0, 4, (byte) 89);
			} catch (IOException ioexception) {
				try {
					this.connection.close(-926471294);
				} catch (Exception exception) {
				}
				ioFailures += 2093735613;
				this.connection = null;
			}
		}
		idleCycles = 0;
		lastTickTime = ActorBase.currentTime((short) -16385) * -8476571302349334185L;
	}

	/**
	 * The send maps and secondaryStore are built with 4096 and primaryStore with 32 as their
	 * ItemContainerMap argument; headerBuffer fits one 8-byte reply header and entities has one
	 * slot per table index 0 to 255. A zero xorKey starts with masking off.
	 */
	public OnDemand() {
		urgentMap = new ItemContainerMap(4096);
		urgentQueued = 0;
		primaryStore = new ItemContainerMap(32);
		primaryQueued = 0;
		pendingQueue = new NodeQueue();
		pendingMap = new ItemContainerMap(4096);
		pendingQueued = 0;
		secondaryStore = new ItemContainerMap(4096);
		secondaryQueued = 0;
		headerBuffer = new Buffer(8);
		blockFill = 0;
		crc = new CRC32();
		entities = new ResourceGroup[256];
		highestIndex = -1231747075;
		lowestIndex = 650846689;
		xorKey = (byte) 0;
	}

	/**
	 * Static form of registerEntity's index checks and table handling, with no tag guards; its
	 * lowestIndex read and update use their own multiplier constants.
	 */
	public static void requestEntityFast(OnDemand od, ResourceGroup group, int index) {
		if (od == null) {
			od.processIo();
		}
		if (group.optional) {
			if (!group.eager) {
				if (index <= -1995869525 * od.highestIndex) {
					throw new RuntimeException("");
				}
				if (index < -962381448 * od.lowestIndex) {
					od.lowestIndex = 987664571 * index;
				}
			}
		} else {
			if (index >= -268878113 * od.lowestIndex) {
				throw new RuntimeException("");
			}
			if (index > -1995869525 * od.highestIndex) {
				od.highestIndex = 1231747075 * index;
			}
		}
		if (null != od.completeBuffer) {
			od.decodeEntity(group, index, -1935535398);
		} else {
			od.addRequest(null, MessageType2.TYPE_255.op * 1248972653, 255, 0, (byte) 0, true, (short) 6296);
			od.entities[index] = group;
		}
	}

	/**
	 * Instance form of registerEntity without tag guards or ErrorWrapper: same index bounds,
	 * immediate decode when the table is held, otherwise an urgent table request and a slot in
	 * entities.
	 */
	void registerEntityAt(ResourceGroup group, int index) {
		if (group.optional) {
			if (!group.eager) {
				if (index <= -1995869525 * highestIndex) {
					throw new RuntimeException("");
				}
				if (index < -268878113 * lowestIndex) {
					lowestIndex = 187825439 * index;
				}
			}
		} else {
			if (index >= -268878113 * lowestIndex) {
				throw new RuntimeException("");
			}
			if (index > -1995869525 * highestIndex) {
				highestIndex = 1231747075 * index;
			}
		}
		if (null != completeBuffer) {
			decodeEntity(group, index, -1935535398);
		} else {
			addRequest(null, MessageType2.TYPE_255.op * 1248972653, 255, 0, (byte) 0, true, (short) 9520);
			entities[index] = group;
		}
	}

	/**
	 * Same steps as setConnectionFor, but a style of 3 throws IllegalStateException once the
	 * urgent requests are moved back, and runtime exceptions are wrapped by ErrorWrapper.
	 */
	public static void resetConnectionFor(OnDemand od, AbstractConnection connection, boolean flag, byte style) {
		if (od == null) {
			od.resetConnection(connection, flag, style);
		}
		try {
			if (od.connection != null) {
				try {
					od.connection.close(-755307686);
				} catch (Exception exception) {
				}
				od.connection = null;
			}
			od.connection = connection;
			sendHandshake(od, flag, 303807924);
			od.headerBuffer.position = 0;
			od.currentRequest = null;
			od.dataBuffer = null;
			od.blockFill = 0;
			while (true) {
				OnDemandRequest node = (OnDemandRequest) od.primaryStore.takeFirst();
				if (null == node) {
					break;
				}
				od.urgentMap.put(node, node.key);
				od.urgentQueued += 546603723;
				od.primaryQueued -= -1876691425;
			}
			if (style == 3) {
				throw new IllegalStateException();
			}
			while (true) {
				OnDemandRequest node = (OnDemandRequest) od.secondaryStore.takeFirst();
				if (null == node) {
					break;
				}
				od.pendingQueue.unlink(node);
				od.pendingMap.put(node, node.key);
				od.pendingQueued -= 1460641905;
				od.secondaryQueued -= 1965079801;
			}
			if (style == 3) {
				throw new IllegalStateException();
			}
			if (0 != od.xorKey) {
				if (style == 3) {
					throw new IllegalStateException();
				}
				try {
					Buffer header = new Buffer(4);
					Buffer.putOpcode(header, 4, -1261959027);
					Buffer.putOpcode(header, od.xorKey, -249485072);
					header.putShort(0, (byte) 78);
					od.connection.write(header.data, 0, 4, (byte) 102);
				} catch (IOException ioexception) {
					try {
						od.connection.close(791366381);
					} catch (Exception exception) {
					}
					od.ioFailures += 2093735613;
					od.connection = null;
				}
			}
			od.idleCycles = 0;
			od.lastTickTime = ActorBase.currentTime((short) -16739) * -8476571302349334185L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ae(").append(')').toString());
		}
	}

	/**
	 * When a connection exists, writes opcode 2 or 3 (by flag) followed by a zero value; a failed
	 * write closes the connection and changes ioFailures.
	 */
	public static void sendStatus(OnDemand od, boolean flag) {
		if (null == od.connection) {
			return;
		}
		try {
			Buffer header = new Buffer(4);
			Buffer.putOpcode(header, flag ? 2 : 3, -1176276936);
			header.putInt(0, (byte) -18);
			od.connection.write(header.data, 0, 4, (byte) 16);
		} catch (IOException ioexception) {
			try {
				od.connection.close(25744198);
			} catch (Exception exception) {
			}
			od.ioFailures += 907903916;
			od.connection = null;
		}
	}

	/**
	 * Static form of queueEntity's rules, without the lock: skips keys waiting urgently or already
	 * sent urgently, promotes a waiting non-urgent key when urgent, else queues a new request.
	 */
	public static void queueEntityFor(OnDemand od, ResourceGroup group, int groupId, int fileId, int crc, byte style, boolean urgent) {
		if (od == null) {
			od.registerEntityAt(group, groupId);
		}
		long key = (groupId << 16) + fileId;
		if (null != (OnDemandRequest) od.urgentMap.get(key)) {
			return;
		}
		if (null != (OnDemandRequest) od.primaryStore.get(key)) {
			return;
		}
		OnDemandRequest existing = (OnDemandRequest) od.pendingMap.get(key);
		if (existing != null) {
			if (urgent) {
				DualNode.unlink(existing);
				od.urgentMap.put(existing, key);
				od.pendingQueued -= -1460641905;
				od.urgentQueued += 546603723;
			}
			return;
		}
		if (!urgent && (OnDemandRequest) od.secondaryStore.get(key) != null) {
			return;
		}
		OnDemandRequest created = new OnDemandRequest();
		created.sprite = group;
		created.angle = crc * 1548652619;
		created.style = style;
		if (urgent) {
			od.urgentMap.put(created, key);
			od.urgentQueued += 546603723;
		} else {
			NodeQueue.push(od.pendingQueue, created);
			od.pendingMap.put(created, key);
			od.pendingQueued -= 1460641905;
		}
	}

	/**
	 * Same sums as countQueuedWork.
	 */
	public int countQueuedTotal(boolean includeUrgent, boolean includeSecondary) {
		int count = 0;
		if (includeUrgent) {
			count += -614332961 * primaryQueued + 48321251 * urgentQueued;
		}
		if (includeSecondary) {
			count += pendingQueued * 1986518895 + 307447113 * secondaryQueued;
		}
		return count;
	}

	/**
	 * Sets the cursor's count back to 0.
	 */
	public static void resetCursor(SpanTable cursor) {
		if (cursor == null) {
			cursor.resetCount();
		}
		cursor.count = 0;
	}

	/**
	 * Same table lookup as decodeEntity without tag checks: reads the two bytes at 5 + 8 * index,
	 * resets an optional group on zeros and throws for others.
	 */
	void decodeEntityIndex(ResourceGroup group, int index) {
		int offset = index * 8 + 5;
		int sizeA = 0;
		int sizeB = 0;
		if (offset <= completeBuffer.data.length - 8) {
			completeBuffer.position = offset * 1044177923;
			sizeA = completeBuffer.readUByte(-2021362077);
			sizeB = completeBuffer.readUByte(-645962282);
		}
		if (0 == sizeA && sizeB == 0) {
			if (group.optional) {
				group.resetAll((byte) 1);
			} else {
				throw new RuntimeException("");
			}
		} else {
			ResourceGroup.setCoordinates(group, sizeA, sizeB, (byte) -107);
		}
	}

	/**
	 * Instance form of sendStatus: opcode 2 or 3 then a zero value, and on a failed write the
	 * connection is closed and ioFailures is changed.
	 */
	public void sendStatusMessage(boolean flag) {
		if (null == connection) {
			return;
		}
		try {
			Buffer header = new Buffer(4);
			Buffer.putOpcode(header, flag ? 2 : 3, -944939368);
			header.putInt(0, (byte) -89);
			connection.write(header.data, 0, 4, (byte) 6);
		} catch (IOException ioexception) {
			try {
				connection.close(-971700536);
			} catch (Exception exception) {
			}
			ioFailures += 938469671;
			connection = null;
		}
	}

	/**
	 * Same rules as queueEntity; promoting a waiting non-urgent request changes pendingQueued by
	 * its own constant.
	 */
	void queueEntityAlt(ResourceGroup group, int groupId, int fileId, int crc, byte style, boolean urgent) {
		long key = (groupId << 16) + fileId;
		if (null != (OnDemandRequest) urgentMap.get(key)) {
			return;
		}
		if (null != (OnDemandRequest) primaryStore.get(key)) {
			return;
		}
		OnDemandRequest existing = (OnDemandRequest) pendingMap.get(key);
		if (existing != null) {
			if (urgent) {
				DualNode.unlink(existing);
				urgentMap.put(existing, key);
				pendingQueued -= -709469761;
				urgentQueued += 546603723;
			}
			return;
		}
		if (!urgent && (OnDemandRequest) secondaryStore.get(key) != null) {
			return;
		}
		OnDemandRequest created = new OnDemandRequest();
		created.sprite = group;
		created.angle = crc * 1548652619;
		created.style = style;
		if (urgent) {
			urgentMap.put(created, key);
			urgentQueued += 546603723;
		} else {
			NodeQueue.push(pendingQueue, created);
			pendingMap.put(created, key);
			pendingQueued -= 1460641905;
		}
	}

	/**
	 * Unlinks a request still waiting in the non-urgent queue, found by key in pendingMap; does
	 * nothing when none waits, and takes no lock.
	 */
	public static void removeEntityFor(OnDemand od, int groupId, int fileId) {
		if (od == null) {
			od.closeConnection(groupId);
		}
		OnDemandRequest existing = (OnDemandRequest) od.pendingMap.get(fileId + (groupId << 16));
		if (null == existing) {
			return;
		}
		od.pendingQueue.unlink(existing);
	}

	/**
	 * Instance form of removeEntityFor without the lock: unlinks a waiting non-urgent request
	 * found by key.
	 */
	void removeSecondary(int groupId, int fileId) {
		OnDemandRequest existing = (OnDemandRequest) pendingMap.get(fileId + (groupId << 16));
		if (null == existing) {
			return;
		}
		pendingQueue.unlink(existing);
	}

	/**
	 * Closes and clears the connection, ignoring close errors; request queues and stores are left
	 * as they are.
	 */
	public void disconnect() {
		if (null != connection) {
			try {
				connection.close(-504752772);
			} catch (Exception exception) {
			}
			connection = null;
		}
	}

	/**
	 * Same sums as countQueuedWork.
	 */
	public int countQueuedAll(boolean includeUrgent, boolean includeSecondary) {
		int count = 0;
		if (includeUrgent) {
			count += -614332961 * primaryQueued + 48321251 * urgentQueued;
		}
		if (includeSecondary) {
			count += pendingQueued * 1986518895 + 307447113 * secondaryQueued;
		}
		return count;
	}

	/**
	 * Closes and clears the connection, ignoring close errors, leaving all request state as it is.
	 */
	public void closeQuietly() {
		if (null != connection) {
			try {
				connection.close(-1940712565);
			} catch (Exception exception) {
			}
			connection = null;
		}
	}

	/**
	 * Closes any current connection, installs the new one, sends the handshake and discards a
	 * partial reply; it then moves sent non-urgent requests to pendingMap and takes entries out of
	 * pendingMap with removeNext into urgentMap. A style of 3 throws IllegalStateException,
	 * wrapped by ErrorWrapper.
	 */
	public void resetConnection(AbstractConnection connection, boolean flag, byte style) {
		try {
			if (this.connection != null) {
				try {
					this.connection.close(-755307686);
				} catch (Exception exception) {
				}
				this.connection = null;
			}
			this.connection = connection;
			sendHandshake(this, flag, 303807924);
			headerBuffer.position = 0;
			currentRequest = null;
			dataBuffer = null;
			pendingQueued = 0;
			while (true) {
				OnDemandRequest node = (OnDemandRequest) secondaryStore.takeFirst();
				if (null == node) {
					break;
				}
				pendingQueue.unlink(node);
				pendingMap.put(node, node.key);
				pendingQueued -= 1460641905;
				secondaryQueued -= 1965079801;
			}
			if (style == 3) {
				throw new IllegalStateException();
			}
			while (true) {
				OnDemandRequest node = (OnDemandRequest) pendingMap.removeNext();
				if (null == node) {
					break;
				}
				pendingQueue.detach(node);
				urgentMap.insert(node, node.key);
				pendingQueued = primaryQueued - 1460641905;
				highestIndex = primaryQueued - 1965079801;
			}
			if (style == 3) {
				throw new IllegalStateException();
			}
			if (0 != xorKey) {
				if (style == 3) {
					throw new IllegalStateException();
				}
				try {
					Buffer header = new Buffer(4);
					Buffer.putOpcode(header, 4, -1261959027);
					Buffer.putOpcode(header, xorKey, -249485072);
					header.putLong(0, (byte) 78);
					this.connection.write(header.data, 0, 4, (byte) 102);
				} catch (IOException ioexception) {
					try {
						this.connection.close(791366381);
					} catch (Exception exception) {
					}
					ioFailures = crcFailures + 2093735613;
					this.connection = null;
				}
			}
			pendingQueued = 0;
			lastTickTime = ActorBase.currentTime((short) -16739) * -8476571302349334185L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ae(").append(')').toString());
		}
	}

	/**
	 * Same as removeRequestFor on this instance: under the lock, unlinks a waiting non-urgent
	 * request found by key, leaving pendingQueued unchanged.
	 */
	void removeRequest(int groupId, int fileId, byte style) {
		synchronized (this) {
			int fileValue = fileId;
			int groupValue = groupId;
			OnDemand local = this;
			int priority = 28;
			try {
				OnDemandRequest existing = (OnDemandRequest) local.pendingMap.get(fileValue + (groupValue << 16));
				if (null == existing) {
					if (priority <= 1) {
						throw new IllegalStateException();
					}
				} else {
					local.pendingQueue.unlink(existing);
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.aa(").append(')').toString());
			}
		}
	}

	/**
	 * Closes any current connection, installs the new one, sends the handshake and discards a
	 * partial reply; sent non-urgent requests go back to pendingMap and sent urgent ones to
	 * urgentMap before the mask is sent when set.
	 */
	public void setConnectionSimple(AbstractConnection connection, boolean flag) {
		if (this.connection != null) {
			try {
				this.connection.close(-567100616);
			} catch (Exception exception) {
			}
			this.connection = null;
		}
		this.connection = connection;
		sendHandshake(this, flag, 303807924);
		headerBuffer.position = 0;
		currentRequest = null;
		dataBuffer = null;
		primaryQueued = 0;
		while (true) {
			OnDemandRequest node = (OnDemandRequest) secondaryStore.removeHead();
			if (null == node) {
				break;
			}
			pendingMap.store(node, node.key);
			blockFill = secondaryQueued + 546603723;
			blockFill = pendingQueued - -1876691425;
		}
		while (true) {
			OnDemandRequest node = (OnDemandRequest) primaryStore.takeFirst();
			if (null == node) {
				break;
			}
			urgentMap.put(node, node.key);
			urgentQueued += 546603723;
		}
		if (0 != xorKey) {
			try {
				Buffer header = new Buffer(4);
				Buffer.putOpcode(header, 4, -1523272137);
				Buffer.putOpcode(header, xorKey, -156446525);
				header.putByte(0, (byte) -28);
				this.connection.write(header.data, 0, 4, (byte) 37);
			} catch (IOException ioexception) {
				try {
					this.connection.close(1453912047);
				} catch (Exception exception) {
				}
				ioFailures += 2093735613;
				this.connection = null;
			}
		}
		highestIndex = 0;
		lastTickTime = ActorBase.currentTime((short) -10605) * -8476571302349334185L;
	}

	/**
	 * Returns 0 unless the key matches the reply being received.
	 */
	int getBlockProgress(int groupId, int fileId) {
		if (currentRequest != null && currentRequest.key == fileId + (groupId << 16)) {
			return 1 + -288102741 * headerBuffer.position / (completeBuffer.data.length - currentRequest.style);
		}
		return 0;
	}

	/**
	 * Instance form of sendHandshake with the same opcode choice and tag guards; a failed write
	 * closes the connection and is counted in crcFailures.
	 */
	public void sendHandshakeMsg(boolean flag, int tag) {
		try {
			if (null == connection) {
				if (tag != 303807924) {
					throw new IllegalStateException();
				}
				return;
			}
			try {
				Buffer header = new Buffer(4);
				int code;
				if (flag) {
					if (tag != 303807924) {
						throw new IllegalStateException();
					}
					code = 2;
				} else {
					code = 3;
				}
				Buffer.putOpcode(header, code, -1234502082);
				header.putMedium(0, (byte) -15);
				connection.write(header.data, 0, 4, (byte) 28);
			} catch (IOException ioexception) {
				try {
					connection.close(103821325);
				} catch (Exception exception) {
				}
				crcFailures += 2093735613;
				connection = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ah(").append(')').toString());
		}
	}
}
