// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

/**
 * The client's game state changed.
 */
public final class GameStateChanged
{
	private final int gameState;

	public GameStateChanged(int gameState)
	{
		this.gameState = gameState;
	}

	@Override
	public String toString()
	{
		return "GameStateChanged(gameState=" + gameState + ")";
	}
}
