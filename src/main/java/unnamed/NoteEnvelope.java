package unnamed;

/**
 * The envelope and vibrato settings that an instrument (InstrumentPatch) gives its notes: attack and
 * release envelopes, decay, and vibrato rate, depth and delay. Also holds some unrelated statics.
 */
public class NoteEnvelope {
	/** Attack envelope: pairs of (position, gain); read by the voice as it starts. */
	byte[] attackEnvelope;
	/** Release envelope, same layout, used once the note is released. */
	byte[] releaseEnvelope;
	/** Read decay * 770303077: how fast the level halves while the note is held. */
	int decay;
	/** Read attackScale * 1056356735, releaseScale * 1660178467, decayScale * -173095453. */
	int attackScale;
	int releaseScale;
	int decayScale;
	/** Read vibratoRate * 1755061175, vibratoDepth * 1483941331, vibratoDelay * 855147245. */
	int vibratoRate;
	int vibratoDepth;
	int vibratoDelay;
	static final int HEADER_LENGTH = 23;
	static boolean loaded;
	static ResourceHandle handle;
	/** Closes listed sub-interfaces (RouteSearchBuffer.flushPendingUpdates, ClientResetter.resetClient). */
	static final InterfaceStore store = new InterfaceStore();

	NoteEnvelope() {
	}

	public static void markUpdated(FriendSystem console) {
		if (console == null) {
			// throws NullPointerException for a null console
			console.resetListState();
		}
		console.listState = 1545099865;
	}

	/**
	 * Returns three ClickMoveMode values.
	 * @param dummy unused parameter
	 * @return array of ClickMoveMode constants
	 */
	public static ClickMoveMode[] getModes(byte dummy) {
		try {
			// A new array is built on every call, so a caller can change its copy without
			// affecting other callers.
			return new ClickMoveMode[]{ClickMoveMode.ZERO, ClickMoveMode.ONE, ClickMoveMode.TWO};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.aq(").append(')').toString());
		}
	}

	/**
	 * Extracts bits 17-19 of the encoded value.
	 * @param encoded the encoded value
	 * @param dummy unused parameter
	 * @return the value (0-7) extracted from bits 17-19
	 */
	public static int extractLayer(int encoded, byte dummy) {
		try {
			// The mask keeps the result in 0-7 even when the arithmetic shift brings in sign bits.
			// For example, 0x60000 gives 3.
			return (encoded >> 17) & 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.ae(").append(')').toString());
		}
	}
}
