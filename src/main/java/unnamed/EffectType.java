package unnamed;

/**
 * Which part of a frame's scene effects is applied (Effects.applyEffect): the ground pass, the
 * ground-item pass and the overlay drawn after the scene.
 */
public enum EffectType {
	GROUND,
	ITEMS,
	OVERLAY;
}
