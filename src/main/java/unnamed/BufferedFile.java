/*
 * Combines two separate roles in one class. The first is a fixed list of up to 128 int key/value
 * pairs. The second is a random-access file over a FileHandle, with a read cache and a write-back
 * buffer. Writes enter at position and grow the pending range in writeBuffer while they stay
 * contiguous with it; they reach the handle through a flush method or, when too large to buffer,
 * directly. Each flush or direct write also patches the overlapping part of buffer, so later reads
 * see the new bytes. Reads draw on pending bytes, then the cache, then the handle, and lay pending
 * bytes over the result. The logical position and length can run ahead of the handle's filePointer
 * and fileLength, and the handle is sought only when they disagree.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * A list of key/value pairs in two parallel arrays of 128 entries. size holds the
 * count times a multiplier. The arrays never grow, so adding a 129th pair throws
 * ArrayIndexOutOfBoundsException.
 *
 * Random-access file wrapper with a read cache ({@code buffer}) and a
 * write-back buffer ({@code writeBuffer}). All long and int fields are stored
 * multiplied by fixed constants and decoded on every use.
 */
public class BufferedFile {
   static final int MIN_SIZE = 0;
   /**
    * Encoded entry count. The code reads it as size * -1205454493 and changes it by 52236363 for
    * each add or remove. Zero is zero in both forms, so clear and reset can store 0 directly.
    */
   int size = 0;
   static final int CAPACITY = 128;
   /**
    * Allocated only by the no-argument constructor, while values is allocated at its declaration.
    * An instance built by the file constructor therefore has values but a null keys array.
    */
   int[] keys;
   int[] values = new int[128];
   public static final int FLAG_MASK = 2;
   public static final int DEFAULT_SLOTS = 67;

   /**
    * Returns the decoded entry count; guard is not used for the result.
    */
   public int getSize(byte guard) {
      try {
         return size * -1205454493;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.ah(" + ')');
      }
   }

   /**
    * Applies the same 128-entry test as isOverflow and isFull, to the decoded count.
    */
   public boolean isFullFlag(byte guard) {
      try {
         if (size * -1205454493 >= 128) {
            if (guard >= 8) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.ae(" + ')');
      }
   }

   /**
    * Reads keys[i] without checking i against size. An index between size and 127 returns whatever
    * an earlier add left there, because clear and removePair never wipe slots.
    */
   public int keyAt(int i, byte guard) {
      try {
         return keys[i];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aj(" + ')');
      }
   }

   /**
    * Scans the live keys in order. Only k is matched against stored entries; the stored values are
    * never compared.
    */
   public boolean containsPair(int k, int v) {
      try {
         for(int i = 0; i < -1205454493 * size; ++i) {
            if(v != -184496831) {
               throw new IllegalStateException();
            }

            if(k == keys[i]) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aa(" + ')');
      }
   }

   /**
    * Only resets the count. Old keys and values stay in the arrays until later adds overwrite
    * them.
    */
   public void clear() {
      this.size = 0;
   }

   /**
    * Pair-list constructor. The file-side fields, including file, buffer and writeBuffer, stay
    * null, so the file methods need an instance from the FileHandle constructor.
    */
   public BufferedFile() {
      this.keys = new int[128];
   }

   /**
    * Same unchecked read of keys[i] as keyAt and getKeyValue.
    */
   public int getKeyAt(int i) {
      return this.keys[i];
   }

   /**
    * Decoded count: the number of live entries, from slot 0 up to one before this value.
    */
   public int size() {
      return -1205454493 * this.size;
   }

   /**
    * Same full test against CAPACITY as isFull and isFullFlag.
    */
   public boolean isOverflow() {
      return -1205454493 * this.size >= CAPACITY;
   }

   /**
    * Linear search of the live keys. Duplicates are allowed, so true means at least one match.
    */
   public boolean containsKey(int k) {
      for(int i = 0; i < -1205454493 * this.size; ++i) {
         if(k == this.keys[i]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Writes both arrays at the slot the decoded count names, then steps the encoded count by the
    * same unit that removePair subtracts. Duplicate pairs are kept as separate entries.
    */
   public void addPair(int k, int v) {
      this.keys[-1205454493 * this.size] = k;
      this.values[-1205454493 * this.size] = v;
      this.size += 52236363;
   }

   /**
    * Removes only the first entry whose key and value both match. It does nothing when no entry
    * matches.
    */
   public void removePair(int k, int v) {
      for(int i = 0; i < -1205454493 * this.size; ++i) {
         if(k == this.keys[i] && v == this.values[i]) {
            // The count drops first, so the decoded size minus i is the number of entries after
            // slot i. For example, with three entries and a match at i = 0, the new size is 2 and
            // slots 1..2 shift down to 0..1.
            this.size -= 52236363;
            System.arraycopy(this.keys, i + 1, this.keys, i, -1205454493 * this.size - i);
            System.arraycopy(this.values, i + 1, this.values, i, -1205454493 * this.size - i);
            return;
         }
      }
   }

   public static void resetStatic(BufferedFile record, int guard) {
      if(record == null) {
         record.reset(guard);
      }

      try {
         record.size = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aq(" + ')');
      }
   }

   /**
    * Like keyAt, this does no check against the live count; guard is unused.
    */
   public int getValueAt(int i, int guard) {
      try {
         return this.values[i];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.ap(" + ')');
      }
   }

   /**
    * True once the decoded count reaches 128, the arrays' fixed length.
    */
   public boolean isFull() {
      return this.size * -1205454493 >= 128;
   }

   public int getKeyValue(int i) {
      return this.keys[i];
   }

   /**
    * For a non-null record, does the same append as addPair. Failures, such as a full array, come
    * back wrapped by ErrorWrapper.
    */
   public static void addStatic(BufferedFile record, int key, int value, int guard) {
      if(record == null) {
         record.addTriple(key, key, key);
         return;
      }

      try {
         record.keys[-1205454493 * record.size] = key;
         record.values[-1205454493 * record.size] = value;
         record.size += 52236363;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.az(" + ')');
      }
   }

   /**
    * Same linear key search as containsKey.
    */
   public boolean hasKey(int key) {
      for(int i = 0; i < -1205454493 * this.size; ++i) {
         if(key == this.keys[i]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Same as clear, with runtime failures wrapped by ErrorWrapper like the other guarded methods.
    */
   public void reset(int guard) {
      try {
         this.size = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aq(" + ')');
      }
   }

   /**
    * The value comes first and the key second, the reverse of addPair and addStatic; guard is
    * unused.
    */
   public void addTriple(int value, int key, int guard) {
      try {
         this.values[-1205454493 * this.size] = value;
         this.keys[-1205454493 * this.size] = key;
         this.size += 52236363;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.az(" + ')');
      }
   }

   /**
    * Unchecked read of values[i]; slots past the live count can hold stale values.
    */
   public int getValue(int i) {
      return this.values[i];
   }

	/**
	 * Underlying handle. Every seek, read, write, length query and close goes through it.
	 */
	FileHandle file;
	/**
	 * Encoded number of bytes pending in writeBuffer, counted from dirtyStart. It is a high-water
	 * mark, so rewriting earlier pending bytes does not grow it.
	 */
	int writeCount;
	/**
	 * Read cache holding bufferFill bytes copied from the file, starting at bufferOffset.
	 */
	byte[] buffer;
	/**
	 * Encoded file offset of buffer[0].
	 */
	long bufferOffset;
	/**
	 * Encoded offset the handle is actually at. It is compared with position or dirtyStart so that
	 * seeks are skipped when the handle is already there.
	 */
	long filePointer;
	/**
	 * Write-back buffer. Its length is the largest write that is collected here rather than sent
	 * straight to the handle.
	 */
	byte[] writeBuffer;
	/**
	 * Encoded file offset of writeBuffer[0]; a decoded value of -1 means no bytes are pending.
	 */
	long dirtyStart;
	/**
	 * Encoded highest offset known to exist in the file. It starts as the handle's length at open
	 * and rises whenever a write moves filePointer past it.
	 */
	long fileLength;
	/**
	 * Same figure as the per-read cap that fillReadBuffer and clearBuffer write out as a literal.
	 */
	static final int MAX_CHUNK = 200000000;
	/**
	 * Encoded logical offset for the next read or write. Changing it never touches the handle.
	 */
	long position;
	/**
	 * Encoded logical length, which counts pending bytes past the end of the file. It can
	 * therefore exceed fileLength until a flush.
	 */
	long length;
	/**
	 * Encoded count of valid bytes in buffer. It is reset to zero at the start of each refill.
	 */
	int bufferFill;
	static long bufferCounter;

	{
		// dirtyStart starts with the same encoded value the flush methods store after emptying
		// writeBuffer, so a new instance has nothing pending.
		bufferOffset = -8243131874547536089L;
		dirtyStart = -4689137037776425087L;
	}

	/**
	 * Sends the pending bytes to the handle and patches the read cache. flushToFile, commitWrite
	 * and flushAll repeat these steps, and with nothing pending the call does nothing.
	 */
	public void flushWriteBuffer() throws IOException {
		if (dirtyStart * -4026956610243580033L != -1L) {
			// Seeks only when the handle is not already at dirtyStart, so a flush straight after
			// earlier handle traffic ending there needs no seek.
			if (filePointer * -2363516634902994877L != -4026956610243580033L * dirtyStart) {
				file.seekTo(dirtyStart * -4026956610243580033L);
				filePointer = 4561432657995427349L * dirtyStart;
			}
			file.writeChecked(writeBuffer, 0, 1989393901 * writeCount, (byte) 106);
			filePointer += 201803891475996175L * writeCount;
			if (-2363516634902994877L * filePointer > fileLength * -7078953598193262033L) {
				fileLength = 2174672814158807597L * filePointer;
			}
			// Intersects the written range [dirtyStart, dirtyStart + writeCount) with the cached
			// range [bufferOffset, bufferOffset + bufferFill), so the cache does not keep the old
			// bytes. Example: a cache of 100..200 and pending bytes at 150..250 give start 150 and
			// end 200, copying 50 bytes from writeBuffer[0] to buffer[50].
			long start = -1L;
			long end = -1L;
			if (-4026956610243580033L * dirtyStart >= -4360770091125018775L * bufferOffset
					&& -4026956610243580033L * dirtyStart < (-4360770091125018775L * bufferOffset + 1774597307 * bufferFill)) {
				start = dirtyStart * -4026956610243580033L;
			} else if (-4360770091125018775L * bufferOffset >= dirtyStart * -4026956610243580033L
					&& -4360770091125018775L * bufferOffset < -4026956610243580033L * dirtyStart + 1989393901 * writeCount) {
				start = bufferOffset * -4360770091125018775L;
			}
			if (-4026956610243580033L * dirtyStart + writeCount * 1989393901 > -4360770091125018775L * bufferOffset
					&& (writeCount * 1989393901 + -4026956610243580033L * dirtyStart <= bufferOffset * -4360770091125018775L + bufferFill
							* 1774597307)) {
				end = 1989393901 * writeCount + dirtyStart * -4026956610243580033L;
			} else if (1774597307 * bufferFill + -4360770091125018775L * bufferOffset > -4026956610243580033L * dirtyStart
					&& (bufferFill * 1774597307 + bufferOffset * -4360770091125018775L <= dirtyStart * -4026956610243580033L + writeCount
							* 1989393901)) {
				end = 1774597307 * bufferFill + -4360770091125018775L * bufferOffset;
			}
			// start stays -1 when the ranges do not meet, and end > start rules out an empty
			// overlap; in both cases nothing is copied.
			if (start > -1L && end > start) {
				System.arraycopy(writeBuffer, (int) (start - dirtyStart * -4026956610243580033L), buffer, (int) (start - bufferOffset * -4360770091125018775L), (int) (end - start));
			}
			// Marks nothing as pending. The bytes in writeBuffer are not cleared; the next
			// buffered write simply overwrites them.
			dirtyStart = -4689137037776425087L;
			writeCount = 0;
		}
	}

	/**
	 * Flushes pending bytes before closing the handle, so bytes still in writeBuffer reach the
	 * file; dummy is unused.
	 */
	public void sync(int dummy) throws IOException {
		try {
			flushToFile(1452247166);
			file.closeChecked((byte) -107);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.aq(" + ')');
		}
	}

	/**
	 * Reads data.length bytes from the current position into data through readInto. It throws
	 * EOFException if the bytes run out first.
	 */
	public void writeAll(byte[] data) throws IOException {
		readInto(data, 0, data.length, -1529611224);
	}

	/**
	 * Same flush as flushWriteBuffer. The write methods and sync call it with 1452247166, while
	 * flush passes its own argument through.
	 */
	public void flushToFile(int dummy) throws IOException {
		try {
			if (dirtyStart * -4026956610243580033L != -1L) {
				if (dummy != 1452247166) {
					return;
				}
				if (filePointer * -2363516634902994877L != -4026956610243580033L * dirtyStart) {
					if (dummy != 1452247166) {
						throw new IllegalStateException();
					}
					file.seekTo(dirtyStart * -4026956610243580033L);
					filePointer = 4561432657995427349L * dirtyStart;
				}
				file.writeChecked(writeBuffer, 0, 1989393901 * writeCount, (byte) 27);
				filePointer += 201803891475996175L * writeCount;
				if (-2363516634902994877L * filePointer > fileLength * -7078953598193262033L) {
					fileLength = 2174672814158807597L * filePointer;
				}
				// Copy the flushed bytes that overlap the read cache into it.
				long start = -1L;
				long end = -1L;
				findStart: {
					if (-4026956610243580033L * dirtyStart >= -4360770091125018775L * bufferOffset) {
						if (dummy != 1452247166) {
							throw new IllegalStateException();
						}
						if (-4026956610243580033L * dirtyStart < -4360770091125018775L * bufferOffset + 1774597307 * bufferFill) {
							if (dummy != 1452247166) {
								throw new IllegalStateException();
							}
							start = dirtyStart * -4026956610243580033L;
							break findStart;
						}
					}
					if (-4360770091125018775L * bufferOffset >= dirtyStart * -4026956610243580033L) {
						if (dummy != 1452247166) {
							return;
						}
						if (-4360770091125018775L * bufferOffset < -4026956610243580033L * dirtyStart + 1989393901 * writeCount) {
							if (dummy != 1452247166) {
								throw new IllegalStateException();
							}
							start = bufferOffset * -4360770091125018775L;
						}
					}
				}
				findEnd: {
					if (-4026956610243580033L * dirtyStart + writeCount * 1989393901 > -4360770091125018775L * bufferOffset) {
						if (dummy != 1452247166) {
							throw new IllegalStateException();
						}
						if (writeCount * 1989393901 + -4026956610243580033L * dirtyStart <= bufferOffset * -4360770091125018775L + bufferFill * 1774597307) {
							if (dummy != 1452247166) {
								return;
							}
							end = 1989393901 * writeCount + dirtyStart * -4026956610243580033L;
							break findEnd;
						}
					}
					if (1774597307 * bufferFill + -4360770091125018775L * bufferOffset > -4026956610243580033L * dirtyStart) {
						if (dummy != 1452247166) {
							return;
						}
						if (bufferFill * 1774597307 + bufferOffset * -4360770091125018775L <= dirtyStart * -4026956610243580033L + writeCount * 1989393901) {
							if (dummy != 1452247166) {
								throw new IllegalStateException();
							}
							end = 1774597307 * bufferFill + -4360770091125018775L * bufferOffset;
						}
					}
				}
				if (start > -1L) {
					if (dummy != 1452247166) {
						throw new IllegalStateException();
					}
					if (end > start) {
						if (dummy != 1452247166) {
							throw new IllegalStateException();
						}
						System.arraycopy(writeBuffer, (int) (start - dirtyStart * -4026956610243580033L), buffer, (int) (start - bufferOffset * -4360770091125018775L), (int) (end - start));
					}
				}
				dirtyStart = -4689137037776425087L;
				writeCount = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.ad(" + ')');
		}
	}

	/**
	 * Like writeAll, fills data by reading at position through readInto; dummy is unused.
	 */
	public void writeBytes(byte[] data, short dummy) throws IOException {
		try {
			readInto(data, 0, data.length, 236692277);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.aj(" + ')');
		}
	}

	/**
	 * Logical length, including bytes written past the old end that may still be pending. getSize,
	 * getTotalLength and getLengthChecked return the same value.
	 */
	public long getLength() {
		return -2923237458248216043L * length;
	}

	/**
	 * Discards the cache and reloads it from position: bufferOffset becomes position, and reads
	 * continue until buffer is full or the handle reports end of file. filePointer advances with
	 * each read but position does not, because the caller copies the bytes out and moves position
	 * itself.
	 */
	void fillReadBuffer(byte dummy) throws IOException {
		try {
			bufferFill = 0;
			if (-2363516634902994877L * filePointer != position * 7397639931756713009L) {
				if (dummy >= 0) {
					throw new IllegalStateException();
				}
				// Seeks only when the handle is elsewhere. A refill right after handle traffic
				// that ended at position reads on without a seek.
				file.seekTo(7397639931756713009L * position);
				filePointer = position * -760855657045943173L;
			}
			bufferOffset = -8865498245695689335L * position;
			// Each handle read asks for at most 200000000 bytes, however large buffer is.
			while (bufferFill * 1774597307 < buffer.length) {
				int remaining = buffer.length - 1774597307 * bufferFill;
				if (remaining > 200000000) {
					if (dummy >= 0) {
						throw new IllegalStateException();
					}
					remaining = 200000000;
				}
				int read = file.readChecked(buffer, bufferFill * 1774597307, remaining, (byte) 94);
				// -1 marks end of file. The loop then stops with bufferFill below buffer.length,
				// and the caller copies only what arrived.
				if (-1 != read) {
					filePointer += -33379909388342165L * read;
					bufferFill += 715518067 * read;
				} else {
					if (dummy >= 0) {
						throw new IllegalStateException();
					}
					break;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.aa(" + ')');
		}
	}

	/**
	 * Rejects negative offsets with an IOException. Any other offset is stored, even one past the
	 * end; reads there throw EOFException unless pending bytes cover them, and writes there extend
	 * length.
	 */
	public void setPosition(long position) throws IOException {
		if (position < 0L) {
			throw new IOException("");
		}
		this.position = 5077012507024966865L * position;
	}

	public long getSize() {
		return -2923237458248216043L * length;
	}

	/**
	 * Wraps an open handle. bufferSize sets how much one cache refill reads, and writeBufferSize
	 * sets the largest write that is buffered rather than sent straight to the handle. Both length
	 * fields start at the handle's current length, and position starts at 0.
	 */
	public BufferedFile(FileHandle file, int bufferSize, int writeBufferSize) throws IOException {
		writeCount = 0;
		this.file = file;
		fileLength = FileHandle.lengthChecked(file, 1835034513) * 6722163959804126415L;
		length = fileLength * 7564901086764967987L;
		buffer = new byte[bufferSize];
		writeBuffer = new byte[writeBufferSize];
		position = 0L;
	}

	public long getTotalLength() {
		return -2923237458248216043L * length;
	}

	/**
	 * Same check and store as setPosition, with RuntimeExceptions wrapped by ErrorWrapper.
	 */
	public void seekTo(long position) throws IOException {
		try {
			if (position < 0L) {
				throw new IOException("");
			}
			this.position = 5077012507024966865L * position;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.ah(" + ')');
		}
	}

	/**
	 * Returns the File the handle reports; getBackingFile and getFileChecked do the same with
	 * different arguments to getPath.
	 */
	public final File getFile() {
		return file.getPath((byte) -13);
	}

	/**
	 * Writes length bytes of source at target.position and advances it. A write that continues or
	 * overlaps the pending range joins writeBuffer. A write elsewhere first flushes the pending
	 * range. A write larger than writeBuffer goes straight to the handle. writeSafe, writeRange,
	 * writeBlock, writeChunk and writeInternal follow the same steps.
	 */
	public static void writeToBuffer(BufferedFile target, byte[] source, int sourceOffset, int length) throws IOException {
		try {
			// Grows the logical length at once, even when the bytes stay pending.
			if (length + target.position * 7397639931756713009L > target.length * -2923237458248216043L) {
				target.length = (target.position * 7397639931756713009L + length) * 1357585601879633213L;
			}
			// A write that starts before dirtyStart, or beyond the end of the pending bytes,
			// cannot join them, so they are flushed first. Starting exactly at their end is
			// allowed and simply appends.
			if (((-1L != -4026956610243580033L * target.dirtyStart))
					&& (((target.position * 7397639931756713009L < -4026956610243580033L * target.dirtyStart))
							|| (target.position * 7397639931756713009L > target.writeCount * 1989393901 + target.dirtyStart * -4026956610243580033L))) {
				target.flushToFile(1452247166);
			}
			// If the write would run past the end of writeBuffer, its free tail is filled and
			// flushed. Example: a 10-byte writeBuffer with dirtyStart 100, writeCount 4, position
			// 104 and length 8 gives 112 > 110. Six bytes fill the buffer, writeCount becomes 10
			// and the flush sends them. The remaining 2 bytes start a new pending range at 110.
			if ((-1L != target.dirtyStart * -4026956610243580033L)
					&& (length + 7397639931756713009L * target.position > target.writeBuffer.length + target.dirtyStart * -4026956610243580033L)) {
				int toWrite = (int) (target.writeBuffer.length - (7397639931756713009L * target.position - target.dirtyStart * -4026956610243580033L));
				System.arraycopy(source, sourceOffset, target.writeBuffer, (int) (target.position * 7397639931756713009L - -4026956610243580033L * target.dirtyStart), toWrite);
				target.position += 5077012507024966865L * toWrite;
				sourceOffset += toWrite;
				length -= toWrite;
				// Marks the whole buffer as pending, so the flush sends the bytes buffered by
				// earlier calls along with the new ones.
				target.writeCount = -561502235 * target.writeBuffer.length;
				target.flushToFile(1452247166);
			}
			// Too large to buffer, so it is written directly at position. Any pending bytes this
			// write started inside were flushed by the step above, so the direct write cannot land
			// behind newer buffered data.
			if (length > target.writeBuffer.length) {
				if (target.filePointer * -2363516634902994877L != target.position * 7397639931756713009L) {
					target.file.seekTo(7397639931756713009L * target.position);
					target.filePointer = target.position * -760855657045943173L;
				}
				target.file.writeChecked(source, sourceOffset, length, (byte) 39);
				target.filePointer += length * -33379909388342165L;
				if (-2363516634902994877L * target.filePointer > -7078953598193262033L * target.fileLength) {
					target.fileLength = 2174672814158807597L * target.filePointer;
				}
				// Copies the part of the new bytes that falls inside the read cache, using the
				// same range intersection as the flush methods, so later reads do not return stale
				// bytes.
				long start = -1L;
				long end = -1L;
				if ((target.position * 7397639931756713009L >= target.bufferOffset * -4360770091125018775L) && (target.position * 7397639931756713009L < (1774597307 * target.bufferFill + target.bufferOffset * -4360770091125018775L))) {
							start = 7397639931756713009L * target.position;
				} else if ((target.bufferOffset * -4360770091125018775L >= target.position * 7397639931756713009L) && (target.bufferOffset * -4360770091125018775L < (7397639931756713009L * target.position + length))) {
							start = -4360770091125018775L * target.bufferOffset;
				}
				if ((length + target.position * 7397639931756713009L > (-4360770091125018775L * target.bufferOffset)) && (target.position * 7397639931756713009L + length <= (target.bufferFill * 1774597307 + -4360770091125018775L * target.bufferOffset))) {
					end = target.position * 7397639931756713009L + length;
				} else if ((target.bufferOffset * -4360770091125018775L + 1774597307 * target.bufferFill > target.position * 7397639931756713009L) && (1774597307 * target.bufferFill + target.bufferOffset * -4360770091125018775L <= (length + target.position * 7397639931756713009L))) {
							end = target.bufferFill * 1774597307 + target.bufferOffset * -4360770091125018775L;
				}
				if ((start > -1L) && (end > start)) {
					// start - position is how far into this write the overlap begins, so it is
					// added to sourceOffset to find the first byte to copy.
					System.arraycopy(source, (int) (start + sourceOffset - 7397639931756713009L * target.position), target.buffer, (int) (start - -4360770091125018775L * target.bufferOffset),
							(int) (end - start));
				}
				target.position += length * 5077012507024966865L;
			} else if (length > 0) {
				if ((-1L == target.dirtyStart * -4026956610243580033L)) {
					target.dirtyStart = 6790631224646112335L * target.position;
				}
				System.arraycopy(source, sourceOffset, target.writeBuffer, (int) (target.position * 7397639931756713009L - target.dirtyStart * -4026956610243580033L), length);
				target.position += length * 5077012507024966865L;
				// writeCount only grows to the new end. Example: with dirtyStart 100 and
				// writeCount 8, rewriting 3 bytes at 102 ends at 105, so writeCount stays 8.
				if (7397639931756713009L * target.position - target.dirtyStart * -4026956610243580033L > 1989393901 * target.writeCount) {
					target.writeCount = -561502235 * (int) (7397639931756713009L * target.position - -4026956610243580033L * target.dirtyStart);
				}
			}
		} catch (IOException exception) {
			// filePointer is overwritten with a fixed value before the exception propagates,
			// replacing the offset recorded before the failed call.
			target.filePointer = 33379909388342165L;
			throw exception;
		}
	}

	/**
	 * Follows the writeToBuffer steps, with RuntimeExceptions wrapped by ErrorWrapper; write()
	 * calls it with flag 0.
	 */
	public static void writeSafe(BufferedFile target, byte[] source, int sourceOffset, int length, int flag) throws IOException {
		if (target == null) {
			target.writeInternal(source, sourceOffset, sourceOffset, sourceOffset);
			return;
		}
		try {
			try {
				if (length + target.position * 7397639931756713009L > target.length * -2923237458248216043L) {
					if (flag >= 729130474) {
						return;
					}
					target.length = (target.position * 7397639931756713009L + length) * 1357585601879633213L;
				}
				if (-1L != -4026956610243580033L * target.dirtyStart) {
					if (flag >= 729130474) {
						throw new IllegalStateException();
					}
					if (target.position * 7397639931756713009L >= -4026956610243580033L * target.dirtyStart) {
						if (flag >= 729130474) {
							return;
						}
						if (target.position * 7397639931756713009L > target.writeCount * 1989393901 + target.dirtyStart * -4026956610243580033L) {
							target.flushToFile(1452247166);
						}
					} else {
						target.flushToFile(1452247166);
					}
				}
				if (-1L != target.dirtyStart * -4026956610243580033L) {
					if (flag >= 729130474) {
						throw new IllegalStateException();
					}
					if (length + 7397639931756713009L * target.position > target.writeBuffer.length
							+ target.dirtyStart * -4026956610243580033L) {
						if (flag >= 729130474) {
							return;
						}
						int toWrite = (int) (target.writeBuffer.length - (7397639931756713009L * target.position - target.dirtyStart * -4026956610243580033L));
						System.arraycopy(source, sourceOffset, target.writeBuffer, (int) (target.position * 7397639931756713009L - -4026956610243580033L * target.dirtyStart), toWrite);
						target.position += 5077012507024966865L * toWrite;
						sourceOffset += toWrite;
						length -= toWrite;
						target.writeCount = -561502235 * target.writeBuffer.length;
						target.flushToFile(1452247166);
					}
				}
				// From here the direct and buffered branches match writeToBuffer, and the method
				// returns once the direct write and cache patch are done.
				if (length > target.writeBuffer.length) {
					if (flag >= 729130474) {
						throw new IllegalStateException();
					}
					if (target.filePointer * -2363516634902994877L != target.position * 7397639931756713009L) {
						if (flag >= 729130474) {
							return;
						}
						target.file.seekTo(7397639931756713009L * target.position);
						target.filePointer = target.position * -760855657045943173L;
					}
					target.file.writeChecked(source, sourceOffset, length, (byte) 20);
					target.filePointer += length * -33379909388342165L;
					if (-2363516634902994877L * target.filePointer > -7078953598193262033L * target.fileLength) {
						if (flag >= 729130474) {
							throw new IllegalStateException();
						}
						target.fileLength = 2174672814158807597L * target.filePointer;
					}
					long start = -1L;
					long end = -1L;
					findStart: {
						if (target.position * 7397639931756713009L >= target.bufferOffset * -4360770091125018775L) {
							if (flag >= 729130474) {
								throw new IllegalStateException();
							}
							if (target.position * 7397639931756713009L < 1774597307 * target.bufferFill + target.bufferOffset * -4360770091125018775L) {
								if (flag >= 729130474) {
									throw new IllegalStateException();
								}
								start = 7397639931756713009L * target.position;
								break findStart;
							}
						}
						if (target.bufferOffset * -4360770091125018775L >= target.position * 7397639931756713009L) {
							if (flag >= 729130474) {
								return;
							}
							if (target.bufferOffset * -4360770091125018775L < 7397639931756713009L * target.position + length) {
								if (flag >= 729130474) {
									throw new IllegalStateException();
								}
								start = -4360770091125018775L * target.bufferOffset;
							}
						}
					}
					findEnd: {
						if (length + target.position * 7397639931756713009L > -4360770091125018775L * target.bufferOffset) {
							if (flag >= 729130474) {
								throw new IllegalStateException();
							}
							if (target.position * 7397639931756713009L + length
									<= target.bufferFill * 1774597307 + -4360770091125018775L * target.bufferOffset) {
								if (flag >= 729130474) {
									throw new IllegalStateException();
								}
								end = target.position * 7397639931756713009L + length;
								break findEnd;
							}
						}
						if (target.bufferOffset * -4360770091125018775L + 1774597307 * target.bufferFill > target.position * 7397639931756713009L) {
							if (flag >= 729130474) {
								throw new IllegalStateException();
							}
							if (1774597307 * target.bufferFill + target.bufferOffset * -4360770091125018775L
									<= length + target.position * 7397639931756713009L) {
								if (flag >= 729130474) {
									return;
								}
								end = target.bufferFill * 1774597307 + target.bufferOffset * -4360770091125018775L;
							}
						}
					}
					if (start > -1L) {
						if (flag >= 729130474) {
							return;
						}
						if (end > start) {
							if (flag >= 729130474) {
								throw new IllegalStateException();
							}
							System.arraycopy(source, (int) (start + sourceOffset - 7397639931756713009L * target.position), target.buffer, (int) (start - -4360770091125018775L * target.bufferOffset),
									(int) (end - start));
						}
					}
					target.position += length * 5077012507024966865L;
					return;
				}
				if (length <= 0) {
					return;
				}
				if (-1L == target.dirtyStart * -4026956610243580033L) {
					if (flag >= 729130474) {
						throw new IllegalStateException();
					}
					target.dirtyStart = 6790631224646112335L * target.position;
				}
				System.arraycopy(source, sourceOffset, target.writeBuffer, (int) (target.position * 7397639931756713009L - target.dirtyStart * -4026956610243580033L), length);
				target.position += length * 5077012507024966865L;
				if (7397639931756713009L * target.position - target.dirtyStart * -4026956610243580033L > 1989393901 * target.writeCount) {
					if (flag >= 729130474) {
						return;
					}
					target.writeCount = -561502235 * (int) (7397639931756713009L * target.position - -4026956610243580033L * target.dirtyStart);
				}
			} catch (IOException exception) {
				target.filePointer = 33379909388342165L;
				throw exception;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.ai(" + ')');
		}
	}

	public final File getBackingFile() {
		return file.getPath((byte) -11);
	}

	public long getLengthChecked(byte dummy) {
		try {
			return -2923237458248216043L * length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.ae(" + ')');
		}
	}

	/**
	 * Reads exactly data.length bytes at position, or throws EOFException.
	 */
	public void readFully(byte[] data) throws IOException {
		readInto(data, 0, data.length, 495727309);
	}

	/**
	 * Reads length bytes at position into data, starting at offset, and advances position. Sources
	 * are tried in order: the pending bytes alone, then the read cache, then either direct handle
	 * reads (for remainders larger than buffer) or one cache refill. Pending bytes are then laid
	 * over the result.
	 */
	public void read(byte[] data, int offset, int length) throws IOException {
		try {
			// Reports how far the request overruns data; for example, offset 8 and length 4 on a
			// 10-byte array gives 2.
			if (offset + length > data.length) {
				throw new ArrayIndexOutOfBoundsException(offset + length - data.length);
			}
			// Fast path: the whole request lies inside the pending bytes, which are newer than
			// anything in the file or the cache.
			if ((-1L != -4026956610243580033L * dirtyStart)
					&& ((position * 7397639931756713009L >= -4026956610243580033L * dirtyStart))
					&& (position * 7397639931756713009L + length <= 1989393901 * writeCount + dirtyStart * -4026956610243580033L)) {
				System.arraycopy(writeBuffer, (int) (7397639931756713009L * position - dirtyStart * -4026956610243580033L), data, offset, length);
				position += length * 5077012507024966865L;
				return;
			}
			// The original start, offset and length are kept because the overlay step below works
			// on the whole requested range.
			long start = 7397639931756713009L * position;
			int startOffset = offset;
			int startLength = length;
			if ((7397639931756713009L * position >= bufferOffset * -4360770091125018775L)
					&& 7397639931756713009L * position < bufferFill * 1774597307 + -4360770091125018775L * bufferOffset) {
				// Copies what the cache already holds from position onward, at most length bytes.
				int toCopy = (int) (bufferFill * 1774597307 - (7397639931756713009L * position - -4360770091125018775L * bufferOffset));
				if (toCopy > length) {
					toCopy = length;
				}
				System.arraycopy(buffer, (int) (position * 7397639931756713009L - -4360770091125018775L * bufferOffset), data, offset, toCopy);
				position += toCopy * 5077012507024966865L;
				offset += toCopy;
				length -= toCopy;
			}
			// A remainder larger than the cache bypasses it and is read straight into data. This
			// branch always seeks first and stops early at end of file.
			if (length > buffer.length) {
				file.seekTo(7397639931756713009L * position);
				filePointer = -760855657045943173L * position;
				int read;
				for (; length > 0; length -= read) {
					read = file.readChecked(data, offset, length, (byte) 89);
					if (read == -1) {
						break;
					}
					filePointer += read * -33379909388342165L;
					position += read * 5077012507024966865L;
					offset += read;
				}
			} else if (length > 0) {
				fillReadBuffer((byte) -115);
				int toCopy = length;
				if (toCopy > 1774597307 * bufferFill) {
					toCopy = bufferFill * 1774597307;
				}
				System.arraycopy(buffer, 0, data, offset, toCopy);
				offset += toCopy;
				length -= toCopy;
				position += 5077012507024966865L * toCopy;
			}
			// Handles pending bytes that lie past the file's end: the gap between where the file
			// ran out and dirtyStart is filled with zeros. Example: for a 100-byte file with
			// pending bytes at 120..130, a 30-byte read at 100 gets nothing from the file. It
			// writes 20 zeros, the overlay then copies 10 bytes, and the read completes without
			// EOFException.
			if (-1L != -4026956610243580033L * dirtyStart) {
				if (-4026956610243580033L * dirtyStart > 7397639931756713009L * position && length > 0) {
					int diff = (int) (dirtyStart * -4026956610243580033L - position * 7397639931756713009L) + offset;
					if (diff > offset + length) {
						diff = length + offset;
					}
					while (offset < diff) {
						data[offset++] = 0;
						--length;
						position += 5077012507024966865L;
					}
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				// Intersects the requested range [start, start + startLength) with the pending
				// range. The copied bytes replace whatever the file or cache supplied for those
				// offsets.
				if ((-4026956610243580033L * dirtyStart >= start) && dirtyStart * -4026956610243580033L < (start + startLength)) {
					overlapStart = dirtyStart * -4026956610243580033L;
				} else if (start >= dirtyStart * -4026956610243580033L && start < (writeCount * 1989393901 + dirtyStart * -4026956610243580033L)) {
					overlapStart = start;
				}
				if ((1989393901 * writeCount + dirtyStart * -4026956610243580033L > start) && ((dirtyStart * -4026956610243580033L + writeCount * 1989393901 <= (startLength + start)))) {
					overlapEnd = dirtyStart * -4026956610243580033L + writeCount * 1989393901;
				} else if (start + startLength > dirtyStart * -4026956610243580033L && ((startLength + start <= (dirtyStart * -4026956610243580033L + writeCount * 1989393901)))) {
					overlapEnd = startLength + start;
				}
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(writeBuffer, (int) (overlapStart - -4026956610243580033L * dirtyStart), data, startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
					// Bytes copied beyond position count as read, so length drops and position
					// jumps to overlapEnd.
					if (overlapEnd > 7397639931756713009L * position) {
						length = (int) (length - (overlapEnd - 7397639931756713009L * position));
						position = 5077012507024966865L * overlapEnd;
					}
				}
			}
		} catch (IOException exception) {
			filePointer = 33379909388342165L;
			throw exception;
		}
		// Any bytes still missing mean the data ran out before length bytes were found.
		if (length > 0) throw new EOFException();
	}

	public final File getFileChecked(byte dummy) {
		try {
			return file.getPath((byte) -86);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.az(" + ')');
		}
	}

	/**
	 * Follows the writeToBuffer steps on this instance, with IOExceptions rethrown unwrapped.
	 */
	public void writeRange(byte[] source, int sourceOffset, int length) throws IOException {
		try {
			if (length + position * 7397639931756713009L > this.length * -2923237458248216043L) {
				this.length = (position * 7397639931756713009L + length) * 1357585601879633213L;
			}
			if (((-1L != -4026956610243580033L * dirtyStart))
					&& (((position * 7397639931756713009L < -4026956610243580033L * dirtyStart))
							|| (position * 7397639931756713009L > writeCount * 1989393901 + dirtyStart * -4026956610243580033L))) {
				flushToFile(1452247166);
			}
			if ((-1L != dirtyStart * -4026956610243580033L)
					&& (length + 7397639931756713009L * position > writeBuffer.length + dirtyStart * -4026956610243580033L)) {
				int toWrite = (int) (writeBuffer.length - (7397639931756713009L * position - dirtyStart * -4026956610243580033L));
				System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - -4026956610243580033L * dirtyStart), toWrite);
				position += 5077012507024966865L * toWrite;
				sourceOffset += toWrite;
				length -= toWrite;
				writeCount = -561502235 * writeBuffer.length;
				flushToFile(1452247166);
			}
			if (length > writeBuffer.length) {
				if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
					file.seekTo(7397639931756713009L * position);
					filePointer = position * -760855657045943173L;
				}
				file.writeChecked(source, sourceOffset, length, (byte) 19);
				filePointer += length * -33379909388342165L;
				if (-2363516634902994877L * filePointer > -7078953598193262033L * fileLength) {
					fileLength = 2174672814158807597L * filePointer;
				}
				long start = -1L;
				long end = -1L;
				if ((position * 7397639931756713009L >= bufferOffset * -4360770091125018775L) && (position * 7397639931756713009L < 1774597307 * bufferFill + bufferOffset * -4360770091125018775L)) {
							start = 7397639931756713009L * position;
				} else if ((bufferOffset * -4360770091125018775L >= position * 7397639931756713009L) && (bufferOffset * -4360770091125018775L < (7397639931756713009L * position + length))) {
							start = -4360770091125018775L * bufferOffset;
				}
				if ((length + position * 7397639931756713009L > (-4360770091125018775L * bufferOffset)) && (position * 7397639931756713009L + length <= (bufferFill * 1774597307 + -4360770091125018775L * bufferOffset))) {
					end = position * 7397639931756713009L + length;
				} else if ((bufferOffset * -4360770091125018775L + 1774597307 * bufferFill > position * 7397639931756713009L) && (1774597307 * bufferFill + bufferOffset * -4360770091125018775L <= (length + position * 7397639931756713009L))) {
							end = bufferFill * 1774597307 + bufferOffset * -4360770091125018775L;
				}
				if ((start > -1L) && (end > start)) {
					System.arraycopy(source, (int) (start + sourceOffset - 7397639931756713009L * position), buffer, (int) (start - -4360770091125018775L * bufferOffset), (int) (end - start));
				}
				position += length * 5077012507024966865L;
			} else if (length > 0) {
				if ((-1L == dirtyStart * -4026956610243580033L)) {
					dirtyStart = 6790631224646112335L * position;
				}
				System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - dirtyStart * -4026956610243580033L), length);
				position += length * 5077012507024966865L;
				if (7397639931756713009L * position - dirtyStart * -4026956610243580033L > 1989393901 * writeCount) {
					writeCount = -561502235 * (int) (7397639931756713009L * position - -4026956610243580033L * dirtyStart);
				}
			}
		} catch (IOException exception) {
			filePointer = 33379909388342165L;
			throw exception;
		}
	}

	/**
	 * Follows the writeToBuffer steps on this instance; only the argument passed to writeChecked
	 * differs from writeRange.
	 */
	public void writeBlock(byte[] source, int sourceOffset, int length) throws IOException {
		try {
			if (length + position * 7397639931756713009L > this.length * -2923237458248216043L) {
				this.length = (position * 7397639931756713009L + length) * 1357585601879633213L;
			}
			if (((-1L != -4026956610243580033L * dirtyStart))
					&& (((position * 7397639931756713009L < -4026956610243580033L * dirtyStart))
							|| (position * 7397639931756713009L > writeCount * 1989393901 + dirtyStart * -4026956610243580033L))) {
				flushToFile(1452247166);
			}
			if ((-1L != dirtyStart * -4026956610243580033L)
					&& (length + 7397639931756713009L * position > writeBuffer.length + dirtyStart * -4026956610243580033L)) {
				int toWrite = (int) (writeBuffer.length - (7397639931756713009L * position - dirtyStart * -4026956610243580033L));
				System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - -4026956610243580033L * dirtyStart), toWrite);
				position += 5077012507024966865L * toWrite;
				sourceOffset += toWrite;
				length -= toWrite;
				writeCount = -561502235 * writeBuffer.length;
				flushToFile(1452247166);
			}
			if (length > writeBuffer.length) {
				if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
					file.seekTo(7397639931756713009L * position);
					filePointer = position * -760855657045943173L;
				}
				file.writeChecked(source, sourceOffset, length, (byte) 47);
				filePointer += length * -33379909388342165L;
				if (-2363516634902994877L * filePointer > -7078953598193262033L * fileLength) {
					fileLength = 2174672814158807597L * filePointer;
				}
				long start = -1L;
				long end = -1L;
				if ((position * 7397639931756713009L >= bufferOffset * -4360770091125018775L) && (position * 7397639931756713009L < 1774597307 * bufferFill + bufferOffset * -4360770091125018775L)) {
							start = 7397639931756713009L * position;
				} else if ((bufferOffset * -4360770091125018775L >= position * 7397639931756713009L) && (bufferOffset * -4360770091125018775L < (7397639931756713009L * position + length))) {
							start = -4360770091125018775L * bufferOffset;
				}
				if ((length + position * 7397639931756713009L > (-4360770091125018775L * bufferOffset)) && (position * 7397639931756713009L + length <= (bufferFill * 1774597307 + -4360770091125018775L * bufferOffset))) {
					end = position * 7397639931756713009L + length;
				} else if ((bufferOffset * -4360770091125018775L + 1774597307 * bufferFill > position * 7397639931756713009L) && (1774597307 * bufferFill + bufferOffset * -4360770091125018775L <= (length + position * 7397639931756713009L))) {
							end = bufferFill * 1774597307 + bufferOffset * -4360770091125018775L;
				}
				if ((start > -1L) && (end > start)) {
					System.arraycopy(source, (int) (start + sourceOffset - 7397639931756713009L * position), buffer, (int) (start - -4360770091125018775L * bufferOffset), (int) (end - start));
				}
				position += length * 5077012507024966865L;
			} else if (length > 0) {
				if ((-1L == dirtyStart * -4026956610243580033L)) {
					dirtyStart = 6790631224646112335L * position;
				}
				System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - dirtyStart * -4026956610243580033L), length);
				position += length * 5077012507024966865L;
				if (7397639931756713009L * position - dirtyStart * -4026956610243580033L > 1989393901 * writeCount) {
					writeCount = -561502235 * (int) (7397639931756713009L * position - -4026956610243580033L * dirtyStart);
				}
			}
		} catch (IOException exception) {
			filePointer = 33379909388342165L;
			throw exception;
		}
	}

	/**
	 * Follows the writeToBuffer steps on this instance, like writeRange and writeBlock.
	 */
	public void writeChunk(byte[] source, int sourceOffset, int length) throws IOException {
		try {
			if (length + position * 7397639931756713009L > this.length * -2923237458248216043L) {
				this.length = (position * 7397639931756713009L + length) * 1357585601879633213L;
			}
			if (((-1L != -4026956610243580033L * dirtyStart))
					&& (((position * 7397639931756713009L < -4026956610243580033L * dirtyStart))
							|| (position * 7397639931756713009L > writeCount * 1989393901 + dirtyStart * -4026956610243580033L))) {
				flushToFile(1452247166);
			}
			if ((-1L != dirtyStart * -4026956610243580033L)
					&& (length + 7397639931756713009L * position > writeBuffer.length + dirtyStart * -4026956610243580033L)) {
				int toWrite = (int) (writeBuffer.length - (7397639931756713009L * position - dirtyStart * -4026956610243580033L));
				System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - -4026956610243580033L * dirtyStart), toWrite);
				position += 5077012507024966865L * toWrite;
				sourceOffset += toWrite;
				length -= toWrite;
				writeCount = -561502235 * writeBuffer.length;
				flushToFile(1452247166);
			}
			if (length > writeBuffer.length) {
				if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
					file.seekTo(7397639931756713009L * position);
					filePointer = position * -760855657045943173L;
				}
				file.writeChecked(source, sourceOffset, length, (byte) 24);
				filePointer += length * -33379909388342165L;
				if (-2363516634902994877L * filePointer > -7078953598193262033L * fileLength) {
					fileLength = 2174672814158807597L * filePointer;
				}
				long start = -1L;
				long end = -1L;
				if ((position * 7397639931756713009L >= bufferOffset * -4360770091125018775L) && (position * 7397639931756713009L < 1774597307 * bufferFill + bufferOffset * -4360770091125018775L)) {
							start = 7397639931756713009L * position;
				} else if ((bufferOffset * -4360770091125018775L >= position * 7397639931756713009L) && (bufferOffset * -4360770091125018775L < (7397639931756713009L * position + length))) {
							start = -4360770091125018775L * bufferOffset;
				}
				if ((length + position * 7397639931756713009L > (-4360770091125018775L * bufferOffset)) && (position * 7397639931756713009L + length <= (bufferFill * 1774597307 + -4360770091125018775L * bufferOffset))) {
					end = position * 7397639931756713009L + length;
				} else if ((bufferOffset * -4360770091125018775L + 1774597307 * bufferFill > position * 7397639931756713009L) && (1774597307 * bufferFill + bufferOffset * -4360770091125018775L <= (length + position * 7397639931756713009L))) {
							end = bufferFill * 1774597307 + bufferOffset * -4360770091125018775L;
				}
				if ((start > -1L) && (end > start)) {
					System.arraycopy(source, (int) (start + sourceOffset - 7397639931756713009L * position), buffer, (int) (start - -4360770091125018775L * bufferOffset), (int) (end - start));
				}
				position += length * 5077012507024966865L;
			} else if (length > 0) {
				if ((-1L == dirtyStart * -4026956610243580033L)) {
					dirtyStart = 6790631224646112335L * position;
				}
				System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - dirtyStart * -4026956610243580033L), length);
				position += length * 5077012507024966865L;
				if (7397639931756713009L * position - dirtyStart * -4026956610243580033L > 1989393901 * writeCount) {
					writeCount = -561502235 * (int) (7397639931756713009L * position - -4026956610243580033L * dirtyStart);
				}
			}
		} catch (IOException ioexception) {
			filePointer = 33379909388342165L;
			throw ioexception;
		}
	}

	/**
	 * Follows the same read steps as read(byte[], int, int), with RuntimeExceptions wrapped by
	 * ErrorWrapper. readFully, writeAll and writeBytes all go through it.
	 */
	public void readInto(byte[] data, int offset, int length, int dummy) throws IOException {
		try {
			try {
				if (offset + length > data.length) {
					if (dummy == 434261640) {
						throw new IllegalStateException();
					}
					throw new ArrayIndexOutOfBoundsException(offset + length - data.length);
				}
				if ((-1L != -4026956610243580033L * dirtyStart)
						&& (position * 7397639931756713009L >= -4026956610243580033L * dirtyStart)) {
					if (dummy == 434261640) {
						throw new IllegalStateException();
					}
					if (position * 7397639931756713009L + length <= 1989393901 * writeCount + dirtyStart * -4026956610243580033L) {
						if (dummy == 434261640) {
							throw new IllegalStateException();
						}
						System.arraycopy(writeBuffer, (int) (7397639931756713009L * position - dirtyStart * -4026956610243580033L), data, offset, length);
						position += length * 5077012507024966865L;
						return;
					}
				}
				long start = 7397639931756713009L * position;
				int startOffset = offset;
				int startLength = length;
				if (7397639931756713009L * position >= bufferOffset * -4360770091125018775L) {
					if (dummy == 434261640) {
						throw new IllegalStateException();
					}
					if (7397639931756713009L * position < bufferFill * 1774597307 + -4360770091125018775L * bufferOffset) {
						if (dummy == 434261640) {
							return;
						}
						int toCopy = (int) (bufferFill * 1774597307 - (7397639931756713009L * position - -4360770091125018775L * bufferOffset));
						if (toCopy > length) {
							if (dummy == 434261640) {
								throw new IllegalStateException();
							}
							toCopy = length;
						}
						System.arraycopy(buffer, (int) (position * 7397639931756713009L - -4360770091125018775L * bufferOffset), data, offset, toCopy);
						position += toCopy * 5077012507024966865L;
						offset += toCopy;
						length -= toCopy;
					}
				}
				// As in read, a remainder larger than the cache is read straight from the handle
				// after an unconditional seek.
				if (length > buffer.length) {
					if (dummy == 434261640) {
						throw new IllegalStateException();
					}
					file.seekTo(7397639931756713009L * position);
					filePointer = position * -760855657045943173L;
					int read;
					for (; length > 0; length -= read) {
						if (dummy == 434261640) {
							throw new IllegalStateException();
						}
						read = file.readChecked(data, offset, length, (byte) 69);
						if (read == -1) {
							if (dummy == 434261640) {
								throw new IllegalStateException();
							}
							break;
						}
						filePointer += read * -33379909388342165L;
						position += read * 5077012507024966865L;
						offset += read;
					}
				} else if (length > 0) {
					if (dummy == 434261640) {
						throw new IllegalStateException();
					}
					fillReadBuffer((byte) -22);
					int toCopy = length;
					if (toCopy > 1774597307 * bufferFill) {
						if (dummy == 434261640) {
							throw new IllegalStateException();
						}
						toCopy = bufferFill * 1774597307;
					}
					System.arraycopy(buffer, 0, data, offset, toCopy);
					offset += toCopy;
					length -= toCopy;
					position += 5077012507024966865L * toCopy;
				}
				// As in read, zero-fills any gap before later pending bytes, then lays the pending
				// bytes over the requested range.
				if (-1L != -4026956610243580033L * dirtyStart) {
					if (dummy == 434261640) {
						throw new IllegalStateException();
					}
					if (-4026956610243580033L * dirtyStart > 7397639931756713009L * position) {
						if (dummy == 434261640) {
							throw new IllegalStateException();
						}
						if (length > 0) {
							if (dummy == 434261640) {
								throw new IllegalStateException();
							}
							int diff = (int) (dirtyStart * -4026956610243580033L - position * 7397639931756713009L) + offset;
							if (diff > offset + length) {
								diff = length + offset;
							}
							while (offset < diff) {
								if (dummy == 434261640) {
									throw new IllegalStateException();
								}
								data[offset++] = 0;
								--length;
								position += 5077012507024966865L;
							}
						}
					}
					// Overlay bytes still pending in the write buffer.
					long overlapStart = -1L;
					long overlapEnd = -1L;
					findStart: {
						if (-4026956610243580033L * dirtyStart >= start) {
							if (dummy == 434261640) {
								throw new IllegalStateException();
							}
							if (dirtyStart * -4026956610243580033L < start + startLength) {
								if (dummy == 434261640) {
									throw new IllegalStateException();
								}
								overlapStart = dirtyStart * -4026956610243580033L;
								break findStart;
							}
						}
						if (start >= dirtyStart * -4026956610243580033L) {
							if (dummy == 434261640) {
								throw new IllegalStateException();
							}
							if (start < writeCount * 1989393901 + dirtyStart * -4026956610243580033L) {
								if (dummy == 434261640) {
									return;
								}
								overlapStart = start;
							}
						}
					}
					findEnd: {
						if (1989393901 * writeCount + dirtyStart * -4026956610243580033L > start) {
							if (dummy == 434261640) {
								throw new IllegalStateException();
							}
							if (dirtyStart * -4026956610243580033L + writeCount * 1989393901 <= startLength + start) {
								if (dummy == 434261640) {
									throw new IllegalStateException();
								}
								overlapEnd = dirtyStart * -4026956610243580033L + writeCount * 1989393901;
								break findEnd;
							}
						}
						if (start + startLength > dirtyStart * -4026956610243580033L) {
							if (dummy == 434261640) {
								return;
							}
							if (startLength + start <= dirtyStart * -4026956610243580033L + writeCount * 1989393901) {
								overlapEnd = startLength + start;
							}
						}
					}
					if (overlapStart > -1L) {
						if (dummy == 434261640) {
							throw new IllegalStateException();
						}
						if (overlapEnd > overlapStart) {
							System.arraycopy(writeBuffer, (int) (overlapStart - -4026956610243580033L * dirtyStart), data, startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
							if (overlapEnd > 7397639931756713009L * position) {
								length = (int) (length - (overlapEnd - 7397639931756713009L * position));
								position = 5077012507024966865L * overlapEnd;
							}
						}
					}
				}
			} catch (IOException exception) {
				filePointer = 33379909388342165L;
				throw exception;
			}
			if (length > 0) {
				if (dummy == 434261640) {
					throw new IllegalStateException();
				}
				throw new EOFException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zp.ap(" + ')');
		}
	}

	/**
	 * Same refill as fillReadBuffer: it discards the cache and reloads it from position until
	 * buffer is full or the file ends.
	 */
	void clearBuffer() throws IOException {
		bufferFill = 0;
		if (-2363516634902994877L * filePointer != position * 7397639931756713009L) {
			file.seekTo(7397639931756713009L * position);
			filePointer = position * -760855657045943173L;
		}
		bufferOffset = -8865498245695689335L * position;
		while (bufferFill * 1774597307 < buffer.length) {
			int remaining = buffer.length - 1774597307 * bufferFill;
			if (remaining > 200000000) {
				remaining = 200000000;
			}
			int read = file.readChecked(buffer, bufferFill * 1774597307, remaining, (byte) 110);
			if (-1 == read) {
				break;
			}
			filePointer += -33379909388342165L * read;
			bufferFill += 715518067 * read;
		}
	}

	/**
	 * Same flush as flushWriteBuffer: it writes the pending bytes, patches the cache overlap and
	 * marks nothing pending.
	 */
	public void commitWrite() throws IOException {
		if (dirtyStart * -4026956610243580033L != -1L) {
			if (filePointer * -2363516634902994877L != -4026956610243580033L * dirtyStart) {
				file.seekTo(dirtyStart * -4026956610243580033L);
				filePointer = 4561432657995427349L * dirtyStart;
			}
			file.writeChecked(writeBuffer, 0, 1989393901 * writeCount, (byte) 51);
			filePointer += 201803891475996175L * writeCount;
			if (-2363516634902994877L * filePointer > fileLength * -7078953598193262033L) {
				fileLength = 2174672814158807597L * filePointer;
			}
			long start = -1L;
			long end = -1L;
			if (-4026956610243580033L * dirtyStart >= -4360770091125018775L * bufferOffset
					&& -4026956610243580033L * dirtyStart < (-4360770091125018775L * bufferOffset + 1774597307 * bufferFill)) {
				start = dirtyStart * -4026956610243580033L;
			} else if (-4360770091125018775L * bufferOffset >= dirtyStart * -4026956610243580033L
					&& -4360770091125018775L * bufferOffset < -4026956610243580033L * dirtyStart + 1989393901 * writeCount) {
				start = bufferOffset * -4360770091125018775L;
			}
			if (-4026956610243580033L * dirtyStart + writeCount * 1989393901 > -4360770091125018775L * bufferOffset
					&& (writeCount * 1989393901 + -4026956610243580033L * dirtyStart <= bufferOffset * -4360770091125018775L + bufferFill
							* 1774597307)) {
				end = 1989393901 * writeCount + dirtyStart * -4026956610243580033L;
			} else if (1774597307 * bufferFill + -4360770091125018775L * bufferOffset > -4026956610243580033L * dirtyStart
					&& (bufferFill * 1774597307 + bufferOffset * -4360770091125018775L <= dirtyStart * -4026956610243580033L + writeCount
							* 1989393901)) {
				end = 1774597307 * bufferFill + -4360770091125018775L * bufferOffset;
			}
			if (start > -1L && end > start) {
				System.arraycopy(writeBuffer, (int) (start - dirtyStart * -4026956610243580033L), buffer, (int) (start - bufferOffset * -4360770091125018775L), (int) (end - start));
			}
			dirtyStart = -4689137037776425087L;
			writeCount = 0;
		}
	}

	/**
	 * Same flush as flushWriteBuffer and commitWrite.
	 */
	public void flushAll() throws IOException {
		if (dirtyStart * -4026956610243580033L != -1L) {
			if (filePointer * -2363516634902994877L != -4026956610243580033L * dirtyStart) {
				file.seekTo(dirtyStart * -4026956610243580033L);
				filePointer = 4561432657995427349L * dirtyStart;
			}
			file.writeChecked(writeBuffer, 0, 1989393901 * writeCount, (byte) 123);
			filePointer += 201803891475996175L * writeCount;
			if (-2363516634902994877L * filePointer > fileLength * -7078953598193262033L) {
				fileLength = 2174672814158807597L * filePointer;
			}
			long start = -1L;
			long end = -1L;
			if (-4026956610243580033L * dirtyStart >= -4360770091125018775L * bufferOffset
					&& (-4026956610243580033L * dirtyStart < -4360770091125018775L * bufferOffset + 1774597307 * bufferFill)) {
				start = dirtyStart * -4026956610243580033L;
			} else if (-4360770091125018775L * bufferOffset >= dirtyStart * -4026956610243580033L
					&& -4360770091125018775L * bufferOffset < -4026956610243580033L * dirtyStart + 1989393901 * writeCount) {
				start = bufferOffset * -4360770091125018775L;
			}
			if (-4026956610243580033L * dirtyStart + writeCount * 1989393901 > -4360770091125018775L * bufferOffset
					&& (writeCount * 1989393901 + -4026956610243580033L * dirtyStart <= bufferOffset * -4360770091125018775L + bufferFill
							* 1774597307)) {
				end = 1989393901 * writeCount + dirtyStart * -4026956610243580033L;
			} else if (1774597307 * bufferFill + -4360770091125018775L * bufferOffset > -4026956610243580033L * dirtyStart
					&& (bufferFill * 1774597307 + bufferOffset * -4360770091125018775L <= dirtyStart * -4026956610243580033L + writeCount
							* 1989393901)) {
				end = 1774597307 * bufferFill + -4360770091125018775L * bufferOffset;
			}
			if (start > -1L && end > start) {
				System.arraycopy(writeBuffer, (int) (start - dirtyStart * -4026956610243580033L), buffer, (int) (start - bufferOffset * -4360770091125018775L), (int) (end - start));
			}
			dirtyStart = -4689137037776425087L;
			writeCount = 0;
		}
	}

	/**
	 * Follows the writeSafe steps on this instance without declaring IOException. It seeks with
	 * seekPosition instead of seekTo, and any IOException escapes unchecked through rethrow.
	 */
	public void writeInternal(byte[] source, int sourceOffset, int length, int flag) {
		try {
			try {
				try {
					if (length + position * 7397639931756713009L > this.length * -2923237458248216043L) {
						if (flag >= 729130474) {
							return;
						}
						this.length = (position * 7397639931756713009L + length) * 1357585601879633213L;
					}
					if (-1L != -4026956610243580033L * dirtyStart) {
						if (flag >= 729130474) {
							throw new IllegalStateException();
						}
						if (position * 7397639931756713009L >= -4026956610243580033L * dirtyStart) {
							if (flag >= 729130474) {
								return;
							}
							if (position * 7397639931756713009L > writeCount * 1989393901 + dirtyStart * -4026956610243580033L) {
								flushToFile(1452247166);
							}
						} else {
							flushToFile(1452247166);
						}
					}
					if (-1L != dirtyStart * -4026956610243580033L) {
						if (flag >= 729130474) {
							throw new IllegalStateException();
						}
						if (length + 7397639931756713009L * position > writeBuffer.length + dirtyStart * -4026956610243580033L) {
							if (flag >= 729130474) {
								return;
							}
							int toWrite = (int) (writeBuffer.length - (7397639931756713009L * position - dirtyStart * -4026956610243580033L));
							System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - -4026956610243580033L * dirtyStart), toWrite);
							position += 5077012507024966865L * toWrite;
							sourceOffset += toWrite;
							length -= toWrite;
							writeCount = -561502235 * writeBuffer.length;
							flushToFile(1452247166);
						}
					}
					if (length > writeBuffer.length) {
						if (flag >= 729130474) {
							throw new IllegalStateException();
						}
						if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
							if (flag >= 729130474) {
								return;
							}
							file.seekPosition(7397639931756713009L * position);
							filePointer = position * -760855657045943173L;
						}
						file.writeChecked(source, sourceOffset, length, (byte) 20);
						filePointer += length * -33379909388342165L;
						if (-2363516634902994877L * filePointer > -7078953598193262033L * fileLength) {
							if (flag >= 729130474) {
								throw new IllegalStateException();
							}
							fileLength = 2174672814158807597L * filePointer;
						}
						long start = -1L;
						long end = -1L;
						findStart: {
							if (position * 7397639931756713009L >= bufferOffset * -4360770091125018775L) {
								if (flag >= 729130474) {
									throw new IllegalStateException();
								}
								if (position * 7397639931756713009L < 1774597307 * bufferFill + bufferOffset * -4360770091125018775L) {
									if (flag >= 729130474) {
										throw new IllegalStateException();
									}
									start = 7397639931756713009L * position;
									break findStart;
								}
							}
							if (bufferOffset * -4360770091125018775L >= position * 7397639931756713009L) {
								if (flag >= 729130474) {
									return;
								}
								if (bufferOffset * -4360770091125018775L < 7397639931756713009L * position + length) {
									if (flag >= 729130474) {
										throw new IllegalStateException();
									}
									start = -4360770091125018775L * bufferOffset;
								}
							}
						}
						findEnd: {
							if (length + position * 7397639931756713009L > -4360770091125018775L * bufferOffset) {
								if (flag >= 729130474) {
									throw new IllegalStateException();
								}
								if (position * 7397639931756713009L + length <= bufferFill * 1774597307 + -4360770091125018775L * bufferOffset) {
									if (flag >= 729130474) {
										throw new IllegalStateException();
									}
									end = position * 7397639931756713009L + length;
									break findEnd;
								}
							}
							if (bufferOffset * -4360770091125018775L + 1774597307 * bufferFill > position * 7397639931756713009L) {
								if (flag >= 729130474) {
									throw new IllegalStateException();
								}
								if (1774597307 * bufferFill + bufferOffset * -4360770091125018775L <= length + position * 7397639931756713009L) {
									if (flag >= 729130474) {
										return;
									}
									end = bufferFill * 1774597307 + bufferOffset * -4360770091125018775L;
								}
							}
						}
						if (start > -1L) {
							if (flag >= 729130474) {
								return;
							}
							if (end > start) {
								if (flag >= 729130474) {
									throw new IllegalStateException();
								}
								System.arraycopy(source, (int) (start + sourceOffset - 7397639931756713009L * position), buffer, (int) (start - -4360770091125018775L * bufferOffset), (int) (end - start));
							}
						}
						position += length * 5077012507024966865L;
						return;
					}
					if (length <= 0) {
						return;
					}
					if (-1L == dirtyStart * -4026956610243580033L) {
						if (flag >= 729130474) {
							throw new IllegalStateException();
						}
						dirtyStart = 6790631224646112335L * position;
					}
					System.arraycopy(source, sourceOffset, writeBuffer, (int) (position * 7397639931756713009L - dirtyStart * -4026956610243580033L), length);
					position += length * 5077012507024966865L;
					if (7397639931756713009L * position - dirtyStart * -4026956610243580033L > 1989393901 * writeCount) {
						if (flag >= 729130474) {
							return;
						}
						writeCount = -561502235 * (int) (7397639931756713009L * position - -4026956610243580033L * dirtyStart);
					}
				} catch (IOException ioexception) {
					filePointer = 33379909388342165L;
					throw ioexception;
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrapException(runtimeexception, "zp.ai(" + ')');
			}
		} catch (Throwable undeclared) {
			// rethrow throws the caught Throwable itself, so callers still receive the original
			// IOException type, only undeclared.
			throw rethrow(undeclared);
		}
	}

	// Rethrows a checked exception from a method that does not declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable passes through without a throws
		// clause. The RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}

	/** Moves the position to offset (as seekTo). */
	public void seek(long offset) throws IOException {
		seekTo(offset);
	}

	/**
	 * Returns the logical length; dummy is passed along but does not change the result.
	 */
	public long length(byte dummy) {
		return getLengthChecked(dummy);
	}

	/**
	 * Ignores dummy and reads through readInto with a fixed argument.
	 */
	public void read(byte[] data, int offset, int length, int dummy) throws IOException {
		readInto(data, offset, length, 495727309);
	}

	/** Writes the pending bytes to the file. */
	public void flush(int dummy) throws IOException {
		// Passes dummy through unchanged. With bytes pending, flushToFile writes them only when
		// dummy is 1452247166.
		flushToFile(dummy);
	}

	public final File getFile(byte dummy) {
		return getFileChecked(dummy);
	}

	/** Writes length bytes of source at the target's position (as writeSafe). */
	public static void write(BufferedFile target, byte[] source, int sourceOffset, int length, int dummy) throws IOException {
		// dummy is ignored; writeSafe always receives flag 0.
		writeSafe(target, source, sourceOffset, length, 0);
	}

	/** Writes the pending bytes and closes the file (as sync). */
	public void close(int dummy) throws IOException {
		sync(dummy);
	}
}
