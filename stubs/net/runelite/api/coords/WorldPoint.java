// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/**
 * A tile of the world: x and y in tiles from the world's origin, and the plane.
 */
public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	/**
	 * The world tile of a scene tile: the scene's base plus the tile.
	 */
	public static WorldPoint fromScene(WorldView worldView, int x, int y, int plane)
	{
		return new WorldPoint(worldView.getBaseX() + x, worldView.getBaseY() + y, plane);
	}

	/**
	 * The world tile of a point in local units (128 to a tile) of a world view's scene.
	 */
	public static WorldPoint fromLocal(WorldView worldView, int x, int y, int plane)
	{
		return fromScene(worldView, x >>> 7, y >>> 7, plane);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint p = (WorldPoint) o;
		return p.x == x && p.y == y && p.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (31 * x + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "WorldPoint(x=" + x + ", y=" + y + ", plane=" + plane + ")";
	}
}
