package unnamed;

/**
 * TODO world
 */
public class Clock {
}
