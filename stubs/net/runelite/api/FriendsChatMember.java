// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A member of the friends chat channel.
 */
public interface FriendsChatMember extends ChatPlayer
{
	FriendsChatRank getRank();
}
