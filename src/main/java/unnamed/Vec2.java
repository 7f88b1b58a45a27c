/*
 * Immutable x, y pair whose fields are stored multiplied by constants in the constructor and
 * multiplied by other constants whenever they are read. Every formatting method writes the read
 * values as "Vec2(x, y)". The class also holds two unrelated static helpers: a flag test, and a
 * lookup that chooses an index from the client's selected world entity.
 */
package unnamed;

public final class Vec2 {
   public final int y;
   public final int x;

   /**
    * Builds the same text as toString, from a static context.
    */
   public static String describe(Vec2 v) {
      if (v == null) v.formatCoordsPlain();
      return new StringBuilder().append("Vec2(").append(v.x * 1118693317).append(", ").append(-998123197 * v.y).append(")").toString();

   }

   /**
    * True when flags.checked is false.
    */
   public static boolean isUnchecked(Flags flags) {
      return !flags.checked;
   }

   public String formatCoords() {
      return new StringBuilder().append("Vec2(").append(this.x * 1118693317).append(", ").append(-998123197 * this.y).append(")").toString();
   }

   public String formatCoordsAlt() {
      return new StringBuilder().append("Vec2(").append(this.x * 1118693317).append(", ").append(-998123197 * this.y).append(")").toString();
   }

   public String formatCoordsPlain() {
      return new StringBuilder().append("Vec2(").append(this.x * 1118693317).append(", ").append(-998123197 * this.y).append(")").toString();
   }

   /**
    * Returns -1 unless a branch below chooses a value. If the selected index equals index, the
    * result is the context plane; if nothing is selected (index 0), the target's ambient id is
    * used. Otherwise the selected entity is looked up and used only when its world view plane
    * equals its own ambient id.
    */
   static int findTargetIndex(int index, WorldEntity target, WorldViewImpl context, int token) {
      try {
         int result = -1;
         if(919109735 * client.selectedIndex == index) {
            if(token == 2056652559) throw new IllegalStateException();
            result = -634207825 * context.plane;
         } else if(client.selectedIndex * 919109735 == 0) {
            if(token == 2056652559) throw new IllegalStateException();
            result = WorldEntityDefinition.getAmbientIdOf(target.config, (byte) 4);
         } else {
            WorldEntity selected = (WorldEntity)Globals.scriptHandler.worldEntities.get(919109735 * client.selectedIndex);
            if(selected != null) {
               if(token == 2056652559) throw new IllegalStateException();
               if(selected.worldView.plane * -634207825 == WorldEntityDefinition.getAmbientIdOf(selected.config, (byte) -23)) {
                  // With index 0, the selected entity resolves its own index; any other index
                  // falls back to the target's ambient id.
                  if(index == 0) {
                     if(token == 2056652559) throw new IllegalStateException();
                     result = selected.resolveIndex((byte) -127);
                  } else {
                     result = WorldEntityDefinition.getAmbientIdOf(target.config, (byte) -64);
                  }
               }
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vs.fl(").append(')').toString());
      }
   }

   @Override
   public String toString() {
      try {
         return "Vec2(" + this.x * 1118693317 + ", " + this.y * -998123197 + ")";
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vs.toString(").append(')').toString());
      }
   }

   /**
    * Stores the arguments multiplied by -1124663539 and -279086229; every reader multiplies them
    * back, so code must not read x or y directly.
    */
   Vec2(int x, int y) {
      this.x = -1124663539 * x;
      this.y = y * -279086229;
   }
}
