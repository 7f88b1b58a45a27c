/*
 * Static helpers for several callers: one marks a single actor entry's cost as maximal, one copies
 * a byte array, one pushes a session flag onto the interpreter's int stack for one opcode, one
 * checks that both ids of a Flags record are set, and one adds an NPC's menu entries. The NPC path
 * filters the actor, resolves its definition, adds a combat level to its name, then chooses a
 * use-item entry, a target-mode entry, or the definition's options plus an examine entry.
 */
package unnamed;

public class ActionUtil {

	public static final int ONE_LIMIT = 35;
	static final ActionUtil ONE = new ActionUtil(1);
	/**
	 * Holds the constructor argument times a fixed constant with int wrap-around, so the raw field
	 * differs from the argument passed in.
	 */
	final int index;
	static final ActionUtil ZERO = new ActionUtil(0);
	static final int FLAG_2048 = 2048;
	static final int FLAG_32 = 32;
	static final int HASH_SEED = 1076101507;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THIRTEEN = 13;

	/**
	 * Allocates entryCosts on first use with the same length as entries, then sets the slot at
	 * index to Integer.MAX_VALUE; an index outside entries' range throws, and the exception is
	 * wrapped.
	 */
	static final void resetCost(Actor actor, int index, int walkLevel) {
		try {
			if (null == actor.entries) {
				if (walkLevel > 1371922048) {
					throw new RuntimeException();
				}
			} else {
				if (actor.entryCosts == null) {
					actor.entryCosts = new int[actor.entries.length];
				}

				actor.entryCosts[index] = Integer.MAX_VALUE;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.ay(" + ')');
		}
	}

	/**
	 * Returns a new array of the same length holding the same bytes; the second argument is not
	 * read, and a null source fails inside the try and is wrapped.
	 */
	public static byte[] copyBytes(byte[] source, int ignored) {
		try {
			int length = source.length;
			byte[] buffer = new byte[length];
			System.arraycopy(source, 0, buffer, 0, length);
			return buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.ah(" + ')');
		}
	}

	/**
	 * Only opcode 7108 is handled here: it pushes one value and returns 1, while any other opcode
	 * returns 2 with the stack untouched.
	 */
	static int applyStateFlag(int opcode, ClientScript cursor, boolean ignored, int token) {
		try {
			if (7108 == opcode) {
				if (token != -1427623945) {
					throw new IllegalStateException();
				} else {
					// pushes 1 or 0 onto the shared int stack
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = SessionState.isActive((byte) -23) ? 1 : 0;
					return 1;
				}
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.ch(" + ')');
		}
	}

	ActionUtil(int index) {
		this.index = -1513251575 * index;
	}

	/**
	 * Both ids must differ from -1, so a record with either id at -1 is rejected.
	 */
	public static boolean isValid(Flags flags) {
		if (-1 != -175485221 * flags.primaryId && -304048521 * flags.secondaryId != -1) {
			return true;
		}
		return false;
	}

	static final void sendActionMessage(NpcActor entry, int targetId, int tileX, int tileY, int flags, byte marker) {
		if (EntityFilter.accepts(entry, false)) {
			int menuFlags = flags;
			int argY = tileY;
			int argX = tileX;
			int target = targetId;
			NpcActor npc = entry;
			int guard = -103;
			try {
				NpcDefinition definition = npc.config;
				// Once the menu holds 400 entries nothing more is added for this NPC.
				if (client.menu.count * -1121321945 >= 400) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

				} else {
					// A definition with configs is swapped for its transformed form, and a null
					// result skips the NPC.
					if (definition.configs != null) {
						definition = definition.transform(1798571806);
					}

					if (null == definition) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

					} else if (!definition.interactible) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

					} else if (!definition.follower || target == -1419553309 * client.selectedTargetId) {
						PlayerActor info = ActorManager.localPlayer;
						// The local player's level is used to colour the NPC's level and falls
						// back to 0 when there is no local player.
						int playerLevel = info != null ? -1141296441 * info.combatLevel : 0;
						String string = npc.getName(-1297712301);
						if (0 != definition.combatLevelRaw * -2010012561) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}

							if (0 != -502530609 * npc.levelOverride) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}

								// An override of -1 falls back to the definition's level, so an
								// override of -1 with a definition level of 50 shows 50.
								int level = -502530609 * npc.levelOverride != -1 ? npc.levelOverride * -502530609 : definition.combatLevelRaw * -2010012561;
								string = new StringBuilder().append(string).append(PointMapper.levelColor(level, playerLevel, -598122655)).append(" ").append(Checker.levelPrefix).append(MathUtil.levelLabel).append(level).append(Checker.levelSuffix).toString();
							}
						}

						if (definition.followerLowPriority) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}

							// Low-priority NPCs get their examine entry (1003) here, ahead of all
							// other options.
							if (client.examineEnabled) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}

								FormattedException.submitRequest(MathUtil.examineText, new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(string).toString(), 1003, target, argX, argY, -1, false, menuFlags, -1151427448);
							}
						}

						if (!Sorter.pendingFlag) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}

							// In mode 1 the entry is a single "use item on" request (7), and the
							// return keeps any other option from being added.
							if (43335567 * client.clientMode == 1) {
								FormattedException.submitRequest(MathUtil.useText, new StringBuilder().append(client.selectedItemName).append(" ").append(Checker.separator).append(" ").append(ModelBounds.colorTag(16776960, 31046968)).append(string).toString(), 7, target, argX, argY, -1, false, menuFlags, -1151427448);
								return;
							}
						}

						if (client.targetModeActive) {
							if (guard < 1) {
								if (!Sorter.pendingFlag) {
									if (guard < 1) {
										// In target mode an entry (8) is added only when bit 2 of
										// the decoded instance count is set.
										if (2 == (GameSettings.instanceCount * 1624328429 & 2)) {
											if (guard < 1) {
												FormattedException.submitRequest(client.targetVerb, new StringBuilder().append(client.targetName).append(" ").append(Checker.separator).append(" ").append(ModelBounds.colorTag(16776960, 31046968)).append(string).toString(), 8, target, argX, argY, -1, false, menuFlags, -1151427448);
											}
										}
									}
								}
							}
						} else {
							// Low-priority NPCs with examine enabled get a shift of 2000, for
							// example, while every other case gets 0; both addOptions calls
							// receive this shift.
							int shift;
							if (definition.followerLowPriority) {
								if (guard >= 1) {
									return;
								}

								int lowShift;
								if (client.examineEnabled) {
									if (guard >= 1) {
										throw new IllegalStateException();
									}

									lowShift = 2000;
								} else {
									lowShift = 0;
								}

								shift = lowShift;
							} else {
								shift = 0;
							}

							int opShift = shift;
							MenuBuilder.addOptions(opShift, definition, playerLevel, false, npc, new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(string).toString(), target, argX, argY, menuFlags, (byte) 76);
							MenuBuilder.addOptions(opShift, definition, playerLevel, true, npc, new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(string).toString(), target, argX, argY, menuFlags, (byte) 34);
							// Skipping the trailing examine entry here avoids a second one for
							// low-priority NPCs that already got it above.
							if (definition.followerLowPriority) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}

								if (client.examineEnabled) {
									return;
								}

								if (guard >= 1) {
									return;
								}
							}

							FormattedException.submitRequest(MathUtil.examineText, new StringBuilder().append(ModelBounds.colorTag(16776960, 31046968)).append(string).toString(), 1003, target, argX, argY, -1, false, menuFlags, -1151427448);
						}

					}
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, new StringBuilder().append("ga.fq(").append(')').toString());
			}
		}
	}
}
