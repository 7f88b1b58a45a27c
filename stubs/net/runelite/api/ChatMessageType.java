// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The type of a chat line, by its type code. The project names only the clan types and their
 * group-ironman forms; their codes are not given anywhere in it, so they stand at codes that no
 * line carries until they are known, and every code maps to UNKNOWN.
 */
public enum ChatMessageType
{
	CLAN_CHAT(-2),
	CLAN_MESSAGE(-3),
	CLAN_GIM_CHAT(-4),
	CLAN_GIM_MESSAGE(-5),
	UNKNOWN(-1);

	private final int type;

	ChatMessageType(int type)
	{
		this.type = type;
	}

	/**
	 * The type with this code, or UNKNOWN.
	 */
	public static ChatMessageType of(int type)
	{
		for (ChatMessageType t : values())
		{
			if (t.type == type)
			{
				return t;
			}
		}
		return UNKNOWN;
	}
}
