package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** Requests for archive files to the update server, and their resending after a reconnect. */
public class UpdateServerTest {

	private static byte[] receive(Socket socket, int length) throws IOException {
		socket.setSoTimeout(5000);
		byte[] b = new byte[length];
		new DataInputStream(socket.getInputStream()).readFully(b);
		return b;
	}

	/**
	 * An urgent request goes out as opcode 1 and the 3-byte key (archive, group); after the
	 * connection is replaced it counts as pending again and is sent on the new connection.
	 */
	@Test
	public void inFlightRequestIsResentAfterReconnect() throws IOException {
		InetAddress local = InetAddress.getLoopbackAddress();
		try (ServerSocket server = new ServerSocket(0, 2, local);
				Socket first = new Socket(local, server.getLocalPort());
				Socket firstServer = server.accept();
				Socket second = new Socket(local, server.getLocalPort());
				Socket secondServer = server.accept()) {
			OnDemand od = new OnDemand();
			od.setConnection(ByteDecoder.openSocket(first, 40000, 5000), true);
			assertArrayEquals(new byte[] {2, 0, 0, 0}, receive(firstServer, 4)); // logged in

			od.queueRequest(null, 7, 300, 0, (byte) 0, true);
			assertEquals(1, od.countPending(true, false, (short) 0));
			od.processIo();
			assertArrayEquals(new byte[] {1, 7, 1, 44}, receive(firstServer, 4));
			assertEquals(1, od.countPending(true, false, (short) 0)); // in flight

			od.setConnection(ByteDecoder.openSocket(second, 40000, 5000), true);
			assertEquals(1, od.countPending(true, false, (short) 0));
			assertEquals(0, od.countPending(false, true, (short) 0));
			od.processIo();
			assertArrayEquals(new byte[] {2, 0, 0, 0, 1, 7, 1, 44}, receive(secondServer, 8));
			od.closeConnection(433216530);
		}
	}
}
