/*
 * Clamps and stores per-definition weights in a RequestHeaders scene, and drops an NpcActor's
 * cached convex hull.
 */
package unnamed;

public class ScoreUtil {

   static final int LIMIT = 111;
   public static final int VERSION_ONE = 1;
   static int counter;


   public static void setWeight(RequestHeaders scene, ContentType definition, float weight) {
      // Clamps weight to [0, 1], so 1.5 becomes 1.0 and -0.2 becomes 0.0; invalidate then runs
      // after the map update.
      scene.weights.put(definition, Math.max(0.0F, Math.min(1.0F, weight)));
      scene.invalidate((byte)-46);
   }

   public static void clearHull(NpcActor polygon) {
      if(polygon == null) {
         polygon.getConvexHull();
      }

      // Clearing the cache leaves the hull to be recomputed on a later getConvexHull call.
      polygon.cachedHull = null;
   }

   ScoreUtil() throws Throwable {
      throw new Error();
   }

}
