/*
 * Decodes a clan channel delta from a Buffer: two longs (an id and a group value), then
 * opcode-tagged update nodes until opcode 0, kept in order in a linked list. The run, apply,
 * execute and process methods then play those nodes onto a ClanChannelImpl, but only if the
 * channel's owner id and current timestamp match the delta's stored values; afterwards they step
 * the channel timestamp. The constructor must have read the buffer before any of them is called.
 * The class also holds unrelated static helpers: storing text, building and sending action
 * messages 18 to 22, and resetting minimap and timestamp state.
 */
package unnamed;

public class ClanChannelDelta {

	/**
	 * Stored already multiplied by a constant; it is only ever compared, after a second
	 * multiplication, against the channel's scaled timestamp.
	 */
	public long groupId;
	/**
	 * Holds the decoded nodes in stream order; every apply method walks it from nextNode() through
	 * advanceCursor() until null.
	 */
	NodeLinkedList children;
	public static final int BUFFER_SIZE = 4096;
	static final int TYPE_MOUSE = 2;
	long id;
	static final int TYPE_RESET = 5;
	static final int TYPE_KEY = 3;
	static final int TYPE_CLICK = 1;
	static final int FRAME_LIMIT = 29;
	static final int FRAME_OFFSET = 38;

	public void runChildren(ClanChannelImpl channel) {
		// Both checks must pass: the scaled id must equal the channel owner, and the scaled group
		// value must equal the channel's scaled current timestamp. A delta built against other
		// channel state is rejected before any node runs.
		if (this.id * -7128998062578159179L != channel.ownerId || -201523480582627007L * channel.timestamp != this.groupId * -1632111304147833127L) {
			throw new RuntimeException("");
		} else {
			// Nodes are applied strictly in the order they were read, since later updates may
			// depend on earlier ones.
			BaseSerializer node = (BaseSerializer)this.children.nextNode();

			while (node != null) {
				node.apply(channel, -785013303);
				node = (BaseSerializer)this.children.advanceCursor();
			}

			// The timestamp moves by a fixed step only after every node has been applied, so the
			// next delta's check runs against the changed value.
			channel.timestamp += -7904830421559103807L;
		}
	}

	/**
	 * Defaults are set first, then the buffer is decoded at once. Guard 94 is below 108, so
	 * readFrom's guard checks never throw here.
	 */
	public ClanChannelDelta(Buffer input) {
		this.groupId = 611652225880215191L;
		this.children = new NodeLinkedList();
		this.readFrom(input, (byte) 94);
	}

	/**
	 * Performs the same decoding as readChildren, but into the given holder and not into this.
	 */
	public static void loadFrom(ClanChannelDelta holder, Buffer input) {
		if (holder == null) {
			holder.readChildren(input);
		}

		holder.id = input.readLong(-1881946655) * -7118066269583739747L;
		holder.groupId = input.readLong(-1881946655) * -611652225880215191L;

		// Opcode 0 ends the list. Opcodes 1 to 5 each pick a node type, and any other value
		// throws, which stops decoding with the nodes read so far still appended.
		for (int opcode = Buffer.readOpcode(input, 1458974663); opcode != 0; opcode = Buffer.readOpcode(input, 1458974663)) {
			BaseSerializer node;
			if (1 == opcode) {
				node = new ClanMemberAddUpdate(holder);
			} else if (4 == opcode) {
				node = new SerialFieldString(holder);
			} else if (3 == opcode) {
				node = new ClanMemberChange(holder);
			} else if (2 == opcode) {
				node = new ClanMemberLeaveUpdate(holder);
			} else {
				if (opcode != 5) {
					throw new RuntimeException("");
				}

				node = new ClanMemberWorldUpdate(holder);
			}

			// Each node reads its own payload before the next opcode is read, so the stream stays
			// aligned only if every node consumes exactly its own bytes.
			node.read(input, 1465223729);
			holder.children.addLast(node);
		}

	}

	/**
	 * With any guard except 128 this acts like runChildren. With 128 it throws
	 * IllegalStateException, or returns before applying a node and before the timestamp step.
	 */
	public void applyGuarded(ClanChannelImpl channel, short guard) {
		try {
			if (this.id * -7128998062578159179L == channel.ownerId) {
				if (guard == 128) {
					throw new IllegalStateException();
				}

				if (-201523480582627007L * channel.timestamp == this.groupId * -1632111304147833127L) {
					for (BaseSerializer node = (BaseSerializer)this.children.nextNode(); node != null; node = (BaseSerializer)this.children.advanceCursor()) {
						if (guard == 128) {
							return;
						}

						node.apply(channel, -348537045);
					}

					channel.timestamp += -7904830421559103807L;
					return;
				}

				if (guard == 128) {
					throw new IllegalStateException();
				}
			}

			// Reached when the owner id or timestamp does not match; the catch below wraps it with
			// a short location tag.
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hf.ah(" + ')');
		}
	}

	/**
	 * Decodes in the same way as the constructor's readFrom path, without guard checks or error
	 * wrapping.
	 */
	void readChildren(Buffer input) {
		this.id = input.readLong(-1881946655) * -7118066269583739747L;
		this.groupId = input.readLong(-1881946655) * -611652225880215191L;

		for (int opcode = Buffer.readOpcode(input, 1458974663); opcode != 0; opcode = Buffer.readOpcode(input, 1458974663)) {
			BaseSerializer node;
			if (1 == opcode) {
				node = new ClanMemberAddUpdate(this);
			} else if (4 == opcode) {
				node = new SerialFieldString(this);
			} else if (3 == opcode) {
				node = new ClanMemberChange(this);
			} else if (2 == opcode) {
				node = new ClanMemberLeaveUpdate(this);
			} else {
				if (opcode != 5) {
					throw new RuntimeException("");
				}

				node = new ClanMemberWorldUpdate(this);
			}

			node.read(input, 1945423493);
			this.children.addLast(node);
		}

	}

	/**
	 * Has the same check, walk and timestamp step as runChildren. A mismatch throws a plain
	 * RuntimeException after nothing has been applied.
	 */
	public void execute(ClanChannelImpl channel) {
		if (this.id * -7128998062578159179L == channel.ownerId && -201523480582627007L * channel.timestamp == this.groupId * -1632111304147833127L) {
			BaseSerializer node = (BaseSerializer)this.children.nextNode();

			while (node != null) {
				node.apply(channel, 58771979);
				node = (BaseSerializer)this.children.advanceCursor();
			}

			channel.timestamp += -7904830421559103807L;
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Static form of execute that works on an explicit holder, with the same conditions and
	 * effects.
	 */
	public static void executeOn(ClanChannelDelta holder, ClanChannelImpl channel) {
		if (holder.id * -7128998062578159179L == channel.ownerId && -201523480582627007L * channel.timestamp == holder.groupId * -1632111304147833127L) {
			BaseSerializer node = (BaseSerializer)holder.children.nextNode();

			while (node != null) {
				node.apply(channel, 1477516677);
				node = (BaseSerializer)holder.children.advanceCursor();
			}

			channel.timestamp += -7904830421559103807L;
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same match check, ordered apply and timestamp step as execute.
	 */
	public void process(ClanChannelImpl channel) {
		if (this.id * -7128998062578159179L == channel.ownerId && -201523480582627007L * channel.timestamp == this.groupId * -1632111304147833127L) {
			BaseSerializer node = (BaseSerializer)this.children.nextNode();

			while (node != null) {
				node.apply(channel, -580794467);
				node = (BaseSerializer)this.children.advanceCursor();
			}

			channel.timestamp += -7904830421559103807L;
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Null text is turned into an empty string by nullToEmpty before it is stored in the shared
	 * CharacterSet field.
	 */
	static void storeDecodedText(String text, int unused) {
		try {
			CharacterSet.storedText = PacketStringCodec.nullToEmpty(text, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hf.bg(" + ')');
		}
	}

	// Actions 18 to 22 each build and send their own message; guard must be 26.
	static void sendPacket(int sceneX, int sceneY, int action, int packedId, int mouseX, int mouseY, int baseX, int baseY, byte guard) {
		try {
			// Each action first records the click's mouse and scene positions and resets the click
			// cycle in client fields, then builds its message.
			if (action == 18) {
				client.lastClickX = mouseX * -1455505917;
				client.lastClickY = 215935915 * mouseY;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = sceneX * 535929121;
				client.lastActionParam1 = sceneY * -1588445337;
				// packedId is split into a low 16-bit part and the rest, for example 196613 gives
				// lowWord 5 and highWord 3. The shift is signed, so a negative packedId gives a
				// negative highWord.
				int lowWord = packedId & 65535;
				int highWord = packedId >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.action18, client.packetWriter.cipher, (byte) 97);
				message.buffer.writeByte(highWord, (byte) -48);
				BitPacketBuffer buffer = message.buffer;
				boolean keyDown;
				// The state of key code 82 is sent as a one-byte flag, 1 when down and 0
				// otherwise.
				if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (guard != 26) {
						return;
					}

					keyDown = true;
				} else {
					keyDown = false;
				}

				buffer.writeByte(keyDown ? 1 : 0, (byte) -16);
				// Coordinates go out as absolute values, scene plus base; sceneY 10 with baseY
				// 3200 sends 3210.
				message.buffer.writeShort(sceneY + baseY, -46284341);
				message.buffer.writeShort(lowWord, 1655143697);
				message.buffer.writeShort(sceneX + baseX, -1455499158);
				client.packetWriter.send(message, (byte) -19);
			}

			// The action tests are separate ifs, not else-ifs, but each matches one value, so at
			// most one message is sent per call.
			if (19 == action) {
				if (guard != 26) {
					return;
				}

				client.lastClickX = -1455505917 * mouseX;
				client.lastClickY = mouseY * 215935915;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = sceneX * 535929121;
				client.lastActionParam1 = -1588445337 * sceneY;
				int lowWord = packedId & 65535;
				int highWord = packedId >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.action19, client.packetWriter.cipher, (byte) 14);
				BitPacketBuffer buffer = message.buffer;
				boolean keyDown;
				if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (guard != 26) {
						throw new IllegalStateException();
					}

					keyDown = true;
				} else {
					keyDown = false;
				}

				// Each action writes the same kinds of values in its own order and encodings; the
				// receiver of each message type decodes fields in exactly this order, so none may
				// be reordered.
				Buffer.writeByteChecked(buffer, keyDown ? 1 : 0, -1891726525);
				message.buffer.writeShortAlt(lowWord, (byte) 96);
				message.buffer.writeShort(sceneX + baseX, 170158801);
				Buffer.writeByteComplement(message.buffer, highWord, 1007012889);
				message.buffer.writeShortAlt(sceneY + baseY, (byte) -63);
				client.packetWriter.send(message, (byte) -67);
			}

			if (action == 20) {
				if (guard != 26) {
					throw new IllegalStateException();
				}

				client.lastClickX = mouseX * -1455505917;
				client.lastClickY = 215935915 * mouseY;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = sceneX * 535929121;
				client.lastActionParam1 = sceneY * -1588445337;
				int lowWord = packedId & 65535;
				int highWord = packedId >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.action20, client.packetWriter.cipher, (byte) -24);
				message.buffer.writeByteAlt(highWord, 560027740);
				// Action 20 reads the key state inline and writes it as the second field, after
				// the high part of packedId.
				Buffer.writeByteChecked(message.buffer, client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, -2000180463);
				Buffer.writeShortVariant(message.buffer, baseX + sceneX, 807539640);
				Buffer.writeShortVariant(message.buffer, sceneY + baseY, 2134341880);
				message.buffer.writeShort(lowWord, -1319915282);
				client.packetWriter.send(message, (byte) -85);
			}

			if (action == 21) {
				if (guard != 26) {
					return;
				}

				client.lastClickX = -1455505917 * mouseX;
				client.lastClickY = 215935915 * mouseY;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = sceneX * 535929121;
				client.lastActionParam1 = sceneY * -1588445337;
				int lowWord = packedId & 65535;
				int highWord = packedId >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.action21, client.packetWriter.cipher, (byte) 84);
				// Action 21 writes the high part and both coordinates before the key flag, and
				// sends the low part last.
				Buffer.writeByteComplement(message.buffer, highWord, 1092441818);
				message.buffer.writeShort(baseX + sceneX, -1011933692);
				message.buffer.writeShortAlt(baseY + sceneY, (byte) 11);
				BitPacketBuffer buffer = message.buffer;
				boolean keyDown;
				if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (guard != 26) {
						throw new IllegalStateException();
					}

					keyDown = true;
				} else {
					keyDown = false;
				}

				buffer.writeByteAlt(keyDown ? 1 : 0, -864831293);
				message.buffer.writeShortAlt(lowWord, (byte) -74);
				client.packetWriter.send(message, (byte) -35);
			}

			if (action == 22) {
				if (guard != 26) {
					return;
				}

				client.lastClickX = -1455505917 * mouseX;
				client.lastClickY = 215935915 * mouseY;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = sceneX * 535929121;
				client.lastActionParam1 = -1588445337 * sceneY;
				int lowWord = packedId & 65535;
				int highWord = packedId >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.action22, client.packetWriter.cipher, (byte) 71);
				BitPacketBuffer buffer = message.buffer;
				boolean keyDown;
				if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (guard != 26) {
						throw new IllegalStateException();
					}

					keyDown = true;
				} else {
					keyDown = false;
				}

				buffer.writeByteAlt(keyDown ? 1 : 0, -691869669);
				message.buffer.writeShort(baseY + sceneY, 1577868997);
				message.buffer.writeShort(sceneX + baseX, -1127744856);
				message.buffer.writeShortAlt(lowWord, (byte) -11);
				// Action 22 ends with the high part, written as a plain byte.
				message.buffer.writeByte(highWord, (byte) -5);
				client.packetWriter.send(message, (byte) -104);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hf.ee(" + ')');
		}
	}

	/**
	 * A guard of 108 or more throws IllegalStateException as soon as a non-zero opcode is read, so
	 * callers pass a smaller value such as 94. The id and group value are read before that check,
	 * so they are still set.
	 */
	void readFrom(Buffer input, byte guard) {
		try {
			this.id = input.readLong(-1881946655) * -7118066269583739747L;
			this.groupId = input.readLong(-1881946655) * -611652225880215191L;

			for (int opcode = Buffer.readOpcode(input, 1458974663); opcode != 0; opcode = Buffer.readOpcode(input, 1458974663)) {
				if (guard >= 108) {
					throw new IllegalStateException();
				}

				BaseSerializer node;
				if (1 == opcode) {
					if (guard >= 108) {
						throw new IllegalStateException();
					}

					node = new ClanMemberAddUpdate(this);
				} else if (4 == opcode) {
					node = new SerialFieldString(this);
				} else if (3 == opcode) {
					if (guard >= 108) {
						throw new IllegalStateException();
					}

					node = new ClanMemberChange(this);
				} else if (2 == opcode) {
					if (guard >= 108) {
						throw new IllegalStateException();
					}

					node = new ClanMemberLeaveUpdate(this);
				} else {
					if (opcode != 5) {
						throw new RuntimeException("");
					}

					if (guard >= 108) {
						throw new IllegalStateException();
					}

					node = new ClanMemberWorldUpdate(this);
				}

				node.read(input, 1466802225);
				this.children.addLast(node);
			}

		} catch (RuntimeException e) {
			// Any decoding failure, including an unknown opcode, is rethrown wrapped with a
			// location tag.
			throw ErrorWrapper.wrapException(e, "hf.aq(" + ')');
		}
	}

	/**
	 * Clears the minimap, zeroes 32 entries in both timestamp arrays and resets Bounds.counter.
	 * Guard 4042 makes the first loop throw before any timestamp is cleared.
	 */
	protected static final void clearState(short guard) {
		try {
			SceneTileObject.sMinimap.clear((byte) -13);

			int index;
			for (index = 0; index < 32; ++index) {
				if (guard == 4042) {
					throw new IllegalStateException();
				}

				GameShell.timestamps[index] = 0L;
			}

			// The previous timestamps are zeroed as well, so no stale history is left to compare
			// against.
			for (index = 0; index < 32; ++index) {
				if (guard == 4042) {
					throw new IllegalStateException();
				}

				GameShell.previousTimestamps[index] = 0L;
			}

			Bounds.counter = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hf.afk(" + ')');
		}
	}
}
