// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import java.util.EnumSet;

/**
 * A game world of the world list.
 */
public interface World
{
	int getId();
	void setId(int id);
	int getIndex();
	void setIndex(int index);
	String getAddress();
	void setAddress(String address);
	String getActivity();
	void setActivity(String activity);
	int getLocation();
	void setLocation(int location);
	int getPlayerCount();
	void setPlayerCount(int playerCount);
	EnumSet<WorldType> getTypes();
	void setTypes(EnumSet<WorldType> types);
}
