// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * A member joined the friends chat.
 */
public final class FriendsChatMemberJoined
{
	private final FriendsChatMember member;

	public FriendsChatMemberJoined(FriendsChatMember member)
	{
		this.member = member;
	}

	@Override
	public String toString()
	{
		return "FriendsChatMemberJoined(member=" + member + ")";
	}
}
