/*
 * Runs a RestQuery to completion on a Callable thread, polling process every 10 ms until it
 * returns false and then returning getResult. An IOException while polling becomes an ErrorResult
 * carrying the exception message; runQuery does the same polling for a given task.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public class RestQueryTask implements Callable {

   final client client;
   static final String LOGIN_URL = "m=accountappeal/login.ws";
   final RestQuery query;
   static final float TIMEOUT_SECONDS = 30.0F;


   RestQueryTask(client client, RestQuery query) {
      this.client = client;
      this.query = query;
   }

   public static Object runQuery(RestQueryTask task) throws Exception {
      if (task == null) {
         return task.call();
      }

      try {
         // process returns true while more work remains, so the loop ends on the first false.
         while(task.query.process((byte)6)) {
            StringBehaviour.sleep(10L);
         }
      } catch (IOException e) {
         return new ErrorResult("Error servicing REST query: " + e.getMessage());
      }

      return task.query.getResult((byte)15);
   }

   @Override
   public Object call() throws Exception {
      try {
         try {
            while(this.query.process((byte)18)) {
               StringBehaviour.sleep(10L);
            }
         } catch (IOException e) {
            return new ErrorResult("Error servicing REST query: " + e.getMessage());
         }

         return this.query.getResult((byte)-60);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pz.call(" + ')');
      }
   }
}
