package unnamed;

/**
 * A struct definition: a params table only (key to int, long or string value), read from the
 * config archive and cached by id.
 */
public class StructDefinition extends CacheUtil3 {
	/**
	 * The config group that holds the struct definitions. Its number is recorded nowhere in this code; until it
	 * is known it is -1, a group no index holds, so lookups find no file and give empty definitions.
	 */
	static final int GROUP = -1;
	static final int OPCODE_PARAMS = 249;

	static ArchiveLoader archive;
	static Cache cache = new Cache(64);

	NodeHashTable2 params;

	StructDefinition() {
	}

	/**
	 * Reads opcodes until 0; opcode 249 is the params table.
	 */
	void decode(Buffer buffer) {
		for (;;) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			if (opcode == OPCODE_PARAMS) {
				this.params = ParamUtil.decodeParams(buffer, this.params);
			}
		}
	}

	/**
	 * The struct with this id, loaded and cached on first use (also when no data exists).
	 */
	static StructDefinition load(int id) {
		StructDefinition cached = (StructDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = ArchiveLoader.getFile(archive, GROUP, id, 409847397);
		StructDefinition definition = new StructDefinition();
		if (data != null) {
			definition.decode(new Buffer(data));
		}

		Cache.put(cache, definition, id);
		return definition;
	}

	public int getIntParamOr(int key, int defaultValue) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	public int getIntParam(int key, int defaultValue, byte guard) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	static String getStringParamFrom(StructDefinition struct, int key, String defaultValue, int guard) {
		return ParamUtil.getStringValue(struct.params, key, defaultValue);
	}

	static long getLongParamGuarded(StructDefinition struct, int key, long defaultValue) {
		if (struct.params == null) {
			return defaultValue;
		}

		LongNode node = (LongNode) struct.params.findNode(key);
		return node == null ? defaultValue : node.value;
	}

	/**
	 * Script ops 1600-1634: the same reads as NodePool.executeOpcode (2600-2634) on the active
	 * widget, or on the host level when isClient is false, instead of a widget whose id is popped.
	 * Returns 1 when handled and 2 for any other opcode.
	 */
	static int executeOp(int opcode, Cursor cursor, boolean isClient, int guard) {
		try {
			final Actor actor = isClient ? ScriptCommands.activeWidget : MapZone.hostLevel;
			if (1600 == opcode) {
				// Every handled opcode rejects a guard other than -1539850435 by throwing
				// IllegalStateException. The exceptions are 1607 and 1629, which never check it,
				// and 1622, 1627 and 1633, which check it only when the lookup found something.
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.scrollOffsetX * 71427587;
				return 1;
			} else if (1601 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -757074413 * actor.scrollPos;
				return 1;
			} else if (opcode == 1602) {
				if (-1539850435 != guard) {
					throw new IllegalStateException();
				}
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = actor.text;
				return 1;
			} else if (1603 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 465677771 * actor.scrollWidth;
				return 1;
			} else if (1604 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.scrollMax * -1129925911;
				return 1;
			} else if (opcode == 1605) {
				if (-1539850435 != guard) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.zoom * 1931382607;
				return 1;
			} else if (opcode == 1606) {
				if (-1539850435 != guard) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1971673099 * actor.angleX;
				return 1;
			} else if (1607 == opcode) {
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1978639215 * actor.rotationZ;
				return 1;
			} else if (1608 == opcode) {
				if (-1539850435 != guard) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -493200099 * actor.angleY;
				return 1;
			} else if (1609 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.alpha * 326823567;
				return 1;
			} else if (1610 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.alpha2 * 1898610679;
				return 1;
			} else if (1611 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1086541767 * actor.color;
				return 1;
			} else if (opcode == 1612) {
				if (-1539850435 != guard) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1155309105 * actor.activeColor;
				return 1;
			} else if (1613 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				// property2613 is converted to an int through its own intValue instead of being
				// multiplied out like the plain int properties.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.blendType.getId();
				return 1;
			} else if (opcode == 1614) {
				if (-1539850435 != guard) {
					throw new IllegalStateException();
				}
				// The boolean is pushed as 1 for true and 0 for false.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.filled ? 1 : 0;
				return 1;
			} else if (opcode == 1617) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final WidgetExtra client = actor.getExtra((byte) -5);
				// An actor without a helper pushes 0 instead of failing. The same applies to 1618
				// and 1620.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != client ? -233284321 * client.minValue : 0;
				return 1;
			} else if (1618 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final WidgetExtra client = actor.getExtra((byte) -6);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != client ? 291892603 * client.maxValue : 0;
				return 1;
			} else if (1619 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, -1340132844);
				// An actor without an editor gets an empty string, so a string result is always
				// stored. 1626 follows the same rule.
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = null != impl ? impl.getBufferInst(185081041).getText(-1634215890) : "";
				return 1;
			} else if (opcode == 1620) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final WidgetExtra client = actor.getExtra((byte) -101);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != client ? 87265835 * client.stepValue : 0;
				return 1;
			} else if (1621 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, 1610784461);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? TextEditor.getFloor(impl, -2122179609) : 0;
				return 1;
			} else if (1622 == opcode) {
				final TextEditor impl = Actor.getTextEditor(actor, 1677492895);
				final int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				if (null != impl && guard != -1539850435) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[slot] = null != impl ? TextEditor.getCaretColumn(impl, 935204289) : 0;
				return 1;
			} else if (1623 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, 1537556370);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getAnchorOffsetRaw(42878035) : 0;
				return 1;
			} else if (1624 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, -1226436119);
				// The flag is pushed as 1 or 0, and it is also 0 when the actor has no editor.
				// 1625 follows the same rule.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? (impl.isComposing(1602828800) ? 1 : 0) : 0;
				return 1;
			} else if (opcode == 1625) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, -79300167);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? (impl.isEditableState(-10040147) ? 1 : 0) : 0;
				return 1;
			} else if (1626 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, -700077791);
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = null != impl ? TextUtil.toText(impl.getBuffer((byte) 45), -1173138189) : "";
				return 1;
			} else if (opcode == 1627) {
				final TextEditor impl = Actor.getTextEditor(actor, -1466819798);
				if (null != impl && guard != -1539850435) {
					throw new IllegalStateException();
				}
				// Without an editor, both ends are 0.
				final int l = null != impl ? impl.getCaretColumn2((byte) 13) : 0;
				final int w = null != impl ? impl.getCaretLine2(-49332187) : 0;
				// The smaller index is pushed first and the larger second, so the pair reads as
				// start and end whichever way the selection was made. For example, mark 7 and
				// cursor 3 push 3, then 7.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = Math.min(l, w);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = Math.max(l, w);
				return 1;
			} else if (opcode == 1628) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, -682007423);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getCaretLine2(-830428101) : 0;
				return 1;
			} else if (opcode == 1629) {
				final TextEditor impl = Actor.getTextEditor(actor, 2003534884);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getBufferSize(894786991) : 0;
				return 1;
			} else if (1630 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, 1351005985);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getMaxWidth((byte) -78) : 0;
				return 1;
			} else if (1631 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, -182757492);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getMode(1362102618) : 0;
				return 1;
			} else if (1632 == opcode) {
				if (guard != -1539850435) {
					throw new IllegalStateException();
				}
				final TextEditor impl = Actor.getTextEditor(actor, -1375216698);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getLineAt(2143247165) : 0;
				return 1;
			} else {
				if (1633 == opcode) {
					final Counter2 componentDef = actor.getInputFilter(-904084654);
					if (null != componentDef && guard != -1539850435) {
						throw new IllegalStateException();
					}
					// The stack count is not changed: the top entry is read as the key and
					// overwritten with the result. With no counter, the top becomes 0.
					Interpreter.intStack[Counter.counter * 1086968845 - 1] = null != componentDef ? componentDef.getValue(Interpreter.intStack[1086968845 * Counter.counter - 1], 1899957711) : 0;
					return 1;
				} else if (1634 == opcode) {
					if (guard != -1539850435) {
						throw new IllegalStateException();
					}
					final Counter2 componentDef = actor.getInputFilter(-904084654);
					// The top entry is cast to char, which keeps only the low 16 bits. For
					// example, 65601 becomes 65. The result then overwrites that same top entry.
					Interpreter.intStack[Counter.counter * 1086968845 - 1] = null != componentDef ? Counter2.getCharValue(componentDef, (char) Interpreter.intStack[Counter.counter * 1086968845 - 1], (byte) 2) : 0;
					return 1;
				} else {
					// 2 tells the caller that this handler does not own the opcode.
					return 2;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "StructDefinition.executeOp(" + ')');
		}
	}
}
