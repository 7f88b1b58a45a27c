package unnamed;

/**
 * A pooled transform: rotation (a unit quaternion), scale and translation, which
 * Matrix4x4.setTransform turns into a matrix. Also spelled TransformConfig. Instances come from the
 * shared pool (ScriptFrame.borrowFromPool) and go back with release. count is encoded: read as
 * count * 1337319445, stepped by -417403075. Also holds a string helper of the script
 * interpreter.
 */
public final class Transform {

   static final Transform[] items = new Transform[16];
   static int count = 0;

   final Quaternion rotation = new Quaternion();
   final Vector3f scale = new Vector3f(1.0F, 1.0F, 1.0F);
   final Vector3f translation = new Vector3f();

   Transform() {
   }

   /** Back to the identity: no rotation, unit scale, no translation. */
   void reset(int guard) {
      this.rotation.set(0.0F, 0.0F, 0.0F, 1.0F);
      this.scale.set(1.0F, 1.0F, 1.0F, (byte) 0);
      this.translation.set(0.0F, 0.0F, 0.0F, (byte) 0);
   }

   /** Returns this transform to the pool (dropped when the pool is full). */
   void release(int guard) {
      synchronized (items) {
         if (count * 1337319445 < items.length) {
            items[(count += -417403075) * 1337319445 - 1] = this;
         }
      }
   }

   /** Joins count strings of the stack, starting at index start, into one. */
   static String joinStrings(Object[] stack, int start, int count, int guard) {
      StringBuilder result = new StringBuilder();
      for (int i = 0; i < count; i++) {
         result.append((String) stack[start + i]);
      }
      return result.toString();
   }
}
