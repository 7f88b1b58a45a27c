/*
 * Holds one int and one byte read from a Buffer and passes them to ClanSettings.putValue, and also
 * carries static helpers used by the wider client. Each of the three read overrides takes the int
 * and then the byte. Each of the three write overrides hands both back, so before any read a write
 * passes the fields' starting values. The static side hashes and compares strings by language,
 * counts ready archive entries across three name lists, runs widget script opcodes 1100 to 1152
 * against Interpreter's stacks, and moves the camera focus, pitch and yaw. The script and camera
 * code work on shared static client state rather than on instances.
 */
package unnamed;

/**
 * Instances are BaseNode entries tied to the ClanSettingsUpdate given at construction. No static
 * method here reads or writes instance fields.
 */
public class ClanMemberRankUpdate extends BaseNode {
   /**
    * The writes use this starting value until a read replaces it. Every use in this class
    * multiplies the field by 1679808369 first, and every read stores the buffer's int multiplied
    * by 396626321.
    */
   int savedValue = -396626321;
   /**
    * Target of executeCommand when useActive is true and the opcode is below 2000. No method in
    * this class assigns it.
    */
   static Actor activeWidget;
   final ClanSettingsUpdate owner;
   /**
    * Passed to putValue beside savedValue; it stays 0 until a read sets it.
    */
   byte savedFlag;
   public static final int PACKET_SIZE = 7;

   @Override
   void writeCompact(ClanSettings context, int check) {
      try {
         // The three write overrides send the same value and byte and differ only in the trailing
         // byte argument given to putValue.
         context.putValue(this.savedValue * 1679808369, this.savedFlag, (byte)-26);
      } catch (RuntimeException exception) {
         // A runtime failure is rethrown as whatever ErrorWrapper.wrap returns, tagged with a
         // short method label. Every method below closes the same way.
         throw ErrorWrapper.wrap(exception, "id.ah(" + ')');
      }
   }

   @Override
   void writeTo(ClanSettings context) {
      context.putValue(this.savedValue * 1679808369, this.savedFlag, (byte)52);
   }

   /**
    * Computes hash * 31 + char over the chars in order. For "ab" that gives 97 and then 97 * 31 +
    * 98 = 3105. An empty sequence returns 0, and long inputs wrap around in int arithmetic without
    * error. This is the same formula that String.hashCode uses.
    */
   public static int hashCode(CharSequence sequence, int check) {
      try {
         int length = sequence.length();
         int hash = 0;

         for(int index = 0; index < length; index++) {
            if (check <= -421275647) {
               throw new IllegalStateException();
            }

            // (hash << 5) - hash equals hash * 31, so no multiply is needed.
            hash = (hash << 5) - hash + sequence.charAt(index);
         }

         return hash;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.am(" + ')');
      }
   }

   // Compares two strings with language-specific folding and ordering.
   public static int compareStrings(CharSequence first, CharSequence second, Language language, int check) {
      // Orders the strings in up to three passes, and each pass decides only if the earlier ones
      // tied. The first pass compares folded chars with expansion and ignores case. The second
      // compares raw chars and also ignores case. The third checks length and then compares
      // case-sensitively. Differences come back as charSortKey differences, so their sign follows
      // the language's sort keys. End-of-string cases in the first pass return exactly -1 or 1,
      // and 0 means equal lengths and identical chars.
      try {
         int firstLength = first.length();
         int secondLength = second.length();
         int firstIndex = 0;
         int secondIndex = 0;
         // A nonzero pending char is the extra char that foldLigature produced from the previous
         // char. It is compared before the next char of that string is read.
         char firstPending = 0;
         char secondPending = 0;

         while(true) {
            // Subtracting the pending char keeps this end test false while a char is pending,
            // because any nonzero char is positive. A string counts as finished only when its
            // index has reached its length and nothing is pending.
            if (firstIndex - firstPending >= firstLength) {
               if (check == 43335567) {
                  throw new IllegalStateException();
               }

               // Both strings ran out together, so the first pass is a tie and the later passes
               // decide.
               if (secondIndex - secondPending >= secondLength) {
                  break;
               }
            }

            if (firstIndex - firstPending >= firstLength) {
               if (check == 43335567) {
                  throw new IllegalStateException();
               }

               // Only the first string ran out, counting expanded chars, so it sorts before the
               // second.
               return -1;
            }

            if (secondIndex - secondPending >= secondLength) {
               // Only the second string ran out, so the first sorts after it.
               return 1;
            }

            char firstChar;
            if (firstPending != 0) {
               if (check == 43335567) {
                  throw new IllegalStateException();
               }

               firstChar = firstPending;
               firstPending = 0;
            } else {
               firstChar = first.charAt(firstIndex++);
            }

            char secondChar;
            if (secondPending != 0) {
               if (check == 43335567) {
                  throw new IllegalStateException();
               }

               secondChar = secondPending;
               secondPending = 0;
            } else {
               secondChar = second.charAt(secondIndex++);
            }

            // The expansion is computed from the char just taken, even when that char was itself
            // pending, so one char can lead to a chain of extra chars. It takes effect on the next
            // turn of the loop.
            firstPending = ItemContainerStore.foldLigature(firstChar, -2053363593);
            secondPending = ItemContainerStore.foldLigature(secondChar, -2010191411);
            char firstFolded = CharFold.fold(firstChar, language, 1239232950);
            char secondFolded = CharFold.fold(secondChar, language, 1239232950);
            // Chars that fold to the same value, or that differ only in case under toUpperCase or
            // toLowerCase, count as equal and the loop moves on. Only a pair that differs under
            // both returns here.
            if (secondFolded != firstFolded) {
               if (check == 43335567) {
                  throw new IllegalStateException();
               }

               if (Character.toUpperCase(firstFolded) != Character.toUpperCase(secondFolded)) {
                  if (check == 43335567) {
                     throw new IllegalStateException();
                  }

                  char firstLower = Character.toLowerCase(firstFolded);
                  char secondLower = Character.toLowerCase(secondFolded);
                  if (secondLower != firstLower) {
                     if (check == 43335567) {
                        throw new IllegalStateException();
                     }

                     return HslTables.charSortKey(firstLower, language, 1918656707) - HslTables.charSortKey(secondLower, language, -1272222997);
                  }
               }
            }
         }

         // The second pass runs only when the first pass tied. It looks at the raw chars with no
         // folding or expansion, still ignoring case, over the shorter length.
         int min = Math.min(firstLength, secondLength);

         for(int index = 0; index < min; index++) {
            if (check == 43335567) {
               throw new IllegalStateException();
            }

            int firstPosition;
            int secondPosition;
            // For Language.FR, positions count from the end of each string. With "abc" and "xbc",
            // index 0 compares 'c' with 'c', and the decision falls at index 2. Other languages
            // compare from the start.
            if (language == Language.FR) {
               if (check == 43335567) {
                  throw new IllegalStateException();
               }

               firstPosition = firstLength - 1 - index;
               secondPosition = secondLength - 1 - index;
            } else {
               secondPosition = index;
               firstPosition = index;
            }

            char firstChar = first.charAt(firstPosition);
            char secondChar = second.charAt(secondPosition);
            if (firstChar != secondChar && Character.toUpperCase(firstChar) != Character.toUpperCase(secondChar)) {
               char firstLower = Character.toLowerCase(firstChar);
               char secondLower = Character.toLowerCase(secondChar);
               if (firstLower != secondLower) {
                  if (check == 43335567) {
                     throw new IllegalStateException();
                  }

                  return HslTables.charSortKey(firstLower, language, -1321850786) - HslTables.charSortKey(secondLower, language, -1100115256);
               }
            }
         }

         // In the third pass, a difference in the original lengths decides before any case check,
         // so lengths 5 and 3 return 2. These lengths do not include expanded chars.
         int lengthDifference = firstLength - secondLength;
         if (lengthDifference != 0) {
            return lengthDifference;
         } else {
            // Equal length and equal text apart from case: the first index where the chars differ
            // exactly decides. Once the earlier passes tie on "a" and "A", the result is
            // charSortKey('a') - charSortKey('A').
            for(int index = 0; index < min; index++) {
               if (check == 43335567) {
                  throw new IllegalStateException();
               }

               char firstChar = first.charAt(index);
               char secondChar = second.charAt(index);
               if (secondChar != firstChar) {
                  if (check == 43335567) {
                     throw new IllegalStateException();
                  }

                  return HslTables.charSortKey(firstChar, language, 1405587365) - HslTables.charSortKey(secondChar, language, -1452092007);
               }
            }

            return 0;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.aq(" + ')');
      }
   }

   @Override
   void readFull(Buffer buffer) {
      // Reads the int first and the byte second. Whatever produced the buffer must use the same
      // order, and the three read overrides share this layout.
      this.savedValue = buffer.readInt(431102802) * 396626321;
      this.savedFlag = buffer.readByte(-1257593208);
   }

   @Override
   void readVersioned(Buffer buffer, int check) {
      // Same layout as readFull; the check argument plays no part in the parsing.
      try {
         this.savedValue = buffer.readInt(431102802) * 396626321;
         this.savedFlag = buffer.readByte(-1519046015);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.aq(" + ')');
      }
   }

   @Override
   void writeFull(ClanSettings context) {
      context.putValue(this.savedValue * 1679808369, this.savedFlag, (byte)41);
   }

   @Override
   void readCompact(Buffer buffer) {
      this.savedValue = buffer.readInt(431102802) * 396626321;
      this.savedFlag = buffer.readByte(-1817745053);
   }

   /**
    * Only the owner is set here. savedValue and savedFlag keep their starting values until one of
    * the read methods runs.
    */
   ClanMemberRankUpdate(ClanSettingsUpdate owner) {
      this.owner = owner;
   }

   /**
    * Returns EmptyState.INSTANCE on every call, so all callers share one object. Opcode 1152 in
    * executeCommand checks item ids against it.
    */
   public static EmptyState getEmptyState(int check) {
      try {
         return EmptyState.INSTANCE;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.aq(" + ')');
      }
   }

   /**
    * Counts ready entries across three name lists: primaryNames against first, secondaryNames
    * against second, and optionalNames against second when findGroup locates the name. The total
    * is at most the sum of the three list lengths and is 0 when nothing is ready. A name that
    * appears twice in a list is counted once for each appearance that is ready.
    */
   static int countMatchingFlags(ArchiveLoader first, ArchiveLoader second, int check) {
      try {
         int count = 0;
         String[] entries = AssetLists.primaryNames;

         for(int index = 0; index < entries.length; index++) {
            if (check <= 1618459482) {
               throw new IllegalStateException();
            }

            if (ArchiveLoader.isEntryReady(first, entries[index], "", (byte)-87)) {
               if (check <= 1618459482) {
                  throw new IllegalStateException();
               }

               count++;
            }
         }

         entries = AssetLists.secondaryNames;

         for(int index = 0; index < entries.length; index++) {
            if (check <= 1618459482) {
               throw new IllegalStateException();
            }

            if (ArchiveLoader.isEntryReady(second, entries[index], "", (byte)87)) {
               if (check <= 1618459482) {
                  throw new IllegalStateException();
               }

               count++;
            }
         }

         entries = AssetLists.optionalNames;

         for(int index = 0; index < entries.length; index++) {
            String entry = entries[index];
            // When findGroup returns -1 the && stops, so an absent optional name is neither
            // counted nor passed to isEntryReady.
            if (second.findGroup(entry, 1479170524) != -1 && ArchiveLoader.isEntryReady(second, entry, "", (byte)88)) {
               count++;
            }
         }

         return count;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.aq(" + ')');
      }
   }

   // Runs a widget script opcode; returns 2 when the opcode is not handled here.
   static int executeCommand(int opcode, ClientScript script, boolean useActive, int check) {
      // Picks the target widget, then runs the branch for the opcode and returns 1 once it is
      // handled. An opcode with no branch, such as 1128 or any value below 1100, returns 2 and
      // consumes nothing apart from a widget id. Int arguments come from Interpreter.intStack at
      // positions computed from Counter.counter after it is lowered. String arguments come the
      // same way from objectStack through objectStackSize. Each branch must therefore consume
      // exactly the arguments the script supplied.
      try {
         Actor widget;
         // Opcodes of 2000 and above address a widget by id. 1000 is subtracted, so 2101 runs the
         // 1101 branch. The id is read from the int stack before that branch reads its own
         // arguments.
         if (opcode >= 2000) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            opcode -= 1000;
            int widgetId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            widget = LayerIds.renderTarget.getEntry(widgetId, (byte)110);
         } else if (useActive) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget = activeWidget;
         } else {
            widget = MapZone.hostLevel;
         }

         if (1100 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // Both scroll values are read from two adjacent stack slots: the lowered position and
            // the one after it.
            Counter.counter -= 2134979978;
            int scrollX = Interpreter.intStack[1086968845 * Counter.counter];
            int scrollY = Interpreter.intStack[1 + Counter.counter * 1086968845];
            // Type 12 widgets pass scrolling to their TextEditor if they have one, and no clamping
            // happens on that path. Without an editor the values are consumed and nothing changes.
            if (widget.type * 2140737509 == 12) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               TextEditor editor = Actor.getTextEditor(widget, -610675262);
               if (null != editor) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  if (TextEditor.setScrollPosition(editor, scrollX, scrollY, -1851063883) && check != 1303299647) {
                     throw new IllegalStateException();
                  }
               }
            } else {
               // Scroll X is clamped to the range 0 to scrollWidth - width, with the upper bound
               // applied first, so a widget whose content is narrower than itself ends at 0. With
               // scrollWidth 300 and width 100, a request of 250 becomes 200 and -5 becomes 0.
               widget.scrollX = -2104068949 * scrollX;
               if (71427587 * widget.scrollX > 465677771 * widget.scrollWidth - 1338785445 * widget.width) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  widget.scrollX = widget.scrollWidth * 940642969 - widget.width * 1484692535;
               }

               if (71427587 * widget.scrollX < 0) {
                  widget.scrollX = 0;
               }

               // Scroll Y follows the same rule, using scrollMax and height.
               widget.scrollPos = scrollY * 1466713115;
               if (widget.scrollPos * -757074413 > -1129925911 * widget.scrollMax - 431093449 * widget.height) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  widget.scrollPos = widget.scrollMax * -697908589 - widget.height * 1730046771;
               }

               if (widget.scrollPos * -757074413 < 0) {
                  widget.scrollPos = 0;
               }
            }

            return 1;
         } else if (opcode == 1101) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.color = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * -709870071;
            return 1;
         } else if (1102 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Actor target = widget;
            boolean filled;
            // Only the value 1 means true; 0, 2 or any other value clears the flag. The same rule
            // applies to every boolean opcode below.
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               filled = true;
            } else {
               filled = false;
            }

            target.filled = filled;
            return 1;
         } else if (opcode == 1103) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.alpha = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 1332506735;
            return 1;
         } else if (1104 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.lineWidth = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * -41552701;
            return 1;
         } else if (1105 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.spriteId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * -1098088475;
            return 1;
         } else if (1106 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.tileX = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * -399415321;
            return 1;
         } else if (1107 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Actor target = widget;
            boolean tiled;
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               tiled = true;
            } else {
               tiled = false;
            }

            target.tiled = tiled;
            return 1;
         } else if (1108 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // kind is set to a fixed value before definitionId, so this opcode always changes the
            // widget's kind as well as its id.
            widget.kind = -1730765217;
            widget.definitionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 556889451;
            return 1;
         } else if (opcode == 1109) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // Six values come from consecutive slots starting at the lowered position, in the
            // order offsetX, offsetY, angleX, angleY, rotationZ, zoom.
            Counter.counter -= 2109972638;
            widget.offsetX = Interpreter.intStack[Counter.counter * 1086968845] * 930922013;
            widget.offsetY = -1486511909 * Interpreter.intStack[1086968845 * Counter.counter + 1];
            widget.angleX = Interpreter.intStack[1086968845 * Counter.counter + 2] * 740586403;
            widget.angleY = 2128432437 * Interpreter.intStack[Counter.counter * 1086968845 + 3];
            widget.rotationZ = -2046223473 * Interpreter.intStack[1086968845 * Counter.counter + 4];
            widget.zoom = 2072586159 * Interpreter.intStack[1086968845 * Counter.counter + 5];
            return 1;
         } else if (1110 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            int animationId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            // The animation restarts at frame 0 and time 0 only when the id changes, so sending
            // the current id again leaves a running animation alone.
            if (widget.spriteA * -1931310499 != animationId) {
               widget.spriteA = animationId * 2021693941;
               widget.animFrame = 0;
               widget.animTime = 0;
            }

            return 1;
         } else if (1111 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.flag = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
            return 1;
         } else if (1112 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // For a type 12 widget whose editor is in its editable state, the editor takes the
            // text through replaceTextIfChanged and widget.text is left as it was.
            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            if (2140737509 * widget.type == 12) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               TextEditor editor = Actor.getTextEditor(widget, -862857209);
               if (editor != null) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  if (editor.isEditableState(-882079661)) {
                     if (check != 1303299647) {
                        throw new IllegalStateException();
                     }

                     editor.replaceTextIfChanged(text, (byte)1);
                     return 1;
                  }
               }

               widget.text = text;
            } else if (!text.equals(widget.text)) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               widget.text = text;
            }

            return 1;
         } else if (opcode == 1113) {
            // The font id is stored first. A type 12 widget's editor then also stops any composing
            // in progress.
            widget.fontId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 102090469;
            if (widget.type * 2140737509 == 12) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               TextEditor editor = Actor.getTextEditor(widget, 1858617923);
               if (null != editor) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  editor.stopComposing(730251640);
               }
            }

            return 1;
         } else if (1114 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // Three values are consumed before the type test, so they leave the stack even when a
            // type 12 widget has no editor.
            Counter.counter -= -1092497329;
            if (widget.type * 2140737509 == 12) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               // For type 12, the first two values go to checkFlagPair4 and the third to
               // setFlagOf. Other types store them as X alignment, Y alignment and line height.
               TextEditor editor = Actor.getTextEditor(widget, -514363268);
               if (null != editor) {
                  editor.checkFlagPair4(Interpreter.intStack[Counter.counter * 1086968845], Interpreter.intStack[1086968845 * Counter.counter + 1], -1605123317);
                  TextEditor.setFlagOf(editor, Interpreter.intStack[Counter.counter * 1086968845 + 2], -1873760501);
               }
            } else {
               widget.textXAlignment = Interpreter.intStack[Counter.counter * 1086968845] * -741876591;
               widget.textYAlignment = Interpreter.intStack[Counter.counter * 1086968845 + 1] * 1340271015;
               widget.lineHeight = -1104086883 * Interpreter.intStack[2 + Counter.counter * 1086968845];
            }

            return 1;
         } else if (opcode == 1115) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Actor target = widget;
            boolean shadowed;
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               shadowed = true;
            } else {
               shadowed = false;
            }

            target.hasText = shadowed;
            return 1;
         } else if (opcode == 1116) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.borderType = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 1591733659;
            return 1;
         } else if (opcode == 1117) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.shadowColor = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * -862710229;
            return 1;
         } else if (opcode == 1118) {
            Actor target = widget;
            boolean flipped;
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               flipped = true;
            } else {
               flipped = false;
            }

            target.flippedVertically = flipped;
            return 1;
         } else if (opcode == 1119) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Actor target = widget;
            boolean flipped;
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               flipped = true;
            } else {
               flipped = false;
            }

            target.flippedHorizontally = flipped;
            return 1;
         } else if (opcode == 1120) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 2134979978;
            // Stores both scroll extents for every widget type, then re-lays out only type 0
            // widgets.
            widget.scrollWidth = 465309667 * Interpreter.intStack[Counter.counter * 1086968845];
            widget.scrollMax = -346340007 * Interpreter.intStack[1 + Counter.counter * 1086968845];
            if (widget.type * 2140737509 == 0) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               Actor[] siblings;
               // A widget whose childIndex is -1 takes its siblings from the top-level entries,
               // indexed by the upper bits of its id (id >> 16). Any other widget uses its
               // parent's children array.
               if (widget.childIndex * 1717905675 == -1) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  siblings = LayerIds.renderTarget.entries[-1433340435 * widget.id >> 16];
               } else {
                  siblings = LayerIds.renderTarget.getEntry(-308871311 * widget.parentId, (byte)63).children;
               }

               Actor[] layoutSiblings = siblings;
               MapDataSet.layoutWidgetTree(layoutSiblings, widget, false, LayerIds.renderTarget, client.layoutContext, (byte)-44);
            }

            return 1;
         } else if (opcode == 1121) {
            // Sends the widget's id and child index through sendInterfaceAction, then makes the
            // widget current in the render target. This opcode takes no stack arguments.
            ItemSlotUpdater.sendInterfaceAction(widget.id * -1433340435, 1717905675 * widget.childIndex, (byte)71);
            LayerIds.renderTarget.setCurrent(widget, 1500915934);
            return 1;
         } else if (1122 == opcode) {
            widget.drawFlags = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * -1276077997;
            return 1;
         } else if (1123 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.activeColor = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 1326971601;
            return 1;
         } else if (1124 == opcode) {
            widget.alpha2 = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * -726011449;
            return 1;
         } else if (opcode == 1125) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            int blendTypeId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            // An id that findById does not resolve leaves blendType unchanged, although the
            // argument is still consumed.
            WidgetFillMode blendType = (WidgetFillMode)ResourceCache.findById(TextureManager.getBlendTypes(-1591111819), blendTypeId, 740607972);
            if (null != blendType) {
               widget.blendType = blendType;
            }

            return 1;
         } else if (opcode == 1126) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            boolean enabled;
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               enabled = true;
            } else {
               enabled = false;
            }

            boolean noClickThrough = enabled;
            widget.noClickThrough = noClickThrough;
            return 1;
         } else if (1127 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            boolean enabled;
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               enabled = true;
            } else {
               enabled = false;
            }

            boolean noScrollThrough = enabled;
            widget.noScrollThrough = noScrollThrough;
            return 1;
         } else if (opcode == 1129) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            widget.altText = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            return 1;
         } else if (1130 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // Passes the string from the stack to applyLink with an empty second string, the
            // client state and the current user id.
            widget.applyLink((String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], "", RenderHelper.clientState, AccountState.getUserId(-1817738053));
            return 1;
         } else if (opcode == 1131) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 2134979978;
            Actor.setRange(widget, Interpreter.intStack[1086968845 * Counter.counter], Interpreter.intStack[Counter.counter * 1086968845 + 1], 1803237214);
            return 1;
         } else if (opcode == 1132) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // Takes the name from the object stack and the value from the int stack. Java
            // evaluates arguments left to right, so the object stack is lowered first.
            widget.setNamedValue((String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -1018102845);
            return 1;
         } else if (opcode == 1133) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // The argument is consumed before getExtra is called, so a widget without extra data
            // still drops it. Opcodes 1134 and 1136 work the same way.
            Counter.counter -= 1067489989;
            WidgetExtra extra = widget.getExtra((byte)-45);
            if (extra != null) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               extra.minValue = -1120215329 * Interpreter.intStack[1086968845 * Counter.counter];
            }

            return 1;
         } else if (opcode == 1134) {
            Counter.counter -= 1067489989;
            WidgetExtra extra = widget.getExtra((byte)-34);
            if (extra != null) {
               extra.maxValue = 518187443 * Interpreter.intStack[Counter.counter * 1086968845];
            }

            return 1;
         } else if (1135 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // The string is consumed even when the widget has no text editor; in that case
            // placeholderText does not change.
            Interpreter.objectStackSize -= -972663295;
            if (null != Actor.getTextEditor(widget, 1644696941)) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               widget.placeholderText = (String)Interpreter.objectStack[-958551551 * Interpreter.objectStackSize];
            }

            return 1;
         } else if (opcode == 1136) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 1067489989;
            WidgetExtra extra = widget.getExtra((byte)-94);
            if (null != extra) {
               extra.stepValue = Interpreter.intStack[1086968845 * Counter.counter] * -1717658493;
            }

            return 1;
         } else if (opcode == 1137) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // Opcodes 1137 to 1147 each consume their arguments first and then call the widget's
            // TextEditor if it has one. Apart from 1140, the editor's return values do not change
            // what this method does next.
            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, -1571448595);
            if (null != editor) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               if (editor.setSelectionAndRefresh(Interpreter.intStack[Counter.counter * 1086968845], 997764475) && check != 1303299647) {
                  throw new IllegalStateException();
               }
            }

            return 1;
         } else if (opcode == 1138) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, -510084055);
            if (editor != null) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               if (TextEditor.setLengthChecked(editor, Interpreter.intStack[Counter.counter * 1086968845], (short)4771) && check != 1303299647) {
                  throw new IllegalStateException();
               }
            }

            return 1;
         } else if (1139 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, -1575015989);
            if (editor != null) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               if (editor.setFloorAndRefresh(Interpreter.intStack[Counter.counter * 1086968845], (byte)69)) {
               }
            }

            return 1;
         } else if (opcode == 1140) {
            // Focus is released before the editor is looked up, even for a widget that has none.
            // The widget takes focus only when the value is 1 and setSelectingFlag2 returns true.
            boolean focused = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
            client.focus.releaseFocus((byte)-122);
            TextEditor editor = Actor.getTextEditor(widget, 908547393);
            if (editor != null) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               if (editor.setSelectingFlag2(focused, 1257400183)) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  if (focused) {
                     if (check != 1303299647) {
                        throw new IllegalStateException();
                     }

                     client.focus.setFocus(widget, (byte)21);
                  }
               }
            }

            return 1;
         } else if (opcode == 1141) {
            boolean value;
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               value = true;
            } else {
               value = false;
            }

            boolean enabled = value;
            // Disabling drops focus only when this widget holds it; the editor, if any, then
            // receives the new state. Enabling never sets focus.
            if (!enabled) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               if (client.focus.getFocusSafe((byte)56) == widget) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  client.focus.releaseFocus((byte)-48);
               }
            }

            TextEditor editor = Actor.getTextEditor(widget, 2081919275);
            if (editor != null) {
               editor.setEditableState(enabled, -1252659910);
            }

            return 1;
         } else if (1142 == opcode) {
            // Two adjacent slots are consumed and passed to setCaret as its two positions.
            Counter.counter -= 2134979978;
            TextEditor editor = Actor.getTextEditor(widget, -1918447063);
            if (null != editor) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               if (TextEditor.setCaret(editor, Interpreter.intStack[Counter.counter * 1086968845], Interpreter.intStack[1 + 1086968845 * Counter.counter], 227372791) && check != 1303299647) {
                  throw new IllegalStateException();
               }
            }

            return 1;
         } else if (1143 == opcode) {
            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, 878733332);
            if (editor != null) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               // Only one slot is read, and that same value goes to both setCaret arguments.
               if (TextEditor.setCaret(editor, Interpreter.intStack[Counter.counter * 1086968845], Interpreter.intStack[1086968845 * Counter.counter], -1334961026)) {
               }
            }

            return 1;
         } else if (opcode == 1144) {
            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, -644393774);
            if (editor != null) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               TextEditor.setStateAt(editor, Interpreter.intStack[1086968845 * Counter.counter], (byte)0);
            }

            return 1;
         } else if (opcode == 1145) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, -1698100010);
            if (editor != null) {
               TextEditor.setWidthOf(editor, Interpreter.intStack[1086968845 * Counter.counter], 1812192834);
            }

            return 1;
         } else if (opcode == 1146) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, -581723524);
            if (null != editor) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               editor.replaceText(Interpreter.intStack[Counter.counter * 1086968845], -125909012);
            }

            return 1;
         } else if (1147 == opcode) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 1067489989;
            TextEditor editor = Actor.getTextEditor(widget, 2092667476);
            if (null != editor) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               TextEditor.releaseText(editor, Interpreter.intStack[Counter.counter * 1086968845], (byte)-79);
            }

            return 1;
         } else if (1148 == opcode) {
            Counter.counter -= 2134979978;
            // Two values go to the widget's slot through setEntry. When getSlot returns null, they
            // are still consumed.
            WidgetSlot slot = widget.getSlot(-904084654);
            if (null != slot) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               slot.setEntry(Interpreter.intStack[1086968845 * Counter.counter], Interpreter.intStack[1 + 1086968845 * Counter.counter], 988651600);
            }

            return 1;
         } else if (opcode == 1149) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            Counter.counter -= 2134979978;
            WidgetSlot slot = widget.getSlot(-904084654);
            if (slot != null) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               // The first value is cast to char, which keeps its low 16 bits; 65 becomes 'A'.
               slot.setCharEntry((char)Interpreter.intStack[1086968845 * Counter.counter], Interpreter.intStack[1 + Counter.counter * 1086968845], 2045751216);
            }

            return 1;
         } else if (1150 == opcode) {
            widget.setResource((String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], RenderHelper.clientState, 1127439619);
            return 1;
         } else if (opcode == 1151) {
            if (check != 1303299647) {
               throw new IllegalStateException();
            }

            // Three strings are read from consecutive object slots: the address template, then two
            // arguments passed on to launchUrl.
            Interpreter.objectStackSize -= 1376977411;
            String url = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551];
            String firstArgument = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551 + 1];
            String secondArgument = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551 + 2];
            long userId = AccountState.getUserId(-1817738053);
            long userHash = TypeSevenNode.getUserHash(1494991566);
            String deviceId = DeviceInfo.current((byte)-62).getDeviceId(DeviceInfo.current((byte)32).idKind * 2013271549, (byte)51);
            // A token is filled in only when its value is known. A user id or hash of -1, or an
            // empty device id, leaves the token as it is. replaceAll reads each token as a regular
            // expression, and these tokens have no special characters, so they match literally.
            if (-1L != userId) {
               url = url.replaceAll("%userid%", Long.toString(userId));
            }

            if (-1L != userHash) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               url = url.replaceAll("%userhash%", Long.toString(userHash));
            }

            if (!deviceId.isEmpty()) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               url = url.replaceAll("%deviceid%", deviceId);
            }

            // The user hash reaches launchUrl as text even when it is -1, in which case "-1" is
            // passed.
            Actor.launchUrl(widget, url, firstArgument, secondArgument, deviceId, Long.toString(userHash), RenderHelper.clientState, 1264899194);
            return 1;
         } else if (opcode == 1152) {
            // Only type 11 widgets are accepted. Any other type throws a plain RuntimeException,
            // which the catch below wraps.
            if (11 == 2140737509 * widget.type) {
               if (check != 1303299647) {
                  throw new IllegalStateException();
               }

               // The result is 1 only when the item state exists, isValid returns true, and its id
               // is in the shared EmptyState. Every other case gives 0.
               ItemState itemState = Actor.getItemState(widget, (byte)1);
               int result;
               if (itemState != null) {
                  if (check != 1303299647) {
                     throw new IllegalStateException();
                  }

                  if (itemState.isValid((short)29396)) {
                     if (check != 1303299647) {
                        throw new IllegalStateException();
                     }

                     if (getEmptyState(-1779301033).contains(itemState.getId(671933689), 935782742)) {
                        if (check != 1303299647) {
                           throw new IllegalStateException();
                        }

                        result = 1;
                     } else {
                        result = 0;
                     }
                  } else {
                     result = 0;
                  }
               } else {
                  result = 0;
               }

               int found = result;
               // Unlike the other branches, this one raises Counter.counter and writes the answer
               // one slot below the new position, which returns it to the script.
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = found != 0 ? 1 : 0;
               return 1;
            } else {
               throw new RuntimeException();
            }
         } else {
            // Any opcode without a branch reports 2.
            return 2;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.as(" + ')');
      }
   }

   /**
    * Fills the single shared client.cameraState with size x, plane y and fixed base values, then
    * returns that same object. A later call therefore overwrites what an earlier caller still
    * holds.
    */
   static LayerIds getCameraState(int x, int y, int check) {
      try {
         client.cameraState.size = x * -1860879591;
         client.cameraState.plane = y * -578624681;
         client.cameraState.baseX = 2117201349;
         client.cameraState.baseY = -2087868663;
         return client.cameraState;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.em(" + ')');
      }
   }

   /**
    * Updates the camera focus, target pitch and rotation. Mode 0 follows a player, NPC or world
    * entity; mode 1 moves freely by keys; any other mode goes straight to the shared rotation
    * step. In that step, a drag with mouse button 4 or else held keys set the yaw and pitch
    * speeds, which turn minimapAngle and cameraPitch. Each change to focus X, Y or height, target
    * pitch, pitch speed or camera pitch is followed by a call to its matching on...Changed method.
    */
   static final void updateCameraFrame(byte check) {
      try {
         Vector3f point;
         if (0 == client.cameraMode * -1633883917) {
            if (check <= 121) {
               throw new IllegalStateException();
            }

            // The followed entity is looked up in the world view with the current id. If none is
            // found, Globals.scriptHandler is used instead.
            WorldViewImpl context = client.worldViews.find(client.worldViewId * 673925641, 1964532397);
            if (context == null) {
               if (check <= 121) {
                  return;
               }

               context = Globals.scriptHandler;
            }

            CameraFollowTarget target = null;
            // storeMode's code picks the table: 0 for players, 1 for NPCs, 2 for world entities.
            // Any other code leaves target null.
            switch(ActorBase.storeMode.code * -1096097585) {
            case 0:
               target = (CameraFollowTarget)context.players.get(1474383825 * client.focusIndex);
               break;
            case 1:
               target = (CameraFollowTarget)context.npcs.get(1474383825 * client.focusIndex);
               break;
            case 2:
               target = (CameraFollowTarget)context.worldEntities.get(1474383825 * client.focusIndex);
            }

            // With no entity at focusIndex the local player is followed. With neither, the method
            // returns before the rotation step, so yaw and pitch do not change on that call.
            if (null == target) {
               if (check <= 121) {
                  return;
               }

               target = ActorManager.localPlayer;
               if (null == target) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  return;
               }
            }

            client.playerFineX = target.getX(-658001651) * -1066720515;
            client.playerFineY = target.getY(-1089902345) * -1108960983;
            // In any world view other than Globals.scriptHandler, the target position is replaced
            // by the point that Interpolator.getWidgetSprite returns. That point is released once
            // it has been read.
            if (Globals.scriptHandler != context) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               point = Interpolator.getWidgetSprite(context, target.getX(-1399425383), target.getY(1518171357), -428889129);
               client.playerFineX = -1066720515 * (int)point.x;
               client.playerFineY = -1108960983 * (int)point.y;
               point.release(-38910404);
            }

            int plane = target.getPlane((byte)-15);
            // Snap to the target when it is more than 500 units away on either axis, else ease towards it.
            boolean snap = true;
            if (-230095565 * ClientScript.focusX - -1859810731 * client.playerFineX >= -500 && ClientScript.focusX * -230095565 - -1859810731 * client.playerFineX <= 500) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               if (Minimap.focusY * -413964071 - client.playerFineY * -1462430951 >= -500) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  if (-413964071 * Minimap.focusY - -1462430951 * client.playerFineY <= 500) {
                     snap = false;
                  } else if (check <= 121) {
                     throw new IllegalStateException();
                  }
               }
            }

            if (snap) {
               ClientScript.focusX = client.playerFineX * -1859810731 * 1303019003;
               client.onFocusXChanged(-1);
               Minimap.focusY = client.playerFineY * -1462430951 * -2076010647;
               client.onFocusYChanged(-1);
            } else {
               // Easing moves each axis by a sixteenth of the remaining gap, truncated toward
               // zero: from 1000 toward 1160 the first step is 10. A gap of 15 or less gives a
               // step of 0, so the focus can stay up to 15 units short.
               if (-230095565 * ClientScript.focusX != client.playerFineX * -1859810731) {
                  if (check <= 121) {
                     return;
                  }

                  ClientScript.focusX += (-1859810731 * client.playerFineX - -230095565 * ClientScript.focusX) / 16 * 1303019003;
                  client.onFocusXChanged(-1);
               }

               if (client.playerFineY * -1462430951 != Minimap.focusY * -413964071) {
                  Minimap.focusY += (-1462430951 * client.playerFineY - -413964071 * Minimap.focusY) / 16 * -2076010647;
                  client.onFocusYChanged(-1);
               }
            }

            // Shifting by 7 gives tile coordinates at 128 units per tile, so a focus of 1000 is
            // tile 7.
            int tileX = ClientScript.focusX * -230095565 >> 7;
            int tileY = -413964071 * Minimap.focusY >> 7;
            int focusHeight = SceneGraph.getTileHeight(Globals.scriptHandler, ClientScript.focusX * -230095565, -413964071 * Minimap.focusY, plane, (byte)83);
            int maxRise = 0;
            // The 9 by 9 scan reaches 4 tiles each way. tileX > 3 and tileY > 3 keep x - 4 and y -
            // 4 at 0 or above, and the < 100 tests cap indexes at 103. Outside that band maxRise
            // stays 0.
            if (tileX > 3 && tileY > 3 && tileX < 100) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               if (tileY < 100) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  for(int x = tileX - 4; x <= tileX + 4; x++) {
                     if (check <= 121) {
                        throw new IllegalStateException();
                     }

                     for(int y = tileY - 4; y <= tileY + 4; y++) {
                        if (check <= 121) {
                           throw new IllegalStateException();
                        }

                        int level = plane;
                        if (plane < 3) {
                           if (check <= 121) {
                              throw new IllegalStateException();
                           }

                           // Below plane 3, a tile whose flags[1] entry has bit value 2 set is
                           // sampled one level up.
                           if ((Globals.scriptHandler.flags[1][x][y] & 2) == 2) {
                              level = plane + 1;
                           }
                        }

                        // maxRise keeps the largest positive value of focusHeight minus a
                        // neighbour's height. It starts at 0, so negative differences are ignored.
                        int rise = focusHeight - Globals.scriptHandler.heights[level][x][y];
                        if (rise > maxRise) {
                           maxRise = rise;
                        }
                     }
                  }
               }
            }

            // Pitch is maxRise * 192, clamped to 32768 to 98048 unless freeCamera forces it to 1.
            // A rise of 200 gives 38400, which stays as it is, and a rise of 0 becomes 32768.
            int pitch = maxRise * 192;
            if (client.freeCamera) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               pitch = 1;
            } else {
               if (pitch > 98048) {
                  if (check <= 121) {
                     return;
                  }

                  pitch = 98048;
               }

               if (pitch < 32768) {
                  if (check <= 121) {
                     return;
                  }

                  pitch = 32768;
               }
            }

            // targetPitch climbs by a 24th of the gap but falls by an 80th, so it rises faster
            // than it settles. From 32768 toward 38400 the first step is 5632 / 24 = 234.
            if (pitch > 227322139 * client.targetPitch) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.targetPitch = client.targetPitch + (pitch - 227322139 * client.targetPitch) / 24 * 959482131;
               client.onTargetPitchChanged(-1);
            } else if (pitch < client.targetPitch * 227322139) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.targetPitch = client.targetPitch + 959482131 * ((pitch - client.targetPitch * 227322139) / 80);
               client.onTargetPitchChanged(-1);
            }

            // focalHeight comes from computeRouteCost at the target's position and plane.
            // focusHeight is that value minus cameraHeightOffset.
            client.focalHeight = MapIconBase.computeRouteCost(context, target.getX(-422751386), target.getY(898676995), plane, 2105688282) * 1666721325;
            Scroll.focusHeight = client.focalHeight * 73996709 * -953329377 - client.cameraHeightOffset * 2054458087;
            client.onFocusHeightChanged(-1);
         } else if (client.cameraMode * -1633883917 == 1) {
            if (check <= 121) {
               return;
            }

            // A point from CounterSet serves a pending jump, and it is released on every path
            // whether or not the jump happens.
            point = CounterSet.acquireBuffer(85928965);
            if (client.jumpPending) {
               if (check <= 121) {
                  return;
               }

               // The jump applies only when isFiniteCheck returns false and the point's tile is
               // inside the scene bounds. jumpPending is cleared only when the jump succeeds, so
               // an out-of-bounds jump is tried again on later calls.
               if (!point.isFiniteCheck(927144214)) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  int pointX = (int)point.x;
                  int pointY = (int)point.y;
                  int tileX = PlaneTile.toTile(pointX, -295439640);
                  int tileY = PlaneTile.toTile(pointY, 295375764);
                  if (!Globals.scriptHandler.isInBounds(tileX, tileY, -896117619)) {
                     if (check <= 121) {
                        throw new IllegalStateException();
                     }

                     point.release(-38910404);
                  } else {
                     ClientScript.focusX = pointX * 1303019003;
                     client.onFocusXChanged(-1);
                     // Focus height only moves down here: it takes the terrain height minus
                     // followHeight when that value is below the current one.
                     int height = SceneGraph.getTileHeight(Globals.scriptHandler, pointX, pointY, Globals.scriptHandler.plane * -634207825, (byte)-19) - client.followHeight * 1827073337;
                     if (height < Scroll.focusHeight * -454106401) {
                        if (check <= 121) {
                           throw new IllegalStateException();
                        }

                        Scroll.focusHeight = height * -953329377;
                        client.onFocusHeightChanged(-1);
                     }

                     Minimap.focusY = pointY * -2076010647;
                     client.onFocusYChanged(-1);
                     client.jumpPending = false;
                     point.release(-38910404);
                  }
               } else {
                  point.release(-38910404);
               }
            } else {
               point.release(-38910404);
            }

            // Direction is an angle on a 2048 scale, matching the & 2047 below. Keys 33 and 49
            // give 0 and 1024. Keys 48 and 50 turn these into diagonals, so 33 with 48 gives 1792
            // and 49 with 50 gives 768; 48 or 50 alone give 1536 or 512. When both keys of a pair
            // are held, the first-tested key (33, 48) wins.
            int direction = -1;
            if (client.keyboard.isKeyDown(33, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               direction = 0;
            } else if (client.keyboard.isKeyDown(49, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               direction = 1024;
            }

            if (client.keyboard.isKeyDown(48, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               if (direction == 0) {
                  direction = 1792;
               } else if (direction == 1024) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  direction = 1280;
               } else {
                  direction = 1536;
               }
            } else if (client.keyboard.isKeyDown(50, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               if (0 == direction) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  direction = 256;
               } else if (1024 == direction) {
                  direction = 768;
               } else {
                  direction = 512;
               }
            }

            // Key 35 gives vertical -1 and key 51 gives +1; 35 wins when both are held.
            int vertical = 0;
            if (client.keyboard.isKeyDown(35, -2123816514)) {
               if (check <= 121) {
                  return;
               }

               vertical = -1;
            } else if (client.keyboard.isKeyDown(51, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               vertical = 1;
            }

            // With no direction and no vertical key, nothing moves and targetSpeed stays 0, so the
            // current speed only decays.
            int targetSpeed = 0;
            boolean moving = true;
            if (direction < 0) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               if (vertical == 0) {
                  moving = false;
               } else if (check <= 121) {
                  throw new IllegalStateException();
               }
            }

            if (moving) {
               int speed = 0;
               // Holding key 81 picks scriptOptionY as the base speed, otherwise scriptOptionX is
               // used; the target speed is that base times 16.
               if (client.keyboard.isKeyDown(81, -2123816514)) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  speed = client.scriptOptionY * -649152269;
               } else {
                  speed = 637247055 * client.scriptOptionX;
               }

               int baseSpeed = speed;
               targetSpeed = baseSpeed * 16;
               client.moveYaw = -865411323 * direction;
               client.moveVertical = vertical * 1274710419;
            }

            // Speed rises by an eighth of the target on each call and is capped at the target, so
            // a target of 160 is reached after 8 calls of 20. Above the target the speed is cut
            // down through a division by 10.
            if (-783070953 * client.moveSpeed < targetSpeed) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.moveSpeed += targetSpeed / 8 * -1138852185;
               if (-783070953 * client.moveSpeed > targetSpeed) {
                  client.moveSpeed = -1138852185 * targetSpeed;
               }
            } else if (client.moveSpeed * -783070953 > targetSpeed) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.moveSpeed = client.moveSpeed * 1542296015 / 10 * -1138852185;
            }

            if (-783070953 * client.moveSpeed > 0) {
               // Each call moves the focus by a sixteenth of the speed, along the direction turned
               // by CameraPitch.value. The sin and cos entries are divided by 65536. A negative
               // moveYaw skips horizontal movement.
               int step = -783070953 * client.moveSpeed / 16;
               if (1000347085 * client.moveYaw >= 0) {
                  int angle = client.moveYaw * 1000347085 - CameraPitch.value * 614973025 & 2047;
                  int sin = Rasterizer.sinTable[angle];
                  int cos = Rasterizer.cosTable[angle];
                  ClientScript.focusX += 1303019003 * (sin * step / 65536);
                  client.onFocusXChanged(-1);
                  Minimap.focusY += step * cos / 65536 * -2076010647;
                  client.onFocusYChanged(-1);
               }

               if (0 != -2049508197 * client.moveVertical) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  Scroll.focusHeight += step * (client.moveVertical * -2049508197) * -953329377;
                  client.onFocusHeightChanged(-1);
                  // After vertical movement the focus height is never left above 0.
                  if (-454106401 * Scroll.focusHeight > 0) {
                     if (check <= 121) {
                        throw new IllegalStateException();
                     }

                     Scroll.focusHeight = 0;
                     client.onFocusHeightChanged(-1);
                  }
               }
            } else {
               // Once the speed has fallen to 0, the stored direction and vertical values are
               // reset to fixed values.
               client.moveYaw = 865411323;
               client.moveVertical = -1274710419;
            }

            // In this mode the pitch target is fixed at 1 and is eased in with the same 24th and
            // 80th steps as mode 0.
            int pitch = 1;
            if (pitch > client.targetPitch * 227322139) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.targetPitch = client.targetPitch + (pitch - 227322139 * client.targetPitch) / 24 * 959482131;
               client.onTargetPitchChanged(-1);
            } else if (pitch < 227322139 * client.targetPitch) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.targetPitch = client.targetPitch + (pitch - client.targetPitch * 227322139) / 80 * 959482131;
               client.onTargetPitchChanged(-1);
            }

            if (client.keyboard.isKeyDown(13, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               Hint.reset(-275927027);
            }
         }

         boolean dragged = false;
         // A drag needs button 4 and dragCamera. It replaces the key-driven speeds for this call.
         if (826155399 * MouseHandler.lastButton == 4) {
            if (check <= 121) {
               throw new IllegalStateException();
            }

            if (ItemDefinition.dragCamera) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               // pitchSpeed is set from the change between MouseHandler.mouseY and lastMouseX.
               // lastMouseX then moves halfway toward the mouse, so 100 toward 110 becomes 105. It
               // jumps straight there for a change of 1 or -1, so a one-unit gap cannot stall:
               // halving 100 and 101 gives 100 again.
               int deltaX = MouseHandler.mouseY * 357784577 - client.lastMouseX * -124505731;
               client.pitchSpeed = 1361269286 * deltaX;
               client.onPitchSpeedChanged(-1);
               int nextMouseX;
               if (deltaX != -1) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  if (deltaX != 1) {
                     nextMouseX = (-124505731 * client.lastMouseX + 357784577 * MouseHandler.mouseY) / 2;
                  } else {
                     if (check <= 121) {
                        return;
                     }

                     nextMouseX = MouseHandler.mouseY * 357784577;
                  }
               } else {
                  nextMouseX = MouseHandler.mouseY * 357784577;
               }

               client.lastMouseX = -425291819 * nextMouseX;
               // Yaw works the same way with lastMouseY and MouseHandler.mouseX, but the change is
               // last minus current, so its sign is reversed compared with pitch.
               int deltaY = -419560177 * client.lastMouseY - -1818046081 * MouseHandler.mouseX;
               client.yawSpeed = deltaY * 304997050;
               int nextMouseY;
               if (deltaY != -1) {
                  if (check <= 121) {
                     throw new IllegalStateException();
                  }

                  if (1 != deltaY) {
                     nextMouseY = (-1818046081 * MouseHandler.mouseX + -419560177 * client.lastMouseY) / 2;
                  } else {
                     nextMouseY = -1818046081 * MouseHandler.mouseX;
                  }
               } else {
                  nextMouseY = -1818046081 * MouseHandler.mouseX;
               }

               client.lastMouseY = -1877456401 * nextMouseY;
               dragged = true;
            }
         }

         if (!dragged) {
            // Keys 96 and 97 pull yawSpeed halfway toward -24 or 24 on each call; otherwise it
            // halves toward 0. From 0 with key 97 it goes 12, 18, 21, 22, 23 and stops at 23,
            // because (24 - 23) / 2 is 0. Keys 98 and 99 do the same for pitchSpeed with 12 and
            // -12.
            if (client.keyboard.isKeyDown(96, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.yawSpeed += -1994985123 * ((-24 - 56421109 * client.yawSpeed) / 2);
            } else if (client.keyboard.isKeyDown(97, -2123816514)) {
               client.yawSpeed += -1994985123 * ((24 - client.yawSpeed * 56421109) / 2);
            } else {
               client.yawSpeed = 56421109 * client.yawSpeed / 2 * -1994985123;
            }

            if (client.keyboard.isKeyDown(98, -2123816514)) {
               if (check <= 121) {
                  throw new IllegalStateException();
               }

               client.pitchSpeed += -1466849005 * ((12 - client.pitchSpeed * -1288140517) / 2);
               client.onPitchSpeedChanged(-1);
            } else if (client.keyboard.isKeyDown(99, -2123816514)) {
               if (check <= 121) {
                  return;
               }

               client.pitchSpeed += (-12 - -1288140517 * client.pitchSpeed) / 2 * -1466849005;
               client.onPitchSpeedChanged(-1);
            } else {
               client.pitchSpeed = -1288140517 * client.pitchSpeed / 2 * -1466849005;
               client.onPitchSpeedChanged(-1);
            }

            // Without a drag, the last mouse positions follow the mouse on every call, so a drag
            // that starts later measures from the previous call's position.
            client.lastMouseX = -580510763 * MouseHandler.mouseY;
            client.lastMouseY = MouseHandler.mouseX * 1453771921;
         }

         // minimapAngle advances by half the yaw speed and wraps within 0 to 2047. cameraPitch
         // advances by half the pitch speed.
         client.minimapAngle = (client.minimapAngle * 1878030181 + 56421109 * client.yawSpeed / 2 & 2047) * 1274995309;
         client.cameraPitch += client.pitchSpeed * -1288140517 / 2 * -2078936127;
         client.onCameraPitchChanged(-1);
         if (client.freeCamera) {
            if (check <= 121) {
               throw new IllegalStateException();
            }

            // Free camera clamps pitch to 1 through 520; otherwise TimeUtil.clampIndex bounds it.
            client.cameraPitch = Math.max(1, Math.min(520, 1891900481 * client.cameraPitch)) * -2078936127;
            client.onCameraPitchChanged(-1);
         } else {
            client.cameraPitch = TimeUtil.clampIndex(1891900481 * client.cameraPitch, (byte)79) * -2078936127;
            client.onCameraPitchChanged(-1);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "id.bd(" + ')');
      }
   }
}
