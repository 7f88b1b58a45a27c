package unnamed;

import java.io.IOException;
import java.math.BigInteger;

/**
 * The login exchange with the game server (game state 20; the reconnect after a lost connection, 40,
 * and a world hop, 45, run the same steps), and the way back to the login screen when the connection
 * is lost or the player logs out. Its step is client.stateCounter and its cycle count
 * client.stateTimer, which StaticMapIcon.setGameState zeroes on entering 20, 40 and 45.
 * The tree records no layout for the exchange; this is the plainest form (the game-server stand-in
 * speaks the same): the client sends the login type byte (16 login, 18 reconnect) and the RSA block
 * (Buffer.rsaEncrypt: a 2-byte length and the number) of byte 1, the four ISAAC seeds, the
 * authenticator code (QueuedSoundEffect.enteredCode, -1 for none) and the password, then the username
 * under XTEA keyed by the seeds (Buffer.encryptXtea; a 2-byte length, whole 8-byte blocks); the
 * server answers one code byte, 2 for success followed by the local player's index (2 bytes), the
 * first map's length (2 bytes) and the first map: the player list as PlayerSyncManager.initLocalPlayer
 * reads it, then the map as RandomSeeder.startSession reads it. Any other code is a failure
 * (ClientUtils.handleInterfaceAction shows it). Then the packets flow with their opcodes under ISAAC:
 * the client's under the seeds, the server's under each seed + 50.
 */
final class LoginExchange {

	/** The login types of the first byte: a new login, and a reconnect after a lost connection. */
	static final int NEW_LOGIN = 16;
	static final int RECONNECT = 18;

	/** Cycles (50 a second) a login may take before it counts as no response. */
	static final int TIMEOUT_CYCLES = 1500;

	/** Makes the ISAAC seeds' SecureRandom in the background; created at the first login. */
	static RandomSeeder seeder;

	/** The connect request (MapLocation.sharedCache), and the connection while logging in. */
	static AsyncRequest connectRequest;
	static AbstractConnection socket;
	static int[] seeds;
	static int firstMapLength;

	private LoginExchange() {
	}

	/**
	 * Hands the launch values to the fields the login reads: the host (LayerIds.lastServerName) and
	 * the game port as the world's ports (WallDecoration.primaryPort, TextLayoutUtil.secondaryPort,
	 * ClientCache.currentPort, as QueuedSoundEffect.applyLoginSettings writes them for a chosen world).
	 */
	static void applyLaunchValues(java.util.Properties values) {
		LayerIds.lastServerName = values.getProperty("host", "127.0.0.1").trim();
		int port = Integer.parseInt(values.getProperty("gamePort", "43594").trim());
		WallDecoration.primaryPort = port * 1649849295;
		TextLayoutUtil.secondaryPort = port * -1119977653;
		ClientCache.currentPort = -193710643 * WallDecoration.primaryPort;
	}

	/** The RSA key of the login block: launch values rsaModulus and rsaExponent (hex), else ClientUtils'. */
	static BigInteger rsa(String name, BigInteger fallback) {
		String value = client.launchValues.getProperty(name);
		return value == null || value.trim().isEmpty() ? fallback : new BigInteger(value.trim(), 16);
	}

	/** One cycle of the login (game states 20, 40 and 45). */
	static void cycle() {
		try {
			if (++client.stateTimer > TIMEOUT_CYCLES) {
				fail(-1);
			} else {
				step();
			}
		} catch (IOException e) {
			client.logger.info("login: {}", e.toString());
			fail(-3);
		}
	}

	private static void step() throws IOException {
		if (client.stateCounter == 0) {
			if (seeder == null) {
				seeder = new RandomSeeder();
			}
			String host = LayerIds.lastServerName != null ? LayerIds.lastServerName : "127.0.0.1";
			connectRequest = MapLocation.sharedCache.connectSocket(host, ClientCache.currentPort * 890523883);
			client.stateCounter = 1;
		}
		if (client.stateCounter == 1) {
			if (connectRequest.refCount == 0) {
				return;
			}
			if (connectRequest.refCount != 1 || !(connectRequest.payload instanceof java.net.Socket)) {
				// Refused: once more on the world's other port, if it has one, else a failure.
				int other = TextLayoutUtil.secondaryPort * 1395954275;
				if (other != ClientCache.currentPort * 890523883 && client.stateTimer < TIMEOUT_CYCLES / 2) {
					ClientCache.currentPort = other * (1649849295 * -193710643);
					client.stateCounter = 0;
					return;
				}
				throw new IOException("cannot connect to the game server");
			}
			socket = AbstractConnection.openSocket((java.net.Socket) connectRequest.payload, 40000, 5000);
			connectRequest = null;
			client.stateCounter = 2;
		}
		if (client.stateCounter == 2) {
			if (!seeder.isDone()) {
				return;
			}
			java.security.SecureRandom random = RandomSeeder.getRandom(seeder);
			seeds = new int[] {random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt()};
			Buffer block = new Buffer(500);
			Buffer.writeByteChecked(block, 1, 0);
			for (int seed : seeds) {
				block.writeIntBe(seed, 0);
			}
			int code = QueuedSoundEffect.enteredCode * -361821643;
			block.writeIntBe(code == 0 ? -1 : code, 0);
			QueuedSoundEffect.enteredCode = 0;
			block.writeStringNul(FilterTables.password);
			block.rsaEncrypt(rsa("rsaExponent", ClientUtils.rsaExponent), rsa("rsaModulus", ClientUtils.rsaModulus), 0);
			// The name (up to 320 characters, more than the RSA block holds) follows under XTEA.
			Buffer name = new Buffer(FilterTables.username.length() + 9);
			name.writeStringNul(FilterTables.username);
			int nameLength = (name.position * -288102741 + 7) / 8 * 8;
			name.encryptXtea(seeds, 0, nameLength);
			Buffer login = new Buffer(600 + nameLength);
			Buffer.writeByteChecked(login, client.gameState * -883551797 == 40 ? RECONNECT : NEW_LOGIN, 0);
			login.writeBytes(block.data, 0, block.position * -288102741, -560315007);
			login.writeShortBeChecked(nameLength, (byte) 0);
			login.writeBytes(name.data, 0, nameLength, -560315007);
			socket.writeFrame(login.data, 0, login.position * -288102741, (byte) 0);
			client.stateCounter = 3;
		}
		if (client.stateCounter == 3) {
			if (socket.available((byte) 0) < 1) {
				return;
			}
			int code = socket.readOne((byte) 0);
			if (code != 2) {
				fail(code);
				return;
			}
			if (client.rememberUsername) {
				// Remember username is checked: the accepted name is kept in the preferences.
				ChatLine.renderer.setRememberedName(FilterTables.username, 0);
			}
			client.stateCounter = 4;
		}
		BitPacketBuffer in = client.packetWriter.pool;
		if (client.stateCounter == 4) {
			if (socket.available((byte) 0) < 4) {
				return;
			}
			readFully(in, 4);
			client.localPlayerIndex = in.readUnsignedShort(0) * -1343652553;
			firstMapLength = in.readUnsignedShort(0);
			client.stateCounter = 5;
		}
		if (socket.available((byte) 0) < firstMapLength) {
			return;
		}
		readFully(in, firstMapLength);
		enterWorld(in);
	}

	/** Reads length bytes from the login connection into the buffer, which is left at its start. */
	private static void readFully(BitPacketBuffer in, int length) throws IOException {
		for (int done = 0; done < length;) {
			done += socket.read(in.data, done, length - done, 0);
		}
		in.position = 0;
	}

	/**
	 * The login is accepted: the connection becomes the game connection (client.packetWriter) with
	 * its ISAAC ciphers, the session starts, and the first map and player list are read into the
	 * top-level world view (created here at the first login), which goes on to the map load (25).
	 */
	private static void enterWorld(BitPacketBuffer in) {
		int[] incoming = new int[4];
		for (int i = 0; i < 4; ++i) {
			incoming[i] = seeds[i] + 50;
		}
		client.packetWriter.clearQueue();
		client.packetWriter.cipher = new IsaacRandom(seeds.clone());
		in.setCipher(new IsaacRandom(incoming), 0);
		client.packetWriter.setSocket(socket);
		socket = null;
		client.activeSession = Session.current;
		client.retryAttempted = false;
		if (client.worldViews.getTopLevel(0) == null) {
			WorldListIcon.createScene(client.worldViews, 104, 104, 4);
		}
		Sorter.activeBuffer = client.worldViews.getTopLevel(0);
		if (client.regionLoader == null) {
			client.regionLoader = new MapData();
		}
		client.playerSync.initLocalPlayer(in, (byte) 0);
		// The camera and the edge placement of the player update follow the local player (client.focusIndex).
		client.focusIndex = client.localPlayerIndex * 609536135 * -441226959;
		// The actor record that the logout reset clears (EntityNameComparator.resetClientState): the local player's.
		client.pendingBuffer = client.playerSync.players[client.localPlayerIndex * 609536135];
		RandomSeeder.startSession(Sorter.activeBuffer, in, 0, 0);
		in.position = 0;
	}

	/**
	 * A failed login: the connection is closed; in 20 the code is shown on the login screen
	 * (ClientUtils.handleInterfaceAction), a failed reconnect or hop (40, 45) logs out first.
	 */
	static void fail(int code) {
		closeLoginSocket();
		if (client.gameState * -883551797 != 20) {
			logout();
		}
		ClientUtils.handleInterfaceAction(code, (byte) 2);
	}

	private static void closeLoginSocket() {
		if (socket != null) {
			socket.close(0);
			socket = null;
		}
		if (connectRequest != null && connectRequest.payload instanceof java.net.Socket) {
			try {
				((java.net.Socket) connectRequest.payload).close();
			} catch (IOException ignored) {
			}
		}
		connectRequest = null;
	}

	/**
	 * In the logged-in state: whether the game connection is still there. A connection the server
	 * closed shows as an IOException once what it sent has been read (StreamBuffer.availableBytes).
	 */
	static boolean connected() {
		AbstractConnection connection = client.packetWriter.getSocket(1710684033);
		try {
			if (connection != null) {
				connection.available((byte) 0);
				return true;
			}
		} catch (IOException e) {
			client.logger.info("game connection lost: {}", e.toString());
			client.packetWriter.closeSocket(571563593);
		}
		return false;
	}

	/**
	 * Logs out to the login screen: closes the game connection, resets the session as
	 * MapElementEvent.resetToLoginScreen does (ProgramNoteSet.resetCache, ClientResetter.resetClient),
	 * without rebuilding the stores that reset goes on to, then clears the world and its caches
	 * (MapElementEvent.clearCaches), which ends in game state 10.
	 */
	static void logout() {
		closeLoginSocket();
		client.packetWriter.closeSocket(571563593);
		client.packetWriter.clearQueue();
		client.packetWriter.cipher = null;
		client.mapLoadPending = client.mapLoading = false;
		client.mapLoader = null;
		MessageType2.transport = null;
		ProgramNoteSet.resetCache(-2138440420);
		// The reset empties the friends lists, which are made on first use.
		ServerPackets.friendSystem();
		ClientResetter.resetClient(1528519331);
		MapElementEvent.clearCaches((short) 0);
		// That reset empties client.fontsBySpec (CacheCleaner.clearAll): the title fonts again.
		client.loadTitleData();
		Sorter.activeBuffer = null;
	}
}
