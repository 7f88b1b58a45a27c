package unnamed;

/**
 * The result of a REST query that failed: its message takes the place of the reply. Also holds
 * whether sound is played in stereo (read by AudioOutput).
 */
public class ErrorResult {

	/** Sound lines are opened with two channels when set. */
	static boolean stereo;

	final String name;
	final String label;
	int hash;
	int index;

	ErrorResult(String message) {
		this.name = message;
		this.label = message;
	}
}
