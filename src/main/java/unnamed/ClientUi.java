package unnamed;

/**
 * TODO world
 */
public class ClientUi {
}
