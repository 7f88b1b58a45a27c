package unnamed;

/**
 * One synthesized track of a SoundEffect: a sine tone whose frequency follows a pitch envelope
 * and whose level follows a volume envelope, then a SpectralFilter moved by its own envelope.
 * Written from its neighbours alone, so the choices the tree does not make are the plainest:
 * <ul>
 * <li>Read order: pitch envelope, volume envelope (each as SoundEnvelope.readConfig reads it:
 * startLevel, position, length, then the points), length and start in ms (readUshortLe, as
 * SoundEffect reads its loop points), then the filter (SpectralFilter.readChannelData, which
 * reads the filter envelope's points itself when the filter changes). The byte SoundEffect
 * checks for a present track is the pitch envelope's startLevel.</li>
 * <li>An envelope's value: its level (SoundEnvelope.nextSample, 0 to 65535) moves it from position
 * to length, as the filter's mix moves each band from its start to its end value. The pitch
 * envelope gives Hz, the volume envelope the amplitude in 16-bit sample units.</li>
 * <li>Nothing in SoundEnvelope makes startLevel a waveform, so the tone is always a sine.</li>
 * <li>The filter: computeResponse gives two polynomials without their leading 1; channel 0 carries
 * the overall level (scaleFixed is its scaled leading 1), so it weighs the input, and channel 1
 * weighs the earlier output.</li>
 * </ul>
 */
public class Track {

	SoundEnvelope pitchEnvelope;
	SoundEnvelope volumeEnvelope;

	/** Length of the track in ms. */
	int length;

	/** Start of the track within the effect in ms (SoundEffect moves it to trim silence). */
	int start;

	/** Where the track ended within the effect when it was read: start + length, in ms. */
	int end;

	SpectralFilter filter;
	SoundEnvelope filterEnvelope;

	/** Reads the track; the read order is the one in the class comment. */
	final void read(Buffer buffer) {
		this.pitchEnvelope = new SoundEnvelope();
		SoundEnvelope.readConfig(this.pitchEnvelope, buffer);
		this.volumeEnvelope = new SoundEnvelope();
		SoundEnvelope.readConfig(this.volumeEnvelope, buffer);
		this.length = buffer.readUshortLe(431102802);
		this.start = buffer.readUshortLe(431102802);
		this.end = this.start + this.length;
		this.filter = new SpectralFilter();
		this.filterEnvelope = new SoundEnvelope();
		this.filter.readChannelData(buffer, this.filterEnvelope);
	}

	/** The envelope's next value: its level moves it from position (level 0) to length (65535). */
	static long nextValue(SoundEnvelope envelope, int sampleCount) {
		int level = SoundEnvelope.nextSample(envelope, sampleCount);
		return envelope.position + ((long) envelope.length - envelope.position) * level / 65535L;
	}

	/**
	 * Renders the track as sampleCount samples at sampleRate (lengthMs is the track's length,
	 * which sampleCount already spans), clamped to the 16-bit range that mixTracks sums.
	 */
	final int[] generate(int sampleCount, int lengthMs, int sampleRate) {
		int[] samples = new int[Math.max(0, sampleCount)];
		if (samples.length == 0) {
			return samples;
		}

		SoundEnvelope.resetAll(this.pitchEnvelope);
		SoundEnvelope.resetAll(this.volumeEnvelope);
		double phase = 0.0D;
		for (int i = 0; i < samples.length; ++i) {
			long frequency = nextValue(this.pitchEnvelope, samples.length);
			long amplitude = nextValue(this.volumeEnvelope, samples.length);
			samples[i] = (int) (amplitude * Math.sin(phase));
			phase += 2.0D * Math.PI * frequency / sampleRate;
		}

		if (this.filter.bandSizes[0] != 0 || this.filter.bandSizes[1] != 0) {
			this.applyFilter(samples, sampleRate);
		}

		for (int i = 0; i < samples.length; ++i) {
			samples[i] = Math.max(-32768, Math.min(32767, samples[i]));
		}

		return samples;
	}

	/**
	 * Runs the samples through the filter: out[i] = scaleFixed * in[i] + channel 0's coefficients
	 * times the earlier inputs - channel 1's times the earlier outputs (all 16.16 fixed point).
	 * The coefficients follow the filter envelope and are recomputed when its level changes.
	 */
	final void applyFilter(int[] samples, int sampleRate) {
		int[] input = samples.clone();
		int[] inputWeights = new int[8];
		int[] outputWeights = new int[8];
		int inputCount = 0;
		int outputCount = 0;
		int scale = 0;
		int lastLevel = -1;
		SoundEnvelope.resetAll(this.filterEnvelope);
		for (int i = 0; i < samples.length; ++i) {
			int level = SoundEnvelope.nextSample(this.filterEnvelope, samples.length);
			if (level != lastLevel) {
				lastLevel = level;
				float mix = level / 65535.0F;
				inputCount = SpectralFilter.computeResponse(this.filter, 0, mix, sampleRate);
				scale = SpectralFilter.scaleFixed;
				System.arraycopy(SpectralFilter.responseCache[0], 0, inputWeights, 0, 8);
				outputCount = SpectralFilter.computeResponse(this.filter, 1, mix, sampleRate);
				System.arraycopy(SpectralFilter.responseCache[1], 0, outputWeights, 0, 8);
			}

			long value = (long) input[i] * scale;
			for (int k = 0; k < inputCount && i - k - 1 >= 0; ++k) {
				value += (long) input[i - k - 1] * inputWeights[k];
			}
			for (int k = 0; k < outputCount && i - k - 1 >= 0; ++k) {
				value -= (long) samples[i - k - 1] * outputWeights[k];
			}

			samples[i] = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value >> 16));
		}
	}
}
