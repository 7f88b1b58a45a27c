// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/**
 * A point in a world view's scene, in local units: 128 to a tile, counted from the scene's base.
 */
public final class LocalPoint
{
	private final int x;
	private final int y;
	private final int worldView;

	public LocalPoint(int x, int y, int worldView)
	{
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public LocalPoint(int x, int y, WorldView worldView)
	{
		this(x, y, worldView.getId());
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	/**
	 * The id of the world view that the point is in.
	 */
	public int getWorldView()
	{
		return worldView;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof LocalPoint))
		{
			return false;
		}
		LocalPoint p = (LocalPoint) o;
		return p.x == x && p.y == y && p.worldView == worldView;
	}

	@Override
	public int hashCode()
	{
		return (31 * x + y) * 31 + worldView;
	}

	@Override
	public String toString()
	{
		return "LocalPoint(x=" + x + ", y=" + y + ", worldView=" + worldView + ")";
	}
}
