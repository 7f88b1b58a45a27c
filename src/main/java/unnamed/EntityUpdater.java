/*
 * Recomputes an Actor's width and height from its size modes and its raw or aspect values, then
 * reacts to the new size. A contentType of 1337 makes the actor the helper's view, a type of 12
 * resizes its text editor, and a changed size with a position listener queues a script event on
 * the EntryManager. Sizes are read and written in multiplied form throughout. initUpdater sets a
 * counter and three labels, and getStates lists the SlotKind values.
 */
package unnamed;

public class EntityUpdater {

    static final int MAX_ENTITIES = 20;

    static final int MAX_UPDATES = 128;

    public static final int UPDATE_STEP = 5;

    static void initUpdater(byte flag) {
        try {
            CounterSet.setCounter(24, 2056068581);
            ComponentDefinition.setNames(StringConstants.primaryLabel, StringConstants.secondaryLabel, StringConstants.tertiaryLabel, -1070366901);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fc.ba(").append(')').toString());
        }
    }

    static SlotKind[] getStates(byte flag) {
        try {
            // A new array is built on each call, so a caller may change it without affecting
            // others; the order runs from NONE to MAX.
            return new SlotKind[] { SlotKind.NONE, SlotKind.DEFAULT, SlotKind.LOW, SlotKind.MEDIUM, SlotKind.HIGH, SlotKind.MAX };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fc.aq(").append(')').toString());
        }
    }

    EntityUpdater() {}

    static void updateEntity(Actor actor, int base, int target, boolean flag, Helper helper, EntryManager entryManager, int guard) {
        try {
            // The old size is captured before any field changes, so the listener check at the end
            // can tell whether the size moved.
            int savedWidth = actor.width * 1338785445;
            int savedHeight = 431093449 * actor.height;
            // Width mode 0 copies rawWidth. Most branches throw IllegalStateException unless guard
            // is the expected constant, but width mode 1 returns early instead.
            if (-40974851 * actor.widthMode == 0) {
                if (guard != -433988997) {
                    throw new IllegalStateException();
                }
                actor.width = actor.rawWidth * -1023206901;
            } else if (1 == actor.widthMode * -40974851) {
                if (guard != -433988997) {
                    return;
                }
                // Mode 1 subtracts: base 512 and rawWidth 12 give width 500.
                actor.width = -1376159443 * (base - -1760398569 * actor.rawWidth);
            } else if (2 == actor.widthMode * -40974851) {
                if (guard != -433988997) {
                    throw new IllegalStateException();
                }
                // Mode 2 treats rawWidth as a fraction of base in 1/16384 steps: rawWidth 8192 and
                // base 512 give 512 * 8192 >> 14 = 256.
                actor.width = (base * (-1760398569 * actor.rawWidth) >> 14) * -1376159443;
            }
            // Height modes 0 to 2 mirror the width ones, using target in place of base.
            if (0 == 1207462279 * actor.heightMode) {
                if (guard != -433988997) {
                    throw new IllegalStateException();
                }
                actor.height = actor.rawHeight * 733677043;
            } else if (actor.heightMode * 1207462279 == 1) {
                if (guard != -433988997) {
                    throw new IllegalStateException();
                }
                actor.height = 370017145 * (target - actor.rawHeight * -443404853);
            } else if (2 == actor.heightMode * 1207462279) {
                actor.height = (target * (actor.rawHeight * -443404853) >> 14) * 370017145;
            }
            // Mode 4 runs only after the height is settled, so the width follows the height by
            // aspectWidth/aspectHeight: 16:9 at height 90 gives width 160. A zero aspectHeight
            // throws ArithmeticException, which the catch wraps.
            if (4 == actor.widthMode * -40974851) {
                actor.width = actor.aspectWidth * -212154265 * (actor.height * 431093449) / (actor.aspectHeight * -1414110149) * -1376159443;
            }
            if (actor.heightMode * 1207462279 == 4) {
                if (guard != -433988997) {
                    throw new IllegalStateException();
                }
                // Height mode 4 then uses the width just settled, scaled by
                // aspectHeight/aspectWidth.
                actor.height = 370017145 * (actor.aspectHeight * -1414110149 * (actor.width * 1338785445) / (-212154265 * actor.aspectWidth));
            }
            if (1337 == 10498641 * actor.contentType) {
                helper.view = actor;
            }
            if (12 == 2140737509 * actor.type) {
                if (guard != -433988997) {
                    throw new IllegalStateException();
                }
                TextEditor.setViewSizeOf(Actor.getTextEditor(actor, 1989153764), 1338785445 * actor.width, actor.height * 431093449, 1965804600);
            }
            // The event is queued only when the width or height differs from the saved values; an
            // unchanged size returns before it.
            if (flag && null != actor.positionListener) {
                if (savedWidth == 1338785445 * actor.width) {
                    if (guard != -433988997) {
                        throw new IllegalStateException();
                    }
                    if (actor.height * 431093449 == savedHeight) {
                        return;
                    }
                    if (guard != -433988997) {
                        throw new IllegalStateException();
                    }
                }
                entryManager.addEntry(ScriptEventBuilderImpl.create(actor, 1229673252).withArgs(actor.positionListener, 134218240).build(-203673286), 2042400873);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fc.aj(").append(')').toString());
        }
    }
}
