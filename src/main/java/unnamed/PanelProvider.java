package unnamed;

public interface PanelProvider {

	/**
	 * Sets the state and mode of the bucket together, overwriting any earlier pair.
	 */
	static void assign(Bucket bucket, PanelState panelstate, PanelMode panelmode) {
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

	Panel getFallback();

	Panel getPrimary();

	Panel getIndexed(int i);
}
