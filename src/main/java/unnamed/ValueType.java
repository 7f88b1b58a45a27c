package unnamed;

import java.util.Iterator;

/**
 * Value types, each with the codec that reads and writes it.
 */
public class ValueType implements KeyedConstant {

	/**
	 * The constructor stores id and slot multiplied by constants. Read slot through getValue,
	 * which applies its own multiplier, rather than using the field as a plain number.
	 */
	public static final ValueType INTEGER = new ValueType(2, 0, Integer.class, new IntegerCodec());

	public static final ValueType LONG = new ValueType(0, 1, Long.class, new LongSerializer());

	public static final ValueType STRING = new ValueType(1, 2, String.class, new StringCodec());

	static final ValueType REFERENCE = new ValueType(3, 5, CountSource.class, new CountSourceCodec());

	public static final int MAX_LENGTH = 300;

	public static final int MAX_DEPTH = 42;

	static String[] names;

	static int[] scratch;

	public static final int typeCode = 11;

	public final int id;

	public final int slot;

	public final Class javaClass;

	final Codec codec;

	/**
	 * Opcodes 1500-1506 each push one property of the chosen widget onto Interpreter.intStack and
	 * return 1. Any other opcode pushes nothing and returns 2.
	 */
	static int runOp(int opcode, ClientScript cursor, boolean active, int check) {
		try {
			Actor parent;
			if (active) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				parent = ClanMemberRankUpdate.activeWidget;
			} else {
				parent = MapZone.hostLevel;
			}

			Actor item = parent;
			if (opcode == 1500) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				// The counter is advanced before the store, so the value lands in the slot just
				// claimed.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -631802605 * item.x;
				return 1;
			} else if (1501 == opcode) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = item.y * -2090935453;
				return 1;
			} else if (opcode == 1502) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1338785445 * item.width;
				return 1;
			} else if (1503 == opcode) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = item.height * 431093449;
				return 1;
			} else if (opcode == 1504) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = item.hidden ? 1 : 0;
				return 1;
			} else if (opcode == 1505) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -308871311 * item.parentId;
				return 1;
			} else if (opcode == 1506) {
				if (check >= -36900664) {
					throw new IllegalStateException();
				}
				int value = item.parentId * -308871311;
				// When no node matches, -1 is pushed unchanged.
				if (-1 == value) {
					// No direct parent: look it up among the linked nodes of the item's group
					ItemContainerMap nodes = LayerIds.renderTarget.pendingNodes;
					LinkedNode node = (LinkedNode) nodes.first();
					while (node != null) {
						// Compares the node's group with the item id shifted right by 16.
						if (1446542667 * node.interfaceId == -1433340435 * item.id >> 16) {
							// The long ownerKey is narrowed to int.
							value = (int) node.key;
							break;
						}
						node = (LinkedNode) nodes.next();
					}
				}

				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = value;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.ak(" + ')');
		}
	}

	ValueType(int id, int slot, Class javaClass, Codec codec) {
		this.id = 750917369 * id;
		this.slot = slot * 185163419;
		this.javaClass = javaClass;
		this.codec = codec;
	}

	/**
	 * The order differs from the declaration order. Lookups take the first exact class match, and
	 * the classes are distinct, so the order does not change which type is found.
	 */
	public static ValueType[] values() {
		return new ValueType[] { LONG, REFERENCE, INTEGER, STRING };
	}

	public Object readValue(Buffer buffer, int _unused) {
		try {
			return codec.readSized(buffer, 1928586381);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.az(" + ')');
		}
	}

	/**
	 * Picks the codec by exact class equality, so subclasses never match. An unlisted class throws
	 * IllegalArgumentException, and a null value fails at getClass.
	 */
	public static void writeValue(Object value, Buffer buffer, short check) {
		try {
			Class valCls = value.getClass();
			ValueType[] types = typeArray((byte) -126);
			ValueType type = null;
			for (int i = 0; i < types.length; ++i) {
				if (check <= 128) {
					return;
				}
				ValueType t = types[i];
				if (t.javaClass == valCls) {
					type = t;
					break;
				}
			}

			if (type == null) {
				throw new IllegalArgumentException();
			}

			type.codec.writeSized(value, buffer, 939650975);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.ae(" + ')');
		}
	}

	public static ValueType forId(int id) {
		return ColorMath.getEntry(id, (byte) -97);
	}

	public static ValueType[] allTypes() {
		return new ValueType[] { LONG, REFERENCE, INTEGER, STRING };
	}

	public static ValueType[] typeArray(byte _unused) {
		try {
			return new ValueType[] { LONG, REFERENCE, INTEGER, STRING };
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.aq(" + ')');
		}
	}

	public static ValueType[] defaultTypes() {
		return new ValueType[] { LONG, REFERENCE, INTEGER, STRING };
	}

	@Override
	public int getValue(int _unused) {
		try {
			return 451434387 * slot;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.ah(" + ')');
		}
	}

	/**
	 * Uses the same exact-class dispatch as writeValue.
	 */
	public static void writeAny(Object value, Buffer buffer) {
		Class valCls = value.getClass();
		ValueType[] types = typeArray((byte) -22);
		ValueType type = null;
		for (int i = 0; i < types.length; ++i) {
			ValueType t = types[i];
			if (t.javaClass == valCls) {
				type = t;
				break;
			}
		}

		if (type == null) {
			throw new IllegalArgumentException();
		}

		type.codec.writeSized(value, buffer, 1551000536);
	}

	/**
	 * Uses the same exact-class dispatch as writeValue.
	 */
	public static void writeTyped(Object value, Buffer buffer) {
		Class valCls = value.getClass();
		ValueType[] types = typeArray((byte) -113);
		ValueType type = null;
		for (int i = 0; i < types.length; ++i) {
			ValueType t = types[i];
			if (t.javaClass == valCls) {
				type = t;
				break;
			}
		}

		if (type == null) {
			throw new IllegalArgumentException();
		}

		type.codec.writeSized(value, buffer, -237115310);
	}

	@Override
	public String toString() {
		// REFERENCE reports "unknown".
		return this == INTEGER ? "int" : (this == LONG ? "long" : (this == STRING ? "string" : "unknown"));
	}

	/**
	 * Uses the same exact-class dispatch as writeValue.
	 */
	public static void writeChecked(Object value, Buffer buffer) {
		Class valCls = value.getClass();
		ValueType[] types = typeArray((byte) -37);
		ValueType type = null;
		for (int i = 0; i < types.length; ++i) {
			ValueType t = types[i];
			if (t.javaClass == valCls) {
				type = t;
				break;
			}
		}

		if (type == null) {
			throw new IllegalArgumentException();
		}

		type.codec.writeSized(value, buffer, -605168424);
	}

	@Override
	public int getCount() {
		return -880449728 * slot;
	}

	/**
	 * Reads like readValue, but failures are not wrapped.
	 */
	public Object readBuffer(Buffer buffer) {
		return codec.readSized(buffer, 1928586381);
	}

	public Object readObject(Buffer buffer) {
		return codec.readSized(buffer, 1928586381);
	}

	/**
	 * Returns the index-th (0-based) later child whose parentIndex equals item's childIndex, or
	 * null if there are fewer matches.
	 */
	static Actor findLinked(int index, Actor parent, Actor item, int check) {
		try {
			int found = 0;
			int childId = 1717905675 * item.childIndex + 1;

			Actor child;
			// Scanning starts just after the item's own position, and empty slots are skipped.
			for (; childId < parent.children.length; ++childId) {
				if (check != 337947499) {
					throw new IllegalStateException();
				}
				child = parent.children[childId];
				if (child == null) {
					continue;
				}

				// Because && short-circuits, found counts only matching children. With index 1,
				// the second match is returned.
				if (1717905675 * item.childIndex == 1946674331 * child.parentIndex && found++ == index) {
					return child;
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.af(" + ')');
		}
	}

	/**
	 * A missing archive file still yields a default DbTableDefinition that is finished and cached, so
	 * later calls do not retry the load.
	 */
	public static DbTableDefinition loadDefinition(int id, int check) {
		try {
			DbTableDefinition def = (DbTableDefinition) DbTableDefinition.cache.get(id);
			if (null != def) {
				if (check == -699356825) {
					throw new IllegalStateException();
				}
				return def;
			} else {
				byte[] data = ArchiveLoader.loadFile(DbTableDefinition.loader, 39, id, 409847397);
				def = new DbTableDefinition();
				if (null != data) {
					if (check == -699356825) {
						throw new IllegalStateException();
					}
					def.readAll(new Buffer(data), (short) -19822);
				}

				// finish runs whether or not any data was read.
				def.finish(-1148751147);
				Cache.store(DbTableDefinition.cache, def, id);
				return def;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.ah(" + ')');
		}
	}

	/**
	 * Calls clearPending on every chat line in the list.
	 */
	static void flushPending(int check) {
		try {
			Iterator i = ChatRegistry.chatList.iterator();
			while (i.hasNext()) {
				if (check <= 885491721) {
					throw new IllegalStateException();
				}
				ChatLine chatLine = (ChatLine) i.next();
				chatLine.clearPending(-430224358);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xg.ai(" + ')');
		}
	}

	/**
	 * Reads one value of this type from buffer, through the type's codec.
	 */
	Object decode(Buffer buffer, int guard) {
		return this.codec.readSized(buffer, guard);
	}
}
