/*
 * Manages entries across four node lists and routes script opcodes to handlers. Most instance
 * methods either append a node to the end of one list with addLast or hand back what
 * NodeLinkedList.pollFirstStatic returns for one list; many are exact duplicates that differ only
 * in name or an extra argument. The reset methods walk entries, detach each active one and clear
 * its link's active flag, then call runTasks so that every task is detached. The flush methods
 * detach active entries whose key equals their link's kind and leave tasks alone. The static
 * helpers clear shared caches, dispatch opcodes by numeric range and pull a seven-bit field out of
 * a long.
 */
package unnamed;

/**
 * Owns four NodeLinkedList queues: entries, activeEntries, pendingEntries and tasks. Entries hold a
 * link object whose active flag and kind are read below.
 */
public class EntryManager {
	/**
	 * The world-select flag sprites (sl_flags): the first half for members worlds, the second for
	 * free-to-play ones, each indexed by the world's location.
	 */
	static PixelSprite[] sharedSlots;
	/**
	 * Filled by addLoadingEntry and the one-argument addPendingEntry overloads;
	 * addPendingEntry(Entry, int) writes to activeEntries instead.
	 */
	NodeLinkedList pendingEntries;
	public static final int CACHE_LIMIT = 16;
	static final int MAX_TASKS = 73;
	/**
	 * Holds ChatMessage2 nodes; runTasks and runAllTasks detach them.
	 */
	NodeLinkedList tasks;
	public static final int BATCH_SIZE = 36;
	/**
	 * Filled by addActiveEntry and by addPendingEntry(Entry, int).
	 */
	NodeLinkedList activeEntries;
	/**
	 * Created by its initializer while the other three lists are created in the constructor, so
	 * all four exist once construction ends.
	 */
	NodeLinkedList entries = new NodeLinkedList();
	static int[] sharedIndexes;
	/**
	 * Detaches each entry that is active and whose key from Entry.keyOf equals its link's kind.
	 * Entries failing either test stay in the list, active flags are left as they are, and tasks
	 * are not touched.
	 */
	void removeMatchingEntries() {
		Entry entry = (Entry) entries.nextNode();
		while (null != entry) {
			if (Entry.isActive(entry, -1962045736)
					&& Entry.keyOf(entry, 627939706) == entry
							.getLink(1799278371).kind) {
				entry.detach();
			}
			entry = (Entry) entries.advanceCursor();
		}
	}
	/**
	 * Appends to the end of entries; a RuntimeException from the list is rethrown through
	 * ErrorWrapper.wrapException with this method's tag.
	 */
	public void addEntry(Entry entry, int i) {
		try {
			entries.addLast(entry);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.aq("
					+ ')');
		}
	}
	/**
	 * This overload appends to activeEntries, unlike addPendingEntry(Entry), which uses
	 * pendingEntries.
	 */
	void addPendingEntry(Entry entry, int i) {
		try {
			activeEntries.addLast(entry);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ah("
					+ ')');
		}
	}
	/**
	 * Appends to pendingEntries, the same list the one-argument pending adders use.
	 */
	void addLoadingEntry(Entry entry, int i) {
		try {
			pendingEntries.addLast(entry);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ae(" + ')');
		}
	}
	/**
	 * Returns the head of the manager's pendingEntries as given by NodeLinkedList.pollFirstStatic.
	 */
	public static Entry firstPendingEntryStatic(EntryManager entryManager, byte i) {
		if (entryManager == null) {
			return entryManager.firstActiveEntry(i);
		}
		try {
			return (Entry) NodeLinkedList.pollFirstStatic(
					entryManager.pendingEntries);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.aa("
					+ ')');
		}
	}
	/**
	 * Same result as firstPendingEntry: the value pollFirstStatic gives for pendingEntries.
	 */
	Entry peekPendingEntry() {
		return (Entry) NodeLinkedList.pollFirstStatic(pendingEntries);
	}
	/**
	 * Value of pollFirstStatic for activeEntries, with runtime failures wrapped.
	 */
	Entry firstActiveEntry(int i) {
		try {
			return (Entry) NodeLinkedList.pollFirstStatic(activeEntries);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ap(" + ')');
		}
	}
	/**
	 * Any i at or below 1661142049 throws IllegalStateException as soon as the list holds one
	 * entry; with an empty entries list the loop body never runs and runTasks still follows. For
	 * larger i it has the same effect as resetEntries.
	 */
	void finishAllEntries(int i) {
		try {
			for (Entry entry = (Entry) entries.nextNode(); entry != null; entry = (Entry) entries
					.advanceCursor()) {
				if (i <= 1661142049)
					throw new IllegalStateException();
				if (Entry.isActive(entry, 2100139786)) {
					if (i <= 1661142049)
						return;
					entry.detach();
					entry.getLink(-425784170).active = false;
				}
			}
			runTasks(-365396795);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ad(" + ')');
		}
	}
	/**
	 * Detaches every ChatMessage2 in tasks unless i is exactly -1732842305, in which case the loop
	 * stops before detaching anything. Each caller in this class passes another value, so those
	 * calls clear the whole list.
	 */
	void runTasks(int i) {
		try {
			for (ChatMessage2 chatmessage2 = (ChatMessage2) tasks
					.nextNode(); chatmessage2 != null; chatmessage2 = (ChatMessage2) tasks
					.advanceCursor()) {
				if (i == -1732842305)
					break;
				chatmessage2.detach();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.af(" + ')');
		}
	}
	/**
	 * Sets eleven static references held by other classes to null; each assignment stands alone,
	 * and every one stays null until other code assigns it again.
	 */
	static void clearSharedState(short i) {
		try {
			CacheRegistry.cache = null;
			PacketDispatcher.cachedEntries = null;
			UpdateProcessor.cachedEntries = null;
			Node2Pair.pool = null;
			ImageDecoder.spriteCache = null;
			ModeHolder.objectSprites = null;
			Sorter.widgetTable = null;
			ModeHolder.mapIcons = null;
			Layer.cache = null;
			WorldRenderer.hudSprites = null;
			BitUtil.regionTable = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ai(" + ')');
		}
	}
	/**
	 * For a non-null manager, returns what pollFirstStatic gives for its tasks list, the same as
	 * firstTask.
	 */
	public static ChatMessage2 firstTaskOf(EntryManager entryManager, int i) {
		if (entryManager == null) {
			entryManager.firstTask(i);
		}
		try {
			return (ChatMessage2) NodeLinkedList.pollFirstStatic(
					entryManager.tasks);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ai(" + ')');
		}
	}
	/**
	 * For each active entry, detaches it from entries and sets its link's active flag to false;
	 * inactive entries stay. Tasks are then cleared through runTasks, whose argument here is not
	 * the stop value.
	 */
	void resetEntries() {
		for (Entry entry = (Entry) entries.nextNode(); entry != null; entry = (Entry) entries
				.advanceCursor()) {
			if (Entry.isActive(entry, -1906974469)) {
				entry.detach();
				entry.getLink(144264318).active = false;
			}
		}
		runTasks(-947588645);
	}
	/**
	 * Appends to pendingEntries, like addLoadingEntry.
	 */
	void addPendingEntry(Entry entry) {
		pendingEntries.addLast(entry);
	}
	/**
	 * Same as addEntry, without the exception wrapping.
	 */
	public void addEntryToMain2(Entry entry) {
		entries.addLast(entry);
	}
	/**
	 * Another copy of addEntryToMain2.
	 */
	public void addEntryToMain(Entry entry) {
		entries.addLast(entry);
	}
	/**
	 * Value of pollFirstStatic for pendingEntries.
	 */
	Entry firstPendingEntry() {
		return (Entry) NodeLinkedList.pollFirstStatic(pendingEntries);
	}
	/**
	 * Same as addPendingEntry(Entry).
	 */
	void addPendingEntry3(Entry entry) {
		pendingEntries.addLast(entry);
	}
	/**
	 * Appends to activeEntries, like addPendingEntry(Entry, int).
	 */
	void addActiveEntry(Entry entry) {
		activeEntries.addLast(entry);
	}
	/**
	 * Same as addPendingEntry(Entry).
	 */
	void addPendingEntry2(Entry entry) {
		pendingEntries.addLast(entry);
	}
	/**
	 * Value of pollFirstStatic for entries, the same as firstEntry().
	 */
	Entry firstEntry2() {
		return (Entry) NodeLinkedList.pollFirstStatic(entries);
	}
	/**
	 * Appends to tasks; everything added here is later detached by runTasks or runAllTasks.
	 */
	void addTask(ChatMessage2 chatmessage2) {
		tasks.addLast(chatmessage2);
	}
	Entry firstEntry() {
		return (Entry) NodeLinkedList.pollFirstStatic(entries);
	}
	/**
	 * Same as addTask, with runtime failures wrapped.
	 */
	void addTaskChecked(ChatMessage2 chatmessage2, int i) {
		try {
			tasks.addLast(chatmessage2);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.az(" + ')');
		}
	}
	/**
	 * Value of pollFirstStatic for activeEntries.
	 */
	Entry firstActiveEntry() {
		return (Entry) NodeLinkedList.pollFirstStatic(activeEntries);
	}
	/**
	 * Copy of firstActiveEntry().
	 */
	Entry firstActiveEntry2() {
		return (Entry) NodeLinkedList.pollFirstStatic(activeEntries);
	}
	/**
	 * entries already exists from its initializer; the other three lists must be created here, or
	 * every adder and reader of them would hit a null list.
	 */
	public EntryManager() {
		activeEntries = new NodeLinkedList();
		pendingEntries = new NodeLinkedList();
		tasks = new NodeLinkedList();
	}
	/**
	 * Copy of firstPendingEntry().
	 */
	Entry firstPendingEntry2() {
		return (Entry) NodeLinkedList.pollFirstStatic(pendingEntries);
	}
	/**
	 * Same steps as resetEntries: detach active entries, clear their link flags, then detach every
	 * task.
	 */
	void resetEntriesAndTasks() {
		for (Entry entry = (Entry) entries.nextNode(); entry != null; entry = (Entry) entries
				.advanceCursor()) {
			if (Entry.isActive(entry, -1604508010)) {
				entry.detach();
				entry.getLink(2043177052).active = false;
			}
		}
		runTasks(1248841551);
	}
	/**
	 * Another copy of resetEntries.
	 */
	void resetEntriesAndTasks2() {
		for (Entry entry = (Entry) entries.nextNode(); entry != null; entry = (Entry) entries
				.advanceCursor()) {
			if (Entry.isActive(entry, -182358261)) {
				entry.detach();
				entry.getLink(-1298209867).active = false;
			}
		}
		runTasks(828995606);
	}
	/**
	 * Detaches every task with no argument check, the same result as runTasks with any value other
	 * than -1732842305.
	 */
	void runAllTasks() {
		for (ChatMessage2 chatmessage2 = (ChatMessage2) tasks
				.nextNode(); chatmessage2 != null; chatmessage2 = (ChatMessage2) tasks
				.advanceCursor()) {
			chatmessage2.detach();
		}
	}
	/**
	 * Same test and effect as removeMatchingEntries.
	 */
	void flushMatchingEntries() {
		Entry entry = (Entry) entries.nextNode();
		while (null != entry) {
			if (Entry.isActive(entry, -2076110929)
					&& Entry.keyOf(entry, 627939706) == entry
							.getLink(908609142).kind) {
				entry.detach();
			}
			entry = (Entry) entries.advanceCursor();
		}
	}
	/**
	 * Works only for i below -895897694: otherwise the first active entry met throws
	 * IllegalStateException before it is detached. Inactive entries never reach the check, so a
	 * list with no active entry returns normally for any i.
	 */
	void flushEntries(int i) {
		try {
			Entry entry = (Entry) entries.nextNode();
			while (null != entry) {
				if (Entry.isActive(entry, 1582858309)) {
					if (i >= -895897694)
						throw new IllegalStateException();
					if (Entry.keyOf(entry, 627939706) == entry
							.getLink(-106509287).kind) {
						if (i >= -895897694)
							throw new IllegalStateException();
						entry.detach();
					}
				}
				entry = (Entry) entries.advanceCursor();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ab(" + ')');
		}
	}
	/**
	 * For a non-null manager, returns what pollFirstStatic gives for its entries list.
	 */
	public static Entry firstEntry(EntryManager entryManager, int i) {
		if (entryManager == null) {
			entryManager.firstPendingEntry(i);
		}
		try {
			return (Entry) NodeLinkedList.pollFirstStatic(
					entryManager.entries);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.aj(" + ')');
		}
	}
	// Routes an opcode to the handler responsible for its range
	static int dispatchByRange(int i, ClientScript buffer, boolean bool, int guard) {
		// Bounds are tested in ascending order, so each branch covers the values from the previous
		// bound up to its own. For example, 1150 goes to ClanMemberRankUpdate.executeCommand, and any
		// negative value goes to ArchiveLoader.
		try {
			// Each handler gets the opcode, script and flag unchanged plus a fixed value of its
			// own. In most branches guard must be exactly 1067489989, or IllegalStateException is
			// thrown before the handler runs.
			if (i < 1000) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ArchiveLoader.executeArchiveOp(i, buffer, bool,
						-1510168738);
			}
			if (i < 1100) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return Filter.executeFilterOp(i, buffer, bool,
						(byte) 7);
			}
			if (i < 1200) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ClanMemberRankUpdate.executeCommand(i, buffer, bool,
						1303299647);
			}
			if (i < 1300) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return SceneRenderer.executeOpcode(i, buffer, bool,
						-1272945859);
			}
			if (i < 1400) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ScriptOpcodes.executeScriptOp(i, buffer, bool,
						-2047775887);
			}
			if (i < 1500) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return WorldMap.executeCommand(i, buffer, bool,
						-1380677334);
			}
			if (i < 1600) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ValueType.runOp(i, buffer, bool,
						-176675108);
			}
			if (i < 1700) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return StructDefinition.executeOp(i, buffer, bool,
						-1539850435);
			}
			if (i < 1800) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return WallDecoration.executePackOp(i, buffer, bool,
						(byte) 105);
			}
			if (i < 1900) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return WidgetOptionScriptOps.executeGenericOp(i, buffer, bool,
						(byte) -13);
			}
			if (i < 2000) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ScriptOpcodes.executeClientOp(i, buffer, bool,
						-202086882);
			}
			// Opcodes 2000 to 2499 reuse the handlers of 1000 to 1499 in the same order, so 1050
			// and 2050 both reach Filter.executeFilterOp; 1900 to 1999 and 2900 to 2999 both reach
			// ScriptOpcodes.executeClientOp.
			if (i < 2100) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return Filter.executeFilterOp(i, buffer, bool,
						(byte) 7);
			}
			if (i < 2200) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ClanMemberRankUpdate.executeCommand(i, buffer, bool,
						1303299647);
			}
			if (i < 2300) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return SceneRenderer.executeOpcode(i, buffer, bool,
						-1285240013);
			}
			if (i < 2400) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ScriptOpcodes.executeScriptOp(i, buffer, bool,
						-1795950252);
			}
			if (i < 2500) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return WorldMap.executeCommand(i, buffer, bool,
						-287527495);
			}
			if (i < 2600) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return UpdateProcessor.runIntOperation(i, buffer,
						bool, 427561656);
			}
			if (i < 2700) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return Quaternion.executeOpcode(i, buffer, bool,
						-159548436);
			}
			if (i < 2800) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return WidgetRenderer.runWidgetScriptOp(i, buffer,
						bool, (byte) -116);
			}
			// The ranges 2800 to 2899, 3300 to 3399, 4000 to 4099 and 5100 to 5599 call their
			// handler without checking guard.
			if (i < 2900)
				return WorldMapLoc.handleStringCommand(i, buffer, bool,
						(byte) 118);
			else if (i < 3000) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ScriptOpcodes.executeClientOp(i, buffer, bool,
						1268204669);
			} else if (i < 3200) {
				// This branch spans 200 values, 3000 to 3199, to
				// AsyncRequestQueue.executeScriptOp.
				if (guard != 1067489989)
					throw new IllegalStateException();
				return AsyncRequestQueue.executeScriptOp(i, buffer,
						bool, -551033139);
			} else if (i < 3300) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return SlotKind.executeOpcode(i, buffer, bool,
						131072);
			} else if (i < 3400)
				return ClanMemberAddUpdate.executeOpcode(i, buffer, bool,
						-2133820621);
			else if (i < 3500) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ActorHitsplat.executeOpcodeGroup(i, buffer,
						bool, 1918571452);
			} else if (i < 3600) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return Sorter.handleCheckOp(i, buffer, bool,
						2116596842);
			} else if (i < 3700) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return OpcodeGroup.executeScriptCommand(i, buffer,
						bool, (byte) 1);
			} else if (i < 3800) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return TextureManager.stubTexture(i, buffer, bool,
						-2070928533);
			} else if (i < 3900) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return LazyResource.executeScriptOp(i, buffer, bool,
						2134789312);
			} else if (i < 4000) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return NpcDefinition.executeOp(i, buffer, bool,
						(byte) 105);
			} else if (i < 4100)
				return HslTables.executeOpcode(i, buffer, bool,
						-2064826411);
			else if (i < 4200) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return PlayerActor.runScriptOp(i, buffer, bool,
						(byte) 2);
			} else if (i < 4300) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return TextInputComponent.executeOp(i, buffer, bool,
						(byte) -100);
			} else if (i < 5100) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return PlayerSyncManager.executeScriptCommand(i,
						buffer, bool, 1130038522);
			} else if (i < 5400)
				return WidgetRenderer.runDisplayScriptOp(i, buffer, bool,
						-904269271);
			else if (i < 5600)
				return AudioMixer.runClientScriptOp(i, buffer,
						bool, -1830424045);
			else if (i < 5700) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return CounterSet.handleOpcode(i, buffer, bool,
						942678237);
			} else if (i < 6300) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return TypeSixNode.runClientScript(i, buffer, bool,
						1887968078);
			} else if (i < 6600) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ComponentDefinition.executeScriptOp(i, buffer,
						bool, 795894527);
			} else if (i < 6700) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ActorHitsplat.executeClientOps(i, buffer,
						bool, 1234090267);
			} else if (i < 6800) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return AudioOutputProvider.executeOpcode(i, buffer,
						bool, (byte) 5);
			} else if (i < 6900) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return VerticalAnchor.executeScriptOp(i, buffer,
						bool, 1528828782);
			} else if (i < 7000) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return InputFieldCaretListener.executeCursorOpcode(i, buffer,
						bool, -1594461485);
			} else if (i < 7100) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return GameOption.computeConstant(i, buffer, bool,
						-310223518);
			} else if (i < 7200) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ActionUtil.applyStateFlag(i, buffer, bool,
						-1427623945);
			} else if (i < 7500) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return WorldRenderer.handleMessageCode(i, buffer,
						bool, 357784577);
			} else if (i < 7600) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return MessageFactory.runClientScript(i, buffer,
						bool, -946846629);
			} else if (i < 7700) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return ChatSenderType.resolveMode(i, buffer, bool,
						-1311377542);
			} else if (i < 8000) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return MapDataSet.runScriptOp(i, buffer, bool,
						-1734665727);
			} else if (i < 8100) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				return InputFieldScriptOps.executeObjectOp(i, buffer, bool,
						-411043138);
			} else if (i >= 13000) {
				if (guard != 1067489989)
					throw new IllegalStateException();
				if (i < 14000) {
					if (guard != 1067489989)
						throw new IllegalStateException();
					return MapRegion.dispatchOp(i, buffer, bool,
							(byte) -11);
				}
			}
			// Result for any opcode no range claims, for example 9000 or 14000. Exceptions thrown
			// by handlers are wrapped too, since every call sits inside the try.
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ap(" + ')');
		}
	}
	/**
	 * Appends straight to the manager's entries list, with no null check on entryManager.
	 */
	public static void addEntryTo(EntryManager entryManager, Entry entry) {
		entryManager.entries.addLast(entry);
	}
	
	public void addEntryToMain3(Entry entry) {
		entries.addLast(entry);
	}
	/**
	 * Shifts right by 7 and keeps the low 7 bits, giving bits 7 to 13 of value as a number from 0
	 * to 127. For example, 17024 is 133 times 128, so it shifts to 133, and 133 & 127 is 5.
	 */
	public static int extractBits(long value) {
		try {
			return (int) (value >>> 7 & 127L);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ae(" + ')');
		}
	}
	/**
	 * Value of pollFirstStatic for pendingEntries, with runtime failures wrapped.
	 */
	Entry firstPendingEntry(int i) {
		try {
			return (Entry) NodeLinkedList.pollFirstStatic(
					pendingEntries);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.aj(" + ')');
		}
	}
	/**
	 * Value of pollFirstStatic for activeEntries, with runtime failures wrapped.
	 */
	Entry firstActiveEntry(byte i) {
		try {
			return (Entry) NodeLinkedList.pollFirstStatic(
					activeEntries);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.aa(" + ')');
		}
	}
	/**
	 * Value of pollFirstStatic for tasks, with runtime failures rethrown through ErrorWrapper.
	 */
	ChatMessage2 firstTask(int i) {
		try {
			return (ChatMessage2) NodeLinkedList.pollFirstStatic(
					tasks);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oa.ai(" + ')');
		}
	}
}
