package unnamed;

/**
 * Ends the selected track of a MIDI file: its read position becomes -1, which markPosition then
 * stores as the track's position.
 */
public class BitMasks {
	static void clearSlot(MidiFile file) {
		file.position = -1;
	}
}
