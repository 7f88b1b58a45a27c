// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;

/**
 * A member joined a clan channel.
 */
public final class ClanMemberJoined
{
	private final ClanChannel clanChannel;
	private final ClanChannelMember clanMember;

	public ClanMemberJoined(ClanChannel clanChannel, ClanChannelMember clanMember)
	{
		this.clanChannel = clanChannel;
		this.clanMember = clanMember;
	}

	@Override
	public String toString()
	{
		return "ClanMemberJoined(clanChannel=" + clanChannel + ", clanMember=" + clanMember + ")";
	}
}
