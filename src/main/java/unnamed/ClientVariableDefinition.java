/*
 * Loads definitions by id from archive index 19 and keeps them in a shared 64-entry cache. Each
 * loader checks the cache first. On a miss it fetches the file, builds a fresh instance, decodes
 * it when bytes exist, and caches the result either way. Decoding reads opcodes until a 0
 * terminator, and only opcode 2 changes state, by setting hasFlag.
 */
package unnamed;

public class ClientVariableDefinition extends DualNode {
	public static final int TYPE_NONE = 0;
	static final int FLAG_LIMIT = 65536;

	/**
	 * Shared by load, loadByFlag, loadByCode and loadDefault, so whichever of them runs first for
	 * an id decides the instance all of them return for it afterwards.
	 */
	public static Cache cache;

	/**
	 * Stays false unless the decoded stream contains opcode 2, so a definition whose file is
	 * missing keeps false.
	 */
	public boolean hasFlag = false;

	static ArchiveLoader archive;

	public static final int TYPE_DEFAULT = 0;
	
	static {
		cache = new Cache(64);
	}
	
	ClientVariableDefinition() {
	}

	/**
	 * No opcode reads payload bytes here, so the stream is a run of opcode values. Every caller in
	 * this file passes a positive byte, so opcode 2 sets hasFlag on each of these paths.
	 */
	void readEntry(Buffer buffer, int code, byte dummy) {
		try {
			 if (code == 2) {
				 if (dummy <= 0) {
					 return;
				 }
				 hasFlag = true;
			}
		} catch (RuntimeException e) {
			 throw ErrorWrapper.wrapException(e, "nc.az(" + ')');
		}
	}

	/**
	 * Example: a stream holding 2 and then 0 sets hasFlag and stops at the 0. A stream holding
	 * only 0 leaves the defaults.
	 */
	void readEntries(Buffer buffer, byte editmode) {
		try {
			for (;;) {
					int opcode = Buffer.readOpcode(buffer, 1458974663);
					 if (0 == opcode) {
						 break;
					 }
					 this.readEntry(buffer, opcode, (byte) 46);
			}
		} catch (RuntimeException e) {
			 throw ErrorWrapper.wrapException(e, "nc.ae(" + ')');
		}
	}

	public static void setArchive(ArchiveLoader loader) {
		archive = loader;
	}

	public static ClientVariableDefinition load(int id) {
		ClientVariableDefinition cached = (ClientVariableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			// Every cache miss reads from the archive last given to setArchive.
			byte[] data = ArchiveLoader.getFile(archive, 19, id, 409847397);
			ClientVariableDefinition fresh = new ClientVariableDefinition();
			if (null != data) {
				fresh.readEntries(new Buffer(data), (byte) 40);
			}

			// Caching happens even when data is null, so a missing file yields one shared default
			// instance instead of a new archive lookup on each call.
			Cache.put(cache, fresh, id);
			return fresh;
		}
	}

	/**
	 * Builds a new array on each call, in the order ONE, TWO, ZERO.
	 */
	public static UpdateMode[] getTypes(int dummy) {
		try {
			 return new UpdateMode[] {UpdateMode.ONE, UpdateMode.TWO, UpdateMode.ZERO};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nc.aq(" + ')');
		}
	}

	public static void decodeAll(ClientVariableDefinition target, Buffer buffer) {
		if (target == null) {
			target.readAll(buffer);
		} else {
			// With a non-null target, this is the same opcode loop as readEntries, writing into
			// the given target.
			for (;;) {
					int opcode = Buffer.readOpcode(buffer, 1458974663);
					 if (0 == opcode) {
						 break;
					 }
					 target.readEntry(buffer, opcode, (byte) 36);
			}
		}
	}

	/**
	 * loadByFlag, loadByCode and loadDefault follow load step for step. The byte they pass to
	 * readEntries does not change how the stream is decoded.
	 */
	public static ClientVariableDefinition loadByFlag(int id) {
		ClientVariableDefinition cached = (ClientVariableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = ArchiveLoader.getFile(archive, 19, id, 409847397);
			ClientVariableDefinition fresh = new ClientVariableDefinition();
			if (null != data) {
				fresh.readEntries(new Buffer(data), (byte) 16);
			}

			Cache.put(cache, fresh, id);
			return fresh;
		}
	}

	public static ClientVariableDefinition loadByCode(int id) {
		ClientVariableDefinition cached = (ClientVariableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = ArchiveLoader.getFile(archive, 19, id, 409847397);
			ClientVariableDefinition fresh = new ClientVariableDefinition();
			if (null != data) {
				fresh.readEntries(new Buffer(data), (byte) 72);
			}

			Cache.put(cache, fresh, id);
			return fresh;
		}
	}

	/**
	 * The same loop as readEntries, decoding into this instance until opcode 0.
	 */
	void readAll(Buffer buffer) {
		for (;;) {
				int opcode = Buffer.readOpcode(buffer, 1458974663);
				 if (0 == opcode) {
					 break;
				 }
				 this.readEntry(buffer, opcode, (byte) 8);
		}
	}

	/**
	 * Uses PlayerVariableDefinition's own cache and archive index 16, not this class's. An editmode of 3
	 * or more throws on a cache hit and when data exists, but not when the file is missing.
	 */
	public static PlayerVariableDefinition loadMaterial(int id, byte editmode) {
		try {
			 PlayerVariableDefinition cached = (PlayerVariableDefinition) PlayerVariableDefinition.cache.get(id);
			 if (null != cached) {
				 if (editmode >= 3) {
					 throw new IllegalStateException();
				 }
				 return cached;
			}
				byte[] data = ArchiveLoader.getFile(PlayerVariableDefinition.sourceArchive, 16, id, 409847397);
				PlayerVariableDefinition fresh = new PlayerVariableDefinition();
				if (null != data) {
					if (editmode >= 3) {
						throw new IllegalStateException();
					}
					fresh.decode(new Buffer(data), -1235269602);
				}
			
				// Cached even when the file is missing, so later calls for that id take the
				// cache-hit branch.
				Cache.put(PlayerVariableDefinition.cache, fresh, id);
				return fresh;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nc.ah(" + ')');
		}
	}

	public static ClientVariableDefinition loadDefault(int id) {
		ClientVariableDefinition cached = (ClientVariableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = ArchiveLoader.getFile(archive, 19, id, 409847397);
			ClientVariableDefinition fresh = new ClientVariableDefinition();
			if (null != data) {
				fresh.readEntries(new Buffer(data), (byte) 35);
			}
			
			Cache.put(cache, fresh, id);
			return fresh;
		}
	}
}
