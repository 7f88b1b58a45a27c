package unnamed;

/**
 * State for decoding bzip2 data: input and output buffers, per-group Huffman tables, and the
 * move-to-front and inverse-transform state.
 */
public final class Bzip2Decoder {

	int inputPosition;

	final int WINDOW_SIZE = 4096;

	int[] seqToUnseq;

	final int MAX_ALPHA_SIZE;

	final int N_GROUPS;

	final int G_SIZE;

	final int MAX_BLOCK_BUFFER;

	byte[] inputBuffer;

	byte[] outputBuffer;

	byte[] selectors;

	int nSelectors;

	int inputOffset;

	int lastByte;

	int blockCount;

	static int[] cumulativeCounts;

	int[] unzftab;

	byte blockRandomised;

	int origPtr;

	int nblockUsed;

	int runCount;

	int tt;

	int outputPosition;

	final int MAX_CODE_LENGTH = 16;

	int bitBuffer;

	int[] seqTable;

	byte[] blockBytes;

	int bitCount;

	int lastOutputByte;

	int[][] codeLengths;

	boolean[] inUse16;

	boolean[] inUse;

	byte[] mtfSymbols;

	int nMTF;

	byte[][] tempCodes;

	int[][] limit;

	int runLength;

	int[][] base;

	int[] permutation;

	byte[] selectorMtf;

	public static final int MAX_STREAM_MARK = 51;

	public static void addToListener(EntryManager manager, Entry entry) {
		manager.addEntry(entry, 0);
	}

	/**
	 * Evaluates a keyframe curve at target. Returns 0 for a null state, for a state with no
	 * keyframes, or when no segment covers target.
	 */
	static float evaluateCurve(KeyframeCurve worldState, float target, int check) {
		try {
			if (null != worldState) {
				if (worldState.countKeyframes((byte) 92) != 0) {
					float result;
					// Before the first keyframe, the value is held at that keyframe's minX when
					// primaryRef is ZERO; otherwise it is extrapolated.
					if (target < worldState.keyframes[0].type * 860707437) {
						if (check == 1676975448) {
							throw new IllegalStateException();
						}
						if (CurveExtrapolation.ZERO == worldState.primaryRef) {
							return worldState.keyframes[0].minX;
						}
						result = MessageData.computeCurveValue(worldState, target, true, -1624506129);
					} else if (target > worldState.keyframes[worldState.countKeyframes((byte) 91) - 1].type * 860707437) {
						if (check == 1676975448) {
							throw new IllegalStateException();
						}
						if (CurveExtrapolation.ZERO == worldState.secondaryRef) {
							return (worldState.keyframes[worldState.countKeyframes((byte) 58) - 1].minX);
						}
						result = MessageData.computeCurveValue(worldState, target, false, -1624506129);
					} else if (worldState.ready) {
						if (check == 1676975448) {
							throw new IllegalStateException();
						}
						result = worldState.keyframes[0].minX;
					} else {
						CurveKeyframe boundingBox = worldState.getKeyframeAt(target, 730229139);
						boolean constant = false;
						boolean stepped = false;
						if (boundingBox != null) {
							do {
								// Both tangents at 0 mark a flat segment, which returns its start
								// value.
								if (0.0F == boundingBox.maxY) {
									if (check == 1676975448) {
										throw new IllegalStateException();
									}
									if (0.0F == boundingBox.maxZ) {
										if (check == 1676975448) {
											throw new IllegalStateException();
										}
										constant = true;
										break;
									}
								}
								// Both tangents at Float.MAX_VALUE mark a stepped segment. It
								// returns the start value at the start point and the next
								// keyframe's value past it.
								if (boundingBox.maxY == Float.MAX_VALUE) {
									if (check == 1676975448) {
										throw new IllegalStateException();
									}
									if (Float.MAX_VALUE == boundingBox.maxZ) {
										if (check == 1676975448) {
											throw new IllegalStateException();
										}
										stepped = true;
										break;
									}
								}
								// The last keyframe has no following point, so its value is held.
								if (null == boundingBox.next) {
									constant = true;
									break;
								}
								if (check == 1676975448) {
									throw new IllegalStateException();
								}
								// enabled marks the cached coefficients as stale. They are rebuilt
								// once for this segment and the flag is cleared.
								if (worldState.enabled) {
									if (check == 1676975448) {
										throw new IllegalStateException();
									}
									float startX = boundingBox.type * 860707437;
									float startY = boundingBox.minX;
									// Each control point sits a third of its tangent along from
									// its end, as in a cubic Bezier.
									float controlX1 = (0.33333334F * boundingBox.maxY) + startX;
									float controlY1 = (boundingBox.maxZ * 0.33333334F) + startY;
									float endX = (boundingBox.next.type * 860707437);
									float endY = boundingBox.next.minX;
									float controlX2 = (endX - 0.33333334F * boundingBox.next.minY);
									float controlY2 = endY - 0.33333334F * boundingBox.next.maxX;
									if (worldState.indexChanged) {
										if (check == 1676975448) {
											throw new IllegalStateException();
										}
										TextLayoutUtil.computeCurve(worldState, startX, controlX1, controlX2, endX, startY, controlY1, controlY2, endY, (byte) 119);
									} else if (worldState == null) {
										if (check == 1676975448) {
											throw new IllegalStateException();
										}
									} else {
										worldState.scale = startX;
										float spanX = endX - startX;
										float spanY = endY - startY;
										float startControlSpan = controlX1 - startX;
										float startSlope = 0.0F;
										float endSlope = 0.0F;
										// A zero control span leaves the slope at 0 rather than
										// dividing by zero.
										if (startControlSpan != 0.0F) {
											if (check == 1676975448) {
												throw new IllegalStateException();
											}
											startSlope = (controlY1 - startY) / startControlSpan;
										}
										float endControlSpan = endX - controlX2;
										if (endControlSpan != 0.0F) {
											if (check == 1676975448) {
												throw new IllegalStateException();
											}
											endSlope = (endY - controlY2) / endControlSpan;
										}
										float inverseSpanSquared = 1.0F / (spanX * spanX);
										float startTangent = startSlope * spanX;
										float endTangent = endSlope * spanX;
										// Cubic Hermite coefficients. Example: start (0, 0), end
										// (2, 4), both slopes 0. Then maxDelta = 1/4 * (-8) / 2 =
										// -1 and offset = 1/4 * 12 = 3, so at delta 2 the value is
										// 2 * ((2 * -1 + 3) * 2) = 4, the end point.
										worldState.maxDelta = inverseSpanSquared * (startTangent + endTangent - spanY - spanY) / spanX;
										worldState.offset = inverseSpanSquared * (spanY + (spanY + spanY) - startTangent - startTangent - endTangent);
										worldState.tolerance = startSlope;
										worldState.weight = startY;
									}
									worldState.enabled = false;
								}
								break;
							} while (false);
						} else {
							return 0.0F;
						}
						if (constant) {
							return boundingBox.minX;
						}
						if (stepped) {
							if (check == 1676975448) {
								throw new IllegalStateException();
							}
							if (target != boundingBox.type * 860707437) {
								if (check == 1676975448) {
									throw new IllegalStateException();
								}
								if (null != boundingBox.next) {
									return boundingBox.next.minX;
								}
								if (check == 1676975448) {
									throw new IllegalStateException();
								}
							}
							return boundingBox.minX;
						}
						// When indexChanged is set, KeyedOp evaluates the segment instead of the
						// cached cubic.
						if (worldState.indexChanged) {
							return KeyedOp.evaluateSegment(worldState, target, -1769700551);
						}
						if (worldState == null) {
							if (check == 1676975448) {
								throw new IllegalStateException();
							}
							result = 0.0F;
						} else {
							// cubic polynomial evaluated from the segment start
							float delta = target - worldState.scale;
							result = worldState.weight + delta * (worldState.tolerance + (delta * worldState.maxDelta + worldState.offset) * delta);
						}
					}
					return result;
				}
				if (check == 1676975448) {
					throw new IllegalStateException();
				}
			}
			return 0.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wl.aq(" + ')');
		}
	}

	public static boolean isStateMatch(final ParamDefinition objectDefinition0) {
		return ColorMath.getEntry(-1042738971 * objectDefinition0.state, (byte) -61) == ValueType.LONG;
	}

	/**
	 * Creates a new instance of <code>Bzip2Decoder</code>.
	 */
	Bzip2Decoder() {
		// 258 is the largest bzip2 symbol alphabet. There are 6 Huffman tables, and the table
		// switches every 50 symbols.
		MAX_ALPHA_SIZE = 258;
		N_GROUPS = 6;
		G_SIZE = 50;
		MAX_BLOCK_BUFFER = 18002;
		inputBuffer = new byte[MAX_BLOCK_BUFFER];
		outputBuffer = new byte[MAX_BLOCK_BUFFER];
		lastByte = 0;
		blockCount = 0;
		seqTable = new int[256];
		unzftab = new int[257];
		inUse = new boolean[256];
		// 258 / 16 = 16 in integer division. Each flag covers a group of 16 byte values, the first
		// level of the bzip2 used-byte bitmap.
		inUse16 = new boolean[MAX_ALPHA_SIZE / MAX_CODE_LENGTH];
		blockBytes = new byte[256];
		mtfSymbols = new byte[4096];
		seqToUnseq = new int[16];
		tempCodes = new byte[N_GROUPS][MAX_ALPHA_SIZE];
		limit = new int[N_GROUPS][MAX_ALPHA_SIZE];
		codeLengths = new int[N_GROUPS][MAX_ALPHA_SIZE];
		base = new int[N_GROUPS][MAX_ALPHA_SIZE];
		permutation = new int[N_GROUPS];
	}
}
