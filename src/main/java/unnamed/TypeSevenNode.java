/*
 * Holds four ints: two base coordinates and two spans. Each is multiplied by a constant when read
 * and by another constant before being passed to ClanSettings.writeFields. All three read forms
 * use one layout, and all three write forms pass the same four values. The statics return the user
 * hash and a long derived from client.tick.
 */
package unnamed;

public class TypeSevenNode extends BaseNode {

    int baseX = 573623097;

    int baseY;

    int spanX;

    int spanY;

    static final int DEFAULT_SIZE = 20;

    @Override
    void readVersioned(final Buffer buffer, final int guard) {
        try {
            // Layout, in order: readUshortLe for baseX, readUbyte for baseY, then two opcode
            // values for spanX and spanY. A read that fails is wrapped with this method's tag.
            baseX = buffer.readUshortLe(431102802) * -573623097;
            baseY = buffer.readUbyte(-1954517184) * -974324725;
            spanX = Buffer.readOpcode(buffer, 1458974663) * 895516013;
            spanY = Buffer.readOpcode(buffer, 1458974663) * 689928613;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "hb.aq(" + ')');
        }
    }

    TypeSevenNode(final ClanSettingsUpdate owner) {
        super();
    }

    @Override
    void readCompact(final Buffer buffer) {
        baseX = buffer.readUshortLe(431102802) * -573623097;
        baseY = buffer.readUbyte(-2032887044) * -974324725;
        spanX = Buffer.readOpcode(buffer, 1458974663) * 895516013;
        spanY = Buffer.readOpcode(buffer, 1458974663) * 689928613;
    }

    @Override
    void writeFull(final ClanSettings context) {
        // The last argument differs among the three write forms, while the four values passed are
        // the same.
        context.writeFields(baseX * 1347374327, baseY * 1064349603, spanX * 1483347045, spanY * 104515117, 1513184591);
    }

    /**
     * The account's user hash, which scripts put into the URLs they open (-1 while unknown, like
     * AccountState.userId).
     */
    static long userHash = -1L;

    static long getUserHash(final int guard) {
        return userHash;
    }

    static long getTimestamp(final int guard) {
        try {
            // The long constant makes the product a long, so client.tick is widened before
            // multiplying and the result does not wrap at int range.
            return client.tick * -3069926929534492491L;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "hb.ag(" + ')');
        }
    }

    @Override
    void writeTo(final ClanSettings context) {
        context.writeFields(baseX * 1347374327, baseY * 1064349603, spanX * 1483347045, spanY * 104515117, 2122637142);
    }

    @Override
    void writeCompact(final ClanSettings context, final int guard) {
        try {
            context.writeFields(baseX * 1347374327, baseY * 1064349603, spanX * 1483347045, spanY * 104515117, -1846857850);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "hb.ah(" + ')');
        }
    }

    @Override
    void readFull(final Buffer buffer) {
        baseX = buffer.readUshortLe(431102802) * -573623097;
        baseY = buffer.readUbyte(-458031173) * -974324725;
        spanX = Buffer.readOpcode(buffer, 1458974663) * 895516013;
        spanY = Buffer.readOpcode(buffer, 1458974663) * 689928613;
    }
}
