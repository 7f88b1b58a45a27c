package unnamed;

/**
 * TODO world
 */
public class ClientContext {
}
