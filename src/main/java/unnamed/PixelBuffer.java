/*
 * Holds a frame of int pixels with its width, height and optional float depth buffer, and hands
 * them to the rasterizer as its drawing target. Width and height are kept multiplied by a key and
 * multiplied back at every use, so the getters, the depth-buffer size and setRasterBuffer all see
 * the decoded sizes. Subclasses supply the placement methods. Two static helpers sit beside these:
 * one decodes a menu-operation record from a buffer, the other updates a ground item on a tile.
 */
package unnamed;

import net.runelite.api.BufferProvider;

public abstract class PixelBuffer implements BufferProvider {
    public int width;
    public int height;
    public int[] pixels;
    protected float[] zBuffer;

    public final void drawPixels() {
        // Makes these pixels and this depth buffer the rasterizer's target; flushPixels,
        // drawPixelsBounded, drawPixelsFrame and the checked form make the same call.
        Rasterizer.setRasterBuffer(this.pixels, this.width * 999144069, -2037663159 * this.height, this.zBuffer);
    }

    public final void drawPixelsChecked(int check) {
        try {
            Rasterizer.setRasterBuffer(this.pixels, this.width * 999144069, this.height * -2037663159, this.zBuffer);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "xn.ab(" + ')');
        }
    }

    public abstract void setPixel(int x, int y, byte check);

    /**
     * Puts the whole buffer on screen with its top-left corner at x, y (ColorMath's name for
     * setPixel, which hands the frame to the client's draw callback).
     */
    public final void drawAt(int x, int y, byte check) {
        this.setPixel(x, y, check);
    }

    @Override
    public int getWidth() {
        return this.width * 999144069;
    }

    protected PixelBuffer() {
    }

    public static void initZBuffer(PixelBuffer buffer, boolean enabled) {
        if (buffer == null) {
            buffer.setZBuffered(enabled);
        }

        // One float per pixel plus one extra, so a 4 by 3 buffer gets 13; disabling sets the array
        // to null.
        buffer.zBuffer = enabled ? new float[buffer.height * -2037663159 * (buffer.width * 999144069) + 1] : null;
    }

    public abstract void setClip(int x, int y);

    public final void allocateZBuffer(boolean enabled, byte check) {
        try {
            this.zBuffer = enabled ? new float[this.height * -2037663159 * (this.width * 999144069) + 1] : null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "xn.am(" + ')');
        }
    }

    public static boolean drawMenuEntry(EntityOpTable extent, Buffer buffer, int opcode, int firstOp, int lastOp, int subOpCode, int conditionalOpCode, int keyedOpCode) {
        if (extent == null) {
            return extent.decodeOpRecordB(buffer, opcode, opcode, opcode, opcode, opcode, opcode);
        } else if (opcode >= firstOp && opcode <= lastOp) {
            // Operation slots are numbered from firstOp: with firstOp 30, opcode 32 names slot 2.
            int index = opcode - firstOp;
            String name = Buffer.readStringStatic(buffer, 690878485);
            // The name is read even when it matches the ignored name case-insensitively, so the
            // buffer stays in step and true is still returned.
            if (!name.equalsIgnoreCase(StringConstants.ignoredOpName)) {
                extent.setOpName(index, name, 812104599);
            }

            return true;
        } else if (subOpCode == opcode) {
            // Java evaluates arguments left to right, so fields are read in parameter order: two
            // unsigned bytes, then the string.
            extent.addSubOpName(Buffer.readUbyteStatic(buffer, 1458974663), Buffer.readUbyteStatic(buffer, 1458974663), Buffer.readStringStatic(buffer, 2129989748), 1464677887);
            return true;
        } else if (conditionalOpCode == opcode) {
            // Reads, in order, an unsigned byte, two readUshortLe values, two unsigned bytes and a
            // string.
            extent.addConditionalOpD(Buffer.readUbyteStatic(buffer, 1458974663), buffer.readUshortLe(431102802), buffer.readUshortLe(431102802), buffer.readUbyte(-1223274451), buffer.readUbyte(-1527213059), Buffer.readStringStatic(buffer, 512764081), (byte) 99);
            return true;
        } else if (keyedOpCode == opcode) {
            extent.addKeyedSubOpC(Buffer.readUbyteStatic(buffer, 1458974663), buffer.readUshortLe(431102802), buffer.readUshortLe(431102802), buffer.readUshortLe(431102802), buffer.readUbyte(-1191026334), buffer.readUbyte(-1713905912), Buffer.readStringStatic(buffer, 788252877), 1004255952);
            return true;
        } else {
            // Any other opcode reads nothing from the buffer and returns false.
            return false;
        }
    }

    public abstract void setOffset(int x, int y);

    @Override
    public int[] getPixels() {
        return this.pixels;
    }

    public final void flushPixels() {
        Rasterizer.setRasterBuffer(this.pixels, this.width * 999144069, -2037663159 * this.height, this.zBuffer);
    }

    /** Makes this buffer the rasterizer's target again: the same as flushPixels. */
    public final void flush() {
        this.flushPixels();
    }

    /**
     * Makes this buffer the rasterizer's target again after drawing into another one (the minimap
     * image): the same as drawPixelsChecked.
     */
    public final void clearAll(int check) {
        this.drawPixelsChecked(check);
    }

    public void setZBuffered(boolean enabled) {
        this.allocateZBuffer(enabled, (byte) 1);
    }

    @Override
    public int getHeight() {
        return this.height * -2037663159;
    }

    public final void drawPixelsBounded() {
        Rasterizer.setRasterBuffer(this.pixels, this.width * 999144069, this.height * -2037663159, this.zBuffer);
    }

    public final void drawPixelsFrame() {
        Rasterizer.setRasterBuffer(this.pixels, this.width * 999144069, this.height * -2037663159, this.zBuffer);
    }

    public void redraw() {
        this.drawPixelsChecked(1890833008);
    }

    public static void updateTileEntry(WorldViewImpl player, int plane, int x, int y, int key, int value, byte check) {
        try {
            // groundItems is indexed by plane, x and y; a tile with no list is left alone.
            LinkedDeque list = player.groundItems[plane][x][y];
            if (list != null) {
                // A guard of 113 returns before any item is touched.
                if (check == 113) {
                    return;
                }

                GroundItem entry = (GroundItem) list.peekFirstCursor();

                while (null != entry) {
                    if (check == 113) {
                        throw new IllegalStateException();
                    }

                    // Ids are stored encoded and multiplied back before comparing; only the first
                    // item with a matching id gets the value.
                    if (entry.id * 1617418903 == key) {
                        entry.applyValue(value, 741195611);
                        break;
                    }

                    entry = (GroundItem) list.takeNext();
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "xn.dm(" + ')');
        }
    }
}
