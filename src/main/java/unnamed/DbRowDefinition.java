/*
 * Decodes one row definition from an opcode stream. readAll, decodeFields and decodeRecords each
 * read opcodes until a 0 opcode and pass every other opcode to readOpcodeChecked. Opcode 3 fills,
 * for each listed column index, its type list and the values Constants.readObjectArray reads for
 * those types. Opcode 4 sets the table id. The row accessors return columnData at the given index,
 * or null while no opcode 3 has been read.
 */
package unnamed;

import net.runelite.api.dbtable.DBRowConfig;

public class DbRowDefinition extends DualNode implements DBRowConfig {
   /**
    * Stored in a scaled form: the decoders multiply the value they read by a constant and
    * getTableID multiplies by another, so read it only through getTableID.
    */
   public int tableId = 126489537;
   public static ArchiveLoader sharedLoader;
   public static Cache cache = new Cache(64);
   int[][] columnTypes;
   Object[][] columnData;

   void readTypeField(Buffer buffer, int opcode) {
      int columnCount;
      int column;
      int typeCount;
      int[] types;
      if(3 == opcode) {
         columnCount = Buffer.readOpcode(buffer, 1458974663);
         // The arrays are sized only by the first opcode 3. A later one reads its count but keeps
         // the existing arrays, so its column indices must fit the first count.
         if(this.columnData == null) {
            this.columnData = new Object[columnCount][];
            this.columnTypes = new int[columnCount][];
         }

         // column list ends with 255
         for(column = Buffer.readOpcode(buffer, 1458974663); 255 != column; column = Buffer.readOpcode(buffer, 1458974663)) {
            // Each column gives a type count, then that many types, then its values. For example,
            // readOpcode values 2, 0, 1, one type, its values, then 255 give two-slot arrays with
            // only slot 0 filled.
            typeCount = Buffer.readOpcode(buffer, 1458974663);
            types = new int[typeCount];

            for(int i = 0; i < typeCount; ++i) {
               types[i] = buffer.readSmartShort(796377870);
            }

            this.columnData[column] = Constants.readObjectArray(buffer, types);
            this.columnTypes[column] = types;
         }
      } else if(opcode == 4) {
         // Opcode 4 reads the id with readVarintInt; any other nonzero opcode reads nothing and is
         // ignored.
         this.tableId = -126489537 * buffer.readVarintInt((byte)95);
      }

   }

   public Object[] getRow(int row) {
      return this.getRowValues(row, -1494338886);
   }

   public static void readOpcodeChecked(DbRowDefinition definition, Buffer buffer, int opcode, int guard) {
      // a null definition fails here with a NullPointerException
      if(definition == null) {
         definition.readTypeFieldChecked(buffer, opcode, opcode);
      }

      // Every guard check returns or throws only when guard is at most 1423348417. readAll,
      // decodeFields and decodeRecords each pass a larger value, so on those paths decoding always
      // proceeds.
      try {
         int columnCount;
         int column;
         int typeCount;
         int[] types;
         if(3 == opcode) {
            if(guard <= 1423348417) {
               return;
            }

            columnCount = Buffer.readOpcode(buffer, 1458974663);
            if(definition.columnData == null) {
               if(guard <= 1423348417) {
                  throw new IllegalStateException();
               }

               definition.columnData = new Object[columnCount][];
               definition.columnTypes = new int[columnCount][];
            }

            for(column = Buffer.readOpcode(buffer, 1458974663); 255 != column; column = Buffer.readOpcode(buffer, 1458974663)) {
               if(guard <= 1423348417) {
                  throw new IllegalStateException();
               }

               typeCount = Buffer.readOpcode(buffer, 1458974663);
               types = new int[typeCount];

               for(int i = 0; i < typeCount; ++i) {
                  if(guard <= 1423348417) {
                     throw new IllegalStateException();
                  }

                  types[i] = buffer.readSmartShort(-769084776);
               }

               definition.columnData[column] = Constants.readObjectArray(buffer, types);
               definition.columnTypes[column] = types;
            }
         } else if(opcode == 4) {
            if(guard <= 1423348417) {
               return;
            }

            definition.tableId = buffer.readVarintInt((byte) -67) * -126489537;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yh.az(" + ')');
      }
   }

   /**
    * Reads opcodes until a 0 opcode, passing each other one with its payload to readOpcodeChecked.
    * decodeFields and decodeRecords do the same without the wrapping.
    */
   void readAll(Buffer buffer, byte check) {
      try {
         while(true) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if(0 == opcode) {
               return;
            }

            readOpcodeChecked(this, buffer, opcode, 1467239934);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yh.ah(" + ')');
      }
   }

   public Object[] getRowValues(int row, int check) {
      try {
         // Returns the value array stored at that index, or null before any opcode 3. An index
         // past the column count throws and is wrapped.
         return null == this.columnData?null:this.columnData[row];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yh.ae(" + ')');
      }
   }

   DbRowDefinition() {
   }

   void onDecoded(int check) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yh.aj(" + ')');
      }
   }

   void decodeFields(Buffer buffer) {
      while(true) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if(0 == opcode) {
            return;
         }

         readOpcodeChecked(this, buffer, opcode, 2081681359);
      }
   }

   @Override
   public int getTableID() {
      // Multiplies the stored tableId by a constant to give back the id the decoders read.
      return this.tableId * 834667455;
   }

   public Object[] getRowData(int row) {
      return null == this.columnData?null:this.columnData[row];
   }

   void decodeRecords(Buffer buffer) {
      while(true) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if(0 == opcode) {
            return;
         }

         readOpcodeChecked(this, buffer, opcode, 1625498341);
      }
   }

   public Object[] getColumnRow(int row) {
      return null == this.columnData?null:this.columnData[row];
   }

   /**
    * Same as readTypeField, differing only in the check values passed to the buffer readers.
    */
   void readTypeFieldAlt(Buffer buffer, int opcode) {
      int columnCount;
      int column;
      int typeCount;
      int[] types;
      if(3 == opcode) {
         columnCount = Buffer.readOpcode(buffer, 1458974663);
         if(this.columnData == null) {
            this.columnData = new Object[columnCount][];
            this.columnTypes = new int[columnCount][];
         }

         for(column = Buffer.readOpcode(buffer, 1458974663); 255 != column; column = Buffer.readOpcode(buffer, 1458974663)) {
            typeCount = Buffer.readOpcode(buffer, 1458974663);
            types = new int[typeCount];

            for(int i = 0; i < typeCount; ++i) {
               types[i] = buffer.readSmartShort(402973998);
            }

            this.columnData[column] = Constants.readObjectArray(buffer, types);
            this.columnTypes[column] = types;
         }
      } else if(opcode == 4) {
         this.tableId = -126489537 * buffer.readVarintInt((byte) -43);
      }

   }

   /**
    * Like readOpcodeChecked, but reads each type with readSmartInt and the table id with
    * readShortOffsetAlt; the guard checks are the same.
    */
   void readTypeFieldChecked(Buffer buffer, int opcode, int guard) {
      try {
         int columnCount;
         int column;
         int typeCount;
         int[] types;
         if(3 == opcode) {
            if(guard <= 1423348417) {
               return;
            }

            columnCount = Buffer.readOpcode(buffer, 1458974663);
            if(this.columnData == null) {
               if(guard <= 1423348417) {
                  throw new IllegalStateException();
               }

               this.columnData = new Object[columnCount][];
               this.columnTypes = new int[columnCount][];
            }

            for(column = Buffer.readOpcode(buffer, 1458974663); 255 != column; column = Buffer.readOpcode(buffer, 1458974663)) {
               if(guard <= 1423348417) {
                  throw new IllegalStateException();
               }

               typeCount = Buffer.readOpcode(buffer, 1458974663);
               types = new int[typeCount];

               for(int i = 0; i < typeCount; ++i) {
                  if(guard <= 1423348417) {
                     throw new IllegalStateException();
                  }

                  types[i] = buffer.readSmartInt(-769084776);
               }

               this.columnData[column] = Constants.readObjectArray(buffer, types);
               this.columnTypes[column] = types;
            }
         } else if(opcode == 4) {
            if(guard <= 1423348417) {
               return;
            }

            this.tableId = buffer.readShortOffsetAlt((byte) -67) * -126489537;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yh.az(" + ')');
      }
   }
}
