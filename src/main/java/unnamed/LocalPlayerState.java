package unnamed;

/**
 * The local player's name, cleaned for comparisons, as the last appearance block gave it.
 */
public class LocalPlayerState {

	static String name;
}
