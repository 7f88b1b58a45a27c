package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The world views of the client: the top-level view and one view for each world entity, by id.
 * Iterating it gives every view, the top-level one first.
 */
public class WorldViewManager implements Iterable {

	LinkedHashMap<Integer, WorldViewImpl> table = new LinkedHashMap<>();
	WorldViewImpl topLevel;

	/**
	 * Creates the view with the given id and size and registers it; id 0 is the top-level view,
	 * which is also handed on to Globals.scriptHandler, the name most of the client reads it by.
	 * The views are built with all four planes.
	 */
	WorldViewImpl create(int id, int width, int height, int unused, DisplayMode mode, int guard) {
		WorldViewImpl view = new WorldViewImpl(id, width, height, 4);
		// The view's scene graph, of the view's size, drawn in the given tile mode.
		view.pathFinder = new SceneGraph(width, height);
		view.pathFinder.setMode(mode);
		this.table.put(id, view);
		if (id == 0) {
			this.topLevel = view;
			Globals.scriptHandler = view;
		}
		return view;
	}

	/**
	 * The view with the given id, or null.
	 */
	WorldViewImpl find(int id, int guard) {
		return this.table.get(id);
	}

	/**
	 * The view with the given id, or null: the same as find.
	 */
	WorldViewImpl get(int id, int guard) {
		return this.find(id, guard);
	}

	WorldViewImpl getTopLevel(int guard) {
		return this.topLevel;
	}

	@Override
	public Iterator iterator() {
		return this.table.values().iterator();
	}

	/**
	 * The world entity of the top-level view that carries the view with the given id, or null.
	 */
	WorldEntity getTarget(int id, int guard) {
		return this.topLevel == null ? null : (WorldEntity) this.topLevel.worldEntities.get(id);
	}

	/**
	 * The first view other than the top-level one whose area holds the world tile, else the
	 * top-level view.
	 */
	static WorldViewImpl findWorldView(WorldViewManager manager, int tileX, int tileY, byte guard) {
		for (WorldViewImpl view : manager.table.values()) {
			if (view != manager.topLevel && view.isInBounds(tileX - view.baseX * 1129685275, tileY - view.baseY * -1011578259, 0)) {
				return view;
			}
		}

		return manager.topLevel;
	}

	static int getCountOf(WorldViewManager manager, int guard) {
		return manager.table.size();
	}

	static void removeEntity(WorldViewManager manager, int id, byte guard) {
		manager.table.remove(id);
	}

	static void clearWorldViews(WorldViewManager manager, byte guard) {
		manager.table.clear();
		manager.topLevel = null;
		Globals.scriptHandler = null;
	}

	/**
	 * The panel state and mode set together by PanelProvider.assign.
	 */
	PanelState state;

	PanelMode mode;

	/**
	 * Clears the panel state and mode.
	 */
	void reset() {
		this.state = null;
		this.mode = null;
	}

	/**
	 * The number of identity kits (files of config group 3), cleared with the kit caches.
	 */
	static int sequence;

	/**
	 * How a click moves the local player in the view with the given id (ONE when no such view is
	 * loaded): see WorldViewImpl.moveKind.
	 */
	ClickMoveMode getKind(int id, int guard) {
		WorldViewImpl view = this.find(id, guard);
		return view == null ? ClickMoveMode.ONE : view.moveKind;
	}

	/**
	 * How a minimap click moves the local player: the top-level view's (id 0) kind, as the other
	 * minimap click handler (ModeHolder) reads it with getKind(0, ...).
	 */
	ClickMoveMode getClickMode(int guard) {
		return this.getKind(0, guard);
	}

	/**
	 * Which menu actions the view with the given id allows, by whether its entity has a level, is
	 * the top-level view and carries the local player (SequenceDefinition.isSelectable): the view's own
	 * profile, or FIRST (all allowed) when no such view is loaded.
	 */
	InputModifiers getModifiers(int id, int guard) {
		WorldViewImpl view = this.find(id, guard);
		return view == null ? InputModifiers.FIRST : view.modifiers;
	}

	ClickMoveMode getEntityType(int id, int guard) {
		return this.getKind(id, guard);
	}

	/** Cache archive 0, whose checksum StoreMode.registerDefaults sends first (set by client.createArchives). */
	static ArchiveLoader registry;
}
