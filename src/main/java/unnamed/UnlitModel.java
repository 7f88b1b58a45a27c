package unnamed;

/**
 * Unlit model data: vertices, triangular faces with their packed HSL colours, optional textures,
 * transparencies and priorities. Definitions merge the parts of an object or NPC into one
 * (new UnlitModel(parts, count)), replace colours and textures, and light the result into a
 * Drawable (toDrawable) that the scene draws.
 */
public class UnlitModel {

    int vertexCount;
    int[] vertexX;
    int[] vertexY;
    int[] vertexZ;
    int faceCount;
    int[] faceA;
    int[] faceB;
    int[] faceC;
    /** Packed HSL colour of each face (hue 6 bits, saturation 3, lightness 7). */
    short[] faceColors;
    /** Texture id of each face, -1 for none; null when no face has one. */
    short[] faceTextures;
    /** Transparency of each face, 0 opaque; null when all are opaque. */
    byte[] faceAlphas;
    /** Draw priority of each face; null when all share {@link #priority}. */
    byte[] facePriorities;
    byte priority;
    /** 1 for a face lit flat (one colour), 0 for a smooth-lit one; null when all are smooth. */
    byte[] faceShading;
    /** The label of each vertex, which an animation frame's skeleton groups move; null for none. */
    int[] vertexLabels;

    /** Vertex normals, summed over the faces that use each vertex (computed on demand). */
    int[] normalX;
    int[] normalY;
    int[] normalZ;
    int[] normalCount;

    UnlitModel() {
    }

    /** One model made of the given parts: their vertices and faces one after another. */
    public UnlitModel(UnlitModel[] parts, int count) {
        boolean textures = false;
        boolean alphas = false;
        boolean priorities = false;
        boolean shading = false;
        boolean labels = false;
        UnlitModel first = null;
        for (int i = 0; i < count; i++) {
            UnlitModel part = parts[i];
            if (part == null) {
                continue;
            }
            this.vertexCount += part.vertexCount;
            this.faceCount += part.faceCount;
            textures |= part.faceTextures != null;
            alphas |= part.faceAlphas != null;
            if (first == null) {
                first = part;
            }
            priorities |= part.facePriorities != null || part.priority != first.priority;
            shading |= part.faceShading != null;
            labels |= part.vertexLabels != null;
        }
        this.vertexLabels = labels ? new int[this.vertexCount] : null;
        this.vertexX = new int[this.vertexCount];
        this.vertexY = new int[this.vertexCount];
        this.vertexZ = new int[this.vertexCount];
        this.faceA = new int[this.faceCount];
        this.faceB = new int[this.faceCount];
        this.faceC = new int[this.faceCount];
        this.faceColors = new short[this.faceCount];
        this.faceTextures = textures ? new short[this.faceCount] : null;
        this.faceAlphas = alphas ? new byte[this.faceCount] : null;
        this.facePriorities = priorities ? new byte[this.faceCount] : null;
        this.faceShading = shading ? new byte[this.faceCount] : null;
        int vertexBase = 0;
        int faceBase = 0;
        for (int i = 0; i < count; i++) {
            UnlitModel part = parts[i];
            if (part == null) {
                continue;
            }
            this.priority = part.priority;
            System.arraycopy(part.vertexX, 0, this.vertexX, vertexBase, part.vertexCount);
            System.arraycopy(part.vertexY, 0, this.vertexY, vertexBase, part.vertexCount);
            System.arraycopy(part.vertexZ, 0, this.vertexZ, vertexBase, part.vertexCount);
            if (this.vertexLabels != null && part.vertexLabels != null) {
                System.arraycopy(part.vertexLabels, 0, this.vertexLabels, vertexBase, part.vertexCount);
            }
            for (int face = 0; face < part.faceCount; face++) {
                int at = faceBase + face;
                this.faceA[at] = part.faceA[face] + vertexBase;
                this.faceB[at] = part.faceB[face] + vertexBase;
                this.faceC[at] = part.faceC[face] + vertexBase;
                this.faceColors[at] = part.faceColors[face];
                if (this.faceTextures != null) {
                    this.faceTextures[at] = part.faceTextures != null ? part.faceTextures[face] : -1;
                }
                if (this.faceAlphas != null && part.faceAlphas != null) {
                    this.faceAlphas[at] = part.faceAlphas[face];
                }
                if (this.facePriorities != null) {
                    this.facePriorities[at] = part.facePriorities != null ? part.facePriorities[face] : part.priority;
                }
                if (this.faceShading != null && part.faceShading != null) {
                    this.faceShading[at] = part.faceShading[face];
                }
            }
            vertexBase += part.vertexCount;
            faceBase += part.faceCount;
        }
    }

    /**
     * The model stored under the id (file `file` of the group of that id in the model archive), or
     * null while its file is not there.
     * The tree records no model file layout; plainest, big-endian, in the order of these fields:
     * vertex count (2 bytes), face count (2), priority (1), a byte of which optional per-face
     * arrays follow (1 textures, 2 alphas, 4 priorities, 8 shading, 16 vertex labels), each
     * vertex's x, y, z (signed 2 bytes each), each face's a, b, c and colour (2 bytes each), then
     * the optional arrays (texture 2 bytes a face, the others 1, the labels 1 a vertex).
     */
    public static UnlitModel load(ArchiveLoader loader, int id, int file) {
        byte[] data = loader == null ? null : ArchiveLoader.getFile(loader, id, file, 409847397);
        if (data == null) {
            return null;
        }
        Buffer buffer = new Buffer(data);
        UnlitModel model = new UnlitModel();
        model.vertexCount = buffer.readUnsigned(431102802);
        model.faceCount = buffer.readUnsigned(431102802);
        model.priority = (byte) Buffer.readUbyteStatic(buffer, 1458974663);
        int optional = Buffer.readUbyteStatic(buffer, 1458974663);
        model.vertexX = new int[model.vertexCount];
        model.vertexY = new int[model.vertexCount];
        model.vertexZ = new int[model.vertexCount];
        for (int i = 0; i < model.vertexCount; i++) {
            model.vertexX[i] = buffer.readShortBe(0);
            model.vertexY[i] = buffer.readShortBe(0);
            model.vertexZ[i] = buffer.readShortBe(0);
        }
        model.faceA = new int[model.faceCount];
        model.faceB = new int[model.faceCount];
        model.faceC = new int[model.faceCount];
        model.faceColors = new short[model.faceCount];
        for (int i = 0; i < model.faceCount; i++) {
            model.faceA[i] = buffer.readUnsigned(431102802);
            model.faceB[i] = buffer.readUnsigned(431102802);
            model.faceC[i] = buffer.readUnsigned(431102802);
            model.faceColors[i] = (short) buffer.readUnsigned(431102802);
        }
        if ((optional & 1) != 0) {
            model.faceTextures = new short[model.faceCount];
            for (int i = 0; i < model.faceCount; i++) {
                model.faceTextures[i] = (short) buffer.readShortBe(0);
            }
        }
        model.faceAlphas = (optional & 2) != 0 ? readBytes(buffer, model.faceCount) : null;
        model.facePriorities = (optional & 4) != 0 ? readBytes(buffer, model.faceCount) : null;
        model.faceShading = (optional & 8) != 0 ? readBytes(buffer, model.faceCount) : null;
        if ((optional & 16) != 0) {
            model.vertexLabels = new int[model.vertexCount];
            for (int i = 0; i < model.vertexCount; i++) {
                model.vertexLabels[i] = Buffer.readUbyteStatic(buffer, 1458974663);
            }
        }
        return model;
    }

    private static byte[] readBytes(Buffer buffer, int count) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) Buffer.readUbyteStatic(buffer, 1458974663);
        }
        return bytes;
    }

    /** Gives every face of colour from the colour to. */
    public void recolor(short from, short to) {
        for (int face = 0; face < this.faceCount; face++) {
            if (this.faceColors[face] == from) {
                this.faceColors[face] = to;
            }
        }
    }

    /** Gives every face with texture from the texture to. */
    public void retexture(short from, short to) {
        if (this.faceTextures == null) {
            return;
        }
        for (int face = 0; face < this.faceCount; face++) {
            if (this.faceTextures[face] == from) {
                this.faceTextures[face] = to;
            }
        }
    }

    /** Drops the computed normals, so the next lighting computes them afresh. */
    public void refresh() {
        this.normalX = null;
        this.normalY = null;
        this.normalZ = null;
        this.normalCount = null;
    }

    /** Sums the unit (x256) normals of the faces at each vertex. */
    void computeNormals() {
        if (this.normalX != null) {
            return;
        }
        this.normalX = new int[this.vertexCount];
        this.normalY = new int[this.vertexCount];
        this.normalZ = new int[this.vertexCount];
        this.normalCount = new int[this.vertexCount];
        for (int face = 0; face < this.faceCount; face++) {
            int a = this.faceA[face];
            int b = this.faceB[face];
            int c = this.faceC[face];
            int[] n = faceNormal(a, b, c);
            for (int vertex : new int[] {a, b, c}) {
                this.normalX[vertex] += n[0];
                this.normalY[vertex] += n[1];
                this.normalZ[vertex] += n[2];
                this.normalCount[vertex]++;
            }
        }
    }

    /** The face's normal scaled to length 256. */
    int[] faceNormal(int a, int b, int c) {
        long ux = this.vertexX[b] - this.vertexX[a];
        long uy = this.vertexY[b] - this.vertexY[a];
        long uz = this.vertexZ[b] - this.vertexZ[a];
        long vx = this.vertexX[c] - this.vertexX[a];
        long vy = this.vertexY[c] - this.vertexY[a];
        long vz = this.vertexZ[c] - this.vertexZ[a];
        double nx = uy * vz - uz * vy;
        double ny = uz * vx - ux * vz;
        double nz = ux * vy - uy * vx;
        double length = Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (length == 0.0D) {
            return new int[] {0, 0, 0};
        }
        return new int[] {(int) (nx * 256.0D / length), (int) (ny * 256.0D / length), (int) (nz * 256.0D / length)};
    }

    /**
     * Light falling from the direction (x, y, z) on a normal (x256, summed over count faces):
     * ambient plus contrast / 8 times the cosine of the angle between them.
     */
    static int shade(int ambient, int contrast, int lx, int ly, int lz, double lightLength, int nx, int ny, int nz, int count) {
        if (count <= 0 || lightLength == 0.0D) {
            return ambient;
        }
        double normalLength = Math.sqrt((double) nx * nx + (double) ny * ny + (double) nz * nz);
        if (normalLength == 0.0D) {
            return ambient;
        }
        double cosine = (lx * (double) nx + ly * (double) ny + lz * (double) nz) / (lightLength * normalLength);
        return ambient + (int) (contrast * cosine / 8.0D);
    }

    /**
     * Lights the model into a drawable one: each vertex of a smooth face takes the colour's
     * lightness times the light at that vertex (TriangleRasterizer.clampShade), a flat face one colour from
     * its own normal. Transparent faces keep their transparency, textured faces their texture.
     */
    public Drawable toDrawable(int ambient, int contrast, int lightX, int lightY, int lightZ) {
        this.computeNormals();
        double lightLength = Math.sqrt((double) lightX * lightX + (double) lightY * lightY + (double) lightZ * lightZ);
        Drawable model = new Drawable();
        model.vertexCount = this.vertexCount;
        model.vertexX = new float[this.vertexCount];
        model.vertexY = new float[this.vertexCount];
        model.vertexZ = new float[this.vertexCount];
        for (int i = 0; i < this.vertexCount; i++) {
            model.vertexX[i] = this.vertexX[i];
            model.vertexY[i] = this.vertexY[i];
            model.vertexZ[i] = this.vertexZ[i];
        }
        model.faceCount = this.faceCount;
        model.faceVertexA = this.faceA.clone();
        model.faceVertexB = this.faceB.clone();
        model.faceVertexC = this.faceC.clone();
        model.faceColorA = new int[this.faceCount];
        model.faceColorB = new int[this.faceCount];
        model.faceColorC = new int[this.faceCount];
        model.faceColors2 = new int[this.faceCount];
        model.unlitFaceColors = this.faceColors.clone();
        model.faceTextures = this.faceTextures == null ? null : this.faceTextures.clone();
        model.hasTextures = this.faceTextures != null;
        model.faceTransparency = this.faceAlphas == null ? null : this.faceAlphas.clone();
        model.facePriority = this.facePriorities == null ? null : this.facePriorities.clone();
        model.baseAlpha = this.priority;
        // The vertices of each label (Drawable.vertexGroups), which the frames' transforms move.
        if (this.vertexLabels != null) {
            int[] counts = new int[256];
            for (int label : this.vertexLabels) {
                counts[label]++;
            }
            model.vertexGroups = new int[256][];
            for (int label = 0; label < 256; label++) {
                model.vertexGroups[label] = new int[counts[label]];
                counts[label] = 0;
            }
            for (int vertex = 0; vertex < this.vertexCount; vertex++) {
                int label = this.vertexLabels[vertex];
                model.vertexGroups[label][counts[label]++] = vertex;
            }
        }
        for (int face = 0; face < this.faceCount; face++) {
            int color = this.faceColors[face] & 65535;
            int a = this.faceA[face];
            int b = this.faceB[face];
            int c = this.faceC[face];
            // The face pass shades corners a, b, c with faceColorA, faceColors2, faceColorB;
            // faceColorC holds c too, or -1 for a face lit flat in faceColorA.
            if (this.faceShading != null && this.faceShading[face] == 1) {
                int[] n = faceNormal(a, b, c);
                int light = shade(ambient, contrast, lightX, lightY, lightZ, lightLength, n[0], n[1], n[2], 1);
                model.faceColorA[face] = TriangleRasterizer.clampShade(color, light);
                model.faceColors2[face] = model.faceColorA[face];
                model.faceColorB[face] = model.faceColorA[face];
                model.faceColorC[face] = -1;
            } else {
                model.faceColorA[face] = TriangleRasterizer.clampShade(color, shade(ambient, contrast, lightX, lightY, lightZ, lightLength, this.normalX[a], this.normalY[a], this.normalZ[a], this.normalCount[a]));
                model.faceColors2[face] = TriangleRasterizer.clampShade(color, shade(ambient, contrast, lightX, lightY, lightZ, lightLength, this.normalX[b], this.normalY[b], this.normalZ[b], this.normalCount[b]));
                model.faceColorB[face] = TriangleRasterizer.clampShade(color, shade(ambient, contrast, lightX, lightY, lightZ, lightLength, this.normalX[c], this.normalY[c], this.normalZ[c], this.normalCount[c]));
                model.faceColorC[face] = model.faceColorB[face];
            }
        }
        return model;
    }

    public Drawable createDrawable(int ambient, int contrast, int lightX, int lightY, int lightZ) {
        return this.toDrawable(ambient, contrast, lightX, lightY, lightZ);
    }
}
