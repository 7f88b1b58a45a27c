package unnamed;

/**
 * A spot-animation (graphics) definition, config group 13: the sequence it plays (sequenceId).
 * SampleLoadRequest.loadDefinition loads and caches them; buildModel makes the model for one frame.
 * Also holds two statics of the title screen and the menu: the title button sprite and
 * addMenuEntry.
 */
public class SpotAnimationDefinition extends DualNode {
	static final int OPCODE_PARAMS = 249;

	static Cache cache = new Cache(64);
	static PixelSprite cachedState;

	/** Written id * -1972768605. */
	int id;
	/** The sequence played; read sequenceId * -64478907, -1 for none. */
	int sequenceId = 422229619;

	SpotAnimationDefinition() {
	}

	/** The model id, -1 for none. */
	int modelId = -1;
	/** The model built from it, once loaded. */
	Drawable model;

	/**
	 * Reads opcodes until 0. The tree records none; plainest: 1 the model id, 2 the sequence id
	 * (2 bytes each), 249 the params; decoding stops at any other opcode.
	 */
	void decode(Buffer buffer, byte guard) {
		for (;;) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode == 1) {
				this.modelId = buffer.readUnsigned(431102802);
			} else if (opcode == 2) {
				this.sequenceId = buffer.readUnsigned(431102802) * -422229619;
			} else if (opcode == OPCODE_PARAMS) {
				ParamUtil.decodeParams(buffer, null);
			} else {
				return;
			}
		}
	}

	/**
	 * The model of the definition at one frame of its sequence (as NpcDefinition.getModel applies
	 * one, into the spot animations' copy, so the model stays as loaded); the plain copy without a
	 * sequence or frame; null while it is not loaded.
	 */
	static Drawable buildModel(SpotAnimationDefinition definition, int frame, int guard) {
		Drawable model = definition.getCachedModel(guard);
		if (model == null) {
			return null;
		}

		int sequenceId = definition.sequenceId * -64478907;
		return sequenceId == -1 || frame == -1 ? model.copyForSpot(true) : SequenceDefinition.drawFrame(ScriptRunner.loadSequence(sequenceId, -68207368), model, frame);
	}

	/** The definition's model, built once its file is loaded; null before, or without a model. */
	Drawable getCachedModel(int guard) {
		if (this.model == null && this.modelId != -1) {
			UnlitModel data = UnlitModel.load(NpcDefinition.modelLoader, this.modelId, 0);
			if (data != null) {
				this.model = data.toDrawable(64, 768, -50, -10, -50);
			}
		}
		return this.model;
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
	static int addMenuEntry(String option, String target, int opcode, int identifier, int param0, int param1, int itemId, byte guard) {
		return FormattedException.submitRequest(option, target, opcode, identifier, param0, param1, itemId, false, -1, -1151427448);
	}
}
