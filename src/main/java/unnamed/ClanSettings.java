package unnamed;

import java.time.LocalDate;
import java.util.HashMap;

/**
 * A clan's settings: its id and update count, name, guest and rank options, the member list
 * (names, ranks, join days, muted flags and packed extra info), the banned list, the owner slots
 * and a table of keyed setting values. ClanSettingsUpdate update nodes change it in place; scripts read
 * it through PlayerState.sharedBuffer (ops 3800-3822, 74).
 * The clan id is read as tag * -1124381762940106507L and the update count as offset *
 * 1964575899; an applied group of updates moves offset on by one.
 * The tree has no reader of whole settings: the first update of a slot (ServerPackets'
 * CLAN_SETTINGS) builds on empty settings of its clan (update count 0), the plainest form.
 */
public class ClanSettings {

	/**
	 * First day of the join-day count (day 0).
	 */
	static final long JOIN_DAY_EPOCH = 11745L;

	long tag;

	int offset;

	String name;

	/**
	 * Whether guests may join.
	 */
	boolean enabled;

	/**
	 * Least rank that may talk.
	 */
	byte tint;

	/**
	 * Least rank that may kick.
	 */
	byte mode;

	/**
	 * Least rank that shares loot.
	 */
	byte shape;

	/**
	 * Coin share setting.
	 */
	byte weight;

	/**
	 * Number of members, read as memberCount * -1364894441.
	 */
	int memberCount;

	long[] memberHashes = new long[0];

	String[] memberNames = new String[0];

	int[] memberRanks = new int[0];

	int[] memberJoinDays = new int[0];

	boolean[] memberMuted = new boolean[0];

	int[] memberExtraInfo = new int[0];

	/**
	 * Number of banned names, read as bannedCount * -458029653.
	 */
	int bannedCount;

	long[] bannedHashes = new long[0];

	String[] bannedNames = new String[0];

	/**
	 * Member slot of the owner, read as ownerSlot * 2023337935; -1 for none.
	 */
	int ownerSlot = 1671891153;

	/**
	 * Member slot of the next owner, read as replacementOwnerSlot * -2137721855; -1 for none.
	 */
	int replacementOwnerSlot = -1207634945;

	/**
	 * Keyed setting values (Integer, Long or String) by key.
	 */
	HashMap values = new HashMap();

	/**
	 * Member slots in name order; built on demand, dropped on each member change.
	 */
	int[] sortedMemberSlots;

	/** Empty settings of the clan with this id: no name, members or values, update count 0. */
	ClanSettings(long clanId) {
		this.tag = clanId * 8799898351759745885L;
	}

	public String[] getNames() {
		return this.memberNames;
	}

	public int[] getRanks() {
		return this.memberRanks;
	}

	private int members() {
		return this.memberCount * -1364894441;
	}

	private int banned() {
		return this.bannedCount * -458029653;
	}

	private static int[] grow(int[] array, int size) {
		int[] grown = new int[size];
		System.arraycopy(array, 0, grown, 0, Math.min(array.length, size));
		return grown;
	}

	private static long[] grow(long[] array, int size) {
		long[] grown = new long[size];
		System.arraycopy(array, 0, grown, 0, Math.min(array.length, size));
		return grown;
	}

	private static boolean[] grow(boolean[] array, int size) {
		boolean[] grown = new boolean[size];
		System.arraycopy(array, 0, grown, 0, Math.min(array.length, size));
		return grown;
	}

	private static String[] grow(String[] array, int size) {
		String[] grown = new String[size];
		System.arraycopy(array, 0, grown, 0, Math.min(array.length, size));
		return grown;
	}

	/**
	 * Adds a member (update 1) with the given name hash, name and rank; the join day is today.
	 */
	void writeEntry(long hash, String name, int rank, int guard) {
		int count = this.members();
		if (count >= this.memberNames.length) {
			int size = count + 8;
			this.memberHashes = grow(this.memberHashes, size);
			this.memberNames = grow(this.memberNames, size);
			this.memberRanks = grow(this.memberRanks, size);
			this.memberJoinDays = grow(this.memberJoinDays, size);
			this.memberMuted = grow(this.memberMuted, size);
			this.memberExtraInfo = grow(this.memberExtraInfo, size);
		}
		this.memberHashes[count] = hash;
		this.memberNames[count] = name;
		this.memberRanks[count] = rank;
		this.memberJoinDays[count] = (int) (LocalDate.now().toEpochDay() - JOIN_DAY_EPOCH);
		this.memberMuted[count] = false;
		this.memberExtraInfo[count] = 0;
		this.memberCount = (count + 1) * -1215714649;
		this.sortedMemberSlots = null;
	}

	/**
	 * Sets the rank of the member at index (update 2).
	 */
	void putValue(int index, byte rank, byte guard) {
		if (index >= 0 && index < this.members()) {
			this.memberRanks[index] = rank;
		}
	}

	/**
	 * Adds a banned name (update 3).
	 */
	void addBanned(long hash, String name) {
		int count = this.banned();
		if (count >= this.bannedNames.length) {
			this.bannedHashes = grow(this.bannedHashes, count + 8);
			this.bannedNames = grow(this.bannedNames, count + 8);
		}
		this.bannedHashes[count] = hash;
		this.bannedNames[count] = name;
		this.bannedCount = (count + 1) * 1545063683;
	}

	/**
	 * Removes the member at index (update 5); the later members move down one slot, and the owner
	 * slots follow them.
	 */
	void removeMember(int index) {
		int count = this.members();
		if (index < 0 || index >= count) {
			return;
		}
		int tail = count - index - 1;
		System.arraycopy(this.memberHashes, index + 1, this.memberHashes, index, tail);
		System.arraycopy(this.memberNames, index + 1, this.memberNames, index, tail);
		System.arraycopy(this.memberRanks, index + 1, this.memberRanks, index, tail);
		System.arraycopy(this.memberJoinDays, index + 1, this.memberJoinDays, index, tail);
		System.arraycopy(this.memberMuted, index + 1, this.memberMuted, index, tail);
		System.arraycopy(this.memberExtraInfo, index + 1, this.memberExtraInfo, index, tail);
		this.memberNames[count - 1] = null;
		this.memberCount = (count - 1) * -1215714649;
		this.sortedMemberSlots = null;
		this.ownerSlot = shiftSlot(this.ownerSlot * 2023337935, index) * -1671891153;
		this.replacementOwnerSlot = shiftSlot(this.replacementOwnerSlot * -2137721855, index) * 1207634945;
	}

	private static int shiftSlot(int slot, int removed) {
		if (slot == removed) {
			return -1;
		}
		return slot > removed ? slot - 1 : slot;
	}

	/**
	 * Removes the banned name at index (update 6); the later ones move down one slot.
	 */
	void writeValue(int index, byte guard) {
		int count = this.banned();
		if (index < 0 || index >= count) {
			return;
		}
		System.arraycopy(this.bannedHashes, index + 1, this.bannedHashes, index, count - index - 1);
		System.arraycopy(this.bannedNames, index + 1, this.bannedNames, index, count - index - 1);
		this.bannedNames[count - 1] = null;
		this.bannedCount = (count - 1) * 1545063683;
	}

	/**
	 * Sets bits start..end of the member's extra info to value (update 7).
	 */
	void writeFields(int index, int value, int start, int end, int guard) {
		if (index >= 0 && index < this.members()) {
			this.memberExtraInfo[index] = setBits(this.memberExtraInfo[index], value, start, end);
		}
	}

	static int setBits(int word, int value, int start, int end) {
		int mask = (end == 31 ? -1 : (1 << end + 1) - 1) & ~((1 << start) - 1);
		return word & ~mask | value << start & mask;
	}

	/**
	 * Sets the owner's and the next owner's member slots (update 8).
	 */
	static void writePair(ClanSettings settings, int owner, int replacement, int guard) {
		settings.ownerSlot = owner * -1671891153;
		settings.replacementOwnerSlot = replacement * 1207634945;
	}

	/**
	 * Sets a long setting (update 9).
	 */
	void writeEntry(int key, long value) {
		this.values.put(key, value);
	}

	/**
	 * Sets a string setting (update 10).
	 */
	void writeEntry(int key, String value, byte guard) {
		this.values.put(key, value);
	}

	/**
	 * Sets bits start..end of an int setting to value (update 11); an absent setting counts as 0.
	 */
	void writeHeader(int key, int value, int start, int end, byte guard) {
		Object old = this.values.get(key);
		int word = old instanceof Integer ? (Integer) old : 0;
		this.values.put(key, setBits(word, value, start, end));
	}

	/**
	 * Sets an int setting (update 13).
	 */
	void putInt(int key, int value) {
		this.values.put(key, value);
	}

	/**
	 * Sets the muted flag of the member at index (update 14).
	 */
	void setMuted(int index, boolean muted) {
		if (index >= 0 && index < this.members()) {
			this.memberMuted[index] = muted;
		}
	}

	/**
	 * Sets the join day of the member at index (update 15).
	 */
	void setJoinDay(int index, int day) {
		if (index >= 0 && index < this.members()) {
			this.memberJoinDays[index] = day;
		}
	}

	/**
	 * The int setting stored under key, or null when there is none.
	 */
	Integer getElement(int key, int guard) {
		Object value = this.values.get(key);
		return value instanceof Integer ? (Integer) value : null;
	}

	/**
	 * The member slot of the member with that name, or -1.
	 */
	int findMember(String name, byte guard) {
		if (name == null) {
			return -1;
		}
		int count = this.members();
		for (int index = 0; index < count; index++) {
			if (name.equalsIgnoreCase(this.memberNames[index])) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Bits start..end of the extra info of the member at index.
	 */
	static int getMemberExtraInfo(ClanSettings settings, int index, int start, int end, int guard) {
		int shift = 31 - end;
		return settings.memberExtraInfo[index] << shift >>> shift + start;
	}

	/**
	 * Member slots ordered by member name; the array is cached until the members change.
	 */
	static int[] getSortedMemberSlots(ClanSettings settings, byte guard) {
		if (settings.sortedMemberSlots == null) {
			int count = settings.members();
			String[] names = new String[count];
			int[] slots = new int[count];
			for (int index = 0; index < count; index++) {
				names[index] = settings.memberNames[index] == null ? "" : settings.memberNames[index];
				slots[index] = index;
			}
			QuickSort.sortStringsWithIntsByRange(names, slots);
			settings.sortedMemberSlots = slots;
		}
		return settings.sortedMemberSlots;
	}
}
