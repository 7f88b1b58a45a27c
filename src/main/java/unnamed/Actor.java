package unnamed;

import java.awt.Rectangle;
import net.runelite.api.widgets.Widget;

/**
 * An interface widget (component): its ids and place in the interface tree (children, parent),
 * position and size, colours, text, sprite and model settings, the op texts and script listeners,
 * and the per-widget helpers of text-input widgets (text editor, script runner).
 * Most int fields are stored encoded: a read multiplies by the field's constant (x by -631802605,
 * width by 1338785445, height by 431093449, the packed widget id by -1433340435). Several
 * fields are still read under more than one name by the callers.
 */
public class Actor implements Widget {
	int width;
	int height;
	Actor[] children;
	int widgetId;
	int animFrame;
	int type;
	int childIndex;
	int itemId;
	boolean passive;
	int buttonType;
	int opcode;
	int angleX;
	int definitionId;
	int id;
	int uid;
	int angleY;
	int scrollPos;
	int modelId;
	int color;
	int kind;
	int frameIndex;
	String tooltip;
	String actionTarget;
	String[][] subActions;
	int[] conditionOps;
	int savedState;
	int parentId;
	int linkId;
	int zoom;
	int key;
	int parentIndex;
	int maxChild;
	int minChild;
	String[] options;
	int spriteA;
	int animTime;
	int rotSpeed;
	int modelIndex;
	int spriteB;
	int scrollMax;
	int activeColor;
	int activeHoverColor;
	int hoverColor;
	String text;
	int offsetY;
	int x;
	int y;
	int flags;
	int index;
	int tileX;
	int targetOptionIndex;
	int xAlignment;
	int yAlignment;
	int groupId;
	int childId;
	int alpha;
	int shadowColor;
	int rawX;
	int rawY;
	int[][] conditions;
	int relX;
	int relY;
	int scrollOffsetX;
	int lineWidth;
	Object modelState;
	int startIndex;
	int hashKey;
	String displayName;
	int[] conditionValues;
	boolean opaque;
	String altText;
	int offsetX;
	byte[][] buffers;
	int modelType;
	int scrollX;
	int scrollY;
	String[] stringOptions;
	int endIndex;
	boolean active;
	Actor fallback;
	int widthMode;
	int heightMode;
	boolean hidden;
	boolean hasText;
	int rotationZ;
	int altState;
	int modelVariant;
	int itemQuantity;
	int[] ids;
	boolean hasActions;
	/** Passed as the menu entry's boolean flag (the 8th argument of FormattedException.submitRequest). */
	boolean cursor;
	int[] entryCosts;
	String name;
	int altKey;
	int rawWidth;
	int rawHeight;
	int frameTimer;
	int effectCode;
	int xPos;
	boolean filled;
	int alpha2;
	boolean hasBuffers;
	ClientUi modelSource;
	int itemMode;
	int scrollWidth;
	int scrollHeight;
	int[][] scripts;
	int typeId;
	int variant;
	Object[] overlay;
	Object[] pending;
	int ds;
	String label;
	Object[] entries;
	int[] slotValues;
	int preferredWidth;
	int preferredHeight;
	Object[] handler;
	int altIndex;
	int aspectWidth;
	int aspectHeight;
	Object[] positionListener;
	Object[] opHandler;
	java.util.List hu;
	int slot;
	int frameStart;
	int frameEnd;
	int effectX;
	int effectY;
	int yPos;
	int fillMode;
	int shadow;
	int borderType;
	int quantityMode;
	boolean tiled;
	boolean flag;
	boolean flipped;
	int layerId;
	int layerChild;
	int frameSlot;
	int targetIndex;
	byte[][] extraBuffers;
	int originalWidth;
	int originalHeight;
	int animationId;
	int layer;
	int pendingCount;
	boolean visible;
	int opCode;
	int level;
	int sequence;
	int startIndexAlt;
	int endIndexAlt;
	int parentIdAlt;
	int idAlt;
	int startOther;
	int endOther;
	int[] slotParams;
	int firstChildIndex;
	int lastChildIndex;
	int hashKeyLegacy;
	int legacyFlags;
	int altFlags;
	boolean disabled;
	Buffer buffer;
	int contentType;
	boolean usesPlainText;
	String plainText;
	int requirementCount;
	int sceneX;
	int sceneY;
	boolean hiddenFlag;
	int linkedGroup;
	int linkedUid;
	int linkedId;
	int frameDelay;
	int frameClock;
	int frameTime;
	int frameCount;
	int spinSpeed;
	boolean frozen;
	Object[] values1400;
	Object[] values1401;
	Object[] values1402;
	Object[] values1403;
	Object[] values1404;
	Object[] values1405;
	Object[] values1406;
	Object[] values1407;
	int[] ints1407;
	Object[] values1408;
	Object[] values1409;
	Object[] values1410;
	Object[] values1411;
	Object[] values1412;
	Object[] values1414;
	int[] ints1414;
	Object[] values1415;
	int[] ints1415;
	Object[] values1416;
	Object[] values1417;
	Object[] values1418;
	Object[] values1419;
	Object[] values1420;
	Object[] values1421;
	Object[] values1422;
	Object[] values1423;
	Object[] values1424;
	Object[] values1425;
	Object[] values1426;
	Object[] values1427;
	Object[] values1428;
	Object[] values1429;
	Object[] values1430;
	Object[] values1431;
	Object[] values1434;
	Object[] values1435;
	boolean needsRefresh;
	ActorData data;
	int targetType;
	int position;
	int[] bufferInts;
	int[] extraInts;
	int regionId;
	int direction;
	int defaultValue;
	int angleZ;
	int transparency;
	int spriteId;
	int spriteAngle;
	boolean spriteTiling;
	int modelOffsetX;
	int modelOffsetY;
	int modelAngleX;
	int modelAngleZ;
	int modelAngleY;
	int modelZoom;
	int animationFrame;
	int animationCycle;
	boolean orthographic;
	int fontId;
	int textXAlignment;
	int textYAlignment;
	int lineHeight;
	boolean textShadowed;
	int outline;
	int spriteShadow;
	boolean flippedVertically;
	boolean flippedHorizontally;
	int drawFlags;
	int clickMask;
	int lineDirection;
	ModelBinding blendType;
	boolean noClickThrough;
	boolean noScrollThrough;
	String placeholderText;
	int[] counts;
	int packedId;
	int childStartIndex;
	int childEndIndex;

	/**
	 * The input component of a text-input widget (its text editor, input filter, focus state and
	 * focus/submit scripts); created by initialize, null for other widgets.
	 */
	ScriptRunner3 scriptRunner;

	WidgetExtra extra;

	WidgetSlot widgetSlot;

	ItemState itemState;

	Bounds inputStyle;

	int renderX;

	int renderY;

	/**
	 * Creates the input component that a text-input widget uses.
	 */
	void initialize(int guard) {
		if (this.scriptRunner == null) {
			this.scriptRunner = new ScriptRunner3();
		}
	}

	/**
	 * The text editor of a text-input widget, or null.
	 */
	public static TextEditor getTextEditor(Actor actor, int guard) {
		return actor.scriptRunner == null ? null : actor.scriptRunner.scriptState;
	}

	public static TextEditor getEventTarget(Actor actor, int guard) {
		return getTextEditor(actor, guard);
	}

	public static ScriptRunner3 getScriptRunner(Actor actor, int guard) {
		return actor.scriptRunner;
	}

	public static ItemState getItemState(Actor actor, byte guard) {
		return actor.itemState;
	}

	/**
	 * The input field state (focus, text, selection) of a text-input widget, or null.
	 */
	public static Item getInputField(Actor actor, int guard) {
		return actor.scriptRunner == null ? null : actor.scriptRunner.focusState;
	}

	/**
	 * The character filter of a text-input widget, or null.
	 */
	public Counter2 getInputFilter(int guard) {
		return this.scriptRunner == null ? null : this.scriptRunner.dataStore;
	}

	public WidgetExtra getExtra(byte guard) {
		return this.extra;
	}

	public WidgetSlot getSlot(int guard) {
		return this.widgetSlot;
	}

	public Bounds getInputStyle(byte guard) {
		return this.inputStyle;
	}

	public int getId() {
		return this.widgetId * -1433340435;
	}

	public int getType() {
		return this.type * 2140737509;
	}

	public int getItemId() {
		return this.itemId * 1760477243;
	}

	public int getItemQuantity() {
		return this.itemQuantity * -1095523709;
	}

	public int getWidth() {
		return this.width * 1338785445;
	}

	public int getHeight() {
		return this.height * 431093449;
	}

	public int getRelativeX() {
		return this.x * -631802605;
	}

	public int getRelativeY() {
		return this.y * -2090935453;
	}

	public void setRenderX(int renderX) {
		this.renderX = renderX;
	}

	public void setRenderY(int renderY) {
		this.renderY = renderY;
	}

	/**
	 * The widget's area on screen: where it was last drawn, with its size.
	 */
	public Rectangle getBounds() {
		return new Rectangle(this.renderX, this.renderY, this.getWidth(), this.getHeight());
	}

	/**
	 * Opacity 0..255: 255 less the transparency (alpha is stored as transparency).
	 */
	public int getOpacity() {
		return 255 - (this.alpha * 326823567 & 255);
	}

	public boolean isFilled() {
		return this.filled;
	}

	public ModelBinding getFillType() {
		return this.blendType;
	}

	public int getTextColor() {
		return this.color * -1086541767;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isSelfHidden() {
		return this.hidden;
	}

	Actor pos;

	boolean flagA;

	boolean flagB;

	int ival;

	int lval;

	String sval;

	String title;

	int posX;

	int posY;

	int posZ;

	Object[] boxInfo;

	Object[] payload;

	int parentUid;

	int mode;

	int style;

	int boundsX;

	int boundsY;

	int boundsWidth;

	int boundsHeight;

	/**
	 * Sets the text of op index (0-based), growing the op list when it is too short.
	 */
	void setText(int index, String text, int guard) {
		if (this.options == null || this.options.length <= index) {
			String[] grown = new String[index + 1];
			if (this.options != null) {
				System.arraycopy(this.options, 0, grown, 0, this.options.length);
			}
			this.options = grown;
		}
		this.options[index] = text;
	}

	/**
	 * Sets the text of sub-op column of op row (rows 0..9), growing the lists as needed.
	 */
	void setCell(int row, int column, String text, int guard) {
		if (this.subActions == null) {
			this.subActions = new String[10][];
		}
		String[] cells = this.subActions[row];
		if (cells == null || cells.length <= column) {
			String[] grown = new String[column + 1];
			if (cells != null) {
				System.arraycopy(cells, 0, grown, 0, cells.length);
			}
			this.subActions[row] = grown;
		}
		this.subActions[row][column] = text;
	}

	@Override
	public Widget getChild(int index) {
		return this.children != null && index >= 0 && index < this.children.length ? this.children[index] : null;
	}

	@Override
	public Widget[] getChildren() {
		return this.children;
	}

	/**
	 * "<col=rrggbb>" for a colour tag in menu and chat text.
	 */
	static String colorTag(int rgb, int guard) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	/**
	 * Param values set on this widget (param id to Integer, Long or String), or null while none is
	 * set.
	 */
	java.util.HashMap params;

	/**
	 * Whether this widget was read from the extended format (first byte -1); those widgets take
	 * their ops from the server's flag ranges, the plain ones are always interactive.
	 */
	boolean extendedFormat;

	/**
	 * True for a widget of the plain format, whose ops need no server flags.
	 */
	boolean isInteractive(int guard) {
		return !this.extendedFormat;
	}

	boolean isActive(int guard) {
		return this.active;
	}

	/**
	 * Hook run after the relative x has been recomputed from the alignment; the widget keeps
	 * nothing derived from x, so there is nothing to update.
	 */
	void onXChanged(int guard) {
	}

	/**
	 * Hook run after the relative y has been recomputed from the alignment.
	 */
	void onYChanged(int guard) {
	}

	/**
	 * The value of param id on the widget, or fallback when the widget has none.
	 */
	static Object resolveValue(Actor widget, int id, Object fallback, int guard) {
		if (widget.params == null) {
			return fallback;
		}
		Object value = widget.params.get(id);
		return value == null ? fallback : value;
	}

	static String getStringParam(Actor widget, int id, String fallback, int guard) {
		Object value = resolveValue(widget, id, null, guard);
		return value instanceof String ? (String) value : fallback;
	}

	long getLongParam(int id, long fallback) {
		Object value = resolveValue(this, id, null, 0);
		return value instanceof Long ? (Long) value : fallback;
	}

	int getIntParam(int id, int fallback, byte guard) {
		Object value = resolveValue(this, id, null, guard);
		return value instanceof Integer ? (Integer) value : fallback;
	}

	/**
	 * Sets param id to value (an Integer, Long or String).
	 */
	void setParam(int id, Object value, int guard) {
		if (this.params == null) {
			this.params = new java.util.HashMap();
		}
		this.params.put(id, value);
	}

	/**
	 * The widget's font (font id read as fontId * 975144685), loaded from the sprite and font
	 * archives and kept in the widget manager's font cache; null for no font or one not loaded yet.
	 */
	static Font getFont(Actor widget, Helper helper, int guard) {
		int id = widget.fontId * 975144685;
		if (id == -1) {
			return null;
		}
		Font font = (Font) helper.smallCache.get((long) id);
		if (font == null) {
			font = ArcPath.loadFile(SmallCacheHolder.archive, ObjectDefinition3.fileStore, id, 0, (byte) 126);
			if (font != null) {
				Cache.put(helper.smallCache, font, (long) id);
			}
		}
		return font;
	}

	TileGrid getMask(Helper helper, boolean alt) {
		return this.getMask(helper, alt, 0);
	}

	/**
	 * The click and draw mask of a sprite widget (sprite id read as spriteId * -1517050387): for each
	 * row of the sprite, the first opaque column and how many columns after it the opaque run
	 * reaches. Masks are kept in the widget manager's mask cache; null when there is no sprite or it
	 * is not loaded yet. The alt flag (the widget's active state) picks the same sprite.
	 */
	TileGrid getMask(Helper helper, boolean alt, int guard) {
		int id = this.spriteId * -1517050387;
		if (id == -1) {
			return null;
		}
		TileGrid mask = (TileGrid) helper.tinyCache.get((long) id);
		if (mask != null) {
			return mask;
		}
		Canvas sprite = SectorStore.loadSprite(SmallCacheHolder.archive, id, 0, guard);
		if (sprite == null) {
			return null;
		}
		int[] starts = new int[sprite.height];
		int[] spans = new int[sprite.height];
		for (int row = 0; row < sprite.height; row++) {
			int first = -1;
			int last = -1;
			for (int column = 0; column < sprite.width; column++) {
				if (sprite.pixels[column + row * sprite.width] != 0) {
					if (first == -1) {
						first = column;
					}
					last = column;
				}
			}
			// A fully transparent row covers nothing: its run ends before it starts.
			starts[row] = first == -1 ? 0 : first;
			spans[row] = first == -1 ? -1 : last - first;
		}
		mask = new TileGrid(sprite.width, sprite.height, spans, starts, sprite.height);
		Cache.put(helper.tinyCache, mask, (long) id);
		return mask;
	}

	/**
	 * The action this widget sends, if any.
	 */
	ActionSender actionSender;
}
