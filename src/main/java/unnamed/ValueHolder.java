package unnamed;

/**
 * Holds one int value, kept multiplied by a constant as its writers store it (-1044177923 stands
 * for -1 in the session counter).
 */
public class ValueHolder {

	int value;

	/** Stores value with the writers' constant 1969566411. */
	void setValue(int value) {
		this.value = 1969566411 * value;
	}
}
