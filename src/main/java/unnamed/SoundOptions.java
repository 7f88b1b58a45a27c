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
}
