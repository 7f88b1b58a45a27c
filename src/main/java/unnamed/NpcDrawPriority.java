/*
 * Three shared NpcDrawPriority instances plus two static helpers: one clears an EntityState's
 * targets when its frame reads 0, the other divides with rounding.
 */
package unnamed;

public class NpcDrawPriority {

    public static final NpcDrawPriority INSTANCE = new NpcDrawPriority();
	
	public static final NpcDrawPriority DEFAULT_INSTANCE;
	
	public static final NpcDrawPriority ALT_INSTANCE = new NpcDrawPriority();
	
	static final int MAGIC_TOKEN = 110;
	
	static int counter;

	static {
		DEFAULT_INSTANCE = new NpcDrawPriority();
	}

	NpcDrawPriority() {
	}

	public static void resetIfZero(EntityState state) {
		if (0 == 2071559853 * state.frame) {
			state.clearTargets(-2084985122);
		}
	}

	/**
	 * Rounds half away from zero: 7/2 gives (7+1)/2 = 4 and -7/2 gives -((1+7)/2) = -4; a divisor
	 * of 0 throws ArithmeticException, which is rewrapped below.
	 */
	public static int roundedDivide(int value, int divisor, int flag) {
		try {
			if (value >= 0) {
				if (flag == 470792718) {
					throw new IllegalStateException();
				}
				return (value + divisor / 2) / divisor;
			}
			
			return -((divisor / 2 + -value) / divisor);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mi.ai(" + ')');
		}
	}

}
