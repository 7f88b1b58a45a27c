/*
 * Static helpers: a buffer hash, a pass over the script handler's page queue, and a poll for the
 * world list. Two fixed BigInteger values are built once in the static initializer. The class
 * holds no instance state, and its constructor throws, so it is used only through its static
 * members.
 */
package unnamed;

import java.math.BigInteger;

public class GameUtils {
	static final int SLOT_STEP = 4;
	static final int PRIORITY_LOW = 3;
	static final int MAX_QUEUE = 1000;
	static final int RETRY_LIMIT = 5;
	static final BigInteger primeModulus;
	static final BigInteger primeExponent;
	public static final int FLAG_ENABLED = 4;
	static final String ACCESS_TOKEN_KEY = "JX_ACCESS_TOKEN";
	static final float ZOOM_DEFAULT = 200.0F;

	/**
	 * Multiplies the buffer's size field by a fixed constant; int overflow wraps, so any int,
	 * including a negative one, can come back.
	 */
	public static int hashOf(ReadBuffer buffer) {
		return buffer.size * 1003609898;
	}

	/**
	 * Walks pageQueue from first() through next() until it returns null. An entry whose capacity
	 * times the constant equals -1 gets its timeout zeroed and is passed to resolveRouteStep;
	 * every other entry is removed.
	 */
	static final void processQueue(int sanity) {
		try {
			PageStore store = (PageStore) Globals.scriptHandler.pageQueue.first();
			while (store != null) {
				if (sanity == 1687086879) {
					throw new IllegalStateException();
				}
				if (-1 == 1739353525 * store.capacity) {
					if (sanity == 1687086879) {
						return;
					}
					store.timeout = 0;
					ScriptFrame.resolveRouteStep(Globals.scriptHandler, store, 606786829);
				} else {
					store.remove();
				}
				store = (PageStore) Globals.scriptHandler.pageQueue.next();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "cl.dn(" + ')');
		}
	}

	/**
	 * Always throws, so no instance can be created.
	 */
	GameUtils() throws Throwable {
		throw new Error();
	}

	static {
		primeModulus = new BigInteger("80782894952180643741752986186714059433953886149239752893425047584684715842049");
		primeExponent = new BigInteger("7237300117305667488707183861728052766358166655052137727439795191253340127955075499635575104901523446809299097934591732635674173519120047404024393881551683");
	}

	/**
	 * Whether the world list has been downloaded (script op 6500); polls the download, starting it on
	 * the first call.
	 */
	static boolean isActive(int guard) {
		return WorldInfo.loadWorldList();
	}
}
