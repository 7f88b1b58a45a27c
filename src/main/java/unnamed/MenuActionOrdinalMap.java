package unnamed;

/**
 * Holds a single static accessor that reads the active flag directly from a player state.
 */
class MenuActionOrdinalMap {
	/**
	 * Returns whether the given player state is active.
	 */
	public static boolean isActive(PlayerState playerState) {
		// Throws NullPointerException when playerState is null; no null check is made.
		return playerState.ready;
	}
}
