/*
 * Collects timing measurements and counters and writes them to a Buffer as seven shorts. timestamp
 * and deadline hold start times in scaled form; each stop method measures only when the start
 * field, multiplied by its read constant, is not -1, and then resets the field to its constructor
 * constant. refreshTimestamp and resetClock start the valueA timing, and the flush methods stop
 * it. The setDeadline variants start the valueB timing and record valueD; the commit, tick,
 * increment and decrement methods stop it, adjust counterA and set dirty, and the reset and clear
 * methods clear dirty and counterB. The class also holds statics for a visibility test, resizing a
 * typed CountSource, and drawing a scene line through a pooled, inverted Matrix4x4.
 */
package unnamed;

import java.util.Arrays;

public class TimingState {

	/**
	 * Set by every method that changes counterA, and cleared only by resetFlags, resetFlagsAlt and
	 * clearFlags.
	 */
	public boolean dirty = false;
	static final int DEFAULT_SIZE = 107;
	int valueE;
	int counterA;
	int counterB;
	long valueA;
	long timestamp = 6094234636245546895L;
	long deadline;
	long valueB;
	long valueC;
	int valueD;
	static long sharedCounter;

	/**
	 * Starts the valueA timing by storing the current time from ActorBase.currentTimeMillis in
	 * scaled form.
	 */
	public void resetClock(int unused) {
		try {
			timestamp = -6094234636245546895L * ActorBase.currentTimeMillis((short) -24230);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.aq(" + ')');
		}
	}
	
	/**
	 * deadline starts at the idle constant, so a commit before any setDeadline call measures
	 * nothing and only bumps counterA.
	 */
	public TimingState() {
		deadline = 7026342798517098809L;
		valueB = 0L;
		valueA = 0L;
		valueC = 0L;
		valueD = 0;
		counterB = 0;
		counterA = 0;
		valueE = 0;
	}

	public void flushValueA(byte check) {
		try {
			// Nothing is measured without a recorded start; check must be 8, otherwise the call
			// returns quietly.
			if(-1L != timestamp * 5009444784111024273L) {
				if(check != 8) {
					return;
				}
				// valueA becomes the milliseconds since timestamp, and the reset means a second
				// flush without a new start leaves valueA alone.
				valueA = 5725321370041496287L * (ActorBase.currentTimeMillis((short) -9044) - timestamp * 5009444784111024273L);
				timestamp = 6094234636245546895L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.ah(" + ')');
		}
	}

	public void setDeadline(int delta, byte unused) {
		try {
			// Records the start of the valueB timing and keeps delta in valueD, which becomes the
			// fourth short in writeState.
			deadline = -7026342798517098809L * ActorBase.currentTimeMillis((short) -19682);
			valueD = -233250817 * delta;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.ae(" + ')');
		}
	}

	public void commitDeadline(int check) {
		try {
			if(-1L != deadline * 5923011749887818487L) {
				// Only when a start is pending must check equal 1901327958, which commitDefault
				// passes; otherwise it throws.
				if(check != 1901327958) {
					throw new IllegalStateException();
				}
				valueB = -2783713115296007417L * (ActorBase.currentTimeMillis((short) -490) - 5923011749887818487L * deadline);
				deadline = 7026342798517098809L;
			}
			counterA += 365913233; // really +=1
			dirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.az(" + ')');
		}
	}

	/**
	 * commitDeadline without the check argument or the exception wrapping.
	 */
	public void tickCommit() {
		if(-1L != deadline * 5923011749887818487L) {
			valueB = -2783713115296007417L * (ActorBase.currentTimeMillis((short) -29970) - 5923011749887818487L * deadline);
			deadline = 7026342798517098809L;
		}
		counterA += 365913233; // really +=1
		dirty = true;
	}

	/**
	 * flushValueA without the check guard; flushValueAB is identical.
	 */
	public void flushTimestamp() {
		if(-1L != timestamp * 5009444784111024273L) {
			valueA = 5725321370041496287L * (ActorBase.currentTimeMillis((short) -13373) - timestamp * 5009444784111024273L);
			timestamp = 6094234636245546895L;
		}
	}

	/**
	 * counterA and the timings are untouched; only the dirty flag and counterB reset.
	 */
	public void clearFlags(int unused) {
		try {
			dirty = false;
			counterB = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.aj(" + ')');
		}
	}

	public void setDeadlineFrom(int delta) {
		deadline = -7026342798517098809L * ActorBase.currentTimeMillis((short) -6324);
		valueD = -233250817 * delta;
	}

	public void setDeadlineAlt(int delta) {
		deadline = -7026342798517098809L * ActorBase.currentTimeMillis((short) -27822);
		valueD = -233250817 * delta;
	}

	/**
	 * Fixed order: valueA, valueB and valueC, each divided by 10 and clamped to 0..65535, then
	 * valueD, counterB, counterA and valueE without clamping. Example: 1234 ms of valueA becomes
	 * 123, and 700000 becomes 65535.
	 */
	public void writeState(Buffer buf) {
		long delta = (-1765956747540199137L * valueA) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) -57);

		delta = (6277648758429647543L * valueB) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) 17);

		delta = (-7160591717222085347L * valueC) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) -38);
		buf.writeShort(1239883775 * valueD, (byte) 73);
		buf.writeShort(1725414563 * counterB, (byte) 19);
		buf.writeShort(948493425 * counterA, (byte) -42);
		buf.writeShort(-563830237 * valueE, (byte) 37);
	}

	public void decrementCounter() {
		if(-1L != deadline * 5923011749887818487L) {
			valueB = -2783713115296007417L * (ActorBase.currentTimeMillis((short) -11960) - 5923011749887818487L * deadline);
			deadline = 7026342798517098809L;
		}
		// Removes the same step incrementCounter adds, so a matching pair leaves counterA
		// unchanged while dirty stays set.
		counterA -= 365913233;
		dirty = true;
	}

	public void incrementCounter() {
		if(-1L != deadline * 5923011749887818487L) {
			valueB = -2783713115296007417L * (ActorBase.currentTimeMillis((short) -29514) - 5923011749887818487L * deadline);
			deadline = 7026342798517098809L;
		}
		counterA += 365913233; // really +=1
		dirty = true;
	}

	public void resetFlags() {
		dirty = false;
		counterB = 0;		
	}

	public void resetFlagsAlt() {
		dirty = false;
		counterB = 0;	
	}

	/**
	 * Passes the only check value commitDeadline accepts when a start is pending.
	 */
	public void commitDefault() {
		commitDeadline(1901327958);
	}

	public void flushValueAB() {
		if(-1L != timestamp * 5009444784111024273L) {
			valueA = 5725321370041496287L * (ActorBase.currentTimeMillis((short) -26203) - timestamp * 5009444784111024273L);
			timestamp = 6094234636245546895L;
		}	
	}

	public void refreshTimestamp() {
		timestamp = -6094234636245546895L * ActorBase.currentTimeMillis((short) -4013);		
	}

	/**
	 * When WorldMapArea is disabled this returns false, or throws unless check is -1. Otherwise
	 * drawSlopeTriangle runs before the visibility test.
	 */
	static final boolean checkVisible(Drawable animation, int offsetX, int offsetY, int width, int height, float rotationA0, float rotationB0, float rotationA1, float rotationB1, int cameraRotX, int cameraRotY, int cameraRotZ, byte check) {
		try {
			if(!WorldMapArea.isEnabled((byte) -67)) {
				if(check != -1) {
					throw new IllegalStateException();
				}
				return false;
			}
			SceneTileObject.drawSlopeTriangle(rotationA0, rotationB0, rotationA1, rotationB1, cameraRotX, cameraRotY, cameraRotZ, -1832985417);
			return client.isDrawableVisible(animation, offsetX, offsetY, width, height, -1806647369);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.ab(" + ')');
		}
	}

	/**
	 * Writes the same seven shorts as writeState.
	 */
	public void writeStateAlt(Buffer buf) {
		long delta = (-1765956747540199137L * valueA) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) 32);

		delta = (6277648758429647543L * valueB) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) -3);

		delta = (-7160591717222085347L * valueC) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) -5);
		buf.writeShort(1239883775 * valueD, (byte) 75);
		buf.writeShort(1725414563 * counterB, (byte) -73);
		buf.writeShort(948493425 * counterA, (byte) -43);
		buf.writeShort(-563830237 * valueE, (byte) -48);
	}

	/**
	 * Static form of writeState; the last four fields use the same multipliers as writeState.
	 */
	public static void writeStateOf(TimingState state, Buffer buf) {
		long delta = (-1765956747540199137L * state.valueA) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) 2);

		delta = (6277648758429647543L * state.valueB) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) -6);

		delta = (-7160591717222085347L * state.valueC) / 10L;
		if(delta < 0L) {
			delta = 0L;
		} else if(delta > 65535L) {
			delta = 65535L;
		}
		buf.writeShort((int) delta, (byte) 25);
		buf.writeShort(1239883775 * state.valueD, (byte) 1);
		buf.writeShort(1725414563 * state.counterB, (byte) 15);
		buf.writeShort(948493425 * state.counterA, (byte) -45);
		buf.writeShort(-563830237 * state.valueE, (byte) 96);
	}

	/**
	 * Sets size to newlength in scaled form and keeps slots beyond the active size at their
	 * defaults. Shrinking zeroes or nulls the dropped range; growing fills the new range with
	 * fillValue, skipping zero or null fills on the assumption that those slots already hold the
	 * default. Example, INTEGER: size 5 to 3 zeroes indices 3 and 4, and 3 to 6 with fillValue 7
	 * writes 7 into 3..5. The backing array must already hold newlength slots, and fillValue must
	 * be an Integer or Long to match type.
	 */
	public static void resizeArray(CountSource source, int newlength) {
			int oldlength = source.size * -445083349;
			source.size = 1219995011 * newlength;
			if(newlength < oldlength) {
				if(source.type == ValueType.INTEGER) {
					int[] inttable = source.intData;
					Arrays.fill(inttable, newlength, oldlength, 0);
				} else if(ValueType.LONG == source.type) {
					long[] longtable = source.longData;
					Arrays.fill(longtable, newlength, oldlength, 0L);
				} else {
					Object[] objtable = source.objectData;
					Arrays.fill(objtable, newlength, oldlength, (Object) null);
				}

			} else if(newlength > oldlength) {
				int newval;
				long newval2;
				if(source.type == ValueType.INTEGER) {
					newval = ((Integer) source.fillValue).intValue();
					if(newval != 0) {
						int[] inttable = source.intData;
						Arrays.fill(inttable, oldlength, newlength, newval);
					}

				} else if(source.type == ValueType.LONG) {
					newval2 = ((Long) source.fillValue).longValue();
					if(0L != newval2) {
						long[] longtable = source.longData;
						Arrays.fill(longtable, oldlength, newlength, newval2);
					}

				} else if(source.fillValue != null) {
					Object[] objtable = source.objectData;
					Arrays.fill(objtable, oldlength, newlength, source.fillValue);
				}

			}
	}

	/**
	 * With check above 8 the seven shorts are written like writeStateOf. With check at 8 or below,
	 * any time value outside 0..65535 stops the write by return or IllegalStateException,
	 * depending on field and direction, leaving only the earlier shorts in buf.
	 */
	public static void writeStateSafe(TimingState state, Buffer buf, byte check) {
		if(state == null) {
			state.writeStateFull(buf, check);
			return;
		}
		try {

			long delta = (-1765956747540199137L * state.valueA) / 10L;
			if(delta < 0L) {
				if(check <= 8) {
					return;
				}

				delta = 0L;
			} else if(delta > 65535L) {
				if(check <= 8) {

					throw new IllegalStateException();
				}

				delta = 65535L;
			}
			buf.writeShort((int) delta, (byte) 94);

			delta = (6277648758429647543L * state.valueB) / 10L;
			if(delta < 0L) {
				if(check <= 8) {
					throw new IllegalStateException();
				}

				delta = 0L;
			} else if(delta > 65535L) {
				if(check <= 8) {
					return;
				}

				delta = 65535L;
			}
			buf.writeShort((int) delta, (byte) 8);

			delta = (-7160591717222085347L * state.valueC) / 10L;
			if(delta < 0L) {
				if(check <= 8) {
					throw new IllegalStateException();
				}

				delta = 0L;
			} else if(delta > 65535L) {
				if(check <= 8) {
					return;
				}

				delta = 65535L;
			}
			buf.writeShort((int) delta, (byte) -35);
			buf.writeShort(1239883775 * state.valueD, (byte) -122);
			buf.writeShort(1725414563 * state.counterB, (byte) 5);
			buf.writeShort(948493425 * state.counterA, (byte) -1);
			buf.writeShort(-563830237 * state.valueE, (byte) 12);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.aa(" + ')');
		}
	}

	/**
	 * Takes two points relative to the camera, one at depth 50 and one at the TriangleRasterizer
	 * level, both divided by camZ. It maps them through the inverse of location, offsets them by
	 * the transformed origin and draws a line between them. A camZ of 0 fails in integer division
	 * and the error is wrapped.
	 */
	static void renderScene(Matrix4x4 location, int camX, int camY, int camZ, int pitch) {
		try {
			// A frozen RenderHelper draws nothing.
			if (RenderHelper.frozen) {
				return;
			}
			
			int renderScale = 50;
			int maplevel = TriangleRasterizer.getLevel();
			int translatedMapX = renderScale * (RenderHelper.originX * -1484700367 - camX) / camZ;
			int translatedMapY = renderScale * (RenderHelper.originY * 834727747 - camY) / camZ;
			int zTranslatedMapX = (RenderHelper.originX * -1484700367 - camX) * maplevel / camZ;
			int zTranslatedMapY = (RenderHelper.originY * 834727747 - camY) * maplevel / camZ;

			Matrix4x4 inverted;
			// Under the pool lock, it takes a matrix from the shared pool or copies location into
			// a new one when the pool is empty; recycle returns it afterwards. With an empty pool,
			// pitch must be below -822016425.
			synchronized (Matrix4x4.pool) {
				if (0 == Matrix4x4.poolSize * 1216187657) {
					if (pitch >= -822016425) {
						throw new IllegalStateException();
					}
					inverted = new Matrix4x4(location);
				} else {
					// The pool size drops first, so the top free entry is the one copied into and
					// used.
					Matrix4x4.pool[(Matrix4x4.poolSize -= 1371410745) * 1216187657].copyFrom(location, 241335935);
					inverted = Matrix4x4.pool[Matrix4x4.poolSize * 1216187657];
				}
			}
			
			Matrix4x4 rotater = inverted;
			Matrix4x4.invertStatic(rotater, 2066244665);

			float[] arr = new float[3];
			rotater.transformPointInternal(translatedMapX, translatedMapY, renderScale, arr, (byte) -3);
			int x0 = (int) arr[0];
			int y0 = (int) arr[1];
			int z0 = (int) arr[2];

			rotater.transformPointInternal(zTranslatedMapX, zTranslatedMapY, maplevel, arr, (byte) -39);
			int x1 = (int) arr[0];
			int y1 = (int) arr[1];
			int z1 = (int) arr[2];
			
			// Transforming the zero point gives the origin offset, kept in three statics and
			// subtracted from both endpoints before drawLine.
			rotater.transformPointInternal(0.0F, 0.0F, 0.0F, arr, (byte) -15);
			OffsetX.offsetX = 1758338519 * ((int) arr[0]);
			RankComparator.counter = -1821840519 * ((int) arr[1]);
			TokenKind.lastIssued = (int) arr[2] * -1915422391;

			LineDrawer.drawLine(x0 - -1786436121 * OffsetX.offsetX, y0 - -1382904119 * RankComparator.counter, z0 - -590001927 * TokenKind.lastIssued, x1 - -1786436121 * OffsetX.offsetX, y1 - -1382904119 * RankComparator.counter, z1 - -590001927 * TokenKind.lastIssued, -1147445510);
			Matrix4x4.recycle(rotater, -924275060);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.ad(" + ')');
		}
	}

	/**
	 * Stops the pending valueB timing of state through commitDeadline with its accepted check.
	 */
	public static void resetStatic(TimingState state, byte unused) {
		if(state == null) {
			state.resetDefault(unused);
		}
		try {
			state.commitDeadline(1901327958);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.ap(" + ')');
		}		
	}

	/**
	 * Starts a new valueB timing through setDeadlineFrom and stores 1901327958 as valueD.
	 */
	public void resetDefault(byte unused) {
		try {
			setDeadlineFrom(1901327958);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.ap(" + ')');
		}		
	}

	/**
	 * Instance form of writeStateSafe, with the same check rules and field order.
	 */
	public void writeStateFull(Buffer buf, byte check) {
		try {

			long delta = (-1765956747540199137L * valueA) / 10L;
			if(delta < 0L) {
				if(check <= 8) {
					return;
				}

				delta = 0L;
			} else if(delta > 65535L) {
				if(check <= 8) {
					throw new IllegalStateException();
				}

				delta = 65535L;
			}
			buf.writeShort((int) delta, (byte) 94);

			delta = (6277648758429647543L * valueB) / 10L;
			if(delta < 0L) {
				if(check <= 8) {
					throw new IllegalStateException();
				}

				delta = 0L;
			} else if(delta > 65535L) {
				if(check <= 8) {
					return;
				}

				delta = 65535L;
			}
			buf.writeShort((int) delta, (byte) 8);

			delta = (-7160591717222085347L * valueC) / 10L;
			if(delta < 0L) {
				if(check <= 8) {
					throw new IllegalStateException();
				}

				delta = 0L;
			} else if(delta > 65535L) {
				if(check <= 8) {
					return;
				}

				delta = 65535L;
			}
			buf.writeShort((int) delta, (byte) -35);
			buf.writeShort(1239883775 * valueD, (byte) -122);
			buf.writeShort(1725414563 * counterB, (byte) 5);
			buf.writeShort(948493425 * counterA, (byte) -1);
			buf.writeShort(-563830237 * valueE, (byte) 12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.aa(" + ')');
		}
	}
}
