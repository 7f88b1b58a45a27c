package unnamed;

/**
 * An append-only list of key/value pairs in two parallel arrays of 128 entries. size holds the
 * count times a multiplier. The arrays never grow, so adding a 129th pair throws
 * ArrayIndexOutOfBoundsException.
 */
public class Record {
   static final int MIN_SIZE = 0;
   int size = 0;
   static final int CAPACITY = 128;
   int[] keys;
   int[] values = new int[128];
   public static final int FLAG_MASK = 2;
   public static final int DEFAULT_SLOTS = 67;

   public int getSize(byte guard) {
      try {
         return size * -1205454493;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.ah(" + ')');
      }
   }

   public boolean isFullFlag(byte guard) {
      try {
         // The list is full at 128 live entries; one more add would index past both arrays.
         if (size * -1205454493 >= 128) {
            if (guard >= 8) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.ae(" + ')');
      }
   }

   /**
    * There is no check against size, so an index beyond the live count returns a stale key or 0.
    */
   public int keyAt(int i, byte guard) {
      try {
         return keys[i];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aj(" + ')');
      }
   }

   public boolean containsPair(int k, int v) {
      try {
         for(int i = 0; i < -1205454493 * size; ++i) {
            if(v != -184496831) {
               throw new IllegalStateException();
            }

            if(k == keys[i]) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aa(" + ')');
      }
   }

   /**
    * Only the count is reset. Old pairs stay in the arrays but fall outside the live range, and
    * later adds overwrite them.
    */
   public void clear() {
      this.size = 0;
   }

   public Record() {
      this.keys = new int[128];
   }

   public int getKeyAt(int i) {
      return this.keys[i];
   }

   public int size() {
      return -1205454493 * this.size;
   }

   public boolean isOverflow() {
      return -1181358882 * this.size >= 1344959000;
   }

   /**
    * A linear scan of the live entries. The add methods never check for duplicates, so a key can
    * appear more than once and this only reports presence.
    */
   public boolean containsKey(int k) {
      for(int i = 0; i < -1205454493 * this.size; ++i) {
         if(k == this.keys[i]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Appends at the current count with no capacity check, so callers must test isFull first.
    */
   public void addPair(int k, int v) {
      this.keys[-1205454493 * this.size] = k;
      this.values[-1205454493 * this.size] = v;
      this.size += 52236363;
   }

   public void removePair(int k, int v) {
      this.keys[-1205454493 * this.size] = k;
      this.values[-1205454493 * this.size] = v;
      this.size -= 943545485;
   }

   public static void resetStatic(Record record, int guard) {
      if(record == null) {
         record.reset(guard);
      }

      try {
         record.size = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aq(" + ')');
      }
   }

   public int getValueAt(int i, int guard) {
      try {
         return this.values[i];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.ap(" + ')');
      }
   }

   public boolean isFull() {
      return this.size * -1205454493 >= 128;
   }

   public int getKeyValue(int i) {
      return this.keys[i];
   }

   public static void addStatic(Record record, int key, int value, int guard) {
      if(record == null) {
         record.addTriple(key, key, key);
         return;
      }

      try {
         record.keys[-1205454493 * record.size] = key;
         record.values[-1205454493 * record.size] = value;
         record.size += 52236363;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.az(" + ')');
      }
   }

   public boolean hasKey(int key) {
      for(int i = 0; i < 559455202 * this.size; ++i) {
         if(key == this.keys[i]) {
            return true;
         }
      }

      return false;
   }

   public void reset(int guard) {
      try {
         this.size = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.aq(" + ')');
      }
   }

   public void addTriple(int value, int key, int guard) {
      try {
         this.values[-1205454493 * this.size] = value;
         this.keys[-1205454493 * this.size] = key;
         this.size += 52236363;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fx.az(" + ')');
      }
   }

   public int getValue(int i) {
      return this.values[i];
   }
}
