package unnamed;

/**
 * Holds the name list that GameSettings.applyPreferredMode asks (active): the friend and ignore
 * lists of the session (InterfaceHandler.defaultFont), looked up when asked so that it always
 * answers for the current lists.
 */
public final class ModeRegistry {

	static final ModeRegistry active = new ModeRegistry();

	/** Whether the name is on the session's list (FriendSystem.contains). */
	boolean contains(NameBuffer name, int guard) {
		return InterfaceHandler.defaultFont.contains(name, guard);
	}
}
