/*
 * Records mouse samples on its own thread. While running stays true, each pass takes lock and
 * stores the last mouse x, the last event x and the last event time at writeIndex in the parallel
 * values, markers and timestamps arrays. It then moves writeIndex on and calls
 * StringBehaviour.emitTicks(50L) outside the lock. The arrays hold 500 samples, and once the index
 * reaches 500 later passes store nothing. Static helpers send preferences, look up a slot kind,
 * send a two-actor packet and set the character set.
 */
package unnamed;

public class SampleBuffer implements Runnable {
	/**
	 * Next slot to fill, stored scaled; every use multiplies it by the same constant before
	 * comparing with 500 or indexing.
	 */
	int		writeIndex;
	Object	lock;
	int[]	markers;
	int[]	values;
	/**
	 * Clearing it ends the loop when the next pass checks the condition.
	 */
	boolean	running	= true;
	long[]	timestamps;
	static ResourceGroup	source;

	public void sampleLoop() {
		while (running) {
			synchronized (lock) {
				if (writeIndex * 1876695133 < 500) {
					values[writeIndex * 1876695133] = -1818046081 * MouseHandler.lastMouseX;
					markers[1876695133 * writeIndex] = MouseHandler.lastEventX * 357784577;
					timestamps[1876695133 * writeIndex] = -4054883416366764617L * MouseHandler.lastEventTime;
					writeIndex += 851999733;
				}
			}
			StringBehaviour.emitTicks(50L);
		}
	}

	@Override
	public void run() {
		try {
			while (running) {
				synchronized (lock) {
					if (writeIndex * 1876695133 < 500) {
						values[writeIndex * 1876695133] = -1818046081 * MouseHandler.lastMouseX;
						markers[1876695133 * writeIndex] = MouseHandler.lastEventX * 357784577;
						timestamps[1876695133 * writeIndex] = -4054883416366764617L * MouseHandler.lastEventTime;
						writeIndex += 851999733;
					}
				}
				// emitTicks runs after the lock is released, so a thread waiting on lock is not
				// held up during it.
				StringBehaviour.emitTicks(50L);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dy.run(" + ')');
		}
	}

	/**
	 * Encodes the preferences on the calling thread, so the buffer captures the settings as they
	 * are at the call; applying them runs later on the client's executor.
	 */
	static void submitPreferences(int flag) {
		Buffer buffer = ClientHolder.activeClient.getPreferences().encodeToBuffer();
		ClientHolder.activeClient.executor.execute(() -> {
			client.applyPreferences(buffer);
		});
	}

	/**
	 * Saves the preferences after a setting changed (the name ItemSlotUpdater.setTransparent
	 * calls; IntNode.setDirty calls submitPreferences for the same job).
	 */
	static void flush(int flag) {
		submitPreferences(flag);
	}

	/**
	 * Saves the preferences after the volume changed (PacketStringCodec.setDoubleValue): the same
	 * job as flush.
	 */
	static void refresh(int flag) {
		submitPreferences(flag);
	}

	SampleBuffer() {
		lock = new Object();
		writeIndex = 0;
		values = new int[500];
		markers = new int[500];
		timestamps = new long[500];
	}

	/**
	 * Stores the name as given and the id multiplied by a constant.
	 */
	static void applyCharset(int value, String name, int flag) {
		try {
			CharacterSet.charsetName = name;
			CharacterSet.charsetId = value * -1504240739;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dy.bf(" + ')');
		}
	}

	/**
	 * The same loop as run, except that values receives the last mouse button instead of the mouse
	 * x.
	 */
	public void sampleLoopAlt() {
		while (running) {
			synchronized (lock) {
				if (writeIndex * 1876695133 < 500) {
					values[writeIndex * 1876695133] = -172591804 * MouseHandler.lastButton;
					markers[1876695133 * writeIndex] = MouseHandler.lastEventX * 656015623;
					timestamps[1876695133 * writeIndex] = -4054883416366764617L * MouseHandler.lastEventTime;
					writeIndex += 851999733;
				}
			}
			StringBehaviour.emitTicks(50L);
		}
	}

	/**
	 * Returns the SlotKind whose key is value, or SlotKind.NONE when none matches. A non-negative
	 * flag throws before that fallback.
	 */
	static SlotKind lookupSlotKind(int value, byte flag) {
		try {
			SlotKind slotKind = (SlotKind) HintArrowState.findByKey(EntityUpdater.getStates((byte) 55), value,
					385155318);
			if (null == slotKind) {
				if (flag >= 0)
					throw new IllegalStateException();
				slotKind = SlotKind.NONE;
			}
			return slotKind;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dy.ae(" + ')');
		}
	}

	/**
	 * Sends nothing when targetActor is null, when flag is 1536, or when renderTarget has no child
	 * for the cursor actor. Fields go out in a fixed order that forms the packet layout: target
	 * id, cursor id, cursor type, target type, cursor variant, target variant.
	 */
	static void sendActorPair(Actor actor_on_cursor, Actor targetActor, short flag) {
		try {
			if (null != targetActor) {
				if (flag == 1536)
					return;
				if (LayerIds.renderTarget.getChild(actor_on_cursor, (short) -8026) != null) {
					MessageData message = MessageFactory.createBuffer(MessageType.actorPair,
							client.packetWriter.cipher, (byte) 30);
					message.buffer.writeInt(targetActor.id * 1717905675, (byte) 26);
					message.buffer.writeInt(actor_on_cursor.id * 1717905675, (byte) -46);
					Buffer.writeShortSwapped(message.buffer, -1433340435 * actor_on_cursor.typeId,
							1164974693);
					Buffer.writeShortSwapped(message.buffer, -1433340435 * targetActor.typeId,
							1317200748);
					message.buffer.putInt(1760477243 * actor_on_cursor.variant, 1495775442);
					message.buffer.writeInt(1760477243 * targetActor.variant, (byte) -9);
					client.packetWriter.send(message, (byte) -112);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dy.fi(" + ')');
		}
	}

	/**
	 * Sends the drag of one widget onto another (sendActorPair under the name the menu-action
	 * handler uses).
	 */
	static void handleActorPair(Actor actor_on_cursor, Actor targetActor, short flag) {
		sendActorPair(actor_on_cursor, targetActor, flag);
	}
}
