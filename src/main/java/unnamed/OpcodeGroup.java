/*
 * Four shared instances of a scaled integer constant, plus static helpers used by other parts of
 * the client. decodeInto and readEntries read attribute data out of a Buffer: decodeInto handles
 * the payload of one opcode, and readEntries loops over opcodes until a zero. executeScriptCommand
 * runs the script commands 3600 to 3657. It takes int arguments from Interpreter.intStack, indexed
 * through Counter.counter, and string arguments from Interpreter.objectStack, indexed through
 * objectStackSize. It reads the friend and ignore lists on InterfaceHandler.defaultFont and the
 * list in Cache.current, then pushes its results back onto the same two stacks. Runtime failures
 * in getValue and executeScriptCommand are rethrown through ErrorWrapper.wrapException with a
 * short tag naming the method.
 */
package unnamed;

/**
 * Implements KeyedConstant by exposing the scaled value through both getValue and getCount.
 */
public class OpcodeGroup implements KeyedConstant {

	/**
	 * The four presets are built from the raw values 0 to 3, so each goes through the same
	 * constructor scaling as any other instance.
	 */
	public static final OpcodeGroup OPTION_ZERO = new OpcodeGroup(0) ;

	public static final OpcodeGroup OPTION_ONE = new OpcodeGroup(1) ;

	public static final OpcodeGroup OPTION_TWO = new OpcodeGroup(2) ;

	public static final OpcodeGroup OPTION_THREE = new OpcodeGroup(3) ;

	/**
	 * Holds the constructor argument multiplied by a constant, not the raw argument. Both getters
	 * multiply it by a second constant before returning it, so code that needs the int this class
	 * reports should call them rather than read the field.
	 */
	public final int value;

	@Override
	public int getValue(int dummy) {
		try {
			return 1863287387 * this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "pg.ah(" + ')');
		}
	}

	static final int SEED = 43;

	/**
	 * Applies the payload of one already-read opcode to entry. The caller reads the opcode itself,
	 * so this method reads only what follows it, and unused is ignored.
	 */
	public static void decodeInto( OverlayDefinition entry,Buffer buffer,int opcode,int unused) {
		// deliberately fails with a NullPointerException on a null entry
		if (null == entry) {
			entry.getLightness();
		}

		// Opcodes 1 and 7 read their value with readSmall and store it scaled by a constant.
		// Opcode 2 reads with readOpcode into flags.
		if (opcode == 1) {
			entry.pendingHue = Buffer.readSmall(buffer, 1374813687) * -1590184455;
		} else if (opcode == 2) {
			entry.flags = Buffer.readOpcode(buffer, 1458974663) * 913413829;
		} else if (5 == opcode) {
			// Opcode 5 has no payload in the buffer; it only switches enabled off.
			entry.enabled = false;
		} else if (opcode == 7) {
			entry.mode = Buffer.readSmall(buffer, 1706344886) * -1691436717;
		} else if (8 == opcode) {
			// Opcode 8 reads nothing and changes nothing. An opcode not listed here also falls
			// through with no read, so the buffer stays where it was.
			;
		} else if (opcode == 9) {
			// Opcode 9's value is read and dropped, which only advances the buffer past it so that
			// the caller's next opcode read lines up.
			Buffer.readOpcode(buffer, 1458974663);
		}

	}

	@Override
	public int getCount() {
		return 1863287387 * this.value;
	}

	/**
	 * Reads a stream of attribute records into objectDefinition: each record is an opcode followed
	 * by a payload, and the stream ends with opcode 0.
	 */
	public static void readEntries( KitDefinition objectDefinition,Buffer buffer) {
		// A null definition is dereferenced here, so it fails with NullPointerException before the
		// buffer is touched.
		if (null == objectDefinition) {
			objectDefinition.allModelsReady();
		}

		while (true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			// Zero is the terminator: the method returns after consuming it and leaves the buffer
			// just past it. An empty stream, made of a lone 0, changes nothing.
			if (opcode == 0) {
				return;
			}

			// The loop depends on readAttribute consuming exactly that opcode's payload, since the
			// next pass treats the following value as an opcode.
			objectDefinition.readAttribute(  buffer, opcode,  (short) -8283);
		}
	}

	/**
	 * Returns the queue's size field multiplied by a constant, not the raw field.
	 */
	public static int readSize( SoundEffectQueue soundEffectQueue) {
		return soundEffectQueue.size * -513014783;
	}

	/**
	 * Passes message to manager.addTask. A null manager fails with NullPointerException in the
	 * guard below before anything is queued.
	 */
	public static void forwardEvent( EntryManager manager,  ChatMessage2 message) {
		if (null == manager) {
			manager.firstEntry();
		}

		manager.addTask(message);
	}

	/**
	 * Stores the argument multiplied by a constant, and the getters undo nothing else, so two
	 * instances built from the same argument report the same value.
	 */
	OpcodeGroup(int value) {
		this.value = value * 2034097619;
	}

	// Handles the friend, ignore and clan script opcodes 3600-3657; returns 2 for any other opcode.
	static int executeScriptCommand(int command, ClientScript cursor, boolean isCs1, byte layerDepth) {
		// Each branch that handles command returns 1, and the final else returns 2, so 3610, which
		// has no branch, also returns 2. A layerDepth other than 1 makes any check it reaches
		// throw IllegalStateException. Branches 3608, 3617, 3628 and 3639 have no such check, and
		// in some others the check sits only on one path.
		try {
			// Pushes one int: -2 when listState scales to 0, -1 when it scales to 1, and otherwise
			// the friend count. For example, with listState past both cases and 12 friends, 12 is
			// pushed.
			if (3600 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				if (0 == InterfaceHandler.defaultFont.listState * -657371671) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -2;
				} else if (InterfaceHandler.defaultFont.listState * -657371671 == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = InterfaceHandler.defaultFont.friends.size(1089316067);
				}

				return 1;
			} else if (command == 3601) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops a friend index. The two strings below are pushed only when the mode check
				// passes and 0 <= idx < friend count.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (InterfaceHandler.defaultFont.isModeOn(1626661108) && idx >= 0) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < InterfaceHandler.defaultFont.friends.size(-1348336350)) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						FriendRecord friend = (FriendRecord)InterfaceHandler.defaultFont.friends.getAt(idx, (byte) 5);
						// Pushes the name first and then the previous name, so the script pops the
						// previous name first.
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = friend.getNameStringOr(612394293);
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = friend.getPrevNameString();
						return 1;
					}
				}

				// Out of range, mode off, or a negative index still pushes two strings, so the
				// caller can always pop two.
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				return 1;
			} else if (3602 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops an index and pushes that friend's world, scaled, or 0 when the mode is off
				// or the index is outside [0, count).
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (InterfaceHandler.defaultFont.isModeOn(1774073937) && idx >= 0) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < InterfaceHandler.defaultFont.friends.size(2131349365)) {
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ((Buddy)InterfaceHandler.defaultFont.friends.getAt(idx, (byte) 5)).world * 762235433;
						return 1;
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if (command == 3603) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Same bounds rules as 3602, but pushes the friend's rank, scaled, and 0
				// otherwise.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (InterfaceHandler.defaultFont.isModeOn(1151182010)) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx >= 0) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						if (idx < InterfaceHandler.defaultFont.friends.size(-105129909)) {
							if (layerDepth != 1) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ((Buddy)InterfaceHandler.defaultFont.friends.getAt(idx, (byte) 5)).rank * 1585161325;
							return 1;
						}
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if (command == 3604) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Java evaluates arguments left to right, so the string is popped from objectStack
				// before the int is popped from intStack.
				SampleLoader.sendChatMessage((String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], 775192972);
				return 1;
			} else if (command == 3605) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops one name and hands it to addFriendWithChecks along with defaultFont.
				// Nothing is pushed.
				String name = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
				FriendSystem.addFriendWithChecks(InterfaceHandler.defaultFont, name, -344652782);
				return 1;
			} else if (3606 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops one name and adds it through addFriendInternal, with no result pushed.
				String name = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
				InterfaceHandler.defaultFont.addFriendInternal(name, -819484078);
				return 1;
			} else if (3607 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops one name and passes it to addIgnoreChecked, with no result pushed.
				String name = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
				InterfaceHandler.defaultFont.addIgnoreChecked(name, (byte) 63);
				return 1;
			} else if (command == 3608) {
				// Pops a name and removes it with the flag true. This branch has no layerDepth
				// check.
				String name = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
				FriendSystem.removeFriendByName(InterfaceHandler.defaultFont, name, true, -163646564);
				return 1;
			} else if (3609 == command) {
				// Strips a prefix from the popped name and wraps it in a NameBuffer. The int slot
				// is reserved before the test, and 1 or 0 is written into it afterwards.
				String name = OptionType.stripPrefix((String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], 1591146244);
				int[] intStack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int result;
				if (FriendSystem.isNameBlockedOrSelf(InterfaceHandler.defaultFont,  new NameBuffer(name, ChannelNode.fonts), false, (byte) 8)) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				intStack[slot] = result;
				return 1;
			} else if (command == 3611) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pushes Cache.current.name, or an empty string when there is no current cache, so
				// one string is always pushed.
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = Cache.current.name;
				} else {
					Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				}

				return 1;
			} else if (command == 3612) {
				// Pushes the entry count of Cache.current, or 0 when it is null.
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = Cache.current.size(61234625);
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				}

				return 1;
			} else if (command == 3613) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops an index. When it is below the Cache.current size, pushes that entry's name
				// from getNameSafe converted through getRawName; otherwise it pushes an empty
				// string.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < Cache.current.size(-1491025824)) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = NameBuffer.getRawName(Cache.current.getAt(idx, (byte) 5).getNameSafe(32768), -44111241);
						return 1;
					}
				}

				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				return 1;
			} else if (command == 3614) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops an index and pushes the entry's getWorldChecked result, or 0 when there is
				// no cache or the index is not below its size.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < Cache.current.size(1930929514)) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ((Buddy)Cache.current.getAt(idx, (byte) 5)).getWorldChecked(-1404894499);
						return 1;
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if (command == 3615) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops an index and pushes that entry's rank, scaled, under the same fallback to
				// 0.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < Cache.current.size(1286483682)) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ((Buddy)Cache.current.getAt(idx, (byte) 5)).rank * 1585161325;
						return 1;
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if (command == 3616) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pushes kickRankValue narrowed to int, or 0 without a current cache.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != Cache.current ? (int)Cache.current.kickRankValue : 0;
				return 1;
			} else if (command == 3617) {
				// Pops a string and passes it to sendStringPacket. There is no layerDepth check
				// and nothing is pushed.
				AssetLoader.sendStringPacket((String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], -2017378223);
				return 1;
			} else if (command == 3618) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pushes the cache's count field, scaled, or 0 when Cache.current is null.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = Cache.current != null ? Cache.current.count * -2018177723 : 0;
				return 1;
			} else if (3619 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops one string and hands it to sortNames. Nothing is pushed.
				StringSortArr.sortNames((String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], (byte) 0);
				return 1;
			} else if (3620 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Takes nothing from the stacks and pushes nothing; it only calls sendHandshake.
				SameWorldNameComparator.sendHandshake((byte) -120);
				return 1;
			} else if (command == 3621) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pushes -1 when the mode is off, otherwise the ignore count, so a script can tell
				// an unavailable list from an empty one (0).
				if (!InterfaceHandler.defaultFont.isModeOn(1042471317)) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = InterfaceHandler.defaultFont.ignores.size(-499244449);
				}

				return 1;
			} else if (command == 3622) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Mirror of 3601 for the ignore list: it always pushes two strings, the name then
				// the previous name, or two empty strings when out of range.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (InterfaceHandler.defaultFont.isModeOn(1579190527)) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx >= 0) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						if (idx < InterfaceHandler.defaultFont.ignores.size(-1558426399)) {
							if (layerDepth != 1) {
								throw new IllegalStateException();
							}

							IgnoreRecord ignored = (IgnoreRecord)InterfaceHandler.defaultFont.ignores.getAt(idx, (byte) 5);
							Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = ignored.getNameStringOr(306542914);
							Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = ignored.getPrevNameString();
							return 1;
						}
					}
				}

				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				return 1;
			} else if (command == 3623) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pushes 1 when defaultFont.containsName matches the prefix-stripped name,
				// otherwise 0.
				String name = OptionType.stripPrefix((String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], 1867895638);
				int[] intStack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int result;
				if (InterfaceHandler.defaultFont.containsName( new NameBuffer(name, ChannelNode.fonts), -1282356435)) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				intStack[slot] = result;
				return 1;
			} else if (3624 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pops an index and pushes 1 only when that cache entry's name equals the active
				// client's local name. A missing cache, an index out of range, or a mismatch
				// pushes 0.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < Cache.current.size(1102802603)) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						if (Cache.current.getAt(idx, (byte) 5).getNameSafe(32768).equals(ClientHolder.activeClient.getLocalName(-1475551860))) {
							if (layerDepth != 1) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
							return 1;
						}
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if (command == 3625) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Pushes the cache owner, or an empty string when there is no cache or no owner.
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (null != Cache.current.owner) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = Cache.current.owner;
						return 1;
					}
				}

				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
				return 1;
			} else if (command == 3626) {
				// Pops an index and pushes 1 when that ClanMember reports isSavedRankHolder, else
				// 0. The pop happens before any check, so the argument is always consumed.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < Cache.current.size(-1083850920)) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						if (((ClanMember)Cache.current.getAt(idx, (byte) 5)).isSavedRankHolder(2130208643)) {
							if (layerDepth != 1) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
							return 1;
						}
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if (command == 3627) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Same shape as 3626, testing isRankActive instead.
				int idx = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					if (idx < Cache.current.size(1814882120)) {
						if (layerDepth != 1) {
							throw new IllegalStateException();
						}

						if (((ClanMember)Cache.current.getAt(idx, (byte) 5)).isRankActive(180553709)) {
							if (layerDepth != 1) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
							return 1;
						}
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if (3628 == command) {
				// Clears the friend list's comparator state; it reads no arguments.
				InterfaceHandler.defaultFont.friends.clearComparatorIdx(2064115994);
				return 1;
			} else if (3629 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				// Only a popped value of exactly 1 means ascending. For example, 0, 2 or -1 all
				// give false.
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				// Branches 3629 to 3638 differ only in the comparator class that applyComparatorOf
				// installs on the friend list.
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new NamedEntityComparator(ascending), -418845834);
				return 1;
			} else if (command == 3630) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new EntityNameComparator(ascending), -418845834);
				return 1;
			} else if (command == 3631) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new IndexComparator(ascending), -418845834);
				return 1;
			} else if (3632 == command) {
				// Same flag rule, written as a direct comparison, with no layerDepth check in this
				// branch.
				boolean ascending = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new RankComparator(ascending), -418845834);
				return 1;
			} else if (command == 3633) {
				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new Sorter(ascending), -418845834);
				return 1;
			} else if (command == 3634) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new OnlineNameComparator(ascending), -418845834);
				return 1;
			} else if (command == 3635) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new ScoreComparator(ascending), -418845834);
				return 1;
			} else if (command == 3636) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean ascending = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new CurrentWorldComparator(ascending), -418845834);
				return 1;
			} else if (command == 3637) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new SameWorldNameComparator(ascending), -418845834);
				return 1;
			} else if (command == 3638) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean ascending = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new PriorityComparator(ascending), -418845834);
				return 1;
			} else if (command == 3639) {
				// Sorts the friend list with whatever comparator is currently set. This branch
				// pops nothing.
				InterfaceHandler.defaultFont.friends.sort(-930072584);
				return 1;
			} else if (3640 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Branches 3640 to 3643 repeat the friend-list clear, comparator and sort steps
				// for the ignore list, with two comparator choices.
				InterfaceHandler.defaultFont.ignores.clearComparatorIdx(2082860725);
				return 1;
			} else if (3641 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.ignores,  new NamedEntityComparator(ascending), -418845834);
				return 1;
			} else if (command == 3642) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean ascending = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.ignores,  new EntityNameComparator(ascending), -418845834);
				return 1;
			} else if (command == 3643) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				InterfaceHandler.defaultFont.ignores.sort(-1419736730);
				return 1;
			} else if (3644 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Branches 3644 to 3655 act on Cache.current and skip the work when it is null.
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					Cache.current.clearComparatorIdx(2105268779);
				}

				return 1;
			} else if (3645 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				// The flag is popped before the null test, so the script's argument is consumed
				// even when no cache exists.
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new NamedEntityComparator(ascending), -418845834);
				}

				return 1;
			} else if (3646 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new EntityNameComparator(ascending), -418845834);
				}

				return 1;
			} else if (command == 3647) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				if (Cache.current != null) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new IndexComparator(ascending), -418845834);
				}

				return 1;
			} else if (3648 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new RankComparator(ascending), -418845834);
				}

				return 1;
			} else if (3649 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				// Here layerDepth is checked before the pop, but the comparator call inside has no
				// check of its own.
				boolean ascending = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
				if (null != Cache.current) {
					NameableStore.applyComparatorOf(Cache.current,  new Sorter(ascending), -418845834);
				}

				return 1;
			} else if (command == 3650) {
				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new OnlineNameComparator(ascending), -418845834);
				}

				return 1;
			} else if (3651 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				if (Cache.current != null) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new ScoreComparator(ascending), -418845834);
				}

				return 1;
			} else if (3652 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean ascending = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new CurrentWorldComparator(ascending), -418845834);
				}

				return 1;
			} else if (command == 3653) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean ascending = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
				if (null != Cache.current) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new SameWorldNameComparator(ascending), -418845834);
				}

				return 1;
			} else if (command == 3654) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				if (Cache.current != null) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					NameableStore.applyComparatorOf(Cache.current,  new PriorityComparator(ascending), -418845834);
				}

				return 1;
			} else if (command == 3655) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				if (Cache.current != null) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					// Sorts the cache list with its current comparator. This branch takes no
					// argument.
					Cache.current.sort(-1830582022);
				}

				return 1;
			} else if (3656 == command) {
				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				// Installs SortComparator on the friend list. layerDepth is checked only when the
				// flag is 1.
				NameableStore.applyComparatorOf(InterfaceHandler.defaultFont.friends,  new SortComparator(ascending), -418845834);
				return 1;
			} else if (3657 == command) {
				if (layerDepth != 1) {
					throw new IllegalStateException();
				}

				boolean flag;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (layerDepth != 1) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				boolean ascending = flag;
				// Cache counterpart of 3656: the flag is popped first, and the comparator is
				// applied only if Cache.current exists.
				if (Cache.current != null) {
					NameableStore.applyComparatorOf(Cache.current,  new SortComparator(ascending), -418845834);
				}

				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			// Every RuntimeException raised in the branches, including the IllegalStateException
			// thrown for a wrong layerDepth, leaves wrapped under this tag.
			throw ErrorWrapper.wrapException(e, "pg.bp(" + ')');
		}
	}
}
