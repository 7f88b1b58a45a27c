/*
 * Decodes a small header from a buffer into a StateBlock, or yields null when the buffer is null
 * or a field fails validation. The class also holds two connection timeout constants and two
 * static fields that other code sets and reads.
 */
package unnamed;

public class MapHeaderReader {
   public static final int CONNECT_TIMEOUT = 5000;
   public static final int READ_TIMEOUT = 40000;
   static TitleScreen titleScreen;

   /**
    * The last world map element action (WorldMap.processTileAction): the element id and its
    * two tiles, which script ops 6697 to 6699 push (ActorHitsplat.executeClientOps).
    */
   static MapElementEvent regionLoader;

   MapHeaderReader() throws Throwable {
      throw new Error();
   }

   /**
    * Fields are read in a fixed order: format, id, size, x, y. A header is accepted only when
    * format and size are at least 1 and x and y are not negative, so format 2 with size 0 gives
    * null. A check of -1993240342 makes it throw IllegalStateException, and the catch rewraps that
    * through ErrorWrapper like any other RuntimeException.
    */
   static StateBlock decodeMapHeader(Buffer buffer, int check) {
      try {
         if(buffer == null) {
            return null;
         } else {
            if(check == -1993240342) {
               throw new IllegalStateException();
            }

            int count = 0;
            int index = -1;
            int offset = 0;
            int length = 0;
            int mask = 0;
            int format = buffer.readOpcode(431102802);
            int id = Buffer.readVarInt(buffer, 1458974663);
            int size = Buffer.readVarInt(buffer, 1458974663);
            int x = Buffer.readVarInt(buffer, 1458974663);
            int y = Buffer.readVarInt(buffer, 1458974663);
            if(format >= 1 && size >= 1) {
               if(check == -1993240342) {
                  throw new IllegalStateException();
               } else if(x >= 0) {
                  if(check == -1993240342) {
                     throw new IllegalStateException();
                  } else if(y >= 0) {
                     if(check == -1993240342) {
                        throw new IllegalStateException();
                     } else {
                        return new StateBlock(format, id, size, x, y);
                     }
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            } else {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("kg.ae(").append(')').toString());
      }
   }
}
