/*
 * Two static helpers: one sums a rect's scaled width and x, and the other asks whether a task's
 * pending work is done.
 */
package unnamed;

public interface TaskHelper extends MouseWheelHelper {

   static int getTaskProgress(PooledRect rect) {
      if(rect == null) {
         rect.getRightSide();
      }

      return rect.width * -1695187805 + rect.x * -1544166857;
   }

   /**
    * @param task the task to check
    */
   static boolean isTaskDone(Task task) {
      return task.pending.isDone();
   }
}
