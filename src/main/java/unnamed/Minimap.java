package unnamed;

/**
 * The minimap's state: the fine Y of the point the camera and map centre on (its X partner is
 * ClientScript.focusX), and the sprite the minimap of the current scene is drawn into.
 */
public class Minimap {

	static int focusY;
	static Sprite hitsplatDefinitions;
}
