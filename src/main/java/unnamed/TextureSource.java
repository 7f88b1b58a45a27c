/*
 * Supplies texture data by index: colours, alpha, flags, pixel arrays and readiness checks.
 */
package unnamed;

public interface TextureSource {

    int getTextureAlpha(int index);

    boolean isAnimated(int index);

    boolean isReady(int index, int other);

    int[] getPixelsA(int index);

    int getTextureColor(int index, byte flag);

    default int getDefaultColor(int index) {
        // Forwards to getTextureColor with the fixed flag 103.
        return getTextureColor(index, (byte) 103);
    }

    int getTextureFlags(int index);

    int[] loadTexturePixels(int index, byte flag);

    boolean isOpaque(int index);

    boolean isTransparent(int index);

    int[] getPixelsB(int index);
}
