/*
 * Stand-in game data for the world (part of the update-server stand-in's synthetic data): a region
 * of terrain with floor colours, a few locs, loc/item/NPC/kit definitions, their models and one
 * texture, made by code (plain shapes and colours), each in the layout its client decoder reads.
 */
package unnamed.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

/**
 * The world's data: map files of the regions around the home region in the map archive (terrain
 * and locs), floor and loc, NPC, kit and item definitions in the config archive, box models in the
 * model archive, one texture (its definition and its sprite), the compass sprite and the minimap's
 * sprites; the animation frames (archive 0) and their skeleton (archive 1) that ConfigData's
 * sequences play, the spot animation and the hit splat definition with its sprite.
 */
final class WorldData {

	// The home region: region 50, 50 (world tiles 3200..3263 x 3200..3263, plane 0).
	static final int REGION_X = 50;
	static final int REGION_Y = 50;

	/** Archives (client.createArchives' places: config 16, sprites 5; maps, models, textures as client.bindArchives binds them). */
	static final int CONFIG = 16;
	static final int SPRITES = 5;
	static final int MAPS = 6;
	static final int MODELS = 7;
	static final int TEXTURES = 8;
	/** The frame and skeleton archives (the two places of client.resourceGroups with no other reader, as client binds them). */
	static final int FRAMES = 0;
	static final int SKELETONS = 1;

	/** Config groups: underlays (HslColor), kits, overlays (OverlayDefinition), locs, NPCs, items, spot animations (SpotAnimationDefinition). */
	static final int UNDERLAYS = 1;
	static final int KITS = 3;
	static final int OVERLAYS = 4;
	static final int LOCS = 6;
	static final int NPCS = 9;
	static final int ITEMS = 10;
	static final int SPOT_ANIMS = 13;
	/** Hit splat definitions (HitsplatDefinition, config group 32). */
	static final int HITSPLATS = 32;

	/**
	 * Vertex labels of the models (what the skeleton's transforms move): left leg, right leg, torso,
	 * head, the spot animation's spark.
	 */
	static final int LEFT_LEG = 1;
	static final int RIGHT_LEG = 2;
	static final int BODY = 3;
	static final int HEAD_LABEL = 4;
	static final int SPARK_LABEL = 5;
	/**
	 * The skeleton's transforms (Skeleton: each a type and the labels it moves): a move (type 1)
	 * of the head, of each leg, of the whole body, of the spark.
	 */
	static final int[][] SKELETON = {{1, HEAD_LABEL}, {1, LEFT_LEG}, {1, RIGHT_LEG}, {1, LEFT_LEG, RIGHT_LEG, BODY, HEAD_LABEL}, {1, SPARK_LABEL}};
	/**
	 * The frames (file ids of frame group 0), each the moves {transform, dx, dy, dz} it makes:
	 * 0-1 standing (the head bobs), 2-3 walking (the legs swing), 4-5 the emote (a jump), 6-8 the
	 * spark rising. ConfigData's sequences list them.
	 */
	static final int[][][] FRAMES_MOVES = {{}, {{0, 0, -6, 0}}, {{1, 0, 0, 16}, {2, 0, 0, -16}}, {{1, 0, 0, -16}, {2, 0, 0, 16}},
		{{3, 0, -40, 0}}, {{3, 0, -80, 0}, {0, 0, -10, 0}}, {{4, 0, -30, 0}}, {{4, 0, -70, 0}}, {{4, 0, -110, 0}}};

	/** The kit (id) in each body slot of a player's appearance (StandInWorld), -1 for none: torso 4, legs 7, head 8. */
	static final int[] KIT_SLOTS = {-1, -1, -1, -1, 1, -1, -1, 2, 0};

	/** Model ids. */
	static final int TREE = 0;
	static final int ROCK = 1;
	static final int HEAD = 2;
	static final int TORSO = 3;
	static final int LEGS = 4;
	static final int NPC = 5;
	static final int ITEM = 6;
	static final int SPARK = 7;

	/** Loc ids and where they stand in the home region (local x, y; type 10, rotation 0). */
	static final int LOC_TREE = 0;
	static final int LOC_ROCK = 1;
	static final int[][] LOCS_PLACED = {{LOC_TREE, 30, 36}, {LOC_TREE, 26, 38}, {LOC_TREE, 38, 28}, {LOC_ROCK, 34, 34}, {LOC_ROCK, 28, 26}};

	static void addTo(GameData data) {
		for (int x = REGION_X - 2; x <= REGION_X + 2; x++) {
			for (int y = REGION_Y - 1; y <= REGION_Y + 1; y++) {
				data.put(MAPS, data.nextGroup(MAPS), "m" + x + "_" + y, 0, null, terrain(x, y));
			}
		}
		data.put(MAPS, data.nextGroup(MAPS), "l" + REGION_X + "_" + REGION_Y, 0, null, locs());

		data.put(CONFIG, UNDERLAYS, 0, colourDefinition(0x50a040));
		data.put(CONFIG, OVERLAYS, 0, colourDefinition(0x907050));
		data.put(CONFIG, OVERLAYS, 1, new byte[] {2, 0, 0});
		data.put(CONFIG, LOCS, LOC_TREE, loc(TREE, "Tree", "Chop down"));
		data.put(CONFIG, LOCS, LOC_ROCK, loc(ROCK, "Rock", "Mine"));
		data.put(CONFIG, NPCS, 0, npc());
		data.put(CONFIG, KITS, 0, kit(0, HEAD));
		data.put(CONFIG, KITS, 1, kit(2, TORSO));
		data.put(CONFIG, KITS, 2, kit(5, LEGS));
		data.put(CONFIG, ITEMS, 0, item());
		// The spot animation: its model and ConfigData's spark sequence (opcode 2).
		data.put(CONFIG, SPOT_ANIMS, 0, new byte[] {1, 0, (byte) SPARK, 2, 0, (byte) ConfigData.SEQ_SPARK, 0});
		data.put(SKELETONS, 0, 0, skeleton());
		for (int frame = 0; frame < FRAMES_MOVES.length; frame++) {
			data.put(FRAMES, 0, frame, frame(FRAMES_MOVES[frame]));
		}

		data.put(MODELS, TREE, 0, model(box(-16, 0, -16, 16, -160, 16, hsl(8, 4, 30)), box(-60, -120, -60, 60, -300, 60, hsl(20, 6, 40))));
		data.put(MODELS, ROCK, 0, textured(model(box(-50, 0, -40, 50, -60, 40, hsl(0, 0, 127)))));
		// Heads have a nose in front (-z), so which way an actor faces shows.
		data.put(MODELS, HEAD, 0, model(label(HEAD_LABEL, box(-20, -160, -20, 20, -200, 20, hsl(6, 4, 70))), label(HEAD_LABEL, box(-5, -172, -34, 5, -184, -20, hsl(2, 5, 50)))));
		data.put(MODELS, TORSO, 0, model(label(BODY, box(-30, -90, -18, 30, -160, 18, hsl(40, 6, 40)))));
		data.put(MODELS, LEGS, 0, model(label(LEFT_LEG, box(-25, 0, -15, -2, -90, 15, hsl(30, 3, 25))), label(RIGHT_LEG, box(2, 0, -15, 25, -90, 15, hsl(30, 3, 25)))));
		data.put(MODELS, NPC, 0, model(label(LEFT_LEG, box(-25, 0, -15, -2, -80, 15, hsl(15, 5, 30))), label(RIGHT_LEG, box(2, 0, -15, 25, -80, 15, hsl(15, 5, 30))),
			label(BODY, box(-30, -80, -20, 30, -150, 20, hsl(0, 7, 45))), label(HEAD_LABEL, box(-18, -150, -18, 18, -185, 18, hsl(15, 5, 60))),
			label(HEAD_LABEL, box(-5, -160, -32, 5, -172, -18, hsl(2, 5, 50)))));
		data.put(MODELS, ITEM, 0, model(box(-20, 0, -20, 20, -30, 20, hsl(10, 7, 50))));
		data.put(MODELS, SPARK, 0, model(label(SPARK_LABEL, box(-12, -60, -12, 12, -84, 12, hsl(11, 7, 90)))));

		int sprite = data.putNamed(SPRITES, "texture_stripes", TitleData.sprites(stripes()));
		data.putNamed(SPRITES, "compass", TitleData.sprites(compass()));
		// The hit splat (config group 32, HitsplatDefinition.decodeField): opcode 5 the sprite tiled under
		// its text, 9 how many cycles it shows (150), 8 the text (the amount).
		int splat = data.putNamed(SPRITES, "hitsplat", TitleData.sprites(splat()));
		data.put(CONFIG, HITSPLATS, 0, new byte[] {5, (byte) (splat >> 8), (byte) splat, 9, 0, (byte) 150, 8, 0, '%', '1', 0, 0});
		// The minimap's sprites under the names client.bindTextures loads them by (the tree records none).
		data.putNamed(SPRITES, "mapdots", TitleData.sprites(dot(0xff0000), dot(0xffff00), dot(0xffffff), dot(0x00ff00), dot(0x4040ff), dot(0xc040ff), dot(0xff8000)));
		data.putNamed(SPRITES, "mapmarker", TitleData.sprites(flag(), TitleData.arrow(14, 14, false, true), TitleData.arrow(14, 14, true, false), TitleData.arrow(14, 14, true, true)));
		data.putNamed(SPRITES, "mapscene", TitleData.sprites(TitleData.box(8, 8, Color.GRAY, Color.DARK_GRAY)));
		data.put(TEXTURES, 0, 0, new byte[] {(byte) (sprite >> 8), (byte) sprite, 0, 0, 0, 0, 0});
	}

	/** A packed HSL colour as the models and the scene take it: hue 6 bits, saturation 3, lightness 7. */
	static int hsl(int hue, int saturation, int lightness) {
		return hue << 10 | saturation << 7 | lightness;
	}

	/**
	 * A region's terrain as RegionDecoder.decodeTileOpcode reads it, 4 planes by 64 x 64 tiles: on
	 * plane 0 the underlay (opcode 82: underlay 0), a path overlay (opcode 2 and overlay 1) across
	 * the middle, a pond (overlay 2, textured) in the home region, then a gentle height (opcode 1);
	 * the planes above end at once (opcode 0).
	 */
	static byte[] terrain(int regionX, int regionY) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					if (plane == 0) {
						int worldX = regionX * 64 + x;
						int worldY = regionY * 64 + y;
						out.write(82);
						boolean home = regionX == REGION_X && regionY == REGION_Y;
						int overlay = y == 32 || y == 33 ? 1 : home && Math.abs(x - 40) + Math.abs(y - 44) < 4 ? 2 : 0;
						if (overlay > 0) {
							out.write(2);
							out.write(0);
							out.write(overlay);
						}
						out.write(1);
						out.write(overlay == 2 ? 0 : (int) (11 + 5 * Math.sin(worldX / 7.0) + 5 * Math.cos(worldY / 9.0)));
					} else {
						out.write(0);
					}
				}
			}
		}
		return out.toByteArray();
	}

	/**
	 * The home region's locs as MapLoader.loadDecorRegion reads them: for each loc id, the gap from
	 * the previous id (plus 1 before the first: -1 start), then each position's gap plus 1
	 * (plane << 12 | x << 6 | y, ascending) and the type and rotation byte (type << 2 | rotation), a 0 ending
	 * each list and the whole.
	 */
	static byte[] locs() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int lastId = -1;
		for (int id : new int[] {LOC_TREE, LOC_ROCK}) {
			out.write(id - lastId);
			lastId = id;
			int last = 0;
			for (int position : java.util.Arrays.stream(LOCS_PLACED).filter(p -> p[0] == id).mapToInt(p -> p[1] << 6 | p[2]).sorted().toArray()) {
				writeSmart(out, position - last + 1);
				last = position;
				out.write(10 << 2);
			}
			out.write(0);
		}
		out.write(0);
		return out.toByteArray();
	}

	static void writeSmart(ByteArrayOutputStream out, int value) {
		if (value < 128) {
			out.write(value);
		} else {
			out.write(value + 32768 >> 8);
			out.write(value);
		}
	}

	/** A floor colour (HslColor, OverlayDefinition): opcode 1 and a 3-byte RGB colour, then 0. */
	static byte[] colourDefinition(int rgb) {
		return new byte[] {1, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0};
	}

	/** A loc (CacheGroup.decode): its model, name, 1 x 1 size, solid, interactive, one menu op. */
	static byte[] loc(int model, String name, String op) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(1);
		out.write(1);
		writeShort(out, model);
		out.write(2);
		writeString(out, name);
		out.write(5);
		out.write(2);
		out.write(6);
		out.write(1);
		out.write(30);
		writeString(out, op);
		out.write(0);
		return out.toByteArray();
	}

	/**
	 * The NPC (NpcDefinition.decodeOpcodeAt): its model, name, size 1, its stand and walk sequences
	 * (opcodes 13, 14), one menu op (the client adds Examine), combat level 12 (opcode 95).
	 */
	static byte[] npc() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(1);
		out.write(1);
		writeShort(out, NPC);
		out.write(2);
		writeString(out, "Villager");
		out.write(12);
		out.write(1);
		out.write(13);
		writeShort(out, ConfigData.SEQ_IDLE);
		out.write(14);
		writeShort(out, ConfigData.SEQ_WALK);
		out.write(30);
		writeString(out, "Talk-to");
		out.write(95);
		writeShort(out, 12);
		out.write(0);
		return out.toByteArray();
	}

	/** A player kit (KitDefinition.readAttribute): its body part, then its one model. */
	static byte[] kit(int bodyPart, int model) {
		return new byte[] {1, (byte) bodyPart, 2, 1, (byte) (model >> 8), (byte) model, 0};
	}

	/** An item (ItemDefinition.decode): its model, name and one ground op. */
	static byte[] item() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(1);
		writeShort(out, ITEM);
		out.write(2);
		writeString(out, "Box");
		out.write(30);
		writeString(out, "Take");
		out.write(0);
		return out.toByteArray();
	}

	/** An axis-aligned box from (x0, y0, z0) to (x1, y1, z1) in one colour: 8 vertices, 12 faces. */
	static int[][] box(int x0, int y0, int z0, int x1, int y1, int z1, int colour) {
		int[][] vertices = new int[8][];
		for (int i = 0; i < 8; i++) {
			vertices[i] = new int[] {(i & 1) == 0 ? x0 : x1, (i & 2) == 0 ? y0 : y1, (i & 4) == 0 ? z0 : z1};
		}
		int[][] quads = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
		int[][] faces = new int[12][];
		for (int q = 0; q < 6; q++) {
			int[] v = quads[q];
			faces[q * 2] = new int[] {v[0], v[1], v[2], colour};
			faces[q * 2 + 1] = new int[] {v[0], v[2], v[3], colour};
		}
		return new int[][] {flatten(vertices), flatten(faces)};
	}

	static int[] flatten(int[][] rows) {
		int[] flat = new int[rows.length * rows[0].length];
		for (int i = 0; i < rows.length; i++) {
			System.arraycopy(rows[i], 0, flat, i * rows[i].length, rows[i].length);
		}
		return flat;
	}

	/** A box whose vertices carry a label (see model). */
	static int[][] label(int label, int[][] box) {
		return new int[][] {box[0], box[1], {label}};
	}

	/**
	 * A model of the given boxes as UnlitModel.load reads it: vertex and face counts, priority 0, the
	 * optional arrays flag (16 when a box has a label), the vertices (x, y, z), the faces (a, b, c,
	 * colour), then with flag 16 each vertex's label (0 for a box without one).
	 */
	static byte[] model(int[][]... boxes) {
		int vertexCount = 0;
		int faceCount = 0;
		for (int[][] box : boxes) {
			vertexCount += box[0].length / 3;
			faceCount += box[1].length / 4;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean labelled = java.util.Arrays.stream(boxes).anyMatch(box -> box.length > 2);
		writeShort(out, vertexCount);
		writeShort(out, faceCount);
		out.write(0);
		out.write(labelled ? 16 : 0);
		for (int[][] box : boxes) {
			for (int value : box[0]) {
				writeShort(out, value);
			}
		}
		int base = 0;
		for (int[][] box : boxes) {
			for (int i = 0; i < box[1].length; i++) {
				writeShort(out, i % 4 == 3 ? box[1][i] : box[1][i] + base);
			}
			base += box[0].length / 3;
		}
		for (int[][] box : labelled ? boxes : new int[0][][]) {
			for (int i = 0; i < box[0].length / 3; i++) {
				out.write(box.length > 2 ? box[2][0] : 0);
			}
		}
		return out.toByteArray();
	}

	/**
	 * The skeleton (Skeleton, one byte each field): the transform count, each one's type, each
	 * one's label count, then the labels.
	 */
	static byte[] skeleton() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(SKELETON.length);
		for (int[] transform : SKELETON) {
			out.write(transform[0]);
		}
		for (int[] transform : SKELETON) {
			out.write(transform.length - 1);
		}
		for (int[] transform : SKELETON) {
			for (int i = 1; i < transform.length; i++) {
				out.write(transform[i]);
			}
		}
		return out.toByteArray();
	}

	/**
	 * One frame (AnimationFrames): its skeleton id (2 bytes, skeleton 0), the transform count, a
	 * flag byte each (1 x, 2 y, 4 z given), then the given values (signed 2 bytes each).
	 */
	static byte[] frame(int[][] moves) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeShort(out, 0);
		out.write(SKELETON.length);
		int[][] values = new int[SKELETON.length][];
		for (int[] move : moves) {
			values[move[0]] = move;
		}
		for (int[] value : values) {
			out.write(value == null ? 0 : (value[1] != 0 ? 1 : 0) | (value[2] != 0 ? 2 : 0) | (value[3] != 0 ? 4 : 0));
		}
		for (int[] value : values) {
			for (int axis = 1; value != null && axis <= 3; axis++) {
				if (value[axis] != 0) {
					writeShort(out, value[axis]);
				}
			}
		}
		return out.toByteArray();
	}

	/** The texture's image: 64 x 64 stripes in two blues (a sprite group as TitleData.sprites encodes it). */
	static BufferedImage stripes() {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, ((x + y) & 8) == 0 ? 0xff2050c0 : 0xff4080e0);
			}
		}
		return image;
	}

	/** The hit splat's sprite: a 16 x 20 red disc with a dark rim. */
	static BufferedImage splat() {
		BufferedImage image = new BufferedImage(16, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x600000));
		g.fillOval(0, 0, 16, 20);
		g.setColor(new Color(0xc01010));
		g.fillOval(2, 2, 12, 16);
		g.dispose();
		return image;
	}

	/** The compass (client.bindTextures loads it by name): a 50 x 50 disc with a red north point, turned about its centre. */
	static BufferedImage compass() {
		BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x605040));
		g.fillOval(9, 9, 32, 32);
		g.setColor(new Color(0xc02020));
		g.fillPolygon(new int[] {25, 20, 30}, new int[] {10, 25, 25}, 3);
		g.setColor(Color.WHITE);
		g.fillPolygon(new int[] {25, 20, 30}, new int[] {40, 25, 25}, 3);
		g.dispose();
		return image;
	}

	/** A minimap dot (ground item, NPC, player...): 4 x 4 in the colour, its corners clear. */
	static BufferedImage dot(int rgb) {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < 16; i++) {
			if (i != 0 && i != 3 && i != 12 && i != 15) {
				image.setRGB(i % 4, i / 4, 0xff000000 | rgb);
			}
		}
		return image;
	}

	/** The destination flag: a dark pole with a red flag at its top, 9 x 12. */
	static BufferedImage flag() {
		BufferedImage image = new BufferedImage(9, 12, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x302010));
		g.fillRect(0, 0, 2, 12);
		g.setColor(new Color(0xe02020));
		g.fillRect(2, 0, 7, 6);
		g.dispose();
		return image;
	}

	/** The model with every face textured (texture 0): its optional arrays byte 1, then a texture id (2 bytes) a face. */
	static byte[] textured(byte[] model) {
		byte[] bytes = java.util.Arrays.copyOf(model, model.length + ((model[2] & 255) << 8 | model[3] & 255) * 2);
		bytes[5] = 1;
		return bytes;
	}

	static void writeShort(ByteArrayOutputStream out, int value) {
		out.write(value >> 8);
		out.write(value);
	}

	static void writeString(ByteArrayOutputStream out, String text) {
		for (char c : text.toCharArray()) {
			out.write(c);
		}
		out.write(0);
	}
}
