/*
 * Stand-in for the game's update server, which can't be had here: a plain server that speaks the
 * on-demand protocol as the client's own code writes and reads it (OnDemand.setConnection,
 * processIo; the containers of AbstractConnection.decode; the master index of OnDemand.decodeEntity; the
 * archive index of ArchiveLoader.decodeIndex) and serves the groups found in a data directory.
 */
package unnamed.stub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.CRC32;

/**
 * Serves DIR/&lt;archive&gt;/&lt;group&gt;.dat (each a container: compression byte, stored length, the
 * unpacked length when compressed, the data) and builds the indexes from what is there.
 * <p>
 * The protocol, from the client's side: each message it sends is 4 bytes, an opcode and 3 bytes.
 * Opcode 0 (background) and 1 (urgent) ask for a group: the archive as one byte, the group as two;
 * archive 255 holds the indexes (group 255 is the master index, group N archive N's index). Opcode
 * 2 and 3 report logged in / out (sent on connect), opcode 4 sets a byte that every later reply
 * byte is XORed with. A reply is the archive byte, the group's two bytes and the container; the
 * client reads it in blocks of 512 bytes, each block after the first starting with a 0xFF byte.
 * <p>
 * The master index is an uncompressed container holding 8 bytes per archive 0 to 254: the CRC-32
 * of that archive's index container and its revision. Every archive id is listed, those with no
 * directory as empty archives, because the client throws for a registered archive that the master
 * index does not list. An archive index is an uncompressed container of format 6: revision, flags
 * 0 (no names), group count, delta-coded group ids, each group's CRC-32 (of its container) and
 * version (its file's modification time in seconds), each group's file count and delta-coded
 * file ids. A group holds file 0 only, unless DIR/&lt;archive&gt;/&lt;group&gt;.files lists its file ids.
 * The revision of an archive is its newest group version (0 when empty).
 * <p>
 * A connection that starts with "GET " is an HTTP request instead: the world list
 * (client.worldListUrl, which defaults to this server's host and port) is answered with the list of
 * TitleData.worldList, anything else with 404.
 */
public final class UpdateServerStandIn implements Closeable {

	/** The archive that holds the indexes, and the group of it that is the master index. */
	static final int INDEX_ARCHIVE = 255;
	/** Blocks of the reply stream; each after the first starts with MARKER. */
	static final int BLOCK = 512;
	static final int MARKER = 0xff;

	/** Logs every request served (setting -Dverbose=true). */
	static boolean verbose = Boolean.getBoolean("verbose");
	final File dir;
	/** The synthetic game data, served before the directory's groups (null: the directory only). */
	final GameData data;
	final ServerSocket server;
	final List<Socket> open = new ArrayList<>();

	public UpdateServerStandIn(int port, File dir) throws IOException {
		this(port, dir, null);
	}

	public UpdateServerStandIn(int port, File dir, GameData data) throws IOException {
		this.dir = dir;
		this.data = data;
		this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int port() {
		return server.getLocalPort();
	}

	/** Accepts connections on a daemon thread, each served on its own. */
	public UpdateServerStandIn start() {
		Thread acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					synchronized (open) {
						open.add(socket);
					}
					Thread t = new Thread(() -> serve(socket), "update-standin " + socket.getPort());
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					if (!server.isClosed()) {
						log("accept failed: " + e);
					}
				}
			}
		}, "update-standin accept");
		acceptor.setDaemon(true);
		acceptor.start();
		return this;
	}

	@Override
	public void close() throws IOException {
		server.close();
		synchronized (open) {
			for (Socket s : open) {
				s.close();
			}
		}
	}

	/** Reads the 4-byte messages of one connection and answers the requests in arrival order. */
	void serve(Socket socket) {
		log("connection from " + socket.getRemoteSocketAddress());
		int served = 0;
		try (Socket s = socket) {
			s.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			Catalogue catalogue = new Catalogue(dir, data);
			byte xor = 0;
			byte[] message = new byte[4];
			while (true) {
				in.readFully(message);
				if (served == 0 && new String(message, "US-ASCII").equals("GET ")) {
					serveHttp(in, out);
					return;
				}
				int op = message[0] & 255;
				if (op == 0 || op == 1) {
					int archive = message[1] & 255;
					int group = (message[2] & 255) << 8 | message[3] & 255;
					byte[] container = catalogue.container(archive, group);
					if (container == null) {
						log("no group " + archive + "/" + group + ": not answered");
						continue;
					}
					out.write(reply(archive, group, container, xor));
					out.flush();
					served++;
					if (verbose) {
						log((op == 1 ? "urgent " : "background ") + archive + "/" + group + ": " + container.length + " bytes");
					}
				} else if (op == 2 || op == 3) {
					log(op == 2 ? "client is logged in" : "client is logged out");
				} else if (op == 4) {
					xor = message[1];
					log("replies are now XORed with " + (xor & 255));
				} else {
					log("unknown opcode " + op + ": ignored");
				}
			}
		} catch (EOFException e) {
			log("connection closed by the client after " + served + " replies");
		} catch (IOException e) {
			log("connection ended after " + served + " replies: " + e);
		}
	}

	/** Answers one HTTP GET (its request line after "GET " and its headers still to read): the world list, else 404. */
	static void serveHttp(DataInputStream in, OutputStream out) throws IOException {
		String path = line(in).split(" ")[0];
		while (!line(in).isEmpty()) {
			// The headers are not needed.
		}
		byte[] body = path.endsWith("/worldlist.ws") ? TitleData.worldList() : new byte[0];
		String status = body.length > 0 ? "200 OK" : "404 Not Found";
		log("HTTP GET " + path + ": " + status + ", " + body.length + " bytes");
		out.write(("HTTP/1.0 " + status + "\r\nContent-Type: application/octet-stream\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
		out.write(body);
		out.flush();
	}

	/** One line of an HTTP request, without its CR LF. */
	static String line(DataInputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c; (c = in.read()) != -1 && c != '\n';) {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}

	/** The archive byte, the group's two bytes and the container, in 512-byte blocks, XORed. */
	static byte[] reply(int archive, int group, byte[] container, byte xor) {
		byte[] body = new byte[3 + container.length];
		body[0] = (byte) archive;
		body[1] = (byte) (group >> 8);
		body[2] = (byte) group;
		System.arraycopy(container, 0, body, 3, container.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + body.length / (BLOCK - 1) + 1);
		int fill = 0;
		for (byte b : body) {
			if (fill == BLOCK) {
				out.write(MARKER ^ xor);
				fill = 1;
			}
			out.write(b ^ xor);
			fill++;
		}
		return out.toByteArray();
	}

	/** The groups of the data directory as one connection sees them, and the indexes built from them. */
	static final class Catalogue {
		final File dir;
		final GameData data;
		final byte[][] indexes = new byte[INDEX_ARCHIVE][];
		final int[] revisions = new int[INDEX_ARCHIVE];
		byte[] master;

		Catalogue(File dir, GameData data) {
			this.dir = dir;
			this.data = data;
		}

		byte[] container(int archive, int group) throws IOException {
			if (archive != INDEX_ARCHIVE && data != null && data.archives.containsKey(archive)) {
				return data.container(archive, group);
			}
			if (archive != INDEX_ARCHIVE) {
				return readContainer(new File(new File(dir, Integer.toString(archive)), group + ".dat"));
			}
			if (group == INDEX_ARCHIVE) {
				return master();
			}
			return index(group);
		}

		byte[] master() throws IOException {
			if (master == null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				for (int archive = 0; archive < INDEX_ARCHIVE; archive++) {
					out.writeInt(crc(index(archive)));
					out.writeInt(revisions[archive]);
				}
				master = container(bytes.toByteArray());
			}
			return master;
		}

		byte[] index(int archive) throws IOException {
			if (indexes[archive] != null) {
				return indexes[archive];
			}
			if (data != null && data.archives.containsKey(archive)) {
				revisions[archive] = 1;
				return indexes[archive] = data.index(archive);
			}
			TreeMap<Integer, File> groups = new TreeMap<>();
			File[] files = new File(dir, Integer.toString(archive)).listFiles();
			if (files != null) {
				for (File f : files) {
					String name = f.getName();
					if (name.matches("\\d{1,5}\\.dat") && Integer.parseInt(name.substring(0, name.length() - 4)) < 65536) {
						groups.put(Integer.parseInt(name.substring(0, name.length() - 4)), f);
					}
				}
			}
			List<Integer> ids = new ArrayList<>();
			List<int[]> fileIds = new ArrayList<>();
			List<Integer> crcs = new ArrayList<>();
			List<Integer> versions = new ArrayList<>();
			int revision = 0;
			for (Integer id : groups.keySet()) {
				File f = groups.get(id);
				byte[] container = readContainer(f);
				if (container == null) {
					continue;
				}
				int version = (int) (f.lastModified() / 1000L);
				ids.add(id);
				crcs.add(crc(container));
				versions.add(version);
				fileIds.add(fileIds(new File(f.getParentFile(), id + ".files")));
				revision = Math.max(revision, version);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(6);
			out.writeInt(revision);
			out.writeByte(0);
			out.writeShort(ids.size());
			int last = 0;
			for (int id : ids) {
				out.writeShort(id - last);
				last = id;
			}
			for (int crc : crcs) {
				out.writeInt(crc);
			}
			for (int version : versions) {
				out.writeInt(version);
			}
			for (int[] ids2 : fileIds) {
				out.writeShort(ids2.length);
			}
			for (int[] ids2 : fileIds) {
				last = 0;
				for (int id : ids2) {
					out.writeShort(id - last);
					last = id;
				}
			}
			revisions[archive] = revision;
			return indexes[archive] = container(bytes.toByteArray());
		}

		/** The file ids listed in a .files file (ascending, whitespace-separated), else file 0. */
		static int[] fileIds(File list) throws IOException {
			if (!list.isFile()) {
				return new int[] {0};
			}
			String text = new String(Files.readAllBytes(list.toPath()), "US-ASCII").trim();
			return text.isEmpty() ? new int[0] : java.util.Arrays.stream(text.split("\\s+")).mapToInt(Integer::parseInt).sorted().toArray();
		}

		/** The container at the start of a file (its length from its own header), or null. */
		static byte[] readContainer(File f) throws IOException {
			if (!f.isFile()) {
				return null;
			}
			byte[] b = Files.readAllBytes(f.toPath());
			if (b.length < 5) {
				log(f + ": too short for a container, left out");
				return null;
			}
			long stored = ((b[1] & 255L) << 24) | (b[2] & 255) << 16 | (b[3] & 255) << 8 | b[4] & 255;
			long length = stored + (b[0] == 0 ? 5 : 9);
			if (length > b.length) {
				log(f + ": container of " + length + " bytes in a file of " + b.length + ", left out");
				return null;
			}
			return length == b.length ? b : java.util.Arrays.copyOf(b, (int) length);
		}

		/** An uncompressed container: compression 0, the length, the data. */
		static byte[] container(byte[] data) {
			byte[] c = new byte[5 + data.length];
			c[1] = (byte) (data.length >> 24);
			c[2] = (byte) (data.length >> 16);
			c[3] = (byte) (data.length >> 8);
			c[4] = (byte) data.length;
			System.arraycopy(data, 0, c, 5, data.length);
			return c;
		}

		static int crc(byte[] b) {
			CRC32 crc = new CRC32();
			crc.update(b, 0, b.length);
			return (int) crc.getValue();
		}
	}

	static void log(String s) {
		System.out.println("[update stand-in] " + s);
	}

	/**
	 * Arguments (or settings): port (-Dport, default 43595; the game-server stand-in takes 43594), data directory (-Ddata, default
	 * "data"); -Dverbose=true logs each request.
	 */
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "43595"));
		File dir = new File(args.length > 1 ? args[1] : System.getProperty("data", "data"));
		UpdateServerStandIn s = new UpdateServerStandIn(port, dir, GameData.generate());
		log("listening on 127.0.0.1:" + s.port() + ", synthetic game data, then data " + dir.getAbsolutePath() + (dir.isDirectory() ? "" : " (missing)"));
		s.start();
		try {
			Thread.currentThread().join();
		} catch (InterruptedException e) {
			s.close();
		}
	}
}
