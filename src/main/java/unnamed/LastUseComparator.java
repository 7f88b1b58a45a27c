/*
 * Orders WeightedKey entries by rank, ascending. Also holds static client helpers: one reads a
 * negated byte from a bit buffer, one records focus gain, one refreshes movement for changed
 * players across world views, one wires input listeners onto an actor, and one resolves a value
 * for an actor's direction from a chain of spans. compare and its three public variants delegate
 * to compareRankWithFlag. compareRank and compareRankStatic repeat the same test without wrapping.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.util.Comparator;
import java.util.Iterator;

class LastUseComparator implements Comparator {
	
	static final int FIELD_ID_4 = 4;
	
	final BoundedCache queue;
	
	static final int FIELD_ID_69 = 69;

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareRankWithFlag((WeightedKey) first, (WeightedKey) second,
					-1274106635);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qp.compare(" + ')');
		}
	}

	public int compareObjectsAsc(Object first, Object second) {
		return this.compareRankWithFlag((WeightedKey) first,
				(WeightedKey) second, -1764530228);
	}

	public int compareObjectsAlt(Object first, Object second) {
		return this.compareRankWithFlag((WeightedKey) first, (WeightedKey) second,
				-2111944941);
	}

	public int compareObjectsDesc(Object first, Object second) {
		return this.compareRankWithFlag((WeightedKey) first, (WeightedKey) second,
				-1303312733);
	}

	// Reads the next byte and negates it
	public static byte readNegatedByte(BitPacketBuffer buffer) {
		if (buffer == null) {
			buffer.checkReadable();
		}
		// Advances the position, reads the byte just before the updated index, and negates it. For
		// example, 5 gives -5, while -128 gives 128, which the cast wraps back to -128.
		return (byte) (0 - buffer.data[(buffer.position += 1044177923) * -288102741 - 1]);
	}

	public static float[] getRow(FloatTable table, int index) {
		// Returns the row array itself, so writes through it change the table. An index outside
		// rows throws ArrayIndexOutOfBoundsException.
		return table.rows[index];
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qp.equals(" + ')');
		}
	}

	public boolean equalsBase(Object other) {
		return super.equals(other);
	}

	public boolean equalsBaseAlt(Object other) {
		return super.equals(other);
	}

	public static void onFocusGained(GameShell shell, FocusEvent event) {
		if (shell == null) {
			shell.getClientThread();
		}
		// Sets the shared static flag and this shell's flag; this method only ever sets them to
		// true.
		GameShell.focusChanged = true;
		shell.hasFocus = true;
	}

	LastUseComparator(BoundedCache queue) {
		this.queue = queue;
	}

	int compareRank(WeightedKey first, WeightedKey second) {
		// Gives 1, -1 or 0 from explicit comparisons rather than a difference.
		if (7276398356161417207L * first.rank > 7276398356161417207L * second.rank) {
			return 1;
		}
		if (7276398356161417207L * first.rank < second.rank * 7276398356161417207L) {
			return -1;
		}
		return 0;
	}

	/**
	 * Callers here pass seeds below -982008075, so the guards do not throw.
	 */
	int compareRankWithFlag(WeightedKey first, WeightedKey second, int seed) {
		try {
			if (7276398356161417207L * first.rank > 7276398356161417207L * second.rank) {
				if (seed >= -982008075) throw new IllegalStateException();
				return 1;
			}
			if (7276398356161417207L * first.rank < second.rank * 7276398356161417207L) {
				if (seed >= -982008075) throw new IllegalStateException();
				return -1;
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qp.aq(" + ')');
		}
	}

	static final void refreshWidgets(int seed) {
		try {
			// Reads the count and id array once. For each world view it looks up each of the first
			// n ids among that view's players and updates movement for those present. Ids absent
			// from a view are skipped.
			int n = 603907057 * client.changedIds.count;
			int[] arr = client.changedIds.ids;
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (seed >= -1446952690) throw new IllegalStateException();
				WorldViewImpl tick = (WorldViewImpl) iterator.next();
				for (int i = 0; i < n; ++i) {
					if (seed >= -1446952690) throw new IllegalStateException();
					PlayerActor cs = (PlayerActor) tick.players.get(arr[i]);
					if (cs != null) {
						if (seed >= -1446952690) throw new IllegalStateException();
						TileBox.updateMovement(tick, cs, 1, -697410970);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qp.bv(" + ')');
		}
	}

	public static int compareRankStatic(LastUseComparator ctx, WeightedKey a,
			WeightedKey b) {
		if (ctx == null) {
			return ctx.compareRankCross(a, a);
		}
		if (7276398356161417207L * a.rank > 7276398356161417207L * b.rank) {
			return 1;
		}
		if (7276398356161417207L * a.rank < b.rank * 7276398356161417207L) {
			return -1;
		}
		return 0;
	}

	static void initScene(Actor actor, int dummy) {
		try {
			// Initialization runs first. The caret listener is then installed through TextEditor,
			// and the text listener directly on the same event target.
			actor.initialize(-325715197);
			TextEditor.setListenerOf(Actor.getEventTarget(actor, 937254971),
					new InputFieldCaretListener(actor), -1420099063);
			Actor.getEventTarget(actor, 1108181682).setChangeListener(new InputFieldTextListener(actor), 535916177);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qp.cz(" + ')');
		}
	}

	public static int lookupRegionValue(Helper helper, Actor actor) {
		// Head of the span chain for the actor's region. This is null when the region has no
		// entry, which leads straight to the default.
		WidgetFlagSpan entry = (WidgetFlagSpan) helper.nodeTable
				.get(-1433340435 * actor.regionId);
		int direction = 1717905675 * actor.direction;

		WidgetFlagSpan cur = entry;
		while (true) {
			if (null != cur) {
				// Both bounds are inclusive: with start 0 and end 90, a direction of 90 matches
				// and 91 moves on to nextEntry.
				if (direction >= cur.start * -5089317
						&& direction <= 2008996379 * cur.end) {
					break;
				}

				cur = cur.nextEntry;
			} else {
				cur = null;
				break;
			}
		}

		WidgetFlagSpan node = cur;
		// Falls back to the actor's default value when no span in the chain covers the direction.
		return node != null ? node.getValue((byte) -56) : actor.defaultValue * 49392011;
	}

	int compareRankCross(WeightedKey first, WeightedKey second) {
		if (7276398356161417207L * first.rank > 7276398356161417207L * second.weight) {
			return 1;
		}
		if (7276398356161417207L * first.weight < second.weight * 7276398356161417207L) {
			return -1;
		}
		return 0;
	}
}
