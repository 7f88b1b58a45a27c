/*
 * Stand-in for the game server's side of one logged-in connection. This is the minimal form the
 * packets helper needs to build StandInWorld against; the login helper's StandInSession (the
 * login exchange, ISAAC, the client packets read by MessageType) replaces it.
 */
package unnamed.stub;

/** One logged-in connection of the game-server stand-in. */
public class StandInSession {

	/** Writes the opcode through the outgoing ISAAC cipher, a two-byte length and the payload. */
	public void send(int serverPacketId, byte[] payload) {
		throw new UnsupportedOperationException("the login helper's session sends");
	}
}
