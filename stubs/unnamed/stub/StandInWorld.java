/*
 * Stand-in for the game server's world, which can't be had here: a small world (the local player,
 * one other player, one NPC, a zone update of each kind, the friends, ignore, friends chat and
 * clan lists) sent to the client through the server packet table (unnamed.ServerPackets), in the
 * layouts the client's own readers read. It prints what it sends.
 */
package unnamed.stub;

/**
 * The stand-in's world: what it sends after login and every tick, and where each client packet
 * goes (the feature handlers, in order).
 */
public final class StandInWorld {

	private StandInWorld() {
	}

	/** Sends the world once after the login response. */
	public static void afterLogin(StandInSession s) {
	}

	/** Every 600 ms: the player and NPC updates of the tick. */
	public static void tick(StandInSession s) {
	}

	/** Hands a client packet to the feature handlers in order; the first that handles it wins. */
	public static void onClientPacket(StandInSession s, int clientPacketId, byte[] payload) {
	}
}
