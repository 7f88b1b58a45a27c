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
	PlayerAppearance modelState;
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
	PlayerAppearance modelSource;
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
	/** The fill mode of rectangle widgets (script op 1125); 0, solid, until a script sets it. */
	WidgetFillMode blendType = WidgetFillMode.UNBOUND;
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
	TextInputComponent scriptRunner;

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
			this.scriptRunner = new TextInputComponent();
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

	public static TextInputComponent getScriptRunner(Actor actor, int guard) {
		return actor.scriptRunner;
	}

	public static ItemState getItemState(Actor actor, byte guard) {
		return actor.itemState;
	}

	/**
	 * The input field state (focus, text, selection) of a text-input widget, or null.
	 */
	public static InputFieldState getInputField(Actor actor, int guard) {
		return actor.scriptRunner == null ? null : actor.scriptRunner.focusState;
	}

	/**
	 * The character filter of a text-input widget, or null.
	 */
	public TextInputFilter getInputFilter(int guard) {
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

	public WidgetFillMode getFillType() {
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
	 * Hook run after the relative x has been recomputed from the alignment: the renderer reads
	 * the same position (the same encoding) as xPos.
	 */
	void onXChanged(int guard) {
		this.xPos = this.x;
	}

	/**
	 * Hook run after the relative y has been recomputed from the alignment (read as yPos).
	 */
	void onYChanged(int guard) {
		this.yPos = this.y;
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
	 * archives the title screen's fonts come from (client.fontCache: the glyphs in the sprite
	 * archive, the widths in archive 12) and kept in the widget manager's font cache; null for no
	 * font or one not loaded yet. The widgets' sprites come from the same sprite archive.
	 */
	static Font getFont(Actor widget, Helper helper, int guard) {
		int id = widget.fontId * 975144685;
		if (id == -1) {
			return null;
		}
		Font font = (Font) helper.smallCache.get((long) id);
		if (font == null) {
			font = ArcPath.loadFile(SplineMath.sharedState, ByteEncoder.cachedSlot, id, 0, (byte) 126);
			if (font != null) {
				Cache.put(helper.smallCache, font, (long) id);
			}
		}
		return font;
	}

	SpriteMask getMask(Helper helper, boolean alt) {
		return this.getMask(helper, alt, 0);
	}

	/**
	 * Whether the preferences are loaded (ChatLine.renderer), so that the window mode saved in them
	 * can be restored (WidgetRenderer.refreshDisplay: DisplayConfig.reset reads them; without them
	 * the window is laid out again in its current mode).
	 */
	static boolean isEnabled(int guard) {
		return ChatLine.renderer != null;
	}

	/**
	 * The sprite a sprite widget draws (sprite id read as spriteId * -1517050387), built from the
	 * sprite archive with the widget's flips, outline (1: a black edge, 2: also a white one, as
	 * PendingMenuClick.buildItemSprite draws them) and shadow colour, and kept in the given cache under
	 * the id and those settings; null for no sprite or one not loaded yet. As in getMask, the active
	 * flag picks the same sprite.
	 */
	Sprite getSprite(Helper helper, boolean active, Cache cache, int guard) {
		int id = this.spriteId * -1517050387;
		if (id == -1) {
			return null;
		}
		int outline = this.borderType * -550457197;
		int shadow = this.shadowColor * -138545021;
		long key = (long) id + ((long) outline << 36) + ((this.flippedVertically ? 1L : 0L) << 38)
				+ ((this.flippedHorizontally ? 1L : 0L) << 39) + ((long) shadow << 40);
		Sprite sprite = (Sprite) cache.get(key);
		if (sprite != null) {
			return sprite;
		}
		sprite = SectorStore.loadSprite(SplineMath.sharedState, id, 0, guard);
		if (sprite == null) {
			return null;
		}
		if (this.flippedVertically) {
			int[] flipped = new int[sprite.pixels.length];
			for (int row = 0; row < sprite.subHeight; row++) {
				System.arraycopy(sprite.pixels, row * sprite.subWidth, flipped, (sprite.subHeight - 1 - row) * sprite.subWidth, sprite.subWidth);
			}
			sprite.pixels = flipped;
			sprite.offsetY = sprite.height - sprite.subHeight - sprite.offsetY;
		}
		if (this.flippedHorizontally) {
			int[] flipped = new int[sprite.pixels.length];
			for (int row = 0; row < sprite.subHeight; row++) {
				for (int column = 0; column < sprite.subWidth; column++) {
					flipped[row * sprite.subWidth + sprite.subWidth - 1 - column] = sprite.pixels[row * sprite.subWidth + column];
				}
			}
			sprite.pixels = flipped;
			sprite.offsetX = sprite.width - sprite.subWidth - sprite.offsetX;
		}
		if (outline >= 1) {
			sprite.fill(1);
		}
		if (outline >= 2) {
			sprite.fill(16777215);
		}
		if (shadow != 0) {
			sprite.tint(shadow);
		}
		Cache.put(cache, sprite, key);
		return sprite;
	}

	/**
	 * The click and draw mask of a sprite widget (sprite id read as spriteId * -1517050387): for each
	 * row of the sprite, the first opaque column and how many columns after it the opaque run
	 * reaches. Masks are kept in the widget manager's mask cache; null when there is no sprite or it
	 * is not loaded yet. The alt flag (the widget's active state) picks the same sprite.
	 */
	SpriteMask getMask(Helper helper, boolean alt, int guard) {
		int id = this.spriteId * -1517050387;
		if (id == -1) {
			return null;
		}
		SpriteMask mask = (SpriteMask) helper.tinyCache.get((long) id);
		if (mask != null) {
			return mask;
		}
		Sprite sprite = SectorStore.loadSprite(SplineMath.sharedState, id, 0, guard);
		if (sprite == null) {
			return null;
		}
		int[] starts = new int[sprite.height];
		int[] spans = new int[sprite.height];
		for (int row = 0; row < sprite.height; row++) {
			int first = -1;
			int last = -1;
			int subRow = row - sprite.offsetY;
			for (int column = 0; subRow >= 0 && subRow < sprite.subHeight && column < sprite.subWidth; column++) {
				if (sprite.pixels[column + subRow * sprite.subWidth] != 0) {
					if (first == -1) {
						first = column + sprite.offsetX;
					}
					last = column + sprite.offsetX;
				}
			}
			// A fully transparent row covers nothing: its run ends before it starts.
			starts[row] = first == -1 ? 0 : first;
			spans[row] = first == -1 ? -1 : last - first;
		}
		mask = new SpriteMask(sprite.width, sprite.height, spans, starts, sprite.height);
		Cache.put(helper.tinyCache, mask, (long) id);
		return mask;
	}

	/**
	 * The action this widget sends, if any.
	 */
	ActionSender actionSender;

	// ---- Decoding a widget definition from an interface group's files (GroupCache) ----
	//
	// Nothing in the tree encodes widgets or names their file layout, so the three readers below
	// are the plainest fixed layouts that give every field the layout code, the renderer, the menu
	// code and the script ops read: the common header first, then the fields of the widget's type
	// in the order of the script ops that set them (1100 scroll ... 1120 scroll size), then the
	// ops and listeners. Buffers are read with the calls the other definition decoders use. Each
	// encoded field is written with the inverse of the constant its readers use. Where the
	// renderer, the script ops and the menu code still read one datum under two names (the packed
	// id as widgetId and uid, the content type as opcode), both are set.

	/** The flag that script op 1207 gives with the appearance (setUi); nothing reads it yet. */
	boolean modelStateHidden;

	/**
	 * Script op 1207: the widget takes its own copy of the appearance ui (null without one) as
	 * modelState, which ops 1208 to 1210 edit, and as the modelSource that the player models of
	 * the widget are composed from (RenderSourceFactory), so the edits never reach the player's
	 * own appearance. Written from that caller.
	 */
	void setUi(PlayerAppearance ui, boolean hidden, short guard) {
		PlayerAppearance copy = null;
		if (ui != null) {
			copy = new PlayerAppearance();
			copy.equipment = ui.equipment == null ? null : ui.equipment.clone();
			copy.secondaryEquipment = ui.secondaryEquipment == null ? null : ui.secondaryEquipment.clone();
			copy.overrides = ui.overrides == null ? null : ui.overrides.clone();
			copy.female = ui.female;
			copy.colors = ui.colors == null ? null : ui.colors.clone();
			copy.gender = ui.gender;
			copy.pronoun = ui.pronoun;
			copy.transformId = ui.transformId;
		}
		this.modelState = copy;
		this.modelSource = copy;
		this.modelStateHidden = hidden;
	}

	/** The model type and id shown while the plain-format widget's conditions hold. */
	int activeModelType;
	int activeModelId;

	/**
	 * Reads a widget of the plain format (first byte not -1): fixed fields, the condition table
	 * and condition scripts, the fields of its type, then its button text. The guard is the
	 * caller's. Nothing in the tree records the byte layout of a component file: the order here
	 * (and in decodeExtended and decodeOverlay) is the plainest one that follows the script ops
	 * that set the same fields.
	 */
	void decode(Buffer buffer, short guard) {
		this.extendedFormat = false;
		this.passive = false;
		this.readHeader(buffer);
		this.buttonType = Buffer.readUnsignedByte(buffer, 1458974663) * 325825605;
		this.alpha = Buffer.readUnsignedByte(buffer, 1458974663) * 1332506735;
		this.readParent(buffer);

		// Conditions: each compares the value of one condition script with a constant.
		int conditionCount = Buffer.readUnsignedByte(buffer, 1458974663);
		if (conditionCount > 0) {
			this.conditionOps = new int[conditionCount];
			this.conditionValues = new int[conditionCount];
			for (int i = 0; i < conditionCount; ++i) {
				this.conditionOps[i] = Buffer.readUnsignedByte(buffer, 1458974663);
				this.conditionValues[i] = buffer.readUnsignedShort(431102802);
			}
		}

		// Condition scripts: a list of instruction words each (65535 stands for -1).
		int scriptCount = Buffer.readUnsignedByte(buffer, 1458974663);
		if (scriptCount > 0) {
			this.conditions = new int[scriptCount][];
			for (int i = 0; i < scriptCount; ++i) {
				int length = buffer.readUnsignedShort(431102802);
				this.conditions[i] = new int[length];
				for (int word = 0; word < length; ++word) {
					this.conditions[i][word] = readOptionalShort(buffer);
				}
			}
		}
		// The condition checks evaluate the same scripts under the name scripts
		// (TileBox.computeScriptValue, through the client's GameStateSource.getWidgetValue).
		this.scripts = this.conditions;

		int type = this.type * 2140737509;
		if (type == 0) {
			this.scrollMax = buffer.readUnsignedShort(431102802) * -346340007;
			this.hidden = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		} else if (type == 3 || type == 4) {
			if (type == 3) {
				this.filled = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
			} else {
				// Text: centred or not, font, shadow, the text and the text shown while the
				// conditions hold.
				this.textXAlignment = Buffer.readUnsignedByte(buffer, 1458974663) * -741876591;
				this.fontId = readOptionalShort(buffer) * 102090469;
				this.hasText = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
				this.text = Buffer.readStringStatic(buffer, 576164959);
				this.altText = Buffer.readStringStatic(buffer, 576164959);
			}
			this.color = buffer.readInt(-1402324864) * -709870071;
			this.activeColor = buffer.readInt(-1402324864) * 1326971601;
			this.hoverColor = buffer.readInt(-1402324864) * 1184538097;
			this.activeHoverColor = buffer.readInt(-1402324864) * -649957323;
		} else if (type == 5) {
			this.spriteId = buffer.readInt(-1402324864) * -1098088475;
		} else if (type == 6) {
			this.kind = 1 * -1730765217;
			this.definitionId = readOptionalShort(buffer) * 556889451;
			this.activeModelType = 1;
			this.activeModelId = readOptionalShort(buffer);
			this.spriteA = readOptionalShort(buffer) * 2021693941;
			this.spriteB = readOptionalShort(buffer) * -757374363;
			this.zoom = buffer.readUnsignedShort(431102802) * 2072586159;
			this.angleX = buffer.readUnsignedShort(431102802) * 740586403;
			this.angleY = buffer.readUnsignedShort(431102802) * 2128432437;
		}

		// The button's text: a tooltip for the plain button types, the verb, target name and
		// target flags for a target button (type 2).
		int buttonType = this.buttonType * 281099917;
		if (buttonType == 2) {
			this.actionTarget = Buffer.readStringStatic(buffer, 576164959);
			this.name = Buffer.readStringStatic(buffer, 576164959);
			this.flags = buffer.readUnsignedShort(431102802) * 719828515;
		}
		if (buttonType == 1 || buttonType == 4 || buttonType == 5 || buttonType == 6) {
			this.tooltip = Buffer.readStringStatic(buffer, 576164959);
		}
	}

	/**
	 * Reads a widget of the extended format: the whole file, its first byte (-1) included. After
	 * the marker come the common header, the sizing and alignment modes, the fields of its type,
	 * its server flags, target verb, ops and listeners. The guard is the caller's.
	 */
	void decodeExtended(Buffer buffer, byte guard) {
		Buffer.readUnsignedByte(buffer, 1458974663);
		this.extendedFormat = true;
		this.passive = true;
		this.readHeader(buffer);
		// The alignment and sizing modes in the order ClanSettingsUpdate.createEntry takes them.
		this.xAlignment = buffer.readByte(-1296402176) * -946597885;
		this.yAlignment = buffer.readByte(-1296402176) * 90561373;
		this.widthMode = buffer.readByte(-1296402176) * 1191919445;
		this.heightMode = buffer.readByte(-1296402176) * 1436093495;
		this.readParent(buffer);
		this.hidden = Buffer.readUnsignedByte(buffer, 1458974663) == 1;

		int type = this.type * 2140737509;
		if (type == 0) {
			this.scrollWidth = buffer.readUnsignedShort(431102802) * 465309667;
			this.scrollMax = buffer.readUnsignedShort(431102802) * -346340007;
			this.noClickThrough = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		} else if (type == 3) {
			this.color = buffer.readInt(-1402324864) * -709870071;
			this.filled = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
			this.alpha = Buffer.readUnsignedByte(buffer, 1458974663) * 1332506735;
		} else if (type == 4) {
			this.fontId = readOptionalShort(buffer) * 102090469;
			this.text = Buffer.readStringStatic(buffer, 576164959);
			this.lineHeight = Buffer.readUnsignedByte(buffer, 1458974663) * -1104086883;
			this.textXAlignment = Buffer.readUnsignedByte(buffer, 1458974663) * -741876591;
			this.textYAlignment = Buffer.readUnsignedByte(buffer, 1458974663) * 1340271015;
			this.hasText = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
			this.color = buffer.readInt(-1402324864) * -709870071;
		} else if (type == 5) {
			this.spriteId = buffer.readInt(-1402324864) * -1098088475;
			this.tileX = buffer.readUnsignedShort(431102802) * -399415321;
			this.tiled = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
			this.alpha = Buffer.readUnsignedByte(buffer, 1458974663) * 1332506735;
			this.borderType = Buffer.readUnsignedByte(buffer, 1458974663) * 1591733659;
			this.shadowColor = buffer.readInt(-1402324864) * -862710229;
			this.flippedVertically = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
			this.flippedHorizontally = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		} else if (type == 6) {
			this.kind = 1 * -1730765217;
			this.definitionId = readOptionalShort(buffer) * 556889451;
			this.offsetX = buffer.readShort(-189548441) * 930922013;
			this.offsetY = buffer.readShort(-189548441) * -1486511909;
			this.angleX = buffer.readUnsignedShort(431102802) * 740586403;
			this.angleY = buffer.readUnsignedShort(431102802) * 2128432437;
			this.rotationZ = buffer.readUnsignedShort(431102802) * -2046223473;
			this.zoom = buffer.readUnsignedShort(431102802) * 2072586159;
			this.spriteA = readOptionalShort(buffer) * 2021693941;
			this.flag = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		} else if (type == 9) {
			this.lineWidth = Buffer.readUnsignedByte(buffer, 1458974663) * -41552701;
			this.color = buffer.readInt(-1402324864) * -709870071;
			this.flipped = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		} else if (type == 12) {
			// A text input: its font, text colour and placeholder, and its input state.
			this.fontId = readOptionalShort(buffer) * 102090469;
			this.color = buffer.readInt(-1402324864) * -709870071;
			InterfaceInput.makeInputField(this);
			getInputField(this, 0).placeholder = Buffer.readStringStatic(buffer, 576164959);
		}

		// Server flags used while no flag range covers the widget, the target verb, then the ops.
		this.flags = buffer.readInt(-1402324864) * 719828515;
		this.name = Buffer.readStringStatic(buffer, 576164959);
		int opCount = Buffer.readUnsignedByte(buffer, 1458974663);
		for (int op = 0; op < opCount; ++op) {
			this.setText(op, Buffer.readStringStatic(buffer, 576164959), 0);
		}

		// Listeners: the script op that sets each (1400 + n) and its script id and arguments.
		int listenerCount = Buffer.readUnsignedByte(buffer, 1458974663);
		for (int i = 0; i < listenerCount; ++i) {
			int opcode = 1400 + Buffer.readUnsignedByte(buffer, 1458974663);
			this.setListener(opcode, readListenerArgs(buffer));
		}
	}

	/**
	 * Reads the overlay file of a widget: the key under which GroupCache records the widget's
	 * group, then its params in the layout ParamUtil.decodeParams reads (type, key, value; type 1
	 * a string, 2 a long, else an int). The guard is the caller's.
	 */
	void decodeOverlay(Buffer buffer, int guard) {
		this.hashKey = buffer.readInt(-1402324864);
		int count = Buffer.readOpcode(buffer, 1458974663);
		for (int i = 0; i < count; ++i) {
			int type = Buffer.readOpcode(buffer, 1458974663);
			int key = Buffer.readSmall(buffer, 1528611251);
			Object value;
			if (type == 1) {
				value = Buffer.readStringStatic(buffer, 1300972216);
			} else if (type == 2) {
				value = buffer.readLong(-1881946655);
			} else {
				value = buffer.readUbyte(-1592788156);
			}
			this.setParam(key, value, guard);
		}
	}

	/**
	 * The header both formats share: type, content type, position and size. It also makes the
	 * packed id that GroupCache set (key) readable under the names the rest of the code reads it
	 * by, and clears the ids that mean "none".
	 */
	private void readHeader(Buffer buffer) {
		this.widgetId = this.uid = this.key;
		this.type = Buffer.readUnsignedByte(buffer, 1458974663) * 471635437;
		this.contentType = this.opcode = buffer.readUnsignedShort(431102802) * -545892687;
		this.rawX = buffer.readShort(-189548441) * -1184376023;
		this.rawY = buffer.readShort(-189548441) * 1128897849;
		this.rawWidth = buffer.readUnsignedShort(431102802) * 470021287;
		// A line (type 9) runs up as well as down, so its height is signed.
		if (this.type * 2140737509 == 9) {
			this.rawHeight = buffer.readShort(-189548441) * -1379430429;
		} else {
			this.rawHeight = buffer.readUnsignedShort(431102802) * -1379430429;
		}
		// No font, sprite, model, animation or item until the type's fields say otherwise.
		this.fontId = -1 * 102090469;
		this.spriteId = -1 * -1098088475;
		this.itemId = -1 * -1636951821;
		this.definitionId = -1 * 556889451;
		this.spriteA = -1 * 2021693941;
		this.spriteB = -1 * -757374363;
		this.activeModelId = -1;
		// A widget read from a group's file is static: it has no index among a parent's created
		// children (linkId, read by the renderer with 1717905675), nor is its parent such a child
		// (childId, which the renderer matches with 1946674331 against the parent's linkId).
		this.linkId = -1 * 1528519331;
		this.childId = -1 * 1755013523;
		// The same index as the menu rows read it (childIndex, read with 1760477243).
		this.childIndex = -1 * -1636951821;
	}

	/**
	 * The parent: an index in the same group (65535 for none), stored as a packed id like key
	 * (also under parentId, which Helper's link hops read with the same constant).
	 */
	private void readParent(Buffer buffer) {
		int index = buffer.readUnsignedShort(431102802);
		int parent = index == 65535 ? -1 : index + (this.key * -1433340435 & ~65535);
		this.parentIndex = this.parentId = parent * -1192762991;
	}

	/** An unsigned short where 65535 stands for -1. */
	private static int readOptionalShort(Buffer buffer) {
		int value = buffer.readUnsignedShort(431102802);
		return value == 65535 ? -1 : value;
	}

	/**
	 * A listener's script id and arguments, as the script ops store them (args[0] the script id,
	 * then Integer or String arguments; type 1 a string, else an int). Script id 65535 (none)
	 * gives null.
	 */
	private static Object[] readListenerArgs(Buffer buffer) {
		int count = Buffer.readUnsignedByte(buffer, 1458974663);
		int scriptId = readOptionalShort(buffer);
		Object[] args = new Object[count + 1];
		args[0] = scriptId;
		for (int i = 1; i <= count; ++i) {
			if (Buffer.readUnsignedByte(buffer, 1458974663) == 1) {
				args[i] = Buffer.readStringStatic(buffer, 576164959);
			} else {
				args[i] = buffer.readInt(-1402324864);
			}
		}
		return scriptId == -1 ? null : args;
	}

	// ---- The model of a model widget (type 6), built for the RenderSourceFactory paths ----

	/**
	 * The widget's model, posed at frame of sequence (no pose without one). With an NPC definition
	 * it is that NPC's model (with the request's model and colour overrides); otherwise the plain
	 * model of the widget's model id (the active one while its conditions hold, when it has one),
	 * loaded from the model archive, lit as the NPC models are, and kept in the widget manager's
	 * large cache. The appearance is only needed by the player paths, which compose it themselves.
	 */
	Drawable createModel(Helper helper, SequenceDefinition sequence, int frame, boolean active, PlayerAppearance appearance, NpcDefinition npc, NpcModelOverride request, int guard) {
		if (npc != null) {
			return npc.getAnimatedModel(sequence, frame, null, -1, request);
		}
		int type = this.kind * 1181302175;
		int id = this.definitionId * 1824984899;
		if (active && this.activeModelId != -1) {
			type = this.activeModelType;
			id = this.activeModelId;
		}
		if (id == -1) {
			return null;
		}
		long cacheKey = ((long) type << 16) + id;
		Drawable base = (Drawable) helper.largeCache.get(cacheKey);
		if (base == null) {
			UnlitModel data = UnlitModel.load(NpcDefinition.modelLoader, id, 0);
			if (data == null) {
				return null;
			}
			base = data.toDrawable(64, 850, -30, -50, -30);
			Cache.put(helper.largeCache, base, cacheKey);
		}
		return sequence != null ? SequenceDefinition.drawFrame(sequence, base, frame) : base.copyWithScratch(true);
	}

	// ---- Embedded content of a type-11 widget (script ops 1130-1132, 1150-1152, 2708, 2709) ----

	/** The address the widget's content was loaded from, and its fetch. */
	String contentUrl;
	UrlResource contentRequest;
	/** The launch arguments given with the content (script op 1151). */
	String[] contentArgs;
	/** A resource the content uses (script op 1150), and its fetch. */
	String resourceUrl;
	UrlResource resourceRequest;
	/** The range set on the content (script op 1131). */
	int rangeStart;
	int rangeEnd;
	/** Named int values handed to the content (script op 1132), read back by lookup. */
	java.util.HashMap<String, Integer> namedValues;

	/** Fetches url through loader; null when it is not a valid address. */
	private static UrlResource fetchContent(ImageLoader loader, String url) {
		try {
			return loader.openRequest(new java.net.URL(url), 0);
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}

	/**
	 * Loads the content from url + suffix, with the %userid% placeholder filled in while the user
	 * id is known (-1 when not).
	 */
	void applyLink(String url, String suffix, ImageLoader loader, long userId) {
		if (userId != -1L) {
			url = url.replaceAll("%userid%", Long.toString(userId));
		}
		this.contentUrl = url + suffix;
		this.contentRequest = fetchContent(loader, this.contentUrl);
	}

	static void setRange(Actor widget, int start, int end, int guard) {
		widget.rangeStart = start;
		widget.rangeEnd = end;
	}

	void setNamedValue(String name, int value, int guard) {
		if (this.namedValues == null) {
			this.namedValues = new java.util.HashMap<>();
		}
		this.namedValues.put(name, value);
	}

	/** The named value, or -1 when none is set under that name. */
	int lookup(String name, byte guard) {
		Integer value = this.namedValues == null ? null : this.namedValues.get(name);
		return value == null ? -1 : value;
	}

	/** The text with each %name% placeholder of a named value replaced by that value. */
	static String resolveString(Actor widget, String text, byte guard) {
		if (widget.namedValues != null) {
			for (java.util.Map.Entry<String, Integer> entry : widget.namedValues.entrySet()) {
				text = text.replace("%" + entry.getKey() + "%", String.valueOf(entry.getValue()));
			}
		}
		return text;
	}

	void setResource(String url, ImageLoader loader, int guard) {
		this.resourceUrl = url;
		this.resourceRequest = fetchContent(loader, url);
	}

	/**
	 * Loads the content from url (its placeholders already filled in by the caller), keeping the
	 * two arguments, the device id and the user hash with it.
	 */
	static void launchUrl(Actor widget, String url, String first, String second, String deviceId, String userHash, ImageLoader loader, int guard) {
		widget.contentArgs = new String[] {first, second, deviceId, userHash};
		widget.contentUrl = url;
		widget.contentRequest = fetchContent(loader, url);
	}

	// ---- The link action of a widget (ChatBuffer.handleMenuAction) ----

	/** The transition that runs when the link is used; null for a widget without a link. */
	LinkTimer linkTimer;
	/** 0: open linkUrl in the browser; 1: send the action message with linkPath and linkSlot. */
	int linkKind;
	String linkUrl;
	/** The action's three values: an int, a byte and a short, in that order. */
	int[] linkPath;
	int linkSlot;

	static LinkTimer getController(Actor widget, byte guard) {
		return widget.linkTimer;
	}

	int getAnimation(int guard) {
		return this.linkKind;
	}

	String getTargetId(byte guard) {
		return this.linkUrl;
	}

	int[] getPath(int guard) {
		return this.linkPath;
	}

	static int getSlotValue(Actor widget, int guard) {
		return widget.linkSlot;
	}

	/**
	 * Takes (x, y) as the point of the last click (the UI callbacks clearRegion, resetBounds and
	 * clearBounds hand it in).
	 */
	static void processCoordinates(int x, int y, int guard) {
		client.lastClickX = x * -1455505917;
		client.lastClickY = y * 215935915;
	}

	/** Stores a listener where script op opcode (1400..1435) stores it. */
	void setListener(int opcode, Object[] args) {
		switch (opcode) {
			case 1400: this.values1400 = args; break;
			case 1401: this.values1401 = args; break;
			case 1402: this.values1402 = args; break;
			case 1403: this.values1403 = args; break;
			case 1404: this.values1404 = args; break;
			case 1405: this.values1405 = args; break;
			case 1406: this.values1406 = args; break;
			case 1407: this.values1407 = args; break;
			case 1408: this.values1408 = args; break;
			case 1409: this.values1409 = args; break;
			case 1410: this.values1410 = args; break;
			case 1411: this.values1411 = args; break;
			case 1412: this.values1412 = args; break;
			case 1414: this.values1414 = args; break;
			case 1415: this.values1415 = args; break;
			case 1416: this.values1416 = args; break;
			case 1417: this.values1417 = args; break;
			case 1418: this.values1418 = args; break;
			case 1419: this.values1419 = args; break;
			case 1420: this.values1420 = args; break;
			case 1421: this.values1421 = args; break;
			case 1422: this.values1422 = args; break;
			case 1423: this.values1423 = args; break;
			case 1424: this.values1424 = args; break;
			case 1425: this.values1425 = args; break;
			case 1426: this.values1426 = args; break;
			case 1427: this.values1427 = args; break;
			case 1428: this.values1428 = args; break;
			case 1429: this.values1429 = args; break;
			case 1430: this.values1430 = args; break;
			case 1431: this.values1431 = args; break;
			case 1434: this.values1434 = args; break;
			case 1435: this.values1435 = args; break;
			default: break;
		}
	}
}
