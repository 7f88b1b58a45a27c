package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Music: a packed track (MusicTrack) plays through the client's MIDI player
 * (MidiPlaybackStream) with its patch (InstrumentPatch) and synthesized sample loaded from archives,
 * and its note reaches the output mixer (AudioMixer, through an AudioEngine) at the note's pitch.
 */
public class MusicPlaybackTest {

	/** One track: program 0 on channel 0, note 72 (velocity 100) held 96 ticks, end; division 96. */
	private static final byte[] TRACK = {6, 0, 1, 7, 0, 0, 96, 0, 72, 0, 100, 64, 0, 1, 0, 96};

	/** A patch of sample 0 (synthesized, not looping) recorded at root note 60 on every note. */
	private static byte[] patch() {
		byte[] patch = new byte[271];
		patch[10 + 128] = 60; // the high bytes of the note offsets add up to the root
		patch[266] = 1; // the group: (sample 0 << 2) + 1
		patch[267] = 63; // level - 1
		return patch;
	}

	/** A 100 Hz sine of 400 ms. */
	private static byte[] sample() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		SoundEffectTest.envelope(out, 100);
		SoundEffectTest.envelope(out, 10000);
		out.writeShort(400);
		out.writeShort(0);
		out.write(new byte[10]); // no filter, nine empty slots
		out.writeInt(0); // no loop
		return bytes.toByteArray();
	}

	@Test
	public void musicTrackNoteRendersAtItsPitchThroughPlayerAndMixer() throws IOException {
		AudioMixer.masterVolume = AudioMixer.SAMPLE_RATE * 971460443;
		MusicTrack track = new MusicTrack(new Buffer(TRACK));
		MidiPlaybackStream player = new MidiPlaybackStream(new Object());
		SampleLoader samples = new SampleLoader(TestArchive.holding(0, sample()), null);
		assertTrue(player.loadSequenceSounds(track, TestArchive.holding(0, patch()), samples, (byte) 123));
		player.startSequence(track, false, 0);

		AudioEngine engine = new AudioEngine();
		engine.addStream(player);
		AudioMixer output = new AudioMixer();
		output.setOutput(engine, 0);
		int[] block = new int[AudioMixer.BLOCK_SIZE];
		int crossings = 0;
		int peak = 0;
		int last = 0;
		for (int b = 0; b < 4; b++) {
			output.mixSamples(block, AudioMixer.BLOCK_SIZE);
			for (int sample : block) {
				crossings += last < 0 != sample < 0 ? 1 : 0;
				peak = Math.max(peak, Math.abs(sample));
				last = sample;
			}
		}

		// An octave above the root: 200 Hz, about 2 * 200 * 2048 / 22050 = 37 crossings.
		assertEquals(37, crossings, 2);
		assertTrue("heard: " + peak, peak > 100000);
	}

	/** A patch whose sample the archive does not hold (yet) leaves the song not loaded: it waits. */
	@Test
	public void patchWithoutItsSampleIsNotLoaded() throws IOException {
		byte[] patch = patch();
		patch[266] = 5; // (sample 1 << 2) + 1; the archive holds sample 0 only
		SampleLoader samples = new SampleLoader(TestArchive.holding(0, sample()), null);
		assertFalse(new MidiPlaybackStream(new Object()).loadSequenceSounds(new MusicTrack(new Buffer(TRACK)), TestArchive.holding(0, patch), samples, (byte) 123));
	}
}
