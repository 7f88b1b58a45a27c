package unnamed;

/**
 * Receives a menu action together with its integer arguments.
 */
public interface MenuActionCallback {
    /**
     * Callback receiving the path finder and raw menu arguments, including opcode, identifier and
     * click coordinates.
     */
    void dispatch(SceneGraph pathFinder, int param0, int param1, int opc, int id, int mouseClickX, int mouseClickY, int extraArg);
}
