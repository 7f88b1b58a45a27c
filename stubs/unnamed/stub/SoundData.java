/*
 * Stand-in game data for sound and music, made by code (plain sine tones, nothing taken from the
 * game): the title music track, its two instruments (patches) and their samples, and one sound
 * effect, each in the layout its client decoder reads.
 */
package unnamed.stub;

import java.io.ByteArrayOutputStream;

/**
 * The sound data. Archives: the title track "scape main" in archive 15 (the name
 * FontSpec.openScapeMain asks for), the patches in archive 14 and the (synthesized) samples in
 * archive 9 (client.MUSIC_PATCHES and the sound effect archive that client.bindMusic hands to the
 * music as its samples); the sound effect is group EFFECT of archive 9, where script op 3200 and
 * the area-sound zone update find it; the looping ambient sound AMBIENT of archive 9 is the world
 * data's rock's (its definition gets CacheGroup's opcode 7).
 */
final class SoundData {

	static final int EFFECTS = 9;
	static final int PATCHES = unnamed.client.MUSIC_PATCHES;
	static final int TRACKS = 15;
	/** The sound effect (op 3200, area sounds). */
	static final int EFFECT = 0;
	/** The instruments' samples: a 260 Hz sine (root note 60) and a 130 Hz tone with an overtone (root 48). */
	static final int SAMPLE_HIGH = 1;
	static final int SAMPLE_LOW = 2;
	/** The ambient sound of the world's rock (a looping hum), and how far (tiles) it reaches. */
	static final int AMBIENT = 3;
	static final int AMBIENT_DISTANCE = 5;

	private SoundData() {
	}

	static void addTo(GameData data) {
		// A rising blip with a falling volume, 300 ms.
		data.put(EFFECTS, EFFECT, 0, effect(new int[][] {{440, 880, 20000, 0, 300}}, 0, 0));
		// Tones that loop between 100 and 300 ms (whole cycles of each frequency).
		data.put(EFFECTS, SAMPLE_HIGH, 0, effect(new int[][] {{260, 260, 12000, 12000, 400}}, 100, 300));
		data.put(EFFECTS, SAMPLE_LOW, 0, effect(new int[][] {{130, 130, 9000, 9000, 400}, {390, 390, 3000, 3000, 400}}, 100, 300));
		data.put(PATCHES, 0, 0, patch(SAMPLE_HIGH, 60));
		data.put(PATCHES, 1, 0, patch(SAMPLE_LOW, 48));
		data.put(TRACKS, 0, "scape main", 0, "", titleTrack());
		data.put(EFFECTS, AMBIENT, 0, effect(new int[][] {{200, 200, 8000, 8000, 500}, {300, 300, 4000, 4000, 500}}, 100, 400));
		// The rock of the world data gets its ambient sound (CacheGroup opcode 7: the sound, 2
		// bytes, and the distance, a byte), put before its definition's closing 0.
		byte[] rock = data.file(WorldData.CONFIG, WorldData.LOCS, WorldData.LOC_ROCK);
		if (rock != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(rock, 0, rock.length - 1);
			out.write(7);
			short2(out, AMBIENT);
			out.write(AMBIENT_DISTANCE);
			out.write(0);
			data.put(WorldData.CONFIG, WorldData.LOCS, WorldData.LOC_ROCK, out.toByteArray());
		}
	}

	/**
	 * A synthesized sound effect (SoundEffect.readTrackSet, Track.read): up to ten tracks, each a
	 * sine whose pitch and volume envelopes run linearly from start to end ({hz from, hz to,
	 * volume from, volume to, ms}), then the loop start and end in ms.
	 */
	static byte[] effect(int[][] tracks, int loopStart, int loopEnd) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < 10; i++) {
			if (i >= tracks.length) {
				out.write(0);
				continue;
			}
			int[] t = tracks[i];
			envelope(out, t[0], t[1]);
			envelope(out, t[2], t[3]);
			short2(out, t[4]);
			short2(out, 0);
			out.write(0); // no filter
		}
		short2(out, loopStart);
		short2(out, loopEnd);
		return out.toByteArray();
	}

	/** An envelope (SoundEnvelope.readConfig): form 1, start and end value, one ramp over the length. */
	private static void envelope(ByteArrayOutputStream out, int from, int to) {
		out.write(1);
		GameData.writeInt(out, from);
		GameData.writeInt(out, to);
		out.write(2);
		short2(out, 0);
		short2(out, 0);
		short2(out, 65535);
		short2(out, 65535);
	}

	/**
	 * A patch (InstrumentPatch) that plays one looping synthesized sample on all 128 notes, recorded at
	 * the root note: single runs everywhere, one envelope header with no points, centre pan.
	 */
	static byte[] patch(int sample, int root) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0); // blend runs: one
		out.write(0); // its byte: index + 1 (none)
		out.write(0); // saturation runs: one
		out.write(0); // its byte: pan (0 + 16) << 2 = 64, the centre
		out.write(0); // envelope header runs: one
		out.write(0); // header 0: no attack points
		out.write(0); // no release points
		out.write(0); // no brightness envelope
		out.write(0); // no saturation envelope
		out.write(0); // group runs: one
		for (int n = 0; n < 128; n++) {
			out.write(0); // low bytes of the note offsets
		}
		for (int n = 0; n < 128; n++) {
			out.write(n == 0 ? root : 0); // high bytes: the root note, in 1/256 semitones
		}
		// The group: (sample << 2) + 1, plus 2 for a looping sample (bit 15 of the offsets).
		out.write((sample << 2) + 3);
		out.write(15); // level - 1
		out.write(0); // frame count - 1
		out.write(0); // header 0: no decay
		out.write(0); // no vibrato
		return out.toByteArray();
	}

	/**
	 * The title track: two tracks at 96 ticks a quarter, a melody on channel 0 (patch 0) and a bass
	 * on channel 1 (patch 1), about 16 s.
	 */
	static byte[] titleTrack() {
		PackedMidi midi = new PackedMidi();
		int[] melody = {60, 64, 67, 72, 67, 64, 62, 65, 69, 72, 69, 65, 64, 67, 71, 74, 72, 67, 64, 60, 62, 65, 71, 67};
		midi.program(0, 0, 0);
		for (int note : melody) {
			midi.note(0, note, 90, 80);
			midi.rest(16);
		}
		midi.end();
		int[] bass = {48, 45, 41, 43, 48, 45, 41, 43};
		midi.program(1, 1, 0);
		for (int note : bass) {
			midi.note(1, note, 100, 276);
			midi.rest(12);
		}
		midi.end();
		return midi.pack(96);
	}

	/**
	 * Writes MIDI events in the packed form MusicTrack unpacks: a status stream (the event type
	 * in the low four bits, the channel as an XOR with the previous one in the high bits; 7 ends a
	 * track), the delta times, then one stream per kind of value, each coded as the decoder adds it
	 * up; the trailer holds the track count and the division.
	 */
	static final class PackedMidi {
		final ByteArrayOutputStream status = new ByteArrayOutputStream();
		final ByteArrayOutputStream deltas = new ByteArrayOutputStream();
		final ByteArrayOutputStream notes = new ByteArrayOutputStream();
		final ByteArrayOutputStream onVelocities = new ByteArrayOutputStream();
		final ByteArrayOutputStream offVelocities = new ByteArrayOutputStream();
		final ByteArrayOutputStream programs = new ByteArrayOutputStream();
		int tracks;
		int channel;
		int lastNote;
		int lastOn;
		int lastOff;
		int pending;

		void rest(int ticks) {
			pending += ticks;
		}

		private void event(int type, int ch) {
			status.write((channel ^ ch) << 4 | type);
			channel = ch;
			varint(deltas, pending);
			pending = 0;
		}

		void program(int ch, int program, int delay) {
			pending += delay;
			event(6, ch);
			programs.write(program);
		}

		/** A note on, and its note off after length ticks. */
		void note(int ch, int note, int velocity, int length) {
			event(0, ch);
			notes.write(note - lastNote);
			onVelocities.write(velocity - lastOn);
			lastNote = note;
			lastOn = velocity;
			pending = length;
			event(1, ch);
			notes.write(0);
			offVelocities.write(64 - lastOff);
			lastOff = 64;
		}

		void end() {
			status.write(7);
			varint(deltas, pending);
			pending = 0;
			tracks++;
		}

		byte[] pack(int division) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (ByteArrayOutputStream s : new ByteArrayOutputStream[] {status, deltas, notes, onVelocities, offVelocities, programs}) {
				out.write(s.toByteArray(), 0, s.size());
			}
			out.write(tracks);
			out.write(division >> 8);
			out.write(division);
			return out.toByteArray();
		}

		/** A MIDI variable-length number: 7 bits a byte, high groups first. */
		static void varint(ByteArrayOutputStream out, int v) {
			int shift = 28;
			while (shift > 0 && v >>> shift == 0) {
				shift -= 7;
			}
			for (; shift > 0; shift -= 7) {
				out.write(v >>> shift & 127 | 128);
			}
			out.write(v & 127);
		}
	}

	private static void short2(ByteArrayOutputStream out, int v) {
		out.write(v >> 8);
		out.write(v);
	}
}
