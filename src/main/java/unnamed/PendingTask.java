package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A job run off the client thread (a REST query, a file read ...) whose result the client polls:
 * the task sits in the static pending queue from submit until run finds its future done, takes the
 * result and leaves the queue.
 */
public class PendingTask extends BaseCodec {

	/** The tasks whose futures have not been collected yet. */
	static final LinkedDeque pending = new LinkedDeque();
	private static final ExecutorService workers = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "pending-task");
		thread.setDaemon(true);
		return thread;
	});

	/** The job's future. */
	final Future future;
	/** Set by run once the future is done. */
	volatile boolean completed;
	/** The job's result (or the ErrorResult it gave), once completed. */
	Object result;

	PendingTask(Callable job) {
		this.future = workers.submit(job);
	}

	/** Starts job and queues it for polling. */
	static PendingTask submit(Callable job) {
		PendingTask task = new PendingTask(job);
		pending.pushTail(task);
		return task;
	}

	/**
	 * Cancels the job (its future, interrupting it if running); run then collects the task with an
	 * ErrorResult. Written from ClientHelper.clearPendingTask. The guard is not read.
	 */
	void cancel(int guard) {
		this.future.cancel(true);
	}

	/** Collects the result when the future is done and takes the task out of the queue. */
	void run(int guard) {
		if (this.completed || !this.future.isDone()) {
			return;
		}
		try {
			this.result = this.future.get();
		} catch (Exception e) {
			this.result = new ErrorResult("Error servicing task: " + e);
		}
		this.completed = true;
		if (this.previous != null) {
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.previous = null;
			this.next = null;
		}
	}

	boolean isFinished() {
		return this.completed;
	}

	static boolean isCompleted(PendingTask task, int guard) {
		return task.completed;
	}
}
