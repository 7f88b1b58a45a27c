package unnamed;

/**
 * The marker of the facing direction the local player last chose (from the compass or the face
 * menu option): drawn under the player, turned to that direction, while client.targetActive
 * counts down. Null while no marker model is loaded.
 */
public class CharClass {

	static Drawable pendingTarget;
}
