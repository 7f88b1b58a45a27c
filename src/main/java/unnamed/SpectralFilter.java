/*
 * Decodes up to four second-order bands for each of two channels from a Buffer and turns them into
 * fixed-point polynomial coefficients. A read method fills start and end values (index 0 and 1)
 * for each band's pitch (lowCoeffs) and magnitude (highCoeffs), plus a start/end gain pair in
 * levelRange. A compute method then interpolates start to end by mix, makes each band a section 1
 * + c*z^-1 + r^2*z^-2, and multiplies the sections into one polynomial. Results land in the static
 * coeffCache, responseCache, scaleFactor and scaleFixed, shared by all instances, so a read must
 * come before a compute, and each compute overwrites the last result for that channel.
 */
package unnamed;

public class SpectralFilter {

	/**
	 * Start and end raw gain level, interpolated by mix; only channel 0's coefficients are scaled
	 * by it.
	 */
	int[] levelRange;
	/**
	 * Indexed [channel][0 start, 1 end][band]; raw pitch where 8192 units make one octave.
	 */
	int[][][] lowCoeffs;
	/**
	 * Same layout as lowCoeffs, raw magnitude where 65536 units span maxGainDb decibels.
	 */
	int[][][] highCoeffs;
	/**
	 * Bands per channel, 0 to bandCount, taken from the two nibbles of the header byte.
	 */
	int[] bandSizes = new int[2];
	/**
	 * Upper bound on bands per channel; it sizes the coefficient arrays, and at two coefficients
	 * per band it fits the 8-slot caches.
	 */
	static final int bandCount = 4;
	/**
	 * 16.16 fixed-point copy of coeffCache, slot 0 holding the z^-1 term.
	 */
	static int[][] responseCache = new int[2][8];
	/**
	 * Working float polynomial per channel, stored without its implicit leading 1.
	 */
	static float[][] coeffCache = new float[2][8];
	/**
	 * Set only by a channel 0 compute: scaleFactor in 16.16, so 0.1 becomes 6553.
	 */
	static int scaleFixed;
	static float scaleFactor;

	static final float baseFrequency = 32.703197F;
	static final float SCALE_LIMIT = 8.0F;
	static final float maxGainDb = 100.0F;

	/**
	 * Interpolates the band's magnitude by mix, maps raw 0..65536 to 0..100 dB and returns 1 -
	 * 10^(-dB/20), the r the compute methods use. Example: raw 32768 gives 50 dB, linear about
	 * 0.00316, result about 0.9968; raw 0 gives 0.
	 */
	float attenuation(final int channel, final int index, final float mix) {
		float db = highCoeffs[channel][0][index] + mix * (highCoeffs[channel][1][index] - highCoeffs[channel][0][index]);
		float linear = (float) Math.pow(10.0, -(maxGainDb / 65536.0F * db) / 20.0F);
		return 1.0F - linear;
	}

	/**
	 * Turns octaves above baseFrequency into radians per sample: frequency times pi over half the
	 * rate. The halving is integer division, so an odd rate rounds down first. Example: pitch 0 at
	 * 22050 gives 32.7032 * pi / 11025, about 0.00932; pitch 1 doubles it.
	 */
	static float pitchToOmega(final float pitch, final int sampleRate) {
		return baseFrequency * (float) Math.pow(2.0, pitch) * 3.1415927F / (sampleRate / 2);
	}

	/**
	 * A header nibble can reach 15; anything above 4 would index past the band arrays and the
	 * 8-slot caches, so it throws instead.
	 */
	private static int checkBandCount(int count) {
		if (count < 0 || count > bandCount) {
			throw new IllegalArgumentException("band count out of range: " + count);
		}
		return count;
	}

	/**
	 * High nibble is channel 0's band count, low nibble channel 1's; both are checked before
	 * either is stored, so a bad byte throws with bandSizes unchanged. A zero byte clears
	 * levelRange and reads nothing more. Otherwise the order is two 16-bit levels, a flags byte,
	 * start pitch/magnitude pairs for every band of channel 0 then channel 1, then end pairs.
	 */
	final void readChannelData(final Buffer buf, final SoundEnvelope out) {
		int packed = Buffer.readUnsignedByte(buf, 1458974663);
		checkBandCount(packed >> 4);
		checkBandCount(packed & 0xF);
		bandSizes[0] = packed >> 4;
		bandSizes[1] = packed & 0xF;
		if (packed != 0) {
			levelRange[0] = buf.readUnsignedShort(431102802);
			levelRange[1] = buf.readUnsignedShort(431102802);
			int flags = Buffer.readUnsignedByte(buf, 1458974663);

			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0; i < bandSizes[ch]; i++) {
					lowCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
					highCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
				}
			}

			// A set flag bit means the band has its own end values; otherwise it stays constant
			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0; i < bandSizes[ch]; i++) {
					// The shift chain equals 1 << (ch*4 + i): channel 0 uses bits 0-3, channel 1
					// bits 4-7; channel 1 band 2 tests 0x40.
					if ((flags & (1 << ch * 4 << i)) != 0) {
						lowCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
						highCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
					} else {
						lowCoeffs[ch][1][i] = lowCoeffs[ch][0][i];
						highCoeffs[ch][1][i] = highCoeffs[ch][0][i];
					}
				}
			}

			// Notifies out only when values vary over mix: any end pair was read or the two levels
			// differ.
			if (flags != 0 || levelRange[1] != levelRange[0]) {
				out.onFilterChanged(buf);
			}
		} else {
			// Band counts are already zero here, so the coefficient arrays keep their old contents
			// and nothing reads them.
			levelRange[1] = 0;
			levelRange[0] = 0;
		}
	}

	/**
	 * Static form of readChannelData for the given filter, with the same byte layout, validation
	 * and notification.
	 */
	static public void readChannelDataInto(SpectralFilter filter, Buffer buf, SoundEnvelope out) {
		if (filter == null) {
			filter.readChannelDataBands(buf, out);
		} else {
			int packed = Buffer.readUnsignedByte(buf, 1458974663);
			checkBandCount(packed >> 4);
			checkBandCount(packed & 0xF);
			filter.bandSizes[0] = packed >> 4;
			filter.bandSizes[1] = packed & 0xF;
			if (packed != 0) {
				filter.levelRange[0] = buf.readUnsignedShort(431102802);
				filter.levelRange[1] = buf.readUnsignedShort(431102802);
				int flags = Buffer.readUnsignedByte(buf, 1458974663);

				for (int ch = 0; ch < 2; ch++) {
					for (int i = 0; i < filter.bandSizes[ch]; i++) {
						filter.lowCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
						filter.highCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
					}
				}

				for (int ch = 0; ch < 2; ch++) {
					for (int i = 0; i < filter.bandSizes[ch]; i++) {
						if ((flags & (1 << ch * 4 << i)) != 0) {
							filter.lowCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
							filter.highCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
						} else {
							filter.lowCoeffs[ch][1][i] = filter.lowCoeffs[ch][0][i];
							filter.highCoeffs[ch][1][i] = filter.highCoeffs[ch][0][i];
						}
					}
				}

				if (flags != 0 || filter.levelRange[1] != filter.levelRange[0]) {
					out.onFilterChanged(buf);
				}
			} else {
				filter.levelRange[1] = 0;
				filter.levelRange[0] = 0;
			}
		}
	}

	/**
	 * Each array has bandCount entries per channel and per start/end, so band indices 0..3 are
	 * valid.
	 */
	SpectralFilter() {
		lowCoeffs = new int[2][2][bandCount];
		highCoeffs = new int[2][2][bandCount];
		levelRange = new int[2];
	}

	static public float attenuationOf(final SpectralFilter filter, final int channel, final int index, final float mix) {
		float db = filter.highCoeffs[channel][0][index] + mix * (filter.highCoeffs[channel][1][index] - filter.highCoeffs[channel][0][index]);
		float linear = (float) Math.pow(10.0, -(maxGainDb / 65536.0F * db) / 20.0F);
		return 1.0F - linear;
	}

	static float pitchToOmegaTable(final float pitch, final int sampleRate) {
		return baseFrequency * (float) Math.pow(2.0, pitch) * 3.1415927F / (sampleRate / 2);
	}

	/**
	 * Returns two coefficients per band, or 0 with no bands, leaving that channel's caches as they
	 * were. For channel 0 it first sets scaleFactor = 10^(-L/20), where L is the interpolated
	 * level times 100/32768 dB; raw 6554 gives about 20 dB and a factor near 0.1. This happens
	 * even when channel 0 has no bands.
	 */
	static public int computeResponse(final SpectralFilter filter, final int channel, final float mix, final int sampleRate) {
		if (filter == null) {
			filter.attenuationFromCoeffs(channel, channel, mix);
		}

		if (channel == 0) {
			scaleFactor = (float) Math.pow(0.1, (filter.levelRange[0] + (filter.levelRange[1] - filter.levelRange[0]) * mix) * 0.003051757812500000F / 20.0F);
			scaleFixed = (int) (scaleFactor * 65536.0F);
		}

		if (filter.bandSizes[channel] == 0) {
			return 0;
		} else {
			float r = filter.attenuation(channel, 0, mix);
			float r2 = r * r;
			// The first section alone gives c = -2r*cos(omega) and r^2.
			coeffCache[channel][0] = -2.0F * r * (float) Math.cos(frequencyOfBand(filter, channel, 0, mix, sampleRate));
			coeffCache[channel][1] = r2;

			// Multiply in each further second-order section to expand the full polynomial
			for (int i = 1; i < filter.bandSizes[channel]; i++) {
				r = filter.attenuation(channel, i, mix);
				r2 = r * r;
				float c = -2.0F * r * (float) Math.cos(frequencyOfBand(filter, channel, i, mix, sampleRate));
				// The two new top terms come only from the old top terms times r^2 and c, so they
				// are written before anything below them changes.
				coeffCache[channel][i * 2 + 1] = coeffCache[channel][i * 2 - 1] * r2;
				coeffCache[channel][i * 2] = coeffCache[channel][i * 2 - 1] * c + coeffCache[channel][i * 2 - 2] * r2;

				// Runs downward so slots j-1 and j-2 still hold old values when read; slots 0 and
				// 1 are done after, since their missing neighbours are the implicit leading 1.
				for (int j = i * 2 - 1; j >= 2; j--) {
					coeffCache[channel][j] += coeffCache[channel][j - 1] * c + coeffCache[channel][j - 2] * r2;
				}

				// Two sections (c1,q1),(c2,q2) end as slot0 = c1+c2, slot1 = q1+c1*c2+q2, slot2 =
				// q1*c2+c1*q2, slot3 = q1*q2, the product of the two quadratics.
				coeffCache[channel][1] += coeffCache[channel][0] * c + r2;
				coeffCache[channel][0] += c;
			}

			if (channel == 0) {
				for (int i = 0; i < filter.bandSizes[0] * 2; i++) {
					coeffCache[0][i] *= scaleFactor;
				}
			}

			// Convert to 16.16 fixed point
			for (int i = 0; i < filter.bandSizes[channel] * 2; i++) {
				// The cast truncates toward zero: 0.5 becomes 32768, -0.00001 becomes 0.
				responseCache[channel][i] = (int) (coeffCache[channel][i] * 65536.0F);
			}

			return filter.bandSizes[channel] * 2;
		}

	}

	/**
	 * Same value as pitchToOmega; casting after the integer halving does not restore an odd rate's
	 * lost half.
	 */
	static float pitchToOmegaScaled(float pitch, int sampleRate) {
		return 32.703197F * (float) Math.pow(2.0, pitch) * 3.1415927F / (float) (sampleRate / 2);
	}

	static float pitchToOmegaShift(float pitch, int sampleRate) {
		return 32.703197F * (float) Math.pow(2.0, pitch) * 3.1415927F / (float) (sampleRate / 2);
	}

	/**
	 * Same result as attenuation, with the 100 dB range written as a literal.
	 */
	float attenuationFromTable(int channel, int index, float mix) {
		float db = highCoeffs[channel][0][index] + mix * (highCoeffs[channel][1][index] - highCoeffs[channel][0][index]);
		float linear = (float) Math.pow(10.0, -(100.0F / 65536.0F * db) / 20.0F);
		return 1.0F - linear;
	}

	float attenuationFromCoeffs(int channel, int index, float mix) {
		float db = highCoeffs[channel][0][index] + mix * (highCoeffs[channel][1][index] - highCoeffs[channel][0][index]);
		float linear = (float) Math.pow(10.0, -(100.0F / 65536.0F * db) / 20.0F);
		return 1.0F - linear;
	}

	/**
	 * Interpolates raw pitch by mix and scales by 1/8192 into octaves; raw 8192 is one octave,
	 * about 65.41 Hz, before pitchToOmega.
	 */
	static public float frequencyOf(SpectralFilter filter, int channel, int index, float mix, int sampleRate) {
		float pitch = filter.lowCoeffs[channel][0][index] + mix * (filter.lowCoeffs[channel][1][index] - filter.lowCoeffs[channel][0][index]);
		return pitchToOmega(0.0001220703125F * pitch, sampleRate);
	}

	float frequencyAt(int channel, int index, float mix, int sampleRate) {
		int a = lowCoeffs[channel][0][index];
		int b = lowCoeffs[channel][1][index];
		float interp = a + mix * (b - a);
		return pitchToOmega(0.0001220703125F * interp, sampleRate);
	}

	/**
	 * The compute methods call this for each band's angle.
	 */
	static public float frequencyOfBand(SpectralFilter filter, int channel, int index, float mix, int sampleRate) {
		if (filter == null) {
			filter.frequencyWithCoeffs(channel, channel, mix, channel);
		}

		float pitch = filter.lowCoeffs[channel][0][index] + mix * (filter.lowCoeffs[channel][1][index] - filter.lowCoeffs[channel][0][index]);
		return pitchToOmega(0.0001220703125F * pitch, sampleRate);
	}

	float frequencyAtBand(int channel, int index, float mix, int sampleRate) {
		int a = lowCoeffs[channel][0][index];
		int b = lowCoeffs[channel][1][index];
		float interp = a + mix * (b - a);
		return pitchToOmega(0.0001220703125F * interp, sampleRate);
	}

	/**
	 * Instance form of computeResponse with identical steps; it writes the same static caches, so
	 * it replaces any other filter's result for that channel.
	 */
	int computeResponseInto(int channel, float mix, int sampleRate) {
		if (channel == 0) {
			scaleFactor = (float) Math.pow(0.1, (levelRange[0] + (levelRange[1] - levelRange[0]) * mix) * 0.003051757812500000F / 20.0F);
			scaleFixed = (int) (scaleFactor * 65536.0F);
		}

		if (bandSizes[channel] == 0) {
			return 0;
		} else {
			float r = attenuation(channel, 0, mix);
			float r2 = r * r;
			coeffCache[channel][0] = -2.0F * r * (float) Math.cos(frequencyOfBand(this, channel, 0, mix, sampleRate));
			coeffCache[channel][1] = r2;

			for (int i = 1; i < bandSizes[channel]; i++) {
				r = attenuation(channel, i, mix);
				r2 = r * r;
				float c = -2.0F * r * (float) Math.cos(frequencyOfBand(this, channel, i, mix, sampleRate));
				coeffCache[channel][i * 2 + 1] = coeffCache[channel][i * 2 - 1] * r2;
				coeffCache[channel][i * 2] = coeffCache[channel][i * 2 - 1] * c + coeffCache[channel][i * 2 - 2] * r2;

				for (int j = i * 2 - 1; j >= 2; j--) {
					coeffCache[channel][j] += coeffCache[channel][j - 1] * c + coeffCache[channel][j - 2] * r2;
				}

				coeffCache[channel][1] += coeffCache[channel][0] * c + r2;
				coeffCache[channel][0] += c;
			}

			if (channel == 0) {
				for (int i = 0; i < bandSizes[0] * 2; i++) {
					coeffCache[0][i] *= scaleFactor;
				}
			}

			for (int i = 0; i < bandSizes[channel] * 2; i++) {
				responseCache[channel][i] = (int) (coeffCache[channel][i] * 65536.0F);
			}

			return bandSizes[channel] * 2;
		}
	}

	/**
	 * Same layout, validation and notification as readChannelData.
	 */
	final void readChannelDataAlt(Buffer buf, SoundEnvelope out) {
		int packed = Buffer.readUnsignedByte(buf, 1458974663);
		checkBandCount(packed >> 4);
		checkBandCount(packed & 0xF);
		bandSizes[0] = packed >> 4;
		bandSizes[1] = packed & 0xF;
		if (packed != 0) {
			levelRange[0] = buf.readUnsignedShort(431102802);
			levelRange[1] = buf.readUnsignedShort(431102802);
			int flags = Buffer.readUnsignedByte(buf, 1458974663);

			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0; i < bandSizes[ch]; i++) {
					lowCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
					highCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
				}
			}

			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0; i < bandSizes[ch]; i++) {
					if ((flags & (1 << ch * 4 << i)) != 0) {
						lowCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
						highCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
					} else {
						lowCoeffs[ch][1][i] = lowCoeffs[ch][0][i];
						highCoeffs[ch][1][i] = highCoeffs[ch][0][i];
					}
				}
			}

			if (flags != 0 || levelRange[1] != levelRange[0]) {
				out.onFilterChanged(buf);
			}
		} else {
			levelRange[1] = 0;
			levelRange[0] = 0;
		}
	}

	/**
	 * Same layout, validation and notification as readChannelData.
	 */
	final void readChannelDataSecond(Buffer buf, SoundEnvelope out) {
		int packed = Buffer.readUnsignedByte(buf, 1458974663);
		checkBandCount(packed >> 4);
		checkBandCount(packed & 0xF);
		bandSizes[0] = packed >> 4;
		bandSizes[1] = packed & 0xF;
		if (packed != 0) {
			levelRange[0] = buf.readUnsignedShort(431102802);
			levelRange[1] = buf.readUnsignedShort(431102802);
			int flags = Buffer.readUnsignedByte(buf, 1458974663);

			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0; i < bandSizes[ch]; i++) {
					lowCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
					highCoeffs[ch][0][i] = buf.readUnsignedShort(431102802);
				}
			}

			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0; i < bandSizes[ch]; i++) {
					if ((flags & (1 << ch * 4 << i)) != 0) {
						lowCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
						highCoeffs[ch][1][i] = buf.readUnsignedShort(431102802);
					} else {
						lowCoeffs[ch][1][i] = lowCoeffs[ch][0][i];
						highCoeffs[ch][1][i] = highCoeffs[ch][0][i];
					}
				}
			}

			if (flags != 0 || levelRange[1] != levelRange[0]) {
				out.onFilterChanged(buf);
			}
		} else {
			levelRange[1] = 0;
			levelRange[0] = 0;
		}
	}

	/**
	 * Same steps and shared static caches as computeResponseInto.
	 */
	int computeResponseLocal(int channel, float mix, int sampleRate) {
		if (channel == 0) {
			scaleFactor = (float) Math.pow(0.1, (levelRange[0] + (levelRange[1] - levelRange[0]) * mix) * 0.003051757812500000F / 20.0F);
			scaleFixed = (int) (scaleFactor * 65536.0F);
		}

		if (bandSizes[channel] == 0) {
			return 0;
		} else {
			float r = attenuation(channel, 0, mix);
			float r2 = r * r;
			coeffCache[channel][0] = -2.0F * r * (float) Math.cos(frequencyOfBand(this, channel, 0, mix, sampleRate));
			coeffCache[channel][1] = r2;

			for (int i = 1; i < bandSizes[channel]; i++) {
				r = attenuation(channel, i, mix);
				r2 = r * r;
				float c = -2.0F * r * (float) Math.cos(frequencyOfBand(this, channel, i, mix, sampleRate));
				coeffCache[channel][i * 2 + 1] = coeffCache[channel][i * 2 - 1] * r2;
				coeffCache[channel][i * 2] = coeffCache[channel][i * 2 - 1] * c + coeffCache[channel][i * 2 - 2] * r2;

				for (int j = i * 2 - 1; j >= 2; j--) {
					coeffCache[channel][j] += coeffCache[channel][j - 1] * c + coeffCache[channel][j - 2] * r2;
				}

				coeffCache[channel][1] += coeffCache[channel][0] * c + r2;
				coeffCache[channel][0] += c;
			}

			if (channel == 0) {
				for (int i = 0; i < bandSizes[0] * 2; i++) {
					coeffCache[0][i] *= scaleFactor;
				}
			}

			for (int i = 0; i < bandSizes[channel] * 2; i++) {
				responseCache[channel][i] = (int) (coeffCache[channel][i] * 65536.0F);
			}

			return bandSizes[channel] * 2;
		}

	}

	/**
	 * Here the header nibbles go to levelRange, bandSizes[0] comes from readBandSize and
	 * levelRange[1] is then replaced by readLevelEnd. Start loops run to levelRange[ch], each
	 * checked against 0..4, and end loops run to bandSizes[ch], so bandSizes[1] keeps whatever an
	 * earlier read left.
	 */
	final void readChannelDataBands(Buffer buf, SoundEnvelope out) {
		int packed = Buffer.readUnsignedByte(buf, 1458974663);
		levelRange[0] = checkBandCount(packed >> 4);
		levelRange[1] = checkBandCount(packed & 0xF);
		if (packed != 0) {
			bandSizes[0] = checkBandCount(buf.readBandSize(431102802));
			levelRange[1] = buf.readLevelEnd(431102802);
			int flags = Buffer.readUnsignedByte(buf, 1458974663);

			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0, n = checkBandCount(levelRange[ch]); i < n; i++) {
					lowCoeffs[ch][0][i] = buf.readLowStart(431102802);
					highCoeffs[ch][0][i] = buf.readHighStart(431102802);
				}
			}

			for (int ch = 0; ch < 2; ch++) {
				for (int i = 0; i < bandSizes[ch]; i++) {
					if ((flags & (1 << ch * 4 << i)) != 0) {
						lowCoeffs[ch][1][i] = buf.readLowEnd(431102802);
						highCoeffs[ch][1][i] = buf.readHighEnd(431102802);
					} else {
						lowCoeffs[ch][1][i] = lowCoeffs[ch][0][i];
						highCoeffs[ch][1][i] = highCoeffs[ch][0][i];
					}
				}
			}

			if (flags != 0 || levelRange[1] != bandSizes[0]) {
				out.onFilterUpdated(buf);
			}
		} else {
			levelRange[1] = 0;
			bandSizes[0] = 0;
		}
	}

	/**
	 * Like frequencyAt, but converts through pitchToOmegaShift, which gives the same value.
	 */
	float frequencyWithCoeffs(int channel, int index, float mix, int sampleRate) {
		int a = lowCoeffs[channel][0][index];
		int b = lowCoeffs[channel][1][index];
		float interp = a + mix * (b - a);
		return pitchToOmegaShift(0.0001220703125F * interp, sampleRate);
	}
}
