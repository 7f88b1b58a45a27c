package unnamed;

/**
 * TODO world
 */
public class Bucket {
}
