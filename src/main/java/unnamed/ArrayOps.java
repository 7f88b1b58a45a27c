/*
 * Static helpers that read and change CountSource lists, each of which keeps its elements in an
 * int array, a long array or an object array, chosen by the ValueType in its type field. Nearly
 * every operation branches on that type, fetches the matching backing array from the list, and
 * works only on the elements below the list's reported size, not the array length. Most mutating
 * methods call MenuBitHelper.submitRequest on the target before reading sizes or data. Most
 * read-only scans call MapData.checkLink first. Many operations exist as several methods with the
 * same body, so a change to one behaviour has to be repeated in each copy.
 */
package unnamed;

import java.util.Arrays;

public class ArrayOps {

	/**
	 * Shared buffer of 5000 ints, passed as the companion array when an int list is sorted without
	 * a keys list; every such call in this class hands over this same instance.
	 */
	static final int[] scratch = new int[5000];
	static final int defaultCapacity = 14;

	/**
	 * Lexicographic three-way comparison returning only -1, 0 or 1: same reference gives 0, and a
	 * null list sorts before a non-null one. Elements are compared pairwise over the shorter
	 * length, and the first difference decides. Both lists must be INTEGER, LONG or STRING and of
	 * the same type; any other pairing throws RuntimeException. Example: [1,2] against [1,2,0]
	 * matches over two elements, so the size test returns -1.
	 */
	public static int compareLists(CountSource first, CountSource second) {
		// This reference test runs before the null checks, so two null arguments compare as equal
		// instead of returning -1.
		if (second == first) {
			return 0;
		}
		if (first == null) {
			return -1;
		}
		if (second == null) {
			return 1;
		}
		int size1 = first.getSize(-981087058);
		int size2 = second.getSize(-1101208081);
		int min = Math.min(size1, size2);
		// Both types are checked, so an INTEGER list compared with a LONG list falls through to
		// the exception rather than being widened.
		if (ValueType.INTEGER == first.type && ValueType.INTEGER == second.type) {
			int[] ints1 = first.getIntArray((byte) 6);
			int[] ints2 = second.getIntArray((byte) 6);
			for (int k = 0; k < min; k++) {
				if (ints1[k] < ints2[k]) {
					return -1;
				}
				if (ints1[k] > ints2[k]) {
					return 1;
				}
			}
		} else if (ValueType.LONG == first.type && ValueType.LONG == second.type) {
			long[] longs1 = first.getLongArray(-1653037725);
			long[] longs2 = second.getLongArray(-1562683514);
			for (int k = 0; k < min; k++) {
				if (longs1[k] < longs2[k]) {
					return -1;
				}
				if (longs1[k] > longs2[k]) {
					return 1;
				}
			}
		} else if (ValueType.STRING == first.type && ValueType.STRING == second.type) {
			Object[] objs1 = CountSource.getObjectArray(first, 1658264040);
			Object[] objs2 = CountSource.getObjectArray(second, 1196590046);
			for (int k = 0; k < min; k++) {
				// Elements are cast to String, and a null element in the first list makes
				// compareTo throw NullPointerException.
				int cmp = ((String) objs1[k]).compareTo((String) objs2[k]);
				if (cmp < 0) {
					return -1;
				}
				if (cmp > 0) {
					return 1;
				}
			}
		} else {
			throw new RuntimeException();
		}
		// Reached only when the shared prefix is equal, so the shorter list sorts first; equal
		// sizes give 0.
		return size1 < size2 ? -1 : size1 == size2 ? 0 : 1;
	}

	/**
	 * Swaps two elements in place; both indices must be in [0, size) or RuntimeException is
	 * thrown. Equal indices change nothing.
	 */
	public static void swap(CountSource arr, int a, int b) {
		// Runs before the bounds check, so it is called even when the indices are then rejected.
		MenuBitHelper.submitRequest(arr, (byte) -113);
		if (a < 0 || b < 0 || a >= arr.getSize(153947421) || b >= arr.getSize(-746085851)) {
			throw new RuntimeException();
		}
		if (a != b) {
			if (arr.type == ValueType.INTEGER) {
				int[] ints = arr.getIntArray((byte) 6);
				int tmp = ints[a];
				ints[a] = ints[b];
				ints[b] = tmp;
			} else if (ValueType.LONG == arr.type) {
				long[] longs = arr.getLongArray(-232443376);
				long tmp = longs[a];
				longs[a] = longs[b];
				longs[b] = tmp;
			} else {
				Object[] objs = CountSource.getObjectArray(arr, 1654490293);
				Object tmp = objs[a];
				objs[a] = objs[b];
				objs[b] = tmp;
			}
		}
	}

	/**
	 * Sums an INTEGER list into a long so the total cannot wrap at int range: [2147483647, 1]
	 * gives 2147483648. An empty list gives 0.
	 */
	public static long sumLongs(CountSource arr) {
		// Called with INTEGER before the int array is read.
		MapData.checkLink(arr, ValueType.INTEGER, false, -1113369271);
		int[] ints = arr.getIntArray((byte) 6);
		int size = arr.getSize(1236247128);
		long total = 0;
		for (int k = 0; k < size; k++) {
			total += (long) ints[k];
		}
		return total;
	}

	/**
	 * Same ordering rules as compareLists: null first, then the first differing element, then the
	 * shorter size. Example: ["b"] against ["a","z"] returns 1 at index 0.
	 */
	public static int compareListsOrdered(CountSource first, CountSource second) {
		if (second == first) {
			return 0;
		}
		if (first == null) {
			return -1;
		}
		if (second == null) {
			return 1;
		}
		int size1 = first.getSize(719472208);
		int size2 = second.getSize(-1183066719);
		int min = Math.min(size1, size2);
		if (ValueType.INTEGER == first.type && ValueType.INTEGER == second.type) {
			int[] ints1 = first.getIntArray((byte) 6);
			int[] ints2 = second.getIntArray((byte) 6);
			for (int k = 0; k < min; k++) {
				if (ints1[k] < ints2[k]) {
					return -1;
				}
				if (ints1[k] > ints2[k]) {
					return 1;
				}
			}
		} else if (ValueType.LONG == first.type && ValueType.LONG == second.type) {
			long[] longs1 = first.getLongArray(-2135621915);
			long[] longs2 = second.getLongArray(-1348532107);
			for (int k = 0; k < min; k++) {
				if (longs1[k] < longs2[k]) {
					return -1;
				}
				if (longs1[k] > longs2[k]) {
					return 1;
				}
			}
		} else if (ValueType.STRING == first.type && ValueType.STRING == second.type) {
			Object[] objs1 = CountSource.getObjectArray(first, -170600785);
			Object[] objs2 = CountSource.getObjectArray(second, 1503178764);
			for (int k = 0; k < min; k++) {
				int cmp = ((String) objs1[k]).compareTo((String) objs2[k]);
				if (cmp < 0) {
					return -1;
				}
				if (cmp > 0) {
					return 1;
				}
			}
		} else {
			throw new RuntimeException();
		}
		return size1 < size2 ? -1 : size1 == size2 ? 0 : 1;
	}

	/**
	 * Only forwards the list and kind to MapData.checkLink with the flag false; it has no other
	 * effect here.
	 */
	static void reshapeTo(CountSource arr, ValueType kind) {
		MapData.checkLink(arr, kind, false, -1113369271);
	}

	/**
	 * Same rules as compareLists. Example with LONG lists: [5] against [5] has an equal prefix and
	 * equal sizes, so it returns 0.
	 */
	public static int compareListsAll(CountSource first, CountSource second) {
		if (second == first) {
			return 0;
		}
		if (first == null) {
			return -1;
		}
		if (second == null) {
			return 1;
		}
		int size1 = first.getSize(816786632);
		int size2 = second.getSize(-35076088);
		int min = Math.min(size1, size2);
		if (ValueType.INTEGER == first.type && ValueType.INTEGER == second.type) {
			int[] ints1 = first.getIntArray((byte) 6);
			int[] ints2 = second.getIntArray((byte) 6);
			for (int k = 0; k < min; k++) {
				if (ints1[k] < ints2[k]) {
					return -1;
				}
				if (ints1[k] > ints2[k]) {
					return 1;
				}
			}
		} else if (ValueType.LONG == first.type && ValueType.LONG == second.type) {
			long[] longs1 = first.getLongArray(-1922647695);
			long[] longs2 = second.getLongArray(-1737308859);
			for (int k = 0; k < min; k++) {
				if (longs1[k] < longs2[k]) {
					return -1;
				}
				if (longs1[k] > longs2[k]) {
					return 1;
				}
			}
		} else if (ValueType.STRING == first.type && ValueType.STRING == second.type) {
			Object[] objs1 = CountSource.getObjectArray(first, 355331451);
			Object[] objs2 = CountSource.getObjectArray(second, -1255926528);
			for (int k = 0; k < min; k++) {
				int cmp = ((String) objs1[k]).compareTo((String) objs2[k]);
				if (cmp < 0) {
					return -1;
				}
				if (cmp > 0) {
					return 1;
				}
			}
		} else {
			throw new RuntimeException();
		}
		return size1 < size2 ? -1 : size1 == size2 ? 0 : 1;
	}

	/**
	 * Returns the first index in the half-open range [from, to) whose element equals value, or -1.
	 * A negative from becomes 0, and a negative or too-large to becomes the size: on a list of 5,
	 * from -3 and to 10 scan indices 0 to 4. If from is not below to, nothing is scanned and -1 is
	 * returned.
	 */
	public static int indexOf(CountSource arr, Object value, int from, int to) {
		if (from < 0) {
			from = 0;
		}
		if (to < 0 || to > arr.getSize(1472211873)) {
			to = arr.getSize(222592807);
		}
		if (ValueType.INTEGER == arr.type) {
			int[] ints = arr.getIntArray((byte) 6);
			// For an int list, value must be an Integer: another boxed type throws
			// ClassCastException and null throws NullPointerException on unboxing.
			int intValue = (Integer) value;
			for (int k = from; k < to; k++) {
				if (ints[k] == intValue) {
					return k;
				}
			}
		} else if (ValueType.LONG == arr.type) {
			long[] longs = arr.getLongArray(-450086563);
			long longValue = (Long) value;
			for (int k = from; k < to; k++) {
				if (longValue == longs[k]) {
					return k;
				}
			}
		} else {
			Object[] objs = CountSource.getObjectArray(arr, 1897927253);
			for (int k = from; k < to; k++) {
				// The reference test lets a null value match a null element; equals is only called
				// on non-null elements.
				if (value == objs[k] || objs[k] != null && objs[k].equals(value)) {
					return k;
				}
			}
		}
		return -1;
	}

	/**
	 * Same clamping and matching as indexOf, but the scan runs from to-1 down to from, so the
	 * highest matching index wins: searching [7,3,7] for 7 returns 2.
	 */
	public static int lastIndexOf(CountSource arr, Object value, int from, int to) {
		if (from < 0) {
			from = 0;
		}
		if (to < 0 || to > arr.getSize(-1794055627)) {
			to = arr.getSize(870958193);
		}
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			int intValue = (Integer) value;
			for (int k = to - 1; k >= from; k--) {
				if (ints[k] == intValue) {
					return k;
				}
			}
		} else if (ValueType.LONG == arr.type) {
			long[] longs = arr.getLongArray(-1178076821);
			long longValue = (Long) value;
			for (int k = to - 1; k >= from; k--) {
				if (longValue == longs[k]) {
					return k;
				}
			}
		} else {
			Object[] objs = CountSource.getObjectArray(arr, 1032418231);
			for (int k = to - 1; k >= from; k--) {
				if (objs[k] == value || objs[k] != null && objs[k].equals(value)) {
					return k;
				}
			}
		}
		return -1;
	}

	public static int compareListsFull(CountSource first, CountSource second) {
		if (second == first) {
			return 0;
		}
		if (first == null) {
			return -1;
		}
		if (second == null) {
			return 1;
		}
		int size1 = first.getSize(-1687095744);
		int size2 = second.getSize(-1521074132);
		int min = Math.min(size1, size2);
		if (ValueType.INTEGER == first.type && ValueType.INTEGER == second.type) {
			int[] ints1 = first.getIntArray((byte) 6);
			int[] ints2 = second.getIntArray((byte) 6);
			for (int k = 0; k < min; k++) {
				if (ints1[k] < ints2[k]) {
					return -1;
				}
				if (ints1[k] > ints2[k]) {
					return 1;
				}
			}
		} else if (ValueType.LONG == first.type && ValueType.LONG == second.type) {
			long[] longs1 = first.getLongArray(-1587139734);
			long[] longs2 = second.getLongArray(-57914916);
			for (int k = 0; k < min; k++) {
				if (longs1[k] < longs2[k]) {
					return -1;
				}
				if (longs1[k] > longs2[k]) {
					return 1;
				}
			}
		} else if (ValueType.STRING == first.type && ValueType.STRING == second.type) {
			Object[] objs1 = CountSource.getObjectArray(first, -1595907540);
			Object[] objs2 = CountSource.getObjectArray(second, 1428024793);
			for (int k = 0; k < min; k++) {
				int cmp = ((String) objs1[k]).compareTo((String) objs2[k]);
				if (cmp < 0) {
					return -1;
				}
				if (cmp > 0) {
					return 1;
				}
			}
		} else {
			throw new RuntimeException();
		}
		return size1 < size2 ? -1 : size1 == size2 ? 0 : 1;
	}

	/**
	 * Counts the elements in [from, to) that match value, with the same clamping and boxed-type
	 * rules as indexOf. Example: [4,4,1,4] with from 1 and to -1 scans indices 1 to 3 and returns
	 * 2.
	 */
	public static int countOf(CountSource arr, Object value, int from, int to) {
		if (from < 0) {
			from = 0;
		}
		if (to < 0 || to > arr.getSize(-1010383245)) {
			to = arr.getSize(-770688482);
		}
		int count = 0;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			int intValue = (Integer) value;
			for (int k = from; k < to; k++) {
				if (ints[k] == intValue) {
					count++;
				}
			}
		} else if (ValueType.LONG == arr.type) {
			long[] longs = arr.getLongArray(-505562092);
			long longValue = (Long) value;
			for (int k = from; k < to; k++) {
				if (longs[k] == longValue) {
					count++;
				}
			}
		} else {
			Object[] objs = CountSource.getObjectArray(arr, 784103025);
			for (int k = from; k < to; k++) {
				if (objs[k] == value || objs[k] != null && objs[k].equals(value)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Same counting as countOf. Example for an object list: counting null over [null,"a",null]
	 * returns 2, because the reference test matches null elements.
	 */
	public static int countIn(CountSource arr, Object value, int from, int to) {
		if (from < 0) {
			from = 0;
		}
		if (to < 0 || to > arr.getSize(-1984000244)) {
			to = arr.getSize(1394029300);
		}
		int count = 0;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			int intValue = (Integer) value;
			for (int k = from; k < to; k++) {
				if (ints[k] == intValue) {
					count++;
				}
			}
		} else if (ValueType.LONG == arr.type) {
			long[] longs = arr.getLongArray(-1890372637);
			long longValue = (Long) value;
			for (int k = from; k < to; k++) {
				if (longs[k] == longValue) {
					count++;
				}
			}
		} else {
			Object[] objs = CountSource.getObjectArray(arr, 1235355620);
			for (int k = from; k < to; k++) {
				if (objs[k] == value || objs[k] != null && objs[k].equals(value)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Returns the index of the smallest element, or -1 for an empty list or a type other than
	 * INTEGER, LONG and STRING. The strict < keeps the earliest of equal values: [3,1,1] gives 1.
	 */
	public static int indexOfMin(CountSource arr) {
		MapData.checkLink(arr, null, false, -1113369271);
		// The scan always starts at index 0.
		int start = 0;
		int size = arr.getSize(1081587359);
		int best = -1;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (int k = start; k < size; k++) {
				if (best == -1 || ints[k] < ints[best]) {
					best = k;
				}
			}
		} else if (arr.type == ValueType.LONG) {
			long[] longs = arr.getLongArray(-1221588211);
			for (int k = start; k < size; k++) {
				if (-1 == best || longs[k] < longs[best]) {
					best = k;
				}
			}
		} else if (arr.type == ValueType.STRING) {
			String bestStr = null;
			Object[] objs = CountSource.getObjectArray(arr, -560340900);
			for (int k = start; k < size; k++) {
				String cur = (String) objs[k];
				// The first element is always taken as the starting best. After that a null
				// element never replaces the current best.
				if (best == -1 || cur != null && cur.compareTo(bestStr) < 0) {
					best = k;
					bestStr = cur;
				}
			}
		}
		return best;
	}

	/**
	 * Same search as indexOfMin. Example: LONG list [9,-2,-2,0] returns 1, the first of the two
	 * equal minimums.
	 */
	public static int indexOfSmallest(CountSource arr) {
		MapData.checkLink(arr, null, false, -1113369271);
		int start = 0;
		int size = arr.getSize(1699391186);
		int best = -1;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (int k = start; k < size; k++) {
				if (best == -1 || ints[k] < ints[best]) {
					best = k;
				}
			}
		} else if (arr.type == ValueType.LONG) {
			long[] longs = arr.getLongArray(-370697640);
			for (int k = start; k < size; k++) {
				if (-1 == best || longs[k] < longs[best]) {
					best = k;
				}
			}
		} else if (arr.type == ValueType.STRING) {
			String bestStr = null;
			Object[] objs = CountSource.getObjectArray(arr, 1411180867);
			for (int k = start; k < size; k++) {
				String cur = (String) objs[k];
				if (best == -1 || cur != null && cur.compareTo(bestStr) < 0) {
					best = k;
					bestStr = cur;
				}
			}
		}
		return best;
	}

	/**
	 * Treats the int elements as consecutive segment lengths and returns the index of the segment
	 * that contains offset. It subtracts each length until offset falls below the current one.
	 * Example: [3,4,2] with offset 5 fails at 0, leaves 2, then 2 < 4 gives 1. A negative offset,
	 * or one at or past the total length, gives -1. A zero-length segment is never chosen.
	 */
	public static int locateOffset(CountSource arr, int offset) {
		MapData.checkLink(arr, ValueType.INTEGER, false, -1113369271);
		if (offset >= 0) {
			int[] ints = arr.getIntArray((byte) 6);
			int size = arr.getSize(-1365719441);
			for (int k = 0; k < size; k++) {
				if (offset < ints[k]) {
					return k;
				}
				offset -= ints[k];
			}
		}
		return -1;
	}

	/**
	 * Mirror of indexOfMin using a strict >, so the first of equal maximums wins: [2,8,8] gives 1.
	 * An empty list gives -1.
	 */
	public static int indexOfMax(CountSource arr) {
		MapData.checkLink(arr, null, false, -1113369271);
		int start = 0;
		int size = arr.getSize(-9070208);
		int best = -1;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (int k = start; k < size; k++) {
				if (best == -1 || ints[k] > ints[best]) {
					best = k;
				}
			}
		} else if (arr.type == ValueType.LONG) {
			long[] longs = arr.getLongArray(-1774196153);
			for (int k = start; k < size; k++) {
				if (-1 == best || longs[k] > longs[best]) {
					best = k;
				}
			}
		} else if (ValueType.STRING == arr.type) {
			String bestStr = null;
			Object[] objs = CountSource.getObjectArray(arr, 1822783018);
			for (int k = start; k < size; k++) {
				String cur = (String) objs[k];
				// As in indexOfMin, only the first element can be taken while null; later null
				// elements are skipped.
				if (-1 == best || null != cur && cur.compareTo(bestStr) > 0) {
					best = k;
					bestStr = cur;
				}
			}
		}
		return best;
	}

	/**
	 * Same search as indexOfMax. Example: STRING list ["pear","apple","plum"] returns 2, because
	 * "plum" is the greatest by compareTo.
	 */
	public static int indexOfGreatest(CountSource arr) {
		MapData.checkLink(arr, null, false, -1113369271);
		int start = 0;
		int size = arr.getSize(-446313327);
		int best = -1;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (int k = start; k < size; k++) {
				if (best == -1 || ints[k] > ints[best]) {
					best = k;
				}
			}
		} else if (arr.type == ValueType.LONG) {
			long[] longs = arr.getLongArray(-2022238420);
			for (int k = start; k < size; k++) {
				if (-1 == best || longs[k] > longs[best]) {
					best = k;
				}
			}
		} else if (ValueType.STRING == arr.type) {
			String bestStr = null;
			Object[] objs = CountSource.getObjectArray(arr, -1525303218);
			for (int k = start; k < size; k++) {
				String cur = (String) objs[k];
				if (-1 == best || null != cur && cur.compareTo(bestStr) > 0) {
					best = k;
					bestStr = cur;
				}
			}
		}
		return best;
	}

	/**
	 * Writes value into [from, from+count). A negative from becomes 0. A negative count, an
	 * overflowed end or an end past the size makes the fill run to the size. Example on size 10:
	 * from 4 and count 3 fill 4 to 6, and count -1 fills 4 to 9. A from past the size makes
	 * Arrays.fill throw IllegalArgumentException.
	 */
	public static void fillRange(CountSource arr, Object value, int from, int count) {
		MenuBitHelper.submitRequest(arr, (byte) -36);
		if (from < 0) {
			from = 0;
		}
		// from + count can overflow to a negative int, which the end < 0 test below catches.
		int end = from + count;
		if (count < 0 || (end < 0 || end > arr.getSize(-193493699))) {
			end = arr.getSize(-2124273831);
		}
		if (ValueType.INTEGER == arr.type) {
			// value must be an Integer here, or a Long in the next branch; the object branch
			// stores it unchanged, null included.
			Arrays.fill(arr.getIntArray((byte) 6), from, end, ((Integer) value).intValue());
		} else if (ValueType.LONG == arr.type) {
			Arrays.fill(arr.getLongArray(-1107786379), from, end, ((Long) value).longValue());
		} else {
			Arrays.fill(CountSource.getObjectArray(arr, 537755677), from, end, value);
		}
	}

	/**
	 * Same clamping and fill as fillRange. Example on size 6: from 0 and count 100 give an end of
	 * 100, which is past the size, so all 6 slots are filled.
	 */
	public static void fillSlice(CountSource arr, Object value, int from, int count) {
		MenuBitHelper.submitRequest(arr, (byte) 50);
		if (from < 0) {
			from = 0;
		}
		int end = from + count;
		if (count < 0 || (end < 0 || end > arr.getSize(703525397))) {
			end = arr.getSize(1648833501);
		}
		if (ValueType.INTEGER == arr.type) {
			Arrays.fill(arr.getIntArray((byte) 6), from, end, ((Integer) value).intValue());
		} else if (ValueType.LONG == arr.type) {
			Arrays.fill(arr.getLongArray(-1332122510), from, end, ((Long) value).longValue());
		} else {
			Arrays.fill(CountSource.getObjectArray(arr, -955291043), from, end, value);
		}
	}

	/**
	 * Same as fillRange. Example on size 8: from 2 and count 0 give end 2, so nothing is written.
	 */
	public static void fillPart(CountSource arr, Object value, int from, int count) {
		MenuBitHelper.submitRequest(arr, (byte) -7);
		if (from < 0) {
			from = 0;
		}
		int end = from + count;
		if (count < 0 || (end < 0 || end > arr.getSize(-80465963))) {
			end = arr.getSize(1692192465);
		}
		if (ValueType.INTEGER == arr.type) {
			Arrays.fill(arr.getIntArray((byte) 6), from, end, ((Integer) value).intValue());
		} else if (ValueType.LONG == arr.type) {
			Arrays.fill(arr.getLongArray(-1726252273), from, end, ((Long) value).longValue());
		} else {
			Arrays.fill(CountSource.getObjectArray(arr, -212498647), from, end, value);
		}
	}

	/**
	 * Writes an arithmetic sequence into an INTEGER list over the same clamped range as fillRange.
	 * Example: start 10, step 5, from 2, count 3 set ints[2..4] to 10, 15, 20. The running value
	 * wraps silently on int overflow.
	 */
	public static void fillSequence(CountSource arr, int start, int step, int from, int count) {
		// Called with INTEGER before any size or array is read.
		SceneUtils.runWith(arr, ValueType.INTEGER, -387792184);
		if (from < 0) {
			from = 0;
		}
		int end = from + count;
		if (count < 0 || end < 0 || end > arr.getSize(-1208906601)) {
			end = arr.getSize(-1924405691);
		}
		int[] ints = arr.getIntArray((byte) 6);
		int value = start;
		for (int k = from; k < end; k++) {
			ints[k] = value;
			value += step;
		}
	}

	/**
	 * Reverses the first size elements in place by swapping from both ends toward the middle;
	 * slots past the size are not touched.
	 */
	public static void reverse(CountSource arr) {
		MenuBitHelper.submitRequest(arr, (byte) 33);
		int size = arr.getSize(-775796651);
		// A list of 0 or 1 elements needs no swaps; the early return happens after submitRequest
		// has already run.
		if (size <= 1) {
			return;
		}
		int lo;
		int hi;
		int tmp;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				tmp = ints[lo];
				ints[lo] = ints[hi];
				ints[hi] = tmp;
			}
		} else if (arr.type == ValueType.LONG) {
			long ltmp;
			long[] longs = arr.getLongArray(-1073747087);
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				ltmp = longs[lo];
				longs[lo] = longs[hi];
				longs[hi] = ltmp;
			}
		} else {
			// reverseArray takes inclusive bounds, hence size - 1.
			reverseArray(CountSource.getObjectArray(arr, -744496982), 0, size - 1);
		}
	}

	/**
	 * Inserts value at index, shifting later elements up by one. index may equal the current
	 * length, which appends. The capacity is raised first, then the tail [index, length) is copied
	 * to start one slot higher, then value is stored. Example: length 3, index 1 moves elements 1
	 * and 2 to 2 and 3 and writes slot 1. An index outside 0 to length throws RuntimeException.
	 */
	public static void insert(CountSource arr, int index, Object value) {
		MenuBitHelper.submitRequest(arr, (byte) -8);
		// The product of arr.size and this constant is what all the checks and copy lengths below
		// treat as the current length.
		if (index < 0 || index > arr.size * -445083349) {
			throw new RuntimeException();
		}
		CountSource.ensureSize(arr, 1 + -445083349 *arr.size, (byte) 124);
		if (index < -445083349 *arr.size) {
			// The tail is moved before the write; writing first would let the shift carry value
			// into the next slot.
			ComponentDefinition.copyArray(arr, index, arr, 1 + index, arr.size * -445083349 - index, (short) 2171);
		}
		arr.setElement(index, value, (byte) 76);
		// The stored size changes only after the copy, whose length was worked out from the old
		// size.
		arr.size += 1219995011;
	}

	/**
	 * Has the same body as insert: it accepts index up to the length, grows the list, shifts the
	 * tail from index one slot higher, stores value at index and updates the stored size. Nothing
	 * is removed.
	 */
	public static void removeAt(CountSource arr, int index, Object value) {
		MenuBitHelper.submitRequest(arr, (byte) -38);
		if (index < 0 || index > arr.size * -445083349) {
			throw new RuntimeException();
		}
		CountSource.ensureSize(arr, 1 + -445083349 *arr.size, (byte) 32);
		if (index < -445083349 *arr.size) {
			ComponentDefinition.copyArray(arr, index, arr, 1 + index, arr.size * -445083349 - index, (short) -10560);
		}
		arr.setElement(index, value, (byte) 2);
		arr.size += 1219995011;
	}

	/**
	 * Rotates the list toward its end by distance places using three in-place reversals: the whole
	 * list, then the first shift elements, then the rest. Example: [1,2,3,4,5] with distance 2
	 * becomes [5,4,3,2,1], then [4,5,3,2,1], then [4,5,1,2,3].
	 */
	public static void rotate(CountSource arr, int distance) {
		MenuBitHelper.submitRequest(arr, (byte) 22);
		int size = arr.getSize(-938283353);
		if (size <= 1) {
			return;
		}
		// Java's % keeps the sign of distance, so -1 on size 5 gives -1, which becomes 4 below, a
		// rotation by one toward the front.
		int shift = distance % size;
		// A distance that is a multiple of the size leaves the order unchanged, so the method
		// returns without any swaps.
		if (0 == shift) {
			return;
		}
		if (shift < 0) {
			shift += size;
		}
		int lo;
		int hi;
		int tmp;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			int[] ints1 = ints;
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				tmp = ints1[lo];
				ints1[lo] = ints1[hi];
				ints1[hi] = tmp;
			}
			int[] ints2 = ints;
			for (lo = 0, hi = shift - 1; lo < hi; lo++, hi--) {
				tmp = ints2[lo];
				ints2[lo] = ints2[hi];
				ints2[hi] = tmp;
			}
			int[] ints3 = ints;
			for (lo = shift, hi = size - 1; lo < hi; lo++, hi--) {
				tmp = ints3[lo];
				ints3[lo] = ints3[hi];
				ints3[hi] = tmp;
			}
		} else if (arr.type == ValueType.LONG) {
			long ltmp;
			long[] longs = arr.getLongArray(-273884036);
			long[] longs1 = longs;
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				ltmp = longs1[lo];
				longs1[lo] = longs1[hi];
				longs1[hi] = ltmp;
			}
			long[] longs2 = longs;
			for (lo = 0, hi = shift - 1; lo < hi; lo++, hi--) {
				ltmp = longs2[lo];
				longs2[lo] = longs2[hi];
				longs2[hi] = ltmp;
			}
			long[] longs3 = longs;
			for (lo = shift, hi = size - 1; lo < hi; lo++, hi--) {
				ltmp = longs3[lo];
				longs3[lo] = longs3[hi];
				longs3[hi] = ltmp;
			}
		} else {
			Object[] objs = CountSource.getObjectArray(arr, 1103026307);
			reverseArray(objs, 0, size - 1);
			reverseArray(objs, 0, shift - 1);
			reverseArray(objs, shift, size - 1);
		}
	}

	/**
	 * Same search as indexOfMax. Example: INTEGER list [-5,-1,-1] returns 1.
	 */
	public static int maxIndex(CountSource arr) {
		MapData.checkLink(arr, null, false, -1113369271);
		int start = 0;
		int size = arr.getSize(-1301021239);
		int best = -1;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (int k = start; k < size; k++) {
				if (best == -1 || ints[k] > ints[best]) {
					best = k;
				}
			}
		} else if (arr.type == ValueType.LONG) {
			long[] longs = arr.getLongArray(-1714981463);
			for (int k = start; k < size; k++) {
				if (-1 == best || longs[k] > longs[best]) {
					best = k;
				}
			}
		} else if (ValueType.STRING == arr.type) {
			String bestStr = null;
			Object[] objs = CountSource.getObjectArray(arr, 1632081244);
			for (int k = start; k < size; k++) {
				String cur = (String) objs[k];
				if (-1 == best || null != cur && cur.compareTo(bestStr) > 0) {
					best = k;
					bestStr = cur;
				}
			}
		}
		return best;
	}

	/**
	 * Same checks and swap as swap. Example: a list of size 3 with b equal to 3 throws
	 * RuntimeException before anything is swapped.
	 */
	public static void swapElements(CountSource arr, int a, int b) {
		MenuBitHelper.submitRequest(arr, (byte) -82);
		if (a < 0 || b < 0 || a >= arr.getSize(-2134120868) || b >= arr.getSize(-1270056680)) {
			throw new RuntimeException();
		}
		if (a != b) {
			if (arr.type == ValueType.INTEGER) {
				int[] ints = arr.getIntArray((byte) 6);
				int tmp = ints[a];
				ints[a] = ints[b];
				ints[b] = tmp;
			} else if (ValueType.LONG == arr.type) {
				long[] longs = arr.getLongArray(-397527521);
				long tmp = longs[a];
				longs[a] = longs[b];
				longs[b] = tmp;
			} else {
				Object[] objs = CountSource.getObjectArray(arr, 863968817);
				Object tmp = objs[a];
				objs[a] = objs[b];
				objs[b] = tmp;
			}
		}
	}

	/**
	 * Same as swap. Example: exchanging 0 and 2 in ["x","y","z"] gives ["z","y","x"].
	 */
	public static void exchange(CountSource arr, int a, int b) {
		MenuBitHelper.submitRequest(arr, (byte) -10);
		if (a < 0 || b < 0 || a >= arr.getSize(813710662) || b >= arr.getSize(-1166787370)) {
			throw new RuntimeException();
		}
		if (a != b) {
			if (arr.type == ValueType.INTEGER) {
				int[] ints = arr.getIntArray((byte) 6);
				int tmp = ints[a];
				ints[a] = ints[b];
				ints[b] = tmp;
			} else if (ValueType.LONG == arr.type) {
				long[] longs = arr.getLongArray(-1904526120);
				long tmp = longs[a];
				longs[a] = longs[b];
				longs[b] = tmp;
			} else {
				Object[] objs = CountSource.getObjectArray(arr, 770714661);
				Object tmp = objs[a];
				objs[a] = objs[b];
				objs[b] = tmp;
			}
		}
	}

	/**
	 * Validates and forwards a block copy between two lists. dst is passed to checkLink, and src
	 * is passed to runWith with dst's type, before any size is read. A count of -1 becomes dst's
	 * size minus dstPos.
	 */
	public static void copyRange(CountSource dst, CountSource src, int dstPos, int srcPos, int count) {
		MapData.checkLink(dst, null, false, -1113369271);
		SceneUtils.runWith(src, dst.type, 848112806);
		int dstSize = dst.getSize(-1293697248);
		int srcSize = src.getSize(330471470);
		if (count == -1) {
			count = dst.getSize(43645038) - dstPos;
		}
		// A zero count, or the same list at the same position, returns before the bounds test, so
		// invalid positions are not rejected in those cases.
		if (0 == count || (dst == src && srcPos == dstPos)) {
			return;
		}
		// Both ranges must lie within their lists' sizes; otherwise RuntimeException. Example: dst
		// size 4, dstPos 3, count 2 fails because 5 > 4.
		if (dstPos < 0 || count + dstPos > dstSize || srcPos < 0 || count + srcPos > srcSize) {
			throw new RuntimeException();
		}
		ComponentDefinition.copyArray(dst, dstPos, src, srcPos, count, (short) 17985);
	}

	/**
	 * Same steps as copyRange. Example: count -1 with dst size 10 and dstPos 7 becomes count 3,
	 * which must then also fit below the size of src after srcPos.
	 */
	public static void copyRangeChecked(CountSource dst, CountSource src, int dstPos, int srcPos, int count) {
		MapData.checkLink(dst, null, false, -1113369271);
		SceneUtils.runWith(src, dst.type, 721540910);
		int dstSize = dst.getSize(-1488416536);
		int srcSize = src.getSize(-1471638058);
		if (count == -1) {
			count = dst.getSize(783489449) - dstPos;
		}
		if (0 == count || (dst == src && srcPos == dstPos)) {
			return;
		}
		if (dstPos < 0 || count + dstPos > dstSize || srcPos < 0 || count + srcPos > srcSize) {
			throw new RuntimeException();
		}
		ComponentDefinition.copyArray(dst, dstPos, src, srcPos, count, (short) 2830);
	}

	/**
	 * A null list or one of at most one element returns before submitRequest. Otherwise the
	 * backing array, the size and the from/to range go to the ArrayReverser method for the list's
	 * type. Any type other than INTEGER and LONG uses the object variant.
	 */
	public static void sortRange(CountSource arr, int from, int to) {
		if (null == arr || arr.getSize(24779115) <= 1) {
			return;
		}
		MenuBitHelper.submitRequest(arr, (byte) -42);
		if (ValueType.INTEGER == arr.type) {
			ArrayReverser.reorderInts(arr.getIntArray((byte) 6), arr.getSize(-1793233568), from, to);
		} else if (ValueType.LONG == arr.type) {
			ArrayReverser.reorderLongs(arr.getLongArray(-189290746), arr.getSize(-1806315406), from, to);
		} else {
			ArrayReverser.reorderObjects(CountSource.getObjectArray(arr, 1860069350), arr.getSize(-1259867276), from, to);
		}
	}

	/**
	 * Orders arr, optionally passing a second list's array alongside to the type-specific helper
	 * chosen by both types. keys must have at least as many elements as arr, else
	 * RuntimeException. Helpers get the inclusive range 0 to size-1, while Arrays.sort gets the
	 * exclusive end size. An arr type other than INTEGER, LONG and STRING throws RuntimeException
	 * after the keys check.
	 */
	public static void sortBy(CountSource arr, CountSource keys) {
		if (null == arr || arr.getSize(1556626317) <= 1) {
			return;
		}
		MenuBitHelper.submitRequest(arr, (byte) 58);
		if (null != keys) {
			MenuBitHelper.submitRequest(keys, (byte) 118);
		}
		int size = arr.getSize(-1272896536);
		// Checked after submitRequest has run on both lists, so those calls happen even when the
		// sort is then rejected.
		if (null != keys && keys.getSize(1698504235) < size) {
			throw new RuntimeException();
		}
		if (arr.type == ValueType.INTEGER) {
			if (keys == null) {
				// With no keys, the shared scratch buffer is passed as the companion array.
				HeapPriorityQueue.sortParallel(arr.getIntArray((byte) 6), scratch, 0, size - 1, 885335896);
			} else if (keys.type == ValueType.INTEGER) {
				HeapPriorityQueue.sortParallel(arr.getIntArray((byte) 6), keys.getIntArray((byte) 6), 0, size - 1,
						689603829);
			} else if (ValueType.LONG == keys.type) {
				TypeFourNode.sortRange(arr.getIntArray((byte) 6), keys.getLongArray(-384581096), 0, size - 1,
						1969470995);
			} else {
				ErrorWrapper.sortParallel(arr.getIntArray((byte) 6), CountSource.getObjectArray(keys, 1062313658), 0,
						size - 1, (byte) 24);
			}
		} else if (ValueType.LONG == arr.type) {
			if (null == keys) {
				Arrays.sort(arr.getLongArray(-2015172506), 0, size);
			} else if (keys.type == ValueType.INTEGER) {
				ArraySortInt.sortLongsByInts(arr.getLongArray(-1753753360), keys.getIntArray((byte) 6), 0, size - 1, (byte) 44);
			} else if (ValueType.LONG == keys.type) {
				QuickSort.sortLongPairsByLong(arr.getLongArray(-2000397741), keys.getLongArray(-211813287), 0, size - 1);
			} else {
				TextEditor.sortPairs(arr.getLongArray(-196355631), CountSource.getObjectArray(keys, 656603291), 0, size - 1,
						578448249);
			}
		} else if (arr.type == ValueType.STRING) {
			if (keys == null) {
				// Sorts the strings by natural order over [0, size); a null element makes
				// Arrays.sort throw NullPointerException.
				Arrays.sort(CountSource.getObjectArray(arr, 72908077), 0, size);
			} else if (ValueType.INTEGER == keys.type) {
				// The cast requires the list's object array to be a String[] at runtime; any other
				// array type throws ClassCastException.
				QuickSort.sortStringsWithInts((String[]) CountSource.getObjectArray(arr, 1413374791), keys.getIntArray((byte) 6), 0,
						size - 1);
			} else if (keys.type == ValueType.LONG) {
				QuickSort.sortStringsWithLongs((String[]) CountSource.getObjectArray(arr, 170439319), keys.getLongArray(-392184568), 0,
						size - 1);
			} else {
				StringObjectSorter.sortRange((String[]) CountSource.getObjectArray(arr, 1474732694), CountSource.getObjectArray(keys, 993967257), 0, size - 1,
						(byte) -43);
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Always throws, so the class cannot be instantiated and is used only through its static
	 * members.
	 */
	ArrayOps() throws Throwable {
		throw new Error();
	}

	/**
	 * Same dispatch as sortBy. Example: an INTEGER arr of size 5 with a STRING keys list of size 4
	 * throws RuntimeException, because the keys are shorter.
	 */
	public static void sortByKeys(CountSource arr, CountSource keys) {
		if (null == arr || arr.getSize(-1895863455) <= 1) {
			return;
		}
		MenuBitHelper.submitRequest(arr, (byte) 41);
		if (null != keys) {
			MenuBitHelper.submitRequest(keys, (byte) -58);
		}
		int size = arr.getSize(-1594032172);
		if (null != keys && keys.getSize(-1456116759) < size) {
			throw new RuntimeException();
		}
		if (arr.type == ValueType.INTEGER) {
			if (keys == null) {
				HeapPriorityQueue.sortParallel(arr.getIntArray((byte) 6), scratch, 0, size - 1, 695489275);
			} else if (keys.type == ValueType.INTEGER) {
				HeapPriorityQueue.sortParallel(arr.getIntArray((byte) 6), keys.getIntArray((byte) 6), 0, size - 1,
						1055386355);
			} else if (ValueType.LONG == keys.type) {
				TypeFourNode.sortRange(arr.getIntArray((byte) 6), keys.getLongArray(-1704184780), 0, size - 1,
						170556105);
			} else {
				ErrorWrapper.sortParallel(arr.getIntArray((byte) 6), CountSource.getObjectArray(keys, 415243213), 0,
						size - 1, (byte) -15);
			}
		} else if (ValueType.LONG == arr.type) {
			if (null == keys) {
				Arrays.sort(arr.getLongArray(-1320622132), 0, size);
			} else if (keys.type == ValueType.INTEGER) {
				ArraySortInt.sortLongsByInts(arr.getLongArray(-816466810), keys.getIntArray((byte) 6), 0, size - 1, (byte) -47);
			} else if (ValueType.LONG == keys.type) {
				QuickSort.sortLongPairsByLong(arr.getLongArray(-1869642535), keys.getLongArray(-1105647795), 0, size - 1);
			} else {
				TextEditor.sortPairs(arr.getLongArray(-17784170), CountSource.getObjectArray(keys, 862532560), 0, size - 1,
						578448249);
			}
		} else if (arr.type == ValueType.STRING) {
			if (keys == null) {
				Arrays.sort(CountSource.getObjectArray(arr, -411870796), 0, size);
			} else if (ValueType.INTEGER == keys.type) {
				QuickSort.sortStringsWithInts((String[]) CountSource.getObjectArray(arr, -324325248), keys.getIntArray((byte) 6), 0,
						size - 1);
			} else if (keys.type == ValueType.LONG) {
				QuickSort.sortStringsWithLongs((String[]) CountSource.getObjectArray(arr, -1103964582), keys.getLongArray(-673736972), 0,
						size - 1);
			} else {
				StringObjectSorter.sortRange((String[]) CountSource.getObjectArray(arr, 491655531), CountSource.getObjectArray(keys, 100565853), 0, size - 1,
						(byte) -79);
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same as sortRange. Example: a list of size 1 returns at once, and submitRequest is not
	 * called.
	 */
	public static void sortSlice(CountSource arr, int from, int to) {
		if (null == arr || arr.getSize(-2026812594) <= 1) {
			return;
		}
		MenuBitHelper.submitRequest(arr, (byte) 26);
		if (ValueType.INTEGER == arr.type) {
			ArrayReverser.reorderInts(arr.getIntArray((byte) 6), arr.getSize(-2107329243), from, to);
		} else if (ValueType.LONG == arr.type) {
			ArrayReverser.reorderLongs(arr.getLongArray(-1284593987), arr.getSize(-1293476503), from, to);
		} else {
			ArrayReverser.reorderObjects(CountSource.getObjectArray(arr, -909528206), arr.getSize(206191686), from, to);
		}
	}

	/**
	 * Splits text on every non-overlapping occurrence of delim, in two passes. The first pass
	 * counts the pieces so the result is sized exactly, and the second fills them in order.
	 * Example: "a,,b" on "," gives "a", "", "b"; ",a," gives "", "a", "". Text with no delim gives
	 * a one-element list holding text, and null text throws NullPointerException.
	 */
	public static CountSource splitOn(String text, String delim) {
		// An empty delim would always match at the current position, so from would never advance
		// and the counting loop would never end.
		if (null == delim || delim.isEmpty()) {
			throw new RuntimeException();
		}
		int length = delim.length();
		int count = 1;
		int found;
		// Each search resumes after the whole delimiter, so matches do not overlap: "aaa" on "aa"
		// counts 2 pieces, "" and "a".
		for (int from = 0; (found = text.indexOf(delim, from)) != -1; from = found + length) {
			count++;
		}
		// count is passed for both sizing arguments, and the loop below writes exactly count
		// slots, indices 0 to count-1.
		CountSource result = new CountSource(ValueType.STRING, null, count, count);
		int start = 0;
		int pos = 0;
		int part = 0;
		int next;
		while ((next = text.indexOf(delim, pos)) != -1) {
			CountSource.getObjectArray(result, 1905858642)[part++] = text.substring(start, next);
			pos = next + length;
			// start marks where the next piece begins, just past the delimiter that ended the
			// previous piece.
			start = pos;
		}
		// add final part
		CountSource.getObjectArray(result, -296707358)[part] = text.substring(start);
		return result;
	}

	/**
	 * Same as sortRange. Example: a LONG list of size 4 goes to ArrayReverser.reorderLongs with
	 * the size 4 and the given from and to.
	 */
	public static void sortSpan(CountSource arr, int from, int to) {
		if (null == arr || arr.getSize(692328305) <= 1) {
			return;
		}
		MenuBitHelper.submitRequest(arr, (byte) 114);
		if (ValueType.INTEGER == arr.type) {
			ArrayReverser.reorderInts(arr.getIntArray((byte) 6), arr.getSize(-73098195), from, to);
		} else if (ValueType.LONG == arr.type) {
			ArrayReverser.reorderLongs(arr.getLongArray(-1640573433), arr.getSize(433371591), from, to);
		} else {
			ArrayReverser.reorderObjects(CountSource.getObjectArray(arr, -106006924), arr.getSize(-1488855443), from, to);
		}
	}

	/**
	 * Same in-place reversal as reverse: [1,2,3,4] becomes [4,3,2,1], and an odd-sized list keeps
	 * its middle element in place.
	 */
	public static void reverseAll(CountSource arr) {
		MenuBitHelper.submitRequest(arr, (byte) 58);
		int size = arr.getSize(-192282622);
		if (size <= 1) {
			return;
		}
		int lo;
		int hi;
		int tmp;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				tmp = ints[lo];
				ints[lo] = ints[hi];
				ints[hi] = tmp;
			}
		} else if (arr.type == ValueType.LONG) {
			long ltmp;
			long[] longs = arr.getLongArray(-783472300);
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				ltmp = longs[lo];
				longs[lo] = longs[hi];
				longs[hi] = ltmp;
			}
		} else {
			reverseArray(CountSource.getObjectArray(arr, 1776174021), 0, size - 1);
		}
	}

	/**
	 * Same as reverse. Example: a STRING list ["a","b"] becomes ["b","a"] after one swap in
	 * reverseArray.
	 */
	public static void flip(CountSource arr) {
		MenuBitHelper.submitRequest(arr, (byte) -2);
		int size = arr.getSize(-468804165);
		if (size <= 1) {
			return;
		}
		int lo;
		int hi;
		int tmp;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				tmp = ints[lo];
				ints[lo] = ints[hi];
				ints[hi] = tmp;
			}
		} else if (arr.type == ValueType.LONG) {
			long ltmp;
			long[] longs = arr.getLongArray(-708551789);
			for (lo = 0, hi = size - 1; lo < hi; lo++, hi--) {
				ltmp = longs[lo];
				longs[lo] = longs[hi];
				longs[hi] = ltmp;
			}
		} else {
			reverseArray(CountSource.getObjectArray(arr, -1426312253), 0, size - 1);
		}
	}

	/**
	 * Same widening sum as sumLongs. Example: [-2147483648, -1] gives -2147483649.
	 */
	public static long sumAll(CountSource arr) {
		MapData.checkLink(arr, ValueType.INTEGER, false, -1113369271);
		int[] ints = arr.getIntArray((byte) 6);
		int size = arr.getSize(-2020408629);
		long total = 0;
		for (int k = 0; k < size; k++) {
			total += (long) ints[k];
		}
		return total;
	}

	/**
	 * Only forwards to MapData.checkLink with the given kind and the flag false.
	 */
	static void reshapeToAlt(CountSource arr, ValueType kind) {
		MapData.checkLink(arr, kind, false, -1113369271);
	}

	/**
	 * Removes count elements starting at at. The elements from at+count to the end are copied down
	 * to at, then CountSource.setSizeAndFill gets the old length minus count. Example: length 6,
	 * at 1, count 2 moves elements 3 to 5 into 1 to 3 and leaves length 4.
	 */
	public static void removeRange(CountSource arr, int count, int at) {
		MenuBitHelper.submitRequest(arr, (byte) -56);
		// A zero count returns before validation, so at is not checked in that case.
		if (count == 0) {
			return;
		}
		// at must index an existing element, count must not be negative, and the range must end at
		// or before the length; otherwise RuntimeException.
		if (at < 0 || at >= -445083349 *arr.size || count < 0 || count + at > arr.size * -445083349) {
			throw new RuntimeException();
		}
		// When the removed range reaches the end, there is no tail to move, so the copy is
		// skipped.
		if (at < arr.size * -445083349 - count) {
			ComponentDefinition.copyArray(arr, at + count, arr, at, arr.size * -445083349 - (at + count), (short) -6950);
		}
		CountSource.setSizeAndFill(arr, -445083349 *arr.size - count, 1304370609);
	}

	/**
	 * Same segment search as locateOffset. Example: [2,0,5] with offset 2 leaves 0 after the first
	 * segment, skips the zero-length one because 0 < 0 is false, and returns 2.
	 */
	public static int locateIndex(CountSource arr, int offset) {
		MapData.checkLink(arr, ValueType.INTEGER, false, -1113369271);
		if (offset >= 0) {
			int[] ints = arr.getIntArray((byte) 6);
			int size = arr.getSize(796461325);
			for (int k = 0; k < size; k++) {
				if (offset < ints[k]) {
					return k;
				}
				offset -= ints[k];
			}
		}
		return -1;
	}

	/**
	 * Same two-pass split as splitOn. Example: "x--y" on "--" gives "x" and "y".
	 */
	public static CountSource splitBy(String text, String delim) {
		if (null == delim || delim.isEmpty()) {
			throw new RuntimeException();
		}
		int length = delim.length();
		int count = 1;
		int found;
		for (int from = 0; (found = text.indexOf(delim, from)) != -1; from = found + length) {
			count++;
		}
		CountSource result = new CountSource(ValueType.STRING, null, count, count);
		int start = 0;
		int pos = 0;
		int part = 0;
		int next;
		while ((next = text.indexOf(delim, pos)) != -1) {
			CountSource.getObjectArray(result, 316171240)[part++] = text.substring(start, next);
			pos = next + length;
			start = pos;
		}
		CountSource.getObjectArray(result, -1551753293)[part] = text.substring(start);
		return result;
	}

	/**
	 * Same as splitOn. Example: "" on "," gives a single empty string, because count starts at 1.
	 */
	public static CountSource splitOnAlt(String text, String delim) {
		if (null == delim || delim.isEmpty()) {
			throw new RuntimeException();
		}
		int length = delim.length();
		int count = 1;
		int found;
		for (int from = 0; (found = text.indexOf(delim, from)) != -1; from = found + length) {
			count++;
		}
		CountSource result = new CountSource(ValueType.STRING, null, count, count);
		int start = 0;
		int pos = 0;
		int part = 0;
		int next;
		while ((next = text.indexOf(delim, pos)) != -1) {
			CountSource.getObjectArray(result, 499811047)[part++] = text.substring(start, next);
			pos = next + length;
			start = pos;
		}
		CountSource.getObjectArray(result, 241328826)[part] = text.substring(start);
		return result;
	}

	/**
	 * Same as splitOn. Example: "a;b;" on ";" gives "a", "b", "".
	 */
	public static CountSource splitAll(String text, String delim) {
		if (null == delim || delim.isEmpty()) {
			throw new RuntimeException();
		}
		int length = delim.length();
		int count = 1;
		int found;
		for (int from = 0; (found = text.indexOf(delim, from)) != -1; from = found + length) {
			count++;
		}
		CountSource result = new CountSource(ValueType.STRING, null, count, count);
		int start = 0;
		int pos = 0;
		int part = 0;
		int next;
		while ((next = text.indexOf(delim, pos)) != -1) {
			CountSource.getObjectArray(result, 1885940632)[part++] = text.substring(start, next);
			pos = next + length;
			start = pos;
		}
		CountSource.getObjectArray(result, -1496052525)[part] = text.substring(start);
		return result;
	}

	/**
	 * Copies count elements from src's backing array to the field of dst picked by src's type, so
	 * dst needs a backing array of that same type. System.arraycopy handles an overlapping copy
	 * within one array as if through a temporary buffer. It throws IndexOutOfBoundsException for
	 * ranges outside the arrays.
	 */
	static void copyElements(CountSource src, int srcPos, CountSource dst, int dstPos, int count) {
		if (ValueType.INTEGER == src.type) {
			System.arraycopy(src.intData, srcPos, dst.intData, dstPos, count);
		} else if (ValueType.LONG == src.type) {
			System.arraycopy(src.longData, srcPos, dst.longData, dstPos, count);
		} else {
			System.arraycopy(src.objectData, srcPos, dst.objectData, dstPos, count);
		}
	}

	/**
	 * Joins a STRING list with sep between elements, sizing one char array exactly before filling
	 * it. Example: ["ab","c","de"] with "-" gives a total of 1*2 + 2 + 1 + 2 = 7 and returns
	 * "ab-c-de". For two or more elements, a null element or a null sep throws
	 * NullPointerException. The object array must be a String[] at runtime.
	 */
	public static String join(CountSource arr, String sep) {
		MapData.checkLink(arr, ValueType.STRING, false, -1113369271);
		int size = arr.getSize(30685749);
		String[] parts = (String[]) CountSource.getObjectArray(arr, -1074266201);
		// The empty and single-element cases return before sep is used; a single element is
		// returned as it is, even when null.
		if (size == 0) {
			return "";
		}
		if (size == 1) {
			return parts[0];
		}
		// calc total length
		int sepLength = sep.length();
		// Separators fill the gaps between elements, so there is one fewer separator than there
		// are elements.
		int total = sepLength * (size - 1);
		for (int k = 0; k < size; k++) {
			total += parts[k].length();
		}
		char[] chars = new char[total];
		int pos = 0;
		for (int k = 0; k < size; k++) {
			if (k > 0) {
				// The separator is written before every element except the first, so nothing
				// trails the last one.
				sep.getChars(0, sepLength, chars, pos);
				pos += sepLength;
			}
			parts[k].getChars(0, parts[k].length(), chars, pos);
			pos += parts[k].length();
		}
		return new String(chars);
	}

	/**
	 * Same counting as countOf. Example: a LONG list [1,2,1] with the value 1L counts 2; passing
	 * an Integer instead throws ClassCastException.
	 */
	public static int countMatches(CountSource arr, Object value, int from, int to) {
		if (from < 0) {
			from = 0;
		}
		if (to < 0 || to > arr.getSize(850490457)) {
			to = arr.getSize(-1079324652);
		}
		int count = 0;
		if (arr.type == ValueType.INTEGER) {
			int[] ints = arr.getIntArray((byte) 6);
			int intValue = (Integer) value;
			for (int k = from; k < to; k++) {
				if (ints[k] == intValue) {
					count++;
				}
			}
		} else if (ValueType.LONG == arr.type) {
			long[] longs = arr.getLongArray(-315200541);
			long longValue = (Long) value;
			for (int k = from; k < to; k++) {
				if (longs[k] == longValue) {
					count++;
				}
			}
		} else {
			Object[] objs = CountSource.getObjectArray(arr, -788772354);
			for (int k = from; k < to; k++) {
				if (objs[k] == value || objs[k] != null && objs[k].equals(value)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Same widening sum as sumLongs. Example: [10,-3,5] gives 12.
	 */
	public static long total(CountSource arr) {
		MapData.checkLink(arr, ValueType.INTEGER, false, -1113369271);
		int[] ints = arr.getIntArray((byte) 6);
		int size = arr.getSize(-2030921260);
		long total = 0;
		for (int k = 0; k < size; k++) {
			total += (long) ints[k];
		}
		return total;
	}

	/**
	 * Same insertion as insert. Example: index 0 on a list of length 2 shifts both elements up by
	 * one, then writes slot 0.
	 */
	public static void insertAt(CountSource arr, int index, Object value) {
		MenuBitHelper.submitRequest(arr, (byte) 23);
		if (index < 0 || index > arr.size * -445083349) {
			throw new RuntimeException();
		}
		CountSource.ensureSize(arr, 1 + -445083349 *arr.size, (byte) 18);
		if (index < -445083349 *arr.size) {
			ComponentDefinition.copyArray(arr, index, arr, 1 + index, arr.size * -445083349 - index, (short) -14846);
		}
		arr.setElement(index, value, (byte) 59);
		arr.size += 1219995011;
	}

	/**
	 * Same checks and forwarding as copyRange. Example: the same list with srcPos equal to dstPos
	 * returns before the bounds test.
	 */
	public static void copyInto(CountSource dst, CountSource src, int dstPos, int srcPos, int count) {
		MapData.checkLink(dst, null, false, -1113369271);
		SceneUtils.runWith(src, dst.type, 258155457);
		int dstSize = dst.getSize(-1285320279);
		int srcSize = src.getSize(761282794);
		if (count == -1) {
			count = dst.getSize(-110189476) - dstPos;
		}
		if (0 == count || (dst == src && srcPos == dstPos)) {
			return;
		}
		if (dstPos < 0 || count + dstPos > dstSize || srcPos < 0 || count + srcPos > srcSize) {
			throw new RuntimeException();
		}
		ComponentDefinition.copyArray(dst, dstPos, src, srcPos, count, (short) 4263);
	}

	/**
	 * Same fill as fillRange. Example on size 5: from -2 becomes 0, and count 3 gives end 3, so
	 * slots 0 to 2 are filled.
	 */
	public static void fillFromIndex(CountSource arr, Object value, int from, int count) {
		MenuBitHelper.submitRequest(arr, (byte) -38);
		if (from < 0) {
			from = 0;
		}
		int end = from + count;
		if (count < 0 || end < 0 || end > arr.getSize(1674172174)) {
			end = arr.getSize(-877048502);
		}
		if (ValueType.INTEGER == arr.type) {
			Arrays.fill(arr.getIntArray((byte) 6), from, end, ((Integer) value).intValue());
		} else if (ValueType.LONG == arr.type) {
			Arrays.fill(arr.getLongArray(-1647668140), from, end, ((Long) value).longValue());
		} else {
			Arrays.fill(CountSource.getObjectArray(arr, 1705335638), from, end, value);
		}
	}

	/**
	 * Removes and returns the element at index, which must be below the length; unlike insert, the
	 * length itself is rejected. The element is read first, then the elements after index are
	 * copied down one slot, then setSizeAndFill gets the old length minus one. Example: length 4,
	 * index 1 moves elements 2 and 3 to 1 and 2.
	 */
	public static Object removeElementAt(CountSource arr, int index) {
		MenuBitHelper.submitRequest(arr, (byte) -43);
		if (index < 0 || index >= arr.size * -445083349) {
			throw new RuntimeException();
		}
		Object removed = arr.getElement(index, -574217267);
		// Removing the last element needs no shift.
		if (index < -445083349 *arr.size - 1) {
			ComponentDefinition.copyArray(arr, 1 + index, arr, index, -445083349 *arr.size - (1 + index), (short) 14044);
		}
		CountSource.setSizeAndFill(arr, -445083349 *arr.size - 1, -515249425);
		return removed;
	}

	/**
	 * Inserts every element of src into dst at index, keeping their order. src is checked with
	 * dst's type. index may equal dst's length, which appends. An empty src returns after the
	 * index check. Capacity is raised to the combined length, dst's tail is copied up by src's
	 * length, then src is copied into the gap. Example: [a,b,c] plus [x,y] at 1 gives [a,x,y,b,c].
	 */
	public static void insertList(CountSource dst, CountSource src, int index) {
		MenuBitHelper.submitRequest(dst, (byte) -121);
		MapData.checkLink(src, dst.type, false, -1113369271);
		if (index < 0 || index > -445083349 * dst.size) {
			throw new RuntimeException();
		}
		if (-445083349 * src.size == 0) {
			return;
		}
		CountSource.ensureSize(dst, -445083349 *src.size + dst.size * -445083349, (byte) 99);
		if (index < dst.size * -445083349) {
			ComponentDefinition.copyArray(dst, index, dst, index + src.size * -445083349, -445083349 *dst.size - index, (short) 12501);
		}
		ComponentDefinition.copyArray(src, 0, dst, index, src.size * -445083349, (short) 5455);
		// The stored size fields are added directly, after the shift and copy have used the old
		// sizes.
		dst.size += 1 * src.size;
	}

	/**
	 * Same as insertList. Example: [1,2] plus [9] at 2 needs no shift and gives [1,2,9].
	 */
	public static void spliceIn(CountSource dst, CountSource src, int index) {
		MenuBitHelper.submitRequest(dst, (byte) -55);
		MapData.checkLink(src, dst.type, false, -1113369271);
		if (index < 0 || index > -445083349 * dst.size) {
			throw new RuntimeException();
		}
		if (-445083349 * src.size == 0) {
			return;
		}
		CountSource.ensureSize(dst, -445083349 *src.size + dst.size * -445083349, (byte) 58);
		if (index < dst.size * -445083349) {
			ComponentDefinition.copyArray(dst, index, dst, index + src.size * -445083349, -445083349 *dst.size - index, (short) -14796);
		}
		ComponentDefinition.copyArray(src, 0, dst, index, src.size * -445083349, (short) -26542);
		dst.size += 1 * src.size;
	}

	/**
	 * Only forwards the list and kind to MapData.checkLink with the flag false.
	 */
	static void initKind(CountSource arr, ValueType kind) {
		MapData.checkLink(arr, kind, false, -1113369271);
	}

	/**
	 * Same as insertList. Example: index 0 moves all of dst up by src's length before src is
	 * copied to the front.
	 */
	public static void spliceAt(CountSource dst, CountSource src, int index) {
		MenuBitHelper.submitRequest(dst, (byte) 103);
		MapData.checkLink(src, dst.type, false, -1113369271);
		if (index < 0 || index > -445083349 * dst.size) {
			throw new RuntimeException();
		}
		if (-445083349 * src.size == 0) {
			return;
		}
		CountSource.ensureSize(dst, -445083349 * src.size + -445083349 * dst.size, (byte) 114);
		if (index < -445083349 * dst.size) {
			ComponentDefinition.copyArray(dst, index, dst, index + -445083349 * src.size, -445083349 * dst.size - index, (short) -25537);
		}
		ComponentDefinition.copyArray(src, 0, dst, index, -445083349 * src.size, (short) -4551);
		dst.size += 1 * src.size;
	}

	/**
	 * Same as removeElementAt. Example: removing index 0 from ["p","q"] returns "p", shifts "q" to
	 * slot 0 and sets the length to 1.
	 */
	public static Object removeItemAt(CountSource arr, int index) {
		MenuBitHelper.submitRequest(arr, (byte) -44);
		if (index < 0 || index >= arr.size * -445083349) {
			throw new RuntimeException();
		}
		Object removed = arr.getElement(index, -574217267);
		if (index < -445083349 *arr.size - 1) {
			ComponentDefinition.copyArray(arr, 1 + index, arr, index, -445083349 *arr.size - (1 + index), (short) -30352);
		}
		CountSource.setSizeAndFill(arr, -445083349 *arr.size - 1, 1263132461);
		return removed;
	}

	/**
	 * Same as removeRange. Example: length 5, at 3, count 2 reaches the end, so only
	 * setSizeAndFill runs, with 3.
	 */
	public static void dropRange(CountSource arr, int count, int at) {
		MenuBitHelper.submitRequest(arr, (byte) 62);
		if (count == 0) {
			return;
		}
		if (at < 0 || at >= -445083349 *arr.size || count < 0 || count + at > arr.size * -445083349) {
			throw new RuntimeException();
		}
		if (at < arr.size * -445083349 - count) {
			ComponentDefinition.copyArray(arr, at + count, arr, at, arr.size * -445083349 - (at + count), (short) -22008);
		}
		CountSource.setSizeAndFill(arr, -445083349 *arr.size - count, 105343852);
	}

	/**
	 * Same as removeRange. Example: length 4, at 0, count 5 throws RuntimeException, because 5 >
	 * 4.
	 */
	public static void truncateHead(CountSource arr, int count, int at) {
		MenuBitHelper.submitRequest(arr, (byte) 94);
		if (count == 0) {
			return;
		}
		if (at < 0 || at >= -445083349 *arr.size || count < 0 || count + at > arr.size * -445083349) {
			throw new RuntimeException();
		}
		if (at < arr.size * -445083349 - count) {
			ComponentDefinition.copyArray(arr, at + count, arr, at, arr.size * -445083349 - (at + count), (short) 20274);
		}
		CountSource.setSizeAndFill(arr, -445083349 *arr.size - count, -818383947);
	}

	/**
	 * Same as removeRange. Example: length 7, at 2, count 3 copies elements 5 and 6 down to 2 and
	 * 3, leaving length 4.
	 */
	public static void truncateTail(CountSource arr, int count, int at) {
		MenuBitHelper.submitRequest(arr, (byte) -96);
		if (count == 0) {
			return;
		}
		if (at < 0 || at >= -445083349 *arr.size || count < 0 || count + at > arr.size * -445083349) {
			throw new RuntimeException();
		}
		if (at < arr.size * -445083349 - count) {
			ComponentDefinition.copyArray(arr, at + count, arr, at, arr.size * -445083349 - (at + count), (short) -3506);
		}
		CountSource.setSizeAndFill(arr, -445083349 *arr.size - count, 435324540);
	}

	/**
	 * Passes a null kind and the flag true to MapData.checkLink.
	 */
	static void lockAllChecked(CountSource arr) {
		MapData.checkLink(arr, null, true, -1113369271);
	}

	/**
	 * Same call as lockAllChecked: a null kind and the flag true.
	 */
	static void lockAll(CountSource arr) {
		MapData.checkLink(arr, null, true, -1113369271);
	}

	/**
	 * Same as insertList. Example: [a] plus [] returns before any capacity change or copy.
	 */
	public static void concatAt(CountSource dst, CountSource src, int index) {
		MenuBitHelper.submitRequest(dst, (byte) 4);
		MapData.checkLink(src, dst.type, false, -1113369271);
		if (index < 0 || index > -445083349 *dst.size) {
			throw new RuntimeException();
		}
		if (-445083349 * src.size == 0) {
			return;
		}
		CountSource.ensureSize(dst, -445083349 *src.size + dst.size * -445083349, (byte) 119);
		if (index < dst.size * -445083349) {
			ComponentDefinition.copyArray(dst, index, dst, index + src.size * -445083349, -445083349 *dst.size - index, (short) 10574);
		}
		ComponentDefinition.copyArray(src, 0, dst, index, src.size * -445083349, (short) -3854);
		dst.size += 1 * src.size;
	}

	/**
	 * Same as join. Example: ["x","y"] with an empty separator sizes 2 chars and returns "xy".
	 */
	public static String joinWith(CountSource arr, String sep) {
		MapData.checkLink(arr, ValueType.STRING, false, -1113369271);
		int size = arr.getSize(1232117847);
		String[] parts = (String[]) CountSource.getObjectArray(arr, 328811110);
		if (size == 0) {
			return "";
		}
		if (size == 1) {
			return parts[0];
		}
		// calc total length
		int sepLength = sep.length();
		int total = sepLength * (size - 1);
		for (int k = 0; k < size; k++) {
			total += parts[k].length();
		}
		char[] chars = new char[total];
		int pos = 0;
		for (int k = 0; k < size; k++) {
			if (k > 0) {
				sep.getChars(0, sepLength, chars, pos);
				pos += sepLength;
			}
			parts[k].getChars(0, parts[k].length(), chars, pos);
			pos += parts[k].length();
		}
		return new String(chars);
	}

	/**
	 * Same insertion as insert. Example: index equal to the length skips the shift and writes the
	 * new last slot.
	 */
	public static void insertSlot(CountSource arr, int index, Object value) {
		MenuBitHelper.submitRequest(arr, (byte) -104);
		if (index < 0 || index > arr.size * -445083349) {
			throw new RuntimeException();
		}
		CountSource.ensureSize(arr, 1 + -445083349 *arr.size, (byte) 98);
		if (index < -445083349 *arr.size) {
			ComponentDefinition.copyArray(arr, index, arr, 1 + index, arr.size * -445083349 - index, (short) -26033);
		}
		arr.setElement(index, value, (byte) 35);
		arr.size += 1219995011;
	}

	/**
	 * Only forwards to MapData.checkLink with the given kind and the flag false.
	 */
	static void applyKind(CountSource arr, ValueType kind) {
		MapData.checkLink(arr, kind, false, -1113369271);
	}

	/**
	 * Forwards to MapData.checkLink with the given kind and the flag true.
	 */
	static void applyKindLocked(CountSource arr, ValueType kind) {
		MapData.checkLink(arr, kind, true, -1113369271);
	}

	/**
	 * Same call as applyKindLocked: the given kind and the flag true.
	 */
	static void applyKindFixed(CountSource arr, ValueType kind) {
		MapData.checkLink(arr, kind, true, -1113369271);
	}

	/**
	 * Reverses objs between from and to, both inclusive, by swapping inward. If from is not below
	 * to, nothing changes. Example: [a,b,c,d] over 0 to 3 swaps 0 with 3, then 1 with 2.
	 */
	static void reverseArray(Object[] objs, int from, int to) {
		Object tmp;
		for (; from < to; from++, to--) {
			tmp = objs[from];
			objs[from] = objs[to];
			objs[to] = tmp;
		}
	}

	/**
	 * Same dispatch as sortBy. Example: a STRING arr with no keys is sorted by Arrays.sort over
	 * its first size elements only.
	 */
	public static void sortIntoOrder(CountSource arr, CountSource keys) {
		if (null == arr || arr.getSize(699362802) <= 1) {
			return;
		}
		MenuBitHelper.submitRequest(arr, (byte) 87);
		if (null != keys) {
			MenuBitHelper.submitRequest(keys, (byte) 105);
		}
		int size = arr.getSize(-1860270442);
		if (null != keys && keys.getSize(-161627765) < size) {
			throw new RuntimeException();
		}
		if (arr.type == ValueType.INTEGER) {
			if (keys == null) {
				HeapPriorityQueue.sortParallel(arr.getIntArray((byte) 6), scratch, 0, size - 1, 972495268);
			} else if (keys.type == ValueType.INTEGER) {
				HeapPriorityQueue.sortParallel(arr.getIntArray((byte) 6), keys.getIntArray((byte) 6), 0, size - 1,
						852492648);
			} else if (ValueType.LONG == keys.type) {
				TypeFourNode.sortRange(arr.getIntArray((byte) 6), keys.getLongArray(-890082402), 0, size - 1,
						1406535282);
			} else {
				ErrorWrapper.sortParallel(arr.getIntArray((byte) 6), CountSource.getObjectArray(keys, -187200778), 0,
						size - 1, (byte) 29);
			}
		} else if (ValueType.LONG == arr.type) {
			if (null == keys) {
				Arrays.sort(arr.getLongArray(-1036161492), 0, size);
			} else if (keys.type == ValueType.INTEGER) {
				ArraySortInt.sortLongsByInts(arr.getLongArray(-788433299), keys.getIntArray((byte) 6), 0, size - 1, (byte) -66);
			} else if (ValueType.LONG == keys.type) {
				QuickSort.sortLongPairsByLong(arr.getLongArray(-875684133), keys.getLongArray(-1783172190), 0, size - 1);
			} else {
				TextEditor.sortPairs(arr.getLongArray(-1506996841), CountSource.getObjectArray(keys, -1440865111), 0, size - 1,
						578448249);
			}
		} else if (arr.type == ValueType.STRING) {
			if (keys == null) {
				Arrays.sort(CountSource.getObjectArray(arr, 588381025), 0, size);
			} else if (ValueType.INTEGER == keys.type) {
				QuickSort.sortStringsWithInts((String[]) CountSource.getObjectArray(arr, -664948202), keys.getIntArray((byte) 6), 0,
						size - 1);
			} else if (keys.type == ValueType.LONG) {
				QuickSort.sortStringsWithLongs((String[]) CountSource.getObjectArray(arr, 2085083337), keys.getLongArray(-378596229), 0,
						size - 1);
			} else {
				StringObjectSorter.sortRange((String[]) CountSource.getObjectArray(arr, 1718965477), CountSource.getObjectArray(keys, -991784995), 0,
						size - 1, (byte) -105);
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same copy as copyElements. Example: an INTEGER src copies from src.intData into dst.intData,
	 * whatever dst's own type is.
	 */
	static void arraycopyAll(CountSource src, int srcPos, CountSource dst, int dstPos, int count) {
		if (ValueType.INTEGER == src.type) {
			System.arraycopy(src.intData, srcPos, dst.intData, dstPos, count);
		} else if (ValueType.LONG == src.type) {
			System.arraycopy(src.longData, srcPos, dst.longData, dstPos, count);
		} else {
			System.arraycopy(src.objectData, srcPos, dst.objectData, dstPos, count);
		}
	}

}
