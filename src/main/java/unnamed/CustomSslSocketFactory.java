package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory that HttpFetcher gives its https connections when it does not use the
 * platform's TLS: each socket it makes runs the library's TLS client (TlsSocket). One shared instance.
 */
public class CustomSslSocketFactory extends SSLSocketFactory {

	static CustomSslSocketFactory instance;

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		if (socket == null) {
			socket = new Socket(host, port);
		}
		if (!socket.isConnected()) {
			socket.connect(new java.net.InetSocketAddress(host, port));
		}
		return new TlsSocket(socket, host);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return new TlsSocket(new Socket(host, port), host);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return new TlsSocket(new Socket(host, port, localHost, localPort), host);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return new TlsSocket(new Socket(host, port), host.getHostName());
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return new TlsSocket(new Socket(address, port, localAddress, localPort), address.getHostName());
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return new String[0];
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return new String[0];
	}
}
