// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.widgets;

import java.awt.Rectangle;

/**
 * An item drawn in an interface: its id and quantity, where it is drawn, the widget that holds
 * it, and where it is being dragged to (or null).
 */
public final class WidgetItem
{
	private final int id;
	private final int quantity;
	private final Rectangle canvasBounds;
	private final Widget widget;
	private final Rectangle draggingCanvasBounds;

	public WidgetItem(int id, int quantity, Rectangle canvasBounds, Widget widget, Rectangle draggingCanvasBounds)
	{
		this.id = id;
		this.quantity = quantity;
		this.canvasBounds = canvasBounds;
		this.widget = widget;
		this.draggingCanvasBounds = draggingCanvasBounds;
	}

	@Override
	public String toString()
	{
		return "WidgetItem(id=" + id + ", quantity=" + quantity + ", canvasBounds=" + canvasBounds
			+ ", widget=" + widget + ", draggingCanvasBounds=" + draggingCanvasBounds + ")";
	}
}
