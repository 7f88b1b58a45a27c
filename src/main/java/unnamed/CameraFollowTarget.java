package unnamed;

/**
 * What the camera can follow (ClanMemberRankUpdate.updateCameraFrame): a player, an NPC or a world
 * entity, each giving its position.
 */
public interface CameraFollowTarget {
	int getX(int guard);

	int getY(int guard);

	int getPlane(byte guard);
}
