/*
 * Besides the comparator itself, whose compare, compareByRank and compareByRankAlt all route
 * through compareRank, the class carries static helpers that share no state with it. They draw a
 * string through an AbstractFont, build an InstrumentPatch from fetched archive bytes, step one
 * cell of a RegionGrid, and push the current music level onto the active channels in Channels.
 * compareRank throws IllegalStateException for a less or equal result when its check byte is 8 or
 * lower; the callers shown pass 99, 112 and 69, so those branches do not throw.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Orders ExchangeOfferEntry objects by their properties.totalQuantity, lowest first.
 */
final class OfferQuantityComparator implements Comparator
{

	/**
	 * Uses Object.equals, so this is true only for the very same instance.
	 */
	public boolean sameIdentity(Object obj) {
		return super.equals(obj);
	}

	static final int pivot = 45;

	static int cachedState;

	/**
	 * Both totals are multiplied by the same factor before comparing. For example, scaled totals 5
	 * and 7 give -1, 7 and 7 give 0, and 9 and 7 give 1.
	 */
	int compareRank(ExchangeOfferEntry o1, ExchangeOfferEntry o2, byte i) {
		try {
			int i2;
			if (o1.properties.totalQuantity * -1621933879 < -1621933879 * o2.properties.totalQuantity) {
				if (i <= 8) {
					throw new IllegalStateException();
				}
				i2 = -1;
			} else if (o2.properties.totalQuantity * -1621933879 == o1.properties.totalQuantity * -1621933879) {
				if (i <= 8) {
					throw new IllegalStateException();
				}

				i2 = 0;
			} else {
				i2 = 1;
			}
			return i2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.aq(" + ')'));
		}
	}

	/**
	 * Arguments that are not ExchangeOfferEntry throw ClassCastException, which is rethrown wrapped.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		try {
			return compareRank((ExchangeOfferEntry) o1, (ExchangeOfferEntry) o2, (byte) 99);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.compare(" + ')'));
		}
	}

	/**
	 * Identity equality, so two comparators are equal only when they are the same object.
	 */
	@Override
	public boolean equals(Object obj) {
		try {
			return super.equals(obj);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.equals(" + ')'));
		}
	}

	static final float scaleFactor = 325.949F;

	/**
	 * A null text returns before any drawing. Per-character offsets are built only when jitter is
	 * given, sized to text.length(); otherwise render receives null offsets.
	 */
	public static void drawText(AbstractFont styles, String text, int x, int y, int fontSize, int defaultColor, int[] jitter) {
		if (styles == null) {
			styles.prepare(text, x, x, x, x, x);
		}
		if (text == null) {
			return;
		}
		styles.setStyle(fontSize, defaultColor);
		int[] correctedOffsets = null;
		if (jitter != null) {
			correctedOffsets = AbstractFont.buildOffsets(styles, jitter, text.length());
		}
		styles.render(text, x, y, correctedOffsets, null, null);
	}

	/**
	 * Returns the result of the private baseEquals, which is identity equality.
	 */
	public static boolean identityEquals(OfferQuantityComparator comparator, Object obj) {
		if (comparator == null) {
			comparator.compare(obj, obj);
		}
		return comparator.baseEquals(obj);
	}

	/**
	 * Same ordering as compare, but a ClassCastException here propagates without the ErrorWrapper
	 * wrapping.
	 */
	public int compareByRank(Object o1, Object o2) {
		return compareRank((ExchangeOfferEntry) o1, (ExchangeOfferEntry) o2, (byte) 112);
	}

	public int compareByRankAlt(Object o1, Object o2) {
		return compareRank((ExchangeOfferEntry) o1, (ExchangeOfferEntry) o2, (byte) 69);
	}

	/**
	 * When fetch returns null, the method returns null only if type equals the constant it checks;
	 * otherwise it throws IllegalStateException, which is rethrown wrapped. Non-null bytes always
	 * become a new InstrumentPatch.
	 */
	static InstrumentPatch loadBuffer(ArchiveLoader group, int archive, int type) {
		try {
			byte[] bytes = group.fetch(archive, -1785259581);
			if ((bytes) == null) {
				if (type != -1192927451) {
					throw new IllegalStateException();
				}

				return null;
			}
			return new InstrumentPatch(bytes);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.aq(" + ')'));
		}
	}

	/**
	 * Gives the same -1, 0 or 1 as compareRank, but takes no check byte and does no exception
	 * wrapping.
	 */
	int compareLevel(ExchangeOfferEntry o1, ExchangeOfferEntry o2) {
		return o1.properties.totalQuantity * -1621933879 < -1621933879 * o2.properties.totalQuantity ? -1 : (o2.properties.totalQuantity * -1621933879 == o1.properties.totalQuantity * -1621933879 ? 0 : 1);

	}

	/**
	 * An unoccupied cell is handed straight to fillFrom. An occupied cell is first marked false,
	 * and then the 3x3 block at offsets 0 to 2 from (x, y) is searched in four layers: the current
	 * phase and index, the next index wrapping modulo 31 (index 30 pairs with 0), the next phase,
	 * and the next phase with the next index. The first active hit ends the search, and commit
	 * receives whether a hit was found.
	 */
	public static boolean stepCells(RegionGrid entity, int x, int y) {
		if (entity == null) {
			entity.clearCell(x, x);
		}

		if (!entity.isOccupied(entity.phase, entity.index, x, y)) {
			return entity.fillFrom(entity.phase, entity.index, x, y);
		}
		entity.markCell(entity.phase, entity.index, x, y, false);

		boolean hasNeighbors = false;
		for (int px = -1; px <= 1; px++) {
			for (int py = -1; py <= 1; py++) {
				if (entity.isActive(entity.phase, entity.index, x + px + 1, y + py + 1)) {
					hasNeighbors = true;
					// Setting px to 2 before break makes the outer loop's px++ reach 3 and end, so
					// one hit leaves both loops.
					px = 2;
					break;
				}
				if (entity.isActive(entity.phase, (entity.index + 1) % 31, x + px + 1, y + py + 1)) {
					hasNeighbors = true;
					px = 2;
					break;
				}
				if (entity.isActive(entity.phase + 1, entity.index, x + px + 1, y + py + 1)) {
					hasNeighbors = true;
					px = 2;
					break;
				}
				if (entity.isActive(entity.phase + 1, (entity.index + 1) % 31, x + px + 1, y + py + 1)) {
					hasNeighbors = true;
					px = 2;
					break;
				}
			}
		}

		return entity.commit(entity.phase, entity.index, x, y, hasNeighbors);
	}

	int compareLevelAlt(ExchangeOfferEntry o1, ExchangeOfferEntry o2) {
		return o1.properties.totalQuantity * -1621933879 < -1621933879 * o2.properties.totalQuantity ? -1
				: (o2.properties.totalQuantity * -1621933879 == o1.properties.totalQuantity * -1621933879 ? 0 : 1);
	}

	int compareLevelAlt2(ExchangeOfferEntry o1, ExchangeOfferEntry o2) {
		return o1.properties.totalQuantity * -1621933879 < -1621933879 * o2.properties.totalQuantity ? -1
				: (o2.properties.totalQuantity * -1621933879 == o1.properties.totalQuantity * -1621933879 ? 0 : 1);
	}

	int compareLevelAlt3(ExchangeOfferEntry o1, ExchangeOfferEntry o2) {
		return o1.properties.totalQuantity * -1621933879 < -1621933879 * o2.properties.totalQuantity ? -1
				: (o2.properties.totalQuantity * -1621933879 == o1.properties.totalQuantity * -1621933879 ? 0 : 1);
	}

	/**
	 * Feeds the music volume and the opacity percent from ChatLine.renderer into LevelSource, then
	 * reads back its size as the new level. A level of 0 rebuilds the lists and clears
	 * client.clientFlag. Otherwise every non-null active channel takes the level as its scaled
	 * stepCount. The first active channel, if its stream is playing and it is not flagged active,
	 * gets the level as both its stream volume and its volume field. A check value other than the
	 * one compared makes the method return early or throw.
	 */
	static final void updateSelection(int i) {
		try {
			SoundSettings.LevelSource.apply(ChatLine.renderer.getMusicVolume((byte)2), GameSettings.getOpacityPercentStatic(ChatLine.renderer, -1742424867), 1494503008);
			int opacityPercent = SoundSettings.LevelSource.size(-1559429147);
			if (opacityPercent == 0) {
				if (i != 1233973117) {
					return;
				}
				SceneUtils.rebuildLists(0, 0, 863671123);
				client.clientFlag = false;
			} else {
				if (opacityPercent == 0) {
					if (i != 1233973117) {
						return;
					}
					if (HslColor.hasPending(-381692191)) {
						if (i != 1233973117) {
							return;
						}
						Channels.dispatchSelected(MapElementType.textureSource, opacityPercent);
						client.clientFlag = false;
						return;
					}
				}
				if (!(Channels.activeEntities.isEmpty())) {
					if (i != 1233973117) {
						throw new IllegalStateException();
					}
					for (Iterator iterator = Channels.activeEntities.iterator(); iterator.hasNext();) {
						if (i != 1233973117) {
							return;
						}
						MusicRequest channel = (MusicRequest) iterator.next();
						if (null == channel) {
							continue;
						}
						channel.stepCount = -1589165929 * opacityPercent;
					}

					// The list was checked as non-empty above, so index 0 exists, although the
					// entry itself may be null.
					MusicRequest primary = (MusicRequest) Channels.activeEntities.get(0);
					if (primary != null) {
						if (i != 1233973117) {
							return;
						}
						if ((primary.streamInfo) != null) {
							if (i != 1233973117) {
								return;
							}
							if (MidiPlaybackStream.isPlayingStatic(primary.streamInfo, -1765897082)) {
								if (i != 1233973117) {
									throw new IllegalStateException();
								}
								if (!primary.active) {
									primary.streamInfo.setVolume(opacityPercent, -890619119);
									primary.volume = opacityPercent;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.gs(" + ')'));
		}
	}

	private boolean baseEquals(Object other) {
		return super.equals(other);
	}

}
