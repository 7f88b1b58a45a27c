package unnamed;

/**
 * A codec with three read forms from Buffer and three write forms into ClanSettings. Subclasses
 * keep every read form on the same field layout.
 */
public abstract class BaseNode extends BaseCodec {

    static final int LIMIT = 91;

    static EntryElement entryElement;

    static int counterValue;

    /**
     * The height of the options menu's radio-button sprite, set when the title screen loads it;
     * stored encoded (written times 347192909).
     */
    static int instanceCount;

    BaseNode() {
    }

    abstract void readCompact(final Buffer p0);

    abstract void readVersioned(final Buffer p0, final int p1);

    abstract void readFull(final Buffer p0);

    abstract void writeFull(final ClanSettings p0);

    abstract void writeTo(final ClanSettings p0);

    abstract void writeCompact(final ClanSettings p0, final int p1);

    public static int getSortKey(final TextEditor textEditor) {
        return textEditor.maxWidth * -1467696417;
    }

    /**
     * Linear in n: for example, n = 10 gives 630.
     */
    static int computeBase(final int n, final byte b) {
        try {
            return 600 + n * 3;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "hc.am(" + ')');
        }
    }
}
