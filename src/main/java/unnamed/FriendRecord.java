/*
 * Friend list entry that adds member and ignored flags to Buddy and defines the list's sort order.
 * compareFriends and the static compareFriendRecords apply the same chain of tie-breaks. Entries
 * on the client's current world come first, then any nonzero world, then members, then ignored
 * entries, and finally status. Each comparison override casts its argument to FriendRecord and
 * delegates to compareFriends with its own seed.
 */
package unnamed;

import net.runelite.api.Friend;

public class FriendRecord extends Buddy implements Friend {
	
	boolean member;
	boolean ignored;
	static boolean sortDirty;
	public static SharedResource sharedResource;
	
	FriendRecord() {
	}
	
	/**
	 * The seed only feeds the guard checks. Every caller in this class passes a value below
	 * -1915701507, so those checks do not throw here.
	 */
	int compareFriends(FriendRecord other, int seed) {
		try {
			// This entry is on the current world and the other is not, so this one sorts first.
			// The next test is the mirror case.
			if (world * 762235433 == client.currentWorld * 1504687499
					&& client.currentWorld * 1504687499 != other.world * 762235433) {
				if (seed >= -1915701507) throw new IllegalStateException();
				return -1;
			}
			if (1504687499 * client.currentWorld == 762235433 * other.world) {
				if (seed >= -1915701507) throw new IllegalStateException();
				if (world * 762235433 != client.currentWorld * 1504687499) {
					if (seed >= -1915701507) throw new IllegalStateException();
					return 1;
				}
			}
			// A nonzero world sorts ahead of world zero. Two nonzero or two zero worlds fall
			// through to the membership test.
			if (0 != world * 762235433) {
				if (seed >= -1915701507) throw new IllegalStateException();
				if (0 == other.world * 762235433) {
					return -1;
				}
			}
			if (other.world * 762235433 != 0 && 0 == world * 762235433) {
				return 1;
			}
			if (member && !other.member) {
				if (seed >= -1915701507) throw new IllegalStateException();
				return -1;
			}
			if (!member) {
				if (seed >= -1915701507) throw new IllegalStateException();
				if (other.member) {
					if (seed >= -1915701507) throw new IllegalStateException();
					return 1;
				}
			}
			// Ignored entries sort ahead of non-ignored ones, in the same pattern as the member
			// rule above.
			if (ignored) {
				if (seed >= -1915701507) throw new IllegalStateException();
				if (!other.ignored) {
					if (seed >= -1915701507) throw new IllegalStateException();
					return -1;
				}
			}
			if (!ignored) {
				if (seed >= -1915701507) throw new IllegalStateException();
				if (other.ignored) {
					if (seed >= -1915701507) throw new IllegalStateException();
					return 1;
				}
			}
			// Only this entry's world sets the direction of the status tie-break. With status
			// values 3 and 5 and a nonzero world the result is 3 - 5 = -2, so this entry comes
			// first. With world zero the result is 5 - 3 = 2.
			if (world * 762235433 != 0) {
				return status * -290735899 - -290735899 * other.status;
			}
			return other.status * -290735899 - status * -290735899;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qr.aq(" + ')');
		}
	}

	/**
	 * Same ordering as compareFriends, but without the seed guards or error wrapping, and with
	 * both records passed explicitly.
	 */
	public static int compareFriendRecords(FriendRecord first, FriendRecord second) {
		if (first.world * 762235433 == client.currentWorld * 1504687499 && client.currentWorld * 1504687499 != second.world * 762235433) {
			return -1;
		} else if (1504687499 * client.currentWorld == 762235433 * second.world && first.world * 762235433 != client.currentWorld * 1504687499) {
			return 1;
		} else if (0 != first.world * 762235433 && 0 == second.world * 762235433) {
			return -1;
		} else if (second.world * 762235433 != 0 && 0 == first.world * 762235433) {
			return 1;
		} else if (first.member && !second.member) {
			return -1;
		} else if (!first.member && second.member) {
			return 1;
		} else if (first.ignored && !second.ignored) {
			return -1;
		} else if (!first.ignored && second.ignored) {
			return 1;
		} else {
			return first.world * 762235433 != 0 ? -290735899 * first.status - -290735899 * second.status : -290735899 * second.status - -290735899 * first.status;
		}
	}
	
	@Override
	public int compareNameObject(Object other) {
		// The overrides below differ only in the seed they pass. An argument that is not a
		// FriendRecord fails the cast with ClassCastException.
		return compareFriends((FriendRecord) other, -2004194088);
	}

	@Override
	public int compareTo(Object other) {
		try {
			return compareFriends((FriendRecord) other, -1972279924);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qr.compareTo(" + ')');
		}
	}
	
	@Override
	public int compareNameObjectAlt(Object other) {
		return compareFriends((FriendRecord) other, -1961832202);
	}

	@Override
	public int compareNameTo(NamedEntity other) {
		return compareFriends((FriendRecord) other, -2013237365);
	}

	@Override
	public int compareByName(NamedEntity other, int flag) {
		try {
			return compareFriends((FriendRecord) other, -2097074386);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qr.ag(" + ')');
		}
	}
	
	@Override
	public int compareNameAlt(NamedEntity other) {
		return compareFriends((FriendRecord) other, -2043175124);
	}

	/**
	 * Resets the sprite cache held by WorldRenderer. The int parameter is not read.
	 */
	static void refreshAvatar(int dummy) {
		try {
			WorldRenderer.spriteCache.reset((byte) 116);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qr.aq(" + ')');
		}
	}
}
