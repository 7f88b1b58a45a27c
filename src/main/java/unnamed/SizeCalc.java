package unnamed;

/**
 * TODO world
 */
public class SizeCalc {
}
