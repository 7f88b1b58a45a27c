/*
 * Runs a block of widget script opcodes against shared interpreter stacks, queues client widget
 * operations, and draws the login screen. It also defines a small immutable owner/slot value type.
 * The two opcode handlers read int operands by lowering the shared Counter.counter and string
 * operands by lowering Interpreter.objectStackSize, so the values an opcode reads are the ones
 * most recently pushed, in reverse push order. Both handlers return 1 when they handle an opcode
 * and 2 when it belongs elsewhere, and executeClientOp can also return 0. drawSidePanel reads
 * login state from FilterTables, client and StringConstants on each call and draws the matching
 * panel. Many methods catch any RuntimeException and rethrow it through ErrorWrapper.wrap with a
 * short tag string.
 */
package unnamed;

import java.util.Date;

/**
 * Holds an owner id and a slot index, both stored pre-multiplied by constants. getValue and
 * getCount apply the same multiplier to the same field, so both return the slot index.
 */
public class ScriptOpcodes implements KeyedConstant {
   final int ownerId;
   static ResourceGroup cache;
   static final int BUFFER_SIZE = 61;
   final int slotIndex;
   static int counter;
   static final int STEP = 50;
   public static final int FLAG_VISIBLE = 1011;
   /**
    * Shared instance built from zero arguments. Zero times any multiplier is zero, so both stored
    * fields hold 0. Every variant accessor below hands out this same instance.
    */
   static final ScriptOpcodes EMPTY = new ScriptOpcodes(0, 0);
   static final int MAX_DEPTH = 13;

   public static void flush(ArchiveLoader collection, int ignored) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.aq(").append(')').toString());
      }
   }

   /**
    * The int argument is not read, so every value gives the same result.
    */
   @Override
   public int getValue(int ignored) {
      try {
         return 1528386715 * this.slotIndex;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.ah(").append(')').toString());
      }
   }

   /**
    * Each call builds a new one-element array, so a caller can change its array without affecting
    * other callers. The element is always the shared EMPTY instance.
    */
   public static ScriptOpcodes[] allVariants() {
      return new ScriptOpcodes[] {EMPTY};
   }

   /**
    * Same contents as allVariants: a fresh array holding only EMPTY.
    */
   public static ScriptOpcodes[] defaultVariants() {
      return new ScriptOpcodes[] {EMPTY};
   }

   /**
    * Same contents as allVariants: a fresh array holding only EMPTY.
    */
   public static ScriptOpcodes[] sharedVariants() {
      return new ScriptOpcodes[] {EMPTY};
   }

   /**
    * Same contents as allVariants: a fresh array holding only EMPTY.
    */
   public static ScriptOpcodes[] fallbackVariants() {
      return new ScriptOpcodes[] {EMPTY};
   }

   @Override
   public int getCount() {
      return 1528386715 * this.slotIndex;
   }

   /**
    * Handles opcodes 1300 to 1355 on one widget, and also their 2300 to 2355 forms. The 2000-range
    * forms first pop a widget id, look it up in LayerIds.renderTarget and are then mapped down by
    * 1000. Below 2000 the target is ClanMemberRankUpdate.activeWidget when isActive is set, and
    * MapZone.hostLevel otherwise. Returns 1 when handled and 2 for any other opcode, and cursor is
    * not read. A guard at or above -1533737313 makes the first guarded branch reached throw
    * IllegalStateException, which the catch wraps like any other RuntimeException.
    */
   static int executeScriptOp(int opcode, ClientScript cursor, boolean isActive, int guard) {
      try {
         // 1 while the target widget is the active/default one, 0 once it was popped from the stack
         int localTarget = 1;
         Actor widget;
         // The widget id is popped before the opcode is matched. Subtracting 1000 lets the
         // branches below serve both ranges, e.g. 2305 is handled as 1305 on the looked-up widget.
         if (opcode >= 2000) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            opcode -= 1000;
            // Every single int read in this file uses this pattern: lower the shared counter by a
            // fixed step, then read the slot it now points at.
            widget = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) 94);
            localTarget = 0;
         } else {
            Actor current;
            if (isActive) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               current = ClanMemberRankUpdate.activeWidget;
            } else {
               current = MapZone.hostLevel;
            }
            widget = current;
         }

         if (opcode == 1300) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Reads a 1-based index and a string. Indexes 1 to 32 set text slot 0 to 31 through
            // setText. Any other index still drops the string from the object stack, so the object
            // stack ends at the same depth either way. Example: index 1 writes slot 0, while index
            // 33 becomes 32 and only discards.
            int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] - 1;
            if (index >= 0) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               if (index < 32) {
                  widget.setText(index, (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], -2108713775);
                  return 1;
               }
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
            }
            // Drops the string without reading it.
            Interpreter.objectStackSize -= -972663295;
            return 1;
         } else if (1301 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Lowers the counter by twice the single-pop step (2134979978 is 2 x 1067489989) and
            // reads two slots from there. The lower slot, pushed first, is the parent id and the
            // slot above it is the child id. widget.pos becomes whatever renderTarget.getChild
            // returns for that pair.
            Counter.counter -= 2134979978;
            int parentId = Interpreter.intStack[1086968845 * Counter.counter];
            int childId = Interpreter.intStack[1086968845 * Counter.counter + 1];
            widget.pos = LayerIds.renderTarget.getChild(parentId, childId, 74067755);
            return 1;
         } else if (opcode == 1302) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            boolean enabled;
            // Only an exact 1 sets flagA. A value of 0, 2 or any negative number clears it.
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               enabled = true;
            } else {
               enabled = false;
            }
            widget.flagA = enabled;
            return 1;
         } else if (1303 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // ival is stored as the popped value times a fixed constant, not as the raw value.
            widget.ival = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 1868900359;
            return 1;
         } else if (opcode == 1304) {
            // Same multiplied storage as 1303, applied to lval with its own constant. This branch
            // has no guard test.
            widget.lval = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 1728446793;
            return 1;
         } else if (1305 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Pops one string. If the top object is not a String, the cast throws
            // ClassCastException, and the catch wraps it.
            widget.sval = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            return 1;
         } else if (1306 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Same single-string pop as 1305, written to title instead.
            widget.title = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            return 1;
         } else if (1307 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Clears both option lists at once without reading any operand. Opcode 1310 then does
            // nothing while subActions is null.
            widget.options = null;
            widget.subActions = (String[][]) null;
            return 1;
         } else if (1308 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            boolean enabled;
            // Same 1-means-true rule as 1302, applied to flagB.
            if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               enabled = true;
            } else {
               enabled = false;
            }
            widget.flagB = enabled;
            return 1;
         } else if (1309 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Pops one int and ignores it, so the operand is consumed with no effect on the
            // widget.
            Counter.counter -= 1067489989;
            return 1;
         } else if (opcode == 1310) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Reads a 1-based row. Rows 1 to 10 clear subActions entry 0 to 9 when the array
            // exists. A null array or an out-of-range row is ignored and still returns 1, whereas
            // 1311 throws in that case.
            int row = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] - 1;
            if (row >= 0) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               if (row <= 9 && null != widget.subActions) {
                  widget.subActions[row] = null;
                  return 1;
               }
            }
            return 1;
         } else if (opcode == 1311) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // The column is popped first, so the script pushes the row before the column, and both
            // are 1-based. Example: pushing 3 then 2 gives row 2 and column 1.
            int column = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] - 1;
            int row = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] - 1;
            if (row >= 0) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               if (row <= 9) {
                  if (-1533737313 <= guard) {
                     throw new IllegalStateException();
                  }
                  // setCell pops a string and runs only when the row is 0 to 9 and the column is
                  // non-negative. Any other combination reaches the throw below without popping
                  // the string.
                  if (column >= 0) {
                     widget.setCell(row, column, (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], 1622296140);
                     return 1;
                  }
                  if (-1533737313 <= guard) {
                     throw new IllegalStateException();
                  }
               }
            }
            throw new RuntimeException();
         } else if (1312 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            int selection = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            // -1 stores the multiplied form of -1 (-799449491 is -1 x 799449491). Values 1 to 32
            // store the 0-based option index in the same form, e.g. 5 stores 4 x 799449491. Any
            // other value, including 0, leaves targetOptionIndex unchanged.
            if (-1 == selection) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               widget.targetOptionIndex = -799449491;
            } else if (selection >= 1) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               if (selection <= 32) {
                  if (-1533737313 <= guard) {
                     throw new IllegalStateException();
                  }
                  widget.targetOptionIndex = (selection - 1) * 799449491;
               }
            }
            return 1;
         } else if (1350 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Both arrays stay null when the scan below meets a negative key at its first slot.
            // setFileBuffers then receives two null arrays.
            byte[] keys = null;
            byte[] modifiers = null;
            // Targets below 2000 read a variable-length list of pairs. The 2000-range form reads
            // exactly one key/modifier pair.
            if (localTarget != 0) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               // Lowers the counter by a larger fixed step. The loop then reads from the new base
               // at offsets 0 through 9, so the list is read upward from its first-pushed pair.
               Counter.counter -= 2084965298;
               int count = 0;
               // up to five key/modifier pairs, terminated by a negative key
               while (count < 10) {
                  if (-1533737313 <= guard) {
                     throw new IllegalStateException();
                  }
                  // Only even offsets, the key of each pair, are tested. count grows by 2 for each
                  // accepted pair and stops at the first negative key or at 10.
                  if (Interpreter.intStack[count + 1086968845 * Counter.counter] >= 0) {
                     count += 2;
                     continue;
                  }
                  if (-1533737313 <= guard) {
                     throw new IllegalStateException();
                  }
                  break;
               }
               // Example: slots from the base holding 65, 2, 66, 0, -1 stop the scan at count 4,
               // giving keys {65, 66} and modifiers {2, 0}. The fill loop walks from the last pair
               // back to the first.
               if (count > 0) {
                  if (-1533737313 <= guard) {
                     throw new IllegalStateException();
                  }
                  keys = new byte[count / 2];
                  modifiers = new byte[count / 2];
                  for (count -= 2; count >= 0; count -= 2) {
                     keys[count / 2] = (byte) Interpreter.intStack[Counter.counter * 1086968845 + count];
                     modifiers[count / 2] = (byte) Interpreter.intStack[Counter.counter * 1086968845 + count + 1];
                  }
               }
            } else {
               // Lowers the counter by twice the single-pop step and reads the key at the base and
               // its modifier just above it.
               Counter.counter -= 2134979978;
               keys = new byte[]{(byte) Interpreter.intStack[Counter.counter * 1086968845]};
               modifiers = new byte[]{(byte) Interpreter.intStack[1086968845 * Counter.counter + 1]};
            }
            // The 1-based slot is popped after the list, so the script pushes it before the pairs.
            // Slots 1 to 10 map to 0 to 9, and anything else throws.
            int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] - 1;
            if (index >= 0) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               if (index <= 9) {
                  PackedBits.setFileBuffers(widget, index, keys, modifiers, 1564894087);
                  return 1;
               }
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
            }
            throw new RuntimeException();
         } else if (opcode == 1351) {
            Counter.counter -= 2134979978;
            // Always writes slot 10, just past the 0 to 9 range that 1350 accepts. It reads one
            // key/modifier pair the same way as the 2000-range branch of 1350.
            PackedBits.setFileBuffers(widget, 10, new byte[]{(byte) Interpreter.intStack[1086968845 * Counter.counter]}, new byte[]{(byte) Interpreter.intStack[1 + 1086968845 * Counter.counter]}, -1359138055);
            return 1;
         } else if (opcode == 1352) {
            // Reads a three-slot block from the new base: the 1-based index at the base, then
            // delay, then interval, in push order. Only an index of 1 to 10 reaches setTiming, and
            // other values throw.
            Counter.counter -= -1092497329;
            int index = Interpreter.intStack[Counter.counter * 1086968845] - 1;
            int delay = Interpreter.intStack[1086968845 * Counter.counter + 1];
            int interval = Interpreter.intStack[2 + Counter.counter * 1086968845];
            if (index >= 0) {
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
               if (index <= 9) {
                  WidgetKeyTiming.setTiming(widget, index, delay, interval, 1796865163);
                  return 1;
               }
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
            }
            throw new RuntimeException();
         } else if (1353 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Java evaluates arguments left to right. The first pop, the top of the stack, fills
            // the argument position that 1352 gives to delay, and the second pop fills the
            // interval position. The script therefore pushes the interval value before the delay
            // value.
            WidgetKeyTiming.setTiming(widget, 10, Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -958672587);
            return 1;
         } else if (opcode == 1354) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            Counter.counter -= 1067489989;
            // A 1-based index of 1 to 10 resets entry 0 to 9 through ActionUtil.resetCost. Any
            // other index throws.
            int index = Interpreter.intStack[Counter.counter * 1086968845] - 1;
            if (index >= 0) {
               if (index <= 9) {
                  ActionUtil.resetCost(widget, index, 2067123680);
                  return 1;
               }
               if (-1533737313 <= guard) {
                  throw new IllegalStateException();
               }
            }
            throw new RuntimeException();
         } else if (1355 == opcode) {
            if (-1533737313 <= guard) {
               throw new IllegalStateException();
            }
            // Uses fixed slot 10 and reads no operand.
            ActionUtil.resetCost(widget, 10, 1462816977);
            return 1;
         } else {
            // Opcodes outside this block return 2 so that another handler can take them.
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.aw(").append(')').toString());
      }
   }

   /**
    * Handles client-queued widget operations. Opcodes 1928 and 2928 queue a pending QueuedWidgetOp, 2929
    * runs a widget action with popped arguments, and 1927 and 2927 send a request through the
    * client connection. Returns 1 when handled, 0 when the target widget has no box info, and 2
    * when the opcode does not belong here.
    */
   static int executeClientOp(int opcode, ClientScript cursor, boolean isActive, int guard) {
      try {
         // 1927 and 2927 skip this branch and fall through to the script-queue path after it.
         // Every other opcode is matched inside the branch or returns 2.
         if (opcode != 1927) {
            // Unlike executeScriptOp, this handler throws only when the guard equals -1951659136
            // exactly.
            if (-1951659136 == guard) {
               throw new IllegalStateException();
            }
            if (opcode != 2927) {
               if (1928 == opcode) {
                  if (-1951659136 == guard) {
                     throw new IllegalStateException();
                  }
                  Actor current;
                  if (isActive) {
                     if (-1951659136 == guard) {
                        throw new IllegalStateException();
                     }
                     current = ClanMemberRankUpdate.activeWidget;
                  } else {
                     current = MapZone.hostLevel;
                  }
                  Actor widget = current;
                  // Pops a 1-based op. Values 1 to 10 queue a QueuedWidgetOp carrying the widget's
                  // posX, posY and posZ, each read through its multiplier. Any other value throws.
                  int op = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                  if (op >= 1) {
                     if (-1951659136 == guard) {
                        throw new IllegalStateException();
                     }
                     if (op <= 10) {
                        QueuedWidgetOp pending = new QueuedWidgetOp(op, widget.posX * -1433340435, 1717905675 * widget.posY, widget.posZ * 1760477243);
                        Interpreter.pendingOps.add(pending);
                        return 1;
                     }
                     if (-1951659136 == guard) {
                        throw new IllegalStateException();
                     }
                  }
                  throw new RuntimeException();
               }
               if (2928 == opcode) {
                  if (-1951659136 == guard) {
                     throw new IllegalStateException();
                  }
                  // Reads a three-slot block: parent id, child id, then op, in push order. op must
                  // be 1 to 10 and the id pair must resolve to a widget, or the call throws.
                  Counter.counter -= -1092497329;
                  int parentId = Interpreter.intStack[Counter.counter * 1086968845];
                  int childId = Interpreter.intStack[1086968845 * Counter.counter + 1];
                  int op = Interpreter.intStack[2 + Counter.counter * 1086968845];
                  if (op >= 1) {
                     if (-1951659136 == guard) {
                        throw new IllegalStateException();
                     }
                     if (op <= 10) {
                        Actor widget = LayerIds.renderTarget.getChild(parentId, childId, -2106420201);
                        if (widget == null) {
                           if (-1951659136 == guard) {
                              throw new IllegalStateException();
                           }
                           throw new RuntimeException();
                        }
                        // This queued op carries the ids themselves where 1928 passes posX and
                        // posY. Both branches pass the widget's posZ.
                        QueuedWidgetOp pending = new QueuedWidgetOp(op, parentId, childId, widget.posZ * 1760477243);
                        Interpreter.pendingOps.add(pending);
                        return 1;
                     }
                     if (-1951659136 == guard) {
                        throw new IllegalStateException();
                     }
                  }
                  throw new RuntimeException();
               }
               if (opcode == 2929) {
                  // The argument list is collected first. Only after that are the three ints read
                  // as op, parent id and child id from one block.
                  Object[] args = ScriptRunner.popArguments((byte) -36);
                  Counter.counter -= -1092497329;
                  int op = Interpreter.intStack[Counter.counter * 1086968845];
                  int parentId = Interpreter.intStack[1 + Counter.counter * 1086968845];
                  int childId = Interpreter.intStack[Counter.counter * 1086968845 + 2];
                  int targetSlot = -1;
                  Actor widget = LayerIds.renderTarget.getChild(parentId, childId, -800072710);
                  // A missing widget throws here instead of returning 0.
                  if (widget != null) {
                     // The message carries the ids, the widget's posZ, the op and the collected
                     // arguments.
                     SoundEngine.sendMessageWithArgs(parentId, childId, 1760477243 * widget.posZ, op, args, 1525019437);
                     return 1;
                  }
                  throw new RuntimeException();
               }
               return 2;
            }
            if (-1951659136 == guard) {
               throw new IllegalStateException();
            }
         }

         // Once pendingCount reaches 10, the opcode throws before any widget id is popped.
         if (-1906630641 * Interpreter.pendingCount >= 10) {
            if (-1951659136 == guard) {
               throw new IllegalStateException();
            }
            throw new RuntimeException();
         }
         Actor widget;
         // 2927 pops a widget id and looks it up in renderTarget. 1927 uses the active or host
         // widget, as executeScriptOp does.
         if (opcode >= 2000) {
            widget = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) -4);
         } else {
            Actor current;
            if (isActive) {
               if (-1951659136 == guard) {
                  throw new IllegalStateException();
               }
               current = ClanMemberRankUpdate.activeWidget;
            } else {
               current = MapZone.hostLevel;
            }
            widget = current;
         }
         // A widget with no boxInfo returns 0 and queues nothing. For 2927 the id has already been
         // popped at this point.
         if (null == widget.boxInfo) {
            if (-1951659136 == guard) {
               throw new IllegalStateException();
            }
            return 0;
         }
         // The event carries the widget, its boxInfo and an op equal to pendingCount plus one,
         // read through the same multiplier as the limit check. For example, pendingCount 3 gives
         // op 4. pendingCount itself is not changed here.
         Entry playerRef = ScriptEventBuilderImpl.forWidget(widget, 1639441166).withArgs(widget.boxInfo, 134218240).withOp(Interpreter.pendingCount * -1906630641 + 1, 2051309602).build(1795291407);
         // The built entry is appended to client.scriptQueue, and the method reports it as
         // handled.
         client.scriptQueue.push(playerRef);
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.ac(").append(')').toString());
      }
   }

   /**
    * Returns true only when date is strictly later than the date from TimeUtil.epochDate, so an
    * equal date returns false. A null date throws NullPointerException inside the try, and the
    * caller gets it wrapped.
    */
   static boolean isExpired(Date date, int ignored) {
      try {
         return date.after(TimeUtil.epochDate((byte) 36));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.as(").append(')').toString());
      }
   }

   /**
    * Draws one frame of the login screen in layers. The layers are background images, a loading
    * bar for gameState 0 or 5, credentials for state 20, the panel chosen by
    * FilterTables.panelMode for states 10, 11 and 50, fire effects from state 10 up, and finally
    * corner icons and a world button. Positions are relative to FilterTables.loginX, which centers
    * a 765-pixel-wide layout in the canvas. A guard at or below 1597427085 makes the first guarded
    * step either return early or throw, depending on the branch. prepareLoginFonts runs before the
    * try, so its exceptions are not wrapped.
    */
   static void drawSidePanel(Font font, Font smallFont, Font boldFont, int guard) {
      client.prepareLoginFonts(font, smallFont, boldFont);
      try {
         // Centers a 765-pixel-wide area. With a 1000-pixel canvas, (1000 - 765) / 2 gives 117 by
         // integer division. This result and the two fields below are stored multiplied by
         // constants and read back the same way throughout the method.
         FilterTables.loginX = 39041667 * ((GameShell.canvasWidth * -191727221 - 765) / 2);
         // panelIndex and cachedState are derived from loginX. Most text in the box is centered on
         // the panelIndex base plus 180, and some modes use the cachedState base directly.
         FilterTables.panelIndex = -137446167 * FilterTables.loginX + 152928398;
         OfferQuantityComparator.cachedState = -1662408268 + FilterTables.panelIndex * -1152378445;
         // While the world selector is open, only drawSidebarPanel runs, and nothing else on this
         // screen is drawn this frame.
         if (FilterTables.worldSelectOpen) {
            if (guard <= 1597427085) {
               return;
            }
            WavLoadThreadFactory.drawSidebarPanel(font, smallFont, 1614130559);
            return;
         }
         // The two background images sit side by side, the second at loginX + 382. The third image
         // is centered horizontally on that same point at y 18.
         SocketConnection.cache.drawOpaque(-1838029781 * FilterTables.loginX, 0);
         ModelCache.buffer.drawOpaque(382 + FilterTables.loginX * -1838029781, 0);
         LinkedNode.cachedContainer.drawClippedCopy(382 + FilterTables.loginX * -1838029781 - LinkedNode.cachedContainer.width / 2, 18);
         loadingBar: {
            // The loading bar is drawn only for gameState 0 and 5. Every other state leaves this
            // labeled block.
            if (-883551797 * client.gameState != 0) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               if (client.gameState * -883551797 != 5) {
                  break loadingBar;
               }
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
            }
            int offset = 20;
            font.drawCentered(StringConstants.loadingText, 67640307 * FilterTables.panelIndex + 180, 245 - offset, 16777215, -1);
            int barY = 253 - offset;
            // Draws an outer 304 x 34 frame and an inner 302 x 32 frame in color 0. Inside them go
            // a fill healthValue pixels wide and a color-0 remainder of 300 minus that. For
            // example, healthValue 150 fills the left half of the 300-pixel track.
            Rasterizer.drawRect(FilterTables.panelIndex * 67640307 + 180 - 152, barY, 304, 34, 9179409);
            Rasterizer.drawRect(FilterTables.panelIndex * 67640307 + 180 - 151, 1 + barY, 302, 32, 0);
            Rasterizer.fillRect(67640307 * FilterTables.panelIndex + 180 - 150, 2 + barY, FilterTables.healthValue * -1844066273, 30, 9179409);
            Rasterizer.fillRect(FilterTables.healthValue * -1844066273 + (180 + FilterTables.panelIndex * 67640307 - 150), 2 + barY, 300 - -1844066273 * FilterTables.healthValue, 30, 0);
            font.drawCentered(FilterTables.titleText, 67640307 * FilterTables.panelIndex + 180, 276 - offset, 16777215, -1);
         }

         // State 20 draws the sharedConfig image centered on (panel center, 271) and three
         // captions 15 pixels apart. It then draws the username and password lines unless
         // panelMode is 1, 4 or 10.
         if (client.gameState * -883551797 == 20) {
            if (guard <= 1597427085) {
               throw new IllegalStateException();
            }
            GameSettings.sharedConfig.drawClippedCopy(180 + FilterTables.panelIndex * 67640307 - GameSettings.sharedConfig.width / 2, 271 - GameSettings.sharedConfig.height / 2);
            int y = 201;
            font.drawCentered(FilterTables.captionA, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
            y += 15;
            font.drawCentered(FilterTables.captionB, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
            y += 15;
            font.drawCentered(FilterTables.captionC, 180 + 67640307 * FilterTables.panelIndex, y, 16776960, 0);
            y += 15;
            y += 7;
            if (4 != -1948098697 * FilterTables.panelMode) {
               if (guard <= 1597427085) {
                  return;
               }
               if (10 != FilterTables.panelMode * -1948098697) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  if (1 != -1948098697 * FilterTables.panelMode) {
                     TextRenderer.drawLeft(font, StringConstants.usernameLabel, 67640307 * FilterTables.panelIndex + 180 - 110, y, 16777215, 0);
                     int maxWidth = 200;
                     String username;
                     // The username is cut from its end, one character at a time, until it fits in
                     // 200 pixels, so its start stays visible. The masked password is cut from its
                     // front instead.
                     for (username = WidgetSlot.currentUsername(1741080089); font.textWidth(username) > maxWidth; username = username.substring(0, username.length() - 1)) {
                        if (guard <= 1597427085) {
                           throw new IllegalStateException();
                        }
                     }
                     TextRenderer.drawLeft(font, TextUtil.escapeTags(username), 180 + 67640307 * FilterTables.panelIndex - 70, y, 16777215, 0);
                     y += 15;
                     String password;
                     for (password = ShapeType.starPad(FilterTables.password, -1016411437); font.textWidth(password) > maxWidth; password = password.substring(1)) {
                        if (guard <= 1597427085) {
                           throw new IllegalStateException();
                        }
                     }
                     // The password line is the label followed by the trimmed mask, drawn 2 pixels
                     // further left than the username label.
                     TextRenderer.drawLeft(font, new StringBuilder().append(StringConstants.passwordLabel).append(password).toString(), 180 + FilterTables.panelIndex * 67640307 - 108, y, 16777215, 0);
                     y += 15;
                  }
               }
            }
         }

         // Mode panels are drawn only for gameState 10, 11 and 50. Other states leave this block
         // and go on to the effects and icons below.
         loginBox: {
            if (-883551797 * client.gameState != 10) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               if (11 != -883551797 * client.gameState) {
                  if (guard <= 1597427085) {
                     return;
                  }
                  if (client.gameState * -883551797 != 50) {
                     break loginBox;
                  }
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
               }
            }
            GameSettings.sharedConfig.drawClippedCopy(67640307 * FilterTables.panelIndex, 171);
            // Mode 0 draws the welcome text and two 144 x 40 buttons. The buttons are centered 80
            // pixels left and right of the panel center, and their labels are laid out with
            // drawInBox.
            if (FilterTables.panelMode * -1948098697 == 0) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               int y = 251;
               font.drawCentered(StringConstants.welcomeText, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 30;
               int leftX = FilterTables.panelIndex * 67640307 + 180 - 80;
               int buttonY = 291;
               SpotAnimationDefinition.cachedState.drawClippedCopy(leftX - 73, buttonY - 20);
               font.drawInBox(StringConstants.newUserButton, leftX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
               int rightX = FilterTables.panelIndex * 67640307 + 180 + 80;
               SpotAnimationDefinition.cachedState.drawClippedCopy(rightX - 73, buttonY - 20);
               font.drawInBox(StringConstants.existingUserButton, rightX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
            } else if (1 == -1948098697 * FilterTables.panelMode) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               // Mode 1 puts captionD above the three captions and draws confirm and cancel
               // buttons at y 321.
               font.drawCentered(FilterTables.captionD, 180 + FilterTables.panelIndex * 67640307, 201, 16776960, 0);
               int y = 236;
               font.drawCentered(FilterTables.captionA, 180 + FilterTables.panelIndex * 67640307, y, 16777215, 0);
               y += 15;
               font.drawCentered(FilterTables.captionB, 180 + 67640307 * FilterTables.panelIndex, y, 16777215, 0);
               y += 15;
               font.drawCentered(FilterTables.captionC, 180 + 67640307 * FilterTables.panelIndex, y, 16777215, 0);
               y += 15;
               int leftX = 67640307 * FilterTables.panelIndex + 180 - 80;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(leftX - 73, buttonY - 20);
               font.drawCentered(StringConstants.confirmButton, leftX, buttonY + 5, 16777215, 0);
               int rightX = FilterTables.panelIndex * 67640307 + 180 + 80;
               SpotAnimationDefinition.cachedState.drawClippedCopy(rightX - 73, buttonY - 20);
               font.drawCentered(StringConstants.cancelButton, rightX, 5 + buttonY, 16777215, 0);
            } else if (-1948098697 * FilterTables.panelMode == 2) {
               if (guard <= 1597427085) {
                  return;
               }
               // Mode 2 centers on the cachedState base instead of the panelIndex base plus 180.
               // Here the username is trimmed from its front, the opposite of the state-20 view,
               // so its end stays visible while typing.
               int y = 201;
               font.drawCentered(FilterTables.captionA, OfferQuantityComparator.cachedState * 1676825793, y, 16776960, 0);
               y += 15;
               font.drawCentered(FilterTables.captionB, 1676825793 * OfferQuantityComparator.cachedState, y, 16776960, 0);
               y += 15;
               font.drawCentered(FilterTables.captionC, 1676825793 * OfferQuantityComparator.cachedState, y, 16776960, 0);
               y += 15;
               y += 7;
               TextRenderer.drawLeft(font, StringConstants.usernameLabel, 1676825793 * OfferQuantityComparator.cachedState - 110, y, 16777215, 0);
               int maxWidth = 200;
               String username;
               for (username = WidgetSlot.currentUsername(518347716); font.textWidth(username) > maxWidth; username = username.substring(1)) {
               }
               StringBuilder usernameLine = new StringBuilder().append(TextUtil.escapeTags(username));
               // FilterTables.selectionFlag picks which field shows the cursor: 0 for the username
               // and 1 for the password. The cursor is visible during the first 20 of every 40
               // game cycles, so it blinks with a 40-cycle period.
               int usernameFocused = FilterTables.selectionFlag * 594579061 == 0 ? 1 : 0;
               int blinkOn;
               if (-41736171 * client.gameCycle % 40 < 20) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  blinkOn = 1;
               } else {
                  blinkOn = 0;
               }
               String usernameCursor;
               if ((usernameFocused & blinkOn) != 0) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  // The cursor is TextCursor.symbol preceded by a color tag for 16776960.
                  usernameCursor = new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(TextCursor.symbol).toString();
               } else {
                  usernameCursor = "";
               }
               TextRenderer.drawLeft(font, usernameLine.append(usernameCursor).toString(), 1676825793 * OfferQuantityComparator.cachedState - 70, y, 16777215, 0);
               y += 15;
               String password;
               for (password = ShapeType.starPad(FilterTables.password, -769746072); font.textWidth(password) > maxWidth; password = password.substring(1)) {
               }
               StringBuilder passwordLine = new StringBuilder().append(StringConstants.passwordLabel).append(password);
               int passwordFocused;
               if (1 == 594579061 * FilterTables.selectionFlag) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  passwordFocused = 1;
               } else {
                  passwordFocused = 0;
               }
               int passwordBlinkOn;
               if (-41736171 * client.gameCycle % 40 < 20) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  passwordBlinkOn = 1;
               } else {
                  passwordBlinkOn = 0;
               }
               String passwordCursor;
               if ((passwordFocused & passwordBlinkOn) != 0) {
                  if (guard <= 1597427085) {
                     return;
                  }
                  passwordCursor = new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(TextCursor.symbol).toString();
               } else {
                  passwordCursor = "";
               }
               TextRenderer.drawLeft(font, passwordLine.append(passwordCursor).toString(), OfferQuantityComparator.cachedState * 1676825793 - 108, y, 16777215, 0);
               y += 15;
               int checkboxY = 277;
               int rememberX = 1676825793 * OfferQuantityComparator.cachedState - 117;
               boolean rememberChecked = client.rememberUsername;
               boolean rememberHovered = FilterTables.flagMode;
               PixelSprite rememberIcon;
               // The checkbox sprite depends on whether the box is checked and hovered. Both gives
               // MoveSpeed.pool, checked only gives SlotTable.sourceCache, hovered only gives
               // CounterSet.radioButtonsB, and neither gives CalendarHelper.radioButtonsA. The
               // hide-username box below uses the same table.
               if (rememberChecked) {
                  if (rememberHovered) {
                     if (guard <= 1597427085) {
                        return;
                     }
                     rememberIcon = MoveSpeed.pool;
                  } else {
                     rememberIcon = SlotTable.sourceCache;
                  }
               } else if (rememberHovered) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  rememberIcon = CounterSet.radioButtonsB;
               } else {
                  rememberIcon = CalendarHelper.radioButtonsA;
               }
               rememberIcon.drawClippedCopy(rememberX, checkboxY);
               // The label starts 5 pixels right of the icon and 13 pixels below the icon's top,
               // in smallFont.
               int rememberLabelX = rememberX + (5 + rememberIcon.width);
               TextRenderer.drawLeft(smallFont, StringConstants.rememberUsernameLabel, rememberLabelX, 13 + checkboxY, 16776960, 0);
               int hideX = 24 + 1676825793 * OfferQuantityComparator.cachedState;
               // The hide-username box reads its checked state from the settings object rather
               // than from a client field.
               boolean hideChecked = client.settings.isUsernameHidden((byte) -38);
               boolean hideHovered = FilterTables.flagSW2;
               PixelSprite hideIcon;
               if (hideChecked) {
                  if (hideHovered) {
                     if (guard <= 1597427085) {
                        throw new IllegalStateException();
                     }
                     hideIcon = MoveSpeed.pool;
                  } else {
                     hideIcon = SlotTable.sourceCache;
                  }
               } else if (hideHovered) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  hideIcon = CounterSet.radioButtonsB;
               } else {
                  hideIcon = CalendarHelper.radioButtonsA;
               }
               hideIcon.drawClippedCopy(hideX, checkboxY);
               int hideLabelX = hideX + (hideIcon.width + 5);
               TextRenderer.drawLeft(smallFont, StringConstants.hideUsernameLabel, hideLabelX, 13 + checkboxY, 16776960, 0);
               checkboxY += 15;
               int loginX = OfferQuantityComparator.cachedState * 1676825793 - 80;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(loginX - 73, buttonY - 20);
               font.drawCentered(StringConstants.loginButton, loginX, 5 + buttonY, 16777215, 0);
               int cancelX = 80 + OfferQuantityComparator.cachedState * 1676825793;
               SpotAnimationDefinition.cachedState.drawClippedCopy(cancelX - 73, buttonY - 20);
               font.drawCentered(StringConstants.cancelButton, cancelX, buttonY + 5, 16777215, 0);
               int linkY = 357;
               // variant 2 selects the alternate link text, and any other value uses the default.
               switch (1239071037 * FilterTables.variant) {
                  case 2:
                     LinkText.label = StringConstants.linkTextAlt;
                     break;
                  default:
                     LinkText.label = StringConstants.linkText;
                     break;
               }
               // Both rectangles are anchored at the same point and are 11 pixels tall, each as
               // wide as its own text in smallFont. They are rebuilt on every call of this mode.
               // Only LinkText.label is drawn here.
               PrimaryLink.bounds = new PooledRect(1676825793 * OfferQuantityComparator.cachedState, linkY, smallFont.textWidth(LinkText.label), 11);
               SecondaryLink.bounds = new PooledRect(OfferQuantityComparator.cachedState * 1676825793, linkY, smallFont.textWidth(StringConstants.secondaryLinkText), 11);
               smallFont.drawCentered(LinkText.label, OfferQuantityComparator.cachedState * 1676825793, linkY, 16777215, 0);
            } else if (-1948098697 * FilterTables.panelMode == 3) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               // Mode 3 stacks its two buttons vertically on the center line at y 276 and 326,
               // with labels in boldFont.
               int y = 201;
               font.drawCentered(StringConstants.errorTitle, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 20;
               smallFont.drawCentered(StringConstants.errorLine1, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 20;
               smallFont.drawCentered(StringConstants.errorLine2, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 15;
               int firstX = 67640307 * FilterTables.panelIndex + 180;
               int firstY = 276;
               SpotAnimationDefinition.cachedState.drawClippedCopy(firstX - 73, firstY - 20);
               boldFont.drawCentered(StringConstants.tryAgainButton, firstX, 5 + firstY, 16777215, 0);
               int secondX = 180 + FilterTables.panelIndex * 67640307;
               int secondY = 326;
               SpotAnimationDefinition.cachedState.drawClippedCopy(secondX - 73, secondY - 20);
               boldFont.drawCentered(StringConstants.forgotPasswordButton, secondX, 5 + secondY, 16777215, 0);
            } else if (4 == FilterTables.panelMode * -1948098697) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               font.drawCentered(StringConstants.authenticatorTitle, 180 + 67640307 * FilterTables.panelIndex, 201, 16776960, 0);
               int y = 236;
               font.drawCentered(FilterTables.captionA, 67640307 * FilterTables.panelIndex + 180, y, 16777215, 0);
               y += 15;
               font.drawCentered(FilterTables.captionB, FilterTables.panelIndex * 67640307 + 180, y, 16777215, 0);
               y += 15;
               font.drawCentered(FilterTables.captionC, FilterTables.panelIndex * 67640307 + 180, y, 16777215, 0);
               y += 15;
               // The PIN line masks PacketDispatcher.sessionKey through starPad. Its cursor blinks
               // with no focus check.
               StringBuilder pinLine = new StringBuilder().append(StringConstants.pinLabel).append(ShapeType.starPad(PacketDispatcher.sessionKey, 2018055115));
               String cursorText;
               if (-41736171 * client.gameCycle % 40 < 20) {
                  if (guard <= 1597427085) {
                     return;
                  }
                  cursorText = new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(TextCursor.symbol).toString();
               } else {
                  cursorText = "";
               }
               TextRenderer.drawLeft(font, pinLine.append(cursorText).toString(), 180 + FilterTables.panelIndex * 67640307 - 108, y, 16777215, 0);
               // The trust labels sit right of the PIN line (offset -9 against -108), starting 8
               // pixels above it and 15 pixels apart.
               y -= 8;
               TextRenderer.drawLeft(font, StringConstants.trustLabelTop, 180 + 67640307 * FilterTables.panelIndex - 9, y, 16776960, 0);
               y += 15;
               TextRenderer.drawLeft(font, StringConstants.trustLabelBottom, 180 + FilterTables.panelIndex * 67640307 - 9, y, 16776960, 0);
               // The checkbox goes 15 pixels right of the second label's end. Subtracting
               // font.ascent moves it from the text baseline up to the top of the text.
               int checkboxX = 180 + 67640307 * FilterTables.panelIndex - 9 + font.textWidth(StringConstants.trustLabelBottom) + 15;
               int checkboxY = y - font.ascent;
               PixelSprite trustIcon;
               if (FilterTables.flagNW) {
                  if (guard <= 1597427085) {
                     return;
                  }
                  trustIcon = SlotTable.sourceCache;
               } else {
                  trustIcon = CalendarHelper.radioButtonsA;
               }
               trustIcon.drawClippedCopy(checkboxX, checkboxY);
               y += 15;
               int confirmX = FilterTables.panelIndex * 67640307 + 180 - 80;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(confirmX - 73, buttonY - 20);
               font.drawCentered(StringConstants.confirmButton, confirmX, buttonY + 5, 16777215, 0);
               int cancelX = 180 + 67640307 * FilterTables.panelIndex + 80;
               SpotAnimationDefinition.cachedState.drawClippedCopy(cancelX - 73, buttonY - 20);
               font.drawCentered(StringConstants.cancelButton, cancelX, buttonY + 5, 16777215, 0);
               // The link text sits 36 pixels below the button row, centered on the panel.
               smallFont.drawCentered(StringConstants.linkText, 180 + 67640307 * FilterTables.panelIndex, buttonY + 36, 16777215, 0);
            } else if (5 == -1948098697 * FilterTables.panelMode) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               font.drawCentered(StringConstants.recoveryTitle, 180 + FilterTables.panelIndex * 67640307, 201, 16776960, 0);
               int y = 221;
               boldFont.drawCentered(FilterTables.captionA, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(FilterTables.captionB, 180 + 67640307 * FilterTables.panelIndex, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(FilterTables.captionC, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 15;
               y += 14;
               TextRenderer.drawLeft(font, StringConstants.emailLabel, 180 + FilterTables.panelIndex * 67640307 - 145, y, 16777215, 0);
               int maxWidth = 174;
               String input;
               // The input is masked when the username-hidden setting is on. It is then trimmed
               // from its front to 174 pixels, so the latest characters stay visible.
               if (client.settings.isUsernameHidden((byte) -33)) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  input = ShapeType.starPad(FilterTables.inputText, 87802195);
               } else {
                  input = FilterTables.inputText;
               }
               String shown;
               for (shown = input; font.textWidth(shown) > maxWidth; shown = shown.substring(1)) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
               }
               // The input is drawn with its tags escaped, followed by the blinking cursor,
               // starting 34 pixels left of the panel center.
               TextRenderer.drawLeft(font,
                       new StringBuilder().append(TextUtil.escapeTags(shown))
                       .append(client.gameCycle * -41736171 % 40 < 20
                       ? new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(TextCursor.symbol).toString() : "")
                       .toString(), 180 + 67640307 * FilterTables.panelIndex - 34, y, 16777215, 0);
               y += 15;
               int recoverX = 67640307 * FilterTables.panelIndex + 180 - 80;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(recoverX - 73, buttonY - 20);
               font.drawCentered(StringConstants.recoverButton, recoverX, 5 + buttonY, 16777215, 0);
               int backX = 80 + (180 + FilterTables.panelIndex * 67640307);
               SpotAnimationDefinition.cachedState.drawClippedCopy(backX - 73, buttonY - 20);
               font.drawCentered(StringConstants.backButton, backX, 5 + buttonY, 16777215, 0);
               smallFont.drawCentered(StringConstants.secondaryLinkText, 1676825793 * OfferQuantityComparator.cachedState, 356, 268435455, 0);
            } else if (-1948098697 * FilterTables.panelMode == 6) {
               if (guard <= 1597427085) {
                  return;
               }
               int y = 201;
               font.drawCentered(FilterTables.captionA, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 15;
               font.drawCentered(FilterTables.captionB, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 15;
               font.drawCentered(FilterTables.captionC, 180 + 67640307 * FilterTables.panelIndex, y, 16776960, 0);
               y += 15;
               int buttonX = 67640307 * FilterTables.panelIndex + 180;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(buttonX - 73, buttonY - 20);
               font.drawCentered(StringConstants.backButton, buttonX, buttonY + 5, 16777215, 0);
            } else if (7 == -1948098697 * FilterTables.panelMode) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               // The eight-box entry is drawn only when ArchiveGroupIds.dateEntryEnabled is set
               // and the client is not offline. Otherwise the mode falls through to the static
               // dobTitle message after this block.
               if (ArchiveGroupIds.dateEntryEnabled) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  if (!client.offline) {
                     if (guard <= 1597427085) {
                        throw new IllegalStateException();
                     }
                     int y = 201;
                     font.drawCentered(FilterTables.captionA, OfferQuantityComparator.cachedState * 1676825793, y, 16776960, 0);
                     y += 15;
                     font.drawCentered(FilterTables.captionB, 1676825793 * OfferQuantityComparator.cachedState, y, 16776960, 0);
                     y += 15;
                     font.drawCentered(FilterTables.captionC, 1676825793 * OfferQuantityComparator.cachedState, y, 16776960, 0);
                     // Box x positions relative to the cachedState base are -150, -115, -65, -30,
                     // 20, 55, 90 and 125. They advance in 35-pixel steps, widened to 50 after
                     // boxes 1 and 3. At those two gaps a slash is drawn 13 pixels left of the
                     // next box, at -78 and 7.
                     int fieldX = OfferQuantityComparator.cachedState * 1676825793 - 150;
                     y += 10;
                     // eight single-character boxes, with a separator after the second and fourth
                     for (int field = 0; field < 8; field++) {
                        // Each box is the button sprite scaled to 30 x 40.
                        PixelSprite.drawScaledClipped(SpotAnimationDefinition.cachedState, fieldX, y, 30, 40);
                        int selected;
                        if (field == -1964222817 * FilterTables.dobCursor) {
                           if (guard <= 1597427085) {
                              throw new IllegalStateException();
                           }
                           selected = 1;
                        } else {
                           selected = 0;
                        }
                        int blinkOn;
                        if (-41736171 * client.gameCycle % 40 < 20) {
                           if (guard <= 1597427085) {
                              throw new IllegalStateException();
                           }
                           blinkOn = 1;
                        } else {
                           blinkOn = 0;
                        }
                        int showCursor = selected & blinkOn;
                        StringBuilder fieldText = new StringBuilder();
                        String value;
                        // A null entry shows as an empty box instead of text.
                        if (FilterTables.dobDigits[field] == null) {
                           if (guard <= 1597427085) {
                              return;
                           }
                           value = "";
                        } else {
                           value = FilterTables.dobDigits[field];
                        }
                        TextRenderer.drawLeft(font,
                                fieldText.append(value)
                                .append(showCursor != 0
                                ? new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(TextCursor.symbol).toString()
                                : "").toString(), fieldX + 10, 27 + y, 16777215, 0);
                        if (field != 1) {
                           if (field != 3) {
                              fieldX += 35;
                              continue;
                           }
                           if (guard <= 1597427085) {
                              throw new IllegalStateException();
                           }
                        }
                        fieldX += 50;
                        TextRenderer.drawLeft(font, TextUtil.escapeTags("/"), fieldX - 13, y + 27, 16777215, 0);
                     }
                     int submitX = 1676825793 * OfferQuantityComparator.cachedState - 80;
                     int buttonY = 321;
                     SpotAnimationDefinition.cachedState.drawClippedCopy(submitX - 73, buttonY - 20);
                     // This button label is a literal string, while every other label on this
                     // screen comes from StringConstants.
                     font.drawCentered("Submit", submitX, 5 + buttonY, 16777215, 0);
                     int cancelX = 80 + 1676825793 * OfferQuantityComparator.cachedState;
                     SpotAnimationDefinition.cachedState.drawClippedCopy(cancelX - 73, buttonY - 20);
                     font.drawCentered(StringConstants.cancelButton, cancelX, 5 + buttonY, 16777215, 0);
                     // Leaving the labeled block skips the fallback message below and goes
                     // straight to the fire effects.
                     break loginBox;
                  }
               }
               // Fallback for mode 7. Its content is identical to mode 32.
               int y = 216;
               font.drawCentered(StringConstants.dobTitle, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(StringConstants.dobLine1, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(StringConstants.dobLine2, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 15;
               int leftX = 180 + FilterTables.panelIndex * 67640307 - 80;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(leftX - 73, buttonY - 20);
               font.drawCentered(StringConstants.dobButton, leftX, buttonY + 5, 16777215, 0);
               int rightX = FilterTables.panelIndex * 67640307 + 180 + 80;
               SpotAnimationDefinition.cachedState.drawClippedCopy(rightX - 73, buttonY - 20);
               font.drawCentered(StringConstants.backButton, rightX, buttonY + 5, 16777215, 0);
            } else if (-1948098697 * FilterTables.panelMode == 8) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               int y = 216;
               // Mode 8 draws noticeTitle with two boldFont lines and the noticeButton and back
               // buttons.
               font.drawCentered(StringConstants.noticeTitle, 180 + 67640307 * FilterTables.panelIndex, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(StringConstants.noticeLine1, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(StringConstants.noticeLine2, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 15;
               int leftX = 180 + FilterTables.panelIndex * 67640307 - 80;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(leftX - 73, buttonY - 20);
               font.drawCentered(StringConstants.noticeButton, leftX, 5 + buttonY, 16777215, 0);
               int rightX = 80 + (180 + 67640307 * FilterTables.panelIndex);
               SpotAnimationDefinition.cachedState.drawClippedCopy(rightX - 73, buttonY - 20);
               font.drawCentered(StringConstants.backButton, rightX, 5 + buttonY, 16777215, 0);
            } else if (FilterTables.panelMode * -1948098697 == 9) {
               if (guard <= 1597427085) {
                  return;
               }
               int y = 221;
               // Mode 9 spaces its captions 25 pixels apart and shows a single try-again button at
               // y 311.
               font.drawCentered(FilterTables.captionA, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
               y += 25;
               font.drawCentered(FilterTables.captionB, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 25;
               font.drawCentered(FilterTables.captionC, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
               int buttonX = FilterTables.panelIndex * 67640307 + 180;
               int buttonY = 311;
               SpotAnimationDefinition.cachedState.drawClippedCopy(buttonX - 73, buttonY - 20);
               font.drawCentered(StringConstants.tryAgainButton, buttonX, buttonY + 5, 16777215, 0);
            } else if (FilterTables.panelMode * -1948098697 == 10) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               // With an empty chatMessage, the icon sits 18 pixels below the banner top.
               // Otherwise it moves up to 5 pixels below, and the message is drawn 53 pixels
               // below.
               int boxCenter = 67640307 * FilterTables.panelIndex + 180;
               int y = 209;
               font.drawCentered(StringConstants.welcomeText, 180 + 67640307 * FilterTables.panelIndex, y, 16776960, 0);
               y += 20;
               LogoHolder.banner.drawClippedCopy(boxCenter - 109, y);
               if (FilterTables.chatMessage.isEmpty()) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  SpinnerHolder.icon.drawClippedCopy(boxCenter - 48, y + 18);
               } else {
                  SpinnerHolder.icon.drawClippedCopy(boxCenter - 48, y + 5);
                  font.drawCentered(FilterTables.chatMessage, boxCenter, y + 68 - 15, 16776960, 0);
               }
            } else if (12 == -1948098697 * FilterTables.panelMode) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               int textX = OfferQuantityComparator.cachedState * 1676825793;
               int y = 216;
               boldFont.drawCentered(StringConstants.termsLine1, textX, y, 16777215, 0);
               y += 17;
               boldFont.drawCentered(StringConstants.termsLine2, textX, y, 16777215, 0);
               y += 17;
               boldFont.drawCentered(StringConstants.termsLine3, textX, y, 16777215, 0);
               y += 17;
               boldFont.drawCentered(StringConstants.termsLine4, textX, y, 16777215, 0);
               int acceptX = 1676825793 * OfferQuantityComparator.cachedState - 80;
               int buttonY = 311;
               SpotAnimationDefinition.cachedState.drawClippedCopy(acceptX - 73, buttonY - 20);
               font.drawCentered(StringConstants.acceptButton, acceptX, 5 + buttonY, 16777215, 0);
               int declineX = 80 + OfferQuantityComparator.cachedState * 1676825793;
               SpotAnimationDefinition.cachedState.drawClippedCopy(declineX - 73, buttonY - 20);
               font.drawCentered(StringConstants.declineButton, declineX, 5 + buttonY, 16777215, 0);
            } else if (13 == -1948098697 * FilterTables.panelMode) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               int y = 231;
               // Mode 13 draws two boldFont lines and one back button.
               boldFont.drawCentered(StringConstants.infoLine1, 180 + FilterTables.panelIndex * 67640307, y, 16777215, 0);
               y += 20;
               boldFont.drawCentered(StringConstants.infoLine2, FilterTables.panelIndex * 67640307 + 180, y, 16777215, 0);
               int buttonX = 180 + FilterTables.panelIndex * 67640307;
               int buttonY = 311;
               SpotAnimationDefinition.cachedState.drawClippedCopy(buttonX - 73, buttonY - 20);
               font.drawCentered(StringConstants.backButton, buttonX, 5 + buttonY, 16777215, 0);
            } else if (14 == FilterTables.panelMode * -1948098697) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               int y = 201;
               String firstLine = "";
               String secondLine = "";
               String thirdLine = "";
               // variant2 values 0, 1 and 2 each select three lines. Any other value calls
               // BitUtil.handleLoginState(false) and then draws three empty strings.
               switch (-1708138125 * FilterTables.variant2) {
                  case 0:
                     firstLine = StringConstants.variant0Line1;
                     secondLine = StringConstants.variant0Line2;
                     thirdLine = StringConstants.variant0Line3;
                     break;
                  case 1:
                     firstLine = StringConstants.variant1Line1;
                     secondLine = StringConstants.variant1Line2;
                     thirdLine = StringConstants.variant1Line3;
                     break;
                  case 2:
                     firstLine = StringConstants.variant2Line1;
                     secondLine = StringConstants.variant2Line2;
                     thirdLine = StringConstants.variant2Line3;
                     break;
                  default:
                     BitUtil.handleLoginState(false, -1274045536);
                     break;
               }
               font.drawCentered(firstLine, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 20;
               font.drawCentered(secondLine, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
               y += 20;
               font.drawCentered(thirdLine, 180 + 67640307 * FilterTables.panelIndex, y, 16776960, 0);
               int firstX = 180 + 67640307 * FilterTables.panelIndex;
               int firstY = 276;
               SpotAnimationDefinition.cachedState.drawClippedCopy(firstX - 73, firstY - 20);
               // Only variant2 1 uses the alternate label on the first button.
               if (FilterTables.variant2 * -1708138125 == 1) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  font.drawCentered(StringConstants.alternateActionButton, firstX, firstY + 5, 16777215, 0);
               } else {
                  font.drawCentered(StringConstants.actionButton, firstX, 5 + firstY, 16777215, 0);
               }
               int secondX = 180 + FilterTables.panelIndex * 67640307;
               int secondY = 326;
               SpotAnimationDefinition.cachedState.drawClippedCopy(secondX - 73, secondY - 20);
               font.drawCentered(StringConstants.backButton, secondX, secondY + 5, 16777215, 0);
            } else if (24 == -1948098697 * FilterTables.panelMode) {
               // Mode 24 has no guard test and shows three white captions with a single OK button
               // at y 301.
               int y = 221;
               font.drawCentered(FilterTables.captionA, 67640307 * FilterTables.panelIndex + 180, y, 16777215, 0);
               y += 15;
               font.drawCentered(FilterTables.captionB, 180 + 67640307 * FilterTables.panelIndex, y, 16777215, 0);
               y += 15;
               font.drawCentered(FilterTables.captionC, 180 + FilterTables.panelIndex * 67640307, y, 16777215, 0);
               y += 15;
               int buttonX = FilterTables.panelIndex * 67640307 + 180;
               int buttonY = 301;
               SpotAnimationDefinition.cachedState.drawClippedCopy(buttonX - 73, buttonY - 20);
               font.drawCentered(StringConstants.okButton, buttonX, buttonY + 5, 16777215, 0);
            } else if (-1948098697 * FilterTables.panelMode == 32) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               int y = 216;
               // Mode 32 draws the same message and buttons as the fallback of mode 7.
               font.drawCentered(StringConstants.dobTitle, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(StringConstants.dobLine1, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
               y += 15;
               boldFont.drawCentered(StringConstants.dobLine2, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 15;
               int leftX = 180 + FilterTables.panelIndex * 67640307 - 80;
               int buttonY = 321;
               SpotAnimationDefinition.cachedState.drawClippedCopy(leftX - 73, buttonY - 20);
               font.drawCentered(StringConstants.dobButton, leftX, 5 + buttonY, 16777215, 0);
               int rightX = 80 + (FilterTables.panelIndex * 67640307 + 180);
               SpotAnimationDefinition.cachedState.drawClippedCopy(rightX - 73, buttonY - 20);
               font.drawCentered(StringConstants.backButton, rightX, 5 + buttonY, 16777215, 0);
            } else if (-1948098697 * FilterTables.panelMode == 33) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               // Mode 33 draws the first caption in font and the other two in smallFont, with a
               // proceed button above a back button.
               int y = 201;
               font.drawCentered(FilterTables.captionA, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
               y += 20;
               smallFont.drawCentered(FilterTables.captionB, 67640307 * FilterTables.panelIndex + 180, y, 16776960, 0);
               y += 20;
               smallFont.drawCentered(FilterTables.captionC, 180 + 67640307 * FilterTables.panelIndex, y, 16776960, 0);
               y += 15;
               int firstX = 67640307 * FilterTables.panelIndex + 180;
               int firstY = 276;
               SpotAnimationDefinition.cachedState.drawClippedCopy(firstX - 73, firstY - 20);
               boldFont.drawCentered(StringConstants.proceedButton, firstX, 5 + firstY, 16777215, 0);
               int secondX = FilterTables.panelIndex * 67640307 + 180;
               int secondY = 326;
               SpotAnimationDefinition.cachedState.drawClippedCopy(secondX - 73, secondY - 20);
               boldFont.drawCentered(StringConstants.backButton, secondX, 5 + secondY, 16777215, 0);
            } else if (34 == FilterTables.panelMode * -1948098697) {
               if (guard <= 1597427085) {
                  return;
               }
               int y = 201;
               font.drawCentered(FilterTables.captionA, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               y += 20;
               smallFont.drawCentered(FilterTables.captionB, 180 + FilterTables.panelIndex * 67640307, y, 16776960, 0);
               y += 20;
               smallFont.drawCentered(FilterTables.captionC, FilterTables.panelIndex * 67640307 + 180, y, 16776960, 0);
               int firstX = 180 + FilterTables.panelIndex * 67640307;
               int firstY = 276;
               SpotAnimationDefinition.cachedState.drawClippedCopy(firstX - 73, firstY - 20);
               String statusText;
               // The first button reads activeStatusText while FormattedException.lastSource is
               // set, and inactiveStatusText otherwise. The world button below uses the same test.
               if (null != FormattedException.lastSource) {
                  if (guard <= 1597427085) {
                     throw new IllegalStateException();
                  }
                  statusText = StringConstants.activeStatusText;
               } else {
                  statusText = StringConstants.inactiveStatusText;
               }
               boldFont.drawCentered(statusText, firstX, firstY + 5, 16777215, 0);
               int secondX = 180 + 67640307 * FilterTables.panelIndex;
               int secondY = 326;
               SpotAnimationDefinition.cachedState.drawClippedCopy(secondX - 73, secondY - 20);
               boldFont.drawCentered(StringConstants.backButton, secondX, secondY + 5, 16777215, 0);
            }
         }

         // From gameState 10 up, the clip rectangle is saved into a four-int array and narrowed to
         // the 765-pixel login area and sessionCount rows. It is restored after both fire effects,
         // so later drawing is not limited to it.
         if (-883551797 * client.gameState >= 10) {
            if (guard <= 1597427085) {
               throw new IllegalStateException();
            }
            int[] clip = new int[4];
            Rasterizer.saveClip(clip);
            Rasterizer.setClipRect(-1838029781 * FilterTables.loginX, 0, 765 + -1838029781 * FilterTables.loginX, Sorter.sessionCount * 1337949957);
            // The two effects start at loginX - 22 and at loginX + 765 + 22 - 128, so each extends
            // 22 pixels past its edge of the clip.
            FireEffect.drawFireAt(Language.localeCache, -1838029781 * FilterTables.loginX - 22, -41736171 * client.gameCycle, 1222503934);
            FireEffect.drawFireAt(Language.localeCache, 22 + (765 + -1838029781 * FilterTables.loginX) - 128, client.gameCycle * -41736171, 1181842302);
            Rasterizer.restoreClip(clip);
         }

         PixelSprite[] soundIcons = ModeHolder.overlaySprites;
         int iconIndex;
         // Index 1 is chosen when the settings' isShowTooltipsStatic check passes, and index 0
         // otherwise. The sprite is drawn 40 pixels in from the right edge of the login area at y
         // 463.
         if (GameSettings.isShowTooltipsStatic(client.settings, -700166252)) {
            if (guard <= 1597427085) {
               throw new IllegalStateException();
            }
            iconIndex = 1;
         } else {
            iconIndex = 0;
         }
         soundIcons[iconIndex].drawClippedCopy(FilterTables.loginX * -1838029781 + 765 - 40, 463);
         // The world button appears only when gameState is above 5 and the language is English.
         if (client.gameState * -883551797 > 5 && LanguageHolder.language == Language.EN) {
            if (null != WorldButton.sprite) {
               if (guard <= 1597427085) {
                  throw new IllegalStateException();
               }
               int buttonX = 5 + -1838029781 * FilterTables.loginX;
               int buttonY = 463;
               int buttonWidth = 100;
               int buttonHeight = 35;
               WorldButton.sprite.drawClippedCopy(buttonX, buttonY);
               // Text is centered on the 100 x 35 button. The world label is at y 463 + 17 - 2 =
               // 478, and the status line is at 463 + 17 + 12 = 492.
               font.drawCentered(new StringBuilder().append(StringConstants.worldLabel).append(" ").append(client.currentWorld * 1504687499).toString(),
                       buttonX + buttonWidth / 2, buttonHeight / 2 + buttonY - 2, 16777215, 0);
               if (FormattedException.lastSource != null) {
                  smallFont.drawCentered(StringConstants.activeStatusText, buttonX + buttonWidth / 2, 12 + (buttonY + buttonHeight / 2), 16777215, 0);
               } else {
                  smallFont.drawCentered(StringConstants.idleStatusText, buttonX + buttonWidth / 2, 12 + (buttonY + buttonHeight / 2), 16777215, 0);
               }
            } else {
               // The sprite is loaded lazily: the first qualifying call only loads sl_button, and
               // drawing starts on a later call once it is non-null.
               WorldButton.sprite = ArchiveLoader.loadSprite(SplineMath.sharedState, "sl_button", "", 2147089511);
            }
         }
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.ar(").append(')').toString());
      }
   }

   /**
    * Runs RenderHelper.transformAndDraw first. It then returns PolygonRenderer.project on x, y and
    * z, each shifted by a static value (OffsetX.offsetX, RankComparator.counter,
    * TokenKind.lastIssued). The projection also takes six more static values and the box that
    * Drawable.getBox returns for grid and level. centerY is not read.
    */
   static int layoutGlyphs(Drawable grid, int level, int x, int y, int z, Matrix4x4 matrix, int zero, int mask, int centerX, int centerY) {
      try {
         RenderHelper.transformAndDraw(matrix, zero, mask, centerX);
         return PolygonRenderer.project(x - OffsetX.offsetX * -1786436121, y - -1382904119 * RankComparator.counter, z - -590001927 * TokenKind.lastIssued,
                 FriendSystem.pendingCount * -249163625, ClipConfig.minY * 476109573, 1184569485 * UpdateMode.counter, -478359933 * PlayerState.counter, -1671171885 * FloorDecoration.debugCounter,
                 -931842659 * HealthBar.nodeCounter, Drawable.getBox(grid, level), (short) -14184);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.aw(").append(')').toString());
      }
   }

   /**
    * Each call builds a new 13-element array in the fixed order written here, so callers can
    * modify the result freely. The int argument is not read.
    */
   public static ActionType[] getStates(int ignored) {
      try {
         return new ActionType[] {ActionType.SIX, ActionType.FOURTEEN_A, ActionType.TWO, ActionType.SEVEN_A, ActionType.FOUR_A, ActionType.ELEVEN, ActionType.TWENTY_FOUR, ActionType.FOUR_B, ActionType.MINUS_TWO, ActionType.SEVENTEEN, ActionType.SEVEN_B, ActionType.SEVEN_C, ActionType.FOURTEEN_B};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.aq(").append(')').toString());
      }
   }

   public static void clearState(ChatLine chatLine) {
      if (chatLine == null) {
         chatLine.reset();
         return;
      }
      // A non-null line has its state replaced by the shared JsonUtil.INSTANCE_1 value.
      chatLine.state = JsonUtil.INSTANCE_1;
   }

   /**
    * Returns true only when both ShapeType.isWithinRadius checks pass. The first check uses the
    * origin with points a and b, the second uses the origin with points b and c, and a failed
    * first check skips the second. When the first check fails, a guard at or below 2128416365
    * turns the false result into IllegalStateException, which the catch wraps.
    */
   public static boolean rectOverlaps(int originX, int originY, int aX, int aY, int bX, int bY, int cX, int cY, int guard) {
      try {
         if (!ShapeType.isWithinRadius(originX, originY, aX, aY, bX, bY, (short) 24589)) {
            if (2128416365 >= guard) {
               throw new IllegalStateException();
            }
            return false;
         }
         return ShapeType.isWithinRadius(originX, originY, bX, bY, cX, cY, (short) 2803);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ap.ae(").append(')').toString());
      }
   }

   //Constructors
   ScriptOpcodes(int owner, int slot) {
      // Both arguments are stored multiplied by fixed constants. Int multiplication wraps on
      // overflow, so any int argument is accepted, and EMPTY's zero arguments give zero in both
      // fields.
      this.ownerId = owner * -753370799;
      this.slotIndex = 303329683 * slot;
   }
}
