// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

/**
 * A client string variable changed.
 */
public final class VarClientStrChanged
{
	private final int index;

	public VarClientStrChanged(int index)
	{
		this.index = index;
	}

	@Override
	public String toString()
	{
		return "VarClientStrChanged(index=" + index + ")";
	}
}
