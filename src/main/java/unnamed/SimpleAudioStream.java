package unnamed;

/**
 * An AudioStream with one way of writing a block: the other output forms (writeMixed, writeStereo,
 * readSamples, mixSamplesInto) all write it through writeSamples, and seek moves on through
 * writeSilence. RawSoundStream (one raw sound) and AudioEngine (the stream mixer) are such streams.
 */
public abstract class SimpleAudioStream extends AudioStream {

	@Override
	protected void writeMixed(int[] buffer, int offset, int length) {
		this.writeSamples(buffer, offset, length);
	}

	@Override
	protected void writeStereo(int[] buffer, int offset, int length) {
		this.writeSamples(buffer, offset, length);
	}

	@Override
	protected void readSamples(int[] buffer, int offset, int length) {
		this.writeSamples(buffer, offset, length);
	}

	@Override
	protected void mixSamplesInto(int[] buffer, int offset, int length) {
		this.writeSamples(buffer, offset, length);
	}

	@Override
	protected void seek(int count) {
		this.writeSilence(count);
	}
}
