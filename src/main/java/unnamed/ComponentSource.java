/*
 * Declares what a component source supplies: Font bindings resolved from a FontSpec, with or
 * without an index, Sprite settings picked by a byte length or as active or default values, and
 * PixelSprite arrays.
 */
package unnamed;

import java.awt.event.FocusEvent;

public interface ComponentSource {
    Font lookupBinding(FontSpec spec);

    Sprite settingsFor(byte length);

    Font bindingFor(FontSpec spec);

    Sprite activeSettings();

    Sprite defaultSettings();

    Font bindingAt(FontSpec spec, int index);

    PixelSprite[] elements();

    PixelSprite[] views();

    PixelSprite[] items();

    PixelSprite[] elementsAt(int index);

    static void forwardFocusLost(MouseHandler handler, FocusEvent event) {
        if (handler == null) handler.focusLost(event);
    }

    static void refreshClient(client target, boolean force) {
        if (target == null) target.update();
        // Runs on every call, whatever happened with target.
        CacheManager.clearCache();
    }
}
