package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A setting change saves the preferences (SampleBuffer.submitPreferences, on the client's executor,
 * into client.applyPreferences) to preferences.dat in the cache directory, which
 * GameSettings.loadFromFile reads back.
 */
public class PreferencesSaveTest {

	@Rule
	public final TemporaryFolder dir = new TemporaryFolder();

	private final client active = ClientHolder.activeClient;
	private final GameSettings settings = ChatLine.renderer;
	private final File cache = CacheUtil2.cacheFile;
	private final boolean ready = ClientStorage.ready;

	@After
	public void restore() {
		ClientHolder.activeClient = active;
		ChatLine.renderer = settings;
		CacheUtil2.cacheFile = cache;
		ClientStorage.ready = ready;
	}

	/** The client is an applet (refused without a display): made without its constructor, given an executor. */
	private static client clientWith(ExecutorService executor) throws Exception {
		client game = InterfaceDrawTest.headlessClient();
		Field field = client.class.getDeclaredField("executor");
		field.setAccessible(true);
		field.set(game, executor);
		return game;
	}

	@Test
	public void settingsChangedAreWrittenAndReadBack() throws Exception {
		ClientStorage.setRootDirectory(dir.getRoot());
		ExecutorService executor = Executors.newSingleThreadExecutor();
		ClientHolder.activeClient = clientWith(executor);
		ChatLine.renderer = new GameSettings();

		ItemSlotUpdater.setTransparent(ChatLine.renderer, true); // muted
		PacketStringCodec.setDoubleValue(ChatLine.renderer, 0.25); // master volume
		executor.shutdown();
		assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));

		assertTrue(new File(dir.getRoot(), "preferences.dat").length() > 0);
		GameSettings loaded = GameSettings.loadFromFile();
		assertEquals(0.25, loaded.getMasterVolume(), 0.0);
		assertTrue(loaded.muted);
	}
}
