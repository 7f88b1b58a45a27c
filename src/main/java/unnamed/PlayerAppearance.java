package unnamed;

/**
 * A player's appearance, as the last appearance block gave it: the item or kit in each of the
 * twelve equipment slots (and the secondary set), per-slot item overrides, the five body colours,
 * gender and pronoun, and the NPC the player is transformed into (-1 for none). The static
 * helpers interpolate between samples for the terrain noise.
 */
public class PlayerAppearance implements net.runelite.api.PlayerComposition {

	/**
	 * For each of the five recolourable body parts, the colours a player may pick. The tree records
	 * no tables: the plainest, one colour a part (colour 0), so a body keeps its model's colours.
	 */
	static short[][] colorPalettes = new short[5][1];

	/**
	 * The primary and secondary sound outputs (as ChannelProvider names its two AudioMixers) and a
	 * state that the client reset (TokenKind.reset) closes, restarts and sets to 0. Written from
	 * that caller; GraphicsState.open creates the outputs and hands them on.
	 */
	static AudioMixer primary;
	static AudioMixer secondary;
	static int state;

	int[] equipment;
	int[] secondaryEquipment;
	ItemDefinition[] overrides;
	boolean female;
	int[] colors;
	int gender;
	int pronoun;
	int transformId = -1;

	/**
	 * Stores a new appearance: the equipment sets, overrides and colours, and the gender and
	 * pronoun that the header and trailer bytes of the block carry.
	 */
	static void update(PlayerAppearance ui, int[] secondaryEquipment, int[] equipment, ItemDefinition[] overrides, boolean female, int[] colors, byte header, int transformId, byte trailer, int guard) {
		ui.secondaryEquipment = secondaryEquipment;
		ui.equipment = equipment;
		ui.overrides = overrides;
		ui.female = female;
		ui.colors = colors;
		ui.gender = header * -1990323631;
		ui.pronoun = trailer * -44456311;
		ui.transformId = transformId;
	}

	/**
	 * Sets the NPC the player is transformed into (-1 for none), the one plain int that the static
	 * update stores. Written from its one caller, TypeEightNode.getModelAt.
	 */
	void update(int transformId) {
		this.transformId = transformId;
	}

	/**
	 * Base models of player appearances, keyed by hash (see appearanceHash), before animation.
	 */
	static Cache modelCache = new Cache(260);

	/**
	 * A key for the appearance: the equipment, the body colours, the gender flag and the
	 * transform, so that two players dressed alike share one cached base model.
	 */
	static long appearanceHash(PlayerAppearance ui) {
		long hash = ui.transformId;
		if (ui.equipment != null) {
			for (int i = 0; i < ui.equipment.length; ++i) {
				hash = hash * 31L + ui.equipment[i];
			}
		}

		if (ui.colors != null) {
			for (int i = 0; i < ui.colors.length; ++i) {
				hash = hash * 31L + ui.colors[i];
			}
		}

		return (hash << 1) + (ui.female ? 1 : 0);
	}

	/**
	 * The player's model, animated by the active sequence at activeFrame and the movement
	 * sequence at movementFrame (null sequences and frame -1 for none; with both, the two are
	 * blended). A transformed player is drawn as its NPC. Otherwise the base model is built from
	 * the identity kits in the equipment slots (values 256 to 2047: kit id + 256), with the five
	 * body colours applied: each palette's first entry is the colour the kit models carry, and it
	 * is replaced by the picked one. Worn items (values from 2048) add no part: the item
	 * definitions here decode no worn models. Null while a kit's model files are not loaded yet.
	 */
	static Drawable getModel(PlayerAppearance ui, SequenceDefinition active, int activeFrame, SequenceDefinition movement, int movementFrame, int guard) {
		Drawable base;
		if (ui.transformId != -1) {
			base = AudioOutputProvider.loadNodeDefinition(ui.transformId, (byte) 55).getModel(null, -1, null, -1, null, 0);
			if (base == null) {
				return null;
			}
		} else {
			long key = appearanceHash(ui);
			base = (Drawable) modelCache.get(key);
			if (base == null) {
				KitDefinition[] kits = new KitDefinition[ui.equipment.length];
				boolean missing = false;
				for (int slot = 0; slot < kits.length; ++slot) {
					int value = ui.equipment[slot];
					if (value >= 256 && value < 2048) {
						kits[slot] = TypeEightNode.getModelAt(ui, value);
						if (kits[slot] != null && !kits[slot].areModelsReady(-1101490652)) {
							missing = true;
						}
					}
				}

				if (missing) {
					return null;
				}

				UnlitModel[] parts = new UnlitModel[kits.length];
				int count = 0;
				for (int slot = 0; slot < kits.length; ++slot) {
					if (kits[slot] != null) {
						UnlitModel part = kits[slot].buildModel(0);
						if (part != null) {
							parts[count++] = part;
						}
					}
				}

				UnlitModel data = new UnlitModel(parts, count);
				for (int i = 0; i < 5 && ui.colors != null && i < ui.colors.length; ++i) {
					short[] palette = colorPalettes[i];
					if (ui.colors[i] > 0 && ui.colors[i] < palette.length) {
						data.recolor(palette[0], palette[ui.colors[i]]);
					}
				}

				base = data.toDrawable(64, 850, -30, -50, -30);
				Cache.store(modelCache, base, key);
			}
		}

		if (active != null && movement != null) {
			return SequenceDefinition.blendFrames(active, base, activeFrame, movement, movementFrame);
		} else if (active != null) {
			return SequenceDefinition.drawModelFrame(active, base, activeFrame, 1933623826);
		} else if (movement != null) {
			return SequenceDefinition.drawModelFrame(movement, base, movementFrame, 1933623826);
		} else {
			return base.copyWithScratch(true);
		}
	}

	/**
	 * The model of an appearance shown in an interface: getModel, or null for no appearance.
	 */
	static Drawable composeModel(PlayerAppearance ui, SequenceDefinition active, int activeFrame, SequenceDefinition movement, int movementFrame, int guard) {
		return ui == null ? null : getModel(ui, active, activeFrame, movement, movementFrame, guard);
	}

	/**
	 * Resets an appearance: the equipment sets (null for empty slots), the body colours, the
	 * gender and the transform (-1 for none); no item overrides.
	 */
	static void updateAppearance(PlayerAppearance ui, int[] equipment, int[] secondaryEquipment, int[] colors, int gender, int transformId, int guard) {
		ui.equipment = equipment != null ? equipment : new int[12];
		ui.secondaryEquipment = secondaryEquipment != null ? secondaryEquipment : new int[12];
		ui.overrides = null;
		ui.colors = colors;
		ui.female = gender == 1;
		ui.gender = gender * -1990323631;
		ui.transformId = transformId;
	}

	/**
	 * The id that script op 1202 gives a model widget for the local player's appearance: the NPC
	 * it is transformed into (-1 for none). Written from that caller.
	 */
	static int indexOf(PlayerAppearance ui, byte guard) {
		return ui.transformId;
	}

	/**
	 * Script op 1208 on a widget's own appearance (Actor.setUi): sets the NPC it is transformed
	 * into (-1 for none). Written from that caller.
	 */
	static void setFrame(PlayerAppearance ui, int transformId, int guard) {
		ui.transformId = transformId;
	}

	/**
	 * Script op 1209 on a widget's own appearance: puts value (a kit 256 + id, an item 2048 + id,
	 * or 0 for nothing) into equipment slot slot. Written from that caller.
	 */
	static void setFrames(PlayerAppearance ui, int slot, int value, int guard) {
		ui.equipment[slot] = value;
	}

	/**
	 * Script op 1210 on a widget's own appearance: the gender (the local player's, as update
	 * stores it from the header byte) and the pronoun that the script gives. Written from that
	 * caller.
	 */
	void apply(int gender, int pronoun, byte guard) {
		this.female = gender == 1;
		this.gender = gender * -1990323631;
		this.pronoun = pronoun * -44456311;
	}

	/**
	 * Whether an equipment value holds an item (2048 + item id) rather than a kit or nothing.
	 */
	static boolean hasSlotItem(PlayerAppearance ui, int value, byte guard) {
		return value >= 2048;
	}

	/**
	 * The item definition of an equipment value that holds an item.
	 */
	static ItemDefinition getSlotItem(PlayerAppearance ui, int value, int guard) {
		return DefinitionLoader.getDefinition(value - 2048, 0);
	}

	/**
	 * Cosine interpolation from a to b at frac out of size: frac 0 gives a, frac size gives b.
	 */
	static int interpolate(int a, int b, int frac, int size, short guard) {
		int weight = 65536 - Rasterizer.cosTable[frac * 1024 / size] >> 1;
		return (a * (65536 - weight) >> 16) + (b * weight >> 16);
	}
}
