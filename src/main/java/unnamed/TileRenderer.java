package unnamed;

/**
 * Holds the getter of game option 2 for the get-game-option script op: the music volume (0..100)
 * that the set-game-option op stores with GameSettings.setMusicVolume.
 */
public final class TileRenderer {

   private TileRenderer() {
   }

   /**
    * The music volume of the client's settings.
    */
   static int readLevel(int guard) {
      return ChatLine.renderer.getMusicVolume((byte) 0);
   }
}
