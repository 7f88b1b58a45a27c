package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * MIDI file reading (MidiFile) as MidiPlaybackStream plays it: tracks are read
 * side by side in tick order, running status and tempo changes apply, and the sequence ends when
 * its last track does.
 */
public class MidiFileTest {

	private static final int GUARD = -891590620;

	private static byte[] midi(int division, int[]... tracks) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] header = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1, 0, tracks.length, division >> 8, division & 255};
		for (int b : header) {
			out.write(b);
		}
		for (int[] track : tracks) {
			int[] chunk = {'M', 'T', 'r', 'k', 0, 0, track.length >> 8, track.length & 255};
			for (int b : chunk) {
				out.write(b);
			}
			for (int b : track) {
				out.write(b);
			}
		}
		return out.toByteArray();
	}

	private static int tick(MidiPlaybackStream stream) {
		return stream.currentTick * 1006422077;
	}

	@Test
	public void playsTracksInTickOrder() {
		byte[] data = midi(96,
			// tick 0: program 5 on channel 0, then program 6 by running status; tick 10: end
			new int[] {0x00, 0xC0, 5, 0x00, 6, 0x0A, 0xFF, 0x2F, 0x00},
			// tick 5: program 7 on channel 1 and a tempo of 1000000 us per quarter; then end
			new int[] {0x05, 0xC1, 7, 0x00, 0xFF, 0x51, 0x03, 0x0F, 0x42, 0x40, 0x00, 0xFF, 0x2F, 0x00});
		MusicTrack song = new MusicTrack(new Buffer(new byte[] {0, 96, 0}));
		song.data = data;
		MidiPlaybackStream stream = new MidiPlaybackStream(new Object());
		stream.startSequence(song, false, 0);
		assertEquals(96, stream.midiSequence.division);
		assertEquals(0, tick(stream));

		MidiPlaybackStream.advancePlayback(stream, GUARD);
		assertEquals(6, stream.programs[0]);
		assertEquals(0, stream.programs[1]);
		assertEquals(5, tick(stream));

		MidiPlaybackStream.advancePlayback(stream, GUARD);
		assertEquals(7, stream.programs[1]);
		assertEquals(10, tick(stream));
		// 5 ticks at the default 500000, then 5 at the new tempo
		assertEquals(5 * 500000L + 5 * 1000000L, stream.nextTick * 952928046327501841L);
		assertTrue(stream.midiSequence.hasTracks());

		MidiPlaybackStream.advancePlayback(stream, GUARD);
		assertFalse(stream.midiSequence.hasTracks());
	}
}
