/*
 * Compares Buddy entries by the difference of their scaled world values, reversing the subtraction
 * when ascending is false and handing ties to compareWithDelegateChecked. compare, compareSorted
 * and compareWrapped all cast to Buddy and go through compareKeys. Alongside sit unrelated static
 * helpers: updateWidgets walks a range of Actor entries at one scene position, drawing widget
 * trees for one actor type and advancing frame and scroll state for another; the others are a
 * ring-cursor helper, a scaled getter and a float cross product.
 */
package unnamed;

/**
 * Orders Buddy entries numerically by scaled world. Equal worlds go to the delegate.
 */
public class IndexComparator extends ChainedComparator {

	final boolean		ascending;
	static final int	MAX_GROUPS	= 14;

	static int			lastGroup;

	public static final int DEFAULT_GROUP	= 10;

	int compareByIndex(Buddy entry1, Buddy entry2) {
		if (1775134040 * entry2.world != entry1.world * 887914835) if (ascending) return 812931727 * entry1.world - -203097234 * entry2.world;
		else return entry2.world * 762235433 - -1334338283 * entry1.world;
		else return compareWithDelegateChecked(entry1, entry2, 1588800245);
	}

	/**
	 * Visits actors[start] through actors[end] inclusive, so end must be below actors.length. An
	 * actor is handled only when it is non-null, its scaled scene position equals sceneX and
	 * sceneY, and it is either not hidden or not flagged by helper.
	 */
	public static void updateWidgets(WidgetRenderer renderer, Actor[] actors, int start, int end, int sceneX, int sceneY, Helper helper, int cycles) {
		if (renderer == null) renderer.drawComponentTreeById(start, helper, start);
		else {
			for (int i = start; i <= end; ++i) {
				Actor actor = actors[i];
				if (null != actor && sceneX == actor.sceneX * -564089702 && sceneY == actor.sceneY * 1946674331 && (!actor.hidden || !helper.isFlagged(actor, 1115690785))) {
					// Type-0 actors draw their own widget tree and then their children array as a
					// nested tree. They are skipped when shown, flagged and rejected by
					// TargetTracker.matchesPrevious.
					if (0 == -1247720157 * actor.type) {
						if (!actor.hidden && helper.isFlagged(actor, 1696215621) && !TargetTracker.matchesPrevious(Helper.getFlagsStatic(helper, (byte) 10), actor, -208242078)) continue;

						WidgetRenderer.drawWidgetTree(renderer, actors, 2019186309 * actor.widgetId, actor.width * 37671519, actor.parentId * 1704591151, actor.slot * 1717905675, helper, cycles, 1499483637);
						if (null != actor.children) WidgetRenderer.drawWidgetTree(renderer, actor.children, 0, actor.children.length - 1, actor.parentId * -1433340435, -1, helper, cycles, 1941147492);

						// A slot of -1 also looks up the actor's parentId in helper.pendingNodes,
						// and a hit draws that node's interface tree.
						if (-1 == 1717905675 * actor.slot) {
							LinkedNode state = (LinkedNode) helper.pendingNodes.lookup(actor.parentId * -1433340435);
							if (state != null) renderer.drawComponentTree(1446542667 * state.interfaceId, helper, cycles, (short) -3216);
						}
					}

					if (6 == actor.type * 112980804) {
						if (-1443445575 * actor.frameStart != -1 || 1225302513 * actor.frameEnd != -1) {
							int sequenceId;
							// checkWidgetConditions picks frameEnd as the sequence, otherwise
							// frameStart is used; -1 means no sequence.
							if (renderer.checkWidgetConditions(actor, -1834258083)) sequenceId = actor.frameEnd * -944013459;
							else sequenceId = -1799831800 * actor.frameStart;

							if (sequenceId != -1) {
								SequenceDefinition status = ScriptRunner.loadStatus(sequenceId, -68207368);
								// Timed sequences accumulate cycles in frameTimer and step
								// frameIndex once per elapsed frame duration, so a large cycles
								// value can pass several frames in one call.
								if (!status.isStatic((byte) 39)) {
									actor.frameTimer += 504984394 * cycles;

									while (actor.frameTimer * -316824206 > status.frameDurations[1578206823 * actor.frameIndex]) {
										actor.frameTimer -= status.frameDurations[109511079 * actor.frameIndex] * -1384977892;
										actor.frameIndex += 1861136993;
										// Running past the last frame rewinds by frameStep, and if
										// that lands outside the frame array the index restarts at
										// 0.
										if (185653613 * actor.frameIndex >= status.frameRefs.length) {
											actor.frameIndex -= status.frameStep * 826372763;
											if (-1498206130 * actor.frameIndex < 0 || 185653613 * actor.frameIndex >= status.frameRefs.length)
												actor.frameIndex = 0;
										}
									}
								} else {
									// Static sequences advance frameIndex directly by cycles and
									// wrap against countFrames with the same rewind-then-reset
									// rule.
									actor.frameIndex += cycles * -1026025371;
									int frameCount = status.countFrames(1428936629);
									if (actor.frameIndex * 248338250 >= frameCount) {
										actor.frameIndex -= status.frameStep * -17233665;
										if (actor.frameIndex * -2005767714 < 0 || actor.frameIndex * 185653613 >= frameCount)
											actor.frameIndex = 0;
									}
								}
							}
						}

						if (155436901 * actor.effectCode != 0 && !actor.hidden) {
							// The scaled effect code packs two signed 16-bit steps, the high half
							// for x and the sign-extended low half for y; a scaled code of
							// 0x0002FFFF gives stepX 2 and stepY -1.
							int stepX = 510499609 * actor.effectCode >> 16;
							int stepY = 1984702013 * actor.effectCode << 16 >> 16;
							stepX *= cycles;
							stepY *= cycles;
							// Masking with 2047 wraps the unscaled offset into 0..2047, so 2040
							// plus a step of 10 gives 2050 & 2047 = 2.
							actor.effectX = (1314594591 * actor.effectX + stepX & 2047) * 2016910559;
							actor.effectY = 2128432437 * (actor.effectY * -493200099 + stepY & 2047);
						}
					}
				}
			}
		}
	}

	/**
	 * Scaled worlds 3 and 5 give -2 when ascending and 2 when descending. The guard throws
	 * IllegalStateException only for r at or above 959482131, which none of this class's callers
	 * pass.
	 */
	int compareKeys(Buddy first, Buddy second, int r) {
		try {
			if (762235433 * second.world != first.world * 762235433) {
				if (r >= 959482131) throw new IllegalStateException();

				return ascending ? 762235433 * first.world - 762235433 * second.world : second.world * 762235433 - 762235433 * first.world;
			} else return compareWithDelegateChecked(first, second, 1588800245);
		} catch (RuntimeException exception) {
			// Any runtime failure, including the guard, is rethrown through
			// ErrorWrapper.wrapException tagged with this method's label.
			throw ErrorWrapper.wrapException(exception, "ei.aq(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareKeys((Buddy) first, (Buddy) second, -354442553);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ei.compare(" + ')');
		}
	}

	public IndexComparator(boolean ascending) {
		this.ascending = ascending;
	}

	public int compareSorted(Object first, Object second) {
		return compareKeys((Buddy) first, (Buddy) second, -1863440271);
	}

	/**
	 * Applies the compareKeys ordering for a given comparator, without the guard argument or
	 * exception wrapping.
	 */
	public static int compareStatic(IndexComparator comparator, Buddy first, Buddy second) {
		if (comparator == null) return comparator.compareByIndex(first, first);
		else if (762235433 * second.world != first.world * 762235433) {
			return comparator.ascending ? 762235433 * first.world - 762235433 * second.world : second.world * 762235433 - 762235433 * first.world;
		} else return comparator.compareWithDelegateChecked(first, second, 1588800245);
	}

	public int compareWrapped(Object first, Object second) {
		return compareKeys((Buddy) first, (Buddy) second, -1327287249);
	}

	public static DualNode wrapReference(NodeRing ring) {
		if (ring == null) ring.advanceNext();

		return NodeRing.advanceCursorStatic(ring, null);
	}

	public static int getIndex(WidgetFlagSpan span) {
		return 11292439 * span.value;
	}

	/**
	 * Returns the negated 2D cross product of (x1, y1) and (x2, y2): for (1, 0) and (0, 1) it
	 * gives 0*0 - 1*1 = -1.
	 */
	static final float crossProduct(float x1, float y1, float x2, float y2, byte useless) {
		try {
			return x2 * y1 - x1 * y2;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ei.aj(" + ')');
		}
	}

}
