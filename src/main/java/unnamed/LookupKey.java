package unnamed;

/**
 * A key that a LookupKeyComparator orders.
 */
public class LookupKey {

	long key;
}
