/*
 * Registers a MouseWheelAccumulator as the component's mouse-wheel listener, so that AWT
 * component's wheel events reach it.
 */
package unnamed;

import java.awt.Component;

public interface MouseWheelHelper {
    static void bindMouseWheel(MouseWheelAccumulator accumulator, Component component) {
        if(accumulator == null) {
            accumulator.unbindFrom(component);
        } else {
            component.addMouseWheelListener(accumulator);
        }
    }
}
