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
 * The config archive (16): varps (group 16, PlayerVariableDefinition), varbits (group 14,
 * ConfigDefinition.decodeInto), one NPC (group 9, NpcDefinition.decodeOpcodeAt; the world data
 * puts its own over it), the client variables that SharedCache counts (group 19,
 * ClientVariableDefinition.readEntry), the health bar definitions of group 33 (Definition.readBody, one byte:
 * the defaults), the sequences of group 12 (SequenceDefinition.readField: opcode 1, their frames) and one
 * world entity type (group WorldEntityDefinition.GROUP, WorldEntityDefinition.decodeOpcode) with its minimap sprite.
 */
final class ConfigData {

	static final int ARCHIVE = 16;
	/** How many player variables there are (PlayerVariableDefinition.archiveIndex sizes the varp arrays). */
	static final int VARPS = 2000;
	/** Varbits: each a 4-bit field of varp 0 to 15 (varbit n: varp n / 8, bits (n % 8) * 4 to +3). */
	static final int VARBITS = 128;
	static final int CLIENT_VARS = 64;
	static final int GROUP_33 = 16;
	/** The sequences (group 12): standing, walking, an emote, the spark of the spot animation. */
	static final int SEQUENCES = 12;
	static final int SEQ_IDLE = 0;
	static final int SEQ_WALK = 1;
	static final int SEQ_EMOTE = 2;
	static final int SEQ_SPARK = 3;
	/** Each sequence's frames (file ids of WorldData's frame group 0) and how many client cycles each shows. */
	static final int[][][] SEQUENCE_FRAMES = {{{0, 1}, {25, 25}}, {{2, 3}, {12, 12}}, {{4, 5, 4}, {15, 15, 15}}, {{6, 7, 8}, {30, 30, 30}}};
	/** The world entity type that StandInWorld sends. */
	static final int WORLD_ENTITY = 0;

	static void addTo(GameData data) {
		for (int id = 0; id < VARPS; id++) {
			// Opcode 0 alone: a varp with no type (PlayerVariableDefinition.decode).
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
		for (int id = 0; id < SEQUENCE_FRAMES.length; id++) {
			data.put(ARCHIVE, SEQUENCES, id, sequence(SEQUENCE_FRAMES[id][0], SEQUENCE_FRAMES[id][1]));
		}
		int sprite = data.putNamed(TitleData.SPRITES, "world_entity", TitleData.sprites(raft()));
		data.put(ARCHIVE, unnamed.WorldEntityDefinition.GROUP, WORLD_ENTITY, worldEntity("Raft", sprite));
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

	/**
	 * A sequence: opcode 1, the frame count, each frame's duration, the low and then the high half
	 * of each frame reference (group 0 << 16 | file), 2 bytes each; then 0.
	 */
	static byte[] sequence(int[] frames, int[] durations) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(1);
		WorldData.writeShort(out, frames.length);
		for (int duration : durations) {
			WorldData.writeShort(out, duration);
		}
		for (int frame : frames) {
			WorldData.writeShort(out, frame);
		}
		for (int frame : frames) {
			WorldData.writeShort(out, 0);
		}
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
