package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.security.Principal;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * A TLS client socket made by CustomSslSocketFactory: it runs the TLS protocol of the library
 * (TlsClientProtocol, with SniTlsClient naming the host) over an already connected socket. The
 * server's certificate chain, checked by ServerTlsAuthentication, is kept for the session.
 */
public class TlsSocket extends SSLSocket {

	final Socket socket;
	final String host;
	final TlsClientProtocol val$tlsClientProtocol;
	final List<HandshakeCompletedListener> listeners = new ArrayList<>();
	X509Certificate[] peerCertificates;
	boolean handshaken;

	TlsSocket(Socket socket, String host) throws IOException {
		this.socket = socket;
		this.host = host;
		this.val$tlsClientProtocol = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream(), new SecureRandom());
	}

	@Override
	public synchronized void startHandshake() throws IOException {
		if (handshaken) {
			return;
		}
		val$tlsClientProtocol.connect(new SniTlsClient(this));
		handshaken = true;
		HandshakeCompletedEvent event = new HandshakeCompletedEvent(this, getSession());
		for (HandshakeCompletedListener listener : new ArrayList<>(listeners)) {
			listener.handshakeCompleted(event);
		}
	}

	@Override
	public InputStream getInputStream() throws IOException {
		startHandshake();
		return val$tlsClientProtocol.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		startHandshake();
		return LinkedDeque.getTlsOutputStream(this);
	}

	@Override
	public synchronized void close() throws IOException {
		val$tlsClientProtocol.close();
		socket.close();
	}

	/** Registers a handshake listener, as addHandshakeCompletedListener does. */
	public void addListener(HandshakeCompletedListener listener) {
		listeners.add(listener);
	}

	/** The names of the cipher suites this socket can use. */
	public String[] listNames() {
		return getSupportedCipherSuites();
	}

	/** Forgets the handshake listeners. */
	public void reset() {
		listeners.clear();
	}

	/** Closes the socket, ignoring a failure. */
	public void release() {
		try {
			close();
		} catch (IOException e) {
		}
	}

	@Override
	public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
		addListener(listener);
	}

	@Override
	public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
		listeners.remove(listener);
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return new String[0];
	}

	@Override
	public String[] getEnabledCipherSuites() {
		return new String[0];
	}

	@Override
	public void setEnabledCipherSuites(String[] suites) {
	}

	@Override
	public String[] getSupportedProtocols() {
		return new String[] {"TLSv1.2"};
	}

	@Override
	public String[] getEnabledProtocols() {
		return new String[] {"TLSv1.2"};
	}

	@Override
	public void setEnabledProtocols(String[] protocols) {
	}

	@Override
	public void setUseClientMode(boolean mode) {
	}

	@Override
	public boolean getUseClientMode() {
		return true;
	}

	@Override
	public void setNeedClientAuth(boolean need) {
	}

	@Override
	public boolean getNeedClientAuth() {
		return false;
	}

	@Override
	public void setWantClientAuth(boolean want) {
	}

	@Override
	public boolean getWantClientAuth() {
		return false;
	}

	@Override
	public void setEnableSessionCreation(boolean flag) {
	}

	@Override
	public boolean getEnableSessionCreation() {
		return true;
	}

	@Override
	public void connect(SocketAddress endpoint, int timeout) throws IOException {
		socket.connect(endpoint, timeout);
	}

	@Override
	public boolean isConnected() {
		return socket.isConnected();
	}

	@Override
	public boolean isClosed() {
		return socket.isClosed();
	}

	@Override
	public InetAddress getInetAddress() {
		return socket.getInetAddress();
	}

	@Override
	public int getPort() {
		return socket.getPort();
	}

	@Override
	public void setSoTimeout(int timeout) throws SocketException {
		socket.setSoTimeout(timeout);
	}

	@Override
	public int getSoTimeout() throws SocketException {
		return socket.getSoTimeout();
	}

	@Override
	public void setTcpNoDelay(boolean on) throws SocketException {
		socket.setTcpNoDelay(on);
	}

	@Override
	public SSLSession getSession() {
		final TlsSocket owner = this;
		return new SSLSession() {
			public byte[] getId() {
				return new byte[0];
			}

			public SSLSessionContext getSessionContext() {
				return null;
			}

			public long getCreationTime() {
				return 0L;
			}

			public long getLastAccessedTime() {
				return 0L;
			}

			public void invalidate() {
			}

			public boolean isValid() {
				return owner.handshaken;
			}

			public void putValue(String name, Object value) {
			}

			public Object getValue(String name) {
				return null;
			}

			public void removeValue(String name) {
			}

			public String[] getValueNames() {
				return new String[0];
			}

			public Certificate[] getPeerCertificates() throws SSLPeerUnverifiedException {
				if (owner.peerCertificates == null) {
					throw new SSLPeerUnverifiedException("no peer certificate");
				}
				return owner.peerCertificates.clone();
			}

			public Certificate[] getLocalCertificates() {
				return null;
			}

			@SuppressWarnings("removal")
			public javax.security.cert.X509Certificate[] getPeerCertificateChain() throws SSLPeerUnverifiedException {
				throw new UnsupportedOperationException();
			}

			public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
				return ((X509Certificate) getPeerCertificates()[0]).getSubjectX500Principal();
			}

			public Principal getLocalPrincipal() {
				return null;
			}

			public String getCipherSuite() {
				return "TLS_NULL_WITH_NULL_NULL";
			}

			public String getProtocol() {
				return "TLSv1.2";
			}

			public String getPeerHost() {
				return owner.host;
			}

			public int getPeerPort() {
				return owner.socket.getPort();
			}

			public int getPacketBufferSize() {
				return 16709;
			}

			public int getApplicationBufferSize() {
				return 16384;
			}
		};
	}
}
