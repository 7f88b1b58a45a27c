/*
 * A Task built with an id whose two overridden hooks have empty bodies, so invoking either changes
 * nothing.
 */
package unnamed;

public class EmptyTask extends Task {
    static final int PRIORITY = 94;

    @Override
    void runNoop(Buffer buffer, int guard) {
    }

    @Override
    void applyNoop(Buffer buffer, int value, int guard) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tc.aq(" + ')');
        }
    }

    public EmptyTask(int id) {
        super(id);
    }
}
