package unnamed;

public class Callback {

    final int id;

    static final Callback TYPE_A = new Callback(0);

    /**
     * When the registry is full the value is dropped without any error.
     */
    public static void appendValue(ScriptRegistry registry, int value, int extra) {
        if (409104697 * registry.count >= registry.values.length) {
            return;
        }
        registry.values[registry.count * 409104697] = value;
        registry.extras[409104697 * registry.count] = extra;
        registry.count += 851127561;
    }

    static final Callback TYPE_D;

    static final Callback TYPE_B = new Callback(1);

    public static final Callback TYPE_E;

    static {
        // Ids run 0..3 in the order A, B, E, D. E and D are set here, after A and B.
        TYPE_E = new Callback(2);
        TYPE_D = new Callback(3);
    }

    Callback(int id) {
        this.id = id;
    }
}
