package unnamed;

/**
 * Login screen setting: whether the world picked in the world list is a beta world.
 */
public class LoginSettings {
	static boolean betaSelected = false;
}
