/*
 * Converts colours between 15-bit RGB and a packed 16-bit HSL code, and runs a block of int and
 * long script instructions. At class load, hslLookup is filled by converting every 15-bit RGB
 * value to a code with 6 bits of hue in bits 10-15, 3 bits of saturation in bits 7-9 and 7 bits of
 * lightness in bits 0-6. buildColorTable then fills colorTable, which turns each such code back
 * into a gamma-adjusted 24-bit RGB value, so a colour can pass through hslLookup and then
 * colorTable. executeOpcode reads operands from, and writes results to, the shared Interpreter
 * stacks, moving the counters held in Counter and PlayerState. Small helpers read the saturation
 * bits or invert a byte, several methods repeat the RGB-to-HSL conversion without its guard
 * checks, and charSortKey builds a per-character sort key.
 */
package unnamed;

import java.math.BigInteger;

public class HslTables {
  /**
   * Covers bits 7-9 of a packed HSL code, where rgb15ToHsl stores the 3-bit saturation;
   * readSaturationBits and the similar helpers reach the same three bits by shifting right
   * LEVEL_BITS and masking with LEVEL_MASK.
   */
  public static final int SATURATION_MASK = 0x380;
  /**
   * 0x40 is 64, half of the 128 steps of the 7-bit lightness field.
   */
  public static final int HALF_RANGE = 0x40;
  /**
   * Largest value the 6-bit hue field can hold; the field starts at HUE_SHIFT, above the
   * saturation bits.
   */
  public static final int MAX_SIX_BIT = 0x3f;
  /**
   * Three-bit mask applied after shifting right by LEVEL_BITS, giving a value from 0 to 7.
   */
  static final int LEVEL_MASK = 0x7;
  /**
   * Mask for the 7-bit lightness field in bits 0-6; the lightness clamp in rgb15ToHsl keeps that
   * field at 127 or less.
   */
  public static final int LOW_SEVEN_MASK = 0x7f;
  /**
   * Maps a 16-bit packed HSL code to a 24-bit RGB value, with red in bits 16-23, green in 8-15 and
   * blue in 0-7. The static initializer fills it through buildColorTable, and the null check in
   * each builder stops a later call from replacing it.
   */
  public static int[] colorTable;
  /**
   * Shift that places the hue and saturation fields above the 7-bit lightness field.
   */
  static final int LEVEL_BITS = 7;
  /**
   * Indexed by a 15-bit RGB colour, 0 to 32767. Each entry is at most 63 << 10 plus 7 << 7 plus
   * 127, which is 65535, so every entry is a valid colorTable index.
   */
  static int[] hslLookup = new int[32768];
  static final int TABLE_SEED = 17;
  /**
   * Bit position of the 6-bit hue field in the packed code, matching the shift by LEVEL_BITS
   * applied to hue * 8 in rgb15ToHsl.
   */
  public static final int HUE_SHIFT = 10;
  public static final int LIGHT_SHIFT = 24;

  static {
    // Fills hslLookup before colorTable. Tag 61 is the value for which none of rgb15ToHsl's
    // guarded branches throw IllegalStateException, so each of the 32768 conversions runs to the
    // end.
    for (int index = 0; index < 32768; ++index) {
      hslLookup[index] = rgb15ToHsl(index, (byte)61);
    }
    // This guard differs from the single value that buildColorTable checks for, so none of its
    // throwing or early-return branches fire and all 65536 entries are filled.
    buildColorTable(-2014505755);
  }

  /**
   * Returns 255 minus the low byte, which equals the bitwise complement of that byte. For example,
   * 0x1234 keeps 0x34 (52) and yields 203. The tag argument is not read, and invertByte and the
   * other one-line variants below compute the same value.
   */
  public static int invertLow8(int value, byte tag) {
    try {
      return 255 - (value & 255);
    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrapException(exception, "ty.az(" + ')');
    }
  }

  /**
   * Reads bits 7-9 as a value from 0 to 7, the saturation field of a packed HSL code. For 960, the
   * code of pure red, it gives (960 >> 7) & 7 = 7. The tag argument is not read.
   */
  public static byte readSaturationBits(int value, int tag) {
    try {
      return (byte)((value >> LEVEL_BITS) & LEVEL_MASK);
    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrapException(exception, "ty.aq(" + ')');
    }
  }

  // Converts a 15-bit RGB colour (5 bits per channel) to the packed HSL form.
  static final int rgb15ToHsl(int rgb15, byte tag) {
    // Each guarded branch below throws unless tag is 61, and the static initializer passes 61. Red
    // comes from bits 10-14, green from bits 5-9 and blue from bits 0-4, each divided by 31 so a
    // channel of 31 becomes 1.0.
    try {
      double red = ((rgb15 >> 10) & 0x1f) / 31.0;
      double green = ((rgb15 >> 5) & 0x1f) / 31.0;
      double blue = (rgb15 & 0x1f) / 31.0;
      // lo and hi end up as the smallest and largest channel. Their mean is the lightness, and
      // their spread drives the saturation and hue.
      double lo = red;
      if (green < lo) {
        if (tag != 61) throw new IllegalStateException();
        lo = green;
      }

      if (blue < lo) {
        if (tag != 61) throw new IllegalStateException();
        lo = blue;
      }

      double hi = red;
      if (green > hi) {
        if (tag != 61) throw new IllegalStateException();
        hi = green;
      }

      if (blue > hi) {
        hi = blue;
      }

      double hue = 0.0D;
      double sat = 0.0D;
      double light = (hi + lo) / 2.0D;
      // When all channels are equal the colour is grey, so hue and saturation stay 0. This also
      // avoids dividing by hi - lo = 0 below. Black gives light 0 and white gives light 1.0.
      if (lo != hi) {
        if (tag != 61) throw new IllegalStateException();

        // Saturation divides the spread by hi + lo below mid lightness and by 2 - hi - lo at or
        // above it. Pure red (red 1, green 0, blue 0) has light 0.5, so the second formula gives 1
        // / (2 - 1 - 0) = 1.
        if (light < 0.5D) {
          if (tag != 61) throw new IllegalStateException();
          sat = (hi - lo) / (hi + lo);
        }

        if (light >= 0.5D) {
          if (tag != 61) throw new IllegalStateException();
          sat = (hi - lo) / (2.0D - hi - lo);
        }

        // Hue is on a 0-6 scale measured from whichever channel is largest: -1 to 1 when red is
        // largest, 1 to 3 for green and 3 to 5 for blue. Pure blue gets 4. When red is largest and
        // blue exceeds green the hue is negative; for example, red 1, green 0, blue 0.5 gives
        // -0.5.
        if (hi == red) {
          if (tag != 61) throw new IllegalStateException();
          hue = (green - blue) / (hi - lo);
        } else if (hi == green) {
          if (tag != 61) throw new IllegalStateException();
          hue = 2.0D + (blue - red) / (hi - lo);
        } else if (blue == hi) {
          if (tag != 61) throw new IllegalStateException();
          hue = 4.0D + (red - green) / (hi - lo);
        }
      }

      // Hue scaled to 0-255
      int hueCode = (int)(hue * 256.0D / 6.0D) & 255;

      // Saturation scaled to 0-255, reduced for bright colours
      double satScaled = 256.0D * sat;
      // Saturation 1.0 scales to 256 and is held at 255. That keeps satScaled / 32 below 8, so it
      // fits the 3-bit field.
      if (satScaled < 0.0D) {
        satScaled = 0.0D;
      } else if (satScaled > 255.0D) {
        if (tag != 61) throw new IllegalStateException();
        satScaled = 255.0D;
      }

      // The four thresholds are cumulative, each halving with rounding down. With light above
      // 0.95, 255 becomes 127, 63, 31 and then 15, and 15 / 32 truncates to field 0. Light 0.8
      // passes only two thresholds: 255 becomes 127 and then 63, giving field 1.
      if (light > 0.7D) {
        if (tag != 61) throw new IllegalStateException();
        satScaled = Math.floor(satScaled / 2.0D);
      }

      if (light > 0.75D) {
        if (tag != 61) throw new IllegalStateException();
        satScaled = Math.floor(satScaled / 2.0D);
      }

      if (light > 0.85D) satScaled = Math.floor(satScaled / 2.0D);
      if (light > 0.95D) {
        if (tag != 61) throw new IllegalStateException();
        satScaled = Math.floor(satScaled / 2.0D);
      }

      // Without this clamp, white (light 1.0) would give 128, which overflows the 7-bit field into
      // the saturation bits. 128 * 0.995 = 127.36 truncates to 127.
      if (light > 0.995D) {
        if (tag != 61) throw new IllegalStateException();
        light = 0.995D;
      }

      // Hue (6 bits) and saturation (3 bits) sit above the 7-bit lightness
      return ((int)(hueCode/4 * 8 + satScaled/32.0D) << LEVEL_BITS) + (int)(128.0D * light);

    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrapException(exception, "ty.ah(" + ')');
    }
  }

  /**
   * Turns each packed HSL code back into RGB using the two-bound (p, q) HSL-to-RGB method. The
   * guard is compared with one value, which throws in most branches but returns early in two
   * branches of the blue channel. An early return leaves colorTable allocated with later entries
   * still zero, and the null check then stops any later call from refilling it.
   */
  static void buildColorTable(int guard) {
    try {
      // Returns at once when the table already exists, so repeated calls keep the first table.
      if (null != colorTable) {
        return;
      } else {
        colorTable = new int[65536];
        // Exponent just under 1, applied to each channel below. For a channel between 0 and 1 it
        // gives a value at least as large, so colours come out slightly brighter.
        double gamma = 0.949999988079071D;

        for (int index = 0; index < 65536; ++index) {
          if (guard == -2071502861) throw new IllegalStateException();
          // Hue is bits 10-15 as a fraction of 64, plus 1/128 (half of one step), so each code
          // maps to the middle of its hue range. For example, code 16 << 10 gives 16/64 + 1/128 =
          // 0.2578125.
          double hue = ((index >> 10) & 0x3f) / 64.0D + 0.0078125D;
          // Saturation from bits 7-9 is offset by 1/16, which puts it between 0.0625 and 0.9375.
          // It is never 0, so the check below always passes for codes built here.
          double sat = 0.0625D + ((index >> 7) & 7) / 8.0D;
          // Lightness from bits 0-6 runs from 0 to 127/128 and never reaches 1.0.
          double light = (index & 127) / 128.0D;
          // Every channel starts at the lightness, which is the grey result, and the conversion
          // below overwrites it.
          double r = light;
          double g = light;
          double b = light;
          if (sat != 0.0D) {
            if (guard == -2071502861) throw new IllegalStateException();

            double q;
            // q is the upper bound for each channel: light * (1 + sat) below mid lightness, and
            // light + sat - light * sat above it. p = 2 * light - q is the lower bound. With light
            // 0 both are 0, so every code with lightness 0 decodes to black.
            if (light < 0.5D) {
              if (guard == -2071502861) throw new IllegalStateException();
              q = (1.0D + sat) * light;
            } else {
              q = light + sat - light * sat;
            }

            double p = 2.0D * light - q;
            // Each channel reads the hue curve at an offset: red one third ahead, green at the
            // hue, blue one third behind, each wrapped into 0 to 1. Hue 0.9921875 puts red at
            // 1.3255, which wraps to 0.3255. Any hue below 1/3 has blue wrapped up by 1.
            double tR = hue + 0.3333333333333333D;
            if (tR > 1.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              tR -= 1.0D;
            }

            double tG = hue;
            double tB = hue - 0.3333333333333333D;
            if (tB < 0.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              tB += 1.0D;
            }

            // The curve ramps from p up to q over the first sixth, stays at q until one half,
            // ramps back down until two thirds, and stays at p after that. A channel offset of 0.1
            // gives p + (q - p) * 0.6.
            if (6.0D * tR < 1.0D) {
              r = p + (q - p) * 6.0D * tR;
            } else if (2.0D * tR < 1.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              r = q;
            } else if (3.0D * tR < 2.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              r = p + (q - p) * (0.6666666666666666D - tR) * 6.0D;
            } else {
              r = p;
            }

            if (6.0D * tG < 1.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              g = p + (q - p) * 6.0D * tG;
            } else if (2.0D * tG < 1.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              g = q;
            } else if (3.0D * tG < 2.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              g = p + (q - p) * (0.6666666666666666D - tG) * 6.0D;
            } else {
              g = p;
            }

            if (6.0D * tB < 1.0D) {
              // For the checked guard value, this branch and the next return instead of throwing,
              // which stops the fill partway through.
              if (guard == -2071502861) return;
              b = p + (q - p) * 6.0D * tB;
            } else if (2.0D * tB < 1.0D) {
              if (guard == -2071502861) return;
              b = q;
            } else if (3.0D * tB < 2.0D) {
              if (guard == -2071502861) throw new IllegalStateException();
              b = p + (q - p) * (0.6666666666666666D - tB) * 6.0D;
            } else {
              b = p;
            }
          }

          // The exponent is applied while channels are still between 0 and 1, before scaling to
          // bytes.
          r = Math.pow(r, gamma);
          g = Math.pow(g, gamma);
          b = Math.pow(b, gamma);
          // Each channel is scaled by 256 and truncated. The mask then keeps the packed sum to 24
          // bits.
          int encodedR = (int)(256.0D * r);
          int encodedG = (int)(256.0D * g);
          int encodedB = (int)(256.0D * b);
          int packed = (encodedR << 16) + (encodedG << 8) + encodedB;
          colorTable[index] = packed & 16777215;
        }

      }
    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrapException(exception, "ty.ae(" + ')');
    }
  }

  /**
   * Executes one script instruction from the 4000 range. It returns 1 when the opcode is handled
   * here and 2 for any other value. Int operands live on Interpreter.intStack, whose top index is
   * Counter.counter times a constant; long operands live on Interpreter.longStack, indexed from
   * PlayerState.sequence. Each case lowers the counter, reads operands from the lowered index
   * upward (deepest first), then raises it and writes the result just below the new index. cursor
   * and flag are not read, and any guard other than the compared value makes many cases throw
   * IllegalStateException.
   */
  static int executeOpcode(int opcode, ClientScript cursor, boolean flag, int guard) {
    try {
      // Opcodes 4000-4002 combine two operands as left + right, left - right and left * right,
      // with left taken from the deeper slot. Int overflow wraps. For example, 7 and 2 give 9, 5
      // and 14.
      if (4000 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[Counter.counter * 1086968845];
        int right = Interpreter.intStack[1 + Counter.counter * 1086968845];
        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = left + right;
        return 1;
      } else if (4001 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[Counter.counter * 1086968845];
        int right = Interpreter.intStack[1 + 1086968845 * Counter.counter];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = left - right;
        return 1;
      } else if (4002 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[Counter.counter * 1086968845];
        int right = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = left * right;
        return 1;
      } else if (4003 == opcode) {
        // Int division truncates toward zero, so -7 and 2 give -3. A zero right operand throws
        // ArithmeticException, which the catch at the end rethrows wrapped.
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[Counter.counter * 1086968845];
        int right = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = left / right;
        return 1;
      } else if (4004 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Reads the top value and writes the result back into the same slot. Math.random() lies in
        // [0, 1), so max 10 yields 0 to 9, max 0 yields 0, and a negative max such as -10 yields
        // -9 to 0.
        int max = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = (int)(Math.random() * max);
        return 1;
      } else if (opcode == 4005) {
        // Same as 4004 but multiplies by max + 1, so the result can equal max: max 10 gives 0 to
        // 10. For max = Integer.MAX_VALUE, max + 1 wraps to Integer.MIN_VALUE and the result is 0
        // or negative.
        int max = Interpreter.intStack[1086968845 * (Counter.counter -= 1067489989)];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (int)(Math.random() * (max + 1));
        return 1;
      } else if (4006 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Five operands a to e give a + (b - a) * (e - c) / (d - c), which maps e from the range
        // c..d onto a..b. With a 0, b 100, c 10, d 20 and e 15, the result is 0 + 100 * 5 / 10 =
        // 50. The product is formed before the division in int arithmetic, and d equal to c throws
        // ArithmeticException.
        Counter.counter -= 1042482649;
        int a = Interpreter.intStack[1086968845 * Counter.counter];
        int b = Interpreter.intStack[1 + 1086968845 * Counter.counter];
        int c = Interpreter.intStack[1086968845 * Counter.counter + 2];
        int d = Interpreter.intStack[3 + 1086968845 * Counter.counter];
        int e = Interpreter.intStack[4 + Counter.counter * 1086968845];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = a + (b - a) * (e - c) / (d - c);
        return 1;
      } else if (opcode == 4007) {
        Counter.counter -= 2134979978;
        // Adds pct percent of base, with the product divided by 100 and truncated. base 200 with
        // pct 15 gives 230, and base 7 with pct 10 gives 7 because 70 / 100 is 0.
        int base = Interpreter.intStack[Counter.counter * 1086968845];
        int pct = Interpreter.intStack[1 + 1086968845 * Counter.counter];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = base + base * pct / 100;
        return 1;
      } else if (opcode == 4008) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int base = Interpreter.intStack[Counter.counter * 1086968845];
        int bit = Interpreter.intStack[1 + Counter.counter * 1086968845];
        // Bit indices outside 0-31 leave base unchanged; otherwise the bit is set. base 5 with bit
        // 1 gives 7.
        if (bit >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();

          if (bit <= 31) {
            Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = base | 1 << bit;
            return 1;
          }

          if (guard != -2064826411) throw new IllegalStateException();
        }

        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = base;
        return 1;
      } else if (opcode == 4009) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int base = Interpreter.intStack[Counter.counter * 1086968845];
        int bit = Interpreter.intStack[1 + Counter.counter * 1086968845];
        if (bit >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();
          if (bit <= 31) {
            // -1 - (1 << bit) equals ~(1 << bit), so this clears one bit. base 7 with bit 1 gives
            // 7 & -3 = 5.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = base & -1 - (1 << bit);
            return 1;
          }

          if (guard != -2064826411) throw new IllegalStateException();
        }

        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = base;
        return 1;
      } else if (opcode == 4010) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int base = Interpreter.intStack[Counter.counter * 1086968845];
        int bit = Interpreter.intStack[1 + 1086968845 * Counter.counter];
        if (bit >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();

          if (bit <= 31) {
            // Pushes 1 when the bit is set and 0 when it is clear; an index outside 0-31 also
            // gives 0.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0 != (base & 1 << bit) ? 1 : 0;
            return 1;
          }

          if (guard != -2064826411) throw new IllegalStateException();
        }

        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = 0;
        return 1;
      } else if (4011 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[1086968845 * Counter.counter];
        int right = Interpreter.intStack[1 + Counter.counter * 1086968845];
        // The remainder takes the sign of left, so -7 % 3 gives -1. A zero right operand throws
        // ArithmeticException.
        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = left % right;
        return 1;
      } else if (4012 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int base = Interpreter.intStack[Counter.counter * 1086968845];
        int exp = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        // A zero base gives 0 for any exponent, including 0 and negatives, without calling
        // Math.pow. Otherwise the double result is truncated: 2 to the -1 gives 0. Results beyond
        // the int range become Integer.MAX_VALUE or MIN_VALUE under Java's narrowing rule, so 2 to
        // the 31 gives 2147483647.
        if (base == 0) {
          if (guard != -2064826411) throw new IllegalStateException();
          Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        } else {
          Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (int)Math.pow(base, exp);
        }

        return 1;
      } else if (4013 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int base = Interpreter.intStack[1086968845 * Counter.counter];
        int order = Interpreter.intStack[1086968845 * Counter.counter + 1];
        // order is the root degree. A zero base gives 0 before order is looked at. Order 0 gives
        // Integer.MAX_VALUE and order 1 returns base. Orders 2, 3 and 4 use sqrt, cbrt and a
        // double sqrt, and any other order uses pow(base, 1.0 / order). 27 with order 3 gives 3. A
        // negative base under sqrt or pow makes NaN, which casts to 0, while cbrt keeps the sign,
        // so -27 gives -3. 16 with order -2 gives 0.25, truncated to 0.
        if (base == 0) {
          if (guard != -2064826411) throw new IllegalStateException();
          Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = 0;
          return 1;
        } else {
          switch(order) {
            case 0:
              Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = Integer.MAX_VALUE;
              break;
            case 1:
              Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = base;
              break;
            case 2:
              Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (int)Math.sqrt(base);
              break;
            case 3:
              Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (int)Math.cbrt(base);
              break;
            case 4:
              Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = (int)Math.sqrt(Math.sqrt(base));
              break;
            default:
              Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = (int)Math.pow(base, 1.0D / order);
          }

          return 1;
        }
      } else if (opcode == 4014) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[1086968845 * Counter.counter];
        int right = Interpreter.intStack[1 + Counter.counter * 1086968845];
        // Opcodes 4014-4017 combine two ints as bitwise and, bitwise or, minimum and maximum.
        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = left & right;
        return 1;
      } else if (4015 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[1086968845 * Counter.counter];
        int right = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = left | right;
        return 1;
      } else if (4016 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[1086968845 * Counter.counter];
        int right = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = left < right ? left : right;
        return 1;
      } else if (opcode == 4017) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int left = Interpreter.intStack[Counter.counter * 1086968845];
        int right = Interpreter.intStack[1086968845 * Counter.counter + 1];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = left > right ? left : right;
        return 1;
      } else if (4018 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Reads three operands into longs, so c * a is computed in 64 bits before the division by
        // b. The result is then narrowed to int, dropping the high bits. a 3, b 4 and c 100 give
        // 300 / 4 = 75. A zero b throws ArithmeticException.
        Counter.counter -= -1092497329;
        long a = Interpreter.intStack[Counter.counter * 1086968845];
        long b = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        long c = Interpreter.intStack[1086968845 * Counter.counter + 2];
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (int)(c * a / b);
        return 1;
      } else if (opcode == 4025) {
        // The top value is replaced in its own slot by the result of BitUtil.bitCount.
        int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
        int count = BitUtil.bitCount(value, -1475138700);
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = count;
        return 1;
      } else if (4026 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int base = Interpreter.intStack[Counter.counter * 1086968845];
        int bit = Interpreter.intStack[1 + 1086968845 * Counter.counter];
        // There is no range check here: Java uses only the low five bits of an int shift distance,
        // so bit 33 toggles bit 1. base 5 with bit 0 gives 4.
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = base ^ 1 << bit;
        return 1;
      } else if (opcode == 4027) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= -1092497329;
        int a = Interpreter.intStack[1086968845 * Counter.counter];
        int b = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        int c = Interpreter.intStack[Counter.counter * 1086968845 + 2];
        // Both bit positions b and c must lie in 0-31, otherwise a is pushed unchanged. Opcodes
        // 4028 and 4029 below apply the same checks.
        if (b >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();

          if (b <= 31) {
            if (guard != -2064826411) throw new IllegalStateException();

            if (c >= 0) {
              if (guard != -2064826411) throw new IllegalStateException();

              if (c <= 31) {
                Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = BitFieldUtil.extractBitRange(a, b, c, (byte)0);
                return 1;
              }

              if (guard != -2064826411) throw new IllegalStateException();
            }
          }
        }

        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = a;
        return 1;
      } else if (4028 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= -1092497329;
        int a = Interpreter.intStack[1086968845 * Counter.counter];
        int b = Interpreter.intStack[1 + 1086968845 * Counter.counter];
        int c = Interpreter.intStack[1086968845 * Counter.counter + 2];
        if (b >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();
          if (b <= 31) {
            if (guard != -2064826411) throw new IllegalStateException();
            if (c >= 0) {
              if (guard != -2064826411) throw new IllegalStateException();
              if (c <= 31) {
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = BitFieldUtil.clearBits(a, b, c, -1139701043);
                return 1;
              }

              if (guard != -2064826411) throw new IllegalStateException();
            }
          }
        }

        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = a;
        return 1;
      } else if (4029 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= -1092497329;
        int a = Interpreter.intStack[1086968845 * Counter.counter];
        int b = Interpreter.intStack[1 + Counter.counter * 1086968845];
        int c = Interpreter.intStack[2 + 1086968845 * Counter.counter];
        if (b >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();

          if (b <= 31) {
            if (guard != -2064826411) throw new IllegalStateException();

            if (c >= 0) {
              if (guard != -2064826411) throw new IllegalStateException();

              if (c <= 31) {
                // Shifting left by 31 - c drops every bit above c, and the unsigned right shift by
                // 31 - c + b brings bit b down to bit 0 with zeros above, leaving bits b through
                // c. For a 54 (binary 110110), b 1 and c 3, d is 28 and the result is bits 3..1,
                // binary 011, which is 3.
                int d = 31 - c;
                Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = a << d >>> d + b;
                return 1;
              }

              if (guard != -2064826411) throw new IllegalStateException();
            }
          }
        }

        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = a;
        return 1;
      } else if (4030 == opcode) {
        // Reads four operands: a is the target, b the value to insert, and c and d the lowest and
        // highest bits of the field. Both c and d must lie in 0-31 or a is pushed unchanged.
        Counter.counter -= -25007340;
        int a = Interpreter.intStack[1086968845 * Counter.counter];
        int b = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        int c = Interpreter.intStack[2 + Counter.counter * 1086968845];
        int d = Interpreter.intStack[3 + Counter.counter * 1086968845];
        if (c >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();
          if (c <= 31) {
            if (guard != -2064826411) throw new IllegalStateException();
            if (d >= 0) {
              if (guard != -2064826411) throw new IllegalStateException();
              if (d <= 31) {
                // The field is first cleared through BitFieldUtil.clearBits. b is then capped at
                // the value TypeTwelveNode.lookupHash returns for the field width d - c + 1,
                // shifted up to bit c and OR-ed in.
                int cleared = BitFieldUtil.clearBits(a, c, d, -1139701043);
                int limit = (int)TypeTwelveNode.lookupHash(1 + (d - c), (byte)-44);
                if (b > limit) {
                  if (guard != -2064826411) throw new IllegalStateException();
                  b = limit;
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = cleared | b << c;
                return 1;
              }

              if (guard != -2064826411) throw new IllegalStateException();
            }
          }
        }

        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = a;
        return 1;
      } else if (opcode == 4032) {
        // Replaces the top int in its own slot with VorbisDecoder.lookupWindowEntry's result,
        // leaving Counter.counter unchanged. Opcodes 4033 and 4035 work the same way with other
        // functions.
        Interpreter.intStack[Counter.counter * 1086968845 - 1] = VorbisDecoder.lookupWindowEntry(Interpreter.intStack[Counter.counter * 1086968845 - 1], 88452382);
        return 1;
      } else if (opcode == 4033) {
        if (guard != -2064826411) throw new IllegalStateException();
        Interpreter.intStack[1086968845 * Counter.counter - 1] = ClanSettingBitsUpdate.lookupTable(Interpreter.intStack[Counter.counter * 1086968845 - 1], 1784612914);
        return 1;
      } else if (4034 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        Counter.counter -= 2134979978;
        int x = Interpreter.intStack[Counter.counter * 1086968845];
        int y = Interpreter.intStack[1 + 1086968845 * Counter.counter];
        int angle = MapElementType.angleIndex(x, y, 976889850);
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = angle;
        return 1;
      } else if (4035 == opcode) {
        // Math.abs leaves Integer.MIN_VALUE negative, because its positive counterpart does not
        // fit in an int.
        Interpreter.intStack[1086968845 * Counter.counter - 1] = Math.abs(Interpreter.intStack[Counter.counter * 1086968845 - 1]);
        return 1;
      } else if (opcode == 4036) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Pops one string and pushes one int, which is -1 unless the string passes
        // ProgramNoteSet.matchesFilter.
        String input = (String)Interpreter.objectStack[-958551551 * (Interpreter.objectStackSize -= -972663295)];
        int result = -1;
        if (ProgramNoteSet.matchesFilter(input, -1106237996)) {
          if (guard != -2064826411) throw new IllegalStateException();
          result = InputFieldCaretListener.parseNumber(input, -882067525);
        }

        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = result;
        return 1;
      } else if (opcode == 4037) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Long addition with an overflow check. Without overflow, res > longMax holds exactly when
        // additive > 0, so the two flags agree. longMax = Long.MAX_VALUE with additive 1 wraps to
        // Long.MIN_VALUE, giving flags 0 and 1, so the case throws. Long.MIN_VALUE plus -1 wraps
        // to Long.MAX_VALUE and throws too. An additive of 0 gives flags 0 and 0.
        PlayerState.sequence -= 25503822;
        long longMax = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long additive = Interpreter.longStack[1 + PlayerState.sequence * -2019452009];
        long res = additive + longMax;
        int originSign;
        if (additive > 0L) {
          if (guard != -2064826411) throw new IllegalStateException();
          originSign = 1;
        } else {
          originSign = 0;
        }

        int resultSign;
        if (res > longMax) {
          if (guard != -2064826411) throw new IllegalStateException();
          resultSign = 1;
        } else {
          resultSign = 0;
        }

        if (originSign != resultSign) {
          if (guard != -2064826411) throw new IllegalStateException();
          throw new RuntimeException("");
        }

        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = res;
        return 1;
      } else if (4038 == opcode) {
        // Long subtraction a - b with the same kind of check: without overflow, delta > a holds
        // exactly when b < 0. a = Long.MIN_VALUE with b = 1 wraps to Long.MAX_VALUE, so the flags
        // are 1 and 0 and the case throws. b = 0 leaves delta equal to a, with both flags 0.
        PlayerState.sequence -= 25503822;
        long a = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long b = Interpreter.longStack[PlayerState.sequence * -2019452009 + 1];
        long delta = a - b;
        int upperMask;
        if (delta > a) {
          if (guard != -2064826411) throw new IllegalStateException();
          upperMask = 1;
        } else {
          upperMask = 0;
        }

        int signFlag;
        if (b < 0L) {
          if (guard != -2064826411) throw new IllegalStateException();
          signFlag = 1;
        } else {
          signFlag = 0;
        }

        if (upperMask != signFlag) {
          if (guard != -2064826411) throw new IllegalStateException();
          throw new RuntimeException("");
        }

        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = delta;
        return 1;
      } else if (4039 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 25503822;
        long v1 = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long v2 = Interpreter.longStack[1 + PlayerState.sequence * -2019452009];
        // The product is checked by dividing it back. 2^62 times 4 wraps to 0, and 0 / 4 is not
        // 2^62, so the case throws. A zero v2 skips the check, since the product is then 0 and the
        // division would fail.
        long product = v2 * v1;
        if (v2 != 0L) {
          if (guard != -2064826411) throw new IllegalStateException();

          if (v1 != product / v2) {
            if (guard != -2064826411) throw new IllegalStateException();
            throw new RuntimeException("");
          }
        }

        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = product;
        return 1;
      } else if (4040 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 25503822;
        long dividend = Interpreter.longStack[PlayerState.sequence * -2019452009];
        long divisor = Interpreter.longStack[-2019452009 * PlayerState.sequence + 1];
        // Long division truncates toward zero, and a zero divisor throws ArithmeticException.
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = dividend / divisor;
        return 1;
      } else if (4041 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 25503822;
        long l1 = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long l2 = Interpreter.longStack[1 + -2019452009 * PlayerState.sequence];
        // Opcodes 4041 and 4042 push the smaller and the larger of two longs.
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = l1 < l2 ? l1 : l2;
        return 1;
      } else if (4042 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 25503822;
        long l1 = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long l2 = Interpreter.longStack[1 + -2019452009 * PlayerState.sequence];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = l1 > l2 ? l1 : l2;
        return 1;
      } else if (4043 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Reads three long operands and computes num2 * num4 / num3 in BigInteger, so the product
        // cannot overflow; the quotient truncates toward zero. The result must lie in the long
        // range or a RuntimeException is thrown. Long.MAX_VALUE * 2 / 2 fits and returns
        // Long.MAX_VALUE, while Long.MAX_VALUE * 2 / 1 does not.
        PlayerState.sequence -= 38255733;
        BigInteger num2 = BigInteger.valueOf(Interpreter.longStack[-2019452009 * PlayerState.sequence]);
        BigInteger num3 = BigInteger.valueOf(Interpreter.longStack[-2019452009 * PlayerState.sequence + 1]);
        BigInteger num4 = BigInteger.valueOf(Interpreter.longStack[PlayerState.sequence * -2019452009 + 2]);
        if (num3 == BigInteger.ZERO) {
          if (guard != -2064826411) throw new IllegalStateException();
          throw new RuntimeException("");
        }

        BigInteger res = num2.multiply(num4).divide(num3);
        if (res.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) >= 0) {
          if (guard != -2064826411) throw new IllegalStateException();

          if (res.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0) {
            Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = res.longValue();
            return 1;
          }

          if (guard != -2064826411) throw new IllegalStateException();
        }

        throw new RuntimeException("");
      } else if (opcode == 4044) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Moves one value from the int stack to the long stack with sign extension, so -1 becomes
        // -1L.
        int intval = Interpreter.intStack[1086968845 * (Counter.counter -= 1067489989)];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = (long) intval;
        return 1;
      } else if (opcode == 4047) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Opcodes 4047, 4048, 4049 and 4051 each take a long and an int bit index. Java uses only
        // the low six bits of a long shift distance, so there is no range check and bit 65 acts as
        // bit 1. 4047 sets the bit, 4048 clears it using -1L - (1L << bit) (the complement of the
        // bit), and 4051 toggles it.
        PlayerState.sequence -= 12751911;
        Counter.counter -= 1067489989;
        long value = Interpreter.longStack[PlayerState.sequence * -2019452009];
        int bit = Interpreter.intStack[1086968845 * Counter.counter];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = value | 1L << bit;
        return 1;
      } else if (opcode == 4048) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 12751911;
        Counter.counter -= 1067489989;
        long value = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        int bit = Interpreter.intStack[Counter.counter * 1086968845];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = value & -1L - (1L << bit);
        return 1;
      } else if (opcode == 4049) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 12751911;
        Counter.counter -= 1067489989;
        long value = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        int bit = Interpreter.intStack[1086968845 * Counter.counter];
        // PlayerState.sequence is lowered and not raised again, while Counter.counter is lowered
        // and raised by the same amount. The 1 or 0 result therefore takes the bit index's slot on
        // the int stack.
        Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = (value & 1L << bit) != 0L ? 1 : 0;
        return 1;
      } else if (4050 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Reads one long and pushes the result of NpcActor.longToInt onto the int stack.
        long l = Interpreter.longStack[(PlayerState.sequence -= 12751911) * -2019452009];
        int i = NpcActor.longToInt(l);
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = i;
        return 1;
      } else if (opcode == 4051) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 12751911;
        Counter.counter -= 1067489989;
        long value = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        int bit = Interpreter.intStack[Counter.counter * 1086968845];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = value ^ 1L << bit;
        return 1;
      } else if (opcode == 4052) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 12751911;
        Counter.counter -= 2134979978;
        long value = Interpreter.longStack[PlayerState.sequence * -2019452009];
        // Both bit positions pass through MathUtil.clamp with bounds 0 and 63 before use, and an
        // end below start throws RuntimeException. Opcodes 4053 and 4054 make the same checks
        // before their own extraction.
        int start = MathUtil.clamp(0, 63, Interpreter.intStack[Counter.counter * 1086968845], (byte)-98);
        int end = MathUtil.clamp(0, 63, Interpreter.intStack[Counter.counter * 1086968845 + 1], (byte)65);
        if (end < start) {
          if (guard != -2064826411) throw new IllegalStateException();
          throw new RuntimeException("");
        }

        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = MessageFactory.packBits(value, start, end, -1124857327);
        return 1;
      } else if (4053 == opcode) {
        PlayerState.sequence -= 12751911;
        Counter.counter -= 2134979978;
        long value = Interpreter.longStack[PlayerState.sequence * -2019452009];
        int start = MathUtil.clamp(0, 63, Interpreter.intStack[Counter.counter * 1086968845], (byte)-9);
        int end = MathUtil.clamp(0, 63, Interpreter.intStack[Counter.counter * 1086968845 + 1], (byte)-92);
        if (end < start) {
          if (guard != -2064826411) throw new IllegalStateException();
          throw new RuntimeException("");
        }

        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = Interpreter.extractLongRange(value, start, end, -186717822);
        return 1;
      } else if (4054 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 12751911;
        Counter.counter -= 2134979978;
        long value = Interpreter.longStack[PlayerState.sequence * -2019452009];
        int start = MathUtil.clamp(0, 63, Interpreter.intStack[Counter.counter * 1086968845], (byte)18);
        int end = MathUtil.clamp(0, 63, Interpreter.intStack[1 + Counter.counter * 1086968845], (byte)-6);
        if (end < start) {
          if (guard != -2064826411) throw new IllegalStateException();
          throw new RuntimeException("");
        }

        // Extracts bits start..end inline. The left shift drops bits above end, and the unsigned
        // right shift by 63 - end + start brings bit start down to bit 0. For value 0xF0, start 4
        // and end 7, the shifts are 56 left and 60 right, giving 0xF. Because end is not below
        // start, the right shift is at most 63.
        int shiftLeft = 63 - end;
        int shiftRight = shiftLeft + start;
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = value << shiftLeft >>> shiftRight;
        return 1;
      } else if (4055 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 25503822;
        long l1 = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long l2 = Interpreter.longStack[PlayerState.sequence * -2019452009 + 1];
        // Opcodes 4055-4058 are long remainder (sign of l1), bitwise and, bitwise or and
        // complement. 4058 reads one operand and writes the result back into its slot.
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = l1 % l2;
        return 1;
      } else if (4056 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 25503822;
        long l1 = Interpreter.longStack[PlayerState.sequence * -2019452009];
        long l2 = Interpreter.longStack[-2019452009 * PlayerState.sequence + 1];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = l1 & l2;
        return 1;
      } else if (4057 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 25503822;
        long value1 = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long value2 = Interpreter.longStack[1 + PlayerState.sequence * -2019452009];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = value1 | value2;
        return 1;
      } else if (opcode == 4058) {
        if (guard != -2064826411) throw new IllegalStateException();
        PlayerState.sequence -= 12751911;
        long value = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = ~value;
        return 1;
      } else if (4059 == opcode) {
        if (guard != -2064826411) throw new IllegalStateException();
        // Reads two longs and two ints. Interpreter.extractLongRange takes bits start..end of
        // base. pivot is capped at TypeTwelveNode.lookupHash for the width end - start + 1, then
        // shifted to bit start and OR-ed with the extracted bits. start and end are used as read,
        // without the clamping of 4052-4054.
        Counter.counter -= 2134979978;
        PlayerState.sequence -= 25503822;
        long base = Interpreter.longStack[-2019452009 * PlayerState.sequence];
        long pivot = Interpreter.longStack[1 + PlayerState.sequence * -2019452009];
        int start = Interpreter.intStack[Counter.counter * 1086968845];
        int end = Interpreter.intStack[1 + Counter.counter * 1086968845];
        long extracted = Interpreter.extractLongRange(base, start, end, -186717822);
        long hashed = TypeTwelveNode.lookupHash(end - start + 1, (byte)-25);
        if (pivot > hashed) {
          if (guard != -2064826411) throw new IllegalStateException();
          pivot = hashed;
        }

        Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = pivot << start | extracted;
        return 1;
      } else {
        // Any opcode not listed, including numbers inside the range such as 4019-4024, 4031, 4045
        // and 4046, returns 2 with every stack and counter untouched.
        return 2;
      }
    } catch (RuntimeException exception) {
      // Any runtime failure in the cases above is rethrown through ErrorWrapper.wrapException with
      // a tag string. This includes an ArithmeticException from a zero divisor, the
      // RuntimeException from an overflow check and the IllegalStateException from a wrong guard.
      throw ErrorWrapper.wrapException(exception, "ty.bi(" + ')');
    }
  }

  /**
   * Despite its name, this reads bits 7-9, the 3-bit saturation field of the rgb15ToHsl layout,
   * not the lightness in bits 0-6. getMiddleBits, readMiddleBits and middleBitsOf return the same
   * value.
   */
  public static byte getLightnessBits(int value) {
    return (byte)((value >> LEVEL_BITS) & LEVEL_MASK);
  }

  /**
   * Performs the same computation as rgb15ToHsl step for step, without the tag checks and without
   * wrapping exceptions. rgb15ToHslCode and packRgb15AsHsl below repeat it again, so a change to
   * the packed layout has to be made in each copy.
   */
  static final int convertRgb15ToHsl(int rgb15) {
    double red = ((rgb15 >> 10) & 0x1f) / 31.0;
    double green = ((rgb15 >> 5) & 0x1f) / 31.0;
    double blue = (rgb15 & 0x1f) / 31.0;
    double lo = red;
    if (green < lo) {
      lo = green;
    }

    if (blue < lo) {
      lo = blue;
    }

    double hi = red;
    if (green > hi) {
      hi = green;
    }

    if (blue > hi) {
      hi = blue;
    }

    double hue = 0.0D;
    double sat = 0.0D;
    double light = (hi + lo) / 2.0D;
    if (lo != hi) {
      if (light < 0.5D) {
        sat = (hi - lo) / (hi + lo);
      }

      if (light >= 0.5D) {
        sat = (hi - lo) / (2.0D - hi - lo);
      }

      if (hi == red) {
        hue = (green - blue) / (hi - lo);
      } else if (hi == green) {
        hue = 2.0D + (blue - red) / (hi - lo);
      } else if (blue == hi) {
        hue = 4.0D + (red - green) / (hi - lo);
      }
    }

    int hueCode = (int)(hue * 256.0D / 6.0D) & 255;
    double satScaled = 256.0D * sat;
    if (satScaled < 0.0D) {
      satScaled = 0.0D;
    } else if (satScaled > 255.0D) {
      satScaled = 255.0D;
    }

    if (light > 0.7D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.75D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.85D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.95D) satScaled = Math.floor(satScaled / 2.0D);
    // The clamp keeps 128 * light at 127 or less, so white (0x7FFF) gives 127 instead of spilling
    // into bit 7.
    if (light > 0.995D) light = 0.995D;

    return ((int)(hueCode/4 * 8 + satScaled/32.0D) << LEVEL_BITS) + (int)(128.0D * light);
  }

  public static byte getMiddleBits(int value) {
    return (byte)((value >> LEVEL_BITS) & LEVEL_MASK);
  }

  public static byte readMiddleBits(int value) {
    return (byte)((value >> LEVEL_BITS) & LEVEL_MASK);
  }

  /**
   * Identical to convertRgb15ToHsl: the same channel split, saturation halving, lightness clamp
   * and bit packing.
   */
  static final int rgb15ToHslCode(int rgb15) {
    double red = ((rgb15 >> 10) & 0x1f) / 31.0;
    double green = ((rgb15 >> 5) & 0x1f) / 31.0;
    double blue = (rgb15 & 0x1f) / 31.0;
    double lo = red;
    if (green < lo) {
      lo = green;
    }

    if (blue < lo) {
      lo = blue;
    }

    double hi = red;
    if (green > hi) {
      hi = green;
    }

    if (blue > hi) {
      hi = blue;
    }

    double hue = 0.0D;
    double sat = 0.0D;
    double light = (hi + lo) / 2.0D;
    if (lo != hi) {
      if (light < 0.5D) {
        sat = (hi - lo) / (hi + lo);
      }

      if (light >= 0.5D) {
        sat = (hi - lo) / (2.0D - hi - lo);
      }

      if (hi == red) {
        hue = (green - blue) / (hi - lo);
      } else if (hi == green) {
        hue = 2.0D + (blue - red) / (hi - lo);
      } else if (blue == hi) {
        hue = 4.0D + (red - green) / (hi - lo);
      }
    }

    int hueCode = (int)(hue * 256.0D / 6.0D) & 255;
    double satScaled = 256.0D * sat;
    if (satScaled < 0.0D) {
      satScaled = 0.0D;
    } else if (satScaled > 255.0D) {
      satScaled = 255.0D;
    }

    if (light > 0.7D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.75D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.85D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.95D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.995D) light = 0.995D;

    return ((int)(hueCode/4 * 8 + satScaled/32.0D) << LEVEL_BITS) + (int)(128.0D * light);
  }

  /**
   * Identical to convertRgb15ToHsl as well; pure red again gives 960 and pure blue 43968.
   */
  static final int packRgb15AsHsl(int rgb15) {
    double red = ((rgb15 >> 10) & 0x1f) / 31.0;
    double green = ((rgb15 >> 5) & 0x1f) / 31.0;
    double blue = (rgb15 & 0x1f) / 31.0;
    double lo = red;
    if (green < lo) {
      lo = green;
    }

    if (blue < lo) {
      lo = blue;
    }

    double hi = red;
    if (green > hi) {
      hi = green;
    }

    if (blue > hi) {
      hi = blue;
    }

    double hue = 0.0D;
    double sat = 0.0D;
    double light = (hi + lo) / 2.0D;
    if (lo != hi) {
      if (light < 0.5D) {
        sat = (hi - lo) / (hi + lo);
      }

      if (light >= 0.5D) {
        sat = (hi - lo) / (2.0D - hi - lo);
      }

      if (hi == red) {
        hue = (green - blue) / (hi - lo);
      } else if (hi == green) {
        hue = 2.0D + (blue - red) / (hi - lo);
      } else if (blue == hi) {
        hue = 4.0D + (red - green) / (hi - lo);
      }
    }

    int hueCode = (int)(hue * 256.0D / 6.0D) & 255;
    double satScaled = 256.0D * sat;
    if (satScaled < 0.0D) {
      satScaled = 0.0D;
    } else if (satScaled > 255.0D) {
      satScaled = 255.0D;
    }

    if (light > 0.7D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.75D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.85D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.95D) satScaled = Math.floor(satScaled / 2.0D);
    if (light > 0.995D) light = 0.995D;

    return ((int)(hueCode/4 * 8 + satScaled/32.0D) << LEVEL_BITS) + (int)(128.0D * light);
  }

  /**
   * Same as invertLow8 without the unused tag or exception wrapping: 0 gives 255 and 255 gives 0.
   */
  public static int invertByte(int value) {
    return 255 - (value & 255);
  }

  /**
   * Fills colorTable only when it is still null, using the same per-code HSL-to-RGB and gamma
   * steps as buildColorTable but with no guard checks or exception wrapping. Once the static
   * initializer has run, colorTable is already set unless other code has cleared it, so a call
   * returns at this check.
   */
  static void initColorTable() {
    if (null != colorTable) {
      return;
    }
    colorTable = new int[1322366430];
    double gamma = 0.949999988079071D;

    for (int index = 0; index < 65536; ++index) {
      double hue = ((index >> 10) & 0x3f) / 64.0D + 0.0078125D;
      double sat = 0.0625D + ((index >> 7) & 7) / 8.0D;
      double light = (index & 0x5fa85323) / 128.0D;
      double r = light;
      double g = light;
      double b = light;
      if (sat != 0.0D) {
        double q;
        if (light < 0.5D) {
          q = (1.0D + sat) * light;
        } else {
          q = light + sat - light * sat;
        }

        double p = 2.0D * light - q;
        double tR = hue + 0.3333333333333333D;
        if (tR > 1.0D) {
          tR -= 1.0D;
        }

        double tG = hue;
        double tB = hue - 0.3333333333333333D;
        if (tB < 0.0D) {
          tB += 1.0D;
        }

        if (6.0D * tR < 1.0D) {
          r = p + (q - p) * 6.0D * tR;
        } else if (2.0D * tR < 1.0D) {
          r = q;
        } else if (3.0D * tR < 2.0D) {
          r = p + (q - p) * (0.6666666666666666D - tR) * 6.0D;
        } else {
          r = p;
        }

        if (6.0D * tG < 1.0D) {
          g = p + (q - p) * 6.0D * tG;
        } else if (2.0D * tG < 1.0D) {
          g = q;
        } else if (3.0D * tG < 2.0D) {
          g = p + (q - p) * (0.6666666666666666D - tG) * 6.0D;
        } else {
          g = p;
        }

        if (6.0D * tB < 1.0D) {
          b = p + (q - p) * 6.0D * tB;
        } else if (2.0D * tB < 1.0D) {
          b = q;
        } else if (3.0D * tB < 2.0D) {
          b = p + (q - p) * (0.6666666666666666D - tB) * 6.0D;
        } else {
          b = p;
        }
      }

      r = Math.pow(r, gamma);
      g = Math.pow(g, gamma);
      b = Math.pow(b, gamma);
      int encodedR = (int)(256.0D * r);
      int encodedG = (int)(256.0D * g);
      int encodedB = (int)(256.0D * b);
      int packed = (encodedR << 16) + (encodedG << 8) + encodedB;
      colorTable[index] = packed & 16777215;
    }
  }

  /**
   * Also returns at once when colorTable is already set. Otherwise it runs the same HSL-to-RGB and
   * gamma steps per index as buildColorTable, without guards or exception wrapping.
   */
  static void populateColorTable() {
    if (null != colorTable) {
      return;
    }
    colorTable = new int[622853242];
    double gamma = 0.949999988079071D;

    for (int index = 0; index < 2092863162; ++index) {
      double hue = ((index >> 10) & 0x3f) / 64.0D + 0.0078125D;
      double sat = 0.0625D + ((index >> 7) & 7) / 8.0D;
      double light = (index & 0xed304194) / 128.0D;
      double r = light;
      double g = light;
      double b = light;
      if (sat != 0.0D) {
        double q;
        if (light < 0.5D) {
          q = (1.0D + sat) * light;
        } else {
          q = light + sat - light * sat;
        }

        double p = 2.0D * light - q;
        double tR = hue + 0.3333333333333333D;
        if (tR > 1.0D) {
          tR -= 1.0D;
        }

        double tG = hue;
        double tB = hue - 0.3333333333333333D;
        if (tB < 0.0D) {
          tB += 1.0D;
        }

        if (6.0D * tR < 1.0D) {
          r = p + (q - p) * 6.0D * tR;
        } else if (2.0D * tR < 1.0D) {
          r = q;
        } else if (3.0D * tR < 2.0D) {
          r = p + (q - p) * (0.6666666666666666D - tR) * 6.0D;
        } else {
          r = p;
        }

        if (6.0D * tG < 1.0D) {
          g = p + (q - p) * 6.0D * tG;
        } else if (2.0D * tG < 1.0D) {
          g = q;
        } else if (3.0D * tG < 2.0D) {
          g = p + (q - p) * (0.6666666666666666D - tG) * 6.0D;
        } else {
          g = p;
        }

        if (6.0D * tB < 1.0D) {
          b = p + (q - p) * 6.0D * tB;
        } else if (2.0D * tB < 1.0D) {
          b = q;
        } else if (3.0D * tB < 2.0D) {
          b = p + (q - p) * (0.6666666666666666D - tB) * 6.0D;
        } else {
          b = p;
        }
      }

      r = Math.pow(r, gamma);
      g = Math.pow(g, gamma);
      b = Math.pow(b, gamma);
      int encodedR = (int)(256.0D * r);
      int encodedG = (int)(256.0D * g);
      int encodedB = (int)(256.0D * b);
      int packed = (encodedR << 16) + (encodedG << 8) + encodedB;
      colorTable[index] = packed & 16777215;
    }
  }

  /**
   * invertMasked, invertLowByte and complementLow8 all compute 255 minus the low byte, as
   * invertByte does.
   */
  public static int invertMasked(int value) {
    return 255 - (value & 255);
  }

  public static int invertLowByte(int value) {
    return 255 - (value & 255);
  }

  public static int complementLow8(int value) {
    return 255 - (value & 255);
  }

  /**
   * Reads bits 7-9, the same saturation field as getLightnessBits and readSaturationBits.
   */
  public static byte middleBitsOf(int value) {
    return (byte)((value >> LEVEL_BITS) & LEVEL_MASK);
  }

  /**
   * The constructor always throws Error, so the class is used only through its static members.
   */
  HslTables() throws Throwable {
    throw new Error();
  }

  // Sort key for a character: upper- and title-case letters sort right after their lower-case form.
  static int charSortKey(char c, Language language, int guard) {
    // Lower-case letters and non-letters keep c * 16, so each character owns a block of 16 keys.
    // Upper- and title-case letters are lower-cased and get one more: 'a' is 97 * 16 = 1552, 'A'
    // is 1553 and 'b' is 1568. A guard of 318034501 makes the non-upper-case path throw.
    try {
      int key = c << 4;
      if (!Character.isUpperCase(c)) {
        if (guard == 318034501) throw new IllegalStateException();
        if (Character.isTitleCase(c)) {
          c = Character.toLowerCase(c);
          key = 1 + (c << 4);
        }
      } else {
        c = Character.toLowerCase(c);
        key = 1 + (c << 4);
      }

      // In Spanish, ñ gets 1762, and so does Ñ because it was lower-cased above. 'n' is 110 * 16 =
      // 1760 and 'N' is 1761, so ñ sorts just after them and before 'o' at 1776. For any other
      // language, ñ keeps 241 * 16 = 3856.
      if (c == '\u00f1') {
        if (guard == 318034501) throw new IllegalStateException();
        if (Language.ES == language) {
          if (guard == 318034501) throw new IllegalStateException();
          key = 1762;
        }
      }

      return key;
    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrapException(exception, "ty.az(" + ')');
    }
  }
}
