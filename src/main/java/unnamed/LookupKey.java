package unnamed;

/**
 * A key that a LookupTable orders.
 */
public class LookupKey {

	long key;
}
