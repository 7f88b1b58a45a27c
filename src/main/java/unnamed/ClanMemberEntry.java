/*
 * Presents one slot of a ClanSettings as a ClanMember. Name, rank and join date are read on every
 * call from the clan's arrays at index, so the entry follows later changes to those arrays.
 * Equality and hashing compare only name and rank, not clan or index.
 */
package unnamed;

import java.time.LocalDate;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberEntry implements ClanMember {

	public final ClanSettings clan;

	public final int index;

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof ClanMemberEntry)) {
			return false;
		} else {
			ClanMemberEntry other = (ClanMemberEntry) o;
			// Calling canEqual on the other object lets a subclass that narrows canEqual refuse
			// equality in both directions.
			if (!other.canEqual(this)) {
				return false;
			} else {
				String name = this.getName();
				String otherName = other.getName();
				if (name == null) {
					if (otherName != null) {
						return false;
					}
				} else if (!name.equals(otherName)) {
					return false;
				}

				ClanRank rank = this.getRank();
				ClanRank otherRank = other.getRank();
				if (rank == null) {
					if (otherRank != null) {
						return false;
					}
				} else if (!rank.equals(otherRank)) {
					return false;
				}

				return true;
			}
		}
	}

	@Override
	public String toString() {
		return "ClanMemberImpl(getName=" + this.getName() + ", getRank=" + this.getRank() + ")";
	}

	public boolean canEqual(Object o) {
		return o instanceof ClanMemberEntry;
	}

	public static int hashOf(ErrorResult value) {
		return value.hash * -2043357471;
	}

	@Override
	public ClanRank getRank() {
		return client.toClanRank(this.clan.getRanks()[this.index]);
	}

	@Override
	public String getName() {
		return this.clan.getNames()[this.index];
	}

	@Override
	public LocalDate getJoinDate() {
		// Stored join values are day offsets from epoch day 11745, so a stored 30 yields epoch day
		// 11775.
		return LocalDate.ofEpochDay((long) (11745 + this.clan.memberJoinDays[this.index]));
	}

	@Override
	public int hashCode() {
        int result = 1;
        Object value = this.getName();
        // A null field adds 43, so with both fields null the result is (1*59+43)*59+43 = 6061.
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getRank();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        return result;
    }

	public ClanMemberEntry(ClanSettings clan, int index) {
		this.clan = clan;
		this.index = index;
	}
}
