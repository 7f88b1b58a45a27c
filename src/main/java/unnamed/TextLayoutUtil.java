/*
 * Static helpers, mostly for moving a SequenceState through the frames of its SequenceDefinition.
 * The advanceAndRead variants zero or advance the frame counter, then hand the stepping to one of
 * two delegates. Three loops consume a time delta against frameDurations, and advanceByRows moves
 * whole frames; each loop writes the new position back with one setter call. The loops return
 * bits: 1 when the end of the frames was passed, 2 when the repeat limit or an out-of-range
 * step-back ends listener calls, and 4 once any frame changed. The rest are maths and lookup
 * helpers for cubic curve coefficients, polynomials, an overlap test and item ids.
 */
package unnamed;

import java.util.Map;

public class TextLayoutUtil {

    static int cachedCount;

    /** The world's second port (443, or 50000 + world id off the live environment); written
     * port * -1119977653 by QueuedSoundEffect. */
    static int secondaryPort;

    static final int FLAG_FORTY = 40;

    static final int FLAG_FOUR = 4;

    public static final int FLAG_ONE = 1;

    public static final int FLAG_TWO = 2;

    public static final int FLAG_ONE_TWELVE = 112;

    static final int FLAG_TWENTY_SEVEN = 27;

    /**
     * Passes three values read from widgetData, then the bounds in the order xMin, yMin, xMax,
     * yMax, to ClientUtils2.circleOverlapsRect, and returns its answer.
     */
    static boolean matchesRange(PooledBuffer widgetData, int xMin, int yMin, int xMax, int yMax, int widgetId) {
        try {
            return ClientUtils2.circleOverlapsRect(widgetData.getStampAt(1400668091), widgetData.getX((byte) -85), widgetData.getY(-1896986167), xMin, yMin, xMax, yMax, 101990917);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pk.ae(" + ')');
        }
    }

    /**
     * The offset within the current frame plus delta is consumed frame by frame. For example, with
     * durations {3, 4}, offset 2, delta 6 and frameStep 1, the running total is 8, then 5 on frame
     * 1, then 1 after passing the end and stepping back to frame 1. The result is frame 1 with
     * offset 1, one more cycle, and bits 1 and 4 set.
     */
    static int advanceWithinRows(SequenceState sizeCalc, int delta, SequenceStepListener listener) {
        int status = 0;
        SequenceDefinition sequence = sizeCalc.getSequence((byte) -109);
        // When frameStep and totalDuration both decode positive, delta is reduced modulo the
        // total, so 20 against a total of 7 becomes 6. A negative delta keeps its sign under
        // Java's %.
        if (sequence.frameStep * 1177223175 > 0 && sequence.totalDuration * -454238679 > 0) {
            delta %= -454238679 * sequence.totalDuration;
        }
        int posIndex = sizeCalc.getFrame(-753938152);
        int relPos = sizeCalc.getFrame(-323832498);
        int rowIndex = sizeCalc.getCycleTime();
        // A stored frame past the end restarts at frame 0 with no offset, which keeps the
        // frameDurations lookup in range. frameDurations must be at least as long as frameRefs.
        if (posIndex >= sequence.frameRefs.length) {
            posIndex = 0;
            relPos = 0;
        }
        int remainder;
        // The frame is left only when the remainder is strictly greater than the frame's duration,
        // so a remainder equal to the duration stays on the current frame.
        for (remainder = relPos + delta; remainder > sequence.frameDurations[posIndex]; status |= 4) {
            remainder -= sequence.frameDurations[posIndex];
            ++posIndex;
            if (0 == (status & 2) && null != listener) {
                listener.onWrap(sequence, posIndex, (short) 23794);
            }
            if (posIndex < sequence.frameRefs.length) {
                continue;
            }
            ++rowIndex;
            status |= 1;
            // The position steps back by frameStep from one past the last frame. For example,
            // frameStep 1 over three frames resumes at frame 2.
            posIndex -= sequence.frameStep * 1177223175;
            // Reaching the repeat limit decoded from secondaryModelId keeps the frame, and the
            // remaining time is still consumed.
            if (rowIndex >= sequence.secondaryModelId * 1600628491) {
                status |= 2;
            }
            // A step-back that lands outside the frames restarts at frame 0. This happens with
            // frameStep -1, which gives length + 1, or with a step larger than the frame count.
            if (posIndex < 0 || posIndex >= sequence.frameRefs.length) {
                status |= 2;
                posIndex = 0;
            }
            if (0 == (status & 2) && null != listener) {
                listener.onWrap(sequence, posIndex, (short) 23582);
            }
        }
        sizeCalc.setFrameState(posIndex, remainder, rowIndex, (byte) -69);
        return status;
    }

    /**
     * Throwing here stops the class from being instantiated, since every member is static.
     */
    TextLayoutUtil() throws Throwable {
        throw new Error();
    }

    /**
     * With no sequence, the frame counter is zeroed and 0 is returned. Otherwise bit 8 marks a
     * frameStep of -1, and the counter is zeroed for a static sequence or else grows by delta. The
     * delegate's bits are then added to the result.
     */
    public static int advanceAndRead(SequenceState sizeCalc, int delta, SequenceStepListener listener) {
        int status = 0;
        if (!sizeCalc.hasSequence(67640307)) {
            sizeCalc.setFrameCounter(0, (byte) -16);
            return status;
        }
        SequenceDefinition sequence = sizeCalc.getSequence((byte) -61);
        if (sequence.frameStep * 1177223175 == -1) {
            status |= 8;
        }
        if (sequence.isStatic) {
            sizeCalc.setFrameCounter(0, (byte) 25);
        } else {
            sizeCalc.setFrameCounter(sizeCalc.getFrameCounter(929722592) + delta, (byte) 4);
        }
        // hasModelRef picks the delegate: FriendSystem.countFriendEntries when it is true,
        // CacheUtil2.advanceSequence when it is false.
        if (!sequence.hasModelRef((byte) -101)) {
            status |= CacheUtil2.advanceSequence(sizeCalc, delta, listener, (byte) -1);
        } else {
            status |= FriendSystem.countFriendEntries(sizeCalc, delta, listener, 1521199336);
        }
        return status;
    }

    /**
     * Takes the same steps and uses the same delegates as advanceAndRead; only the tag bytes
     * passed along differ.
     */
    public static int advanceAndReadAlt(SequenceState sizeCalc, int delta, SequenceStepListener listener) {
        int status = 0;
        if (!sizeCalc.hasSequence(67640307)) {
            sizeCalc.setFrameCounter(0, (byte) 6);
            return status;
        } else {
            SequenceDefinition sequence = sizeCalc.getSequence((byte) 18);
            if (sequence.frameStep * 1177223175 == -1) {
                status |= 8;
            }
            if (sequence.isStatic) {
                sizeCalc.setFrameCounter(0, (byte) 8);
            } else {
                sizeCalc.setFrameCounter(sizeCalc.getFrameCounter(929722592) + delta, (byte) 33);
            }
            if (!sequence.hasModelRef((byte) -15)) {
                status |= CacheUtil2.advanceSequence(sizeCalc, delta, listener, (byte) -80);
            } else {
                status |= FriendSystem.countFriendEntries(sizeCalc, delta, listener, 1918982262);
            }
            return status;
        }
    }

    /**
     * Performs the same forward stepping as advanceWithinRows, consuming scroll as time. Only the
     * getFrame argument, the tag values and the setFrameState byte differ.
     */
    static int advanceBackward(SequenceState calculator, int scroll, SequenceStepListener listener) {
        int status = 0;
        SequenceDefinition layout = calculator.getSequence((byte) -38);
        if (layout.frameStep * 1177223175 > 0 && layout.totalDuration * -454238679 > 0) {
            scroll %= -454238679 * layout.totalDuration;
        }
        int lineIndex = calculator.getFrame(-753938152);
        int offset = calculator.getFrame(-1127419585);
        int charIndex = calculator.getCycleTime();
        if (lineIndex >= layout.frameRefs.length) {
            lineIndex = 0;
            offset = 0;
        }
        int remainder;
        for (remainder = offset + scroll; remainder > layout.frameDurations[lineIndex]; status |= 4) {
            remainder -= layout.frameDurations[lineIndex];
            ++lineIndex;
            if (0 == (status & 2) && null != listener) {
                listener.onWrap(layout, lineIndex, (short) 5023);
            }
            if (lineIndex < layout.frameRefs.length) {
                continue;
            }
            ++charIndex;
            status |= 1;
            lineIndex -= layout.frameStep * 1177223175;
            if (charIndex >= layout.secondaryModelId * 1600628491) {
                status |= 2;
            }
            if (lineIndex < 0 || lineIndex >= layout.frameRefs.length) {
                status |= 2;
                lineIndex = 0;
            }
            if (0 == (status & 2) && null != listener) {
                listener.onWrap(layout, lineIndex, (short) 29270);
            }
        }
        calculator.setFrameState(lineIndex, remainder, charIndex, (byte) -22);
        return status;
    }

    /**
     * Both objects must be Map.Entry instances, or the casts throw ClassCastException; the
     * ordering itself comes from FloatEntryComparator.compareEntryValues.
     */
    public static int compareEntries(FloatEntryComparator sorter, Object first, Object second) {
        if (sorter == null) {
            sorter.equals(first);
        }
        return FloatEntryComparator.compareEntryValues(sorter, (Map.Entry) first, (Map.Entry) second, (byte) -60);
    }

    /**
     * Another copy of the time-based stepping in advanceWithinRows, differing only in its argument
     * and tag values.
     */
    static int advanceRowsAlt(SequenceState sizeCalc, int delta, SequenceStepListener listener) {
        int status = 0;
        SequenceDefinition sequence = sizeCalc.getSequence((byte) -2);
        // The test decodes frameStep and cycleLength with the same multipliers as the ones used
        // in the modulo and the step-back below.
        if (sequence.frameStep * 1177223175 > 0 && sequence.totalDuration * -454238679 > 0) {
            delta %= -454238679 * sequence.totalDuration;
        }
        int posIndex = sizeCalc.getFrame(-753938152);
        int relPos = sizeCalc.getFrame(1542598229);
        int rowIndex = sizeCalc.getCycleTime();
        if (posIndex >= sequence.frameRefs.length) {
            posIndex = 0;
            relPos = 0;
        }
        int remainder;
        for (remainder = relPos + delta; remainder > sequence.frameDurations[posIndex]; status |= 4) {
            remainder -= sequence.frameDurations[posIndex];
            ++posIndex;
            if (0 == (status & 2) && null != listener) {
                listener.onWrap(sequence, posIndex, (short) 32411);
            }
            if (posIndex < sequence.frameRefs.length) {
                continue;
            }
            ++rowIndex;
            status |= 1;
            posIndex -= sequence.frameStep * 1177223175;
            if (rowIndex >= sequence.secondaryModelId * 1600628491) {
                status |= 2;
            }
            if (posIndex < 0 || posIndex >= sequence.frameRefs.length) {
                status |= 2;
                posIndex = 0;
            }
            if (0 == (status & 2) && null != listener) {
                listener.onWrap(sequence, posIndex, (short) 21106);
            }
        }
        sizeCalc.setFrameState(posIndex, remainder, rowIndex, (byte) -64);
        return status;
    }

    /**
     * Each of count passes moves one frame and wraps with the same step-back and limit rules as
     * the time-based loops. The frame count comes from computeLength, and the result is stored
     * through setGroupTimeAlt, which takes no offset.
     */
    static int advanceByRows(SequenceState calculator, int count, SequenceStepListener listener) {
        int status = 0;
        SequenceDefinition layout = calculator.getSequence((byte) -105);
        if (1177223175 * layout.frameStep > 0 && count > 0) {
            // Folds count into 1 to frameStep by removing whole multiples. For example, frameStep
            // 3 with count 10 gives 10 - 3 * (9 / 3) = 1, while count 9 gives 3. A count of zero
            // or less skips the loop.
            count -= 1177223175 * layout.frameStep * ((count - 1) / (1177223175 * layout.frameStep));
        }
        int lineIndex = calculator.getFrame(-753938152);
        int charIndex = calculator.getCycleTime();
        for (; count > 0; status |= 4) {
            --count;
            ++lineIndex;
            if ((status & 2) == 0 && listener != null) {
                listener.onWrap(layout, lineIndex, (short) 22032);
            }
            int lineSize = layout.computeLength(1428936629);
            if (lineIndex >= lineSize) {
                ++charIndex;
                status |= 1;
                lineIndex -= 1177223175 * layout.frameStep;
                if (charIndex >= 1600628491 * layout.secondaryModelId) {
                    status |= 2;
                }
                if (lineIndex < 0 || lineIndex >= lineSize) {
                    status |= 2;
                    lineIndex = 0;
                }
                if ((status & 2) == 0 && null != listener) {
                    listener.onWrap(layout, lineIndex, (short) 14412);
                }
            }
        }
        calculator.setGroupTimeAlt(lineIndex, charIndex);
        return status;
    }

    // Clamps the two inner control points into range and stores the cubic coefficients on the track.
    static void computeCurve(KeyframeCurve track, float startTime, float time1, float time2, float endTime, float startValue, float value1, float value2, float endValue, byte guard) {
        // Treats time and value as two cubic Bezier curves, with inner times time1 and time2 and
        // inner values value1 and value2. Most branches throw IllegalStateException or return
        // unless guard is positive, so only a positive guard lets the track be filled.
        try {
            if (null == track) {
                return;
            }
            float duration = endTime - startTime;
            // A zero span would divide by zero below, so the call ends without touching the track.
            if (0.0F == duration) {
                if (guard > 0) {
                    return;
                }
                throw new IllegalStateException();
            }
            float offset1 = time1 - startTime;
            float offset2 = time2 - startTime;
            float[] points = new float[2];
            points[0] = offset1 / duration;
            points[1] = offset2 / duration;
            boolean linear;
            // Inner times at exactly one third and two thirds of the span make time linear in the
            // curve parameter; the result of this test is recorded in track.looping.
            if (0.33333334F == points[0]) {
                if (guard > 0) {
                    if (points[1] == 0.6666667F) {
                        if (guard > 0) {
                            linear = true;
                        } else {
                            return;
                        }
                    } else {
                        linear = false;
                    }
                } else {
                    throw new IllegalStateException();
                }
            } else {
                linear = false;
            }

            track.looping = linear;
            float original0 = points[0];
            float original1 = points[1];
            if (points[0] < 0.0F) {
                if (guard > 0) {
                    points[0] = 0.0F;
                } else {
                    throw new IllegalStateException();
                }
            }

            if (points[1] > 1.0F) {
                points[1] = 1.0F;
            }

            label175:
            {
                // The whole adjustment block is skipped while points[0] is at most 1 and points[1]
                // is at least -1.
                if (!(points[0] > 1.0F)) {
                    if (guard <= 0) {
                        throw new IllegalStateException();
                    }

                    if (!(points[1] < -1.0F)) {
                        break label175;
                    }

                    if (guard <= 0) {
                        throw new IllegalStateException();
                    }
                }

                points[1] = 1.0F - points[1];
                if (points[0] < 0.0F) {
                    points[0] = 0.0F;
                }

                if (points[1] < 0.0F) {
                    if (guard > 0) {
                        points[1] = 0.0F;
                    } else {
                        return;
                    }
                }

                label153:
                {
                    if (!(points[0] > 1.0F)) {
                        if (guard <= 0) {
                            return;
                        }

                        if (!(points[1] > 1.0F)) {
                            break label153;
                        }

                        if (guard <= 0) {
                            return;
                        }
                    }

                    // This equals p1² + (p0 - 2)p1 + (p0 - 1)² for the mirrored second point. A
                    // positive value, with epsilon added, means the pair lies outside the allowed
                    // region and is pulled back to its edge.
                    if (1.0F + ((points[1] + (points[0] - 2.0F)) * points[0] + points[1] * (points[1] - 2.0F)) + CurveMath.epsilon > 0.0F) {
                        if (guard <= 0) {
                            return;
                        }

                        // Real roots in points[1] exist only for points[0] below 4/3, where the
                        // discriminant (p0 - 2)² - 4(p0 - 1)² reaches zero. Beyond that, both
                        // points are set just inside 4/3 and 1/3.
                        if (CurveMath.epsilon + points[0] < 1.3333334F) {
                            if (guard > 0) {
                                float linearPart = points[0] - 2.0F;
                                float constantPart = points[0] - 1.0F;
                                float root = (float) Math.sqrt(linearPart * linearPart - 4.0F * constantPart * constantPart);
                                float upper = (-linearPart + root) * 0.5F;
                                // points[1] is moved to epsilon inside whichever root it lies
                                // beyond.
                                if (CurveMath.epsilon + points[1] > upper) {
                                    if (guard <= 0) {
                                        return;
                                    }
                                    points[1] = upper - CurveMath.epsilon;
                                } else {
                                    float lower = (-linearPart - root) * 0.5F;
                                    if (points[1] < CurveMath.epsilon + lower) {
                                        points[1] = CurveMath.epsilon + lower;
                                    }
                                }
                            } else {
                                throw new IllegalStateException();
                            }
                        } else {
                            points[0] = 1.3333334F - CurveMath.epsilon;
                            points[1] = 0.33333334F - CurveMath.epsilon;
                        }
                    }
                }

                points[1] = 1.0F - points[1];
            }

            // When a time moved, its value is rescaled along the line from startValue, which keeps
            // the starting slope. For example, an original fraction of -0.5 clamped to 0 makes
            // value1 equal startValue.
            if (points[0] != original0) {
                time1 = startTime + duration * points[0];
                if (0.0F != original0) {
                    if (guard <= 0) {
                        throw new IllegalStateException();
                    }

                    value1 = startValue + (value1 - startValue) * points[0] / original0;
                }
            }

            // Applies the same rescaling toward the end. For example, an original fraction of 1.2
            // clamped to 1 makes value2 equal endValue.
            if (points[1] != original1) {
                time2 = startTime + duration * points[1];
                if (1.0F != original1) {
                    if (guard > 0) {
                        value2 = endValue - (endValue - value2) * (1.0F - points[1]) / (1.0F - original1);
                    } else {
                        throw new IllegalStateException();
                    }
                }
            }

            // The track keeps the real start and end times, while computeCubicTerms receives the
            // normalised control times 0, points[0], points[1] and 1.
            track.scale = startTime;
            track.ratio = endTime;
            SplineMath.computeCubicTerms(0.0F, points[0], points[1], 1.0F, track);
            // With d0, d1 and d2 as the three value steps, bias, threshold, minDelta and phase get
            // the t³, t², t and constant terms: d0 - 2d1 + d2, 3(d1 - d0), 3d0 and startValue. For
            // example, values 0, 1, 2, 3 give 0, 0, 3 and 0, which is a straight line.
            float delta0 = value1 - startValue;
            float delta1 = value2 - value1;
            float delta2 = endValue - value2;
            float change = delta1 - delta0;
            track.bias = delta2 - delta1 - change;
            track.threshold = change + change + change;
            track.minDelta = delta0 + (delta0 + delta0);
            track.phase = startValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pk.az(" + ')');
        }
    }

    /**
     * Returns the item id at index in the container found by id. It returns -1 when there is no
     * container, the index is negative, or the index is past the end. With guard equal to
     * 1978327748, every path except a negative index throws IllegalStateException instead.
     */
    static int lookupValue(int id, int index, int guard) {
        try {
            ItemContainerStore entry = (ItemContainerStore) ItemContainerStore.containers.findNodeByKey((long) id);
            if (entry == null) {
                if (guard == 1978327748) {
                    throw new IllegalStateException();
                } else {
                    return -1;
                }
            } else if (index >= 0) {
                if (guard == 1978327748) {
                    throw new IllegalStateException();
                } else if (index < entry.itemIds.length) {
                    return entry.itemIds[index];
                } else if (guard == 1978327748) {
                    throw new IllegalStateException();
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pk.aq(" + ')');
        }
    }

    /**
     * Uses Horner's rule, with coefficients[0] as the constant term and degree as the index of the
     * highest term. For example, {1, 2, 3} at x = 2 runs 3, 8, 17, matching 1 + 4 + 12. guard must
     * be 10 when degree is at least 1.
     */
    static float evaluatePolynomial(float[] coefficients, int degree, float x, byte guard) {
        try {
            float result = coefficients[degree];

            for(int i = degree - 1; i >= 0; --i) {
                if (guard == 10) {
                    result = result * x + coefficients[i];
                } else {
                    throw new IllegalStateException();
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pk.ah(" + ')');
        }
    }

    /**
     * Takes the same steps and uses the same delegates as advanceAndRead, with different tag
     * bytes.
     */
    public static int advanceAndReadRows(SequenceState sizeCalc, int delta, SequenceStepListener listener) {
        int status = 0;
        if (!sizeCalc.hasSequence(67640307)) {
            sizeCalc.setFrameCounter(0, (byte) -24);
            return status;
        } else {
            SequenceDefinition sequence = sizeCalc.getSequence((byte) -122);
            // frameStep is decoded here with the same multiplier as the one used in
            // advanceAndRead.
            if (1177223175 * sequence.frameStep == -1) {
                status |= 8;
            }
            if (sequence.isStatic) {
                sizeCalc.setFrameCounter(0, (byte) 26);
            } else {
                sizeCalc.setFrameCounter(sizeCalc.getFrameCounter(929722592) + delta, (byte) 67);
            }
            if (!sequence.hasModelRef((byte) -9)) {
                status |= CacheUtil2.advanceSequence(sizeCalc, delta, listener, (byte) -41);
            } else {
                status |= FriendSystem.countFriendEntries(sizeCalc, delta, listener, 159484948);
            }
            return status;
        }
    }
}
