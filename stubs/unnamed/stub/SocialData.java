/*
 * Stand-in game data for chat: made by code here (plain shapes and colours), nothing taken from
 * the game.
 */
package unnamed.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * What chat needs from the game data (unnamed.ChatInput loads both): the chat text codec's code
 * lengths, the binary archive's file "huffman": eight bits for each of the 256 byte values, so
 * each character packs into one byte of its own value (pack and unpack below speak it); and the
 * mod icons, the sprite group "mod_icons": two small crowns, silver and gold.
 */
final class SocialData {

	private SocialData() {
	}

	static void addTo(GameData data) {
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		data.putNamed(TitleData.TITLE, "huffman", lengths);
		data.putNamed(TitleData.SPRITES, "mod_icons", TitleData.sprites(crown(0xc0c0c0), crown(0xffd020)));
	}

	/** A crown 13 by 11: three points over a band. */
	static BufferedImage crown(int rgb) {
		BufferedImage image = new BufferedImage(13, 11, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(rgb));
		g.fillPolygon(new int[] {0, 0, 3, 6, 9, 12, 12}, new int[] {10, 2, 6, 0, 6, 2, 10}, 7);
		g.dispose();
		return image;
	}

	/** Chat text as the client's codec reads it under this table: its length (a smart), then a byte a character. */
	static byte[] pack(String text) {
		byte[] chars = text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		if (chars.length < 128) {
			out.write(chars.length);
		} else {
			out.write(chars.length + 32768 >> 8);
			out.write(chars.length);
		}
		out.write(chars, 0, chars.length);
		return out.toByteArray();
	}

	/** The text that pack wrote, from offset; returns it and leaves the end in end[0]. */
	static String unpack(byte[] bytes, int offset, int[] end) {
		int length = bytes[offset] & 255;
		if (length >= 128) {
			length = ((length << 8) | (bytes[++offset] & 255)) - 32768;
		}
		end[0] = offset + 1 + length;
		return new String(bytes, offset + 1, length, java.nio.charset.StandardCharsets.ISO_8859_1);
	}
}
