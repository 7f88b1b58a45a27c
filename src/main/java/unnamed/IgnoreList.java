/*
 * Keeps up to 400 IgnoreRecord entries in a NameableStore and updates them from a Buffer that
 * holds a stream of opcode-tagged string records. The four instance read methods and
 * readEntriesStatic run the same loop. Opcode 4 hands a name to FriendSystem.removeFriendByName.
 * Any other opcode looks its name up, merges or reuses an entry when bit 0 marks a rename, then
 * rebinds the found entry or appends a new one. The factory methods fill the store with
 * IgnoreRecord objects so lookups can be cast, and findMinIndex is a separate static scan over a
 * CountSource.
 */
package unnamed;

/**
 * Store of IgnoreRecord entries keyed by name, limited to 400 entries. The read methods apply a stream
 * of add, rename and remove records from a Buffer.
 */
public class IgnoreList extends NameableStore {
   /**
    * The same limit appears as the literal 400 in the constructor and in every read loop's size
    * check, so changing this constant alone does not change the store's limit.
    */
   static final int CAPACITY = 400;
   /**
    * Passed into each NameBuffer built while reading records, so every name in this store is made
    * with the same LabelHolder.
    */
   final LabelHolder strings;


   /**
    * Every factory method here creates IgnoreRecord, which is why the read loops can cast lookups and
    * addNew results to IgnoreRecord.
    */
   NamedEntity newPlaceholder() {
      return new IgnoreRecord();
   }

   /**
    * The id is not used; each call yields a fresh IgnoreRecord, and any RuntimeException is
    * rethrown through ErrorWrapper tagged with this method's label.
    */
   NamedEntity newEntryWithId(int id) {
      try {
         return new IgnoreRecord();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qt.aq(" + ')');
      }
   }

   /**
    * Returns an empty array of the subclass type so the store holds IgnoreRecord elements; a
    * negative size raises NegativeArraySizeException, which ErrorWrapper wraps.
    */
   NamedEntity[] newArrayOf(int size, byte check) {
      try {
         return new IgnoreRecord[size];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qt.ah(" + ')');
      }
   }

   /**
    * Static form of the read loop applied to the given loader's store and strings; for the same
    * bytes it changes the loader as readEntries would.
    */
   public static void readEntriesStatic(IgnoreList loader, Buffer buffer, int end) {
      if(loader == null) {
         loader.readEntriesBasic(buffer, end);
      }

      // The position field is scaled by a fixed multiplier before the comparison, and reading
      // stops once the scaled position reaches end; each record consumes its opcode and strings,
      // which moves the position forward.
      while(buffer.position * -288102741 < end) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if(4 == opcode) {
            NameBuffer removed = new NameBuffer(Buffer.readStringStatic(buffer, 1329806021), loader.strings);
            // A removal record whose name has no value aborts the whole read with
            // IllegalStateException, and records applied earlier in the loop stay applied.
            if(!removed.hasValue((byte)18)) {
               throw new IllegalStateException();
            }

            FriendSystem.removeFriendByName(InterfaceHandler.defaultFont, NameBuffer.getRawName(removed, 75579854), false, -163646564);
         } else {
            // Bit 0 marks a rename, so opcodes 1, 3 and 5 rename while 0 and 2 do not; opcode 4
            // never reaches this branch.
            boolean rename = (opcode & 1) != 0;
            NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, 1350502933), loader.strings);
            NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 624640429), loader.strings);
            // The third string is read and discarded only so the next record starts at the right
            // position.
            Buffer.readStringStatic(buffer, 642814265);
            if(!name.hasValue((byte)49)) {
               throw new IllegalStateException();
            }

            // A missing name yields null, which leads below either to reuse of the previous-name
            // entry or to a fresh entry.
            IgnoreRecord entry = (IgnoreRecord)loader.getByKey(name, (byte) -110);
            if(rename) {
               IgnoreRecord previous = (IgnoreRecord)loader.getByKey(previousName, (byte) -29);
               // Worked case, renaming A to B: if only A exists, A becomes the entry and is
               // rebound to B; if both exist, A is removed and B's entry is kept; if both names
               // resolve to the same object, nothing is merged.
               if(null != previous && previous != entry) {
                  if(null != entry) {
                     loader.removeEntry(previous, -2056816299);
                  } else {
                     entry = previous;
                  }
               }
            }

            // When no entry was found and the store already holds 400 entries, the record is
            // dropped without error.
            if(entry != null) {
               loader.rebindEntry(entry, name, previousName, 581464824);
            } else if(loader.size(-446106920) < 400) {
               // count is taken before addNew, so the first added entry gets 0 and the fourth gets
               // 3 times the multiplier, with int overflow wrapping the product.
               int count = loader.size(150570815);
               ((IgnoreRecord)NameableStore.addNew(loader, name, previousName, (byte) -105)).sortOrder = -1757993823 * count;
            }
         }
      }

   }

   public IgnoreList(LabelHolder strings) {
      super(400);
      this.strings = strings;
   }

   NamedEntity newTemplateEntry() {
      return new IgnoreRecord();
   }

   NamedEntity newEntry() {
      return new IgnoreRecord();
   }

   /**
    * Reads records until the buffer position reaches end. Opcode 4 carries one name, which goes to
    * FriendSystem.removeFriendByName. Any other opcode carries a name, a previous name and a third
    * string, and bit 0 of the opcode marks a rename.
    */
   public void readEntries(Buffer buffer, int end) {
      while(buffer.position * -288102741 < end) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if(4 == opcode) {
            NameBuffer removed = new NameBuffer(Buffer.readStringStatic(buffer, 257637952), this.strings);
            if(!removed.hasValue((byte) 2)) {
               throw new IllegalStateException();
            }

            FriendSystem.removeFriendByName(InterfaceHandler.defaultFont, NameBuffer.getRawName(removed, 498659604), false, -163646564);
         } else {
            boolean rename = (opcode & 1) != 0;
            NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, 318532296), this.strings);
            NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 1635816227), this.strings);
            Buffer.readStringStatic(buffer, 1842715410);
            if(!name.hasValue((byte) -54)) {
               throw new IllegalStateException();
            }

            IgnoreRecord entry = (IgnoreRecord)this.getByKey(name, (byte) -63);
            if(rename) {
               IgnoreRecord previous = (IgnoreRecord)this.getByKey(previousName, (byte) -83);
               if(null != previous && previous != entry) {
                  if(null != entry) {
                     this.removeEntry(previous, -2093447464);
                  } else {
                     entry = previous;
                  }
               }
            }

            if(entry != null) {
               this.rebindEntry(entry, name, previousName, -1094801413);
            } else if(this.size(584083456) < 400) {
               int count = this.size(1011122673);
               ((IgnoreRecord)NameableStore.addNew(this, name, previousName, (byte) -20)).sortOrder = -1757993823 * count;
            }
         }
      }

   }

   NamedEntity[] newEntryArray(int size) {
      return new IgnoreRecord[size];
   }

   /**
    * Same record handling as readEntries, kept as a separate entry point with its own call
    * arguments.
    */
   public void readEntriesChecked(Buffer buffer, int end) {
      while(buffer.position * -288102741 < end) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if(4 == opcode) {
            NameBuffer removed = new NameBuffer(Buffer.readStringStatic(buffer, -62568395), this.strings);
            if(!removed.hasValue((byte) -94)) {
               throw new IllegalStateException();
            }

            FriendSystem.removeFriendByName(InterfaceHandler.defaultFont, NameBuffer.getRawName(removed, -1449998547), false, -163646564);
         } else {
            boolean rename = (opcode & 1) != 0;
            NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, 1817605583), this.strings);
            NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 1130007765), this.strings);
            Buffer.readStringStatic(buffer, 481374175);
            if(!name.hasValue((byte) 26)) {
               throw new IllegalStateException();
            }

            IgnoreRecord entry = (IgnoreRecord)this.getByKey(name, (byte) -17);
            if(rename) {
               IgnoreRecord previous = (IgnoreRecord)this.getByKey(previousName, (byte) -37);
               if(null != previous && previous != entry) {
                  if(null != entry) {
                     this.removeEntry(previous, -328262520);
                  } else {
                     entry = previous;
                  }
               }
            }

            if(entry != null) {
               this.rebindEntry(entry, name, previousName, 1196512513);
            } else if(this.size(1838903337) < 400) {
               int count = this.size(560814237);
               ((IgnoreRecord)NameableStore.addNew(this, name, previousName, (byte) 75)).sortOrder = -1757993823 * count;
            }
         }
      }

   }

   /**
    * Same record handling as readEntries, kept as a separate entry point with its own call
    * arguments.
    */
   public void readEntriesBasic(Buffer buffer, int end) {
      while(buffer.position * -288102741 < end) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if(4 == opcode) {
            NameBuffer removed = new NameBuffer(Buffer.readStringStatic(buffer, 1449087703), this.strings);
            if(!removed.hasValue((byte) -52)) {
               throw new IllegalStateException();
            }

            FriendSystem.removeFriendByName(InterfaceHandler.defaultFont, NameBuffer.getRawName(removed, -1419265805), false, -163646564);
         } else {
            boolean rename = (opcode & 1) != 0;
            NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, -87775578), this.strings);
            NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 514416157), this.strings);
            Buffer.readStringStatic(buffer, 1576527489);
            if(!name.hasValue((byte) 66)) {
               throw new IllegalStateException();
            }

            IgnoreRecord entry = (IgnoreRecord)this.getByKey(name, (byte) -126);
            if(rename) {
               IgnoreRecord previous = (IgnoreRecord)this.getByKey(previousName, (byte) -94);
               if(null != previous && previous != entry) {
                  if(null != entry) {
                     this.removeEntry(previous, -1977896106);
                  } else {
                     entry = previous;
                  }
               }
            }

            if(entry != null) {
               this.rebindEntry(entry, name, previousName, -369036912);
            } else if(this.size(-143856881) < 400) {
               int count = this.size(253222373);
               ((IgnoreRecord)NameableStore.addNew(this, name, previousName, (byte) -84)).sortOrder = -1757993823 * count;
            }
         }
      }

   }

   /**
    * Same record handling as readEntries, but any RuntimeException from reading or updating the
    * store is rethrown through ErrorWrapper. When check is at or below a fixed threshold, an
    * opcode 4 record ends the read, and most other records throw IllegalStateException before the
    * store changes.
    */
   public void readEntriesLimited(Buffer buffer, int end, int check) {
      try {
         while(buffer.position * -288102741 < end) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if(4 == opcode) {
               if(check <= -1699847581) {
                  return;
               }

               NameBuffer removed = new NameBuffer(Buffer.readStringStatic(buffer, 1217026406), this.strings);
               if(!removed.hasValue((byte) 39)) {
                  throw new IllegalStateException();
               }

               FriendSystem.removeFriendByName(InterfaceHandler.defaultFont, NameBuffer.getRawName(removed, -1049966941), false, -163646564);
            } else {
               boolean rename = (opcode & 1) != 0;
               NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, -133810651), this.strings);
               NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 1015600183), this.strings);
               Buffer.readStringStatic(buffer, 1745757743);
               if(!name.hasValue((byte) -34)) {
                  throw new IllegalStateException();
               }

               IgnoreRecord entry = (IgnoreRecord)this.getByKey(name, (byte) -64);
               if(rename) {
                  if(check <= -1699847581) {
                     throw new IllegalStateException();
                  }

                  IgnoreRecord previous = (IgnoreRecord)this.getByKey(previousName, (byte) -45);
                  if(null != previous) {
                     if(check <= -1699847581) {
                        throw new IllegalStateException();
                     }

                     if(previous != entry) {
                        if(check <= -1699847581) {
                           throw new IllegalStateException();
                        }

                        if(null != entry) {
                           if(check <= -1699847581) {
                              return;
                           }

                           this.removeEntry(previous, -998458280);
                        } else {
                           entry = previous;
                        }
                     }
                  }
               }

               if(entry != null) {
                  if(check <= -1699847581) {
                     throw new IllegalStateException();
                  }

                  this.rebindEntry(entry, name, previousName, 1408726044);
               } else if(this.size(-1730686738) < 400) {
                  if(check <= -1699847581) {
                     throw new IllegalStateException();
                  }

                  int count = this.size(725490504);
                  ((IgnoreRecord)NameableStore.addNew(this, name, previousName, (byte) -30)).sortOrder = -1757993823 * count;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qt.ae(" + ')');
      }
   }

   /**
    * Returns the index of the smallest of the first getSize values for INTEGER, LONG or STRING
    * sources, or -1 when the size is zero or the type is another one. Ties keep the earliest
    * index; for example, ints [5, 2, 2] give 1.
    */
   public static int findMinIndex(CountSource source, int check) {
      try {
         MapData.checkLink(source, null, false, -1113369271);
         int start = 0;
         int size = source.getSize(-2098609899);
         int minIndex = -1;
         if(source.type == ValueType.INTEGER) {
            if(check >= 1067489989) {
               throw new IllegalStateException();
            }

            int[] values = source.getIntArray((byte) 6);

            for(int index = start; index < size; ++index) {
               if(check >= 1067489989) {
                  throw new IllegalStateException();
               }

               if(minIndex != -1) {
                  if(check >= 1067489989) {
                     throw new IllegalStateException();
                  }

                  // Uses >= so a later equal value never replaces the current minimum.
                  if(values[index] >= values[minIndex]) {
                     continue;
                  }

                  if(check >= 1067489989) {
                     throw new IllegalStateException();
                  }
               }

               minIndex = index;
            }
         } else if(source.type == ValueType.LONG) {
            long[] values = source.getLongArray(-1609711434);

            for(int index = start; index < size; ++index) {
               if(check >= 1067489989) {
                  throw new IllegalStateException();
               }

               if(-1 != minIndex) {
                  if(check >= 1067489989) {
                     throw new IllegalStateException();
                  }

                  if(values[index] >= values[minIndex]) {
                     continue;
                  }
               }

               minIndex = index;
            }
         } else if(source.type == ValueType.STRING) {
            // Tracks the current smallest string separately so each comparison avoids re-reading
            // the array.
            String minValue = null;
            Object[] values = CountSource.getObjectArray(source, 572078351);

            for(int index = start; index < size; ++index) {
               if(check >= 1067489989) {
                  throw new IllegalStateException();
               }

               // Each element is cast to String, so a non-String element throws
               // ClassCastException, which ErrorWrapper wraps.
               String value = (String)values[index];
               if(minIndex != -1) {
                  if(check >= 1067489989) {
                     throw new IllegalStateException();
                  }

                  // Nulls after the first index are skipped, but index 0 is taken even when it is
                  // null; minValue then stays null and the first non-null string replaces it.
                  // Examples: [null, "c", "a"] gives 2, and ["b", null, "a"] gives 2.
                  if(value == null) {
                     continue;
                  }

                  if(check >= 1067489989) {
                     throw new IllegalStateException();
                  }

                  if(minValue != null && value.compareTo(minValue) >= 0) {
                     continue;
                  }
               }

               minIndex = index;
               minValue = value;
            }
         }

         // Still -1 when the loop never ran or the type matched no branch.
         return minIndex;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qt.aj(" + ')');
      }
   }
}
