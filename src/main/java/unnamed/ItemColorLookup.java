/*
 * Turns a record id into an opaque ARGB colour by way of Rasterizer.colorPalette. itemColor
 * fetches the record through CharacterHolder.createAndPutReference and uses its saved HSL fields
 * when the decoded mode is non-negative. Otherwise it uses a texture colour when the decoded flags
 * are non-negative, and otherwise its current HSL fields. Both HSL paths damp saturation for light
 * colours and pack the parts into one value, which scaleVolume maps to a palette index. A 64-entry
 * cache sits beside it, emptied by either clear method.
 */
package unnamed;

public class ItemColorLookup extends DualNode {
   static final int PALETTE_SIZE = 95;

   static final int ENCODED_HALF = 1076101504;


   static final int SHADE_BITS = 14;

   public static final int SHADE_SHIFT = 8;
   public static void clearCache() {
      RECORD_CACHE.clear();
   }
   /**
    * Constructing always throws Error; the class is used through its static members.
    */
   ItemColorLookup() throws Throwable {
      throw new Error();
   }
   static Cache RECORD_CACHE = new Cache(64);

   /**
    * Look up the colour of a record and return it as an ARGB int.
    *
    * @param encodedSources the id of the record to look up.
    * @param fallbackColor returned when the record is missing or has no colour.
    * @return ARGB int
    */
   static int itemColor(int encodedSources, int fallbackColor, int guard) {
      try {
         OverlayDefinition record = CharacterHolder.createAndPutReference(encodedSources, -774318823);
         int index;
         int packed;
         int hue;
         int sat;
         int lum;

         if (record == null) {

            // Here and at each similar check, a guard of 16777215 or more throws
            // IllegalStateException; smaller guards leave the result unchanged.
            if (guard >= 16777215) {
               throw new IllegalStateException();
            }

            return fallbackColor;
         }

         if (-380872655 * record.mode >= 0) {
            if (guard >= 16777215) {
               throw new IllegalStateException();
            }

            hue = record.savedHue * 364416317;
            sat = record.savedSaturation * -1156689837;
            lum = -480967811 * record.savedLightness;

            // lighter colours get less saturation
            if (lum > 179) {
               if (guard >= 16777215) {
                  throw new IllegalStateException();
               }
               sat /= 2;
            }

            if (lum > 192) {
               sat /= 2;
            }

            if (lum > 217) {
               if (guard >= 16777215) {
                  throw new IllegalStateException();
               }
               sat /= 2;
            }

            // The thresholds stack: lightness 220 passes 179, 192 and 217, so saturation 96 is
            // halved three times to 12.
            if (lum > 243) {
               if (guard >= 16777215) {
                  throw new IllegalStateException();
               }
               sat /= 2;
            }

            // For hue 128, saturation 64 and lightness 100: 32 shifted left 10 is 32768, 2 shifted
            // left 7 is 256, and adding 50 gives 33074.
            packed = (sat / 32 << 7) + (hue / 4 << 10) + lum / 2;
            index = InputFieldCaretListener.scaleVolume(packed, 96, (byte) 102);
            // OR-ing with -16777216 sets the top byte to 0xFF, so the palette colour is fully
            // opaque.
            return Rasterizer.colorPalette[index] | -16777216;
         }

         // A non-negative decoded flags value is a texture id; that texture's colour from the
         // renderer's TextureManager is mapped through the same palette.
         if (record.flags * -437676377 >= 0) {
            if (guard >= 16777215) {
               throw new IllegalStateException();
            }

            index = InputFieldCaretListener.scaleVolume(((TextureManager) Rasterizer.renderState.texture).getTextureColor(-437676377 * record.flags, (byte) -111), 96, (byte) 85);
            return Rasterizer.colorPalette[index] | -16777216;
         }

         // A decoded pending hue of exactly 16711935 ends the lookup with the fallback colour
         // before the current HSL fields are read.
         if (record.pendingHue * 2092030263 == 16711935) {
            if (guard >= 16777215) {
               throw new IllegalStateException();
            }
            return fallbackColor;
         }

         hue = record.hue * 840091485;
         sat = record.saturation * -679550919;
         lum = record.lightness * 1902115549;



         if (lum > 179) {
            if (guard >= 16777215) {
               throw new IllegalStateException();
            }
            sat /= 2;
         }

         if (lum > 192) {
            if (guard >= 16777215) {
               throw new IllegalStateException();
            }
            sat /= 2;
         }

         if (lum > 217) {
            if (guard >= 16777215) {
               throw new IllegalStateException();
            }
            sat /= 2;
         }

         if (lum > 243) {
            sat /= 2;
         }

         // Pack hue, saturation and lightness into a 16-bit HSL value.
         packed = lum / 2 + ((hue / 4 << 10) + (sat / 32 << 7));
         index = InputFieldCaretListener.scaleVolume(packed, 96, (byte) 89);
         return Rasterizer.colorPalette[index] | -16777216;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "mz.aq(" + ')');
      }
   }
   public static void flushCache() {
      RECORD_CACHE.clear();
   }
   public static void notifyWidget(ChunkRangeSection node) {
      if (node == null) {
         node.onReset();
         return;
      }

   }
}
