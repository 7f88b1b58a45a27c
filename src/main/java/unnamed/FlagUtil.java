/*
 * Keeps a piece of text as a list of per-character glyphs and lays them out into positioned lines.
 * Each glyph gets an x offset and a y line position from the font's width table, the wrap width,
 * the wrap mode and two alignment codes. Inserting or removing text, or changing any of those
 * inputs, runs relayout over the lines selectionBounds picks or over the whole text, and a line
 * cap can make an insert trim itself back. Hit tests, vertical caret moves, width and height
 * measures and text reads all use the stored glyph positions, so they reflect the last relayout.
 * The guard arguments only steer paths that throw IllegalStateException, and many methods rethrow
 * any RuntimeException through ErrorWrapper.wrapException with a short label.
 */
package unnamed;

import java.util.ArrayList;

public class FlagUtil {
   /**
    * Horizontal alignment code read by computeIndent: 0 puts each line's left edge at x 0, 1
    * centres the line on x 0, and 2 ends it at x 0. selectionBounds also tests it against 0 or 2
    * when deciding how many lines to redo.
    */
   int selectionStart;
   /**
    * These codes match the switch cases in computeIndent and applyAlignmentB: 0 adds no offset, 1
    * adds half the free space and 2 adds all of it.
    */
   static final int ALIGN_LEFT = 0;
   static final int ALIGN_RIGHT = 2;
   /**
    * Wrap-mode codes. Only 1 makes relayout move a break back to the last space or newline; any
    * other value breaks the line at the glyph that overflows.
    */
   public static final int WRAP_NONE = 0;
   /**
    * Stored wrap mode. Its setters skip the relayout when the value they are given is already in
    * place.
    */
   int wrapMode;
   static final int TAB_CODE = 9;
   /**
    * Vertical alignment code. After a whole-text relayout, applyAlignmentB turns line count times
    * line step into a shift that is subtracted from every glyph's y. selectionBounds also uses
    * this code to choose the relayout span.
    */
   int alignment;
   /**
    * Maximum line width, in the units of font.glyphWidths. relayout compares against it only while
    * hasLineSpacing is true. The setters replace any width below two line heights with
    * Integer.MAX_VALUE, so nothing wraps.
    */
   int wrapWidth;
   /**
    * Line cap. A non-zero value makes the insert methods trim inserted text until
    * getVisibleLineCount fits. A value above 1 also turns wrapping on through hasLineSpacing, so
    * with a cap of 1 lines never wrap, and a newline that would add a second line is trimmed
    * again.
    */
   int lineSpacing;
   public static final int WRAP_WORD = 1;
   /**
    * The text itself, one Glyph per character in text order. relayout writes each glyph's offset
    * (x) and line (y). Every query reads those stored values rather than measuring again, so they
    * are only current after a relayout.
    */
   ArrayList glyphs;
   /**
    * Vertical step between consecutive lines. It is added to lineY for each finished line and
    * serves as the height of a line's hit band. setFont fills it from font.lineHeight while it is
    * still 0.
    */
   int scrollY;
   boolean enabled;
   /**
    * Source of lineHeight and of the glyphWidths table, which is indexed by character code. While
    * it is null, relayout places nothing and the hit tests return 0.
    */
   AbstractFont font;
   static final int SPACE_CODE = 32;
   public static final int ALIGN_CENTER = 1;
   /**
    * Mask flag. When it is non-zero, measureGlyphWidth gives every glyph except a newline the
    * width of '*', so relayout spaces the text as if each character were an asterisk.
    */
   int leftMargin;

   /**
    * Reads one byte of flags (0..255) from buffer (written from Constants.readOnFlag, its only
    * caller).
    */
   static int readFlags(Buffer buffer, int guard) {
      return buffer.readUnsignedByte(guard);
   }

   /**
    * Derives the line count from geometry: total height (last glyph's y plus font.lineHeight)
    * divided by font.lineHeight. For example, a last y of 24 with lineHeight 12 gives 36 / 12 = 3.
    * The result equals the real count only while the line step equals lineHeight. Empty text gives
    * 0, and a font must be set because lineHeight is read from it.
    */
   public int getLineCount() {
      return this.getTotalHeight((byte)0) / this.font.lineHeight;
   }

   /**
    * Stores start as the horizontal alignment code and align as the vertical one, then relays out
    * every glyph when the comparison finds a difference. The return value is true on every path.
    */
   public boolean setSelection(int start, int align) {
      if(start != this.selectionStart * 1414943916 || this.alignment * 129091811 != align) {
         this.selectionStart = 1338162933 * start;
         this.alignment = 1006739255 * align;
         relayoutStatic(this, (byte)0);
      }

      return true;
   }

   /**
    * Finds the caret index lineDelta lines below (positive) or above (otherwise) index whose x is
    * nearest the current caret's x. The loop steps caret positions away from index, counts line
    * changes by comparing glyph y values, and on the target line keeps the position whose
    * preceding glyph ends closest to targetX. It stops as soon as the distance no longer shrinks.
    * Returns 0 with no font, no text, or index past the end.
    */
   public int findOffsetIndex(int index, int lineDelta, byte guard) {
      try {
         if(this.font != null) {
            // guard must be positive; a value of 0 or less throws IllegalStateException at
            // whichever checkpoint is reached first.
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            if(!isEmptyStatic(this, (byte) -27)) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               if(index <= this.glyphs.size()) {
                  int direction;
                  // A lineDelta of 0 or less searches backwards, with the count made positive so
                  // both directions compare linesCrossed the same way.
                  if(lineDelta > 0) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     direction = 1;
                  } else {
                     direction = -1;
                     lineDelta = -lineDelta;
                  }

                  int targetX = 0;
                  int currentLine = 0;
                  // The glyph before the caret fixes the starting point: its right edge (offset
                  // plus width) is the caret's x, and its y is the line being left. At index 0
                  // there is no such glyph; moving up from there returns 0 at once.
                  if(index > 0) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     Glyph previous = (Glyph)this.glyphs.get(index - 1);
                     targetX = -394478839 * previous.offset + this.getLineWidthAt(index - 1, -1388674957);
                     currentLine = previous.line * -1272144511;
                  } else if(-1 == direction) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     if(0 == index) {
                        if(guard <= 0) {
                           throw new IllegalStateException();
                        }

                        return 0;
                     }
                  }

                  // 16777215 marks "no candidate yet", so the first position on the target line
                  // wins the first comparison.
                  int notFound = 16777215;
                  int linesCrossed = 0;
                  int bestIndex = index;
                  int bestDistance = 16777215;
                  int end;
                  // Forward, positions run up to glyphs.size() inclusive, the caret after the last
                  // glyph. Backward, they stop before 0, because position p reads glyph p - 1 and
                  // caret 0 has no glyph to its left.
                  if(direction == 1) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     end = this.glyphs.size() + 1;
                  } else {
                     end = 0;
                  }

                  int limit = end;

                  // Example: 'abcd' at y 0 and 'efgh' at y 12, each glyph 5 wide from x 0. Caret 6
                  // has targetX 10. Moving up one line, position 4 crosses to y 0 with distance
                  // 10, position 3 gives 5, position 2 gives 0, and position 1 gives 5, which is
                  // no closer. So 2, the caret after 'b', is returned.
                  for(int pos = direction + index; pos != limit; pos += direction) {
                     Glyph glyph = (Glyph)this.glyphs.get(pos - 1);
                     // A change of y means a line boundary was crossed. Once more boundaries than
                     // lineDelta lie behind, the best position found on the target line is final.
                     if(currentLine != -1272144511 * glyph.line) {
                        if(guard <= 0) {
                           throw new IllegalStateException();
                        }

                        ++linesCrossed;
                        currentLine = glyph.line * -1272144511;
                        if(linesCrossed > lineDelta) {
                           if(guard <= 0) {
                              throw new IllegalStateException();
                           }

                           return bestIndex;
                        }
                     }

                     if(lineDelta == linesCrossed) {
                        // Along one line x moves steadily in the search direction, so once the
                        // distance stops shrinking no later position on that line can be closer.
                        int distance = Math.abs(glyph.offset * -394478839 + this.getLineWidthAt(pos - 1, 283725125) - targetX);
                        if(distance >= bestDistance) {
                           return bestIndex;
                        }

                        bestDistance = distance;
                        bestIndex = pos;
                     }
                  }

                  // The forward search ran past the last glyph without going beyond the target
                  // line, so the caret goes to the end of the text.
                  if(1 == direction) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     return this.glyphs.size();
                  }

                  // The backward search ended at the first glyph. A y other than 0 in the last
                  // glyph visited counts as one more line boundary before caret 0.
                  if(currentLine != 0) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     ++linesCrossed;
                  }

                  if(bestDistance != notFound) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     // When caret 0 lies on the target line and targetX is below the best distance
                     // found, caret 0 is chosen over bestIndex.
                     if(linesCrossed == lineDelta) {
                        if(guard <= 0) {
                           throw new IllegalStateException();
                        }

                        if(targetX < bestDistance) {
                           if(guard <= 0) {
                              throw new IllegalStateException();
                           }

                           return 0;
                        }
                     }

                     return bestIndex;
                  }

                  return 0;
               }

               if(guard <= 0) {
                  throw new IllegalStateException();
               }
            }
         }

         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ak(" + ')');
      }
   }

   /**
    * Sets the vertical step between lines. It relays out all text on a change, because each line's
    * y is built up from this step.
    */
   public static void setScrollY(FlagUtil layout, int value) {
      if(layout.scrollY * -1495195861 != value) {
         layout.scrollY = value * 1114154883;
         relayoutStatic(layout, (byte)0);
      }

   }

   /**
    * True when the line cap is above 1. relayout, the hit tests and the remove methods use this as
    * the switch for wrapping. A guard at or above the checked bound throws IllegalStateException
    * when the result would be true.
    */
   boolean hasLineSpacing(int guard) {
      try {
         boolean result;
         if(1319419497 * this.lineSpacing > 1) {
            if(guard >= 514639456) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.az(" + ')');
      }
   }

   /**
    * Scans forward from index for the point where the following glyph sits on a later line; with
    * skipLine it passes one such break and continues. Returns glyphs.size() when index is past the
    * end or no break is found.
    */
   public static int findLineEnd(FlagUtil layout, int index, boolean skipLine) {
      if(index < layout.glyphs.size()) {
         int line = ((Glyph)layout.glyphs.get(index)).line * -844843768;

         for(int pos = index; pos < layout.glyphs.size() - 1; ++pos) {
            if(((Glyph)layout.glyphs.get(pos + 1)).line * -1272144511 > line) {
               if(!skipLine) {
                  return pos;
               }

               skipLine = false;
               line = ((Glyph)layout.glyphs.get(1 + pos)).line * 770039072;
            }
         }
      }

      return layout.glyphs.size();
   }

   /**
    * Chooses the glyph span an edit between from and to needs relaid out, in the manner of
    * selectionBounds. The whole text is returned when it is fully covered, and vertical code 1 or
    * any unknown code also redoes everything. Code 0 runs from the start of min's line (one line
    * earlier when the horizontal code is not 0) to the end.
    */
   IndexPair selectionRange(int from, int to) {
      int min = Math.min(from, to);
      int max = Math.max(from, to);
      int size = this.glyphs.size();
      // min 0 with max equal to the glyph count means the edit covers everything, so no line
      // starts need to be searched.
      if(0 == min && size == max) {
         return new IndexPair(0, size);
      } else {
         int start = this.findLineStartIndex(min, false, (byte)0);
         int end = this.findLineEndIndex(max, false, -1589165929);
         switch(-649836921 * this.alignment) {
         case 0:
            if(this.selectionStart * 1259830621 == 0) {
               return new IndexPair(start, size);
            }

            return new IndexPair(this.findLineStartIndex(min, true, (byte)0), size);
         case 1:
         default:
            return new IndexPair(0, size);
         case 2:
            if(1158880630 * this.selectionStart == 2) {
               return new IndexPair(0, end);
            } else {
               end = this.findLineEndIndex(max, true, -1589165929);
               return new IndexPair(0, end);
            }
         }
      }
   }

   /**
    * Removes the one glyph at index through removeRange, which also relays out the affected lines
    * and returns index as the new caret.
    */
   public int deleteChar(int index) {
      return this.removeRange(index, 1 + index, 2077090471);
   }

   /**
    * Like setSelection, but it returns before any relayout when both codes already match.
    * Otherwise it writes both and relays out the whole text. It returns true on every path that
    * does not throw.
    */
   public boolean setSelectionChecked(int start, int align, int guard) {
      try {
         if(start == 1259830621 * this.selectionStart) {
            if(guard == 1291360670) {
               throw new IllegalStateException();
            }

            if(this.alignment * -649836921 == align) {
               return true;
            }
         }

         this.selectionStart = start * 1338162933;
         this.alignment = 1006739255 * align;
         relayoutStatic(this, (byte)0);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ad(" + ')');
      }
   }

   /**
    * True when there are no glyphs. The layout and measuring methods call it first because they go
    * on to read glyphs.get(size - 1), which an empty list cannot supply.
    */
   public static boolean isEmptyStatic(FlagUtil layout, byte guard) {
      if(layout == null) {
         return layout.isEmptyAlt(guard);
      } else {
         try {
            return layout.glyphs.isEmpty();
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yg.ae(" + ')');
         }
      }
   }

   /**
    * Same as setScrollY with a guard. Changing the line step needs guard -128 and any other value
    * throws IllegalStateException, while an unchanged value returns before the check.
    */
   public void setScrollOffset(int value, byte guard) {
      try {
         if(this.scrollY * -1495195861 != value) {
            if(guard != -128) {
               throw new IllegalStateException();
            }

            this.scrollY = value * 1114154883;
            relayoutStatic(this, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.af(" + ')');
      }
   }

   /**
    * Wraps the span between from and to in a TextCursor, smaller index first. Equal indices, or
    * either index past glyphs.size(), give the empty cursor (0, 0). With 10 glyphs, (7, 3) yields
    * (3, 7) and (3, 12) yields (0, 0).
    */
   public TextCursor selectionSpan(int from, int to, int guard) {
      try {
         if(from == to) {
            if(guard <= 654933652) {
               throw new IllegalStateException();
            }

            return new TextCursor(this, 0, 0);
         } else if(from <= this.glyphs.size()) {
            if(to <= this.glyphs.size()) {
               if(to < from) {
                  if(guard <= 654933652) {
                     throw new IllegalStateException();
                  }

                  return new TextCursor(this, to, from);
               } else {
                  return new TextCursor(this, from, to);
               }
            } else {
               if(guard <= 654933652) {
                  throw new IllegalStateException();
               }

               return new TextCursor(this, 0, 0);
            }
         } else {
            return new TextCursor(this, 0, 0);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ab(" + ')');
      }
   }

   /**
    * Sets the wrap width and relays out on a change. With a font set, any width below twice its
    * lineHeight becomes Integer.MAX_VALUE, which no line can exceed, so wrapping is effectively
    * off. With lineHeight 12, width 20 becomes Integer.MAX_VALUE while 24 is kept.
    */
   public void setWrapWidth(int width) {
      if(this.font != null && width < this.font.lineHeight * 2) {
         width = Integer.MAX_VALUE;
      }

      if(width != -1866652939 * this.wrapWidth) {
         this.wrapWidth = width * 954399069;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Inserts the characters of text at index, one Glyph each, stopping once glyphs.size() reaches
    * maxLength (0 means no limit), then relays out from index to the end of the insert. The
    * InsertResult carries the caret after the last kept character and a flag. The flag is true
    * when not every character was kept, whether maxLength or the line cap cut the insert.
    */
   public InsertResult insertString(String text, int index, int maxLength, byte guard) {
      try {
         if(maxLength == 0) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            maxLength = Integer.MAX_VALUE;
         }

         int position = index;
         // Already full: nothing is inserted, the span is relaid out anyway, and the result
         // reports the caret at index with the flag set.
         if(this.glyphs.size() >= maxLength) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            this.relayout(index, position, (short) -1681);
            return new InsertResult(position, true);
         } else {
            // Reserving room first keeps add() from growing the list repeatedly. Each add at
            // position shifts the later glyphs up, so position always names the caret after the
            // last inserted glyph.
            this.glyphs.ensureCapacity(this.glyphs.size() + text.length());

            for(int i = 0; i < text.length(); ++i) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               // Example: maxLength 5, 3 glyphs and text "xyz" inserts two characters, so position
               // ends at index + 2. The flag computed below is then 2 < 3, which is true.
               if(this.glyphs.size() >= maxLength) {
                  break;
               }

               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               Glyph glyph = new Glyph();
               glyph.ch = text.charAt(i);
               this.glyphs.add(position, glyph);
               ++position;
            }

            this.relayout(index, position, (short) -15704);
            // Checked after relayout, since getVisibleLineCount reads the new y values. Characters
            // come off from the end of the insert backward, and each deleteCharAt relays out, so
            // the count is measured afresh after every removal. The flag returned from this path
            // is true.
            if(1319419497 * this.lineSpacing != 0 && this.getVisibleLineCount(-1343631964) > this.lineSpacing * 1319419497) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               } else {
                  // Drop inserted characters again until the line limit is met.
                  while(position != index) {
                     --position;
                     this.deleteCharAt(position, 8885483);
                     if(this.getVisibleLineCount(-2023301204) > 1319419497 * this.lineSpacing) {
                        continue;
                     }

                     if(guard >= 0) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  return new InsertResult(position, true);
               }
            } else {
               // No cap, or the cap holds: the flag is true only when maxLength cut the insert
               // short.
               return new InsertResult(position, position - index < text.length());
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.as(" + ')');
      }
   }

   /**
    * Deletes the glyphs between from and to, in either order, and returns the smaller index as the
    * new caret. With wrapping on and wrap mode 1, the relayout start walks back to the nearest
    * space or tab before the deletion, or to 0, so the word around the cut is re-broken together
    * with its line.
    */
   public int removeText(int from, int to) {
      if(to < from) {
         int swap = to;
         to = from;
         from = swap;
      }

      // subList(from, to).clear() removes from inclusive to to exclusive in one shift. Afterwards
      // to is still the old end index; relayout accepts that because line lookups past the end
      // fall back to 0 and to the glyph count.
      this.glyphs.subList(from, to).clear();
      int relayoutStart = from;
      if(this.hasLineSpacing(-1783314295) && 1 == this.wrapMode * 578075547) {
         while(relayoutStart > 0) {
            --relayoutStart;
            char ch = ((Glyph)this.glyphs.get(relayoutStart)).ch;
            if(ch == 32 || '\t' == ch) {
               break;
            }
         }
      }

      this.relayout(relayoutStart, to, (short) 6582);
      return from;
   }

   /**
    * Replaces the whole text: clears the glyph list, then appends text through setTextWithLength
    * with maxLength 0. That means no length limit, though the line cap still applies.
    */
   public InsertResult setText(String text, int guard) {
      try {
         this.clearGlyphs((byte)98);
         return this.setTextWithLength(this, text, 0, -1957614230);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.aw(" + ')');
      }
   }

   /**
    * Returns the mask flag; non-zero means glyphs are measured as '*'.
    */
   public int getLeftMargin(int guard) {
      try {
         return this.leftMargin * 1543725167;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bs(" + ')');
      }
   }

   /**
    * Removes glyph index and relays out, returning index. removeRange receives a fixed value in
    * place of this guard.
    */
   public int deleteCharAt(int index, int guard) {
      try {
         return this.removeRange(index, 1 + index, -846493464);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.al(" + ')');
      }
   }

   /**
    * Height of the laid-out text: the last glyph's y plus font.lineHeight. For example, a last
    * line at y 24 with lineHeight 12 gives 36. Lines stack downward, so the last glyph is on the
    * lowest line. Empty text gives 0, and then a non-zero guard throws IllegalStateException.
    */
   public int getTotalHeight(byte guard) {
      try {
         int height;
         if(isEmptyStatic(this, (byte) -5)) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            height = 0;
         } else {
            height = this.font.lineHeight + ((Glyph)this.glyphs.get(this.glyphs.size() - 1)).line * -1272144511;
         }

         return height;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ao(" + ')');
      }
   }

   /**
    * Same insertion and line-cap trimming as insertString, without guard checks; maxLength 0 means
    * unlimited.
    */
   public InsertResult insertTextAt(String text, int index, int maxLength) {
      if(maxLength == 0) {
         maxLength = Integer.MAX_VALUE;
      }

      int position = index;
      if(this.glyphs.size() >= maxLength) {
         this.relayout(index, position, (short) 111);
         return new InsertResult(position, true);
      } else {
         this.glyphs.ensureCapacity(this.glyphs.size() + text.length());

         for(int i = 0; i < text.length() && this.glyphs.size() < maxLength; ++i) {
            Glyph glyph = new Glyph();
            glyph.ch = text.charAt(i);
            this.glyphs.add(position, glyph);
            ++position;
         }

         this.relayout(index, position, (short) 5856);
         // Trims from the end of the insert until getVisibleLineCount is back within the cap,
         // re-measuring after each single-glyph removal.
         if(1319419497 * this.lineSpacing != 0 && this.getVisibleLineCount(-1821625605) > this.lineSpacing * 1319419497) {
            while(position != index) {
               --position;
               this.deleteCharAt(position, 1330595035);
               if(this.getVisibleLineCount(-1484318644) <= 1319419497 * this.lineSpacing) {
                  break;
               }
            }

            return new InsertResult(position, true);
         } else {
            return new InsertResult(position, position - index < text.length());
         }
      }
   }

   /**
    * Last glyph in text order, or null when there is no text.
    */
   public static Glyph getLastGlyph(FlagUtil layout) {
      return layout.glyphs.isEmpty()?null:(Glyph)layout.glyphs.get(layout.glyphs.size() - 1);
   }

   /**
    * Rightmost extent of the laid-out lines. For single-line text it is the last glyph's offset
    * plus width. Otherwise a backward scan takes, for each y met, the first glyph seen and keeps
    * the largest offset plus width; lines ending at x 10 and 15 give 15. Centred or right-aligned
    * lines start at negative x, so this is an extent rather than a line width.
    */
   public static int measureContentWidth(FlagUtil layout, int guard) {
      if(layout == null) {
         return layout.applyAlignmentE(guard);
      } else {
         try {
            if(!layout.glyphs.isEmpty()) {
               if(guard == -1352148595) {
                  throw new IllegalStateException();
               }

               if(layout.getVisibleLineCount(-1637128992) == 1) {
                  if(guard == -1352148595) {
                     throw new IllegalStateException();
                  } else {
                     if(layout.glyphs.isEmpty()) {
                        if(guard == -1352148595) {
                           throw new IllegalStateException();
                        }

                        return 0;
                     } else {
                        return ((Glyph)layout.glyphs.get(layout.glyphs.size() - 1)).offset * -394478839 + layout.getLastLineWidth((byte) -107);
                     }
                  }
               }
            }

            int lastLine = -1;
            int maxWidth = 0;

            // Scanning from the end means the first glyph seen on each line is its rightmost one,
            // because relayout places glyphs left to right in text order.
            for(int pos = layout.glyphs.size() - 1; pos >= 0; --pos) {
               if(guard == -1352148595) {
                  throw new IllegalStateException();
               }

               Glyph glyph = (Glyph)layout.glyphs.get(pos);
               if(lastLine != -1272144511 * glyph.line) {
                  if(guard == -1352148595) {
                     throw new IllegalStateException();
                  }

                  maxWidth = Math.max(layout.measureGlyphWidth(glyph, false, 1581551036) + glyph.offset * -394478839, maxWidth);
                  lastLine = -1272144511 * glyph.line;
               }
            }

            return maxWidth;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yg.ar(" + ')');
         }
      }
   }

   /**
    * Width of the final glyph alone, or 0 when there is no text. Added to that glyph's offset, it
    * gives the right edge of the last line.
    */
   int getLastLineWidth(byte guard) {
      try {
         int width;
         if(isEmptyStatic(this, (byte) -83)) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            width = 0;
         } else {
            width = this.measureGlyphWidth((Glyph)this.glyphs.get(this.glyphs.size() - 1), false, -2101050000);
         }

         return width;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.an(" + ')');
      }
   }

   /**
    * Deletes [from, to), in either order, relays out and returns the smaller index. With wrapping
    * on and wrap mode 1, relayout starts at the nearest space or tab before from, or at 0, so the
    * word cut by the deletion is re-broken. Guard 1433076918 throws IllegalStateException at the
    * checked points.
    */
   public int removeRange(int from, int to, int guard) {
      try {
         if(to < from) {
            if(guard == 1433076918) {
               throw new IllegalStateException();
            }

            int swap = to;
            to = from;
            from = swap;
         }

         this.glyphs.subList(from, to).clear();
         int relayoutStart = from;
         if(this.hasLineSpacing(-1205815375)) {
            if(guard == 1433076918) {
               throw new IllegalStateException();
            }

            if(1 == this.wrapMode * 578075547) {
               char ch;
               // Walks back one glyph at a time. A space returns at once, a tab ends the do-while
               // and falls through to the same relayout call below, and reaching 0 relays out from
               // the start.
               do {
                  if(relayoutStart <= 0) {
                     this.relayout(relayoutStart, to, (short) 7755);
                     return from;
                  }

                  if(guard == 1433076918) {
                     throw new IllegalStateException();
                  }

                  --relayoutStart;
                  ch = ((Glyph)this.glyphs.get(relayoutStart)).ch;
                  if(ch == 32) {
                     this.relayout(relayoutStart, to, (short) 7755);
                     return from;
                  }

                  if(guard == 1433076918) {
                     throw new IllegalStateException();
                  }
               } while('\t' != ch);

               if(guard == 1433076918) {
                  throw new IllegalStateException();
               }
            }
         }

         this.relayout(relayoutStart, to, (short) 7755);
         return from;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ay(" + ')');
      }
   }

   /**
    * Returns the line cap; 0 means the insert methods do not trim.
    */
   public int getLineSpacing(byte guard) {
      try {
         return this.lineSpacing * 1319419497;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.be(" + ')');
      }
   }

   /**
    * Sets the line cap and relays out everything, since moving across 1 switches wrapping on or
    * off through hasLineSpacing. A change with guard at or above the checked bound throws
    * IllegalStateException.
    */
   public void setLineSpacing(int spacing, int guard) {
      try {
         if(1319419497 * this.lineSpacing != spacing) {
            if(guard >= 890674052) {
               throw new IllegalStateException();
            }

            this.lineSpacing = spacing * 1251258841;
            relayoutStatic(this, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ba(" + ')');
      }
   }

   /**
    * Sets the wrap mode and relays out the whole text on a change. Mode 1 backs each break up to a
    * space or newline; other modes break mid-word.
    */
   public void setWrapMode(int mode) {
      if(578075547 * this.wrapMode != mode) {
         this.wrapMode = 1983656595 * mode;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Same as setWrapMode, except that a guard of 0 leaves the mode unchanged without raising
    * anything.
    */
   public void setWrapModeChecked(int mode, byte guard) {
      try {
         if(578075547 * this.wrapMode != mode) {
            if(guard == 0) {
               return;
            }

            this.wrapMode = 1983656595 * mode;
            relayoutStatic(this, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bg(" + ')');
      }
   }

   /**
    * Swaps the font. A new non-null font also supplies the line step when none is set yet. It
    * triggers a full relayout only when there is text, since every width comes from the font.
    * Setting null leaves the old positions in the glyphs.
    */
   public void setFont(AbstractFont font) {
      if(this.font != font) {
         this.font = font;
         if(this.font != null) {
            if(0 == -1495195861 * this.scrollY) {
               this.scrollY = 1114154883 * this.font.lineHeight;
            }

            if(!isEmptyStatic(this, (byte) 10)) {
               relayoutStatic(this, (byte)0);
            }
         }
      }

   }

   /**
    * Hit test that maps a point to a glyph index. Glyphs are visited in text order, and each
    * line's band runs from its y down to y plus the line step. The result is the glyph whose span
    * holds x on the matching line, the index after a line's last glyph for points past it, or
    * glyphs.size() when nothing matches. It returns 0 without a font.
    */
   public int findCharIndexAt(int x, int y) {
      if(null == this.font) {
         return 0;
      } else if(this.hasLineSpacing(-1222128733) && x > -1866652939 * this.wrapWidth) {
         return this.glyphs.size();
      } else {
         if(!this.glyphs.isEmpty()) {
            for(int pos = 0; pos < this.glyphs.size(); ++pos) {
               Glyph glyph = (Glyph)this.glyphs.get(pos);
               // The first glyph whose band reaches down to the point decides the line. A point
               // above that band's top lies between lines and ends the scan.
               if(y <= -1272144511 * glyph.line + this.getScrollOffset(-951783155)) {
                  if(y < -1272144511 * glyph.line) {
                     break;
                  }

                  // The point is left of this glyph's start, so it falls in the previous glyph and
                  // that index (or 0) is returned. With glyphs at x 0, 5 and 10 on one line, x 6
                  // gives index 1.
                  if(x < glyph.offset * -394478839) {
                     return pos > 0?pos - 1:0;
                  }

                  // At the last glyph of a line, a point inside its width returns its index. A
                  // point past it but within the band returns the next index, the caret at the
                  // line end.
                  if(pos + 1 != this.glyphs.size() && ((Glyph)this.glyphs.get(1 + pos)).line * -1272144511 != -1272144511 * glyph.line) {
                     if(x < this.measureGlyphWidth((Glyph)this.glyphs.get(pos), false, -1768820973) + glyph.offset * -394478839) {
                        return pos;
                     }

                     if(y <= -1272144511 * glyph.line + this.getScrollOffset(1052532214)) {
                        return 1 + pos;
                     }
                  }
               }
            }

            // Falls back on the final glyph's box. With "ab" 5 wide at y 0, step 12, a click at
            // (7, 3) reaches here and returns 1; points outside it map to the end of the text.
            Glyph last = (Glyph)this.glyphs.get(this.glyphs.size() - 1);
            if(x >= -394478839 * last.offset && x <= last.offset * -394478839 + this.getLastLineWidth((byte) -67) && y >= -1272144511 * last.line && y <= -1272144511 * last.line + this.getScrollOffset(-1366970707)) {
               return this.glyphs.size() - 1;
            }
         }

         return this.glyphs.size();
      }
   }

   /**
    * Static pass with the same structure as relayout. It widens [from, to] through
    * selectionBounds, walks the span once placing each finished line at its start x and y, and
    * after a whole-text pass shifts every y by the vertical alignment offset.
    */
   public static void layoutRange(FlagUtil layout, int from, int to) {
      if(layout == null) {
         layout.setSelection(from, from);
      }

      if(!isEmptyStatic(layout, (byte) 30) && null != layout.font) {
         IndexPair bounds = layout.selectionBounds(from, to, 813186944);
         byte wholeText;
         if(((Integer)bounds.first).intValue() == 0 && ((Integer)bounds.second).intValue() == layout.glyphs.size()) {
            wholeText = 1;
         } else {
            wholeText = 0;
         }

         int lineStart = ((Integer)bounds.first).intValue();
         int lineWidth = 0;
         int lineY;
         if(wholeText != 0) {
            lineY = 0;
         } else {
            lineY = ((Glyph)layout.glyphs.get(((Integer)bounds.first).intValue())).line * 1492411031;
         }

         int lineCount = 0;

         for(int index = ((Integer)bounds.first).intValue(); index <= ((Integer)bounds.second).intValue(); ++index) {
            // index == glyphs.size() is an extra pass that flushes the final line. The last glyph
            // is read only to keep the index in range, and it adds width 0.
            boolean pastEnd = index >= layout.glyphs.size();
            Glyph glyph = (Glyph)layout.glyphs.get(pastEnd?layout.glyphs.size() - 1:index);
            int glyphWidth = pastEnd?0:layout.measureGlyphWidth(glyph, false, -1019287711);
            boolean isNewline = !pastEnd && 10 == glyph.ch;
            boolean wraps = !pastEnd && layout.hasLineSpacing(-2107563046) && lineWidth + glyphWidth > -1866652939 * layout.wrapWidth;
            if(isNewline || wraps || pastEnd) {
               int breakIndex = index;
               int carriedWidth = 0;
               if(wraps) {
                  int trailingWidth = 0;
                  if(layout.wrapMode * -1530207840 == 1) {
                     for(int pos = breakIndex; pos > lineStart; --pos) {
                        Glyph candidate = (Glyph)layout.glyphs.get(pos);
                        if(pos < breakIndex) {
                           trailingWidth += layout.measureGlyphWidth(candidate, false, -1393664418);
                        }

                        if(-17108065 == candidate.ch || 10 == candidate.ch) {
                           breakIndex = pos;
                           lineWidth -= trailingWidth;
                           carriedWidth = trailingWidth;
                           break;
                        }
                     }
                  }
               }

               // Starting at minus the indent anchors the line at x 0 according to the horizontal
               // code.
               int x = -computeIndent(layout, lineWidth, -1349490026);

               for(int pos = lineStart; pos < breakIndex; ++pos) {
                  Glyph placed = (Glyph)layout.glyphs.get(pos);
                  int width = layout.measureGlyphWidth(placed, false, -1299016263);
                  placed.offset = 1137656633 * x;
                  placed.line = lineY * 2121310249;
                  x += width;
               }

               lineStart = breakIndex;
               lineWidth = carriedWidth;
               lineY += layout.getScrollOffset(1410055458);
               ++lineCount;
            }

            lineWidth += pastEnd?0:glyphWidth;
         }

         if(layout.alignment * 84619321 != 0 && wholeText != 0) {
            int shift = layout.applyAlignmentB(lineCount * layout.getScrollOffset(216570201), (byte) 88);

            for(int pos = 0; pos < layout.glyphs.size(); ++pos) {
               ((Glyph)layout.glyphs.get(pos)).line -= shift * 945398401;
            }
         }

      }
   }

   /**
    * Writes both alignment codes and relays out the whole text when either differs from the stored
    * code; returns true on every path.
    */
   public boolean setSelectionIfChanged(int start, int align) {
      if(start != 1259830621 * this.selectionStart || this.alignment * -649836921 != align) {
         this.selectionStart = start * 1338162933;
         this.alignment = 1006739255 * align;
         relayoutStatic(this, (byte)0);
      }

      return true;
   }

   /**
    * Glyph at index. An index outside the list raises IndexOutOfBoundsException, which is passed
    * through ErrorWrapper.wrapException and rethrown.
    */
   public Glyph getGlyph(int index, int guard) {
      try {
         return (Glyph)this.glyphs.get(index);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.aq(" + ')');
      }
   }

   /**
    * Width of the glyph at index, or 0 at or past the end, where the caret sits after the last
    * glyph. The vertical caret search adds it to a glyph's offset to get that glyph's right edge.
    */
   int getLineWidthAt(int index, int guard) {
      try {
         int width;
         if(index < this.glyphs.size()) {
            if(guard == 834594320) {
               throw new IllegalStateException();
            }

            width = this.measureGlyphWidth((Glyph)this.glyphs.get(index), false, -596452060);
         } else {
            width = 0;
         }

         return width;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bp(" + ')');
      }
   }

   /**
    * Same hit test as findCharIndexAt, step for step, without guard checks.
    */
   public int findIndexAt(int x, int y) {
      if(null == this.font) {
         return 0;
      } else if(this.hasLineSpacing(439384393) && x > -1866652939 * this.wrapWidth) {
         return this.glyphs.size();
      } else {
         if(!this.glyphs.isEmpty()) {
            for(int pos = 0; pos < this.glyphs.size(); ++pos) {
               Glyph glyph = (Glyph)this.glyphs.get(pos);
               if(y <= -1272144511 * glyph.line + this.getScrollOffset(-1988392755)) {
                  if(y < -1272144511 * glyph.line) {
                     break;
                  }

                  if(x < glyph.offset * -394478839) {
                     return pos > 0?pos - 1:0;
                  }

                  if(pos + 1 != this.glyphs.size() && ((Glyph)this.glyphs.get(1 + pos)).line * -1272144511 != -1272144511 * glyph.line) {
                     if(x < this.measureGlyphWidth((Glyph)this.glyphs.get(pos), false, 1056700664) + glyph.offset * -394478839) {
                        return pos;
                     }

                     if(y <= -1272144511 * glyph.line + this.getScrollOffset(-834812774)) {
                        return 1 + pos;
                     }
                  }
               }
            }

            Glyph last = (Glyph)this.glyphs.get(this.glyphs.size() - 1);
            if(x >= -394478839 * last.offset && x <= last.offset * -394478839 + this.getLastLineWidth((byte) -83) && (y >= -1272144511 * last.line && y <= -1272144511 * last.line + this.getScrollOffset(910060919))) {
               return this.glyphs.size() - 1;
            }
         }

         return this.glyphs.size();
      }
   }

   /**
    * Picks the inclusive glyph span relayout redoes after an edit between from and to. Full
    * coverage gives (0, size); otherwise the vertical code decides. Code 0 starts at min's line
    * (one line earlier unless the horizontal code is 0) and runs to the end. Code 2 starts at 0
    * and ends with max's line (one line later unless the horizontal code is 2). Code 1 redoes
    * everything, because a change in line count moves every centred line.
    */
   IndexPair selectionBounds(int from, int to, int guard) {
      try {
         int min = Math.min(from, to);
         int max = Math.max(from, to);
         int size = this.glyphs.size();
         if(0 == min) {
            if(guard <= -982008075) {
               throw new IllegalStateException();
            }

            if(size == max) {
               if(guard <= -982008075) {
                  throw new IllegalStateException();
               }

               return new IndexPair(0, size);
            }
         }

         int start = this.findLineStartIndex(min, false, (byte)0);
         int end = this.findLineEndIndex(max, false, -1589165929);
         switch(-649836921 * this.alignment) {
         case 0:
            if(this.selectionStart * 1259830621 == 0) {
               if(guard <= -982008075) {
                  throw new IllegalStateException();
               }

               return new IndexPair(start, size);
            }

            int previousStart = this.findLineStartIndex(min, true, (byte)0);
            return new IndexPair(previousStart, size);
         case 1:
         default:
            return new IndexPair(0, size);
         case 2:
            if(1259830621 * this.selectionStart == 2) {
               return new IndexPair(0, end);
            }

            int nextEnd = this.findLineEndIndex(max, true, -1589165929);
            return new IndexPair(0, nextEnd);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bc(" + ')');
      }
   }

   int findLineStartIndex(int index, boolean skipLine, byte guard) {
      try {
         if(index < this.glyphs.size()) {
            int line = ((Glyph)this.glyphs.get(index)).line * -1272144511;

            for(int pos = index; pos > 0; --pos) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               if(((Glyph)this.glyphs.get(pos - 1)).line * -1272144511 < line) {
                  if(guard != 0) {
                     throw new IllegalStateException();
                  }

                  if(!skipLine) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }

                     return pos;
                  }

                  skipLine = false;
                  line = ((Glyph)this.glyphs.get(pos - 1)).line * -1272144511;
               }
            }
         }

         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bn(" + ')');
      }
   }

   /**
    * Static wrap-width setter with the same rule as setWrapWidth. A guard of 128 or less makes it
    * return without changing anything.
    */
   public static void setMaxWidthStatic(FlagUtil layout, int width, short guard) {
      if(layout == null) {
         layout.setMaxWidth(width, guard);
      }

      try {
         if(layout.font != null) {
            if(guard <= 128) {
               return;
            }

            if(width < layout.font.lineHeight * 2) {
               if(guard <= 128) {
                  return;
               }

               width = Integer.MAX_VALUE;
            }
         }

         if(width != -1866652939 * layout.wrapWidth) {
            if(guard <= 128) {
               return;
            }

            layout.wrapWidth = width * 954399069;
            relayoutStatic(layout, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bl(" + ')');
      }
   }

   int findLineEndIndex(int index, boolean skipLine, int guard) {
      try {
         if(index < this.glyphs.size()) {
            if(guard != -1589165929) {
               throw new IllegalStateException();
            }

            int line = ((Glyph)this.glyphs.get(index)).line * -1272144511;

            for(int pos = index; pos < this.glyphs.size() - 1; ++pos) {
               if(guard != -1589165929) {
                  throw new IllegalStateException();
               }

               if(((Glyph)this.glyphs.get(pos + 1)).line * -1272144511 > line) {
                  if(guard != -1589165929) {
                     throw new IllegalStateException();
                  }

                  if(!skipLine) {
                     if(guard != -1589165929) {
                        throw new IllegalStateException();
                     }

                     return pos;
                  }

                  skipLine = false;
                  line = ((Glyph)this.glyphs.get(1 + pos)).line * -1272144511;
               }
            }
         }

         return this.glyphs.size();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bi(" + ')');
      }
   }

   /**
    * Inserts a single character as a one-character string through insertString; the guard here is
    * not passed on.
    */
   public InsertResult insertChar(char ch, int index, int maxLength, int guard) {
      try {
         return this.insertString(Character.toString(ch), index, maxLength, (byte) -101);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.am(" + ')');
      }
   }

   public Glyph getGlyphAt(int index) {
      return (Glyph)this.glyphs.get(index);
   }

   /**
    * Rebuilds the string from the glyph characters in order, with the builder presized to the
    * glyph count. Empty text gives "", and in that case a guard at or above the checked bound
    * throws IllegalStateException.
    */
   public String getText(int guard) {
      try {
         if(isEmptyStatic(this, (byte) -19)) {
            if(guard >= 687531526) {
               throw new IllegalStateException();
            }

            return "";
         } else {
            StringBuilder builder = new StringBuilder(this.getLength(-526118878));

            for(int i = 0; i < this.getLength(1121463063); ++i) {
               builder.append(this.getGlyph(i, -1200681579).ch);
            }

            return builder.toString();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ap(" + ')');
      }
   }

   /**
    * Last glyph, or null when the list is empty.
    */
   Glyph getLastGlyphOrNull() {
      return this.glyphs.isEmpty()?null:(Glyph)this.glyphs.get(this.glyphs.size() - 1);
   }

   /**
    * Returns the mask flag described at its field.
    */
   public int getIndent() {
      return this.leftMargin * 1543725167;
   }

   public int getLength(int guard) {
      try {
         return this.glyphs.size();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.aj(" + ')');
      }
   }

   /**
    * Sets the mask flag and relays out, since masking changes the width of every glyph except
    * newlines.
    */
   public void setLeftMargin(int margin) {
      if(this.leftMargin * 1543725167 != margin) {
         this.leftMargin = margin * 537001615;
         relayoutStatic(this, (byte)0);
      }

   }

   public int getCharCount() {
      return this.glyphs.size();
   }

   /**
    * Same test as hasLineSpacing: wrapping is on when the line cap is above 1.
    */
   boolean isSpaced() {
      return 1319419497 * this.lineSpacing > 1;
   }

   public int getCharCountAlt() {
      return this.glyphs.size();
   }

   public int getCharCountAlt2() {
      return this.glyphs.size();
   }

   /**
    * Line step used by relayout and the hit tests; the guard only reaches the error path.
    */
   public int getScrollOffset(int guard) {
      try {
         return this.scrollY * -1495195861;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.av(" + ')');
      }
   }

   /**
    * Same deletion as removeText: either order, word-wrap back-off to a space or tab, relayout,
    * and the smaller index returned.
    */
   public int removeWordRangeBack(int from, int to) {
      if(to < from) {
         int swap = to;
         to = from;
         from = swap;
      }

      this.glyphs.subList(from, to).clear();
      int relayoutStart = from;
      if(this.hasLineSpacing(-625034427) && 1 == this.wrapMode * 578075547) {
         while(relayoutStart > 0) {
            --relayoutStart;
            char ch = ((Glyph)this.glyphs.get(relayoutStart)).ch;
            if(ch == 32 || '\t' == ch) {
               break;
            }
         }
      }

      this.relayout(relayoutStart, to, (short) -1258);
      return from;
   }

   /**
    * Same as setLeftMargin: a change of the mask flag relays out the whole text.
    */
   public void setIndentRaw(int margin) {
      if(this.leftMargin * 1543725167 != margin) {
         this.leftMargin = margin * 537001615;
         relayoutStatic(this, (byte)0);
      }

   }

   boolean isSpacedLayout() {
      return 1319419497 * this.lineSpacing > 1;
   }

   Glyph getLastGlyphAlt() {
      return this.glyphs.isEmpty()?null:(Glyph)this.glyphs.get(this.glyphs.size() - 1);
   }

   public void setFontAlt(AbstractFont font) {
      if(this.font != font) {
         this.font = font;
         if(this.font != null) {
            if(0 == 218282656 * this.scrollY) {
               this.scrollY = 1114154883 * this.font.lineHeight;
            }

            if(!isEmptyStatic(this, (byte) -49)) {
               relayoutStatic(this, (byte)0);
            }
         }
      }

   }

   /**
    * Same as getLineCount: height divided by font.lineHeight. The insert methods compare it with
    * the line cap; with cap 2 and lineHeight equal to the step, a last line at y 24 gives 3 and
    * triggers trimming.
    */
   public int getVisibleLineCount(int guard) {
      try {
         return this.getTotalHeight((byte)0) / this.font.lineHeight;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ag(" + ')');
      }
   }

   public Glyph getGlyphAtAlt(int index) {
      return (Glyph)this.glyphs.get(index);
   }

   /**
    * Returns the text height, lineHeight plus the last glyph's y, which is the same figure as
    * getTotalHeight. Empty text gives 0.
    */
   public static int getContentWidth(FlagUtil layout) {
      return layout == null?layout.getSizeAlt():(isEmptyStatic(layout, (byte) -54)?0:layout.font.lineHeight + ((Glyph)layout.glyphs.get(layout.glyphs.size() - 1)).line * -1272144511);
   }

   /**
    * Same as selectionSpan without guards: a TextCursor with the smaller index first, or (0, 0)
    * for equal or out-of-range indices.
    */
   public TextCursor createRange(int from, int to) {
      if(from == to) {
         return new TextCursor(this, 0, 0);
      } else if(from <= this.glyphs.size() && to <= this.glyphs.size()) {
         if(to < from) {
            return new TextCursor(this, to, from);
         } else {
            return new TextCursor(this, from, to);
         }
      } else {
         return new TextCursor(this, 0, 0);
      }
   }

   /**
    * wrapWidth and lineSpacing start from fixed stored values, and the other settings start at
    * zero with an empty glyph list. Nothing is placed until a font is set.
    */
   public FlagUtil() {
      this.wrapWidth = 1193084579;
      this.lineSpacing = 896224807;
      this.selectionStart = 0;
      this.alignment = 0;
      this.scrollY = 0;
      this.enabled = true;
      this.glyphs = new ArrayList();
      this.wrapMode = 0;
      this.leftMargin = 0;
   }

   /**
    * Inserts one character at index with the given length limit through insertString.
    */
   public InsertResult insertCharAt(char ch, int index, int maxLength) {
      return this.insertString(Character.toString(ch), index, maxLength, (byte) -104);
   }

   public int applyAlignment(int space) {
      switch(1524541432 * this.alignment) {
      case 0:
      default:
         return 0;
      case 1:
         return space / 2;
      case 2:
         return space;
      }
   }

   /**
    * Inserts at the end, so the caret in the result is the new end of the kept text.
    */
   InsertResult appendText(String text, int maxLength) {
      return this.insertString(text, this.glyphs.size(), maxLength, (byte) -120);
   }

   InsertResult appendTextAlt(String text, int maxLength) {
      return this.insertString(text, this.glyphs.size(), maxLength, (byte) -83);
   }

   /**
    * Same as setText without a guard: clear, then append with no length limit.
    */
   public InsertResult setTextRaw(String text) {
      this.clearGlyphs((byte)122);
      return this.setTextWithLength(this, text, 0, -1865750088);
   }

   /**
    * Same as setScrollY: sets the line step and relays out all text when it changes.
    */
   public static void setScrollYStatic(FlagUtil layout, int value) {
      if(layout.scrollY * -1495195861 != value) {
         layout.scrollY = value * 1114154883;
         relayoutStatic(layout, (byte)0);
      }

   }

   /**
    * Empties the glyph list without any relayout; no positions remain to update.
    */
   void clearChars() {
      this.glyphs.clear();
   }

   /**
    * Static form of setText: clears the glyphs and appends text with no length limit.
    */
   public static InsertResult setTextStatic(FlagUtil layout, String text) {
      if(layout == null) {
         layout.getLastLineWidth2();
      }

      layout.clearGlyphs((byte)64);
      return layout.setTextWithLength(layout, text, 0, 729643565);
   }

   /**
    * Static setter for the mask flag. A change with guard of 1506893108 or less throws
    * IllegalStateException; otherwise the text is relaid out.
    */
   public static void setIndentStatic(FlagUtil layout, int margin, int guard) {
      if(layout == null) {
         layout.setAlignment(margin, margin);
      }

      try {
         if(layout.leftMargin * 1543725167 != margin) {
            if(guard <= 1506893108) {
               throw new IllegalStateException();
            }

            layout.leftMargin = margin * 537001615;
            relayoutStatic(layout, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.aa(" + ')');
      }
   }

   void clearCharsAlt() {
      this.glyphs.clear();
   }

   void clearCharsAlt2() {
      this.glyphs.clear();
   }

   /**
    * Returns the stored wrap mode for a non-null layout.
    */
   public static int getLineSpacingStatic(FlagUtil layout, int guard) {
      if(layout == null) {
         return layout.getEnd(guard);
      } else {
         try {
            return 578075547 * layout.wrapMode;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yg.bh(" + ')');
         }
      }
   }

   /**
    * Passes the group's layout field and both values to WorkItem.getIndexedValue and returns its
    * result.
    */
   public static int layoutFromContext(CacheGroup group, int first, int second) {
      return WorkItem.getIndexedValue(group.layout, first, second, -2073816382);
   }

   /**
    * Removes the glyph at index through removeRange and returns index.
    */
   public int deleteCharAt2(int index) {
      return this.removeRange(index, 1 + index, -183698946);
   }

   public int getIndent2() {
      return this.leftMargin * 1543725167;
   }

   /**
    * Static form of measureGlyphWidth. A newline is 0 wide, masked text takes the width of '*'
    * unless raw, and otherwise the font table entry is used. A zero entry falls back to three
    * space widths for a tab and one space width for anything else.
    */
   public static int getGlyphWidth(FlagUtil layout, Glyph glyph, boolean raw) {
      if(layout == null) {
         layout.isSpacedLayout();
      }

      if('\n' == glyph.ch) {
         return 0;
      } else if(!raw && layout.leftMargin * 1543725167 != 0) {
         return layout.font.glyphWidths[42];
      } else {
         int width = layout.font.glyphWidths[glyph.ch];
         return width == 0?('\t' == glyph.ch?3 * layout.font.glyphWidths[32]:layout.font.glyphWidths[32]):width;
      }
   }

   /**
    * Removes the glyph at index through removeRange and returns index.
    */
   public int deleteCharAt3(int index) {
      return this.removeRange(index, 1 + index, 1513907760);
   }

   /**
    * Same hit test as findCharIndexAt. Guard 1776217063 throws IllegalStateException at each
    * checkpoint reached.
    */
   public static int findIndexAtPoint(FlagUtil layout, int x, int y, int guard) {
      if(layout == null) {
         layout.removeRangeChecked(x, x, x);
      }

      try {
         if(null == layout.font) {
            if(guard == 1776217063) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else {
            if(layout.hasLineSpacing(-483930310)) {
               if(guard == 1776217063) {
                  throw new IllegalStateException();
               }

               if(x > -1866652939 * layout.wrapWidth) {
                  return layout.glyphs.size();
               }
            }

            if(!layout.glyphs.isEmpty()) {
               if(guard == 1776217063) {
                  throw new IllegalStateException();
               }

               for(int pos = 0; pos < layout.glyphs.size(); ++pos) {
                  Glyph glyph = (Glyph)layout.glyphs.get(pos);
                  if(y <= -1272144511 * glyph.line + layout.getScrollOffset(1285660974)) {
                     if(y < -1272144511 * glyph.line) {
                        if(guard == 1776217063) {
                           throw new IllegalStateException();
                        }
                        break;
                     }

                     if(x < glyph.offset * -394478839) {
                        if(guard == 1776217063) {
                           throw new IllegalStateException();
                        }

                        return pos > 0?pos - 1:0;
                     }

                     if(pos + 1 != layout.glyphs.size()) {
                        if(guard == 1776217063) {
                           throw new IllegalStateException();
                        }

                        if(((Glyph)layout.glyphs.get(1 + pos)).line * -1272144511 != -1272144511 * glyph.line) {
                           if(guard == 1776217063) {
                              throw new IllegalStateException();
                           }

                           if(x < layout.measureGlyphWidth((Glyph)layout.glyphs.get(pos), false, -1664387211) + glyph.offset * -394478839) {
                              if(guard == 1776217063) {
                                 throw new IllegalStateException();
                              }

                              return pos;
                           }

                           if(y <= -1272144511 * glyph.line + layout.getScrollOffset(850605852)) {
                              if(guard == 1776217063) {
                                 throw new IllegalStateException();
                              }

                              return 1 + pos;
                           }
                        }
                     }
                  }
               }

               Glyph last = (Glyph)layout.glyphs.get(layout.glyphs.size() - 1);
               if(x >= -394478839 * last.offset) {
                  if(guard == 1776217063) {
                     throw new IllegalStateException();
                  }

                  if(x <= last.offset * -394478839 + layout.getLastLineWidth((byte) -127)) {
                     if(guard == 1776217063) {
                        throw new IllegalStateException();
                     }

                     if(y >= -1272144511 * last.line && y <= -1272144511 * last.line + layout.getScrollOffset(1778474624)) {
                        if(guard == 1776217063) {
                           throw new IllegalStateException();
                        }

                        return layout.glyphs.size() - 1;
                     }
                  }
               }
            }

            return layout.glyphs.size();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.at(" + ')');
      }
   }

   /**
    * Removes the glyph at index through removeRange and returns index.
    */
   public int deleteCharAt4(int index) {
      return this.removeRange(index, 1 + index, -960181926);
   }

   /**
    * Font swap as in setFont. When the font differs, guard must be -790784605 or
    * IllegalStateException is thrown before anything changes.
    */
   public void setFontChecked(AbstractFont font, int guard) {
      try {
         if(this.font != font) {
            if(guard != -790784605) {
               throw new IllegalStateException();
            }

            this.font = font;
            if(this.font != null) {
               if(guard != -790784605) {
                  return;
               }

               if(0 == -1495195861 * this.scrollY) {
                  this.scrollY = 1114154883 * this.font.lineHeight;
               }

               if(!isEmptyStatic(this, (byte) -66)) {
                  if(guard != -790784605) {
                     return;
                  }

                  relayoutStatic(this, (byte)0);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ai(" + ')');
      }
   }

   /**
    * Static form of createRange: a TextCursor over the ordered span, or (0, 0) for equal or
    * out-of-range indices.
    */
   public static TextCursor createRangeStatic(FlagUtil layout, int from, int to) {
      if(layout == null) {
         layout.clearCharsAlt();
      }

      if(from == to) {
         return new TextCursor(layout, 0, 0);
      } else if(from <= layout.glyphs.size() && to <= layout.glyphs.size()) {
         if(to < from) {
            return new TextCursor(layout, to, from);
         } else {
            return new TextCursor(layout, from, to);
         }
      } else {
         return new TextCursor(layout, 0, 0);
      }
   }

   /**
    * Same deletion as removeText: either order, word-wrap back-off to a space or tab, relayout,
    * and the smaller index returned.
    */
   public int removeWordRangeAlt(int from, int to) {
      if(to < from) {
         int swap = to;
         to = from;
         from = swap;
      }

      this.glyphs.subList(from, to).clear();
      int relayoutStart = from;
      if(this.hasLineSpacing(-1962833387) && 1 == this.wrapMode * 578075547) {
         while(relayoutStart > 0) {
            --relayoutStart;
            char ch = ((Glyph)this.glyphs.get(relayoutStart)).ch;
            if(ch == 32 || '\t' == ch) {
               break;
            }
         }
      }

      this.relayout(relayoutStart, to, (short) -8773);
      return from;
   }

   // Recomputes the x offset and line position of every glyph in the lines touched by [from, to].
   void relayout(int from, int to, short guard) {
      try {
         // Empty text has nothing to place, and without a font there are no widths. Guard 7500
         // throws or returns at every checkpoint, so callers pass other values.
         if(!isEmptyStatic(this, (byte) -125)) {
            if(guard == 7500) {
               throw new IllegalStateException();
            } else if(null != this.font) {
               // selectionBounds widens [from, to] to whole lines or to the whole text. A span
               // from 0 to the glyph count means every line is redone from y 0.
               IndexPair bounds = this.selectionBounds(from, to, 423314181);
               boolean wholeText;
               if(((Integer)bounds.first).intValue() == 0) {
                  if(guard == 7500) {
                     return;
                  }

                  if(((Integer)bounds.second).intValue() == this.glyphs.size()) {
                     if(guard == 7500) {
                        throw new IllegalStateException();
                     }

                     wholeText = true;
                  } else {
                     wholeText = false;
                  }
               } else {
                  wholeText = false;
               }

               int lineStart = ((Integer)bounds.first).intValue();
               int lineWidth = 0;
               int firstLineY;
               if(wholeText) {
                  if(guard == 7500) {
                     throw new IllegalStateException();
                  }

                  firstLineY = 0;
               } else {
                  // A partial pass leaves the lines above untouched by continuing from the y that
                  // the span's first glyph already has.
                  firstLineY = ((Glyph)this.glyphs.get(((Integer)bounds.first).intValue())).line * -1272144511;
               }

               int lineY = firstLineY;
               int lineCount = 0;

               // The loop runs to the span's end inclusive. index == glyphs.size() is an extra
               // pass that flushes the last line; it reads the last glyph only to keep the index
               // valid and adds width 0.
               for(int index = ((Integer)bounds.first).intValue(); index <= ((Integer)bounds.second).intValue(); ++index) {
                  boolean pastEnd = index >= this.glyphs.size();
                  ArrayList list = this.glyphs;
                  int glyphIndex;
                  if(pastEnd) {
                     glyphIndex = this.glyphs.size() - 1;
                  } else {
                     if(guard == 7500) {
                        return;
                     }

                     glyphIndex = index;
                  }

                  Glyph glyph = (Glyph)list.get(glyphIndex);
                  int glyphWidth;
                  if(pastEnd) {
                     glyphWidth = 0;
                  } else {
                     if(guard == 7500) {
                        throw new IllegalStateException();
                     }

                     glyphWidth = this.measureGlyphWidth(glyph, false, -460980160);
                  }

                  boolean isNewline;
                  if(pastEnd) {
                     isNewline = false;
                  } else {
                     if(guard == 7500) {
                        throw new IllegalStateException();
                     }

                     // A newline glyph (code 10) forces a break before itself, so it becomes the
                     // first glyph of the next line, with width 0.
                     if(10 == glyph.ch) {
                        if(guard == 7500) {
                           throw new IllegalStateException();
                        }

                        isNewline = true;
                     } else {
                        isNewline = false;
                     }
                  }

                  boolean wraps;
                  if(pastEnd) {
                     wraps = false;
                  } else {
                     if(guard == 7500) {
                        throw new IllegalStateException();
                     }

                     if(this.hasLineSpacing(7588168)) {
                        if(guard == 7500) {
                           throw new IllegalStateException();
                        }

                        // Only while hasLineSpacing is true, the glyph that would push the line
                        // past wrapWidth starts a new line.
                        if(lineWidth + glyphWidth > -1866652939 * this.wrapWidth) {
                           if(guard == 7500) {
                              return;
                           }

                           wraps = true;
                        } else {
                           wraps = false;
                        }
                     } else {
                        wraps = false;
                     }
                  }

                  if(!isNewline && !wraps) {
                     if(guard == 7500) {
                        throw new IllegalStateException();
                     }

                     if(pastEnd && guard == 7500) {
                        throw new IllegalStateException();
                     }
                  }

                  if(isNewline || wraps || pastEnd) {
                     int breakIndex = index;
                     int carriedWidth = 0;
                     if(wraps) {
                        if(guard == 7500) {
                           throw new IllegalStateException();
                        }

                        // trailingWidth sums the glyphs from the break candidate up to, but not
                        // including, the overflowing glyph. They move down with the break, and the
                        // total becomes carriedWidth, the starting width of the next line.
                        int trailingWidth = 0;
                        if(this.wrapMode * 578075547 == 1) {
                           if(guard == 7500) {
                              throw new IllegalStateException();
                           }

                           int pos = breakIndex;

                           // Word wrap: move the break back to the last space or newline of the line.
                           while(pos > lineStart) {
                              if(guard == 7500) {
                                 throw new IllegalStateException();
                              }

                              Glyph candidate = (Glyph)this.glyphs.get(pos);
                              int width = 0;
                              if(pos < breakIndex) {
                                 if(guard == 7500) {
                                    throw new IllegalStateException();
                                 }

                                 width = this.measureGlyphWidth(candidate, false, 1773008454);
                              }

                              trailingWidth += width;
                              // A space or newline ends the search, and that glyph moves to the
                              // next line. If none is found before lineStart, the break stays at
                              // the overflowing glyph and the word is split.
                              if(32 != candidate.ch) {
                                 if(guard == 7500) {
                                    return;
                                 }

                                 if(10 != candidate.ch) {
                                    --pos;
                                    continue;
                                 }

                                 if(guard == 7500) {
                                    throw new IllegalStateException();
                                 }
                              }

                              // Example: wrapWidth 20, all glyphs 5 wide, text "ab cd". At 'd', 20
                              // + 5 > 20. The back-scan passes 'c' (5) and stops on the space (10
                              // in all), so "ab" keeps width 10. " cd" starts the next line with
                              // carried width 10, which becomes 15 after 'd'.
                              breakIndex = pos;
                              lineWidth -= trailingWidth;
                              carriedWidth = trailingWidth;
                              break;
                           }
                        }
                     }

                     // x starts at minus computeIndent of the line width. Code 0 puts the line's
                     // left edge at 0, code 1 centres it on 0 (width 30 starts at -15), and code 2
                     // ends it at 0.
                     int x = -computeIndent(this, lineWidth, -71762646);

                     // Only glyphs before breakIndex are placed now. The glyph at breakIndex opens
                     // the next line and gets its position when that line is flushed.
                     for(int pos = lineStart; pos < breakIndex; ++pos) {
                        if(guard == 7500) {
                           throw new IllegalStateException();
                        }

                        Glyph placed = (Glyph)this.glyphs.get(pos);
                        int width = this.measureGlyphWidth(placed, false, 1233447764);
                        placed.offset = 1137656633 * x;
                        placed.line = lineY * 945398401;
                        x += width;
                     }

                     lineStart = breakIndex;
                     lineWidth = carriedWidth;
                     // Each finished line moves lineY down by the line step.
                     lineY += this.getScrollOffset(1958680033);
                     ++lineCount;
                  }

                  // The current glyph's width counts toward the line it now belongs to, which
                  // after a break is the new line.
                  int previousWidth = lineWidth;
                  int added;
                  if(pastEnd) {
                     added = 0;
                  } else {
                     if(guard == 7500) {
                        return;
                     }

                     added = glyphWidth;
                  }

                  lineWidth = previousWidth + added;
               }

               // Vertical alignment is applied only after a whole-text pass. The block height
               // (lines times step) goes through applyAlignmentB, and the shift is subtracted from
               // every y. For example, 3 lines of step 12 with code 1 shift by 18, giving y values
               // of -18, -6 and 6.
               if(this.alignment * -649836921 != 0) {
                  if(guard == 7500) {
                     throw new IllegalStateException();
                  }

                  if(wholeText) {
                     if(guard == 7500) {
                        throw new IllegalStateException();
                     }

                     int shift = this.applyAlignmentB(lineCount * this.getScrollOffset(1812191395), (byte) -54);

                     for(int pos = 0; pos < this.glyphs.size(); ++pos) {
                        ((Glyph)this.glyphs.get(pos)).line -= shift * 945398401;
                     }
                  }
               }

            } else if(guard == 7500) {
               throw new IllegalStateException();
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bo(" + ')');
      }
   }

   /**
    * The same vertical caret search as findOffsetIndex, without guard checks. It finds the caret
    * lineDelta lines away whose x is closest to the current caret's x, and returns 0 with no font,
    * no text or index past the end.
    */
   public int getWordBoundaryAt(int index, int lineDelta) {
      if(this.font != null && !isEmptyStatic(this, (byte) -20) && index <= this.glyphs.size()) {
         int direction;
         if(lineDelta > 0) {
            direction = 1;
         } else {
            direction = -1;
            lineDelta = -lineDelta;
         }

         int targetX = 0;
         int currentLine = 0;
         if(index > 0) {
            Glyph previous = (Glyph)this.glyphs.get(index - 1);
            targetX = -394478839 * previous.offset + this.getLineWidthAt(index - 1, -701312287);
            currentLine = previous.line * -1272144511;
         } else if(-1 == direction && 0 == index) {
            return 0;
         }

         int sentinel = 16777215;
         int linesCrossed = 0;
         int bestIndex = index;
         int bestDistance = 16777215;
         int end;
         if(direction == 1) {
            end = this.glyphs.size() + 1;
         } else {
            end = 0;
         }

         int limit = end;

         for(int pos = direction + index; pos != limit; pos += direction) {
            Glyph glyph = (Glyph)this.glyphs.get(pos - 1);
            if(currentLine != -1272144511 * glyph.line) {
               ++linesCrossed;
               currentLine = glyph.line * -1272144511;
               if(linesCrossed > lineDelta) {
                  return bestIndex;
               }
            }

            if(lineDelta == linesCrossed) {
               int distance = Math.abs(glyph.offset * -394478839 + this.getLineWidthAt(pos - 1, 627364375) - targetX);
               if(distance >= bestDistance) {
                  return bestIndex;
               }

               bestDistance = distance;
               bestIndex = pos;
            }
         }

         if(1 == direction) {
            return this.glyphs.size();
         } else {
            if(currentLine != 0) {
               ++linesCrossed;
            }

            // Caret 0 is returned only when it lies on the target line nearer than every
            // candidate, or when no candidate was found at all.
            if(bestDistance != sentinel && (linesCrossed != lineDelta || targetX >= bestDistance)) {
               return bestIndex;
            } else {
               return 0;
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * The same vertical caret search as findOffsetIndex, without guard checks.
    */
   public int getWordBoundaryAt2(int index, int lineDelta) {
      if(this.font != null && !isEmptyStatic(this, (byte) -19) && index <= this.glyphs.size()) {
         int direction;
         if(lineDelta > 0) {
            direction = 1;
         } else {
            direction = -1;
            lineDelta = -lineDelta;
         }

         int targetX = 0;
         int currentLine = 0;
         if(index > 0) {
            Glyph previous = (Glyph)this.glyphs.get(index - 1);
            targetX = -394478839 * previous.offset + this.getLineWidthAt(index - 1, -465348929);
            currentLine = previous.line * -1272144511;
         } else if(-1 == direction && 0 == index) {
            return 0;
         }

         int notFound = 16777215;
         int linesCrossed = 0;
         int bestIndex = index;
         int bestDistance = 16777215;
         int end;
         if(direction == 1) {
            end = this.glyphs.size() + 1;
         } else {
            end = 0;
         }

         int limit = end;

         for(int pos = direction + index; pos != limit; pos += direction) {
            Glyph glyph = (Glyph)this.glyphs.get(pos - 1);
            if(currentLine != -1272144511 * glyph.line) {
               ++linesCrossed;
               currentLine = glyph.line * -1272144511;
               if(linesCrossed > lineDelta) {
                  return bestIndex;
               }
            }

            if(lineDelta == linesCrossed) {
               int distance = Math.abs(glyph.offset * -394478839 + this.getLineWidthAt(pos - 1, -30710683) - targetX);
               if(distance >= bestDistance) {
                  return bestIndex;
               }

               bestDistance = distance;
               bestIndex = pos;
            }
         }

         if(1 == direction) {
            return this.glyphs.size();
         } else {
            if(currentLine != 0) {
               ++linesCrossed;
            }

            if(bestDistance != notFound && (linesCrossed != lineDelta || targetX >= bestDistance)) {
               return bestIndex;
            } else {
               return 0;
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * Same rightmost-extent measure as measureContentWidth, without guard checks.
    */
   public int getContentWidthA() {
      if(!this.glyphs.isEmpty() && this.getVisibleLineCount(-1539548746) == 1) {
         return this.glyphs.isEmpty()?0:((Glyph)this.glyphs.get(this.glyphs.size() - 1)).offset * -394478839 + this.getLastLineWidth((byte) -64);
      } else {
         int lastLine = -1;
         int maxWidth = 0;

         for(int pos = this.glyphs.size() - 1; pos >= 0; --pos) {
            Glyph glyph = (Glyph)this.glyphs.get(pos);
            if(lastLine != -1272144511 * glyph.line) {
               maxWidth = Math.max(this.measureGlyphWidth(glyph, false, -635525180) + glyph.offset * -394478839, maxWidth);
               lastLine = -1272144511 * glyph.line;
            }
         }

         return maxWidth;
      }
   }

   /**
    * Same rightmost-extent measure as measureContentWidth, without guard checks.
    */
   public int getContentWidthB() {
      if(!this.glyphs.isEmpty() && this.getVisibleLineCount(-1348737891) == 1) {
         return this.glyphs.isEmpty()?0:((Glyph)this.glyphs.get(this.glyphs.size() - 1)).offset * -394478839 + this.getLastLineWidth((byte) -21);
      } else {
         int lastLine = -1;
         int maxWidth = 0;

         for(int pos = this.glyphs.size() - 1; pos >= 0; --pos) {
            Glyph glyph = (Glyph)this.glyphs.get(pos);
            if(lastLine != -1272144511 * glyph.line) {
               maxWidth = Math.max(this.measureGlyphWidth(glyph, false, -1124921470) + glyph.offset * -394478839, maxWidth);
               lastLine = -1272144511 * glyph.line;
            }
         }

         return maxWidth;
      }
   }

   /**
    * Static form of getText: the glyph characters concatenated in order, or "" for no text.
    */
   public static String getTextStatic(FlagUtil layout) {
      if(layout == null) {
         layout.getTextAlt3();
      }

      if(isEmptyStatic(layout, (byte) -106)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(layout.getLength(1646643330));

         for(int i = 0; i < layout.getLength(785698412); ++i) {
            builder.append(layout.getGlyph(i, -1200681579).ch);
         }

         return builder.toString();
      }
   }

   public int getContentWidthC() {
      if(!this.glyphs.isEmpty() && this.getVisibleLineCount(-1412384394) == 1) {
         return this.glyphs.isEmpty()?0:((Glyph)this.glyphs.get(this.glyphs.size() - 1)).offset * -394478839 + this.getLastLineWidth((byte) -23);
      } else {
         int lastLine = -1;
         int maxWidth = 0;

         for(int pos = this.glyphs.size() - 1; pos >= 0; --pos) {
            Glyph glyph = (Glyph)this.glyphs.get(pos);
            if(lastLine != glyph.line * 915503218) {
               maxWidth = Math.max(this.measureGlyphWidth(glyph, false, 493660001) + glyph.offset * -1398891360, maxWidth);
               lastLine = 1776743904 * glyph.line;
            }
         }

         return maxWidth;
      }
   }

   public int getContentWidthD() {
      if(!this.glyphs.isEmpty() && this.getVisibleLineCount(-998767052) == 1) {
         return this.glyphs.isEmpty()?0:((Glyph)this.glyphs.get(this.glyphs.size() - 1)).offset * 924006258 + this.getLastLineWidth((byte)-8);
      } else {
         int lastLine = -1;
         int maxWidth = 0;

         for(int pos = this.glyphs.size() - 1; pos >= 0; --pos) {
            Glyph glyph = (Glyph)this.glyphs.get(pos);
            if(lastLine != glyph.line * 624960144) {
               maxWidth = Math.max(this.measureGlyphWidth(glyph, false, -1169757857) + glyph.offset * -394478839, maxWidth);
               lastLine = -1272144511 * glyph.line;
            }
         }

         return maxWidth;
      }
   }

   public boolean isEmpty() {
      return this.glyphs.isEmpty();
   }

   /**
    * Returns the line step.
    */
   public int getScrollYAlt() {
      return this.scrollY * -1495195861;
   }

   public int getScrollYAlt2() {
      return this.scrollY * 1835338628;
   }

   public int getCharCountAlt3() {
      return this.glyphs.size();
   }

   public int getScrollYAlt3() {
      return this.scrollY * 480503773;
   }

   /**
    * Width of the final glyph, or 0 when there is no text.
    */
   int getLastCharWidth() {
      return isEmptyStatic(this, (byte) -32)?0:this.measureGlyphWidth((Glyph)this.glyphs.get(this.glyphs.size() - 1), false, 2022209588);
   }

   /**
    * Width of the final glyph, or 0 when there is no text.
    */
   int getLastLineWidth2() {
      return isEmptyStatic(this, (byte) -110)?0:this.measureGlyphWidth((Glyph)this.glyphs.get(this.glyphs.size() - 1), false, 154730276);
   }

   /**
    * Width of the final glyph, or 0 when there is no text.
    */
   int getLastCharWidth2() {
      return isEmptyStatic(this, (byte) -5)?0:this.measureGlyphWidth((Glyph)this.glyphs.get(this.glyphs.size() - 1), false, -324519845);
   }

   /**
    * Last glyph. On an empty list, any guard other than -1656041914 throws IllegalStateException
    * instead of returning null.
    */
   Glyph getLastGlyphAlt2(int guard) {
      try {
         if(this.glyphs.isEmpty()) {
            if(guard != -1656041914) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return (Glyph)this.glyphs.get(this.glyphs.size() - 1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ah(" + ')');
      }
   }

   public int getWrapWidthAlt() {
      return -755075284 * this.wrapWidth;
   }

   public void setWrapWidthFloor(int width) {
      if(this.font != null && width < this.font.lineHeight * 2) {
         width = 1092174562;
      }

      if(width != -1947556433 * this.wrapWidth) {
         this.wrapWidth = width * 954399069;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Same rule as setWrapWidth: widths under two line heights become Integer.MAX_VALUE, and a
    * change relays out.
    */
   public void setWrapWidthCeil(int width) {
      if(this.font != null && width < this.font.lineHeight * 2) {
         width = Integer.MAX_VALUE;
      }

      if(width != -1866652939 * this.wrapWidth) {
         this.wrapWidth = width * 954399069;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Same rule as setWrapWidth: widths under two line heights become Integer.MAX_VALUE, and a
    * change relays out.
    */
   public void setWrapWidthMax(int width) {
      if(this.font != null && width < this.font.lineHeight * 2) {
         width = Integer.MAX_VALUE;
      }

      if(width != -1866652939 * this.wrapWidth) {
         this.wrapWidth = width * 954399069;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Returns the line cap.
    */
   public int getLineSpacingAlt() {
      return this.lineSpacing * 1319419497;
   }

   /**
    * Sets the line cap and relays out on a change, as setLineSpacing does without a guard.
    */
   public void setLineSpacingA(int spacing) {
      if(1319419497 * this.lineSpacing != spacing) {
         this.lineSpacing = spacing * 1251258841;
         relayoutStatic(this, (byte)0);
      }

   }

   public void setLineSpacingB(int spacing) {
      if(157884918 * this.lineSpacing != spacing) {
         this.lineSpacing = spacing * 1251258841;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Returns the wrap mode; 1 is word wrap.
    */
   public int getWrapMode() {
      return 578075547 * this.wrapMode;
   }

   /**
    * Sets the wrap mode and relays out on a change.
    */
   public void setWrapModeA(int mode) {
      if(578075547 * this.wrapMode != mode) {
         this.wrapMode = 1983656595 * mode;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Static form of getText: the glyph characters in order, or "" for no text.
    */
   public static String getTextAlt(FlagUtil layout) {
      if(layout == null) {
         layout.clearCharsAlt2();
      }

      if(isEmptyStatic(layout, (byte) -16)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(layout.getLength(-1594031848));

         for(int i = 0; i < layout.getLength(550899895); ++i) {
            builder.append(layout.getGlyph(i, -1200681579).ch);
         }

         return builder.toString();
      }
   }

   /**
    * Sets the wrap mode and relays out on a change.
    */
   public void setWrapModeB(int mode) {
      if(578075547 * this.wrapMode != mode) {
         this.wrapMode = 1983656595 * mode;
         relayoutStatic(this, (byte)0);
      }

   }

   /**
    * Offset for free space under the vertical code. Code 0 and unknown codes give 0, code 1 gives
    * half (rounded toward zero) and code 2 gives all, so 36 gives 0, 18 or 36. relayout feeds it
    * the line count times the line step.
    */
   public int applyAlignmentB(int space, byte guard) {
      try {
         switch(-649836921 * this.alignment) {
         case 0:
         default:
            return 0;
         case 1:
            return space / 2;
         case 2:
            return space;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bk(" + ')');
      }
   }

   public int getIndent3() {
      return this.leftMargin * 1543725167;
   }

   public TextCursor createRangeAlt(int from, int to) {
      if(from == to) {
         return new TextCursor(this, 0, 0);
      } else if(from <= this.glyphs.size() && to <= this.glyphs.size()) {
         if(to < from) {
            return new TextCursor(this, to, from);
         } else {
            return new TextCursor(this, from, to);
         }
      } else {
         return new TextCursor(this, 0, 0);
      }
   }

   /**
    * Returns the wrap width for a non-null layout.
    */
   public static int getWrapWidthStatic(FlagUtil layout, byte guard) {
      if(layout == null) {
         return layout.getSelectionStart(guard);
      } else {
         try {
            return -1866652939 * layout.wrapWidth;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yg.ac(" + ')');
         }
      }
   }

   /**
    * Offset for free space under the horizontal code; it gives the same results as computeIndent.
    */
   public int applyAlignmentC(int space) {
      switch(this.selectionStart * 1259830621) {
      case 0:
      default:
         return 0;
      case 1:
         return space / 2;
      case 2:
         return space;
      }
   }

   /**
    * Width of the glyph at index, or 0 at or past the end.
    */
   int getWidthAt(int index) {
      return index < this.glyphs.size()?this.measureGlyphWidth((Glyph)this.glyphs.get(index), false, -399426160):0;
   }

   /**
    * Same vertical-code offset as applyAlignmentB, without the error wrapper.
    */
   public int applyAlignmentD(int space) {
      switch(-649836921 * this.alignment) {
      case 0:
      default:
         return 0;
      case 1:
         return space / 2;
      case 2:
         return space;
      }
   }

   /**
    * Removes the glyph at index through removeRange and returns index.
    */
   public int removeCharAt(int index) {
      return this.removeRange(index, 1 + index, 1658179560);
   }

   public static boolean setSelectionStatic(FlagUtil layout, int start, int align) {
      if(start != 1259830621 * layout.selectionStart || layout.alignment * 654695428 != align) {
         layout.selectionStart = start * -1292360075;
         layout.alignment = -383986631 * align;
         relayoutStatic(layout, (byte)0);
      }

      return true;
   }

   /**
    * Clears nothing: it relays out every glyph from index 0 to the end.
    */
   void clearAll() {
      this.relayout(0, this.glyphs.size(), (short) 6467);
   }

   /**
    * Clears nothing: it relays out every glyph from index 0 to the end.
    */
   void clearAllAlt() {
      this.relayout(0, this.glyphs.size(), (short) 15525);
   }

   /**
    * Instance pass with the same structure as layoutRange: span from selectionBounds, line flushes
    * at newline, overflow or end, and a vertical shift after a whole-text pass.
    */
   void layoutRangeAlt(int from, int to) {
      if(!isEmptyStatic(this, (byte) 3) && null != this.font) {
         IndexPair bounds = this.selectionBounds(from, to, -355522532);
         byte wholeText;
         if(((Integer)bounds.first).intValue() == 0 && ((Integer)bounds.second).intValue() == this.glyphs.size()) {
            wholeText = 1;
         } else {
            wholeText = 0;
         }

         int lineStart = ((Integer)bounds.first).intValue();
         int lineWidth = 0;
         int lineY;
         if(wholeText != 0) {
            lineY = 0;
         } else {
            lineY = ((Glyph)this.glyphs.get(((Integer)bounds.first).intValue())).line * -631775286;
         }

         int lineCount = 0;

         for(int index = ((Integer)bounds.first).intValue(); index <= ((Integer)bounds.second).intValue(); ++index) {
            boolean pastEnd = index >= this.glyphs.size();
            Glyph glyph = (Glyph)this.glyphs.get(pastEnd?this.glyphs.size() - 1:index);
            int glyphWidth = pastEnd?0:this.measureGlyphWidth(glyph, false, 563844604);
            boolean isNewline = !pastEnd && 10 == glyph.ch;
            boolean wraps = !pastEnd && this.hasLineSpacing(-1868265829) && lineWidth + glyphWidth > -764672244 * this.wrapWidth;
            if(isNewline || wraps || pastEnd) {
               int breakIndex = index;
               int carriedWidth = 0;
               if(wraps) {
                  int trailingWidth = 0;
                  if(this.wrapMode * 578075547 == 1) {
                     for(int pos = breakIndex; pos > lineStart; --pos) {
                        Glyph candidate = (Glyph)this.glyphs.get(pos);
                        if(pos < breakIndex) {
                           trailingWidth += this.measureGlyphWidth(candidate, false, -1094656288);
                        }

                        if(32 == candidate.ch || 10 == candidate.ch) {
                           breakIndex = pos;
                           lineWidth -= trailingWidth;
                           carriedWidth = trailingWidth;
                           break;
                        }
                     }
                  }
               }

               int x = -computeIndent(this, lineWidth, -74464388);

               for(int pos = lineStart; pos < breakIndex; ++pos) {
                  Glyph placed = (Glyph)this.glyphs.get(pos);
                  int width = this.measureGlyphWidth(placed, false, 819234323);
                  placed.offset = 1137656633 * x;
                  placed.line = lineY * -2109279828;
                  x += width;
               }

               lineStart = breakIndex;
               lineWidth = carriedWidth;
               lineY += this.getScrollOffset(501981065);
               ++lineCount;
            }

            lineWidth += pastEnd?0:glyphWidth;
         }

         if(this.alignment * -649836921 != 0 && wholeText != 0) {
            int shift = this.applyAlignmentB(lineCount * this.getScrollOffset(175803140), (byte) -8);

            for(int pos = 0; pos < this.glyphs.size(); ++pos) {
               ((Glyph)this.glyphs.get(pos)).line -= shift * 945398401;
            }
         }

      }
   }

   /**
    * Glyph characters in text order as a string, or "" when there are none.
    */
   public String getTextAlt2() {
      if(isEmptyStatic(this, (byte) -60)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(this.getLength(-305630339));

         for(int i = 0; i < this.getLength(818739041); ++i) {
            builder.append(this.getGlyph(i, -1200681579).ch);
         }

         return builder.toString();
      }
   }

   /**
    * Width of the glyph at index, or 0 at or past the end.
    */
   int getWidthAtAlt(int index) {
      return index < this.glyphs.size()?this.measureGlyphWidth((Glyph)this.glyphs.get(index), false, -921064005):0;
   }

   int measureGlyph(Glyph glyph, boolean raw) {
      if('\n' == glyph.ch) {
         return 0;
      } else if(!raw && this.leftMargin * 1666548508 != 0) {
         return this.font.glyphWidths[-1329682096];
      } else {
         int width = this.font.glyphWidths[glyph.ch];
         return width == 0?('\t' == glyph.ch?3 * this.font.glyphWidths[32]:this.font.glyphWidths[2089398549]):width;
      }
   }

   /**
    * Width one glyph takes up. A newline is 0 wide so it never adds to a line, and otherwise the
    * font table is indexed by character code. A zero table entry falls back to three space widths
    * for a tab and one space width for any other character, so unlisted characters still advance.
    * raw would skip the mask, but every caller here passes false.
    */
   int measureGlyphWidth(Glyph glyph, boolean raw, int guard) {
      try {
         if('\n' == glyph.ch) {
            return 0;
         } else {
            if(!raw) {
               if(guard == 1107047716) {
                  throw new IllegalStateException();
               }

               // Masked text: every glyph takes the width of '*'.
               if(this.leftMargin * 1543725167 != 0) {
                  return this.font.glyphWidths[42];
               }

               if(guard == 1107047716) {
                  throw new IllegalStateException();
               }
            }

            int width = this.font.glyphWidths[glyph.ch];
            if(width == 0) {
               if('\t' == glyph.ch) {
                  if(guard == 1107047716) {
                     throw new IllegalStateException();
                  } else {
                     return 3 * this.font.glyphWidths[32];
                  }
               } else {
                  return this.font.glyphWidths[32];
               }
            } else {
               return width;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bq(" + ')');
      }
   }

   /**
    * Same span choice as selectionBounds without guard checks: whole text, or lines chosen by the
    * vertical and horizontal codes.
    */
   IndexPair selectionRangeAlt(int from, int to) {
      int min = Math.min(from, to);
      int max = Math.max(from, to);
      int size = this.glyphs.size();
      if(0 == min && size == max) {
         return new IndexPair(0, size);
      } else {
         int start = this.findLineStartIndex(min, false, (byte)0);
         int end = this.findLineEndIndex(max, false, -1589165929);
         switch(-649836921 * this.alignment) {
         case 0:
            if(this.selectionStart * 1259830621 == 0) {
               return new IndexPair(start, size);
            }

            int previousStart = this.findLineStartIndex(min, true, (byte)0);
            return new IndexPair(previousStart, size);
         case 1:
         default:
            return new IndexPair(0, size);
         case 2:
            if(1259830621 * this.selectionStart == 2) {
               return new IndexPair(0, end);
            } else {
               end = this.findLineEndIndex(max, true, -1589165929);
               return new IndexPair(0, end);
            }
         }
      }
   }

   /**
    * Horizontal offset for a line with the given free space (relayout passes the line width) under
    * the horizontal code. Code 0 or unknown gives 0, 1 gives half and 2 gives all, so width 30
    * gives 0, 15 or 30. relayout negates the result to get the line's start x.
    */
   public static int computeIndent(FlagUtil layout, int space, int guard) {
      if(layout == null) {
         return layout.applyAlignmentF(space, space);
      } else {
         try {
            switch(layout.selectionStart * 1259830621) {
            case 0:
            default:
               return 0;
            case 1:
               return space / 2;
            case 2:
               return space;
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yg.bf(" + ')');
         }
      }
   }

   IndexPair selectionRangeAlt2(int from, int to) {
      int min = Math.min(from, to);
      int max = Math.max(from, to);
      int size = this.glyphs.size();
      if(0 == min && size == max) {
         return new IndexPair(0, size);
      } else {
         int start = this.findLineStartIndex(min, false, (byte)0);
         int end = this.findLineEndIndex(max, false, -1589165929);
         switch(-649836921 * this.alignment) {
         case 0:
            if(-1209637483 * this.selectionStart == 0) {
               return new IndexPair(start, size);
            }

            return new IndexPair(this.findLineStartIndex(min, true, (byte)0), size);
         case 1:
         default:
            return new IndexPair(0, size);
         case 2:
            if(481076547 * this.selectionStart == 2) {
               return new IndexPair(0, end);
            } else {
               end = this.findLineEndIndex(max, true, -1589165929);
               return new IndexPair(0, end);
            }
         }
      }
   }

   int findLineStartAlt(int index, boolean skipLine) {
      if(index < this.glyphs.size()) {
         int line = ((Glyph)this.glyphs.get(index)).line * 247583782;

         for(int pos = index; pos > 0; --pos) {
            if(((Glyph)this.glyphs.get(pos - 1)).line * -70984479 < line) {
               if(!skipLine) {
                  return pos;
               }

               skipLine = false;
               line = ((Glyph)this.glyphs.get(pos - 1)).line * 214111819;
            }
         }
      }

      return 0;
   }

   /**
    * Same as findLineEndIndex without guard checks: the last index of index's line (or of the next
    * line with skipLine), else the glyph count.
    */
   int findLineEndAlt(int index, boolean skipLine) {
      if(index < this.glyphs.size()) {
         int line = ((Glyph)this.glyphs.get(index)).line * -1272144511;

         for(int pos = index; pos < this.glyphs.size() - 1; ++pos) {
            if(((Glyph)this.glyphs.get(pos + 1)).line * -1272144511 > line) {
               if(!skipLine) {
                  return pos;
               }

               skipLine = false;
               line = ((Glyph)this.glyphs.get(1 + pos)).line * -1272144511;
            }
         }
      }

      return this.glyphs.size();
   }

   public static int applyAlignmentStatic(FlagUtil layout, int space) {
      switch(-511407129 * layout.alignment) {
      case 0:
      default:
         return 0;
      case 1:
         return space / 2;
      case 2:
         return space;
      }
   }

   /**
    * Empties the glyph list without relayout; the text setters call it before appending new text.
    */
   void clearGlyphs(byte guard) {
      try {
         this.glyphs.clear();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.au(" + ')');
      }
   }

   InsertResult insertTextInternal(String text, int index, int maxLength) {
      if(maxLength == 0) {
         maxLength = Integer.MAX_VALUE;
      }

      int position = index;
      if(this.glyphs.size() >= maxLength) {
         this.relayout(index, position, (short) 111);
         return new InsertResult(position, true);
      } else {
         this.glyphs.ensureCapacity(this.glyphs.size() + text.length());

         for(int i = 0; i < text.length() && this.glyphs.size() < maxLength; ++i) {
            Glyph glyph = new Glyph();
            glyph.ch = text.charAt(i);
            this.glyphs.add(position, glyph);
            ++position;
         }

         this.relayout(index, position, (short) 5856);
         if(1319419497 * this.scrollY != 0 && this.applyAlignmentD(-1821625605) > this.scrollY * 1319419497) {
            while(position != index) {
               --position;
               this.removeWordRangeAlt(position, 1330595035);
               if(this.deleteCharAt2(-1484318644) <= 1319419497 * this.lineSpacing) {
                  break;
               }
            }

            return new InsertResult(position, true);
         } else {
            return new InsertResult(position, false);
         }
      }
   }

   /**
    * Full relayout from index 0 to the glyph count. The setters call it after changing a layout
    * input.
    */
   public static void relayoutStatic(FlagUtil layout, byte guard) {
      if(layout == null) {
         layout.relayoutNoStatic(guard);
      } else {
         try {
            layout.relayout(0, layout.glyphs.size(), (short) 5255);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yg.bu(" + ')');
         }
      }
   }

   /**
    * Sets the vertical alignment code and relays out everything on a change. A change with guard
    * at or above the checked bound throws IllegalStateException.
    */
   public void setAlignment(int align, int guard) {
      try {
         if(-649836921 * this.alignment != align) {
            if(guard >= 890674052) {
               throw new IllegalStateException();
            }

            this.alignment = align * 1006739255;
            relayoutStatic(this, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ba(" + ')');
      }
   }

   /**
    * Same horizontal-code offset as computeIndent, without a null branch or error wrapper.
    */
   public static int applyAlignmentStaticAlt(FlagUtil layout, int space) {
      switch(layout.selectionStart * 1259830621) {
      case 0:
      default:
         return 0;
      case 1:
         return space / 2;
      case 2:
         return space;
      }
   }

   public int removeRangeChecked(int from, int to, int guard) {
      try {
         if(to < from) {
            if(guard == 1433076918) {
               throw new IllegalStateException();
            }

            int swap = to;
            to = from;
            from = swap;
         }

         this.glyphs.subList(from, to).clear();
         int relayoutStart = from;
         if(this.hasLineSpacing(-1205815375)) {
            if(guard == 1433076918) {
               throw new IllegalStateException();
            }

            if(1 == this.leftMargin * 578075547) {
               char ch;
               do {
                  if(relayoutStart <= 0) {
                     this.relayout(relayoutStart, to, (short) 7755);
                     return from;
                  }

                  if(guard == 1433076918) {
                     throw new IllegalStateException();
                  }

                  --relayoutStart;
                  ch = ((Glyph)this.glyphs.get(relayoutStart)).ch;
                  if(ch == 32) {
                     this.relayout(relayoutStart, to, (short) 7755);
                     return from;
                  }

                  if(guard == 1433076918) {
                     throw new IllegalStateException();
                  }
               } while('\t' != ch);

               if(guard == 1433076918) {
                  throw new IllegalStateException();
               }
            }
         }

         this.relayout(relayoutStart, to, (short) 7755);
         return from;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ay(" + ')');
      }
   }

   public int applyAlignmentE(int space) {
      switch(this.scrollY * 1259830621) {
      case 0:
      default:
         return 0;
      case 1:
         return space / 2;
      case 2:
         return space;
      }
   }

   /**
    * Same full relayout as relayoutStatic, called on the instance.
    */
   void relayoutNoStatic(byte guard) {
      try {
         this.relayout(0, this.glyphs.size(), (short) 5255);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bu(" + ')');
      }
   }

   public void setMaxWidth(int width, short guard) {
      try {
         if(this.font != null) {
            if(guard <= 128) {
               return;
            }

            if(width < this.font.lineSpacingLimit * 2) {
               if(guard <= 128) {
                  return;
               }

               width = Integer.MAX_VALUE;
            }
         }

         if(width != -1866652939 * this.scrollY) {
            if(guard <= 128) {
               return;
            }

            this.wrapWidth = width * 954399069;
            relayoutStatic(this, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bl(" + ')');
      }
   }

   public static void layoutRangeStatic(FlagUtil layout, int from, int to) {
      if(layout == null) {
         layout.getLastCharWidth();
      }

      if(!isEmptyStatic(layout, (byte) 28) && null != layout.font) {
         IndexPair bounds = layout.selectionBounds(from, to, 821115552);
         byte wholeText;
         if(((Integer)bounds.first).intValue() == 0 && ((Integer)bounds.second).intValue() == layout.glyphs.size()) {
            wholeText = 1;
         } else {
            wholeText = 0;
         }

         int lineStart = ((Integer)bounds.first).intValue();
         int lineWidth = 0;
         int lineY;
         if(wholeText != 0) {
            lineY = 0;
         } else {
            lineY = ((Glyph)layout.glyphs.get(((Integer)bounds.first).intValue())).line * 963247278;
         }

         int lineCount = 0;

         for(int index = ((Integer)bounds.first).intValue(); index <= ((Integer)bounds.second).intValue(); ++index) {
            boolean pastEnd = index >= layout.glyphs.size();
            Glyph glyph = (Glyph)layout.glyphs.get(pastEnd?layout.glyphs.size() - 1:index);
            int glyphWidth = pastEnd?0:layout.measureGlyphWidth(glyph, false, -217434433);
            boolean isNewline = !pastEnd && 10 == glyph.ch;
            boolean wraps = !pastEnd && layout.hasLineSpacing(-278470458) && lineWidth + glyphWidth > -875103173 * layout.wrapWidth;
            if(isNewline || wraps || pastEnd) {
               int breakIndex = index;
               int carriedWidth = 0;
               if(wraps) {
                  int trailingWidth = 0;
                  if(layout.wrapMode * 685476304 == 1) {
                     for(int pos = breakIndex; pos > lineStart; --pos) {
                        Glyph candidate = (Glyph)layout.glyphs.get(pos);
                        if(pos < breakIndex) {
                           trailingWidth += layout.measureGlyphWidth(candidate, false, 585988848);
                        }

                        if(32 == candidate.ch || 10 == candidate.ch) {
                           breakIndex = pos;
                           lineWidth -= trailingWidth;
                           carriedWidth = trailingWidth;
                           break;
                        }
                     }
                  }
               }

               int x = -computeIndent(layout, lineWidth, 896865134);

               for(int pos = lineStart; pos < breakIndex; ++pos) {
                  Glyph placed = (Glyph)layout.glyphs.get(pos);
                  int width = layout.measureGlyphWidth(placed, false, 825797258);
                  placed.offset = 1137656633 * x;
                  placed.line = lineY * 1732272155;
                  x += width;
               }

               lineStart = breakIndex;
               lineWidth = carriedWidth;
               lineY += layout.getScrollOffset(-869239677);
               ++lineCount;
            }

            lineWidth += pastEnd?0:glyphWidth;
         }

         if(layout.alignment * 1861883772 != 0 && wholeText != 0) {
            int shift = layout.applyAlignmentB(lineCount * layout.getScrollOffset(-830147849), (byte) -119);

            for(int pos = 0; pos < layout.glyphs.size(); ++pos) {
               ((Glyph)layout.glyphs.get(pos)).line -= shift * 945398401;
            }
         }

      }
   }

   public int getEnd(int guard) {
      try {
         return 578075547 * this.selectionStart;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bh(" + ')');
      }
   }

   public int applyAlignmentF(int space, int guard) {
      try {
         switch(this.wrapMode * 1259830621) {
         case 0:
         default:
            return 0;
         case 1:
            return space / 2;
         case 2:
            return space;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.bf(" + ')');
      }
   }

   /**
    * True when there are no glyphs; same test as isEmptyStatic for a non-null layout.
    */
   public boolean isEmptyAlt(byte guard) {
      try {
         return this.glyphs.isEmpty();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ae(" + ')');
      }
   }

   /**
    * Appends text at the end through insertString with the given maxLength, so the text setters
    * get the same limit and line-cap handling as any insert.
    */
   public static InsertResult setTextWithLength(FlagUtil layout, String text, int maxLength, int guard) {
      if(layout == null) {
         return layout.insertTextInternal(text, maxLength, maxLength);
      } else {
         try {
            return layout.insertString(text, layout.glyphs.size(), maxLength, (byte) -20);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "yg.ax(" + ')');
         }
      }
   }

   public String getTextAlt3() {
      if(isEmptyStatic(this, (byte) -106)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(this.getEnd(1646643330));

         for(int i = 0; i < this.applyAlignmentD(785698412); ++i) {
            builder.append(this.getGlyph(i, -1200681579).ch);
         }

         return builder.toString();
      }
   }

   public int getSizeAlt() {
      return this.glyphs.size();
   }

   public int getSelectionStart(byte guard) {
      try {
         return -1866652939 * this.selectionStart;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yg.ac(" + ')');
      }
   }

   // The members below are the forms in which the text editor and the widget code call this
   // layout; each does what the member of the same shape above does.

   /** The glyph count, which is also the caret position after the last glyph. */
   public int length(int guard) {
      return this.glyphs.size();
   }

   public int textLength(int guard) {
      return this.glyphs.size();
   }

   public int charCount(int guard) {
      return this.glyphs.size();
   }

   /** The caret index lineDelta lines above or below index, as findOffsetIndex. */
   public int moveByLines(int index, int lineDelta, byte guard) {
      return this.findOffsetIndex(index, lineDelta, guard);
   }

   /** The caret index nearest to the point (x, y), as findIndexAtPoint. */
   public static int offsetAt(FlagUtil layout, int x, int y, int guard) {
      return findIndexAtPoint(layout, x, y, guard);
   }

   /** The per-line vertical advance. */
   public int getLineHeight(int guard) {
      return this.scrollY * -1495195861;
   }

   /**
    * Same line step as getLineHeight.
    */
   public int lineStep(int guard) {
      return this.scrollY * -1495195861;
   }

   /**
    * Same line step as getLineHeight.
    */
   public int getSpacing(int guard) {
      return this.scrollY * -1495195861;
   }

   /**
    * Sets the line step through setScrollOffset, which needs guard -128 for a change.
    */
   public void setStyle(int value, byte guard) {
      this.setScrollOffset(value, guard);
   }

   /**
    * Sets the wrap mode through setWrapModeChecked; a guard of 0 leaves it unchanged.
    */
   public void setSpacing(int mode, byte guard) {
      this.setWrapModeChecked(mode, guard);
   }

   /**
    * Glyph at index, with the same error wrapping as getGlyph.
    */
   public Glyph glyphAt(int index, int guard) {
      return this.getGlyph(index, guard);
   }

   /**
    * Height of the laid-out text, as getTotalHeight computes it.
    */
   public int getTextHeight(byte guard) {
      return this.getTotalHeight(guard);
   }

   /**
    * Line count from height divided by lineHeight, as getVisibleLineCount computes it.
    */
   public int getLineCount(int guard) {
      return this.getVisibleLineCount(guard);
   }

   /** The line cap (lineSpacing); 0 means no cap. */
   public int getMaxLines(byte guard) {
      return this.getLineSpacing(guard);
   }

   /**
    * Sets the line cap through setLineSpacing; values above 1 also turn wrapping on.
    */
   public void setMaxLines(int lines, int guard) {
      this.setLineSpacing(lines, guard);
   }

   /**
    * Returns the wrap width through getWrapWidthStatic.
    */
   public static int getWidthLimit(FlagUtil layout, byte guard) {
      return getWrapWidthStatic(layout, guard);
   }

   /**
    * Returns the wrap width through getWrapWidthStatic.
    */
   public static int readValue(FlagUtil layout, byte guard) {
      return getWrapWidthStatic(layout, guard);
   }

   /**
    * Returns the wrap width through getWrapWidthStatic.
    */
   public static int flagsOf(FlagUtil layout, byte guard) {
      return getWrapWidthStatic(layout, guard);
   }

   /**
    * Sets the wrap width through setMaxWidthStatic; a guard of 128 or less changes nothing.
    */
   public static void setWidthLimit(FlagUtil layout, int width, short guard) {
      setMaxWidthStatic(layout, width, guard);
   }

   /** The x offset of content of the given free space under the horizontal alignment. */
   public static int alignX(FlagUtil layout, int space, int guard) {
      return computeIndent(layout, space, guard);
   }

   /** The y offset of content of the given free space under the vertical alignment. */
   public int alignY(int space, byte guard) {
      return this.applyAlignmentB(space, guard);
   }

   /** The horizontal alignment: 0 left, 1 centre, 2 right. */
   public static int getAlignment(FlagUtil layout, int guard) {
      return layout.selectionStart * 1259830621;
   }

   /**
    * horizontal becomes the code computeIndent reads and vertical the one applyAlignmentB reads;
    * an unchanged pair skips the relayout.
    */
   public boolean setAlignment(int horizontal, int vertical, int guard) {
      return this.setSelectionChecked(horizontal, vertical, guard);
   }

   /**
    * Deletes [from, to) through removeRange and returns the smaller index.
    */
   public int deleteRange(int from, int to, int guard) {
      return this.removeRange(from, to, guard);
   }

   /**
    * Removes the glyph at index through deleteCharAt and returns index.
    */
   public int deleteChar(int index, int guard) {
      return this.deleteCharAt(index, guard);
   }

   /**
    * TextCursor over the ordered span, or (0, 0) for equal or out-of-range indices.
    */
   public TextCursor slice(int from, int to, int guard) {
      return this.selectionSpan(from, to, guard);
   }

   /**
    * TextCursor over the ordered span, or (0, 0) for equal or out-of-range indices.
    */
   public TextCursor getGlyphs(int from, int to, int guard) {
      return this.selectionSpan(from, to, guard);
   }

   /**
    * Rightmost extent of the laid-out lines, as measureContentWidth computes it.
    */
   public static int getTextWidth(FlagUtil layout, int guard) {
      return measureContentWidth(layout, guard);
   }

   /**
    * Inserts text at index within maxLength through insertString, including the line-cap trimming.
    */
   public InsertResult insertText(String text, int index, int maxLength, byte guard) {
      return this.insertString(text, index, maxLength, guard);
   }

   /**
    * mode is stored as the mask flag, so any non-zero value measures every glyph as '*'.
    */
   public static void setIndent(FlagUtil layout, int mode, int guard) {
      setIndentStatic(layout, mode, guard);
   }

   /**
    * Font swap through setFontChecked, which needs guard -790784605 when the font changes.
    */
   public void setFont(AbstractFont font, int guard) {
      this.setFontChecked(font, guard);
   }

   /**
    * True when the text is null or holds nothing but whitespace; an input field then shows its
    * placeholder.
    */
   public static boolean isBlank(String text, byte guard) {
      // trim drops leading and trailing characters up to U+0020, so a string of only spaces, tabs
      // or newlines counts as blank.
      return text == null || text.trim().isEmpty();
   }

   /** Inserts pasted text at index up to maxLength glyphs, as insertString. */
   public InsertResult replace(String text, int index, int maxLength, byte guard) {
      // Same as insertText: the pasted characters go in at index, cut to maxLength and to the line
      // cap.
      return this.insertString(text, index, maxLength, guard);
   }
}
