// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * An entry of the friend list.
 */
public interface Friend extends ChatPlayer
{
}
