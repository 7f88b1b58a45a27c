package unnamed;

/**
 * X of the scene origin that the debug lines and the box tests subtract from world positions.
 * Encoded: read as offsetX * -1786436121, written as value * 1758338519.
 */
public class OffsetX {
	static int offsetX;
}
