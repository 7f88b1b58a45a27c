/*
 * Handler bound to one Actor. seek, reset and flush each look up the actor's script runner. When
 * its staticObjects are set, each builds a script event for the actor with those objects as
 * arguments and pushes it onto client.entryQueue. All three callbacks queue the same kind of
 * event, and seek never reads its position. Static helpers beside it scale a volume level, parse a
 * base-10 number and unpack a tile index.
 */
package unnamed;

final class InputFieldCaretListener implements Handler {
	final Actor			item;
	static final int	LIMIT_A	= 131072;
	static final int	LIMIT_B	= 5;
	static final int	LIMIT_C	= 7;
	static final int	LIMIT_D	= 10;
	public static final int	LIMIT_E	= 15;
	static String		actionName;

	/**
	 * Mode -2 returns the fixed value 12345678 whatever the level. On every path taken, a flag of
	 * 80 or less throws.
	 */
	static int scaleVolume(int mode, int level, byte flag) {
		try {
			if (mode == -2) {
				if (flag <= 80)
					throw new IllegalStateException();
				return 12345678;
			}
			// Mode -1 clamps level to 0..127 and inverts it: level 30 gives 127 - 30 = 97, and
			// level 200 is clamped to 127 and gives 0.
			if (-1 == mode) {
				if (flag <= 80)
					throw new IllegalStateException();
				if (level < 0) {
					if (flag <= 80)
						throw new IllegalStateException();
					level = 0;
				} else if (level > 127) {
					if (flag <= 80)
						throw new IllegalStateException();
					level = 127;
				}
				return 127 - level;
			}
			// Other modes keep their bits above the low seven and scale level by the low seven
			// bits over 128, clamped to 2..126. Mode 448 has low part 64 and high part 384, so
			// level 100 gives 100*64/128 = 50, and the result is 434.
			int scaled = level * (mode & 0x7f) / 128;
			if (scaled < 2) {
				if (flag <= 80)
					throw new IllegalStateException();
				scaled = 2;
			} else if (scaled > 126) {
				if (flag <= 80)
					throw new IllegalStateException();
				scaled = 126;
			}
			return (mode & 0xff80) + scaled;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dv.ah(" + ')');
		}
	}

	InputFieldCaretListener(Actor item) {
		this.item = item;
	}

	@Override
	public void seek(int position) {
		try {
			if (Actor.getScriptRunner(item, -449006673).staticObjects != null) {
				Entry entry = ScriptEventBuilderImpl.create(item, -818458402).withArgs(Actor.getScriptRunner(item,
						-895977210).staticObjects, 134218240).build(1125563119);
				client.entryQueue.push(entry);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dv.aq(" + ')');
		}
	}

	@Override
	public void reset() {
		if (Actor.getScriptRunner(item, -2139282882).staticObjects != null) {
			Entry entry = ScriptEventBuilderImpl.create(item, -2035971529).withArgs(Actor.getScriptRunner(item,
					692437283).staticObjects, 134218240).build(1732904292);
			client.entryQueue.push(entry);
		}
	}

	@Override
	public void flush() {
		if (Actor.getScriptRunner(item, 399597315).staticObjects != null) {
			Entry entry = ScriptEventBuilderImpl.create(item, 786450921).withArgs(Actor.getScriptRunner(item,
					501784769).staticObjects, 134218240).build(1244780932);
			client.entryQueue.push(entry);
		}
	}

	public static int tileIndex(PlaneTile plane) {
		if (plane == null)
			plane.toPacked(0);
		return plane.toPacked(-1337993237);
	}

	public static int parseNumber(CharSequence sequence, int flag) {
		try {
			return BucketList.parseInt(sequence, 10, true, -1200681579);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dv.aj(" + ')');
		}
	}

	/**
	 * Returns 2 for every opcode without acting on it.
	 */
	static int executeCursorOpcode(int opcode, ClientScript cursor, boolean flag, int mode) {
		try {
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dv.cj(" + ')');
		}
	}
}
