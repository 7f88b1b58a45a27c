package unnamed;

/**
 * Callbacks a stepper uses to report progress through a Sequence.
 */
public interface SequenceStepListener {

	void onStart(StatusBlock oldLines, int cachedLines);

	void onStep(StatusBlock newLines, int cachedLines);

	void onWrap(StatusBlock text, int start, short trackIndex);
}
