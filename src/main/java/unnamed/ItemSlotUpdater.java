/*
 * Handles two small protocol steps. sendInterfaceAction builds and sends an interface-action
 * packet, and applySlotUpdate reads flag-selected fields from a BitPacketBuffer and applies them
 * to a WorldEntity, mainly to pick, replace or restart its animation sequence. setTransparent sets
 * the settings' muted flag and flushes SampleBuffer.
 */
package unnamed;

public final class ItemSlotUpdater {

	int sizeX;
	int sizeY;
	int offsetX;
	int offsetY;
	int width;
	int height;
	int lastX;
	int lastY;
	int targetX;
	int targetY;
	int speed;
	int startTick;
	int endTick;
	int phase;
	int delay;
	int index;
	int slot;
	int count;
	static final int FLAG_SET = 1;
	static final int DEFAULT_DELAY = 90;

	ItemSlotUpdater() {
	}

	/**
	 * Writes target first as a big-endian short, then value with swapped byte order, and sends the
	 * packet at once through client.packetWriter.
	 */
	static void sendInterfaceAction(int value, int target, byte b) {
		try {
			MessageData packet = MessageFactory.createBuffer(MessageType.interfaceAction, client.packetWriter.cipher, (byte) 34);
			packet.buffer.writeShortBeChecked(target, (byte) -34);
			Buffer.writeShortSwapped(packet.buffer, value, -87580113);
			client.packetWriter.send(packet, (byte) -19);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "es.fp(" + ')');
		}
	}

	/**
	 * Fields are read in a fixed order, bit 2 first and then bit 1, so with flags 3 the negated
	 * byte is consumed before the short and the count. Changing this order would misalign every
	 * later read from the buffer.
	 */
	static void applySlotUpdate(WorldEntity widget, BitPacketBuffer buffer, int flags, int guard) {
		try {
			if (0 != (flags & 2)) {
                if (guard == -1119970024) {
                    throw new IllegalStateException();
                }
                WorldEntity.applyValue(widget, Buffer.readNegatedUbyteStatic(buffer, -2000312324), (byte) 1);
			}
			if (0 != (flags & 1)) {
                if (guard == -1119970024) {
                    throw new IllegalStateException();
                }
                int rawSlot = buffer.readUnsignedShort(-2143511103);
				int count = buffer.readValue(-850699522);
				int slot = rawSlot;
				// 65535, the largest unsigned short, means no sequence: the current one is cleared
				// with id -1, and count still sets the delay.
				if (65535 == slot) {
                    if (guard == -1119970024) {
                        throw new IllegalStateException();
                    }
					widget.sequence.applySequence(-1, 157174900);
					widget.sequence.resetAll();
					widget.animationDelay = -90298645 * count;
				} else {
					SequenceDefinition status = widget.sequence.getSequence((byte) -16);
					if (status != null) {
						// If the id matches the running sequence, restartMode 1 restarts it with
						// the new delay, mode 2 only resets its frame time, and any other mode
						// leaves it alone. In each case the method returns without applying it
						// again.
						if (slot == SequenceState.getSequenceId(widget.sequence, (byte) 2)) {
							if (guard == -1119970024) {
								throw new IllegalStateException();
							}
							int mode = status.restartMode * -2037546215;
							if (mode == 1) {
								if (guard == -1119970024) {
									throw new IllegalStateException();
								}
								widget.sequence.resetAll();
								widget.animationDelay = count * -90298645;
							}
							if (2 == mode) {
                                if (guard == -1119970024) {
                                    throw new IllegalStateException();
                                }
                                SequenceState.resetFrameTime(widget.sequence, (byte) 54);
                            }
                            return;
                        }

						// A different sequence replaces the running one only when its
						// priorityRange is at least the current one's; a lower value drops the
						// request. When no sequence is running, the new one is applied directly.
						if (ScriptRunner.lookupStatus(slot, -68207368).priorityRange * -4073031 < status.priorityRange * -4073031) {
							return;
						}
					}
					widget.sequence.applySequence(slot, -1937852545);
					widget.sequence.resetAll();
					widget.animationDelay = count * -90298645;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "es.ah(" + ')');
		}
	}

	public static void setTransparent(GameSettings settings, boolean transparent) {
		if (settings == null) {
			settings.setMuted(transparent, (byte) 0);
			return;
		}
		settings.muted = transparent;
		SampleBuffer.flush(-494797881);
	}
}
