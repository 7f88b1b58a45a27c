/*
 * Orders ExchangeOfferEntry objects by their scaled slot values, and when pinFirst is set it puts
 * the entry whose slot matches client.currentWorld ahead of the others. compare, compareItems and
 * compareKeys all hand off to the static compareWithPin with the check value 620327087.
 * compareByKey, compareBySecondaryKey and compareSorted repeat the same ordering inline. The class
 * also carries unrelated static helpers: one positions an actor from its alignment modes, one
 * masks an int to a byte, and one does a 16-entry table lookup. Wrapped methods rethrow any
 * RuntimeException through ErrorReporter.wrap with a short tag.
 */
package unnamed;

import java.util.Comparator;

public class ItemComparator implements Comparator {

	/**
	 * When true, an entry whose scaled slot equals the scaled client.currentWorld sorts before
	 * every other entry. When false, entries are ordered by slot alone.
	 */
	boolean pinFirst;
	public static final int UNSET = -1;
	public static final int NINE = 9;
	static final int ONE = 1;
	public static final int ID_1401 = 1401;

	ItemComparator() {
	}

	@Override
	public boolean equals(Object o) {
		try {
			return super.equals(o);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cy.equals(" + ')');
		}
	}

	/**
	 * Returns 0 for equal slots, otherwise -1 or 1. For example, scaled slots 3 and 7 give -1, but
	 * with pinFirst set and the current world scaling to 7 they give 1. The dummy must be
	 * 620327087 on each path that checks it, or an IllegalStateException is thrown and then
	 * wrapped by the catch.
	 */
	public static int compareWithPin(ItemComparator comp, ExchangeOfferEntry a, ExchangeOfferEntry b, int dummy) {
		if (comp == null) {
			comp.compareSorted(a, a, dummy);
		}

		try {
			// Equality is tested before the pin check, so two entries with the same slot compare
			// equal even if both match the current world.
			if (-1319477275 * a.slot == -1319477275 * b.slot) {
				if (dummy != 620327087) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				if (comp.pinFirst) {
					if (dummy != 620327087) {
						throw new IllegalStateException();
					}

					// Only one side can match the current world here, because matching slots were
					// already returned as equal, so at most one of these two returns fires.
					if (-1319477275 * a.slot == client.currentWorld * 1504687499) {
						if (dummy != 620327087) {
							throw new IllegalStateException();
						}

						return -1;
					}

					if (client.currentWorld * 1504687499 == -1319477275 * b.slot) {
						if (dummy != 620327087) {
							throw new IllegalStateException();
						}

						return 1;
					}
				}

				// This result is never 0, because equal slots were handled above.
				int result = -1319477275 * a.slot < -1319477275 * b.slot ? -1 : 1;
				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cy.aq(" + ')');
		}
	}

	/**
	 * The pinned-first order of two keys (the instance form WorldEntityDefinition.compareByPriority calls).
	 */
	int compareKeys(ExchangeOfferEntry a, ExchangeOfferEntry b) {
		return compareWithPin(this, a, b, 620327087);
	}

	@Override
	public int compare(Object a, Object b) {
		try {
			// A non-ExchangeOfferEntry argument fails the cast with a ClassCastException, which is
			// wrapped like any other RuntimeException.
			return compareWithPin(this, (ExchangeOfferEntry) a, (ExchangeOfferEntry) b, 620327087);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cy.compare(" + ')');
		}
	}

	/**
	 * Same ordering as compareWithPin, but without the check value or the exception wrapping.
	 */
	int compareByKey(ExchangeOfferEntry a, ExchangeOfferEntry b) {
		if (-1319477275 * a.slot == -1319477275 * b.slot) {
			return 0;
		} else {
			if (pinFirst) {
				if (-1319477275 * a.slot == client.currentWorld * 1504687499) {
					return -1;
				}

				if (client.currentWorld * 1504687499 == -1319477275 * b.slot) {
					return 1;
				}
			}

			return -1319477275 * a.slot < -1319477275 * b.slot ? -1 : 1;
		}
	}

	/**
	 * Because the superclass is Object, this is a reference-identity test.
	 */
	public boolean identityMatches(Object obj) {
		return super.equals(obj);
	}

	/**
	 * Repeats compareByKey exactly, so changes to the ordering must be made in every copy to keep
	 * them in step.
	 */
	int compareBySecondaryKey(ExchangeOfferEntry a, ExchangeOfferEntry b) {
		if (-1319477275 * a.slot == -1319477275 * b.slot) {
			return 0;
		} else {
			if (pinFirst) {
				if (-1319477275 * a.slot == client.currentWorld * 1504687499) {
					return -1;
				}

				if (client.currentWorld * 1504687499 == -1319477275 * b.slot) {
					return 1;
				}
			}

			return -1319477275 * a.slot < -1319477275 * b.slot ? -1 : 1;
		}
	}

	public boolean identityMatchesOther(Object otherObj) {
		return super.equals(otherObj);
	}

	/**
	 * Sets actor.x from the xAlignment mode and scale, then actor.y from the yAlignment mode and
	 * dummy, which acts as the container height. Each mode resolves as follows: 0 is the raw
	 * offset, 1 is centred plus offset, 2 is measured from the far edge, 3 is proportional using a
	 * >>14 fraction of 16384, 4 is centred plus proportional, and any other value is the far edge
	 * minus proportional. Each branch notifies through onXChanged or onYChanged. The tick check
	 * returns early or throws in some branches and not others.
	 */
	static void updateAnimationFrame(Actor actor, int scale, int dummy, int tick) {
		try {
			if (0 == actor.xAlignment * 2094209707) {
				if (tick >= -2086285137) {
					return;
				}

				actor.x = actor.rawX * 1862386339;
				actor.onXChanged(-1);
			} else if (1 == 2094209707 * actor.xAlignment) {
				if (tick >= -2086285137) {
					throw new IllegalStateException();
				}

				actor.x = 1667144987 * (-25497319 * actor.rawX + (scale - 1338785445 * actor.width) / 2);
				actor.onXChanged(-1);
			} else if (2 == 2094209707 * actor.xAlignment) {
				actor.x = 1667144987 * (scale - 1338785445 * actor.width - actor.rawX * -25497319);
				actor.onXChanged(-1);
			} else {
				if (actor.xAlignment * 2094209707 == 3) {
					if (tick >= -2086285137) {
						return;
					}

					// Proportional mode: a rawX resolving to 8192 with scale 200 gives
					// 8192*200>>14 = 100 before the final multiplier.
					actor.x = 1667144987 * (scale * (actor.rawX * -25497319) >> 14);
					actor.onXChanged(-1);
				} else if (4 == actor.xAlignment * 2094209707) {
					if (tick >= -2086285137) {
						throw new IllegalStateException();
					}

					actor.x = ((scale - 1338785445 * actor.width) / 2 + (actor.rawX * -25497319 * scale >> 14)) * 1667144987;
					actor.onXChanged(-1);
				} else {
					actor.x = 1667144987 * (scale - actor.width * 1338785445 - (scale * (actor.rawX * -25497319) >> 14));
					actor.onXChanged(-1);
				}
			}

			if (0 == 1834504437 * actor.yAlignment) {
				if (tick >= -2086285137) {
					throw new IllegalStateException();
				}

				actor.y = 1155562403 * actor.rawY;
				actor.onYChanged(-1);
			} else if (1 == 1834504437 * actor.yAlignment) {
				if (tick >= -2086285137) {
					// Returning here leaves x already updated while y stays unchanged.
					return;
				}

				actor.y = ((dummy - 431093449 * actor.height) / 2 + 2070823177 * actor.rawY) * -330727861;
				actor.onYChanged(-1);
			} else if (2 == 1834504437 * actor.yAlignment) {
				if (tick >= -2086285137) {
					throw new IllegalStateException();
				}

				actor.y = dummy * -330727861 - 431093449 * actor.height * -330727861 - 2070823177 * actor.rawY * -330727861;
				actor.onYChanged(-1);
			} else if (actor.yAlignment * 1834504437 == 3) {
				if (tick >= -2086285137) {
					throw new IllegalStateException();
				}

				actor.y = -330727861 * (2070823177 * actor.rawY * dummy >> 14);
				actor.onYChanged(-1);
			} else if (actor.yAlignment * 1834504437 == 4) {
				if (tick >= -2086285137) {
					throw new IllegalStateException();
				}

				actor.y = -330727861 * (2070823177 * actor.rawY * dummy >> 14) + (dummy - 431093449 * actor.height) / 2 * -330727861;
				actor.onYChanged(-1);
			} else {
				actor.y = -330727861 * (dummy - 431093449 * actor.height - (2070823177 * actor.rawY * dummy >> 14));
				actor.onYChanged(-1);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cy.aq(" + ')');
		}
	}

	public int compareItems(Object a, Object b) {
		return compareWithPin(this, (ExchangeOfferEntry) a, (ExchangeOfferEntry) b, 620327087);
	}

	/**
	 * Keeps the low eight bits, so -1 becomes 255 and 256 becomes 0. The dummy is ignored.
	 */
	public static int toUnsignedByte(int value, int dummy) {
		try {
			return value & 255;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cy.ae(" + ')');
		}
	}

	/**
	 * Uses only the low four bits as the index, so 0x23 reads table[3].
	 */
	public static int lookupNibble(RotatedBounds model2, int dummy) {
		return model2 == null ? model2.lookup(dummy) : model2.table[dummy & 15];
	}

	/**
	 * Instance form of compareWithPin with the same check value and wrapping.
	 */
	int compareSorted(ExchangeOfferEntry a, ExchangeOfferEntry b, int dummy) {
		try {
			if (-1319477275 * a.slot == -1319477275 * b.slot) {
				if (dummy != 620327087) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				if (pinFirst) {
					if (dummy != 620327087) {
						throw new IllegalStateException();
					}

					if (-1319477275 * a.slot == client.currentWorld * 1504687499) {
						if (dummy != 620327087) {
							throw new IllegalStateException();
						}

						return -1;
					}

					if (client.currentWorld * 1504687499 == -1319477275 * b.slot) {
						if (dummy != 620327087) {
							throw new IllegalStateException();
						}

						return 1;
					}
				}

				int result = -1319477275 * a.slot < -1319477275 * b.slot ? -1 : 1;
				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cy.aq(" + ')');
		}
	}
}
