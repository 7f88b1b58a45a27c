package unnamed;

import java.util.ArrayList;

/**
 * Runs a list of tasks side by side (after its parent task); done when all of them are.
 */
public class ConcurrentTask extends MusicTask {
	final ArrayList tasks;

	public ConcurrentTask(MusicTask parent, ArrayList tasks) {
		super(parent);
		this.name = "ConcurrentTask";
		this.tasks = tasks;
	}

	@Override
	public boolean step(int guard) {
		for (int i = 0; i < this.tasks.size(); ++i) {
			MusicTask task = (MusicTask) this.tasks.get(i);
			if (task == null || task.run()) {
				this.tasks.remove(i);
				--i;
			}
		}

		return this.tasks.isEmpty();
	}
}
