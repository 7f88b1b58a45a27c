package unnamed;

/**
 * How a model's faces are sorted and drawn (Drawable.renderType), with its id: TYPE_A (0),
 * TYPE_B (1), TYPE_E (2), TYPE_D (3). DEFAULT, which new models start with, and PLAYER, which
 * player models use, are TYPE_A.
 */
public class ModelRenderType {

    final int id;

    static final ModelRenderType TYPE_A = new ModelRenderType(0);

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

    static final ModelRenderType TYPE_D;

    static final ModelRenderType TYPE_B = new ModelRenderType(1);

    public static final ModelRenderType TYPE_E;

    static {
        // Ids run 0..3 in the order A, B, E, D. E and D are set here, after A and B.
        TYPE_E = new ModelRenderType(2);
        TYPE_D = new ModelRenderType(3);
    }

    ModelRenderType(int id) {
        this.id = id;
    }

    static final ModelRenderType DEFAULT = TYPE_A;
    static final ModelRenderType PLAYER = TYPE_A;
}
