// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * A player came into the scene.
 */
public final class PlayerSpawned
{
	private final Player player;

	public PlayerSpawned(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	@Override
	public String toString()
	{
		return "PlayerSpawned(player=" + player + ")";
	}
}
