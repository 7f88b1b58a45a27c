package unnamed;

/**
 * Who a model is drawn for, which picks how its faces are sorted and drawn (Drawable.renderType);
 * player models are PLAYER.
 */
public enum ModelOwner {
	PLAYER,
	TYPE_A,
	TYPE_B,
	TYPE_D,
	TYPE_E;
}
