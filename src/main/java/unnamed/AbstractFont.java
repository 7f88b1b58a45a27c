package unnamed;

/**
 * Base of the bitmap fonts: the advance width of each of the 256 characters, the kerning table
 * for character pairs and the line height, with measuring, line breaking and the drawing of text
 * that carries tags (col=rrggbb, /col, shad=rrggbb, /shad, lt, gt, br, img=n). Also spelled
 * TextRenderer2 and TextFont. Font supplies the glyph images.
 *
 * The metrics are read by callers under several names: the width table is glyphWidths,
 * charWidths, advanceWidths and baseWidths (one array); the pair table is pairTable and kerning
 * (one array); the line height is height, lineHeight and ascent. All are set together by
 * {@link #readMetrics} and never change after.
 */
public abstract class AbstractFont extends BaseCodec {

   public int[] glyphWidths;
   public int[] charWidths;
   public int[] advanceWidths;
   public int[] baseWidths;
   /** Kerning for each character pair, indexed (first << 8) + second; null when the font has none. */
   public byte[] pairTable;
   public byte[] kerning;
   public int height = 0;
   public int lineHeight = 0;
   public int ascent = 0;
   /** Widest advance of any character. */
   public int lineSpacingLimit = 0;
   /** Highest glyph top above the baseline and lowest glyph bottom below it (set by Font). */
   public int maxAscent = -1;
   public int maxDescent = -1;

   /** Line buffer of the line breaker (MapRegion.wrapText). */
   StringBuilder buffer = new StringBuilder(100);

   /** Colour state of the text being drawn: -1 means none. */
   int textColor = 0;
   int textShadow = -1;
   int baseColor = 0;
   int baseShadow = -1;
   int textAlpha = 256;
   int strike = -1;
   int underline = -1;

   AbstractFont() {
   }

   /** Reads the width and kerning tables and the line height from the metrics bytes. */
   void readMetrics(byte[] data) {
      MapElementEvent.initDecoderTables(this, data);
      this.charWidths = this.advanceWidths = this.baseWidths = this.glyphWidths;
      this.kerning = this.pairTable;
      this.lineHeight = this.ascent = this.height;
      for (int i = 0; i < 256; i++) {
         if (this.glyphWidths[i] > this.lineSpacingLimit) {
            this.lineSpacingLimit = this.glyphWidths[i];
         }
      }
   }

   void initTables(byte[] data) {
      this.readMetrics(data);
   }

   /**
    * The kerning between two characters from their left and right edge profiles: the least gap
    * over the rows that both glyphs cover, as a (negative) adjustment of the advance. Each
    * profile holds, per row from the row offset values[c], how far the glyph's edge stands from
    * its box (left table) or from its advance (right table).
    */
   static int computePair(byte[][] leftTable, byte[][] rightTable, int[] values, int[] widths, int[] sizes, int first, int second) {
      int top = values[first];
      int bottom = top + sizes[first];
      int secondTop = values[second];
      int secondBottom = secondTop + sizes[second];
      int from = Math.max(top, secondTop);
      int to = Math.min(bottom, secondBottom);
      int gap = widths[first];
      if (widths[second] < gap) {
         gap = widths[second];
      }
      byte[] right = rightTable[first];
      byte[] left = leftTable[second];
      int rightRow = from - top;
      int leftRow = from - secondTop;
      for (int row = from; row < to; row++) {
         int space = right[rightRow++] + left[leftRow++];
         if (space < gap) {
            gap = space;
         }
      }
      return -gap;
   }

   /** Advance of one character. */
   int charAdvance(char c) {
      if (c == 160) {
         c = ' ';
      }
      return this.charWidths[c & 255];
   }

   /** Escapes '<' and '>' so that the text is drawn as written, not read as tags. */
   public static String escapeTags(String text) {
      int length = text.length();
      int extra = 0;
      for (int i = 0; i < length; i++) {
         char c = text.charAt(i);
         if (c == '<' || c == '>') {
            extra += 3;
         }
      }
      StringBuilder result = new StringBuilder(length + extra);
      for (int i = 0; i < length; i++) {
         char c = text.charAt(i);
         if (c == '<') {
            result.append("<lt>");
         } else if (c == '>') {
            result.append("<gt>");
         } else {
            result.append(c);
         }
      }
      return result.toString();
   }

   /** Turns the lt and gt tags of a received message back into the characters they stand for. */
   public static String decodeMessage(String text) {
      if (text == null) {
         return null;
      }
      return text.replace("<lt>", "<").replace("<gt>", ">");
   }

   /** Width of the text as drawn: tags add no width, except lt, gt and img. */
   public int measureWidth(String text) {
      if (text == null) {
         return 0;
      }
      int tagStart = -1;
      int previous = -1;
      int width = 0;
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         if (c == '<') {
            tagStart = i;
            continue;
         }
         if (c == '>' && tagStart != -1) {
            String tag = text.substring(tagStart + 1, i);
            tagStart = -1;
            if (tag.equals("lt")) {
               c = '<';
            } else if (tag.equals("gt")) {
               c = '>';
            } else {
               if (tag.startsWith("img=")) {
                  PixelSprite icon = modIcon(tag);
                  if (icon != null) {
                     width += icon.originalWidth;
                     previous = -1;
                  }
               }
               continue;
            }
         }
         if (tagStart == -1) {
            width += this.charAdvance(c);
            if (this.kerning != null && previous != -1) {
               width += this.kerning[(previous << 8) + (c & 255)];
            }
            previous = c & 255;
         }
      }
      return width;
   }

   public static int measureWidth(AbstractFont font, String text, int guard) {
      return font.measureWidth(text);
   }

   /** The mod icon named by an img=n tag, or null. */
   static PixelSprite modIcon(String tag) {
      try {
         return (PixelSprite) ClientHolder.activeClient.getModIcons()[Integer.parseInt(tag.substring(4))];
      } catch (Exception e) {
         return null;
      }
   }

   /** Breaks the text into lines no wider than the widths (the last width repeats). */
   int wrapPlain(String text, int[] widths, String[] lines) {
      return MapRegion.wrapText(this, text, widths, lines);
   }

   /** Number of lines the text takes at the given width. */
   public int lineCount(String text, int width) {
      return MapRegion.wrapText(this, text, new int[] {width}, new String[100]);
   }

   public int countLines(String text, int width) {
      return this.lineCount(text, width);
   }

   /** Width of the widest line of the text broken at the given width. */
   public static int lineWidth(AbstractFont font, String text, int width) {
      String[] lines = new String[100];
      int count = MapRegion.wrapText(font, text, new int[] {width}, lines);
      int widest = 0;
      for (int i = 0; i < count; i++) {
         int lineWidth = font.measureWidth(lines[i]);
         if (lineWidth > widest) {
            widest = lineWidth;
         }
      }
      return widest;
   }

   /** Sets the colour and shadow colour (-1: no shadow) of the text drawn next, fully opaque. */
   void setStyle(int color, int shadow) {
      this.strike = -1;
      this.underline = -1;
      this.baseColor = this.textColor = color;
      this.baseShadow = this.textShadow = shadow;
      this.textAlpha = 256;
   }

   void setColors(int color, int shadow) {
      this.setStyle(color, shadow);
   }

   /** Draws the text with its left end at x and its baseline at y. */
   public void drawString(String text, int x, int y) {
      if (text != null) {
         this.render(text, x, y, null, null, null);
      }
   }

   /** As drawString (the debug overlay's name for it). */
   public void draw(String text, int x, int y, int color, int shadow) {
      this.drawString(text, x, y, color, shadow);
   }

   public void drawString(String text, int x, int y, int color, int shadow) {
      if (text != null) {
         this.setStyle(color, shadow);
         this.render(text, x, y, null, null, null);
      }
   }

   /** As drawString, with the text blended at alpha of 256. */
   public void drawText(String text, int x, int y, int color, int shadow, int alpha) {
      if (text != null) {
         this.setStyle(color, shadow);
         this.textAlpha = alpha;
         this.render(text, x, y, null, null, null);
      }
   }

   /** Draws the text centred on x. */
   public void drawCentered(String text, int x, int y, int color, int shadow) {
      if (text != null) {
         this.setStyle(color, shadow);
         this.render(text, x - this.measureWidth(text) / 2, y, null, null, null);
      }
   }

   public int textWidth(String text) {
      return this.measureWidth(text);
   }

   public int stringWidth(String text) {
      return this.measureWidth(text);
   }

   public int measureString(String text) {
      return this.measureWidth(text);
   }

   public int charWidth(char c) {
      return this.charAdvance(c);
   }

   /**
    * Breaks the text into the box and draws it: xAlign 0 left, 1 centre, 2 right; yAlign 0 top,
    * 1 middle, 2 bottom; lineSpacing 0 uses the line height. Returns the number of lines.
    */
   public int drawInBox(String text, int x, int y, int width, int height, int color, int shadow, int xAlign, int yAlign, int lineSpacing) {
      if (text == null) {
         return 0;
      }
      this.setStyle(color, shadow);
      this.textAlpha = this.boxAlpha;
      if (lineSpacing == 0) {
         lineSpacing = this.lineHeight;
      }
      int[] widths = new int[] {width};
      if (height < this.maxAscent + this.maxDescent + lineSpacing && height < lineSpacing + lineSpacing) {
         widths = null;
      }
      String[] lines = new String[100];
      int count = MapRegion.wrapText(this, text, widths, lines);
      if (yAlign == 3 && count == 1) {
         yAlign = 1;
      }
      int top;
      if (yAlign == 0) {
         top = y + this.maxAscent;
      } else if (yAlign == 1) {
         top = y + (height - this.maxAscent - this.maxDescent - lineSpacing * (count - 1)) / 2 + this.maxAscent;
      } else if (yAlign == 2) {
         top = y + height - this.maxDescent - lineSpacing * (count - 1);
      } else {
         int spare = (height - this.maxAscent - this.maxDescent - lineSpacing * (count - 1)) / (count + 1);
         if (spare < 0) {
            spare = 0;
         }
         top = y + this.maxAscent + spare;
         lineSpacing += spare;
      }
      for (int i = 0; i < count; i++) {
         int lineX;
         if (xAlign == 0) {
            lineX = x;
         } else if (xAlign == 1) {
            lineX = x + (width - this.measureWidth(lines[i])) / 2;
         } else {
            lineX = x + width - this.measureWidth(lines[i]);
         }
         this.render(lines[i], lineX, top, null, null, null);
         top += lineSpacing;
      }
      return count;
   }

   public int drawLines(String text, int x, int y, int width, int height, int color, int shadow, int xAlign, int yAlign, int lineSpacing) {
      return this.drawInBox(text, x, y, width, height, color, shadow, xAlign, yAlign, lineSpacing);
   }

   /** The alpha (of 256) that drawText hands to drawInBox for one call. */
   int boxAlpha = 256;

   /** As drawInBox, with the text blended at alpha of 256. */
   public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int alpha, int xAlign, int yAlign, int lineSpacing) {
      this.boxAlpha = alpha;
      try {
         return this.drawInBox(text, x, y, width, height, color, shadow, xAlign, yAlign, lineSpacing);
      } finally {
         this.boxAlpha = 256;
      }
   }

   void drawStringInBox(String text, int x, int y, int width, int height) {
      this.drawInBox(text, x, y, width, height, this.baseColor, this.baseShadow, 0, 0, 0);
   }

   void drawTextAt(String text, int x, int y, int width, int height) {
      this.drawStringInBox(text, x, y, width, height);
   }

   void prepare(String text, int x, int y, int width, int height, int guard) {
      this.drawStringInBox(text, x, y, width, height);
   }

   /** One colour per character: the list repeated (or cut) to the text's length. */
   static int[] expandColors(AbstractFont font, int[] colors, int length) {
      int[] result = new int[length];
      for (int i = 0; i < length; i++) {
         result[i] = colors.length == 0 ? font.baseColor : colors[i % colors.length];
      }
      return result;
   }

   /** One y offset per character: the jitter list repeated (or cut) to the text's length. */
   static int[] buildOffsets(AbstractFont font, int[] jitter, int length) {
      int[] result = new int[length];
      for (int i = 0; i < length; i++) {
         result[i] = jitter.length == 0 ? 0 : jitter[i % jitter.length];
      }
      return result;
   }

   /** Draws the text from x with one colour per character (colors may be null). */
   public static void drawStyled(AbstractFont font, String text, int x, int y, int color, int shadow, int[] colors) {
      if (text != null) {
         font.setStyle(color, shadow);
         font.render(text, x, y, colors, null, null);
      }
   }

   public static void drawStyledText(AbstractFont font, String text, int x, int y, int color, int shadow, int[] colors) {
      drawStyled(font, text, x, y, color, shadow, colors);
   }

   void drawWithOffsets(String text, int x, int y, int[] colors, int[] xOffsets, int[] yOffsets) {
      this.render(text, x, y, colors, xOffsets, yOffsets);
   }

   /**
    * Draws the text from (x, y), the baseline, reading its tags. Each of the per-character arrays
    * may be null: colors replace the colour of a character, xOffsets and yOffsets move it.
    */
   void render(String text, int x, int y, int[] colors, int[] xOffsets, int[] yOffsets) {
      y -= this.lineHeight;
      int tagStart = -1;
      int previous = -1;
      int index = 0;
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         if (c == '<') {
            tagStart = i;
            continue;
         }
         if (c == '>' && tagStart != -1) {
            String tag = text.substring(tagStart + 1, i);
            tagStart = -1;
            if (tag.equals("lt")) {
               c = '<';
            } else if (tag.equals("gt")) {
               c = '>';
            } else {
               if (tag.startsWith("img=")) {
                  PixelSprite icon = modIcon(tag);
                  if (icon != null) {
                     icon.drawClipped(x, y + this.lineHeight - icon.originalHeight);
                     x += icon.originalWidth;
                     previous = -1;
                  }
               } else {
                  this.applyTag(tag);
               }
               continue;
            }
         }
         if (tagStart != -1) {
            continue;
         }
         if (this.kerning != null && previous != -1) {
            x += this.kerning[(previous << 8) + (c & 255)];
         }
         int dx = xOffsets != null && index < xOffsets.length ? xOffsets[index] : 0;
         int dy = yOffsets != null && index < yOffsets.length ? yOffsets[index] : 0;
         int color = colors != null && index < colors.length ? colors[index] : this.textColor;
         index++;
         int advance = this.charAdvance(c);
         if (c != ' ') {
            if (this.textShadow != -1) {
               this.drawGlyph(c & 255, x + dx + 1, y + dy + 1, this.textShadow, this.textAlpha);
            }
            this.drawGlyph(c & 255, x + dx, y + dy, color, this.textAlpha);
         }
         if (this.strike != -1) {
            Rasterizer2D.drawHorizontalLine(x, y + (int) (this.lineHeight * 0.7D), advance, this.strike);
         }
         if (this.underline != -1) {
            Rasterizer2D.drawHorizontalLine(x, y + this.lineHeight + 1, advance, this.underline);
         }
         x += advance;
         previous = c & 255;
      }
   }

   /** Applies one colour or style tag; unknown tags are ignored. */
   void applyTag(String tag) {
      try {
         if (tag.startsWith("col=")) {
            this.textColor = Integer.parseInt(tag.substring(4), 16);
         } else if (tag.equals("/col")) {
            this.textColor = this.baseColor;
         } else if (tag.startsWith("shad=")) {
            this.textShadow = Integer.parseInt(tag.substring(5), 16);
         } else if (tag.equals("shad")) {
            this.textShadow = 0;
         } else if (tag.equals("/shad")) {
            this.textShadow = this.baseShadow;
         } else if (tag.startsWith("str=")) {
            this.strike = Integer.parseInt(tag.substring(4), 16);
         } else if (tag.equals("str")) {
            this.strike = 8388608;
         } else if (tag.equals("/str")) {
            this.strike = -1;
         } else if (tag.startsWith("u=")) {
            this.underline = Integer.parseInt(tag.substring(2), 16);
         } else if (tag.equals("u")) {
            this.underline = 0;
         } else if (tag.equals("/u")) {
            this.underline = -1;
         }
      } catch (NumberFormatException e) {
      }
   }

   /** Draws the image of one character with its box's top-left at (x, y); fonts with no images draw nothing. */
   void drawGlyph(int c, int x, int y, int color, int alpha) {
   }
}
