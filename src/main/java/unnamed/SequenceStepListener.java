/*
 * Callbacks for sequence stepping; the stepping loops in TextLayoutUtil call onWrap.
 */
package unnamed;

public interface SequenceStepListener {

	void onStart(SequenceDefinition oldLines, int cachedLines);

	void onStep(SequenceDefinition newLines, int cachedLines);

	void onWrap(SequenceDefinition text, int start, short trackIndex);
}
