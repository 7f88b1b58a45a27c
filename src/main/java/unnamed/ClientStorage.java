/*
 * Static helpers for the client: mapping type descriptors to classes, handing out files under a
 * shared root directory, and storing a settings cookie in the hosting page. setRootDirectory or
 * setBaseDirectory must run first, because both set the shared root and the ready flag, and until
 * then every file getter throws. The three file getters share fileCache, keyed only by name, so a
 * name resolved by one getter is returned by the others without touching disk. setCookie records
 * the value on the client and then writes it to the page through a script, swallowing any failure
 * on the way.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Hashtable;

public class ClientStorage {

    static final int LOOKUP_OFFSET = 28;
    public static final int BITS_PER_BYTE = 8;
    static final int BYTE_SHIFT = 8;
    static final int REPEATED_NIBBLES = 286331153;
    public static final int MODE_READ = 1;
    public static final int MODE_WRITE = 38;

    /**
     * Returns the index-th entry of the row's columnData, or null when the row has no columnData
     * at all; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static Object[] getFrameValues(DbRowDefinition row, int index) {
        return null == row.columnData ? null : row.columnData[index];
    }

    /**
     * Set only by the two directory setters; the file getters refuse to work while it is false.
     */
    static boolean ready = false;
    /**
     * Maps a requested name to the File already probed for it; entries stay until one of the clear
     * methods runs and are not checked again on later hits.
     */
    static Hashtable fileCache;
    static boolean warnedOnce;

    /**
     * Maps the JVM primitive descriptors B, I, S, J, Z, F, D, C and the word void to their
     * primitive Class objects; any other name goes to Class.forName. For B, I, S, Z, D and void, a
     * guard other than 2 raises IllegalStateException, while J, F and C ignore the guard; that
     * exception, or a NullPointerException from a null name, is wrapped by the catch below.
     */
    static Class classForName(String name, byte guard) throws ClassNotFoundException {
        try {
            if (name.equals("B")) {
                if (guard != 2) {
                    throw new IllegalStateException();
                } else {
                    return Byte.TYPE;
                }
            } else if (name.equals("I")) {
                if (guard != 2) {
                    throw new IllegalStateException();
                } else {
                    return Integer.TYPE;
                }
            } else if (name.equals("S")) {
                if (guard != 2) {
                    throw new IllegalStateException();
                } else {
                    return Short.TYPE;
                }
            } else if (name.equals("J")) {
                return Long.TYPE;
            } else if (name.equals("Z")) {
                if (guard != 2) {
                    throw new IllegalStateException();
                } else {
                    return Boolean.TYPE;
                }
            } else if (name.equals("F")) {
                return Float.TYPE;
            } else if (name.equals("D")) {
                if (guard != 2) {
                    throw new IllegalStateException();
                } else {
                    return Double.TYPE;
                }
            } else if (name.equals("C")) {
                return Character.TYPE;
            } else if (name.equals("void")) {
                if (guard != 2) {
                    throw new IllegalStateException();
                } else {
                    return Void.TYPE;
                }
            } else {
                return Class.forName(name);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kw.ae(" + ')');
        }
    }

    /**
     * The root is assigned before the existence check, so a missing directory still replaces the
     * root while ready keeps its earlier value; fileCache is not cleared, so names cached under an
     * old root keep their old File.
     */
    static void setRootDirectory(File base) {
        CacheUtil2.cacheFile = base;
        if (!CacheUtil2.cacheFile.exists()) {
            throw new RuntimeException("");
        } else {
            ready = true;
        }
    }

    /**
     * On a miss, it opens the file read-write (creating it if absent), reads the first byte and
     * writes it back at offset 0, proving the file can be both read and written. On an empty file,
     * read returns -1 and write(-1) stores the low byte 0xFF, so the file gains one byte. Only a
     * successful probe is cached, so a failed name is probed again on the next call.
     */
    static File getCacheFile(String name) {
        if (!ready) {
            throw new RuntimeException("");
        } else {
            File cached = (File) fileCache.get(name);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(CacheUtil2.cacheFile, name);
                RandomAccessFile raf = null;
                try {
                    File parent = new File(file.getParent());
                    if (!parent.exists()) {
                        // Thrown inside the try, so it reaches the catch below and leaves as a
                        // RuntimeException without a message.
                        throw new RuntimeException("");
                    } else {
                        raf = new RandomAccessFile(file, "rw");
                        int firstByte = raf.read();
                        raf.seek(0L);
                        raf.write(firstByte);
                        raf.seek(0L);
                        raf.close();
                        fileCache.put(name, file);
                        return file;
                    }
                } catch (Exception e) {
                    // Closes the handle if it was opened before the failure; an error from close
                    // is ignored so the bare RuntimeException below is still thrown.
                    try {
                        if (raf != null) {
                            raf.close();
                            Object cleared = null;
                        }
                    } catch (Exception ignored) {
                        ;
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Same probe and caching as getCacheFile, sharing the same fileCache, so the same name from
     * either method yields the same File.
     */
    static File getDataFile(String name) {
        if (!ready) {
            throw new RuntimeException("");
        } else {
            File cached = (File) fileCache.get(name);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(CacheUtil2.cacheFile, name);
                RandomAccessFile raf = null;
                try {
                    File parent = new File(file.getParent());
                    if (!parent.exists()) {
                        throw new RuntimeException("");
                    } else {
                        raf = new RandomAccessFile(file, "rw");
                        int firstByte = raf.read();
                        raf.seek(0L);
                        raf.write(firstByte);
                        raf.seek(0L);
                        raf.close();
                        fileCache.put(name, file);
                        return file;
                    }
                } catch (Exception e) {
                    try {
                        if (raf != null) {
                            raf.close();
                            Object cleared = null;
                        }
                    } catch (Exception ignored) {
                        ;
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * The value is stored in client.settingsCookie before any page access, so it is kept even if
     * writing the cookie fails. The values of parameters 18 and 13 become the cookie-name prefix
     * and the domain.
     */
    static void setCookie(String value, byte guard) {
        try {
            client.settingsCookie = value;


            // Every failure in here, including the IllegalStateException below, is swallowed, so
            // for an empty value with guard at most 32 nothing is written to the page.
            try {
                String timestamp = ClientHolder.activeClient.readParameter(Integer.toString(18));
                String expiry = ClientHolder.activeClient.readParameter(Integer.toString(13));
                String entry = timestamp + "settings=" + value + "; version=1; path=/; domain=" + expiry;
                String cookie;
                // An empty value deletes the cookie by giving it an expiry in the past and a
                // Max-Age of 0.
                if (value.isEmpty()) {
                    if (guard <= 32) {
                        throw new IllegalStateException();
                    }

                    cookie = entry + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0"; // Expired
                } else {
                    entry = entry + "; Expires=";
                    // expires three years from now
                    long expires = ActorBase.now((short) -16762) + 94608000000L;
                    CalendarHelper.calendar.setTime(new Date(expires));
                    // The Calendar fields used are DAY_OF_WEEK (1 for Sunday to 7), DAY_OF_MONTH,
                    // MONTH (0-based), YEAR, HOUR_OF_DAY, MINUTE and SECOND; the 1-based weekday
                    // is why dayNames is indexed with weekday - 1.
                    int weekday = CalendarHelper.calendar.get(7);
                    int dayOfMonth = CalendarHelper.calendar.get(5);
                    int month = CalendarHelper.calendar.get(2);
                    int year = CalendarHelper.calendar.get(1);
                    int hour = CalendarHelper.calendar.get(11);
                    int minute = CalendarHelper.calendar.get(12);
                    int second = CalendarHelper.calendar.get(13);
                    // Each two-digit field is written as tens then units, so day 7 becomes 07 and
                    // hour 9 becomes 09.
                    entry = entry + CalendarHelper.dayNames[weekday - 1] + ", " + dayOfMonth / 10 + dayOfMonth % 10 + "-" + CalendarHelper.monthNames[0][month] + "-" + year + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10 + ":" + second / 10 + second % 10 + " " + "GMT";
                    // 94608000 seconds equals the 94608000000 ms added to the expiry, so Max-Age
                    // and Expires agree.
                    entry = entry + "; Max-Age=" + 94608000L;
                    cookie = entry;
                }

                client applet = ClientHolder.activeClient;
                // Backslashes are doubled before quotes are escaped; in the other order the
                // backslash added before a quote would be doubled too. For example a"b becomes
                // a\"b inside the script string.
                String script = "document.cookie=\"" + cookie.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                JSObject window = JSObject.getWindow(applet);

                window.eval(script);
            } catch (Throwable ignored) {
                ;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kw.hg(" + ')');
        }
    }

    /**
     * Empties the name cache, so each name is probed on disk again on its next request.
     */
    public static void resetFileCache() {
        fileCache.clear();
    }

    /**
     * Same probe and caching as getCacheFile, sharing the same fileCache.
     */
    static File getStateFile(String name) {
        if (!ready) {
            throw new RuntimeException("");
        } else {
            File cached = (File) fileCache.get(name);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(CacheUtil2.cacheFile, name);
                RandomAccessFile raf = null;
                try {
                    File parent = new File(file.getParent());
                    if (!parent.exists()) {
                        throw new RuntimeException("");
                    } else {
                        raf = new RandomAccessFile(file, "rw");
                        int firstByte = raf.read();
                        raf.seek(0L);
                        raf.write(firstByte);
                        raf.seek(0L);
                        raf.close();
                        fileCache.put(name, file);
                        return file;
                    }
                } catch (Exception e) {
                    try {
                        if (raf != null) {
                            raf.close();
                            Object cleared = null;
                        }
                    } catch (Exception ignored) {
                        ;
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Same as setRootDirectory: the root changes even when the existence check fails.
     */
    static void setBaseDirectory(File base) {
        CacheUtil2.cacheFile = base;
        if (!CacheUtil2.cacheFile.exists()) {
            throw new RuntimeException("");
        } else {
            ready = true;
        }
    }

    /**
     * Same effect as resetFileCache.
     */
    public static void flushFileCache() {
        fileCache.clear();
    }

    static {
        fileCache = new Hashtable(16);
    }

    /**
     * Same effect as resetFileCache.
     */
    public static void clearFileCache() {
        fileCache.clear();
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    ClientStorage() throws Throwable {
        throw new Error();
    }
}
