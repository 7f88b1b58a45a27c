/*
 * Wraps a RandomAccessFile with a length cap and a tracked position, both stored multiplied by
 * fixed constants and multiplied by other constants before comparison. Reads add the bytes
 * actually read to the position, and seeks overwrite it. Writes first check that the decoded
 * position plus count stays within the cap; a write that would pass it writes one byte at the cap
 * offset and throws EOFException instead. Many methods repeat the same read, write, seek, length
 * and close steps. Closing nulls the file, so later closes do nothing while later reads or writes
 * throw NullPointerException.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

final public class FileHandle {
	public void seekSafely(long offset) {
		try {
			seekTo(offset);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	RandomAccessFile file;

	public void writeBytes(byte[] buffer, int offset, int count) {
		try {
			writeChecked(buffer, offset, count, (byte) 74);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * The generic cast is erased and not checked at runtime, so a checked IOException escapes from
	 * methods that do not declare it. The return type only lets callers write throw
	 * sneakyThrow(e).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	// maxLength and position are kept in an encoded form (multiplied by fixed constants)
	final long maxLength;
	long position;

	public final void writeChecked(byte[] buffer, int offset, int count, byte guard) throws IOException {
		try {
			// The left side is the decoded position plus count, and the right side is the decoded
			// cap. Example: with cap 100 and position 95, a count of 10 gives 105 > 100, so one
			// byte is written at offset 100 and EOFException is thrown; a count of 5 gives 100,
			// which is allowed.
			if (position * 987662114254267679L + (long) count > -3509803628537592009L * maxLength) {
				// In the over-cap branch, a guard of 1 or less throws IllegalStateException before
				// anything is written; writeBytes passes 74.
				if (guard <= 1) throw new IllegalStateException();
				file.seek(maxLength * -3509803628537592009L);
				file.write(1);
				throw new EOFException();
			} else {
				file.write(buffer, offset, count);
				position += (long) count * -3801066338364647713L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.ae(" + ')');
		}
	}

	public final int readChecked(byte[] buffer, int offset, int count, byte guard) throws IOException {
		try {
			// A return of -1 at end of file, or of 0, leaves position unchanged, since only
			// positive counts are added.
			int read = this.file.read(buffer, offset, count);
			if (read > 0) {
				this.position += (long) read * -3801066338364647713L;
			}
	
			return read;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.aa(" + ')');
		}
	}

	public static int getSlot(PooledRect rect) {
		return rect.x * -1214192755;
	}

	public long length() {
		try {
			return lengthChecked(this, 1707644051);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public static long lengthChecked(FileHandle handle, int guard) throws IOException {
		if (handle == null) {
			handle.getLengthOrFail(guard);
		}

		try {
			return handle.file.length();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.ap(" + ')');
		}
	}

	final File path;

	final File getPath(byte guard) {
		try {
			return this.path;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.aq(" + ')');
		}
	}

	public final void closeChecked(byte guard) throws IOException {
		try {
			this.close(false, -1190329742);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.az(" + ')');
		}
	}

	public final void close(boolean sync, int guard) throws IOException {
		try {
			if (this.file != null) {
				// An open file with any other guard throws IllegalStateException. The close
				// aliases here pass this value, while closeAfterWrite forwards its caller's guard.
				if (guard != -1190329742) throw new IllegalStateException();
				if (sync) {
					if (guard != -1190329742) return;

					try {
						// Forces written data to disk before closing; a SyncFailedException is
						// ignored so the file still gets closed.
						this.file.getFD().sync();
					} catch (SyncFailedException e) {
					}
				}

				this.file.close();
				// Clearing the field makes later close calls no-ops and lets finalize skip a file
				// that is already closed.
				this.file = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.aj(" + ')');
		}
	}

	final void seekTo(long offset) throws IOException {
		try {
			this.file.seek(offset);
			// Position is reset here whenever the pointer is moved through this method, so later
			// cap checks start from the new offset.
			this.position = offset * -3801066338364647713L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.ah(" + ')');
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (this.file != null) {
				this.closeChecked((byte) -78);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.finalize(" + ')');
		}
	}

	public void closeWithSync(boolean sync) {
		try {
			close(sync, -1190329742);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	final File getFile() {
		return path;
	}

	protected void releaseFile() throws Throwable {
		if (this.file != null) {
			this.closeChecked((byte) -118);
		}
	}

	/**
	 * Same steps as readChecked without ErrorWrapper wrapping; readInto, readStatic and
	 * readAvailable repeat them.
	 */
	public final int readBytes(byte[] buffer, int offset, int count) throws IOException {
		int read = this.file.read(buffer, offset, count);
		if (read > 0) {
			this.position += (long) read * -3801066338364647713L;
		}

		return read;
	}

	public final void closeStream() throws IOException {
		this.close(false, -1190329742);
	}

	final File getSourceFile() {
		return path;
	}

	protected void releaseHandle() throws Throwable {
		if (this.file != null) {
			this.closeChecked((byte) -52);
		}
	}

	public void readFully(byte[] buffer, int offset, int count) {
		try {
			// Loops because read may return fewer bytes than asked. Reaching end of file before
			// count bytes arrive throws EOFException, which escapes undeclared through
			// sneakyThrow.
			while (count > 0) {
				int read = this.file.read(buffer, offset, count);
				if (read == -1) {
					throw new EOFException();
				}
	
				// Decodes the position, adds the bytes read and encodes the result again.
				this.position = (this.position * 987662114254267679L + (long) read) * -3801066338364647713L;
				offset += read;
				count -= read;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public final void writeAll(byte[] buffer, int offset, int count) throws IOException {
		// Same cap check as writeChecked, without the guard test or ErrorWrapper wrapping;
		// writeData and writeUnchecked repeat it.
		if (this.position * 987662114254267679L + (long) count > -3509803628537592009L * this.maxLength) {
			this.file.seek(-3509803628537592009L * this.maxLength);
			this.file.write(1);
			throw new EOFException();
		} else {
			this.file.write(buffer, offset, count);
			this.position += (long) count * -3801066338364647713L;
		}
	}

	public final void closeHandle() throws IOException {
		this.close(false, -1190329742);
	}

	public final void closeFile() throws IOException {
		this.close(false, -1190329742);
	}

	public final void dispose() throws IOException {
		this.close(false, -1190329742);
	}

	final File getDataFile() {
		return path;
	}

	public static long fileLength(FileHandle handle) throws IOException {
		return handle.file.length();
	}

	final File getTargetFile() {
		return path;
	}

	public static int readInto(FileHandle handle, byte[] buffer, int offset, int count) throws IOException {
		int read = handle.file.read(buffer, offset, count);
		if (read > 0) {
			handle.position += (long) read * -3801066338364647713L;
		}

		return read;
	}

	public final void writeData(byte[] buffer, int offset, int count) throws IOException {
		if (this.position * 987662114254267679L + (long) count > -3509803628537592009L * this.maxLength) {
			this.file.seek(-3509803628537592009L * this.maxLength);
			this.file.write(1);
			throw new EOFException();
		} else {
			this.file.write(buffer, offset, count);
			this.position += (long) count * -3801066338364647713L;
		}
	}

	public FileHandle(File path, String mode, long maxLength) throws IOException {
		// A maxLength of -1 means no cap; the cap then becomes Long.MAX_VALUE.
		if (-1L == maxLength) {
			maxLength = Long.MAX_VALUE;
		}

		// An existing file longer than the cap is deleted, so a writing mode reopens it empty.
		if (path.length() > maxLength) {
			path.delete();
		}

		this.file = new RandomAccessFile(path, mode);
		this.path = path;
		this.maxLength = maxLength * 2339275805772914311L;
		this.position = 0L;
		// In any mode other than "r", a non-empty file has its first byte read and written back
		// unchanged at offset 0. The final seek returns the pointer to 0 to match position.
		int first = this.file.read();
		if (first != -1 && !mode.equals("r")) {
			this.file.seek(0L);
			this.file.write(first);
		}

		this.file.seek(0L);
	}

	public static void closeQuietly(FileHandle handle) throws Throwable {
		if (handle.file != null) {
			handle.closeChecked((byte) -2);
		}
	}

	public static long lengthStatic(FileHandle handle) throws IOException {
		return handle.file.length();
	}

	public final long getFileLength() throws IOException {
		return this.file.length();
	}

	public static int readStatic(FileHandle handle, byte[] buffer, int offset, int count) throws IOException {
		int read = handle.file.read(buffer, offset, count);
		if (read > 0) {
			handle.position += (long) read * -3801066338364647713L;
		}

		return read;
	}

	/**
	 * Same steps as close but with no guard check and no ErrorWrapper wrapping; closeAndSync and
	 * syncAndClose repeat them.
	 */
	public static void closeStatic(FileHandle handle, boolean sync) throws IOException {
		if (handle.file != null) {
			if (sync) {
				try {
					handle.file.getFD().sync();
				} catch (SyncFailedException e) {
				}
			}

			handle.file.close();
			handle.file = null;
		}
	}

	public final void writeUnchecked(byte[] buffer, int offset, int count) throws IOException {
		if (this.position * 987662114254267679L + (long) count > -3509803628537592009L * this.maxLength) {
			this.file.seek(-3509803628537592009L * this.maxLength);
			this.file.write(1);
			throw new EOFException();
		} else {
			this.file.write(buffer, offset, count);
			this.position += (long) count * -3801066338364647713L;
		}
	}

	public final void closeAndSync(boolean sync) throws IOException {
		if (this.file != null) {
			if (sync) {
				try {
					this.file.getFD().sync();
				} catch (SyncFailedException e) {
				}
			}

			this.file.close();
			this.file = null;
		}
	}

	final void seekOffset(long offset) throws IOException {
		this.file.seek(offset);
		this.position = offset * -3801066338364647713L;
	}

	public final int readAvailable(byte[] buffer, int offset, int count) throws IOException {
		int read = this.file.read(buffer, offset, count);
		if (read > 0) {
			this.position += (long) read * -3801066338364647713L;
		}

		return read;
	}

	/**
	 * Builds a new six-element array on each call, so a caller may change it without affecting
	 * other callers.
	 */
	public static GameVariant[] getOptions(int guard) {
		try {
			return new GameVariant[] { GameVariant.FIRST, GameVariant.SECOND, GameVariant.THIRD, GameVariant.FOURTH, GameVariant.FIFTH, GameVariant.SIXTH };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "zl.aq(" + ')');
		}
	}

	final void seekPosition(long offset) throws IOException {
		this.file.seek(offset);
		this.position = offset * -3801066338364647713L;
	}

	public final void syncAndClose(boolean sync) throws IOException {
		if (this.file != null) {
			if (sync) {
				try {
					this.file.getFD().sync();
				} catch (SyncFailedException e) {
				}
			}

			this.file.close();
			this.file = null;
		}
	}

	/**
	 * Runtime failures are tagged through ErrorWrapper, and an IOException from length escapes
	 * undeclared via sneakyThrow.
	 */
	public final long getLengthOrFail(int guard) {
		try {
			try {
				return this.file.length();
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "zl.ap(" + ')');
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/** Writes count bytes at the position (as writeChecked). */
	public final void write(byte[] buffer, int offset, int count, byte guard) throws IOException {
		writeChecked(buffer, offset, count, guard);
	}

	/** Reads up to count bytes at the position (as readChecked). */
	public final int read(byte[] buffer, int offset, int count, byte guard) throws IOException {
		return readChecked(buffer, offset, count, guard);
	}

	public final void close(byte guard) throws IOException {
		closeChecked(guard);
	}

	/** Closes the file, first forcing its contents to disk when sync is set. */
	public final void closeAfterWrite(boolean sync, int guard) throws IOException {
		close(sync, guard);
	}

	public static long length(FileHandle handle, int guard) throws IOException {
		return lengthChecked(handle, guard);
	}
}
