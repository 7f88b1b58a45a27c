package unnamed;

/**
 * Draws a rotated direction marker for points inside a distance band around the viewport centre.
 */
public class OnDemandRequest extends DualNode {

	static final int	ORBIT_RADIUS	= 10;
	static final int	ORBIT_SPEED		= 55;

	byte				style;
	int					angle;
	ResourceGroup		sprite;

	/** Draws the marker for the point (dx, dy) from the map centre: the same as drawOrbitIndicator. */
	static final void drawOrbit(int x, int y, int dx, int dy, int rotation, Sprite canvas, SpriteMask map, int guard) {
		drawOrbitIndicator(x, y, dx, dy, rotation, canvas, map, guard);
	}

	// Points between 65 and 300 units away get a rotated marker; the rest use the fallback drawing.
	static final void drawOrbitIndicator(int x, int y, int dx, int dy, int rotation, Sprite canvas, SpriteMask map, int guard) {
		try {
			int distSq = dx * dx + dy * dy;
			// 4225 is 65 squared and 90000 is 300 squared, so the band test needs no square root.
			if (distSq > 4225) {
				if (guard == 336892602) {
					throw new IllegalStateException();
				}
				if (distSq < 90000) {
					if (guard == 336892602) {
						return;
					}
					int sin = Rasterizer.sinTable[rotation];
					int cos = Rasterizer.cosTable[rotation];
					// The shift by 16 scales the rotated table products back down before atan2
					// turns them into a screen angle.
					double d = Math.atan2(cos * dx + sin * dy >> 16, cos * dy - sin * dx >> 16);
					// Places the marker 25 units inside half the map width, so it sits just within
					// the edge.
					int radius = map.width * 356143105 / 2 - 25;
					int offsetX = (int) (Math.sin(d) * radius);
					int offsetY = (int) (Math.cos(d) * radius);
					int size = 20;
					MapArrow.sprite.drawRotated(offsetX + (x + 356143105 * map.width / 2 - size / 2), y + map.height * -1605141067 / 2 - size / 2 - offsetY - 10, size, size, 15, 15, d, 256);
				} else
					ModeHolder.drawRotatedSprite(x, y, dx, dy, rotation, canvas, map);
			} else
				ModeHolder.drawRotatedSprite(x, y, dx, dy, rotation, canvas, map);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ud.af(" + ')');
		}
	}

	/**
	 * Fills in a default delay only when the stored delay decodes to -1. The default is 40% of the
	 * scale value.
	 */
	public static void initDefaultFrame(NpcDefinition frame) {
		if (-115991853 * frame.footprintRaw == -1) {
			frame.footprintRaw = 1388399963 * (int) (0.4F * (frame.size * 531051648));
		}
	}

	OnDemandRequest() {
	}

	/** The request has been answered: it leaves the table of requests in flight. */
	void complete() {
		remove();
	}
}
