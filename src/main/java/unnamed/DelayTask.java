package unnamed;

/**
 * Waits the given number of cycles (after its parent task), then is done.
 */
public class DelayTask extends MusicTask {
	int remaining;

	public DelayTask(MusicTask parent, int delay) {
		super(parent);
		this.name = "DelayTask";
		this.remaining = delay;
	}

	@Override
	public boolean step(int guard) {
		if (this.remaining > 0) {
			--this.remaining;
			return false;
		}

		return true;
	}
}
