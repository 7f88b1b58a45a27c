/*
 * Holds one reference to any object as a BaseCodec subtype.
 */
package unnamed;

public class ObjectWrapper extends BaseCodec {

   public final Object payload;

    /**
     * The item is cast to BaseCodec, so an item of another type throws ClassCastException.
     */
    public static boolean addItem(NodeLinkedList list, Object item) {
        if (list == null) {
            return list.add(item);
        } else {
            return NodeLinkedList.pushTo(list, (BaseCodec) item);
        }
    }

   public Object getPayload() {
      return this.payload;
   }

   public ObjectWrapper(Object payload) {
      this.payload = payload;
   }

}
