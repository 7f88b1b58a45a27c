package unnamed;

/**
 * A panel state, set on a WorldViewManager together with its PanelMode (PanelProvider.assign).
 */
public class PanelState {
}
