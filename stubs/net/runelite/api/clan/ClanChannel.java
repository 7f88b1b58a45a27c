// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.clan;

import java.util.List;

/**
 * A clan channel with its members.
 */
public interface ClanChannel
{
	String getName();
	List getMembers();
	ClanChannelMember findMember(String name);
}
