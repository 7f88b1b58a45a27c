// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * A name was taken off the friend or ignore list.
 */
public final class RemovedFriend
{
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable)
	{
		this.nameable = nameable;
	}

	@Override
	public String toString()
	{
		return "RemovedFriend(nameable=" + nameable + ")";
	}
}
