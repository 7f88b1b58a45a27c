/*
 * Orders Buddy entries by whether they are on the client's current world, and hands ties to the
 * next comparator through ChainedComparator's compareNext; reversed flips only this world test.
 * The static clearSelections acts only while WorldMap.debugEnabled is set: it invalidates
 * ChannelNode.current, refreshes each tracked player it can resolve, then clears the flag.
 */
package unnamed;

public class CurrentWorldComparator extends ChainedComparator {

	/**
	 * Because the flag is cleared at the end, the work runs once per setting of
	 * WorldMap.debugEnabled. Tracked ids that the player table does not resolve are skipped, and
	 * the id loop runs once for each entry in client.worldViews.
	 */
	static final void clearSelections(int guard) {
		try {
			if (WorldMap.debugEnabled) {
                if (guard == 1535636446) {
                    throw new IllegalStateException();
                }
                if (null != ChannelNode.current) {
                    if (guard == 1535636446) {
                        return;
                    }
					ChannelNode.current.invalidate(-1921668717);
				}
				for (WorldViewImpl context : (Iterable<WorldViewImpl>) client.worldViews) {
					for (int i = 0; i < 603907057 * client.trackedIds.count; i++) {
						PlayerActor clientState = (PlayerActor) Globals.scriptHandler.players.lookup(client.trackedIds.ids[i]);
						if (null != clientState) {
                            if (guard == 1535636446) {
                                throw new IllegalStateException();
                            }
                            clientState.refresh((byte) -106);
						}
					}
				}
				WorldMap.debugEnabled = false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "eq.bs(" + ')');
		}
	}
	static final int SORT_LIMIT = 75;
	/**
	 * Set once at construction; true puts current-world entries before the others.
	 */
	final boolean reversed;
	static final SoundSettings.Level sharedCache = new SoundSettings.Level();
	static final int UNIT_SCALE = 65536;

	public CurrentWorldComparator(boolean reversed) {
		this.reversed = reversed;
	}

	@Override
	public int compare(Object a, Object b) {
		try {
			// Both arguments must be Buddy. A ClassCastException is wrapped like any other
			// RuntimeException.
			return compareEntries((Buddy) a, (Buddy) b, -1901917869);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "eq.compare(" + ')');
		}
	}

	public int compareReversed(Object a, Object b) {
		return compareEntries((Buddy) a, (Buddy) b, -2135368877);
	}

	public int compareRenderables(Object a, Object b) {
		return compareEntries((Buddy) a, (Buddy) b, -2052698202);
	}

	/**
	 * If left is on the current world and right is not, this returns 1 (or -1 when reversed), so
	 * by default current-world entries sort after the rest. The opposite case returns -1 (or 1
	 * when reversed). When both or neither are on the current world, compareNext decides.
	 */
	public int compareEntries(Buddy left, Buddy right, int guard) {
		try {
			if (1504687499 * client.currentWorld == left.world * 762235433) {
                if (guard >= -1879681931) {
                    throw new IllegalStateException();
                }
                if (right.world * 762235433 != 1504687499 * client.currentWorld) {
                    if (guard >= -1879681931) {
                        throw new IllegalStateException();
                    }
					return reversed ? -1 : 1;
				}
			} else if (right.world * 762235433 == 1504687499 * client.currentWorld) {
                if (guard >= -1879681931) {
                    throw new IllegalStateException();
                }
				return reversed ? 1 : -1;
			}
			return compareNext(left, right, 1588800245);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "eq.aq(" + ')');
		}
	}

	public static int compareStatic(CurrentWorldComparator comparator, Object a, Object b) {
		if (comparator == null) {
			comparator.compare(a, a);
		}
		return comparator.compareEntries((Buddy) a, (Buddy) b, -2134798101);
	}
}
