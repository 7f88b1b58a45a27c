package unnamed;

/**
 * TODO ui skeleton.
 */
public class TextureCache {
}
