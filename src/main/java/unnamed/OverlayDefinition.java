/*
 * Builds colour definitions by id. Each is parsed from a file in group 4 of the archive held in
 * LazySound.sharedContext, and the results are kept in a shared cache. Parsing reads one
 * unsigned-byte tag at a time and hands each to readField until a zero tag. After parsing,
 * applyPending turns the packed colours in mode and pendingHue into hue, saturation and lightness
 * on a 0..256 scale. Int fields are stored multiplied by a constant and read back through another
 * multiplier, as each getter shows. Any new read or write of a field must reuse the constants its
 * existing code uses.
 */
package unnamed;

public class OverlayDefinition extends DualNode {
    /**
     * Lightness of the mode colour, copied here by applyPending after mode is converted; hue and
     * saturation have matching saved fields.
     */
    public int savedLightness;

    static final int TAG_SAVED_LIGHTNESS = 2;

    /**
     * Starts true in the constructor; tag 5 clears it, and nothing shown sets it back.
     */
    public boolean enabled;

    static final int TAG_DISABLED = 8;

    static final int TAG_ENABLED = 9;

    /**
     * Shared by lookup and lookupAlt and keyed by definition id; it also holds definitions whose
     * file was missing.
     */
    public static Cache cache = new Cache(64);

    /**
     * applyPending converts this value as a packed 0xRRGGBB colour into hue, saturation and
     * lightness. Tag 1 sets it; the default 0 (black) yields 0 for all three.
     */
    public int pendingHue = 0;

    /**
     * Set by tag 2 from a single unsigned byte; getFlags reads it back through its multiplier.
     */
    public int flags = -127316247;

    public int savedHue;

    static final int TAG_HUE = 1;

    /**
     * Hue as a fraction of a turn times 256, written by the last conversion. It is never clamped,
     * so it can be negative.
     */
    public int hue;

    public int saturation;

    public int lightness;

    /**
     * A second packed colour, set by tag 7. When it reads as -1 through its multiplier,
     * applyPending skips filling the saved fields.
     */
    public int mode;

    public int savedSaturation;

    static final int TAG_MODE = 7;

    static GameVariant archiveSource;

    /** The game the client runs as, whose name goes into the second preferences file's name. */
    static GameVariant environment;

    // Reads tagged fields until a zero tag is found.
    void readFields(Buffer buffer, int id, int check) {
        // Each tag's payload is consumed inside readField. A new tag that carries data must be
        // read there, because unknown tags consume nothing and the next byte is taken as a tag.
        // The zero-tag branch throws when check is at most 2136194687; lookup, lookupAlt and
        // readWith all pass larger values.
        try {
            while (true) {
                int tag = Buffer.readUbyteStatic(buffer, 1458974663);
                if (tag == 0) {
                    if (check <= 2136194687) {
                        throw new IllegalStateException();
                    }
                    return;
                }

                this.readField(buffer, tag, id, (short) 14641);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ns.az(" + ')');
        }
    }

    // Converts a packed 0xRRGGBB colour into hue, saturation and lightness on a 0..255 scale.
    public static void setHslFromRgb(OverlayDefinition target, int rgb) {
        if (null == target) {
            target.getSaturation();
        }

        // Each channel is masked to 0..255 and divided by 256, so bits above the low 24 are
        // ignored and a full channel becomes 0.99609375 rather than 1.
        double red = (double) (rgb >> 16 & 255) / 256.0D;
        double green = (double) (rgb >> 8 & 255) / 256.0D;
        double blue = (double) (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hueValue = 0.0D;
        double saturationValue = 0.0D;
        // Lightness is the mean of the extreme channels. For greys, hue and saturation stay 0:
        // 0x808080 gives lightness 0.5, which scales to 128.
        double lightnessValue = (min + max) / 2.0D;
        if (max != min) {
            // Below the midpoint the spread is divided by min+max, otherwise by 2-max-min. Pure
            // red 0xFF0000 has lightness 0.498 and saturation 0.996/0.996 = 1.0.
            if (lightnessValue < 0.5D) {
                saturationValue = (max - min) / (min + max);
            }

            if (lightnessValue >= 0.5D) {
                saturationValue = (max - min) / (2.0D - max - min);
            }

            // Hue sector offset: 0 when red is largest, 2 for green, 4 for blue, out of 6. Ties go
            // to red first, then green, so for 0xFF00FF the red branch gives (0-0.996)/0.996 = -1.
            if (red == max) {
                hueValue = (green - blue) / (max - min);
            } else if (max == green) {
                hueValue = (blue - red) / (max - min) + 2.0D;
            } else if (blue == max) {
                hueValue = (red - green) / (max - min) + 4.0D;
            }
        }

        // Green 0x00FF00 gives 2/6*256 = 85.33, truncated to 85, and blue gives 170. The magenta
        // -1 becomes -42, because the cast truncates toward zero and hue is not clamped.
        hueValue /= 6.0D;
        int scaled = (int) (hueValue * 256.0D);
        target.hue = scaled * 1052034293;
        scaled = (int) (saturationValue * 256.0D);
        target.saturation = scaled * 1082068489;
        scaled = (int) (lightnessValue * 256.0D);
        target.lightness = scaled * 2144841077;
        // Only saturation and lightness are clamped, testing the value as read through the
        // getter's multiplier. Pure red's saturation of 1.0 scales to 256 and takes the upper
        // branch, while its lightness of 127 passes unchanged.
        if (target.saturation * -679550919 < 0) {
            target.saturation = 0;
        } else if (-679550919 * target.saturation > 255) {
            target.saturation = 1049557751;
        }

        if (target.lightness * 1902115549 < 0) {
            target.lightness = 0;
        } else if (1902115549 * target.lightness > 255) {
            target.lightness = 1473628043;
        }
    }

    void applyPending(int check) {
        try {
            // Order matters: mode is converted first and its result copied into the saved fields,
            // then pendingHue overwrites the live hue, saturation and lightness. The saved fields
            // therefore end up holding mode's colour, and the live fields pendingHue's.
            if (-1 != this.mode * -380872655) {
                if (check == -1358279414) {
                    throw new IllegalStateException();
                }

                this.setHslFromRgbChecked(-380872655 * this.mode, 234961093);
                this.savedHue = 953222305 * this.hue;
                this.savedSaturation = this.saturation * 1665625027;
                this.savedLightness = this.lightness * -1021857055;
            }

            // Runs whether or not mode was skipped. With pendingHue left at 0, the live hue,
            // saturation and lightness all become 0.
            this.setHslFromRgbChecked(2092030263 * this.pendingHue, -1644349197);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ns.ae(" + ')');
        }
    }

    void readField(Buffer buffer, int tag, int id, short check) {
        try {
            // Each branch first tests check <= 247 and throws or returns before reading anything.
            // The shorts passed by readFields, readFieldsInto, readTail and readRemaining are all
            // above 247, so parsing proceeds.
            if (1 == tag) {
                if (check <= 247) {
                    throw new IllegalStateException();
                }

                this.pendingHue = Buffer.readMediumStaticGamma(buffer, 1606286834) * -693687161;
            } else if (tag == 2) {
                if (check <= 247) {
                    return;
                }

                this.flags = Buffer.readUbyteStatic(buffer, 1458974663) * 127316247;
            } else if (5 == tag) {
                if (check <= 247) {
                    return;
                }

                this.enabled = false;
            } else if (7 == tag) {
                if (check <= 247) {
                    throw new IllegalStateException();
                }

                this.mode = Buffer.readMediumStaticGamma(buffer, 1799407108) * -1804861231;
            } else if (8 == tag) {
                // Tag 8 carries no payload and changes nothing.
                if (check <= 247) {
                    throw new IllegalStateException();
                }
            } else if (9 == tag) {
                if (check <= 247) {
                    throw new IllegalStateException();
                }

                // The byte is read only to step past it; its value is not kept.
                Buffer.readUbyteStatic(buffer, 1458974663);
            }
        } catch (RuntimeException exception) {
            // ErrorWrapper.wrapException adds this method's tag to any RuntimeException before it
            // is rethrown.
            throw ErrorWrapper.wrapException(exception, "ns.aj(" + ')');
        }
    }

    void setHslFromRgbChecked(int rgb, int check) {
        try {
            // Same conversion as setHslFromRgb, applied to this instance and wrapped by
            // ErrorWrapper. The callers shown never pass 1355816928, so none of the check tests
            // fire.
            double red = (double) (rgb >> 16 & 255) / 256.0D;
            double green = (double) (rgb >> 8 & 255) / 256.0D;
            double blue = (double) (rgb & 255) / 256.0D;
            double min = red;
            if (green < red) {
                min = green;
                if (check == 1355816928) {
                    throw new IllegalStateException();
                }
            }

            if (blue < min) {
                min = blue;
                if (check == 1355816928) {
                    throw new IllegalStateException();
                }
            }

            double max = red;
            if (green > red) {
                max = green;
            }

            if (blue > max) {
                max = blue;
            }

            double hueValue = 0.0D;
            double saturationValue = 0.0D;
            double lightnessValue = (min + max) / 2.0D;
            if (max != min) {
                if (check == 1355816928) {
                    throw new IllegalStateException();
                }

                if (lightnessValue < 0.5D) {
                    if (check == 1355816928) {
                        // An early return here would leave hue, saturation and lightness as they
                        // were before the call.
                        return;
                    }

                    saturationValue = (max - min) / (min + max);
                }

                if (lightnessValue >= 0.5D) {
                    if (check == 1355816928) {
                        throw new IllegalStateException();
                    }

                    saturationValue = (max - min) / (2.0D - max - min);
                }

                if (red == max) {
                    hueValue = (green - blue) / (max - min);
                } else if (max == green) {
                    if (check == 1355816928) {
                        throw new IllegalStateException();
                    }

                    hueValue = (blue - red) / (max - min) + 2.0D;
                } else if (blue == max) {
                    if (check == 1355816928) {
                        throw new IllegalStateException();
                    }

                    hueValue = (red - green) / (max - min) + 4.0D;
                }
            }

            hueValue /= 6.0D;
            this.hue = (int) (hueValue * 256.0D) * 1052034293;
            this.saturation = (int) (saturationValue * 256.0D) * 1082068489;
            this.lightness = (int) (lightnessValue * 256.0D) * 2144841077;
            if (this.saturation * -679550919 < 0) {
                if (check == 1355816928) {
                    throw new IllegalStateException();
                }

                this.saturation = 0;
            } else if (-679550919 * this.saturation > 255) {
                if (check == 1355816928) {
                    throw new IllegalStateException();
                }

                this.saturation = 1049557751;
            }

            if (1902115549 * this.lightness < 0) {
                if (check == 1355816928) {
                    throw new IllegalStateException();
                }

                this.lightness = 0;
            } else if (1902115549 * this.lightness > 255) {
                this.lightness = 1473628043;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ns.ap(" + ')');
        }
    }

    /**
     * Same conversion as setHslFromRgb, on this instance and without the check parameter or error
     * wrapping.
     */
    void setHslFromRgbPlain(int rgb) {
        double red = (double) (rgb >> 16 & 255) / 256.0D;
        double green = (double) (rgb >> 8 & 255) / 256.0D;
        double blue = (double) (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hueValue = 0.0D;
        double saturationValue = 0.0D;
        double lightnessValue = (min + max) / 2.0D;
        if (max != min) {
            if (lightnessValue < 0.5D) {
                saturationValue = (max - min) / (min + max);
            }

            if (lightnessValue >= 0.5D) {
                saturationValue = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                hueValue = (green - blue) / (max - min);
            } else if (max == green) {
                hueValue = (blue - red) / (max - min) + 2.0D;
            } else if (blue == max) {
                hueValue = (red - green) / (max - min) + 4.0D;
            }
        }

        hueValue /= 6.0D;
        int scaled = (int) (hueValue * 256.0D);
        this.hue = scaled * 1052034293;
        scaled = (int) (saturationValue * 256.0D);
        this.saturation = scaled * 1082068489;
        scaled = (int) (lightnessValue * 256.0D);
        this.lightness = scaled * 2144841077;
        if (this.saturation * -679550919 < 0) {
            this.saturation = 0;
        } else if (-679550919 * this.saturation > 255) {
            this.saturation = 1049557751;
        }

        if (this.lightness * 1902115549 < 0) {
            this.lightness = 0;
        } else if (1902115549 * this.lightness > 255) {
            this.lightness = 1473628043;
        }
    }

    /**
     * lookup and lookupAlt load files from LazySound.sharedContext, so this method or
     * setArchiveSource sets the archive they read from.
     */
    public static void setArchive(ArchiveLoader archive) {
        LazySound.sharedContext = archive;
    }

    public int getSavedLightness() {
        return savedLightness * -480967811;
    }

    public static void setArchiveSource(ArchiveLoader archive) {
        LazySound.sharedContext = archive;
    }

    /**
     * Static form of applyPending with the same two steps in the same order, without the check
     * test or error wrapping.
     */
    public static void applyPendingTo(OverlayDefinition target) {
        if (target.mode * -380872655 != -1) {
            target.setHslFromRgbChecked(-380872655 * target.mode, -771987172);
            target.savedHue = 953222305 * target.hue;
            target.savedSaturation = target.saturation * 1665625027;
            target.savedLightness = target.lightness * -1021857055;
        }

        target.setHslFromRgbChecked(2092030263 * target.pendingHue, 953638971);
    }

    public int getMode() {
        return mode * -380872655;
    }

    public int getPendingHue() {
        return pendingHue * 2092030263;
    }

    /**
     * A cache hit returns at once, with no parsing or conversion.
     */
    public static OverlayDefinition lookup(int id) {
        OverlayDefinition color = (OverlayDefinition) cache.get(id);
        if (null != color) {
            return color;
        } else {
            // A missing file gives null data. The definition still gets constructor defaults, is
            // converted and is cached, so later calls with this id take the cache hit instead of
            // loading again while the entry remains.
            byte[] data = ArchiveLoader.loadFile(LazySound.sharedContext, 4, id, 409847397);
            color = new OverlayDefinition();
            if (null != data) {
                color.readFields(new Buffer(data), id, 2144592007);
            }

            // Conversion runs once per load, so cached definitions already carry their hue,
            // saturation and lightness.
            color.applyPending(-283449499);
            Cache.put(cache, color, id);
            return color;
        }
    }

    public void applyPendingNow() {
        this.applyPending(-1766938555);
    }

    /**
     * Same tag loop as readFields, without the terminator test or wrapping; a null target fails
     * with NullPointerException before anything is read.
     */
    public static void readFieldsInto(OverlayDefinition target, Buffer buffer, int id) {
        if (null == target) {
            target.getSavedLightness();
        }

        while (true) {
            int tag = Buffer.readUbyteStatic(buffer, 1458974663);
            if (tag == 0) {
                return;
            }

            target.readField(buffer, tag, id, (short) 737);
        }
    }

    public int getSavedSaturation() {
        return savedSaturation * -1156689837;
    }

    /**
     * Follows the same order as applyPending (mode into the saved fields, then pendingHue into the
     * live ones), using its own multipliers.
     */
    void applyCurrent() {
        if (-1 != mode * -380872655) {
            setHslFromRgbChecked(mode * 1190912818, 1619613580);
            savedHue = -1062946937 * hue;
            savedSaturation = saturation * -540702119;
            savedLightness = lightness * -1021857055;
        }

        setHslFromRgbChecked(-1056164028 * pendingHue, -495449048);
    }

    public int getLightness() {
        return lightness * 1902115549;
    }

    public static void setHslFromRgbTo(OverlayDefinition target, int rgb) {
        if (null == target) {
            target.getSavedSaturation();
        }

        double red = (double) (rgb >> 16 & 255) / 256.0D;
        double green = (double) (rgb >> 8 & 255) / 256.0D;
        double blue = (double) (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hueValue = 0.0D;
        double saturationValue = 0.0D;
        double lightnessValue = (min + max) / 2.0D;
        if (max != min) {
            if (lightnessValue < 0.5D) {
                saturationValue = (max - min) / (min + max);
            }

            if (lightnessValue >= 0.5D) {
                saturationValue = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                hueValue = (green - blue) / (max - min);
            } else if (max == green) {
                hueValue = (blue - red) / (max - min) + 2.0D;
            } else if (blue == max) {
                hueValue = (red - green) / (max - min) + 4.0D;
            }
        }

        hueValue /= 6.0D;
        int scaled = (int) (hueValue * 256.0D);
        target.hue = scaled * 1052034293;
        scaled = (int) (saturationValue * 256.0D);
        target.saturation = scaled * 1082068489;
        scaled = (int) (lightnessValue * 256.0D);
        target.lightness = scaled * 2144841077;
        if (target.saturation * -679550919 < 0) {
            target.saturation = 0;
        } else if (-679550919 * target.saturation > 255) {
            target.saturation = 1049557751;
        }

        if (target.lightness * 1902115549 < 0) {
            target.lightness = 0;
        } else if (1902115549 * target.lightness > 255) {
            target.lightness = 1473628043;
        }
    }

    public int getHue() {
        return hue * 840091485;
    }

    /**
     * Same two-step order as applyPending, with its own multipliers for the saved fields.
     */
    void applyAlternate() {
        if (mode * -380872655 != -1) {
            setHslFromRgbChecked(-380872655 * mode, 1801791418);
            savedHue = 953222305 * hue;
            savedSaturation = saturation * 1395639069;
            savedLightness = lightness * 1226289621;
        }

        setHslFromRgbChecked(808182499 * pendingHue, -64123304);
    }

    /**
     * Same two-step order as applyPending.
     */
    void applyDefault() {
        if (mode * -380872655 != -1) {
            setHslFromRgbChecked(-380872655 * mode, -1827194262);
            savedHue = -1226538537 * hue;
            savedSaturation = saturation * 1665625027;
            savedLightness = lightness * -1021857055;
        }

        setHslFromRgbChecked(2092030263 * pendingHue, 1632326591);
    }

    /**
     * Same tag loop as readFields without the check test; it stops at the first zero tag.
     */
    void readTail(Buffer buffer, int id) {
        while (true) {
            int tag = Buffer.readUbyteStatic(buffer, 1458974663);
            if (tag == 0) {
                return;
            }

            this.readField(buffer, tag, id, (short) 15469);
        }
    }

    public int getFlags() {
        return flags * -437676377;
    }

    /**
     * Identical loop to readTail, differing only in the short passed to readField.
     */
    void readRemaining(Buffer buffer, int id) {
        while (true) {
            int tag = Buffer.readUbyteStatic(buffer, 1458974663);
            if (tag == 0) {
                return;
            }

            this.readField(buffer, tag, id, (short) 29401);
        }
    }

    public int getSaturation() {
        return saturation * -679550919;
    }

    /**
     * Same tag table as readField without the guard. Tag 1 sets pendingHue, 2 sets flags from one
     * byte, 5 clears enabled, 7 sets mode, 8 does nothing, and 9 skips one byte. Any other tag
     * reads nothing.
     */
    void readTagged(Buffer buffer, int tag, int id) {
        if (1 == tag) {
            this.pendingHue = Buffer.readMediumStaticGamma(buffer, 1649099985) * -693687161;
        } else if (tag == 2) {
            this.flags = Buffer.readUbyteStatic(buffer, 1458974663) * 127316247;
        } else if (5 == tag) {
            this.enabled = false;
        } else if (7 == tag) {
            this.mode = Buffer.readMediumStaticGamma(buffer, 1257288584) * -1804861231;
        } else if (8 == tag) {
            ;
        } else if (9 == tag) {
            Buffer.readUbyteStatic(buffer, 1458974663);
        }
    }

    /**
     * Dispatches exactly like readTagged.
     */
    void readTaggedAlt(Buffer buffer, int tag, int id) {
        if (1 == tag) {
            this.pendingHue = Buffer.readMediumStaticGamma(buffer, 1803918248) * -693687161;
        } else if (tag == 2) {
            this.flags = Buffer.readUbyteStatic(buffer, 1458974663) * 127316247;
        } else if (5 == tag) {
            this.enabled = false;
        } else if (7 == tag) {
            this.mode = Buffer.readMediumStaticGamma(buffer, 1796443476) * -1804861231;
        } else if (8 == tag) {
            ;
        } else if (9 == tag) {
            Buffer.readUbyteStatic(buffer, 1458974663);
        }
    }

    /**
     * Same steps as lookup; the check values it passes to readFields and applyPending also clear
     * their tests.
     */
    public static OverlayDefinition lookupAlt(int id) {
        OverlayDefinition color = (OverlayDefinition) cache.get(id);
        if (null != color) {
            return color;
        } else {
            byte[] data = ArchiveLoader.loadFile(LazySound.sharedContext, 4, id, 409847397);
            color = new OverlayDefinition();
            if (null != data) {
                color.readFields(new Buffer(data), id, 2138378243);
            }

            color.applyPending(58807449);
            Cache.put(cache, color, id);
            return color;
        }
    }

    public int getSavedHue() {
        return savedHue * 364416317;
    }

    /**
     * 2139415700 is above readFields' 2136194687 limit, so the zero tag ends parsing normally.
     */
    public void readWith(Buffer buffer, int id) {
        this.readFields(buffer, id, 2139415700);
    }

    /**
     * Same conversion as setHslFromRgb, on this instance; only the low 24 bits of rgb matter.
     */
    void setHslFromRgbArgb(int rgb) {
        double red = (double) (rgb >> 16 & 255) / 256.0D;
        double green = (double) (rgb >> 8 & 255) / 256.0D;
        double blue = (double) (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hueValue = 0.0D;
        double saturationValue = 0.0D;
        double lightnessValue = (min + max) / 2.0D;
        if (max != min) {
            if (lightnessValue < 0.5D) {
                saturationValue = (max - min) / (min + max);
            }

            if (lightnessValue >= 0.5D) {
                saturationValue = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                hueValue = (green - blue) / (max - min);
            } else if (max == green) {
                hueValue = (blue - red) / (max - min) + 2.0D;
            } else if (blue == max) {
                hueValue = (red - green) / (max - min) + 4.0D;
            }
        }

        hueValue /= 6.0D;
        int scaled = (int) (hueValue * 256.0D);
        this.hue = scaled * 1052034293;
        scaled = (int) (saturationValue * 256.0D);
        this.saturation = scaled * 1082068489;
        scaled = (int) (lightnessValue * 256.0D);
        this.lightness = scaled * 2144841077;
        if (this.saturation * -679550919 < 0) {
            this.saturation = 0;
        } else if (-679550919 * this.saturation > 255) {
            this.saturation = 1049557751;
        }

        if (this.lightness * 1902115549 < 0) {
            this.lightness = 0;
        } else if (1902115549 * this.lightness > 255) {
            this.lightness = 1473628043;
        }
    }

    /**
     * Only enabled and mode get values here. Hue, saturation, lightness and the saved fields stay
     * 0 until a conversion runs.
     */
    OverlayDefinition() {
        this.enabled = true;
        this.mode = 1804861231;
    }

    /**
     * Same conversion as setHslFromRgbPlain.
     */
    void setHslFromRgbCopy(int rgb) {
        double red = (double) (rgb >> 16 & 255) / 256.0D;
        double green = (double) (rgb >> 8 & 255) / 256.0D;
        double blue = (double) (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hueValue = 0.0D;
        double saturationValue = 0.0D;
        double lightnessValue = (min + max) / 2.0D;
        if (max != min) {
            if (lightnessValue < 0.5D) {
                saturationValue = (max - min) / (min + max);
            }

            if (lightnessValue >= 0.5D) {
                saturationValue = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                hueValue = (green - blue) / (max - min);
            } else if (max == green) {
                hueValue = (blue - red) / (max - min) + 2.0D;
            } else if (blue == max) {
                hueValue = (red - green) / (max - min) + 4.0D;
            }
        }

        hueValue /= 6.0D;
        int scaled = (int) (hueValue * 256.0D);
        this.hue = scaled * 1052034293;
        scaled = (int) (saturationValue * 256.0D);
        this.saturation = scaled * 1082068489;
        scaled = (int) (lightnessValue * 256.0D);
        this.lightness = scaled * 2144841077;
        if (this.saturation * -679550919 < 0) {
            this.saturation = 0;
        } else if (-679550919 * this.saturation > 255) {
            this.saturation = 1049557751;
        }

        if (this.lightness * 1902115549 < 0) {
            this.lightness = 0;
        } else if (1902115549 * this.lightness > 255) {
            this.lightness = 1473628043;
        }
    }
}
