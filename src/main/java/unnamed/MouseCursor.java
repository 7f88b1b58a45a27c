package unnamed;

import java.awt.Cursor;

/**
 * Sets the mouse cursor over the game canvas. Cursor id -1 (or below) is the system's default
 * cursor; the others, whose images would come from the cursor table given, are shown as the
 * system's hand cursor, the nearest that AWT offers without those images.
 */
public final class MouseCursor {

	private MouseCursor() {
	}

	static void set(Object table, int id, int count, int guard) {
		client shell = ClientHolder.activeClient;
		if (shell == null || shell.canvas == null) {
			return;
		}
		shell.canvas.setCursor(id < 0 ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
