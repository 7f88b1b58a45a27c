package unnamed;

/**
 * A raw PCM sound: 16-bit samples at sampleRate, with a loop from loopStart to loopEnd (sample
 * indices) played when looped is set. The samples are kept by reference; changes to the passed
 * array show through samples.
 */
public class RawSound extends SampleCounter {

	boolean transparent = false;

	boolean isTransparent() {
		return this.transparent;
	}

	public short[] samples;

	public int loopStart;

	public int sampleRate;

	boolean checkTransparent() {
		return this.transparent;
	}

	int loopEnd;

	public boolean looped;

	/**
	 * Does nothing when previous2 is null. Clearing both links afterwards makes a repeated call a
	 * no-op. A linked entry must have a non-null next2.
	 */
	public static void unlink(DualNode definition) {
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

	RawSound(int sampleRate, short[] samples, int loopStart, int loopEnd, boolean looped, boolean transparent) {
		this.sampleRate = sampleRate;
		this.samples = samples;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
		this.looped = looped;
		this.transparent = transparent;
	}

	boolean hasTransparency() {
		return this.transparent;
	}

}
