package unnamed;

/**
 * A table of float rows.
 */
public class FloatTable {

	float[][] rows;
}
