/*
 * Draws a screen of WorldInfo entries. After a backdrop, it loads sprite sets once and paints a
 * header with four sortable column labels. It then lays the worlds out in a grid of 88 by 19
 * cells, shrunk to fit the count, with scroll arrows and a tooltip for the hovered cell. Drawing
 * reads shared static state (sort key and order, the world list, mouse position, scroll offset)
 * and writes hoveredWorld and scrollLimit back. The class is also a ThreadFactory whose threads
 * all get one fixed name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class WavLoadThreadFactory implements ThreadFactory {

	/**
	 * A guard equal to 1219995011 makes the method return or throw IllegalStateException at many
	 * points, so a full draw needs any other value. A RuntimeException inside the try is wrapped
	 * with a method tag; the backdrop call sits outside it.
	 */
	static void drawSidebarPanel(Font font, Font labelFont, int guard) {
		client.renderBackdrop(font, labelFont);
		try {
			if(null == StringBehaviour.slots) {
				if(guard == 1219995011) {
					return;
				}

				// Each sprite set loads only while its field is null, so it is fetched once and
				// then reused. A load that yields null is tried again on the next call.
				StringBehaviour.slots = SoundEngine.loadArchiveSounds(SplineMath.sharedState, "sl_back", "", -1180529309);
			}

			if(EntryManager.sharedSlots == null) {
				if(guard == 1219995011) {
					throw new IllegalStateException();
				}

				EntryManager.sharedSlots = ModelLoader.loadModelsByName(SplineMath.sharedState, "sl_flags", "");
			}

			if(TimeUtil.widgetCache == null) {
				if(guard == 1219995011) {
					throw new IllegalStateException();
				}

				TimeUtil.widgetCache = ModelLoader.loadModelsByName(SplineMath.sharedState, "sl_arrows", "");
			}

			if(null == AudioMixer.sharedSlots) {
				if(guard == 1219995011) {
					throw new IllegalStateException();
				}

				AudioMixer.sharedSlots = ModelLoader.loadModelsByName(SplineMath.sharedState, "sl_stars", "");
			}

			if(null == FileUtil.resourceHolder) {
				if(guard == 1219995011) {
					throw new IllegalStateException();
				}

				FileUtil.resourceHolder = ArchiveLoader.loadSprite(SplineMath.sharedState, "leftarrow", "", 1353518370);
			}

			if(TokenKind.defaultConfig == null) {
				if(guard == 1219995011) {
					return;
				}

				TokenKind.defaultConfig = ArchiveLoader.loadSprite(SplineMath.sharedState, "rightarrow", "", 1702186868);
			}

			// Every x coordinate adds the offset derived from FilterTables.loginX, so the whole
			// screen shifts with it. This fill covers the area below the 23-pixel header bar.
			Rasterizer2D.fillRect(-1838029781 * FilterTables.loginX, 23, 765, 480, 0);
			Rasterizer2D.fillGradient(FilterTables.loginX * -1838029781, 0, 125, 23, 12425273, 9135624);
			Rasterizer2D.fillGradient(FilterTables.loginX * -1838029781 + 125, 0, 640, 23, 5197647, 2697513);
			font.drawString(StringConstants.titleText, 62 + -1838029781 * FilterTables.loginX, 15, 0, -1);
			// Two star sprites, slots 1 and 0, each sit before a legend label, stacked at heights
			// 1 and 12.
			if(null != AudioMixer.sharedSlots) {
				AudioMixer.sharedSlots[1].drawAt(140 + FilterTables.loginX * -1838029781, 1);
				TextRenderer.drawLabel(labelFont, StringConstants.labelA, -1838029781 * FilterTables.loginX + 152, 10, 16777215, -1);
				AudioMixer.sharedSlots[0].drawAt(140 + FilterTables.loginX * -1838029781, 12);
				TextRenderer.drawLabel(labelFont, StringConstants.labelB, 152 + -1838029781 * FilterTables.loginX, 21, 16777215, -1);
			}

			if(TimeUtil.widgetCache != null) {
				if(guard == 1219995011) {
					throw new IllegalStateException();
				}

				// The four columns sit at offsets 280, 390, 500 and 610. Each has an up arrow at
				// its x, a down arrow at x + 15 and its label at x + 32.
				int firstColumnX = 280 + FilterTables.loginX * -1838029781;
				// For column k, the up arrow uses sprite 2 only when sortKeys[0] is k and
				// sortOrders[0] is 0, else sprite 0. The down arrow uses sprite 3 only when the
				// key matches and the order is 1, else sprite 1. With key 1 and order 0, column
				// two shows sprites 2 and 1, and the other columns show 0 and 1.
				if(0 == WorldInfo.sortKeys[0]) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					if(0 == WorldInfo.sortOrders[0]) {
						if(guard == 1219995011) {
							throw new IllegalStateException();
						}

						TimeUtil.widgetCache[2].drawAt(firstColumnX, 4);
					} else {
						TimeUtil.widgetCache[0].drawAt(firstColumnX, 4);
					}
				} else {
					TimeUtil.widgetCache[0].drawAt(firstColumnX, 4);
				}

				if(WorldInfo.sortKeys[0] == 0) {
					if(guard == 1219995011) {
						return;
					}

					if(1 == WorldInfo.sortOrders[0]) {
						TimeUtil.widgetCache[3].drawAt(15 + firstColumnX, 4);
					} else {
						TimeUtil.widgetCache[1].drawAt(firstColumnX + 15, 4);
					}
				} else {
					TimeUtil.widgetCache[1].drawAt(firstColumnX + 15, 4);
				}

				TextRenderer.drawLabel(font, StringConstants.col1, firstColumnX + 32, 17, 16777215, -1);
				int secondColumnX = 390 + FilterTables.loginX * -1838029781;
				if(WorldInfo.sortKeys[0] == 1 && WorldInfo.sortOrders[0] == 0) {
					if(guard == 1219995011) {
						return;
					}

					TimeUtil.widgetCache[2].drawAt(secondColumnX, 4);
				} else {
					TimeUtil.widgetCache[0].drawAt(secondColumnX, 4);
				}

				if(1 == WorldInfo.sortKeys[0]) {
					if(guard == 1219995011) {
						return;
					}

					if(WorldInfo.sortOrders[0] == 1) {
						if(guard == 1219995011) {
							throw new IllegalStateException();
						}

						TimeUtil.widgetCache[3].drawAt(secondColumnX + 15, 4);
					} else {
						TimeUtil.widgetCache[1].drawAt(secondColumnX + 15, 4);
					}
				} else {
					TimeUtil.widgetCache[1].drawAt(secondColumnX + 15, 4);
				}

				TextRenderer.drawLabel(font, StringConstants.col2, 32 + secondColumnX, 17, 16777215, -1);
				int thirdColumnX = FilterTables.loginX * -1838029781 + 500;
				if(2 == WorldInfo.sortKeys[0]) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					if(0 == WorldInfo.sortOrders[0]) {
						if(guard == 1219995011) {
							return;
						}

						TimeUtil.widgetCache[2].drawAt(thirdColumnX, 4);
					} else {
						TimeUtil.widgetCache[0].drawAt(thirdColumnX, 4);
					}
				} else {
					TimeUtil.widgetCache[0].drawAt(thirdColumnX, 4);
				}

				if(2 == WorldInfo.sortKeys[0] && 1 == WorldInfo.sortOrders[0]) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					TimeUtil.widgetCache[3].drawAt(15 + thirdColumnX, 4);
				} else {
					TimeUtil.widgetCache[1].drawAt(15 + thirdColumnX, 4);
				}

				TextRenderer.drawLabel(font, StringConstants.col3, 32 + thirdColumnX, 17, 16777215, -1);
				int fourthColumnX = -1838029781 * FilterTables.loginX + 610;
				if(3 == WorldInfo.sortKeys[0]) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					if(WorldInfo.sortOrders[0] == 0) {
						TimeUtil.widgetCache[2].drawAt(fourthColumnX, 4);
					} else {
						TimeUtil.widgetCache[0].drawAt(fourthColumnX, 4);
					}
				} else {
					TimeUtil.widgetCache[0].drawAt(fourthColumnX, 4);
				}

				if(3 == WorldInfo.sortKeys[0]) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					if(1 == WorldInfo.sortOrders[0]) {
						if(guard == 1219995011) {
							throw new IllegalStateException();
						}

						TimeUtil.widgetCache[3].drawAt(15 + fourthColumnX, 4);
					} else {
						TimeUtil.widgetCache[1].drawAt(fourthColumnX + 15, 4);
					}
				} else {
					TimeUtil.widgetCache[1].drawAt(fourthColumnX + 15, 4);
				}

				TextRenderer.drawLabel(font, StringConstants.col4, 32 + fourthColumnX, 17, 16777215, -1);
			}

			Rasterizer2D.fillRect(708 + FilterTables.loginX * -1838029781, 4, 50, 16, 0);
			labelFont.drawString(StringConstants.headerText, -1838029781 * FilterTables.loginX + 708 + 25, 16, 16777215, -1);
			// Reset before the grid so that only a cell under the pointer in this frame can set
			// it.
			FilterTables.hoveredWorld = -189681111;
			if(StringBehaviour.slots != null) {
				if(guard == 1219995011) {
					return;
				}

				int cellWidth = 88;
				int cellHeight = 19;
				// Counting a 1-pixel gap per cell, the starting grid is 765 / 89 - 1 = 7 columns
				// by 480 / 20 = 24 rows, which holds 168 worlds.
				int columns = 765 / (1 + cellWidth) - 1;
				int rows = 480 / (1 + cellHeight);
				int previousRows;
				int previousColumns;
				// Shrink the grid while a smaller one still holds every world
				do {
					// Each pass drops at most one column and up to two rows. With 20 worlds, the
					// grid goes 7x24, 6x22, 5x20, 4x18, 3x16, 2x14, 2x12, 2x10 and then stops,
					// because removing a column or a row would drop capacity below 20.
					previousRows = rows;
					previousColumns = columns;
					if((columns - 1) * rows >= WorldInfo.worldCount * -945832557) {
						columns--;
					}

					if((rows - 1) * columns >= WorldInfo.worldCount * -945832557) {
						if(guard == 1219995011) {
							throw new IllegalStateException();
						}

						rows--;
					}

					if(columns * (rows - 1) >= WorldInfo.worldCount * -945832557) {
						if(guard == 1219995011) {
							throw new IllegalStateException();
						}

						rows--;
					}
				} while(previousRows != rows || columns != previousColumns);

				if(guard == 1219995011) {
					throw new IllegalStateException();
				}

				// Gaps split the leftover space and are capped at 5. For the 2x10 grid, gapX =
				// (765 - 176) / 3 = 196 and gapY = (480 - 190) / 11 = 26, and both become 5.
				int gapX = (765 - cellWidth * columns) / (1 + columns);
				if(gapX > 5) {
					if(guard == 1219995011) {
						return;
					}

					gapX = 5;
				}

				int gapY = (480 - rows * cellHeight) / (rows + 1);
				if(gapY > 5) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					gapY = 5;
				}

				// The margins centre the block. For that grid they are (765 - 176 - 5) / 2 = 292
				// and (480 - 190 - 45) / 2 = 122.
				int marginX = (765 - columns * cellWidth - (columns - 1) * gapX) / 2;
				int marginY = (480 - rows * cellHeight - gapY * (rows - 1)) / 2;
				// scrollLimit holds ceil(worlds / rows) - columns, the number of world columns
				// beyond the visible ones. It is above 0 only past 168 worlds, where the grid
				// stays 7x24; 169 worlds give (24 + 169 - 1) / 24 - 7 = 1.
				FilterTables.scrollLimit = ((rows + -945832557 * WorldInfo.worldCount - 1) / rows - columns) * -432071933;
				if(null != FileUtil.resourceHolder) {
					if(guard == 1219995011) {
						return;
					}

					// The left arrow shows while the view is scrolled past the first column, and
					// the right arrow shows while the offset is below scrollLimit. Both are
					// centred vertically on half the value derived from Sorter.sessionCount.
					if(-829201359 * FilterTables.scrollOffset > 0) {
						if(guard == 1219995011) {
							return;
						}

						FileUtil.resourceHolder.drawAt(8, Sorter.sessionCount * 1337949957 / 2 - FileUtil.resourceHolder.height / 2);
					}
				}

				if(null != TokenKind.defaultConfig) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					if(-829201359 * FilterTables.scrollOffset < -4282453 * FilterTables.scrollLimit) {
						if(guard == 1219995011) {
							return;
						}

						TokenKind.defaultConfig.drawAt(-191727221 * GameShell.canvasWidth - TokenKind.defaultConfig.width - 8, 1337949957 * Sorter.sessionCount / 2 - TokenKind.defaultConfig.height / 2);
					}
				}

				int y = 23 + marginY;
				int x = marginX + FilterTables.loginX * -1838029781;
				int row = 0;
				boolean hovered = false;
				// Drawing starts at the first scrolled-in column, skipping rows * scrollOffset
				// worlds. The loop breaks once a column past the visible count would begin.
				int column = -829201359 * FilterTables.scrollOffset;
				int index = rows * column;
				while(index < WorldInfo.worldCount * -945832557) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					if(column - FilterTables.scrollOffset * -829201359 < columns) {
						WorldInfo world = WorldInfo.worlds[index];
						boolean selectable = true;
						// A count of -1, or one above 1980, swaps in a fixed text and makes the
						// cell unselectable, so the cell is drawn but never records a hover.
						String countText = Integer.toString(-1577918565 * world.playerCount);
						if(-1 == -1577918565 * world.playerCount) {
							countText = StringConstants.countNone;
							selectable = false;
						} else if(-1577918565 * world.playerCount > 1980) {
							if(guard == 1219995011) {
								throw new IllegalStateException();
							}

							countText = StringConstants.countFull;
							selectable = false;
						}

						// The first matching type, in the order checked below, picks an icon pair,
						// and free-to-play picks one icon of that pair. Only the quick-chat type
						// also changes the id colour.
						WorldListIcon icon = null;
						int idColour = 0;
						if(world.isPvpArena(-1518960745)) {
							if(world.isFreeToPlay(-910723939)) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								icon = WorldListIcon.SHAPE_7;
							} else {
								icon = WorldListIcon.SHAPE_6;
							}
						} else if(world.isPrivateWorld(-1914805270)) {
							if(guard == 1219995011) {
								throw new IllegalStateException();
							}

							if(world.isFreeToPlay(-96295853)) {
								if(guard == 1219995011) {
									return;
								}

								icon = WorldListIcon.SHAPE_15;
							} else {
								icon = WorldListIcon.SHAPE_14;
							}
						} else if(world.isQuickChat((byte) 0)) {
							if(guard == 1219995011) {
								throw new IllegalStateException();
							}

							idColour = 16711680;
							if(world.isFreeToPlay(-674961059)) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								icon = WorldListIcon.SHAPE_5;
							} else {
								icon = WorldListIcon.SHAPE_4;
							}
						} else if(world.isDeadman(-1196787332)) {
							if(world.isFreeToPlay(136974950)) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								icon = WorldListIcon.SHAPE_9;
							} else {
								icon = WorldListIcon.SHAPE_8;
							}
						} else if(world.isSpecialWorld(897729270)) {
							if(guard == 1219995011) {
								return;
							}

							if(world.isFreeToPlay(331432545)) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								icon = WorldListIcon.SHAPE_13;
							} else {
								icon = WorldListIcon.SHAPE_12;
							}
						} else if(world.isActivityWorld(186178931)) {
							if(guard == 1219995011) {
								return;
							}

							if(world.isFreeToPlay(-285653496)) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								icon = WorldListIcon.SHAPE_3;
							} else {
								icon = WorldListIcon.SHAPE_2;
							}
						} else if(world.isSeasonal((byte) -31)) {
							if(guard == 1219995011) {
								throw new IllegalStateException();
							}

							if(world.isFreeToPlay(1390053155)) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								icon = WorldListIcon.SHAPE_11;
							} else {
								icon = WorldListIcon.SHAPE_10;
							}
						}

						// Fall back to the plain icon when none matched or the sprite is missing
						label448:
						{
							if(icon != null) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								if(icon.ordinal * 460283083 < StringBehaviour.slots.length) {
									break label448;
								}

								if(guard == 1219995011) {
									throw new IllegalStateException();
								}
							}

							if(world.isFreeToPlay(678324538)) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								icon = WorldListIcon.SHAPE_1;
							} else {
								icon = WorldListIcon.SHAPE_0;
							}
						}

						// A cell counts as hovered when the pointer lies within [x, x + cellWidth)
						// by [y, y + cellHeight); here lastEventX serves as the vertical
						// coordinate. A hovered selectable cell stores its index in hoveredWorld
						// and is drawn with alpha 128.
						if(MouseHandler.lastMouseX * -1818046081 >= x) {
							if(guard == 1219995011) {
								throw new IllegalStateException();
							}

							if(357784577 * MouseHandler.lastEventX >= y) {
								if(guard == 1219995011) {
									throw new IllegalStateException();
								}

								if(MouseHandler.lastMouseX * -1818046081 < cellWidth + x && MouseHandler.lastEventX * 357784577 < cellHeight + y) {
									if(guard == 1219995011) {
										throw new IllegalStateException();
									}

									if(selectable) {
										if(guard == 1219995011) {
											throw new IllegalStateException();
										}

										FilterTables.hoveredWorld = 189681111 * index;
										StringBehaviour.slots[icon.ordinal * 460283083].drawWithAlpha(x, y, 128, 16777215);
										hovered = true;
									} else {
										StringBehaviour.slots[460283083 * icon.ordinal].draw(x, y);
									}
								} else {
									StringBehaviour.slots[460283083 * icon.ordinal].draw(x, y);
								}
							} else {
								StringBehaviour.slots[460283083 * icon.ordinal].draw(x, y);
							}
						} else {
							StringBehaviour.slots[460283083 * icon.ordinal].draw(x, y);
						}

						if(EntryManager.sharedSlots != null) {
							// Free-to-play worlds add half the flag array's length to their
							// location index, so the array is read as two halves.
							EntryManager.sharedSlots[(world.isFreeToPlay(1418817351) ? EntryManager.sharedSlots.length / 2 : 0) + -1287536749 * world.location].drawAt(29 + x, y);
						}

						font.drawString(Integer.toString(-1629157461 * world.id), x + 15, 5 + (y + cellHeight / 2), idColour, -1);
						labelFont.drawString(countText, x + 60, y + cellHeight / 2 + 5, 268435455, -1);
						// Cells fill a column from top to bottom before moving right. With 10
						// rows, index 10 starts the second column, back at marginY + 23.
						y += cellHeight + gapY;
						if(++row >= rows) {
							if(guard == 1219995011) {
								throw new IllegalStateException();
							}

							y = marginY + 23;
							x += cellWidth + gapX;
							row = 0;
							column++;
						}

						index++;
						continue;
					}

					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					break;
				}

				if(hovered) {
					if(guard == 1219995011) {
						throw new IllegalStateException();
					}

					// The tooltip is as wide as the hovered world's activity text plus 6 and is
					// centred on the pointer's x. It sits 25 pixels below the pointer, or with its
					// bottom 25 pixels above the pointer when it would pass y 480.
					int boxWidth = labelFont.stringWidth(WorldInfo.worlds[231732711 * FilterTables.hoveredWorld].activity) + 6;
					int boxHeight = labelFont.lineHeight + 8;
					int boxY = 357784577 * MouseHandler.lastEventX + 25;
					if(boxY + boxHeight > 480) {
						boxY = MouseHandler.lastEventX * 357784577 - 25 - boxHeight;
					}

					Rasterizer2D.fillRect(-1818046081 * MouseHandler.lastMouseX - boxWidth / 2, boxY, boxWidth, boxHeight, 16777120);
					Rasterizer2D.drawRect(-1818046081 * MouseHandler.lastMouseX - boxWidth / 2, boxY, boxWidth, boxHeight, 0);
					labelFont.drawString(WorldInfo.worlds[FilterTables.hoveredWorld * 231732711].activity, MouseHandler.lastMouseX * -1818046081, labelFont.lineHeight + boxY + 4, 0, -1);
				}

				return;
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lt.av(" + ')');
		}
	}

	/**
	 * A null factory falls back to a new thread with the same name that newThread gives.
	 */
	public static Thread createWavThread(WavLoadThreadFactory factory, Runnable runnable) {
		return factory != null?factory.newThread(runnable):new Thread(runnable, "OSRS WAV Load");
	}

	@Override
	public Thread newThread(Runnable runnable) {
		try {
			return new Thread(runnable, "OSRS WAV Load");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lt.newThread(" + ')');
		}
	}

	WavLoadThreadFactory(MidiPlaybackStream owner) {
		this.owner = owner;
	}

	public static final int PANEL_BORDER = 16;
	static final int ROW_PADDING = 5;
	static final int LINE_HEIGHT = 21;
	static final int PANEL_WIDTH = 114;
	final MidiPlaybackStream owner;
}
