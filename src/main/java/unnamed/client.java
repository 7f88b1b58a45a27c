package unnamed;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The main class: the game client. Holds the client's global state (the packet writer, game
 * state and cycle counters, the menu, camera, click markers, the world views ...) as static fields,
 * read and written across the program as client.NAME; encoded int fields keep the constants their
 * readers use. The running instance (ClientHolder.activeClient) is the window shell, whose loop
 * calls {@link #doCycle} and {@link #doDraw}.
 */
public final class client extends GameShell implements net.runelite.api.Client, SceneLookup, GameStateSource {

	/** Launch values handed in at the start (world host, ports, JX_... tokens). */
	static final Properties launchValues = new Properties();

	/** The host's callbacks, handed in by main (a silent recording one until then). */
	static net.runelite.api.hooks.Callbacks callbacks = new net.runelite.api.hooks.RecordingCallbacks();

	static final boolean $assertionsOff = !client.class.desiredAssertionStatus();
	static int actionCursorState;
	static int actionCursorTick;
	static boolean actionPending;
	static int activeId;
	static Object activeScene;
	static Session activeSession;
	static boolean allowAllOptions;
	static boolean allowAllOptionsLegacy;
	static boolean angleLocked;
	static java.util.function.IntPredicate animationInterpolationFilter;
	static ArchiveLoader[] archives = new ArchiveLoader[24];
	/**
	 * The hint arrow record (HintArrowState: mode 1 an NPC, 2 a tile, 3 a player, 4 a world entity, 0 none; its width the
	 * target index). The actor overlays (WorldRenderer) read it as arrayState, the scene passes (SceneRenderer) as
	 * hintCache and the reset (ClientResetter) as playerStates: one object under the three names, with no arrow at the start.
	 */
	static HintArrowState arrayState = new HintArrowState();
	static final boolean assertionsDisabled = !client.class.desiredAssertionStatus();
	/** The cache that the reset to the login screen empties (ProgramNoteSet.resetCache) before the players are reset. */
	static Cache cache = new Cache(64);
	static int cacheArchive;
	static boolean camUnlocked;
	static int cameraHeightOffset;
	static int cameraMode;
	static int cameraPitch;
	static LayerIds cameraState = new LayerIds();
	static int cameraTargetHeight;
	static int cameraTargetX;
	static int cameraTargetY;
	static int cameraYaw;
	static boolean cbFlag;
	static int centerZ;
	static VisibleSet changedIds = new VisibleSet();
	static boolean chatAvailable;
	static int chatCycle;
	static boolean chatDirty;
	static String chatFilter = "";
	static RingBuffer chatPanel = new RingBuffer();
	static RingBuffer chatRevision = new RingBuffer();
	static int chunkX;
	static int chunkY;
	/** The clan channels by slot (the clan checks of PlayerActor loop four; script ops 3851-3861 read them too). */
	static ClanChannelImpl[] clanChannels = new ClanChannelImpl[4];
	static int clickCycle;
	static int clickMarkerCycle;
	static int clickMarkerState;
	static int clickMarkerType;
	static int clickState;
	static int clientCounter;
	static boolean clientFlag;
	static boolean clientFlagA;
	static boolean clientFlagB;
	static boolean clientFlagC;
	static int clientKey;
	static int clientLevel;
	static int clientMode;
	static int clipX;
	static int clipY;
	static int closeState;
	static boolean code6Suppressed;
	static int[] colorTable = new int[8];
	static int compassMarkerDirection;
	static int compassMarkerTimer;
	static VisibleSet componentSet = new VisibleSet();
	static NodeHashTable contexts;
	static Counter[] counters = new Counter[8];
	static int currentMap;
	static OptionType currentMode;
	static int currentOpIndex;
	static int currentPlane;
	static boolean currentPlaneOnly;
	static int currentWorld;
	static int cursorTick;
	static int cycle;
	/** A cache that the lighter reset (MapElementEvent.clearCaches) empties; nothing in the tree fills it yet. */
	static Cache dataCache = new Cache(64);
	static boolean debugEnabled;
	static boolean debugMode;
	static boolean debugOverlay;
	static int defaultMap;
	static int defaultMinimapZoomLevel;
	/**
	 * The appearance whose model RenderSourceFactory composes for a local-player model of definition 0; the
	 * reset (ClientResetter) sets it back to the defaults under the name localPlayer: one object under both
	 * names. It starts as that reset leaves it, so it can be composed before the first reset.
	 */
	static PlayerAppearance defaultModelSource = new PlayerAppearance();
	static {
		PlayerAppearance.updateAppearance(defaultModelSource, null, null, new int[] { 0, 0, 0, 0, 0 }, 0, -1, 0);
	}
	static boolean deferredSelect;
	static int destX;
	static int destY;
	static int displayMode;
	static boolean doubleScale;
	static int drawFlags;
	static int[] edArray;
	static String efValue;
	static java.util.ArrayList emitterGroups = new java.util.ArrayList();
	static int[] enArray;
	static int energy;
	/** The frame pacer of the loop (the shell's FrameTimer, GameShell.current); clearCaches resets it (clear) so the time the reload took is not made up in cycles afterwards. */
	static NameHasher entityCache = current;
	static VisibleSet entityIndex = new VisibleSet();
	static boolean entriesLocked;
	static NodeLinkedList entryQueue = new NodeLinkedList();
	static NodeHashTable entryTable;
	static int environment;
	static NodeLinkedList eventQueue = new NodeLinkedList();
	static boolean examineEnabled;
	static String examineTag = "Examine";
	static String examineText = "";
	static int[] eyArray;
	static int[] ezArray;
	static boolean fastMode;
	static int filterFlags;
	static boolean filterObjects;
	static String filterText = "";
	static short firstDimension;
	static short firstMaximum;
	static short firstMinimum;
	static short firstSize;
	static int focalHeight;
	static InputFocus focus = new InputFocus();
	static int focusId;
	static int focusIndex;
	/** The world-list sort by world that puts the current world first when pinFirst is set (script op 3916). */
	static ItemComparator focusedWidget = new ItemComparator();
	static int followHeight;
	static java.util.HashMap fontsBySpec = new java.util.HashMap();
	static boolean forceZoomedMinimap;
	static long frameDelay;
	static int frameTick;
	static boolean freeCamera;
	static boolean freeToPlayWorld;
	static int friendsState;
	static int friendsStateAlt;
	static int gameCycle;
	static int gameState;
	/** The graphics objects (spot animations) list that the logout reset empties with the projectiles (ClientResetter). */
	static NodeLinkedList graphicsObjects = new NodeLinkedList();
	static int heading;
	/** Values that script ops 3317 (read * -1666718753), 3326 (* 1659713955) and 3327 (* -1541857843) push; nothing in the tree writes them yet. */
	static int hgValue;
	static int gzValue;
	static int gnValue;
	static HintArrow hintArrow = new HintArrow();
	static HintArrowState hintCache = arrayState;
	static String hpValue;
	static long idleTimer;
	static boolean inputBlocked;
	static int inputState;
	static String inputText = "";
	static boolean interfaceLocked;
	static boolean jumpPending;
	static int keyModifiers;
	static final KeyInputBuffer keyboard = new KeyInputBuffer();
	static boolean kjFlag;
	static int labelMode;
	static int landmarkState;
	static int languageId;
	static int lastActionParam0;
	static int lastActionParam1;
	static int lastClickX;
	static int lastClickY;
	static int lastMouseX;
	static int lastMouseY;
	static long lastResetTime;
	static long lastResizeTime;
	/** The frame that script-triggered widget layouts (MapDataSet.layoutWidgetTree) lay out in. */
	static EntryManager layoutContext;
	static int[] levelTable = new int[]{0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
	static int listCount;
	static int[] listIds = new int[2048];
	static int loadContext;
	static int loadOptions;
	static boolean loadPending;
	static int loadingCount;
	static int loadingLimit;
	static int loadingStage;
	static int loadingTarget;
	static int loadingTicks;
	/** The local player's appearance (ClientResetter clears it to the defaults): the same object as defaultModelSource. */
	static PlayerAppearance localPlayer = defaultModelSource;
	static int localPlayerIndex;
	static String localPlayerName = "";
	static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(client.class);
	static Alignment loginAlignment;
	static Cache lookupCache = new Cache(64);
	static boolean lowDetail;
	static boolean lowMemory = false;
	static boolean mapLoadDeferred;
	static boolean mapLoadPending;
	static MapLoader mapLoader;
	static boolean mapLoading;
	static MapData mapRegion;
	static int markerUpdateCycle;
	static int maxHeight = 256;
	static boolean membersWorld;
	static MenuEntryStore menu = new MenuEntryStore(false);
	static int menuOptionCount;
	static boolean menuSuppressed;
	static int minHeight = 256;
	static int minimapAngle;
	static Object minimapState;
	static double minimapZoom = 4.0D;
	static int minimapZoomLevel;
	static int missingModelCount;
	static java.util.Set missingResourceIds = new java.util.HashSet();
	static int modelFlags;
	static int mouseCrossColor;
	static int mouseCrossState;
	static boolean mouseOverText;
	static int moveSpeed;
	static int moveVertical;
	static int moveYaw;
	static VisibleSet nearbyList = new VisibleSet();
	static VisibleSet nearbyPlayers = new VisibleSet();
	static OptionType npcAttackOption;
	static boolean nrEnabled;
	static boolean offline;
	static int opcodeResult;
	static boolean overlayEnabled;
	static final PacketWriter packetWriter = new PacketWriter();
	static int[] pathBufferX = new int[100];
	static int[] pathBufferY = new int[100];
	static RouteFinder pathFinder;
	static int pendingActionCounter;
	static ActorManager pendingBuffer;
	static int pendingCount;
	static boolean pendingFlag;
	static int[] pendingIds = new int[2048];
	static java.util.Set pendingItems = new java.util.HashSet();
	static MapLoader pendingMapLoad;
	static java.util.List pendingPathNodes = new java.util.ArrayList();
	static int pendingPathNodesSize;
	static boolean pendingRefresh;
	static Object pendingScene;
	static VisibleSet pendingSet = new VisibleSet();
	static Object pendingTask;
	static int pinnedSlot;
	static int pitchSpeed;
	static boolean[] playerActionPriority = new boolean[8];
	static String[] playerActions = new String[8];
	static OptionType playerAttackOption;
	static int playerFineX;
	static int playerFineY;
	/** The players the minimap marks: the list the player update fills (changedIds), as visibleSet. */
	static VisibleSet playerIndexList = changedIds;
	static VisibleSet playerList = new VisibleSet();
	static int[] playerOptionOpcodes = new int[8];
	static String[] playerOptions = new String[8];
	static boolean[] playerOptionsPriority = new boolean[8];
	static VisibleSet playerSlots = new VisibleSet();
	static HintArrowState playerStates = arrayState;
	static PlayerSyncManager playerSync = new PlayerSyncManager();
	static int pointerMode;
	static OptionType previousMode;
	static int privateFilter;
	static java.util.List progressEntries = null;
	static int progressIndex;
	static int progressTotal;
	static NodeLinkedList projectileList = new NodeLinkedList();
	static int publicFilter;
	static boolean redrawPending;
	static boolean refreshRequested;
	static boolean regionChanged;
	static boolean regionLoaded;
	static MapData regionLoader;
	static boolean reloadRequested;
	static boolean rememberUsername;
	/** The text-input focus, as TypeFourNode.processTarget names it: the same InputFocus as focus. */
	static final InputFocus renderQueue = focus;
	static int renderScale;
	/** Whether the local player is drawn (the "renderself" command, script op 3118); on by default. */
	static boolean renderSelf = true;
	/** The right-click menu, as the menu-row insert (FormattedException.submitRequest) names it: the same store as menu. */
	static final MenuEntryStore requests = menu;
	/** The right-click menu again, as the sub-option insert (InterfaceHandler.addChatMessage) names it: the same store as menu. */
	static final MenuEntryStore entryGroups = menu;
	static int requiredCount;
	static boolean resetAfterClick;
	static boolean resizable;
	static ResourceGroup[] resourceGroups = new ResourceGroup[24];
	static boolean retryAttempted;
	static java.util.ArrayList rootView = new java.util.ArrayList();
	static byte[] savedBytes;
	static int savedTickCount;
	static int scene;
	static int sceneContext;
	static int sceneTarget;
	static int scriptOptionX;
	static int scriptOptionY;
	static NodeLinkedList scriptQueue = new NodeLinkedList();
	static int scriptStoredValue;
	static int scrollDelta;
	static boolean scrollZoomEnabled;
	static short secondDimension;
	static short secondMaximum;
	static short secondMinimum;
	static short secondSize;
	static boolean secondaryFlag;
	static String selectedAction = "";
	static int selectedIndex;
	static int selectedItemId;
	static int selectedItemIndex;
	static String selectedItemName = "";
	static int selectedItemSlot;
	static int selectedLoc;
	static String selectedTarget;
	static int selectedTargetId;
	static boolean selectionActive;
	static int sendCounter;
	static String sessionLabel;
	static boolean sessionStarted;
	static GameSettings settings;
	static String settingsCookie;
	static boolean[] shakeActive = new boolean[5];
	static int[] shakeAmplitude = new int[5];
	static int[] shakeOffset = new int[5];
	static int[] shakePeriod = new int[5];
	static int[] shakePhase = new int[5];
	static ClanSettings[] sharedBuffers = new ClanSettings[256];
	static boolean showBounds;
	static boolean showEntityLabels;
	static boolean showFireBounds;
	static boolean showLoadingMessages;
	static boolean showMouseCross;
	static boolean showMouseOverText;
	static boolean showTestOps;
	static boolean singleMouseButton;
	static int[] skillLevels = new int[25];
	static LinkedDeque spawns = new LinkedDeque();
	static String spellAction = "";
	static String spellActionName = "";
	static String spellName = "";
	static boolean spellSelected;
	/** The sprites SectorStore.loadSprite looks up before decoding one (sized as the definition caches). */
	static Cache spriteCache = new Cache(64);
	/** The menu rows (client.menu) under the names the pending-click copy reads them by. */
	static MenuRows spriteConfigs = new MenuRows(menu);
	static int stageCounter;
	static int stateCounter;
	/** The shared state of the JSON config request (EmptyState.INSTANCE, as ClanMemberRankUpdate.getEmptyState gives it), reset when the game state is rebuilt. */
	static final EmptyState stateHolder = EmptyState.INSTANCE;
	static int stateTimer;
	/** The game state that the login progress was last reset for (StaticMapIcon.setGameState, states 20, 40, 45 and 50). */
	static LoginStateTracker stateTracker = new LoginStateTracker();
	static MapRegion subRegion;
	static int targetActive;
	/**
	 * The world entities by the id of the world view each carries (the top-level view's
	 * worldEntities, as WorldViewManager.getTarget reads them).
	 */
	static final WorldEntityLookup targetMap = new WorldEntityLookup();

	/** Looks up a world entity by the id of its world view, through client.worldViews. */
	static final class WorldEntityLookup {
		WorldEntity get(int worldViewId, int guard) {
			return worldViews.getTarget(worldViewId, guard);
		}
	}
	static int targetMarkerState;
	static boolean targetModeActive;
	static String targetName = "";
	static int targetPitch;
	static String targetVerb = "";
	static boolean testMode;
	static long tick;
	static int tickTarget;
	static int tileOffset;
	static long timestamp;
	static MapRegion topLevelRegion;
	static VisibleSet trackedIds = new VisibleSet();
	static int value2617;
	static int value2618;
	static int value2620;
	static int[] varbits = new int[4000];
	static int[] varps = new int[4000];
	static int viewHeight;
	static int viewMarker;
	static int viewScale;
	static int viewX;
	static int viewY;
	static int viewportHeight;
	static double viewportRatioMax = Double.MAX_VALUE;
	static double viewportRatioMin = 0.0D;
	static int viewportWidth;
	static int viewportZoomLowerLimit = 1;
	static int viewportZoomMax = 256;
	static int viewportZoomMin = 256;
	static int viewportZoomUpperLimit = 32767;
	/** The players in view that the scene draws: the same list as changedIds, which the cycle fills from the player update. */
	static VisibleSet visibleSet = changedIds;
	static int weight;
	static int worldFlags;
	static int worldId;
	static String worldListUrl = "http://127.0.0.1/worldlist.ws";
	static int worldTypeMask;
	static int worldViewCount;
	static int worldViewId;
	static WorldViewManager worldViews = new WorldViewManager();
	/** The world views again, under the name the scene passes (SceneRenderer) iterate them by: the same object as worldViews. */
	static WorldViewManager entities = worldViews;
	/** The world views by id: the same manager as worldViews. */
	static final WorldViewManager worlds = worldViews;
	/** The world views as the minimap click code reads its click mode from them: the same manager. */
	static final WorldViewManager minimapSettings = worldViews;
	static boolean writeFailed;
	static int yawSpeed;
	static boolean zDebug;
	static Sprite zoomedMinimap;

	// The same objects under the other names their users give them.
	static final PacketWriter connection = packetWriter;
	static final org.slf4j.Logger log = logger;
	static final PacketWriter outgoing = packetWriter;
	static final PacketWriter packetQueue = packetWriter;
	static final PacketWriter serverConnection = packetWriter;
	static final PacketWriter session = packetWriter;
	/** The world views, looked up by id (CounterSet: the local player's view). */
	static final WorldViewManager contextCache = worldViews;

	// ---- hooks and helpers called as client.NAME(...) ----
	// The on.../before.../after... methods with an index argument are the points at which the
	// code reports a change (camera, focus, state, packets ...). The client posts the ones that
	// its host's callbacks have events for; the others have nothing to do here.

	/** Tells the host's callbacks of the new game state. */
	static void onStateChanged(int index) {
		getCallbacks().post(new net.runelite.api.events.GameStateChanged(gameState * -883551797));
	}

	/** Tells the host's callbacks that the world (server) changed. */
	static void onWorldChanged() {
		getCallbacks().post(new net.runelite.api.events.WorldChanged());
	}

	static void onMouseInput(int index) {
	}

	static void onCameraPitchChanged(int index) {
	}

	static void onTargetPitchChanged(int index) {
	}

	static void onPitchSpeedChanged(int index) {
	}

	static void onFocusXChanged(int index) {
	}

	static void onFocusYChanged(int index) {
	}

	static void onFocusHeightChanged(int index) {
	}

	static void onDiskWorkerStart(int index) {
	}

	static void onFlagChanged(int index) {
	}

	/** Host hook: a login response code arrived (ClientUtils.handleInterfaceAction); the host's callbacks have no event for it. */
	static void onLoginResponse(int action) {
	}

	static void onTitleScreenLoaded(int index) {
	}

	static void onUsernameChanged(int index) {
	}

	static void onWorkerCreated(int index) {
	}

	static void notifySettingChanged(int setting) {
	}

	static void notifyVarbit(int varbit) {
	}

	/** Field hook: client.cameraPitch was written (script op 5504); no host event for it here. */
	static void updateAngle(int index) {
	}

	/** Field hook: the pending click (JsonContent.bodyCache) was replaced; no host event for it here. */
	static void updateState(int index) {
	}

	/** Field hook: client.resizable was written (ArcPath.resetClientState); no host event for it here. */
	static void updateCanvasLayout(int index) {
	}

	/** Field hook: MouseHandler.idleCounter was stepped (SceneEntry.nextSerial); no host event for it here. */
	static void setMode(int index) {
	}

	/** Host hook after TitleScreenState.debugEnabled is cleared (StaticMapIcon.setGameState): the field that onTitleScreenLoaded reports when it is set. */
	static void reloadResources(int index) {
		onTitleScreenLoaded(index);
	}

	/** Host hook after MouseHandler.idleCounter is zeroed (ClientResetter.resetClient); no event for it. */
	static void resetHints(int index) {
	}

	/** Host hook after FilterTables.username is written (submitLogin trims it): the username change that onUsernameChanged reports. */
	static void resetLoginState(int index) {
		onUsernameChanged(index);
	}

	/** Field hook: the pending click (JsonContent.bodyCache) was cleared; no host event for it here. */
	static void resetMenuState(int index) {
	}

	/** Host hook after FilterTables.username is loaded from the preferences (TypeTenNode.updateSession); no event for it. */
	static void applyRememberedName(int index) {
	}

	/** Host hook after the launch tokens are stored (ScriptFrame.loadCredentials writes CollisionMap.refreshToken); no event for it. */
	static void applyTokens(int index) {
	}

	/** Host hook after FilterTables.inputText is emptied (Buddy's login-screen reset); no event for it. */
	static void clearLogin(int index) {
	}

	/** Host hook after UiActionHandler.cacheStore is nulled (ClientResetter.resetClient; the clan channels are emptied by the caller); no event for it. */
	static void clearMaps(int index) {
	}

	/** Host hook after SharedState.current is nulled (ClientResetter.resetClient; the clan settings are emptied by the caller); no event for it. */
	static void clearRegion(int index) {
	}

	/** Host hook after client.counters[slot] is replaced by a new Counter (ClientResetter.resetClient); no event for it. */
	static void initCounter(int slot) {
	}

	/** Host hook after client.playerActions[slot] is emptied (ClientResetter.resetClient); the stand-in API has no event for it. */
	static void refreshPlayerAction(int slot) {
	}

	/** Host hook at every exit of MapElementEvent.resetToLoginScreen (also its early guard returns); no event for it. */
	static void completeReset() {
	}

	/** Host hook after client.stageCounter is zeroed (MapElementEvent.clearCaches); no event for it. */
	static void rebuildState() {
	}

	static void beforePacket(BitPacketBuffer packet) {
	}

	static void afterPacket(BitPacketBuffer packet) {
	}

	static void beginPacket(BitPacketBuffer buffer) {
	}

	static void endPacket(BitPacketBuffer buffer) {
	}

	static void prepare(WorldViewImpl context, boolean extended, BitPacketBuffer buffer) {
	}

	static void finish(WorldViewImpl context, boolean extended, BitPacketBuffer buffer) {
	}

	static void prepareSession(WorldViewImpl context, BitPacketBuffer buffer, int mode) {
	}

	/** Host hook after a map's region list is read (RandomSeeder.startSession); no event for it. */
	static void finishSession(WorldViewImpl context, BitPacketBuffer buffer, int mode) {
	}

	static void finishWorldUpdate(WorldViewImpl player, BitPacketBuffer buffer) {
	}

	/**
	 * Host hook before FixedWidthSource.loadTitleScreen (its Javadoc calls it the client's before
	 * hook; the stand-in API has no event for it): nothing to do here.
	 */
	static void beforeLoadTitleScreen(ArchiveLoader fileArchive, ArchiveLoader spriteArchive, FireColors collisionMap, boolean clearLogin, int mode) {
	}

	/** Host hook after the title screen has loaded (the after hook): no event for it, nothing to do here. */
	static void afterLoadTitleScreen(ArchiveLoader fileArchive, ArchiveLoader spriteArchive, FireColors collisionMap, boolean clearLogin, int mode) {
	}

	/**
	 * Host hook at the start of the login screen draw (ScriptOpcodes.drawSidePanel), with its
	 * fonts: the fonts come ready to draw, and the stand-in API has no event for it.
	 */
	static void prepareLoginFonts(Font font, Font smallFont, Font boldFont) {
	}

	/** Host hook at the start of the world-select draw (WavLoadThreadFactory.drawSidebarPanel): no event for it. */
	static void renderBackdrop(Font font, Font labelFont) {
	}

	/**
	 * A map load that starts at once (ClientUtils.beginMapLoad outside state 30): the client waits
	 * for it in the map-load state (25); the cycle polls it (cycleMapLoad).
	 */
	static void startMapLoad(MapLoader loader) {
		pendingMapLoad = loader;
		StaticMapIcon.setGameState(25, 1832622454);
	}

	/** Ends a finished map load: its region is taken (finishLoad), then its outcome (applyLoad). */
	static void finishMapLoad(MapLoader loader) {
		finishLoad(loader);
		applyLoad(loader);
	}

	/**
	 * Takes a finished load's region: the view's base becomes the load's base (the tiles were
	 * decoded relative to it), and a load asked for by a region update records its centre zone
	 * as the one loaded (AbstractIndex.loadedRegionX, Language.instanceCount).
	 */
	static void finishLoad(MapLoader loader) {
		WorldViewImpl view = loader.config;
		if (view != null) {
			shiftActors(view, loader.baseX - view.baseX * 1129685275, loader.baseY - view.baseY * -1011578259);
			view.baseX = loader.baseX * 1211814163;
			view.baseY = loader.baseY * 313331557;
		}
		if (loader.regions != null) {
			AbstractIndex.loadedRegionX = loader.regionX * -2041425229;
			Language.instanceCount = loader.regionY * -1418537497;
		}
	}

	/**
	 * Keeps the view's players and NPCs on their world tiles when its base moves by (dx, dy)
	 * tiles: their fine positions (128 a tile) and path tiles, which are relative to the base.
	 */
	static void shiftActors(WorldViewImpl view, int dx, int dy) {
		if (dx == 0 && dy == 0) {
			return;
		}
		for (NodeHashTable table : new NodeHashTable[] {view.players, view.npcs}) {
			for (Object node : table) {
				ActorBase actor = (ActorBase) node;
				actor.x = (actor.x * 222126483 - dx * 128) * -592059237;
				actor.y = (actor.y * 1232115851 - dy * 128) * -1335816413;
				for (int i = 0; i < actor.pathX.length; i++) {
					actor.pathX[i] -= dx;
					actor.pathY[i] -= dy;
				}
			}
		}
	}

	/**
	 * A finished load's outcome: a failed load is reported; a decoded one is built into its view's
	 * scene (RenderLevel.renderRegion: tiles, shading, lighting, bridges, occluders) and minimap; a reload
	 * asked for is now done.
	 */
	static void applyLoad(MapLoader loader) {
		if (loader.error != null) {
			reportError("map load", loader.error);
		} else if (loader == MapLoader.decodedLoad && !loader.cancelled) {
			MapLoader.decodedLoad = null;
			RenderLevel.renderRegion(loader.config, (byte) 0);
			// The top-level view's minimap image (512 x 512, 4 pixels a tile), which
			// ScriptFrame.drawMinimap draws: its tiles, walls and map icons.
			if (loader.config == Globals.scriptHandler) {
				if (Minimap.hitsplatDefinitions == null) {
					Minimap.hitsplatDefinitions = new Sprite(512, 512);
				}
				ModeHolder.buildMinimapB(loader.config.plane * -634207825);
			}
		}
		reloadRequested = false;
	}

	/** Writes preferences encoded at submit time (SampleBuffer.submitPreferences, run on the executor) to the preferences file, as GameSettings.saveDefaults does. */
	static void applyPreferences(Buffer buffer) {
		FileHandle stream = null;
		try {
			stream = PriorityComparator.openPreferences("", CacheFileRequest.instance.path, true, (byte) 24);
			stream.write(buffer.data, 0, -288102741 * buffer.position, (byte) 113);
		} catch (Exception e) {
		}
		try {
			if (stream != null) {
				stream.closeAfterWrite(true, -1190329742);
			}
		} catch (Exception e) {
		}
	}

	/** Starts the ambient sound of a tracked loc in its world view, as the map loader does (WorldViewImpl.recordObject). */
	static void addLocEffect(SceneRegion region, int viewId, int plane, int x, int y, CacheGroup loc, int rotation) {
		WorldViewImpl view = WorldViewImpl.byId(viewId);
		if (view != null) {
			view.recordObject(plane, x, y, loc, rotation, 0);
		}
	}

	/** The scene tag of a loc: the layout the menu reads back (WorldMapArea.packKey: x, y, plane, type, the flag, id, world view). */
	static long calculateTag(int plane, int x, int y, int type, boolean flag, int id, int worldViewId) {
		return WorldMapArea.packKey(plane, x, y, type, flag, id, worldViewId, 0);
	}

	/** The static model of a loc (no animation, no transforms): its model for the shape and rotation, fitted to the tile heights. */
	static Drawable createLocModel(Object loader, SceneGraph scene, CacheGroup loc, int[][] heights, int type, int rotation, int modelType, int modelRotation, int plane, int x, int y, int worldX, int height, int worldY) {
		return loc.getModel(modelType, modelRotation, heights, worldX, height, worldY, 0);
	}

	/**
	 * Host hook: the state its minimap keeps (client.minimapState); nothing in the client reads
	 * it, so there is none to create here.
	 */
	static Object createMinimapState() {
		return null;
	}

	/**
	 * Draws the minimap's markers over the map image that ScriptFrame.drawMinimap drew, in
	 * ModeHolder.drawMinimap's order (map functions, ground items, NPCs, world entities and their
	 * views, players, the blinking hint, the destination flag, the compass pointers, the local
	 * player's dot), their offsets stretched from the standard 1/32 to scale pixels per fine unit.
	 */
	static void drawMinimapMarkers(Actor actor, int x, int y, float scale) {
		SpriteMask mapArea = actor.getMask(LayerIds.renderTarget, false);
		if (mapArea == null) {
			return;
		}
		int angle = minimapAngle * 1878030181 & 2047;
		double stretch = scale * 32.0;
		int playerX = playerFineX * -1859810731 / 32;
		int playerY = playerFineY * -1462430951 / 32;
		ModeHolder.markerScale = stretch;
		try {
			InterfaceHandler.renderEntries(x, y, angle, mapArea, -1879841104);
			ModeHolder.drawLocMarkers(Globals.scriptHandler, x, y, angle, mapArea);
			ModeHolder.drawAreaMarkers(Globals.scriptHandler, x, y, angle, mapArea);
			WorldViewImpl root = Globals.scriptHandler;
			for (int index = 0; index < root.worldEntityIds.size(769598618); index++) {
				WorldEntity entity = (WorldEntity) root.worldEntities.get(root.worldEntityIds.get(index, (byte) 65));
				if (entity != null && !WorldEntity.isHidden(entity, (short) -17544)) {
					int entityX = (int) ((entity.getFineX(1843718622) / 32 - playerX) * stretch);
					int entityY = (int) ((entity.getFineY(-1002855661) / 32 - playerY) * stretch);
					SpriteObject.drawSpriteAt(x, y, entityX, entityY, angle, 2047 - entity.getOrientation(-1814261376) + 1024,
							entity.config.loadModel((byte) 55), mapArea, 1, -264460532);
					ModeHolder.drawLocMarkers(entity.worldView, x, y, angle, mapArea);
					ModeHolder.drawAreaMarkers(entity.worldView, x, y, angle, mapArea);
					ModeHolder.drawPlayerMarkers(entity.worldView, x, y, angle, mapArea);
				}
			}
			ModeHolder.drawPlayerMarkers(root, x, y, angle, mapArea);
			if (hintArrow.isActive((byte) -31) && gameCycle * -41736171 % 20 < 10) {
				ModeHolder.drawSelectedMarkers(root, x, y, angle, mapArea, hintArrow.getType(-2138990158));
			}
			// The flag stands on the destination tile (lastActionParam0/1); the read constants fold in the * 4 from tiles to map pixels.
			if (lastActionParam0 * 1054548705 != 0) {
				ModeHolder.drawRotatedSprite(x, y, 2 + lastActionParam0 * -76772476 - playerX, 2 + lastActionParam1 * 816689500 - playerY, angle,
						Sorter.widgetTable[0], mapArea);
			}
		} finally {
			ModeHolder.markerScale = 1.0;
		}
		int centerX = x + mapArea.getBaseX() / 2;
		int centerY = y + mapArea.getPlane() / 2;
		if (worldViews.getKind(0, 1160652415) == ClickMoveMode.TWO && Sorter.widgetTable.length >= 4) {
			if (mapArea.contains(MouseHandler.mouseX * -1818046081 - x, MouseHandler.mouseY * 357784577 - y, (byte) -21)) {
				int direction = (int) Math.round(Math.atan2(MouseHandler.mouseY * 357784577 - centerY, MouseHandler.mouseX * -1818046081 - centerX) * 325.94932345220167) - 512 & 2047;
				int sector = ((direction - minimapAngle * 1878030181 & 2047) + 64 & 2047) / 128;
				drawCompassSprite(Sorter.widgetTable[2], sector, centerX, centerY);
			}
			if (targetActive * 1468628899 > 0) {
				drawCompassSprite(Sorter.widgetTable[3], compassMarkerDirection * 257384839, centerX, centerY);
			}
		}
		PlayerActor localPlayer = ActorManager.localPlayer;
		if (localPlayer != null && !localPlayer.hidden) {
			Rasterizer2D.fillRect((int) (ModeHolder.flagX * 1742690599 * stretch) + centerX - 1,
					centerY - (int) (ModeHolder.flagY * -1076875813 * stretch) - 1, 3, 3, 16777215);
		}
	}

	/** A compass sprite 30 pixels from the minimap centre in the sector's direction (ModeHolder.drawMinimap's pointer). */
	private static void drawCompassSprite(Sprite sprite, int sector, int centerX, int centerY) {
		int angle = 128 * sector + minimapAngle * 1878030181 & 2047;
		int spriteX = centerX - (int) (FixedSine.sin(angle, -1728500044) / 65536.0 * 30);
		int spriteY = centerY + (int) (HitsplatDefinition.toFixedScale(angle, 582852223) * 30);
		int half = Math.max(sprite.subWidth, sprite.subHeight) / 2;
		sprite.drawRotated(spriteX - half, spriteY - half, sprite.subWidth, sprite.subHeight, sprite.subWidth / 2,
				sprite.subHeight / 2, AngleConverter.toRadians(angle, -1765190203), 256);
	}

	/**
	 * Draws the view's minimap ground colours of a plane into target at scale pixels to the tile,
	 * as ModeHolder.buildMinimapB picks them (a tile of the plane unless flagged 0x18, the tile
	 * above where flagged 8; 1 where nothing is painted): tile (tileX, tileY) starts at pixel
	 * offsetX from the left and offsetY from the bottom, north up.
	 */
	static void renderMinimapRegion(Object scene, Sprite target, double scale, int plane, int tileX, int tileY, int offsetX, int offsetY) {
		WorldViewImpl view = (WorldViewImpl) scene;
		int width = target.subWidth;
		int height = target.subHeight;
		int[] pixels = target.pixels;
		java.util.Arrays.fill(pixels, 1);
		int[] block = new int[16];
		for (int tx = tileX; offsetX + (int) ((tx - tileX) * scale) < width; tx++) {
			int left = offsetX + (int) ((tx - tileX) * scale);
			int right = offsetX + (int) ((tx - tileX + 1) * scale);
			for (int ty = tileY; offsetY + (int) ((ty - tileY) * scale) < height; ty++) {
				int bottom = offsetY + (int) ((ty - tileY) * scale);
				int top = offsetY + (int) ((ty - tileY + 1) * scale);
				if (right <= left || top <= bottom || !view.isInBounds(tx, ty, 0)) {
					continue;
				}
				java.util.Arrays.fill(block, 1);
				if ((view.flags[plane][tx][ty] & 0x18) == 0) {
					view.pathFinder.drawTileOnMinimap(block, 0, 4, plane, tx, ty);
				}
				if (plane < 3 && (view.flags[plane + 1][tx][ty] & 8) != 0) {
					view.pathFinder.drawTileOnMinimap(block, 0, 4, plane + 1, tx, ty);
				}
				// Rows are counted from the top of the canvas: the tile's north edge is row height - top.
				for (int row = Math.max(height - top, 0); row < Math.min(height - bottom, height); row++) {
					int blockRow = (row - (height - top)) * 4 / (top - bottom);
					for (int column = Math.max(left, 0); column < Math.min(right, width); column++) {
						pixels[row * width + column] = block[blockRow * 4 + (column - left) * 4 / (right - left)];
					}
				}
			}
		}
	}

	/**
	 * The clicked row: the first row of the menu (or, below it, of a row's sub-menu) whose eight
	 * values are the ones given, as its entry view (made and kept on first use, as the click
	 * dispatch does); null when no row matches.
	 */
	static MenuEntryImpl findMenuEntry(Object menu, int param0, int param1, int opcode, int identifier, int itemId, int worldViewId, String option, String target) {
		MenuEntryStore store = (MenuEntryStore) menu;
		int count = Math.min(store.count * -1121321945, MenuEntryStore.CAPACITY);
		for (int row = 0; row < count; row++) {
			if (store.opcodes[row] == opcode && store.identifiers[row] == identifier && store.param0s[row] == param0 && store.param1s[row] == param1 && store.itemIds[row] == itemId && store.worldViewIds[row] == worldViewId && java.util.Objects.equals(store.options[row], option) && java.util.Objects.equals(store.targets[row], target)) {
				if (store.entries[row] == null) {
					store.entries[row] = new MenuEntryImpl(store, row);
				}
				return store.entries[row];
			}
			if (store.subMenus[row] != null && store.subMenus[row] != store) {
				MenuEntryImpl entry = findMenuEntry(store.subMenus[row], param0, param1, opcode, identifier, itemId, worldViewId, option, target);
				if (entry != null) {
					return entry;
				}
			}
		}
		return null;
	}

	/** Whether the picking ray set by the caller meets the model's box for the orientation: RenderHelper.isBoxVisible. */
	static boolean intersectsBox(Object grid, int boxIndex, int x, int y, int z, int guard) {
		return RenderHelper.isBoxVisible((Drawable) grid, boxIndex, x, y, z);
	}

	/** The same picking-ray test as intersectsBox (orientation, then x, y, z, as RenderHelper.isVisibleFrame passes them). */
	static boolean isDrawableVisible(Drawable drawable, int offsetX, int offsetY, int width, int height, int guard) {
		return RenderHelper.isBoxVisible(drawable, offsetX, offsetY, width, height);
	}

	/** Host hook: whether the host has the script loop step over this opcode; no op is skipped here. */
	static boolean isSkipped(int opcode) {
		return false;
	}

	static int radiansToAngle(double radians) {
		// 2048 angle units to the turn.
		return (int) Math.round(radians * 1024.0 / Math.PI) & 2047;
	}

	/** A compass-mode minimap click: sends the picked compass sector (0..15), as ModeHolder.handleMinimapClickAlt does. */
	static void rotateCamera(int direction) {
		MinimapSound.sendDirection(direction, 0);
	}

	/** Host hook: the 3D viewport's size changed (Matrix4x4.computeViewport); the host has no event for it here. */
	static void resizeViewport(int width, int height) {
	}

	/** A minimap walk click: sends the tile-click request for the tile and the click's offset from the map centre, as ModeHolder.handleMinimapClickAlt does. */
	static void walkToMinimap(int tileX, int tileY, int offsetX, int offsetY) {
		Helper.sendUpdate(tileX, tileY, offsetX, offsetY, 0);
	}

	/**
	 * Host hook after WorldListIcon.blendTile has put the tile's pile (WorldViewImpl.groundItems) into
	 * the scene (SceneGraph.addGroundItems/removeGroundItems): the host reads its item events from
	 * here; the stand-in API has none, and the scene is already up to date.
	 */
	static void refreshGroundItems(WorldViewImpl player, int plane, int x, int y) {
	}

	/** Host hook: the script that the script loop now runs (at the start, each call and each return). */
	static void setCursor(ClientScript cursor) {
	}

	/** Clears the viewport rectangle (x, y, width, height) to black: before the scene pass draws into it, and under the loading box. */
	static void updateClip(int x, int y, int width, int height, int guard) {
		Rasterizer2D.fillRect(x, y, width, height, 0);
	}

	/** The host's clan rank for a clan rank number (the rank byte as the clan channel holds it). */
	static net.runelite.api.clan.ClanRank toClanRank(int rank) {
		return new net.runelite.api.clan.ClanRank(rank);
	}

	static int computeCheck() {
		return 0;
	}

	static int readCheckValue() {
		return 0;
	}

	static String getEnv(String name) {
		return System.getenv(name);
	}

	/** A launch value (JX_SESSION_ID, JX_ACCESS_TOKEN ...): from the launch properties, else the environment. */
	static String getLaunchValue(String name) {
		String value = launchValues.getProperty(name);
		return value != null ? value : System.getenv(name);
	}

	static void reportError(String message, Throwable throwable) {
		ErrorReporter.report(message, throwable, (short) 0);
	}

	static GameSettings getPreferences() {
		return ChatLine.renderer;
	}

	static net.runelite.api.hooks.Callbacks getCallbacks() {
		return callbacks;
	}

	/** Lets go of a pending offer's resources (a hook; nothing is held here). */
	static void release(Object pending, int guard) {
	}

	// ---- instance state read through ClientHolder.activeClient ----

	/** Runs blocking side jobs (saving preferences ...) off the client thread. */
	final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "client-executor");
		thread.setDaemon(true);
		return thread;
	});

	/** The object whose class signers the integrity checks hash. */
	Object signedComponent = this;
	Object signedObject = this;
	/** Script op limits: a script may run maxOps ops, and warns past maxWarnOps. */
	int maxOps = 500000;
	int maxWarnOps = 0;
	/** Whether HTTP fetches use TLS. */
	boolean fetchTarget = false;
	/** Whether the renderer keeps a depth buffer (the ::z command). */
	boolean zbuffer;
	/** Whether the right-click menu is open. */
	static boolean menuOpen;

	public client() {
	}

	void setZbuffer(boolean zbuffer, byte guard) {
		this.zbuffer = zbuffer;
	}

	/** A launch parameter by name (the numbered parameters are read as "13", "18" ...). */
	String readParameter(String name) {
		return launchValues.getProperty(name);
	}

	/** The game state (the value behind gameState). */
	int getState() {
		return gameState * -883551797;
	}

	/** The local player's name, or null before login. The guard is not read. */
	NameBuffer getLocalName(int guard) {
		WorldViewImpl view = Globals.scriptHandler;
		if (view == null) {
			return null;
		}
		PlayerActor player = (PlayerActor) view.players.get(localPlayerIndex * 609536135);
		return player != null ? player.displayName : null;
	}

	/** A frame group of the animation archive by id. */
	FileGroup findGroup(int id) {
		return FileGroup.getGroup(id);
	}

	/** The chat buffers by chat type. */
	java.util.Map getChatLineMap() {
		return ChatRegistry.chatsByGroup;
	}

	/** The item definition whose shift-click option applies to itemId. */
	ItemDefinition getClickModifier(int itemId) {
		return DefinitionLoader.load(itemId, 399681567);
	}

	/**
	 * The mod icons that chat text shows for an img=n tag (index n). Null until the sprites are
	 * handed in; the text code then skips the icon.
	 */
	static net.runelite.api.IndexedSprite[] modIcons;

	net.runelite.api.IndexedSprite[] getModIcons() {
		return modIcons;
	}

	/** The interface widget with the packed id (group << 16 | child), or null when none is loaded. */
	net.runelite.api.widgets.Widget getWidget(int packedId) {
		Helper widgets = LayerIds.renderTarget;
		return widgets != null ? widgets.getEntry(packedId, (byte) 0) : null;
	}

	/** The widget being dragged (the drag state's source), or null. */
	net.runelite.api.widgets.Widget getDraggedWidget() {
		Helper widgets = LayerIds.renderTarget;
		return widgets != null ? widgets.selection.source : null;
	}

	/** The widget that the dragged one is over (the drag state's target), or null. */
	net.runelite.api.widgets.Widget getDraggedOnWidget() {
		Helper widgets = LayerIds.renderTarget;
		return widgets != null ? widgets.selection.target : null;
	}

	/** The world list, as last fetched. */
	WorldInfo[] getWorldList() {
		return WorldInfo.worlds;
	}

	/** The system clipboard (for copy and paste in text fields). */
	java.awt.datatransfer.Clipboard getClipboard(byte guard) {
		return java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	/** Whether the connection to the game server is up. */
	boolean isConnected(int guard) {
		return packetWriter.getSocket(1710684033) != null;
	}

	/** Whether a login is on its way (game state 20: logging in). */
	boolean isConnecting(int guard) {
		return getState() == 20;
	}

	/** Whether the client waits for the server (connection lost, state 40; hopping, 45). */
	boolean isPending(byte guard) {
		int state = getState();
		return state == 40 || state == 45;
	}

	/** Whether the right-click menu is open. */
	boolean isMenuOpen() {
		return menuOpen;
	}

	/** Whether a GPU renderer draws the scene: never here, the software renderer does. */
	static boolean isGpu() {
		return false;
	}

	/** Whether the client has finished loading (past the loading state). */
	boolean isReady() {
		return getState() >= 10;
	}

	/** Leaves the start-up state: the loading screen's resources may go. */
	void finishStartup(int guard) {
		this.fullRedraw = true;
	}

	/** Clears the per-session state after logout. */
	void resetState(boolean full, byte guard) {
		if (full) {
			hintArrow.clear();
		}
		menuOpen = false;
	}

	// ---- net.runelite.api.Client: what Perspective's projection reads ----
	// The camera as SceneRenderer.renderScene places it and DefinitionComparator.updateCameraPosition
	// projects from it: CameraX east, WidgetSlot.cameraZ north, CameraY the height; CameraPitch holds
	// the turn (the minimap angle) and CameraYaw the pitch.

	@Override
	public int getCameraX() {
		return CameraX.value * -1129309427;
	}

	@Override
	public int getCameraY() {
		return WidgetSlot.cameraZ * 609911313;
	}

	@Override
	public int getCameraZ() {
		return CameraY.value * 2139837713;
	}

	@Override
	public int getCameraPitch() {
		return CameraYaw.value * -2070132767;
	}

	@Override
	public int getCameraYaw() {
		return CameraPitch.value * 614973025 & 2047;
	}

	@Override
	public int getScale() {
		return renderScale * 831615137;
	}

	@Override
	public int getViewportXOffset() {
		return clipX * 724948767;
	}

	@Override
	public int getViewportYOffset() {
		return clipY * -1013279227;
	}

	@Override
	public int getViewportWidth() {
		return viewportWidth * 291571121;
	}

	@Override
	public int getViewportHeight() {
		return viewportHeight * 1455319513;
	}

	@Override
	public int getPlane() {
		WorldViewImpl view = Globals.scriptHandler;
		return view != null ? view.plane * -634207825 : 0;
	}

	@Override
	public net.runelite.api.WorldView getWorldView(int id) {
		return (net.runelite.api.WorldView) (Object) worldViews.find(id, 2126548105);
	}

	@Override
	public net.runelite.api.coords.LocalPoint getLocalPlayerLocation() {
		return new net.runelite.api.coords.LocalPoint(playerFineX * -1859810731, playerFineY * -1462430951, -1);
	}

	@Override
	public double getMinimapZoom() {
		return minimapZoom;
	}

	@Override
	public net.runelite.api.Point getMinimapCenter() {
		return new net.runelite.api.Point(playerFineX * -1859810731, playerFineY * -1462430951);
	}

	// ---- the loop (GameShell) ----

	/** What the loading screen says, and how far the start has come (0-100). */
	static volatile String loadingText = "Starting";
	static volatile int loadingPercent = 0;
	/**
	 * The pending connect to the update server (opened on MapLocation.sharedCache's worker thread),
	 * when to try again after a failure, and how many failures in a row there were.
	 */
	private AsyncRequest updateRequest;
	private long nextConnectAttempt;
	private int connectFailures;
	/** The I/O failure count of the on-demand loader last seen (a rise means the link dropped). */
	private int lastIoFailures;
	/** Whether the archives are created, the definition loaders bound, and the title screen failed to load. */
	private boolean archivesCreated;
	private boolean archivesBound;
	private boolean titleFailed;
	/** The fonts that the title screen draws with, by FontSpec, once loaded (InterfaceHandler reads client.fontsBySpec). */
	static FontLoader fontCache;
	/** Whether the start-up (stores, cache directory, state 0) went through. */
	private boolean started;

	@Override
	void setUp() {
		ClientHolder.activeClient = this;
		if (Platform.osName == null) {
			Platform.osName = System.getProperty("os.name", "Unknown");
			Platform.osNameLower = Platform.osName.toLowerCase();
		}
		initKeyCodes();
		FriendsChatList.initKeyTable((byte) 0);
		String revision = launchValues.getProperty("revision");
		if (revision != null) {
			VersionInfo.setRevision(Integer.parseInt(revision.trim()));
		}
		// The world the title screen names and the friends lists compare with, until one is picked from the list.
		currentWorld = Integer.parseInt(launchValues.getProperty("world", "1").trim()) * 662719011;
		// No world list server is recorded: the plainest is the update server (host, updatePort), which serves it.
		worldListUrl = launchValues.getProperty("worldListUrl", "http://" + launchValues.getProperty("host", "127.0.0.1").trim() + ":"
				+ launchValues.getProperty("updatePort", launchValues.getProperty("gamePort", "43594")).trim() + "/worldlist.ws");
		LoginExchange.applyLaunchValues(launchValues);
		ModelLoader.sharedPalette = BuildEnvironment.fromName(launchValues.getProperty("environment", "local"));
		SceneTileObject.sRenderer = new IntegrityValues();
		GameShell.canvasWidth = this.canvasSize.width * -735812061;
		Sorter.sessionCount = this.canvasSize.height * 1666348493;
		GameShell.start(this, (short) 0);
		// The frame buffer that everything 2D and 3D is drawn into (FireEffect and ColorMath draw
		// on InputModifiers.lookupTable); doDraw hands it to the host callbacks when done.
		InputModifiers.lookupTable = new MainBuffer(this.canvasSize.width, this.canvasSize.height, this.canvas, this.zbuffer);
		try {
			// Opens the cache directory and stores and sets game state 0 (loading).
			openStores();
			// The preferences file in the cache directory (defaults when there is none): what
			// getPreferences gives and SettingsSaver writes back.
			ChatLine.renderer = GameSettings.loadFromFile();
			if (settings == null) {
				settings = ChatLine.renderer;
			}
			// The queue of sound effects (script op 3200) and area sounds (the zone packet), which
			// lets each in by the volumes in these preferences (GameSettings as SoundOptions).
			ModelStore.buffer = new SoundEffectQueue(ChatLine.renderer);
			this.started = true;
		} catch (RuntimeException e) {
			reportError("start-up", e);
			loadingText = "Error starting up: " + e;
		}
	}

	/**
	 * Opens the stores at the first start: the rebuilding half of MapElementEvent.resetToLoginScreen
	 * (the on-demand loader, the HTTP fetcher, the cache directory, the sector store, the request
	 * queue that opens the update-server sockets, the interface holder), then the frame timer and
	 * game state 0. The tearing-down half of that reset (ClientResetter.resetClient among it)
	 * resets a session and reads what only a session creates (LayerIds.renderTarget,
	 * the interface fonts): it runs when a session ends, not
	 * before the first one.
	 */
	static void openStores() {
		WorkerPool.pendingBatch = new OnDemand();
		RenderHelper.clientState = new HttpFetcher(ClientHolder.activeClient.fetchTarget, 237);
		try {
			Language.initCacheDirectory("oldschool", Context.label, ModelLoader.sharedPalette.storeIndex, 0, 25, -433944330);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		Checksum.sectorStore = new SectorStore(255, CacheStore.dataFile, CacheStore.masterIndex, 750000);
		MapLocation.sharedCache = new AsyncRequestQueue();
		LayerIds.renderTarget = new Helper(TimeZones.settings, MidiPlaybackStream.timer,
				SplineMath.sharedState, ClanMemberWorldUpdate.current, ResourceSource.current);
		GameShell.start(ClientHolder.activeClient, (short) 13675);
		MultiSquareSection.load(PolygonRenderer.current, 1373994294);
		StaticMapIcon.setGameState(0, 1832622454);
	}

	/**
	 * The base key table: AWT key codes to the client's codes. The layout follows the keyboard's
	 * rows, as FriendsChatList.initKeyTable's punctuation entries (which sit at the end of each
	 * row) show: the digit row from 16 ('1' .. '9', '0'), Q to P from 32, A to L from 48, Z to M
	 * from 64. Escape is 13, the function keys 1 to 12, shift 81, control 82 and the arrows 96
	 * (left), 97 (right), 98 (up), 99 (down), as the camera and menu code reads them; tab, space,
	 * enter and backspace take the free codes 80, 83, 84 and 85 beside shift and control.
	 */
	static void initKeyCodes() {
		int[] codes = KeyboardState.keyCodes;
		codes[java.awt.event.KeyEvent.VK_ESCAPE] = 13;
		for (int i = 0; i < 12; ++i) {
			codes[java.awt.event.KeyEvent.VK_F1 + i] = 1 + i;
		}
		String[] rows = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		int[] starts = {16, 32, 48, 64};
		for (int row = 0; row < rows.length; ++row) {
			for (int i = 0; i < rows[row].length(); ++i) {
				codes[rows[row].charAt(i)] = starts[row] + i;
			}
		}
		codes[java.awt.event.KeyEvent.VK_TAB] = 80;
		codes[java.awt.event.KeyEvent.VK_SHIFT] = 81;
		codes[java.awt.event.KeyEvent.VK_CONTROL] = 82;
		codes[java.awt.event.KeyEvent.VK_SPACE] = 83;
		codes[java.awt.event.KeyEvent.VK_ENTER] = 84;
		codes[java.awt.event.KeyEvent.VK_BACK_SPACE] = 85;
		codes[java.awt.event.KeyEvent.VK_LEFT] = 96;
		codes[java.awt.event.KeyEvent.VK_RIGHT] = 97;
		codes[java.awt.event.KeyEvent.VK_UP] = 98;
		codes[java.awt.event.KeyEvent.VK_DOWN] = 99;
	}

	/**
	 * The map-load state (25): polls the load of a region update (pendingMapLoad) and ends it when
	 * done, then the first map after login (Language.startLoginTransition, while mapLoadPending),
	 * then a reload (ClientUtils2.updateLoadingScreen, while reloadRequested or its loader runs).
	 * With no load left the client enters the logged-in state (30).
	 */
	void cycleMapLoad() {
		if (!bindTextures() && textureArchive != null) {
			return;
		}
		MapLoader pending = pendingMapLoad;
		if (pending != null) {
			if (!pending.isDone()) {
				return;
			}
			pendingMapLoad = null;
			finishMapLoad(pending);
		}
		if (mapLoadPending) {
			if (MessageType2.transport != null) {
				Language.startLoginTransition(MessageType2.transport, (byte) 0);
			}
			if (mapLoadPending) {
				return;
			}
		}
		if (reloadRequested || mapLoader != null) {
			ClientUtils2.updateLoadingScreen(0);
			if (reloadRequested || mapLoader != null) {
				return;
			}
		}
		if (this.getState() == 25) {
			StaticMapIcon.setGameState(30, 1832622454);
		}
	}

	/**
	 * In the logged-in state (30) a region update's load runs deferred (mapLoadDeferred): once it
	 * is done it is ended without leaving the state.
	 */
	void cycleDeferredMapLoad() {
		MapLoader pending = pendingMapLoad;
		if (pending != null && mapLoadDeferred && pending.isDone()) {
			pendingMapLoad = null;
			mapLoadDeferred = false;
			finishMapLoad(pending);
		}
	}

	/**
	 * One cycle: the cycle counter, this cycle's mouse position, pending jobs and preference saves,
	 * the update server's traffic (WorkerPool.pendingBatch.processIo and the finished disk reads),
	 * the sound output (GraphicsState.prepare), then the work of the game state: the start-up
	 * (state 0: update-server connection and the archives), the title screen (10 and 11), the login
	 * (20; the reconnect 40 and hop 45: LoginExchange), the map load (25) and the logged-in cycle (30).
	 */
	@Override
	void doCycle() {
		gameCycle += 685991741;
		// The plain count of the same cycles, which the scene and update code stamp entities with.
		cycle = gameCycle * -41736171;
		GameShell.canvasWidth = this.canvasSize.width * -735812061;
		Sorter.sessionCount = this.canvasSize.height * 1666348493;
		// The key events since the last cycle become this cycle's (KeyInputBuffer.resetAll).
		keyboard.resetAll();
		MouseHandler.lastMouseX = MouseHandler.mouseX;
		MouseHandler.lastEventX = MouseHandler.mouseY;
		LoggedInInput.takePress();
		// The side jobs (PendingTask.pending) whose results are in: PacketDispatcher.flushPending
		// walks the queue and runs each.
		PacketDispatcher.flushPending(315306663);
		SettingsSaver.saveIfPending();
		if (!this.started) {
			return;
		}
		this.cycleUpdateServer();
		OnDemand loader = WorkerPool.pendingBatch;
		if (loader != null) {
			loader.processIo();
		}
		WorkerPool.deliverCompleted();
		GraphicsState.prepare(0);
		int state = this.getState();
		if (state == 0) {
			this.cycleStartup();
		} else if (state == 10 || state == 11) {
			// The world list screen takes the keys and clicks while it is open.
			if (FilterTables.worldSelectOpen) {
				ModeHolder.processMinimapInput(this, (byte) -2);
			} else {
				// Otherwise the login box: this cycle's typed keys and click (LoggedInInput.takePress).
				LoginScreenInput.cycle(keyboard, MouseHandler.lastButton * 826155399, MouseHandler.lastPressedX * -1927899105, MouseHandler.lastPressedY * 1299232211);
			}
		} else if (state == 20 || state == 40 || state == 45) {
			LoginExchange.cycle();
		} else if (state == 25) {
			this.cycleMapLoad();
		} else if (state == 30) {
			this.cycleDeferredMapLoad();
			updateAreaSounds();
			if (!LoginExchange.connected()) {
				StaticMapIcon.setGameState(40, 1832622454);
			} else {
				InterfaceInput.cycle(keyboard, this.canvasSize.width, this.canvasSize.height);
				// The typed keys go to the chat box's input line; Enter sends it.
				ChatInput.cycle(keyboard);
				LoggedInInput.cycle();
				try {
					ServerPackets.readServerPackets(packetWriter);
					packetWriter.flushQueue();
				} catch (java.io.IOException e) {
					logger.info("game connection lost: {}", e.toString());
					packetWriter.closeSocket(571563593);
					StaticMapIcon.setGameState(40, 1832622454);
				}
			}
		}
		playQueuedSounds(ModelStore.buffer, DecodeResult.cacheStore);
	}

	/**
	 * Plays the sound effects that script op 3200 and the area-sound packet queue (ModelStore.buffer,
	 * SoundEffectQueue): each entry's delay counts down once a cycle; when due, its sound group is
	 * loaded from the sound effect archive (as the SoundEmitters load theirs: file count - 1 picks
	 * synthesized tracks or a stream), rendered to PCM (SoundEffect.renderChecked) and handed to
	 * AudioEngine.mixer at the settings' volume (area volume for a sound with a range, as the queue
	 * checks it), repeating its loop section loops times; then the entry leaves the queue. An entry
	 * whose archive index or data is not loaded yet waits; one the index has no such group for is
	 * dropped.
	 * The packet's volume byte (entry offsetX) and the tile are not used: the tree records no
	 * scale for that byte and no fall-off over the range for these sounds.
	 */
	static void playQueuedSounds(SoundEffectQueue queue, ArchiveLoader sounds) {
		if (queue == null) {
			return;
		}
		for (int i = 0; i < queue.count(); ++i) {
			QueuedSoundEffect entry = queue.getEntry(i);
			int delay = entry.depthOffset * 532240299;
			if (delay > 0) {
				entry.depthOffset = (delay - 1) * 370076419;
				continue;
			}
			int soundId = entry.depth * 958655963;
			if (entry.style == null) {
				if (sounds == null || sounds.blobs == null) {
					continue;
				}
				// A group of one file is synthesized tracks, of two a stream (loadSfx); else no sound.
				int type = sounds.validFile(soundId, 0) ? ArchiveLoader.getSoundType(sounds, soundId, (byte) 0) - 1 : -1;
				if (type != 0 && type != 1) {
					queue.removeFrom(i--);
					continue;
				}
				entry.style = SoundEffect.loadSfx(sounds, soundId, type);
				if (entry.style == null) {
					continue;
				}
			}
			// The low byte of the packed position is the range (SoundEffectQueue.enqueueSound).
			int range = entry.height * -1847028817 & 0xff;
			int volume = range > 0 ? ChatLine.renderer.getAreaSoundEffectVolume() : ChatLine.renderer.getSoundEffectVolume();
			RawSoundStream stream = volume > 0 ? RawSoundStream.create(SoundEffect.renderChecked(entry.style), 100, volume) : null;
			if (stream != null) {
				stream.setLoopCount(entry.offsetY * 2074698075);
				AudioEngine.mixer.addStream(stream);
				logger.info("{} {} to the mixer: {} samples at volume {}", range > 0 ? "area sound" : "sound effect", soundId, stream.sound.samples.length, volume);
			}
			queue.removeFrom(i--);
		}
	}

	/**
	 * The title screen's music button (the speaker that ScriptOpcodes.drawSidePanel draws 40 pixels
	 * inside the login box's right edge at y 463, crossed while the title music is off): flips that
	 * setting (GameSettings.showTooltips, which FontSpec.openScapeMain reads; saved), then
	 * openScapeMain starts "scape main" again or stops the songs.
	 */
	static void toggleTitleMusic() {
		GameSettings.setShowTooltipsChecked(ChatLine.renderer, !GameSettings.isShowTooltipsStatic(ChatLine.renderer, 0), 0);
		FontSpec.openScapeMain(0);
	}

	/**
	 * Brings the area sounds of the locs (the world views' sound emitters) up to date for the
	 * local player once a cycle: SceneEntry.renderLocations runs SoundEmitter.applyToSound (the
	 * checked form of its updateScene) on each, with the player's plane and fine position as the
	 * listener on the top-level view (target null) and one cycle passed.
	 */
	static void updateAreaSounds() {
		PlayerActor player = ActorManager.localPlayer;
		if (player != null) {
			SceneEntry.renderLocations(null, player.getPlane((byte) 0), player.x * 222126483, player.y * 1232115851, 1, 0);
		}
		int playing = 0;
		for (WorldViewImpl view : (Iterable<WorldViewImpl>) worldViews) {
			for (SoundEmitter emitter = (SoundEmitter) view.getSoundList(0).peekFirstCursor(); emitter != null; emitter = (SoundEmitter) view.getSoundList(0).takeNext()) {
				playing += emitter.backgroundSound != null ? 1 : 0;
			}
		}
		if (playing != areaSoundsPlaying) {
			logger.info("area sounds of locs playing: {} (area volume {})", playing, ChatLine.renderer.getAreaSoundEffectVolume());
			areaSoundsPlaying = playing;
		}
	}

	/** How many locs' area sounds played at the last count (updateAreaSounds logs a change). */
	static int areaSoundsPlaying;

	/**
	 * The update-server step under the name LongNode.checkDrag calls it by, when the loader's I/O
	 * step fails (it has requests but no connection): cycleUpdateServer, which reconnects.
	 */
	void sendDragState(int guard) {
		this.cycleUpdateServer();
	}

	/**
	 * Keeps the on-demand loader (WorkerPool.pendingBatch) connected to the update server (the
	 * launch values' host and updatePort): while it has no connection, asks MapLocation.sharedCache
	 * for a socket, and when that is open hands it over as a AbstractConnection (OnDemand.setConnection,
	 * logged in or not). After a failure it waits longer each time (1 s doubling, up to 30 s),
	 * showing the state on the loading screen.
	 */
	private void cycleUpdateServer() {
		OnDemand loader = WorkerPool.pendingBatch;
		if (loader == null || MapLocation.sharedCache == null) {
			return;
		}
		if (loader.ioFailures != this.lastIoFailures) {
			// A rise means the loader dropped its connection after an I/O error: count it as a
			// failed attempt (a fall is its reset after a good reply).
			if (loader.ioFailures != 0) {
				this.retryLater("update server connection lost");
			} else {
				// A good reply: the link works, so the next failure waits the shortest time again.
				this.connectFailures = 0;
			}
			this.lastIoFailures = loader.ioFailures;
		}
		if (loader.connection != null) {
			return;
		}
		String host = launchValues.getProperty("host", "127.0.0.1");
		int port = Integer.parseInt(launchValues.getProperty("updatePort", launchValues.getProperty("gamePort", "43594")).trim());
		if (this.updateRequest == null) {
			long now = ActorBase.now((short) 0);
			if (now < this.nextConnectAttempt) {
				long wait = (this.nextConnectAttempt - now + 999L) / 1000L;
				loadingText = "Connecting to update server - retrying in " + wait + " s";
				return;
			}
			loadingText = "Connecting to update server " + host + ":" + port;
			this.updateRequest = MapLocation.sharedCache.connectSocket(host, port);
			return;
		}
		if (this.updateRequest.refCount == 0) {
			return;
		}
		AsyncRequest request = this.updateRequest;
		this.updateRequest = null;
		if (request.refCount == 1 && request.payload instanceof java.net.Socket) {
			try {
				AbstractConnection connection = AbstractConnection.openSocket((java.net.Socket) request.payload, 40000, 5000);
				loader.setConnection(connection, this.getState() > 20);
				// The failure count stays until a good reply (above): a server that takes the
				// connection and drops it at once is still retried ever more slowly.
				loadingText = "Connected to update server";
				logger.info("connected to update server {}:{}", host, port);
				return;
			} catch (java.io.IOException e) {
				try {
					((java.net.Socket) request.payload).close();
				} catch (java.io.IOException ignored) {
				}
			}
		}
		this.retryLater("update server " + host + ":" + port + " unreachable");
	}

	/** Counts a failed connect and sets when to try again (1 s, 2 s, 4 s ... up to 30 s). */
	private void retryLater(String why) {
		++this.connectFailures;
		this.nextConnectAttempt = ActorBase.now((short) 0) + Math.min(30000L, 1000L << Math.min(this.connectFailures, 5));
		logger.info("{}, attempt {}", why, this.connectFailures);
	}

	/**
	 * The start-up (game state 0): creates the archives once the cache directory is open, waits
	 * until every archive has its index, binds the definition loaders to them, then goes to the
	 * title screen (game state 10, which loads it: FixedWidthSource.loadTitleScreen).
	 */
	private void cycleStartup() {
		if (WorkerPool.pendingBatch == null || Checksum.sectorStore == null) {
			return;
		}
		if (!this.archivesCreated) {
			createArchives();
			this.archivesCreated = true;
		}
		int total = 0;
		int count = 0;
		boolean ready = true;
		for (ResourceGroup group : resourceGroups) {
			if (group != null) {
				total += group.getLoadProgress();
				++count;
				ready &= group.isStateReady();
			}
		}
		if (!ready) {
			loadingPercent = 10 + (count == 0 ? 0 : total / count * 9 / 10);
			if (WorkerPool.pendingBatch.connection != null) {
				loadingText = "Loading archives - " + (count == 0 ? 0 : total / count) + "%";
			}
			return;
		}
		if (!loadTitleData()) {
			loadingPercent = 100;
			loadingText = "Loading title screen";
			return;
		}
		if (!this.archivesBound) {
			bindArchives();
			this.archivesBound = true;
			loadingPercent = 100;
			loadingText = "Loaded archives";
		}
		if (!this.titleFailed) {
			try {
				StaticMapIcon.setGameState(10, 1832622454);
			} catch (RuntimeException e) {
				this.titleFailed = true;
				reportError("title screen", e);
				loadingText = "Error loading the title screen";
			}
		}
	}

	/**
	 * Whether the title screen's files are in, requesting those that are not: the image and the
	 * sprites that FixedWidthSource loads by name (ClanMemberRankUpdate.countMatchingFlags, all that
	 * FontKind.countAvailable counts) and the fonts of FontSpec.fontsFor, loaded through fontCache
	 * into fontsBySpec. The tree records no archive for the font metrics: they are the title
	 * archive's (12), under the group ids of the glyph sprites in the sprite archive (5).
	 */
	static boolean loadTitleData() {
		if (fontCache == null) {
			fontCache = new FontLoader(SplineMath.sharedState, ByteEncoder.cachedSlot);
		}
		fontsBySpec.putAll(fontCache.loadAll(FontSpec.fontsFor(0), 2007995623));
		// The overhead text's font (Projectile.font, which the scene's label pass measures and draws with): the tree names none; the bold 12-point one.
		Projectile.font = (Font) fontsBySpec.get(FontSpec.B12_FULL);
		// The hit splats' font when their definition names none (VorbisDecoder.cacheStore) and the
		// names over players (ActorHitsplat.hitsplatSprites): the tree names none; the small and the plain 12-point one.
		VorbisDecoder.cacheStore = (Font) fontsBySpec.get(FontSpec.P11_FULL);
		ActorHitsplat.hitsplatSprites = (Font) fontsBySpec.get(FontSpec.P12_FULL);
		return fontsBySpec.containsKey(FontSpec.P12_FULL) && fontsBySpec.containsKey(FontSpec.P11_FULL) && fontsBySpec.containsKey(FontSpec.B12_FULL)
				&& ClanMemberRankUpdate.countMatchingFlags(ByteEncoder.cachedSlot, SplineMath.sharedState, 1618459483) >= FontKind.countAvailable(SplineMath.sharedState, (byte) 62);
	}

	/**
	 * Creates the cache archives 0 to 22 (MapElementDef.createIcon: the disk store of that index,
	 * the master index, the on-demand loader), each registering itself in client.resourceGroups,
	 * and puts them into the static fields that StoreMode.registerDefaults sends the checksums of.
	 * The index of each is its place in that list, the only order the tree records; the list sends
	 * 0 in place 11, so no archive 11 is made.
	 */
	static void createArchives() {
		for (int index = 0; index < 23; ++index) {
			if (index != 11) {
				MapElementDef.createIcon(index, false, true, true, false, (short) 0);
			}
		}
		ResourceGroup[] groups = resourceGroups;
		WorkerPool.loader = groups[1];
		MapElementType.textureSource = groups[2];
		CacheUtil4.sprites = groups[3];
		SampleLoader.renderState = groups[4];
		SplineMath.sharedState = groups[5];
		ClanMemberWorldUpdate.store = groups[6];
		InstrumentPatch.sharedCache = groups[7];
		ClanSettingBitsUpdate.ring = groups[8];
		DecodeResult.cacheStore = groups[9];
		TimeZones.settings = groups[10];
		ByteEncoder.cachedSlot = groups[12];
		Codes.sharedRecords = groups[13];
		HttpFetcher.source = groups[14];
		MusicArchive.resources = groups[15];
		ScriptOpcodes.cache = groups[16];
		DeviceOption.source = groups[17];
		SampleBuffer.source = groups[18];
		MillisFrameTimer.source = groups[19];
		MidiPlaybackStream.timer = groups[20];
		SlotTable.loader = groups[21];
		// The first and the last place of that list (archives 0 and 22).
		WorldViewManager.registry = groups[0];
		WallDecoration.pendingList = groups[22];
		// The animation frames and their frame maps (skeletons), which FileGroup.loadGroup reads:
		// the tree names no archive; plainest, these two places (0 and 1) that nothing else reads.
		FileGroup.frameArchive = groups[0];
		SceneTileObject.sTileCache = groups[1];
	}

	/**
	 * Binds the definition loaders to the config archive (ScriptOpcodes.cache: SharedCache counts
	 * its group 19 of ItemDefinition2s; items are its group 10, NPCs 9 ...).
	 */
	static void bindArchives() {
		ResourceGroup config = ScriptOpcodes.cache;
		DefinitionLoader.archive = config;
		CacheGroup.archive = config;
		StructDefinition.archive = config;
		DbRowDefinition.sharedLoader = config;
		ConfigLoaders.npcLoader = config;
		// The spot animations (group 13), which the spot animation zone update loads.
		MinimapSound.archive = config;
		DataSource2.archiveId = config;
		ClientVariableDefinition.setArchive(config);
		// The player variables: one int per varp definition (config group 16, whose file count
		// PlayerVariableDefinition keeps in archiveIndex): the server's values (packedBitsA) and the
		// client's working copy that the varbits and scripts read (packedBitsB).
		PlayerVariableDefinition.setArchiveA(config);
		// The varbit definitions (config group 14) that MenuBitHelper's getters and setters load.
		TypeSixNode.setActiveSource(config, 0);
		allocateVarps(PlayerVariableDefinition.archiveIndex * VARP_COUNT_DECODE);
		bindWorldArchives(config, resourceGroups[MAPS], resourceGroups[MODELS], resourceGroups[TEXTURES], SplineMath.sharedState);
		// The hit splat definitions (config group 32), their sprites and fonts (the sprite archive and
		// the font metrics' archive, as the title fonts).
		HitsplatDefinition.initStores(config, SplineMath.sharedState, ByteEncoder.cachedSlot);
		bindMusic(DecodeResult.cacheStore);
		createWorldMap();
		ChatPacketBuilder.collisionMap = titleFireColours();
		InterfaceInput.bind(resourceGroups);
		ChatInput.loadChatData();
	}

	/**
	 * The colours of the title screen's flames, which FixedWidthSource hands to FireEffect
	 * (ChatPacketBuilder.collisionMap.tileFlags): three rows of five RGB colours, blended in
	 * FireEffect.buildPalette from cold (heat 0) to hottest (heat 255): the usual palette, the
	 * one a spark burst blends toward, and the one a source burst blends toward. Nothing in the
	 * tree (cache, server or settings) supplies them, so the client gives its own: a red-yellow
	 * flame, a blue one and a green one.
	 */
	static FireColors titleFireColours() {
		FireColors colours = new FireColors();
		colours.tileFlags = new int[][] {
			{0x000000, 0x800000, 0xff4000, 0xffc000, 0xffffff},
			{0x000000, 0x000080, 0x0040ff, 0x40c0ff, 0xffffff},
			{0x000000, 0x008000, 0x40ff00, 0xc0ff40, 0xffffff}};
		return colours;
	}

	/**
	 * The archives of the map files, the models and the textures: the tree records none of them;
	 * plainest, the places of client.resourceGroups that have no other reader, in that order.
	 */
	static final int MAPS = 6;
	static final int MODELS = 7;
	static final int TEXTURES = 8;
	/** The config groups of the world's definitions: underlays, kits, overlays, locs, NPCs, items, sequences, spot animations, hit splats, health bars. */
	static final int[] WORLD_CONFIG_GROUPS = {1, 3, 4, CacheGroup.GROUP, 9, DefinitionLoader.GROUP, 12, 13, 32, 33};

	/**
	 * Binds the world's loaders: the floor colours (underlays, overlays), kits, locs, enums, params,
	 * sequences and spot animations, NPCs and the other config groups their classes read, to the
	 * config archive; the models of kits, locs and NPCs to the model archive; the map loader to
	 * the map archive; and the scene's colour palette and textures (definitions from the texture
	 * archive, pixels from the sprites) to the rasterizer.
	 */
	static void bindWorldArchives(ArchiveLoader config, ArchiveLoader maps, ArchiveLoader models, ArchiveLoader textures, ArchiveLoader sprites) {
		HslColor.archive = config;
		OverlayDefinition.setArchive(config);
		ClanSettingBitsUpdate.loader = config;
		LocDefinition.archive = config;
		ClanMemberChange.archive = config;
		ParamDefinition.setLoader(config);
		MinimapSound.archive = config;
		DbTableDefinition.setLoader(config);
		CacheGroup.archive = config;
		WorldMapArea.archiveLoader = models;
		NpcDefinition.setLoaders(config, models);
		MapLoader.maps = maps;
		// The world entity definitions (config group WorldEntityDefinition.GROUP) and their minimap sprites.
		WorldEntityDefinition.loadStores(config, sprites);
		config.tryLoadGroup(WorldEntityDefinition.GROUP);
		// The definitions are read from their groups whole: asked for now, they are in by the first map.
		for (int group : WORLD_CONFIG_GROUPS) {
			config.tryLoadGroup(group);
		}
		// The colour palette the scene's shades index (nothing else builds it): brightness 50 of 0..100.
		ModeHolder.setBrightness(50, (byte) 0);
		// How far models are drawn (TriangleRasterizer.level, which nothing else sets): the fog distance.
		TriangleRasterizer.setLevel(TriangleRasterizer.FOG_DISTANCE);
		textureArchive = textures;
		spriteArchive = sprites;
		bindTextures();
	}

	/** The texture and sprite archives that bindTextures reads, once their group is in. */
	static ArchiveLoader textureArchive;
	static ArchiveLoader spriteArchive;

	/**
	 * Gives the rasterizer its textures (a TextureManager over the texture definitions, group 0 of
	 * the texture archive, and their sprites) once that group is loaded, asking for it until then,
	 * and the compass and the minimap their sprites; true when the textures are bound with their
	 * pixels loaded and the minimap's sprites are in. The map load (state 25) waits for them.
	 */
	static boolean bindTextures() {
		if (Rasterizer.renderState.texture == null && textureArchive != null && textureArchive.tryLoadGroup(0)) {
			Rasterizer.setClip(new TextureManager(textureArchive, spriteArchive, 20, Rasterizer.gamma, 128));
		}
		// The compass sprite that the compass widget (content type 1339) turns with the camera
		// (Interpreter.sharedCanvas, which nothing loaded): the sprite group named "compass".
		int compass = spriteArchive == null ? -1 : spriteArchive.getGroupId("compass", 0);
		if (Interpreter.sharedCanvas == null && compass >= 0 && spriteArchive.tryLoadGroup(compass)) {
			Interpreter.sharedCanvas = ModelLoader.loadFrame(spriteArchive, compass, 0);
		}
		// The tree records no names for the minimap's sprites: the plainest, "mapdots" (item, NPC,
		// player, friend, team, clan, chat dots), "mapmarker" (flag, hint arrow, compass pointers), "mapscene".
		if (spriteArchive != null && ModeHolder.mapIcons == null) {
			ModeHolder.mapIcons = ModelLoader.loadFramesByName(spriteArchive, "mapdots", "");
		}
		if (spriteArchive != null && Sorter.widgetTable == null) {
			Sorter.widgetTable = ModelLoader.loadFramesByName(spriteArchive, "mapmarker", "");
		}
		if (spriteArchive != null && ModeHolder.objectSprites == null) {
			ModeHolder.objectSprites = ModelLoader.loadModelsByName(spriteArchive, "mapscene", "");
		}
		TextureManager textures = (TextureManager) Rasterizer.renderState.texture;
		boolean loaded = textures != null && ModeHolder.mapIcons != null && Sorter.widgetTable != null && ModeHolder.objectSprites != null;
		for (int id = 0; textures != null && id < textures.textures.length; id++) {
			if (textures.textures[id] != null && textures.load(id) == null) {
				loaded = false;
			}
		}
		return loaded;
	}

	/** The read constant of PlayerVariableDefinition.archiveIndex (the inverse of the 314239779 it is stored with). */
	static final int VARP_COUNT_DECODE = -1980523381;

	/** Allocates the two varp arrays of MenuBitHelper, count entries each, all 0. */
	static void allocateVarps(int count) {
		MenuBitHelper.packedBitsA = new int[count];
		MenuBitHelper.packedBitsB = new int[count];
	}

	/** How many songs the music system plays at once: the one fading out and the one fading in. */
	static final int MUSIC_STREAMS = 2;

	/**
	 * Creates the music streams that the song tasks take from Channels.cachedItems (AddRequestTask
	 * gives each new song the quietest one), adds them to the mixer that GraphicsState.prepare
	 * opens the sound output with, and binds the archives that LoadSongTask (LoadSongsTask) reads:
	 * the instruments, the samples (sound effects, as SampleLoader loads them with
	 * SoundEffect.loadSfx, like the sound emitters do from DecodeResult.cacheStore) and the
	 * Vorbis samples.
	 */
	static void bindMusic(ArchiveLoader samples) {
		java.util.ArrayList streams = new java.util.ArrayList(MUSIC_STREAMS);
		for (int i = 0; i < MUSIC_STREAMS; ++i) {
			MidiPlaybackStream stream = new MidiPlaybackStream(new Object());
			AudioEngine.mixer.addStream(stream);
			streams.add(stream);
		}
		Channels.bindContext(resourceGroups[MUSIC_PATCHES], samples, resourceGroups[MUSIC_VORBIS], streams);
	}

	/**
	 * The archives of the instruments (patches) and of the Vorbis samples: no file of the tree
	 * says which archives these are, so the plain choice is these two places of
	 * client.resourceGroups, which have no other reader; the game data (SoundData) uses the same.
	 */
	public static final int MUSIC_PATCHES = 14;
	public static final int MUSIC_VORBIS = 13;

	/**
	 * Creates the world map (GroupLoadCounter.tokenCache) that the map element ops, the "showcoord"
	 * command and the per-frame FireEffect.drawMinimapIcon use, with its label fonts (MapTile
	 * looks them up by size: Globals.SMALL, MEDIUM and LARGE) from the loaded fonts. Its three
	 * archives (the map areas, and the terrain and texture archives that each area renderer
	 * gets) are not among the roles the tree records for client.resourceGroups, so they stay
	 * unset and refresh loads nothing until they are bound.
	 */
	static void createWorldMap() {
		java.util.HashMap fonts = new java.util.HashMap();
		putFont(fonts, Globals.SMALL, FontSpec.VERDANA_11);
		putFont(fonts, Globals.MEDIUM, FontSpec.VERDANA_13);
		putFont(fonts, Globals.LARGE, FontSpec.VERDANA_15);
		GroupLoadCounter.tokenCache = new WorldMap(resourceGroups[WORLD_MAP_AREAS], resourceGroups[WORLD_MAP_TERRAIN], resourceGroups[WORLD_MAP_IMAGES], fonts);
	}

	/**
	 * The world map's archives: its areas (groups "map_index" and "map_data"), each map square's
	 * tiles, and each square's shading image. The tree names no archive for them; these are the
	 * plainest choice, three places of client.resourceGroups that nothing else reads.
	 */
	static final int WORLD_MAP_AREAS = 17;
	static final int WORLD_MAP_TERRAIN = 18;
	static final int WORLD_MAP_IMAGES = 19;
	/** The config group of the map element definitions (the tree records none: the plainest choice). */
	static final int MAP_ELEMENTS = 35;

	/**
	 * Decodes the map element definitions (the world map's markers, TimeUtil.getRecord reads them
	 * from RenderHelper.sprites) from their config group, file id = element id, and gives their
	 * icons the sprite archive; false while the group is still loading (the world map's refresh
	 * asks again each frame before it loads its areas).
	 */
	static boolean loadMapElements(ArchiveLoader config, ArchiveLoader sprites) {
		if (!config.tryLoadGroup(MAP_ELEMENTS)) {
			return false;
		}
		MapElementDef.loader = sprites;
		int[] ids = ArchiveLoader.getFileIds(config, MAP_ELEMENTS, (byte) 0);
		RenderHelper.sprites = new MapElementDef[ids.length == 0 ? 0 : ids[ids.length - 1] + 1];
		for (int id : ids) {
			byte[] file = config.getFile(MAP_ELEMENTS, id, (byte) 0);
			if (file != null) {
				MapElementDef element = new MapElementDef(id);
				element.decodeBase(new Buffer(file));
				RenderHelper.sprites[id] = element;
			}
		}
		return true;
	}

	private static void putFont(java.util.HashMap fonts, Globals size, FontSpec spec) {
		Object font = fontsBySpec.get(spec);
		if (font != null) {
			fonts.put(size, font);
		}
	}

	/**
	 * Draws a frame. While starting (state 0), or on a title screen without its fonts, the
	 * loading screen: a bar with the state text straight onto the canvas. On the title screen
	 * (states 10, 11 and 20) the login screen (ScriptOpcodes.drawSidePanel) into the frame buffer,
	 * which then goes to the host callbacks (MainBuffer.setPixel hands it to Callbacks.draw).
	 * Logged in (30) or with the connection lost (40), and with a world view, the game (drawGame).
	 */
	@Override
	void doDraw(boolean full) {
		int state = this.getState();
		PixelBuffer frame = InputModifiers.lookupTable;
		if ((state == 10 || state == 11 || state == 20) && frame != null && TitleScreenState.debugEnabled) {
			Font plain = (Font) fontsBySpec.get(FontSpec.P12_FULL);
			Font small = (Font) fontsBySpec.get(FontSpec.P11_FULL);
			Font bold = (Font) fontsBySpec.get(FontSpec.B12_FULL);
			if (plain != null && small != null && bold != null) {
				frame.drawPixels();
				ScriptOpcodes.drawSidePanel(plain, small, bold, 1597427086);
				frame.setPixel(0, 0, (byte) 0);
				return;
			}
		}
		if ((state == 30 || state == 40) && frame != null && Globals.scriptHandler != null) {
			this.drawGame(frame);
			return;
		}
		java.awt.Canvas target = this.canvas;
		if (target == null) {
			return;
		}
		java.awt.Graphics graphics = target.getGraphics();
		if (graphics == null) {
			return;
		}
		try {
			int width = this.canvasSize.width;
			int height = this.canvasSize.height;
			graphics.setColor(java.awt.Color.black);
			graphics.fillRect(0, 0, width, height);
			int x = width / 2 - 152;
			int y = height / 2 - 18;
			graphics.setColor(new java.awt.Color(140, 17, 17));
			graphics.drawRect(x, y, 303, 33);
			graphics.fillRect(x + 2, y + 2, loadingPercent * 3, 30);
			graphics.setColor(java.awt.Color.white);
			graphics.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 13));
			String text = state == 0 || !this.started ? loadingText : "Game state " + state;
			java.awt.FontMetrics metrics = graphics.getFontMetrics();
			graphics.drawString(text, (width - metrics.stringWidth(text)) / 2, y + 22);
		} finally {
			graphics.dispose();
		}
	}

	/** The cycle (client.cycle) of the last drawn logged-in frame. */
	static int lastDrawnCycle;

	/** The scene passes of the world view (SceneRenderer), as the interface renderer's world view calls them. */
	private final SceneRenderer sceneRenderer = new SceneRenderer();

	/**
	 * A logged-in frame (states 30 and 40): the top-level world view's scene (Globals.scriptHandler)
	 * into the frame buffer over the whole buffer, then over it the root interface (drawInterfaces;
	 * a view widget, content type 1337, draws the scene again in its own box), then the buffer to
	 * the host callbacks as on the title screen; the open right-click menu on top (LoggedInInput).
	 */
	private void drawGame(PixelBuffer frame) {
		// The animation clock (cursorTick, read * 677365881): the cycles since the last drawn frame,
		// by which the scene's spot animations, spawns and textures advance.
		cursorTick = (cycle - lastDrawnCycle) * -23846455;
		lastDrawnCycle = cycle;
		frame.drawPixels();
		// The scene ends by animating the textures (Rasterizer.renderState.texture): none, no scene.
		if (Rasterizer.renderState.texture != null) {
			this.sceneRenderer.renderScene(0, 0, frame.getWidth(), frame.getHeight(), -1712310040);
		}
		this.drawInterfaces(frame.getWidth(), frame.getHeight());
		ChatInput.draw(frame.getHeight());
		LoggedInInput.drawMenu();
		frame.setPixel(0, 0, (byte) 0);
	}

	/**
	 * The interface renderer, made on the first logged-in frame: this client as its SceneLookup and
	 * GameStateSource, the fonts and sprite arrays of InterfaceHandler, the widget models of
	 * RenderSourceFactory and the world view's scene passes (sceneRenderer).
	 */
	private WidgetRenderer widgetRenderer;
	/** When the interfaces were last drawn (ms), for the animation step of the next draw; 0 before the first. */
	private long lastInterfaceDraw;

	/**
	 * Draws the root interface of the widget manager (LayerIds.renderTarget; rootInterface reads
	 * -1 for none) over the width by height frame: WidgetRenderer.drawRootWidgets animates it by
	 * the milliseconds since the last draw, then draws it. Skipped while there is no widget
	 * manager or no root interface; a group that is not loaded draws nothing.
	 */
	void drawInterfaces(int width, int height) {
		Helper widgets = LayerIds.renderTarget;
		if (widgets == null || widgets.rootInterface * -1423567845 == -1) {
			return;
		}
		if (this.widgetRenderer == null) {
			this.widgetRenderer = new WidgetRenderer(this, this, new InterfaceHandler(), new RenderSourceFactory(), this.sceneRenderer);
		}
		long now = System.currentTimeMillis();
		int deltaMs = this.lastInterfaceDraw == 0L ? 0 : (int) Math.min(now - this.lastInterfaceDraw, Integer.MAX_VALUE);
		this.lastInterfaceDraw = now;
		this.widgetRenderer.drawRootWidgets(width, height, widgets, cycle, deltaMs, 686908043);
	}

	// ---- the running client as the interface renderer sees it (SceneLookup, GameStateSource) ----

	/** The preferences, as getPreferences() gives them (the debug overlay and the world map widget read them). */
	@Override
	public GameSettings getPreferences(int guard) {
		return getPreferences();
	}

	/**
	 * The widget manager's sprite cache (GroupCache.mediumCache of LayerIds.renderTarget): of its
	 * four caches the one no other code fills (large holds models, small fonts, tiny masks).
	 */
	@Override
	public Cache getSpriteCache(int guard) {
		return LayerIds.renderTarget.mediumCache;
	}

	/**
	 * The design's gender (1 female, 0 male) that ops 324 and 325 set (ResourceGroup: 324 sets mode
	 * 0 and 325 mode 1 through GameSettings.setMode) and that widgets with those ops show.
	 */
	@Override
	public int getToggleState(int guard) {
		return settings.designFemale ? 1 : 0;
	}

	/** The value of the widget's condition script slot (TileBox.computeScriptValue). */
	@Override
	public int getWidgetValue(Actor widget, int slot, byte guard) {
		return TileBox.computeScriptValue(widget, slot, -1808018837);
	}

	/** Whether the minimap turns with the camera: as ScriptFrame.drawMinimap, every view mode but 2 and 5. */
	@Override
	public boolean useRotation(int guard) {
		return ModeHolder.viewMode * -226351927 != 2 && ModeHolder.viewMode * -226351927 != 5;
	}

	/** The minimap's turn (0 to 2047), as ScriptFrame.drawMinimap reads it. */
	@Override
	public int getRotation(int guard) {
		return minimapAngle * 1878030181 & 2047;
	}

	/** The frames drawn in the last whole second (GameShell.fps). */
	@Override
	public int getFps(int guard) {
		return this.fps;
	}

	/** Whether the client runs in low-memory mode. */
	@Override
	public boolean isLowMemory(int guard) {
		return lowMemory;
	}

	/** Nothing in the tree calls it. */
	@Override
	public SceneState getPrimarySceneState() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public BufferedFile getRecordById(int id) {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public GameSettings getSettingsByIndex(int index) {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public GameSettings getDefaultSettings() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public WorldMap getScriptRunnerByIndex(int index) {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public KeyInputBuffer getKeyInputBufferByIndex(int index) {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public RingBuffer getRingBufferByMode(byte kind) {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public RingBuffer getRingBuffer() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public KeyInputBuffer getFirstKeyInputBuffer() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public KeyInputBuffer getSecondKeyInputBuffer() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public KeyInputBuffer getThirdKeyInputBuffer() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public BufferedFile getMainRecord() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public BufferedFile getAlternateRecord() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public SceneState getAlternateSceneState() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public SceneState getOtherSceneState() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public KeyInputBuffer getFourthKeyInputBuffer() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public KeyInputBuffer getFifthKeyInputBuffer() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public RingBuffer getAlternateRingBuffer() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public WorldMap getMainScriptRunner() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public WorldMap getAlternateScriptRunner() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public SceneState getSceneStateByIndex(int index) {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public GameSettings getMainSettings() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree calls it. */
	@Override
	public GameSettings getAlternateSettings() {
		throw new UnsupportedOperationException();
	}

	@Override
	void shutDown() {
		this.executor.shutdownNow();
		if (WorkerPool.pendingBatch != null) {
			WorkerPool.pendingBatch.closeConnection(433216530);
		}
		if (this.frame != null) {
			this.frame.dispose();
		}
	}

	/**
	 * Starts the client: launch values from the arguments (host, game port, update-server port) or
	 * else from client.properties in the working directory, defaulting to this machine; the
	 * host's callbacks (the recording stand-in); then the window and its loop.
	 */
	public static void main(String[] args) {
		launchValues.setProperty("host", "127.0.0.1");
		launchValues.setProperty("gamePort", "43594");
		java.io.File settings = new java.io.File("client.properties");
		if (settings.isFile()) {
			try (java.io.FileInputStream in = new java.io.FileInputStream(settings)) {
				launchValues.load(in);
			} catch (java.io.IOException e) {
				System.err.println("client.properties: " + e);
			}
		}
		String[] keys = {"host", "gamePort", "updatePort", "rsaModulus", "rsaExponent"};
		for (int i = 0; i < args.length && i < keys.length; ++i) {
			launchValues.setProperty(keys[i], args[i]);
		}
		client game = new client();
		callbacks = new net.runelite.api.hooks.RecordingCallbacks(System.out);
		ClientHolder.activeClient = game;
		game.startWindow("client", 765, 503);
	}
}
