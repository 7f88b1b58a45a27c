// Stand-in for a sound device (none here): GraphicsState.open mixes into it when no line opens.
package unnamed;

/**
 * The sound output when no device line can be opened (GraphicsState.open): it takes the mixed
 * blocks at the output rate as a line would, and drops them, so the mixer, the music and the
 * sound effects run on without a sound card. It logs when sound reaches it after a silence.
 */
public class SilentOutput extends AudioMixer {
	/** Frames taken and not yet played at the output rate, and when that was last counted. */
	long buffered;
	long countedAt = -1L;
	/** Blocks in a row without sound (none mixed yet: MAX_VALUE). */
	int silentBlocks = Integer.MAX_VALUE;

	@Override
	protected int getCapacity(int guard) {
		long now = System.nanoTime();
		if (this.countedAt >= 0L) {
			this.buffered = Math.max(0L, this.buffered - (now - this.countedAt) * SAMPLE_RATE / 1000000000L);
		}

		this.countedAt = now;
		return (int) this.buffered;
	}

	@Override
	protected void onTick() {
		this.buffered += BLOCK_SIZE;
		int count = BLOCK_SIZE << (ErrorResult.stereo ? 1 : 0);
		int peak = 0;
		for (int index = 0; index < count; ++index) {
			peak = Math.max(peak, Math.abs(this.samples[index]));
		}

		if (peak == 0) {
			if (this.silentBlocks < Integer.MAX_VALUE) {
				++this.silentBlocks;
			}

			return;
		}

		// Half a second of silence (about 22 blocks) before it ends a sound.
		if (this.silentBlocks > 21) {
			client.logger.info("sound output: decoded PCM reached the mixer after {} silent blocks: peak {} of 8388607, {} streams mixed", this.silentBlocks == Integer.MAX_VALUE ? 0 : this.silentBlocks, peak, AudioEngine.mixer.count());
		}

		this.silentBlocks = 0;
	}
}
