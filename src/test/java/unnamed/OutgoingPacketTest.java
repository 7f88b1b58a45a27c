package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * Outgoing game packets: built from the message pool with a ciphered opcode, queued, and flushed
 * as one frame through the socket connection.
 */
public class OutgoingPacketTest {

	private static final int[] KEYS = {11, 22, 33, 44};

	private static byte[] receive(DataInputStream in, int length) throws IOException {
		byte[] b = new byte[length];
		in.readFully(b);
		return b;
	}

	/** Two packets flushed one after the other (the second reusing the pooled message) reach the server intact. */
	@Test
	public void packetsReachTheServerInOrder() throws IOException {
		InetAddress local = InetAddress.getLoopbackAddress();
		try (ServerSocket server = new ServerSocket(0, 1, local);
				Socket clientSide = new Socket(local, server.getLocalPort());
				Socket serverSide = server.accept()) {
			serverSide.setSoTimeout(5000);
			DataInputStream in = new DataInputStream(serverSide.getInputStream());
			SocketConnection connection = new SocketConnection(clientSide, 5000, 5000);
			PacketWriter writer = new PacketWriter();
			writer.setSocket(connection);
			writer.cipher = new IsaacRandom(KEYS);
			IsaacRandom serverCipher = new IsaacRandom(KEYS);

			MessageData first = MessageFactory.createBuffer(MessageType.TYPE_2, writer.cipher, (byte) 34);
			first.buffer.writeShortBeChecked(0x1234, (byte) 0);
			writer.addPacket(first, (byte) -23);
			writer.flushQueue();
			byte[] got = receive(in, 3);
			assertEquals(2, got[0] - serverCipher.takeResultChecked(-802592939) & 0xff);
			assertArrayEquals(new byte[] {0x12, 0x34}, new byte[] {got[1], got[2]});
			assertEquals("bytes still counted as queued", 0, writer.queuedBytes * 1409464105);

			MessageData second = MessageFactory.createBuffer(MessageType.TYPE_3, writer.cipher, (byte) 34);
			second.buffer.writeIntBe(0xCAFEBABE, 369176363);
			writer.addPacket(second, (byte) -23);
			writer.flushQueue();
			got = receive(in, 5);
			assertEquals(3, got[0] - serverCipher.takeResultChecked(-802592939) & 0xff);
			assertArrayEquals(new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE},
					new byte[] {got[1], got[2], got[3], got[4]});
			connection.disconnect();
		}
	}
}
