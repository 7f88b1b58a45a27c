package unnamed;

/**
 * Holds the list of player positions that the world map shows: when set, PlayerActor refills it
 * with every player's world tile.
 */
public class RegistryHolder {

	static ScriptRegistry playerMarkers;
}
