/*
 * Gathers keyboard events into per-key flag arrays, three capped lists of key codes and a 128-slot
 * ring of key codes and typed characters that callers drain one entry at a time. The press
 * handlers set pressed and wasPressed, clear wasReleased, append the code to pressedKeys and push
 * it onto the ring. The release handlers clear pressed, set wasReleased and append to
 * releasedKeys. Typed characters go into the ring with key -1. The reset methods move the ring's
 * read position up to the mark and the mark up to the head, and clear the per-reset lists and edge
 * flags. While ConditionCheck.active is set, onKeyPressed and onKeyReleased only record codes in
 * the lists.
 */
package unnamed;

import java.util.Arrays;

public class KeyInputBuffer
   implements KeyInput
{

    /**
     * Count of filled pressedKeys slots as every method reads it: the field times -815660073.
     */
    public int keyCount;
    /**
     * Plain count of filled queuedKeys slots; only resetCounts zeroes it, so it is not cleared by
     * clearStateStatic or resetAll.
     */
    public int queuedCount;
    /**
     * Character of the entry last taken from the ring; it is '\0' when that entry came from a key
     * press.
     */
    public char lastChar;
    /**
     * Released codes recorded by onKeyReleased outside ConditionCheck mode, filled up to
     * outputCount and sized like releasedKeys.
     */
    public int[] outputKeys;
    public int outputCount;
    /**
     * Released codes since the last reset, capped at 128; its count is releasedCount times
     * 1878004151.
     */
    int[] releasedKeys;
    /**
     * Pressed codes recorded by onKeyPressed outside ConditionCheck mode, sized by allocateArrays
     * to pressedKeys.length.
     */
    public int[] queuedKeys;
    int releasedCount;
    /**
     * Pressed codes since the last reset; it is set here, before the constructor body runs, so
     * allocateArrays can read its length.
     */
    public int[] pressedKeys = new int[128];
    /**
     * Key of the entry last taken from the ring, stored as the ring value times 857807697.
     */
    public int lastKey;
    /**
     * Held-now flag per key code 0..111. The handlers index it directly, so a code outside that
     * range throws there, while the query methods return false for such codes.
     */
    boolean[] pressed;
    /**
     * Ring of key codes, parallel to ringChars; the same index in both arrays forms one entry.
     */
    int[] ringKeys;
    char[] ringChars;
    /**
     * Next slot to write. Like ringMark and ringRead, it is read through its own multiplier and
     * wrapped to 0..127 with & 127.
     */
    int ringHead;
    /**
     * End of the readable window: popping stops when ringRead reaches it, and each reset moves it
     * to the head.
     */
    int ringMark;
    int ringRead;
    /**
     * Edge flags per key: set on a press or release and cleared by every reset, unlike pressed.
     */
    boolean[] wasPressed;
    boolean[] wasReleased;

    static final int BUFFER_LIMIT = 30;

    /**
     * Same steps as handleKeyUp and keyUp. After 128 stored releases, later ones still update the
     * flags but are not listed.
     */
    @Override
    public boolean releaseKey(int key)
    {
        pressed[key] = false;
        wasPressed[key] = false;
        wasReleased[key] = true;
        if ((releasedCount * 1878004151) < 128)
        {
            releasedKeys[(releasedCount += 2004655111) * 1878004151 - 1] = key;
        }

        return true;
    }

    /**
     * Must run after releasedKeys exists, which is why the constructor calls it last; both new
     * arrays get 128 slots.
     */
    public void allocateArrays()
    {
        queuedKeys = new int[pressedKeys.length];
        outputKeys = new int[releasedKeys.length];
    }

    /**
     * Has two modes. In ConditionCheck mode it only appends to pressedKeys; otherwise it takes the
     * full press path and also appends to queuedKeys.
     */
    @Override
    public boolean onKeyPressed(int key, byte dummy)
    {
        if (ConditionCheck.active)
        {
            // The bound is the array length rather than 128; both are 128 here.
            if (keyCount * -815660073 < this.pressedKeys.length)
            {
                int[] keys = this.pressedKeys;
                int index = keyCount * -815660073;
                // The new count is stored through the write multiplier, and that value is what the
                // read multiplier gives back everywhere else.
                keyCount = (index + 1) * -1380671513;
                keys[index] = key;
            }
        }
        else
        {
            try
            {
                int code = key;
                // pushRing throws unless its second argument is above 234692497; this value
                // passes.
                this.pushRing(code, 1814734971);
                this.pressed[code] = true;
                this.wasPressed[code] = true;
                this.wasReleased[code] = false;
                if ((-815660073 * this.keyCount) < 128)
                {
                    // The stored count is stepped first, and the code goes into the slot just
                    // below the new count.
                    this.pressedKeys[(this.keyCount -= 1380671513) * -815660073 - 1] = code;
                }
            }
            catch (RuntimeException ex)
            {
                // Any runtime failure, such as a code outside 0..111 indexing the flag arrays, is
                // rethrown as whatever ErrorWrapper builds from it and the tag.
                throw ErrorWrapper.wrapException(ex, "fq.az(" + ')');
            }

            // This append sits outside the try, so it runs only if the press path did not throw.
            if (queuedCount < queuedKeys.length)
            {
                queuedKeys[queuedCount++] = key;
            }
        }

        return true;
    }

    /**
     * Mirrors onKeyPressed: ConditionCheck mode only lists the code; otherwise the flags are
     * updated and the code goes into both releasedKeys and outputKeys.
     */
    @Override
    public boolean onKeyReleased(int key, int check)
    {
        if (ConditionCheck.active)
        {
            if ((releasedCount * 1878004151) < this.releasedKeys.length)
            {
                int[] keys = this.releasedKeys;
                int index = releasedCount * 1878004151;
                releasedCount = (index + 1) * 2004655111;
                keys[index] = key;
            }
        }
        else
        {
            int guard = -2049626816;

            try
            {
                int code = key;
                this.pressed[code] = false;
                this.wasPressed[code] = false;
                this.wasReleased[code] = true;
                if (this.releasedCount * 1878004151 < 128)
                {
                    if (guard >= -432953010)
                    {
                        throw new IllegalStateException();
                    }

                    this.releasedKeys[(this.releasedCount += 2004655111) * 1878004151 - 1] = code;
                }
            }
            catch (RuntimeException ex)
            {
                throw ErrorWrapper.wrapException(ex, "fq.aj(" + ')');
            }

            if (outputCount < outputKeys.length)
            {
                outputKeys[outputCount++] = key;
            }
        }

        return true;
    }

    /**
     * Does the same as reset, except that queuedCount and outputCount are left alone.
     */
    public static void clearStateStatic(KeyInputBuffer buffer)
    {
        // The read position takes the old mark before the mark is moved to the head, so the next
        // window starts where the last one ended.
        buffer.ringRead = buffer.ringMark * -137895397;
        buffer.ringMark = buffer.ringHead * -1712527339;
        buffer.keyCount = 0;
        buffer.releasedCount = 0;
        Arrays.fill(buffer.wasPressed, false);
        Arrays.fill(buffer.wasReleased, false);
    }

    /**
     * For a non-negative key, check must equal -2123816514 or a wrapped exception is thrown; a
     * negative key returns false without looking at check. isPressedUnchecked supplies the passing
     * value.
     */
    public boolean isKeyPressed(int key, int check)
    {
        try
        {
            if (key >= 0)
            {
                if (check != -2123816514)
                {
                    throw new IllegalStateException();
                }

                if (key < 112)
                {
                    return pressed[key];
                }

                if (check != -2123816514)
                {
                    throw new IllegalStateException();
                }
            }

            return false;
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.ad(" + ')');
        }
    }

    /**
     * Appends a key entry with '\0' as its character. The ring is full when the slot after the
     * head equals the read slot, and the key is then dropped, so at most 127 entries wait unread.
     */
    void pushRing(int key, int check)
    {
        try
        {
            // + binds tighter than &, so this is (head + 1) & 127; for example, head 127 gives 128
            // & 127 = 0, which wraps to the start.
            int next = 1 + ringHead * 1109094443 & 127;
            if (next != ringRead * -375873107)
            {
                // The check only applies once there is room, so on a full ring no exception is
                // thrown whatever value is passed.
                if (check <= 234692497)
                {
                    throw new IllegalStateException();
                }

                ringKeys[1109094443 * ringHead] = key;
                ringChars[ringHead * 1109094443] = '\0';
                ringHead = 714722947 * next;
            }
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.aq(" + ')');
        }
    }

    /**
     * Same push as pushRing, without the argument check; enqueueRing is identical.
     */
    void pushRingKey(int key)
    {
        int next = 1 + this.ringHead * 1109094443 & 127;
        if (next != this.ringRead * -375873107)
        {
            this.ringKeys[1109094443 * this.ringHead] = key;
            this.ringChars[this.ringHead * 1109094443] = 0;
            this.ringHead = 714722947 * next;
        }
    }

    public static boolean wasReleasedIn(KeyInputBuffer buffer, int key)
    {
        if (buffer == null)
        {
            buffer.popKey(key);
        }

        // Like the other query methods, codes outside 0..111 return false instead of throwing.
        if (key >= 0 && key < 112)
        {
            return buffer.wasReleased[key];
        }
        else
        {
            return false;
        }
    }

    /**
     * Unlike clearStateStatic and resetAll, it also zeroes queuedCount and outputCount. pressed is
     * left as it is, so keys held across a reset stay held.
     */
    public void reset(byte dummy)
    {
        this.resetCounts();

        try
        {
            ringRead = ringMark * -137895397;
            ringMark = ringHead * -1712527339;
            keyCount = 0;
            releasedCount = 0;
            Arrays.fill(wasPressed, false);
            Arrays.fill(wasReleased, false);
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.ah(" + ')');
        }
    }

    public static void validateZone(MapZone zone)
    {
        if (zone == null)
        {
            zone.validate();
        }
    }

    /**
     * Empty when the read position equals the mark; then check must be below 1067489989 or an
     * exception is thrown. Otherwise it copies the entry into lastKey and lastChar and advances
     * the read position by one, wrapping at 128.
     */
    public final boolean popKey(int check)
    {
        try
        {
            if (-95500481 * ringMark == ringRead * -375873107)
            {
                if (check >= 1067489989)
                {
                    throw new IllegalStateException();
                }

                return false;
            }
            else
            {
                lastKey = 857807697 * ringKeys[ringRead * -375873107];
                lastChar = ringChars[ringRead * -375873107];
                // Entries pushed after the last reset sit beyond the mark and are not returned
                // until the next reset moves the mark.
                ringRead = 131820069 * (1 + ringRead * -375873107 & 127);
                return true;
            }
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.ae(" + ')');
        }
    }

    /**
     * Returns a new array with exactly the stored count of codes, so callers can change it freely.
     * copyPressedArray and copyPressedArrayAlt do the same.
     */
    public int[] copyPressedKeys()
    {
        int[] result = new int[keyCount * -815660073];

        for (int index = 0; index < keyCount * -815660073; index++)
        {
            result[index] = pressedKeys[index];
        }

        return result;
    }

    /**
     * Reports whether the key was pressed since the last reset. For key >= 0, check must be below
     * 1344619657 or a wrapped exception is thrown.
     */
    public boolean wasPressedAt(int key, int check)
    {
        try
        {
            if (key >= 0)
            {
                if (check >= 1344619657)
                {
                    throw new IllegalStateException();
                }

                if (key < 112)
                {
                    return wasPressed[key];
                }
            }

            return false;
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.ai(" + ')');
        }
    }

    /**
     * Reports whether the key was released since the last reset; for key >= 0, check must be below
     * 175.
     */
    public boolean wasReleasedAt(int key, short check)
    {
        try
        {
            if (key >= 0)
            {
                if (check >= 175)
                {
                    throw new IllegalStateException();
                }

                if (key < 112)
                {
                    return wasReleased[key];
                }

                if (check >= 175)
                {
                    throw new IllegalStateException();
                }
            }

            return false;
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.af(" + ')');
        }
    }

    public int[] copyQueuedKeys(int dummy)
    {
        int[] result = new int[queuedCount];

        for (int index = 0; index < queuedCount; index++)
        {
            result[index] = queuedKeys[index];
        }

        return result;
    }

    /**
     * Has no effect on state and always reports false.
     */
    @Override
    public boolean onFocusChange(boolean focused, int dummy)
    {
        try
        {
            return false;
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.aa(" + ')');
        }
    }

    /**
     * Takes the same full press path as onKeyPressed's normal branch, without touching queuedKeys.
     * handleKeyDown, keyDown and keyPressed are identical apart from the passing check value.
     */
    @Override
    public boolean pressKey(int key)
    {
        this.pushRing(key, 1567033229);
        this.pressed[key] = true;
        this.wasPressed[key] = true;
        this.wasReleased[key] = false;
        if ((-815660073 * this.keyCount) < 128)
        {
            this.pressedKeys[(this.keyCount -= 1380671513) * -815660073 - 1] = key;
        }

        return true;
    }

    /**
     * In ConditionCheck mode the character is ignored. Otherwise it is pushed, or dropped if the
     * ring is full, and the method reports true either way.
     */
    @Override
    public boolean onCharTyped(char typed, byte dummy)
    {
        if (!ConditionCheck.active)
        {
            char character = typed;

            try
            {
                int guard = 0;
                int next = 1 + 1109094443 * this.ringHead & 127;
                if (next != this.ringRead * -375873107)
                {
                    if (guard != 0)
                    {
                        throw new IllegalStateException();
                    }

                    // -1 marks a character entry; key entries carry a '\0' character instead.
                    this.ringKeys[1109094443 * this.ringHead] = -1;
                    this.ringChars[this.ringHead * 1109094443] = character;
                    this.ringHead = 714722947 * next;
                }
            }
            catch (RuntimeException ex)
            {
                throw ErrorWrapper.wrapException(ex, "fq.ap(" + ')');
            }
        }

        return true;
    }

    @Override
    public boolean handleKeyDown(int key)
    {
        this.pushRing(key, 2143514033);
        this.pressed[key] = true;
        this.wasPressed[key] = true;
        this.wasReleased[key] = false;
        if ((-815660073 * this.keyCount) < 128)
        {
            this.pressedKeys[(this.keyCount -= 1380671513) * -815660073 - 1] = key;
        }

        return true;
    }

    @Override
    public boolean keyDown(int key)
    {
        this.pushRing(key, 1235049265);
        this.pressed[key] = true;
        this.wasPressed[key] = true;
        this.wasReleased[key] = false;
        if ((-815660073 * this.keyCount) < 128)
        {
            this.pressedKeys[(this.keyCount -= 1380671513) * -815660073 - 1] = key;
        }

        return true;
    }

    @Override
    public boolean handleKeyUp(int key)
    {
        this.pressed[key] = false;
        this.wasPressed[key] = false;
        this.wasReleased[key] = true;
        if ((releasedCount * 1878004151) < 128)
        {
            releasedKeys[(releasedCount += 2004655111) * 1878004151 - 1] = key;
        }

        return true;
    }

    @Override
    public boolean keyUp(int key)
    {
        this.pressed[key] = false;
        this.wasPressed[key] = false;
        this.wasReleased[key] = true;
        if ((releasedCount * 1878004151) < 128)
        {
            releasedKeys[(releasedCount += 2004655111) * 1878004151 - 1] = key;
        }

        return true;
    }

    /**
     * Reads the held-now flag, unlike isDownAt and its copies, which read the since-reset press
     * flag.
     */
    public boolean isKeyDown(int key)
    {
        if (key >= 0 && key < 112)
        {
            return pressed[key];
        }
        else
        {
            return false;
        }
    }

    /**
     * Whether the key is held now (the same as isKeyDown(key)). The guard is not read.
     */
    public boolean isKeyDown(int key, int guard)
    {
        return isKeyDown(key);
    }

    /**
     * Same push as onCharTyped without the mode check, but it reports false.
     */
    @Override
    public boolean charTyped(char typed)
    {
        int next = 1 + 1109094443 * ringHead & 127;
        if (next != ringRead * -375873107)
        {
            ringKeys[1109094443 * ringHead] = -1;
            ringChars[ringHead * 1109094443] = typed;
            ringHead = 714722947 * next;
        }
        return false;
    }

    @Override
    public boolean focusGained(boolean focused)
    {
        return false;
    }

    @Override
    public boolean focusLost(boolean focused)
    {
        return false;
    }

    /**
     * Returns the live array, so writes through it change this buffer's held state.
     */
    public boolean[] getDownFlags()
    {
        return this.pressed;
    }

    void enqueueRing(int key)
    {
        int next = 1 + 1109094443 * this.ringHead & 127;
        if (next != this.ringRead * -375873107)
        {
            this.ringKeys[1109094443 * this.ringHead] = key;
            this.ringChars[this.ringHead * 1109094443] = 0;
            this.ringHead = 714722947 * next;
        }
    }

    /**
     * Same steps as clearStateStatic.
     */
    public void resetAll()
    {
        ringRead = ringMark * -137895397;
        ringMark = ringHead * -1712527339;
        keyCount = 0;
        releasedCount = 0;
        Arrays.fill(wasPressed, false);
        Arrays.fill(wasReleased, false);
    }

    /**
     * Same pop as popKey without the argument check; popKeyChecked and popRingStatic are
     * identical.
     */
    public final boolean popKeyNext()
    {
        if (-95500481 * ringMark == ringRead * -375873107)
        {
            return false;
        }
        else
        {
            lastKey = 857807697 * ringKeys[ringRead * -375873107];
            lastChar = ringChars[ringRead * -375873107];
            ringRead = 131820069 * (1 + ringRead * -375873107 & 127);
            return true;
        }
    }

    public final boolean popKeyChecked()
    {
        if (-95500481 * ringMark == ringRead * -375873107)
        {
            return false;
        }
        else
        {
            lastKey = 857807697 * ringKeys[ringRead * -375873107];
            lastChar = ringChars[ringRead * -375873107];
            ringRead = 131820069 * (1 + ringRead * -375873107 & 127);
            return true;
        }
    }

    /**
     * Releases since the last reset, copied to a new array; copyReleasedKeys and
     * copyReleasedBounded do the same.
     */
    public static int[] copyReleasedStatic(KeyInputBuffer buffer)
    {
        int[] result = new int[buffer.releasedCount * 1878004151];

        for (int index = 0; index < buffer.releasedCount * 1878004151; index++)
        {
            result[index] = buffer.releasedKeys[index];
        }

        return result;
    }

    /**
     * Since-reset press flag for codes 0..111, else false; isDownChecked, isDownBounded and
     * isDownLimited are identical.
     */
    public boolean isDownAt(int key)
    {
        if (key >= 0 && key < 112)
        {
            return wasPressed[key];
        }
        else
        {
            return false;
        }
    }

    public boolean isDownChecked(int key)
    {
        if (key >= 0 && key < 112)
        {
            return wasPressed[key];
        }
        else
        {
            return false;
        }
    }

    public boolean isPressedUnchecked(int key)
    {
        return this.isKeyPressed(key, -2123816514);
    }

    /**
     * New array holding the outputCount codes listed since the last resetCounts.
     */
    public int[] copyOutputKeys(byte dummy)
    {
        int[] result = new int[outputCount];

        for (int index = 0; index < outputCount; index++)
        {
            result[index] = outputKeys[index];
        }

        return result;
    }

    public boolean isPressedAt(int key)
    {
        if (key >= 0 && key < 112)
        {
            return pressed[key];
        }
        else
        {
            return false;
        }
    }

    public static boolean popRingStatic(KeyInputBuffer buffer)
    {
        if (-95500481 * buffer.ringMark == buffer.ringRead * -375873107)
        {
            return false;
        }
        else
        {
            buffer.lastKey = 857807697 * buffer.ringKeys[buffer.ringRead * -375873107];
            buffer.lastChar = buffer.ringChars[buffer.ringRead * -375873107];
            buffer.ringRead = 131820069 * (1 + buffer.ringRead * -375873107 & 127);
            return true;
        }
    }

    /**
     * Inserts all of source into target at position and shifts the tail of target up. position
     * must lie in 0..size, where size is the field times -445083349, and check must equal
     * 1086968845; otherwise a wrapped exception is thrown. An empty source returns with nothing
     * changed.
     */
    public static void appendBuffer(CountSource target, CountSource source, int position, int check)
    {
        try
        {
            MenuBitHelper.submitRequest(target, (byte) -29);
            MapData.checkLink(source, target.type, false, -1113369271);
            if (position >= 0)
            {
                if (check != 1086968845)
                {
                    throw new IllegalStateException();
                }

                if (position <= -445083349 * target.size)
                {
                    if (-445083349 * source.size == 0)
                    {
                        if (check != 1086968845)
                        {
                            throw new IllegalStateException();
                        }

                        return;
                    }

                    // Grows target to hold both sizes before any copying, so the shifted tail
                    // fits.
                    CountSource.ensureSize(target, -445083349 * source.size + target.size * -445083349, (byte) 10);
                    // Going by argument order, this moves elements from position onward up by the
                    // source size. For example, with target size 5, source size 2 and position 3,
                    // slots 3 and 4 move to 5 and 6, and source fills 3 and 4.
                    if (position < target.size * -445083349)
                    {
                        ComponentDefinition.copyRange(target, position, target, position + source.size * -445083349, -445083349 * target.size - position, (short) 10061);
                    }

                    ComponentDefinition.copyRange(source, 0, target, position, source.size * -445083349, (short) 28518);
                    // The stored fields are added directly, and since multiplying distributes over
                    // wrapped addition, the read-back size grows by exactly the source's read-back
                    // size.
                    target.size += 1 * source.size;
                    return;
                }
            }

            throw new RuntimeException();
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fq.ar(" + ')');
        }
    }

    /**
     * Since-reset release flag for codes 0..111, else false; isReleasedChecked and
     * isReleasedBounded are identical.
     */
    public boolean isReleasedAt(int key)
    {
        if (key >= 0 && key < 112)
        {
            return wasReleased[key];
        }
        else
        {
            return false;
        }
    }

    public boolean isDownBounded(int key)
    {
        if (key >= 0 && key < 112)
        {
            return wasPressed[key];
        }
        else
        {
            return false;
        }
    }

    public int[] copyPressedArray()
    {
        int[] result = new int[keyCount * -815660073];

        for (int index = 0; index < keyCount * -815660073; index++)
        {
            result[index] = pressedKeys[index];
        }

        return result;
    }

    public boolean isReleasedChecked(int key)
    {
        if (key >= 0 && key < 112)
        {
            return wasReleased[key];
        }
        else
        {
            return false;
        }
    }

    /**
     * The ring starts empty, with head, mark and read all at 0. allocateArrays comes last because
     * it reads releasedKeys.length.
     */
    public KeyInputBuffer()
    {
        keyCount = 0;
        releasedKeys = new int[128];
        releasedCount = 0;
        ringChars = new char[128];
        ringKeys = new int[128];
        ringRead = 0;
        ringHead = 0;
        ringMark = 0;
        pressed = new boolean[112];
        wasPressed = new boolean[112];
        wasReleased = new boolean[112];
        this.allocateArrays();
    }

    public int[] copyPressedArrayAlt()
    {
        int[] result = new int[keyCount * -815660073];

        for (int index = 0; index < keyCount * -815660073; index++)
        {
            result[index] = pressedKeys[index];
        }

        return result;
    }

    public boolean isReleasedBounded(int key)
    {
        if (key >= 0 && key < 112)
        {
            return wasReleased[key];
        }
        else
        {
            return false;
        }
    }

    public boolean isDownLimited(int key)
    {
        if (key >= 0 && key < 112)
        {
            return wasPressed[key];
        }
        else
        {
            return false;
        }
    }

    /**
     * Clears only the two counts that reset clears and the other reset methods leave alone.
     */
    public void resetCounts()
    {
        queuedCount = 0;
        outputCount = 0;
    }

    public int[] copyReleasedKeys()
    {
        int[] result = new int[releasedCount * 1878004151];

        for (int index = 0; index < releasedCount * 1878004151; index++)
        {
            result[index] = releasedKeys[index];
        }

        return result;
    }

    public int[] copyReleasedBounded()
    {
        int[] result = new int[releasedCount * 1878004151];

        for (int index = 0; index < releasedCount * 1878004151; index++)
        {
            result[index] = releasedKeys[index];
        }

        return result;
    }

    @Override
    public boolean keyPressed(int key)
    {
        this.pushRing(key, 1032097645);
        this.pressed[key] = true;
        this.wasPressed[key] = true;
        this.wasReleased[key] = false;
        if ((-815660073 * this.keyCount) < 128)
        {
            this.pressedKeys[(this.keyCount -= 1380671513) * -815660073 - 1] = key;
        }

        return true;
    }
}
