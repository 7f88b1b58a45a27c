package unnamed;

/**
 * Holds a raw name and its normalized form. Equality, hashing and ordering use only the normalized
 * form, while toString returns the raw name.
 */
public class NameBuffer implements Comparable {

    String name;
    String normalizedName;

    public NameBuffer(String name) {
        this.name = name;
        // Without a holder, normalization uses LabelHolder.SMALL.
        this.normalizedName = StringCodec.normalizeName(name, LabelHolder.SMALL, -1970429384);
    }

    public NameBuffer(String name, LabelHolder holder) {
        this.name = name;
        this.normalizedName = StringCodec.normalizeName(name, holder, -455003725);
    }

    public static void selectFirst(EntrySelection selection) {
        // Takes the value of entry 0, so entries must be non-empty and entries[0] must be an
        // EntryNode. The count is set to 1 and any cached result is dropped.
        selection.value = ((EntryNode) selection.source.entries[0]).value;
        selection.count = 1;
        selection.cached = null;
    }

    public static boolean hasAttributes(ItemDefinition item) {
        if (item == null) {
            item.getInventoryActions();
        }

        return null != item.attributes;
    }

    public String getNormalizedText() {
        return this.normalizedName;
    }

    public int compareToObject(Object other) {
        // Throws ClassCastException when other is not a NameBuffer.
        return this.compareChecked((NameBuffer) other, 2010833375);
    }

    public int hashCodeNormalized() {
        // Returns 0 for a null normalized name, matching hashCode.
        return null == this.normalizedName ? 0 : this.normalizedName.hashCode();
    }

    public boolean hasNormalizedName() {
        return null != this.normalizedName;
    }

    public String getRawValue() {
        return this.name;
    }

    public String getText() {
        return this.normalizedName;
    }

    public boolean matches(Object other) {
        if (other instanceof NameBuffer) {
            NameBuffer otherCodec = (NameBuffer) other;
            if (null == this.normalizedName) {
                return null == otherCodec.normalizedName;
            } else if (otherCodec.normalizedName == null) {
                return false;
            } else if (this.hashCode() != otherCodec.hashCode()) {
                return false;
            } else {
                return this.normalizedName.equals(otherCodec.normalizedName);
            }
        } else {
            return false;
        }
    }

    /**
     * A null normalized name sorts after every non-null one, and two nulls compare as 0. So null
     * against "a" gives 1, and "a" against null gives -1.
     */
    public int compareNormalizedTo(NameBuffer other) {
        if (this.normalizedName == null) {
            return other.normalizedName == null ? 0 : 1;
        } else {
            return other.normalizedName == null ? -1 : this.normalizedName.compareTo(other.normalizedName);
        }
    }

    public String getNormalizedValue(int guard) {
        try {
            return this.normalizedName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.ah(" + ')');
        }
    }

    public boolean hasName() {
        return null != this.name;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasValue(byte guard) {
        try {
            return null != this.normalizedName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.ae(" + ')');
        }
    }

    public static int compareNormalized(NameBuffer first, NameBuffer second) {
        if (first.normalizedName == null) {
            return second.normalizedName == null ? 0 : 1;
        } else {
            return second.normalizedName == null ? -1 : first.normalizedName.compareTo(second.normalizedName);
        }
    }

    public String getNormalizedName(int guard) {
        try {
            return this.normalizedName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.ah(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            if (other instanceof NameBuffer) {
                NameBuffer otherCodec = (NameBuffer) other;
                if (null == this.normalizedName) {
                    return null == otherCodec.normalizedName;
                } else if (otherCodec.normalizedName == null) {
                    return false;
                } else if (this.hashCode() != otherCodec.hashCode()) {
                    return false;
                } else {
                    return this.normalizedName.equals(otherCodec.normalizedName);
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.equals(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            // Returns the raw name, not the normalized one.
            return getRawName(this, -1118796542);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.toString(" + ')');
        }
    }

    public static boolean namesEqual(NameBuffer codec, Object other) {
        if (codec == null) {
            codec.compareTo(other);
        }

        if (other instanceof NameBuffer) {
            NameBuffer otherCodec = (NameBuffer) other;
            if (null == codec.normalizedName) {
                return null == otherCodec.normalizedName;
            } else if (otherCodec.normalizedName == null) {
                return false;
            } else if (codec.hashCode() != otherCodec.hashCode()) {
                return false;
            } else {
                return codec.normalizedName.equals(otherCodec.normalizedName);
            }
        } else {
            return false;
        }
    }

    public static String getRawName(NameBuffer codec, int guard) {
        if (codec == null) {
            return codec.getNormalizedName(guard);
        } else {
            try {
                return codec.name;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "zq.aq(" + ')');
            }
        }
    }

    public int compareChecked(NameBuffer other, int guard) {
        try {
            if (this.normalizedName == null) {
                // With this guard value, a null normalized name on either side throws instead of
                // ordering. compareTo and compareToObject pass other values.
                if (guard == -2000046676) {
                    throw new IllegalStateException();
                } else {
                    if (other.normalizedName == null) {
                        if (guard == -2000046676) {
                            throw new IllegalStateException();
                        }

                        return 0;
                    }

                    return 1;
                }
            } else if (other.normalizedName == null) {
                if (guard == -2000046676) {
                    throw new IllegalStateException();
                } else {
                    return -1;
                }
            } else {
                // String.compareTo orders by UTF-16 code units, so it is case-sensitive: "B" sorts
                // before "a".
                return this.normalizedName.compareTo(other.normalizedName);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.az(" + ')');
        }
    }

    @Override
    public int hashCode() {
        try {
            if (null == this.normalizedName) {
                return 0;
            } else {
                return this.normalizedName.hashCode();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.hashCode(" + ')');
        }
    }

    public int compareNames(NameBuffer other) {
        return compareNormalized(this, other);
    }

    public String getPlainName() {
        return getRawName(this, 372323690);
    }

    @Override
    public int compareTo(Object other) {
        try {
            return this.compareChecked((NameBuffer) other, -472789682);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zq.compareTo(" + ')');
        }
    }

    public static int hashOf(NameBuffer codec) {
        if (codec == null) {
            codec.toString();
        }

        return null == codec.normalizedName ? 0 : codec.normalizedName.hashCode();
    }

    public String getDisplayName() {
        return getRawName(this, -1796961796);
    }

    public String getLabel() {
        return getRawName(this, -1448593502);
    }

    public String getTitle() {
        return getRawName(this, -114944601);
    }

    /** Name order, as compareNormalizedTo; the list comparators call it in this form. */
    public int compareWith(NameBuffer other, int guard) {
        return this.compareNormalizedTo(other);
    }

    public int compareScores(NameBuffer other, int guard) {
        return this.compareNormalizedTo(other);
    }

    /**
     * The name as typed (its raw form, see getRawName); matched case-insensitively by the clan
     * channels.
     */
    static String getCleanName(NameBuffer name, int guard) {
        return getRawName(name, guard);
    }
}
