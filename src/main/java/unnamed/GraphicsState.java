package unnamed;

/**
 * Drives the sound output once a frame: steps the music tasks and tops up the output. On the
 * first call it opens the output: a Java Sound line (AudioOutput) at 22050 Hz that plays what
 * AudioEngine.mixer mixes. When no line can be opened (no sound device), the client runs on
 * without sound.
 */
public class GraphicsState {
	/** Whether the output has been tried. */
	static boolean started;

	/**
	 * Tops up the sound output with mixed blocks; opens it first when this is the first call.
	 */
	static void prepare(int guard) {
		if (!started) {
			started = true;
			open();
		}

		runMusicTasks();
		SoundEngine engine = ShapeType.defaultShape;
		if (engine != null) {
			engine.updateChannels();
		}
	}

	/**
	 * Runs the music system's task chain (Channels.operations) in order: each task is stepped
	 * until it is done, then the next one starts.
	 */
	static void runMusicTasks() {
		java.util.ArrayList operations = Channels.operations;
		while (operations != null && !operations.isEmpty()) {
			MusicTask task = (MusicTask) operations.get(0);
			if (task != null && !task.run()) {
				return;
			}

			operations.remove(0);
		}
	}

	/**
	 * Opens the output line and registers its mixer; when that fails (no sound device), the mixer
	 * plays into the stand-in SilentOutput (stubs/) instead, so the sound runs on unheard.
	 */
	static void open() {
		// The two outputs of the sound provider (ChannelProvider), handed on to PlayerAppearance, whose
		// reset to the login screen (TokenKind.reset) closes the primary and restarts the
		// secondary. The primary plays AudioEngine.mixer; the secondary holds the engine's second
		// slot without samples or a line of its own (processAudio passes it over), so closing the
		// primary leaves the engine in place (AudioMixer.close shuts the engine down only when both
		// slots are empty).
		ChannelProvider provider = new AudioOutputProvider();
		AudioMixer output = provider.getPrimary();
		PlayerAppearance.secondary = provider.getSecondary();
		try {
			start(output);
		} catch (Exception | LinkageError e) {
			// No sound device (or no line in the wanted format).
			output.samples = null;
			client.logger.info("no sound device ({}): mixing into a silent output", e.toString());
			output = new SilentOutput();
			try {
				start(output);
			} catch (Exception never) {
				output.samples = null;
			}
		}

		PlayerAppearance.primary = output;
		SoundEngine engine = new SoundEngine();
		engine.mixers[0] = output;
		engine.mixers[1] = PlayerAppearance.secondary;
		ShapeType.defaultShape = engine;
	}

	/** Opens the output's line at the output rate and hands it the mixer (AudioEngine.mixer). */
	static void start(AudioMixer output) throws Exception {
		// The output rate is kept in AudioMixer.masterVolume (read * 1855473875).
		AudioMixer.masterVolume = AudioMixer.SAMPLE_RATE * 971460443;
		output.samples = new int[AudioMixer.BLOCK_SIZE * (ErrorResult.stereo ? 2 : 1)];
		// The device buffer starts at 4096 frames; processAudio grows it when it runs dry. It
		// keeps readOffset (read * 1806944641) frames buffered, plus the largest drain it sees:
		// half the starting buffer (the tree records no other figure).
		output.capacity = -592536121 * 4096;
		output.readOffset = 1652979329 * 2048;
		output.onError();
		output.onSizeChanged(4096, -1975528059);
		output.setOutput(AudioEngine.mixer, 0);
	}
}
