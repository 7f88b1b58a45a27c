/*
 * Holds one decoded client script: its instruction codes, the parallel int, long and string
 * operand arrays, its switch tables and the counts from its trailing header. The decodeScriptA to
 * decodeScriptE methods all parse the same byte layout. They read the header back from the end of
 * the data, then the switch tables, then rewind to read the name and the instructions up to where
 * the header begins. The loaders look in the shared definitionCache first and, on a miss, fetch
 * bytes from TypeFourteenNode.pendingList, hand them to SceneRenderer.loadScript and cache the
 * result. A few static helpers for operand access, vectors and colour gamma sit alongside.
 */
package unnamed;

import net.runelite.api.Script;

public class ClientScript extends DualNode implements Script {

	/**
	 * Kept multiplied by 1706138949 as the decoder stores it, so any read must undo that
	 * multiplier.
	 */
	int localCount;

	int intArgCount;

	String scriptName;

	/**
	 * One entry per instruction; intOperands, longOperands and stringOperands hold that
	 * instruction's operand at the same index.
	 */
	int[] opcodes;

	/**
	 * Shared by every loader below; the static block creates it with 128 passed to Cache, and keys
	 * are plain script ids or, in loadScriptByKey, the key shifted left by 16.
	 */
	static Cache definitionCache;

	static int loadCounter;

	static int[][] sharedTable;

	/**
	 * Equals the flag byte that loadScriptByKey passes to SceneRenderer.loadScript.
	 */
	static final int DECODE_CHECK = -117;

	public static final int SIZE_LIMIT = 131072;

	/**
	 * One table per switch block, mapping each case key to an IntNode holding its value; left null
	 * when the data declares no switch tables.
	 */
	NodeHashTable[] switchTables;

	int argCount;

	/**
	 * Read only when the revision check reaches 237, so it stays 0 for scripts decoded under an
	 * older revision; stored multiplied by 783481973.
	 */
	int headerFlags;

	/**
	 * Like headerFlags, it is set only at revision 237 and later, otherwise 0; stored multiplied
	 * by -1402044677.
	 */
	int codeLength;

	/**
	 * For opcode 3 the slot stays 0 and the string goes to stringOperands; for opcode 61 the value
	 * goes to longOperands instead.
	 */
	int[] intOperands;

	long[] longOperands;

	String[] stringOperands;

	int stringArgCount;

	/**
	 * The int that the newer script format holds at the front of the data (read by the decoder
	 * in SceneRenderer); the interpreter's error trace prints it to identify the script.
	 */
	int hash;

	/**
	 * The camera's focal point x in fine units (128 per tile), stored encoded: read as
	 * focusX * -230095565; its y is Minimap.focusY.
	 */
	static int focusX;

	/**
	 * The component (Actor) the script was last set up for (SoundEngine.setDescriptor); null for
	 * none.
	 */
	Actor descriptor;

	/** Sets descriptor and gives the script back, as SoundEngine.setDescriptor does. */
	ClientScript applyDescriptor(Actor descriptor) {
		this.descriptor = descriptor;
		return this;
	}

	/**
	 * Returns the string operand at index; any RuntimeException, such as an index out of range, is
	 * rethrown through ErrorWrapper tagged "by.aj()".
	 */
	String getStringOperand(int index, int extra) {
		try {
			return this.stringOperands[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "by.aj(" + ')');
		}
	}

	/**
	 * Reads script.longOperands[index]; a RuntimeException raised by that read is rethrown through
	 * ErrorWrapper tagged "by.ap()".
	 */
	public static long getLongOperand(ClientScript script, int index, int extra) {
		if (script == null) {
			script.getLongOperandChecked(index, index);
		}
		try {
			return script.longOperands[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "by.ap(" + ')');
		}
	}

	/**
	 * Parses the trailer first, then the switch tables that follow it, then rewinds to read the
	 * name and the instructions. Buffer positions are written multiplied by 1044177923 and read
	 * back multiplied by -288102741.
	 */
	static ClientScript decodeScriptA(byte[] data) {
		ClientScript script = new ClientScript();
		Buffer buf = new Buffer(data);

		// The last two bytes hold the length of the switch table block that precedes the header
		buf.position = (buf.data.length - 2) * 1044177923;
		int headerLength = buf.readUshortLe(431102802);

		int end;
		// The header starts 16 bytes before the switch block from revision 237 on and 12 before it
		// earlier, which leaves room for the two extra fields read only at 237 and later. Example:
		// with 100 bytes and headerLength 20 at revision 237, end is 100 - 2 - 20 - 16 = 62.
		if (VersionInfo.revision * -522197821 >= 237) {
			end = buf.data.length - 2 - headerLength - 16;
		} else {
			end = buf.data.length - 2 - headerLength - 12;
		}

		buf.position = 1044177923 * end;
		// Instruction count, used below to size all four per-instruction arrays.
		int count = buf.readUbyte(-2002354119);

		// The header fields must be read in exactly this order, because the revision-gated reads
		// sit between them.
		script.localCount = buf.readUshortLe(431102802) * 1706138949;
		script.intArgCount = buf.readUshortLe(431102802) * 2014082817;
		if (-522197821 * VersionInfo.revision >= 237) {
			script.headerFlags = buf.readUshortLe(431102802) * 783481973;
		}

		script.stringArgCount = buf.readUshortLe(431102802) * 1698391141;
		script.argCount = buf.readUshortLe(431102802) * -500805083;

		if (-522197821 * VersionInfo.revision >= 237) {
			script.codeLength = buf.readUshortLe(431102802) * -1402044677;
		}

		// The switch tables are read straight after the header, so the read position after this
		// byte is where the first table starts.
		int switchCount = Buffer.readUbyteStatic(buf, 1458974663);

		NodeHashTable table;
		int entries;
		int index;
		if (switchCount > 0) {
			script.switchTables = newSwitchTableArray(script, switchCount, (byte) 32);

			for (index = 0; index < switchCount; ++index) {
				entries = buf.readUshortLe(431102802);
				// MathUtil.pad sizes the hash table from the entry count; an empty table still
				// gets size 1.
				int size = entries > 0 ? MathUtil.pad(entries, (byte) 74) : 1;
				table = new NodeHashTable(size);
				script.switchTables[index] = table;

				// Each entry is a key followed by its value, and the value is stored as an IntNode
				// under that key.
				while (entries-- > 0) {
					int key = buf.readUbyte(-339595607);
					int value = buf.readUbyte(-762819057);
					table.addEntry(new IntNode(value), key);
				}
			}
		}

		// Rewinds to the start of the data, where the name comes before the first instruction.
		buf.position = 0;
		script.scriptName = buf.readNullableStringAlt(-1721329398);
		// The arrays are sized from the header count, so the instruction stream before end must
		// not hold more instructions than count, or the store at index count throws
		// ArrayIndexOutOfBoundsException.
		script.opcodes = new int[count];
		script.intOperands = new int[count];
		script.stringOperands = new String[count];
		script.longOperands = new long[count];
		index = 0;

		// Instructions are read until the position reaches end, the start of the header, so that
		// no instruction reads into the trailer.
		while (buf.position * -288102741 < end) {
			entries = buf.readUshortLe(431102802);
			// The opcode chooses the operand reader: 3 reads a string, 61 a long, and 21, 38, 39,
			// 62 and 63 use readUbyteStatic. Other opcodes use readUbyte up to 99 and
			// readUbyteStatic from 100 on.
			switch (entries) {
				case 3:
					script.stringOperands[index] = Buffer.readStringStatic(buf, -4528728);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buf.readLong(-1881946655);
					break;
				default:
					if (entries <= 99) {
						script.intOperands[index] = buf.readUbyte(-580045705);
					} else {
						script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					}
			}

			// The opcode is stored only after its operand has been read, so opcodes and the
			// operand arrays stay aligned at the same index.
			script.opcodes[index++] = entries;
		}

		return script;
	}

	ClientScript() {
	}

	/**
	 * Returns the cached script for id, or fetches file 0 of group id from pendingList, decodes it
	 * and caches it under id; returns null without caching when no data is returned.
	 */
	static ClientScript loadScript(int id) {
		ClientScript script = (ClientScript)definitionCache.get(id);
		if (script != null) {
			return script;
		} else {
			byte[] data = ArchiveLoader.getFile(TypeFourteenNode.pendingList, id, 0, 409847397);
			if (data == null) {
				return null;
			} else {
				ClientScript decoded = SceneRenderer.loadScript(data, (byte) -45);
				Cache.put(definitionCache, decoded, id);
				return decoded;
			}
		}
	}

	/**
	 * Tries three keys in turn and returns the first script StaticMapIcon.loadDefinition finds, or
	 * null if none match. The keys are MessageType.packIndex(id1, id), then id plus (-3 - id2)
	 * shifted left by 8, then FrameSounds.hashOf(id).
	 */
	static ClientScript loadScriptFromAnySource(int id, int id1, int id2) {
		ClientScript script = StaticMapIcon.loadDefinition(MessageType.packIndex(id1, id, 258721237), id, 844333919);
		if (script != null) {
			return script;
		} else {
			// Shift binds tighter than +, so with id 10 and id2 0 the key is 10 + (-3 << 8) = 10 -
			// 768 = -758.
			ClientScript byKey = StaticMapIcon.loadDefinition(id + (-3 - id2 << 8), id, 2123031079);
			if (null != byKey) {
				return byKey;
			} else {
				ClientScript byHash = StaticMapIcon.loadDefinition(FrameSounds.hashOf(id, (byte) -1), id, 720815095);
				if (byHash != null) {
					return byHash;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Same lookup, fetch, decode and cache steps as loadScript, keyed by the same id.
	 */
	static ClientScript loadScriptCached(int id) {
		ClientScript script = (ClientScript)definitionCache.get(id);
		if (script != null) {
			return script;
		} else {
			byte[] data = ArchiveLoader.getFile(TypeFourteenNode.pendingList, id, 0, 409847397);
			if (data == null) {
				return null;
			} else {
				ClientScript decoded = SceneRenderer.loadScript(data, (byte) -81);
				Cache.put(definitionCache, decoded, id);
				return decoded;
			}
		}
	}

	/**
	 * Parses exactly the layout decodeScriptA does; only the unused trailing arguments passed to
	 * the reads differ.
	 */
	static ClientScript decodeScriptB(byte[] data) {
		ClientScript script = new ClientScript();
		Buffer buf = new Buffer(data);

		buf.position = (buf.data.length - 2) * 1044177923;
		int headerLength = buf.readUshortLe(431102802);

		int end;
		if (VersionInfo.revision * -522197821 >= 237) {
			end = buf.data.length - 2 - headerLength - 16;
		} else {
			end = buf.data.length - 2 - headerLength - 12;
		}

		buf.position = 1044177923 * end;
		int count = buf.readUbyte(-390474647);

		script.localCount = buf.readUshortLe(431102802) * 1706138949;
		script.intArgCount = buf.readUshortLe(431102802) * 2014082817;
		if (-522197821 * VersionInfo.revision >= 237) {
			script.headerFlags = buf.readUshortLe(431102802) * 783481973;
		}

		script.stringArgCount = buf.readUshortLe(431102802) * 1698391141;
		script.argCount = buf.readUshortLe(431102802) * -500805083;

		if (-522197821 * VersionInfo.revision >= 237) {
			script.codeLength = buf.readUshortLe(431102802) * -1402044677;
		}

		int switchCount = Buffer.readUbyteStatic(buf, 1458974663);

		NodeHashTable table;
		int entries;
		int index;
		if (switchCount > 0) {
			script.switchTables = newSwitchTableArray(script, switchCount, (byte) 32);

			for (index = 0; index < switchCount; ++index) {
				entries = buf.readUshortLe(431102802);
				table = new NodeHashTable(entries > 0 ? MathUtil.pad(entries, (byte) -44) : 1);
				script.switchTables[index] = table;

				while (entries-- > 0) {
					int key = buf.readUbyte(-1054846488);
					int value = buf.readUbyte(-532025398);
					table.addEntry(new IntNode(value), key);
				}
			}
		}

		buf.position = 0;
		script.scriptName = buf.readNullableStringAlt(-1383923950);
		script.opcodes = new int[count];
		script.intOperands = new int[count];
		script.stringOperands = new String[count];
		script.longOperands = new long[count];
		index = 0;

		while (buf.position * -288102741 < end) {
			entries = buf.readUshortLe(431102802);
			switch (entries) {
				case 3:
					script.stringOperands[index] = Buffer.readStringStatic(buf, 939609469);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buf.readLong(-1881946655);
					break;
				default:
					if (entries <= 99) {
						script.intOperands[index] = buf.readUbyte(-1098299656);
					} else {
						script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					}
			}

			script.opcodes[index++] = entries;
		}

		return script;
	}

	/**
	 * Looks the script up by the decimal name of key rather than by a numeric id, and caches it
	 * under key shifted left by 16. For example, key 5 gives the name "5" and the cache key
	 * 327680.
	 */
	static ClientScript loadScriptByKey(int key, int key1) {
		ClientScript script = (ClientScript)definitionCache.get(key << 16);
		if (script != null) {
			return script;
		} else {
			String keyName = String.valueOf(key);
			// findByName gives -1 when no entry carries that name, and the method then returns
			// null.
			int archiveId = TypeFourteenNode.pendingList.findByName(keyName, 1479170524);
			if (-1 == archiveId) {
				return null;
			} else {
				byte[] data = TypeFourteenNode.pendingList.readData(archiveId, -2126406019);
				if (data != null) {
					// Data of one byte or less is treated as having no script, so it is neither
					// decoded nor cached.
					if (data.length <= 1) {
						return null;
					}

					ClientScript decoded = SceneRenderer.loadScript(data, (byte) -117);
					// Only a non-null decode is cached, so a failed decode is retried on the next
					// call.
					if (decoded != null) {
						Cache.put(definitionCache, decoded, key << 16);
						return decoded;
					}
				}

				return null;
			}
		}
	}

	/**
	 * For a non-null script it allocates an array of count null slots and rethrows a
	 * RuntimeException, such as the one a negative count raises, through ErrorWrapper tagged
	 * "by.aa()".
	 */
	public static NodeHashTable[] newSwitchTableArray(ClientScript script, int count, byte flag) {
		if (script == null) {
			return script.newSwitchTableArrayWithFlag(count, flag);
		} else {
			try {
				return new NodeHashTable[count];
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "by.aa(" + ')');
			}
		}
	}

	/**
	 * Same parse as decodeScriptA: trailer, switch tables, then name and instructions up to end.
	 */
	static ClientScript decodeScriptC(byte[] data) {
		ClientScript script = new ClientScript();
		Buffer buf = new Buffer(data);

		buf.position = (buf.data.length - 2) * 1044177923;
		int headerLength = buf.readUshortLe(431102802);

		int end;
		if (VersionInfo.revision * -522197821 >= 237) {
			end = buf.data.length - 2 - headerLength - 16;
		} else {
			end = buf.data.length - 2 - headerLength - 12;
		}

		buf.position = 1044177923 * end;
		int count = buf.readUbyte(-1749800128);

		script.localCount = buf.readUshortLe(431102802) * 1706138949;
		script.intArgCount = buf.readUshortLe(431102802) * 2014082817;
		if (-522197821 * VersionInfo.revision >= 237) {
			script.headerFlags = buf.readUshortLe(431102802) * 783481973;
		}

		script.stringArgCount = buf.readUshortLe(431102802) * 1698391141;
		script.argCount = buf.readUshortLe(431102802) * -500805083;

		if (-522197821 * VersionInfo.revision >= 237) {
			script.codeLength = buf.readUshortLe(431102802) * -1402044677;
		}

		int switchCount = Buffer.readUbyteStatic(buf, 1458974663);

		NodeHashTable table;
		int entries;
		int index;
		if (switchCount > 0) {
			script.switchTables = newSwitchTableArray(script, switchCount, (byte) 32);

			for (index = 0; index < switchCount; ++index) {
				entries = buf.readUshortLe(431102802);
				table = new NodeHashTable(entries > 0 ? MathUtil.pad(entries, (byte) -67) : 1);
				script.switchTables[index] = table;

				while (entries-- > 0) {
					int key = buf.readUbyte(-737747375);
					int value = buf.readUbyte(-1580601898);
					table.addEntry(new IntNode(value), key);
				}
			}
		}

		buf.position = 0;
		script.scriptName = buf.readNullableStringAlt(-1776255760);
		script.opcodes = new int[count];
		script.intOperands = new int[count];
		script.stringOperands = new String[count];
		script.longOperands = new long[count];
		index = 0;

		while (buf.position * -288102741 < end) {
			entries = buf.readUshortLe(431102802);
			switch (entries) {
				case 3:
					script.stringOperands[index] = Buffer.readStringStatic(buf, 913915006);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buf.readLong(-1881946655);
					break;
				default:
					if (entries <= 99) {
						script.intOperands[index] = buf.readUbyte(-1236371791);
					} else {
						script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					}
			}

			script.opcodes[index++] = entries;
		}

		return script;
	}

	/**
	 * A third copy of the cache-then-fetch path in loadScript, with the same id key and the same
	 * null result on missing data.
	 */
	static ClientScript loadScriptById(int id) {
		ClientScript script = (ClientScript)definitionCache.get(id);
		if (script != null) {
			return script;
		} else {
			byte[] data = ArchiveLoader.getFile(TypeFourteenNode.pendingList, id, 0, 409847397);
			if (data == null) {
				return null;
			} else {
				ClientScript decoded = SceneRenderer.loadScript(data, (byte) -75);
				Cache.put(definitionCache, decoded, id);
				return decoded;
			}
		}
	}

	/**
	 * Unlike getStringOperand, an out-of-range index here raises the plain exception without
	 * wrapping.
	 */
	String getStringOperandAt(int index) {
		return this.stringOperands[index];
	}

	/**
	 * Same layout and reads as decodeScriptA.
	 */
	static ClientScript decodeScriptD(byte[] data) {
		ClientScript script = new ClientScript();
		Buffer buf = new Buffer(data);

		buf.position = (buf.data.length - 2) * 1044177923;
		int headerLength = buf.readUshortLe(431102802);

		int end;
		if (VersionInfo.revision * -522197821 >= 237) {
			end = buf.data.length - 2 - headerLength - 16;
		} else {
			end = buf.data.length - 2 - headerLength - 12;
		}

		buf.position = 1044177923 * end;
		int count = buf.readUbyte(-942829299);

		script.localCount = buf.readUshortLe(431102802) * 1706138949;
		script.intArgCount = buf.readUshortLe(431102802) * 2014082817;
		if (-522197821 * VersionInfo.revision >= 237) {
			script.headerFlags = buf.readUshortLe(431102802) * 783481973;
		}

		script.stringArgCount = buf.readUshortLe(431102802) * 1698391141;
		script.argCount = buf.readUshortLe(431102802) * -500805083;

		if (-522197821 * VersionInfo.revision >= 237) {
			script.codeLength = buf.readUshortLe(431102802) * -1402044677;
		}

		int switchCount = Buffer.readUbyteStatic(buf, 1458974663);

		NodeHashTable table;
		int entries;
		int index;
		if (switchCount > 0) {
			script.switchTables = newSwitchTableArray(script, switchCount, (byte) 32);

			for (index = 0; index < switchCount; ++index) {
				entries = buf.readUshortLe(431102802);
				table = new NodeHashTable(entries > 0 ? MathUtil.pad(entries, (byte) -78) : 1);
				script.switchTables[index] = table;

				while (entries-- > 0) {
					int key = buf.readUbyte(-2023559346);
					int value = buf.readUbyte(-1832099621);
					table.addEntry(new IntNode(value), key);
				}
			}
		}

		buf.position = 0;
		script.scriptName = buf.readNullableStringAlt(2141970506);
		script.opcodes = new int[count];
		script.intOperands = new int[count];
		script.stringOperands = new String[count];
		script.longOperands = new long[count];
		index = 0;

		while (buf.position * -288102741 < end) {
			entries = buf.readUshortLe(431102802);
			switch (entries) {
				case 3:
					script.stringOperands[index] = Buffer.readStringStatic(buf, -127775688);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buf.readLong(-1881946655);
					break;
				default:
					if (entries <= 99) {
						script.intOperands[index] = buf.readUbyte(-1264961797);
					} else {
						script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					}
			}

			script.opcodes[index++] = entries;
		}

		return script;
	}

	/**
	 * Same layout and reads as decodeScriptA.
	 */
	static ClientScript decodeScriptE(byte[] data) {
		ClientScript script = new ClientScript();
		Buffer buf = new Buffer(data);

		buf.position = (buf.data.length - 2) * 1044177923;
		int headerLength = buf.readUshortLe(431102802);

		int end;
		if (VersionInfo.revision * -522197821 >= 237) {
			end = buf.data.length - 2 - headerLength - 16;
		} else {
			end = buf.data.length - 2 - headerLength - 12;
		}

		buf.position = 1044177923 * end;
		int count = buf.readUbyte(-1110063754);

		script.localCount = buf.readUshortLe(431102802) * 1706138949;
		script.intArgCount = buf.readUshortLe(431102802) * 2014082817;
		if (-522197821 * VersionInfo.revision >= 237) {
			script.headerFlags = buf.readUshortLe(431102802) * 783481973;
		}

		script.stringArgCount = buf.readUshortLe(431102802) * 1698391141;
		script.argCount = buf.readUshortLe(431102802) * -500805083;

		if (-522197821 * VersionInfo.revision >= 237) {
			script.codeLength = buf.readUshortLe(431102802) * -1402044677;
		}

		int switchCount = Buffer.readUbyteStatic(buf, 1458974663);

		NodeHashTable table;
		int entries;
		int index;
		if (switchCount > 0) {
			script.switchTables = newSwitchTableArray(script, switchCount, (byte) 32);

			for (index = 0; index < switchCount; ++index) {
				entries = buf.readUshortLe(431102802);
				table = new NodeHashTable(entries > 0 ? MathUtil.pad(entries, (byte) -46) : 1);
				script.switchTables[index] = table;

				while (entries-- > 0) {
					int key = buf.readUbyte(-1423278532);
					int value = buf.readUbyte(-1539394878);
					table.addEntry(new IntNode(value), key);
				}
			}
		}

		buf.position = 0;
		script.scriptName = buf.readNullableStringAlt(1500800653);
		script.opcodes = new int[count];
		script.intOperands = new int[count];
		script.stringOperands = new String[count];
		script.longOperands = new long[count];
		index = 0;

		while (buf.position * -288102741 < end) {
			entries = buf.readUshortLe(431102802);
			switch (entries) {
				case 3:
					script.stringOperands[index] = Buffer.readStringStatic(buf, 2124404255);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buf.readLong(-1881946655);
					break;
				default:
					if (entries <= 99) {
						script.intOperands[index] = buf.readUbyte(-1804459369);
					} else {
						script.intOperands[index] = Buffer.readUbyteStatic(buf, 1458974663);
					}
			}

			script.opcodes[index++] = entries;
		}

		return script;
	}

	/**
	 * Plain array read with no wrapping; getLongOperandByIndex, getLongOperandAtIndex and
	 * getLongOperandSlot do the same.
	 */
	long getLongOperandAt(int index) {
		return this.longOperands[index];
	}

	@Override
	public int[] getInstructions(){
		return opcodes;
	}

	long getLongOperandByIndex(int index) {
		return this.longOperands[index];
	}

	long getLongOperandAtIndex(int index) {
		return this.longOperands[index];
	}

	long getLongOperandSlot(int index) {
		return this.longOperands[index];
	}

	/**
	 * Returns count null slots, with no exception wrapping.
	 */
	NodeHashTable[] newSwitchTableArrayOf(int count) {
		return new NodeHashTable[count];
	}

	/**
	 * Adds b to the vector that CurveExtrapolation.obtainFromPool gives for a and returns that
	 * vector.
	 */
	public static final Vector3f combineScripts(Vector3f a, Vector3f b, int extra) {
		try {
			Vector3f result = CurveExtrapolation.obtainFromPool(a, -23704145);
			result.add(b, 1973453414);
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "by.ae(" + ')');
		}
	}

	/**
	 * Treats each 8-bit channel as a fraction of 256, raises it to gamma and scales it back by
	 * 256. For example, 0x808080 with gamma 2 gives 0.5 squared = 0.25, so each channel becomes 64
	 * and the result is 0xFF404040.
	 */
	public static int applyGammaToColor(int color, double gamma) {
		try {
			double red = (double)(color >> 16 & 255) / 256.0D;
			double green = (double)(color >> 8 & 255) / 256.0D;
			double blue = (double)(color & 255) / 256.0D;
			red = Math.pow(red, gamma);
			green = Math.pow(green, gamma);
			blue = Math.pow(blue, gamma);
			int result = (int)(256.0D * red);
			int g = (int)(256.0D * green);
			int b = (int)(256.0D * blue);
			// Subtracting 16777216 is adding 0xFF000000 in 32-bit arithmetic, which sets the top
			// byte to 0xFF when red stays below 256.
			return b + ((g << 8) + ((result << 16) - 16777216));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "by.aq(" + ')');
		}
	}

	@Override
	public int[] getIntOperands() {
		return this.intOperands;
	}

	/**
	 * Instance form of the allocation in newSwitchTableArray, with the same "by.aa()" tag on a
	 * rethrown RuntimeException.
	 */
	NodeHashTable[] newSwitchTableArrayWithFlag(int count, byte flag) {
		try {
			return new NodeHashTable[count];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "by.aa(" + ')');
		}
	}

	/**
	 * Reads longOperands[index] and rethrows a RuntimeException through ErrorWrapper tagged
	 * "by.ap()", like the static getLongOperand.
	 */
	long getLongOperandChecked(int index, int extra) {
		try {
			return this.longOperands[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "by.ap(" + ')');
		}
	}

	static {
		// Created once when the class loads, so every loader shares one cache.
		definitionCache = new Cache(128);
	}
}
