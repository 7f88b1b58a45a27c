package unnamed;

/**
 * A wall (boundary loc) in the scene graph: its tag (the packed loc key) and the one or two
 * renderables drawn for it, the orientation bits of each, its height and flags (shape in the low
 * five bits, rotation in bits 6-7). The tag is encoded: read as tag * 7604966832301726969L.
 * Also spelled Boundary.
 */
public class ObjectInfo {

	long tag;
	ScriptRunner renderable;
	ScriptRunner secondaryRenderable;
	int orientation;
	int secondaryOrientation;
	int height;
	int flags;

	/** Id of the loc, from its tag. */
	int getId() {
		return RenderHelper.extractHash(this.tag * 7604966832301726969L);
	}
}
