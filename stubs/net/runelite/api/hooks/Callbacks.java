// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.List;
import net.runelite.api.MainBufferProvider;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

/**
 * What the host hands the client: it is told of each event, draws each finished frame and may
 * look at (and consume) the mouse events before the client does.
 */
public interface Callbacks
{
	/**
	 * Delivers an event now.
	 */
	void post(Object event);

	/**
	 * Delivers an event later, after the client's current cycle.
	 */
	void postDeferred(Object event);

	/**
	 * Shows a finished frame: the main buffer's image at (x, y) of graphics.
	 */
	void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y);

	void drawAboveOverheads();

	void drawInterface(int interfaceId, List<WidgetItem> widgetItems);

	void drawLayer(Widget layer, List<WidgetItem> widgetItems);

	MouseEvent mousePressed(MouseEvent mouseEvent);

	MouseEvent mouseReleased(MouseEvent mouseEvent);

	MouseEvent mouseClicked(MouseEvent mouseEvent);

	MouseEvent mouseEntered(MouseEvent mouseEvent);

	MouseEvent mouseExited(MouseEvent mouseEvent);

	MouseEvent mouseDragged(MouseEvent mouseEvent);

	MouseEvent mouseMoved(MouseEvent mouseEvent);

	MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);
}
