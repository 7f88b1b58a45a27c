// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Actor;
import net.runelite.api.MainBufferProvider;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.PlayerChanged;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

/**
 * A plain host: it keeps every posted event in order (deferred ones once the cycle's frame is
 * drawn, or the next event or flushDeferred comes), prints each to a stream when one is given (with what the API answers for
 * the actor it is about, each such actor once when it is first drawn, and each interface and layer
 * once when it is first drawn), draws each frame as it is,
 * leaves the mouse events alone and draws nothing of its own over the game.
 */
public class RecordingCallbacks implements Callbacks
{
	private final List<Object> events = new ArrayList<>();
	private final List<Object> deferred = new ArrayList<>();
	private final PrintStream out;

	/**
	 * Records without printing.
	 */
	public RecordingCallbacks()
	{
		this(null);
	}

	/**
	 * Records and prints each event to out (when not null).
	 */
	public RecordingCallbacks(PrintStream out)
	{
		this.out = out;
	}

	@Override
	public synchronized void post(Object event)
	{
		flushDeferred();
		record(event);
	}

	@Override
	public synchronized void postDeferred(Object event)
	{
		deferred.add(event);
	}

	/**
	 * Delivers the deferred events, in the order they were posted.
	 */
	public synchronized void flushDeferred()
	{
		for (Object event : deferred)
		{
			record(event);
		}
		deferred.clear();
	}

	private void record(Object event)
	{
		events.add(event);
		Actor actor = actorOf(event);
		if (actor != null)
		{
			actors.add(actor);
		}
		if (out != null)
		{
			out.println("event: " + event + describe(actor));
		}
	}

	/**
	 * The actor an event is about (a player spawned or changed, an animation), or null.
	 */
	private static Actor actorOf(Object event)
	{
		if (event instanceof PlayerChanged)
		{
			return ((PlayerChanged) event).getPlayer();
		}
		if (event instanceof PlayerSpawned)
		{
			return ((PlayerSpawned) event).getPlayer();
		}
		return event instanceof AnimationChanged ? ((AnimationChanged) event).getActor() : null;
	}

	/**
	 * What the API answers for an actor, as a host would ask it: its name, combat level, position
	 * (local units) and the bounds of its convex hull on the screen (none while it is not drawn).
	 */
	private static String describe(Actor actor)
	{
		if (actor == null)
		{
			return "";
		}
		Shape hull = actor.getConvexHull();
		LocalPoint at = actor.getLocalLocation();
		return " -> name=" + actor.getName() + ", combat=" + actor.getCombatLevel() + ", at=" + at.getX() + "," + at.getY()
			+ ", hull=" + (hull == null ? "none" : hull.getBounds().x + "," + hull.getBounds().y + " " + hull.getBounds().width + "x" + hull.getBounds().height);
	}

	/**
	 * A copy of the events delivered so far, oldest first.
	 */
	public synchronized List<Object> getEvents()
	{
		return new ArrayList<>(events);
	}

	@Override
	public void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y)
	{
		flushDeferred();
		graphics.drawImage(mainBufferProvider.getImage(), x, y, null);
		if (out != null)
		{
			synchronized (this)
			{
				for (Actor actor : actors)
				{
					if (!actorsDrawn.contains(actor) && actor.getConvexHull() != null)
					{
						actorsDrawn.add(actor);
						out.println("actor drawn:" + describe(actor));
					}
				}
			}
		}
	}

	/**
	 * The actors that events were about, and those of them already reported once with a hull
	 * (asked after each drawn frame, as a host's overlay asks).
	 */
	private final java.util.Set<Actor> actors = new java.util.LinkedHashSet<>();
	private final java.util.Set<Actor> actorsDrawn = new java.util.HashSet<>();

	@Override
	public void drawAboveOverheads()
	{
	}

	@Override
	public void drawInterface(int interfaceId, List<WidgetItem> widgetItems)
	{
		if (out != null && interfacesSeen.add(interfaceId))
		{
			out.println("interface drawn: id=" + interfaceId + ", items=" + widgetItems.size());
		}
	}

	/** The ids of the interfaces drawn so far, each reported once. */
	private final java.util.Set<Integer> interfacesSeen = new java.util.HashSet<>();

	@Override
	public void drawLayer(Widget layer, List<WidgetItem> widgetItems)
	{
		if (out != null && layersSeen.add(layer.getId()))
		{
			Widget[] children = layer.getChildren();
			out.println("layer drawn: id=" + (layer.getId() >>> 16) + ":" + (layer.getId() & 0xffff) + ", at=" + layer.getRelativeX() + "," + layer.getRelativeY()
				+ " " + layer.getWidth() + "x" + layer.getHeight() + ", children=" + (children == null ? 0 : children.length));
		}
	}

	/** The ids of the layers drawn so far, each reported once. */
	private final java.util.Set<Integer> layersSeen = new java.util.HashSet<>();

	@Override
	public MouseEvent mousePressed(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseReleased(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseClicked(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseEntered(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseExited(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseDragged(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseMoved(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event)
	{
		return event;
	}
}
