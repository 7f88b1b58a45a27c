package unnamed;

/**
 * The hint-arrow sprites: [0] the arrow drawn over a hinted actor or tile, [1] the one drawn above
 * an overhead label. cache is another sprite set, dropped with the shared sprites on logout.
 */
public class Layer {
	static Sprite[] sprites;
	static Sprite[] cache;
}
