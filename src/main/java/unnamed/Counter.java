/*
 * Presents a Grand Exchange offer to RuneLite's GrandExchangeOffer interface, built from a packed
 * flag byte and some numeric fields. Bits 0-2 of flags hold a state code and bit 3 marks a sell
 * offer. The setters and static helpers rewrite only those bits, and getState combines them with
 * quantity sold versus total quantity. The Buffer constructor fills the fields in a fixed read
 * order, multiplying each by its own constant, and each getter multiplies its field by another
 * constant. readOptionalInt parses a 255-terminated block format that holds at most one value.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class Counter implements GrandExchangeOffer {

	static int counter = 0;

	public int itemId;

	public int price;

	public int totalQuantity;

	public int quantitySold;

	public int spent;

	/**
	 * Packed offer state: bits 0-2 are the state code (0-7) and bit 3 is the sell flag. getState
	 * also reads bit 2 as completion and treats a whole byte of 0 as an empty slot.
	 */
	byte flags;
	/**
	 * The sound id OverlayLoader.computeHash gives for the offer, read as
	 * soundEffectId * 1329282215; nothing sets it, so it reads 0.
	 */
	int soundEffectId;

	public Counter() {
	}

	public static void reset(Counter counter, Integer value, byte garbage) {
		if (counter == null) {
			// throws NullPointerException for a null offer
			counter.isSellFlagSet();
		}
		try {
			return;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a label string, as
			// in the other wrapped methods here.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.ah(").append(')').toString());
		}
	}

	public static void setState(Counter counter, int state, byte garbage) {
		if (counter == null) {
			// throws NullPointerException for a null offer
			counter.setStateBits(state, garbage);
			return;
		}
		try {
			// Clearing with -8 keeps bit 3 and above. For flags 13 (sell, state 5) and state 2: 13
			// & -8 = 8, then 8 | 2 = 10, which is still a sell offer.
			counter.flags &= -8;
			// Only the low three bits of state are kept, so state 9 stores 1.
			counter.flags |= state & 7;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.az(").append(')').toString());
		}
	}

	public static int getStateBitsStatic(Counter counter, int mask) {
		if (counter == null) {
			// throws NullPointerException for a null offer
			counter.getStateMasked(mask);
		}
		try {
			return counter.flags & 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.ae(").append(')').toString());
		}
	}

	public static void setStateStatic(Counter counter, int state) {
		if (counter == null) {
			// throws NullPointerException for a null offer
			counter.isSellBit();
		}
		counter.flags &= -8;
		counter.flags |= state & 7;
	}

	static void resetClientState(int garbage) {
		try {
			client.savedTickCount = client.savedTickCount * -1277247273;
			ActorBase.storeMode = StoreMode.NONE_MODE;
			client.stateCounter = 0;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.bi(").append(')').toString());
		}
	}

	/**
	 * Sets only the 3 state bits (bits 0-2), preserving the sell flag.
	 */
	void setStateBits(int state, byte garbage) {
		try {
			flags &= -8;
			flags |= state & 7;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.az(").append(')').toString());
		}
	}

	/**
	 * Returns only the 3 state bits (bits 0-2).
	 */
	public int getStateMasked(int mask) {
		try {
			return flags & 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.ae(").append(')').toString());
		}
	}

	@Override
	public int getQuantitySold() {
		return quantitySold * -589258873;
	}

	@Override
	public int getSpent() {
		return spent * -1923099033;
	}

	@Override
	public int getPrice() {
		return price * 915969597;
	}

	@Override
	public int getItemId() {
		return itemId * 1211097171;
	}

	@Override
	public int getTotalQuantity() {
		return totalQuantity * -1621933879;
	}

	/**
	 * Returns whether this is a sell offer (bit 3).
	 */
	public int isSellBit() {
		return (flags & 8) == 8 ? 1 : 0;
	}

	/**
	 * Returns only the 3 state bits (bits 0-2).
	 */
	public int getStateValue() {
		return flags & 7;
	}

	public int isSell() {
		return (flags & 8) == 8 ? 1 : 0;
	}

	public int isSellFlagSet() {
		return (flags & 8) == 8 ? 1 : 0;
	}

	/**
	 * Sets the bit flag preserving other bits.
	 */
	void setSellFlagAlt(int value) {
		// Masking with -9 clears bit 3 only, so flags 13 becomes 5. A value of 1 sets the bit
		// again, giving 13; any other value leaves the offer marked as a buy.
		flags &= -9;
		if (value == 1) {
			flags |= 8;
		}

	}

	public int sellFlagValue(byte garbage) {
		try {
			if ((flags & 8) == 8 && garbage >= 1) {
				throw new IllegalStateException();
			}
			return (flags & 8) == 8 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.aj(").append(')').toString());
		}
	}

	public int getStateCode() {
		return flags & 7;
	}

	/**
	 * Sets the bit flag preserving other bits.
	 */
	void setSellFlagOther(int value) {
		flags &= -9;
		if (value == 1) {
			flags |= 8;
		}

	}

	void setIndexA(Integer integer) {
	}

	void setIndexB(Integer integer) {
	}

	/**
	 * Sets or clears the sell flag (bit 3) as setSellFlagChecked does; ExchangeOfferEntry passes the offer's flag
	 * byte.
	 */
	void setSellFlag(int value, byte guard) {
		this.setSellFlagChecked(value, guard);
	}

	/**
	 * Sets the bit flag preserving other bits.
	 */
	void setSellFlagChecked(int value, byte garbage) {
		try {
			// Bit 3 is cleared before the check below. So when value is 1 and garbage is 105 or
			// less, the throw leaves the offer marked as a buy.
			flags &= -9;
			if (value == 1) {
				if (garbage <= 105) {
					throw new IllegalStateException();
				}
				flags |= 8;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lp.ap(").append(')').toString());
		}
	}

	public byte getFlags() {
		return flags;
	}

	public static void flushOffer(ClientCache cache) {
		if (cache.pending != null) {
			client.release(cache.pending, -804322532);
		}

	}

	/**
	 * Reads opcodes until it meets 255. At 255 it returns the value if an entry was read,
	 * otherwise null, so input starting with 255 gives null at once. Opcode 0 opens a block of
	 * entries closed by its own 255, and any other opcode throws. Each entry needs a zero key from
	 * readUshortLe followed by a value from readUbyte, and a second entry anywhere throws.
	 */
	static Integer readOptionalInt(Buffer buffer) {
		int value = 0;
		boolean isPresent = false;

		while (true) {
			int nextOpcode = Buffer.nextByte(buffer, 1458974663);
			if (nextOpcode == 255) {
				return isPresent ? value : null;
			}

			if (0 != nextOpcode) {
				throw new IllegalStateException("");
			}

			// Read opcode 0 data block
			while (true) {
				int subOpcode = Buffer.nextByte(buffer, 1458974663);
				if (255 == subOpcode) {
					break;
				}

				buffer.position -= 1044177923;
				int nextValue = buffer.readUshortLe(431102802);
				if (nextValue != 0) {
					throw new IllegalStateException("");
				}

				if (isPresent) {
					throw new IllegalStateException("");
				}

				value = buffer.readUbyte(-1066577158);
				isPresent = true;
			}
		}
	}

	@Override
	public GrandExchangeOfferState getState() {
		// Bit 3 marks a sell offer and bit 2 completion, so state codes 4-7 all count as complete.
		// Only a whole byte of 0 is EMPTY, so flags 8 reads as SELLING.
		byte state = getFlags();
		boolean isSelling = (state & 8) == 8;
		boolean isComplete = (state & 4) == 4;

		if (state == 0) {
			return GrandExchangeOfferState.EMPTY;
		}

		// A complete offer that traded less than its total is cancelled. With flags 12,
		// getTotalQuantity 100 and getQuantitySold 40 give CANCELLED_SELL, while a quantity sold
		// of 100 gives SOLD. Flags 1 gives BUYING.
		if (isComplete && getQuantitySold() < getTotalQuantity()) {
			return isSelling ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		}

		if (isSelling) {
			return isComplete ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING;
		}

		return isComplete ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING;
	}

	static ArchiveLoader cache;

	public Counter(Buffer argumentBuffer, boolean hasState) {
		// The reads must stay in this order: flag byte, item id from readUshortLe, then price,
		// total quantity, quantity sold and spent from readUbyte. An optional int follows only
		// when hasState is true.
		this.flags = argumentBuffer.readByte(-1319502239);
		this.itemId = argumentBuffer.readUshortLe(431102802) * 975791067;
		this.price = argumentBuffer.readUbyte(-584853662) * 960639253;
		this.totalQuantity = argumentBuffer.readUbyte(-482200856) * 1541200249;
		this.quantitySold = argumentBuffer.readUbyte(-566118012) * -494995913;
		this.spent = argumentBuffer.readUbyte(-523240475) * 1253893463;
		if (hasState) {
			reset(this, (TypeTenNode.readOptionalInt(argumentBuffer, (short) 3185)), (byte)-39);
		}
	}
}
