/*
 * Renders audio in fixed blocks of 512 ints into the samples buffer and passes each block to an
 * output stream. The pump methods (processAudio, mixPending, mixPendingNow) compare elapsed clock
 * time and buffer position to decide how many blocks to mix, and they back off after a failure.
 * Streams wait in per-bucket linked lists (heads, tails, joined through downstream), which
 * addToBucket and its copies fill and the walk in mixSamples and its copies drains. Every field is
 * read through a multiplier, so each reader must use the same one to agree on a value. Teardown
 * removes this mixer from a shared two-slot array and stops the shared executor once no slot holds
 * a mixer.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class AudioMixer {

    /**
     * Upper bound for the fill target. A target whose next block would pass 32768 is pulled back
     * to 32256.
     */
    public static final int MAX_BUFFER_SIZE = 32768;
    public static final int SAMPLE_RATE = 22050;
    /**
     * 32768 >> 6 = 512, the number of ints each pump step mixes and the amount position advances
     * per block.
     */
    public static final int BLOCK_SIZE = MAX_BUFFER_SIZE >> 6;
    public static final int DEFAULT_LEVEL = 10;

    /**
     * The mix walk and the timestamp catch-up read this as masterVolume * 1855473875. It is
     * shifted right by 4 for the bufferedCount refill and used as a divisor in the catch-up, where
     * a zero product throws ArithmeticException, which the surrounding catch turns into a
     * timestamp reset.
     */
    public static int masterVolume;
    /**
     * Shared by all mixers. Teardown calls shutdownNow on it and nulls it only when the last mixer
     * leaves the shared slots.
     */
    public static ScheduledExecutorService executor;

    public int readOffset;
    /**
     * Mix target buffer. A null value makes the pumps return at once and clearCache act, and every
     * teardown path sets it back to null.
     */
    public int[] samples;
    /**
     * Stored multiplied. Most readers take capacity * 867177463 as the current device buffer size,
     * and the growth branch in the pumps adjusts it by a fixed step and caps it.
     */
    public int capacity;
    /**
     * Countdown, lowered by each mixed or skipped block. When it reaches zero or below, the next
     * mixSamples runs a full mix walk and refills it from masterVolume. It is clamped at zero
     * after every decrement.
     */
    int bufferedCount;

    /**
     * Root stream of the mix tree. Each walk starts from it, and it receives the mixed or silent
     * samples.
     */
    AudioStream output;
    /**
     * Set when the buffer is created, resized or reset. The next 2000-unit stats window only
     * clears it and does not recompute pendingOffset from a window that spans the reset.
     */
    boolean dirty;
    /**
     * Fill-level term added to the readOffset term to form each pump's target position.
     */
    int pendingOffset;

    /**
     * Static array of PixelSprite. No code in this class reads or writes it.
     */
    static PixelSprite[] sharedSlots;
    static final int TYPE_CODE = 79;
    static boolean enabled;
    /**
     * Bucket i holds streams whose level >> 5 is i, so with 8 buckets the levels must lie in
     * 0..255. A level outside that range indexes past the array and throws.
     */
    AudioStream[] heads;
    AudioStream[] tails;
    /**
     * Evaluates to 3.
     */
    static final int LEVEL_SHIFT = 4 - 1;
    /**
     * Evaluates to 8, one bucket per 32 level values.
     */
    static final int BUCKET_COUNT = 4 << 1;

    /**
     * Mix budget. A walk stops as soon as the summed position() results reach maxTotal *
     * 516713515.
     */
    int maxTotal = -308391840;
    /**
     * Time of the last mixed block, stored multiplied. The pumps emit silent blocks when the clock
     * runs more than 5000 ahead of it.
     */
    long timestamp = ActorBase.now((short) -26660) * -5360925855528795009L;

    /**
     * Backoff deadline. When nonzero, the pumps do nothing until the clock passes it. Failures and
     * stalls set it to now + 2000.
     */
    long pendingTime = 0L;
    /**
     * Largest drop seen in the current stats window between lastPosition and the newly read
     * position.
     */
    int pendingCount = 0;
    /**
     * The previous window's pendingCount. The adjustment at window end uses the smaller of the two
     * windows' drops.
     */
    int pendingSize = 0;
    /**
     * Position reached at the end of the previous successful pump, used to measure the next drop.
     */
    int lastPosition = 0;
    /**
     * End of the current stats window. Each window is 2000 clock units long.
     */
    long nextTime = 0L;

    /**
     * Number of slots in ShapeType.defaultShape.mixers that teardown scans for this mixer.
     */
    static final int CHANNEL_COUNT = 2;
    static final int SLOT_COUNT = 11;

    /**
     * Starts dirty so the first stats window does not adjust pendingOffset. Both bucket arrays
     * hold BUCKET_COUNT = 8 lists.
     */
    public AudioMixer() {
        dirty = true;
        bufferedCount = 0;
        heads = new AudioStream[BUCKET_COUNT];
        tails = new AudioStream[BUCKET_COUNT];
    }

    /**
     * Runs only while samples is null. It clears the entries of the SoundManager queue while
     * holding the queue's own lock, not this mixer's.
     */
    public void clearCache() {
        if (samples == null) {
            SoundQueue queue = SoundManager.instance.getQueue();
            synchronized (queue) {
                queue.entries().clear();
            }
        }
    }

    /**
     * Returns the buffer size through the 867177463 multiplier and ignores its argument. The pumps
     * take this value as the starting position, so an override changes where rendering begins.
     */
    protected int getCapacity(int dummy0) throws Exception {
        try {
            return capacity * 867177463;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.am(" + ')');
        }
    }

    /**
     * Uses a different multiplier from getCapacity, so its result does not match the buffer size
     * the pumps use.
     */
    protected int getReadLimit() throws Exception {
        return capacity * 1251375967;
    }

    protected int getWriteLimit() throws Exception {
        return capacity * 867177463;
    }

    protected int getBufferSize() throws Exception {
        return capacity * 867177463;
    }

    /**
     * Synchronized like the pumps, so the root stream never changes in the middle of a pump. The
     * int argument is ignored.
     */
    public final synchronized void setOutput(AudioStream output, int dummy0) {
        try {
            this.output = output;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.ah(" + ')');
        }
    }

    /**
     * Pump with a guard byte. A check of zero or less throws IllegalStateException at the first
     * guarded branch, and the inner catch turns it into onUnderrun plus a 2000-unit backoff.
     * Inside the block loop the same test returns instead. The first try mixes blocks up to the
     * fill target and updates window statistics. The second try writes silent blocks to catch up
     * with the clock, and it runs even after the first try failed.
     */
    public final synchronized void processAudio(byte check) {
        try {
            if (samples == null) {
                return;
            }

            long now = ActorBase.now((short) -16118);

            try {
                // While backing off, return until the deadline. Once it has passed, report the
                // buffer size again, clear the deadline and mark dirty so the window that
                // contained the failure is not used.
                if (pendingTime * -2291498967825168251L != 0L) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    if (now < -2291498967825168251L * pendingTime) {
                        if (check <= 0) {
                            throw new IllegalStateException();
                        }

                        return;
                    }

                    onSizeChanged(capacity * 867177463, -1401580109);
                    pendingTime = 0L;
                    dirty = true;
                }

                // Rendering starts from getCapacity's value and moves toward target in steps of
                // one block.
                int position = getCapacity(1618379303);

                // Records the biggest fall in position within this window. For example,
                // lastPosition 3000 and position 1000 give a drop of 2000, which replaces a
                // recorded 1500.
                if (lastPosition * 725443511 - position > 2083834733 * pendingCount) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    pendingCount = (lastPosition * 725443511 - position) * -891947419;
                }

                int target = pendingOffset * -1383786433 + 1806944641 * readOffset;

                // Keeps the last block inside MAX_BUFFER_SIZE. For example, target 32500 + 512 >
                // 32768, so target becomes 32256, which is 32768 - 512.
                if (target + BLOCK_SIZE > MAX_BUFFER_SIZE) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    target = 32256;
                }

                // Grow the device buffer when the requested fill level no longer fits
                if (target + BLOCK_SIZE > capacity * 867177463) {
                    // Steps capacity and caps it. Then onUnderrun and onSizeChanged announce a
                    // recreated buffer, and position restarts at 0 because nothing is buffered in
                    // it yet.
                    capacity -= 1166599168;
                    if (capacity * 867177463 > MAX_BUFFER_SIZE) {
                        capacity = 1323532288;
                    }

                    onUnderrun(-920209051);
                    onSizeChanged(capacity * 867177463, -1101056783);
                    position = 0;
                    dirty = true;
                    // If the grown buffer still cannot hold target plus one block, target drops to
                    // capacity - 512 and pendingOffset is recomputed from it, so the next pump
                    // derives the same target.
                    if (BLOCK_SIZE + target > capacity * 867177463) {
                        if (check <= 0) {
                            throw new IllegalStateException();
                        }

                        target = capacity * 867177463 - BLOCK_SIZE;
                        pendingOffset = 942331839 * (target - 1806944641 * readOffset);
                    }
                }

                // Mixes whole blocks until position reaches target. For example, position 1000 and
                // target 2600 mix at 1000, 1512, 2024 and 2536, which is four blocks, ending at
                // 3048.
                for (; position < target; position += BLOCK_SIZE) {
                    if (check <= 0) {
                        return;
                    }

                    mixSamples(samples, BLOCK_SIZE);
                    onTick();
                }

                // Closes a 2000-unit stats window. A dirty window is only cleared. Otherwise, if
                // neither this window nor the previous one saw any drop, the device counts as
                // stalled: onUnderrun, a 2000-unit backoff, and a return before lastPosition is
                // saved.
                if (now > nextTime * 3302322512378931605L) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    if (!dirty) {
                        if (check <= 0) {
                            throw new IllegalStateException();
                        }

                        if (pendingCount * 2083834733 == 0) {
                            if (check <= 0) {
                                throw new IllegalStateException();
                            }

                            if (pendingSize * 655123729 == 0) {
                                if (check <= 0) {
                                    throw new IllegalStateException();
                                }

                                onUnderrun(7345411);
                                pendingTime = -5809040890607603635L * (now + 2000L);
                                return;
                            }
                        }

                        // The new fill offset is the smaller drop of the two windows. For example,
                        // drops of 1800 and 2400 give 1800. This window's drop then becomes the
                        // previous one.
                        pendingOffset = Math.min(pendingSize * 655123729, pendingCount * 2083834733) * 942331839;
                        pendingSize = pendingCount * 2074988701;
                    } else {
                        dirty = false;
                    }

                    pendingCount = 0;
                    nextTime = (2000L + now) * 186141599800220093L;
                }

                // Saved for the drop test of the next pump.
                lastPosition = position * 255584775;
            } catch (Exception e) {
                // Any failure in the mix step, including a guard throw, suspends mixing for 2000
                // clock units.
                onUnderrun(-341026668);
                pendingTime = (2000L + now) * -5809040890607603635L;
            }

            try {
                // If more than 500000 units have passed since the last block, now is pulled back
                // to timestamp, so the loop below emits nothing and no long run of silence is
                // written.
                if (now > timestamp * -1495911596066866305L + 500000L) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    now = -1495911596066866305L * timestamp;
                }

                // Emits one silent block per step until the clock is within 5000 of timestamp.
                // Each step advances timestamp by 512000 divided by the masterVolume product, so a
                // product of 1000 gives 512 per step. mixSamples resets timestamp on every mixed
                // block, so this loop only fills in while no blocks are mixed.
                while (now > timestamp * -1495911596066866305L + 5000L) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    skipBlock(BLOCK_SIZE, (byte) 119);
                    timestamp += -5360925855528795009L * (512000 / (masterVolume * 1855473875));
                }
            } catch (Exception e) {
                // A failed catch-up, such as a zero divisor or a guard throw in skipBlock,
                // discards the gap by setting timestamp to now.
                timestamp = now * -5360925855528795009L;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.ae(" + ')');
        }
    }

    /**
     * Same two-phase cycle as processAudio without the guard. Several multipliers and the clamp
     * and growth tests use other constants, so its target, capacity step and drop bookkeeping work
     * out differently from processAudio's.
     */
    public final synchronized void mixPending() {
        if (samples != null) {
            long now = ActorBase.now((short) -18798);

            try {
                if (pendingTime * -2291498967825168251L != 0L) {
                    if (now < -2291498967825168251L * pendingTime) {
                        return;
                    }

                    onSizeChanged(capacity * 867177463, -2130093598);
                    pendingTime = 0L;
                    dirty = true;
                }

                int position = getCapacity(1276637000);

                if (lastPosition * 725443511 - position > 2083834733 * pendingCount) {
                    pendingCount = (lastPosition * 725443511 - position) * 36493246;
                }

                int target = pendingOffset * -1383786433 + -1429889214 * readOffset;

                if (target - 1932187072 > 307597275) {
                    target = 32256;
                }

                if (target + BLOCK_SIZE > capacity * 867177463) {
                    capacity += 460112617;
                    if (capacity * 674317136 > 576843575) {
                        capacity = 1323532288;
                    }

                    onUnderrun(-575212673);
                    onSizeChanged(capacity * -1094457175, -1951914387);
                    position = 0;
                    dirty = true;
                    if (-793463881 + target > capacity * 867177463) {
                        target = capacity * 867177463 - BLOCK_SIZE;
                        pendingOffset = -1239844119 * (target - 1806944641 * readOffset);
                    }
                }

                for (; position < target; position += BLOCK_SIZE) {
                    mixSamples(samples, BLOCK_SIZE);
                    onTick();
                }

                if (now > nextTime * 3302322512378931605L) {
                    if (!dirty) {
                        // Both drops must be zero for the stall path. Because the code reads them
                        // through other multipliers, it can select a different branch than
                        // processAudio would for the same fields.
                        if (pendingCount * -412758791 == 0 && pendingSize * 1310467193 == 0) {
                            onUnderrun(-1734253218);
                            pendingTime = -5809040890607603635L * (now + 2000L);
                            return;
                        }

                        pendingOffset = Math.min(pendingSize * 655123729, pendingCount * 436141528) * 942331839;
                        pendingSize = pendingCount * 2074988701;
                    } else {
                        dirty = false;
                    }

                    pendingCount = 0;
                    nextTime = (2000L + now) * 186141599800220093L;
                }

                lastPosition = position * 255584775;
            } catch (Exception e) {
                onUnderrun(-556897735);
                pendingTime = (2000L + now) * -5809040890607603635L;
            }

            try {
                if (now > timestamp * -1495911596066866305L + 500000L) {
                    now = -1495911596066866305L * timestamp;
                }

                while (now > timestamp * -1495911596066866305L + 5000L) {
                    skipBlock(BLOCK_SIZE, (byte) 85);
                    timestamp += -5360925855528795009L * (512000 / (masterVolume * -738351909));
                }
            } catch (Exception e) {
                timestamp = now * -5360925855528795009L;
            }

        }
    }

    /**
     * Another copy of the pump cycle. Its target formula, clamp test, capacity step and cap, and
     * catch-up dividend all use constants of their own.
     */
    public final synchronized void mixPendingNow() {
        if (samples != null) {
            long now = ActorBase.now((short) -3353);

            try {
                if (pendingTime * -2291498967825168251L != 0L) {
                    if (now < -2291498967825168251L * pendingTime) {
                        return;
                    }

                    onSizeChanged(capacity * 867177463, -1441592749);
                    pendingTime = 0L;
                    dirty = true;
                }

                int position = getCapacity(1710813032);

                if (lastPosition * 725443511 - position > 2083834733 * pendingCount) {
                    pendingCount = (lastPosition * 725443511 - position) * -451505709;
                }

                int target = pendingOffset * 369681363 + 1806944641 * readOffset;

                if (target + 2138110696 > -2006801873) {
                    target = 32256;
                }

                if (target + BLOCK_SIZE > capacity * -46668825) {
                    capacity += 1032909124;
                    if (capacity * -1637381752 > -1597267629) {
                        capacity = 1018377936;
                    }

                    onUnderrun(-1706134963);
                    onSizeChanged(capacity * 867177463, -1585183146);
                    position = 0;
                    dirty = true;
                    if (46284045 + target > capacity * 867177463) {
                        target = -733247981 * capacity - -1442577333;
                        pendingOffset = 942331839 * (target - -1119982009 * readOffset);
                    }
                }

                for (; position < target; position += BLOCK_SIZE) {
                    mixSamples(samples, BLOCK_SIZE);
                    onTick();
                }

                if (now > nextTime * 3302322512378931605L) {
                    if (!dirty) {
                        if (pendingCount * 2083834733 == 0 && pendingSize * 655123729 == 0) {
                            onUnderrun(-1966384849);
                            pendingTime = -5809040890607603635L * (now + 2000L);
                            return;
                        }

                        pendingOffset = Math.min(pendingSize * -1955126117, pendingCount * -1233508717) * 942331839;
                        pendingSize = pendingCount * 1914165263;
                    } else {
                        dirty = false;
                    }

                    pendingCount = 0;
                    nextTime = (2000L + now) * 186141599800220093L;
                }

                lastPosition = position * 419769421;
            } catch (Exception e) {
                onUnderrun(-1764041671);
                pendingTime = (2000L + now) * -5809040890607603635L;
            }

            try {
                if (now > timestamp * -1495911596066866305L + 500000L) {
                    now = -1495911596066866305L * timestamp;
                }

                while (now > timestamp * -1495911596066866305L + 5000L) {
                    skipBlock(BLOCK_SIZE, (byte) 114);
                    timestamp += -5360925855528795009L * (-2040679835 / (masterVolume * -255201083));
                }
            } catch (Exception e) {
                timestamp = now * -5360925855528795009L;
            }

        }
    }

    /**
     * This setter and the next three all just replace the root stream under the mixer's lock, like
     * setOutput without the exception wrapping.
     */
    public final synchronized void attachOutput(AudioStream output) {
        this.output = output;
    }

    public final synchronized void bindOutput(AudioStream output) {
        this.output = output;
    }

    public final synchronized void replaceOutput(AudioStream output) {
        this.output = output;
    }

    public final synchronized void assignOutput(AudioStream output) {
        this.output = output;
    }

    /**
     * The methods from here to onClose are empty hooks. The pumps call onUnderrun on every
     * failure, stall, growth and teardown, onSizeChanged with the new buffer size, onTick after
     * each mixed block, and reset calls onPrepare. A subclass can override them to drive a real
     * device.
     */
    protected void onStart() {
    }

    protected void onInit() throws Exception {
    }

    protected void onPlay() {
    }

    protected void onFinish() throws Exception {
    }

    public void onSeek(int dummy0) throws Exception {
    }

    public void onSeekTo(int dummy0) throws Exception {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.af(" + ')');
        }
    }

    protected void onPause() throws Exception {
    }

    protected void onResume() throws Exception {
    }

    /**
     * Called with a different ignored int at each call site, so the argument says nothing about
     * which path called it.
     */
    protected void onUnderrun(int dummy0) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.ax(" + ')');
        }
    }

    protected void onTick() throws Exception {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.as(" + ')');
        }
    }

    public void onWrite(int dummy0) throws Exception {
    }

    /**
     * bufferSize is the value the pumps take as the current capacity. The second argument is
     * ignored.
     */
    public void onSizeChanged(int bufferSize, int dummy1) throws Exception {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.ab(" + ')');
        }
    }

    public void onError() throws Exception {
    }

    protected void onEnd() {
    }

    protected void onPreload() throws Exception {
    }

    /**
     * reset and resetAndRestart call this. An exception from it puts the mixer into the 2000-unit
     * backoff.
     */
    protected void onPrepare(short dummy0) throws Exception {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.aw(" + ')');
        }
    }

    /**
     * Hook for a reset of the output device; does nothing here.
     */
    protected void onReset() throws Exception {
    }

    protected void onCleanup() throws Exception {
    }

    public void onClose() throws Exception {
    }

    /**
     * Not synchronized, unlike the pumps. It only sets the flag, which makes the next stats window
     * skip its adjustment.
     */
    public final void flagDirty() {
        dirty = true;
    }

    public final void flagDirty(int dummy0) {
        try {
            dirty = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.az(" + ')');
        }
    }

    /**
     * Marks dirty and runs onPrepare under the lock. If onPrepare fails, onUnderrun runs and
     * pendingTime is set 2000 units ahead, so the pumps wait before retrying. The int argument is
     * ignored.
     */
    public final synchronized void reset(int dummy0) {
        try {
            dirty = true;

            try {
                onPrepare((short) -2247);
            } catch (Exception e) {
                onUnderrun(-254383490);
                pendingTime = (ActorBase.now((short) -27759) + 2000L) * -5809040890607603635L;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.aj(" + ')');
        }
    }

    /**
     * Restarts the output as reset does (TokenKind.reset calls it on the secondary output). Written
     * from that caller.
     */
    public final void refresh(byte guard) {
        // The byte is widened to int and reset ignores it.
        reset(guard);
    }

    /**
     * Same steps as reset, with no argument and no wrapping of runtime exceptions.
     */
    public final synchronized void resetAndRestart() {
        dirty = true;
        try {
            onPrepare((short) -6554);
        } catch (Exception e) {
            onUnderrun(-1459481526);
            pendingTime = (ActorBase.now((short) -20014) + 2000L) * -5809040890607603635L;
        }

    }

    /**
     * Sends the active session's id and name to the current display. It touches no mixer state.
     */
    static final void refreshDisplay(byte dummy0) {
        try {
            Display.current.refresh(Session.active.getId(2075068527), SessionUtil.getName(Session.active, -482256201), (byte) -46);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.gu(" + ')');
        }
    }

    /**
     * Teardown with a guard. If dummy0 is at or below -1464101143 it either throws or, at a slot
     * still held by another mixer, returns before samples is cleared. Otherwise this mixer leaves
     * both shared slots, and the shared executor and defaultShape are released only when neither
     * slot still holds a mixer.
     */
    public final synchronized void dispose(int dummy0) {
        try {
            if (ShapeType.defaultShape != null) {
                if (dummy0 <= -1464101143) {
                    throw new IllegalStateException();
                }

                boolean shouldDispose = true;

                for (int i = 0; i < CHANNEL_COUNT; ++i) {
                    if (dummy0 <= -1464101143) {
                        throw new IllegalStateException();
                    }

                    if (ShapeType.defaultShape.mixers[i] == this) {
                        if (dummy0 <= -1464101143) {
                            throw new IllegalStateException();
                        }

                        ShapeType.defaultShape.mixers[i] = null;
                    }

                    // A slot left non-null after removing this mixer means another mixer is still
                    // active, so the shared executor must stay running.
                    if (ShapeType.defaultShape.mixers[i] != null) {
                        if (dummy0 <= -1464101143) {
                            return;
                        }

                        shouldDispose = false;
                    }
                }

                if (shouldDispose) {
                    executor.shutdownNow();
                    executor = null;
                    ShapeType.defaultShape = null;
                }
            }

            // With samples null, every pump returns at once until the buffer is set again.
            onUnderrun(-2052150017);
            samples = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.ap(" + ')');
        }
    }

    /**
     * Same teardown as dispose without the guard. close and release below repeat it, differing
     * only in the value passed to onUnderrun.
     */
    public final synchronized void stop() {
        if (ShapeType.defaultShape != null) {
            boolean shouldDispose = true;

            for (int i = 0; i < CHANNEL_COUNT; ++i) {
                if (ShapeType.defaultShape.mixers[i] == this) {
                    ShapeType.defaultShape.mixers[i] = null;
                }

                if (ShapeType.defaultShape.mixers[i] != null) {
                    shouldDispose = false;
                }
            }

            if (shouldDispose) {
                executor.shutdownNow();
                executor = null;
                ShapeType.defaultShape = null;
            }
        }

        onUnderrun(67214776);
        samples = null;
    }

    public final synchronized void close() {
        if (ShapeType.defaultShape != null) {
            boolean shouldDispose = true;

            for (int i = 0; i < CHANNEL_COUNT; ++i) {
                if (ShapeType.defaultShape.mixers[i] == this) {
                    ShapeType.defaultShape.mixers[i] = null;
                }

                if (ShapeType.defaultShape.mixers[i] != null) {
                    shouldDispose = false;
                }
            }

            if (shouldDispose) {
                executor.shutdownNow();
                executor = null;
                ShapeType.defaultShape = null;
            }
        }

        onUnderrun(-2054026553);
        samples = null;
    }

    public final synchronized void release() {
        if (ShapeType.defaultShape != null) {
            boolean shouldDispose = true;

            for (int i = 0; i < CHANNEL_COUNT; ++i) {
                if (ShapeType.defaultShape.mixers[i] == this) {
                    ShapeType.defaultShape.mixers[i] = null;
                }

                if (ShapeType.defaultShape.mixers[i] != null) {
                    shouldDispose = false;
                }
            }

            if (shouldDispose) {
                executor.shutdownNow();
                executor = null;
                ShapeType.defaultShape = null;
            }
        }

        onUnderrun(-1230372946);
        samples = null;
    }

    /**
     * Clears count ints, or twice that in stereo, then counts down bufferedCount. When the
     * countdown is spent and a root stream exists, it walks the stream tree by bucket from highest
     * to lowest, marks each visited stream active and queues its children, until the lists empty
     * or the budget is reached. It then hands the buffer to output and records the time, which
     * keeps the pumps' silent catch-up idle.
     */
    final void mixSamples(int[] buffer, int count) {
        int length = count;
        if (ErrorResult.stereo) {
            // Stereo holds two ints per frame, so twice as many ints are cleared.
            length <<= 1;
        }

        HintArrowState.clear(buffer, 0, length);
        bufferedCount -= -1962982527 * count;
        if (output != null && bufferedCount * 1961688193 <= 0) {
            // Refill of the countdown: the masterVolume product shifted right by 4. For example, a
            // product of 4096 adds 256 before the multiplier is applied.
            bufferedCount += ((masterVolume * 1855473875) >> 4) * -1962982527;
            // Clears active flags and owner usage over the whole tree, so usage counts from zero
            // in this walk.
            resetChain(output);
            addToBucket(output, output.defaultLevel(), 1302868026);

            int totalMixed = 0;
            // All eight bucket bits start set, and bit 7 makes the first pass scan the highest
            // bucket.
            int bucketBits = 255;
            int bit = 7;

            // Walk the weight buckets, mixing streams until the per-block budget is spent
            bucketLoop: while (0 != bucketBits) {
                loop: {
                    int bitValue;
                    int subBit;
                    int queueDelay;

                    // Non-negative bits scan bucket bit with threshold 0. Negative bits rescan
                    // with a rising threshold. For example, bit -1 gives bucket 3 with subBit 1,
                    // -4 gives bucket 0 with subBit 1, and -5 gives bucket 3 with subBit 2.
                    if (bit < 0) {
                        queueDelay = bit & 3;
                        subBit = -(bit >> 2);
                    } else {
                        queueDelay = bit;
                        subBit = 0;
                    }

                    // The mask 286331153 sets every fourth bit, so low picks buckets queueDelay,
                    // queueDelay+4 and so on. subBit rises by one for each step of four.
                    int low = bucketBits >>> queueDelay & 286331153;

                    while (true) {
                        if (low == 0) {
                            break loop;
                        }

                        // Clears the bucket's bit before walking it. Any stream skipped because
                        // its owner's usage already exceeds subBit sets the bit again, so a later
                        // pass with a higher threshold revisits it.
                        if (0 != (low & 1)) {
                            bucketBits &= ~(1 << queueDelay);
                            AudioStream previousNode = null;
                            AudioStream node = heads[queueDelay];

                            while (null != node) {
                                SampleCounter sampleCounter = node.owner;
                                if (null != sampleCounter && sampleCounter.usage > subBit) {
                                    bucketBits |= 1 << queueDelay;
                                    previousNode = node;
                                    node = node.downstream;
                                } else {
                                    // Renders the stream. Its position() result counts toward the
                                    // block budget and its owner's usage.
                                    node.active = true;
                                    bitValue = node.position();
                                    totalMixed += bitValue;
                                    if (sampleCounter != null) {
                                        sampleCounter.usage += bitValue;
                                    }

                                    // Once the budget is reached the walk stops with streams still
                                    // linked. The cleanup loop after the walk unlinks them.
                                    if (totalMixed >= 516713515 * maxTotal) {
                                        break bucketLoop;
                                    }

                                    // Children come from copy(), then snapshot() until null. Each
                                    // goes into the bucket for offset * childLevel >> 8. For
                                    // example, offset 128 and level 200 give 25600 >> 8 = 100,
                                    // which is bucket 3.
                                    AudioStream sourceNode = node.copy();
                                    if (sourceNode != null) {
                                        bitValue = node.offset;

                                        for (; sourceNode != null; sourceNode = node.snapshot()) {
                                            addToBucket(sourceNode, bitValue * sourceNode.defaultLevel() >> 8, 1302868026);
                                        }
                                    }

                                    // Unlinks the rendered stream and repairs the head or the
                                    // previous link. If it was last, tails moves back to the
                                    // previous node, or to null when the list is now empty.
                                    AudioStream nextNode = node.downstream;
                                    node.downstream = null;
                                    if (null == previousNode) {
                                        heads[queueDelay] = nextNode;
                                    } else {
                                        previousNode.downstream = nextNode;
                                    }

                                    if (nextNode == null) {
                                        tails[queueDelay] = previousNode;
                                    }

                                    node = nextNode;
                                }
                            }
                        }

                        queueDelay += 4;
                        ++subBit;
                        low >>>= 4;
                    }
                }

                // After bits 7..0 the counter goes negative, and the passes keep rescanning with
                // rising thresholds until no bucket bit is set.
                --bit;
            }

            // Empties every list and nulls each downstream link, so the next walk and addToBucket
            // start with unlinked nodes.
            for (bit = 0; bit < BUCKET_COUNT; ++bit) {
                AudioStream node = heads[bit];
                heads[bit] = tails[bit] = null;

                AudioStream nextNode;
                for (; node != null; node = nextNode) {
                    nextNode = node.downstream;
                    node.downstream = null;
                }
            }
        }

        // The countdown never stays negative, so one long block cannot delay the next walk
        // further.
        if (bufferedCount * 1961688193 < 0) {
            bufferedCount = 0;
        }

        if (output != null) {
            output.writeSamples(buffer, 0, count);
        }

        // Recording the time of each mixed block keeps the pumps from inserting silence while
        // mixing keeps pace.
        timestamp = ActorBase.now((short) -15000) * -5360925855528795009L;
    }

    /**
     * Same walk as mixSamples, but the countdown multipliers, the starting bucket bits
     * (-583872207), the bucket mask (130331664) and the budget multiplier differ. It can therefore
     * visit other buckets and stop at another total.
     */
    final void mixSamplesBuffered(int[] buffer, int count) {
        int length = count;
        if (ErrorResult.stereo) {
            length <<= 1;
        }

        HintArrowState.clear(buffer, 0, length);
        bufferedCount -= -1735029215 * count;
        if (output != null && bufferedCount * 1961688193 <= 0) {
            bufferedCount += ((masterVolume * -928862863) >> 4) * -285763592;
            resetChain(output);
            addToBucket(output, output.defaultLevel(), 1302868026);

            int totalMixed = 0;
            int bucketBits = -583872207;
            int bit = 7;

            bucketLoop: while (0 != bucketBits) {
                loop: {
                    int bitValue;
                    int subBit;
                    int queueDelay;

                    if (bit < 0) {
                        queueDelay = bit & 3;
                        subBit = -(bit >> 2);
                    } else {
                        queueDelay = bit;
                        subBit = 0;
                    }

                    int low = bucketBits >>> queueDelay & 130331664;

                    while (true) {
                        if (low == 0) {
                            break loop;
                        }

                        if (0 != (low & 1)) {
                            bucketBits &= ~(1 << queueDelay);
                            AudioStream previousNode = null;
                            AudioStream node = heads[queueDelay];

                            while (null != node) {
                                SampleCounter sampleCounter = node.owner;
                                if (null != sampleCounter && sampleCounter.usage > subBit) {
                                    bucketBits |= 1 << queueDelay;
                                    previousNode = node;
                                    node = node.downstream;
                                } else {
                                    node.active = true;
                                    bitValue = node.position();
                                    totalMixed += bitValue;
                                    if (sampleCounter != null) {
                                        sampleCounter.usage += bitValue;
                                    }

                                    if (totalMixed >= -1689137951 * maxTotal) {
                                        break bucketLoop;
                                    }

                                    AudioStream sourceNode = node.copy();
                                    if (sourceNode != null) {
                                        bitValue = node.offset;

                                        for (; sourceNode != null; sourceNode = node.snapshot()) {
                                            addToBucket(sourceNode, bitValue * sourceNode.defaultLevel() >> 8, 1302868026);
                                        }
                                    }

                                    AudioStream nextNode = node.downstream;
                                    node.downstream = null;
                                    if (null == previousNode) {
                                        heads[queueDelay] = nextNode;
                                    } else {
                                        previousNode.downstream = nextNode;
                                    }

                                    if (nextNode == null) {
                                        tails[queueDelay] = previousNode;
                                    }

                                    node = nextNode;
                                }
                            }
                        }

                        queueDelay += 4;
                        ++subBit;
                        low >>>= 4;
                    }
                }

                --bit;
            }

            for (bit = 0; bit < BUCKET_COUNT; ++bit) {
                AudioStream node = heads[bit];
                heads[bit] = tails[bit] = null;

                AudioStream nextNode;
                for (; node != null; node = nextNode) {
                    nextNode = node.downstream;
                    node.downstream = null;
                }
            }
        }

        if (bufferedCount * 1859941932 < 0) {
            bufferedCount = 0;
        }

        if (output != null) {
            output.writeSamples(buffer, 0, count);
        }

        timestamp = ActorBase.now((short) -18349) * -5360925855528795009L;
    }

    /**
     * Identical to mixSamples except for the short passed to the clock.
     */
    final void mixSamplesDirectly(int[] buffer, int count) {
        int length = count;
        if (ErrorResult.stereo) {
            length <<= 1;
        }

        HintArrowState.clear(buffer, 0, length);
        bufferedCount -= -1962982527 * count;
        if (output != null && bufferedCount * 1961688193 <= 0) {
            bufferedCount += ((masterVolume * 1855473875) >> 4) * -1962982527;
            resetChain(output);
            addToBucket(output, output.defaultLevel(), 1302868026);

            int totalMixed = 0;
            int bucketBits = 255;
            int bit = 7;

            bucketLoop: while (0 != bucketBits) {
                loop: {
                    int bitValue;
                    int subBit;
                    int queueDelay;

                    if (bit < 0) {
                        queueDelay = bit & 3;
                        subBit = -(bit >> 2);
                    } else {
                        queueDelay = bit;
                        subBit = 0;
                    }

                    int low = bucketBits >>> queueDelay & 286331153;

                    while (true) {
                        if (low == 0) {
                            break loop;
                        }

                        if (0 != (low & 1)) {
                            bucketBits &= ~(1 << queueDelay);
                            AudioStream previousNode = null;
                            AudioStream node = heads[queueDelay];

                            while (null != node) {
                                SampleCounter sampleCounter = node.owner;
                                if (null != sampleCounter && sampleCounter.usage > subBit) {
                                    bucketBits |= 1 << queueDelay;
                                    previousNode = node;
                                    node = node.downstream;
                                } else {
                                    node.active = true;
                                    bitValue = node.position();
                                    totalMixed += bitValue;
                                    if (sampleCounter != null) {
                                        sampleCounter.usage += bitValue;
                                    }

                                    if (totalMixed >= 516713515 * maxTotal) {
                                        break bucketLoop;
                                    }

                                    AudioStream sourceNode = node.copy();
                                    if (sourceNode != null) {
                                        bitValue = node.offset;

                                        for (; sourceNode != null; sourceNode = node.snapshot()) {
                                            addToBucket(sourceNode, bitValue * sourceNode.defaultLevel() >> 8, 1302868026);
                                        }
                                    }

                                    AudioStream nextNode = node.downstream;
                                    node.downstream = null;
                                    if (null == previousNode) {
                                        heads[queueDelay] = nextNode;
                                    } else {
                                        previousNode.downstream = nextNode;
                                    }

                                    if (nextNode == null) {
                                        tails[queueDelay] = previousNode;
                                    }

                                    node = nextNode;
                                }
                            }
                        }

                        queueDelay += 4;
                        ++subBit;
                        low >>>= 4;
                    }
                }

                --bit;
            }

            for (bit = 0; bit < BUCKET_COUNT; ++bit) {
                AudioStream node = heads[bit];
                heads[bit] = tails[bit] = null;

                AudioStream nextNode;
                for (; node != null; node = nextNode) {
                    nextNode = node.downstream;
                    node.downstream = null;
                }
            }
        }

        if (bufferedCount * 1961688193 < 0) {
            bufferedCount = 0;
        }

        if (output != null) {
            output.writeSamples(buffer, 0, count);
        }

        timestamp = ActorBase.now((short) -22017) * -5360925855528795009L;
    }

    /**
     * Also identical to mixSamples apart from the clock argument.
     */
    final void mixSamplesInLoop(int[] buffer, int count) {
        int length = count;
        if (ErrorResult.stereo) {
            length <<= 1;
        }

        HintArrowState.clear(buffer, 0, length);
        bufferedCount -= -1962982527 * count;
        if (output != null && bufferedCount * 1961688193 <= 0) {
            bufferedCount += ((masterVolume * 1855473875) >> 4) * -1962982527;
            resetChain(output);
            addToBucket(output, output.defaultLevel(), 1302868026);

            int totalMixed = 0;
            int bucketBits = 255;
            int bit = 7;

            bucketLoop: while (0 != bucketBits) {
                loop: {
                    int bitValue;
                    int subBit;
                    int queueDelay;

                    if (bit < 0) {
                        queueDelay = bit & 3;
                        subBit = -(bit >> 2);
                    } else {
                        queueDelay = bit;
                        subBit = 0;
                    }

                    int low = bucketBits >>> queueDelay & 286331153;

                    while (true) {
                        if (low == 0) {
                            break loop;
                        }

                        if (0 != (low & 1)) {
                            bucketBits &= ~(1 << queueDelay);
                            AudioStream previousNode = null;
                            AudioStream node = heads[queueDelay];

                            while (null != node) {
                                SampleCounter sampleCounter = node.owner;
                                if (null != sampleCounter && sampleCounter.usage > subBit) {
                                    bucketBits |= 1 << queueDelay;
                                    previousNode = node;
                                    node = node.downstream;
                                } else {
                                    node.active = true;
                                    bitValue = node.position();
                                    totalMixed += bitValue;
                                    if (sampleCounter != null) {
                                        sampleCounter.usage += bitValue;
                                    }

                                    if (totalMixed >= 516713515 * maxTotal) {
                                        break bucketLoop;
                                    }

                                    AudioStream sourceNode = node.copy();
                                    if (sourceNode != null) {
                                        bitValue = node.offset;

                                        for (; sourceNode != null; sourceNode = node.snapshot()) {
                                            addToBucket(sourceNode, bitValue * sourceNode.defaultLevel() >> 8, 1302868026);
                                        }
                                    }

                                    AudioStream nextNode = node.downstream;
                                    node.downstream = null;
                                    if (null == previousNode) {
                                        heads[queueDelay] = nextNode;
                                    } else {
                                        previousNode.downstream = nextNode;
                                    }

                                    if (nextNode == null) {
                                        tails[queueDelay] = previousNode;
                                    }

                                    node = nextNode;
                                }
                            }
                        }

                        queueDelay += 4;
                        ++subBit;
                        low >>>= 4;
                    }
                }

                --bit;
            }

            for (bit = 0; bit < BUCKET_COUNT; ++bit) {
                AudioStream node = heads[bit];
                heads[bit] = tails[bit] = null;

                AudioStream nextNode;
                for (; node != null; node = nextNode) {
                    nextNode = node.downstream;
                    node.downstream = null;
                }
            }
        }

        if (bufferedCount * 1961688193 < 0) {
            bufferedCount = 0;
        }

        if (output != null) {
            output.writeSamples(buffer, 0, count);
        }

        timestamp = ActorBase.now((short) -17441) * -5360925855528795009L;
    }

    /**
     * Appends node to the tail of bucket pos >> 5 and records pos as its offset. When the bucket
     * is empty and head is not 1302868026, the node is not queued. It does not clear
     * node.downstream and relies on the walk's unlinking and cleanup to leave it null.
     */
    final void addToBucket(AudioStream node, int pos, int head) {
        try {
            int bucket = pos >> 5;
            AudioStream tail = tails[bucket];
            if (tail == null) {
                if (1302868026 != head) {
                    return;
                }

                heads[bucket] = node;
            } else {
                tail.downstream = node;
            }

            tails[bucket] = node;
            node.offset = pos;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.ad(" + ')');
        }
    }

    /**
     * Static form of the bucket append for a given mixer, without the head check.
     */
    public static void appendNode(AudioMixer mixer, AudioStream node, int offset) {
        if (mixer == null) {
            mixer.stop();
            return;
        }

        // The offset must lie in 0..255 to fall inside the 8 buckets.
        int bucket = offset >> 5;
        AudioStream tail = mixer.tails[bucket];
        if (tail == null) {
            mixer.heads[bucket] = node;
        } else {
            tail.downstream = node;
        }

        mixer.tails[bucket] = node;
        node.offset = offset;
    }

    /**
     * Skips count samples: lowers the countdown, clamps it at zero, and has the output write that
     * much silence instead of mixing.
     */
    public static void skipSamples(AudioMixer mixer, int count) {
        if (mixer == null) {
            mixer.resetAndRestart();
        }

        mixer.bufferedCount -= count * -1962982527;
        if (mixer.bufferedCount * 1961688193 < 0) {
            mixer.bufferedCount = 0;
        }

        if (mixer.output != null) {
            mixer.output.writeSilence(count);
        }
    }

    /**
     * Same tail append as addToBucket without the head check. linkNodeAt and insertNode below
     * repeat it.
     */
    final void queueNode(AudioStream node, int pos) {
        int bucket = pos >> 5;
        AudioStream tail = tails[bucket];
        if (tail == null) {
            heads[bucket] = node;
        } else {
            tail.downstream = node;
        }

        tails[bucket] = node;
        node.offset = pos;
    }

    /**
     * Same skip as skipSamples, run on this mixer. sendSamples and drainSamples below are further
     * copies.
     */
    final void queueSamples(int length) {
        bufferedCount -= length * -1962982527;
        if (bufferedCount * 1961688193 < 0) {
            bufferedCount = 0;
        }

        if (output != null) {
            output.writeSilence(length);
        }
    }

    /**
     * Handles five camera script opcodes on the interpreter's int stack and returns 1 when the
     * opcode was handled, 2 otherwise. Pushes pre-advance Counter.counter by one slot step and
     * write the slot below the new top. Pops step it back first. 5504 pops two values and steps
     * back by 2134979978, twice the single-slot step. dummy1 must equal -1830424045 where checked,
     * or the call throws.
     */
    static int runClientScriptOp(int opcode, ClientScript cursor, boolean written, int dummy1) {
        try {
            int value;
            if (opcode == 5504) {
                if (dummy1 != -1830424045) {
                    throw new IllegalStateException();
                }

                Counter.counter -= 2134979978;
                value = Interpreter.intStack[Counter.counter * 1086968845];
                int second = Interpreter.intStack[1 + Counter.counter * 1086968845];
                // While the angle is locked, both popped values are dropped but the opcode still
                // counts as handled.
                if (!client.angleLocked) {
                    if (dummy1 != -1830424045) {
                        throw new IllegalStateException();
                    }

                    client.cameraPitch = value * -2078936127;
                    client.updateAngle(-1);
                    client.minimapAngle = second * 1274995309;
                }

                return 1;
            }

            if (5505 == opcode) {
                if (dummy1 != -1830424045) {
                    throw new IllegalStateException();
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.cameraPitch * 1891900481;
                return 1;
            }

            if (5506 == opcode) {
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.minimapAngle * 1878030181;
                return 1;
            }

            if (opcode == 5530) {
                if (dummy1 != -1830424045) {
                    throw new IllegalStateException();
                }

                value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                // Negative heights are clamped to zero. For example, a popped -40 stores 0.
                if (value < 0) {
                    if (dummy1 != -1830424045) {
                        throw new IllegalStateException();
                    }

                    value = 0;
                }

                client.followHeight = value * -1710755575;
                return 1;
            }

            if (5531 == opcode) {
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.followHeight * 1827073337;
                return 1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.bb(" + ')');
        }

        return 2;
    }

    /**
     * Returns the cached definition for id, or loads entry id from group 11, decodes it when data
     * exists, finishes it and caches it. When no data is found the result has only finishDecode
     * applied, and it is cached all the same. dummy must be below -1057869240 or a cache hit
     * throws.
     */
    public static ParamDefinition loadDefinition(int id, int dummy) {
        try {
            ParamDefinition cached = (ParamDefinition) ParamDefinition.cache.get(id);
            if (cached != null) {
                if (dummy >= -1057869240) {
                    throw new IllegalStateException();
                }

                return cached;
            }

            byte[] data = ArchiveLoader.load(ParamDefinition.loader, 11, id, 409847397);
            ParamDefinition definition = new ParamDefinition();
            if (data != null) {
                if (dummy >= -1057869240) {
                    throw new IllegalStateException();
                }

                definition.decodeFieldsWithFlag(new Buffer(data), 437806160);
            }

            definition.finishDecode((byte) -107);
            Cache.put(ParamDefinition.cache, definition, id);
            return definition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.ah(" + ')');
        }
    }

    /**
     * Marks the stream inactive and zeroes its owner's usage, so the threshold test in the mix
     * walk starts fresh. WorldEntity.prepare then visits each source, walked by copy() and then
     * snapshot() until null.
     */
    static final void resetChain(AudioStream node) {
        node.active = false;
        if (null != node.owner) {
            node.owner.usage = 0;
        }

        // Recursion goes as deep as the stream tree.
        for (AudioStream sourceNode = node.copy(); sourceNode != null; sourceNode = node.snapshot()) {
            resetChain(sourceNode);
        }
    }

    /**
     * Same steps as resetChain; only the byte passed to WorldEntity.prepare differs.
     */
    static final void releaseChain(AudioStream node) {
        node.active = false;
        if (null != node.owner) {
            node.owner.usage = 0;
        }

        for (AudioStream sourceNode = node.copy(); sourceNode != null; sourceNode = node.snapshot()) {
            resetChain(sourceNode);
        }
    }

    /**
     * Same steps as resetChain, and children are reset through resetChain itself.
     */
    static final void resetNodeFlags(AudioStream node) {
        node.active = false;
        if (null != node.owner) {
            node.owner.usage = 0;
        }

        for (AudioStream sourceNode = node.copy(); sourceNode != null; sourceNode = node.snapshot()) {
            resetChain(sourceNode);
        }
    }

    /**
     * Another copy of resetChain with identical effect.
     */
    static final void flushChain(AudioStream node) {
        node.active = false;
        if (null != node.owner) {
            node.owner.usage = 0;
        }

        for (AudioStream sourceNode = node.copy(); sourceNode != null; sourceNode = node.snapshot()) {
            resetChain(sourceNode);
        }
    }

    final void linkNodeAt(AudioStream node, int pos) {
        int bucket = pos >> 5;
        AudioStream tail = tails[bucket];
        if (tail == null) {
            heads[bucket] = node;
        } else {
            tail.downstream = node;
        }

        tails[bucket] = node;
        node.offset = pos;
    }

    final void insertNode(AudioStream node, int pos) {
        int bucket = pos >> 5;
        AudioStream tail = tails[bucket];
        if (tail == null) {
            heads[bucket] = node;
        } else {
            tail.downstream = node;
        }

        tails[bucket] = node;
        node.offset = pos;
    }

    final void sendSamples(int length) {
        bufferedCount -= length * -1962982527;
        if (bufferedCount * 1961688193 < 0) {
            bufferedCount = 0;
        }

        if (output != null) {
            output.writeSilence(length);
        }
    }

    final void drainSamples(int length) {
        bufferedCount -= length * -1962982527;
        if (bufferedCount * 1961688193 < 0) {
            bufferedCount = 0;
        }

        if (output != null) {
            output.writeSilence(length);
        }
    }

    /**
     * Silent-block step used by the pumps' catch-up. dummy1 must exceed 82 (the pumps pass 85 to
     * 119), or it throws when the countdown is clamped or an output exists, and the caller's catch
     * then resets timestamp.
     */
    final void skipBlock(int length, byte dummy1) {
        try {
            bufferedCount -= length * -1962982527;
            if (bufferedCount * 1961688193 < 0) {
                if (dummy1 <= 82) {
                    throw new IllegalStateException();
                }

                bufferedCount = 0;
            }

            if (output != null) {
                if (dummy1 <= 82) {
                    throw new IllegalStateException();
                }

                output.writeSilence(length);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ar.aa(" + ')');
        }
    }
}
