/*
 * Keeps a copy of a byte array outside the Java heap and hands it back on request. If findUnsafe
 * can reach the Unsafe instance, storeData copies the bytes into a block from allocateMemory and
 * records address and size. Otherwise it fills a direct ByteBuffer. readData reads from whichever
 * store the static UNSAFE choice selects, and release frees the native block. The other load
 * methods always fill the direct buffer.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

public class ByteHolderImpl extends ByteHolder {
	/**
	 * Null when findUnsafe could not reach the instance; each method that branches on it uses
	 * native memory when it is set and the direct buffer when it is not.
	 */
	public static final Unsafe UNSAFE;
	public long address;
	static final boolean assertionsOff = !ByteHolderImpl.class.desiredAssertionStatus();
	public int size;
	ByteBuffer directBuffer;

	static {
		UNSAFE = findUnsafe();
		if(UNSAFE == null) {
			client.logger.info("unable to find Unsafe, using direct buffer");
		}

	}

	@Override
	public void storeData(byte[] data, int check) {
		if(UNSAFE != null) {
			// With assertions enabled, storing again before release throws, because overwriting
			// address would lose the block already allocated.
			if(!assertionsOff && this.address != 0L) {
				throw new AssertionError();
			}

			long memory = UNSAFE.allocateMemory((long)data.length);
			// Copies data.length bytes starting at the array's first element into the new block;
			// the null destination object makes memory a raw address.
			UNSAFE.copyMemory(data, Unsafe.ARRAY_BYTE_BASE_OFFSET, (Object)null, memory, (long)data.length);
			this.address = memory;
			this.size = data.length;
		} else {
			this.directBuffer = ByteBuffer.allocateDirect(data.length);
			this.directBuffer.position(0);
			this.directBuffer.put(data);
		}
	}

	public static int decodeIndex(PooledBuffer widget) {
		return widget.stamp * 1945821273;
	}

	/**
	 * Accepts the reflected field only when it is typed Unsafe, static and final. Any exception in
	 * the lookup also yields null, so class loading still succeeds and falls back to the buffer.
	 */
	public static Unsafe findUnsafe() {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			if(!field.getType().equals(Unsafe.class)) {
				return null;
			} else {
				int modifiers = field.getModifiers();
				if(!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)) {
					return null;
				}
				field.setAccessible(true);
				return (Unsafe)field.get((Object)null);
			}
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	byte[] readData(int check) {
		if(UNSAFE != null) {
			// Uses the recorded size on this path; the buffer path below copies the whole buffer
			// capacity.
			byte[] data = new byte[this.size];
			UNSAFE.copyMemory((Object)null, this.address, data, (long)Unsafe.ARRAY_BYTE_BASE_OFFSET, (long)this.size);
			return data;
		} else {
			byte[] data = new byte[this.directBuffer.capacity()];
			this.directBuffer.position(0);
			this.directBuffer.get(data);
			return data;
		}
	}

	@Override
	public void loadBytes(byte[] data) {
		this.directBuffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.directBuffer).position(0);
		this.directBuffer.put(data);
	}

	@Override
	public void loadBytesFromArray(byte[] data) {
		this.directBuffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.directBuffer).position(0);
		this.directBuffer.put(data);
	}

	public void setDataBytes(byte[] data) {
		this.storeData(data, -2111853814);
	}

	@Override
	public void setBytes(byte[] data) {
		this.directBuffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.directBuffer).position(0);
		this.directBuffer.put(data);
	}

	@Override
	public void replaceBytes(byte[] data) {
		this.directBuffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.directBuffer).position(0);
		this.directBuffer.put(data);
	}

	public void release() {
		if(UNSAFE != null) {
			UNSAFE.freeMemory(this.address);
			// Zeroing address lets the assertion in storeData accept a new store; without Unsafe,
			// release does nothing.
			this.address = 0L;
			this.size = 0;
		}
	}
}
