// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The friends chat channel that the player is in.
 */
public interface FriendsChatManager
{
	String getName();
	String getOwner();
	FriendsChatRank getKickRank();
	FriendsChatRank getMyRank();
}
