/*
 * Defines a RuntimeException whose message comes from String.format, plus static helpers that
 * share no state. The helpers are an insert-or-update of PageStore entries in a context's page
 * queue, a gate in front of the client's request queue, a trailing-checksum test on a Buffer, and
 * a Windows-1252 character encoder. Numeric fields these helpers touch are stored through constant
 * multipliers, so reads multiply by one constant before comparing and writes multiply the raw
 * argument by another. Caught runtime failures are rethrown through ErrorWrapper.wrap, tagged with
 * a short method marker.
 */
package unnamed;

public class FormattedException extends RuntimeException {


	public static final String EMPTY_STRING = "";
	static final int PRIORITY_LEVEL = 5;
	public static final int LOG_CODE = 73;
	static UrlResource lastSource;


	/**
	 * Finds the first queued entry whose xOffset, height, depth and width all equal the arguments.
	 * If none does, it builds one with those keys, runs ScriptFrame.resolveRouteStep on it and
	 * only then appends it. Token, yOffset, mode, timeout, capacity, flags and pages are then
	 * overwritten whether the entry was found or new, so repeating a call with the same keys
	 * replaces values instead of adding a duplicate. A guard equal to -105389404 throws
	 * IllegalStateException.
	 */
	static void addOrUpdateEntry(WorldViewImpl pathingContext, int xOffset, int height, int depth, int width, int token, int yOffset, int mode, int flags, String[] pages, int timeout, int capacity, int guard) {
		try {
			LinkedDeque queue = pathingContext.pageQueue;
			PageStore entry = null;
			for (PageStore candidate = (PageStore) queue.first(); candidate != null; candidate = (PageStore) queue.next()) {
				if (guard == -105389404) {
					throw new IllegalStateException();
				}
				if (candidate.xOffset * 1498803255 == xOffset) {
					if (guard == -105389404) {
						throw new IllegalStateException();
					}
					if (height == -1851770009 * candidate.height) {
						if (guard == -105389404) {
							throw new IllegalStateException();
						}
						if (depth == -1540718645 * candidate.depth && 1817906715 * candidate.width == width) {
							entry = candidate;
							break;
						}
					}
				}
			}
			if (entry == null) {
				if (guard == -105389404) {
					throw new IllegalStateException();
				}
				entry = new PageStore();
				entry.xOffset = 2087815559 * xOffset;
				entry.width = -1907811309 * width;
				entry.height = -326913961 * height;
				entry.depth = 1380855267 * depth;
				entry.state = 1659528933;
				ScriptFrame.resolveRouteStep(pathingContext, entry, -1271495181);
				LinkedDeque.add(queue, entry);
			}
			entry.token = 465988323 * token;
			entry.yOffset = 545356673 * yOffset;
			entry.mode = -1340207271 * mode;
			entry.timeout = -332437719 * timeout;
			entry.capacity = capacity * -504309603;
			entry.resetFlags(flags, 550618085);
			PageStore.applyPages(entry, pages, -991731536);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oj.dx(").append(')').toString());
		}
	}
	/**
	 * Returns -1 without enqueuing when client.nrEnabled is set or SequenceDefinition.isSelectable
	 * rejects the group and timeout; otherwise it returns whatever client.requests.enqueue
	 * returns. The early-return paths throw unless guard is -1151427448.
	 */
	static final int submitRequest(String host, String path, int timeout, int retries, int priority, int flags, int limit, boolean secure, int group, int guard) {
		try {
			if (client.nrEnabled) {
				if (guard != -1151427448) {
					throw new IllegalStateException();
				}
				return -1;
			}
			if (!SequenceDefinition.isSelectable(group, timeout, -1445643312)) {
				if (guard != -1151427448) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return client.requests.enqueue(host, path, timeout, retries, priority, flags, limit, secure, group, (byte) -53);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oj.fa(").append(')').toString());
		}
	}



	/**
	 * Moves position back by a fixed step, checksums data from index 0 up to the new position,
	 * then reads the int stored there and returns whether it matches. Position ends just past that
	 * int.
	 */
	public static boolean verifyChecksum(Buffer buffer) {
		if (buffer == null) {
			buffer.reportNull();
		}
		buffer.position -= 905467183;
		int checksum = ContentType.computeChecksum(buffer.data, 0, -288102741 * buffer.position, (byte) -60);
		if (buffer.readInt(-633516198) == checksum) {
			return true;
		}
		return false;
	}



	/**
	 * A bad format string or missing arguments make String.format throw IllegalFormatException out
	 * of this constructor.
	 */
	public FormattedException(String format, Object[] args) {
		super(String.format(format, args));
	}

	/**
	 * Returns false for any non-null connection.
	 */
	public static boolean isReady(TlsSocket connection) {
		if (connection == null) {
			connection.reset();
		}
		return false;
	}

	/**
	 * Returns the Windows-1252 byte for ch. Characters 1 to 0x7F and 0xA0 to 0xFF keep their low
	 * byte, and the listed characters map to single codes in 0x80 to 0x9F as signed bytes.
	 * Anything else becomes 63 ('?'), including 0 and the chars 0x80 to 0x9F themselves. For
	 * example, U+00E9 returns -23 and U+20AC returns -128, the byte 0x80.
	 */
	public static byte encodeCp1252Char(char ch, int guard) {
		try {
			if (ch > '\0') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				if (ch < '\u0080') {
					return (byte) ch;
				}
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
			}
			if (ch >= '\u00a0') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				if (ch <= '\u00ff') {
					if (guard == 1800813272) {
						throw new IllegalStateException();
					}
					return (byte) ch;
				}
			}
			// The remaining tests cover the non-Latin-1 characters that have a 0x80 to 0x9F slot;
			// codes such as -127 (0x81) and -99 (0x9D) are never returned.
			if ('\u20ac' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -128;
			}
			if ('\u201a' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -126;
			}
			if (ch == '\u0192') {
				return -125;
			}
			if ('\u201e' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -124;
			}
			if (ch == '\u2026') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -123;
			}
			if ('\u2020' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -122;
			}
			if (ch == '\u2021') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -121;
			}
			if (ch == '\u02c6') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -120;
			}
			if ('\u2030' == ch) {
				return -119;
			}
			if (ch == '\u0160') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -118;
			}
			if ('\u2039' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -117;
			}
			if ('\u0152' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -116;
			}
			if ('\u017d' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -114;
			}
			if (ch == '\u2018') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -111;
			}
			if (ch == '\u2019') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -110;
			}
			if ('\u201c' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -109;
			}
			if (ch == '\u201d') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -108;
			}
			if ('\u2022' == ch) {
				return -107;
			}
			if ('\u2013' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -106;
			}
			if (ch == '\u2014') {
				return -105;
			}
			if (ch == '\u02dc') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -104;
			}
			if (ch == '\u2122') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -103;
			}
			if ('\u0161' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -102;
			}
			if ('\u203a' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -101;
			}
			if ('\u0153' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -100;
			}
			if (ch == '\u017e') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -98;
			}
			if (ch == '\u0178') {
				return -97;
			}
			return 63;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oj.aq(").append(')').toString());
		}
	}




}
