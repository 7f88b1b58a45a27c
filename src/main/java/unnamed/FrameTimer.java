/*
 * Paces a loop to a frame interval by sleeping until a nanosecond deadline and reporting how many
 * intervals passed. Most writes store baseTime as a time multiplied by 7222030911861663063L, and
 * reads multiply it by 5300605804427155047L before comparing with System.nanoTime(). waitFrames
 * and the overridden variants sleep for at least the budget, then advance the deadline one step at
 * a time, at least once and at most 10 times, and snap it to now if it still lags. mix chooses
 * waitWithBudget, which also keeps prevDeadline, nextDeadline and lastFraction, when
 * client.fastMode is set and the scaled client.gameState is at least 25.
 */
package unnamed;

public class FrameTimer extends NameHasher {

	/**
	 * prevDeadline and nextDeadline hold plain nanoTime values and are used only by
	 * waitWithBudget.
	 */
	public long prevDeadline;
	public long nextDeadline;
	/**
	 * Share of the current frame interval already elapsed, computed by waitWithBudget, between 0
	 * and 1.
	 */
	public static double lastFraction;
	public static boolean sleptFlag;
	/**
	 * The deadline starts at the moment of construction.
	 */
	long baseTime = System.nanoTime() * 7222030911861663063L;

	/**
	 * close, clear, reset and flush all restart pacing from now by storing the current time as the
	 * deadline.
	 */
	@Override
	public void close() {
		baseTime = System.nanoTime() * 7222030911861663063L;
	}

	public int waitFrames(int steps, int budget) {
		// budget is in milliseconds; the sleep is the larger of the budget and the time left to
		// the deadline. Example: with a budget of 2, a deadline 5 ms away sleeps 5 ms, and a
		// deadline 3 ms past sleeps 2 ms.
		long wait = 1000000L * budget;
		long budgetLimit = baseTime * 5300605804427155047L - System.nanoTime();
		if (budgetLimit < wait) {
			budgetLimit = wait;
		}
		sleepMillis(budgetLimit / 1000000L);

		long currentNanos = System.nanoTime();
		int count = 0;

		// One pass always runs, then passes continue while the deadline is still behind now, up to
		// 10. With 20 ms steps and a deadline 45 ms behind, three passes run and 3 is returned.
		while (count < 10 && (count < 1 || baseTime * 5300605804427155047L < currentNanos)) {
			++count;
			baseTime = (baseTime * 5300605804427155047L + steps * 1000000L) * 7222030911861663063L;
		}

		// When 10 passes could not catch up, the deadline jumps to now, so the next call starts
		// from the present rather than the backlog.
		if (baseTime * 5300605804427155047L < currentNanos) {
			baseTime = currentNanos * 7222030911861663063L;
		}

		sleptFlag = true;
		return count;
	}

	@Override
	public void clear(byte unused) {
		try {
			this.baseTime = System.nanoTime() * 7222030911861663063L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kn.aq(" + ')');
		}
	}

	/**
	 * Non-positive values do nothing. A multiple of 10 is split into millis-1 and 1 ms sleeps, so
	 * 20 becomes 19 then 1. An interruption ends that sleep early and is ignored.
	 */
	public static void sleepMillis(long millis) {
		if (millis > 0L) {
			if (millis % 10L == 0L) {
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException e) {
					;
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
					;
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
					;
				}
			}
		}
	}

	@Override
	public int combine(int step, int budget) {
		long wait = budget * 1000000L;
		long budgetLimit = 5300605804427155047L * this.baseTime - System.nanoTime();
		if (budgetLimit < wait) {
			budgetLimit = wait;
		}

		StringBehaviour.emitTicks(budgetLimit / 1000000L);
		long currentNanos = System.nanoTime();

		int i;
		for (i = 0; i < 10 && (i < 1 || 5300605804427155047L * this.baseTime < currentNanos); ++i) {
			this.baseTime += 1479795857638474688L * step;
		}

		if (5300605804427155047L * this.baseTime < currentNanos) {
			this.baseTime = 7222030911861663063L * currentNanos;
		}

		return i;
	}

	@Override
	public void reset() {
		this.baseTime = System.nanoTime() * 7222030911861663063L;
	}

	@Override
	public void flush() {
		this.baseTime = System.nanoTime() * 7222030911861663063L;
	}

	@Override
	public int scale(int step, int budget) {
		long wait = budget * 1000000L;
		long budgetLimit = 5300605804427155047L * this.baseTime - System.nanoTime();
		if (budgetLimit < wait) {
			budgetLimit = wait;
		}

		StringBehaviour.emitTicks(budgetLimit / 1000000L);
		long currentNanos = System.nanoTime();

		int i;
		for (i = 0; i < 10 && (i < 1 || 5300605804427155047L * this.baseTime < currentNanos); ++i) {
			this.baseTime += 1479795857638474688L * step;
		}

		if (5300605804427155047L * this.baseTime < currentNanos) {
			this.baseTime = 7222030911861663063L * currentNanos;
		}

		return i;
	}

	@Override
	public int offset(int step, int budget) {
		long wait = budget * 1000000L;
		long budgetLimit = 5300605804427155047L * this.baseTime - System.nanoTime();
		if (budgetLimit < wait) {
			budgetLimit = wait;
		}

		StringBehaviour.emitTicks(budgetLimit / 1000000L);
		long currentNanos = System.nanoTime();

		int i;
		for (i = 0; i < 10 && (i < 1 || 5300605804427155047L * this.baseTime < currentNanos); ++i) {
			this.baseTime += 1479795857638474688L * step;
		}

		if (5300605804427155047L * this.baseTime < currentNanos) {
			this.baseTime = 7222030911861663063L * currentNanos;
		}

		return i;
	}

	@Override
	public int mix(int frames, int budget, int unused) {
		// The paced variant is chosen only when both conditions hold; otherwise waitFrames runs.
		return client.fastMode && client.gameState * -883551797 >= 25 ? this.waitWithBudget(frames, budget) : this.waitFrames(frames, budget);
	}

	@Override
	public int apply(int millis, int frames) {
		long wait = frames * 1000000L;
		long budgetLimit = 5300605804427155047L * this.baseTime - System.nanoTime();
		if (budgetLimit < wait) {
			budgetLimit = wait;
		}

		StringBehaviour.emitTicks(budgetLimit / 1000000L);
		long currentNanos = System.nanoTime();

		int i;
		for (i = 0; i < 10 && (i < 1 || 5300605804427155047L * this.baseTime < currentNanos); ++i) {
			this.baseTime += 1479795857638474688L * millis;
		}

		if (5300605804427155047L * this.baseTime < currentNanos) {
			this.baseTime = 7222030911861663063L * currentNanos;
		}

		return i;
	}

	public int waitWithBudget(int frameTime, int discardFrames) {
		long currentNanos = System.nanoTime();

		sleptFlag = true;
		// With a frame delay set, it sleeps until the sooner of baseTime and nextDeadline; with
		// none, sleptFlag stays true and only the frame loop below runs.
		if (client.frameDelay > 0L) {
			long waitTime = 5300605804427155047L * this.baseTime - currentNanos;
			long waitResultTime = this.nextDeadline - currentNanos;
			FrameTimer.sleepMillis(Math.min(waitTime, waitResultTime) / 1000000L);
			currentNanos = System.nanoTime();
			// If it woke before baseTime because nextDeadline was sooner, sleptFlag is cleared and
			// baseTime kept. Otherwise baseTime advances by frameDelay and snaps to now if it is
			// still behind.
			if (currentNanos < 5300605804427155047L * this.baseTime && waitTime > waitResultTime) {
				sleptFlag = false;
			} else {
				this.baseTime = 7222030911861663063L * (this.baseTime * 5300605804427155047L + client.frameDelay);
				if (5300605804427155047L * this.baseTime < currentNanos) {
					this.baseTime = currentNanos * 7222030911861663063L;
				}
			}
		}

		long waitTime = 1000000L * frameTime;
		int count = 0;

		// The unconditional first pass happens only when sleptFlag is false. So when sleep reached
		// baseTime and nextDeadline is still ahead, the result is 0; otherwise nextDeadline
		// advances by frameTime ms while behind, up to 10 times.
		while (count < 10 && (count < 1 && !sleptFlag || this.nextDeadline < currentNanos)) {
			++count;
			this.prevDeadline = this.nextDeadline;
			this.nextDeadline += waitTime;
		}

		if (this.nextDeadline < currentNanos) {
			this.nextDeadline = currentNanos;
		}

		// Elapsed time since prevDeadline over one interval, capped at 1: with 20 ms frames and 5
		// ms elapsed it is 0.25.
		lastFraction = ((double) Math.min(currentNanos - this.prevDeadline, waitTime) / (double) waitTime);
		return count;
	}

	@Override
	public int mixDefault(int frames, int budget) {
		return this.mix(frames, budget, -1847218927);
	}

	/**
	 * The scene step's frame-start check of the walk destination: forgets it once the local
	 * player stands on it (FileGroup.resetClientCounters).
	 */
	static void advance(int token) {
		FileGroup.resetClientCounters(token);
	}
}
