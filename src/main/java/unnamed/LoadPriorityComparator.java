/*
 * Holds a Comparator over SampleLoadRequest objects that compares them by their level fields, plus
 * several unrelated static helpers: an Easing lookup by id, a recursive quicksort of the shared
 * WorldInfo.worlds array, an index bounds check against a CountSource, and a put into a
 * SharedCache map. Several methods catch RuntimeException and rethrow it through
 * ErrorWrapper.wrapException with a short tag string, so callers see the wrapped exception rather
 * than the original.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders SampleLoadRequest entries by the sign of the difference of their scaled level fields.
 */
public class LoadPriorityComparator implements Comparator {
	final static int maxValue = 100;
	public final static int baseValue = 0;
	final static int limit = 58;

	/**
	 * Looks the id up directly in Easing.BY_ID. An id outside the array bounds raises an index
	 * exception, which is rethrown wrapped.
	 */
	public static Easing getEntry(int value0, byte dummy) {
		try {
			return Easing.BY_ID[value0];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lh.az(" + ')');
		}
	}

	/**
	 * Scales both levels by the same constant and subtracts, so equal levels give 0. The compare,
	 * compareOrder, compareReverse and compareAlt methods all route here, each passing a different
	 * third argument.
	 */
	int compareByKey(SampleLoadRequest primary, SampleLoadRequest secondary, int dummy) {
		try {
			return primary.level * 2143577443 - 2143577443 * secondary.level;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lh.aq(" + ')');
		}
	}

	public boolean defaultEquals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Falls through to Object.equals, so only the same instance is equal.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lh.equals(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// Both arguments are cast to SampleLoadRequest; anything else fails with
			// ClassCastException, which is rethrown wrapped.
			return compareByKey((SampleLoadRequest) first, (SampleLoadRequest) second, 1708382731);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lh.compare(" + ')');
		}
	}

	public static boolean isEqual(LoadPriorityComparator comparator2, Object obj) {
		if (comparator2 == null) {
			comparator2.defaultEquals(obj);
		}

		// Returns identity equality of comparator2 and obj through the private superEquals.
		return comparator2.superEquals(obj);
	}

	public int compareOrder(Object first, Object second) {
		return compareByKey((SampleLoadRequest) first, (SampleLoadRequest) second, 1105297227);
	}

	int compareRaw(SampleLoadRequest primary, SampleLoadRequest secondary) {
		return primary.level * 2143577443 - 2143577443 * secondary.level;
	}

	public int compareReverse(Object first, Object second) {
		return compareByKey((SampleLoadRequest) first, (SampleLoadRequest) second, -20550785);
	}

	public static int compareStatic(LoadPriorityComparator comparator2, SampleLoadRequest primary, SampleLoadRequest secondary) {
		return comparator2 == null ? comparator2.compareRaw(primary, primary) : primary.level * 2143577443 - 2143577443 * secondary.level;
	}

	/**
	 * Sorts WorldInfo.worlds[leftIdx..rightIdx] in place, with both ends inclusive. The middle
	 * element becomes the pivot and is parked at rightIdx. Every element that compares at or below
	 * the pivot is swapped down to storeIdx, then each side is sorted recursively. The last
	 * argument must be -122165131 or an IllegalStateException is thrown; the recursive calls pass
	 * the same value on.
	 */
	static void quickSort(int leftIdx, int rightIdx, int sortKey0, boolean reverseKey0, int sortKey1, boolean reverseKey1, int dummy) {
		try {
			if (leftIdx < rightIdx) {
				if (dummy != -122165131) {
					throw new IllegalStateException();
				}

				// Example: leftIdx 2 and rightIdx 7 give middle 4. An empty or one-element range
				// (leftIdx >= rightIdx) does nothing.
				int middle = (rightIdx + leftIdx) / 2;
				int storeIdx = leftIdx;
				WorldInfo pivot = WorldInfo.worlds[middle];
				WorldInfo.worlds[middle] = WorldInfo.worlds[rightIdx];
				WorldInfo.worlds[rightIdx] = pivot;

				for (int idx = leftIdx; idx < rightIdx; ++idx) {
					if (dummy != -122165131) {
						return;
					}

					WorldInfo world = WorldInfo.worlds[idx];
					// The primary key decides the order, and reverseKey0 negates its result.
					int primaryResult = WeightedKey.compareByMode(world, pivot, sortKey0, reverseKey0, -1685087549);
					int result;
					if (primaryResult != 0) {
						if (reverseKey0) {
							if (dummy != -122165131) {
								throw new IllegalStateException();
							}

							result = -primaryResult;
						} else {
							result = primaryResult;
						}
					} else if (sortKey1 == -1) {
						if (dummy != -122165131) {
							throw new IllegalStateException();
						}

						result = 0;
					} else {
						int secondaryResult = WeightedKey.compareByMode(world, pivot, sortKey1, reverseKey1, -1233470967);
						if (reverseKey1) {
							if (dummy != -122165131) {
								throw new IllegalStateException();
							}

							result = -secondaryResult;
						} else {
							result = secondaryResult;
						}
					}

					// Equal elements (result 0) also move to the left of the pivot.
					if (result <= 0) {
						WorldInfo swap = WorldInfo.worlds[idx];
						WorldInfo.worlds[idx] = WorldInfo.worlds[storeIdx];
						WorldInfo.worlds[storeIdx++] = swap;
					}
				}

				// storeIdx now counts the elements that sort at or before the pivot. Putting the
				// pivot in that slot fixes its final position, so the recursion leaves it out.
				WorldInfo.worlds[rightIdx] = WorldInfo.worlds[storeIdx];
				WorldInfo.worlds[storeIdx] = pivot;
				quickSort(leftIdx, storeIdx - 1, sortKey0, reverseKey0, sortKey1, reverseKey1, -122165131);
				quickSort(storeIdx + 1, rightIdx, sortKey0, reverseKey0, sortKey1, reverseKey1, -122165131);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lh.aj(" + ')');
		}
	}

	/**
	 * For a non-negative idx, the method returns only when maxVal is above 1 and idx is below
	 * source.getSize; a maxVal of 1 or less throws IllegalStateException. A negative or too-large
	 * idx gives a plain RuntimeException. Both are rethrown wrapped.
	 */
	static void checkRange(CountSource source, int idx, byte maxVal) {
		try {
			if (idx >= 0) {
				if (maxVal <= 1) {
					throw new IllegalStateException();
				}

				if (idx < source.getSize(-805864642)) {
					return;
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lh.aj(" + ')');
		}
	}

	public static void setName(SharedCache cache, int id, String name) {
		// Stores name under id in cache.values, with no checks on either argument.
		cache.values.put(id, name);
	}

	LoadPriorityComparator() {
	}

	public int compareAlt(Object first, Object second) {
		return compareByKey((SampleLoadRequest) first, (SampleLoadRequest) second, -1867173898);
	}

	private boolean superEquals(Object obj) {
		return super.equals(obj);
	}
}
