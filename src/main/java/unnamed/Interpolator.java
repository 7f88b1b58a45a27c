/*
 * Blends a stored start and end by the value the inherited getValue(byte) returns and rounds the
 * result to an int; five methods use the same formula and differ only in the byte they pass.
 * Static helpers beside it pick a color band from the difference of two ints, map an x,y point to
 * a vector through a world entity, and fetch a node from a list.
 */
package unnamed;

public class Interpolator extends Meter {

	/**
	 * Each read of start or end multiplies the field by a fixed constant; those products are the
	 * start and end terms used below.
	 */
	int start = 0;
	int end = 0;
	static final int DEFAULT_SHIFT = 31;

	public int interpolate(final int guard) {
		try {
			final double val = getValue((byte) -125);
			// Computes start + (end - start) * v and rounds half up: a start term of 10, an end
			// term of 20 and v = 0.25 give 12.5, returned as 13.
			return (int) Math.round(-1351087897 * start + (end * 187375495 - start * -1351087897) * val);
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper.wrap with a fixed location tag.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("uq.aq(").append(')').toString());
		}
	}

	/**
	 * Static form of the same blend for the given interpolator.
	 */
	public static int currentValueOf(Interpolator interpolator) {
		if(interpolator == null) {
			interpolator.endValue();
		}
		final double v = interpolator.getValue((byte) 20);
		return (int) Math.round(-1351087897 * interpolator.start + (interpolator.end * 187375495 - interpolator.start * -1351087897) * v);
	}


	public int roundedEnd() {
		final double v = this.getValue((byte) -30);
		return (int) Math.round(-1351087897 * this.start + (this.end * 187375495 - this.start * -1351087897) * v);
	}

	/**
	 * Returns what nextAfterStatic gives for this list with a null starting node.
	 */
	public static BaseCodec getParent(NodeLinkedList nodeList) {
        if(nodeList == null) {
            nodeList.emptyCheck();
        }
        return NodeLinkedList.nextAfterStatic(nodeList, null);
    }

	public int currentValue() {
		final double v = this.getValue((byte) 14);
		return (int) Math.round(-1351087897 * this.start + (this.end * 187375495 - this.start * -1351087897) * v);
	}


	/**
	 * A null context, or one equal to Globals.scriptHandler, gives obtainVector(x, 0.0F, y), with
	 * y as the third coordinate. Any other context looks up its id term in
	 * scriptHandler.worldEntities and lets that entity resolve the point, or falls back to the
	 * same flat vector when none is found. On a non-null context, a guard of 1067489989 or more
	 * throws IllegalStateException.
	 */
	static Vector3f getWidgetSprite(WorldViewImpl context, int x, int y, int guard) {
		try {
			if (context != null) {
				if (guard >= 1067489989) {
					throw new IllegalStateException();
				}
				if (Globals.scriptHandler != context) {
					final WorldEntity item = (WorldEntity) Globals.scriptHandler.worldEntities.get(context.id * -982008075);
					if (null == item) {
					    if(guard >= 1067489989) {
                            throw new IllegalStateException();
                        } else
                            return FloatEntryComparator.obtainVector(x, 0.0F, y, -1465612097);
					} else
						return item.resolve(x, y, -1884627840);
				} else if(guard >= 1067489989) {
				        throw new IllegalStateException();
				}
			}
			return FloatEntryComparator.obtainVector(x, 0.0F, y, 922706044);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("uq.bx(").append(')').toString());
		}
	}


	/**
	 * Forwards the log2 sizes to Meter and stores initial and target, each multiplied by a fixed
	 * constant.
	 */
	public Interpolator(final int initial, final int target, final int log2Width, final int log2Height) {
		super(log2Width, log2Height);
		this.start = initial * 1190955735;
		this.end = -1037273545 * target;
	}


	public int endValue() {
		final double v = this.getValue((byte) -34);
		return (int) Math.round(-1351087897 * this.start + (this.end * 187375495 - this.start * -1351087897) * v);
	}


	/**
	 * Chooses a color from delta = value - base in bands of three: below -9 gives 16711680, -9 to
	 * -7 gives 16723968, -6 to -4 gives 16740352, -3 to -1 gives 16756736, 0 gives 16776960, 1 to
	 * 3 gives 12648192, 4 to 6 gives 8453888, 7 to 9 gives 4259584 and above 9 gives 65280. For
	 * example, base 5 and value 12 give delta 7 and the 4259584 band. A guard of 859555546 throws
	 * in every band except -6 to -4, 0 and 7 to 9.
	 */
	static final String colorForDelta(final int base, final int value, final int guard) {
		try {
			final int delta = value - base;
			if (delta < -9) {
				if(guard == 859555546) {
					throw new IllegalStateException();
				}
				return ModelBounds.formatColor(16711680, 31046968);
			} else if (delta < -6) {
                if(guard == 859555546) {
                    throw new IllegalStateException();
                }
				return ModelBounds.formatColor(16723968, 31046968);
			} else if (delta < -3)
				return ModelBounds.formatColor(16740352, 31046968);
			else if (delta < 0) {
			    if(guard == 859555546) {
                    throw new IllegalStateException();
                }
				return ModelBounds.formatColor(16756736, 31046968);
			} else if (delta > 9) {
			    if(guard == 859555546) {
                    throw new IllegalStateException();
                }
				return ModelBounds.formatColor(65280, 31046968);
			} else if (delta > 6) {
				return ModelBounds.formatColor(4259584, 31046968);
			} else if (delta > 3) {
                if(guard == 859555546) {
                    throw new IllegalStateException();
                }
				return ModelBounds.formatColor(8453888, 31046968);
			} else if (delta > 0) {
                if(guard == 859555546) {
                    throw new IllegalStateException();
                }
				return ModelBounds.formatColor(12648192, 31046968);
			} else
				return ModelBounds.formatColor(16776960, 31046968);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("uq.fz(").append(')').toString());
		}
	}

}
