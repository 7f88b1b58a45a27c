package unnamed;

/**
 * Thirteen types, each named by its size (MINUS_TWO: a size sent as a short); ScriptOpcodes.getStates
 * lists them in a fixed order.
 */
public enum ActionType {
	SIX(6),
	FOURTEEN_A(14),
	TWO(2),
	SEVEN_A(7),
	FOUR_A(4),
	ELEVEN(11),
	TWENTY_FOUR(24),
	FOUR_B(4),
	MINUS_TWO(-2),
	SEVENTEEN(17),
	SEVEN_B(7),
	SEVEN_C(7),
	FOURTEEN_B(14);

	final int size;

	ActionType(int size) {
		this.size = size;
	}
}
