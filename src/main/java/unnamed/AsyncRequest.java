/*
 * Carries a volatile payload and reference count, a size, a linked slot with index and data, and
 * read/write flags.
 */
package unnamed;

public class AsyncRequest {

	public volatile Object payload;
	public volatile int refCount = 0;
	public int sizeValue;

	AsyncRequest nextSlot;
	int slotIndex;
	Object slotData;

	public static final int FLAG_READ = 1;
	public static final int FLAG_WRITE = 2;

	AsyncRequest() {}
}
