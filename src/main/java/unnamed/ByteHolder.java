package unnamed;

/**
 * Holds one group's packed bytes outside a plain array (ByteHolderImpl keeps them in direct or
 * native memory); store puts a copy in, toBytes gives a copy back.
 */
public abstract class ByteHolder {

	/** Keeps a copy of data. */
	public abstract void storeData(byte[] data, int check);

	/** A copy of the bytes held. */
	abstract byte[] readData(int check);

	public abstract void loadBytes(byte[] data);

	public abstract void loadBytesFromArray(byte[] data);

	public abstract void setBytes(byte[] data);

	public abstract void replaceBytes(byte[] data);

	/** Keeps a copy of data (same as storeData). */
	public void store(byte[] data, int check) {
		storeData(data, check);
	}

	/** A copy of the bytes held (same as readData). */
	public byte[] toBytes(int check) {
		return readData(check);
	}
}
