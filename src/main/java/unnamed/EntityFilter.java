package unnamed;

/**
 * Holds the test that decides whether an NPC gets right-click menu rows at all
 * (ActionUtil.sendActionMessage).
 */
public class EntityFilter {

	/**
	 * An NPC gets menu rows unless it is hidden (ActorBase.isRenderable). The flag is the caller's
	 * and changes nothing here.
	 */
	static boolean accepts(NpcActor npc, boolean flag) {
		return npc.isRenderable(0);
	}

	EntityFilter() {
		throw new Error();
	}
}
