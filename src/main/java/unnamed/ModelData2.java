package unnamed;

/**
 * Color data is kept by reference; changes to the passed array show through colors.
 */
public class ModelData2 extends SampleCounter {

	boolean transparent = false;

	boolean isTransparent() {
		return this.transparent;
	}

	public short[] colors;

	public int offset;

	public int count;

	boolean checkTransparent() {
		return this.transparent;
	}

	int flags;

	public boolean visible;

	/**
	 * Does nothing when previous2 is null. Clearing both links afterwards makes a repeated call a
	 * no-op. A linked entry must have a non-null next2.
	 */
	public static void unlink(CacheUtil3 definition) {
		if (definition == null) {
			definition.detach();
		}

		if (definition.previous2 == null) {
			return;
		}

		definition.previous2.next2 = definition.next2;
		definition.next2.previous2 = definition.previous2;
		definition.next2 = null;
		definition.previous2 = null;
	}

	ModelData2(int count, short[] colors, int offset, int flags, boolean visible, boolean transparent) {
		this.count = count;
		this.colors = colors;
		this.offset = offset;
		this.flags = flags;
		this.visible = visible;
		this.transparent = transparent;
	}

	boolean hasTransparency() {
		return this.transparent;
	}

}
