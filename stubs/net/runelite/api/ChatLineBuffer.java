// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The lines of one chat channel.
 */
public interface ChatLineBuffer
{
	MessageNode[] getLines();
	int getLength();
	void removeMessageNode(MessageNode node);
}
