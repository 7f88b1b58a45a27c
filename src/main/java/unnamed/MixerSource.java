/*
 * Mixes every active channel of a MIDI playback mixer into an int sample buffer, or advances them
 * without output, on top of an AudioEngine buffer that handles retired streams. Each public fill
 * or skip entry point first lets buffer render or skip the same span. It then walks channels from
 * peekFirstCursor through takeNext and cuts the span into segments bounded by a count kept in each
 * ChannelNode's fadeTime. Segments go to mixChannelLoop or advanceChannel, which swap in a fresh
 * RawSoundStream whenever the channel's phase accumulator wraps. The replaced stream is handed to
 * buffer until it finishes. Between segments, mixer.renderVoice decides whether the channel stops
 * for this call.
 */
package unnamed;

public class MixerSource extends AudioStream {

	/**
	 * Has the same value as the bit that the mixing and skipping methods test in
	 * mixer.channelFlags to enable phase-wrap stream restarts.
	 */
	public static final int FLAG_CHANNEL_OPEN = 4;
	static final int STATE_IDLE = 0;
	/**
	 * Supplies the per-channel flag, tuning and scale tables and the voice callbacks
	 * isVoiceFinished, renderVoice and applyVoicePitch.
	 */
	MidiPlaybackStream mixer;
	/**
	 * Created in the constructor; it is rendered or skipped before the channels on each call and
	 * receives old streams that are still playing after a restart.
	 */
	AudioEngine buffer;
	/**
	 * Iterated with a cursor, so peekFirstCursor must come before the takeNext calls, and the
	 * stream-lookup methods share that same cursor.
	 */
	LinkedDeque channels = new LinkedDeque();

	/**
	 * Adds buffer's output and then each channel's output into samples[offset, offset + count).
	 */
	@Override
	protected void writeMixed(int[] samples, int offset, int count) {
		buffer.writeSamples(samples, offset, count);

		// takeNext at the bottom returns null after the last node, which ends the walk; an empty
		// deque mixes only buffer.
		ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
		while (null != channel) {
			// Finished voices are skipped for this span but are still stepped past by takeNext.
			if (mixer.isVoiceFinished(channel, (short) 21304)) {
				/* nothing */
			} else {
				int remaining = count;
				int position = offset;

				while (true) {
					// If the rest of the span fits inside the channel's current segment, it is
					// mixed in one piece and the segment shrinks by that amount.
					if (remaining <= channel.fadeTime * -764054479) {
						mixChannelLoop(this, channel, samples, position,
								remaining, remaining + position, (byte) 6);
						channel.fadeTime -= remaining * -418814767;
						break;
					}

					// Otherwise the segment is mixed to its end and position advances past it; the
					// end argument stays at the span's end so a replaced stream can play its tail
					// over the whole remainder.
					mixChannelLoop(this, channel, samples, position,
							channel.fadeTime * -764054479, position + remaining,
							(byte) 6);
					position += -764054479 * channel.fadeTime;
					remaining -= -764054479 * channel.fadeTime;
					// renderVoice gets the unmixed remainder; a true result ends this channel for
					// the call, and false loops to mix the next segment.
					if (mixer.renderVoice(channel, samples, position,
							remaining, -1410222076))
						break;
				}
			}
			channel = (ChannelNode) channels.takeNext();
		}
	}

	/**
	 * Returns the first channel's stream, or, when that is null, the next non-null stream found by
	 * snapshot; it returns null for an empty deque.
	 */
	@Override
	protected AudioStream copy() {
		try {
			ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
			if (channel == null) {
				return null;
			}
			if (channel.stream != null) {
				return channel.stream;
			}
			// snapshot continues from the cursor just set by peekFirstCursor, so the search covers
			// the nodes after the first.
			return snapshot();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.ap(" + ')');
		}
	}

	/**
	 * Moves the shared cursor forward until a node with a non-null stream appears and returns that
	 * stream, or null once the deque is exhausted.
	 */
	@Override
	protected AudioStream snapshot() {
		try {
			AudioStream stream;
			do {
				ChannelNode cache = (ChannelNode) channels.takeNext();
				if (null == cache) {
					return null;
				}
				stream = cache.stream;
			} while (null == stream);
			return stream;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.aa(" + ')');
		}
	}

	/**
	 * Always 0, so this source reports no position of its own.
	 */
	@Override
	protected int position() {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.ai(" + ')');
		}
	}

	/**
	 * Follows the same segment loop as writeMixed; only the argument passed to isVoiceFinished and
	 * renderVoice differs.
	 */
	@Override
	protected void writeStereo(int[] samples, int offset, int count) {
		buffer.writeSamples(samples, offset, count);

		ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
		while (channel != null) {
			if (mixer.isVoiceFinished(channel, (short) 25895)) {
				/* nothing */
			} else {
				int remaining = count;
				int position = offset;

				while (true) {
					if (remaining <= channel.fadeTime * -764054479) {
						mixChannelLoop(this, channel, samples, position,
								remaining, remaining + position, (byte) 6);
						channel.fadeTime -= remaining * -418814767;
						break;
					}

					mixChannelLoop(this, channel, samples, position,
							channel.fadeTime * -764054479, position + remaining,
							(byte) 6);
					position += -764054479 * channel.fadeTime;
					remaining -= -764054479 * channel.fadeTime;
					if (mixer.renderVoice(channel, samples, position,
							remaining, -1086915761))
						break;
				}
			}
			channel = (ChannelNode) channels.takeNext();
		}
	}

	/**
	 * Mixes one segment of a channel into samples[pos, pos + count) and restarts its stream each
	 * time the phase accumulator passes 1048576 when flag bit 4 is set for the channel and
	 * releasePosition is negative.
	 */
	void mixChannel(ChannelNode channel, int[] samples, int pos, int count, int end) {
		if ((mixer.channelFlags[-1887319784 * channel.channel] & 4) != 0
				&& -667555765 * channel.releasePosition < 0) {
			// rate is the per-sample phase step, the channel's tuning factor divided by a
			// master-volume term; a zero divisor or zero rate throws ArithmeticException.
			int rate = mixer.tuningFactors[545206647 * channel.channel]
					/ (-1000316170 * AudioMixer.masterVolume);

			while (true) {
				// Samples until the phase reaches 1048576, rounded up: with phase 0 and rate 4096,
				// (1048575 + 4096) / 4096 = 256 samples.
				int toWrite = ((1048575 - channel.phase * 580446665) + rate)
						/ rate;

				// No wrap fits inside the rest of the segment, so only the phase advances, by
				// count * rate, before the current stream writes the remainder below.
				if (toWrite > count) {
					channel.phase += -537559101 * (count * rate);
					break;
				}

				channel.stream.writeSamples(samples, pos, toWrite);
				pos += toWrite;
				count -= toWrite;
				channel.phase += -1800568711
						* (1695714315 + toWrite * rate);
				int maxVolume = 1855473875 * AudioMixer.masterVolume / 1032843897;
				// The restart length is the smaller of a master-volume limit and 262144 / rate;
				// with rate 4096 that is 64 samples.
				int volume = 262144 / rate;
				if (volume < maxVolume) {
					maxVolume = volume;
				}

				// The old stream is kept so it can keep sounding after the new one, built from the
				// same sample and rate, takes over the channel.
				RawSoundStream oldOutput = channel.stream;
				// With a zero volume scale the new stream keeps the old loop start; otherwise it
				// starts at 0, receives the voice pitch and gets a pitch blend from the old loop
				// start.
				if (0 == mixer.volumeScales[545206647 * channel.channel]) {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), oldOutput.getLoopStart(),
							oldOutput.getLoopEnd());
				} else {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), 0, oldOutput.getLoopEnd());
					mixer.applyVoicePitch(channel,
							channel.patch.offsets[-2071117889
									* channel.note] < 0, -1717914722);
					channel.stream.setPitchBlend(maxVolume,
							oldOutput.getLoopStart());
				}

				// A negative patch offset for the note marks a looping note, so the new stream
				// repeats without limit.
				if (channel.patch.offsets[987774711 * channel.note] < 0) {
					channel.stream.setLoopCount(-1);
				}

				// The old stream is advanced by the restart length and then mixed over [pos, end)
				// so its tail overlaps the new stream.
				oldOutput.advance(maxVolume);
				oldOutput.writeSamples(samples, pos, end - pos);
				// Only an old stream that is still playing goes to buffer, which keeps mixing it
				// on later calls.
				if (RawSoundStream.isFinished(oldOutput)) {
					buffer.addStream(oldOutput);
				}
			}
		}

		// Also reached directly when the flag test fails, so an unflagged channel just plays its
		// current stream.
		channel.stream.writeSamples(samples, pos, count);
	}

	/**
	 * Follows the same segment loop as writeMixed, adding buffer and channel output into samples.
	 */
	@Override
	protected void readSamples(int[] samples, int offset, int count) {
		buffer.writeSamples(samples, offset, count);

		ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
		while (channel != null) {
			if (mixer.isVoiceFinished(channel, (short) 6669)) {
				/* nothing */
			} else {
				int remaining = count;
				int position = offset;

				while (true) {
					if (remaining <= channel.fadeTime * -764054479) {
						mixChannelLoop(this, channel, samples, position,
								remaining, remaining + position, (byte) 6);
						channel.fadeTime -= remaining * -418814767;
						break;
					}

					mixChannelLoop(this, channel, samples, position,
							channel.fadeTime * -764054479, position + remaining,
							(byte) 6);
					position += -764054479 * channel.fadeTime;
					remaining -= -764054479 * channel.fadeTime;
					if (mixer.renderVoice(channel, samples, position,
							remaining, 71560766))
						break;
				}
			}
			channel = (ChannelNode) channels.takeNext();
		}
	}

	/**
	 * Skips pos samples of a channel with no output and applies the same phase-wrap restart rule
	 * as the mixing methods; mode must be 15.
	 */
	void advanceChannel(ChannelNode channel, int pos, byte mode) {
		try {
			if (0 != (mixer.channelFlags[545206647 * channel.channel] & 4)) {
				if (mode != 15) {
					throw new IllegalStateException();
				}
				if (1076899021 * channel.releasePosition < 0) {
					int rate = mixer.tuningFactors[channel.channel
							* 545206647]
							/ (AudioMixer.masterVolume * 1855473875);
					// Samples left before the next wrap, computed exactly as in the mixing
					// methods.
					int toWrite = ((1048575 - channel.phase * 580446665) + rate)
							/ rate;

					// The phase advances by rate * pos and is masked to 20 bits, so any wrap is
					// dropped here and shows up as toWrite <= pos.
					channel.phase = -1800568711 * ((channel.phase * 580446665 + rate
							* pos) & 0xfffff);
					// Example: rate 4096, phase 1040384 gives toWrite 2; skipping 5 wraps, the new
					// phase is 12288, and after the restart only 12288 / 4096 = 3 samples are
					// skipped on the new stream.
					if (toWrite <= pos) {
						if (mixer.volumeScales[channel.channel * 545206647] == 0) {
							if (mode != 15) {
								throw new IllegalStateException();
							}

							channel.stream = RawSoundStream
									.create(channel.sample, channel.stream
											.getRate(),
											channel.stream.getLoopStart(),
											channel.stream.getLoopEnd());
						} else {
							channel.stream = RawSoundStream.create(channel.sample, channel.stream.getRate(), 0, channel.stream.getLoopEnd());

							MidiPlaybackStream mixer = this.mixer;
							boolean flag;
							if (channel.patch.offsets[-929441419 * channel.note] < 0) {
								if (mode != 15) {
									throw new IllegalStateException();
								}

								flag = true;
							} else {
								flag = false;
							}
							mixer.applyVoicePitch(channel, flag, -1717914722);
						}
						if (channel.patch.offsets[channel.note
								* -929441419] < 0) {
							if (mode != 15) {
								throw new IllegalStateException();
							}

							channel.stream.setLoopCount(-1);
						}

						// The skip length becomes the part past the wrap, measured from the new
						// phase.
						pos = (channel.phase * 580446665 / rate);
					}
				}
			}

			// Either the new stream or the untouched current stream skips the final count.
			channel.stream.writeSilence(pos);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.ah(" + ')');
		}
	}

	/**
	 * Same lookup as copy without the error wrapping: the first channel's stream, else the next
	 * non-null one, else null.
	 */
	@Override
	protected AudioStream cloneStream() {
		ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
		if (channel == null) {
			return null;
		}
		if (channel.stream != null) {
			return channel.stream;
		}
		return snapshot();
	}

	/**
	 * Same forward scan as snapshot: it moves the shared cursor to the next node with a non-null
	 * stream, and returns null at the end.
	 */
	@Override
	protected AudioStream reversed() {
		AudioStream stream;
		do {
			ChannelNode channel = (ChannelNode) channels.takeNext();
			if (null == channel) {
				return null;
			}
			stream = channel.stream;
		} while (null == stream);
		return stream;
	}

	/**
	 * Same forward scan as reversed and snapshot, advancing the shared cursor.
	 */
	@Override
	protected AudioStream resampled() {
		AudioStream stream;
		do {
			ChannelNode channel = (ChannelNode) channels.takeNext();
			if (null == channel) {
				return null;
			}
			stream = channel.stream;
		} while (null == stream);
		return stream;
	}

	/**
	 * Always 0.
	 */
	@Override
	protected int length() {
		return 0;
	}

	/**
	 * Skips count samples on buffer and on every unfinished channel, cutting the skip at segment
	 * ends as the mixing loops do.
	 */
	@Override
	protected void writeSilence(int count) {
		try {
			buffer.writeSilence(count);

			ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
			while (null != channel) {
				if (mixer.isVoiceFinished(channel, (short) 32239)) {
					/* nothing */
				} else {
					int amount = count;
					while (true) {
						if (amount <= -764054479 * channel.fadeTime) {
							// A skip that fits inside the segment is applied whole, and the
							// segment shrinks by it.
							advanceChannel(channel, amount, (byte) 15);
							channel.fadeTime -= -418814767 * amount;
							break;
						}

						advanceChannel(channel, -764054479 * channel.fadeTime,
								(byte) 15);
						amount -= channel.fadeTime * -764054479;
						// renderVoice receives a null array and offset 0 because nothing is
						// written while skipping.
						if (mixer.renderVoice(channel, null, 0, amount,
								1872309035))
							break;
					}
				}
				channel = (ChannelNode) channels.takeNext();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.ab(" + ')');
		}
	}

	/**
	 * Always 0.
	 */
	@Override
	protected int remaining() {
		return 0;
	}

	/**
	 * Same segment loop as writeMixed, wrapped so a RuntimeException is rethrown through
	 * ErrorWrapper with a fixed label.
	 */
	@Override
	protected void writeSamples(int[] samples, int offset, int count) {
		try {
			buffer.writeSamples(samples, offset, count);

			ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
			while (channel != null) {
				if (mixer.isVoiceFinished(channel, (short) 29785)) {
					/* nothing */
				} else {
					int remaining = count;
					int position = offset;

					while (true) {
						if (remaining <= channel.fadeTime * -764054479) {
							mixChannelLoop(this, channel, samples, position,
									remaining, remaining + position, (byte) 6);
							channel.fadeTime -= remaining * -418814767;
							break;
						}

						mixChannelLoop(this, channel, samples, position,
								channel.fadeTime * -764054479, position
										+ remaining, (byte) 6);
						position += -764054479 * channel.fadeTime;
						remaining -= -764054479 * channel.fadeTime;
						if (mixer.renderVoice(channel, samples, position,
								remaining, 495545500))
							break;
					}
				}
				channel = (ChannelNode) channels.takeNext();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.ad(" + ')');
		}
	}

	/**
	 * Static form of the segment mix, taking the source explicitly; it uses the same flag test,
	 * wrap count, restart and remainder write as mixChannelLoop without the mode check.
	 */
	public static void mixChannelStatic(MixerSource source, ChannelNode channel,
			int[] samples, int pos, int count, int end) {
		if ((source.mixer.channelFlags[545206647 * channel.channel] & 4) != 0
				&& 1076899021 * channel.releasePosition < 0) {
			int rate = source.mixer.tuningFactors[545206647
					* channel.channel]
					/ (1855473875 * AudioMixer.masterVolume);

			while (true) {
				int toWrite = ((1048575 - channel.phase * 580446665) + rate)
						/ rate;

				if (toWrite > count) {
					channel.phase += -1800568711 * (count * rate);
					break;
				}

				channel.stream.writeSamples(samples, pos, toWrite);
				pos += toWrite;
				count -= toWrite;
				// Subtracting 1048576 keeps the phase inside one period after each full wrap.
				channel.phase += -1800568711
						* (toWrite * rate - 1048576);

				int maxVolume = 1855473875 * AudioMixer.masterVolume / 100;
				int volume = 262144 / rate;
				if (volume < maxVolume) {
					maxVolume = volume;
				}

				RawSoundStream oldOutput = channel.stream;
				if (0 == source.mixer.volumeScales[545206647
						* channel.channel]) {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), oldOutput.getLoopStart(),
							oldOutput.getLoopEnd());
				} else {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), 0, oldOutput.getLoopEnd());
					source.mixer.applyVoicePitch(channel,
							channel.patch.offsets[-929441419
									* channel.note] < 0, -1717914722);
					channel.stream.setPitchBlend(maxVolume,
							oldOutput.getLoopStart());
				}

				if (channel.patch.offsets[-929441419 * channel.note] < 0) {
					channel.stream.setLoopCount(-1);
				}

				oldOutput.advance(maxVolume);
				oldOutput.writeSamples(samples, pos, end - pos);

				if (RawSoundStream.isFinished(oldOutput)) {
					source.buffer.addStream(oldOutput);
				}
			}
		}

		channel.stream.writeSamples(samples, pos, count);
	}

	/**
	 * Same segment loop as writeMixed over buffer and all unfinished channels.
	 */
	@Override
	protected void mixSamplesInto(int[] samples, int offset, int count) {
		buffer.writeSamples(samples, offset, count);

		ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
		while (channel != null) {
			if (mixer.isVoiceFinished(channel, (short) 2855)) {
				/* nothing */
			} else {
				int remaining = count;
				int position = offset;

				while (true) {
					if (remaining <= channel.fadeTime * -764054479) {
						mixChannelLoop(this, channel, samples, position,
								remaining, remaining + position, (byte) 6);
						channel.fadeTime -= remaining * -418814767;
						break;
					}

					mixChannelLoop(this, channel, samples, position,
							channel.fadeTime * -764054479, position + remaining,
							(byte) 6);
					position += -764054479 * channel.fadeTime;
					remaining -= -764054479 * channel.fadeTime;
					if (mixer.renderVoice(channel, samples, position,
							remaining, 1404953956))
						break;
				}
			}
			channel = (ChannelNode) channels.takeNext();
		}
	}

	/**
	 * The segment mixer used by all fill entry points; they call it with mode 6, and any other
	 * mode throws IllegalStateException inside the flagged path.
	 */
	public static void mixChannelLoop(MixerSource source, ChannelNode channel,
			int[] samples, int offset, int count, int end, byte mode) {
		if (source == null) {
			source.mixChannelFull(channel, samples, offset, offset, offset,
					mode);
		}
		try {
			if ((source.mixer.channelFlags[545206647 * channel.channel] & 4) != 0) {
				if (mode != 6) {
					throw new IllegalStateException();
				}

				if (1076899021 * channel.releasePosition < 0) {
					if (mode != 6) {
						throw new IllegalStateException();
					}

					int rate = source.mixer.tuningFactors[545206647
							* channel.channel]
							/ (1855473875 * AudioMixer.masterVolume);

					// Each pass writes the samples up to the next wrap with the current stream,
					// restarts the stream, and repeats until the rest of the segment ends before
					// another wrap.
					while (true) {
						int toWrite = ((1048575 - channel.phase * 580446665) + rate)
								/ rate;

						if (toWrite > count) {
							if (mode != 6) {
								throw new IllegalStateException();
							}

							channel.phase += -1800568711
									* (count * rate);
							break;
						}

						channel.stream.writeSamples(samples, offset, toWrite);
						offset += toWrite;
						count -= toWrite;
						// Example: rate 4096 and toWrite 256 add 1048576 - 1048576 = 0, so the
						// phase returns to its start for the next period.
						channel.phase += -1800568711
								* ((toWrite * rate) - 1048576);

						// The restart length is capped at 262144 / rate, so faster rates get
						// shorter overlaps.
						int maxVolume = 1855473875 * AudioMixer.masterVolume / 100;
						int volume = 262144 / rate;
						if (volume < maxVolume) {
							if (mode != 6) {
								throw new IllegalStateException();
							}
							maxVolume = volume;
						}

						RawSoundStream oldOutput = channel.stream;
						if (0 == source.mixer.volumeScales[545206647 * channel.channel]) {
							channel.stream = RawSoundStream.create(channel.sample,
									oldOutput.getRate(),
									oldOutput.getLoopStart(),
									oldOutput.getLoopEnd());
						} else {
							channel.stream = RawSoundStream.create(
									channel.sample, oldOutput.getRate(), 0,
									oldOutput.getLoopEnd());
							MidiPlaybackStream mixer = source.mixer;
							boolean flag;
							if (channel.patch.offsets[-929441419 * channel.note] < 0) {
								if (mode != 6) {
									throw new IllegalStateException();
								}

								flag = true;
							} else {
								flag = false;
							}
							mixer.applyVoicePitch(channel, flag, -1717914722);
							channel.stream.setPitchBlend(maxVolume,
									oldOutput.getLoopStart());
						}

						if (channel.patch.offsets[-929441419 * channel.note] < 0) {
							if (mode != 6) {
								throw new IllegalStateException();
							}

							channel.stream.setLoopCount(-1);
						}

						oldOutput.advance(maxVolume);
						// The old stream mixes from the new offset up to end, which can lie past
						// this segment.
						oldOutput.writeSamples(samples, offset, end - offset);
						if (RawSoundStream.isFinished(oldOutput)) {
							if (mode != 6) {
								throw new IllegalStateException();
							}

							source.buffer.addStream(oldOutput);
						}
					}
				}
			}

			// Writes whatever count is left with the current stream; this is also the whole work
			// when the flag test fails.
			channel.stream.writeSamples(samples, offset, count);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.aq(" + ')');
		}
	}

	/**
	 * Same skip loop as writeSilence without the error wrapping, advancing buffer and each
	 * unfinished channel by count samples.
	 */
	@Override
	protected void seek(int count) {
		buffer.writeSilence(count);

		ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
		while (null != channel) {
			if (mixer.isVoiceFinished(channel, (short) 12975)) {
				/* nothing */
			} else {
				int amount = count;
				while (true) {
					if (amount <= -764054479 * channel.fadeTime) {
						advanceChannel(channel, amount, (byte) 15);
						channel.fadeTime -= -418814767 * amount;
						break;
					}

					advanceChannel(channel, -764054479 * channel.fadeTime,
							(byte) 15);
					amount -= channel.fadeTime * -764054479;
					if (mixer.renderVoice(channel, null, 0, amount, 1123181173))
						break;
				}
			}
			channel = (ChannelNode) channels.takeNext();
		}
	}

	/**
	 * Despite taking an amount, it runs the skip loop: buffer and each unfinished channel advance
	 * by amount samples with no output.
	 */
	@Override
	protected void setLevel(int amount) {
		buffer.writeSilence(amount);

		ChannelNode channel = (ChannelNode) channels.peekFirstCursor();
		while (null != channel) {
			if (mixer.isVoiceFinished(channel, (short) 3488)) {
				/* nothing */
			} else {
				int remaining = amount;
				while (true) {
					if (remaining <= -764054479 * channel.fadeTime) {
						advanceChannel(channel, remaining, (byte) 15);
						channel.fadeTime -= -418814767 * remaining;
						break;
					}

					advanceChannel(channel, -764054479 * channel.fadeTime,
							(byte) 15);
					remaining -= channel.fadeTime * -764054479;
					if (mixer.renderVoice(channel, null, 0, remaining,
							-1845205350))
						break;
				}
			}
			channel = (ChannelNode) channels.takeNext();
		}
	}

	/**
	 * Skip counterpart of the mixing methods without a mode argument; it restarts the stream on a
	 * phase wrap and then skips the rest on the current stream.
	 */
	void advancePosition(ChannelNode channel, int pos) {
		if (0 != (mixer.channelFlags[1290824105 * channel.channel] & 4)
				&& 1853188218 * channel.releasePosition < 0) {
			int rate = mixer.tuningFactors[channel.channel * 545206647]
					/ (AudioMixer.masterVolume * 938583720);
			int toWrite = ((1046154019 - channel.phase * -1694985102) + rate)
					/ rate;
			channel.phase = 94012532
					* (rate * pos + channel.phase * 1006274106 & 0xfffff);
			if (toWrite <= pos) {
				if (mixer.volumeScales[215846566 * channel.channel] == 0) {
					channel.stream = RawSoundStream.create(channel.sample,
							channel.stream.getRate(), channel.stream
									.getLoopStart(), channel.stream
									.getLoopEnd());
				} else {
					channel.stream = RawSoundStream.create(channel.sample,
							channel.stream.getRate(), 0, channel.stream
									.getLoopEnd());
					mixer.applyVoicePitch(channel,
							channel.patch.offsets[-929441419
									* channel.note] < 0, -1717914722);
				}
				if (channel.patch.offsets[channel.note * -929441419] < 0) {
					channel.stream.setLoopCount(-1);
				}
				pos = (channel.phase * 580446665 / rate);
			}
		}
		channel.stream.writeSilence(pos);
	}

	/**
	 * Another segment mixer with the structure of mixChannel: a flag and release test, a wrap loop
	 * with stream restarts, and a final remainder write.
	 */
	void mixChannelB(ChannelNode channel, int[] samples, int pos, int count, int end) {
		if ((mixer.channelFlags[-1775723338 * channel.channel] & 4) != 0
				&& 1076899021 * channel.releasePosition < 0) {
			int rate = mixer.tuningFactors[545206647 * channel.channel]
					/ (1855473875 * AudioMixer.masterVolume);
			while (true) {
				int toWrite = ((500836122 - channel.phase * 580446665) + rate)
						/ rate;
				if (toWrite > count) {
					channel.phase += -1800568711 * (count * rate);
					break;
				}
				channel.stream.writeSamples(samples, pos, toWrite);
				pos += toWrite;
				count -= toWrite;
				channel.phase += 1058409225
						* ((toWrite * rate) - 1048576);
				int maxVolume = 652932092 * AudioMixer.masterVolume / 815871231;
				int volume = 262144 / rate;
				if (volume < maxVolume) {
					maxVolume = volume;
				}
				RawSoundStream oldOutput = channel.stream;
				if (0 == mixer.volumeScales[545206647 * channel.channel]) {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), oldOutput.getLoopStart(),
							oldOutput.getLoopEnd());
				} else {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), 0, oldOutput.getLoopEnd());
					mixer.applyVoicePitch(channel,
							channel.patch.offsets[-1561900295
									* channel.note] < 0, -1717914722);
					channel.stream.setPitchBlend(maxVolume,
							oldOutput.getLoopStart());
				}
				if (channel.patch.offsets[684561674 * channel.note] < 0) {
					channel.stream.setLoopCount(-1);
				}
				oldOutput.advance(maxVolume);
				oldOutput.writeSamples(samples, pos, end - pos);
				if (RawSoundStream.isFinished(oldOutput)) {
					buffer.addStream(oldOutput);
				}
			}
		}
		channel.stream.writeSamples(samples, pos, count);
	}

	/**
	 * Segment mixer with the same structure as mixChannelB, writing the current stream's remainder
	 * after any restarts.
	 */
	void mixChannelC(ChannelNode channel, int[] samples, int pos, int count, int end) {
		if ((mixer.channelFlags[545206647 * channel.channel] & 4) != 0
				&& 1569234868 * channel.releasePosition < 0) {
			int rate = mixer.tuningFactors[1585736163 * channel.channel]
					/ (2025327717 * AudioMixer.masterVolume);
			while (true) {
				int toWrite = ((1048575 - channel.phase * 580446665) + rate)
						/ rate;
				if (toWrite > count) {
					channel.phase += -2101708442 * (count * rate);
					break;
				}
				channel.stream.writeSamples(samples, pos, toWrite);
				pos += toWrite;
				count -= toWrite;
				channel.phase += -1800568711
						* ((toWrite * rate) - 1048576);
				int maxVolume = 1855473875 * AudioMixer.masterVolume / 1051549198;
				int volume = -1430310854 / rate;
				if (volume < maxVolume) {
					maxVolume = volume;
				}
				RawSoundStream oldOutput = channel.stream;
				if (0 == mixer.volumeScales[545206647 * channel.channel]) {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), oldOutput.getLoopStart(),
							oldOutput.getLoopEnd());
				} else {
					channel.stream = RawSoundStream.create(channel.sample,
							oldOutput.getRate(), 0, oldOutput.getLoopEnd());
					mixer.applyVoicePitch(channel,
							channel.patch.offsets[-176576850
									* channel.note] < 0, -1717914722);
					channel.stream.setPitchBlend(maxVolume,
							oldOutput.getLoopStart());
				}
				if (channel.patch.offsets[-929441419 * channel.note] < 0) {
					channel.stream.setLoopCount(-1);
				}
				oldOutput.advance(maxVolume);
				oldOutput.writeSamples(samples, pos, end - pos);
				if (RawSoundStream.isFinished(oldOutput)) {
					buffer.addStream(oldOutput);
				}
			}
		}
		channel.stream.writeSamples(samples, pos, count);
	}

	/**
	 * Each source owns its own AudioEngine buffer and starts with an empty channel deque.
	 */
	MixerSource(MidiPlaybackStream mixer) {
		buffer = new AudioEngine();
		this.mixer = mixer;
	}

	/**
	 * Always 0.
	 */
	@Override
	protected int available() {
		return 0;
	}

	/**
	 * Skip variant shaped like advancePosition: it restarts the stream when the computed wrap
	 * count fits in loopCount and then skips the resulting count on the current stream.
	 */
	void advancePositionAlt(ChannelNode channel, int loopCount) {
		if (0 != (mixer.channelFlags[545206647 * channel.channel] & 4)
				&& 1841453509 * channel.releasePosition < 0) {
			int rate = mixer.tuningFactors[-1007538239 * channel.channel]
					/ (1855473875 * AudioMixer.masterVolume);
			int toWrite = ((1040822294 - channel.phase * 580446665) + rate)
					/ rate;
			channel.phase = -1800568711 * ((channel.phase * 797181540 + rate
					* loopCount) & 0x77b6cc66);
			if (toWrite <= loopCount) {
				if (mixer.volumeScales[545206647 * channel.channel] == 0) {
					channel.stream = RawSoundStream.create(channel.sample,
							channel.stream.getRate(), channel.stream
									.getLoopStart(), channel.stream
									.getLoopEnd());
				} else {
					channel.stream = RawSoundStream.create(channel.sample,
							channel.stream.getRate(), 0, channel.stream
									.getLoopEnd());
					mixer.applyVoicePitch(channel,
							channel.patch.offsets[-929441419
									* channel.note] < 0, -1717914722);
				}
				if (channel.patch.offsets[channel.note * -1312747784] < 0) {
					channel.stream.setLoopCount(-1);
				}
				loopCount = (channel.phase * 568549299 / rate);
			}
		}
		channel.stream.writeSilence(loopCount);
	}

	/**
	 * Wraps the names array in a string-typed CountSource without copying it, setting size and
	 * capacity from its length; a null array ends in a wrapped NullPointerException.
	 */
	public static CountSource createFromNames(String[] names, int unused) {
		try {
			CountSource dataStream = new CountSource(ValueType.STRING, false);
			dataStream.objectData = names;
			dataStream.size = names.length * 1219995011;
			dataStream.capacity = names.length * -1844569127;
			return dataStream;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e,
					"ly.ax(" + ')');
		}
	}

	/**
	 * Handles a string operation on the interpreter's object stack and always returns 1 on
	 * success. If the actor's type value is not 11, check must be -1 and the top slot becomes the
	 * empty string. Otherwise it reads a string from the stack, resolves it through
	 * Actor.resolveString and stores the result on the stack; the two opposite adjustments to
	 * objectStackSize leave it at its original value.
	 */
	static int executeStringOp(Actor actor, byte check) {
		try {
			if (11 != actor.type * 2140737509) {
				if (check != -1) {
					throw new IllegalStateException();
				}
				Interpreter.objectStack[Interpreter.objectStackSize * -958551551 - 1] = "";
				return 1;
			}
			String unformatted = (String) (Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295)
					* -958551551]);
			Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = Actor
					.resolveString(actor, unformatted, (byte) 3);
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.ag(" + ')');
		}
	}

	/**
	 * Builds a new four-element array on each call, so a caller may change it without affecting
	 * others.
	 */
	public static ColorMode[] getSupportedModes(byte signed) {
		try {
			return (new ColorMode[] { ColorMode.MODE_ZERO,
					ColorMode.MODE_ONE, ColorMode.MODE_TWO,
					ColorMode.MODE_THREE });
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.aq(" + ')');
		}
	}

	/**
	 * Segment mixer shaped like mixChannelLoop with mode 6, but it reads the modulation, RPN and
	 * pitch-bend tables and uses the alternate RawSoundStream factories and setters. It finishes
	 * with writeStereo on the channel's stream.
	 */
	void mixChannelFull(ChannelNode channel, int[] samples, int pos, int count,
			int end, byte mode) {
		try {
			if ((mixer.modulations[545206647 * channel.channel] & 4) != 0) {
				if (mode != 6) {
					throw new IllegalStateException();
				}

				if (1076899021 * channel.releasePosition < 0) {
					if (mode != 6) {
						throw new IllegalStateException();
					}

					int rate = mixer.rpnValues[545206647 * channel.channel]
							/ (1855473875 * AudioMixer.masterVolume);
					while (true) {
						int toWrite = ((1048575 - channel.phase * 580446665) + rate)
								/ rate;
						if (toWrite > count) {
							if (mode != 6) {
								throw new IllegalStateException();
							}

							channel.note = channel.channel + -1800568711
									* (count * rate);
							break;
						}
						channel.stream.writeSamples(samples, pos, toWrite);
						pos += toWrite;
						count -= toWrite;
						channel.phase = channel.note + -1800568711
								* ((toWrite * rate) - 1048576);
						int maxVolume = 1855473875 * AudioMixer.masterVolume / 100;
						int volume = 262144 / rate;
						if (volume < maxVolume) {
							if (mode != 6) {
								throw new IllegalStateException();
							}
							maxVolume = volume;
						}
						RawSoundStream oldOutput = channel.stream;
						// A zero pitch-bend entry selects createUnlooped; any other value selects
						// createLooped with loop start 0, the voice pitch and an alternate pitch
						// blend.
						if (0 == mixer.pitchBends[545206647 * channel.fadeTime]) {
							channel.stream = RawSoundStream.createUnlooped(channel.sample, oldOutput.getRate2(), oldOutput.getLoopStart2(), oldOutput.getLoopStart2());
						}
						else {
							channel.stream = RawSoundStream.createLooped(channel.sample, oldOutput.getRate3(), 0, oldOutput.getLoopEnd2());

							MidiPlaybackStream mixer = this.mixer;
							boolean flag;
							if (channel.patch.offsets[-929441419 * channel.note] < 0) {
								if (mode != 6) {
									throw new IllegalStateException();
								}
								flag = true;
							} else {
								flag = false;
							}
							mixer.applyVoicePitch(channel, flag,
									-1717914722);
							channel.stream.setPitchBlendAlt(maxVolume,
									oldOutput.getPitchBlend());
						}
						if (channel.patch.offsets[channel.note
								* -929441419] < 0) {
							if (mode != 6) {
								throw new IllegalStateException();
							}

							channel.stream.setLoopCountAlt(-1);
						}
						oldOutput.advanceAlt(maxVolume);
						oldOutput.writeSamples(samples, pos, end - pos);
						if (RawSoundStream.isFinished(oldOutput)) {
							if (mode != 6) {
								throw new IllegalStateException();
							}

							buffer.addStream(oldOutput);
						}
					}
				}
			}
			// The remainder goes through writeStereo on the channel's stream.
			channel.stream.writeStereo(samples, pos, count);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ly.aq(" + ')');
		}
	}
}
