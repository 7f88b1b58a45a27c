package unnamed;

/**
 * Looks up the ambient-sound level of a world entity from its config id (the WorldEntityDefinition definition
 * loaded by id).
 */
public class NodeFactory {
	static int getAmbientIdOf(int configId, byte guard) {
		return WorldEntityDefinition.getAmbientIdOf(WorldEntityDefinition.load(configId), guard);
	}
}
