/*
 * Stand-in game data: the world map of the stand-in's region, made by code (one area, the region's
 * tiles in plain floor colours, one marker), in the layouts the client's world map decoders read.
 */
package unnamed.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The world map archives (client.WORLD_MAP_AREAS, _TERRAIN, _IMAGES): the area definition
 * (WorldMapArea.decodeWithFlags) as file "main" of group "map_index"; the area's map squares and
 * markers (MapDataSet.decodeStateChecked) as file "main" of group "map_data"; each square's tiles
 * (MapLocation.decodeData) as group SQUARE_GROUP, file 0 of the terrain archive; its shading image
 * (Skeleton.decodeFrom, a 64 by 64 PNG) as group SQUARE_GROUP of the image archive; and the
 * marker's element definition (MapElementDef) in the config archive.
 */
final class WorldMapData {

	static final int AREAS = 17;
	static final int TERRAIN = 18;
	static final int IMAGES = 19;
	/** The config group of the map element definitions (client.MAP_ELEMENTS). */
	static final int ELEMENTS_GROUP = 35;
	/** The map square of the stand-in's region (tiles 3200-3263, 3200-3263). */
	static final int SQUARE_X = 50;
	static final int SQUARE_Y = 50;
	static final int SQUARE_GROUP = 0;
	/** The marker's element id, and the floor colours (underlay id + 1) by tile. */
	static final int MARKER = 0;

	static void addTo(GameData data) {
		data.put(AREAS, 0, "map_index", 0, "main", area());
		data.put(AREAS, 1, "map_data", 0, "main", squares());
		data.put(TERRAIN, SQUARE_GROUP, 0, tiles());
		data.put(IMAGES, SQUARE_GROUP, 0, shading());
		data.put(16, ELEMENTS_GROUP, MARKER, element(data.putNamed(TitleData.SPRITES, "mapmarker", TitleData.sprites(markerIcon()))));
	}

	/** The area: name, title, origin, scale, plane, a skipped byte, visible, order, one square element. */
	static byte[] area() {
		return bytes(out -> {
			string(out, "main");
			string(out, "Stand-in world");
			out.writeInt((SQUARE_X * 64 + 32) << 14 | SQUARE_Y * 64 + 32);
			out.writeInt(100);
			out.writeInt(0);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(0);
			out.writeByte(1);
			// Element type 1 (a square: SingleSquareSection): plane, plane span, source and target square.
			out.writeByte(1);
			out.writeByte(0);
			out.writeByte(1);
			out.writeShort(SQUARE_X);
			out.writeShort(SQUARE_Y);
			out.writeShort(SQUARE_X);
			out.writeShort(SQUARE_Y);
		});
	}

	/** One map square (MapLocation), no chunks, one marker at the square's centre. */
	static byte[] squares() {
		return bytes(out -> {
			out.writeShort(1);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(1);
			out.writeShort(SQUARE_X);
			out.writeShort(SQUARE_Y);
			out.writeShort(SQUARE_X);
			out.writeShort(SQUARE_Y);
			out.writeShort(TERRAIN_GROUP_SMART);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(1);
			out.writeShort(MARKER);
			out.writeInt((SQUARE_X * 64 + 32) << 14 | SQUARE_Y * 64 + 32);
			out.writeByte(0);
		});
	}

	static final int TERRAIN_GROUP_SMART = SQUARE_GROUP;

	/** The square's tiles: type 0, its square, then 64 by 64 tiles of flag 1 and an underlay id + 1. */
	static byte[] tiles() {
		return bytes(out -> {
			out.writeByte(0);
			out.writeByte(SQUARE_X);
			out.writeByte(SQUARE_Y);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					out.writeByte(1);
					out.writeShort(1);
				}
			}
		});
	}

	/** A 64 by 64 shading image: green grass, a grey road across the middle. */
	static byte[] shading() {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, y >= 30 && y < 34 ? 0x808080 : 0x2f7f2f);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return png.toByteArray();
	}

	/** A 9 by 9 marker icon: a yellow diamond with a black edge, clear around it. */
	static BufferedImage markerIcon() {
		BufferedImage image = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 9; x++) {
			for (int y = 0; y < 9; y++) {
				int d = Math.abs(x - 4) + Math.abs(y - 4);
				if (d <= 4) {
					image.setRGB(x, y, d == 4 ? 0xff000001 : 0xffffff00);
				}
			}
		}
		return image;
	}

	/** The marker's element: opcode 1 its icon (a sprite group), 3 its label, then 0. */
	static byte[] element(int icon) {
		return bytes(out -> {
			out.writeByte(1);
			out.writeShort(icon);
			out.writeByte(3);
			string(out, "Stand-in");
			out.writeByte(0);
		});
	}

	interface Writer {
		void write(DataOutputStream out) throws IOException;
	}

	static byte[] bytes(Writer writer) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			writer.write(new DataOutputStream(bytes));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	static void string(DataOutputStream out, String s) throws IOException {
		out.write(s.getBytes("ISO-8859-1"));
		out.writeByte(0);
	}
}
