/*
 * Orders Buddy entries so that those with a nonzero scaled world come before those with zero when
 * ascending, and after them when descending. Pairs that are both zero or both nonzero go to
 * compareWithDelegateChecked. compare, compareSorted and compareWrapped route through compareKeys,
 * while compareDefault, compareFallback and compareOrdered repeat the rule without a guard. The
 * class also holds shared static state, including activeBuffer, which
 * SameWorldNameComparator.forwardUpdate reads. Its two static helpers queue MusicRequest entries
 * into Channels and answer three keyboard script ops.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class Sorter extends ChainedComparator {

	static Sprite[] widgetTable;
	final boolean	ascending;

	/**
	 * Shared with SameWorldNameComparator.forwardUpdate, which applies tile objects to whatever
	 * this holds.
	 */
	static WorldViewImpl	activeBuffer;
	static boolean	pendingFlag;

	public static final int	MAX_DEPTH			= 62;
	static final int		MIN_DEPTH			= 0;
	static final int		BUFFER_SIZE		= 512;

	public static int		sessionCount;

	/**
	 * Returns -1, 1 or the delegate's result: ascending with entry1 on world 0 and entry2 on a
	 * nonzero world gives 1. The guard fires only for r equal to 1586689805, which the callers in
	 * this class do not pass.
	 */
	int compareKeys(Buddy entry1, Buddy entry2, int r) {
		try {
			if (0 != 762235433 * entry1.world) {
				if (r == 1586689805) throw new IllegalStateException();

				if (entry2.world * 762235433 == 0) {
					if (r == 1586689805) throw new IllegalStateException();
					return ascending ? -1 : 1;
				}
			} else if (0 != entry2.world * 762235433) {
				if (r == 1586689805) throw new IllegalStateException();
				return ascending ? 1 : -1;
			}

			return compareWithDelegateChecked(entry1, entry2, 1588800245);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ef.aq(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// A non-Buddy argument fails the cast and is wrapped like any other runtime failure.
			return compareKeys((Buddy) first, (Buddy) second, 1706013800);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ef.compare(" + ')');
		}
	}

	/**
	 * Walks list, which must hold only MusicRequest objects or the cast throws, and adds the
	 * qualifying entries to Channels.pendingQueue. When selectClear is false they are also added
	 * to Channels.selectedEntities.
	 */
	static void collectVisible(ArrayList list, boolean selectClear, int r) {
		try {
			// With selectClear false, selectedEntities is emptied first so it ends up holding this
			// call's accepted entries; pendingQueue is not cleared here and keeps what earlier
			// calls added.
			if (!selectClear) Channels.selectedEntities.clear();

			for (Iterator iterator = list.iterator(); iterator.hasNext(); iterator = iterator) {
				// The guard throws on the first element whenever r is at most 1877588252, so such
				// an r returns normally only for an empty list.
				if (r <= 1877588252) throw new IllegalStateException();

				MusicRequest entry = (MusicRequest) iterator.next();

				// Entries whose scaled archiveId or scaled endTick is -1 are not queued.
				if (entry.archiveId * -1590447159 != -1) {
					if (r <= 1877588252) throw new IllegalStateException();

					if (-1 == 1760165625 * entry.endTick) if (r <= 1877588252) break;
					else continue;

					if (!selectClear) {
						if (r <= 1877588252) throw new IllegalStateException();

						Channels.selectedEntities.add(entry);
					}

					Channels.pendingQueue.add(entry);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ef.af(" + ')');
		}
	}

	public int compareSorted(Object first, Object second) {
		return compareKeys((Buddy) first, (Buddy) second, 1860963398);
	}

	int compareDefault(Buddy entry1, Buddy entry2) {
		if (0 != 762235433 * entry1.world) {
			if (entry2.world * 762235433 == 0) return ascending ? -1 : 1;
		} else if (0 != entry2.world * 762235433) return ascending ? 1 : -1;

		return compareWithDelegateChecked(entry1, entry2, 1588800245);
	}

	int compareFallback(Buddy entry1, Buddy entry2) {
		if (0 != 762235433 * entry1.world) {
			if (entry2.world * 762235433 == 0) return ascending ? -1 : 1;
		} else if (0 != entry2.world * 762235433) return ascending ? 1 : -1;

		return compareWithDelegateChecked(entry1, entry2, 1588800245);
	}

	public Sorter(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Tests the key id taken from Interpreter.intStack with isKeyDown for 3500, wasPressedAt for
	 * 3501 or wasReleasedAt for 3502. It writes 1 for true or 0 for false back into the stack and
	 * returns 1; any other op returns 2 and leaves the stack and Counter.counter untouched.
	 */
	static int handleCheckOp(int op, ClientScript interp, boolean dummy, int r) {
		try {
			if (3500 == op) {
				// Counter.counter is stepped back to read the id and forward again by the same
				// amount before the write slot is computed, so its net change is zero.
				int id = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				int[] values = Interpreter.intStack;
				int index = (Counter.counter += 1067489989) * 1086968845 - 1;

				int value;
				if (client.keyboard.isKeyDown(id, -2123816514))
					if (r <= -1615605631) throw new IllegalStateException();
					else value = 1;
					else value = 0;

					values[index] = value;
					return 1;
			} else if (op == 3501) {
				if (r <= -1615605631) throw new IllegalStateException();

				int id = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				int[] values = Interpreter.intStack;
				int index = (Counter.counter += 1067489989) * 1086968845 - 1;

				int value;
				if (client.keyboard.wasPressedAt(id, -34276615))
					if (r <= -1615605631) throw new IllegalStateException();
					else value = 1;
					else value = 0;

					values[index] = value;
					return 1;
			} else if (3502 == op) {
					if (r <= -1615605631) throw new IllegalStateException();

					int id = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					int[] values = Interpreter.intStack;
					int index = (Counter.counter += 1067489989) * 1086968845 - 1;

					int value;
					if (client.keyboard.wasReleasedAt(id, (short) -5532))
						if (r <= -1615605631) throw new IllegalStateException();
						else value = 1;
						else value = 0;

						values[index] = value;
						return 1;
			} else return 2;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ef.bo(" + ')');
		}
	}

	int compareOrdered(Buddy entry1, Buddy entry2) {
		if (0 != 762235433 * entry1.world) {
			if (entry2.world * 762235433 == 0) return ascending ? -1 : 1;
		} else if (0 != entry2.world * 762235433) return ascending ? 1 : -1;

		return compareWithDelegateChecked(entry1, entry2, 1588800245);
	}

	/**
	 * Uses the same wrapping label as compare, so failures from either are reported under one tag.
	 */
	public int compareWrapped(Object first, Object second) {
		try {
			return compareKeys((Buddy) first, (Buddy) second, 1706013800);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ef.compare(" + ')');
		}
	}
}
