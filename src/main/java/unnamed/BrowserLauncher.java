/*
 * Static helpers that open a URL in the system browser through java.awt.Desktop, test whether a
 * float lies strictly within 1/1024 of zero, and draw every entry of a group once Helper reports
 * it loaded. The last two rethrow runtime failures through ErrorWrapper.wrapException with a short
 * tag, and the constructor throws, so no instance can be made.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

public class BrowserLauncher {
    static final int SIZE_LIMIT = 10;
    public static final int LEVEL_COUNT = 7;
    static final int HASH_SEED = 1076101390;
    BrowserLauncher() throws Throwable {
        throw new Error();
    }
    /**
     * Does nothing when browsing is unsupported; an exception from a malformed URI or a failed
     * launch is caught and dropped inside the method.
     */
    public static void openUrl(String url) {
        if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
                Desktop.getDesktop().browse(new URI(url));
            } catch (Exception e) {
                ;
            }

        }
    }
    static boolean isNearZero(float value, int guard) {
        try {
            if (value < 9.765625E-4F) {
                if (guard <= 1773041565) {
                    throw new IllegalStateException();
                }
                if (value > -9.765625E-4F) {
                    if (guard <= 1773041565) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "su.aq(" + ')');
        }
    }
    /**
     * Draws nothing until ensureGroupLoaded succeeds, then renders the whole index range 0 to
     * length-1 of that group's entries.
     */
    public static final void renderLayer(int groupId, int x, int y, boolean flag, Helper helper, EntryManager entries, int guard) {
        try {
            if(!helper.ensureGroupLoaded(groupId, (byte) -107)) {
                return;
            }

            ImageDecoder.renderRange(helper.entries[groupId], 0, helper.entries[groupId].length - 1, -1, -1, x, y, flag, helper, entries, -594584403);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "su.ae(" + ')');
        }
    }
}
