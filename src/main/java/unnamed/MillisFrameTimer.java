/*
 * Paces a loop from the times of its last ten updates. Each mix-style call reads ActorBase.now and
 * compares it with the time stored ten calls earlier in the history ring. From that it derives a
 * rate (scale) and a wait (delta), hands the wait to StringBehaviour.emitTicks, and returns how
 * many 256-unit steps have built up. mix, combine, scale, offset and apply run the same steps, and
 * only mix adds guard checks; reset, flush, clear and close zero the ring, so the next call keeps
 * the previous rate. sendOpcode is a separate helper that records a click and sends one of five
 * action messages.
 */
package unnamed;

public class MillisFrameTimer extends NameHasher {

	// Timestamps of the last ten updates, used as a ring buffer
	long[] history = new long[10];

	static final int WINDOW_SIZE = 0x3C;
	
	int delta = -699175799;
	
	long sample = 0L;
	
	int accum = 0;
	
	int scale = 1595055872;
	
	int cursor = 0;
	
	public static final int MAX_LEVEL = 17;

	static ResourceGroup source;

	/**
	 * Fills every slot with the start time, so the first calls already measure against a full
	 * window instead of finding empty slots.
	 */
	public MillisFrameTimer() {
		sample = ActorBase.now((short) -16292) * -6790890726307201839L;
		for (int i = 0; i < 10; i++) {
			history[i] = sample * -6098228497479181263L;
		}
	}

	@Override
	public void reset() {
		// Zeroed slots make the next call restore the previous rate and wait rather than measure
		// elapsed time.
		for (int i = 0; i < 10; i++) {
			history[i] = 0L;
		}
	}
	
	// Returns how many steps of 256 the accumulated scale has covered since the last call
	@Override
	public int mix(int period, int minDelay, int guard) {
		try {
			// The old values are kept so that an empty slot can restore them unchanged instead of
			// using the defaults set just below.
			int old_scale = 1872726367 * scale;
			int old_delta = -2016949831 * delta;
			scale = 2003423828;
			delta = -699175799;
			sample = ActorBase.now((short) -9093) * -6790890726307201839L;
			if (history[cursor * -87033449] == 0L) {
				// Every guard test in mix throws unless guard is -1847218927, so callers must pass
				// exactly that value.
				if (guard != -1847218927) {
					throw new IllegalStateException();
				}
				scale = -966847841 * old_scale;
				delta = -699175799 * old_delta;
			} else if (-6098228497479181263L * sample > history[-87033449 * cursor]) {
				scale = (int) (period * 2560 / (-6098228497479181263L * sample - history[-87033449 * cursor])) * -966847841;
			}
			if (1872726367 * scale < 25) {
				if (guard != -1847218927) {
					throw new IllegalStateException();
				}
				scale = 1598607751;
			}
			// A rate above 256 means calls came faster than period apart, so the rate is reset and
			// delta becomes period minus the average gap: period 20 with 100 units over ten calls
			// gives delta 20 - 10 = 10.
			if (1872726367 * scale > 0x100) {
				if (guard != -1847218927) {
					throw new IllegalStateException();
				}
				scale = 1595055872;
				// Dividing by 10 turns the ten-call span into an average gap per call.
				delta = (int) (period - (-6098228497479181263L * sample - history[-87033449 * cursor]) / 10L) * -699175799;
			}
			// Caps the wait at one period.
			if (-2016949831 * delta > period) {
				if (guard != -1847218927) {
					throw new IllegalStateException();
				}
				delta = -699175799 * period;
			}
			// Stores now in the slot just compared and moves the cursor round the ring modulo 10.
			history[-87033449 * cursor] = sample * -6098228497479181263L;
			cursor = -606988761 * ((-87033449 * cursor + 1) % 10);
			// When a wait of more than 1 applies, each recorded time moves forward by it, so the
			// wait is not counted as elapsed time in later rates; zero slots stay empty.
			if (-2016949831 * delta > 1) {
				if (guard != -1847218927) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < 10; i++) {
					if (guard != -1847218927) {
						throw new IllegalStateException();
					}
					if (history[i] != 0L) {
						history[i] += -2016949831 * delta;
					}
				}
			}
			// minDelay is a floor applied after the history shift, so raising delta here does not
			// move the ring.
			if (delta * -2016949831 < minDelay) {
				delta = minDelay * -699175799;
			}
			StringBehaviour.emitTicks(-2016949831 * delta);
			int count = 0;
			// Counts additions until accum reaches 256, then keeps only its low 8 bits so that the
			// remainder carries into the next call.
			while (975230281 * accum < 0x100) {
				if (guard != -1847218927) {
					throw new IllegalStateException();
				}
				count++;
				accum += 648081767 * scale;
			}
			accum = -1909969671 * ((975230281 * accum & 0xFF));
			return count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("kz.ah(").append(')').toString());
		}
	}

	// Records the click target and writes the packet for the given action type
	static void sendOpcode(int offsetA, int offsetB, int opcode, int packed, int targetX, int targetY, int spanA, int spanB, int flag) {
		try {
			// Opcodes 3, 4, 5, 6 and 1001 each store the click position, action params and click
			// state, split packed into high (packed >> 16, sign kept) and low (its low 16 bits),
			// and send one message; any other opcode sends nothing. Example: packed 0x00050003
			// gives high 5 and low 3.
			if (opcode == 3) {
				client.lastClickX = targetX * -1455505917;
				client.lastClickY = targetY * 215935915;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = offsetA * 535929121;
				client.lastActionParam1 = offsetB * -1588445337;
				int low = packed & 0xFFFF;
				int high = packed >> 16;
				// The order and write variant of each field form that message's layout, and each
				// branch uses a different order, so changes must keep each branch's sequence.
				MessageData message = MessageFactory.createBuffer(MessageType.ACTION_3, client.packetWriter.cipher, (byte) -43);
				message.buffer.writeShort(offsetB + spanB, -1605680311);
				message.buffer.writeByte(high, 1010871853);
				message.buffer.writeShort(low, 992628195);
				BitPacketBuffer out = message.buffer;
				// The flag byte is 1 while key code 82 is down and 0 otherwise.
				int enabled; if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (flag <= -1584699185) {
						throw new IllegalStateException();
					}
					enabled = 1;
				} else {
					enabled = 0;
				}
				Buffer.writeByteComplement(out, enabled, 1055281265);
				message.buffer.writeShortAdd(offsetA + spanA, (byte) -13);
				client.packetWriter.send(message, (byte) -74);
			}
			if (4 == opcode) {
				if (flag <= -1584699185) {
					throw new IllegalStateException();
				}
				client.lastClickX = targetX * -1455505917;
				client.lastClickY = 215935915 * targetY;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = offsetA * 535929121;
				client.lastActionParam1 = -1588445337 * offsetB;
				int low = packed & 0xFFFF;
				int high = packed >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.ACTION_4, client.packetWriter.cipher, (byte) -117);
				message.buffer.writeShortLE(low, (byte) -32);
				Buffer.writeShortLEAdd(message.buffer, spanB + offsetB, 1690998178);
				message.buffer.writeShortLE(spanA + offsetA, (byte) 27);
				message.buffer.writeByteNegated(high, (byte) -94);
				BitPacketBuffer out = message.buffer;
				int enabled; if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (flag <= -1584699185) {
						throw new IllegalStateException();
					}
					enabled = 1;
				} else {
					enabled = 0;
				}
				out.writeByte(enabled, 167309813);
				client.packetWriter.send(message, (byte) -72);
			}
			if (5 == opcode) {
				client.lastClickX = targetX * -1455505917;
				client.lastClickY = targetY * 215935915;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = offsetA * 535929121;
				client.lastActionParam1 = offsetB * -1588445337;
				int low = packed & 0xFFFF;
				int high = packed >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.ACTION_5, client.packetWriter.cipher, (byte) 47);
				Buffer.writeShortLEAdd(message.buffer, offsetB + spanB, 1975600725);
				BitPacketBuffer out = message.buffer;
				int enabled; if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (flag <= -1584699185) {
						throw new IllegalStateException();
					}
					enabled = 1;
				} else {
					enabled = 0;
				}
				Buffer.writeByteChecked(out, enabled, -1146840439);
				message.buffer.writeShortLE(spanA + offsetA, (byte) 48);
				message.buffer.writeShort(low, 1146722846);
				message.buffer.writeByteNegated(high, (byte) -67);
				client.packetWriter.send(message, (byte) -118);
			}
			if (opcode == 6) {
				// When flag is at or below -1584699185, the other branches throw (3 and 5 only
				// when the key is down, after the click state is stored), but opcode 6 returns
				// before touching anything.
				if (flag <= -1584699185) {
					return;
				}
				client.lastClickX = -1455505917 * targetX;
				client.lastClickY = targetY * 215935915;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = 535929121 * offsetA;
				client.lastActionParam1 = -1588445337 * offsetB;
				int low = packed & 0xFFFF;
				int high = packed >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.ACTION_6, client.packetWriter.cipher, (byte) 110);
				message.buffer.writeByte(high, 1487244749);
				message.buffer.writeShortLE(offsetA + spanA, (byte) 5);
				BitPacketBuffer out = message.buffer;
				int enabled; if (client.keyboard.isKeyDown(82, -2123816514)) {
					if (flag <= -1584699185) {
						throw new IllegalStateException();
					}
					enabled = 1;
				} else {
					enabled = 0;
				}
				out.writeByteNegated(enabled, (byte) -96);
				Buffer.writeShortLEAdd(message.buffer, low, 1727470444);
				message.buffer.writeShortLE(spanB + offsetB, (byte) -41);
				client.packetWriter.send(message, (byte) 9);
			}
			if (opcode == 1001) {
				if (flag <= -1584699185) {
					throw new IllegalStateException();
				}
				client.lastClickX = -1455505917 * targetX;
				client.lastClickY = 215935915 * targetY;
				client.clickState = 53463218;
				client.clickCycle = 0;
				client.lastActionParam0 = 535929121 * offsetA;
				client.lastActionParam1 = -1588445337 * offsetB;
				int low = packed & 0xFFFF;
				int high = packed >> 16;
				MessageData message = MessageFactory.createBuffer(MessageType.ACTION_1001, client.packetWriter.cipher, (byte) 17);
				message.buffer.writeShort(low, -1732871227);
				Buffer.writeShortLEAdd(message.buffer, offsetA + spanA, 401906545);
				Buffer.writeShortLEAdd(message.buffer, spanB + offsetB, 350090295);
				Buffer.writeByteComplement(message.buffer, high, 1817738421);
				Buffer.writeByteChecked(message.buffer, client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, -1578056406);
				client.packetWriter.send(message, (byte) -64);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("kz.el(").append(')').toString());
		}
	}

	@Override
	public void flush() {
		for (int i = 0; i < 10; i++) {
			history[i] = 0L;
		}
	}

	public static boolean hasPrevious(BaseCodec node) {
		if (node.previous == null) {
			return false;
		}
		return true;
	}

	@Override
	public void clear(byte guard) {
		try {
			// The guard test sits inside the loop, so a guard of -1 throws before any slot is
			// cleared.
			for (int i = 0; i < 10; i++) {
				if (guard == -1) {
					throw new IllegalStateException();
				}
				history[i] = 0L;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("kz.aq(").append(')').toString());
		}
	}

	/**
	 * Follows the same steps as mix.
	 */
	@Override
	public int combine(int period, int minDelay) {
		int old_scale = 1872726367 * scale;
		int old_delta = -2016949831 * delta;
		scale = 2003423828;
		delta = -699175799;
		sample = ActorBase.now((short) -9172) * -6790890726307201839L;
		if (history[-87033449 * cursor] == 0L) {
			scale = -966847841 * old_scale;
			delta = -699175799 * old_delta;
		} else if (-6098228497479181263L * sample > history[-87033449 * cursor]) {
			scale = (int) (period * 2560 / (-6098228497479181263L * sample - history[-87033449 * cursor])) * -966847841;
		}
		if (1872726367 * scale < 25) {
			scale = 1598607751;
		}
		if (1872726367 * scale > 0x100) {
			scale = 1595055872;
			delta = (int) (period - (-6098228497479181263L * sample - history[-87033449 * cursor]) / 10L) * -699175799;
		}
		if (-2016949831 * delta > period) {
			delta = -699175799 * period;
		}
		history[-87033449 * cursor] = sample * -6098228497479181263L;
		cursor = -606988761 * ((-87033449 * cursor + 1) % 10);
		if (-2016949831 * delta > 1) {
			for (int i = 0; i < 10; i++) {
				if (history[i] != 0L) {
					history[i] += -2016949831 * delta;
				}
			}
		}
		if (delta * -2016949831 < minDelay) {
			delta = minDelay * -699175799;
		}
		StringBehaviour.emitTicks(-2016949831 * delta);
		int count = 0;
		while (975230281 * accum < 0x100) {
			count++;
			accum += 648081767 * scale;
		}
		accum = -1909969671 * ((975230281 * accum & 0xFF));
		return count;
	}

	@Override
	public int scale(int period, int minDelay) {
		int old_scale = 1872726367 * scale;
		int old_delta = -2016949831 * delta;
		scale = 2003423828;
		delta = -699175799;
		sample = ActorBase.now((short) -32365) * -6790890726307201839L;
		if (history[-87033449 * cursor] == 0L) {
			scale = -966847841 * old_scale;
			delta = -699175799 * old_delta;
		} else if (-6098228497479181263L * sample > history[-87033449 * cursor]) {
			scale = (int) (period * 2560 / (-6098228497479181263L * sample - history[-87033449 * cursor])) * -966847841;
		}
		if (1872726367 * scale < 25) {
			scale = 1598607751;
		}
		if (1872726367 * scale > 0x100) {
			scale = 1595055872;
			delta = (int) (period - (-6098228497479181263L * sample - history[-87033449 * cursor]) / 10L) * -699175799;
		}
		if (-2016949831 * delta > period) {
			delta = -699175799 * period;
		}
		history[-87033449 * cursor] = sample * -6098228497479181263L;
		cursor = -606988761 * ((-87033449 * cursor + 1) % 10);
		if (-2016949831 * delta > 1) {
			for (int i = 0; i < 10; i++) {
				if (history[i] != 0L) {
					history[i] += -2016949831 * delta;
				}
			}
		}
		if (delta * -2016949831 < minDelay) {
			delta = minDelay * -699175799;
		}
		StringBehaviour.emitTicks(-2016949831 * delta);
		int count = 0;
		while (975230281 * accum < 0x100) {
			count++;
			accum += 648081767 * scale;
		}
		accum = -1909969671 * ((975230281 * accum & 0xFF));
		return count;
	}

	@Override
	public int offset(int period, int minDelay) {
		int old_scale = 1872726367 * scale;
		int old_delta = -2016949831 * delta;
		scale = 2003423828;
		delta = -699175799;
		sample = ActorBase.now((short) -26331) * -6790890726307201839L;
		if (history[-87033449 * cursor] == 0L) {
			scale = -966847841 * old_scale;
			delta = -699175799 * old_delta;
		} else if (-6098228497479181263L * sample > history[-87033449 * cursor]) {
			scale = (int) (period * 2560 / (-6098228497479181263L * sample - history[-87033449 * cursor])) * -966847841;
		}
		if (1872726367 * scale < 25) {
			scale = 1598607751;
		}
		if (1872726367 * scale > 0x100) {
			scale = 1595055872;
			delta = (int) (period - (-6098228497479181263L * sample - history[-87033449 * cursor]) / 10L) * -699175799;
		}
		if (-2016949831 * delta > period) {
			delta = -699175799 * period;
		}
		history[-87033449 * cursor] = sample * -6098228497479181263L;
		cursor = -606988761 * ((-87033449 * cursor + 1) % 10);
		if (-2016949831 * delta > 1) {
			for (int i = 0; i < 10; i++) {
				if (history[i] != 0L) {
					history[i] += -2016949831 * delta;
				}
			}
		}
		if (delta * -2016949831 < minDelay) {
			delta = minDelay * -699175799;
		}
		StringBehaviour.emitTicks(-2016949831 * delta);
		int count = 0;
		while (975230281 * accum < 0x100) {
			count++;
			accum += 648081767 * scale;
		}
		accum = -1909969671 * ((975230281 * accum & 0xFF));
		return count;
	}

	@Override
	public int apply(int period, int minDelay) {
		int old_scale = 1872726367 * scale;
		int old_delta = -2016949831 * delta;
		scale = 2003423828;
		delta = -699175799;
		sample = ActorBase.now((short) -26478) * -6790890726307201839L;
		if (history[-87033449 * cursor] == 0L) {
			scale = -966847841 * old_scale;
			delta = -699175799 * old_delta;
		} else if (-6098228497479181263L * sample > history[-87033449 * cursor]) {
			scale = (int) (period * 2560 / (-6098228497479181263L * sample - history[-87033449 * cursor])) * -966847841;
		}
		if (1872726367 * scale < 25) {
			scale = 1598607751;
		}
		if (1872726367 * scale > 0x100) {
			scale = 1595055872;
			delta = (int) (period - (-6098228497479181263L * sample - history[-87033449 * cursor]) / 10L) * -699175799;
		}
		if (-2016949831 * delta > period) {
			delta = -699175799 * period;
		}
		history[-87033449 * cursor] = sample * -6098228497479181263L;
		cursor = -606988761 * ((-87033449 * cursor + 1) % 10);
		if (-2016949831 * delta > 1) {
			for (int i = 0; i < 10; i++) {
				if (history[i] != 0L) {
					history[i] += -2016949831 * delta;
				}
			}
		}
		if (delta * -2016949831 < minDelay) {
			delta = minDelay * -699175799;
		}
		StringBehaviour.emitTicks(-2016949831 * delta);
		int count = 0;
		while (975230281 * accum < 0x100) {
			count++;
			accum += 648081767 * scale;
		}
		accum = -1909969671 * ((975230281 * accum & 0xFF));
		return count;
	}

	@Override
	public void close() {
		for (int i = 0; i < 10; i++) {
			history[i] = 0L;
		}
	}
}
