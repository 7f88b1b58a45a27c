package unnamed;

/**
 * The arrow sprite drawn on the minimap edge towards an off-map hint target.
 */
public class MapArrow {

	static Sprite sprite;
}
