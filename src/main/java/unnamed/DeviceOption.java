/*
 * Defines a fixed set of shared DeviceOption instances, each built from a code and a level, and
 * reports the level through the KeyedConstant methods getCount and getValue. Static helpers sit
 * alongside them: writing a complemented byte into a Buffer, refreshing the local player's entity,
 * resolving a Vector3f for an actor key or a tile, mapping a character's case, and ticking a world
 * view's queued PageStore entries so each is applied through TypeTwelveNode.addLocations when its
 * countdown ends. Each try block rethrows RuntimeExceptions through ErrorWrapper.wrapException
 * with a short method tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceOption implements KeyedConstant {
	/**
	 * code and level hold the constructor arguments multiplied by constants, and getCount reads
	 * level back through another one; new reads or writes must use the same factors as the
	 * existing ones.
	 */
	final int code;
	static final DeviceOption SMALL;
	/**
	 * NONE is built by its initializer, with code 0 and level -1, before the static block at the
	 * end creates the other seven.
	 */
	static final DeviceOption NONE = new DeviceOption(0, -1);
	static final DeviceOption LARGE;
	static final DeviceOption HUGE;
	static final DeviceOption GIANT;
	static final DeviceOption XLARGE;
	static final DeviceOption COLOSSAL;
	static final DeviceOption MEDIUM;
	static int counter;
	public static final int LIMIT = 2;
	static ResourceGroup source;
	final int level;

	public static void writeComplementByte(Buffer buffer, int value) {
		// The position field is advanced first, and the byte is written at the new scaled position
		// minus one. The stored byte is 128 minus value, cast: value 10 gives 118, 0 gives -128,
		// 200 gives -72.
		buffer.data[(buffer.position += 1044177923) * 46426893 - 1] = (byte) (128 - value);
	}

	static void refreshIfEnabled(WorldViewImpl context, int cycle) {
		try {
			// Nothing happens unless client.renderSelf is set.
			if (client.renderSelf) {
				if (cycle >= -1728748539) throw new IllegalStateException();
				UpdateProcessor.refreshEntity(context, client.localPlayerIndex * 609536135, false, -224142588);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ck.cn(" + ')');
		}
	}

	static Vector3f computeTileVector(int key, int tileX, int tileY, int level, WorldViewManager manager, int guard) {
		try {
			Vector3f vector = null;
			WorldViewImpl owner = null;
			// The actor path runs only when BoneTree.toBoolean accepts the key; a rejected key or
			// a missing actor leaves vector null and falls through to the tile path.
			if (BoneTree.toBoolean(key, (byte) 1)) {
				if (guard <= 1320943798) throw new IllegalStateException();
				unnamed.ActorBase clock;
				if (!RandomResponseTask.isPositive(key, -1226601146)) {
					// A key that RandomResponseTask.isPositive rejects names a player slot: key -5
					// gives slot 4.
					int slot = -key - 1;
					Iterator iterator = manager.iterator();
					WorldViewImpl candidate;
					// Takes the first world view that has a player in that slot and is not
					// top-level; if none qualifies, the top-level view is used.
					while (true) {
						if (!iterator.hasNext()) {
							candidate = manager.getTopLevel(-2119507569);
							break;
						}
						WorldViewImpl entry = (WorldViewImpl) iterator.next();
						if (null == (PlayerActor) entry.players.getEntry(slot)) {
							continue;
						}
						if (guard <= 1320943798) throw new IllegalStateException();
						if (entry.isTopLevel(1296236402)) {
							continue;
						}
						if (guard <= 1320943798) throw new IllegalStateException();
						candidate = entry;
						break;
					}
					owner = candidate;
					clock = owner.findClock(slot, 1980078874);
				} else {
					if (guard <= 1320943798) throw new IllegalStateException();
					// Otherwise the decremented key names an NPC, found through its owning view's
					// npcs table.
					int decremented = SequenceState.decrement(key, -2124191655);
					owner = SpanTable.findOwner(decremented, manager, 2116538760);
					clock = (unnamed.ActorBase) owner.npcs.getEntry(decremented);
				}
				if (null != clock) {
					if (guard <= 1320943798) throw new IllegalStateException();
					PlaneTile tile = clock.resolveTile(owner, 1736866689);
					Vector3f pooled;
					// Vector3f.pool is shared, so taking from it happens under its lock: an empty
					// pool yields a new vector, otherwise the count drops and the top vector is
					// zeroed before reuse.
					synchronized (Vector3f.pool) {
						if (Vector3f.poolSize * 937115231 == 0) {
							if (guard <= 1320943798) throw new IllegalStateException();
							pooled = new Vector3f();
						} else {
							Vector3f.pool[(Vector3f.poolSize -= -420700769) * 937115231].zero((byte) -36);
							pooled = Vector3f.pool[Vector3f.poolSize * 937115231];
						}
					}
					vector = pooled;
					// Only x and z come from the actor's tile; y is set at the end for both paths.
					vector.x = 1850559261 * tile.x;
					vector.z = tile.y * -1595184503;
				}
			}
			if (vector == null) {
				if (guard <= 1320943798) throw new IllegalStateException();
				// Tile path: dx and dy are offsets from the base of the view holding the tile. A
				// WorldEntity under that view's id in the top-level view projects them in fine
				// units; otherwise they become a plain vector with y 0.
				owner = WorldViewManager.findWorldView(manager, tileX, tileY, (byte) 126);
				int dx = tileX - owner.baseX * 1129685275;
				int dy = tileY - -1011578259 * owner.baseY;
				WorldEntity target = (WorldEntity) manager.getTopLevel(-2127059999).worldEntities.getEntry(owner.id * -982008075);
				if (target != null) {
					if (guard <= 1320943798) throw new IllegalStateException();
					vector = target.projectVector(PlaneTile.tileToFine(dx, -102), PlaneTile.tileToFine(dy, 66), -1539819985);
				} else {
					vector = FloatEntryComparator.obtainVector(PlaneTile.toTile(dx, 17), 0.0f, PlaneTile.toTile(dy, -13), 84151831);
				}
			}
			// owner is set on both paths that produce a vector, so computeRouteCost always gets
			// the view the vector came from.
			vector.y = MapIconBase.computeRouteCost(owner, (int) vector.x, (int) vector.z, level, -533099191);
			return vector;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ck.ad(" + ')');
		}
	}

	@Override
	public int getCount() {
		return 1032179005 * this.level;
	}

	/**
	 * Each call builds a new array of all eight instances, ordered LARGE, NONE, HUGE, SMALL,
	 * COLOSSAL, XLARGE, MEDIUM, GIANT rather than by code; copyKinds and cloneKinds return the
	 * same order.
	 */
	static DeviceOption[] allKinds() {
		return new DeviceOption[]{
			LARGE, NONE, HUGE, SMALL, COLOSSAL, XLARGE, MEDIUM, GIANT
		};
	}

	static DeviceOption[] copyKinds() {
		return new DeviceOption[]{
			LARGE, NONE, HUGE, SMALL, COLOSSAL, XLARGE, MEDIUM, GIANT
		};
	}

	static DeviceOption[] cloneKinds() {
		return new DeviceOption[]{
			LARGE, NONE, HUGE, SMALL, COLOSSAL, XLARGE, MEDIUM, GIANT
		};
	}

	DeviceOption(int code, int level) {
		this.code = code * 399520219;
		this.level = 1966436885 * level;
	}

	public static InputModifiers[] listModifiers(byte tag) {
		try {
			return new InputModifiers[]{InputModifiers.NONE, InputModifiers.FIRST, InputModifiers.SECOND, InputModifiers.THIRD};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ck.aq(" + ')');
		}
	}

	static char mapCharCase(char ch, int guard) {
		try {
			if ('\u00b5' != ch) {
				if (guard != -914236202) throw new IllegalStateException();
				if (ch != '\u0192') return Character.toTitleCase(ch);
				if (guard != -914236202) throw new IllegalStateException();
			}
			return ch;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ck.az(" + ')');
		}
	}

	/** Capitalizes one character: the same as mapCharCase (guard -914236202). */
	static char capitalizeChar(char ch, int guard) {
		return mapCharCase(ch, guard);
	}

	public static ArrayList entriesOf(RemoteJsonConfig region) {
		// Returns the config's list itself, so changes through it show in the config.
		return region.config.behaviours;
	}

	@Override
	public int getValue(int index) {
		try {
			return 1032179005 * this.level;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ck.ah(" + ')');
		}
	}

	// The per-cycle update of one world view that HslColor.notifyActors runs for each: the only
	// (WorldViewImpl, byte) step of this class.
	static final void update(WorldViewImpl context, byte guard) {
		tickEffects(context, guard);
	}

	// Counts down each queued entry and applies it once its delay has run out.
	static final void tickEffects(WorldViewImpl context, byte guard) {
		try {
			for (PageStore entry = (PageStore) context.pageQueue.peekFirstCursor(); entry != null; entry = (PageStore) context.pageQueue.takeNext()) {
				// Capacity counts down and is checked in the same pass, so an entry with capacity
				// 1 applies on this tick.
				if (entry.capacity * 1739353525 > 0) {
					if (guard <= 0) throw new IllegalStateException();
					entry.capacity -= -504309603;
				}
				if (0 == entry.capacity * 1739353525) {
					if (guard <= 0) return;
					// A negative limit applies at once. Otherwise the revision is normalised
					// before the CacheGroup check: 11 becomes 10 and 5 to 8 become 4, so 6 checks
					// as 4 while 9 stays 9. An entry failing the check stays queued and is
					// rechecked each tick.
					if (760382775 * entry.limit >= 0) {
						if (guard <= 0) throw new IllegalStateException();
						int limitValue = 760382775 * entry.limit;
						int revisionValue = 1285699975 * entry.revision;
						CacheGroup cacheGroup = Checker.forId(limitValue, (byte) 30);
						if (revisionValue == 11) {
							if (guard <= 0) return;
							revisionValue = 10;
						}
						if (revisionValue >= 5) {
							if (guard <= 0) throw new IllegalStateException();
							if (revisionValue <= 8) {
								if (guard <= 0) return;
								revisionValue = 4;
							}
						}
						if (!cacheGroup.contains(revisionValue, -119408495)) {
							if (guard <= 0) throw new IllegalStateException();
							continue;
						}
					}
					TypeTwelveNode.addLocations(context, 1498803255 * entry.xOffset, entry.width * 1817906715, entry.height * -1851770009, -1540718645 * entry.depth, 760382775 * entry.limit, entry.version * -416228749, 1285699975 * entry.revision, entry.state * -1955194605, (byte) -115);
					entry.remove();
				} else {
					// While capacity is non-zero the entry counts down timeout instead; at zero,
					// with height and depth both in 1 to 102, it is checked the same way using
					// token and yOffset.
					if (entry.timeout * 646325529 > 0) {
						if (guard <= 0) throw new IllegalStateException();
						entry.timeout -= -332437719;
					}
					if (0 == entry.timeout * 646325529) {
						if (guard <= 0) return;
						if (entry.height * -1851770009 >= 1) {
							if (guard <= 0) throw new IllegalStateException();
							if (-1540718645 * entry.depth >= 1) {
								if (guard <= 0) throw new IllegalStateException();
								if (-1851770009 * entry.height <= 102) {
									if (guard <= 0) throw new IllegalStateException();
									if (entry.depth * -1540718645 <= 102) {
										if (guard <= 0) return;
										if (entry.token * -44029237 >= 0) {
											if (guard <= 0) return;
											int limitValue = entry.token * -44029237;
											int revisionValue = entry.yOffset * -583875455;
											CacheGroup cacheGroup = Checker.forId(limitValue, (byte) 23);
											if (revisionValue == 11) {
												if (guard <= 0) throw new IllegalStateException();
												revisionValue = 10;
											}
											if (revisionValue >= 5) {
												if (guard <= 0) return;
												if (revisionValue <= 8) {
													if (guard <= 0) throw new IllegalStateException();
													revisionValue = 4;
												}
											}
											if (!cacheGroup.contains(revisionValue, -682075265)) {
												continue;
											}
										}
										TypeTwelveNode.addLocations(context, 1498803255 * entry.xOffset, entry.width * 1817906715, entry.height * -1851770009, -1540718645 * entry.depth, -44029237 * entry.token, entry.mode * -477411095, entry.yOffset * -583875455, entry.state * -1955194605, (byte) -36);
										// The timeout restarts from its fixed start value. The
										// entry is dropped only when token equals limit and limit
										// is -1, or when token, mode and yOffset equal limit,
										// version and revision; otherwise it repeats each time the
										// timeout runs out.
										entry.timeout = 332437719;
										if (760382775 * entry.limit == -44029237 * entry.token && -1 == entry.limit * 760382775) {
											if (guard <= 0) return;
											entry.remove();
										} else if (760382775 * entry.limit == -44029237 * entry.token) {
											if (guard <= 0) return;
											if (-477411095 * entry.mode == -416228749 * entry.version) {
												if (guard <= 0) throw new IllegalStateException();
												if (-583875455 * entry.yOffset == entry.revision * 1285699975) {
													if (guard <= 0) throw new IllegalStateException();
													entry.remove();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ck.eq(" + ')');
		}
	}

	static {
		// Codes 1 to 7 get levels 2, 3, 4, 5, 6, 19 and 22 in turn.
		SMALL = new DeviceOption(1, 2);
		MEDIUM = new DeviceOption(2, 3);
		LARGE = new DeviceOption(3, 4);
		HUGE = new DeviceOption(4, 5);
		GIANT = new DeviceOption(5, 6);
		XLARGE = new DeviceOption(6, 19);
		COLOSSAL = new DeviceOption(7, 22);
	}
}
