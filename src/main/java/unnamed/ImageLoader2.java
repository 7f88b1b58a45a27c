/*
 * Decodes image bytes into Sprite pixel arrays through ImageIO and PixelGrabber, resets
 * CharacterSet read and write positions once a model archive loads, and drops a set of static map
 * tile tables. The static initializer turns off ImageIO's disk cache before any decode in this
 * class runs.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageLoader2 {
    public static final int VERSION_CODE = 21;
    static int pendingCount = 0;

    static {
        ImageIO.setUseCache(false);
    }
    public static void dispatchPair(NameableStore store, NameBuffer key, NameBuffer value) {
        if (store == null) {
            store.onKeyChanged(key, key);
        } else {
            store.onKeyChanged(key, value);
        }
    }
    /**
     * Acts only when AssetLoader.loadModelArchive returns true; then it sets bufferReset and
     * zeroes both positions.
     */
    static void resetBufferState(byte unused) {
        try {
            if(AssetLoader.loadModelArchive(-307129352)) {
                CharacterSet.bufferReset = true;
                CharacterSet.readPosition = 0;
                CharacterSet.writePosition = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "st.bl(" + ')');
        }
    }
    /**
     * ImageIO.read returns null when no reader recognizes the bytes, so an unknown format, an
     * IOException and an interrupted grab all give null. The read holds the ImageIO class lock,
     * and pixels are grabbed row by row with stride width into default-RGB ints.
     */
    public static final Sprite decodeImage(byte[] data) {
        Object placeholder = null;

        BufferedImage image;
        try {
            synchronized(ImageIO.class) {
                image = ImageIO.read(new ByteArrayInputStream(data));
            }

            if(image == null) {
                return null;
            }

            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            (new PixelGrabber(image, 0, 0, width, height, pixels, 0, width)).grabPixels();
            return new Sprite(pixels, width, height);
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            return null;
        }
    }
    /**
     * Same steps and null results as decodeImage.
     */
    public static final Sprite decodeImageSafe(byte[] data) {
        Object placeholder = null;

        BufferedImage image;
        try {
            synchronized(ImageIO.class) {
                image = ImageIO.read(new ByteArrayInputStream(data));
            }

            if(image == null) {
                return null;
            }

            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            (new PixelGrabber(image, 0, 0, width, height, pixels, 0, width)).grabPixels();
            return new Sprite(pixels, width, height);
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            return null;
        }
    }
    /**
     * Sets twelve static tables held by other classes to null, dropping these references.
     */
    static void clearCaches(byte unused) {
        try {
            MapLoader.tileOverlayIds = null;
            Task.tileUnderlayIds = null;
            TimeUtil.tileData = null;
            MapLoader.tileRotations = null;
            TileRotation.regionPlanes = null;
            TileBox.heights = null;
            TileShading.lookupTables = null;
            HashUtil.lookupTable = null;
            RouteStrategy.tileFlags = null;
            ChunkCache.counts = null;
            ValueType.scratch = null;
            MapLoader.columnCounts = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "st.ah(" + ')');
        }
    }
    ImageLoader2() throws Throwable {
        throw new Error();
    }
}
