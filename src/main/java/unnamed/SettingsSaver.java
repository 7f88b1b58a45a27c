package unnamed;

/**
 * Saving of the client preferences file: a setter that changes a preference calls scheduleSave,
 * and the client's cycle writes the file (save) once it has been asked to, so a burst of changes
 * costs one write.
 */
public final class SettingsSaver {

	/** Set by scheduleSave, cleared by save. */
	static volatile boolean pending;

	private SettingsSaver() {
	}

	/** Asks for the preferences to be written on the next cycle. The guard is not read. */
	static void scheduleSave(int guard) {
		pending = true;
	}

	/** Writes the preferences file now (GameSettings.saveDefaults). The guard is not read. */
	static void save(int guard) {
		pending = false;
		GameSettings.saveDefaults();
	}

	/** Writes the preferences file when a save was asked for; the client's cycle calls this. */
	static void saveIfPending() {
		if (pending) {
			save(0);
		}
	}
}
