// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A player's appearance (equipment, colours, gender), as Player.getPlayerComposition gives it.
 */
public interface PlayerComposition
{
}
