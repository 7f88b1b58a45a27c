/*
 * Holds one decoded key-to-value table: an opcode stream fills a key array alongside a parallel
 * string, long or int value array, plus per-type defaults. Lookups scan the keys linearly and fall
 * back to those defaults on a miss. load is the entry point: it serves definitions from a shared
 * static cache, or decodes file bytes from the archive set through setArchive or setArchiveSource.
 * Several builders lazily wrap the keys or values into CountSource objects cached on the instance.
 * Static helpers provide a parallel-array quicksort, a polynomial root finder and the exception
 * tagging that every catch block here uses to rethrow errors as WrappedException.
 */
package unnamed;

import net.runelite.api.EnumComposition;

/**
 * Implements the imported EnumComposition interface through the overridden getKeys, getIntVals,
 * getStringVals, getLongVals, size and typed getValue methods; the many other lookups repeat the
 * same linear scan with different guards.
 */
public class ErrorWrapper extends DualNode implements EnumComposition {

   /**
    * Set by opcode 4; every reader multiplies it by 1130979427 before returning it, so assign it
    * only through a decoder.
    */
   int defaultInt;
   static final int formatCode = 2;
   /**
    * Built by whichever values-buffer builder runs first and then shared by all of them, so later
    * changes to valueType or the value arrays do not rebuild it.
    */
   CountSource valuesBuffer;
   /**
    * Set by opcode 1 and compared by matchesCharA and isCharValue.
    */
   char charValue;
   /**
    * Set by opcode 2; the values-buffer builders wrap stringValues when it is 's', longValues for
    * the other char constant they test, and intValues otherwise, so a definition without opcode 2
    * takes the int branch.
    */
   char valueType;
   /**
    * Returned by every string lookup on a miss; opcode 3 replaces it.
    */
   String defaultString = MathUtil.EMPTY;
   public static final int bitFlag = 69;
   /**
    * Set by opcode 8; long lookups return it multiplied by -5402883657141511517L on a miss.
    */
   long defaultLong;
   /**
    * Entry count as the decoders store it; readers multiply it by -1430781571 to get the number of
    * entries to scan, and the initial 0 yields an empty table.
    */
   int count = 0;
   /**
    * Index-aligned with whichever value array the last table opcode filled; each table opcode
    * replaces keys, so only that one value array lines up with it.
    */
   int[] keys;
   int[] intValues;
   /**
    * Shared by every instance: load stores each decoded definition here under its id, and
    * clearCache empties it.
    */
   static Cache cache = new Cache(64);
   String[] stringValues;
   /**
    * Built by the first keys-buffer builder and shared by all of them; it wraps the keys array
    * current at build time.
    */
   CountSource keysBuffer;
   long[] longValues;
   static final int codeFlag = 6;
   public static final int constFlag = 104;

   /**
    * Sets the same static ClanMemberChange.archive field as setArchiveSource; load reads its files
    * from there.
    */
   public static void setArchive(ArchiveLoader archive) {
      ClanMemberChange.archive = archive;
   }

   /**
    * Returns false when c differs from valueType; on a match it returns true only when b is -1,
    * and otherwise throws IllegalStateException, which the catch rethrows as a WrappedException.
    */
   public boolean isValueType(char c, byte b) {
      try {
         if (c == this.valueType) {
            if (b == -1) {
               return true;
            }

            throw new IllegalStateException();
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.as(" + ')');
      }
   }

   /**
    * Same product as size and getCountCached, and the same bound every count-limited lookup loop
    * uses.
    */
   public int getCount() {
      return this.count * -1430781571;
   }

   // Reads opcodes until the terminating 0
   void decodeAll(Buffer buffer, int check) {
      // Fields decoded before a failing read stay set, since nothing is rolled back; the failure
      // is rethrown wrapped.
      try {
         while(true) {
            // An id of 0 ends the record; every other id is one opcode whose payload follows.
            int id = Buffer.readSmartOrShort(buffer, 1458974663);
            if (0 == id) {
               return;
            }

            // -828776752 is the value decodeFieldInto's guards accept, so those guards never throw
            // on this path.
            decodeFieldInto(this, buffer, id, -828776752);
         }
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.az(" + ')');
      }
   }

   /**
    * Scans the whole array from getKeys from the front, so with duplicate keys the first index
    * wins; no match gives -1. Example: keys {3, 7, 7} and i = 7 gives 1.
    */
   public int indexOfKey(int i) {
      int[] keysLocal = this.getKeys();
      if (null == keysLocal) {
         // A definition with no table opcode has null keys, so getStringValue, getIntValue and
         // getLongValue all fall back to their defaults.
         return -1;
      } else {
         for(int index = 0; index < keysLocal.length; ++index) {
            if (keysLocal[index] == i) {
               return index;
            }
         }

         return -1;
      }
   }

   /**
    * Same loop as decodeAll but without the exception wrapping, so a failure propagates as thrown.
    */
   void decodeEntries(Buffer buffer) {
      while(true) {
         int id = Buffer.readSmartOrShort(buffer, 1458974663);
         if (0 == id) {
            return;
         }

         decodeFieldInto(this, buffer, id, -828776752);
      }
   }

   /**
    * Plain comparison with valueType, without isValueType's extra argument or exception path.
    */
   public boolean matchesCharB(char c) {
      return c == this.valueType;
   }

   /**
    * Returns true when a and b are the same reference or b is null, false when only a is null, and
    * fallback otherwise. Each of the first three cases throws IllegalStateException, rethrown
    * wrapped, unless check is below -185670784.
    */
   public static boolean objectsMatch(WorldEntity a, WorldEntity b, boolean fallback, int check) {
      try {
         if (a == b) {
            if (check >= -185670784) {
               throw new IllegalStateException();
            }

            return true;
         } else if (null == b) {
            if (check >= -185670784) {
               throw new IllegalStateException();
            }

            return true;
         } else if (null == a) {
            if (check >= -185670784) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            return fallback;
         }
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.aq(" + ')');
      }
   }

   /**
    * Builds valuesBuffer on the first call and returns the cached object afterwards. On the int
    * branch, size and capacity are the array length times 1219995011 and -1844569127, and
    * intValues must be non-null there or values.length throws NullPointerException.
    */
   public CountSource buildValuesBufferSized() {
      if (null == this.valuesBuffer) {
         // 's' selects the string table, wrapped by MixerSource, and the next test selects the
         // long table, wrapped by FontSpec.
         if (this.valueType == 's') {
            this.valuesBuffer = MixerSource.createFromNames(this.stringValues, -1672687355);
         } else if (this.valueType == 'Ï') {
            this.valuesBuffer = FontSpec.wrapLongArray(this.longValues, -1771819822);
         } else {
            int[] values = this.intValues;
            CountSource source = new CountSource(ValueType.INTEGER, false);
            // intData is the intValues array itself rather than a copy, so later writes to
            // intValues show through the buffer.
            source.intData = values;
            source.size = 1219995011 * values.length;
            source.capacity = -1844569127 * values.length;
            this.valuesBuffer = source;
         }
      }

      return this.valuesBuffer;
   }

   /**
    * Dispatches one opcode. 1 and 2 read charValue and valueType through readSmartOrShort, 3 reads
    * the default string, 4 the default int from an unsigned byte, and 8 the default long. 5, 7 and
    * 6 read a little-endian unsigned short count, then entries. Any other opcode reads nothing, so
    * the caller's next read starts where this one began.
    */
   void decodeField(Buffer buffer, int opcodeRaw) {
      if (opcodeRaw == 1) {
         this.charValue = (char)Buffer.readSmartOrShort(buffer, 1458974663);
      } else if (opcodeRaw == 2) {
         this.valueType = (char)Buffer.readSmartOrShort(buffer, 1458974663);
      } else if (opcodeRaw == 3) {
         this.defaultString = Buffer.readString(buffer, 1427362836);
      } else if (4 == opcodeRaw) {
         this.defaultInt = 2089312309 * buffer.readUnsignedByte(-1659033338);
      } else if (opcodeRaw == 8) {
         this.defaultLong = buffer.readLong(-1881946655) * -2733765006226265845L;
      } else if (opcodeRaw == 5) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1813509669;
         this.keys = new int[-953411897 * this.count];
         this.stringValues = new String[this.count * -1430781571];

         // Each entry is a key followed by its value, read in that order, so the key and value
         // arrays stay index-aligned.
         for(int index = 0; index < -127556045 * this.count; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-1199981013);
            this.stringValues[index] = Buffer.readString(buffer, 1979805942);
         }
      } else if (7 == opcodeRaw) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
         this.keys = new int[-1430781571 * this.count];
         this.longValues = new long[this.count * -1430781571];

         for(int index = 0; index < 202574655 * this.count; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-2097894951);
            this.longValues[index] = buffer.readLong(-1881946655);
         }
      } else if (opcodeRaw == 6) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
         this.keys = new int[this.count * -772975072];
         this.intValues = new int[this.count * -1430781571];

         for(int index = 0; index < this.count * -1235291270; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-755262487);
            this.intValues[index] = buffer.readUnsignedByte(-762870346);
         }
      }

   }

   /**
    * Static form of getKeysBuffer: builds definition.keysBuffer once, with intData referring to
    * the keys array itself, and returns the cached object afterwards. keys must already be
    * decoded, or keysLocal.length throws NullPointerException.
    */
   public static CountSource buildKeysBufferOf(ErrorWrapper definition) {
      if (definition.keysBuffer == null) {
         int[] keysLocal = definition.keys;
         CountSource source = new CountSource(ValueType.INTEGER, false);
         source.intData = keysLocal;
         source.size = 1219995011 * keysLocal.length;
         source.capacity = -1844569127 * keysLocal.length;
         definition.keysBuffer = source;
      }

      return definition.keysBuffer;
   }

   /**
    * Returns false when c differs from charValue; on a match it returns true unless b is 1, in
    * which case IllegalStateException is thrown and rethrown wrapped.
    */
   public boolean isCharValue(char c, byte b) {
      try {
         if (c == this.charValue) {
            if (b == 1) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.am(" + ')');
      }
   }

   /**
    * Same lazy build as buildValuesBufferSized, sharing its valuesBuffer, so whichever builder
    * runs first fixes the result for all.
    */
   public CountSource buildValuesBufferTyped() {
      if (null == this.valuesBuffer) {
         if (this.valueType == 's') {
            this.valuesBuffer = MixerSource.createFromNames(this.stringValues, -1672687355);
         } else if (this.valueType == 'Ï') {
            this.valuesBuffer = FontSpec.wrapLongArray(this.longValues, -1771819822);
         } else {
            int[] values = this.intValues;
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = values;
            source.size = 1219995011 * values.length;
            source.capacity = -1844569127 * values.length;
            this.valuesBuffer = source;
         }
      }

      return this.valuesBuffer;
   }

   /**
    * Guarded form of the values-buffer build: while the buffer is not yet built, a check of
    * -895257036 throws IllegalStateException, rethrown wrapped, before anything is built. Once the
    * buffer exists, any check returns the cached object.
    */
   public CountSource getValuesBuffer(int check) {
      try {
         if (null == this.valuesBuffer) {
            if (check == -895257036) {
               throw new IllegalStateException();
            }

            if (this.valueType == 's') {
               if (check == -895257036) {
                  throw new IllegalStateException();
               }

               this.valuesBuffer = MixerSource.createFromNames(this.stringValues, -1672687355);
            } else if (this.valueType == 'Ï') {
               this.valuesBuffer = FontSpec.wrapLongArray(this.longValues, -1771819822);
            } else {
               int[] values = this.intValues;
               CountSource source = new CountSource(ValueType.INTEGER, false);
               source.intData = values;
               source.size = 1219995011 * values.length;
               source.capacity = -1844569127 * values.length;
               this.valuesBuffer = source;
            }
         }

         return this.valuesBuffer;
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.ai(" + ')');
      }
   }

   /**
    * Scans count times -1430781571 entries, indexing keys and stringValues directly, so both must
    * hold at least that many entries. This holds when opcode 5 was the last table opcode. The
    * first matching key wins, and a miss returns defaultString.
    */
   public String findStringByKeyLoop(int key) {
      for(int index = 0; index < this.count * -1430781571; ++index) {
         if (key == this.keys[index]) {
            return this.stringValues[index];
         }
      }

      return this.defaultString;
   }

   /**
    * Entry count from the stored count, matching getCount.
    */
   @Override
   public int size() {
      return this.count * -1430781571;
   }

   /**
    * Same scan and fallback as findStringByKeyLoop.
    */
   public String lookupStringOrDefault(int key) {
      for(int index = 0; index < this.count * -1430781571; ++index) {
         if (key == this.keys[index]) {
            return this.stringValues[index];
         }
      }

      return this.defaultString;
   }

   /**
    * Finds the index through indexOfKey and on a hit returns the stored key, which equals i; a
    * miss returns defaultInt times 1130979427. Example: keys {4, 9} with i = 9 gives 9, while i =
    * 5 gives the default.
    */
   public int getKeyOrDefault(int i) {
      int index = this.indexOfKey(i);
      if (-1 == index) {
         return 1130979427 * this.defaultInt;
      } else {
         return this.getKeys()[index];
      }
   }

   /**
    * Same scan and fallback as findStringByKeyLoop.
    */
   public String lookupStringByKey(int key) {
      for(int index = 0; index < this.count * -1430781571; ++index) {
         if (key == this.keys[index]) {
            return this.stringValues[index];
         }
      }

      return this.defaultString;
   }

   /**
    * Returns the int paired with the first matching key, else defaultInt times 1130979427.
    * intValues must cover the scanned count, which holds when opcode 6 was the last table opcode.
    */
   public int getIntOrDefault(int key) {
      for(int index = 0; index < -1430781571 * this.count; ++index) {
         if (key == this.keys[index]) {
            return this.intValues[index];
         }
      }

      return this.defaultInt * 1130979427;
   }

   /**
    * Instance form of buildKeysBufferOf that also rethrows failures wrapped; it shares the
    * keysBuffer cache with the other keys builders.
    */
   public CountSource getKeysBuffer(int i) {
      try {
         if (this.keysBuffer == null) {
            int[] keysLocal = this.keys;
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = keysLocal;
            source.size = 1219995011 * keysLocal.length;
            source.capacity = -1844569127 * keysLocal.length;
            this.keysBuffer = source;
         }

         return this.keysBuffer;
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.aa(" + ')');
      }
   }

   /**
    * Same scan and default as getIntOrDefault.
    */
   public int getIntFromTable(int i) {
      for(int index = 0; index < -1430781571 * this.count; ++index) {
         if (i == this.keys[index]) {
            return this.intValues[index];
         }
      }

      return 1130979427 * this.defaultInt;
   }

   /**
    * Unlike the count-bounded loops, this searches the full keys array through indexOfKey and uses
    * the found index directly in getStringVals. That array must therefore be aligned with keys,
    * which holds when opcode 5 was the last table opcode.
    */
   @Override
   public String getStringValue(int key) {
      int index = this.indexOfKey(key);
      return -1 == index ? this.defaultString : this.getStringVals()[index];
   }

   /**
    * Plain comparison with charValue, without isCharValue's extra argument or exception path.
    */
   public boolean matchesCharA(char c) {
      return c == this.charValue;
   }

   @Override
   public String[] getStringVals() {
      return stringValues;
   }

   /**
    * Same index route as getStringValue, reading getIntVals on a hit and returning defaultInt
    * times 1130979427 on a miss.
    */
   @Override
   public int getIntValue(int key) {
      int index = this.indexOfKey(key);
      return index == -1 ? 1130979427 * this.defaultInt : this.getIntVals()[index];
   }

   /**
    * Recursive quicksort of keys[left..right] inclusive, in ascending order, applying every swap
    * to values at the same indices so each value stays with its key. The middle element is the
    * pivot and is parked at right; smaller keys are moved to the front of the range at store. A
    * check of 0 returns partway through, and the recursive calls pass 18 and -1.
    */
   public static void sortParallel(int[] keys, Object[] values, int left, int right, byte check) {
      try {
         if (left < right) {
            int middle = (right + left) / 2;
            int store = left;
            int pivot = keys[middle];
            keys[middle] = keys[right];
            keys[right] = pivot;
            Object pivotValue = values[middle];
            values[middle] = values[right];
            values[right] = pivotValue;
            int parityFlag;
            // When the pivot is Integer.MAX_VALUE, parity is 0, so pivot + (index & parity) cannot
            // overflow.
            if (pivot == Integer.MAX_VALUE) {
               if (0 == check) {
                  return;
               }

               parityFlag = 0;
            } else {
               parityFlag = 1;
            }

            int parity = parityFlag;

            for(int index = left; index < right; ++index) {
               if (0 == check) {
                  return;
               }

               // With parity 1, odd indices compare against pivot + 1, so keys equal to the pivot
               // move left at odd indices and stay right at even ones, splitting runs of equal
               // keys. Example: pivot 5 with keys[3] = 5 gives 5 < 6 and moves; keys[2] = 5 gives
               // 5 < 5, false, and stays.
               if (keys[index] < pivot + (index & parity)) {
                  if (check == 0) {
                     throw new IllegalStateException();
                  }

                  int tmpKey = keys[index];
                  keys[index] = keys[store];
                  keys[store] = tmpKey;
                  Object tmpValue = values[index];
                  values[index] = values[store];
                  values[store++] = tmpValue;
               }
            }

            // Puts the pivot at store, with every slot from left to store - 1 holding a smaller
            // key or an equal one from an odd index. The sort then recurses on each side, leaving
            // store fixed.
            keys[right] = keys[store];
            keys[store] = pivot;
            values[right] = values[store];
            values[store] = pivotValue;
            sortParallel(keys, values, left, store - 1, (byte) 18);
            sortParallel(keys, values, store + 1, right, (byte) -1);
         }

      } catch (RuntimeException e) {
         throw wrapException(e, "mr.am(" + ')');
      }
   }

   /**
    * Returns the live array, so writes by callers change this definition and any keysBuffer built
    * over it.
    */
   @Override
   public int[] getKeys() {
      return this.keys;
   }

   @Override
   public long[] getLongVals() {
      return this.longValues;
   }

   /**
    * Returns the long paired with the first matching key, else defaultLong times
    * -5402883657141511517L. longValues must cover the scanned count, which holds when opcode 7 was
    * the last table opcode.
    */
   public long getLongByKey(int key) {
      for(int index = 0; index < this.count * -1430781571; ++index) {
         if (this.keys[index] == key) {
            return this.longValues[index];
         }
      }

      return -5402883657141511517L * this.defaultLong;
   }

   @Override
   public int[] getIntVals() {
      return intValues;
   }

   /**
    * Same scan and default as getLongByKey.
    */
   public long getLongOrDefault(int key) {
      for(int index = 0; index < this.count * -1430781571; ++index) {
         if (this.keys[index] == key) {
            return this.longValues[index];
         }
      }

      return -5402883657141511517L * this.defaultLong;
   }

   /**
    * Same scan as getLongByKey, but check must be negative. A check of 0 or more throws
    * IllegalStateException, rethrown wrapped, as soon as there is one entry to scan; with no
    * entries, the default comes back whatever the check.
    */
   public long findLong(int key, byte check) {
      try {
         for(int index = 0; index < this.count * -1430781571; ++index) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            if (this.keys[index] == key) {
               if (check >= 0) {
                  throw new IllegalStateException();
               }

               return this.longValues[index];
            }
         }

         return -5402883657141511517L * this.defaultLong;
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.ab(" + ')');
      }
   }

   /**
    * Same index route as getStringValue, reading getLongVals on a hit and returning defaultLong
    * times -5402883657141511517L on a miss.
    */
   @Override
   public long getLongValue(int key) {
      int index = this.indexOfKey(key);
      return index == -1 ? -5402883657141511517L * this.defaultLong : this.getLongVals()[index];
   }

   /**
    * Same scan and default as getLongByKey.
    */
   public long findLongByKey(int key) {
      for(int index = 0; index < this.count * -1430781571; ++index) {
         if (this.keys[index] == key) {
            return this.longValues[index];
         }
      }

      return -5402883657141511517L * this.defaultLong;
   }

   /**
    * Same product as getCount; the argument does not change the result.
    */
   public int getCountCached(int check) {
      try {
         return this.count * -1430781571;
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.ap(" + ')');
      }
   }

   /**
    * load creates instances through this constructor; fields keep their initializers until a
    * decoder fills them.
    */
   ErrorWrapper() {
   }

   /**
    * Static form of getIntOrDefault: returns the int paired with the first matching key in
    * definition, else its defaultInt times 1130979427.
    */
   public static int getIntOf(ErrorWrapper definition, int i) {
      if (definition == null) {
         return definition.getKeyOrDefault(i);
      }

      for(int index = 0; index < -1430781571 * definition.count; ++index) {
         if (i == definition.keys[index]) {
            return definition.intValues[index];
         }
      }

      return 1130979427 * definition.defaultInt;
   }

   /**
    * Empties the shared cache, so later load calls read and decode from the archive again.
    */
   public static void clearCache() {
      cache.clear();
   }

   // Finds the real roots of a polynomial between min and max, returns -1 if all coefficients are negligible
   public static int findRoots(float[] input, int degree, float min, boolean includeMin, float max,
         boolean includeMax, float[] roots, int check) {
      // Returns how many roots were written to the front of roots, 0 when only a constant remains,
      // or -1 when the polynomial is negligible. input holds coefficients from the constant term
      // up, input[k] for x^k. Every step throws IllegalStateException, rethrown wrapped, when
      // check is -942118783; the recursive call passes -195091809.
      try {
         float sum = 0.0F;

         int index;
         // Sums absolute coefficients over degree + 1 entries, so input must have at least that
         // many.
         for(index = 0; index < degree + 1; ++index) {
            if (check == -942118783) {
               throw new IllegalStateException();
            }

            sum += Math.abs(input[index]);
         }

         // Tolerance scales with the range magnitude and the number of coefficients. Example: min
         // 0, max 1 and degree 2 give 1 * 3 * ONE_ULP.
         float tolerance = (Math.abs(min) + Math.abs(max)) * (float)(1 + degree) * SplineMath.ONE_ULP;
         // A polynomial whose coefficients total no more than tolerance is reported as -1 rather
         // than as having roots everywhere.
         if (sum <= tolerance) {
            if (check == -942118783) {
               throw new IllegalStateException();
            }

            return -1;
         }

         float[] coefficients = new float[degree + 1];

         int aboveMin;
         int number;
         for(number = 0; number < 1 + degree; ++number) {
            if (check == -942118783) {
               throw new IllegalStateException();
            }

            // Divides each coefficient by the sum so the absolute values total 1, making the
            // tolerance tests independent of input scale. Example: {-1, 2} with sum 3 becomes
            // {-1/3, 2/3}.
            coefficients[number] = input[number] * (1.0F / sum);
         }

         // Lowers degree past top coefficients smaller than tolerance, so a nearly zero leading
         // term does not produce a huge spurious root.
         for(; Math.abs(coefficients[degree]) < tolerance; --degree) {
            if (check == -942118783) {
               throw new IllegalStateException();
            }
         }

         number = 0;
         // Degree 0 leaves only the constant term, so there are no roots to report.
         if (degree == 0) {
            if (check == -942118783) {
               throw new IllegalStateException();
            }

            return number;
         } else {
            if (1 == degree) {
               if (check == -942118783) {
                  throw new IllegalStateException();
               }

               // Degree 1 solves c0 + c1 x = 0 directly. Example: normalized {-1/3, 2/3} gives
               // 0.5.
               roots[0] = -coefficients[0] / coefficients[1];
               if (includeMin) {
                  if (check == -942118783) {
                     throw new IllegalStateException();
                  }

                  // An inclusive bound widens the accepted range by tolerance and an exclusive one
                  // narrows it. Example: with min 0, a root at -tolerance/2 passes only when
                  // includeMin is true.
                  if (min < roots[0] + tolerance) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     aboveMin = 1;
                  } else {
                     aboveMin = 0;
                  }
               } else {
                  if (min < roots[0] - tolerance) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     aboveMin = 1;
                  } else {
                     aboveMin = 0;
                  }
               }

               int minOk = aboveMin;
               int belowMax;
               // The max test mirrors the min test with the signs reversed.
               if (includeMax) {
                  if (check == -942118783) {
                     throw new IllegalStateException();
                  }

                  if (max > roots[0] - tolerance) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     belowMax = 1;
                  } else {
                     belowMax = 0;
                  }
               } else if (max > roots[0] + tolerance) {
                  belowMax = 1;
               } else {
                  belowMax = 0;
               }

               int maxOk = belowMax;
               int inRange;
               // The root counts only when both bound tests pass, making number 0 or 1.
               if (minOk != 0) {
                  if (check == -942118783) {
                     throw new IllegalStateException();
                  }

                  if (maxOk != 0) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     inRange = 1;
                  } else {
                     inRange = 0;
                  }
               } else {
                  inRange = 0;
               }

               number = inRange;
               if (number > 0) {
                  if (check == -942118783) {
                     throw new IllegalStateException();
                  }

                  // An accepted root just outside an inclusive bound is clamped onto that bound,
                  // so the reported root lies within [min, max].
                  if (includeMin) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     if (roots[0] < min) {
                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }

                        roots[0] = min;
                        return number;
                     }
                  }

                  if (includeMax) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     if (roots[0] > max) {
                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }

                        roots[0] = max;
                     }
                  }
               }

               return number;
            } else {
               Polynomial polynomial = new Polynomial(coefficients, degree);
               float[] derivative = new float[1 + degree];

               // Differentiates term by term: derivative[power - 1] = power * c[power]. Example:
               // {1, -3, 2}, meaning 1 - 3x + 2x^2, gives {-3, 4}; the last slot stays 0 and lies
               // beyond the degree passed on.
               for(int power = 1; power <= degree; ++power) {
                  if (check == -942118783) {
                     throw new IllegalStateException();
                  }

                  derivative[power - 1] = power * coefficients[power];
               }

               // The roots of the derivative split the range into monotonic segments
               float[] extrema = new float[degree + 1];
               // Searches the derivative over the open range with both ends excluded, and each
               // recursion lowers the degree by one. A -1 means the derivative is negligible, so
               // the polynomial has no sign change and 0 is returned.
               int extremaCount = findRoots(derivative, degree - 1, min, false, max, false, extrema, -195091809);
               if (-1 == extremaCount) {
                  if (check == -942118783) {
                     throw new IllegalStateException();
                  }

                  return 0;
               }

               // Set when a segment end was recorded as a root, so the next segment, which starts
               // at that point, does not record it again.
               int skipNext = 0;
               float endValue = 0.0F;
               float segmentEnd = 0.0F;

               // Walks extremaCount + 1 segments from min through each turning point to max. Each
               // segment's end point and value carry forward as the next start, so every point is
               // evaluated once.
               for(int segment = 0; segment <= extremaCount; ++segment) {
                  if (check == -942118783) {
                     throw new IllegalStateException();
                  }

                  // Stops once more roots than the degree have been counted, since a polynomial of
                  // that degree cannot have more.
                  if (number > degree) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     return number;
                  }

                  float segmentStart;
                  float startValue;
                  if (segment == 0) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     segmentStart = min;
                     startValue = CurveMath.evaluate(coefficients, degree, segmentStart, (byte)10);
                     // A value within tolerance at min counts as a root only when min is
                     // inclusive.
                     if (Math.abs(startValue) <= tolerance && includeMin) {
                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }

                        roots[number++] = min;
                     }
                  } else {
                     segmentStart = segmentEnd;
                     startValue = endValue;
                  }

                  if (segment == extremaCount) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     // The last segment ends at max, and skipNext is cleared so that segment is
                     // tested even when its start was just recorded.
                     segmentEnd = max;
                     skipNext = 0;
                  } else {
                     segmentEnd = extrema[segment];
                  }

                  // Evaluates the normalized polynomial at the segment end; this value becomes the
                  // next segment's start value.
                  endValue = CurveMath.evaluate(coefficients, degree, segmentEnd, (byte)10);
                  if (skipNext != 0) {
                     if (check == -942118783) {
                        throw new IllegalStateException();
                     }

                     skipNext = 0;
                  } else if (Math.abs(endValue) < tolerance) {
                     if (extremaCount == segment) {
                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }

                        if (!includeMax) {
                           continue;
                        }

                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }
                     }

                     roots[number++] = segmentEnd;
                     skipNext = 1;
                  } else {
                     // Otherwise a root is searched for only when the two end values have opposite
                     // signs; a same-sign segment is monotonic and holds no crossing.
                     if (!(startValue < 0.0F) || !(endValue > 0.0F)) {
                        if (!(startValue > 0.0F)) {
                           continue;
                        }

                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }

                        if (!(endValue < 0.0F)) {
                           continue;
                        }

                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }
                     }

                     // Reserves the slot before the search, so the root found is written to the
                     // right index.
                     float[] target = roots;
                     int slot = number++;
                     float lower = segmentStart;
                     float upper = segmentEnd;
                     // Evaluated through the Polynomial built from the same normalized
                     // coefficients and trimmed degree.
                     float lowerValue = CurveMath.evaluate(polynomial.coefficients, 763808443 * polynomial.degree, lower, (byte)10);
                     float root;
                     // An end already within ONE_ULP of zero is taken as the root without
                     // iterating.
                     if (Math.abs(lowerValue) < SplineMath.ONE_ULP) {
                        if (check == -942118783) {
                           throw new IllegalStateException();
                        }

                        root = lower;
                     } else {
                        float upperValue = CurveMath.evaluate(polynomial.coefficients, polynomial.degree * 763808443, upper, (byte)10);
                        if (Math.abs(upperValue) < SplineMath.ONE_ULP) {
                           if (check == -942118783) {
                              throw new IllegalStateException();
                           }

                           root = upper;
                        } else {
                           // Bracketed root search combining bisection and interpolation
                           float contra = 0.0F;
                           // Follows the pattern of Brent's method. upper is the best estimate,
                           // lower the previous one, and contra a point whose value has the
                           // opposite sign to upper's, so the root stays between upper and contra.
                           // step and prevStep hold the last two step sizes, used to judge whether
                           // interpolation is making progress.
                           float step = 0.0F;
                           float prevStep = 0.0F;
                           float contraValue = 0.0F;
                           int resetBracket = 1;
                           int iterate;
                           do {
                              iterate = 0;
                              // Resetting makes contra the previous point and the step the whole
                              // interval; this happens at the start and whenever a new estimate
                              // lands on contra's side of the root.
                              if (resetBracket != 0) {
                                 if (check == -942118783) {
                                    throw new IllegalStateException();
                                 }

                                 contra = lower;
                                 contraValue = lowerValue;
                                 step = upper - lower;
                                 prevStep = step;
                                 resetBracket = 0;
                              }

                              // Swaps so that upper always holds the value closest to zero.
                              if (Math.abs(contraValue) < Math.abs(upperValue)) {
                                 lower = upper;
                                 upper = contra;
                                 contra = lower;
                                 lowerValue = upperValue;
                                 upperValue = contraValue;
                                 contraValue = lowerValue;
                              }

                              // Convergence is relative to the estimate's size; halfInterval is
                              // the signed bisection step from upper toward contra.
                              float localTolerance = SplineMath.RELATIVE_EPSILON * Math.abs(upper) + 0.0F;
                              float halfInterval = (contra - upper) * 0.5F;
                              int notConverged;
                              // The loop ends when the bracket half-width is within localTolerance
                              // or the value at upper is exactly 0.
                              if (Math.abs(halfInterval) > localTolerance) {
                                 if (check == -942118783) {
                                    throw new IllegalStateException();
                                 }

                                 if (0.0F != upperValue) {
                                    if (check == -942118783) {
                                       throw new IllegalStateException();
                                    }

                                    notConverged = 1;
                                 } else {
                                    notConverged = 0;
                                 }
                              } else {
                                 notConverged = 0;
                              }

                              int active = notConverged;
                              if (active != 0) {
                                 if (check == -942118783) {
                                    throw new IllegalStateException();
                                 }

                                 // Interpolation is tried only when the step before last was not
                                 // already tiny and the value is shrinking (|f(lower)| >
                                 // |f(upper)|); otherwise the step bisects.
                                 if (!(Math.abs(prevStep) < localTolerance)) {
                                    if (check == -942118783) {
                                       throw new IllegalStateException();
                                    }

                                    if (!(Math.abs(lowerValue) <= Math.abs(upperValue))) {
                                       float ratio = upperValue / lowerValue;
                                       float p;
                                       float q;
                                       // With two distinct points (contra equals lower), the step
                                       // is a secant step; otherwise it is inverse quadratic
                                       // interpolation through lower, upper and contra. The
                                       // proposed step is p / q.
                                       if (contra == lower) {
                                          p = halfInterval * 2.0F * ratio;
                                          q = 1.0F - ratio;
                                       } else {
                                          float lowerRatio = lowerValue / contraValue;
                                          float upperRatio = upperValue / contraValue;
                                          p = ((lowerRatio - upperRatio) * (2.0F * halfInterval * lowerRatio) - (upper - lower) * (upperRatio - 1.0F))
                                                * ratio;
                                          q = (ratio - 1.0F) * ((lowerRatio - 1.0F) * (upperRatio - 1.0F));
                                       }

                                       // Makes p non-negative and moves its sign into q, so the
                                       // acceptance tests can compare p against positive bounds.
                                       if (p > 0.0) {
                                          q = -q;
                                       } else {
                                          p = -p;
                                       }

                                       float oldStep = prevStep;
                                       prevStep = step;
                                       // The interpolated step is kept only if it stays well
                                       // inside the bracket and is shorter than half the step
                                       // before last; otherwise the step bisects and prevStep
                                       // records that, so slow interpolation falls back to
                                       // halving.
                                       if (2.0F * p < q * (halfInterval * 3.0F) - Math.abs(q * localTolerance)) {
                                          if (check == -942118783) {
                                             throw new IllegalStateException();
                                          }

                                          if (p < Math.abs(oldStep * 0.5F * q)) {
                                             if (check == -942118783) {
                                                throw new IllegalStateException();
                                             }

                                             // Accepted interpolation step.
                                             step = p / q;
                                          } else {
                                             step = halfInterval;
                                             prevStep = step;
                                          }
                                       } else {
                                          step = halfInterval;
                                          prevStep = step;
                                       }
                                    } else {
                                       if (check == -942118783) {
                                          throw new IllegalStateException();
                                       }

                                       step = halfInterval;
                                       prevStep = step;
                                    }
                                 } else {
                                    step = halfInterval;
                                    prevStep = step;
                                 }

                                 // The old estimate becomes the previous point before upper moves.
                                 lower = upper;
                                 lowerValue = upperValue;
                                 // A step shorter than localTolerance is replaced by
                                 // localTolerance toward contra, so tiny steps are lengthened.
                                 if (Math.abs(step) > localTolerance) {
                                    if (check == -942118783) {
                                       throw new IllegalStateException();
                                    }

                                    upper += step;
                                 } else if (halfInterval > 0.0) {
                                    upper += localTolerance;
                                 } else {
                                    upper -= localTolerance;
                                 }

                                 upperValue = CurveMath.evaluate(polynomial.coefficients, 763808443 * polynomial.degree, upper, (byte)10);
                                 // Multiplying by contraValue's sign tests whether the new value
                                 // has the same sign as contra's; if so, the root now lies between
                                 // lower and upper, and the bracket is reset.
                                 if (upperValue * (contraValue / Math.abs(contraValue)) > 0.0) {
                                    if (check == -942118783) {
                                       throw new IllegalStateException();
                                    }

                                    resetBracket = 1;
                                    iterate = 1;
                                 } else {
                                    iterate = 1;
                                 }
                              }
                           } while (iterate != 0);

                           if (check == -942118783) {
                              throw new IllegalStateException();
                           }

                           // The converged estimate is taken as the root.
                           root = upper;
                        }
                     }

                     target[slot] = root;
                     // Merge roots that are closer than the tolerance
                     if (number > 1 && roots[number - 2] >= roots[number - 1] - tolerance) {
                        // Example: a previous root at 0.5 and a new one at 0.5 + tolerance/2
                        // collapse to their mean, 0.5 + tolerance/4, and number drops by one.
                        roots[number - 2] = (roots[number - 1] + roots[number - 2]) * 0.5F;
                        --number;
                     }
                  }
               }

               // roots[0..number-1] hold the results after merging.
               return number;
            }
         }
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.aq(" + ')');
      }
   }

   /**
    * Same loop as decodeEntries, without exception wrapping.
    */
   void decodeRecords(Buffer buffer) {
      while(true) {
         int id = Buffer.readSmartOrShort(buffer, 1458974663);
         if (0 == id) {
            return;
         }

         decodeFieldInto(this, buffer, id, -828776752);
      }
   }

   /**
    * Returns the cached definition for id, or else reads file id from group 8 of ClanMemberChange.archive.
    * Missing data still gives a definition with default fields, and that is cached too, so a
    * missing id is not read again on every call. ClanMemberChange.archive must be set first through
    * setArchive or setArchiveSource.
    */
   public static ErrorWrapper load(int id) {
      // A cache hit skips all archive access.
      ErrorWrapper definition = (ErrorWrapper) cache.get(id);
      if (definition != null) {
         return definition;
      } else {
         byte[] data = ArchiveLoader.loadFile(ClanMemberChange.archive, 8, id, 409847397);
         definition = new ErrorWrapper();
         if (data != null) {
            // Decodes only when the archive returned bytes.
            definition.decodeAll(new Buffer(data), -1991310935);
         }

         Cache.put(cache, definition, id);
         return definition;
      }
   }

   /**
    * Same lazy build and shared valuesBuffer as buildValuesBufferSized.
    */
   public CountSource buildValuesBufferAlt2() {
      if (null == this.valuesBuffer) {
         if (this.valueType == 's') {
            this.valuesBuffer = MixerSource.createFromNames(this.stringValues, -1672687355);
         } else if (this.valueType == 'Ï') {
            this.valuesBuffer = FontSpec.wrapLongArray(this.longValues, -1771819822);
         } else {
            int[] values = this.intValues;
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = values;
            source.size = 1219995011 * values.length;
            source.capacity = -1844569127 * values.length;
            this.valuesBuffer = source;
         }
      }

      return this.valuesBuffer;
   }

   /**
    * Same lazy build and shared valuesBuffer as buildValuesBufferSized.
    */
   public CountSource buildValuesBufferAlt() {
      if (null == this.valuesBuffer) {
         if (this.valueType == 's') {
            this.valuesBuffer = MixerSource.createFromNames(this.stringValues, -1672687355);
         } else if (this.valueType == 'Ï') {
            this.valuesBuffer = FontSpec.wrapLongArray(this.longValues, -1771819822);
         } else {
            int[] values = this.intValues;
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = values;
            source.size = 1219995011 * values.length;
            source.capacity = -1844569127 * values.length;
            this.valuesBuffer = source;
         }
      }

      return this.valuesBuffer;
   }

   /**
    * The same as wrapException: tags throwable with context and returns the wrapper to throw.
    */
   public static WrappedException wrap(Throwable throwable, String context) {
      return wrapException(throwable, context);
   }

   /**
    * Tags throwable with a context string and returns the wrapper for the caller to throw, so
    * every catch block in this class rethrows the same kind of exception.
    */
   public static WrappedException wrapException(Throwable throwable, String context) {
      WrappedException wrapper;
      // Reuses an existing WrappedException, so nested catch blocks add their contexts to one
      // message; anything else gets a new wrapper with an empty message.
      if (throwable instanceof WrappedException) {
         wrapper = (WrappedException)throwable;
      } else {
         wrapper = new WrappedException(throwable, "");
      }

      // A context ending in "()" is not appended. Otherwise it is added after a space when the
      // message is not empty. Example: message "a" and context "b(x)" give "a b(x)".
      if (!context.endsWith("()")) {
         if (wrapper.message.length() != 0) {
            wrapper.message = wrapper.message + " ";
         }

         wrapper.message = wrapper.message + context;
      }

      return wrapper;
   }

   /**
    * Same effect as setArchive.
    */
   public static void setArchiveSource(ArchiveLoader archive) {
      ClanMemberChange.archive = archive;
   }

   /**
    * Same opcode layout as decodeFieldAlt: each table opcode reads a little-endian unsigned short
    * count, then for each entry a key byte and a value.
    */
   void decodeFieldLegacy(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.charValue = (char)Buffer.readSmartOrShort(buffer, 1458974663);
      } else if (opcode == 2) {
         this.valueType = (char)Buffer.readSmartOrShort(buffer, 1458974663);
      } else if (opcode == 3) {
         this.defaultString = Buffer.readString(buffer, 970036366);
      } else if (4 == opcode) {
         this.defaultInt = 918298955 * buffer.readUnsignedByte(-1496929942);
      } else if (opcode == 8) {
         this.defaultLong = buffer.readLong(-1881946655) * -2733765006226265845L;
      } else if (opcode == 5) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
         this.keys = new int[-1430781571 * this.count];
         this.stringValues = new String[this.count * -1430781571];

         for(int index = 0; index < -1430781571 * this.count; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-1830066677);
            this.stringValues[index] = Buffer.readString(buffer, 514639217);
         }
      } else if (7 == opcode) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
         this.keys = new int[-1430781571 * this.count];
         this.longValues = new long[this.count * -1430781571];

         for(int index = 0; index < -1430781571 * this.count; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-344004896);
            this.longValues[index] = buffer.readLong(-1881946655);
         }
      } else if (opcode == 6) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
         this.keys = new int[this.count * -1430781571];
         this.intValues = new int[this.count * -1430781571];

         for(int index = 0; index < this.count * -1430781571; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-513310581);
            this.intValues[index] = buffer.readUnsignedByte(-1273025764);
         }
      }

   }

   /**
    * Same lazy build and shared valuesBuffer as buildValuesBufferSized.
    */
   public CountSource buildValuesBuffer() {
      if (null == this.valuesBuffer) {
         if (this.valueType == 's') {
            this.valuesBuffer = MixerSource.createFromNames(this.stringValues, -1672687355);
         } else if (this.valueType == 'Ï') {
            this.valuesBuffer = FontSpec.wrapLongArray(this.longValues, -1771819822);
         } else {
            int[] values = this.intValues;
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = values;
            source.size = 1219995011 * values.length;
            source.capacity = -1844569127 * values.length;
            this.valuesBuffer = source;
         }
      }

      return this.valuesBuffer;
   }

   /**
    * Static decoder for one opcode into errorWrapper, used by the decode loops. Opcodes 1 to 5, 7
    * and 8 throw IllegalStateException, rethrown wrapped, unless check is -828776752, and opcode 5
    * repeats that test for each entry. Opcode 6 has no guard, and other opcodes read nothing.
    */
   public static void decodeFieldInto(ErrorWrapper errorWrapper, Buffer buffer, int opcodeRaw, int check) {
      if (errorWrapper == null) {
         errorWrapper.decodeFieldChecked(buffer, opcodeRaw, opcodeRaw);
      }

      try {
         if (opcodeRaw == 1) {
            if (check != -828776752) {
               throw new IllegalStateException();
            }

            errorWrapper.charValue = (char)Buffer.readSmartOrShort(buffer, 1458974663);
         } else if (opcodeRaw == 2) {
            if (check != -828776752) {
               throw new IllegalStateException();
            }

            errorWrapper.valueType = (char)Buffer.readSmartOrShort(buffer, 1458974663);
         } else if (opcodeRaw == 3) {
            if (check != -828776752) {
               throw new IllegalStateException();
            }

            errorWrapper.defaultString = Buffer.readString(buffer, 519820886);
         } else if (4 == opcodeRaw) {
            if (check != -828776752) {
               throw new IllegalStateException();
            }

            errorWrapper.defaultInt = 918298955 * buffer.readUnsignedByte(-876397428);
         } else if (opcodeRaw == 8) {
            if (check != -828776752) {
               throw new IllegalStateException();
            }

            errorWrapper.defaultLong = buffer.readLong(-1881946655) * -2733765006226265845L;
         } else if (opcodeRaw == 5) {
            if (check != -828776752) {
               throw new IllegalStateException();
            }

            // Each table opcode allocates fresh keys and its own value array sized from the new
            // count, leaving the other value arrays as they were.
            errorWrapper.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
            errorWrapper.keys = new int[-1430781571 * errorWrapper.count];
            errorWrapper.stringValues = new String[-1430781571 * errorWrapper.count];

            for(int index = 0; index < -1430781571 * errorWrapper.count; ++index) {
               if (check != -828776752) {
                  throw new IllegalStateException();
               }

               errorWrapper.keys[index] = buffer.readUnsignedByte(-1903541230);
               errorWrapper.stringValues[index] = Buffer.readString(buffer, 1350604006);
            }
         } else if (7 == opcodeRaw) {
            if (check != -828776752) {
               throw new IllegalStateException();
            }

            errorWrapper.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
            errorWrapper.keys = new int[-1430781571 * errorWrapper.count];
            errorWrapper.longValues = new long[errorWrapper.count * -1430781571];

            for(int index = 0; index < -1430781571 * errorWrapper.count; ++index) {
               errorWrapper.keys[index] = buffer.readUnsignedByte(-886269722);
               errorWrapper.longValues[index] = buffer.readLong(-1881946655);
            }
         } else if (opcodeRaw == 6) {
            errorWrapper.count = 1157447637 * buffer.readUnsignedShortLittleEndian(431102802);
            errorWrapper.keys = new int[errorWrapper.count * -1430781571];
            errorWrapper.intValues = new int[errorWrapper.count * -1430781571];

            for(int index = 0; index < errorWrapper.count * -1430781571; ++index) {
               errorWrapper.keys[index] = buffer.readUnsignedByte(-1267902158);
               errorWrapper.intValues[index] = buffer.readUnsignedByte(-954830197);
            }
         }

      } catch (RuntimeException e) {
         throw wrapException(e, "mr.aj(" + ')');
      }
   }

   /**
    * Opcode dispatch in which opcodes 1 to 5, 7 and 8 throw IllegalStateException, rethrown
    * wrapped, unless opcodeChecked is -828776752; other opcodes outside 1 to 8 read nothing.
    */
   void decodeFieldChecked(Buffer buffer, int opcodeRaw, int opcodeChecked) {
      try {
         if (opcodeRaw == 1) {
            if (opcodeChecked != -828776752) {
               throw new IllegalStateException();
            }

            this.charValue = (char)Buffer.readSmartOrShort(buffer, 1458974663);
         } else if (opcodeRaw == 2) {
            if (opcodeChecked != -828776752) {
               throw new IllegalStateException();
            }

            this.charValue = (char)Buffer.readSmartOrShort(buffer, 1458974663);
         } else if (opcodeRaw == 3) {
            if (opcodeChecked != -828776752) {
               throw new IllegalStateException();
            }

            this.defaultString = Buffer.readString(buffer, 519820886);
         } else if (4 == opcodeRaw) {
            if (opcodeChecked != -828776752) {
               throw new IllegalStateException();
            }

            this.defaultInt = 918298955 * buffer.readIntValue(-876397428);
         } else if (opcodeRaw == 8) {
            if (opcodeChecked != -828776752) {
               throw new IllegalStateException();
            }

            this.defaultLong = buffer.readLong(-1881946655) * -2733765006226265845L;
         } else if (opcodeRaw == 5) {
            if (opcodeChecked != -828776752) {
               throw new IllegalStateException();
            }

            this.defaultInt = 1157447637 * buffer.readUnsignedMedium(431102802);
            this.keys = new int[-1430781571 * this.count];
            this.stringValues = new String[this.defaultInt * -1430781571];

            for(int index = 0; index < -1430781571 * this.defaultInt; ++index) {
               if (opcodeChecked != -828776752) {
                  throw new IllegalStateException();
               }

               this.keys[index] = buffer.readUnsignedByte(-1903541230);
               this.stringValues[index] = Buffer.readString(buffer, 1350604006);
            }
         } else if (7 == opcodeRaw) {
            if (opcodeChecked != -828776752) {
               throw new IllegalStateException();
            }

            this.count = 1157447637 * buffer.readShort(431102802);
            this.intValues = new int[-1430781571 * this.defaultInt];
            this.longValues = new long[this.defaultInt * -1430781571];

            for(int index = 0; index < -1430781571 * this.defaultInt; ++index) {
               this.keys[index] = buffer.readUnsignedShortLittleEndian(-886269722);
               this.longValues[index] = buffer.readLong(-1881946655);
            }
         } else if (opcodeRaw == 6) {
            this.count = buffer.readLargeShort(431102802) * 1157447637;
            this.keys = new int[this.defaultInt * -1430781571];
            this.keys = new int[this.defaultInt * -1430781571];

            for(int index = 0; index < -1430781571 * this.count; ++index) {
               this.intValues[index] = buffer.readUnsignedShort(-1267902158);
               this.keys[index] = buffer.readUnsignedMedium(-954830197);
            }
         }

      } catch (RuntimeException e) {
         throw wrapException(e, "mr.aj(" + ')');
      }
   }

   /**
    * Same lazy build and shared keysBuffer as buildKeysBufferOf.
    */
   public CountSource buildKeysBufferAlt2() {
      if (this.keysBuffer == null) {
         int[] keysLocal = this.keys;
         CountSource source = new CountSource(ValueType.INTEGER, false);
         source.intData = keysLocal;
         source.size = 1219995011 * keysLocal.length;
         source.capacity = -1844569127 * keysLocal.length;
         this.keysBuffer = source;
      }

      return this.keysBuffer;
   }

   /**
    * Same lazy build and shared keysBuffer as buildKeysBufferOf.
    */
   public CountSource buildKeysBufferAlt() {
      if (this.keysBuffer == null) {
         int[] keysLocal = this.keys;
         CountSource source = new CountSource(ValueType.INTEGER, false);
         source.intData = keysLocal;
         source.size = 1219995011 * keysLocal.length;
         source.capacity = -1844569127 * keysLocal.length;
         this.keysBuffer = source;
      }

      return this.keysBuffer;
   }

   /**
    * Same lazy build and shared keysBuffer as buildKeysBufferOf.
    */
   public CountSource buildKeysBufferSized() {
      if (this.keysBuffer == null) {
         int[] keysLocal = this.keys;
         CountSource source = new CountSource(ValueType.INTEGER, false);
         source.intData = keysLocal;
         source.size = 1219995011 * keysLocal.length;
         source.capacity = -1844569127 * keysLocal.length;
         this.keysBuffer = source;
      }

      return this.keysBuffer;
   }

   /**
    * Guarded int lookup: when there is at least one entry, check must be below -762008887, or
    * IllegalStateException is thrown and rethrown wrapped. Otherwise it behaves like
    * getIntOrDefault.
    */
   public int getIntByKey(int key, int check) {
      try {
         for(int index = 0; index < -1430781571 * this.count; ++index) {
            if (check >= -762008887) {
               throw new IllegalStateException();
            }

            if (key == this.keys[index]) {
               if (check >= -762008887) {
                  throw new IllegalStateException();
               }

               return this.intValues[index];
            }
         }

         return 1130979427 * this.defaultInt;
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.af(" + ')');
      }
   }

   /**
    * Guarded string lookup: when there is at least one entry, check must be below -595234934, or
    * IllegalStateException is thrown and rethrown wrapped. Otherwise it behaves like
    * findStringByKeyLoop.
    */
   public String findString(int key, int check) {
      try {
         for(int index = 0; index < this.count * -1430781571; ++index) {
            if (check >= -595234934) {
               throw new IllegalStateException();
            }

            if (key == this.keys[index]) {
               if (check >= -595234934) {
                  throw new IllegalStateException();
               }

               return this.stringValues[index];
            }
         }

         return this.defaultString;
      } catch (RuntimeException e) {
         throw wrapException(e, "mr.ad(" + ')');
      }
   }

   /**
    * Instance decoder with the same opcodes as decodeFieldInto but no guards; opcode 6 reads both
    * key and value with readUnsignedByte.
    */
   void decodeFieldAlt(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.charValue = (char)Buffer.readSmartOrShort(buffer, 1458974663);
      } else if (opcode == 2) {
         this.valueType = (char)Buffer.readSmartOrShort(buffer, 1458974663);
      } else if (opcode == 3) {
         this.defaultString = Buffer.readString(buffer, 1113638599);
      } else if (4 == opcode) {
         this.defaultInt = 918298955 * buffer.readUnsignedByte(-759678824);
      } else if (opcode == 8) {
         this.defaultLong = buffer.readLong(-1881946655) * -2733765006226265845L;
      } else if (opcode == 5) {
         this.count = 1157447637 * buffer.readUnsignedShortLittleEndian(431102802);
         this.keys = new int[-1430781571 * this.count];
         this.stringValues = new String[-1430781571 * this.count];

         for(int index = 0; index < -1430781571 * this.count; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-1936125738);
            this.stringValues[index] = Buffer.readString(buffer, 1722099853);
         }
      } else if (7 == opcode) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
         this.keys = new int[-1430781571 * this.count];
         this.longValues = new long[this.count * -1430781571];

         for(int index = 0; index < -1430781571 * this.count; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-1916994741);
            this.longValues[index] = buffer.readLong(-1881946655);
         }
      } else if (opcode == 6) {
         this.count = buffer.readUnsignedShortLittleEndian(431102802) * 1157447637;
         this.keys = new int[this.count * -1430781571];
         this.intValues = new int[this.count * -1430781571];

         for(int index = 0; index < this.count * -1430781571; ++index) {
            this.keys[index] = buffer.readUnsignedByte(-941930080);
            this.intValues[index] = buffer.readUnsignedByte(-1902773766);
         }
      }

   }

}
