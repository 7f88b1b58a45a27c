// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A linked queue of entries.
 */
public interface Deque extends Iterable
{
	void addLast(Object entry);
	void clear();
}
