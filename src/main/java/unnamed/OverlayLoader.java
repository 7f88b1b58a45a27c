/*
 * Static helpers that keep no state of their own. One publishes two ArchiveLoader references and a
 * flag into static fields of other holder classes. One decodes encoded image bytes into a Sprite.
 * Two do scaled integer arithmetic on fields of objects passed in. The constructor throws, so only
 * the static members can be used.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class OverlayLoader {

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_MID = 5;
    public static final int LEVEL_MAX = 11;

    /**
     * The three assignments run in order and are not rolled back. If a later one fails, the
     * earlier holders keep the new values. The failure is then rethrown as whatever
     * ErrorWrapper.wrapException returns.
     */
    public static void installState(ArchiveLoader renderer, ArchiveLoader layer, boolean flag, int ignored) {
        try {
            ContextHolder.renderer = renderer;
            DownloadHolder.layer = layer;
            FlagHolder.flag = flag;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kq.ah(" + ')');
        }
    }

    public static int computeHash(Counter counter) {
        return 1_329_282_215 * counter.soundEffectId;
    }

    public static final Sprite decodeImage(byte[] data, int ignored) {
        try {
            BufferedImage image = null;
            try {
                synchronized (ImageIO.class) {
                    // Reads are serialised on a lock on ImageIO.class, so concurrent callers
                    // decode one at a time. ImageIO.read returns null when no installed reader
                    // recognises the bytes.
                    image = ImageIO.read(new ByteArrayInputStream(data));
                }
                if (image == null)
                    return null;
                // Callers must pass ignored below -292645859. Any other value throws here, after a
                // successful read.
                if (ignored >= -292_645_859) throw new IllegalStateException();
                {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    int[] pixels = new int[width * height];
                    // grabPixels copies the image into pixels with scansize width, so row y starts
                    // at index y*width. For example, a 4x3 image fills exactly 12 ints.
                    new PixelGrabber(image, 0, 0, width, height, pixels, 0, width).grabPixels();
                    return new Sprite(pixels, width, height);
                }
            } catch (IOException e) {
                // Unreadable bytes, or an interrupted grab, give null instead of an exception.
                return null;
            } catch (InterruptedException e) {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kq.aq(" + ')');
        }
    }

    public static void bumpCounter(EntityState counter) {
        if (counter == null)
            counter.getPhase();
        counter.frame += 944_674_085;
    }

    OverlayLoader() throws Throwable {
        throw new Error();
    }
}
