/*
 * Holds several loosely related client routines that share one static lookup table. A per-instance
 * int array grows on demand to hold any slot written to it. A seven-entry static table, slotTable,
 * is built from LevelType values at the positions given by seven SlotTable constants; the lookup
 * methods fill it on first use. Other static methods edit the definition of a ground item found on
 * a tile, update movement for the NPCs of every world view, send one of five scene-action messages
 * with its click state, and test whether a type is in the range 10 to 17.
 */
package unnamed;

import java.util.Iterator;

public class SlotTable {

	static final int LIMIT = 66;

	/**
	 * The values held per slot (SectorStore.setSlot writes them); null until update sizes it.
	 */
	int[] slots;

	/**
	 * Two parallel per-slot arrays, an id and a value at the same index (UiActionHandler.setSlot
	 * writes them); null until a caller sizes them.
	 */
	int[] slotIds;
	short[] slotValues;

	/**
	 * Stores value in the given slot, growing the table to hold it.
	 */
	void update(int slot, int value) {
		// The array grows to exactly slot + 1 entries, not by a growth factor. For example, with
		// length 3 and slot 5, the new array has length 6, the three old values are copied, and
		// entries 3 and 4 stay 0. A negative slot fails: -1 gives a zero-length array and then an
		// out-of-bounds write, and a lower value cannot be used as an array size.
		if (slots == null || slot >= slots.length) {
			int[] grown = new int[slot + 1];
			if (slots != null) {
				System.arraycopy(slots, 0, grown, 0, slots.length);
			}
			slots = grown;
		}
		slots[slot] = value;
	}

	static void applyTileObject(WorldViewImpl player, int level, int xStart, int yStart, int altId, int xEnd,
			short xStartVal, int xEndOld, short xEndVal, int yEndOld, int altNewId, int id) {
		try {
			// If no list exists for this level and tile, the method returns before the map event
			// at the end is sent.
			LinkedDeque itemList = player.groundItems[level][xStart][yStart];
			if (itemList == null)
				return;

			if (id != 26037120)
				throw new IllegalStateException();

			// Walks the tile's list from its first entry and stops at the first item whose scaled
			// id equals altId and whose scaled quantity equals xEnd. If no item matches, item ends
			// as null and the definition edit below is skipped.
			GroundItem item = (GroundItem) itemList.peekFirstCursor();
			while (item != null) {
				if (id != 26037120)
					return;
				if (1617418903 * item.id == altId) {
					if (id != 26037120)
						throw new IllegalStateException();
					if (1044051867 * item.quantity == xEnd) {
						if (id != 26037120)
							return;
						break;
					}
				}

				item = (GroundItem) itemList.takeNext();
			}

			ItemDefinition itemDef;
			if (item != null) {
				itemDef = item.findItem(-1838029781);
				// When the item yields no definition, a fresh one built from altId is edited and
				// attached instead.
				if (null == itemDef)
					itemDef = new ItemDefinition(altId);

				if (itemDef.hasFirstSlots(1727574458)) {
					if (id != 26037120)
						throw new IllegalStateException();
					// A recolor index outside 0 to length - 1, including -1, leaves the recolors
					// untouched rather than failing.
					if (xEndOld > -1 && xEndOld < itemDef.recolors.length) {
						if (id != 26037120)
							throw new IllegalStateException();
						itemDef.recolors[xEndOld] = xStartVal;
					}
				}

				if (itemDef.hasSecondSlots(552252309)) {
					if (id != 26037120)
						throw new IllegalStateException();
					if (yEndOld > -1) {
						if (id != 26037120)
							return;
						// Same bounds rule as for recolors: the retexture slot is written only
						// when 0 <= yEndOld < retextures.length.
						if (yEndOld < itemDef.retextures.length) {
							if (id != 26037120)
								throw new IllegalStateException();
							itemDef.retextures[yEndOld] = xEndVal;
						}
					}

				}
				// A variant id of -1 or less keeps the current variant. Otherwise the stored
				// variant changes and cachedModel is cleared with it, so no model kept from the
				// previous variant stays attached.
				if (altNewId > -1) {
					itemDef.variant = altNewId * -1159662091;
					itemDef.cachedModel = null;
				}

				// Puts the edited definition back on the matched item. This only runs when a match
				// was found.
				item.setItem(itemDef, 388550039);
			}
			// Runs whether or not a matching item was found, as long as the tile had a list.
			ClanMemberLeaveUpdate.sendMapEvent(level, xStart, yStart, -915284815);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nw.dl(" + ')');
		}

	}

	/**
	 * Null until one of the fill methods runs. After that it has seven entries, one for each
	 * SlotTable constant's index.
	 */
	static int[] slotTable = null;

	/**
	 * Writes each LevelType value, scaled, at the position derived from the matching constant's
	 * scaled index. The constants are created with indexes 0 to 6, so the seven writes cover the
	 * seven entries of the new array.
	 */
	static void fillTable(short interactEventId) {
		try {
			int i = 7;
			slotTable = new int[i];
			slotTable[slotZero.index * 1299531799] = LevelType.LEVEL_8.value * -2130182921;
			slotTable[slotOne.index * 1299531799] = LevelType.LEVEL_11.value * -2130182921;
			slotTable[slotTwo.index * 1299531799] = LevelType.LEVEL_4.value * -2130182921;
			slotTable[slotThree.index * 1299531799] = LevelType.LEVEL_6.value * -2130182921;
			slotTable[slotFour.index * 1299531799] = LevelType.LEVEL_9.value * -2130182921;
			slotTable[slotFive.index * 1299531799] = LevelType.LEVEL_7.value * -2130182921;
			slotTable[slotSix.index * 1299531799] = LevelType.LEVEL_10.value * -2130182921;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nw.aq(" + ')');
		}

	}

	/**
	 * Builds the table lazily on first call. A type outside 0 to 6 throws an out-of-bounds
	 * exception, which is then wrapped.
	 */
	public static int lookupSlotChecked(int type, int id) {
		try {
			if (slotTable == null) {

				if (id == -1595184503)
					throw new IllegalStateException();
				fillTable((short) 22547);
			}
			return slotTable[type];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nw.ah(" + ')');
		}
	}

	public static final int SLOT_COUNT = 7;

	/**
	 * The constructor stores the index scaled by a constant, and the fill methods scale it again
	 * before using it as a position. Read it only through that same expression.
	 */
	final int index;

	SlotTable(int index) {
		this.index = index * 1025798055;
	}

	static final SlotTable slotFour;
	static final SlotTable slotZero;
	static final SlotTable slotTwo;

	static final SlotTable slotSix;
	static final SlotTable slotThree;
	static final SlotTable slotFive;
	static final SlotTable slotOne;
	static {
		slotZero = new SlotTable(0);

		slotOne = new SlotTable(1);
		slotTwo = new SlotTable(2);
		slotThree = new SlotTable(3);
		slotFour = new SlotTable(4);
		slotFive = new SlotTable(5);
		slotSix = new SlotTable(6);
	}

	/**
	 * Visits every NPC of every world view and skips null entries. Each one is passed with its
	 * world view and its configured size, scaled, to TileBox.updateMovement.
	 */
	static final void refreshRegionObjects(int id) {
		try {
			for (Iterator<WorldViewImpl> mainPlayerIter = client.worldViews.iterator(); mainPlayerIter.hasNext();) {
				if (id <= 16776960)
					throw new IllegalStateException();
				WorldViewImpl otherPlayer = mainPlayerIter.next();

				for (Iterator<NpcActor> polygonIter = otherPlayer.npcs.iterator(); polygonIter.hasNext();) {
					if (id <= 16776960)
						throw new IllegalStateException();
					NpcActor polygon = polygonIter.next();
					if (null != polygon)
						TileBox.updateMovement(otherPlayer, polygon, 1413434985 * polygon.config.size, -914398804);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nw.bz(" + ')');
		}
	}

	static ResourceGroup loader;
	static PixelSprite sourceCache;
	static int pendingCount;

	/**
	 * Rebuilds slotTable like fillTable, but several entries use other multipliers on the index or
	 * the value. Its positions and values can therefore differ from those of fillTable.
	 */
	static void fillTableAlt() {
		int i = 7;
		slotTable = new int[i];
		slotTable[slotZero.index * 1299531799] = LevelType.LEVEL_8.value * -2130182921;
		slotTable[slotOne.index * -1727791707] = LevelType.LEVEL_11.value * -2130182921;
		slotTable[slotTwo.index * -7527496] = LevelType.LEVEL_4.value * -81936689;
		slotTable[slotThree.index * 1299531799] = LevelType.LEVEL_6.value * -2130182921;
		slotTable[slotFour.index * 1299531799] = LevelType.LEVEL_9.value * 1337355539;
		slotTable[slotFive.index * 1299531799] = LevelType.LEVEL_7.value * -2130182921;
		slotTable[slotSix.index * -802002346] = LevelType.LEVEL_10.value * 204810361;
	}

	/**
	 * Same lazy fill as lookupSlotChecked, without the wrapping. A type outside 0 to 6 throws
	 * directly.
	 */
	public static int lookupSlot(int type) {
		if (slotTable == null)
			fillTable((short) -22602);
		return slotTable[type];
	}

	/**
	 * Another rebuild of the seven-entry table in which most index and value multipliers differ
	 * from fillTable's.
	 */
	static void fillTableAlt2() {
		int i = 7;
		slotTable = new int[i];
		slotTable[slotZero.index * 1299531799] = LevelType.LEVEL_8.value * -2075136153;
		slotTable[slotOne.index * 283948192] = LevelType.LEVEL_11.value * 201085003;
		slotTable[slotTwo.index * 582807682] = LevelType.LEVEL_4.value * -487600000;
		slotTable[slotThree.index * 342109607] = LevelType.LEVEL_6.value * 1166949229;
		slotTable[slotFour.index * 1299531799] = LevelType.LEVEL_9.value * -2130182921;
		slotTable[slotFive.index * 1299531799] = LevelType.LEVEL_7.value * -1452258531;
		slotTable[slotSix.index * -1666785782] = LevelType.LEVEL_10.value * -2130182921;
	}

	/**
	 * Returns the j-th key of the record. Java's own bounds check is the only range check.
	 */
	public static int getAt(BufferedFile record, int j) {
		return record.keys[j];
	}

	/**
	 * Handles only action types 3, 4, 5, 6 and 1001; any other type sends nothing. For a matching
	 * type it records the click position and marker state on client. It then writes the same four
	 * values: y + offsetY, x + offsetX, the low 16 bits of targetId, and a 0/1 flag for key 82.
	 * Each type uses its own order and encodings, so changing one write changes only that
	 * message's layout.
	 */
	static void sendSceneAction(int x, int y, int actionType, int targetId, int widgetId, int childId, int offsetX,
			int offsetY, int o) {
		int targetMask2;
		try {
			if (3 == actionType) {
				if (o == 605325082)
					throw new IllegalStateException();
				client.lastClickX = -1455505917 * widgetId;
				client.lastClickY = 215935915 * childId;
				client.clickMarkerType = 53463218;
				client.clickMarkerCycle = 0;
				client.lastActionParam0 = 535929121 * x;
				client.lastActionParam1 = y * -1588445337;

				// Keeps only the low 16 bits of targetId. For example, 0x12345 becomes 0x2345.
				targetMask2 = targetId & 0xffff;
				MessageData message = MessageFactory.createBuffer(MessageType.SCENE_ACTION_3, client.connection.cipher, (byte) 27);
				Buffer.writeIntTo(message.buffer, y + offsetY, 2096171671);
				// Key 82's state is sent as 1 when down and 0 otherwise, negated by the buffer
				// method.
				message.buffer.writeByteNegated(client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, (byte) -93);
				message.buffer.writeShort(x + offsetX, (byte) 87);
				Buffer.writeIntTo(message.buffer, targetMask2, 405880576);

				// Sent only after all four fields are written, through the connection whose cipher
				// built the message.
				client.connection.send(message, (byte) -111);
			}

			if (actionType == 4) {
				if (o == 605325082)
					return;
				client.lastClickX = -1455505917 * widgetId;
				client.lastClickY = 215935915 * childId;
				client.clickMarkerType = 53463218;
				client.clickMarkerCycle = 0;
				client.lastActionParam0 = x * 535929121;
				client.lastActionParam1 = -1588445337 * y;

				targetMask2 = targetId & 0xffff;
				MessageData message = MessageFactory.createBuffer(MessageType.SCENE_ACTION_4, client.connection.cipher, (byte) -89);

				message.buffer.writeByteSubtracted((client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0), -1038049873);
				message.buffer.writeShortLittleEndian(offsetX + x, (byte) -7);
				Buffer.writeIntTo(message.buffer, y + offsetY, 792370295);
				Buffer.writeIntTo(message.buffer, targetMask2, 1684139458);

				client.connection.send(message, (byte) -69);
			}

			if (5 == actionType) {
				if (o == 605325082)
					return;
				client.lastClickX = widgetId * -1455505917;
				client.lastClickY = childId * 215935915;
				client.clickMarkerType = 53463218;
				client.clickMarkerCycle = 0;
				client.lastActionParam0 = 535929121 * x;
				client.lastActionParam1 = -1588445337 * y;

				targetMask2 = targetId & 0xffff;
				MessageData message = MessageFactory.createBuffer(MessageType.SCENE_ACTION_5, client.connection.cipher, (byte) -11);
				message.buffer.writeShort(y + offsetY, (byte) -42);
				message.buffer.writeShortAdded(offsetX + x, -1911561885);
				message.buffer.writeShort(targetMask2, (byte) 73);
				Buffer.writeByteComplement(message.buffer, (client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0), 1110486408);

				client.connection.send(message, (byte) -117);
			}

			if (actionType == 6) {
				if (o == 605325082)
					return;
				client.lastClickX = -1455505917 * widgetId;
				client.lastClickY = 215935915 * childId;
				client.clickMarkerType = 53463218;
				client.clickMarkerCycle = 0;
				client.lastActionParam0 = x * 535929121;
				client.lastActionParam1 = -1588445337 * y;

				targetMask2 = targetId & 0xffff;
				MessageData message = MessageFactory.createBuffer(MessageType.SCENE_ACTION_6, client.connection.cipher, (byte) 40);
				Buffer.writeIntTo(message.buffer, targetMask2, 1833504812);
				message.buffer.writeShortAdded(offsetY + y, -873579737);
				Buffer.writeByteChecked(message.buffer, (client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0), -954295413);
				message.buffer.writeShort(offsetX + x, (byte) -38);

				client.connection.send(message, (byte) -90);
			}
			// The type checks are separate if statements, but one actionType can match only one of
			// them, so at most one message is sent per call.
			if (actionType == 1001) {
				if (o == 605325082)
					throw new IllegalStateException();
				client.lastClickX = widgetId * -1455505917;
				client.lastClickY = childId * 215935915;
				client.clickMarkerType = 53463218;
				client.clickMarkerCycle = 0;
				client.lastActionParam0 = x * 535929121;
				client.lastActionParam1 = y * -1588445337;

				targetMask2 = targetId & 0xffff;
				MessageData message = MessageFactory.createBuffer(MessageType.SCENE_ACTION_1001, client.connection.cipher, (byte) -84);
				Buffer.writeIntTo(message.buffer, targetMask2, 1151987220);

				Buffer.writeByteComplement(message.buffer, (client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0), 1843946809);
				message.buffer.writeShortLittleEndian(y + offsetY, (byte) -73);
				Buffer.writeIntTo(message.buffer, offsetX + x, 1440045263);
				client.connection.send(message, (byte) -87);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nw.ex(" + ')');
		}
	}

	/**
	 * Fills the table exactly as fillTable does, but without the exception wrapping.
	 */
	static void fillTableDefault() {
		int i = 7;
		slotTable = new int[i];
		slotTable[slotZero.index * 1299531799] = LevelType.LEVEL_8.value * -2130182921;
		slotTable[slotOne.index * 1299531799] = LevelType.LEVEL_11.value * -2130182921;
		slotTable[slotTwo.index * 1299531799] = LevelType.LEVEL_4.value * -2130182921;
		slotTable[slotThree.index * 1299531799] = LevelType.LEVEL_6.value * -2130182921;
		slotTable[slotFour.index * 1299531799] = LevelType.LEVEL_9.value * -2130182921;
		slotTable[slotFive.index * 1299531799] = LevelType.LEVEL_7.value * -2130182921;
		slotTable[slotSix.index * 1299531799] = LevelType.LEVEL_10.value * -2130182921;
	}


	/**
	 * Same lazy fill and lookup as lookupSlot.
	 */
	public static int lookupAltSlot(int type) {
		if (slotTable == null)
			fillTable((short) -6318);

		return slotTable[type];
	}

	/**
	 * Returns true for types 10 through 17 and false for any other type. For example, type 14
	 * returns true and type 9 returns false. Between the type checks, an id of 1308562897 or more
	 * throws. Types 10 and 11 are tested before the first such check, so they return true for any
	 * id.
	 */
	public static boolean isSpecialSlot(int type, int id) {
		try {
		if (10 == type || type == 11)
			return true;

		if (id >= 1308562897)
			throw new IllegalStateException();
		if (type == 12 || type == 13)
			return true;

		if (id >= 1308562897)
			throw new IllegalStateException();
		if (type == 14)
			return true;

		if (id >= 1308562897)
			throw new IllegalStateException();
		if (type == 15)
			return true;

		if (id >= 1308562897)
			throw new IllegalStateException();
		if (type == 16)
			return true;

		if (id >= 1308562897)
			throw new IllegalStateException();
		if (type == 17)
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nw.aq(" + ')');
		}
		return false;
	}
}
