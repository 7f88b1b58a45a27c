/*
 * Stand-in for the game server, which can't be had here: on this machine it takes the client's
 * login (the exchange as unnamed.LoginExchange sends and reads it) under its own RSA key pair,
 * accepts the one user and password given on its command line, refuses any other with code 3,
 * sends the first map (region 50, 50: world tiles 3200-3263 on both axes, the player in its
 * middle) and the player list, then runs each logged-in connection as a StandInSession with the
 * stand-in's world. It writes its public key into client.properties (rsaModulus, rsaExponent),
 * where the client's start reads it.
 */
package unnamed.stub;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Properties;

import unnamed.Buffer;

/** The game-server stand-in: the login exchange and a session per logged-in client. */
public final class GameServerStandIn {

	/** The first map's region, and the local player's tile in its middle (plane 0). */
	static final int REGION_X = 50;
	static final int REGION_Y = 50;
	static final int PLAYER_X = REGION_X * 64 + 32;
	static final int PLAYER_Y = REGION_Y * 64 + 32;

	final String user;
	final String password;
	/** The six-digit code the login also asks for (response 56 without one, 57 for a wrong one), or -1. */
	final int authenticator;
	public final BigInteger modulus;
	final BigInteger publicExponent = BigInteger.valueOf(65537);
	private final BigInteger privateExponent;
	private final ServerSocket server;
	private int nextIndex = 1;
	/** The thread that accepts connections (start), which close waits for. */
	private Thread acceptor;

	/**
	 * Listens on 127.0.0.1 (port 0: any free port). The key pair is made from keySeed, so every
	 * start with the same seed has the same key and a client keeps it across restarts.
	 */
	public GameServerStandIn(int port, String user, String password, int authenticator, String keySeed) throws IOException {
		this.user = user;
		this.password = password;
		this.authenticator = authenticator;
		SecureRandom random;
		try {
			random = SecureRandom.getInstance("SHA1PRNG");
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		random.setSeed(keySeed.getBytes(StandardCharsets.UTF_8));
		BigInteger p;
		BigInteger q;
		BigInteger phi;
		do {
			p = BigInteger.probablePrime(512, random);
			q = BigInteger.probablePrime(512, random);
			phi = p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE));
		} while (!phi.gcd(publicExponent).equals(BigInteger.ONE));
		this.modulus = p.multiply(q);
		this.privateExponent = publicExponent.modInverse(phi);
		this.server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
	}

	public int port() {
		return server.getLocalPort();
	}

	/** Accepts connections on a background thread, each served on its own thread. */
	public void start() {
		acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					Thread t = new Thread(() -> serve(socket), "stand-in connection");
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					// Closed.
				}
			}
		}, "game stand-in");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Stops listening; returns once the acceptor has ended, so no connection is accepted after. */
	public void close() throws IOException {
		server.close();
		if (acceptor != null) {
			try {
				acceptor.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** One connection: the login exchange, then the session until the client goes. */
	void serve(Socket socket) {
		try {
			socket.setSoTimeout(30000);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			int type = in.readUnsignedByte();
			byte[] encrypted = new byte[in.readUnsignedShort()];
			in.readFully(encrypted);
			byte[] block = new BigInteger(encrypted).modPow(privateExponent, modulus).toByteArray();
			java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(block);
			if ((type != 16 && type != 18) || block.length < 22 || b.get() != 1) {
				refuse(socket, out, 10, "a login block it cannot read (wrong RSA key?)");
				return;
			}
			int[] seeds = {b.getInt(), b.getInt(), b.getInt(), b.getInt()};
			int code = b.getInt();
			String pass = readString(b);
			byte[] nameBlock = new byte[in.readUnsignedShort()];
			in.readFully(nameBlock);
			new Buffer(nameBlock).decryptXtea(seeds, 0, nameBlock.length, (byte) 1);
			String name = readString(java.nio.ByteBuffer.wrap(nameBlock));
			if (!name.equalsIgnoreCase(user) || !pass.equals(password)) {
				refuse(socket, out, 3, "user '" + name + "' with a wrong name or password");
				return;
			}
			if (authenticator != -1 && code != authenticator) {
				refuse(socket, out, code == -1 ? 56 : 57, "user '" + name + "' without the right authenticator code");
				return;
			}
			int index = nextIndex();
			int baseX = (PLAYER_X / 8 - 6) * 8;
			int baseY = (PLAYER_Y / 8 - 6) * 8;
			byte[] firstMap = firstMap(index, baseX, baseY);
			byte[] response = new byte[5 + firstMap.length];
			response[0] = 2;
			response[1] = (byte) (index >> 8);
			response[2] = (byte) index;
			response[3] = (byte) (firstMap.length >> 8);
			response[4] = (byte) firstMap.length;
			System.arraycopy(firstMap, 0, response, 5, firstMap.length);
			out.write(response);
			out.flush();
			System.out.println("game stand-in: " + (type == 18 ? "reconnect" : "login") + " of '" + name + "' accepted, player " + index + " at " + PLAYER_X + ", " + PLAYER_Y + " (region " + REGION_X + ", " + REGION_Y + ")");
			socket.setSoTimeout(0);
			new StandInSession(socket, in, name, seeds, index, 0, PLAYER_X, PLAYER_Y, baseX, baseY).run();
		} catch (IOException | RuntimeException e) {
			System.out.println("game stand-in: connection ended: " + e);
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private synchronized int nextIndex() {
		int index = nextIndex;
		// The next login's index passes over the other player's (StandInWorld.OTHER_PLAYER).
		do {
			nextIndex = nextIndex % 2000 + 1;
		} while (nextIndex == StandInWorld.OTHER_PLAYER);
		return index;
	}

	private static void refuse(Socket socket, OutputStream out, int code, String why) throws IOException {
		System.out.println("game stand-in: refused " + why + ": response " + code);
		out.write(code);
		out.flush();
		socket.close();
	}

	private static String readString(java.nio.ByteBuffer b) {
		StringBuilder s = new StringBuilder();
		for (int c; b.hasRemaining() && (c = b.get() & 0xff) != 0;) {
			s.append((char) c);
		}
		return s.toString();
	}

	/**
	 * The first map: the player list as PlayerSyncManager.initLocalPlayer reads it (30 bits for the
	 * local player: plane, x, y; 18 for every other slot, all 0), then as RandomSeeder.startSession
	 * reads it: the base tile (2 bytes each) and the 13 by 13 zones of 4 planes as MapData reads
	 * them (the number of regions, 2 bytes; a bit for each zone, and for a present one 26 bits: plane,
	 * zone x, zone y). Only the zones of the first map's region are present.
	 */
	static byte[] firstMap(int index, int baseX, int baseY) {
		BitWriter bits = new BitWriter(8000);
		bits.write(30, PLAYER_X << 14 | PLAYER_Y);
		for (int other = 1; other < 2048; ++other) {
			if (other != index) {
				bits.write(18, 0);
			}
		}
		bits.align();
		bits.write(16, baseX);
		bits.write(16, baseY);
		bits.write(16, 1);
		for (int plane = 0; plane < 4; ++plane) {
			for (int zx = baseX / 8; zx < baseX / 8 + 13; ++zx) {
				for (int zy = baseY / 8; zy < baseY / 8 + 13; ++zy) {
					boolean present = zx >> 3 == REGION_X && zy >> 3 == REGION_Y;
					bits.write(1, present ? 1 : 0);
					if (present) {
						bits.write(26, plane << 24 | zx << 14 | zy << 3);
					}
				}
			}
		}
		bits.align();
		return java.util.Arrays.copyOf(bits.data, bits.bit / 8);
	}

	/** Bits written high bit first, as BitPacketBuffer.readBits reads them. */
	static final class BitWriter {
		final byte[] data;
		int bit;

		BitWriter(int size) {
			data = new byte[size];
		}

		void write(int count, int value) {
			for (int i = count - 1; i >= 0; --i, ++bit) {
				if ((value >> i & 1) != 0) {
					data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
				}
			}
		}

		void align() {
			bit = (bit + 7) & ~7;
		}
	}

	/**
	 * java -cp target/classes unnamed.stub.GameServerStandIn [port [user [password]]]: port 43594,
	 * user "player", password "secret" by default; -Dauthenticator=123456 also asks for that code.
	 * Writes its public key to client.properties in the working directory (other entries kept).
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 43594;
		String user = args.length > 1 ? args[1] : "player";
		String password = args.length > 2 ? args[2] : "secret";
		int code = Integer.parseInt(System.getProperty("authenticator", "-1"));
		GameServerStandIn standIn = new GameServerStandIn(port, user, password, code, System.getProperty("keySeed", "game stand-in"));
		File file = new File("client.properties");
		Properties properties = new Properties();
		if (file.isFile()) {
			try (FileInputStream fin = new FileInputStream(file)) {
				properties.load(fin);
			}
		}
		properties.setProperty("rsaModulus", standIn.modulus.toString(16));
		properties.setProperty("rsaExponent", standIn.publicExponent.toString(16));
		try (FileOutputStream fout = new FileOutputStream(file)) {
			properties.store(fout, "launch values; rsaModulus and rsaExponent written by the game stand-in");
		}
		System.out.println("game stand-in: listening on 127.0.0.1:" + standIn.port() + ", user '" + user + "', password '" + password + "'; RSA key written to " + file.getAbsolutePath());
		standIn.start();
		try {
			Thread.currentThread().join();
		} catch (InterruptedException e) {
			standIn.close();
		}
	}
}
