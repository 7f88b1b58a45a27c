package unnamed;

/**
 * A model's colour override: every face colour is pulled toward the target hue, saturation and
 * lightness by blendAmount / 128 while the model is drawn (TriangleRasterizer.blendColor). A target of -1
 * leaves that component alone; a blendAmount of 0 means no override. The rasterizer's render
 * state holds the override in force for the current draw (Viewport.cache). Also spelled
 * ColorOverride and AnimationState.
 */
public class ModelColorOverride {

	byte hueTarget = -1;
	byte saturationTarget = -1;
	byte lightnessTarget = -1;
	byte blendAmount = 0;

	/**
	 * The count of entries that Base64.hasEntries tests for more than zero (written from that
	 * caller; nothing in the tree sets it, so it stays 0).
	 */
	int entryCount;

	/**
	 * Checks that the override can be used; there is nothing to check. Called on a possibly null
	 * override (Base64.hasEntries), which then throws.
	 */
	void validate() {
	}

	/** Whether drawing with this override changes any colour. */
	boolean isActive() {
		return this.blendAmount != 0;
	}

	/** Makes target the same override as source. */
	static void copy(ModelColorOverride target, ModelColorOverride source) {
		target.hueTarget = source.hueTarget;
		target.saturationTarget = source.saturationTarget;
		target.lightnessTarget = source.lightnessTarget;
		target.blendAmount = source.blendAmount;
	}

	static void copyAnimation(ModelColorOverride target, ModelColorOverride source) {
		copy(target, source);
	}

	static void apply(ModelColorOverride target, ModelColorOverride source) {
		copy(target, source);
	}

	/** Switches the override off. */
	static void releaseAnimation(ModelColorOverride override) {
		override.blendAmount = 0;
	}

	static void restore(ModelColorOverride override) {
		override.blendAmount = 0;
	}

	static void copyState(ModelColorOverride target, ModelColorOverride source) {
		copy(target, source);
	}
}
