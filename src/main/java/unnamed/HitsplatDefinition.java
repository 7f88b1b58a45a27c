/*
 * Loads and caches one kind of definition record, and serves the lookups built on it.
 * getDefinition reads a record's bytes from group 32 of VerticalAnchor.archiveRef and runs decode,
 * which passes each opcode byte to decodeField until a zero byte ends the record. The result is
 * kept in definitionCache by id. Integer fields are stored multiplied by a field-specific constant
 * and read back through a second constant, so new code touching a field has to reuse the pair
 * already used for it. getVariant and its two twins pick an entry of childIds and fetch that
 * definition, the formatText methods fill the text template, and the sprite and font getters load
 * images through three shared static caches. All archive references are static, so initStores or
 * setStores must run before any definition, sprite or font is loaded.
 */
package unnamed;

import java.util.Arrays;

public class HitsplatDefinition extends DualNode
{

    /**
     * Stored sprite group id from opcode 6; getModelF and getModelCached read it with 1171537271
     * and load it from SmallCacheHolder.archive when the result is not negative.
     */
    int             headModelId;
    /**
     * Font objects loaded by getSprite and getSpriteAsset, keyed by the spriteId read with
     * 1608028591; the static block creates it with size 20.
     */
    static Cache   spriteCache;
    /**
     * Set by opcode 10 from readShortBe; the constructor starts it at 0, which reads back as 0
     * through any constant.
     */
    public int             offsetX;
    /**
     * Assigned only by opcodes 17 and 18, and holds count + 2 entries. The first count + 1 entries
     * are definition ids read from the record; the last is the fallback id, taken from opcode 18
     * or set to -1 under opcode 17. A raw 65535 in any entry is stored as -1, which getVariant
     * turns into a null result.
     */
    public int[] childIds;

    static final int  DEFAULT_SIZE    = 70;

    public static final int  FLAG_NONE       = 0;

    /**
     * Stored sprite group id from opcode 4; getModelC and getModelAlt read it with 1285474847.
     */
    int              groupId;
    /**
     * Stored sprite group id from opcode 3; getModelShort, getModelE, loadModelC and getModelG
     * read it with -1523109109.
     */
    int              modelIdC;
    /**
     * Opcode 11 sets it to 0 without reading any bytes, opcode 14 sets it from an unsigned short,
     * and resetVariant replaces a negative value once the record ends.
     */
    public int variantState;
    /**
     * Set by opcode 9 from an unsigned short and read back by getWidth.
     */
    public int               width;
    /**
     * Second unsigned short of opcode 17 or 18. getVariant uses it as an index into
     * MenuBitHelper.packedBitsB only when mapIndexA does not select a lookup.
     */
    int              transformA;

    /**
     * Set by opcode 2 through Buffer.readMediumStaticGamma.
     */
    public int               height;

    public static final int  TYPE_A          = 1;

    public static final int  NONE            = -1;

    /**
     * Set by opcode 7 from readShortBe; starts at 0.
     */
    public int               contourType;
    /**
     * Template whose "%1" placeholders the formatText methods replace. It is set by opcode 8 and
     * starts empty, so a record without opcode 8 formats to an empty string.
     */
    String           textTemplate;
    /**
     * Second store passed to ArcPath.loadFile by the two Font getters, next to
     * SmallCacheHolder.archive.
     */
    static ArchiveLoader    fileStore;
    /**
     * One unsigned byte from opcode 12.
     */
    public int               zoom;
    /**
     * Decoded definitions by id. It also holds defaults created for ids whose file data was
     * missing, so those ids are not read again.
     */
    static Cache   definitionCache               = new Cache(64);
    /**
     * Sprites keyed only by group id and shared by the groupId, modelIdC, baseModelId and
     * headModelId getters. Each of them loads file 0 of that group from SmallCacheHolder.archive,
     * so an equal id names the same image whichever field it came from.
     */
    static Cache   modelCache;
    /**
     * First unsigned short of opcode 17 or 18. A raw 65535 is replaced by the stored value the
     * constructor also uses. Otherwise getVariant passes it to InstrumentPatch.lookupBits to get
     * the child index.
     */
    int              mapIndexA;
    /**
     * -832529743 is the opcode 1 write constant times -1, the same form resetVariant uses for
     * variantState.
     */
    int              spriteId               = -832529743;
    /**
     * Set by opcode 13 from readShortBe; starts at 0.
     */
    public int               rotation;
    /**
     * Stored sprite group id from opcode 5; getModelD reads it with 636047273.
     */
    int              baseModelId;
    static final int WHITE_RGB = 16777215;
    static final int DEFAULT_HEIGHT = 48;

    static
    {
        // Runs at class load together with the definitionCache initializer, so all three caches
        // exist before any getter or decoder runs.
        modelCache = new Cache(64);
        spriteCache = new Cache(20);
    }

    /**
     * Sets the shared archives. getDefinition uses VerticalAnchor.archiveRef; sprites and
     * models use SmallCacheHolder.archive, and sprites also use fileStore. This must run before
     * any of those loads. ClientHolder.activeClient and SceneTileObject.sRenderer must already be
     * set, or this throws.
     */
    public static void initStores(ArchiveLoader archiveRef, ArchiveLoader archive, ArchiveLoader fileStore)
    {
        // The three stores are assigned before the integrity values are computed. If the holder or
        // the active client is null, the stores stay set even though this call throws.
        VerticalAnchor.archiveRef = archiveRef;
        SmallCacheHolder.archive = archive;
        HitsplatDefinition.fileStore = fileStore;
        // Both integrity results go into this one IntegrityValues holder.
        IntegrityValues session = SceneTileObject.sRenderer;
        // Integrity value derived from the signers of the client component's class
        session.signerCheck = (Arrays.hashCode(ClientHolder.activeClient.signedComponent.getClass().getSigners()) >> 2) * -824089984 + 1354547968
                + ((client.$assertionsOff ? 1 : 0) - 1) * -395862016;
        // Computed after signerCheck and stored next to it in the same holder.
        session.clientCheck = client.computeCheck();
    }

    /**
     * Does exactly what initStores does, with the same preconditions: ClientHolder.activeClient
     * and SceneTileObject.sRenderer must be set. Either method may be used to point the loaders at
     * their archives.
     */
    public static void setStores(ArchiveLoader archiveRef, ArchiveLoader archive, ArchiveLoader fileStore)
    {
        VerticalAnchor.archiveRef = archiveRef;
        SmallCacheHolder.archive = archive;
        HitsplatDefinition.fileStore = fileStore;
        IntegrityValues session = SceneTileObject.sRenderer;
        // Same signer hash and assertion term as in initStores, so both methods leave identical
        // values in the holder.
        session.signerCheck = (Arrays.hashCode(ClientHolder.activeClient.signedComponent.getClass().getSigners()) >> 2) * -824089984 + 1354547968
                + ((client.$assertionsOff ? 1 : 0) - 1) * -395862016;
        session.clientCheck = client.computeCheck();
    }

    public int getWidth()
    {
        // Reads the stored width back with the constant paired with opcode 9's write. Without
        // opcode 9 it yields whatever the constructor's stored width decodes to.
        return width * -1258811959;
    }

    /**
     * Gets the Font for spriteId, from spriteCache or by loading it. A null from the loader is
     * returned without testing check. Every other return requires check to equal -159064493 and
     * throws otherwise.
     */
    public Font getSprite(int check)
    {
        try
        {
            // When the decoded id is -1, no cache or archive lookup happens.
            if (-1 == spriteId * 1608028591)
            {
                if (check != -159064493) {
                    throw new IllegalStateException();
                }

                return null;
            }
            else
            {
                // A cache hit returns the shared Font object, not a copy, so callers must not
                // change it.
                Font font = (Font) spriteCache.get(1608028591 * spriteId);
                if (font != null)
                {
                    if (check != -159064493) {
                        throw new IllegalStateException();
                    }

                    return font;
                }
                else
                {
                    // Loads group spriteId, file 0, using both SmallCacheHolder.archive and
                    // fileStore. Both must have been set by initStores or setStores.
                    font = ArcPath.loadFile(SmallCacheHolder.archive, fileStore, spriteId * 1608028591, 0, (byte) 126);
                    if (font != null)
                    {
                        if (check != -159064493) {
                            throw new IllegalStateException();
                        }

                        // Only a non-null Font is cached, so an id that fails to load is tried
                        // again on every call.
                        Cache.put(spriteCache, font, spriteId * 1608028591);
                    }

                    return font;
                }
            }
        }
        catch (RuntimeException e)
        {
            // Every RuntimeException, including the IllegalStateException from a wrong check,
            // leaves wrapped by ErrorWrapper.wrap with this method's fixed label.
            throw ErrorWrapper.wrap(e, "os.am(" + ')');
        }
    }

    /**
     * Reads one whole record. getDefinition passes -2023683339, which differs from 1832576523, so
     * the end-marker guard does not throw. decodeField gets -1859458625, which is below
     * -156648919, so none of its guards fire and every opcode it knows is read.
     */
    void decode(Buffer buf, int mode)
    {
        try
        {
            while (true)
            {
                int opcode = Buffer.readUbyteStatic(buf, 1458974663);
                // A zero opcode ends the record. This is the only place where resetVariant runs,
                // so it sees every field the record set.
                if (opcode == 0)
                {
                    if (mode == 1832576523) {
                        throw new IllegalStateException();
                    }

                    resetVariant(buf);
                    break;
                }

                // Opcodes are handled in record order, so a field that appears twice keeps its
                // last value.
                decodeField(buf, opcode, -1859458625);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "os.az(" + ')');
        }

    }

    /**
     * Reads one opcode's payload into its field. Every guard compares mode with -156648919. A mode
     * at or above that value makes a guarded opcode throw or return before reading its bytes. All
     * four decode loops shown pass a lower value.
     */
    void decodeField(Buffer buf, int opcode, int mode)
    {
        try
        {
            if (1 == opcode)
            {
                if (mode >= -156648919) {
                    throw new IllegalStateException();
                }

                // Opcode 1: the Font id later used by getSprite and getSpriteAsset.
                this.spriteId = buf.readSmartIntNullable(904589648) * 832529743;
            }
            else if (2 == opcode)
            {
                // Opcode 2 uses the medium reader, unlike the smart, short and byte readers of the
                // other opcodes.
                this.height = Buffer.readMediumStaticGamma(buf, 1412542031) * 644055935;
            }
            else if (opcode == 3)
            {
                this.modelIdC = buf.readSmartIntNullable(747859478) * -769687389;
            }
            else if (opcode == 4)
            {
                if (mode >= -156648919) {
                    return;
                }

                this.groupId = buf.readSmartIntNullable(1467343569) * 524431839;
            }
            else if (5 == opcode)
            {
                this.baseModelId = buf.readSmartIntNullable(1326861150) * -448609127;
            }
            else if (6 == opcode)
            {
                this.headModelId = buf.readSmartIntNullable(521578022) * -408835001;
            }
            else if (7 == opcode)
            {
                if (mode >= -156648919) {
                    return;
                }

                this.contourType = buf.readShortBe(346886749) * -2032030149;
            }
            else if (opcode == 8)
            {
                if (mode >= -156648919) {
                    throw new IllegalStateException();
                }

                this.textTemplate = buf.readStringVarlen((byte) -79);
            }
            else if (opcode == 9)
            {
                if (mode >= -156648919) {
                    return;
                }

                this.width = buf.readUshortLe(431102802) * 2097388665;
            }
            else if (10 == opcode)
            {
                if (mode >= -156648919) {
                    throw new IllegalStateException();
                }

                this.offsetX = buf.readShortBe(1700242703) * -1869766397;
            }
            else if (opcode == 11)
            {
                if (mode >= -156648919) {
                    throw new IllegalStateException();
                }

                // Opcode 11 has no payload: it only sets variantState to 0, and no bytes are
                // consumed.
                this.variantState = 0;
            }
            else if (12 == opcode)
            {
                if (mode >= -156648919) {
                    throw new IllegalStateException();
                }

                // Opcode 12 reads a single unsigned byte, 0 to 255.
                this.zoom = Buffer.readUbyteStatic(buf, 1458974663) * 1617734319;
            }
            else if (13 == opcode)
            {
                this.rotation = buf.readShortBe(212166497) * -434599425;
            }
            else if (opcode == 14)
            {
                if (mode >= -156648919) {
                    return;
                }

                this.variantState = buf.readUshortLe(431102802) * -807580737;
            }
            else
            {
                // Opcodes 17 and 18 fall through to the shared reader below. Any other opcode
                // reads nothing and returns, so the following byte is taken as the next opcode.
                if (opcode != 17)
                {
                    if (mode >= -156648919) {
                        throw new IllegalStateException();
                    }

                    if (opcode != 18) {
                        return;
                    }

                    if (mode >= -156648919) {
                        return;
                    }
                }

                // Both opcodes start with mapIndexA and transformA, each an unsigned short in
                // which 65535 is replaced by the constructor's stored default.
                this.mapIndexA = buf.readUshortLe(431102802) * -411989445;
                if (this.mapIndexA * 1405533939 == 65535)
                {
                    if (mode >= -156648919) {
                        throw new IllegalStateException();
                    }

                    this.mapIndexA = 411989445;
                }

                this.transformA = buf.readUshortLe(431102802) * 534876669;
                if (this.transformA * 487838549 == 65535) {
                    this.transformA = -534876669;
                }

                // Opcode 17 has no explicit fallback entry, so the last slot of childIds is -1.
                int extraId = -1;
                if (18 == opcode)
                {
                    if (mode >= -156648919) {
                        return;
                    }

                    // Only opcode 18 carries this extra unsigned short, read before the count
                    // byte. 65535 again becomes -1.
                    extraId = buf.readUshortLe(431102802);
                    if (extraId == 65535) {
                        extraId = -1;
                    }
                }

                // The count byte, 0 to 255, gives count + 1 ids to read plus one fallback slot.
                // For count 2 the array has 4 slots: slots 0 to 2 come from the record and slot 3
                // gets extraId.
                int count = Buffer.readUbyteStatic(buf, 1458974663);
                this.childIds = new int[count + 2];

                for (int index = 0; index <= count; ++index)
                {
                    if (mode >= -156648919) {
                        throw new IllegalStateException();
                    }

                    // The loop bound is inclusive (index <= count), so count 0 still reads one id
                    // into slot 0.
                    this.childIds[index] = buf.readUshortLe(431102802);
                    if (65535 == this.childIds[index])
                    {
                        if (mode >= -156648919) {
                            throw new IllegalStateException();
                        }

                        this.childIds[index] = -1;
                    }
                }

                // The fallback is written last, at index count + 1, which getVariant reads for any
                // out-of-range index.
                this.childIds[1 + count] = extraId;
            }

        }
        catch (RuntimeException e)
        {
            // Wraps every RuntimeException with the fixed label for this method.
            throw ErrorWrapper.wrap(e, "os.aj(" + ')');
        }
    }

    /**
     * Divides the slot value from ActorHitsplat.getSlotValue by 65536 as a double, so 98304
     * becomes 1.5 and 32768 becomes 0.5.
     */
    public static double toFixedScale(int value, int unused)
    {
        try
        {
            return (double) ActorHitsplat.getSlotValue(value, (byte) -36)
                    / 65536.0D;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "os.aj(" + ')');
        }
    }

    /**
     * Chooses the child definition that stands in for this one. The index comes from
     * InstrumentPatch.lookupBits when mapIndexA is set, else from MenuBitHelper.packedBitsB at
     * transformA, else it stays -1. Most branches throw unless check is below -1948313099.
     * childIds is assigned only by opcodes 17 and 18, so this needs a record that had one of them.
     */
    public final HitsplatDefinition getVariant(int check)
    {
        try
        {
            int index = -1;
            if (-1 != 1405533939 * this.mapIndexA)
            {
                if (check >= -1948313099) {
                    throw new IllegalStateException();
                }

                index = InstrumentPatch.lookupBits(1405533939 * this.mapIndexA, -476669379);
            }
            else if (this.transformA * 487838549 != -1)
            {
                if (check >= -1948313099) {
                    throw new IllegalStateException();
                }

                index = MenuBitHelper.packedBitsB[487838549 * this.transformA];
            }

            int value;
            if (index >= 0)
            {
                if (check >= -1948313099) {
                    throw new IllegalStateException();
                }

                // Indexes 0 to length - 2 pick their own slot; anything else takes the fallback
                // slot. With childIds {10, -1, 12, 40}: index 0 gives 10, index 1 gives -1 and so
                // null, and index 3, 5 or -1 gives 40.
                if (index < this.childIds.length - 1)
                {
                    value = this.childIds[index];
                }
                else
                {
                    if (check >= -1948313099) {
                        throw new IllegalStateException();
                    }

                    value = this.childIds[this.childIds.length - 1];
                }
            }
            else
            {
                value = this.childIds[this.childIds.length - 1];
            }

            if (-1 != value)
            {
                if (check >= -1948313099) {
                    throw new IllegalStateException();
                }

                // Loads the chosen id through HitsplatLoader.getCachedDefinition, not through this
                // class's getDefinition.
                return HitsplatLoader.getCachedDefinition(value, (byte) -59);
            }
            else
            {
                return null;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "os.ap(" + ')');
        }
    }

    /**
     * Replaces every "%1" in the template with CharacterHolder.formatInt(value, false). The
     * finished text is returned only when check is 1; any other check throws.
     */
    public String formatText(int value, byte check)
    {
        try
        {
            String text = this.textTemplate;

            while (true)
            {
                // Each pass replaces the first "%1" and then searches again from the start. The
                // loop ends only when none is left. A template without "%1", including the default
                // "", is returned as it is.
                int index = text.indexOf("%1");
                if (index < 0)
                {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }

                    return text;
                }

                // substring(2 + index) skips the two placeholder characters. With a formatted
                // value F, "Hit %1!" becomes "Hit F!".
                text = "" + text.substring(0, index) +
                        CharacterHolder.formatInt(value, false) + text.substring(2 + index);
            }
        }
        catch (RuntimeException e)
        {
            // Wraps every RuntimeException with the fixed label for this method.
            throw ErrorWrapper.wrap(e, "os.aa(" + ')');
        }
    }

    /**
     * Sprite for groupId. A negative id gives null. Otherwise the sprite comes from modelCache or
     * from file 0 of that group in SmallCacheHolder.archive. A failed load is not cached, so the
     * next call tries again.
     */
    public static Sprite getModelC(HitsplatDefinition def)
    {
        if (def.groupId * 1285474847 < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(1285474847 * def.groupId);
            if (null != canvas)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, def.groupId * 1285474847, 0, 2089206193);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, def.groupId * 1285474847);
                }

                return canvas;
            }
        }
    }

    public static Sprite getModelShort(HitsplatDefinition def, short check)
    {
        if (def == null)
        {
            return def.getModelAltShort(check);
        }
        else
        {
            try
            {
                // With a non-null def and check below 245, this follows the same path as getModelE
                // for modelIdC.
                if (-1523109109 * def.modelIdC < 0)
                {
                    if (check >= 245) {
                        throw new IllegalStateException();
                    }

                    return null;
                }
                else
                {
                    Sprite canvas = (Sprite) modelCache.get(def.modelIdC * -1523109109);
                    if (canvas != null)
                    {
                        if (check >= 245) {
                            throw new IllegalStateException();
                        }

                        return canvas;
                    }
                    else
                    {
                        canvas = SectorStore.loadSprite(SmallCacheHolder.archive, def.modelIdC * -1523109109, 0, 960127763);
                        if (canvas != null)
                        {
                            if (check >= 245) {
                                throw new IllegalStateException();
                            }

                            Cache.put(modelCache, canvas, -1523109109 * def.modelIdC);
                        }

                        return canvas;
                    }
                }
            }
            catch (RuntimeException e)
            {
                throw ErrorWrapper.wrap(e, "os.ai(" + ')');
            }
        }
    }

    /** The sprite of baseModelId (the right-hand piece): the same as getModelD. */
    public static Sprite getModel(HitsplatDefinition def, int check)
    {
        // Delegates directly, so getModel and getModelD share cache entries and results.
        return getModelD(def, check);
    }

    /**
     * Sprite for baseModelId, built like getModelC. The branches that test check throw when it
     * equals 1607465682. A load that returns null is returned without that test.
     */
    public static Sprite getModelD(HitsplatDefinition def, int check)
    {
        if (def == null)
        {
            return def.getModelInt(check);
        }
        else
        {
            try
            {
                // A negative baseModelId, decoded with 636047273, means no sprite and no archive
                // access.
                if (636047273 * def.baseModelId < 0)
                {
                    if (check == 1607465682) {
                        throw new IllegalStateException();
                    }

                    return null;
                }
                else
                {
                    Sprite canvas = (Sprite) modelCache.get(636047273 * def.baseModelId);
                    if (null != canvas)
                    {
                        if (check == 1607465682) {
                            throw new IllegalStateException();
                        }

                        return canvas;
                    }
                    else
                    {
                        // Loads file 0 of group baseModelId from SmallCacheHolder.archive, which
                        // must already be set.
                        canvas = SectorStore.loadSprite(SmallCacheHolder.archive, def.baseModelId * 636047273, 0, 2137759936);
                        if (canvas != null)
                        {
                            if (check == 1607465682) {
                                throw new IllegalStateException();
                            }

                            Cache.put(modelCache, canvas, def.baseModelId * 636047273);
                        }

                        return canvas;
                    }
                }
            }
            catch (RuntimeException e)
            {
                throw ErrorWrapper.wrap(e, "os.ad(" + ')');
            }
        }
    }

    /**
     * Same lookup as getSprite, but with no check argument. It shares spriteCache with getSprite,
     * so a Font loaded by either one is returned by both.
     */
    public Font getSpriteAsset()
    {
        if (-1 == spriteId * 1608028591)
        {
            return null;
        }
        else
        {
            Font sprite = (Font) spriteCache.get(1608028591 * spriteId);
            if (null != sprite)
            {
                return sprite;
            }
            else
            {
                sprite = ArcPath.loadFile(SmallCacheHolder.archive, fileStore, spriteId * 1608028591, 0, (byte) 66);
                if (sprite != null)
                {
                    // Only successful loads are cached, as in getSprite.
                    Cache.put(spriteCache, sprite, spriteId * 1608028591);
                }

                return sprite;
            }
        }
    }

    /**
     * Same replacement as formatText, without the check argument or the exception wrapper.
     */
    public String formatTextWith(int value)
    {
        String text = this.textTemplate;

        while (true)
        {
            int index = text.indexOf("%1");
            if (index < 0)
            {
                return text;
            }

            text = "" + text.substring(0, index) +
                    CharacterHolder.formatInt(value, false) + text.substring(2 + index);
        }
    }

    /**
     * Static form of formatTextWith that reads the template of def. A null def throws a
     * NullPointerException at the first line.
     */
    public static String formatTextStatic(HitsplatDefinition def, int value)
    {
        String text = def.textTemplate;

        while (true)
        {
            int index = text.indexOf("%1");
            if (index < 0)
            {
                return text;
            }

            text = "" + text.substring(0, index) +
                    CharacterHolder.formatInt(value, false) + text.substring(2 + index);
        }
    }

    /**
     * Reads opcodes until a zero byte like decode, but does not call resetVariant. A negative
     * variantState is therefore left unchanged.
     */
    void decodeLoop(Buffer buf)
    {
        while (true)
        {
            int opcode = Buffer.readUbyteStatic(buf, 1458974663);
            if (opcode == 0)
            {
                return;
            }

            // -276055727 is below -156648919, so every opcode decodeField knows is read.
            decodeField(buf, opcode, -276055727);
        }
    }

    /**
     * Another loop that reads to the zero byte without calling resetVariant. It passes
     * -1997446368, which is also below the guard threshold.
     */
    void decodeAll(Buffer buf)
    {
        while (true)
        {
            int opcode = Buffer.readUbyteStatic(buf, 1458974663);
            if (opcode == 0)
            {
                break;
            }

            decodeField(buf, opcode, -1997446368);
        }

    }

    /**
     * Same loop again, with mode -2036981602, below the guard threshold, and no resetVariant call.
     */
    void decodeRest(Buffer buf)
    {
        while (true)
        {
            int opcode = Buffer.readUbyteStatic(buf, 1458974663);
            if (opcode == 0)
            {
                return;
            }

            decodeField(buf, opcode, -2036981602);
        }
    }

    /**
     * Decodes the same opcodes with the same constants as decodeField, without mode guards or
     * exception wrapping. The decode loops shown call decodeField, not this.
     */
    void readField(Buffer buf, int opcode)
    {
        if (1 == opcode)
        {
            this.spriteId = buf.readSmartIntNullable(1274355362) * 832529743;
        }
        else if (2 == opcode)
        {
            this.height = Buffer.readMediumStaticGamma(buf, 1920549457) * 644055935;
        }
        else if (opcode == 3)
        {
            this.modelIdC = buf.readSmartIntNullable(443947814) * -769687389;
        }
        else if (opcode == 4)
        {
            this.groupId = buf.readSmartIntNullable(1950701953) * 524431839;
        }
        else if (5 == opcode)
        {
            this.baseModelId = buf.readSmartIntNullable(1064952692) * -448609127;
        }
        else if (6 == opcode)
        {
            this.headModelId = buf.readSmartIntNullable(1722015456) * -408835001;
        }
        else if (7 == opcode)
        {
            this.contourType = buf.readShortBe(1381197570) * -2032030149;
        }
        else if (opcode == 8)
        {
            this.textTemplate = buf.readStringVarlen((byte) -31);
        }
        else if (opcode == 9)
        {
            this.width = buf.readUshortLe(431102802) * 2097388665;
        }
        else if (10 == opcode)
        {
            this.offsetX = buf.readShortBe(1866825373) * -1869766397;
        }
        else if (opcode == 11)
        {
            this.variantState = 0;
        }
        else if (12 == opcode)
        {
            this.zoom = Buffer.readUbyteStatic(buf, 1458974663) * 1617734319;
        }
        else if (13 == opcode)
        {
            this.rotation = buf.readShortBe(94718411) * -434599425;
        }
        else if (opcode == 14)
        {
            this.variantState = buf.readUshortLe(431102802) * -807580737;
        }
        else if (opcode == 17 || opcode == 18)
        {
            this.mapIndexA = buf.readUshortLe(431102802) * -411989445;
            if (this.mapIndexA * 1405533939 == 65535) {
                this.mapIndexA = 411989445;
            }

            this.transformA = buf.readUshortLe(431102802) * 534876669;
            if (this.transformA * 487838549 == 65535) {
                this.transformA = -534876669;
            }

            int extraId = -1;
            if (18 == opcode)
            {
                extraId = buf.readUshortLe(431102802);
                if (extraId == 65535) {
                    extraId = -1;
                }
            }

            int count = Buffer.readUbyteStatic(buf, 1458974663);
            // count + 2 slots: count + 1 ids from the record plus the fallback, as in decodeField.
            this.childIds = new int[count + 2];

            for (int index = 0; index <= count; ++index)
            {
                this.childIds[index] = buf.readUshortLe(431102802);
                if (65535 == this.childIds[index]) {
                    this.childIds[index] = -1;
                }
            }

            this.childIds[1 + count] = extraId;
        }
    }

    /**
     * Sprite for modelIdC from modelCache, or loaded from group modelIdC, file 0, on a miss. A
     * negative id gives null and failed loads are not cached.
     */
    public Sprite getModelE()
    {
        if (-1523109109 * modelIdC < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(modelIdC * -1523109109);
            if (canvas != null)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, modelIdC * -1523109109, 0, 1148787697);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, -1523109109 * modelIdC);
                }

                return canvas;
            }
        }
    }

    /**
     * Same steps and constants as getModelE, so both return the same cached sprite for the same
     * modelIdC.
     */
    public Sprite loadModelC()
    {
        if (-1523109109 * modelIdC < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(modelIdC * -1523109109);
            if (canvas != null)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, modelIdC * -1523109109, 0, 1771207794);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, -1523109109 * modelIdC);
                }

                return canvas;
            }
        }
    }

    /**
     * Sprite for headModelId. check is tested only on a cache hit, where 1767666824 throws. Misses
     * and negative ids return without testing it.
     */
    public Sprite getModelCached(int check)
    {
        try
        {
            if (headModelId * 1171537271 < 0)
            {
                return null;
            }
            else
            {
                Sprite canvas = (Sprite) modelCache.get(headModelId * 1171537271);
                if (null != canvas)
                {
                    if (check == 1767666824) {
                        throw new IllegalStateException();
                    }

                    return canvas;
                }
                else
                {
                    // Loads file 0 of group headModelId. The result is cached only when non-null.
                    canvas = SectorStore.loadSprite(SmallCacheHolder.archive, 1171537271 * headModelId, 0, 1676514984);
                    if (null != canvas) {
                        Cache.put(modelCache, canvas, 1171537271 * this.headModelId);
                    }

                    return canvas;
                }
            }
        }
        catch (RuntimeException e)
        {
            // Wraps every RuntimeException with the fixed label for this method.
            throw ErrorWrapper.wrap(e, "os.ab(" + ')');
        }
    }

    public Sprite getModelAltShort(short check)
    {
        try
        {
            if (-1523109109 * this.mapIndexA < 0)
            {
                if (check >= 245) {
                    throw new IllegalStateException();
                }

                return null;
            }
            else
            {
                Sprite canvas = (Sprite) modelCache.find(this.groupId * -1523109109);
                if (canvas != null)
                {
                    if (check >= 245) {
                        throw new IllegalStateException();
                    }

                    return canvas;
                }
                else
                {
                    canvas = SectorStore.loadSprite(SmallCacheHolder.archive, this.spriteId * -1523109109, 0, 960127763);
                    if (canvas != null)
                    {
                        if (check >= 245) {
                            throw new IllegalStateException();
                        }

                        Cache.put(definitionCache, canvas, -1523109109 * this.headModelId);
                    }

                    return canvas;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "os.ai(" + ')');
        }
    }

    public Sprite getModelInt(int check)
    {
        try
        {
            if (636047273 * this.groupId < 0)
            {
                if (check == 1607465682) {
                    throw new IllegalStateException();
                }

                return null;
            }
            else
            {
                Sprite m = (Sprite) modelCache.find(636047273 * this.transformA);
                if (null != m)
                {
                    if (check == 1607465682) {
                        throw new IllegalStateException();
                    }

                    return m;
                }
                else
                {
                    Sprite m2 = SectorStore.loadSprite(SmallCacheHolder.archive, transformA * 636047273, 0, 2137759936);
                    if (m2 != null)
                    {
                        if (check == 1607465682) {
                            throw new IllegalStateException();
                        }

                        Cache.put(spriteCache, m2, headModelId * 636047273);
                    }

                    return m2;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "os.ad(" + ')');
        }
    }

    public Sprite getModelBase()
    {
        if (mapIndexA * 1870278955 < 0)
        {
            return null;
        }
        else
        {
            Sprite csm = (Sprite) spriteCache.fetch(-454655026 * headModelId);
            if (null != csm)
            {
                return csm;
            }
            else
            {
                csm = SectorStore.loadSprite(SmallCacheHolder.archive, this.modelIdC * 29316769, 0, 1312892095);
                if (csm != null)
                {
                    Cache.put(definitionCache, csm, headModelId * 1285474847);
                }

                return csm;
            }
        }
    }

    /**
     * Same lookup as getModelCached for headModelId, without the check argument. Both share
     * modelCache entries.
     */
    public Sprite getModelF()
    {
        if (headModelId * 1171537271 < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(headModelId * 1171537271);
            if (null != canvas)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, 1171537271 * headModelId, 0, 1699834171);
                if (null != canvas)
                {
                    Cache.put(modelCache, canvas, 1171537271 * headModelId);
                }

                return canvas;
            }
        }
    }

    /**
     * Same lookup as getModelE and loadModelC for modelIdC.
     */
    public Sprite getModelG()
    {
        if (-1523109109 * this.modelIdC < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(modelIdC * -1523109109);
            if (canvas != null)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, modelIdC * -1523109109, 0, 1558836438);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, -1523109109 * modelIdC);
                }

                return canvas;
            }
        }
    }

    public Sprite getModelH()
    {
        if (-1523109109 * modelIdC < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(modelIdC * 12562747);
            if (canvas != null)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, modelIdC * -1523109109, 0, 1847835331);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, -1523109109 * modelIdC);
                }

                return canvas;
            }
        }
    }

    public Sprite getModelI()
    {
        if (92672260 * baseModelId < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(636047273 * baseModelId);
            if (null != canvas)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, baseModelId * -401904659, 0, 2041973439);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, baseModelId * 636047273);
                }

                return canvas;
            }
        }
    }

    public Sprite getModelJ()
    {
        if (2065197055 * baseModelId < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(-730593841 * baseModelId);
            if (null != canvas)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, baseModelId * -405079476, 0, 1974375415);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, baseModelId * 636047273);
                }

                return canvas;
            }
        }
    }

    public static Sprite getModelShell(HitsplatDefinition def)
    {
        if (def == null)
        {
            def.getModelBase();
        }

        if (def.groupId * 1870278955 < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(-454655026 * def.groupId);
            if (null != canvas)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, def.groupId * 29316769, 0, 1312892095);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, def.groupId * 1285474847);
                }

                return canvas;
            }
        }
    }

    public static Sprite loadModelCOf(HitsplatDefinition def)
    {
        if (1878876502 * def.modelIdC < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(def.modelIdC * 2117774304);
            if (canvas != null)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, def.modelIdC * -1523109109, 0, 1357947130);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, -1454580359 * def.modelIdC);
                }

                return canvas;
            }
        }
    }

    public Sprite getModelK()
    {
        if (groupId * 1285474847 < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(-410627306 * groupId);
            if (null != canvas)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, groupId * 1625737357, 0, 1741769902);
                if (canvas != null)
                {
                    Cache.put(modelCache, canvas, groupId * -182786288);
                }

                return canvas;
            }
        }
    }

    public Sprite getModelByte(byte check)
    {
        try
        {
            if (baseModelId * 1285474847 < 0)
            {
                if (check >= 0) {
                    throw new IllegalStateException();
                }

                return null;
            }
            else
            {
                Sprite canvas = (Sprite) spriteCache.find(1285474847 * spriteId);
                if (null != canvas)
                {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }

                    return canvas;
                }
                else
                {
                    canvas = SectorStore.loadSprite(SmallCacheHolder.archive, baseModelId * 1285474847, 0, 2130148504);
                    if (canvas != null)
                    {
                        if (check >= 0) {
                            throw new IllegalStateException();
                        }

                        Cache.put(definitionCache, canvas, headModelId * 1285474847);
                    }

                    return canvas;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "os.af(" + ')');
        }
    }

    /**
     * Static form of the groupId lookup.
     */
    public static Sprite getModelAlt(HitsplatDefinition def, byte check)
    {
        if (def == null)
        {
            return def.getModelByte(check);
        }
        else
        {
            try
            {
                // With a non-null def and a negative check, this takes the same steps as
                // getModelC. A check of 0 or more throws on every branch that tests it.
                if (def.groupId * 1285474847 < 0)
                {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }

                    return null;
                }
                else
                {
                    Sprite canvas = (Sprite) modelCache.get(1285474847 * def.groupId);
                    if (null != canvas)
                    {
                        if (check >= 0) {
                            throw new IllegalStateException();
                        }

                        return canvas;
                    }
                    else
                    {
                        canvas = SectorStore.loadSprite(SmallCacheHolder.archive, def.groupId * 1285474847, 0, 2130148504);
                        if (canvas != null)
                        {
                            if (check >= 0) {
                                throw new IllegalStateException();
                            }

                            Cache.put(modelCache, canvas, def.groupId * 1285474847);
                        }

                        return canvas;
                    }
                }
            }
            catch (RuntimeException e)
            {
                throw ErrorWrapper.wrap(e, "os.af(" + ')');
            }
        }
    }

    public Sprite getModelB()
    {
        if (headModelId * 1171537271 < 0)
        {
            return null;
        }
        else
        {
            Sprite canvas = (Sprite) modelCache.get(headModelId * -6985162);
            if (null != canvas)
            {
                return canvas;
            }
            else
            {
                canvas = SectorStore.loadSprite(SmallCacheHolder.archive, 1171537271 * headModelId, 0, 1761746070);
                if (null != canvas) {
                    Cache.put(modelCache, canvas, 935079937 * headModelId);
                }

                return canvas;
            }
        }
    }

    /**
     * Same child selection as getVariant, without the check argument. Its single range test equals
     * getVariant's nested tests: indexes 0 to length - 2 pick their slot and anything else takes
     * the last one.
     */
    public final HitsplatDefinition getAltVariant()
    {
        int index = -1;
        if (-1 != 1405533939 * this.mapIndexA)
        {
            index = InstrumentPatch.lookupBits(1405533939 * this.mapIndexA, -1988314316);
        }
        else if (this.transformA * 487838549 != -1)
        {
            index = MenuBitHelper.packedBitsB[487838549 * this.transformA];
        }

        int value;
        if (index >= 0 && index < this.childIds.length - 1)
        {
            value = this.childIds[index];
        }
        else
        {
            value = this.childIds[this.childIds.length - 1];
        }

        if (-1 != value)
        {
            // Resolved through HitsplatLoader.getCachedDefinition, as in getVariant.
            return HitsplatLoader.getCachedDefinition(value, (byte) -113);
        }
        else
        {
            return null;
        }
    }

    /**
     * Identical selection to getAltVariant; the two differ only in the byte they pass to
     * HitsplatLoader.getCachedDefinition.
     */
    public final HitsplatDefinition getNextVariant()
    {
        int index = -1;
        if (-1 != 1405533939 * this.mapIndexA)
        {
            index = InstrumentPatch.lookupBits(1405533939 * this.mapIndexA, -1020115500);
        }
        else if (this.transformA * 487838549 != -1)
        {
            index = MenuBitHelper.packedBitsB[487838549 * this.transformA];
        }

        int value;
        if (index >= 0 && index < this.childIds.length - 1)
        {
            value = this.childIds[index];
        }
        else
        {
            value = this.childIds[this.childIds.length - 1];
        }

        if (-1 != value)
        {
            return HitsplatLoader.getCachedDefinition(value, (byte) -29);
        }
        else
        {
            return null;
        }
    }

    // Moves the three tracked values towards their targets by a time-scaled step
    static final void easeTowards(int targetCount, int targetIndex, int targetValue, byte check)
    {
        try
        {
            // In decoded terms, each move adds the generation term plus the ease rate times the
            // remaining distance divided by 1000, using integer division. With ease rate 200,
            // distance 500 and generation term 3, the step is 3 + 100000 / 1000 = 103. check must
            // be 2 on these paths.
            if (-1129309427 * CameraX.value < targetCount)
            {
                if (check != 2) {
                    throw new IllegalStateException();
                }

                CameraX.value += (-897389485 * TimeZones.generation + 1538399563 * Tuning.easeRate * (targetCount - -1129309427 * CameraX.value) / 1000) * 1538272197;
                // Clamps an overshoot. From 980 with target 1000 and step 103 the value would
                // reach 1083, so it is set to exactly 1000.
                if (-1129309427 * CameraX.value > targetCount)
                {
                    CameraX.value = targetCount * 1538272197;
                }
            }

            // The first block leaves the value at or below the target, so this block runs only
            // when the value started above it.
            if (-1129309427 * CameraX.value > targetCount)
            {
                if (check != 2) {
                    throw new IllegalStateException();
                }

                // The downward step uses the same formula with the distance measured from above.
                // With the same numbers, 1500 toward a target of 1000 moves to 1397.
                CameraX.value -= 1538272197 * (-897389485 * TimeZones.generation + Tuning.easeRate * 1538399563 * (-1129309427 * CameraX.value - targetCount) / 1000);
                if (-1129309427 * CameraX.value < targetCount)
                {
                    CameraX.value = targetCount * 1538272197;
                }
            }

            // Same upward step and clamp for CameraY.value, which uses its own read and write
            // constants.
            if (2139837713 * CameraY.value < targetIndex)
            {
                if (check != 2) {
                    throw new IllegalStateException();
                }

                CameraY.value += 1436171249 * ((targetIndex - 2139837713 * CameraY.value) * (1538399563 * Tuning.easeRate) / 1000 + -897389485 * TimeZones.generation);
                if (2139837713 * CameraY.value > targetIndex)
                {
                    if (check != 2) {
                        throw new IllegalStateException();
                    }

                    CameraY.value = targetIndex * 1436171249;
                }
            }

            // Downward move for CameraY.value. Like the X axis, it can only run when the value
            // began above the target.
            if (2139837713 * CameraY.value > targetIndex)
            {
                if (check != 2) {
                    throw new IllegalStateException();
                }

                CameraY.value -= (-897389485 * TimeZones.generation + (2139837713 * CameraY.value - targetIndex) * (Tuning.easeRate * 1538399563) / 1000) * 1436171249;
                if (2139837713 * CameraY.value < targetIndex)
                {
                    if (check != 2) {
                        return;
                    }

                    CameraY.value = targetIndex * 1436171249;
                }
            }

            // Same step rule for WidgetSlot.cameraZ, the third tracked value, toward targetValue.
            if (609911313 * WidgetSlot.cameraZ < targetValue)
            {
                if (check != 2) {
                    return;
                }

                WidgetSlot.cameraZ += 2015670001 * (-897389485 * TimeZones.generation + (targetValue - 609911313 * WidgetSlot.cameraZ) * (Tuning.easeRate * 1538399563) / 1000);
                if (WidgetSlot.cameraZ * 609911313 > targetValue)
                {
                    if (check != 2) {
                        throw new IllegalStateException();
                    }

                    WidgetSlot.cameraZ = targetValue * 2015670001;
                }
            }

            // Downward move and clamp for cameraZ. After this, each of the three values either
            // sits at its target or has moved one step toward it.
            if (609911313 * WidgetSlot.cameraZ > targetValue)
            {
                if (check != 2) {
                    throw new IllegalStateException();
                }

                WidgetSlot.cameraZ -= 2015670001 * (Tuning.easeRate * 1538399563 * (WidgetSlot.cameraZ * 609911313 - targetValue) / 1000 + -897389485 * TimeZones.generation);
                if (609911313 * WidgetSlot.cameraZ < targetValue)
                {
                    if (check != 2) {
                        throw new IllegalStateException();
                    }

                    WidgetSlot.cameraZ = targetValue * 2015670001;
                }
            }

        }
        catch (RuntimeException e)
        {
            // Wraps every RuntimeException with the fixed label for this method.
            throw ErrorWrapper.wrap(e, "os.bc(" + ')');
        }
    }

    // Runs once decoding has reached the end marker
    public void resetVariant(Buffer buf)
    {
        // Keeps the variantState that opcode 11 or 14 decoded; only an unset (negative) one gets
        // the same stored value the constructor sets.
        if (this.variantState * 2096931903 < 0) {
            this.variantState = -1 * -807580737;
        }
    }

    /**
     * Sets the stored defaults. mapIndexA and transformA get the same stored values the opcode
     * 17/18 readers write for a raw 65535, and variantState gets the value resetVariant writes.
     * Fields set to 0 read back as 0. childIds stays null until opcode 17 or 18 is decoded.
     */
    HitsplatDefinition()
    {
        this.height = 1486650497;
        this.width = 788318486;
        this.modelIdC = 769687389;
        this.baseModelId = 448609127;
        this.groupId = -524431839;
        this.headModelId = 408835001;
        this.contourType = 0;
        this.offsetX = 0;
        this.variantState = 807580737;
        this.textTemplate = "";
        this.zoom = -1617734319;
        this.rotation = 0;
        this.mapIndexA = 411989445;
        this.transformA = -534876669;
    }

    /**
     * Returns the cached definition for id, or builds one. Two calls with the same id get the same
     * object, so callers share its state.
     */
    public static HitsplatDefinition getDefinition(int id)
    {
        HitsplatDefinition def = (HitsplatDefinition) definitionCache.get(id);
        if (null != def)
        {
            return def;
        }
        else
        {
            // Definition files are read from group 32 of VerticalAnchor.archiveRef, which
            // initStores or setStores must have set first.
            byte[] data = ArchiveLoader.getFileData(VerticalAnchor.archiveRef, 32, id, 409847397);
            // A fresh definition with constructor defaults is created whether or not file data
            // exists.
            def = new HitsplatDefinition();
            if (null != data)
            {
                // decode runs only when the archive returned data. Its mode differs from
                // 1832576523, so the end-of-record guard passes.
                def.decode(new Buffer(data), -2023683339);
            }

            // The definition is cached even when data was null. A missing id therefore gives a
            // default definition, and later calls return it without asking the archive again.
            Cache.put(definitionCache, def, id);
            return def;
        }
    }

}
