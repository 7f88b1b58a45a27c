package unnamed;

public interface SoundOptions {
	int getVolume();

	/**
	 * The queue treats zero as disabled and any other value as enabled.
	 */
	int isSoundEnabled(byte flags);

	int getPriority();

	int getMaxSounds();

	int getDelay();

	int isAreaEnabled(int areaId);

	static void assignNames(PageStore pageStore, String[] names) {
		if (pageStore == null) {
			pageStore.setPagesArray(names);
		}
		pageStore.pages = names;
	}

	int getChannelCount();

	/**
	 * The count that lets a sound with a positive range in: the same value as isSoundEnabled.
	 */
	default int getPrimaryCount(byte flags) {
		return isSoundEnabled(flags);
	}

	/**
	 * The count that lets an area sound (range 0) in: the same value as isAreaEnabled.
	 */
	default int getSecondaryCount(int areaId) {
		return isAreaEnabled(areaId);
	}
}
