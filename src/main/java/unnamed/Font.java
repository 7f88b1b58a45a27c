package unnamed;

/**
 * A bitmap font: for each of the 256 characters a glyph image of palette indices (0 is
 * transparent, any other index is drawn in the text colour), with its size and its offset inside
 * the character box; the metrics (widths, kerning, line height) are in AbstractFont. Also
 * spelled FileBundle; built from the metrics alone it measures and breaks lines but draws
 * nothing. Besides plain text it draws the animated overhead-text effects.
 */
public final class Font extends AbstractFont {

   byte[][] glyphPixels;
   int[] glyphWidthsImg;
   int[] glyphHeights;
   int[] glyphLeft;
   int[] glyphTop;

   public Font(byte[] metrics) {
      this.readMetrics(metrics);
   }

   public Font(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
      this.readMetrics(metrics);
      this.glyphLeft = xOffsets;
      this.glyphTop = yOffsets;
      this.glyphWidthsImg = widths;
      this.glyphHeights = heights;
      this.glyphPixels = pixels;
      int top = Integer.MAX_VALUE;
      int bottom = Integer.MIN_VALUE;
      for (int c = 0; c < 256; c++) {
         if (yOffsets[c] < top && heights[c] != 0) {
            top = yOffsets[c];
         }
         if (yOffsets[c] + heights[c] > bottom) {
            bottom = yOffsets[c] + heights[c];
         }
      }
      this.maxAscent = this.lineHeight - top;
      this.maxDescent = bottom - this.lineHeight;
   }

   @Override
   void drawGlyph(int c, int x, int y, int color, int alpha) {
      if (this.glyphPixels == null) {
         return;
      }
      byte[] pixels = this.glyphPixels[c];
      int width = this.glyphWidthsImg[c];
      int height = this.glyphHeights[c];
      x += this.glyphLeft[c];
      y += this.glyphTop[c];
      for (int row = 0; row < height; row++) {
         int screenY = y + row;
         if (screenY < Rasterizer2D.clipTop || screenY >= Rasterizer2D.clipBottom) {
            continue;
         }
         for (int column = 0; column < width; column++) {
            int screenX = x + column;
            if (pixels[column + row * width] == 0 || screenX < Rasterizer2D.clipLeft || screenX >= Rasterizer2D.clipRight) {
               continue;
            }
            int at = screenX + screenY * Rasterizer2D.canvasWidth;
            Rasterizer2D.canvasPixels[at] = alpha >= 256 ? color : Rasterizer2D.blend(Rasterizer2D.canvasPixels[at], color, alpha);
         }
      }
   }

   /** Draws the text centred on x with one colour per character (colors may be null). */
   public void drawGlyphs(String text, int x, int y, int color, int shadow, int[] colors) {
      if (text != null) {
         this.setStyle(color, shadow);
         this.render(text, x - this.measureWidth(text) / 2, y, colors, null, null);
      }
   }

   public void drawGlyphsDefault(String text, int x, int y, int color, int shadow) {
      this.drawCentered(text, x, y, color, shadow);
   }

   /**
    * Draws the glyphs of a text-layout range, each at its own offset and line from (x, y);
    * alpha -1 draws them opaque.
    */
   public void drawGlyphs(TextCursor range, int x, int y, int color, int shadow, int alpha) {
      this.setStyle(color, shadow);
      int opacity = alpha < 0 ? 256 : alpha;
      y -= this.lineHeight;
      for (int i = 0; i < range.length(0); i++) {
         Glyph glyph = range.charAtOffset(i);
         if (glyph == null || glyph.ch == ' ') {
            continue;
         }
         int glyphX = x + glyph.offset * -394478839;
         int glyphY = y + glyph.line * -1272144511;
         if (shadow != -1) {
            this.drawGlyph(glyph.ch & 255, glyphX + 1, glyphY + 1, shadow, opacity);
         }
         this.drawGlyph(glyph.ch & 255, glyphX, glyphY, color, opacity);
      }
   }

   /** Centred text whose characters bob up and down in a wave moving with cycle. */
   public void drawGlyphsTimed(String text, int x, int y, int color, int shadow, int cycle, int[] colors) {
      if (text == null) {
         return;
      }
      this.setStyle(color, shadow);
      int[] yOffsets = new int[text.length()];
      for (int i = 0; i < yOffsets.length; i++) {
         yOffsets[i] = (int) (Math.sin((double) i / 2.0D + (double) cycle / 5.0D) * 5.0D);
      }
      this.render(text, x - this.measureWidth(text) / 2, y, colors, null, yOffsets);
   }

   public void drawGlyphsOutline(String text, int x, int y, int color, int shadow, int cycle, int[] colors) {
      this.drawGlyphsTimed(text, x, y, color, shadow, cycle, colors);
   }

   /** Centred text whose characters move in a wave both across and up and down. */
   public void drawGlyphsWave(String text, int x, int y, int color, int shadow, int cycle, int[] colors) {
      if (text == null) {
         return;
      }
      this.setStyle(color, shadow);
      int[] xOffsets = new int[text.length()];
      int[] yOffsets = new int[text.length()];
      for (int i = 0; i < yOffsets.length; i++) {
         xOffsets[i] = (int) (Math.sin((double) i / 5.0D + (double) cycle / 5.0D) * 5.0D);
         yOffsets[i] = (int) (Math.sin((double) i / 3.0D + (double) cycle / 5.0D) * 5.0D);
      }
      this.render(text, x - this.measureWidth(text) / 2, y, colors, xOffsets, yOffsets);
   }

   public void drawGlyphsShadow(String text, int x, int y, int color, int shadow, int cycle, int[] colors) {
      this.drawGlyphsWave(text, x, y, color, shadow, cycle, colors);
   }

   /**
    * Centred text that shakes: the characters jump up and down, strongly at first and calming
    * as elapsed (0..150) grows.
    */
   public void drawGlyphsScroll(String text, int x, int y, int color, int shadow, int cycle, int elapsed, int[] colors) {
      if (text == null) {
         return;
      }
      this.setStyle(color, shadow);
      double strength = 7.0D - (double) elapsed / 8.0D;
      if (strength < 0.0D) {
         strength = 0.0D;
      }
      int[] yOffsets = new int[text.length()];
      for (int i = 0; i < yOffsets.length; i++) {
         yOffsets[i] = (int) (Math.sin((double) i / 1.5D + (double) cycle) * strength);
      }
      this.render(text, x - this.measureWidth(text) / 2, y, colors, null, yOffsets);
   }

   public void drawGlyphsRaised(String text, int x, int y, int color, int shadow, int cycle, int elapsed, int[] colors) {
      this.drawGlyphsScroll(text, x, y, color, shadow, cycle, elapsed, colors);
   }
}
