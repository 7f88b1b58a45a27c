/*
 * Defines a set of ZoneUpdateType constants next to static client helpers. onSettingChanged
 * applies a changed setting to the palette, audio volumes and option fields. computeWalkDirection
 * returns 3 or the current plane by tracing tiles between camera and target. findEntry searches a
 * queue of PageStore entries, and the three allValues methods each build a new thirteen-element
 * array in the same order. Each helper passes any RuntimeException to ErrorWrapper.wrap with a
 * short tag and throws the result.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class ZoneUpdateType {
	/**
	 * Each call allocates a fresh array, so a caller may change its copy without affecting other
	 * callers.
	 */
	public static ZoneUpdateType[] allValuesA() {
		return new ZoneUpdateType[]{SIX, FOURTEEN_A, TWO, SEVEN_A, FOUR_A, ELEVEN, TWENTY_FOUR, FOUR_B, MINUS_TWO, SEVENTEEN, SEVEN_B, SEVEN_C, FOURTEEN_B};
	}
	  
	public static final ZoneUpdateType SIX = new ZoneUpdateType(6);
	  
	public static final ZoneUpdateType FOURTEEN_A = new ZoneUpdateType(14);
	  
	public static final ZoneUpdateType TWO = new ZoneUpdateType(2);
	  
	public static final ZoneUpdateType SEVEN_A = new ZoneUpdateType(7);

	public static void dispatchWindowEvent(GameShell widget, WindowEvent event) {
		if (widget == null) {
			widget.handleWindowEvent();
		}
	}

	public static ZoneUpdateType[] allValuesB() {
		return new ZoneUpdateType[]{SIX, FOURTEEN_A, TWO, SEVEN_A, FOUR_A, ELEVEN, TWENTY_FOUR, FOUR_B, MINUS_TWO, SEVENTEEN, SEVEN_B, SEVEN_C, FOURTEEN_B};
	}
	  
	public static final ZoneUpdateType FOUR_A = new ZoneUpdateType(4);

	public static final ZoneUpdateType ELEVEN = new ZoneUpdateType(11);

	public static final ZoneUpdateType TWENTY_FOUR = new ZoneUpdateType(24);

	/** Applies the client setting at index id after a script changed it: onSettingChanged. */
	static final void applyClientOpcode(int id, byte check) {
		onSettingChanged(id, check);
	}

	/**
	 * The varbit id is reported and a save scheduled before the setting type is read; type 0
	 * returns at once and unlisted types fall through with no effect. With a check of 60 or less,
	 * each handled type throws IllegalStateException or returns before changing anything.
	 */
	static final void onSettingChanged(int id, byte check) {
		client.notifyVarbit(id);
		try {
			SettingsSaver.scheduleSave(2065253995);
			// The setting's kind is its definition's value field times a constant, and the new
			// value comes from client.varps[id]; the types are tested with separate ifs, but only
			// one can match.
			int type = ClientVariableDefinition.loadMaterial(id, (byte) -121).value * 884170815;
			if(0 == type) {
				if (check <= 60) {
					throw new IllegalStateException();
				}
				return;
			}
			int value = client.varps[id];
			// Values 1 to 4 rebuild the palette with 0.9, 0.8, 0.7 and 0.6 in turn; any other
			// value leaves it unchanged.
			if(1 == type) {
				if (check <= 60) {
					throw new IllegalStateException();
				}
				if(1 == value) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					Rasterizer.rebuildPalette(0.9D);
				}

				if(2 == value) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					Rasterizer.rebuildPalette(0.8D);
				}

				if(value == 3) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					Rasterizer.rebuildPalette(0.7D);
				}

				if(4 == value)
					Rasterizer.rebuildPalette(0.6D);
			}

			// Values 0 to 4 set music volume to 255, 192, 128, 64 and 0, each followed by
			// updateSelection; for example value 2 gives 128, and value 5 changes nothing.
			if(3 == type) {
				if (check <= 60) {
					return;
				}
				if(0 == value) {
					if (check <= 60) {
						return;
					}
					ChatLine.renderer.setMusicVolume(255, 1860200383);
					OfferQuantityComparator.updateSelection(1233973117);
				}

				if(value == 1) {
					ChatLine.renderer.setMusicVolume(192, 1201641331);
					OfferQuantityComparator.updateSelection(1233973117);
				}

				if(2 == value) {
					if (check <= 60) {
						return;
					}
					ChatLine.renderer.setMusicVolume(128, 1685743101);
					OfferQuantityComparator.updateSelection(1233973117);
				}

				if(value == 3) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setMusicVolume(64, 1189786128);
					OfferQuantityComparator.updateSelection(1233973117);
				}

				if(4 == value) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setMusicVolume(0, 867516337);
					OfferQuantityComparator.updateSelection(1233973117);
				}
			}

			// Sound effects use the ladder 127, 96, 64, 32 and 0 for values 0 to 4, each followed
			// by sendPendingPacket with its own argument.
			if(4 == type) {
				if (check <= 60) {
					return;
				}
				if(value == 0) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setSoundEffectVolume(127, 1376381418);
					ClientUtils2.sendPendingPacket(861258499);
				}

				if(value == 1) {
					ChatLine.renderer.setSoundEffectVolume(96, 1376381418);
					ClientUtils2.sendPendingPacket(-1821207570);
				}

				if(2 == value) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setSoundEffectVolume(64, 1376381418);
					ClientUtils2.sendPendingPacket(-1839448542);
				}

				if(value == 3) {
					if (check <= 60) {
						return;
					}
					ChatLine.renderer.setSoundEffectVolume(32, 1376381418);
					ClientUtils2.sendPendingPacket(-2009502144);
				}

				if(value == 4) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setSoundEffectVolume(0, 1376381418);
					ClientUtils2.sendPendingPacket(-2121051534);
				}
			}

			// oneMouseButton becomes true only for value 1; any other value, including 2, clears
			// it.
			if(type == 5) {
				if (check <= 60) {
					throw new IllegalStateException();
				}
				boolean flag;
				if(value == 1) {
					if (check <= 60) {
						return;
					}
					flag = true;
				} else {
					flag = false;
				}

				ItemDefinition.oneMouseButton = flag;
			}

			if(6 == type) {
				if (check <= 60) {
					return;
				}
				client.labelMode = value * 1252996451;
			}

			if(type == 9 && check <= 60) {
				return;
			}

			// Area sounds follow the same 127, 96, 64, 32, 0 ladder, and AreaSounds.applyVolume
			// runs after each change.
			if(type == 10) {
				if (check <= 60) {
					throw new IllegalStateException();
				}
				if(value == 0) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setAreaSoundVolume(127, (byte) 114);
					AreaSounds.applyVolume((byte) 1);
				}

				if(1 == value) {
					ChatLine.renderer.setAreaSoundVolume(96, (byte) 33);
					AreaSounds.applyVolume((byte) 1);
				}

				if(value == 2) {
					ChatLine.renderer.setAreaSoundVolume(64, (byte) 82);
					AreaSounds.applyVolume((byte) 1);
				}

				if(3 == value) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setAreaSoundVolume(32, (byte) 56);
					AreaSounds.applyVolume((byte) 1);
				}

				if(4 == value) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					ChatLine.renderer.setAreaSoundVolume(0, (byte) 44);
					AreaSounds.applyVolume((byte) 1);
				}
			}

			if(type == 17) {
				if (check <= 60) {
					return;
				}
				// Only the low 16 bits of the value are kept before scaling, so 0x12345 is stored
				// from 0x2345.
				client.selectedTargetId = 298227659 * (value & 0xffff);
			}

			if(18 == type) {
				if (check <= 60) {
					throw new IllegalStateException();
				}
				// The value is looked up among the option types; if nothing matches, modeZero is
				// used, so this branch never leaves the field null.
				client.playerAttackOption = (OptionType)ResourceCache.findById(ChatPacketBuilder.getOptionTypes(-1064347066), value, -797788449);
				if(null == client.playerAttackOption) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					client.playerAttackOption = OptionType.modeZero;
				}
			}

			if(19 == type) {
				if (check <= 60) {
					throw new IllegalStateException();
				}
				// A value of -1 stores a fixed constant; otherwise only the low 11 bits are kept
				// before scaling, so 0x1805 becomes 5.
				if(-1 == value) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					client.focusId = 1159016379;
				} else {
					client.focusId = (value & 0x7ff) * -1159016379;
				}
			}

			if(type == 22) {
				if (check <= 60) {
					throw new IllegalStateException();
				}
				// Same lookup and modeZero default as type 18, applied to the NPC attack option.
				client.npcAttackOption = (OptionType)ResourceCache.findById(ChatPacketBuilder.getOptionTypes(-1403429489), value, 969337330);
				if(null == client.npcAttackOption) {
					if (check <= 60) {
						throw new IllegalStateException();
					}
					client.npcAttackOption = OptionType.modeZero;
				}
			}

		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iz.gh(" + ')');
		}
	}



	  
	public static final ZoneUpdateType FOUR_B = new ZoneUpdateType(4);

	public static final int LIMIT = 85;

	public static final ZoneUpdateType MINUS_TWO = new ZoneUpdateType(-2);

	public static final ZoneUpdateType SEVENTEEN = new ZoneUpdateType(17);

	public static final ZoneUpdateType SEVEN_B = new ZoneUpdateType(7);

	public static final ZoneUpdateType SEVEN_C = new ZoneUpdateType(7);

	/**
	 * Starts from level 3 and returns the current plane when the renderer reports enabled, the
	 * camera, target or player tile is off the map, or a tile on the traced line or under the
	 * player has flag bit 4 on the current plane; the line is traced only while the scaled
	 * CameraYaw is below 310, and a check of 0 throws.
	 */
	static final int computeWalkDirection(byte check) {
		int level = 3;
		try {
			if (ChatLine.renderer.isEnabledChecked(1095807278)) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				return -634207825 * Globals.scriptHandler.plane;
			} else {
				// Multiplication binds before the shift, so the scaled fine coordinate is shifted
				// right by 7 to a tile: 6400 maps to tile 50, and negative values round down.
				int playerX = -1859810731 * client.playerFineX >> 7;
				int playerY = -1462430951 * client.playerFineY >> 7;
				if (-2070132767 * CameraYaw.value < 310) {
					int targetX;
					int targetY;
					if (1 == -1633883917 * client.cameraMode) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						targetX = -230095565 * ClientScript.focusX >> 7;
						targetY = -413964071 * Minimap.focusY >> 7;
					} else {
						targetX = playerX;
						targetY = playerY;
					}
					int x = -1129309427 * CameraX.value >> 7;
					int y = WidgetSlot.cameraZ * 609911313 >> 7;
					// A camera tile outside the bounds, or a target off the width and height grid,
					// ends the search with the current plane before any flags are read.
					if (!Globals.scriptHandler.isInBounds(x, y, -839601470)) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						return -634207825 * Globals.scriptHandler.plane;
					}
					if (targetX < 0 || 465364039 * Globals.scriptHandler.width <= targetX)
						return -634207825 * Globals.scriptHandler.plane;
					if (check == 0) {
						throw new IllegalStateException();
					}
					if (targetY < 0)
						return -634207825 * Globals.scriptHandler.plane;
					if (check == 0) {
						throw new IllegalStateException();
					}
					if (-74768297 * Globals.scriptHandler.height <= targetY) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						return -634207825 * Globals.scriptHandler.plane;
					}
					if (0 != (Globals.scriptHandler.flags[-634207825 * Globals.scriptHandler.plane][x][y] & 4))
						level = -634207825 * Globals.scriptHandler.plane;
					int dx;
					if (targetX > x) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						dx = targetX - x;
					} else
						dx = x - targetX;
					int dy;
					if (targetY > y) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						dy = targetY - y;
					} else
						dy = y - targetY;
					// step tile by tile from the camera towards the target along the major axis
					if (dx > dy) {
						// slope is dy/dx in 16.16 fixed point, and error starts at half a unit, so
						// the minor axis steps at the midpoint; with dx 4 and dy 2, slope 32768
						// moves y on the first and third x steps.
						int slope = (dy << 16) / dx;
						int error = 32768;
						while (x != targetX) {
							if (check == 0) {
								throw new IllegalStateException();
							}
							if (x < targetX) {
								if (check == 0) {
									throw new IllegalStateException();
								}
								x++;
							} else if (x > targetX) {
								if (check == 0) {
									throw new IllegalStateException();
								}
								x--;
							}
							if ((Globals.scriptHandler.flags[-634207825 * Globals.scriptHandler.plane][x][y] & 4) != 0) {
								if (check == 0) {
									throw new IllegalStateException();
								}
								level = -634207825 * Globals.scriptHandler.plane;
							}
							error += slope;
							if (error >= 65536) {
								if (check == 0) {
									throw new IllegalStateException();
								}
								error -= 65536;
								if (y < targetY) {
									y++;
								} else if (y > targetY) {
									if (check == 0) {
										throw new IllegalStateException();
									}
									y--;
								}
								if ((Globals.scriptHandler.flags[-634207825 * Globals.scriptHandler.plane][x][y] & 4) != 0) {
									if (check == 0) {
										throw new IllegalStateException();
									}
									level = -634207825 * Globals.scriptHandler.plane;
								}
							}
						}

					} else if (dy > 0) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						int slope = dx * 65536 / dy;
						int error = 32768;
						while (y != targetY) {
							if (y < targetY) {
								if (check == 0) {
									throw new IllegalStateException();
								}
								y++;
							} else if (y > targetY) {
								if (check == 0) {
									throw new IllegalStateException();
								}
								y--;
							}
							if ((Globals.scriptHandler.flags[-634207825 * Globals.scriptHandler.plane][x][y] & 4) != 0) {
								if (check == 0) {
									throw new IllegalStateException();
								}
								level = -634207825 * Globals.scriptHandler.plane;
							}
							error += slope;
							if (error >= 65536) {
								error -= 65536;
								if (x < targetX) {
									if (check == 0) {
										throw new IllegalStateException();
									}
									x++;
								} else if (x > targetX) {
									if (check == 0) {
										throw new IllegalStateException();
									}
									x--;
								}
								if ((Globals.scriptHandler.flags[-634207825 * Globals.scriptHandler.plane][x][y] & 4) != 0)
									level = Globals.scriptHandler.plane * -634207825;
							}
						}
					}
				}
				// The player's own tile is checked last, and a player outside the bounds returns
				// the current plane whatever the trace found.
				if (!Globals.scriptHandler.isInBounds(playerX, playerY, 687106278)) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					return -634207825 * Globals.scriptHandler.plane;
				}
				if (0 != (Globals.scriptHandler.flags[-634207825 * Globals.scriptHandler.plane][playerX][playerY] & 4)) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					level = -634207825 * Globals.scriptHandler.plane;
				}
				return level;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iz.cu(" + ')');
		}
	}
	  
	public static final ZoneUpdateType FOURTEEN_B = new ZoneUpdateType(14);

	public static ZoneUpdateType[] allValuesC() {
		return new ZoneUpdateType[]{SIX, FOURTEEN_A, TWO, SEVEN_A, FOUR_A, ELEVEN, TWENTY_FOUR, FOUR_B, MINUS_TWO, SEVENTEEN, SEVEN_B, SEVEN_C, FOURTEEN_B};
	}

	/**
	 * Walks pageQueue from first() through next() and returns the first PageStore whose xOffset,
	 * height, depth and width, each times its constant, equal the arguments, or null when none
	 * matches or the queue is empty; a check of -1019332537 throws as soon as any entry is
	 * visited.
	 */
	static final PageStore findEntry(WorldViewImpl context, int xOffset, int height, int depth, int width, int check) {
		try {
			for (PageStore store = (PageStore) context.pageQueue.first(); store != null; store = (PageStore) context.pageQueue.next()) {
				if (check == -1019332537) {
					throw new IllegalStateException();
				}

				if (store.xOffset * 1498803255 == xOffset && store.height * -1851770009 == height) {
					if (check == -1019332537) {
						throw new IllegalStateException();
					}

					if (-1540718645 * store.depth == depth) {
						if (check == -1019332537) {
							throw new IllegalStateException();
						}

						if (store.width * 1817906715 == width) {
							if (check == -1019332537) {
								throw new IllegalStateException();
							}

							return store;
						}
					}
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iz.dw(" + ')');
		}
	}

	ZoneUpdateType(int value) {
	}
}
