package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The keyed variable table of the clan the player belongs to, as scripts read it (opcode 76 reads
 * one int entry, opcode 3890 asks whether a table is present).
 */
public class AtlasData {

    final Map<Integer, Object> values = new HashMap<Integer, Object>();

    /**
     * The int value stored under key, or null when there is none or it is not an int.
     */
    Integer lookup(int key, short guard) {
        Object value = this.values.get(key);
        return value instanceof Integer ? (Integer) value : null;
    }
}
