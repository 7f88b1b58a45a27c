package unnamed;

/**
 * TODO world
 */
public class PlaneTile {
}
