package unnamed;

/**
 * The faces of one lit model (Drawable) in the form that the software picking draw
 * (Language.drawTriangles) reads: the three vertex indices of each face and its texture id (-1,
 * or a null array, for none) are the model's own arrays; the three lit colours (the API's face
 * colours 1 to 3) are copied into the form that draw expects: a flat face (third colour -1)
 * repeats its first colour at all three corners, and a hidden face (third colour -2) has the
 * first colour 12345678. The projected vertices that go with the faces are the shared Drawable
 * screen arrays, read there as BoneTree.xs/ys/zs and BoneTree.texU/texV/texW.
 * Faces past faceCount (the arrays may be longer) keep colour 0 and vertices 0, 0, 0, which
 * the draw skips as they have no area.
 */
public class ModelFaces {

    final Drawable model;
    final int[] faceA;
    final int[] faceB;
    final int[] faceC;
    final int[] colorA;
    final int[] colorB;
    final int[] colorC;
    final short[] textureIds;
    /**
     * Whether one texture mapping (vertices 0, 1 and 3) serves every face. A Drawable maps each
     * textured face from its own vertices, so this is false for it.
     */
    final boolean uniformTexture;

    ModelFaces(Drawable model) {
        this.model = model;
        this.faceA = model.faceVertexA;
        this.faceB = model.faceVertexB;
        this.faceC = model.faceVertexC;
        int count = model.faceVertexA.length;
        this.colorA = new int[count];
        this.colorB = new int[count];
        this.colorC = new int[count];
        for (int face = 0; face < model.faceCount; face++) {
            int first = model.faceColorA[face];
            int third = model.faceColorB[face];
            if (third == -2) {
                this.colorA[face] = 12345678;
            } else if (third == -1) {
                this.colorA[face] = first;
                this.colorB[face] = first;
                this.colorC[face] = first;
            } else {
                this.colorA[face] = first;
                this.colorB[face] = model.faceColors2[face];
                this.colorC[face] = third;
            }
        }
        this.textureIds = model.faceTextures;
        this.uniformTexture = false;
    }
}
