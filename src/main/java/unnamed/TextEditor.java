/*
 * Implements a single-field text editor over a FlagUtil text buffer. It keeps a selection anchor
 * and a caret offset, a scroll position and a viewport size, and turns typed chars, deletes, mouse
 * presses and drags, and clipboard actions into buffer edits. Most caret moves go through
 * placeCaret and setCaret, which clamp to the text length, reset the blink phase, scroll the caret
 * into view and tell the caret listener. Insertions and text replacements filter input by the
 * current mode, then updateScrollIfNeeded cuts text past the length and line caps, and
 * notifyListener tells the change listener. Until attachDocument gives the buffers a font and sets
 * composing, caret and scroll setters store values unclamped. Most numeric fields are stored
 * multiplied by a fixed factor and read back through a matching one, and many methods take a seed
 * that must match a fixed value or they throw IllegalStateException, rethrown through
 * ErrorWrapper.wrap.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Offsets are char positions in buffer and scroll values are layout pixels. A Span carries two
 * Integer values and is used either as a text range (start, end) or as a layout point (x in start,
 * y in end), so callers cast its fields back to Integer.
 */
public class TextEditor {
    /**
     * Multi-click window. The plain-press paths set it to a fixed stored start value, advanceBlink
     * and advanceBlinkWrap lower it on each tick while its read value (factor -1533737313) is
     * positive, and a press at anchorLine while it is still positive escalates the selection
     * instead of placing the caret.
     */
    int repeatCounter;

    static final int FLAG_ZERO = 0;

    static final int FLAG_TWO = 2;

    static final int FLAG_FOUR = 4;

    static final int ALIGN_LEFT = 0;

    static final int ALIGN_RIGHT = 1;

    static final int LINE_LIMIT = 30;

    static final int COLUMN_LIMIT = 30;

    int maxWidth;

    /**
     * The edited text and its layout. Offsets, glyphs, line height, text width and height,
     * alignment, and the width and line caps all come from here, and edits go through its insert
     * and delete calls, whose returned offset becomes the new caret.
     */
    FlagUtil buffer = new FlagUtil();

    /**
     * A second FlagUtil given the same font in attachDocument, the same width limit in
     * setSelectionAndRefresh and the same starting spacing in the constructor; setRawText and
     * setRawTextOf write its text directly, unfiltered and without notifying anyone.
     */
    FlagUtil mirror = new FlagUtil();

    /**
     * Read through factor 1566750659 and passed as the third argument of every insertChar and
     * insertText call; the constructor seeds its stored form.
     */
    int fontId;

    /**
     * Gate for selecting: updateSelecting, setSelectingFlag2 and the setEditable methods only let
     * selecting become or stay true while this is true.
     */
    boolean editable;

    /**
     * Caret blink phase. The tick methods step it, the visibility checks show the caret while its
     * read value mod 60 is below 30, and setCaret zeroes it whenever the caret offset moves so a
     * moved caret is drawn at once.
     */
    int blinkTicks;

    /**
     * Viewport height, written with factor 1323733125 and read with 1096214605; it bounds vertical
     * scrolling, sets the page size in getPageLines and gives the bottom edge for the
     * caret-into-view test.
     */
    int viewHeight;

    /**
     * How a drag extends the selection. The press handlers write 0 or one of two nonzero stored
     * values, and dragToPoint and handleMouseMove read it through 1875335989 and switch on 0, 1 or
     * 2: caret only, whole whitespace-delimited words, or whole newline-delimited lines.
     */
    int dragMode;

    public static final int advanceAnchor = 0;

    /**
     * Input filter selector, written as newMode times -1342893577 and read through -625541177;
     * isEditChar and isWordChar accept every char for any read value outside 1 to 4.
     */
    int mode;

    /**
     * Despite its name, the caret's char offset in buffer, the moving end of the selection.
     * Readers multiply by -865702983 and setCaret writes caret times -1247532407; a new access
     * must use the same pair or it gets a different number.
     */
    int caretLine;

    /**
     * Despite its name, the selection anchor offset, the fixed end. Read through -1731471375 and
     * written as anchor times -1081984751; it equals the caret offset when nothing is selected,
     * which is what isCaretDiffering tests.
     */
    int caretColumn;

    /**
     * Offset where the last plain or shift press landed, used as the fixed point when later
     * presses or drags extend by word or line; written with factor -1059115027, read with
     * -1077639707.
     */
    int anchorLine;

    /**
     * Attached flag, set by attachDocument once the buffers have a font. While false, setCaret and
     * setScrollPosition store raw values, updateScrollIfNeeded does nothing and mouse points map
     * to offset 0.
     */
    boolean composing;

    /**
     * Told through seek by setCaret and its copies whenever the anchor or caret offset changes.
     */
    Handler listener;

    /**
     * Maximum text length. updateScrollIfNeeded reads it through -1838582175 and cuts any text
     * past it; setAnchorAndRefresh and its copies write it with -1144148575.
     */
    int anchorOffset;

    /**
     * Viewport width, written with -605332959 and read with -1629050399; it bounds horizontal
     * scrolling and gives the right edge for the caret-into-view test.
     */
    int viewWidth;

    /**
     * Whether the caret is shown and drags extend the selection; isComposing returns it, and
     * turning it off through updateSelecting collapses the selection onto the caret.
     */
    boolean selecting = false;

    /**
     * Horizontal scroll, read through 1043330481 and written with 506540881; setScrollPosition
     * keeps it within 0 to textWidth - viewWidth + 2.
     */
    int scrollX;

    /**
     * Vertical scroll, read through 1458974663 and written with 934732279; setScrollPosition keeps
     * it within 0 to textHeight - viewHeight + 1.
     */
    int scrollY;

    /**
     * Told through seek by notifyListener after each text change: insert, delete, replace or cut
     * by the limits.
     */
    Handler changeListener;

    /**
     * A side job (PendingTask) the editor waits on, or null; read by ClientHelper.clearPendingTask,
     * which cancels it (written from that caller).
     */
    PendingTask pendingTask;

    static byte[][] byteTable;

    static final int STATE_ON = 1;

    /**
     * Returns the buffer's getMaxLines value, the same line cap that getCaretColumn returns and
     * updateScrollIfNeeded enforces.
     */
    public int getLineCount() {
        return this.buffer.getMaxLines((byte) 47);
    }

    /**
     * Joins two ranges into one selection. When the caret range starts before the anchor range the
     * selection runs backward from the anchor range's end to the caret range's start, otherwise
     * forward from its start to the caret range's end. Example: anchor word [10,15] with caret
     * word [3,7] gives anchor 15, caret 3; with caret word [20,24] it gives anchor 10, caret 24.
     */
    void selectRange(Span selectionAnchor, Span selectionCaret) {
        if (((Integer) selectionCaret.start).intValue() < ((Integer) selectionAnchor.start).intValue()) {
            setCaret(this, (Integer) selectionAnchor.end, (Integer) selectionCaret.start, 1357636697);
        } else {
            setCaret(this, (Integer) selectionAnchor.start, (Integer) selectionCaret.end, -61386003);
        }

    }

    /**
     * Despite its name, enforces the text limits: cuts text past the maximum length, then cuts
     * whole lines past the line cap, and if anything was cut pulls anchor and caret back inside
     * the new length. Returns whether text was removed, and callers then call notifyListener. The
     * seed must be -199956733 or the method throws as soon as a cut is needed.
     */
    boolean updateScrollIfNeeded(int seed) {
        try {
            // While detached nothing is enforced; attachDocument calls this again after attaching
            // so the limits apply then.
            if (!isRunning(this, -390213496)) {
                return false;
            }

            boolean changed = false;
            // Length cap first. Example: a cap of 10 on 14 chars deletes [10,14).
            if (this.buffer.length(1934746702) > this.anchorOffset * -1838582175) {
                if (seed != -199956733) {
                    throw new IllegalStateException();
                }

                this.buffer.deleteRange(-1838582175 * this.anchorOffset, this.buffer.length(1116821706), -676629303);
                changed = true;
            }

            // The line cap comes from buffer.getMaxLines through getCaretColumn, whatever that
            // name says.
            int maxLines = getCaretColumn(this, -1125647825);
            if (this.buffer.getLineCount(-1953541217) > maxLines) {
                if (seed != -199956733) {
                    throw new IllegalStateException();
                }

                // Offset reached by moving maxLines lines from 0, minus one, so the cut also takes
                // the char just before the first excess line; with a cap of 3 on five lines,
                // everything from there to the end goes.
                int cutStart = this.buffer.moveByLines(0, maxLines, (byte) 22) - 1;
                this.buffer.deleteRange(cutStart, this.buffer.length(2091717844), 1871669111);
                changed = true;
            }

            if (changed) {
                if (seed != -199956733) {
                    throw new IllegalStateException();
                }

                // Anchor and caret are clamped separately, so a selection lying wholly past the
                // cut collapses onto the new end.
                int newCaret = this.caretLine * -865702983;
                int newAnchor = -1731471375 * this.caretColumn;
                int length = this.buffer.length(2115830105);
                if (-865702983 * this.caretLine > length) {
                    newCaret = length;
                }

                if (this.caretColumn * -1731471375 > length) {
                    newAnchor = length;
                }

                // setCaret then does the blink reset, scroll-into-view and caret listener call for
                // the moved ends.
                setCaret(this, newAnchor, newCaret, -1397354667);
            }

            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cg(").append(')').toString());
        }
    }

    public static int maxWidthOf(TextEditor editor) {
        return editor.maxWidth * -155724361;
    }

    /**
     * Scrolls the least amount that brings a box around the caret into view: 10 pixels either side
     * across, 3 above and 3 below the caret line down. Example: caret x 200, scrollX 0, view width
     * 150 gives the box 190 to 210; its right edge is past 150, so the new scrollX is 60.
     * setScrollPosition clamps the result.
     */
    public static void clampScrollToCaret(TextEditor editor, byte seed) {
        if (editor == null) {
            editor.removePreviousLineMirror(seed);
        }

        try {
            // The end point of the slice from 0 to the caret is the caret's layout point, x in
            // start and y in end.
            Span caretPoint = editor.buffer.slice(0, editor.caretLine * -865702983, 2043267230).endPoint(-1936738502);
            int lineHeight = editor.buffer.getLineHeight(-943227175);
            int left = ((Integer) caretPoint.start).intValue() - 10;
            int right = left + 20;
            int top = ((Integer) caretPoint.end).intValue() - 3;
            // Box bottom is top + 6 + lineHeight, which leaves 3 pixels below the line as the top
            // leaves 3 above.
            int bottom = 6 + top + lineHeight;
            int viewLeft = 1043330481 * editor.scrollX;
            int viewRight = editor.viewWidth * -1629050399 + viewLeft;
            int viewTop = editor.scrollY * 1458974663;
            int viewBottom = viewTop + 1096214605 * editor.viewHeight;
            int newScrollX = 1043330481 * editor.scrollX;
            int newScrollY = editor.scrollY * 1458974663;
            // Left overflow is tested first, so a box wider than the view keeps its left edge
            // visible.
            if (left < viewLeft) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                newScrollX = left;
            } else if (right > viewRight) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                // Shift just far enough that the box's right edge meets the view's right edge.
                newScrollX = right - editor.viewWidth * -1629050399;
            }

            if (top < viewTop) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                newScrollY = top;
            } else if (bottom > viewBottom) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                newScrollY = bottom - 1096214605 * editor.viewHeight;
            }

            // A seed of 0 throws on every path that moves the scroll; setCaret and its copies pass
            // nonzero values.
            setScrollPosition(editor, newScrollX, newScrollY, -1983157628);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cb(").append(')').toString());
        }
    }

    /**
     * Cut: copies the selection to the clipboard, then deletes it through clearSelectionIfEmpty,
     * which also notifies and collapses the caret. Does nothing when anchor equals caret; a seed
     * of 32 throws when there is a selection.
     */
    public void cutSelection(Clipboard clipboard, byte seed) {
        try {
            if (isCaretDiffering(-1924940837)) {
                if (seed == 32) {
                    throw new IllegalStateException();
                }

                copySelectionTo(clipboard, 1085416209);
                clearSelectionIfEmpty(900252708);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bi(").append(')').toString());
        }
    }

    /**
     * Reports whether a font has been attached, i.e. the composing flag; the seed is not used on
     * that path.
     */
    public static boolean isRunning(TextEditor editor, int seed) {
        if (editor == null) {
            return editor.isComposingFlag(seed);
        }

        try {
            return editor.composing;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cj(").append(')').toString());
        }
    }

    /**
     * Despite its name, returns the whitespace-delimited word around position, as findLineBounds
     * does without its seed check: scans back until the char before is a space, newline or tab and
     * forward until the char at the index is one. Example: in "ab cd", position 4 gives [3,5] and
     * position 2 gives [0,2].
     */
    Span findLineRange(int position) {
        int length = this.buffer.length(10391851);
        int start = 0;
        int end = length;
        for (int i = position; i > 0; i--) {
            if (isWhitespaceChar(this, this.buffer.glyphAt(i - 1, -1200681579).ch, -795097195)) {
                start = i;
                break;
            }
        }

        for (int i = position; i < length; i++) {
            if (isWhitespaceChar(this, this.buffer.glyphAt(i, -1200681579).ch, -1306682287)) {
                end = i;
                break;
            }
        }

        return new Span(start, end);
    }

    /**
     * End key: moves the caret to the end of its newline-delimited line, which is the offset of
     * the next newline or the text length, extending the selection when shiftHeld.
     */
    public static void moveToLineEnd(TextEditor editor, boolean shiftHeld, byte seed) {
        if (editor == null) {
            editor.moveCaretWithSelect4(shiftHeld, seed);
            return;
        }

        try {
            editor.placeCaret((Integer) editor.findParagraphBounds(-865702983 * editor.caretLine, 90799928).end, shiftHeld, 1379156895);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.an(").append(')').toString());
        }
    }

    public boolean isEditable() {
        return this.editable;
    }

    /**
     * Whitespace-delimited word containing position; each bound stops at the text edge when no
     * space, newline or tab is found. The seed must be 1651346068 or the method throws when it
     * meets whitespace, so the word callers pass that value.
     */
    Span findLineBounds(int position, int seed) {
        try {
            int length = this.buffer.length(1590258772);
            int start = 0;
            int end = length;
            int i = position;
            // The back scan tests the char before i, so start lands just after the whitespace; the
            // forward scan tests the char at j, so end lands on the whitespace itself.
            while (i > 0) {
                if (!isWhitespaceChar(this, this.buffer.glyphAt(i - 1, -1200681579).ch, -1011644550)) {
                    i--;
                    continue;
                }

                if (seed != 1651346068) {
                    throw new IllegalStateException();
                }

                start = i;
                break;
            }

            int j = position;
            while (j < length) {
                if (!isWhitespaceChar(this, this.buffer.glyphAt(j, -1200681579).ch, -1892981996)) {
                    j++;
                    continue;
                }

                if (seed != 1651346068) {
                    throw new IllegalStateException();
                }

                end = j;
                break;
            }

            return new Span(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cq(").append(')').toString());
        }
    }

    /**
     * Despite its name, sets the width limit on both buffer and mirror, then reapplies the text
     * limits and notifies if text was cut. A negative limit stands for no limit and becomes
     * Integer.MAX_VALUE, but only when seed is above 32768; otherwise a negative limit throws.
     */
    public boolean setSelectionAndRefresh(int limit, int seed) {
        try {
            if (limit < 0) {
                if (seed <= 32768) {
                    throw new IllegalStateException();
                }

                limit = Integer.MAX_VALUE;
            }

            boolean result = limit == FlagUtil.getWidthLimit(this.buffer, (byte) 1);
            // Both FlagUtil instances get the same limit so the mirror lays out like the buffer.
            FlagUtil.setWidthLimit(this.buffer, limit, (short) 17638);
            FlagUtil.setWidthLimit(this.mirror, limit, (short) 27794);
            if (updateScrollIfNeeded(-199956733)) {
                notifyListener(this, -2078120245);
                result = true;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ai(").append(')').toString());
        }
    }

    /**
     * Offset of the laid-out text inside the view, from the buffer's alignment for the current
     * view width and height, as x in start and y in end. Mouse handlers add scroll to a view point
     * and then subtract this to get a layout point.
     */
    public static Span getViewPosition(TextEditor editor, byte seed) {
        if (editor == null) {
            return editor.getViewPositionInst(seed);
        }

        try {
            int offsetX = FlagUtil.alignX(editor.buffer, -1629050399 * editor.viewWidth, -725806916);
            int offsetY = editor.buffer.alignY(1096214605 * editor.viewHeight, (byte) -49);
            return new Span(offsetX, offsetY);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.db(").append(')').toString());
        }
    }

    /**
     * Space, newline or tab, by char codes 32, 10 and 9.
     */
    public static boolean isBlankCharStatic(TextEditor editor, int ch) {
        if (editor == null) {
            return editor.clearSelectionIfEmpty(ch);
        }

        return ch == 32 || ch == 10 || ch == 9;
    }

    /**
     * Select all: anchor at 0 and caret at the end, so the next typed char or delete replaces the
     * whole text.
     */
    public void selectAllText(int seed) {
        try {
            setCaret(this, 0, this.buffer.length(1278378183), 30098852);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ao(").append(')').toString());
        }
    }

    /**
     * Backspace: a selection is deleted instead of a char; otherwise the char before the caret
     * goes, unless the caret is at 0. The caret takes the offset deleteChar returns. A seed of 1
     * throws.
     */
    public void backspace(byte seed) {
        try {
            if (!clearSelectionIfEmpty(900252708)) {
                if (seed == 1) {
                    throw new IllegalStateException();
                }

                if (-865702983 * this.caretLine > 0) {
                    if (seed == 1) {
                        throw new IllegalStateException();
                    }

                    int position = this.buffer.deleteChar(this.caretLine * -865702983 - 1, -545187147);
                    notifyListener(this, -1139618728);
                    setCaret(this, position, position, 560068354);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.al(").append(')').toString());
        }
    }

    public int getCaretLine() {
        return 1635355672 * this.caretLine;
    }

    /**
     * Sets the buffer's horizontal and vertical alignment when both are 0, 1 or 2 and returns the
     * buffer's result; any value outside that range returns false without touching the buffer.
     * Example: (1, 3) returns false. Seeds at or below -1839308578 throw on most paths.
     */
    public boolean checkFlagPair4(int horizontal, int vertical, int seed) {
        try {
            boolean valid = true;
            if (horizontal >= 0) {
                if (horizontal > 2) {
                    if (seed <= -1839308578) {
                        throw new IllegalStateException();
                    }

                    valid = false;
                }
            } else {
                valid = false;
            }

            if (vertical >= 0) {
                if (seed <= -1839308578) {
                    throw new IllegalStateException();
                }

                if (vertical > 2) {
                    if (seed <= -1839308578) {
                        throw new IllegalStateException();
                    }

                    valid = false;
                }
            } else {
                valid = false;
            }

            if (valid) {
                if (seed <= -1839308578) {
                    throw new IllegalStateException();
                }

                return this.buffer.setAlignment(horizontal, vertical, 968923766);
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.am(").append(')').toString());
        }
    }

    /**
     * Switches the input mode and re-filters the current text by it. If chars were dropped, stores
     * the filtered text, re-clamps the scroll, reapplies the limits and notifies. Only the length
     * is compared: filtering can only remove chars, so an equal length means nothing was dropped.
     * Returns whether the text changed.
     */
    public boolean replaceText(int newMode, int seed) {
        try {
            this.mode = -1342893577 * newMode;
            String originalText = this.buffer.getText(-919351243);
            int originalLength = originalText.length();
            String sanitized = this.sanitize(originalText, (byte) 98);
            if (sanitized.length() != originalLength) {
                this.buffer.setText(sanitized, 472383772);
                setScrollPosition(this, 1043330481 * this.scrollX, 1458974663 * this.scrollY, -1762722057);
                updateScrollIfNeeded(-199956733);
                notifyListener(this, 1084823373);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ax(").append(')').toString());
        }
    }

    /**
     * Marks the editor detached again; later caret and scroll setters store raw values until
     * attachDocument runs.
     */
    public void stopComposing(int seed) {
        try {
            this.composing = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.aw(").append(')').toString());
        }
    }

    /**
     * Sets editable; turning it off also clears selecting. When turning it on, a seed at or above
     * 1817906715 returns before selecting is written, and a lower seed writes selecting back
     * unchanged.
     */
    public void setEditableState(boolean editable, int seed) {
        try {
            this.editable = editable;
            boolean stillSelecting;
            if (editable) {
                if (seed >= 1817906715) {
                    return;
                }

                if (this.selecting) {
                    if (seed >= 1817906715) {
                        throw new IllegalStateException();
                    }

                    stillSelecting = true;
                } else {
                    stillSelecting = false;
                }
            } else {
                stillSelecting = false;
            }

            this.selecting = stillSelecting;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ae(").append(')').toString());
        }
    }

    /**
     * Ctrl+Left style move to the start of the word before the caret. The search starts at caret -
     * 1 so the char just left of the caret is skipped, and from just after a space the caret goes
     * to the previous word's start instead of staying put. Example: "ab cd" with caret 3 goes to
     * 0.
     */
    public void moveCaretLastLine(boolean shiftHeld) {
        if (this.caretLine * -865702983 > 0) {
            this.placeCaret((Integer) this.findLineBounds(this.caretLine * -865702983 - 1, 1651346068).start, shiftHeld, -1263052419);
        }

    }

    /**
     * Static form of selectRange used by drags and shift-ctrl presses. When the caret range starts
     * first and the seed is not -852161878 it returns without changing the selection; every shown
     * caller passes that value.
     */
    public static void setSelectionRange(TextEditor editor, Span anchorRange, Span caretRange, int seed) {
        if (editor == null) {
            editor.setSelectionRangeInst(anchorRange, anchorRange, seed);
            return;
        }

        try {
            if (((Integer) caretRange.start).intValue() < ((Integer) anchorRange.start).intValue()) {
                if (seed != -852161878) {
                    return;
                }

                setCaret(editor, (Integer) anchorRange.end, (Integer) caretRange.start, -21626063);
            } else {
                setCaret(editor, (Integer) anchorRange.start, (Integer) caretRange.end, 529993440);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cy(").append(')').toString());
        }
    }

    /**
     * Ctrl+Backspace style delete: removes from the start of the word before the caret up to the
     * caret, or the selection if there is one. Example: "ab cd" with caret 5 deletes [3,5),
     * leaving "ab " with the caret at 3. A seed of 4 or more throws.
     */
    public void removePreviousLine(byte seed) {
        try {
            if (!clearSelectionIfEmpty(900252708)) {
                if (seed >= 4) {
                    throw new IllegalStateException();
                }

                if (-865702983 * this.caretLine > 0) {
                    Span previousLineBounds = this.findLineBounds(this.caretLine * -865702983 - 1, 1651346068);
                    int position = this.buffer.deleteRange((Integer) previousLineBounds.start, this.caretLine * -865702983, -972296424);
                    notifyListener(this, -113235019);
                    setCaret(this, position, position, 277170970);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.at(").append(')').toString());
        }
    }

    /**
     * Ctrl+Delete style delete: removes from the caret to the end of the word at the caret, or
     * only the selection if there is one; nothing happens at the end of the text. Example: "ab cd"
     * with caret 3 deletes [3,5).
     */
    public static void deleteCurrentLine(TextEditor editor) {
        if (editor == null) {
            editor.isEditable();
        }

        if (!editor.clearSelectionIfEmpty(900252708) && -865702983 * editor.caretLine < editor.buffer.length(1393571384)) {
            Span caretLineBounds = editor.findLineBounds(-865702983 * editor.caretLine, 1651346068);
            int position = editor.buffer.deleteRange(editor.caretLine * -865702983, (Integer) caretLineBounds.end, 851041652);
            notifyListener(editor, -1794264983);
            setCaret(editor, position, position, 1435562921);
        }
    }

    /**
     * Despite its name, deletes the selected text when there is a selection and returns true, or
     * returns false and changes nothing when anchor equals caret. Edit commands call it first so
     * typing, pasting or deleting replaces a selection. The seed must be 900252708 on the
     * no-selection path.
     */
    boolean clearSelectionIfEmpty(int seed) {
        try {
            if (!isCaretDiffering(-1631506506)) {
                if (seed != 900252708) {
                    throw new IllegalStateException();
                }

                return false;
            }

            int position = this.buffer.deleteRange(this.caretColumn * -1731471375, -865702983 * this.caretLine, -717713564);
            notifyListener(this, 1772246505);
            // The offset deleteRange returns becomes both anchor and caret, leaving no selection.
            setCaret(this, position, position, 2146932575);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ar(").append(')').toString());
        }
    }

    public int getAnchorOffset() {
        return -1543402521 * this.anchorOffset;
    }

    /**
     * Moves to offset 0, extending the selection when shiftHeld.
     */
    public void setCaretAtOrigin(boolean shiftHeld, int seed) {
        try {
            this.placeCaret(0, shiftHeld, -1902447819);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ac(").append(')').toString());
        }
    }

    /**
     * Static form of attachDocument: gives both buffers the font, marks the editor attached, then
     * re-clamps the scroll and caret values stored raw while detached and reapplies the text
     * limits. Returns true when the editor was detached before or any of those steps changed
     * something.
     */
    public static boolean attachDocumentOn(TextEditor editor, AbstractFont font) {
        if (editor == null) {
            editor.attachDocumentAlt(font);
        }

        boolean stateChanged = !editor.composing;
        editor.buffer.setFont(font, -790784605);
        editor.mirror.setFont(font, -790784605);
        // composing must be set before the clamps below, since setScrollPosition and setCaret skip
        // clamping while it is false.
        editor.composing = true;
        stateChanged |= setScrollPosition(editor, editor.scrollX * 1043330481, editor.scrollY * 1458974663, -1891422596);
        stateChanged |= setCaret(editor, -1731471375 * editor.caretColumn, editor.caretLine * -865702983, -1567855879);
        if (editor.updateScrollIfNeeded(-199956733)) {
            notifyListener(editor, -752679817);
            stateChanged = true;
        }

        return stateChanged;
    }

    /**
     * Keeps only chars that isEditChar accepts in the current mode, in order; same as sanitize
     * without its seed check. An empty string gives an empty string.
     */
    String filterText(String s) {
        StringBuilder builder = new StringBuilder(s.length());

        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (isEditChar(this, c, -1755233355)) {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    public void moveCaretToParagraphEnd(boolean shiftHeld) {
        this.placeCaret((Integer) this.findParagraphBounds(512345390 * this.caretLine, -1104405592).end, shiftHeld, -1342605297);
    }

    /**
     * Same as placeCaret: with select the anchor stays and only the caret moves, otherwise both go
     * to position.
     */
    public static void setCaretColumnSelect(TextEditor editor, int position, boolean select) {
        if (editor == null) {
            editor.removeSelectionText2();
        }

        if (select) {
            setCaret(editor, editor.caretColumn * -1731471375, position, -159341069);
        } else {
            setCaret(editor, position, position, 1959011796);
        }

    }

    /**
     * Same as clearSelectionIfEmpty without a seed: deletes a non-empty selection, notifies,
     * collapses the caret and returns true, or returns false.
     */
    boolean removeSelectionText() {
        if (!isCaretDiffering(-2076552396)) {
            return false;
        }

        int position = this.buffer.deleteRange(this.caretColumn * -1731471375, -865702983 * this.caretLine, -481023932);
        notifyListener(this, -516433348);
        setCaret(this, position, position, -1205514996);
        return true;
    }

    /**
     * Space, newline or tab. The seed must be below -751438322, or any other char throws before
     * the tests finish; the word scans pass values below it.
     */
    public static boolean isWhitespaceChar(TextEditor editor, int ch, int seed) {
        if (editor == null) {
            editor.isBlankChar2(ch, ch);
        }

        try {
            if (ch != 32) {
                if (seed >= -751438322) {
                    throw new IllegalStateException();
                }

                if (ch != 10) {
                    if (seed >= -751438322) {
                        throw new IllegalStateException();
                    }

                    if (ch != 9) {
                        return false;
                    }

                    if (seed >= -751438322) {
                        throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ci(").append(')').toString());
        }
    }

    /**
     * Right one step through buffer.moveByLines with a count of 1, unless the caret is at the end;
     * the seed is not used.
     */
    public void moveCaretRight(boolean shiftHeld, byte seed) {
        try {
            if (this.caretLine * -865702983 < this.buffer.length(-1468752619)) {
                this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, 1, (byte) 119), shiftHeld, -1093726668);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bf(").append(')').toString());
        }
    }

    /**
     * Page up: moves the caret back by a view's worth of lines from getPageLines, through
     * moveByLines with a negative count. Does nothing at offset 0; otherwise a nonzero seed
     * throws.
     */
    public void moveCaretLeftBy(boolean shiftHeld, byte seed) {
        try {
            if (-865702983 * this.caretLine > 0) {
                if (seed != 0) {
                    throw new IllegalStateException();
                }

                int pageLines = this.getPageLines(1167226724);
                this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, -pageLines, (byte) 9), shiftHeld, -725880737);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bk(").append(')').toString());
        }
    }

    public FlagUtil getMirror() {
        return this.mirror;
    }

    /**
     * Moves the caret to the top row of the view at its current x: takes the caret's layout point
     * and asks offsetAt for the offset at that x and y = scrollY.
     */
    public void moveCaretByView(boolean shiftHeld, int seed) {
        try {
            Span caretPoint = this.buffer.selectionSpan(0, -865702983 * this.caretLine, 1709698998).endPoint(-1936738502);
            this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1458974663, 169514271), shiftHeld, -1316143330);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bo(").append(')').toString());
        }
    }

    /**
     * Mouse press. Shift+Ctrl extends by words from the word at anchorLine; Shift alone selects
     * the word under the pointer and makes its start the new anchorLine; Ctrl alone extends from
     * anchorLine to the pointer; a plain press places the caret and anchorLine. A plain press at
     * anchorLine while repeatCounter is positive selects the word instead, and another while that
     * selection stands selects the whole line. Seeds at or above -1348326374 return early or
     * throw.
     */
    public void handleClick(int x, int y, boolean shiftHeld, boolean ctrlHeld, int seed) {
        try {
            int position;
            if (!this.composing) {
                if (seed >= -1348326374) {
                    return;
                }

                // Detached: no layout exists yet, so every press maps to offset 0.
                position = 0;
            } else {
                // View point to layout point: add the scroll, subtract the text's alignment
                // offset, and ask the buffer which offset lies there.
                int offsetX = x + 1043330481 * this.scrollX;
                int offsetY = y + 1458974663 * this.scrollY;
                Span origin = getViewPosition(this, (byte) 114);
                position = FlagUtil.offsetAt(this.buffer, offsetX - ((Integer) origin.start).intValue(), offsetY - ((Integer) origin.end).intValue(), -431855603);
            }

            if (shiftHeld) {
                if (seed >= -1348326374) {
                    throw new IllegalStateException();
                }

                if (ctrlHeld) {
                    if (seed >= -1348326374) {
                        throw new IllegalStateException();
                    }

                    this.dragMode = -1920311523;
                    Span caretRange = this.findLineBounds(position, 1651346068);
                    setSelectionRange(this, this.findLineBounds(-1077639707 * this.anchorLine, 1651346068), caretRange, -852161878);
                    return;
                }
            }

            if (shiftHeld) {
                if (seed >= -1348326374) {
                    throw new IllegalStateException();
                }

                this.dragMode = -1920311523;
                Span caretRange = this.findLineBounds(position, 1651346068);
                setCaret(this, (Integer) caretRange.start, (Integer) caretRange.end, 1089748481);
                this.anchorLine = ((Integer) caretRange.start).intValue() * -1059115027;
            } else if (ctrlHeld) {
                if (seed >= -1348326374) {
                    throw new IllegalStateException();
                }

                setCaret(this, this.anchorLine * -1077639707, position, 837571497);
            } else {
                if (this.repeatCounter * -1533737313 > 0) {
                    if (seed >= -1348326374) {
                        return;
                    }

                    if (position == this.anchorLine * -1077639707) {
                        if (seed >= -1348326374) {
                            throw new IllegalStateException();
                        }

                        // No selection yet means this is the second press of a run, so select the
                        // word; a selection already standing means a third, so select the
                        // newline-delimited line.
                        if (-865702983 * this.caretLine == this.caretColumn * -1731471375) {
                            if (seed >= -1348326374) {
                                throw new IllegalStateException();
                            }

                            this.dragMode = -1920311523;
                            Span caretRange = this.findLineBounds(position, 1651346068);
                            setCaret(this, (Integer) caretRange.start, (Integer) caretRange.end, -1302136049);
                        } else {
                            this.dragMode = 454344250;
                            Span lineRange = this.findParagraphBounds(position, -1659233142);
                            setCaret(this, (Integer) lineRange.start, (Integer) lineRange.end, -981914287);
                        }
                    } else {
                        this.dragMode = 0;
                        setCaret(this, position, position, -1700527735);
                        this.anchorLine = position * -1059115027;
                    }
                } else {
                    this.dragMode = 0;
                    setCaret(this, position, position, -1700527735);
                    this.anchorLine = position * -1059115027;
                }

                // Every plain press restarts the repeat window.
                this.repeatCounter = -722037177;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bq(").append(')').toString());
        }
    }

    /**
     * Scrolls down one line height, stopping where the bottom of the text meets the bottom of the
     * view and never below 0. Example: text height 500, view 200, scrollY 290, line height 16:
     * min(300, 306) gives 300.
     */
    public void clampScrollY(int seed) {
        try {
            this.scrollY = Math.min(Math.max(0, this.buffer.getTextHeight((byte) 0) - this.viewHeight * 1096214605), this.scrollY * 1458974663 + this.buffer.getLineHeight(-1115329265)) * 934732279;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bv(").append(')').toString());
        }
    }

    /**
     * Puts the selected text on the clipboard as a StringSelection with no owner; an empty
     * selection copies nothing. A seed other than 1085416209 throws when there is text to copy.
     */
    public void copySelectionTo(Clipboard clipboard, int seed) {
        try {
            TextCursor slice = this.buffer.selectionSpan(this.caretColumn * -1731471375, -865702983 * this.caretLine, 1735989304);
            if (!slice.isEmpty(1963248536)) {
                String text = slice.text();
                if (!text.isEmpty()) {
                    if (seed != 1085416209) {
                        throw new IllegalStateException();
                    }

                    clipboard.setContents(new StringSelection(text), null);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bn(").append(')').toString());
        }
    }

    public void moveCaretPageDown(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, this.caretLine * 833509289, 2117519133).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1351531815 + this.viewHeight * -1738554976, -1523824368), shiftHeld, -1382323036);
    }

    public boolean replaceTextFromIndex(int newMode) {
        this.mode = -1342893577 * newMode;
        String originalText = this.buffer.getText(-1359267176);
        int originalLength = originalText.length();
        String sanitized = this.sanitize(originalText, (byte) 1);
        if (sanitized.length() != originalLength) {
            this.buffer.setText(sanitized, 1465749878);
            setScrollPosition(this, 1043330481 * this.scrollX, 1009562943 * this.scrollY, -1654101788);
            updateScrollIfNeeded(-199956733);
            notifyListener(this, -414115239);
            return true;
        }

        return false;
    }

    void setCaretPosition(int position, boolean select) {
        if (select) {
            setCaret(this, this.caretColumn * 1410640200, position, -1012385169);
        } else {
            setCaret(this, position, position, 18148076);
        }

    }

    /**
     * Left one step through moveByLines with a count of -1; does nothing at 0.
     */
    public void moveCaretPrevChar(boolean shiftHeld) {
        if (this.caretLine * -865702983 > 0) {
            this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, -1, (byte) 96), shiftHeld, -1389955401);
        }

    }

    /**
     * Replaces the text when it differs from newText: filters it by the mode, stores it, re-clamps
     * caret and scroll to the new text, reapplies the limits and notifies. Returns false without
     * changes when equal. The comparison uses the unfiltered newText, so a string holding rejected
     * chars always counts as different.
     */
    public static boolean setTextIfChanged3(TextEditor editor, String newText) {
        if (editor == null) {
            editor.getCapacity();
        }

        if (!editor.buffer.getText(-1275072975).equals(newText)) {
            String sanitized = editor.sanitize(newText, (byte) -81);
            editor.buffer.setText(sanitized, 1527022577);
            setCaret(editor, -1731471375 * editor.caretColumn, editor.caretLine * -865702983, -2043146687);
            setScrollPosition(editor, 1043330481 * editor.scrollX, editor.scrollY * 1458974663, -1605489349);
            editor.updateScrollIfNeeded(-199956733);
            notifyListener(editor, 1583734318);
            return true;
        }

        return false;
    }

    /**
     * Replaces the change listener; null stops notifications, since notifyListener checks for
     * null.
     */
    public void setChangeListener(Handler listener, int seed) {
        try {
            this.changeListener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bz(").append(')').toString());
        }
    }

    /**
     * Same as placeCaret, in static form.
     */
    public static void setCaretLine(TextEditor editor, int position, boolean select) {
        if (editor == null) {
            editor.isCaretMismatch();
        }

        if (select) {
            setCaret(editor, editor.caretColumn * -1731471375, position, 1367909172);
        } else {
            setCaret(editor, position, position, -1561224447);
        }

    }

    public void moveCaretToPageTop(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, this.caretLine * -1709072883, 2064448355).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 56049274 + this.viewHeight * 1708430232, -539688366), shiftHeld, 1647551332);
    }

    public boolean replaceTextWith(int newMode) {
        this.mode = -1342893577 * newMode;
        String originalText = this.buffer.getText(-2116990713);
        int originalLength = originalText.length();
        String sanitized = this.sanitize(originalText, (byte) 29);
        if (sanitized.length() != originalLength) {
            this.buffer.setText(sanitized, 1721288912);
            setScrollPosition(this, 1963515249 * this.scrollX, 982360932 * this.scrollY, -1613129474);
            updateScrollIfNeeded(-199956733);
            notifyListener(this, 905823929);
            return true;
        }

        return false;
    }

    public FlagUtil getMirrorOf(int seed) {
        try {
            return this.mirror;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bt(").append(')').toString());
        }
    }

    /**
     * Despite its name, returns the buffer's cursor over the current selection, from anchor to
     * caret as they stand.
     */
    public TextCursor getBuffer(byte seed) {
        try {
            return this.buffer.selectionSpan(-1731471375 * this.caretColumn, -865702983 * this.caretLine, 1610713687);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.by(").append(')').toString());
        }
    }

    /**
     * Despite its name, returns selecting, not composing; the seed is not used.
     */
    public boolean isComposing(int seed) {
        try {
            return this.selecting;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bw(").append(')').toString());
        }
    }

    public boolean isEditableState(int seed) {
        try {
            return this.editable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bm(").append(')').toString());
        }
    }

    /**
     * The caret is drawn while selecting and the blink phase mod 60 is below 30, so with one-tick
     * steps it shows for 30 ticks and hides for 30. A seed of -1455505917 throws on the visible
     * path.
     */
    public boolean isCursorVisible(int seed) {
        try {
            if (isComposing(2029997874)) {
                if (seed == -1455505917) {
                    throw new IllegalStateException();
                }

                if (1452837945 * this.blinkTicks % 60 < 30) {
                    if (seed == -1455505917) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.br(").append(')').toString());
        }
    }

    public int getCaretLine2(int seed) {
        try {
            return -865702983 * this.caretLine;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ck(").append(')').toString());
        }
    }

    public int getCaretColumn2(byte seed) {
        try {
            return -1731471375 * this.caretColumn;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cc(").append(')').toString());
        }
    }

    /**
     * Ctrl+Right style move to the end of the word after the caret. The scan starts at caret + 1
     * so whitespace right at the caret is stepped over. Example: "ab cd" with caret 2 goes to 5;
     * at the end of the text nothing happens.
     */
    public static void moveCaretNextLine(TextEditor editor, boolean shiftHeld) {
        if (editor.caretLine * -865702983 < editor.buffer.length(-109837727)) {
            editor.placeCaret((Integer) editor.findLineBounds(1 + editor.caretLine * -865702983, 1651346068).end, shiftHeld, 646085761);
        }
    }

    /**
     * Typed char: if the mode accepts it, replaces any selection, inserts it at the caret, moves
     * the caret to the insertion result, reapplies the limits and notifies. Rejected chars are
     * ignored, but the method still returns true. Seeds of 6 or less throw for accepted chars.
     */
    public boolean handleKeyTyped6(int keyCode, byte seed) {
        try {
            if (isEditChar(this, keyCode, 1521029052)) {
                if (seed <= 6) {
                    throw new IllegalStateException();
                }

                this.clearSelectionIfEmpty(900252708);
                // Inserts at the caret, which clearSelectionIfEmpty has already moved to the
                // offset a deleted selection left behind.
                InsertResult result = this.buffer.insertChar((char) keyCode, -865702983 * this.caretLine, 1566750659 * this.fontId, 367561902);
                setCaret(this, result.position((short) -3814), result.position((short) -9482), -2003987671);
                // Limits run after the insert, so a char typed at the length cap is inserted and
                // then cut again, with the caret pulled back.
                this.updateScrollIfNeeded(-199956733);
                notifyListener(this, 536995650);
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.au(").append(')').toString());
        }
    }

    /**
     * Same as selectRange, in static form.
     */
    public static void selectRangeOn(TextEditor editor, Span anchorRange, Span focusRange) {
        if (editor == null) {
            editor.resetScroll();
        }

        if (((Integer) focusRange.start).intValue() < ((Integer) anchorRange.start).intValue()) {
            setCaret(editor, (Integer) anchorRange.end, (Integer) focusRange.start, 1992347680);
        } else {
            setCaret(editor, (Integer) anchorRange.start, (Integer) focusRange.end, -665727046);
        }

    }

    public int getScrollY(int seed) {
        try {
            return this.scrollY * 1458974663;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ch(").append(')').toString());
        }
    }

    public int getMaxWidth(byte seed) {
        try {
            return this.maxWidth * -1467696417;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cm(").append(')').toString());
        }
    }

    /**
     * Moves the caret to the bottom row of the view at its current x, the offset at (x, scrollY +
     * viewHeight); with shift this selects down a screen.
     */
    public void moveCaretToNextParagraph(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, this.caretLine * -865702983, 1591267746).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1458974663 + this.viewHeight * 1096214605, 1445147076), shiftHeld, 1477043685);
    }

    /**
     * Despite its name, returns the buffer's alignment from FlagUtil.getAlignment.
     */
    public int getLineAt(int seed) {
        try {
            return FlagUtil.getAlignment(this.buffer, 1438042585);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cp(").append(')').toString());
        }
    }

    /**
     * End of text, extending the selection with shift.
     */
    public void moveCaretToEndOfText(boolean shiftHeld) {
        this.placeCaret(this.buffer.length(1210508093), shiftHeld, -485218631);
    }

    public int getMode(int seed) {
        try {
            return -625541177 * this.mode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cw(").append(')').toString());
        }
    }

    /**
     * True when the line cap from buffer.getMaxLines is above 1, i.e. the field allows more than
     * one line; on that path the seed must be 1067489989.
     */
    public boolean hasMultipleLines(int seed) {
        try {
            boolean multipleLines;
            if (getCaretColumn(this, -1790389160) > 1) {
                if (seed != 1067489989) {
                    throw new IllegalStateException();
                }

                multipleLines = true;
            } else {
                multipleLines = false;
            }

            return multipleLines;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cz(").append(')').toString());
        }
    }

    /**
     * True when anchor and caret differ, i.e. there is a selection. Seeds at or above -659655114
     * throw when there is one.
     */
    boolean isCaretDiffering(int seed) {
        try {
            boolean differs;
            if (this.caretColumn * -1731471375 != this.caretLine * -865702983) {
                if (seed >= -659655114) {
                    throw new IllegalStateException();
                }

                differs = true;
            } else {
                differs = false;
            }

            return differs;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cs(").append(')').toString());
        }
    }

    /**
     * Drops every char the current mode rejects, keeping order; the builder is sized to the input
     * because the output is never longer. A seed of 2 throws on the first kept char.
     */
    String sanitize(String s, byte seed) {
        try {
            StringBuilder builder = new StringBuilder(s.length());

            for (int i = 0; i < s.length(); ++i) {
                char c = s.charAt(i);
                if (isEditChar(this, c, -294874974)) {
                    if (seed == 2) {
                        throw new IllegalStateException();
                    }

                    builder.append(c);
                }
            }

            return builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cu(").append(')').toString());
        }
    }

    /**
     * Newline-delimited line containing position: start is just after the previous newline or 0,
     * end is the next newline or the length, so both newlines are outside the range. Example: for
     * text ab, newline, cd, position 4 gives [3,5] and position 1 gives [0,2]. A seed of 58825726
     * throws.
     */
    Span findParagraphBounds(int position, int seed) {
        try {
            int length = this.buffer.length(-1628095412);
            int start = 0;
            int end = length;
            int i = position;
            while (i > 0) {
                if (this.buffer.glyphAt(i - 1, -1200681579).ch != '\n') {
                    i--;
                    continue;
                }

                if (seed == 58825726) {
                    throw new IllegalStateException();
                }

                start = i;
                break;
            }

            int j = position;
            while (j < length) {
                if (seed == 58825726) {
                    throw new IllegalStateException();
                }

                if (this.buffer.glyphAt(j, -1200681579).ch != '\n') {
                    j++;
                    continue;
                }

                if (seed == 58825726) {
                    throw new IllegalStateException();
                }

                end = j;
                break;
            }

            return new Span(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ca(").append(')').toString());
        }
    }

    /**
     * Shared move helper. With select the anchor stays and only the caret moves, extending the
     * selection; without it both collapse to position. setCaret does the clamping, blink reset,
     * scrolling and listener call.
     */
    void placeCaret(int position, boolean select, int seed) {
        try {
            if (select) {
                setCaret(this, this.caretColumn * -1731471375, position, -603274749);
            } else {
                setCaret(this, position, position, -601478384);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ce(").append(')').toString());
        }
    }

    /**
     * Despite its name, moves to the end of the word after the caret like moveCaretNextLine, but
     * only for a negative seed; a zero or positive seed returns without moving.
     */
    public void moveCaretPrevLine(boolean shiftHeld, byte seed) {
        try {
            if (this.caretLine * -865702983 < this.buffer.length(1216507082)) {
                if (seed >= 0) {
                    return;
                }

                this.placeCaret((Integer) this.findLineBounds(1 + this.caretLine * -865702983, 1651346068).end, shiftHeld, -681825925);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bg(").append(')').toString());
        }
    }

    /**
     * Same as selectRange.
     */
    void applySelectionRange(Span anchorRange, Span caretRange) {
        if (((Integer) caretRange.start).intValue() < ((Integer) anchorRange.start).intValue()) {
            setCaret(this, (Integer) anchorRange.end, (Integer) caretRange.start, 1575217297);
        } else {
            setCaret(this, (Integer) anchorRange.start, (Integer) caretRange.end, 1679793089);
        }

    }

    /**
     * Passes value to FlagUtil.setIndent on the buffer only; the mirror keeps its own setting.
     */
    public static void releaseText(TextEditor editor, int value, byte seed) {
        if (editor == null) {
            editor.resetMirror(value, seed);
        }

        try {
            FlagUtil.setIndent(editor.buffer, value, 1852874532);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cr(").append(')').toString());
        }
    }

    /**
     * Same as stopComposing.
     */
    public void clearComposing() {
        this.composing = false;
    }

    /**
     * Drag while attached and selecting: maps the point to an offset and extends by dragMode,
     * moving only the caret (0), whole words from the word at anchorLine (1), or whole
     * newline-delimited lines from the line at anchorLine (2); any other value leaves the
     * selection alone.
     */
    public void dragToPoint(int x, int y) {
        if (this.composing && isComposing(1969340015)) {
            int offsetX = x + 1043330481 * this.scrollX;
            int offsetY = y + 1458974663 * this.scrollY;
            Span origin = getViewPosition(this, (byte) -79);
            int position = FlagUtil.offsetAt(this.buffer, offsetX - ((Integer) origin.start).intValue(), offsetY - ((Integer) origin.end).intValue(), 879950146);
            switch (1875335989 * this.dragMode) {
                case 0:
                    setCaret(this, this.caretColumn * -1731471375, position, -1459781688);
                    break;
                case 1:
                    setSelectionRange(this, this.findLineBounds(-1077639707 * this.anchorLine, 1651346068), this.findLineBounds(position, 1651346068), -852161878);
                    break;
                case 2:
                    setSelectionRange(this, this.findParagraphBounds(this.anchorLine * -1077639707, 69766219), this.findParagraphBounds(position, 1187140880), -852161878);
                    break;
                default:
                    break;
            }
        }
    }

    void advanceBlink() {
        this.blinkTicks = (this.blinkTicks * 1452837945 + 1) % 756224548 * -115367415;
        if (this.repeatCounter * -574625633 > 0) {
            this.repeatCounter -= 700714055;
        }

    }

    /**
     * Central caret setter. Clamps anchor and caret to the text length and stores them; when the
     * caret offset moved it resets the blink phase and scrolls the caret into view, and if either
     * end changed the caret listener is told. Returns whether either end changed. Example: length
     * 10, anchor 4, caret 15 stores caret 10. A seed of -180004823 throws.
     */
    public static boolean setCaret(TextEditor editor, int anchor, int caret, int seed) {
        if (editor == null) {
            return editor.setCaretWithFlag(anchor, anchor, anchor);
        }

        try {
            // Detached: both ends are stored raw so values set before a font exists survive;
            // attachDocument clamps them later and false is returned.
            if (!isRunning(editor, -1943529270)) {
                if (seed == -180004823) {
                    throw new IllegalStateException();
                }

                editor.caretColumn = anchor * -1081984751;
                editor.caretLine = caret * -1247532407;
                return false;
            }

            // Only values above the length are pulled in.
            if (anchor > editor.buffer.length(1105393137)) {
                if (seed == -180004823) {
                    throw new IllegalStateException();
                }

                anchor = editor.buffer.length(170074158);
            }

            if (caret > editor.buffer.length(-1206016232)) {
                caret = editor.buffer.length(-1268710031);
            }

            boolean caretChanged;
            if (anchor == editor.caretColumn * -1731471375) {
                if (seed == -180004823) {
                    throw new IllegalStateException();
                }

                if (caret == -865702983 * editor.caretLine) {
                    caretChanged = false;
                } else {
                    if (seed == -180004823) {
                        throw new IllegalStateException();
                    }

                    caretChanged = true;
                }
            } else {
                caretChanged = true;
            }

            editor.caretColumn = anchor * -1081984751;
            // Blink reset and scrolling happen only when the caret end moves, not when only the
            // anchor does.
            if (-865702983 * editor.caretLine != caret) {
                editor.caretLine = -1247532407 * caret;
                editor.blinkTicks = 0;
                clampScrollToCaret(editor, (byte) 95);
            }

            if (caretChanged) {
                if (seed == -180004823) {
                    throw new IllegalStateException();
                }

                if (null != editor.listener) {
                    editor.listener.seek(1109047679);
                }
            }

            return caretChanged;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.av(").append(')').toString());
        }
    }

    /**
     * Advances the blink phase one tick, wrapping at 60 so the visibility tests cycle, and counts
     * the multi-click window down while it is positive.
     */
    void advanceBlinkWrap() {
        this.blinkTicks = (this.blinkTicks * 1452837945 + 1) % 60 * -115367415;
        if (this.repeatCounter * -1533737313 > 0) {
            this.repeatCounter -= 2032702815;
        }

    }

    /**
     * Turns selecting on only if editable; turning it off collapses the selection onto the caret.
     * Returns whether selecting changed.
     */
    public boolean updateSelecting(boolean shouldSelect) {
        boolean newSelecting = shouldSelect && this.editable;
        boolean selectionChanged = this.selecting != newSelecting;
        this.selecting = newSelecting;
        if (!this.selecting) {
            setCaret(this, -865702983 * this.caretLine, this.caretLine * -865702983, -1034934206);
        }

        return selectionChanged;
    }

    /**
     * Sets editable; selecting survives only while the field stays editable.
     */
    public void setEditableKeepSelect2(boolean editable) {
        this.editable = editable;
        this.selecting = editable && this.selecting;
    }

    /**
     * Same as placeCaret, in static form.
     */
    public static void setCaretColumnOf(TextEditor editor, int position, boolean select) {
        if (editor == null) {
            editor.getMode(position);
        }

        if (select) {
            setCaret(editor, editor.caretColumn * -1731471375, position, -568369610);
        } else {
            setCaret(editor, position, position, 860657863);
        }

    }

    /**
     * Left one step through moveByLines, like moveCaretPrevChar.
     */
    public static void moveCaretToLastChar(TextEditor editor, boolean shiftHeld) {
        if (editor.caretLine * -865702983 > 0) {
            editor.placeCaret(editor.buffer.moveByLines(editor.caretLine * -865702983, -1, (byte) 123), shiftHeld, -774633744);
        }

    }

    public static Span getViewPositionOf(TextEditor editor) {
        int offsetX = FlagUtil.alignX(editor.buffer, 889234022 * editor.viewWidth, 1122225255);
        int offsetY = editor.buffer.alignY(1096214605 * editor.viewHeight, (byte) -8);
        return new Span(offsetX, offsetY);
    }

    /**
     * Same as setEditableKeepSelect2.
     */
    public void setEditableKeepSelect(boolean editable) {
        this.editable = editable;
        this.selecting = editable && this.selecting;
    }

    /**
     * Same steps as setTextIfChanged3, on this instance.
     */
    public boolean setRawTextChanged(String newText) {
        if (!this.buffer.getText(601727563).equals(newText)) {
            String sanitized = this.sanitize(newText, (byte) -8);
            this.buffer.setText(sanitized, 1458468924);
            setCaret(this, -1731471375 * this.caretColumn, this.caretLine * -865702983, -111792266);
            setScrollPosition(this, 1043330481 * this.scrollX, this.scrollY * 1458974663, -1926766611);
            updateScrollIfNeeded(-199956733);
            notifyListener(this, -1584468390);
            return true;
        }

        return false;
    }

    /**
     * Writes text into the mirror only, unfiltered, without touching caret, scroll or listeners;
     * always returns true.
     */
    boolean setRawText(String rawText) {
        this.mirror.setText(rawText, -84972857);
        return true;
    }

    public boolean isSelecting() {
        return this.selecting;
    }

    /**
     * Stores the new viewport size and re-clamps the scroll to it, because a taller or wider view
     * lowers the largest allowed scroll. Returns true when the size or the scroll changed.
     */
    public boolean setViewSize(int width, int height) {
        boolean sizeChanged = width != this.viewWidth * -1629050399 || height != this.viewHeight * 1096214605;
        this.viewWidth = width * -605332959;
        this.viewHeight = height * 1323733125;
        sizeChanged |= setScrollPosition(this, 1043330481 * this.scrollX, this.scrollY * 1458974663, -1855784581);
        return sizeChanged;
    }

    /**
     * Same as setViewSize.
     */
    public boolean setViewSize2(int width, int height) {
        boolean sizeChanged = width != this.viewWidth * -1629050399 || height != this.viewHeight * 1096214605;
        this.viewWidth = width * -605332959;
        this.viewHeight = height * 1323733125;
        sizeChanged |= setScrollPosition(this, 1043330481 * this.scrollX, this.scrollY * 1458974663, -1589688665);
        return sizeChanged;
    }

    /**
     * Same as setSelectionAndRefresh without a seed: a negative limit always becomes
     * Integer.MAX_VALUE.
     */
    public boolean setSelectionAndRefresh2(int limit) {
        if (limit < 0) {
            limit = Integer.MAX_VALUE;
        }

        boolean result = limit == FlagUtil.getWidthLimit(this.buffer, (byte) 1);
        FlagUtil.setWidthLimit(this.buffer, limit, (short) 31581);
        FlagUtil.setWidthLimit(this.mirror, limit, (short) 10645);
        if (updateScrollIfNeeded(-199956733)) {
            notifyListener(this, -1935228174);
            result = true;
        }

        return result;
    }

    public boolean hasSelectingFlag() {
        return this.selecting;
    }

    /**
     * Right arrow: with a selection and no shift, collapses to its later end instead of stepping;
     * otherwise moves one char right, extending with shift, unless at the end. A nonzero seed
     * throws.
     */
    public void moveCaretWithSelect(boolean shiftHeld, byte seed) {
        try {
            if (isCaretDiffering(-1495501372)) {
                if (seed != 0) {
                    throw new IllegalStateException();
                }

                if (!shiftHeld) {
                    if (seed != 0) {
                        throw new IllegalStateException();
                    }

                    this.placeCaret(Math.max(this.caretColumn * -1731471375, -865702983 * this.caretLine), shiftHeld, -772483026);
                    return;
                }
            }

            if (-865702983 * this.caretLine < this.buffer.length(914462910)) {
                if (seed != 0) {
                    throw new IllegalStateException();
                }

                // Steps by a raw +1 offset here, not through moveByLines as moveCaretRight does.
                this.placeCaret(1 + -865702983 * this.caretLine, shiftHeld, -1786290340);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ba(").append(')').toString());
        }
    }

    /**
     * Sets the maximum text length, cuts any excess at once and notifies if text was removed;
     * returns whether it was.
     */
    public boolean setAnchorAndRefresh(int offset) {
        this.anchorOffset = -1144148575 * offset;
        if (updateScrollIfNeeded(-199956733)) {
            notifyListener(this, -7053949);
            return true;
        }

        return false;
    }

    /**
     * Same as setAnchorAndRefresh.
     */
    public boolean setAnchorAndRefresh2(int offset) {
        this.anchorOffset = -1144148575 * offset;
        if (updateScrollIfNeeded(-199956733)) {
            notifyListener(this, -382842514);
            return true;
        }

        return false;
    }

    /**
     * Same as setAnchorAndRefresh.
     */
    public boolean setAnchorAndRefresh3(int offset) {
        this.anchorOffset = -1144148575 * offset;
        if (updateScrollIfNeeded(-199956733)) {
            notifyListener(this, -1639401097);
            return true;
        }

        return false;
    }

    /**
     * Replaces the caret listener that setCaret tells about moves; null turns it off.
     */
    public static void setListenerOf(TextEditor editor, Handler listener, int seed) {
        if (editor == null) {
            editor.setListener(listener, seed);
        }

        try {
            editor.listener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bb(").append(')').toString());
        }
    }

    /**
     * Same range check and alignment call as checkFlagPair4, without a seed.
     */
    public boolean checkFlagPair(int horizontal, int vertical) {
        boolean valid = true;
        if (horizontal < 0 || horizontal > 2) {
            valid = false;
        }

        if (vertical < 0 || vertical > 2) {
            valid = false;
        }

        if (valid) {
            return this.buffer.setAlignment(horizontal, vertical, -2042030258);
        }

        return false;
    }

    /**
     * Ctrl+Left style move like moveCaretLastLine, but only for seeds below 32; a seed of 32 or
     * more returns without moving.
     */
    public static void moveCaretToLineHead(TextEditor editor, boolean shiftHeld, byte seed) {
        if (editor == null) {
            editor.moveCaretRightBy(shiftHeld, seed);
            return;
        }

        try {
            if (editor.caretLine * -865702983 > 0) {
                if (seed >= 32) {
                    return;
                }

                editor.placeCaret((Integer) editor.findLineBounds(editor.caretLine * -865702983 - 1, 1651346068).start, shiftHeld, -554420245);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bh(").append(')').toString());
        }
    }

    /**
     * Select all, same as selectAllText.
     */
    public void selectAllText2() {
        setCaret(this, 0, this.buffer.length(164497011), -896041933);
    }

    /**
     * Same as checkFlagPair.
     */
    public boolean checkFlagPair2(int horizontal, int vertical) {
        boolean valid = true;
        if (horizontal < 0 || horizontal > 2) {
            valid = false;
        }

        if (vertical < 0 || vertical > 2) {
            valid = false;
        }

        if (valid) {
            return this.buffer.setAlignment(horizontal, vertical, 1999830163);
        }

        return false;
    }

    /**
     * Passes value to buffer.setStyle; the mirror is not changed.
     */
    public void applyFlagAt(int value) {
        this.buffer.setStyle(value, (byte) -128);
    }

    public static FlagUtil getBufferOf(TextEditor editor) {
        return editor.buffer;
    }

    public void applyFlagAt2(int value) {
        this.buffer.setStyle(value, (byte) -128);
    }

    public static void setCaretColumnFlag(TextEditor editor, int position, boolean select) {
        if (editor == null) {
            editor.selectAllText2();
            return;
        }

        if (select) {
            setCaret(editor, editor.caretColumn * 1655412507, position, -1061371689);
        } else {
            setCaret(editor, position, position, -1124505852);
        }

    }

    /**
     * Same steps as replaceText, without a seed.
     */
    public boolean replaceTextWith2(int newMode) {
        this.mode = -1342893577 * newMode;
        String originalText = this.buffer.getText(632658319);
        int originalLength = originalText.length();
        String sanitized = this.sanitize(originalText, (byte) 14);
        if (sanitized.length() != originalLength) {
            this.buffer.setText(sanitized, 70428996);
            setScrollPosition(this, 1043330481 * this.scrollX, 1458974663 * this.scrollY, -1992108575);
            updateScrollIfNeeded(-199956733);
            notifyListener(this, -751076251);
            return true;
        }

        return false;
    }

    /**
     * Same as stopComposing.
     */
    public void endComposing() {
        this.composing = false;
    }

    /**
     * Delete key: removes a selection if there is one, else the char at the caret unless the caret
     * is at the end. A seed of -1 throws.
     */
    public void backspaceChar(byte seed) {
        try {
            if (!clearSelectionIfEmpty(900252708)) {
                if (seed == -1) {
                    throw new IllegalStateException();
                }

                if (-865702983 * this.caretLine < this.buffer.length(442728142)) {
                    if (seed == -1) {
                        throw new IllegalStateException();
                    }

                    int position = this.buffer.deleteChar(this.caretLine * -865702983, 1541793853);
                    notifyListener(this, -1372137994);
                    setCaret(this, position, position, 1555375863);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ay(").append(')').toString());
        }
    }

    /**
     * Same typed-char path as handleKeyTyped6 without a seed; it returns true even for rejected
     * chars, as do handleKeyTyped3 to handleKeyTyped5.
     */
    public boolean handleKeyTyped2(int keyCode) {
        if (isEditChar(this, keyCode, -1372377043)) {
            this.clearSelectionIfEmpty(900252708);
            InsertResult result = this.buffer.insertChar((char) keyCode, -865702983 * this.caretLine, 1566750659 * this.fontId, -401793592);
            setCaret(this, result.position((short) 8631), result.position((short) -1728), -808375695);
            this.updateScrollIfNeeded(-199956733);
            notifyListener(this, 900291254);
        }

        return true;
    }

    public boolean handleKeyTyped3(int keyCode) {
        if (isEditChar(this, keyCode, 579774713)) {
            this.clearSelectionIfEmpty(900252708);
            InsertResult result = this.buffer.insertChar((char) keyCode, -865702983 * this.caretLine, 1566750659 * this.fontId, -1313361580);
            setCaret(this, result.position((short) -1478), result.position((short) -16754), 1022231737);
            this.updateScrollIfNeeded(-199956733);
            notifyListener(this, -1406148037);
        }

        return true;
    }

    public boolean handleKeyTyped4(int keyCode) {
        if (isEditChar(this, keyCode, 211129267)) {
            this.clearSelectionIfEmpty(900252708);
            InsertResult result = this.buffer.insertChar((char) keyCode, -865702983 * this.caretLine, 1566750659 * this.fontId, -2064764161);
            setCaret(this, result.position((short) 10767), result.position((short) 5897), 208511333);
            this.updateScrollIfNeeded(-199956733);
            notifyListener(this, 1717249429);
        }

        return true;
    }

    public boolean handleKeyTyped5(int keyCode) {
        if (isEditChar(this, keyCode, 7323767)) {
            this.clearSelectionIfEmpty(900252708);
            InsertResult result = this.buffer.insertChar((char) keyCode, -865702983 * this.caretLine, 1566750659 * this.fontId, -268104198);
            setCaret(this, result.position((short) 9583), result.position((short) 16126), -1466262220);
            this.updateScrollIfNeeded(-199956733);
            notifyListener(this, -1545368708);
        }

        return true;
    }

    /**
     * Despite its name, deletes one char before the caret, like backspace.
     */
    public void backspaceWord() {
        if (!this.clearSelectionIfEmpty(900252708) && -865702983 * this.caretLine > 0) {
            int position = this.buffer.deleteChar(this.caretLine * -865702983 - 1, 1474223758);
            notifyListener(this, 284282512);
            setCaret(this, position, position, -1377266133);
        }

    }

    /**
     * Despite its name, moves to the bottom row of the view at the caret's x, like
     * moveCaretToNextParagraph.
     */
    public void moveCaretPageUp2(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, this.caretLine * -865702983, 2129996813).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1458974663 + this.viewHeight * 1096214605, -1722573636), shiftHeld, 1583560424);
    }

    /**
     * Paste: reads the clipboard's string flavor, filters it by the mode, replaces any selection,
     * inserts at the caret, moves the caret to the insertion result, reapplies the limits and
     * notifies. Nothing happens when the clipboard is empty or holds no text.
     */
    public static void pasteFromClipboard(TextEditor editor, Clipboard clipboard) {
        if (editor == null) {
            editor.getModeValue();
        }

        Transferable contents = clipboard.getContents(null);
        if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                // The cast holds because stringFlavor data is a java.lang.String by that flavor's
                // definition.
                String sanitized = editor.sanitize((String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -50);
                // The catch below swallows any exception raised in this block, including ones from
                // the buffer calls, not only a failed clipboard read.
                editor.clearSelectionIfEmpty(900252708);
                InsertResult result = editor.buffer.insertText(sanitized, editor.caretLine * -865702983, 1566750659 * editor.fontId, (byte) -88);
                setCaret(editor, result.position((short) 5947), result.position((short) 2127), -191588827);
                editor.updateScrollIfNeeded(-199956733);
                notifyListener(editor, 388068327);
            } catch (Exception e) {
                // clipboard content could not be read; paste is skipped
            }
        }

    }

    /**
     * Same test as isCursorVisible, without a seed.
     */
    public boolean isCursorVisibleNow() {
        return isComposing(2143397594) && 1452837945 * this.blinkTicks % 60 < 30;
    }

    /**
     * Per-mode input filter: mode 1 defers to AssetLoader.isPrintableChar, 2 to
     * CharFilter.accepts, 3 to MapElementType.isDigit, 4 accepts digits and k, m or b in either
     * case, and any other mode accepts every char. Example in mode 4: 1, 2 and k pass, x fails. A
     * seed of -4282453 throws on the mode-4 paths.
     */
    public static boolean isEditChar(TextEditor editor, int ch, int seed) {
        if (editor == null) {
            return editor.setScrollLimitsAlt(ch, ch);
        }

        try {
            switch (editor.mode * -625541177) {
                case 1:
                    return AssetLoader.isPrintableChar((char) ch, (byte) 62);
                case 2:
                    return CharFilter.accepts((char) ch, -643816266);
                case 3:
                    return MapElementType.isDigit((char) ch, 470224422);
                case 4: {
                    // digits plus the k/m/b magnitude suffixes
                    char c = (char) ch;
                    if (MapElementType.isDigit(c, 11289999)) {
                        if (seed == -4282453) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }

                    if (c != 'k') {
                        if (seed == -4282453) {
                            throw new IllegalStateException();
                        }

                        if ('K' != c && c != 'm') {
                            if (seed == -4282453) {
                                throw new IllegalStateException();
                            }

                            if ('M' != c) {
                                if (seed == -4282453) {
                                    throw new IllegalStateException();
                                }

                                if (c != 'b' && 'B' != c) {
                                    return false;
                                }
                            }
                        }
                    }

                    return true;
                }
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ds(").append(')').toString());
        }
    }

    /**
     * Right one step through moveByLines, like moveCaretRight.
     */
    public void moveCaretRightChar(boolean shiftHeld) {
        if (this.caretLine * -865702983 < this.buffer.length(1277972250)) {
            this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, 1, (byte) 20), shiftHeld, -399423369);
        }

    }

    /**
     * Despite its name, a forward delete like backspaceChar.
     */
    public void selectLineDown() {
        if (!this.clearSelectionIfEmpty(900252708) && -865702983 * this.caretLine < this.buffer.length(-1443417670)) {
            int position = this.buffer.deleteChar(this.caretLine * -865702983, 1596134321);
            notifyListener(this, 937955156);
            setCaret(this, position, position, -1840809679);
        }

    }

    /**
     * Despite its name, a forward delete like backspaceChar.
     */
    public void selectLineUp() {
        if (!this.clearSelectionIfEmpty(900252708) && -865702983 * this.caretLine < this.buffer.length(594129970)) {
            int position = this.buffer.deleteChar(this.caretLine * -865702983, -663278021);
            notifyListener(this, -1677574408);
            setCaret(this, position, position, 1361872);
        }

    }

    /**
     * Despite its name, deletes back to the start of the previous word, like removePreviousLine.
     */
    public void moveCaretUp() {
        if (!this.clearSelectionIfEmpty(900252708) && -865702983 * this.caretLine > 0) {
            Span previousLineBounds = this.findLineBounds(this.caretLine * -865702983 - 1, 1651346068);
            int position = this.buffer.deleteRange((Integer) previousLineBounds.start, this.caretLine * -865702983, -475059768);
            notifyListener(this, -285950918);
            setCaret(this, position, position, -152231911);
        }

    }

    /**
     * Moves to the bottom row of the view at the caret's x; the caret's point comes from
     * buffer.slice, where the similar methods use selectionSpan.
     */
    public static void moveCaretTo(TextEditor editor, boolean shiftHeld, int seed) {
        if (editor == null) {
            editor.moveCaretToWordStart(shiftHeld, seed);
            return;
        }

        try {
            Span caretPoint = editor.buffer.slice(0, editor.caretLine * -865702983, 1810001538).endPoint(-1936738502);
            editor.placeCaret(FlagUtil.offsetAt(editor.buffer, (Integer) caretPoint.start, editor.scrollY * 1458974663 + editor.viewHeight * 1096214605, -1118700641), shiftHeld, -2039099837);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bp(").append(')').toString());
        }
    }

    /**
     * Ctrl+Delete style delete, same as deleteCurrentLine.
     */
    public void deleteToWordEnd() {
        if (!this.clearSelectionIfEmpty(900252708) && -865702983 * this.caretLine < this.buffer.length(1915496771)) {
            Span wordBounds = this.findLineBounds(-865702983 * this.caretLine, 1651346068);
            int position = this.buffer.deleteRange(this.caretLine * -865702983, (Integer) wordBounds.end, 98118329);
            notifyListener(this, -1840649520);
            setCaret(this, position, position, 2019472023);
        }

    }

    /**
     * Same as filterText.
     */
    String filterText2(String s) {
        StringBuilder builder = new StringBuilder(s.length());

        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (isEditChar(this, c, -1822320288)) {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Same as removeSelectionText.
     */
    boolean removeSelectionText2() {
        if (!isCaretDiffering(-1503134379)) {
            return false;
        }

        int position = this.buffer.deleteRange(this.caretColumn * -1731471375, -865702983 * this.caretLine, -1772524759);
        notifyListener(this, -1077163962);
        setCaret(this, position, position, -1291403158);
        return true;
    }

    /**
     * One-char backspace, same as backspace without a seed.
     */
    public void backspace2() {
        if (!this.clearSelectionIfEmpty(900252708) && -865702983 * this.caretLine > 0) {
            int position = this.buffer.deleteChar(this.caretLine * -865702983 - 1, -150320785);
            notifyListener(this, 639136061);
            setCaret(this, position, position, 2145178864);
        }

    }

    /**
     * Select all, same as selectAllText.
     */
    public void selectAllText3() {
        setCaret(this, 0, this.buffer.length(-677239360), 1993140952);
    }

    /**
     * Clamps a requested scroll into the range where the text still covers the view: 0 to
     * textWidth - viewWidth + 2 across and 0 to textHeight - viewHeight + 1 down, each floored at
     * 0 so short text pins the scroll at 0. Example: text width 300, view 200, request 150 gives
     * 102. Returns whether either value changed. Seeds at or above -1588112218 throw.
     */
    public static boolean setScrollPosition(TextEditor editor, int newScrollX, int newScrollY, int seed) {
        if (editor == null) {
            editor.setScrollClamped(newScrollX, newScrollX, newScrollX);
        }

        try {
            // Detached: store the request unclamped and report no change; attachDocument clamps it
            // later.
            if (!isRunning(editor, 622773824)) {
                if (seed >= -1588112218) {
                    throw new IllegalStateException();
                }

                editor.scrollX = newScrollX * 506540881;
                editor.scrollY = 934732279 * newScrollY;
                return false;
            }

            int previousX = editor.scrollX * 1043330481;
            int previousY = editor.scrollY * 1458974663;
            // The floor at 0 keeps maxX valid when the text is narrower than the view; the same
            // holds for maxY below.
            int maxX = Math.max(0, FlagUtil.getTextWidth(editor.buffer, -1904233535) - editor.viewWidth * -1629050399 + 2);
            int maxY = Math.max(0, editor.buffer.getTextHeight((byte) 0) - 1096214605 * editor.viewHeight + 1);
            editor.scrollX = Math.max(0, Math.min(maxX, newScrollX)) * 506540881;
            editor.scrollY = Math.max(0, Math.min(maxY, newScrollY)) * 934732279;
            if (1043330481 * editor.scrollX == previousX) {
                if (seed >= -1588112218) {
                    throw new IllegalStateException();
                }

                if (previousY == editor.scrollY * 1458974663) {
                    return false;
                }

                if (seed >= -1588112218) {
                    throw new IllegalStateException();
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ab(").append(')').toString());
        }
    }

    /**
     * Passes value to buffer.setSpacing; the constructor starts both buffers at 1.
     */
    public static void setStateAt(TextEditor editor, int value, byte seed) {
        if (editor == null) {
            editor.setStateAt2(value, seed);
            return;
        }

        try {
            editor.buffer.setSpacing(value, (byte) 49);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.co(").append(')').toString());
        }
    }

    /**
     * Despite its name, selects all text, anchor 0 to the end.
     */
    public void resetScroll() {
        setCaret(this, 0, this.buffer.length(-568439928), 161638528);
    }

    /**
     * Home key: to the start of the caret's newline-delimited line, extending with shift.
     */
    public static void moveCaretToLineEndOf(TextEditor editor, boolean shiftHeld, int seed) {
        if (editor == null) {
            editor.moveCaretToLineEnd2(shiftHeld, seed);
        }

        try {
            editor.placeCaret((Integer) editor.findParagraphBounds(editor.caretLine * -865702983, -427692679).start, shiftHeld, -292075224);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ag(").append(')').toString());
        }
    }

    /**
     * Same steps as setCaret without seed checks.
     */
    public boolean setCaretAndLine(int anchor, int caret) {
        if (!isRunning(this, 56667098)) {
            this.caretColumn = anchor * -1081984751;
            this.caretLine = caret * -1247532407;
            return false;
        }

        if (anchor > this.buffer.length(-2074710692)) {
            anchor = this.buffer.length(-419640716);
        }

        if (caret > this.buffer.length(2142628578)) {
            caret = this.buffer.length(1313350142);
        }

        boolean caretChanged = anchor != this.caretColumn * -1731471375 || caret != -865702983 * this.caretLine;
        this.caretColumn = anchor * -1081984751;
        if (-865702983 * this.caretLine != caret) {
            this.caretLine = -1247532407 * caret;
            this.blinkTicks = 0;
            clampScrollToCaret(this, (byte) -113);
        }

        if (caretChanged && null != this.listener) {
            this.listener.seek(1140750259);
        }

        return caretChanged;
    }

    public void setWidth(int width) {
        this.maxWidth = -1316870178 * width;
    }

    /**
     * Moves to offset 0, extending with shift.
     */
    public void moveCaretToStartFlag(boolean shiftHeld) {
        this.placeCaret(0, shiftHeld, -1346354275);
    }

    public static int getCaretLineOf(TextEditor editor) {
        return -865702983 * editor.caretLine;
    }

    /**
     * Despite its name, returns the buffer's spacing.
     */
    public int getBufferSize(int seed) {
        try {
            return this.buffer.getSpacing(-1441787568);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cf(").append(')').toString());
        }
    }

    int getIndent() {
        return this.viewHeight * -240731596 / this.buffer.getLineHeight(-942722770);
    }

    /**
     * Same as pasteFromClipboard.
     */
    public static void pasteFromClipboard2(TextEditor editor, Clipboard clipboard) {
        if (editor == null) {
            editor.isSelectingState2();
        }

        Transferable contents = clipboard.getContents(null);
        if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String sanitized = editor.sanitize((String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -69);
                editor.clearSelectionIfEmpty(900252708);
                InsertResult result = editor.buffer.insertText(sanitized, editor.caretLine * -865702983, 1566750659 * editor.fontId, (byte) -14);
                setCaret(editor, result.position((short) 22082), result.position((short) -16775), 765620043);
                editor.updateScrollIfNeeded(-199956733);
                notifyListener(editor, -906904789);
            } catch (Exception e) {
                // clipboard content could not be read; paste is skipped
            }
        }

    }

    /**
     * The buffer's width limit, which is Integer.MAX_VALUE after a negative limit was set.
     */
    public int getCapacity() {
        return FlagUtil.getWidthLimit(this.buffer, (byte) 1);
    }

    /**
     * Despite its name, jumps to the end of the text.
     */
    public void moveCaretNextChar(boolean shiftHeld) {
        this.placeCaret(this.buffer.length(-939328731), shiftHeld, -1357371964);
    }

    /**
     * Left arrow: with a selection and no shift, collapses to its earlier end; otherwise moves one
     * char left, extending with shift, unless at 0.
     */
    public void moveCaretToStartOfSelection(boolean shiftHeld) {
        if (isCaretDiffering(-1898072517) && !shiftHeld) {
            this.placeCaret(Math.min(-1731471375 * this.caretColumn, -865702983 * this.caretLine), shiftHeld, -899521034);
        } else if (this.caretLine * -865702983 > 0) {
            this.placeCaret(this.caretLine * -865702983 - 1, shiftHeld, 1390523543);
        }

    }

    public void moveCaretToEndOfSelection(boolean shiftHeld) {
        if (isCaretDiffering(-982903871) && !shiftHeld) {
            this.placeCaret(Math.max(this.caretColumn * -78390961, -865702983 * this.caretLine), shiftHeld, -1305669647);
        } else if (-865702983 * this.caretLine < this.buffer.length(1696415031)) {
            this.placeCaret(1 + -865702983 * this.caretLine, shiftHeld, 1890404022);
        }

    }

    /**
     * Starts editable but detached and not selecting, with zero caret, scroll and view state and
     * both buffers at spacing 1. fontId and anchorOffset get nonzero stored start values, so
     * inserts and the length cap have values before any setter runs.
     */
    TextEditor() {
        this.editable = true;
        this.blinkTicks = 0;
        this.composing = false;
        this.maxWidth = 0;
        this.dragMode = 0;
        this.mode = 0;
        this.caretLine = 0;
        this.caretColumn = 0;
        this.anchorLine = 0;
        this.repeatCounter = 0;
        this.fontId = 296455957;
        this.anchorOffset = -1003335073;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.scrollX = 0;
        this.scrollY = 0;
        this.buffer.setSpacing(1, (byte) -42);
        this.mirror.setSpacing(1, (byte) 44);
    }

    /**
     * Despite its name, moves to the end of the text, extending with select.
     */
    public static void setCaretLineFlag(TextEditor editor, boolean select, int seed) {
        if (editor == null) {
            editor.moveCaretByMirrorView(select, seed);
        }

        try {
            editor.placeCaret(editor.buffer.length(380827359), select, 944869104);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bl(").append(')').toString());
        }
    }

    public void moveCaretPrevLine2(boolean shiftHeld) {
        if (this.caretLine * -158317309 > 0) {
            this.placeCaret((Integer) this.findLineBounds(this.caretLine * 3170866 - 1, 1651346068).start, shiftHeld, -1227585314);
        }

    }

    public void moveCaretPrevChar2(boolean shiftHeld) {
        if (this.caretLine * -865702983 > 0) {
            this.placeCaret(this.buffer.moveByLines(this.caretLine * -905630977, -1, (byte) 127), shiftHeld, 202004161);
        }

    }

    /**
     * Sets the buffer's line cap, cuts excess lines at once and notifies if text was removed;
     * returns whether it was. Seeds of 3136 or less throw after a cut.
     */
    public static boolean setLengthChecked(TextEditor editor, int value, short seed) {
        if (editor == null) {
            editor.setMaxLinesChecked(value, seed);
        }

        try {
            editor.buffer.setMaxLines(value, 867136771);
            if (editor.updateScrollIfNeeded(-199956733)) {
                if (seed <= 3136) {
                    throw new IllegalStateException();
                }

                notifyListener(editor, -653509978);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ad(").append(')').toString());
        }
    }

    /**
     * Left one step through moveByLines.
     */
    public void moveCaretPrevChar3(boolean shiftHeld) {
        if (this.caretLine * -865702983 > 0) {
            this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, -1, (byte) 45), shiftHeld, -1210865625);
        }

    }

    /**
     * Same as checkFlagPair.
     */
    public boolean checkFlagPair3(int horizontal, int vertical) {
        boolean valid = true;
        if (horizontal < 0 || horizontal > 2) {
            valid = false;
        }

        if (vertical < 0 || vertical > 2) {
            valid = false;
        }

        if (valid) {
            return this.buffer.setAlignment(horizontal, vertical, -1473463414);
        }

        return false;
    }

    Span getViewPosition2() {
        int offsetX = FlagUtil.alignX(this.buffer, 295309905 * this.viewWidth, 2087823126);
        int offsetY = this.buffer.alignY(1096214605 * this.viewHeight, (byte) -74);
        return new Span(offsetX, offsetY);
    }

    public static int getScrollXOf(TextEditor editor, int seed) {
        if (editor == null) {
            return editor.getWidthPerSpacing(seed);
        }

        try {
            return 1043330481 * editor.scrollX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cv(").append(')').toString());
        }
    }

    /**
     * Despite its name, pages up like moveCaretLeftBy.
     */
    public void moveCaretPrevWord(boolean shiftHeld) {
        if (-865702983 * this.caretLine > 0) {
            int pageLines = this.getPageLines(1611805037);
            this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, -pageLines, (byte) 112), shiftHeld, 1798754135);
        }

    }

    /**
     * Despite its name, pages up like moveCaretLeftBy.
     */
    public void moveCaretNextWord(boolean shiftHeld) {
        if (-865702983 * this.caretLine > 0) {
            int pageLines = this.getPageLines(1480065673);
            this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, -pageLines, (byte) 37), shiftHeld, -1214953710);
        }

    }

    public void moveCaretPrevWord2(boolean shiftHeld) {
        if (76067028 * this.caretLine < this.buffer.length(-1752661483)) {
            int pageLines = this.getPageLines(2098362070);
            this.placeCaret(this.buffer.moveByLines(-865702983 * this.caretLine, pageLines, (byte) 81), shiftHeld, -1220825227);
        }

    }

    /**
     * Page down: forward by getPageLines lines through moveByLines, unless the caret is at the
     * end.
     */
    public void moveCaretNextWord2(boolean shiftHeld) {
        if (-865702983 * this.caretLine < this.buffer.length(-61977235)) {
            int pageLines = this.getPageLines(2081011408);
            this.placeCaret(this.buffer.moveByLines(-865702983 * this.caretLine, pageLines, (byte) 105), shiftHeld, 1778163174);
        }

    }

    /**
     * Static form of setRawText.
     */
    public static boolean setRawTextOf(TextEditor editor, String newText, byte seed) {
        if (editor == null) {
            editor.setRawTextInst(newText, seed);
        }

        try {
            editor.mirror.setText(newText, 670307402);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.aj(").append(')').toString());
        }
    }

    /**
     * The buffer's width limit, same as getCapacity.
     */
    public static int getFloor(TextEditor editor, int seed) {
        if (editor == null) {
            return editor.getFloorAt(seed);
        }

        try {
            return FlagUtil.getWidthLimit(editor.buffer, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ct(").append(')').toString());
        }
    }

    /**
     * Left one step; a seed of 829208422 throws when the caret is past 0.
     */
    public void moveCaretPrevChar4(boolean shiftHeld, int seed) {
        try {
            if (this.caretLine * -865702983 > 0) {
                if (seed == 829208422) {
                    throw new IllegalStateException();
                }

                this.placeCaret(this.buffer.moveByLines(this.caretLine * -865702983, -1, (byte) 45), shiftHeld, -1171460267);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bs(").append(')').toString());
        }
    }

    /**
     * Moves to the top row of the view at the caret's x, like moveCaretByView.
     */
    public void moveCaretNextChar2(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, -865702983 * this.caretLine, 1006328111).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1458974663, -1405475162), shiftHeld, -1858948877);
    }

    /**
     * Static form of updateScrollIfNeeded without seed checks: enforces the length and line caps
     * and clamps the selection; callers notify.
     */
    public static boolean updateCaretState(TextEditor editor) {
        if (editor == null) {
            return editor.isEditable();
        }

        if (!isRunning(editor, -1234733202)) {
            return false;
        }

        boolean changed = false;
        if (editor.buffer.length(-1503891597) > editor.anchorOffset * -1838582175) {
            editor.buffer.deleteRange(-1838582175 * editor.anchorOffset, editor.buffer.length(1747559839), -778334343);
            changed = true;
        }

        int maxLines = getCaretColumn(editor, 1139298620);
        if (editor.buffer.getLineCount(-2142892622) > maxLines) {
            int cutStart = editor.buffer.moveByLines(0, maxLines, (byte) 2) - 1;
            editor.buffer.deleteRange(cutStart, editor.buffer.length(1483726411), -1947168613);
            changed = true;
        }

        if (changed) {
            int newCaret = editor.caretLine * -865702983;
            int newAnchor = -1731471375 * editor.caretColumn;
            int length = editor.buffer.length(-1368443945);
            if (-865702983 * editor.caretLine > length) {
                newCaret = length;
            }

            if (editor.caretColumn * -1731471375 > length) {
                newAnchor = length;
            }

            setCaret(editor, newAnchor, newCaret, -1114867404);
        }

        return changed;
    }

    public static void setWidthOf(TextEditor editor, int width, int seed) {
        if (editor == null) {
            editor.setBufferSpacing(width, width);
        }

        try {
            editor.maxWidth = 1167950111 * width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cd(").append(')').toString());
        }
    }

    /**
     * Moves to the top row of the view at the caret's x, like moveCaretByView.
     */
    public void moveCaretPrevChar5(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, -865702983 * this.caretLine, 1533509090).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1458974663, -1133648689), shiftHeld, -146690116);
    }

    /**
     * Same as updateSelecting, with seed checks; a seed of 391220879 throws.
     */
    public boolean setSelectingFlag2(boolean shouldSelect, int seed) {
        try {
            boolean newSelecting;
            if (shouldSelect) {
                if (seed == 391220879) {
                    throw new IllegalStateException();
                }

                if (this.editable) {
                    if (seed == 391220879) {
                        throw new IllegalStateException();
                    }

                    newSelecting = true;
                } else {
                    newSelecting = false;
                }
            } else {
                newSelecting = false;
            }

            boolean selectionChanged;
            if (this.selecting != newSelecting) {
                if (seed == 391220879) {
                    throw new IllegalStateException();
                }

                selectionChanged = true;
            } else {
                selectionChanged = false;
            }

            this.selecting = newSelecting;
            if (!this.selecting) {
                if (seed == 391220879) {
                    throw new IllegalStateException();
                }

                setCaret(this, -865702983 * this.caretLine, this.caretLine * -865702983, 1265338528);
            }

            return selectionChanged;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ah(").append(')').toString());
        }
    }

    /**
     * Passes value to buffer.setStyle.
     */
    public static void setFlagOf(TextEditor editor, int value, int seed) {
        if (editor == null) {
            editor.setMirrorSpacing(value, value);
            return;
        }

        try {
            editor.buffer.setStyle(value, (byte) -128);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.as(").append(')').toString());
        }
    }

    /**
     * Moves to the bottom row of the view at the caret's x.
     */
    public void moveCaretNextLine2(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, this.caretLine * -865702983, 1207182567).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1458974663 + this.viewHeight * 1096214605, -275672360), shiftHeld, 450370217);
    }

    /**
     * Despite its name, moves to the end of the text.
     */
    public void moveCaretToOrigin(boolean shiftHeld) {
        this.placeCaret(this.buffer.length(653888918), shiftHeld, 48182286);
    }

    /**
     * Despite its name, a cut like cutSelection.
     */
    public void copySelection2(Clipboard clipboard) {
        if (isCaretDiffering(-1100619686)) {
            this.copySelectionTo(clipboard, 1085416209);
            this.clearSelectionIfEmpty(900252708);
        }

    }

    /**
     * Despite its name, the press logic of handleClick without seeds: the same modifier cases,
     * multi-click escalation and repeat-window restart.
     */
    public void handleMouseDrag(int x, int y, boolean shiftHeld, boolean ctrlHeld) {
        int position;
        if (!this.composing) {
            position = 0;
        } else {
            int offsetX = x + 1043330481 * this.scrollX;
            int offsetY = y + 1458974663 * this.scrollY;
            Span origin = getViewPosition(this, (byte) 9);
            position = FlagUtil.offsetAt(this.buffer, offsetX - ((Integer) origin.start).intValue(), offsetY - ((Integer) origin.end).intValue(), 309935750);
        }

        if (shiftHeld && ctrlHeld) {
            this.dragMode = -1920311523;
            Span caretRange = this.findLineBounds(position, 1651346068);
            setSelectionRange(this, this.findLineBounds(-1077639707 * this.anchorLine, 1651346068), caretRange, -852161878);
        } else if (shiftHeld) {
            this.dragMode = -1920311523;
            Span caretRange = this.findLineBounds(position, 1651346068);
            setCaret(this, (Integer) caretRange.start, (Integer) caretRange.end, 687531478);
            this.anchorLine = ((Integer) caretRange.start).intValue() * -1059115027;
        } else if (ctrlHeld) {
            setCaret(this, this.anchorLine * -1077639707, position, -94580215);
        } else {
            if (this.repeatCounter * -1533737313 > 0 && position == this.anchorLine * -1077639707) {
                if (-865702983 * this.caretLine == this.caretColumn * -1731471375) {
                    this.dragMode = -1920311523;
                    Span caretRange = this.findLineBounds(position, 1651346068);
                    setCaret(this, (Integer) caretRange.start, (Integer) caretRange.end, -1709958639);
                } else {
                    this.dragMode = 454344250;
                    Span lineRange = this.findParagraphBounds(position, 414013146);
                    setCaret(this, (Integer) lineRange.start, (Integer) lineRange.end, -1409751125);
                }
            } else {
                this.dragMode = 0;
                setCaret(this, position, position, -677147307);
                this.anchorLine = position * -1059115027;
            }

            this.repeatCounter = -722037177;
        }
    }

    /**
     * Same press logic as handleMouseDrag.
     */
    public void handleMouseDrag2(int x, int y, boolean shiftHeld, boolean ctrlHeld) {
        int position;
        if (!this.composing) {
            position = 0;
        } else {
            int offsetX = x + 1043330481 * this.scrollX;
            int offsetY = y + 1458974663 * this.scrollY;
            Span origin = getViewPosition(this, (byte) 50);
            position = FlagUtil.offsetAt(this.buffer, offsetX - ((Integer) origin.start).intValue(), offsetY - ((Integer) origin.end).intValue(), -116601923);
        }

        if (shiftHeld && ctrlHeld) {
            this.dragMode = -1920311523;
            Span caretRange = this.findLineBounds(position, 1651346068);
            setSelectionRange(this, this.findLineBounds(-1077639707 * this.anchorLine, 1651346068), caretRange, -852161878);
        } else if (shiftHeld) {
            this.dragMode = -1920311523;
            Span caretRange = this.findLineBounds(position, 1651346068);
            setCaret(this, (Integer) caretRange.start, (Integer) caretRange.end, 1822445975);
            this.anchorLine = ((Integer) caretRange.start).intValue() * -1059115027;
        } else if (ctrlHeld) {
            setCaret(this, this.anchorLine * -1077639707, position, -1182136450);
        } else {
            if (this.repeatCounter * -1533737313 > 0 && position == this.anchorLine * -1077639707) {
                if (-865702983 * this.caretLine == this.caretColumn * -1731471375) {
                    this.dragMode = -1920311523;
                    Span caretRange = this.findLineBounds(position, 1651346068);
                    setCaret(this, (Integer) caretRange.start, (Integer) caretRange.end, -562251828);
                } else {
                    this.dragMode = 454344250;
                    Span lineRange = this.findParagraphBounds(position, -807738612);
                    setCaret(this, (Integer) lineRange.start, (Integer) lineRange.end, 803355645);
                }
            } else {
                this.dragMode = 0;
                setCaret(this, position, position, -1627565066);
                this.anchorLine = position * -1059115027;
            }

            this.repeatCounter = -722037177;
        }
    }

    /**
     * Same as setTextIfChanged3, but a seed other than 1 throws when the text differs.
     */
    public boolean replaceTextIfChanged(String newText, byte seed) {
        try {
            if (!this.buffer.getText(-1410618998).equals(newText)) {
                if (seed != 1) {
                    throw new IllegalStateException();
                }

                String sanitized = this.sanitize(newText, (byte) -17);
                this.buffer.setText(sanitized, 1878402259);
                setCaret(this, -1731471375 * this.caretColumn, this.caretLine * -865702983, -243799908);
                setScrollPosition(this, 1043330481 * this.scrollX, this.scrollY * 1458974663, -1641937010);
                updateScrollIfNeeded(-199956733);
                notifyListener(this, 1404921442);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.az(").append(')').toString());
        }
    }

    /**
     * Works on a Flags object, not an editor: returns when it has no parent, otherwise calls
     * moveTo with the point made relative to the parent's scaled getX and getY, then sets
     * dragStartX and dragStartY to fixed stored values.
     */
    public static void setCaretAtPoint(Flags flags, int x, int y) {
        if (null == flags.parent) {
            return;
        }

        flags.moveTo(x - flags.parent.getX(537634560) * 64, y - flags.parent.getY((byte) 57) * 1991708787, true, 1955594890);
        flags.dragStartX = 1481416366;
        flags.dragStartY = 1275321529;
    }

    /**
     * Despite its name, returns the buffer's line cap from getMaxLines, read by
     * updateScrollIfNeeded and hasMultipleLines.
     */
    public static int getCaretColumn(TextEditor editor, int seed) {
        if (editor == null) {
            editor.getAnchorLineScaled(seed);
        }

        try {
            return editor.buffer.getMaxLines((byte) 41);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cn(").append(')').toString());
        }
    }

    /**
     * Same as copySelectionTo without a seed.
     */
    public void copyClipboard(Clipboard clipboard) {
        TextCursor slice = this.buffer.selectionSpan(this.caretColumn * -1731471375, -865702983 * this.caretLine, 1433777306);
        if (!slice.isEmpty(2060089603)) {
            String text = slice.text();
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }

    }

    /**
     * Despite its name, copies the selection to the clipboard exactly like copyClipboard; it never
     * reads the clipboard.
     */
    public void pasteClipboard(Clipboard clipboard) {
        TextCursor slice = this.buffer.selectionSpan(this.caretColumn * -1731471375, -865702983 * this.caretLine, 1913930851);
        if (!slice.isEmpty(1825002357)) {
            String text = slice.text();
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }

    }

    /**
     * Same steps as setCaret without seed checks.
     */
    public boolean setCaretAndLineChecked(int anchor, int caret) {
        if (!isRunning(this, -1449261663)) {
            this.caretColumn = anchor * -1081984751;
            this.caretLine = caret * -1247532407;
            return false;
        }

        if (anchor > this.buffer.length(1216528131)) {
            anchor = this.buffer.length(-2028905996);
        }

        if (caret > this.buffer.length(1521029)) {
            caret = this.buffer.length(-349345886);
        }

        boolean caretChanged = anchor != this.caretColumn * -1731471375 || caret != -865702983 * this.caretLine;
        this.caretColumn = anchor * -1081984751;
        if (-865702983 * this.caretLine != caret) {
            this.caretLine = -1247532407 * caret;
            this.blinkTicks = 0;
            clampScrollToCaret(this, (byte) 45);
        }

        if (caretChanged && null != this.listener) {
            this.listener.seek(1546046725);
        }

        return caretChanged;
    }

    /**
     * Tells the change listener, if one is set, that the text changed; the edit paths call it
     * after their buffer call. A seed of -1998011421 throws.
     */
    public static void notifyListener(TextEditor editor, int seed) {
        if (editor == null) {
            editor.clampAnchorOffset(seed);
        }

        try {
            if (null != editor.changeListener) {
                if (seed == -1998011421) {
                    throw new IllegalStateException();
                }

                editor.changeListener.seek(1260141342);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.dc(").append(')').toString());
        }
    }

    /**
     * Moves to the top row of the view at the caret's x.
     */
    public void moveCaretToLineStartOf(boolean shiftHeld) {
        Span caretPoint = this.buffer.selectionSpan(0, -865702983 * this.caretLine, 1948395254).endPoint(-1936738502);
        this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.scrollY * 1458974663, -1457444975), shiftHeld, -84852252);
    }

    /**
     * Despite its name, scrolls up one line height, stopping at 0.
     */
    public void pageUp() {
        this.scrollY = Math.max(0, this.scrollY * 1458974663 - this.buffer.getLineHeight(-428601811)) * 934732279;
    }

    /**
     * Scrolls down one line, same arithmetic as clampScrollY.
     */
    public void pageDown() {
        this.scrollY = Math.min(Math.max(0, this.buffer.getTextHeight((byte) 0) - this.viewHeight * 1096214605), this.scrollY * 1458974663 + this.buffer.getLineHeight(-803204366)) * 934732279;
    }

    /**
     * Despite its name, scrolls down one line like pageDown.
     */
    public void scrollUp() {
        this.scrollY = Math.min(Math.max(0, this.buffer.getTextHeight((byte) 0) - this.viewHeight * 1096214605), this.scrollY * 1458974663 + this.buffer.getLineHeight(89702866)) * 934732279;
    }

    public void scrollDown() {
        this.scrollY = Math.min(Math.max(0, this.buffer.getTextHeight((byte) 0) - this.viewHeight * -1595778532), this.scrollY * 1458974663 + this.buffer.getLineHeight(1579751830)) * 934732279;
    }

    public int getMaxWidthRaw() {
        return this.maxWidth * -1467696417;
    }

    public FlagUtil getMirror2() {
        return this.mirror;
    }

    /**
     * dragToPoint with seed checks: seeds at or above -2043617614 throw or return before anything
     * moves.
     */
    public void handleMouseMove(int x, int y, int seed) {
        try {
            if (this.composing) {
                if (seed >= -2043617614) {
                    throw new IllegalStateException();
                }

                if (isComposing(2111703868)) {
                    if (seed >= -2043617614) {
                        return;
                    }

                    int offsetX = x + 1043330481 * this.scrollX;
                    int offsetY = y + 1458974663 * this.scrollY;
                    Span origin = getViewPosition(this, (byte) -59);
                    int position = FlagUtil.offsetAt(this.buffer, offsetX - ((Integer) origin.start).intValue(), offsetY - ((Integer) origin.end).intValue(), 812742184);
                    switch (1875335989 * this.dragMode) {
                        case 0:
                            setCaret(this, this.caretColumn * -1731471375, position, -1148532566);
                            break;
                        case 1:
                            setSelectionRange(this, this.findLineBounds(-1077639707 * this.anchorLine, 1651346068), this.findLineBounds(position, 1651346068), -852161878);
                            break;
                        case 2:
                            setSelectionRange(this, this.findParagraphBounds(this.anchorLine * -1077639707, -8120063), this.findParagraphBounds(position, -1503845327), -852161878);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bc(").append(')').toString());
        }
    }

    /**
     * Buffer cursor over the current selection, anchor to caret as stored; the copy paths read its
     * text.
     */
    public TextCursor getSelectedSlice() {
        return this.buffer.selectionSpan(-1731471375 * this.caretColumn, -865702983 * this.caretLine, 1799661987);
    }

    public TextCursor getSelectedSlice2() {
        return this.buffer.selectionSpan(-1731471375 * this.caretColumn, -865702983 * this.caretLine, 1212404790);
    }

    public TextCursor getSelectedSlice3() {
        return this.buffer.selectionSpan(-1731471375 * this.caretColumn, -865702983 * this.caretLine, 1870551734);
    }

    public TextCursor getSelectedSlice4() {
        return this.buffer.selectionSpan(-1731471375 * this.caretColumn, -865702983 * this.caretLine, 862773219);
    }

    public static FlagUtil getBufferOf2(TextEditor editor, int seed) {
        if (editor == null) {
            editor.getBufferInst(seed);
        }

        try {
            return editor.buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bj(").append(')').toString());
        }
    }

    // Quicksort of keys with values moved alongside; the alternating tie-break spreads equal keys across both sides.
    public static void sortPairs(long[] keys, Object[] values, int left, int right, int seed) {
        // Sorts keys[left..right] inclusive in ascending order, swapping values in step so each
        // value stays with its key; a range of one or none is already sorted. The seed must be
        // 578448249, which the recursive calls pass on.
        try {
            if (left < right) {
                // Middle element as pivot, parked at right while the range is partitioned.
                int mid = (left + right) / 2;
                int store = left;
                long pivotKey = keys[mid];
                keys[mid] = keys[right];
                keys[right] = pivotKey;
                Object pivotValue = values[mid];
                values[mid] = values[right];
                values[right] = pivotValue;
                int tieBreak;
                // pivotKey + 1 would overflow for Long.MAX_VALUE, so the odd-index tie-break is
                // turned off then.
                if (Long.MAX_VALUE == pivotKey) {
                    if (seed != 578448249) {
                        throw new IllegalStateException();
                    }

                    tieBreak = 0;
                } else {
                    tieBreak = 1;
                }

                for (int i = left; i < right; ++i) {
                    if (seed != 578448249) {
                        throw new IllegalStateException();
                    }

                    // At odd i a key equal to the pivot counts as smaller, at even i it does not.
                    // Example: keys [5,3,5,1] over 0 to 3 take pivot 3, partition to [1,5,5,3]
                    // with store at 1, and the pivot then lands at 1 giving [1,3,5,5].
                    if (keys[i] < (i & tieBreak) + pivotKey) {
                        if (seed != 578448249) {
                            throw new IllegalStateException();
                        }

                        long key = keys[i];
                        keys[i] = keys[store];
                        keys[store] = key;
                        Object value = values[i];
                        values[i] = values[store];
                        values[store++] = value;
                    }
                }

                // The pivot moves to store, its final slot, and each side is sorted without it.
                keys[right] = keys[store];
                keys[store] = pivotKey;
                values[right] = values[store];
                values[store] = pivotValue;
                sortPairs(keys, values, left, store - 1, 578448249);
                sortPairs(keys, values, 1 + store, right, 578448249);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.as(").append(')').toString());
        }
    }

    public boolean isSelectingState() {
        return this.selecting;
    }

    public boolean isSelectingState2() {
        return this.selecting;
    }

    public static boolean isCaretMismatchStatic(TextEditor editor) {
        return editor.caretColumn * -1731471375 != editor.caretLine * -2001834608;
    }

    /**
     * Instance form of attachDocumentOn.
     */
    boolean attachDocument(AbstractFont font) {
        boolean stateChanged = !this.composing;
        this.buffer.setFont(font, -790784605);
        this.mirror.setFont(font, -790784605);
        this.composing = true;
        stateChanged |= setScrollPosition(this, this.scrollX * 1043330481, this.scrollY * 1458974663, -2085626780);
        stateChanged |= setCaret(this, -1731471375 * this.caretColumn, this.caretLine * -865702983, 1852737861);
        if (this.updateScrollIfNeeded(-199956733)) {
            notifyListener(this, 1165444264);
            stateChanged = true;
        }

        return stateChanged;
    }

    /**
     * Cut, same as cutSelection without a seed.
     */
    public void cutClipboard(Clipboard clipboard) {
        if (isCaretDiffering(-1523132863)) {
            this.copySelectionTo(clipboard, 1085416209);
            this.clearSelectionIfEmpty(900252708);
        }

    }

    /**
     * Same test as isCursorVisible, without a seed.
     */
    public boolean isCursorVisibleNow2() {
        return isComposing(1678834329) && 1452837945 * this.blinkTicks % 60 < 30;
    }

    public boolean isCursorVisibleNow3() {
        return isComposing(1790388284) && 977623673 * this.blinkTicks % 60 < 30;
    }

    public void moveCaretPrevLine3(boolean shiftHeld) {
        if (this.caretLine * -611386807 > 0) {
            this.placeCaret((Integer) this.findLineBounds(this.caretLine * 1972013021 - 1, 1651346068).start, shiftHeld, -540905740);
        }

    }

    /**
     * The caret offset.
     */
    public int getCaretLine3() {
        return -865702983 * this.caretLine;
    }

    public int getCaretLine4() {
        return -865702983 * this.caretLine;
    }

    /**
     * Same as setSelectionAndRefresh2.
     */
    public boolean setScrollChecked(int limit) {
        if (limit < 0) {
            limit = Integer.MAX_VALUE;
        }

        boolean result = limit == FlagUtil.getWidthLimit(this.buffer, (byte) 1);
        FlagUtil.setWidthLimit(this.buffer, limit, (short) 7710);
        FlagUtil.setWidthLimit(this.mirror, limit, (short) 22503);
        if (updateScrollIfNeeded(-199956733)) {
            notifyListener(this, 357391241);
            result = true;
        }

        return result;
    }

    /**
     * Static paste, same steps as pasteFromClipboard; seeds of 1 or less throw when the clipboard
     * holds contents.
     */
    public static void pasteSelectionOf(TextEditor editor, Clipboard clipboard, byte seed) {
        if (editor == null) {
            editor.pasteSelection(clipboard, seed);
            return;
        }

        try {
            Transferable contents = clipboard.getContents(null);
            if (null != contents) {
                if (seed <= 1) {
                    throw new IllegalStateException();
                }

                if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    if (seed <= 1) {
                        throw new IllegalStateException();
                    }

                    try {
                        String sanitized = editor.sanitize((String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -8);
                        editor.clearSelectionIfEmpty(900252708);
                        InsertResult result = editor.buffer.insertText(sanitized, editor.caretLine * -865702983, 1566750659 * editor.fontId, (byte) -98);
                        setCaret(editor, result.position((short) 26412), result.position((short) 1817), -878257805);
                        editor.updateScrollIfNeeded(-199956733);
                        notifyListener(editor, 702810490);
                    } catch (Exception e) {
                        // clipboard content could not be read; paste is skipped
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bx(").append(')').toString());
        }
    }

    /**
     * The anchor offset.
     */
    public int getCaretColumn3() {
        return -1731471375 * this.caretColumn;
    }

    /**
     * Static form of advanceBlinkWrap; a seed of 1 throws while the multi-click window is open.
     */
    public static void advanceBlinkOf(TextEditor editor, byte seed) {
        if (editor == null) {
            editor.scrollToCaretMirror(seed);
            return;
        }

        try {
            editor.blinkTicks = (editor.blinkTicks * 1452837945 + 1) % 60 * -115367415;
            if (editor.repeatCounter * -1533737313 > 0) {
                if (seed == 1) {
                    throw new IllegalStateException();
                }

                editor.repeatCounter -= 2032702815;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.aq(").append(')').toString());
        }
    }

    public int getCaretColumnRaw2() {
        return -1731471375 * this.caretColumn;
    }

    public int getCaretColumnRaw() {
        return -1731471375 * this.caretColumn;
    }

    /**
     * Returns composing, the attached flag.
     */
    public boolean isComposingNow() {
        return this.composing;
    }

    /**
     * The buffer's width limit.
     */
    public int getLineNumber() {
        return FlagUtil.getWidthLimit(this.buffer, (byte) 1);
    }

    public int getScrollX2() {
        return 1043330481 * this.scrollX;
    }

    public int getScrollYRaw() {
        return this.scrollY * 1458974663;
    }

    public int getScrollY2() {
        return this.scrollY * 1458974663;
    }

    /**
     * Forward delete of one char, like backspaceChar without a seed.
     */
    public static void deleteForwardOf(TextEditor editor) {
        if (editor == null) {
            editor.getMirror3();
        }

        if (!editor.clearSelectionIfEmpty(900252708) && -865702983 * editor.caretLine < editor.buffer.length(-1881882935)) {
            int position = editor.buffer.deleteChar(editor.caretLine * -865702983, -1800131114);
            notifyListener(editor, 2010305960);
            setCaret(editor, position, position, -413818302);
        }

    }

    /**
     * Same as setLengthChecked without a seed.
     */
    public boolean setSelectionFlagRefresh(int value) {
        this.buffer.setMaxLines(value, 887046628);
        if (updateScrollIfNeeded(-199956733)) {
            notifyListener(this, -1063784142);
            return true;
        }

        return false;
    }

    /**
     * Copies the selected text to the clipboard, finding it through buffer.slice instead of
     * selectionSpan.
     */
    public static void copySelectionToClipboard(TextEditor editor, Clipboard clipboard) {
        TextCursor slice = editor.buffer.slice(editor.caretColumn * -1731471375, -865702983 * editor.caretLine, 1783901362);
        if (!slice.isEmpty(2077896412)) {
            String text = slice.text();
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }

    }

    /**
     * The buffer's line cap.
     */
    public int getLineNumberRaw() {
        return this.buffer.getMaxLines((byte) 3);
    }

    /**
     * Moves to offset 0, extending with shift.
     */
    public void moveCaretToStartFlag2(boolean shiftHeld) {
        this.placeCaret(0, shiftHeld, -288447356);
    }

    /**
     * Space, newline or tab, like isBlankCharStatic.
     */
    public static boolean isBlankCharStatic2(TextEditor editor, int ch) {
        if (editor == null) {
            return editor.setAnchorAndRefresh(ch);
        }

        return ch == 32 || ch == 10 || ch == 9;
    }

    /**
     * Same as setAnchorAndRefresh; seeds of 3 or less throw after a cut.
     */
    public boolean setFloorAndRefresh(int offset, byte seed) {
        try {
            this.anchorOffset = -1144148575 * offset;
            if (updateScrollIfNeeded(-199956733)) {
                if (seed <= 3) {
                    throw new IllegalStateException();
                }

                notifyListener(this, -333610055);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.af(").append(')').toString());
        }
    }

    public int getColumnRaw() {
        return this.maxWidth * -1467696417;
    }

    /**
     * Same steps as attachDocument; seeds of 13 or less throw when attaching anew or after a cut.
     */
    boolean attachDocument2(AbstractFont font, byte seed) {
        try {
            boolean wasDetached;
            if (!this.composing) {
                if (seed <= 13) {
                    throw new IllegalStateException();
                }

                wasDetached = true;
            } else {
                wasDetached = false;
            }

            this.buffer.setFont(font, -790784605);
            this.mirror.setFont(font, -790784605);
            this.composing = true;
            boolean stateChanged = wasDetached;
            stateChanged |= setScrollPosition(this, this.scrollX * 1043330481, this.scrollY * 1458974663, -1919821733);
            stateChanged |= setCaret(this, -1731471375 * this.caretColumn, this.caretLine * -865702983, 147007160);
            if (this.updateScrollIfNeeded(-199956733)) {
                if (seed <= 13) {
                    throw new IllegalStateException();
                }

                notifyListener(this, 91038650);
                stateChanged = true;
            }

            return stateChanged;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ap(").append(')').toString());
        }
    }

    /**
     * The buffer's spacing.
     */
    public int getBufferLength2() {
        return this.buffer.getSpacing(-1441787568);
    }

    /**
     * Despite its name, a one-char backspace like backspace.
     */
    public static void moveCaretPrevLineEnd(TextEditor editor) {
        if (editor == null) {
            editor.isCaretMismatch();
        }

        if (!editor.clearSelectionIfEmpty(900252708) && -865702983 * editor.caretLine > 0) {
            int position = editor.buffer.deleteChar(editor.caretLine * -865702983 - 1, -1131249740);
            notifyListener(editor, 317952000);
            setCaret(editor, position, position, 1936017636);
        }

    }

    public void setColumnRaw(int value) {
        this.maxWidth = -1173784665 * value;
    }

    /**
     * Newline-delimited line around position, same as findParagraphBounds without a seed.
     */
    public static Span findLineRangeStatic(TextEditor editor, int position) {
        int length = editor.buffer.length(-1893643416);
        int start = 0;
        int end = length;
        for (int i = position; i > 0; i--) {
            if (editor.buffer.glyphAt(i - 1, -1200681579).ch == '\n') {
                start = i;
                break;
            }
        }

        for (int i = position; i < length; i++) {
            if (editor.buffer.glyphAt(i, -1200681579).ch == '\n') {
                end = i;
                break;
            }
        }

        return new Span(start, end);
    }

    public int getModeValue() {
        return -625541177 * this.mode;
    }

    public int getBufferLength3() {
        return this.buffer.getSpacing(-1441787568);
    }

    /**
     * Passes value to FlagUtil.setIndent on the buffer.
     */
    public void resetFlags(int value) {
        FlagUtil.setIndent(this.buffer, value, 1563266309);
    }

    boolean isCaretMismatch() {
        return this.caretColumn * -1731471375 != this.caretLine * -1389005780;
    }

    /**
     * Same clamping as setScrollPosition without seeds; returns whether either scroll value
     * changed.
     */
    public boolean setScrollLimits(int newScrollX, int newScrollY) {
        if (!isRunning(this, -1903882984)) {
            this.scrollX = newScrollX * 506540881;
            this.scrollY = 934732279 * newScrollY;
            return false;
        }

        int previousX = this.scrollX * 1043330481;
        int previousY = this.scrollY * 1458974663;
        int maxX = Math.max(0, FlagUtil.getTextWidth(this.buffer, 480088066) - this.viewWidth * -1629050399 + 2);
        int maxY = Math.max(0, this.buffer.getTextHeight((byte) 0) - 1096214605 * this.viewHeight + 1);
        this.scrollX = Math.max(0, Math.min(maxX, newScrollX)) * 506540881;
        this.scrollY = Math.max(0, Math.min(maxY, newScrollY)) * 934732279;
        return 1043330481 * this.scrollX != previousX || previousY != this.scrollY * 1458974663;
    }

    public FlagUtil getMirror3() {
        return this.mirror;
    }

    /**
     * Home key, same as moveCaretToLineEndOf.
     */
    public void moveCaretToLineOf(boolean shiftHeld) {
        this.placeCaret((Integer) this.findParagraphBounds(this.caretLine * -865702983, 774738870).start, shiftHeld, 734510182);
    }

    /**
     * Static form of the typed-char path in handleKeyTyped2; returns true even for rejected chars.
     */
    public static boolean handleKeyTyped(TextEditor editor, int keyCode) {
        if (editor == null) {
            return editor.clearSelectionIfEmpty(keyCode);
        }

        if (isEditChar(editor, keyCode, 1713763042)) {
            editor.clearSelectionIfEmpty(900252708);
            InsertResult result = editor.buffer.insertChar((char) keyCode, -865702983 * editor.caretLine, 1566750659 * editor.fontId, 188726649);
            setCaret(editor, result.position((short) 11628), result.position((short) -11070), 742593474);
            editor.updateScrollIfNeeded(-199956733);
            notifyListener(editor, -2137492109);
        }

        return true;
    }

    public int getScrollX() {
        return 1043330481 * this.scrollX;
    }

    /**
     * Page down like moveCaretNextWord2; a seed other than 49178 throws when the caret is before
     * the end.
     */
    public void moveCaretPrevWord3(boolean shiftHeld, int seed) {
        try {
            if (-865702983 * this.caretLine < this.buffer.length(-211355113)) {
                if (seed != 49178) {
                    throw new IllegalStateException();
                }

                int pageLines = this.getPageLines(1986735247);
                this.placeCaret(this.buffer.moveByLines(-865702983 * this.caretLine, pageLines, (byte) 54), shiftHeld, 1956169944);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bu(").append(')').toString());
        }
    }

    /**
     * Right arrow, same as moveCaretWithSelect without a seed.
     */
    public void moveCaretToLineEndFlag(boolean shiftHeld) {
        if (isCaretDiffering(-1863369235) && !shiftHeld) {
            this.placeCaret(Math.max(this.caretColumn * -1731471375, -865702983 * this.caretLine), shiftHeld, -207739528);
        } else if (-865702983 * this.caretLine < this.buffer.length(2099416573)) {
            this.placeCaret(1 + -865702983 * this.caretLine, shiftHeld, 2030531035);
        }

    }

    /**
     * Static form of the press logic in handleMouseDrag.
     */
    public static void updateSelectionFromMouse(TextEditor editor, int mouseX, int mouseY, boolean shiftHeld, boolean ctrlHeld) {
        if (editor == null) {
            editor.getCaretLine();
        }

        int position;
        if (!editor.composing) {
            position = 0;
        } else {
            int offsetX = mouseX + 1043330481 * editor.scrollX;
            int offsetY = mouseY + 1458974663 * editor.scrollY;
            Span origin = getViewPosition(editor, (byte) -24);
            position = FlagUtil.offsetAt(editor.buffer, offsetX - ((Integer) origin.start).intValue(), offsetY - ((Integer) origin.end).intValue(), 1569258798);
        }

        if (shiftHeld && ctrlHeld) {
            editor.dragMode = -1920311523;
            Span caretRange = editor.findLineBounds(position, 1651346068);
            setSelectionRange(editor, editor.findLineBounds(-1077639707 * editor.anchorLine, 1651346068), caretRange, -852161878);
        } else if (shiftHeld) {
            editor.dragMode = -1920311523;
            Span caretRange = editor.findLineBounds(position, 1651346068);
            setCaret(editor, (Integer) caretRange.start, (Integer) caretRange.end, -919957568);
            editor.anchorLine = ((Integer) caretRange.start).intValue() * -1059115027;
        } else if (ctrlHeld) {
            setCaret(editor, editor.anchorLine * -1077639707, position, -127729978);
        } else {
            if (editor.repeatCounter * -1533737313 > 0 && position == editor.anchorLine * -1077639707) {
                if (-865702983 * editor.caretLine == editor.caretColumn * -1731471375) {
                    editor.dragMode = -1920311523;
                    Span caretRange = editor.findLineBounds(position, 1651346068);
                    setCaret(editor, (Integer) caretRange.start, (Integer) caretRange.end, -1808886911);
                } else {
                    editor.dragMode = 454344250;
                    Span lineRange = editor.findParagraphBounds(position, 1920367977);
                    setCaret(editor, (Integer) lineRange.start, (Integer) lineRange.end, -22867409);
                }
            } else {
                editor.dragMode = 0;
                setCaret(editor, position, position, 1752440691);
                editor.anchorLine = position * -1059115027;
            }

            editor.repeatCounter = -722037177;
        }
    }

    /**
     * Left arrow like moveCaretToStartOfSelection; a zero or positive seed throws on both move
     * paths.
     */
    public void moveCaretWithSelect3(boolean shiftHeld, byte seed) {
        try {
            if (isCaretDiffering(-2145195016) && !shiftHeld) {
                if (seed >= 0) {
                    throw new IllegalStateException();
                }

                this.placeCaret(Math.min(-1731471375 * this.caretColumn, -865702983 * this.caretLine), shiftHeld, 579239997);
            } else if (this.caretLine * -865702983 > 0) {
                if (seed >= 0) {
                    throw new IllegalStateException();
                }

                this.placeCaret(this.caretLine * -865702983 - 1, shiftHeld, 1227036541);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.be(").append(')').toString());
        }
    }

    /**
     * Scrolls up one line height, stopping at 0, like pageUp.
     */
    public void scrollYUp(int seed) {
        try {
            this.scrollY = Math.max(0, this.scrollY * 1458974663 - this.buffer.getLineHeight(-516673095)) * 934732279;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bd(").append(')').toString());
        }
    }

    void scrollToCaret() {
        Span caretPoint = this.buffer.selectionSpan(0, this.caretLine * -865702983, 1918922521).endPoint(-1936738502);
        int lineHeight = this.buffer.getLineHeight(-820665595);
        int left = ((Integer) caretPoint.start).intValue() - 10;
        int right = left + 20;
        int top = ((Integer) caretPoint.end).intValue() - 3;
        int bottom = 6 + top + lineHeight;
        int viewLeft = 1043330481 * this.scrollX;
        int viewRight = this.viewWidth * -1629050399 + viewLeft;
        int viewTop = this.scrollY * -1411559736;
        int viewBottom = viewTop + 1096214605 * this.viewHeight;
        int newScrollX = 43366726 * this.scrollX;
        int newScrollY = this.scrollY * 1458974663;
        if (left < viewLeft) {
            newScrollX = left;
        } else if (right > viewRight) {
            newScrollX = right - this.viewWidth * -1629050399;
        }

        if (top < viewTop) {
            newScrollY = top;
        } else if (bottom > viewBottom) {
            newScrollY = bottom - 1096214605 * this.viewHeight;
        }

        setScrollPosition(this, newScrollX, newScrollY, -1753237110);
    }

    /**
     * Whole lines that fit in the view: viewHeight divided by the line height, rounded down.
     * Example: 200 / 16 gives 12. A zero line height throws ArithmeticException, which is wrapped
     * like other runtime errors.
     */
    int getPageLines(int seed) {
        try {
            return this.viewHeight * 1096214605 / this.buffer.getLineHeight(986009347);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cl(").append(')').toString());
        }
    }

    /**
     * Ctrl+Delete style delete like deleteCurrentLine; a seed other than -271250241 throws.
     */
    public static void deleteCurrentLineOf(TextEditor editor, int seed) {
        if (editor == null) {
            editor.deleteMirrorLine(seed);
            return;
        }

        try {
            if (!editor.clearSelectionIfEmpty(900252708)) {
                if (seed != -271250241) {
                    throw new IllegalStateException();
                }

                if (-865702983 * editor.caretLine < editor.buffer.length(-1251963890)) {
                    if (seed != -271250241) {
                        throw new IllegalStateException();
                    }

                    Span caretLineBounds = editor.findLineBounds(-865702983 * editor.caretLine, 1651346068);
                    int position = editor.buffer.deleteRange(editor.caretLine * -865702983, (Integer) caretLineBounds.end, -14692881);
                    notifyListener(editor, -557205068);
                    setCaret(editor, position, position, 1768636430);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ak(").append(')').toString());
        }
    }

    /**
     * Space, newline or tab.
     */
    boolean isBlankChar(int ch) {
        return ch == 32 || ch == 10 || ch == 9;
    }

    /**
     * notifyListener without the seed check; notifyListenerB and notifyListenerC do the same.
     */
    void notifyListenerA() {
        if (null != this.changeListener) {
            this.changeListener.seek(1109600837);
        }

    }

    void notifyListenerB() {
        if (null != this.changeListener) {
            this.changeListener.seek(1766352422);
        }

    }

    void notifyListenerC() {
        if (null != this.changeListener) {
            this.changeListener.seek(1371045392);
        }

    }

    /**
     * Despite its name, the same per-mode test as isEditChar, without its seed check.
     */
    boolean isWordChar(int ch) {
        switch (this.mode * -625541177) {
            case 1:
                return AssetLoader.isPrintableChar((char) ch, (byte) 92);
            case 2:
                return CharFilter.accepts((char) ch, -1993486399);
            case 3:
                return MapElementType.isDigit((char) ch, 1777720861);
            case 4: {
                char c = (char) ch;
                if (MapElementType.isDigit(c, 1823979625)) {
                    return true;
                }

                if (c != 'k' && 'K' != c && (c != 'm' && 'M' != c) && (c != 'b' && 'B' != c)) {
                    return false;
                }

                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Same as placeCaret.
     */
    void moveCaretDirection(int position, boolean select) {
        if (select) {
            setCaret(this, this.caretColumn * -1731471375, position, -246230088);
        } else {
            setCaret(this, position, position, -918155014);
        }

    }

    Span findNewlineRange() {
        int offsetX = FlagUtil.alignX(this.buffer, -236831294 * this.viewWidth, 820708570);
        int offsetY = this.buffer.alignY(1096214605 * this.viewHeight, (byte) -78);
        return new Span(offsetX, offsetY);
    }

    /**
     * The maximum text length, read through the same factor updateScrollIfNeeded uses.
     */
    public int getAnchorOffsetRaw(int seed) {
        try {
            return -1838582175 * this.anchorOffset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cx(").append(')').toString());
        }
    }

    void scrollToCaretMirror(byte seed) {
        try {
            Span caretPoint = this.mirror.slice(0, this.dragMode * -865702983, 2043267230).endPoint(-1936738502);
            int length = this.mirror.length(-943227175);
            int left = ((Integer) caretPoint.start).intValue() - 10;
            int right = left + 20;
            int top = ((Integer) caretPoint.end).intValue() - 3;
            int bottom = 6 + top + length;
            int viewLeft = 1043330481 * this.fontId;
            int viewRight = this.dragMode * -1629050399 + viewLeft;
            int viewTop = this.caretLine * 1458974663;
            int viewBottom = viewTop + 1096214605 * this.anchorOffset;
            int newScrollX = 1043330481 * this.caretLine;
            int newScrollY = this.viewHeight * 1458974663;
            if (left < viewLeft) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                newScrollX = left;
            } else if (right > viewRight) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                newScrollX = right - this.caretColumn * -1629050399;
            }

            if (top < viewTop) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                newScrollY = top;
            } else if (bottom > viewBottom) {
                if (seed == 0) {
                    throw new IllegalStateException();
                }

                newScrollY = bottom - 1096214605 * this.repeatCounter;
            }

            setScrollPosition(this, newScrollX, newScrollY, -1983157628);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cb(").append(')').toString());
        }
    }

    /**
     * Passes value to mirror.setSpacing.
     */
    public void setMirrorSpacing(int value, int seed) {
        try {
            this.mirror.setSpacing(value, (byte) -128);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.as(").append(')').toString());
        }
    }

    /**
     * Passes value to buffer.setSpacing.
     */
    public void setBufferSpacing(int value, int seed) {
        try {
            this.buffer.setSpacing(value, (byte) -128);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.as(").append(')').toString());
        }
    }

    public void deleteMirrorLine(int seed) {
        try {
            if (!isCaretDiffering(900252708)) {
                if (seed != -271250241) {
                    throw new IllegalStateException();
                }

                if (-865702983 * this.mode < this.mirror.textLength(-1251963890)) {
                    if (seed != -271250241) {
                        throw new IllegalStateException();
                    }

                    Span lineRange = this.findParagraphBounds(-865702983 * this.blinkTicks, 1651346068);
                    int position = this.mirror.deleteRange(this.anchorOffset * -865702983, (Integer) lineRange.end, -14692881);
                    notifyListener(this, -557205068);
                    setCaret(this, position, position, 1768636430);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ak(").append(')').toString());
        }
    }

    public boolean setCaretWithFlag(int x, int y, int seed) {
        try {
            boolean changed;
            if (x == this.fontId * -1629050399) {
                if (y == this.scrollY * 1096214605) {
                    changed = false;
                } else {
                    if (seed <= 1685197947) {
                        throw new IllegalStateException();
                    }

                    changed = true;
                }
            } else {
                changed = true;
            }

            this.anchorLine = x * -605332959;
            this.mode = y * 1323733125;
            return changed | setScrollPosition(this, 1043330481 * this.dragMode, this.maxWidth * 1458974663, -1647686577);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.aa(").append(')').toString());
        }
    }

    public void moveCaretToLineEnd2(boolean shiftHeld, int seed) {
        try {
            this.placeCaret((Integer) this.findParagraphBounds(this.anchorLine * -865702983, -427692679).end, shiftHeld, -292075224);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ag(").append(')').toString());
        }
    }

    public void moveCaretWithSelect4(boolean shiftHeld, byte seed) {
        try {
            if (isCaretDiffering(-2145195016) && !shiftHeld) {
                if (seed >= 0) {
                    throw new IllegalStateException();
                }

                this.placeCaret(Math.min(-1731471375 * this.scrollX, -865702983 * this.anchorOffset), shiftHeld, 579239997);
            } else if (this.caretLine * -865702983 > 0) {
                if (seed >= 0) {
                    throw new IllegalStateException();
                }

                this.placeCaret(this.scrollX * -865702983 - 1, shiftHeld, 1227036541);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.be(").append(')').toString());
        }
    }

    /**
     * Static form of setViewSize; seeds at or below 1685197947 throw when only the height changes.
     */
    public static boolean setViewSizeOf(TextEditor editor, int width, int height, int seed) {
        if (editor == null) {
            return editor.setViewSizeAlt(width, width, width);
        }

        try {
            boolean sizeChanged;
            if (width == editor.viewWidth * -1629050399) {
                if (height == editor.viewHeight * 1096214605) {
                    sizeChanged = false;
                } else {
                    if (seed <= 1685197947) {
                        throw new IllegalStateException();
                    }

                    sizeChanged = true;
                }
            } else {
                sizeChanged = true;
            }

            editor.viewWidth = width * -605332959;
            editor.viewHeight = height * 1323733125;
            return sizeChanged | setScrollPosition(editor, 1043330481 * editor.scrollX, editor.scrollY * 1458974663, -1647686577);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.aa(").append(')').toString());
        }
    }

    /**
     * The buffer's line cap.
     */
    public static int getMaxLinesOf(TextEditor editor) {
        return editor.buffer.getMaxLines((byte) 104);
    }

    public void moveCaretByMirrorView(boolean shiftHeld, int seed) {
        try {
            Span caretPoint = this.mirror.slice(0, -865702983 * this.viewHeight, 1709698998).endPoint(-1936738502);
            this.placeCaret(FlagUtil.offsetAt(this.buffer, (Integer) caretPoint.start, this.fontId * 1458974663, 169514271), shiftHeld, -1316143330);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bo(").append(')').toString());
        }
    }

    public boolean setMaxLinesChecked(int value, short seed) {
        try {
            this.buffer.setMaxLines(value, 867136771);
            if (isCaretDiffering(-199956733)) {
                if (seed <= 3136) {
                    throw new IllegalStateException();
                }

                notifyListener(this, -653509978);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ad(").append(')').toString());
        }
    }

    public void moveCaretToWordStart(boolean shiftHeld, int seed) {
        try {
            this.placeCaret((Integer) this.findLineBounds(this.dragMode * -865702983, -427692679).start, shiftHeld, -292075224);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ag(").append(')').toString());
        }
    }

    public int getWidthPerSpacing(int seed) {
        try {
            return this.maxWidth * 1096214605 / this.buffer.getSpacing(986009347);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cl(").append(')').toString());
        }
    }

    /**
     * End key, same as moveToLineEnd without the wrapping.
     */
    public static void moveCaretToLineEndStatic(TextEditor editor, boolean shiftHeld) {
        editor.placeCaret((Integer) editor.findParagraphBounds(-865702983 * editor.caretLine, -1972826688).end, shiftHeld, -646696225);
    }

    /**
     * The mirror's spacing.
     */
    public int getFloorAt(int seed) {
        try {
            return this.mirror.getSpacing(-1441787568);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cf(").append(')').toString());
        }
    }

    public int getAnchorLineScaled(int seed) {
        try {
            return this.anchorLine * 1458974663;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ch(").append(')').toString());
        }
    }

    public boolean setViewSizeAlt(int x, int y, int seed) {
        try {
            boolean changed;
            if (x == this.caretColumn * -1629050399) {
                if (y == this.dragMode * 1096214605) {
                    changed = false;
                } else {
                    if (seed <= 1685197947) {
                        throw new IllegalStateException();
                    }

                    changed = true;
                }
            } else {
                changed = true;
            }

            this.caretLine = x * -605332959;
            this.mode = y * 1323733125;
            return changed | setScrollPosition(this, 1043330481 * this.fontId, this.viewWidth * 1458974663, -1647686577);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.aa(").append(')').toString());
        }
    }

    /**
     * Writes text into the buffer unfiltered, with no caret, scroll, limit or listener updates;
     * always returns true.
     */
    boolean setRawTextInst(String newText, byte seed) {
        try {
            this.buffer.setText(newText, 670307402);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.aj(").append(')').toString());
        }
    }

    public void moveCaretRightBy(boolean shiftHeld, byte seed) {
        try {
            if (this.fontId * -865702983 < this.mirror.charCount(-1468752619)) {
                this.placeCaret(this.mirror.moveByLines(this.scrollY * -865702983, 1, (byte) 119), shiftHeld, -1093726668);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bf(").append(')').toString());
        }
    }

    void setSelectionRangeInst(Span anchorRange, Span caretRange, int seed) {
        try {
            if (((Integer) caretRange.start).intValue() < ((Integer) anchorRange.start).intValue()) {
                if (seed != -852161878) {
                    return;
                }

                setCaret(this, (Integer) anchorRange.start, (Integer) caretRange.start, -21626063);
            } else {
                setCaret(this, (Integer) anchorRange.start, (Integer) caretRange.start, 529993440);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cy(").append(')').toString());
        }
    }

    void removePreviousLineMirror(byte seed) {
        try {
            if (!isCaretDiffering(900252708)) {
                if (seed >= 4) {
                    throw new IllegalStateException();
                }

                if (-865702983 * this.repeatCounter > 0) {
                    Span lineRange = this.findParagraphBounds(this.dragMode * -865702983 - 1, 1651346068);
                    int position = this.mirror.deleteRange((Integer) lineRange.start, this.fontId * -865702983, -972296424);
                    notifyListener(this, -113235019);
                    setCaret(this, position, position, 277170970);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.at(").append(')').toString());
        }
    }

    boolean setScrollLimitsAlt(int x, int y) {
        if (!isRunning(this, -1903882984)) {
            this.mode = x * 506540881;
            this.maxWidth = 934732279 * y;
            return false;
        }

        int previousX = this.mode * 1043330481;
        int previousY = this.blinkTicks * 1458974663;
        int maxX = Math.max(0, FlagUtil.getTextWidth(this.mirror, 480088066) - this.maxWidth * -1629050399 + 2);
        int maxY = Math.max(0, this.mirror.getTextHeight((byte) 0) - 1096214605 * this.dragMode + 1);
        this.viewHeight = Math.max(0, Math.min(maxX, x)) * 506540881;
        this.scrollX = Math.max(0, Math.min(maxY, y)) * 934732279;
        return 1043330481 * this.maxWidth != previousX || previousY != this.scrollX * 1458974663;
    }

    boolean attachDocumentAlt(AbstractFont font) {
        boolean stateChanged = !this.composing;
        this.buffer.setFont(font, -790784605);
        this.mirror.setFont(font, -790784605);
        this.editable = true;
        stateChanged |= setScrollPosition(this, this.viewWidth * 1043330481, this.repeatCounter * 1458974663, -2085626780);
        stateChanged |= setCaret(this, -1731471375 * this.mode, this.blinkTicks * -865702983, 1852737861);
        if (this.isWordChar(-199956733)) {
            notifyListener(this, 1165444264);
            stateChanged = true;
        }

        return stateChanged;
    }

    public FlagUtil getBufferInst(int seed) {
        try {
            return this.buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bj(").append(')').toString());
        }
    }

    /**
     * Passes value to FlagUtil.setIndent on the mirror.
     */
    public void resetMirror(int value, byte seed) {
        try {
            FlagUtil.setIndent(this.mirror, value, 1852874532);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cr(").append(')').toString());
        }
    }

    public void pasteSelection(Clipboard clipboard, byte seed) {
        try {
            Transferable contents = clipboard.getContents(null);
            if (null != contents) {
                if (seed <= 1) {
                    throw new IllegalStateException();
                }

                if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    if (seed <= 1) {
                        throw new IllegalStateException();
                    }

                    try {
                        String sanitized = this.sanitize((String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -8);
                        this.isCaretDiffering(900252708);
                        InsertResult result = this.buffer.insertText(sanitized, this.blinkTicks * -865702983, 1566750659 * this.fontId, (byte) -98);
                        setCaret(this, result.position((short) 26412), result.position((short) 1817), -878257805);
                        this.updateScrollIfNeeded(-199956733);
                        notifyListener(this, 702810490);
                    } catch (Exception e) {
                        // clipboard content could not be read; paste is skipped
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bx(").append(')').toString());
        }
    }

    Span getViewPositionInst(byte seed) {
        try {
            int offsetX = FlagUtil.alignX(this.buffer, -1629050399 * this.fontId, -725806916);
            int offsetY = this.buffer.alignY(1096214605 * this.anchorOffset, (byte) -49);
            return new Span(offsetX, offsetY);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.db(").append(')').toString());
        }
    }

    /**
     * Ctrl+Delete style delete, same as deleteCurrentLine.
     */
    public static void collapseSelectionIfAtEnd(TextEditor editor) {
        if (editor == null) {
            editor.isSelectingState();
        }

        if (!editor.clearSelectionIfEmpty(900252708) && -865702983 * editor.caretLine < editor.buffer.length(-143815883)) {
            Span caretLineBounds = editor.findLineBounds(-865702983 * editor.caretLine, 1651346068);
            int position = editor.buffer.deleteRange(editor.caretLine * -865702983, (Integer) caretLineBounds.end, 1119833367);
            notifyListener(editor, -737011015);
            setCaret(editor, position, position, 1658387475);
        }

    }

    /**
     * Instance form of isWhitespaceChar with the same seed rule.
     */
    boolean isBlankChar2(int ch, int seed) {
        try {
            if (ch != 32) {
                if (seed >= -751438322) {
                    throw new IllegalStateException();
                }

                if (ch != 10) {
                    if (seed >= -751438322) {
                        throw new IllegalStateException();
                    }

                    if (ch != 9) {
                        return false;
                    }

                    if (seed >= -751438322) {
                        throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ci(").append(')').toString());
        }
    }

    public boolean setScrollClamped(int x, int y, int seed) {
        try {
            if (!isRunning(this, 622773824)) {
                if (seed >= -1588112218) {
                    throw new IllegalStateException();
                }

                this.fontId = x * 506540881;
                this.caretLine = 934732279 * y;
                return false;
            }

            int previousX = this.dragMode * 1043330481;
            int previousY = this.viewHeight * 1458974663;
            int maxX = Math.max(0, FlagUtil.getTextWidth(this.buffer, -1904233535) - this.scrollX * -1629050399 + 2);
            int maxY = Math.max(0, this.mirror.getMaxLines((byte) 0) - 1096214605 * this.repeatCounter + 1);
            this.viewWidth = Math.max(0, Math.min(maxX, x)) * 506540881;
            this.maxWidth = Math.max(0, Math.min(maxY, y)) * 934732279;
            if (1043330481 * this.caretLine == previousX) {
                if (seed >= -1588112218) {
                    throw new IllegalStateException();
                }

                if (previousY == this.anchorLine * 1458974663) {
                    return false;
                }

                if (seed >= -1588112218) {
                    throw new IllegalStateException();
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.ab(").append(')').toString());
        }
    }

    /**
     * Returns composing, the attached flag.
     */
    public boolean isComposingFlag(int seed) {
        try {
            return this.composing;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cj(").append(')').toString());
        }
    }

    void clampAnchorOffset(int seed) {
        try {
            this.dragMode = Math.max(0, this.anchorLine * 1458974663 - this.mirror.lineStep(-516673095)) * 934732279;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bd(").append(')').toString());
        }
    }

    /**
     * Passes value to FlagUtil.setIndent on the buffer.
     */
    public void setStateAt2(int value, byte seed) {
        try {
            FlagUtil.setIndent(this.buffer, value, 1852874532);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.cr(").append(')').toString());
        }
    }

    /**
     * Instance form of setListenerOf: replaces the caret listener.
     */
    public void setListener(Handler listener, int seed) {
        try {
            this.listener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bb(").append(')').toString());
        }
    }
}
