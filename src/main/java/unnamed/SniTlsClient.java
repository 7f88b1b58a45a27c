/*
 * TLS client on Bouncy Castle's DefaultTlsClient, bound to a TlsSocket. Its client extensions gain
 * a server_name entry with the socket's host, and each of its authentication factories returns a
 * ServerTlsAuthentication built on this client. getClientExtensions and getAuthentication are the
 * TlsClient methods the handshake calls; the other methods build the same objects under other
 * names.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;

class SniTlsClient extends DefaultTlsClient {

	final TlsSocket connection;

	/**
	 * Each factory in this class creates a fresh ServerTlsAuthentication that refers back to this
	 * client.
	 */
	public TlsAuthentication createClientAuthentication () throws IOException {
		return new ServerTlsAuthentication(this);
	}

	SniTlsClient (TlsSocket connection) {
		this.connection = connection;
	}

	// Adds a server_name extension (type 0) carrying the connection's host name.
	public Hashtable buildHostExtension () throws IOException {
		// Starts from the extensions the parent class provides, creating an empty table when there
		// are none, so that those entries are kept.
		Hashtable clientExtensions = super.getClientExtensions();
		if(null == clientExtensions) {
			clientExtensions = new Hashtable();
		}

		// getBytes uses the platform default charset. A name 11 bytes long is written as 14, then
		// 0, then 11, then the 11 bytes: 16 bytes in all.
		byte[] hostnameBytes = connection.host.getBytes();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(buffer);
		// The list length counts the 1-byte name type and the 2-byte name length, hence length +
		// 3; type 0 marks a host name.
		data.writeShort(hostnameBytes.length + 3);
		data.writeByte(0);
		data.writeShort(hostnameBytes.length);
		data.write(hostnameBytes);
		data.close();
		clientExtensions.put(0, buffer.toByteArray());
		return clientExtensions;
	}

	/**
	 * Builds the same table as buildHostExtension.
	 */
	public Hashtable buildHostExtensionCopy() throws IOException {
		Hashtable clientExtensions = super.getClientExtensions();
		if(null == clientExtensions) {
			clientExtensions = new Hashtable();
		}
		byte[] hostnameBytes = connection.host.getBytes();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(buffer);
		data.writeShort(hostnameBytes.length + 3);
		data.writeByte(0);
		data.writeShort(hostnameBytes.length);
		data.write(hostnameBytes);
		data.close();
		clientExtensions.put(0, buffer.toByteArray());
		return clientExtensions;
	}

	public TlsAuthentication createTlsAuthentication () throws IOException {
		return new ServerTlsAuthentication(this);
	}

	public TlsAuthentication createServerAuthentication () throws IOException {
		return new ServerTlsAuthentication(this);
	}

	public TlsAuthentication getAuthentication() throws IOException {
		try {
		return new ServerTlsAuthentication(this);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e,"qj.getAuthentication(" + ')');
		}
	}

	/**
	 * Override the handshake reads. It adds the server_name extension (key 0), replacing any entry
	 * the parent put under that key.
	 */
	@Override
	public Hashtable getClientExtensions() throws IOException {
		try {
			Hashtable clientExtensions = super.getClientExtensions();
			if(null == clientExtensions) {
				clientExtensions = new Hashtable();
			}
			byte[] hostnameBytes = connection.host.getBytes();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(buffer);
			data.writeShort(hostnameBytes.length + 3);
			data.writeByte(0);
			data.writeShort(hostnameBytes.length);
			data.write(hostnameBytes);
			data.close();
			clientExtensions.put(0, buffer.toByteArray());
			return clientExtensions;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qj.getClientExtensions(" + ')');
		}
	}
}
