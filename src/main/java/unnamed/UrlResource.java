/*
 * Holds the URL of one download with its result: data holds the fetched bytes and stateSnapshot
 * the fetch state. Both are volatile, so a fetcher thread's writes are visible to readers.
 * Completion is judged by comparing the static stateCounter with stateSnapshot, each multiplied by
 * its own constant, and a failed fetch stores the scaled defaultState. Most getters are aliases
 * returning data or url.toString().
 */
package unnamed;

import java.net.URL;

public class UrlResource {
	/**
	 * Static fields are initialised before any instance exists, so stateCounter already holds its
	 * value when each new resource copies it here.
	 */
	volatile int stateSnapshot = 1654954709 * stateCounter;
	static int	stateCounter	= -516680837;
	final URL	url;
	static int	defaultState	= -970866214;
	volatile byte[]	data;

	public boolean isModified() {
		return stateCounter * 1961307213 != stateSnapshot * 1743230873;
	}

	UrlResource(URL url) {
		this.url = url;
	}

	/** Whether the fetch has ended (read as download.isReady and source.isDone). */
	public boolean isReady(byte flag) {
		return isModifiedChecked(flag);
	}

	public boolean isDone(byte flag) {
		return isModifiedChecked(flag);
	}

	public boolean isComplete(byte flag) {
		return isModifiedChecked(flag);
	}

	public byte[] getBytes(byte flag) {
		return getDataChecked(flag);
	}

	/** The fetched bytes, or null (read as download.readData and source.getData). */
	public byte[] readData(byte flag) {
		return getDataChecked(flag);
	}

	public byte[] getData(byte flag) {
		return getDataChecked(flag);
	}

	public byte[] getDataChecked(byte flag) {
		try {
			return data;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dw.ah(" + ')');
		}
	}

	public byte[] getData() {
		return data;
	}

	public boolean isModifiedAlt() {
		return stateCounter * 1961307213 != stateSnapshot * 1743230873;
	}

	public String urlText() {
		return url.toString();
	}

	public String urlTextAlt() {
		return url.toString();
	}

	/**
	 * When the two states differ, any flag other than 1 throws, so callers pass 1.
	 */
	public boolean isModifiedChecked(byte flag) {
		try {
			boolean changed;
			if (stateCounter * 1961307213 != stateSnapshot * 1743230873) {
				if (flag != 1)
					throw new IllegalStateException();
				changed = true;
			} else
				changed = false;
			return changed;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dw.aq(" + ')');
		}
	}

	public String urlTextB() {
		return url.toString();
	}

	public static String urlStringOf(UrlResource resource, byte flag) {
		if (resource == null)
			return resource.getUrlString(flag);
		try {
			return resource.url.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dw.ae(" + ')');
		}
	}

	public String urlTextC() {
		return url.toString();
	}

	public String urlTextD() {
		return url.toString();
	}

	public boolean isModifiedB() {
		return stateCounter * 1961307213 != stateSnapshot * 1743230873;
	}

	public byte[] getDataCopy() {
		return data;
	}

	// Floor division for a positive divisor
	public static int divideRounded(int value, int divisor, int unused) {
		try {
			int sign = value >>> 31;
			// Adding the sign bit before dividing and subtracting it afterwards turns Java's
			// truncation toward zero into rounding down. For -7 over 2 this gives (-6)/2 - 1 = -4,
			// while 7 over 2 gives 3. Adding 1 to a negative value cannot overflow, so
			// Integer.MIN_VALUE works too.
			return (value + sign) / divisor - sign;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dw.ab(" + ')');
		}
	}

	/** Floor division for a positive divisor: the same as divideRounded. */
	public static int divide(int value, int divisor, int unused) {
		return divideRounded(value, divisor, unused);
	}

	public String getUrlString(byte flag) {
		try {
			return url.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dw.ae(" + ')');
		}
	}
}
