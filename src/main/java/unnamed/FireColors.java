package unnamed;

/**
 * A title-screen resource: its per-tile flags feed the title screen's fire effect.
 */
public class FireColors {

	int[][] tileFlags;
}
