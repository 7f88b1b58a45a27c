/*
 * Wraps one call to FlagSource.loadTracks with a fixed buffer and version so it can run as a
 * Callable. Both call and runLoad perform the load and return null; call also wraps runtime
 * errors. A static factory builds a ScriptEventBuilderImpl with an encoded id.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReloadTask implements Callable {

    final int version;
    final FlagSource owner;
    final Buffer buffer;

    static final String PASSWORD_CHOICE_FILE = "passwordchoice.ws";

    public Object runLoad() {
        this.owner.loadTracks(this.buffer, this.version, 2073628927);
        return null;
    }

    @Override
    public Object call() {
        try {
            this.owner.loadTracks(this.buffer, this.version, 2073628927);
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rh.call(").append(')').toString());
        }
    }

    ReloadTask(FlagSource owner, Buffer buffer, int version) {
        // Stores references only; nothing is read from the buffer until call or runLoad runs.
        this.owner = owner;
        this.buffer = buffer;
        this.version = version;
    }

    /**
     * Returns a new ScriptEventBuilderImpl on every call, with its id stored through the field's multiplier.
     */
    static ScriptEventBuilderImpl createHolder(int index, int marker) {
        try {
            ScriptEventBuilderImpl holder = new ScriptEventBuilderImpl();
            holder.id = -1489109539 * index;
            return holder;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rh.aq(").append(')').toString());
        }
    }
}
