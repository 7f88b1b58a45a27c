package unnamed;

/**
 * Empties the definition caches, and the caches of the models and sprites loaded for them, on
 * reset, so that definitions are decoded again from the archives (which may have changed) when next
 * asked for.
 */
public final class CacheCleaner {

	private CacheCleaner() {
	}

	/** Clears every definition cache that the classes keep as a static cache. */
	static void clearAll(int guard) {
		WindowHandler.clearCache();
		ErrorWrapper.cache.clear();
		client.fontsBySpec.clear();
		ModelCache.resetCacheGroups(guard);
		HslColor.clearCache();
		OverlayDefinition.cache.clear();
		NpcDefinition.definitionCache.clear();
		NpcDefinition.modelCache.clear();
		SerialFieldString.flushCache((byte) 0);
		SequenceDefinition.clearCaches();
		SpotAnimationDefinition.cache.clear();
		KitDefinition.modelCache.clear();
		PlayerAppearance.modelCache.clear();
		InputModifiers.initOpcodes((byte) 0);
		Definition.definitions.clear();
		WorldEntityDefinition.defCache.clear();
		WorldEntityDefinition.modelCache.clear();
		ClientScript.definitionCache.clear();
		MapElementDef.cache.clear();
		ParamDefinition.clearCache();
		StructDefinition.cache.clear();
		ConfigDefinition.cache.clear();
		PlayerVariableDefinition.cache.clear();
		ClientVariableDefinition.cache.clear();
		DbRowDefinition.cache.clear();
		DbTableDefinition.cache.clear();
	}
}
