/*
 * Records mouse and focus input from AWT into static volatile fields, using one shared instance
 * that is registered on components. Each synchronized handler first offers the event to the client
 * callbacks, which may replace or consume it. It then updates the pointer position, the press
 * position, time and button, and clickButton. eventDepth keeps nested calls, such as mouseDragged
 * calling mouseMoved, from reaching the callbacks twice. Stored values are multiplied by fixed
 * constants. The record, reset and clear methods repeat handler bodies without callbacks or depth
 * tracking.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MouseHandler implements MouseListener, MouseMotionListener, FocusListener {
    /**
     * Written by mouseMoved and mouseExited; volatile so that reads on other threads see the
     * latest write.
     */
    public static volatile int mouseX;

    // Nesting depth of event handling; callbacks only see the outermost event.
    public int eventDepth;

    static final int MIDDLE_BUTTON_CODE = 4;

    /**
     * Zeroed by every move, press, release and exit; takeIdleTicks and takeIdleCount change it on
     * each call.
     */
    public static volatile int idleCounter;

    public static int lastEventX;

    public static int lastPressedX;

    public static long lastEventTime;

    static final int LEFT_BUTTON_CODE = 1;

    public static int lastPressedY;

    public static int lastIdle;

    public static long lastEventWhen;

    public static int dirtyFlag = 0;

    public static volatile int pressY;

    /**
     * The one listener that attachListeners and registerListeners register; the handlers check it
     * for null before writing any state.
     */
    public static MouseHandler instance;

    /**
     * Set from pressButton on a press, and cleared on release and on focus loss.
     */
    public static volatile int clickButton;

    public static volatile int mouseY;

    public static volatile long mouseWhen;

    public static volatile int pressButton;

    public static volatile int pressX;

    public static int lastButton;

    /** The pointer's x as of the start of the current cycle (copied from mouseX each cycle). */
    public static int lastMouseX;

    public static volatile long pressTime;

    static {
        lastEventX = 0;
        lastPressedX = 0;
        lastEventTime = 0L;
        lastButton = 0;
        lastPressedY = 0;
        lastIdle = 0;
        lastEventWhen = 0L;
        instance = new MouseHandler();
        idleCounter = 0;
        clickButton = 0;
        // mouseX and mouseY start at the same values that mouseExited restores, so a pointer that
        // never entered and one that left hold equal values.
        mouseX = -193654399;
        mouseY = 205741055;
        mouseWhen = -3646306182039547431L;
        pressButton = 0;
        pressX = 0;
        pressY = 0;
        pressTime = 0L;
    }

    public static int takeIdleTicks() {
        // Each call subtracts a constant from idleCounter before reading it, so two calls in a row
        // return different results; takeIdleCount is identical.
        return (idleCounter -= 615014695) * 945357161 - 1;
    }

    public static int takeIdleCount() {
        return (idleCounter -= 615014695) * 945357161 - 1;
    }

    @Override
    public final synchronized void focusLost(FocusEvent event) {
        try {
            if (null != instance) {
                // Clearing clickButton here matches what a release does, so no button stays
                // recorded after focus leaves.
                clickButton = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sj.focusLost(" + ')');
        }
    }

    final int getButtonCode(MouseEvent event, int i) {
        try {
            // Alt or the middle button (2) gives 4; otherwise meta or the right button (3) gives
            // 2; anything else gives 1. For example, a plain right click returns 2 and an Alt-left
            // click returns 4. The check against 1686622098 throws only for that value, and no
            // call in this class passes it.
            int button = event.getButton();

            if (!event.isAltDown()) {
                if (i == 1686622098) {
                    throw new IllegalStateException();
                }
                if (2 != button) {
                    if (!event.isMetaDown()) {
                        if (i == 1686622098) {
                            throw new IllegalStateException();
                        }
                        if (3 != button) {
                            return 1;
                        }
                        if (i == 1686622098) {
                            throw new IllegalStateException();
                        }
                    }
                    return 2;
                }
                if (i == 1686622098) {
                    throw new IllegalStateException();
                }
            }

            return 4;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.ae(").append(')').toString());
        }
    }

    @Override
    public final synchronized void mousePressed(MouseEvent event) {
        // Callbacks run only at depth zero, and the event they return may be a different object,
        // which the rest of the method then works on.
        if (eventDepth == 0) {
            event = ClientHolder.activeClient.getCallbacks().mousePressed(event);
        }

        if (!event.isConsumed()) {
            // The depth is raised before any state change and lowered in finally, so an exception
            // cannot leave it above zero and silence later callbacks.
            eventDepth += 1;

            MouseEvent current = event;
            MouseHandler handler = this;

            try {
                if (null != instance) {
                    idleCounter = 0;
                    client.onMouseInput(-1);
                    // Coordinates, the time from ActorBase.now and the button code are stored
                    // multiplied by constants rather than raw.
                    pressX = current.getX() * 1846599933;
                    pressY = current.getY() * 2095171719;
                    pressTime = ActorBase.now((short) -11533) * 6612282823750764253L;
                    pressButton = handler.getButtonCode(current, -304376948) * -1449376657;
                    if (0 != -1415210353 * pressButton) {
                        clickButton = pressButton * 1172515267;
                    }
                }

                // Whether an event is a popup trigger depends on the platform and may be set on
                // press or on release, so both handlers consume such events.
                if (current.isPopupTrigger()) {
                    current.consume();
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "sj.mousePressed(" + ')');
            } finally {
                eventDepth -= 1;
            }
        }
    }

    @Override
    public final synchronized void mouseReleased(MouseEvent event) {
        if (eventDepth == 0) {
            event = ClientHolder.activeClient.getCallbacks().mouseReleased(event);
        }

        if (!event.isConsumed()) {
            eventDepth += 1;

            MouseEvent current = event;

            try {
                if (null != instance) {
                    idleCounter = 0;
                    client.onMouseInput(-1);
                    // Releasing any button clears clickButton; the code does not check which
                    // button was released.
                    clickButton = 0;
                }

                if (current.isPopupTrigger()) {
                    current.consume();
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "sj.mouseReleased(" + ')');
            } finally {
                eventDepth -= 1;
            }
        }
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        // This handler is neither synchronized nor depth-guarded, so the callback sees every
        // click, and the handler itself only consumes popup triggers.
        MouseEvent clicked = ClientHolder.activeClient.getCallbacks().mouseClicked(event);

        if (!clicked.isConsumed()) {
            MouseEvent current = clicked;

            try {
                if (current.isPopupTrigger()) {
                    current.consume();
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "sj.mouseClicked(" + ')');
            }
        }
    }

    @Override
    public final synchronized void mouseEntered(MouseEvent event) {
        if (eventDepth == 0) {
            event = ClientHolder.activeClient.getCallbacks().mouseEntered(event);
        }

        if (!event.isConsumed()) {
            eventDepth += 1;

            MouseEvent current = event;
            MouseHandler handler = this;

            try {
                // mouseMoved runs at depth one, so its callback is skipped and the entered event
                // is recorded as a plain move.
                handler.mouseMoved(current);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.mouseEntered(").append(')').toString());
            } finally {
                eventDepth -= 1;
            }
        }
    }

    @Override
    public final synchronized void mouseExited(MouseEvent event) {
        if (eventDepth == 0) {
            event = ClientHolder.activeClient.getCallbacks().mouseExited(event);
        }

        if (!event.isConsumed()) {
            eventDepth += 1;

            MouseEvent current = event;

            try {
                if (instance != null) {
                    idleCounter = 0;
                    client.onMouseInput(-1);
                    // An exit restores mouseX and mouseY to their initial static values but still
                    // stamps mouseWhen with the exit time.
                    mouseX = -193654399;
                    mouseY = 205741055;
                    mouseWhen = current.getWhen() * 3646306182039547431L;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "sj.mouseExited(" + ')');
            } finally {
                eventDepth -= 1;
            }
        }
    }

    public final synchronized void forwardMove(MouseEvent event) {
        this.mouseMoved(event);
    }

    public static String decodeString(byte[] bytes, byte flag) {
        try {
            // Decodes the whole array starting at offset 0; the flag argument is not read.
            return StringCodec.decode(bytes, 0, bytes.length, (byte) 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sj.aq(" + ')');
        }
    }

    @Override
    public final synchronized void mouseDragged(MouseEvent event) {
        if (eventDepth == 0) {
            event = ClientHolder.activeClient.getCallbacks().mouseDragged(event);
        }

        if (!event.isConsumed()) {
            eventDepth += 1;

            MouseEvent current = event;
            MouseHandler handler = this;

            try {
                // A drag updates the same position fields as a move and leaves press and click
                // state unchanged.
                handler.mouseMoved(current);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "sj.mouseDragged(" + ')');
            } finally {
                eventDepth -= 1;
            }
        }
    }

    static void attachListeners(Component component) {
        // Registers the shared instance for mouse, motion and focus events; registerListeners does
        // the same.
        component.addMouseListener(instance);
        component.addMouseMotionListener(instance);
        component.addFocusListener(instance);
    }

    static void registerListeners(Component component) {
        component.addMouseListener(instance);
        component.addMouseMotionListener(instance);
        component.addFocusListener(instance);
    }

    public final void onFocusEventA(FocusEvent event) {
    }

    /**
     * Like mouseExited, but without callbacks, depth tracking or client.onMouseInput.
     */
    public final synchronized void recordExit(MouseEvent event) {
        if (instance != null) {
            idleCounter = 0;
            mouseX = -193654399;
            mouseY = 205741055;
            mouseWhen = event.getWhen() * 3646306182039547431L;
        }
    }

    /**
     * Same stores as mousePressed, without the callback, depth tracking or the client.onMouseInput
     * call.
     */
    public final synchronized void recordPress(MouseEvent event) {
        if (instance != null) {
            idleCounter = 0;
            pressX = event.getX() * 1846599933;
            pressY = event.getY() * 2095171719;
            pressTime = 6612282823750764253L * ActorBase.now((short) -27703);
            pressButton = -1449376657 * getButtonCode(event, 1460925421);

            if (0 != -1415210353 * pressButton) {
                clickButton = 1172515267 * pressButton;
            }
        }

        if (event.isPopupTrigger()) {
            event.consume();
        }
    }

    public static int shiftRight8(int value, byte flag) {
        try {
            // The arithmetic shift keeps the sign: 4660 gives 18 and -256 gives -1.
            return value >> 8;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sj.ah(" + ')');
        }
    }

    /**
     * resetOnRelease, resetOnReleaseB and resetOnReleaseC copy the mouseReleased body without
     * callbacks or onMouseInput.
     */
    public final synchronized void resetOnRelease(MouseEvent event) {
        if (null != instance) {
            idleCounter = 0;
            clickButton = 0;
        }

        if (event.isPopupTrigger()) {
            event.consume();
        }
    }

    public final synchronized void resetOnReleaseB(MouseEvent event) {
        if (null != instance) {
            idleCounter = 0;
            clickButton = 0;
        }

        if (event.isPopupTrigger()) {
            event.consume();
        }

    }

    public final synchronized void resetOnReleaseC(MouseEvent event) {
        if (null != instance) {
            idleCounter = 0;
            clickButton = 0;
        }

        if (event.isPopupTrigger()) {
            event.consume();
        }

    }

    public final void consumePopup(MouseEvent event) {
        if (event.isPopupTrigger()) {
            event.consume();
        }
    }

    @Override
    public final void focusGained(FocusEvent event) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sj.focusGained(" + ')');
        }
    }

    @Override
    public final synchronized void mouseMoved(MouseEvent event) {
        if (eventDepth == 0) {
            event = ClientHolder.activeClient.getCallbacks().mouseMoved(event);
        }

        if (!event.isConsumed()) {
            eventDepth += 1;

            MouseEvent current = event;

            try {
                if (instance != null) {
                    idleCounter = 0;
                    client.onMouseInput(-1);
                    // Only moves, drags and enters update the pointer position; presses write
                    // pressX and pressY instead.
                    mouseX = current.getX() * 193654399;
                    mouseY = current.getY() * -205741055;
                    mouseWhen = current.getWhen() * 3646306182039547431L;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "sj.mouseMoved(" + ')');
            } finally {
                eventDepth -= 1;
            }
        }
    }

    public static int getButtonOf(MouseHandler handler, MouseEvent event) {
        if (handler == null) {
            handler.consumePopup(event);
        }

        // Same mapping as getButtonCode without its flag check; for example, button 3 gives 2.
        int button = event.getButton();
        return !event.isAltDown() && 2 != button ? (!event.isMetaDown() && 3 != button ? 1 : 2) : 4;
    }

    public final synchronized void forwardMoveB(MouseEvent event) {
        this.mouseMoved(event);
    }

    final int getButtonMask(MouseEvent event) {
        // Same mapping again as an instance method; MIDDLE_BUTTON_CODE and LEFT_BUTTON_CODE name
        // two of its results.
        int button = event.getButton();
        if (!event.isAltDown() && 2 != button) {
            return !event.isMetaDown() && 3 != button ? 1 : 2;
        } else {
            return 4;
        }
    }

    public final synchronized void forwardMoveC(MouseEvent event) {
        this.mouseMoved(event);
    }

    /**
     * Each forwardMove variant and dispatchMove re-enters mouseMoved, so the callback runs only
     * when no handler is already active.
     */
    public final synchronized void forwardMoveD(MouseEvent event) {
        this.mouseMoved(event);
    }

    MouseHandler() {
    }

    /**
     * Same as recordPress, except that it passes a different flag, which getButtonCode also
     * accepts.
     */
    public final synchronized void recordPressFull(MouseEvent event) {
        if (null != instance) {
            idleCounter = 0;
            pressX = 1846599933 * event.getX();
            pressY = 2095171719 * event.getY();
            pressTime = 6612282823750764253L * ActorBase.now((short) -5129);
            pressButton = -1449376657 * this.getButtonCode(event, 987491864);
            if (0 != -1415210353 * pressButton) {
                clickButton = pressButton * 1172515267;
            }
        }

        if (event.isPopupTrigger()) {
            event.consume();
        }

    }

    public final void onFocusEventB(FocusEvent event) {
    }

    /**
     * clearFocusState, clearFocusStateB and clearFocusStateD copy focusLost without its exception
     * wrapping.
     */
    public final synchronized void clearFocusState(FocusEvent event) {
        if (null != instance) {
            clickButton = 0;
        }
    }

    public final synchronized void clearFocusStateB(FocusEvent event) {
        if (null != instance) {
            clickButton = 0;
        }

    }

    public final synchronized void clearFocusStateD(FocusEvent event) {
        if (null != instance) {
            clickButton = 0;
        }
    }

    public final synchronized void forwardMoveE(MouseEvent event) {
        this.mouseMoved(event);
    }

    public final synchronized void dispatchMove(MouseEvent event) {
        this.mouseMoved(event);
    }

    public final void onFocusEventC(FocusEvent event) {
    }
}
