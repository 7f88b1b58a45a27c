// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;

/**
 * A spot animation was placed in the scene.
 */
public final class GraphicsObjectCreated
{
	private final GraphicsObject graphicsObject;

	public GraphicsObjectCreated(GraphicsObject graphicsObject)
	{
		this.graphicsObject = graphicsObject;
	}

	@Override
	public String toString()
	{
		return "GraphicsObjectCreated(graphicsObject=" + graphicsObject + ")";
	}
}
