/*
 * Stand-in game data: the title screen's image, sprites, fonts and music, made by code (plain
 * shapes and colours; the glyphs drawn with the JDK's own sans-serif font), each in the layout
 * that its client decoder reads. Nothing here is taken from the game.
 */
package unnamed.stub;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The title screen's data: archive 12 "title.jpg" (OverlayLoader.decodeImage), the sprites of
 * archive 5 that FixedWidthSource and the login box load by name (ModelLoader.parseModelData),
 * the fonts (glyph sprites in archive 5, their metrics in archive 12 under the same group and
 * file ids: ArcPath.loadFile, MapElementEvent.initDecoderTables) and the title track "scape main" of
 * archive 15 (MusicTrack).
 */
final class TitleData {

	static final int SPRITES = 5;
	/** The title archive; it holds the font metrics too (the tree records no metrics archive: the plainest is the title screen's own). */
	static final int TITLE = 12;
	static final int MUSIC = 15;
	static final int WIDTH = 765;
	static final int HEIGHT = 503;

	static void addTo(GameData data) {
		fonts(data);
		data.put(TITLE, data.nextGroup(TITLE), "title.jpg", 0, "", jpeg(background()));
		sprite(data, "logo", logo());
		sprite(data, "titlebox", box(360, 200, new Color(0x3a3226), new Color(0x8a7450)));
		sprite(data, "titlebutton", box(147, 40, new Color(0x5a4a30), new Color(0xc0a060)));
		sprite(data, "titlebutton_large", box(218, 68, new Color(0x5a4a30), new Color(0xc0a060)));
		sprite(data, "play_now_text", label(96, 30, "Play Now"));
		sprite(data, "titlebutton_wide42,1", box(200, 42, new Color(0x5a4a30), new Color(0xc0a060)));
		sprite(data, "sl_button", box(100, 35, new Color(0x304058), new Color(0x90a8d0)));
		data.putNamed(SPRITES, "runes", sprites(runes()));
		data.putNamed(SPRITES, "title_mute", sprites(speaker(false), speaker(true)));
		sprite(data, "options_radio_buttons,0", checkbox(false, false));
		sprite(data, "options_radio_buttons,2", checkbox(true, false));
		sprite(data, "options_radio_buttons,4", checkbox(false, true));
		sprite(data, "options_radio_buttons,6", checkbox(true, true));
		data.putNamed(MUSIC, "scape main", song());
		worldListSprites(data);
	}

	/**
	 * The world list's sprites (WavLoadThreadFactory.drawSidebarPanel): a cell background for each
	 * world kind (sl_back, by WorldListIcon ordinal: even members, odd free), the location flags
	 * (sl_flags: members' then free worlds', by location), the header's sort arrows (sl_arrows:
	 * up, down, up chosen, down chosen), the legend's stars (sl_stars) and the scroll arrows.
	 */
	static void worldListSprites(GameData data) {
		BufferedImage[] backs = new BufferedImage[16];
		for (int i = 0; i < backs.length; i++) {
			Color fill = Color.getHSBColor(i / 2 / 8f, i == 0 || i == 1 ? 0f : 0.35f, i % 2 == 0 ? 0.65f : 0.55f);
			backs[i] = box(88, 19, i == 0 ? new Color(0x6a88b8) : fill, new Color(0x202020));
		}
		data.putNamed(SPRITES, "sl_back", sprites(backs));
		Color[] flagColours = {new Color(0xc03030), new Color(0x3060c0), new Color(0x30a040), new Color(0xe0c030)};
		BufferedImage[] flags = new BufferedImage[flagColours.length * 2];
		for (int i = 0; i < flags.length; i++) {
			flags[i] = box(24, 14, flagColours[i % flagColours.length], i < flagColours.length ? Color.WHITE : Color.GRAY);
		}
		data.putNamed(SPRITES, "sl_flags", sprites(flags));
		data.putNamed(SPRITES, "sl_arrows", sprites(arrow(14, 14, true, false), arrow(14, 14, false, false), arrow(14, 14, true, true), arrow(14, 14, false, true)));
		data.putNamed(SPRITES, "sl_stars", sprites(box(11, 11, new Color(0x909090), Color.WHITE), box(11, 11, new Color(0xe0c030), Color.WHITE)));
		sprite(data, "leftarrow", arrow(30, 40, true, true));
		sprite(data, "rightarrow", arrow(30, 40, false, true));
	}

	/** A triangle: up or down (first: up) in a header arrow, left or right (first: left) in a scroll arrow (taller than wide). */
	static BufferedImage arrow(int w, int h, boolean first, boolean chosen) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(chosen ? new Color(0xf0d050) : new Color(0x808080));
		if (h > w) {
			// The scroll arrows: left (first) or right.
			g.fillPolygon(first ? new int[] {0, w - 1, w - 1} : new int[] {w - 1, 0, 0}, new int[] {h / 2, 0, h - 1}, 3);
		} else {
			g.fillPolygon(new int[] {1, w - 2, w / 2}, first ? new int[] {h - 3, h - 3, 2} : new int[] {2, 2, h - 3}, 3);
		}
		g.dispose();
		return image;
	}

	/**
	 * The world list as WorldInfo.loadWorldList reads it: an int (not read), the count (2 bytes),
	 * then each world: id (2 bytes), type mask (4), address and activity (strings ended by 0),
	 * location (1 byte), player count (2 bytes, -1 offline). Worlds on this machine: members'
	 * and free ones (type bit 1), over four locations, one offline.
	 */
	static byte[] worldList() {
		int[][] worlds = {{1, 0, 0, 120}, {2, 1, 0, 34}, {3, 0, 1, 610}, {4, 1, 1, 8}, {5, 0, 2, 1402}, {6, 1, 2, 77}, {7, 0, 3, -1}, {8, 1, 3, 251}};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GameData.writeInt(out, 0);
		short16(out, worlds.length);
		for (int[] w : worlds) {
			short16(out, w[0]);
			GameData.writeInt(out, w[1]);
			ConfigData.string(out, "127.0.0.1");
			ConfigData.string(out, (w[1] == 1 ? "Free world " : "Members' world ") + w[0]);
			out.write(w[2]);
			short16(out, w[3]);
		}
		return out.toByteArray();
	}

	static void sprite(GameData data, String name, BufferedImage image) {
		data.putNamed(SPRITES, name, sprites(image));
	}

	// ---- fonts

	/** The fonts by name, and the JDK font each is drawn with. */
	static Map<String, java.awt.Font> fontFaces() {
		Map<String, java.awt.Font> faces = new LinkedHashMap<>();
		faces.put("p11_full", new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 11));
		faces.put("p12_full", new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 12));
		faces.put("b12_full", new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 12));
		faces.put("verdana_11pt_regular", new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 11));
		faces.put("verdana_13pt_regular", new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 13));
		faces.put("verdana_15pt_regular", new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 15));
		return faces;
	}

	/**
	 * Each font: a named group of archive 5 holding its 256 glyph sprites (one frame a character),
	 * and at the same group id of archive 12 its metrics in the short form that
	 * MapElementEvent.initDecoderTables reads: 256 advance widths, then the line height (257 bytes).
	 */
	static void fonts(GameData data) {
		for (Map.Entry<String, java.awt.Font> face : fontFaces().entrySet()) {
			int group = Math.max(data.nextGroup(SPRITES), data.nextGroup(TITLE));
			BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
			Graphics2D pg = probe.createGraphics();
			FontMetrics metrics = pg.getFontMetrics(face.getValue());
			pg.dispose();
			int ascent = metrics.getAscent();
			int cellHeight = ascent + metrics.getDescent() + 2;
			byte[] widths = new byte[257];
			Frame[] glyphs = new Frame[256];
			for (int c = 0; c < 256; c++) {
				boolean printable = c >= 32 && c != 127 && (c < 128 || c >= 160);
				int advance = printable ? metrics.charWidth((char) c) : 0;
				widths[c] = (byte) advance;
				glyphs[c] = printable && c != 32 && c != 160 ? glyph(face.getValue(), (char) c, advance, cellHeight, ascent) : new Frame(0, 0, null);
			}
			widths[256] = (byte) ascent;
			data.put(SPRITES, group, face.getKey(), 0, "", sprites(glyphs));
			data.put(TITLE, group, null, 0, null, widths);
		}
	}

	/** One character drawn white on clear at the baseline ascent, cut to its ink. */
	static Frame glyph(java.awt.Font font, char c, int advance, int cellHeight, int ascent) {
		int margin = 2;
		BufferedImage cell = new BufferedImage(advance + margin * 2 + 2, cellHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = cell.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setFont(font);
		g.setColor(Color.WHITE);
		g.drawString(String.valueOf(c), margin, ascent);
		g.dispose();
		int left = cell.getWidth(), top = cell.getHeight(), right = -1, bottom = -1;
		for (int y = 0; y < cell.getHeight(); y++) {
			for (int x = margin; x < cell.getWidth(); x++) {
				if ((cell.getRGB(x, y) >>> 24) != 0) {
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		if (right < 0) {
			return new Frame(0, 0, null);
		}
		return new Frame(left - margin, top, cell.getSubimage(left, top, right - left + 1, bottom - top + 1));
	}

	// ---- pictures

	/** The background: a dusk sky over dark hills, plain bands and shapes. */
	static BufferedImage background() {
		int w = 383;
		BufferedImage image = new BufferedImage(w, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setPaint(new GradientPaint(0, 0, new Color(0x10183a), 0, 360, new Color(0x6a3a40)));
		g.fillRect(0, 0, w, HEIGHT);
		g.setColor(new Color(0xe0d8b0));
		for (int i = 0; i < 40; i++) {
			g.fillRect(i * 97 % w, i * 53 % 300, 2, 2);
		}
		g.setColor(new Color(0x1e2a1e));
		g.fillOval(-200, 360, 500, 300);
		g.fillOval(150, 380, 500, 300);
		g.setColor(new Color(0x142014));
		g.fillRect(0, 460, w, HEIGHT - 460);
		g.dispose();
		return image;
	}

	static BufferedImage logo() {
		BufferedImage image = new BufferedImage(300, 80, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x20160c));
		g.fillRoundRect(0, 8, 300, 64, 24, 24);
		g.setColor(new Color(0xd0a040));
		g.setStroke(new BasicStroke(3));
		g.drawRoundRect(2, 10, 295, 59, 22, 22);
		g.setFont(new java.awt.Font(java.awt.Font.SERIF, java.awt.Font.BOLD, 40));
		String text = "unnamed";
		int x = (300 - g.getFontMetrics().stringWidth(text)) / 2;
		g.setColor(Color.BLACK);
		g.drawString(text, x + 2, 57);
		g.setColor(new Color(0xf0c050));
		g.drawString(text, x, 55);
		g.dispose();
		return image;
	}

	/** A framed panel: a fill and a two-pixel border. */
	static BufferedImage box(int w, int h, Color fill, Color border) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(fill);
		g.fillRect(0, 0, w, h);
		g.setColor(border);
		g.drawRect(0, 0, w - 1, h - 1);
		g.drawRect(1, 1, w - 3, h - 3);
		g.dispose();
		return image;
	}

	static BufferedImage label(int w, int h, String text) {
		BufferedImage image = box(w, h, new Color(0x406020), new Color(0xa0d060));
		Graphics2D g = image.createGraphics();
		g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 14));
		g.setColor(Color.WHITE);
		g.drawString(text, (w - g.getFontMetrics().stringWidth(text)) / 2, h / 2 + 5);
		g.dispose();
		return image;
	}

	/** Twelve plain shapes that the title flames burn around (FireEffect seeds from textures[0..11]). */
	static BufferedImage[] runes() {
		BufferedImage[] runes = new BufferedImage[12];
		for (int i = 0; i < runes.length; i++) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(0x808080));
			g.setStroke(new BasicStroke(5));
			int sides = 3 + i % 5;
			int[] xs = new int[sides];
			int[] ys = new int[sides];
			for (int s = 0; s < sides; s++) {
				double a = Math.PI * 2 * s / sides + i;
				xs[s] = 32 + (int) (26 * Math.cos(a));
				ys[s] = 32 + (int) (26 * Math.sin(a));
			}
			g.drawPolygon(xs, ys, sides);
			g.dispose();
			runes[i] = image;
		}
		return runes;
	}

	/** The music button: a speaker, crossed when muted. */
	static BufferedImage speaker(boolean muted) {
		BufferedImage image = box(32, 32, new Color(0x303030), new Color(0x909090));
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(7, 12, 6, 8);
		g.fillPolygon(new int[] {13, 20, 20, 13}, new int[] {12, 6, 26, 20}, 4);
		if (muted) {
			g.setColor(Color.RED);
			g.setStroke(new BasicStroke(2));
			g.drawLine(6, 6, 26, 26);
		}
		g.dispose();
		return image;
	}

	static BufferedImage checkbox(boolean checked, boolean hovered) {
		BufferedImage image = box(15, 15, hovered ? new Color(0x505050) : new Color(0x282828), new Color(0xb0b0b0));
		if (checked) {
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(0x40e040));
			g.fillRect(4, 4, 7, 7);
			g.dispose();
		}
		return image;
	}

	static byte[] jpeg(BufferedImage image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "jpg", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	// ---- the sprite layout

	/** One frame of a sprite group: its offset in the group's box and its picture (null: empty). */
	static final class Frame {
		final int x;
		final int y;
		final BufferedImage image;

		Frame(int x, int y, BufferedImage image) {
			this.x = x;
			this.y = y;
			this.image = image;
		}
	}

	static byte[] sprites(BufferedImage... images) {
		Frame[] frames = new Frame[images.length];
		for (int i = 0; i < images.length; i++) {
			frames[i] = new Frame(0, 0, images[i]);
		}
		return sprites(frames);
	}

	/**
	 * A sprite group as ModelLoader.parseModelData reads it: each frame's flag byte (0, row by row)
	 * and its palette indices (0 clear); the palette, 3 bytes a colour; the box width and height
	 * (2 bytes each) and the palette size (1 byte); the frames' x offsets, y offsets, widths and
	 * heights (2 bytes each); the frame count (2 bytes). Colours beyond 255 are cut to 4 bits a
	 * channel.
	 */
	static byte[] sprites(Frame... frames) {
		List<Integer> palette = new ArrayList<>();
		Map<Integer, Integer> index = new LinkedHashMap<>();
		boolean coarse = colours(frames, 0xffffff).size() > 255;
		int mask = coarse ? 0xf0f0f0 : 0xffffff;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int boxWidth = 0;
		int boxHeight = 0;
		for (Frame f : frames) {
			out.write(0);
			if (f.image == null) {
				continue;
			}
			boxWidth = Math.max(boxWidth, f.x + f.image.getWidth());
			boxHeight = Math.max(boxHeight, f.y + f.image.getHeight());
			for (int y = 0; y < f.image.getHeight(); y++) {
				for (int x = 0; x < f.image.getWidth(); x++) {
					int argb = f.image.getRGB(x, y);
					if ((argb >>> 24) < 128) {
						out.write(0);
						continue;
					}
					int rgb = argb & mask;
					Integer i = index.get(rgb);
					if (i == null) {
						palette.add(rgb);
						index.put(rgb, i = palette.size());
					}
					out.write(i);
				}
			}
		}
		for (int rgb : palette) {
			out.write(rgb >> 16);
			out.write(rgb >> 8);
			out.write(rgb);
		}
		short16(out, boxWidth);
		short16(out, boxHeight);
		out.write(palette.size());
		for (Frame f : frames) {
			short16(out, f.x);
		}
		for (Frame f : frames) {
			short16(out, f.y);
		}
		for (Frame f : frames) {
			short16(out, f.image == null ? 0 : f.image.getWidth());
		}
		for (Frame f : frames) {
			short16(out, f.image == null ? 0 : f.image.getHeight());
		}
		short16(out, frames.length);
		return out.toByteArray();
	}

	static java.util.Set<Integer> colours(Frame[] frames, int mask) {
		java.util.Set<Integer> set = new java.util.HashSet<>();
		for (Frame f : frames) {
			if (f.image != null) {
				for (int y = 0; y < f.image.getHeight(); y++) {
					for (int x = 0; x < f.image.getWidth(); x++) {
						int argb = f.image.getRGB(x, y);
						if ((argb >>> 24) >= 128) {
							set.add(argb & mask);
						}
					}
				}
			}
		}
		return set;
	}

	static void short16(ByteArrayOutputStream out, int v) {
		out.write(v >> 8);
		out.write(v);
	}

	// ---- the title track

	/**
	 * The title track in MusicTrack's packed MIDI layout: one track; the status stream (23 tempo,
	 * 6 program change, 0 note on, 1 note off, 7 end; channel 0), the delta times (MIDI varints),
	 * the note stream (deltas), the note-on velocities (deltas), the note-off velocities, the
	 * program numbers, the tempo (3 bytes); then the track count (1 byte) and the ticks per beat
	 * (2 bytes, high first, as Buffer.readUshortLe reads them). A slow rising and falling phrase.
	 */
	static byte[] song() {
		int[] melody = {60, 64, 67, 72, 67, 64, 60, 55};
		int beat = 480;
		ByteArrayOutputStream status = new ByteArrayOutputStream();
		ByteArrayOutputStream deltas = new ByteArrayOutputStream();
		ByteArrayOutputStream notes = new ByteArrayOutputStream();
		ByteArrayOutputStream onVelocities = new ByteArrayOutputStream();
		ByteArrayOutputStream offVelocities = new ByteArrayOutputStream();
		status.write(23);
		varint(deltas, 0);
		status.write(6);
		varint(deltas, 0);
		int note = 0;
		for (int i = 0; i < melody.length; i++) {
			status.write(0);
			varint(deltas, 0);
			notes.write(melody[i] - note);
			note = melody[i];
			onVelocities.write(i == 0 ? 90 : 0);
			status.write(1);
			varint(deltas, beat);
			notes.write(0);
			offVelocities.write(i == 0 ? 64 : 0);
		}
		status.write(7);
		varint(deltas, beat);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (ByteArrayOutputStream part : new ByteArrayOutputStream[] {status, deltas, notes, onVelocities, offVelocities}) {
			out.write(part.toByteArray(), 0, part.size());
		}
		// The program (a piano-like one, 0), then the tempo: 600000 microseconds a beat.
		out.write(0);
		int tempo = 600000;
		out.write(tempo >> 16);
		out.write(tempo >> 8);
		out.write(tempo);
		out.write(1);
		short16(out, beat);
		return out.toByteArray();
	}

	/** A MIDI variable-length number: 7 bits a byte, the highest first, each but the last with bit 7 set. */
	static void varint(ByteArrayOutputStream out, int v) {
		int shift = 28;
		while (shift > 0 && (v >>> shift) == 0) {
			shift -= 7;
		}
		for (; shift > 0; shift -= 7) {
			out.write(0x80 | (v >>> shift) & 0x7f);
		}
		out.write(v & 0x7f);
	}
}
