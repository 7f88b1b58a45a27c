/*
 * Pairs a record of scaled integer fields and text fields with a static routine that renders item
 * icons. Each int setter multiplies its value by one constant and the matching getter multiplies
 * by another, so the fields should change only through these accessors. buildItemSprite chooses a
 * quantity-display mode and checks a sprite cache for un-noted 36×32 requests. It may swap in a
 * definition for the stack count and draws any linked base sprite plus the item model into a new
 * Sprite. It then adds fill, tint and quantity text and restores the rasterizer state it
 * redirected.
 */
package unnamed;

import java.util.function.Consumer;

public class PendingMenuClick {

	public static final int FLAG_NOTED = 1 << 21;
	public static final int NONE = 0;
	public static final String DATE_ERROR_MESSAGE = "Date not valid.";
    static final int SPRITE_SIZE = 32;
    static PixelSprite registry;

    int height;

    int width;

    int depth;

    int count;

    int priority;

    static final int MAX_GROUP = 101;

    int offset;

    boolean enabled;

    String title;

    public Consumer callback;

    String label;

    /**
     * Scales by -600479423 on write; getHeight reads back with -887347519.
     */
    public void setHeight(int value) {
        height = value * -600479423;
    }

    public void setCount(int value) {
        count = value * -1857136369;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the Buddy's flags field directly, with no scaling.
     */
    public static int getFlagsOf(Buddy reader) {
        return reader.flags;
    }

    public int getDepth() {
        return depth * -2005316729;
    }

    PendingMenuClick() {
    }

    public int getOffset() {
        return offset * 1478788395;
    }

    public int getWidth() {
        return width * 1921966391;
    }

    /**
     * Returns the buffer's getText() result as it is.
     */
    public static String readTitleOf(NameBuffer buffer) {
        return buffer.getText();
    }

    public void setWidth(int value) {
        width = value * 346072199;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriority(int value) {
        priority = value * 1680559917;
    }

    public int getPriority() {
        return priority * -2023171931;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDepth(int value) {
        depth = value * 1836485175;
    }

    public int getCount() {
        return count * -563513873;
    }

    public int getHeight() {
        return height * -887347519;
    }

    public void setOffset(int value) {
        offset = value * -1654124157;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Renders itemId into a width×height Sprite, or returns null when the model or a needed base
     * sprite is missing. Only the 36×32 size can use the cache or keep a non-zero variantMode, and
     * noted sprites never touch the cache. noiseCheck 6 throws IllegalStateException at many
     * branches, and any RuntimeException is rewrapped through ErrorWrapper.
     */
    public static final Sprite buildItemSprite(int itemId, int quantity, int shade, int tint, int variantMode, boolean noted, int width, int height, byte noiseCheck) {
        try {
            // At 36×32, a quantity of -1 forces mode 0, and mode 2 becomes 1 unless the quantity
            // is exactly 1. Every other size forces mode 0. Example: 36×32 with quantity 5 and
            // mode 2 gives mode 1, so the count is drawn.
            if (width == 36) {
                if (noiseCheck == 6) {
                    throw new IllegalStateException();
                }

                if (32 == height) {
                    if (-1 == quantity) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        variantMode = 0;
                    } else if (variantMode == 2) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        if (quantity != 1) {
                            variantMode = 1;
                        }
                    }
                } else {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    variantMode = 0;
                }
            } else {
                variantMode = 0;
            }

            // Cache key packs item id, quantity, shade, variant mode and tint
            long key = ((long) tint << 42) + (((long) quantity << 16) + itemId + ((long) shade << 38) + ((long) variantMode << 40));
            // The key places the item id at bit 0, quantity at bit 16, shade at bit 38, variant
            // mode at bit 40 and tint at bit 42. It is built before any definition swap, and
            // lookup and store use the same un-noted 36×32 condition.
            if (!noted) {
                if (noiseCheck == 6) {
                    throw new IllegalStateException();
                }

                if (36 == width) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    if (height == 32) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        Sprite cached = (Sprite) ItemDefinition.cache.get(key);
                        if (null != cached) {
                            if (noiseCheck == 6) {
                                throw new IllegalStateException();
                            }

                            return cached;
                        }
                    }
                }
            }

            // For stacks above 1 with countIds, the last of the ten thresholds that is non-zero
            // and no greater than quantity picks the definition. Example: thresholds 2, 5, 0, …
            // with quantity 7 pick countIds[1]. countThresholds must have at least ten entries.
            ItemDefinition def = DefinitionLoader.load(itemId, 399681567);
            if (quantity > 1) {
                if (noiseCheck == 6) {
                    throw new IllegalStateException();
                }

                if (def.countIds != null) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    int target = -1;

                    for (int index = 0; index < 10; index++) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        if (quantity >= def.countThresholds[index] && 0 != def.countThresholds[index]) {
                            if (noiseCheck == 6) {
                                throw new IllegalStateException();
                            }

                            target = def.countIds[index];
                        }
                    }

                    if (-1 != target) {
                        def = DefinitionLoader.load(target, -1866395029);
                    }
                }
            }

            Drawable drawable = def.getModel(1, 616127507);
            if (null == drawable) {
                return null;
            } else {
                Sprite baseSprite = null;
                Sprite sprite;
                // At most one linked case applies, in this priority order, and each builds a base
                // sprite recursively at the same size. transformIndex uses transformValue with
                // quantity 10 and noted true. placeholderId uses linkedId with the caller's
                // quantity, shade and tint. alternateIndex uses alternateId with shade and tint 0.
                // A null base sprite aborts with null.
                if (-701306295 * def.transformIndex != -1) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    baseSprite = buildItemSprite(def.transformValue * 1789475817, 10, 1, 0, 0, true, width, height, (byte) -53);
                    if (baseSprite == null) {
                        return null;
                    }

                } else if (-1 != def.placeholderId * 1331074013) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    baseSprite = buildItemSprite(def.linkedId * 2035425, quantity, shade, tint, 0, false, width, height, (byte) 24);
                    if (null == baseSprite) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }
                } else if (-1 != -1234382017 * def.alternateIndex) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    baseSprite = buildItemSprite(def.alternateId * 91368643, quantity, 0, 0, 0, false, width, height, (byte) -88);
                    if (null == baseSprite) {
                        return null;
                    }
                }

                // Saves the current pixel target, clip state and the fields later passed back to
                // blitRegion, then points drawing at the new sprite's pixels. Every null return
                // happens before this point, so each normal exit after it reaches the restore at
                // the end.
                int[] savedPixels = Rasterizer2D.savedBuffer;
                int savedOffset = Rasterizer2D.savedOffset;
                int savedStride = Rasterizer2D.savedStride;
                float[] savedFloats = Rasterizer2D.savedFloats;
                int[] savedState = new int[4];
                Rasterizer2D.saveState(savedState);
                sprite = new Sprite(width, height);
                Rasterizer.blitRegion(sprite.pixels, width, height, null);
                Rasterizer2D.resetState();
                Rasterizer.setDefaultViewport();
                // half is height >> 1, which is 16 for a 32-high sprite, and it is passed as both
                // arguments of drawRowSpan.
                int half = height >> 1;
                Rasterizer.drawRowSpan(half, half);
                Rasterizer.renderState.enabled = false;
                // Draw order sets layering: the alternate base goes under the model, the
                // placeholder base is drawn after the model, and the transform base is drawn after
                // the sprite pixels are re-targeted.
                if (-1 != def.alternateIndex * -1234382017) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    baseSprite.drawAt(0, 0);
                }

                // Starts from the definition's zoom, rescales it by 32*scale/width for widths
                // other than 36, then enlarges it 1.5× when noted or 1.04× for shade 2. Example:
                // zoom 2000 at width 72 gives 888, and noted makes it 1332.
                int scale = -1733546243 * def.zoom;
                if (width != 36) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    scale = 32 * scale / width;
                }

                if (noted) {
                    scale = (int) (scale * 1.5);
                } else if (shade == 2) {
                    scale = (int) (1.04 * scale);
                }

                // The sine and cosine table entries for the angle, times scale and shifted right
                // 16, give the vertical and horizontal terms passed to applyLayout together with
                // half the model height and offsetY.
                int heightScale = Rasterizer.sinTable[def.angle * -1203300015] * scale >> 16;
                int localX = scale * Rasterizer.cosTable[def.angle * -1203300015] >> 16;
                drawable.reset();
                drawable.applyLayout(0, def.shadowX * -1515884393, def.shadowY * -1564316317, def.angle * -1203300015, -450691541 * def.lightFlag, heightScale + drawable.height * 307267371 / 2 + -1300034521 * def.offsetY, localX + ((-1300034521 * def.offsetY)));
                if (-1 != 1331074013 * def.placeholderId) {
                    baseSprite.drawAt(0, 0);
                }

                // Shade 1 applies fill(1). Shade 2 or more also applies fill(16777215) afterwards.
                if (shade >= 1) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    sprite.fill(1);
                }

                if (shade >= 2) {
                    sprite.fill(16777215);
                }

                if (0 != tint) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    sprite.tint(tint);
                }

                Rasterizer.blitRegion(sprite.pixels, width, height, null);
                if (-1 != -701306295 * def.transformIndex) {
                    baseSprite.drawAt(0, 0);
                }

                // Quantity text is drawn for mode 1 always, for mode 2 only when stackable decodes
                // to 1, and never for mode 0.
                drawQuantity: {
                    if (1 != variantMode) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        if (variantMode != 2) {
                            break drawQuantity;
                        }

                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        if (1 != def.stackable * 961914871) {
                            break drawQuantity;
                        }

                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }
                    }

                    Font font = HintArrowState.font;
                    String text;
                    // Below 100000 the exact count is shown. Below 10000000 it shows thousands
                    // with thousandSuffix, and otherwise millions with millionSuffix, each in its
                    // own colour tag. Example: 250000 shows 250 followed by the thousand suffix.
                    if (quantity < 100000) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        text = "<col=ffff00>" + quantity + "</col>";
                    } else if (quantity < 10000000) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        text = "<col=ffffff>" + quantity / 1000 + MathUtil.thousandSuffix + "</col>";
                    } else {
                        text = "<col=00ff80>" + quantity / 1000000 + MathUtil.millionSuffix + "</col>";
                    }

                    TextRenderer.drawText(font, text, 0, 9, 16776960, 1);
                }

                if (!noted) {
                    if (noiseCheck == 6) {
                        throw new IllegalStateException();
                    }

                    if (width == 36 && height == 32) {
                        if (noiseCheck == 6) {
                            throw new IllegalStateException();
                        }

                        Cache.store(ItemDefinition.cache, sprite, key);
                    }
                }

                // Undoes the setup from before drawing: the saved pixel target, clip state and
                // viewport are put back and renderState is re-enabled.
                Rasterizer.blitRegion(savedPixels, savedOffset, savedStride, savedFloats);
                Rasterizer2D.restoreState(savedState);
                Rasterizer.setDefaultViewport();
                Rasterizer.renderState.enabled = true;
                return sprite;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bv.ae(" + ')');
        }
    }
}
