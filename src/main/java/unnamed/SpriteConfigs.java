package unnamed;

/**
 * The sprite configurations by index, as parallel arrays: SceneTileObject.copyPlayerState copies
 * one index of every array into a fresh SpriteConfig (heights, priorities, offsets, counts, widths
 * and depths are read encoded, as that copy does).
 */
public class SpriteConfigs {

	int[] heights = new int[0];
	int[] priorities = new int[0];
	int[] offsets = new int[0];
	int[] counts = new int[0];
	int[] widths = new int[0];
	int[] depths = new int[0];
	String[] titles = new String[0];
	String[] labels = new String[0];
	boolean[] visibility = new boolean[0];

	/** Makes room for size configurations, keeping those held. */
	void ensureSize(int size) {
		if (size <= this.heights.length) {
			return;
		}
		this.heights = java.util.Arrays.copyOf(this.heights, size);
		this.priorities = java.util.Arrays.copyOf(this.priorities, size);
		this.offsets = java.util.Arrays.copyOf(this.offsets, size);
		this.counts = java.util.Arrays.copyOf(this.counts, size);
		this.widths = java.util.Arrays.copyOf(this.widths, size);
		this.depths = java.util.Arrays.copyOf(this.depths, size);
		this.titles = java.util.Arrays.copyOf(this.titles, size);
		this.labels = java.util.Arrays.copyOf(this.labels, size);
		this.visibility = java.util.Arrays.copyOf(this.visibility, size);
	}
}
