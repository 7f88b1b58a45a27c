package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * A REST query run in steps by process(): the first step opens the connection, the next reads
 * the reply. Its result is the reply body, or an ErrorResult when the server answers with an error
 * status. Also holds the list of results of the script's current db query.
 */
public class RestQuery {

	/** Results of the script's current db query (MessageFactory's db ops walk it). */
	static List currentList;

	final URL url;
	HttpURLConnection connection;
	boolean connected;
	Object result;

	RestQuery(URL url) {
		this.url = url;
	}

	/** Opens the connection once. */
	static void ensureOpen(RestQuery reader, int guard) throws IOException {
		if (reader.connection == null) {
			reader.connection = (HttpURLConnection) reader.url.openConnection();
			reader.connection.setConnectTimeout(30000);
			reader.connection.setReadTimeout(30000);
		}
		reader.connected = true;
	}

	/** Runs one step; true while the query is not finished. */
	boolean process(byte guard) throws IOException {
		if (!connected) {
			ensureOpen(this, 0);
			return true;
		}
		if (result == null) {
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] chunk = new byte[4096];
				for (int n; (n = in.read(chunk)) != -1;) {
					body.write(chunk, 0, n);
				}
				in.close();
			}
			result = status >= 400 ? new ErrorResult("HTTP " + status + ": " + body) : body.toByteArray();
		}
		return false;
	}

	Object getResult(byte guard) {
		return result;
	}

	void reset() {
		if (connection != null) {
			connection.disconnect();
		}
		connection = null;
		connected = false;
		result = null;
	}
}
