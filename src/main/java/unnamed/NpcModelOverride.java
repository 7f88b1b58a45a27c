package unnamed;

/**
 * Model overrides that the server sends for one NPC: replacement model ids, recolours and
 * retextures, under a key that keeps its built models apart in the model cache (read
 * key * 4896467846339437283L).
 */
public class NpcModelOverride {
	final long key;
	final int[] modelIds;
	final short[] colorOverride;
	final short[] textureOverride;
	/** Whether the overrides replace the definition's models rather than adding to them. */
	final boolean replace;

	NpcModelOverride(long key, int[] modelIds, short[] colorOverride, short[] textureOverride, boolean replace) {
		this.key = key * -7024032783544274229L;
		this.modelIds = modelIds;
		this.colorOverride = colorOverride;
		this.textureOverride = textureOverride;
		this.replace = replace;
	}
}
