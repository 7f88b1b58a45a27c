package unnamed;

/**
 * A renderer that can take over drawing one model's triangles (Language.drawTriangles hands the
 * model's faces to it instead of the software rasterizer when one is set).
 */
public interface ModelRenderer {
    /**
     * Draws model through finder; id and the two values after it are the pick id and extra that
     * a hit records.
     */
    void render(SceneGraph finder, ModelFaces model, int id, int extra, int alpha);
}
