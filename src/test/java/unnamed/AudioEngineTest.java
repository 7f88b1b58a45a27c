package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The software mixer: AudioEngine adds the PCM streams (RawSoundStream) it holds into each block the
 * AudioStream.process asks for, with volume, pan, loops and fades.
 */
public class AudioEngineTest {

	private static RawSoundStream stream(short[] samples, int loopStart, int loopEnd, int volume, int pan) {
		RawSoundStream stream = RawSoundStream.create(new RawSound(22050, samples, loopStart, loopEnd, false, false), 256, volume, pan);
		stream.active = true;
		return stream;
	}

	private static int[] mix(AudioStream engine, int length) {
		int[] buffer = new int[length];
		AudioStream.process(engine, buffer, 0, length);
		return buffer;
	}

	/** Heard streams add up; an inactive one moves on unheard; an ended one leaves the mixer. */
	@Test
	public void mixesActiveStreamsAndDropsEnded() {
		AudioEngine engine = new AudioEngine();
		engine.active = true;
		RawSoundStream a = stream(new short[] {1, 2, 3, 4}, 0, 0, 2, 8192);
		RawSoundStream b = stream(new short[] {10, 20, 30, 40, 50, 60, 70, 80}, 0, 0, 3, 8192);
		b.active = false;
		engine.addStream(a);
		engine.addStream(b);
		assertArrayEquals(new int[] {2, 4, 6, 8}, mix(engine, 4));
		assertTrue(a.isStopped());
		assertNull(a.next);
		b.active = true;
		assertArrayEquals(new int[] {150, 180, 210, 240}, mix(engine, 4));
	}

	/** The loop section plays loopCount more times, for ever at -1, then the sound runs out. */
	@Test
	public void loopCount() {
		short[] samples = {1, 2, 3, 4};
		RawSoundStream once = stream(samples, 1, 3, 1, 8192);
		once.setLoopCount(1);
		int[] out = new int[8];
		once.writeSamples(out, 0, 8);
		assertArrayEquals(new int[] {1, 2, 3, 2, 3, 4, 0, 0}, out);
		assertTrue(once.isStopped());

		RawSoundStream forever = stream(samples, 1, 3, 1, 8192);
		forever.setLoopCount(-1);
		out = new int[8];
		forever.writeSamples(out, 0, 8);
		assertArrayEquals(new int[] {1, 2, 3, 2, 3, 2, 3, 2}, out);
		assertFalse(forever.isStopped());
	}

	/** A fade-out ramps the volume down over its length, then stops the stream. */
	@Test
	public void fadeOutThenStop() {
		RawSoundStream s = stream(new short[] {1, 1, 1, 1, 1, 1, 1, 1}, 0, 0, 100, 8192);
		s.fadeOut(4);
		int[] out = new int[6];
		s.writeSamples(out, 0, 6);
		assertArrayEquals(new int[] {100, 75, 50, 25, 0, 0}, out);
		assertTrue(s.isStopped());
	}
}
