package unnamed;

/**
 * The object that owns the scene records RegionDecoder, SceneEntry and SpriteObject: each keeps
 * a reference to it (its host) from construction; no member of it is used.
 */
public class SceneHost {
}
