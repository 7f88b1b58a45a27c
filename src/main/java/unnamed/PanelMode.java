package unnamed;

/**
 * A panel mode, set on a WorldViewManager together with its PanelState (PanelProvider.assign).
 */
public class PanelMode {
}
