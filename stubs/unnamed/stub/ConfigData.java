/*
 * Stand-in game data: the config groups that client.bindArchives binds, made by code in the
 * layouts of their client decoders (nothing taken from the game).
 */
package unnamed.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

/**
 * The config archive (16): varps (group 16, EntityDefinition), varbits (group 14,
 * ConfigDefinition.decodeInto), one NPC (group 9, NpcDefinition.decodeOpcodeAt; the world data
 * puts its own over it), the client variables that SharedCache counts (group 19,
 * ItemDefinition2.readEntry), the definitions of group 33 (Definition.readBody, one byte) and one
 * world entity type (group Entity2.GROUP, Entity2.decodeOpcode) with its minimap sprite.
 */
final class ConfigData {

	static final int ARCHIVE = 16;
	/** How many player variables there are (EntityDefinition.archiveIndex sizes the varp arrays). */
	static final int VARPS = 2000;
	/** Varbits: each a 4-bit field of varp 0 to 15 (varbit n: varp n / 8, bits (n % 8) * 4 to +3). */
	static final int VARBITS = 128;
	static final int CLIENT_VARS = 64;
	static final int GROUP_33 = 16;
	/** The world entity type that StandInWorld sends. */
	static final int WORLD_ENTITY = 0;

	static void addTo(GameData data) {
		for (int id = 0; id < VARPS; id++) {
			// Opcode 0 alone: a varp with no type (EntityDefinition.decode).
			data.put(ARCHIVE, 16, id, new byte[] {0});
		}
		for (int id = 0; id < VARBITS; id++) {
			int low = id % 8 * 4;
			// Opcode 1: the varp (2 bytes), the low and the high bit, then 0.
			data.put(ARCHIVE, 14, id, new byte[] {1, 0, (byte) (id / 8), (byte) low, (byte) (low + 3), 0});
		}
		data.put(ARCHIVE, 9, 0, npc("Guide", 1));
		for (int id = 0; id < CLIENT_VARS; id++) {
			// Opcode 2 marks a client variable kept in the preferences; every eighth one is.
			data.put(ARCHIVE, 19, id, id % 8 == 0 ? new byte[] {2, 0} : new byte[] {0});
		}
		for (int id = 0; id < GROUP_33; id++) {
			data.put(ARCHIVE, 33, id, new byte[] {0});
		}
		int sprite = data.putNamed(TitleData.SPRITES, "world_entity", TitleData.sprites(raft()));
		data.put(ARCHIVE, unnamed.Entity2.GROUP, WORLD_ENTITY, worldEntity("Raft", sprite));
	}

	/**
	 * A world entity type: opcode 12 its name, 6 to 9 its footprint (x, y, width, height in fine
	 * units, centred), 26 its minimap sprite (a short), 0.
	 */
	static byte[] worldEntity(String name, int sprite) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(12);
		string(out, name);
		int[] footprint = {6, -128, 7, -192, 8, 256, 9, 384, 26, sprite};
		for (int i = 0; i < footprint.length; i += 2) {
			out.write(footprint[i]);
			out.write(footprint[i + 1] >> 8);
			out.write(footprint[i + 1]);
		}
		out.write(0);
		return out.toByteArray();
	}

	/** The raft's minimap sprite: a brown hull with a light bow at the top of the image. */
	static BufferedImage raft() {
		BufferedImage image = new BufferedImage(9, 15, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x8a5a2a));
		g.fillRect(0, 4, 9, 11);
		g.setColor(new Color(0xf0e0a0));
		g.fillPolygon(new int[] {0, 4, 9}, new int[] {4, 0, 4}, 3);
		g.dispose();
		return image;
	}

	/** An NPC definition: opcode 2 its name, opcode 12 its size in tiles, 0. */
	static byte[] npc(String name, int size) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(2);
		string(out, name);
		out.write(12);
		out.write(size);
		out.write(0);
		return out.toByteArray();
	}

	/** A string as Buffer.readStringStatic reads it: its bytes, then 0. */
	static void string(ByteArrayOutputStream out, String s) {
		for (char c : s.toCharArray()) {
			out.write(c);
		}
		out.write(0);
	}
}
