package unnamed;

public class PacketDispatcher extends DualNode {

	static final int PAGE_SIZE = 89;
	static String sessionKey;
	static final int HASH_SEED = 1076101384;
	static final int TIMEOUT_TICKS = 30;
	public static final int SPLIT_MODE = 3;
	static Cache cache = new Cache(64);
	/**
	 * One of the HUD sprite arrays that EntryManager.clearSharedState drops (with
	 * UpdateProcessor.cachedEntries) when the client lets its sprites go.
	 */
	static PixelSprite[] cachedEntries;
	/**
	 * Construction always throws, so the class is used only through its static members.
	 */
	PacketDispatcher() throws Throwable {
		throw new Error();
	}

	static void flushPending(int i) {
		try {
			// Runs the queued tasks in list order through the list's own first/next cursor. Any
			// runtime failure is rethrown wrapped with a tag.
			for (PendingTask task = (PendingTask) PendingTask.pending.first(); task != null; task = (PendingTask) PendingTask.pending.next()) {
				if (i <= 315306662) {
					throw new IllegalStateException();
				}
				task.run(2068382514);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "mb.aq(" + ')');
		}
	}
	/**
	 * Reads one zone update of the given type from the incoming buffer and applies it to the tile it targets.
	 */
	static final void dispatchAction(ZoneUpdateType type, byte guard) {
		try {
			// Every read advances this shared buffer, so each branch must read all of its fields
			// in wire order, even when the update is then dropped for being off-scene. Otherwise
			// the next update would be misread.
			BitPacketBuffer buffer = (client.connection).pool;
			if (ZoneUpdateType.SEVEN_B == type) {
				int position = Buffer.readUnsignedByte(buffer, 1458974663);
				// Bits 4–6 give the local x and bits 0–2 the local y. For a position byte of 83
				// (0x53), localX is 5 and localY is 3.
				int localX = position >> 4 & 7;
				int localY = position & 7;
				// Absolute tile is the scaled map base plus the 0–7 local offset.
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int value = buffer.readUnsignedShortAddLE(-19494826);
				int id = buffer.readUnsignedShort(431102802);
				// Off-scene updates are dropped only after all their fields have been consumed.
				if (Sorter.activeBuffer.containsTile(x, y, 309834082)) {
					if (guard >= 1) throw new IllegalStateException();
					int plane = 0;
					// A selected loc of -1 means none is set, so the scene's own plane is used
					// instead.
					if (client.selectedLoc * -1209592671 == -1) {
						if (guard >= 1) throw new IllegalStateException();
						plane = Sorter.activeBuffer.plane * -634207825;
					} else plane = -1209592671 * client.selectedLoc;
					PixelBuffer.updateTileEntry(Sorter.activeBuffer, plane, x, y, id, value, (byte) 0);
				}
			} else if (type == ZoneUpdateType.FOURTEEN_A) {
				// Binds a loc shape to the player at actorIndex for the window startCycle to
				// endCycle, with four signed bounds bytes. The update is ignored when no player
				// occupies that index.
				byte minX = buffer.readByteNeg(1405809977);
				int endCycle = buffer.readUnsignedShortLE((byte) -95);
				int position = Buffer.readUnsignedByteAdd(buffer, -1889832261);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int locId = buffer.readUnsignedShortAdd(-2134902026);
				int startCycle = buffer.readUnsignedShortLE((byte) -60);
				int actorIndex = buffer.readUnsignedShort(431102802);
				byte maxY = buffer.readByteSub(1701630942);
				int shapeByte = Buffer.readUnsignedByte(buffer, 1458974663);
				// Upper six bits are the shape and low two bits the rotation; the shape also picks
				// the layer from client.levelTable. For 45, shape is 11 and rotation is 1.
				int shape = shapeByte >> 2;
				int rotation = shapeByte & 0x3;
				int layer = client.levelTable[shape];
				byte minY = buffer.readByteSub(1701630942);
				byte maxX = buffer.readByteNeg(585484784);
				PlayerActor actor = (PlayerActor) Sorter.activeBuffer.players.get(actorIndex);
				if (null != actor) {
					if (guard >= 1) return;
					int plane = 0;
					if (-1 == -1209592671 * client.selectedLoc) {
						if (guard >= 1) throw new IllegalStateException();
						plane = -634207825 * Sorter.activeBuffer.plane;
					} else plane = client.selectedLoc * -1209592671;
					LocEntityBinder.bind(plane, x, y, shape, rotation, layer, startCycle, endCycle, locId, minX, minY, maxX, maxY, actor,
							-2116053450);
				}
			}
			// A second if chain starts here, so this test is made even after a branch of the first
			// chain has run.
			if (ZoneUpdateType.FOUR_A == type) {
				int id = buffer.readUnsignedShortAdd(-2138763043);
				int value = Buffer.readUnsignedByteAdd(buffer, -2080877299);
				int position = buffer.readUnsignedByteSub(109881792);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = MapPlane.baseY * 920582997 + localY;
				if (Sorter.activeBuffer.containsTile(x, y, -1259853867)) {
					if (guard >= 1) return;
					int plane = 0;
					if (-1 == client.selectedLoc * -1209592671) {
						plane = -634207825 * Sorter.activeBuffer.plane;
					} else plane = client.selectedLoc * -1209592671;
					// Removes the tile's matching entry, identified by id and value, on the chosen
					// plane.
					LazySound.removeLocation(Sorter.activeBuffer, plane, x, y, id, value, -1089839914);
				}
			} else if (ZoneUpdateType.SEVENTEEN == type) {
				if (guard >= 1) throw new IllegalStateException();
				// Item spawn: owner, lifetime, quantity, visibility, spawn cycle and ownership are
				// all forwarded to ObjSpawner along with the tile.
				int ownerId = Buffer.readSignedShortLE(buffer, (byte) -60);
				int position = Buffer.readUnsignedByteAdd(buffer, -2102370191);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int lifetime = buffer.readUnsignedShortAdd(-2135394037);
				int itemId = buffer.readUnsignedShortAdd(-2133631908);
				int quantity = buffer.readInt(-177646996);
				short visibility = (short) buffer.readSignedShort(424978837);
				int spawnCycle = buffer.readIntLE(-2071095591);
				short ownership = (short) buffer.readSignedShort(-273653797);
				if (Sorter.activeBuffer.containsTile(x, y, -2097206806)) {
					int plane = 0;
					if (-1209592671 * client.selectedLoc == -1) plane = Sorter.activeBuffer.plane * -634207825;
					else plane = client.selectedLoc * -1209592671;
					ObjSpawner.spawn(plane, x, y, itemId, quantity, visibility, ownerId, ownership, spawnCycle, lifetime, -1862767102);
				}
			} else if (ZoneUpdateType.MINUS_TWO == type) {
				if (guard >= 1) throw new IllegalStateException();
				int position = Buffer.readUnsignedByte(buffer, 1458974663);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int value = Buffer.readUnsignedByteAdd(buffer, -2112395158);
				int shapeByte = Buffer.readUnsignedByte(buffer, 1458974663);
				int shape = shapeByte >> 2;
				int rotation = shapeByte & 0x3;
				int layer = client.levelTable[shape];
				int locId = buffer.readUnsignedShort(431102802);
				int optionCount = Buffer.readUnsignedByte(buffer, 1458974663);
				// Stays null when the count is 0. Otherwise it gets five slots; each entry is a
				// slot byte then a string, and slots of 5 or more are read but dropped. With count
				// 2 and slots 1 and 7, only options[1] is filled.
				String[] options = null;
				if (optionCount > 0) {
					if (guard >= 1) return;
					options = new String[5];
					for (int index = 0; index < optionCount; index++) {
						if (guard >= 1) throw new IllegalStateException();
						int slot = Buffer.readUnsignedByte(buffer, 1458974663);
						String option = Buffer.readString(buffer, 900876481);
						if (slot >= 0) {
							if (guard >= 1) throw new IllegalStateException();
							if (slot < 5) {
								if (guard >= 1) throw new IllegalStateException();
								options[slot] = option;
							}
						}
					}
				}
				if (Sorter.activeBuffer.containsTile(x, y, 4358814)) {
					if (guard >= 1) throw new IllegalStateException();
					int plane = 0;
					if (-1 == client.selectedLoc * -1209592671) plane = -634207825 * Sorter.activeBuffer.plane;
					else plane = client.selectedLoc * -1209592671;
					FormattedException.addOrUpdateEntry(Sorter.activeBuffer, plane, x, y, layer, locId, shape, rotation, value,
							options, 0, -1, -701338633);
				}
			} else if (ZoneUpdateType.FOUR_B == type) {
				if (guard >= 1) throw new IllegalStateException();
				int locId = buffer.readUnsignedShortAdd(-2144867286);
				int shapeByte = buffer.readUnsignedByteSub(181378135);
				int shape = shapeByte >> 2;
				int rotation = shapeByte & 0x3;
				int layer = client.levelTable[shape];
				int position = Buffer.readUnsignedByteAdd(buffer, -1983166615);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = MapPlane.baseY * 920582997 + localY;
				// Bounds are checked by hand against width and height minus one, so the last
				// column and row of the scene are rejected.
				if (0 <= x) {
					if (guard >= 1) throw new IllegalStateException();
					if (x < 465364039 * Sorter.activeBuffer.width - 1) {
						if (guard >= 1) throw new IllegalStateException();
						if (0 <= y) {
							if (guard >= 1) return;
							if (y < Sorter.activeBuffer.height * -74768297 - 1) {
								if (guard >= 1) throw new IllegalStateException();
								int plane = 0;
								if (client.selectedLoc * -1209592671 == -1) {
									if (guard >= 1) throw new IllegalStateException();
									plane = Sorter.activeBuffer.plane * -634207825;
								} else plane = client.selectedLoc * -1209592671;
								PageStore loc = ZoneUpdateType.findEntry(Sorter.activeBuffer, plane, x, y, layer,
										530591007);
								// If an entry exists and its definition's interactType is nonzero,
								// the new loc is added and the entry's state is set whatever the
								// add returns. Otherwise the add is tried first, and only when it
								// fails is an existing entry's state updated.
								if (null != loc && Checker.forId(
										loc.token * -44029237, (byte) 28).interactType * 1894896399 != 0) {
									LazySound.addLocation(plane, x, y, shape, rotation, layer, locId,
											-2041614421);
									loc.state = locId * -1659528933;
								} else if (LazySound.addLocation(plane, x, y, shape, rotation, layer, locId,
										-1761423722)) {
									if (guard >= 1) throw new IllegalStateException();
								} else if (null != loc) {
									if (guard >= 1) return;
									loc.state = locId * -1659528933;
								}
							}
						}
					}
				}
			} else if (ZoneUpdateType.TWO == type) {
				if (guard >= 1) throw new IllegalStateException();
				int position = buffer.readUnsignedByteSub(-516399042);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = MapPlane.baseX * -1755460139 + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int shapeByte = buffer.readUnsignedByteNeg(-1851179053);
				int shape = shapeByte >> 2;
				int rotation = shapeByte & 0x3;
				int layer = client.levelTable[shape];
				if (Sorter.activeBuffer.containsTile(x, y, 171642197)) {
					if (guard >= 1) return;
					int plane = 0;
					if (-1 == client.selectedLoc * -1209592671) {
						if (guard >= 1) throw new IllegalStateException();
						plane = -634207825 * Sorter.activeBuffer.plane;
					} else plane = client.selectedLoc * -1209592671;
					// Uses the same call as the add-with-options case but passes locId -1, value
					// 31 and no options.
					FormattedException.addOrUpdateEntry(Sorter.activeBuffer, plane, x, y, layer, -1, shape, rotation,
							31, null, 0, -1, -1341077857);
				}
			} else if (ZoneUpdateType.SEVEN_A == type) {
				if (guard >= 1) throw new IllegalStateException();
				int value = buffer.readUnsignedShortAddLE(2106239887);
				int id = buffer.readUnsignedShortSub(-2110217243);
				int position = buffer.readUnsignedByteSub(-610105675);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				// The scene plane is read before the tile check and is used only when no loc is
				// selected.
				int defaultPlane = -634207825 * Sorter.activeBuffer.plane;
				if (Sorter.activeBuffer.containsTile(x, y, 129332060)) {
					if (guard >= 1) return;
					int plane = 0;
					if (-1 == -1209592671 * client.selectedLoc) {
						if (guard >= 1) return;
						plane = defaultPlane;
					} else plane = -1209592671 * client.selectedLoc;
					CollisionMap.play(plane, x, y, id, value, 1269319949);
				}
			} else if (ZoneUpdateType.ELEVEN == type) {
				if (guard >= 1) return;
				int value = buffer.readSignedShortAdd(172738877);
				int position = Buffer.readUnsignedByte(buffer, 1458974663);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int quantity = buffer.readInt(-1124705922);
				int id = buffer.readUnsignedShortAdd(-2132827392);
				if (Sorter.activeBuffer.containsTile(x, y, 1004989087)) {
					if (guard >= 1) return;
					int plane = 0;
					if (-1 == -1209592671 * client.selectedLoc) {
						if (guard >= 1) throw new IllegalStateException();
						plane = -634207825 * Sorter.activeBuffer.plane;
					} else plane = -1209592671 * client.selectedLoc;
					// Places id with its quantity and signed value on the tile through CharFold.
					CharFold.place(plane, x, y, id, quantity, value, 877899498);
				}
			} else if (type == ZoneUpdateType.TWENTY_FOUR) {
				if (guard >= 1) throw new IllegalStateException();
				int curve = buffer.readIntMiddle(-1943360174);
				int angle = Buffer.readUnsignedByte(buffer, 1458974663);
				int position = Buffer.readUnsignedByte(buffer, 1458974663);
				// Projectiles always use the scene's plane, ignoring any selected loc.
				int plane = -634207825 * Sorter.activeBuffer.plane;
				int x = 0;
				int y = 0;
				x += -1755460139 * MapPlane.baseX;
				y += MapPlane.baseY * 920582997;
				int localX = (position >> 4 & 7);
				int localY = (position & 7);
				x += localX;
				y += localY;
				// Unlike the other branches, the start tile is also offset by the active scene's
				// own base.
				x += Sorter.activeBuffer.baseX * 1129685275;
				y += Sorter.activeBuffer.baseY * -1011578259;
				int packedTarget = buffer.readInt(-994271616);
				// One packed int carries the target, split by PlaneTile into three parts.
				int targetHigh = PlaneTile.extractX(packedTarget, 314994142);
				int targetMiddle = PlaneTile.extractY(packedTarget, 967997027);
				int targetLow = PlaneTile.extractPlane(packedTarget, -306306491);
				int graphicId = buffer.readUnsignedShortSub(-2134913733);
				int endDelay = buffer.readUnsignedShortAdd(-2144130709);
				int startHeight = buffer.readSignedShortSub(500554564);
				int slope = buffer.readUnsignedShortAdd(-2145450340);
				int startDelay = buffer.readUnsignedShortLE((byte) -108);
				int sourceIndex = buffer.readUnsignedShort(431102802);
				int endHeight = buffer.readUnsignedShort(431102802);
				// 65535 marks an absent graphic
				if (graphicId != 65535) {
					// Start and end cycles are the current game cycle plus each delay: at cycle
					// 100 with delays 10 and 40, the projectile runs from 110 to 140.
					Projectile projectile = new Projectile(plane, x, y, sourceIndex, startHeight, targetHigh, targetMiddle, targetLow, endHeight,
							curve, graphicId, client.gameCycle * -41736171 + startDelay, client.gameCycle * -41736171 + endDelay,
							angle, slope);
					LinkedDeque.append(client.spawns, projectile);
				}
			} else if (ZoneUpdateType.SEVEN_C == type) {
				if (guard >= 1) throw new IllegalStateException();
				int soundId = buffer.readUnsignedShortLE((byte) -34);
				int volume = buffer.readUnsignedByteNeg(873725885);
				int position = Buffer.readUnsignedByteAdd(buffer, -2119041621);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = MapPlane.baseY * 920582997 + localY;
				// Only the low five bits are kept, so the radius is 0–31; a byte of 69 gives 5.
				int radius = buffer.readUnsignedByteSub(1837914190) & 0x1f;
				int delay = Buffer.readUnsignedByte(buffer, 1458974663);
				int loops = buffer.readUnsignedByteSub(1080772696);
				// The sound is queued with the scene's id, and only for on-scene tiles.
				if (Sorter.activeBuffer.containsTile(x, y, -1113425235)) ModelStore.buffer.play(-982008075
						* Sorter.activeBuffer.id, soundId, x, y, radius, loops, delay, volume, -1091531411);
			} else if (type == ZoneUpdateType.SIX) {
				if (guard >= 1) throw new IllegalStateException();
				int graphicId = buffer.readUnsignedShortSub(-2124951931);
				int position = Buffer.readUnsignedByte(buffer, 1458974663);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = MapPlane.baseX * -1755460139 + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int delay = buffer.readUnsignedShort(431102802);
				int heightOffset = Buffer.readUnsignedByteAdd(buffer, -1982849826);
				if (Sorter.activeBuffer.containsTile(x, y, -837508550)) {
					// The tile is converted to fine coordinates so the ground height can be
					// sampled there.
					int fineX = PlaneTile.tileToFine(x, -53);
					int fineY = PlaneTile.tileToFine(y, -15);
					int plane = 0;
					if (-1209592671 * client.selectedLoc == -1) {
						if (guard >= 1) throw new IllegalStateException();
						plane = Sorter.activeBuffer.plane * -634207825;
					} else plane = client.selectedLoc * -1209592671;
					int groundHeight = SceneGraph.getHeight(Sorter.activeBuffer, fineX, fineY, plane, (byte) -44);
					// The graphic sits heightOffset above the sampled ground height and starts
					// after delay, counted from the current game cycle.
					final SpotAnimation animation = new SpotAnimation(Sorter.activeBuffer, graphicId, plane, fineX, fineY,
							groundHeight - heightOffset, delay, client.gameCycle * -41736171);
					LinkedDeque.append(Sorter.activeBuffer.sceneRef, animation);
				}
			} else if (type == ZoneUpdateType.FOURTEEN_B) {
				int orientation = buffer.readUnsignedByteSub(1573502722);
				int targetIndex = buffer.readUnsignedShortLE((byte) -21);
				int flagByte = Buffer.readUnsignedByte(buffer, 1458974663);
				boolean enabled = false;
				// Only a flag byte of exactly 1 enables; 0, 2 or any other value leaves it false.
				if (flagByte == 1) {
					if (guard >= 1) throw new IllegalStateException();
					enabled = true;
				}
				int locId = buffer.readUnsignedShortAdd(-2141557778);
				int stepCount = buffer.readUnsignedByteSub(-82293194);
				int position = buffer.readUnsignedByteNeg(-819136282);
				int localX = position >> 4 & 7;
				int localY = position & 7;
				int x = -1755460139 * MapPlane.baseX + localX;
				int y = 920582997 * MapPlane.baseY + localY;
				int packedData = buffer.readInt(-1018496132);
				int duration = buffer.readUnsignedShortLE((byte) 33);
				if (Sorter.activeBuffer.containsTile(x, y, 1491145770)) {
					if (guard >= 1) throw new IllegalStateException();
					int plane = 0;
					if (-1209592671 * client.selectedLoc == -1) {
						if (guard >= 1) throw new IllegalStateException();
						plane = Sorter.activeBuffer.plane * -634207825;
					} else plane = client.selectedLoc * -1209592671;
					// The same shape as the ground-object add (ActorHitsplat.addHitsplatToTile): id,
					// int quantity, a byte, two delays, a byte of flags and the flag.
					PooledRect.draw_drawRegion_hitpoints(plane, x, y, targetIndex, packedData, orientation, duration, locId, stepCount,
							enabled, 1473313209);
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure while decoding is rethrown wrapped with a tag naming this
			// method.
			throw ErrorWrapper.wrap(runtimeexception, "mb.dy(" + ')');
		}
	}
	public static void setClock(Entity entity, long l) {
		if (entity == null) entity.applyClock(l);
		// Replaces the entity's clock outright with the scaled value of l.
		entity.clock = 5775485947382494579L * l;
	}
}
