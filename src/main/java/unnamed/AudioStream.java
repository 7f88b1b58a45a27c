/*
 * Defines an abstract sample stream whose subclasses supply reading, writing, mixing, seeking and
 * copy operations, while the final helpers here choose between those operations by the active
 * flag. A stream starts active. While active, the helpers pass buffer ranges to writeSamples or
 * writeMixed; when inactive, they fall back to writeSilence or seek with the same count. Streams
 * can be chained through downstream and tied to an owning SampleCounter.
 */
package unnamed;

public abstract class AudioStream extends BaseCodec {

	AudioStream downstream;
	SampleCounter owner;

	/**
	 * Volatile, so a change made on one thread is seen by the next helper call on another; each
	 * helper reads it once per call.
	 */
	volatile boolean active;
	int offset;


	protected AudioStream() {
		this.active = true;
	}

	int defaultLevel() {
		return 255;
	}

	protected abstract int length();

	protected abstract int remaining();

	protected abstract int available();


	protected abstract void writeSamples(int[] buffer, int offset,
										 int length);

	protected abstract void writeSilence(int count);

	protected abstract void readSamples(int[] buffer, int offset,
										int length);


	protected abstract void mixSamplesInto(int[] buffer, int offset,
										   int length);

	protected abstract void writeMixed(int[] buffer, int offset,
									   int length);


	protected abstract void seek(int count);

	protected abstract int position();


	protected abstract AudioStream cloneStream();

	protected abstract AudioStream copy();

	protected abstract AudioStream snapshot();

	protected abstract AudioStream resampled();

	protected abstract AudioStream reversed();

	protected abstract void writeStereo(int[] buffer, int offset,
										int length);


	int maxLevel() {
		return 255;
	}

	protected abstract void setLevel(int level);

	int channelCount() {
		return 255;
	}

	/**
	 * Both branches receive count, so an inactive stream still accounts for the same number of
	 * samples instead of dropping the call.
	 */
	final void writeWithGain(int[] buffer, int offset,
							 int count) {
		if (this.active) {
			this.writeSamples(buffer, offset, count);
		} else {
			this.writeSilence(count);
		}
	}

	/**
	 * Unlike writeWithGain, the inactive branch hands count to seek rather than to writeSilence.
	 */
	final void writeOrSkip(int[] buffer, int offset, int count) {
		if (this.active) {
			this.writeMixed(buffer, offset, count);
		} else {
			this.seek(count);
		}
	}

	public static void process(AudioStream stream,
							   int[] buffer, int offset, int count) {
		if (stream == null) {
			stream.writeOrSkip(buffer, offset, offset);
		} else if (stream.active) {
			stream.writeSamples(buffer, offset, count);
		} else {
			stream.writeSilence(count);
		}
	}

	/**
	 * Same branching as writeWithGain.
	 */
	final void writeWithGainAlt(int[] buffer, int offset,
								int count) {
		if (this.active) {
			this.writeSamples(buffer, offset, count);
		} else {
			this.writeSilence(count);
		}
	}
}
