/*
 * Defines three shared Level instances, ZERO, LOW and HIGH, each storing its index and level
 * multiplied by fixed constants; getValue and getCount both return the stored level times another
 * constant, and getValue ignores its key.
 */
package unnamed;

public class Level implements KeyedConstant {

   final int level;
   public static final Level ZERO = new Level(0, 0);
   public static final Level HIGH;
   final int index;
   public static final Level LOW = new Level(1, 1);
   static final int DEFAULT_WEIGHT = 13;


   @Override
   public int getValue(int key) {
      try {
         return 456996255 * this.level;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "py.ah(" + ')');
      }
   }

   static {
      HIGH = new Level(2, 2);
   }

   Level(int index, int level) {
      this.index = -54302651 * index;
      this.level = level * -1241733537;
   }

   @Override
   public int getCount() {
      return 456996255 * this.level;
   }

}
