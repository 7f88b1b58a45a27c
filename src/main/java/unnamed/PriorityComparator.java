/*
 * Sorts Buddy entries by status value when both entries are on the current world, and sends other
 * pairs to compareFallback. Each scaled world is compared against client.currentWorld scaled by
 * another constant. Every Object-taking comparison entry point casts to Buddy and calls
 * compareWithFlag with guard byte 1, the only value that skips its IllegalStateException throws. A
 * static helper opens the preferences file: first the cache directory, then a legacy name in the
 * home directory, then the cache file again.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Orders Buddy entries by priority, but only when both are on client.currentWorld; any other pair
 * goes to compareFallback.
 */
public class PriorityComparator extends ChainedComparator
{
	final boolean ascending;
	public static final int PRIORITY_SORT_ID = 44;
	static final int PRIORITY_SORT_VERSION = 1;

	int compareKeysReversed(Buddy first, Buddy second)
	{
		if (first.world * 762235433 == client.currentWorld * 1504687499 && 1504687499 * client.currentWorld == second.world * 762235433) {
			// The result is a difference of scaled status values. With ascending true and scaled
			// statuses 3 and 5 it returns -2, so the first entry sorts first; descending returns
			// 2.
			return ascending ? -290735899 * first.status - second.status * -290735899 : second.status * -290735899 - first.status * -290735899;
		} else {
			return compareFallback(first, second, 1588800245);
		}
	}

	int compareWithFlag(Buddy first, Buddy second, byte check)
	{
		try {
			if (first.world * 762235433 == client.currentWorld * 1504687499) {
				// Any guard value other than 1 throws here, and the catch rethrows it through
				// ErrorWrapper.wrap with the eb.aq label.
				if (check != 1) {
					throw new IllegalStateException();
				}

				if (1504687499 * client.currentWorld == second.world * 762235433) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					int result;
					if (ascending) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						result = -290735899 * first.status - second.status * -290735899;
					} else {
						result = second.status * -290735899 - first.status * -290735899;
					}

					return result;
				}
			}

			return compareFallback(first, second, 1588800245);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "eb.aq(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second)
	{
		try {
			return this.compareWithFlag((Buddy) first, (Buddy) second, (byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "eb.compare(" + ')');
		}
	}

	public PriorityComparator(boolean isAscending)
	{
		ascending = isAscending;
	}

	public int compareObjects(Object first, Object second)
	{
		return this.compareWithFlag((Buddy) first, (Buddy) second, (byte) 1);
	}

	public int compareObjectsAlt(Object first, Object second)
	{
		return this.compareWithFlag((Buddy) first, (Buddy) second, (byte) 1);
	}

	int compareKeys(Buddy first, Buddy second)
	{
		if (first.world * 762235433 == client.currentWorld * 1504687499 && 1504687499 * client.currentWorld == second.world * 762235433) {
			return ascending ? -290735899 * first.status - second.status * -290735899 : second.status * -290735899 - first.status * -290735899;
		} else {
			return compareFallback(first, second, 1588800245);
		}
	}

	int compareKeysAlt(Buddy first, Buddy second)
	{
		if (first.world * 762235433 == 1504687499 * client.currentWorld && 1504687499 * client.currentWorld == second.world * 762235433) {
			return ascending ? -290735899 * first.status - second.status * -290735899 : second.status * -290735899 - first.status * -290735899;
		} else {
			return compareFallback(first, second, 1588800245);
		}
	}

	public static int compareStatic(PriorityComparator comparator, Object first, Object second)
	{
		if (comparator == null) {
			comparator.compareObjects(first, first);
		}

		return comparator.compareWithFlag((Buddy) first, (Buddy) second, (byte) 1);
	}

	public static FileHandle openPreferences(String suffix, String gameName, boolean skipLegacy, byte check)
	{
		try {
			// The preferred location is preferences, then suffix, then .dat in the cache
			// directory; for example, suffix 2 gives preferences2.dat.
			File file = new File(CacheUtil2.cacheFile, "preferences" + suffix + ".dat");

			if (file.exists()) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				// The file is opened read-write with 10000L as the last FileHandle argument; an
				// IOException drops through to the legacy name instead of failing.
				try {
					return new FileHandle(file, "rw", 10000L);
				} catch (IOException ex) {
					// fall through to the next location
				}
			}

			String buildSuffix = "";
			// The build suffix depends on the scaled Revision.number: 33 gives _rc, 34 gives _wip,
			// and any other value adds nothing.
			if (Revision.number * 865579959 == 33) {
				buildSuffix = "_rc";
			} else if (865579959 * Revision.number == 34) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				buildSuffix = "_wip";
			}

			// The legacy name joins a fixed prefix, gameName, _preferences, suffix and the build
			// suffix, inside the home directory.
			File legacyFile = new File(HomeDirectory.path, "examplesoft_" + gameName + "_preferences" + suffix + buildSuffix + ".dat");

			// With skipLegacy true, the home-directory file is never opened, even if it exists.
			if (!skipLegacy) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				if (legacyFile.exists()) {
					try {
						return new FileHandle(legacyFile, "rw", 10000L);
					} catch (IOException ex) {
						// fall through to the default location
					}
				}
			}

			try {
				// As a last resort, the cache-directory file is opened whether or not it existed.
				// If this fails too, the plain RuntimeException is wrapped by the outer catch.
				return new FileHandle(file, "rw", 10000L);
			} catch (IOException ex) {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "eb.az(" + ')');
		}
	}
}
