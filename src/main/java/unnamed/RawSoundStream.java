package unnamed;

/**
 * Plays one raw sound (RawSound): its samples stepped at rate (256 = one sample per output
 * sample), scaled by volume (256 = full) and placed by pan (0 left .. 8192 centre .. 16384 right),
 * forward or in reverse, looping between the sound's loop points as often as the loop count says
 * (-1: for ever). Volume and pan can glide to new values over a number of samples (fadeTo); a
 * fade-out stops the stream at its end. A stopped stream leaves the mixer it plays in.
 * startValue, targetValue, startTime, transitionTime and easing hold a volume glide that an area
 * sound (SoundEmitter) runs itself through getPosition/setPositionValue.
 */
public class RawSoundStream extends SimpleAudioStream {
	final RawSound sound;
	/** Position in the samples, in 1/256 samples. */
	int position;
	int rate;
	int volume;
	int pan;
	int loopCount;
	boolean reverse;
	boolean stopped;

	/** Samples left of the current glide, and its start and end values. */
	int fadeLength;
	int fadeDone;
	int fadeStartVolume;
	int fadeStartPan;
	int fadeTargetVolume;
	int fadeTargetPan;
	/** Whether the stream stops when the glide ends (a fade-out). */
	boolean stopAfterFade;

	int startValue;
	int targetValue;
	long startTime;
	int transitionTime;
	Easing easing;

	RawSoundStream(RawSound sound, int rate, int volume, int pan) {
		this.sound = sound;
		this.owner = sound;
		this.rate = rate;
		this.volume = volume;
		this.pan = pan;
		this.targetValue = volume;
		this.startValue = volume;
		this.position = 0;
	}

	/**
	 * A stream of sound at rate (1/256 samples per output sample), volume and pan; null without
	 * samples.
	 */
	static RawSoundStream create(RawSound sound, int rate, int volume, int pan) {
		if (sound == null || sound.samples == null || sound.samples.length == 0) {
			return null;
		}

		return new RawSoundStream(sound, rate, volume, pan);
	}

	/**
	 * A stream of sound, centred, at ratePercent percent of the sound's own sample rate (converted
	 * to the output rate); null without samples.
	 */
	static RawSoundStream create(RawSound sound, int ratePercent, int volume) {
		if (sound == null) {
			return null;
		}

		int outputRate = AudioMixer.masterVolume * 1855473875;
		if (outputRate <= 0) {
			outputRate = 22050;
		}

		return create(sound, (int) ((long) sound.sampleRate * 256L * (long) ratePercent / (100L * (long) outputRate)), volume, 8192);
	}

	static RawSoundStream createLooped(RawSound sound, int rate, int volume, int pan) {
		return create(sound, rate, volume, pan);
	}

	static RawSoundStream createUnlooped(RawSound sound, int rate, int volume, int pan) {
		return create(sound, rate, volume, pan);
	}

	/**
	 * Whether a fade-out is still running (the stream has not yet stopped).
	 */
	static boolean isFading(RawSoundStream stream) {
		return stream != null && !stream.stopped && stream.stopAfterFade && stream.fadeDone < stream.fadeLength;
	}

	/**
	 * Same as isFading: true while the stream still has a fade-out to play. The mixers hand such a
	 * stream on (addStream) so that its tail is heard after its voice has moved to a new stream.
	 */
	static boolean isFinished(RawSoundStream stream) {
		return isFading(stream);
	}

	boolean isFinished() {
		return this.stopped;
	}

	int getRate() {
		return this.rate;
	}

	int getRate2() {
		return this.rate;
	}

	int getRate3() {
		return this.rate;
	}

	/** The current volume. */
	int getLoopStart() {
		return this.volume;
	}

	int getLoopStart2() {
		return this.volume;
	}

	int getPitchBlend() {
		return this.volume;
	}

	/** The current pan. */
	int getLoopEnd() {
		return this.pan;
	}

	int getLoopEnd2() {
		return this.pan;
	}

	/** The volume, as the area-sound glide sees it. */
	int getPosition() {
		return this.volume;
	}

	void setPositionValue(int volume) {
		this.volume = volume;
		this.fadeLength = 0;
	}

	void setRate(int rate) {
		this.rate = rate;
	}

	void setPosition(int position) {
		this.position = position;
	}

	void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	/** How often the loop is played again; -1 for ever. */
	void setLoopCount(int count) {
		this.loopCount = count;
	}

	void setLoopCountAlt(int count) {
		this.setLoopCount(count);
	}

	void setLoops(int count) {
		this.setLoopCount(count);
	}

	boolean isStopped() {
		return this.stopped;
	}

	/**
	 * Glides volume and pan to the given values over length samples.
	 */
	void fadeTo(int length, int volume, int pan) {
		if (length <= 0) {
			this.volume = volume;
			this.pan = pan;
			this.fadeLength = 0;
			return;
		}

		this.fadeStartVolume = this.volume;
		this.fadeStartPan = this.pan;
		this.fadeTargetVolume = volume;
		this.fadeTargetPan = pan;
		this.fadeLength = length;
		this.fadeDone = 0;
		this.stopAfterFade = false;
	}

	/** Glides the volume to volume over length samples, keeping the pan. */
	void setPitchBlend(int length, int volume) {
		this.fadeTo(length, volume, this.pan);
	}

	void setPitchBlendAlt(int length, int volume) {
		this.setPitchBlend(length, volume);
	}

	/**
	 * Fades to silence over length samples, then stops.
	 */
	void fadeOut(int length) {
		if (length <= 0) {
			this.stop();
			return;
		}

		this.fadeTo(length, 0, this.pan);
		this.stopAfterFade = true;
	}

	void advance(int length) {
		this.fadeOut(length);
	}

	void advanceAlt(int length) {
		this.fadeOut(length);
	}

	/**
	 * Plays on from the current position (undoes a stop).
	 */
	void start() {
		this.stopped = false;
	}

	void stop() {
		this.stopped = true;
		this.unlink();
	}

	/**
	 * Moves the glide on by one sample.
	 */
	private void stepFade() {
		if (this.fadeDone >= this.fadeLength) {
			return;
		}

		++this.fadeDone;
		this.volume = this.fadeStartVolume + (int) ((long) (this.fadeTargetVolume - this.fadeStartVolume) * this.fadeDone / this.fadeLength);
		this.pan = this.fadeStartPan + (int) ((long) (this.fadeTargetPan - this.fadeStartPan) * this.fadeDone / this.fadeLength);
		if (this.fadeDone >= this.fadeLength) {
			this.fadeLength = 0;
			if (this.stopAfterFade) {
				this.stop();
			}
		}
	}

	/**
	 * Moves the position on by one output sample, looping or stopping at the ends. Returns false
	 * once the stream has stopped.
	 */
	private boolean stepPosition() {
		short[] samples = this.sound.samples;
		int end = samples.length << 8;
		int loopStart = this.sound.loopStart << 8;
		int loopEnd = this.sound.loopEnd << 8;
		boolean looping = this.loopCount != 0 && loopEnd > loopStart && loopEnd <= end;
		if (this.reverse) {
			this.position -= this.rate;
			int low = looping ? loopStart : 0;
			if (this.position < low) {
				if (looping) {
					if (this.loopCount > 0) {
						--this.loopCount;
					}

					this.position += loopEnd - loopStart;
				} else {
					this.stop();
					return false;
				}
			}
		} else {
			this.position += this.rate;
			int high = looping ? loopEnd : end;
			if (this.position >= high) {
				if (looping) {
					if (this.loopCount > 0) {
						--this.loopCount;
					}

					this.position -= loopEnd - loopStart;
				} else {
					this.stop();
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Adds length samples of the sound into buffer (two ints a sample in stereo), 24-bit.
	 */
	@Override
	protected void writeSamples(int[] buffer, int offset, int length) {
		short[] samples = this.sound.samples;
		boolean stereo = ErrorResult.stereo;
		for (int i = 0; i < length && !this.stopped; ++i) {
			int index = this.position >> 8;
			int sample = index >= 0 && index < samples.length ? samples[index] : 0;
			if (stereo) {
				int left = this.volume * (16384 - this.pan) >> 13;
				int right = this.volume * this.pan >> 13;
				buffer[offset + i << 1] += sample * left;
				buffer[(offset + i << 1) + 1] += sample * right;
			} else {
				buffer[offset + i] += sample * this.volume;
			}

			this.stepFade();
			if (!this.stopped) {
				this.stepPosition();
			}
		}
	}

	/**
	 * Moves on by count samples without output.
	 */
	@Override
	protected void writeSilence(int count) {
		for (int i = 0; i < count && !this.stopped; ++i) {
			this.stepFade();
			if (!this.stopped) {
				this.stepPosition();
			}
		}
	}

	/** The mixing cost of one block: one stream while playing. */
	@Override
	protected int position() {
		return this.stopped ? 0 : 1;
	}

	@Override
	protected int length() {
		return this.position();
	}

	@Override
	protected int remaining() {
		return this.position();
	}

	@Override
	protected int available() {
		return this.position();
	}

	/** A raw stream has no streams of its own. */
	@Override
	protected AudioStream copy() {
		return null;
	}

	@Override
	protected AudioStream snapshot() {
		return null;
	}

	@Override
	protected AudioStream cloneStream() {
		return null;
	}

	@Override
	protected AudioStream resampled() {
		return null;
	}

	@Override
	protected AudioStream reversed() {
		return null;
	}

	@Override
	protected void setLevel(int level) {
		this.volume = level;
	}
}
