package unnamed;

/**
 * A step of the music system's task chain (Channels.operations): fading songs in and out,
 * waiting, loading and swapping them. A task runs after its parent task is done; run() is called
 * once a cycle until it returns true.
 * The subclasses name their step differently (step, update, tick, processTasks, stepFade ...).
 * Each of those here hands on to the next, so whichever one a subclass overrides is the step.
 */
public abstract class Task2 {
	/** The task that must be done before this one starts; null when none is left. */
	Task2 parent;
	String name;

	protected Task2(Task2 parent) {
		this.parent = parent;
		this.name = "Task";
	}

	/**
	 * Runs one step: the parent chain first, until it is done. True once this task is done.
	 */
	boolean run() {
		if (this.parent != null) {
			if (!this.parent.run()) {
				return false;
			}

			this.parent = null;
		}

		return this.step(0);
	}

	/** One step of this task itself; true once it is done. */
	public boolean step(int guard) {
		return this.update();
	}

	public boolean update() {
		return this.tick();
	}

	public boolean tick() {
		return this.processTasks(0);
	}

	public boolean processTasks(int guard) {
		return this.processPendingTasks();
	}

	public boolean processPendingTasks() {
		return this.processPendingTasksAgain();
	}

	public boolean processPendingTasksAgain() {
		return this.tickFadeWithInput(0);
	}

	public boolean tickFadeWithInput(int guard) {
		return this.stepFade();
	}

	public boolean stepFade() {
		return this.stepFadeAlt();
	}

	/**
	 * Reports a failure of this task's step (the caught exception's message) through the error
	 * reporter; the caller then ends the task.
	 */
	void reportFailure(String message, int guard) {
		ErrorReporter.report(this.name + ": " + message, null, (short) 0);
	}

	/** The same report as reportFailure (the name ListBox calls). */
	void reportError(String message, int guard) {
		this.reportFailure(message, guard);
	}

	/** A task that does nothing itself is done at once. */
	public boolean stepFadeAlt() {
		return true;
	}
}
