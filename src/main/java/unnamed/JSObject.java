package unnamed;

import java.applet.Applet;

import netscape.javascript.JSException;

/**
 * The browser-window bridge that JsBridge and ClientStorage reach through (JSObject.getWindow):
 * the JDK's netscape.javascript.JSObject (module jdk.jsobject) still has call and eval, but no
 * longer the static getWindow(Applet), which the browser plug-in served. getWindow is kept here.
 */
@SuppressWarnings("removal")
public abstract class JSObject extends netscape.javascript.JSObject {

	protected JSObject() {
	}

	/**
	 * The window of the web page that holds the applet. No browser hosts the client here (it runs
	 * in its own frame), so there is no window: this throws JSException, as the plug-in's
	 * getWindow did outside a page. The callers catch it (ClientStorage skips the cookie) or hand
	 * it on.
	 */
	public static JSObject getWindow(Applet applet) throws JSException {
		throw new JSException("no browser window holds " + (applet == null ? "the applet" : applet.getClass().getName()));
	}
}
