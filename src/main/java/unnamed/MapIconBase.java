/*
 * Abstract base for world map icons that maps an icon's location tile to a world point and tests
 * whether a point hits the icon. Subclasses supply the layer, size and shapes, and baseX/baseY
 * give the anchor the tests measure from. A box test reads the MapElementDef record for the icon's
 * layer, whose textStyle mode sets horizontal alignment and whose iconStyle index sets vertical
 * alignment around the anchor. A shape test uses the area shape as a box centred on the anchor's x
 * and extending down from its y. isInside and isCovered pass when either test does, and an icon
 * with a negative layer never passes the box test.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public abstract class MapIconBase implements WorldMapIcon {

	/**
	 * Horizontal modes: 0 spans anchor to anchor+width-1, 1 spans anchor-width+1 to anchor, and 2
	 * spans anchor-width/2 to anchor+width/2 inclusive. With an anchor of 100 and a width of 20
	 * these give 100–119, 81–100 and 90–110. An unlisted mode adds no limit, and the vertical
	 * switch follows the same rules with the height.
	 */
	public static boolean containsPoint(MapIconBase icon, int x, int y) {
		if (icon == null) {
			return icon.isTyped(x);
		} else if (!icon.isTyped(-938949791)) {
			return false;
		} else {
			MapElementDef model = TimeUtil.getRecord(icon.getLayer(-1059418021), -972663295);
			int w = icon.getWidth((byte) -22);
			int l = icon.getHeight((byte) 43);
			switch (model.textStyle.mode * 1259644439) {
				case 0:
					if (x < icon.baseX * 429389019 || x >= icon.baseX * 429389019 + w) {
						return false;
					}
					break;
				case 1:
					if (x <= icon.baseX * 429389019 - w || x > icon.baseX * 429389019) {
						return false;
					}
					break;
				case 2:
					if (x < icon.baseX * 429389019 - w / 2 || x > icon.baseX * 429389019 + w / 2) {
						return false;
					}
			}

			switch (model.iconStyle.index * 2047197221) {
				case 0:
					if (y < icon.baseY * 129248871 || y >= icon.baseY * 129248871 + l) {
						return false;
					}
					break;
				case 1:
					if (y <= icon.baseY * 129248871 - l || y > icon.baseY * 129248871) {
						return false;
					}
					break;
				case 2:
					if (y < icon.baseY * 129248871 - l / 2 || y > icon.baseY * 129248871 + l / 2) {
						return false;
					}
			}

			return true;
		}
	}

	abstract WorldMapLabel getShape();

	/**
	 * The layer picks the MapElementDef record for the box tests, and a negative value marks the
	 * icon as untyped.
	 */
	public abstract int getLayer(int guard);

	/**
	 * May return null, in which case the shape tests report no hit.
	 */
	abstract WorldMapLabel getAreaShape(int guard);

	abstract WorldMapLabel getFootprint();

	abstract int getDepth();

	abstract int getSpanZ();

	abstract int getHeight(byte guard);

	abstract int getWidth(byte guard);

	public abstract int getRotation();

	abstract WorldMapLabel getBoundsA();

	abstract WorldMapLabel getBoundsB();

	abstract int getOffset();

	abstract int getSpanY();

	abstract int getSpanX();

	public abstract int getSize();

	public abstract int getPlane();

	public final PlaneTile origin;

	@Override
	public WorldPoint getCoordinate() {
		PlaneTile tile = this.getLocation();
		return new WorldPoint(tile.x * 1850559261, tile.y * -1595184503, tile.plane * -37165765);
	}

	@Override
	public int getType() {
		return this.getLayer(-1059418021);
	}

	public final PlaneTile location;

	public PlaneTile getLocation() {
		return this.location;
	}

	/**
	 * Anchor for every hit test in this class; no method here writes these fields.
	 */
	int baseX;
	int baseY;

	MapIconBase(PlaneTile origin, PlaneTile location){
		this.origin = origin;
		this.location = location;
	}

	/**
	 * Gives the same result as containsTile: each alignment case returns false unless the point
	 * falls inside that case's span.
	 */
	boolean containsWithTest(int x, int y, int guard) {
		try {
			if (!this.isTyped(-1366128831)) {
				return false;
			} else {
				MapElementDef model = TimeUtil.getRecord(this.getLayer(-1059418021), -972663295);
				int l = this.getWidth((byte) 28);
				int h = this.getHeight((byte) -26);
				switch (model.textStyle.mode * 1259644439) {
					case 0:
						if (x >= this.baseX * 429389019) {
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
							if (x < this.baseX * 429389019 + l) {
								break;
							}
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
						}
						return false;
					case 1:
						if (x > this.baseX * 429389019 - l) {
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
							if (x <= this.baseX * 429389019) {
								break;
							}
						}
						return false;
					case 2:
						if (x >= this.baseX * 429389019 - l / 2) {
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
							if (x <= this.baseX * 429389019 + l / 2) {
								break;
							}
						}
						return false;
					default:
						break;
				}

				switch (model.iconStyle.index * 2047197221) {
					case 0:
						if (y >= this.baseY * 129248871) {
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
							if (y < this.baseY * 129248871 + h) {
								break;
							}
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
						}
						return false;
					case 1:
						if (y > this.baseY * 129248871 - h) {
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
							if (y <= this.baseY * 129248871) {
								break;
							}
						}
						return false;
					case 2:
						if (y >= this.baseY * 129248871 - h / 2) {
							if (y <= this.baseY * 129248871 + h / 2) {
								break;
							}
							if (guard <= -1564623093) {
								throw new IllegalStateException();
							}
						}
						return false;
					default:
						break;
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gb.ar(" + ')');
		}
	}

	/**
	 * True exactly when the layer is zero or more, the same rule isValid uses.
	 */
	boolean isTyped(int guard) {
		try {
			boolean typed;
			if (this.getLayer(-1059418021) >= 0) {
				if (guard >= 999144069) {
					throw new IllegalStateException();
				}
				typed = true;
			} else {
				typed = false;
			}
			return typed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gb.ak(" + ')');
		}
	}

	/**
	 * The box test runs first, and the shape test runs only when the box test misses.
	 */
	boolean isInside(int x, int y, int guard) {
		try {
			if (this.containsWithTest(x, y, 244188423)) {
				if (guard == 1024338908) {
					throw new IllegalStateException();
				}
				return true;
			} else if (this.isInsideShape(x, y, (byte) 1)) {
				if (guard == 1024338908) {
					throw new IllegalStateException();
				}
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gb.at(" + ')');
		}
	}

	boolean isInsideShape(int x, int y, byte guard) {
		try {
			WorldMapLabel shape = this.getAreaShape(1519058395);
			if (null == shape) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return false;
			}
			// Half-widths use integer division, so a shape width of 15 gives a half of 7 and, with
			// an anchor of 100, accepts x from 93 to 107.
			if (x >= this.baseX * 429389019 - shape.slotId * 1984894349 / 2) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				if (x <= this.baseX * 429389019 + shape.slotId * 1984894349 / 2) {
					if (y >= this.baseY * 129248871) {
						if (guard != 1) {
							throw new IllegalStateException();
						}
						// The vertical span runs from the anchor down by the full shape height,
						// with both ends inclusive.
						if (y <= this.baseY * 129248871 + shape.slotLevel * -425430315) {
							return true;
						}
					}
					return false;
				}
				if (guard != 1) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gb.ao(" + ')');
		}
	}

	/**
	 * Static form of isInsideShape for a given icon, with the same centred-width and
	 * downward-height box.
	 */
	public static boolean overlapsShape(MapIconBase icon, int x, int y) {
		if (icon == null) {
			return icon.isValid();
		} else {
			WorldMapLabel shape = icon.getAreaShape(179576093);
			if (null == shape) {
				return false;
			} else if (x >= icon.baseX * 429389019 - shape.slotId * 1984894349 / 2 && x <= icon.baseX * 429389019 + shape.slotId * 1984894349 / 2 && y >= icon.baseY * 129248871 && y <= icon.baseY * 129248871 + shape.slotLevel * -425430315) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * The cost at the given tile comes from this context; the linked entity's cost is computed
	 * against Globals.scriptHandler using that entity's own coordinates and plane.
	 */
	static int computeRouteCost(WorldViewImpl context, int x, int y, int plane, int guard) {
		try {
			int cost = SceneGraph.cost(context, x, y, plane, (byte) 71);
			// adds the cost of the linked target, if there is one
			WorldEntity target = (WorldEntity) Globals.scriptHandler.worldEntities.get(-982008075 * context.id);
			if (target != null) {
				if (guard == -1743035540) {
					throw new IllegalStateException();
				}
				cost += SceneGraph.cost(Globals.scriptHandler, target.getX(-76232602), target.getY(597273659), target.getPlane((byte) -38), (byte) 63);
			}

			return cost;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gb.ca(" + ')');
		}
	}

	/**
	 * Returns 1.0100503 + 150.75377 / (1.0100503 × (v − 75)); for example, v = 175 gives about
	 * 1.0101 + 1.4925 ≈ 2.5026. At v = 75 the float division by zero yields infinity, so nothing
	 * is thrown.
	 */
	static final float scaleValue(float v, byte guard) {
		try {
			float divisor = 1.0100503F;
			float numerator = 150.75377F;
			return 1.0100503F + numerator / (divisor * (v - 75.0F));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gb.ap(" + ')');
		}
	}

	/**
	 * Uses the same alignment rules and spans as containsPoint, applied to this icon.
	 */
	boolean containsTile(int x, int y) {
		if (!this.isTyped(-846289047)) {
			return false;
		} else {
			MapElementDef model = TimeUtil.getRecord(this.getLayer(-1059418021), -972663295);
			int l = this.getWidth((byte) -16);
			int h = this.getHeight((byte) 38);
			switch (model.textStyle.mode * 1259644439) {
				case 0:
					if (x < this.baseX * 429389019 || x >= this.baseX * 429389019 + l) {
						return false;
					}
					break;
				case 1:
					if (x <= this.baseX * 429389019 - l || x > this.baseX * 429389019) {
						return false;
					}
					break;
				case 2:
					if (x < this.baseX * 429389019 - l / 2 || x > this.baseX * 429389019 + l / 2) {
						return false;
					}
			}

			switch (2047197221 * model.iconStyle.index) {
				case 0:
					if (y < this.baseY * 129248871 || y >= this.baseY * 129248871 + h) {
						return false;
					}
					break;
				case 1:
					if (y <= this.baseY * 129248871 - h || y > this.baseY * 129248871) {
						return false;
					}
					break;
				case 2:
					if (y < this.baseY * 129248871 - h / 2 || y > this.baseY * 129248871 + h / 2) {
						return false;
					}
			}

			return true;
		}
	}

	/**
	 * Identical to containsTile; only the local variable names differ.
	 */
	boolean containsArea(int x, int y) {
		if (!this.isTyped(-1968178120)) {
			return false;
		} else {
			MapElementDef model = TimeUtil.getRecord(this.getLayer(-1059418021), -972663295);
			int w = this.getWidth((byte) -20);
			int h = this.getHeight((byte) -28);
			switch (model.textStyle.mode * 1259644439) {
				case 0:
					if (x < this.baseX * 429389019 || x >= this.baseX * 429389019 + w) {
						return false;
					}
					break;
				case 1:
					if (x <= this.baseX * 429389019 - w || x > this.baseX * 429389019) {
						return false;
					}
					break;
				case 2:
					if (x < this.baseX * 429389019 - w / 2 || x > this.baseX * 429389019 + w / 2) {
						return false;
					}
			}

			switch (model.iconStyle.index * 2047197221) {
				case 0:
					if (y < this.baseY * 129248871 || y >= this.baseY * 129248871 + h) {
						return false;
					}
					break;
				case 1:
					if (y <= this.baseY * 129248871 - h || y > this.baseY * 129248871) {
						return false;
					}
					break;
				case 2:
					if (y < this.baseY * 129248871 - h / 2 || y > this.baseY * 129248871 + h / 2) {
						return false;
					}
			}

			return true;
		}
	}

	/**
	 * Same order and result as isInside, with the box test first and the shape test as the
	 * fallback.
	 */
	boolean isCovered(int x, int y) {
		if (this.containsWithTest(x, y, 2120776282)) {
			return true;
		} else if (this.isInsideShape(x, y, (byte) 1)) {
			return true;
		} else {
			return false;
		}
	}

	boolean isValid() {
		return this.getLayer(-1059418021) >= 0;
	}

}
