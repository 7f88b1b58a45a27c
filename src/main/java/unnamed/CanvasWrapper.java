/*
 * A Canvas that hands its update and paint calls to a wrapped AWT component and rewraps runtime
 * failures through ErrorWrapper. It also has two static helpers that read a queue size and store a
 * scale through fixed constants.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

import net.runelite.api.ScriptEventBuilder;

public final class CanvasWrapper extends Canvas {
    Component wrapped;

    public static void updateWrapped(CanvasWrapper wrapper, Graphics graphics) {
        wrapper.wrapped.update(graphics);
    }

    @Override
    public final void update(Graphics graphics) {
        try {
            this.wrapped.update(graphics);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sh.update(" + ')');
        }
    }

    public static int getIndex(WidgetQuery queue) {
        return queue == null ? queue.size() : queue.size * 1757082322;
    }

    @Override
    public final void paint(Graphics graphics) {
        try {
            this.wrapped.paint(graphics);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sh.paint(" + ')');
        }
    }

    /**
     * Unlike update, forwardUpdate and forwardUpdateAlt pass exceptions from the wrapped component
     * through without wrapping them.
     */
    public final void forwardUpdate(Graphics graphics) {
        this.wrapped.update(graphics);
    }

    CanvasWrapper(Component wrapped) {
        this.wrapped = wrapped;
    }

    static final int ESCAPE_KEY = 27;

    public static ScriptEventBuilderImpl withScale(ScriptEventBuilderImpl node, int scale) {
        if (node == null) {
            ((ScriptEventBuilder) node).getSource();
        }
        // Stores the scale multiplied by a constant and returns the same node so calls can be
        // chained.
        node.scale = scale * 1263157755;
        return node;
    }

    public final void forwardUpdateAlt(Graphics graphics) {
        this.wrapped.update(graphics);
    }
}
