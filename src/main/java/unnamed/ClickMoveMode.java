/*
 * Defines three fixed constants, ZERO, ONE and TWO, each holding a pair of ints stored scaled by
 * constructor multipliers. They are exposed through three identical array factories and through
 * the KeyedConstant getters, which read maxValue back through multipliers. The class also carries
 * a static helper, insertSpan, that maintains a start-ordered singly linked list of WidgetFlagSpan
 * ranges. It cuts any overlap out of the old spans, keeping their uncovered pieces, then links the
 * new span in at its place by start.
 */
package unnamed;

public class ClickMoveMode implements KeyedConstant {

   /**
    * Kept multiplied by the constructor's constant rather than as passed.
    */
   final int minValue;

   final int maxValue;

   public static final ClickMoveMode ONE = new ClickMoveMode(1, 1);

   public static final ClickMoveMode TWO = new ClickMoveMode(2, 2);

   static final int HASH_MULTIPLIER = 1076101624;

   static final ClickMoveMode ZERO = new ClickMoveMode(0, 0);

   static final int COUNT = 2;

   /**
    * Each call returns a fresh array in the order ZERO, ONE, TWO.
    */
   public static ClickMoveMode[] getValues() {
      return new ClickMoveMode[]{ZERO, ONE, TWO};
   }

   @Override
   public int getValue(int index) {
      try {
         return this.maxValue * 491707709;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sm.ah(" + ')');
      }
   }

   /**
    * start and end are inclusive, and an old span overlaps when its end is at least start and its
    * start at most end. Overlapping spans are unlinked. A part before start is kept as [oldStart,
    * start-1] and a part after end as [end+1, oldEnd], both keeping the old value and tag.
    * Example: list [0,10], insert [3,5]; the result is [0,2], [3,5], [6,10]. Returns the possibly
    * new head. Any guard other than 625500158 throws once the walk reaches a span.
    */
   public static WidgetFlagSpan insertSpan(WidgetFlagSpan head, int start, int end, int value, int tag, int guard) {
      try {
         WidgetFlagSpan afterHead = null;

         WidgetFlagSpan entry;
         // afterHead trails the walk as the last node still kept in the list, so unlinking and
         // splicing go through it. While it is null, edits go to head instead.
         for(entry = head; entry != null; entry = entry.nextEntry) {
            if(guard != 625500158) {
               throw new IllegalStateException();
            }

            if(2008996379 * entry.end >= start) {
               if(guard != 625500158) {
                  throw new IllegalStateException();
               }

               if(entry.start * -5089317 <= end) {
                  if(guard != 625500158) {
                     throw new IllegalStateException();
                  }

                  if(null != afterHead) {
                     if(guard != 625500158) {
                        throw new IllegalStateException();
                     }

                     afterHead.nextEntry = entry.nextEntry;
                  } else {
                     head = entry.nextEntry;
                  }

                  int tail;
                  WidgetFlagSpan node;
                  if(entry.start * -5089317 < start) {
                     tail = entry.start * -5089317;
                     node = new WidgetFlagSpan(tail, start - 1, entry.value * 11292439, entry.tag * -1695840517);
                     if(afterHead != null) {
                        if(guard != 625500158) {
                           throw new IllegalStateException();
                        }

                        node.nextEntry = afterHead.nextEntry;
                     } else {
                        node.nextEntry = head;
                     }

                     if(afterHead != null) {
                        if(guard != 625500158) {
                           throw new IllegalStateException();
                        }

                        afterHead.nextEntry = node;
                     } else {
                        head = node;
                     }

                     // Moving afterHead onto the new piece makes the later piece link after it, so
                     // the two pieces stay in start order.
                     afterHead = node;
                  }

                  if(2008996379 * entry.end > end) {
                     if(guard != 625500158) {
                        throw new IllegalStateException();
                     }

                     node = new WidgetFlagSpan(end + 1, entry.end * 2008996379, entry.value * 11292439, entry.tag * -1695840517);
                     if(null != afterHead) {
                        if(guard != 625500158) {
                           throw new IllegalStateException();
                        }

                        node.nextEntry = afterHead.nextEntry;
                     } else {
                        node.nextEntry = head;
                     }

                     if(afterHead != null) {
                        if(guard != 625500158) {
                           throw new IllegalStateException();
                        }

                        afterHead.nextEntry = node;
                     } else {
                        head = node;
                     }

                     afterHead = node;
                  }

                  // Skips afterHead = entry because entry is no longer linked. The loop still
                  // advances through entry.nextEntry, which the unlinking left unchanged.
                  continue;
               }
            }

            afterHead = entry;
         }

         WidgetFlagSpan tail1 = null;

         // Finds the last span whose start is at most start. The list is in start order, so the
         // walk stops at the first larger start.
         for(entry = head; null != entry; entry = entry.nextEntry) {
            if(guard != 625500158) {
               throw new IllegalStateException();
            }

            if(-5089317 * entry.start <= start) {
               tail1 = entry;
            } else {
               if(guard != 625500158) {
                  throw new IllegalStateException();
               }
               break;
            }
         }

         // With no earlier span, the new span becomes the head ahead of all others.
         entry = new WidgetFlagSpan(start, end, value, tag);
         if(tail1 != null) {
            entry.nextEntry = tail1.nextEntry;
         } else {
            entry.nextEntry = head;
         }

         if(null != tail1) {
            if(guard != 625500158) {
               throw new IllegalStateException();
            }

            tail1.nextEntry = entry;
         } else {
            head = entry;
         }

         return head;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sm.ae(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.maxValue * 1291434845;
   }

   public static ClickMoveMode[] getAllValues() {
      return new ClickMoveMode[]{ZERO, ONE, TWO};
   }

   public static ClickMoveMode[] getValueArray() {
      return new ClickMoveMode[]{ZERO, ONE, TWO};
   }

   /**
    * Both values are stored multiplied by constants, and the getters multiply them back before
    * use.
    */
   ClickMoveMode(int min, int max) {
      this.minValue = -1600443285 * min;
      this.maxValue = -510074347 * max;
   }
}
