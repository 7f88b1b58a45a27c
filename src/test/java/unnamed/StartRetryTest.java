package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import org.junit.Test;

/**
 * The start: with no update server listening, the loop's update-server step says that it is
 * connecting, and after each failed connect waits longer before the next (client.cycleUpdateServer).
 */
public class StartRetryTest {

	@Test
	public void startWithoutServerRetriesWaitingLongerEachTime() throws Exception {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		client game = InterfaceDrawTest.headlessClient();
		OnDemand loader = WorkerPool.pendingBatch;
		AsyncRequestQueue connector = MapLocation.sharedCache;
		String updatePort = client.launchValues.getProperty("updatePort");
		WorkerPool.pendingBatch = new OnDemand();
		MapLocation.sharedCache = new AsyncRequestQueue();
		client.launchValues.setProperty("updatePort", Integer.toString(port));
		try {
			Method step = client.class.getDeclaredMethod("cycleUpdateServer");
			step.setAccessible(true);
			Field next = client.class.getDeclaredField("nextConnectAttempt");
			next.setAccessible(true);
			long firstWait = failOnce(game, step, next);
			assertTrue(client.loadingText, client.loadingText.startsWith("Connecting to update server"));
			next.setLong(game, 0L);
			long secondWait = failOnce(game, step, next);
			assertEquals(2 * firstWait, secondWait, 200);
		} finally {
			WorkerPool.pendingBatch = loader;
			MapLocation.sharedCache = connector;
			if (updatePort == null) {
				client.launchValues.remove("updatePort");
			} else {
				client.launchValues.setProperty("updatePort", updatePort);
			}
		}
	}

	/** Runs the step until a connect has failed; the wait it then sets before the next try (ms). */
	private static long failOnce(client game, Method step, Field next) throws Exception {
		long before = next.getLong(game);
		for (int i = 0; i < 500 && next.getLong(game) == before; i++) {
			step.invoke(game);
			Thread.sleep(10);
		}
		return next.getLong(game) - ActorBase.now((short) 0);
	}
}
