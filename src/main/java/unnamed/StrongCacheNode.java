package unnamed;

/**
 * A Cache entry that holds its value by a plain reference, the counterpart of SoftCacheNode:
 * hasData and isReady are false, which is how Cache tells strong entries from soft ones.
 */
public class StrongCacheNode extends FixedValueHolder {

	Object data;

	StrongCacheNode(Object data, int size) {
		super(size);
		this.data = data;
	}

	@Override
	Object getData() {
		return this.data;
	}

	@Override
	boolean hasData() {
		return false;
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	Object getSnapshot() {
		return this.data;
	}
}
