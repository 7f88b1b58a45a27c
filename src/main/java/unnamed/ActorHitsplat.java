/*
 * Holds one hitsplat's type, amount, expiry cycle and offset, each kept in scaled form: every
 * reader multiplies its field by a fixed constant before returning it. The constructor looks up
 * the hitsplat definition to derive the offset and expiry. The class also hosts static handlers
 * for the client script interpreter. executeOpcodeGroup and executeClientOps read arguments from
 * Interpreter.intStack, query definition tables or the current WorldMap, and write results back to
 * the int, long or object stacks; they return 1 when they handled the opcode and 2 so the caller
 * can try another handler. addHitsplatToTile queues a new GroundItem on a per-tile deque and
 * reblends that tile.
 */
package unnamed;

import net.runelite.api.Hitsplat;

public class ActorHitsplat implements Hitsplat {
	static final int MAX_SLOTS = 14;
	/**
	 * Written by the constructor as the raw value times 1374807527 and read only through getAmount
	 * and getAmountFor, which multiply by 397762007, so new code should read it through those
	 * getters.
	 */
	final int amount;
	/**
	 * Written either as the computed sum times -2036961107 or as the fixed 2036961107 fallback,
	 * and read everywhere as expireCycle times 1991537445.
	 */
	final int expireCycle;
	/**
	 * Written as typeId times 1756638587; the five type readers and the constructor's own lookup
	 * all multiply it by -1264932429.
	 */
	final int type;
	static Sprite hitsplatDefinitions;
	public static Font hitsplatSprites;
	/**
	 * Set from the definition width times -1270740809, or 0 when no definition is used; the expiry
	 * checks read it as offset times -1987109505.
	 */
	final int offset;

	/**
	 * Returns the same product as getCycleEnd, getDisappearsOnGameCycle and getExpireCycleAlt;
	 * those differ only in whether a RuntimeException is wrapped.
	 */
	final int getExpireCycle() {
		return 1991537445 * expireCycle;
	}

	/**
	 * Reads the given hitsplat's expiry through the same product as getExpireCycle; value does not
	 * affect the result, and a RuntimeException is rethrown through ErrorWrapper.wrap with a short
	 * tag.
	 */
	public static int expireCycleOf(ActorHitsplat hitsplat, int value) {
		if (hitsplat == null) {
			hitsplat.getExpireCycleAlt(value);
		}
		try {
			return 1991537445 * hitsplat.expireCycle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.ah(").append(')').toString());
		}
	}

	/**
	 * Returns defaultValue untouched for a null struct, for example null with default 5 gives 5;
	 * otherwise the lookup in struct.params by key is left to ParamUtil.getInt, which also
	 * receives the default.
	 */
	public static int computeOffset(StructDefinition struct, int key, int defaultValue) {
		return struct == null
				? defaultValue
				: ParamUtil.getInt(struct.params, key, defaultValue);
	}

	/**
	 * Gives the same result as getType; dummy plays no part, and only the error wrapping differs.
	 */
	final int getTypeFor(int dummy) {
		try {
			return -1264932429 * type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.aq(").append(')').toString());
		}
	}

	final int getType() {
		return -1264932429 * type;
	}

	/**
	 * Gives the same result as getAmount, with a RuntimeException rethrown through
	 * ErrorWrapper.wrap.
	 */
	final int getAmountFor(int dummy) {
		try {
			return 397762007 * amount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.ae(").append(')').toString());
		}
	}

	/**
	 * The comparison is strict: if expireCycle times 1991537445 is 120 and offset times
	 * -1987109505 is 20, the left side is 100, so cycle 99 gives true and cycle 100 gives false. A
	 * dummy of 16711680 throws only on the path that would return true.
	 */
	final boolean exceedsCycle(int cycle, int dummy) {
		try {
			if (this.expireCycle * 1991537445 - -1987109505 * this.offset > cycle) {
				if (dummy == 16711680) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.az(").append(')').toString());
		}
	}

	/**
	 * Another reader of the same type product as getType, getTypeIndex and getHitsplatType.
	 */
	final int getHitsplatTypeId() {
		return -1264932429 * type;
	}

	final int getCycleEnd() {
		return 1991537445 * expireCycle;
	}

	/**
	 * Hitsplat interface accessor; it returns the same product as getAmountFor without the
	 * wrapper.
	 */
	@Override
	public int getAmount() {
		return 397762007 * amount;
	}

	final int getTypeIndex() {
		return -1264932429 * type;
	}

	/**
	 * Derives offset and expiry from the cached definition when the type is usable, and otherwise
	 * falls back to fixed values, so both final fields are assigned on each of the three paths.
	 */
	ActorHitsplat(int typeId, int value, int cycle, int delay) {
		type = 1756638587 * typeId;
		amount = 1374807527 * value;
		// Only a type value of 0 or more is looked up; -1 or lower goes straight to the fallback
		// at the bottom.
		if (-1264932429 * type > -1) {
			HitsplatDefinition definition = HitsplatLoader.getCachedDefinition(type * -1264932429, (byte) 27);
			if (null != definition) {
				// When the definition has child ids, the resolved variant replaces it, so the
				// width used below comes from the variant rather than the parent.
				if (definition.childIds != null) {
					definition = definition.getVariant(-2077505797);
				}

				// offset must be assigned before expireCycle, because the next line reads
				// this.offset into the expiry sum of cycle, delay and the scaled offset.
				this.offset = -1270740809 * definition.width;
				this.expireCycle = -2036961107 * (cycle + (delay + offset * -1987109505));
			} else {
				// A missing definition gets the same fixed expiry and zero offset as a negative
				// type.
				this.expireCycle = 2036961107;
				this.offset = 0;
			}
		} else {
			this.expireCycle = 2036961107;
			this.offset = 0;
		}

	}

	/**
	 * Same strict comparison as exceedsCycle without the dummy throw; isPastCycleAlt and
	 * isPastCycleStrict compute the identical expression.
	 */
	final boolean isPastCycle(int cycle) {
		return (expireCycle * 1991537445) - (-1987109505 * offset) > cycle;
	}

	final boolean isPastCycleAlt(int cycle) {
		return (expireCycle * 1991537445) - (offset * -1987109505) > cycle;
	}

	final boolean isPastCycleStrict(int cycle) {
		return (1991537445 * expireCycle) - (offset * -1987109505) > cycle;
	}

	// Runs script opcodes 3400, 3408 and 3411; returns 2 if the opcode is not handled.
	static int executeOpcodeGroup(int opcode, ClientScript script, boolean flag, int i) {
		// Each branch rejects an i of 1384123553 or below with IllegalStateException before
		// touching the stacks, and any RuntimeException is rethrown through ErrorWrapper.wrap with
		// a short tag.
		try {
			int tableId;
			// Takes two ints, a table id and a key: Counter.counter is lowered by 2134979978 and
			// both are read at the scaled counter position and the next slot. The string found
			// under the key goes to the object stack.
			if (opcode == 3400) {
				if (i <= 1384123553) {
					throw new IllegalStateException();
				}
				Counter.counter -= 2134979978;
				tableId = Interpreter.intStack[1086968845 * Counter.counter];
				int key = Interpreter.intStack[1086968845 * Counter.counter + 1];
				ErrorWrapper definition = DefinitionComparator.loadDefinition(tableId, 1589951486);
				if (!definition.isValueType('s', (byte) -1) && i <= 1384123553) {
					throw new IllegalStateException();
				}
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = definition.findString(key, -1357232564);
				return 1;
			}

			// Takes four ints in order: key type char, value type char, table id and key, read
			// from the four slots starting at the scaled counter after it is lowered.
			if (opcode == 3408) {
				if (i <= 1384123553) {
					throw new IllegalStateException();
				}
				Counter.counter -= -25007340;
				char keyType = (char) Interpreter.intStack[1086968845 * Counter.counter];
				char valueType = (char) Interpreter.intStack[Counter.counter * 1086968845 + 1];
				tableId = Interpreter.intStack[1086968845 * Counter.counter + 2];
				int key = Interpreter.intStack[1086968845 * Counter.counter + 3];
				ErrorWrapper definition = DefinitionComparator.loadDefinition(tableId, -670069950);
				// A lookup happens only when the table accepts both the requested key type and
				// value type; the stack written then depends on the table's own value type, with
				// 's' selecting a string, 'Ï' a long and anything else an int.
				if (definition.isCharValue(keyType, (byte) 48) && definition.isValueType(valueType, (byte) -1)) {
					if (definition.isValueType('s', (byte) -1)) {
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = definition.findString(key, -2081682803);
					} else if (definition.isValueType('Ï', (byte) -1)) {
						Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = definition.findLong(key, (byte) -71);
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = definition.getIntByKey(key, -1558453706);
					}

					return 1;
				}

				// When the types do not match, a default of the requested value type is written
				// instead: ExchangeOfferEntry.EMPTY for 's', 0L for 'Ï' and 0 for any other char,
				// so the script still receives one result.
				if ('s' == valueType) {
					Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = ExchangeOfferEntry.EMPTY;
				} else if (valueType == 'Ï') {
					Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = 0L;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				}

				return 1;
			}

			// Takes one table id and writes the table's cached count back to the int stack.
			if (opcode == 3411) {
				if (i <= 1384123553) {
					throw new IllegalStateException();
				}
				tableId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				ErrorWrapper definition = DefinitionComparator.loadDefinition(tableId, -1422849172);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = definition.getCountCached(868259567);
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.bu(").append(')').toString());
		}
	}

	/**
	 * Hitsplat interface accessor for the type, computed the same way as getType.
	 */
	@Override
	public int getHitsplatType() {
		return type * -1264932429;
	}

	static void addHitsplatToTile(WorldViewImpl target, int plane, int tileX, int tileY, int typeValue, int idValue, int sizeValue,
										 int firstDelay, int secondDelay, int flagsValue, boolean interactive, int i) {
		// The painter's fields are filled before it is linked, so the tile never holds a partly
		// set entry; a RuntimeException is rethrown through ErrorWrapper.wrap.
		try {
			GroundItem painter = new GroundItem();
			painter.id = -1758116569 * typeValue;
			int id = -409102701 * idValue;
			painter.setId(id * 1044051867);
			// quantity receives id itself, while setId receives id times 1044051867, so the two
			// hold different values.
			painter.quantity = id;
			painter.setSize(sizeValue, 1434069881);
			// Both offsets are the current client.cycle term plus a delay, firstDelay for offsetX
			// and secondDelay for offsetY, each multiplied by its own constant.
			painter.offsetX = (client.cycle * 127819717 + firstDelay) * 70688275;
			painter.offsetY = -809841195 * (secondDelay + 127819717 * client.cycle);
			painter.flags = 1138982333 * flagsValue;
			painter.interactive = interactive;
			// The per-tile deque is created only on the first insert for that plane and tile; in
			// that case an i other than 1717905675 throws before anything is stored.
			if (target.groundItems[plane][tileX][tileY] == null) {
				if (i != 1717905675) {
					throw new IllegalStateException();
				}
				target.groundItems[plane][tileX][tileY] = new LinkedDeque();
			}

			// Linking at the front places the newest entry ahead of older ones on the same tile.
			LinkedDeque.linkFirstStatic(target.groundItems[plane][tileX][tileY], painter);
			// The tile is reblended only after the insert, so the blend sees the new entry.
			WorldListIcon.blendTile(target, plane, tileX, tileY, 1808967519);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.df(").append(')').toString());
		}
	}

	/**
	 * The same as addHitsplatToTile (PooledRect.draw_drawRegion_hitpoints calls it so, with the
	 * same arguments and guard).
	 */
	static void drawRegion(WorldViewImpl target, int plane, int tileX, int tileY, int typeValue, int idValue, int sizeValue,
			int firstDelay, int secondDelay, int flagsValue, boolean interactive, int i) {
		addHitsplatToTile(target, plane, tileX, tileY, typeValue, idValue, sizeValue, firstDelay, secondDelay, flagsValue, interactive, i);
	}

	/**
	 * Empties the shared Channels.selectedEntities collection; the byte argument has no effect.
	 */
	public static void clearPending(byte dummy) {
		try {
			Channels.selectedEntities.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.ai(").append(')').toString());
		}
	}

	public static int getSlotValue(int index, byte dummy) {
		try {
			// Masking with 2047 keeps the index in 0 to 2047 for any int, so 2050 reads slot 2 and
			// -1 reads slot 2047.
			return TrigTables.COS_TABLE[index & 2047];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.az(").append(')').toString());
		}
	}

	// Runs script opcodes 6600-6699; returns 2 if the opcode is not handled.
	static int executeClientOps(int opcode, ClientScript script, boolean flag, int i) {
		// The map is fetched once from TimeZones.defaultSource before dispatch, even for opcodes
		// that end up returning 2. Most branches throw IllegalStateException when i is 533905377
		// or below.
		try {
			WorldMap runner = TimeZones.defaultSource(-1555829624);
			int arg;
			// Adds a marker at the built location only when that location is valid; no result is
			// written either way.
			if (opcode == 6600) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				PlaneTile location = PlayerMapLocation.buildLocation(-1416818803);
				if (location.isValid(-1520247155)) {
					WorldMap.addMarker(runner, -37165765 * location.plane, location.x * 1850559261, location.y * -1595184503,
							true, 1606409637);
				}

				return 1;
			}

			if (6601 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				// The title defaults to an empty string, so an unknown key still writes exactly
				// one object result.
				String title = "";
				WorldMapArea gate = runner.getElementByKey(arg, -1865666101);
				if (gate != null) {
					title = gate.getTitle(1011395960);
				}

				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = title;
				return 1;
			}

			if (6602 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				runner.select(arg, -1424501504);
				return 1;
			}

			if (opcode == 6603) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// 6603 and 6604 read and write the same map status through WorldMap's static
				// helpers.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = WorldMap.readStatus(runner, (byte) 12);
				return 1;
			}

			if (6604 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				WorldMap.writeStatus(runner, arg, 2079157419);
				return 1;
			}

			if (6605 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// The boolean is written as 1 or 0 so scripts can test it as an int.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = WorldMap.isActiveFlag(runner, 1373214181) ? 1 : 0;
				return 1;
			}

			if (opcode == 6606) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				// The single int argument is turned into a PlaneTile, and only its x and y go to
				// setTileState.
				PlaneTile tile = new PlaneTile(arg);
				runner.setTileState(tile.x * 1850559261, -1595184503 * tile.y, 1729020009);
				return 1;
			}

			if (opcode == 6607) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				PlaneTile tile = new PlaneTile(arg);
				runner.clearTileState(1850559261 * tile.x, -1595184503 * tile.y, -968813269);
				return 1;
			}

			if (6608 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				PlaneTile tile = new PlaneTile(arg);
				// 6608 and 6609 pass the plane as well as x and y, unlike 6606 and 6607.
				runner.setTileFlag(-37165765 * tile.plane, tile.x * 1850559261, -1595184503 * tile.y, (byte) 108);
				return 1;
			}

			if (opcode == 6609) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				PlaneTile tile = new PlaneTile(arg);
				runner.clearTileFlag(-37165765 * tile.plane, tile.x * 1850559261, tile.y * -1595184503, (byte) -110);
				return 1;
			}

			if (opcode == 6610) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// Writes two ints, count A first and then count B, so a script receives them in
				// that order.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = runner.getCountA((byte) 12);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = runner.getCountB(-288102741);
				return 1;
			}

			if (6611 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				WorldMapArea gate = runner.getElementByKey(arg, -2023107341);
				if (null == gate) {
					// An unknown key yields 0 rather than a packed location.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				} else {
					PlaneTile info = gate.copyInfo((byte) 24);
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = info.toPacked(-1614285035);
				}

				return 1;
			}

			if (6612 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				WorldMapArea gate = runner.getElementByKey(arg, -1963991276);
				if (gate == null) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				} else {
					// Width and height are tile spans times 64: with minX 3 and maxX 5 the width
					// is (5 - 3 + 1) * 64 = 192. An unknown key writes two zeros so the result
					// count stays at two.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (gate.getMaxX((byte) -30) - gate.getMinX(1887962351) + 1) * 64;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (gate.getMaxY(1353810969) - gate.getMinY((byte) -20) + 1) * 64;
				}

				return 1;
			}

			if (6613 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				WorldMapArea gate = runner.getElementByKey(arg, -1930420920);
				if (gate == null) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				} else {
					// Gives the bounds as minimum and maximum coordinates: minX 3 gives 192, and
					// maxX 5 gives 5 * 64 + 63 = 383, the last unit inside that span. An unknown
					// key writes four zeros.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = gate.getMinX(1119424177) * 64;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = gate.getMinY((byte) -1) * 64;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = gate.getMaxX((byte) -21) * 64 + 64 - 1;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = gate.getMaxY(1946898440) * 64 + 64 - 1;
				}

				return 1;
			}

			if (6614 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				WorldMapArea gate = runner.getElementByKey(arg, -1961545977);
				if (null == gate) {
					// -1 marks an unknown key, which keeps it apart from a real sort order of 0.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = gate.getSortOrder(-1777898431);
				}

				return 1;
			}

			if (6615 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// Writes the focus x then y, or -1 twice when the map has no focus tile.
				PlaneTile focus = runner.getFocusTile(289945410);
				if (null == focus) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = focus.x * 1850559261;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = focus.y * -1595184503;
				}

				return 1;
			}

			if (6616 == opcode) {
				// This opcode runs without the i check.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = runner.getRevisionCode(509515129);
				return 1;
			}

			if (6617 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				PlaneTile tile = new PlaneTile(arg);
				// Uses the map's current area rather than a key argument; with no current area it
				// writes -1 twice and returns at once.
				WorldMapArea gate = WorldMap.getCurrentGate(runner, -1830635048);
				if (gate == null) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					return 1;
				} else {
					int[] elementData = gate.findElementData(-37165765 * tile.plane, tile.x * 1850559261, tile.y * -1595184503,
							-1721517675);
					if (null == elementData) {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					} else {
						// Only the first two entries of the returned array are written.
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = elementData[0];
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = elementData[1];
					}

					return 1;
				}
			} else if (6618 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				PlaneTile tile = new PlaneTile(arg);
				WorldMapArea gate = WorldMap.getCurrentGate(runner, -1085311703);
				if (null == gate) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					return 1;
				} else {
					PlaneTile elementInfo = gate.getElementInfoAt(tile.x * 1850559261, tile.y * -1595184503, 1068666669);
					// A position with no element info writes a single -1; otherwise its packed
					// form is written.
					if (null == elementInfo) {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = elementInfo.toPacked(536082497);
					}

					return 1;
				}
			} else if (opcode == 6619) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// 6619 and 6620 read the same two ints, an id and a packed tile, and differ only
				// in the boolean passed to ChatRegistry.sendPacket, false here and true below.
				Counter.counter -= 2134979978;
				ChatRegistry.sendPacket(Interpreter.intStack[Counter.counter * 1086968845], new PlaneTile(Interpreter.intStack[1 + 1086968845 * Counter.counter]), false, 1973095188);
				return 1;
			} else if (6620 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				Counter.counter -= 2134979978;
				ChatRegistry.sendPacket(Interpreter.intStack[1086968845 * Counter.counter], new PlaneTile(Interpreter.intStack[1 + 1086968845 * Counter.counter]),
						true, 1973095188);
				return 1;
			} else if (opcode == 6621) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// Reads an area key and a packed tile; the result is 1 only when that area exists
				// and contains the tile's plane, x and y, and 0 otherwise.
				Counter.counter -= 2134979978;
				arg = Interpreter.intStack[Counter.counter * 1086968845];
				PlaneTile tile = new PlaneTile(Interpreter.intStack[1 + 1086968845 * Counter.counter]);
				WorldMapArea gate = runner.getElementByKey(arg, -2029790482);
				if (null == gate) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
					return 1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = gate.containsPosition(tile.plane * -37165765,
							tile.x * 1850559261, -1595184503 * tile.y, 752147075) ? 1 : 0;
					return 1;
				}
			} else if (opcode == 6622) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// Writes total A first and then total B, in the same order as 6610.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = runner.getTotalA((byte) 24);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = runner.getTotalB(47475865);
				return 1;
			} else if (opcode == 6623) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				PlaneTile tile = new PlaneTile(arg);
				// Finds the area by position instead of by key; no area at that position writes
				// -1.
				WorldMapArea gate = runner.findGate(tile.plane * -37165765, 1850559261 * tile.x, -1595184503 * tile.y,
						(short) -5025);
				if (null == gate) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = gate.getRevision((byte) 15);
				}

				return 1;
			} else if (opcode == 6624) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				WorldMap.removeMarker(runner, arg, (byte) 36);
				return 1;
			} else if (opcode == 6625) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				runner.reset((byte) 1);
				return 1;
			} else if (opcode == 6626) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				runner.setIndexValue(arg, (byte) -101);
				return 1;
			} else if (6627 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				runner.commit(-463454058);
				return 1;
			} else if (6628 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				// Only an argument of exactly 1 means true; 0, 2 or -1 all pass false.
				boolean enabled = 1 == arg;
				WorldMap.setEnabled(runner, enabled, (byte) -112);
				return 1;
			} else if (opcode == 6629) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				runner.setBinding(arg, (byte) 112);
				return 1;
			} else if (6630 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				runner.setMode(arg, 1841906565);
				return 1;
			} else if (6631 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// 6625, 6627 and 6631 take no arguments and write no result.
				runner.flushState(-327972306);
				return 1;
			} else if (6632 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				boolean visible = 1 == arg;
				WorldMap.setVisible(runner, visible, 521397472);
				return 1;
			} else if (6633 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				Counter.counter -= 2134979978;
				arg = Interpreter.intStack[Counter.counter * 1086968845];
				// Reads the id first and the flag second, so the script must supply the two ints
				// in that order; 6634 reads the same layout but calls setFlag.
				boolean enabled = 1 == Interpreter.intStack[1 + Counter.counter * 1086968845];
				runner.setFlagExt(arg, enabled, (byte) -36);
				return 1;
			} else if (opcode == 6634) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				Counter.counter -= 2134979978;
				arg = Interpreter.intStack[Counter.counter * 1086968845];
				boolean enabled = 1 == Interpreter.intStack[Counter.counter * 1086968845 + 1];
				runner.setFlag(arg, enabled, -1187323891);
				return 1;
			} else if (6635 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// 6635 reports the map-wide marker state, while 6636 and 6637 check the marker for
				// one int argument.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = WorldMap.isMarkerSet(runner, 1178437687) ? 1 : 0;
				return 1;
			} else if (opcode == 6636) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = runner.isMarkerAt(arg, 2027180241) ? 1 : 0;
				return 1;
			} else if (6637 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = runner.isMarkerEnabled(arg, (byte) 22) ? 1 : 0;
				return 1;
			} else if (6638 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				Counter.counter -= 2134979978;
				arg = Interpreter.intStack[Counter.counter * 1086968845];
				PlaneTile tile = new PlaneTile(Interpreter.intStack[1086968845 * Counter.counter + 1]);
				// Reads an id and a packed tile, then writes the packed nearest position, or -1
				// when the search finds nothing.
				PlaneTile nearest = WorldMap.findNearest(runner, arg, tile, -1377604520);
				if (null == nearest) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = nearest.toPacked(-79868835);
				}

				return 1;
			} else if (opcode == 6639) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// 6639 takes the anchor from WorldMap.getAnchor and 6640 from the map's
				// getAnchorCurrent; each writes layer then packed location, or -1 twice.
				MapIconBase anchor = WorldMap.getAnchor(runner, (byte) -101);
				if (null == anchor) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = anchor.getLayer(-1059418021);
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = anchor.location.toPacked(-503999496);
				}

				return 1;
			} else if (6640 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				MapIconBase anchor = runner.getAnchorCurrent((byte) -103);
				if (null == anchor) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = anchor.getLayer(-1059418021);
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = anchor.location.toPacked(-384100631);
				}

				return 1;
			} else if (6693 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				MapElementDef record = TimeUtil.getRecord(arg, -972663295);
				// A record without a label writes an empty string, so scripts never receive a null
				// object.
				if (null == record.label) {
					Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				} else {
					Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = record.label;
				}

				return 1;
			} else if (6694 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				MapElementDef record = TimeUtil.getRecord(arg, -972663295);
				// The record is used without a null check here, unlike 6695 and 6696.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = record.zoomLevel * -1777957955;
				return 1;
			} else if (6695 == opcode) {
				// In this branch the i check applies only when no record is found; a found record
				// writes its scaled category.
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				MapElementDef record = TimeUtil.getRecord(arg, -972663295);
				if (null == record) {
					if (i <= 533905377) {
						throw new IllegalStateException();
					}
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = record.category * 744414295;
				}

				return 1;
			} else if (opcode == 6696) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				arg = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				MapElementDef record = TimeUtil.getRecord(arg, -972663295);
				if (record == null) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					// A missing record writes -1; otherwise the primary icon value is written.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = record.primaryIcon * -1570391067;
				}

				return 1;
			} else if (6697 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				// 6697 to 6699 read the shared MapHeaderReader.regionLoader: its index, then the
				// packed first and second positions; 6699 runs without the i check.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = MapHeaderReader.regionLoader.index * -1948253407;
				return 1;
			} else if (6698 == opcode) {
				if (i <= 533905377) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = MapHeaderReader.regionLoader.nameFirst.toPacked(1771789146);
				return 1;
			} else if (opcode == 6699) {
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = MapHeaderReader.regionLoader.nameSecond.toPacked(-713435805);
				return 1;
			} else {
				// Opcodes in the 6600 range not matched above, and all others, return 2 so another
				// handler can run them.
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.br(").append(')').toString());
		}
	}

	/**
	 * Hitsplat interface accessor for the cycle at which the hitsplat disappears, using the same
	 * expiry product as getExpireCycle.
	 */
	@Override
	public int getDisappearsOnGameCycle() {
		return 1991537445 * expireCycle;
	}

	/**
	 * Same value as getExpireCycle; the dummy argument is ignored, and a RuntimeException is
	 * rethrown through ErrorWrapper.wrap.
	 */
	final int getExpireCycleAlt(int dummy) {
		try {
			return 1991537445 * expireCycle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dr.aq(").append(')').toString());
		}
	}
}
