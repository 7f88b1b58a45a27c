package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

/**
 * Fetches URLs on its own thread: a request returns a UrlResource at once, whose data and state
 * are set when the fetch ends (state -1 while pending, -2 on failure, else the HTTP status).
 * HttpFetcher supplies the connections.
 */
public abstract class ImageLoader implements Runnable {

	final LinkedList<UrlResource> requests = new LinkedList<>();
	final Thread thread;
	volatile boolean stopped;

	ImageLoader(int guard) {
		thread = new Thread(this);
		thread.setPriority(1);
		thread.setDaemon(true);
		thread.start();
	}

	abstract void fetch(UrlResource resource, int flags) throws IOException;

	abstract void fetchQuiet(UrlResource resource) throws IOException;

	abstract void fetchRetry(UrlResource resource) throws IOException;

	/** Queues a fetch of url; the resource fills in later. */
	public UrlResource fetch(URL url, int guard) {
		UrlResource resource = new UrlResource(url);
		synchronized (this) {
			requests.add(resource);
			notify();
		}
		return resource;
	}

	public UrlResource request(URL url, int guard) {
		return fetch(url, guard);
	}

	public UrlResource requestUrl(URL url, int guard) {
		return fetch(url, guard);
	}

	public UrlResource openRequest(URL url, int guard) {
		return fetch(url, guard);
	}

	/** Queues a fetch of an image file; its bytes are read once the fetch has ended. */
	public UrlResource load(URL url, int guard) {
		return fetch(url, guard);
	}

	@Override
	public void run() {
		while (!stopped) {
			UrlResource resource;
			synchronized (this) {
				resource = requests.poll();
				if (resource == null) {
					try {
						wait();
					} catch (InterruptedException e) {
					}
					continue;
				}
			}
			try {
				fetch(resource, 0);
			} catch (IOException e) {
				resource.stateSnapshot = UrlResource.defaultState * -1285549869;
			}
		}
	}

	void configureConnection(URLConnection connection, int guard) {
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setUseCaches(false);
	}

	/**
	 * Reads the reply (up to HttpFetcher.MAX_BODY_SIZE bytes) into the resource and sets its state
	 * to the HTTP status.
	 */
	void readResponse(URLConnection connection, UrlResource resource, byte guard) throws IOException {
		int status = connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 200;
		InputStream in = status >= 400 ? ((HttpURLConnection) connection).getErrorStream() : connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) {
				if (body.size() + n > HttpFetcher.MAX_BODY_SIZE) {
					throw new IOException("reply too long");
				}
				body.write(chunk, 0, n);
			}
			in.close();
		}
		resource.data = body.toByteArray();
		resource.stateSnapshot = status * -1155019607;
	}

	/** Stops the fetch thread and waits for it to end. */
	static void shutdownFetcher(ImageLoader loader, int guard) {
		synchronized (loader) {
			loader.stopped = true;
			loader.notify();
		}
		try {
			loader.thread.join();
		} catch (InterruptedException e) {
		}
	}
}
