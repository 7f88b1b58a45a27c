package unnamed;

/**
 * What the client asks of the scene renderer each frame (SceneRenderer): draw the scene in its
 * full, normal or fast form, draw interface components over it, move the view, draw simple
 * shapes and set the cursor.
 */
public interface SceneCallbacks {
    void renderSceneFull(int parallax1x, int parallax1y, int parallax2x, int parallax2y);
    void renderScene(int parallax1x, int parallax1y, int parallax2x, int parallax2y, int show);
    void renderSceneFast(int parallax1x, int parallax1y, int parallax2x, int parallax2y);
    void drawComponent(Actor nonce, int x, int y, int i);
    void drawComponentAt(Actor character, int x, int y);
    void drawComponentBounds(Actor character, int x, int y);
    void drawComponentOffset(Actor character, int x, int y);
    void updateView(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double rotation_rate);
    void updateViewAlt(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double rotation_rate);
    void updateViewBlend(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double rotation_rate);
    void updateViewScaled(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double pitch_scale);
    void drawLine(int x1, int y1, int x2, int y2);
    void drawRect(int x, int y, int width, int height);
    void fillRect(int x, int y, int width, int height, int i);
    void setCursor(int id, int count, short opt);

    /**
     * Draws the world map into the screen rectangle (x, y, width, height) (the map widget, op
     * 1400, as WidgetRenderer calls it): the same call as updateView, which the scene renderer
     * hands to the world map's updateViewSync with these arguments.
     */
    default void drawWorldMap(int x, int y, int width, int height, int cycle, double option) {
        updateView(x, y, width, height, cycle, option);
    }
}
