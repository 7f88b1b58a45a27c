// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * A friend or ignore changed name.
 */
public final class NameableNameChanged
{
	private final Nameable nameable;

	public NameableNameChanged(Nameable nameable)
	{
		this.nameable = nameable;
	}

	@Override
	public String toString()
	{
		return "NameableNameChanged(nameable=" + nameable + ")";
	}
}
