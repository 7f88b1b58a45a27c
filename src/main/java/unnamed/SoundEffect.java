/*
 * Builds playable sounds either from ten synthesized track slots or from a decoder-backed file,
 * chosen by fileId. The loaders fetch bytes from an ArchiveLoader and hand a Buffer to the
 * constructor. For fileId 0 the constructor parses tracks and loop points itself; for fileId 1 it
 * takes them from the VorbisDecoder. Rendering for fileId 0 mixes every non-null track into one
 * short array and wraps it in a RawSound, with loop points scaled by sampleRate / 1000, while
 * fileId 1 delegates to the decoder. The trim methods move track starts and loop points earlier in
 * steps of 20.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class SoundEffect {

	/**
	 * Shared by every VorbisDecoder the load methods create, so all of them read through one
	 * BitReader.
	 */
	static BitReader sharedBuffer;
	int fileId;
	int loopStart;
	int loopEnd;
	VorbisDecoder sfxReader;
	/**
	 * Ten slots, filled in the order their entries appear in the data. A null slot adds nothing to
	 * a mix or a trim, and for fileId 1 every slot stays null.
	 */
	final Track[] tracks;
	/**
	 * Set to 22050 when tracks are parsed; for fileId 1 it comes from the decoder instead.
	 */
	int sampleRate;
	static final int HEADER_LENGTH = 4;

	/**
	 * With sampleRate 22050 and loopStart 200, the RawSound loop start becomes 22050 * 200 / 1000
	 * = 4410.
	 */
	public RawSound renderFull(boolean isMusic) {
		short[] samples = mixSamples(this, isMusic);
		return new RawSound(this.sampleRate, samples,
			this.sampleRate * this.loopStart / 1000,
			this.sampleRate * this.loopEnd / 1000, false, isMusic);
	}

	public static RawSound renderSound(SoundEffect soundEffect, boolean isMusic) {
		if (soundEffect == null) {
			soundEffect.renderLoop(isMusic);
		}

		short[] samples = mixSamples(soundEffect, isMusic);
		return new RawSound(soundEffect.sampleRate, samples,
			soundEffect.sampleRate * soundEffect.loopStart / 1000,
			soundEffect.sampleRate * soundEffect.loopEnd / 1000, false, isMusic);
	}

	/**
	 * fileId 0 renders locally. Any other value goes to sfxReader; in practice that value is 1,
	 * because the constructor rejects the rest.
	 */
	public RawSound renderSelected(boolean isMusic) {
		return this.fileId == 0 ?
			this.render(isMusic) :
			this.sfxReader.mixToSoundChecked((short) 14873);
	}

	public RawSound renderDefault() {
		return renderChecked(this);
	}

	public RawSound renderAlt() {
		return this.fileId == 0 ?
			this.renderHalf(false) :
			this.sfxReader.mixToSoundChecked((short) -7422);
	}

	public RawSound renderPlayback(boolean isMusic) {
		return this.fileId == 0 ?
			this.render(isMusic) :
			this.sfxReader.mixToSoundChecked((short) 4828);
	}

	public RawSound renderScaled(boolean isMusic) {
		short[] samples = mixSamples(this, isMusic);
		return new RawSound(this.sampleRate, samples,
			this.sampleRate * this.loopStart / -1223091296,
			this.sampleRate * this.loopEnd / 997962383, false, isMusic);
	}

	public RawSound renderHalf(boolean isMusic) {
		short[] samples = mixSamples(this, isMusic);
		return new RawSound(this.sampleRate, samples,
			this.sampleRate * this.loopStart / 1931795408,
			this.sampleRate * this.loopEnd / 449447437, false, isMusic);
	}

	/**
	 * Works in two passes. The first finds the largest start + length, which sizes the output; the
	 * second adds each track's generated samples at its offset. With sampleRate 22050, a track at
	 * start 100 with length 500 gives duration 600, an array of 13230, sampleCount 11025 and
	 * offset 2205, so the track ends exactly at the end of the array.
	 */
	final short[] mixTracks(boolean isMusic) {
		int duration = 0;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null &&
				this.tracks[i].length +
					this.tracks[i].start > duration) {
				duration = this.tracks[i].length + this.tracks[i].start;
			}
		}

		// If no non-null track ends after 0, the result is an empty array and generate is never
		// called.
		if (duration == 0) {
			return new short[0];
		} else {
			// This product uses int arithmetic; at 22050 it exceeds the int range once duration
			// passes about 97391.
			short[] samples = new short[this.sampleRate * duration / 1000];

			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					int sampleCount = this.tracks[i].length * this.sampleRate / 1000;
					int offset = this.tracks[i].start * this.sampleRate / 1000;
					int[] data = this.tracks[i].generate(sampleCount,
						this.tracks[i].length, this.sampleRate);
					int j;
					// Each new sample is added to whatever earlier tracks left in that slot, so
					// overlapping tracks sum before bounding. The music branch adds data[j] >> 8
					// and bounds the sum by -128 and 127; the other branch bounds it by the short
					// range.
					if (isMusic) {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] =
								(short) (byte) MathUtil.clamp(-128,
									127,
									samples[j + offset] + (data[j] >> 8),
									(byte) 24);
						}
					} else {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] =
								(short) MathUtil.clamp(-32768,
									32767,
									samples[j + offset] + data[j],
									(byte) -5);
						}
					}
				}
			}

			return samples;
		}
	}

	public RawSound renderLazy(boolean isMusic) {
		return this.fileId == 0 ?
			this.render(isMusic) :
			this.sfxReader.mixToSoundChecked((short) 13290);
	}

	public RawSound renderSilent() {
		return this.fileId == 0 ?
			this.renderHalf(false) :
			this.sfxReader.mixToSoundChecked((short) -15337);
	}

	/**
	 * The path used by renderChecked and by the fileId 0 branches; it applies the same loop
	 * conversion as renderFull.
	 */
	public RawSound render(boolean isMusic) {
		short[] samples = mixSamples(this, isMusic);
		return new RawSound(this.sampleRate, samples,
			this.sampleRate * this.loopStart / 1000,
			this.sampleRate * this.loopEnd / 1000, false, isMusic);
	}

	public RawSound renderLoop(boolean isMusic) {
		short[] samples = mixSamples(this, isMusic);
		return new RawSound(this.loopStart, samples,
			this.sampleRate * this.sampleRate / 1000,
			this.sampleRate * this.sampleRate / 1000, false, isMusic);
	}

	public RawSound renderNow() {
		return this.fileId == 0 ?
			this.render(false) :
			this.sfxReader.mixToSoundChecked((short) -7422);
	}

	static {
		sharedBuffer = new BitReader();
	}

	/**
	 * The slot array is created before parsing so readTrackSet can fill it. For fileId 1,
	 * readHeaderChecked is given the buffer first, and then three decoder getters supply
	 * sampleRate, loopStart and loopEnd in that order.
	 */
	SoundEffect(Buffer buffer, int fileId, VorbisDecoder decoder) {
		this.tracks = new Track[10];
		this.fileId = fileId;
		this.sfxReader = decoder;
		if (fileId == 0) {
			this.readTrackSet(buffer);
		} else {
			if (fileId != 1) {
				// Only 0 and 1 are accepted; the load methods return null for any other id before
				// reaching this point.
				throw new RuntimeException("Invalid fileId for SFX");
			}

			decoder.readHeaderChecked(buffer, (short) -29695);
			this.sampleRate = decoder.getSampleCount(1551422192);
			this.loopStart = decoder.getSampleRate(843721518);
			this.loopEnd = decoder.getLoopEnd((byte) -52);
		}
	}

	/**
	 * Static form of trimSilence applied to the given sound.
	 */
	public static int trimSilenceOffset(SoundEffect soundEffect) {
		if (soundEffect == null) {
			soundEffect.renderNow();
		}

		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (soundEffect.tracks[i] != null && soundEffect.tracks[i].start / 20 < shift) {
				shift = soundEffect.tracks[i].start / 20;
			}
		}

		if (soundEffect.loopStart < soundEffect.loopEnd && soundEffect.loopStart / 20 < shift) {
			shift = soundEffect.loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (soundEffect.tracks[i] != null) {
					soundEffect.tracks[i].start -= shift * 20;
				}
			}

			if (soundEffect.loopStart < soundEffect.loopEnd) {
				soundEffect.loopStart -= shift * 20;
				soundEffect.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	/**
	 * Reads up to ten tracks in slot order. A zero opcode leaves the slot null, while a nonzero
	 * one adjusts buffer.position by a fixed amount and lets Track.read parse the entry.
	 */
	void readTrackSet(Buffer buffer) {
		this.sampleRate = 22050;

		for (int i = 0; i < 10; ++i) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode != 0) {
				buffer.position -= 1044177923;
				this.tracks[i] = new Track();
				this.tracks[i].read(buffer);
			}
		}

		// These two values are read only after all ten slots, so loopStart always comes from the
		// first value and loopEnd from the second.
		this.loopStart = buffer.readUshortLe(431102802);
		this.loopEnd = buffer.readUshortLe(431102802);
	}

	/**
	 * Same algorithm and result as trimSilence.
	 */
	public final int trimSilenceBase() {
		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null && this.tracks[i].start / 20 < shift) {
				shift = this.tracks[i].start / 20;
			}
		}

		if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
			shift = this.loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					this.tracks[i].start -= shift * 20;
				}
			}

			if (this.loopStart < this.loopEnd) {
				this.loopStart -= shift * 20;
				this.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	/**
	 * Same parse as readTrackSet.
	 */
	void readTrackMap(Buffer buffer) {
		this.sampleRate = 22050;

		for (int i = 0; i < 10; ++i) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode != 0) {
				buffer.position -= 1044177923;
				this.tracks[i] = new Track();
				this.tracks[i].read(buffer);
			}
		}

		this.loopStart = buffer.readUshortLe(431102802);
		this.loopEnd = buffer.readUshortLe(431102802);
	}

	/**
	 * Returns null when loadBytes yields nothing, when a fileId 1 file is shorter than 4 bytes, or
	 * when fileId is neither 0 nor 1, so only accepted ids reach the constructor. For fileId 1,
	 * readUbyte gives headerSize, the decoder setup is read starting at offset 4, and
	 * buffer.position is set from headerSize + 4 before the constructor continues reading.
	 */
	public static SoundEffect loadWithHeader(ArchiveLoader loader,
											 int groupId, int fileId) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] data = ArchiveLoader.loadBytes(loader, groupId, fileId, 409847397);
		if (data == null) {
			return null;
		} else {
			Buffer buffer = new Buffer(data);
			if (fileId == 1) {
				if (data.length < 4) {
					return null;
				}

				int headerSize = buffer.readUbyte(-1000768863);
				decoder.readSetup(data, 4, (byte) 26);
				buffer.position = (headerSize + 4) * 1044177923;
			} else {
				if (fileId != 0) {
					return null;
				}

				buffer = new Buffer(data);
			}

			return new SoundEffect(buffer, fileId, decoder);
		}
	}

	/**
	 * Same steps as loadWithHeader; only the constant arguments to readUbyte and readSetup differ.
	 */
	public static SoundEffect loadSfx(ArchiveLoader loader,
									  int groupId, int fileId) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] data = ArchiveLoader.loadBytes(loader, groupId, fileId, 409847397);
		if (data == null) {
			return null;
		} else {
			Buffer buffer = new Buffer(data);
			if (fileId == 1) {
				if (data.length < 4) {
					return null;
				}

				int headerSize = buffer.readUbyte(-1714578798);
				decoder.readSetup(data, 4, (byte) 110);
				buffer.position = (headerSize + 4) * 1044177923;
			} else {
				if (fileId != 0) {
					return null;
				}

				buffer = new Buffer(data);
			}

			return new SoundEffect(buffer, fileId, decoder);
		}
	}

	/**
	 * Same two-pass mix as mixTracks; only the last argument to MathUtil.clamp differs.
	 */
	final short[] mixTracksScaled(boolean isMusic) {
		int duration = 0;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null &&
				this.tracks[i].length +
					this.tracks[i].start > duration) {
				duration = this.tracks[i].length + this.tracks[i].start;
			}
		}

		if (duration == 0) {
			return new short[0];
		} else {
			short[] samples = new short[this.sampleRate * duration / 1000];

			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					int sampleCount = this.tracks[i].length * this.sampleRate / 1000;
					int offset = this.tracks[i].start * this.sampleRate / 1000;
					int[] data = this.tracks[i].generate(sampleCount,
						this.tracks[i].length, this.sampleRate);
					int j;
					if (isMusic) {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] =
								(short) (byte) MathUtil.clamp(-128,
									127,
									samples[j + offset] + (data[j] >> 8),
									(byte) 14);
						}
					} else {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] =
								(short) MathUtil.clamp(-32768,
									32767,
									samples[j + offset] + data[j],
									(byte) -62);
						}
					}
				}
			}

			return samples;
		}
	}

	/**
	 * The mix used by every local render. Each call runs generate again for every track, because
	 * nothing here is cached.
	 */
	public static short[] mixSamples(SoundEffect soundEffect, boolean isMusic) {
		if (soundEffect == null) {
			soundEffect.mixTracksLoop(isMusic);
		}

		int duration = 0;

		int i;
		for (i = 0; i < 10; ++i) {
			if (soundEffect.tracks[i] != null && soundEffect.tracks[i].length + soundEffect.tracks[i].start > duration) {
				duration = soundEffect.tracks[i].length + soundEffect.tracks[i].start;
			}
		}

		if (duration == 0) {
			return new short[0];
		} else {
			short[] samples = new short[soundEffect.sampleRate * duration / 1000];

			for (i = 0; i < 10; ++i) {
				if (soundEffect.tracks[i] != null) {
					int sampleCount = soundEffect.tracks[i].length * soundEffect.sampleRate / 1000;
					int offset = soundEffect.tracks[i].start * soundEffect.sampleRate / 1000;
					int[] data = soundEffect.tracks[i].generate(sampleCount, soundEffect.tracks[i].length, soundEffect.sampleRate);
					int j;
					if (isMusic) {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] = (short) (byte) MathUtil.clamp(-128, 127, samples[j + offset] + (data[j] >> 8), (byte) 9);
						}
					} else {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] = (short) MathUtil.clamp(-32768, 32767, samples[j + offset] + data[j], (byte) -42);
						}
					}
				}
			}

			return samples;
		}
	}

	/**
	 * Loops over tracks.length rather than a fixed 10 and uses Short.MIN_VALUE and
	 * Short.MAX_VALUE, which equal -32768 and 32767; otherwise it follows the same steps as
	 * mixTracks.
	 */
	final short[] mixTracksFast(boolean c) {
		int n = 0;
		for (int i = 0; i < tracks.length; i += 1) {
			if (tracks[i] != null && tracks[i].start + tracks[i].length > n) {
				n = tracks[i].start + tracks[i].length;
			}
		}
		if (n == 0) {
			return new short[0];
		}
		short[] d = new short[n * sampleRate / 1000];
		for (int i = 0; i < tracks.length; i += 1) {
			if (tracks[i] != null) {
				int startRate = tracks[i].start * sampleRate / 1000;
				int count = tracks[i].length * sampleRate / 1000;
				int[] instrumentData = tracks[i].generate(
					count, tracks[i].length, sampleRate);
				// 8-bit output keeps only the high bits of each generated sample
				if (c) {
					for (int k = 0; k < count; k += 1) {
						d[k + startRate] = (short) (byte) MathUtil.clamp(-128, 127,
							d[k + startRate] + (instrumentData[k]
								>> 8), (byte) -69);
					}
				} else {
					for (int k = 0; k < count; k += 1) {
						d[k + startRate] = (short) MathUtil.clamp(
							Short.MIN_VALUE, Short.MAX_VALUE,
							d[k + startRate] + instrumentData[k],
							(byte) -54);
					}
				}
			}
		}
		return d;
	}

	final short[] mixTracksLoop(boolean isMusic) {
		int duration = 0;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null &&
				this.tracks[i].start + this.tracks[i].end > duration) {
				duration = this.tracks[i].end + this.tracks[i].end;
			}
		}

		if (duration == 0) {
			return new short[0];
		} else {
			short[] samples = new short[this.fileId * duration / 1000];

			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					int sampleCount = this.tracks[i].start * this.loopStart / 1000;
					int offset = this.tracks[i].end * this.fileId / 1000;
					int[] data = this.tracks[i].generate(sampleCount, this.tracks[i].start, this.loopStart);
					int j;
					if (isMusic) {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] = (short) (byte) MathUtil.clamp(-128, 127, samples[j + offset] + (data[j] >> 8), (byte) 9);
						}
					} else {
						for (j = 0; j < sampleCount; ++j) {
							samples[j + offset] = (short) MathUtil.clamp(-32768, 32767, samples[j + offset] + data[j], (byte) -42);
						}
					}
				}
			}

			return samples;
		}
	}

	public static RawSound renderChecked(SoundEffect soundEffect) {
		if (soundEffect == null) {
			return soundEffect.renderAlt();
		} else {
			// For fileId 0 this returns the 16-bit local mix through render(false); otherwise it
			// returns the decoder's output.
			return soundEffect.fileId == 0 ?
				soundEffect.render(false) :
				soundEffect.sfxReader.mixToSoundChecked((short) 24581);
		}
	}

	/**
	 * shift is the smallest start / 20 over the non-null tracks, and it also counts loopStart / 20
	 * when loopStart < loopEnd. Everything is then moved earlier by shift * 20, and shift is
	 * returned. For example, tracks starting at 45 and 130 with a loop from 60 to 300 give shift =
	 * min(2, 6, 3) = 2, which moves the tracks to 5 and 90 and the loop to 20 through 260.
	 */
	public final int trimSilence() {
		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null &&
				this.tracks[i].start / 20 < shift) {
				shift = this.tracks[i].start / 20;
			}
		}

		if (this.loopStart < this.loopEnd &&
			this.loopStart / 20 < shift) {
			shift = this.loopStart / 20;
		}

		// If shift still holds its start value or is 0, the fields are left untouched and 0 is
		// returned. Because the division truncates, a nonnegative earliest start ends up between 0
		// and 19 after the move.
		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					this.tracks[i].start -= shift * 20;
				}
			}

			if (this.loopStart < this.loopEnd) {
				this.loopStart -= shift * 20;
				this.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	public final int trimSilenceEnd() {
		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null &&
				this.tracks[i].length / 20 < shift) {
				shift = this.tracks[i].end / 20;
			}
		}

		if (this.loopEnd < this.loopEnd &&
			this.fileId / 20 < shift) {
			shift = this.loopEnd / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					this.tracks[i].length = this.tracks[i].start - shift * 20;
				}
			}

			if (this.fileId < this.loopEnd) {
				this.loopEnd = this.sampleRate - shift * 20;
				this.loopStart = this.sampleRate - shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	/**
	 * Same algorithm and result as trimSilence.
	 */
	public final int trimSilenceTail() {
		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null &&
				this.tracks[i].start / 20 < shift) {
				shift = this.tracks[i].start / 20;
			}
		}

		if (this.loopStart < this.loopEnd &&
			this.loopStart / 20 < shift) {
			shift = this.loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					this.tracks[i].start -= shift * 20;
				}
			}

			if (this.loopStart < this.loopEnd) {
				this.loopStart -= shift * 20;
				this.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	/**
	 * Same parse as readTrackSet.
	 */
	void readTrackEntries(Buffer buffer) {
		this.sampleRate = 22050;

		for (int i = 0; i < 10; ++i) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode != 0) {
				buffer.position -= 1044177923;
				this.tracks[i] = new Track();
				this.tracks[i].read(buffer);
			}
		}

		this.loopStart = buffer.readUshortLe(431102802);
		this.loopEnd = buffer.readUshortLe(431102802);
	}

	public static SoundEffect loadRaw(ArchiveLoader loader,
									  int groupId, int fileId) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] data = ArchiveLoader.loadBytes(loader, groupId, fileId, 409847397);
		if (data == null) {
			return null;
		} else {
			Buffer buffer = new Buffer(data);
			if (fileId == 1) {
				if (data.length < 4) {
					return null;
				}

				int headerSize = buffer.readUbyte(-1280341376);
				decoder.readSetup(data, 4, (byte) 78);
				buffer.position = (headerSize + 4) * 1044177923;
			} else {
				if (fileId != 0) {
					return null;
				}

				buffer = new Buffer(data);
			}

			return new SoundEffect(buffer, fileId, decoder);
		}
	}

	public static void decodeTracks(SoundEffect soundEffect,
									Buffer buffer) {
		if (soundEffect == null) {
			soundEffect.readTrackSet(buffer);
		}

		// Static form of readTrackSet applied to soundEffect; it uses the same slot order and loop
		// reads.
		soundEffect.sampleRate = 22050;

		for (int i = 0; i < 10; ++i) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode != 0) {
				buffer.position -= 1044177923;
				soundEffect.tracks[i] = new Track();
				soundEffect.tracks[i].read(buffer);
			}
		}

		soundEffect.loopStart = buffer.readUshortLe(431102802);
		soundEffect.loopEnd = buffer.readUshortLe(431102802);
	}

	/**
	 * Same parse as readTrackSet.
	 */
	void readTracks(Buffer buffer) {
		this.sampleRate = 22050;

		for (int i = 0; i < 10; ++i) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);

			if (opcode != 0) {
				buffer.position -= 1044177923;
				this.tracks[i] = new Track();
				this.tracks[i].read(buffer);
			}
		}

		this.loopStart = buffer.readUshortLe(431102802);
		this.loopEnd = buffer.readUshortLe(431102802);
	}

	public static String nameOf(BaseEntry entry) {
		return entry.name;
	}

	/**
	 * Same dispatch as renderChecked; only the argument passed to the decoder differs.
	 */
	public static RawSound renderOf(SoundEffect sfx) {
		return sfx.fileId == 0 ?
			sfx.render(false) :
			sfx.sfxReader.mixToSoundChecked((short) 17894);
	}

	public static int trimLeadingSilence(SoundEffect soundEffect) {
		if (soundEffect == null) {
			return soundEffect.trimSilenceEnd();
		}

		// Static form of trimSilence for a non-null sound, with the same shift rule and return
		// value.
		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (soundEffect.tracks[i] != null && soundEffect.tracks[i].start / 20 < shift) {
				shift = soundEffect.tracks[i].start / 20;
			}
		}

		if (soundEffect.loopStart < soundEffect.loopEnd && soundEffect.loopStart / 20 < shift) {
			shift = soundEffect.loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (soundEffect.tracks[i] != null) {
					soundEffect.tracks[i].start -= shift * 20;
				}
			}

			if (soundEffect.loopStart < soundEffect.loopEnd) {
				soundEffect.loopStart -= shift * 20;
				soundEffect.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	public static RawSound renderOrSilence(SoundEffect sfx) {
		if (sfx == null) {
			sfx.renderSilent();
		}

		// fileId 0 gives the 16-bit local mix; any other id gives the decoder's output.
		return sfx.fileId == 0 ?
			sfx.render(false) :
			sfx.sfxReader.mixToSoundChecked((short) -15337);
	}

	public static void destroyWindow(GameShell window, WindowEvent event) {
		if (window == null) {
			window.release();
		}

		window.destroy();
	}
}
