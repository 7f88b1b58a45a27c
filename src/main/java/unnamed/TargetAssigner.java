/*
 * Records the actor as the state's pending target by assigning state.pending.
 */
package unnamed;

public interface TargetAssigner {
    static void assignTarget(EntityState state, Actor actor) {
        if(state == null) {
            state.markDirtyAlt();
        }

        state.pending = actor;
    }
}
