package unnamed;

/**
 * TODO world
 */
public class IdCheck {
}
