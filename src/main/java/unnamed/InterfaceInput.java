package unnamed;

/**
 * The interfaces of the logged-in cycle: binds the interface, overlay and script archives, opens
 * the top-level interface, lays it out each cycle and hands the mouse and the keys to the widgets
 * under the mouse (a click runs the widget's click listener; a text-input widget takes the focus
 * and the typed characters).
 */
public class InterfaceInput {

	/**
	 * The archive of the interfaces' overlay files and the script archive: the tree records
	 * neither; these are two places of client.resourceGroups that nothing else reads (22 is the
	 * last one the checksum list sends, WallDecoration.pendingList).
	 */
	static final int OVERLAY_ARCHIVE = 21;
	static final int SCRIPT_ARCHIVE = 22;

	/**
	 * The click listener and the key listener (a key typed into the focused field): the listeners of
	 * script ops 1400 and 1401 (the tree names none of the listeners' events).
	 */
	static final int CLICK_LISTENER = 1400;
	static final int KEY_LISTENER = 1401;

	/** The text-input widget that has the focus, or null; the top-level interface it belongs to. */
	static Actor focus;
	static int focusRoot = -1;
	static Helper focusWidgets;

	/** The screen position of the widget widgetAt last found (of the focused field, once focused). */
	static int hitX;
	static int hitY;
	static int focusX;
	static int focusY;

	InterfaceInput() {
	}

	/**
	 * Binds the scripts (TypeFourteenNode.pendingList) and the overlay index (ResourceSource.current),
	 * and makes the widget manager over the interface archive (10), its indexes being loaded now.
	 */
	static void bind(ResourceGroup[] groups) {
		TypeFourteenNode.pendingList = groups[SCRIPT_ARCHIVE];
		ResourceSource.current = groups[OVERLAY_ARCHIVE];
		LayerIds.renderTarget = new Helper(TimeZones.settings, MidiPlaybackStream.timer, SplineMath.sharedState,
				ClanMemberWorldUpdate.current, ResourceSource.current);
	}

	/**
	 * A text-input widget (type 12): its input state (TextInputComponent: the text editor and the
	 * field's InputFieldState), editable printable text, and its style (WidgetExtra: the placeholder colour,
	 * and the selection's colours).
	 */
	static void makeInputField(Actor widget) {
		widget.initialize(0);
		TextEditor editor = Actor.getTextEditor(widget, 0);
		editor.mode = 1 * -1342893577;
		editor.editable = true;
		Actor.getInputField(widget, 0).ready = true;
		if (widget.extra == null) {
			widget.extra = new WidgetExtra();
			widget.extra.stepValue = 0x808080 * -1717658493;
			widget.extra.minValue = 0x0000ff * -1120215329;
			widget.extra.maxValue = 0xffffff * 518187443;
		}
	}

	/**
	 * Sets the text of a text-input widget: once its editor has the font, into the editor (which
	 * keeps its caret within the text) and the field shows the editor (showField); before that the
	 * field's own text, the caret after it.
	 */
	static void setFieldText(Actor widget, String text) {
		TextEditor editor = Actor.getTextEditor(widget, 0);
		if (editor.composing) {
			editor.replaceTextIfChanged(text, (byte) 1);
			showField(widget);
			return;
		}
		InputFieldState field = Actor.getInputField(widget, 0);
		field.text = text;
		field.start = field.end = text.length();
	}

	/**
	 * The field (the InputFieldState the renderer draws) shows its editor: the text, the selection (anchor,
	 * caret), the scroll that keeps the caret in view, and the caret while focused in its blink.
	 */
	static void showField(Actor widget) {
		TextEditor editor = Actor.getTextEditor(widget, 0);
		InputFieldState field = Actor.getInputField(widget, 0);
		field.text = editor.buffer.getText(0);
		field.start = editor.caretColumn * -1731471375;
		field.end = editor.caretLine * -865702983;
		field.scrollX = editor.scrollX * 1043330481;
		field.scrollY = editor.scrollY * 1458974663;
		field.lineMode = field.focused && editor.isCursorVisible(0) ? 1 : 0;
	}

	/**
	 * Gives the field's editor the widget's font once it is loaded (TextEditor.attachDocument),
	 * the field's text first going into it; true when the editor has it.
	 */
	static boolean attachFont(Actor widget) {
		TextEditor editor = Actor.getTextEditor(widget, 0);
		Font font = editor.composing || LayerIds.renderTarget == null ? null : Actor.getFont(widget, LayerIds.renderTarget, 0);
		if (font != null) {
			editor.attachDocument(font);
			editor.replaceTextIfChanged(Actor.getInputField(widget, 0).text, (byte) 1);
		}
		return editor.composing;
	}

	/**
	 * One logged-in cycle of the top-level interface in a width by height frame: the layout
	 * (BrowserLauncher.renderLayer, which also loads the group), then a left click (the cycle's
	 * MouseHandler.lastButton at lastPressedX, lastPressedY) on the topmost widget under it, a drag
	 * with the button held on the focused input field, then the typed characters to that field (and
	 * its key listener, the key in the event). A press on a widget (not on a layer that lets clicks
	 * through) is the interface's: it is cleared for the scene's menu that follows.
	 */
	static void cycle(KeyInputBuffer keys, int width, int height) {
		Helper widgets = LayerIds.renderTarget;
		if (widgets == null || widgets.rootInterface * -1423567845 == -1) {
			return;
		}
		int root = widgets.rootInterface * -1423567845;
		if (root != focusRoot || widgets != focusWidgets) {
			focus = null;
			focusRoot = root;
			focusWidgets = widgets;
		}
		BrowserLauncher.renderLayer(root, width, height, false, widgets, null, 0);
		if (!widgets.ensureGroupLoaded(root, (byte) 0)) {
			return;
		}
		int button = MouseHandler.lastButton * 826155399;
		if (button != 0 && widgets.entries[root] != null) {
			int x = MouseHandler.lastPressedX * -1927899105;
			int y = MouseHandler.lastPressedY * 1299232211;
			Actor[] group = widgets.entries[root];
			Actor widget = widgetAt(group, 0, group.length - 1, -1, -1, 0, 0, x, y);
			if (button == 1) {
				click(widget, x, y);
			}
			if (widget != null && widget != LoggedInInput.minimap && (widget.type * 2140737509 != 0 || widget.noClickThrough)) {
				// A press on the interface is the interface's (but for a layer that lets clicks
				// through): the scene under it takes none (the minimap's goes on to its click,
				// LoggedInInput).
				MouseHandler.lastButton = 0;
			}
		}
		if (focus != null && MouseHandler.lastButton == 0 && MouseHandler.clickButton * 1483256645 == 1) {
			// The button still held on the focused field since its click: a drag in its editor.
			Actor.getTextEditor(focus, 0).handleMouseMove(MouseHandler.mouseX * -1818046081 - focusX,
					MouseHandler.mouseY * 357784577 - focusY, -2100000000);
		}
		if (focus != null && attachFont(focus)) {
			// The editor's tick (caret blink, the double-click window), then the field shows it.
			TextEditor.advanceBlinkOf(Actor.getTextEditor(focus, 0), (byte) 0);
			showField(focus);
		}
		if (focus != null && keys != null) {
			while (keys.popKey(0)) {
				int key = keys.lastKey * -1410789967;
				type(focus, key, keys.lastChar);
				if (focus.values1401 != null) {
					ScriptEventBuilderImpl event = ScriptEventBuilderImpl.create(focus, 0).withArgs(focus.values1401, 0);
					event.keyTyped = key;
					event.keyChar = keys.lastChar;
					event.type = KEY_LISTENER;
					AssetLoader.applyBufferLimits(event.build(0), 0);
				}
			}
		}
	}

	/**
	 * The topmost shown widget of widgets[first..last] under (x, y) whose parent is (parentId,
	 * childId), its children and created children searched first (the same matches and origins
	 * as the renderer's drawWidgetRange), or null.
	 */
	static Actor widgetAt(Actor[] widgets, int first, int last, int parentId, int childId, int originX, int originY, int x, int y) {
		for (int index = last; index >= first; --index) {
			Actor widget = widgets[index];
			if (widget == null || widget.hidden || widget.parentIndex * -308871311 != parentId || widget.childId * 1946674331 != childId) {
				continue;
			}
			int left = originX + widget.x * -631802605;
			int top = originY + widget.y * -2090935453;
			if (x < left || y < top || x >= left + widget.width * 1338785445 || y >= top + widget.height * 431093449) {
				continue;
			}
			if (widget.type * 2140737509 == 0) {
				int innerX = left - widget.scrollX * 71427587;
				int innerY = top - widget.scrollPos * -757074413;
				Actor hit = null;
				if (widget.children != null) {
					hit = widgetAt(widget.children, 0, widget.children.length - 1, widget.uid * -1433340435, -1, innerX, innerY, x, y);
				}
				if (hit == null) {
					hit = widgetAt(widgets, widget.minChild * 2019186309, widget.maxChild * 37671519, widget.uid * -1433340435,
							widget.linkId * 1717905675, innerX, innerY, x, y);
				}
				if (hit != null) {
					return hit;
				}
			}
			hitX = left;
			hitY = top;
			return widget;
		}
		return null;
	}

	/**
	 * A left click at (x, y) on widget (or on none): a text-input widget takes the focus and places
	 * its editor's caret (TextEditor.handleClick, in the widget's own coordinates); a widget with a click listener runs it, the click's
	 * position in the event.
	 */
	static void click(Actor widget, int x, int y) {
		if (focus != null && focus != widget) {
			Actor.getInputField(focus, 0).focused = false;
			Actor.getInputField(focus, 0).lineMode = 0;
		}
		focus = null;
		if (widget == null) {
			return;
		}
		if (widget.type * 2140737509 == 12 && Actor.getInputField(widget, 0) != null) {
			focus = widget;
			focusX = hitX;
			focusY = hitY;
			Actor.getInputField(widget, 0).focused = true;
			attachFont(widget);
			// Focused, the editor selects (a drag extends the selection, TextEditor.handleMouseMove).
			Actor.getTextEditor(widget, 0).setSelectingFlag2(true, 0);
			Actor.getTextEditor(widget, 0).handleClick(x - focusX, y - focusY, false, false, -2000000000);
		}
		Object[] listener = widget.values1400;
		if (listener != null) {
			ScriptEventBuilderImpl event = ScriptEventBuilderImpl.create(widget, 0).withArgs(listener, 0);
			event.mouseX = x;
			event.mouseY = y;
			event.type = CLICK_LISTENER;
			AssetLoader.applyBufferLimits(event.build(0), 0);
		}
	}

	/**
	 * A typed key on the focused text-input widget, through its text editor once the widget's font
	 * is loaded (TextEditor.handleKeyTyped, backspace for the client's key code 85): the field
	 * shows the editor's text. Without a font the editor cannot lay out text; the field keeps the
	 * characters it accepts itself.
	 */
	static void type(Actor widget, int key, char character) {
		TextEditor editor = Actor.getTextEditor(widget, 0);
		if (attachFont(widget)) {
			if (key == 85) {
				editor.backspace((byte) 0);
			} else if (key == -1) {
				TextEditor.handleKeyTyped(editor, character);
			}
			showField(widget);
			return;
		}
		String text = Actor.getInputField(widget, 0).text;
		if (key == 85) {
			if (!text.isEmpty()) {
				setFieldText(widget, text.substring(0, text.length() - 1));
			}
		} else if (key == -1 && TextEditor.isEditChar(editor, character, 0)) {
			setFieldText(widget, text + character);
		}
	}
}
