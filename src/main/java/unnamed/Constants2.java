/*
 * Holds shared integer constants, plus three values (HASH_SEED_A, HASH_SEED_B, CACHE_LIMIT) that
 * the static initializer computes once at class load from IntOps calls and fixed multipliers. The
 * constructor throws Error, so the class is used only through its statics; getPanelWidth reads one
 * field of a HintArrowState.
 */
package unnamed;

public class Constants2 {

   public static final int TILE_SIZE = 13;
   public static final int BYTE_SIZE = 8;
   public static final int HEIGHT_SIZE = 13;
   public static final int DEFAULT_HEIGHT = 104;
   public static final int CAPACITY = 128;
   public static final int WIDTH_SCALE = 104;
   public static final int SHORT_SIZE = 6;
   public static final int BLOCK_COUNT = 64;
   public static final int LARGE_SIZE = 13;
   public static final int MEDIUM_SIZE = 13;
   public static final int SMALL_SIZE = 4;
   public static final int WIDE_SIZE = 104;
   public static final int FRAME_GAP = 8;
   static final int HASH_SEED_A;
   static final int HASH_SEED_B;
   public static final int BLOCK_SIZE = 64;
   public static final int SIX_BIT_MASK = 63;
   public static final int PANEL_SIZE = 104;
   static final int CACHE_LIMIT;
   static final int DELAY_A = 100;
   static final int DELAY_B = 100;
   static final int TIMEOUT = 200;
   static final int FLAG_A = 1;
   static final int FLAG_B = 1;


   static {
      // Each seed is an IntOps.evaluate result times a fixed multiplier; int multiplication wraps
      // on overflow, so only the low 32 bits of the product are kept.
      HASH_SEED_B = IntOps.evaluate(256, -556939236) * 210987777;
      HASH_SEED_A = 1284184671 * IntOps.evaluate(256, -541972009);
      int decodedSeedB = -1356491519 * HASH_SEED_B;
      int decodedSeedA = HASH_SEED_A * 367509919;
      IntOps.evaluate(100, -464680802);
      IntOps.evaluate(200, -660104519);
      IntOps.evaluate(1, -1593206706);
      IntOps.evaluate(1, -292710545);
      short cacheBase = 6400;
      // 6400 times the multiplier also wraps to 32 bits, and the result is fed straight into the
      // IntOps.apply call below.
      CACHE_LIMIT = cacheBase * 1507945009;
      IntOps.apply(-2017743151 * CACHE_LIMIT, 584342922);
      IntOps.evaluate(1, -524630382);
      IntOps.evaluate(1, -1566065644);
   }

   Constants2() throws Throwable {
      throw new Error();
   }

   /**
    * Returns startY times a fixed constant, with the same 32-bit wraparound.
    */
   public static int getPanelWidth(HintArrowState source) {
      return source.startY * 1476037209;
   }

}
