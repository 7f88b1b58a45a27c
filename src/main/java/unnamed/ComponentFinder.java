package unnamed;

import java.util.HashMap;

public class ComponentFinder {
	static {
		new HashMap<>();
	}

	/**
	 * Retrieves a slot from a list by its ID.
	 *
	 * @param slotList The slot list to retrieve from.
	 * @param id       The ID to use.
	 * @return The slot.
	 */
	public static KeyedConstant findSlotById(final KeyedConstant[] slotList, final int id) {
		// Linear scan that returns the first slot whose value equals id, or null when none does. A
		// null array or element throws NullPointerException.
		for (KeyedConstant slot : slotList) {
			if (id == slot.getValue(-1804440486)) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * Retrieves a slot from a list by its code.
	 *
	 * @param slotList The slot list to retrieve from.
	 * @param code     The code to use.
	 * @return The slot.
	 */
	public static KeyedConstant findSlotByCode(final KeyedConstant[] slotList, final int code) {
		// Same scan as findSlotById, with a different check argument to getValue.
		for (KeyedConstant slot : slotList) {
			if (code == slot.getValue(-1755861026)) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * Not instantiable; always throws.
	 */
	ComponentFinder() throws Throwable {
		throw new Error();
	}
}
