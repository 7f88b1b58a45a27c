/*
 * Drives two audio mixers: run, updateChannels and updateChannelsOf each give every non-null mixer
 * in the two-slot array one processAudio call, and run first names its thread. A mixer's Exception
 * is reported to ErrorReporter rather than thrown, and it ends that pass, so a failing first mixer
 * skips the second. The static helpers build and send an interface action packet, change ground
 * items on a tile, load archive sprites, and choose which world entities become sound sources for
 * a level.
 */
package unnamed;

public class SoundEngine implements Runnable {

	static boolean soundEnabled;

	static int soundVolume;

	/**
	 * Volatile so a thread running run sees an array stored by another thread; only indices 0 and
	 * 1 are read.
	 */
	public volatile AudioMixer[] mixers;

	public static int getLayerIndex(SeedSource source) {
		return source.value * -2060315411;
	}

	public static ClientScript setDescriptor(ClientScript cursor, Actor descriptor) {
		if (cursor == null) {
			return cursor.applyDescriptor(descriptor);
		} else {
			// Sets the descriptor in place and returns the same cursor for chaining.
			cursor.descriptor = descriptor;
			return cursor;
		}
	}

	/**
	 * One pass only: it returns after each mixer is processed once, so repeated mixing needs
	 * repeated calls.
	 */
	@Override
	public void run() {
		this.setThreadName();

		try {
			try {
				for(int index = 0; index < 2; ++index) {
					// Each slot is read once into a local, so the null check and the call use the
					// same mixer even if the slot is replaced meanwhile.
					AudioMixer channel = this.mixers[index];
					if (null != channel) {
						channel.processAudio((byte) 25);
					}
				}
			} catch (Exception exception) {
				// Reported, not rethrown, so a mixer's Exception does not leave run; the outer
				// catch wraps only what escapes setThreadName.
				ErrorReporter.report((String) null, exception, (short)9230);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ao.run(" + ')');
		}
	}

	public SoundEngine() {
		this.mixers = new AudioMixer[2];
	}

	/**
	 * The same pass as run, without renaming the thread.
	 */
	public void updateChannels() {
		try {
			for(int index = 0; index < 2; ++index) {
				AudioMixer channel = this.mixers[index];
				if (null != channel) {
					channel.processAudio((byte) 110);
				}
			}
		} catch (Exception exception) {
			ErrorReporter.report((String) null, exception, (short)22398);
		}
	}

	/**
	 * Static form of updateChannels for the given engine.
	 */
	public static void updateChannelsOf(SoundEngine engine) {
		if (engine == null) {
			engine.updateChannels();
		}

		try {
			for(int index = 0; index < 2; ++index) {
				AudioMixer channel = engine.mixers[index];
				if (null != channel) {
					channel.processAudio((byte) 18);
				}
			}
		} catch (Exception exception) {
			ErrorReporter.report((String) null, exception, (short)24116);
		}
	}

	/**
	 * Sends an action with arguments for one interface component, but only if the component exists
	 * and bit 23 of its computed slot value is set; otherwise nothing is sent. check must be
	 * 1525019437.
	 */
	static void sendMessageWithArgs(int interfaceId, int componentId, int slot, int value, Object[] args, int check) {
		try {
			if (check != 1525019437) {
				throw new IllegalStateException();
			}

			Actor actor = LayerIds.renderTarget.getChild(interfaceId, componentId, 896226559);
			if (null == actor) {
				if (check != 1525019437) {
					return;
				}

				return;
			}

			if (check != 1525019437) {
				throw new IllegalStateException();
			}

			// Shifting right 23 and masking with 1 isolates bit 23: 0x800000 gives 1, 0x7FFFFF
			// gives 0.
			boolean flagged = (Helper.computeSlot(LayerIds.renderTarget, actor, -682047260) >> 23 & 1) != 0;
			if (!flagged) {
				if (check != 1525019437) {
					throw new IllegalStateException();
				}

				return;
			}

			MessageData message = MessageFactory.createBuffer(MessageType.ACTION_WITH_ARGS, client.packetWriter.cipher, (byte)-34);
			// A zero short is written first as a length placeholder. startPosition is taken after
			// it, so the backfilled length covers only what follows.
			message.buffer.writeShortBeChecked(0, (byte)-122);
			int startPosition = -288102741 * message.buffer.position;
			Buffer.writeShortLeChecked(message.buffer, componentId, 467907175);
			Buffer.writeShortSwapped(message.buffer, interfaceId, 1058060535);
			message.buffer.writeIntLe(value, 1453176288);
			Buffer.writeShortLeChecked(message.buffer, slot, 232016654);
			// Arguments are encoded in order: Integer as a zigzag varint, String as a string,
			// CountSource as its size then each element, and null as one zero byte. Any other type
			// writes nothing.
			Object[] values = args;

			for(int index = 0; index < values.length; ++index) {
				if (check != 1525019437) {
					throw new IllegalStateException();
				}

				Object arg = values[index];
				if (arg instanceof Integer) {
					if (check != 1525019437) {
						throw new IllegalStateException();
					}

					message.buffer.writeZigzagVarint((Integer) arg, (byte)-64);
				} else if (arg instanceof String) {
					message.buffer.writeStringChecked2((String) arg, 1162268283);
				} else {
					if (arg instanceof CountSource) {
						if (check != 1525019437) {
							return;
						}

						CountSource source = (CountSource) arg;
						int size = source.getSize(142237523);
						message.buffer.writeSize(size, 215935915);
						int element;
						if (ValueType.INTEGER == source.type) {
							if (check != 1525019437) {
								return;
							}

							int[] ints = source.getIntArray((byte) 6);

							for(element = 0; element < size; ++element) {
								if (check != 1525019437) {
									throw new IllegalStateException();
								}

								message.buffer.writeZigzagVarint(ints[element], (byte)-33);
							}
						} else {
							// Non-integer sources are written as strings, so each element is cast
							// to String; a non-String element throws ClassCastException, which the
							// catch rewraps.
							Object[] objects = CountSource.getObjectArray(source, 1232995489);

							for(element = 0; element < size; ++element) {
								if (check != 1525019437) {
									throw new IllegalStateException();
								}

								message.buffer.writeStringChecked2((String) objects[element], -1990949780);
							}
						}
					} else if (arg == null) {
						if (check != 1525019437) {
							throw new IllegalStateException();
						}

						Buffer.writeByteChecked(message.buffer, 0, -1192633979);
					}
				}
			}

			// The current position, read the same way as startPosition, minus startPosition is the
			// value written into the placeholder before the message is sent.
			message.buffer.writeShortBackfill(-288102741 * message.buffer.position - startPosition, (byte)95);
			client.packetWriter.send(message, (byte)7);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ao.fm(" + ')');
		}
	}

	/**
	 * Finds the first ground item on the tile with the given id and old quantity and sets it to
	 * newQuantity, then calls blendTile whether or not a match was found. A check of 1 returns
	 * before any change, and a null deque does nothing.
	 */
	static void updateLocationInfo(WorldViewImpl context, int plane, int x, int y, int itemId, int oldQuantity, int newQuantity, byte check) {
		try {
			LinkedDeque queue = context.groundItems[plane][x][y];
			if (null != queue) {
				if (check == 1) {
					return;
				}

				GroundItem node = (GroundItem)queue.peekFirstCursor();

				while (node != null) {
					if (check == 1) {
						return;
					}

					if (itemId == 1617418903 * node.id) {
						if (check == 1) {
							throw new IllegalStateException();
						}

						if (oldQuantity == 1044051867 * node.quantity) {
							// Quantities are stored scaled, and encoded is the stored form.
							// onQuantityChanged is called before the field is overwritten, so the
							// old quantity is still stored while it runs.
							int encoded = -409102701 * newQuantity;
							node.onQuantityChanged(encoded * 1044051867);
							node.quantity = encoded;
							// Only the first match changes; other items with the same id and
							// quantity keep their old value.
							break;
						}
					}

					node = (GroundItem)queue.takeNext();
				}

				WorldListIcon.blendTile(context, plane, x, y, 1808967519);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ao.de(" + ')');
		}
	}

	/**
	 * Returns null when tryLoadFile fails, or throws there for a check of -476538028. Otherwise it
	 * resolves the group id, then the file id within that group, and loads every sprite in that
	 * file.
	 */
	public static Sprite[] loadArchiveSounds(ArchiveLoader archive, String group, String file, int check) {
		try {
			if (!archive.tryLoadFile(group, file, 65536)) {
				if (check == -476538028) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				int groupId = archive.getGroupId(group, 1479170524);
				int fileId = archive.getFileId(groupId, file, -593956366);
				return LazyResource.loadAll(archive, groupId, fileId, (byte)-26);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ao.aa(" + ')');
		}
	}

	public void setThreadName() {
		Thread.currentThread().setName("Sound Engine");
	}

	/**
	 * Walks all players except the local one, at the given level only. At most maxSources of them
	 * are passed to applySource. The counter grows only for those, so later players beyond the
	 * limit are skipped.
	 * The ones walked are the view's world entities (worldEntityIds/worldEntities), each added to
	 * the scene (Renderer.applySource) with "audible" as the forced flag.
	 */
	static void refreshSoundSources(WorldViewImpl context, Level level, int check) {
		try {
			// count grows only for entities that are applied. With a limit of 2 and five eligible
			// entities, the first two are applied and the other three are walked but skipped.
			int count = 0;

			for(int index = 0; index < context.worldEntityIds.size(769598618); ++index) {
				if (check != 725128209) {
					throw new IllegalStateException();
				}

				WorldEntity target = (WorldEntity)context.worldEntities.lookup(context.worldEntityIds.get(index, (byte)-43));
				// Ids with no entity are skipped, and so are entities whose world view id matches
				// client.selectedIndex.
				if (target != null && target.worldView.id * -982008075 != 919109735 * client.selectedIndex) {
					if (check != 725128209) {
						throw new IllegalStateException();
					}

					if (target.level == level) {
						if (check != 725128209) {
							throw new IllegalStateException();
						}

						boolean withinLimit = false;
						if (count < client.scriptStoredValue * -810651015) {
							if (check != 725128209) {
								throw new IllegalStateException();
							}

							withinLimit = true;
						}

						if (!withinLimit) {
							if (check != 725128209) {
								throw new IllegalStateException();
							}
						} else {
							++count;
							boolean audible = false;
							// Only Level.LOW computes audibility; at any other level each in-limit
							// entity is applied with audible false. The tests run in order and the
							// first hit wins: a nearby player's bounds, then a triggered NPC, then
							// overlap with another entity rendered this cycle.
							if (Level.LOW == level) {
								int zoneIndex = 0;

								search: {
									while (true) {
										if (zoneIndex >= 603907057 * client.nearbyList.count) {
											for(int areaIndex = 0; areaIndex < context.npcIds.size(769598618); ++areaIndex) {
												if (check != 725128209) {
													return;
												}

												NpcActor area = (NpcActor)context.npcs.lookup(context.npcIds.get(areaIndex, (byte)13));
												if (area != null) {
													if (check != 725128209) {
														throw new IllegalStateException();
													}

													if (area.config.isTriggered(1039848779) && CountSource.testBounds(target, area, (byte)-105)) {
														if (check != 725128209) {
															return;
														}

														audible = true;
														break search;
													}
												}
											}

											// Each rect taken from the pool is released on every
											// normal exit: otherBounds after each miss, both rects
											// on a hit, and bounds when the scan ends.
											PooledRect bounds = RectPool.acquire(target, (byte)1);
											int otherIndex = 0;

											while (true) {
												if (otherIndex >= context.worldEntityIds.size(769598618)) {
													PooledRect.release(bounds, 2031510862);
													break search;
												}

												if (check != 725128209) {
													throw new IllegalStateException();
												}

												WorldEntity other = (WorldEntity)context.worldEntities.lookup(context.worldEntityIds.get(otherIndex, (byte)59));
												if (null != other && other != target) {
													if (check != 725128209) {
														throw new IllegalStateException();
													}

													// Only entities whose lastRenderCycle equals the
													// current client.cycle are compared for overlap.
													if (client.cycle == other.lastRenderCycle * -819217603) {
														if (check != 725128209) {
															throw new IllegalStateException();
														}

														PooledRect otherBounds = RectPool.acquire(other, (byte)1);
														if (bounds.overlaps(otherBounds, -1162630109)) {
															if (check != 725128209) {
																return;
															}

															PooledRect.release(bounds, 1672317833);
															PooledRect.release(otherBounds, 2143109354);
															audible = true;
															break search;
														}

														PooledRect.release(otherBounds, 1343163300);
													}
												}

												++otherIndex;
											}
										}

										if (check != 725128209) {
											throw new IllegalStateException();
										}

										ActorBase zone = (ActorBase)context.players.lookup(client.nearbyList.ids[zoneIndex]);
										if (CountSource.testBounds(target, zone, (byte)-55)) {
											// This break leaves only the while loop and falls
											// through to the audible = true below. The NPC and
											// overlap hits set audible themselves and leave
											// through break search.
											break;
										}

										++zoneIndex;
									}

									if (check != 725128209) {
										throw new IllegalStateException();
									}

									audible = true;
								}
							}

							Renderer.applySource(context, target, audible, (byte)42);
						}
					}
				} else {
					if (check != 725128209) {
						throw new IllegalStateException();
					}
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ao.cw(" + ')');
		}
	}

}
