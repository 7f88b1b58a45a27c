/*
 * Holds a cached value through a soft reference so the garbage collector may reclaim it; getData
 * and getSnapshot both return the referent directly.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheNode extends FixedValueHolder {

	SoftReference reference;

	SoftCacheNode(Object obj, int length) {
		super(length);
		this.reference = new SoftReference(obj);
	}

	@Override
	Object getData() {
		return this.reference.get();
	}

	@Override
	boolean hasData() {
		return true;
	}

	public static int hashKey(JsonMessage messageData) {
		return 1713447757 * messageData.priority;
	}

	@Override
	boolean isReady() {
		return true;
	}

	@Override
	Object getSnapshot() {
		// Returns null once the collector has cleared the referent.
		return this.reference.get();
	}
}
