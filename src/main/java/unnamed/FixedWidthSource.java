package unnamed;

/**
 * Every lookup answers TIER_6, whatever id is asked for.
 */
final class FixedWidthSource implements LookupSource {
	static final int SCREEN_ID = 90;
	static final int MODE_ID = 1;

	@Override
	public Tier secondary() {
		return Tier.TIER_6;
	}

	@Override
	public Tier lookup(final int id) {
		try {
			return Tier.TIER_6;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wh.aq(" + ')');
		}
	}

	@Override
	public Tier primary() {
		return Tier.TIER_6;
	}

	/**
	 * Loads and draws the title screen. The client before and after hooks run on both the
	 * early-return path and the full path, but an exception skips the after hook.
	 */
	static void loadTitleScreen(ArchiveLoader fileArchive, ArchiveLoader spriteArchive, FireColors collisionMap, boolean clearLogin, int mode, int check) {
		client.beforeLoadTitleScreen(fileArchive, spriteArchive, collisionMap, clearLogin, mode);
		try {
			// Set once a full load completes, so later calls only update the counter, and only for
			// mode 4.
			if (TitleScreenState.debugEnabled) {
				if (check == -1616209696) {
					throw new IllegalStateException();
				}
				if (4 == mode) {
					if (check == -1616209696) {
						throw new IllegalStateException();
					}
					CounterSet.setCounter(4, 2115344033);
				}
				client.afterLoadTitleScreen(fileArchive, spriteArchive, collisionMap, clearLogin, mode);
				return;
			}
			// Mode 0 refreshes the chat panel; any other mode is stored as the counter.
			if (mode == 0) {
				if (check == -1616209696) {
					throw new IllegalStateException();
				}
				Buddy.refreshChatPanel(clearLogin, (byte) -20);
			} else {
				CounterSet.setCounter(mode, 2032166438);
			}
			CanvasUtil.clearCanvas();
			ModelCache.buffer = OverlayLoader.decodeImage(fileArchive.getFile("title.jpg", "", -776531662), -1056371567);
			SocketConnection.cache = ModelCache.buffer.toSprite();
			int worldFlags = client.worldFlags * 1646991613;
			// World flags are tested in this order: deadman, seasonal, speedrunning, UGC world. A
			// world with several flags gets the logo of the first match, and a world with none
			// gets the plain logo.
			if ((worldFlags & BitFlag.FLAG_DEADMAN.getValue(-2120096317)) != 0) {
				if (check == -1616209696) {
					throw new IllegalStateException();
				}
				LinkedNode.cachedContainer = ArchiveLoader.loadSprite(spriteArchive, "logo_deadman_mode", "", 1951126803);
			} else if ((worldFlags & BitFlag.SEASONAL_MODE.getValue(-1765975597)) != 0) {
				if (check == -1616209696) {
					throw new IllegalStateException();
				}
				LinkedNode.cachedContainer = ArchiveLoader.loadSprite(spriteArchive, "logo_seasonal_mode", "", 1152877185);
			} else if ((worldFlags & BitFlag.SPEEDRUNNING.getValue(-1530405488)) != 0) {
				LinkedNode.cachedContainer = ArchiveLoader.loadSprite(spriteArchive, "logo_speedrunning", "", 983817857);
			} else if ((worldFlags &
					BitFlag.UGC_WORLD.getValue(
							-1578114851
					)) !=
					0) {
				if (check == -1616209696) {
					throw new IllegalStateException();
				}
				LinkedNode.cachedContainer = ArchiveLoader.loadSprite(spriteArchive, "logo_ugc_world", "", 878681551);
			} else {
				LinkedNode.cachedContainer = ArchiveLoader.loadSprite(spriteArchive, "logo", "", 2037321568);
			}
			GameSettings.sharedConfig = ArchiveLoader.loadSprite(spriteArchive, "titlebox", "", 1469589062);
			SpotAnimationDefinition.cachedState = ArchiveLoader.loadSprite(spriteArchive, "titlebutton", "", 875877552);
			LogoHolder.banner = ArchiveLoader.loadSprite(spriteArchive, "titlebutton_large", "", 1327397981);
			SpinnerHolder.icon = ArchiveLoader.loadSprite(spriteArchive, "play_now_text", "", 1406176751);
			ArchiveLoader.loadSprite(spriteArchive, "titlebutton_wide42,1", "", 1281115518);
			WorldMapArea.mapSquares = ModelLoader.loadModelsByName(spriteArchive, "runes", "");
			ModeHolder.overlaySprites = ModelLoader.loadModelsByName(spriteArchive, "title_mute", "");
			CalendarHelper.radioButtonsA = ArchiveLoader.loadSprite(spriteArchive, "options_radio_buttons,0", "", 2096401519);
			CounterSet.radioButtonsB = ArchiveLoader.loadSprite(spriteArchive, "options_radio_buttons,4", "", 2051590328);
			SlotTable.sourceCache = ArchiveLoader.loadSprite(spriteArchive, "options_radio_buttons,2", "", 2072653406);
			MoveSpeed.pool = ArchiveLoader.loadSprite(spriteArchive, "options_radio_buttons,6", "", 1792598276);
			PlayerSyncManager.tickCounter = CalendarHelper.radioButtonsA.offsetX * 1954345869;
			BaseNode.instanceCount = CalendarHelper.radioButtonsA.height * 347192909;
			Language.localeCache = new FireEffect(WorldMapArea.mapSquares, collisionMap.tileFlags);
			// Clearing wipes the username, the password and the eight recent-name slots, and
			// reports the change through onUsernameChanged.
			if (clearLogin) {
				if (check == -1616209696) {
					throw new IllegalStateException();
				}
				FilterTables.username = "";
				client.onUsernameChanged(-1);
				FilterTables.password = "";
				FilterTables.recentNames = new String[8];
				FilterTables.hoveredWorld = 0;
			}
			SoundEmitter.instanceCount = 0;
			PacketDispatcher.sessionKey = "";
			FilterTables.showTitle = true;
			FilterTables.busy = false;
			FontSpec.openScapeMain(1142190237);
			ActorHitsplat.clearPending((byte) 36);
			OnDemand.sendHandshake(RouteStrategy.getSharedTable(-958551551), false, 303807924);
			// Marks the load as done, so later calls take the early path above.
			TitleScreenState.debugEnabled = true;
			client.onTitleScreenLoaded(-1);
			FilterTables.loginX = (GameShell.canvasWidth * -191727221 - 765) / 2 * 39041667;
			FilterTables.panelIndex = -137446167 * FilterTables.loginX + 152928398;
			OfferQuantityComparator.cachedState = -1152378445 * FilterTables.panelIndex - 1662408268;
			// The background is drawn in two halves: the image at the offset and its sprite copy
			// 382 pixels to the right. The logo sits 18 pixels down, shifted left by half its
			// offsetX from that seam.
			ModelCache.buffer.drawAt(-1838029781 * FilterTables.loginX, 0);
			SocketConnection.cache.drawAt(382 + FilterTables.loginX * -1838029781, 0);
			LinkedNode.cachedContainer.drawOffset(382 + -1838029781 * FilterTables.loginX - LinkedNode.cachedContainer.offsetX / 2, 18);
			client.afterLoadTitleScreen(fileArchive, spriteArchive, collisionMap, clearLogin, mode);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wh.ae(" + ')');
		}
	}

	@Override
	public Tier tertiary() {
		return Tier.TIER_6;
	}
}
