/*
 * Definitions holding one int value, decoded from files in group 16 of sourceArchive and kept in a
 * shared Cache by id. On a miss, lookup reads and decodes the file. Decoding reads opcode bytes
 * until a 0; opcode 5 fills value from a little-endian unsigned short, and other opcodes read
 * nothing further. setArchiveA or setArchiveB must run before lookup, since they set
 * sourceArchive; lookupWorld keeps Lookup objects in client.lookupCache the same way.
 */
package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.X509Certificate;

public class PlayerVariableDefinition extends DualNode {
	
	static final int FIELD_G = 102;
	
	static final int OPCODE_VALUE = 5;

	public int value = 0;

	static ArchiveLoader sourceArchive;
	
	public static Cache cache = new Cache(64);
	
	static final int FIELD_H = 0;
	
	static final int FIELD_I = 8;

	public static int archiveIndex;
	
	static final int FIELD_J = 32;
	
    PlayerVariableDefinition() {
	}

	public static X509Certificate[] getCertificates(javax.net.ssl.SSLSession session) throws SSLPeerUnverifiedException {
		if (session == null) {
			session.invalidate();
		}
		return null;
	}

	public static PlayerVariableDefinition lookup(int id) {
		PlayerVariableDefinition cached = (PlayerVariableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		}

		// A file absent from the archive still yields a definition, left at value 0, and it is
		// cached like any other, so a repeat lookup hits the cache while the entry stays.
		byte[] bytes = ArchiveLoader.getFile(sourceArchive, 16, id, 409847397);
		PlayerVariableDefinition fresh = new PlayerVariableDefinition();
		if (null != bytes) {
			fresh.decode(new Buffer(bytes), -1235269602);
		}

		Cache.put(cache, fresh, id);
		return fresh;
	}
	
	static Lookup lookupWorld(int id, byte mode) {
		try {
			Lookup world = (Lookup) client.lookupCache.get(id);
			if (null == world) {
				// On a miss, mode must be above 124 or the call throws; the new Lookup is then
				// built and cached under id.
				if (mode <= 124) {
					throw new IllegalStateException();
				}
				world = new Lookup(SampleLoader.renderState, IgnoreRecord.forId(id, -1671366791), Utf8Codec.shiftMask(id, 1039607783));
				Cache.put(client.lookupCache, world, id);
			}
			return world;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mm.hy(" + ')');
		}
	}
	
	void readOpcode(Buffer buffer, int opcode, byte flag) {
		try {
			if (opcode == PlayerVariableDefinition.OPCODE_VALUE) {
				if (flag == 2) {
					throw new IllegalStateException();
				}
				// Only opcode 5 consumes bytes, two of them; any other opcode reads nothing, so
				// the next byte is taken as an opcode.
				value = buffer.readUshortLe(431102802) * 714641343;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mm.az(" + ')');
		}
	}

	void finish(int token) {
		try {
	
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mm.aj(" + ')');
		}
	}

	public static void setArchiveA(ArchiveLoader archive) {
		PlayerVariableDefinition.sourceArchive = archive;
		// Also records the file count of group 16.
		PlayerVariableDefinition.archiveIndex = ArchiveLoader.getGroupFileCount(PlayerVariableDefinition.sourceArchive, 16, (byte) -81) * 314239779;
	}
	
	public static void setArchiveB(ArchiveLoader archive) {
		PlayerVariableDefinition.sourceArchive = archive;
		PlayerVariableDefinition.archiveIndex = ArchiveLoader.getGroupFileCount(PlayerVariableDefinition.sourceArchive, 16, (byte) 52) * 314239779;
	}

	void readField(Buffer buffer, int opcode) {
		if (opcode == PlayerVariableDefinition.OPCODE_VALUE) {
			value = buffer.readUshortLe(431102802) * 714641343;
		}
	}

	// Reads opcodes until the terminating zero.
	void readAll(Buffer buffer) {
		// Same loop as decode, without the token check.
		while (true) {
			int opcode = Buffer.readUbyteStatic(buffer, 1458974663);
			if (opcode == 0) {
				finish(-1842646811);
				return;
			}

			readOpcode(buffer, opcode, (byte) 24);
		}
	}

	void reset() {
	}

	void clearState() {
	}

	void decode(Buffer buffer, int token) {
		try {
			while (true) {
				int opcode = Buffer.readUbyteStatic(buffer, 1458974663);
				if (opcode == 0) {
					// The token is checked only at the terminating 0, so a wrong token throws
					// after the whole stream has been consumed.
					if (token != -1235269602) {
						throw new IllegalStateException();
					}
					finish(150158504);
					return;
				}
				readOpcode(buffer, opcode, (byte) -78);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mm.ae(" + ')');
		}
	}
	
}
