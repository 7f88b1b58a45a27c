package unnamed;

/**
 * The client's triangle rasterizer as the client API sees it (TriangleRasterizer.rasterizer); the
 * drawing itself is done by the static Rasterizer and its active TriangleRasterizer.
 */
public final class RasterizerImpl implements net.runelite.api.Rasterizer {
}
