package unnamed;

/**
 * TODO world
 */
public class Projectile {
}
