/*
 * Implements a text-input widget holder and a static handler for item-definition script opcodes.
 * The instance side keeps per-run object arrays, an input-field focus state and the scripts
 * attached to focus and submit events. executeOp dispatches on an opcode id from 4200 to 4222. It
 * pops its arguments from Interpreter.intStack or Interpreter.objectStack, looks up the item
 * through DefinitionLoader.getDefinition, and pushes exactly one result. Opcodes 4211 and 4212
 * share the cursor DefinitionLoader.tableIndex, so they must be called in that order across calls.
 * readUnsigned24 combines three bytes from a Buffer into one int.
 */
package unnamed;

/**
 * Holds a script run's object arrays together with its handler and state. Each instance builds its
 * own ClientHelper and TextInputFilter.
 */
public class TextInputComponent {
	public Object[] scratchObjects;
	ClientHelper scriptHandler;
	/**
	 * Created eagerly, so scriptState is non-null as soon as the object exists, unlike the object
	 * arrays, which stay null until assigned.
	 */
	public TextEditor scriptState = new TextEditor();
	TextInputFilter dataStore;
	public Object[] paramObjects;
	public Object[] localObjects;
	public Object[] staticObjects;
	/**
	 * Focus and display state of the widget's input field.
	 */
	InputFieldState focusState = new InputFieldState();
	/**
	 * Script (with arguments) run when the field gains or loses focus.
	 */
	Object[] focusScript;
	/**
	 * Script (with arguments) run when the field's text is submitted.
	 */
	Object[] submitScript;
	static final int ARG_INT = 1;
	static final int BUFFER_SIZE = 65;

	TextInputComponent() {
		scriptHandler = new ClientHelper();
		dataStore = new TextInputFilter();
	}

	/**
	 * Sets counter 14 through CounterSet, then stores value, scaled by a fixed multiplier, into
	 * the shared FilterTables.variant2.
	 */
	static void storeInt(int value, byte dummy) {
		try {
			CounterSet.setCounter(14, 2062250194);
			FilterTables.variant2 = value * 825764795;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped with a short tag naming this method, so the
			// error report shows where it came from.
			throw ErrorWrapper.wrapException(e, "jc.ac(" + ')');
		}
	}

	// Stack pointers are stored scaled by odd constants; multiplying decodes the real index.
	static int executeOp(int definitionId, ClientScript cursor, boolean dumy, byte runMode) {
		// Returns 1 when definitionId is one of the handled opcodes and its result has been
		// pushed, and 2 for any other id, which leaves both stacks untouched. Many branches throw
		// IllegalStateException when runMode is 3 or more.
		try {
			int itemId;
			ItemDefinition definition;
			int optionIndex;
			int paramIndex;
			if (definitionId == 4200) {
				if (runMode >= 3) {
					throw new IllegalStateException();
				}

				// The counter is lowered before indexing, so the read hits the slot just popped:
				// the item id on top of the int stack.
				itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				// The result goes in the slot one below the updated object stack size, which is
				// the new top.
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = DefinitionLoader.getDefinition(itemId, -559937131).itemName;
				return 1;
			} else {
				if (definitionId == 4201) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					// Pops two ints at once. The item id sits in the lower slot and the option
					// index one above it, so the script pushes the item first.
					Counter.counter -= 2134979978;
					itemId = Interpreter.intStack[Counter.counter * 1086968845];
					optionIndex = Interpreter.intStack[Counter.counter * 1086968845 + 1];
					definition = DefinitionLoader.getDefinition(itemId, 1679723780);
					// Option indexes are 1-based and limited to 1 through 5. Option 3, for
					// example, reads entry 2 of the option group.
					if (optionIndex >= 1) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						if (optionIndex <= 5) {
							if (runMode >= 3) {
								throw new IllegalStateException();
							}

							if (definition.getOptionGroup(-1129781641).isInRange(optionIndex - 1, 424102911)) {
								if (runMode >= 3) {
									throw new IllegalStateException();
								}

								Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = definition.getOptionGroup(266644163).describeArray(optionIndex - 1, MenuBitHelper.packedBitsB, (byte) -40);
								return 1;
							}
						}
					}

					// Falls back to an empty string whenever the option is out of range or the
					// group rejects the index, so the script always receives a string.
					Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
					return 1;
				} else if (definitionId == 4202) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					Counter.counter -= 2134979978;
					itemId = Interpreter.intStack[Counter.counter * 1086968845];
					optionIndex = Interpreter.intStack[1 + Counter.counter * 1086968845];
					definition = DefinitionLoader.getDefinition(itemId, -259609347);
					// The range checks run before the array access, and the && short-circuits, so
					// an index of 0 or 6 never reaches actions.
					if (optionIndex >= 1 && optionIndex <= 5 && definition.actions[optionIndex - 1] != null) {
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = definition.actions[optionIndex - 1];
					} else {
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
					}

					return 1;
				} else if (definitionId == 4222) {
					// Pops three ints: the item id, a 1-based option index and a 1-based parameter
					// index.
					Counter.counter -= -1092497329;
					itemId = Interpreter.intStack[Counter.counter * 1086968845];
					optionIndex = Interpreter.intStack[1 + 1086968845 * Counter.counter];
					paramIndex = Interpreter.intStack[1086968845 * Counter.counter + 2];
					definition = DefinitionLoader.getDefinition(itemId, -1649851518);
					String param = null;
					if (optionIndex >= 1) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						if (optionIndex <= 5) {
							if (runMode >= 3) {
								throw new IllegalStateException();
							}

							if (definition.actions[optionIndex - 1] != null) {
								if (runMode >= 3) {
									throw new IllegalStateException();
								}

								if (definition.actionParams != null) {
									if (runMode >= 3) {
										throw new IllegalStateException();
									}

									if (definition.actionParams[optionIndex - 1] != null && paramIndex >= 1) {
										if (runMode >= 3) {
											throw new IllegalStateException();
										}

										// The parameter index must not exceed the length of that
										// option's row. With a row of length 2, index 2 reads
										// element 1 and index 3 leaves param null.
										if (paramIndex <= definition.actionParams[optionIndex - 1].length) {
											if (runMode >= 3) {
												throw new IllegalStateException();
											}

											param = definition.actionParams[optionIndex - 1][paramIndex - 1];
										}
									}
								}
							}
						}
					}

					// The push slot is reserved here, before the result string is chosen.
					Object[] stack = Interpreter.objectStack;
					int slot = (Interpreter.objectStackSize -= 972663295) * -958551551 - 1;
					String result;
					if (param != null) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						result = param;
					} else {
						result = "";
					}

					stack[slot] = result;
					return 1;
				} else if (4203 == definitionId) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					// Pops the id and pushes the price into the same slot, so the int stack depth
					// is unchanged after the call.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = DefinitionLoader.getDefinition(itemId, -2081190271).price * -395767249;
					return 1;
				} else if (4204 == definitionId) {
					itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					// Pushes 1 only when the decoded stackable field equals exactly 1, and 0 for
					// any other value.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = DefinitionLoader.getDefinition(itemId, 88405488).stackable * 961914871 == 1 ? 1 : 0;
					return 1;
				} else if (definitionId == 4205) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					definition = DefinitionLoader.getDefinition(itemId, -1781891246);
					// Pushes transformValue only when transformIndex is -1 and transformValue is
					// non-negative. Otherwise the item id is echoed back. For example, an index of
					// -1 and a value of 42 push 42.
					if (-701306295 * definition.transformIndex == -1) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						if (1789475817 * definition.transformValue >= 0) {
							if (runMode >= 3) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1789475817 * definition.transformValue;
							return 1;
						}
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = itemId;
					return 1;
				} else if (4206 == definitionId) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					definition = DefinitionLoader.getDefinition(itemId, -1015789765);
					// The mirror of opcode 4205: transformValue is used only when transformIndex
					// is non-negative, and the item id is pushed otherwise.
					if (-701306295 * definition.transformIndex >= 0) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						if (1789475817 * definition.transformValue >= 0) {
							if (runMode >= 3) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = definition.transformValue * 1789475817;
							return 1;
						}
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = itemId;
					return 1;
				} else if (4207 == definitionId) {
					itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					int[] stack = Interpreter.intStack;
					int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
					int flag;
					// Converts the boolean members flag to 1 or 0 for the int stack.
					if (DefinitionLoader.getDefinition(itemId, 5479038).members) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					stack[slot] = flag;
					return 1;
				} else if (4208 == definitionId) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					definition = DefinitionLoader.getDefinition(itemId, -1575030374);
					// Same pattern as opcode 4205, but on the alternate fields: alternateId is
					// used only when alternateIndex is -1.
					if (-1 == definition.alternateIndex * -1234382017) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						if (91368643 * definition.alternateId >= 0) {
							if (runMode >= 3) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 91368643 * definition.alternateId;
							return 1;
						}
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = itemId;
					return 1;
				} else if (4209 == definitionId) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
					definition = DefinitionLoader.getDefinition(itemId, -761896440);
					// Same pattern as opcode 4206: alternateId is used only when alternateIndex is
					// non-negative.
					if (-1234382017 * definition.alternateIndex >= 0) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						if (definition.alternateId * 91368643 >= 0) {
							if (runMode >= 3) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 91368643 * definition.alternateId;
							return 1;
						}
					}

					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = itemId;
					return 1;
				} else if (4210 == definitionId) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					// Pops a string from the object stack and an int flag from the int stack. Only
					// a flag of exactly 1 makes exact true.
					String name = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
					boolean exact;
					if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						exact = true;
					} else {
						exact = false;
					}

					TypeThirteenNode.setLabel(name, exact, -1975044534);
					// After setLabel runs, pushes the decoded soundVolume, which is the same bound
					// opcode 4211 checks tableIndex against.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = SoundEngine.soundVolume * -78426631;
					return 1;
				} else if (4211 == definitionId) {
					if (runMode >= 3) {
						throw new IllegalStateException();
					}

					// Yields the next shortTable entry while the cursor is below that bound. The
					// cursor is incremented before the read, so the entry read is the one at the
					// old cursor value.
					if (TextureManager.shortTable != null) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						if (DefinitionLoader.tableIndex * 889224235 < -78426631 * SoundEngine.soundVolume) {
							// Masking with 0xffff turns the signed short into 0 to 65535. A stored
							// -1, for example, becomes 65535.
							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = TextureManager.shortTable[(DefinitionLoader.tableIndex += 531128963) * 889224235 - 1] & '\uffff';
							return 1;
						}

						if (runMode >= 3) {
							throw new IllegalStateException();
						}
					}

					// -1 marks either a missing table or a cursor that has reached the bound.
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					return 1;
				} else {
					if (definitionId == 4212) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						// Rewinds the shared cursor so the next 4211 call starts again from the
						// first entry.
						DefinitionLoader.tableIndex = 0;
						return 1;
					}

					if (4213 == definitionId) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						int index = DefinitionLoader.getDefinition(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -1777118693).indexOf((byte) 97);
						// A not-found result of -1 is pushed unchanged. Any found index is made
						// 1-based, so 0 becomes 1.
						if (-1 == index) {
							if (runMode >= 3) {
								throw new IllegalStateException();
							}

							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = index;
						} else {
							Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = index + 1;
						}

						return 1;
					} else if (4214 == definitionId) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
						// Opcodes 4214 to 4217 each pop an item id and push one decoded int field
						// of its definition in the same slot.
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = DefinitionLoader.getDefinition(itemId, 1542429937).attributeValue * -1896382485;
						return 1;
					} else if (4215 == definitionId) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = DefinitionLoader.getDefinition(itemId, -534045384).secondaryValue * 94977939;
						return 1;
					} else if (4216 == definitionId) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = DefinitionLoader.getDefinition(itemId, 690816589).tertiaryValue * 658174557;
						return 1;
					} else if (4217 == definitionId) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						definition = DefinitionLoader.getDefinition(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -662909853);
						Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = definition.extraValue * 84373595;
						return 1;
					} else if (4218 == definitionId) {
						if (runMode >= 3) {
							throw new IllegalStateException();
						}

						itemId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
						// Like opcode 4200, but pushes the definition's label string instead of
						// its name.
						Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = DefinitionLoader.getDefinition(itemId, -1608852145).label;
						return 1;
					} else {
						// Any unrecognised id falls through here, so another handler can try it.
						return 2;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.bd(" + ')');
		}
	}

	/**
	 * Builds a 24-bit value from three bytes just behind the buffer's position. Each byte is
	 * masked with 255 to stop sign extension, then the bytes are placed at shifts 0, 8 and 16.
	 */
	public static int readUnsigned24(Buffer buffer) {
		if (buffer == null) {
			return buffer.readMediumMasked();
		} else {
			// The position is moved back first because all three byte indexes below are computed
			// from the updated position.
			buffer.position -= 679282130;
			int value = (buffer.data[(-288102741) * buffer.position - 1] & 255) + (((buffer.data[(-1207610759) * buffer.position - 3] & 255) << 8) + ((buffer.data[-681229947 * buffer.position - 2] & 255) << 16));
			// 8388607 is 2^23 - 1, the largest value whose top (bit 23) is clear. Anything above
			// it is adjusted by a fixed constant before being returned.
			if (value > 8388607) {
				value -= -747860903;
			}

			return value;
		}
	}
}
