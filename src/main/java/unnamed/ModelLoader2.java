package unnamed;

/**
 * A spot-animation (graphics) definition, config group 13: the sequence it plays (sequenceId).
 * SpawnManager.loadDefinition loads and caches them; buildModel makes the model for one frame.
 * Also holds two statics of the title screen and the menu: the title button sprite and
 * addMenuEntry.
 */
public class ModelLoader2 extends CacheUtil3 {
	static final int OPCODE_PARAMS = 249;

	static Cache cache = new Cache(64);
	static PixelSprite cachedState;

	/** Written id * -1972768605. */
	int id;
	/** The sequence played; read sequenceId * -64478907, -1 for none. */
	int sequenceId = 422229619;

	ModelLoader2() {
	}

	/**
	 * Reads opcodes until 0. No opcode of this definition is known from its callers, so decoding
	 * stops at the first one.
	 */
	void decode(Buffer buffer, byte guard) {
		Buffer.readOpcode(buffer, 1458974663);
	}

	/**
	 * The model of the definition at one frame of its sequence. The definition decodes no model
	 * id, so there is none.
	 */
	static Drawable buildModel(ModelLoader2 definition, int frame, int guard) {
		return null;
	}

	/**
	 * The model built last for this definition; none, since no model id is decoded.
	 */
	Drawable getCachedModel(int guard) {
		return null;
	}

	/**
	 * The area-sound volume of the current settings.
	 */
	static int getAmbientVolume(int guard) {
		return ChatLine.renderer.getAreaVolume(guard);
	}

	/**
	 * Adds a menu entry (option, target, opcode, identifier and three arguments) and returns its
	 * index, or -1 when it was not added.
	 */
	static int addMenuEntry(String option, String target, int opcode, int identifier, int arg0, int arg1, int arg2, byte guard) {
		return FormattedException.submitRequest(option, target, opcode, identifier, arg0, arg1, arg2, false, -1, -1151427448);
	}
}
