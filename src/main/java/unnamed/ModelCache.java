/*
 * Static helpers: clearing one shared Cache, resetting four CacheGroup instances in a fixed order,
 * setting client.refreshRequested, and finding the id of the chat line after a given one. The chat
 * lookup fetches a ChatLine from ChatRegistry.chatList and compares that line's next2 with the
 * chatPool sentinel to detect the last line. The constructor throws, so the class is used only
 * through its static members.
 */
package unnamed;

public class ModelCache extends DualNode {

   public static final int LIMIT = 70;
   static FrameSounds scripts = new FrameSounds();
   static Cache cache = new Cache(64);
   static int counter;
   static Sprite buffer;


   public static void resetCacheGroups(int i) {
      try {
         // A RuntimeException in any reset is rethrown wrapped, and the groups after it are not
         // reset.
         CacheGroup.groupA.reset();
         CacheGroup.groupB.reset();
         CacheGroup.groupC.reset();
         CacheGroup.groupD.reset();
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ms.az(").append(')').toString());
      }
   }

   /**
    * clearCache, flushCache and resetCache each only clear this class's shared cache.
    */
   public static void clearCache() {
      cache.clear();
   }

   static void markRefreshOnFirstTick(int i) {
      try {
         // The refresh flag is set only when cameraMode, multiplied by the constant, equals 1.
         if(1 == -1633883917 * client.cameraMode) {
            client.refreshRequested = true;
         }
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ms.hn(").append(')').toString());
      }
   }

   static int getNextChatId(int id, int check) {
      try {
         ChatLine line = (ChatLine)ChatRegistry.chatList.get(id);
         // An unknown id throws IllegalStateException when check is at most the threshold, and
         // returns -1 otherwise.
         if(null == line) {
            if(check <= 330317167) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else {
            // A line whose next2 is the pool sentinel is the last one and yields -1. Otherwise the
            // following line's id field is scaled by a constant and returned.
            return ChatRegistry.chatPool.sentinel == line.next2?-1:1516650783 * ((ChatLine)line.next2).id;
         }
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ms.af(").append(')').toString());
      }
   }

   public static void flushCache() {
      cache.clear();
   }

   public static void resetCache() {
      cache.clear();
   }

   ModelCache() throws Throwable {
      throw new Error();
   }


   /** Id of the chat line after id (the form the chat script ops call). */
   static int lookup(int id, int guard) {
      // guard is passed on as check, so a guard at or below the threshold makes an unknown id
      // throw.
      return getNextChatId(id, guard);
   }

}
