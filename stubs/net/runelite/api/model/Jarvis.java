// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.model;

import java.awt.Polygon;
import java.awt.Shape;

/**
 * The convex hull of a set of canvas points, by the gift-wrapping (Jarvis march) walk.
 */
public final class Jarvis
{
	private Jarvis()
	{
	}

	/**
	 * The convex hull of the points (x[i], y[i]), skipping those marked Integer.MIN_VALUE (not on
	 * the canvas); null when no point is left. Collinear points on the hull's edges are left out.
	 */
	public static Shape convexHull(int[] x, int[] y)
	{
		int count = 0;
		int start = -1;
		for (int i = 0; i < x.length; i++)
		{
			if (x[i] == Integer.MIN_VALUE || y[i] == Integer.MIN_VALUE)
			{
				continue;
			}
			count++;
			// the leftmost point (lowest y among equals) is surely on the hull
			if (start == -1 || x[i] < x[start] || (x[i] == x[start] && y[i] < y[start]))
			{
				start = i;
			}
		}
		if (count == 0)
		{
			return null;
		}
		Polygon hull = new Polygon();
		int current = start;
		do
		{
			hull.addPoint(x[current], y[current]);
			int next = -1;
			for (int i = 0; i < x.length; i++)
			{
				if (x[i] == Integer.MIN_VALUE || y[i] == Integer.MIN_VALUE || (x[i] == x[current] && y[i] == y[current]))
				{
					continue;
				}
				if (next == -1)
				{
					next = i;
					continue;
				}
				long cross = (long) (x[next] - x[current]) * (y[i] - y[current]) - (long) (y[next] - y[current]) * (x[i] - x[current]);
				if (cross < 0)
				{
					// i lies further round than next
					next = i;
				}
				else if (cross == 0 && distance(x, y, current, i) > distance(x, y, current, next))
				{
					next = i;
				}
			}
			if (next == -1)
			{
				break;
			}
			current = next;
		}
		while ((x[current] != x[start] || y[current] != y[start]) && hull.npoints <= count);
		return hull;
	}

	private static long distance(int[] x, int[] y, int a, int b)
	{
		long dx = x[b] - x[a];
		long dy = y[b] - y[a];
		return dx * dx + dy * dy;
	}
}
