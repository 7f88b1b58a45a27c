// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * A player left the scene.
 */
public final class PlayerDespawned
{
	private final Player player;

	public PlayerDespawned(Player player)
	{
		this.player = player;
	}

	@Override
	public String toString()
	{
		return "PlayerDespawned(player=" + player + ")";
	}
}
