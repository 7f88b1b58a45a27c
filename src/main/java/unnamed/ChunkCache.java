package unnamed;

/**
 * Per-column lightness sums (104 columns) used while blending the underlay colours of a map
 * region.
 */
public class ChunkCache {

	static int[] counts;
}
