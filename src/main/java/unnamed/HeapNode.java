package unnamed;

/**
 * One entry of a HeapPriorityQueue: the element and its slot in the heap array. index is kept
 * multiplied by 1503009163 and read back with 659277347.
 */
public class HeapNode {

	final Object value;

	int index;

	HeapNode(Object value, int index) {
		this.value = value;
		this.index = index * 1503009163;
	}
}
