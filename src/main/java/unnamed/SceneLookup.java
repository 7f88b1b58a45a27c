package unnamed;

/**
 * Access to scene state, records, settings, script runners, key input and ring buffers, by index
 * or by fixed slot.
 */
public interface SceneLookup {
    SceneState getPrimarySceneState();

    BufferedFile getRecordById(int id);

    GameSettings getSettingsByIndex(int index);

    GameSettings getDefaultSettings();

    WorldMap getScriptRunnerByIndex(int index);

    KeyInputBuffer getKeyInputBufferByIndex(int index);

    /**
     * Picks a ring buffer by a byte kind rather than by index.
     */
    RingBuffer getRingBufferByMode(byte kind);

    RingBuffer getRingBuffer();

    KeyInputBuffer getFirstKeyInputBuffer();

    KeyInputBuffer getSecondKeyInputBuffer();

    KeyInputBuffer getThirdKeyInputBuffer();

    BufferedFile getMainRecord();

    BufferedFile getAlternateRecord();

    SceneState getAlternateSceneState();

    SceneState getOtherSceneState();

    KeyInputBuffer getFourthKeyInputBuffer();

    KeyInputBuffer getFifthKeyInputBuffer();

    RingBuffer getAlternateRingBuffer();

    WorldMap getMainScriptRunner();

    WorldMap getAlternateScriptRunner();

    SceneState getSceneStateByIndex(int index);

    GameSettings getMainSettings();

    GameSettings getAlternateSettings();

    /**
     * The client's preferences (window mode, frame-rate display, map options), as
     * client.getPreferences() gives them.
     */
    GameSettings getPreferences(int guard);

    /**
     * The cache that sprite widgets keep their built sprites in (Actor.getSprite), keyed by the
     * sprite id and the widget's flip, outline and shadow settings.
     */
    Cache getSpriteCache(int guard);
}
