/*
 * Exposes an int value and a count; a static helper links a sound emitter into
 * SoundEmitter.activeSounds.
 */
package unnamed;

public interface KeyedConstant {

	int getValue(int unused);

	default int getValueDefault() {
		return this.getValue(-1470014442);
	}

	int getCount();

	static void registerDefault(SoundEmitter emitter) {
		if (emitter == null) {
			emitter.stopSound();
			return;
		}

		LinkedDeque.linkFirstStatic(SoundEmitter.activeSounds, emitter);
	}
}
