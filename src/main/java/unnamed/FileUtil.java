/*
 * Gathers static helpers: four factories that map an ownerId to a Provider, a lookup that moves a
 * pending OnDemand request onto its queue, and a resolver that turns a cache file name into a File
 * checked for writing. The resolver only works once ClientStorage is ready. It records each name
 * that passes in ClientStorage.fileCache, so the write check runs once per name.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public final class FileUtil {
	static long tempCounter;
	public static final int DEFAULT_MODE = 5;
	static PixelSprite resourceHolder;
	static final int maxRetries = 12;

	/**
	 * Only a zero product of the multiplier and ownerId yields a DefaultProvider, and every other
	 * value throws IllegalArgumentException. The three sibling factories follow the same rule,
	 * each with its own multiplier.
	 */
	public static Provider createProvider(ScriptOpcodes opcodes) {
		switch(-111513679 * opcodes.ownerId) {
		case 0:
			return new DefaultProvider();
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The request key puts group in the high 16 bits and adds file, so group 2, file 5 gives
	 * 131077. An unknown key leaves the queue untouched.
	 */
	public static void removeEntry(OnDemand onDemand, int group, int file) {
		if(onDemand == null) {
			onDemand.closeQuietly();
		}

		OnDemandRequest entry = (OnDemandRequest)onDemand.pendingMap.findNodeByKey(file + (group << 16));
		if(null != entry) {
			onDemand.pendingQueue.push(entry);
		}
	}

	public static Provider createFallbackProvider(ScriptOpcodes opcodes) {
		switch(-1020762246 * opcodes.ownerId) {
		case 0:
			return new DefaultProvider();
		default:
			throw new IllegalArgumentException();
		}
	}

	FileUtil() throws Throwable {
		throw new Error();
	}

	public static Provider createStreamProvider(ScriptOpcodes opcodes) {
		switch(664280009 * opcodes.ownerId) {
		case 0:
			return new DefaultProvider();
		default:
			throw new IllegalArgumentException();
		}
	}

	public static Provider createCacheProvider(ScriptOpcodes opcodes) {
		switch(-111513679 * opcodes.ownerId) {
		case 0:
			return new DefaultProvider();
		default:
			throw new IllegalArgumentException();
		}
	}

	static File resolveCacheFile(String name, byte guard) {
		try {
			if(!ClientStorage.ready) {
				if(guard >= 1) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			} else {
				File cached = (File)ClientStorage.fileCache.get(name);
				if(cached != null) {
					if(guard >= 1) {
						throw new IllegalStateException();
					}

					return cached;
				} else {
					File file = new File(CacheUtil2.cacheFile, name);
					RandomAccessFile raf = null;

					try {
						File parent = new File(file.getParent());
						if(!parent.exists()) {
							if(guard >= 1) {
								throw new IllegalStateException();
							}

							throw new RuntimeException("");
						}

						// Rewrite the first byte to check that the file is writable
						raf = new RandomAccessFile(file, "rw");
						// On an empty file read() gives -1 and write keeps its low byte, so the
						// file ends up one byte long.
						int firstByte = raf.read();
						raf.seek(0L);
						raf.write(firstByte);
						raf.seek(0L);
						raf.close();
						ClientStorage.fileCache.put(name, file);
						return file;
					} catch (Exception error) {
						try {
							if(raf != null) {
								if(guard >= 1) {
									throw new IllegalStateException();
								}

								raf.close();
								raf = null;
							}
						} catch (Exception closeError) {
							;
						}

						// Any failure closes the file if it was opened, then rethrows. The outer
						// handler wraps the exception with the method's label.
						throw new RuntimeException();
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("az.ah(").append(')').toString());
		}
	}
}
