/*
 * Defines five shared Tier2 instances whose level is stored as the tier number times a fixed
 * constant, and two helpers: a table lookup on a Context and a coordinate setter on a Vector3f.
 */
package unnamed;

public class Tier2 {

   public final int level;
   public static final Tier2 NONE = new Tier2(0);
   public static final Tier2 TIER_ONE;
   static final int MAX_SIZE = 512;
   static final Tier2 TIER_TWO;
   static final Tier2 TIER_THREE;
   static final Tier2 TIER_FOUR;


   static {
      TIER_ONE = new Tier2(1);
      TIER_TWO = new Tier2(2);
      TIER_THREE = new Tier2(3);
      TIER_FOUR = new Tier2(4);
   }

   Tier2(int value) {
      this.level = value * 740946705;
   }

   public static int lookupWidth(Context context, int key) {
      if (context == null) {
         context.lookup(key);
      }

      // The result is whatever the context's table stores under key.
      return context.table.get(key, 1479473826);
   }

   public static void setPosition(Vector3f vector, float x, float y, float z) {
      if(vector == null) {
         vector.update();
      }

      // markDirty is called before the coordinates change, so all three new values are written
      // after the vector is flagged.
      vector.markDirty((byte)-34);
      vector.x = x;
      vector.y = y;
      vector.z = z;
   }

}
