package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The script interpreter's shared state: the int, object (string) and long stacks, the call stack
 * of saved frames, the op counter and the flags the script ops set. The int stack pointer is
 * Counter.counter and the long stack pointer PlayerState.sequence; the object stack pointer is
 * objectStackSize here. Every pointer and counter is read through its encoding constant.
 */
public class Interpreter {
	static int[] intStack = new int[1000];

	static Object[] objectStack = new Object[1000];

	static long[] longStack = new long[1000];

	/**
	 * Object stack pointer, read as objectStackSize * -958551551.
	 */
	static int objectStackSize = 0;

	/**
	 * Saved frames of the calling scripts; read as callDepth * 1787865491, at most 50 deep.
	 */
	static ScriptFrame[] callStack = new ScriptFrame[50];

	static int callDepth = 0;

	/**
	 * Ops run by the current script, read as opCounter * 180562539.
	 */
	static int opCounter = 0;

	static int initialLocals;

	/**
	 * Widget ops queued by script ops (QueuedWidgetOp records), sent once the script has finished.
	 */
	static ArrayList pendingDialogs = new ArrayList();

	static boolean pendingRefresh = false;

	/**
	 * True while the pending interface updates are being flushed to the server.
	 */
	static boolean flushing = false;

	/**
	 * Widget ops queued by scripts (QueuedWidgetOp records), run later by the client: the same list as
	 * pendingDialogs, which ScriptExecutor drains once the script has run.
	 */
	static ArrayList pendingOps = pendingDialogs;

	/**
	 * Script requests still outstanding, read as pendingCount * -1906630641; at most ten.
	 */
	static int pendingCount = 0;

	static boolean closeBlocked = false;

	static boolean closeRequested = false;

	static Sprite sharedCanvas;

	static final Calendar calendar = Calendar.getInstance();

	static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

	/**
	 * Clears bits start..end of value (the long form of script op 4028): the bits in the range are
	 * zero afterwards, the others are kept.
	 */
	static long extractLongRange(long value, int start, int end, int guard) {
		return value & ~(TypeTwelveNode.lookupHash(end - start + 1, (byte) -13) << start);
	}

	/**
	 * Advances an animation state by cycles and returns its status flags (AnimationStepper.step).
	 */
	static int checkFlags(SequenceState animator, int cycles, FrameSounds sounds, int guard) {
		return AnimationStepper.step(animator, cycles, sounds, guard);
	}
}
