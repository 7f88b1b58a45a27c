package unnamed;

/**
 * Prepares the frame-sound queue before an actor's sequences are stepped.
 */
public class NpcMovement {

	/**
	 * Sets where the sounds of the actor's next step are heard from (FrameSounds.prepare): its
	 * fine position in view, and whether it is the local player.
	 */
	static void blendColorFromNpc(FrameSounds sounds, WorldViewImpl view, int x, int y, boolean local, int guard) {
		sounds.prepare(view, x, y, local);
	}
}
