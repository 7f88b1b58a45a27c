package unnamed;

/**
 * The transition a widget's link action runs when it is used (ChatBuffer.handleMenuAction):
 * a step counter that runs from a start step to an end step, the end being its duration.
 */
public class LinkTimer {
	/** How many steps the transition lasts. */
	int duration;
	/** The step reached, and the step it runs to. */
	int position;
	int end;

	/** Back to the start; returns this timer for the next call. */
	LinkTimer reset(int guard) {
		this.position = 0;
		this.end = 0;
		return this;
	}

	/** Runs the transition from step start to step end. */
	void step(int start, int end, byte guard) {
		this.position = start;
		this.end = end;
	}

	int getDuration(int guard) {
		return this.duration;
	}
}
