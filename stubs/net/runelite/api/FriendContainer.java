// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The friend list, with the logins that are still pending.
 */
public interface FriendContainer extends NameableContainer
{
	Deque getPendingLogins();
}
