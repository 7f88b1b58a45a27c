// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.clan;

import java.time.LocalDate;

/**
 * A member of the clan settings: name, rank and join date.
 */
public interface ClanMember
{
	String getName();
	ClanRank getRank();
	LocalDate getJoinDate();
}
