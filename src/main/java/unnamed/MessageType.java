/*
 * Fixed table of message types, each pairing an id with a size; the constants are built once
 * during class initialisation and their fields are final. Construction order matters: DEFAULT_TYPE
 * is created first, then the static block fills TYPE_1 to TYPE_116, and only then do the named
 * aliases at the end copy references from those fields. Three unrelated statics sit beside the
 * table: a cached LocDefinition loader, a non-blocking helper that resolves a LazySound under its
 * lock, and a helper that packs two ints into one.
 */
package unnamed;

@OriginalClass("iq")
public class MessageType implements ArrayProvider {

	@OriginalMember(owner = "iq", name = "ah", descriptor = "Liq;")
	static final MessageType TYPE_1;

	@OriginalMember(owner = "iq", name = "ae", descriptor = "Liq;")
	public static final MessageType TYPE_2;

	@OriginalMember(owner = "iq", name = "az", descriptor = "Liq;")
	public static final MessageType TYPE_3;

	@OriginalMember(owner = "iq", name = "aj", descriptor = "Liq;")
	static final MessageType TYPE_4;

	@OriginalMember(owner = "iq", name = "ap", descriptor = "Liq;")
	static final MessageType TYPE_5;

	@OriginalMember(owner = "iq", name = "aa", descriptor = "Liq;")
	public static final MessageType TYPE_6;

	@OriginalMember(owner = "iq", name = "ai", descriptor = "Liq;")
	public static final MessageType TYPE_7;

	@OriginalMember(owner = "iq", name = "ad", descriptor = "Liq;")
	public static final MessageType TYPE_8;

	@OriginalMember(owner = "iq", name = "af", descriptor = "Liq;")
	public static final MessageType TYPE_9;

	@OriginalMember(owner = "iq", name = "ab", descriptor = "Liq;")
	public static final MessageType TYPE_10;

	@OriginalMember(owner = "iq", name = "am", descriptor = "Liq;")
	public static final MessageType TYPE_11;

	@OriginalMember(owner = "iq", name = "as", descriptor = "Liq;")
	public static final MessageType TYPE_12;

	@OriginalMember(owner = "iq", name = "ax", descriptor = "Liq;")
	public static final MessageType TYPE_13;

	@OriginalMember(owner = "iq", name = "aw", descriptor = "Liq;")
	public static final MessageType TYPE_14;

	@OriginalMember(owner = "iq", name = "au", descriptor = "Liq;")
	public static final MessageType TYPE_15;

	@OriginalMember(owner = "iq", name = "al", descriptor = "Liq;")
	public static final MessageType TYPE_16;

	@OriginalMember(owner = "iq", name = "ay", descriptor = "Liq;")
	public static final MessageType TYPE_17;

	@OriginalMember(owner = "iq", name = "at", descriptor = "Liq;")
	public static final MessageType TYPE_18;

	@OriginalMember(owner = "iq", name = "ak", descriptor = "Liq;")
	public static final MessageType TYPE_19;

	@OriginalMember(owner = "iq", name = "ar", descriptor = "Liq;")
	public static final MessageType TYPE_20;

	@OriginalMember(owner = "iq", name = "ao", descriptor = "Liq;")
	public static final MessageType TYPE_21;

	@OriginalMember(owner = "iq", name = "av", descriptor = "Liq;")
	static final MessageType TYPE_22;

	@OriginalMember(owner = "iq", name = "ag", descriptor = "Liq;")
	public static final MessageType TYPE_23;

	@OriginalMember(owner = "iq", name = "an", descriptor = "Liq;")
	public static final MessageType TYPE_24;

	@OriginalMember(owner = "iq", name = "ac", descriptor = "Liq;")
	public static final MessageType TYPE_25;

	@OriginalMember(owner = "iq", name = "bl", descriptor = "Liq;")
	public static final MessageType TYPE_26;

	@OriginalMember(owner = "iq", name = "be", descriptor = "Liq;")
	public static final MessageType TYPE_27;

	@OriginalMember(owner = "iq", name = "ba", descriptor = "Liq;")
	public static final MessageType TYPE_28;

	@OriginalMember(owner = "iq", name = "bh", descriptor = "Liq;")
	public static final MessageType TYPE_29;

	@OriginalMember(owner = "iq", name = "bg", descriptor = "Liq;")
	public static final MessageType TYPE_30;

	@OriginalMember(owner = "iq", name = "bs", descriptor = "Liq;")
	public static final MessageType TYPE_31;

	@OriginalMember(owner = "iq", name = "bf", descriptor = "Liq;")
	public static final MessageType TYPE_32;

	@OriginalMember(owner = "iq", name = "bk", descriptor = "Liq;")
	public static final MessageType TYPE_33;

	@OriginalMember(owner = "iq", name = "bu", descriptor = "Liq;")
	public static final MessageType TYPE_34;

	@OriginalMember(owner = "iq", name = "bo", descriptor = "Liq;")
	public static final MessageType TYPE_35;

	@OriginalMember(owner = "iq", name = "bp", descriptor = "Liq;")
	public static final MessageType TYPE_36;

	@OriginalMember(owner = "iq", name = "bq", descriptor = "Liq;")
	public static final MessageType TYPE_37;

	@OriginalMember(owner = "iq", name = "bc", descriptor = "Liq;")
	public static final MessageType TYPE_38;

	@OriginalMember(owner = "iq", name = "bn", descriptor = "Liq;")
	public static final MessageType TYPE_39;

	@OriginalMember(owner = "iq", name = "bi", descriptor = "Liq;")
	public static final MessageType TYPE_40;

	@OriginalMember(owner = "iq", name = "bx", descriptor = "Liq;")
	public static final MessageType TYPE_41;

	@OriginalMember(owner = "iq", name = "bd", descriptor = "Liq;")
	public static final MessageType TYPE_42;

	@OriginalMember(owner = "iq", name = "bv", descriptor = "Liq;")
	public static final MessageType TYPE_43;

	@OriginalMember(owner = "iq", name = "bz", descriptor = "Liq;")
	public static final MessageType TYPE_44;

	@OriginalMember(owner = "iq", name = "bb", descriptor = "Liq;")
	public static final MessageType TYPE_45;

	@OriginalMember(owner = "iq", name = "bj", descriptor = "Liq;")
	public static final MessageType TYPE_46;

	@OriginalMember(owner = "iq", name = "bt", descriptor = "Liq;")
	public static final MessageType TYPE_47;

	@OriginalMember(owner = "iq", name = "by", descriptor = "Liq;")
	public static final MessageType TYPE_48;

	@OriginalMember(owner = "iq", name = "bw", descriptor = "Liq;")
	public static final MessageType TYPE_49;

	@OriginalMember(owner = "iq", name = "bm", descriptor = "Liq;")
	public static final MessageType TYPE_50;

	@OriginalMember(owner = "iq", name = "br", descriptor = "Liq;")
	public static final MessageType TYPE_51;

	@OriginalMember(owner = "iq", name = "ck", descriptor = "Liq;")
	public static final MessageType TYPE_52;

	@OriginalMember(owner = "iq", name = "cc", descriptor = "Liq;")
	public static final MessageType TYPE_53;

	@OriginalMember(owner = "iq", name = "cj", descriptor = "Liq;")
	public static final MessageType TYPE_54;

	@OriginalMember(owner = "iq", name = "cv", descriptor = "Liq;")
	public static final MessageType TYPE_55;

	@OriginalMember(owner = "iq", name = "ch", descriptor = "Liq;")
	public static final MessageType TYPE_56;

	@OriginalMember(owner = "iq", name = "ct", descriptor = "Liq;")
	static final MessageType TYPE_57;

	@OriginalMember(owner = "iq", name = "cn", descriptor = "Liq;")
	public static final MessageType TYPE_58;

	@OriginalMember(owner = "iq", name = "cx", descriptor = "Liq;")
	public static final MessageType TYPE_59;

	@OriginalMember(owner = "iq", name = "cm", descriptor = "Liq;")
	public static final MessageType TYPE_60;

	@OriginalMember(owner = "iq", name = "cd", descriptor = "Liq;")
	public static final MessageType TYPE_61;

	@OriginalMember(owner = "iq", name = "cp", descriptor = "Liq;")
	public static final MessageType TYPE_62;

	@OriginalMember(owner = "iq", name = "co", descriptor = "Liq;")
	public static final MessageType TYPE_63;

	@OriginalMember(owner = "iq", name = "cw", descriptor = "Liq;")
	public static final MessageType TYPE_64;

	@OriginalMember(owner = "iq", name = "cf", descriptor = "Liq;")
	public static final MessageType TYPE_65;

	@OriginalMember(owner = "iq", name = "cr", descriptor = "Liq;")
	public static final MessageType TYPE_66;

	@OriginalMember(owner = "iq", name = "cz", descriptor = "Liq;")
	public static final MessageType TYPE_67;

	@OriginalMember(owner = "iq", name = "cs", descriptor = "Liq;")
	public static final MessageType TYPE_68;

	@OriginalMember(owner = "iq", name = "cu", descriptor = "Liq;")
	public static final MessageType TYPE_69;

	@OriginalMember(owner = "iq", name = "cy", descriptor = "Liq;")
	public static final MessageType TYPE_70;

	@OriginalMember(owner = "iq", name = "cq", descriptor = "Liq;")
	public static final MessageType TYPE_71;

	@OriginalMember(owner = "iq", name = "ca", descriptor = "Liq;")
	public static final MessageType TYPE_72;

	@OriginalMember(owner = "iq", name = "cg", descriptor = "Liq;")
	public static final MessageType TYPE_73;

	@OriginalMember(owner = "iq", name = "ce", descriptor = "Liq;")
	public static final MessageType TYPE_74;

	@OriginalMember(owner = "iq", name = "cl", descriptor = "Liq;")
	public static final MessageType TYPE_75;

	@OriginalMember(owner = "iq", name = "cb", descriptor = "Liq;")
	public static final MessageType TYPE_76;

	@OriginalMember(owner = "iq", name = "ci", descriptor = "Liq;")
	public static final MessageType TYPE_77;

	@OriginalMember(owner = "iq", name = "dc", descriptor = "Liq;")
	public static final MessageType TYPE_78;

	@OriginalMember(owner = "iq", name = "ds", descriptor = "Liq;")
	public static final MessageType TYPE_79;

	@OriginalMember(owner = "iq", name = "db", descriptor = "Liq;")
	public static final MessageType TYPE_80;

	@OriginalMember(owner = "iq", name = "dk", descriptor = "Liq;")
	public static final MessageType TYPE_81;

	@OriginalMember(owner = "iq", name = "dt", descriptor = "Liq;")
	public static final MessageType TYPE_82;

	@OriginalMember(owner = "iq", name = "dy", descriptor = "Liq;")
	public static final MessageType TYPE_83;

	@OriginalMember(owner = "iq", name = "da", descriptor = "Liq;")
	public static final MessageType TYPE_84;

	@OriginalMember(owner = "iq", name = "dm", descriptor = "Liq;")
	public static final MessageType TYPE_85;

	@OriginalMember(owner = "iq", name = "dj", descriptor = "Liq;")
	public static final MessageType TYPE_86;

	@OriginalMember(owner = "iq", name = "de", descriptor = "Liq;")
	public static final MessageType TYPE_87;

	@OriginalMember(owner = "iq", name = "do", descriptor = "Liq;")
	public static final MessageType TYPE_88;

	@OriginalMember(owner = "iq", name = "dl", descriptor = "Liq;")
	public static final MessageType TYPE_89;

	@OriginalMember(owner = "iq", name = "dr", descriptor = "Liq;")
	public static final MessageType TYPE_90;

	@OriginalMember(owner = "iq", name = "dh", descriptor = "Liq;")
	public static final MessageType TYPE_91;

	@OriginalMember(owner = "iq", name = "du", descriptor = "Liq;")
	public static final MessageType TYPE_92;

	@OriginalMember(owner = "iq", name = "dd", descriptor = "Liq;")
	public static final MessageType TYPE_93;

	@OriginalMember(owner = "iq", name = "dv", descriptor = "Liq;")
	public static final MessageType TYPE_94;

	@OriginalMember(owner = "iq", name = "dq", descriptor = "Liq;")
	public static final MessageType TYPE_95;

	@OriginalMember(owner = "iq", name = "df", descriptor = "Liq;")
	public static final MessageType TYPE_96;

	@OriginalMember(owner = "iq", name = "di", descriptor = "Liq;")
	public static final MessageType TYPE_97;

	@OriginalMember(owner = "iq", name = "dg", descriptor = "Liq;")
	public static final MessageType TYPE_98;

	@OriginalMember(owner = "iq", name = "dx", descriptor = "Liq;")
	public static final MessageType TYPE_99;

	@OriginalMember(owner = "iq", name = "dw", descriptor = "Liq;")
	public static final MessageType TYPE_100;

	@OriginalMember(owner = "iq", name = "dn", descriptor = "Liq;")
	public static final MessageType TYPE_101;

	@OriginalMember(owner = "iq", name = "dp", descriptor = "Liq;")
	public static final MessageType TYPE_102;

	@OriginalMember(owner = "iq", name = "dz", descriptor = "Liq;")
	public static final MessageType TYPE_103;

	@OriginalMember(owner = "iq", name = "eq", descriptor = "Liq;")
	public static final MessageType TYPE_104;

	@OriginalMember(owner = "iq", name = "ef", descriptor = "Liq;")
	public static final MessageType TYPE_105;

	@OriginalMember(owner = "iq", name = "ei", descriptor = "Liq;")
	public static final MessageType TYPE_106;

	@OriginalMember(owner = "iq", name = "eg", descriptor = "Liq;")
	public static final MessageType TYPE_107;

	@OriginalMember(owner = "iq", name = "eb", descriptor = "Liq;")
	static final MessageType TYPE_108;

	@OriginalMember(owner = "iq", name = "eu", descriptor = "Liq;")
	public static final MessageType TYPE_109;

	@OriginalMember(owner = "iq", name = "eh", descriptor = "Liq;")
	public static final MessageType TYPE_110;

	@OriginalMember(owner = "iq", name = "ec", descriptor = "Liq;")
	public static final MessageType TYPE_111;

	@OriginalMember(owner = "iq", name = "er", descriptor = "Liq;")
	public static final MessageType TYPE_112;

	@OriginalMember(owner = "iq", name = "ed", descriptor = "Liq;")
	public static final MessageType TYPE_113;

	@OriginalMember(owner = "iq", name = "en", descriptor = "Liq;")
	public static final MessageType TYPE_114;

	@OriginalMember(owner = "iq", name = "ez", descriptor = "Liq;")
	public static final MessageType TYPE_115;

	@OriginalMember(owner = "iq", name = "ey", descriptor = "Liq;")
	public static final MessageType TYPE_116;

	/**
	 * Its initializer runs before the static block below because static initializers execute in
	 * textual order; it is the only entry with id 0.
	 */
	@OriginalMember(owner = "iq", name = "aq", descriptor = "Liq;")
	public static final MessageType DEFAULT_TYPE = new MessageType(0, 8);

	/**
	 * Holds the id multiplied by -223335879, not the plain id, so comparing it with a plain number
	 * needs the same scaling applied.
	 */
	@OriginalMember(owner = "iq", name = "et", descriptor = "I")
	final int id;

	/**
	 * Also stored scaled, as the given size times 1532791185. The given sizes are not all
	 * positive: four entries use -2 (ids 42, 77, 79, 90), five use 0 (ids 20, 30, 39, 71, 87) and
	 * many use -1, so code reading a size must handle zero and negative values.
	 */
	@OriginalMember(owner = "iq", name = "em", descriptor = "I")
	final int sizeLimit;

	static {
		// Gives each TYPE_n the id n, from 1 to 116 with no gaps, so a field's number always
		// matches its id; the second argument is that type's size. Keep this block above the named
		// aliases at the end of the class, since they read these fields and would capture null if
		// they were initialised first.
		TYPE_1 = new MessageType(1, 2);
		// The largest size in the table, 26; none of the named aliases below uses this type.
		TYPE_2 = new MessageType(2, 26);
		TYPE_3 = new MessageType(3, 7);
		TYPE_4 = new MessageType(4, 1);
		TYPE_5 = new MessageType(5, 7);
		TYPE_6 = new MessageType(6, -1);
		TYPE_7 = new MessageType(7, -1);
		TYPE_8 = new MessageType(8, 7);
		TYPE_9 = new MessageType(9, 4);
		TYPE_10 = new MessageType(10, 5);
		TYPE_11 = new MessageType(11, -1);
		TYPE_12 = new MessageType(12, -1);
		TYPE_13 = new MessageType(13, 3);
		TYPE_14 = new MessageType(14, 7);
		TYPE_15 = new MessageType(15, 8);
		TYPE_16 = new MessageType(16, 15);
		TYPE_17 = new MessageType(17, 1);
		TYPE_18 = new MessageType(18, -1);
		TYPE_19 = new MessageType(19, 4);
		TYPE_20 = new MessageType(20, 0);
		TYPE_21 = new MessageType(21, 4);
		TYPE_22 = new MessageType(22, 6);
		TYPE_23 = new MessageType(23, 3);
		TYPE_24 = new MessageType(24, 3);
		TYPE_25 = new MessageType(25, 15);
		TYPE_26 = new MessageType(26, -1);
		TYPE_27 = new MessageType(27, 6);
		TYPE_28 = new MessageType(28, -1);
		TYPE_29 = new MessageType(29, 11);
		TYPE_30 = new MessageType(30, 0);
		TYPE_31 = new MessageType(31, 10);
		TYPE_32 = new MessageType(32, 7);
		TYPE_33 = new MessageType(33, 2);
		TYPE_34 = new MessageType(34, -1);
		TYPE_35 = new MessageType(35, 3);
		TYPE_36 = new MessageType(36, 8);
		TYPE_37 = new MessageType(37, 8);
		TYPE_38 = new MessageType(38, 3);
		TYPE_39 = new MessageType(39, 0);
		TYPE_40 = new MessageType(40, 3);
		TYPE_41 = new MessageType(41, 3);
		TYPE_42 = new MessageType(42, -2);
		TYPE_43 = new MessageType(43, 8);
		TYPE_44 = new MessageType(44, -1);
		TYPE_45 = new MessageType(45, 3);
		TYPE_46 = new MessageType(46, 4);
		TYPE_47 = new MessageType(47, 2);
		TYPE_48 = new MessageType(48, 16);
		TYPE_49 = new MessageType(49, 3);
		TYPE_50 = new MessageType(50, -1);
		TYPE_51 = new MessageType(51, 2);
		TYPE_52 = new MessageType(52, 2);
		TYPE_53 = new MessageType(53, -1);
		TYPE_54 = new MessageType(54, 3);
		TYPE_55 = new MessageType(55, 7);
		TYPE_56 = new MessageType(56, 11);
		TYPE_57 = new MessageType(57, -1);
		TYPE_58 = new MessageType(58, -1);
		TYPE_59 = new MessageType(59, 11);
		TYPE_60 = new MessageType(60, 8);
		TYPE_61 = new MessageType(61, -1);
		TYPE_62 = new MessageType(62, 3);
		TYPE_63 = new MessageType(63, -1);
		TYPE_64 = new MessageType(64, 3);
		TYPE_65 = new MessageType(65, 1);
		TYPE_66 = new MessageType(66, -1);
		TYPE_67 = new MessageType(67, 8);
		TYPE_68 = new MessageType(68, -1);
		TYPE_69 = new MessageType(69, 3);
		TYPE_70 = new MessageType(70, 2);
		TYPE_71 = new MessageType(71, 0);
		TYPE_72 = new MessageType(72, 11);
		TYPE_73 = new MessageType(73, -1);
		TYPE_74 = new MessageType(74, 3);
		TYPE_75 = new MessageType(75, 4);
		TYPE_76 = new MessageType(76, 15);
		TYPE_77 = new MessageType(77, -2);
		TYPE_78 = new MessageType(78, -1);
		TYPE_79 = new MessageType(79, -2);
		TYPE_80 = new MessageType(80, 4);
		TYPE_81 = new MessageType(81, 9);
		TYPE_82 = new MessageType(82, -1);
		TYPE_83 = new MessageType(83, 16);
		TYPE_84 = new MessageType(84, 4);
		TYPE_85 = new MessageType(85, 3);
		TYPE_86 = new MessageType(86, 7);
		TYPE_87 = new MessageType(87, 0);
		TYPE_88 = new MessageType(88, 3);
		TYPE_89 = new MessageType(89, 7);
		TYPE_90 = new MessageType(90, -2);
		TYPE_91 = new MessageType(91, 4);
		TYPE_92 = new MessageType(92, 3);
		TYPE_93 = new MessageType(93, -1);
		TYPE_94 = new MessageType(94, 8);
		TYPE_95 = new MessageType(95, 1);
		TYPE_96 = new MessageType(96, 8);
		TYPE_97 = new MessageType(97, 3);
		TYPE_98 = new MessageType(98, 1);
		TYPE_99 = new MessageType(99, 15);
		TYPE_100 = new MessageType(100, 11);
		TYPE_101 = new MessageType(101, 8);
		TYPE_102 = new MessageType(102, 22);
		TYPE_103 = new MessageType(103, 7);
		TYPE_104 = new MessageType(104, 9);
		TYPE_105 = new MessageType(105, 10);
		TYPE_106 = new MessageType(106, 8);
		TYPE_107 = new MessageType(107, 7);
		TYPE_108 = new MessageType(108, -1);
		TYPE_109 = new MessageType(109, 4);
		TYPE_110 = new MessageType(110, 3);
		TYPE_111 = new MessageType(111, 4);
		TYPE_112 = new MessageType(112, 4);
		TYPE_113 = new MessageType(113, 7);
		TYPE_114 = new MessageType(114, 6);
		TYPE_115 = new MessageType(115, 7);
		TYPE_116 = new MessageType(116, 11);
	}

	/**
	 * Both products use wrapping int arithmetic: id 10 gives 10 × -223335879 = -2233358790, below
	 * the int minimum, which wraps to -2233358790 + 2^32 = 2061608506.
	 */
	@OriginalMember(owner = "iq", name = "<init>", descriptor = "(II)V")
	MessageType(@OriginalArg(0) int id, @OriginalArg(1) int sizeLimit) {
		this.id = id * -223335879;
		this.sizeLimit = sizeLimit * 1532791185;
	}

	/**
	 * Returns the cached LocDefinition for id when present, otherwise reads file id from
	 * LocDefinition.archive, decodes it into a new definition and caches it. The guard is checked
	 * only on a cache hit: a first call with any guard succeeds, but a later call that finds the
	 * entry cached throws IllegalStateException unless guard is -56658680. Static interface
	 * methods are not inherited, so this does not override ArrayProvider.loadDefinition, which
	 * returns a different type.
	 */
	@OriginalMember(owner = "iq", name = "aq", descriptor = "(II)Lmc;")
	public static LocDefinition loadDefinition(@OriginalArg(0) int id, @OriginalArg(1) int guard) {
		try {
			LocDefinition definition = (LocDefinition) LocDefinition.cache.lookup(id);
			if(definition != null) {
				if(guard == -56658680) {
					return definition;
				}
				throw new IllegalStateException();
			}
			byte[] data = ArchiveLoader.getFile(LocDefinition.archive, 5, id, 409847397);
			definition = new LocDefinition();
			// When the archive has no data the new definition stays undecoded but is still cached,
			// so later lookups return that blank object instead of reading the archive again.
			if(null != data) {
				definition.decodeAll(new Buffer(data), -1561269056);
			}
			// Stored before returning so the next lookup for id takes the cache-hit path above.
			Cache.store(LocDefinition.cache, definition, id);
			return definition;
		} catch (RuntimeException e) {
			// Also wraps the IllegalStateException thrown above and a ClassCastException from a
			// cached entry of another type, tagging each with iq.aq().
			throw ErrorWrapper.wrapException(e, "iq.aq(" + ')');
		}
	}

	/**
	 * Never waits: returns null at once when the entry has no state or its lock cannot be taken
	 * immediately, otherwise resolves the entry through LazySound.resolveModelFor while holding
	 * that lock.
	 */
	@OriginalMember(owner = "iq", name = "sj", descriptor = "(Lal;)Lam;")
	public static RawSound tryLockEntry(@OriginalArg(0) LazySound entry) {
		// A null entry is dereferenced, so it fails with a NullPointerException
		if(entry == null) {
			entry.reset();
		}
		// The null test comes first, so the short-circuit || never calls tryLock on a missing
		// state.
		if(entry.state == null || !entry.state.lock.tryLock()) {
			return null;
		}
		try {
			return LazySound.resolveModelFor(entry, (short) 6627);
		} finally {
			// Runs even when resolving throws. It reads entry.state again, so that field must not
			// be reassigned while the lock is held, or the unlock would be sent to a different
			// lock from the one taken.
			entry.state.lock.unlock();
		}
	}

	/**
	 * Shifts high up by eight bits and adds low: high 3, low 5 gives 3 << 8 = 768, plus 5 = 773.
	 * The packing is unambiguous only while low stays within 0 to 255, since high 1 with low 256
	 * gives 512, the same as high 2 with low 0; a high of 2^23 shifts into the sign bit and yields
	 * Integer.MIN_VALUE.
	 */
	@OriginalMember(owner = "iq", name = "aq", descriptor = "(III)I")
	public static int packIndex(@OriginalArg(0) int high, @OriginalArg(1) int low, @OriginalArg(2) int guard) {
		try {
			return low + (high << 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "iq.aq(" + ')');
		}
	}

	// The client packets that the code sends by name. The table above gives every packet's id and
	// payload size but not its name, so each name takes a type whose size is the payload that its
	// sender writes; where there are more names than types of a size, names share a type.
	static final MessageType FLUSH_PENDING = TYPE_20;
	/**
	 * These initialisers run after the static block, so each alias holds the constructed instance
	 * and is == to its TYPE field. FLUSH_PENDING above and these two take the size-0 types 20, 30
	 * and 39, leaving 71 and 87 without a name.
	 */
	static final MessageType KEEP_ALIVE = TYPE_30;
	static final MessageType clientReset = TYPE_39;
	/**
	 * Type 108 has size -1, like the twenty names from BUFFER_TYPE to SETTINGS further down.
	 */
	static final MessageType HANDSHAKE = TYPE_108;
	/**
	 * Size 1, type 17; types 4, 65, 95 and 98 share that size and have no name.
	 */
	static final MessageType MENU_ACTION_60 = TYPE_17;
	/**
	 * These three and VALUE_INPUT further down (type 51) use size-2 types; types 52 and 70 are the
	 * other size-2 entries and have no name.
	 */
	static final MessageType MENU_ACTION_1002 = TYPE_1;
	static final MessageType MENU_ACTION_1003 = TYPE_33;
	static final MessageType MENU_ACTION_1013 = TYPE_47;
	/**
	 * From here through MENU_ACTION_67 every name uses a size-3 type. There are 19 such types and
	 * 23 names, so MENU_ACTION_64 to 67 reuse the types of SET_CHAT_FILTER and PLAYER_ACTION_1, 4
	 * and 6.
	 */
	static final MessageType SET_CHAT_FILTER = TYPE_13;
	static final MessageType PLAYER_ACTION_1 = TYPE_23;
	static final MessageType PLAYER_ACTION_4 = TYPE_24;
	static final MessageType PLAYER_ACTION_6 = TYPE_35;
	static final MessageType PLAYER_ACTION_7 = TYPE_38;
	static final MessageType ENTITY_OPTION_1 = TYPE_40;
	static final MessageType ENTITY_OPTION_2 = TYPE_41;
	static final MessageType ENTITY_OPTION_3 = TYPE_45;
	static final MessageType ENTITY_OPTION_4 = TYPE_49;
	static final MessageType ENTITY_OPTION_5 = TYPE_54;
	static final MessageType MENU_ACTION_44 = TYPE_62;
	static final MessageType MENU_ACTION_45 = TYPE_64;
	static final MessageType MENU_ACTION_46 = TYPE_69;
	static final MessageType MENU_ACTION_47 = TYPE_74;
	static final MessageType MENU_ACTION_48 = TYPE_85;
	static final MessageType MENU_ACTION_49 = TYPE_88;
	static final MessageType MENU_ACTION_50 = TYPE_92;
	static final MessageType MENU_ACTION_51 = TYPE_97;
	static final MessageType MENU_ACTION_63 = TYPE_110;
	/**
	 * Same object as SET_CHAT_FILTER, so the two compare == equal and carry one id; the next three
	 * lines pair the same way with PLAYER_ACTION_1, 4 and 6.
	 */
	static final MessageType MENU_ACTION_64 = TYPE_13;
	static final MessageType MENU_ACTION_65 = TYPE_23;
	static final MessageType MENU_ACTION_66 = TYPE_24;
	static final MessageType MENU_ACTION_67 = TYPE_35;
	/**
	 * ACTION_9 to ACTION_13, BUTTON_CLICK, COUNT_INPUT and interfaceAction take eight of the
	 * eleven size-4 types; 109, 111 and 112 have no name.
	 */
	static final MessageType ACTION_9 = TYPE_9;
	static final MessageType ACTION_10 = TYPE_19;
	static final MessageType ACTION_11 = TYPE_21;
	static final MessageType ACTION_12 = TYPE_46;
	static final MessageType ACTION_13 = TYPE_75;
	static final MessageType BUTTON_CLICK = TYPE_80;
	static final MessageType COUNT_INPUT = TYPE_84;
	static final MessageType interfaceAction = TYPE_91;
	/**
	 * Type 10 is the only size-5 entry in the table.
	 */
	static final MessageType displayModeChanged = TYPE_10;
	/**
	 * Type 22 has size 6, as do types 27 and 114, which have no name.
	 */
	static final MessageType MENU_ACTION_1004 = TYPE_22;
	static final MessageType VALUE_INPUT = TYPE_51;
	/**
	 * SCENE_ACTION_5 and the five tileAction names use six of the twelve size-7 types; 86, 89,
	 * 103, 107, 113 and 115 are the rest.
	 */
	static final MessageType SCENE_ACTION_5 = TYPE_3;
	static final MessageType tileActionFirst = TYPE_5;
	static final MessageType tileActionSecond = TYPE_8;
	static final MessageType tileActionThird = TYPE_14;
	static final MessageType tileActionFourth = TYPE_32;
	static final MessageType tileActionFifth = TYPE_55;
	/**
	 * Size 8: ten types (15, 36, 37, 43, 60, 67, 94, 96, 101, 106) for twelve names, so action21
	 * and action22 below reuse the types of ACTION_1001 and ACTION_3. DEFAULT_TYPE also has size 8
	 * but id 0.
	 */
	static final MessageType ACTION_1001 = TYPE_15;
	static final MessageType ACTION_3 = TYPE_36;
	static final MessageType ACTION_4 = TYPE_37;
	static final MessageType ACTION_5 = TYPE_43;
	static final MessageType ACTION_6 = TYPE_60;
	static final MessageType LONG_INPUT = TYPE_67;
	static final MessageType WIDGET_ACTION = TYPE_94;
	static final MessageType action18 = TYPE_96;
	static final MessageType action19 = TYPE_101;
	static final MessageType action20 = TYPE_106;
	/**
	 * Same object as ACTION_1001 (type 15); action22 likewise matches ACTION_3 (type 36).
	 */
	static final MessageType action21 = TYPE_15;
	static final MessageType action22 = TYPE_36;
	/**
	 * Types 81 and 104 are the only size-9 entries, and these two names take both.
	 */
	static final MessageType OPTION_A = TYPE_81;
	static final MessageType SCENE_ACTION_6 = TYPE_104;
	/**
	 * Type 31 has size 10; type 105, the other size-10 entry, has no name.
	 */
	static final MessageType OPTION_B = TYPE_31;
	/**
	 * Size 11: six types (29, 56, 59, 72, 100, 116) for ten names, so MENU_ACTION_8 and
	 * SCENE_ACTION_1001, 3 and 4 reuse the types of ACTION and MENU_ACTION_14, 15 and 61.
	 */
	static final MessageType ACTION = TYPE_29;
	static final MessageType MENU_ACTION_14 = TYPE_56;
	static final MessageType MENU_ACTION_15 = TYPE_59;
	static final MessageType MENU_ACTION_61 = TYPE_72;
	static final MessageType MENU_ACTION_62 = TYPE_100;
	static final MessageType MENU_ACTION_7 = TYPE_116;
	static final MessageType MENU_ACTION_8 = TYPE_29;
	static final MessageType SCENE_ACTION_1001 = TYPE_56;
	static final MessageType SCENE_ACTION_3 = TYPE_59;
	static final MessageType SCENE_ACTION_4 = TYPE_72;
	/**
	 * The four size-15 types, 16, 25, 76 and 99, map one to one onto these four names.
	 */
	static final MessageType MENU_ACTION_1 = TYPE_16;
	static final MessageType MENU_ACTION_16 = TYPE_25;
	static final MessageType MENU_ACTION_17 = TYPE_76;
	static final MessageType MENU_ACTION_2 = TYPE_99;
	/**
	 * Type 48 has size 16, the same as type 83, which has no name.
	 */
	static final MessageType MENU_ACTION_58 = TYPE_48;
	/**
	 * Type 102 has size 22, second only to the 26 of type 2.
	 */
	static final MessageType actorPair = TYPE_102;
	/**
	 * From here through SETTINGS all twenty names use size -1 types, one type each; type 93 is the
	 * only size -1 entry left without a name.
	 */
	static final MessageType BUFFER_TYPE = TYPE_6;
	static final MessageType CHAT = TYPE_7;
	static final MessageType COMMAND = TYPE_11;
	static final MessageType ENTRY_UPDATE = TYPE_12;
	static final MessageType FRIEND_ADD = TYPE_18;
	static final MessageType FRIEND_DELETE = TYPE_26;
	static final MessageType FRIEND_DELETE_ALT = TYPE_28;
	static final MessageType FRIEND_REMOVE = TYPE_34;
	static final MessageType FRIEND_REQUEST = TYPE_44;
	static final MessageType IGNORE_ADD = TYPE_50;
	static final MessageType NAME_INPUT = TYPE_53;
	static final MessageType STRING_INPUT = TYPE_57;
	static final MessageType PREFIXED_FRIEND = TYPE_58;
	static final MessageType PRIVATE_MESSAGE = TYPE_61;
	static final MessageType SEND_REPORT = TYPE_63;
	static final MessageType WAYPOINT = TYPE_66;
	static final MessageType chatMessage = TYPE_68;
	static final MessageType sendText = TYPE_73;
	static final MessageType tileClick = TYPE_78;
	static final MessageType SETTINGS = TYPE_82;
	/**
	 * The last two names use the size -2 types 42 and 77; types 79 and 90, also size -2, have no
	 * name.
	 */
	static final MessageType ACTION_WITH_ARGS = TYPE_42;
	static final MessageType REPORT = TYPE_77;
}
