package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.stub.UpdateServerStandIn;

/** The client's on-demand loader, wired as client wires it, fetches a group through the stand-in. */
public class UpdateServerStandInTest {

	@Test
	public void updateServerGroupFetchedThroughTheStandIn() throws Exception {
		File dir = Files.createTempDirectory("update-data").toFile();
		new File(dir, "5").mkdir();
		byte[] file = new byte[1200]; // over two 512-byte blocks of the reply
		for (int i = 0; i < file.length; i++) {
			file[i] = (byte) (i * 7);
		}
		byte[] container = new byte[5 + file.length]; // compression 0, length, data
		container[3] = (byte) (file.length >> 8);
		container[4] = (byte) file.length;
		System.arraycopy(file, 0, container, 5, file.length);
		Files.write(new File(dir, "5/3.dat").toPath(), container);
		OnDemand batch = WorkerPool.pendingBatch;
		BufferedFile data = CacheStore.dataFile;
		SectorStore store = Checksum.sectorStore;
		try (UpdateServerStandIn server = new UpdateServerStandIn(0, dir).start()) {
			OnDemand od = new OnDemand();
			WorkerPool.pendingBatch = od;
			CacheStore.dataFile = null;
			Checksum.sectorStore = null;
			ResourceGroup archive = MapElementDef.createIcon(5, false, true, true, false, (short) 0);
			od.setConnection(AbstractConnection.openSocket(new Socket(InetAddress.getLoopbackAddress(), server.port()), 40000, 5000), false);
			byte[] got = null;
			for (long end = System.currentTimeMillis() + 10000; got == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
				od.processIo();
				if (archive.isStateReady()) {
					got = archive.fileBytes(3, 0, true);
				}
			}
			assertTrue("archive 5's index arrived", archive.isStateReady());
			assertArrayEquals(file, got);
			od.closeConnection(433216530);
		} finally { // the loader's statics as before this test
			WorkerPool.pendingBatch = batch;
			CacheStore.dataFile = data;
			Checksum.sectorStore = store;
		}
	}
}
