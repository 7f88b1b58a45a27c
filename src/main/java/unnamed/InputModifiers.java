/*
 * Holds four preset constants, NONE, FIRST, SECOND and THIRD, each carrying six ints stored scaled
 * in bitsA to bitsF. It tests whether a ctrl/alt/shift state shares any bit with one of those
 * masks. Variant A maps the state to bits 1, 8 or 32, and 128; variant B maps it to 2, 16 or 64,
 * and 256. The many public matches methods only choose which field and which variant to apply. A
 * static helper also decodes a HitsplatDefinition from a Buffer, field by field.
 */
package unnamed;

public class InputModifiers implements KeyedConstant {

   public static final InputModifiers FIRST = new InputModifiers(1, 1, 507, 507, 507, 507);

   final int bitsA;

   final int bitsB;

   final int bitsC;

   static final InputModifiers THIRD = new InputModifiers(3, 3, 499, 499, 499, 507);

   /**
    * All six values are 0, and zero stays zero under every multiplier, so every match test on NONE
    * returns false.
    */
   static final InputModifiers NONE = new InputModifiers(0, 0, 0, 0, 0, 0);

   final int bitsD;

   static final InputModifiers SECOND = new InputModifiers(2, 2, 338, 338, 338, 507);

   final int bitsE;

   final int bitsF;

   public static PixelBuffer lookupTable = null;

   /**
    * Applies variant B to bitsD.
    */
   public boolean matchesBitsD(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsB(272039341 * this.bitsD, ctrl, alt, shift, (byte)114);
   }

   /**
    * Despite the name, this tests bitsE with variant B.
    */
   public static boolean matchesBitsDStatic(InputModifiers modifiers, boolean ctrl, boolean alt, boolean shift, byte guard) {
      if(modifiers == null) {
         modifiers.matchesBitsDSeven(ctrl, ctrl, ctrl, guard);
      }

      try {
         return modifiers.matchesFlagsB(modifiers.bitsE * 1753892171, ctrl, alt, shift, (byte)72);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.am(" + ')');
      }
   }

   /**
    * Variant A. One of bit 8 (ctrl) or bit 32 (no ctrl) is always added, so bits is never 0 and a
    * flags value of 0 always gives false. A guard equal to 1478130763 throws when ctrl or shift is
    * set or the test succeeds. No call in this class passes that value.
    */
   boolean matchesFlagsA(int flags, boolean ctrl, boolean alt, boolean shift, int guard) {
      try {
         int bits = 0;
         if(alt) {
            bits |= 1;
         }

         if(ctrl) {
            if(guard == 1478130763) {
               throw new IllegalStateException();
            }

            bits |= 8;
         } else {
            bits |= 32;
         }

         if(shift) {
            if(guard == 1478130763) {
               throw new IllegalStateException();
            }

            bits |= 128;
         }

         boolean bool;
         if(0 != (flags & bits)) {
            if(guard == 1478130763) {
               throw new IllegalStateException();
            }

            bool = true;
         } else {
            bool = false;
         }

         return bool;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ae(" + ')');
      }
   }

   /**
    * Variant B, with the same shape as variant A but using bits 2, 16/64 and 256. Example: flags
    * 507 with ctrl and shift gives bits 16|256 = 272, and 507 & 272 = 272, so the result is true.
    * A guard of 20 or less throws on the same paths as in variant A. Every caller in this class
    * passes a byte above 20.
    */
   boolean matchesFlagsB(int flags, boolean ctrl, boolean alt, boolean shift, byte guard) {
      try {
         int bits = 0;
         if(alt) {
            bits |= 2;
         }

         if(ctrl) {
            if(guard <= 20) {
               throw new IllegalStateException();
            }

            bits |= 16;
         } else {
            bits |= 64;
         }

         if(shift) {
            if(guard <= 20) {
               throw new IllegalStateException();
            }

            bits |= 256;
         }

         boolean bool;
         if((flags & bits) != 0) {
            if(guard <= 20) {
               throw new IllegalStateException();
            }

            bool = true;
         } else {
            bool = false;
         }

         return bool;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.az(" + ')');
      }
   }

   /**
    * Applies variant B to bitsC.
    */
   public boolean matchesBitsC(boolean ctrl, boolean alt, boolean shift, int code) {
      try {
         return this.matchesFlagsB(this.bitsC * -1324501823, ctrl, alt, shift, (byte)54);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.af(" + ')');
      }
   }

   /**
    * valueA to valueF land in bitsA to bitsF, each multiplied by its own constant. Readers
    * multiply a field by a second constant before masking.
    */
   InputModifiers(int valueA, int valueB, int valueC, int valueD, int valueE, int valueF) {
      this.bitsA = valueA * -896731923;
      this.bitsB = valueB * -240045701;
      this.bitsC = valueC * -689644735;
      this.bitsD = valueD * -1696502235;
      this.bitsE = 133766243 * valueE;
      this.bitsF = valueF * 1897693517;
   }

   /**
    * Applies variant A to bitsE.
    */
   public boolean matchesBitsE(boolean ctrl, boolean alt, boolean shift, int code) {
      try {
         return this.matchesFlagsA(this.bitsE * 1753892171, ctrl, alt, shift, -1738064918);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ai(" + ')');
      }
   }

   /**
    * Applies variant A to bitsF.
    */
   public boolean matchesBitsF(boolean ctrl, boolean alt, boolean shift, byte code) {
      try {
         return this.matchesFlagsA(this.bitsF * -160784507, ctrl, alt, shift, 1169290888);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ad(" + ')');
      }
   }

   public boolean matchesBitsDAlt(boolean ctrl, boolean alt, boolean shift, int code) {
      try {
         return this.matchesFlagsB(272039341 * this.bitsD, ctrl, alt, shift, (byte)69);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ab(" + ')');
      }
   }

   /**
    * Reads unsigned bytes as field codes and hands each one, with the same buffer, to decodeField,
    * which consumes that field's data. A code of 0 ends the loop, so the buffer must sit at the
    * first code and the data must end with a 0.
    */
   public static void drainInput(HitsplatDefinition input, Buffer buffer) {
      if(input == null) {
         input.resetVariant(buffer);
      }

      while(true) {
         int code = Buffer.readUbyteStatic(buffer, 1458974663);
         if(code == 0) {
            return;
         }

         input.decodeField(buffer, code, -354775954);
      }
   }

   /**
    * Despite the name, this tests bitsD with variant A.
    */
   public static boolean matchesBitsCStatic(InputModifiers modifiers, boolean ctrl, boolean alt, boolean shift, byte guard) {
      if(modifiers == null) {
         modifiers.matchesBitsCSix(ctrl, ctrl, ctrl, guard);
      }

      try {
         return modifiers.matchesFlagsA(272039341 * modifiers.bitsD, ctrl, alt, shift, 497864764);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ap(" + ')');
      }
   }

   /**
    * Returns the same value as getValue, read from bitsB.
    */
   @Override
   public int getCount() {
      return this.bitsB * -126286413;
   }

   /**
    * Applies variant A to bitsD. It has no try block, so failures are not wrapped.
    */
   public static boolean matchesBitsDQuick(InputModifiers modifiers, boolean ctrl, boolean alt, boolean shift) {
      return modifiers.matchesFlagsA(272039341 * modifiers.bitsD, ctrl, alt, shift, -1683220319);
   }

   public boolean matchesBitsFAlt(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsA(this.bitsF * -160784507, ctrl, alt, shift, 1028195538);
   }

   /**
    * The same test as variant A, without guard checks or error wrapping.
    */
   boolean hasFlagsPlainA(int flags, boolean ctrl, boolean alt, boolean shift) {
      int bits = 0;
      if(alt) {
         bits |= 1;
      }

      if(ctrl) {
         bits |= 8;
      } else {
         bits |= 32;
      }

      if(shift) {
         bits |= 128;
      }

      return 0 != (flags & bits);
   }

   /**
    * The same test as variant B, without guard checks or error wrapping.
    */
   boolean hasFlagsPlainB(int flags, boolean ctrl, boolean alt, boolean shift) {
      int bits = 0;
      if(alt) {
         bits |= 2;
      }

      if(ctrl) {
         bits |= 16;
      } else {
         bits |= 64;
      }

      if(shift) {
         bits |= 256;
      }

      return (flags & bits) != 0;
   }

   boolean hasFlagsPlainC(int flags, boolean ctrl, boolean alt, boolean shift) {
      int bits = 0;
      if(alt) {
         bits |= 2;
      }

      if(ctrl) {
         bits |= 16;
      } else {
         bits |= -1004408556;
      }

      if(shift) {
         bits |= -72617297;
      }

      return (flags & bits) != 0;
   }

   /**
    * This one-liner and the ones after it differ only in field and variant. C-Alt/C-Two apply A to
    * bitsC; D-Three/D-Four/D-Five apply A to bitsD; E-Alt/E-Three apply B to bitsE; F-Two applies
    * A to bitsF; C-Three/C-Four/C-Five apply B to bitsC; D-Six applies B to bitsD.
    */
   public boolean matchesBitsCAlt(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsA(this.bitsC * -1324501823, ctrl, alt, shift, 569462748);
   }

   public boolean matchesBitsCTwo(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsA(this.bitsC * -1324501823, ctrl, alt, shift, 19468250);
   }

   public boolean matchesBitsDThree(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsA(272039341 * this.bitsD, ctrl, alt, shift, 967332958);
   }

   public boolean matchesBitsDFour(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsA(272039341 * this.bitsD, ctrl, alt, shift, -1251209100);
   }

   public boolean matchesBitsEAlt(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsB(this.bitsE * 1753892171, ctrl, alt, shift, (byte)47);
   }

   /**
    * Returns a fresh array in the order NONE, FIRST, SECOND, THIRD.
    */
   public static InputModifiers[] getAllModifiers() {
      return new InputModifiers[]{NONE, FIRST, SECOND, THIRD};
   }

   public boolean matchesBitsFTwo(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsA(this.bitsF * -160784507, ctrl, alt, shift, -1033176688);
   }

   public boolean matchesBitsDFive(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsA(272039341 * this.bitsD, ctrl, alt, shift, 913809491);
   }

   public boolean matchesBitsCThree(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsB(this.bitsC * -1324501823, ctrl, alt, shift, (byte)75);
   }

   public boolean matchesBitsCFour(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsB(this.bitsC * -1324501823, ctrl, alt, shift, (byte)120);
   }

   public boolean matchesBitsEThree(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsB(this.bitsE * 1753892171, ctrl, alt, shift, (byte)67);
   }

   /**
    * index is ignored; every call returns bitsB read through its multiplier.
    */
   @Override
   public int getValue(int index) {
      try {
         return this.bitsB * -126286413;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ah(" + ')');
      }
   }

   public boolean matchesBitsCFive(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsB(this.bitsC * -1324501823, ctrl, alt, shift, (byte)27);
   }

   /**
    * Applies variant A to bitsC.
    */
   public static boolean matchesBitsCStaticAlt(InputModifiers modifiers, boolean ctrl, boolean alt, boolean shift, int guard) {
      if(modifiers == null) {
         modifiers.matchesBitsASeven(ctrl, ctrl, ctrl, guard);
      }

      try {
         return modifiers.matchesFlagsA(modifiers.bitsC * -1324501823, ctrl, alt, shift, -1806673332);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.aj(" + ')');
      }
   }

   /**
    * Applies variant A to bitsC, without error wrapping.
    */
   public static boolean matchesBitsCQuick(InputModifiers modifiers, boolean ctrl, boolean alt, boolean shift) {
      if(modifiers == null) {
         modifiers.matchesBitsDFour(ctrl, ctrl, ctrl);
      }

      return modifiers.matchesFlagsA(modifiers.bitsC * -1324501823, ctrl, alt, shift, 1759474537);
   }

   public boolean matchesBitsDSix(boolean ctrl, boolean alt, boolean shift) {
      return this.matchesFlagsB(272039341 * this.bitsD, ctrl, alt, shift, (byte)103);
   }

   /**
    * Clears the definition, model and sprite caches of HitsplatDefinition. The guard is not read.
    */
   public static void initOpcodes(byte guard) {
      try {
         HitsplatDefinition.definitionCache.clear();
         HitsplatDefinition.modelCache.clear();
         HitsplatDefinition.spriteCache.clear();

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ae(" + ')');
      }
   }

   /**
    * Applies variant A to bitsD and uses the same error tag as matchesBitsCStatic.
    */
   public boolean matchesBitsDSeven(boolean ctrl, boolean alt, boolean shift, byte code) {
      try {
         return this.matchesFlagsA(272039341 * this.bitsD, ctrl, alt, shift, 497864764);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ap(" + ')');
      }
   }

   /**
    * Despite the name, this tests bitsD with variant A, the same as matchesBitsDSeven.
    */
   public boolean matchesBitsCSix(boolean ctrl, boolean alt, boolean shift, byte code) {
      try {
         return this.matchesFlagsA(272039341 * this.bitsD, ctrl, alt, shift, 497864764);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.ap(" + ')');
      }
   }

   /**
    * Applies variant A to bitsC.
    */
   public boolean matchesBitsASeven(boolean ctrl, boolean alt, boolean shift, int code) {
      try {
         return this.matchesFlagsA(-1324501823 * this.bitsC, ctrl, alt, shift, -1806673332);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sn.aj(" + ')');
      }
   }
}
