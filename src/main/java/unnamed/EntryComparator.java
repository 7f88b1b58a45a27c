/*
 * Orders ExchangeOfferEntry objects by properties.price multiplied by an int constant, despite
 * what the class comment says. compare, compareByWeight, compareByDepth and compareByDuration all
 * go through compareEntries. compareIndices and compareRanks apply the same rule. The class also
 * holds unrelated static helpers for converting angles, rendering a BoneTree and reading a group
 * entry flag.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders ExchangeOfferEntry objects by entry.startTime.
 */
final class EntryComparator implements Comparator {

   public int compareByWeight(Object first, Object second) {
    return compareEntries(this, (ExchangeOfferEntry)first, (ExchangeOfferEntry)second, -697233684);
	}
	/** Compares two entries as compare does. */
	public int compareRaw(Object first, Object second) {
		return this.compare(first, second);
	}

	public int compareByDepth(Object first, Object second) {
    return compareEntries(this, (ExchangeOfferEntry)first, (ExchangeOfferEntry)second, 1366019240);
	}
	public int compareByDuration(Object first, Object second) {
    return compareEntries(this, (ExchangeOfferEntry)first, (ExchangeOfferEntry)second, -737475413);
	}
	/**
	 * A non-null model renders its nodes with SkeletalPose.EMPTY, passing source, index, flags and
	 * extra through unchanged.
	 */
	public static void dispatchPacket(BoneTree model, FlagSource source, int index, boolean[] flags, boolean extra, int guard){
		if(model == null)
			model.renderFiltered(source, index, flags, extra, index);
		else
			model.renderNodes(SkeletalPose.EMPTY, source, index, flags, extra);
	}
	public static float toRadians(int angle, int guard) {
		try {
			// The angle is masked to 0..2047, with 2048 units making one full turn; for example,
			// 512 gives 0.25 × 2π, about 1.5708 radians, and 2560 wraps to that same value.
			return (float)(6.283185307179586D * (double)((float)(angle & 2047) / 2048.0F));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lx.aq(" + ')');
		}
	}
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lx.equals(" + ')');
		}
	}

	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	private boolean superEquals(Object other) {
		return super.equals(other);
	}
	
	public static int compareStartTimes(EntryComparator cmp, ExchangeOfferEntry a, ExchangeOfferEntry b) {
		if(cmp == null)
			cmp.compareRanks(a, a);
		// Orders by the price product, so int wraparound of the product decides the order for
		// large prices.
		return a.properties.price * 915969597 < b.properties.price * 915969597?-1:(b.properties.price * 915969597 == a.properties.price * 915969597?0:1);
	}
	int compareIndices(ExchangeOfferEntry a, ExchangeOfferEntry b, int guard) {
		try {
			byte result;
			if(a.properties.price * 915969597 < b.properties.price * 915969597) {
				result = -1;
			} else if(b.properties.price * 915969597 == a.properties.price * 915969597) {
				// Only the equal case checks the guard; compare passes 1751424328, so it never
				// throws here.
				if(guard == 1068742632) {
					throw new IllegalStateException();
				}

				result = 0;
			} else {
				result = 1;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lx.aq(" + ')');
		}
	}
	int compareRanks(ExchangeOfferEntry a, ExchangeOfferEntry b) {
		return a.properties.price * 915969597 < b.properties.price * 915969597?-1:(b.properties.price * 915969597 == a.properties.price * 915969597?0:1);
	}
	public int compare(Object a, Object b) {
		try {
			return compareEntries(this, (ExchangeOfferEntry)a, (ExchangeOfferEntry)b, 1751424328);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lx.compare(" + ')');
		}
	}

   public static int compareEntries(EntryComparator a, ExchangeOfferEntry b, ExchangeOfferEntry c, int tick) {
      if(a == null) {
         return a.compareIndices(b, b, tick);
      }

      try {
         byte result;
         if(b.properties.price * 915969597 < c.properties.price * 915969597) {
            result = -1;
         } else if(c.properties.price * 915969597 == b.properties.price * 915969597) {
            // Only ties are affected by tick; a value of 1068742632 turns a tie into an exception,
            // which is then wrapped.
            if(tick == 1068742632) {
               throw new IllegalStateException();
            }

            result = 0;
         } else {
            result = 1;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "lx.aq(" + ')');
      }
   }
   
   public boolean baseEquals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lx.equals(" + ')');
		}
	}

   public static boolean isSlotEnabled(FileGroup group, int slot) {
      // A slot outside entries throws ArrayIndexOutOfBoundsException; the slot is not
      // range-checked.
      return group.entries[slot].hasRareType;
   }

	public static boolean equals(EntryComparator comparator, Object other) {
		if(comparator == null) {
		return comparator.baseEquals(other);
		} else {
			return comparator.superEquals(other);
		}
	}
	public static int sortOffset;
}
