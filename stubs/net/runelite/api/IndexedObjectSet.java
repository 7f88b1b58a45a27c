// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A set of objects looked up by index, such as the players or NPCs of a world view.
 */
public interface IndexedObjectSet extends Iterable
{
	Object byIndex(int index);
}
