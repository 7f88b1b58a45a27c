package unnamed;

import java.util.Random;

/**
 * One synthesized instrument of a SoundEffect (one of its ten slots): a pitch and a volume
 * envelope (FrameSink: waveform, start and end value, then the points), optional vibrato and
 * tremolo envelopes, an optional release/attack gate, up to ten oscillators (volume in percent,
 * pitch offset, delay in ms), an echo (delay in ms, decay in percent), its length and start in ms,
 * and a SpectralFilter whose start and end values are mixed by a filter envelope. generate renders
 * it as 16-bit samples.
 */
public class Track {

	/** Samples per waveform cycle: a phase runs from 0 to PHASE_UNITS - 1. */
	static final int PHASE_UNITS = 32768;

	/** Waveform numbers of FrameSink.startLevel: 1 square, 2 sine, 3 saw, 4 noise; 0 is silence. */
	static final int FORM_SQUARE = 1;
	static final int FORM_SINE = 2;
	static final int FORM_SAW = 3;
	static final int FORM_NOISE = 4;

	/** One sine cycle, scaled to 16384. */
	static final int[] SINE = new int[PHASE_UNITS];

	/** Fixed noise, +1 or -1 per entry (fixed seed, so a sound renders alike every time). */
	static final int[] NOISE = new int[PHASE_UNITS];

	static {
		Random random = new Random(0L);
		for (int i = 0; i < PHASE_UNITS; ++i) {
			SINE[i] = (int) (Math.sin(i * 2.0D * Math.PI / PHASE_UNITS) * 16384.0D);
			NOISE[i] = (random.nextInt() & 2) - 1;
		}
	}

	FrameSink pitch;
	FrameSink volume;
	FrameSink pitchModifier;
	FrameSink pitchModifierAmplitude;
	FrameSink volumeModifier;
	FrameSink volumeModifierAmplitude;
	FrameSink release;
	FrameSink attack;

	final int[] oscillatorVolumes = new int[10];
	final int[] oscillatorPitches = new int[10];
	final int[] oscillatorDelays = new int[10];

	/** Echo delay in ms and the echo's level in percent of the sound. */
	int delayTime;
	int delayDecay;

	SpectralFilter filter;
	FrameSink filterEnvelope;

	/** Length of the sound in ms. */
	int length = 500;

	/** Start of the sound within the effect, in ms (SoundEffect shifts it to trim silence). */
	int start;

	/** Where the sound ended within the effect when it was read: start + length, in ms. */
	int end;

	/**
	 * Reads the instrument: pitch and volume envelopes, then each optional pair (vibrato, tremolo,
	 * gate) behind a marker byte (zero: absent; otherwise the byte is the first of the pair), the
	 * oscillators up to a zero volume, echo, length, start and the filter.
	 */
	final void read(Buffer buffer) {
		this.pitch = new FrameSink();
		FrameSink.readConfig(this.pitch, buffer);
		this.volume = new FrameSink();
		FrameSink.readConfig(this.volume, buffer);

		if (Buffer.readOpcode(buffer, 1458974663) != 0) {
			buffer.position -= 1044177923;
			this.pitchModifier = new FrameSink();
			FrameSink.readConfig(this.pitchModifier, buffer);
			this.pitchModifierAmplitude = new FrameSink();
			FrameSink.readConfig(this.pitchModifierAmplitude, buffer);
		}

		if (Buffer.readOpcode(buffer, 1458974663) != 0) {
			buffer.position -= 1044177923;
			this.volumeModifier = new FrameSink();
			FrameSink.readConfig(this.volumeModifier, buffer);
			this.volumeModifierAmplitude = new FrameSink();
			FrameSink.readConfig(this.volumeModifierAmplitude, buffer);
		}

		if (Buffer.readOpcode(buffer, 1458974663) != 0) {
			buffer.position -= 1044177923;
			this.release = new FrameSink();
			FrameSink.readEnvelope(this.release, buffer);
			this.attack = new FrameSink();
			FrameSink.readEnvelope(this.attack, buffer);
		}

		for (int i = 0; i < 10; ++i) {
			int oscillatorVolume = buffer.readSmartShort(0);
			if (oscillatorVolume == 0) {
				break;
			}

			this.oscillatorVolumes[i] = oscillatorVolume;
			this.oscillatorPitches[i] = buffer.readSmartByte(0);
			this.oscillatorDelays[i] = buffer.readSmartShort(0);
		}

		this.delayTime = buffer.readSmartShort(0);
		this.delayDecay = buffer.readSmartShort(0);
		this.length = buffer.readUshortLe(431102802);
		this.start = buffer.readUshortLe(431102802);
		this.end = this.start + this.length;
		this.filter = new SpectralFilter();
		this.filterEnvelope = new FrameSink();
		this.filter.readChannelData(buffer, this.filterEnvelope);
	}

	/**
	 * One waveform value at phase (0 to PHASE_UNITS - 1 per cycle), between -amplitude and
	 * amplitude.
	 */
	static int waveform(int form, int phase, int amplitude) {
		phase &= PHASE_UNITS - 1;
		switch (form) {
		case FORM_SQUARE:
			return phase < PHASE_UNITS / 2 ? amplitude : -amplitude;
		case FORM_SINE:
			return SINE[phase] * amplitude >> 14;
		case FORM_SAW:
			return (int) (((long) phase * amplitude >> 14) - amplitude);
		case FORM_NOISE:
			return NOISE[phase / 2607 & PHASE_UNITS - 1] * amplitude;
		default:
			return 0;
		}
	}

	/** An envelope's value at level (0 to 65535): its start value moved toward its end value. */
	static int envelopeValue(FrameSink envelope, int level) {
		return envelope.position + (int) ((long) (envelope.length - envelope.position) * level >> 16);
	}

	/**
	 * Renders sampleCount samples of the sound (lengthMs long at sampleRate): every oscillator
	 * from its delay on, on the pitch and volume envelopes (with vibrato and tremolo), silenced
	 * where the gate is closed, then the echo and the filter. Values are clamped to 16 bits.
	 */
	final int[] generate(int sampleCount, int lengthMs, int sampleRate) {
		int[] samples = new int[sampleCount];
		if (lengthMs < 10 || sampleCount <= 0 || this.pitch == null) {
			return samples;
		}

		double samplesPerMs = (double) sampleCount / lengthMs;

		for (int osc = 0; osc < 10; ++osc) {
			if (this.oscillatorVolumes[osc] == 0) {
				continue;
			}

			int delay = (int) (this.oscillatorDelays[osc] * samplesPerMs);
			// The pitch offset is in tenths of a semitone.
			double pitchFactor = Math.pow(2.0D, this.oscillatorPitches[osc] / 120.0D);
			FrameSink.resetAll(this.pitch);
			FrameSink.resetAll(this.volume);
			if (this.pitchModifier != null) {
				FrameSink.resetAll(this.pitchModifier);
				FrameSink.resetAll(this.pitchModifierAmplitude);
			}
			if (this.volumeModifier != null) {
				FrameSink.resetAll(this.volumeModifier);
				FrameSink.resetAll(this.volumeModifierAmplitude);
			}

			int phase = 0;
			int pitchModPhase = 0;
			int volumeModPhase = 0;
			for (int i = 0; i + delay < sampleCount; ++i) {
				int frequency = envelopeValue(this.pitch, FrameSink.nextSample(this.pitch, sampleCount));
				int amplitude = envelopeValue(this.volume, FrameSink.nextSample(this.volume, sampleCount));

				if (this.pitchModifier != null) {
					int rate = envelopeValue(this.pitchModifier, FrameSink.nextSample(this.pitchModifier, sampleCount));
					int depth = envelopeValue(this.pitchModifierAmplitude, FrameSink.nextSample(this.pitchModifierAmplitude, sampleCount));
					frequency += waveform(this.pitchModifier.startLevel, pitchModPhase, depth);
					pitchModPhase += (int) ((long) rate * PHASE_UNITS / sampleRate);
				}

				if (this.volumeModifier != null) {
					int rate = envelopeValue(this.volumeModifier, FrameSink.nextSample(this.volumeModifier, sampleCount));
					int depth = envelopeValue(this.volumeModifierAmplitude, FrameSink.nextSample(this.volumeModifierAmplitude, sampleCount));
					amplitude += waveform(this.volumeModifier.startLevel, volumeModPhase, depth);
					volumeModPhase += (int) ((long) rate * PHASE_UNITS / sampleRate);
				}

				int value = waveform(this.pitch.startLevel, phase, amplitude);
				samples[i + delay] += (int) ((long) value * this.oscillatorVolumes[osc] / 100);
				phase += (int) (frequency * pitchFactor * PHASE_UNITS / sampleRate);
			}
		}

		if (this.release != null) {
			// The gate closes while the release envelope stands above the attack envelope.
			FrameSink.resetAll(this.release);
			FrameSink.resetAll(this.attack);
			for (int i = 0; i < sampleCount; ++i) {
				int closing = FrameSink.nextSample(this.release, sampleCount);
				int opening = FrameSink.nextSample(this.attack, sampleCount);
				if (closing > opening) {
					samples[i] = 0;
				}
			}
		}

		if (this.delayTime > 0 && this.delayDecay > 0) {
			int echo = (int) (this.delayTime * samplesPerMs);
			for (int i = echo; i < sampleCount; ++i) {
				samples[i] += samples[i - echo] * this.delayDecay / 100;
			}
		}

		if (this.filter != null && (this.filter.bandSizes[0] > 0 || this.filter.bandSizes[1] > 0)) {
			this.applyFilter(samples, sampleRate);
		}

		for (int i = 0; i < sampleCount; ++i) {
			if (samples[i] < -32768) {
				samples[i] = -32768;
			} else if (samples[i] > 32767) {
				samples[i] = 32767;
			}
		}

		return samples;
	}

	/**
	 * Runs the samples through the filter: channel 0's coefficients weigh the earlier inputs (and
	 * scaleFixed the current one), channel 1's the earlier outputs. The coefficients follow the
	 * filter envelope, recomputed every 128 samples.
	 */
	final void applyFilter(int[] samples, int sampleRate) {
		int[] input = samples.clone();
		int[] feedForward = new int[8];
		int[] feedBack = new int[8];
		int forwardCount = 0;
		int backCount = 0;
		int scale = 65536;
		FrameSink.resetAll(this.filterEnvelope);
		for (int i = 0; i < samples.length; ++i) {
			int level = FrameSink.nextSample(this.filterEnvelope, samples.length);
			if ((i & 127) == 0) {
				float mix = level / 65536.0F;
				forwardCount = SpectralFilter.computeResponse(this.filter, 0, mix, sampleRate);
				scale = SpectralFilter.scaleFixed;
				System.arraycopy(SpectralFilter.responseCache[0], 0, feedForward, 0, 8);
				backCount = SpectralFilter.computeResponse(this.filter, 1, mix, sampleRate);
				System.arraycopy(SpectralFilter.responseCache[1], 0, feedBack, 0, 8);
			}

			long value = (long) input[i] * scale >> 16;
			for (int k = 0; k < forwardCount && i - k - 1 >= 0; ++k) {
				value += (long) input[i - k - 1] * feedForward[k] >> 16;
			}
			for (int k = 0; k < backCount && i - k - 1 >= 0; ++k) {
				value -= (long) samples[i - k - 1] * feedBack[k] >> 16;
			}

			samples[i] = (int) Math.max(Integer.MIN_VALUE / 2, Math.min(Integer.MAX_VALUE / 2, value));
		}
	}
}
