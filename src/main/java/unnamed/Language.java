/*
 * Defines the client's fixed language constants, files them in VALUES by id, and offers their code
 * in raw and lowercase forms. Unrelated static routines sit alongside them: sending a settings
 * message over the connection, hit-testing and drawing a model's triangles, starting or finishing
 * the asynchronous map load, and finding and opening the on-disk cache. initCacheDirectory
 * resolves a home directory, reads a pointer file there, then falls back to searching fixed roots
 * and finally a home-based default. It ends by opening the data and index files into CacheStore
 * and AsyncRequestQueue.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

@Exposed
@Registered
public class Language implements KeyedConstant {

    /**
     * The fifth constructor argument is the id, which is also the slot in VALUES. The seven
     * constants use ids 0 to 6, with ES holding 5. A new language needs an unused id and must also
     * be listed in the static block's array, or VALUES will not contain it.
     */
    public static final Language EN = new Language("EN", "en", "English", LanguageKind.STANDARD, 0, "GB");
    static final Language DE = new Language("DE", "de", "German", LanguageKind.STANDARD, 1, "DE");
    static final Language PT = new Language("PT", "pt", "Portuguese", LanguageKind.STANDARD, 3, "BR");
    static final Language NL = new Language("NL", "nl", "Dutch", LanguageKind.ALTERNATE, 4, "NL");
    public static final Language FR = new Language("FR", "fr", "French", LanguageKind.STANDARD, 2, "FR");
    static final Language ES_MX = new Language("ES_MX", "es-mx", "Spanish (Latin American)", LanguageKind.STANDARD, 6, "MX");
    /**
     * Indexed by id, so FR sits at slot 2 and ES_MX at slot 6. Its length is the number of
     * languages listed in the static block.
     */
    public static final Language[] VALUES;
    static FireEffect localeCache;
    static int instanceCount;

    /**
     * Forgets the loaded region's y (instanceCount back to its start, 0), so that the next map load
     * is not skipped as a reload of the same region. Written from ClientResetter.resetClient, which
     * calls it right after setting client.regionChanged. The guard is not read.
     */
    static void resetLanguage(byte guard) {
        instanceCount = 0;
    }
    /**
     * Assigned in the static block rather than here, and it must be set before the array literal
     * that lists it. Otherwise that slot would be null and reading l.id would throw.
     */
    public static final Language ES;
    public static final int ID_SEED = 46;

    static {
        ES = new Language("ES", "es", "Spanish", LanguageKind.ALTERNATE, 5, "ES");

        // The order of this list does not matter, because each entry is placed at its own id slot.
        Language[] langs = new Language[]{ DE, PT, FR, NL, ES, EN, ES_MX };
        VALUES = new Language[langs.length];
        // Each language is stored at its id; two languages may not share one.
        for (Language l : langs) {
            if (VALUES[l.id * 1750708273] != null)
                throw new IllegalStateException();
            VALUES[l.id * 1750708273] = l;
        }
    }
    final String name;
    final String code;
    final int id;

    /**
     * englishName and kind are not stored. The Locale built from the code's first two letters and
     * the country is discarded, so only name, code and id remain. For example, "es-mx" with "MX"
     * gives language "es", country "MX". A code shorter than two characters would throw
     * StringIndexOutOfBoundsException.
     */
    Language(String name, String code, String englishName, LanguageKind kind, int identifier, String locale) {
        this.name = name;
        this.code = code;
        // The id is stored multiplied by a constant, not as given. Every read in this class
        // (getValue, getCount, the static block) multiplies it by one shared second constant, so
        // any new read must use that same factor.
        this.id = identifier * 450341073;

        if (locale != null)
            new Locale(code.substring(0, 2), locale);
        else
            new Locale(code.substring(0, 2));
    }

    String getCode(int dummy) {
        try {
            return code;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "we.aq(" + ')');
        }
    }

    /**
     * getTag, toString, getLocaleCode, getCodeLower and getTagLower all return the code lowercased
     * with Locale.ENGLISH, so the result does not depend on the default locale. All seven codes
     * are already lowercase, so they match getLocaleTag and getTagRaw, e.g. "es-mx".
     */
    public String getTag() {
        String result = this.getCode(1059942265);
        return result.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Returns the id read back through the shared factor. This is the same value the static block
     * uses as the index into VALUES.
     */
    @Override
    public int getValue(int dummy) {
        try {
            return this.id * 1750708273;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "we.ah(" + ')');
        }
    }

    /**
     * Does nothing without a connection, or while the connection's cipher is still null. Otherwise
     * it builds a SETTINGS message with that cipher, writes the UI scale factor, canvas width and
     * session count in that order, and sends it. Whenever a connection exists, an argument of 1
     * throws IllegalStateException. Runtime failures are rethrown through ErrorWrapper.
     */
    static void sendClientSetting(byte dummy) {
        try {
            if (client.connection != null) {
                if (dummy == 1)
                    throw new IllegalStateException();
                if (client.connection.cipher == null) {
                    if (dummy == 1)
                        throw new IllegalStateException();
                    return;
                }
                MessageData message = MessageFactory.create(MessageType.SETTINGS, client.connection.cipher, (byte) 6);
                Buffer.writeValue(message.buffer, UiStyle.getScaleFactor((byte) 78), -1155552975);
                message.buffer.write(-191727221 * GameShell.canvasWidth, (byte) 3);
                message.buffer.write(1337949957 * Sorter.sessionCount, (byte) 14);
                client.connection.send(message, (byte) 0);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "we.ck(" + ')');
        }
    }

    /**
     * Gives the same lowercase code as getTag, but routes runtime failures through ErrorWrapper.
     */
    @Override
    public String toString() {
        try {
            String result = this.getCode(1059942265);
            return result.toLowerCase(Locale.ENGLISH);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "we.toString(" + ')');
        }
    }

    /**
     * When a ModelRenderer is given, everything is delegated to it, with id passed in all three id
     * slots. Otherwise each face reads its three vertices' projected x, y and z from BoneTree's
     * shared arrays by vertex index. Back-facing faces are skipped. The finder's point is then
     * hit-tested against the face, and the face is drawn textured, texture-coloured or
     * plain-shaded. Hit-testing runs before drawing and ignores SceneGraph.skipRender.
     */
    public static void drawTriangles(ModelRenderer mesh, SceneGraph finder, Drawable drawable, int id, int modelAlpha) {
        ModelFaces model = new ModelFaces(drawable);
        if (mesh != null) {
            mesh.render(finder, model, id, id, id);
        } else {
            // The rasterizer's span index restarts at 0 for every model drawn this way.
            Rasterizer.state.spanIndex = 0;
            int triangleCount = model.faceA.length;
            for (int i = 0; i < triangleCount; i++) {
                int indexA = model.faceA[i];
                int indexB = model.faceB[i];
                int indexC = model.faceC[i];
                float ax = BoneTree.xs[indexA];
                float bx = BoneTree.xs[indexB];
                float cx = BoneTree.xs[indexC];
                float ay = BoneTree.ys[indexA];
                float by = BoneTree.ys[indexB];
                float cy = BoneTree.ys[indexC];
                float az = BoneTree.zs[indexA];
                float bz = BoneTree.zs[indexB];
                float cz = BoneTree.zs[indexC];
                // Only front-facing triangles are drawn.
                if ((ax - bx) * (cy - by) - (cx - bx) * (ay - by) > 0.0F) {
                    // Clipping is reset for each face and switched on only when an x lies outside
                    // 0 to the span width. For example, ax = -3 or bx = width + 1 turns it on,
                    // while all x inside the range leave it off.
                    Rasterizer.state.clipEnabled = false;
                    int spanWidth = Rasterizer.getSpanW();
                    if (ax < 0.0F || bx < 0.0F || cx < 0.0F || ax > (float) spanWidth || bx > (float) spanWidth || cx > (float) spanWidth) {
                        Rasterizer.state.clipEnabled = true;
                    }
                    // finder.width and finder.height serve as the point being tested. Note that
                    // triangleContains takes the y values before the x values, while
                    // interpolateTriangle takes x first.
                    if (SceneGraph.triangleContains(finder.width, finder.height, (int) ay, (int) by, (int) cy, (int) ax, (int) bx, (int) cx)) {
                        float depth = SampleLoader.interpolateTriangle(finder.width, finder.height, (int) ax, (int) bx, (int) cx, (int) ay, (int) by, (int) cy, az, bz, cz, 1872391770);
                        // The comparison is strictly greater, so on equal depth the face or model
                        // recorded earlier keeps the hit. modelAlpha is stored with the hit as
                        // bestExtra.
                        if (depth > finder.bestDepth) {
                            finder.bestId = id;
                            finder.bestExtra = modelAlpha;
                            finder.bestDepth = depth;
                        }
                    }

                    // A texture id of -1, or no texture array at all, marks an untextured face.
                    // With skipRender false the face is drawn textured. Under uniformTexture every
                    // face takes its texture coordinates from vertex slots 0, 1 and 3; otherwise
                    // each corner uses its own vertex's slot. With skipRender true, the texture's
                    // single colour from the TextureManager is blended into each corner colour
                    // instead.
                    if (model.textureIds != null && -1 != model.textureIds[i]) {
                        if (!SceneGraph.skipRender) {
                            if (model.uniformTexture) {
                                Rasterizer.drawTexturedTriangle(ay, by, cy, ax, bx, cx, az, bz, cz, model.colorA[i], model.colorB[i], model.colorC[i], BoneTree.texU[0], BoneTree.texU[1], BoneTree.texU[3], BoneTree.texV[0], BoneTree.texV[1], BoneTree.texV[3], BoneTree.texW[0], BoneTree.texW[1], BoneTree.texW[3], model.textureIds[i]);
                            } else {
                                Rasterizer.drawTexturedTriangle(ay, by, cy, ax, bx, cx, az, bz, cz, model.colorA[i], model.colorB[i], model.colorC[i], BoneTree.texU[indexA], BoneTree.texU[indexB], BoneTree.texU[indexC], BoneTree.texV[indexA], BoneTree.texV[indexB], BoneTree.texV[indexC], BoneTree.texW[indexA], BoneTree.texW[indexB], BoneTree.texW[indexC], model.textureIds[i]);
                            }
                        } else {
                            int colorTile = ((TextureManager) Rasterizer.renderState.texture).getTextureColor(model.textureIds[i], (byte) -64);
                            Rasterizer.drawShadedTriangle(ay, by, cy, ax, bx, cx, az, bz, cz, SceneGraph.blendColor(colorTile, model.colorA[i]), SceneGraph.blendColor(colorTile, model.colorB[i]), SceneGraph.blendColor(colorTile, model.colorC[i]));
                        }
                    } else if (12345678 != model.colorA[i]) {
                        Rasterizer.drawShadedTriangle(ay, by, cy, ax, bx, cx, az, bz, cz, model.colorA[i], model.colorB[i], model.colorC[i]);
                    }
                }
            }
        }
    }

    /**
     * Returns the same value as getValue.
     */
    @Override
    public int getCount() {
        return this.id * 1750708273;
    }

    public String getLocaleCode() {
        String result = this.getCode(1059942265);
        return result.toLowerCase(Locale.ENGLISH);
    }

    public String getCodeLower() {
        String result = this.getCode(1059942265);
        return result.toLowerCase(Locale.ENGLISH);
    }

    public String getTagLower() {
        String result = this.getCode(1059942265);
        return result.toLowerCase(Locale.ENGLISH);
    }

    /**
     * getLocaleTag and getTagRaw return the code unchanged, without lowercasing.
     */
    String getLocaleTag() {
        return this.code;
    }

    String getTagRaw() {
        return this.code;
    }

    /**
     * Drives the map load over several calls. With no loader, it creates a MapLoader, copies its
     * bounds into the world view's region fields, tags it with the active buffer's id, sets
     * mapLoading and starts it. Later calls return at once until the loader is done; then it is
     * finished and the flags are cleared. The caller must be in client state 25 or 30 with
     * mapLoadPending set, as the assertions require. The byte argument is unused.
     */
    static void startLoginTransition(WorldViewImpl context, byte dummy) {
        int state = ClientHolder.activeClient.getState();
        if (!client.$assertionsOff && state != 25 && state != 30)
            throw new AssertionError();
        if (!client.$assertionsOff && !client.mapLoadPending)
            throw new AssertionError();

        if (client.mapLoader != null) {
            if (client.mapLoader.isDone()) {
                MapLoader loader = client.mapLoader;
                // mapLoader and mapLoading are cleared before finishMapLoad runs, but
                // mapLoadPending only after it returns. So if finishMapLoad throws, the load still
                // counts as pending.
                client.mapLoader = null;

                client.mapLoading = false;
                client.finishMapLoad(loader);
                client.mapLoadPending = false;

                MessageType2.transport = null;
            }

            // While the loader is still running, each call returns here and changes nothing.
            return;
        }

        MapLoader loader = new MapLoader(client.scene, 0, context, client.settings);
        context.regionX = loader.bounds.x;
        context.regionY = loader.bounds.y;
        context.regionWidth = loader.bounds.width;
        context.regionHeight = loader.bounds.height;

        // The active buffer and MessageType2.transport must already be this world view. They are
        // only checked here, never set.
        if (!client.$assertionsOff && Sorter.activeBuffer != context)
            throw new AssertionError();
        loader.contextId = Sorter.activeBuffer.id * -982008075;

        if (!client.$assertionsOff && MessageType2.transport != context)
            throw new AssertionError();

        if (!client.$assertionsOff && client.mapLoading)
            throw new AssertionError();
        client.mapLoading = true;

        if (!client.$assertionsOff && client.mapLoader != null)
            throw new AssertionError();
        // mapLoader is set before start, so the next call finds it and waits on it instead of
        // creating a second loader.
        client.mapLoader = loader;
        loader.start();
    }

    /**
     * The cache name is caches alone, or caches + "-" + arch when arch is non-empty; e.g. "cache"
     * and "beta" give "cache-beta". The dummy must be above -1244603463; otherwise the method
     * returns or throws IllegalStateException at an early check, before any cache file is opened.
     * Runtime failures are wrapped through ErrorWrapper, while IOExceptions from opening the final
     * files propagate unchanged.
     */
    public static void initCacheDirectory(String caches, String arch, String world, int mainRevision, int p11Revision, int dummy) throws IOException {
        try {
            String cachePathname = caches;
            if (null != arch) {
                if (dummy <= -1244603463)
                    return;
                if (!arch.isEmpty()) {
                    if (dummy <= -1244603463)
                        return;
                    cachePathname = caches + '-' + arch;
                }
            }

            // Both revisions are stored multiplied by constants. The revision number is read back
            // into the directory names, and the index count is read back to size and fill the idx
            // file array at the end.
            CacheLayout.indexCount = p11Revision * -101427375;
            Revision.number = mainRevision * -1657628153;

            // A failure reading os.name, such as a SecurityException, falls back to "Unknown", so
            // osNameLower is never null.
            try {
                Platform.osName = System.getProperty("os.name");
            } catch (Exception ex) {
                Platform.osName = "Unknown";
            }
            Platform.osNameLower = Platform.osName.toLowerCase();
            // The home directory is taken from a custom user-home property first, then user.home.
            // After that comes USERPROFILE on Windows or HOME elsewhere, and last the literal
            // "~/". A failed property read is swallowed and the next source is tried.
            HomeDirectory.path = null;
            try {
                HomeDirectory.path = System.getProperty("jagex.userhome");
            } catch (Exception ex) {
            }

            if (HomeDirectory.path == null) {
                try {
                    HomeDirectory.path = System.getProperty("user.home");
                } catch (Exception ex) {
                }
            }

            if (null != HomeDirectory.path) {
                if (dummy <= -1244603463)
                    return;
                HomeDirectory.path = HomeDirectory.path + "/";
            }

            try {
                // The environment is consulted only when both properties gave nothing. Any
                // exception here is swallowed, which leaves the home path as it was.
                if (Platform.osNameLower.startsWith("win")) {
                    if (dummy <= -1244603463)
                        return;
                    if (null == HomeDirectory.path) {
                        if (dummy <= -1244603463)
                            throw new IllegalStateException();
                        HomeDirectory.path = client.getEnv("USERPROFILE");
                    }
                } else if (HomeDirectory.path == null) {
                    if (dummy <= -1244603463)
                        throw new IllegalStateException();
                    HomeDirectory.path = client.getEnv("HOME");
                }

                if (null != HomeDirectory.path) {
                    if (dummy <= -1244603463)
                        throw new IllegalStateException();
                    HomeDirectory.path = HomeDirectory.path + "/";
                }
            } catch (Exception ex) {
            }

            if (HomeDirectory.path == null) {
                if (dummy <= -1244603463)
                    throw new IllegalStateException();
                // java.io.File does not expand "~", so this fallback is a relative directory
                // literally named "~".
                HomeDirectory.path = "~/";
            }

            // Roots are searched in this order, with the home directory sixth. The empty string
            // makes the candidate path relative to the working directory. Each directory name
            // embeds the revision number, and the search tries the first name under every root
            // before trying the second.
            CacheStore.cacheRoots = new String[]{ "c:/rscache/", "/rscache/", "c:/windows/", "c:/winnt/", "c:/", HomeDirectory.path, "/tmp/", "" };
            CacheStore.dirNames =
                    new String[]{ new StringBuilder().append(".jagex_cache_").append(Revision.number * 865579959).toString(), new StringBuilder().append(".file_store_").append(Revision.number * 865579959).toString() };

            // Tries up to four pointer-file variants. Variant 0 has no suffix; variant 2 appends
            // "2" both to the pointer file name and to the default cache folder. A later variant
            // is tried only when a file already in the chosen directory fails isUsable. If variant
            // 3 also fails, the loop ends and its directory is used anyway.
            l1: for (int variant = 0; variant < 4; variant++) {
                if (variant == 0)
                    if (dummy <= -1244603463)
                        throw new IllegalStateException();
                String variantText = variant == 0 ? "" : new StringBuilder().append("").append(variant).toString();
                // The pointer file names the cache directory chosen on an earlier run.
                CachePointer.file = new File(HomeDirectory.path, new StringBuilder().append("jagex_cl_").append(cachePathname).append("_").append(world).append(variantText).append(".dat").toString());

                String cache_file_directory = null;
                String attribute = null;
                boolean first = false;

                // The whole file is first read into a buffer of its length. It then holds a
                // version byte from 1 to 3, and versions 2 and 3 add a count byte. Next comes the
                // directory string, plus, when the count is exactly 1, a second string naming an
                // old directory to migrate from. Versions 1 and 2 use the legacy string form;
                // version 3 uses readString.
                if (CachePointer.file.exists()) {
                    FileHandle cache_file_accessor = null;
                    boolean readFailed = false;

                    try {
                        try {
                            cache_file_accessor = new FileHandle(CachePointer.file, "rw", 10000L);
                            Buffer buffer = new Buffer((int) FileHandle.length(cache_file_accessor, 1707644051));
                            for (
                                    ; -288102741 * buffer.position < buffer.data.length; ) {
                                if (dummy <= -1244603463)
                                    throw new IllegalStateException();
                                int n = cache_file_accessor.read(buffer.data, -288102741 * buffer.position, buffer.data.length - -288102741 * buffer.position, (byte) 114);
                                // An end of file before the buffer is full becomes an IOException,
                                // which is caught below and marks the read as failed.
                                if (-1 == n) {
                                    if (dummy <= -1244603463)
                                        throw new IllegalStateException();
                                    throw new IOException();
                                }
                                buffer.position += 1044177923 * n;
                            }

                            buffer.position = 0;

                            int version = Buffer.readUnsignedByte(buffer, 1458974663);
                            if (version < 1)
                                throw new IOException(new StringBuilder().append("").append(version).toString());
                            if (dummy <= -1244603463)
                                throw new IllegalStateException();
                            if (version > 3) {
                                if (dummy <= -1244603463)
                                    throw new IllegalStateException();
                                throw new IOException(new StringBuilder().append("").append(version).toString());
                            }

                            int attribute_count = 0;
                            if (version > 1) {
                                if (dummy <= -1244603463)
                                    throw new IllegalStateException();
                                attribute_count = Buffer.readUnsignedByte(buffer, 1458974663);
                            }

                            if (version <= 2) {
                                cache_file_directory = buffer.readLegacyString((byte) -108);
                                if (attribute_count == 1) {
                                    if (dummy <= -1244603463)
                                        throw new IllegalStateException();
                                    attribute = buffer.readLegacyString((byte) -32);
                                }
                            } else {
                                cache_file_directory = buffer.readString((byte) -72);
                                if (attribute_count == 1) {
                                    if (dummy <= -1244603463)
                                        return;
                                    attribute = buffer.readString((byte) -50);
                                }
                            }
                        } catch (Exception ex) {
                            // Read errors are printed and flagged, but a directory already read
                            // before the error is kept and still checked below.
                            ex.printStackTrace();
                            readFailed = true;
                        }
                    } catch (Throwable ex) {
                        try {
                            if (null != cache_file_accessor) {
                                if (dummy <= -1244603463)
                                    throw new IllegalStateException();
                                cache_file_accessor.close((byte) -19);
                            }
                        } catch (IOException ex1) {
                        }
                        throw ex;
                    }

                    if (!readFailed) {
                        try {
                            if (null != cache_file_accessor) {
                                if (dummy <= -1244603463) {
                                    throw new IllegalStateException();
                                }
                                cache_file_accessor.close((byte) -125);
                            }
                        } catch (IOException ex) {
                        }
                    } else {
                        try {
                            if (null != cache_file_accessor) {
                                if (dummy <= -1244603463)
                                    return;
                                cache_file_accessor.close((byte) -37);
                            }
                        } catch (IOException ex) {
                        }
                    }

                    // A remembered directory is dropped if it no longer exists, or if test.dat
                    // inside it fails isUsable.
                    if (null != cache_file_directory) {
                        if (dummy <= -1244603463)
                            throw new IllegalStateException();
                        File cache_file_object = new File(cache_file_directory);
                        if (!cache_file_object.exists()) {
                            if (dummy <= -1244603463)
                                throw new IllegalStateException();
                            cache_file_directory = null;
                        }
                    }

                    if (cache_file_directory != null) {
                        if (dummy <= -1244603463)
                            throw new IllegalStateException();
                        File cache_file_object = new File(cache_file_directory, "test.dat");
                        if (!WorldMapArea.isUsable(cache_file_object, true, -1573195738)) {
                            if (dummy <= -1244603463) {
                                throw new IllegalStateException();
                            }
                            cache_file_directory = null;
                        }
                    }
                }

                if (null == cache_file_directory) {
                    if (dummy <= -1244603463)
                        throw new IllegalStateException();
                    // Only variant 0 searches the fixed roots. The first existing candidate whose
                    // test.dat is usable wins, and first is set because the directory did not come
                    // from the pointer file.
                    if (0 == variant) {
                        if (dummy <= -1244603463)
                            throw new IllegalStateException();
                        search: for (int cache_candidate_index = 0; cache_candidate_index < CacheStore.dirNames.length; cache_candidate_index++) {
                            if (dummy <= -1244603463)
                                throw new IllegalStateException();
                            for (int path_candidate_index = 0; path_candidate_index < CacheStore.cacheRoots.length; path_candidate_index++) {
                                File candidate_object = new File(new StringBuilder().append(CacheStore.cacheRoots[path_candidate_index]).append(CacheStore.dirNames[cache_candidate_index]).append(File.separatorChar)
                                        .append(cachePathname).append(File.separatorChar).toString());
                                if (candidate_object.exists()) {
                                    File test_file_object = new File(candidate_object, "test.dat");
                                    if (WorldMapArea.isUsable(test_file_object, true, 519456673)) {
                                        cache_file_directory = candidate_object.toString();
                                        first = true;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                }

                // The default directory is the home path, the fixed cache folder with the variant
                // suffix, then the cache name and then world, each joined by the platform
                // separator and ending with one.
                if (null == cache_file_directory) {
                    cache_file_directory = new StringBuilder().append(HomeDirectory.path).append(File.separatorChar).append("jagexcache").append(variantText).append(File.separatorChar).append(cachePathname)
                            .append(File.separatorChar).append(world).append(File.separatorChar).toString();
                    first = true;
                }

                // When the pointer file named an old directory, every file in it is renamed into
                // the chosen one. The first failed rename stops the move. A failure, or a missing
                // source where listFiles returns null, is only printed. first is set in every
                // case.
                if (attribute != null) {
                    if (dummy <= -1244603463) {
                        throw new IllegalStateException();
                    }
                    File source = new File(attribute);
                    File target = new File(cache_file_directory);

                    try {
                        File[] files_to_move = source.listFiles();
                        for (int j = 0; j < files_to_move.length; j++) {
                            if (dummy <= -1244603463)
                                throw new IllegalStateException();
                            File file = files_to_move[j];
                            if (!file.renameTo(new File(target, file.getName()))) {
                                throw new IOException();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    first = true;
                }

                // writePathList runs only for a directory found by search, for the default, or
                // after a migration. A directory taken unchanged from the pointer file skips it.
                if (first) {
                    if (dummy <= -1244603463)
                        throw new IllegalStateException();
                    StreamBuffer.writePathList(new File(cache_file_directory), null, 1264987747);
                }

                CacheStore.directory = new File(cache_file_directory);
                // The mkdirs result is not checked. If creation fails, listFiles returns null and
                // the variant is accepted without checking any files.
                if (!CacheStore.directory.exists()) {
                    CacheStore.directory.mkdirs();
                }

                // Every file already in the directory must pass isUsable with false. A single
                // failure moves on to the next variant.
                File[] existing_files = CacheStore.directory.listFiles();
                if (null != existing_files) {
                    File[] files_to_check = existing_files;
                    for (int k = 0; k < files_to_check.length; k++) {
                        if (dummy > -1244603463) {
                            File file = files_to_check[k];
                            if (!WorldMapArea.isUsable(file, false, -1330009137)) {
                                continue l1;
                            }
                        } else
                            return;
                    }
                }
                break;
            }

            // The main data file and the idx255 master index are opened read-write. After them,
            // one index file per index is opened in order: main_file_cache.idx0, idx1 and so on.
            StoreMode.setCacheFile(CacheStore.directory, -1784758560);
            CacheSetup.prepare((byte) 117);
            CacheStore.dataFile = new BufferedFile(new FileHandle(FileUtil.resolveCacheFile("main_file_cache.dat2", (byte) -32), "rw", 1048576000L), 5200, 0);
            CacheStore.masterIndex = new BufferedFile(new FileHandle(FileUtil.resolveCacheFile("main_file_cache.idx255", (byte) -66), "rw", 1048576L), 6000, 0);
            AsyncRequestQueue.cachedEntries = new BufferedFile[CacheLayout.indexCount * -373337679];

            for (int i = 0; i < -373337679 * CacheLayout.indexCount; i++) {
                if (dummy <= -1244603463)
                    throw new IllegalStateException();
                AsyncRequestQueue.cachedEntries[i] = new BufferedFile(new FileHandle(FileUtil.resolveCacheFile(new StringBuilder().append("main_file_cache.idx").append(i).toString(), (byte) -57), "rw", 1048576L), 6000, 0);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "we.aq(" + ')');
        }
    }

    /**
     * Same as initCacheDirectory with the cache directory's number (BuildEnvironment.storeIndex) as the
     * world part of the path.
     */
    public static void initCacheDirectory(String caches, String arch, int storeIndex, int mainRevision, int p11Revision, int dummy) throws IOException {
        initCacheDirectory(caches, arch, Integer.toString(storeIndex), mainRevision, p11Revision, dummy);
    }

    /**
     * Checks that the language can be used; every language constant can, so there is nothing to
     * check. Called on a possibly null language (HashUtil.getLabel), which then throws.
     */
    void validate() {
    }
}
