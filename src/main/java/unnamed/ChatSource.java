/*
 * Declares the sources of NameBuffer values and two static helpers: one empties a Drawable's count
 * and data, the other shuts down a RandomSeeder's executor and drops it.
 */
package unnamed;

public interface ChatSource {

   static void clearDrawable(Drawable drawable) {
      if (drawable == null) {
         drawable.release();
         return;
      }
      drawable.count = 0;
      drawable.data = null;
   }

   NameBuffer getFirst();

   static void shutdownRunner(RandomSeeder runner) {
      // The field is nulled only after shutdown has been called, so the runner no longer holds
      // that executor.
      runner.executor.shutdown();
      runner.executor = null;
   }

   NameBuffer getSecond();

   NameBuffer getThird();

   NameBuffer getNamed(int index);
}
