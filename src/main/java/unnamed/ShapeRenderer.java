/*
 * Declares drawing primitives for implementations to supply: plain and coloured lines and
 * rectangles, scaled lines, rectangles, circles and arcs, actor sprites at a position, and single
 * points. The static isFlagSet tests a world's type mask against one BitFlag bit.
 */
package unnamed;

public interface ShapeRenderer {
   void drawSpriteA(Actor actor, int x, int y, int z);

   void drawRectFill(int x, int y, int width, int height);

   void drawScaledLine(int x1, int y1, int x2, int y2, int color, double scale);

   void drawSpriteB(Actor actor, int x, int y);

   void drawScaledRect(int x, int y, int width, int height, int color, double scale);

   void drawRectOutline(int x, int y, int width, int height);

   void drawLineA(int x1, int y1, int x2, int y2);

   void drawSpriteC(Actor actor, int x, int y);

   void drawColoredRect(int x, int y, int width, int height, int color);

   void drawSpriteD(Actor actor, int x, int y);

   void drawColoredLine(int x1, int y1, int x2, int y2, int color);

   static boolean isFlagSet(WorldInfo world) {
      if (world == null) {
         world.isMobileWorld();
      }

      // Decodes typeMask and ANDs it with the value BitFlag.FLAG_2 reports; the result is true
      // when any shared bit is set.
      return (BitFlag.FLAG_2.getValue(-2072341177) & world.typeMask * -2029810937) != 0;
   }

   void drawScaledCircle(int x, int y, int radiusX, int radiusY, int color, double scale);

   void drawScaledArc(int x, int y, int width, int height, int color, double scale);

   void drawLineB(int x1, int y1, int x2, int y2);

   void drawPoint(int x, int y, short color);
}
