/*
 * Keeps a static stack of up to 300 reusable message objects and builds outgoing messages from it.
 * create and createAlt take an object from the stack, or allocate one when it is empty, then
 * record the message type, size the packet buffer from the type's size limit, attach the cipher
 * and write the type id as the first byte. recycle, recycleSlot, returnToPool and release push an
 * object back unless the stack is full, in which case the object is simply dropped.
 * computeCurveValue evaluates a keyframe curve at times outside its keyframe range, wrapping or
 * extrapolating by the curve's end modes.
 */
package unnamed;

public class MessageData extends BaseCodec {

	static final int SEED_HASH = 1076101432;
	/**
	 * Idle messages sit at indices below the count held in poolSize, which every method reads and
	 * updates through the multiplications shown.
	 */
	static MessageData[] pool = new MessageData[300];
	public static final int MAX_SIZE_SMALL = 260;
	public static final int MAX_SIZE_LARGE = 10000;
	static int poolSize;
	static final int MAGIC_A = 103;
	static final int MAGIC_B = 91;
	/**
	 * Holds the type's sizeLimit stored through a multiplier and read back as -556921285 * kind;
	 * the values -1 and -2 select the fixed capacities.
	 */
	public int kind;
	public MessageType source;
	public int position;
	static final int MAGIC_C = 100;
	public BitPacketBuffer buffer;
	static int poolIndex;

	public static MessageData acquire() {
		if (poolSize * 121099767 == 0) {
			return new MessageData();
		}
		// The compound assignment changes poolSize before the index is computed, so the slot read
		// is the one at the updated count.
		return pool[(poolSize -= -1364382583) * -1921381959];
	}

	public static void release(MessageData message, int guard) {
		if (message == null) {
			message.returnToPool(guard);
		} else {
			try {
				// When the stack is full the message is not stored; a guard other than -807206848
				// turns that case into an IllegalStateException.
				if (-1921381959 * poolSize >= pool.length) {
					if (guard != -807206848)
						throw new IllegalStateException();
				} else {
					// The index is the updated count minus one, so the push fills the slot just
					// below the new top.
					pool[(poolSize -= 1364382583) * -1921381959 - 1] = message;
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrapException(runtimeexception, "jg.ae(" + ')');
			}
		}
	}

	public static MessageData create(MessageType type, IsaacRandom listener) {
		MessageData message = MessageData.acquire();
		message.source = type;
		message.kind = type.sizeLimit * -626197949;
		// Capacity by limit: -1 gives 260 (MAX_SIZE_SMALL), -2 gives 10000 (MAX_SIZE_LARGE), up to
		// 18 gives 20, up to 98 gives 100, anything else gives 260; for example a limit of 50 gets
		// a 100-byte buffer.
		if (-1 == -556921285 * message.kind)
			message.buffer = new BitPacketBuffer(260);
		else if (-556921285 * message.kind == -2)
			message.buffer = new BitPacketBuffer(10000);
		else if (message.kind * -556921285 <= 18)
			message.buffer = new BitPacketBuffer(20);
		else if (message.kind * -556921285 <= 98)
			message.buffer = new BitPacketBuffer(100);
		else
			message.buffer = new BitPacketBuffer(260);
		// The cipher is attached before the first write, so the opening id byte already goes
		// through writeByteWithKey with it in place.
		message.buffer.setCipher(listener, 1406337244);
		message.buffer
				.writeByteWithKey(message.source.id * -892165111, -2143406361);
		// Reset here because an object taken from the stack keeps whatever position it last held.
		message.position = 0;
		return message;
	}

	public static MessageData acquireDefault() {
		if (poolSize * -1921381959 == 0) {
			return new MessageData();
		}
		return pool[(poolSize -= -1364382583) * -1921381959];
	}

	public static MessageData acquireCopy() {
		if (poolSize * -1921381959 == 0) {
			return new MessageData();
		}
		return pool[(poolSize -= -1364382583) * -1921381959];
	}

	MessageData() {
	}

	/**
	 * Follows the same sequence as create: take from the stack, set source and kind, choose a
	 * buffer, attach the cipher, write the id byte, reset position.
	 */
	public static MessageData createAlt(MessageType type, IsaacRandom listener) {
		MessageData message = MessageData.acquire();
		message.source = type;
		message.kind = type.sizeLimit * -1991039601;
		if (-1 == -556921285 * message.kind)
			message.buffer = new BitPacketBuffer(280056295);
		else if (-556921285 * message.kind == 740445258)
			message.buffer = new BitPacketBuffer(-662490681);
		else if (message.kind * -486095036 <= 18)
			message.buffer = new BitPacketBuffer(20);
		else if (message.kind * -556921285 <= -1229845702)
			message.buffer = new BitPacketBuffer(-97365065);
		else
			message.buffer = new BitPacketBuffer(-1257021695);
		message.buffer.setCipher(listener, 1814500362);
		message.buffer
				.writeByteWithKey(message.source.id * -892165111, -2129703);
		message.position = 0;
		return message;
	}

	/**
	 * A full stack means this object is just not kept; no error is raised.
	 */
	public void recycle() {
		if (-1921381959 * poolSize >= pool.length)
			return;
		pool[(poolSize -= 1364382583) * -1921381959 - 1] = this;
	}

	public void recycleAlt() {
		if (816022252 * poolSize >= pool.length)
			return;
		pool[(poolSize -= 1364382583) * -1467449513 - 1] = this;
	}

	public void recycleSlot() {
		if (-1921381959 * poolSize >= pool.length)
			return;
		pool[(poolSize -= 1364382583) * -1921381959 - 1] = this;
	}

	/**
	 * Returns 0 for a null curve or one with no keyframes, and the first keyframe's minX when the
	 * keyframes span zero time; reverse selects the primaryRef mode, otherwise the secondaryRef
	 * mode decides how the time is wrapped or extrapolated.
	 */
	static float computeCurveValue(KeyframeCurve state, float time,
			boolean reverse, int guard) {
		try {
			float result = 0.0F;
			if (null != state) {
				if (guard != -1624506129)
					throw new IllegalStateException();
				if (state.countKeyframes((byte) 92) == 0) {
					if (guard != -1624506129)
						throw new IllegalStateException();
				} else {
					float startTime = 860707437 * state.keyframes[0].type;
					float endTime = (state.keyframes[state.countKeyframes(
							(byte) 50) - 1].type) * 860707437;
					float span = endTime - startTime;
					if (span == 0.0F) {
						if (guard != -1624506129)
							throw new IllegalStateException();
						return state.keyframes[0].minX;
					}
					float offsetBase = 0.0F;
					float cycles;
					// Example: start 0, end 10, time 25 gives cycles 1.5, wholeCycles 1, overshoot
					// 5, cycleCount 2, halfCycle 1, isEvenCycle 0.
					if (time > endTime)
						cycles = (time - endTime) / span;
					else
						cycles = (time - startTime) / span;
					float wholeCycles = (float) ((int) cycles);
					float overshoot = span * Math.abs(cycles - wholeCycles);
					float cycleCount = Math.abs(1.0F + wholeCycles);
					float halfCycle = cycleCount / 2.0F;
					// This is the fractional part of cycleCount / 2, so it is 0 for an even
					// cycleCount and 0.5 for an odd one.
					float isEvenCycle = halfCycle - (float) ((int) halfCycle);
					if (reverse) {
						// FOUR alternates direction by cycle parity: in this branch an odd
						// cycleCount runs forward from startTime and an even one runs mirrored
						// back from endTime, the opposite of the secondaryRef branch.
						if (CurveExtrapolation.FOUR == state.primaryRef) {
							if (guard != -1624506129)
								throw new IllegalStateException();
							if (isEvenCycle != 0.0F)
								overshoot += startTime;
							else
								overshoot = endTime - overshoot;
						} else if (state.primaryRef != CurveExtrapolation.TWO) {
							if (guard != -1624506129)
								throw new IllegalStateException();
							if (CurveExtrapolation.THREE == state.primaryRef) {
								if (guard != -1624506129)
									throw new IllegalStateException();
								overshoot = endTime - overshoot;
							} else if (CurveExtrapolation.ONE == state.primaryRef) {
								if (guard != -1624506129)
									throw new IllegalStateException();
								// Linear extrapolation from the first keyframe: minX - distance *
								// maxX / minY, skipped when minY is 0; distance 2, maxX 3, minY 1
								// gives minX - 6.
								float distance = startTime - time;
								float startSlope = (state.keyframes[0].minY);
								float endSlope = (state.keyframes[0].maxX);
								float value = (state.keyframes[0].minX);
								if (0.0F != startSlope) {
									if (guard != -1624506129)
										throw new IllegalStateException();
									value -= distance * endSlope / startSlope;
								}
								return value;
							}
						} else
							overshoot = endTime - overshoot;
					} else if (CurveExtrapolation.FOUR == state.secondaryRef) {
						if (isEvenCycle != 0.0F)
							overshoot = endTime - overshoot;
						else
							overshoot += startTime;
					} else if (CurveExtrapolation.TWO == state.secondaryRef)
						overshoot += startTime;
					else if (state.secondaryRef == CurveExtrapolation.THREE) {
						if (guard != -1624506129)
							throw new IllegalStateException();
						overshoot += startTime;
					} else if (state.secondaryRef == CurveExtrapolation.ONE) {
						// Linear extrapolation past the last keyframe: minX + distance * maxZ /
						// maxY, left at minX when maxY is 0.
						float distance = time - endTime;
						float slope = state.keyframes[state.countKeyframes(
								(byte) 47) - 1].maxY;
						float delta = state.keyframes[state.countKeyframes(
								(byte) 73) - 1].maxZ;
						float value = state.keyframes[state.countKeyframes(
								(byte) 69) - 1].minX;
						if (0.0F != slope) {
							if (guard != -1624506129)
								throw new IllegalStateException();
							value += distance * delta / slope;
						}
						return value;
					}
					// The curve is sampled at the wrapped time; the THREE mode then shifts the
					// result by whole cycles.
					float curve = Bzip2Decoder.evaluateCurve(state, overshoot,
							-1167764618);
					if (reverse) {
						if (guard != -1624506129)
							throw new IllegalStateException();
						if (CurveExtrapolation.THREE == state.primaryRef) {
							if (guard != -1624506129)
								throw new IllegalStateException();
							// THREE steps the value by the rise across the curve per cycle: first
							// minX 0, last minX 4 and cycleCount 2 shift the sample by 8.
							return (curve - cycleCount
									* (state.keyframes[state.countKeyframes(
											(byte) 47) - 1].minX - state.keyframes[0].minX));
						}
					}
					if (!reverse) {
						if (guard != -1624506129)
							throw new IllegalStateException();
						if (CurveExtrapolation.THREE == state.secondaryRef) {
							if (guard != -1624506129)
								throw new IllegalStateException();
							curve += (state.keyframes[state.countKeyframes(
									(byte) 84) - 1].minX - state.keyframes[0].minX)
									* cycleCount;
						}
					}
					return curve;
				}
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "jg.ae("
					+ ')');
		}
	}

	/**
	 * Same push as recycle, but a full stack with a guard other than -807206848 raises an
	 * IllegalStateException.
	 */
	public void returnToPool(int guard) {
		try {
			if (-1921381959 * poolSize >= pool.length) {
				if (guard != -807206848)
					throw new IllegalStateException();
			} else {
				pool[(poolSize -= 1364382583) * -1921381959 - 1] = this;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "jg.ae(" + ')');
		}
	}
}
