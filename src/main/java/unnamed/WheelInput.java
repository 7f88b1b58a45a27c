package unnamed;

/**
 * Mouse-wheel input: the rotation collected since the last take, cleared by each take.
 */
public interface WheelInput {

	int takeDelta();

	int takeDeltaChecked(int guard);

	int drainDelta();

	int pollDelta();

	int resetDelta();

	int clearDeltaScaled();
}
