package unnamed;

/**
 * The triangle rasterizer used when the target has a depth array: as the software one, but each
 * pixel is drawn only when nearer than what the depth array holds there (0 holds nothing), so
 * faces need not arrive in back-to-front order.
 */
public class AcceleratedRenderer extends SoftwareRenderer {

    AcceleratedRenderer(Viewport scene) {
        super(scene);
    }

    @Override
    boolean usesDepth() {
        return Rasterizer2D.depthBuffer != null;
    }
}
