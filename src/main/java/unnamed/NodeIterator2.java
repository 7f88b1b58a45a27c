package unnamed;

/**
 * MapDataSet.layoutWidgetTree's name for laying out a mounted sub-interface by its group id
 * (BrowserLauncher.renderLayer).
 */
public class NodeIterator2 {

	NodeIterator2() throws Throwable {
		throw new Error();
	}

	static void layoutById(int groupId, int width, int height, boolean flag, Helper helper, EntryManager entries, int guard) {
		BrowserLauncher.renderLayer(groupId, width, height, flag, helper, entries, guard);
	}
}
