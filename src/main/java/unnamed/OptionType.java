/*
 * Five constants built with the codes 0 to 4. Each stores its code through a write multiplier, and
 * getValue and getCount read it back with the matching multiplier. The aliases below give the
 * menu-facing names for four of them. values and valuesAlt return a new array in the order 3, 2,
 * 4, 0, 1. stripPrefix removes a leading sender-type tag from a chat name, and getFlags returns
 * three HorizontalAnchor styles.
 */
package unnamed;

public class OptionType implements KeyedConstant {

   static final OptionType modeThree = new OptionType(3);
   static final OptionType modeTwo = new OptionType(2);
   static final OptionType modeFour = new OptionType(4);
   static final OptionType modeZero = new OptionType(0);
   static final OptionType modeOne = new OptionType(1);

   /*
    * The attack-option settings under the names the player menu (ScoreComparator.sendChatMessage)
    * tests: code 0, the default that the setting falls back to, ranks the attack entry by combat
    * level; 1 always pushes it to right-click; 2 (no name here) leaves it left-click; 3 hides it;
    * 4 pushes it down only for players that PlayerActor.isTargetActiveFor accepts.
    */
   static final OptionType byCombatLevel = modeZero;
   static final OptionType rightClick = modeOne;
   static final OptionType hidden = modeThree;
   static final OptionType byTarget = modeFour;
   final int value;
   static final int maskA = 79;
   static final int maskB = 111;
   static final int bufferSize = 4096;
   static final int maskC = 89;

   /**
    * Checks each ChatSenderType whose sortOrder read is not -1. The first type whose tag starts
    * the text has 6 characters plus the digits of its order cut off: an order of 12 removes 8.
    * With no match the text is returned unchanged. marker must be above 1194074081 or an
    * IllegalStateException is thrown.
    */
   static String stripPrefix(String text, int marker) {
      try {
         ChatSenderType[] tiles = ParamDefinition.getTypes((byte)5);

         for (int index = 0; index < tiles.length; index++) {
            if (marker <= 1194074081) {
               throw new IllegalStateException();
            }

            ChatSenderType tile = tiles[index];
            if (-1 != tile.sortOrder * 588144185) {
               if (marker <= 1194074081) {
                  throw new IllegalStateException();
               }

               if (text.startsWith(TypeFifteenNode.tagFor(588144185 * tile.sortOrder, -2086796002))) {
                  if (marker <= 1194074081) {
                     throw new IllegalStateException();
                  }

                  text = text.substring(6 + Integer.toString(588144185 * tile.sortOrder).length());
                  return text;
               }
            }
         }

         return text;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cp.hj(" + ')');
      }
   }

   /**
    * index is not read; this returns the same code as getCount.
    */
   @Override
   public int getValue(int index) {
      try {
         return value * -1553729091;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cp.ah(" + ')');
      }
   }

   @Override
   public int getCount() {
      return value * -1553729091;
   }

   OptionType(int code) {
      value = -341309035 * code;
   }

   static OptionType[] values() {
      // A new array is built on each call, so a caller can change it without affecting others.
      return new OptionType[]{modeThree, modeTwo, modeFour, modeZero, modeOne};
   }

   static OptionType[] valuesAlt() {
      return new OptionType[]{modeThree, modeTwo, modeFour, modeZero, modeOne};
   }

   /**
    * code is not read; the same three styles come back in this order on every call.
    */
   static HorizontalAnchor[] getFlags(int code) {
      try {
         return new HorizontalAnchor[]{HorizontalAnchor.thirdStyle, HorizontalAnchor.firstStyle, HorizontalAnchor.secondStyle};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cp.aq(" + ')');
      }
   }
}
