package unnamed;

/**
 * Callbacks over a message buffer's lifecycle, plus static helpers on entity state and pooled
 * buffers.
 */
public interface PacketHandler {

	void onMessageReceived(final Buffer buffer);

	/**
	 * Updates a specific state's listener.
	 *
	 * @param playerState0 the state to be updated.
	 * @param listener0    the new listener.
	 */
	public static void setListener(final EntityState playerState0, final Actor listener0) {
		if(playerState0 == null) {
			playerState0.markDirty();
		}
		// Replaces any pending listener; the previous one is not kept.
		playerState0.pending = listener0;
	}

	public static int getIntField(final PooledBuffer pooledPacketBuffer0) {
		if(pooledPacketBuffer0 == null) {
			return pooledPacketBuffer0.getStamp();
		}
		return -705521478 * pooledPacketBuffer0.stamp;
	}

	void onMessageSent(final Buffer buffer);

	void onMessageFailed(final Buffer buffer);

	void onMessageClosed(final Buffer buffer, final byte error0);

	void onMessageReset(final Buffer buffer);
}
