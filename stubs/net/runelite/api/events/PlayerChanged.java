// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * A player's appearance was read anew.
 */
public final class PlayerChanged
{
	private final Player player;

	public PlayerChanged(Player player)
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
		return "PlayerChanged(player=" + player + ")";
	}
}
