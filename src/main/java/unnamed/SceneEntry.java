/*
 * Holds per-entry fields for a scene host, plus two static helpers. nextSerial steps the shared
 * MouseHandler.idleCounter, switches the client mode, and derives its result from the counter's
 * new value. renderLocations updates every ambient sound emitter of each world view for one
 * listener.
 */
package unnamed;

public class SceneEntry {
   public int hashA;
   final SceneHost host;
   public int hashB;
   static AbstractConnection signlink;
   public int stateIndex;
   public float[] vertexColors;
   public String label;
   static final int FLAG_HIDDEN = 0;
   static final int FLAG_VISIBLE = 1;

   /**
    * The two hashes start at fixed constants, stateIndex starts at 0, and vertexColors is four
    * zero floats.
    */
   SceneEntry(SceneHost host) {
      this.host = host;
      this.vertexColors = new float[4];
      this.hashB = -816791949;
      this.hashA = -1105198861;
      this.stateIndex = 0;
   }

   public static int nextSerial(int check) {
      try {
         // The compound assignment yields the counter's new value, so each call changes both the
         // counter and the returned number. client.setMode(-1) runs before the return.
         int serial = MouseHandler.idleCounter -= 615014695;
         client.setMode(-1);
         return serial * 945357161 - 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("kd.ah(").append(')').toString());
      }
   }

   static void renderLocations(WorldEntity target, int x, int y, int width, int height, int check) {
      try {
         // Every world view in client.worldViews is visited, not just the current one.
         for(WorldViewImpl context : (Iterable<WorldViewImpl>) client.worldViews) {
            // The nodes are the view's ambient sound emitters: each is brought up to date for the
            // listener (SoundEmitter.applyToSound), the four ints passing as its level and scene values.
            for(SoundEmitter node = (SoundEmitter)context.iterate(-1398613013).first(); node != null; node = (SoundEmitter)context.iterate(-73059537).next()) {
               if(check >= 1067489989) {
                  throw new IllegalStateException();
               }

               SoundEmitter.applyToSound(node, target, x, y, width, height, (byte)102);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("kd.ah(").append(')').toString());
      }
   }
}
