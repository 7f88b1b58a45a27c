// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * A member left the friends chat.
 */
public final class FriendsChatMemberLeft
{
	private final FriendsChatMember member;

	public FriendsChatMemberLeft(FriendsChatMember member)
	{
		this.member = member;
	}

	@Override
	public String toString()
	{
		return "FriendsChatMemberLeft(member=" + member + ")";
	}
}
