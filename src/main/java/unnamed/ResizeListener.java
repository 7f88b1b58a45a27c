/*
 * Updates GameShell.canvasSize from the canvas's size each time AWT reports a resize of the
 * listened component.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

	public final GameShell owner;

	@Override
	public void componentResized(ComponentEvent event) {
		this.owner.canvasSize = this.owner.canvas.getSize();
	}

	public ResizeListener(GameShell owner) {
		this.owner = owner;
	}
}
