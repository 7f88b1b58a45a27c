package unnamed;

/**
 * Holds an Object[] of values.
 */
public class ArrayHolder {

	Object[] values;
}
