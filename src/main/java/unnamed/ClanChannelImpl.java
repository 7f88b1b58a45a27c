/*
 * Decodes a clan channel snapshot from a Buffer into an owner id, a name, kick and talk ranks and
 * an ordered list of ClanMember records, then answers lookups over that list. An array of member
 * indices ordered by normalized name is built lazily and cached in sortedMemberIndices; each add
 * or remove method resets it, so the next sorted lookup rebuilds it from the current list.
 * findMember binary-searches through that array, while indexOfMember scans the list by raw name.
 * The adders and removers that notify post RuneLite ClanMemberJoined or ClanMemberLeft events
 * through the active client's callbacks, and the others change the list without an event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

public class ClanChannelImpl extends BaseCodec implements ClanChannel {
	public static final int MAX_MEMBERS = 50;
	public long timestamp;

	/**
	 * The channel's id; an update group applies only to the channel with its id.
	 */
	public long ownerId;

	public String name = null;

	public byte talkRank;

	boolean displayNamesEnabled = true;

	public byte kickRank;

	/**
	 * Assigned only by the decoders, and only when the decoded member count is above zero, so a
	 * zero count leaves the earlier value in place.
	 */
	public List members;

	/**
	 * Cache of member indices ordered by normalized name. Null means it must be rebuilt, and each
	 * add and remove method resets it to null.
	 */
	int[] sortedMemberIndices;

	public static final int INITIAL_CAPACITY = 32;

	static final int HASH_MODULUS = 1013;

	public static final int MAX_LENGTH = 98;

	/**
	 * Set from flag bit value 1. When true, each member record starts with a long that is read and
	 * discarded.
	 */
	boolean extendedFormat;
	static final int FLAG_HAS_RANK_LEVEL = 4;

	static {
		new BitSet(65536);
	}

	public int getMemberCount() {
		return this.members.size();
	}

	/**
	 * The cache is built only while it is null, and during that build the argument must be 8 or an
	 * IllegalStateException is thrown, which the catch wraps. Each member's normalized name goes
	 * into a parallel array beside its own index, and the two arrays are sorted together, so entry
	 * k holds the list index of the k-th name. Example: names b, a, c give indices 1, 0, 2, which
	 * is the ascending compareTo order that findMember's binary search assumes.
	 */
	public int[] getSortedIndices(byte arg) {
		try {
			if (null == this.sortedMemberIndices) {
				if (arg != 8) {
					throw new IllegalStateException();
				}

				String[] names = new String[this.members.size()];
				this.sortedMemberIndices = new int[this.members.size()];

				for (int i = 0; i < this.members.size(); i++) {
					if (arg != 8) {
						throw new IllegalStateException();
					}

					names[i] = ((ClanMember) this.members.get(i)).name.getNormalizedName(-1540258683);
					this.sortedMemberIndices[i] = i;
				}

				QuickSort.sortStringsWithIntsByRange(names, this.sortedMemberIndices);
			}

			return this.sortedMemberIndices;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hz.aq(" + ')');
		}
	}

	/**
	 * The left event is posted before the removal because notifyMemberLeft fetches the member by
	 * index. After the removal, that index would name the following member or be out of range.
	 */
	void removeMemberAt(int index, int unused) {
		this.notifyMemberLeft(index);

		try {
			this.members.remove(index);
			this.sortedMemberIndices = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hz.ae(" + ')');
		}
	}

	/**
	 * Reads a flags byte: bit value 1 marks extended records, 2 enables display names, and 4 means
	 * an explicit version byte follows, otherwise the version is 2. Then come the owner id, the
	 * timestamp, the name, a skipped boolean, the kick rank, the talk rank and a 16-bit member
	 * count. Example: flags 5 sets extendedFormat and reads a version byte, but leaves
	 * displayNamesEnabled as it was.
	 */
	void readChannelData(Buffer buffer) {
		int flags = Buffer.readOpcode(buffer, 1458974663);
		if (0 != (flags & 1)) {
			this.extendedFormat = true;
		}

		if ((flags & 2) != 0) {
			this.displayNamesEnabled = true;
		}

		int version = 2;
		if ((flags & 4) != 0) {
			version = Buffer.readOpcode(buffer, 1458974663);
		}

		this.ownerId = buffer.readLong(-1881946655);
		this.timestamp = buffer.readLong(-1881946655) * -7904830421559103807L;
		this.name = Buffer.readStringStatic(buffer, 591493383);
		buffer.readBooleanChecked(1949270316);
		this.kickRank = buffer.readByte(-1742473795);
		this.talkRank = buffer.readByte(-1969185749);
		int count = buffer.readUshortLe(431102802);
		if (count > 0) {
			this.members = new ArrayList(count);

			for (int i = 0; i < count; i++) {
				ClanMember member = new ClanMember();
				if (this.extendedFormat) {
					buffer.readLong(-1881946655);
				}

				if (this.displayNamesEnabled) {
					member.name = new NameBuffer(Buffer.readStringStatic(buffer, 2007212037));
				}

				member.role = buffer.readByte(-2122826734);
				member.rank = buffer.readUshortLe(431102802) * -1581772209;
				// Only a version of 3 or more adds a trailing boolean to each member. It is
				// consumed to keep the buffer aligned and then discarded.
				if (version >= 3) {
					buffer.readBooleanChecked(1637652903);
				}

				this.members.add(i, member);
			}
		}
	}

	/**
	 * Same lazy build as getSortedIndices but without the argument check. getSortedIndicesForName
	 * and getSortedIndicesForDisplay repeat it and share the same cache.
	 */
	public int[] getSortedIndicesCached() {
		if (null == this.sortedMemberIndices) {
			String[] names = new String[this.members.size()];
			this.sortedMemberIndices = new int[this.members.size()];

			for (int i = 0; i < this.members.size(); i++) {
				names[i] = ((ClanMember) this.members.get(i)).name.getNormalizedName(-1540258683);
				this.sortedMemberIndices[i] = i;
			}

			QuickSort.sortStringsWithIntsByRange(names, this.sortedMemberIndices);
		}

		return this.sortedMemberIndices;
	}

	public int countMembers() {
		return this.members.size();
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Decodes the same layout as readChannelData. At each branch, a second argument at or below a
	 * fixed threshold throws IllegalStateException, except in the display-name branch, where it
	 * ends the member loop early. The constructor passes a value above the threshold, so none of
	 * these checks fire from there.
	 */
	void readChannelDataChecked(Buffer buffer, int unused) {
		try {
			int flags = Buffer.readOpcode(buffer, 1458974663);
			if (0 != (flags & 1)) {
				if (unused <= -1953901798) {
					throw new IllegalStateException();
				}

				this.extendedFormat = true;
			}

			if ((flags & 2) != 0) {
				if (unused <= -1953901798) {
					throw new IllegalStateException();
				}

				this.displayNamesEnabled = true;
			}

			int version = 2;
			if ((flags & 4) != 0) {
				if (unused <= -1953901798) {
					throw new IllegalStateException();
				}

				version = Buffer.readOpcode(buffer, 1458974663);
			}

			this.ownerId = buffer.readLong(-1881946655);
			this.timestamp = buffer.readLong(-1881946655) * -7904830421559103807L;
			this.name = Buffer.readStringStatic(buffer, 1914845814);
			buffer.readBooleanChecked(1876447107);
			this.kickRank = buffer.readByte(-1430014820);
			this.talkRank = buffer.readByte(-1938178137);
			int count = buffer.readUshortLe(431102802);
			if (count > 0) {
				if (unused <= -1953901798) {
					throw new IllegalStateException();
				}

				this.members = new ArrayList(count);

				for (int i = 0; i < count; i++) {
					if (unused <= -1953901798) {
						throw new IllegalStateException();
					}

					ClanMember member = new ClanMember();
					if (this.extendedFormat) {
						if (unused <= -1953901798) {
							throw new IllegalStateException();
						}

						buffer.readLong(-1881946655);
					}

					if (this.displayNamesEnabled) {
						if (unused <= -1953901798) {
							break;
						}

						member.name = new NameBuffer(Buffer.readStringStatic(buffer, -68270098));
					}

					member.role = buffer.readByte(-1751034989);
					member.rank = buffer.readUshortLe(431102802) * -1581772209;
					if (version >= 3) {
						if (unused <= -1953901798) {
							throw new IllegalStateException();
						}

						buffer.readBooleanChecked(2112164880);
					}

					this.members.add(i, member);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hz.ap(" + ')');
		}
	}

	public int[] getSortedIndicesDefault() {
		return this.getSortedIndices((byte) 8);
	}

	public int[] getSortedIndicesForName() {
		if (null == this.sortedMemberIndices) {
			String[] names = new String[this.members.size()];
			this.sortedMemberIndices = new int[this.members.size()];

			for (int i = 0; i < this.members.size(); i++) {
				names[i] = ((ClanMember) this.members.get(i)).name.getNormalizedName(-1540258683);
				this.sortedMemberIndices[i] = i;
			}

			QuickSort.sortStringsWithIntsByRange(names, this.sortedMemberIndices);
		}

		return this.sortedMemberIndices;
	}

	public int[] getSortedIndicesForDisplay() {
		if (null == this.sortedMemberIndices) {
			String[] names = new String[this.members.size()];
			this.sortedMemberIndices = new int[this.members.size()];

			for (int i = 0; i < this.members.size(); i++) {
				names[i] = ((ClanMember) this.members.get(i)).name.getNormalizedName(-1540258683);
				this.sortedMemberIndices[i] = i;
			}

			QuickSort.sortStringsWithIntsByRange(names, this.sortedMemberIndices);
		}

		return this.sortedMemberIndices;
	}

	@Override
	public List getMembers() {
		return this.members;
	}

	/**
	 * Appends without posting an event. Clearing the cache makes the next sorted lookup include
	 * the new member.
	 */
	void addMember(ClanMember member) {
		this.members.add(member);
		this.sortedMemberIndices = null;
	}

	void appendMember(ClanMember member) {
		this.members.add(member);
		this.sortedMemberIndices = null;
	}

	/**
	 * For a non-null channel, this appends the member, clears the sort cache and posts
	 * ClanMemberJoined, in that order. Any RuntimeException is rethrown wrapped with a label.
	 */
	public static void addMemberTo(ClanChannelImpl channel, ClanMember member, int unused) {
		if (channel == null) {
			channel.addMemberInternal(member, unused);
		} else {
			try {
				channel.members.add(member);
				channel.sortedMemberIndices = null;
				channel.notifyMemberJoined(member);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "hz.ah(" + ')');
			}
		}
	}

	public void notifyMemberJoined(ClanMember member) {
		ClientHolder.activeClient.getCallbacks().post(new ClanMemberJoined(this, member));
	}

	/**
	 * Removes by index with no event. Later members shift down by one, which is why the sort cache
	 * must be dropped.
	 */
	void removeMember(int index) {
		this.members.remove(index);
		this.sortedMemberIndices = null;
	}

	void removeMemberQuiet(int index) {
		this.members.remove(index);
		this.sortedMemberIndices = null;
	}

	/**
	 * Must run while the member is still at that index, since the member is fetched from the list
	 * to build the event.
	 */
	public void notifyMemberLeft(int index) {
		ClanMember member = (ClanMember) this.getMembers().get(index);
		ClientHolder.activeClient.getCallbacks().post(new ClanMemberLeft(this, member));
	}

	@Override
	public ClanChannelMember findMember(String arg) {
		String normalized = (new NameBuffer(arg, ChannelNode.normalizeMode)).getNormalizedText();
		if (normalized == null) {
			return null;
		} else {
			List memberList = this.getMembers();
			int[] sorted = this.getSortedIndicesDefault();
			int low = 0;
			// An empty member list gives high = -1, so the loop is skipped and null is returned.
			int high = sorted.length - 1;

			// binary search over the members sorted by normalized name
			while (low <= high) {
				// Addition binds before >>>, so this halves the sum as unsigned and stays correct
				// even if low + high overflows int. Example: low 3 and high 6 give mid 4.
				int mid = low + high >>> 1;
				ClanMember member = (ClanMember) memberList.get(sorted[mid]);
				String memberName = member.getNameCodec().getNormalizedText();
				int comparison = memberName.compareTo(normalized);
				if (comparison < 0) {
					low = mid + 1;
				} else if (comparison > 0) {
					high = mid - 1;
				} else {
					return member;
				}
			}

			return null;
		}
	}

	/**
	 * Linear scan that returns the first index whose raw name equals arg ignoring case, or -1 if
	 * none does. It throws, wrapped by the catch, when display names are disabled. While members
	 * remain to be checked, the second argument must be 37.
	 */
	public int indexOfMember(String arg, byte unused) {
		try {
			if (!this.displayNamesEnabled) {
				throw new RuntimeException("Displaynames not available");
			}

			for (int i = 0; i < this.members.size(); i++) {
				if (unused != 37) {
					throw new IllegalStateException();
				}

				ClanMember member = (ClanMember) this.members.get(i);
				String rawName = NameBuffer.getRawName(member.name, -1446972512);
				if (rawName.equalsIgnoreCase(arg)) {
					if (unused != 37) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hz.aj(" + ')');
		}
	}

	/**
	 * Decodes the whole channel through the checked reader, passing a value that clears all of its
	 * checks.
	 */
	public ClanChannelImpl(Buffer buffer) {
		this.readChannelDataChecked(buffer, 227299416);
	}

	public int getMemberCountChecked(byte unused) {
		try {
			return this.members.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hz.az(" + ')');
		}
	}

	/**
	 * Same steps as the non-null path of addMemberTo: append, clear the sort cache, then post
	 * ClanMemberJoined.
	 */
	void addMemberInternal(ClanMember member, int unused) {
		try {
			this.members.add(member);
			this.sortedMemberIndices = null;
			this.notifyMemberJoined(member);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hz.ah(" + ')');
		}
	}

	/**
	 * Index of the first member whose raw name equals name ignoring case, or -1 (the search of
	 * indexOfMember, for callers that pass no check value).
	 */
	public int indexOf(String name, byte unused) {
		return this.indexOfMember(name, (byte) 37);
	}
}
