/*
 * Orders Map entries whose values are Float so that larger values come first, and hands out
 * Vector3f instances from a shared pool. compare, compareEntriesAlt and compareEntriesDesc all
 * route through compareEntryValues, which compares the second entry's value against the first, and
 * the float helpers repeat that test inline. Runtime errors are rethrown through ErrorWrapper with
 * a tag naming the method.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class FloatEntryComparator implements Comparator {
	
	static final int FIELD_ID_7 = 7;
	
	final RequestHeaders scene;
	
	FloatEntryComparator(RequestHeaders scene) {
		this.scene = scene;
	}

	public static boolean equalsEntry(FloatEntryComparator cmp, Object other) {
		if (cmp == null) {
			cmp.compareEntriesAlt(other, other);
		}
		return cmp.superEquals(other);
	}
	
	private boolean superEquals(Object other) {
		return super.equals(other);
	}

	public boolean superEqualsAlt(Object other) {
		return super.equals(other);
	}
	
	@Override
	public boolean equals(Object other) {
		try {
			// Inherited Object identity, so only the same comparator instance is equal.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qs.equals(" + ')');
		}
	}
	
	public int compareEntriesAlt(Object a, Object b) {
		return compareEntryValues(this, (Map.Entry) a, (Map.Entry) b,
				(byte) -90);
	}

	public int compareEntriesDesc(Object a, Object b) {
		return compareEntryValues(this, (Map.Entry) a, (Map.Entry) b,
				(byte) -76);
	}

	int compareFloatDesc(Map.Entry a, Map.Entry b) {
		return compareFloatValues(a, b);
	}
	
	int compareFloatDescAlt(Map.Entry a, Map.Entry b) {
		return compareFloatValues(a, b);
	}
	
	int compareFloatDescB(Map.Entry a, Map.Entry b) {
		return compareFloatValues(a, b);
	}
	
	int compareFloatValues(Map.Entry a, Map.Entry b) {
		// Reversed operands give descending order: for values 2.0 and 5.0 the call is
		// 5.0.compareTo(2.0), which returns 1, so the 2.0 entry sorts after the 5.0 one.
		return ((Float) b.getValue()).compareTo((Float) a.getValue());
	}

	int compareFloatEntries(Map.Entry a, Map.Entry b, byte dummy) {
		try {
			return ((Float) b.getValue()).compareTo((Float) a.getValue());
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qs.aq(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareEntryValues(this, (Map.Entry) first, (Map.Entry) second,
					(byte) -103);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qs.compare(" + ')');
		}
	}

	public static Vector3f obtainVector(float x, float y, float z,
			int dummy) {
		try {
			// The pool is locked because the size counter and the slot it selects are read and
			// changed together. At count zero a new vector is built. Otherwise the size is
			// adjusted, the slot at the new index is reset to x, y and z, and that same slot is
			// returned.
			synchronized (Vector3f.pool) {
				if (Vector3f.poolSize * 937115231 == 0) {
					return new Vector3f(x, y, z);
				} else {
					Vector3f.pool[(Vector3f.poolSize -= -420700769) * 937115231]
							.set(x, y, z, (byte) -72);
					return Vector3f.pool[937115231 * Vector3f.poolSize];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qs.aq(" + ')');
		}
	}

	public static int compareEntryValues(FloatEntryComparator cmp, Map.Entry first,
			Map.Entry second, byte dummy) {
		if (cmp == null) {
			cmp.compareFloatEntries(first, first, dummy);
		}
		try {
			// A non-Float value fails the cast and is wrapped. Float.compareTo ranks NaN above
			// every other value, so NaN entries sort first.
			return ((Float) second.getValue()).compareTo((Float) first.getValue());
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qs.aq(" + ')');
		}
	}
}
