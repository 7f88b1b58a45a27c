// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

/**
 * The client moved to another world.
 */
public final class WorldChanged
{

	public WorldChanged()
	{
	}

	@Override
	public String toString()
	{
		return "WorldChanged()";
	}
}
