/*
 * Holds an array of page strings and a five-bit flag word, and gives lookups that answer leniently
 * instead of throwing on bad indexes. Page reads return null or false when the array is null or
 * the index falls outside it. Flag tests look at bits 0 through 4 and report true for any other
 * bit. Several methods take a check argument that must fall in a set range once the first null
 * test passes, or an IllegalStateException is raised. Runtime failures inside them are rethrown
 * through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public final class PageStore extends BaseCodec {
    int xOffset;
    int yOffset;
    int width;
    int height;
    int depth;
    /**
     * getCapacity returns this field multiplied by a constant, not the stored value itself.
     */
    int capacity = 504309603;
    int version;
    int revision;
    static final int HASH_MULTIPLIER = 31;
    int mode;
    /**
     * Every flag test reads this as flagBits * -199316985, and setFlagBits and resetFlags write it
     * as the argument times -585194569; only bits 0 to 4 of the read value are tested.
     */
    int flagBits = -961162455;
    int state;
    int timeout = 0;
    static final int MAX_PAGES = 50;
    /**
     * May be null, and every page reader checks for that and for bounds first. Setters store the
     * caller's array reference directly, so later changes to that array show through here.
     */
    String[] pages;
    int limit;
    static final int TYPE_CODE = 2;
    int token;
    static final int BUFFER_SIZE = 108;

    void setFlagBits(int flags) {
        this.flagBits = flags * -585194569;
    }

    /**
     * Replaces the store's page array; a RuntimeException during the assignment is rethrown
     * wrapped with the tag ct.ah(), the same tag setPages uses.
     */
    public static void applyPages(PageStore store, String[] pages, int check) {
        if (store == null) {
            store.setPages(pages, check);
        }

        try {
            store.pages = pages;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ct.ah(" + ')');
        }
    }

    /**
     * Bits outside 0..4 count as set: bit 7 returns true without reading flagBits, while bit 2
     * tests the mask 1 << 2 = 4 against the read value.
     */
    boolean isFlagSet(int bit) {
        if (bit >= 0 && bit <= 4) {
            return (this.flagBits * -199316985 & 1 << bit) != 0;
        } else {
            return true;
        }
    }

    public int getCapacity() {
        return this.capacity * 1739353525;
    }

    /**
     * True only when pages exists, the index lies within it and that slot is non-null. Past the
     * null test, check must be below -1182584543, or IllegalStateException is thrown and then
     * wrapped by the catch below as ct.az().
     */
    boolean hasNonNullPage(int index, int check) {
        try {
            if (this.pages != null) {
                if (check >= -1182584543) {
                    throw new IllegalStateException();
                }

                if (index >= 0) {
                    if (check >= -1182584543) {
                        throw new IllegalStateException();
                    }

                    if (index < this.pages.length) {
                        if (check >= -1182584543) {
                            throw new IllegalStateException();
                        }

                        if (this.pages[index] != null) {
                            if (check >= -1182584543) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ct.az(" + ')');
        }
    }

    /**
     * Same test and same out-of-range rule as isFlagSet.
     */
    boolean testFlag(int bit) {
        if (bit >= 0 && bit <= 4) {
            return (this.flagBits * -199316985 & 1 << bit) != 0;
        } else {
            return true;
        }
    }

    /**
     * Returns the slot at index, which may itself be null, or null for a null array or an
     * out-of-range index. check must be below -1747418119; getPageAt passes -2140183982, which
     * meets that. Otherwise the exception is wrapped as ct.aj().
     */
    String getPage(int index, int check) {
        try {
            if (this.pages != null) {
                if (check >= -1747418119) {
                    throw new IllegalStateException();
                }

                if (index >= 0) {
                    if (check >= -1747418119) {
                        throw new IllegalStateException();
                    }

                    if (index < this.pages.length) {
                        if (check >= -1747418119) {
                            throw new IllegalStateException();
                        }

                        return this.pages[index];
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ct.aj(" + ')');
        }
    }

    void setPagesArray(String[] pages) {
        this.pages = pages;
    }

    public void setTimeout(int value) {
        this.timeout = value * -332437719;
    }

    void replacePages(String[] pages) {
        this.pages = pages;
    }

    public String getPageAt(int index) {
        return this.getPage(index, -2140183982);
    }

    PageStore() {
    }

    /** Whether the loc's op is shown: its flag bit (hasFlag); ops outside 0..4 count as shown. */
    public boolean isOpShown(int op) {
        return this.hasFlag(op);
    }

    /** The name that replaces the loc's op, or null: the page at op (getPageAt). */
    public String getOpOverride(int op) {
        return this.getPageAt(op);
    }

    /**
     * Overwrites the whole flag word with mask, scaled the same way as setFlagBits, so any earlier
     * bits are lost.
     */
    void resetFlags(int mask, int check) {
        try {
            this.flagBits = mask * -585194569;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ct.aq(" + ')');
        }
    }

    /**
     * Unlike the other check-taking methods, this one needs check to equal exactly 2208255, the
     * value hasFlag passes, whenever flag is non-negative. Negative flags, and flags above 4,
     * return true. For example, flag 3 is true only when the read flag word has bit value 8 set.
     */
    public static boolean isPageFlagSet(PageStore store, int flag, int check) {
        if (store == null) {
            store.isPagePresent(flag, flag);
        }

        try {
            if (flag >= 0) {
                if (check != 2208255) {
                    throw new IllegalStateException();
                }

                if (flag <= 4) {
                    boolean set;
                    if ((store.flagBits * -199316985 & 1 << flag) != 0) {
                        if (check != 2208255) {
                            throw new IllegalStateException();
                        }

                        set = true;
                    } else {
                        set = false;
                    }

                    return set;
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ct.ae(" + ')');
        }
    }

    public boolean hasFlag(int bit) {
        return isPageFlagSet(this, bit, 2208255);
    }

    /**
     * Gives the same answer as isPagePresent, but without the check argument or the error
     * wrapping.
     */
    boolean hasPageAt(int index) {
        return this.pages != null && index >= 0 && (index < this.pages.length && this.pages[index] != null);
    }

    void setPages(String[] pages, int check) {
        try {
            this.pages = pages;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ct.ah(" + ')');
        }
    }

    /**
     * Same logic, threshold and ct.az() tag as hasNonNullPage.
     */
    boolean isPagePresent(int index, int check) {
        try {
            if (this.pages != null) {
                if (check >= -1182584543) {
                    throw new IllegalStateException();
                }

                if (index >= 0) {
                    if (check >= -1182584543) {
                        throw new IllegalStateException();
                    }

                    if (index < this.pages.length) {
                        if (check >= -1182584543) {
                            throw new IllegalStateException();
                        }

                        if (this.pages[index] != null) {
                            if (check >= -1182584543) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ct.az(" + ')');
        }
    }
}
