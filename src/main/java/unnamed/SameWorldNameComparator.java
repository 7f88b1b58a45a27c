/*
 * Orders Buddy entries by comparing their scoreOf(32768) results, but only when both entries'
 * scaled world matches the scaled client.currentWorld; every other pair is passed to
 * compareWithDelegateChecked. compare and the three Object-typed variants cast to Buddy and route
 * through compareKeys. compareBySize, compareBySizeAlt and compareByRank repeat the rule without
 * the guard argument, the last matching against client.clientKey instead. Unrelated static helpers
 * sit alongside: an easing-curve evaluator, a handshake sender over client.connection, and a
 * forwarder that applies a tile object to Sorter.activeBuffer.
 */
package unnamed;

/**
 * Comparator over Buddy entries, ordered by score within the client's own world.
 */
public class SameWorldNameComparator extends ChainedComparator {

	public static final int MODE_SCORE = 2;
	static final int MAX_SCORE = 73;

	final boolean ascending;

	/**
	 * Hands the zone, bounds, size and object arguments to SlotTable.applyTileObject, acting on
	 * whatever Sorter.activeBuffer holds at call time.
	 */
	static void forwardUpdate(int zoneX, int zoneY, int minX, int minY, int maxX, short w, int h, short l, int objType, int orientation, int plane) {
		try {
			SlotTable.applyTileObject(Sorter.activeBuffer, zoneX, zoneY, minX, minY, maxX, w, h, l, objType, orientation, 26037120);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "eg.do(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareKeys((Buddy) first, (Buddy) second, -2037909510);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "eg.compare(" + ')');
		}
	}

	public int compareSorted(Object first, Object second) {
		return compareKeys((Buddy) first, (Buddy) second, 832131833);
	}

	public int compareByIndex(Object first, Object second) {
		return compareKeys((Buddy) first, (Buddy) second, -834638411);
	}

	public int compareByCount(Object first, Object second) {
		return compareKeys((Buddy) first, (Buddy) second, -1952775689);
	}

	public SameWorldNameComparator(boolean sortAsc) {
		ascending = sortAsc;
	}

	/**
	 * Descending order swaps which entry's score calls compareScores rather than negating the
	 * result.
	 */
	int compareBySize(Buddy entry1, Buddy entry2) {
		if (entry1.world * 762235433 == 1504687499 * client.currentWorld && 762235433 * entry2.world == client.currentWorld * 1504687499) if (ascending) return entry1.scoreOf(32768).compareScores(entry2.scoreOf(32768), 74896324);
		else return entry2.scoreOf(32768).compareScores(entry1.scoreOf(32768), 2122632539);
		else return compareWithDelegateChecked(entry1, entry2, 1588800245);
	}

	int compareBySizeAlt(Buddy entry1, Buddy entry2) {
		if (entry1.world * 762235433 == 1504687499 * client.currentWorld && 762235433 * entry2.world == client.currentWorld * 1504687499) if (ascending) return entry1.scoreOf(32768).compareScores(entry2.scoreOf(32768), -1852336065);
		else return entry2.scoreOf(32768).compareScores(entry1.scoreOf(32768), -1197073243);
		else return compareWithDelegateChecked(entry1, entry2, 1588800245);
	}

	/**
	 * Matches compareBySize except that both scaled worlds must equal the scaled client.clientKey.
	 */
	int compareByRank(Buddy entry1, Buddy entry2) {
		if (entry1.world * 762235433 == -238542123 * client.clientKey && 762235433 * entry2.world == client.clientKey * -238542123) if (ascending) return entry1.scoreOf(32768).compareScores(entry2.scoreOf(32768), -1360044960);
		else return entry2.scoreOf(32768).compareScores(entry1.scoreOf(32768), 971712247);
		else return compareWithDelegateChecked(entry1, entry2, 1588800245);
	}

	/**
	 * Clamps current/duration to [0, 1] and treats a non-positive duration as finished. Endpoints
	 * return exactly 0 or 1, and any other x is shaped by the curve chosen by the scaled
	 * easing.type. For current 250 and duration 1000, x is 0.25 and the quadratic case 4 returns
	 * 0.0625. The guard throws IllegalStateException whenever r is at least 441400885.
	 */
	public static double applyEasing(long current, long duration, Easing easing, int r) {
		try {
			float f;
			if (duration > 0L) {
				if (r >= 441400885) throw new IllegalStateException();

				f = (float) current / duration;
				// Clamping on both sides covers a negative current and a current past duration.
				f = Math.min(f, 1.0F);
				f = Math.max(0.0F, f);
			} else f = 1.0F;

			double x = f;

			// Values at either end skip the curve entirely, so the formulas below only ever see 0
			// < x < 1.
			if (x <= 0.0 || x >= 1.0) if (r >= 441400885) throw new IllegalStateException();
			else if (x <= 0.0) if (r >= 441400885) throw new IllegalStateException();
			else return 0.0D;
			else return 1.0;

			switch (-335614877 * easing.type) {
			// Cases 1 to 21 come in groups of three (in, out, in-out) for sine, quadratic, cubic,
			// quartic, quintic, exponential and circular curves.
			case 1:
				return 1.0 - Math.cos(x * 3.141592653589793 / 2.0);
			case 2:
				return Math.sin(x * 3.141592653589793 / 2.0);
			case 3:
				return -(Math.cos(x * 3.141592653589793) - 1.0) / 2.0;
			case 4:
				return x * x;
			case 5:
				return 1.0 - (1.0 - x) * (1.0 - x);
			// In-out cases split at x = 0.5 and mirror the in half; case 6 at x = 0.75 gives 1 -
			// 0.5²/2 = 0.875.
			case 6:
				if (x < 0.5) if (r >= 441400885) throw new IllegalStateException();
				else return 2.0 * x * x;
				else return 1.0 - Math.pow(0.0 + x * -2.0 + 2.0, 2.0) / 2.0;
			case 7:
				return x * x * x;
			case 8:
				return 1.0 - Math.pow(1.0 - x, 3.0);
			case 9:
				if (x < 0.5) if (r >= 441400885) throw new IllegalStateException();
				else return 4.0 * x * x * x;
				else return 1.0 - Math.pow(-2.0 * x + 2.0, 3.0) / 2.0;
			case 10:
				return x * x * x * x;
			case 11:
				return 1.0 - Math.pow(1.0 - x, 4.0);
			case 12:
				if (x < 0.5) if (r >= 441400885) throw new IllegalStateException();
				else return 8.0 * x * x * x * x;
				else return 1.0 - Math.pow(-2.0 * x + 2.0, 4.0) / 2.0;
			case 13:
				return x * x * x * x * x;
			case 14:
				return 1.0 - Math.pow(1.0 - x, 5.0);
			case 15:
				if (x < 0.5) if (r >= 441400885) throw new IllegalStateException();
				else return 16.0 * x * x * x * x * x;
				else return 1.0 - Math.pow(-2.0 * x + 2.0, 5.0) / 2.0;
			case 16:
				return Math.pow(2.0, 10.0 * x - 10.0);
			case 17:
				return 1.0 - Math.pow(2.0, -10.0 * x);
			case 18:
				if (x < 0.5) if (r >= 441400885) throw new IllegalStateException();
				else return Math.pow(2.0, 20.0 * x - 10.0) / 2.0;
				else return (2.0 - Math.pow(2.0, -20.0 * x + 10.0)) / 2.0;
			case 19:
				return 1.0 - Math.sqrt(1.0 - Math.pow(x, 2.0));
			case 20:
				return Math.sqrt(1.0 - Math.pow(x - 1.0, 2.0));
			case 21:
				if (x < 0.5) if (r >= 441400885) throw new IllegalStateException();
				else return (1.0 - Math.sqrt(1.0 - Math.pow(2.0 * x, 2.0))) / 2.0;
				else return (Math.sqrt(1.0 - Math.pow(-2.0 * x + 2.0, 2.0)) + 1.0) / 2.0;
			// Cases 22 to 24 overshoot. Case 22 dips below 0 early (x = 0.2 gives about -0.046),
			// and case 23 rises above 1 before settling (x = 0.8 gives about 1.046).
			case 22:
				double c1 = 1.70158;
				double c3 = 2.70158;
				return c3 * x * x * x - c1 * x * x;
			case 23:
				c1 = 1.70158;
				c3 = 2.70158;
				return 1.0 + c3 * Math.pow(x - 1.0, 3.0) + c1 * Math.pow(x - 1.0, 2.0);
			case 24:
				double c2 = 2.5949095;
				if (x < 0.5) {
					if (r >= 441400885) throw new IllegalStateException();

					return Math.pow(2.0 * x, 2.0) * (7.189819 * x - c2) / 2.0;
				} else return (Math.pow(2.0 * x - 2.0, 2.0) * (c2 + (2.0 * x - 2.0) * 3.5949095) + 2.0) / 2.0;
			// Cases 25 to 27 oscillate inside an exponentially growing or shrinking envelope; an
			// unknown type returns x unchanged.
			case 25:
				c1 = 2.0943951023931953;
				return -Math.pow(2.0, 10.0 * x - 10.0) * Math.sin((10.0 * x - 10.75) * c1);
			case 26:
				c1 = 2.0943951023931953;
				return Math.pow(2.0, -10.0 * x) * Math.sin((10.0 * x - 0.75) * c1) + 1.0;
			case 27:
				double c5 = 1.3962634015954636;
				double core = Math.sin((20.0 * x - 11.125) * c5);
				if (x < 0.5) if (r >= 441400885) throw new IllegalStateException();
				else return -(Math.pow(2.0, 20.0 * x - 10.0) * core) / 2.0;
				else return Math.pow(2.0, -20.0 * x + 10.0) * core / 2.0 + 1.0;
			default:
				return x;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "eg.ae(" + ')');
		}
	}

	/**
	 * Creates a HANDSHAKE message with the connection's cipher, writes 0 through
	 * Buffer.writeByteChecked, and sends it on client.connection.
	 */
	static final void sendHandshake(byte dummy) {
		try {
			MessageData packet = MessageFactory.createBuffer(MessageType.HANDSHAKE, client.connection.cipher, (byte) -19);
			Buffer.writeByteChecked(packet.buffer, 0, -900913463);
			client.connection.sendPacket(packet, (byte) -36);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "eg.gy(" + ')');
		}
	}

	/**
	 * Scores decide the order only when both entries' scaled world equals the scaled
	 * client.currentWorld. Every other pair goes to the delegate.
	 */
	int compareKeys(Buddy entry1, Buddy entry2, int r) {
		try {
			// The guard throws IllegalStateException only when r is -1452841010, a value none of
			// this class's callers pass.
			if (entry1.world * 762235433 == 1504687499 * client.currentWorld) {
				if (r == -1452841010) throw new IllegalStateException();

				if (762235433 * entry2.world == client.currentWorld * 1504687499) {
					if (r == -1452841010) throw new IllegalStateException();

					if (ascending)
						if (r == -1452841010) throw new IllegalStateException();
						else return entry1.scoreOf(32768).compareScores(entry2.scoreOf(32768), 1851502522);
					else return entry2.scoreOf(32768).compareScores(entry1.scoreOf(32768), 2043225117);
				}
			}

			// Reached when either entry is on another world, so cross-world pairs keep whatever
			// order the delegate gives.
			return compareWithDelegateChecked(entry1, entry2, 1588800245);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "eg.aq(" + ')');
		}
	}

}
