/*
 * Holds client-side state for 2048 player slots and decodes the bit-packed player update into it.
 * An update first reads movement for active and idle slots in four byte-aligned passes. It then
 * drops departed players from each world view, recomputes which players each world view shows,
 * reads per-player extended info blocks and applies the queued movement types. Finally the bytes
 * consumed are checked against the expected length. The slot lists, the flaggedIndexes and
 * deactivatedIndexes work lists, and the maskPending and movementTypes arrays pass data between
 * these steps, so the steps must run in that order. A static handler also runs chat-related script
 * opcodes, and blendColor mixes two RGB colors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.events.PlayerDespawned;

/**
 * One instance owns an ActorManager for every slot from 0 to 2047, built once in the constructor
 * and afterwards reset rather than replaced. The counters activeCount, idleCount, deactivatedCount
 * and flaggedCount are set to zero directly. Otherwise they are changed only by adding or
 * subtracting fixed constants and are read only through a multiplier. New code that touches them
 * must copy the exact expressions used by the existing lines, or the list lengths will not match
 * what was appended.
 */
public class PlayerSyncManager {
   static int tickCounter;
   /**
    * Slot numbers that are not in the active list, in the order the last rebuild or
    * initLocalPlayer appended them. Only the first entries, as counted by idleCount, are valid;
    * the rest of the array keeps stale values from earlier updates.
    */
   final int[] idleIndexes;
   /**
    * The per-slot ActorManager objects, indexed by the slot number the server uses. Every other
    * array in this class is indexed by that same slot number.
    */
   final ActorManager[] players;
   /**
    * Per-slot flag meaning that movementTypes holds a movement type which applyPendingMoves still
    * has to hand to the ActorManager. A movement step sets it. Extended block 512 clears it, as do
    * the extended-info-only case of mode 0 and an absolute placement of an idle player.
    */
   final boolean[] maskPending;
   /**
    * Per-slot movement type queued for applyPendingMoves. A movement step fills it from
    * actor.moveType, and extended blocks 2048 and 4096 can overwrite it later in the same update,
    * before it is applied.
    */
   final MoveSpeed[] movementTypes;
   static final int SIZE_MODE = 2;
   /**
    * Scratch array for the three strings of extended block 32768. It is reused on every call, so
    * each player that carries that block overwrites what the previous one left.
    */
   final String[] extraStrings;
   /**
    * Slots read by the first two sync passes. Only the first activeCount entries are valid. Right
    * after initLocalPlayer the local player's slot is the single entry.
    */
   final int[] activeIndexes = new int[2048];
   /**
    * 5000-byte scratch buffer shared by extended blocks 1 and 16384. Each use rewinds position to
    * 0 before and after copying bytes into its array.
    */
   final Buffer maskBuffer;
   /**
    * Slots whose movement data announced extended info, in the order the announcing bits were
    * read. readExtendedInfos walks this list in the same order, because the extended blocks appear
    * in the byte stream in that order.
    */
   final int[] flaggedIndexes;
   /**
    * Length of activeIndexes, kept in the counter form described on the class.
    */
   int activeCount;
   /**
    * Length of idleIndexes, kept in the same counter form.
    */
   int idleCount;
   int deactivatedCount;
   int flaggedCount;
   /**
    * Slots that a mode-0 movement removed during the current sync passes. flushDepartedList and
    * its sibling methods take each one's PlayerActor out of every world view. deactivatedCount is
    * reset only at the start of the next four-pass read.
    */
   final int[] deactivatedIndexes;

   /**
    * Allocates every per-slot array at 2048 entries and starts all four counters at zero.
    * maskBuffer gets a 5000-byte backing array and extraStrings gets three entries.
    */
   PlayerSyncManager() {
      this.players = new ActorManager[2048];
      this.maskPending = new boolean[2048];
      this.movementTypes = new MoveSpeed[2048];
      this.maskBuffer = new Buffer(new byte[5000]);
      this.extraStrings = new String[3];
      this.idleIndexes = new int[2048];
      this.deactivatedIndexes = new int[2048];
      this.flaggedIndexes = new int[2048];
      this.activeCount = 0;
      this.idleCount = 0;
      this.deactivatedCount = 0;
      this.flaggedCount = 0;

      // Every slot gets its ActorManager up front, so later code indexes players with a slot
      // number and no null check.
      for(int i = 0; i < 2048; ++i) {
         this.players[i] = new ActorManager(i);
      }
   }

   /**
    * Returns the ActorManager for an index in 0 to 2047, and null for a negative index or one past
    * the end. For a non-negative index, a flag of 1 or more throws IllegalStateException, which
    * the catch block then wraps.
    */
   ActorManager getPlayer(int index, byte flag) {
      try {
         if(index >= 0) {
            if(flag >= 1) {
               throw new IllegalStateException();
            }

            if(index < this.players.length) {
               return this.players[index];
            }

            if(flag >= 1) {
               throw new IllegalStateException();
            }
         }

         return null;
      } catch (RuntimeException e) {
         // A runtime failure inside the try block is rethrown through ErrorWrapper.wrapException
         // with a short tag for this method. Callers therefore see the wrapped exception rather
         // than the raw one. The other methods in this class that use try blocks follow the same
         // pattern.
         throw ErrorWrapper.wrapException(e, "dq.aq(" + ')');
      }
   }

   /**
    * Sets up the slot lists from an initial bit-packed snapshot. The local player gets a full
    * 30-bit position and becomes the only active slot. Every other slot gets an 18-bit position
    * and goes into the idle list.
    */
   final void initLocalPlayer(BitPacketBuffer buf, byte flag) {
      try {
         // Every slot is reset before any reads, so a slot left out of this message does not carry
         // old state forward.
         this.resetActive(-1461213622);
         // Switches buf to bit-level reads. The alignToByteChecked call at the end switches it
         // back to whole bytes.
         buf.markBitOffset(1807616872);
         // The local player's slot comes from client.localPlayerIndex. The same expression
         // elsewhere in this class decides whether a slot may be removed.
         int localIndex = client.localPlayerIndex * 609536135;
         ActorManager actor = this.players[localIndex];
         // The local player's position is read as one 30-bit value and stored whole through
         // position.setValue, not split into fields here.
         int value = buf.readBits(30, (short)3916);
         actor.initState(-1, (short) 4042);
         actor.position.setValue(value, -152573357);
         // With flags at 0, bit 0 is clear, so the first pass of the next applySyncFlags reads the
         // local player.
         actor.flags = 0;
         this.activeCount = 0;
         // The active list is restarted so that it holds only the local player's slot.
         this.activeIndexes[(this.activeCount += 832154897) * 603907057 - 1] = localIndex;
         this.idleCount = 0;

         // Slots are walked from 1 upward, so slot 0 is never put in idleIndexes by this loop.
         // With a non-zero local index, 2046 entries are read, for 30 + 2046 × 18 = 36858 bits;
         // alignment then rounds that up to 4608 bytes.
         for(int other = 1; other < 2048; ++other) {
            if(flag == -1) {
               throw new IllegalStateException();
            }

            if(localIndex != other) {
               // The 18 bits split into a 2-bit plane (bits 16 and 17), an 8-bit x (bits 8 to 15)
               // and an 8-bit y (bits 0 to 7), which are passed to PlaneTile.pack. For example,
               // 133643 gives plane 2, x 10 and y 11.
               int packed = buf.readBits(18, (short)3916);
               this.players[other].initState(PlaneTile.pack(packed >> 16, packed >> 8 & 255, packed & 255, 1135955050), (short) 4042);
               this.idleIndexes[(this.idleCount += 308793945) * 1119507945 - 1] = other;
            }
         }

         // Returns buf to a byte boundary so that any byte reads that follow start on a whole
         // byte.
         buf.alignToByteChecked(-904603160);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ah(" + ')');
      }
   }

   /**
    * Decodes one complete player update from buf. The second parameter, although named index, is
    * compared with the number of bytes consumed, so it must equal the length of the update data.
    * Each step reads lists that the step before it filled, so the order of the calls below cannot
    * change.
    */
   final void processPlayerUpdate(BitPacketBuffer buf, int index, int arg) {
      // setSyncEnabled runs outside the try block and sets ActorBase.batchAnimationEvents. Only
      // postProcessMasks at the end clears it again, so the flag stays set if any step in between
      // throws.
      this.setSyncEnabled(buf, index);

      try {
         // startPos is the byte position before the first read. Subtracting it from the position
         // after all steps gives the number of bytes actually consumed.
         int startPos = -288102741 * buf.position;
         // flaggedCount is zeroed here rather than inside applySyncFlags, because the movement
         // readers append to flaggedIndexes while the passes run.
         this.flaggedCount = 0;
         this.applySyncFlags(buf, -1890373880);
         // Works through the deactivatedIndexes collected by the passes and removes those players'
         // PlayerActors from every world view.
         this.flushDepartedList(1940183345);
         // Recomputes, for every world view, which active players it shows, creating or removing
         // PlayerActors as needed.
         syncAllPlayers(this, (byte)-34);
         // Extended info is read before applyPendingMoves because blocks 512, 2048 and 4096 change
         // maskPending and movementTypes, which applyPendingMoves then consumes.
         this.readExtendedInfos(buf, -44029237);
         this.applyPendingMoves((byte)52);
         // A mismatch throws with a message of the form "consumed expected". For example, "120
         // 118" means two bytes more were read than the update declared.
         if(-288102741 * buf.position - startPos != index) {
            if(arg == 1062158441) {
               throw new IllegalStateException();
            }

            throw new RuntimeException(buf.position * -288102741 - startPos + " " + index);
         }

         // Runs only after a successful length check. It ends the batchAnimationEvents window and
         // refreshes every active player's PlayerActors.
         this.postProcessMasks(buf, index);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ae(" + ')');
      }
   }

   /**
    * Reads the movement bit sections in four passes. The passes cover active players with bit 0 of
    * flags clear, active players with it set, idle players with it set, and idle players with it
    * clear, in that order. Each pass starts at a bit mark, ends byte-aligned and must finish with
    * no run left over. After the fourth pass both slot lists are rebuilt.
    */
   void applySyncFlags(BitPacketBuffer buf, int arg) {
      try {
         this.deactivatedCount = 0;
         // skip holds how many more players of the current pass to pass over without reading bits.
         // It is shared across the passes, but each pass has to bring it back to zero.
         int skip = 0;
         buf.markBitOffset(1849653590);

         for(int k = 0; k < 603907057 * this.activeCount; ++k) {
            if(arg == -1027951853) {
               throw new IllegalStateException();
            }

            int index = this.activeIndexes[k];
            // The first pass takes only active players with bit 0 clear and the second pass only
            // those with it set, so each active player is read in exactly one of the two.
            if(0 == (this.players[index].flags & 1)) {
               if(arg == -1027951853) {
                  throw new IllegalStateException();
               }

               // While a run is in progress, the player gets bit 1 set and no bits are read for
               // it.
               if(skip > 0) {
                  if(arg == -1027951853) {
                     throw new IllegalStateException();
                  }

                  --skip;
                  this.players[index].flags |= 2;
               } else if(buf.readBits(1, (short)3916) == 0) {
                  if(arg == -1027951853) {
                     throw new IllegalStateException();
                  }

                  // The count replaces skip outright. This is safe because a run is only read when
                  // skip is already zero.
                  skip = this.readRunCount(buf, 751409481);
                  this.players[index].flags |= 2;
               } else {
                  // A 1 bit means the player has an update, which readMovement reads, including
                  // any extended info flag and removal.
                  this.readMovement(buf, index, (byte)15);
               }
            }
         }

         // Each pass ends on a byte boundary. A run that reaches past the last player of the pass
         // is a format error and throws a bare RuntimeException, which the catch block wraps.
         buf.alignToByteChecked(1254983956);
         if(skip != 0) {
            throw new RuntimeException();
         } else {
            // Second pass: active players whose bit 0 is set, meaning they were marked during the
            // previous update.
            buf.markBitOffset(1825147750);

            for(int k = 0; k < this.activeCount * 603907057; ++k) {
               if(arg == -1027951853) {
                  throw new IllegalStateException();
               }

               int index = this.activeIndexes[k];
               if(0 != (this.players[index].flags & 1)) {
                  if(arg == -1027951853) {
                     throw new IllegalStateException();
                  }

                  if(skip > 0) {
                     --skip;
                     this.players[index].flags |= 2;
                  } else if(0 == buf.readBits(1, (short)3916)) {
                     if(arg == -1027951853) {
                        throw new IllegalStateException();
                     }

                     skip = this.readRunCount(buf, -1758480586);
                     this.players[index].flags |= 2;
                  } else {
                     this.readMovement(buf, index, (byte)15);
                  }
               }
            }

            buf.alignToByteChecked(1757929511);
            if(skip != 0) {
               if(arg == -1027951853) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            } else {
               // Third pass: idle players marked during the previous update. An idle player whose
               // update bit is 1 is read with readPlayerMoveStatic.
               buf.markBitOffset(1959626235);

               for(int k = 0; k < 1119507945 * this.idleCount; ++k) {
                  if(arg == -1027951853) {
                     return;
                  }

                  int index = this.idleIndexes[k];
                  if(0 != (this.players[index].flags & 1)) {
                     if(arg == -1027951853) {
                        throw new IllegalStateException();
                     }

                     if(skip > 0) {
                        if(arg == -1027951853) {
                           throw new IllegalStateException();
                        }

                        --skip;
                        this.players[index].flags |= 2;
                     } else if(buf.readBits(1, (short)3916) == 0) {
                        if(arg == -1027951853) {
                           return;
                        }

                        skip = this.readRunCount(buf, -15998106);
                        this.players[index].flags |= 2;
                     } else if(readPlayerMoveStatic(this, buf, index, 2133973980)) {
                        if(arg == -1027951853) {
                           throw new IllegalStateException();
                        }

                        this.players[index].flags |= 2;
                     }
                  }
               }

               buf.alignToByteChecked(-1286627568);
               if(skip != 0) {
                  if(arg == -1027951853) {
                     throw new IllegalStateException();
                  }

                  throw new RuntimeException();
               } else {
                  // Fourth pass: idle players with bit 0 clear, handled with the same rules as the
                  // third pass.
                  buf.markBitOffset(1912555406);

                  for(int k = 0; k < this.idleCount * 1119507945; ++k) {
                     int index = this.idleIndexes[k];
                     if(0 == (this.players[index].flags & 1)) {
                        if(arg == -1027951853) {
                           return;
                        }

                        if(skip > 0) {
                           --skip;
                           this.players[index].flags |= 2;
                        } else if(buf.readBits(1, (short)3916) == 0) {
                           if(arg == -1027951853) {
                              return;
                           }

                           skip = this.readRunCount(buf, -281889425);
                           this.players[index].flags |= 2;
                        } else if(readPlayerMoveStatic(this, buf, index, 2085650015)) {
                           if(arg == -1027951853) {
                              return;
                           }

                           this.players[index].flags |= 2;
                        }
                     }
                  }

                  buf.alignToByteChecked(-245988685);
                  if(skip != 0) {
                     if(arg == -1027951853) {
                        throw new IllegalStateException();
                     }

                     throw new RuntimeException();
                  } else {
                     // Both lists are rebuilt from scratch over slots 1 to 2047, so slot 0 ends up
                     // in neither list.
                     this.activeCount = 0;
                     this.idleCount = 0;

                     for(int k = 1; k < 2048; ++k) {
                        if(arg == -1027951853) {
                           throw new IllegalStateException();
                        }

                        // Shifting right moves bit 1 into bit 0 and drops the previous bit 0. A
                        // player marked in this update is therefore read in the second or third
                        // pass of the next update.
                        this.players[k].flags >>= 1;
                        // Slots for which isIdle returns true go to activeIndexes and all the
                        // others to idleIndexes. List membership thus follows ActorManager state
                        // after this update's reads, not the bits themselves.
                        if(this.players[k].isIdle((byte)4)) {
                           if(arg == -1027951853) {
                              throw new IllegalStateException();
                           }

                           this.activeIndexes[(this.activeCount += 832154897) * 603907057 - 1] = k;
                        } else {
                           this.idleIndexes[(this.idleCount += 308793945) * 1119507945 - 1] = k;
                        }
                     }

                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.az(" + ')');
      }
   }

   /**
    * Zeroes client.tickTarget and then reruns updatePlayerVisibility for every world view in
    * client.worldViews.
    */
   public static void updateAllVisibility(PlayerSyncManager manager) {
      if(manager == null) {
         manager.clearAllPlayers();
         return;
      }

      client.tickTarget = 0;
      Iterator iterator = client.worldViews.iterator();

      while(iterator.hasNext()) {
         WorldViewImpl ctx = (WorldViewImpl)iterator.next();
         manager.updatePlayerVisibility(ctx, -792262708);
      }

   }

   /**
    * Reads a run length as a 2-bit width selector followed by a count. Selector 0 means 0, 1 reads
    * 5 bits (up to 31), 2 reads 8 bits (up to 255) and 3 reads 11 bits (up to 2047). For example,
    * selector bits 01 followed by 00011 give 3.
    */
   int readRunCount(BitPacketBuffer buf, int arg) {
      try {
         // An arg of -810651015 makes the first three selector branches throw. The callers shown
         // pass other values.
         int mode = buf.readBits(2, (short)3916);
         int count;
         if(0 == mode) {
            if(arg == -810651015) {
               throw new IllegalStateException();
            }

            count = 0;
         } else if(1 == mode) {
            if(arg == -810651015) {
               throw new IllegalStateException();
            }

            count = buf.readBits(5, (short)3916);
         } else if(mode == 2) {
            if(arg == -810651015) {
               throw new IllegalStateException();
            }

            count = buf.readBits(8, (short)3916);
         } else {
            count = buf.readBits(11, (short)3916);
         }

         return count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.aj(" + ')');
      }
   }

   /**
    * Reads one active player's update. A 1-bit extended info flag comes first, then a 2-bit mode:
    * 0 keeps the player or removes it, 1 takes one of eight steps, 2 takes one of sixteen offsets,
    * and 3 makes a relative or absolute jump. Every movement mode sets maskPending and copies
    * actor.moveType into movementTypes. All callers shown pass flag 15, the only value for which
    * none of the flag checks throw or return early.
    */
   void readMovement(BitPacketBuffer buf, int index, byte flag) {
      try {
         int moveBit;
         if(buf.readBits(1, (short)3916) == 1) {
            if(flag != 15) {
               return;
            }

            moveBit = 1;
         } else {
            moveBit = 0;
         }

         // hasMoveFlag records whether this player's extended info block follows later in the byte
         // stream.
         int hasMoveFlag = moveBit;
         if(hasMoveFlag != 0) {
            if(flag != 15) {
               throw new IllegalStateException();
            }

            // The extended info is only queued here. Its bytes come after all bit sections and are
            // read by readExtendedInfos in queue order.
            this.flaggedIndexes[(this.flaggedCount -= 531435309) * -701307045 - 1] = index;
         }

         int mode = buf.readBits(2, (short)3916);
         ActorManager actor = this.players[index];
         // Mode 0 with the extended info flag set means the player has extended info only and no
         // movement: maskPending is cleared and the player stays. Without the flag, mode 0 removes
         // the player.
         if(0 == mode) {
            if(flag != 15) {
               throw new IllegalStateException();
            }

            if(hasMoveFlag != 0) {
               if(flag != 15) {
                  throw new IllegalStateException();
               }

               this.maskPending[index] = false;
               return;
            }

            // The local player's slot may not be removed; a removal for it throws.
            if(client.localPlayerIndex * 609536135 == index) {
               throw new RuntimeException();
            }

            // Before the slot is queued for removal, its ActorManager runs refreshSlot.
            actor.refreshSlot((byte)-92);
            // A following 1 bit carries an idle-style position update for the departing player,
            // read by readPlayerMoveStatic. Its return value is ignored here.
            if(buf.readBits(1, (short)3916) != 0) {
               if(flag != 15) {
                  throw new IllegalStateException();
               }

               readPlayerMoveStatic(this, buf, index, 2093402485);
            }

            // Queued here, the slot's PlayerActors are removed from every world view by
            // flushDepartedList later in the same update.
            this.deactivatedIndexes[(this.deactivatedCount += 1351460083) * 631772219 - 1] = index;
         } else {
            PlaneTile tile;
            // Mode 1 reads a 3-bit direction. Each code adds the per-axis step constants to, or
            // subtracts them from, tile.x and tile.y in the same sign pattern as dirSub 0 to 7 in
            // readPlayerMoveStatic. Code 0 subtracts from both fields, 1 only from y, 2 adds to x
            // and subtracts from y, 3 subtracts from x, 4 adds to x, 5 subtracts from x and adds
            // to y, 6 adds to y, and 7 adds to both.
            if(mode == 1) {
               if(flag != 15) {
                  throw new IllegalStateException();
               }

               int sub = buf.readBits(3, (short)3916);
               tile = actor.position;
               if(0 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 1826606901;
                  tile.y -= 946023353;
               } else if(sub == 1) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.y -= 946023353;
               } else if(2 == sub) {
                  if(flag != 15) {
                     return;
                  }

                  tile.x += 1826606901;
                  tile.y -= 946023353;
               } else if(3 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 1826606901;
               } else if(4 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x += 1826606901;
               } else if(5 == sub) {
                  if(flag != 15) {
                     return;
                  }

                  tile.x -= 1826606901;
                  tile.y += 946023353;
               } else if(6 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.y += 946023353;
               } else if(sub == 7) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x += 1826606901;
                  tile.y += 946023353;
               }

               // Any movement stores the actor's current moveType for this slot. Extended blocks
               // 2048 and 4096, read later in the same update, can overwrite it before
               // applyPendingMoves uses it.
               this.maskPending[index] = true;
               this.movementTypes[index] = actor.moveType;
            } else if(2 == mode) {
               if(flag != 15) {
                  throw new IllegalStateException();
               }

               int sub = buf.readBits(4, (short)3916);
               tile = actor.position;
               if(sub == 0) {
                  tile.x -= -641753494;
                  tile.y -= 1892046706;
               } else if(1 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 1826606901;
                  tile.y -= 1892046706;
               } else if(sub == 2) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.y -= 1892046706;
               } else if(3 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x += 1826606901;
                  tile.y -= 1892046706;
               } else if(4 == sub) {
                  tile.x -= 641753494;
                  tile.y -= 1892046706;
               } else if(5 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= -641753494;
                  tile.y -= 946023353;
               } else if(6 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 641753494;
                  tile.y -= 946023353;
               } else if(7 == sub) {
                  if(flag != 15) {
                     return;
                  }

                  tile.x -= -641753494;
               } else if(sub == 8) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 641753494;
               } else if(sub == 9) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= -641753494;
                  tile.y += 946023353;
               } else if(10 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 641753494;
                  tile.y += 946023353;
               } else if(11 == sub) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= -641753494;
                  tile.y += 1892046706;
               } else if(sub == 12) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 1826606901;
                  tile.y += 1892046706;
               } else if(sub == 13) {
                  if(flag != 15) {
                     return;
                  }

                  tile.y += 1892046706;
               } else if(14 == sub) {
                  if(flag != 15) {
                     return;
                  }

                  tile.x += 1826606901;
                  tile.y += 1892046706;
               } else if(sub == 15) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  tile.x -= 641753494;
                  tile.y += 1892046706;
               }

               this.maskPending[index] = true;
               this.movementTypes[index] = actor.moveType;
            } else if(buf.readBits(1, (short)3916) == 0) {
               if(flag != 15) {
                  throw new IllegalStateException();
               }

               // The 12 bits hold a 2-bit plane delta in bits 10 and 11, then two 5-bit signed
               // deltas; a value above 15 has 32 subtracted, giving a range of -16 to 15. For
               // example, 1571 gives plane 1, dy 17, which becomes -15, and dx 3.
               int packed = buf.readBits(12, (short)3916);
               int plane = packed >> 10;
               int dy = packed >> 5 & 31;
               if(dy > 15) {
                  if(flag != 15) {
                     throw new IllegalStateException();
                  }

                  dy -= 32;
               }

               int dx = packed & 31;
               if(dx > 15) {
                  dx -= 32;
               }

               tile = actor.position;
               // The sum with the value read from tile.plane is masked with 3, so the plane wraps
               // within 0 to 3; 3 plus 2 gives 1.
               tile.plane = (byte)(plane + -37165765 * tile.plane & 3) * 1754311667;
               // dy is applied to tile.x and dx to tile.y, as the names stand. This order must
               // match the 30-bit branch below.
               tile.x += dy * 1826606901;
               tile.y += dx * 946023353;
               this.maskPending[index] = true;
               this.movementTypes[index] = actor.moveType;
            } else {
               // The 30 bits are split by the PlaneTile helpers: plane comes from extractX, dy
               // from extractY and dx from extractPlane.
               int packed = buf.readBits(30, (short)3916);
               int plane = PlaneTile.extractX(packed, -1350230733);
               int dy = PlaneTile.extractY(packed, 609310320);
               int dx = PlaneTile.extractPlane(packed, -306306491);
               tile = actor.position;
               tile.plane = (byte)(plane + tile.plane * -37165765 & 3) * 1754311667;
               // Each sum is masked to 14 bits, so coordinates wrap at 16384; a sum of 16390
               // becomes 6.
               tile.x = (dy + 1850559261 * tile.x & 16383) * 1826606901;
               tile.y = (dx + tile.y * -1595184503 & 16383) * 946023353;
               this.maskPending[index] = true;
               this.movementTypes[index] = actor.moveType;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ap(" + ')');
      }
   }

   /**
    * Reads one active player's update using the same bit fields, in the same order, as
    * readMovement: an extended info flag, a 2-bit mode, then a 3-bit or 4-bit code, or 1 + 12 or 1
    * + 30 bits. It has no flag argument and no exception wrapping.
    */
   void readPlayerMovement(BitPacketBuffer buf, int index) {
      boolean hasMoveFlag = buf.readBits(1, (short)3916) == 1;
      if(hasMoveFlag) {
         this.flaggedIndexes[(this.flaggedCount += 1762946815) * -701307045 - 1] = index;
      }

      int mode = buf.readBits(2, (short)3916);
      ActorManager actor = this.players[index];
      if(0 == mode) {
         if(hasMoveFlag) {
            this.maskPending[index] = false;
            return;
         }

         if(client.localPlayerIndex * 302089293 == index) {
            throw new RuntimeException();
         }

         actor.refreshSlot((byte)-114);
         if(buf.readBits(1, (short)3916) != 0) {
            readPlayerMoveStatic(this, buf, index, 2092461236);
         }

         this.deactivatedIndexes[(this.deactivatedCount += 1351460083) * 631772219 - 1] = index;
      } else {
         PlaneTile tile;
         if(mode == 1) {
            int sub = buf.readBits(3, (short)3916);
            tile = actor.position;
            if(0 == sub) {
               tile.x -= 1396228153;
               tile.y -= -1869131618;
            } else if(sub == 1) {
               tile.y -= -402132052;
            } else if(2 == sub) {
               tile.x += 1045962765;
               tile.y -= 946023353;
            } else if(3 == sub) {
               tile.x -= 1499872726;
            } else if(4 == sub) {
               tile.x += 1826606901;
            } else if(5 == sub) {
               tile.x -= 1826606901;
               tile.y -= 510599446;
            } else if(6 == sub) {
               tile.y += 1077308316;
            } else if(sub == 7) {
               tile.x += 1826606901;
               tile.y += 946023353;
            }

            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else if(2 == mode) {
            int sub = buf.readBits(4, (short)3916);
            tile = actor.position;
            if(sub == 0) {
               tile.x -= -1241920304;
               tile.y -= -901656064;
            } else if(1 == sub) {
               tile.x -= 1826606901;
               tile.y -= 1780495488;
            } else if(sub == 2) {
               tile.y -= -492536067;
            } else if(3 == sub) {
               tile.x -= 1322217819;
               tile.y -= 1579073498;
            } else if(4 == sub) {
               tile.x -= 1835985813;
               tile.y -= 1892046706;
            } else if(5 == sub) {
               tile.x -= -641753494;
               tile.y -= 946023353;
            } else if(6 == sub) {
               tile.x -= 641753494;
               tile.y -= 804421038;
            } else if(7 == sub) {
               tile.x -= 662714821;
            } else if(sub == 8) {
               tile.x -= 641753494;
            } else if(sub == 9) {
               tile.x -= 1434663383;
               tile.y += 1641816437;
            } else if(10 == sub) {
               tile.x -= 641753494;
               tile.y += 946023353;
            } else if(11 == sub) {
               tile.x -= -641753494;
               tile.y -= 1208559753;
            } else if(sub == 12) {
               tile.x -= 1826606901;
               tile.y += 1892046706;
            } else if(sub == 13) {
               tile.y -= 1058909480;
            } else if(14 == sub) {
               tile.x += 1826606901;
               tile.y += 1892046706;
            } else if(sub == 15) {
               tile.x -= 380699639;
               tile.y += 1892046706;
            }

            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else if(buf.readBits(1, (short)3916) == 0) {
            int packed = buf.readBits(12, (short)3916);
            int plane = packed >> 10;
            int dy = packed >> 5 & 0x3b5192ae;
            if(dy > 15) {
               dy -= 32;
            }

            int dx = packed & 31;
            if(dx > 15) {
               dx -= 32;
            }

            tile = actor.position;
            tile.plane = (byte)(plane + -37165765 * tile.plane & 3) * -1275716043;
            tile.x += dy * 1826606901;
            tile.y += dx * 196917396;
            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else {
            int packed = buf.readBits(30, (short)3916);
            int plane = PlaneTile.extractX(packed, -1396824479);
            int dy = PlaneTile.extractY(packed, -644810373);
            int dx = PlaneTile.extractPlane(packed, -306306491);
            tile = actor.position;
            tile.plane = (byte)(plane + tile.plane * -37165765 & 3) * 1754311667;
            tile.x = (dy + -1191289404 * tile.x & 0x78ceef1f) * 110533234;
            tile.y = -898779790 * (tile.y * -1595184503 + dx & 0x40b6cc48);
            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         }
      }
   }

   /**
    * For each active player, tests whether its position lies strictly inside the rectangle that
    * ctx's base and size describe. An inside player with no PlayerActor in ctx gets a new one, and
    * an outside player that has one loses it. A player already shown and still inside, or absent
    * and still outside, is left unchanged.
    */
   void refreshVisibility(WorldViewImpl ctx) {
      for(int k = 0; k < this.activeCount * 603907057; ++k) {
         int index = this.activeIndexes[k];
         ActorManager actor = this.players[index];
         PlaneTile tile = actor.position;
         PlayerActor state = (PlayerActor)ctx.players.getAt(index);
         // All four comparisons are strict, so a coordinate equal to a lower or an upper bound
         // counts as outside.
         boolean visible = 1850559261 * tile.x > ctx.baseX * 794614789 && -1595184503 * tile.y > ctx.baseY * 1775954258 && tile.x * -1848909026 < 2141680994 * ctx.width + ctx.baseX * 1129685275 && -1595184503 * tile.y < ctx.height * -74768297 + ctx.baseY * -1011578259;
         // When the local player is inside a view whose id is non-zero, client.tickTarget is set
         // from that id. A zero id leaves it untouched.
         if(609536135 * client.localPlayerIndex == index && visible && 2111664414 * ctx.id != 0) {
            client.tickTarget = -1607844797 * ctx.id;
         }

         // A new PlayerActor is registered both with its ActorManager and in ctx.players under the
         // slot number. Later getAt(index) lookups, including the removal branch, depend on that
         // key.
         if(visible && null == state) {
            PlayerActor created = actor.createActor(index, ctx, 688195417);
            actor.addActor(created, 798032426);
            ctx.players.put(created, index);
         } else if(!visible && null != state) {
            // Removal first detaches the state from the ActorManager and then unlinks it from
            // ctx.players, undoing both registrations made on creation.
            actor.removeActor(state, -1824306817);
            state.unlink();
         }
      }

   }

   /**
    * Reads the extended info blocks of one player. Each bit set in flags adds a block, read in
    * this fixed order: 2, 8, 2048, 512, 64, 65536, 1, 131072, 128, 8192, 32768, 4, 4096, 32,
    * 262144, 16384. Each block's fields follow the previous block's directly in buf, so reordering
    * blocks or dropping a read misaligns every later field for this player and all following
    * flagged players. Bits 16 and 256 only extend the flag word in readExtendedInfos and carry no
    * block.
    */
   void readExtendedInfo(BitPacketBuffer buf, int index, int flags, int arg) {
      try {
         ActorManager actor = this.players[index];
         // sizeA stays at Integer.MAX_VALUE unless block 2048 is present. Block 4096 uses that
         // sentinel to decide whether it may also set movementTypes.
         int sizeA = Integer.MAX_VALUE;
         if((flags & 2) != 0) {
            // Block 2 is a length followed by that many raw bytes. The bytes are copied into a
            // fresh array wrapped in its own Buffer, so setTargetRaw decodes them independently of
            // buf's position.
            int len = Buffer.readOpcode(buf, 1458974663);
            byte[] bytes = new byte[len];
            Buffer tmp = new Buffer(bytes);
            Buffer.readBytesStatic(buf, bytes, 0, len, 1770374307);
            actor.setTargetRaw(tmp, 307267371);
         }

         int count;
         // Block 8 carries two counted lists back to back. The second count is read even when the
         // first list is empty.
         if(0 != (flags & 8)) {
            count = Buffer.readVarintLength(buf, -2047090285);
            int n;
            if(count > 0) {
               if(arg == -1652609188) {
                  return;
               }

               // Each entry of the first list is read in full before sendSprite, because
               // sendSprite's third argument is the final short of the entry.
               for(n = 0; n < count; ++n) {
                  int slotB = -1;
                  int id = buf.readShort(1359518744);
                  // 32767 is an escape: the real id and slotB follow, then two more shorts whose
                  // values are read and dropped. 32766 means no id, so id becomes -1 and slotB
                  // stays -1. Any other id is followed directly by slotB.
                  if(32767 == id) {
                     if(arg == -1652609188) {
                        throw new IllegalStateException();
                     }

                     id = buf.readShort(1881204918);
                     slotB = buf.readShort(1934589458);
                     buf.readShort(1802326311);
                     buf.readShort(-438999940);
                  } else if(id != 32766) {
                     if(arg == -1652609188) {
                        return;
                     }

                     slotB = buf.readShort(-126894322);
                  } else {
                     id = -1;
                  }

                  actor.sendSprite(id, slotB, buf.readShort(-2105151404), 4, 819160204);
               }
            }

            // In the second list, each entry starts with an id and a mode. Mode 32767 ends the
            // entry at once and triggers sendSound. Any other mode is followed by a duration and a
            // level read with readSmall.
            count = Buffer.readVarintLength(buf, -2125986132);
            if(count > 0) {
               for(n = 0; n < count; ++n) {
                  if(arg == -1652609188) {
                     throw new IllegalStateException();
                  }

                  int id = buf.readShort(-347784845);
                  int mode = buf.readShort(-1200783161);
                  if(32767 != mode) {
                     if(arg == -1652609188) {
                        throw new IllegalStateException();
                     }

                     int duration = buf.readShort(2126940636);
                     int level = buf.readSmall(1342170467);
                     int extra;
                     // The extra field is present only when mode is positive. Otherwise startLevel
                     // repeats level.
                     if(mode > 0) {
                        if(arg == -1652609188) {
                           throw new IllegalStateException();
                        }

                        extra = Buffer.readVarintLength(buf, -1970765635);
                     } else {
                        extra = level;
                     }

                     int startLevel = extra;
                     actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 16170);
                  } else {
                     actor.sendSound(id, 2102832916);
                  }
               }
            }
         }

         // Block 2048: a single byte. The value 127 maps straight to MoveSpeed.NONE, and any
         // other value is looked up among the four modes by key.
         if((flags & 2048) != 0) {
            sizeA = buf.readByte(-1757648374);
            if(127 == sizeA) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               this.movementTypes[index] = MoveSpeed.NONE;
            } else {
               this.movementTypes[index] = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, sizeA, -206874546);
            }
         }

         if((flags & 512) != 0) {
            // Block 512 reads seven values. Java evaluates arguments left to right, so the
            // argument order is the wire order. The fifth and sixth values are added to a value
            // derived from client.gameCycle before being passed on.
            actor.applyLayout(buf.readSignedByte(1528969515), buf.readByte(-1278693485), buf.readByte(-1679667483), buf.readNegatedByte(1701630942), buf.readUshort(431102802) + -41736171 * client.gameCycle, buf.readUbyteAlt((byte)-118) + client.gameCycle * -41736171, buf.readSignedShort(-2142137538), (short) 14411);
            // Clearing maskPending cancels any movement type queued by the bit sections for this
            // player in the current update.
            this.maskPending[index] = false;
         }

         if((flags & 64) != 0) {
            if(arg == -1652609188) {
               throw new IllegalStateException();
            }

            // Block 64 reads an unsigned little-endian short, where 65535 stands for -1, followed
            // by a varint. Both go to updateActors.
            count = buf.readUshortLe(-2094434021);
            if(count == 65535) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               count = -1;
            }

            actor.updateActors(count, buf.readVarint(1035881405), (byte) 100);
         }

         // Block 65536 has the same entry shape as the second list of block 8, but with a byte
         // count and different readers for level and extra.
         if(0 != (flags & 65536)) {
            if(arg == -1652609188) {
               return;
            }

            count = Buffer.readOpcode(buf, 1458974663);
            if(count > 0) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               for(int n = 0; n < count; ++n) {
                  if(arg == -1652609188) {
                     throw new IllegalStateException();
                  }

                  int id = buf.readShort(-1626093312);
                  int mode = buf.readShort(1015664267);
                  if(32767 != mode) {
                     int duration = buf.readShort(1289220852);
                     int level = buf.readVarint(1474453667);
                     int extra;
                     if(mode > 0) {
                        if(arg == -1652609188) {
                           throw new IllegalStateException();
                        }

                        extra = Buffer.readOpcode(buf, 1458974663);
                     } else {
                        extra = level;
                     }

                     int startLevel = extra;
                     actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 7378);
                  } else {
                     actor.sendSound(id, 2094388088);
                  }
               }
            }
         }

         // Block 1 reads a signed short, a value and a small, and drops their results, so they
         // only advance buf. A length follows, and that many payload bytes are copied into
         // maskBuffer's array.
         if((flags & 1) != 0) {
            if(arg == -1652609188) {
               throw new IllegalStateException();
            }

            buf.readSignedShort(-2146441281);
            Buffer.readOpcode(buf, 1458974663);
            buf.readSmall(-599282403);
            int len = Buffer.readOpcode(buf, 1458974663);
            // maskBuffer is rewound before and after the copy so that its next reader starts at
            // offset 0. Its array holds 5000 bytes.
            this.maskBuffer.position = 0;
            Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, len, 672150155);
            this.maskBuffer.position = 0;
         }

         if((flags & 131072) != 0) {
            if(arg == -1652609188) {
               throw new IllegalStateException();
            }

            // Block 131072 has a varint count, then four shorts per entry, which are passed to
            // sendSprite in read order.
            count = Buffer.readVarintLength(buf, -2055991479);
            if(count > 0) {
               for(int n = 0; n < count; ++n) {
                  if(arg == -1652609188) {
                     throw new IllegalStateException();
                  }

                  actor.sendSprite(buf.readShort(1342759391), buf.readShort(1874468665), buf.readShort(1044702869), buf.readShort(-521465393), 819160204);
               }
            }
         }

         // Block 128 is a single signed short handed to ActorManager.setBroadcast.
         if(0 != (flags & 128)) {
            ActorManager.setBroadcast(actor, buf.readSignedShort(-2140863142), -784631471);
         }

         if((flags & 8192) != 0) {
            if(arg == -1652609188) {
               throw new IllegalStateException();
            }

            // Block 8192 reads two unsigned shorts, the second little-endian, each added to a
            // value derived from client.gameCycle. Then come a signed byte read with an offset,
            // two bytes, and a varint narrowed to a byte. All of them go to setVisual in read
            // order.
            actor.setVisual(client.gameCycle * -41736171 + buf.readUshort(431102802), -41736171 * client.gameCycle + buf.readUshortLe(-2145448352), buf.readSignedByteOffset(675698416), buf.readByte(-1621909069), buf.readByte(-2128409602), (byte)buf.readVarint(1567134007), (byte) -8);
         }

         if(0 != (flags & 32768)) {
            if(arg == -1652609188) {
               return;
            }

            // Block 32768 is three strings read into the shared extraStrings array, which is then
            // passed as a whole to setOptions.
            for(count = 0; count < 3; ++count) {
               if(arg == -1652609188) {
                  return;
               }

               this.extraStrings[count] = Buffer.readStringStatic(buf, 808042416);
            }

            actor.setOptions(this.extraStrings, -1071285596);
         }

         if(0 != (flags & 4)) {
            // Block 4 builds a 24-bit value from an unsigned short in the low 16 bits and a small
            // shifted into bits 16 and up. 16777215 stands for -1; for example, 65535 plus 255 <<
            // 16 gives 16777215, which setCycle receives as -1.
            count = buf.readUshort(431102802) + (buf.readSmall(2089009982) << 16);
            if(count == 16777215) {
               count = -1;
            }

            actor.setCycle(count, -646224868);
         }

         if(0 != (flags & 4096)) {
            if(arg == -1652609188) {
               return;
            }

            // Block 4096 reads a negated byte and looks it up among the four MoveSpeed modes to
            // set actor.moveType.
            actor.moveType = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, buf.readNegatedByte(1701630942), 311496727);
            // Only when block 2048 was absent does this also replace the queued movement type.
            // Otherwise the value from block 2048 wins for this update, while actor.moveType still
            // changes.
            if(Integer.MAX_VALUE == sizeA) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               this.movementTypes[index] = actor.moveType;
            }
         }

         if(0 != (flags & 32)) {
            if(arg == -1652609188) {
               throw new IllegalStateException();
            }

            // Block 32 is a single string passed to sendChatMessage.
            actor.sendChatMessage(Buffer.readStringStatic(buf, 292085050), 1086968845);
         }

         if((flags & 262144) != 0) {
            if(arg == -1652609188) {
               throw new IllegalStateException();
            }

            // Block 262144 has a varint count, then per entry a value, an unsigned little-endian
            // short and a 24-bit medium.
            count = Buffer.readVarintLength(buf, -2063444283);

            for(int n = 0; n < count; ++n) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               int len = Buffer.readOpcode(buf, 1458974663);
               int value = buf.readUshortLe(-2141618254);
               int packed = buf.readMediumValue(-1902623670);
               // The medium splits into its top 8 bits and its low 16 bits; 0x012345 gives 1 and
               // 0x2345.
               actor.updateFrames(len, value, packed >> 16, packed & 0xffff, -977911086);
            }
         }

         if((flags & 16384) != 0) {
            if(arg == -1652609188) {
               throw new IllegalStateException();
            }

            // Block 16384 starts with a signed short header whose high byte decides how many extra
            // bytes follow the message.
            int header = buf.readSignedShort(-2144999031);
            int tileKindIdx = header >> 8;
            int size;
            // A high byte of 13 to 20 means 1 to 8 extra bytes. A header of 3840 has high byte 15
            // and so gives mapSize 3. A negative header, or any other high byte, gives 0.
            if(tileKindIdx >= 13 && tileKindIdx <= 20) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               size = tileKindIdx - 12;
            } else {
               size = 0;
            }

            int mapSize = size;
            // The sender kind is a varint looked up by key in the list from
            // ParamDefinition.getTypes.
            ChatSenderType kind = (ChatSenderType)HintArrowState.findByKey(ParamDefinition.getTypes((byte) -47), buf.readVarint(1552014900), 1616103442);
            boolean flag;
            if(Buffer.readVarintLength(buf, -2079491149) == 1) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               flag = true;
            } else {
               flag = false;
            }

            boolean hasText = flag;
            // count message bytes are copied into maskBuffer and decoded from there. The extra
            // bytes come after them in buf, so they can only be read once the message bytes have
            // been consumed.
            count = buf.readVarint(78562489);
            this.maskBuffer.position = 0;
            Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, count, 934713038);
            this.maskBuffer.position = 0;
            // The message is read from maskBuffer, passed through TextFormatter and then decoded
            // by AbstractFont.
            String message = AbstractFont.decodeMessage(TextFormatter.formatMessage(UiStyle.readMessage(this.maskBuffer, 538712406), 1257196438));
            byte[] bytes = null;
            if(mapSize > 0) {
               if(arg == -1652609188) {
                  throw new IllegalStateException();
               }

               // mapSize only takes values from 1 to 8 here, so this bound holds whenever mapSize
               // is positive.
               if(mapSize <= 8) {
                  if(arg == -1652609188) {
                     return;
                  }

                  bytes = new byte[mapSize];

                  for(int n = 0; n < mapSize; ++n) {
                     if(arg == -1652609188) {
                        throw new IllegalStateException();
                     }

                     bytes[n] = buf.readByte(-1265214267);
                  }
               }
            }

            // bytes stays null when the header announced no extra bytes.
            actor.sendChatWithText(header, kind, hasText, message, bytes, (byte) -57);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.as(" + ')');
      }
   }

   /**
    * Reads the extended info of every flagged slot, in queue order, by assembling each slot's flag
    * word and passing it to readExtendedInfo. All callers shown pass -44029237, the only value for
    * which the loop neither returns nor throws.
    */
   void readExtendedInfos(BitPacketBuffer buf, int arg) {
      try {
         for(int k = 0; k < flaggedCount * -701307045; ++k) {
            if(arg != -44029237) {
               return;
            }

            int index = flaggedIndexes[k];
            // The flag word is built from up to three values. The first carries bits 0 to 7, bit
            // 16 announces a second value for bits 8 to 15, and bit 256, which only the second
            // value can set, announces a third for bits 16 to 23. For example, 0x12, then 0x01,
            // then 0x04 give 0x040112, which requests blocks 2, 262144 and the others set in those
            // bytes.
            int flags = Buffer.readOpcode(buf, 1458974663);
            if(0 != (flags & 16)) {
               if(arg != -44029237) {
                  throw new IllegalStateException();
               }

               // The second value is shifted into bits 8 to 15 and added. Bit 16 of the result is
               // already set by the first value and is not removed.
               flags += Buffer.readOpcode(buf, 1458974663) << 8;
            }

            if((flags & 256) != 0) {
               if(arg != -44029237) {
                  throw new IllegalStateException();
               }

               // Reached only when the second value set bit 256. The third value lands in bits 16
               // to 23, where blocks 65536, 131072 and 262144 are tested.
               flags += Buffer.readOpcode(buf, 1458974663) << 16;
            }

            // readExtendedInfo reads the blocks for this slot right away, so the next slot's flag
            // word starts after them in buf.
            this.readExtendedInfo(buf, index, flags, -214237767);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ab(" + ')');
      }
   }

   /**
    * For each slot queued in deactivatedIndexes, removes and unlinks its PlayerActor from every
    * world view that holds one, then calls clearActors on the slot's ActorManager. The deactivated
    * list itself is left as is.
    */
   public static void clearMasks(PlayerSyncManager manager) {
      if(manager == null) {
         manager.resetAllPlayers();
      }

      for(int k = 0; k < 631772219 * manager.deactivatedCount; ++k) {
         int index = manager.deactivatedIndexes[k];
         ActorManager actor = manager.players[index];
         Iterator iterator = client.worldViews.iterator();

         while(iterator.hasNext()) {
            WorldViewImpl ctx = (WorldViewImpl)iterator.next();
            PlayerActor state = (PlayerActor)ctx.players.getAt(index);
            if(state != null) {
               actor.removeActor(state, -585989471);
               state.unlink();
            }
         }

         // clearActors runs once per departed slot, after every world view has been checked.
         actor.clearActors((byte) -53);
      }

   }

   /**
    * Clears ActorBase.batchAnimationEvents, closing the window that setSyncEnabled opened. It then
    * calls refreshState on every PlayerActor held in the actors list of each active player's
    * ActorManager.
    */
   public void postProcessMasks(BitPacketBuffer buf, int index) {
      ActorBase.batchAnimationEvents = false;

      for(int k = 0; k < activeCount * 603907057; ++k) {
         // Each list holds the PlayerActors that addActor registered for that slot, so a player
         // shown in several world views is refreshed once per view.
         ArrayList list = players[activeIndexes[k]].actors;

         for(int n = 0; n < list.size(); ++n) {
            PlayerActor state = (PlayerActor)list.get(n);
            state.refreshState();
         }
      }

   }

   /**
    * Hands each active player's queued movement type to its ActorManager and clears maskPending,
    * so each queued type is applied once per update. Only the active list is walked. An argument
    * of 1 throws before the first slot is visited.
    */
   void applyPendingMoves(byte flag) {
      try {
         for(int k = 0; k < activeCount * 603907057; ++k) {
            if(flag == 1) {
               throw new IllegalStateException();
            }

            int index = activeIndexes[k];
            // maskPending is read after extended info, so a block 512 that cleared it stops the
            // application for that slot.
            if(maskPending[index]) {
               players[index].applyMovementType(movementTypes[index], -1759706146);
               maskPending[index] = false;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.am(" + ')');
      }
   }

   /**
    * Assembles each flagged slot's flag word from up to three values, the same way
    * readExtendedInfos does, and reads that slot's blocks with readExtendedInfo.
    */
   void readFlaggedInfos(BitPacketBuffer buf) {
      for(int k = 0; k < flaggedCount * 1647749103; ++k) {
         int index = flaggedIndexes[k];
         int flags = Buffer.readOpcode(buf, 1458974663);
         if(0 != (flags & 16)) {
            flags += Buffer.readOpcode(buf, 1458974663) << 8;
         }

         if((flags & 256) != 0) {
            flags += Buffer.readOpcode(buf, 1458974663) << 16;
         }

         this.readExtendedInfo(buf, index, flags, -1196080951);
      }

   }

   /**
    * Posts a PlayerDespawned event for a non-null state first, then removes the state from the
    * ActorManager of the slot derived from state.index. A null state posts nothing and removes
    * nothing.
    */
   void removeCachedEntity(PlayerActor state, int arg) {
      this.postDespawnEvent(state);

      try {
         if(state == null) {
            if(arg == -174079587) {
               throw new IllegalStateException();
            }

         } else {
            // The slot is derived from the state's own index field, so the state must come from
            // this manager's players.
            ActorManager actor = this.players[state.index * -799710965];
            actor.removeActor(state, -1479224449);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ax(" + ')');
      }
   }

   /**
    * Empties the active list and resets all 2048 ActorManagers. idleCount and the idle list are
    * left untouched, so callers rebuild both lists afterwards, as the initLocalPlayer methods do.
    */
   void resetActive(int arg) {
      try {
         this.activeCount = 0;

         for(int k = 0; k < 2048; ++k) {
            if(arg >= -211550148) {
               throw new IllegalStateException();
            }

            this.players[k].reset(-1930293403);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.aw(" + ')');
      }
   }

   /**
    * Bounds-checked lookup: returns the slot's ActorManager for 0 to 2047 and null otherwise.
    */
   ActorManager getPlayerAt(int index) {
      return index >= 0 && index < this.players.length?this.players[index]:null;
   }

   /**
    * Linear search for a slot number within the valid part of activeIndexes. It returns that
    * entry's position in the list, or -1 when the slot is not active; the cost grows with the
    * number of active players.
    */
   int findActiveIndex(int index) {
      for(int k = 0; k < 603907057 * this.activeCount; ++k) {
         if(index == this.activeIndexes[k]) {
            return k;
         }
      }

      return -1;
   }

   /**
    * Same bounds-checked lookup as getPlayerAt: null for a negative index or one of 2048 and
    * above.
    */
   ActorManager getPlayerOrNull(int index) {
      return index >= 0 && index < this.players.length?this.players[index]:null;
   }

   /**
    * Reads the same snapshot and builds the same lists as initLocalPlayer, without the flag check
    * or exception wrapping.
    */
   final void initLocalPlayerFull(BitPacketBuffer buf) {
      this.resetActive(-1245174163);
      buf.markBitOffset(2031986041);
      int localIndex = client.localPlayerIndex * 609536135;
      ActorManager actor = this.players[localIndex];
      int value = buf.readBits(30, (short)3916);
      actor.initState(-1, (short) 4042);
      actor.position.setValue(value, 558256472);
      actor.flags = 0;
      this.activeCount = 0;
      this.activeIndexes[(this.activeCount += 832154897) * 603907057 - 1] = localIndex;
      this.idleCount = 0;

      for(int other = 1; other < 2048; ++other) {
         if(localIndex != other) {
            int packed = buf.readBits(18, (short)3916);
            this.players[other].initState(PlaneTile.pack(packed >> 16, packed >> 8 & 255, packed & 255, 1135955050), (short) 4042);
            this.idleIndexes[(this.idleCount += 308793945) * 1119507945 - 1] = other;
         }
      }

      buf.alignToByteChecked(-1430559562);
   }

   /**
    * Starts like initLocalPlayer: it resets every slot, reads the local player's 30-bit position,
    * and restarts the active list with only the local slot.
    */
   final void initLocalPlayerAlt(BitPacketBuffer buf) {
      this.resetActive(-2084913612);
      buf.markBitOffset(1878266404);
      int localIndex = client.localPlayerIndex * 609536135;
      ActorManager actor = this.players[localIndex];
      int value = buf.readBits(30, (short)3916);
      actor.initState(-1, (short) 4042);
      actor.position.setValue(value, 428915128);
      actor.flags = 0;
      this.activeCount = 0;
      this.activeIndexes[(this.activeCount += 832154897) * 2049512798 - 1] = localIndex;
      this.idleCount = 0;

      for(int other = 1; other < -631780157; ++other) {
         if(localIndex != other) {
            int packed = buf.readBits(18, (short)3916);
            this.players[other].initState(PlaneTile.pack(packed >> 16, packed >> 8 & 255, packed & 255, 1135955050), (short) 4042);
            this.idleIndexes[(this.idleCount -= 792430606) * 311405019 - 1] = other;
         }
      }

      buf.alignToByteChecked(1091652733);
   }

   /**
    * Sets ActorBase.batchAnimationEvents, opening the window that postProcessMasks closes.
    */
   public void setSyncEnabled(BitPacketBuffer buf, int index) {
      ActorBase.batchAnimationEvents = true;
   }

   /**
    * Runs the decode steps of processPlayerUpdate in the same order, including the byte-count
    * check. It neither sets nor clears ActorBase.batchAnimationEvents and does not refresh
    * PlayerActor state afterwards.
    */
   final void readPlayers(BitPacketBuffer buf, int index) {
      int startPos = -288102741 * buf.position;
      this.flaggedCount = 0;
      this.applySyncFlags(buf, -1509006066);
      this.flushDepartedList(1749076295);

      syncAllPlayers(this, (byte)-65);
      this.readExtendedInfos(buf, -44029237);
      this.applyPendingMoves((byte)-55);
      if(-288102741 * buf.position - startPos != index) {
         throw new RuntimeException(buf.position * -288102741 - startPos + " " + index);
      }
   }

   /**
    * Four-pass movement read with the same pass order, run skipping, byte alignment and list
    * rebuild as applySyncFlags, but without arg checks or exception wrapping.
    */
   void readPlayerSyncPhase(BitPacketBuffer buf) {
      this.deactivatedCount = 0;
      int skip = 0;
      buf.markBitOffset(2110293501);

      for(int k = 0; k < 356319614 * this.activeCount; ++k) {
         int index = this.activeIndexes[k];
         if(0 == (this.players[index].flags & 1)) {
            if(skip > 0) {
               --skip;
               this.players[index].flags |= 2;
            } else if(buf.readBits(1, (short)3916) == 0) {
               skip = this.readRunCount(buf, -645329408);
               this.players[index].flags |= 2;
            } else {
               this.readMovement(buf, index, (byte)15);
            }
         }
      }

      buf.alignToByteChecked(808714040);
      if(skip != 0) {
         throw new RuntimeException();
      } else {
         buf.markBitOffset(2103725587);

         for(int k = 0; k < this.activeCount * 603907057; ++k) {
            int index = this.activeIndexes[k];
            if(0 != (this.players[index].flags & 1)) {
               if(skip > 0) {
                  --skip;
                  this.players[index].flags |= 2;
               } else if(0 == buf.readBits(1, (short)3916)) {
                  skip = this.readRunCount(buf, -54879067);
                  this.players[index].flags |= 2;
               } else {
                  this.readMovement(buf, index, (byte)15);
               }
            }
         }

         buf.alignToByteChecked(-1947570448);
         if(skip != 0) {
            throw new RuntimeException();
         } else {
            buf.markBitOffset(1905527193);

            for(int k = 0; k < 1119507945 * this.idleCount; ++k) {
               int index = this.idleIndexes[k];
               if(0 != (this.players[index].flags & 1)) {
                  if(skip > 0) {
                     --skip;
                     this.players[index].flags |= 2;
                  } else if(buf.readBits(1, (short)3916) == 0) {
                     skip = this.readRunCount(buf, -494889981);
                     this.players[index].flags |= 2;
                  } else if(readPlayerMoveStatic(this, buf, index, 2042858774)) {
                     this.players[index].flags |= 2;
                  }
               }
            }

            buf.alignToByteChecked(-3735058);
            if(skip != 0) {
               throw new RuntimeException();
            } else {
               buf.markBitOffset(1955552478);

               for(int k = 0; k < this.idleCount * 1119507945; ++k) {
                  int index = this.idleIndexes[k];
                  if(0 == (this.players[index].flags & 1)) {
                     if(skip > 0) {
                        --skip;
                        this.players[index].flags |= 2;
                     } else if(buf.readBits(1, (short)3916) == 0) {
                        skip = this.readRunCount(buf, 240907180);
                        this.players[index].flags |= 2;
                     } else if(readPlayerMoveStatic(this, buf, index, 2097841143)) {
                        this.players[index].flags |= 2;
                     }
                  }
               }

               buf.alignToByteChecked(2043098610);
               if(skip != 0) {
                  throw new RuntimeException();
               } else {
                  this.activeCount = 0;
                  this.idleCount = 0;

                  for(int k = 1; k < 2048; ++k) {
                     this.players[k].flags >>= 1;
                     if(this.players[k].isIdle((byte)4)) {
                        this.activeIndexes[(this.activeCount += 250784726) * -704979957 - 1] = k;
                     } else {
                        this.idleIndexes[(this.idleCount += 308793945) * -361630687 - 1] = k;
                     }
                  }

               }
            }
         }
      }
   }

   /**
    * Same width-selected run count as readRunCount: selector 0 gives 0, and selectors 1, 2 and 3
    * read 5, 8 and 11 bits.
    */
   int readSizeField(BitPacketBuffer buf) {
      int size;
      int mode = buf.readBits(2, (short)3916);
      if(0 == mode) {
         size = 0;
      } else if(1 == mode) {
         size = buf.readBits(5, (short)3916);
      } else if(mode == 2) {
         size = buf.readBits(8, (short)3916);
      } else {
         size = buf.readBits(11, (short)3916);
      }

      return size;
   }

   /**
    * Same departure cleanup as clearMasks, for the slots in deactivatedIndexes.
    */
   void flushDeparted() {
      for(int k = 0; k < 631772219 * this.deactivatedCount; ++k) {
         int index = this.deactivatedIndexes[k];
         ActorManager actor = this.players[index];
         Iterator iterator = client.worldViews.iterator();

         while(iterator.hasNext()) {
            WorldViewImpl ctx = (WorldViewImpl)iterator.next();
            PlayerActor state = (PlayerActor)ctx.players.getAt(index);
            if(state != null) {
               actor.removeActor(state, -1763557473);
               state.unlink();
            }
         }

         actor.clearActors((byte) -76);
      }

   }

   /**
    * Reads one active player's update with the same bit layout, and the same position, queue and
    * maskPending updates, as readMovement.
    */
   void readTeleportFlag(BitPacketBuffer buf, int index) {
      boolean hasMoveFlag = buf.readBits(1, (short)3916) == 1;
      if(hasMoveFlag) {
         this.flaggedIndexes[(this.flaggedCount -= 531435309) * -701307045 - 1] = index;
      }

      int mode = buf.readBits(2, (short)3916);
      ActorManager actor = this.players[index];
      if(0 == mode) {
         if(hasMoveFlag) {
            this.maskPending[index] = false;
            return;
         }

         if(client.localPlayerIndex * 609536135 == index) {
            throw new RuntimeException();
         }

         actor.refreshSlot((byte) -76);
         if(buf.readBits(1, (short)3916) != 0) {
            readPlayerMoveStatic(this, buf, index, 2049870301);
         }

         this.deactivatedIndexes[(this.deactivatedCount += 1351460083) * 631772219 - 1] = index;
      } else {
         PlaneTile tile;
         if(mode == 1) {
            int sub = buf.readBits(3, (short)3916);
            tile = actor.position;
            if(0 == sub) {
               tile.x -= 1826606901;
               tile.y -= 946023353;
            } else if(sub == 1) {
               tile.y -= 946023353;
            } else if(2 == sub) {
               tile.x += 1826606901;
               tile.y -= 946023353;
            } else if(3 == sub) {
               tile.x -= 1826606901;
            } else if(4 == sub) {
               tile.x += 1826606901;
            } else if(5 == sub) {
               tile.x -= 1826606901;
               tile.y += 946023353;
            } else if(6 == sub) {
               tile.y += 946023353;
            } else if(sub == 7) {
               tile.x += 1826606901;
               tile.y += 946023353;
            }

            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else if(2 == mode) {
            int sub = buf.readBits(4, (short)3916);
            tile = actor.position;
            if(sub == 0) {
               tile.x -= -641753494;
               tile.y -= 1892046706;
            } else if(1 == sub) {
               tile.x -= 1826606901;
               tile.y -= 1892046706;
            } else if(sub == 2) {
               tile.y -= 1892046706;
            } else if(3 == sub) {
               tile.x += 1826606901;
               tile.y -= 1892046706;
            } else if(4 == sub) {
               tile.x -= 641753494;
               tile.y -= 1892046706;
            } else if(5 == sub) {
               tile.x -= -641753494;
               tile.y -= 946023353;
            } else if(6 == sub) {
               tile.x -= 641753494;
               tile.y -= 946023353;
            } else if(sub == 7) {
               tile.x -= -641753494;
            } else if(sub == 8) {
               tile.x -= 641753494;
            } else if(sub == 9) {
               tile.x -= -641753494;
               tile.y += 946023353;
            } else if(10 == sub) {
               tile.x -= 641753494;
               tile.y += 946023353;
            } else if(11 == sub) {
               tile.x -= -641753494;
               tile.y += 1892046706;
            } else if(sub == 12) {
               tile.x -= 1826606901;
               tile.y += 1892046706;
            } else if(sub == 13) {
               tile.y += 1892046706;
            } else if(14 == sub) {
               tile.x += 1826606901;
               tile.y += 1892046706;
            } else if(sub == 15) {
               tile.x -= 641753494;
               tile.y += 1892046706;
            }

            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else if(buf.readBits(1, (short)3916) == 0) {
            int packed = buf.readBits(12, (short)3916);
            int plane = packed >> 10;
            int dy = packed >> 5 & 31;
            if(dy > 15) {
               dy -= 32;
            }

            int dx = packed & 31;
            if(dx > 15) {
               dx -= 32;
            }

            tile = actor.position;
            tile.plane = (byte)(plane + -37165765 * tile.plane & 3) * 1754311667;
            tile.x += dy * 1826606901;
            tile.y += dx * 946023353;
            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else {
            int packed = buf.readBits(30, (short)3916);
            int plane = PlaneTile.extractX(packed, -388242332);
            int dy = PlaneTile.extractY(packed, 83587842);
            int dx = PlaneTile.extractPlane(packed, -306306491);
            tile = actor.position;
            tile.plane = (byte)(plane + tile.plane * -37165765 & 3) * 1754311667;
            tile.x = (dy + tile.x * 1850559261 & 16383) * 1826606901;
            tile.y = (dx + tile.y * -1595184503 & 16383) * 946023353;
            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         }
      }
   }

   /**
    * Reads one active player's update exactly as readTeleportFlag does, with the same modes and
    * updates as readMovement.
    */
   void readTeleport(BitPacketBuffer buf, int index) {
      boolean hasMoveFlag = buf.readBits(1, (short)3916) == 1;
      if(hasMoveFlag) {
         this.flaggedIndexes[(this.flaggedCount -= 531435309) * -701307045 - 1] = index;
      }

      int mode = buf.readBits(2, (short)3916);
      ActorManager actor = this.players[index];
      if(0 == mode) {
         if(hasMoveFlag) {
            this.maskPending[index] = false;
            return;
         }

         if(client.localPlayerIndex * 609536135 == index) {
            throw new RuntimeException();
         }

         actor.refreshSlot((byte) -19);
         if(buf.readBits(1, (short)3916) != 0) {
            readPlayerMoveStatic(this, buf, index, 2145781650);
         }

         this.deactivatedIndexes[(this.deactivatedCount += 1351460083) * 631772219 - 1] = index;
      } else {
         PlaneTile tile;
         if(mode == 1) {
            int sub = buf.readBits(3, (short)3916);
            tile = actor.position;
            if(0 == sub) {
               tile.x -= 1826606901;
               tile.y -= 946023353;
            } else if(sub == 1) {
               tile.y -= 946023353;
            } else if(2 == sub) {
               tile.x += 1826606901;
               tile.y -= 946023353;
            } else if(3 == sub) {
               tile.x -= 1826606901;
            } else if(4 == sub) {
               tile.x += 1826606901;
            } else if(5 == sub) {
               tile.x -= 1826606901;
               tile.y += 946023353;
            } else if(6 == sub) {
               tile.y += 946023353;
            } else if(sub == 7) {
               tile.x += 1826606901;
               tile.y += 946023353;
            }

            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else if(2 == mode) {
            int sub = buf.readBits(4, (short)3916);
            tile = actor.position;
            if(sub == 0) {
               tile.x -= -641753494;
               tile.y -= 1892046706;
            } else if(1 == sub) {
               tile.x -= 1826606901;
               tile.y -= 1892046706;
            } else if(sub == 2) {
               tile.y -= 1892046706;
            } else if(3 == sub) {
               tile.x += 1826606901;
               tile.y -= 1892046706;
            } else if(4 == sub) {
               tile.x -= 641753494;
               tile.y -= 1892046706;
            } else if(5 == sub) {
               tile.x -= -641753494;
               tile.y -= 946023353;
            } else if(6 == sub) {
               tile.x -= 641753494;
               tile.y -= 946023353;
            } else if(7 == sub) {
               tile.x -= -641753494;
            } else if(sub == 8) {
               tile.x -= 641753494;
            } else if(sub == 9) {
               tile.x -= -641753494;
               tile.y += 946023353;
            } else if(10 == sub) {
               tile.x -= 641753494;
               tile.y += 946023353;
            } else if(11 == sub) {
               tile.x -= -641753494;
               tile.y += 1892046706;
            } else if(sub == 12) {
               tile.x -= 1826606901;
               tile.y += 1892046706;
            } else if(sub == 13) {
               tile.y += 1892046706;
            } else if(14 == sub) {
               tile.x += 1826606901;
               tile.y += 1892046706;
            } else if(sub == 15) {
               tile.x -= 641753494;
               tile.y += 1892046706;
            }

            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else if(buf.readBits(1, (short)3916) == 0) {
            int packed = buf.readBits(12, (short)3916);
            int plane = packed >> 10;
            int dy = packed >> 5 & 31;
            if(dy > 15) {
               dy -= 32;
            }

            int dx = packed & 31;
            if(dx > 15) {
               dx -= 32;
            }

            tile = actor.position;
            tile.plane = (byte)(plane + -37165765 * tile.plane & 3) * 1754311667;
            tile.x += dy * 1826606901;
            tile.y += dx * 946023353;
            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         } else {
            int packed = buf.readBits(30, (short)3916);
            int plane = PlaneTile.extractX(packed, -334247213);
            int dy = PlaneTile.extractY(packed, 2143113663);
            int dx = PlaneTile.extractPlane(packed, -306306491);
            tile = actor.position;
            tile.plane = (byte)(plane + tile.plane * -37165765 & 3) * 1754311667;
            tile.x = (dy + tile.x * 1850559261 & 16383) * 1826606901;
            tile.y = (dx + tile.y * -1595184503 & 16383) * 946023353;
            this.maskPending[index] = true;
            this.movementTypes[index] = actor.moveType;
         }
      }
   }

   /**
    * Reads one idle player's update from a 2-bit mode. It returns true only for mode 0, which
    * places the player at an absolute 13-bit position. The other modes only rewrite the packed
    * slot value (plane, then x and y) and return false.
    */
   boolean readPlayerMove(BitPacketBuffer buf, int index) {
      ActorManager actor = this.players[index];
      int mode = buf.readBits(2, (short)3916);
      if(0 == mode) {
         // A leading 1 bit nests a second idle-style update for the same slot, read recursively
         // before this one's x and y.
         if(buf.readBits(1, (short)3916) != 0) {
            readPlayerMoveStatic(this, buf, index, 2140349767);
         }

         // x and y are 13 bits each, from 0 to 8191. They are followed by the extended info flag
         // bit.
         int x = buf.readBits(13, (short)3916);
         int y = buf.readBits(13, (short)3916);
         boolean hasMoveFlag = buf.readBits(1, (short)3916) == 1;
         if(hasMoveFlag) {
            this.flaggedIndexes[(this.flaggedCount -= 531435309) * -701307045 - 1] = index;
         }

         // A slot for which isIdle already returns true is treated as a format error and throws
         // instead of being placed again.
         if(actor.isIdle((byte)4)) {
            throw new RuntimeException();
         } else {
            actor.flushMove(x, y, (byte)21);
            // Clearing maskPending keeps applyPendingMoves from applying a leftover movement type
            // to the slot that was just placed.
            this.maskPending[index] = false;
            return true;
         }
      } else if(mode == 1) {
         // Mode 1 changes only the plane. The 2-bit delta is added to the plane from slot and
         // masked with 3, so plane 3 plus 2 gives 1.
         int sub = buf.readBits(2, (short)3916);
         int packed = actor.slot * -42596617;
         int plane = PlaneTile.extractX(packed, -588370421) + sub & 3;
         ActorManager.setPlaneAll(actor, plane, 1608873232);
         // The low 28 bits of the packed slot are kept and the new plane is placed from bit 28
         // upward.
         actor.slot = 997235399 * ((packed & 268435455) + (plane << 28));
         return false;
      } else if(mode == 2) {
         // Mode 2 reads 5 bits: the top two are a plane delta and the low three a one-step
         // direction. For example, 14 is 0b01110, giving plane delta 1 and dirSub 6, which adds 1
         // to y.
         int sub = buf.readBits(5, (short)3916);
         int dir = sub >> 3;
         int dirSub = sub & 7;
         int packed = -42596617 * actor.slot;
         int plane = PlaneTile.extractX(packed, 1943277267) + dir & 3;
         // x comes from bits 14 to 21 and y from bits 0 to 7 of the packed slot. The single-step
         // changes are not masked before PlaneTile.pack.
         int x = packed >> 14 & 255;
         int y = packed & 255;
         if(dirSub == 0) {
            --x;
            --y;
         }

         if(dirSub == 1) {
            --y;
         }

         if(2 == dirSub) {
            ++x;
            --y;
         }

         if(3 == dirSub) {
            --x;
         }

         if(4 == dirSub) {
            ++x;
         }

         if(dirSub == 5) {
            --x;
            ++y;
         }

         if(6 == dirSub) {
            ++y;
         }

         if(7 == dirSub) {
            ++x;
            ++y;
         }

         ActorManager.setPlaneAll(actor, plane, 1608873232);
         actor.slot = PlaneTile.pack(plane, x, y, 1135955050) * 997235399;
         return false;
      } else {
         // Mode 3 reads 18 bits: a 2-bit plane delta in bits 16 and 17, then two 8-bit deltas for
         // x and y.
         int sub = buf.readBits(18, (short)3916);
         int dx = sub >> 16;
         int dy = sub >> 8 & 255;
         int dz = sub & 255;
         int packed = actor.slot * -42596617;
         // The new plane is set through setPlaneAll before x and y are recomputed.
         ActorManager.setPlaneAll(actor, PlaneTile.extractX(packed, 1831816366) + dx & 3, 1608873232);
         int nx = PlaneTile.extractY(packed, 1308584470) + dy & 255;
         int ny = PlaneTile.extractPlane(packed, -306306491) + dz & 255;
         // x and y sums are masked to 8 bits, so y 250 plus 10 gives 4. The plane for the packed
         // value is read back through actor.getPlane after setPlaneAll has run.
         actor.slot = PlaneTile.pack(actor.getPlane((byte) -39), nx, ny, 1135955050) * 997235399;
         return false;
      }
   }

   /**
    * Same departure cleanup as clearMasks for the slots in deactivatedIndexes.
    */
   void flushMoveAll() {
      for(int k = 0; k < 631772219 * this.deactivatedCount; ++k) {
         int index = this.deactivatedIndexes[k];
         ActorManager actor = this.players[index];
         Iterator iterator = client.worldViews.iterator();

         while(iterator.hasNext()) {
            WorldViewImpl ctx = (WorldViewImpl)iterator.next();
            PlayerActor state = (PlayerActor)ctx.players.getAt(index);
            if(state != null) {
               actor.removeActor(state, -137300362);
               state.unlink();
            }
         }

         actor.clearActors((byte)59);
      }

   }

   /**
    * Zeroes client.tickTarget and reruns updatePlayerVisibility for every world view.
    */
   void resetPlayerView() {
      client.tickTarget = 0;
      Iterator iterator = client.worldViews.iterator();

      while(iterator.hasNext()) {
         WorldViewImpl ctx = (WorldViewImpl)iterator.next();
         this.updatePlayerVisibility(ctx, -792262708);
      }

   }

   /**
    * Zeroes client.selectedIndex and reruns updatePlayerVisibility for every world view. The loop
    * sets the index again if the local player shows in a view with a non-zero id.
    */
   void resetPlayerViewAlt() {
      client.selectedIndex = 0;
      Iterator iterator = client.worldViews.iterator();

      while(iterator.hasNext()) {
         WorldViewImpl ctx = (WorldViewImpl)iterator.next();
         this.updatePlayerVisibility(ctx, -792262708);
      }

   }

   /**
    * Recomputes player visibility in every world view as one step of the update.
    */
   public static void syncAllPlayers(PlayerSyncManager manager, byte flag) {
      if(manager == null) {
         manager.flushAllMasks(flag);
         return;
      }

      try {
         // Zeroing client.selectedIndex first means it stays zero unless some world view with a
         // non-zero id shows the local player. When several do, the last one iterated wins.
         client.selectedIndex = 0;
         Iterator iterator = client.worldViews.iterator();

         while(iterator.hasNext()) {
            WorldViewImpl ctx = (WorldViewImpl)iterator.next();
            manager.updatePlayerVisibility(ctx, -792262708);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ad(" + ')');
      }
   }

   /**
    * Position of a slot number in the active list, or -1. A non-zero flag throws as soon as there
    * is an active entry to check.
    */
   int findIndexById(int index, byte flag) {
      try {
         for(int k = 0; k < 603907057 * this.activeCount; ++k) {
            if(flag != 0) {
               throw new IllegalStateException();
            }

            if(index == this.activeIndexes[k]) {
               return k;
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.au(" + ')');
      }
   }

   /**
    * Same departure cleanup as clearMasks. It is the variant that processPlayerUpdate and
    * readPlayers call, both passing arg values above 1356792082, for which none of the arg checks
    * throw.
    */
   void flushDepartedList(int arg) {
      try {
         for(int k = 0; k < 631772219 * this.deactivatedCount; ++k) {
            if(arg <= 1356792082) {
               throw new IllegalStateException();
            }

            int index = this.deactivatedIndexes[k];
            ActorManager actor = this.players[index];
            Iterator iterator = client.worldViews.iterator();

            while(iterator.hasNext()) {
               if(arg <= 1356792082) {
                  throw new IllegalStateException();
               }

               WorldViewImpl ctx = (WorldViewImpl)iterator.next();
               PlayerActor state = (PlayerActor)ctx.players.getAt(index);
               if(state != null) {
                  if(arg <= 1356792082) {
                     throw new IllegalStateException();
                  }

                  actor.removeActor(state, 71347134);
                  state.unlink();
               }
            }

            actor.clearActors((byte) -22);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ai(" + ')');
      }
   }

   /**
    * Same strict rectangle test and create-or-remove rule as updatePlayerVisibility, but it
    * records the local player's view in client.tickTarget.
    */
   void updateVisibility(WorldViewImpl ctx) {
      for(int k = 0; k < activeCount * 603907057; ++k) {
         int index = this.activeIndexes[k];
         ActorManager actor = this.players[index];
         PlaneTile tile = actor.position;
         PlayerActor state = (PlayerActor)ctx.players.getAt(index);
         boolean visible = 1850559261 * tile.x > ctx.baseX * 1129685275 && -1595184503 * tile.y > ctx.baseY * -1011578259 && (tile.x * 1850559261 < 465364039 * ctx.width + ctx.baseX * 1129685275 && -1595184503 * tile.y < ctx.height * -74768297 + ctx.baseY * -1011578259);
         if(609536135 * client.localPlayerIndex == index && visible && -982008075 * ctx.id != 0) {
            client.tickTarget = -1607844797 * ctx.id;
         }

         if(visible && null == state) {
            PlayerActor created = actor.createActor(index, ctx, 688195417);
            actor.addActor(created, 611434673);
            ctx.players.put(created, index);
         } else if(!visible && null != state) {
            actor.removeActor(state, -1182565249);
            state.unlink();
         }
      }

   }

   /**
    * For every active player, creates a PlayerActor in ctx when the player's position lies
    * strictly inside ctx's base-and-size rectangle and none exists yet, and removes and unlinks an
    * existing one when the player lies outside. Every caller in this class passes -792262708, the
    * only value for which the arg checks neither throw nor return.
    */
   void updatePlayerVisibility(WorldViewImpl ctx, int arg) {
      try {
         for(int k = 0; k < activeCount * 603907057; ++k) {
            if(arg != -792262708) {
               throw new IllegalStateException();
            }

            int index = this.activeIndexes[k];
            ActorManager actor = this.players[index];
            PlaneTile tile = actor.position;
            PlayerActor state = (PlayerActor)ctx.players.getAt(index);
            boolean visible;
            // The four strict bounds are checked one after another, so visible is true only when
            // all of them hold. A coordinate equal to a bound counts as outside.
            if(1850559261 * tile.x > ctx.baseX * 1129685275) {
               if(arg != -792262708) {
                  throw new IllegalStateException();
               }

               if(-1595184503 * tile.y > ctx.baseY * -1011578259) {
                  if(arg != -792262708) {
                     return;
                  }

                  if(tile.x * 1850559261 < 465364039 * ctx.width + ctx.baseX * 1129685275 && -1595184503 * tile.y < ctx.height * -74768297 + ctx.baseY * -1011578259) {
                     visible = true;
                  } else {
                     visible = false;
                  }
               } else {
                  visible = false;
               }
            } else {
               visible = false;
            }

            // When the local player is inside a view with a non-zero id, client.selectedIndex is
            // set from that id.
            if(609536135 * client.localPlayerIndex == index) {
               if(arg != -792262708) {
                  throw new IllegalStateException();
               }

               if(visible) {
                  if(arg != -792262708) {
                     throw new IllegalStateException();
                  }

                  if(-982008075 * ctx.id != 0) {
                     if(arg != -792262708) {
                        throw new IllegalStateException();
                     }

                     client.selectedIndex = -1607844797 * ctx.id;
                  }
               }
            }

            if(visible) {
               if(arg != -792262708) {
                  return;
               }

               if(null == state) {
                  if(arg != -792262708) {
                     throw new IllegalStateException();
                  }

                  PlayerActor created = actor.createActor(index, ctx, 688195417);
                  actor.addActor(created, -1144252069);
                  ctx.players.put(created, index);
                  // continue skips the removal branch below, which cannot apply anyway because
                  // visible is true.
                  continue;
               }
            }

            // Only a player outside the rectangle that still has a PlayerActor in ctx is removed.
            if(!visible) {
               if(arg != -792262708) {
                  throw new IllegalStateException();
               }

               if(null != state) {
                  if(arg != -792262708) {
                     throw new IllegalStateException();
                  }

                  actor.removeActor(state, -995026801);
                  state.unlink();
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.af(" + ')');
      }
   }

   /**
    * Applies each active player's queued movement type once and clears the flag, as
    * applyPendingMoves does, without the flag check or exception wrapping.
    */
   void applyMoves() {
      for(int k = 0; k < activeCount * 603907057; ++k) {
         int index = activeIndexes[k];
         if(maskPending[index]) {
            players[index].applyMovementType(movementTypes[index], -1743190387);
            maskPending[index] = false;
         }
      }

   }

   /**
    * Reads one player's extended info blocks in the same order, and with the same encodings, as
    * readExtendedInfo, without arg checks or exception wrapping.
    */
   void readExtendedInfoMasks(BitPacketBuffer buf, int index, int flags) {
      ActorManager actor = this.players[index];
      int sizeA = Integer.MAX_VALUE;
      if((flags & 2) != 0) {
         int len = Buffer.readOpcode(buf, 1458974663);
         byte[] bytes = new byte[len];
         Buffer tmp = new Buffer(bytes);
         Buffer.readBytesStatic(buf, bytes, 0, len, 1405947615);
         actor.setTargetRaw(tmp, 307267371);
      }

      int count;
      if(0 != (flags & 8)) {
         count = Buffer.readVarintLength(buf, -2132819111);
         int n;
         if(count > 0) {
            for(n = 0; n < count; ++n) {
               int slotB = -1;
               int id = buf.readShort(376719653);
               if(32767 == id) {
                  id = buf.readShort(641194995);
                  slotB = buf.readShort(-1446148599);
                  buf.readShort(-571190544);
                  buf.readShort(-984218353);
               } else if(id != 32766) {
                  slotB = buf.readShort(124003310);
               } else {
                  id = -1;
               }

               actor.sendSprite(id, slotB, buf.readShort(-1379837524), 4, 819160204);
            }
         }

         count = Buffer.readVarintLength(buf, -2089147419);
         if(count > 0) {
            for(n = 0; n < count; ++n) {
               int id = buf.readShort(-405842750);
               int mode = buf.readShort(1877096520);
               if(32767 != mode) {
                  int duration = buf.readShort(-1335098946);
                  int level = buf.readSmall(-1173421472);
                  // mode > 0 selects whether a separate varint follows, the same rule the block 8
                  // list in readExtendedInfo applies.
                  int extra = mode > 0?Buffer.readVarintLength(buf, -2102885396):level;
                  int startLevel = extra;
                  actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 24318);
               } else {
                  actor.sendSound(id, 1938697449);
               }
            }
         }
      }

      if((flags & 2048) != 0) {
         sizeA = buf.readByte(-1934062704);
         if(127 == sizeA) {
            this.movementTypes[index] = MoveSpeed.NONE;
         } else {
            this.movementTypes[index] = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, sizeA, -67978972);
         }
      }

      if((flags & 512) != 0) {
         actor.applyLayout(buf.readSignedByte(899243636), buf.readByte(-1655021957), buf.readByte(-1357500468), buf.readNegatedByte(1701630942), buf.readUshort(431102802) + -41736171 * client.gameCycle, buf.readUbyteAlt((byte) 4) + client.gameCycle * -41736171, buf.readSignedShort(-2136493506), (short) 29607);
         this.maskPending[index] = false;
      }

      if((flags & 64) != 0) {
         count = buf.readUshortLe(-2141410500);
         if(count == 65535) {
            count = -1;
         }

         actor.updateActors(count, buf.readVarint(-42869184), (byte) 26);
      }

      if(0 != (flags & 65536)) {
         count = Buffer.readOpcode(buf, 1458974663);
         if(count > 0) {
            for(int n = 0; n < count; ++n) {
               int id = buf.readShort(2096328852);
               int mode = buf.readShort(-1877727104);
               if(32767 != mode) {
                  int duration = buf.readShort(1444166865);
                  int level = buf.readVarint(-474966742);
                  int extra;
                  if(mode > 0) {
                     extra = Buffer.readOpcode(buf, 1458974663);
                  } else {
                     extra = level;
                  }

                  int startLevel = extra;
                  actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 23755);
               } else {
                  actor.sendSound(id, 1890557799);
               }
            }
         }
      }

      if((flags & 1) != 0) {
         buf.readSignedShort(-2135698414);
         Buffer.readOpcode(buf, 1458974663);
         buf.readSmall(289646268);
         count = Buffer.readOpcode(buf, 1458974663);
         this.maskBuffer.position = 0;
         Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, count, 1333253007);
         this.maskBuffer.position = 0;
      }

      if((flags & 131072) != 0) {
         count = Buffer.readVarintLength(buf, -2135424280);
         if(count > 0) {
            for(int n = 0; n < count; ++n) {
               actor.sendSprite(buf.readShort(-497332283), buf.readShort(-491243992), buf.readShort(-519775179), buf.readShort(-411025929), 819160204);
            }
         }
      }

      if(0 != (flags & 128)) {
         ActorManager.setBroadcast(actor, buf.readSignedShort(-2137947692), -846465337);
      }

      if((flags & 8192) != 0) {
         actor.setVisual(client.gameCycle * -41736171 + buf.readUshort(431102802), -41736171 * client.gameCycle + buf.readUshortLe(-2141306235), buf.readSignedByteOffset(-130302522), buf.readByte(-2064460629), buf.readByte(-1345923592), (byte)buf.readVarint(1403098784), (byte) 35);
      }

      if(0 != (flags & 32768)) {
         for(count = 0; count < 3; ++count) {
            this.extraStrings[count] = Buffer.readStringStatic(buf, 2016927581);
         }

         actor.setOptions(this.extraStrings, -351633435);
      }

      if(0 != (flags & 4)) {
         count = buf.readUshort(431102802) + (buf.readSmall(1342659117) << 16);
         if(count == 16777215) {
            count = -1;
         }

         actor.setCycle(count, -1684376141);
      }

      if(0 != (flags & 4096)) {
         actor.moveType = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, buf.readNegatedByte(1701630942), 99882572);
         if(Integer.MAX_VALUE == sizeA) {
            this.movementTypes[index] = actor.moveType;
         }
      }

      if(0 != (flags & 32)) {
         actor.sendChatMessage(Buffer.readStringStatic(buf, 841981646), 1086968845);
      }

      if((flags & 262144) != 0) {
         count = Buffer.readVarintLength(buf, -1911345712);

         for(int n = 0; n < count; ++n) {
            int len = Buffer.readOpcode(buf, 1458974663);
            int value = buf.readUshortLe(-2146149909);
            int packed = buf.readMediumValue(-1633239840);
            actor.updateFrames(len, value, packed >> 16, packed & 0xffff, -587480500);
         }
      }

      if((flags & 16384) != 0) {
         int header = buf.readSignedShort(-2138234608);
         int tileKindIdx = header >> 8;
         int size;
         if(tileKindIdx >= 13 && tileKindIdx <= 20) {
            size = tileKindIdx - 12;
         } else {
            size = 0;
         }

         int mapSize = size;
         ChatSenderType kind = (ChatSenderType)HintArrowState.findByKey(ParamDefinition.getTypes((byte) 11), buf.readVarint(996015151), 2094604558);
         boolean hasText = Buffer.readVarintLength(buf, -1908896652) == 1;
         count = buf.readVarint(1257572953);
         this.maskBuffer.position = 0;
         Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, count, 1011649677);
         this.maskBuffer.position = 0;
         String message = AbstractFont.decodeMessage(TextFormatter.formatMessage(UiStyle.readMessage(this.maskBuffer, -1956132951), 1462643651));
         byte[] bytes = null;
         // The single combined test gives the same result as the nested checks in
         // readExtendedInfo, since mapSize ranges only from 0 to 8.
         if(mapSize > 0 && mapSize <= 8) {
            bytes = new byte[mapSize];

            for(int n = 0; n < mapSize; ++n) {
               bytes[n] = buf.readByte(-1673681210);
            }
         }

         actor.sendChatWithText(header, kind, hasText, message, bytes, (byte) 69);
      }

   }

   /**
    * Reads one player's extended info blocks in the order that readExtendedInfo uses, with its own
    * flag masks for several of the blocks.
    */
   void readExtendedInfoMasksAlt(BitPacketBuffer buf, int index, int flags) {
      ActorManager actor = this.players[index];
      int sizeA = Integer.MAX_VALUE;
      if((flags & 2) != 0) {
         int len = Buffer.readOpcode(buf, 1458974663);
         byte[] bytes = new byte[len];
         Buffer tmp = new Buffer(bytes);
         Buffer.readBytesStatic(buf, bytes, 0, len, 1282164010);
         actor.setTargetRaw(tmp, 307267371);
      }

      int count;
      if(0 != (flags & 8)) {
         count = Buffer.readVarintLength(buf, -2051702303);
         int n;
         if(count > 0) {
            for(n = 0; n < count; ++n) {
               int slotB = -1;
               int id = buf.readShort(-1709645258);
               if(-1852164230 == id) {
                  id = buf.readShort(-1292456929);
                  slotB = buf.readShort(-1058913093);
                  buf.readShort(-1862397350);
                  buf.readShort(-671223533);
               } else if(id != 32766) {
                  slotB = buf.readShort(1365697665);
               } else {
                  id = -1;
               }

               actor.sendSprite(id, slotB, buf.readShort(-1689253956), 4, 819160204);
            }
         }

         count = Buffer.readVarintLength(buf, -2010401414);
         if(count > 0) {
            for(n = 0; n < count; ++n) {
               int id = buf.readShort(-552249882);
               int mode = buf.readShort(-1221541329);
               if(-1330102395 != mode) {
                  int duration = buf.readShort(-1872381024);
                  int level = buf.readSmall(2114360292);
                  int extra = mode > 0?Buffer.readVarintLength(buf, -2136040019):level;
                  int startLevel = extra;
                  actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 1285);
               } else {
                  actor.sendSound(id, 2125739627);
               }
            }
         }
      }

      if((flags & 0x78391991) != 0) {
         sizeA = buf.readByte(-1558832448);
         if(127 == sizeA) {
            this.movementTypes[index] = MoveSpeed.NONE;
         } else {
            this.movementTypes[index] = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, sizeA, 541099688);
         }
      }

      if((flags & 0x165b4463) != 0) {
         actor.applyLayout(buf.readSignedByte(1519277642), buf.readByte(-1292975539), buf.readByte(-1560368933), buf.readNegatedByte(1701630942), buf.readUshort(431102802) + -41736171 * client.gameCycle, buf.readUbyteAlt((byte) -28) + client.tileOffset * -426390967, buf.readSignedShort(-2143045909), (short) 28130);
         this.maskPending[index] = false;
      }

      if((flags & 0x5be554b8) != 0) {
         count = buf.readUshortLe(-2090754682);
         if(count == 65535) {
            count = -1;
         }

         actor.updateActors(count, buf.readVarint(47221149), (byte) -32);
      }

      if(0 != (flags & 0xd8198c63)) {
         count = Buffer.readOpcode(buf, 1458974663);
         if(count > 0) {
            for(int n = 0; n < count; ++n) {
               int id = buf.readShort(-881859149);
               int mode = buf.readShort(-736967716);
               if(32767 != mode) {
                  int duration = buf.readShort(1374327596);
                  int level = buf.readVarint(1287327590);
                  int extra;
                  if(mode > 0) {
                     extra = Buffer.readOpcode(buf, 1458974663);
                  } else {
                     extra = level;
                  }

                  int startLevel = extra;
                  actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 7231);
               } else {
                  actor.sendSound(id, 2138428193);
               }
            }
         }
      }

      if((flags & 1) != 0) {
         buf.readSignedShort(-2140647678);
         Buffer.readOpcode(buf, 1458974663);
         buf.readSmall(-1782600956);
         count = Buffer.readOpcode(buf, 1458974663);
         this.maskBuffer.position = 0;
         Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, count, 115157108);
         this.maskBuffer.position = 0;
      }

      if((flags & 0x277516f1) != 0) {
         count = Buffer.readVarintLength(buf, -2143735200);
         if(count > 0) {
            for(int n = 0; n < count; ++n) {
               actor.sendSprite(buf.readShort(-859450840), buf.readShort(-295943189), buf.readShort(1169084618), buf.readShort(1825620861), 819160204);
            }
         }
      }

      if(0 != (flags & 0xc9175fde)) {
         ActorManager.setBroadcast(actor, buf.readSignedShort(-2138409717), -1162297862);
      }

      if((flags & 0xba8bbc04) != 0) {
         actor.setVisual(client.gameCycle * -41736171 + buf.readUshort(431102802), 855960675 * client.tileOffset + buf.readUshortLe(-2117130771), buf.readSignedByteOffset(1463032765), buf.readByte(-1298624178), buf.readByte(-1279568196), (byte)buf.readVarint(-64226729), (byte) -67);
      }

      if(0 != (flags & 32768)) {
         for(count = 0; count < 3; ++count) {
            this.extraStrings[count] = Buffer.readStringStatic(buf, 1235779891);
         }

         actor.setOptions(this.extraStrings, -182501239);
      }

      if(0 != (flags & 4)) {
         count = buf.readUshort(431102802) + (buf.readSmall(404252809) << 16);
         if(count == 16777215) {
            count = -1;
         }

         actor.setCycle(count, -213604684);
      }

      if(0 != (flags & 4096)) {
         actor.moveType = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, buf.readNegatedByte(1701630942), 173377815);
         if(Integer.MAX_VALUE == sizeA) {
            this.movementTypes[index] = actor.moveType;
         }
      }

      if(0 != (flags & 32)) {
         actor.sendChatMessage(Buffer.readStringStatic(buf, 541217026), 1086968845);
      }

      if((flags & 262144) != 0) {
         count = Buffer.readVarintLength(buf, -2115552502);

         for(int n = 0; n < count; ++n) {
            int len = Buffer.readOpcode(buf, 1458974663);
            int value = buf.readUshortLe(-2115804356);
            int packed = buf.readMediumValue(-1217778095);
            actor.updateFrames(len, value, packed >> 16, packed & 0xffff, -1057353653);
         }
      }

      if((flags & 16384) != 0) {
         int header = buf.readSignedShort(-2132885854);
         int tileKindIdx = header >> 8;
         int size;
         if(tileKindIdx >= 13 && tileKindIdx <= 20) {
            size = tileKindIdx - 12;
         } else {
            size = 0;
         }

         int mapSize = size;
         ChatSenderType kind = (ChatSenderType)HintArrowState.findByKey(ParamDefinition.getTypes((byte) 18), buf.readVarint(1412332108), 1780955455);
         boolean hasText = Buffer.readVarintLength(buf, -1879869479) == 1;
         count = buf.readVarint(-178967640);
         this.maskBuffer.position = 0;
         Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, count, 108686353);
         this.maskBuffer.position = 0;
         String message = AbstractFont.decodeMessage(TextFormatter.formatMessage(UiStyle.readMessage(this.maskBuffer, -1700333188), 645757011));
         byte[] bytes = null;
         if(mapSize > 0 && mapSize <= 8) {
            bytes = new byte[mapSize];

            for(int n = 0; n < mapSize; ++n) {
               bytes[n] = buf.readByte(-1645393472);
            }
         }

         actor.sendChatWithText(header, kind, hasText, message, bytes, (byte) -96);
      }

   }

   /**
    * Reads one player's extended info blocks in the same order, and with the same encodings, as
    * readExtendedInfoMasks.
    */
   void readExtendedInfoMasksB(BitPacketBuffer buf, int index, int flags) {
      ActorManager actor = this.players[index];
      int sizeA = Integer.MAX_VALUE;
      if((flags & 2) != 0) {
         int len = Buffer.readOpcode(buf, 1458974663);
         byte[] bytes = new byte[len];
         Buffer tmp = new Buffer(bytes);
         Buffer.readBytesStatic(buf, bytes, 0, len, 1554458260);
         actor.setTargetRaw(tmp, 307267371);
      }

      int count;
      if(0 != (flags & 8)) {
         count = Buffer.readVarintLength(buf, -2027200902);
         int n;
         if(count > 0) {
            for(n = 0; n < count; ++n) {
               int slotB = -1;
               int id = buf.readShort(1896204043);
               if(32767 == id) {
                  id = buf.readShort(-1834355075);
                  slotB = buf.readShort(-1423080307);
                  buf.readShort(8994404);
                  buf.readShort(-279727725);
               } else if(id != 32766) {
                  slotB = buf.readShort(-1499903402);
               } else {
                  id = -1;
               }

               actor.sendSprite(id, slotB, buf.readShort(-102788011), 4, 819160204);
            }
         }

         count = Buffer.readVarintLength(buf, -1920461253);
         if(count > 0) {
            for(n = 0; n < count; ++n) {
               int id = buf.readShort(1974609140);
               int mode = buf.readShort(-960111789);
               if(32767 != mode) {
                  int duration = buf.readShort(-1818341587);
                  int level = buf.readSmall(1156109350);
                  int extra = mode > 0?Buffer.readVarintLength(buf, -1896272823):level;
                  int startLevel = extra;
                  actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 9495);
               } else {
                  actor.sendSound(id, 2016023706);
               }
            }
         }
      }

      if((flags & 2048) != 0) {
         sizeA = buf.readByte(-1229276881);
         if(127 == sizeA) {
            this.movementTypes[index] = MoveSpeed.NONE;
         } else {
            this.movementTypes[index] = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, sizeA, 621565133);
         }
      }

      if((flags & 512) != 0) {
         actor.applyLayout(buf.readSignedByte(928505938), buf.readByte(-1612350779), buf.readByte(-1686682011), buf.readNegatedByte(1701630942), buf.readUshort(431102802) + -41736171 * client.gameCycle, buf.readUbyteAlt((byte) -115) + client.gameCycle * -41736171, buf.readSignedShort(-2136261711), (short) 32300);
         this.maskPending[index] = false;
      }

      if((flags & 64) != 0) {
         count = buf.readUshortLe(-2091017828);
         if(count == 65535) {
            count = -1;
         }

         actor.updateActors(count, buf.readVarint(590225546), (byte) -11);
      }

      if(0 != (flags & 65536)) {
         count = Buffer.readOpcode(buf, 1458974663);
         if(count > 0) {
            for(int n = 0; n < count; ++n) {
               int id = buf.readShort(49069216);
               int mode = buf.readShort(-1000032242);
               if(32767 != mode) {
                  int duration = buf.readShort(1295039028);
                  int level = buf.readVarint(723594730);
                  int extra;
                  if(mode > 0) {
                     extra = Buffer.readOpcode(buf, 1458974663);
                  } else {
                     extra = level;
                  }

                  int startLevel = extra;
                  actor.notifyEffect(id, mode, duration, level, startLevel, (short) - 5811);
               } else {
                  actor.sendSound(id, 1914882750);
               }
            }
         }
      }

      if((flags & 1) != 0) {
         buf.readSignedShort(-2136622918);
         Buffer.readOpcode(buf, 1458974663);
         buf.readSmall(-67650533);
         count = Buffer.readOpcode(buf, 1458974663);
         this.maskBuffer.position = 0;
         Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, count, 1709060245);
         this.maskBuffer.position = 0;
      }

      if((flags & 131072) != 0) {
         count = Buffer.readVarintLength(buf, -1914379320);
         if(count > 0) {
            for(int n = 0; n < count; ++n) {
               actor.sendSprite(buf.readShort(585654672), buf.readShort(978279229), buf.readShort(-1519680921), buf.readShort(-1140708755), 819160204);
            }
         }
      }

      if(0 != (flags & 128)) {
         ActorManager.setBroadcast(actor, buf.readSignedShort(-2143915767), 1535848899);
      }

      if((flags & 8192) != 0) {
         actor.setVisual(client.gameCycle * -41736171 + buf.readUshort(431102802), -41736171 * client.gameCycle + buf.readUshortLe(-2113951037), buf.readSignedByteOffset(809314319), buf.readByte(-1504040839), buf.readByte(-1907758640), (byte)buf.readVarint(258841467), (byte) 35);
      }

      if(0 != (flags & 32768)) {
         for(count = 0; count < 3; ++count) {
            this.extraStrings[count] = Buffer.readStringStatic(buf, 798037821);
         }

         actor.setOptions(this.extraStrings, 878327661);
      }

      if(0 != (flags & 4)) {
         count = buf.readUshort(431102802) + (buf.readSmall(-962600070) << 16);
         if(count == 16777215) {
            count = -1;
         }

         actor.setCycle(count, -1384222955);
      }

      if(0 != (flags & 4096)) {
         actor.moveType = (MoveSpeed)HintArrowState.findByKey(new MoveSpeed[]{MoveSpeed.LEGACY, MoveSpeed.COMPAT, MoveSpeed.MODERN, MoveSpeed.NONE}, buf.readNegatedByte(1701630942), -18481070);
         if(Integer.MAX_VALUE == sizeA) {
            this.movementTypes[index] = actor.moveType;
         }
      }

      if(0 != (flags & 32)) {
         actor.sendChatMessage(Buffer.readStringStatic(buf, 2030894467), 1086968845);
      }

      if((flags & 262144) != 0) {
         count = Buffer.readVarintLength(buf, -1999367240);

         for(int n = 0; n < count; ++n) {
            int len = Buffer.readOpcode(buf, 1458974663);
            int value = buf.readUshortLe(-2116955584);
            int packed = buf.readMediumValue(-2082528529);
            actor.updateFrames(len, value, packed >> 16, packed & 0xffff, -1319696986);
         }
      }

      if((flags & 16384) != 0) {
         int header = buf.readSignedShort(-2142441500);
         int tileKindIdx = header >> 8;
         int size;
         if(tileKindIdx >= 13 && tileKindIdx <= 20) {
            size = tileKindIdx - 12;
         } else {
            size = 0;
         }

         int mapSize = size;
         ChatSenderType kind = (ChatSenderType)HintArrowState.findByKey(ParamDefinition.getTypes((byte) -114), buf.readVarint(1434755752), -30061906);
         boolean hasText = Buffer.readVarintLength(buf, -2063348334) == 1;
         count = buf.readVarint(502963270);
         this.maskBuffer.position = 0;
         Buffer.readBytesStatic(buf, this.maskBuffer.data, 0, count, 211068369);
         this.maskBuffer.position = 0;
         String message = AbstractFont.decodeMessage(TextFormatter.formatMessage(UiStyle.readMessage(this.maskBuffer, -339182463), 956101773));
         byte[] bytes = null;
         if(mapSize > 0 && mapSize <= 8) {
            bytes = new byte[mapSize];

            for(int n = 0; n < mapSize; ++n) {
               bytes[n] = buf.readByte(-1881024209);
            }
         }

         actor.sendChatWithText(header, kind, hasText, message, bytes, (byte) 10);
      }

   }

   /**
    * Removes a non-null state from its slot's ActorManager. Unlike removeCachedEntity, it posts no
    * despawn event.
    */
   void removeCachedPlayer(PlayerActor state) {
      if(state == null) {
         return;
      }

      ActorManager actor = this.players[state.index * -799710965];
      actor.removeActor(state, -1642289407);
   }

   /**
    * Static form of readPlayerMove, with the same bit layout and return value: true only when mode
    * 0 placed the player. Every caller in this class passes an arg above 1969153004, for which
    * none of the arg checks throw.
    */
   public static boolean readPlayerMoveStatic(PlayerSyncManager manager, BitPacketBuffer buf, int index, int arg) {
      if(manager == null) {
         return manager.readPlayerMoveAlt(buf, index, index);
      }

      try {
         ActorManager actor = manager.players[index];
         int mode = buf.readBits(2, (short)3916);
         if(0 == mode) {
            if(arg <= 1969153004) {
               throw new IllegalStateException();
            }

            if(buf.readBits(1, (short)3916) != 0) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               readPlayerMoveStatic(manager, buf, index, 2108366231);
            }

            int x = buf.readBits(13, (short)3916);
            int y = buf.readBits(13, (short)3916);
            boolean flag;
            if(buf.readBits(1, (short)3916) == 1) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               flag = true;
            } else {
               flag = false;
            }

            boolean hasMoveFlag = flag;
            if(hasMoveFlag) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               // Queues the slot for extended info, in the same list the active-player readers
               // append to, so its block is read in bit order with the others.
               manager.flaggedIndexes[(manager.flaggedCount -= 531435309) * -701307045 - 1] = index;
            }

            // A slot for which isIdle already returns true cannot be placed again, so this throws.
            if(actor.isIdle((byte)4)) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }

            actor.flushMove(x, y, (byte) -14);
            manager.maskPending[index] = false;
            return true;
         } else if(mode == 1) {
            if(arg <= 1969153004) {
               throw new IllegalStateException();
            } else {
               int sub = buf.readBits(2, (short)3916);
               int packed = actor.slot * -42596617;
               int plane = PlaneTile.extractX(packed, 1117797636) + sub & 3;
               ActorManager.setPlaneAll(actor, plane, 1608873232);
               actor.slot = 997235399 * ((packed & 268435455) + (plane << 28));
               return false;
            }
         } else if(mode == 2) {
            if(arg <= 1969153004) {
               throw new IllegalStateException();
            } else {
               int sub = buf.readBits(5, (short)3916);
               int dir = sub >> 3;
               int dirSub = sub & 7;
               int packed = -42596617 * actor.slot;
               int plane = PlaneTile.extractX(packed, 1081859650) + dir & 3;
               int x = packed >> 14 & 255;
               int y = packed & 255;
               if(dirSub == 0) {
                  --x;
                  --y;
               }

               if(dirSub == 1) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  --y;
               }

               if(2 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  ++x;
                  --y;
               }

               if(3 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  --x;
               }

               if(4 == dirSub) {
                  ++x;
               }

               if(dirSub == 5) {
                  --x;
                  ++y;
               }

               if(6 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  ++y;
               }

               if(7 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  ++x;
                  ++y;
               }

               ActorManager.setPlaneAll(actor, plane, 1608873232);
               actor.slot = PlaneTile.pack(plane, x, y, 1135955050) * 997235399;
               return false;
            }
         } else {
            int sub = buf.readBits(18, (short)3916);
            int dx = sub >> 16;
            int dy = sub >> 8 & 255;
            int dz = sub & 255;
            int packed = actor.slot * -42596617;
            ActorManager.setPlaneAll(actor, PlaneTile.extractX(packed, -2049990632) + dx & 3, 1608873232);
            int nx = PlaneTile.extractY(packed, -1905822942) + dy & 255;
            int ny = PlaneTile.extractPlane(packed, -306306491) + dz & 255;
            actor.slot = PlaneTile.pack(actor.getPlane((byte) -40), nx, ny, 1135955050) * 997235399;
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.aa(" + ')');
      }
   }

   /**
    * Same removal as removeCachedPlayer: a null state returns early, and no despawn event is
    * posted.
    */
   void removeCachedPlayerAlt(PlayerActor state) {
      if(state == null) {
         return;
      }

      ActorManager actor = this.players[state.index * -799710965];
      actor.removeActor(state, -710214756);
   }

   /**
    * Posts a RuneLite PlayerDespawned event through the active client's callbacks. A null state
    * posts nothing.
    */
   public void postDespawnEvent(PlayerActor state) {
      if(state != null) {
         ClientHolder.activeClient.getCallbacks().post(new PlayerDespawned(state));
      }

   }

   void resetAllPlayers() {
      this.activeCount = 0;

      for(int k = 0; k < 2043825184; ++k) {
         this.players[k].reset(-1483460987);
      }

   }

   /**
    * Empties the active list and resets all 2048 ActorManagers. The idle list and idleCount are
    * left as they are.
    */
   void clearAllPlayers() {
      this.activeCount = 0;

      for(int k = 0; k < 2048; ++k) {
         this.players[k].reset(-1462431381);
      }

   }

   /**
    * Static search for a slot number in manager's active list, returning the list position or -1.
    */
   public static int findIndexStatic(PlayerSyncManager manager, int index) {
      if(manager == null) {
         manager.applyMoves();
      }

      // Walks the valid part of activeIndexes linearly and returns the first match.
      for(int k = 0; k < 603907057 * manager.activeCount; ++k) {
         if(index == manager.activeIndexes[k]) {
            return k;
         }
      }

      return -1;
   }

   /**
    * Position of a slot number in the active list, or -1 when the slot is not active.
    */
   int findIndexOf(int index) {
      for(int k = 0; k < 603907057 * this.activeCount; ++k) {
         if(index == this.activeIndexes[k]) {
            return k;
         }
      }

      return -1;
   }

   /**
    * Same linear search as findIndexOf.
    */
   int findIndexOfAlt(int index) {
      for(int k = 0; k < 603907057 * this.activeCount; ++k) {
         if(index == this.activeIndexes[k]) {
            return k;
         }
      }

      return -1;
   }

   int findIndexOfLoop(int index) {
      for(int k = 0; k < -537616909 * this.activeCount; ++k) {
         if(index == this.activeIndexes[k]) {
            return k;
         }
      }

      return -1;
   }

   // Runs the chat-related script opcodes 5000-5031; returns 2 when the opcode is not handled here.
   static int executeScriptCommand(int opcode, ClientScript cursor, boolean scriptFlag, int arg) {
      try {
         // Each handled opcode takes its inputs from Interpreter.intStack via Counter.counter and
         // from Interpreter.objectStack via objectStackSize, leaves its results on the same stacks
         // and returns 1.
         if(5000 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5000 pushes the public chat filter value.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.publicFilter * 1382984865;
            return 1;
         }

         if(5001 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5001 takes three consecutive int slots: the public, trade and private filters, in
            // that order.
            Counter.counter -= -1092497329;
            client.publicFilter = -1866844319 * Interpreter.intStack[Counter.counter * 1086968845];
            RouteSearchBuffer.tradeFilter = StateType.findByValue(Interpreter.intStack[1 + 1086968845 * Counter.counter]);
            // An unknown trade filter id falls back to StateType.DEFAULT, so RouteSearchBuffer.tradeFilter
            // is never null after this opcode.
            if(RouteSearchBuffer.tradeFilter == null) {
               if(arg <= -1984996298) {
                  throw new IllegalStateException();
               }

               RouteSearchBuffer.tradeFilter = StateType.NONE;
            }

            // The private filter is stored only after the trade filter has been resolved, and the
            // outgoing message below reads all three values.
            client.privateFilter = -1717192113 * Interpreter.intStack[2 + Counter.counter * 1086968845];
            // The three filters go to the server as one SET_CHAT_FILTER message, in public, trade,
            // private order. tradeFilter cannot be null here, because the fallback above replaces
            // a null lookup result.
            MessageData packet = MessageFactory.createBuffer(MessageType.SET_CHAT_FILTER, client.connection.cipher, (byte) -42);
            Buffer.writeValue(packet.buffer, 1382984865 * client.publicFilter, -1630278338);
            Buffer.writeValue(packet.buffer, RouteSearchBuffer.tradeFilter.id * -2061672959, -1367546215);
            Buffer.writeValue(packet.buffer, client.privateFilter * 2132483247, -516658774);
            client.connection.send(packet, (byte) -119);
            return 1;
         }

         if(opcode == 5002) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5002 takes one string and two ints and sends them as a SEND_REPORT message.
            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Counter.counter -= 2134979978;
            int first = Interpreter.intStack[1086968845 * Counter.counter];
            int second = Interpreter.intStack[1 + Counter.counter * 1086968845];
            MessageData packet = MessageFactory.createBuffer(MessageType.SEND_REPORT, client.connection.cipher, (byte) -3);
            // The value written before the text is its encoded length plus 2; an encoded length of
            // 10 writes 12.
            Buffer.writeValue(packet.buffer, StringUtil.encodedLength(text, 1275769841) + 2, -1172420560);
            packet.buffer.writeString(text, -576020498);
            // first is sent minus one, so a script value of 1 is written as 0.
            Buffer.writeValue(packet.buffer, first - 1, -775777902);
            Buffer.writeValue(packet.buffer, second, -710977466);
            client.connection.send(packet, (byte) -124);
            return 1;
         }

         if(5003 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            Counter.counter -= 2134979978;
            // 5003 looks a chat line up by a pair of ints and pushes its id, its typeCode, three
            // strings (name, sender and value) and a status. Each null string is pushed as an
            // empty string.
            ChatLine entry = SlotKind.findByPair(Interpreter.intStack[Counter.counter * 1086968845], Interpreter.intStack[1086968845 * Counter.counter + 1], (byte) 69);
            if(null != entry) {
               if(arg <= -1984996298) {
                  throw new IllegalStateException();
               }

               // Ints and strings are pushed onto separate stacks, so the script pops them in this
               // order from each stack independently.
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = entry.id * 1516650783;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -639921339 * entry.typeCode;
               Object[] nameStack = Interpreter.objectStack;
               int nameSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String name;
               if(entry.name != null) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  name = entry.name;
               } else {
                  name = "";
               }

               nameStack[nameSlot] = name;
               Object[] senderStack = Interpreter.objectStack;
               int senderSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String sender;
               if(entry.sender != null) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  sender = entry.sender;
               } else {
                  sender = "";
               }

               senderStack[senderSlot] = sender;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = null != entry.value?entry.value:"";
               int[] intStack = Interpreter.intStack;
               int statusSlot = (Counter.counter += 1067489989) * 1086968845 - 1;
               int status;
               // The status is 1 when isPendingActive holds and 2 when only isStateActive holds,
               // and 0 otherwise. The pending check takes priority.
               if(entry.isPendingActive((byte) 0)) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  status = 1;
               } else if(entry.isStateActive(1067489989)) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  status = 2;
               } else {
                  status = 0;
               }

               intStack[statusSlot] = status;
            } else {
               // A missing entry still pushes the same number of values: -1, then 0, three empty
               // strings and a final 0. Scripts can therefore pop a fixed layout in either case.
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
            }

            return 1;
         }

         if(5004 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5004 looks the entry up by a single id rather than a pair. The first int it pushes
            // is entry.typeCode, followed by the same strings and status as 5003.
            ChatLine entry = ChatRegistry.getChatById(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
            if(null != entry) {
               if(arg <= -1984996298) {
                  throw new IllegalStateException();
               }

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = entry.typeCode * -639921339;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -639921339 * entry.typeCode;
               Object[] nameStack = Interpreter.objectStack;
               int nameSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String name;
               if(entry.name != null) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  name = entry.name;
               } else {
                  name = "";
               }

               nameStack[nameSlot] = name;
               Object[] senderStack = Interpreter.objectStack;
               int senderSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String sender;
               if(null != entry.sender) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  sender = entry.sender;
               } else {
                  sender = "";
               }

               senderStack[senderSlot] = sender;
               Object[] textStack = Interpreter.objectStack;
               int textSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String text;
               if(null != entry.value) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  text = entry.value;
               } else {
                  text = "";
               }

               textStack[textSlot] = text;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = entry.isPendingActive((byte) 0)?1:(entry.isStateActive(1067489989)?2:0);
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
            }

            return 1;
         }

         if(opcode == 5005) {
            // 5005 pushes the trade filter id, or -1 when no trade filter has been set.
            if(null == RouteSearchBuffer.tradeFilter) {
               if(arg <= -1984996298) {
                  throw new IllegalStateException();
               }

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -2061672959 * RouteSearchBuffer.tradeFilter.id;
            }

            return 1;
         }

         if(5008 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5008 takes one string and one int and sends them through ChatPacketBuilder with -1
            // as the last value.
            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            MessageData packet = ChatPacketBuilder.build(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], text, LanguageHolder.language, -1, 405449169);
            client.connection.send(packet, (byte) -78);
            return 1;
         }

         if(5009 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5009 takes two strings: the lower slot is the recipient and the next slot the
            // message.
            Interpreter.objectStackSize -= -1945326590;
            String recipient = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551];
            String message = (String)Interpreter.objectStack[1 + -958551551 * Interpreter.objectStackSize];
            MessageData packet = MessageFactory.createBuffer(MessageType.PRIVATE_MESSAGE, client.connection.cipher, (byte) 23);
            // A 0 byte is written before start is recorded. writeSizeByte then receives the number
            // of bytes written for the recipient and the message, for example 14 when they take 14
            // bytes.
            Buffer.writeByteChecked(packet.buffer, 0, -82);
            int start = -288102741 * packet.buffer.position;
            packet.buffer.writeString(recipient, -956833119);
            GameSettings.writeStringBytes(packet.buffer, message, -115780533);
            packet.buffer.writeSizeByte(-288102741 * packet.buffer.position - start, (byte) 102);
            client.connection.send(packet, (byte) -25);
            return 1;
         }

         if(5010 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5010 is like 5008 but takes a second int and passes it in place of -1.
            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Counter.counter -= 2134979978;
            int first = Interpreter.intStack[1086968845 * Counter.counter];
            int second = Interpreter.intStack[1 + 1086968845 * Counter.counter];
            MessageData packet = ChatPacketBuilder.build(first, text, LanguageHolder.language, second, -316697215);
            client.connection.send(packet, (byte) 1);
            return 1;
         }

         if(5015 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5015 pushes the local player's raw name, or an empty string when no name is
            // available.
            NameBuffer nameBuffer = ClientHolder.activeClient.getLocalName(-1475551860);
            String text;
            if(nameBuffer != null) {
               if(arg <= -1984996298) {
                  throw new IllegalStateException();
               }

               text = NameBuffer.getRawName(nameBuffer, -1951271300);
            } else {
               text = "";
            }

            String result = text;
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = result;
            return 1;
         }

         if(opcode == 5016) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5016 pushes the private chat filter value.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 2132483247 * client.privateFilter;
            return 1;
         }

         if(opcode == 5017) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5017, 5018 and 5019 each pop one int and push the result of a different lookup in
            // its place, leaving the stack depth unchanged.
            int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = LayerIds.lookup(value, -1766518250);
            return 1;
         }

         if(opcode == 5018) {
            int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ModelCache.lookup(value, 1066331223);
            return 1;
         }

         if(opcode == 5019) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = HintArrowState.getIndexRange(value, -1936227427);
            return 1;
         }

         if(opcode == 5020) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5020 pops one string and passes it to FadeInTask.apply. Nothing is pushed.
            FadeInTask.apply((String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], (byte)42);
            return 1;
         }

         if(opcode == 5021) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5021 stores the popped string lowercased with the default locale and trimmed, so "
            // Hello " becomes "hello".
            client.filterText = ((String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551]).toLowerCase().trim();
            return 1;
         }

         if(5022 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5022 pushes the stored filter text back onto the object stack.
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = client.filterText;
            return 1;
         }

         if(5023 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            // 5023 pops a string and prints it to standard output.
            System.out.println(text);
            return 1;
         }

         if(5030 == opcode) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5030 behaves like 5003 but ends with one more empty string and a 0.
            Counter.counter -= 2134979978;
            ChatLine entry = SlotKind.findByPair(Interpreter.intStack[Counter.counter * 1086968845], Interpreter.intStack[1 + Counter.counter * 1086968845], (byte) 78);
            if(entry != null) {
               if(arg <= -1984996298) {
                  throw new IllegalStateException();
               }

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = entry.id * 1516650783;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -639921339 * entry.typeCode;
               Object[] nameStack = Interpreter.objectStack;
               int nameSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String name;
               if(entry.name != null) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  name = entry.name;
               } else {
                  name = "";
               }

               nameStack[nameSlot] = name;
               Object[] senderStack = Interpreter.objectStack;
               int senderSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String sender;
               if(entry.sender != null) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  sender = entry.sender;
               } else {
                  sender = "";
               }

               senderStack[senderSlot] = sender;
               Object[] textStack = Interpreter.objectStack;
               int textSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String text;
               if(null != entry.value) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  text = entry.value;
               } else {
                  text = "";
               }

               textStack[textSlot] = text;
               int[] intStack = Interpreter.intStack;
               int statusSlot = (Counter.counter += 1067489989) * 1086968845 - 1;
               int status;
               if(entry.isPendingActive((byte) 0)) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  status = 1;
               } else if(entry.isStateActive(1067489989)) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  status = 2;
               } else {
                  status = 0;
               }

               intStack[statusSlot] = status;
               // The trailing empty string and 0 are pushed on both branches, so scripts can pop
               // the longer layout whether or not the entry exists.
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
            }

            return 1;
         }

         if(opcode == 5031) {
            if(arg <= -1984996298) {
               throw new IllegalStateException();
            }

            // 5031 behaves like 5004 but ends with the same trailing empty string and 0 as 5030.
            ChatLine entry = ChatRegistry.getChatById(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
            if(entry != null) {
               if(arg <= -1984996298) {
                  throw new IllegalStateException();
               }

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = entry.typeCode * -639921339;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = entry.typeCode * -639921339;
               Object[] nameStack = Interpreter.objectStack;
               int nameSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String name;
               if(entry.name != null) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  name = entry.name;
               } else {
                  name = "";
               }

               nameStack[nameSlot] = name;
               Object[] senderStack = Interpreter.objectStack;
               int senderSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String sender;
               if(entry.sender != null) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  sender = entry.sender;
               } else {
                  sender = "";
               }

               senderStack[senderSlot] = sender;
               Object[] textStack = Interpreter.objectStack;
               int textSlot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
               String text;
               if(null != entry.value) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  text = entry.value;
               } else {
                  text = "";
               }

               textStack[textSlot] = text;
               int[] intStack = Interpreter.intStack;
               int statusSlot = (Counter.counter += 1067489989) * 1086968845 - 1;
               int status;
               if(entry.isPendingActive((byte) 0)) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  status = 1;
               } else if(entry.isStateActive(1067489989)) {
                  if(arg <= -1984996298) {
                     throw new IllegalStateException();
                  }

                  status = 2;
               } else {
                  status = 0;
               }

               intStack[statusSlot] = status;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
            }

            return 1;
         }

         // Opcodes in this range without a case, such as 5006, 5007, 5011 to 5014 and 5024 to
         // 5029, also return 2.
         return 2;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.bv(" + ')');
      }
   }

   // Moves each RGB channel of color towards other by weight/64.
   static int blendColor(int color, int other, int weight, byte flag) {
      try {
         // Splits both colors into 8-bit red, green and blue channels, taken from bits 16 to 23, 8
         // to 15 and 0 to 7.
         int r = color >> 16 & 255;
         int g = color >> 8 & 255;
         int b = color & 255;
         // Each channel adds (difference + 1) × weight / 64 and masks the result to 8 bits. With
         // color 0 and other 0xFF0000 at weight 32, red becomes 256 × 32 / 64 = 128, giving
         // 0x800000. Integer division truncates toward zero, so a negative difference rounds
         // toward zero.
         int nr = (weight * (1 + ((other >> 16 & 255) - r)) / 64 + r & 255) << 16;
         int ng = (((other >> 8 & 255) - g + 1) * weight / 64 + g & 255) << 8;
         int nb = b + ((other & 255) - b + 1) * weight / 64 & 255;
         return nr | ng | nb;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ah(" + ')');
      }
   }

   /**
    * Zeroes client.viewMarker and reruns updatePlayerVisibility for every world view in
    * client.worldViews.
    */
   void flushAllMasks(byte flag) {
      try {
         client.viewMarker = 0;
         Iterator iterator = client.worldViews.iterator();

         while(iterator.hasNext()) {
            WorldViewImpl ctx = (WorldViewImpl)iterator.next();
            this.updatePlayerVisibility(ctx, -792262708);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.ad(" + ')');
      }
   }

   /**
    * Reads one idle player's update with the same mode layout as readPlayerMoveStatic. It returns
    * true only when mode 0 placed the player, and false after a plane or position change.
    */
   boolean readPlayerMoveAlt(BitPacketBuffer buf, int index, int arg) {
      try {
         ActorManager actor = this.players[index];
         int mode = buf.readBits(2, (short)3916);
         if(0 == mode) {
            if(arg <= 1969153004) {
               throw new IllegalStateException();
            }

            if(buf.readBits(1, (short)3916) != 0) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               readPlayerMoveStatic(this, buf, index, 2108366231);
            }

            int x = buf.readBits(13, (short)3916);
            int y = buf.readBits(13, (short)3916);
            boolean flag;
            if(buf.readBits(1, (short)3916) == 1) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               flag = true;
            } else {
               flag = false;
            }

            boolean hasMoveFlag = flag;
            if(hasMoveFlag) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               this.idleIndexes[(this.activeCount -= 531435309) * -701307045 - 1] = index;
            }

            if(actor.isIdle((byte)4)) {
               if(arg <= 1969153004) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }

            // Placement is done through flushMove, and maskPending is cleared so that no leftover
            // movement type is applied to this slot.
            actor.flushMove(x, y, (byte) -14);
            this.maskPending[index] = false;
            return true;
         } else if(mode == 1) {
            if(arg <= 1969153004) {
               throw new IllegalStateException();
            } else {
               int sub = buf.readBits(2, (short)3916);
               int packed = actor.slot * -42596617;
               int plane = PlaneTile.extractX(packed, 1117797636) + sub & 3;
               ActorManager.setPlaneAll(actor, plane, 1608873232);
               actor.slot = 997235399 * ((packed & 268435455) + (plane << 28));
               return false;
            }
         } else if(mode == 2) {
            if(arg <= 1969153004) {
               throw new IllegalStateException();
            } else {
               int sub = buf.readBits(5, (short)3916);
               int dir = sub >> 3;
               int dirSub = sub & 7;
               int packed = -42596617 * actor.slot;
               int plane = PlaneTile.extractX(packed, 1081859650) + dir & 3;
               int x = packed >> 14 & 255;
               int y = packed & 255;
               if(dirSub == 0) {
                  --x;
                  --y;
               }

               if(dirSub == 1) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  --y;
               }

               if(2 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  ++x;
                  --y;
               }

               if(3 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  --x;
               }

               if(4 == dirSub) {
                  ++x;
               }

               if(dirSub == 5) {
                  --x;
                  ++y;
               }

               if(6 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  ++y;
               }

               if(7 == dirSub) {
                  if(arg <= 1969153004) {
                     throw new IllegalStateException();
                  }

                  ++x;
                  ++y;
               }

               ActorManager.setPlaneAll(actor, plane, 1608873232);
               actor.slot = PlaneTile.pack(plane, x, y, 1135955050) * 997235399;
               return false;
            }
         } else {
            int sub = buf.readBits(18, (short)3916);
            int dx = sub >> 16;
            int dy = sub >> 8 & 255;
            int dz = sub & 255;
            int packed = actor.slot * -42596617;
            ActorManager.setPlaneAll(actor, PlaneTile.extractX(packed, -2049990632) + dx & 3, 1608873232);
            int nx = PlaneTile.extractY(packed, -1905822942) + dy & 255;
            int ny = PlaneTile.extractPlane(packed, -306306491) + dz & 255;
            actor.slot = PlaneTile.pack(actor.getPlane((byte) -40), nx, ny, 1135955050) * 997235399;
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dq.aa(" + ')');
      }
   }
}
