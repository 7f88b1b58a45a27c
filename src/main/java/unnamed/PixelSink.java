/*
 * Receives pen moves, line segments and single pixel plots that carry a byte value.
 */
package unnamed;

public interface PixelSink {
    void moveTo(int i, int i1);

    void lineTo(int i, int i1);

    void plot(int i, int i1, byte b);
}
