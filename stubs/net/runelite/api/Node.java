// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A linked node with a key.
 */
public interface Node
{
	Node getNext();
	Node getPrevious();
	long getHash();
}
