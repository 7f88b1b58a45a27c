package unnamed;

/**
 * The pass in which actors are added to the scene before it is drawn: the base pass, then the
 * top and side passes.
 */
public final class LayerType {

	static final LayerType BASE = new LayerType(0);
	static final LayerType TOP = new LayerType(1);
	static final LayerType SIDE = new LayerType(2);

	final int id;

	LayerType(int id) {
		this.id = id;
	}
}
