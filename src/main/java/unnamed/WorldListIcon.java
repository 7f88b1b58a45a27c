/*
 * Defines sixteen WorldListIcon constants, each storing its id times a fixed multiplier. It also
 * hosts static helpers that reset the menu to a single default entry, create a top-level world
 * view, and lay out a tile's ground items. blendTile picks the most valuable item, then up to two
 * more items with distinct ids. It computes a surface normal from the tile's four corner heights,
 * hands all of these to the path finder, and finally refreshes the tile.
 */
package unnamed;

public class WorldListIcon {

	int ordinal;

	final static WorldListIcon SHAPE_0 = new WorldListIcon(0);
	final static WorldListIcon SHAPE_1 = new WorldListIcon(1);
	final static WorldListIcon SHAPE_2 = new WorldListIcon(2);
	final static WorldListIcon SHAPE_3 = new WorldListIcon(3);
	final static WorldListIcon SHAPE_4 = new WorldListIcon(4);
	final static WorldListIcon SHAPE_5 = new WorldListIcon(5);
	final static WorldListIcon SHAPE_6 = new WorldListIcon(6);
	final static WorldListIcon SHAPE_7 = new WorldListIcon(7);
	final static WorldListIcon SHAPE_8 = new WorldListIcon(8);
	final static WorldListIcon SHAPE_9 = new WorldListIcon(9);
	final static WorldListIcon SHAPE_10 = new WorldListIcon(10);
	final static WorldListIcon SHAPE_11 = new WorldListIcon(11);
	final static WorldListIcon SHAPE_12 = new WorldListIcon(12);
	final static WorldListIcon SHAPE_13 = new WorldListIcon(13);
	final static WorldListIcon SHAPE_14 = new WorldListIcon(14);
	final static WorldListIcon SHAPE_15 = new WorldListIcon(15);
	final static int MAX_LAYER = 2;

	/**
	 * Closes the menu panel, then rewrites entry 0 as the default option with an empty target and
	 * opcode 1006, sets count, and refreshes the menu.
	 */
	static void resetNetState(int dummy) {
		try {
			MenuPanel.close(-453565176);
			client.menu.identifiers[0] = 0;
			client.menu.options[0] = MenuStrings.defaultOption;
			client.menu.targets[0] = "";
			client.menu.opcodes[0] = 1006;
			client.menu.forceLeftClick[0] = false;
			client.menu.entryData[0] = null;
			client.menu.count = -1295273065;
			client.menu.refresh(-1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cw.ep(" + ')');
		}
	}

	WorldListIcon(int id) {
		this.ordinal = id * 35858659;
	}

	/**
	 * Creates the level-0 view, stores it as bucket.topLevel, and returns that same object.
	 */
	public static WorldViewImpl createScene(WorldViewManager bucket, int size, int maxPlanes, int levels) {
		if (bucket == null) {
			bucket.iterator();
		}
		bucket.topLevel = bucket.create(0, size, maxPlanes, levels, DisplayMode.ENABLED, -1106511599);
		return bucket.topLevel;
	}

	/**
	 * If the tile has no item queue, its ground items are removed and the tile is refreshed.
	 * Otherwise the highest-value item wins, with ties going to the earlier item because the test
	 * uses a strict >. The heights array must hold x+1 and y+1 for the corner reads.
	 */
	static final void blendTile(WorldViewImpl player, int plane, int x, int y, int dummy) {
		try {
			LinkedDeque itemQueue = player.groundItems[plane][x][y];
			if (null == itemQueue) {
				if (dummy != 1808967519) {
					throw new IllegalStateException();
				}

				player.pathFinder.removeGroundItems(plane, x, y);
				client.refreshGroundItems(player, plane, x, y);
			} else {
				// Starting far below zero lets items with zero or negative value still win.
				// bestItem stays null only if every value is at or below this start.
				long totalValue = -99999999L;
				GroundItem bestItem = null;

				for (GroundItem item = (GroundItem) itemQueue.first(); null != item; item = (GroundItem) itemQueue.next()) {
					if (dummy != 1808967519) {
						throw new IllegalStateException();
					}

					ItemDefinition itemDef = DefinitionLoader.getItemDefinition(item.id * 1617418903, -799271150);
					long value = itemDef.price * -395767249;
					// stackable items are worth their price times the stack size
					if (itemDef.stackable * 961914871 == 1) {
						if (dummy != 1808967519) {
							throw new IllegalStateException();
						}

						long countMultiplier = 1L;
						// 1 plus the quantity is int arithmetic and would overflow at
						// Integer.MAX_VALUE, so that case uses the quantity itself. For example,
						// price 10 with quantity 4 gives 10*5 = 50.
						if (1044051867 * item.quantity < Integer.MAX_VALUE) {
							if (dummy != 1808967519) {
								throw new IllegalStateException();
							}

							countMultiplier = 1 + item.quantity * 1044051867;
						} else {
							countMultiplier = (long) (item.quantity * 1044051867);
						}

						value *= countMultiplier;
					}

					if (value > totalValue) {
						if (dummy != 1808967519) {
							throw new IllegalStateException();
						}

						totalValue = value;
						bestItem = item;
					}
				}

				if (bestItem == null) {
					if (dummy != 1808967519) {
						client.refreshGroundItems(player, plane, x, y);
						return;
					}

					player.pathFinder.removeGroundItems(plane, x, y);
					client.refreshGroundItems(player, plane, x, y);
					return;
				}

				// Puts bestItem at the head of the queue before the second scan picks its
				// companions.
				itemQueue.addFirst(bestItem);
				GroundItem secondItem = null;
				GroundItem thirdItem = null;

				// secondItem becomes the first item whose id differs from bestItem's, and
				// thirdItem the first whose id differs from both.
				for (GroundItem item = (GroundItem) itemQueue.first(); null != item; item = (GroundItem) itemQueue.next()) {
					if (dummy != 1808967519) {
						throw new IllegalStateException();
					}

					if (bestItem.id * 1617418903 != item.id * 1617418903) {
						if (dummy != 1808967519) {
							throw new IllegalStateException();
						}

						if (secondItem == null) {
							if (dummy != 1808967519) {
								throw new IllegalStateException();
							}

							secondItem = item;
						}

						if (item.id * 1617418903 != secondItem.id * 1617418903) {
							if (dummy != 1808967519) {
								throw new IllegalStateException();
							}

							if (thirdItem == null) {
								if (dummy != 1808967519) {
									client.refreshGroundItems(player, plane, x, y);
									return;
								}

								thirdItem = item;
							}
						}
					}
				}

				int effectiveHeightIndex = plane;
				int tileX = 128 * x;
				int tileY = 128 * y;
				// A wall flag on the tile reads corner heights from the plane above.
				if (Channels.hasWallFlag(player, plane, x, y, 2140386846)) {
					if (dummy != 1808967519) {
						throw new IllegalStateException();
					}

					effectiveHeightIndex = plane + 1;
				}

				// The corners lie 128 units apart: tile (2,3) spans x 256–384 and z 384–512.
				Vector3f topLeft = Vector3f.obtain(tileX, player.heights[effectiveHeightIndex][x][y], tileY);
				Vector3f topRight = Vector3f.obtain(tileX + 128, player.heights[effectiveHeightIndex][x + 1][y], tileY);
				Vector3f bottomRight = Vector3f.obtain(tileX + 128, player.heights[effectiveHeightIndex][x + 1][y + 1], tileY + 128);
				Vector3f bottomLeft = Vector3f.obtain(tileX, player.heights[effectiveHeightIndex][x][y + 1], tileY + 128);
				Vector3f normal;
				computeNormal: {
					// When all four corner heights are equal, the tile is flat, so the corners are
					// released and the shared Vector3f.UP is used.
					if (topRight.y == topLeft.y) {
						if (dummy != 1808967519) {
							throw new IllegalStateException();
						}

						// a flat tile keeps the shared normal
						if (bottomRight.y == topLeft.y && bottomLeft.y == topLeft.y) {
							if (dummy != 1808967519) {
								throw new IllegalStateException();
							}

							topLeft.release(-38910404);
							topRight.release(-38910404);
							bottomRight.release(-38910404);
							bottomLeft.release(-38910404);
							normal = Vector3f.UP;
							break computeNormal;
						}
					}

					// Each triangle's normal is the cross product of two edges from one corner.
					// The two normals are summed and then normalised, and every temporary vector
					// is released back to the pool.
					Vector3f edgeA = PointMath.subtract(topRight, topLeft, -1405673728);
					Vector3f edgeB = PointMath.subtract(bottomLeft, topLeft, -1432341407);
					Vector3f cross1 = CurveExtrapolation.obtainFromPool(edgeA, -1598723167);
					cross1.cross(edgeB, (byte) 1);
					Vector3f v1 = cross1;
					edgeA.release(-38910404);
					edgeB.release(-38910404);
					Vector3f edgeC = PointMath.subtract(topRight, bottomRight, -1528280765);
					Vector3f edgeD = PointMath.subtract(bottomLeft, bottomRight, -1840292657);
					Vector3f cross2 = CurveExtrapolation.obtainFromPool(edgeD, -779561387);
					cross2.cross(edgeC, (byte) 1);
					Vector3f v2 = cross2;
					edgeC.release(-38910404);
					edgeD.release(-38910404);
					topLeft.release(-38910404);
					topRight.release(-38910404);
					bottomRight.release(-38910404);
					bottomLeft.release(-38910404);
					Vector3f sum = RequestHeaders.add(v1, v2, -1785065159);
					v1.release(-38910404);
					v2.release(-38910404);
					Vector3f pooled;
					// The pool is taken under its lock, and a new vector is allocated only when
					// the pool is empty.
					synchronized (Vector3f.pool) {
						if (0 == Vector3f.poolSize * 937115231) {
							if (dummy != 1808967519) {
								throw new IllegalStateException();
							}

							pooled = new Vector3f();
						} else {
							Vector3f.pool[(Vector3f.poolSize -= -420700769) * 937115231].reset((byte) -69);
							pooled = Vector3f.pool[937115231 * Vector3f.poolSize];
						}
					}

					// Normalising divides by the length, so a sum of (0,4,3) with length 5 becomes
					// (0,0.8,0.6).
					float scale = 1.0F / Vector3f.length(sum, 1992396683);
					pooled.x = scale * sum.x;
					pooled.y = sum.y * scale;
					pooled.z = scale * sum.z;
					sum.release(-38910404);
					normal = pooled;
				}

				bestItem.setNormal(normal, (byte) 37);
				if (null != secondItem) {
					if (dummy != 1808967519) {
						throw new IllegalStateException();
					}

					secondItem.setNormal(normal, (byte) 61);
				}

				if (thirdItem != null) {
					if (dummy != 1808967519) {
						throw new IllegalStateException();
					}

					thirdItem.setNormal(normal, (byte) -101);
				}

				// The key packs plane, x, y, type 3 and the view id. The items are registered at
				// the terrain height under the tile's fine coordinates.
				long objectUid = WorldMapArea.packKey(plane, x, y, 3, false, 0, player.id * -982008075, -2076145158);
				player.pathFinder.addGroundItems(plane, x, y, SceneGraph.getTileHeight(player, PlaneTile.tileToFine(x, -56), PlaneTile.tileToFine(y, 56), plane, (byte) -7), bestItem, objectUid, secondItem, thirdItem);
				client.refreshGroundItems(player, plane, x, y);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cw.eb(" + ')');
		}
	}
}
