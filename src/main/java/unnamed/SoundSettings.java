package unnamed;

/**
 * Holds the music level (LevelSource) that OfferQuantityComparator.updateSelection sets from the
 * preferences and then hands to the playing music channels: the music volume scaled by the
 * preferences' percentage, 0 for silence.
 */
public final class SoundSettings {

	static final Level LevelSource = new Level();

	SoundSettings() throws Throwable {
		throw new Error();
	}

	/** The last computed music level. */
	static final class Level {

		int level;

		/** Takes the music volume scaled by fraction (0.0 to 1.0), rounded. */
		void apply(int volume, float fraction, int guard) {
			this.level = Math.round(volume * fraction);
		}

		/**
		 * The same as apply, under the name ClientUtils2.sendPendingPacket calls it by (there for the
		 * sound-effect level, CurrentWorldComparator.sharedCache).
		 */
		void dispatch(int volume, float fraction, int guard) {
			this.apply(volume, fraction, guard);
		}

		/** The level apply computed last. */
		int size(int guard) {
			return this.level;
		}
	}
}
