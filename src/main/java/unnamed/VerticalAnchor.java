package unnamed;

public class VerticalAnchor implements KeyedConstant {
	public final int index;
	static ArchiveLoader archiveRef;
	final int rawValue;
	static final VerticalAnchor SOMETIMES = new VerticalAnchor(1, 0);
	static final VerticalAnchor NEVER = new VerticalAnchor(0, 2);
	static final VerticalAnchor ALWAYS = new VerticalAnchor(2, 1);
	static RequestQueue pendingRequests;

	/**
	 * Opcode 6809 takes an int id from the int stack, looks it up, and writes the group name, or
	 * an empty string when the lookup gives null, into the object stack; it returns 1. Other
	 * opcodes return 2.
	 */
	static int executeScriptOp(int opcode, ClientScript scene, boolean flag, int dialogAnim) {
		try {
			if (6809 == opcode) {
				if (dialogAnim <= 298386649) {
					throw new IllegalStateException();
				}
				final CacheGroup text = Checker.forId(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) 10);
				Interpreter.objectStack[(-958551551 * (Interpreter.objectStackSize -= 972663295)) - 1] = (text != null ? text.groupName : "");
				return 1;
			}
			return 2;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
				"md.cc(" + ')');
		}
	}
	/**
	 * Lists the constants by their first constructor argument: NEVER 0, SOMETIMES 1, ALWAYS 2.
	 */
	static VerticalAnchor[] values() {
		return new VerticalAnchor[] {
			NEVER, SOMETIMES, ALWAYS
		};
	}
	@Override
	public int getValue(int check) {
		try {
			return -1139357557 * this.rawValue;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
				"md.ah(" + ')');
		}
	}
	@Override
	public int getCount() {
		// Same value as getValue, without the error wrapping.
		return -1139357557 * this.rawValue;
	}
	static VerticalAnchor[] valuesArray() {
		return new VerticalAnchor[] {
			NEVER, SOMETIMES, ALWAYS
		};
	}
	VerticalAnchor(int i, int value) {
		this.index = -1567597651 * i;
		this.rawValue = 893738787 * value;
	}
}
