package unnamed;

/**
 * Lays out a range of an interface's widgets (MapDataSet.layoutWidgetTree, BrowserLauncher's
 * root pass) and holds a sprite array that EntryManager drops with the other cached sprites.
 */
public class ImageDecoder {

	/**
	 * Sprites dropped (set to null) by EntryManager.clearSharedState.
	 */
	static Sprite[] spriteCache;

	ImageDecoder() throws Throwable {
		throw new Error();
	}

	/**
	 * Lays out every widget of widgets[first..last] that belongs to the given group and child (-1, -1
	 * for the top level; the same match as WidgetRenderer.drawWidgetTree) in a parent of the given
	 * size: its size and position (MusicRequest.applyPosition), then, for a layer (type 0), its own
	 * children in its size (MapDataSet.layoutWidgetTree).
	 */
	static void layoutChildren(Actor[] widgets, int first, int last, int groupId, int childId, int width, int height,
			boolean flag, Helper helper, EntryManager entries, int guard) {
		for (int index = first; index <= last; ++index) {
			Actor widget = widgets[index];
			if (widget == null || widget.parentIndex * -308871311 != groupId || widget.childId * 1946674331 != childId) {
				continue;
			}

			MusicRequest.applyPosition(widget, width, height, helper, entries, 0);
			if (widget.type * 2140737509 == 0) {
				MapDataSet.layoutWidgetTree(widgets, widget, flag, helper, entries, (byte) -1);
			}
		}
	}

	/**
	 * The same pass as layoutChildren, under the name BrowserLauncher.renderLayer calls it by.
	 */
	static void renderRange(Actor[] widgets, int first, int last, int groupId, int childId, int width, int height,
			boolean flag, Helper helper, EntryManager entries, int guard) {
		layoutChildren(widgets, first, last, groupId, childId, width, height, flag, helper, entries, guard);
	}
}
