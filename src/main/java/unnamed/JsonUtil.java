/*
 * Holds three shared JsonUtil instances and static helpers. One stores a normalized friends chat
 * owner, one sets a TextTarget's default text, and one reads four floats from a JSON array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
   public static final JsonUtil INSTANCE_1;
   public static final JsonUtil INSTANCE_2;
   public static final int DEFAULT_SIZE;
   public static final JsonUtil INSTANCE_3;

   public static void setChatOwner(FriendsChatList list, String value) {
      if (list == null) {
         list.refreshAll();
         return;
      }

      // Owner is normalized the same way as FriendsChatList's own owner setters.
      list.owner = TextUtil.normalize(value, (short) 6023);
   }

   static {
      INSTANCE_1 = new JsonUtil();
      INSTANCE_2 = new JsonUtil();
      DEFAULT_SIZE = 86;
      INSTANCE_3 = new JsonUtil();
   }

   JsonUtil() {}

   public static void setText(TextTarget target, String text) {
      if (target == null) {
         target.refresh();
         return;
      }

      // Text is stored under TextKey.DEFAULT.
      target.setValue(TextKey.DEFAULT, text, (byte) 0);
   }

   /**
    * Reads up to four numbers from the array under key. Missing or non-numeric slots default to 0,
    * 0, 1, 1 in order, so [0.5] gives 0.5, 0, 1, 1. If the key is absent or not an array,
    * getJSONArray throws, and the whole result becomes 0, 0, 1, 1.
    */
   static float[] parseFloatArray(JSONObject object, String key, int flag) throws JSONException {
      try {
         float[] values = new float[4];

         try {
            JSONArray jsonArray = object.getJSONArray(key);
            values[0] = (float) jsonArray.optDouble(0, 0.0);
            values[1] = (float) jsonArray.optDouble(1, 0.0);
            values[2] = (float) jsonArray.optDouble(2, 1.0);
            values[3] = (float) jsonArray.optDouble(3, 1.0);
         } catch (JSONException e) {
            values[0] = 0.0F;
            values[1] = 0.0F;
            values[2] = 1.0F;
            values[3] = 1.0F;
         }

         return values;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qw.aq(" + ')');
      }
   }
}
