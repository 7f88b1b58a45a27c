/*
 * Simulates and draws an animated fire. The fire is a 128-column by 256-row heat map that scrolls
 * upward, is cooled by a smoothed fuel map, is refilled with hot cells at the bottom and is
 * box-blurred, then is painted row by row with a sideways sway onto the pixels of
 * InputModifiers.lookupTable. advanceFire and drawFireAt drive it: they build the buffers through
 * initialise when intensity is null, turn the time passed since lastTime into a step count below
 * 256, run stepFireWithSeed with that count and then call drawFrameCore. Drawing first fills the
 * 256-entry pixels palette from basePixels, or blends it toward burstMask or sourceMask while
 * sparkTimer or burstTimer is running, and paintFire then looks up each heat value in that palette
 * and alpha-blends by the heat. release and clearBuffers drop the buffers, so the next advance
 * rebuilds them, and the class also holds static helpers that have nothing to do with the fire.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class FireEffect {

   /**
    * Scroll position into the fuel map, moved forward by every simulation step. When it passes the
    * fuel map's length it is wound back by one length and the fuel map is reseeded, so the cooling
    * pattern moves up with the flames.
    */
   int scrollOffset;
   /**
    * Height of the heat, fuel and blur maps. With FIRE_COLUMNS this gives the 128 * 256 = 32768
    * cells each map is allocated with, stored row-major as row * 128 + column.
    */
   static final int FIRE_ROWS = 256;
   /**
    * While false, drawFireAt and drawFireAtInstance neither step nor paint the fire.
    */
   public static boolean enabled = true;
   /**
    * Equals the 1024 from which the blend methods subtract alpha once alpha is above 768.
    */
   static final int SCALE_FULL = 1024;
   static final int SCALE_HIGH = 768;
   /**
    * Working palette of 256 colours indexed by heat 0 to 255. It is refilled before every paint
    * from basePixels or from a blend toward one of the other two palettes.
    */
   int[] pixels;
   /**
    * Sprites that the reseeding step picks from at random with an index from 0 to 11, so the array
    * needs at least 12 entries.
    */
   PixelSprite[] textures;
   /**
    * Sideways offset for each of the 256 rows. It scrolls up by the same step as the heat map, so
    * a row keeps its sway as it rises.
    */
   int[] waveProfile;
   /**
    * Phase counter that feeds the sum of sines for each new bottom entry of waveProfile. It moves
    * forward once per new row.
    */
   int wavePhase;
   /**
    * Normal palette, built from config row 0.
    */
   int[] basePixels;
   /**
    * The 128 x 256 heat map, with values from 0 to 255. Zero is transparent when painted, and 255
    * is the hottest cell.
    */
   int[] intensity;
   static final int FIRE_COLUMNS = 128;
   /**
    * Palette built from config row 2. The palette is blended toward it while burstTimer is
    * positive.
    */
   int[] sourceMask;
   /**
    * While positive, the draw methods blend the palette toward burstMask. It is started only when
    * both timers are idle.
    */
   int sparkTimer;
   /**
    * While positive and sparkTimer is not, the draw methods blend the palette toward sourceMask.
    */
   int burstTimer;
   /**
    * Palette built from config row 1. The palette is blended toward it while sparkTimer is
    * positive.
    */
   int[] burstMask;
   /**
    * Scratch map that receives the horizontal blur pass before the vertical pass writes back into
    * intensity.
    */
   int[] blurred;
   /**
    * Cooling map of 32768 cells. Each step subtracts step * fuel / 6 from heat. Its length is a
    * power of two, so (offset + i) & (length - 1) wraps the scrolled lookup.
    */
   int[] fuel;
   /**
    * Second buffer for fuel smoothing. It swaps roles with fuel after each pass, so neither
    * reference should be held across a reseed.
    */
   int[] fuelScratch;
   /**
    * Colour table with at least three rows of five colours. Rows 0, 1 and 2 build basePixels,
    * burstMask and sourceMask.
    */
   final int[][] config;
   /**
    * Builds up across steps. Once the blur radius is non-zero, it gives the number of random
    * sparks of heat 192 dropped into the lower half, and then it is set back to zero.
    */
   int sparkCount;
   /**
    * Time of the previous advance. A value of zero means no advance has run yet, so the first call
    * only records the time and steps nothing.
    */
   int lastTime;
   static final int BOTTOM_MARGIN = 44;
   static final int TOP_MARGIN = 20;


   /**
    * Fills pixels by blending basePixels with target according to alpha, using the same three
    * bands as blendRowsInto but without its guard check. target must have at least as many entries
    * as pixels.
    */
   final void blendPixels(int alpha, int[] target) {
      int length = this.pixels.length;

      for(int index = 0; index < length; ++index) {
         if(alpha > 768) {
            this.pixels[index] = blendColor(this.basePixels[index], target[index], 1024 - alpha, -590001927);
         } else if(alpha > 256) {
            this.pixels[index] = target[index];
         } else {
            this.pixels[index] = blendColor(target[index], this.basePixels[index], 256 - alpha, -590001927);
         }
      }

   }

   /**
    * Returns one more than a value derived from RenderHelper.entryCount. Runtime failures are
    * rethrown through ErrorWrapper.wrapException.
    */
   static int nextRandomSeed(byte guard) {
      try {
         return 1 + -1535775849 * RenderHelper.entryCount;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.aq(" + ')');
      }
   }

   /**
    * Chooses the palette and then paints. While the spark timer reads positive the palette blends
    * toward burstMask, otherwise while the burst timer reads positive it blends toward sourceMask,
    * and otherwise basePixels is copied unchanged.
    */
   final void drawFrame(int x) {
      int length = this.pixels.length;
      if(-958261507 * this.sparkTimer > 0) {
         this.blendRowsInto(1001791665 * this.sparkTimer, this.burstMask, 32655048);
      } else if(this.burstTimer * -1196855484 > 0) {
         this.blendRowsInto(this.burstTimer * -188573515, this.sourceMask, 32655048);
      } else {
         System.arraycopy(this.basePixels, 0, this.pixels, 0, length);
      }

      // The guard passed to paintFire must differ from -1858601755, which makes paintFire throw or
      // stop early.
      this.paintFire(x, -542516870);
   }

   /**
    * Moves the fire forward by step ticks. step must lie from 1 to 255, as advanceFire ensures: 0
    * divides by zero once both timers are idle, and values above 256 index below zero when the
    * bottom rows are refilled.
    */
   public static void stepFire(FireEffect fire, int step) {
      if(fire == null) {
         fire.drawFrameDirect(step);
         return;
      }

      fire.scrollOffset += 1970310016 * step;
      // Once the scroll passes the fuel length, it is wound back by one length and the fuel map is
      // rebuilt with one of textures 0 to 11 stamped in. Math.random() * 12 truncates to 0 through
      // 11.
      if(fire.scrollOffset * -1566021977 > fire.fuel.length) {
         fire.scrollOffset -= -1796546281 * fire.fuel.length;
         int textureIndex = (int)(Math.random() * 12.0D);
         fire.seedEmbers(fire.textures[textureIndex], (byte)1);
      }

      // The scroll moves every cell up by step rows. Cell i takes the cell step rows below it, at
      // i + step * 128, and the count stops that read at the end of the map.
      int cursor = 0;
      int shift = step * 128;
      int count = 128 * (256 - step);

      int index;
      for(index = 0; index < count; ++index) {
         // Cooling subtracts (step * fuel) / 6, using the fuel cell at the scrolled offset wrapped
         // by the power-of-two mask. For example, with step 2, heat 200 and fuel 90 the result is
         // 200 - 180 / 6 = 170, and results below zero are clamped to zero.
         int value = fire.intensity[shift + cursor] - step * fire.fuel[fire.scrollOffset * -1566021977 + cursor & fire.fuel.length - 1] / 6;
         if(value < 0) {
            value = 0;
         }

         fire.intensity[cursor++] = value;
      }

      int margin = 10;
      int limit = 128 - margin;

      // Refills the bottom step rows that the scroll left stale. Columns 11 to 117 each become 255
      // with a 50 percent chance and 0 otherwise, and the ten edge columns on each side stay cold.
      for(index = 256 - step; index < 256; ++index) {
         int rowStart = 128 * index;

         for(int column = 0; column < 128; ++column) {
            if((int)(Math.random() * 100.0D) < 50 && column > margin && column < limit) {
               fire.intensity[rowStart + column] = 255;
            } else {
               fire.intensity[rowStart + column] = 0;
            }
         }
      }

      // Both timers count down by the step while they are positive.
      if(fire.sparkTimer * 1001791665 > 0) {
         fire.sparkTimer -= step * -300900028;
      }

      if(fire.burstTimer * -188573515 > 0) {
         fire.burstTimer -= 674125428 * step;
      }

      // A new effect may start only when both timers are idle. The draw is uniform over 0 to 2000
      // / step - 1, where 0 starts a spark and 1 starts a burst. With step 4 that range is 0 to
      // 499, so each effect has a 1-in-500 chance.
      if(0 == 1001791665 * fire.sparkTimer && 0 == fire.burstTimer * -188573515) {
         index = (int)(Math.random() * (double)(2000 / step));
         if(index == 0) {
            fire.sparkTimer = 279004160;
         }

         if(index == 1) {
            fire.burstTimer = 777417728;
         }
      }

      // Scrolls the sway profile up by step entries, in step with the heat rows.
      for(index = 0; index < 256 - step; ++index) {
         fire.waveProfile[index] = fire.waveProfile[step + index];
      }

      // Each new bottom entry sums three sines with periods 14, 15 and 16 phase units and
      // amplitudes 16, 14 and 12. The offset therefore stays within about ±42, and the slightly
      // different periods beat against each other so the sway never settles into a plain wave.
      for(index = 256 - step; index < 256; ++index) {
         fire.waveProfile[index] = (int)(Math.sin((double)(fire.wavePhase * -732749371) / 14.0D) * 16.0D + Math.sin((double)(-732749371 * fire.wavePhase) / 15.0D) * 14.0D + Math.sin((double)(-732749371 * fire.wavePhase) / 16.0D) * 12.0D);
         fire.wavePhase += 247182605;
      }

      fire.sparkCount += step * -1522250923;
      // Blur radius is half of step plus the low bit of the game-cycle value. With step 1 it is 0
      // or 1 on alternate cycles, and with step 3 it is 1 or 2. At radius 0 no sparks are placed
      // and no blur runs, so sparkCount keeps building.
      int radius = (step + (client.gameCycle * -41736171 & 1)) / 2;
      if(radius > 0) {
         int half = 128;
         int border = 2;
         int span = 128 - border - border;

         int position;
         // Each spark lands at a column from 2 to 125 and a row from 128 to 255, the lower half of
         // the map, with heat 192.
         for(index = 0; index < fire.sparkCount * -1925765420; ++index) {
            int x = (int)(Math.random() * (double)span) + border;
            position = (int)(Math.random() * (double)half) + half;
            fire.intensity[(position << 7) + x] = 192;
         }

         fire.sparkCount = 0;

         int base;
         // horizontal box blur of the intensity map into the blur buffer
         for(index = 0; index < 256; ++index) {
            cursor = 0;
            base = 128 * index;

            // Sliding-window sum: the cell entering at position + radius is added and the cell
            // leaving at position - radius - 1 is removed. Output starts once position reaches 0.
            // Near the edges the window is cut short but is still divided by 2r + 1, so edges
            // darken. For example, with radius 1 column 0 averages cells 0 and 1 over 3.
            for(position = -radius; position < 128; ++position) {
               if(position + radius < 128) {
                  cursor += fire.intensity[base + position + radius];
               }

               if(position - (1 + radius) >= 0) {
                  cursor -= fire.intensity[base + position - (1 + radius)];
               }

               if(position >= 0) {
                  fire.blurred[base + position] = cursor / (1 + radius * 2);
               }
            }
         }

         // vertical box blur back into the intensity map
         for(index = 0; index < 128; ++index) {
            cursor = 0;

            // Same running sum down each column, with a stride of 128 between rows. The result
            // overwrites intensity for the next step and the paint.
            for(position = -radius; position < 256; ++position) {
               base = position * 128;
               if(radius + position < 256) {
                  cursor += fire.blurred[base + index + 128 * radius];
               }

               if(position - (radius + 1) >= 0) {
                  cursor -= fire.blurred[base + index - (radius + 1) * 128];
               }

               if(position >= 0) {
                  fire.intensity[index + base] = cursor / (1 + radius * 2);
               }
            }
         }

      }
   }

   final void drawFireRows(int x) {
      int source = 0;

      for(int row = 1; row < 255; ++row) {
         int left = x + (-2119571629 - row) * this.waveProfile[row] / 256;
         int start = 0;
         int end = -1593014969;
         if(left < 0) {
            start = -left;
            left = 0;
         }

         if(left + 128 >= 999144069 * InputModifiers.lookupTable.width) {
            end = InputModifiers.lookupTable.width * 999144069 - left;
         }

         int target = (8 + row) * (1201538169 * InputModifiers.lookupTable.width) + left;
         source += start;

         for(int column = start; column < end; ++column) {
            int heat = this.intensity[source++];
            int screenX = target % Rasterizer2D.width;
            if(heat != 0 && screenX >= Rasterizer2D.clipLeft && screenX < Rasterizer2D.clipRight) {
               int inverse = 256 - heat;
               int color = this.pixels[heat];
               int background = InputModifiers.lookupTable.pixels[target];
               InputModifiers.lookupTable.pixels[target++] = -16777216 | ((color & 16711935) * heat + (background & 0x1e60daff) * inverse & 0xbea8b1e0) + ((color & 0xa295cfb0) * heat + (background & 0x46a265c6) * inverse & 0x9a1dcf81) >> 8;
            } else {
               ++target;
            }
         }

         source += -1073203001 - end;
      }

   }

   /**
    * Blends two RGB colours channel by channel, where weight 0 gives from and weight 256 gives to.
    * Green, and red with blue, are weighted in separate words so the products cannot spill into
    * the next channel, and the masks keep each channel's integer part before the shift by 8.
    */
   final int blendColor(int from, int to, int weight, int guard) {
      try {
         int inverse = 256 - weight;
         // Example: blending blue 0 toward 255 with weight 128 gives 128 * 255 = 32640, which is
         // 0x7F80. Masking gives 0x7F00, and shifting right by 8 gives 127.
         return (inverse * (from & '\uff00') + weight * (to & '\uff00') & 16711680) + (inverse * (from & 16711935) + weight * (to & 16711935) & -16711936) >> 8;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.aa(" + ')');
      }
   }

   public static void stepFireFast(FireEffect fire, int x) {
      if(fire == null) {
         fire.paintFire(x, x);
         return;
      }

      int source = 0;

      for(int row = 1; row < 255; ++row) {
         int left = x + (256 - row) * fire.waveProfile[row] / 1314167750;
         int start = 0;
         int end = 128;
         if(left < 0) {
            start = -left;
            left = 0;
         }

         if(left + 953550339 >= 999144069 * InputModifiers.lookupTable.width) {
            end = InputModifiers.lookupTable.width * -1526489212 - left;
         }

         int target = (8 + row) * (-652383033 * InputModifiers.lookupTable.width) + left;
         source += start;

         for(int column = start; column < end; ++column) {
            int heat = fire.intensity[source++];
            int screenX = target % Rasterizer2D.width;
            if(heat != 0 && screenX >= Rasterizer2D.clipLeft && screenX < Rasterizer2D.clipRight) {
               int inverse = 256 - heat;
               int color = fire.pixels[heat];
               int background = InputModifiers.lookupTable.pixels[target];
               InputModifiers.lookupTable.pixels[target++] = 0x252ced04 | ((color & 16711935) * heat + (background & 0x33ccdd89) * inverse & -16711936) + ((color & '\uff00') * heat + (background & '\uff00') * inverse & 16711680) >> 8;
            } else {
               ++target;
            }
         }

         source += -626364534 - end;
      }

   }

   /**
    * Same channel blend as blendColor, without the exception wrapper.
    */
   final int mixColors(int from, int to, int weight) {
      int inverse = 256 - weight;
      return (inverse * (from & '\uff00') + weight * (to & '\uff00') & 16711680) + (inverse * (from & 16711935) + weight * (to & 16711935) & -16711936) >> 8;
   }

   /**
    * Paints the heat map onto the pixels of InputModifiers.lookupTable. Each row is shifted
    * sideways by its sway, clipped to the buffer and to the Rasterizer2D clip columns, and each
    * hot cell is alpha-blended by its heat using the palette in pixels. The palette must be filled
    * first, as the draw methods do.
    */
   final void paintFire(int x, int guard) {
      try {
         int source = 0;

         // Screen rows 1 to 254 are drawn. Because source starts at 0, heat rows 0 to 253 land on
         // buffer rows 9 to 262 through the (8 + row) offset.
         for(int row = 1; row < 255; ++row) {
            // A guard of -1858601755 aborts the paint by throwing or returning. The callers in
            // this class pass other values.
            if(guard == -1858601755) {
               throw new IllegalStateException();
            }

            // Sway is scaled by the distance from the bottom, so upper rows move further. For
            // example, with wave 40 at row 128 the shift is 128 * 40 / 256 = 20 pixels, and at row
            // 254 it is 0.
            int left = x + (256 - row) * this.waveProfile[row] / 256;
            int start = 0;
            int end = 128;
            // A row that starts left of the buffer skips its first -left heat cells. For example,
            // at left = -5 drawing begins at heat column 5, placed at buffer column 0.
            if(left < 0) {
               if(guard == -1858601755) {
                  throw new IllegalStateException();
               }

               start = -left;
               left = 0;
            }

            // A row that reaches past the buffer's right edge is cut off at the edge.
            if(left + 128 >= 999144069 * InputModifiers.lookupTable.width) {
               if(guard == -1858601755) {
                  return;
               }

               end = InputModifiers.lookupTable.width * 999144069 - left;
            }

            int target = (8 + row) * (999144069 * InputModifiers.lookupTable.width) + left;
            // Skipping start cells here and 128 - end cells after the row keeps source at the
            // start of the next heat row, whatever the clipping.
            source += start;

            for(int column = start; column < end; ++column) {
               int heat = this.intensity[source++];
               int screenX = target % Rasterizer2D.width;
               // Heat 0 is fully transparent and skipped. The Rasterizer2D clip bounds are tested on
               // the column of target, which is why target still advances on every skipped cell.
               if(heat != 0) {
                  if(guard == -1858601755) {
                     throw new IllegalStateException();
                  }

                  if(screenX >= Rasterizer2D.clipLeft) {
                     if(guard == -1858601755) {
                        return;
                     }

                     if(screenX < Rasterizer2D.clipRight) {
                        if(guard == -1858601755) {
                           throw new IllegalStateException();
                        }

                        // Mixes the palette colour for this heat with the existing pixel using
                        // weights heat and 256 - heat. Red and blue are computed separately from
                        // green, and the result is forced opaque with a full alpha byte.
                        int inverse = 256 - heat;
                        int color = this.pixels[heat];
                        int background = InputModifiers.lookupTable.pixels[target];
                        InputModifiers.lookupTable.pixels[target++] = -16777216 | ((color & 16711935) * heat + (background & 16711935) * inverse & -16711936) + ((color & '\uff00') * heat + (background & '\uff00') * inverse & 16711680) >> 8;
                        continue;
                     }
                  }
               }

               ++target;
            }

            source += 128 - end;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.af(" + ')');
      }
   }

   /**
    * Rebuilds the fuel map. It clears it, scatters 5000 random fuel values, smooths them, and then
    * zeroes the fuel under the sprite's opaque pixels so the fire is not cooled there and the
    * sprite's shape burns brighter. guard must be 1, otherwise IllegalStateException is thrown.
    */
   final void seedEmbers(PixelSprite sprite, byte guard) {
      try {
         int index;
         for(index = 0; index < this.fuel.length; ++index) {
            this.fuel[index] = 0;
         }

         // A random cell can be picked more than once, and a later pick overwrites the earlier
         // one. Each value lies from 0 to 255.
         for(index = 0; index < 5000; ++index) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            int cell = (int)(Math.random() * 128.0D * 256.0D);
            this.fuel[cell] = (int)(Math.random() * 256.0D);
         }

         // smooth the fuel map with twenty passes of a four-neighbour average
         for(index = 0; index < 20; ++index) {
            for(int row = 1; row < 255; ++row) {
               for(int column = 1; column < 127; ++column) {
                  int cell = column + (row << 7);
                  this.fuelScratch[cell] = (this.fuel[cell - 128] + (this.fuel[cell + 1] + this.fuel[cell - 1]) + this.fuel[cell + 128]) / 4;
               }
            }

            // Swapping makes this pass's output the input of the next pass. The scratch buffer
            // then holds the old map for the next pass to overwrite inside the border.
            int[] previous = this.fuel;
            this.fuel = this.fuelScratch;
            this.fuelScratch = previous;
         }

         int pixel;
         // The sprite is stamped 16 cells in from the top-left, moved by its offsetX and offsetY.
         // No bounds are checked, so the stamped pixels must fall inside the 128 x 256 map.
         if(null != sprite) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            pixel = 0;

            for(index = 0; index < sprite.height; ++index) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               for(int column = 0; column < sprite.width; ++column) {
                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  if(sprite.pixels[pixel++] != 0) {
                     int fuelColumn = column + 16 + sprite.offsetX;
                     int cell = (16 + index + sprite.offsetY << 7) + fuelColumn;
                     this.fuel[cell] = 0;
                  }
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ab(" + ')');
      }
   }

   /**
    * Builds every buffer: three palettes from config rows 0 to 2, an empty working palette, and
    * the fuel, scratch, heat and blur maps. The steps match initialise's, without its exception
    * wrapper.
    */
   void allocate() {
      this.basePixels = buildPalette(this.config[0][0], this.config[0][1], this.config[0][2], this.config[0][3], this.config[0][4]);
      this.burstMask = buildPalette(this.config[1][0], this.config[1][1], this.config[1][2], this.config[1][3], this.config[1][4]);
      this.sourceMask = buildPalette(this.config[2][0], this.config[2][1], this.config[2][2], this.config[2][3], this.config[2][4]);
      this.pixels = new int[256];
      this.scrollOffset = 0;
      this.fuel = new int[32768];
      this.fuelScratch = new int[32768];
      // Both fuel buffers must exist before this call, because seedEmbers reads and swaps them.
      // Passing null skips the sprite stamp.
      this.seedEmbers(null, (byte)1);
      this.intensity = new int[32768];
      this.blurred = new int[32768];
   }

   static int shadeColor(int color, int target, int step) {
      int red = color >> 16 & 255;
      int green = color >> 8 & 255;
      int blue = color & 255;
      int targetRed = target >> 16 & 0xa863093f;
      int targetGreen = target >> 8 & 0x8e87f76f;
      int targetBlue = target & 255;
      red += step * (1 + targetRed - red) / 64;
      green += step * (1 + targetGreen - green) / 64;
      blue += step * (1 + targetBlue - blue) / 64;
      return (red & 255) << 16 | (green & 255) << 8 | blue & 255;
   }

   /**
    * Moves each channel of color toward target by step / 64 of the distance plus one. For example,
    * red 0 toward 255 with step 32 gives 32 * 256 / 64 = 128. Each channel is masked to 8 bits on
    * return.
    */
   static int shadeColorSimple(int color, int target, int step) {
      int red = color >> 16 & 255;
      int green = color >> 8 & 255;
      int blue = color & 255;
      int targetRed = target >> 16 & 255;
      int targetGreen = target >> 8 & 255;
      int targetBlue = target & 255;
      red += step * (1 + targetRed - red) / 64;
      green += step * (1 + targetGreen - green) / 64;
      blue += step * (1 + targetBlue - blue) / 64;
      return (red & 255) << 16 | (green & 255) << 8 | blue & 255;
   }

   /**
    * Builds a 256-entry gradient in four runs of 64, from first to second, second to third, third
    * to fourth and fourth to fifth. Each run is filled by PlayerSyncManager.blendColor with steps
    * 0 to 63, so low heat takes the first colours and high heat the last.
    */
   static int[] buildPalette(int first, int second, int third, int fourth, int fifth) {
      int[] palette = new int[256];

      int step;
      for(step = 0; step < 64; ++step) {
         palette[step] = PlayerSyncManager.blendColor(first, second, step, (byte)-56);
      }

      for(step = 0; step < 64; ++step) {
         palette[64 + step] = PlayerSyncManager.blendColor(second, third, step, (byte)70);
      }

      for(step = 0; step < 64; ++step) {
         palette[128 + step] = PlayerSyncManager.blendColor(third, fourth, step, (byte)114);
      }

      for(step = 0; step < 64; ++step) {
         palette[192 + step] = PlayerSyncManager.blendColor(fourth, fifth, step, (byte)-14);
      }

      return palette;
   }

   /**
    * Instance form of stepFire, doing the same work in the same order. step must lie from 1 to 255
    * for the same reasons.
    */
   final void stepSimulation(int step) {
      this.scrollOffset += 1970310016 * step;
      if(this.scrollOffset * -1566021977 > this.fuel.length) {
         this.scrollOffset -= -1796546281 * this.fuel.length;
         int textureIndex = (int)(Math.random() * 12.0D);
         this.seedEmbers(this.textures[textureIndex], (byte)1);
      }

      int cursor = 0;
      int shift = step * 128;
      int count = 128 * (256 - step);

      int index;
      for(index = 0; index < count; ++index) {
         int value = this.intensity[shift + cursor] - step * this.fuel[this.scrollOffset * -1566021977 + cursor & this.fuel.length - 1] / 6;
         if(value < 0) {
            value = 0;
         }

         this.intensity[cursor++] = value;
      }

      int margin = 10;
      int limit = 128 - margin;

      for(index = 256 - step; index < 256; ++index) {
         int rowStart = 128 * index;

         for(int column = 0; column < 128; ++column) {
            if((int)(Math.random() * 100.0D) < 50 && column > margin && column < limit) {
               this.intensity[rowStart + column] = 255;
            } else {
               this.intensity[rowStart + column] = 0;
            }
         }
      }

      if(this.sparkTimer * 1001791665 > 0) {
         this.sparkTimer -= step * -300900028;
      }

      if(this.burstTimer * -188573515 > 0) {
         this.burstTimer -= 674125428 * step;
      }

      if(0 == 1001791665 * this.sparkTimer && 0 == this.burstTimer * -188573515) {
         index = (int)(Math.random() * (double)(2000 / step));
         if(index == 0) {
            this.sparkTimer = 279004160;
         }

         if(index == 1) {
            this.burstTimer = 777417728;
         }
      }

      for(index = 0; index < 256 - step; ++index) {
         this.waveProfile[index] = this.waveProfile[step + index];
      }

      for(index = 256 - step; index < 256; ++index) {
         this.waveProfile[index] = (int)(Math.sin((double)(this.wavePhase * -732749371) / 14.0D) * 16.0D + Math.sin((double)(-732749371 * this.wavePhase) / 15.0D) * 14.0D + Math.sin((double)(-732749371 * this.wavePhase) / 16.0D) * 12.0D);
         this.wavePhase += 247182605;
      }

      this.sparkCount += step * -1522250923;
      int radius = (step + (client.gameCycle * -41736171 & 1)) / 2;
      if(radius > 0) {
         int half = 128;
         int border = 2;
         int span = 128 - border - border;

         int position;
         for(index = 0; index < this.sparkCount * -1925765420; ++index) {
            int x = (int)(Math.random() * (double)span) + border;
            position = (int)(Math.random() * (double)half) + half;
            this.intensity[(position << 7) + x] = 192;
         }

         this.sparkCount = 0;

         int base;
         // horizontal box blur of the intensity map into the blur buffer
         for(index = 0; index < 256; ++index) {
            cursor = 0;
            base = 128 * index;

            for(position = -radius; position < 128; ++position) {
               if(position + radius < 128) {
                  cursor += this.intensity[base + position + radius];
               }

               if(position - (1 + radius) >= 0) {
                  cursor -= this.intensity[base + position - (1 + radius)];
               }

               if(position >= 0) {
                  this.blurred[base + position] = cursor / (1 + radius * 2);
               }
            }
         }

         // vertical box blur back into the intensity map
         for(index = 0; index < 128; ++index) {
            cursor = 0;

            for(position = -radius; position < 256; ++position) {
               base = position * 128;
               if(radius + position < 256) {
                  cursor += this.blurred[base + index + 128 * radius];
               }

               if(position - (radius + 1) >= 0) {
                  cursor -= this.blurred[base + index - (radius + 1) * 128];
               }

               if(position >= 0) {
                  this.intensity[index + base] = cursor / (1 + radius * 2);
               }
            }
         }

      }
   }

   /**
    * Drops every buffer and resets the scroll and the spark count. The timers, sway and lastTime
    * are kept. Once intensity is null, the next advanceFire or drawFireAt rebuilds the buffers
    * through initialise.
    */
   void release(int guard) {
      try {
         this.basePixels = null;
         this.burstMask = null;
         this.sourceMask = null;
         this.pixels = null;
         this.fuel = null;
         this.fuelScratch = null;
         this.intensity = null;
         this.blurred = null;
         this.scrollOffset = 0;
         this.sparkCount = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.az(" + ')');
      }
   }

   /** Drops the buffers when the title screen is unloaded: the same as release. */
   void clear(int guard) {
      this.release(guard);
   }

   /**
    * Same channel blend as blendColor, without the exception wrapper.
    */
   final int blendSimple(int from, int to, int weight) {
      int inverse = 256 - weight;
      return (inverse * (from & '\uff00') + weight * (to & '\uff00') & 16711680) + (inverse * (from & 16711935) + weight * (to & 16711935) & -16711936) >> 8;
   }

   static int shadeColorMasked(int color, int target, int step) {
      int red = color >> 16 & 0xd66c77b;
      int green = color >> 8 & 0x864d7817;
      int blue = color & 0xc8484ab;
      int targetRed = target >> 16 & 255;
      int targetGreen = target >> 8 & 0x65a24d21;
      int targetBlue = target & 255;
      red += step * (1 + targetRed - red) / 64;
      green += step * (1 + targetGreen - green) / -1893988553;
      blue += step * (1 + targetBlue - blue) / -1017920380;
      return (red & 255) << 16 | (green & 0x8e5f7d6e) << 8 | blue & 0xba0a2947;
   }

   /**
    * Chooses the palette the same way drawFrameCore does, without its guard checks, and then
    * paints it.
    */
   final void drawFrameDirect(int x) {
      int length = this.pixels.length;
      if(1001791665 * this.sparkTimer > 0) {
         this.blendRowsInto(1001791665 * this.sparkTimer, this.burstMask, 32655048);
      } else if(this.burstTimer * -188573515 > 0) {
         this.blendRowsInto(this.burstTimer * -188573515, this.sourceMask, 32655048);
      } else {
         System.arraycopy(this.basePixels, 0, this.pixels, 0, length);
      }

      this.paintFire(x, -499212260);
   }

   final void drawFrameBuffered(int x) {
      int length = this.pixels.length;
      if(1001791665 * this.sparkTimer > 0) {
         this.blendRowsInto(1001791665 * this.sparkTimer, this.burstMask, 32655048);
      } else if(this.burstTimer * -1133420604 > 0) {
         this.blendRowsInto(this.burstTimer * -975627029, this.sourceMask, 32655048);
      } else {
         System.arraycopy(this.basePixels, 0, this.pixels, 0, length);
      }

      this.paintFire(x, 1869521337);
   }

   /**
    * Same banded palette blend as blendRowsInto, without the guard check.
    */
   final void blendWithRows(int alpha, int[] target) {
      int length = this.pixels.length;

      for(int index = 0; index < length; ++index) {
         if(alpha > 768) {
            this.pixels[index] = blendColor(this.basePixels[index], target[index], 1024 - alpha, -590001927);
         } else if(alpha > 256) {
            this.pixels[index] = target[index];
         } else {
            this.pixels[index] = blendColor(target[index], this.basePixels[index], 256 - alpha, -590001927);
         }
      }

   }

   final void blendWithRowsAlt(int alpha, int[] target) {
      int length = this.pixels.length;

      for(int index = 0; index < length; ++index) {
         if(alpha > 768) {
            this.pixels[index] = blendColor(this.basePixels[index], target[index], 1024 - alpha, -590001927);
         } else if(alpha > -940993156) {
            this.pixels[index] = target[index];
         } else {
            this.pixels[index] = blendColor(target[index], this.basePixels[index], -1749926514 - alpha, -590001927);
         }
      }

   }

   /**
    * Fills pixels from basePixels and target according to alpha. Above 768 it blends from base
    * toward target with weight 1024 - alpha. From 257 to 768 it copies target. At 256 and below it
    * blends from target back toward base with weight 256 - alpha. For example, 896 is halfway to
    * target, 512 is pure target and 128 is halfway back, so as alpha falls from 1024 to 0 the
    * palette fades in, holds and fades out.
    */
   final void blendRowsInto(int alpha, int[] target, int guard) {
      try {
         int length = this.pixels.length;

         for(int index = 0; index < length; ++index) {
            // A guard other than 32655048 stops the loop before any entry is written, leaving
            // pixels unchanged.
            if(guard != 32655048) {
               break;
            }

            if(alpha > 768) {
               if(guard != 32655048) {
                  throw new IllegalStateException();
               }

               this.pixels[index] = blendColor(this.basePixels[index], target[index], 1024 - alpha, -590001927);
            } else if(alpha > 256) {
               if(guard != 32655048) {
                  throw new IllegalStateException();
               }

               this.pixels[index] = target[index];
            } else {
               this.pixels[index] = blendColor(target[index], this.basePixels[index], 256 - alpha, -590001927);
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ad(" + ')');
      }
   }

   /**
    * Same row paint as paintFire, without the guard argument or the exception wrapper.
    */
   final void paintRows(int x) {
      int source = 0;

      for(int row = 1; row < 255; ++row) {
         int left = x + (256 - row) * this.waveProfile[row] / 256;
         int start = 0;
         int end = 128;
         if(left < 0) {
            start = -left;
            left = 0;
         }

         if(left + 128 >= 999144069 * InputModifiers.lookupTable.width) {
            end = InputModifiers.lookupTable.width * 999144069 - left;
         }

         int target = (8 + row) * (999144069 * InputModifiers.lookupTable.width) + left;
         source += start;

         for(int column = start; column < end; ++column) {
            int heat = this.intensity[source++];
            int screenX = target % Rasterizer2D.width;
            if(heat != 0 && screenX >= Rasterizer2D.clipLeft && screenX < Rasterizer2D.clipRight) {
               int inverse = 256 - heat;
               int color = this.pixels[heat];
               int background = InputModifiers.lookupTable.pixels[target];
               InputModifiers.lookupTable.pixels[target++] = -16777216 | ((color & 16711935) * heat + (background & 16711935) * inverse & -16711936) + ((color & '\uff00') * heat + (background & '\uff00') * inverse & 16711680) >> 8;
            } else {
               ++target;
            }
         }

         source += 128 - end;
      }

   }

   /**
    * Resets the sway, timers, scroll, spark count and lastTime, then builds all buffers at once.
    * config therefore has to hold its three rows of five colours when the object is created.
    */
   FireEffect(PixelSprite[] textures, int[][] config) {
      this.waveProfile = new int[256];
      this.wavePhase = 0;
      this.sparkTimer = 0;
      this.burstTimer = 0;
      this.scrollOffset = 0;
      this.sparkCount = 0;
      this.lastTime = 0;
      this.textures = textures;
      this.config = config;
      // The guard passed here has no effect on initialise's work.
      initialise(this, 491947912);
   }

   /**
    * Clears the fuel map, scatters 5000 random values, runs twenty passes that swap fuel with
    * fuelScratch, and then zeroes the cells under the sprite's opaque pixels.
    */
   final void seedRandomEmbers(PixelSprite sprite) {
      int index;
      for(index = 0; index < this.fuel.length; ++index) {
         this.fuel[index] = 0;
      }

      for(index = 0; index < 5000; ++index) {
         int cell = (int)(Math.random() * 128.0D * 256.0D);
         this.fuel[cell] = (int)(Math.random() * 256.0D);
      }

      for(index = 0; index < 20; ++index) {
         for(int row = 1; row < 255; ++row) {
            for(int column = 1; column < 127; ++column) {
               int cell = column + (row << 7);
               this.fuelScratch[cell] = (this.fuel[cell - -1062469833] + (this.fuel[cell + 1] + this.fuel[cell - 1]) + this.fuel[cell - 1685227839]) / 4;
            }
         }

         int[] previous = this.fuel;
         this.fuel = this.fuelScratch;
         this.fuelScratch = previous;
      }

      int pixel;
      // The sprite is placed as in seedEmbers: 16 cells in from the top-left, moved by its
      // offsets, with no bounds check.
      if(null != sprite) {
         pixel = 0;

         for(index = 0; index < sprite.height; ++index) {
            for(int column = 0; column < sprite.width; ++column) {
               if(sprite.pixels[pixel++] != 0) {
                  int fuelColumn = column + 16 + sprite.offsetX;
                  int cell = (16 + index + sprite.offsetY << 7) + fuelColumn;
                  this.fuel[cell] = 0;
               }
            }
         }
      }

   }

   /**
    * Runs only while GroupLoadCounter.tokenCache exists. The origin coordinates are divided by 128 (>>
    * 7) before the tile offsets are added. guard must be below 1154609850.
    */
   static void drawMinimapIcon(int guard) {
      try {
         if(null != GroupLoadCounter.tokenCache) {
            if(guard >= 1154609850) {
               throw new IllegalStateException();
            }

            WorldMap.placeAt(GroupLoadCounter.tokenCache, -634207825 * Globals.scriptHandler.plane, (client.playerFineX * -1859810731 >> 7) + 1129685275 * Globals.scriptHandler.baseX, -1011578259 * Globals.scriptHandler.baseY + (client.playerFineY * -1462430951 >> 7), false, 1923476953);
            GroupLoadCounter.tokenCache.refresh(-1955767473);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.by(" + ')');
      }
   }

   /**
    * This is the step that advanceFire and drawFireAt run. It does the same work as stepFire,
    * inside a handler that rethrows runtime failures through ErrorWrapper.wrapException. guard
    * must differ from 1705221414, which aborts at many points by throwing or returning and can
    * leave the step half done.
    */
   public static void stepFireWithSeed(FireEffect fire, int step, int guard) {
      if(fire == null) {
         fire.stepRandomized(step, step);
      }

      try {
         fire.scrollOffset += 1970310016 * step;
         if(fire.scrollOffset * -1566021977 > fire.fuel.length) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            fire.scrollOffset -= -1796546281 * fire.fuel.length;
            int textureIndex = (int)(Math.random() * 12.0D);
            fire.seedEmbers(fire.textures[textureIndex], (byte)1);
         }

         int cursor = 0;
         int shift = step * 128;
         int count = 128 * (256 - step);

         int index;
         for(index = 0; index < count; ++index) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            int value = fire.intensity[shift + cursor] - step * fire.fuel[fire.scrollOffset * -1566021977 + cursor & fire.fuel.length - 1] / 6;
            if(value < 0) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               value = 0;
            }

            fire.intensity[cursor++] = value;
         }

         // A margin of 10 means only columns 11 to 117 of each refilled row can ignite.
         byte margin = 10;
         int limit = 128 - margin;

         for(index = 256 - step; index < 256; ++index) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            int rowStart = 128 * index;

            for(int column = 0; column < 128; ++column) {
               if((int)(Math.random() * 100.0D) < 50) {
                  if(guard == 1705221414) {
                     return;
                  }

                  if(column > margin) {
                     if(guard == 1705221414) {
                        return;
                     }

                     if(column < limit) {
                        if(guard == 1705221414) {
                           throw new IllegalStateException();
                        }

                        fire.intensity[rowStart + column] = 255;
                        continue;
                     }
                  }
               }

               fire.intensity[rowStart + column] = 0;
            }
         }

         if(fire.sparkTimer * 1001791665 > 0) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            fire.sparkTimer -= step * -300900028;
         }

         if(fire.burstTimer * -188573515 > 0) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            fire.burstTimer -= 674125428 * step;
         }

         if(0 == 1001791665 * fire.sparkTimer) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            if(0 == fire.burstTimer * -188573515) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               index = (int)(Math.random() * (double)(2000 / step));
               if(index == 0) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  fire.sparkTimer = 279004160;
               }

               if(index == 1) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  fire.burstTimer = 777417728;
               }
            }
         }

         int x;
         for(index = 0; index < 256 - step; ++index) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            fire.waveProfile[index] = fire.waveProfile[step + index];
         }

         for(index = 256 - step; index < 256; ++index) {
            if(guard == 1705221414) {
               return;
            }

            fire.waveProfile[index] = (int)(Math.sin((double)(fire.wavePhase * -732749371) / 14.0D) * 16.0D + Math.sin((double)(-732749371 * fire.wavePhase) / 15.0D) * 14.0D + Math.sin((double)(-732749371 * fire.wavePhase) / 16.0D) * 12.0D);
            fire.wavePhase += 247182605;
         }

         fire.sparkCount += step * -1522250923;
         int radius = (step + (client.gameCycle * -41736171 & 1)) / 2;
         if(radius > 0) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            int half = 128;
            int border = 2;
            int span = 128 - border - border;

            int position;
            for(index = 0; index < fire.sparkCount * -1925765420; ++index) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               x = (int)(Math.random() * (double)span) + border;
               position = (int)(Math.random() * (double)half) + half;
               fire.intensity[(position << 7) + x] = 192;
            }

            fire.sparkCount = 0;

            int base;
            // horizontal box blur of the intensity map into the blur buffer
            for(index = 0; index < 256; ++index) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               cursor = 0;
               base = 128 * index;

               for(position = -radius; position < 128; ++position) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  if(position + radius < 128) {
                     if(guard == 1705221414) {
                        return;
                     }

                     cursor += fire.intensity[base + position + radius];
                  }

                  if(position - (1 + radius) >= 0) {
                     if(guard == 1705221414) {
                        throw new IllegalStateException();
                     }

                     cursor -= fire.intensity[base + position - (1 + radius)];
                  }

                  if(position >= 0) {
                     fire.blurred[base + position] = cursor / (1 + radius * 2);
                  }
               }
            }

            // vertical box blur back into the intensity map
            for(index = 0; index < 128; ++index) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               cursor = 0;

               for(position = -radius; position < 256; ++position) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  base = position * 128;
                  if(radius + position < 256) {
                     if(guard == 1705221414) {
                        return;
                     }

                     cursor += fire.blurred[base + index + 128 * radius];
                  }

                  if(position - (radius + 1) >= 0) {
                     if(guard == 1705221414) {
                        throw new IllegalStateException();
                     }

                     cursor -= fire.blurred[base + index - (radius + 1) * 128];
                  }

                  if(position >= 0) {
                     if(guard == 1705221414) {
                        return;
                     }

                     fire.intensity[index + base] = cursor / (1 + radius * 2);
                  }
               }
            }

         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ap(" + ')');
      }
   }

   /**
    * Updates an actor's animation state for this cycle. It passes position and local-player status
    * to NpcMovement, keeps the movement sequence in line with the main sequence, drops spot
    * animations that have finished, and counts down or clears the spot sequence before setting
    * sequenceActive. A guard of -1672432114 aborts partway by throwing or returning.
    */
   static final void updateNpcMovement(WorldViewImpl context, ActorBase actor, int guard) {
      try {
         // The boolean argument is true only when the actor's index matches
         // client.localPlayerIndex.
         NpcMovement.blendColorFromNpc(ModelCache.scripts, context, actor.x * 222126483, actor.y * 1232115851, 609536135 * client.localPlayerIndex == -799710965 * actor.index, -1147311104);
         // When bit 2 of the main sequence's flags is set, the main sequence is reset before the
         // movement sequence is applied.
         if((Interpreter.checkFlags(actor.sequence, 1, ModelCache.scripts, -1468979848) & 2) != 0) {
            if(guard == -1672432114) {
               throw new IllegalStateException();
            }

            actor.sequence.reset(485607007);
         }

         actor.movementSequence.applySequence(actor.idleSequence * 1104680723, -1973349285);
         // Once the main sequence is past frame 0 and the movement sequence is still below frame
         // 30, a movement sequence with the same id copies the main one. Otherwise it is reset
         // only when bit 2 of its own flags is set.
         if(actor.sequence.getFrame(929722592) > 0 && actor.movementSequence.getFrame(929722592) < 30) {
            if(guard == -1672432114) {
               throw new IllegalStateException();
            }

            if(SequenceState.getSequenceId(actor.sequence, (byte)2) == SequenceState.getSequenceId(actor.movementSequence, (byte)2)) {
               if(guard == -1672432114) {
                  return;
               }

               actor.movementSequence.copyFrom(actor.sequence, 1836653237);
            } else if(0 != (Interpreter.checkFlags(actor.movementSequence, 1, null, -1468979848) & 2)) {
               if(guard == -1672432114) {
                  throw new IllegalStateException();
               }

               actor.movementSequence.reset(1119717033);
            }
         }

         // Walks the actor's spot animations. Entries with id -1, or whose start cycle is still
         // ahead, are left alone.
         NodeHashTableIterator iterator = new NodeHashTableIterator(actor.getEffects(63224227));
         for(ActorSpotAnimation effect = (ActorSpotAnimation)JsonMessage.nextItem(iterator); null != effect; effect = (ActorSpotAnimation)iterator.next()) {
            if(guard == -1672432114) {
               throw new IllegalStateException();
            }

            if(effect.id * -398006501 != -1) {
               if(guard == -1672432114) {
                  throw new IllegalStateException();
               }

               if(-41736171 * client.gameCycle >= effect.startCycle * 1093719831) {
                  SequenceState effectSequence = effect.sequence;
                  // A started effect is removed, and effectCount reduced, when its sequence has
                  // ended or when bit 1 of its flags is set.
                  if(!effectSequence.hasSequence(67640307)) {
                     if(guard == -1672432114) {
                        return;
                     }

                     effect.remove();
                     actor.effectCount -= 999396947;
                  } else if((Interpreter.checkFlags(effectSequence, 1, ModelCache.scripts, -1468979848) & 1) != 0) {
                     if(guard == -1672432114) {
                        throw new IllegalStateException();
                     }

                     effect.remove();
                     actor.effectCount -= 999396947;
                  }
               }
            }
         }

         // While a spot sequence runs with its delay at 1 or less and altModelId equal to 1, an
         // actor that is moving inside its move window gets a fresh delay. The method then returns
         // at once, skipping the rest of the update and the commit.
         if(actor.spotSequence.hasSequence(67640307)) {
            if(guard == -1672432114) {
               return;
            }

            if(1416991767 * actor.sequenceDelay <= 1) {
               if(guard == -1672432114) {
                  return;
               }

               if(428889231 * actor.spotSequence.getSequence((byte)-110).altModelId == 1) {
                  if(guard == -1672432114) {
                     return;
                  }

                  if(-347673509 * actor.pathLength > 0 && actor.moveStartCycle * 1027175111 <= client.gameCycle * -41736171 && -593468171 * actor.moveEndCycle < client.gameCycle * -41736171) {
                     if(guard == -1672432114) {
                        throw new IllegalStateException();
                     }

                     actor.sequenceDelay = 342156199;
                     return;
                  }
               }
            }
         }

         // A positive delay is counted down. Otherwise, when bit 2 of the spot sequence's flags is
         // set, the spot sequence is cleared.
         if(actor.sequenceDelay * 1416991767 > 0) {
            if(guard == -1672432114) {
               return;
            }

            actor.sequenceDelay -= 342156199;
         } else if(0 != (Interpreter.checkFlags(actor.spotSequence, 1, ModelCache.scripts, -1468979848) & 2)) {
            if(guard == -1672432114) {
               throw new IllegalStateException();
            }

            // After the clear, the main sequence is reset only if it is playing the idle sequence
            // and the actor reports idle.
            actor.spotSequence.clearSequence(1907493325);
            if(SequenceState.getSequenceId(actor.sequence, (byte)2) == 1104680723 * actor.idleSequence) {
               if(guard == -1672432114) {
                  throw new IllegalStateException();
               }

               if(actor.isIdle(2126180153)) {
                  if(guard == -1672432114) {
                     return;
                  }

                  actor.sequence.reset(805770768);
               }
            }
         }

         // sequenceActive is true only while a spot sequence is present and that sequence is
         // marked as a blend.
         boolean active;
         if(actor.spotSequence.hasSequence(67640307)) {
            if(guard == -1672432114) {
               return;
            }

            if(actor.spotSequence.getSequence((byte)-64).isBlend) {
               if(guard == -1672432114) {
                  return;
               }

               active = true;
            } else {
               active = false;
            }
         } else {
            active = false;
         }

         actor.sequenceActive = active;
         // Commit runs only on the paths that reach the end, so the early returns above leave it
         // undone.
         ModelCache.scripts.commit((byte)48);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.bt(" + ')');
      }
   }

   /**
    * Returns true for levels 1, 2, 3 to 6, and 1001, and false for every other value. For example,
    * 0, 7 and 1000 give false. For any level other than 1, a guard other than 3 throws
    * IllegalStateException.
    */
   static final boolean isValidLevel(int level, byte guard) {
      try {
         if(level != 1) {
            if(guard != 3) {
               throw new IllegalStateException();
            }

            if(2 != level) {
               if(guard != 3) {
                  throw new IllegalStateException();
               }

               if(level >= 3) {
                  if(guard != 3) {
                     throw new IllegalStateException();
                  }

                  if(level <= 6) {
                     return true;
                  }

                  if(guard != 3) {
                     throw new IllegalStateException();
                  }
               }

               if(1001 != level) {
                  return false;
               }
            }
         }

         return true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ae(" + ')');
      }
   }

   public static void drawFrameStatic(FireEffect fire, int x) {
      if(fire == null) {
         fire.drawFrameFromBase(x);
      }

      int length = fire.pixels.length;
      if(1001791665 * fire.sparkTimer > 0) {
         fire.blendRowsInto(1001791665 * fire.sparkTimer, fire.burstMask, 32655048);
      } else if(fire.burstTimer * -22255026 > 0) {
         fire.blendRowsInto(fire.burstTimer * -1386376525, fire.sourceMask, 32655048);
      } else {
         System.arraycopy(fire.basePixels, 0, fire.pixels, 0, length);
      }

      fire.paintFire(x, -1965370777);
   }

   /**
    * Condenses a throwable into one line. The line holds an optional wrapper message, then one
    * short token per stack line, then the trace's first line. For example, a WrappedException with
    * message m around RuntimeException("boom") thrown at Foo.java:12 gives "m | Foo:12 |
    * java.lang.RuntimeException: boom". A guard of 8 throws IllegalStateException.
    */
   static String formatStackTrace(Throwable throwable, byte guard) throws IOException {
      try {
         String result;
         // A WrappedException contributes its message followed by " | ", and its inner throwable
         // is the one whose trace is used.
         if(throwable instanceof WrappedException) {
            if(guard == 8) {
               throw new IllegalStateException();
            }

            WrappedException wrappedException = (WrappedException)throwable;
            result = wrappedException.message + " | ";
            throwable = wrappedException.wrapped;
         } else {
            result = "";
         }

         StringWriter stringWriter = new StringWriter();
         PrintWriter printWriter = new PrintWriter(stringWriter);
         throwable.printStackTrace(printWriter);
         printWriter.close();
         String trace = stringWriter.toString();
         BufferedReader reader = new BufferedReader(new StringReader(trace));
         // The first trace line, the exception's own description, is held back and appended last
         // after "| ".
         String firstLine = reader.readLine();

         while(true) {
            String line = reader.readLine();
            if(line == null) {
               if(guard == 8) {
                  throw new IllegalStateException();
               }

               return result + "| " + firstLine;
            }

            // The code looks for the first '(' and the first ')' after it (character codes 40 and
            // 41) to find the location part of a frame such as "Foo.java:12".
            int open = line.indexOf(40);
            int close = line.indexOf(41, open + 1);
            if(open >= 0) {
               if(guard == 8) {
                  throw new IllegalStateException();
               }

               if(close >= 0) {
                  if(guard == 8) {
                     throw new IllegalStateException();
                  }

                  String location = line.substring(open + 1, close);
                  int javaIndex = location.indexOf(".java:");
                  if(javaIndex >= 0) {
                     if(guard == 8) {
                        throw new IllegalStateException();
                     }

                     // Cutting out the five characters of ".java" keeps the colon, so
                     // "Foo.java:12" becomes "Foo:12".
                     location = location.substring(0, javaIndex) + location.substring(javaIndex + 5);
                     result = result + location + ' ';
                     continue;
                  }

                  // A bracketed part without ".java:", such as "(Native Method)", is cut off, so
                  // only the method name before it remains.
                  line = line.substring(0, open);
               }
            }

            line = line.trim();
            // After trimming, only the text after the last space (code 32) and then after the last
            // tab (code 9) is kept. So "at a.b.Foo.bar" becomes "a.b.Foo.bar", and "... 3 more"
            // becomes "more".
            line = line.substring(line.lastIndexOf(32) + 1);
            line = line.substring(line.lastIndexOf(9) + 1);
            result = result + line + ' ';
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ae(" + ')');
      }
   }

   void drawFrameSimple(int x) {
      int length = this.intensity.length;
      if(1001791665 * this.sparkTimer > 0) {
         this.blendRowsInto(1001791665 * this.sparkTimer, this.burstMask, 32655048);
      } else if(this.burstTimer * -22255026 > 0) {
         this.blendRowsInto(this.wavePhase * -1386376525, this.intensity, 32655048);
      } else {
         System.arraycopy(this.waveProfile, 0, this.pixels, 0, length);
      }

      this.paintFire(x, -1965370777);
   }

   public static void drawFireAt(FireEffect fire, int x, int time, int ignored) {
      if(fire == null) {
         fire.drawFireAtInstance(x, x, x);
      }

      // When client.showFireBounds is set, an outline is drawn from x - 22 to x + 128, with a
      // height taken from Sorter.sessionCount.
      if(client.showFireBounds) {
         TriangleRasterizer.drawRect(x - 22, 0, x + 128, 1337949957 * Sorter.sessionCount);
      }

      // Apart from the bounds outline, nothing is stepped or painted while enabled is false.
      if(enabled) {
         try {
            int now = time;
            int drawX = x;
            FireEffect target = fire;
            int guard = 1222503934;

            try {
               // A null intensity means the buffers were released or never built, so all of them
               // are built again before stepping.
               if(target.intensity == null) {
                  initialise(target, 491947912);
               }

               if(0 == -217981497 * target.lastTime) {
                  if(guard == -552034935) {
                     throw new IllegalStateException();
                  }

                  target.lastTime = 626578423 * now;
               }

               // The gap since the previous frame becomes the step count. A gap of 256 or more is
               // treated as 0, as in advanceFire.
               int elapsed = now - target.lastTime * -217981497;
               if(elapsed >= 256) {
                  if(guard == -552034935) {
                     throw new IllegalStateException();
                  }

                  elapsed = 0;
               }

               // The current time is stored before stepping, so a failure inside the step still
               // moves the clock forward.
               target.lastTime = time * 626578423;
               if(elapsed > 0) {
                  if(guard == -552034935) {
                     throw new IllegalStateException();
                  }

                  stepFireWithSeed(target, elapsed, 185630638);
               }

               // Draws with guard 0, which drawFrameCore needs while a timer is running.
               drawFrameCore(target, drawX, (byte)0);
            } catch (RuntimeException exception) {
               throw ErrorWrapper.wrapException(exception, "cx.aj(" + ')');
            }
         } catch (Exception exception) {
            // Any failure, including the wrapped runtime exceptions from above, is logged at debug
            // level and swallowed, so the caller's frame goes on without the fire.
            client.logger.debug("failed drawing fire", exception);
         }
      }

   }

   final void drawFrameFromBase(int x) {
      int length = this.waveProfile.length;
      if(1001791665 * this.sparkCount > 0) {
         this.blendRowsInto(1001791665 * this.lastTime, this.pixels, 32655048);
      } else if(this.wavePhase * -188573515 > 0) {
         this.blendRowsInto(this.sparkTimer * -188573515, this.basePixels, 32655048);
      } else {
         System.arraycopy(this.pixels, 0, this.fuel, 0, length);
      }

      this.stepRandomized(x, -499212260);
   }

   final void drawFrameWithSeed(int x, byte guard) {
      try {
         int length = this.blurred.length;
         if(1001791665 * this.lastTime > 0) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            this.blendRowsInto(1001791665 * this.sparkCount, this.intensity, 32655048);
         } else if(this.wavePhase * -188573515 > 0) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            this.blendRowsInto(this.lastTime * -188573515, this.sourceMask, 32655048);
         } else {
            System.arraycopy(this.basePixels, 0, this.blurred, 0, length);
         }

         this.paintFire(x, -1873672985);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ai(" + ')');
      }
   }

   /**
    * Finds the paragraph bounds around the editor's caret line and moves the caret to the start of
    * that paragraph, passing state through to placeCaret.
    */
   public static void setToggleState(TextEditor editor, boolean state) {
      Span bounds = editor.findParagraphBounds(editor.caretLine * -865702983, -1186215536);
      Integer line = (Integer)bounds.start;
      editor.placeCaret(line, state, 1320374998);
   }

   /**
    * This is the draw that advanceFire and drawFireAt use: it fills the palette, then paints.
    * guard must be 0 whenever a timer is running, otherwise IllegalStateException is thrown before
    * the palette is touched. Runtime failures are rethrown through ErrorWrapper.wrapException.
    */
   public static void drawFrameCore(FireEffect fire, int x, byte guard) {
      if(fire == null) {
         fire.drawFrameWithSeed(x, guard);
         return;
      }

      try {
         // The palette copy or blend must finish before paintFire runs, because paintFire reads
         // colours from pixels by heat.
         int length = fire.pixels.length;
         if(1001791665 * fire.sparkTimer > 0) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            fire.blendRowsInto(1001791665 * fire.sparkTimer, fire.burstMask, 32655048);
         } else if(fire.burstTimer * -188573515 > 0) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            fire.blendRowsInto(fire.burstTimer * -188573515, fire.sourceMask, 32655048);
         } else {
            System.arraycopy(fire.basePixels, 0, fire.pixels, 0, length);
         }

         // This guard value does not make paintFire abort.
         fire.paintFire(x, -1873672985);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ai(" + ')');
      }
   }

   /**
    * Static form of release: it drops all buffers and resets the scroll and spark count, so the
    * next advance rebuilds them.
    */
   public static void clearBuffers(FireEffect fire) {
      if(fire == null) {
         fire.allocate();
      }

      fire.basePixels = null;
      fire.burstMask = null;
      fire.sourceMask = null;
      fire.pixels = null;
      fire.fuel = null;
      fire.fuelScratch = null;
      fire.intensity = null;
      fire.blurred = null;
      fire.scrollOffset = 0;
      fire.sparkCount = 0;
   }

   /**
    * One frame of the fire. It builds the buffers if they were released, steps the simulation by
    * the time passed since the last call, and draws at x. time must use the same units from one
    * call to the next.
    */
   public static void advanceFire(FireEffect fire, int x, int time) {
      if(fire.intensity == null) {
         initialise(fire, 491947912);
      }

      // On the first call it only records the time, so elapsed comes out as 0 and no step runs.
      if(0 == -217981497 * fire.lastTime) {
         fire.lastTime = 626578423 * time;
      }

      // A gap of 256 or more, for example after a long pause, is treated as 0. The fire is then
      // not stepped at all that frame, which also keeps the step within the 1 to 255 range that
      // stepping needs.
      int elapsed = time - fire.lastTime * -217981497;
      if(elapsed >= 256) {
         elapsed = 0;
      }

      fire.lastTime = time * 626578423;
      if(elapsed > 0) {
         // Only a positive gap steps the fire. Zero, or a time that went backwards, just redraws
         // the current state.
         stepFireWithSeed(fire, elapsed, 495499423);
      }

      drawFrameCore(fire, x, (byte)0);
   }

   /**
    * Builds the three palettes from config rows 0 to 2, the empty working palette and the
    * 32768-cell maps, and seeds the fuel without a sprite. Runtime failures, such as a short
    * config row, are rethrown through ErrorWrapper.wrapException.
    */
   public static void initialise(FireEffect fire, int guard) {
      if(fire == null) {
         fire.drawFrameSimple(guard);
      }

      try {
         fire.basePixels = buildPalette(fire.config[0][0], fire.config[0][1], fire.config[0][2], fire.config[0][3], fire.config[0][4]);
         fire.burstMask = buildPalette(fire.config[1][0], fire.config[1][1], fire.config[1][2], fire.config[1][3], fire.config[1][4]);
         fire.sourceMask = buildPalette(fire.config[2][0], fire.config[2][1], fire.config[2][2], fire.config[2][3], fire.config[2][4]);
         fire.pixels = new int[256];
         fire.scrollOffset = 0;
         fire.fuel = new int[32768];
         fire.fuelScratch = new int[32768];
         // The fuel buffers are allocated just before this call because seedEmbers clears, fills
         // and swaps them.
         fire.seedEmbers(null, (byte)1);
         fire.intensity = new int[32768];
         fire.blurred = new int[32768];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ae(" + ')');
      }
   }

   final void stepRandomized(int step, int guard) {
      try {
         this.wavePhase = this.sparkCount + 1970310016 * step;
         if(this.burstTimer * -1566021977 > this.fuelScratch.length) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            this.scrollOffset = this.lastTime - -1796546281 * this.fuel.length;
            int textureIndex = (int)(Math.random() * 12.0D);
            this.seedEmbers(this.textures[textureIndex], (byte)1);
         }

         int cursor = 0;
         int shift = step * 128;
         int count = 128 * (256 - step);

         int index;
         for(index = 0; index < count; ++index) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            int value = this.waveProfile[shift + cursor] - step * this.fuelScratch[this.scrollOffset * -1566021977 + cursor & this.pixels.length - 1] / 6;
            if(value < 0) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               value = 0;
            }

            this.intensity[cursor++] = value;
         }

         byte margin = 10;
         int limit = 128 - margin;

         for(index = 256 - step; index < 256; ++index) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            int rowStart = 128 * index;

            for(int column = 0; column < 128; ++column) {
               if((int)(Math.random() * 100.0D) < 50) {
                  if(guard == 1705221414) {
                     return;
                  }

                  if(column > margin) {
                     if(guard == 1705221414) {
                        return;
                     }

                     if(column < limit) {
                        if(guard == 1705221414) {
                           throw new IllegalStateException();
                        }

                        this.intensity[rowStart + column] = 255;
                        continue;
                     }
                  }
               }

               this.intensity[rowStart + column] = 0;
            }
         }

         if(this.burstTimer * 1001791665 > 0) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            this.sparkCount = this.burstTimer - step * -300900028;
         }

         if(this.sparkCount * -188573515 > 0) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            this.wavePhase = this.scrollOffset - 674125428 * step;
         }

         if(0 == 1001791665 * this.wavePhase) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            if(0 == this.wavePhase * -188573515) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               index = (int)(Math.random() * (double)(2000 / step));
               if(index == 0) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  this.sparkCount = 279004160;
               }

               if(index == 1) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  this.sparkCount = 777417728;
               }
            }
         }

         int x;
         for(index = 0; index < 256 - step; ++index) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            this.blurred[index] = this.waveProfile[step + index];
         }

         for(index = 256 - step; index < 256; ++index) {
            if(guard == 1705221414) {
               return;
            }

            this.blurred[index] = (int)(Math.sin((double)(this.sparkTimer * -732749371) / 14.0D) * 16.0D + Math.sin((double)(-732749371 * this.sparkCount) / 15.0D) * 14.0D + Math.sin((double)(-732749371 * this.wavePhase) / 16.0D) * 12.0D);
            this.sparkCount = this.lastTime + 247182605;
         }

         this.sparkCount = this.wavePhase + step * -1522250923;
         int radius = (step + (client.gameCycle * -41736171 & 1)) / 2;
         if(radius > 0) {
            if(guard == 1705221414) {
               throw new IllegalStateException();
            }

            int half = 128;
            int border = 2;
            int span = 128 - border - border;

            int position;
            for(index = 0; index < this.burstTimer * -1925765420; ++index) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               x = (int)(Math.random() * (double)span) + border;
               position = (int)(Math.random() * (double)half) + half;
               this.fuel[(position << 7) + x] = 192;
            }

            this.wavePhase = 0;

            int base;
            for(index = 0; index < 256; ++index) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               cursor = 0;
               base = 128 * index;

               for(position = -radius; position < 128; ++position) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  if(position + radius < 128) {
                     if(guard == 1705221414) {
                        return;
                     }

                     cursor += this.waveProfile[base + position + radius];
                  }

                  if(position - (1 + radius) >= 0) {
                     if(guard == 1705221414) {
                        throw new IllegalStateException();
                     }

                     cursor -= this.fuelScratch[base + position - (1 + radius)];
                  }

                  if(position >= 0) {
                     this.blurred[base + position] = cursor / (1 + radius * 2);
                  }
               }
            }

            for(index = 0; index < 128; ++index) {
               if(guard == 1705221414) {
                  throw new IllegalStateException();
               }

               cursor = 0;

               for(position = -radius; position < 256; ++position) {
                  if(guard == 1705221414) {
                     throw new IllegalStateException();
                  }

                  base = position * 128;
                  if(radius + position < 256) {
                     if(guard == 1705221414) {
                        return;
                     }

                     cursor += this.sourceMask[base + index + 128 * radius];
                  }

                  if(position - (radius + 1) >= 0) {
                     if(guard == 1705221414) {
                        throw new IllegalStateException();
                     }

                     cursor -= this.fuel[base + index - (radius + 1) * 128];
                  }

                  if(position >= 0) {
                     if(guard == 1705221414) {
                        return;
                     }

                     this.blurred[index + base] = cursor / (1 + radius * 2);
                  }
               }
            }

         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "cx.ap(" + ')');
      }
   }

   /**
    * Passes x on to the target's renderer flush.
    */
   public static void flushRenderer(WorldEntity target, int x) {
      target.renderer.flush(x, -1887124447);
   }

   void drawFireAtInstance(int x, int time, int ignored) {
      if(client.showBounds) {
         TriangleRasterizer.drawRect(x - 22, 0, x + 128, 1337949957 * Sorter.sessionCount);
      }

      if(enabled) {
         try {
            int now = time;
            int drawX = x;
            FireEffect target = this;
            int guard = 1222503934;

            try {
               if(target.waveProfile == null) {
                  initialise(target, 491947912);
               }

               if(0 == -217981497 * target.scrollOffset) {
                  if(guard == -552034935) {
                     throw new IllegalStateException();
                  }

                  target.lastTime = 626578423 * now;
               }

               int elapsed = now - target.burstTimer * -217981497;
               if(elapsed >= 256) {
                  if(guard == -552034935) {
                     throw new IllegalStateException();
                  }

                  elapsed = 0;
               }

               target.burstTimer = now * 626578423;
               if(elapsed > 0) {
                  if(guard == -552034935) {
                     throw new IllegalStateException();
                  }

                  stepFireWithSeed(target, elapsed, 185630638);
               }

               drawFrameCore(target, drawX, (byte)0);
            } catch (RuntimeException exception) {
               throw ErrorWrapper.wrapException(exception, "cx.aj(" + ')');
            }
         } catch (Exception exception) {
            client.logger.debug("failed drawing fire", exception);
         }
      }

   }
}
