package unnamed;

/**
 * A background worker that ViewSettings.shutdownService stops (AsyncRequestQueue.stop ends its
 * thread). The client's own worker is MapLocation.sharedCache; nothing hands one in here yet.
 */
public class ServiceHolder {

	static AsyncRequestQueue instance;

	ServiceHolder() throws Throwable {
		throw new Error();
	}
}
