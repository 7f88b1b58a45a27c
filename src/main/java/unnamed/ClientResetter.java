/*
 * Clears client session state in one static call: connection buffers and packet history, menu and
 * input text, chat registries, camera and mode fields, world views, projectiles, interface layers,
 * player actions, counters and map position, ending with a reset on the active client holder. The
 * order matters where one step depends on another: the root layer is closed and pending layer
 * nodes are released before the current layer is cleared, and each player action or counter slot
 * is emptied before its refresh or init call. Any RuntimeException is rethrown through
 * ErrorWrapper with a short tag.
 */
package unnamed;

import java.util.Arrays;

/**
 * The constructor always throws, so the class is used only through its static members.
 */
public class ClientResetter extends DualNode {

	public static Cache cache = new Cache(64);
	static final int BUFFER_LIMIT = 52;

	ClientResetter() throws Throwable {
		throw new Error();
	}

	/**
	 * The guard must equal 1528519331. With any other value the method returns or throws
	 * IllegalStateException at the first guarded branch it reaches, so steps before that branch
	 * have already run.
	 */
	static void resetClient(int guard) {
		try {
			client.idleTimer = 2624348012518314797L;
			if (null != MapElementType.sharedRegistry) {
				if (guard != 1528519331) {
					return;
				}

				MapElementType.sharedRegistry.writeIndex = 0;
			}

			GroundItem.needsUpdate = true;
			client.redrawPending = true;
			client.lastResetTime = -2081759354911667007L;
			ReflectionBridge.registry = new NodeLinkedList();
			// The queue is reset first. Then the write offset, buffer position, three-deep packet
			// history, expected server packet length and retry count are zeroed, so the next
			// session starts with no partial packet.
			PacketWriter.resetQueueStatic(client.connection, -1987512086);
			client.connection.writeOffset = 0;
			client.connection.outBuffer.position = 0;
			client.connection.currentPacket = null;
			client.connection.lastPacket = null;
			client.connection.secondLastPacket = null;
			client.connection.thirdLastPacket = null;
			client.connection.serverPacketLength = 0;
			client.connection.retryCount = 0;
			client.menuOptionCount = 0;
			client.inputText = "";
			client.inputState = 0;
			HintArrowState.resetState(client.playerStates, -1026604143);
			EntityNameComparator.resetClientState(-954966103);
			MouseHandler.idleCounter = 0;
			client.resetHints(-1);
			// Chat state is cleared as a group: the map by group, the list, the pool and the id
			// counter, so new ids start from zero again.
			ChatRegistry.chatsByGroup.clear();
			ChatRegistry.chatList.removeAll();
			CollectionUtil.clearPool(ChatRegistry.chatPool);
			ChatRegistry.idCounter = 0;
			client.chatCycle = 0;
			client.chatDirty = false;
			ClanMemberLeaveUpdate.sharedBuffer.resetBuffer(-2036575303);
			client.lastActionParam0 = 0;
			client.lastActionParam1 = 0;
			FriendRecord.sharedResource = null;
			ModeHolder.viewMode = 0;
			ModeHolder.randomSeed = -346803663;
			client.cameraPitch = 0;
			client.cameraYaw = 0;
			client.currentMode = OptionType.modeThree;
			client.previousMode = OptionType.modeThree;
			WorldViewManager.clearWorldViews(client.worldViews, (byte) -91);
			client.worldViewCount = 0;
			client.projectileList.clearAll();
			client.graphicsObjects.resetObjects(-1415992862);
			InterfaceHandler.defaultFont.resetFriendAndIgnoreLists(-80898769);
			LocRenderable.resetAll((byte) 36);
			if (ClanSettingsUpdate.sharedCache != null) {
				if (guard != 1528519331) {
					throw new IllegalStateException();
				}

				ClanSettingsUpdate.sharedCache.clearCache((byte) 96);
			}

			client.selectedTargetId = -298227659;
			// The stored root id, multiplied by a constant, is compared with -1. For any other
			// value that layer is closed before the pending nodes are released.
			if (LayerIds.renderTarget.rootInterface * -1423567845 != -1) {
				if (guard != 1528519331) {
					throw new IllegalStateException();
				}

				LayerIds.renderTarget.closeLayer(LayerIds.renderTarget.rootInterface * -1423567845, 1995287869);
			}

			// Each pending node is released against the render target. A wrong guard returns
			// mid-loop and leaves the later nodes unreleased.
			for (LinkedNode entry = (LinkedNode) LayerIds.renderTarget.pendingNodes.first(); entry != null; entry = (LinkedNode) LayerIds.renderTarget.pendingNodes.next()) {
				if (guard != 1528519331) {
					return;
				}

				NoteEnvelope.store.release(entry, true, LayerIds.renderTarget, -1707878000);
			}

			LayerIds.renderTarget.clearCurrent(-1991217295);
			EntityNameComparator.resetClientState(-974362283);
			PlayerAppearance.updateAppearance(client.localPlayer, null, null, new int[] { 0, 0, 0, 0, 0 }, 0, -1, 1387104114);

			int slot;
			// Each of the 8 action slots is nulled before refreshPlayerAction runs for it, so the
			// refresh sees the empty slot; then its priority flag is cleared.
			for (slot = 0; slot < 8; ++slot) {
				client.playerActions[slot] = null;
				client.refreshPlayerAction(slot);
				client.playerActionPriority[slot] = false;
			}

			CharacterSet.resetSets(363313659);
			client.regionChanged = true;
			Language.resetLanguage((byte) 29);
			SharedState.current = null;
			client.clearRegion(-1);
			TypeTenNode.cachedBuffer = null;
			Arrays.fill(client.sharedBuffers, null);
			UiActionHandler.cacheStore = null;
			client.clearMaps(-1);
			Arrays.fill(client.clanChannels, null);
			// The friends chat too: the server sends it again when the next session joins one.
			ChannelNode.setFriendsChat(null);

			// Each of the 8 counters is replaced with a new Counter and then initialised. This
			// loop checks the guard on every pass, so a wrong guard always stops here, before the
			// position fields and the holder reset.
			for (slot = 0; slot < 8; ++slot) {
				if (guard != 1528519331) {
					return;
				}

				client.counters[slot] = new Counter();
				client.initCounter(slot);
			}

			ServerPacketType.lookupTable = null;
			client.playerFineX = 0;
			client.playerFineY = 0;
			client.chunkX = 0;
			client.chunkY = 0;
			ClientHolder.activeClient.resetState(true, (byte) 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ni.at(" + ')');
		}
	}
}
