/*
 * Holds the box, selection, scroll offsets, caret flag and colours of one text field, and draws
 * its text with Rasterizer2D. setBounds or a setLayout variant fills the geometry and setColors
 * the colours; each field is stored encoded and decoded when drawn. drawText lays out a string in
 * a font through FlagUtil and passes the result to drawLabel. drawBody, drawHighlight and
 * drawFrame draw the same way from an already laid-out FlagUtil. Each draw clips to the box,
 * paints selection rectangles, draws the text in three runs and then the caret, and leaves the
 * clip set when it returns.
 */
package unnamed;

public class ComponentBounds {
   /**
    * Encoded second colour passed to every drawGlyphs call. A decoded -1 also suppresses the
    * offset second caret line.
    */
   int secondaryColor;
   int top;
   int width;
   int height;
   /**
    * Encoded horizontal scroll offset, subtracted from the box's left edge to place the text.
    */
   int marginLeft;
   /**
    * Encoded selection anchor. With endIndex it bounds the highlighted characters, in either
    * order.
    */
   int startIndex;
   /**
    * Encoded caret index. The caret is drawn at the end of the characters before this index.
    */
   int endIndex = 0;
   int left;
   /**
    * Whether the caret is drawn.
    */
   boolean visible;
   /**
    * Encoded colour of unselected text and of the main caret line.
    */
   int primaryColor;
   /**
    * Encoded vertical scroll offset, subtracted from the box's top edge before the baseline is
    * placed.
    */
   int marginTop;
   /**
    * Encoded colour of the selected text.
    */
   int tertiaryColor;
   /**
    * Encoded fill colour of the rectangles painted behind selected glyphs.
    */
   int textColor;
   public static final int DEFAULT_PADDING = 16;
   static final int MAX_ITEMS = 41;

   /**
    * The argument order differs from setBounds: endIndex comes before startIndex, and the two
    * margins are the offsets setBounds calls scrollX and scrollY.
    */
   void setLayout(int left, int top, int width, int height, int marginLeft, int marginTop, int endIndex, int startIndex, boolean visible) {
      this.left = -1838027043 * left;
      this.top = -1126510957 * top;
      this.width = -835377575 * width;
      this.height = height * -1003405225;
      this.marginLeft = -1843403581 * marginLeft;
      this.marginTop = -1852223931 * marginTop;
      this.endIndex = -1903167769 * endIndex;
      this.startIndex = -1779209311 * startIndex;
      this.visible = visible;
   }

   /**
    * Same stores as setLayout, with RuntimeExceptions wrapped by ErrorWrapper; guard is unused.
    */
   void setLayoutChecked(int left, int top, int width, int height, int marginLeft, int marginTop, int endIndex, int startIndex, boolean visible, byte guard) {
      try {
         this.left = -1838027043 * left;
         this.top = -1126510957 * top;
         this.width = -835377575 * width;
         this.height = height * -1003405225;
         this.marginLeft = -1843403581 * marginLeft;
         this.marginTop = -1852223931 * marginTop;
         this.endIndex = -1903167769 * endIndex;
         this.startIndex = -1779209311 * startIndex;
         this.visible = visible;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fw.aq(" + ')');
      }
   }

   /**
    * Same stores and argument order as setLayout.
    */
   void setLayoutRaw(int left, int top, int width, int height, int marginLeft, int marginTop, int endIndex, int startIndex, boolean visible) {
      this.left = -1838027043 * left;
      this.top = -1126510957 * top;
      this.width = -835377575 * width;
      this.height = height * -1003405225;
      this.marginLeft = -1843403581 * marginLeft;
      this.marginTop = -1852223931 * marginTop;
      this.endIndex = -1903167769 * endIndex;
      this.startIndex = -1779209311 * startIndex;
      this.visible = visible;
   }

   /**
    * The box of a text-input widget (WidgetRenderer): its place and size, the selection
    * (startIndex, endIndex, the caret at endIndex), the scroll offsets and whether the caret
    * shows (caretShown nonzero; WidgetRenderer passes the field's InputFieldState.getLineMode). Each field is
    * stored with the inverse of the constant the draw methods read it with.
    */
   void setBounds(int left, int top, int width, int height, int startIndex, int endIndex, int scrollX, int scrollY, int caretShown, byte guard) {
      this.left = -1838027043 * left;
      this.top = -1126510957 * top;
      this.width = -835377575 * width;
      this.height = height * -1003405225;
      this.marginLeft = -1843403581 * scrollX;
      this.marginTop = -1852223931 * scrollY;
      this.endIndex = -1903167769 * endIndex;
      this.startIndex = -1779209311 * startIndex;
      this.visible = caretShown != 0;
   }

   /**
    * Draws text in the box set by setBounds, laid out in the font, with the selection highlight
    * and caret of drawLabel.
    */
   void drawText(String text, Font font, byte guard) {
      // Without a font, nothing is laid out or drawn.
      if (font == null) {
         return;
      }
      // A fresh layout is built on every call, so nothing is reused between draws.
      FlagUtil layout = new FlagUtil();
      layout.setFont(font);
      layout.setText(text, 0);
      this.drawLabel(layout, font, guard);
   }

   /**
    * For a non-null task, true when PendingTask.isCompleted reports it done; otherwise the result
    * is whether its future has finished.
    */
   public static boolean isReady(PendingTask task) {
      if (task == null) {
         return task.isFinished();
      } else if (PendingTask.isCompleted(task, 550374698)) {
         return true;
      } else {
         return task.future.isDone();
      }
   }

   /**
    * For a non-null bounds, the same stores as setColors with RuntimeExceptions wrapped; guard is
    * unused.
    */
   public static void setColorsChecked(ComponentBounds bounds, int primary, int secondary, int tertiary, int text, byte guard) {
      if (bounds == null) {
         bounds.setInsets(primary, primary, primary, primary, guard);
      } else {
         try {
            bounds.primaryColor = primary * -108465611;
            bounds.secondaryColor = secondary * -68301827;
            bounds.tertiaryColor = tertiary * 2074939863;
            bounds.textColor = text * -1975920545;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fw.ah(" + ')');
         }
      }
   }

   // Draws the text with its selection highlight and, when visible, the caret.
   void drawLabel(FlagUtil sprite, Font font, byte guard) {
      try {
         if (null == font) {
            if (guard >= 1) {
               throw new IllegalStateException();
            }

         } else {
            var ascent = font.ascent;
            // The caret is 90% of the ascent, truncated, but never taller than the box; for
            // example, ascent 12 and height 20 give (int) 10.8 = 10.
            var caretHeight = Math.min(1649650535 * this.height, (int)((float)ascent * 0.9F));
            // computeIndent takes the box width and returns an x offset for the text.
            // applyAlignmentB takes the box height and returns an offset added to the baseline.
            var indent = FlagUtil.computeIndent(sprite, -191905303 * this.width, -1256983669);
            var alignOffset = sprite.applyAlignmentB(1649650535 * this.height, (byte) 13);
            // The text origin is the box left minus the horizontal scroll plus the indent. The
            // baseline is the box top minus the vertical scroll, plus the alignment offset and the
            // ascent.
            var textX = this.left * -876652171 - 801041387 * this.marginLeft + indent;
            var baselineY = alignOffset + (this.top * 1427013531 - this.marginTop * 890279053) + ascent;
            // Clips to the box so that scrolled text is cut at its edges; the clip is not restored
            // afterwards.
            Rasterizer2D.setClip(this.left * -876652171, this.top * 1427013531, this.left * -876652171 + -191905303 * this.width, this.top * 1427013531 + 1649650535 * this.height);
            var selectionStart = this.startIndex * 479803489;
            var selectionEnd = this.endIndex * -884294441;
            // A selection made backwards has its start after its end. Swapping puts the glyph
            // ranges in order; for example, anchor 7 and caret 3 select 3..7.
            if (selectionStart > selectionEnd) {
               if (guard >= 1) {
                  throw new IllegalStateException();
               }

               int swap = selectionStart;
               selectionStart = selectionEnd;
               selectionEnd = swap;
            }

            // Splits the text at the selection into three runs, plus a run up to the unswapped
            // caret index whose end position places the caret.
            TextCursor before = sprite.getGlyphs(0, selectionStart, 1308735716);
            TextCursor selected = sprite.getGlyphs(selectionStart, selectionEnd, 1390527375);
            TextCursor after = sprite.getGlyphs(selectionEnd, sprite.getLength(-287722277), 842280553);
            TextCursor toCaret = sprite.getGlyphs(0, this.endIndex * -884294441, 1581799285);
            // Selection rectangles are painted first so the glyphs are drawn on top. Each spans
            // one glyph's width and the font's full line height, starting ascent above the
            // baseline of that glyph's line.
            if (!selected.isEmpty(1660619411)) {
               if (guard >= 1) {
                  return;
               }

               int lineHeight = font.maxAscent + font.maxDescent;

               for (int index = 0; index < selected.size(-316975547); ++index) {
                  if (guard >= 1) {
                     throw new IllegalStateException();
                  }

                  Glyph glyph = selected.get(index, -1963565891);
                  int glyphX = textX + -394478839 * glyph.offset;
                  int glyphWidth = font.charWidth(glyph.ch);
                  Rasterizer2D.fillRect(glyphX, baselineY + -1272144511 * glyph.line - ascent, glyphWidth, lineHeight, 971408287 * this.textColor);
               }
            }

            // The unselected runs use primaryColor and the selected run uses tertiaryColor; all
            // three pass secondaryColor as the second colour.
            if (!before.isEmpty(1420946675)) {
               font.drawGlyphs(before, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
            }

            if (!selected.isEmpty(1733958244)) {
               if (guard >= 1) {
                  throw new IllegalStateException();
               }

               font.drawGlyphs(selected, textX, baselineY, -384601625 * this.tertiaryColor, 1502275925 * this.secondaryColor, -1);
            }

            if (!after.isEmpty(1888925331)) {
               font.drawGlyphs(after, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
            }

            // The caret is a vertical line rising caretHeight from the caret's end position. When
            // secondaryColor is not -1, a second line in that colour is drawn one pixel right and
            // one pixel down.
            if (this.visible) {
               IndexPair caret = toCaret.getEndPosition(-1936738502);
               int caretX = textX + (Integer)caret.first;
               int caretBottom = baselineY + (Integer)caret.second;
               int caretTop = caretBottom - caretHeight;
               Rasterizer2D.drawLine(caretX, caretBottom, caretX, caretTop, -367243235 * this.primaryColor);
               if (-1 != 1502275925 * this.secondaryColor) {
                  if (guard >= 1) {
                     throw new IllegalStateException();
                  }

                  Rasterizer2D.drawLine(1 + caretX, caretBottom + 1, 1 + caretX, caretTop + 1, 1502275925 * this.secondaryColor);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fw.ae(" + ')');
      }
   }

   /**
    * Stores the four colours encoded; each draw method decodes them with its own multiplier.
    */
   void setColors(int primary, int secondary, int tertiary, int text) {
      this.primaryColor = primary * -108465611;
      this.secondaryColor = secondary * -68301827;
      this.tertiaryColor = tertiary * 2074939863;
      this.textColor = text * -1975920545;
   }

   ComponentBounds() {
      this.startIndex = 0;
   }

   // Draws the text with its selection highlight and, when visible, the caret.
   void drawBody(FlagUtil sprite, Font font) {
      // Same steps as drawLabel without the guard argument. drawHighlight and drawFrame repeat
      // them line for line, so the four must change together to draw alike.
      if (null == font) {
         return;
      }
      int ascent = font.ascent;
      int caretHeight = Math.min(1649650535 * this.height, (int)((float)ascent * 0.9F));
      int indent = FlagUtil.computeIndent(sprite, -191905303 * this.width, 2051396129);
      int alignOffset = sprite.applyAlignmentB(1649650535 * this.height, (byte) -29);
      int textX = this.left * -876652171 - 801041387 * this.marginLeft + indent;
      int baselineY = alignOffset + (this.top * 1427013531 - this.marginTop * 890279053) + ascent;
      Rasterizer2D.setClip(this.left * -876652171, this.top * 1427013531, this.left * -876652171 + -191905303 * this.width, this.top * 1427013531 + 1649650535 * this.height);
      int selectionStart = this.startIndex * 479803489;
      int selectionEnd = this.endIndex * -884294441;
      if (selectionStart > selectionEnd) {
         int swap = selectionStart;
         selectionStart = selectionEnd;
         selectionEnd = swap;
      }

      TextCursor before = sprite.getGlyphs(0, selectionStart, 664406801);
      TextCursor selected = sprite.getGlyphs(selectionStart, selectionEnd, 903926049);
      TextCursor after = sprite.getGlyphs(selectionEnd, sprite.getLength(-1349744876), 1743835701);
      TextCursor toCaret = sprite.getGlyphs(0, this.endIndex * -884294441, 1534934900);
      if (!selected.isEmpty(1990244122)) {
         int lineHeight = font.maxAscent + font.maxDescent;

         for (int index = 0; index < selected.size(475495592); ++index) {
            Glyph glyph = selected.get(index, -366662328);
            int glyphX = textX + -394478839 * glyph.offset;
            int glyphWidth = font.charWidth(glyph.ch);
            Rasterizer2D.fillRect(glyphX, baselineY + -1272144511 * glyph.line - ascent, glyphWidth, lineHeight, 971408287 * this.textColor);
         }
      }

      if (!before.isEmpty(2076923720)) {
         font.drawGlyphs(before, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (!selected.isEmpty(1846524842)) {
         font.drawGlyphs(selected, textX, baselineY, -384601625 * this.tertiaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (!after.isEmpty(1902829837)) {
         font.drawGlyphs(after, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (this.visible) {
         IndexPair caret = toCaret.getEndPosition(-1936738502);
         int caretX = textX + (Integer)caret.first;
         int caretBottom = baselineY + (Integer)caret.second;
         int caretTop = caretBottom - caretHeight;
         Rasterizer2D.drawLine(caretX, caretBottom, caretX, caretTop, -367243235 * this.primaryColor);
         if (-1 != 1502275925 * this.secondaryColor) {
            Rasterizer2D.drawLine(1 + caretX, caretBottom + 1, 1 + caretX, caretTop + 1, 1502275925 * this.secondaryColor);
         }
      }

   }

   // Draws the text with its selection highlight and, when visible, the caret.
   void drawHighlight(FlagUtil sprite, Font font) {
      // Same steps as drawBody, with the same clip, highlight, runs and caret.
      if (null == font) {
         return;
      }
      int ascent = font.ascent;
      int caretHeight = Math.min(1649650535 * this.height, (int)((float)ascent * 0.9F));
      int indent = FlagUtil.computeIndent(sprite, -191905303 * this.width, -1465532747);
      int alignOffset = sprite.applyAlignmentB(1649650535 * this.height, (byte) -50);
      int textX = this.left * -876652171 - 801041387 * this.marginLeft + indent;
      int baselineY = alignOffset + (this.top * 1427013531 - this.marginTop * 890279053) + ascent;
      Rasterizer2D.setClip(this.left * -876652171, this.top * 1427013531, this.left * -876652171 + -191905303 * this.width, this.top * 1427013531 + 1649650535 * this.height);
      int selectionStart = this.startIndex * 479803489;
      int selectionEnd = this.endIndex * -884294441;
      if (selectionStart > selectionEnd) {
         int swap = selectionStart;
         selectionStart = selectionEnd;
         selectionEnd = swap;
      }

      TextCursor before = sprite.getGlyphs(0, selectionStart, 1138369640);
      TextCursor selected = sprite.getGlyphs(selectionStart, selectionEnd, 1588522193);
      TextCursor after = sprite.getGlyphs(selectionEnd, sprite.getLength(-1396693112), 2030182518);
      TextCursor toCaret = sprite.getGlyphs(0, this.endIndex * -884294441, 1467883600);
      if (!selected.isEmpty(1766464968)) {
         int lineHeight = font.maxAscent + font.maxDescent;

         for (int index = 0; index < selected.size(-96751405); ++index) {
            Glyph glyph = selected.get(index, -532599489);
            int glyphX = textX + -394478839 * glyph.offset;
            int glyphWidth = font.charWidth(glyph.ch);
            Rasterizer2D.fillRect(glyphX, baselineY + -1272144511 * glyph.line - ascent, glyphWidth, lineHeight, 971408287 * this.textColor);
         }
      }

      if (!before.isEmpty(2110695046)) {
         font.drawGlyphs(before, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (!selected.isEmpty(1876206294)) {
         font.drawGlyphs(selected, textX, baselineY, -384601625 * this.tertiaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (!after.isEmpty(1848745954)) {
         font.drawGlyphs(after, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (this.visible) {
         IndexPair caret = toCaret.getEndPosition(-1936738502);
         int caretX = textX + (Integer)caret.first;
         int caretBottom = baselineY + (Integer)caret.second;
         int caretTop = caretBottom - caretHeight;
         Rasterizer2D.drawLine(caretX, caretBottom, caretX, caretTop, -367243235 * this.primaryColor);
         if (-1 != 1502275925 * this.secondaryColor) {
            Rasterizer2D.drawLine(1 + caretX, caretBottom + 1, 1 + caretX, caretTop + 1, 1502275925 * this.secondaryColor);
         }
      }

   }

   /**
    * For a non-null bounds, the same four encoded stores as setColors.
    */
   public static void setColorsStatic(ComponentBounds bounds, int primary, int secondary, int tertiary, int text) {
      if (bounds == null) {
         bounds.setColors(primary, primary, primary, primary);
      }

      bounds.primaryColor = primary * -108465611;
      bounds.secondaryColor = secondary * -68301827;
      bounds.tertiaryColor = tertiary * 2074939863;
      bounds.textColor = text * -1975920545;
   }

   // Draws the text with its selection highlight and, when visible, the caret.
   void drawFrame(FlagUtil sprite, Font font) {
      // Same steps as drawBody and drawHighlight.
      if (null == font) {
         return;
      }
      int ascent = font.ascent;
      int caretHeight = Math.min(1649650535 * this.height, (int)((float)ascent * 0.9F));
      int indent = FlagUtil.computeIndent(sprite, -191905303 * this.width, -790769474);
      int alignOffset = sprite.applyAlignmentB(1649650535 * this.height, (byte) -14);
      int textX = this.left * -876652171 - 801041387 * this.marginLeft + indent;
      int baselineY = alignOffset + (this.top * 1427013531 - this.marginTop * 890279053) + ascent;
      Rasterizer2D.setClip(this.left * -876652171, this.top * 1427013531, this.left * -876652171 + -191905303 * this.width, this.top * 1427013531 + 1649650535 * this.height);
      int selectionStart = this.startIndex * 479803489;
      int selectionEnd = this.endIndex * -884294441;
      if (selectionStart > selectionEnd) {
         int swap = selectionStart;
         selectionStart = selectionEnd;
         selectionEnd = swap;
      }

      TextCursor before = sprite.getGlyphs(0, selectionStart, 1959145297);
      TextCursor selected = sprite.getGlyphs(selectionStart, selectionEnd, 780735382);
      TextCursor after = sprite.getGlyphs(selectionEnd, sprite.getLength(829718957), 863353735);
      TextCursor toCaret = sprite.getGlyphs(0, this.endIndex * -884294441, 915911394);
      if (!selected.isEmpty(1775644388)) {
         int lineHeight = font.maxAscent + font.maxDescent;

         for (int index = 0; index < selected.size(-105332548); ++index) {
            Glyph glyph = selected.get(index, 494517274);
            int glyphX = textX + -394478839 * glyph.offset;
            int glyphWidth = font.charWidth(glyph.ch);
            Rasterizer2D.fillRect(glyphX, baselineY + -1272144511 * glyph.line - ascent, glyphWidth, lineHeight, 971408287 * this.textColor);
         }
      }

      if (!before.isEmpty(1492933538)) {
         font.drawGlyphs(before, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (!selected.isEmpty(1687068060)) {
         font.drawGlyphs(selected, textX, baselineY, -384601625 * this.tertiaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (!after.isEmpty(1730520156)) {
         font.drawGlyphs(after, textX, baselineY, -367243235 * this.primaryColor, 1502275925 * this.secondaryColor, -1);
      }

      if (this.visible) {
         IndexPair caret = toCaret.getEndPosition(-1936738502);
         int caretX = textX + (Integer)caret.first;
         int caretBottom = baselineY + (Integer)caret.second;
         int caretTop = caretBottom - caretHeight;
         Rasterizer2D.drawLine(caretX, caretBottom, caretX, caretTop, -367243235 * this.primaryColor);
         if (-1 != 1502275925 * this.secondaryColor) {
            Rasterizer2D.drawLine(1 + caretX, caretBottom + 1, 1 + caretX, caretTop + 1, 1502275925 * this.secondaryColor);
         }
      }

   }

   /**
    * Returns source.size decoded with its multiplier.
    */
   public static int getCount(CountSource source) {
      return -445083349 * source.size;
   }

   void setInsets(int width, int textColor, int height, int marginTop, byte guard) {
      try {
         this.width = width * -108465611;
         this.textColor = textColor * -68301827;
         this.height = height * 2074939863;
         this.marginTop = marginTop * -1975920545;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fw.ah(" + ')');
      }
   }
}
