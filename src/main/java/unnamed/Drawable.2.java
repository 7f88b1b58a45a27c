package unnamed;

import net.runelite.api.Model;

public class Drawable extends Renderable implements Model {
    void transformVertex2(int idx, Vector3 transform)
    {
        // Y and Z are negated on the way in and again on the way out, so the matrix acts in a
        // space with those axes flipped. All three inputs are truncated to int.
        float x = (int)(vertexX[idx]);
        float y = -(int)vertexY[idx];
        float z = -(int)vertexZ[idx];
        // w = 1 makes m12, m13 and m14 act as the translation.
        float w = 1;
        vertexX[idx] = (transform.m0 * x + transform.m4 * y + transform.m8 * z + transform.m12 * w);
        vertexY[idx] = -(int)(transform.m1 * x + transform.m5 * y + transform.m9 * z + transform.m13 * w);
        vertexZ[idx] = -(int)(transform.m2 * x + transform.m6 * y + transform.m10 * z + transform.m14 * w);
    }

    void blendFaceTransparency(FlagSource animation, int frame)
    {
        final ShapeTable2 shape = animation.skeleton;
        final byte[] faceTransparency = getFaceTransparencies();

        for (int i = 0; i < shape.count * 1846541053; i++)
        {
            if (shape.groupIds[i] == 5)
            {
                if (animation.rootKeyMap != null && animation.rootKeyMap[i * 1 + 0] != 0)
                {
                    if (alphaGroups == null || faceTransparency == null)
                    {
                        continue;
                    }
                    int key = animation.rootKeyMap[i * 1 + 0];
                    for (int group : shape.groupValues[i])
                    {
                        if (group >= alphaGroups.length)
                        {
                            continue;
                        }
                        int[] faces = alphaGroups[group];
                        for (int k = 0; k < faces.length; k++)
                        {
                            int face = faces[k];
                            // The channel value is scaled by 255, added to the stored alpha and
                            // clamped to 0..255. Stored 200 plus 0.5 gives (int) 327.5 = 327,
                            // clamped to 255. The result is written back in place, so applying the
                            // same frame twice adds twice.
                            int alpha = (int)((faceTransparency[face] & 0xff) + animation.evaluateChannel(key, frame) * 255.0f);
                            if (alpha < 0)
                            {
                                alpha = 0;
                            }
                            else
                            {
                                if (alpha > 255)
                                {
                                    alpha = 255;
                                }
                            }
                            faceTransparency[face] = (byte)alpha;
                        }
                    }
                }
            }
        }
    }

    public void blendAnimationFrames(FileGroup first, int firstFrame, FileGroup second, int secondFrame, int[] nonEmptyOnlyIndices)
    {
        // A frame of -1 leaves the model unchanged. A missing second frame or index list falls
        // back to applying the first frame alone.
        if (firstFrame == -1)
        {
            return;
        }
        if (nonEmptyOnlyIndices == null || secondFrame == -1)
        {
            applyFrame2(first, firstFrame);
            return;
        }
        AnimationFrames animation1 = first.entries[firstFrame];
        AnimationFrames animation2 = second.entries[secondFrame];
        ShapeTable2 shape = animation1.typeTable;
        // The static center fields are cleared before each pass so neither pass starts from values
        // the other left behind.
        centerZ = 0;
        centerX = 0;
        centerY = 0;
        resetRenderState(-1);
        int index = 0;
        // The index list must be sorted ascending and end with an entry at least as large as every
        // source index, or the scan below reads past its end.
        int nextNonEmptyIndex = nonEmptyOnlyIndices[index++];
        for (int i = 0; i < animation1.size; i++)
        {
            int primary = animation1.sourceIndices[i];
            while (primary > nextNonEmptyIndex)
            {
                nextNonEmptyIndex = nonEmptyOnlyIndices[index++];
            }
            // This pass applies the entries not in the index list and the second pass applies
            // those in it, so each entry runs once. Entries with group id 0 run in both passes.
            if (primary != nextNonEmptyIndex || shape.groupIds[primary] == 0)
            {
                transformModelVertices(this, shape.groupIds[primary], shape.groupValues[primary], animation1.firstValues[i], animation1.secondValues[i],
                    animation1.thirdValues[i]);
            }
        }
        centerZ = 0;
        centerY = 0;
        centerX = 0;
        resetRenderState(-1);
        int indexTwo = 0;
        int nextNonEmptyIndexTwo = nonEmptyOnlyIndices[indexTwo++];
        for (int i = 0; i < animation2.size; i++)
        {
            int secondary = animation2.sourceIndices[i];
            while (secondary > nextNonEmptyIndexTwo)
            {
                nextNonEmptyIndexTwo = nonEmptyOnlyIndices[indexTwo++];
            }
            if (secondary == nextNonEmptyIndexTwo || shape.groupIds[secondary] == 0)
            {
                transformModelVertices(this, shape.groupIds[secondary], shape.groupValues[secondary], animation2.firstValues[i], animation2.secondValues[i],
                    animation2.thirdValues[i]);
            }
        }
        invalidateBounds();
    }

    @Override
    public Drawable rotateY180Ccw()
    {
        rotateY180();
        return this;
    }

    // type 0 computes the pivot, 1 translates, 2 rotates, 3 scales, 5 shifts face alpha
    public void applyGroupTransform(ByteCodeBuffer args, int type, int[] groups, float x, float y, float z)
    {
        // Types other than 0, 1, 2, 3 and 5 change nothing.
        if (type == 0)
        {
            int count = 0;
            // The pivot is stored crosswise: scaleY holds the X pivot, scaleX the Y pivot and
            // scaleZ the Z pivot. Types 2 and 3 read them with the same pairing.
            args.scaleZ = 0;
            args.scaleX = 0;
            args.scaleY = 0;
            // A vertex in several listed groups, or a group listed twice, is counted once per
            // appearance, weighting the mean toward it.
            for (int g = 0; g < groups.length; g++)
            {
                int group = groups[g];
                if (group < vertexGroups.length)
                {
                    int[] verts = vertexGroups[group];
                    for (int i = 0; i < verts.length; i++)
                    {
                        int vertex = verts[i];
                        args.scaleY += vertexX[vertex];
                        args.scaleX += vertexY[vertex];
                        args.scaleZ += vertexZ[vertex];
                        count++;
                    }
                }
            }
            // With no vertices the pivot is just the offset, which also avoids dividing by zero.
            // For X values 10 and 30 and x = 5, the X pivot is 5 + 40 / 2 = 25.
            if (count > 0)
            {
                args.scaleY = x + args.scaleY / count;
                args.scaleX = y + args.scaleX / count;
                args.scaleZ = z + args.scaleZ / count;
            }
            else
            {
                args.scaleY = x;
                args.scaleX = y;
                args.scaleZ = z;
            }
        }
        else
        {
            if (type == 1)
            {
                // Vertices are moved once per appearance, so a vertex in two listed groups moves
                // twice.
                for (int g = 0; g < groups.length; g++)
                {
                    int group = groups[g];
                    if (group < vertexGroups.length)
                    {
                        int[] verts = vertexGroups[group];
                        for (int i = 0; i < verts.length; i++)
                        {
                            int vertex = verts[i];
                            vertexX[vertex] += x;
                            vertexY[vertex] += y;
                            vertexZ[vertex] += z;
                        }
                    }
                }
            }
            else
            {
                if (type == 2)
                {
                    // Angles become radians for Math.sin and Math.cos: x = 64 gives 64 * 8 *
                    // 0.0030679617 ≈ 1.571. A zero angle skips its axis, so its zero sin and cos
                    // are never used.
                    float pitch = (x * 8 * 0.0030679617f);
                    float yaw = y * 8 * 0.0030679617f;
                    float roll = z * 8 * 0.0030679617f;
                    float spitch = 0.0f;
                    float cpitch = 0.0f;
                    float syaw = 0.0f;
                    float cyaw = 0.0f;
                    float sroll = 0.0f;
                    float croll = 0.0f;
                    if (pitch != 0)
                    {
                        spitch = (float)Math.sin(pitch);
                        cpitch = (float)Math.cos(pitch);
                    }
                    if (yaw != 0)
                    {
                        syaw = (float)Math.sin(yaw);
                        cyaw = (float)Math.cos(yaw);
                    }
                    if (roll != 0)
                    {
                        sroll = (float)Math.sin(roll);
                        croll = (float)Math.cos(roll);
                    }
                    for (int g = 0; g < groups.length; g++)
                    {
                        int group = groups[g];
                        if (group < vertexGroups.length)
                        {
                            int[] verts = vertexGroups[group];
                            for (int i = 0; i < verts.length; i++)
                            {
                                int vertex = verts[i];
                                vertexX[vertex] -= args.scaleY;
                                vertexY[vertex] -= args.scaleX;
                                vertexZ[vertex] -= args.scaleZ;
                                float yx3;
                                // Rotations run about the pivot in the order roll (X/Y plane),
                                // pitch (Y/Z), yaw (Z/X). They do not commute, so reordering
                                // changes the result.
                                if (roll != 0)
                                {
                                    yx3 = sroll * vertexY[vertex] + croll * vertexX[vertex];
                                    vertexY[vertex] = croll * vertexY[vertex] - (sroll) * vertexX[vertex];
                                    vertexX[vertex] = yx3;
                                }
                                if (pitch != 0)
                                {
                                    yx3 = cpitch * vertexY[vertex] - (spitch) * vertexZ[vertex];
                                    vertexZ[vertex] = spitch * vertexY[vertex] + cpitch * vertexZ[vertex];
                                    vertexY[vertex] = yx3;
                                }
                                if (yaw != 0)
                                {
                                    yx3 = syaw * vertexZ[vertex] + cyaw * vertexX[vertex];
                                    vertexZ[vertex] = cyaw * vertexZ[vertex] - (syaw) * vertexX[vertex];
                                    vertexX[vertex] = yx3;
                                }
                                vertexX[vertex] += args.scaleY;
                                vertexY[vertex] += args.scaleX;
                                vertexZ[vertex] += args.scaleZ;
                            }
                        }
                    }
                }
                else
                {
                    if (type == 3)
                    {
                        for (int g = 0; g < groups.length; g++)
                        {
                            int group = groups[g];
                            if (group < vertexGroups.length)
                            {
                                int[] verts = vertexGroups[group];
                                for (int i = 0; i < verts.length; i++)
                                {
                                    int vertex = verts[i];
                                    vertexX[vertex] -= args.scaleY;
                                    vertexY[vertex] -= args.scaleX;
                                    vertexZ[vertex] -= args.scaleZ;
                                    // 128 keeps a coordinate unchanged: x = 256 doubles a vertex's
                                    // X distance from the pivot, and 64 halves it.
                                    vertexX[vertex] = vertexX[vertex] * x / 128.0f;
                                    vertexY[vertex] = vertexY[vertex] * y / 128.0f;
                                    vertexZ[vertex] = vertexZ[vertex] * z / 128.0f;
                                    vertexX[vertex] += args.scaleY;
                                    vertexY[vertex] += args.scaleX;
                                    vertexZ[vertex] += args.scaleZ;
                                }
                            }
                        }
                    }
                    else
                    {
                        if (type == 5)
                        {
                            if (alphaGroups == null || faceTransparency == null)
                            {
                                return;
                            }
                            for (int g = 0; g < groups.length; g++)
                            {
                                int group = groups[g];
                                if (group < alphaGroups.length)
                                {
                                    int[] faces = alphaGroups[group];
                                    for (int j = 0; j < faces.length; j++)
                                    {
                                        int face = faces[j];
                                        // Each unit of x shifts alpha by 8, and the sum is clamped
                                        // to 0..255. & 0xff reads the stored byte as 0..255, so x
                                        // = -4 lowers 200 to 168.
                                        int alpha = (faceTransparency[face] & 0xff) + ((int)x) * 8;
                                        if (alpha < 0)
                                        {
                                            alpha = 0;
                                        }
                                        else
                                        {
                                            if (alpha > 255)
                                            {
                                                alpha = 255;
                                            }
                                        }
                                        faceTransparency[face] = (byte)alpha;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    void applyFaceAlphaAnimation(FlagSource animation, int frame)
    {
        ShapeTable2 shape = animation.skeleton;
        for (int i = 0; i < shape.count * 1846541053; i++)
        {
            if (shape.groupIds[i] == 5)
            {
                // Entries without a first secondary track, and models without alpha groups or
                // transparencies, are skipped.
                if (animation.secondaryTracks == null || animation.secondaryTracks[i] == null || animation.secondaryTracks[i][0] == null)
                {
                    continue;
                }
                if (alphaGroups == null || faceTransparency == null)
                {
                    continue;
                }
                WorldState channel = animation.secondaryTracks[i][0];
                for (int group : shape.groupValues[i])
                {
                    if (group >= alphaGroups.length)
                    {
                        continue;
                    }
                    int[] faces = alphaGroups[group];
                    for (int k = 0; k < faces.length; k++)
                    {
                        int face = faces[k];
                        // This is the same blend as in blendFaceTransparency: the sample times 255
                        // is added to the stored alpha, clamped to 0..255 and written back in
                        // place.
                        int alpha = (int)((faceTransparency[face] & 0xff) + channel.sampleAt(frame, -2138179126) * 255.0f);
                        if (alpha < 0)
                        {
                            alpha = 0;
                        }
                        else
                        {
                            if (alpha > 255)
                            {
                                alpha = 255;
                            }
                        }
                        faceTransparency[face] = (byte)alpha;
                    }
                }
            }
        }
    }

    public void applyFrame(FileGroup list, int index, int[] indices, boolean inverse)
    {
        if (indices == null)
        {
            applyFrame2(list, index);
            return;
        }

        AnimationFrames animation = list.entries[index];
        ShapeTable2 shape = animation.typeTable;
        int position = 0;
        int current = indices[position++];

        centerZ = 0;
        centerX = 0;
        centerY = 0;
        resetRenderState(-1);
        for (int i = 0; i < animation.size; i++)
        {
            int operation = animation.sourceIndices[i];
            while (operation > current)
            {
                current = indices[position++];
            }

            // With inverse set, only entries named in indices run; otherwise only those not named.
            // Entries with group id 0 run either way. indices has the same sorted, bounded
            // precondition as in blendAnimationFrames.
            if (inverse)
            {
                if (operation == current || shape.groupIds[operation] == 0)
                {
                    transformModelVertices(this, shape.groupIds[operation], shape.groupValues[operation], animation.firstValues[i], animation.secondValues[i],
                        animation.thirdValues[i]);
                }
            }
            else if (operation != current || shape.groupIds[operation] == 0)
            {
                transformModelVertices(this, shape.groupIds[operation], shape.groupValues[operation], animation.firstValues[i], animation.secondValues[i],
                    animation.thirdValues[i]);
            }
        }
    }

    void computeBounds()
    {
        // State 2 marks the bounds as computed, and they are not recomputed until boundsState
        // changes.
        if (boundsState == 2)
        {
            return;
        }
        boundsState = 2;
        radius = 0;
        for (int i = 0; i < vertexCount; i++)
        {
            int x = (int)(vertexX[i]);
            int y = (int)(vertexY[i]);
            int z = (int)(vertexZ[i]);
            // Squared distances are compared in int, so coordinates must stay small enough for x*x
            // + y*y + z*z to fit in an int.
            if (x * x + z * z + y * y > radius)
            {
                radius = x * x + z * z + y * y;
            }
        }
        // Adding 0.99 rounds up unless the fraction is under 0.01. A squared maximum of 50 gives
        // sqrt 7.07 and radius 8, while 49 stays 7.
        radius = (int)(Math.sqrt(radius) + 0.99);
        bottomBoundRadius = radius;
        diameter = radius + radius;
    }

    public void rotateY180()
    {
        for (int i = 0; i < vertexCount; i++)
        {
            // Negating X and Z turns the model half a turn about Y.
            vertexX[i] = -vertexX[i];
            vertexZ[i] = -vertexZ[i];
        }
        refreshModel();
    }

    @Override
    public int[] getVertexNormalsX()
    {
        return vertexNormalsX;
    }

    public void rotateY90()
    {
        for (int i = 0; i < vertexCount; i++)
        {
            // (x, z) becomes (-z, x), so a vertex at x = 1, z = 0 moves to x = 0, z = 1.
            float z = vertexZ[i];
            vertexZ[i] = vertexX[i];
            vertexX[i] = -z;
        }
        refreshModel();
    }

    public void rotateX(int angle)
    {
        int sin = sinTable[angle];
        int cos = cosTable[angle];
        for (int i = 0; i < vertexCount; i++)
        {
            // Table entries carry a factor of 65536 that >> 16 removes. Because >> binds after the
            // arithmetic, the whole sum is shifted. angle must be a valid table index, and
            // vertices are truncated to int first.
            int z = (int)(vertexY[i]) * cos - (int)(vertexZ[i]) * sin >> 16;
            vertexZ[i] = (int)(vertexY[i]) * sin + (int)(vertexZ[i]) * cos >> 16;
            vertexY[i] = z;
        }
        invalidateBounds();
    }

    public void transformBy(NodePool transform)
    {
        // One scratch point is reused for every vertex and handed back with recycleSelf after the
        // loop, so it must not be kept afterwards.
        Vector32 point = Vector32.create(0.0f, 0.0f, 0.0f);
        for (int i = 0; i < vertexCount; i++)
        {
            point.setComponents(vertexX[i], vertexY[i], vertexZ[i]);
            point.transformWith(transform);
            vertexX[i] = point.x;
            vertexY[i] = point.y;
            vertexZ[i] = point.z;
        }
        point.recycleSelf();
        refreshModel();
    }

    public void translate3(int x, int y, int z)
    {
        for (int i = 0; i < vertexCount; i++)
        {
            vertexX[i] += x;
            vertexY[i] += y;
            vertexZ[i] += z;
        }
        refreshModel();
    }

    @Override
    public Drawable scale(int x, int y, int z)
    {
        scaleVertices(x, y, z);
        return this;
    }

    public final void projectVertices(int pitch, int pitchSine, int pitchCosine, int yawSine, int yawCosine, int rollSine, int rollCosine)
    {
        // Any state other than 2 recomputes the radius before projecting.
        if (boundsState != 2)
        {
            computeRadius();
        }

        int originX = Rasterizer.getBufferWidth();
        int originY = Rasterizer.getRowY();
        int sinPitch = sinTable[pitch];
        int cosPitch = cosTable[pitch];
        int sinYaw = sinTable[pitchSine];
        int cosYaw = cosTable[pitchSine];
        int sinRoll = sinTable[pitchCosine];
        int cosRoll = cosTable[pitchCosine];
        int sinUnused = sinTable[yawSine];
        int cosUnused = cosTable[yawSine];
        int projectedYOffset = rollSine * sinUnused + rollCosine * cosUnused >> 16;
        for (int i = 0; i < vertexCount; i++)
        {
            int x = (int)(vertexX[i]);
            int y = (int)(vertexY[i]);
            int z = (int)(vertexZ[i]);
            int tmpX;

            // The rotation order matches type 2 in applyGroupTransform: the X/Y plane, then Y/Z,
            // then Z/X, each skipped for angle index 0.
            if (pitchCosine != 0)
            {
                tmpX = y * sinRoll + x * cosRoll >> 16;
                y = y * cosRoll - x * sinRoll >> 16;
                x = tmpX;
            }
            if (pitch != 0)
            {
                tmpX = y * cosPitch - z * sinPitch >> 16;
                z = y * sinPitch + z * cosPitch >> 16;
                y = tmpX;
            }
            if (pitchSine != 0)
            {
                tmpX = z * sinYaw + x * cosYaw >> 16;
                z = z * cosYaw - x * sinYaw >> 16;
                x = tmpX;
            }

            // After the model rotation the vertex is offset by yawCosine, rollSine and rollCosine.
            // It is then turned in the Y/Z plane by the yawSine angle before the divide by viewZ.
            int translatedX = x + yawCosine;
            int translatedY = y + rollSine;
            int translatedZ = z + rollCosine;
            int viewX = translatedY * cosUnused - translatedZ * sinUnused >> 16;
            int viewZ = translatedY * sinUnused + translatedZ * cosUnused >> 16;
            int viewY = viewX;
            // vertexDepth and the screen arrays are static and shared by all models, so they must
            // hold at least vertexCount entries.
            vertexDepth[i] = viewZ - projectedYOffset;
            screenX[i] = originX + translatedX * Rasterizer.getHeight() / viewZ;
            screenY[i] = originY + viewY * Rasterizer.getHeight() / viewZ;
            screenZ[i] = viewZ;
            if (faceTextures != null)
            {
                // Camera-space coordinates are kept only when the model has textures.
                screenX2[i] = translatedX;
                screenY2[i] = viewY;
                projectedZ[i] = viewZ;
            }
        }
        try {
            sortAndDraw(false, false, false, 0L);
        } catch (Exception e) {
        }
    }

    public final void projectVerticesSafe(int pitch, int yaw, int roll, int rx, int ry, int rz, int rw)
    {
        try
        {
            this.projectVertices(pitch, yaw, roll, rx, ry, rz, rw);
        }
        catch (Exception exception)
        {
            // Failures are logged at debug level and not rethrown.
            client.logger.debug("failed drawing model", exception);
        }
    }

    public void appendModel(Drawable other)
    {
        if (other == null)
        {
            return;
        }
        Drawable.copyOptionalArrays(this, other);
        // Nothing in these loops grows the arrays, so every face, texture and vertex array must
        // already have room for both models' counts.
        for (int i = 0; i < other.faceCount; i++)
        {
            // Offsets use this model's vertexCount before any of other's vertices are appended,
            // which is why the vertex copy comes last. Moving it earlier would shift every index
            // by other.vertexCount.
            faceVertexA[faceCount] = other.faceVertexA[i] + vertexCount;
            faceVertexB[faceCount] = other.faceVertexB[i] + vertexCount;
            faceVertexC[faceCount] = other.faceVertexC[i] + vertexCount;
            faceColorA[faceCount] = other.faceColorA[i];
            faceColors2[faceCount] = other.faceColors2[i];
            faceColorB[faceCount] = other.faceColorB[i];
            if (facePriority != null)
            {
                // A source without per-face priorities gives each face its baseAlpha. A source
                // without textures gives -1.
                facePriority[faceCount] = (other.facePriority != null ? other.facePriority[i] : other.baseAlpha);
            }
            // Transparency and bias are copied only when both models have them; otherwise the slot
            // keeps whatever it held.
            if (faceTransparency != null && other.faceTransparency != null)
            {
                faceTransparency[faceCount] = other.faceTransparency[i];
            }
            if (faceTextures != null)
            {
                faceTextures[faceCount] = (other.faceTextures != null ? other.faceTextures[i] : (short)-1);
            }
            if (faceTexMap != null)
            {
                if (other.faceTexMap != null && other.faceTexMap[i] != -1)
                {
                    // Texture indices are shifted by extraCount before the loop below adds other's
                    // texture triangles. -1 means no mapping and is kept unshifted.
                    faceTexMap[faceCount] = (byte)(other.faceTexMap[i] + extraCount);
                }
                else
                {
                    faceTexMap[faceCount] = -1;
                }
            }
            if (faceBias != null && other.faceBias != null)
            {
                faceBias[faceCount] = other.faceBias[i];
            }
            faceCount++;
        }
        for (int i = 0; i < other.extraCount; i++)
        {
            faceTexA[extraCount] = other.faceTexA[i] + vertexCount;
            faceTexB[extraCount] = other.faceTexB[i] + vertexCount;
            faceTexC[extraCount] = other.faceTexC[i] + vertexCount;
            extraCount++;
        }
        for (int i = 0; i < other.vertexCount; i++)
        {
            vertexX[vertexCount] = other.vertexX[i];
            vertexY[vertexCount] = other.vertexY[i];
            vertexZ[vertexCount] = other.vertexZ[i];
            vertexCount++;
        }
    }

    @Override
    public int[] getFaceColors2()
    {
        return faceColors2;
    }

    @Override
    void translateBounds(int x, int y, int z, int yaw, int pitch, int roll, int originX, int originY, int originZ, long someHash, int mode, int flags, boolean meta)
    {
        // Rotations are passed relative to the origin values; mode, flags and meta are not used
        // here.
        projectAndDraw(x, y, z, yaw - originX, pitch - originY, roll - originZ, someHash);
    }

    int[] faceTexA;
    int boundsState;
    int[] faceColors2;
    static final int DEFAULT_SHIFT = 5;
    int radius;
    public int[] vertexNormalsX;
    int[] faceVertexA;
    static boolean frameCacheEnabled;
    public float[] vertexY;
    static byte[] scratchBytes2;
    static int[] vertexDepth;
    static int[] screenX2;
    static int[] screenY2;
    public float[] vertexX;
    static int[] projectedZ;
    public byte baseAlpha;
    static int[] sinTable;
    static int[] cosTable;
    int[] faceColorB;
    int[] faceTexB;
    static float[] screenY;
    static Vector3 scratchTransform;
    public float[] vertexZ;
    static float[] screenX;
    static float[] screenZ;
    static float[] clipDepth;
    static int centerZ;
    static int centerX;
    static int centerY;
    public int vertexCount = 0;
    int[] faceColors;
    int[] faceLabels;
    public int faceCount = 0;
    static int[] clipColor;
    int diameter;
    int[] faceVertexC;
    int[] faceColorA;
    static boolean[] faceClipped = new boolean[6500];
    byte[] facePriority;
    public byte[] faceTransparency;
    short[] faceTextures;
    byte[] faceBias;
    static byte[] scratchBytes;
    public int extraCount;
    int[] faceVertexB;
    int[] faceTexC;
    static boolean[] clippedFlags = new boolean[6500];
    static int[] clipScreenY;
    byte[] faceTexMap;
    int bottomBoundRadius;
    int[][] vertexGroups;
    int[][] alphaGroups;
    static float[] faceDepths;
}
