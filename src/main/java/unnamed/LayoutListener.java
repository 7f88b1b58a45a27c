package unnamed;

/**
 * Callbacks a stepper uses to report progress through a Sequence.
 */
public interface LayoutListener {

	void onStart(Sequence oldLines, int cachedLines);

	void onStep(Sequence newLines, int cachedLines);

	void onWrap(Sequence text, int start, short trackIndex);
}
