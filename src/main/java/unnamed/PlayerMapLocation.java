package unnamed;

/**
 * The local player's position as a world map location (script op 6600 shows the map there):
 * BoneTree.buildLocation, under the name the world map ops call it by.
 */
public class PlayerMapLocation {

	static PlaneTile buildLocation(int check) {
		return BoneTree.buildLocation(check);
	}
}
