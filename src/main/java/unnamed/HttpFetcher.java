/*
 * Downloads a UrlResource over HTTP or HTTPS. fetch, fetchQuiet and fetchRetry each read the URL's
 * protocol and open a connection, through openConnection for http or openTlsConnection for https.
 * configureConnection sets the connection up and readResponse reads it. Any other protocol, and
 * any IOException, stores the scaled defaultState in resource.stateSnapshot instead of throwing.
 * When secure is false, HTTPS connections use a CustomSslSocketFactory built on first need and
 * shared from then on, and each HttpURLConnection is disconnected in a finally block.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetcher extends ImageLoader {
	/**
	 * When false, HTTPS connections get the shared CustomSslSocketFactory in place of the
	 * platform's default socket factory.
	 */
	final boolean		secure;
	public static final int	MAX_BODY_SIZE	= 1048576;
	static int fetchCounter;
	static ResourceGroup source;

	URLConnection openConnection(UrlResource resource, int flags) throws IOException {
		try {
			URLConnection urlconnection = resource.url.openConnection();
			configureConnection(urlconnection, -1634387763);
			return urlconnection;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dx.ak(" + ')');
		}
	}

	/**
	 * A flags value of 1044903759 throws IllegalStateException on both the http and the https
	 * path.
	 */
	@Override
	void fetch(UrlResource resource, int flags) throws IOException {
		try {
			URLConnection urlconnection = null;
			try {
				String string = resource.url.getProtocol();
				if (string.equals("http")) {
					if (flags == 1044903759)
						throw new IllegalStateException();
					urlconnection = openConnection(resource, -877023922);
				} else if (string.equals("https")) {
					if (flags == 1044903759)
						throw new IllegalStateException();
					urlconnection = openTlsConnection(resource, 826409258);
				} else {
					// An unsupported protocol marks the resource with the default state and
					// returns without opening any connection.
					resource.stateSnapshot = -1285549869 * UrlResource.defaultState;
					return;
				}
				readResponse(urlconnection, resource, (byte) 36);
			} catch (IOException ioexception) {
				resource.stateSnapshot = UrlResource.defaultState * -1285549869;
				return;
			} finally {
				if (null != urlconnection) {
					if (flags == 1044903759)
						throw new IllegalStateException();
					// HttpsURLConnection extends HttpURLConnection, so both http and https
					// connections are disconnected here; other URLConnection kinds are left open.
					if (urlconnection instanceof HttpURLConnection)
						((HttpURLConnection) urlconnection).disconnect();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dx.ae(" + ')');
		}
	}

	public static URLConnection openSecureConnection(HttpFetcher fetcher, UrlResource resource) throws IOException {
		if (fetcher == null)
			fetcher.fetchQuiet(resource);
		HttpsURLConnection httpsurlconnection = (HttpsURLConnection) resource.url.openConnection();
		// The factory lives in a static field, so every connection opened with secure false shares
		// one instance.
		if (!fetcher.secure) {
			HttpsURLConnection httpsConnection = httpsurlconnection;
			if (null == CustomSslSocketFactory.instance)
				CustomSslSocketFactory.instance = new CustomSslSocketFactory();
			httpsConnection.setSSLSocketFactory(CustomSslSocketFactory.instance);
		}
		fetcher.configureConnection(httpsurlconnection, -2138623931);
		return httpsurlconnection;
	}

	/**
	 * The cast to HttpsURLConnection throws ClassCastException for a non-https URL, and the catch
	 * wraps it. With secure false, a flags value of -941188864 or less throws.
	 */
	URLConnection openTlsConnection(UrlResource resource, int flags) throws IOException {
		try {
			HttpsURLConnection httpsurlconnection = (HttpsURLConnection) resource.url.openConnection();
			if (!secure) {
				if (flags <= -941188864)
					throw new IllegalStateException();
				HttpsURLConnection httpsConnection = httpsurlconnection;
				if (null == CustomSslSocketFactory.instance)
					CustomSslSocketFactory.instance = new CustomSslSocketFactory();
				httpsConnection.setSSLSocketFactory(CustomSslSocketFactory.instance);
			}
			configureConnection(httpsurlconnection, -1870475585);
			return httpsurlconnection;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dx.ar(" + ')');
		}
	}

	public HttpFetcher(boolean secure, int limit) {
		super(limit);
		this.secure = secure;
	}

	/**
	 * Takes the same path as fetch, without the flags checks or the outer exception wrapping;
	 * fetchRetry below repeats it once more.
	 */
	@Override
	void fetchQuiet(UrlResource resource) throws IOException {
		URLConnection urlconnection = null;
		try {
			String string = resource.url.getProtocol();
			if (string.equals("http"))
				urlconnection = openConnection(resource, -334785227);
			else if (string.equals("https"))
				urlconnection = openTlsConnection(resource, 481253811);
			else {
				resource.stateSnapshot = -1285549869 * UrlResource.defaultState;
				return;
			}
			readResponse(urlconnection, resource, (byte) -38);
		} catch (IOException ioexception) {
			resource.stateSnapshot = UrlResource.defaultState * -1285549869;
			return;
		} finally {
			if (null != urlconnection && urlconnection instanceof HttpURLConnection)
				((HttpURLConnection) urlconnection).disconnect();
		}
	}

	@Override
	void fetchRetry(UrlResource resource) throws IOException {
		URLConnection urlconnection = null;
		try {
			String string = resource.url.getProtocol();
			if (string.equals("http"))
				urlconnection = openConnection(resource, 825261826);
			else if (string.equals("https"))
				urlconnection = openTlsConnection(resource, 1723692243);
			else {
				resource.stateSnapshot = -1285549869 * UrlResource.defaultState;
				return;
			}
			readResponse(urlconnection, resource, (byte) 40);
		} catch (IOException ioexception) {
			resource.stateSnapshot = UrlResource.defaultState * -1285549869;
			return;
		} finally {
			if (null != urlconnection && urlconnection instanceof HttpURLConnection)
				((HttpURLConnection) urlconnection).disconnect();
		}
	}

	URLConnection openPlainConnection(UrlResource resource) throws IOException {
		URLConnection urlconnection = resource.url.openConnection();
		configureConnection(urlconnection, -1760498920);
		return urlconnection;
	}

	/**
	 * An index outside record.values throws ArrayIndexOutOfBoundsException.
	 */
	public static int valueAt(BufferedFile record, int index) {
		return record.values[index];
	}

	URLConnection openSecureConnectionInstance(UrlResource resource) throws IOException {
		HttpsURLConnection httpsurlconnection = (HttpsURLConnection) resource.url.openConnection();
		if (!secure) {
			HttpsURLConnection httpsConnection = httpsurlconnection;
			if (null == CustomSslSocketFactory.instance)
				CustomSslSocketFactory.instance = new CustomSslSocketFactory();
			httpsConnection.setSSLSocketFactory(CustomSslSocketFactory.instance);
		}
		configureConnection(httpsurlconnection, -2010758479);
		return httpsurlconnection;
	}

	/**
	 * Reports whether WorldRenderer.hudSprites is set. When it is set, any flag other than
	 * -2064013873 throws.
	 */
	static boolean hasHudSprites(int flag) {
		try {
			boolean present;
			if (WorldRenderer.hudSprites != null) {
				if (flag != -2064013873)
					throw new IllegalStateException();
				present = true;
			} else
				present = false;
			return present;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dx.aj(" + ')');
		}
	}
}
