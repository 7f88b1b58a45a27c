package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** Synthesized sound effects: ten track slots decoded from the sound archive and mixed into PCM. */
public class SoundEffectTest {

	/**
	 * An envelope as SoundEnvelope.readConfig reads it: startLevel (non-zero, as it also marks a
	 * present track), start and end value (equal: a constant envelope), then two points.
	 */
	static void envelope(DataOutputStream out, int value) throws IOException {
		out.writeByte(1);
		out.writeInt(value);
		out.writeInt(value);
		out.writeByte(2);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(65535);
		out.writeShort(65535);
	}

	/**
	 * A track as Track.read reads it: a 20 Hz sine (pitch envelope) at the given amplitude (volume
	 * envelope), then length and start in ms and an empty filter.
	 */
	private static void track(DataOutputStream out, int amplitude, int start) throws IOException {
		envelope(out, 20);
		envelope(out, amplitude);
		out.writeShort(100);
		out.writeShort(start);
		out.writeByte(0);
	}

	/** Slot 0: track at 0 ms; slot 2: track at 50 ms; other slots empty; loop 20..120 ms. */
	private static SoundEffect load() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		track(out, 30000, 0);
		out.writeByte(0);
		track(out, 30000, 50);
		out.write(new byte[7]);
		out.writeShort(20);
		out.writeShort(120);
		return SoundEffect.loadSfx(TestArchive.holding(77, bytes.toByteArray()), 77, 0);
	}

	/** 16-bit mix: 150 ms of samples, loop points in samples, overlapping tracks saturate. */
	@Test
	public void tracksMixAtTheirStartAndSaturate() throws IOException {
		RawSound sound = SoundEffect.renderChecked(load());
		assertEquals(22050, sound.sampleRate);
		assertEquals(22050 * 150 / 1000, sound.samples.length);
		assertEquals(441, sound.loopStart);
		assertEquals(2646, sound.loopEnd);
		assertEquals(0, sound.samples[0]);
		assertEquals(tone(276), sound.samples[276], 1); // a quarter cycle of 20 Hz: about 30000
		assertEquals(tone(1101), sound.samples[1101], 1);
		// The second track starts at 50 ms = sample 1102, nearly in phase with the first: the sum
		// saturates at both crests.
		assertEquals(32767, sound.samples[1102 + 276]);
		assertEquals(-32768, sound.samples[1102 + 827]);
		assertEquals(tone(2206 - 1102), sound.samples[2206], 1); // first track over after 2205 samples
		assertEquals(tone(3305 - 1102), sound.samples[3305], 1);
	}

	/** One track's value n samples after its start: 30000 sin(2 pi 20 n / 22050). */
	private static double tone(int n) {
		return (int) (30000 * Math.sin(2 * Math.PI * 20 * n / 22050));
	}
}
