/*
 * Stand-in for the game server's side of one logged-in connection, which can't be had here: server
 * packets go out with their opcode under the outgoing ISAAC cipher, a two-byte length and the
 * payload; the client's packets are read by the client's own MessageType table (id and payload
 * size), printed, and handed to the stand-in's world (StandInWorld) on one thread, which also runs
 * the world's tick every 600 ms.
 */
package unnamed.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.IsaacRandom;
import unnamed.MessageType;

/** One logged-in connection of the game-server stand-in, and the player it logged in. */
public class StandInSession {

	/** The client packets' payload sizes by id (-1 a size byte, -2 a two-byte size) and names. */
	static final int[] SIZES = new int[256];
	static final String[] NAMES = new String[256];

	static {
		java.util.Arrays.fill(SIZES, Integer.MIN_VALUE);
		try {
			Field idField = MessageType.class.getDeclaredField("id");
			Field sizeField = MessageType.class.getDeclaredField("sizeLimit");
			idField.setAccessible(true);
			sizeField.setAccessible(true);
			for (Field f : MessageType.class.getDeclaredFields()) {
				if (f.getType() != MessageType.class || !Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				MessageType type = (MessageType) f.get(null);
				// Stored encoded (MessageType's constructor): read with the client's own constants.
				int id = idField.getInt(type) * -892165111;
				SIZES[id] = sizeField.getInt(type) * 1467438961;
				String name = f.getName();
				if (!name.startsWith("TYPE_") && !name.equals("DEFAULT_TYPE")) {
					NAMES[id] = NAMES[id] == null ? name : NAMES[id] + "/" + name;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("the client's MessageType table", e);
		}
	}

	public final String username;
	/** The local player's index and tile (plane, world x, y), and the first map's base tile. */
	public final int playerIndex;
	public final int plane;
	public final int x;
	public final int y;
	public final int baseX;
	public final int baseY;

	private final Socket socket;
	private final DataInputStream in;
	private final OutputStream out;
	private final IsaacRandom inCipher;
	private final IsaacRandom outCipher;
	private final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
	private volatile boolean open = true;

	StandInSession(Socket socket, DataInputStream in, String username, int[] seeds, int playerIndex, int plane, int x, int y, int baseX, int baseY) throws IOException {
		this.socket = socket;
		this.in = in;
		this.out = socket.getOutputStream();
		this.username = username;
		this.playerIndex = playerIndex;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.baseX = baseX;
		this.baseY = baseY;
		int[] outgoing = new int[4];
		for (int i = 0; i < 4; ++i) {
			outgoing[i] = seeds[i] + 50;
		}
		this.inCipher = new IsaacRandom(seeds.clone());
		this.outCipher = new IsaacRandom(outgoing);
	}

	/** Writes the opcode through the outgoing ISAAC cipher, a two-byte length and the payload. */
	public synchronized void send(int serverPacketId, byte[] payload) {
		byte[] frame = new byte[3 + payload.length];
		frame[0] = (byte) (serverPacketId + outCipher.takeResultChecked(0));
		frame[1] = (byte) (payload.length >> 8);
		frame[2] = (byte) payload.length;
		System.arraycopy(payload, 0, frame, 3, payload.length);
		try {
			out.write(frame);
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	/** Whether the connection is still open. */
	public boolean isOpen() {
		return open;
	}

	/** Closes the connection; the session loop ends. */
	public void close() {
		open = false;
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * The session: a reader thread takes the client's packets; this thread hands them to the world
	 * in order and runs its tick every 600 ms, until the connection closes.
	 */
	void run() {
		Thread reader = new Thread(this::readPackets, "stand-in reader " + username);
		reader.setDaemon(true);
		reader.start();
		StandInWorld.afterLogin(this);
		long nextTick = System.currentTimeMillis() + 600;
		try {
			while (open) {
				Object[] packet = received.poll(Math.max(1, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
				if (packet != null) {
					StandInWorld.onClientPacket(this, (Integer) packet[0], (byte[]) packet[1]);
				}
				if (System.currentTimeMillis() >= nextTick && open) {
					nextTick += 600;
					StandInWorld.tick(this);
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		close();
		System.out.println("game stand-in: " + username + " disconnected");
	}

	private void readPackets() {
		try {
			while (open) {
				int id = (in.readUnsignedByte() - inCipher.takeResultChecked(0)) & 0xff;
				int size = SIZES[id];
				if (size == Integer.MIN_VALUE) {
					System.out.println("game stand-in: unknown client packet " + id + ", closing");
					break;
				}
				if (size == -1) {
					size = in.readUnsignedByte();
				} else if (size == -2) {
					size = in.readUnsignedShort();
				}
				byte[] payload = new byte[size];
				in.readFully(payload);
				System.out.println("game stand-in: client packet " + (NAMES[id] != null ? NAMES[id] : "TYPE_" + id) + " (" + id + ") size " + size);
				received.add(new Object[] {id, payload});
			}
		} catch (IOException e) {
			// The client closed the connection.
		}
		open = false;
	}
}
