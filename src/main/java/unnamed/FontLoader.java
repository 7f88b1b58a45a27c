package unnamed;

import java.util.HashMap;

/**
 * Resolves FontSpec entries to Font objects from a primary archive, passing the secondary archive
 * along to ArcPath.loadFile. Every loaded font is kept in a per-instance HashMap keyed by spec.
 * Each load method walks the spec array, returns cached fonts directly, and loads and caches the
 * rest by name. The methods differ only in the fixed arguments they pass, and all share one cache,
 * so a font loaded by one is returned by the others.
 */
public class FontLoader {
	ArchiveLoader secondary;
	ArchiveLoader primary;
	/**
	 * Keyed by FontSpec, so hits follow its equals and hashCode.
	 */
	HashMap cache;
	static final int LOOKUP_FLAG = 1;

	public HashMap loadWithSecondary(FontSpec[] specs) {
		HashMap result = new HashMap();
		FontSpec[] list = specs;
		for (int i = 0; i < list.length; ++i) {
			FontSpec spec = list[i];
			// Duplicate specs in the array resolve to the one cached font after the first load.
			if (this.cache.containsKey(spec)) {
				result.put(spec, this.cache.get(spec));
			} else {
				ArchiveLoader loader = this.primary;
				ArchiveLoader secondLoader = this.secondary;
				String name = spec.fontName;
				Font font;
				// A name missing from the primary archive yields null; such specs are left out of
				// the result and not cached, so every later call tries them again.
				if (!loader.hasFile(name, "", 65536)) {
					font = null;
				} else {
					// The id found by name and the sub-id looked up with an empty name are both
					// handed to ArcPath.loadFile.
					int fileId = loader.getFileId(name, 1479170524);
					font = ArcPath.loadFile(loader, secondLoader, fileId, loader.getSubId(fileId, "", -821989098), (byte) 78);
				}

				Font loaded = font;
				if (null != loaded) {
					this.cache.put(spec, loaded);
					result.put(spec, loaded);
				}
			}
		}

		return result;
	}

	public HashMap loadWithPrimaryVariant(FontSpec[] specs) {
		HashMap result = new HashMap();
		FontSpec[] list = specs;
		for (int i = 0; i < list.length; ++i) {
			FontSpec spec = list[i];
			if (this.cache.containsKey(spec)) {
				result.put(spec, this.cache.get(spec));
			} else {
				ArchiveLoader loader = this.primary;
				ArchiveLoader secondLoader = this.secondary;
				String name = spec.fontName;
				Font font;
				if (!loader.hasFile(name, "", 65536)) {
					font = null;
				} else {
					int fileId = loader.getFileId(name, 1479170524);
					font = ArcPath.loadFile(loader, secondLoader, fileId, loader.getSubId(fileId, "", 364712799), (byte) 124);
				}

				Font loaded = font;
				if (null != loaded) {
					this.cache.put(spec, loaded);
					result.put(spec, loaded);
				}
			}
		}

		return result;
	}

	/**
	 * The cache starts empty, so the first load call reads every spec from the archives.
	 */
	public FontLoader(ArchiveLoader primary, ArchiveLoader secondary) {
		this.primary = primary;
		this.secondary = secondary;
		this.cache = new HashMap();
	}

	public HashMap loadDefault(FontSpec[] specs) {
		HashMap result = new HashMap();
		FontSpec[] list = specs;
		for (int i = 0; i < list.length; ++i) {
			FontSpec spec = list[i];
			if (this.cache.containsKey(spec)) {
				result.put(spec, this.cache.get(spec));
			} else {
				ArchiveLoader loader = this.primary;
				ArchiveLoader secondLoader = this.secondary;
				String name = spec.fontName;
				Font font;
				if (!loader.hasFile(name, "", 65536)) {
					font = null;
				} else {
					int fileId = loader.getFileId(name, 1479170524);
					font = ArcPath.loadFile(loader, secondLoader, fileId, loader.getSubId(fileId, "", -252872808), (byte) 1);
				}

				Font loaded = font;
				if (null != loaded) {
					this.cache.put(spec, loaded);
					result.put(spec, loaded);
				}
			}
		}

		return result;
	}

	/**
	 * Static form of loadAll that takes the loader as an argument, with the same caching and guard
	 * rule.
	 */
	public static HashMap loadAllStatic(FontLoader definitions, FontSpec[] specs, int guard) {
		if (definitions == null) {
			return definitions.loadAll(specs, guard);
		}

		try {
			HashMap result = new HashMap();
			FontSpec[] list = specs;
			for (int i = 0; i < list.length; ++i) {
				FontSpec spec = list[i];
				if (definitions.cache.containsKey(spec)) {
					// Each cached or newly loaded font requires guard to equal 2007995623, or
					// IllegalStateException is thrown and wrapped; a spec that is neither cached
					// nor found skips the check.
					if (guard != 2007995623) {
						throw new IllegalStateException();
					}
					result.put(spec, definitions.cache.get(spec));
				} else {
					ArchiveLoader loader = definitions.primary;
					ArchiveLoader secondLoader = definitions.secondary;
					String name = spec.fontName;
					Font font;
					if (!loader.hasFile(name, "", 65536)) {
						font = null;
					} else {
						int fileId = loader.getFileId(name, 1479170524);
						font = ArcPath.loadFile(loader, secondLoader, fileId, loader.getSubId(fileId, "", 1576471587), (byte) 46);
					}

					Font loaded = font;
					if (null != loaded) {
						if (guard != 2007995623) {
							throw new IllegalStateException();
						}

						definitions.cache.put(spec, loaded);
						result.put(spec, loaded);
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wb.aq(" + ')');
		}
	}

	public HashMap loadAll(FontSpec[] specs, int guard) {
		try {
			HashMap result = new HashMap();
			// A null specs array fails at list.length, and ErrorWrapper wraps the resulting
			// exception.
			FontSpec[] list = specs;
			for (int i = 0; i < list.length; ++i) {
				FontSpec spec = list[i];
				if (this.cache.containsKey(spec)) {
					if (guard != 2007995623) {
						throw new IllegalStateException();
					}

					result.put(spec, this.cache.get(spec));
				} else {
					ArchiveLoader loader = this.primary;
					ArchiveLoader secondLoader = this.secondary;
					String name = spec.fontName;
					Font font;
					if (!loader.hasFile(name, "", 65536)) {
						font = null;
					} else {
						int fileId = loader.getFileId(name, 1479170524);
						font = ArcPath.loadFile(loader, secondLoader, fileId, loader.getSubId(fileId, "", 1576471587), (byte) 46);
					}

					Font loaded = font;
					if (null != loaded) {
						if (guard != 2007995623) {
							throw new IllegalStateException();
						}

						this.cache.put(spec, loaded);
						result.put(spec, loaded);
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wb.aq(" + ')');
		}
	}

}
