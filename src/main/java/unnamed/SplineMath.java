/*
 * Builds and evaluates keyframed curves in single precision. The setup routines turn one segment's
 * four Bezier control points into power-basis cubic coefficients for x and y, stored on a
 * KeyframeCurve. evaluateAtX and evaluateParam later read those fields back, solve the x cubic for
 * the parameter and return y there. The keyframe evaluators first send points outside the key
 * range to the curve's edge modes. Inside the range they find the keyframe under x, rebuild the
 * cached segment coefficients only while indexChanged is set, and evaluate through SegmentEval or
 * an inline cubic in the distance from the segment start. The last helpers forward to settings,
 * region decoding and an entry table.
 */
package unnamed;

/**
 * All arithmetic is done in single precision.
 */
public class SplineMath {

    /**
     * 1/3 written out.
     */
    static final float ONE_THIRD = 1.0f / 3.0f;

    /**
     * 2/3 written out.
     */
    static final float TWO_THIRDS = 2.0f / 3.0f;

    /**
     * <code>ulp(1f)</code>
     */
    public static final float ONE_ULP;
    static {
        // Math.ulp(1f) is 2^-23 (about 1.19e-7), the gap between 1 and the next float. The setup
        // code uses it as a margin so that clamped handles land strictly inside a boundary rather
        // than on it.
        ONE_ULP = Math.ulp(1f);
    }

    /**
     * <code>2f * ONE_ULP</code>
     */
    public static final float TWO_ULP = 2f * ONE_ULP;

    /**
     * Relative tolerance of the Brent root finder: a bracket is small enough once it is below
     * RELATIVE_EPSILON times the size of its end point (same value as TWO_ULP).
     */
    static final float RELATIVE_EPSILON = TWO_ULP;
    public static final int TWELVE = 12;
    public static final int LEVEL_LIMIT = 71;
    static int[] scratchInts;
    /**
     * Upper limit for the first normalized handle in the setup routines. Past it, the quadratic
     * that bounds the second handle has no real roots.
     */
    static final float FOUR_THIRDS = 4f / 3f;
    static ResourceGroup sharedState;

    /**
     * Always throws, so no instance can be obtained through this constructor and every member is
     * used statically.
     */
    SplineMath() throws Throwable { throw new Error(); }

    /**
     * Sets up a segment of a spline.
     * @param dst is the target to modify
     * @param minX is the minimum X of the segment to compile
     * @param cx0 is the first control point X (left)
     * @param cx1 is the second control point (right)
     * @param maxX is the maximum X of the segment.
     * @param minY is the starting Y value
     * @param cy0 is the 1st control point Y value
     * @param cy1 is the 2nd control point y value (right handle)
     * @param maxY is the ending Y value.
     */
    static void setupSegment(final KeyframeCurve dst, final float minX, final float cx0,
        final float cx1, final float maxX, final float minY,
        float cy0, float cy1, final float maxY) {

        // A null target is ignored and nothing is written.
        if ( null == dst ) {
            return;
        }

        // A zero-width segment returns before any division, so dst keeps whatever coefficients it
        // held, looping included.
        final float width = maxX - minX;
        if ( 0 == width ) {
            return;
        }

        // Handle x positions become fractions of the segment width. For example, minX 10, maxX 20,
        // cx0 13 and cx1 17 give ts {0.3, 0.7}.
        final float toMinX = cx0 - minX;
        final float toMaxX = cx1 - minX;

        final float[] ts = new float[2];
        ts[0] = toMinX / width;
        ts[1] = toMaxX / width;
        // Handles exactly at 1/3 and 2/3 reduce the x cubic to x(t) = t, so evaluateAtX can use
        // the normalized x as the parameter with no root search. The test is exact float equality,
        // so nearby values leave looping false.
        dst.looping = ONE_THIRD == ts[0] && ts[1] == TWO_THIRDS;

        // The unclamped fractions are kept so the y handles can be rescaled once the x handles
        // have moved.
        final float toOneX = ts[0], toZeroX = ts[1];

        // Neither handle may reach outward past its own end point: the first may not sit before
        // the start, and the second may not sit after the end.
        if (ts[0] < 0f) { ts[0] = 0f; }
        if (ts[1] > 1f) { ts[1] = 1f; }
        // Correction runs only when the first handle lies past the segment end or the second lies
        // more than a width before its start. Inside this block, ts[1] is mirrored to its distance
        // from the end, so both handles are measured inward from their own end point. It is
        // mirrored back afterwards.
        if (ts[0] > 1f || ts[1] < -1f) {
            ts[1] = 1f - ts[1];

            if (ts[0] < 0f) { ts[0] = 0f; }
            if (ts[1] < 0f) { ts[1] = 0f; }

            // With both handles measured inward, only a length above 1 (a handle crossing the
            // opposite end) calls for the bound below.
            if (ts[0] > 1f || ts[1] > 1f) {

                // With a = ts[0] and b = ts[1], this expands to a² + b² + ab − 2a − 2b + 1. Pairs
                // where it is not positive keep x(t) from turning back, which lets the x solve in
                // evaluateAtX find a single root. Pairs with dp above minus one ulp are pulled to
                // just inside that boundary.
                final float dp
                    = 1f + (
                        (ts[1] + (ts[0] - 2f)
                        ) * ts[0] + ts[1] * (ts[1] - 2f)
                    );
                if ( 0f < dp + ONE_ULP ) {

                    // For a fixed a, dp = 0 is the quadratic b² + (a − 2)b + (a − 1)² = 0. Its
                    // discriminant, (a − 2)² − 4(a − 1)² = a(4 − 3a), turns negative once a passes
                    // 4/3. Example: a = 1.2 gives roots of about 0.0536 and 0.7464, so b = 0.9 is
                    // cut to just below 0.7464.
                    if ( ONE_ULP + ts[0] < FOUR_THIRDS ) {
                        final float b = ts[0] - 2f;
                        final float c = ts[0] - 1f;
                        final float r = (float) Math.sqrt(b * b - 4f * c * c);

                        final float top = .5f * (-b + r);
                        // b is moved one ulp inside the nearer root: below top when it is too
                        // long, above bot when it is too short.
                        if ( ONE_ULP + ts[1] > top ) {
                            ts[1] = top - ONE_ULP;
                        } else {
                            final float bot = .5f * (-b - r);
                            if ( ts[1] < ONE_ULP + bot ) {
                                ts[1] = ONE_ULP + bot;
                            }
                        }
                    } else {
                        // At a = 4/3 and b = 1/3, dp is exactly zero (16/9 + 1/9 + 4/9 − 8/3 − 2/3
                        // + 1), so this fallback pair sits one ulp inside that boundary point.
                        ts[0] = FOUR_THIRDS - ONE_ULP;
                        ts[1] = ONE_THIRD - ONE_ULP;
                    }
                }
            }

            // Restores ts[1] to a fraction measured from the segment start.
            ts[1] = 1f - ts[1];
        }

        // When the first handle has moved, its y offset from the start point is scaled by the same
        // factor, which keeps the handle's direction. For example, toOneX 1.5 cut to 1.2 scales
        // cy0 − minY by 0.8. A zero original fraction is skipped because it would be the divisor.
        if ( ts[0] != toOneX ) {
            final float clampedCx0 = minX + width * ts[0];
            if ( 0f != toOneX ) {
                cy0 = (cy0 - minY) * ts[0] / toOneX + minY;
            }
        }

        // The second handle is treated the same way, measured back from the end point, with the
        // divisor 1 − toZeroX guarded against zero.
        if ( ts[1] != toZeroX ) {
            final float clampedCx1 = width * ts[1] + minX;
            if ( 1f != toZeroX ) {
                cy1 = maxY - (maxY - cy1) * (1f - ts[1]) / (1f - toZeroX);
            }
        }

        // The segment's x range, which evaluateAtX uses to map x to a fraction from 0 to 1.
        dst.scale = minX;
        dst.ratio = maxX;

        // Writes the x cubic on the normalized 0..1 range into weight (t³), tolerance (t²), offset
        // (t) and maxDelta (the constant, here 0).
        SplineMath.computeCubicTerms(0f, ts[0], ts[1], 1f, dst);

        // The y cubic is stored in the same power-basis form: phase + minDelta·t + threshold·t² +
        // bias·t³. Here minDelta = 3(cy0 − minY), threshold = 3(cy1 − 2cy0 + minY) and bias = maxY
        // − 3cy1 + 3cy0 − minY. Example: y controls 0, 1, 1, 0 give 3t − 3t², which is 0.75 at t =
        // 0.5.
        final float dy = cy0 - minY,
            dz = cy1 - cy0,
            dw = maxY - cy1,
                ddelta = dz - dy;
        dst.bias = dw - dz - ddelta;
        dst.threshold = ddelta + ddelta + ddelta;
        dst.minDelta = dy + (dy + dy);
        dst.phase = minY;
    }

    /**
     * Evaluates a curve.
     * @param crv is the crv to check.
     * @param evalPt is the x-axis value to get the value at.
     * @return the evaluation of the curve at that point.
     */
    static float evaluateCurve(final KeyframeCurve crv, final float evalPt) {
        // A null curve, or one with no keyframes, evaluates to 0.
        if ( null == crv || 0 == crv.countKeyframes((byte) 106) ) {
            return 0f;
        }
        // An x before the first keyframe's position (its type field times a fixed multiplier) is
        // handled by the start edge mode.
        if ( evalPt < -1030277285 * crv.keyframes[0].type ) {
            // In mode ZERO the first key's minX value is held flat. Every other mode goes to
            // CurveBounds.extrapolate with before set.
            if ( CurveExtrapolation.ZERO == crv.primaryRef ) {
                return crv.keyframes[0].minX;
            }
            return CurveBounds.extrapolate(crv, evalPt, true, -1624506129);
        }
        // Past the last key's position, the end edge mode applies in the same way.
        if ( evalPt > 860707437 * crv.keyframes[
            crv.countKeyframes((byte) 40) - 1].type)
        {
            if ( CurveExtrapolation.ZERO == crv.secondaryRef ) {
                return crv.keyframes[
                    crv.countKeyframes((byte) 68) - 1].minX;
            }
            return CurveBounds.extrapolate(crv, evalPt, false, -1624506129);
        }
        // A curve flagged ready returns the first key's value for every x inside the range.
        if ( crv.ready ) {
            return crv.keyframes[0].minX;
        }
        // The keyframe that starts the segment holding x. If none is found, the result is 0.
        final CurveKeyframe linked = crv.getKeyframeAt(evalPt, 1450316244);
        if ( null == linked ) {
            return 0f;
        }

        boolean zeroDelta = false, infiniteDelta = false;

        // Both out-tangent fields at zero mark a flat segment that holds this key's value.
        if ( 0f == linked.maxY && 0f == linked.maxZ ) {
            zeroDelta = true;
        } else if ( Float.MAX_VALUE == linked.maxY
            && Float.MAX_VALUE == linked.maxZ )
        {
            // Both fields at Float.MAX_VALUE mark a step. The key's value applies only exactly at
            // the key's position, and the next key's value applies elsewhere in the segment.
            infiniteDelta = true;
        } else if ( null == linked.next ) {
            zeroDelta = true;
        } else if ( crv.indexChanged ) {
            // Bezier control points come from the two keys: this key's out tangent (maxY, maxZ)
            // and the next key's in tangent (minY, maxX) are each scaled by one third. A key at
            // (0, 0) with out tangent (3, 6) gives the handle (1, 2).
            final float minX = 860707437 * linked.type, minY = linked.minX;
            final float maxX = minX + ONE_THIRD * linked.maxY;
            final float maxY = minY + ONE_THIRD * linked.maxZ;
            final float minZ = 2111281165 * linked.next.type;
            final float minW = linked.next.minX;
            final float maxZ = minZ - ONE_THIRD * linked.next.minY;
            final float maxW = minW - ONE_THIRD * linked.next.maxX;
            // Curves with enabled set use the two-cubic form built by SegmentSetup, which
            // SegmentEval reads later.
            if ( crv.enabled ) {
                SegmentSetup.setupBezier(crv, minX, maxX, maxZ,
                    minZ, minY, maxY, maxW, minW, (byte) 50);
            } else if ( crv != null ) {
                // Otherwise a cubic in d = x − segment start is fitted from the end values and the
                // handle slopes. weight is the start y, tolerance the start slope, offset (3Δy −
                // 2r0 − r1)/Δx² and maxDelta (r0 + r1 − 2Δy)/Δx³, where r = slope·Δx. A zero-width
                // handle leaves its slope at 0 instead of dividing by zero.
                crv.scale = minX;
                final float spanX = minZ - minX;
                final float spanY = minW - minY;
                final float handleX0 = maxX - minX;
                float slope0 = 0f;
                float slope1 = 0f;
                if ( handleX0 != 0f ) {
                    slope0 = (maxY - minY) / handleX0;
                }
                final float handleX1 = minZ - maxZ;
                if ( handleX1 != 0f ) {
                    slope1 = (minW - maxW) / handleX1;
                }
                // Example: a span of 2 with y going from 0 to 2 and both slopes 1 gives a rise of
                // 2 at each end. Then offset is (6 − 4 − 2)/4 = 0 and maxDelta is 0, so the
                // segment is the line y = d.
                final float invSq = 1f / (spanX * spanX);
                final float rise0 = slope0 * spanX;
                final float rise1 = slope1 * spanX;
                crv.maxDelta = invSq * (rise0 + rise1 - spanY - spanY) / spanX;
                crv.offset = (spanY + (spanY + spanY) - rise0 - rise0 - rise1) * invSq;
                crv.tolerance = slope0;
                crv.weight = minY;
            }
            crv.indexChanged = false;
        }

        if ( zeroDelta ) {
            return linked.minX;
        }
        if (infiniteDelta) {
            if ( evalPt == 1929125328 * linked.type ||
                null == linked.next )
            {
                return linked.minX;
            }
            return linked.next.minX;
        }

        if ( crv.enabled ) {
            return SegmentEval.evaluateBezier(crv, evalPt, -362647065);
        }

        final float value;
        if ( crv == null ) {
            value = 0f;
        } else {
            // Horner form of weight + tolerance·d + offset·d² + maxDelta·d³.
            final float d = evalPt - crv.scale;
            value = crv.weight + d * (crv.tolerance + (d * crv.maxDelta + crv.offset) * d);
        }
        return value;
    }

    /**
     * Converts four control values to cubic polynomial coefficients on dst.
     */
    static void computeCubicTerms(
        final float cy, final float delta, final float evalPt, final float cx, final KeyframeCurve dst)
    {
        // The four arguments are the control values p0 to p3 in order, whatever their names.
        // maxDelta gets p0, offset gets 3(p1 − p0), tolerance gets 3(p2 − 2p1 + p0) and weight
        // gets p3 − 3p2 + 3p1 − p0. Example: 0, 1/3, 2/3, 1 yield weight 0, tolerance 0, offset 1
        // and maxDelta 0, the identity cubic.
        final float dy = delta - cy,
            dz = evalPt - delta,
            dw = cx - evalPt,
                ddelta = dz - dy;
        dst.weight = dw - dz - ddelta;
        dst.tolerance = ddelta + ddelta + ddelta;
        dst.offset = dy + dy + dy;
        dst.maxDelta = cy;
    }

    /**
     * Takes the same steps as evaluateCurve. It checks for an empty curve, applies the edge modes
     * outside the key range, takes the ready shortcut, handles flat and step segments, rebuilds
     * the cached coefficients when needed, and then uses SegmentEval or the inline cubic.
     */
    static float evaluateSpline(final KeyframeCurve stateBlock, final float evalPt) {
        if ( null == stateBlock) { return 0f;
        } else if ( 0 == stateBlock.countKeyframes(
            (byte) 96) )
        {
            return 0f;
        }
        if ( evalPt < 860707437 * stateBlock.keyframes[0].type ) {
            if ( CurveExtrapolation.ZERO == stateBlock.primaryRef ) {
                return stateBlock.keyframes[0].minX;
            }
            return CurveBounds.extrapolate(stateBlock, evalPt, true, -1624506129);
        }
        if ( evalPt > stateBlock.keyframes[
            stateBlock.countKeyframes((byte) 31) - 1].type * 860707437 ) {
            if ( CurveExtrapolation.ZERO == stateBlock.secondaryRef ) {
                return stateBlock.keyframes[
                    stateBlock.countKeyframes((byte) 103) - 1].minX;
            }
            return CurveBounds.extrapolate(stateBlock, evalPt, false, -1624506129);
        }
        if ( stateBlock.ready ) {
            return stateBlock.keyframes[0].minX;
        }

        // hit is the key that starts the segment containing evalPt.
        final CurveKeyframe hit = stateBlock.getKeyframeAt(evalPt, 1825875886);
        if ( null == hit ) {
            return 0f;
        } else {
            // catchB marks a segment that holds hit's value, and catchA marks a step segment.
            boolean catchB = false, catchA = false;
            if ( 0f == hit.maxY && 0f == hit.maxZ ) {
                catchB = true;
            } else if ( Float.MAX_VALUE == hit.maxY &&
                Float.MAX_VALUE == hit.maxZ )
            {
                catchA = true;
            } else if ( null == hit.next ) {
                catchB = true;
            } else if ( stateBlock.indexChanged ) {
                // Control points come from hit's out tangent and the next key's in tangent, each
                // scaled by one third.
                final float minX = 860707437 * hit.type, minY = hit.minX;
                final float midX = minX + ONE_THIRD * hit.maxY;
                final float midY = minY + ONE_THIRD * hit.maxZ;
                final float maxX = 860707437 * hit.next.type;
                final float maxY = hit.next.minX;
                final float crX = maxX - ONE_THIRD * hit.next.minY;
                final float crY = maxY - ONE_THIRD * hit.next.maxX;
                if ( stateBlock.enabled ) {
                    SegmentSetup.setupBezier(stateBlock, minX, midX, crX,
                        maxX, minY, midY, crY, maxY, (byte) 69);
                } else if ( stateBlock != null ) {
                    stateBlock.scale = minX;
                    final float spanX = maxX - minX;
                    final float spanY = maxY - minY;
                    final float handleX0 = midX - minX;
                    float slope0 = 0f;
                    float slope1 = 0f;
                    if ( handleX0 != 0f ) {
                        slope0 = (midY - minY) / handleX0;
                    }
                    final float handleX1 = maxX - crX;
                    if ( handleX1 != 0f ) {
                        slope1 = (maxY - crY) / handleX1;
                    }
                    final float invSq = 1f / (spanX * spanX);
                    final float rise0 = slope0 * spanX;
                    final float rise1 = slope1 * spanX;
                    stateBlock.maxDelta = invSq * (rise0 + rise1 - spanY - spanY) / spanX;
                    stateBlock.offset = (spanY + (spanY + spanY) - rise0 - rise0 - rise1) * invSq;
                    stateBlock.tolerance = slope0;
                    stateBlock.weight = minY;
                }
                // Clearing the flag stops later calls in the same segment from rebuilding the
                // coefficients.
                stateBlock.indexChanged = false;
            }

            if ( catchB ) {
                return hit.minX;
            }
            if ( catchA ) {
                if ( evalPt == 860707437 * hit.type
                    || null == hit.next )
                {
                    return hit.minX;
                }
                return hit.next.minX;
            }

            if ( stateBlock.enabled ) {
                return SegmentEval.evaluateBezier(stateBlock, evalPt, 1568960378);
            }

            final float value;
            if ( stateBlock == null ) {
                value = 0f;
            } else {
                // Example: weight 1, tolerance 2, offset 0, maxDelta 0 and d = 0.5 give 1 + 0.5·2
                // = 2.
                final float d = evalPt - stateBlock.scale;
                value = stateBlock.weight + d * (stateBlock.tolerance
                    + (d * stateBlock.maxDelta + stateBlock.offset) * d);
            }
            return value;
        }
    }

    /**
     * Same steps as evaluateSpline, with catchX marking a held value and catchY marking a step
     * segment.
     */
    static float evaluateMonotone(final KeyframeCurve stateBlock, final float evalPt) {
        if ( null == stateBlock) { return 0f;
        } else if ( 0 == stateBlock.countKeyframes(
            (byte) 113) )
        {
            return 0f;
        }
        if ( evalPt < stateBlock.keyframes[0].type * -2074643634 ) {
            if ( CurveExtrapolation.ZERO == stateBlock.primaryRef ) {
                return stateBlock.keyframes[0].minX;
            }
            return CurveBounds.extrapolate(stateBlock, evalPt, true, -1624506129);
        }
        if ( evalPt > stateBlock.keyframes[
            stateBlock.countKeyframes((byte) 60) - 1].type * 860707437)
        {
            if ( CurveExtrapolation.ZERO == stateBlock.secondaryRef ) {
                return stateBlock.keyframes[
                    stateBlock.countKeyframes((byte) 39) - 1].minX;
            }
            return CurveBounds.extrapolate(stateBlock, evalPt, false, -1624506129);
        }

        if ( stateBlock.ready ) {
            return stateBlock.keyframes[0].minX;
        }

        // unit is the key that starts the segment under evalPt. A null result maps to 0.
        final CurveKeyframe unit = stateBlock.getKeyframeAt(evalPt, 318645753);
        if ( null == unit ) {
            return 0f;
        }

        boolean catchX = false, catchY = false;
        if ( 0f == unit.maxY && 0f == unit.maxZ ) {
            catchX = true;
        } else if ( Float.MAX_VALUE == unit.maxY
            && Float.MAX_VALUE == unit.maxZ )
        {
            catchY = true;
        } else if ( null == unit.next ) {
            catchX = true;
        } else if ( stateBlock.indexChanged ) {
            // The segment runs from this key to the next one, with thirds of their tangents as
            // handle offsets.
            final float minX = unit.type * -1439834214,
                minY = unit.minX;
            final float midX = minX + ONE_THIRD * unit.maxY,
                midY = minY + ONE_THIRD * unit.maxZ;
            final float maxX = 860707437 * unit.next.type,
                maxY = unit.next.minX;
            final float crX = maxX - ONE_THIRD * unit.next.minY,
                crY = maxY - ONE_THIRD * unit.next.maxX;
            if ( stateBlock.enabled ) {
                SegmentSetup.setupBezier(stateBlock, minX, midX, crX,
                    maxX, minY, midY, crY, maxY, (byte) 36);
            } else if ( stateBlock != null ) {
                stateBlock.scale = minX;
                final float spanX = maxX - minX;
                final float spanY = maxY - minY;
                final float handleX0 = midX - minX;
                float slope0 = 0f;
                float slope1 = 0f;
                if ( handleX0 != 0f ) {
                    slope0 = (midY - minY) / handleX0;
                }
                final float handleX1 = maxX - crX;
                if ( handleX1 != 0f ) {
                    slope1 = (maxY - crY) / handleX1;
                }
                final float invSq = 1f / (spanX * spanX);
                final float rise0 = slope0 * spanX;
                final float rise1 = slope1 * spanX;
                stateBlock.maxDelta = invSq * (rise0 + rise1 - spanY - spanY) / spanX;
                stateBlock.offset = (spanY + (spanY + spanY) - rise0 - rise0 - rise1) * invSq;
                stateBlock.tolerance = slope0;
                stateBlock.weight = minY;
            }
            // Reset so the coefficients written above stay in use until the segment index changes
            // again.
            stateBlock.indexChanged = false;
        }

        if ( catchX ) {
            return unit.minX;
        }
        if ( catchY ) {
            if ( evalPt == 1533696588 * unit.type
                || null == unit.next )
            {
                return unit.minX;
            }
            return unit.next.minX;
        }

        // The inline cubic below is used only when enabled is false.
        if ( stateBlock.enabled ) {
            return SegmentEval.evaluateBezier(stateBlock, evalPt, 1998383137);
        }

        final float value;
        if ( stateBlock == null ) {
            value = 0f;
        } else {
            final float d = evalPt - stateBlock.scale;
            value = stateBlock.weight + d * (stateBlock.tolerance
                + (d * stateBlock.maxDelta + stateBlock.offset) * d);
        }
        return value;
    }

    /**
     * Maps x into the segment, solves the x cubic for the curve parameter
     * and returns the y value there.
     */
    static float evaluateAtX(final KeyframeCurve stateBlock, final float x) {
        // A null state evaluates to 0.
        if ( null == stateBlock) { return 0f; }
        final float p;
        // Exact matches on the stored ends give exactly 0 and 1, with no rounding from the
        // division. For example, scale 10, ratio 20 and x 12.5 give p = 0.25.
        if ( x == stateBlock.scale ) { p = 0f;
        } else if ( stateBlock.ratio == x ) {
            p = 1f;
        } else {
            p = (x - stateBlock.scale) / (stateBlock.ratio - stateBlock.scale);
        }
        final float step;
        // looping means x(t) = t, so the fraction is already the parameter.
        if ( stateBlock.looping ) { step = p;
        } else {
            // b[k] is the coefficient of t^k in x(t) − p, so a root in 0..1 is the parameter whose
            // x equals p.
            final float[] b = new float[4];
            b[3] = stateBlock.weight;
            b[2] = stateBlock.tolerance;
            b[1] = stateBlock.offset;
            b[0] = stateBlock.maxDelta - p;

            final float[] buf = new float[5];

            // The result is used only when exactly one root is found. Any other count falls back
            // to step 0, which returns phase, the segment's start y.
            if ( 1 == Utils.findRoots(b, 3, 0f, true, 1f, true,
                buf, -1331007452) )
            {
                step = buf[0];
            } else {
                step = 0f;
            }
        }
        // The y cubic at step, in Horner form: phase + minDelta·s + threshold·s² + bias·s³. With
        // the 0, 1, 1, 0 controls and step 0.5 this gives 0.75.
        return step * (step * (step * stateBlock.bias +
            stateBlock.threshold) +
            stateBlock.minDelta) +
                stateBlock.phase;
    }

    /**
     * Writes the muted flag onto the settings and then calls SettingsSaver.save.
     */
    public static void applyEnabledState(GameSettings settings, boolean muted) {
        if(settings == null)
            settings.setMuted(muted, (byte) 0);
        settings.muted = muted;
        SettingsSaver.save(16568030);
    }

    /**
     * Evaluates the curve at x.
     */
    static float evaluateClamped(final KeyframeCurve crv, final float x) {
        // A null curve, or one with no keys, yields 0.
        if ( null == crv || 0 == crv.countKeyframes(
            (byte) 92) )
        {
            return 0f;
        }
        if ( x < crv.keyframes[0].type * -695010963 ) {
            if ( CurveExtrapolation.ZERO == crv.primaryRef ) {
                return crv.keyframes[0].minX;
            }
            return CurveBounds.extrapolate(crv, x, true, -1624506129);
        }

        // n is the key count, used for the last key's position.
        final int n = crv.countKeyframes((byte) 52);
        if ( x > crv.keyframes[n - 1].type * 860707437 ) {
            if ( CurveExtrapolation.ZERO == crv.secondaryRef ) {
                return crv.keyframes[
                    crv.countKeyframes((byte) 40) - 1].minX;
            }
            return CurveBounds.extrapolate(crv, x, false, -1624506129);
        }

        if ( crv.ready ) {
            return crv.keyframes[0].minX;
        }

        // bounds is the key that starts the segment containing x. Without one the result is 0.
        final CurveKeyframe bounds = crv.getKeyframeAt(x, 8105084);
        if ( null == bounds ) {
            return 0f;
        }
        // catchY marks a held value (flat tangents or no next key), and catchZ marks a step
        // segment.
        boolean catchY = false, catchZ = false;
        if ( 0f == bounds.maxY && 0f == bounds.maxZ ) {
            catchY = true;
        } else if (Float.MAX_VALUE == bounds.maxY
            && Float.MAX_VALUE == bounds.maxZ)
        {
            catchZ = true;
        } else if ( null == bounds.next ) {
            catchY = true;
        } else if ( crv.indexChanged ) {
            // Builds the segment's Bezier control points from the two keys' values and tangent
            // thirds.
            final float minX = bounds.type * 860707437;
                final float minY = bounds.minX;
            final float maxX = minX + ONE_THIRD * bounds.maxY;
                final float maxY = minY + ONE_THIRD * bounds.maxZ;
            final float minZ = 860707437 * bounds.next.type;
                final float minW = bounds.next.minX;
            final float maxZ = minZ - ONE_THIRD * bounds.next.minY;
                final float maxW = minW - ONE_THIRD * bounds.next.maxX;

            if ( crv.enabled ) {
                SegmentSetup.setupBezier(crv, minX, maxX, maxZ,
                    minZ, minY, maxY, maxW, minW, (byte) 108);
            } else if ( crv != null ) {
                crv.scale = minX;
                final float spanX = minZ - minX;
                final float spanY = minW - minY;
                final float handleX0 = maxX - minX;
                float slope0 = 0f;
                float slope1 = 0f;
                if ( handleX0 != 0f ) {
                    slope0 = (maxY - minY) / handleX0;
                }
                final float handleX1 = minZ - maxZ;
                if ( handleX1 != 0f ) {
                    slope1 = (minW - maxW) / handleX1;
                }
                final float invSq = 1f / (spanX * spanX);
                final float rise0 = slope0 * spanX;
                final float rise1 = slope1 * spanX;
                crv.maxDelta = invSq * (rise0 + rise1 - spanY - spanY) / spanX;
                crv.offset = (spanY + (spanY + spanY) - rise0 - rise0 - rise1) * invSq;
                crv.tolerance = slope0;
                crv.weight = minY;
            }

            // The cached coefficients now match this segment until the index changes again.
            crv.indexChanged = false;
        }

        if ( catchY ) {
            return bounds.minX;
        }
        // In a step segment the key's own value applies only exactly at its position, and the next
        // key's value applies after it.
        if ( catchZ ) {

            if (x == -350237782 * bounds.type
                || null == bounds.next )
            {
                return bounds.minX;
            }

            return bounds.next.minX;
        }

        // enabled curves delegate to SegmentEval. The rest use the cubic in d below.
        if ( crv.enabled ) {
            return SegmentEval.evaluateBezier(crv, x, -505293185);
        }

        final float value;
        if ( crv == null ) {
            value = 0f;
        } else {
            final float d = x - crv.scale;
            value = crv.weight + d * (crv.tolerance + (d * crv.maxDelta + crv.offset) * d);
        }
        return value;
    }

    /**
     * Same as setupSegment.
     */
    static void setupSegmentAlt( final KeyframeCurve dst, final float minX, final float cx0,
        final float cx1, final float maxX, final float minY,
        float cy0, float cy1, final float maxY) {

        // The body repeats setupSegment step for step. This method, setupSegment and
        // prepareSegment have to be changed together to give the same coefficients.
        if ( null == dst ) {
            return;
        }

        final float width = maxX - minX;
        if ( 0 == width ) {
            return;
        }

        final float toMinX = cx0 - minX;
        final float toMaxX = cx1 - minX;

        final float[] ts = new float[2];
        ts[0] = toMinX / width;
        ts[1] = toMaxX / width;
        // Exact 1/3 and 2/3 handles select the identity x mapping that evaluateAtX uses.
        dst.looping = ONE_THIRD == ts[0] && ts[1] == TWO_THIRDS;

        final float toOneX = ts[0], toZeroX = ts[1];

        if (ts[0] < 0f) { ts[0] = 0f; }
        if (ts[1] > 1f) { ts[1] = 1f; }
        // Handle correction applies only when a handle crosses past the opposite end.
        if (ts[0] > 1f || ts[1] < -1f) {
            ts[1] = 1f - ts[1];

            if (ts[0] < 0f) { ts[0] = 0f; }
            if (ts[1] < 0f) { ts[1] = 0f; }

            if (ts[0] > 1f || ts[1] > 1f) {

                final float dp
                    = 1f + (
                        (ts[1] + (ts[0] - 2f)
                        ) * ts[0] + ts[1] * (ts[1] - 2f)
                    );
                if ( 0f < dp + ONE_ULP ) {

                    // Below a = 4/3 the bounding quadratic has real roots that limit b. Beyond it,
                    // a fixed point one ulp inside the boundary is used.
                    if ( ONE_ULP + ts[0] < FOUR_THIRDS ) {
                        final float b = ts[0] - 2f;
                        final float c = ts[0] - 1f;
                        final float r = (float) Math.sqrt(b * b - 4f * c * c);

                        final float top = .5f * (-b + r);
                        if ( ONE_ULP + ts[1] > top ) {
                            ts[1] = top - ONE_ULP;
                        } else {
                            final float bot = .5f * (-b - r);
                            if ( ts[1] < ONE_ULP + bot ) {
                                ts[1] = ONE_ULP + bot;
                            }
                        }
                    } else {
                        ts[0] = FOUR_THIRDS - ONE_ULP;
                        ts[1] = ONE_THIRD - ONE_ULP;
                    }
                }
            }

            ts[1] = 1f - ts[1];
        }

        if ( ts[0] != toOneX ) {
            final float clampedCx0 = minX + width * ts[0];
            if ( 0f != toOneX ) {
                cy0 = (cy0 - minY) * ts[0] / toOneX + minY;
            }
        }

        if ( ts[1] != toZeroX ) {
            final float clampedCx1 = width * ts[1] + minX;
            if ( 1f != toZeroX ) {
                cy1 = maxY - (maxY - cy1) * (1f - ts[1]) / (1f - toZeroX);
            }
        }

        dst.scale = minX;
        dst.ratio = maxX;

        // x coefficients on the normalized range. The y coefficients follow in the same
        // power-basis form.
        SplineMath.computeCubicTerms(0f, ts[0], ts[1], 1f, dst);

        final float dy = cy0 - minY,
            dz = cy1 - cy0,
            dw = maxY - cy1,
                ddelta = dz - dy;
        dst.bias = dw - dz - ddelta;
        dst.threshold = ddelta + ddelta + ddelta;
        dst.minDelta = dy + (dy + dy);
        dst.phase = minY;
    }

    /**
     * Same as setupSegment.
     */
    static void prepareSegment( final KeyframeCurve dst, final float minX, final float cx0,
        final float cx1, final float maxX, final float minY,
        float cy0, float cy1, final float maxY) {

        // Identical steps to setupSegment, writing the same fields of dst.
        if ( null == dst ) {
            return;
        }

        final float width = maxX - minX;
        if ( 0 == width ) {
            return;
        }

        final float toMinX = cx0 - minX;
        final float toMaxX = cx1 - minX;

        final float[] ts = new float[2];
        ts[0] = toMinX / width;
        ts[1] = toMaxX / width;
        // Set before any clamping, from the raw handle fractions.
        dst.looping = ONE_THIRD == ts[0] && ts[1] == TWO_THIRDS;

        final float toOneX = ts[0], toZeroX = ts[1];

        if (ts[0] < 0f) { ts[0] = 0f; }
        if (ts[1] > 1f) { ts[1] = 1f; }
        if (ts[0] > 1f || ts[1] < -1f) {
            ts[1] = 1f - ts[1];

            if (ts[0] < 0f) { ts[0] = 0f; }
            if (ts[1] < 0f) { ts[1] = 0f; }

            if (ts[0] > 1f || ts[1] > 1f) {

                final float dp
                    = 1f + (
                        (ts[1] + (ts[0] - 2f)
                        ) * ts[0] + ts[1] * (ts[1] - 2f)
                    );
                if ( 0f < dp + ONE_ULP ) {

                    if ( ONE_ULP + ts[0] < FOUR_THIRDS ) {
                        final float b = ts[0] - 2f;
                        final float c = ts[0] - 1f;
                        final float r = (float) Math.sqrt(b * b - 4f * c * c);

                        final float top = .5f * (-b + r);
                        if ( ONE_ULP + ts[1] > top ) {
                            ts[1] = top - ONE_ULP;
                        } else {
                            final float bot = .5f * (-b - r);
                            if ( ts[1] < ONE_ULP + bot ) {
                                ts[1] = ONE_ULP + bot;
                            }
                        }
                    } else {
                        // The fallback pair for a first handle too long for any second handle to
                        // satisfy the bound.
                        ts[0] = FOUR_THIRDS - ONE_ULP;
                        ts[1] = ONE_THIRD - ONE_ULP;
                    }
                }
            }

            ts[1] = 1f - ts[1];
        }

        if ( ts[0] != toOneX ) {
            final float clampedCx0 = minX + width * ts[0];
            if ( 0f != toOneX ) {
                cy0 = (cy0 - minY) * ts[0] / toOneX + minY;
            }
        }

        if ( ts[1] != toZeroX ) {
            final float clampedCx1 = width * ts[1] + minX;
            if ( 1f != toZeroX ) {
                cy1 = maxY - (maxY - cy1) * (1f - ts[1]) / (1f - toZeroX);
            }
        }

        dst.scale = minX;
        dst.ratio = maxX;

        // Stores the x cubic, so evaluateParam or evaluateAtX can solve it for the parameter.
        SplineMath.computeCubicTerms(0f, ts[0], ts[1], 1f, dst);

        final float dy = cy0 - minY,
            dz = cy1 - cy0,
            dw = maxY - cy1,
                ddelta = dz - dy;
        dst.bias = dw - dz - ddelta;
        dst.threshold = ddelta + ddelta + ddelta;
        dst.minDelta = dy + (dy + dy);
        dst.phase = minY;
    }

    /**
     * Evaluates the curve outside its key range, following the start edge
     * mode when <code>before</code> is set and the end edge mode otherwise.
     */
    static float evaluateRepeated(final KeyframeCurve crv, final float x, final boolean before) {
        // 0 is returned for a null curve or one without keys.
        final float result = 0f;
        if ( null != crv && 0 != crv.countKeyframes((byte) 70) ) {
            // The key range runs from the first key's position to the last key's position.
            final float startX = 860707437 * crv.keyframes[0].type;
            final float endX = crv.keyframes[crv.countKeyframes((byte) 90) - 1].type * 860707437;
            final float span = endX - startX;
            // A range of width zero returns the first key's value and avoids a zero divisor below.
            if ( span == 0f ) {
                return crv.keyframes[0].minX;
            }
            final float shift = 0f;
            final float cycles;
            // cycles counts spans from the end that was passed. With start 0 and end 10, x 25
            // gives 1.5 and x −5 gives −0.5.
            if ( x > endX ) {
                cycles = (x - endX) / span;
            } else {
                cycles = (x - startX) / span;
            }
            // The int cast truncates toward zero, so local is the fractional part times the span
            // (x 25 gives 5, x −5 gives 5). count is |1 + whole| (2 and 1 there).
            final float whole = (int) cycles;
            float local = span * Math.abs(cycles - whole);
            final float count = Math.abs(1f + whole);
            // oddPart is 0 when count is even and 0.5 when it is odd.
            final float half = count / 2f;
            final float oddPart = half - (int) half;
            if ( before ) {
                // FOUR alternates by parity: an odd count gives startX + local and an even count
                // gives endX − local. For x −5 (count 1), local becomes 5.
                if ( CurveExtrapolation.FOUR == crv.primaryRef ) {
                    if ( oddPart != 0f ) {
                        local += startX;
                    } else {
                        local = endX - local;
                    }
                } else if ( crv.primaryRef != CurveExtrapolation.TWO
                    && CurveExtrapolation.THREE != crv.primaryRef )
                {
                    // ONE extends linearly from the first key along its in tangent. A value of 4,
                    // tangent (2, 1) and x six units before the start give 4 − 6·1/2 = 1.
                    if ( CurveExtrapolation.ONE == crv.primaryRef ) {
                        final float dx = startX - x;
                        final float tangentX = crv.keyframes[0].minY;
                        final float tangentY = crv.keyframes[0].maxX;
                        float value = crv.keyframes[0].minX;
                        if ( 0f != tangentX ) {
                            value -= dx * tangentY / tangentX;
                        }
                        return value;
                    }
                } else {
                    // TWO and THREE measure back from the end, so x −5 over 0..10 maps to 5.
                    local = endX - local;
                }
            } else if ( CurveExtrapolation.FOUR == crv.secondaryRef ) {
                // After the range, FOUR uses the opposite parity: an odd count gives endX − local
                // and an even count gives startX + local. x 25 (count 2) maps to 5.
                if ( oddPart != 0f ) {
                    local = endX - local;
                } else {
                    local += startX;
                }
            } else if ( CurveExtrapolation.TWO != crv.secondaryRef
                && crv.secondaryRef != CurveExtrapolation.THREE )
            {
                // ONE continues from the last key along its out tangent (maxY, maxZ).
                if ( crv.secondaryRef == CurveExtrapolation.ONE ) {
                    final float dx = x - endX;
                    final float tangentX = crv.keyframes[crv.countKeyframes((byte) 38) - 1].maxY;
                    final float tangentY = crv.keyframes[crv.countKeyframes((byte) 28) - 1].maxZ;
                    float value = crv.keyframes[crv.countKeyframes((byte) 105) - 1].minX;
                    if ( 0f != tangentX ) {
                        value += dx * tangentY / tangentX;
                    }
                    return value;
                }
            } else {
                // After the range, TWO and THREE map forward from the start.
                local += startX;
            }
            // Reads the curve at the mapped position inside the range through CurveSampler.
            float value = CurveSampler.sample(crv, local, 1064906609);
            // THREE shifts the value by count times the rise from the first key to the last. With
            // a first value of 0, a last value of 3 and x 25 (count 2), 6 is added. Before the
            // range the shift is subtracted.
            if ( before && CurveExtrapolation.THREE == crv.primaryRef ) {
                value -= count * (crv.keyframes[crv.countKeyframes((byte) 28) - 1].minX - crv.keyframes[0].minX);
            } else if ( !before && CurveExtrapolation.THREE == crv.secondaryRef ) {
                value += (crv.keyframes[crv.countKeyframes((byte) 66) - 1].minX - crv.keyframes[0].minX) * count;
            }
            return value;
        }
        return result;
    }

    /**
     * Passes the bytes to the decoder with the context's size minus one on each axis.
     */
    static boolean decodeBytes(final WorldViewImpl pc, final byte[] arc, final int idx,
        int siz, final int micros)
    {
        try {

            // Forwards the bytes with limits derived from pc.width and pc.height. A
            // RuntimeException is rewrapped by Utils.wrapException with a fixed tag, so callers
            // see the wrapped form.
            return RegionDecoder.decode(arc, idx, siz, -1 + pc.width
                * 465364039, -1 + pc.height * -74768297, (byte) 29);
        } catch ( final RuntimeException re ) {
            throw Utils.wrapException(re, new StringBuilder()
                .append("rs.ad(").append(')')
                .toString());
        }
    }

    /**
     * Same arithmetic as computeCubicTerms: control values p0 to p3 go into weight (t³), tolerance
     * (t²), offset (t) and maxDelta (the constant).
     */
    static void computeCubicTermsCopy(final float cy, final float delta, final float evalPt, final float cx, final KeyframeCurve dst) {
        final float dy = delta - cy,
            dz = evalPt - delta,
            dw = cx - evalPt,
                ddelta = dz - dy;
        dst.weight = dw - dz - ddelta;
        dst.tolerance = ddelta + ddelta + ddelta;
        dst.offset = dy + dy + dy;
        dst.maxDelta = cy;
    }

    /**
     * Maps x into the segment, solves the x cubic for the curve parameter
     * and returns the y value there.
     */
    static float evaluateParam( final KeyframeCurve state, final float x) {

        // A null state returns 0 before any field is read.
        if ( null == state ) {
            return 0f;
        }

        // p is x as a fraction of the stored segment range, with exact end matches pinned to 0 and
        // 1.
        final float p;
        if ( x == state.scale ) {
            p = 0f;
        } else if ( state.ratio == x ) {
            p = 1f;
        } else {
            p = ( x - state.scale ) / ( state.ratio - state.scale );
        }

        final float step;
        // With looping set, x(t) = t, and the root search is skipped.
        if ( state.looping ) {
            step = p;
        } else {
            // Coefficients of x(t) − p, constant first, so b[k] multiplies t^k.
            final float[] b = new float[4];
            b[3] = state.weight;
            b[2] = state.tolerance;
            b[1] = state.offset;
            b[0] = state.maxDelta - p;

            final float[] buf = new float[5];

            // A single root in 0..1 gives the parameter. Any other count makes step 0, so the
            // result is phase.
            if ( 1 == Utils.findRoots(b, 3, 0f, true, 1f, true,
                buf, 591750372) )
            {
                step = buf[0];
            } else {
                step = 0f;
            }
        }

        // Evaluates the y cubic written by the setup routines at that parameter.
        return step * (step * (step * state.bias + state.threshold) +
            state.minDelta) + state.phase;
    }

    /**
     * Looks up the entry for the client's current entry id.
     */
    static BaseCodec getActiveEntry(final byte dep) {
        try {
            // Looks up client.entryTable with an index derived from client.localPlayerIndex.
            return client.entryTable.get(609536135 * client.localPlayerIndex, (byte) -86);
        } catch ( final RuntimeException re ) {
            // A RuntimeException from the lookup is rewrapped with a fixed tag.
            throw Utils.wrapException(re, new StringBuilder()
                .append("rs.ec(").append(')')
                .toString());
        }
    }

}
