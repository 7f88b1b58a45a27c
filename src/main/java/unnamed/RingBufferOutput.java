/*
 * Buffers bytes from writer threads in a circular array and hands them to an OutputStream from a
 * daemon thread that the constructor starts. Writers copy into the array under the object's lock,
 * advance writePos and call notifyAll. The run method waits while the buffer is empty, writes the
 * pending span to the stream outside the lock, then advances readPos. One slot always stays free,
 * so equal positions mean empty. An IOException from either side is kept in error, after which
 * writers throw and the drain loop returns; setting stopped lets the drain close the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Collects written bytes in a ring buffer and writes them to the stream on a daemon thread.
 */
public class RingBufferOutput implements Runnable {
	/**
	 * Each read of capacity, readPos and writePos multiplies the field by a fixed constant; the
	 * comments below use the values those products give.
	 */
	int capacity;
	OutputStream output;
	/**
	 * Next index that writers fill; only writers move it, and only while holding the lock.
	 */
	int writePos;
	/**
	 * Next index the drain sends to the stream; only the drain loops move it.
	 */
	int readPos = 0;
	Thread thread;
	byte[] buffer;
	/**
	 * Once this is non-null, every write throws and every drain loop returns. closeIfStopped also
	 * sets it after a normal close, so writes fail after stopping.
	 */
	IOException error;
	/**
	 * Set by the stop methods; run closes the stream once it sees this with the buffer empty.
	 */
	boolean stopped;
	static final int DEFAULT_FLAG = 1;

	public static int getCount(FlagUtil sprite) {
		return sprite.scrollY * -1495195861;
	}

	/**
	 * Static form of write that takes the target buffer as its first argument; it uses the same
	 * checks, copy and wake-up.
	 */
	public static void writeTo(RingBufferOutput ringBufferOutput, byte[] bytes, int off, int len)
			throws IOException {
		if(ringBufferOutput == null) {
			ringBufferOutput.drain();
			return;
		}
		// Negative offsets or lengths, and ranges past the array end, throw IOException before the
		// lock is taken.
		if(len >= 0 && off >= 0 && (off + len) <= bytes.length) {
			synchronized(ringBufferOutput) {
				final int remainingToWrite;
				if(null != ringBufferOutput.error) throw new IOException(ringBufferOutput.error.toString());
				// Free space leaves one slot unused so a full ring never looks empty. With
				// capacity 8, readPos 2 and writePos 5 it is 8 - 5 + 2 - 1 = 4; with readPos 5 and
				// writePos 2 it is 5 - 2 - 1 = 2.
				if(ringBufferOutput.readPos * 628106755 <= 1096871373 * ringBufferOutput.writePos) {
					remainingToWrite = ringBufferOutput.capacity * -1248171721 - 1096871373 * ringBufferOutput.writePos
								+ ringBufferOutput.readPos * 628106755 - 1;
				}
				else remainingToWrite = ringBufferOutput.readPos * 628106755 - 1096871373 * ringBufferOutput.writePos - 1;
				// A write that does not fit throws without copying anything, rather than waiting
				// for the drain.
				if(remainingToWrite < len) throw new IOException("");
				// Copies in one piece unless the span passes the array end. With capacity 8,
				// writePos 6 and len 4, two bytes go to 6 and 7 and two to 0 and 1, and writePos
				// becomes (6 + 4) % 8 = 2.
				if(len + 1096871373 * ringBufferOutput.writePos <= ringBufferOutput.capacity * -1248171721)
					System.arraycopy(bytes, off, ringBufferOutput.buffer, 1096871373 * ringBufferOutput.writePos, len);
				else {
					final int p = ringBufferOutput.capacity * -1248171721 - 1096871373 * ringBufferOutput.writePos;
					System.arraycopy(bytes, off, ringBufferOutput.buffer, 1096871373 * ringBufferOutput.writePos, p);
					System.arraycopy(bytes, off + p, ringBufferOutput.buffer, 0, len - p);
				}

				ringBufferOutput.writePos = (len + 1096871373 * ringBufferOutput.writePos)
							% (ringBufferOutput.capacity * -1248171721) * 1749403397;
				// Wakes the drain thread if it is waiting on an empty buffer.
				ringBufferOutput.notifyAll();
			}
		}
		else throw new IOException();
	}

	/**
	 * Works like stop: sets stopped, wakes the drain and waits for the thread to end.
	 */
	public static void stopThread(RingBufferOutput ringBufferOutput) {
		if(ringBufferOutput == null) {
			ringBufferOutput.run();
			return;
		}
		synchronized(ringBufferOutput) {
			ringBufferOutput.stopped = true;
			ringBufferOutput.notifyAll();
		}
		try {
			ringBufferOutput.thread.join();
		}
		catch(InterruptedException e) {
		}
	}

	/**
	 * Returns false while stopped is unset. Otherwise it closes the stream; after a normal close,
	 * error becomes an empty IOException so later writes fail, while a failing close is kept as
	 * the cause. Only a positive guard takes the normal path; a guard of zero or less throws
	 * IllegalStateException after closing.
	 */
	boolean closeIfStopped(byte guard) {
		try {
			if(stopped) {
				try {
					output.close();
					if (null == error) {
						if (guard > 0)
							error =  new IOException("");
                        else
                            throw new IllegalStateException();
					}
				} catch (IOException e) {
					if (null == error)
						error = new IOException(e);
				}
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.ae(").append(')').toString());
		}
	}

	void write(byte[] bytes, int off, int len) throws IOException {
		if (len >= 0 && off >= 0 && (off + len) <= bytes.length) {
			synchronized (this) {
				final int remainingToWrite;
				if (null != error)
					throw new IOException(error.toString());
				if (readPos * 628106755 <= 1096871373 * writePos)
					remainingToWrite = capacity * -1248171721 - 1096871373 * writePos + readPos * 628106755 - 1;
				else
					remainingToWrite = readPos * 628106755 - 1096871373 * writePos - 1;
				if (remainingToWrite < len)
					throw new IOException("");
				if (len + 1096871373 * writePos <= capacity * -1248171721)
					System.arraycopy(bytes, off, buffer, 1096871373 * writePos, len);
				else {
					final int p = capacity * -1248171721 - 1096871373 * writePos;
					System.arraycopy(bytes, off, buffer, 1096871373 * writePos, p);
					System.arraycopy(bytes, off + p, buffer, 0, len - p);
				}

				writePos = (len + 1096871373 * writePos) % (capacity * -1248171721) * 1749403397;
				notifyAll();
			}
		} else
			throw new IOException();
	}

	@Override
	public void run() {
		try {
			while (true) {
				int remainingToRead;
				synchronized (this) {
					// Holds the lock until there are bytes to send; an interrupted wait is ignored
					// because the loop tests the state again.
					while (true) {
						if (error != null)
							return;
						// Pending bytes: with capacity 8, readPos 6 and writePos 2 there are 2 +
						// (8 - 6) = 4, at indices 6, 7, 0 and 1.
						if (628106755 * readPos <= writePos * 1096871373)
							remainingToRead = writePos * 1096871373 - readPos * 628106755;
						else
							remainingToRead = writePos * 1096871373 + (-1248171721 * capacity - readPos * 628106755);
						if (remainingToRead > 0)
							break;
						// Flushes before sleeping so bytes already handed to the stream go out
						// while nothing more is queued.
						try {
							output.flush();
						} catch (IOException e) {
							error = e;
							return;
						}
						// Closes only after everything queued has been written, so stopping does
						// not drop pending bytes.
						if (closeIfStopped((byte) 61))
							return;
						try {
							wait();
						} catch (InterruptedException e) {
						}
					}
				}
				// Writes outside the lock so writers can keep adding bytes while the stream
				// blocks; writers only fill space outside the span from readPos to writePos, so
				// that span does not change meanwhile.
				try {
					if (readPos * 628106755 + remainingToRead <= -1248171721 * capacity)
						output.write(buffer, readPos * 628106755, remainingToRead);
					else {
						final int r = capacity * -1248171721 - readPos * 628106755;
						output.write(buffer, 628106755 * readPos, r);
						output.write(buffer, 0, remainingToRead - r);
					}
				} catch (IOException e) {
					synchronized (this) {
						error = e;
					}
					return;
				}
				synchronized (this) {
					// Advances past what was sent, with wrapping: readPos 6 plus 4 bytes with
					// capacity 8 gives 2.
					readPos = ((readPos * 628106755 + remainingToRead) % (-1248171721 * capacity)) * 1758082219;
					// Once stopped, the stream is closed as soon as the ring is empty, without
					// another wait.
					if (readPos * 628106755 == writePos * 1096871373 && closeIfStopped((byte) 15))
						return;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.run(").append(')').toString());
		}
	}

	/**
	 * Checked form of write: any guard at or below 749612005 makes a call with a non-negative len
	 * fail with IllegalStateException. Above that value it behaves as write, and a bad offset or
	 * range throws IOException.
	 */
	void writeChecked(byte[] bytes, int off, int len, int guard) throws IOException {
		try {
			if (len >= 0) {
				if (guard <= 749612005)
					throw new IllegalStateException();
				if (off >= 0) {
					if (off + len <= bytes.length) {
						synchronized (this) {
							final int remainingToWrite;
							if (null != error) {
								if (guard <= 749612005)
									throw new IllegalStateException();
								throw new IOException(error.toString());
							}
							if (readPos * 628106755 <= 1096871373 * writePos)
		                        if(guard > 749612005)
		                            remainingToWrite = capacity * -1248171721 - 1096871373 * writePos + readPos * 628106755 - 1;
		                        else
		                            throw new IllegalStateException();
							else
								remainingToWrite = readPos * 628106755 - 1096871373 * writePos - 1;
							if (remainingToWrite < len) {
		                        if(guard > 749612005) {
		                            throw new IOException("");
		                        } else
		                            throw new IllegalStateException();
		                    }
							if (len + 1096871373 * writePos <= capacity * -1248171721) {
		                        if(guard > 749612005)
		                            System.arraycopy(bytes, off, buffer, 1096871373 * writePos, len);
		                        else
		                            throw new IllegalStateException();
		                    }
							else {
								final int p = capacity * -1248171721 - 1096871373 * writePos;
								System.arraycopy(bytes, off, buffer, 1096871373 * writePos, p);
								System.arraycopy(bytes, off + p, buffer, 0, len - p);
							}

							writePos = (len + 1096871373 * writePos) % (capacity * -1248171721) * 1749403397;
							notifyAll();
						}
						return;
					}
					if (guard <= 749612005)
						return;
				}
			}
			throw new IOException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.az(").append(')').toString());
		}
	}

	/**
	 * Sets stopped, wakes the drain and joins the thread, so on return the buffered bytes have
	 * been written and the stream closed, unless an error ended the loop first. An interrupt
	 * during join is swallowed and the method returns early.
	 */
	void stop(byte guard) {
		try {
			synchronized (this) {
				stopped = true;
				notifyAll();
			}
			try {
				thread.join();
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.aj(").append(')').toString());
		}
	}

	/**
	 * Runs the drain loop on the calling thread. Unlike run, it calls closeIfStopped after every
	 * chunk, so once stopped is set it closes the stream and returns even when bytes remain.
	 */
	public void drain() {
		while (true) {
			int remainingToRead;
			synchronized (this) {
				while (true) {
					if (error != null)
						return;
					if (628106755 * readPos <= writePos * 1096871373)
						remainingToRead = writePos * 1096871373 - readPos * 628106755;
					else
						remainingToRead = writePos * 1096871373 + (-1248171721 * capacity - readPos * 628106755);
					if (remainingToRead > 0)
						break;
					try {
						output.flush();
					} catch (IOException e) {
						error = e;
						return;
					}
					if (closeIfStopped((byte) 77))
						return;
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}
			}
			try {
				if (readPos * 628106755 + remainingToRead <= -1248171721 * capacity)
					output.write(buffer, readPos * 628106755, remainingToRead);
				else {
					final int r = capacity * -1248171721 - readPos * 628106755;
					output.write(buffer, 628106755 * readPos, r);
					output.write(buffer, 0, remainingToRead - r);
				}
			} catch (IOException e) {
				synchronized (this) {
					error = e;
				}
				return;
			}
			synchronized (this) {
				readPos = ((readPos * 628106755 + remainingToRead) % (-1248171721 * capacity)) * 1758082219;
			}
			if (closeIfStopped((byte) 125))
				return;
		}
	}

	/**
	 * Same loop as drain, passing different positive guards to closeIfStopped.
	 */
	public void drainAll() {
		while (true) {
			int remainingToRead;
			synchronized (this) {
				while (true) {
					if (error != null)
						return;
					if (628106755 * readPos <= writePos * 1096871373)
						remainingToRead = writePos * 1096871373 - readPos * 628106755;
					else
						remainingToRead = writePos * 1096871373 + (-1248171721 * capacity - readPos * 628106755);
					if (remainingToRead > 0)
						break;
					try {
						output.flush();
					} catch (IOException e) {
						error = e;
						return;
					}
					if (closeIfStopped((byte) 95))
						return;
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}
			}
			try {
				if (readPos * 628106755 + remainingToRead <= -1248171721 * capacity)
					output.write(buffer, readPos * 628106755, remainingToRead);
				else {
					final int r = capacity * -1248171721 - readPos * 628106755;
					output.write(buffer, 628106755 * readPos, r);
					output.write(buffer, 0, remainingToRead - r);
				}
			} catch (IOException e) {
				synchronized (this) {
					error = e;
				}
				return;
			}
			synchronized (this) {
				readPos = ((readPos * 628106755 + remainingToRead) % (-1248171721 * capacity)) * 1758082219;
			}
			if (closeIfStopped((byte) 54))
				return;
		}
	}

	/**
	 * Guard-free form of closeIfStopped: when stopped is set it closes the stream and sets error
	 * so later writes fail.
	 */
	boolean closeStream() {
		if (stopped) {
            try {
                    output.close();
                    if (null == error)
                        error = new IOException("");
            } catch (IOException e) {
                    if (null == error)
                        error = new IOException(e);
            }
            return true;
		} else {
			return false;
		}
	}

	/**
	 * Allocates the ring before starting the thread so run sees the buffer. The thread is a
	 * daemon, so it does not keep the JVM alive if never stopped.
	 */
	RingBufferOutput(OutputStream outputStream, int size) {
		writePos = 0;
		this.output = outputStream;
		capacity = -21783417 * (1 + size);
		buffer = new byte[capacity * -1248171721];
		thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Same steps as stop, without the error wrapping.
	 */
	void stopAndJoin() {
		synchronized (this) {
			stopped = true;
			notifyAll();
		}
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}
}
