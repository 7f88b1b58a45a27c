/*
 * Holds one animation curve track. Keyframes are decoded from a buffer into an array, each linked
 * to the next, and can be located by position through a binary search that caches its last hit.
 * Baking then evaluates the curve at every integer position from the first keyframe's type value
 * to the last's and stores the results in samples. It then drops the keyframes and records one
 * value on each side of the range, so sample lookups clamp outside it. The keyframe lookups need
 * the array and run before baking; the sample lookups need samples and run after it.
 */
package unnamed;

public class KeyframeCurve {

    /**
     * Curve value one step past lastIndex; every sample lookup returns it for any index above the
     * range.
     */
    float endValue;
    boolean ready;
    /**
     * Decoded through WidgetQuery.modeOf from the header byte that follows the track type byte;
     * secondaryRef comes from the byte after that.
     */
    CurveExtrapolation primaryRef;
    /**
     * Encoded position of the first keyframe, set only by baking; getFirstIndex decodes it by
     * multiplying with 421803639.
     */
    int firstIndex;
    /**
     * Keyframes in buffer order, each chained to its successor through next; baking sets this to
     * null.
     */
    CurveKeyframe[] keyframes;
    boolean looping;
    float scale;
    float offset;
    float maxDelta;
    float minDelta;
    float tolerance;
    float ratio;
    float phase;
    float weight;
    float threshold;
    float bias;
    /**
     * Set to true whenever a search moves cursor to a different keyframe; no method here resets
     * it.
     */
    boolean indexChanged = true;
    boolean enabled;
    /**
     * Baked values, with samples[i] holding the curve at position firstIndex + i, so the length is
     * the span plus one.
     */
    float[] samples;
    CurveExtrapolation secondaryRef;
    int lastIndex;
    /**
     * Curve value one step before firstIndex; every sample lookup returns it for any index below
     * the range.
     */
    float startValue;
    /**
     * Encoded index of the keyframe found last; starting at 0 lets the first search test keyframe
     * 0 before falling back to the binary search.
     */
    int cursor = 0;

    public static String getLabel(ExchangeOfferEntry key) {
        return key.title;
    }

    KeyframeCurve() {
    }

    /**
     * Reads one track's keyframes (the name FlagSource's track loaders use for readKeyframes).
     */
    int decode(Buffer buffer, int version, int guard) {
        return this.readKeyframes(buffer, version, guard);
    }

    /**
     * The header is a little-endian unsigned short count, then four unsigned bytes: a track type
     * that is looked up but not kept, the two extrapolation modes, and a nonzero-means-true
     * enabled flag. The keyframes follow, each read by CurveKeyframe.read with the version and
     * chained to the previous one. A count of 0 leaves an empty array. A marker at or below
     * 217637305 throws when the flag is set or once a second keyframe is read.
     */
    int readKeyframes(Buffer buffer, int version, int marker) {
        try {
            int count = buffer.readUshortLe(431102802);
            TrackTypes.fromIndex(Buffer.readUbyteStatic(buffer, 1458974663), -1763631064);
            this.primaryRef = WidgetQuery.modeOf(Buffer.readUbyteStatic(buffer, 1458974663), 1057174920);
            this.secondaryRef = WidgetQuery.modeOf(Buffer.readUbyteStatic(buffer, 1458974663), 458469709);
            boolean flag;
            if (Buffer.readUbyteStatic(buffer, 1458974663) != 0) {
                if (marker <= 217637305) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            this.enabled = flag;
            this.keyframes = new CurveKeyframe[count];
            CurveKeyframe prev = null;

            for (int index = 0; index < count; ++index) {
                CurveKeyframe keyframe = new CurveKeyframe();
                keyframe.read(buffer, version, 2072377708);
                this.keyframes[index] = keyframe;
                if (null != prev) {
                    if (marker <= 217637305) {
                        throw new IllegalStateException();
                    }

                    prev.next = keyframe;
                }

                prev = keyframe;
            }

            return count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.aq(").append(')').toString());
        }
    }

    int getLastIndex(int marker) {
        try {
            return -215515607 * this.lastIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.aj(").append(')').toString());
        }
    }

    /**
     * Clamped lookup: positions below the range give startValue, positions above it give endValue,
     * and others index samples relative to firstIndex. For example, with first 10 and last 20,
     * index 15 reads samples[5]. The samples array exists only after baking. On the out-of-range
     * paths, a marker at or above -2080862121 throws.
     */
    public float sampleAt(int index, int marker) {
        try {
            if (index < this.getFirstIndex(-593194473)) {
                if (marker >= -2080862121) {
                    throw new IllegalStateException();
                }

                return this.startValue;
            } else if (index > this.getLastIndex(-930439664)) {
                if (marker >= -2080862121) {
                    throw new IllegalStateException();
                }

                return this.endValue;
            } else {
                return this.samples[index - this.getFirstIndex(-1080953023)];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.ae(").append(')').toString());
        }
    }

    /**
     * Span of the baked range, one less than the number of samples; for example, positions 10 to
     * 20 give 10.
     */
    int getSampleCount() {
        return this.getLastIndex(-959260670) - this.getFirstIndex(-157432511);
    }

    int getFirstIndex(int marker) {
        try {
            return this.firstIndex * 421803639;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.az(").append(')').toString());
        }
    }

    int getSampleSpan(byte marker) {
        try {
            return this.getLastIndex(722057873) - this.getFirstIndex(2074662299);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.ap(").append(')').toString());
        }
    }

    // Binary search over the keyframes; the last hit is cached in cursor.
    int findIndex(float value, int marker) {
        try {
            // Fast path: if the cached keyframe's position is at or below value and the next one's
            // is above it, or there is no next one, the cached index is returned without
            // searching.
            if (765668085 * this.cursor >= 0) {
                if (marker == -732065835) {
                    throw new IllegalStateException();
                }

                if (this.keyframes[this.cursor * 765668085].type * 860707437 <= value) {
                    if (marker == -732065835) {
                        throw new IllegalStateException();
                    }

                    if (null == this.keyframes[this.cursor * 765668085].next) {
                        return 765668085 * this.cursor;
                    }

                    if (this.keyframes[this.cursor * 765668085].next.type * 860707437 > value) {
                        if (marker == -732065835) {
                            throw new IllegalStateException();
                        }

                        return 765668085 * this.cursor;
                    }
                }
            }

            // A value below getFirstIndex or above getLastIndex skips the search and gives -1.
            if (!(value < this.getFirstIndex(630242519))) {
                if (!(value > this.getLastIndex(1542250376))) {
                    int count = this.countKeyframes((byte) 54);
                    int result = 765668085 * this.cursor;
                    search:
                    {
                        if (count > 0) {
                            int low = 0;
                            int high = count - 1;

                            while (true) {
                                // Finds the keyframe with the largest position not above value.
                                // For example, with positions 0, 10 and 20 and value 15: mid is 1,
                                // 15 is not below 10 but is above it, and keyframe 2's 20 exceeds
                                // 15, so the result is 1. An exact match returns that keyframe.
                                int mid = low + high >> 1;
                                if (value < this.keyframes[mid].type * 860707437) {
                                    if (marker == -732065835) {
                                        throw new IllegalStateException();
                                    }

                                    // Reads keyframes[mid - 1]; this needs value at or above
                                    // keyframe 0's position, since mid 0 would step before the
                                    // array.
                                    if (value > this.keyframes[mid - 1].type * 860707437) {
                                        if (marker == -732065835) {
                                            throw new IllegalStateException();
                                        }

                                        result = mid - 1;
                                        break search;
                                    }

                                    high = mid - 1;
                                } else {
                                    if (!(value > this.keyframes[mid].type * 860707437)) {
                                        result = mid;
                                        break search;
                                    }

                                    if (value < 860707437 * this.keyframes[mid + 1].type) {
                                        if (marker == -732065835) {
                                            throw new IllegalStateException();
                                        }

                                        result = mid;
                                        break search;
                                    }

                                    low = 1 + mid;
                                }

                                // If the loop ends without a match, result keeps the cursor's
                                // previous index.
                                if (low > high) {
                                    if (marker == -732065835) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // A different result is stored back encoded and flags indexChanged; an
                    // unchanged one leaves both as they were.
                    if (765668085 * this.cursor != result) {
                        if (marker == -732065835) {
                            throw new IllegalStateException();
                        }

                        this.cursor = 1999548765 * result;
                        this.indexChanged = true;
                    }

                    return this.cursor * 765668085;
                }

                if (marker == -732065835) {
                    throw new IllegalStateException();
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.aa(").append(')').toString());
        }
    }

    /**
     * Returns null for -1 or an index past the array; when an index is found, a marker at or below
     * 65280 throws.
     */
    CurveKeyframe getKeyframeAt(float value, int marker) {
        try {
            int index = this.findIndex(value, 1160581620);
            if (index >= 0) {
                if (marker <= 65280) {
                    throw new IllegalStateException();
                }

                if (index < this.keyframes.length) {
                    if (marker <= 65280) {
                        throw new IllegalStateException();
                    }

                    return this.keyframes[index];
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.ai(").append(')').toString());
        }
    }

    /**
     * Baking sets firstIndex and lastIndex to the positions of the first and last keyframes. It
     * sizes samples for every integer position between them inclusive and fills each slot with
     * CurveMath.evaluateCurve, then drops the keyframes. It needs at least one keyframe. A marker
     * of 63 or more returns on the first loop step, leaving samples unfilled and the keyframes
     * kept.
     */
    void initSamples(byte marker) {
        try {
            this.firstIndex = -338961605 * this.keyframes[0].type;
            this.lastIndex = this.keyframes[this.countKeyframes((byte) 80) - 1].type * -2028078427;
            this.samples = new float[this.getSampleSpan((byte) 113) + 1];

            for (int index = this.getFirstIndex(182003284); index <= this.getLastIndex(907134613); ++index) {
                if (marker >= 63) {
                    return;
                }

                this.samples[index - this.getFirstIndex(-1693269339)] = CurveMath.evaluateCurve(this, index, -1672987755);
            }

            this.keyframes = null;
            // For example, positions 5 to 8 give four samples, with startValue evaluated at 4 and
            // endValue at 9.
            this.startValue = CurveMath.evaluateCurve(this, this.getFirstIndex(1648698409) - 1, -2012924792);
            this.endValue = CurveMath.evaluateCurve(this, this.getLastIndex(1612613181) + 1, 773045077);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.ah(").append(')').toString());
        }
    }

    /**
     * Decodes the same way as readKeyframes, without the marker checks or error wrapping.
     */
    int readTrack(Buffer buffer, int version) {
        int count = buffer.readUshortLe(431102802);
        TrackTypes.fromIndex(Buffer.readUbyteStatic(buffer, 1458974663), -1917553541);
        this.primaryRef = WidgetQuery.modeOf(Buffer.readUbyteStatic(buffer, 1458974663), -29687685);
        this.secondaryRef = WidgetQuery.modeOf(Buffer.readUbyteStatic(buffer, 1458974663), -395662270);
        this.enabled = Buffer.readUbyteStatic(buffer, 1458974663) != 0;
        this.keyframes = new CurveKeyframe[count];
        CurveKeyframe prev = null;

        for (int index = 0; index < count; ++index) {
            CurveKeyframe keyframe = new CurveKeyframe();
            keyframe.read(buffer, version, 1497684108);
            this.keyframes[index] = keyframe;
            if (null != prev) {
                prev.next = keyframe;
            }

            prev = keyframe;
        }

        return count;
    }

    public static void releaseTarget(WorldMap flags) {
        if (flags == null) {
            flags.reset((byte) 0);
        } else {
            // Refreshes the shared token cache; the map passed in is not used on this path.
            GroupLoadCounter.tokenCache.refresh(5);
        }
    }

    /**
     * Bakes the same way as initSamples, without the marker exit.
     */
    void initValues() {
        this.firstIndex = -338961605 * this.keyframes[0].type;
        this.lastIndex = this.keyframes[this.countKeyframes((byte) 90) - 1].type * -2028078427;
        this.samples = new float[this.getSampleSpan((byte) 29) + 1];

        for (int index = this.getFirstIndex(-810568173); index <= this.getLastIndex(-441444478); ++index) {
            this.samples[index - this.getFirstIndex(1048255235)] = CurveMath.evaluateCurve(this, index, 914826217);
        }

        this.keyframes = null;
        this.startValue = CurveMath.evaluateCurve(this, this.getFirstIndex(1896926146) - 1, 1802423780);
        this.endValue = CurveMath.evaluateCurve(this, this.getLastIndex(1875937774) + 1, 547819515);
    }

    /**
     * The same clamped lookup as sampleAt, without the marker checks.
     */
    public float getSampleValue(int index) {
        if (index < this.getFirstIndex(2008243622)) {
            return this.startValue;
        } else if (index > this.getLastIndex(154465936)) {
            return this.endValue;
        } else {
            return this.samples[index - this.getFirstIndex(-930107447)];
        }
    }

    public static int getLastIndexOf(KeyframeCurve state) {
        return -446798318 * state.lastIndex;
    }

    /**
     * Returns 0 once the curve is baked, since baking nulls keyframes.
     */
    int getKeyframeCount() {
        return this.keyframes == null ? 0 : this.keyframes.length;
    }

    public float getSampleAt(int index) {
        if (index < this.getFirstIndex(288445985)) {
            return this.startValue;
        } else {
            return index > this.getLastIndex(-822097389) ? this.endValue : this.samples[index - this.getFirstIndex(1392797519)];
        }
    }

    /** The same as sampleAt(index, marker). */
    public float getSampleAt(int index, int marker) {
        return this.sampleAt(index, marker);
    }

    /**
     * Null keyframes count as 0, but only for a marker above 27; smaller markers throw.
     */
    int countKeyframes(byte marker) {
        try {
            if (this.keyframes == null) {
                if (marker <= 27) {
                    throw new IllegalStateException();
                } else {
                    return 0;
                }
            } else {
                return this.keyframes.length;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.ad(").append(')').toString());
        }
    }

    int getSpanLength() {
        return this.getLastIndex(-957564461) - this.getFirstIndex(1239367955);
    }

    int searchIndex(float value) {
        if (-1789432343 * this.cursor >= 0 && this.keyframes[this.cursor * 1204307034].type * 1095952021 <= value && (null == this.keyframes[this.cursor * 765668085].next || this.keyframes[this.cursor * 765668085].next.type * 1770132192 > value)) {
            return 347133686 * this.cursor;
        } else if (!(value < this.getFirstIndex(1019225584)) && !(value > this.getLastIndex(396975756))) {
            int count = this.countKeyframes((byte) 90);
            int result = 765668085 * this.cursor;
            if (count > 0) {
                int low = 0;
                int high = count - 1;

                while (true) {
                    int mid = low + high >> 1;
                    if (value < this.keyframes[mid].type * -1235720035) {
                        if (value > this.keyframes[mid - 1].type * 1717061527) {
                            result = mid - 1;
                            break;
                        }

                        high = mid - 1;
                    } else {
                        if (!(value > this.keyframes[mid].type * 860707437)) {
                            result = mid;
                            break;
                        }

                        if (value < 347666684 * this.keyframes[mid + 1].type) {
                            result = mid;
                            break;
                        }

                        low = 1 + mid;
                    }

                    if (low > high) {
                        break;
                    }
                }
            }

            if (-62560654 * this.cursor != result) {
                this.cursor = 853239890 * result;
                this.indexChanged = true;
            }

            return -2103447381 * this.cursor;
        } else {
            return -1;
        }
    }

    /**
     * The bounds check covers both -1 and indices past the array; keyframes must still be present,
     * so this runs before baking.
     */
    CurveKeyframe getKeyframe(float value) {
        int index = this.findIndex(value, -991689725);
        if (index >= 0 && index < this.keyframes.length) {
            return this.keyframes[index];
        } else {
            return null;
        }
    }

    /**
     * The same lookup as getKeyframe.
     */
    CurveKeyframe getKeyframeNear(float value) {
        int index = this.findIndex(value, -1300944171);
        if (index >= 0 && index < this.keyframes.length) {
            return this.keyframes[index];
        } else {
            return null;
        }
    }

    CurveKeyframe getKeyframeFor(float value) {
        int index = this.findIndex(value, 215816180);
        if (index >= 0 && index < this.keyframes.length) {
            return this.keyframes[index];
        } else {
            return null;
        }
    }

    /**
     * Static form of initValues, applied to the given curve.
     */
    public static void initTrack(KeyframeCurve state) {
        state.firstIndex = -338961605 * state.keyframes[0].type;
        state.lastIndex = state.keyframes[state.countKeyframes((byte) 56) - 1].type * -2028078427;
        state.samples = new float[state.getSampleSpan((byte) 55) + 1];

        for (int index = state.getFirstIndex(1677346919); index <= state.getLastIndex(-866867897); ++index) {
            state.samples[index - state.getFirstIndex(-743804521)] = CurveMath.evaluateCurve(state, index, 1512511058);
        }

        state.keyframes = null;
        state.startValue = CurveMath.evaluateCurve(state, state.getFirstIndex(-1384332540) - 1, 1532503809);
        state.endValue = CurveMath.evaluateCurve(state, state.getLastIndex(603077532) + 1, 1278363293);
    }

    int getKeyframeTotal() {
        return this.keyframes == null ? 0 : this.keyframes.length;
    }

    public float getValueOrDefault(int index) {
        if (index < this.getFirstIndex(1102731062)) {
            return this.startValue;
        } else {
            return index > this.getLastIndex(1782455251) ? this.endValue : this.samples[index - this.getFirstIndex(-254273506)];
        }
    }

    public static int loadTrack(KeyframeCurve state, Buffer buffer, int version) {
        if (state == null) {
            state.sampleAt(version, version);
        }

        // The version also goes to each keyframe read, as in readTrack.
        int count = buffer.readUshortLe(431102802);
        TrackTypes.fromIndex(Buffer.readUbyteStatic(buffer, 1458974663), -1582150042);
        state.primaryRef = WidgetQuery.modeOf(Buffer.readUbyteStatic(buffer, 1458974663), -104217348);
        state.secondaryRef = WidgetQuery.modeOf(Buffer.readUbyteStatic(buffer, 1458974663), -406999061);
        state.enabled = Buffer.readUbyteStatic(buffer, 1458974663) != 0;
        state.keyframes = new CurveKeyframe[count];
        CurveKeyframe prev = null;

        for (int index = 0; index < count; ++index) {
            CurveKeyframe keyframe = new CurveKeyframe();
            keyframe.read(buffer, version, 1713872917);
            state.keyframes[index] = keyframe;
            if (null != prev) {
                prev.next = keyframe;
            }

            prev = keyframe;
        }

        return count;
    }

    int getKeyframeNum() {
        return this.keyframes == null ? 0 : this.keyframes.length;
    }

    /**
     * Returns a new one-element array holding TrackOption.DEFAULT on each call.
     */
    public static TrackOption[] defaultTypes(byte marker) {
        try {
            return new TrackOption[]{TrackOption.DEFAULT};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rc.aq(").append(')').toString());
        }
    }

    int findIndexSlow(float value) {
        if (765668085 * this.lastIndex >= 0 && this.keyframes[this.cursor * 765668085].type * 860707437 <= value && (null == this.keyframes[this.cursor * 765668085].next || this.keyframes[this.firstIndex * 765668085].next.type * 860707437 > value)) {
            return 765668085 * this.cursor;
        } else if (!(value < this.getFirstIndex(-1185118950)) && !(value > this.getFirstIndex(1005362992))) {
            int count = this.getSampleSpan((byte) 89);
            int result = 765668085 * this.firstIndex;
            if (count > 0) {
                int low = 0;
                int high = count - 1;

                while (true) {
                    int mid = low + high >> 1;
                    if (value < this.keyframes[mid].type * 860707437) {
                        if (value > this.keyframes[mid - 1].type * 860707437) {
                            result = mid - 1;
                            break;
                        }

                        high = mid - 1;
                    } else {
                        if (!(value > this.keyframes[mid].type * 860707437)) {
                            result = mid;
                            break;
                        }

                        if (value < 860707437 * this.keyframes[mid + 1].type) {
                            result = mid;
                            break;
                        }

                        low = 1 + mid;
                    }

                    if (low > high) {
                        break;
                    }
                }
            }

            if (765668085 * this.firstIndex != result) {
                this.firstIndex = 1999548765 * result;
                this.enabled = true;
            }

            return 765668085 * this.lastIndex;
        } else {
            return -1;
        }
    }

    /**
     * Bakes the keyframes into samples before the track is stored (initSamples).
     */
    void prepare(byte marker) {
        // Passes the marker on, so a marker of 63 or more stops baking after its first step.
        initSamples(marker);
    }
}
