// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A player in the scene, as the host sees it.
 */
public interface Player extends Actor
{
	int getId();
	int getTeam();
	boolean isFriend();
	boolean isClanMember();
	boolean isFriendsChatMember();
	HeadIcon getOverheadIcon();
	int getSkullIcon();
	void setSkullIcon(int skullIcon);
	int getFootprintSize();
	PlayerComposition getPlayerComposition();
}
