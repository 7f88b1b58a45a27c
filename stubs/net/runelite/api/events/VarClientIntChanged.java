// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

/**
 * A client int variable changed.
 */
public final class VarClientIntChanged
{
	private final int index;

	public VarClientIntChanged(int index)
	{
		this.index = index;
	}

	@Override
	public String toString()
	{
		return "VarClientIntChanged(index=" + index + ")";
	}
}
