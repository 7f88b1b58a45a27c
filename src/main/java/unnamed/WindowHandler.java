/*
 * Holds a shared 64-entry cache with a clear method, plus a helper that removes a component and
 * its nested children from a parent's children table. The constructor throws, so only the static
 * members are used.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class WindowHandler extends DualNode {

	public static final int EVENT_CLOSE = 1;

	static Cache cache;

	static final int WINDOW_ID = 96;
	
	static {
		cache = new Cache(64);
	}

	public static void onWindowClosing(GameShell timer, WindowEvent e) {
		 if (timer == null) {
			 timer.stop();
		}
	}

	// Clears the component's slot in the parent table, first recursing into type-0 children whose parent id matches.
	static void removeLinked(Actor component, Actor parent, int dummy) {
		try {
			if (0 == 2140737509 * component.type) {
				if (dummy != -1506809708) {
					return;
				}
				for (int index = 2019186309 * component.childStartIndex; index <= 37671519 * component.childEndIndex; ++index) {
					if (dummy != -1506809708) {
						return;
					}
					Actor child = parent.children[index];
					if (null != child) {
						if(dummy != -1506809708) {
							throw new IllegalStateException();
						}
						if(1946674331 * child.parentId == 1717905675 * component.id) {
							if (dummy != -1506809708) {
							return;
							}
							removeLinked(child, parent, -1506809708);
						}
					}
				}
			}

			// Runs after the recursion, so descendants are cleared before this slot. The child
			// range is inclusive at both ends, and a type-0 call with any dummy but -1506809708
			// returns before clearing anything.
			parent.children[1717905675 * component.id] = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nd.cs(" + ')');
		}
	}

	public static void clearCache() {
		cache.clear();
	}

	WindowHandler() throws Throwable {
		throw new Error();
	}
}
