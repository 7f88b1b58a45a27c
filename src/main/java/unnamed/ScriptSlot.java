/*
 * Holds a slot index and its own NodeContext of entries, created empty with each slot.
 */
package unnamed;

public class ScriptSlot {

    static final int MODE_DEFAULT = 1;

    int slotIndex;
    final NodeContext entries = new NodeContext();
    public static final int CAPACITY = 65536;
    public static final int MAX_LENGTH = 65;

    ScriptSlot() {
    }
}
