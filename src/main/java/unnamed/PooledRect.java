/*
 * Keeps an axis-aligned rectangle whose x, y, width and height fields hold stored forms, each
 * written through a store multiplier and read through a read multiplier, so the edge getters
 * return readable values. A static array pool lets obtain reuse an instance, and the release and
 * recycle methods push instances back while the count is under the limit. All pool access
 * synchronizes on the array itself. Clipping runs in two passes that write into an output
 * rectangle: intersectInto trims x and width, then clipInto trims y and height, and each intersect
 * wrapper calls them in that order. Point tests treat the right and bottom edges as outside, while
 * rectangle overlap tests count touching edges.
 */
package unnamed;

// Rectangle backed by a shared pool; coordinates and sizes are stored multiplied by fixed constants.
public class PooledRect {
	/**
	 * Holds instances waiting for reuse. Its length is set in the static initializer from
	 * poolLimit, and the array is also the lock for every push and pop.
	 */
	static final PooledRect[] pool;
	static final int poolLimit;
	/**
	 * Stored count of pooled entries. Each push adds 4515513 before the index is formed, and each
	 * pop subtracts the same step first, so pushes and pops stay symmetric.
	 */
	static int poolSize = 0;
	/**
	 * These four fields hold stored forms, not plain values. Set them only through the setters or
	 * by copying another instance's field unchanged, as the clipping passes do with their
	 * multiply-by-one copies.
	 */
	public int y;
	public int x;
	public int width;
	public int height;

	/**
	 * Returns the readable left edge, the same read as getLeft, getX, getMinX and getRawX. A
	 * RuntimeException is rethrown as whatever ErrorWrapper.wrap returns for it, tagged with a
	 * method label.
	 */
	int getLeftEdge(byte garbageValue) {
		try {
			return -1214192755 * this.x;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.af(").append(')').toString());
		}
	}

	/**
	 * Stores the position first and then the size through setBounds, the same two steps obtain
	 * uses on a recycled instance.
	 */
	public PooledRect(int x, int y, int width, int height) {
		this.setPosition(x, y, (byte) 42);
		setBounds(this, width, height, -1562395729);
	}

	/**
	 * Each coordinate gets its own store multiplier, and the readers use different read
	 * multipliers. Changing one constant here means changing its matching reader too.
	 */
	public void setPosition(int x, int y, byte garbageValue) {
		try {
			this.x = x * -181070011;
			this.y = y * -407157353;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ae(").append(')').toString());
		}
	}

	int getLeft() {
		return this.x * -1214192755;
	}

	/**
	 * Writes the overlap of this rectangle and bounds into out. The horizontal pass never touches
	 * y or height, so the vertical pass that follows still sees them as they were.
	 */
	public void intersect(PooledRect bounds, PooledRect out) {
		intersectInto(this, bounds, out, 457462705);
		this.clipInto(bounds, out, (byte) 36);
	}

	/**
	 * Vertical clip. It copies the top and height, then moves the top down to bounds' top and
	 * shrinks the height by the gap. Next it trims whatever extends past bounds' bottom, then
	 * clamps the height at zero. For example, with y=2, h=10 and bounds y=5, h=4, the top becomes
	 * 5 and the height becomes 7. The bottom, 12, passes bounds' bottom, 9, so the height is
	 * trimmed to 4.
	 */
	void clipVertically(PooledRect bounds, PooledRect out) {
		out.y = 1 * this.y;
		out.height = this.height * 1;
		if (this.y * 693340711 < bounds.y * 693340711) {
			out.height -= bounds.y * -425497915 - this.y * -425497915;
			out.y = bounds.y * 1;
		}

		if (getBottomEdge(out, 536396451) > getBottomEdge(bounds, -846015271)) {
			out.height -= (getBottomEdge(out, 271942843) - getBottomEdge(bounds, -312812680)) * -686681293;
		}

		// A negative height means the spans never overlapped. For example, y=0, h=2 against bounds
		// y=5 gives a height of -3, which becomes 0 here.
		if (-885252101 * out.height < 0) {
			out.height = 0;
		}
	}

	/**
	 * Same vertical pass as clipVertically, with exceptions wrapped. A byte argument equal to 1
	 * makes each branch that is taken throw IllegalStateException, and the wrappers here pass
	 * other values.
	 */
	void clipInto(PooledRect bounds, PooledRect out, byte garbageValue) {
		try {
			out.y = 1 * this.y;
			out.height = 1 * this.height;
			if (this.y * 693340711 < bounds.y * 693340711) {
				if (garbageValue == 1) {
					throw new IllegalStateException();
				}
				out.height -= -425497915 * bounds.y - this.y * -425497915;
				out.y = 1 * bounds.y;
			}

			if (getBottomEdge(out, -312324070) > getBottomEdge(bounds, -1107233522)) {
				if (garbageValue == 1) {
					throw new IllegalStateException();
				}
				out.height -= -686681293 * (getBottomEdge(out, -1270518810) - getBottomEdge(bounds, -1000692313));
			}

			if (out.height * -885252101 < 0) {
				if (garbageValue == 1) {
					throw new IllegalStateException();
				}
				out.height = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ad(").append(')').toString());
		}
	}

	int getTop() {
		return this.y * 693340711;
	}

	/**
	 * A full pool silently drops rect. When the pool is not full, the int argument must exceed
	 * 1179623777 or the push throws IllegalStateException. Nothing checks for duplicates, so
	 * releasing one instance twice stores it twice and two later obtain calls would return the
	 * same object.
	 */
	public static void release(PooledRect rect, int garbageValue) {
		if (rect == null) {
			rect.recycle(garbageValue);
			return;
		}

		try {
			synchronized (pool) {
				if (poolSize * 748765065 < 1044903759 * poolLimit) {
					if (garbageValue <= 1179623777) {
						throw new IllegalStateException();
					}
					// The count is raised inside the index expression, so the slot written is the
					// new count minus one, which is the old top.
					pool[(poolSize += 4515513) * 748765065 - 1] = rect;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ah(").append(')').toString());
		}
	}

	/**
	 * Right edge as left plus width. The point tests treat this edge as outside, and the overlap
	 * tests treat it as touching.
	 */
	int getRight(int garbageValue) {
		try {
			return this.width * -1695187805 + this.x * -1214192755;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.am(").append(')').toString());
		}
	}

	/**
	 * Closed-interval overlap on both axes. With x=0, w=10 and other x=10, w=5, both 0<=15 and
	 * 10<=10 hold, so touching rectangles count. An argument equal to -722037177 makes each passed
	 * check throw instead.
	 */
	public boolean intersects(PooledRect other, int garbageValue) {
		try {
			if (this.x * -1214192755 <= other.getRight(-978307897) && other.getLeftEdge((byte) 1) <= getRight(-978307897)) {
				if (garbageValue == -722037177) {
					throw new IllegalStateException();
				}
				if (693340711 * this.y <= getBottomEdge(other, 31484700)) {
					if (garbageValue == -722037177) {
						throw new IllegalStateException();
					}
					if (getTopEdge(other, -1340599382) <= getBottomEdge(this, -57306051)) {
						if (garbageValue == -722037177) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ap(").append(')').toString());
		}
	}

	public String getLabel() {
		return null;
	}

	@Override
	public String toString() {
		try {
			// Always returns null, so string concatenation shows "null" and callers must not
			// dereference the result.
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.toString(").append(')').toString());
		}
	}

	public String getTag() {
		return null;
	}

	/**
	 * Pops the most recently pushed instance and refills it with the same setters the constructor
	 * uses, or allocates a new one when the pool is empty. The popped slot is not cleared, so the
	 * array keeps a reference until a later push overwrites it.
	 */
	public static PooledRect obtain(int x, int y, int width, int height) {
		synchronized (pool) {
			// An odd multiplier maps only zero to zero in 32-bit arithmetic, so this test is true
			// exactly when the stored count is zero.
			if (1268143691 * poolSize == 0) {
				return new PooledRect(x, y, width, height);
			} else {
				// Stepping the count back before indexing makes the index point at the top slot
				// the last push filled.
				poolSize -= 4515513;
				pool[poolSize * 748765065].setPosition(x, y, (byte) 20);
				setBounds(pool[748765065 * poolSize], width, height, -937437045);
				return pool[poolSize * 748765065];
			}
		}
	}

	/**
	 * Half-open point test. With x=0, w=10, px=9 is inside and px=10 is not. The int argument must
	 * exceed 1337949957, or each passed check throws IllegalStateException.
	 */
	public static boolean containsPointOf(PooledRect rect, int px, int py, int garbageValue) {
		if (rect == null) {
			return rect.containsRange(px, px, px);
		}

		try {
			if (px >= -1214192755 * rect.x) {
				if (garbageValue <= 1337949957) {
					throw new IllegalStateException();
				}
				if (px < rect.x * -1214192755 + rect.width * -1695187805 && py >= 693340711 * rect.y) {
					if (garbageValue <= 1337949957) {
						throw new IllegalStateException();
					}
					if (py < rect.height * -885252101 + 693340711 * rect.y) {
						if (garbageValue <= 1337949957) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.aj(").append(')').toString());
		}
	}

	/**
	 * Pushes this without the argument check that recycle applies. releaseSelf below is identical.
	 */
	public void recycleSelf() {
		synchronized (pool) {
			if (748765065 * poolSize < 1044903759 * poolLimit) {
				pool[(poolSize += 4515513) * 748765065 - 1] = this;
			}
		}
	}

	public void releaseSelf() {
		synchronized (pool) {
			if (748765065 * poolSize < 1044903759 * poolLimit) {
				pool[(poolSize += 4515513) * 748765065 - 1] = this;
			}
		}
	}

	/**
	 * Same stores as setPosition, without exception wrapping.
	 */
	public void moveTo(int x, int y) {
		this.x = x * -181070011;
		this.y = y * -407157353;
	}

	/**
	 * Same stores as setBounds. resize below is identical.
	 */
	public void setSize(int width, int height) {
		this.width = -53799157 * width;
		this.height = -686681293 * height;
	}

	public void resize(int width, int height) {
		this.width = -53799157 * width;
		this.height = -686681293 * height;
	}

	/**
	 * Half-open on both axes, so a zero width or height contains no point.
	 */
	public boolean contains(int px, int py) {
		return px >= -1214192755 * this.x && px < this.x * -1214192755 + this.width * -1695187805 && py >= 693340711 * this.y && py < this.height * -885252101 + 693340711 * this.y;
	}

	/**
	 * Bottom edge as top plus height. The vertical clip and the overlap tests compare these
	 * values.
	 */
	public static int getBottomEdge(PooledRect rect, int garbageValue) {
		if (rect == null) {
			rect.getWidthSpan(garbageValue);
		}

		try {
			return 693340711 * rect.y + rect.height * -885252101;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.as(").append(')').toString());
		}
	}

	/**
	 * Same closed test as intersects, without the argument check.
	 */
	public boolean overlaps(PooledRect other) {
		return this.x * -1214192755 <= other.getRight(-978307897) && other.getLeftEdge((byte) 52) <= getRight(-978307897) && (693340711 * this.y <= getBottomEdge(other, -572725139) && getTopEdge(other, -1340599382) <= getBottomEdge(this, -1613025201));
	}

	public boolean overlaps(PooledRect other, int garbageValue) {
		return this.intersects(other, garbageValue);
	}

	/** Returns y + height, as getBottomEdge. */
	public static int getBottom(PooledRect rect, int garbageValue) {
		return getBottomEdge(rect, garbageValue);
	}

	/**
	 * Horizontal pass with no wrapping. With x=2, w=10 and bounds x=5, w=4, the left edge moves to
	 * 5 and the width becomes 7. The right edge, 12, passes 9, so the width is trimmed to 4. A
	 * negative width is clamped to 0.
	 */
	void shiftLeft(PooledRect bounds, PooledRect out) {
		out.x = 1 * this.x;
		out.width = 1 * this.width;
		if (this.x * -1214192755 < bounds.x * -1214192755) {
			out.width -= bounds.x * -1792380401 - -1792380401 * this.x;
			out.x = 1 * bounds.x;
		}

		if (out.getRight(-978307897) > bounds.getRight(-978307897)) {
			out.width -= (out.getRight(-978307897) - bounds.getRight(-978307897)) * -53799157;
		}

		if (-1695187805 * out.width < 0) {
			out.width = 0;
		}
	}

	int getX() {
		return this.x * -1214192755;
	}

	public void intersectWith(PooledRect bounds, PooledRect out) {
		intersectInto(this, bounds, out, -356733039);
		this.clipInto(bounds, out, (byte) -9);
	}

	public void intersectRect(PooledRect bounds, PooledRect out) {
		intersectInto(this, bounds, out, -1228770540);
		this.clipInto(bounds, out, (byte) 0);
	}

	/**
	 * Writes stored width and height, using the same multipliers as setSize, resize and
	 * setDimensions.
	 */
	public static void setBounds(PooledRect rect, int width, int height, int garbageValue) {
		if (rect == null) {
			rect.setDimensions(width, width, width);
		}

		try {
			rect.width = -53799157 * width;
			rect.height = -686681293 * height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.az(").append(')').toString());
		}
	}

	public boolean overlapsRect(PooledRect other) {
		return this.x * -1214192755 <= other.getRight(-978307897) && other.getLeftEdge((byte) -49) <= getRight(-978307897) && (693340711 * this.y <= getBottomEdge(other, -1962079577) && getTopEdge(other, -1340599382) <= getBottomEdge(this, -533519409));
	}

	public String getDescription() {
		return null;
	}

	/**
	 * Places the rectangle at the origin.
	 */
	public PooledRect(int width, int height) {
		this(0, 0, width, height);
	}

	int getMinX() {
		return this.x * -1214192755;
	}

	int getBottom() {
		return 693340711 * this.y + this.height * -885252101;
	}

	/**
	 * Same vertical pass as clipVertically.
	 */
	void clipHeightInto(PooledRect bounds, PooledRect out) {
		out.y = 1 * this.y;
		out.height = this.height * 1;
		if (this.y * 693340711 < bounds.y * 693340711) {
			out.height -= bounds.y * -425497915 - this.y * -425497915;
			out.y = bounds.y * 1;
		}

		if (getBottomEdge(out, -654780376) > getBottomEdge(bounds, -2045781442)) {
			out.height -= (getBottomEdge(out, -1200227700) - getBottomEdge(bounds, -1754529111)) * -686681293;
		}

		if (-885252101 * out.height < 0) {
			out.height = 0;
		}
	}

	int getY() {
		return this.y * 693340711;
	}

	public boolean containsPoint(int px, int py) {
		return px >= -1214192755 * this.x && px < this.x * -1214192755 + -1695187805 * this.width && (py >= 693340711 * this.y && py < this.height * -885252101 + 693340711 * this.y);
	}

	/**
	 * Horizontal half of every intersect wrapper. The right-edge check reads out after its left
	 * edge and width are updated, so the trim measures from the already-moved left edge. A
	 * non-overlapping span leaves a zero width. An argument equal to 16777215 makes each taken
	 * branch throw.
	 */
	public static void intersectInto(PooledRect rect, PooledRect bounds, PooledRect out, int garbageValue) {
		if (rect == null) {
			rect.clipAndShift(rect, rect, garbageValue);
		}

		try {
			out.x = 1 * rect.x;
			out.width = 1 * rect.width;
			if (rect.x * -1214192755 < bounds.x * -1214192755) {
				if (garbageValue == 16777215) {
					throw new IllegalStateException();
				}
				out.width -= bounds.x * -1792380401 - -1792380401 * rect.x;
				out.x = 1 * bounds.x;
			}

			if (out.getRight(-978307897) > bounds.getRight(-978307897)) {
				if (garbageValue == 16777215) {
					throw new IllegalStateException();
				}
				out.width -= (out.getRight(-978307897) - bounds.getRight(-978307897)) * -53799157;
			}

			if (-1695187805 * out.width < 0) {
				if (garbageValue == 16777215) {
					throw new IllegalStateException();
				}
				out.width = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ai(").append(')').toString());
		}
	}

	int getMinY() {
		return this.y * 693340711;
	}

	int getBottomY() {
		return 693340711 * this.y + this.height * -885252101;
	}

	/**
	 * Static right edge, the same sum as getRight.
	 */
	public static int getRightEdge(PooledRect rect) {
		return -1695187805 * rect.width + -1214192755 * rect.x;
	}

	int getRightX() {
		return -1695187805 * this.width + -1214192755 * this.x;
	}

	/** The right edge, x + width: the same as getRightX. */
	int getRightSide() {
		return this.getRightX();
	}

	/** The top edge: the same as getY. */
	int getYCoord() {
		return this.getY();
	}

	int getMaxX() {
		return -1695187805 * this.width + -1214192755 * this.x;
	}

	/**
	 * Pushes rect with no argument check when the pool has room, otherwise drops it.
	 */
	public static void recycleStatic(PooledRect rect) {
		if (rect == null) {
			rect.getMaxY();
		}

		synchronized (pool) {
			if (748765065 * poolSize < 1044903759 * poolLimit) {
				pool[(poolSize += 4515513) * 748765065 - 1] = rect;
			}
		}
	}

	int getMaxY() {
		return 693340711 * this.y + this.height * -885252101;
	}

	/**
	 * Forwards to ActorHitsplat, drawing into the buffer currently active in ModelViewport.
	 */
	static void draw_drawRegion_hitpoints(int x, int y, int w, int h, int q, int r, int s, int t, int z, boolean render, int garbageValue) {
		try {
			// Draws into whatever Sorter.activeBuffer holds at call time, and every other argument
			// passes through unchanged.
			ActorHitsplat.drawRegion(Sorter.activeBuffer, x, y, w, h, q, r, s, t, z, render, 1717905675);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.dq(").append(')').toString());
		}
	}

	/**
	 * Static form of intersectClip: runs the horizontal pass, then the vertical pass with rect as
	 * the source.
	 */
	public static void intersectAndClip(PooledRect rect, PooledRect bounds, PooledRect out, int garbageValue) {
		if (rect == null) {
			rect.intersectClip(rect, rect, garbageValue);
		}

		try {
			intersectInto(rect, bounds, out, -1210294536);
			rect.clipInto(bounds, out, (byte) 19);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.aa(").append(')').toString());
		}
	}

	/**
	 * Pushes this under the same rules as release, including the requirement that the argument
	 * exceed 1179623777.
	 */
	public void recycle(int garbageValue) {
		try {
			synchronized (pool) {
				if (748765065 * poolSize < 1044903759 * poolLimit) {
					if (garbageValue <= 1179623777) {
						throw new IllegalStateException();
					}
					pool[(poolSize += 4515513) * 748765065 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ah(").append(')').toString());
		}
	}

	/**
	 * Tests the point (px, py) exactly as containsPointOf does, with the same check on the third
	 * argument.
	 */
	public boolean containsRange(int px, int py, int garbageValue) {
		try {
			if (px >= this.x * -1214192755) {
				if (garbageValue <= 1337949957) {
					throw new IllegalStateException();
				}
				if (px < -1214192755 * this.x + -1695187805 * this.width && py >= 693340711 * this.y) {
					if (garbageValue <= 1337949957) {
						throw new IllegalStateException();
					}
					if (py < this.height * -885252101 + 693340711 * this.y) {
						if (garbageValue <= 1337949957) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.aj(").append(')').toString());
		}
	}

	public static int getTopEdge(PooledRect rect, int garbageValue) {
		if (rect == null) {
			rect.getRawX(garbageValue);
		}

		try {
			return rect.y * 693340711;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ab(").append(')').toString());
		}
	}

	public void intersectClip(PooledRect bounds, PooledRect out, int garbageValue) {
		try {
			intersectInto(this, bounds, out, -1210294536);
			this.clipInto(bounds, out, (byte) 19);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.aa(").append(')').toString());
		}
	}

	int getRawX(int garbageValue) {
		try {
			return -1214192755 * this.x;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ab(").append(')').toString());
		}
	}

	/**
	 * Returns the right edge, left plus width, not the width alone.
	 */
	int getWidthSpan(int garbageValue) {
		try {
			return -1695187805 * this.width + -1214192755 * this.x;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.am(").append(')').toString());
		}
	}

	/**
	 * Same pass as intersectInto, except that it compares right edges through getWidthSpan, which
	 * computes the same sum as getRight.
	 */
	void clipAndShift(PooledRect bounds, PooledRect out, int garbageValue) {
		try {
			out.x = 1 * this.x;
			out.width = 1 * this.width;
			if (this.x * -1214192755 < bounds.x * -1214192755) {
				if (garbageValue == 16777215) {
					throw new IllegalStateException();
				}
				out.width -= bounds.x * -1792380401 - -1792380401 * this.x;
				out.x = 1 * bounds.x;
			}

			if (out.getWidthSpan(-978307897) > bounds.getWidthSpan(-978307897)) {
				if (garbageValue == 16777215) {
					throw new IllegalStateException();
				}
				out.width -= (out.getRight(-978307897) - bounds.getRight(-978307897)) * -53799157;
			}

			if (out.width * -1695187805 < 0) {
				if (garbageValue == 16777215) {
					throw new IllegalStateException();
				}
				out.width = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.ai(").append(')').toString());
		}
	}

	public void setDimensions(int width, int height, int garbageValue) {
		try {
			this.width = -53799157 * width;
			this.height = -686681293 * height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tm.az(").append(')').toString());
		}
	}

	static {
		// The limit is set first because the array length comes from it. Every capacity check
		// reads poolLimit through the same multiplier, so the array length and the push bound
		// agree.
		poolLimit = -323617416;
		pool = new PooledRect[poolLimit * 1044903759];
	}
}
