/*
 * Static helpers that call a named method with null arguments on the window object JSObject
 * returns for a GameShell. One more helper registers a handshake listener on a TLS socket.
 */
package unnamed;

import javax.net.ssl.HandshakeCompletedListener;

public class JsBridge {

	public static void addHandshakeListener(TlsSocket conn, HandshakeCompletedListener listener) {
		// A null connection is ignored rather than reported.
		if(conn != null) {
			conn.addListener(listener);
		}
	}
	
	public static Object callWindowMethod(GameShell obj, String method) throws Throwable {
		return JSObject.getWindow(obj).call(method, null);
	} 

	public static Object callWindowMethodChecked(GameShell obj, String method, byte b) throws Throwable {
		try {
			return JSObject.getWindow(obj).call(method, null);
		} catch (RuntimeException e) {
			// Only this variant wraps RuntimeExceptions; the other call helpers let them propagate
			// unchanged.
			throw ErrorWrapper.wrap(e, "sc.aq(" + ')');
		}
	}
	
	public static Object execWindowScript(GameShell obj, String method) throws Throwable {
		return JSObject.getWindow(obj).call(method, null);
	} 
	
	public static Object evalWindowScript(GameShell obj, String method) throws Throwable {
		return JSObject.getWindow(obj).call(method, null);
	} 
	
	public static Object invokeWindowMethod(GameShell obj, String method) throws Throwable {
		return JSObject.getWindow(obj).call(method, null);
	} 

	JsBridge() throws Throwable {
		// Throws on construction, so the class is used only through its static methods.
		throw new Error();
	}
}
