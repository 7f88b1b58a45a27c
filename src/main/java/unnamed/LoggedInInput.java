package unnamed;

/**
 * The logged-in cycle's input (game state 30): the cycle's mouse press, the camera keys, the
 * minimap click, and the right-click menu: its rows built each cycle from what the scene picked
 * under the mouse (the UI callbacks' box call, MenuBitHelper.addSceneMenuEntries), a left click
 * running the top row, a right click opening the menu, a click on an open menu's row running it
 * (Easing.render, HeapPriorityQueue.dispatchMenuClick), and the open menu drawn.
 * The tree records no menu layout: the plainest is chosen, a box of one 15-pixel line per row
 * (top row first) in the bold font, opened centred on the press and closed 10 pixels outside it.
 */
final class LoggedInInput {

	/** The UI callbacks; their box call builds the scene rows under the mouse. */
	static final UiActionListener ui = new UiActionHandler();

	static final int ROW_HEIGHT = 15;

	/** The open menu's box on the canvas. */
	static int menuX;
	static int menuY;
	static int menuWidth;
	static int menuHeight;

	/** The minimap component drawn last (ScriptFrame.drawMinimap) and where; null while none is drawn. */
	static Actor minimap;
	static int minimapX;
	static int minimapY;

	/** Called by ScriptFrame.drawMinimap: the component and the canvas position it was drawn at. */
	static void minimapAt(Actor widget, int x, int y) {
		minimap = widget;
		minimapX = x;
		minimapY = y;
	}

	/**
	 * Takes the mouse press recorded since the last cycle (MouseHandler.pressButton, pressX, pressY)
	 * as this cycle's (lastButton, lastPressedX, lastPressedY); 0 when there was none.
	 */
	static void takePress() {
		synchronized (MouseHandler.instance) {
			MouseHandler.lastButton = MouseHandler.pressButton * -1415210353 * 1036375095;
			MouseHandler.lastPressedX = MouseHandler.pressX * 997342293 * -640490529;
			MouseHandler.lastPressedY = MouseHandler.pressY * 399277367 * -704484773;
			MouseHandler.pressButton = 0;
		}
	}

	/**
	 * The actors' step of the cycle: the players in view (the player update's list, copied to
	 * client.changedIds, which the player step reads) and the NPCs move along their paths
	 * (TileBox.updateMovement, through LastUseComparator.refreshWidgets and
	 * SlotTable.refreshRegionObjects).
	 */
	static void moveActors() {
		VisibleSet players = client.changedIds;
		players.count = client.playerSync.activeCount;
		System.arraycopy(client.playerSync.activeIndexes, 0, players.ids, 0, players.count * 603907057);
		LastUseComparator.refreshWidgets(-1446952691);
		SlotTable.refreshRegionObjects(16776961);
	}

	/** One logged-in cycle: the actors' step, then the input: camera keys, the minimap, the menu. */
	static void cycle() {
		if (Globals.scriptHandler == null) {
			return;
		}
		moveActors();
		ClanMemberRankUpdate.updateCameraFrame((byte) 122);
		int button = MouseHandler.lastButton * 826155399;
		int pressX = MouseHandler.lastPressedX * -1927899105;
		int pressY = MouseHandler.lastPressedY * 1299232211;
		if (client.menuOpen) {
			clickOpenMenu(button, pressX, pressY);
			return;
		}
		if (button != 0 && onMinimap(pressX, pressY)) {
			// The minimap is drawn at the default scale or zoomed (ScriptFrame.drawMinimap); each has its click.
			if (!client.forceZoomedMinimap && client.minimapZoomLevel == client.defaultMinimapZoomLevel) {
				ModeHolder.handleMinimapClick(minimap, minimapX, minimapY);
			} else {
				AsyncRequestQueue.handleCameraInput(minimap, minimapX, minimapY, (byte) 0);
			}
			button = 0;
		}
		MenuEntryStore menu = client.menu;
		int count = menu.count * -1121321945;
		if (button == 1 && count > 0) {
			client.deferredSelect = false;
			Easing.render(menu, count - 1);
		} else if (button == 2 && count > 0) {
			open(pressX, pressY);
			return;
		}
		buildRows();
	}

	/**
	 * The topmost widget of the top-level interface at (x, y), as InterfaceInput finds the one a
	 * click lands on; null over none.
	 */
	static Actor widgetAt(int x, int y) {
		Helper widgets = LayerIds.renderTarget;
		int root = widgets == null ? -1 : widgets.rootInterface * -1423567845;
		if (root == -1 || !widgets.ensureGroupLoaded(root, (byte) 0)) {
			return null;
		}
		Actor[] group = widgets.entries[root];
		return InterfaceInput.widgetAt(group, 0, group.length - 1, -1, -1, 0, 0, x, y);
	}

	/** Whether the press lies on the minimap drawn last. */
	static boolean onMinimap(int x, int y) {
		if (minimap == null) {
			return false;
		}
		SpriteMask mask = minimap.getMask(LayerIds.renderTarget, true);
		return mask != null && mask.contains(x - minimapX, y - minimapY);
	}

	/**
	 * The menu for the next click: the lone default row (WorldListIcon.resetNetState), then, while the
	 * mouse was over the scene at the last draw (RenderHelper.aborted) and is over no interface
	 * widget, the scene's rows relative to the view's origin; then the rows of opcode 1000 and up (examine, cancel, deprioritized) sort
	 * below the others, as the 2000 shift of the deprioritized rows means them to.
	 */
	static void buildRows() {
		WorldListIcon.resetNetState(0);
		int mouseX = MouseHandler.mouseX * -1818046081;
		int mouseY = MouseHandler.mouseY * 357784577;
		if (RenderHelper.aborted && Globals.scriptHandler != null && widgetAt(mouseX, mouseY) == null) {
			ui.drawBox(mouseX, mouseY, client.viewX * -1936608557, client.viewY * 908052327);
		}
		sortRows(client.menu);
	}

	/** Moves the rows of opcode 1000 and up below the others, keeping each group's order. */
	static void sortRows(MenuEntryStore menu) {
		int count = menu.count * -1121321945;
		for (int end = count - 1; end > 0; end--) {
			for (int row = 0; row < end; row++) {
				if (menu.opcodes[row] < 1000 && menu.opcodes[row + 1] >= 1000) {
					swap(menu, row);
				}
			}
		}
	}

	/** Swaps each of the row's values with the next row's. */
	private static void swap(MenuEntryStore menu, int row) {
		swap(menu.options, row);
		swap(menu.targets, row);
		swap(menu.entryData, row);
		swap(menu.subMenus, row);
		swap(menu.opcodes, row);
		swap(menu.identifiers, row);
		swap(menu.param0s, row);
		swap(menu.param1s, row);
		swap(menu.itemIds, row);
		swap(menu.worldViewIds, row);
		boolean flag = menu.forceLeftClick[row];
		menu.forceLeftClick[row] = menu.forceLeftClick[row + 1];
		menu.forceLeftClick[row + 1] = flag;
	}

	private static void swap(Object[] values, int row) {
		Object value = values[row];
		values[row] = values[row + 1];
		values[row + 1] = value;
	}

	private static void swap(int[] values, int row) {
		int value = values[row];
		values[row] = values[row + 1];
		values[row + 1] = value;
	}

	/** Opens the menu centred on the press, kept on the canvas. */
	static void open(int x, int y) {
		Font font = (Font) client.fontsBySpec.get(FontSpec.B12_FULL);
		int count = client.menu.count * -1121321945;
		int width = 0;
		for (int row = 0; row < count; row++) {
			width = Math.max(width, font == null ? 8 * text(row).length() : font.measureWidth(text(row)));
		}
		menuWidth = width + 8;
		menuHeight = count * ROW_HEIGHT + 4;
		menuX = Math.max(0, Math.min(x - menuWidth / 2, Rasterizer2D.canvasWidth - menuWidth));
		menuY = Math.max(0, Math.min(y, Rasterizer2D.canvasHeight - menuHeight));
		client.menuOpen = true;
	}

	/** The row shown at line (0 the top line), or -1 for a point on no row. */
	static int rowAt(int x, int y) {
		int line = (y - menuY - 2) / ROW_HEIGHT;
		if (x < menuX || x >= menuX + menuWidth || y < menuY + 2 || line >= client.menu.count * -1121321945) {
			return -1;
		}
		return client.menu.count * -1121321945 - 1 - line;
	}

	/**
	 * A press while the menu is open runs the row under it (the walk goes to the tile picked when
	 * the menu opened: deferredSelect) and closes the menu; a press on no row only closes it, as
	 * does the mouse leaving the box by 10 pixels.
	 */
	static void clickOpenMenu(int button, int x, int y) {
		if (button != 0) {
			int row = rowAt(x, y);
			client.menuOpen = false;
			if (row >= 0) {
				client.deferredSelect = true;
				Easing.render(client.menu, row);
			}
			buildRows();
			return;
		}
		int mouseX = MouseHandler.mouseX * -1818046081;
		int mouseY = MouseHandler.mouseY * 357784577;
		if (mouseX < menuX - 10 || mouseX > menuX + menuWidth + 10 || mouseY < menuY - 10 || mouseY > menuY + menuHeight + 10) {
			client.menuOpen = false;
			buildRows();
		}
	}

	static String text(int row) {
		String target = client.menu.targets[row];
		return target == null || target.isEmpty() ? client.menu.options[row] : client.menu.options[row] + " " + target;
	}

	/** Draws the open menu into the frame buffer: its box, and each row, the one under the mouse in yellow. */
	static void drawMenu() {
		Font font = (Font) client.fontsBySpec.get(FontSpec.B12_FULL);
		if (!client.menuOpen || font == null) {
			return;
		}
		Rasterizer2D.fillRect(menuX, menuY, menuWidth, menuHeight, 0x404040);
		Rasterizer2D.drawRect(menuX, menuY, menuWidth, menuHeight, 0);
		int hover = rowAt(MouseHandler.mouseX * -1818046081, MouseHandler.mouseY * 357784577);
		int count = client.menu.count * -1121321945;
		for (int line = 0; line < count; line++) {
			int row = count - 1 - line;
			font.draw(text(row), menuX + 4, menuY + 2 + line * ROW_HEIGHT + 12, row == hover ? 0xffff00 : 0xffffff, 0);
		}
	}

	private LoggedInInput() {
	}
}
