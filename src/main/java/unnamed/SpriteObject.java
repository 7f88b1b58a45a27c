/*
 * A sprite element whose single frame value answers all of its size and position queries, plus two
 * static helpers. The constructor stores frame times 1818169533, and every width, height, offset
 * and origin getter returns frame times -352228715. Priority, minimum level, subtype and flags are
 * always 0. drawSpriteAt places a sprite at a rotated offset around the centre of a mask grid,
 * then draws it scaled and clipped to that grid. openSocketStream wraps a socket in a
 * SocketConnection.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SpriteObject extends SpriteBase {
   public static final int TYPE_SPRITE = 14;
   final SceneHost host;
   int frame;
   static final int LAYER_INDEX = 74;
   static final int FRAME_COUNT = 37;
   static final int FRAME_DELAY = 30;

   @Override
   public int getPriority(int check) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("kf.aq(").append(')').toString());
      }
   }

   @Override
   public int getWidth() {
      return this.frame * -352228715;
   }

   @Override
   public int getOffsetX(int check) {
      try {
         return this.frame * -352228715;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("kf.ah(").append(')').toString());
      }
   }

   SpriteObject(SceneHost host, String name, int frame) {
      super(host, name);
      this.host = host;
      // The stored value is the argument times 1818169533, so read it through the -352228715
      // product the getters use, not directly.
      this.frame = frame * 1818169533;
   }

   @Override
   public int getHeight() {
      return this.frame * -352228715;
   }

   @Override
   public int getMinLevel() {
      return 0;
   }

   @Override
   public int getOriginX() {
      return this.frame * -352228715;
   }

   @Override
   public int getOriginY() {
      return this.frame * -352228715;
   }

   @Override
   public int getSubtype() {
      return 0;
   }

   @Override
   public int getFlagsValue() {
      return 0;
   }

   static final void drawSpriteAt(int x, int y, int dx, int dy, int angle, int baseAngle, Sprite sprite, SpriteMask grid, int scale, int check) {
      try {
         // A null sprite, or a distance over 110, draws nothing. A check of 470748548 or above
         // throws instead.
         if(null == sprite) {
            if(check >= 470748548) {
               throw new IllegalStateException();
            }

         } else {
            // Sprites farther than 110 units from the centre are not drawn
            if(dx * dx + dy * dy > 12100) {
               if(check >= 470748548) {
                  throw new IllegalStateException();
               }

            } else {
               // The offset (dx, dy) is rotated by angle using the shared sine and cosine tables,
               // and the shift by 16 drops the fixed-point fraction of the products.
               int sin = Rasterizer.sinTable[angle];
               int cos = Rasterizer.cosTable[angle];
               int rotatedX = dy * sin + cos * dx >> 16;
               int rotatedY = cos * dy - sin * dx >> 16;
               // The sprite's own rotation is the difference of the two angles masked into
               // 0..2047, so angle 100 with baseAngle 300 gives 1848.
               int rotation = angle - baseAngle & 2047;
               // The point the sprite is centred on is the grid centre, taken from its width and
               // height, plus the rotated offset, with the rotated y subtracted.
               int drawX = x + 356143105 * grid.width / 2 + rotatedX;
               int drawY = y + -1605141067 * grid.height / 2 - rotatedY;
               // The scaled size sets the box: a 10 by 8 sprite at scale 2 is drawn 20 by 16 from
               // drawX - 10, drawY - 8. It pivots on its own middle with zoom 256 * scale and is
               // clipped by the grid's line offsets and widths.
               int scaledWidth = sprite.width * scale;
               int scaledHeight = sprite.height * scale;
               Sprite.drawScaled(sprite, drawX - scaledWidth / 2, drawY - scaledHeight / 2, scaledWidth, scaledHeight, sprite.width / 2, sprite.height / 2, rotation, 256 * scale, x, y, grid.lineOffsets, grid.lineWidths);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("kf.ai(").append(')').toString());
      }
   }

   public static AbstractConnection openSocketStream(Socket socket, int bufferSize, int timeout, int check) throws IOException {
      try {
         // An IOException from the constructor passes straight to the caller; only
         // RuntimeException is rewrapped.
         return new SocketConnection(socket, bufferSize, timeout);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("kf.ar(").append(')').toString());
      }
   }
}
