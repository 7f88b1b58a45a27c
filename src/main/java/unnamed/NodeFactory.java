package unnamed;

/**
 * Looks up the ambient-sound level of a world entity from its config id (the Entity2 definition
 * loaded by id).
 */
public class NodeFactory {
	static int getAmbientIdOf(int configId, byte guard) {
		return Entity2.getAmbientIdOf(Entity2.load(configId), guard);
	}
}
