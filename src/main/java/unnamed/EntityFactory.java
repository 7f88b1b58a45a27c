/*
 * Declares the ways an implementation hands back a Drawable model for an Actor. Some of these also
 * take a SequenceDefinition, an int level and a boolean flag or an extra int or byte, and an
 * implementation must supply every one of them. The only member with a body is the static
 * getFrameIndex, which reads a value from a CounterSet. Nothing in the interface fixes which
 * method a caller should pick or any order of calls.
 */
package unnamed;

public interface EntityFactory {

    Drawable createTransformedNpcModel(Actor actor, SequenceDefinition slot, int level, boolean flag);

    Drawable getLocalPlayerModel(Actor actor, int value);

    Drawable getPlayerHeadModel(Actor actor, int value);

    Drawable getAnimatedModel(Actor actor, SequenceDefinition slot, int level, int value);

    Drawable getAnimatedObjectModel(Actor actor, SequenceDefinition slot, int level, int value);

    Drawable buildLinkedNpcModel(Actor actor, SequenceDefinition slot, int level, boolean flag);

    Drawable getNpcModel(Actor actor, SequenceDefinition slot, int level, boolean flag, byte value);

    Drawable getDefaultModel(Actor actor, SequenceDefinition slot, int level, boolean flag, byte value);

    Drawable makeLinkedNpcModel(Actor actor, SequenceDefinition slot, int level, boolean flag);

    Drawable buildItemModel(Actor actor);

    Drawable buildPlayerModel(Actor actor);

    Drawable makePlayerModel(Actor actor);

    static int getFrameIndex(CounterSet counter) {
        // Returns countD times a fixed multiplier, not countD itself; a null counter throws
        // NullPointerException.
        return counter.countD * -970930215;
    }

    Drawable renderPlayerModel(Actor actor);

    Drawable makeItemModel(Actor actor);

    Drawable buildStateModel(Actor actor);

    Drawable getItemModel(Actor actor, byte value);

    Drawable makeStateModel(Actor actor);

    Drawable buildObjectModel(Actor actor, SequenceDefinition slot, int level);

    Drawable buildNpcDefinitionModel(Actor actor, SequenceDefinition slot, int level);

    Drawable makeTransformedNpcModel(Actor actor, SequenceDefinition slot, int level, boolean flag);

    Drawable getNpcHeadModel(Actor actor, SequenceDefinition slot, int level, boolean flag, int value);

    Drawable renderTransformedNpcModel(Actor actor, SequenceDefinition slot, int level, boolean flag);

    Drawable makeNpcDefinitionModel(Actor actor, SequenceDefinition slot, int level);

    Drawable buildPlainActorModel(Actor actor, SequenceDefinition slot, int level, boolean flag);
}
