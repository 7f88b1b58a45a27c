package unnamed;

/**
 * A text element of a JSON-defined message: its text, its x and y alignment (0 left/top,
 * 1 centre, 2 right/bottom; stored as hashB * -816791949 and hashA * -1105198861), its font
 * (stateIndex, stored * 735712689) and its "placement" values.
 */
public class TextItem {
	final JsonMessage owner;

	String label;

	int hashB;

	int hashA;

	int stateIndex;

	float[] vertexColors;

	TextItem(JsonMessage owner) {
		this.owner = owner;
	}
}
