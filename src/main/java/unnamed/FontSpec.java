/*
 * Holds named font constants and a few small static helpers. fontsFor, all and allFonts each build
 * a new array of the same six fonts in the same order. setSources puts two archive loaders into
 * shared static fields. wrapLongArray wraps a long array in a CountSource. openScapeMain rebuilds
 * scene lists and, when tooltips are off, also passes a single "scape main" music request to
 * MapZone.flushChannels.
 */
package unnamed;

import java.util.ArrayList;

public class FontSpec {

    public static final FontSpec VERDANA_11 = new FontSpec("verdana_11pt_regular");
    public static final FontSpec VERDANA_13 = new FontSpec("verdana_13pt_regular");
    public static final FontSpec VERDANA_15 = new FontSpec("verdana_15pt_regular");
    public static final FontSpec P12_FULL = new FontSpec("p12_full");
    public static final FontSpec B12_FULL = new FontSpec("b12_full");
    public static final int MAX_FLAGS = 0x8000;
    public static final FontSpec P11_FULL = new FontSpec("p11_full");
    /** The font of tooltip boxes (type 8 widgets): the 12-point one, as in WidgetRenderer's box-size example (lineHeight 12). */
    static final FontSpec tooltip = P12_FULL;
    static final int XLARGE_SIZE = 0x4e;
    static final int MEDIUM_SIZE = 0x13;
    static final int LARGE_SIZE = 0x4a;
    static final int SMALL_SIZE = 0xc;

    String fontName;

    FontSpec(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Builds a new array on every call, so a caller may change its copy without affecting other
     * callers. The argument is not read.
     */
    public static FontSpec[] fontsFor(int dummy) {
        try {
            return new FontSpec[]{ FontSpec.VERDANA_13, FontSpec.P12_FULL, FontSpec.P11_FULL, FontSpec.VERDANA_11, FontSpec.VERDANA_15, FontSpec.B12_FULL };
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "wd.aq(" + ')');
        }
    }

    public static FontSpec[] all() {
        return new FontSpec[]{ VERDANA_13, P12_FULL, P11_FULL, VERDANA_11, VERDANA_15, B12_FULL };
    }

    /**
     * When GameSettings reports tooltips shown, the scene lists are rebuilt and the method
     * returns, except that mode 1067489989 returns before rebuilding. Otherwise the lists are
     * rebuilt and a list holding one MusicRequest for the "scape main" entry of
     * MusicArchive.resources is handed to MapZone.flushChannels. Runtime failures are rethrown
     * through ErrorWrapper.
     */
    static void openScapeMain(int mode) {
        try {
            if (GameSettings.isShowTooltipsStatic(ChatLine.renderer, -1346001568)) {
                if (mode == 1067489989)
                    return;
                SceneUtils.rebuildLists(0, 0, 1011232848);
                return;
            }
            SceneUtils.rebuildLists(0, 0, 916994801);
            ArrayList<MusicRequest> channels = new ArrayList<MusicRequest>();
            channels.add(new MusicRequest(MusicArchive.resources, "scape main", "", 255, false));
            MapZone.flushChannels(channels, 0, 0, 0, 100, false, (short) 1323);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "wd.bs(" + ')');
        }
    }

    public static FontSpec[] allFonts() {
        return new FontSpec[]{ FontSpec.VERDANA_13, FontSpec.P12_FULL, FontSpec.P11_FULL, FontSpec.VERDANA_11, FontSpec.VERDANA_15, FontSpec.B12_FULL };
    }

    /**
     * Only stores the loaders: p12Full goes into DataSource2.source and b12Full into
     * Definition.source. The byte argument is unused.
     */
    public static void setSources(ArchiveLoader p12Full, ArchiveLoader b12Full, byte dummy) {
        try {
            DataSource2.source = p12Full;
            Definition.source = b12Full;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "wd.aq(" + ')');
        }
    }

    /**
     * The CountSource keeps the given array itself, not a copy, so later writes to data show
     * through it. Size and capacity are both derived from data.length. A null array fails on
     * data.length, and the failure is rethrown through ErrorWrapper.
     */
    public static CountSource wrapLongArray(long[] data, int dummy) {
        try {
            CountSource buf = new CountSource(ValueType.LONG, false);
            buf.longData = data;
            buf.size = (data.length * 1219995011);
            buf.capacity = (data.length * -1844569127);
            return buf;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "wd.as(" + ')');
        }
    }
}
