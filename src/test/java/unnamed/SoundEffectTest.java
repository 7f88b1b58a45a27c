package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** Synthesized sound effects: ten track slots decoded from the sound archive and mixed into PCM. */
public class SoundEffectTest {

	/** An envelope as FrameSink.readConfig reads it: form, start and end value, then two points. */
	private static void envelope(DataOutputStream out, int form, int value) throws IOException {
		out.writeByte(form);
		out.writeInt(value);
		out.writeInt(value);
		out.writeByte(2);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(65535);
		out.writeShort(65535);
	}

	/**
	 * A track as Track.read reads it: an 11025 Hz square wave (half a cycle per sample at 22050 Hz,
	 * so samples alternate +amplitude, -amplitude), no vibrato, tremolo or gate, one oscillator at
	 * 100 % (pitch byte 64 = offset 0), no echo, then length and start in ms and an empty filter.
	 */
	private static void track(DataOutputStream out, int amplitude, int start) throws IOException {
		envelope(out, 1, 11025);
		envelope(out, 0, amplitude);
		out.write(new byte[] {0, 0, 0});
		out.write(new byte[] {100, 64, 0, 0});
		out.write(new byte[] {0, 0});
		out.writeShort(100);
		out.writeShort(start);
		out.writeByte(0);
	}

	/** Slot 0: track at 0 ms; slot 2: track at 50 ms; other slots empty; loop 20..120 ms. */
	private static SoundEffect load() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		track(out, 20000, 0);
		out.writeByte(0);
		track(out, 20000, 50);
		out.write(new byte[7]);
		out.writeShort(20);
		out.writeShort(120);
		return SoundEffect.loadSfx(TestArchive.holding(77, bytes.toByteArray()), 77, 0);
	}

	/** 16-bit mix: 150 ms of samples, loop points in samples, overlapping tracks saturate. */
	@Test
	public void tracksMixAtTheirStartAndSaturate() throws IOException {
		ModelData2 sound = SoundEffect.renderChecked(load());
		assertEquals(22050, sound.sampleRate);
		assertEquals(22050 * 150 / 1000, sound.samples.length);
		assertEquals(441, sound.loopStart);
		assertEquals(2646, sound.loopEnd);
		assertEquals(20000, sound.samples[0]);
		assertEquals(-20000, sound.samples[1]);
		assertEquals(20000, sound.samples[1100]);
		assertEquals(32767, sound.samples[1102]); // second track starts at 50 ms = sample 1102
		assertEquals(-32768, sound.samples[1103]);
		assertEquals(20000, sound.samples[2206]); // first track over after 2205 samples
		assertEquals(-20000, sound.samples[3305]);
	}

	/** 8-bit (music) mix keeps the high byte of each value and saturates at -128..127. */
	@Test
	public void eightBitMixKeepsHighByte() throws IOException {
		ModelData2 sound = load().render(true);
		assertEquals(20000 >> 8, sound.samples[0]);
		assertEquals(-20000 >> 8, sound.samples[1]);
		assertEquals(127, sound.samples[1102]);
		assertEquals(-128, sound.samples[1103]);
	}
}
