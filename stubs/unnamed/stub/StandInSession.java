/*
 * Stand-in for the game server's side of one logged-in connection. This is the minimal form the
 * packets helper needs to build StandInWorld against; the login helper's StandInSession (the
 * login exchange, ISAAC, the client packets read by MessageType) replaces it.
 */
package unnamed.stub;

/** One logged-in connection of the game-server stand-in. */
public class StandInSession {

	/** The local player's index and tile (plane, world x, y), and the first map's base tile. */
	public int playerIndex;
	public int plane;
	public int x;
	public int y;
	public int baseX;
	public int baseY;

	/** Writes the opcode through the outgoing ISAAC cipher, a two-byte length and the payload. */
	public void send(int serverPacketId, byte[] payload) {
		throw new UnsupportedOperationException("the login helper's session sends");
	}
}
