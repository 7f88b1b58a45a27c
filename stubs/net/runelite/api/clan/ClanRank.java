// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.clan;

/**
 * A rank in a clan, by its rank number.
 */
public final class ClanRank
{
	private final int rank;

	public ClanRank(int rank)
	{
		this.rank = rank;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ClanRank && ((ClanRank) o).rank == rank;
	}

	@Override
	public int hashCode()
	{
		return rank;
	}

	@Override
	public String toString()
	{
		return "ClanRank(" + rank + ")";
	}
}
