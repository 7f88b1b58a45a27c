/*
 * Holds flag constants and a static test reporting whether an actor's scaled lineSpacing exceeds
 * 1; the class cannot be instantiated.
 */
package unnamed;

public class ActorFlags {

	public static final int FLAG_A = 237;
	public static final int FLAG_B = 1;
	static final int MASK_A = 28;
	static final int MASK_B = 49;
	static final int MASK_C = 41;

	public static boolean isMoving(FlagUtil actor) {
		return 1319419497 * actor.lineSpacing > 1;
	}

	ActorFlags() throws Throwable {
		throw new Error();
	}
}
