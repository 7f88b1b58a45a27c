package unnamed;

/**
 * A player's appearance, as the last appearance block gave it: the item or kit in each of the
 * twelve equipment slots (and the secondary set), per-slot item overrides, the five body colours,
 * gender and pronoun, and the NPC the player is transformed into (-1 for none). The static
 * helpers interpolate between samples for the terrain noise.
 */
public class ClientUi {

	/**
	 * For each of the five recolourable body parts, the colours a player may pick.
	 */
	static short[][] colorPalettes;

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
	static void update(ClientUi ui, int[] secondaryEquipment, int[] equipment, ItemDefinition[] overrides, boolean female, int[] colors, byte header, int transformId, byte trailer, int guard) {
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
	 * Cosine interpolation from a to b at frac out of size: frac 0 gives a, frac size gives b.
	 */
	static int interpolate(int a, int b, int frac, int size, short guard) {
		int weight = 65536 - Rasterizer.cosTable[frac * 1024 / size] >> 1;
		return (a * (65536 - weight) >> 16) + (b * weight >> 16);
	}
}
