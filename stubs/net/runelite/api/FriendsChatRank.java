// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A rank in the friends chat, as the rank byte that the server sends for it. The project names no
 * rank, so each one is only its value; valueOf gives one shared instance per value.
 */
public final class FriendsChatRank
{
	private static final FriendsChatRank[] RANKS = new FriendsChatRank[256];

	private final int value;

	private FriendsChatRank(int value)
	{
		this.value = value;
	}

	/**
	 * The rank for this rank byte (-128 to 127).
	 */
	public static synchronized FriendsChatRank valueOf(int value)
	{
		int index = value & 0xFF;
		if (RANKS[index] == null)
		{
			RANKS[index] = new FriendsChatRank((byte) value);
		}
		return RANKS[index];
	}

	@Override
	public String toString()
	{
		return "FriendsChatRank(" + value + ")";
	}
}
