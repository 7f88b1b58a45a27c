package unnamed;

/**
 * The font that the debug overlay (frames per second and memory, top right of the game view)
 * is drawn with; it is one of the fonts loaded at start-up.
 */
public class FontCache {
   static Font debugFont;
}
