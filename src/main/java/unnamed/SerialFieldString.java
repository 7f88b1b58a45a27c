/*
 * Holds one optional channel name with two rank bytes. Three read forms take them from a Buffer,
 * and three matching forms copy them onto a ClanChannelImpl. Every read form keeps the same
 * layout: a nullable string, then, only when it is present, one opcode value that is skipped and
 * two bytes, talk rank first. The copy forms always set the name, but set talkRank and kickRank
 * only when there is a name, so a null name leaves the channel's ranks as they were.
 */
package unnamed;

public class SerialFieldString extends BaseSerializer {

    String label;

    byte alignX;

    byte alignY;

    public static final int MODE_NONE = 0;

    static final int MODE_DEFAULT = 24624;

    static int cachedValue;

    static WidgetFlagSpan cacheEntry;

    SerialFieldString(final ClanChannelDelta owner) {
        super();
    }

    @Override
    void read(final Buffer buffer, final int guard) {
        try {
            label = buffer.readNullableStringAlt(-165046858);
            if (label != null) {
                // With a name present, a guard of 653027880 or less throws, and the catch below
                // wraps it with this method's tag.
                if (guard <= 653027880) {
                    throw new IllegalStateException();
                }

                // The opcode value is read only to move past it; its result is dropped.
                Buffer.readOpcode(buffer, 1458974663);
                alignY = buffer.readByte(-2113130802);
                alignX = buffer.readByte(-2076367128);
            }

        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ha.aq(" + ')');
        }
    }

    @Override
    void apply(final ClanChannelImpl channel, final int guard) {
        try {
            channel.name = label;
            if (label != null) {
                if (guard >= 1927372974) {
                    throw new IllegalStateException();
                }

                channel.talkRank = alignY;
                channel.kickRank = alignX;
            }

        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ha.ah(" + ')');
        }
    }

    @Override
    void readFull(final Buffer buffer) {
        label = buffer.readNullableStringAlt(73531948);
        if (label != null) {
            Buffer.readOpcode(buffer, 1458974663);
            alignY = buffer.readByte(-1426122490);
            alignX = buffer.readByte(-1739641316);
        }

    }

    @Override
    void copyToFull(final ClanChannelImpl other) {
        other.name = label;
        if (label != null) {
            other.talkRank = alignY;
            other.kickRank = alignX;
        }

    }

    @Override
    void readCompact(final Buffer buffer) {
        label = buffer.readNullableStringAlt(-460366469);
        if (label != null) {
            Buffer.readOpcode(buffer, 1458974663);
            alignY = buffer.readByte(-1824300847);
            alignX = buffer.readByte(-1244286998);
        }

    }

    @Override
    void copyToCompact(final ClanChannelImpl other) {
        other.name = label;
        if (label != null) {
            other.talkRank = alignY;
            other.kickRank = alignX;
        }

    }

    public static int extractBits(final int value, final int unused) {
        try {
            // Takes bits 14 to 23. For 0xC000 (49152), shifting right by 14 gives 3, and the 1023
            // mask keeps it; bit 24 and above are masked off.
            return value >> 14 & 1023;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "ha.ah(" + ')');
        }
    }

    public static boolean hasKey(final GameSettings settings, final String key) {
        if (settings == null) {
            settings.getVoiceVolumePublic();
        }

        // The key is hashed first, so the lookup finds only entries stored under that same hash.
        final int hashedKey = settings.hashSettingKey(key, (byte)10);
        return settings.settings.containsKey(hashedKey);
    }

    public static void flushCache(final byte b) {
        try {
            DefinitionLoader.cache.flushPending();
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException((Throwable)e, "ha.aq(" + ')');
        }
    }

    public static boolean checkDisabled(final TlsSocket cache2) {
        try {
            if (cache2 == null) {
                cache2.close();
            }

            return false;
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged whether it is checked or not.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
