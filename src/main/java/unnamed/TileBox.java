/*
 * Stores a level and three tile coordinates, each multiplied by a constant when written and
 * multiplied again when read, as getTileY shows. A constructor and several setters write these
 * fields. The class also hosts unrelated static helpers: updateMovement turns an actor toward its
 * target or queued facing each tick and picks a turn animation. computeScriptValue evaluates an
 * actor's small int script against client state, and isPrintable classifies a character. Many
 * ActorBase and client fields used here are likewise multiplied by a constant at every read.
 */
package unnamed;

import java.util.Iterator;

public class TileBox extends BaseCodec {
	static byte[][][] heights;
	/**
	 * Holds the written value times a constant; read it only through the matching multiplier, as
	 * getTileY does for tileY.
	 */
	int tileX;
	int tileY;
	int tileZ;
	int level;
	public static final int CHUNK_SIZE = 32;

	public static void setPosition(TileBox box, int level, int x, int y,
			int z) {
		if (null == box) {
			box.setBoundsRaw(level, level, level, level);
		} else {
			// A non-null box gets level and tileX multipliers that differ from the constructor's;
			// tileY and tileZ use the same ones.
			box.level = -1564152427 * level;
			box.tileX = x * 791711842;
			box.tileY = y * -1473544679;
			box.tileZ = z * 1307682843;
		}
	}

	/**
	 * Multiplies the stored tileY by the read constant.
	 */
	public int getTileY() {
		return tileY * -1630732759;
	}

	/**
	 * Runs between ActorBase.beginUpdate and ActorBase.flushMove, and each return path calls
	 * flushMove first. Angles use 2048 units per full turn and are masked with 0x7ff.
	 */
	static final void updateMovement(WorldViewImpl context, ActorBase mover, int world, int sanity) {
		ActorBase.beginUpdate(context, mover, world);
		try {
			// Target index -1 means no target; indices from 65536 up name an npc (index minus
			// 65536), lower ones a player.
			if (-893219333 * mover.targetIndex != -1) {
				WorldViewImpl targetContext;
				ActorBase target;
				int npcOffset = 65536;
				if (mover.targetIndex * -893219333 >= npcOffset) {
					// Searches every world view for one that is not top level and holds this npc;
					// if none does, the top-level view is used, and target is null when it lacks
					// the npc too.
					int npcIndex = -893219333 * mover.targetIndex - npcOffset;
					WorldViewManager views = client.worldViews;
					Iterator iter = views.iterator();
					for (;;) {
						if (!iter.hasNext()) {
							targetContext = views.getTopLevel(-2145149131);
							break;
						}
						if (sanity <= -1150162464) {
							throw new IllegalStateException();
						}
						WorldViewImpl candidate = (WorldViewImpl) iter.next();
						if (null != (NpcActor) candidate.npcs
								.get(npcIndex)) {
							if (sanity <= -1150162464) {
								throw new IllegalStateException();
							}
							if (!candidate.isTopLevel(936073989)) {
								if (sanity <= -1150162464) {
									throw new IllegalStateException();
								}
								targetContext = candidate;
								break;
							}
						}
					}
					target = (ActorBase) targetContext.npcs
							.get(npcIndex);
				} else {
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
					// For players, SpanTable.findOwner picks the view from the unshifted index.
					targetContext = SpanTable.findOwner(mover.targetIndex * -893219333, client.worldViews, 85477059);
					target = (ActorBase) targetContext.players.get(-893219333
							* mover.targetIndex);
				}
				if (null != target) {
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
					Vector3f ownPosition = FloatEntryComparator
							.obtainVector(mover.x * 222126483, 0.0F,
									mover.y * 1232115851,
									-1791290299);
					Vector3f targetPosition;
					// When mover and target sit in different views, the target's position is moved
					// into the mover's frame. If either view is 0, the other view's WorldEntity is
					// used directly; two non-zero views go through both entities, and the
					// intermediate vector is recycled.
					if (context.id * -982008075 != targetContext.id
							* -982008075) {
						if (sanity <= -1150162464) {
							throw new IllegalStateException();
						}
						if (0 == context.id * -982008075) {
							if (sanity <= -1150162464) {
								throw new IllegalStateException();
							}
							targetPosition = ((WorldEntity) Globals.scriptHandler.worldEntities.get(targetContext.id
									* -982008075))
									.offsetTo(target.x
											* 222126483, target.y
											* 1232115851, -1679706237);
						} else if (0 == -982008075 * targetContext.id) {
							if (sanity <= -1150162464) {
								throw new IllegalStateException();
							}
							targetPosition = WorldEntity
									.resolveOffset(
											(WorldEntity) Globals.scriptHandler.worldEntities
													.get(context.id
															* -982008075),
											target.x
													* 222126483,
											target.y
													* 1232115851,
											894587137);
						} else {
							WorldEntity targetFloor = (WorldEntity) Globals.scriptHandler.worldEntities.get(-982008075 * targetContext.id);
							WorldEntity ownFloor = (WorldEntity) Globals.scriptHandler.worldEntities.get(-982008075 * context.id);
							Vector3f offset = targetFloor
									.offsetTo(target.x * 222126483,
											target.y * 1232115851,
											-721636011);
							targetPosition = WorldEntity.resolveOffset(ownFloor,
									(int) offset.x,
									(int) offset.z, 949115637);
							offset.recycle(-38910404);
						}
					} else
						targetPosition = FloatEntryComparator
								.obtainVector(target.x
										* 222126483, 0.0F,
										target.y
												* 1232115851,
										967251801);
					// dx and dz are mover minus target; if both are zero the facing stays as it
					// was. Example: mover at (0,0) and target at (128,0) give dx=-128, dz=0, and
					// facing = atan2AngleUnit(-128, 0).
					int dx = (int) (ownPosition.x - targetPosition.x);
					int dz = (int) (ownPosition.z - targetPosition.z);
					if (dx == 0) {
						if (sanity <= -1150162464) {
							throw new IllegalStateException();
						}
						if (0 != dz) {
							if (sanity <= -1150162464) {
								throw new IllegalStateException();
							}
							mover.facing = -851162479 * GeometryUtil
									.atan2AngleUnit(dx, dz);
						}
					} else
						mover.facing = -851162479 * GeometryUtil
								.atan2AngleUnit(dx, dz);
					// Both vectors are handed back with recycle, so they must not be used after
					// this point.
					ownPosition.recycle(-38910404);
					targetPosition.recycle(-38910404);
				} else if (mover.pendingReset) {
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
					mover.targetIndex = -1139701043;
					mover.clearTarget(-1);
					mover.pendingReset = false;
				}
			}
			// a queued facing is skipped while a path still has no steps left
			queuedFacing: {
				if (0 != 1389085133 * mover.animation) {
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
					if (1384574411 * mover.stepsLeft <= 0) {
						break queuedFacing;
					}
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
				}
				// Runs after the target step, so a queued facing overrides the facing just
				// computed; with faceOnMove set, orientation jumps straight to it instead of
				// turning.
				int queuedFace = -1;
				if (mover.queuedFace * -1144295705 != -1) {
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
					queuedFace = -1144295705 * mover.queuedFace;
				}
				if (-1 != queuedFace) {
					mover.facing = -851162479 * queuedFace;
					if (mover.faceOnMove) {
						if (sanity <= -1150162464) {
							ActorBase.flushMove(context, mover, world);
							return;
						}
						mover.orientation = mover.facing * -1652734579;
					}
				}
				// Reached unless the path still has steps and none are left: the queued facing is
				// used up (dropping the path here made a walking actor jump to its path's end).
				mover.queuedFace = -1211876567;
			}
			// angleDelta is the upward distance from orientation to facing, 0..2047; above 1024
			// the shorter way is down, so sign becomes -1. Example: facing 100 and orientation
			// 2000 give (100-2000)&0x7ff = 148, so the actor turns up and wraps past 2047.
			int angleDelta = -698829199 * mover.facing - (-1701584523 * mover.orientation) & 0x7ff;
			if (0 != angleDelta) {
				if (sanity <= -1150162464) {
					ActorBase.flushMove(context, mover, world);
					return;
				}
				// idleTicks counts ticks spent turning and is zeroed once orientation matches
				// facing.
				mover.idleTicks += 1291769325;
				int sign;
				if (angleDelta > 1024) {
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
					sign = -1;
				} else
					sign = 1;
				int direction = sign;
				mover.orientation += -863820067 * (571563593 * mover.turnSpeed * direction);
				boolean stillTurning = true;
				// Snaps to facing when less than one turn step remains on either side, so the turn
				// never overshoots. With turnSpeed 32, a delta of 20 or 2040 snaps, while 148
				// moves 32 units.
				if (angleDelta < mover.turnSpeed * 571563593) {
					mover.orientation = -1652734579 * mover.facing;
					stillTurning = false;
				} else if (angleDelta > 2048
						- mover.turnSpeed * 571563593) {
					if (sanity <= -1150162464) {
						throw new IllegalStateException();
					}
					mover.orientation = -1652734579 * mover.facing;
					stillTurning = false;
				}
				turnAnimation: {
					// A turn animation is applied only while turnSpeed is positive and the current
					// move state equals idleSequence; within the first 25 idle ticks it is skipped
					// once the turn has finished.
					if (571563593 * mover.turnSpeed > 0) {
						if (sanity <= -1150162464) {
							ActorBase.flushMove(context, mover, world);
							return;
						}
						if (mover.getMoveState(-712729749) == 1104680723
								* mover.idleSequence) {
							if (sanity <= -1150162464) {
								throw new IllegalStateException();
							}
							if (mover.idleTicks * 860934117 <= 25) {
								if (sanity <= -1150162464) {
									throw new IllegalStateException();
								}
								if (!stillTurning) {
									break turnAnimation;
								}
								if (sanity <= -1150162464) {
									ActorBase.flushMove(context, mover, world);
									return;
								}
							}
							// A left turn uses turnLeftSequence and a right turn uses
							// turnRightSequence when that sequence is not -1; otherwise
							// walkSequence is applied.
							if (direction == -1
									&& (-1 != (-899226457 * mover.turnLeftSequence))) {
								if (sanity <= -1150162464) {
									throw new IllegalStateException();
								}
								mover.applyStep(mover.turnLeftSequence
										* -899226457, 1383401164);
							} else if (1 == direction) {
								if (sanity <= -1150162464) {
									throw new IllegalStateException();
								}
								if (2016437219 * mover.turnRightSequence != -1) {
									if (sanity <= -1150162464) {
										throw new IllegalStateException();
									}
									mover.applyStep(mover.turnRightSequence
											* 2016437219,
											1383401164);
								} else {
									mover.applyStep(
											629519385 * mover.walkSequence, 1383401164);
								}
							} else
								mover.applyStep(
										629519385 * mover.walkSequence, 1383401164);
						}
					}
				}
				// Wraps orientation back into 0..2047 after the step.
				mover.orientation = -863820067 * (-1701584523 * mover.orientation & 0x7ff);
			} else {
				// Already facing the target: a pending reset clears the target, and idleTicks
				// restarts.
				if (mover.pendingReset) {
					mover.targetIndex = -1139701043;
					mover.clearTarget(-1);
					mover.pendingReset = false;
				}
				mover.idleTicks = 0;
			}
			FireEffect.updateNpcMovement(context, mover, 123671810);
			ActorBase.flushMove(context, mover, world);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "cn.bb(" + ')');
		}
	}

	/**
	 * Returns -2 when the actor has no scripts or index is past the end. Returns -1 when
	 * evaluation throws, such as reading past the script's end or a null player in opcodes 18 and
	 * 19. Otherwise returns the accumulated result when opcode 0 is read.
	 */
	static int computeScriptValue(Actor actor, int index, int sanity) {
		try {
			if (null != actor.scripts) {
				if (sanity != -1808018837) {
					throw new IllegalStateException();
				}
				if (index < actor.scripts.length) {
					try {
						int[] script = actor.scripts[index];
						int result = 0;
						int pc = 0;
						int operator = 0;
						// Each opcode reads its operands from the script and yields one value,
						// which is folded into result by the pending operator; opcodes outside
						// 0..20 yield 0 and are folded in like any operand.
						for (;;) {
							int opcode = script[pc++];
							int value = 0;
							// opcodes 15 to 17 pick the operator applied to the next operand
							int nextOperator = 0;
							if (0 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								return result;
							}
							if (1 == opcode) {
								value = client.varps[script[pc++]];
							}
							if (2 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								value = client.skillLevels[script[pc++]];
							}
							if (opcode == 3) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								value = client.varbits[script[pc++]];
							}
							if (opcode == 4) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								// The container id joins two words as high<<16 plus low. Slots
								// store item id plus one. Members items count only while
								// client.debugMode is set.
								int componentId = (script[pc++] << 16) + script[pc++];
								Actor container = LayerIds.renderTarget
										.getEntry(componentId, (byte) 11);
								int itemId = script[pc++];
								if (-1 != itemId) {
									if (sanity != -1808018837) {
										throw new IllegalStateException();
									}
									countItems: {
										if (DefinitionLoader.getDefinition(itemId, -682064770).members) {
											if (sanity != -1808018837) {
												throw new IllegalStateException();
											}
											if (!client.debugMode) {
												break countItems;
											}
											if (sanity != -1808018837) {
												throw new IllegalStateException();
											}
										}
										// Adds the counts of every slot holding the item, so
										// stacks spread over several slots add up.
										for (int slot = 0; slot < container.ids.length; slot++) {
											if (sanity != -1808018837) {
												throw new IllegalStateException();
											}
											if (1 + itemId == container.ids[slot]) {
												if (sanity != -1808018837) {
													throw new IllegalStateException();
												}
												value += container.counts[slot];
											}
										}
									}
								}
							}
							if (5 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								value = MenuBitHelper.packedBitsB[script[pc++]];
							}
							if (opcode == 6) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								// SkillTable.levels is indexed by the skill level minus one; a
								// level of 0 gives index -1 and ends in the -1 result.
								value = SkillTable.levels[client.skillLevels[script[pc++]] - 1];
							}
							if (7 == opcode) {
								// Multiplies before dividing, so the result truncates, and a large
								// entry can overflow the multiply first.
								value = MenuBitHelper.packedBitsB[script[pc++]] * 100
										/ 46875;
							}
							if (opcode == 8) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								PlayerActor player = ArraySortInt
										.getState(258117625);
								if (player == null) {
									if (sanity != -1808018837) {
										throw new IllegalStateException();
									}
									value = 0;
								} else {
									value = player.combatLevel
											* -1141296441;
								}
							}
							if (9 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								// Sums current levels of the 25 skills whose SkillTable.enabled
								// flag is set.
								for (int skill = 0; skill < 25; skill++) {
									if (sanity != -1808018837) {
										throw new IllegalStateException();
									}
									if (SkillTable.enabled[skill]) {
										if (sanity != -1808018837) {
											throw new IllegalStateException();
										}
										value += client.skillLevels[skill];
									}
								}
							}
							if (10 == opcode) {
								int componentId = (script[pc++] << 16) + script[pc++];
								Actor container = LayerIds.renderTarget.getEntry(componentId, (byte) -41);
								int itemId = script[pc++];
								if (-1 != itemId) {
									findItem: {
										if (DefinitionLoader.getDefinition(itemId, 1565663012).members) {
											if (sanity != -1808018837) {
												throw new IllegalStateException();
											}
											if (!client.debugMode) {
												break findItem;
											}
											if (sanity != -1808018837) {
												throw new IllegalStateException();
											}
										}
										for (int slot = 0; slot < container.ids.length; slot++) {
											if (sanity != -1808018837) {
												throw new IllegalStateException();
											}
											// Yields 999999999 as soon as one slot holds the item;
											// the value stays 0 when no slot does or a members
											// item is skipped.
											if (container.ids[slot] == itemId + 1) {
												if (sanity != -1808018837) {
													throw new IllegalStateException();
												}
												value = 999999999;
												break;
											}
										}
									}
								}
							}
							if (11 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								value = client.energy * 1478216367;
							}
							if (12 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								value = 688692737 * client.weight;
							}
							if (opcode == 13) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								// Tests bit n of a packedBitsB entry; the entry index is read
								// before the bit index.
								if ((MenuBitHelper.packedBitsB[script[pc++]] & 1 << script[pc++]) != 0) {
									if (sanity != -1808018837) {
										throw new IllegalStateException();
									}
									value = 1;
								} else {
									value = 0;
								}
							}
							if (opcode == 14) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								value = InstrumentPatch
										.lookupBits(script[pc++], -1137865047);
							}
							if (15 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								nextOperator = 1;
							}
							if (opcode == 16) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								nextOperator = 2;
							}
							if (17 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								nextOperator = 3;
							}
							if (opcode == 18) {
								// Position is shifted right by 7, so 128 units make one tile, and
								// the scene base is added; for example x 640 gives tile 5 plus
								// baseX.
								value = (222126483 * ArraySortInt
										.getState(266706030).x >> 7)
										+ 1129685275 * Globals.scriptHandler.baseX;
							}
							if (opcode == 19) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								PlayerActor player = ArraySortInt
										.getState(-402848697);
								value = -1011578259 * Globals.scriptHandler.baseY
										+ (player.y * 1232115851 >> 7);
							}
							if (20 == opcode) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								value = script[pc++];
							}
							// An operand applies the pending operator (0 add, 1 subtract, 2
							// divide, 3 multiply) and resets it to add; division by zero leaves
							// result unchanged. If two operator opcodes come in a row, the later
							// one wins. Example: [20,5,16,20,2,0] gives 5, then 5/2=2, returned at
							// opcode 0.
							if (nextOperator == 0) {
								if (sanity != -1808018837) {
									throw new IllegalStateException();
								}
								if (0 == operator) {
									result += value;
								}
								if (1 == operator) {
									if (sanity != -1808018837) {
										throw new IllegalStateException();
									}
									result -= value;
								}
								if (2 == operator && value != 0) {
									if (sanity != -1808018837) {
										throw new IllegalStateException();
									}
									result /= value;
								}
								if (operator == 3) {
									if (sanity != -1808018837) {
										throw new IllegalStateException();
									}
									result *= value;
								}
								operator = 0;
							} else
								operator = nextOperator;
						}
					} catch (Exception exception) {
						return -1;
					}
				}
				if (sanity != -1808018837) {
					throw new IllegalStateException();
				}
			}
			return -2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "cn.fk(" + ')');
		}
	}

	/**
	 * Uses the constructor's multipliers for all four fields.
	 */
	void setBounds(int level, int x, int y, int z) {
		this.level = -916010647 * level;
		tileX = 1207394475 * x;
		tileY = -1473544679 * y;
		tileZ = 1307682843 * z;
	}

	/**
	 * For a non-null box, writes the four fields with the constructor's multipliers and wraps any
	 * runtime exception with its location tag.
	 */
	public static void setBoundsChecked(TileBox box, int level, int x, int y, int z, short sanity) {
		if (null == box)
			box.setBoundsSized(level, level, level, level, sanity);
		else {
			try {
				box.level = -916010647 * level;
				box.tileX = 1207394475 * x;
				box.tileY = -1473544679 * y;
				box.tileZ = 1307682843 * z;
			} catch (RuntimeException exception) {
				throw ErrorWrapper
						.wrapException(exception, "cn.aq(" + ')');
			}
		}
	}

	/**
	 * For a non-null box, level and tileY match the constructor's multipliers, while tileX and
	 * tileZ use other constants.
	 */
	public static void setBoundsScaled(TileBox box, int level, int x, int y, int z) {
		if (null == box)
			box.setBounds(level, level, level, level);
		else {
			box.level = -916010647 * level;
			box.tileX = 299370022 * x;
			box.tileY = -1473544679 * y;
			box.tileZ = -400233073 * z;
		}
	}

	void setBoundsRaw(int level, int x, int y, int z) {
		this.level = -916010647 * level;
		tileX = -2024022095 * x;
		tileY = -1473544679 * y;
		tileZ = 1281998848 * z;
	}

	/**
	 * True for 32..126 and 160..255 and for code points 338, 339, 376, 8212 and 8364; every other
	 * char, including controls below 32 and 127..159, is false. Example: 'A' (65) is true, 127 is
	 * false.
	 */
	public static boolean isPrintable(char c, int sanity) {
		try {
			if (c >= 32) {
				if (sanity == -1434467651) {
					throw new IllegalStateException();
				}
				if (c <= 126) {
					if (sanity == -1434467651) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			if (c >= 160) {
				if (sanity == -1434467651) {
					throw new IllegalStateException();
				}
				if (c <= 255) {
					if (sanity == -1434467651) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			if (8364 != c) {
				if (sanity == -1434467651) {
					throw new IllegalStateException();
				}
				if (c != 338) {
					if (sanity == -1434467651) {
						throw new IllegalStateException();
					}
					if (8212 != c && 339 != c) {
						if (sanity == -1434467651) {
							throw new IllegalStateException();
						}
						if (376 != c)
							return false;
						if (sanity == -1434467651) {
							throw new IllegalStateException();
						}
					}
				}
			}
			return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "cn.at(" + ')');
		}
	}

	/**
	 * Each argument is multiplied by its field's constant before storing, so a field holds the
	 * product, not the argument.
	 */
	TileBox(int level, int x, int y, int z) {
		this.level = level * -916010647;
		tileX = 1207394475 * x;
		tileY = y * -1473544679;
		tileZ = 1307682843 * z;
	}

	void setBoundsSized(int first, int second, int third, int fourth, short sanity) {
		try {
			this.level = -916010647 * first;
			tileY = 1207394475 * second;
			this.level = -1473544679 * third;
			tileY = 1307682843 * fourth;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "cn.aq(" + ')');
		}
	}
}
