/*
 * Supplies CanvasWrapper instances as a fallback, a primary or by index; assign writes a panel
 * state and mode into a WorldViewManager.
 */
package unnamed;

public interface PanelProvider {

	static void assign(WorldViewManager bucket, PanelState panelstate, PanelMode panelmode) {
		if (bucket == null) {
			bucket.reset();
		}
		bucket.state = panelstate;
		bucket.mode = panelmode;
	}

	static void checkZone(MapZone mapzone) {
		if (mapzone == null) {
			mapzone.reset();
		}
	}

	CanvasWrapper getFallback();

	CanvasWrapper getPrimary();

	CanvasWrapper getIndexed(int i);
}
