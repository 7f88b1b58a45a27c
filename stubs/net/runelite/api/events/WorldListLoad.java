// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.World;

/**
 * The world list was loaded.
 */
public final class WorldListLoad
{
	private final World[] worlds;

	public WorldListLoad(World[] worlds)
	{
		this.worlds = worlds;
	}

	@Override
	public String toString()
	{
		return "WorldListLoad(worlds=" + java.util.Arrays.toString(worlds) + ")";
	}
}
