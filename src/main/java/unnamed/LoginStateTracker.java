package unnamed;

/**
 * The login progress's record of the game state it was last reset for: StaticMapIcon.setGameState
 * sets it on entering states 20, 40, 45 and 50, together with client.stateTimer and stateCounter.
 */
public class LoginStateTracker {

	/** The game state of the last reset, or -1 before the first. */
	int state = -1;

	/** Records the game state the login progress is reset for. The guard is the caller's. */
	void setState(int state, byte guard) {
		this.state = state;
	}
}
