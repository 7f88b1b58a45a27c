package unnamed;

/**
 * Leaves the free camera: the key that ClanMemberRankUpdate.updateCameraFrame checks in free-move mode
 * returns the camera to following its target (mode 0).
 */
public class Hint {
	static void reset(int guard) {
		EntityOpTable.setDisplayVersion(0, guard);
	}
}
