package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Requests for archive files to the update server, and their resending after a reconnect. */
public class UpdateServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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
			od.setConnection(AbstractConnection.openSocket(first, 40000, 5000), true);
			assertArrayEquals(new byte[] {2, 0, 0, 0}, receive(firstServer, 4)); // logged in

			od.queueRequest(null, 7, 300, 0, (byte) 0, true);
			assertEquals(1, od.countPending(true, false, (short) 0));
			od.processIo();
			assertArrayEquals(new byte[] {1, 7, 1, 44}, receive(firstServer, 4));
			assertEquals(1, od.countPending(true, false, (short) 0)); // in flight

			od.setConnection(AbstractConnection.openSocket(second, 40000, 5000), true);
			assertEquals(1, od.countPending(true, false, (short) 0));
			assertEquals(0, od.countPending(false, true, (short) 0));
			od.processIo();
			assertArrayEquals(new byte[] {2, 0, 0, 0, 1, 7, 1, 44}, receive(secondServer, 8));
			od.closeConnection(433216530);
		}
	}

	/**
	 * A group whose disk copy fails its CRC check (a cache left from an earlier data set) is not
	 * taken: the disk scan still ends with the archive ready, and tryLoadGroup, which the textures
	 * wait on (client.bindTextures), says no and asks the update server for it urgently. A group
	 * the index does not list is not asked for.
	 */
	@Test
	public void staleDiskGroupIsAskedForAgain() throws Exception {
		File dir = folder.getRoot();
		SectorStore disk = new SectorStore(30, new BufferedFile(new FileHandle(new File(dir, "main_file_cache.dat2"), "rw", 1 << 20), 5200, 0),
				new BufferedFile(new FileHandle(new File(dir, "main_file_cache.idx30"), "rw", 1 << 20), 6000, 0), 1000000);
		byte[] stale = {0, 0, 0, 0, 1, 'o', 0, 0, 0, 1}; // container of "o", then the version 1
		disk.writeRecord(0, stale, stale.length, 384941679);
		CRC32 fresh = new CRC32();
		fresh.update(new byte[] {0, 0, 0, 0, 1, 'n'});
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream index = new DataOutputStream(bytes);
		index.write(new byte[] {0, 0, 0, 0, 36, 6, 0, 0, 0, 1, 0, 0, 2, 0, 0, 0, 2}); // container, format 6: groups 0 and 2
		index.writeInt((int) fresh.getValue());
		index.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0}); // group 2 CRC 0, versions 1, file 0 each
		OnDemand od = new OnDemand();
		ResourceGroup archive = new ResourceGroup(disk, null, od, 30, false, true, true, false, false);
		archive.storeFile(0, bytes.toByteArray(), true, false, 0);
		for (int i = 0; i < 100 && !archive.isStateReady(); i++) {
			Thread.sleep(50);
			WorkerPool.deliverCompleted();
		}
		assertTrue(archive.isStateReady());
		int urgent = od.countPending(true, false, (short) 0); // the index's own request
		assertFalse(archive.tryLoadGroup(0));
		assertFalse(archive.tryLoadGroup(1));
		assertEquals(urgent + 1, od.countPending(true, false, (short) 0));
	}
}
