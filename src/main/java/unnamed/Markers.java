package unnamed;

/**
 * The marker previewing the facing direction of the hovered face menu option (menu type 60),
 * drawn under the local player like CharClass.pendingTarget. Null while no marker model is
 * loaded.
 */
public class Markers {

	static Drawable hoverMarker;
}
