package unnamed;

/**
 * The camera projection used to sort scene entries: a world point to (screen x, screen y, depth).
 */
public interface SceneProjection {
	float[] project(int x, int y, int z);
}
