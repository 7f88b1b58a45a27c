/*
 * Static helpers for pausing, sleeping, small number shaping and record lookup. The pause methods
 * split a positive duration divisible by ten into two sleeps. The sleep methods swallow
 * interruption. The lookup returns MapElementDef records cached in RenderHelper.sprites and builds
 * a new record when none is cached. Each method stands alone, with no shared state or required
 * call order.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	public static final int LINE_HEIGHT = 76;

	static final int SLOT_COUNT = 6;

	static PixelSprite[] widgetCache;

	static byte[][][] tileData;

	/**
	 * Always throws, so the class cannot be instantiated and is used only through its static
	 * members.
	 */
	TimeUtil() throws Throwable {
		throw new Error();
	}

	public static final void pauseByTen(long duration) {
		if (duration <= 0L) {
			return;
		}
		// A duration of 10 becomes sleepSilently(9) then sleepSilently(1), while 25 goes in one
		// call; zero or negative durations do nothing.
		if (duration % 10L == 0L) {
			ItemContainerStore.sleepSilently(duration - 1L);
			ItemContainerStore.sleepSilently(1L);
		} else {
			ItemContainerStore.sleepSilently(duration);
		}
	}

	public static final void pauseByAlt(long duration) {
		if (duration <= 0L) {
			return;
		}
		if (duration % 10L == 0L) {
			ItemContainerStore.sleepSilently(duration - 1L);
			ItemContainerStore.sleepSilently(1L);
		} else {
			ItemContainerStore.sleepSilently(duration);
		}
	}

	public static int packPair(int high, int low, int sentinel) {
		try {
			// high is shifted eight bits up and low is added, so (2, 5) gives 512 + 5 = 517; a low
			// above 255 carries into high's bits.
			return (high << 8) + low;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jn." + "aq(" + ')');
		}
	}

	public static final void pauseBy(long duration) {
		if (duration <= 0L) {
			return;
		}
		if (duration % 10L == 0L) {
			ItemContainerStore.sleepSilently(duration - 1L);
			ItemContainerStore.sleepSilently(1L);
		} else {
			ItemContainerStore.sleepSilently(duration);
		}
	}

	// January 1, 1900
	static Date epochDate(byte sentinel) {
		try {
			// Field 2 is MONTH, 5 is DAY_OF_MONTH and 1 is YEAR; the time of day keeps the current
			// clock's value, since only these fields are set.
			Calendar cal = Calendar.getInstance();
			cal.set(2, 0);
			cal.set(5, 1);
			cal.set(1, 1900);
			return cal.getTime();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jn." + "ax(" + ')');
		}
	}

	static final int clampIndex(int index, byte sentinel) {
		try {
			// Clamps into 128..383 inclusive: 50 gives 128, 200 stays 200, and 500 gives 383.
			return Math.min(Math.max(index, 128), 383);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jn." + "bp(" + ')');
		}
	}

	static final void sleepQuietly(long duration) {
		try {
			// An interrupt ends the sleep early and is swallowed, and the thread's interrupted
			// flag is left cleared.
			Thread.sleep(duration);
		} catch (InterruptedException e) {
		}
	}

	static final void sleepSilently(long duration) {
		try {
			Thread.sleep(duration);
		} catch (InterruptedException e) {
		}
	}

	public static MapElementDef getRecord(int id, int sentinel) {
		try {
			// A non-null slot of RenderHelper.sprites at id is returned as is; a negative,
			// out-of-range or empty-slot id gets a fresh MapElementDef that is not stored here.
			// For a non-negative id, sentinel must be -972663295 or IllegalStateException is
			// thrown.
			if (id >= 0) {
				if (sentinel != -972663295) {
					throw new IllegalStateException();
				}
				if (id < RenderHelper.sprites.length) {
					if (sentinel != -972663295) {
						throw new IllegalStateException();
					}
					if (null != RenderHelper.sprites[id]) {
						if (sentinel != -972663295) {
							throw new IllegalStateException();
						}
						return RenderHelper.sprites[id];
					}
				}
			}
			return new MapElementDef(id);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jn." + "aq(" + ')');
		}
	}

	static final void sleepAndIgnore(long duration) {
		try {
			Thread.sleep(duration);
		} catch (InterruptedException e) {
		}
	}

}
