package unnamed;

/**
 * Holds the masks of the low n bits (entries[n] = 2^n - 1, for n from 0 to 63), which the script
 * bit ops cap a value with, and the getter of game option 3 for the get-game-option script op: the sound effect volume
 * (0..100) that the set-game-option op stores with GameSettings.setEffectVolume.
 */
public final class LongTable {

   /** entries[n] has the low n bits set. */
   static final long[] entries = new long[64];

   static {
      for (int n = 0; n < entries.length; n++) {
         entries[n] = (1L << n) - 1L;
      }
   }

   private LongTable() {
   }

   /**
    * The sound effect volume of the client's settings.
    */
   static int getLong(byte guard) {
      return ChatLine.renderer.getSoundEffectVolume();
   }
}
