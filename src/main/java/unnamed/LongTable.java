package unnamed;

/**
 * Holds the getter of game option 3 for the get-game-option script op: the sound effect volume
 * (0..100) that the set-game-option op stores with GameSettings.setEffectVolume.
 */
public final class LongTable {

   private LongTable() {
   }

   /**
    * The sound effect volume of the client's settings.
    */
   static int getLong(byte guard) {
      return ChatLine.renderer.getSoundEffectVolume();
   }
}
