package unnamed;

/**
 * The region X of the map loaded last (read loadedRegionX * -2036945797); its Y partner is
 * Language.instanceCount. A map load whose region equals both is skipped unless forced.
 */
public class AbstractIndex {

	static int loadedRegionX;
}
