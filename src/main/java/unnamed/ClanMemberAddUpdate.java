/*
 * Records one member addition from a clan channel delta and replays it onto a ClanChannelImpl.
 * Each of the three readers decodes the same layout: an optional leading long, a nullable name, a
 * scaled rank, a role byte and a trailing long. Each of the three appliers builds a fresh
 * ClanMember from the stored fields and hands it to ClanChannelImpl.addMemberTo, which appends it,
 * clears the sort cache and posts ClanMemberJoined. The static executeOpcode is separate: it
 * serves script instructions by taking int arguments from Interpreter.intStack, reading client
 * state or helper lookups, and writing one result to the int or object stack.
 */
package unnamed;

public class ClanMemberAddUpdate extends BaseSerializer {
	/**
	 * Held in scaled form. The readers multiply the wire value by one constant, and the appliers
	 * multiply by another before storing it on the member.
	 */
	int rank;
	final ClanChannelDelta owner;
	byte role;
	String name = null;
	public static final int ROLE_NONE = 0;
	static final int MAX_ENTRIES = 116;
	static int entryCount;

	@Override
	void readFull(Buffer buffer) {
		// A first byte of 255 means there is no leading long. Any other value lowers the buffer
		// position, and then a long is read and discarded. The name may come back null, and the
		// final long is discarded as well.
		int opcode = Buffer.readOpcode(buffer, 1458974663);
		if (opcode != 255) {
			buffer.position -= 1044177923;
			buffer.readLong(-1881946655);
		}

		this.name = buffer.readNullableStringAlt(597578493);
		this.rank = buffer.readUshortLe(431102802) * 1803890015;
		this.role = buffer.readByte(-1761998723);
		buffer.readLong(-1881946655);
	}

	@Override
	void read(Buffer buffer, int unused) {
		try {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode != 255) {
				// Only when the opcode is not 255, a second argument at or below a fixed threshold
				// throws IllegalStateException, which the catch wraps with a label.
				if (unused <= 653027880) {
					throw new IllegalStateException();
				}

				buffer.position -= 1044177923;
				buffer.readLong(-1881946655);
			}

			this.name = buffer.readNullableStringAlt(9998025);
			this.rank = buffer.readUshortLe(431102802) * 1803890015;
			this.role = buffer.readByte(-1239405580);
			buffer.readLong(-1881946655);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.aq(" + ')');
		}
	}

	ClanMemberAddUpdate(ClanChannelDelta owner) {
		this.owner = owner;
	}

	@Override
	void apply(ClanChannelImpl channel, int unused) {
		try {
			ClanMember member = new ClanMember();
			member.name = new NameBuffer(this.name);
			member.rank = this.rank * 1587237137;
			member.role = this.role;
			ClanChannelImpl.addMemberTo(channel, member, 1487941318);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.ah(" + ')');
		}
	}

	@Override
	void readCompact(Buffer buffer) {
		// Same layout and field handling as readFull.
		int opcode = Buffer.readOpcode(buffer, 1458974663);
		if (opcode != 255) {
			buffer.position -= 1044177923;
			buffer.readLong(-1881946655);
		}

		this.name = buffer.readNullableStringAlt(372345253);
		this.rank = buffer.readUshortLe(431102802) * 1803890015;
		this.role = buffer.readByte(-1295416917);
		buffer.readLong(-1881946655);
	}

	@Override
	void copyToFull(ClanChannelImpl channel) {
		ClanMember member = new ClanMember();
		member.name = new NameBuffer(this.name);
		member.rank = this.rank * 1587237137;
		member.role = this.role;
		ClanChannelImpl.addMemberTo(channel, member, 980237058);
	}

	@Override
	void copyToCompact(ClanChannelImpl channel) {
		ClanMember member = new ClanMember();
		member.name = new NameBuffer(this.name);
		member.rank = this.rank * 1587237137;
		member.role = this.role;
		ClanChannelImpl.addMemberTo(channel, member, 2039242682);
	}

	// Handles script opcodes 3300-3339; returns 2 when the opcode is not handled here.
	static int executeOpcode(int opcode, ClientScript cursor, boolean secondary, int depth) {
		try {
			if (3300 == opcode) {
				if (depth >= -1547319281) {
					throw new IllegalStateException();
				} else {
					// Raising Counter.counter yields the slot that receives the scaled game cycle.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -41736171 * client.gameCycle;
					return 1;
				}
			} else if (3301 == opcode) {
				// After the counter is lowered, the slot at the new position is the first argument
				// and the slot above it is the second. The next raise then yields the slot for the
				// single result.
				Counter.counter -= 2134979978;
				int first = Interpreter.intStack[1086968845 * Counter.counter];
				int second = Interpreter.intStack[1086968845 * Counter.counter + 1];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = TextLayoutUtil.lookupValue(first, second, -150782182);
				return 1;
			} else if (opcode == 3302) {
				Counter.counter -= 2134979978;
				int first = Interpreter.intStack[1086968845 * Counter.counter];
				int second = Interpreter.intStack[1 + 1086968845 * Counter.counter];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RequestHeaders.lookupWeight(first, second, (byte) -25);
				return 1;
			} else if (3303 == opcode) {
				if (depth >= -1547319281) {
					throw new IllegalStateException();
				} else {
					Counter.counter -= 2134979978;
					int first = Interpreter.intStack[Counter.counter * 1086968845];
					int second = Interpreter.intStack[1 + 1086968845 * Counter.counter];
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ScoreComparator.sumCounts(
							first, second, -1412264705);
					return 1;
				}
			} else if (3304 == opcode) {
				if (depth >= -1547319281) {
					throw new IllegalStateException();
				} else {
					// One argument is taken from the slot the lowered counter yields. The
					// definition's variant count, scaled, is then written to the slot the raise
					// yields.
					int id = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1450799355
							* MessageType.loadDefinition(id, -56658680).variantCount;
					return 1;
				}
			} else if (opcode == 3305) {
				if (depth >= -1547319281) {
					throw new IllegalStateException();
				} else {
					int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					// The value taken from the stack indexes client.edArray directly, so an
					// out-of-range index throws and is wrapped by the catch. Opcodes 3306, 3307
					// and 3332 do the same with their own arrays.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.edArray[index];
					return 1;
				}
			} else if (3306 == opcode) {
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.enArray[index];
				return 1;
			} else if (3307 == opcode) {
				if (depth >= -1547319281) {
					throw new IllegalStateException();
				} else {
					int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.ezArray[index];
					return 1;
				}
			} else if (3308 == opcode) {
				// Writes the local player's packed x, y and z, or -1 when the player is missing or
				// not valid.
				ActorManager position = client.playerSync.getPlayer(609536135 * client.localPlayerIndex, (byte) 0);
				if (position != null && position.isValid((byte) 4)) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					}

					int x = position.getX((byte) 0);
					int y = position.getY((byte) 41);
					int z = position.getZ((byte) 108);
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlaneTile.pack(
							x, y, z, 1135955050);
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				}

				return 1;
			} else if (3309 == opcode) {
				// Opcodes 3309 to 3311 each take one packed value and write its Y, X or plane
				// part, as extracted by PlaneTile.
				int packed = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlaneTile.extractY(packed,
						1428072327);
				return 1;
			} else if (3310 == opcode) {
				if (depth >= -1547319281) {
					throw new IllegalStateException();
				} else {
					int packed = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlaneTile.extractX(packed,
							-60437127);
					return 1;
				}
			} else if (3311 == opcode) {
				if (depth >= -1547319281) {
					throw new IllegalStateException();
				} else {
					int packed = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = PlaneTile.extractPlane(packed,
							-306306491);
					return 1;
				}
			} else {
				int slot;
				if (opcode == 3312) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						slot = (Counter.counter += 1067489989) * 1086968845 - 1;
						int flag;
						// The boolean is written as 1 or 0.
						if (client.cbFlag) {
							if (depth >= -1547319281) {
								throw new IllegalStateException();
							}

							flag = 1;
						} else {
							flag = 0;
						}

						Interpreter.intStack[slot] = flag;
						return 1;
					}
				} else if (3313 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Counter.counter -= 2134979978;
						// Opcodes 3313 to 3315 mirror 3301 to 3303, but add a fixed char constant
						// to the first argument before the call.
						int first = Interpreter.intStack[1086968845 * Counter.counter] + '耀';
						int second = Interpreter.intStack[1086968845 * Counter.counter + 1];
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = TextLayoutUtil.lookupValue(
								first, second, 1147584080);
						return 1;
					}
				} else if (3314 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Counter.counter -= 2134979978;
						int first = Interpreter.intStack[1086968845 * Counter.counter] + '耀';
						int second = Interpreter.intStack[1 + 1086968845 * Counter.counter];
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RequestHeaders.lookupWeight(
								first, second, (byte) -79);
						return 1;
					}
				} else if (3315 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Counter.counter -= 2134979978;
						int first = Interpreter.intStack[1086968845 * Counter.counter] + '耀';
						int second = Interpreter.intStack[Counter.counter * 1086968845 + 1];
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ScoreComparator.sumCounts(
								first, second, 1428234216);
						return 1;
					}
				} else if (opcode == 3316) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						// Only a scaled pointer mode of 2 or more is written as is. Any smaller
						// value writes 0, so 0 and 1 cannot be told apart.
						if (-1901417513 * client.pointerMode >= 2) {
							if (depth >= -1547319281) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.pointerMode * -1901417513;
						} else {
							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
						}

						return 1;
					}
				} else if (3317 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1666718753
								* client.hgValue;
						return 1;
					}
				} else if (3318 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.currentWorld * 1504687499;
						return 1;
					}
				} else if (3321 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						// The multiplication happens before the division, and integer division
						// truncates. If the product is 5432, then 54 is written, while 3331 writes
						// the full product.
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1478216367
								* client.energy / 100;
						return 1;
					}
				} else if (opcode == 3322) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.weight * 688692737;
						return 1;
					}
				} else if (opcode == 3323) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						if (client.kjFlag) {
							if (depth >= -1547319281) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
						} else {
							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
						}

						return 1;
					}
				} else if (3324 == opcode) {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1646991613
							* client.worldFlags;
					return 1;
				} else if (opcode == 3325) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						// Takes four arguments in slot order: base, then y, x and z. It packs x, y
						// and z and adds the packed value to base. The second slot is y and the
						// third is x, so scripts must place them in that order.
						Counter.counter -= -25007340;
						int base = Interpreter.intStack[1086968845 * Counter.counter];
						int y = Interpreter.intStack[1086968845 * Counter.counter + 1];
						int x = Interpreter.intStack[Counter.counter * 1086968845 + 2];
						int z = Interpreter.intStack[3 + Counter.counter * 1086968845];
						int packed = PlaneTile.pack(x, y, z, 1135955050);
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = base
								+ packed;
						return 1;
					}
				} else if (opcode == 3326) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1659713955
								* client.gzValue;
						return 1;
					}
				} else if (3327 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1541857843
								* client.gnValue;
						return 1;
					}
				} else if (3331 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1478216367
								* client.energy;
						return 1;
					}
				} else if (opcode == 3332) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.eyArray[index];
						return 1;
					}
				} else if (opcode == 3333) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						// Opcodes 3333 and 3334 write a client string to the object-stack slot
						// that the size update yields, not to the int stack.
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = client.efValue;
						return 1;
					}
				} else if (opcode == 3334) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = client.hpValue;
						return 1;
					}
				} else if (3339 == opcode) {
					if (depth >= -1547319281) {
						throw new IllegalStateException();
					} else {
						int id = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
						// An id of -1 writes an empty string without loading a definition. A
						// definition that loads as null also yields an empty string; otherwise the
						// definition's name is written.
						if (-1 == id) {
							if (depth >= -1547319281) {
								throw new IllegalStateException();
							}

							Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
						} else {
							WorldEntityDefinition entity = WorldEntityDefinition.load(id);
							Object[] objects = Interpreter.objectStack;
							slot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
							String text;
							if (entity == null) {
								if (depth >= -1547319281) {
									throw new IllegalStateException();
								}

								text = "";
							} else {
								text = entity.name;
							}

							objects[slot] = text;
						}

						return 1;
					}
				} else {
					// Nothing is read from or written to either stack.
					return 2;
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException, including an index out of range on a stack or client array, is
			// rethrown wrapped with a label.
			throw ErrorWrapper.wrapException(e, "hy.bk(" + ')');
		}
	}
}
