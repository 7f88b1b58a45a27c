/*
 * Holds static helpers in a class that cannot be instantiated: a cache of TimeZone objects by id
 * and a signed decimal parser for long values. Every zone lookup checks and fills one shared
 * HashMap while holding its lock, so a given id is resolved and stored once. Class initialisation
 * puts Europe/London into the cache.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

@Annotation
public final class TimeZones {

	/**
	 * Raw HashMap with no built-in locking; each access in this class is wrapped in synchronized
	 * on the map itself.
	 */
	static final HashMap zoneCache;
	static PixelSprite cachedState;
	public static final int LONDON_CODE = 11745;
	public static final long MILLIS_PER_DAY = 86400000L;
	static int generation;
	static ResourceGroup settings;
	public static final int FLAG_HIGH_BIT = 1073741824;

	static {
		zoneCache = new HashMap();
		// Runs the lookup during class initialisation; the Calendar it builds is not kept.
		Calendar.getInstance(findZone("Europe/London", -231210623));
	}

	/**
	 * Always throws, so no instance can be created.
	 */
	TimeZones() throws Throwable {
		throw new Error();
	}

	/**
	 * Check and put happen under one lock; TimeZone.getTimeZone returns GMT for unknown ids, so
	 * such ids are cached as GMT.
	 */
	static TimeZone getZoneCached(String id) {
		TimeZone timezone;
		synchronized (zoneCache) {
			timezone = (TimeZone) zoneCache.get(id);
			if (timezone == null) {
				timezone = TimeZone.getTimeZone(id);
				zoneCache.put(id, timezone);
			}
		}
		return timezone;
	}

	static TimeZone lookupZone(String id) {
		TimeZone timezone;
		synchronized (zoneCache) {
			timezone = (TimeZone) zoneCache.get(id);
			if (timezone == null) {
				timezone = TimeZone.getTimeZone(id);
				zoneCache.put(id, timezone);
			}
		}
		return timezone;
	}

	static TimeZone findZone(String id, int guard) {
		try {
			TimeZone timezone;
			synchronized (zoneCache) {
				timezone = (TimeZone) zoneCache.get(id);
				if (timezone == null) {
					// The guard is only checked on a cache miss; hits return without it.
					if (guard <= -624199767)
						throw new IllegalStateException();
					timezone = TimeZone.getTimeZone(id);
					zoneCache.put(id, timezone);
				}
			}
			return timezone;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ji.aq("
					+ ')');
		}
	}

	static TimeZone resolveZone(String id) {
		TimeZone timezone;
		synchronized (zoneCache) {
			timezone = (TimeZone) zoneCache.get(id);
			if (timezone == null) {
				timezone = TimeZone.getTimeZone(id);
				zoneCache.put(id, timezone);
			}
		}
		return timezone;
	}

	static WorldMap defaultSource(int guard) {
		try {
			return GroupLoadCounter.tokenCache;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ji.az(" + ')');
		}
	}

	/**
	 * Accepts an optional leading '-' or '+' and then decimal digits only; empty input, a lone
	 * sign, letters or overflow throw NumberFormatException. Example: "-12" builds 0, -1, -12.
	 */
	public static long parseLong(CharSequence sequence, int guard) {
		try {
			boolean negative = false;
			boolean hasDigits = false;
			long result = 0L;
			int length = sequence.length();
			for (int index = 0; index < length; index++) {
				int ch = sequence.charAt(index);
				if (index == 0) {
					if (guard <= -1807031227)
						throw new IllegalStateException();
					// 45 is '-' and 43 is '+', honoured only at index 0.
					if (45 == ch) {
						if (guard <= -1807031227)
							throw new IllegalStateException();
						negative = true;
						continue;
					}
					if (ch == 43) {
						if (guard <= -1807031227)
							throw new IllegalStateException();
						continue;
					}
				}
				// Map 0-9, A-Z and a-z to their digit values; anything else is rejected
				digit: {
					if (ch >= 48) {
						if (guard <= -1807031227)
							throw new IllegalStateException();
						if (ch <= 57) {
							if (guard <= -1807031227)
								throw new IllegalStateException();
							ch -= 48;
							break digit;
						}
					}
					if (ch >= 65) {
						if (guard <= -1807031227)
							throw new IllegalStateException();
						if (ch <= 90) {
							if (guard <= -1807031227)
								throw new IllegalStateException();
							ch -= 55;
							break digit;
						}
					}
					if (ch >= 97) {
						if (guard <= -1807031227)
							throw new IllegalStateException();
						if (ch <= 122) {
							if (guard <= -1807031227)
								throw new IllegalStateException();
							ch -= 87;
							break digit;
						}
					}
					throw new NumberFormatException();
				}
				// Letters map to values 10 to 35, so this rejects them and only 0 to 9 remain.
				if (ch >= 10) {
					if (guard <= -1807031227)
						throw new IllegalStateException();
					throw new NumberFormatException();
				}
				if (negative != false) {
					if (guard <= -1807031227)
						throw new IllegalStateException();
					// Negative numbers are accumulated with negated digits, which lets
					// Long.MIN_VALUE parse even though it has no positive counterpart.
					ch = -ch;
				}
				long next = 10L * result + (long) ch;
				// Overflow wraps, so dividing back no longer recovers result; 922337203685477580
				// followed by 8 wraps and is caught here.
				if (next / 10L != result) {
					throw new NumberFormatException();
				}
				result = next;
				hasDigits = true;
			}
			// A string with no digits, such as "" or "+", ends here.
			if (hasDigits == false) {
				if (guard <= -1807031227)
					throw new IllegalStateException();
				throw new NumberFormatException();
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrapException(runtimeexception, "ji.ai("
							+ ')');
		}
	}

}
