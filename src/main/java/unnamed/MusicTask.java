package unnamed;

/**
 * A step of the music system's task chain (Channels.operations): fading songs in and out,
 * waiting, loading and swapping them. A task is made with the task that follows it (the chains
 * read so: a fade-out followed by stopping its songs, a delay followed by the songs' start); run()
 * is called once a cycle until it returns true, which it does once the task and those that follow
 * it are done.
 * The subclasses name their step differently (step, update, tick, processTasks, stepFade ...).
 * Each of those here hands on to the next, so whichever one a subclass overrides is the step.
 */
public abstract class MusicTask {
	/** The task that starts once this one is done; null when none. */
	MusicTask next;
	/** Whether this task's own step is done. */
	boolean done;
	String name;

	protected MusicTask(MusicTask next) {
		this.next = next;
		this.name = "Task";
	}

	/**
	 * Runs one step: this task's own until it is done, then the tasks that follow it. True once
	 * all of them are done.
	 */
	boolean run() {
		if (!this.done) {
			if (!this.step(0)) {
				return false;
			}

			this.done = true;
		}

		return this.next == null || this.next.run();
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

	/** The same report as reportFailure (the name FadeOutTask calls). */
	void reportError(String message, int guard) {
		this.reportFailure(message, guard);
	}

	/** A task that does nothing itself is done at once. */
	public boolean stepFadeAlt() {
		return true;
	}
}
