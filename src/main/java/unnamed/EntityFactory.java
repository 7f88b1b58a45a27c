package unnamed;

/**
 * Produces drawables for actors. Each method returns whatever its implementation builds; this
 * interface fixes only the parameters.
 */
public interface EntityFactory {

    Drawable createEntityA(Actor actor, StatusBlock slot, int level, boolean flag);

    Drawable createEntityB(Actor actor, int value);

    Drawable createEntityC(Actor actor, int value);

    Drawable createEntityD(Actor actor, StatusBlock slot, int level, int value);

    Drawable createEntityE(Actor actor, StatusBlock slot, int level, int value);

    Drawable createEntityF(Actor actor, StatusBlock slot, int level, boolean flag);

    Drawable createEntityG(Actor actor, StatusBlock slot, int level, boolean flag, byte value);

    Drawable createEntityH(Actor actor, StatusBlock slot, int level, boolean flag, byte value);

    Drawable createEntityI(Actor actor, StatusBlock slot, int level, boolean flag);

    Drawable createEntityJ(Actor actor);

    Drawable createEntityK(Actor actor);

    Drawable createEntityL(Actor actor);

    static int getFrameIndex(CounterSet counter) {
        return counter.value * -970930215;
    }

    Drawable createEntityM(Actor actor);

    Drawable createEntityN(Actor actor);

    Drawable createEntityO(Actor actor);

    Drawable createEntityP(Actor actor, byte value);

    Drawable createEntityQ(Actor actor);

    Drawable createEntityR(Actor actor, StatusBlock slot, int level);

    Drawable createEntityS(Actor actor, StatusBlock slot, int level);

    Drawable createEntityT(Actor actor, StatusBlock slot, int level, boolean flag);

    Drawable createEntityU(Actor actor, StatusBlock slot, int level, boolean flag, int value);

    Drawable createEntityV(Actor actor, StatusBlock slot, int level, boolean flag);

    Drawable createEntityW(Actor actor, StatusBlock slot, int level);

    Drawable createEntityX(Actor actor, StatusBlock slot, int level, boolean flag);
}
