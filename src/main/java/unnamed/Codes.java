/*
 * Holds flag constants and a shared record group. shutdown clears SharedCache.cache, and the
 * constructor always throws Error, so no instance can be made.
 */
package unnamed;

public final class Codes {
	public static final int FLAG_A = 1;
	public static final int FLAG_B = 4;
	public static final int FLAG_C = 5;
	public static final int FLAG_D = 13;
	public static final int FLAG_E = 14;
	static final int NONE = -2;
	static ResourceGroup sharedRecords = null;

	public static void shutdown(int i) {
		try {
			SharedCache.cache.clear();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oc.aq(" + ')');
		}
	}

	Codes() throws Throwable {
		throw new Error();
	}
}
