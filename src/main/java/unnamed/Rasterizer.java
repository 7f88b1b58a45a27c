/*
 * Static front end for 3D drawing. It holds a shared Viewport (renderState), a 65536-entry
 * gamma-corrected colour palette, fixed-point and float sine/cosine tables and two reciprocal
 * tables. Every triangle and quad draw call is forwarded to whichever TriangleRasterizer is
 * active. The static initializer fills the tables and builds a software and an accelerated
 * rasterizer around the same renderState, starting with the software one. setViewport and its
 * variants size the viewport from a rectangle and store one Rasterizer2D pixel offset per row,
 * which applyBounds and updateBounds later split back into a corner. The palette builders turn a
 * row and column index into an HSL-style colour, apply gamma to each channel and record the gamma
 * value that the getGamma methods return.
 */
package unnamed;

public class Rasterizer {
    /**
     * Returns the gamma last passed to a palette builder. It is 0.0 until one of them has run.
     */
    public static double getGammaScale() { return gamma; }
  /**
   * Stores the texture source in the shared renderState, so both rasterizers see it. setClipShape
   * and setClipSource do the same.
   */
  public static void setClip(TextureSource clip) {
    renderState.texture = clip;
  }
  /**
   * renderState.width is right minus left from the last setViewport-style call.
   */
  static int getSpanWidth() { return renderState.width; }

  public static int getScale() {
    return renderState.scale;
  }
  static int getSpanSize() { return renderState.width; }

  /**
   * The accelerated renderer is chosen only when Rasterizer2D.depthBuffer exists. Without a depth
   * buffer the request quietly falls back to software, so passing true does not guarantee
   * acceleration.
   */
  public static void setRendererState(boolean accelerated) {
    // The test runs only at call time; changing Rasterizer2D.depthBuffer afterwards does not
    // re-select the rasterizer.
    if (accelerated && Rasterizer2D.depthBuffer != null) { activeRenderer = acceleratedRenderer; } else { activeRenderer = softwareRenderer; }

  }
  /**
   * Asks the currently selected rasterizer. The answer can change after any selector call or after
   * a blit that falls back to software.
   */
  static boolean isRendererReady() { return activeRenderer.isReady(); }

  /**
   * Coordinates and colours pass through unchanged, so the shading comes from whichever rasterizer
   * is active at the moment of the call.
   */
  static void drawGouraudTriangleSmooth(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) { activeRenderer.drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2); }

  // Applies the gamma exponent to each 8-bit channel of an RGB colour
  static int gammaCorrect(int c, double g) {
        // c >> 16 is not masked, so c must hold only 24 bits; any higher bits would be folded into
        // the red value.
        int b = c >> 16;
        // Each channel is scaled to [0, 1) by dividing by 256, raised to g, and scaled back.
        // Example: c = 0x808080 and g = 2.0 gives 128/256 = 0.5, then 0.25, then 64 per channel,
        // which is 0x404040. For a positive g and channels 0..255 the base stays below 1, so the
        // result stays below 256.
        b = (int)(Math.pow((double)b / 256.0D, g) * 256.0D);
        int g2 = c >> 8 & 255;
        g2 = (int)(Math.pow((double)g2 / 256.0D, g) * 256.0D);
        int b2 = c & 255;
        b2 = (int)(Math.pow((double)b2 / 256.0D, g) * 256.0D);
        // Channels are recombined by addition. This equals OR only because each value stays within
        // 0..255.
        return (b << 16) + (g2 << 8) + b2;
   }
  public static double getGammaFactor() { return gamma; }
  /**
   * Set by the static initializer and the selector methods. The blit methods may also switch it to
   * softwareRenderer.
   */
  static TriangleRasterizer activeRenderer;
  
  /**
   * Passes all three vertex colours and texture coordinates plus the texture index straight to the
   * active rasterizer's drawQuadFlat.
   */
  static void drawQuadFlat(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int tx0, int ty0, int tz0, int tx1, int ty1, int tz1, int tx2, int ty2, int tz2, int texture) {
    activeRenderer.drawQuadFlat(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2, tx0, ty0, tz0, tx1, ty1, tz1, tx2, ty2, tz2, texture);
  }
  /**
   * Returns renderState.negHalfHeight, as getSpanCount and getClipMinY also do.
   */
  static int getSpanLength() { return renderState.negHalfHeight; }
  static void drawFlatTriangleSimple(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
    activeRenderer.drawFlatTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
  }
  /**
   * Fits the viewport to the current Rasterizer2D clip rectangle, the same as setDefaultViewport
   * and restoreViewport.
   */
  public static void resetViewport() { setViewport(Rasterizer2D.clipLeft, Rasterizer2D.clipTop, Rasterizer2D.clipRight, Rasterizer2D.clipBottom); }

  /**
   * Returns renderState.halfHeight, the same field as getBaseY, getCenterY and getRowY.
   */
  static int getBaseYAlt() { return renderState.halfHeight; }

  public static int getViewScale() { return renderState.scale; }
  /**
   * Forwards to drawShadedTriangle, not drawGouraudTriangle; the name decides nothing.
   */
  static void drawTriangleLit(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
    activeRenderer.drawShadedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
  }

   /**
    * Identical selection rule to setRendererState.
    */
   public static void useAcceleratedRenderer(boolean accelerated) {
    if (accelerated && Rasterizer2D.depthBuffer != null) { activeRenderer = acceleratedRenderer; } else { activeRenderer = softwareRenderer; }
     }

  // Fills palette rows with HSL-derived, gamma-corrected colours (128 entries per row)
  static void fillPaletteRange(double g, int startRow, int endRow) {
        // The gamma is recorded before any row is built, so it changes even when startRow >=
        // endRow and nothing is written.
        gamma = g;
        // Each row owns 128 consecutive palette entries, so a partial range writes only its own
        // slice. endRow must be at most 512 to stay inside the 65536 entries.
        int idx = startRow * 128;
  
        for(int row = startRow; row < endRow; ++row) {
           // The upper bits of the row (row >> 3, 0..63 for rows below 512) select one of 64 hue
           // bins. Adding 1/128 places the hue in the middle of its bin.
           double hNorm = (double)(row >> 3) / 64.0D + 0.0078125D;
           // The low three bits select one of 8 saturation steps, offset by 1/16. Example: row 0
           // gives 0.0625 and row 7 gives 0.9375.
           double sNorm = (double)(row & 7) / 8.0D + 0.0625D;
  
           for(int col = 0; col < 128; ++col) {
              // The column gives lightness in 1/128 steps from 0 to 127/128.
              double cNorm = (double)col / 128.0D;
              
              double rFinal, gFinal, bFinal;
              // Starting all three channels at the lightness gives a grey when no saturation is
              // applied.
              rFinal = cNorm;
              gFinal = cNorm;
              bFinal = cNorm;
              
              if (sNorm != 0.0D) {
                 // temp2 is the upper bound of the channel range for this lightness and
                 // saturation, and temp1 (next line) mirrors it below the lightness.
                 double temp2 = cNorm < 0.5D ? cNorm * (1.0D + sNorm) : cNorm + sNorm - cNorm * sNorm;
                 double temp1 = 2.0D * cNorm - temp2;
                 
                 // Red and blue use the hue shifted by plus or minus a third, wrapped back into
                 // [0, 1].
                 double hR = hNorm + 0.3333333333333333D;
                 if (hR > 1.0D) --hR;
                 
                 double hG = hNorm;
                 
                 double hB = hNorm - 0.3333333333333333D;
                 if (hB < 0.0D) ++hB;
                 
                 // Each channel is piecewise: it rises from temp1 to temp2 over the first sixth of
                 // hue, holds temp2 up to one half, falls back until two thirds, then stays at
                 // temp1. Example: row 0, column 64 gives temp2 = 0.53125 and temp1 = 0.46875. Red
                 // hue 0.341 is in the hold zone, so red = 0.53125 (136). Green hue 0.0078 rises
                 // to 0.4717 (120), and blue hue 0.674 stays at temp1 (120).
                 if (6.0D * hR < 1.0D) 
                    rFinal = temp1 + (temp2 - temp1) * 6.0D * hR;
                 else if (2.0D * hR < 1.0D) 
                    rFinal = temp2;
                 else if (3.0D * hR < 2.0D) 
                    rFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hR) * 6.0D;
                 else 
                    rFinal = temp1;
  
                 if (6.0D * hG < 1.0D) 
                    gFinal = temp1 + (temp2 - temp1) * 6.0D * hG;
                 else if (2.0D * hG < 1.0D) 
                    gFinal = temp2;
                 else if (3.0D * hG < 2.0D) 
                    gFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hG) * 6.0D;
                 else 
                    gFinal = temp1;
  
                 if (6.0D * hB < 1.0D) 
                    bFinal = temp1 + (temp2 - temp1) * 6.0D * hB;
                 else if (2.0D * hB < 1.0D) 
                    bFinal = temp2;
                 else if (3.0D * hB < 2.0D) 
                    bFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hB) * 6.0D;
                 else 
                    bFinal = temp1;
              }
              // Channels are scaled by 256 and truncated before the gamma step. A channel value of
              // exactly 1.0 would give 256 and spill into the next byte.
              int result = gammaCorrect(((int)(rFinal * 256.0D) << 16) 
                 + ((int)(gFinal * 256.0D) << 8) 
                 + (int)(bFinal * 256.0D), g);
              // Keeps every stored entry non-zero: a result of pure black is stored as 1 instead.
              if (result == 0) result = 1;
              // idx keeps running across rows, so entry row * 128 + col holds the colour for that
              // row and column.
              colorPalette[idx++] = result;
           }
        }     } static double gamma = 0.0D;
  /**
   * Applies the same per-channel formula as gammaCorrect in one expression, with the same unmasked
   * red shift.
   */
  static int applyGamma(int c, double g) {
                        return ((int)(Math.pow((double)(c >> 16) / 256.0D, g) * 256.0D) << 16) + ((int)(Math.pow((double)(c >> 8 & 255) / 256.0D, g) * 256.0D) << 8) + (int)(Math.pow((double)(c & 255) / 256.0D, g) * 256.0D); }
 
   /**
    * Same forwarding as drawGouraudTriangleSmooth; the Smooth, Shaded, Fog and Lit variants all
    * reach drawGouraudTriangle.
    */
   static void drawGouraudTriangleShaded(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
    activeRenderer.drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
  }

   /**
    * Same formula as gammaCorrect. Example: 0xFFFFFF with g = 1.0 keeps 255 per channel, because
    * 255/256 * 256 is exactly 255.
    */
   static int applyGammaChannel(int c, double g) {
        int b = c >> 16;
        b = (int)(Math.pow((double)b / 256.0D, g) * 256.0D);
        int g2 = c >> 8 & 255;
        g2 = (int)(Math.pow((double)g2 / 256.0D, g) * 256.0D);
        int b2 = c & 255;
        b2 = (int)(Math.pow((double)b2 / 256.0D, g) * 256.0D);
        return (b << 16) + (g2 << 8) + b2;
     }

   static void drawFlatTriangleShaded(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
    activeRenderer.drawFlatTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
  }

   /**
    * Same query as isRendererReady.
    */
   static boolean isRendererMode() { return activeRenderer.isReady(); }
   /**
    * Returns renderState.maxY, as getClipTop and getClipMaxY also do.
    */
   static int getOriginY() { return renderState.maxY; }

   // Derives the row and column of the first row offset and passes them on with the given coordinates
   public static void applyBounds(int x, int y) {
    // buffer[0] is the offset of the viewport's top-left pixel written by setViewport. This split
    // is correct only while Rasterizer2D.width is unchanged since then.
    int rowStart = renderState.buffer[0];
    // Example: offset 6405 with width 640 gives row 10 and column 5, which are the top and left
    // passed to setViewport.
    int row = rowStart / Rasterizer2D.width;
    int column = rowStart - row * Rasterizer2D.width;
    // Passes x with the recovered left and y with the recovered top, in that interleaved order.
    renderState.setBoundsFromCorners(x, column, y, row);
  }

   static void drawGouraudTriangleFog(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
    activeRenderer.drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
  }

   static int getClipTop() { return renderState.maxY; }

  /**
   * Forwards a single colour to the active rasterizer's drawTexturedTriangle. The Simple, Flat and
   * Basic variants are identical.
   */
  static void drawTexturedTriangleSimple(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
    activeRenderer.drawTexturedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
  }

  static boolean isRendererEnabled() { return activeRenderer.isReady(); }

  /**
   * Identical selection rule to setRendererState.
   */
  public static void setRendererFlag(boolean accelerated) {
    if (accelerated && Rasterizer2D.depthBuffer != null) { activeRenderer = acceleratedRenderer; } else { activeRenderer = softwareRenderer; }

  }
  /**
   * Same field as getSpanWidth, getSpanSize and getViewWidth.
   */
  static int getDrawWidth() { return renderState.width; }

   /**
    * Returns renderState.halfWidth, the same field as getClipWidth, getFrameWidth, getCenterX and
    * getBufferWidth.
    */
   static int getRasterWidth() { return renderState.halfWidth; }

  /**
   * Delegates to Viewport.resetBounds on the shared state. resetRenderState, restoreRenderState,
   * clearRenderState, refreshRenderState and restoreCenter make the same call.
   */
  public static void flushRenderState() {
        Viewport.resetBounds(renderState);
     }

  /**
   * Same corner recovery as applyBounds: buffer[0] is split into row and column using
   * Rasterizer2D.width.
   */
  public static void updateBounds(int x, int y) {
    int rowStart = renderState.buffer[0];
    int row = rowStart / Rasterizer2D.width;
    int column = rowStart - row * Rasterizer2D.width;
    renderState.setBoundsFromCorners(x, column, y, row);
  }

   /**
    * Single shared state object. It is declared before the static initializer, so it already
    * exists when both rasterizers are built around it.
    */
   public static Viewport renderState = new Viewport();
  static void drawGouraudTriangleLit(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
    activeRenderer.drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
  }
  /**
   * Same store as setClip.
   */
  public static void setClipShape(TextureSource clip) {
    renderState.texture = clip;
  }

   /**
    * Sized for 512 rows of 128 entries. It is filled only by the palette builders, so it holds
    * zeros until one of them runs.
    */
   public static int[] colorPalette = new int[65536];
  static int getClipWidth() { return renderState.halfWidth; }

  /**
   * Produces the same entries as fillPaletteRange, written with while loops. rebuildPalette and
   * initPalette use this version.
   */
  static void computePaletteRange(double g, int startRow, int endRow) {
     gamma = g;
     int idx = startRow * 128;
     int row = startRow;

     while(row < endRow) {
        // Same hue and saturation bins as fillPaletteRange: hue from row >> 3, saturation from row
        // & 7.
        double hNorm = (double)(row >> 3) / 64.0 + 0.0078125;
        double sNorm = (double)(row & 7) / 8.0 + 0.0625;
        int col = 0;

        while(col < 128) {
           double cNorm = (double)col / 128.0;
           double rNorm = cNorm;
           double gNorm = cNorm;
           double bNorm = cNorm;
           if (sNorm != 0.0) {
              double temp2;
              if (cNorm < 0.5) {
                 temp2 = cNorm * (1.0 + sNorm);
              } else {
                 temp2 = cNorm + sNorm - cNorm * sNorm;
              }

              // temp1 and temp2 bound the channel range; each channel below is chosen between them
              // by its shifted hue.
              double temp1 = 2.0 * cNorm - temp2;
              double hR = hNorm + 0.3333333333333333;
              if (hR > 1.0) {
                 --hR;
              }

              double hG = hNorm;
              double hB = hNorm - 0.3333333333333333;
              if (hB < 0.0) {
                 ++hB;
              }
              if (6.0 * hR < 1.0) {
                 rNorm = temp1 + (temp2 - temp1) * 6.0 * hR;
              } else if (2.0 * hR < 1.0) {
                 rNorm = temp2;
              } else if (3.0 * hR < 2.0) {
                 rNorm = temp1 + (temp2 - temp1) * (0.6666666666666666 - hR) * 6.0;
              } else {
                 rNorm = temp1;
              }
              if (6.0 * hG < 1.0) {
                 gNorm = temp1 + (temp2 - temp1) * 6.0 * hG;
              } else if (2.0 * hG < 1.0) {
                 gNorm = temp2;
              } else if (3.0 * hG < 2.0) {
                 gNorm = temp1 + (temp2 - temp1) * (0.6666666666666666 - hG) * 6.0;
              } else {
                 gNorm = temp1;
              }
              if (6.0 * hB < 1.0) {
                 bNorm = temp1 + (temp2 - temp1) * 6.0 * hB;
              } else if (2.0 * hB < 1.0) {
                 bNorm = temp2;
              } else if (3.0 * hB < 2.0) {
                 bNorm = temp1 + (temp2 - temp1) * (0.6666666666666666 - hB) * 6.0;
              } else {
                 bNorm = temp1;
              }
           }
           // Packs the three channels before the gamma step, matching the order used in
           // fillPaletteRange.
           int rgb = ((int)(rNorm * 256.0) << 16)
              + ((int)(gNorm * 256.0) << 8)
              + (int)(bNorm * 256.0);
           rgb = gammaCorrect(rgb, g);
           // Black is stored as 1 so no entry is zero.
           if (rgb == 0) {
              rgb = 1;
           }
           colorPalette[idx++] = rgb;
           ++col;
        }
        ++row;
     }
  }

   public static void blitBuffer(int[] pixels, int width, int height, float[] depth) {
      // Without depth data the accelerated rasterizer is replaced by the software one. The switch
      // persists after this call until a selector method runs again.
      if (depth == null && activeRenderer == acceleratedRenderer) {
         activeRenderer = softwareRenderer;
      }

      // Whichever rasterizer remains receives the arrays and sizes unchanged.
      activeRenderer.blit(pixels, width, height, depth);
   }
  
      /**
       * Rows 0..512 cover the whole 65536-entry palette and also set gamma.
       */
      public static void rebuildPalette(double g) {
         computePaletteRange(g, 0, 512);
  }
  /**
   * Same per-channel power as gammaCorrect, returned as a packed 24-bit value.
   */
  static int gammaCorrectValue(int c, double g) {
      int b = c >> 16;
      b = (int)(Math.pow((double)b / 256.0D, g) * 256.0D);
      int g2 = c >> 8 & 255;
      g2 = (int)(Math.pow((double)g2 / 256.0D, g) * 256.0D);
      int b2 = c & 255;
      b2 = (int)(Math.pow((double)b2 / 256.0D, g) * 256.0D);
      return (b << 16) + (g2 << 8) + b2;
   }
  /**
   * Sets the viewport size and fills renderState.buffer with one pixel offset per viewport row
   * into a Rasterizer2D-wide array. The bounds are reset before the offsets are written. The buffer
   * only grows, rounded to a power of two, and is never shrunk. right must be at least left and
   * bottom at least top, or the sizes go negative.
   */
  static void setViewport(int left, int top, int right, int bottom) {
    // Sizes are stored before the bounds reset, which may read them.
    renderState.width = right - left;
    renderState.height = bottom - top;
    resetRenderState();
    // The buffer is compared with the height alone; rows past height keep offsets from earlier,
    // taller viewports.
    if(renderState.buffer.length < renderState.height) {
      renderState.buffer = new int[MathUtil.nextPowerOfTwo(renderState.height, (byte)-12)];
    }

    // Offset of the top-left viewport pixel. Example: left 5, top 10, Rasterizer2D.width 640 gives
    // 6405. The next row starts at 7045.
    int rowOffset = top * Rasterizer2D.width + left;

    // With a height of 0 no offsets are written, and buffer[0] keeps its previous value for
    // applyBounds.
    for(int row = 0; row < renderState.height; ++row) {
      renderState.buffer[row] = rowOffset;
      rowOffset += Rasterizer2D.width;
    }
  }

   /**
    * Forwards to drawQuadTextured; Fog, Lit and the plain name behave the same.
    */
   static void drawQuadTexturedFog(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int tx0, int ty0, int tz0, int tx1, int ty1, int tz1, int tx2, int ty2, int tz2, int texture) {
     activeRenderer.drawQuadTextured(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2, tx0, ty0, tz0, tx1, ty1, tz1, tx2, ty2, tz2, texture);
  }

   static void drawTriangleShadedFog(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
     activeRenderer.drawShadedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
  }

   /**
    * Returns renderState.negHalfWidth, the same field as getRowStartX, getLeftEdge, getClipMinX
    * and getOriginX.
    */
   static int getRowX() { return renderState.negHalfWidth; }

   /**
    * Same steps as setViewport; only the second argument to MathUtil.nextPowerOfTwo differs.
    */
   static void setViewportShifted(int left, int top, int right, int bottom) {
    renderState.width = right - left;
    renderState.height = bottom - top;
    resetRenderState();
    if(renderState.buffer.length < renderState.height) {
      renderState.buffer = new int[MathUtil.nextPowerOfTwo(renderState.height, (byte)1)];
    }

    int rowOffset = top * Rasterizer2D.width + left;

    for(int row = 0; row < renderState.height; ++row) {
      renderState.buffer[row] = rowOffset;
      rowOffset += Rasterizer2D.width;
    }
  }

   /**
    * Assigned in the static initializer, which also fills it with 2048 fixed-point sine values.
    */
   public static int[] sinTable;

   public static void setDefaultViewport() {
        setViewport(Rasterizer2D.clipLeft, Rasterizer2D.clipTop, Rasterizer2D.clipRight, Rasterizer2D.clipBottom);
     }

  /**
   * Identical selection rule to setRendererState.
   */
  public static void selectRendererMode(boolean accelerated) {
    if(accelerated && Rasterizer2D.depthBuffer != null) { activeRenderer = acceleratedRenderer; } else { activeRenderer = softwareRenderer; }

  }

   static void drawQuadFlatShaded(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int tx0, int ty0, int tz0, int tx1, int ty1, int tz1, int tx2, int ty2, int tz2, int texture) {
    activeRenderer.drawQuadFlat(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2, tx0, ty0, tz0, tx1, ty1, tz1, tx2, ty2, tz2, texture);
  }

   /**
    * Identical selection rule to setRendererState. setAccelerated delegates here.
    */
   public static void selectRenderer(boolean accelerated) {
    if(accelerated && Rasterizer2D.depthBuffer != null) { activeRenderer = acceleratedRenderer; } else { activeRenderer = softwareRenderer; }
  }

   static void drawQuadTextured(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int tx0, int ty0, int tz0, int tx1, int ty1, int tz1, int tx2, int ty2, int tz2, int texture) {
     activeRenderer.drawQuadTextured(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2, tx0, ty0, tz0, tx1, ty1, tz1, tx2, ty2, tz2, texture);
  }

  public static void resetRenderState() {
        Viewport.resetBounds(renderState);
     }

   /**
    * Same fallback and forwarding as blitBuffer.
    */
   public static void blitFrame(int[] pixels, int width, int height, float[] depth) {
      if (depth == null && activeRenderer == acceleratedRenderer) {
         activeRenderer = softwareRenderer;
      }

      activeRenderer.blit(pixels, width, height, depth);
   }

  static void drawFlatTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
    activeRenderer.drawFlatTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
  }

  /**
   * Returns renderState.scale, as getScale, getViewScale, getZoom and getZoomScale also do.
   */
  public static int getFrameScale() {
    return renderState.scale;
  }

   public static double getGammaRaw() { return gamma; }

  public static double getGammaLevelScale() { return gamma; }

   /**
    * Final fields assigned once in the static initializer. Both rasterizers share renderState, so
    * switching between them keeps the viewport.
    */
   static final TriangleRasterizer acceleratedRenderer;
   public static int[] cosTable;
  static float[] sinFloat;
  static final TriangleRasterizer softwareRenderer;
  /**
   * Same steps as setViewport apart from the second argument to MathUtil.nextPowerOfTwo.
   */
  static void setViewportOffset(int left, int top, int right, int bottom) {
    renderState.width = right - left;
    renderState.height = bottom - top;
    resetRenderState();
    if(renderState.buffer.length < renderState.height) {
      renderState.buffer = new int[MathUtil.nextPowerOfTwo(renderState.height, (byte)8)];
    }

    int rowOffset = top * Rasterizer2D.width + left;

    for(int row = 0; row < renderState.height; ++row) {
      renderState.buffer[row] = rowOffset;
      rowOffset += Rasterizer2D.width;
    }
  }

   /**
    * Returns renderState.maxX, as getMaxX, getRightEdge, getClipRightEdge, getClipMaxX and
    * getPitch also do.
    */
   static int getStride() { return renderState.maxX; }

   /**
    * Index 0 stays 0, because the initializer fills entries from 1 upward and so never divides by
    * zero.
    */
   static int[] reciprocal512 = new int[512];

   /**
    * Same full rebuild as rebuildPalette.
    */
   public static void initPalette(double g) {
    computePaletteRange(g, 0, 512);
  }

   /**
    * Example: entry 3 holds 65536 / 3 = 21845, truncated. Entry 0 stays 0.
    */
   static int[] reciprocal2048 = new int[2048];

   static boolean isRendererAvailable() { return activeRenderer.isReady(); }

   static int getBaseY() { return renderState.halfHeight; }

   static int getSpanCount() { return renderState.negHalfHeight; }

  /**
   * The class is used only through its static members; constructing it throws.
   */
  Rasterizer() throws Throwable {
    throw new Error();
  }

   public static int getViewportScale() {
        return renderState.scale;
     } public static void restoreRenderState() { Viewport.resetBounds(renderState); }

   static float[] cosFloat;
  /**
   * Returns halfWidth, not width.
   */
  static int getFrameWidth() {
        return renderState.halfWidth;
     }

   /**
    * Another reader of the recorded gamma.
    */
   public static double getGammaFactorScale() {
        return gamma;
     }

  static int getRowStartX() { return renderState.negHalfWidth; }

  static int getNegHalfWidth() { return renderState.negHalfWidth; }

  static int getLeftEdge() { return renderState.negHalfWidth; }

  static int getSpanStartX() { return renderState.negHalfWidth; }

  static int getMaxX() { return renderState.maxX; }

  static int getRightEdge() { return renderState.maxX; }

  static int getClipRightEdge() { return renderState.maxX; }

  static int getViewWidth() { return renderState.width; }

  public static int getZoomScale() { return renderState.scale; }

  static boolean isRendererActive() { return activeRenderer.isReady(); }

  /**
   * Same store as setClip.
   */
  public static void setClipSource(TextureSource clip) {
    renderState.texture = clip;
  }

  public static void clearRenderState() {
        Viewport.resetBounds(renderState);
     }

  public static void refreshRenderState() {
        Viewport.resetBounds(renderState);
     }

  /**
   * Same as resetViewport.
   */
  public static void restoreViewport() { setViewport(Rasterizer2D.clipLeft, Rasterizer2D.clipTop, Rasterizer2D.clipRight, Rasterizer2D.clipBottom); }

   /**
    * Same fallback and forwarding as blitBuffer.
    */
   public static void blitPixels(int[] pixels, int width, int height, float[] depth) {
      if (depth == null && activeRenderer == acceleratedRenderer) {
         activeRenderer = softwareRenderer;
      }

      activeRenderer.blit(pixels, width, height, depth);
   }

   /**
    * Same fallback and forwarding as blitBuffer.
    */
   public static void blitImage(int[] pixels, int width, int height, float[] depth) {
      if (depth == null && activeRenderer == acceleratedRenderer) {
         activeRenderer = softwareRenderer;
      }

      activeRenderer.blit(pixels, width, height, depth);
   }

  static void drawTexturedTriangleFlat(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
    activeRenderer.drawTexturedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
  }

  static void drawTexturedTriangleBasic(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
    activeRenderer.drawTexturedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
  }

  static void drawGouraudTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
    activeRenderer.drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
  }

  /**
   * Forwards to drawShadedTriangle with arguments in the same positions.
   */
  static void drawTriangleShaded(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
    activeRenderer.drawShadedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
  }

  static void drawQuadTexturedLit(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int tx0, int ty0, int tz0, int tx1, int ty1, int tz1, int tx2, int ty2, int tz2, int texture) {
     activeRenderer.drawQuadTextured(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2, tx0, ty0, tz0, tx1, ty1, tz1, tx2, ty2, tz2, texture);
  }

  /**
   * Returns the same target object after the size store below.
   */
  public static Resizable applySize(Resizable target, int size) {
    if (target == null) {
      target.resize(size, size);
    }
    // Stores size times a fixed int constant; the product wraps on int overflow.
    target.size = 149820731 * size;
    return target;
  }

  /**
   * Same row and column loops and formula as fillPaletteRange, and it also records gamma first.
   */
  static void buildPaletteRange(double g, int startRow, int endRow) {
        gamma = g;
        int idx = startRow * 128;
  
        for(int row = startRow; row < endRow; ++row) {
           double hNorm = (double)(row >> 3) / 64.0D + 0.0078125D;
           double sNorm = (double)(row & 7) / 8.0D + 0.0625D;
  
           for(int col = 0; col < 128; ++col) {
              double cNorm = (double)col / 128.0D;
              
              double rFinal, gFinal, bFinal;
              rFinal = cNorm;
              gFinal = cNorm;
              bFinal = cNorm;
              
              if (sNorm != 0.0D) {
                 double temp2 = cNorm < 0.5D ? cNorm * (1.0D + sNorm) : cNorm + sNorm - cNorm * sNorm;
                 double temp1 = 2.0D * cNorm - temp2;
                 
                 double hR = hNorm + 0.3333333333333333D;
                 if (hR > 1.0D) --hR;
                 
                 double hG = hNorm;
                 
                 double hB = hNorm - 0.3333333333333333D;
                 if (hB < 0.0D) ++hB;
                 
                 if (6.0D * hR < 1.0D) 
                    rFinal = temp1 + (temp2 - temp1) * 6.0D * hR;
                 else if (2.0D * hR < 1.0D) 
                    rFinal = temp2;
                 else if (3.0D * hR < 2.0D) 
                    rFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hR) * 6.0D;
                 else 
                    rFinal = temp1;
  
                 if (6.0D * hG < 1.0D) 
                    gFinal = temp1 + (temp2 - temp1) * 6.0D * hG;
                 else if (2.0D * hG < 1.0D) 
                    gFinal = temp2;
                 else if (3.0D * hG < 2.0D) 
                    gFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hG) * 6.0D;
                 else 
                    gFinal = temp1;
  
                 if (6.0D * hB < 1.0D) 
                    bFinal = temp1 + (temp2 - temp1) * 6.0D * hB;
                 else if (2.0D * hB < 1.0D) 
                    bFinal = temp2;
                 else if (3.0D * hB < 2.0D) 
                    bFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hB) * 6.0D;
                 else 
                    bFinal = temp1;
              }
              int result = gammaCorrect(((int)(rFinal * 256.0D) << 16) 
                 + ((int)(gFinal * 256.0D) << 8) 
                 + (int)(bFinal * 256.0D), g);
              if (result == 0) result = 1;
              colorPalette[idx++] = result;
           }
        }
  }

  /**
   * Same row and column loops and formula as fillPaletteRange.
   */
  static void generatePaletteRange(double g, int startRow, int endRow) {
        gamma = g;
        int idx = startRow * 128;
  
        for(int row = startRow; row < endRow; ++row) {
           double hNorm = (double)(row >> 3) / 64.0D + 0.0078125D;
           double sNorm = (double)(row & 7) / 8.0D + 0.0625D;
  
           for(int col = 0; col < 128; ++col) {
              double cNorm = (double)col / 128.0D;
              
              double rFinal, gFinal, bFinal;
              rFinal = cNorm;
              gFinal = cNorm;
              bFinal = cNorm;
              
              if (sNorm != 0.0D) {
                 double temp2 = cNorm < 0.5D ? cNorm * (1.0D + sNorm) : cNorm + sNorm - cNorm * sNorm;
                 double temp1 = 2.0D * cNorm - temp2;
                 
                 double hR = hNorm + 0.3333333333333333D;
                 if (hR > 1.0D) --hR;
                 
                 double hG = hNorm;
                 
                 double hB = hNorm - 0.3333333333333333D;
                 if (hB < 0.0D) ++hB;
                 
                 if (6.0D * hR < 1.0D) 
                    rFinal = temp1 + (temp2 - temp1) * 6.0D * hR;
                 else if (2.0D * hR < 1.0D) 
                    rFinal = temp2;
                 else if (3.0D * hR < 2.0D) 
                    rFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hR) * 6.0D;
                 else 
                    rFinal = temp1;
  
                 if (6.0D * hG < 1.0D) 
                    gFinal = temp1 + (temp2 - temp1) * 6.0D * hG;
                 else if (2.0D * hG < 1.0D) 
                    gFinal = temp2;
                 else if (3.0D * hG < 2.0D) 
                    gFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hG) * 6.0D;
                 else 
                    gFinal = temp1;
  
                 if (6.0D * hB < 1.0D) 
                    bFinal = temp1 + (temp2 - temp1) * 6.0D * hB;
                 else if (2.0D * hB < 1.0D) 
                    bFinal = temp2;
                 else if (3.0D * hB < 2.0D) 
                    bFinal = temp1 + (temp2 - temp1) * (0.6666666666666666D - hB) * 6.0D;
                 else 
                    bFinal = temp1;
              }
              int result = gammaCorrect(((int)(rFinal * 256.0D) << 16) 
                 + ((int)(gFinal * 256.0D) << 8) 
                 + (int)(bFinal * 256.0D), g);
              if (result == 0) result = 1;
              colorPalette[idx++] = result;
           }
        }
  }

  static {
  
    // Static initializers run in source order, so the earlier field initializers (renderState,
    // colorPalette and the reciprocal arrays) already exist here.
    sinTable = new int[2048];
    cosTable = new int[2048];
     sinFloat = new float[2048];
  
    cosFloat = new float[2048];
    // Each entry divides a char constant, widened to int, by i using integer division.
    for(int i = 1; i < 512; ++i) { reciprocal512[i] = '耀' / i; }

    // 65536 / i is the 16.16 fixed-point reciprocal of i, truncated.
    for(int i = 1; i < 2048; ++i) { reciprocal2048[i] = 65536 / i; }

    for(int i = 0; i < 2048; ++i) {
      // Each index is multiplied by a fixed angular step; sine and cosine are computed once and
      // shared by the int and float tables.
      double scaledVal1 = Math.sin((double)i * 0.0030679615D);
      double scaledVal2 = Math.cos((double)i * 0.0030679615D);
      // The int tables hold values scaled by 65536 and truncated toward zero. Example: index 0
      // gives sinTable 0 and cosTable 65536.
      sinTable[i] = (int)(65536.0D * scaledVal1);
      cosTable[i] = (int)(65536.0D * scaledVal2);
      // The float tables keep the unscaled values, narrowed to float.
      sinFloat[i] = (float)scaledVal1;
      cosFloat[i] = (float)scaledVal2;
    }

  
    // Both rasterizers receive the same renderState, so viewport changes apply to whichever one is
    // active.
    softwareRenderer = new SoftwareRenderer(renderState);
    acceleratedRenderer = new AcceleratedRenderer(renderState);
  // Software is the starting choice until a selector method runs.
  activeRenderer = softwareRenderer;
  }

  /** The render state, under the names the model code reads it by. */
  static final Viewport context = renderState;
  /**
   * These aliases copy the reference at class initialization; if renderState is later assigned a
   * new Viewport, they keep the old one.
   */
  static final Viewport settings = renderState;
  static final Viewport state = renderState;

  /** The trig tables, under the other names they are read by. */
  public static final int[] sine = sinTable;
  /**
   * These aliases are declared after the static initializer, so they capture the filled arrays.
   * Moved above it, they would capture null.
   */
  public static final int[] cosine = cosTable;
  public static final int[] sineTable = sinTable;
  public static final int[] cosineTable = cosTable;
  public static final float[] sineTableF = sinFloat;
  public static final float[] cosineTableF = cosFloat;

  /** Centre of the 3D viewport, relative to its top-left, and the projection zoom. */
  static int getCenterX() { return renderState.halfWidth; }
  /**
   * Same field as getBaseY.
   */
  static int getCenterY() { return renderState.halfHeight; }
  static int getBufferWidth() { return renderState.halfWidth; }
  static int getRowY() { return renderState.halfHeight; }
  static int getZoom() { return renderState.scale; }
  /**
   * Returns renderState.scale.
   */
  static int getHeight() { return renderState.scale; }
  static int getViewHeight() { return renderState.scale; }

  /** Viewport edges relative to its centre: projected x/y outside them are off screen. */
  static int getClipMinX() { return renderState.negHalfWidth; }
  static int getClipMaxX() { return renderState.maxX; }
  /**
   * Returns negHalfHeight, the lower vertical edge.
   */
  static int getClipMinY() { return renderState.negHalfHeight; }
  static int getClipMaxY() { return renderState.maxY; }
  static int getOriginX() { return renderState.negHalfWidth; }
  static int getPitch() { return renderState.maxX; }
  /** Viewport width in pixels. */
  static int getSpanW() { return renderState.width; }

  /** Moves the projection centre to (x, y) on the 2D target. */
  static void setCenter(int x, int y) {
    // Unlike applyBounds, the corner comes from the current Rasterizer2D clip rather than from the
    // row offset buffer.
    renderState.setBoundsFromCorners(x, Rasterizer2D.clipLeft, y, Rasterizer2D.clipTop);
  }

  /**
   * Does only what setCenter does; nothing is drawn.
   */
  static void drawRowSpan(int x, int y) {
    setCenter(x, y);
  }

  /** Puts the projection centre back in the middle of the viewport. */
  static void restoreCenter() {
    Viewport.resetBounds(renderState);
  }

  /** Fits the 3D viewport to the current 2D clip. */
  public static void resetClip() {
    // Calls setViewport with the Rasterizer2D clip edges, which also rebuilds the row offsets.
    setDefaultViewport();
  }

  /** Makes the arrays the drawing target of both rasterizers. */
  public static void blitRegion(int[] pixels, int width, int height, float[] depth) {
    // Goes through blitBuffer, so it also falls back to software when depth is null.
    blitBuffer(pixels, width, height, depth);
  }

  /**
   * Same path as blitBuffer, including the fallback.
   */
  public static void setRasterBuffer(int[] pixels, int width, int height, float[] depth) {
    blitBuffer(pixels, width, height, depth);
  }

  /**
   * Uses selectRenderer's depth-buffer test, so passing true can still leave software active.
   */
  public static void setAccelerated(boolean accelerated) {
    selectRenderer(accelerated);
  }

  /** Whether triangles must be clipped to the viewport edges while drawn. */
  static void setClipping(boolean clipping) {
    // The flag lives on the shared renderState, so both rasterizers see it.
    renderState.clipEnabled = clipping;
  }

  /**
   * The clip array is handed to Rasterizer2D as is; this class never reads it.
   */
  static void saveClip(int[] clip) { Rasterizer2D.saveState(clip); }
  static void restoreClip(int[] clip) { Rasterizer2D.restoreState(clip); }
  /**
   * setClipRect and restoreClipRect both call Rasterizer2D.setClip with the same four edges.
   */
  static void setClipRect(int left, int top, int right, int bottom) { Rasterizer2D.setClip(left, top, right, bottom); }
  static void restoreClipRect(int left, int top, int right, int bottom) { Rasterizer2D.setClip(left, top, right, bottom); }

  /**
   * Outline and fill calls go straight to Rasterizer2D, bypassing the active rasterizer.
   */
  static void drawRect(int x, int y, int width, int height, int color) { Rasterizer2D.drawRect(x, y, width, height, color); }
  static void drawRectangle(int x, int y, int width, int height, int color) { Rasterizer2D.drawRect(x, y, width, height, color); }
  static void fillRect(int x, int y, int width, int height, int color) { Rasterizer2D.fillRect(x, y, width, height, color); }
  static void fillRectangle(int x, int y, int width, int height, int color) { Rasterizer2D.fillRect(x, y, width, height, color); }

  /** Face drawing entry points of the model code: arguments (y0, y1, y2, x0, x1, x2, z0, z1, z2). */
  static void drawShadedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2) {
    // Arguments keep their positions, so the rasterizer's first three coordinate parameters
    // receive y0, y1 and y2.
    activeRenderer.drawShadedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
  }

  static void fillShadedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2) {
    // Forwards to drawGouraudTriangle, unlike drawShadedTriangle above.
    activeRenderer.drawGouraudTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
  }

  static void fillFlatTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
    activeRenderer.drawFlatTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
  }

  static void drawTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, float tx0, float ty0, float tz0, float tx1, float ty1, float tz1, float tx2, float ty2, float tz2, int texture) {
    // Texture coordinates are cast to int, which truncates toward zero. Example: 2.9 becomes 2 and
    // -2.9 becomes -2.
    activeRenderer.drawQuadTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, (int) tx0, (int) ty0, (int) tz0, (int) tx1, (int) ty1, (int) tz1, (int) tx2, (int) ty2, (int) tz2, texture);
  }

  /**
   * Fills the width x height rectangle at x, y on the 2D canvas (Rasterizer2D), within its clip, from
   * a size x size row-major mask stretched over it: a mask byte of 0 gives the primary colour,
   * any other the secondary one (a tile split between its underlay and its overlay). The flag
   * that the callers pass (always true) changes nothing here.
   */
  static void drawMasked(int x, int y, int width, int height, int primary, int secondary, byte[] mask, int size, boolean flag) {
    // Empty sizes return before any division by width, height or size.
    if (width <= 0 || height <= 0 || size <= 0) {
      return;
    }
    // The target is intersected with the Rasterizer2D clip, right and bottom exclusive. If they do
    // not overlap, the loops do not run.
    int left = Math.max(x, Rasterizer2D.clipLeft);
    int right = Math.min(x + width, Rasterizer2D.clipRight);
    int top = Math.max(y, Rasterizer2D.clipTop);
    int bottom = Math.min(y + height, Rasterizer2D.clipBottom);
    for (int py = top; py < bottom; py++) {
      // Maps the pixel row onto a mask row, then to that row's start. Example: size 4, height 16
      // and py - y = 9 gives 9 * 4 / 16 = 2, so the row starts at 8.
      int row = (py - y) * size / height * size;
      // The canvas row offset uses Rasterizer2D.canvasWidth, not Rasterizer2D.width.
      int offset = py * Rasterizer2D.canvasWidth;
      for (int px = left; px < right; px++) {
        // The column maps the same way. Example: px - x = 13 and width 16 gives 13 * 4 / 16 = 3,
        // so the mask index is 11. Both offsets are at least 0 because the loops start at or after
        // x and y.
        Rasterizer2D.pixels[offset + px] = mask[row + (px - x) * size / width] == 0 ? primary : secondary;
      }
    }
  }

  static void drawMaskedSecondary(int x, int y, int width, int height, int primary, int secondary, byte[] mask, int size, boolean flag) {
    // Passes every argument through unchanged, including the primary and secondary order.
    drawMasked(x, y, width, height, primary, secondary, mask, size, flag);
  }
}
